/*
 * Solves a regular polygon from whichever of side a, count n, radii r and R, area S, perimeter L
 * and angles β and γ the user types on a custom keyboard. Input is filtered as typed so that "√"
 * and "π" can appear. The calculate button counts the filled fields, takes the first formula set
 * whose fields match exactly, shows results with formula images and copies them into the
 * application object. Info and hint buttons open popups sized by screen density, after a step
 * split by an AsyncTask that grows a spacer and scrolls. Back and powrot leave for a screen chosen
 * by a value in the application object.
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
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup.LayoutParams;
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
 * The activity registers itself as a TextWatcher on every input field in usuwanie_kropek, but its
 * own three watcher methods are empty; the filtering is done by a second, anonymous watcher.
 */
public class Dwa_de_wielokat extends Activity implements TextWatcher{
	/**
	 * Pixels per density-independent unit, set by ekran; it picks the popup size bucket in
	 * rozmiar_popupu and scales the 79 and 19 unit offsets used for the spacer height and the
	 * scroll position.
	 */
	double gestosc_pix;

	EditText bok_a;
	EditText n;
	EditText r_male;
	EditText r_duze;
	EditText pole;
	EditText obwod;
	EditText beta;
	EditText gamma;
	
	TextView w_n;
	TextView w_beta;
	TextView w_gamma;
	TextView w_bok_a;
	TextView w_r_male;
	TextView w_r_duze;
	TextView w_pole;
	TextView w_obwod;

	
	/**
	 * Each flag is 1 when its field (bok_a, n, r_male, r_duze, pole, obwod, beta, gamma, in that
	 * order) is non-empty when calculate is pressed, so their sum is the number of filled fields
	 * and lets a branch demand that no other field is filled.
	 */
	int flaga1 = 0;
	int flaga2 = 0;
	int flaga3 = 0;
	int flaga4 = 0;
	int flaga5 = 0;
	int flaga6 = 0;
	int flaga7 = 0;
	int flaga8 = 0;
	
	/**
	 * Result slot of parse_pi_or_sqrt; because it is a field, each path there must assign it, or
	 * the value from the previous call would be returned.
	 */
	double pomoc;
	boolean sqrt_in_et;
	/**
	 * Static, so the last toast is shared by every instance of this screen; showToast and
	 * showToast2 cancel it before making a new one, which keeps repeated presses from queueing
	 * toasts.
	 */
	public static Toast t = null;
	
	Button oblicz;
	/**
	 * Set when calculate is pressed and cleared where a toast is followed by czyszczenie; while it
	 * is true the next focus change on any input wipes all eight fields.
	 */
	boolean cos_obliczono;
	Button button;
	/**
	 * 0 while no info popup is open, 1 while one is; showPopup shows an info popup only at 0, and
	 * the dismiss listener puts it back to 0. The hint popup ignores it.
	 */
	int blokada;

	/**
	 * Counts of '.', '√' and 'π' seen during one scan of the filter watcher; zeroed in
	 * beforeTextChanged so each edit, including the watcher's own deletions, is counted afresh.
	 */
	int counter_kropek=0;
	int counter_sqrt=0;
	int counter_pi=0;
	
	/**
	 * Parsed inputs: dana holds bok_a, dana1 n, dana2 r_male, dana3 r_duze, dana4 pole, dana5
	 * obwod, dana6 beta and dana7 gamma. Each is filled only when the chosen branch uses that
	 * field.
	 */
	double dana;
	double dana1;
	double dana2;
	double dana3;
	double dana4;
	double dana5;
	double dana6;
	double dana7;
	
	/**
	 * Which popup is in progress: 1 to 6 for show_popup1..6 and 100 for the hint. It must be set
	 * before rozmiar_popupu runs, since that method and rozszerz, zjedz_i_popup and showPopup all
	 * branch on it.
	 */
	int opcja;
	/**
	 * Display size in pixels from ekran; used in the spacer and scroll arithmetic and to place the
	 * hint popup.
	 */
	int measuredWidth = 0;
	int measuredHeight = 0;
    /**
     * On-screen position of the button that opened the popup; it is read again after scrolling, so
     * the popup follows the button's new place.
     */
    Point p;
    /**
     * Top of the button measured from the root view by getRelativeTop; unlike p.y, it does not
     * change when the ScrollView scrolls.
     */
    int y_bezwzgledne;
    int o_ile_mniej_buttonow=-2;
    int offset_drugi=0;
    /**
     * Height handed to rozszerz for the spacer and used in the scroll formula: the chosen popup
     * height for info buttons and 0 for the hint.
     */
    int wysokosc=0;
    
    Button powrot;
	
	CustomKeyboard mCustomKeyboard;
	
	/**
	 * Name of the SharedPreferences file from which onCreate reads the "sharedString" language
	 * code.
	 */
	public static String filename = "MySharedString"; //dodaje odczyt jezyka zmiennych globalnych z resuma
	SharedPreferences someData;
	String dataReturned;
	/**
	 * Popup size in pixels, set per density bucket and option by rozmiar_popupu and scaled by 1.5
	 * on large screens; the hint popup overrides both with MATCH_PARENT.
	 */
	int popupWidth = 0;
	int popupHeight = 0;
	/**
	 * Offset added to the button's screen position when an info popup is shown; both are 0 for the
	 * hint.
	 */
	int OFFSET_X = 0;
	int OFFSET_Y = 0;
	/**
	 * Counts passes through onCreate: 0 on the first pass, 1 on the re-entry made from within the
	 * first pass.
	 */
	int i1 =0;
	
	/**
	 * Builds the screen in two passes. The first pass runs super.onCreate, inflates the layout,
	 * applies the stored language and then calls onCreate again. The second pass inflates the
	 * layout once more, now under the changed configuration, and loads the ad. Listeners set after
	 * the re-entry, in both passes, are therefore attached to the views of the second layout.
	 */
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Only the first pass calls super.onCreate; the re-entry skips it.
		if(i1<1) super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_dwa_de_wielokat);
		// ekran fills gestosc_pix and the display size before anything uses them. It also writes a
		// density line into textView1, which the czyszczenie call right after removes again.
		ekran();

		czyszczenie();
		
    	// Fonts are loaded from assets on every pass. myCustomFont is captured by the calculate
    	// listener, which applies it to the result texts each time, and tnr_font is used for the γ
    	// label.
    	Typeface myCustomFont = Typeface.createFromAsset(getAssets(), "odstemplikBold.ttf"); // dodaje obsluge czcionki
		Typeface tnr_font = Typeface.createFromAsset(getAssets(), "tnr.ttf");

		AdView mAdView=(AdView) findViewById(R.id.adView11);//dodaje obsluge reklamy
		AdRequest adRequest = new AdRequest.Builder().build();
		// The ad is requested only on the second pass, on the layout that stays on screen.
		if(i1>0) mAdView.loadAd(adRequest);

		someData = getSharedPreferences(filename, MODE_PRIVATE); //dodaje odczyt jezyka zmiennych globalnych z resuma
		dataReturned = someData.getString("sharedString", "Couldnt load data");
		Log.d("",dataReturned);
		// The language is applied only when the key exists; otherwise the "Couldnt load data"
		// default is only logged. Locale.setDefault also changes how String.format renders the
		// results below, so the decimal separator follows the loaded language.
		if (someData.contains("sharedString")) zaladuj_jezyk(dataReturned);
		
		oblicz=(Button) findViewById(R.id.button1);//dodaje obsluge przycisku oblicz
		oblicz.setTypeface(myCustomFont);
		
		powrot=(Button) findViewById(R.id.powrot);
		powrot.setTypeface(myCustomFont);
		
        Button naglowek=(Button) findViewById(R.id.naglowek);
        naglowek.setTypeface(myCustomFont);
        

		bok_a=(EditText) findViewById(R.id.editText1);
		n=(EditText) findViewById(R.id.editText2);
		r_male=(EditText) findViewById(R.id.editText3);
		r_duze=(EditText) findViewById(R.id.editText4);
		pole=(EditText) findViewById(R.id.editText5);
		obwod=(EditText) findViewById(R.id.editText6);
		beta=(EditText) findViewById(R.id.editText7);
		gamma=(EditText) findViewById(R.id.editText8);
		bok_a.setTypeface(myCustomFont);
		n.setTypeface(myCustomFont);
		r_male.setTypeface(myCustomFont);
		r_duze.setTypeface(myCustomFont);
	 	pole.setTypeface(myCustomFont);
	 	obwod.setTypeface(myCustomFont);
	 	beta.setTypeface(myCustomFont);
	 	gamma.setTypeface(myCustomFont);
        
        TextView n1=(TextView) findViewById(R.id.textView1b);
        TextView n2=(TextView) findViewById(R.id.textView2b);
        TextView n3=(TextView) findViewById(R.id.textView3b);
        TextView n4=(TextView) findViewById(R.id.textView4b);
        TextView n5=(TextView) findViewById(R.id.textView5b);
        TextView n6=(TextView) findViewById(R.id.textView6b);
        TextView n7=(TextView) findViewById(R.id.textView7b);
        TextView n8=(TextView) findViewById(R.id.textView8b);
        TextView n9=(TextView) findViewById(R.id.textView123);
        TextView n10=(TextView) findViewById(R.id.textView124);
        TextView n11=(TextView) findViewById(R.id.textView125);
        TextView n12=(TextView) findViewById(R.id.textView126);
        TextView n13=(TextView) findViewById(R.id.textView127);
        TextView n14=(TextView) findViewById(R.id.textView128);
        TextView n15=(TextView) findViewById(R.id.textView129);
        TextView n16=(TextView) findViewById(R.id.textView130);
        TextView n17=(TextView) findViewById(R.id.textView121a);
        
        n17.setTypeface(myCustomFont);
        
        n1.setTypeface(myCustomFont);
        n2.setTypeface(myCustomFont);
        n3.setTypeface(myCustomFont);
        n4.setTypeface(myCustomFont);
        n5.setTypeface(myCustomFont);
        n6.setTypeface(myCustomFont);
        n7.setTypeface(tnr_font);
        n8.setTypeface(tnr_font);
        
        n9.setTypeface(myCustomFont);
        n10.setTypeface(myCustomFont);
        n11.setTypeface(myCustomFont);
        n12.setTypeface(myCustomFont);
        n13.setTypeface(myCustomFont);
        n14.setTypeface(myCustomFont);
        n15.setTypeface(myCustomFont);
        n16.setTypeface(myCustomFont);
        
        TextView n140=(TextView) findViewById(R.id.textView140);
        TextView n141=(TextView) findViewById(R.id.textView141);
        n140.setTypeface(myCustomFont);
        n141.setTypeface(myCustomFont);
        
		final Button btn_show1=(Button) findViewById(R.id.show_popup1);
		final Button btn_show2=(Button) findViewById(R.id.show_popup2);
		final Button btn_show3=(Button) findViewById(R.id.show_popup3);
		final Button btn_show4=(Button) findViewById(R.id.show_popup4);
		final Button btn_show5=(Button) findViewById(R.id.show_popup5);
		final Button btn_show6=(Button) findViewById(R.id.show_popup6);
		
		// All eight inputs are registered with the custom keyboard; the focus listeners below open
		// it when one of them gains focus.
		mCustomKeyboard= new CustomKeyboard(this, R.id.keyboardview, R.xml.hexkbd);
		mCustomKeyboard.registerEditText(R.id.editText1);
		mCustomKeyboard.registerEditText(R.id.editText2);
		mCustomKeyboard.registerEditText(R.id.editText3);
		mCustomKeyboard.registerEditText(R.id.editText4);
		mCustomKeyboard.registerEditText(R.id.editText5);
		mCustomKeyboard.registerEditText(R.id.editText6);
		mCustomKeyboard.registerEditText(R.id.editText7);
		mCustomKeyboard.registerEditText(R.id.editText8);
		
		// Attaches the input filter to each field. On the first pass these watchers go to the
		// first inflated layout, and the second pass attaches them again to the fields that stay
		// on screen.
		usuwanie_kropek(bok_a);
		usuwanie_kropek(n);
		usuwanie_kropek(r_male);
		usuwanie_kropek(r_duze);
		usuwanie_kropek(pole);
		usuwanie_kropek(obwod);
		usuwanie_kropek(beta);
		usuwanie_kropek(gamma);
		
		// Re-enters onCreate once with i1 at 1. When it returns, the rest of this first pass runs
		// on the views the second pass inflated.
		if(i1<1){
			++i1;
			onCreate(null);
		}
		
		Button wiki=(Button) findViewById(R.id.wiki);
		wiki.setOnClickListener( new OnClickListener() {
            @Override
            public void onClick(View arg0) {
            	String url = getString(R.string.wiki_2D_wielokatyforemne);
            	Intent i = new Intent(Intent.ACTION_VIEW);
            	i.setData(Uri.parse(url));
            	startActivity(i);
            }
		});
		
		// The application context is cast to ZmienneGlobalne, which this screen uses to hold
		// results and a navigation value. The result values are set to empty here, before any
		// calculation runs.
		final ZmienneGlobalne ZG=(ZmienneGlobalne)getApplicationContext();
    	ZG.setPole("");
    	ZG.setR("");
    	ZG.setObwod("");
    	ZG.setn("");
    	ZG.setbok_a("");
    	
		// powrot is visible only when the navigation value is non-zero; its listener below acts
		// only on values 1 to 4.
		if(ZG.getGlobalVarValue()!=0){
		Log.d("asd","ddaas");
		powrot.setVisibility(View.VISIBLE);
		}else{
			powrot.setVisibility(View.INVISIBLE);
		}
		
		// Hides the custom keyboard. For navigation values 1, 2, 3 and 4 it starts the matching
		// screen, finishes this one and resets the value to 0, which hides powrot on the next
		// onCreate; any other value does nothing.
		OnClickListener l1 = new OnClickListener() {
     		@Override
     		public void onClick(View v) {
     			final int do_aktywnosci = ZG.getGlobalVarValue();
     			if (mCustomKeyboard.isCustomKeyboardVisible()) mCustomKeyboard.hideCustomKeyboard();
     			if(do_aktywnosci==1){
     				Context context1 = getApplicationContext();
     				Intent intent = new Intent(context1, Trzy_de_ostroslup_pra.class);
     				startActivity(intent);
     				finish();
     				ZG.setGlobalVarValue(0);
     				powrot.setVisibility(View.INVISIBLE);
     			}
     			if(do_aktywnosci==4){
     				Context context1 = getApplicationContext();
     				Intent intent = new Intent(context1, Trzy_de_ostroslup_pro.class);
     				startActivity(intent);
     				finish();
     				ZG.setGlobalVarValue(0);
     				powrot.setVisibility(View.INVISIBLE);
     			}
     			if(do_aktywnosci==2){
     				Context context1 = getApplicationContext();
     				Intent intent = new Intent(context1, Trzy_de_graniastoslup_pro.class);
     				startActivity(intent);
     				finish();
     				ZG.setGlobalVarValue(0);
     				powrot.setVisibility(View.INVISIBLE);
     			}
     			if(do_aktywnosci==3){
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
		
		Button show_hint=(Button) findViewById(R.id.show_hint);
		
		btn_show1.setTypeface(myCustomFont);
		btn_show2.setTypeface(myCustomFont);
		btn_show3.setTypeface(myCustomFont);
		btn_show4.setTypeface(myCustomFont);
		btn_show5.setTypeface(myCustomFont);
		btn_show6.setTypeface(myCustomFont);
		
		// Each info button runs the same sequence: set opcja, let rozmiar_popupu fill the size for
		// it, hand the height to the spacer through wysokosc, then start the task that grows the
		// spacer, scrolls and opens the popup. Setting opcja after rozmiar_popupu would size the
		// popup for the previous option.
		btn_show1.setOnClickListener( new OnClickListener() {
            @Override
            public void onClick(View arg0) {
            	opcja=1;
            	rozmiar_popupu();
            	wysokosc=popupHeight;
            	new OsobnyWatek().execute(); 	
            }
		});
		btn_show2.setOnClickListener( new OnClickListener() {
            @Override
            public void onClick(View arg0) {
            	opcja=2;
            	rozmiar_popupu();
            	wysokosc=popupHeight;
            	new OsobnyWatek().execute();
            }
		});
		btn_show3.setOnClickListener( new OnClickListener() {
            @Override
            public void onClick(View arg0) {
            	opcja=3;
            	rozmiar_popupu();
            	wysokosc=popupHeight;
            	new OsobnyWatek().execute();
            }
		});
		btn_show4.setOnClickListener( new OnClickListener() {
            @Override
            public void onClick(View arg0) {
            	opcja=4;
            	rozmiar_popupu();
            	wysokosc=popupHeight;
            	new OsobnyWatek().execute();
            }
		});
		btn_show5.setOnClickListener( new OnClickListener() {
            @Override
            public void onClick(View arg0) {
            	opcja=5;
            	rozmiar_popupu();
            	wysokosc=popupHeight;
            	new OsobnyWatek().execute();
            }
		});
		btn_show6.setOnClickListener( new OnClickListener() {
            @Override
            public void onClick(View arg0) {
            	opcja=6;
            	rozmiar_popupu();
            	wysokosc=popupHeight;
            	new OsobnyWatek().execute();
            }
		});
		
		// The hint uses opcja 100 and wysokosc 0, so rozszerz and zjedz_i_popup leave the spacer
		// and scroll position alone. The keyboard is hidden before the full-screen hint opens.
		show_hint.setOnClickListener( new OnClickListener() {
            @Override
            public void onClick(View arg0) {
            	if(mCustomKeyboard.isCustomKeyboardVisible()) mCustomKeyboard.hideCustomKeyboard();
            	opcja=100;
            	rozmiar_popupu();
            	wysokosc=0;
            	new OsobnyWatek().execute();
            }
		});
		
		// Every input's focus listener first calls czyszczenie_edit_textow, on gain and on loss
		// alike, so after a calculation the first focus change empties all fields; the keyboard
		// opens only on gain.
		bok_a.setOnFocusChangeListener(new OnFocusChangeListener() {
	            public void onFocusChange(View v, boolean hasFocus) {
	            	czyszczenie_edit_textow();
					if (hasFocus) {
						Log.d("","bok_a");
						mCustomKeyboard.showCustomKeyboard(v);
					}
	            }
	        });
		
		n.setOnFocusChangeListener(new OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
            	czyszczenie_edit_textow();
				if (hasFocus) {
					Log.d("","n");
					mCustomKeyboard.showCustomKeyboard(v);
				}
            }
        });
		
		r_male.setOnFocusChangeListener(new OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
            	czyszczenie_edit_textow();
				if (hasFocus) {
					Log.d("","r_male");
					mCustomKeyboard.showCustomKeyboard(v);
				}
            }
        });
		r_duze.setOnFocusChangeListener(new OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
            	czyszczenie_edit_textow();
				if (hasFocus) {
					Log.d("","r_duze");
					mCustomKeyboard.showCustomKeyboard(v);
				}
            }
        });
		pole.setOnFocusChangeListener(new OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
            	czyszczenie_edit_textow();
				if (hasFocus) {
					Log.d("","pole");
					mCustomKeyboard.showCustomKeyboard(v);
				}
            }
        });
		obwod.setOnFocusChangeListener(new OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
            	czyszczenie_edit_textow();
				if (hasFocus) {
					Log.d("","obwod");
					mCustomKeyboard.showCustomKeyboard(v);
				}
            }
        });
		beta.setOnFocusChangeListener(new OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
            	czyszczenie_edit_textow();
				if (hasFocus) {
					Log.d("","beta");
					mCustomKeyboard.showCustomKeyboard(v);
				}
            }
        });
		gamma.setOnFocusChangeListener(new OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
            	czyszczenie_edit_textow();
            	if (hasFocus) {
					Log.d("","gamma");
					mCustomKeyboard.showCustomKeyboard(v);
				}
            }
        });

		 OnClickListener l = new OnClickListener() {
		public void onClick(View v) {
		     		// Set before any branch runs and cleared again only in the two failure paths
		     		// that also call czyszczenie. Any matched formula therefore leaves it true,
		     		// and the next focus change clears the inputs.
		     		cos_obliczono=true;
		     		if (mCustomKeyboard.isCustomKeyboardVisible())	mCustomKeyboard.hideCustomKeyboard();
		     		
		     		// A lone "√" in any field blocks the calculation.
		     		sqrt_in_et=samotny_pierwiastek();
		     		// This check comes before any parsing, because parse_pi_or_sqrt would hand an
		     		// empty string to Double.parseDouble for a bare root.
		     		if(sqrt_in_et==false){
		     		if(bok_a.getText().length()!=0){
						flaga1=1;
					} else {
						flaga1=0;
					}
					
					if(n.getText().length()!=0){
						flaga2=1;
					} else {
						flaga2=0;
					}
					
					if(r_male.getText().length()!=0){
						flaga3=1;
					} else {
						flaga3=0;
					}
					
					if(r_duze.getText().length()!=0){
						flaga4=1;
					} else {
						flaga4=0;
					}
					
					if(pole.getText().length()!=0){
						flaga5=1;
					} else {
						flaga5=0;
					}
					
					if(obwod.getText().length()!=0){
						flaga6=1;
					} else {
						flaga6=0;
					}
					
					if(beta.getText().length()!=0){
						flaga7=1;
					} else {
						flaga7=0;
					}
					
					if(gamma.getText().length()!=0){
						flaga8=1;
					} else {
						flaga8=0;
					}
					
					// Branches are tried in order and the first match wins. Each one demands an
					// exact count of filled fields plus the particular fields it needs, so an
					// extra filled field makes a branch fail. This one takes bok_a and n and
					// produces S, R, r and L.
					if((flaga1+flaga2+flaga3+flaga4+flaga5+flaga6+flaga7+flaga8)==2 && bok_a.getText().length()!=0 && n.getText().length()!=0){			
						czyszczenie();
						w_pole=(TextView) findViewById(R.id.textView1);//dodaje obsluge tekstu pole 
						w_pole.setTypeface(myCustomFont);
						w_r_duze=(TextView) findViewById(R.id.textView2);//dodaje obsluge tekstu wyswietlanego R
						w_r_duze.setTypeface(myCustomFont);
						w_r_male=(TextView) findViewById(R.id.textView3);//dodaje obsluge tekstu wyswietlanego r
						w_r_male.setTypeface(myCustomFont);
						w_obwod=(TextView) findViewById(R.id.textView4);
						w_obwod.setTypeface(myCustomFont);
		     			dana=parse_pi_or_sqrt(bok_a);
		     			dana1=parse_pi_or_sqrt(n);
		     			
		     			// The angle π/n in radians is shared by the formulas below. Example: a=2
		     			// and n=6 give kat≈0.5236, S=0.25·4·6·cot(kat)=10.39, R=1/sin(kat)=2.00,
		     			// r=1/tan(kat)=1.73 and L=12.00.
		     			double kat=Math.PI/dana1;
		     			double a = 0.25*dana*dana*dana1*((1/Math.tan(kat)));
		     			String wyn1 = String.format("%.2f",a);
		     			w_pole.setText ("S=" + wyn1);
		     			ZG.setPole(wyn1);
		     			
		     			double b = 0.5*dana/Math.sin(kat);
		     			String wyn2 = String.format("%.2f",b);
		     			w_r_duze.setText("R=" + wyn2);
		     			ZG.setR(wyn2);
		     			
		     			// r is shown but, unlike S, R and L, it is not written to the application
		     			// object.
		     			double c = 0.5*dana/Math.tan(kat);
		     			String wyn3 = String.format("%.2f",c);
		     			w_r_male.setText("r=" + wyn3);
		     			
		     			double d = dana*dana1;
		     			String wyn4 = String.format("%.2f",d);
		     			w_obwod.setText("L=" +  wyn4);
		     			ZG.setObwod(wyn4);
		     			
		     			// Formula images iv1 to iv4 pair with the four result texts, and the three
		     			// kreska images are set too; czyszczenie clears all seven images.
		     			ImageView iv1=(ImageView) findViewById(R.id.iv1);
            			iv1.setImageResource(R.drawable.wzory_wielokat_s_anctg);
            			ImageView iv2=(ImageView) findViewById(R.id.iv2);
            			iv2.setImageResource(R.drawable.wzory_wielokat_rd);
            			ImageView iv3=(ImageView) findViewById(R.id.iv3);
            			iv3.setImageResource(R.drawable.wzory_wielokat_rm_a);
            			ImageView iv4=(ImageView) findViewById(R.id.iv4);
            			iv4.setImageResource(R.drawable.wzory_wielokat_l_an);
            			ImageView kreska1=(ImageView) findViewById(R.id.kreska1);
            			kreska1.setImageResource(R.drawable.kreska);
            			ImageView kreska2=(ImageView) findViewById(R.id.kreska2);
            			kreska2.setImageResource(R.drawable.kreska);
            			ImageView kreska3=(ImageView) findViewById(R.id.kreska3);
            			kreska3.setImageResource(R.drawable.kreska);
            			
            			// Stores the results again along with the raw typed bok_a and n strings,
            			// so an input like "2√3" is passed on unparsed.
            			ZG.setPole(wyn1);
            			ZG.setObwod(wyn4);
            			ZG.setR(wyn2);
            			ZG.setbok_a(bok_a.getText().toString());
            			ZG.setn(n.getText().toString());
							} else {
		     					
	           	// a, n and r are filled: S = n·a·r/2. For example, n=4, a=2 and r=1 give 4.00.
	           	if((flaga1+flaga2+flaga3+flaga4+flaga5+flaga6+flaga7+flaga8)==3 && bok_a.getText().length()!=0 && n.getText().length()!=0 && r_male.getText().length()!=0){	
	           	czyszczenie(); //S=n*(a*r)/2
	           		w_pole=(TextView) findViewById(R.id.textView1);//dodaje obsluge tekstu pole
	        		w_pole.setTypeface(myCustomFont);
	         		dana=parse_pi_or_sqrt(bok_a);
	     			dana1=parse_pi_or_sqrt(n);
	     			dana2=parse_pi_or_sqrt(r_male);
	         		
					double a = 0.5*dana1*dana*dana2;
					String wyn1 = String.format("%.2f",a);
					 w_pole.setText("S=" + wyn1);
						ZG.setPole(wyn1);
           		ImageView iv1=(ImageView) findViewById(R.id.iv1);
        		iv1.setImageResource(R.drawable.wzory_wielokat_s_anr);

           } else {
           // Only γ is filled: n = 360/(180−γ). γ=120 gives 6.00. The division is in double, so
           // γ=180 yields Infinity and the text reads "n=Infinity".
           if((flaga1+flaga2+flaga3+flaga4+flaga5+flaga6+flaga7+flaga8)==1 && gamma.getText().length()!=0){		
        	   	czyszczenie();
            		w_n=(TextView) findViewById(R.id.textView1);
            		w_n.setTypeface(myCustomFont);	
            		dana7=parse_pi_or_sqrt(gamma);
            		
            		double a = (360/(180-dana7)); //n=360/(180-gamma)
            		String wyn1 = String.format("%.2f",a);
            		  w_n.setText ("n=" + wyn1);
            		  ZG.setn(wyn1);
            		  ImageView iv1=(ImageView) findViewById(R.id.iv1);
                	  iv1.setImageResource(R.drawable.wzory_wielokat_n_gamma);
            	} else {
           	// n and r are filled: S = n·r²·tan(π/n) and a = 2r·tan(π/n). n=4 and r=1 give S=4.00
           	// and a=2.00.
           	if((flaga1+flaga2+flaga3+flaga4+flaga5+flaga6+flaga7+flaga8)==2 && n.getText().length()!=0 && r_male.getText().length()!=0){
           		czyszczenie(); //a=2*tg(pi/n)*r_male, S=n*r_male^2*tg(pi/n)
           		w_pole=(TextView) findViewById(R.id.textView1);//dodaje obsluge tekstu pole
	        	w_bok_a=(TextView) findViewById(R.id.textView2);//dodaje obsluge tekstu bok a
	        	w_pole.setTypeface(myCustomFont);
	    		w_bok_a.setTypeface(myCustomFont);
	         		dana1=parse_pi_or_sqrt(n);
	     			dana2=parse_pi_or_sqrt(r_male);
		         		
		         	double kat=(Math.PI/dana1);
		         	double a = dana1*dana2*dana2*Math.tan(kat);
	     			String wyn1 = String.format("%.2f",a);
	     			 w_pole.setText ("S=" + wyn1);
							ZG.setPole(wyn1);
							
					double b = 2*dana2*Math.tan(kat);
	     			String wyn2 = String.format("%.2f",b);
					 w_bok_a.setText ("a=" + wyn2);
							ZG.setbok_a(wyn2);
					
        		 ImageView iv1=(ImageView) findViewById(R.id.iv1);
        		 iv1.setImageResource(R.drawable.wzory_wielokat_s_nr);
        		 ImageView iv2=(ImageView) findViewById(R.id.iv2);
      			 iv2.setImageResource(R.drawable.wzory_wielokat_a_rm);
      			 ImageView kreska1=(ImageView) findViewById(R.id.kreska1);
      			 kreska1.setImageResource(R.drawable.kreska);
							
           } else {
        	// n and R are filled: S = n·R²·sin(π/n)·cos(π/n) and a = 2R·sin(π/n). n=6 and R=2 give
        	// S=10.39 and a=2.00.
        	if((flaga1+flaga2+flaga3+flaga4+flaga5+flaga6+flaga7+flaga8)==2 && n.getText().length()!=0 && r_duze.getText().length()!=0){
            	czyszczenie();//S=n*R^2*sin(pi/n)*cos(pi/n)
            	w_pole=(TextView) findViewById(R.id.textView1);//dodaje obsluge tekstu pole
            	w_bok_a=(TextView) findViewById(R.id.textView2);//dodaje obsluge tekstu bok a
            	w_pole.setTypeface(myCustomFont);
          		w_bok_a.setTypeface(myCustomFont);
         		dana1=parse_pi_or_sqrt(n);
     			dana3=parse_pi_or_sqrt(r_duze);
     			
				double kat=Math.PI/dana1;
         		double a = dana1*dana3*dana3*Math.sin(kat)*Math.cos(kat);
            	String wyn1 = String.format("%.2f",a);
            	w_pole.setText ("S=" + wyn1);
        		ZG.setPole(wyn1);
        		
        		double b = 2*dana3*Math.sin(kat);
        		String wyn2 = String.format("%.2f",b);
         		w_bok_a.setText ("a=" + wyn2);
         		ZG.setbok_a(wyn2);

         		 ImageView iv1=(ImageView) findViewById(R.id.iv1);
            	 iv1.setImageResource(R.drawable.wzory_wielokat_s_nrd);
            	 ImageView iv2=(ImageView) findViewById(R.id.iv2);
            	 iv2.setImageResource(R.drawable.wzory_wielokat_a_rd);
            	 ImageView kreska1=(ImageView) findViewById(R.id.kreska1);
     			 kreska1.setImageResource(R.drawable.kreska);
        		
            } else {
             // r and R are filled: a = 2√(R²−r²). R=5 and r=4 give 6.00. When r exceeds R,
             // Math.sqrt of the negative value gives NaN and the text reads "a=NaN".
             if((flaga1+flaga2+flaga3+flaga4+flaga5+flaga6+flaga7+flaga8)==2 && r_male.getText().length()!=0 && r_duze.getText().length()!=0){
         		czyszczenie();//a=2√(R^2-r^2)
         		w_bok_a=(TextView) findViewById(R.id.textView1);
         		w_bok_a.setTypeface(myCustomFont);
         		dana2=parse_pi_or_sqrt(r_male);
     			dana3=parse_pi_or_sqrt(r_duze);
     			double a = 2 * Math.sqrt((dana3*dana3)-(dana2*dana2));
     			String wyn1 = String.format("%.2f",a);
         		w_bok_a.setText ("a=" + wyn1);
         		ZG.setbok_a(wyn1);
         		
         		ImageView iv1=(ImageView) findViewById(R.id.iv1);
        		iv1.setImageResource(R.drawable.wzory_wielokat_a_rr);
         		
        } else {
         // n, r and S are filled: a = 2S/(r·n). S=4, r=1 and n=4 give 2.00.
         if((flaga1+flaga2+flaga3+flaga4+flaga5+flaga6+flaga7+flaga8)==3 && n.getText().length()!=0 && r_male.getText().length()!=0 && pole.getText().length()!=0){
         		czyszczenie(); //a=2s/(r*n)
         		w_bok_a=(TextView) findViewById(R.id.textView1);//dodaje obsluge tekstu bok a
         		w_bok_a.setTypeface(myCustomFont);
         		dana1=parse_pi_or_sqrt(n);
     			dana2=parse_pi_or_sqrt(r_male);
     			dana4=parse_pi_or_sqrt(pole);
     			
     			double a = 2*dana4/(dana2*dana1);
     			String wyn1 = String.format("%.2f",a);
         		w_bok_a.setText ("a=" + wyn1);
         		ZG.setbok_a(wyn1);
         		
         		ImageView iv1=(ImageView) findViewById(R.id.iv1);
        		iv1.setImageResource(R.drawable.wzory_wielokat_a_snr);
        		
        } else {
         // a, r and S are filled: n = 2S/(a·r). S=4, a=2 and r=1 give 4.00. The result is not
         // rounded to a whole count.
         if((flaga1+flaga2+flaga3+flaga4+flaga5+flaga6+flaga7+flaga8)==3 && bok_a.getText().length()!=0 && r_male.getText().length()!=0 && pole.getText().length()!=0){
         		czyszczenie(); //n=2s/(a*r)
         		w_n=(TextView) findViewById(R.id.textView1);
         		w_n.setTypeface(myCustomFont);
         		dana=parse_pi_or_sqrt(bok_a);
     			dana2=parse_pi_or_sqrt(r_male);
     			dana4=parse_pi_or_sqrt(pole);
     			double a = 2*dana4/(dana2*dana);
     			String wyn1 = String.format("%.2f",a);
         		w_n.setText ("n=" + wyn1);
         		ZG.setn(wyn1);
         		
         		ImageView iv1=(ImageView) findViewById(R.id.iv1);
        		iv1.setImageResource(R.drawable.wzory_wielokat_n_sar);
        		
        } else {
         // a, n and S are filled: r = 2S/(n·a). The result is shown only and is not stored in the
         // application object.
         if((flaga1+flaga2+flaga3+flaga4+flaga5+flaga6+flaga7+flaga8)==3 && bok_a.getText().length()!=0 && n.getText().length()!=0 && pole.getText().length()!=0){
         		czyszczenie(); //r_male=2s/(n*a)
         		w_r_male=(TextView) findViewById(R.id.textView1);
         		w_r_male.setTypeface(myCustomFont);
         		dana=parse_pi_or_sqrt(bok_a);
     			dana1=parse_pi_or_sqrt(n);
     			dana4=parse_pi_or_sqrt(pole);
     			
     			double a = 2*dana4/(dana1*dana);
     			String wyn1 = String.format("%.2f",a);
     			w_r_male.setText ("r=" + wyn1);
         		
         		ImageView iv1=(ImageView) findViewById(R.id.iv1);
        		iv1.setImageResource(R.drawable.wzory_wielokat_rm_s);
        		
        } else {
        	 // r and S are filled: L = 2S/r. S=4 and r=1 give 8.00.
        	 if((flaga1+flaga2+flaga3+flaga4+flaga5+flaga6+flaga7+flaga8)==2 && r_male.getText().length()!=0 && pole.getText().length()!=0){
             		czyszczenie();//L=2*s/r_male
             		w_obwod=(TextView) findViewById(R.id.textView1);
             		w_obwod.setTypeface(myCustomFont);
         			dana2=parse_pi_or_sqrt(r_male);
         			dana4=parse_pi_or_sqrt(pole);
         			
         			double a = 2*dana4/dana2;
         			String wyn1 = String.format("%.2f",a);
         			w_obwod.setText ("L=" +  wyn1);
         			ZG.setObwod(wyn1);
         			
         			  ImageView iv1=(ImageView) findViewById(R.id.iv1);
                	  iv1.setImageResource(R.drawable.wzory_wielokat_l_sr);
                	  
         			
             } else {
        	 // r and L are filled: S = L·r/2. L=8 and r=1 give 4.00.
        	 if((flaga1+flaga2+flaga3+flaga4+flaga5+flaga6+flaga7+flaga8)==2 && r_male.getText().length()!=0 && obwod.getText().length()!=0){
         		czyszczenie(); //s=(0,5*L*r)
         		w_pole=(TextView) findViewById(R.id.textView1);
         		w_pole.setTypeface(myCustomFont);
         		dana2=parse_pi_or_sqrt(r_male);
     			dana5=parse_pi_or_sqrt(obwod);
     			
     			double a = 0.5*dana5*dana2;
     			String wyn1 = String.format("%.2f",a);
     			w_pole.setText ("S=" +  wyn1);
     			ZG.setPole(wyn1);
     			
     			ImageView iv1=(ImageView) findViewById(R.id.iv1);
        		iv1.setImageResource(R.drawable.wzory_wielokat_s_lr);

             } else {
            	 if((flaga1+flaga2+flaga3+flaga4+flaga5+flaga6+flaga7+flaga8)==2 && pole.getText().length()!=0 && r_male.getText().length()!=0){ //L=2*s/r_male
                    czyszczenie();
                	w_obwod=(TextView) findViewById(R.id.textView1);
                	w_obwod.setTypeface(myCustomFont);
	            	dana2=parse_pi_or_sqrt(r_male);
	            	dana4=parse_pi_or_sqrt(pole);
	            		
	            	double a = 2*dana4/dana2; 
	            	String wyn1 = String.format("%.2f",a);
	            	w_obwod.setText ("L=" +  wyn1) ;
	            	ZG.setObwod(wyn1);
	            	
	            	ImageView iv1=(ImageView) findViewById(R.id.iv1);
              	  	iv1.setImageResource(R.drawable.wzory_wielokat_l_sr);
                  } else {
                  	 // n and L are filled: a = L/n. L=12 and n=6 give 2.00.
                  	 if((flaga1+flaga2+flaga3+flaga4+flaga5+flaga6+flaga7+flaga8)==2 && n.getText().length()!=0 && obwod.getText().length()!=0){
                  		czyszczenie(); //a=L/n
                   		w_bok_a=(TextView) findViewById(R.id.textView1);
                   		w_bok_a.setTypeface(myCustomFont);
        	         	dana1=parse_pi_or_sqrt(n);
        		     	dana5=parse_pi_or_sqrt(obwod);
        		     	
        		     	double a = dana5/dana1;
        				String wyn1 = String.format("%.2f",a);
        		     	w_bok_a.setText ("a=" + wyn1);
        		     	ZG.setbok_a(wyn1);
        		     	
        		     	ImageView iv1=(ImageView) findViewById(R.id.iv1);
                  	  	iv1.setImageResource(R.drawable.wzory_wielokat_a_ln);
                  } else {
                	  if((flaga1+flaga2+flaga3+flaga4+flaga5+flaga6+flaga7+flaga8)==2 && r_male.getText().length()!=0 && obwod.getText().length()!=0){
                    	  czyszczenie(); //s=0.5*L*r_male
                    	  w_pole=(TextView) findViewById(R.id.textView1);
                    	  w_pole.setTypeface(myCustomFont);
	        	          dana2=parse_pi_or_sqrt(r_male);
	        		      dana5=parse_pi_or_sqrt(obwod);
	        		     
	        		      double a = 0.5*dana5*dana2;
	        		      String wyn1 = String.format("%.2f",a);
	        		      w_pole.setText ("S=" +  wyn1);
	        		      ZG.setPole(wyn1);
	        		      
	        		      ImageView iv1=(ImageView) findViewById(R.id.iv1);
	               	  	  iv1.setImageResource(R.drawable.wzory_wielokat_s_lr);
                  } else {
                	  // a and L are filled: n = L/a. The result is not rounded to a whole count.
                	  if((flaga1+flaga2+flaga3+flaga4+flaga5+flaga6+flaga7+flaga8)==2 && bok_a.getText().length()!=0 && obwod.getText().length()!=0){
                   	  czyszczenie();//n=L/a
                   	  w_n=(TextView) findViewById(R.id.textView1);
                   	  w_n.setTypeface(myCustomFont);
	        	      dana=parse_pi_or_sqrt(bok_a);
	        		  dana5=parse_pi_or_sqrt(obwod);
	        		  
	        		  double a = dana5/dana;
	        		  String wyn1 = String.format("%.2f",a);
	        		  w_n.setText ("n=" +  wyn1);
	        		  ZG.setn(wyn1);
	        		  
	        		  ImageView iv1=(ImageView) findViewById(R.id.iv1);
	               	  iv1.setImageResource(R.drawable.wzory_wielokat_n_la);
                  } else {
                	  // Only β is filled: n = 360/β. β=60 gives 6.00, and β=0 gives Infinity.
                	  if((flaga1+flaga2+flaga3+flaga4+flaga5+flaga6+flaga7+flaga8)==1 && beta.getText().length()!=0){ // n=360/beta
                   	 	czyszczenie();
                   	 	w_n=(TextView) findViewById(R.id.textView1);
                   	 	w_n.setTypeface(myCustomFont);	
                   	 	dana6=parse_pi_or_sqrt(beta);
                   	 	
                   	 	double a = 360/dana6;
                   	 	String wyn1 = String.format("%.2f",a);
                   	 	w_n.setText ("n=" + wyn1);
	                  	ZG.setn(wyn1);
	                  	
	                  	ImageView iv1=(ImageView) findViewById(R.id.iv1);
	                  	  iv1.setImageResource(R.drawable.wzory_wielokat_n_beta);	
                  } else {
                	  // Only n is filled: γ = 180(n−2)/n and β = 360/n, in degrees. n=5 gives
                	  // γ=108.00 and β=72.00. Neither angle is written to the application object.
                	  if((flaga1+flaga2+flaga3+flaga4+flaga5+flaga6+flaga7+flaga8)==1 && n.getText().length()!=0){//gamma i beta
                	   		czyszczenie();
                	   		w_gamma=(TextView) findViewById(R.id.textView1);
                	   		w_beta=(TextView) findViewById(R.id.textView2);
                	   		w_gamma.setTypeface(tnr_font);
                	   		w_beta.setTypeface(myCustomFont);
                	   		dana1=parse_pi_or_sqrt(n);
                	   		
                	   		// n below 3 shows toast2. The result area stays as czyszczenie left
                	   		// it, and cos_obliczono stays true.
                	   		if(dana1>=3){
                	   			double a = 180*(dana1-2)/dana1;
                	   			String wyn1 = String.format("%.2f",a);	
	                	   		w_gamma.setText ("γ=" + wyn1+"º ");

	                	   		double b = (360)/dana1;
	                	   		String wyn2 = String.format("%.2f",b);
	                	   		w_beta.setText ("ß=" +  wyn2 +"º ");      	    
		             	    
		                	   	ImageView iv1=(ImageView) findViewById(R.id.iv1);
		              	  	  	iv1.setImageResource(R.drawable.wzory_wielokat_gamma);
		              	  	ImageView iv2=(ImageView) findViewById(R.id.iv2);
		              	  	  	iv2.setImageResource(R.drawable.wzory_wielokat_beta);
		              	  	ImageView kreska1=(ImageView) findViewById(R.id.kreska1);
     			 			 	kreska1.setImageResource(R.drawable.kreska);
	             	   
                	   		} else {
                	   			showToast2();
                	   		}
                  } else {
                	  // No branch matched, so toast1 is shown and the outputs are cleared.
                	  // cos_obliczono goes back to false, so the typed inputs survive the next
                	  // focus change.
                	  showToast ();
                	  czyszczenie();
                	  cos_obliczono=false;
                  }
                  }
                  }
                  }
                  }
                  }
                  }
                  }
                  }
                  }
                  }
                  }
                  }
                  }
                  }
                  }
                  }
             	} else {
            		// A lone √ skips all branches and gets toast2.
            		showToast2();
            		czyszczenie();
            		cos_obliczono=false;
            	}
		 	}
		 };
		 oblicz.setOnClickListener(l);
		
	}
	/**
	 * Empties the four result texts and removes the images from the seven formula and kreska
	 * ImageViews. It leaves the inputs alone; czyszczenie_edit_textow handles those.
	 */
	private void czyszczenie(){
		TextView clear1 = (TextView) findViewById(R.id.textView1);
		TextView clear2 = (TextView) findViewById(R.id.textView2);
		TextView clear3 = (TextView) findViewById(R.id.textView3);
		TextView clear4 = (TextView) findViewById(R.id.textView4);
		
		ImageView iv1=(ImageView) findViewById(R.id.iv1);
		ImageView iv2=(ImageView) findViewById(R.id.iv2);
		ImageView iv3=(ImageView) findViewById(R.id.iv3);
		ImageView iv4=(ImageView) findViewById(R.id.iv4);
		ImageView kreska1=(ImageView) findViewById(R.id.kreska1);
		ImageView kreska2=(ImageView) findViewById(R.id.kreska2);
		ImageView kreska3=(ImageView) findViewById(R.id.kreska3);
		
		
    	// Resource id 0 makes setImageResource show no image.
    	iv1.setImageResource(0);
    	iv2.setImageResource(0);
    	iv3.setImageResource(0);
    	iv4.setImageResource(0);
    	kreska1.setImageResource(0);
    	kreska2.setImageResource(0);
    	kreska3.setImageResource(0);
	
		clear1.setText(null);
		clear2.setText(null);
		clear3.setText(null);
		clear4.setText(null);
	}
	/**
	 * Runs on every focus change but acts only once after a calculation, since it resets
	 * cos_obliczono itself. Setting the texts also passes through the input watchers.
	 */
	private void czyszczenie_edit_textow(){
		if(cos_obliczono){
   		bok_a.setText(""); n.setText(""); 	r_male.setText("");
   		r_duze.setText(""); pole.setText(""); 	obwod.setText(""); 
   		beta.setText(""); gamma.setText(""); cos_obliczono=false;}
	}
	/**
	 * True when any input holds exactly "√". A root after digits, such as "2√", is allowed
	 * through, and parse_pi_or_sqrt reads it as 2.
	 */
	private boolean samotny_pierwiastek(){
		EditText[] pola = {bok_a, n, r_male, r_duze, pole, obwod, beta, gamma};
		for(EditText e : pola){
			if(e.getText().toString().equals("√")) return true;
		}
		return false;
	}
	/**
	 * Splits the popup work over two main-thread steps. onPreExecute sizes the spacer, the
	 * background step only sleeps, and onPostExecute, delivered later as a separate main-thread
	 * message, scrolls and opens the popup.
	 */
	private class OsobnyWatek extends AsyncTask<Void, Void, Void> 
	{
		@Override
		protected void onPreExecute() 
		{
			// Runs on the main thread before the background step, using the wysokosc the click
			// handler has just set.
			rozszerz(wysokosc);
		}
		@Override
		protected Void doInBackground(Void... params) 
		{
			Log.d("Wisze", "Soreczka, taki mam klimat");
			// Nothing is computed in the background; the task returns null after a 1 ms sleep, and
			// an interruption is only printed.
			try {Thread.sleep(1);} // czeka 1 ms
			catch (InterruptedException e) 
			{
				e.printStackTrace();
			}
			return null;
		}
		@Override
		protected void onPostExecute(Void execute) 
		{
			// Back on the main thread after the sleep.
			zjedz_i_popup();
		}		
	}
	/**
	 * Picks the button that opened the popup from opcja and records its screen position and its
	 * root-relative top. For info popups, it sets the height of the imageView2 spacer from the
	 * popup height, the button's position and the display height.
	 */
	private void rozszerz(int wysokosc){
		if(opcja==1){
			button=(Button) findViewById(R.id.show_popup1);
		} else {
		if(opcja==2){
			button=(Button) findViewById(R.id.show_popup2);
		} else {
		if(opcja==3){
			button=(Button) findViewById(R.id.show_popup3);
		} else {
		if(opcja==4){
			button=(Button) findViewById(R.id.show_popup4);
		} else {
		if(opcja==5){
			button=(Button) findViewById(R.id.show_popup5);
		} else {
		if(opcja==6){
			button=(Button) findViewById(R.id.show_popup6);
		} else {
		if(opcja==100){
			button=(Button) findViewById(R.id.show_hint);
		}}}}}}}
		
		int[] location = new int[2];
		button.getLocationOnScreen(location);
		p= new Point();
		p.x = location[0];
		p.y = location[1];
		
		// Taken from the view tree, so it ignores the current scroll; p.y reflects where the
		// button is on screen now.
		y_bezwzgledne=getRelativeTop(button);

		if(opcja!=100){
		ImageView image=(ImageView) findViewById(R.id.imageView2);
		image.requestLayout();
		int x;
		// Worked example with density 2, display height 1920, wysokosc 511, p.y 1500 and
		// y_bezwzgledne 1600: the first term is (int)(511−1920+1500+158.5)=249. Since 1600 is not
		// above 1920, the gap 320 is added, giving 569. When the root-relative top exceeds the
		// display height, the gap term is left out.
		if(y_bezwzgledne>measuredHeight){
			x=(int) (wysokosc-measuredHeight+p.y+gestosc_pix*79+0.5);
		} else {
		x=(int) (wysokosc-measuredHeight+p.y+gestosc_pix*79+0.5)+(measuredHeight-y_bezwzgledne);
		}
		
		// A zero or negative result leaves the spacer at height 0.
		if(x>0){		
		image.getLayoutParams().height = x;} else {x=0;
			image.getLayoutParams().height = x;}
		}}

	/**
	 * Runs after the spacer change. For info popups it scrolls the ScrollView, then re-reads the
	 * button's on-screen position and opens the popup there.
	 */
	private void zjedz_i_popup(){
		if(opcja!=100){
		ScrollView sw=(ScrollView) findViewById(R.id.sv);
		// The scroll target is y_bezwzgledne − (measuredHeight − wysokosc) + 19·density. With the
		// numbers above, 1600 − 1409 + 38.5 gives 229 px.
		sw.scrollTo(0, (int) (y_bezwzgledne-(measuredHeight-wysokosc)+19*gestosc_pix+0.5));
		}
		
		// The scroll has moved the button, so its screen position is taken again before the popup
		// is placed.
		int[] location = new int[2];
		button.getLocationOnScreen(location);
		p= new Point();
		p.x = location[0];
		p.y = location[1];

		if (p != null)
		showPopup(this, p);
	}
	
	/**
	 * Inflates the layout for opcja into the popup container, wraps it in a focusable PopupWindow
	 * and shows it. Info popups appear beside the button at the density offsets; the hint fills
	 * the screen and has its own close button. The dismiss listener frees blokada and collapses
	 * the spacer.
	 */
	private void showPopup(final Activity context, Point p) {
		final LinearLayout viewGroup = (LinearLayout) context.findViewById(R.id.popup);
		LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(LAYOUT_INFLATER_SERVICE);
		View layout = null;
		
		switch(opcja){
		case 1:layout = layoutInflater.inflate(R.layout.popup_wielokat_polej, viewGroup);break;
		case 2:layout = layoutInflater.inflate(R.layout.popup_wielokat_poled, viewGroup);break;
		case 3:layout = layoutInflater.inflate(R.layout.popup_wielokat_obwod, viewGroup);break;
		case 4:layout = layoutInflater.inflate(R.layout.popup_wielokat_promienie, viewGroup);break;
		case 5:layout = layoutInflater.inflate(R.layout.popup_wielokat_bok, viewGroup);break;
		case 6:layout = layoutInflater.inflate(R.layout.popup_wielokat_inne, viewGroup);break;
		case 100:layout = layoutInflater.inflate(R.layout.hint_dwa_de, viewGroup);break;
		default:break;
		}
		
		// Creating the PopupWindow
		final PopupWindow popup = new PopupWindow(context);
		popup.setContentView(layout);
		// The bucket size from rozmiar_popupu, already scaled for tablets.
		popup.setWidth(popupWidth);
		popup.setHeight(popupHeight);
		
		
		// The hint ignores the bucket size and fills the parent; its dismiss1 button closes it.
		if(opcja==100){
			popup.setWidth(LayoutParams.MATCH_PARENT);
			popup.setHeight(LayoutParams.MATCH_PARENT);
			Button d1 = (Button) layout.findViewById(R.id.dismiss1);
			OnClickListener g12 = new OnClickListener() {
				@Override
				public void onClick(View v) {
					popup.dismiss();
				}
			};
			d1.setOnClickListener(g12);
			 
		}
		
		popup.setFocusable(true);
		// A background drawable together with focusable lets a touch outside dismiss the popup,
		// which runs the listener below.
		popup.setBackgroundDrawable(new BitmapDrawable());
		 if(opcja!=100){
		 // A second info popup is not shown while blokada is 1; the open one must be dismissed
		 // first, which resets it.
		 if(blokada==0){	
		popup.showAtLocation(layout, Gravity.NO_GRAVITY, p.x+OFFSET_X, p.y+OFFSET_Y); blokada=1;}}
		else {
			
			// The hint is placed at a fraction of the display: on 1080×1920 that is x=19 and
			// y=274. The popup font is applied to its textView1 after showing.
			popup.showAtLocation(layout, Gravity.NO_GRAVITY, measuredWidth/56, measuredHeight/7);
			Typeface myCustomFont = Typeface.createFromAsset(getAssets(), "odstemplikBold.ttf");
			TextView t1=(TextView) layout.findViewById(R.id.textView1);
			t1.setTypeface(myCustomFont);
		}
		
		
			
		// po zamknieciu popupu zwalnia blokade i zeruje wysokosc imageView2
		popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override public void onDismiss() {
				popup.dismiss();
				blokada=0;
				
				
				
				ImageView image = (ImageView) findViewById(R.id.imageView2);
				image.requestLayout();
				image.getLayoutParams().height = 0;
				}
		});}
	
	/**
	 * Reads the density into gestosc_pix and the display size in pixels into measuredWidth and
	 * measuredHeight. It returns the density and also writes it into textView1 as text.
	 */
	public double ekran(){ // sprawdza gestosc i wielkosc ekranu
    	Configuration config = getResources().getConfiguration();
    	  Display display = getWindowManager().getDefaultDisplay(); 
    	  DisplayMetrics dm = new DisplayMetrics();
    	  display.getMetrics(dm);
    	
    	  WindowManager w = getWindowManager();
    	  // getSize needs API 13; older systems fall back to the deprecated getWidth and
    	  // getHeight.
    	  if (Build.VERSION.SDK_INT >= 13) //available from api 13
    	  {
    	      Point size = new Point();
    	      w.getDefaultDisplay().getSize(size);
    	      measuredWidth = size.x;
    	      measuredHeight = size.y;
    	  } else {
    	      Display d = w.getDefaultDisplay();
    	      measuredWidth = d.getWidth();
    	      measuredHeight = d.getHeight();
    	  }
    	
    	  TextView density=(TextView) findViewById(R.id.textView1);
    	  density.setText("density :"+dm.density);
    	  gestosc_pix=dm.density;
    	  
    	  return gestosc_pix;
    	}
	
	/**
	 * True for large and extra-large screen layouts, since the size bits of screenLayout are
	 * compared with >= against SCREENLAYOUT_SIZE_LARGE. Undefined, small and normal sizes give
	 * false.
	 */
	public static boolean isTablet(Context ctx){
		int large = Configuration.SCREENLAYOUT_SIZE_LARGE;	
		return 	(ctx.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= large;
		
	}
	/**
	 * Picks popupWidth and popupHeight from the density bucket in gestosc_pix and the option in
	 * opcja. It sets OFFSET_X and OFFSET_Y for info popups and zero for the hint, then enlarges
	 * the size on tablets. The buckets are below 1.5, then steps of 0.5 up to 4.0 and above. An
	 * opcja not listed keeps the previous sizes.
	 */
	private void rozmiar_popupu(){
	// Sizes are in pixels per density bucket. Roughly, the 1.0 bucket values are scaled by
	// density, e.g. 261 at 1.0 and 522 at 2.0. Options 1 and 5 share a size, and so do 4 and 6. A
	// density below 1.0 uses the 1.0 bucket.
	if(gestosc_pix<1.5){
		if(opcja==1){										
			popupWidth = 261; popupHeight = 255;
		} else {
		if(opcja==2){
			popupWidth = 154; popupHeight = 256;
		} else {
		if(opcja==3){
			popupWidth = 150; popupHeight = 213;
		} else {
		if(opcja==4){
			popupWidth = 154; popupHeight = 339;
		} else {
		if(opcja==5){
			popupWidth = 261; popupHeight = 255;
		} else {
		if(opcja==6){
			popupWidth = 154; popupHeight = 339;
		} else {			
		if(opcja==100){
			popupWidth = 346; popupHeight = 367;
		}}}}}}}
		
		// Info popups get the bucket's offset from the button, here 30 and 22 px; the hint is
		// placed separately and uses zero.
		if(opcja!=100){
		OFFSET_X=30;
		OFFSET_Y=22;
		offset_drugi=(int) (60+o_ile_mniej_buttonow*gestosc_pix*38+0.5);// 38 to offset do 6_kiego buttona
		} else {
		OFFSET_X=0;
		OFFSET_Y=0;
		offset_drugi=0;	
		}
	} else{
		if(gestosc_pix>=1.5 && gestosc_pix<2.0){
			if(opcja==1){											
				popupWidth = 391; popupHeight = 383;
			} else {
			if(opcja==2){
				popupWidth = 230; popupHeight = 385;
			} else {
			if(opcja==3){
				popupWidth = 225; popupHeight = 319;
			} else {
			if(opcja==4){
				popupWidth = 230; popupHeight = 508;
			} else {
			if(opcja==5){
				popupWidth = 391; popupHeight = 383;
			} else {
			if(opcja==6){
				popupWidth = 230; popupHeight = 508;
			} else {			
			if(opcja==100){
				popupWidth = 490; popupHeight = 520;  
			}}}}}}}
			
			if(opcja!=100){
			OFFSET_X=70;
			OFFSET_Y=30;
			offset_drugi=(int) (60+o_ile_mniej_buttonow*gestosc_pix*38+0.5);// 38 to offset do 6_kiego buttona
			} else {
			OFFSET_X=0;
			OFFSET_Y=0;
			offset_drugi=0;	
			}
		} else {
			if(gestosc_pix>=2.0 && gestosc_pix<2.5){
				if(opcja==1){											
					popupWidth = 522; popupHeight = 511;
				} else {
				if(opcja==2){
					popupWidth = 307; popupHeight = 514;
				} else {
				if(opcja==3){
					popupWidth = 300; popupHeight = 426;
				} else {
				if(opcja==4){
					popupWidth = 307; popupHeight = 678;
				} else {
				if(opcja==5){
					popupWidth = 522; popupHeight = 511;
				} else {
				if(opcja==6){
					popupWidth = 307; popupHeight = 678;
				} else {			
				if(opcja==100){
					popupWidth = 692; popupHeight = 734;
				}}}}}}}
				
				if(opcja!=100){
				OFFSET_X=90;
				OFFSET_Y=38;
				offset_drugi=(int) (150+o_ile_mniej_buttonow*gestosc_pix*38+0.5);// 38 to offset do 6_kiego buttona
				} else {
				OFFSET_X=0;
				OFFSET_Y=0;
				offset_drugi=0;	
				}
			} else {
				if(gestosc_pix>=2.5 && gestosc_pix<3.0){
					if(opcja==1){											
						popupWidth = 653; popupHeight = 639;
					} else {
					if(opcja==2){
						popupWidth = 384; popupHeight = 642;
					} else {
					if(opcja==3){
						popupWidth = 375; popupHeight = 532;
					} else {
					if(opcja==4){
						popupWidth = 384; popupHeight = 847;
					} else {
					if(opcja==5){
						popupWidth = 653; popupHeight = 639;
					} else {
					if(opcja==6){
						popupWidth = 384; popupHeight = 847;
					} else {			
					if(opcja==100){
						popupWidth = 865; popupHeight = 918;
					}}}}}}}
					
					if(opcja!=100){
					OFFSET_X=105;
					OFFSET_Y=46;
					offset_drugi=(int) (200+o_ile_mniej_buttonow*gestosc_pix*38+0.5);// 38 to offset do 6_kiego buttona
					} else {
					OFFSET_X=0;
					OFFSET_Y=0;
					offset_drugi=0;	
					}
				} else {
					if(gestosc_pix>=3.0 && gestosc_pix<3.5){
						if(opcja==1){											
							popupWidth = 781; popupHeight = 766;
						} else {
						if(opcja==2){
							popupWidth = 461; popupHeight = 770;
						} else {
						if(opcja==3){
							popupWidth = 450; popupHeight = 639;
						} else {
						if(opcja==4){
							popupWidth = 461; popupHeight = 1017;
						} else {
						if(opcja==5){
							popupWidth = 781; popupHeight = 766;
						} else {
						if(opcja==6){
							popupWidth = 461; popupHeight = 1017;
						} else {			
						if(opcja==100){
							popupWidth = 1038; popupHeight = 1100;
						}}}}}}}
						
						if(opcja!=100){
						OFFSET_X=110;
						OFFSET_Y=55;
						offset_drugi=(int) (270+o_ile_mniej_buttonow*gestosc_pix*38+0.5);// 38 to offset do 6_kiego buttona
						} else {
						OFFSET_X=0;
						OFFSET_Y=0;
						offset_drugi=0;	
						}
					} else {
						if(gestosc_pix>=3.5 && gestosc_pix<4.0){
							if(opcja==1){											
								popupWidth = 914; popupHeight = 894;
							} else {
							if(opcja==2){
								popupWidth = 537; popupHeight = 897;
							} else {
							if(opcja==3){
								popupWidth = 525; popupHeight = 745;
							} else {
							if(opcja==4){
								popupWidth = 537; popupHeight = 1186;
							} else {
							if(opcja==5){
								popupWidth = 914; popupHeight = 894;
							} else {
							if(opcja==6){
								popupWidth = 537; popupHeight = 1186;
							} else {			
							if(opcja==100){
								popupWidth = 1211; popupHeight = 1285;
							}}}}}}}
							
							if(opcja!=100){
							OFFSET_X=130;
							OFFSET_Y=63;
							offset_drugi=(int) (380+o_ile_mniej_buttonow*gestosc_pix*38+0.5);// 38 to offset do 6_kiego buttona
							} else {
							OFFSET_X=0;
							OFFSET_Y=0;
							offset_drugi=0;	
							}
							} else {
					if(gestosc_pix>=4.0){
							if(opcja==1){											
								popupWidth = 1044; popupHeight = 1022;
							} else {
							if(opcja==2){
								popupWidth = 614; popupHeight = 1028; 
							} else {
							if(opcja==3){
								popupWidth = 600; popupHeight = 852;
							} else {
							if(opcja==4){
								popupWidth = 614; popupHeight = 1356;
							} else {
							if(opcja==5){
								popupWidth = 1044; popupHeight = 1022;
							} else {
							if(opcja==6){
								popupWidth = 614; popupHeight = 1356;
							} else {			
							if(opcja==100){
								popupWidth = 1384; popupHeight = 1468;
							}}}}}}}
							
							if(opcja!=100){
							OFFSET_X=150;
							OFFSET_Y=70;
							offset_drugi=(int) (550+o_ile_mniej_buttonow*gestosc_pix*38+0.5);// 38 to offset do 6_kiego buttona
							} else {
							OFFSET_X=0;
							OFFSET_Y=0;
							offset_drugi=0;	
							}
							}
	}}}}}}
	
	// Compound assignment on an int multiplies as double and truncates back. On a density 2.0
	// tablet, option 1's 522 becomes 783 and 511 becomes 766.
	if(isTablet(getApplicationContext())){
		popupWidth *=1.5;
		popupHeight *=1.5;
	}
}
	
	
	  /**
	   * Adds the getTop of the view and of each ancestor until it reaches a view whose parent is
	   * the root view, giving the top in the root's coordinates. Scroll offsets are not included,
	   * so the value stays the same when the ScrollView moves.
	   */
	  private int getRelativeTop(View myView) {
		  int relativeTop;
if (myView.getParent() == myView.getRootView()){
	relativeTop = myView.getTop();
}else{
	relativeTop = myView.getTop()+getRelativeTop((View) myView.getParent());
}
return relativeTop;         
}
	
	  
	  /**
	   * Registers two watchers on the field: the activity itself, whose methods do nothing, and a
	   * filter that trims disallowed characters after each change and puts the cursor at the end.
	   */
	  public void usuwanie_kropek(final EditText ss){
		  ss.addTextChangedListener(this);
			
			ss.addTextChangedListener(new TextWatcher() {
			    public void onTextChanged(CharSequence s, int start, int before, int count) {
			    }

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {
					counter_kropek=0;  // zeruje by moc dodawac wiele razy nawet po sobie
					   counter_sqrt=0;
					   counter_pi=0;
				}
				
				@Override
				public void afterTextChanged(Editable s) {
				     // The catch swallows index errors from the checks below, so the cursor is
				     // still moved to the end below.
				     try{
					      // Each deletion inside afterTextChanged fires the watchers again, so the
					      // counters restart and the whole text is scanned again. The loop bound
					      // reads s.length() on each pass, so deletions shorten the scan.
					      for(int i=0; i<s.length(); i++) {
					      char n=s.charAt(i);   
					      if(n=='.') {
					    	counter_kropek++;
					      
	    					// A second dot, or a dot at the start, removes the last character.
	    					// Typing "1.2." leaves "1.2", and a leading "." removes itself,
	    					// leaving the field empty.
	    					if(counter_kropek>1 || s.charAt(0)=='.')  {
	    						s = s.delete((s.length())-1, s.length()); // dzieki temu gdy zaczynamy od kropki nie dopuszcza do 2 kropek pod rzad
	    						counter_kropek=0;
	    						}
					      }
					      
					      // A second √ removes the last character, so "2√3√" goes back to "2√3".
					      if(n=='√') {
					    	 counter_sqrt++;
					    	 if(counter_sqrt>1) {
					    	 s = s.delete((s.length())-1, s.length());
					    	 counter_sqrt=0;
					    	 }
					      }
					     
					      // Everything after π is cut, so π always ends the entry: "2π5" becomes
					      // "2π". This matches parse_pi_or_sqrt, which reads only the digits
					      // before π.
					      if(n=='π') {
					    	  s = s.delete((i+1), s.length());
					     }
					      if(n=='π') {
					    	  for(int j=i; j < s.length(); j++) { 
					    		   char m=s.charAt(j);
					    	   if( m=='√'){
					    		   s = s.delete((s.length())-1, s.length()); 
					    		   }
					      }
					    }
					      
					      // After a √, a π anywhere later or a dot right after the root removes
					      // the last character. For example, "√." becomes "√" and "√π" becomes
					      // "√".
					      if(n=='√') {	 // usuwanie ostatniego pi
							    	  for(int j=i; j < s.length(); j++) { 
							    		   char m=s.charAt(j);
							    	   if( m=='π'){
							    		   s = s.delete((s.length())-1, s.length()); 
							    		   }
							    	   if( s.charAt(i+1)=='.'){
								    		   s = s.delete((s.length())-1, s.length()); 
								    		   }
							      }
					      
					     } 
				}
				     } catch (Exception e) {}
				     ss.setSelection(ss.length()); 
			}
				
			});}
	  /**
	   * Turns a field's text into a number. It reads "x√y" as x·√y and also accepts "√y", "x√",
	   * "xπ" and "π". Only the last √ or π found counts, and √ is handled before π. Callers pass
	   * only fields they have checked are non-empty.
	   */
	  public Double parse_pi_or_sqrt(EditText s){
			 boolean pierwiastek=false;
			 boolean pi=false;
			 String skrocon="";
			 String skrocony="";
			 String skrocony2="";
			 int indeks=0;
			 int indeks_pi=0;
			 
			 // The loop keeps overwriting the indices, so with two roots or two π signs in the
			 // text, the later one is used.
			 for(int i=0; i<s.length(); i++) {
			 char n=s.getText().charAt(i);
			 if(n=='√') {
				 pierwiastek=true;
				 indeks=i;
			 }
			 if(n=='π') {
				 pi=true;
				 indeks_pi=i;
			 }
		 }
			 
			 // Examples: "2√3" gives 2·1.732=3.46, "√9" gives 3, and "5√" gives 5.
			 if(pierwiastek){
				 skrocon=s.getText().toString();
				 skrocony=skrocon.substring(0, indeks);
				 skrocony2=skrocon.substring(indeks+1, s.length());
				 Log.d("",skrocony);
				 Log.d("",skrocony2);
				 
				 if(skrocony.equals("")==false){
					 if(skrocony2.equals("")==false){
					 pomoc=Double.parseDouble(skrocony)*Math.sqrt(Double.parseDouble(skrocony2));
				 } else{
					 pomoc=Double.parseDouble(skrocony);
				 }	 
				 } else {
					 if(skrocony.equals("")){
						 pomoc=Math.sqrt(Double.parseDouble(skrocony2));
					 }
				 }
			 } else {
				 // The digits before π are multiplied by π: "3π" gives 9.42 and "π" alone gives
				 // 3.14. Anything after π has already been cut off by the input filter.
				 if(pi){
					 skrocon=s.getText().toString();
					 skrocony=skrocon.substring(0, indeks_pi);
					 Log.d("",skrocony);
					 
					 if(skrocony.equals("")==false){
						pomoc=Double.parseDouble(skrocony)*Math.PI;
					 } else {
						 if(skrocony.equals("")){
							 pomoc=Math.PI;
						 }
					 }
				 }
				 else {
					 // With no special symbol, the whole text goes to Double.parseDouble, so "2.5"
					 // gives 2.5.
					 pomoc=Double.parseDouble(s.getText().toString());
				 }
			 }
			 return pomoc;
		 }
	  
		/**
		 * Empty bodies required by TextWatcher; the filtering is in the anonymous watcher.
		 */
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			
		}
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			
		}
		@Override
		public void afterTextChanged(Editable s) {
			
		}
		/**
		 * toast1 is shown when no formula matches the filled fields.
		 */
		public void showToast(){
		if(t!=null){t.cancel();}
		t=Toast.makeText(getApplicationContext(), getApplicationContext().getString(R.string.toast1), Toast.LENGTH_SHORT);
		t.show();
	}
	/**
	 * toast2 is shown for a lone √ and for n below 3.
	 */
	public void showToast2(){
		if(t!=null){t.cancel();}
		t=Toast.makeText(getApplicationContext(), getApplicationContext().getString(R.string.toast2), Toast.LENGTH_SHORT);
		t.show();
	}
	/**
	 * Builds a Locale from the stored code, makes it the JVM default and updates the base
	 * context's resource configuration. This affects resources loaded afterwards; views inflated
	 * earlier keep their texts.
	 */
	private void zaladuj_jezyk(String jezyk){
		String languageToLoad  = jezyk;
		Locale locale = new Locale(languageToLoad); 
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale; 
		getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
	}
	/**
	 * With the keyboard hidden, back goes to a screen chosen by the navigation value. Values 1 and
	 * 3 go to their screens and reset the value to 0. Values 2 and 4 go to Pole without a reset.
	 * Any other value goes to a saved slot screen named by return_klasowka, or to Pole. With the
	 * keyboard visible, back only hides the keyboard.
	 */
	@Override
	public void onBackPressed() {
		 final ZmienneGlobalne ZG=(ZmienneGlobalne)getApplicationContext();
		 if(mCustomKeyboard.isCustomKeyboardVisible()==false)	{
			 if(ZG.getGlobalVarValue()==1){
				 Context context1 = getApplicationContext();
				 Intent intent = new Intent(context1, Trzy_de_ostroslup_pra.class);
				 startActivity(intent);
				 finish(); 
				 ZG.setGlobalVarValue(0);
			 } else {
			 // Values 4 and 2 go to Pole and leave the navigation value as it is, so powrot is
			 // still shown the next time this screen is created.
			 if(ZG.getGlobalVarValue()==4){
				 Context context1 = getApplicationContext();
				 Intent intent = new Intent(context1, Pole.class);
				 startActivity(intent);
				 finish(); 
			 } else {
			 if(ZG.getGlobalVarValue()==2){
				 Context context1 = getApplicationContext();
				 Intent intent = new Intent(context1, Pole.class);
				 startActivity(intent);
				 finish();
			 } else {
			 if(ZG.getGlobalVarValue()==3){
				 Context context1 = getApplicationContext();
				 Intent intent = new Intent(context1, Trzy_de_graniastoslup_pra.class);
				 startActivity(intent);
				 finish(); 
				 ZG.setGlobalVarValue(0);
			 }else {
			    // A slot name from "slot1" to "slot6" opens the matching saved screen; any other
			    // non-null value goes to Pole.
			    if (ZG.return_klasowka() != null){
			    	Context context1 = getApplicationContext();
			    	if(ZG.return_klasowka()=="slot1"){
					 Intent intent = new Intent(context1, Klasowka_slot1_zapisane_uruchom.class);
					 startActivity(intent);
					 finish(); 
			    	} else {
		    		if(ZG.return_klasowka()=="slot2"){
		    		 Intent intent = new Intent(context1, Klasowka_slot2_zapisane_uruchom.class);
		    		 startActivity(intent);
		    		 finish(); 
		    	     } else {
			    	if(ZG.return_klasowka()=="slot3"){
			    	 Intent intent = new Intent(context1, Klasowka_slot3_zapisane_uruchom.class);
			    	 startActivity(intent);
			    	 finish(); 
			         } else {
			        if(ZG.return_klasowka()=="slot4"){
			    	 Intent intent = new Intent(context1, Klasowka_slot4_zapisane_uruchom.class);
			    	 startActivity(intent);
			    	 finish(); 
			    	  } else {
			    	 if(ZG.return_klasowka()=="slot5"){
					 Intent intent = new Intent(context1, Klasowka_slot5_zapisane_uruchom.class);
					 startActivity(intent);
					 finish(); 
					  } else {
					 if(ZG.return_klasowka()=="slot6"){
					 Intent intent = new Intent(context1, Klasowka_slot6_zapisane_uruchom.class);
					 startActivity(intent);
					 finish(); 
					 } else {
					context1 = getApplicationContext();
					Intent intent = new Intent(context1, Pole.class);
					startActivity(intent);
					finish(); 
				     } } } } } }
					 // The slot name is cleared after any of these moves.
					 ZG.set_klasowka_tak(null); // resetuje zeby znowu sie nie przeniosl do klasowki
			    } else {
					 Context context1 = getApplicationContext();
						Intent intent = new Intent(context1, Pole.class);
						startActivity(intent);
						finish(); 
					} } } } }
		 }
		// When the keyboard was visible, the navigation block above was skipped, so this only
		// hides the keyboard and the screen stays.
		if(mCustomKeyboard.isCustomKeyboardVisible()){
			mCustomKeyboard.hideCustomKeyboard();
			
		}else {
			this.finish();
		}
	}
	}
