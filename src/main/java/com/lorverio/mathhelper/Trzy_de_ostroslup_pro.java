/*
 * Runs a pyramid calculator screen whose five inputs (Sp, H, V, Sb, S) are typed on a
 * CustomKeyboard, optionally as a number with one √ or a trailing π. The Oblicz button applies, in
 * order, each of ten relations whose inputs are all filled, such as V = Sp·H/3 and S = Sp + Sb.
 * Each result goes into the next free slot of five stacked result rows, each with a formula image.
 * Watchers added by usuwanie_kropek keep the typed text in a shape parse_pi_or_sqrt can turn into
 * a double. Three formula buttons and a hint button size a PopupWindow for the screen density,
 * stretch a spacer image in rozszerz, and then scroll and show the popup from an AsyncTask's
 * onPostExecute via zjedz_i_popup; fields such as opcja, wysokosc, button and blokada carry the
 * choice between those steps. The ZmienneGlobalne application object supplies a prefilled Sp
 * value, receives a marker before the Pole screen opens, and decides where Back leads.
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

/**
 * Implements TextWatcher with three empty callbacks; usuwanie_kropek registers this object as one
 * of two watchers on each input, and all filtering happens in the other, anonymous watcher.
 */
public class Trzy_de_ostroslup_pro extends Activity implements TextWatcher{

	Button oblicz,oblicz_s,button;
	/**
	 * The five inputs; each is read through parse_pi_or_sqrt, and the results are written to
	 * separate slot TextViews, never back into these fields.
	 */
	EditText Sp,H,V,Sb,S; 
	/**
	 * True from an Oblicz press until the inputs are wiped. czyszczenie_wynikow clears the result
	 * slots only while it is true, and czyszczenie_edit_textow empties the inputs only while it is
	 * true and then resets it. It is also reset when no rule produced a result.
	 */
	boolean cos_obliczono;
	/**
	 * Set by any rule that writes a result; if it is still false after all ten rules, the press
	 * shows the toast instead.
	 */
	boolean wykonano_if;
	/**
	 * Each of these points at whichever slot a rule of that kind last wrote into; the slot search
	 * reassigns them on every use.
	 */
	TextView wynik_Sb,wynik_Sp,wynik_S,wynik_V,wynik_H;
	/**
	 * Parsed inputs shared by the rules: dana holds Sp, dana1 S, dana2 H, dana3 V and dana4 Sb.
	 * Every rule parses all the fields it uses before computing, so no rule depends on a value
	 * left over from another.
	 */
	double dana,dana1,dana2,dana3,dana4;
	CustomKeyboard mCustomKeyboard;
	/**
	 * Static, so the most recent toast is shared across instances and showToast can cancel it
	 * before showing another.
	 */
	public static Toast t = null;
	/**
	 * Multiplier on the 38-unit term of offset_drugi in rozmiar_popupu.
	 */
	int o_ile_mniej_buttonow = 1;
	/**
	 * Holds the value computed by parse_pi_or_sqrt; it is overwritten on every call.
	 */
	double pomoc;
	/**
	 * Each flag is 1 when its input is non-empty (flaga1 Sp, flaga2 H, flaga3 V, flaga4 Sb, flaga5
	 * S). The rules test their sum, but each rule's own emptiness checks already imply the sum it
	 * requires.
	 */
	int flaga1 = 0;
	int flaga2 = 0;
	int flaga3 = 0;
	int flaga4 = 0;
	int flaga5 = 0;
	/**
	 * Counts used by the filtering watcher during one scan; its beforeTextChanged zeroes them
	 * before every change, including the nested changes caused by the watcher's own deletions.
	 */
	int counter_kropek = 0;
	int counter_sqrt = 0;
	int counter_pi = 0;
	/**
	 * Popup selector set by the four buttons: 1, 2 and 3 choose a formula popup and 100 the
	 * full-screen hint. rozmiar_popupu, rozszerz, zjedz_i_popup and showPopup all branch on it, so
	 * it must be set before any of them runs.
	 */
	int opcja;
	/**
	 * Screen width and height in pixels, filled by ekran().
	 */
	int measuredWidth = 0;
	int measuredHeight = 0;	
	/**
	 * Display density factor from ekran(). rozmiar_popupu picks its size bucket from it, and 19 *
	 * gestosc_pix turns a 19 dp margin into pixels.
	 */
	double gestosc_pix;
	int offset_drugi = 0;
	/**
	 * Top of the pressed button relative to the root view, from getRelativeTop; unlike p.y it does
	 * not change when the ScrollView scrolls.
	 */
	int y_bezwzgledne;
	/**
	 * On-screen location of the pressed button, refreshed in rozszerz and again after the scroll
	 * in zjedz_i_popup.
	 */
	Point p;
	/**
	 * Popup height passed to rozszerz and used by the scroll in zjedz_i_popup; it is 0 for the
	 * hint, for which both steps skip the spacer and the scroll.
	 */
	int wysokosc = 0;
	/**
	 * 0 while no formula popup is open. showPopup sets it to 1 after showing one, and the dismiss
	 * listener sets it back to 0, so repeated taps cannot stack formula popups.
	 */
	int blokada;
	/**
	 * Pixel size chosen by rozmiar_popupu for the current opcja; it is later multiplied for
	 * tablets.
	 */
	int popupWidth = 0;
	int popupHeight = 0;	
	/**
	 * Added to the button's screen position to place a formula popup; zero for the hint, which
	 * uses a fixed position.
	 */
	int OFFSET_X = 0;
	int OFFSET_Y = 0;
	/**
	 * Preferences whose key sharedString holds the language code applied in onCreate.
	 */
	SharedPreferences someData;
	public static String filename = "MySharedString";
	String dataReturned;
	/**
	 * 0 during the system's call to onCreate and 1 during the nested call made near the end of the
	 * first pass.
	 */
	int reentryCount = 0;
	
	/**
	 * Builds the screen in two passes. The system's call runs super.onCreate, applies the saved
	 * language, wires the views, and then calls itself with reentryCount 1. The nested pass
	 * inflates the layout again, this time under the chosen locale, loads the ad and wires the new
	 * views. After it returns, the first pass attaches the wiki, Oblicz and Pole listeners again,
	 * now to the views the fields point to.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// super.onCreate runs only once; the nested call skips it.
		if(reentryCount<1) super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_trzy_de_ostroslup_pro);
		// Fills measuredWidth, measuredHeight and gestosc_pix before any popup sizing reads them.
		ekran();
		// Has no effect here: cos_obliczono is still false on both passes, so nothing is cleared.
		czyszczenie_wynikow();
		
		// The listeners created below capture this local typeface for styling result slots.
		Typeface myCustomFont = Typeface.createFromAsset(getAssets(),"odstemplikBold.ttf");
		// The application object, which holds state shared with other screens: the prefilled Sp
		// value, the marker set before Pole opens, and the value that decides where Back goes.
		ZmienneGlobalne ZG = (ZmienneGlobalne)getApplicationContext();
		
		AdView mAdView = (AdView) findViewById(R.id.adView31);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    // Only the nested pass loads the ad, into the AdView that remains on screen after the
	    // second setContentView.
	    if(reentryCount>0) mAdView.loadAd(adRequest);

	    someData = getSharedPreferences(filename, MODE_PRIVATE);
		// With nothing saved, zaladuj_jezyk is not called and the device language is kept.
		dataReturned = someData.getString("sharedString", "Couldnt load data");
		Log.d("", dataReturned);
		// In the first pass this runs before the nested call, so the layout inflated by the nested
		// pass and the strings read afterwards use the saved locale.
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
		Sb = (EditText) findViewById(R.id.editText6);
		
		Sp.setTypeface(myCustomFont);
		S.setTypeface(myCustomFont);
		H.setTypeface(myCustomFont);
		V.setTypeface(myCustomFont);
		Sb.setTypeface(myCustomFont);
		
		TextView n1 = (TextView) findViewById(R.id.textView1b);
		TextView n2 = (TextView) findViewById(R.id.textView4b);		
		TextView n3 = (TextView) findViewById(R.id.textView5b);

		TextView n5 = (TextView) findViewById(R.id.textView123);
		TextView n6 = (TextView) findViewById(R.id.textView124);
		TextView n9 = (TextView) findViewById(R.id.textView121a);
	
		TextView n10  = (TextView) findViewById(R.id.textView8b);
		TextView n14 = (TextView) findViewById(R.id.textView12b);
		TextView n30  = (TextView) findViewById(R.id.textView140);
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
		n9.setTypeface(myCustomFont);		

		n10.setTypeface(myCustomFont);
		n14.setTypeface(myCustomFont);
		n30.setTypeface(myCustomFont);
		n31.setTypeface(myCustomFont);
		n32.setTypeface(myCustomFont);
		n33.setTypeface(myCustomFont);
		n34.setTypeface(myCustomFont);
		n35.setTypeface(myCustomFont);

		Button btn_show1 = (Button) findViewById(R.id.show_popup1);
		Button btn_show2 = (Button) findViewById(R.id.show_popup2);
		Button btn_show3 = (Button) findViewById(R.id.show_popup3);
		
		Button show_hint = (Button) findViewById(R.id.show_hint);	
		
		btn_show1.setTypeface(myCustomFont);
		btn_show2.setTypeface(myCustomFont);
		btn_show3.setTypeface(myCustomFont);
		
       	// Binds the custom keyboard to all five inputs; the focus listeners below still show it
       	// explicitly when an input gains focus.
       	mCustomKeyboard = new CustomKeyboard(this, R.id.keyboardview, R.xml.hexkbd);
       	mCustomKeyboard.registerEditText(R.id.editText1);
       	mCustomKeyboard.registerEditText(R.id.editText10);
       	mCustomKeyboard.registerEditText(R.id.editText2);
       	mCustomKeyboard.registerEditText(R.id.editText3);
       	mCustomKeyboard.registerEditText(R.id.editText6);
    
        // Each formula button sets opcja before rozmiar_popupu, which needs it, and copies the
        // chosen popupHeight into wysokosc. The AsyncTask then resizes the spacer first and shows
        // the popup afterwards.
        btn_show1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				opcja = 1;
				rozmiar_popupu();
				wysokosc = popupHeight;
				new OsobnyWatek().execute();				
			}
		});

        
        btn_show2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				opcja = 2;
				rozmiar_popupu();
				wysokosc = popupHeight; 
				new OsobnyWatek().execute();		
			}
		});
    

        btn_show3.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				opcja = 3;
				rozmiar_popupu();
				wysokosc = popupHeight;
				new OsobnyWatek().execute();		
			}
		});

        // Hides the soft keyboard first. wysokosc is 0 because the hint is shown at a fixed screen
        // position, and rozszerz and zjedz_i_popup skip the spacer and the scroll for opcja 100.
        show_hint.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				inputMethodManager.hideSoftInputFromWindow(arg0.getWindowToken(),  InputMethodManager.HIDE_NOT_ALWAYS);
				opcja = 100;
				rozmiar_popupu();
				wysokosc = 0;
				new OsobnyWatek().execute();		
			}
		});
        
        // Every focus change, gained or lost, first wipes all inputs if results from the last
        // press are showing, so the next entry starts from empty fields. The keyboard is shown
        // only when focus is gained; the same pattern repeats for the other four inputs.
        Sp.setOnFocusChangeListener(new View.OnFocusChangeListener() {
		    public void onFocusChange(View v, boolean hasFocus) {
		        czyszczenie_edit_textow();
		    	if(hasFocus == true){
		        	Log.d("", "Sp");
		        	mCustomKeyboard.showCustomKeyboard( v );
		        }
		    }
		   });
        
        H.setOnFocusChangeListener(new View.OnFocusChangeListener() {
		    public void onFocusChange(View v, boolean hasFocus) {
		        czyszczenie_edit_textow();
		    	if(hasFocus == true){
		        	Log.d("", "H");
		        	mCustomKeyboard.showCustomKeyboard( v );
		        }
		    }
		   });
        
        V.setOnFocusChangeListener(new View.OnFocusChangeListener() {
		    public void onFocusChange(View v, boolean hasFocus) {
		        czyszczenie_edit_textow();
		    	if(hasFocus == true){
		        	Log.d("", "V");
		        	mCustomKeyboard.showCustomKeyboard( v );
		        }
		    }
		   });
        
        Sb.setOnFocusChangeListener(new View.OnFocusChangeListener() {
		    public void onFocusChange(View v, boolean hasFocus) {
		        czyszczenie_edit_textow();
		    	if(hasFocus == true){
		        	Log.d("", "Sb");
		        	mCustomKeyboard.showCustomKeyboard( v );
		        }
		    }
		   });
        
        S.setOnFocusChangeListener(new View.OnFocusChangeListener() {
		    public void onFocusChange(View v, boolean hasFocus) {
		        czyszczenie_edit_textow();
		    	if(hasFocus == true){
		        	Log.d("", "S");
		        	mCustomKeyboard.showCustomKeyboard( v );
		        }
		    }
		   });
       
		// Attaches the character filter to each input; this needs the EditText fields to be looked
		// up already.
		usuwanie_kropek(H);
	    usuwanie_kropek(S);
	    usuwanie_kropek(Sp); 
        usuwanie_kropek(V);
        usuwanie_kropek(Sb);  

	    // Re-entry happens once: after the increment, the nested call fails this test.
	    if (reentryCount < 1)
      	{
      		reentryCount++;
      		onCreate( null );
      	}
	    
	    // Wiki
	    Button wiki = (Button) findViewById(R.id.wiki);
	    wiki.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// The address comes from a string resource and is passed to whatever app handles
				// ACTION_VIEW for it.
				String url = getString(R.string.wiki_3D_ostroslupprosty);
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				startActivity(i);		
	    	}
       	});
	  
        // A non-empty value from ZmienneGlobalne's getPole prefills Sp. Commas are turned into
        // dots because Double.parseDouble, used by parse_pi_or_sqrt, accepts only a dot as the
        // decimal mark.
        if (ZG.getPole().length() != 0){				
			  String str = ZG.getPole().replaceAll(",",".");
			  Sp.setText(str);			
		}	    
	   
        // Przycisk "Oblicz"
        View.OnClickListener l = new View.OnClickListener() {
            // Evaluates the ten rules in order, and every rule whose inputs are all filled writes
            // one result, so one press can fill several slots. Example: with only Sp=9 and H=4,
            // rule 10 alone fires and gives V = 9*4/3 = 12.00. Adding V=12 also fires rule 6 (Sp =
            // 3*12/4 = 9.00) and rule 7 (H = 3*12/9 = 4.00), which take slots 1 and 2 ahead of it.
            @Override
            public void onClick(View v) {     
            	try {
            	// Must be set before czyszczenie_wynikow, so that call really clears the slots and
            	// images from the previous press.
            	cos_obliczono = true;
            	wykonano_if = false;
            	if( mCustomKeyboard.isCustomKeyboardVisible() ) mCustomKeyboard.hideCustomKeyboard();
            	czyszczenie_wynikow();
            	
            	// Recomputed on every press, so text edited since the last press is counted
            	// correctly.
            	if (Sp.getText().length()!= 0) flaga1 = 1; else flaga1 = 0;
            	if (H.getText().length()!= 0) flaga2 = 1; else flaga2 = 0;
            	if (V.getText().length()!= 0) flaga3 = 1; else flaga3 = 0;
            	if (Sb.getText().length()!= 0) flaga4 = 1; else flaga4 = 0;    
            	if (S.getText().length()!= 0) flaga5 = 1; else flaga5 = 0;   
            	
            	//1
            	if (flaga1 + flaga2 + flaga3 + flaga4 + flaga5 >= 2 && S.getText().length()!= 0 && Sp.getText().length()!= 0){
            		// Slot search: it starts at textView1 and iv1 and moves down while the current
            		// slot already holds text, drawing the kreska separator above each further
            		// slot it reaches. After four steps it takes textView5 without checking, so
            		// once all five slots are filled, later rules overwrite the fifth. Every rule
            		// repeats this search.
            		wynik_Sb = (TextView) findViewById(R.id.textView1);      
            		ImageView iv1 = (ImageView) findViewById(R.id.iv1); 
            		
            		if (wynik_Sb.getText().length() != 0){
            			wynik_Sb = (TextView) findViewById(R.id.textView2);      
            			iv1 = (ImageView) findViewById(R.id.iv2); 
            			ImageView iv2 = (ImageView) findViewById(R.id.kreska1);
            			iv2.setImageResource(R.drawable.kreska);
            			if (wynik_Sb.getText().length() != 0){
            				wynik_Sb = (TextView) findViewById(R.id.textView3);      
            				iv1 = (ImageView) findViewById(R.id.iv3); 
            				ImageView iv3 = (ImageView) findViewById(R.id.kreska2);
            				iv3.setImageResource(R.drawable.kreska);
            				if (wynik_Sb.getText().length() != 0){
            					wynik_Sb = (TextView) findViewById(R.id.textView4);      
            					iv1 = (ImageView) findViewById(R.id.iv4); 
            					ImageView iv4 = (ImageView) findViewById(R.id.kreska3);
                				iv4.setImageResource(R.drawable.kreska);
                				if (wynik_Sb.getText().length() != 0){
                					wynik_Sb = (TextView) findViewById(R.id.textView5);      
                					iv1 = (ImageView) findViewById(R.id.iv5); 
                					ImageView iv5 = (ImageView) findViewById(R.id.kreska4);
                    				iv5.setImageResource(R.drawable.kreska);                				
                				} 
            				}
            			}
            		}
            		wynik_Sb.setTypeface(myCustomFont);
            		dana = parse_pi_or_sqrt(Sp);
            		dana1 = parse_pi_or_sqrt(S);
            		String wyn1;
            		double a;
            		// Ss = S − Sp; for example S=24 and Sp=9 give Ss=15.00.
            		a = dana1-dana;
            		// Formatted with the default locale, which zaladuj_jezyk may have changed, so
            		// the decimal mark follows that locale; the same applies to every rule.
            		wyn1 = String.format("%.2f", a);
            		wynik_Sb.setText("Ss=" + wyn1);
           			// Each result slot shows the image of the formula that produced it.
           			iv1.setImageResource(R.drawable.wzory_ostroslup_sb_ssb);
           			wykonano_if = true;  		
            	}
            	
            	//2
            	if (flaga1 + flaga2 + flaga3 + flaga4 + flaga5 >= 2 && Sb.getText().length()!= 0 && Sp.getText().length()!= 0){
            		wynik_S = (TextView) findViewById(R.id.textView1);      
            		ImageView iv1 = (ImageView) findViewById(R.id.iv1); 
            		
            		if (wynik_S.getText().length() != 0){
            			wynik_S = (TextView) findViewById(R.id.textView2);      
            			iv1 = (ImageView) findViewById(R.id.iv2); 
            			ImageView iv2 = (ImageView) findViewById(R.id.kreska1);
            			iv2.setImageResource(R.drawable.kreska);
            			if (wynik_S.getText().length() != 0){
            				wynik_S = (TextView) findViewById(R.id.textView3);      
            				iv1 = (ImageView) findViewById(R.id.iv3); 
            				ImageView iv3 = (ImageView) findViewById(R.id.kreska2);
            				iv3.setImageResource(R.drawable.kreska);
            				if (wynik_S.getText().length() != 0){
            					wynik_S = (TextView) findViewById(R.id.textView4);      
            					iv1 = (ImageView) findViewById(R.id.iv4); 
            					ImageView iv4 = (ImageView) findViewById(R.id.kreska3);
                				iv4.setImageResource(R.drawable.kreska);
                				if (wynik_S.getText().length() != 0){
                					wynik_S = (TextView) findViewById(R.id.textView5);      
                					iv1 = (ImageView) findViewById(R.id.iv5); 
                					ImageView iv5 = (ImageView) findViewById(R.id.kreska4);
                    				iv5.setImageResource(R.drawable.kreska);                				
                				} 
            				}
            			}
            		}
            		wynik_S.setTypeface(myCustomFont);
            		dana = parse_pi_or_sqrt(Sp);
            		dana4 = parse_pi_or_sqrt(Sb);
            		String wyn1;
            		double a;
            		// S = Sb + Sp; for example Sb=15 and Sp=9 give 24.00.
            		a = dana4+dana;
           			wyn1 = String.format("%.2f", a);
            		wynik_S.setText("S=" + wyn1);
            		iv1.setImageResource(R.drawable.wzory_ostroslup_s_spsb);
           			wykonano_if = true;  	
            	}
            	
            	//3
            	if (flaga1 + flaga2 + flaga3 + flaga4 + flaga5 >= 2 && Sb.getText().length()!= 0 && S.getText().length()!= 0){
            		wynik_Sp = (TextView) findViewById(R.id.textView1);      
            		ImageView iv1 = (ImageView) findViewById(R.id.iv1); 
            		
            		if (wynik_Sp.getText().length() != 0){
            			wynik_Sp = (TextView) findViewById(R.id.textView2);      
            			iv1 = (ImageView) findViewById(R.id.iv2); 
            			ImageView iv2 = (ImageView) findViewById(R.id.kreska1);
            			iv2.setImageResource(R.drawable.kreska);
            			if (wynik_Sp.getText().length() != 0){
            				wynik_Sp = (TextView) findViewById(R.id.textView3);      
            				iv1 = (ImageView) findViewById(R.id.iv3); 
            				ImageView iv3 = (ImageView) findViewById(R.id.kreska2);
            				iv3.setImageResource(R.drawable.kreska);
            				if (wynik_Sp.getText().length() != 0){
            					wynik_Sp = (TextView) findViewById(R.id.textView4);      
            					iv1 = (ImageView) findViewById(R.id.iv4); 
            					ImageView iv4 = (ImageView) findViewById(R.id.kreska3);
                				iv4.setImageResource(R.drawable.kreska);
                				if (wynik_Sp.getText().length() != 0){
                					wynik_Sp = (TextView) findViewById(R.id.textView5);      
                					iv1 = (ImageView) findViewById(R.id.iv5); 
                					ImageView iv5 = (ImageView) findViewById(R.id.kreska4);
                    				iv5.setImageResource(R.drawable.kreska);                				
                				} 
            				}
            			}
            		}
            		
            		wynik_Sp.setTypeface(myCustomFont);
            		dana1 = parse_pi_or_sqrt(S);
            		dana4 = parse_pi_or_sqrt(Sb);
            		String wyn1;
            		double a;
            		// Sp = S − Sb; for example S=24 and Sb=15 give 9.00.
            		a = dana1-dana4;
            		wyn1 = String.format("%.2f", a);
            		wynik_Sp.setText("Sp=" + wyn1);	
           			iv1.setImageResource(R.drawable.wzory_ostroslup_sp_ssb);
           			wykonano_if = true;  		
            	}  

            	//4
            	if (flaga1 + flaga2 + flaga3 + flaga4 + flaga5 >= 3 && Sb.getText().length()!= 0 && H.getText().length()!= 0 && V.getText().length()!= 0){
            		wynik_S = (TextView) findViewById(R.id.textView1);      
            		ImageView iv1 = (ImageView) findViewById(R.id.iv1); 
            		
            		if (wynik_S.getText().length() != 0){
            			wynik_S = (TextView) findViewById(R.id.textView2);      
            			iv1 = (ImageView) findViewById(R.id.iv2); 
            			ImageView iv2 = (ImageView) findViewById(R.id.kreska1);
            			iv2.setImageResource(R.drawable.kreska);
            			if (wynik_S.getText().length() != 0){
            				wynik_S = (TextView) findViewById(R.id.textView3);      
            				iv1 = (ImageView) findViewById(R.id.iv3); 
            				ImageView iv3 = (ImageView) findViewById(R.id.kreska2);
            				iv3.setImageResource(R.drawable.kreska);
            				if (wynik_S.getText().length() != 0){
            					wynik_S = (TextView) findViewById(R.id.textView4);      
            					iv1 = (ImageView) findViewById(R.id.iv4); 
            					ImageView iv4 = (ImageView) findViewById(R.id.kreska3);
                				iv4.setImageResource(R.drawable.kreska);
                				if (wynik_S.getText().length() != 0){
                					wynik_S = (TextView) findViewById(R.id.textView5);      
                					iv1 = (ImageView) findViewById(R.id.iv5); 
                					ImageView iv5 = (ImageView) findViewById(R.id.kreska4);
                    				iv5.setImageResource(R.drawable.kreska);                				
                				} 
            				}
            			}
            		}
            		
            		wynik_S.setTypeface(myCustomFont);
            		dana2 = parse_pi_or_sqrt(H);
            		dana3 = parse_pi_or_sqrt(V);
            		dana4 = parse_pi_or_sqrt(Sb);
            		String wyn1;
            		double a;
            		// S = 3V/H + Sb, where 3V/H recovers Sp from V = Sp·H/3; for example V=12, H=4
            		// and Sb=15 give 9 + 15 = 24.00. H=0 does not throw: the double division gives
            		// an infinite or NaN value, which is printed as text.
            		a = 3*dana3/dana2 + dana4;
            		wyn1 = String.format("%.2f", a);
            		wynik_S.setText("S=" + wyn1);		
           			iv1.setImageResource(R.drawable.wzory_ostroslup_s_vhsb);
           			wykonano_if = true;  		
            	}
            	
            	//5
            	if (flaga1 + flaga2 + flaga3 + flaga4 + flaga5 >= 3 && S.getText().length()!= 0 && H.getText().length()!= 0 && V.getText().length()!= 0){
            		wynik_Sb = (TextView) findViewById(R.id.textView1);      
            		ImageView iv1 = (ImageView) findViewById(R.id.iv1); 
            		
            		if (wynik_Sb.getText().length() != 0){
            			wynik_Sb = (TextView) findViewById(R.id.textView2);      
            			iv1 = (ImageView) findViewById(R.id.iv2); 
            			ImageView iv2 = (ImageView) findViewById(R.id.kreska1);
            			iv2.setImageResource(R.drawable.kreska);
            			if (wynik_Sb.getText().length() != 0){
            				wynik_Sb = (TextView) findViewById(R.id.textView3);      
            				iv1 = (ImageView) findViewById(R.id.iv3); 
            				ImageView iv3 = (ImageView) findViewById(R.id.kreska2);
            				iv3.setImageResource(R.drawable.kreska);
            				if (wynik_Sb.getText().length() != 0){
            					wynik_Sb = (TextView) findViewById(R.id.textView4);      
            					iv1 = (ImageView) findViewById(R.id.iv4); 
            					ImageView iv4 = (ImageView) findViewById(R.id.kreska3);
                				iv4.setImageResource(R.drawable.kreska);
                				if (wynik_Sb.getText().length() != 0){
                					wynik_Sb = (TextView) findViewById(R.id.textView5);      
                					iv1 = (ImageView) findViewById(R.id.iv5); 
                					ImageView iv5 = (ImageView) findViewById(R.id.kreska4);
                    				iv5.setImageResource(R.drawable.kreska);                				
                				} 
            				}
            			}
            		}
            		
            		wynik_Sb.setTypeface(myCustomFont);
            		dana1 = parse_pi_or_sqrt(S);
            		dana2 = parse_pi_or_sqrt(H);
            		dana3 = parse_pi_or_sqrt(V);
            		String wyn1;
            		double a;
            		// Ss = S − 3V/H; for example S=24, V=12 and H=4 give 24 − 9 = 15.00.
            		a = dana1-3*dana3/dana2;
            		wyn1 = String.format("%.2f", a);
            		wynik_Sb.setText("Ss=" + wyn1);	
           			iv1.setImageResource(R.drawable.wzory_ostroslup_sb_svh);
           			wykonano_if = true;  		
            	}

            	//6
            	if (flaga1 + flaga2 + flaga3 + flaga4 + flaga5 >= 2 && H.getText().length()!= 0 && V.getText().length()!= 0){
            		wynik_Sp = (TextView) findViewById(R.id.textView1);      
            		ImageView iv1 = (ImageView) findViewById(R.id.iv1); 
            		
            		if (wynik_Sp.getText().length() != 0){
            			wynik_Sp = (TextView) findViewById(R.id.textView2);      
            			iv1 = (ImageView) findViewById(R.id.iv2); 
            			ImageView iv2 = (ImageView) findViewById(R.id.kreska1);
            			iv2.setImageResource(R.drawable.kreska);
            			if (wynik_Sp.getText().length() != 0){
            				wynik_Sp = (TextView) findViewById(R.id.textView3);      
            				iv1 = (ImageView) findViewById(R.id.iv3); 
            				ImageView iv3 = (ImageView) findViewById(R.id.kreska2);
            				iv3.setImageResource(R.drawable.kreska);
            				if (wynik_Sp.getText().length() != 0){
            					wynik_Sp = (TextView) findViewById(R.id.textView4);      
            					iv1 = (ImageView) findViewById(R.id.iv4); 
            					ImageView iv4 = (ImageView) findViewById(R.id.kreska3);
                				iv4.setImageResource(R.drawable.kreska);
                				if (wynik_Sp.getText().length() != 0){
                					wynik_Sp = (TextView) findViewById(R.id.textView5);      
                					iv1 = (ImageView) findViewById(R.id.iv5); 
                					ImageView iv5 = (ImageView) findViewById(R.id.kreska4);
                    				iv5.setImageResource(R.drawable.kreska);                				
                				} 
            				}
            			}
            		}
            		
            		wynik_Sp.setTypeface(myCustomFont);
            		dana2 = parse_pi_or_sqrt(H);
            		dana3 = parse_pi_or_sqrt(V);
            		String wyn1;
            		double a;
            		// Sp = 3V/H; for example V=12 and H=4 give 9.00.
            		a = 3*dana3/dana2;
            		wyn1 = String.format("%.2f", a);
            		wynik_Sp.setText("Sp=" + wyn1);	
           			iv1.setImageResource(R.drawable.wzory_ostroslup_sp_vh);
           			wykonano_if = true;  		
            	} 
            	
            	//7
            	if (flaga1 + flaga2 + flaga3 + flaga4 + flaga5 >= 2 && Sp.getText().length()!= 0 && V.getText().length()!= 0){
            		wynik_H = (TextView) findViewById(R.id.textView1);      
            		ImageView iv1 = (ImageView) findViewById(R.id.iv1); 
            		
            		if (wynik_H.getText().length() != 0){
            			wynik_H = (TextView) findViewById(R.id.textView2);      
            			iv1 = (ImageView) findViewById(R.id.iv2); 
            			ImageView iv2 = (ImageView) findViewById(R.id.kreska1);
            			iv2.setImageResource(R.drawable.kreska);
            			if (wynik_H.getText().length() != 0){
            				wynik_H = (TextView) findViewById(R.id.textView3);      
            				iv1 = (ImageView) findViewById(R.id.iv3); 
            				ImageView iv3 = (ImageView) findViewById(R.id.kreska2);
            				iv3.setImageResource(R.drawable.kreska);
            				if (wynik_H.getText().length() != 0){
            					wynik_H = (TextView) findViewById(R.id.textView4);      
            					iv1 = (ImageView) findViewById(R.id.iv4); 
            					ImageView iv4 = (ImageView) findViewById(R.id.kreska3);
                				iv4.setImageResource(R.drawable.kreska);
                				if (wynik_H.getText().length() != 0){
                					wynik_H = (TextView) findViewById(R.id.textView5);      
                					iv1 = (ImageView) findViewById(R.id.iv5); 
                					ImageView iv5 = (ImageView) findViewById(R.id.kreska4);
                    				iv5.setImageResource(R.drawable.kreska);                				
                				} 
            				}
            			}
            		}
            		
            		wynik_H.setTypeface(myCustomFont);
            		dana = parse_pi_or_sqrt(Sp);
            		dana3 = parse_pi_or_sqrt(V);
            		String wyn1;
            		double a;
            		// H = 3V/Sp; for example V=12 and Sp=9 give 4.00.
            		a = 3*dana3/dana;
            		wyn1 = String.format("%.2f", a);
            		wynik_H.setText("H=" + wyn1);	
           			iv1.setImageResource(R.drawable.wzory_ostroslup_hd_vsp);
           			wykonano_if = true;  		
            	} 

            	//8            	
            	if (flaga1 + flaga2 + flaga3 + flaga4 + flaga5 >= 3 && S.getText().length()!= 0 && Sb.getText().length()!= 0 && V.getText().length()!= 0){
            		wynik_H = (TextView) findViewById(R.id.textView1);      
            		ImageView iv1 = (ImageView) findViewById(R.id.iv1); 
            		
            		if (wynik_H.getText().length() != 0){
            			wynik_H = (TextView) findViewById(R.id.textView2);      
            			iv1 = (ImageView) findViewById(R.id.iv2); 
            			ImageView iv2 = (ImageView) findViewById(R.id.kreska1);
            			iv2.setImageResource(R.drawable.kreska);
            			if (wynik_H.getText().length() != 0){
            				wynik_H = (TextView) findViewById(R.id.textView3);      
            				iv1 = (ImageView) findViewById(R.id.iv3); 
            				ImageView iv3 = (ImageView) findViewById(R.id.kreska2);
            				iv3.setImageResource(R.drawable.kreska);
            				if (wynik_H.getText().length() != 0){
            					wynik_H = (TextView) findViewById(R.id.textView4);      
            					iv1 = (ImageView) findViewById(R.id.iv4); 
            					ImageView iv4 = (ImageView) findViewById(R.id.kreska3);
                				iv4.setImageResource(R.drawable.kreska);
                				if (wynik_H.getText().length() != 0){
                					wynik_H = (TextView) findViewById(R.id.textView5);      
                					iv1 = (ImageView) findViewById(R.id.iv5); 
                					ImageView iv5 = (ImageView) findViewById(R.id.kreska4);
                    				iv5.setImageResource(R.drawable.kreska);                				
                				} 
            				}
            			}
            		}
            		
            		wynik_H.setTypeface(myCustomFont);
            		dana1 = parse_pi_or_sqrt(S);
            		dana3 = parse_pi_or_sqrt(V);
            		dana4 = parse_pi_or_sqrt(Sb);
            		String wyn1;
            		double a;
            		// H = 3V/(S − Sb), using S − Sb in place of Sp; for example V=12, S=24 and
            		// Sb=15 give 36/9 = 4.00.
            		a = 3*dana3/(dana1-dana4);
            		wyn1 = String.format("%.2f", a);
            		wynik_H.setText("H=" + wyn1);
           			iv1.setImageResource(R.drawable.wzory_ostroslup_hd_vssb);
           			wykonano_if = true;   		
            	} 
            	
            	//9
            	if (flaga1 + flaga2 + flaga3 + flaga4 + flaga5 >= 3 && S.getText().length()!= 0 && Sb.getText().length()!= 0 && H.getText().length()!= 0){
            		wynik_V = (TextView) findViewById(R.id.textView1);      
            		ImageView iv1 = (ImageView) findViewById(R.id.iv1); 
            		
            		if (wynik_V.getText().length() != 0){
            			wynik_V = (TextView) findViewById(R.id.textView2);      
            			iv1 = (ImageView) findViewById(R.id.iv2); 
            			ImageView iv2 = (ImageView) findViewById(R.id.kreska1);
            			iv2.setImageResource(R.drawable.kreska);
            			if (wynik_V.getText().length() != 0){
            				wynik_V = (TextView) findViewById(R.id.textView3);      
            				iv1 = (ImageView) findViewById(R.id.iv3); 
            				ImageView iv3 = (ImageView) findViewById(R.id.kreska2);
            				iv3.setImageResource(R.drawable.kreska);
            				if (wynik_V.getText().length() != 0){
            					wynik_V = (TextView) findViewById(R.id.textView4);      
            					iv1 = (ImageView) findViewById(R.id.iv4); 
            					ImageView iv4 = (ImageView) findViewById(R.id.kreska3);
                				iv4.setImageResource(R.drawable.kreska);
                				if (wynik_V.getText().length() != 0){
                					wynik_V = (TextView) findViewById(R.id.textView5);      
                					iv1 = (ImageView) findViewById(R.id.iv5); 
                					ImageView iv5 = (ImageView) findViewById(R.id.kreska4);
                    				iv5.setImageResource(R.drawable.kreska);                				
                				} 
            				}
            			}
            		}
            		
            		wynik_V.setTypeface(myCustomFont);
            		dana1 = parse_pi_or_sqrt(S);
            		dana2 = parse_pi_or_sqrt(H);
            		dana4 = parse_pi_or_sqrt(Sb);
            		String wyn1;
            		double a;
            		// Evaluated left to right as (H/3)·(S − Sb); for example H=4, S=24 and Sb=15
            		// give 1.333…·9 = 12.00.
            		a = dana2/3*(dana1-dana4);
            		wyn1 = String.format("%.2f", a);
            		wynik_V.setText("V=" + wyn1);
           			iv1.setImageResource(R.drawable.wzory_ostroslup_v_hssb);
           			wykonano_if = true;      		
            	} 
            	
            	//10
            	if (flaga1 + flaga2 + flaga3 + flaga4 + flaga5 >= 2 && Sp.getText().length()!= 0 && H.getText().length()!= 0){
            		wynik_V = (TextView) findViewById(R.id.textView1);      
            		ImageView iv1 = (ImageView) findViewById(R.id.iv1); 
            		
            		if (wynik_V.getText().length() != 0){
            			wynik_V = (TextView) findViewById(R.id.textView2);      
            			iv1 = (ImageView) findViewById(R.id.iv2); 
            			ImageView iv2 = (ImageView) findViewById(R.id.kreska1);
            			iv2.setImageResource(R.drawable.kreska);
            			if (wynik_V.getText().length() != 0){
            				wynik_V = (TextView) findViewById(R.id.textView3);      
            				iv1 = (ImageView) findViewById(R.id.iv3); 
            				ImageView iv3 = (ImageView) findViewById(R.id.kreska2);
            				iv3.setImageResource(R.drawable.kreska);
            				if (wynik_V.getText().length() != 0){
            					wynik_V = (TextView) findViewById(R.id.textView4);      
            					iv1 = (ImageView) findViewById(R.id.iv4); 
            					ImageView iv4 = (ImageView) findViewById(R.id.kreska3);
                				iv4.setImageResource(R.drawable.kreska);
                				if (wynik_V.getText().length() != 0){
                					wynik_V = (TextView) findViewById(R.id.textView5);      
                					iv1 = (ImageView) findViewById(R.id.iv5); 
                					ImageView iv5 = (ImageView) findViewById(R.id.kreska4);
                    				iv5.setImageResource(R.drawable.kreska);                				
                				} 
            				}
            			}
            		}
            		
            		wynik_V.setTypeface(myCustomFont);
            		dana = parse_pi_or_sqrt(Sp);
            		dana2 = parse_pi_or_sqrt(H);
            		String wyn1;
            		double a;
            		// V = Sp·H/3; for example Sp=9 and H=4 give 12.00.
            		a = (dana*dana2)/3;
            		wyn1 = String.format("%.2f", a);
            		wynik_V.setText("V=" + wyn1);	
           			iv1.setImageResource(R.drawable.wzory_ostroslup_v_sph);
           			wykonano_if = true;      		
            	} 
            	
            	// No rule had all its inputs: show the toast, clear any slots, and drop
            	// cos_obliczono so the next focus change leaves the typed inputs alone.
            	if (wykonano_if == false){
            		showToast();
            		czyszczenie_wynikow();
            		cos_obliczono = false;
            	}
            	} catch (NumberFormatException e) {
            		// Reached when parse_pi_or_sqrt cannot parse a field, for example a lone √.
            		// Results already written by earlier rules in this press stay visible, and
            		// cos_obliczono stays true.
            		showToast();
            	}
            }
        };
        oblicz.setOnClickListener(l);
        
        // Przycisk odsyłający do następnego Activity
        View.OnClickListener l1 = new View.OnClickListener() {
            @Override
            public void onClick(View v) {  
            	if( mCustomKeyboard.isCustomKeyboardVisible() ) mCustomKeyboard.hideCustomKeyboard();
            	// Stores the value 4 through setGlobalVarValue before opening Pole; finish() then
            	// removes this screen from the back stack.
            	ZG.setGlobalVarValue(4);
            	Context context1 = getApplicationContext();
    			Intent intent = new Intent(context1, Pole.class);
    			startActivity(intent);	
    			finish();	

            }
        };
        oblicz_s.setOnClickListener(l1);
        

        
       }

/**
 * Empties all five inputs once per calculation: because cos_obliczono is reset here, later focus
 * changes keep typed text until Oblicz is pressed again. Each setText("") also passes through the
 * input watchers.
 */
private void czyszczenie_edit_textow(){
		
	if(cos_obliczono == true){	
		Sp.setText("");
		H.setText("");
		V.setText("");
		Sb.setText("");
		S.setText("");
		
		cos_obliczono = false;
	  }
	}

	/**
	 * Clears the five result texts, their formula images and the four separators, but only while
	 * cos_obliczono is true.
	 */
	private void czyszczenie_wynikow(){
		 if(cos_obliczono == true){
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

		    ImageView iv6 = (ImageView) findViewById(R.id.iv6); 
			ImageView iv7 = (ImageView) findViewById(R.id.iv7); 
			ImageView iv8 = (ImageView) findViewById(R.id.iv8); 
		    ImageView iv9 = (ImageView) findViewById(R.id.iv9); 
			
		    ImageView iv10 = (ImageView) findViewById(R.id.kreska1);
		    ImageView iv11 = (ImageView) findViewById(R.id.kreska2);
		    ImageView iv12 = (ImageView) findViewById(R.id.kreska3);
		    ImageView iv13 = (ImageView) findViewById(R.id.kreska4);

			iv10.setImageResource(0);
			iv11.setImageResource(0);
			iv12.setImageResource(0);
			iv13.setImageResource(0);
			
			iv1.setImageResource(0); 
			iv2.setImageResource(0); 
			iv3.setImageResource(0); 
		    iv4.setImageResource(0); 
			iv5.setImageResource(0); 
			
			clear1.setText(""); 
			clear2.setText(""); 
			clear3.setText(""); 
			clear4.setText(""); 
			clear5.setText(""); 
		} 
	}
	
	/**
	 * Finds the button for the current opcja, records its screen location and its root-relative
	 * top, and for formula popups sets the height of the imageView2 spacer. That height is the
	 * popup height plus a 19 dp margin, adjusted by where the button sits relative to the screen
	 * height. The hint (opcja 100) only records positions.
	 */
	private void rozszerz(int wysokosc){
		
		if (opcja == 1){
			button = (Button) findViewById(R.id.show_popup1);
		} else if (opcja == 2){
			button = (Button) findViewById(R.id.show_popup2);
		}  else if (opcja == 3){
			button = (Button) findViewById(R.id.show_popup3);
		} else if (opcja == 100){
			button = (Button) findViewById(R.id.show_hint);
		}		
		
		int[] location = new int[2];
		button.getLocationOnScreen(location);
		p = new Point();  
		
		p.x = location[0]; 
		p.y = location[1];
		    	
		// Adds up layout positions to the root, so this value is independent of scrolling, while
		// p.y reflects the current on-screen position.
		y_bezwzgledne = getRelativeTop(button);

    	if (opcja != 100){
			ImageView image_view = (ImageView) findViewById(R.id.imageView2);
	    	image_view.requestLayout();
	    	
	    	int x;
			
	    	// Example with measuredHeight 1920, density 3.0, popup height 643, p.y 1500 and
	    	// y_bezwzgledne 1800: 643 − 1920 + 1500 + 57 + 0.5 truncates to 280. Because 1800 is
	    	// not above 1920, the difference 120 is added, giving 400.
	    	if (y_bezwzgledne > measuredHeight){
	    		x = (int) (wysokosc - measuredHeight + p.y + 19 * gestosc_pix + 0.5);	    
	    	} else {
	    		int roznica = measuredHeight - y_bezwzgledne;
	    		x = (int) (wysokosc - measuredHeight + p.y + 19 * gestosc_pix + 0.5) + roznica;
	    	}
	    	
	    	// A negative result is clamped to a height of zero.
	    	if (x > 0){
	    		image_view.getLayoutParams().height = x;
	    	} else {
	    		x = 0;
	    		image_view.getLayoutParams().height = x;
	    	}    
    	} 	
		}
	
	
	/**
	 * For formula popups, scrolls the ScrollView so the button's content position ends up about
	 * (screen height − popup height − 19 dp) from the top, leaving room for the popup below it. It
	 * then reads the button's screen location again, because the scroll has moved it, and shows
	 * the popup. Example: 1800 − (1920 − 643) + 57 + 0.5 truncates to a scroll of 580.
	 */
	private void zjedz_i_popup(){
		
		if (opcja != 100){
			ScrollView sv = (ScrollView) findViewById(R.id.sv);	
			sv.scrollTo(0, (int) (y_bezwzgledne - (measuredHeight - wysokosc) + 19 * gestosc_pix + 0.5));
		}
		
		int[] location = new int[2];
    	button.getLocationOnScreen(location);
    	p = new Point();  
    	
    	p.x = location[0]; 
    	p.y = location[1];		
	    	if (p != null){
	    	showPopup(this, p);
		}
	    	
	}
	
	
	/**
	 * Inflates the layout chosen by opcja into a new PopupWindow sized from rozmiar_popupu.
	 * Formula popups are placed at the button's position plus OFFSET_X and OFFSET_Y, and only
	 * while blokada is 0. The hint fills the screen at a fixed offset and closes through its own
	 * button.
	 */
	private void showPopup(final Activity context, Point p) {
	
		LinearLayout viewGroup = (LinearLayout)context.findViewById(R.id.popup);
		LayoutInflater layoutInflater 
		        = (LayoutInflater)context
		        .getSystemService(LAYOUT_INFLATER_SERVICE);
		View layout = null;

		switch (opcja){
		case 1:
			layout = layoutInflater.inflate(R.layout.popup_ostr_prosty_v,viewGroup);
			break;
		case 2:
			layout = layoutInflater.inflate(R.layout.popup_ostr_prosty_pola,viewGroup);
			break;
		case 3:
			layout = layoutInflater.inflate(R.layout.popup_ostr_prosty_h,viewGroup);
			break;
		case 100: 
			layout = layoutInflater.inflate(R.layout.hint_trzy_de,viewGroup);
			break;
		default:
			break;
		}

		final PopupWindow popup = new PopupWindow(context);

		popup.setContentView(layout);
		popup.setWidth(popupWidth);
		popup.setHeight(popupHeight);

		// The hint ignores the computed size and fills the window; its dismiss1 button is the way
		// it closes itself.
		if (opcja == 100){
			popup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
			popup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
			Button d1 = (Button) layout.findViewById(R.id.dismiss1);

			View.OnClickListener g1 = new View.OnClickListener() {
				@Override
				public void onClick(View v) {           
					popup.dismiss();
				}
			};
			d1.setOnClickListener(g1);
		}

		popup.setFocusable(true);
		popup.setBackgroundDrawable(new BitmapDrawable());
		
		// Gate on blokada: while one formula popup is open, a further request builds a PopupWindow
		// but never shows it.
		if (opcja != 100){
			if (blokada == 0){
				popup.showAtLocation(layout, Gravity.NO_GRAVITY, (int)p.x + OFFSET_X,
						(int)p.y + OFFSET_Y);
				blokada = 1;
			}
		} else {
			// Fixed offset scaled to the screen; for example 1080×1920 gives x = 19 and y = 274
			// after integer division.
			popup.showAtLocation(layout, Gravity.NO_GRAVITY, measuredWidth/56, measuredHeight/7);
			Typeface myCustomFont = Typeface.createFromAsset(getAssets(),"odstemplikBold.ttf");
			TextView t1 = (TextView) layout.findViewById(R.id.textView1);
			t1.setTypeface(myCustomFont);
		}
		
		// On dismiss, rozszerz(0) recomputes the spacer with zero popup height for the opcja
		// current at that moment, and blokada is cleared so the next formula popup can appear.
		popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
			
			@Override
			public void onDismiss() {
				popup.dismiss();
				rozszerz(0);
				blokada = 0;
				
			}
		});
		
	}
	
	/**
	 * Reads the display size in pixels, using getSize from API level 13 and getWidth and getHeight
	 * below it, and returns the density factor that is also stored in gestosc_pix.
	 */
	public double ekran(){
		getResources().getConfiguration();
		Display display = getWindowManager().getDefaultDisplay();  

		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);

		WindowManager w = getWindowManager();
		if (Build.VERSION.SDK_INT >= 13) {
			Point size = new Point();
			w.getDefaultDisplay().getSize(size);
			measuredWidth = size.x;
			measuredHeight = size.y;
		} else {
			Display d = w.getDefaultDisplay();
			measuredWidth = d.getWidth();
			measuredHeight = d.getHeight();
		}

		gestosc_pix = metrics.density;
		return gestosc_pix;
	}
	
	
	/**
	 * True for large and xlarge screens, because the masked size class is compared against
	 * SCREENLAYOUT_SIZE_LARGE.
	 */
	public static boolean isTablet(Context ctx) 
	{
	    return (ctx.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) 
	            >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}
	
	/**
	 * Looks up the popup size in pixels and the offsets from the density bucket and opcja. Below
	 * density 1.0 the smallest, density-1.0 values are used. opcja must already be set.
	 */
	private void rozmiar_popupu(){
		 // Buckets are half-open on the density value: for example, 2.625 falls in [2.5, 3.0) and
		 // gives 653×639 for opcja 2.
		 if(gestosc_pix < 1.5){
				if (opcja == 1){
					popupWidth 		= 191;
					popupHeight 	= 214;
				} else if (opcja == 2){
					popupWidth 		= 261;
					popupHeight 	= 255;
				} else if (opcja == 3){
					popupWidth 		= 150;
					popupHeight 	= 213;
				}  else if (opcja == 100){
					popupWidth 		= 346;
					popupHeight 	= 367;
				}
				
				// Formula popups are placed relative to the button, so they get offsets; the hint
				// is placed at a fixed point in showPopup, so its offsets are zeroed. Every bucket
				// follows this pattern.
				if (opcja != 100){
					OFFSET_X = 30;
					OFFSET_Y = 22;
					// With one button at density 1.0: 60 + 1·38·1.0 + 0.5 = 98.5, truncated to 98.
					offset_drugi = (int)(60 + o_ile_mniej_buttonow*38 * gestosc_pix + 0.5);
				} else {
					OFFSET_X = 0;
					OFFSET_Y = 0;
					offset_drugi = 0;
				}
				
			} else if(gestosc_pix >= 1.5 && gestosc_pix < 2.0){
				
				if (opcja == 1){
					popupWidth 		= 286;
					popupHeight   	= 321;
				} else if (opcja == 2){
					popupWidth 		= 391;
					popupHeight 	= 383;
				} else if (opcja == 3){
					popupWidth 		= 225;
					popupHeight 	= 319;
				}  else if (opcja == 100){
					popupWidth 		= 490;
					popupHeight 	= 520;
				}
				
				if (opcja != 100){
					OFFSET_X = 70;
					OFFSET_Y = 30;			
					offset_drugi = (int)(60 + o_ile_mniej_buttonow*38 * gestosc_pix + 0.5);
				} else {
					OFFSET_X = 0;
					OFFSET_Y = 0;
					offset_drugi = 0;
				}
				
			} else if(gestosc_pix >= 2.0 && gestosc_pix < 2.5){
				
				if (opcja == 1){
					popupWidth 		= 382;
					popupHeight		= 429;
				} else if (opcja == 2){
					popupWidth 		= 522;
					popupHeight 	= 511;
				} else if (opcja == 3){
					popupWidth 		= 300;
					popupHeight 	= 426;
				} else if (opcja == 100){
					popupWidth 		= 692;
					popupHeight 	= 734;
				}
				
				if (opcja != 100){
					OFFSET_X = 90;
					OFFSET_Y = 38;			
					offset_drugi = (int)(150 + o_ile_mniej_buttonow*38 * gestosc_pix + 0.5);
				} else {
					OFFSET_X = 0;
					OFFSET_Y = 0;
					offset_drugi = 0;
				}
				
			} else if(gestosc_pix >= 2.5  && gestosc_pix < 3.0){
				
				if (opcja == 1){
					popupWidth 		= 478;
					popupHeight		= 536;
				} else if (opcja == 2){
					popupWidth 		= 653;
					popupHeight 	= 639;
				} else if (opcja == 3){
					popupWidth 		= 375;
					popupHeight 	= 532;
				}  else if (opcja == 100){
					popupWidth 		= 375;
					popupHeight 	= 532;
				} else if (opcja == 100){
					popupWidth 		= 865;
					popupHeight 	= 918;
				}
				
				if (opcja != 100){
					OFFSET_X = 105;
					OFFSET_Y = 46;			
					offset_drugi = (int)(200 + o_ile_mniej_buttonow*38 * gestosc_pix + 0.5);
				} else {
					OFFSET_X = 0;
					OFFSET_Y = 0;
					offset_drugi = 0;
				}
				
			} else if(gestosc_pix >= 3.0  && gestosc_pix < 3.5){
				
				if (opcja == 1){
					popupWidth 		= 571;
					popupHeight 	= 643;
				} else if (opcja == 2){
					popupWidth 		= 781;
					popupHeight 	= 766;
				} else if (opcja == 3){
					popupWidth 		= 450;
					popupHeight 	= 639;
				}  else if (opcja == 100){
					popupWidth 		= 1038;
					popupHeight 	= 1100;
				}		
				
				if (opcja != 100){
					OFFSET_X = 110;
					OFFSET_Y = 55;			
					offset_drugi = (int)(270 + o_ile_mniej_buttonow*38 * gestosc_pix + 0.5);
				} else {
					OFFSET_X = 0;
					OFFSET_Y = 0;
					offset_drugi = 0;
				}
				
			} else if(gestosc_pix >= 3.5 && gestosc_pix < 4.0){
				
				if (opcja == 1){
					popupWidth 		= 669;
					popupHeight   	= 750;
				} else if (opcja == 2){
					popupWidth 		= 914;
					popupHeight 	= 894;
				} else if (opcja == 3){
					popupWidth 		= 525;
					popupHeight 	= 745;
				}  else if (opcja == 100){
					popupWidth 		= 1211;
					popupHeight 	= 1285;
				}		
				
				if (opcja != 100){
					OFFSET_X = 130;
					OFFSET_Y = 63;			
					offset_drugi = (int)(380 + o_ile_mniej_buttonow*38 * gestosc_pix + 0.5);
				} else {
					OFFSET_X = 0;
					OFFSET_Y = 0;
					offset_drugi = 0;
				}
				
			} else if(gestosc_pix >= 4.0){
				
				if (opcja == 1){
					popupWidth 		= 764;
					popupHeight   	= 858;
				} else if (opcja == 2){
					popupWidth 		= 1044;
					popupHeight 	= 1022;
				} else if (opcja == 3){
					popupWidth 		= 600;
					popupHeight 	= 852;
				}  else if (opcja == 100){
					popupWidth 		= 1384;
					popupHeight 	= 1468;
				}		
				
				
				if (opcja != 100){
					OFFSET_X = 150;
					OFFSET_Y = 70;			
					offset_drugi = (int)(550 + o_ile_mniej_buttonow*38 * gestosc_pix + 0.5);
				} else {
					OFFSET_X = 0;
					OFFSET_Y = 0;
					offset_drugi = 0;
				}
			} 
		 
		 //Tablety:
		 if (isTablet(getApplicationContext())){
			 // The compound assignment truncates back to int: 191 × 1.5 = 286.5 becomes 286.
			 popupWidth *= 1.5;
			 popupHeight *= 1.5;
		 }
		 
		
	}
	
	/**
	 * Recursively adds each ancestor's getTop until the parent is the root view. Example: a button
	 * at top 40 inside a layout at 1200 whose parent is the root gives 1240. getTop ignores
	 * scrolling, so the result does not change when the ScrollView scrolls.
	 */
	private int getRelativeTop(View myView) {
	    int top;
	    if (myView.getParent() == myView.getRootView())
	        top = myView.getTop(); 
	    else
	    {
	       int x = myView.getTop();
	       top = x + getRelativeTop((View) myView.getParent());
	    }

	    return top;
	}
	
	/**
	 * Adds two watchers to the given input: this activity, whose callbacks are empty, and a filter
	 * that trims a changed text back to one dot, one √, nothing after a π, and no π or dot right
	 * after a √. It finally moves the cursor to the end.
	 */
	public void usuwanie_kropek(final EditText ss){
		 ss.addTextChangedListener(this);
	     ss.addTextChangedListener(new TextWatcher() {
	           
		           @Override
		           public void onTextChanged(CharSequence s, int start, int before, int count) {}
		           
		           @Override
		           public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		        	   // Counters are shared by all five inputs, so they are reset before each
		        	   // change rather than tracked per field.
		        	   counter_kropek = 0;
		        	   counter_sqrt = 0;
		        	   counter_pi = 0;
		           }
		           
		           @Override
		           public void afterTextChanged(Editable s) {
		        	   
		        	try{   
			           // Deleting from s inside afterTextChanged runs the watchers again on the
			           // shortened text before this loop continues; the bound is re-read from
			           // s.length() on each step.
			           for (int i = 0; i < s.length(); i++) {	     
			        	   char n = s.charAt(i);
			        	   
			        	   //Pozbycie się dwóch kropek
			        	   if (n == '.'){
			        		   counter_kropek++;
			        		   // A second dot, or a dot at the start, drops the last character,
			        		   // which is where a newly typed character sits when typing at the
			        		   // end. For example, "3.." becomes "3." and "." becomes empty.
			        		   if (counter_kropek > 1 || s.charAt(0) == '.'){
			        			   s = s.delete(s.length()-1, s.length());
			        			   counter_kropek = 0;	   
			        		   }
			        	   }
			        	   
			        	   //Pozbycie się drugiego pierwiastka
			        	   if (n == '\u221A'){
			        		   counter_sqrt++;
			        		   // A second √ is removed the same way, by dropping the last
			        		   // character; for example "2√3√" becomes "2√3".
			        		   if (counter_sqrt > 1){
			        			   s = s.delete(s.length()-1, s.length());
			        			   counter_sqrt = 0;	   
			        		   }
			        	   }
			        	   
			        		//Pozbycie się pierwiastka po PI
			        		if (n == '\u03C0') s = s.delete(i + 1, s.length());
		        	   		// By this point everything after the π has been cut, so "2π5" has
		        	   		// become "2π" and this loop only meets the π itself.
		        	   		if (n == '\u03C0')
		        	   			for( int j = i; j < s.length(); j++){
		        	   				char m = s.charAt(j);
		        	   				if (m == '\u221A') s = s.delete(s.length()-1, s.length());
		        	   			}
		        	   			
		        	   		// After a √, a later π or a dot directly after the √ drops the last
		        	   		// character; for example "√." becomes "√". When the √ is the last
		        	   		// character, charAt(i+1) throws, and the catch ends the scan.
		        	   		if (n == '\u221A'){
		        	   			for( int j = i; j < s.length(); j++){
		        	   				char m = s.charAt(j);
		        	   				if (m == '\u03C0') s = s.delete(s.length()-1, s.length());
		        	   				if (s.charAt(i+1) == '.') s = s.delete(s.length()-1, s.length());
		        	   			}
		        	   		}			        	   						      
			           }
	    		} catch (Exception e){}
			        	// Puts the cursor at the end after any trimming.
			        	ss.setSelection(ss.length());
		            }
		});
  }
	
	//Parsowanie pierwiastków i PI
	public Double parse_pi_or_sqrt(EditText s){	
		
		// Records the positions of the last √ and the last π; a √ takes precedence. "a√b" gives
		// a·√b, "a√" gives a, and "√b" gives √b. Otherwise "kπ" gives k·π, a bare π gives π, and
		// anything after the π is ignored. Any other text goes straight to Double.parseDouble.
		// Examples: "2√9" gives 6.0 and "3π" gives 9.42…. An empty field, or a lone "√", throws
		// NumberFormatException, which the Oblicz handler turns into the toast.
		boolean pierwiastek = false;
		boolean pi = false;
		
		int indeks = 0;
		int indeks_pi = 0;
		for (int i = 0; i < s.length(); i++) {	     
     	   char n = s.getText().charAt(i);
     		if (n == '\u221A'){
            	pierwiastek = true;
            	indeks = i;
            }		     	 
     	   char n1 = s.getText().charAt(i);
     		if (n1 == '\u03C0'){
            	pi = true;
            	indeks_pi = i;
            }
		}	
		
		if (pierwiastek == true){			
			String skrocon = s.getText().toString();
			String skrocony = skrocon.substring(0, indeks);
			String skrocony2 = skrocon.substring(indeks+1, s.length());
			Log.d("" ,skrocony);
			Log.d("" ,skrocony2);
			if(skrocony.equals("") == false){
				if (skrocony2.equals("") == false){
					pomoc = (Double.parseDouble(skrocony))*(Math.sqrt(Double.parseDouble(skrocony2)));
				} else pomoc = (Double.parseDouble(skrocony));
			} else if (skrocony.equals("") == true) pomoc = (Math.sqrt(Double.parseDouble(skrocony2)));
		} else if (pi == true){
			String skrocony_pi = s.getText().toString().substring(0, indeks_pi);
			Log.d("" ,skrocony_pi);
			if(skrocony_pi.equals("") == false){
				pomoc = (Double.parseDouble(skrocony_pi))*Math.PI;
			} else if (skrocony_pi.equals("") == true) pomoc = (Math.PI);
		} else pomoc = Double.parseDouble(s.getText().toString());
		
		return pomoc;
	}
	
	/**
	 * All three TextWatcher callbacks of the activity are empty; usuwanie_kropek's anonymous
	 * watcher does the filtering.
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
	 * Splits showing a popup into two main-thread steps: onPreExecute resizes the spacer through
	 * rozszerz, and after a 1 ms background sleep onPostExecute scrolls and shows the popup.
	 * Showing therefore happens in a later main-thread message than the resize.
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
	
	/**
	 * Cancels the previous toast before showing the new one, so repeated failed presses replace
	 * the message instead of queueing several copies.
	 */
	public void showToast() {
		if (t!=null) {
			t.cancel();
		}
		t=Toast.makeText(getApplicationContext(), getApplicationContext().getString(R.string.toast1), Toast.LENGTH_SHORT);
		t.show();
	}	
	
	// Zaladowanie wybranego jezyka
	private void zaladuj_jezyk(String jezyk) {
		String languageToLoad = jezyk;
		// Sets the JVM default locale, which String.format in the rules also uses, and updates the
		// base context's resource configuration so that later resource lookups and layout
		// inflation use this language.
		Locale locale = new Locale(languageToLoad);
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
	}	   
	
	/**
	 * Back first only hides the custom keyboard if it is showing. Otherwise it opens the saved
	 * Klasowka slot screen named by ZmienneGlobalne's return_klasowka value, slot1 to slot6, or
	 * Trzy_de_ostroslup when that value is absent or matches none, and then finishes this screen.
	 */
	@Override  
	  public void onBackPressed()  
	  {
		ZmienneGlobalne ZG = (ZmienneGlobalne)getApplicationContext();	
	
		if( mCustomKeyboard.isCustomKeyboardVisible() ) {
			mCustomKeyboard.hideCustomKeyboard();
		} else {
			if (ZG.return_klasowka() != null){
				Context context11 = getApplicationContext();
				if (ZG.return_klasowka()=="slot1"){
					Intent intent11 = new Intent(context11, Klasowka_slot1_zapisane_uruchom.class);
					startActivity(intent11);
					finish();
				} else if (ZG.return_klasowka()=="slot2"){
					Intent intent11 = new Intent(context11, Klasowka_slot2_zapisane_uruchom.class);
					startActivity(intent11);
					finish();
				} else if (ZG.return_klasowka()=="slot3"){
					Intent intent11 = new Intent(context11, Klasowka_slot3_zapisane_uruchom.class);
					startActivity(intent11);
					finish();
				} else if (ZG.return_klasowka()=="slot4"){
					Intent intent11 = new Intent(context11, Klasowka_slot4_zapisane_uruchom.class);
					startActivity(intent11);
					finish();
				} else if (ZG.return_klasowka()=="slot5"){
					Intent intent11 = new Intent(context11, Klasowka_slot5_zapisane_uruchom.class);
					startActivity(intent11);
					finish();
				} else if (ZG.return_klasowka()=="slot6"){
					Intent intent11 = new Intent(context11, Klasowka_slot6_zapisane_uruchom.class);
					startActivity(intent11);
					finish();
				} else {
					context11 = getApplicationContext();
	    	  		Intent intent11 = new Intent(context11, Trzy_de_ostroslup.class);
	    	  		startActivity(intent11);	        
					finish();
				}
				// finish() does not stop this method, so the marker is still cleared here, and
				// later exits follow the plain route to Trzy_de_ostroslup.
				ZG.set_klasowka_tak(null);
			} else {
		    	  	
		      	  	Context context11 = getApplicationContext();
		      	  	Intent intent11 = new Intent(context11, Trzy_de_ostroslup.class);
		      	  	startActivity(intent11);
					finish();
		      }
		}	
	}
}
