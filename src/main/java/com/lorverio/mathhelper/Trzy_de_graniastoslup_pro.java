/*
 * An Android screen that reads up to six inputs (Sp, S, H, V, L, Sb), each a plain number or one
 * written with √ or π, and on the calculate button evaluates every formula whose inputs are all
 * filled. Each result goes, with a formula picture, into the next free of eight result rows. Text
 * watchers restrict what can be typed, parse_pi_or_sqrt turns the text into doubles, and the flag
 * cos_obliczono makes the next press or focus change clear the old rows or inputs. Info and hint
 * buttons size a popup, widen a spacer, scroll, then show a PopupWindow through an AsyncTask, with
 * blokada allowing one positioned popup at a time.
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

/**
 * The activity is also registered as a TextWatcher on every input, but its own three watcher
 * methods are empty, so all input filtering comes from the anonymous watcher added in
 * usuwanie_kropek.
 */
public class Trzy_de_graniastoslup_pro extends Activity implements TextWatcher {
	/**
	 * Preferences read once per onCreate pass, only for the "sharedString" entry that holds the
	 * language code passed to zaladuj_jezyk.
	 */
	SharedPreferences someData;
	CustomKeyboard mCustomKeyboard;
	/**
	 * Public and static so other screens can open the same preferences file by this name.
	 */
	public static  String filename = "MySharedString";
	Button oblicz;
	Button oblicz_s;
	/**
	 * The six inputs. The calculate listener never parses them directly but always through
	 * parse_pi_or_sqrt, so each may hold a plain number, a number with √ or a number with π.
	 */
	EditText Sp;
	EditText S;
	EditText H;
	EditText V;
	EditText Sb;
	EditText L;
	/**
	 * Scratch result of parse_pi_or_sqrt. Every branch there assigns it or throws before it is
	 * returned, so a value from an earlier call never leaks into a new result.
	 */
	double pomoc;
	/**
	 * Result views, one field per result label. Each is reassigned on every calculation to
	 * whichever of textView1 to textView8 is the first still empty, so a field does not stay tied
	 * to one row.
	 */
	TextView wynik_V;
	TextView wynik_S;
	TextView wynik_H;
	TextView wynik_Sb;
	TextView wynik_Sp;
	String dataReturned;
	/**
	 * One flag per input, 1 when its text is non-empty: flaga1 Sp, flaga2 H, flaga3 V, flaga4 S,
	 * flaga5 Sb, flaga6 L. Their sum is the number of filled inputs, used by every formula branch.
	 */
	int flaga1 = 0;
	int flaga2 = 0;
	int flaga3 = 0;
	int flaga4 = 0;
	int flaga5 = 0;
	int flaga6 = 0;
	/**
	 * Counters used by the input filter. The filter's beforeTextChanged zeroes them before each
	 * edit, so they count only within one afterTextChanged pass.
	 */
	int counter_kropek = 0;
	int counter_sqrt = 0;
	int counter_pi = 0;
	/**
	 * Parsed values, each tied to one input across all formulas: dana Sp, dana1 S, dana2 H, dana3
	 * V, dana4 L, dana5 Sb. Each branch parses its inputs again before using them.
	 */
	double dana;
	double dana1;
	double dana2;
	double dana3;
	double dana4;
	double dana5;

	/**
	 * Screen width and height in pixels and the display density, filled by ekran() at the start of
	 * onCreate. The popup sizing, spacer and scroll arithmetic all depend on these values.
	 */
	int measuredWidth = 0;
	int measuredHeight = 0;
	int offset_drugi = 0;
	/**
	 * Height the spacer must make room for. The info buttons set it to the popup height from
	 * rozmiar_popupu, and the hint button sets it to 0.
	 */
	int wysokosc = 0;
	double gestosc_pix;
	/**
	 * Popup size and its pixel offset from the button's screen position. rozmiar_popupu sets them
	 * for the current opcja and density, and showPopup reads them.
	 */
	int popupWidth = 0;
	int popupHeight = 0;
	int OFFSET_X=0;
	int OFFSET_Y=0;
	
	/**
	 * Set true at the start of each calculate press and set false when the press produces nothing.
	 * While it is true, czyszczenie_wynikow clears the result rows and czyszczenie_edit_textow
	 * clears the inputs. The latter then resets it, so the inputs are wiped only once.
	 */
	boolean cos_obliczono;	
	/**
	 * Static, so one toast reference is shared by every instance of this screen and showToast can
	 * cancel the previous message.
	 */
	public static Toast t = null;
	
	/**
	 * 0 during the first onCreate call and 1 inside the nested call. It decides whether
	 * super.onCreate runs, whether the ad loads and whether the nested call happens.
	 */
	int reentryCount=0;
	 
	/**
	 * 0 when a positioned popup may be shown and 1 while one is open. It is reset in the popup's
	 * dismiss listener. The hint popup (opcja 100) neither checks nor sets it.
	 */
	int blokada;
	/**
	 * Which popup was requested: 1 to 5 for the info buttons, 100 for the hint. rozmiar_popupu,
	 * rozszerz, zjedz_i_popup and showPopup all read it later, so each click sets it first.
	 */
	int opcja;
	/**
	 * Screen position of the current button, refreshed in rozszerz and again after scrolling in
	 * zjedz_i_popup.
	 */
	Point p;
	/**
	 * The button's top measured up the view tree by getRelativeTop, a content position that does
	 * not change as the scroll view scrolls.
	 */
	int y_bezwzgledne;
	Button button;
	/**
	 * Set by every formula branch that wrote a row. If it is still false after all branches, the
	 * press ends with the toast and a cleared result area.
	 */
	boolean wykonano_if;
	
	/**
	 * Multiplier inside the offset_drugi term of rozmiar_popupu.
	 */
	int o_ile_mniej_buttonow=1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The nested second call passes null and skips super.onCreate, which has already run once
		// for this activity.
		if(reentryCount<1) super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Inflated once per pass. The second pass replaces the first hierarchy and runs after
		// zaladuj_jezyk has updated the resources, so layout text inflated then follows the stored
		// language.
		setContentView(R.layout.activity_trzy_de_graniastoslup_pro);
		
	// Measured before anything else, because rozmiar_popupu, rozszerz and showPopup all use the
	// screen size and density.
	ekran();
		// Acts only when cos_obliczono is true, which it is not during creation, so this call
		// leaves the rows as inflated.
		czyszczenie_wynikow();

		Typeface myCustomFont = Typeface.createFromAsset(getAssets(), "odstemplikBold.ttf");
		ZmienneGlobalne ZG = ((ZmienneGlobalne)getApplicationContext());
		
		AdView mAdView = (AdView) findViewById(R.id.adView27);
		AdRequest adRequest = new AdRequest.Builder().build();
		// Only the nested pass loads an ad, so the request goes to the ad view of the hierarchy
		// that stays on screen.
		if(reentryCount>0) mAdView.loadAd(adRequest);
		
		someData = getSharedPreferences(filename, MODE_PRIVATE);
		// The fallback text is only logged. The contains check below keeps it from ever reaching
		// zaladuj_jezyk.
		dataReturned = someData.getString("sharedString", "Couldnt load data");
		Log.d("",dataReturned);
		// Applied only when a language code was stored. Without one, the resources keep the device
		// configuration.
		if (someData.contains("sharedString")) zaladuj_jezyk(dataReturned);
		
		oblicz = (Button) findViewById(R.id.button1);
		oblicz.setTypeface(myCustomFont);
		
		oblicz_s = (Button) findViewById(R.id.button2);
		oblicz_s.setTypeface(myCustomFont);
		
		Button naglowek = (Button) findViewById(R.id.naglowek);
		naglowek.setTypeface(myCustomFont);
		
		Sp = (EditText) findViewById(R.id.editText1);
		S = (EditText) findViewById(R.id.editText10);
		H = (EditText) findViewById(R.id.editText2);
		V = (EditText) findViewById(R.id.editText3);
		L = (EditText) findViewById(R.id.editText4);
		Sb = (EditText) findViewById(R.id.editText6);
		
		Sp.setTypeface(myCustomFont);
		S.setTypeface(myCustomFont);
		H.setTypeface(myCustomFont);
		V.setTypeface(myCustomFont);
		L.setTypeface(myCustomFont);
		Sb.setTypeface(myCustomFont);
		
		TextView n1 = (TextView) findViewById(R.id.textView1b);
		TextView n2 = (TextView) findViewById(R.id.textView4b);
		TextView n3 = (TextView) findViewById(R.id.textView5b);
		TextView n5 = (TextView) findViewById(R.id.textView123);
		TextView n6 = (TextView) findViewById(R.id.textView124);
		TextView n7 = (TextView) findViewById(R.id.textView121a);
		TextView n8 = (TextView) findViewById(R.id.textView6b);
		TextView n10 = (TextView) findViewById(R.id.textView8b);
		TextView n13 = (TextView) findViewById(R.id.textView12b);
		
		TextView n30 = (TextView) findViewById(R.id.textView140);
		TextView n31 = (TextView) findViewById(R.id.textView141);
		TextView n32 = (TextView) findViewById(R.id.textView142);
		TextView n33 = (TextView) findViewById(R.id.textView143);
		TextView n34 = (TextView) findViewById(R.id.textView144);
		TextView n35 = (TextView) findViewById(R.id.textView145);
		
		n1.setTypeface(myCustomFont);
		n2.setTypeface(myCustomFont);
		n3.setTypeface(myCustomFont);
		n5.setTypeface(myCustomFont);
		n6.setTypeface(myCustomFont);
		n7.setTypeface(myCustomFont);
		n8.setTypeface(myCustomFont);
		n10.setTypeface(myCustomFont);
		n13.setTypeface(myCustomFont);
		
		n30.setTypeface(myCustomFont);
		n31.setTypeface(myCustomFont);
		n32.setTypeface(myCustomFont);
		n33.setTypeface(myCustomFont);
		n34.setTypeface(myCustomFont);
		n35.setTypeface(myCustomFont);
		
		Button btn_show1 = (Button) findViewById(R.id.show_popup1);
		Button btn_show2 = (Button) findViewById(R.id.show_popup2);
		Button btn_show3 = (Button) findViewById(R.id.show_popup3);
		Button btn_show4 = (Button) findViewById(R.id.show_popup4);
		Button btn_show5 = (Button) findViewById(R.id.show_popup5);
		Button show_hint = (Button) findViewById(R.id.show_hint);
		
		btn_show1.setTypeface(myCustomFont);
		btn_show2.setTypeface(myCustomFont);
		btn_show3.setTypeface(myCustomFont);
		btn_show4.setTypeface(myCustomFont);
		btn_show5.setTypeface(myCustomFont);
		
		// One CustomKeyboard per pass, bound to the keyboard view and key layout. Registering the
		// six input ids lets it serve those fields in place of the soft keyboard.
		mCustomKeyboard= new CustomKeyboard(this, R.id.keyboardview, R.xml.hexkbd );
        mCustomKeyboard.registerEditText(R.id.editText1);
        mCustomKeyboard.registerEditText(R.id.editText10);
        mCustomKeyboard.registerEditText(R.id.editText2);
        mCustomKeyboard.registerEditText(R.id.editText3);
        mCustomKeyboard.registerEditText(R.id.editText4);
        mCustomKeyboard.registerEditText(R.id.editText6);
        
    	// The five info buttons share one pattern: set opcja, size the popup, pass its height on
    	// as wysokosc, then let the AsyncTask widen the spacer before and scroll and show the
    	// popup after its background step.
    	btn_show1.setOnClickListener(new OnClickListener() {
    		@Override
    		public void onClick(View arg0) {
    			opcja=1;
    			rozmiar_popupu();
    			wysokosc = popupHeight;
    			new OsobnyWatek().execute();
    		}
    	});
    	
    	btn_show2.setOnClickListener(new OnClickListener() {
    		@Override
    		public void onClick(View arg0) {
    			opcja=2;
    			rozmiar_popupu();
    			wysokosc = popupHeight;
    			new OsobnyWatek().execute();
    		}
    	});
    	
    	btn_show3.setOnClickListener(new OnClickListener() {
    		@Override
    		public void onClick(View arg0) {
    			opcja=3;
    			rozmiar_popupu();
    			wysokosc = popupHeight;
    			new OsobnyWatek().execute();
    		}
    	});
    	
    	btn_show4.setOnClickListener(new OnClickListener() {
    		@Override
    		public void onClick(View arg0) {
    			opcja=4;
    			rozmiar_popupu();
    			wysokosc = popupHeight;
    			new OsobnyWatek().execute();
    		}
    	});
    	
    	btn_show5.setOnClickListener(new OnClickListener() {
    		@Override
    		public void onClick(View arg0) {
    			opcja=5;
    			rozmiar_popupu();
    			wysokosc = popupHeight;
    			new OsobnyWatek().execute();
    		}
    	});
    	
    	// The hint first hides any soft keyboard tied to the window. It uses opcja 100 and a
    	// wysokosc of 0, so rozszerz does not change the spacer and zjedz_i_popup does not scroll.
    	show_hint.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				InputMethodManager inputMethodManager =  (InputMethodManager)getSystemService(Activity.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(arg0.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				opcja=100;
				rozmiar_popupu();
				wysokosc = 0;
				new OsobnyWatek().execute();
				
			}
		});
        // Any focus change, gained or lost, first runs czyszczenie_edit_textow, so after a
        // calculation the first focus change empties all six inputs. Only gaining focus opens the
        // custom keyboard for the field.
        Sp.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				czyszczenie_edit_textow();
				if (hasFocus) {
					Log.d("", "Sp");
					mCustomKeyboard.showCustomKeyboard( v );
				}
			}
		});
        H.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				czyszczenie_edit_textow();
				if (hasFocus) {
					Log.d("", "H");
					mCustomKeyboard.showCustomKeyboard( v );
				}
			}
		});
        V.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				czyszczenie_edit_textow();
				if (hasFocus) {
					Log.d("", "V");
					mCustomKeyboard.showCustomKeyboard( v );
				}
			}
		});
        Sb.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				czyszczenie_edit_textow();
				if (hasFocus) {
					Log.d("", "Sb");
					mCustomKeyboard.showCustomKeyboard( v );
				}
			}
		});
        L.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				czyszczenie_edit_textow();
				if (hasFocus) {
					Log.d("", "L");
					mCustomKeyboard.showCustomKeyboard( v );
				}
			}
		});
        S.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				czyszczenie_edit_textow();
				if (hasFocus) {
					Log.d("", "S");
					mCustomKeyboard.showCustomKeyboard( v );
				}
			}
		});
        // Attaches the input filter to each of the six fields. Text set later, including the
        // prefill below, passes through it too.
        usuwanie_kropek(H);
		usuwanie_kropek(S);
		usuwanie_kropek(Sp);
		usuwanie_kropek(V);
		usuwanie_kropek(Sb);
		usuwanie_kropek(L);
		
		// Runs the whole setup one more time on the first creation
		if (reentryCount < 1) {
	        // After the increment, the nested call skips super.onCreate and this block, so the
	        // recursion stops at depth one. Every field is reassigned there, so all later code
	        // sees the second layout's views. The code below this block runs twice, first inside
	        // the nested call and then here, setting the same listeners and texts on the same
	        // views.
	        reentryCount++;
	        onCreate(null);
	    }
		
		Button wiki = (Button) findViewById(R.id.wiki);
		wiki.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Opens the address from the string resource with ACTION_VIEW, so whichever app
				// handles that address shows it.
				String url = getString(R.string.wiki_3D_graniastoslupprosty);
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				startActivity(i);
			}
		});
		
		
		// Prefills Sp and L from values held on the application object, with commas changed to
		// dots because Double.parseDouble in parse_pi_or_sqrt accepts only a dot. An empty stored
		// value leaves the field unchanged.
		if(ZG.getPole().length()!=0){
			String str = ZG.getPole().replaceAll(",",".");
			Sp.setText(str);
		}
		if(ZG.getObwod().length()!=0){
			String str = ZG.getObwod().replaceAll(",",".");
			L.setText(str);
		}
		
		// The calculate press: hide the keyboard, clear the previous rows, set the flags, then
		// test twelve formula branches in a fixed order. Each branch whose inputs are filled
		// parses them, writes one row into the next free slot and sets wykonano_if. Several
		// branches can fire in one press.
		OnClickListener l = new OnClickListener() {
			
			@Override
			public void onClick(View v)  {
				try {
				// Set before czyszczenie_wynikow so that call really clears the previous press,
				// which makes every press start filling rows at textView1.
				cos_obliczono = true;
				wykonano_if = false;
					
			if (mCustomKeyboard.isCustomKeyboardVisible()){
					mCustomKeyboard.hideCustomKeyboard();
				}
				
				czyszczenie_wynikow();
				// Only emptiness is checked here. Whether the text is a number is found out later
				// by parse_pi_or_sqrt.
				if(Sp.getText().length()!=0){
					flaga1 = 1;
				} else {flaga1 = 0;}
				
				if(H.getText().length()!=0){
					flaga2 = 1;
				} else {flaga2 = 0;}
				
				if(V.getText().length()!=0){
					flaga3 = 1;
				} else {flaga3 = 0;}
				
				if(S.getText().length()!=0){
					flaga4 = 1;
				} else {flaga4 = 0;}
				
				if(Sb.getText().length()!=0){
					flaga5 = 1;
				} else {flaga5 = 0;}
				
				if(L.getText().length()!=0){
					flaga6 = 1;
				} else {flaga6 = 0;}
				
				// The sum test always holds when the named inputs are filled, so those inputs
				// select the branch. Example: with Sp=4, H=5 and V=20 filled, this branch writes
				// V=20.00 in row 1, Sp=V/H writes 4.00 in row 2 and H=V/Sp writes 5.00 in row 3.
				// No other branch matches.
				if((flaga1+flaga2+flaga3+flaga4+flaga5+flaga6)>= 2 && H.getText().length()!=0  && Sp.getText().length()!=0){
					// Slot search repeated in every branch: start at row 1 and step to the next
					// row while the current one has text. Each step past the first also shows the
					// divider above the chosen row. When all eight rows are full, the eighth row
					// is written again.
					wynik_V = (TextView) findViewById(R.id.textView1);
					ImageView iv1 = (ImageView) findViewById(R.id.iv1);
					
					if(wynik_V.getText().length() != 0){
						wynik_V = (TextView) findViewById(R.id.textView2);
						iv1 = (ImageView) findViewById(R.id.iv2);
						
						ImageView kreska1 = (ImageView) findViewById(R.id.kreska1);
						kreska1.setImageResource(R.drawable.kreska);
						
						if(wynik_V.getText().length() != 0){
							wynik_V = (TextView) findViewById(R.id.textView3);
							iv1 = (ImageView) findViewById(R.id.iv3);	
							
							ImageView kreska2 = (ImageView) findViewById(R.id.kreska2);
							kreska2.setImageResource(R.drawable.kreska);
							
							if(wynik_V.getText().length() != 0){
								wynik_V = (TextView) findViewById(R.id.textView4);
								iv1 = (ImageView) findViewById(R.id.iv4);
								
								ImageView kreska3 = (ImageView) findViewById(R.id.kreska3);
								kreska3.setImageResource(R.drawable.kreska);
								
								if(wynik_V.getText().length() != 0){
									wynik_V = (TextView) findViewById(R.id.textView5);
									iv1 = (ImageView) findViewById(R.id.iv5);
									
									ImageView kreska4 = (ImageView) findViewById(R.id.kreska4);
									kreska4.setImageResource(R.drawable.kreska);
									
									if(wynik_V.getText().length() != 0){
										wynik_V = (TextView) findViewById(R.id.textView6);
										iv1 = (ImageView) findViewById(R.id.iv6);
										
										ImageView kreska5 = (ImageView) findViewById(R.id.kreska5);
										kreska5.setImageResource(R.drawable.kreska);
										
										if(wynik_V.getText().length() != 0){
											wynik_V = (TextView) findViewById(R.id.textView7);
											iv1 = (ImageView) findViewById(R.id.iv7);
											
											ImageView kreska6 = (ImageView) findViewById(R.id.kreska6);
											kreska6.setImageResource(R.drawable.kreska);
											
											if(wynik_V.getText().length() != 0){
												wynik_V = (TextView) findViewById(R.id.textView8);
												iv1 = (ImageView) findViewById(R.id.iv8);
												
												ImageView kreska7 = (ImageView) findViewById(R.id.kreska7);
												kreska7.setImageResource(R.drawable.kreska);
												
											}
										}
									}
								}
							}
						}
					}
					
					wynik_V.setTypeface(myCustomFont);
					
					// A NumberFormatException from either parse abandons the rest of the press.
					// The catch at the end then clears every row already written.
					dana = parse_pi_or_sqrt(Sp);
					dana2 = parse_pi_or_sqrt(H);
					
					double result = dana*dana2;
					// %.2f rounds to two decimals using the default locale, which zaladuj_jezyk
					// may have changed, so the separator can be a comma. For example, 4 × 5 prints
					// as V=20.00 in an English locale.
					String wyn1 = String.format("%.2f", result);
					wynik_V.setText("V="+wyn1);
					
					iv1.setImageResource(R.drawable.wzory_graniastoslup_v_h);
					wykonano_if = true;
				}
								
				// S = Sb + 2·Sp, with only Sb and Sp required. Example: Sb=30 and Sp=6 give
				// S=42.00.
				if(
						((flaga1+flaga2+flaga3+flaga4+flaga5+flaga6)>=2) 
						&&
						(Sb.getText().length()!=0)
						&&
						(Sp.getText().length()!=0)){
					wynik_S = (TextView) findViewById(R.id.textView1);
					ImageView iv1 = (ImageView) findViewById(R.id.iv1);
					
					if(wynik_S.getText().length() != 0){
						wynik_S = (TextView) findViewById(R.id.textView2);
						iv1 = (ImageView) findViewById(R.id.iv2);
						
						ImageView kreska1 = (ImageView) findViewById(R.id.kreska1);
						kreska1.setImageResource(R.drawable.kreska);
						
						if(wynik_S.getText().length() != 0){
							wynik_S = (TextView) findViewById(R.id.textView3);
							iv1 = (ImageView) findViewById(R.id.iv3);	
							
							ImageView kreska2 = (ImageView) findViewById(R.id.kreska2);
							kreska2.setImageResource(R.drawable.kreska);
							
							if(wynik_S.getText().length() != 0){
								wynik_S = (TextView) findViewById(R.id.textView4);
								iv1 = (ImageView) findViewById(R.id.iv4);
								
								ImageView kreska3 = (ImageView) findViewById(R.id.kreska3);
								kreska3.setImageResource(R.drawable.kreska);
								
								if(wynik_S.getText().length() != 0){
									wynik_S = (TextView) findViewById(R.id.textView5);
									iv1 = (ImageView) findViewById(R.id.iv5);
									
									ImageView kreska4 = (ImageView) findViewById(R.id.kreska4);
									kreska4.setImageResource(R.drawable.kreska);
									
									if(wynik_S.getText().length() != 0){
										wynik_S = (TextView) findViewById(R.id.textView6);
										iv1 = (ImageView) findViewById(R.id.iv6);
										
										ImageView kreska5 = (ImageView) findViewById(R.id.kreska5);
										kreska5.setImageResource(R.drawable.kreska);
										
										if(wynik_S.getText().length() != 0){
											wynik_S = (TextView) findViewById(R.id.textView7);
											iv1 = (ImageView) findViewById(R.id.iv7);
											
											ImageView kreska6 = (ImageView) findViewById(R.id.kreska6);
											kreska6.setImageResource(R.drawable.kreska);
											
											if(wynik_S.getText().length() != 0){
												wynik_S = (TextView) findViewById(R.id.textView8);
												iv1 = (ImageView) findViewById(R.id.iv8);
												
												ImageView kreska7 = (ImageView) findViewById(R.id.kreska7);
												kreska7.setImageResource(R.drawable.kreska);
												
											}
										}
									}
								}
							}
						}
					}
					wynik_S.setTypeface(myCustomFont);
					
					dana = parse_pi_or_sqrt(Sp);
					dana5 = parse_pi_or_sqrt(Sb);
					
					double result = dana5+(2*dana);
					String wyn1 = String.format("%.2f", result);
					wynik_S.setText("S="+wyn1);
					
					iv1.setImageResource(R.drawable.wzory_graniastoslup_s_spsb);
					wykonano_if = true;
				}
						
				// Ss = H·L, written with the label "Ss=". Example: H=5 and L=12 give Ss=60.00.
				if(
						((flaga1+flaga2+flaga3+flaga4+flaga5+flaga6)>=2) 
						&&
						(L.getText().length()!=0)
						&&
						(H.getText().length()!=0)){
					wynik_Sb = (TextView) findViewById(R.id.textView1);
					ImageView iv1 = (ImageView) findViewById(R.id.iv1);
					
					if(wynik_Sb.getText().length() != 0){
						wynik_Sb = (TextView) findViewById(R.id.textView2);
						iv1 = (ImageView) findViewById(R.id.iv2);
						
						ImageView kreska1 = (ImageView) findViewById(R.id.kreska1);
						kreska1.setImageResource(R.drawable.kreska);
						
						if(wynik_Sb.getText().length() != 0){
							wynik_Sb = (TextView) findViewById(R.id.textView3);
							iv1 = (ImageView) findViewById(R.id.iv3);	
							
							ImageView kreska2 = (ImageView) findViewById(R.id.kreska2);
							kreska2.setImageResource(R.drawable.kreska);
							
							if(wynik_Sb.getText().length() != 0){
								wynik_Sb = (TextView) findViewById(R.id.textView4);
								iv1 = (ImageView) findViewById(R.id.iv4);
								
								ImageView kreska3 = (ImageView) findViewById(R.id.kreska3);
								kreska3.setImageResource(R.drawable.kreska);
								
								if(wynik_Sb.getText().length() != 0){
									wynik_Sb = (TextView) findViewById(R.id.textView5);
									iv1 = (ImageView) findViewById(R.id.iv5);
									
									ImageView kreska4 = (ImageView) findViewById(R.id.kreska4);
									kreska4.setImageResource(R.drawable.kreska);
									
									if(wynik_Sb.getText().length() != 0){
										wynik_Sb = (TextView) findViewById(R.id.textView6);
										iv1 = (ImageView) findViewById(R.id.iv6);
										
										ImageView kreska5 = (ImageView) findViewById(R.id.kreska5);
										kreska5.setImageResource(R.drawable.kreska);
										
										if(wynik_Sb.getText().length() != 0){
											wynik_Sb = (TextView) findViewById(R.id.textView7);
											iv1 = (ImageView) findViewById(R.id.iv7);
											
											ImageView kreska6 = (ImageView) findViewById(R.id.kreska6);
											kreska6.setImageResource(R.drawable.kreska);
											
											if(wynik_Sb.getText().length() != 0){
												wynik_Sb = (TextView) findViewById(R.id.textView8);
												iv1 = (ImageView) findViewById(R.id.iv8);
												
												ImageView kreska7 = (ImageView) findViewById(R.id.kreska7);
												kreska7.setImageResource(R.drawable.kreska);
												
											}
										}
									}
								}
							}
						}
					}
					wynik_Sb.setTypeface(myCustomFont);
					
					dana2 = parse_pi_or_sqrt(H);
					dana4 = parse_pi_or_sqrt(L);
					
					double result = dana2*dana4;
					String wyn1 = String.format("%.2f", result);
					wynik_Sb.setText("Ss="+wyn1);
					
					iv1.setImageResource(R.drawable.wzory_graniastoslup_sb_lh);
					wykonano_if = true;
				}
				
				// S = 2·Sp + H·L. With Sp=6, H=5 and L=12 this press also fires V=Sp·H (row 1,
				// 30.00) and Ss=H·L (row 2, 60.00), so this row is row 3 with S=72.00.
				if(
						((flaga1+flaga2+flaga3+flaga4+flaga5+flaga6)>=3) 
						&&
						(L.getText().length()!=0)
						&&
						(Sp.getText().length()!=0)
						&&
						(H.getText().length()!=0)){
					wynik_S = (TextView) findViewById(R.id.textView1);
					ImageView iv1 = (ImageView) findViewById(R.id.iv1);
					
					if(wynik_S.getText().length() != 0){
						wynik_S = (TextView) findViewById(R.id.textView2);
						iv1 = (ImageView) findViewById(R.id.iv2);
						
						ImageView kreska1 = (ImageView) findViewById(R.id.kreska1);
						kreska1.setImageResource(R.drawable.kreska);
						
						if(wynik_S.getText().length() != 0){
							wynik_S = (TextView) findViewById(R.id.textView3);
							iv1 = (ImageView) findViewById(R.id.iv3);	
							
							ImageView kreska2 = (ImageView) findViewById(R.id.kreska2);
							kreska2.setImageResource(R.drawable.kreska);
							
							if(wynik_S.getText().length() != 0){
								wynik_S = (TextView) findViewById(R.id.textView4);
								iv1 = (ImageView) findViewById(R.id.iv4);
								
								ImageView kreska3 = (ImageView) findViewById(R.id.kreska3);
								kreska3.setImageResource(R.drawable.kreska);
								
								if(wynik_S.getText().length() != 0){
									wynik_S = (TextView) findViewById(R.id.textView5);
									iv1 = (ImageView) findViewById(R.id.iv5);
									
									ImageView kreska4 = (ImageView) findViewById(R.id.kreska4);
									kreska4.setImageResource(R.drawable.kreska);
									
									if(wynik_S.getText().length() != 0){
										wynik_S = (TextView) findViewById(R.id.textView6);
										iv1 = (ImageView) findViewById(R.id.iv6);
										
										ImageView kreska5 = (ImageView) findViewById(R.id.kreska5);
										kreska5.setImageResource(R.drawable.kreska);
										
										if(wynik_S.getText().length() != 0){
											wynik_S = (TextView) findViewById(R.id.textView7);
											iv1 = (ImageView) findViewById(R.id.iv7);
											
											ImageView kreska6 = (ImageView) findViewById(R.id.kreska6);
											kreska6.setImageResource(R.drawable.kreska);
											
											if(wynik_S.getText().length() != 0){
												wynik_S = (TextView) findViewById(R.id.textView8);
												iv1 = (ImageView) findViewById(R.id.iv8);
												
												ImageView kreska7 = (ImageView) findViewById(R.id.kreska7);
												kreska7.setImageResource(R.drawable.kreska);
												
											}
										}
									}
								}
							}
						}
					}
					wynik_S.setTypeface(myCustomFont);
					
					dana = parse_pi_or_sqrt(Sp);
					dana2 = parse_pi_or_sqrt(H);
					dana4 = parse_pi_or_sqrt(L);
					double result = (2*dana)+(dana2*dana4);
					String wyn1 = String.format("%.2f", result);
					wynik_S.setText("S="+wyn1);
					
					iv1.setImageResource(R.drawable.wzory_graniastoslup_s_lh);
					wykonano_if = true;
				}
				
				// Sp = (S − Sb)/2. Example: S=42 and Sb=30 give Sp=6.00. Inputs that cannot fit
				// together are not checked, so a negative result is printed as is.
				if(
						((flaga1+flaga2+flaga3+flaga4+flaga5+flaga6)>=2) 
						&&
						(S.getText().length()!=0)
						&&
						(Sb.getText().length()!=0)){
				
					wynik_Sp = (TextView) findViewById(R.id.textView1);
					ImageView iv1 = (ImageView) findViewById(R.id.iv1);
					
					if(wynik_Sp.getText().length() != 0){
						wynik_Sp = (TextView) findViewById(R.id.textView2);
						iv1 = (ImageView) findViewById(R.id.iv2);
						
						ImageView kreska1 = (ImageView) findViewById(R.id.kreska1);
						kreska1.setImageResource(R.drawable.kreska);
						
						if(wynik_Sp.getText().length() != 0){
							wynik_Sp = (TextView) findViewById(R.id.textView3);
							iv1 = (ImageView) findViewById(R.id.iv3);	
							
							ImageView kreska2 = (ImageView) findViewById(R.id.kreska2);
							kreska2.setImageResource(R.drawable.kreska);
							
							if(wynik_Sp.getText().length() != 0){
								wynik_Sp = (TextView) findViewById(R.id.textView4);
								iv1 = (ImageView) findViewById(R.id.iv4);
								
								ImageView kreska3 = (ImageView) findViewById(R.id.kreska3);
								kreska3.setImageResource(R.drawable.kreska);
								
								if(wynik_Sp.getText().length() != 0){
									wynik_Sp = (TextView) findViewById(R.id.textView5);
									iv1 = (ImageView) findViewById(R.id.iv5);
									
									ImageView kreska4 = (ImageView) findViewById(R.id.kreska4);
									kreska4.setImageResource(R.drawable.kreska);
									
									if(wynik_Sp.getText().length() != 0){
										wynik_Sp = (TextView) findViewById(R.id.textView6);
										iv1 = (ImageView) findViewById(R.id.iv6);
										
										ImageView kreska5 = (ImageView) findViewById(R.id.kreska5);
										kreska5.setImageResource(R.drawable.kreska);
										
										if(wynik_Sp.getText().length() != 0){
											wynik_Sp = (TextView) findViewById(R.id.textView7);
											iv1 = (ImageView) findViewById(R.id.iv7);
											
											ImageView kreska6 = (ImageView) findViewById(R.id.kreska6);
											kreska6.setImageResource(R.drawable.kreska);
											
											if(wynik_Sp.getText().length() != 0){
												wynik_Sp = (TextView) findViewById(R.id.textView8);
												iv1 = (ImageView) findViewById(R.id.iv8);
												
												ImageView kreska7 = (ImageView) findViewById(R.id.kreska7);
												kreska7.setImageResource(R.drawable.kreska);
												
											}
										}
									}
								}
							}
						}
					}
					wynik_Sp.setTypeface(myCustomFont);
					
					dana1 = parse_pi_or_sqrt(S);
					dana5 = parse_pi_or_sqrt(Sb);
					double result = (dana1-dana5)/2;
					String wyn1 = String.format("%.2f", result);
					wynik_Sp.setText("Sp="+wyn1);
					
					iv1.setImageResource(R.drawable.wzory_graniastoslup_sp_ssb);
					wykonano_if = true;
				}
				
				// Sp = (S − L·H)/2. Example: S=72, L=12 and H=5 give (72 − 60)/2 = 6.00.
				if(
						((flaga1+flaga2+flaga3+flaga4+flaga5+flaga6)>=3) 
						&&
						(S.getText().length()!=0)	
						&&
						(L.getText().length()!=0)
						&&
						(H.getText().length()!=0)){
					wynik_Sp = (TextView) findViewById(R.id.textView1);
					ImageView iv1 = (ImageView) findViewById(R.id.iv1);
					
					if(wynik_Sp.getText().length() != 0){
						wynik_Sp = (TextView) findViewById(R.id.textView2);
						iv1 = (ImageView) findViewById(R.id.iv2);
						
						ImageView kreska1 = (ImageView) findViewById(R.id.kreska1);
						kreska1.setImageResource(R.drawable.kreska);
						
						if(wynik_Sp.getText().length() != 0){
							wynik_Sp = (TextView) findViewById(R.id.textView3);
							iv1 = (ImageView) findViewById(R.id.iv3);	
							
							ImageView kreska2 = (ImageView) findViewById(R.id.kreska2);
							kreska2.setImageResource(R.drawable.kreska);
							
							if(wynik_Sp.getText().length() != 0){
								wynik_Sp = (TextView) findViewById(R.id.textView4);
								iv1 = (ImageView) findViewById(R.id.iv4);
								
								ImageView kreska3 = (ImageView) findViewById(R.id.kreska3);
								kreska3.setImageResource(R.drawable.kreska);
								
								if(wynik_Sp.getText().length() != 0){
									wynik_Sp = (TextView) findViewById(R.id.textView5);
									iv1 = (ImageView) findViewById(R.id.iv5);
									
									ImageView kreska4 = (ImageView) findViewById(R.id.kreska4);
									kreska4.setImageResource(R.drawable.kreska);
									
									if(wynik_Sp.getText().length() != 0){
										wynik_Sp = (TextView) findViewById(R.id.textView6);
										iv1 = (ImageView) findViewById(R.id.iv6);
										
										ImageView kreska5 = (ImageView) findViewById(R.id.kreska5);
										kreska5.setImageResource(R.drawable.kreska);
										
										if(wynik_Sp.getText().length() != 0){
											wynik_Sp = (TextView) findViewById(R.id.textView7);
											iv1 = (ImageView) findViewById(R.id.iv7);
											
											ImageView kreska6 = (ImageView) findViewById(R.id.kreska6);
											kreska6.setImageResource(R.drawable.kreska);
											
											if(wynik_Sp.getText().length() != 0){
												wynik_Sp = (TextView) findViewById(R.id.textView8);
												iv1 = (ImageView) findViewById(R.id.iv8);
												
												ImageView kreska7 = (ImageView) findViewById(R.id.kreska7);
												kreska7.setImageResource(R.drawable.kreska);
												
											}
										}
									}
								}
							}
						}
					}
					wynik_Sp.setTypeface(myCustomFont);
					
					dana1 = parse_pi_or_sqrt(S);
					dana2 = parse_pi_or_sqrt(H);
					dana4 = parse_pi_or_sqrt(L);
					
					double result = (dana1-(dana4*dana2))/2;
					String wyn1 = String.format("%.2f", result);
					wynik_Sp.setText("Sp="+wyn1);
					
					iv1.setImageResource(R.drawable.wzory_graniastoslup_sp_lh);
					wykonano_if = true;
				}
				
				// H = Sb/L. This is double division, so L=0 gives Infinity, or NaN when Sb is also
				// 0, and String.format prints that word instead of throwing.
				if(((flaga1+flaga2+flaga3+flaga4+flaga5+flaga6)>=2)
						&&
						(Sb.getText().length()!=0)
						&&
						(L.getText().length()!=0)){
					wynik_H = (TextView) findViewById(R.id.textView1);
					ImageView iv1 = (ImageView) findViewById(R.id.iv1);
					
					if(wynik_H.getText().length() != 0){
						wynik_H = (TextView) findViewById(R.id.textView2);
						iv1 = (ImageView) findViewById(R.id.iv2);
						
						ImageView kreska1 = (ImageView) findViewById(R.id.kreska1);
						kreska1.setImageResource(R.drawable.kreska);
						
						if(wynik_H.getText().length() != 0){
							wynik_H = (TextView) findViewById(R.id.textView3);
							iv1 = (ImageView) findViewById(R.id.iv3);	
							
							ImageView kreska2 = (ImageView) findViewById(R.id.kreska2);
							kreska2.setImageResource(R.drawable.kreska);
							
							if(wynik_H.getText().length() != 0){
								wynik_H = (TextView) findViewById(R.id.textView4);
								iv1 = (ImageView) findViewById(R.id.iv4);
								
								ImageView kreska3 = (ImageView) findViewById(R.id.kreska3);
								kreska3.setImageResource(R.drawable.kreska);
								
								if(wynik_H.getText().length() != 0){
									wynik_H = (TextView) findViewById(R.id.textView5);
									iv1 = (ImageView) findViewById(R.id.iv5);
									
									ImageView kreska4 = (ImageView) findViewById(R.id.kreska4);
									kreska4.setImageResource(R.drawable.kreska);
									
									if(wynik_H.getText().length() != 0){
										wynik_H = (TextView) findViewById(R.id.textView6);
										iv1 = (ImageView) findViewById(R.id.iv6);
										
										ImageView kreska5 = (ImageView) findViewById(R.id.kreska5);
										kreska5.setImageResource(R.drawable.kreska);
										
										if(wynik_H.getText().length() != 0){
											wynik_H = (TextView) findViewById(R.id.textView7);
											iv1 = (ImageView) findViewById(R.id.iv7);
											
											ImageView kreska6 = (ImageView) findViewById(R.id.kreska6);
											kreska6.setImageResource(R.drawable.kreska);
											
											if(wynik_H.getText().length() != 0){
												wynik_H = (TextView) findViewById(R.id.textView8);
												iv1 = (ImageView) findViewById(R.id.iv8);
												
												ImageView kreska7 = (ImageView) findViewById(R.id.kreska7);
												kreska7.setImageResource(R.drawable.kreska);
												
											}
										}
									}
								}
							}
						}
					}
					wynik_H.setTypeface(myCustomFont);
					
					dana4 = parse_pi_or_sqrt(L);
					dana5 = parse_pi_or_sqrt(Sb);
					double result = dana5/dana4;
					
					String wyn1 = String.format("%.2f", result);
					wynik_H.setText("H="+wyn1);
					
					iv1.setImageResource(R.drawable.wzory_graniastoslup_h_sbl);
					wykonano_if = true;
					
				}
				
				// H = (S − 2·Sp)/L. Example: S=72, Sp=6 and L=12 give (72 − 12)/12 = 5.00.
				if(
						((flaga1+flaga2+flaga3+flaga4+flaga5+flaga6)>=3) 
						&&
						(S.getText().length()!=0)	
						&&
						(L.getText().length()!=0)
						&&
						(Sp.getText().length()!=0)){
					wynik_H = (TextView) findViewById(R.id.textView1);
					ImageView iv1 = (ImageView) findViewById(R.id.iv1);
					
					if(wynik_H.getText().length() != 0){
						wynik_H = (TextView) findViewById(R.id.textView2);
						iv1 = (ImageView) findViewById(R.id.iv2);
						
						ImageView kreska1 = (ImageView) findViewById(R.id.kreska1);
						kreska1.setImageResource(R.drawable.kreska);
						
						if(wynik_H.getText().length() != 0){
							wynik_H = (TextView) findViewById(R.id.textView3);
							iv1 = (ImageView) findViewById(R.id.iv3);	
							
							ImageView kreska2 = (ImageView) findViewById(R.id.kreska2);
							kreska2.setImageResource(R.drawable.kreska);
							
							if(wynik_H.getText().length() != 0){
								wynik_H = (TextView) findViewById(R.id.textView4);
								iv1 = (ImageView) findViewById(R.id.iv4);
								
								ImageView kreska3 = (ImageView) findViewById(R.id.kreska3);
								kreska3.setImageResource(R.drawable.kreska);
								
								if(wynik_H.getText().length() != 0){
									wynik_H = (TextView) findViewById(R.id.textView5);
									iv1 = (ImageView) findViewById(R.id.iv5);
									
									ImageView kreska4 = (ImageView) findViewById(R.id.kreska4);
									kreska4.setImageResource(R.drawable.kreska);
									
									if(wynik_H.getText().length() != 0){
										wynik_H = (TextView) findViewById(R.id.textView6);
										iv1 = (ImageView) findViewById(R.id.iv6);
										
										ImageView kreska5 = (ImageView) findViewById(R.id.kreska5);
										kreska5.setImageResource(R.drawable.kreska);
										
										if(wynik_H.getText().length() != 0){
											wynik_H = (TextView) findViewById(R.id.textView7);
											iv1 = (ImageView) findViewById(R.id.iv7);
											
											ImageView kreska6 = (ImageView) findViewById(R.id.kreska6);
											kreska6.setImageResource(R.drawable.kreska);
											
											if(wynik_H.getText().length() != 0){
												wynik_H = (TextView) findViewById(R.id.textView8);
												iv1 = (ImageView) findViewById(R.id.iv8);
												
												ImageView kreska7 = (ImageView) findViewById(R.id.kreska7);
												kreska7.setImageResource(R.drawable.kreska);
												
											}
										}
									}
								}
							}
						}
					}
					wynik_H.setTypeface(myCustomFont);
					
					dana = parse_pi_or_sqrt(Sp);
					dana1 = parse_pi_or_sqrt(S);
					dana4 = parse_pi_or_sqrt(L);
					
					double result = (dana1-(2*dana))/dana4;
					String wyn1 = String.format("%.2f", result);
					wynik_H.setText("H="+wyn1);
					
					iv1.setImageResource(R.drawable.wzory_graniastoslup_h_ssp);
					wykonano_if = true;
				}
				

				// S = L·V/Sp + 2·Sp. Example: L=12, V=30 and Sp=6 give 60 + 12 = 72.00. Sp=0
				// yields Infinity or NaN rather than an exception.
				if(
						((flaga1+flaga2+flaga3+flaga4+flaga5+flaga6)>=3) 
						&&
						(V.getText().length()!=0)	
						&&
						(L.getText().length()!=0)
						&&
						(Sp.getText().length()!=0)){
					wynik_S = (TextView) findViewById(R.id.textView1);
					ImageView iv1 = (ImageView) findViewById(R.id.iv1);
					
					if(wynik_S.getText().length() != 0){
						wynik_S = (TextView) findViewById(R.id.textView2);
						iv1 = (ImageView) findViewById(R.id.iv2);
						
						ImageView kreska1 = (ImageView) findViewById(R.id.kreska1);
						kreska1.setImageResource(R.drawable.kreska);
						
						if(wynik_S.getText().length() != 0){
							wynik_S = (TextView) findViewById(R.id.textView3);
							iv1 = (ImageView) findViewById(R.id.iv3);	
							
							ImageView kreska2 = (ImageView) findViewById(R.id.kreska2);
							kreska2.setImageResource(R.drawable.kreska);
							
							if(wynik_S.getText().length() != 0){
								wynik_S = (TextView) findViewById(R.id.textView4);
								iv1 = (ImageView) findViewById(R.id.iv4);
								
								ImageView kreska3 = (ImageView) findViewById(R.id.kreska3);
								kreska3.setImageResource(R.drawable.kreska);
								
								if(wynik_S.getText().length() != 0){
									wynik_S = (TextView) findViewById(R.id.textView5);
									iv1 = (ImageView) findViewById(R.id.iv5);
									
									ImageView kreska4 = (ImageView) findViewById(R.id.kreska4);
									kreska4.setImageResource(R.drawable.kreska);
									
									if(wynik_S.getText().length() != 0){
										wynik_S = (TextView) findViewById(R.id.textView6);
										iv1 = (ImageView) findViewById(R.id.iv6);
										
										ImageView kreska5 = (ImageView) findViewById(R.id.kreska5);
										kreska5.setImageResource(R.drawable.kreska);
										
										if(wynik_S.getText().length() != 0){
											wynik_S = (TextView) findViewById(R.id.textView7);
											iv1 = (ImageView) findViewById(R.id.iv7);
											
											ImageView kreska6 = (ImageView) findViewById(R.id.kreska6);
											kreska6.setImageResource(R.drawable.kreska);
											
											if(wynik_S.getText().length() != 0){
												wynik_S = (TextView) findViewById(R.id.textView8);
												iv1 = (ImageView) findViewById(R.id.iv8);
												
												ImageView kreska7 = (ImageView) findViewById(R.id.kreska7);
												kreska7.setImageResource(R.drawable.kreska);
												
											}
										}
									}
								}
							}
						}
					}
					wynik_S.setTypeface(myCustomFont);
					
					dana = parse_pi_or_sqrt(Sp);
					dana3 = parse_pi_or_sqrt(V);
					dana4 = parse_pi_or_sqrt(L);
					
					double result = ((dana4*dana3)/dana)+(2*dana);
					String wyn1 = String.format("%.2f", result);
					wynik_S.setText("S="+wyn1);
					
					iv1.setImageResource(R.drawable.wzory_graniastoslup_s_splv);
					wykonano_if = true;
					
				}
								
				// V = (Sb/L)·Sp. Example: Sb=60, L=12 and Sp=6 give 5 × 6 = 30.00.
				if(
						((flaga1+flaga2+flaga3+flaga4+flaga5+flaga6)>=3) 
						&&
						(Sb.getText().length()!=0)
						&&
						(L.getText().length()!=0)
						&&
						(Sp.getText().length()!=0)){
					wynik_V = (TextView) findViewById(R.id.textView1);
					ImageView iv1 = (ImageView) findViewById(R.id.iv1);
					
					if(wynik_V.getText().length() != 0){
						wynik_V = (TextView) findViewById(R.id.textView2);
						iv1 = (ImageView) findViewById(R.id.iv2);
						
						ImageView kreska1 = (ImageView) findViewById(R.id.kreska1);
						kreska1.setImageResource(R.drawable.kreska);
						
						if(wynik_V.getText().length() != 0){
							wynik_V = (TextView) findViewById(R.id.textView3);
							iv1 = (ImageView) findViewById(R.id.iv3);	
							
							ImageView kreska2 = (ImageView) findViewById(R.id.kreska2);
							kreska2.setImageResource(R.drawable.kreska);
							
							if(wynik_V.getText().length() != 0){
								wynik_V = (TextView) findViewById(R.id.textView4);
								iv1 = (ImageView) findViewById(R.id.iv4);
								
								ImageView kreska3 = (ImageView) findViewById(R.id.kreska3);
								kreska3.setImageResource(R.drawable.kreska);
								
								if(wynik_V.getText().length() != 0){
									wynik_V = (TextView) findViewById(R.id.textView5);
									iv1 = (ImageView) findViewById(R.id.iv5);
									
									ImageView kreska4 = (ImageView) findViewById(R.id.kreska4);
									kreska4.setImageResource(R.drawable.kreska);
									
									if(wynik_V.getText().length()!= 0){
										wynik_V = (TextView) findViewById(R.id.textView6);
										iv1 = (ImageView) findViewById(R.id.iv6);
										
										ImageView kreska5 = (ImageView) findViewById(R.id.kreska5);
										kreska5.setImageResource(R.drawable.kreska);
										
										if(wynik_V.getText().length() != 0){
											wynik_V = (TextView) findViewById(R.id.textView7);
											iv1 = (ImageView) findViewById(R.id.iv7);
											
											ImageView kreska6 = (ImageView) findViewById(R.id.kreska6);
											kreska6.setImageResource(R.drawable.kreska);
											
											if(wynik_V.getText().length() != 0){
												wynik_V = (TextView) findViewById(R.id.textView8);
												iv1 = (ImageView) findViewById(R.id.iv8);
												
												ImageView kreska7 = (ImageView) findViewById(R.id.kreska7);
												kreska7.setImageResource(R.drawable.kreska);
												
											}
										}
									}
								}
							}
						}
					}
					wynik_V.setTypeface(myCustomFont);
					
					dana = parse_pi_or_sqrt(Sp);
					dana4 = parse_pi_or_sqrt(L);
					dana5 = parse_pi_or_sqrt(Sb);
					
					double result = (dana5/dana4)*dana;
					String wyn1 = String.format("%.2f", result);
					wynik_V.setText("V="+wyn1);
					
					iv1.setImageResource(R.drawable.wzory_graniastoslup_v_l);
					wykonano_if = true;
				}
				
				// Sp = V/H. Example: V=20 and H=5 give Sp=4.00.
				if(
						((flaga1+flaga2+flaga3+flaga4+flaga5+flaga6)>=2) 
						&&
						(V.getText().length()!=0)
						&&
						(H.getText().length()!=0)){
					wynik_Sp = (TextView) findViewById(R.id.textView1);
					ImageView iv1 = (ImageView) findViewById(R.id.iv1);
					
					if(wynik_Sp.getText().length() != 0){
						wynik_Sp = (TextView) findViewById(R.id.textView2);
						iv1 = (ImageView) findViewById(R.id.iv2);
						
						ImageView kreska1 = (ImageView) findViewById(R.id.kreska1);
						kreska1.setImageResource(R.drawable.kreska);
						
						if(wynik_Sp.getText().length() != 0){
							wynik_Sp = (TextView) findViewById(R.id.textView3);
							iv1 = (ImageView) findViewById(R.id.iv3);	
							
							ImageView kreska2 = (ImageView) findViewById(R.id.kreska2);
							kreska2.setImageResource(R.drawable.kreska);
							
							if(wynik_Sp.getText().length() != 0){
								wynik_Sp = (TextView) findViewById(R.id.textView4);
								iv1 = (ImageView) findViewById(R.id.iv4);
								
								ImageView kreska3 = (ImageView) findViewById(R.id.kreska3);
								kreska3.setImageResource(R.drawable.kreska);
								
								if(wynik_Sp.getText().length() != 0){
									wynik_Sp = (TextView) findViewById(R.id.textView5);
									iv1 = (ImageView) findViewById(R.id.iv5);
									
									ImageView kreska4 = (ImageView) findViewById(R.id.kreska4);
									kreska4.setImageResource(R.drawable.kreska);
									
									if(wynik_Sp.getText().length() != 0){
										wynik_Sp = (TextView) findViewById(R.id.textView6);
										iv1 = (ImageView) findViewById(R.id.iv6);
										
										ImageView kreska5 = (ImageView) findViewById(R.id.kreska5);
										kreska5.setImageResource(R.drawable.kreska);
										
										if(wynik_Sp.getText().length() != 0){
											wynik_Sp = (TextView) findViewById(R.id.textView7);
											iv1 = (ImageView) findViewById(R.id.iv7);
											
											ImageView kreska6 = (ImageView) findViewById(R.id.kreska6);
											kreska6.setImageResource(R.drawable.kreska);
											
											if(wynik_Sp.getText().length() != 0){
												wynik_Sp = (TextView) findViewById(R.id.textView8);
												iv1 = (ImageView) findViewById(R.id.iv8);
												
												ImageView kreska7 = (ImageView) findViewById(R.id.kreska7);
												kreska7.setImageResource(R.drawable.kreska);
												
											}
										}
									}
								}
							}
						}
					}
					wynik_Sp.setTypeface(myCustomFont);
					
					dana2 = parse_pi_or_sqrt(H);
					dana3 = parse_pi_or_sqrt(V);
					
					double result = dana3/dana2;
					String wyn1 = String.format("%.2f", result);
					wynik_Sp.setText("Sp="+wyn1);
					
					iv1.setImageResource(R.drawable.wzory_graniastoslup_sp_vh);
					wykonano_if = true;
					
				}
				
				// H = V/Sp. Example: V=20 and Sp=4 give H=5.00.
				if(
						((flaga1+flaga2+flaga3+flaga4+flaga5+flaga6)>=2) 
						&&
						(V.getText().length()!=0)
						&&
						(Sp.getText().length()!=0)){
					wynik_H = (TextView) findViewById(R.id.textView1);
					ImageView iv1 = (ImageView) findViewById(R.id.iv1);
					
					if(wynik_H.getText().length() != 0){
						wynik_H = (TextView) findViewById(R.id.textView2);
						iv1 = (ImageView) findViewById(R.id.iv2);
						
						ImageView kreska1 = (ImageView) findViewById(R.id.kreska1);
						kreska1.setImageResource(R.drawable.kreska);
						
						if(wynik_H.getText().length() != 0){
							wynik_H = (TextView) findViewById(R.id.textView3);
							iv1 = (ImageView) findViewById(R.id.iv3);	
							
							ImageView kreska2 = (ImageView) findViewById(R.id.kreska2);
							kreska2.setImageResource(R.drawable.kreska);
							
							if(wynik_H.getText().length() != 0){
								wynik_H = (TextView) findViewById(R.id.textView4);
								iv1 = (ImageView) findViewById(R.id.iv4);
								
								ImageView kreska3 = (ImageView) findViewById(R.id.kreska3);
								kreska3.setImageResource(R.drawable.kreska);
								
								if(wynik_H.getText().length() != 0){
									wynik_H = (TextView) findViewById(R.id.textView5);
									iv1 = (ImageView) findViewById(R.id.iv5);
									
									ImageView kreska4 = (ImageView) findViewById(R.id.kreska4);
									kreska4.setImageResource(R.drawable.kreska);
									
									if(wynik_H.getText().length() != 0){
										wynik_H = (TextView) findViewById(R.id.textView6);
										iv1 = (ImageView) findViewById(R.id.iv6);
										
										ImageView kreska5 = (ImageView) findViewById(R.id.kreska5);
										kreska5.setImageResource(R.drawable.kreska);
										
										if(wynik_H.getText().length() != 0){
											wynik_H = (TextView) findViewById(R.id.textView7);
											iv1 = (ImageView) findViewById(R.id.iv7);
											
											ImageView kreska6 = (ImageView) findViewById(R.id.kreska6);
											kreska6.setImageResource(R.drawable.kreska);
											
											if(wynik_H.getText().length() != 0){
												wynik_H = (TextView) findViewById(R.id.textView8);
												iv1 = (ImageView) findViewById(R.id.iv8);
												
												ImageView kreska7 = (ImageView) findViewById(R.id.kreska7);
												kreska7.setImageResource(R.drawable.kreska);
												
											}
										}
									}
								}
							}
						}
					}
					wynik_H.setTypeface(myCustomFont);
					
					dana = parse_pi_or_sqrt(Sp);
					dana3 = parse_pi_or_sqrt(V);
					
					double result = dana3/dana;
					String wyn1 = String.format("%.2f", result);
					wynik_H.setText("H="+wyn1);
					
					iv1.setImageResource(R.drawable.wzory_graniastoslup_h_v);
					wykonano_if = true;
					
				}
				
				// No branch matched. The rows are cleared while cos_obliczono is still true,
				// because czyszczenie_wynikow checks it, and only then is the flag dropped so the
				// next focus change keeps the inputs.
				if(wykonano_if==false){showToast();
					czyszczenie_wynikow();
					cos_obliczono = false;
				}
				} catch (NumberFormatException e) {
					// Text that parse_pi_or_sqrt cannot read ends the press here. A lone "√", for
					// example, reaches Double.parseDouble(""). The same clear-then-reset order as
					// above removes any rows this press had already written.
					showToast();
					czyszczenie_wynikow();
					cos_obliczono = false;
				}

			}
		};
		oblicz.setOnClickListener(l);
		
		// Hides the custom keyboard, passes 2 to setGlobalVarValue on the application object, then
		// opens Pole and finishes this screen, so going back from Pole does not return here.
		OnClickListener l1 = new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (mCustomKeyboard.isCustomKeyboardVisible()){
					mCustomKeyboard.hideCustomKeyboard();
				}
				
	    		ZG.setGlobalVarValue(2);
	    		
	    		Context context1 = getApplicationContext();
	    		Intent i = new Intent(context1, Pole.class);
	    		startActivity(i);
	    		finish();
			}
		};
		oblicz_s.setOnClickListener(l1);
		
	}
	
	/**
	 * Empties the six inputs once after a calculation. Each setText also runs the input watchers
	 * on that field. Resetting cos_obliczono keeps later focus changes from wiping newly typed
	 * values.
	 */
	private void czyszczenie_edit_textow(){
		if (cos_obliczono){
			Sp.setText("");			
			S.setText("");
			H.setText("");
			V.setText("");
			L.setText("");
			Sb.setText("");
			cos_obliczono = false;
		}
	}
    
	/**
	 * Clears all eight result rows: their texts, their formula pictures and the seven dividers
	 * between them. setImageResource(0) leaves an ImageView with no image. It does nothing unless
	 * cos_obliczono is true, so callers set or keep that flag before calling.
	 */
	private void czyszczenie_wynikow(){
		if (cos_obliczono){
			TextView clear1 = (TextView) findViewById(R.id.textView1);
			TextView clear2 = (TextView) findViewById(R.id.textView2);
			TextView clear3 = (TextView) findViewById(R.id.textView3);
			TextView clear4 = (TextView) findViewById(R.id.textView4);
			TextView clear5 = (TextView) findViewById(R.id.textView5);
			TextView clear6 = (TextView) findViewById(R.id.textView6);
			TextView clear7 = (TextView) findViewById(R.id.textView7);
			TextView clear8 = (TextView) findViewById(R.id.textView8);
			
			ImageView iv1 = (ImageView) findViewById(R.id.iv1);
			ImageView iv2 = (ImageView) findViewById(R.id.iv2);
			ImageView iv3 = (ImageView) findViewById(R.id.iv3);
			ImageView iv4 = (ImageView) findViewById(R.id.iv4);
			ImageView iv5 = (ImageView) findViewById(R.id.iv5);
			ImageView iv6 = (ImageView) findViewById(R.id.iv6);
			ImageView iv7 = (ImageView) findViewById(R.id.iv7);
			ImageView iv8 = (ImageView) findViewById(R.id.iv8);
			
			ImageView kreska1 = (ImageView) findViewById(R.id.kreska1);
			ImageView kreska2 = (ImageView) findViewById(R.id.kreska2);
			ImageView kreska3 = (ImageView) findViewById(R.id.kreska3);
			ImageView kreska4 = (ImageView) findViewById(R.id.kreska4);
			ImageView kreska5 = (ImageView) findViewById(R.id.kreska5);
			ImageView kreska6 = (ImageView) findViewById(R.id.kreska6);
			ImageView kreska7 = (ImageView) findViewById(R.id.kreska7);
			
			kreska1.setImageResource(0);
			kreska2.setImageResource(0);
			kreska3.setImageResource(0);
			kreska4.setImageResource(0);
			kreska5.setImageResource(0);
			kreska6.setImageResource(0);
			kreska7.setImageResource(0);
			
			iv1.setImageResource(0);
			iv2.setImageResource(0);
			iv3.setImageResource(0);
			iv4.setImageResource(0);
			iv5.setImageResource(0);
			iv6.setImageResource(0);
			iv7.setImageResource(0);
			iv8.setImageResource(0);
			
			clear1.setText("");
			clear2.setText("");
			clear3.setText("");
			clear4.setText("");
			clear5.setText("");
			clear6.setText("");
			clear7.setText("");
			clear8.setText("");
		}
	}

	
	/**
	 * Sizes the spacer view imageView2 so there is room for a popup of height wysokosc near the
	 * current button. rozszerz(0) from the dismiss listener shrinks it back again. For the hint
	 * (opcja 100) it only records the button's position.
	 */
	private void rozszerz(int wysokosc){
		
		// An opcja outside these six values leaves button as it was before this call.
		if(opcja ==1) {
			button = (Button) findViewById(R.id.show_popup1);
		}
		else if(opcja ==2) {
			button = (Button) findViewById(R.id.show_popup2);
		}
		else if(opcja ==3) {
			button = (Button) findViewById(R.id.show_popup3);
		}
		else if(opcja ==4) {
			button = (Button) findViewById(R.id.show_popup4);
		}
		else if(opcja ==5) {
			button = (Button) findViewById(R.id.show_popup5);
		}
		else if(opcja ==100) {
			button = (Button) findViewById(R.id.show_hint);
		}
		
		// Getting x & y
		int[] location = new int[2];
		// getLocationOnScreen gives the button's current on-screen pixels, which depend on how far
		// the scroll view is scrolled.
		button.getLocationOnScreen(location);

		// Initialize the Point with x, and y positions
		p = new Point();
		p.x = location[0];
		p.y = location[1];
		
		// Unlike p.y, this is the button's top within the content and does not change with
		// scrolling.
		y_bezwzgledne = getRelativeTop(button);
		
		if(opcja!=100){
			ImageView image_view = (ImageView)findViewById(R.id.imageView2);
			int x;
			image_view.requestLayout();
			if(y_bezwzgledne>measuredHeight){
				// Example with density 2, screen height 1920, popup height 426 and the button at
				// screen y 1500: 426 − 1920 + 1500 + 38 + 0.5 = 44.5, which truncates to a 44 px
				// spacer.
				x = (int) ((wysokosc - measuredHeight + p.y+ (19*gestosc_pix) +0.5));
			} else{
				// When the button's content top is within the first screen height, the gap to that
				// height is added. Example: a top of 800 adds 1120, so the spacer in the example
				// above becomes 1164 px.
				int roznica = measuredHeight- y_bezwzgledne;
				x = (int) ((wysokosc - measuredHeight + p.y+ (19*gestosc_pix) +0.5))+roznica;
			}
			// A negative result, such as rozszerz(0) with the button high on screen, becomes a
			// zero height rather than a negative layout value.
			if(x>0){
				image_view.getLayoutParams().height = x;
			} else {
				x =0;
				image_view.getLayoutParams().height = x;
			}
		}
	}
	
	/**
	 * Runs in onPostExecute after rozszerz has changed the spacer. It scrolls so the button sits
	 * where a popup of height wysokosc fits, reads the button's new screen position and shows the
	 * popup there. The hint skips the scroll.
	 */
	private void zjedz_i_popup(){
		if(opcja!=100){
			ScrollView sv = (ScrollView) findViewById(R.id.sv);
			// Example: content top 2000, screen height 1920, popup height 426 and density 2 give
			// 2000 − 1494 + 38 + 0.5 = 544.5, so the scroll goes to y 544.
			sv.scrollTo(0, (int)(y_bezwzgledne-(measuredHeight-wysokosc)+(19*gestosc_pix)+0.5)); 
		}
		
		// Getting x & y
		int[] location = new int[2];
		// Read again after scrolling, so the popup is placed against the button's new position
		// rather than the one taken in rozszerz.
		button.getLocationOnScreen(location);

		// Initialize the Point with x, and y positions
		p = new Point();
		p.x = location[0];
		p.y = location[1];
		
		if (p != null) {
		showPopup(this, p);
		}
	}

	/**
	 * Inflates the layout chosen by opcja and shows it in a focusable PopupWindow. For opcja 1 to
	 * 5 it appears at the button plus OFFSET_X and OFFSET_Y. For the hint it fills the screen and
	 * has its own dismiss button.
	 */
	private void showPopup(final Activity context, Point p) {
		// Inflate the layout chosen by opcja
		
		LinearLayout viewGroup = (LinearLayout) context.findViewById(R.id.popup);
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
		View layout = null;
		// An opcja outside these cases leaves layout null before it is handed to the popup.
		switch(opcja){
		case 1: layout = layoutInflater.inflate(R.layout.popup_gran_prosty_v, viewGroup);
			break;
		case 2: layout = layoutInflater.inflate(R.layout.popup_gran_prosty_s, viewGroup);
			break;
		case 3: layout = layoutInflater.inflate(R.layout.popup_gran_prosty_sb, viewGroup);
			break;
		case 4: layout = layoutInflater.inflate(R.layout.popup_gran_prosty_sp, viewGroup);
			break;
		case 5: layout = layoutInflater.inflate(R.layout.popup_gran_prosty_hh, viewGroup);
			break;
		case 100: layout = layoutInflater.inflate(R.layout.hint_trzy_de, viewGroup);
			break;
		}
		// Creating the PopupWindow
		final PopupWindow popup = new PopupWindow(context);
		popup.setContentView(layout);
		// These are the fixed pixel sizes from rozmiar_popupu. The hint replaces them with
		// MATCH_PARENT, so its table sizes do not reach the window.
		popup.setWidth(popupWidth);
		popup.setHeight(popupHeight);
		if(opcja==100){
			popup.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
			popup.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
		}
		
		if(opcja == 100) {
			// Looked up inside the inflated layout. Tapping it dismisses the popup, which also
			// runs the dismiss listener below.
			Button d1 = (Button) layout.findViewById(R.id.dismiss1);
			OnClickListener g12 = new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					popup.dismiss();
				}
			};
			d1.setOnClickListener(g12);
		}
		// A focusable popup with a non-null background takes key input, so the back key closes it
		// before it reaches onBackPressed.
		popup.setFocusable(true);
		popup.setBackgroundDrawable(new BitmapDrawable());
		
		// Displaying the popup at the specified location, + offsets.
		if(opcja !=100){
			// While a positioned popup is open, another tap builds a new PopupWindow but never
			// shows it. Only the dismiss listener reopens the gate.
			if(blokada==0){
				popup.showAtLocation(layout, Gravity.NO_GRAVITY, (p.x + OFFSET_X), (p.y + OFFSET_Y));
				blokada=1;
			}
		} else{
			// The hint is placed by screen fractions. On a 1080 × 1920 screen that is x 19 and y
			// 274.
			popup.showAtLocation(layout, Gravity.NO_GRAVITY, measuredWidth/56, measuredHeight/7);

			// The font is applied to the hint layout's own textView1, not the result row with the
			// same id in the activity.
			Typeface myCustomFont = Typeface.createFromAsset(getAssets(), "odstemplikBold.ttf");
			TextView t1 = (TextView) layout.findViewById(R.id.textView1);
			t1.setTypeface(myCustomFont);
		}
		
		// On dismiss, shrink the spacer back and allow the next popup
		popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				
				popup.dismiss();
				// On every dismissal, rozszerz(0) shrinks the spacer measured against the button
				// of the current opcja, and blokada returns to 0 so the next info popup can show.
				rozszerz(0);
				blokada=0;
			}
		});
	}
	
    /**
     * Stores the display size in pixels and the density factor in the fields, and returns the
     * density.
     */
    public double ekran() {
    	getResources().getConfiguration();
        Display display = getWindowManager().getDefaultDisplay();  
        
        DisplayMetrics metrics = new DisplayMetrics( );
        display.getMetrics(metrics);
        WindowManager w = getWindowManager();
        // Display.getSize is available from API level 13. Older releases use the deprecated width
        // and height getters. Both paths yield pixels.
        if (Build.VERSION.SDK_INT >= 13) {
            Point size = new Point();
            w.getDefaultDisplay().getSize(size);
            measuredWidth = size.x;
            measuredHeight = size.y;
        }else{
            Display d = w.getDefaultDisplay(); 
            measuredWidth = d.getWidth();
            measuredHeight = d.getHeight();
        }
        // The density factor is the scale against the 160 dpi baseline, such as 1.0, 1.5, 2.0, 3.0
        // or 4.0. It selects the size band in rozmiar_popupu and scales the 19 and 38 terms.
        gestosc_pix = metrics.density; 
        
        return gestosc_pix;
        
    }
    
    /**
     * True for the large and xlarge screen-size classes, since their mask values are at least
     * SCREENLAYOUT_SIZE_LARGE.
     */
    public static boolean isTablet(Context ctx) {
        return (ctx.getResources().getConfiguration().screenLayout 
                & Configuration.SCREENLAYOUT_SIZE_MASK) 
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
    
    /**
     * Sets the popup size and offsets from fixed pixel tables chosen by density band and opcja,
     * then scales the size on large screens. Example: density 2.0 falls in [2.0, 2.5), so opcja 1
     * gives 300 × 426, offsets 90 and 38, and offset_drugi (int)(150 + 38 × 2.0 + 0.5) = 226.
     */
    private void rozmiar_popupu(){
    
    	// Densities below 1.0 get the smallest sizes and offsets, those of density 1.0.
    	if(gestosc_pix<1.5){
    		// Within each band, an opcja outside 1 to 5 and 100 keeps the size left by the
    		// previous call. Options 4 and 5 share one size in every band.
    		if(opcja == 1){
    			popupWidth = 150;
    			popupHeight = 213;
    		}else if(opcja == 2){
    			popupWidth = 154;
    			popupHeight = 256;
    		}else if(opcja == 3){
    			popupWidth = 154;
    			popupHeight = 125;
    		}else if(opcja == 4){
    			popupWidth = 191;
    			popupHeight = 214;
    		}else if(opcja == 5){
    			popupWidth = 191;
    			popupHeight = 214;
    		}else if(opcja == 100){
    			popupWidth = 346;
    			popupHeight = 367;
    		}
    		// Offsets apply only to the popups placed at a button. The hint gets zeros because
    		// showPopup positions it from screen fractions.
    		if(opcja!=100){
    		OFFSET_X=30;
    		OFFSET_Y=22;
    		offset_drugi = (int) (60+((o_ile_mniej_buttonow*38)*gestosc_pix)+0.5);
    		} else{
    			OFFSET_X=0;
    			OFFSET_Y=0;
    			offset_drugi = 0;
    		}
    		
    	} else if(gestosc_pix>=1.5 && gestosc_pix<2.0){
    		if(opcja == 1){
    			popupWidth = 225;
    			popupHeight = 319;
    		}else if(opcja == 2){
    			popupWidth = 230;
    			popupHeight = 385;
    		}else if(opcja == 3){
    			popupWidth = 230;
    			popupHeight = 187;
    		}else if(opcja == 4){
    			popupWidth = 286;
    			popupHeight = 321;
    		}else if(opcja == 5){
    			popupWidth = 286;
    			popupHeight = 321;
    		}else if(opcja == 100){
    			popupWidth = 490;
    			popupHeight = 520;
    		}
    		if(opcja!=100){
    		OFFSET_X=70;
    		OFFSET_Y=30;
    		offset_drugi = (int) (60+((o_ile_mniej_buttonow*38)*gestosc_pix)+0.5);
    		} else{
    			OFFSET_X=0;
    			OFFSET_Y=0;
    			offset_drugi = 0;
    		}
    		
    	} else if(gestosc_pix>=2.0 && gestosc_pix<2.5){
    		if(opcja == 1){
    			popupWidth = 300;
    			popupHeight = 426;
    		}else if(opcja == 2){
    			popupWidth = 307;
    			popupHeight = 513;
    		}else if(opcja == 3){
    			popupWidth = 307;
    			popupHeight = 249;
    		}else if(opcja == 4){
    			popupWidth = 382;
    			popupHeight = 429;
    		}else if(opcja == 5){
    			popupWidth = 382;
    			popupHeight = 429;
    		}else if(opcja == 100){
    			popupWidth = 692;
    			popupHeight = 734;
    		}
    		if(opcja!=100){
    		OFFSET_X=90;
    		OFFSET_Y=38;
    		offset_drugi = (int) (150+((o_ile_mniej_buttonow*38)*gestosc_pix)+0.5);
    		} else{
    			OFFSET_X=0;
    			OFFSET_Y=0;
    			offset_drugi = 0;
    		}
    		
    	} else if(gestosc_pix>=2.5 && gestosc_pix<3.0){
    		if(opcja == 1){
    			popupWidth = 375;
    			popupHeight = 532;
    		}else if(opcja == 2){
    			popupWidth = 384;
    			popupHeight = 642;
    		}else if(opcja == 3){
    			popupWidth = 384;
    			popupHeight = 311;
    		}else if(opcja == 4){
    			popupWidth = 478;
    			popupHeight = 536;
    		}else if(opcja == 5){
    			popupWidth = 478;
    			popupHeight = 536;
    		}else if(opcja == 100){
    			popupWidth = 865;
    			popupHeight = 918;
    		}
    		if(opcja!=100){
    		OFFSET_X=105;
    		OFFSET_Y=46;
    		offset_drugi = (int) (200+((o_ile_mniej_buttonow*38)*gestosc_pix)+0.5);
    		} else{
    			OFFSET_X=0;
    			OFFSET_Y=0;
    			offset_drugi = 0;
    		}
    		
    	} else if(gestosc_pix>=3.0 && gestosc_pix<3.5){
    		if(opcja == 1){
    			popupWidth = 450;
    			popupHeight = 639;
    		}else if(opcja == 2){
    			popupWidth = 461;
    			popupHeight = 770;
    		}else if(opcja == 3){
    			popupWidth = 461;
    			popupHeight = 374;
    		}else if(opcja == 4){
    			popupWidth = 571;
    			popupHeight = 643;
    		}else if(opcja == 5){
    			popupWidth = 571;
    			popupHeight = 643;
    		}else if(opcja == 100){
    			popupWidth = 1038;
    			popupHeight = 1100;
    		}
    		if(opcja!=100){
    		OFFSET_X=110;
    		OFFSET_Y=55;
    		offset_drugi = (int) (270+((o_ile_mniej_buttonow*38)*gestosc_pix)+0.5);
    		} else{
    			OFFSET_X=0;
    			OFFSET_Y=0;
    			offset_drugi = 0;
    		}
    		
    	} else if(gestosc_pix>=3.5 && gestosc_pix<4.0){
    		if(opcja == 1){
    			popupWidth = 525;
    			popupHeight = 745;
    		}else if(opcja == 2){
    			popupWidth = 537;
    			popupHeight = 899;
    		}else if(opcja == 3){
    			popupWidth = 537;
    			popupHeight = 436;
    		}else if(opcja == 4){
    			popupWidth = 669;
    			popupHeight = 750;
    		}else if(opcja == 5){
    			popupWidth = 669;
    			popupHeight = 750;
    		}else if(opcja == 100){
    			popupWidth = 1211;
    			popupHeight = 1285;
    		}
    		if(opcja!=100){
    		OFFSET_X=130;
    		OFFSET_Y=63;
    		offset_drugi = (int) (380+((o_ile_mniej_buttonow*38)*gestosc_pix)+0.5);
    		} else{
    			OFFSET_X=0;
    			OFFSET_Y=0;
    			offset_drugi = 0;
    		}
    		
    	} else if(gestosc_pix>=4.0){
    		if(opcja == 1){
    			popupWidth = 600;
    			popupHeight = 852;
    		}else if(opcja == 2){
    			popupWidth = 614;
    			popupHeight = 1030;
    		}else if(opcja == 3){
    			popupWidth = 614;
    			popupHeight = 498;
    		}else if(opcja == 4){
    			popupWidth = 764;
    			popupHeight = 858;
    		}else if(opcja == 5){
    			popupWidth = 764;
    			popupHeight = 858;
    		}else if(opcja == 100){
    			popupWidth = 1384;
    			popupHeight = 1468;
    		}
    		if(opcja!=100){
    		OFFSET_X=150;
    		OFFSET_Y=70;
    		offset_drugi = (int) (550+((o_ile_mniej_buttonow*38)*gestosc_pix)+0.5);
    		} else{
    			OFFSET_X=0;
    			OFFSET_Y=0;
    			offset_drugi = 0;
    		}
    	}
    	// The cast truncates. For example, 300 × 426 becomes 450 × 639, and 213 × 1.5 = 319.5
    	// becomes 319.
    	if(isTablet(Trzy_de_graniastoslup_pro.this.getApplicationContext())){
    		popupWidth = (int) (popupWidth*1.5);
    		popupHeight = (int) (popupHeight*1.5);
    	}  
    }
    
	/**
	 * Adds up getTop for the view and each ancestor until the parent is the root view. getTop is a
	 * layout position that does not include scroll offsets, so the sum is the view's place in the
	 * full content, which scrollTo can use directly.
	 */
	private int getRelativeTop(View myView) {
	    if (myView.getParent() == myView.getRootView())
	        return myView.getTop();
	    else
	        return myView.getTop() + getRelativeTop((View) myView.getParent());
	}
    
	/**
	 * Adds two watchers to the field: the activity's empty one and one that trims the text after
	 * each edit. The trimming keeps at most one dot and one √, removes anything after a π, keeps √
	 * and π from mixing and keeps a dot from directly following √. It finally puts the cursor at
	 * the end.
	 */
	public void usuwanie_kropek(final EditText ss){
		ss.addTextChangedListener(this);
		ss.addTextChangedListener(new TextWatcher() {
    	    public void afterTextChanged(Editable s) {
				try{
    	    	// Deleting from the Editable makes the platform run the watchers again for that
    	    	// change. beforeTextChanged zeroes the counters first, and the loop here continues
    	    	// on the shortened text.
    	    	for(int i = 0; i < s.length(); i++) {
            		char n = s.charAt(i);
            		if(n == '.') {
            			counter_kropek++;
            			// A second dot, or a dot at the start, removes the last character. Since
            			// setSelection below keeps the cursor at the end, that is normally the
            			// character just typed. Example: "1.2" followed by "." becomes "1.2"
            			// again.
            			if(counter_kropek > 1 || s.charAt(0) =='.'){ 
            				s = s.delete(s.length()-1, s.length());
            				counter_kropek = 0;
            			}
            		}
            		if(n == '√') {
            			counter_sqrt++;
            			// A second √ removes the last character in the same way. Example: "2√3"
            			// followed by "√" returns to "2√3".
            			if(counter_sqrt > 1){ 
            				s = s.delete(s.length()-1, s.length());
            				counter_sqrt = 0;
            			}
            		}
            		
            		if(n == 'π') {
            			// Everything after a π is cut, so "3π5" becomes "3π". This matches
            			// parse_pi_or_sqrt, which reads only the part before π.
            			s = s.delete(i+1, s.length());
            		}
            		
            		if(n == 'π') {
            			// Scans from the π to the end and removes the last character for each √
            			// found.
            			for (int j = i; j < s.length(); j++) {
            				char m = s.charAt(j);
            				if(m == '√'){
            					s = s.delete(s.length()-1, s.length());
            				}
            			}
            		}
            		
            		if(n == '√') {
            			// For each character from the √ onward, a π, or a dot directly after the
            			// √, removes the last character. If the √ is the last character,
            			// charAt(i+1) throws and the catch below ends the pass, keeping any
            			// deletions already made.
            			for (int j = i; j < s.length(); j++) {
            				char m = s.charAt(j);
            				if(m == 'π'){
            					s = s.delete(s.length()-1, s.length());
            				}

            				if((s.charAt(i+1) == '.')){
            					s = s.delete(s.length()-1, s.length()); 
            				}
            			}
            		}
            	}
    		 } catch (Exception e) {}
    	   	 // Keeps the cursor at the end, which the last-character deletions above assume.
    	   	 ss.setSelection(ss.length());
    	   }
    	  // Runs before every change, including the nested ones caused by deletions, so the
    	  // counters restart for each pass.
    	  public void beforeTextChanged(CharSequence s, int start,int count, int after) {
    		  counter_kropek = 0; 
    		  counter_sqrt = 0;
    		  counter_pi = 0;
    		  } 
    	  public void onTextChanged(CharSequence s, int start, int before,int count){}
    	 });
	}
	
	/**
	 * Converts an input's text into a number. "a√b" gives a·√b, "√b" gives √b, "a√" gives a, "aπ"
	 * gives a·π and "π" gives π; any other text goes to Double.parseDouble. Examples: "2√9" gives
	 * 6.0 and "3π" about 9.42. Unreadable parts throw NumberFormatException to the calculate
	 * listener.
	 */
	public Double parse_pi_or_sqrt(EditText s){
		boolean pierwiastek = false;
		boolean pi = false;
		int indeks = 0;
		int indeks_pi = 0;
		for (int i = 0; i < s.length(); i++) {
    		char n = s.getText().charAt(i);
    		// If √ or π occurs more than once, the last position wins. When both are present, the
    		// √ branch is used.
    		if (n == '√'){
    			pierwiastek = true;
    			indeks = i;
    			
    		}
    		if (n == 'π'){
    			pi = true;
    			indeks_pi = i;
    		}
		}
		if(pierwiastek){
		String skrocon = s.getText().toString();
    	String skrocony = skrocon.substring(0,indeks); 
    	String skrocony2 = skrocon.substring(indeks +1,s.length());
    	Log.d("",skrocony);
    	Log.d("",skrocony2);
    	
    	if(!skrocony.equals("")){
    		if(!skrocony2.equals("")){
    			pomoc = Double.parseDouble(skrocony)*Math.sqrt(Double.parseDouble(skrocony2));
    		} else{
    			pomoc = Double.parseDouble(skrocony);
    		}
    	} else if (skrocony.equals("")){
    		// With nothing before the √, only the root is taken. A lone "√" parses an empty string
    		// here and throws.
    		pomoc = Math.sqrt(Double.parseDouble(skrocony2));
    	}
		} else if (pi){
			String skrocony_pi = s.getText().toString().substring(0,indeks_pi);
			Log.d("",skrocony_pi);
			
			if(!skrocony_pi.equals("")){
				// Only the part before π is read. Example: "2π" gives 2·π ≈ 6.28.
				pomoc = Double.parseDouble(skrocony_pi)*Math.PI;
			} else if (skrocony_pi.equals("")){
				pomoc = Math.PI;
			}
			
		} else{
			// Plain text with no √ or π. An empty field never gets here from the calculate
			// listener, because every branch first checks that its inputs are non-empty.
			pomoc=Double.parseDouble(s.getText().toString()); 
		}

		return pomoc;
	}

	/**
	 * Empty methods required by the TextWatcher interface. usuwanie_kropek registers this activity
	 * on each field, so these run on every edit and do nothing.
	 */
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
	 * Cancels the toast held in the static t before showing a new one, so repeated failed presses
	 * replace the message instead of queueing several.
	 */
	public void showToast(){
		if(t!=null){
			t.cancel();
		}
		
		t = Toast.makeText(getApplicationContext(), getApplicationContext().getString(R.string.toast1), Toast.LENGTH_SHORT);
		t.show();
	}
	
    /**
     * Sets the default Locale and pushes a configuration with that locale into the base context's
     * resources. Later getString calls and the second layout inflation use that language. Because
     * Locale.setDefault changes the default, String.format in the result rows follows it too.
     */
    private void zaladuj_jezyk(String jezyk) {
		String languageToLoad  = jezyk; 
		Locale locale = new Locale(languageToLoad);
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		getBaseContext().getResources().updateConfiguration(config,getBaseContext().getResources().getDisplayMetrics());
	}
    
 	/**
 	 * A back press with the custom keyboard open only hides the keyboard. Otherwise, if
 	 * return_klasowka on the application object is non-null, the matching saved-slot screen opens
 	 * and the value is reset to null. A null or unmatched value opens Trzy_de_graniastoslup. Every
 	 * path that leaves this screen finishes it.
 	 */
 	@Override
 	    public void onBackPressed() { // If the Custom View is visible, hide it!
 			ZmienneGlobalne ZG = ((ZmienneGlobalne)getApplicationContext());
 		    if( mCustomKeyboard.isCustomKeyboardVisible() ) mCustomKeyboard.hideCustomKeyboard();
 		    else if(ZG.return_klasowka() != null){
 	    		
 	    		Context context11 = getApplicationContext();
 				// == compares references, so a slot branch is taken only when return_klasowka
 				// returns the same String instance as the interned literal. Any other instance
 				// falls through to the final else.
 				if(ZG.return_klasowka() == "slot1"){
 					Intent intent = new Intent(context11, Klasowka_slot1_zapisane_uruchom.class);
 					startActivity(intent);
 					finish();
 				}
 				else if(ZG.return_klasowka() == "slot2"){
 					Intent intent = new Intent(context11, Klasowka_slot2_zapisane_uruchom.class);
 					startActivity(intent);
 					finish();
 				}
 				else if(ZG.return_klasowka() == "slot3"){
 					Intent intent = new Intent(context11, Klasowka_slot3_zapisane_uruchom.class);
 					startActivity(intent);
 					finish();
 				}
 				else if(ZG.return_klasowka() == "slot4"){
 					Intent intent = new Intent(context11, Klasowka_slot4_zapisane_uruchom.class);
 					startActivity(intent);
 					finish();
 				}
 				else if(ZG.return_klasowka() == "slot5"){
 					Intent intent = new Intent(context11, Klasowka_slot5_zapisane_uruchom.class);
 					startActivity(intent);
 					finish();
 				}
 				else if(ZG.return_klasowka() == "slot6"){
 					Intent intent = new Intent(context11, Klasowka_slot6_zapisane_uruchom.class);
 					startActivity(intent);
 					finish();
 				}
 				else { 
 					context11 = getApplicationContext();
 		    		Intent i = new Intent(context11, Trzy_de_graniastoslup.class);
 		    		startActivity(i);
 		    		finish();
 				}
 				// Reset only after the next screen has been started, so the slot value is read by
 				// all the tests above before it is cleared.
 				ZG.set_klasowka_tak(null);
 	    	}
 	    	else { 
 	    		Context context11 = getApplicationContext();
 	    		Intent i = new Intent(context11, Trzy_de_graniastoslup.class);
 	    		startActivity(i);
 	    		finish();
 	    	}
 		}
 		
 	/**
 	 * Splits a popup request across the threads. onPreExecute resizes the spacer on the UI thread,
 	 * doInBackground only sleeps 1 ms off it, and onPostExecute runs in a later UI-thread message,
 	 * after the click handler has returned, to scroll and show the popup.
 	 */
 	private class OsobnyWatek extends AsyncTask<Void, Void, Void> {
 		@Override
 		protected void onPreExecute() {
 			rozszerz(wysokosc);
 		}
 		
 		
 		@Override
 		protected Void doInBackground(Void... params) {
 			Log.d("Wisze", "Soreczka, taki mam klimat");
 			try {
 				// An interruption is only printed. doInBackground still returns normally, so
 				// onPostExecute and the popup still follow.
 				Thread.sleep(1);
 			} catch (InterruptedException e) {
 				e.printStackTrace();
 			}
 			return null;
 		}
 		@Override
 		protected void onPostExecute(Void execute) {
 			zjedz_i_popup();
 		}
 	}
}
