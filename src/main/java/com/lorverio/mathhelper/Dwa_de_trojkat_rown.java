/*
 * Computes the other measures of an equilateral triangle from exactly one entered value (side a,
 * height h, area S, perimeter L, inradius r or circumradius R) and shows each result with a
 * formula image. Input comes through six fields tied to a CustomKeyboard. A text watcher on each
 * field trims stray dots, roots and anything after π, and parse_pi_or_sqrt turns forms such as 3√2
 * or 2π into numbers. The compute button picks a branch by which single field is filled, writes
 * results into textView1–5 and stores the computed L and/or S on the ZmienneGlobalne application
 * object. Topic and hint buttons open popups: rozmiar_popupu sizes them, then OsobnyWatek grows a
 * spacer, scrolls and shows the window.
 */
package com.lorverio.mathhelper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Locale;

/**
 * The class is both the Activity and a no-op TextWatcher. usuwanie_kropek registers this instance
 * on each field next to the watcher that does the trimming, so the three empty overrides near the
 * end receive every edit and ignore it.
 */
public class Dwa_de_trojkat_rown extends Activity implements TextWatcher{
	
	/**
	 * Display density stored by ekran(), e.g. 2.0. It scales the constants 119 and 19 in the
	 * spacer and scroll arithmetic and picks the size bucket in rozmiar_popupu.
	 */
	double gestosc_pix;
	/**
	 * The six inputs. The compute button needs exactly one of them non-empty.
	 */
	EditText bok_a, h, pole, obwod, rm, rd;
	/**
	 * Result labels. Each compute branch binds them to textView1–5 in its own order, so one field
	 * can point at different views after different branches.
	 */
	TextView w_bok_a, w_h, w_pole, w_obwod, w_rm, w_rd;
	/**
	 * cos_obliczono is true while a result is shown. sqrt_in_et is true when a field holds only
	 * "√"; the compute button sets it again from all six fields.
	 */
	boolean cos_obliczono, sqrt_in_et;
	/**
	 * Screen position of the pressed popup button. It is read in rozszerz and read again in
	 * zjedz_i_popup after the scroll has moved the button.
	 */
	Point p;
	/**
	 * Screen size in pixels from ekran(). It feeds the spacer height, the scroll target and the
	 * hint position.
	 */
	int measuredWidth = 0;
	int measuredHeight = 0;
	String dataReturned;
	/**
	 * Button the current popup belongs to. rozszerz picks it from opcja, and zjedz_i_popup reads
	 * its position again.
	 */
	Button oblicz,powrot,button;
	SharedPreferences someData;
	/**
	 * Name of the preferences file; onCreate reads the key sharedString from it.
	 */
	public static String filename = "MySharedString";
	/**
	 * Height passed to rozszerz and used in the scroll target: popupHeight for topic popups, 0 for
	 * the hint.
	 */
	int wysokosc=0;
	/**
	 * Pixel size set by rozmiar_popupu. It must be set before rozszerz reads the height and before
	 * showPopup applies it.
	 */
	int popupWidth = 0;
	int popupHeight = 0;
	/**
	 * Pixel shift of a topic popup from its button's top-left corner on screen; 0 for the hint.
	 */
	int OFFSET_X = 0;
	int OFFSET_Y = 0;
	/**
	 * Used only in offset_drugi: each unit is worth 38·density pixels, so at density 2.0 the value
	 * −2 takes 152 off the base.
	 */
	int o_ile_mniej_buttonow=-2;
	/**
	 * opcja selects the popup (1–6 topics, 100 hint). i1 counts onCreate passes. blokada is 1
	 * while a topic popup is open. y_bezwzgledne is the button's top within the view tree, from
	 * getRelativeTop.
	 */
	int opcja,i1,blokada,y_bezwzgledne;
	/**
	 * Static, so every instance shares one toast and can cancel the previous one before showing a
	 * new one.
	 */
	public static Toast t = null;
	
	/**
	 * Parsed input per branch: dana from bok_a, dana3 from h, dana4 from pole, dana5 from obwod,
	 * dana6 from rm, dana7 from rd.
	 */
	double dana,dana1,dana2,dana3,dana4,dana5,dana6,dana7;
	/**
	 * Each flag is 1 when its field (flaga1 bok_a through flaga6 rd) holds any text; their sum
	 * counts the filled fields.
	 */
	int flaga1=0;
	int flaga2=0;
	int flaga3=0;
	int flaga4=0;
	int flaga5=0;
	int flaga6=0;
	
	/**
	 * Counts of dots, roots and π seen during one pass of the trimming watcher. They are reset in
	 * beforeTextChanged.
	 */
	int counter_kropek = 0;
	int counter_sqrt = 0;
	int counter_pi = 0;
	
	CustomKeyboard mCustomKeyboard;
	
	//OKNO POPUP
	
int offset_drugi=0;
	
	/**
	 * Working value of parse_pi_or_sqrt. As a field it keeps the last parsed value between calls.
	 */
	double pomoc;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Only the first pass calls super.onCreate. The nested pass near the end of setup arrives
		// with i1 at 1 and skips it.
		if(i1<1) super.onCreate(savedInstanceState);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_dwa_de_trojkat_rown);
		
		// ekran writes a density line into textView1, and czyszczenie right after blanks it again.
		ekran();
		
		czyszczenie();
		
	
		
		final Typeface myCustomFont = Typeface.createFromAsset(getAssets(), "odstemplikBold.ttf");
		Typeface.createFromAsset(getAssets(), "tnr.ttf");
		
		//REKLAMA
				
				AdView mAdView = (AdView) findViewById(R.id.adView24);
				AdRequest adRequest = new AdRequest.Builder().
				build();
				// The ad is requested only in the nested pass, when i1 is already 1, so it is
				// loaded once.
				if(i1>0) mAdView.loadAd(adRequest);

		// The stored value is handed to zaladuj_jezyk as a language code;
		// without it the device language is kept.
		someData = getSharedPreferences(filename, MODE_PRIVATE);
		dataReturned = someData.getString("sharedString", "Couldnt load data");
		// Logs the stored code, or the default text when the key is absent.
		Log.d("", dataReturned);
		
		// The locale is set before the nested onCreate pass inflates the layout again, so that
		// second inflation reads resources in the chosen language.
		if (someData.contains("sharedString")) zaladuj_jezyk(dataReturned);
		
		
		oblicz = (Button) findViewById(R.id.button1);
		oblicz.setTypeface(myCustomFont);
		
		powrot = (Button) findViewById(R.id.powrot);
		powrot.setTypeface(myCustomFont);
		
		Button naglowek = (Button) findViewById(R.id.naglowek);
		naglowek.setTypeface(myCustomFont);
		
		bok_a = (EditText) findViewById(R.id.editText1);
		h = (EditText) findViewById(R.id.editText2);
		pole = (EditText) findViewById(R.id.editText3);
		obwod = (EditText) findViewById(R.id.editText4);
		rm = (EditText) findViewById(R.id.editText5);
		rd = (EditText) findViewById(R.id.editText6);
		
		bok_a.setTypeface(myCustomFont);
		h.setTypeface(myCustomFont);
		pole.setTypeface(myCustomFont);
		obwod.setTypeface(myCustomFont);
		rm.setTypeface(myCustomFont);
		rd.setTypeface(myCustomFont);
		
		TextView n1 = (TextView) findViewById(R.id.textView1b);
		TextView n2 = (TextView) findViewById(R.id.textView2b);
		TextView n3 = (TextView) findViewById(R.id.textView3b);
		TextView n4 = (TextView) findViewById(R.id.textView4b);
		TextView n5 = (TextView) findViewById(R.id.textView5b);
		TextView n6 = (TextView) findViewById(R.id.textView6b);
		
		TextView n9 = (TextView) findViewById(R.id.textView123);
		TextView n10 = (TextView) findViewById(R.id.textView124);
		TextView n11 = (TextView) findViewById(R.id.textView125);
		TextView n12 = (TextView) findViewById(R.id.textView126);
		
		TextView n14 = (TextView) findViewById(R.id.textView128);
		TextView n15 = (TextView) findViewById(R.id.textView129);
		
		TextView n16 = (TextView) findViewById(R.id.textView121a);
		n16.setTypeface(myCustomFont);
		
		n1.setTypeface(myCustomFont);
		n2.setTypeface(myCustomFont);
		n3.setTypeface(myCustomFont);
		n4.setTypeface(myCustomFont);
		n5.setTypeface(myCustomFont);
		n6.setTypeface(myCustomFont);
		
		n9.setTypeface(myCustomFont);
		n10.setTypeface(myCustomFont);
		n11.setTypeface(myCustomFont);
		n12.setTypeface(myCustomFont);

		n14.setTypeface(myCustomFont);
		n15.setTypeface(myCustomFont);
		
		TextView n140 = (TextView) findViewById(R.id.textView140);
		TextView n141 = (TextView) findViewById(R.id.textView141);

		n140.setTypeface(myCustomFont);
		n141.setTypeface(myCustomFont);
		
		Button btn_show1 = (Button) findViewById(R.id.show_popup1);
		Button btn_show2 = (Button)  findViewById(R.id.show_popup2);
		Button btn_show3 = (Button)  findViewById(R.id.show_popup3);
		Button btn_show4 = (Button)  findViewById(R.id.show_popup4);
		Button btn_show5 = (Button)  findViewById(R.id.show_popup5);
		Button btn_show6 = (Button)  findViewById(R.id.show_popup6);
		Button show_hint = (Button)  findViewById(R.id.show_hint);
		
		// The six inputs below are registered with this keyboard, and each focus listener asks it
		// to show for the focused field.
		mCustomKeyboard= new CustomKeyboard(this, R.id.keyboardview, R.xml.hexkbd );
		
		mCustomKeyboard.registerEditText(R.id.editText1);
		mCustomKeyboard.registerEditText(R.id.editText2);
		mCustomKeyboard.registerEditText(R.id.editText3);
		mCustomKeyboard.registerEditText(R.id.editText4);
		mCustomKeyboard.registerEditText(R.id.editText5);
		mCustomKeyboard.registerEditText(R.id.editText6);
		
		
		
		//Komunikacja
		
				final ZmienneGlobalne ZG = (ZmienneGlobalne) getApplicationContext();
				
				// Resets the shared values so results from an earlier screen are not left on the
				// application object.
				ZG.setPole("");
				ZG.setR("");
				ZG.setObwod("");
				ZG.setn("");
				ZG.setbok_a("");
		
		
		
		
		
		
		// Attaches the trimming watcher and this activity's no-op watcher to every input before
		// any text is typed.
		usuwanie_kropek(bok_a);

		usuwanie_kropek(h);	
		usuwanie_kropek(pole);		
		usuwanie_kropek(obwod);
		usuwanie_kropek(rm);
		usuwanie_kropek(rd);
		
		
        // Runs the whole method once more. The nested call skips super.onCreate, inflates the
        // layout afresh, loads the ad and wires the new views. When it returns, the rest of this
        // outer pass carries on. Its local views (popup, hint and wiki buttons) come from the
        // first inflation, while fields such as oblicz, powrot and the inputs already point at the
        // views of the second.
        if(i1<1) 
        {   
            i1++;
            onCreate( null );
        }
        
        
        
        Button wiki = (Button) findViewById(R.id.wiki);
        
        wiki.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
            	// Opens the URL held in a string resource with whichever app handles ACTION_VIEW.
            	String url = getString(R.string.wiki_2D_trojkatrownoboczny);
            	Intent i = new Intent(Intent.ACTION_VIEW);
            	i.setData(Uri.parse(url));
            	startActivity(i);
            }
        });
        
        
        btn_show1.setTypeface(myCustomFont);
        btn_show2.setTypeface(myCustomFont);
        btn_show3.setTypeface(myCustomFont);
        btn_show4.setTypeface(myCustomFont);
        btn_show5.setTypeface(myCustomFont);
        btn_show6.setTypeface(myCustomFont);
        
        
        
        // A non-zero value means a return target is set, and only then is powrot shown.
        if(ZG.getGlobalVarValue()!=0)
		{
        	Log.d("asd","ddaas");
			powrot.setVisibility(View.VISIBLE);
		}
		else
		{
			powrot.setVisibility(View.INVISIBLE);
			

		}
        
        View.OnClickListener l1 = new View.OnClickListener() {
        	
			public void onClick(View v) {
				
				
				// Values 1–4 each map to one activity: it is started, this one finishes and the
				// value is cleared. Any other value does nothing beyond hiding the keyboard.
				int do_aktywnosci = ZG.getGlobalVarValue();
				
				if (mCustomKeyboard.isCustomKeyboardVisible()) mCustomKeyboard.hideCustomKeyboard();
				
				if(do_aktywnosci==1) 
				{
					 
			        

			            Context context1 = getApplicationContext();
			            Intent intent = new Intent(context1, Trzy_de_ostroslup_pra.class);
			            startActivity(intent);
			            finish();
			            ZG.setGlobalVarValue(0);
			            powrot.setVisibility(View.INVISIBLE);
			            
			        }
				if(do_aktywnosci==4) 
				{
					 
			        

			            Context context1 = getApplicationContext();
			            Intent intent = new Intent(context1, Trzy_de_ostroslup_pro.class);
			            startActivity(intent);
			            finish();
			            ZG.setGlobalVarValue(0);
			            powrot.setVisibility(View.INVISIBLE);
			            
			        }
				
				if(do_aktywnosci==2)
				{
					 
       

		            Context context1 = getApplicationContext();
		            Intent intent = new Intent(context1, Trzy_de_graniastoslup_pro.class);
		            startActivity(intent);
		            finish();
		            ZG.setGlobalVarValue(0);
		            powrot.setVisibility(View.INVISIBLE);
		            
		        }
				if(do_aktywnosci==3)
				{
					 
       

		            Context context1 = getApplicationContext();
		            Intent intent = new Intent(context1, Trzy_de_graniastoslup_pra.class);
		            startActivity(intent);
		            finish();
		            ZG.setGlobalVarValue(0);
		            powrot.setVisibility(View.INVISIBLE);
		            
		        }
				        
			}
		};
		
		powrot.setOnClickListener(l1);
		
		btn_show1.setOnClickListener(new View.OnClickListener() {
			 
			public void onClick(View arg0) {
				// Every topic button follows the same order: set opcja, size the popup, take its
				// height as the spacer height, then run OsobnyWatek, whose steps read those
				// fields.
				opcja = 1; 
				rozmiar_popupu();
				wysokosc = popupHeight;
				new OsobnyWatek().execute();
				}
			});
		
		btn_show2.setOnClickListener(new View.OnClickListener() {
			 
			public void onClick(View arg0) {
				opcja = 2; 
				rozmiar_popupu();
				wysokosc = popupHeight;
				new OsobnyWatek().execute();
			}
		});
		
		btn_show3.setOnClickListener(new View.OnClickListener() {
			 
			public void onClick(View arg0) {
				opcja = 3; 
				rozmiar_popupu();
				wysokosc = popupHeight;
				new OsobnyWatek().execute();
			}
		});
		
		btn_show4.setOnClickListener(new View.OnClickListener() {
			 
			public void onClick(View arg0) {
				opcja = 4; 
				rozmiar_popupu();
				wysokosc = popupHeight;
				new OsobnyWatek().execute();
			}
		});
		
		btn_show5.setOnClickListener(new View.OnClickListener() {
			 
			public void onClick(View arg0) {
				opcja = 5; 
				rozmiar_popupu();
				wysokosc = popupHeight;
				new OsobnyWatek().execute();
			}
		});
		
		btn_show6.setOnClickListener(new View.OnClickListener() {
			 
			public void onClick(View arg0) {
				opcja = 6; 
				rozmiar_popupu();
				wysokosc = popupHeight;
				new OsobnyWatek().execute();
			}
		});
		
		show_hint.setOnClickListener(new View.OnClickListener() {
			 
			public void onClick(View arg0) {
				
				if (mCustomKeyboard.isCustomKeyboardVisible()) mCustomKeyboard.hideCustomKeyboard();
				
				// The hint uses opcja 100 and a spacer height of 0. rozszerz and zjedz_i_popup
				// skip the spacer and the scroll for it.
				opcja = 100; 
				
				rozmiar_popupu();
				wysokosc = 0;
				new OsobnyWatek().execute();
			}
		});
		
		
		bok_a.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v,boolean hasFocus) {
				// Runs on both gaining and losing focus, so once a result is shown the first focus
				// change wipes all six inputs.
				czyszczenie_edit_textow();
				if(hasFocus){
					Log.d("","bok_a");
					mCustomKeyboard.showCustomKeyboard( v );
					}
				}
			});
		
		h.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v,boolean hasFocus) {
				czyszczenie_edit_textow();
				if(hasFocus){
					Log.d("","h");
					mCustomKeyboard.showCustomKeyboard( v );
					}
				}
			});

		pole.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v,boolean hasFocus) {
				czyszczenie_edit_textow();
				if(hasFocus){
					Log.d("","pole");
					mCustomKeyboard.showCustomKeyboard( v );
					}
				}
			});
		obwod.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v,boolean hasFocus) {
				czyszczenie_edit_textow();
				if(hasFocus){
					Log.d("","obwod");
					mCustomKeyboard.showCustomKeyboard( v );
					}
				}
			});		
		rm.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				czyszczenie_edit_textow();
				if(hasFocus){
					Log.d("","rm");
					mCustomKeyboard.showCustomKeyboard( v );
					}
				}
			});	
		rd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				czyszczenie_edit_textow();
				if(hasFocus){
					Log.d("","rd");
					mCustomKeyboard.showCustomKeyboard( v );
					}
				}
			});	

		
		
	    
	    
	    
	    
	    View.OnClickListener l = new View.OnClickListener() {
			public void onClick(View v) {
				
				// Set before validation and reset in both error branches, so
				// czyszczenie_edit_textow wipes inputs only after a successful computation.
				cos_obliczono = true;
				
				if (mCustomKeyboard.isCustomKeyboardVisible()) mCustomKeyboard.hideCustomKeyboard();
				
				// A field holding only √ gives parse_pi_or_sqrt nothing to read. This check sends
				// that case to showToast2 before any parse is tried.
				sqrt_in_et = tylko_sqrt(bok_a) || tylko_sqrt(h) || tylko_sqrt(pole)
						|| tylko_sqrt(obwod) || tylko_sqrt(rm) || tylko_sqrt(rd);
				
				if(sqrt_in_et==false){
				
				if(!(bok_a.getText().length()==0)){ flaga1=1; }else flaga1=0;
				if(!(h.getText().length()==0)){ flaga2=1;} else flaga2=0;
				if(!(pole.getText().length()==0)){ flaga3=1;}else flaga3=0;
				if(!(obwod.getText().length()==0)){ flaga4=1; }else flaga4=0;
				if(!(rm.getText().length()==0)){ flaga5=1;} else flaga5=0;
				if(!(rd.getText().length()==0)){ flaga6=1;}else flaga6=0;
				

				
				// Each branch needs a flag sum of 1 and its own field non-empty, so the single
				// filled input decides the branch. No filled field, or more than one, falls
				// through to showToast.
				if((flaga1+flaga2+flaga3+flaga4+flaga5+flaga6)==1 && !(h.getText().length()==0)){
							
					czyszczenie();
					w_bok_a = (TextView) findViewById(R.id.textView1);
					w_obwod = (TextView) findViewById(R.id.textView2);
					w_rm = (TextView) findViewById(R.id.textView3);
					w_rd = (TextView) findViewById(R.id.textView4);
					
					 w_bok_a.setTypeface(myCustomFont);
						w_obwod.setTypeface(myCustomFont);
						w_rm.setTypeface(myCustomFont);
						w_rd.setTypeface(myCustomFont);
					
					
					// From h: a = 2h/√3, L = 3a, r = h/3, R = 2h/3. For h = 3 the labels read
					// a=3.46, L=10.39, r=0.58√3=1.00, R=1.15√3=2.00.
					dana3 = parse_pi_or_sqrt(h);
					
					
					double a = (2*dana3)/(Math.sqrt(3));	
					// %.2f follows the default locale, which zaladuj_jezyk may have changed, so
					// the decimal separator can be a comma.
					String wyn1 = String.format("%.2f", a);	
					w_bok_a.setText("a=" + wyn1);
					
					
					double b = (6*dana3)/(Math.sqrt(3));	
					String wyn2 = String.format("%.2f", b);	
					w_obwod.setText("L=" + wyn2);
					
					// The formatted string, not the number, goes to the shared object.
					ZG.setObwod(wyn2);
					
					
					double c = (0.333333333333*dana3)/Math.sqrt(3);	
					double c1 = (0.333333333333*dana3);
					String wyn3 = String.format("%.2f", c);	
					String wyn3a = String.format("%.2f", c1);
					w_rm.setText("r=" + wyn3 + "\u221a" + "3" + "=" + wyn3a);
					
					double d = (0.666666666666*dana3)/Math.sqrt(3);	
					double d1 = (0.666666666666*dana3);
					String wyn4 = String.format("%.2f", d);	
					String wyn4a = String.format("%.2f", d1);	
					w_rd.setText("R=" + wyn4 + "\u221a" + "3" + "=" + wyn4a);

					
					ImageView iv1 = (ImageView) findViewById(R.id.iv1);
					iv1.setImageResource(R.drawable.wzory_trojkat_rown_a_h);
					
					ImageView iv2 = (ImageView) findViewById(R.id.iv2);
					iv2.setImageResource(R.drawable.wzory_trojkat_rown_l_h);
					
					ImageView iv3 = (ImageView) findViewById(R.id.iv3);
					iv3.setImageResource(R.drawable.wzory_trojkat_rown_rm_h);
					
					ImageView iv4 = (ImageView) findViewById(R.id.iv4);
					iv4.setImageResource(R.drawable.wzory_trojkat_rown_rd_h);
					
					
					// Separator lines are drawn only under rows that hold results. czyszczenie
					// removes them by setting resource 0.
					ImageView kreska1 = (ImageView) findViewById(R.id.kreska1);
					kreska1.setImageResource(R.drawable.kreska);
					ImageView kreska2 = (ImageView) findViewById(R.id.kreska2);
					kreska2.setImageResource(R.drawable.kreska);
					ImageView kreska3 = (ImageView) findViewById(R.id.kreska3);
					kreska3.setImageResource(R.drawable.kreska);
					

					
				

				}
				else
					if((flaga1+flaga2+flaga3+flaga4+flaga5+flaga6)==1 && !(pole.getText().length()==0)){
								
						czyszczenie();
						w_bok_a = (TextView) findViewById(R.id.textView1);
						w_obwod = (TextView) findViewById(R.id.textView2);
						w_rm = (TextView) findViewById(R.id.textView3);
						w_rd = (TextView) findViewById(R.id.textView4);
						
						 w_bok_a.setTypeface(myCustomFont);
						w_obwod.setTypeface(myCustomFont);
						w_rm.setTypeface(myCustomFont);
						w_rd.setTypeface(myCustomFont);
						
						
						// From area S: a = √(4S/√3), L = 3a, r = √(S/(3√3)), R = 2r. For S = 1.732
						// the labels read a=2.00, L=6.00, r=0.33√3=0.58, R=0.67√3=1.15.
						dana4 = parse_pi_or_sqrt(pole);
						
						double a = Math.sqrt((4*dana4)/Math.sqrt(3));
						String wyn1 = String.format("%.2f", a);
						w_bok_a.setText("a=" + wyn1);
						
						double e = 3*(Math.sqrt((4*dana4)/Math.sqrt(3)));
						String wyn2 = String.format("%.2f", e);
						w_obwod.setText("L=" + wyn2);
						
						ZG.setObwod(wyn2);
						
						double c = (Math.sqrt((dana4)/(3*(Math.sqrt(3)))))/Math.sqrt(3);
						String wyn3 = String.format("%.2f", c);
						double c1 = (Math.sqrt((dana4)/(3*(Math.sqrt(3)))));
						String wyn3a = String.format("%.2f", c1);
						w_rm.setText("r=" + wyn3 + "\u221a" + "3" + "=" + wyn3a);
						
						double d = (2*(Math.sqrt((dana4)/(3*(Math.sqrt(3))))))/Math.sqrt(3);
						double d1 = (2*(Math.sqrt((dana4)/(3*(Math.sqrt(3))))));
						String wyn4 = String.format("%.2f", d);
						String wyn4a = String.format("%.2f", d1);
						w_rd.setText("R=" + wyn4 + "\u221a" + "3" + "=" + wyn4a);
						
						ImageView iv1 = (ImageView) findViewById(R.id.iv1);
						iv1.setImageResource(R.drawable.wzory_trojkat_rown_a_s);

						ImageView iv2 = (ImageView) findViewById(R.id.iv2);
						iv2.setImageResource(R.drawable.wzory_trojkat_rown_l_s);
						
						ImageView iv3 = (ImageView) findViewById(R.id.iv3);
						iv3.setImageResource(R.drawable.wzory_trojkat_rown_rm_s);
						
						ImageView iv4 = (ImageView) findViewById(R.id.iv4);
						iv4.setImageResource(R.drawable.wzory_trojkat_rown_rd_s);
						
						
						ImageView kreska1 = (ImageView) findViewById(R.id.kreska1);
						kreska1.setImageResource(R.drawable.kreska);
						ImageView kreska2 = (ImageView) findViewById(R.id.kreska2);
						kreska2.setImageResource(R.drawable.kreska);
						ImageView kreska3 = (ImageView) findViewById(R.id.kreska3);
						kreska3.setImageResource(R.drawable.kreska);
						

						
					}
				
				
			else
				if((flaga1+flaga2+flaga3+flaga4+flaga5+flaga6)==1 && !(obwod.getText().length()==0)){
										
						czyszczenie();
						w_bok_a = (TextView) findViewById(R.id.textView1);
						w_h = (TextView) findViewById(R.id.textView2);
						w_rm = (TextView) findViewById(R.id.textView3);
						w_rd = (TextView) findViewById(R.id.textView4);
						w_pole = (TextView) findViewById(R.id.textView5);

						 w_bok_a.setTypeface(myCustomFont);
						w_h.setTypeface(myCustomFont);
						w_rm.setTypeface(myCustomFont);
						w_rd.setTypeface(myCustomFont);
						w_pole.setTypeface(myCustomFont);
					
						// From L: a = L/3, h = L√3/6, r = L√3/18, R = L√3/9, S = L²√3/36. For L =
						// 18 the labels read a=6.00, h=3.00√3=5.20, r=1.00√3=1.73, R=2.00√3=3.46,
						// S=9.00√3=15.59.
						dana5 = parse_pi_or_sqrt(obwod);
						
						
						double a = (dana5)/3;		
						String wyn1 = String.format("%.2f", a);
						w_bok_a.setText("a=" + wyn1);
						
						double b = (dana5)/6;
						double c = (dana5*Math.sqrt(3))/6;
						String wyn2 = String.format("%.2f", b);
						String wyn2a = String.format("%.2f", c);
						w_h.setText("h=" + wyn2 + "\u221a" + "3" + "=" + wyn2a);
						
						double d = (dana5)/18;
						double e = (dana5*Math.sqrt(3))/18;
						String wyn3 = String.format("%.2f", d);
						String wyn3a = String.format("%.2f", e);		
						w_rm.setText("r=" + wyn3 + "\u221a" + "3" + "=" + wyn3a);
						
						double f = (dana5)/9;
						double g = (dana5*Math.sqrt(3))/9;
						String wyn4 = String.format("%.2f", f);
						String wyn4a = String.format("%.2f", g);			
						w_rd.setText("R=" + wyn4 + "\u221a" + "3" + "=" + wyn4a);


				
						// This local double h and the local i1 below shadow the EditText field h
						// and the onCreate counter i1 for the rest of the block, so neither field
						// is touched here.
						double h = (dana5*dana5)/36;
						double i1 = ((dana5*dana5)*Math.sqrt(3))/36;		
						String wyn5 = String.format("%.2f", h);
						String wyn5a = String.format("%.2f", i1);			
						w_pole.setText("S=" + wyn5 + "\u221a" + "3" + "=" + wyn5a);
						
						// Only the decimal form of S (wyn5a) is stored.
						ZG.setPole(wyn5a);

						
						ImageView iv1 = (ImageView) findViewById(R.id.iv1);
						iv1.setImageResource(R.drawable.wzory_trojkat_rown_a_l);

						ImageView iv2 = (ImageView) findViewById(R.id.iv2);
						iv2.setImageResource(R.drawable.wzory_trojkat_rown_h_l);
						
						ImageView iv3 = (ImageView) findViewById(R.id.iv3);
						iv3.setImageResource(R.drawable.wzory_trojkat_rown_rm_l);
						
						ImageView iv4 = (ImageView) findViewById(R.id.iv4);
						iv4.setImageResource(R.drawable.wzory_trojkat_rown_rd_l);

						ImageView iv5 = (ImageView) findViewById(R.id.iv5);
						iv5.setImageResource(R.drawable.wzory_trojkat_rown_s_l);
						
						ImageView kreska1 = (ImageView) findViewById(R.id.kreska1);
						kreska1.setImageResource(R.drawable.kreska);
						ImageView kreska2 = (ImageView) findViewById(R.id.kreska2);
						kreska2.setImageResource(R.drawable.kreska);
						ImageView kreska3 = (ImageView) findViewById(R.id.kreska3);
						kreska3.setImageResource(R.drawable.kreska);
						ImageView kreska4 = (ImageView) findViewById(R.id.kreska4);
						kreska4.setImageResource(R.drawable.kreska);
				
			}	
				else
				if((flaga1+flaga2+flaga3+flaga4+flaga5+flaga6)==1 && !(rm.getText().length()==0)){
					
					czyszczenie();
					w_bok_a = (TextView) findViewById(R.id.textView1);
					w_obwod = (TextView) findViewById(R.id.textView2);
					w_h = (TextView) findViewById(R.id.textView3);
					w_pole = (TextView) findViewById(R.id.textView4);

					 w_bok_a.setTypeface(myCustomFont);
						w_obwod.setTypeface(myCustomFont);
						w_h.setTypeface(myCustomFont);
						w_pole.setTypeface(myCustomFont);
					
					// From r: a = 6r/√3, L = 3a, h = 3r, S = 3√3·r². For r = 1 the labels read
					// a=3.46, L=10.39, h=1.73√3=3.00, S=3.00√3=5.20.
					dana6 = parse_pi_or_sqrt(rm);
					
					double a = (6*dana6)/Math.sqrt(3);		
					String wyn1 = String.format("%.2f", a);
					w_bok_a.setText("a=" + wyn1);
					
					double e = (18*dana6)/Math.sqrt(3);
					String wyn2 = String.format("%.2f", e);
					w_obwod.setText("L=" + wyn2);
					
					ZG.setObwod(wyn2);
					
					
					double d = (3*dana6)/Math.sqrt(3);
					double i1 = (3*dana6);					
					String wyn3 = String.format("%.2f", d);
					String wyn3a = String.format("%.2f", i1);
					w_h.setText("h=" + wyn3 + "\u221a" + "3" + "=" + wyn3a);

					
					double g = (3*dana6*dana6);
					double i = (3*dana6*dana6)*Math.sqrt(3);
					String wyn4 = String.format("%.2f", g);
					String wyn4a = String.format("%.2f", i);
					w_pole.setText("S=" + wyn4 + "\u221a" + "3" + "=" + wyn4a);

					
					
					ZG.setPole(wyn4a);
					
						

					
					
					ImageView iv1 = (ImageView) findViewById(R.id.iv1);
					iv1.setImageResource(R.drawable.wzory_trojkat_rown_a_rm);

					ImageView iv2 = (ImageView) findViewById(R.id.iv2);
					iv2.setImageResource(R.drawable.wzory_trojkat_rown_l_rm);
					
					ImageView iv3 = (ImageView) findViewById(R.id.iv3);
					iv3.setImageResource(R.drawable.wzory_trojkat_rown_h_rm);
					
					ImageView iv4 = (ImageView) findViewById(R.id.iv4);
					iv4.setImageResource(R.drawable.wzory_trojkat_rown_s_rm);
					
					ImageView kreska1 = (ImageView) findViewById(R.id.kreska1);
					kreska1.setImageResource(R.drawable.kreska);
					ImageView kreska2 = (ImageView) findViewById(R.id.kreska2);
					kreska2.setImageResource(R.drawable.kreska);
					ImageView kreska3 = (ImageView) findViewById(R.id.kreska3);
					kreska3.setImageResource(R.drawable.kreska);

		
		}	
				
			else
				if((flaga1+flaga2+flaga3+flaga4+flaga5+flaga6)==1 && !(rd.getText().length()==0)){
											
						czyszczenie();
						w_bok_a = (TextView) findViewById(R.id.textView1);
						w_obwod = (TextView) findViewById(R.id.textView2);
						w_pole = (TextView) findViewById(R.id.textView3);
						w_h = (TextView) findViewById(R.id.textView4);

						 w_bok_a.setTypeface(myCustomFont);
					w_obwod.setTypeface(myCustomFont);
					w_pole.setTypeface(myCustomFont);
					w_h.setTypeface(myCustomFont);

						// From R: a = 3R/√3, L = 3a, S = ¾√3·R², h = 1.5R. For R = 2 the labels
						// read a=3.46, L=10.39, S=3.00√3=5.20, h=1.73√3=3.00.
						dana7 = parse_pi_or_sqrt(rd);
						
							
						double a = (3*dana7)/Math.sqrt(3);		
						String wyn1 = String.format("%.2f", a);
						w_bok_a.setText("a=" + wyn1);
						
						double b = (9*dana7)/Math.sqrt(3);
						String wyn2 = String.format("%.2f", b);
						w_obwod.setText("L=" + wyn2);
						
						ZG.setObwod(wyn2);
						
						double c = 3*dana7*dana7*0.25;
						double c2 = 3*dana7*dana7*Math.sqrt(3)*0.25;
						String wyn3 = String.format("%.2f", c);
						String wyn3a = String.format("%.2f", c2);
						w_pole.setText("S=" + wyn3 + "\u221a" + "3" + "=" + wyn3a);
						
						ZG.setPole(wyn3a);
						
						double d = 1.5*dana7/Math.sqrt(3);
						double i = 1.5*dana7;
						String wyn4 = String.format("%.2f", d);
						String wyn4a = String.format("%.2f", i);
						w_h.setText("h=" + wyn4 + "\u221a" + "3" + "=" + wyn4a);
						
						ImageView iv1 = (ImageView) findViewById(R.id.iv1);
						iv1.setImageResource(R.drawable.wzory_trojkat_rown_a_rd);

						ImageView iv2 = (ImageView) findViewById(R.id.iv2);
						iv2.setImageResource(R.drawable.wzory_trojkat_rown_l_rd);
						
						ImageView iv3 = (ImageView) findViewById(R.id.iv3);
						iv3.setImageResource(R.drawable.wzory_trojkat_rown_s_rd);
						
						ImageView iv4 = (ImageView) findViewById(R.id.iv4);
						iv4.setImageResource(R.drawable.wzory_trojkat_rown_h_rd);
						
						ImageView kreska1 = (ImageView) findViewById(R.id.kreska1);
						kreska1.setImageResource(R.drawable.kreska);
						ImageView kreska2 = (ImageView) findViewById(R.id.kreska2);
						kreska2.setImageResource(R.drawable.kreska);
						ImageView kreska3 = (ImageView) findViewById(R.id.kreska3);
						kreska3.setImageResource(R.drawable.kreska);
						
	
			}
				
				else
					if((flaga1+flaga2+flaga3+flaga4+flaga5+flaga6)==1 && !(bok_a.getText().length()==0)){
													
						czyszczenie();
						w_obwod = (TextView) findViewById(R.id.textView1);
						w_h = (TextView) findViewById(R.id.textView2);
						w_rm = (TextView) findViewById(R.id.textView3);
						w_rd = (TextView) findViewById(R.id.textView4);
						w_pole = (TextView) findViewById(R.id.textView5);
							
						 w_obwod.setTypeface(myCustomFont);
							w_h.setTypeface(myCustomFont);
							w_rm.setTypeface(myCustomFont);
							w_rd.setTypeface(myCustomFont);
							w_pole.setTypeface(myCustomFont);
							
							
							// From a: L = 3a, h = a√3/2, r = a√3/6, R = a√3/3, S = a²√3/4. For a =
							// 2 the labels read L=6.00, h=1.00√3=1.73, r=0.33√3=0.58,
							// R=0.67√3=1.15, S=1.00√3=1.73.
							dana = parse_pi_or_sqrt(bok_a);
							
							
							double a = 3*dana;
							String wyn1 = String.format("%.2f", a);	
							w_obwod.setText("L=" + wyn1);
							
							ZG.setObwod(wyn1);
							
							
							double b = (dana*0.5);
							String wyn2 = String.format("%.2f", b);
							double e = (dana*0.5)*Math.sqrt(3);	
							String wyn2a = String.format("%.2f", e);
							w_h.setText("h=" + wyn2 + "\u221a" + "3" + "=" + wyn2a);
							
							
							double c = (dana/6);
							String wyn3 = String.format("%.2f", c);	
							double f = (dana/6)*Math.sqrt(3);
							String wyn3a = String.format("%.2f", f);
							w_rm.setText("r=" + wyn3 + "\u221a" + "3" + "=" + wyn3a);
							
							
							double d = (dana/3);		
							String wyn4 = String.format("%.2f", d);
							double g = (dana/3)*Math.sqrt(3);
							String wyn4a = String.format("%.2f", g);	
							w_rd.setText("R=" + wyn4 + "\u221a" + "3" + "=" + wyn4a);

							
							
							double h = dana*dana*0.25;		
							String wyn5 = String.format("%.2f", h);
							double i1 = (dana*dana)*0.25*Math.sqrt(3);
							String wyn5a = String.format("%.2f", i1);	
							w_pole.setText("S=" + wyn5 + "\u221a" + "3" + "=" + wyn5a);
							
							ZG.setPole(wyn5a);
							
							
							
							ImageView iv1 = (ImageView) findViewById(R.id.iv1);
							iv1.setImageResource(R.drawable.wzory_trojkat_rown_l_a);

							ImageView iv2 = (ImageView) findViewById(R.id.iv2);
							iv2.setImageResource(R.drawable.wzory_trojkat_rown_h_a);
							
							ImageView iv3 = (ImageView) findViewById(R.id.iv3);
							iv3.setImageResource(R.drawable.wzory_trojkat_rown_rm_a);
							
							ImageView iv4 = (ImageView) findViewById(R.id.iv4);
							iv4.setImageResource(R.drawable.wzory_trojkat_rown_rd_a);

							ImageView iv5 = (ImageView) findViewById(R.id.iv5);
							iv5.setImageResource(R.drawable.wzory_trojkat_rown_s_a);
							
							ImageView kreska1 = (ImageView) findViewById(R.id.kreska1);
							kreska1.setImageResource(R.drawable.kreska);
							ImageView kreska2 = (ImageView) findViewById(R.id.kreska2);
							kreska2.setImageResource(R.drawable.kreska);
							ImageView kreska3 = (ImageView) findViewById(R.id.kreska3);
							kreska3.setImageResource(R.drawable.kreska);
							ImageView kreska4 = (ImageView) findViewById(R.id.kreska4);
							kreska4.setImageResource(R.drawable.kreska);
							
								
				}	
				
				else 
				{
					
					// Reached with no field filled or with more than one. Results are cleared and
					// the flag is reset, so the next focus change leaves the inputs alone.
					showToast();	
					czyszczenie();
					cos_obliczono = false;
					
			
				}
				
			}
				else
				{
					
					// Reached when any field holds only √.
					showToast2();	
					czyszczenie();
					cos_obliczono = false;
					
			
				}
					
			}
			
		};
		
		 oblicz.setOnClickListener(l);
		
		
		
	}
	
	/**
	 * Blanks every result row: five labels, five formula images and four separator lines, with
	 * resource 0 clearing each ImageView. It runs before each branch, so rows that a four-result
	 * branch leaves unfilled don't keep values from a five-result one.
	 */
	private void czyszczenie()
	{
		TextView clear1 = (TextView) findViewById(R.id.textView1);
		TextView clear2 = (TextView) findViewById(R.id.textView2);
		TextView clear3 = (TextView) findViewById(R.id.textView3);
		TextView clear4 = (TextView) findViewById(R.id.textView4);
		TextView clear5 = (TextView) findViewById(R.id.textView5);
	
		
		ImageView iv1 = (ImageView) findViewById(R.id.iv1);
		ImageView iv2 = (ImageView) findViewById(R.id.iv2);
		ImageView iv3 = (ImageView) findViewById(R.id.iv3);
		ImageView iv4 = (ImageView) findViewById(R.id.iv4);
		ImageView iv5 = (ImageView) findViewById(R.id.iv5);
		

		ImageView kreska1 = (ImageView) findViewById(R.id.kreska1);
		ImageView kreska2 = (ImageView) findViewById(R.id.kreska2);
		ImageView kreska3 = (ImageView) findViewById(R.id.kreska3);
		ImageView kreska4 = (ImageView) findViewById(R.id.kreska4);
		
		
		
		iv1.setImageResource(0);
		iv2.setImageResource(0);
		iv3.setImageResource(0);
		iv4.setImageResource(0);
		iv5.setImageResource(0);
		kreska1.setImageResource(0);
		kreska2.setImageResource(0);
		kreska3.setImageResource(0);
		kreska4.setImageResource(0);
		
		clear1.setText(null);
		clear2.setText(null);
		clear3.setText(null);
		clear4.setText(null);
		clear5.setText(null);

	}
	
	/**
	 * Wipes the six inputs only once per result. Clearing cos_obliczono means later focus changes
	 * leave new typing alone.
	 */
	private void czyszczenie_edit_textow()
	{

		if(cos_obliczono==true)
		{
			bok_a.setText("");
			h.setText("");
			pole.setText("");
			obwod.setText("");
			rm.setText("");
			rd.setText("");
			cos_obliczono=false;
		}
		
	}
	
/**
 * Grows the spacer imageView2 so the scroll in zjedz_i_popup has room to place the chosen button
 * with a popup of height wysokosc below it. The button comes from opcja. For opcja 100 only the
 * button and its positions are recorded.
 */
private void rozszerz(int wysokosc)
	 {

	 if(opcja==1)
	 {
		 button =(Button) findViewById(R.id.show_popup1);
	 }
	 else
	 if(opcja==2)
	 {
		 button =(Button) findViewById(R.id.show_popup2);
	 }
	 else
	 if(opcja==3)
	 {
		 button =(Button) findViewById(R.id.show_popup3);
	 }
	 else
	 if(opcja==4)
	 {
		 button =(Button) findViewById(R.id.show_popup4);
	 }
	 else
	 if(opcja==5)
	 {
		 button =(Button) findViewById(R.id.show_popup5);
	 }
	 else
	 if(opcja==6)
	 {
		 button =(Button) findViewById(R.id.show_popup6);
	 }
	 else
	 if(opcja==100)
	 {
		 button =(Button) findViewById(R.id.show_hint);
	 }
	 
	 
	    int[] location = new int[2];

        // This screen position depends on the current scroll; y_bezwzgledne below is the layout
        // position, which does not.
        button.getLocationOnScreen(location);
		 
		 p = new Point();
		 p.x = location[0];
		 p.y = location[1];
	
		 y_bezwzgledne = getRelativeTop(button);
		 int x;
		 
		 
		 if(opcja!=100)
		 {
			 
		 ImageView image_view = (ImageView) findViewById(R.id.imageView2);
		 // The layout requested here picks up the height assigned a few lines below.
		 image_view.requestLayout();
		 
		 // x = wysokosc − screen height + button's screen y + 119·density. When the button's
		 // layout top lies within the first screen height, the gap up to that height is added.
		 // E.g. density 2, wysokosc 678, screen 1920, screen y 1000, layout top 1200: (int)(−3.5)
		 // = −3, plus 720 gives a 717 px spacer.
		 if(y_bezwzgledne>measuredHeight)
			{	
				x = (int) (wysokosc - measuredHeight + p.y + gestosc_pix*119 + 0.5);
			}
			
			else
			{
				int roznica = (measuredHeight-y_bezwzgledne);
		
			x = (int) (wysokosc - measuredHeight + p.y + gestosc_pix*119 + 0.5) + roznica;
			
			}
			 
			 // A negative x means no extra room is needed, so the spacer is set to 0.
			 if(x>0)
			 {
				 image_view.getLayoutParams().height = x;
			 }
			 else
			 {
				 x=0;
				 image_view.getLayoutParams().height = x;
			 }
			 
			
		 }
	 }	
/**
 * Second half of the popup sequence, run from onPostExecute after rozszerz. It scrolls for topic
 * popups, reads the button's screen position again (the scroll has just changed it) and shows the
 * popup there.
 */
private void zjedz_i_popup()
{
	
	if(opcja!=100)
	{
		
	 ScrollView sv = (ScrollView) findViewById( R.id.sv );
	 // Scroll target = layout top − (screen height − popup height) + 19·density. With layout top
	 // 2000, screen 1920, height 678 and density 2 it is (int)796.5 = 796.
	 sv.scrollTo(0,(int)(y_bezwzgledne-(measuredHeight-wysokosc) + 19*gestosc_pix+0.5));
	}
	 
	 int[] location = new int[2];

     button.getLocationOnScreen(location);
	 
	 p = new Point();
	 p.x = location[0];
	 p.y = location[1];
	 if(p!=null) showPopup(this, p);
}
	 
	 
	 /**
	  * Builds a PopupWindow from the layout chosen by opcja. Topic popups get popupWidth ×
	  * popupHeight and open at the button's screen position plus OFFSET_X and OFFSET_Y, but only
	  * while blokada is 0; a second tap before dismissal builds a window that is not shown. The
	  * hint fills the screen and closes through its dismiss1 button. Dismissal resets blokada and
	  * collapses the spacer.
	  */
	 private void showPopup(final Activity context, Point p) {

         // Inflate the popup layout
         LinearLayout viewGroup = (LinearLayout) context.findViewById(R.id.popup);
         LayoutInflater layoutInflater = (LayoutInflater) context
                 .getSystemService(LAYOUT_INFLATER_SERVICE);
         View layout = null;
       
       if(opcja==1)
       {
    	    layout = layoutInflater.inflate(R.layout.popup_trojkat_rowno_pole, viewGroup);
         	
       }
       else
       if(opcja==2)
       {
    	   layout = layoutInflater.inflate(R.layout.popup_trojkat_rowno_obwod, viewGroup);
       }
       else
       if(opcja==3)
       {
    	   layout = layoutInflater.inflate(R.layout.popup_trojkat_rowno_boka, viewGroup);
       }
       else
       if(opcja==4)
       {
    	   layout = layoutInflater.inflate(R.layout.popup_trojkat_rowno_rd, viewGroup);
       }
       else
       if(opcja==5)
       {
    	   layout = layoutInflater.inflate(R.layout.popup_trojkat_rowno_rm, viewGroup);
       }
       else
       if(opcja==6)
       {
    	   layout = layoutInflater.inflate(R.layout.popup_trojkat_rowno_wysokosc, viewGroup);
       }
       else
       if(opcja==100)
       {
    	   layout = layoutInflater.inflate(R.layout.hint_dwa_de, viewGroup);
       }
         
         
         

         // Creating the PopupWindow
         final PopupWindow popup = new PopupWindow(context);
         popup.setContentView(layout);
         popup.setWidth(popupWidth);
         popup.setHeight(popupHeight);
       if(opcja==100)
        
       {
    	    // MATCH_PARENT replaces the pixel size set just above, so the hint covers the screen.
    	    popup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            Button d1 = (Button) layout.findViewById (R.id.dismiss1);
           
           //przechwytywanie przycisku
            
           View.OnClickListener g12 = new View.OnClickListener () {
           public void onClick (View v){
			popup.dismiss();}};
		
            //przycisk do wychodzenia z popupu	
			d1.setOnClickListener(g12);

    	   
       }
    	 
         // With focus and a background drawable set, Back and touches outside the window dismiss
         // it.
         popup.setFocusable (true);
        
         popup.setBackgroundDrawable(new BitmapDrawable ());

         //Displaying the popup at the specified location, + offsets.
         if(opcja!=100)
         {
        	 
        	 // blokada is set when the window is shown and cleared only by the dismiss listener
        	 // below.
        	 if(blokada==0){
         popup.showAtLocation(layout, Gravity.NO_GRAVITY,p.x + OFFSET_X, p.y+ OFFSET_Y);
        	 blokada=1;
        	 }

         }
         else
         {
        		// The hint sits at a small inset from the top-left, e.g. 1080/56 = 19 and 1920/7 =
        		// 274 px.
        		popup.showAtLocation(layout, Gravity.NO_GRAVITY,measuredWidth/56, measuredHeight/7);
        		final Typeface myCustomFont = Typeface.createFromAsset(getAssets(), "odstemplikBold.ttf");
       
				// Only the hint's textView1 gets the custom font here.
				TextView t1 = (TextView) layout.findViewById(R.id.textView1);
				t1.setTypeface(myCustomFont);
				

        	 
         }
         
         // On close, blokada returns to 0 so the next topic popup can show, and the spacer goes
         // back to height 0 so the extra scroll room disappears.
         popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
     		
             public void onDismiss() {
            	 popup.dismiss();
            	 blokada=0;
            	 ImageView image_view = (ImageView) findViewById(R.id.imageView2);
            	 image_view.requestLayout();
            	 image_view.getLayoutParams().height = 0 ;

               }
           });
 }
	 
	 
	 	
	 
	/**
	 * Stores the screen size in pixels and the display density, and returns the density. The size
	 * comes from getSize on API 13 and later, otherwise from the older getWidth and getHeight. It
	 * must run before rozmiar_popupu, which buckets by gestosc_pix, and before rozszerz, which
	 * uses measuredHeight.
	 */
	public double ekran()
	{
		getResources().getConfiguration();
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);
	 
	 
		WindowManager w = getWindowManager();
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB_MR2)
		{
		    Point size = new Point();
		    w.getDefaultDisplay().getSize(size);
		    measuredWidth = size.x;
		    measuredHeight = size.y;
		}
		else
		{
		    Display d = w.getDefaultDisplay();
		    measuredWidth = d.getWidth();
		    measuredHeight = d.getHeight();
		}
		
		TextView density = (TextView) findViewById(R.id.textView1);		//DEBUGGING TEXTVIEW
		density.setText("density :" + metrics.density);

		gestosc_pix = metrics.density;
		
		return gestosc_pix;
	}

	/**
	 * True for screens whose size class is large or larger. rozmiar_popupu then scales popup sizes
	 * by 1.5.
	 */
	public static boolean isTablet(Context ctx) {
	    
		return (ctx.getResources().getConfiguration().screenLayout
	            & Configuration.SCREENLAYOUT_SIZE_MASK) >= 
	                Configuration.SCREENLAYOUT_SIZE_LARGE;
	}
	 
	/**
	 * Popup size and offsets in pixels, chosen by density bucket. Topic popups (opcja 1–6) share
	 * one size per bucket, about 154 × 339 per unit of density (230 × 508 at 1.5, 307 × 678 at
	 * 2.0). The hint is about 346 × 367 per unit. A density below 1.0 gets the smallest values,
	 * those of density 1.0.
	 */
	private void rozmiar_popupu()
	 {
		 // Buckets are half-open ranges such as [1.5, 2.0), so density 2.625 falls in [2.5, 3.0)
		 // and gets 384 × 847 for a topic popup.
		 if(gestosc_pix<1.5)
			{
				if(opcja==1)
				{
				   popupWidth = 154;
				   popupHeight = 339;
				}
				else
				if(opcja==2)
				{
					popupWidth = 154;
					   popupHeight = 339;
				}
				else
				if(opcja==3)
				{
					popupWidth = 154;
					   popupHeight = 339;
				}
				else
				if(opcja==4)
				{
					popupWidth = 154;
					   popupHeight = 339;
				}
				else
				if(opcja==5)
				{
					popupWidth = 154;
					   popupHeight = 339;
				}
				else
				if(opcja==6)
				{
					popupWidth = 154;
					   popupHeight = 339;
				}
				   else
				   if(opcja==100)
				   {
						   popupWidth = 346;
						   popupHeight = 367;
				   }
				  
					   // Offsets depend only on density. The hint is placed by showPopup from the
					   // screen size, so its offsets are zeroed.
					   if(opcja!=100)
					   {
					OFFSET_X = 30;
					OFFSET_Y = 22;
					
				  offset_drugi = (int) (60 + o_ile_mniej_buttonow*38*gestosc_pix+0.5);

				}
					   else
					   {
						   OFFSET_X = 0;
						   OFFSET_Y = 0;

						   offset_drugi=0;
					   }
			}
		 else
		 if(gestosc_pix>=1.5 && gestosc_pix<2.0)
			{
				if(opcja==1)
				{
				   popupWidth = 230;
				   popupHeight = 508;
				}
				else
				if(opcja==2)
				{
				   popupWidth = 230;
				   popupHeight = 508;
				}
				else
				if(opcja==3)
				{
				   popupWidth = 230;
				   popupHeight = 508;
				}
				else
				if(opcja==4)
				{
				   popupWidth = 230;
				   popupHeight = 508;
				}
				else
				if(opcja==5)
				{
				   popupWidth = 230;
				   popupHeight = 508;
				}
				else
				if(opcja==6)
				{
				   popupWidth = 230;
				   popupHeight = 508;
				}
				   else
				   if(opcja==100)
				   {
						   popupWidth = 490;
						   popupHeight = 520;
				   }


					   if(opcja!=100)
					   {
					OFFSET_X = 70;
					OFFSET_Y = 30;
					
				  offset_drugi = (int) (60 + o_ile_mniej_buttonow*38*gestosc_pix+0.5);

				}
					   else
					   {
						   OFFSET_X = 0;
						   OFFSET_Y = 0;

						   offset_drugi=0;
					   }
			}
		 else
		 if(gestosc_pix>=2.0 && gestosc_pix<2.5)
			{
				if(opcja==1)
				{
				   popupWidth = 307;
				   popupHeight = 678;
				}
				else
				if(opcja==2)
				{
				   popupWidth = 307;
				   popupHeight = 678;
				}
				else
				if(opcja==3)
				{
				   popupWidth = 307;
				   popupHeight = 678;
				}
				else
				if(opcja==4)
				{
				   popupWidth = 307;
				   popupHeight = 678;
				}
				else
				if(opcja==5)
				{
				   popupWidth = 307;
				   popupHeight = 678;
				}
				else
				if(opcja==6)
				{
				   popupWidth = 307;
				   popupHeight = 678;
				}
				   else
				   if(opcja==100)
				   {
						   popupWidth = 692;
						   popupHeight = 734;
				   }


					   if(opcja!=100)
					   {
					OFFSET_X = 90;
					OFFSET_Y = 38;
					
				  offset_drugi = (int) (150 + o_ile_mniej_buttonow*38*gestosc_pix+0.5);

				}
					   else
					   {
						   OFFSET_X = 0;
						   OFFSET_Y = 0;

						   offset_drugi=0;
					   }
			}
		 else
		 if(gestosc_pix>=2.5 && gestosc_pix<3.0)
			{
				if(opcja==1)
				{
				   popupWidth = 384;
				   popupHeight = 847;
				}
				else
				if(opcja==2)
				{
				   popupWidth = 384;
				   popupHeight = 847;
				}
				else
				if(opcja==3)
				{
				   popupWidth = 384;
				   popupHeight = 847;
				}
				else
				if(opcja==4)
				{
				   popupWidth = 384;
				   popupHeight = 847;
				}
				else
				if(opcja==5)
				{
				   popupWidth = 384;
				   popupHeight = 847;
				}
				else
				if(opcja==6)
				{
				   popupWidth = 384;
				   popupHeight = 847;
				}
				   else
				   if(opcja==100)
				   {
						   popupWidth = 865;
						   popupHeight = 918;
				   }


					   if(opcja!=100)
					   {
					OFFSET_X = 105;
					OFFSET_Y = 46;
					
				   offset_drugi = (int) (200 + o_ile_mniej_buttonow*38*gestosc_pix+0.5);

				}
					   else
					   {
						   OFFSET_X = 0;
						   OFFSET_Y = 0;

						   offset_drugi=0;
					   }
			}
		 else
		 if(gestosc_pix>=3.0 && gestosc_pix<3.5)
		{
			if(opcja==1)
			{
			   popupWidth = 461;
			   popupHeight = 1017;
			}
			else
			if(opcja==2)
			{
			   popupWidth = 461;
			   popupHeight = 1017;
			}
			else
			if(opcja==3)
			{
			   popupWidth = 461;
			   popupHeight = 1017;
			}
			else
			if(opcja==4)
			{
			   popupWidth = 461;
			   popupHeight = 1017;
			}
			else
			if(opcja==5)
			{
			   popupWidth = 461;
			   popupHeight = 1017;
			}
			else
			if(opcja==6)
			{
			   popupWidth = 461;
			   popupHeight = 1017;
			}
			   else
			   if(opcja==100)
			   {
					   popupWidth = 1038;
					   popupHeight = 1100;
			   }


				   if(opcja!=100)
				   {
				OFFSET_X = 110;
				OFFSET_Y = 55;
				
			 offset_drugi = (int) (270 + o_ile_mniej_buttonow*38*gestosc_pix+0.5);

			}
				   else
				   {
					   OFFSET_X = 0;
					   OFFSET_Y = 0;

					   offset_drugi=0;
				   }
		}
		 else
		 if(gestosc_pix>=3.5 && gestosc_pix<4.0)
		{
			if(opcja==1)
			{
			   popupWidth = 537;
			   popupHeight = 1186;
			}
			else
			if(opcja==2)
			{
			   popupWidth = 537;
			   popupHeight = 1186;
			}
			else
			if(opcja==3)
			{
			   popupWidth = 537;
			   popupHeight = 1186;
			}
			else
			if(opcja==4)
			{
			   popupWidth = 537;
			   popupHeight = 1186;
			}
			else
			if(opcja==5)
			{
			   popupWidth = 537;
			   popupHeight = 1186;
			}
			else
			if(opcja==6)
			{
			   popupWidth = 537;
			   popupHeight = 1186;
			}
			   else
			   if(opcja==100)
			   {
					   popupWidth = 1211;
					   popupHeight = 1285;
			   }


				   if(opcja!=100)
				   {
				OFFSET_X = 130;
				OFFSET_Y = 63;
				
			 offset_drugi = (int) (380 + o_ile_mniej_buttonow*38*gestosc_pix+0.5);

			}
				   else
				   {
					   OFFSET_X = 0;
					   OFFSET_Y = 0;

					   offset_drugi=0;
				   }
		}
		 else
		 if(gestosc_pix>=4.0)
		{
			if(opcja==1)
			{
			   popupWidth = 614;
			   popupHeight = 1356;
			}
			else
			if(opcja==2)
			{
			   popupWidth = 614;
			   popupHeight = 1356;
			}
			else
			if(opcja==3)
			{
			   popupWidth = 614;
			   popupHeight = 1356;
			}
			else
			if(opcja==4)
			{
			   popupWidth = 614;
			   popupHeight = 1356;
			}
			else
			if(opcja==5)
			{
			   popupWidth = 614;
			   popupHeight = 1356;
			}
			else
			if(opcja==6)
			{
			   popupWidth = 614;
			   popupHeight = 1356;
			}
			   else
			   if(opcja==100)
			   {
					   popupWidth = 1384;
					   popupHeight = 1468;
			   }


				   if(opcja!=100)
				   {
				OFFSET_X = 150;
				OFFSET_Y = 70;
				
			 offset_drugi = (int) (550 + o_ile_mniej_buttonow*38*gestosc_pix+0.5);

			}
				   else
				   {
					   OFFSET_X = 0;
					   OFFSET_Y = 0;

					   offset_drugi=0;
				   }
		}
		
		// Compound assignment on int truncates: 307 × 1.5 = 460.5 becomes 460. Offsets are not
		// scaled.
		if(isTablet(getApplicationContext()))
	 	{
			popupWidth *=1.5;
			popupHeight *=1.5;
	 	}
	 }
	
	/**
	 * Adds up getTop along the parent chain until the parent is the root view, giving the top
	 * within the whole tree. getTop ignores a parent's scroll, so the result doesn't change as the
	 * ScrollView scrolls; e.g. top 40 inside a layout at 300 gives 340.
	 */
	private int getRelativeTop(View myView) {
		
		if (myView.getParent() == myView.getRootView())
		{
			return myView.getTop();
		}
		else
		{
			return myView.getTop() + getRelativeTop((View) myView.getParent());
		}
	}
	
	/**
	 * Attaches this activity as a watcher and adds one that trims each edit: a second or leading
	 * dot, a second √, anything after π, a √ after π, and a π or dot after √. Apart from the cut
	 * after π, each deletion removes the last character, which is the one just typed when typing
	 * at the end. The cursor is then moved to the end.
	 */
	public void usuwanie_kropek(final EditText ss)
		{
		
		ss.addTextChangedListener(this);
		
		
		
		
		ss.addTextChangedListener(new TextWatcher(){

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			
				
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				// Changing s inside afterTextChanged runs the watcher again, so resetting here
				// lets each nested pass count from zero.
				counter_kropek=0;
				counter_sqrt=0;
				counter_pi=0;
			}

			@Override
			public void afterTextChanged(Editable s) {
			
				
				// An index error ends the pass in the catch. The cursor move below still runs.
				try
					{
					
					// s.length() is read on every step, so the loop sees the shorter text after a
					// deletion.
					for(int i=0;i<s.length();i++)
					{
						char n=s.charAt(i);
					if(n=='.') 
					{
						counter_kropek++;
						
					    // E.g. typing 1.2. gives a count of 2 at the last dot, and that dot is
					    // removed, leaving 1.2.
					    if ((counter_kropek>1) || s.charAt(0)=='.')
					    { 
					      s=s.delete(s.length()-1, s.length());
					      counter_kropek=0;
					    } 
					}

					// 8730 is the code of √ (U+221A), the character tylko_sqrt compares against.
					if(n==8730) 
					{
						counter_sqrt++;
						
						if ((counter_sqrt>1)) 
					    
					    { 
					      s=s.delete(s.length()-1, s.length());
					      counter_sqrt=0;
					    } 
					}
					
					//usuwanie wszystkiego po pi
					 if(n==960) 
					 s = s.delete(i+1, s.length());
					
					 // 960 is the code of π (U+03C0). After the cut, this loop removes from the
					 // end any √ still found from π onward.
					 if(n==960)
					 {
						 for(int j=i;j<s.length();j++)
						 {
							 char m=s.charAt(j);
							 if(m==8730) s = s.delete(s.length()-1, s.length());
						 }
						
					 } 
					
					// For √, a π after it or a dot directly after it removes the last character;
					// e.g. 2√. becomes 2√.
					if(n==8730)
					{
						
						for(int j=i;j<s.length();j++)
						{
							char m=s.charAt(j);
							if(m==960) s=s.delete(s.length()-1, s.length());
							if(s.charAt(i+1)=='.')	s=s.delete(s.length()-1, s.length());
							
							
							
							
						}
					}
					

					}
					}
					catch(Exception e)
					{
						
					}
						
					 //To move the cursor to the last position. 
			         ss.setSelection(ss.length()); 

				}
				
			
				
				
			 });
		}
	
	
	/**
	 * Reads the field as a plain number, a root form or a π form, remembering the positions of the
	 * last √ and the last π. A √ takes precedence: the part before times the square root of the
	 * part after, e.g. 3√2 = 4.24, √9 = 3, 5√ = 5. Otherwise a π gives the part before times π,
	 * e.g. 2π = 6.28, and π alone gives π. Text of only √ would reach parseDouble on an empty
	 * string and throw; the compute button's tylko_sqrt check stops that first.
	 */
	public Double parse_pi_or_sqrt(EditText s)
	{
	

		
		boolean pierwiastek = false;
		boolean pi = false;
		int indeks = 0;
		int indeks_pi=0;
		
		for(int i=0;i<s.length();i++){
			
			
			char n=s.getText().charAt(i);
			
			
			if(n==8730){ pierwiastek = true; indeks=i;}
			if(n==960){ pi = true; indeks_pi=i;}
			
			
		}
			
		   if(pierwiastek)
		   {
			   
			   
			//wywalenie w formie stringa
			   String skrocon= s.getText().toString();
			   
			    String skrocony = skrocon.substring(0, indeks);
			    String skrocony2 = skrocon.substring(indeks+1, s.length());
			    
			    Log.d("",skrocony);
			    Log.d("",skrocony2);
			    
			    //check czy nie jest pusty np. sqrt22 itp.
			    if(skrocony.equals(""))
			    {}
			    else
			    {
			    	if(skrocony2.equals(""))
			    	{
			    		pomoc = Double.parseDouble(skrocony);
			    	}
			    	else
			    	{
			    		//ostateczna postac
			    	   pomoc = Double.parseDouble(skrocony)*Math.sqrt(Double.parseDouble(skrocony2));
			    	   
			    	}
			    	
			    }
			    // An empty prefix means a bare root, so only the part after √ is used.
			    if(skrocony.equals(""))
			    {
			    	pomoc = Math.sqrt(Double.parseDouble(skrocony2));
			    }
		   }
		   else
			 if(pi)
		   {
			   

			   String skrocony_pi = s.getText().toString().substring(0, indeks_pi);
			   Log.d("",skrocony_pi);
			   if(skrocony_pi.equals(""))
			   {}
			   else
			   {
				   pomoc = Double.parseDouble(skrocony_pi)*Math.PI;
			   }
			   
			   if(skrocony_pi.equals(""))
			   {
				   pomoc =Math.PI;
			   }
		   }
		   

		   else 
		   {
			    // Plain text goes straight to parseDouble, which throws NumberFormatException for
			    // text it cannot read.
			    pomoc = Double.parseDouble(s.getText().toString());	
			    
		   }
		
		
		
		return pomoc;
		
	}
	

	/**
	 * True only when the field holds exactly one √ and nothing else; "2√" and "√4" return false.
	 */
	private boolean tylko_sqrt(EditText e)
	{
		return e.getText().toString().equals("\u221a");
	}

	  @Override
	  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	  }

	 

	  @Override
	  public void onTextChanged(CharSequence s, int start, int before, int count) {
	  }

	  @Override
	  public void afterTextChanged(Editable s) {
	  }

	
	/**
	 * Cancels any toast still on screen before showing toast1, so repeated taps replace the
	 * message instead of queueing it.
	 */
	public void showToast()
    	{
            if (t != null) {
                t.cancel();
            }
            t = Toast.makeText(getApplicationContext(), getApplicationContext().getString(R.string.toast1), Toast.LENGTH_SHORT);
            
            t.show();
    	}
	
	/**
	 * Same as showToast with the toast2 text, used when a field holds only √.
	 */
	public void showToast2()
	{
        if (t != null) {
            t.cancel();
        }
        t = Toast.makeText(getApplicationContext(), getApplicationContext().getString(R.string.toast2), Toast.LENGTH_SHORT);
        
        t.show();
	}

	/**
	 * Sets the process default locale and updates the base context's resources to it, so strings
	 * and layouts loaded afterwards use that language. It relies on the deprecated
	 * Configuration.locale field and updateConfiguration, hence the suppression.
	 */
	@SuppressWarnings("deprecation")
	private void zaladuj_jezyk(String jezyk)
	{
		String languageToLoad  = jezyk;
		 
		Locale locale = new Locale(languageToLoad); 
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		getBaseContext().getResources().updateConfiguration(config, 
		getBaseContext().getResources().getDisplayMetrics());
		
	}
	
	/**
	 * Splits showing a popup into two UI-thread steps around a 1 ms background sleep. onPreExecute
	 * runs rozszerz to grow the spacer, and onPostExecute runs zjedz_i_popup. The gap gives the
	 * layout with the new spacer height a chance to run before the scroll and the position
	 * reading.
	 */
	private class OsobnyWatek extends AsyncTask<Void, Void, Void> { 

		@Override
		protected void onPreExecute() { 
			rozszerz(wysokosc);
		} 


		@Override
		protected Void doInBackground(Void... params) { 

			Log.d("Wisze","Soreczka, taki mam klimat");
			try {
			    Thread.sleep(1);
			} catch(InterruptedException e) {
			    e.printStackTrace();
			}
			return null; 
		} 


		@Override
		protected void onPostExecute(Void execute) { 
			
			 zjedz_i_popup();
			
		} 
	} 
	


//przechwytywanie przycisku wstecz
	@Override
	public void onBackPressed()
	{
		
// With the keyboard hidden, Back goes to the Klasowka slot activity named by return_klasowka. When
// no slot matches or none is set, it goes to Dwa_de_trojkat instead, and the slot is cleared. With
// the keyboard shown, Back only hides it. The default Back handling is never called.
if (mCustomKeyboard.isCustomKeyboardVisible()==false)
  {
	   final ZmienneGlobalne ZG2 = (ZmienneGlobalne) getApplicationContext();

		
		if(ZG2.return_klasowka()!=null)
		{
		
		Context context11 = getApplicationContext();
	    
	    if(ZG2.return_klasowka()=="slot1")
	    {
		Intent intent = new Intent(context11, Klasowka_slot1_zapisane_uruchom.class);
	    startActivity(intent) ;
	    finish();
	    }
	    else
	    if(ZG2.return_klasowka()=="slot2")
	    {
		Intent intent = new Intent(context11, Klasowka_slot2_zapisane_uruchom.class);
	    startActivity(intent) ;
	    finish();
	    }
		else
	    if(ZG2.return_klasowka()=="slot3")
	    {
		Intent intent = new Intent(context11, Klasowka_slot3_zapisane_uruchom.class);
	    startActivity(intent) ;
	    finish();
	    }
		else
	    if(ZG2.return_klasowka()=="slot4")
	    {
		Intent intent = new Intent(context11, Klasowka_slot4_zapisane_uruchom.class);
	    startActivity(intent) ;
	    finish();
	    }
		else
	    if(ZG2.return_klasowka()=="slot5")
	    {
		Intent intent = new Intent(context11, Klasowka_slot5_zapisane_uruchom.class);
	    startActivity(intent) ;
	    finish();
	    }
		else
	    if(ZG2.return_klasowka()=="slot6")
	    {
		Intent intent = new Intent(context11, Klasowka_slot6_zapisane_uruchom.class);
	    startActivity(intent) ;
	    finish();
	    }
		 else
		{
			context11 = getApplicationContext();
			Intent intent = new Intent(context11, Dwa_de_trojkat.class);
			startActivity(intent);
			finish();
		}
	    // Cleared so the stored slot is used for one return only.
	    ZG2.set_klasowka_tak(null);
		}
		else
			{
				Context context11 = getApplicationContext();
				Intent intent = new Intent(context11, Dwa_de_trojkat.class);
				startActivity(intent);
				finish();
			}
		}

// Runs after the block above. When the keyboard was hidden, the else below calls finish() again
// after the navigation has already finished this activity.
if(mCustomKeyboard.isCustomKeyboardVisible()==true)
  {
	 mCustomKeyboard.hideCustomKeyboard() ;
  }
    else this.finish();
}


}
