/*
 * Rectangle calculator screen. The user fills exactly two of five inputs with a custom keyboard:
 * bok_a, bok_b, pole, obwod and przekatna, which the code treats as side a, side b, area,
 * perimeter and diagonal. The calculate button then derives the missing values, shows them rounded
 * to two decimals with formula images, and passes the area and perimeter strings to
 * ZmienneGlobalne setters. A per-field TextWatcher limits each input to one √ or π, and
 * parse_pi_or_sqrt evaluates the text. Popup buttons size a PopupWindow in rozmiar_popupu, then
 * OsobnyWatek runs rozszerz to grow a spacer and zjedz_i_popup to scroll and show the popup.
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
import android.view.inputmethod.InputMethodManager;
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

public class Dwa_de_prostokat extends Activity implements TextWatcher{
	
	/**
	 * One custom keyboard serves all five inputs. The back key and the buttons check whether it is
	 * visible and hide it first.
	 */
	private CustomKeyboard mCustomKeyboard;
	
	/**
	 * Reset to zero by beforeTextChanged in usuwanie_kropek before each edit. The dot and √ counts
	 * then decide when a repeated symbol is removed.
	 */
	int counter_kropek;
	int counter_pi;
	int counter_sqrt;
	Button oblicz,powrot;
	EditText bok_a, bok_b,pole,obwod, przekatna;
	TextView wynik_bok_a, wynik_bok_b,wynik_przekatna,wynik_pole,wynik_obwod;
	int o_ile_mniej_buttonow=0;
	/**
	 * Display density from ekran(). It picks the size bucket in rozmiar_popupu and scales the 19
	 * dp margin used in rozszerz and zjedz_i_popup.
	 */
	double gestosc_pix;
	/**
	 * Holds the last value computed by parse_pi_or_sqrt, which also returns it.
	 */
	double pomoc;
	/**
	 * Parsed inputs: dana from bok_a, dana1 from bok_b, dana2 from pole, dana3 from obwod and
	 * dana4 from przekatna.
	 */
	double dana, dana1, dana2, dana3, dana4;
	/**
	 * Set to 1 for each non-empty input when calculate is pressed. Their sum must be exactly 2 for
	 * any formula branch to run.
	 */
	int flaga1=0;int flaga2=0;int flaga3=0;int flaga4=0;int flaga5=0;
	/**
	 * True when the field edited most recently holds exactly "√". One flag is shared by all five
	 * fields, and calculate refuses to run while it is set.
	 */
	boolean sqrt_in_et;
	/**
	 * SharedPreferences file read in onCreate. When its "sharedString" entry exists, the value is
	 * used as the language code for zaladuj_jezyk.
	 */
	public static String filename = "MySharedString";
	SharedPreferences someData;
	String dataReturned;
	/**
	 * Display size in pixels, filled by ekran(). It is used in the spacer and scroll arithmetic
	 * and to place the hint popup.
	 */
	int measuredWidth=0;
	int measuredHeight=0;
	Button button;
	/**
	 * Screen location of the button that opened the current popup. It is read again after
	 * scrolling because the scroll moves the button.
	 */
	Point p;
	int offset_drugi=0;
	/**
	 * Selects the popup: 1 to 4 are the formula popups of the four show buttons, and 100 is the
	 * full-screen hint. Each click handler sets it before rozmiar_popupu reads it.
	 */
	int opcja;
	/**
	 * Copied from popupHeight on formula clicks and set to 0 for the hint. Both rozszerz and
	 * zjedz_i_popup subtract it from the screen height to make room below the button.
	 */
	int wysokosc=0;//wysokosc popupow
	/**
	 * Top of the popup's button, summed through its parents up to the root view. It is a position
	 * inside the laid-out content, not on screen.
	 */
	int y_bezwzgledne;
	int popupWidth = 0;
	int popupHeight = 0;
	/**
	 * Added to the button's screen position when placing a formula popup. Both are zero for the
	 * hint.
	 */
	int OFFSET_X=0;
	int OFFSET_Y=0;
	/**
	 * Pass counter for onCreate: 0 on the first pass and 1 once onCreate has called itself again.
	 */
	int i1=0;
/**
 * Static, so one Toast is shared across instances. Each showToast call cancels the previous one,
 * so quick messages replace each other instead of queueing.
 */
public static Toast t=null;
	/**
	 * Set when calculate is pressed and cleared again if it refuses. While it is true, the next
	 * focus change on any input wipes all five inputs.
	 */
	boolean cos_obliczono;
	/**
	 * 0 when no formula popup is open and 1 while one is shown. showPopup does not show another
	 * formula popup while it is 1, and onDismiss resets it.
	 */
	int blokada;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// super.onCreate runs only on the first pass. The repeat call at the end of this pass
		// skips it.
		if(i1<1) super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_dwa_de_prostokat);
		// ekran writes a density line into textView1, and czyszczenie right after empties that
		// view again, so the result area starts blank.
		ekran();
		
		czyszczenie();
		
		Typeface myCustomFont = Typeface.createFromAsset(getAssets(), "odstemplikBold.ttf");
		
		AdView mAdView = (AdView) findViewById(R.id.adView14);
		AdRequest adRequest = new AdRequest.Builder().build();
		// The ad request is sent only on the second pass, when i1 is already 1.
		if(i1>0) mAdView.loadAd(adRequest);
		
		someData = getSharedPreferences(filename, MODE_PRIVATE);
        dataReturned = someData.getString("sharedString", "Couldnt load data");
        Log.d("", dataReturned);
	      
        // The language is applied only when the key exists; the default string is just logged. On
        // the first pass the layout is already inflated at this point, and the second pass
        // inflates it again after the locale change.
        if (someData.contains("sharedString")) zaladuj_jezyk(dataReturned);
		
		oblicz=(Button)findViewById(R.id.button1);
		oblicz.setTypeface(myCustomFont);
		powrot=(Button)findViewById(R.id.powrot);
		powrot.setTypeface(myCustomFont);
		Button naglowek=(Button)findViewById(R.id.naglowek);
		naglowek.setTypeface(myCustomFont);
		bok_a=(EditText)findViewById(R.id.editText1);
		bok_b=(EditText)findViewById(R.id.editText2);
		pole=(EditText)findViewById(R.id.editText3);
		obwod=(EditText)findViewById(R.id.editText4);
		przekatna=(EditText)findViewById(R.id.editText5);
		bok_a.setTypeface(myCustomFont);bok_b.setTypeface(myCustomFont);pole.setTypeface(myCustomFont);obwod.setTypeface(myCustomFont);przekatna.setTypeface(myCustomFont);
		TextView n1=(TextView)findViewById(R.id.textView1b);TextView n2=(TextView)findViewById(R.id.textView4b);TextView n3=(TextView)findViewById(R.id.textView5b);TextView n4=(TextView)findViewById(R.id.textView6b);TextView n5=(TextView)findViewById(R.id.textView123);TextView n6=(TextView)findViewById(R.id.textView124);TextView n7=(TextView)findViewById(R.id.textView125);TextView n8=(TextView)findViewById(R.id.textView121a);
		n8.setTypeface(myCustomFont);n1.setTypeface(myCustomFont);n2.setTypeface(myCustomFont);n3.setTypeface(myCustomFont);n4.setTypeface(myCustomFont);n5.setTypeface(myCustomFont);n6.setTypeface(myCustomFont);n7.setTypeface(myCustomFont);TextView n140=(TextView)findViewById(R.id.textView140);TextView n141=(TextView)findViewById(R.id.textView141);
		n140.setTypeface(myCustomFont);n141.setTypeface(myCustomFont);
		Button btn_show1 = (Button)findViewById(R.id.show_popup1);
		Button btn_show2 = (Button)findViewById(R.id.show_popup2);
		Button btn_show3 = (Button)findViewById(R.id.show_popup3);
		Button btn_show4 = (Button)findViewById(R.id.show_popup4);
		Button show_hint = (Button)findViewById(R.id.show_hint);
		btn_show1.setTypeface(myCustomFont);btn_show2.setTypeface(myCustomFont);btn_show3.setTypeface(myCustomFont);btn_show4.setTypeface(myCustomFont);
		mCustomKeyboard= new CustomKeyboard(this, R.id.keyboardview, R.xml.hexkbd);
		mCustomKeyboard.registerEditText(R.id.editText1);
		mCustomKeyboard.registerEditText(R.id.editText2);
		mCustomKeyboard.registerEditText(R.id.editText3);
		mCustomKeyboard.registerEditText(R.id.editText4);
		mCustomKeyboard.registerEditText(R.id.editText5);
		//zaladowanie zmiennej globalnej
		final ZmienneGlobalne ZG = (ZmienneGlobalne)getApplicationContext();
		//reset ZG
		ZG.setPole("");
		// This screen later refills only the area and perimeter strings, through setPole and
		// setObwod; the other cleared values stay empty here.
		ZG.setR("");
		ZG.setObwod("");
		ZG.setn("");
		ZG.setbok_a("");
		
		// The return button is visible only when getGlobalVarValue is nonzero. Listener l1 uses
		// the same value to pick its target.
		if(ZG.getGlobalVarValue()!=0){
			Log.d("asd","ddaas");
			powrot.setVisibility(View.VISIBLE);
		}else
			powrot.setVisibility(View.INVISIBLE);
		// Values 1 to 4 each start a different activity, finish this one, reset the global value
		// to 0 and hide the button. Any other value only hides the custom keyboard.
		View.OnClickListener l1 = new View.OnClickListener() {
			
			  @Override
			  public void onClick(View v) {
					int do_aktywnosci = ZG.getGlobalVarValue();
			    if (mCustomKeyboard.isCustomKeyboardVisible()) mCustomKeyboard.hideCustomKeyboard();
				
				if(do_aktywnosci==1){
					Context context1 = getApplicationContext();
					final Intent intent = new Intent(context1,Trzy_de_ostroslup_pra.class);
					startActivity(intent);
					finish();
					ZG.setGlobalVarValue(0);
					powrot.setVisibility(View.INVISIBLE);	
				}
				if(do_aktywnosci==4){
					Context context1 = getApplicationContext();
					final Intent intent = new Intent(context1,Trzy_de_ostroslup_pro.class);
					startActivity(intent);
					finish();
					ZG.setGlobalVarValue(0);
					powrot.setVisibility(View.INVISIBLE);	
				}
				if(do_aktywnosci==2){
					Context context1 = getApplicationContext();
					final Intent intent = new Intent(context1,Trzy_de_graniastoslup_pro.class);
					startActivity(intent);
					finish();
					ZG.setGlobalVarValue(0);
					powrot.setVisibility(View.INVISIBLE);	
				}
				if(do_aktywnosci==3){
					Context context1 = getApplicationContext();
					final Intent intent = new Intent(context1,Trzy_de_graniastoslup_pra.class);
					startActivity(intent);
					finish();
					ZG.setGlobalVarValue(0);
					powrot.setVisibility(View.INVISIBLE);	
					}
		
			  }
			};
		powrot.setOnClickListener(l1);
				

		// Order matters: opcja is set first because rozmiar_popupu reads it, and wysokosc is
		// copied afterwards because it takes the popupHeight just chosen. The other three show
		// buttons repeat this with opcja 2, 3 and 4.
		btn_show1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				opcja=1;
				   rozmiar_popupu();
				   wysokosc=popupHeight;
				   OsobnyWatek o1 = new OsobnyWatek();
				   o1.execute();	   
			}
		});

		btn_show2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				opcja=2;
					   rozmiar_popupu();
					   wysokosc=popupHeight;
					   OsobnyWatek o1 = new OsobnyWatek();
					   o1.execute();		
				
			}

		});
		btn_show3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
					opcja=3;
					   rozmiar_popupu();
					   wysokosc=popupHeight;
					   OsobnyWatek o1 = new OsobnyWatek();
					   o1.execute();		
			}
		});
		btn_show4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				opcja=4;
					   rozmiar_popupu();
					   wysokosc=popupHeight;
					   OsobnyWatek o1 = new OsobnyWatek();
					   o1.execute();		
				}
		});
		// The hint first hides the system soft keyboard. With opcja 100 and wysokosc 0, rozszerz
		// leaves the spacer alone and zjedz_i_popup does not scroll.
		show_hint.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				   InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				   inputManager.hideSoftInputFromWindow(arg0.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				   opcja=100;
				    rozmiar_popupu();
				   wysokosc=0;
				   OsobnyWatek o1 = new OsobnyWatek();
				   o1.execute();
			}
		});
		
		// The five focus listeners differ only in their log tag. Any focus change, gained or lost,
		// first wipes the inputs if a result is on screen, and only gaining focus opens the custom
		// keyboard.
		View.OnFocusChangeListener o1 = new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				czyszczenie_edit_textow();
				if (hasFocus==true){
					Log.d("","bok_a");
					mCustomKeyboard.showCustomKeyboard( v );
					}
			}
		};
		View.OnFocusChangeListener o2 = new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				czyszczenie_edit_textow();
				if (hasFocus==true){
					Log.d("","bok_b");
					mCustomKeyboard.showCustomKeyboard( v );
					}
			}
		};
		View.OnFocusChangeListener o3 = new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				czyszczenie_edit_textow();
				if (hasFocus==true){
					Log.d("","pole");
					mCustomKeyboard.showCustomKeyboard( v );
					}
			}
		};
		View.OnFocusChangeListener o4 = new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				czyszczenie_edit_textow();
				if (hasFocus==true){
					Log.d("","obwod");
					mCustomKeyboard.showCustomKeyboard( v );
					}
			}
		};
		View.OnFocusChangeListener o5 = new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				czyszczenie_edit_textow();
				if (hasFocus==true){
					Log.d("","przekatna");
					mCustomKeyboard.showCustomKeyboard( v );
					}
			}
		};
        bok_a.setOnFocusChangeListener(o1);
        bok_b.setOnFocusChangeListener(o2);
        pole.setOnFocusChangeListener(o3);
        obwod.setOnFocusChangeListener(o4);
        przekatna.setOnFocusChangeListener(o5);
        
        // Attaches the input filter from usuwanie_kropek to every field.
        usuwanie_kropek(bok_a);
        usuwanie_kropek(bok_b);
        usuwanie_kropek(przekatna);
        usuwanie_kropek(pole);
        usuwanie_kropek(obwod);
        
 		// The first pass increments i1 and runs onCreate again without a second super call. That
 		// pass inflates the layout anew, so the fields and listeners set above end up bound to the
 		// new views. The rest of this outer pass, the wiki and calculate listeners, then binds to
 		// those same new views.
 		if ( i1 < 1 ) {
  		   i1++;
  		   onCreate ( null );
  		}
 		
 		Button wiki = (Button)findViewById(R.id.wiki);

		wiki.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Opens the URL from the string resource in whatever app handles ACTION_VIEW.
				String url = getString(R.string.wiki_2D_prostokat);
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				startActivity(i);
			}
		});
		


        View.OnClickListener l = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Set before validation so the next focus change clears the inputs. It is set back
				// to false if the lone √ check below fails.
				cos_obliczono=true;
		
				    if (mCustomKeyboard.isCustomKeyboardVisible()) mCustomKeyboard.hideCustomKeyboard();
				    
				    // Refused with toast2 when any field is exactly "√" or the last-edited field
				    // was. In that case parse_pi_or_sqrt would receive an empty number.
				    if (sqrt_in_et==false && !sam_pierwiastek(bok_a) && !sam_pierwiastek(bok_b) && !sam_pierwiastek(pole) && !sam_pierwiastek(obwod) && !sam_pierwiastek(przekatna)){
				    	// Each flag is 1 for a non-empty field. A count other than 2, or the pairs
				    	// pole+obwod, pole+przekatna or obwod+przekatna, falls through to toast1
				    	// and clears the results.
				    	if (bok_a.getText().length()!=0){flaga1=1;}else{flaga1=0;}
						if (bok_b.getText().length()!=0){flaga2=1;}else{flaga2=0;}
						if (pole.getText().length()!=0){flaga3=1;}else{flaga3=0;}
						if (obwod.getText().length()!=0){flaga4=1;}else{flaga4=0;}
						if (przekatna.getText().length()!=0){flaga5=1;}else{flaga5=0;}
						
				    // The filled pair picks the branch. Example: a=3 and b=4 give S=12.00, L=14.00
				    // and d=√(9+16)=5.00.
				    if (flaga1+flaga2+flaga3+flaga4+flaga5==2 && bok_a.getText().length()!=0 && bok_b.getText().length()!=0){
						wynik_pole=(TextView)findViewById(R.id.textView1);
						wynik_obwod=(TextView)findViewById(R.id.textView2);
						wynik_przekatna=(TextView)findViewById(R.id.textView3);
						wynik_pole.setTypeface(myCustomFont);wynik_obwod.setTypeface(myCustomFont);wynik_przekatna.setTypeface(myCustomFont);
						// Each input goes through parse_pi_or_sqrt, so values such as "2√3" or "π"
						// are accepted as well as plain numbers.
						dana=parse_pi_or_sqrt(bok_a);dana1=parse_pi_or_sqrt(bok_b);
						double a=dana*dana1;
						// %.2f formats with the default locale, which zaladuj_jezyk may have
						// changed. So the decimal separator in both the label and the stored
						// string follows the chosen language.
						String wyn1=String.format("%.2f", a);
						wynik_pole.setText("S="+wyn1);ZG.setPole(wyn1);
						double b=dana*2+dana1*2;
						String wyn2=String.format("%.2f", b);
						wynik_obwod.setText("L="+wyn2);ZG.setObwod(wyn2);
						double c=(Math.sqrt(dana*dana+dana1*dana1));
						String wyn3=String.format("%.2f", c);
						wynik_przekatna.setText("d="+wyn3);
						ImageView iv1 = (ImageView)findViewById(R.id.iv1);
				        iv1.setImageResource(R.drawable.wzory_prostokat_pole_ab);
				        ImageView iv2 = (ImageView)findViewById(R.id.iv2);
				        iv2.setImageResource(R.drawable.wzory_prostokat_obwod_ab);
				        ImageView iv3 = (ImageView)findViewById(R.id.iv3);
				        iv3.setImageResource(R.drawable.wzory_prostokat_przekatna);
				       ImageView kreska1 = (ImageView)findViewById(R.id.kreska1);
				        kreska1.setImageResource(R.drawable.kreska);
				        ImageView kreska2 = (ImageView)findViewById(R.id.kreska2);
				        kreska2.setImageResource(R.drawable.kreska);
				}else if (flaga1+flaga2+flaga3+flaga4+flaga5==2 && pole.getText().length()!=0 && bok_b.getText().length()!=0){
					czyszczenie();
					wynik_bok_a=(TextView)findViewById(R.id.textView1);
					wynik_obwod=(TextView)findViewById(R.id.textView2);wynik_bok_a.setTypeface(myCustomFont);wynik_obwod.setTypeface(myCustomFont);
					dana1=parse_pi_or_sqrt(bok_b);dana2=parse_pi_or_sqrt(pole);
					double a=(dana2/dana1);
					String wyn1=String.format("%.2f", a);
					wynik_bok_a.setText("a="+wyn1);
					double b=2*(dana2/dana1)+2*(dana1);
					String wyn2=String.format("%.2f", b);
					wynik_obwod.setText("L="+wyn2);ZG.setObwod(wyn2);//zapis do zwkis dla wzorow
					ImageView iv1 = (ImageView)findViewById(R.id.iv1);
			        iv1.setImageResource(R.drawable.wzory_prostokat_a_sb);
			        ImageView iv2 = (ImageView)findViewById(R.id.iv2);
			        iv2.setImageResource(R.drawable.wzory_prostokat_obwod_sb);
			        ImageView kreska1 = (ImageView)findViewById(R.id.kreska1);
			        kreska1.setImageResource(R.drawable.kreska);
				}else if (flaga1+flaga2+flaga3+flaga4+flaga5==2 && pole.getText().length()!=0 && bok_a.getText().length()!=0){
					czyszczenie();
					wynik_bok_b=(TextView)findViewById(R.id.textView1);
					wynik_obwod=(TextView)findViewById(R.id.textView2);wynik_bok_b.setTypeface(myCustomFont);wynik_obwod.setTypeface(myCustomFont);
					dana=parse_pi_or_sqrt(bok_a);dana2=parse_pi_or_sqrt(pole);
					double a=(dana2/dana);
					String wyn1=String.format("%.2f", a);
					wynik_bok_b.setText("b="+wyn1);
					double b=2*(dana2/dana)+2*(dana);
					String wyn2=String.format("%.2f", b);
					wynik_obwod.setText("L="+wyn2);ZG.setObwod(wyn2);//zapis do zwkis dla wzorow
					ImageView iv1 = (ImageView)findViewById(R.id.iv1);
			        iv1.setImageResource(R.drawable.wzory_prostokat_b_sa);
			        ImageView iv2 = (ImageView)findViewById(R.id.iv2);
			        iv2.setImageResource(R.drawable.wzory_prostokat_obwod_sa);
			        ImageView kreska1 = (ImageView)findViewById(R.id.kreska1);
			        kreska1.setImageResource(R.drawable.kreska);
				}else if (flaga1+flaga2+flaga3+flaga4+flaga5==2 && obwod.getText().length()!=0 && bok_b.getText().length()!=0){
					dana1=parse_pi_or_sqrt(bok_b);dana3=parse_pi_or_sqrt(obwod);
					czyszczenie();
					double a=((dana3/2)-dana1);
					if (a<=0){showToast2();czyszczenie();}else{
					wynik_bok_a=(TextView)findViewById(R.id.textView1);wynik_bok_a.setTypeface(myCustomFont);
					String wyn1=String.format("%.2f", a);
					wynik_bok_a.setText("a="+wyn1);}
					double b=a*(dana1);
					if (b<=0){showToast2();czyszczenie();}else{
					wynik_pole=(TextView)findViewById(R.id.textView2);wynik_pole.setTypeface(myCustomFont);
					String wyn2=String.format("%.2f", b);
					wynik_pole.setText("S="+wyn2);ZG.setPole(wyn2);//zapis do zwkis dla wzorow
					ImageView iv1 = (ImageView)findViewById(R.id.iv1);
			        iv1.setImageResource(R.drawable.wzory_prostokat_a_lb);
			        ImageView iv2 = (ImageView)findViewById(R.id.iv2);
			        iv2.setImageResource(R.drawable.wzory_prostokat_pole_lb);
			        ImageView kreska1 = (ImageView)findViewById(R.id.kreska1);
			        kreska1.setImageResource(R.drawable.kreska);
					}}else if (flaga1+flaga2+flaga3+flaga4+flaga5==2 && obwod.getText().length()!=0 && bok_a.getText().length()!=0){
					dana=parse_pi_or_sqrt(bok_a);dana3=parse_pi_or_sqrt(obwod);
					czyszczenie();
					double a=((dana3/2)-dana);
					if (a<=0){showToast2();czyszczenie();}else{
					wynik_bok_b=(TextView)findViewById(R.id.textView1);wynik_bok_b.setTypeface(myCustomFont);
					String wyn1=String.format("%.2f", a);
					wynik_bok_b.setText("b="+wyn1);}
					double b=a*(dana);
					if (b<=0){showToast2();czyszczenie();}else{
					wynik_pole=(TextView)findViewById(R.id.textView2);wynik_pole.setTypeface(myCustomFont);
					String wyn2=String.format("%.2f", b);
					wynik_pole.setText("S="+wyn2);ZG.setPole(wyn2);//zapis do zwkis dla wzorow
					ImageView iv1 = (ImageView)findViewById(R.id.iv1);
			        iv1.setImageResource(R.drawable.wzory_prostokat_b_la);
			        ImageView iv2 = (ImageView)findViewById(R.id.iv2);
			        iv2.setImageResource(R.drawable.wzory_prostokat_pole_l);
			        ImageView kreska1 = (ImageView)findViewById(R.id.kreska1);
			        kreska1.setImageResource(R.drawable.kreska);
					}}else if (flaga1+flaga2+flaga3+flaga4+flaga5==2 && przekatna.getText().length()!=0 && bok_b.getText().length()!=0){
					wynik_bok_a=(TextView)findViewById(R.id.textView1);
					wynik_pole=(TextView)findViewById(R.id.textView2);
					wynik_obwod=(TextView)findViewById(R.id.textView3);wynik_bok_a.setTypeface(myCustomFont);wynik_pole.setTypeface(myCustomFont);wynik_obwod.setTypeface(myCustomFont);
					dana1=parse_pi_or_sqrt(bok_b);dana4=parse_pi_or_sqrt(przekatna);
					double b=(dana4*dana4)-(dana1*dana1);
					if (b>0){
					double a=(Math.sqrt(b));
					String wyn1=String.format("%.2f", a);
					wynik_bok_a.setText("a="+wyn1);
					double pol=a*dana1;
					String wyn2=String.format("%.2f", pol);
					wynik_pole.setText("S="+wyn2);ZG.setPole(wyn2);
					double obw=2*dana1+2*a;
					String wyn3=String.format("%.2f", obw);
					wynik_obwod.setText("L="+wyn3);ZG.setObwod(wyn3);
					ImageView iv1 = (ImageView)findViewById(R.id.iv1);
			        iv1.setImageResource(R.drawable.wzory_prostokat_a_db);
			        ImageView iv2 = (ImageView)findViewById(R.id.iv2);
			        iv2.setImageResource(R.drawable.wzory_prostokat_pole_db);
			        ImageView iv3 = (ImageView)findViewById(R.id.iv3);
			        iv3.setImageResource(R.drawable.wzory_prostokat_obwod_bd); 
			        ImageView kreska1 = (ImageView)findViewById(R.id.kreska1);
			        kreska1.setImageResource(R.drawable.kreska);
			        ImageView kreska2 = (ImageView)findViewById(R.id.kreska2);
			        kreska2.setImageResource(R.drawable.kreska);
					}else{showToast2();czyszczenie();}
				}else if (flaga1+flaga2+flaga3+flaga4+flaga5==2 && przekatna.getText().length()!=0 && bok_a.getText().length()!=0){
					wynik_bok_b=(TextView)findViewById(R.id.textView1);
					wynik_pole=(TextView)findViewById(R.id.textView2);
					wynik_obwod=(TextView)findViewById(R.id.textView3);wynik_bok_b.setTypeface(myCustomFont);wynik_pole.setTypeface(myCustomFont);wynik_obwod.setTypeface(myCustomFont);
					dana=parse_pi_or_sqrt(bok_a);dana4=parse_pi_or_sqrt(przekatna);
					double b=(dana4*dana4)-(dana*dana);
					if (b>0){
					double a=(Math.sqrt(b));
					String wyn1=String.format("%.2f", a);
					wynik_bok_b.setText("b="+wyn1);
					double pol=a*dana;
					String wyn2=String.format("%.2f", pol);
					wynik_pole.setText("S="+wyn2);ZG.setPole(wyn2);
					double obw=2*dana+2*a;
					String wyn3=String.format("%.2f", obw);
					wynik_obwod.setText("L="+wyn3);ZG.setObwod(wyn3);
					ImageView iv1 = (ImageView)findViewById(R.id.iv1);
			        iv1.setImageResource(R.drawable.wzory_prostokat_b_da);
			        ImageView iv2 = (ImageView)findViewById(R.id.iv2);
			        iv2.setImageResource(R.drawable.wzory_prostokat_pole_ad);
			        ImageView iv3 = (ImageView)findViewById(R.id.iv3);
			        iv3.setImageResource(R.drawable.wzory_prostokat_obwod_ad); 
			        ImageView kreska1 = (ImageView)findViewById(R.id.kreska1);
			        kreska1.setImageResource(R.drawable.kreska);
			        ImageView kreska2 = (ImageView)findViewById(R.id.kreska2);
			        kreska2.setImageResource(R.drawable.kreska);
					}else{showToast2();czyszczenie();}
				}else{showToast();czyszczenie();}
				    }else {showToast2();czyszczenie();cos_obliczono=false;}
				      }
		};
		oblicz.setOnClickListener(l);  		
	}
	/**
	 * Empties the three result rows and removes the five formula and divider images by passing
	 * resource 0. This way a branch that fills fewer rows shows no earlier output.
	 */
	private void czyszczenie(){
			TextView clear1=(TextView)findViewById(R.id.textView1);
			TextView clear2=(TextView)findViewById(R.id.textView2);
			TextView clear3=(TextView)findViewById(R.id.textView3);
			ImageView iv1 = (ImageView)findViewById(R.id.iv1);
	        ImageView iv2 = (ImageView)findViewById(R.id.iv2);
	        ImageView iv3 = (ImageView)findViewById(R.id.iv3);
	        ImageView kreska1 = (ImageView)findViewById(R.id.kreska1);
	        ImageView kreska2 = (ImageView)findViewById(R.id.kreska2);
	        iv1.setImageResource(0);
	        iv2.setImageResource(0);
	        iv3.setImageResource(0);
	        kreska1.setImageResource(0);
	        kreska2.setImageResource(0);
			clear1.setText(null);
			clear2.setText(null);
			clear3.setText(null);
		
	}
	/**
	 * Runs from every input's focus listener. After a calculation it wipes all inputs once and
	 * clears the flag, so later focus changes leave the text alone.
	 */
	private void czyszczenie_edit_textow(){
		if(cos_obliczono==true){
		bok_a.setText("");
		bok_b.setText("");
		przekatna.setText("");
		obwod.setText("");
		pole.setText("");		
		cos_obliczono=false;
		}
	}
	/**
	 * Runs in OsobnyWatek.onPreExecute. It records the chosen button's screen and content
	 * positions, then for formula popups sets the height of the imageView2 spacer so the scroll
	 * view can bring the popup into view. The height is popupHeight − screen height + screen y +
	 * 19 dp, plus screen height − content top when that top lies within one screen. Example:
	 * density 2, popupHeight 678, screen 1920, both positions 1500 gives 296 + 420 = 716 px.
	 * Negative results become 0.
	 */
	private void rozszerz(int wysokosc){
		if(opcja==1){button = (Button)findViewById(R.id.show_popup1);}
		else if(opcja==2){button = (Button)findViewById(R.id.show_popup2);}
		else if(opcja==3){button = (Button)findViewById(R.id.show_popup3);}
		else if(opcja==4){button = (Button)findViewById(R.id.show_popup4);}
		else if(opcja==100){button = (Button)findViewById(R.id.show_hint);}
		int[] location = new int[2];
		button.getLocationOnScreen(location);
		p = new Point();
		p.x = location[0];
		p.y = location[1];
		y_bezwzgledne=getRelativeTop(button);
		if(opcja!=100){
		ImageView image_view = (ImageView)findViewById(R.id.imageView2);
		image_view.requestLayout();
		int x;
		if(y_bezwzgledne>measuredHeight){
			// Adding 0.5 before the int cast rounds a positive sum to the nearest pixel.
			x=(int) (wysokosc-measuredHeight + p.y+gestosc_pix*19+0.5);
		}else{
		int roznica=measuredHeight-y_bezwzgledne;
		x=(int) (wysokosc-measuredHeight + p.y+gestosc_pix*19+0.5)+roznica;
		}
		if(x>0)
		image_view.getLayoutParams().height = x;
		else{
			x=0;
			image_view.getLayoutParams().height = x;
			}
		}
	}
	/**
	 * Runs in onPostExecute, after rozszerz. It scrolls to y_bezwzgledne − (screen height −
	 * wysokosc) + 19 dp; with the numbers from rozszerz that is 1500 − 1242 + 38 = 296. The
	 * button's screen position is then read again, because the scroll has moved it, and the popup
	 * is shown there.
	 */
	private void zjedz_i_popup(){
		if(opcja!=100){
		ScrollView sv = (ScrollView) findViewById(R.id.sv);
		sv.scrollTo(0, (int) (y_bezwzgledne-(measuredHeight-wysokosc)+19*gestosc_pix+0.5));
		}
		int[] location = new int[2];
		button.getLocationOnScreen(location);
		p = new Point();
		p.x = location[0];
		p.y = location[1];
		if( p != null) showPopup( Dwa_de_prostokat.this, p );
		
	}	
	/**
	 * Inflates the layout that matches opcja into R.id.popup and wraps it in a PopupWindow. Its
	 * size comes from rozmiar_popupu, or fills the screen for the hint.
	 */
	private void showPopup(final Activity context, Point p) {
        LinearLayout viewGroup = (LinearLayout) context.findViewById(R.id.popup);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
        View layout = null;
        switch (opcja){
        case 1:layout = layoutInflater.inflate(R.layout.popup_prostokat_pole, viewGroup);break;
        case 2:layout = layoutInflater.inflate(R.layout.popup_prostokat_obwod, viewGroup);break;
        case 3:layout = layoutInflater.inflate(R.layout.popup_prostokat_boki, viewGroup);break;
        case 4: layout = layoutInflater.inflate(R.layout.popup_prostokat_przekatna, viewGroup);break;
        case 100: layout = layoutInflater.inflate(R.layout.hint_dwa_de, viewGroup);break;
        }
        // Creating the PopupWindow
        final PopupWindow popup = new PopupWindow(context);
        popup.setContentView(layout);
        popup.setWidth(popupWidth);
        popup.setHeight(popupHeight);
        if(opcja==100){
        popup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);}
        // Focusable, so the popup receives key input such as back while it is open.
        popup.setFocusable(true);
        popup.setBackgroundDrawable(new BitmapDrawable());

        // Displaying the popup at the specified location, + offsets.
        if(opcja!=100){
        	// A formula popup is placed at the button plus OFFSET_X and OFFSET_Y, and only when
        	// none is open. Otherwise this PopupWindow is built but not shown.
        	if (blokada==0){
        	popup.showAtLocation(layout, Gravity.NO_GRAVITY, p.x + OFFSET_X, p.y + OFFSET_Y);
        	blokada=1;}
        }else{
        	// The hint is placed at fixed fractions of the screen; on 1080×1920 that gives x=19
        	// and y=274.
        	popup.showAtLocation(layout, Gravity.NO_GRAVITY, measuredWidth/56,measuredHeight/7);
        	  Typeface myCustomFont = Typeface.createFromAsset(getAssets(), "odstemplikBold.ttf");
        	TextView t1=(TextView)layout.findViewById(R.id.textView1);
          	t1.setTypeface(myCustomFont);
        	}
        // Getting a reference to Close button, and close the popup when clicked.
        if(opcja==100){
        Button d1 = (Button)layout.findViewById(R.id.dismiss1);
        View.OnClickListener g1= new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				popup.dismiss();				
			}
		};
		d1.setOnClickListener(g1);
        }
        // Any dismissal frees blokada for the next formula popup and sets the spacer height from
        // rozszerz back to 0.
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popup.dismiss();
                blokada=0;
                ImageView image_view = (ImageView)findViewById(R.id.imageView2);
        		image_view.requestLayout();
        		image_view.getLayoutParams().height = 0;
            }
        });
        
        
    }
	/**
	 * Stores the display size in pixels and the density, then returns the density. It uses
	 * Display.getSize from API 13 and the older getWidth and getHeight below that.
	 */
	public double ekran(){
		getResources().getConfiguration();
		  Display display = getWindowManager().getDefaultDisplay();   
		  DisplayMetrics metrics = new DisplayMetrics();
		    display.getMetrics(metrics);
		    WindowManager w = getWindowManager();
			
			if (Build.VERSION.SDK_INT >= 13){
				Point size = new Point();
				w.getDefaultDisplay().getSize(size);
				measuredWidth = size.x;
				measuredHeight = size.y;
			}else{
				Display d = w.getDefaultDisplay();
				measuredWidth = d.getWidth();
				measuredHeight = d.getHeight();
			}
		    	TextView density=(TextView)findViewById(R.id.textView1);
		    	density.setText("density :"+metrics.density);
				//zmienna do przelicznika pikseli
				this.gestosc_pix=metrics.density;
				return gestosc_pix;
		}
	
	/**
	 * True for the large and xlarge screen size classes. rozmiar_popupu multiplies popup sizes by
	 * 1.5 on these.
	 */
	public static boolean isTablet(Context ctx) {
	    return (ctx.getResources().getConfiguration().screenLayout
	            & Configuration.SCREENLAYOUT_SIZE_MASK)
	            >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}
	
	/**
	 * Looks up popup size and offsets in pixels by density bucket. Densities below 1.0 get the
	 * smallest values, those of density 1.0. On tablets the size is scaled by 1.5, for example
	 * 307×678 becomes 460×1017.
	 */
	private void rozmiar_popupu(){
		
		
		// Formula popups 1 to 3 share one size per bucket, and opcja 4 is shorter. The hint gets
		// zero offsets because showPopup places it by screen fractions. An opcja outside these
		// values keeps the previous size. Example: density 2.75 falls in the 2.5 to 3.0 bucket,
		// giving 384×847 and offsets 105 and 46 for opcja 1.
		if (gestosc_pix < 1.5) {
			if(opcja==1){popupWidth = 154;
						 popupHeight = 339;}
			else if(opcja==2){popupWidth = 154;
			 popupHeight = 339;}
			else if(opcja==3){popupWidth = 154;
			 popupHeight = 339;}
			else if(opcja==4){popupWidth = 154;
			 popupHeight = 125;}
			else if(opcja==100){popupWidth = 346;
			 popupHeight = 367;}
			if(opcja!=100){
			OFFSET_X = 30;
			OFFSET_Y = 22;
			offset_drugi=(int) (60+o_ile_mniej_buttonow*38*gestosc_pix+0.5);}
			else{
				 OFFSET_X = 0;
				 OFFSET_Y = 0;
				 offset_drugi=0;
			}
		} else if (gestosc_pix >= 1.5 && gestosc_pix < 2.0) {
			if(opcja==1){popupWidth = 230;
			 popupHeight = 508;}
			else if(opcja==2){popupWidth = 230;
			 popupHeight = 508;}
			else if(opcja==3){popupWidth = 230;
			 popupHeight = 508;}
			else if(opcja==4){popupWidth = 230;
			 popupHeight = 290;}
			else if(opcja==100){popupWidth = 490;
			 popupHeight = 520;}
			if(opcja!=100){
				OFFSET_X = 70;
				OFFSET_Y = 30;
				offset_drugi=(int) (60+o_ile_mniej_buttonow*38*gestosc_pix+0.5);}
				else{
					 OFFSET_X = 0;
					 OFFSET_Y = 0;
					 offset_drugi=0;
				}
		} else if (gestosc_pix >= 2.0 && gestosc_pix < 2.5) {
			if(opcja==1){popupWidth = 307;
			 popupHeight = 678;}
			else if(opcja==2){popupWidth = 307;
			 popupHeight = 678;}
			else if(opcja==3){popupWidth = 307;
			 popupHeight = 678;}
			else if(opcja==4){popupWidth = 307;
			 popupHeight = 249;}
			else if(opcja==100){popupWidth = 692;
			 popupHeight = 734;}
			if(opcja!=100){
				OFFSET_X = 90;
				OFFSET_Y = 38;
				offset_drugi=(int) (150+o_ile_mniej_buttonow*38*gestosc_pix+0.5);}
				else{
					 OFFSET_X = 0;
					 OFFSET_Y = 0;
					 offset_drugi=0;
				}
		} else if (gestosc_pix >= 2.5 && gestosc_pix < 3.0) {
			if(opcja==1){popupWidth = 384;
			 popupHeight = 847;}
			else if(opcja==2){popupWidth = 384;
			 popupHeight = 847;}
			else if(opcja==3){popupWidth = 384;
			 popupHeight = 847;}
			else if(opcja==4){popupWidth = 384;
			 popupHeight = 311;}
			else if(opcja==100){popupWidth = 865;
			 popupHeight = 918;}
			if(opcja!=100){
				OFFSET_X = 105;
				OFFSET_Y = 46;
				offset_drugi=(int) (200+o_ile_mniej_buttonow*38*gestosc_pix+0.5);}
				else{
					 OFFSET_X = 0;
					 OFFSET_Y = 0;
					 offset_drugi=0;
				}
		} else if (gestosc_pix >= 3.0 && gestosc_pix < 3.5) {
			if(opcja==1){popupWidth = 461;
			 popupHeight = 1017;}
			else if(opcja==2){popupWidth = 461;
			 popupHeight = 1017;}
			else if(opcja==3){popupWidth = 461;
			 popupHeight = 1017;}
			else if(opcja==4){popupWidth = 461;
			 popupHeight = 374;}
			else if(opcja==100){popupWidth = 1038;
			 popupHeight = 1100;}
			if(opcja!=100){
				OFFSET_X = 110;
				OFFSET_Y = 55;
				offset_drugi=(int) (270+o_ile_mniej_buttonow*38*gestosc_pix+0.5);}
				else{
					 OFFSET_X = 0;
					 OFFSET_Y = 0;
					 offset_drugi=0;
				}
			
		} else if (gestosc_pix >= 3.5 && gestosc_pix < 4.0) {
			if(opcja==1){popupWidth = 537;
			 popupHeight = 1186;}
			else if(opcja==2){popupWidth = 537;
			 popupHeight = 1186;}
			else if(opcja==3){popupWidth = 537;
			 popupHeight = 1186;}
			else if(opcja==4){popupWidth = 537;
			 popupHeight = 436;}
			else if(opcja==100){popupWidth = 1211;
			 popupHeight = 1285;}
			if(opcja!=100){
				OFFSET_X = 130;
				OFFSET_Y = 63;
				offset_drugi=(int) (380+o_ile_mniej_buttonow*38*gestosc_pix+0.5);}
				else{
					 OFFSET_X = 0;
					 OFFSET_Y = 0;
					 offset_drugi=0;
				}
		
		} else if (gestosc_pix >= 4.0) {
			if(opcja==1){popupWidth = 614;
			 popupHeight = 1356;}
			else if(opcja==2){popupWidth = 614;
			 popupHeight = 1356;}
			else if(opcja==3){popupWidth = 614;
			 popupHeight = 1356;}
			else if(opcja==4){popupWidth = 614;
			 popupHeight = 498;}
			else if(opcja==100){popupWidth = 1384;
			 popupHeight = 1468;}
			if(opcja!=100){
				OFFSET_X = 150;
				OFFSET_Y = 70;
				offset_drugi=(int) (550+o_ile_mniej_buttonow*38*gestosc_pix+0.5);}
				else{
					 OFFSET_X = 0;
					 OFFSET_Y = 0;
					 offset_drugi=0;
				}
		}
		// The int cast truncates; at density 3.0, 461×1017 becomes 691×1525.
		if (isTablet(getApplicationContext()) == true) {
			popupWidth = (int) (1.5 * popupWidth);
			popupHeight = (int) (1.5 * popupHeight);
		}
	
	}
	/**
	 * Adds getTop of the view and of each ancestor until the parent is the root view. getTop
	 * ignores scrolling, so inside the ScrollView the sum is a position in the scrolled content,
	 * which zjedz_i_popup uses as a scroll target.
	 */
	private int getRelativeTop(View myView) {
		int top;
	    if (myView.getParent() == myView.getRootView())
	        top = myView.getTop();
	    else
	        top = myView.getTop() + getRelativeTop((View) myView.getParent());
	    return top;
	}
	/**
	 * Evaluates one input. Text before √ multiplies the square root of the text after it ("2√9"
	 * gives 6), "k√" gives k and "√x" gives √x. Text before π multiplies π ("3π" gives 9.42…), and
	 * a bare "π" gives π. Anything else goes straight to Double.parseDouble. The last √ or π sets
	 * the split point, √ is checked before π, and text after π is ignored.
	 */
	public Double parse_pi_or_sqrt(EditText s){
		boolean pierwiastek=false;
		boolean pi=false;
		int indeks=0;
		int indeks_pi=0;
        for (int i=0;i<s.length();i++){
			char n=s.getText().charAt(i);
			if (n=='√'){pierwiastek=true;indeks=i;}
			if (n=='π'){pi=true;indeks_pi=i;}}
        	if(pierwiastek==true){
        	String skrocon = s.getText().toString();
    	    String skrocony = skrocon.substring(0,indeks);
    	    String skrocony2 = skrocon.substring(indeks+1,s.length());
    	    Log.d("",skrocony);
    	    Log.d("",skrocony2);
    	    if (!skrocony.equals("")){
    	    	if (!skrocony2.equals("")){
	    	Double wyn=(Double.parseDouble(skrocony))*(Math.sqrt((Double.parseDouble(skrocony2))));
	    	pomoc=wyn;
    	    	}else {pomoc=Double.parseDouble(skrocony);}
    	    }else if(skrocony.equals("")){
    	    	// A field holding only "√" would make parseDouble("") throw. The calculate button
    	    	// never gets this far in that case, because it checks every field for a lone √
    	    	// and shows the error toast first.
    	    	pomoc=Math.sqrt((Double.parseDouble(skrocony2)));}} else if(pi==true){
    	    	
    	    		String skrocony_pi=s.getText().toString();
	    	        skrocony_pi = skrocony_pi.substring(0,indeks_pi);
	    	        Log.d("",skrocony_pi);
	    	        if (!skrocony_pi.equals("")){
	    	    	Double wyn=(Double.parseDouble(skrocony_pi)*Math.PI);
	    	    	pomoc=wyn;
	    	    	}else if(skrocony_pi.equals("")){
	    	    	pomoc=Math.PI;}
                    }else
                    	pomoc=Double.parseDouble(s.getText().toString());
        return pomoc;}
	
	/**
	 * True only when the whole text is a single √, which parse_pi_or_sqrt cannot turn into a
	 * number.
	 */
	private boolean sam_pierwiastek(EditText e){
		return e.getText().toString().equals("√");
	}
	
	/**
	 * Registers the activity's own empty watcher plus an anonymous one that trims each edit. The
	 * trimming removes the last character, which assumes the newly typed character is at the end;
	 * the caret is moved to the end after every change so this holds.
	 */
	public void usuwanie_kropek(EditText ss){
		ss.addTextChangedListener(this);
		ss.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				counter_kropek=0;counter_sqrt=0;counter_pi=0;
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				try{
					
					// Empty text makes charAt(0) throw before this flag is set. The catch below
					// absorbs that, so the caret move still runs.
					if(s.charAt(0)=='√'&&s.length()==1){sqrt_in_et=true;}
					else{sqrt_in_et=false;}
				// Each delete on the Editable runs the watchers again on the shorter text, and
				// beforeTextChanged resets the counters for that nested pass.
				for(int i=0;i<s.length();i++){char n=s.charAt(i);
				// A second '.' or a leading '.' removes the last character; for example, typing
				// "1.2." leaves "1.2".
				if(n=='.'){counter_kropek++;if(counter_kropek>1 || s.charAt(0)=='.'){s=s.delete(s.length()-1,s.length());counter_kropek=0;}}
				// A second √ removes the last character.
				if(n=='√'){counter_sqrt++;if(counter_sqrt>1){s=s.delete(s.length()-1,s.length());counter_sqrt=0;}}
				// Nothing may follow π, so everything after it is deleted; "2π5" becomes "2π".
				if(n=='π'){s=s.delete(i+1,s.length());}
				if(n=='π'){for(int j=i;j<s.length();j++){char m=s.charAt(j);if(m=='√'){s=s.delete(s.length()-1, s.length());}}}
				// After √, a π anywhere later or a '.' right after the √ removes the last
				// character, so "√π" and "√." cannot be typed. A √ after π is removed the same way
				// in the line above.
				if(n=='√'){for(int j=i;j<s.length();j++){char m=s.charAt(j);if(m=='π'){s=s.delete(s.length()-1, s.length());}
																			if(s.charAt(i+1)=='.'){s=s.delete(s.length()-1, s.length());}
																			}
				}}}
				catch(Exception e){}
				// Keeps the caret at the end, which the last-character deletions above rely on.
				ss.setSelection(ss.length());
			}
		});
}
	
	/**
	 * The activity's own TextWatcher methods are empty, so registering it on each field has no
	 * visible effect.
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}

	@Override
	public void afterTextChanged(Editable s) {
		
	}
	/**
	 * showToast shows toast1 for a wrong count or pair of inputs. showToast2 shows toast2 for a
	 * lone √ or a non-positive derived value.
	 */
	public void showToast() {
		if(t!=null){t.cancel();}
	    t = Toast.makeText(this.getApplicationContext(), this.getApplicationContext().getString(
	    R.string.toast1), Toast.LENGTH_SHORT);
	    t.show();
	}
	public void showToast2() {
		if(t!=null){t.cancel();}
	    t = Toast.makeText(this.getApplicationContext(), this.getApplicationContext().getString(
	    R.string.toast2), Toast.LENGTH_SHORT);
	    t.show();
	}
	/**
	 * Sets the JVM default locale, which String.format uses for the results. It also updates the
	 * base context's resource configuration, so resources loaded afterwards use the stored
	 * language.
	 */
	private void zaladuj_jezyk(String jezyk){
		String languageToLoad=jezyk;
        Locale locale = new Locale(languageToLoad);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
	}
	
	/**
	 * Runs rozszerz on the UI thread, sleeps 1 ms on a background thread, then runs zjedz_i_popup
	 * on the UI thread. This round trip makes the scroll and the location read happen in a later
	 * UI message than the spacer height change.
	 */
	public class OsobnyWatek extends AsyncTask<Void, Void, Void> {
		 
	    @Override
	    protected void onPreExecute() {
	        rozszerz(wysokosc);
	    }
	
	    @Override
	    protected Void doInBackground(final Void... args) {
	        Log.d("Wiszę", "Soreczka, taki mam klimat");
	    	    
	    try 
	    {
	        Thread.sleep(1);
	    } 
	    catch (InterruptedException e) 
	    {
	        e.printStackTrace();
	    }
	        return null;
	    }
	 
	    @Override
	    protected void onPostExecute(final Void execute) {
	    	zjedz_i_popup();
	    }
	 
	}
	/**
	 * With the custom keyboard hidden, back opens a saved slot activity or Pole and clears the
	 * klasowka value. With the keyboard visible, back only hides it.
	 */
	@Override
	 public void onBackPressed() {
		ZmienneGlobalne ZG = (ZmienneGlobalne)getApplicationContext();
		if(mCustomKeyboard.isCustomKeyboardVisible()==false){
		// A null return_klasowka goes straight to Pole. The values slot1 to slot6 each open their
		// own slot activity, and any other value opens Pole.
		if(ZG.return_klasowka()!=null){
			Context context11 = getApplicationContext();
			
			if (ZG.return_klasowka()=="slot1"){
			Intent intent = new Intent(context11, Klasowka_slot1_zapisane_uruchom.class);
			startActivity(intent);finish();}
			else if (ZG.return_klasowka()=="slot2"){
			Intent intent = new Intent(context11, Klasowka_slot2_zapisane_uruchom.class);
			startActivity(intent);finish();}
			else if (ZG.return_klasowka()=="slot3"){
			Intent intent = new Intent(context11, Klasowka_slot3_zapisane_uruchom.class);
			startActivity(intent);finish();}
			else if (ZG.return_klasowka()=="slot4"){
			Intent intent = new Intent(context11, Klasowka_slot4_zapisane_uruchom.class);
			startActivity(intent);finish();}
			else if (ZG.return_klasowka()=="slot5"){
			Intent intent = new Intent(context11, Klasowka_slot5_zapisane_uruchom.class);
			startActivity(intent);finish();}
			else if (ZG.return_klasowka()=="slot6"){
			Intent intent = new Intent(context11, Klasowka_slot6_zapisane_uruchom.class);
			startActivity(intent);finish();}
			//powrot do pola
			else{
				context11 = getApplicationContext();
				final Intent intent = new Intent(context11,Pole.class);
				startActivity(intent);
				finish();
			}
			ZG.set_klasowka_tak(null);
		}else{
		Context context11 = getApplicationContext();
		final Intent intent = new Intent(context11,Pole.class);
		startActivity(intent);
		finish();
		}

	}
	// A visible keyboard is only hidden and the screen stays open; otherwise finish is called.
	if(mCustomKeyboard.isCustomKeyboardVisible()){ 
		mCustomKeyboard.hideCustomKeyboard();}else{finish();}
	

	
	 }
}
