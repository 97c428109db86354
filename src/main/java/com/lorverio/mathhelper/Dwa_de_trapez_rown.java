/*
 * Runs one Android screen that solves an isosceles trapezoid from whichever two or three of its
 * eleven input fields are filled. The formulas used are S=(a+b)/2·h, L=a+b+2c and c²=h²+x² with
 * x=|a−b|/2. Each field gets a custom on-screen keyboard and a text watcher that limits dots, root
 * signs and pi, and parse_pi_or_sqrt turns the text into numbers. The calculate button counts the
 * filled fields, picks the one formula set that matches them, and writes up to two results with
 * their formula images. The info buttons size a popup for the screen density, lengthen a spacer so
 * the page can scroll, and then open the popup next to the button through an AsyncTask round trip.
 * Shared results and navigation flags pass through the ZmienneGlobalne application object.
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
 * The activity also registers itself as a TextWatcher on every field, but its own watcher methods
 * are empty; the filtering happens in the anonymous watcher added by usuwanie_kropek.
 */
public class Dwa_de_trapez_rown extends Activity implements TextWatcher {

	/**
	 * These hold the parsed inputs of the branch that last ran. A branch reads only the fields it
	 * has just set. Several are reused for other quantities, e.g. the d, P branch puts d in dana1
	 * and P in dana2.
	 */
	double dana, dana1, dana6, dana2, dana9, dana3, dana4, dana7, dana8, dana10, dana5;
	CustomKeyboard mCustomKeyboard;
	/**
	 * This count is folded into offset_drugi in rozmiar_popupu as o_ile_mniej_buttonow·38·density
	 * pixels.
	 */
	int o_ile_mniej_buttonow=1;
	/**
	 * Becomes true when any field holds nothing but the root sign; that blocks the whole
	 * calculation.
	 */
	boolean sqrt_in_et;
	/**
	 * parse_pi_or_sqrt writes its result here and then returns it, so the value is overwritten on
	 * every parse.
	 */
	double pomoc;
	/**
	 * flaga1..flaga11 are 0 or 1 for an empty or non-empty field, in the order a, b, c, d, P, L,
	 * h, m, gamma, x, alfa. Their sum is the number of filled fields.
	 */
	int flaga1=0;
	int flaga2=0;
	int flaga3=0;
	int flaga4=0;
	int flaga5=0;
	int flaga6=0;
	int flaga7=0;
	int flaga8=0;
	int flaga9=0;
	int flaga10=0;
	int flaga11=0;
	/**
	 * These counters are reset in beforeTextChanged and counted up while afterTextChanged scans
	 * the text, so they only ever reflect the current edit.
	 */
	int counter_kropek=0;
	int counter_sqrt=0;
	int counter_pi=0;

 	/**
 	 * Selects the popup: 1 to 5 for the five info buttons, 100 for the full-screen hint.
 	 * rozmiar_popupu, rozszerz and showPopup all branch on it, so it must be set before
 	 * rozmiar_popupu runs.
 	 */
 	int opcja;

	TextView w_pole, w_obwod, w_h, w_d, w_c, w_a, w_b, w_m, w_gamma, w_alfa;
	EditText bok_a, bok_b, bok_c, d, pole, obwod, h, m, gamma, x, alfa;
	Button oblicz, powrot;

	/**
	 * Screen size in pixels, filled by ekran. Used for the spacer and scroll arithmetic and for
	 * placing the hint popup.
	 */
	int measuredWidth = 0;
	int measuredHeight = 0;

	/**
	 * Set when a calculation is run and cleared when it fails. While it is true, the next focus
	 * change in any field wipes all inputs through czyszczenie_edit_textow.
	 */
	boolean cos_obliczono;
	
	/**
	 * Computed for each density range in rozmiar_popupu, and 0 for the hint popup.
	 */
	int offset_drugi = 0;

	/**
	 * Static, so it holds the last toast across instances; showToast and showToast2 cancel it
	 * before showing a new one.
	 */
	public static Toast t = null;	
	/**
	 * Name of the SharedPreferences file whose "sharedString" entry holds the saved language code.
	 */
	public static String filename = "MySharedString";
	String  dataReturned; // String holding shared preference value
	SharedPreferences someData;
	/**
	 * Height that rozszerz adds to the spacer. The info buttons set it to the popup height and the
	 * hint sets it to 0.
	 */
	int wysokosc=0;

	Button element;
	/**
	 * Display density factor (1.0, 1.5, 2.0, ...) from ekran. It picks the popup size range and
	 * converts the fixed 19 and 38 offsets to pixels.
	 */
	double gestosc_pix;
	/**
	 * The button's top measured within the view hierarchy by getRelativeTop; this does not change
	 * as the ScrollView scrolls.
	 */
	int y_bezwzgledne;
	int popupWidth = 0;
	int popupHeight = 0;
	/**
	 * Added to the anchor button's screen position when an info popup opens. They are set to 0 for
	 * the hint.
	 */
	int OFFSET_X = 0;
	int OFFSET_Y = 0;
	/**
	 * Pass counter for onCreate: 0 on the first pass, 1 on the nested second pass that onCreate
	 * starts on itself.
	 */
	int i1=0;

	Point anchorPoint;
	
	/**
	 * 1 while an anchored info popup is showing, so a second one is not opened on top of it. The
	 * dismiss listener resets it to 0.
	 */
	int blokada;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// super.onCreate runs only on the first pass; the nested call started at the end of setup
		// skips it.
		if(i1<1) super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_dwa_de_trapez_rown);
        // ekran writes a density label into textView1, and czyszczenie right after clears that
        // label together with the result images.
        ekran();
        czyszczenie();
	// Creating our Font Object
	Typeface myCustomFont = Typeface.createFromAsset(getAssets(),
			"odstemplikBold.ttf");
	
	Typeface tnr_font = Typeface.createFromAsset(getAssets(),
			"tnr.ttf");
	
		// Set up ad
		AdView mAdView = (AdView) findViewById(R.id.adView17);
		AdRequest adRequest = new AdRequest.Builder().build();
		// The ad request is sent only on the second pass (i1 is 1 by then), so it is made once for
		// the ad view that finally stays on screen.
		if(i1>0) mAdView.loadAd(adRequest);

		someData = getSharedPreferences(filename, MODE_PRIVATE);
		// The fallback text is only logged. The language is applied only when the key really
		// exists.
		dataReturned = someData.getString("sharedString", "Couldnt load data");
		Log.d("", dataReturned);
		// On the nested second pass, setContentView runs after this call from the first pass has
		// already updated the resources. The layout shown at the end is therefore inflated in the
		// saved language.
		if (someData.contains("sharedString")) zaladuj_jezyk(dataReturned);
		
		oblicz = (Button) findViewById(R.id.button1);
		oblicz.setTypeface(myCustomFont);
		powrot = (Button) findViewById(R.id.powrot);
		powrot.setTypeface(myCustomFont);
		Button naglowek = (Button) findViewById(R.id.naglowek);
		naglowek.setTypeface(myCustomFont);
		bok_a=(EditText) findViewById(R.id.editText1);
		bok_b=(EditText) findViewById(R.id.editText2);
		bok_c=(EditText) findViewById(R.id.editText3);
		d=(EditText) findViewById(R.id.editText4);
		pole=(EditText) findViewById(R.id.editText5);
		obwod=(EditText) findViewById(R.id.editText6);
		h=(EditText) findViewById(R.id.editText7);
		m=(EditText) findViewById(R.id.editText8);
		gamma=(EditText) findViewById(R.id.editText9);
		x=(EditText) findViewById(R.id.editText10);
		alfa=(EditText) findViewById(R.id.editText11);
        
        bok_a.setTypeface(myCustomFont);
        bok_b.setTypeface(myCustomFont);
        bok_c.setTypeface(myCustomFont);
        d.setTypeface(myCustomFont);
        pole.setTypeface(myCustomFont);
        obwod.setTypeface(myCustomFont);
        h.setTypeface(myCustomFont);
        m.setTypeface(myCustomFont);
        gamma.setTypeface(myCustomFont);
        x.setTypeface(myCustomFont);
        alfa.setTypeface(myCustomFont);
        
		TextView n1 = (TextView) findViewById(R.id.textView1b);
		TextView n2 = (TextView) findViewById(R.id.textView2b);
		TextView n3 = (TextView) findViewById(R.id.textView3b);
		TextView n4 = (TextView) findViewById(R.id.textView4b);
		TextView n5 = (TextView) findViewById(R.id.textView5b);
		TextView n6 = (TextView) findViewById(R.id.textView6b);
		TextView n7 = (TextView) findViewById(R.id.textView7b);
		TextView n8 = (TextView) findViewById(R.id.textView8b);
		TextView n9 = (TextView) findViewById(R.id.textView9b);
		TextView n10b = (TextView) findViewById(R.id.textView10b);
		TextView n10 = (TextView) findViewById(R.id.textView123);
		TextView n11 = (TextView) findViewById(R.id.textView124);
		TextView n11b = (TextView) findViewById(R.id.textView11b);
		TextView n12 = (TextView) findViewById(R.id.textView121a);
		TextView n140 = (TextView) findViewById(R.id.textView140);
		TextView n141 = (TextView) findViewById(R.id.textView141);

	    n12.setTypeface(myCustomFont);
	    n1.setTypeface(myCustomFont);
	    n2.setTypeface(myCustomFont);
	    n3.setTypeface(myCustomFont);
	    n4.setTypeface(myCustomFont);
	    n5.setTypeface(myCustomFont);
	    n6.setTypeface(myCustomFont);
	    n7.setTypeface(myCustomFont);
	    n8.setTypeface(myCustomFont);
	    n9.setTypeface(tnr_font);
	    n10.setTypeface(myCustomFont);
	    n10b.setTypeface(myCustomFont);
	    n11.setTypeface(myCustomFont);
	    n11b.setTypeface(tnr_font);
 	    n140.setTypeface(myCustomFont);
 	    n141.setTypeface(myCustomFont);

		final Button btn_show1 = (Button) findViewById(R.id.show_popup1);
		final Button btn_show2 = (Button) findViewById(R.id.show_popup2);
		final Button btn_show3 = (Button) findViewById(R.id.show_popup3);
		final Button btn_show4 = (Button) findViewById(R.id.show_popup4);
		final Button btn_show5 = (Button) findViewById(R.id.show_popup5);
		
		// All eleven input fields use the custom keyboard; the focus listeners below show it when
		// a field gains focus.
		mCustomKeyboard = new CustomKeyboard(this, R.id.keyboardview, R.xml.hexkbd);
        mCustomKeyboard.registerEditText(R.id.editText1);
        mCustomKeyboard.registerEditText(R.id.editText2);
        mCustomKeyboard.registerEditText(R.id.editText3);
        mCustomKeyboard.registerEditText(R.id.editText4);
        mCustomKeyboard.registerEditText(R.id.editText5);
        mCustomKeyboard.registerEditText(R.id.editText6);
        mCustomKeyboard.registerEditText(R.id.editText7);
        mCustomKeyboard.registerEditText(R.id.editText8);
        mCustomKeyboard.registerEditText(R.id.editText9);
        mCustomKeyboard.registerEditText(R.id.editText10);
        mCustomKeyboard.registerEditText(R.id.editText11);
        
		// Adds the input filter to each field; see usuwanie_kropek for the rules it keeps.
		usuwanie_kropek(bok_a);
		usuwanie_kropek(bok_b);
		usuwanie_kropek(bok_c);
		usuwanie_kropek(d);
		usuwanie_kropek(pole);
		usuwanie_kropek(obwod);
		usuwanie_kropek(h);
		usuwanie_kropek(m);
		usuwanie_kropek(gamma);
		usuwanie_kropek(x);
        usuwanie_kropek(alfa);
		
		// The first pass raises i1 to 1 and runs onCreate again. The layout is re-inflated, the
		// fields are found again, the ad is loaded, and the keyboard and watchers are set up on
		// the new views. After that the rest of the first pass continues with the listeners below.
		if(i1<1){
			i1++;
			onCreate(null);
		}

		Button wiki = (Button) findViewById(R.id.wiki);
		wiki.setOnClickListener(new OnClickListener() 
		{ 
			@Override 
			public void onClick(View arg0) { 
				// The URL comes from a string resource and opens in whatever app handles
				// ACTION_VIEW.
				String url = getString(R.string.wiki_2D_trapezrownoramienny);
				Intent i = new Intent(Intent.ACTION_VIEW); 
				i.setData(Uri.parse(url)); 
				startActivity(i); 
			} 
		}); 
		
		// odebrać z innych activity, jeśli jest to niezerowe to znaczy tyle, że wracamy do innej activity
		final ZmienneGlobalne ZG = ((ZmienneGlobalne) getApplicationContext());
      
        // Clears the shared result values on every start. They stay empty unless a calculation
        // below stores a new area or perimeter.
        ZG.setPole("");
        ZG.setR("");
        ZG.setObwod("");
        ZG.setn("");
        ZG.setbok_a("");
        
        // A non-zero global value means this screen was opened from a solid calculation, so the
        // return button is shown.
        if(ZG.getGlobalVarValue()!=0){
           	Log.d("asd", "ddaas");
        	powrot.setVisibility(View.VISIBLE);
        }
        else{
            powrot.setVisibility(View.INVISIBLE);
        }
    	// Zwraca do stroniki obliczen objetosci
		OnClickListener l1 = new OnClickListener() {
			
			@Override
			public void onClick(View v){
				// Values 1 to 4 each lead back to a different solid activity. Any other value does
				// nothing except hide the keyboard.
				int do_aktywnosci=ZG.getGlobalVarValue();
				if (mCustomKeyboard.isCustomKeyboardVisible()) mCustomKeyboard .hideCustomKeyboard();
        		if (do_aktywnosci==1)
        		{
    				Context context1 = getApplicationContext();
    		        Intent intent = new Intent(context1, Trzy_de_ostroslup_pra.class);
    				startActivity(intent);
    		    	finish();
    		    	// The flag is reset after the jump, so a later visit without that context
    		    	// hides the return button.
    		    	ZG.setGlobalVarValue(0);
                	powrot.setVisibility(View.INVISIBLE);
            	}
        		if (do_aktywnosci==4)
        		{
    				Context context1 = getApplicationContext();
    		        Intent intent = new Intent(context1, Trzy_de_ostroslup_pro.class);
    				startActivity(intent);
    		    	finish();
    		    	ZG.setGlobalVarValue(0);
                	powrot.setVisibility(View.INVISIBLE);
            	}
                if (do_aktywnosci==2)
                {
    				Context context1 = getApplicationContext();
    		        Intent intent = new Intent(context1, Trzy_de_graniastoslup_pro.class);
    				startActivity(intent);
    		    	finish();
    		    	ZG.setGlobalVarValue(0);
                	powrot.setVisibility(View.INVISIBLE);
            	}
                if (do_aktywnosci==3)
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

		Button show_hint=(Button) findViewById(R.id.show_hint);

		btn_show1.setTypeface(myCustomFont);
		btn_show2.setTypeface(myCustomFont);
		btn_show3.setTypeface(myCustomFont);
		btn_show4.setTypeface(myCustomFont);
		btn_show5.setTypeface(myCustomFont);
		
		// Each info button follows the same order: set opcja, compute the popup size, copy its
		// height into wysokosc, then start OsobnyWatek. That task lengthens the spacer, scrolls,
		// and opens the popup.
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

		// The hint is a full-screen popup that is not anchored to the page. wysokosc is 0 and
		// rozszerz and zjedz_i_popup skip the spacer and scroll steps when opcja is 100.
		show_hint.setOnClickListener(new OnClickListener() {
		    @Override
		    public void onClick(View arg0) {
		    	if (mCustomKeyboard.isCustomKeyboardVisible()) mCustomKeyboard .hideCustomKeyboard();
		    	opcja=100;
		    	rozmiar_popupu();
		    	wysokosc = 0;
		        new OsobnyWatek().execute();
		    	}
		    });
		
		// Every field's focus listener first calls czyszczenie_edit_textow, on losing as well as
		// gaining focus. Right after a result, touching any field clears all inputs; the keyboard
		// is shown only on gaining focus.
		bok_a.setOnFocusChangeListener(new OnFocusChangeListener() {
		    
			@Override
	        public void onFocusChange(View v, boolean hasFocus) {
		        czyszczenie_edit_textow();
		       if(hasFocus) {
		           Log.d("","bok_a");
		           mCustomKeyboard.showCustomKeyboard(v);
		       	}
		   	}
		});
		
		bok_b.setOnFocusChangeListener(new OnFocusChangeListener() {
		    
			@Override
	        public void onFocusChange(View v, boolean hasFocus) {
		        czyszczenie_edit_textow();
		       if(hasFocus) {
		           Log.d("","bok_b");
		           mCustomKeyboard.showCustomKeyboard(v);
		       	}
		   	}
		});

		pole.setOnFocusChangeListener(new OnFocusChangeListener() {
		    
			@Override
	        public void onFocusChange(View v, boolean hasFocus) {
		        czyszczenie_edit_textow();
		       if(hasFocus) {
		           Log.d("","pole");
		           mCustomKeyboard.showCustomKeyboard(v);
		       	}
		   	}
		});
		
		obwod.setOnFocusChangeListener(new OnFocusChangeListener() {
		    
			@Override
	        public void onFocusChange(View v, boolean hasFocus) {
		        czyszczenie_edit_textow();
		       if(hasFocus) {
		           Log.d("","obwod");
		           mCustomKeyboard.showCustomKeyboard(v);
		       	}
		   	}
		});
		
		h.setOnFocusChangeListener(new OnFocusChangeListener() {
		    
			@Override
	        public void onFocusChange(View v, boolean hasFocus) {
		        czyszczenie_edit_textow();
		       if(hasFocus) {
		           Log.d("","h");
		           mCustomKeyboard.showCustomKeyboard(v);
		       	}
		   	}
		});

		bok_c.setOnFocusChangeListener(new OnFocusChangeListener() {
		    
			@Override
	        public void onFocusChange(View v, boolean hasFocus) {
		        czyszczenie_edit_textow();
		       if(hasFocus) {
		           Log.d("","bok_c");
		           mCustomKeyboard.showCustomKeyboard(v);
		       	}
		   	}
		});
		
		d.setOnFocusChangeListener(new OnFocusChangeListener() {
		    
			@Override
	        public void onFocusChange(View v, boolean hasFocus) {
		        czyszczenie_edit_textow();
		       if(hasFocus) {
		           Log.d("","d");
		           mCustomKeyboard.showCustomKeyboard(v);
		       	}
		   	}
		});

		m.setOnFocusChangeListener(new OnFocusChangeListener() {
		    
			@Override
	        public void onFocusChange(View v, boolean hasFocus) {
		        czyszczenie_edit_textow();
		       if(hasFocus) {
		           Log.d("","m");
		           mCustomKeyboard.showCustomKeyboard(v);
		       	}
		   	}
		});
		
		gamma.setOnFocusChangeListener(new OnFocusChangeListener() {
		    
			@Override
	        public void onFocusChange(View v, boolean hasFocus) {
		        czyszczenie_edit_textow();
		       if(hasFocus) {
		           Log.d("","gamma");
		           mCustomKeyboard.showCustomKeyboard(v);
		       	}
		   	}
		});
		
		x.setOnFocusChangeListener(new OnFocusChangeListener() {
		    
			@Override
	        public void onFocusChange(View v, boolean hasFocus) {
		        czyszczenie_edit_textow();
		       if(hasFocus) {
		           Log.d("","gamma");
		           mCustomKeyboard.showCustomKeyboard(v);
		       	}
		   	}
		});
		alfa.setOnFocusChangeListener(new OnFocusChangeListener() {
		    
			@Override
	        public void onFocusChange(View v, boolean hasFocus) {
		        czyszczenie_edit_textow();
		       if(hasFocus) {
		           Log.d("","gamma");
		           mCustomKeyboard.showCustomKeyboard(v);
		       	}
		   	}
		});

		// A click on an already focused alfa field brings no focus change, so this listener shows
		// the keyboard again directly.
		alfa.setOnClickListener(new OnClickListener() {
			@Override 
			public void onClick(View arg0)
			{ 
				mCustomKeyboard.showCustomKeyboard(arg0); 
			} 
		}); 


		// Oblicza wyniki z wypelnionych pol
		OnClickListener l = new OnClickListener() {
			
			@Override
			public void onClick(View v){
				// Set before validation, so the inputs are cleared on the next focus change even
				// when a branch below only shows a toast. The two failure paths set it back to
				// false.
				cos_obliczono=true;
				if (mCustomKeyboard.isCustomKeyboardVisible()) mCustomKeyboard .hideCustomKeyboard();

   				// This check runs before any parsing. A field that holds only the root sign would
   				// send an empty radicand to Double.parseDouble.
   				sqrt_in_et=tylko_pierwiastek(bok_a)||tylko_pierwiastek(bok_b)||tylko_pierwiastek(bok_c)||tylko_pierwiastek(d)||tylko_pierwiastek(pole)||tylko_pierwiastek(obwod)||tylko_pierwiastek(h)||tylko_pierwiastek(m)||tylko_pierwiastek(gamma)||tylko_pierwiastek(x)||tylko_pierwiastek(alfa);
   				if(sqrt_in_et==false){
					// Each flag records only whether its field is empty or not; the content is
					// parsed later, inside the branch that matches.
					if(bok_a.getText().length()!=0){
						flaga1=1;
					}
					else{
						flaga1=0;
					}

					if(bok_b.getText().length()!=0){
						flaga2=1;
					}
					else{
						flaga2=0;
					}
					if(bok_c.getText().length()!=0){
						flaga3=1;
					}
					else{
						flaga3=0;
					}
					
					if(d.getText().length()!=0){
						flaga4=1;
					}
					else{
						flaga4=0;
					}
				
					if(pole.getText().length()!=0){
						flaga5=1;
					}
					else{
						flaga5=0;
					}
						
					if(obwod.getText().length()!=0){
						flaga6=1;
					}
					else{
						flaga6=0;
					}
					if(h.getText().length()!=0){
						flaga7=1;
					}
					else{
						flaga7=0;
					}
					if(m.getText().length()!=0){
						flaga8=1;
					}
					else{
						flaga8=0;
					}
					if(gamma.getText().length()!=0){
						flaga9=1;
					}
					else{
						flaga9=0;
					}
					if(x.getText().length()!=0){
						flaga10=1;
					}
					else{
						flaga10=0;
					}

					if(alfa.getText().length()!=0){
						flaga11=1;
					}
					else{
						flaga11=0;
					}

					// Every branch requires the filled count to equal the number of fields it
					// names, so each branch matches exactly one set of fields and at most one
					// branch can run. For example, a, b and h filled means the count is 3 and only
					// this branch fits. The perimeter field appears in no set, so filling it
					// always ends in the error toast.
					if(flaga1 + flaga2 + flaga3 + flaga4 + flaga5 + flaga6 + flaga7 + flaga8 + flaga9 + flaga10 + flaga11 == 3 && bok_a.getText().length()!=0 && bok_b.getText().length()!=0 && h.getText().length()!=0){
						czyszczenie();
						w_pole=(TextView)findViewById(R.id.textView1);
						w_c=(TextView)findViewById(R.id.textView2);
						w_pole.setTypeface(myCustomFont);
						w_c.setTypeface(myCustomFont);
						// a i b podstawy, Z to objetosc, h to wysokosc, d przekatna, c ramie, a rownolegle mniejsze
						dana=parse_pi_or_sqrt(bok_a);
						dana1=parse_pi_or_sqrt(bok_b);
						dana6=parse_pi_or_sqrt(h);
						Log.d("", String.valueOf(dana));
						Log.d("", String.valueOf(dana1));
						Log.d("", String.valueOf(dana6));
						// Moje wzory
						double a=((0.5*dana+0.5*dana1)*dana6);
						// %.2f uses the default locale, which zaladuj_jezyk may have changed, so
						// the decimal separator follows the saved language. For a=6, b=4, h=3 the
						// area is (3+2)·3 = "15.00" or "15,00".
						String wyn1=String.format("%.2f", a);
						w_pole.setText("S="+wyn1);
						// The formatted area is kept in the application object until the next
						// onCreate clears it.
						ZG.setPole(wyn1);
						// Arm from the height and half the difference of the bases: a=6, b=4, h=3
						// gives √(9+1) ≈ 3.16.
						double b=Math.sqrt((dana6*dana6)+(Math.pow(((dana-dana1)/2), 2)));;
						String wyn2=String.format("%.2f", b);
						w_c.setText("c="+wyn2);
		
						ImageView iv1=(ImageView)findViewById(R.id.iv1);
						iv1.setImageResource(R.drawable.wzory_trapezrow_pole_ab);
	
						ImageView iv2=(ImageView)findViewById(R.id.iv2);
						iv2.setImageResource(R.drawable.wzory_trapezrow_c_ab);
						
						ImageView kreska1=(ImageView)findViewById(R.id.kreska1);
						kreska1.setImageResource(R.drawable.kreska);
					} // a, b, c
					else if(flaga1 + flaga2 + flaga3 + flaga4 + flaga5 + flaga6 + flaga7 + flaga8 + flaga9 + flaga10 + flaga11 == 3 && bok_a.getText().length()!=0 && bok_b.getText().length()!=0 && bok_c.getText().length()!=0){
						czyszczenie();
						w_obwod=(TextView)findViewById(R.id.textView1);
						w_obwod.setTypeface(myCustomFont);

						w_h=(TextView)findViewById(R.id.textView2);
						w_h.setTypeface(myCustomFont);
						// a i b podstawy, Z to objetosc, h to wysokosc, d przekatna, c ramie, a rownolegle mniejsze
						dana=parse_pi_or_sqrt(bok_a);
						dana1=parse_pi_or_sqrt(bok_b);
						dana2=parse_pi_or_sqrt(bok_c);
						// Moje wzory
						double a=(dana+dana1+2.0*dana2);
						String wyn1=String.format("%.2f", a);
						w_obwod.setText("L="+wyn1);
						ZG.setObwod(wyn1);
						double x=Math.abs(dana-dana1)/2;
						double b=Math.sqrt((dana2*dana2)-(x*x));
						String wyn2=String.format("%.2f", b);
						w_h.setText("h="+wyn2);
		
						ImageView iv1=(ImageView)findViewById(R.id.iv1);
						iv1.setImageResource(R.drawable.wzory_trapezrow_obwod);
	
						ImageView iv2=(ImageView)findViewById(R.id.iv2);
						iv2.setImageResource(R.drawable.wzory_trapezrow_h_abc);
						
						ImageView kreska1=(ImageView)findViewById(R.id.kreska1);
						kreska1.setImageResource(R.drawable.kreska);
					} // a, b, P
					else if(flaga1 + flaga2 + flaga3 + flaga4 + flaga5 + flaga6 + flaga7 + flaga8 + flaga9 + flaga10 + flaga11 == 3 && bok_a.getText().length()!=0 && bok_b.getText().length()!=0 && pole.getText().length()!=0){
						czyszczenie();
				    	// Zeby bylo ladnie i schludnie
				    	w_h=(TextView)findViewById(R.id.textView1);
						w_h.setTypeface(myCustomFont);
						// a i b podstawy, Z to objetosc, h to wysokosc, d przekatna, c ramie, a rownolegle mniejsze
						dana=parse_pi_or_sqrt(bok_a);
						dana1=parse_pi_or_sqrt(bok_b);
						dana4=parse_pi_or_sqrt(pole);
						// Moje wzory
						double a=(2.0*dana4)/(dana+dana1);
						String wyn1=String.format("%.2f", a);
						w_h.setText("h="+wyn1);
						
						ImageView iv1=(ImageView)findViewById(R.id.iv1);
						iv1.setImageResource(R.drawable.wzory_trapezrow_wysokosc_s);
						
					} // b, h, P
					else if(flaga1 + flaga2 + flaga3 + flaga4 + flaga5 + flaga6 + flaga7 + flaga8 + flaga9 + flaga10 + flaga11 == 3 && h.getText().length()!=0 && bok_b.getText().length()!=0 && pole.getText().length()!=0){
						czyszczenie();
						w_a=(TextView)findViewById(R.id.textView1);
						w_a.setTypeface(myCustomFont);
						// a i b podstawy, Z to objetosc, h to wysokosc, d przekatna, c ramie, a rownolegle mniejsze
						dana1=parse_pi_or_sqrt(bok_b);
						dana4=parse_pi_or_sqrt(pole);
						dana6=parse_pi_or_sqrt(h);
						// Moje wzory
						double a=((2.0*dana4)/dana6)-dana1;
						if(a<0){
					    	showToast2();
					     }
					    else{
							String wyn1=String.format("%.2f", a);
							w_a.setText("a="+wyn1);
							ImageView iv1=(ImageView)findViewById(R.id.iv1);
							iv1.setImageResource(R.drawable.wzory_trapezrow_a);
						}
					} // b, h, P
					else if(flaga1 + flaga2 + flaga3 + flaga4 + flaga5 + flaga6 + flaga7 + flaga8 + flaga9 + flaga10 + flaga11 == 3 && h.getText().length()!=0 && bok_a.getText().length()!=0 && x.getText().length()!=0){
						czyszczenie();
						w_d=(TextView)findViewById(R.id.textView1);
						w_d.setTypeface(myCustomFont);
						// a i b podstawy, Z to objetosc, h to wysokosc, d przekatna, c ramie, a rownolegle mniejsze
						dana=parse_pi_or_sqrt(bok_a);
						dana6=parse_pi_or_sqrt(h);
						dana9=parse_pi_or_sqrt(x);
						// Moje wzory
						double a=Math.sqrt((dana6*dana6)+Math.pow(dana-dana9, 2));
						String wyn1=String.format("%.2f", a);
						w_d.setText("d="+wyn1);						
						ImageView iv1=(ImageView)findViewById(R.id.iv1);
						iv1.setImageResource(R.drawable.wzory_trapezrow_d_a);
						} //a, h, x
					else if(flaga1 + flaga2 + flaga3 + flaga4 + flaga5 + flaga6 + flaga7 + flaga8 + flaga9 + flaga10 + flaga11 == 3 && h.getText().length()!=0 && bok_b.getText().length()!=0 && x.getText().length()!=0){
						czyszczenie();
						w_d=(TextView)findViewById(R.id.textView1);
						w_d.setTypeface(myCustomFont);
						// a i b podstawy, Z to objetosc, h to wysokosc, d przekatna, c ramie, a rownolegle mniejsze
						dana1=parse_pi_or_sqrt(bok_b);
						dana6=parse_pi_or_sqrt(h);
						dana9=parse_pi_or_sqrt(x);
						// Moje wzory
						double a=Math.sqrt((dana6*dana6)+Math.pow(dana1+dana9, 2));
						String wyn1=String.format("%.2f", a);
						w_d.setText("d="+wyn1);						
						ImageView iv1=(ImageView)findViewById(R.id.iv1);
						iv1.setImageResource(R.drawable.wzory_trapezrow_d_b);
						} //b, h, x
					else if(flaga1 + flaga2 + flaga3 + flaga4 + flaga5 + flaga6 + flaga7 + flaga8 + flaga9 + flaga10 + flaga11 == 2 && h.getText().length()!=0 && x.getText().length()!=0){
						czyszczenie();
						w_c=(TextView)findViewById(R.id.textView1);
						w_c.setTypeface(myCustomFont);
						// a i b podstawy, Z to objetosc, h to wysokosc, d przekatna, c ramie, a rownolegle mniejsze
						dana6=parse_pi_or_sqrt(h);
						dana9=parse_pi_or_sqrt(x);
						// Moje wzory
						double a=Math.sqrt((dana6*dana6)+(dana9*dana9));
						String wyn1=String.format("%.2f", a);
						w_c.setText("c="+wyn1);						
						ImageView iv1=(ImageView)findViewById(R.id.iv1);
						iv1.setImageResource(R.drawable.wzory_trapezrow_c_x);
						} //h, x
					else if(flaga1 + flaga2 + flaga3 + flaga4 + flaga5 + flaga6 + flaga7 + flaga8 + flaga9 + flaga10 + flaga11 == 3 && h.getText().length()!=0 && bok_a.getText().length()!=0 && pole.getText().length()!=0){
						czyszczenie();
				    	// Zeby bylo ladnie i schludnie
				    	w_b=(TextView)findViewById(R.id.textView1);
				    	w_b.setTypeface(myCustomFont);
						// a i b podstawy, Z to objetosc, h to wysokosc, d przekatna, c ramie, a rownolegle mniejsze
						dana=parse_pi_or_sqrt(bok_a);
						dana4=parse_pi_or_sqrt(pole);
						dana6=parse_pi_or_sqrt(h);
						// Moje wzory
						double a=(((2.0*dana4)/dana6)-dana);
						if(a<0){
					    	showToast2();
						}
						else{
							String wyn1=String.format("%.2f", a);
							w_b.setText("b="+wyn1);
							ImageView iv1=(ImageView)findViewById(R.id.iv1);
							iv1.setImageResource(R.drawable.wzory_trapezrow_b);
						}
					} //a, h, P
					else if(flaga1 + flaga2 + flaga3 + flaga4 + flaga5 + flaga6 + flaga7 + flaga8 + flaga9 + flaga10 + flaga11 == 2 && m.getText().length()!=0 && h.getText().length()!=0){
						czyszczenie();
						w_pole=(TextView)findViewById(R.id.textView1);
						w_pole.setTypeface(myCustomFont);
						// a i b podstawy, Z to objetosc, h to wysokosc, d przekatna, c ramie, a rownolegle mniejsze
						dana6=parse_pi_or_sqrt(h);
						dana7=parse_pi_or_sqrt(m);
						// Moje wzory
						double a=dana7*dana6;
						String wyn1=String.format("%.2f", a);
						w_pole.setText("S="+wyn1);						
						ZG.setPole(wyn1);	
						ImageView iv1=(ImageView)findViewById(R.id.iv1);
						iv1.setImageResource(R.drawable.wzory_trapezrow_pole_mh);
						} //h, m
					else if(flaga1 + flaga2 + flaga3 + flaga4 + flaga5 + flaga6 + flaga7 + flaga8 + flaga9 + flaga10 + flaga11 == 2 && pole.getText().length()!=0 && h.getText().length()!=0){
						czyszczenie();
						w_m=(TextView)findViewById(R.id.textView1);
						w_m.setTypeface(myCustomFont);
						// a i b podstawy, Z to objetosc, h to wysokosc, d przekatna, c ramie, a rownolegle mniejsze
						dana4=parse_pi_or_sqrt(pole);
						dana6=parse_pi_or_sqrt(h);
						// Moje wzory
						double a=dana4/dana6;
						String wyn1=String.format("%.2f", a);
						w_m.setText("m="+wyn1);						
						ImageView iv1=(ImageView)findViewById(R.id.iv1);
						iv1.setImageResource(R.drawable.wzory_trapezrow_m_sh);
						} // P, h
					else if(flaga1 + flaga2 + flaga3 + flaga4 + flaga5 + flaga6 + flaga7 + flaga8 + flaga9 + flaga10 + flaga11 == 2 && pole.getText().length()!=0 && m.getText().length()!=0){
						czyszczenie();
						w_h=(TextView)findViewById(R.id.textView1);
						w_h.setTypeface(myCustomFont);
						// a i b podstawy, Z to objetosc, h to wysokosc, d przekatna, c ramie, a rownolegle mniejsze
						dana4=parse_pi_or_sqrt(pole);
						dana7=parse_pi_or_sqrt(m);
						// Moje wzory
						double a=dana4/dana7;
						String wyn1=String.format("%.2f", a);
						w_h.setText("h="+wyn1);						
						ImageView iv1=(ImageView)findViewById(R.id.iv1);
						iv1.setImageResource(R.drawable.wzory_trapezrow_wysokosc_m);
						} // P, m
					else if(flaga1 + flaga2 + flaga3 + flaga4 + flaga5 + flaga6 + flaga7 + flaga8 + flaga9 + flaga10 + flaga11 == 3 && bok_c.getText().length()!=0 && bok_a.getText().length()!=0 && alfa.getText().length()!=0){
						czyszczenie();
						w_pole=(TextView)findViewById(R.id.textView1);
						w_pole.setTypeface(myCustomFont);
						// a i b podstawy, Z to objetosc, h to wysokosc, d przekatna, c ramie, a rownolegle mniejsze
						dana=parse_pi_or_sqrt(bok_a);
						dana2=parse_pi_or_sqrt(bok_c);
						dana10=parse_pi_or_sqrt(alfa);
						// Degrees to radians, by dividing by 180/π: 60° becomes about 1.047.
						double kat=(dana10)/(180/Math.PI);
						// Moje wzory
						double a=(((dana-dana2*Math.cos(kat))*dana2)*Math.sin(kat));
						String wyn1=String.format("%.2f", a);
						w_pole.setText("S="+wyn1);						
						ZG.setPole(wyn1);	
						ImageView iv1=(ImageView)findViewById(R.id.iv1);
						iv1.setImageResource(R.drawable.wzory_trapezrow_pole_cos);
						} // a, c, alfa
					else if(flaga1 + flaga2 + flaga3 + flaga4 + flaga5 + flaga6 + flaga7 + flaga8 + flaga9 + flaga10 + flaga11 == 2 && d.getText().length()!=0 && gamma.getText().length()!=0){
						czyszczenie();
						w_pole=(TextView)findViewById(R.id.textView1);
						w_pole.setTypeface(myCustomFont);
						// a i b podstawy, Z to objetosc, h to wysokosc, d przekatna, c ramie, a rownolegle mniejsze
						dana3=parse_pi_or_sqrt(d);
						dana8=parse_pi_or_sqrt(gamma);
						double kat=(dana8)/(180/Math.PI);
						// Moje wzory
						double a=0.5*dana3*dana3*Math.sin(kat);
						String wyn1=String.format("%.2f", a);
						w_pole.setText("S="+wyn1);						
						ZG.setPole(wyn1);	
						ImageView iv1=(ImageView)findViewById(R.id.iv1);
						iv1.setImageResource(R.drawable.wzory_trapezrow_pole_d);
						} //d, gamma
					else if(flaga1 + flaga2 + flaga3 + flaga4 + flaga5 + flaga6 + flaga7 + flaga8 + flaga9 + flaga10 + flaga11 == 2 && pole.getText().length()!=0 && gamma.getText().length()!=0){
						czyszczenie();
						w_d=(TextView)findViewById(R.id.textView1);
						w_d.setTypeface(myCustomFont);
						// a i b podstawy, Z to objetosc, h to wysokosc, d przekatna, c ramie, a rownolegle mniejsze
						dana4=parse_pi_or_sqrt(pole);
						dana8=parse_pi_or_sqrt(gamma);
						double kat=(dana8)/(180/Math.PI);
						// Moje wzory
						double a=Math.sqrt(2*dana4/Math.sin(kat));
						String wyn1=String.format("%.2f", a);
						w_d.setText("d="+wyn1);						
						ImageView iv1=(ImageView)findViewById(R.id.iv1);
						iv1.setImageResource(R.drawable.wzory_trapezrow_d);
						} //P, gamma
					else if(flaga1 + flaga2 + flaga3 + flaga4 + flaga5 + flaga6 + flaga7 + flaga8 + flaga9 + flaga10 + flaga11 == 2 && bok_a.getText().length()!=0 && bok_b.getText().length()!=0){
						czyszczenie();
						TextView w_x=(TextView)findViewById(R.id.textView1);
						w_x.setTypeface(myCustomFont);
						// a i b podstawy, Z to objetosc, h to wysokosc, d przekatna, c ramie, a rownolegle mniejsze
						dana=parse_pi_or_sqrt(bok_a);
						dana1=parse_pi_or_sqrt(bok_b);
						// Moje wzory
						double a=Math.abs(dana-dana1)/2;
						String wyn1=String.format("%.2f", a);
						w_x.setText("x="+wyn1);						
						ImageView iv1=(ImageView)findViewById(R.id.iv1);
						iv1.setImageResource(R.drawable.wzory_trapezrow_x);
						} //a, b
					else if(flaga1 + flaga2 + flaga3 + flaga4 + flaga5 + flaga6 + flaga7 + flaga8 + flaga9 + flaga10 + flaga11 == 2 && x.getText().length()!=0 && bok_c.getText().length()!=0){
						czyszczenie();
						w_h=(TextView)findViewById(R.id.textView1);
						w_h.setTypeface(myCustomFont);
						// a i b podstawy, Z to objetosc, h to wysokosc, d przekatna, c ramie, a rownolegle mniejsze
						dana2=parse_pi_or_sqrt(bok_c);
						dana9=parse_pi_or_sqrt(x);
						// Moje wzory
						double a=Math.sqrt((dana2*dana2)-(dana9*dana9));
						String wyn1=String.format("%.2f", a);
						w_h.setText("h="+wyn1);		
						ImageView iv1=(ImageView)findViewById(R.id.iv1);
						iv1.setImageResource(R.drawable.wzory_trapezrow_h_cx);
						} //c, x
					else if(flaga1 + flaga2 + flaga3 + flaga4 + flaga5 + flaga6 + flaga7 + flaga8 + flaga9 + flaga10 + flaga11 == 2 && d.getText().length()!=0 && pole.getText().length()!=0){
						czyszczenie();
						w_gamma=(TextView)findViewById(R.id.textView1);
						w_gamma.setTypeface(tnr_font);
						// a i b podstawy, Z to objetosc, h to wysokosc, d przekatna, c ramie, a rownolegle mniejsze
						dana1=parse_pi_or_sqrt(d);
						dana2=parse_pi_or_sqrt(pole);
						// Moje wzory
						double a=57.29577951308232*Math.asin((2*dana2)/(dana1*dana1));
						String wyn1=String.format("%.2f", a);
						w_gamma.setText("\u03B3="+wyn1+"\u00BA ");		
						ImageView iv1=(ImageView)findViewById(R.id.iv1);
						iv1.setImageResource(R.drawable.wzory_trapezrow_gamma);
						} //d, P
					else{
						showToast();
						czyszczenie();
						cos_obliczono=false;
					}
				}
				else{
			    	showToast2();
			    	czyszczenie();
			    	cos_obliczono=false;
        		}
			}
		};
		oblicz.setOnClickListener(l);  
 	}
	

	/**
	 * Resets all three result texts, the three formula images and the two divider lines. Each
	 * branch calls it first, so results from an earlier calculation never remain.
	 */
	private void czyszczenie() {
		TextView clear1=(TextView)findViewById(R.id.textView1);
		TextView clear2=(TextView)findViewById(R.id.textView2);
		TextView clear3=(TextView)findViewById(R.id.textView3);
		ImageView iv1=(ImageView)findViewById(R.id.iv1);
		ImageView iv2=(ImageView)findViewById(R.id.iv2);
		ImageView iv3=(ImageView)findViewById(R.id.iv3);
		
		ImageView kreska1=(ImageView)findViewById(R.id.kreska1);
		ImageView kreska2=(ImageView)findViewById(R.id.kreska2);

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
	 * Runs only once after each calculation. It empties every input, including the perimeter
	 * field, and drops the flag so the next focus change keeps what is typed.
	 */
	private void czyszczenie_edit_textow() {
		if(cos_obliczono==true){
			bok_a.setText("");
			bok_b.setText("");
			bok_c.setText("");
			d.setText("");
			pole.setText("");
			obwod.setText("");
			h.setText("");
			m.setText("");
			x.setText("");
			alfa.setText("");
			gamma.setText("");
			cos_obliczono=false;
		}
	}

	/**
	 * Finds the button that matches opcja as the popup anchor and stores its screen position. For
	 * info popups it sets the spacer imageView2 tall enough that the page can scroll the button
	 * into place with room for the popup below it. The parameter is the wysokosc field passed in
	 * by OsobnyWatek.
	 */
	private void rozszerz(int wysokosc) {
		if(opcja==1) element=(Button) findViewById(R.id.show_popup1);
		else if(opcja==2) element=(Button) findViewById(R.id.show_popup2);
		else if(opcja==3) element=(Button) findViewById(R.id.show_popup3);
		else if(opcja==4) element=(Button) findViewById(R.id.show_popup4);
		else if(opcja==5) element=(Button) findViewById(R.id.show_popup5);
		else if(opcja==100) element=(Button) findViewById(R.id.show_hint);

		int[] location = new int[2];
	    element.getLocationOnScreen(location);
	    anchorPoint = new Point();
	    anchorPoint.x = location[0];
	    anchorPoint.y = location[1];
	    
	    // The layout-based top is compared with the screen height to decide whether extra spacer
	    // height is needed.
	    y_bezwzgledne=getRelativeTop(element);

		if(opcja != 100){
    
		    ImageView image_view = (ImageView) findViewById(R.id.imageView2);
	    	image_view.requestLayout();
	    	int x;
	    	// With the popup height 511, screen height 1920, anchor y 1500 and density 2:
	    	// 511−1920+1500+38 gives 129. If the button's layout top is 1600, below the screen
	    	// height, the gap 1920−1600 = 320 is added, giving 449.
	    	if(y_bezwzgledne>measuredHeight){
	    		x = ((int) ((wysokosc-measuredHeight+anchorPoint.y+19*gestosc_pix)+0.5));
	    	}
	    	else{
	    		int roznica=measuredHeight-y_bezwzgledne;
	    		x = ((int) ((wysokosc-measuredHeight+anchorPoint.y+19*gestosc_pix)+0.5)+roznica);
	    	}
	    		    	
	    	// A negative height would be invalid for the layout, so it is clamped to 0.
	    	if (x>0) image_view.getLayoutParams().height = x;
	    	else{
	    		x=0;
	    		image_view.getLayoutParams().height = x; 
	    	}
	    	
		}

		
	}


	/**
	 * Second half of the popup sequence, run after OsobnyWatek's background step. It scrolls the
	 * page, reads the anchor position again, and opens the popup.
	 */
	private void zjedz_i_popup() {
	
		if(opcja != 100){
			ScrollView sv = (ScrollView) findViewById(R.id.sv);
			// Scrolls so the button ends up about one popup height above the bottom of the screen.
			// With top 1600, screen 1920, popup 511 and density 2: 1600−1409+38 = 229 pixels.
			sv.scrollTo(0, (int) ((y_bezwzgledne-(measuredHeight-wysokosc)+19*gestosc_pix)+0.5));

		}
		// The position is read again because the scroll has just moved the button on screen.
		int[] location = new int[2];
	    element.getLocationOnScreen(location);
	    anchorPoint = new Point();
	    anchorPoint.x = location[0];
	    anchorPoint.y = location[1];
	    
		if (anchorPoint!=null) {
			showPopup(this, anchorPoint);
		}		
	}
	
	// The method that displays the popup.
    private void showPopup(final Activity context, Point p) {

        // The popup content layout depends on opcja; the hint uses its own layout with a dismiss
        // button.
        LinearLayout viewGroup = (LinearLayout) context.findViewById(R.id.popup);
    	LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
		View layout = null;
        switch(opcja){
        case 1: layout = layoutInflater.inflate(R.layout.popup_trapezrow_pole, viewGroup); break;
        case 2: layout =layoutInflater.inflate(R.layout.popup_trapezrow_boki, viewGroup); break;
        case 3: layout =layoutInflater.inflate(R.layout.popup_trapezrow_wysokosc, viewGroup); break;
        case 4: layout = layoutInflater.inflate(R.layout.popup_trapezrow_przekatna, viewGroup); break;
        case 5: layout = layoutInflater.inflate(R.layout.popup_trapezrow_inne, viewGroup); break;
        case 100: layout = layoutInflater.inflate(R.layout.hint_dwa_de, viewGroup); break;
        }
 
        // Creating the PopupWindow
        final PopupWindow popup = new PopupWindow(context);
        popup.setContentView(layout);
        popup.setWidth(popupWidth);
        popup.setHeight(popupHeight);
        // The hint fills the screen whatever size rozmiar_popupu computed, and closes through its
        // own button.
        if(opcja == 100){
        	popup.setWidth(LayoutParams.MATCH_PARENT);
        	popup.setHeight(LayoutParams.MATCH_PARENT);
			Button d1 = (Button) layout.findViewById(R.id.dismiss1);
			
		    OnClickListener g1 = new OnClickListener( ) {
		        @Override
		        public void onClick(View v)  {
		        	popup.dismiss ();
		        }
		    };
		    d1.setOnClickListener(g1);
        }
        popup.setFocusable(true);
        // Clear the default translucent background
        popup.setBackgroundDrawable(new BitmapDrawable());
        
        // Displaying the popup at the specified location, + offsets.
        if(opcja != 100){
            // Only one anchored popup can be shown at a time. Further taps while it is open do
            // nothing until the dismiss listener resets blokada.
            if (blokada==0){
            	popup.showAtLocation(layout, Gravity.NO_GRAVITY, p.x + OFFSET_X, p.y + OFFSET_Y);
            	blokada=1;
            }

        }
        else{
            // The hint is placed at a fixed fraction of the screen, not at the anchor point. On a
            // 1080×1920 screen that is x=19, y=274.
            popup.showAtLocation(layout, Gravity.NO_GRAVITY, (measuredWidth/56), (measuredHeight/7));
            Typeface myCustomFont = Typeface.createFromAsset(getAssets(),
    				"odstemplikBold.ttf");
            TextView t1=(TextView)layout.findViewById(R.id.textView1);
            t1.setTypeface(myCustomFont);
        }
		// On any dismissal it releases the lock and collapses the spacer that rozszerz enlarged,
		// so the page returns to its normal length.
		popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
						
			@Override
			public void onDismiss () {
			      popup.dismiss();
				  blokada=0;
				  ImageView image_view = (ImageView) findViewById(R.id.imageView2);
				  image_view.requestLayout();
				  image_view.getLayoutParams().height = 0;
			}
		});
    }
    
    /**
     * Stores the screen size in pixels and the density factor in fields. Display.getSize is used
     * from API 13 on and the older getWidth/getHeight before that. The density is returned as
     * well.
     */
    public double ekran(){

				getResources().getConfiguration();

				Display display = getWindowManager().getDefaultDisplay();

				DisplayMetrics metrics = new DisplayMetrics();
				display.getMetrics(metrics);

				WindowManager w = getWindowManager();

				if (Build.VERSION.SDK_INT >= 13)
				{
				    Point size = new Point();
				    w.getDefaultDisplay().getSize(size);
				    measuredWidth = size.x;
				    measuredHeight = size.y;
				}
				else
				{
					@SuppressWarnings("deprecation")
					Display d = w.getDefaultDisplay();
					measuredWidth = d.getWidth();
				    measuredHeight = d.getHeight();
				}

				// The density label written here is cleared again by the czyszczenie call that
				// onCreate makes next.
				TextView density=(TextView) findViewById(R.id.textView1);
				density.setText("density :"+ metrics.density); 
				gestosc_pix=metrics.density;
				return gestosc_pix;
    }
   
    /**
     * True for screens whose size class is LARGE or bigger (large or xlarge).
     */
    public static boolean isTablet(Context ctx) {
        return (ctx.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
    
    // rozmiar popupu zalezny od gestosci pikseli
    private void rozmiar_popupu() {
       
        // Popup sizes are fixed pixel values per density range, each range half-open; for example,
        // 2.0 falls in [2.0, 2.5). A density below 1.0 gets the smallest, density-1.0 sizes.
        if(gestosc_pix<1.5){
        	if(opcja==1){
        		popupWidth = 261;
        		popupHeight = 255;
        	}
        	else if(opcja==2){
        		popupWidth = 261;
        		popupHeight = 255;
        	}
        	else if(opcja==3){
        		popupWidth = 261;
        		popupHeight = 255;
        	}
        	else if(opcja==4){
        		popupWidth = 154;
        		popupHeight = 256;
        	}
        	else if(opcja==5){
        		popupWidth = 150;
        		popupHeight = 213;
        	}
        	else if(opcja==100){
        		popupWidth = 346;
        		popupHeight = 367;
        	}
        	// Example for the 1.0–1.5 range: offset_drugi = 60 + 1·38·1.0 gives 98 pixels. The
        	// hint gets zero offsets because it is not placed relative to a button.
        	if(opcja!=100){
	    		OFFSET_X = 30;
	    		OFFSET_Y = 22;
	    		offset_drugi = (int) ((60+o_ile_mniej_buttonow*38*gestosc_pix)+0.5);
        	}
        	else{
        		OFFSET_X = 0;
        		OFFSET_Y = 0;
        		offset_drugi = 0;
        	}
        }
        else if(gestosc_pix>=1.5&&gestosc_pix<2.0){
        	if(opcja==1){
        		popupWidth = 391;
        		popupHeight = 383;
        	}
        	else if(opcja==2){
        		popupWidth = 391;
        		popupHeight = 383;
        	}
        	else if(opcja==3){
        		popupWidth = 391;
        		popupHeight = 383;
        	}
        	else if(opcja==4){
        		popupWidth = 230;
        		popupHeight = 385;
        	}
        	else if(opcja==5){
        		popupWidth = 225;
        		popupHeight = 319;
        	}
        	else if(opcja==100){
        		popupWidth = 490;
        		popupHeight = 520;
        	}
        	if(opcja!=100){
	    		OFFSET_X = 70;
	    		OFFSET_Y = 30;
	    		offset_drugi = (int) ((60+o_ile_mniej_buttonow*38*gestosc_pix)+0.5);
        	}
        	else{
        		OFFSET_X = 0;
        		OFFSET_Y = 0;
        		offset_drugi = 0;
        	}
        }
        else if(gestosc_pix>=2.0&&gestosc_pix<2.5){
        	if(opcja==1){
        		popupWidth = 522;
        		popupHeight = 511;
        	}
        	else if(opcja==2){
        		popupWidth = 522;
        		popupHeight = 511;
        	}
        	else if(opcja==3){
        		popupWidth = 522;
        		popupHeight = 511;
        	}
        	else if(opcja==4){
        		popupWidth = 307;
        		popupHeight = 513;
        	}
        	else if(opcja==5){
        		popupWidth = 300;
        		popupHeight = 426;
        	}
        	else if(opcja==100){
        		popupWidth = 692;
        		popupHeight = 734;
        	}
        	if(opcja!=100){
	    		OFFSET_X = 90;
	    		OFFSET_Y = 38;
	    		offset_drugi = (int) ((150+o_ile_mniej_buttonow*38*gestosc_pix)+0.5);
        	}
        	else{
        		OFFSET_X = 0;
        		OFFSET_Y = 0;
        		offset_drugi = 0;
        	}
        }
        else if(gestosc_pix>=2.5&&gestosc_pix<3.0){
        	if(opcja==1){
        		popupWidth = 653;
        		popupHeight = 639;
        	}
        	else if(opcja==2){
        		popupWidth = 653;
        		popupHeight = 639;
        	}
        	else if(opcja==3){
        		popupWidth = 653;
        		popupHeight = 639;
        	}
        	else if(opcja==4){
        		popupWidth = 384;
        		popupHeight = 642;
        	}
        	else if(opcja==5){
        		popupWidth = 375;
        		popupHeight = 532;
        	}
        	else if(opcja==100){
        		popupWidth = 865;
        		popupHeight = 918;
        	}
        	if(opcja!=100){
	    		OFFSET_X = 105;
	    		OFFSET_Y = 46;
	    		offset_drugi = (int) ((200+o_ile_mniej_buttonow*38*gestosc_pix)+0.5);
        	}
        	else{
        		OFFSET_X = 0;
        		OFFSET_Y = 0;
        		offset_drugi = 0;
        	}
        }
        else if(gestosc_pix>=3.0&&gestosc_pix<3.5){
        	if(opcja==1){
        		popupWidth = 781;
        		popupHeight = 766;
        	}
        	else if(opcja==2){
        		popupWidth = 781;
        		popupHeight = 766;
        	}
        	else if(opcja==3){
        		popupWidth = 781;
        		popupHeight = 766;
        	}
        	else if(opcja==4){
        		popupWidth = 461;
        		popupHeight = 770;
        	}
        	else if(opcja==5){
        		popupWidth = 450;
        		popupHeight = 639;
        	}
        	else if(opcja==100){
        		popupWidth = 1038;
        		popupHeight = 1100;
        	}
        	if(opcja!=100){
	    		OFFSET_X = 110;
	    		OFFSET_Y = 55;
	    		offset_drugi = (int) ((270+o_ile_mniej_buttonow*38*gestosc_pix)+0.5);
        	}
        	else{
        		OFFSET_X = 0;
        		OFFSET_Y = 0;
        		offset_drugi = 0;
        	}
        }
        else if(gestosc_pix>=3.5&&gestosc_pix<4.0){
        	if(opcja==1){
        		popupWidth = 914;
        		popupHeight = 894;
        	}
        	else if(opcja==2){
        		popupWidth = 914;
        		popupHeight = 894;
        	}
        	else if(opcja==3){
        		popupWidth = 914;
        		popupHeight = 894;
        	}
        	else if(opcja==4){
        		popupWidth = 537;
        		popupHeight = 899;
        	}
        	else if(opcja==5){
        		popupWidth = 525;
        		popupHeight = 745;
        	}
        	else if(opcja==100){
        		popupWidth = 1211;
        		popupHeight = 1285;
        	}
        	if(opcja!=100){
	    		OFFSET_X = 130;
	    		OFFSET_Y = 63;
	    		offset_drugi = (int) ((380+o_ile_mniej_buttonow*38*gestosc_pix)+0.5);
        	}
        	else{
        		OFFSET_X = 0;
        		OFFSET_Y = 0;
        		offset_drugi = 0;
        	}
        }
        else if(gestosc_pix>=4.0){
        	if(opcja==1){
        		popupWidth = 1044;
        		popupHeight = 1022;
        	}
        	else if(opcja==2){
        		popupWidth = 1044;
        		popupHeight = 1022;
        	}
        	else if(opcja==3){
        		popupWidth = 1044;
        		popupHeight = 1022;
        	}
        	else if(opcja==4){
        		popupWidth = 614;
        		popupHeight = 1030;
        	}
        	else if(opcja==5){
        		popupWidth = 600;
        		popupHeight = 852;
        	}
        	else if(opcja==100){
        		popupWidth = 1384;
        		popupHeight = 1468;
        	}
        	if(opcja!=100){
	    		OFFSET_X = 150;
	    		OFFSET_Y = 70;
	    		offset_drugi = (int) ((550+o_ile_mniej_buttonow*38*gestosc_pix)+0.5);
        	}
        	else{
        		OFFSET_X = 0;
        		OFFSET_Y = 0;
        		offset_drugi = 0;
        	}
        }
        // Tablets get 1.5 times the size, truncated: at density 2.0, 522×511 becomes 783×766.
        if(isTablet(getApplicationContext())){
        	popupWidth=(int) (popupWidth*1.5);
        	popupHeight=(int) (popupHeight*1.5);
        }

        
    }
    
    /**
     * Adds up getTop from the view through each parent until the parent is the root view. This
     * gives the position within the whole layout, unaffected by ScrollView scrolling.
     */
    private int getRelativeTop(View myView) {
        if (myView.getParent() == myView.getRootView())
            return myView.getTop();
        else
            return myView.getTop() + getRelativeTop((View) myView.getParent());
    }
    
    // Does something on text change - usuwanie pi i sqrt jesli istnieje to zeby nie napisano kropki
    public void usuwanie_kropek(final EditText ss) {
    	// Besides the activity's own watcher, which does nothing, each field gets an anonymous
    	// watcher that edits the text right after each change.
    	ss.addTextChangedListener(this);
		ss.addTextChangedListener(new TextWatcher() {

		    public void onTextChanged(CharSequence s, int start, int before, int count) {
		    }

		    // The counters are zeroed before every edit, so afterTextChanged counts the whole text
		    // from scratch.
		    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		        counter_kropek=0;
		        counter_sqrt=0;
	        	counter_pi=0;
		    }

		    public void afterTextChanged(Editable s) {
		    	// Bledy (np. pusty tekst) sa przechwytywane i nie przerywaja dzialania aplikacji
		    	try{
		    		// Any exception in this scan is swallowed by the catch. For example, a root
		    		// sign in the last position makes s.charAt(i+1) throw, and the scan then stops
		    		// for this edit. A deletion changes the Editable again, which runs the
		    		// watchers again over the shorter text.
		    		for(int i=0; i<s.length(); i++){
		    			char n=s.charAt(i);	
			        	if(n=='.'){
					        // Sprawdzenie czy ruszone elementy textu w EditText
					        counter_kropek+=1;
					        	// A second dot or a leading dot removes the final character, not
					        	// the one at position i. Typing "1.2." finds the second dot at the
					        	// end and leaves "1.2".
					        	if (counter_kropek>1||s.charAt(0)=='.'){
					        		s=s.delete(s.length()-1, s.length());
					        		counter_kropek=0;								
									}
			        	}
			        	// Only one root sign is allowed; the second one found removes the final
			        	// character.
			        	if(n=='\u221A'){
					        counter_sqrt+=1;
				        	if (counter_sqrt>1){
				        		s=s.delete(s.length()-1, s.length());
				        		counter_sqrt=0;							
								}
			        	}
			        	// jesli wpisano pi, to nie ma to no co dodawac
			        	if(n=='\u03C0'){
			        			// Nothing may follow pi: "3π5" is cut back to "3π".
			        			s=s.delete(i+1, s.length());
						}
			        	// po pi nie moze byc pierwiastka
			        	if(n=='\u03C0')
			        	{
			        		// After the cut above, pi is the last character, so this loop only
			        		// sees pi itself.
			        		for(int j=i;j<s.length() ;j++){
					        	char m=s.charAt(j);	
			        			if(m=='\u221A'){
					        			s=s.delete(s.length()-1, s.length());
								}
			        		}
			        	}
			        	
			        	if(n=='\u221A')
			        	{
			        		// A pi after the root sign, or a dot right after it, removes the final
			        		// character. "2√." becomes "2√".
			        		for(int j=i;j<s.length() ;j++){
			        			char m=s.charAt(j);
			        			
			        			if(m=='\u03C0'){
					        			s=s.delete(s.length()-1, s.length());
								}
			        			if(s.charAt(i+1)=='.')
			        			{
				        			s=s.delete(s.length()-1, s.length());
			        			}
			        		}
			        	}
		        	}
		    	}
		    	catch(Exception e){
		    	}
	        	// Puts the cursor back at the end, since deletions here could otherwise leave it
	        	// elsewhere.
	        	ss.setSelection(ss.length());
	        }	
		});
	}
    
    /**
     * Splits the popup sequence into two steps. onPreExecute (rozszerz) and onPostExecute
     * (zjedz_i_popup) run on the main thread, with a 1 ms sleep on a worker thread between them.
     * The scroll and the popup therefore happen on a later turn of the main thread than the spacer
     * resize.
     */
    private class OsobnyWatek extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			// Uses the wysokosc field, which the click handler set just before execute().
			rozszerz(wysokosc);

		}

		@Override
		protected Void doInBackground(Void... params) {
			Log.d("Wisze", "Soreczka, taki mam klimat");
			try {
			    Thread.sleep(1);
			} catch(InterruptedException e) {
			    e.printStackTrace();
			}

			return null;
		}

		protected void onPostExecute(Void execute) {
			zjedz_i_popup();
			
		} 
    }

    /**
     * The size is in density-independent units and is converted to pixels with rounding: 100 at
     * density 2.0 gives 200 px, and 0 collapses the view.
     */
    private void stretch_when_kbd(Integer size) {
	    ImageView image_view = (ImageView) findViewById(R.id.rozciagniecie);
    	image_view.requestLayout();
    	int war = ((int) ((size*gestosc_pix)+0.5));
    	image_view.getLayoutParams().height = war;
	}
    
    /**
     * Collapses the keyboard spacer first. After a 1 ms background step it scrolls to
     * 5000·density, which ScrollView clamps to its bottom.
     */
    private class when_kbd extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {
			stretch_when_kbd(0);

		}

		@Override
		protected Void doInBackground(Void... params) {
			Log.d("Wisze", "Soreczka, taki mam klimat");
			try {
			    Thread.sleep(1);
			} catch(InterruptedException e) {
			    e.printStackTrace();
			}

			return null;
		}

		protected void onPostExecute(Void execute) {
			
		    int[] location = new int[2];
		    Point p = new Point();
		    p.x = location[0];
		    p.y = location[1];
		    
	    	ScrollView sv = (ScrollView) findViewById(R.id.sv);
			sv.scrollTo(0, (int) (5000*gestosc_pix+0.5));
			Log.d("","wykonano");
		} 
    }
    
    // True when the field holds only the root sign.
    private boolean tylko_pierwiastek(EditText e) {
    	// The calculation handler checks this before parsing, so parse_pi_or_sqrt never receives
    	// an empty radicand from a root-only field.
    	return e.getText().toString().equals("\u221A");
    }

    // Zamienia tekst z pierwiastkiem lub pi na liczbe
    public Double parse_pi_or_sqrt(EditText s) {
        // Accepts a plain number, coefficient√radicand, or coefficient·π, where either the
        // coefficient or the radicand may be missing. NumberFormatException from
        // Double.parseDouble is not caught here and goes to the caller.
        boolean pierwiastek=false;
        boolean pi=false;
        int indeks=0;
        int indeks_pi=0;
    	// Records the last index of the root sign and of pi. When both appear, the root branch
    	// below is used.
    	for(int i=0; i<s.length(); i++){
           	char n=s.getText().charAt(i);	
        	if(n=='\u221A'){
        		pierwiastek=true;
        		indeks=i;
        	}
        	if(n=='\u03C0'){
        		pi=true;
        		indeks_pi=i;
        	}
    	}
    	// Text before the root sign is the coefficient and text after it is the radicand. "2√3"
    	// gives 2·√3 ≈ 3.46, "√9" gives 3, and "5√" gives 5.
    	if(pierwiastek==true){
    		String skrocon=s.getText().toString();
        	String skrocony=skrocon.substring(0, indeks);
        	String skrocony2=skrocon.substring(indeks+1, s.length());
        	Log.d("",skrocony);
        	Log.d("", skrocony2);
        	if(!(skrocony.equals(""))){
        		if(!(skrocony2.equals(""))){
            		pomoc=Double.parseDouble(skrocony)*Math.sqrt(Double.parseDouble(skrocony2));
        		}
        		else{
            		pomoc=Double.parseDouble(skrocony);
        		}
        	}
        	else{
        		if(skrocony.equals("")){
        			pomoc=Math.sqrt(Double.parseDouble(skrocony2));
        		}
        	}
    	}
    	else
    		if(pi==true){
    	    	// The text before pi is its coefficient: "3π" gives about 9.42 and "π" alone gives
    	    	// π.
    	    	String skrocony_pi=s.getText().toString().substring(0, indeks_pi);
    	    	Log.d("",skrocony_pi);
            	if(!(skrocony_pi.equals(""))){
            		pomoc=Double.parseDouble(skrocony_pi)*Math.PI;
            	}
            	else{
            		if(skrocony_pi.equals("")){
            			pomoc=Math.PI;
            		}
            	}
    		}
    	else
    		pomoc=Double.parseDouble(s.getText().toString());
		// The boxed result unboxes into the double fields of the caller.
		return pomoc;
	}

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
	 * Cancels any toast still on screen, so repeated taps show one current message, not a queue.
	 */
	public void showToast(){
		if(t!= null)
		{
			t.cancel();
		}
		t=Toast.makeText(getApplicationContext(), getApplicationContext().getString(R.string.toast1), Toast.LENGTH_SHORT);
		t.show();
	}
	/**
	 * Same cancel-then-show order as showToast, with the other message. Used for root-only input
	 * and negative base results.
	 */
	public void showToast2(){
		if(t!= null)
		{
			t.cancel();
		}
		t=Toast.makeText(getApplicationContext(), getApplicationContext().getString(R.string.toast2), Toast.LENGTH_SHORT);
		t.show();
	}

	/**
	 * Makes the code the default Locale and pushes a matching Configuration into the base
	 * context's resources. Strings loaded after this, and %.2f formatting, follow that language.
	 */
	@SuppressWarnings("deprecation")
	private void zaladuj_jezyk(String jezyk) {
		String languageToLoad=jezyk;
		Locale locale = new Locale(languageToLoad);
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		getBaseContext().getResources().updateConfiguration(config,
		                getBaseContext().getResources().getDisplayMetrics());
	}
	/**
	 * If the keyboard is hidden, Back opens another screen: a saved test slot when the application
	 * object names one, otherwise the trapezoid selection screen. If the keyboard is open, it only
	 * hides the keyboard and resets the spacer.
	 */
	@Override
	public void onBackPressed(){
		ZmienneGlobalne ZG = ((ZmienneGlobalne) getApplicationContext());
		if (!mCustomKeyboard.isCustomKeyboardVisible()){
			if (ZG.return_klasowka()!=null){
				Context context1 = getApplicationContext();
				// The slot name is compared by reference (==), not with equals. An unrecognised
				// non-null value falls through to the trapezoid selection screen.
				if (ZG.return_klasowka()=="slot1") {
			        Intent intent = new Intent(context1, Klasowka_slot1_zapisane_uruchom.class);
					startActivity(intent);
			    	finish();   
				}
				else if(ZG.return_klasowka()=="slot2") {
					Intent intent = new Intent(context1, Klasowka_slot2_zapisane_uruchom.class);
					startActivity(intent);
			    	finish();   
				}
				else if(ZG.return_klasowka()=="slot3") {
					Intent intent = new Intent(context1, Klasowka_slot3_zapisane_uruchom.class);
					startActivity(intent);
			    	finish();   
				}
				else if(ZG.return_klasowka()=="slot4") {
					Intent intent = new Intent(context1, Klasowka_slot4_zapisane_uruchom.class);
					startActivity(intent);
			    	finish();   
				}
				else if(ZG.return_klasowka()=="slot5") {
					Intent intent = new Intent(context1, Klasowka_slot5_zapisane_uruchom.class);
					startActivity(intent);
			    	finish();   
				}
				else if(ZG.return_klasowka()=="slot6") {
					Intent intent = new Intent(context1, Klasowka_slot6_zapisane_uruchom.class);
					startActivity(intent);
			    	finish();   
				}
				else{
			        context1 = getApplicationContext();
			        Intent intent = new Intent(context1, Dwa_de_trapez.class);
					startActivity(intent);
			    	finish();
				}
		    	// The slot marker is cleared after it has been used, so the next Back does not
		    	// return to that test again.
		    	ZG.set_klasowka_tak(null);
		    }
		    else{
		        Context context1 = getApplicationContext();
		        Intent intent = new Intent(context1, Dwa_de_trapez.class);
				startActivity(intent);
		    	finish();
		    }
		}
		
		// Checked again after the navigation above. An open keyboard is closed here, and otherwise
		// finish() is called.
		if (mCustomKeyboard.isCustomKeyboardVisible()){
			mCustomKeyboard.hideCustomKeyboard();
			stretch_when_kbd(0);
		}
		else{
			finish();
		}
	}
}
