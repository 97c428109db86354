/*
 * Runs a two-fraction calculator screen. The user enters two numerator and denominator pairs
 * through a custom keyboard and picks +, -, * or / with four check boxes that exclude each other.
 * The calculate button parses the four fields, combines them into one numerator a and denominator
 * b for the chosen operator, and shows a two-decimal value plus a reduced and mixed fraction.
 * TextWatchers trim disallowed characters as the user types, and parse_pi_or_sqrt turns entries
 * containing π or √ into numbers. asFraction and gcm write the fraction into static output views
 * that onDestroy releases, and a hint popup, a wiki link, a saved-language loader and a back
 * handler round out the activity.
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
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Locale;

/**
 * Registered as an extra TextWatcher on every input field next to the anonymous filtering
 * watchers; its own three callbacks are empty, so all trimming is done by those anonymous
 * watchers.
 */
public class Obliczenia_ulamki extends Activity implements TextWatcher 
{
	/**
	 * licz1 and licz2 get the watcher that allows one leading minus, and mian1 and mian2 get the
	 * one that allows none; the calculate handler reads them in the order licz1, mian1, licz2,
	 * mian2.
	 */
	EditText licz1;
	EditText licz2;
	EditText mian1;
	EditText mian2;
	/**
	 * These result views are static, so asFraction and the click handlers share them; onDestroy
	 * sets them back to null when they belong to the instance being destroyed, so a finished
	 * activity's views are not kept reachable through them.
	 */
	static TextView licz3;
	static TextView licz4;
	static TextView mian3;
	static TextView mian4;
	static TextView min;
	static TextView min2;
	static TextView n100;
	static TextView n101;
	TextView rown;
	TextView rown2;
	TextView rown3;		
	TextView znak;
	/**
	 * Parsed values of licz1, mian1, licz2 and mian2, in that order, overwritten on every
	 * calculation.
	 */
	double dana;
	double dana1;
	double dana2;
	double dana3;
	/**
	 * Scratch result of parse_pi_or_sqrt; each call overwrites it before returning it.
	 */
	double pomoc;
	/**
	 * Each flag is 1 when its input field is non-empty and 0 otherwise; a calculation runs only
	 * when the four add up to 4.
	 */
	int flaga1 = 0;
	int flaga2 = 0;
	int flaga3 = 0;
	int flaga4 = 0;
	Button oblicz;
	Button czysc;
	Button naglowek;
	CheckBox cb1a;
	CheckBox cb1b;
	CheckBox cb1c;
	CheckBox cb1d;
	/**
	 * Last error toast shown, kept static so showToast can cancel it before showing a new one.
	 */
	public static Toast t = null;
	ImageView kreska;
	ImageView kreska2;
	/**
	 * Per-edit counters of dots, roots and π, set back to 0 in beforeTextChanged before each
	 * change is applied.
	 */
	int counter_kropek = 0;
	int counter_sqrt = 0;
	int counter_pi = 0;
	String dataReturned;
	SharedPreferences someData;
	/**
	 * Name of the preferences file whose sharedString entry holds the chosen language code.
	 */
	public static String filename = "MySharedString";
	CustomKeyboard mCustomKeyboard;
	boolean hasFocus = true;
	/**
	 * Counts onCreate passes: 0 during the first pass, 1 during the nested second pass that the
	 * first pass starts near its end.
	 */
	int i1 = 0;
	boolean sqrt_in_et;
	int blokada;
	boolean mamy_fokusa;
	/**
	 * Screen density factor written by ekran and read by rozmiar_popupu to choose a size bucket.
	 */
	double gestosc_pix;
	int popupWidth;
	int popupHeight;
	
    // rozmiar ekranu
    int measuredWidth;
    /**
     * Screen size in pixels, filled by ekran and used by showPopup to place the hint.
     */
    int measuredHeight;	
	
	
    @Override
    protected void onCreate(final Bundle savedInstanceState) 
    {
        // Only the first pass calls super.onCreate; the nested pass re-runs the rest of the setup
        // on the same activity without a second super call.
        if(i1<1) super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Each pass inflates a fresh layout, so on the second pass every findViewById below
        // returns the new views and the listeners go on them. By then the first pass has already
        // applied the saved language, so this second layout is inflated with it in effect.
        setContentView(R.layout.activity_obliczenia_ulamki);
        Typeface myCustomFont = Typeface.createFromAsset(getAssets(), "odstemplikBold.ttf");
        
        // Must run before any hint is shown, because it fills measuredWidth, measuredHeight and
        // gestosc_pix.
        ekran();
        
        ////reklama
        AdView mAdView = (AdView) findViewById(R.id.adView42);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The ad request is sent only on the second pass, so it goes to the ad view of the layout
        // that stays on screen.
        if(i1>0) mAdView.loadAd(adRequest);
        ////reklama
        
        someData = getSharedPreferences(filename, MODE_PRIVATE);
        // The fallback text is only logged; the contains check below keeps it from ever being
        // applied as a locale.
        dataReturned = someData.getString("sharedString", "Couldnt load data"); 
        Log.d("", dataReturned);
		if (someData.contains("sharedString")) zaladuj_jezyk(dataReturned);    
			
        
        oblicz = (Button)findViewById(R.id.button1);
        czysc = (Button)findViewById(R.id.button2);
        naglowek = (Button)findViewById(R.id.naglowek);
        oblicz.setTypeface(myCustomFont);
        czysc.setTypeface(myCustomFont);
        naglowek.setTypeface(myCustomFont); 


        
        znak = (TextView)findViewById(R.id.textView2);
        znak.setTypeface(myCustomFont);
        licz1 = (EditText)findViewById(R.id.editText11);
        mian1 = (EditText)findViewById(R.id.editText12);
        licz2 = (EditText)findViewById(R.id.editText13);
        mian2 = (EditText)findViewById(R.id.editText14);
        licz1.setTypeface(myCustomFont);
        mian1.setTypeface(myCustomFont);
        licz2.setTypeface(myCustomFont);
        mian2.setTypeface(myCustomFont);
        licz3 = (TextView)findViewById(R.id.editText15);
        mian3 = (TextView)findViewById(R.id.editText16);
        licz4 = (TextView)findViewById(R.id.editText17);
        mian4 = (TextView)findViewById(R.id.editText18);
        licz3.setTypeface(myCustomFont);
        mian3.setTypeface(myCustomFont);
        licz4.setTypeface(myCustomFont);
        mian4.setTypeface(myCustomFont);
        
        min = (TextView)findViewById(R.id.minusik);
        min.setTypeface(myCustomFont);
        min2 = (TextView)findViewById(R.id.minusik2);
        min2.setTypeface(myCustomFont);
        TextView n2 = (TextView)findViewById(R.id.textView2);
        TextView n4 = (TextView)findViewById(R.id.textView4);
        TextView n5 = (TextView)findViewById(R.id.textView5);
        TextView n6 = (TextView)findViewById(R.id.textView6);
        TextView n7 = (TextView)findViewById(R.id.textView7);
        n100 = (TextView)findViewById(R.id.textView100);
        n101 = (TextView)findViewById(R.id.textView101);
        n2.setTypeface(myCustomFont);
        n4.setTypeface(myCustomFont);
        n5.setTypeface(myCustomFont);
        n6.setTypeface(myCustomFont);
        n7.setTypeface(myCustomFont);
        n100.setTypeface(myCustomFont);
        n101.setTypeface(myCustomFont);      
        
        cb1a = (CheckBox)findViewById(R.id.checkBox1);
        cb1b = (CheckBox)findViewById(R.id.checkBox2);
        cb1c = (CheckBox)findViewById(R.id.checkBox3);
        cb1d = (CheckBox)findViewById(R.id.checkBox4);
        cb1a.setTypeface(myCustomFont);
        cb1b.setTypeface(myCustomFont);
        cb1c.setTypeface(myCustomFont);
        cb1d.setTypeface(myCustomFont);
        
		// All four inputs are typed through this custom keyboard, and whether it is visible also
		// steers what the calculate and back handlers do.
		mCustomKeyboard= new  CustomKeyboard(this, R.id.keyboardview, R.xml.klawiatura_minus_kropka );
        mCustomKeyboard.registerEditText(R.id.editText11);
        mCustomKeyboard.registerEditText(R.id.editText12);
        mCustomKeyboard.registerEditText(R.id.editText13);
        mCustomKeyboard.registerEditText(R.id.editText14);
		

        
        kreska = (ImageView)findViewById(R.id.imageView5);
        kreska2 = (ImageView)findViewById(R.id.imageView3);
        rown = (TextView)findViewById(R.id.textView6);
        rown2 = (TextView)findViewById(R.id.textView7);
        rown3 = (TextView)findViewById(R.id.textView5);   
        
        
        // The screen starts with + selected and every result marker hidden until a calculation
        // shows them.
        cb1a.setChecked(true);
        znak.setText("+");
        rown.setVisibility(View.INVISIBLE);
        kreska.setVisibility(View.INVISIBLE);
        rown2.setVisibility(View.INVISIBLE);
        kreska2.setVisibility(View.INVISIBLE);
        rown3.setVisibility(View.INVISIBLE);
        kreska.setVisibility(View.INVISIBLE);
		
		
        Button show_hint = (Button)findViewById(R.id.show_hint);  
        show_hint.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Sizes are computed first; the popup itself is then shown from the task's
				// onPostExecute on the UI thread.
				rozmiar_popupu();
				new OsobnyWatek().execute(); 
			}
		}); 
		
		
        // The four check boxes behave as one radio group: checking one sets znak to its operator
        // and unchecks the other three. Unchecking the selected box leaves none checked, and a
        // later calculation then falls into the error branch.
        cb1a.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
	    		// hasFocus starts true, so a tap on any operator box also brings up the custom
	    		// keyboard.
	    		if (hasFocus)
	    		{
	    			Log.d("", "cb1a");
	    			mCustomKeyboard.showCustomKeyboard( v );
	    		}	    		
	        	if(cb1a.isChecked()) 
	        	{
	    			znak.setText("+");
	        		cb1b.setChecked(false);
	        		cb1c.setChecked(false);
	        		cb1d.setChecked(false);
	        	}
				}
	    });
        
        cb1b.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
	    		if (hasFocus)
	    		{
	    			Log.d("", "cb1b");
	    			mCustomKeyboard.showCustomKeyboard( v );
	    		}	 
	        	if(cb1b.isChecked()) 
	        	{
        			znak.setText("-");
	        		cb1a.setChecked(false);
	        		cb1c.setChecked(false);
	        		cb1d.setChecked(false);
	        	}
				}
	    });
        
        cb1c.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
	    		if (hasFocus)
	    		{
	    			Log.d("", "cb1c");
	    			mCustomKeyboard.showCustomKeyboard( v );
	    		}	      
	        	if(cb1c.isChecked()) 
	        	{
	        		znak.setText("*");
	        		cb1b.setChecked(false);
	        		cb1d.setChecked(false);
	        		cb1a.setChecked(false);
	        	}
				}
	    });
        cb1d.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
	    		if (hasFocus)
	    		{
	    			Log.d("", "cb1d");
	    			mCustomKeyboard.showCustomKeyboard( v );
	    		}	   
	        	if(cb1d.isChecked()) 
	        	{
	        		znak.setText("/");
	        		cb1b.setChecked(false);
	        		cb1c.setChecked(false);
	        		cb1a.setChecked(false);
	        	}
				}
	    });
        
		
        // licz1 and licz2 may begin with a minus; mian1 and mian2 never keep one.
        usuwanie_kropek(licz1);
        usuwanie_kropek(licz2);
        usuwanie_kropek_bez_min(mian1);
        usuwanie_kropek_bez_min(mian2);
		
		// Re-runs onCreate once with i1 = 1. After the nested pass returns, this first pass
		// carries on below, so the wiki, calculate and clear listeners are set again on the
		// current views, and each later setOnClickListener replaces the earlier one.
		if (i1 < 1)
		{
			i1++;
			onCreate(null);
		}
		
	    Button wiki = (Button)findViewById(R.id.wiki);
	    wiki.setOnClickListener(new Button.OnClickListener() {
       	 @Override       
       	 public void onClick(View v) 
       	 {      		
			 // Opens the screen's wiki address, taken from string resources, in whatever app
			 // handles ACTION_VIEW for it.
			 String url = getString(R.string.wiki_obliczenia_ulamki);
			 Intent i = new Intent(Intent.ACTION_VIEW);
			 i.setData(Uri.parse(url));
			 startActivity(i);			
       	 }
    	}); 
        
        // Calculate handler: shows the result markers, hides the keyboard, checks that all four
        // inputs are filled, then builds a numerator a and denominator b for the chosen operator.
        // Every branch prints a/b to two decimals and passes a and b, rounded to whole numbers, to
        // asFraction. Parse failures end in the catch with a toast.
        View.OnClickListener l = new View.OnClickListener() 
        {
    		@Override
    		public void onClick(View v) 
    		{

    			rown.setVisibility(View.VISIBLE);
    			kreska.setVisibility(View.VISIBLE);
    	        rown2.setVisibility(View.VISIBLE);
    	        kreska2.setVisibility(View.VISIBLE);
    	        rown3.setVisibility(View.VISIBLE);
    	        kreska.setVisibility(View.VISIBLE);
    	        
    			// Hiding the keyboard first keeps it from covering the result views that were just
    			// made visible.
    			if (mCustomKeyboard.isCustomKeyboardVisible())
    			{
    				mCustomKeyboard.hideCustomKeyboard();
    			}

    			
    			// Example: licz1 = 1, mian1 = 2, licz2 = 3 and mian2 empty gives a sum of 3, so
    			// the else branch below clears the fields and shows the toast.
    			if(licz1.getText().length()!=0) flaga1=1; else flaga1=0;
    			if(mian1.getText().length()!=0) flaga2=1; else flaga2=0;
    			if(licz2.getText().length()!=0) flaga3=1; else flaga3=0;
    			if(mian2.getText().length()!=0) flaga4=1; else flaga4=0;	    			

    			// Re-syncs znak with the checked box; when none is checked znak keeps its last
    			// text.
    			if(cb1a.isChecked()) 
    			{
    				znak.setText("+");
    			}
    			else if (cb1b.isChecked())
    				{
    					znak.setText("-");
    				}
    				else if (cb1c.isChecked())
    					{
    						znak.setText("*");
    					}
    					else if (cb1d.isChecked())
    							{
    								znak.setText("/");
    							}
    			
    			try {
    			// Multiplication: a = licz1·licz2 and b = mian1·mian2. Example 1/2 * 3/4 gives a =
    			// 3 and b = 8, shown as 0.38 (0.375 rounded half up) and passed on as
    			// asFraction(3, 8).
    			if (flaga1+flaga2+flaga3+flaga4==4 && cb1c.isChecked()) 
    			{	
    				dana = parse_pi_or_sqrt(licz1);
    				dana1 = parse_pi_or_sqrt(mian1);
    				dana2 = parse_pi_or_sqrt(licz2);
    				dana3 = parse_pi_or_sqrt(mian2);				
    		        
    		        double a = dana*dana2;
    		        double b = dana1*dana3;
    		        min = (TextView)findViewById(R.id.minusik);
        			min.setText("");
        			min2.setText("");
    		        double wynik = (a/b);
    		        // The format uses the default locale, which zaladuj_jezyk may have changed, so
    		        // the decimal separator follows the saved language. A zero denominator makes
    		        // wynik infinite or NaN, and that text is shown as it is.
    		        String wyn3 = String.format("%.2f", wynik);
    		        // Results with magnitude up to 1 go to n100 and n101 is cleared; larger ones
    		        // go to n101, and asFraction then writes the whole part into n100.
    		        if (Math.abs(a/b)<=1)
    		        {
    		        	n100.setText(wyn3);
    		        	n101.setText("");
    		        }
    		        else{
    		        		n101.setText(wyn3);
    		        	}
    		        
    		        // A negative quotient is shown with both minus marks and positive a and b;
    		        // when a and b are both negative, a*b is positive and the signed values go to
    		        // asFraction unchanged.
    		        if (a*b<0)
		        	{
		        		a= Math.abs(a);
		        		b= Math.abs(b);
		        		min = (TextView)findViewById(R.id.minusik);
		    			min.setText("-");
		    			min2.setText("-");	    			
			        	// %.0f rounds half up to a whole number, so inputs such as 1.5 or π give a
			        	// fraction built from rounded values while the decimal above stays exact
			        	// to two places. An infinite or NaN value prints as text that
			        	// Long.parseLong rejects with NumberFormatException, which the catch below
			        	// handles.
			        	String wyn1 = String.format("%.0f", a);
			        	String wyn2 = String.format("%.0f", b);
			        	asFraction(Long.parseLong(wyn1),Long.parseLong(wyn2)); 
 			        	asFraction(Long.parseLong(wyn1),Long.parseLong(wyn2));
		        	}
		        	else
		        	{
 			        	String wyn1 = String.format("%.0f", a);
		        		String wyn2 = String.format("%.0f", b);
		        		asFraction(Long.parseLong(wyn1),Long.parseLong(wyn2));
		        		asFraction(Long.parseLong(wyn1),Long.parseLong(wyn2));

		        	}
				}
    			else if (flaga1+flaga2+flaga3+flaga4==4 && cb1d.isChecked()) 
    			{	
    				// Division multiplies by the flipped second fraction: a = licz1·mian2 and b =
    				// mian1·licz2. Example 1/2 / 3/4 gives a = 4 and b = 6, shown as 0.67 and
    				// reduced by asFraction to 2/3.
    				dana = parse_pi_or_sqrt(licz1);
    				dana1 = parse_pi_or_sqrt(mian1);
    				dana2 = parse_pi_or_sqrt(licz2);
    				dana3 = parse_pi_or_sqrt(mian2);		
   		        
    		        double a = dana*dana3;
    		        double b = dana1*dana2;
    		        min = (TextView)findViewById(R.id.minusik);
        			min.setText("");
        			min2.setText("");
    		        double wynik = (a/b);
    		        String wyn3 = String.format("%.2f", wynik);
    		        if (Math.abs(a/b)<=1)
    		        {
    		        	n100.setText(wyn3);
    		        	n101.setText("");
    		        }
    		        else{
    		        		n101.setText(wyn3);
    		        	}
    		        
    		        if (a*b<0)
		        	{
		        		a= Math.abs(a);
		        		b= Math.abs(b);		        		
		        		min = (TextView)findViewById(R.id.minusik);
		    			min.setText("-");		    	
		    			min2.setText("-");

			        	String wyn1 = String.format("%.0f", a);
			        	String wyn2 = String.format("%.0f", b);
			        	asFraction(Long.parseLong(wyn1),Long.parseLong(wyn2)); 
 			        	asFraction(Long.parseLong(wyn1),Long.parseLong(wyn2));
		        	}
		        	else
		        	{
			        	String wyn1 = String.format("%.0f", a);
			        	String wyn2 = String.format("%.0f", b);
		        		asFraction(Long.parseLong(wyn1),Long.parseLong(wyn2));
		        		asFraction(Long.parseLong(wyn1),Long.parseLong(wyn2));
		        	}
				}
    			else if (flaga1+flaga2+flaga3+flaga4==4 && cb1a.isChecked()) 
    			{
    				dana = parse_pi_or_sqrt(licz1);
    				dana1 = parse_pi_or_sqrt(mian1);
    				dana2 = parse_pi_or_sqrt(licz2);
    				dana3 = parse_pi_or_sqrt(mian2);		
    		        
     		        if (mian1 == mian2)
     		        {
     		        	double a = dana + dana2;
     		        	double b = dana1;
     		        	min = (TextView)findViewById(R.id.minusik);
     		        	min.setText("");
     		        	min2.setText("");
     		        	double wynik = (a/b);
     		        	String wyn3 = String.format("%.2f", wynik);
     		        	if (Math.abs(a/b)<=1)
     		        	{
     		        		n100.setText(wyn3);
     		        		n101.setText("");
     		        	}
     		        	else{
     		        			n101.setText(wyn3);
     		        		}

     		        	if (a*b<0)
     		        	{
     		        		a= Math.abs(a);
     		        		b= Math.abs(b);		        		
     		        		min = (TextView)findViewById(R.id.minusik);
     		        		min.setText("-");
     		        		min2.setText("-");

     		        		String wyn1 = String.format("%.0f", a);
     		        		String wyn2 = String.format("%.0f", b);
     		        		asFraction(Long.parseLong(wyn1),Long.parseLong(wyn2));
     		        		asFraction(Long.parseLong(wyn1),Long.parseLong(wyn2));
     		        	}
     		        	else
     		        	{
     		        		String wyn1 = String.format("%.0f", a);
     		        		String wyn2 = String.format("%.0f", b);
     		        		asFraction(Long.parseLong(wyn1),Long.parseLong(wyn2));
     		        		asFraction(Long.parseLong(wyn1),Long.parseLong(wyn2));
     		        	}
     		        } 
     		        else{
     		        		// Sum over a common denominator: a = licz1·mian2 + licz2·mian1 and b =
     		        		// mian1·mian2. Example 1/2 + 1/3 gives a = 3 + 2 = 5 and b = 6, shown
     		        		// as 0.83 and kept as 5/6.
     		        		double a = dana*dana3 + dana2*dana1;
     		        		double b = dana1*dana3;
     		        		min = (TextView)findViewById(R.id.minusik);
     		        		min.setText("");
     		        		min2.setText("");
     		        		double wynik = (a/b);
     		        		String wyn3 = String.format("%.2f", wynik);
     		        		if (Math.abs(a/b)<=1)
     		        		{
     		        			n100.setText(wyn3);
     		        			n101.setText("");
     		        		}
     		        		else{
     		        				n101.setText(wyn3);
     		        			}

     		        		if (a*b<0)
     		        		{
     		        			a= Math.abs(a);
     		        			b= Math.abs(b);		        		
     		        			min = (TextView)findViewById(R.id.minusik);
     		        			min.setText("-");
     		        			min2.setText("-");

     		        			String wyn1 = String.format("%.0f", a);
     		        			String wyn2 = String.format("%.0f", b);
     		        			asFraction(Long.parseLong(wyn1),Long.parseLong(wyn2));
     		        			asFraction(Long.parseLong(wyn1),Long.parseLong(wyn2));
     		        		}
     		        		else
     		        		{
     		        			String wyn1 = String.format("%.0f", a);
     		        			String wyn2 = String.format("%.0f", b);
     		        			asFraction(Long.parseLong(wyn1),Long.parseLong(wyn2));
     		        			asFraction(Long.parseLong(wyn1),Long.parseLong(wyn2));
     		        		}
     		        	}
				}
    			else if (flaga1+flaga2+flaga3+flaga4==4 && cb1b.isChecked()) 
    			{
    				dana = parse_pi_or_sqrt(licz1);
    				dana1 = parse_pi_or_sqrt(mian1);
    				dana2 = parse_pi_or_sqrt(licz2);
    				dana3 = parse_pi_or_sqrt(mian2);		
    		        
     		        if (mian1 == mian2)
     		        {
     		        	double a = dana - dana2;
     		        	double b = dana1;
     		        	min = (TextView)findViewById(R.id.minusik);
     		        	min.setText("");
     		        	min2.setText("");
     		        	double wynik = (a/b);
     		        	String wyn3 = String.format("%.2f", wynik);
     		        	if (Math.abs(a/b)<=1)
     		        	{
     		        		n100.setText(wyn3);
     		        		n101.setText("");
     		        	}
     		        	else{
     		        			n101.setText(wyn3);
     		        		}

     		        	if (a*b<0)
     		        	{
     		        		a= Math.abs(a);
     		        		b= Math.abs(b);
     		        		min = (TextView)findViewById(R.id.minusik);
     		        		min.setText("-");		    		
     		        		min2.setText("-");

     		        		String wyn1 = String.format("%.0f", a);
     		        		String wyn2 = String.format("%.0f", b);
     		        		asFraction(Long.parseLong(wyn1),Long.parseLong(wyn2));
     		        		asFraction(Long.parseLong(wyn1),Long.parseLong(wyn2));
     		        	}
     		        	else
     		        	{
     		        		String wyn1 = String.format("%.0f", a);
     		        		String wyn2 = String.format("%.0f", b);
     		        		asFraction(Long.parseLong(wyn1),Long.parseLong(wyn2));
     		        		asFraction(Long.parseLong(wyn1),Long.parseLong(wyn2));
     		        	}
     		        } 
     		        else{
     		        		// Difference over a common denominator. Example 1/2 - 3/4 gives a = 4
     		        		// - 6 = -2 and b = 8, shown as -0.25; the sign check then sets the
     		        		// minus marks and asFraction(2, 8) reduces it to 1/4.
     		        		double a = dana*dana3 - dana2*dana1;
     		        		double b = dana1*dana3;
     		        		min = (TextView)findViewById(R.id.minusik);
     		        		min.setText("");
     		        		min2.setText("");
     		        		double wynik = (a/b);
     		        		String wyn3 = String.format("%.2f", wynik);
     		        		if (Math.abs(a/b)<=1)
     		        		{
     		        			n100.setText(wyn3);
     		        			n101.setText("");
     		        		}
     		        		else{
     		        				n101.setText(wyn3);
     		        			}

     		        		if (a*b<0)
     		        		{
     		        			a= Math.abs(a);
     		        			b= Math.abs(b);
     		        			min = (TextView)findViewById(R.id.minusik);
     		        			min.setText("-");		    		
     		        			min2.setText("-");

     		        			String wyn1 = String.format("%.0f", a);
     		        			String wyn2 = String.format("%.0f", b);
     		        			asFraction(Long.parseLong(wyn1),Long.parseLong(wyn2));
     		        			asFraction(Long.parseLong(wyn1),Long.parseLong(wyn2));
     		        		}
     		        		else
     		        		{
     		        			String wyn1 = String.format("%.0f", a);
     		        			String wyn2 = String.format("%.0f", b);
     		        			asFraction(Long.parseLong(wyn1),Long.parseLong(wyn2));
     		        			asFraction(Long.parseLong(wyn1),Long.parseLong(wyn2));
     		        		}
     		        	}
				}
				else 
					{
						// Reached when a field is empty or no operator box is checked: shows the
						// toast, clears the four inputs and hides the markers again, while the
						// previous result texts stay in place.
						showToast();
				        EditText clear1 = (EditText)findViewById(R.id.editText11);
				        clear1.setText(null);
				        TextView clear2 = (TextView)findViewById(R.id.editText12);
				        clear2.setText(null);		
				        TextView clear3 = (TextView)findViewById(R.id.editText13);
				        clear3.setText(null);
				        TextView clear4 = (TextView)findViewById(R.id.editText14);
				        clear4.setText(null);
				        rown.setVisibility(View.INVISIBLE);
				        kreska.setVisibility(View.INVISIBLE);
				        rown2.setVisibility(View.INVISIBLE);
				        kreska2.setVisibility(View.INVISIBLE);
				        rown3.setVisibility(View.INVISIBLE);
				        kreska.setVisibility(View.INVISIBLE);
					}
    			} catch (NumberFormatException e) {
    				showToast();
    			}

    		}
        };
        oblicz.setOnClickListener(l);
        

        // Clear handler: empties the four inputs and every result view, then hides the markers, so
        // the screen looks as it did at start except for the selected operator.
        View.OnClickListener l1 = new View.OnClickListener()
        {
    		@Override
    		public void onClick(View v) 
    		{
    	        EditText clear1 = (EditText)findViewById(R.id.editText11);
    	        clear1.setText(null);	
    	        TextView clear2 = (TextView)findViewById(R.id.editText12);
    	        clear2.setText(null);
    	        TextView clear3 = (TextView)findViewById(R.id.editText13);
    	        clear3.setText(null);
    	        TextView clear4 = (TextView)findViewById(R.id.editText14);
    	        clear4.setText(null);	
    	        TextView clear5 = (TextView)findViewById(R.id.editText15);
    	        clear5.setText(null);	
    	        TextView clear6 = (TextView)findViewById(R.id.editText16);
    	        clear6.setText(null);	   	        
    	        licz4.setText(null);
    	        mian4.setText(null);
    	        n100.setText(null);
    	        n101.setText(null);
    	        min.setText(null);
    	        min2.setText(null);
    	        rown.setVisibility(View.INVISIBLE);
    	        kreska.setVisibility(View.INVISIBLE);
    	        rown2.setVisibility(View.INVISIBLE);
    	        kreska2.setVisibility(View.INVISIBLE);
    	        rown3.setVisibility(View.INVISIBLE);
    	        kreska.setVisibility(View.INVISIBLE);
    		}
        };
        czysc.setOnClickListener(l1);
    }
    
    /**
     * Adds a watcher that trims each edit back to an allowed shape. Every trim drops the last
     * character, relying on the cursor being kept at the end so the newest character is the last
     * one. Each delete on the Editable fires the watchers again, so the checks rerun on the
     * shortened text.
     */
    public void usuwanie_kropek(final EditText ss)
    {
        ss.addTextChangedListener(this);
        ss.addTextChangedListener(new TextWatcher() 
        {
    	    public void onTextChanged(CharSequence s, int start, int before, int count) 
    	    {
    	    }
    	    public void beforeTextChanged(CharSequence s, int start, int count, int after) 
    	    {
    	        counter_kropek=0;
    	        counter_sqrt=0;
    	        counter_pi=0;
    	    }
    	    public void afterTextChanged(Editable s) 
    	    {	    
    	        try
    	        {	    	        		 
    	        	// sqrt_in_et is true only when the field holds a single √ and nothing else.
    	        	if (s.charAt(0)=='\u221A' && s.length()==1) sqrt_in_et=true; else sqrt_in_et=false;

	    	        for(int i=0; i<s.length(); i++) 
	    	        {
	    	            char n=s.charAt(i);
	    	            if (n=='.')
	    	            {
	    	            	counter_kropek++;  
	    	        		if (counter_kropek>=0 || s.charAt(0)=='.') 
	    	            	{ 
	    	        			s=s.delete(s.length()-1, s.length());
	    	        			counter_kropek=0;
	    	            	} 
	    	            }
	    	            
	    	            // A second √ in the text removes the last character, so at most one root
	    	            // is kept.
	    	            if (n=='\u221A') counter_sqrt++; 
	    	        	if (n=='\u221A')
	    	            {
	    	            	if(counter_sqrt>1 ) 
		    	        	{ 
		    	            	s=s.delete(s.length()-1, s.length());
	    	            		counter_sqrt=0;
		    	        	} 	
    	            	}
	    	        		    	        			    	            

	    	            // Everything after a π is cut, so π always ends the entry.
	    	            if (n=='\u03C0')
	    	            {
	    	        		s=s.delete(i+1, s.length());
	    	            }
	    	            
 	            	if (n=='\u03C0')
	    	            {
	    	            	for (int j=i; j<s.length(); j++)
	    	            	{
			    	            char m=s.charAt(j);
			    	            if (m=='\u221A')
			    	            {
				            		s=s.delete(s.length()-1, s.length());
			    	            }
	    	            	}
	    	            }
	    	            	
 	            	// After a √, a π later in the text or a dot right after the root removes the
 	            	// last character. When √ is the last character, charAt(i+1) throws and the
 	            	// catch below ends this pass.
 	            	if (n=='\u221A')
	    	            {
	    	            	for (int j=i; j<s.length(); j++)
	    	            	{
			    	            char m=s.charAt(j);
			    	            if (m=='\u03C0')
			    	            {
				            		s=s.delete(s.length()-1, s.length());
			    	            }
			    	            if (s.charAt(i+1)=='.')
			    	            {
    	            				s=s.delete(s.length()-1, s.length());
			    	            }
			    	            
	    	            	}
	    	            }
    	            		    	        			    	            
	    	            // A minus anywhere but the first position is removed.
	    	            if (n=='-' && i>0) s=s.delete(s.length()-1, s.length());
	    	            
	    	            if (s.length()>=1)
	    	            {
		    	            // A leading minus followed by a dot loses the dot.
		    	            if (s.charAt(0)=='-' && s.charAt(1)=='.') s=s.delete(s.length()-1, s.length());	    	            	
	    	            }
	    	            
	    	        }

    	        }	    	        	
    	        catch(Exception e) 
    	        {
    	            // ignored, e.g. when the text is empty
    	        }
    	        // Puts the cursor back at the end after any trimming, so the next character typed
    	        // is again the last one.
    	        ss.setSelection(ss.length());
    	    }
        });
    }    
    
    /**
     * Same filter as usuwanie_kropek except for the minus rule: here a minus at any position is
     * removed, so denominators cannot be negative.
     */
    public void usuwanie_kropek_bez_min(final EditText ss)
    {
        ss.addTextChangedListener(this);
        ss.addTextChangedListener(new TextWatcher() 
        {
    	    public void onTextChanged(CharSequence s, int start, int before, int count) 
    	    {
    	    }
    	    public void beforeTextChanged(CharSequence s, int start, int count, int after) 
    	    {
    	        counter_kropek=0;
    	        counter_sqrt=0;
    	        counter_pi=0;
    	    }
    	    public void afterTextChanged(Editable s) 
    	    {	    
    	        try
    	        {	    	        		 
    	        	if (s.charAt(0)=='\u221A' && s.length()==1) sqrt_in_et=true; else sqrt_in_et=false;

	    	        for(int i=0; i<s.length(); i++) 
	    	        {
	    	            char n=s.charAt(i);
	    	            if (n=='.')
	    	            {
	    	            	counter_kropek++;  
	    	        		if (counter_kropek>=0 || s.charAt(0)=='.') 
	    	            	{ 
	    	        			s=s.delete(s.length()-1, s.length());
	    	        			counter_kropek=0;
	    	            	} 
	    	            }
	    	            
	    	            if (n=='\u221A') counter_sqrt++; 
	    	        	if (n=='\u221A')
	    	            {
	    	            	if(counter_sqrt>1 ) 
		    	        	{ 
		    	            	s=s.delete(s.length()-1, s.length());
	    	            		counter_sqrt=0;
		    	        	} 	
    	            	}
	    	        		    	        			    	            

	    	            if (n=='\u03C0')
	    	            {
	    	        		s=s.delete(i+1, s.length());
	    	            }
	    	            
 	            	if (n=='\u03C0')
	    	            {
	    	            	for (int j=i; j<s.length(); j++)
	    	            	{
			    	            char m=s.charAt(j);
			    	            if (m=='\u221A')
			    	            {
				            		s=s.delete(s.length()-1, s.length());
			    	            }
	    	            	}
	    	            }
	    	            	
 	            	if (n=='\u221A')
	    	            {
	    	            	for (int j=i; j<s.length(); j++)
	    	            	{
			    	            char m=s.charAt(j);
			    	            if (m=='\u03C0')
			    	            {
				            		s=s.delete(s.length()-1, s.length());
			    	            }
			    	            if (s.charAt(i+1)=='.')
			    	            {
    	            				s=s.delete(s.length()-1, s.length());
			    	            }
			    	            
	    	            	}
	    	            }
    	            		    	        			    	            
	    	            if (n=='-' && i>=0) s=s.delete(s.length()-1, s.length());
	    	            
	    	            if (s.length()>=1)
	    	            {
		    	            if (s.charAt(0)=='-' && s.charAt(1)=='.') s=s.delete(s.length()-1, s.length());	    	            	
	    	            }
	    	            
	    	        }

    	        }	    	        	
    	        catch(Exception e) 
    	        {
    	            // ignored, e.g. when the text is empty
    	        }
    	        ss.setSelection(ss.length());
    	    }
        });
    }    
    
    
	 // greatest common divisor
	 public static long gcm(long a, long b) 
	 {
		 // Euclid's algorithm: gcm(12, 18) → gcm(18, 12) → gcm(12, 6) → gcm(6, 0) = 6. With b = 0
		 // it returns a, so gcm(0, 5) = 5 and gcm(0, 0) = 0.
		 return b==0 ? a : gcm(b, a%b); 
	 }

	 /**
	  * Writes a/b in lowest terms to licz3/mian3. When |a| is at least |b|, it also writes the
	  * mixed form: the whole part into n100 and the remainder over the reduced denominator into
	  * licz4/mian4. When b is 0 it returns without writing anything. Example: 7/3 stays 7/3,
	  * with whole part 2 and remainder 1/3.
	  */
	 public void asFraction(long a, long b) 
	 {
		 if (b == 0)
		 {
			 return;
		 }
		 // Example asFraction(6, 4): gcm is 2, so 3/2 is shown. For a = 0 the gcm equals b, giving
		 // 0/1.
		 long gcm = gcm(a,b);
		 licz3.setText( Long.toString( a / gcm ));
		 mian3.setText( Long.toString( b / gcm ));
		 
		 // a/b is long division truncating toward zero, so 6/4 gives 1 and 3/8 gives 0; only the
		 // second falls to the else branch.
		 if (Math.abs(a/b)>=1)
		 {
			 kreska.setVisibility(View.VISIBLE);
			 rown.setVisibility(View.VISIBLE);
		 
			 // The cast comes after the long division, so Math.round gets an exact whole number
			 // back: for 6/4 the whole part is 1 and the remainder is 3 - 1·2 = 1, shown as 1/2.
			 Double dzielenie = (double) (a/b);		 
			 Long liczba_calk = Math.round(dzielenie);
			 // A zero remainder, as for 8/4 reduced to 2/1, clears the remainder fields so only
			 // the whole part shows.
			 if (a/gcm - liczba_calk*(b/gcm)!=0)
			 {
				 licz4.setText( Long.toString( a/gcm - liczba_calk*(b/gcm)));
				 mian4.setText( Long.toString( b / gcm ));
			 }
			 else
			 {
				 licz4.setText("");
				 mian4.setText("");
			 }
			 
			 n100.setText( Long.toString( liczba_calk ));
		 }
		 else 
		 {
    		 // A proper fraction has no mixed form, so its minus mark, remainder and bar are
    		 // cleared.
    		 min2.setText("");
    		 licz4.setText("");
    		 mian4.setText("");
	         kreska.setVisibility(View.INVISIBLE);
	         rown.setVisibility(View.INVISIBLE);
		 }
	    } 	 
	    
	    
	    /**
	     * The activity's own TextWatcher callbacks do nothing; the interface it implements
	     * requires them.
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
		 * Inflates the hint layout into a PopupWindow, gives its text the custom font, and wires
		 * the close button to dismiss it.
		 */
		private void showPopup(final Activity context) 
		{
			
			Log.d("", "123");
			final LinearLayout viewGroup = (LinearLayout) context.findViewById(R.id.popup);     

			LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(LAYOUT_INFLATER_SERVICE);
			View layout = layoutInflater.inflate(R.layout.hint_ulamki, viewGroup);

			Typeface myCustomFont = Typeface.createFromAsset(getAssets(), "odstemplikBold.ttf");
	        
	        TextView t1 = (TextView) layout.findViewById(R.id.textView1);

	        t1.setTypeface(myCustomFont);
	        
			final PopupWindow popup = new PopupWindow(context);
			popup.setContentView(layout);
			Log.d("", "12123");
			
			// -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the popup fills the window in both
			// directions.
			popup.setWidth(-1);
			popup.setHeight(-1);
			
		    Button d11 = (Button) layout.findViewById(R.id.dismiss1);
			View.OnClickListener g12 = new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					popup.dismiss();					
				}
			};
			d11.setOnClickListener(g12);
			// Focusable and with a background drawable set, the popup takes key events and can be
			// closed by back or by a touch outside it.
			popup.setFocusable(true);
			popup.setBackgroundDrawable(new BitmapDrawable());
			
			// Offset from the top-left by 1/56 of the screen width and 1/7 of its height; on a
			// 1080 × 1920 screen that is x = 19 and y = 274.
			popup.showAtLocation(layout, Gravity.NO_GRAVITY, measuredWidth/56, measuredHeight/7);
			
			PopupWindow.OnDismissListener d2 = new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					popup.dismiss();					
				}
			};
			
			popup.setOnDismissListener(d2); 
			
			
		}	   
		
		/**
		 * True for screens in the large or xlarge size class.
		 */
		public static boolean isTablet(Context ctx) 
		{
		    return (ctx.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
		}
	    
		/**
		 * Picks pixel sizes by density bucket, then scales them by 1.5 on large screens. Densities
		 * below 1 get the smallest values, those of density 1. The compound
		 * assignment truncates: 367 × 1.5 = 550.5 becomes 550.
		 */
		private void rozmiar_popupu()
		{
			if (gestosc_pix <1.5)
			{				
				popupWidth=346;
				popupHeight=367; 

			}
			else 
				if (gestosc_pix >=1.5 && gestosc_pix <2)
				{
			
						popupWidth=490;
						popupHeight=520;
					
				}
				else 
					if (gestosc_pix >=2 && gestosc_pix <2.5)
					{
						popupWidth=692;
						popupHeight=734; 
						
					}
					else 
						if (gestosc_pix >=2.5 && gestosc_pix <3)
						{
							popupWidth=865;
							popupHeight=918; 
							
						}
						else
							if (gestosc_pix >=3 && gestosc_pix <3.5)
							{
								popupWidth=1038;
								popupHeight=1100; 
								
							}
							else
								if (gestosc_pix >=3.5 && gestosc_pix <4)
								{
							
									popupWidth=1211;
									popupHeight=1285; 
											
								}
								else 
									if (gestosc_pix >=4)
									{
										popupWidth=1384;
										popupHeight=1468; 
										
									}	
			
			// Example: density 2.75 picks 865 × 918, which a tablet scales to 1297 × 1377.
			if (isTablet(getApplicationContext()))
			{				
				popupWidth *= 1.5;
				popupHeight *= 1.5;
			}
		}	
	    
		/**
		 * Turns an input into a number. With a √ the text is split at it into a factor and a
		 * radicand; with a π the text before it becomes a factor of π; otherwise the whole text is
		 * parsed. The √ case is checked first.
		 */
		public Double parse_pi_or_sqrt(EditText s)
		{
			boolean pierwiastek=false;
			boolean pi=false;
			int indeks=0;
			int indeks_pi=0;
			
 			// The scan keeps the last index of each symbol; the watchers allow at most one √ and
 			// cut everything after π.
 			for (int i=0; i<s.length(); i++)  
			{

				char n=s.getText().charAt(i);
				if (n=='\u221A')
				{
					pierwiastek=true;
					indeks=i;
				}
	            if (n=='\u03C0')
	            {
	               	pi=true;
	           		indeks_pi=i;
	            }				
			}
 			
 			if (pierwiastek==true)
 			{
 				String skrocon = s.getText().toString();
				String skrocony = skrocon.substring(0, indeks);
				String skrocony2 = skrocon.substring(indeks+1, s.length());
				Log.d("", skrocony);
				Log.d("", skrocony2);

				// Examples: 2√3 gives 2·√3 ≈ 3.464, 2√ gives 2, and √9 gives 3. A lone √ leaves an
				// empty radicand, which throws NumberFormatException to the caller.
				if (skrocony.equals("")==false)
				{
					if (skrocony2.equals("")==false)
					{
						pomoc = (Double.parseDouble(skrocony)*Math.sqrt(Double.parseDouble(skrocony2)));
					}
					else
					{
						pomoc = (Double.parseDouble(skrocony));
					}
				}
				else
				{
					if (skrocony.equals(""))
					{
						pomoc = (Math.sqrt(Double.parseDouble(skrocony2)));
					}
				}						
 			}
 			else if (pi==true)
 			{
 				 				
				// Only the text before π counts: -π gives -3.14159…, 3π about 9.42, and π alone
				// gives π.
				String skrocony_pi = s.getText().toString().substring(0, indeks_pi);
				Log.d("", skrocony_pi);

				if (skrocony_pi.equals("-"))
				{
					pomoc = (-Math.PI);
				}
				else if (skrocony_pi.equals("")==false)
				{
					pomoc = (Double.parseDouble(skrocony_pi)*Math.PI);
				}
				else if (skrocony_pi.equals(""))
					{
						pomoc = (Math.PI);
					}
 			}
 			else 
 			{
 				// Plain text such as -0.5 parses directly; a lone minus throws
 				// NumberFormatException, which the calculate handler catches.
 				pomoc = Double.parseDouble(s.getText().toString());
 			}
 				

  			// The returned Double is unboxed into the double fields by the calculate handler.
  			return pomoc;  
					
		}
	    
		
		/**
		 * Stores the display size in pixels and the density factor, and returns the density; a
		 * density of 3.0 selects the 1038 × 1100 popup size in rozmiar_popupu.
		 */
		public double ekran() 
		{
			getResources().getConfiguration();
		
			Display display = getWindowManager().getDefaultDisplay(); 
			DisplayMetrics metrics = new DisplayMetrics();
			display.getMetrics(metrics);

			WindowManager w = getWindowManager();

			// Display.getSize exists from API 13; older systems fall back to getWidth and
			// getHeight.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2)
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
			
			gestosc_pix = metrics.density;
				
			return gestosc_pix;
		}     
	    
		/**
		 * Cancelling the previous toast first makes repeated errors replace the message instead of
		 * queueing more toasts.
		 */
		public void showToast() 
		{
			if(t != null) 
			{
				t.cancel();
			}	
			
			t = Toast.makeText(getApplicationContext(), getApplicationContext().getString(R.string.toast1), Toast.LENGTH_SHORT);
			t.show();
		}

		@Override
		protected void onDestroy()
		{
			super.onDestroy();
			// The context check limits the clearing to this instance's views, so views that a
			// newer instance has already stored in the static fields stay in place.
			if (licz3 != null && licz3.getContext() == this)
			{
				licz3 = null;
				licz4 = null;
				mian3 = null;
				mian4 = null;
				min = null;
				min2 = null;
				n100 = null;
				n101 = null;
			}
		}
		
		
	    /**
	     * Sets the default locale and updates the base context's resource configuration, so later
	     * string lookups and String.format calls follow the saved language.
	     */
	    private void zaladuj_jezyk(String jezyk)
	    {
	    	String languageToLoad  = jezyk;
	    	Locale locale = new Locale(languageToLoad);
	    	Locale.setDefault(locale);
	    	Configuration config = new Configuration();
	    	config.locale = locale;
	    	getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());    
	    	
	    }    
	    
	    /**
	     * Its background step only sleeps 1 ms, so what it achieves is that showPopup runs from
	     * onPostExecute on the UI thread after the click handler has returned.
	     */
	    private class OsobnyWatek extends AsyncTask<Void, Void, Void> 
	    {

		    @Override
		    protected Void doInBackground(Void... params) 
		    {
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
		    protected void onPostExecute(Void result)
		    {
		    	showPopup(Obliczenia_ulamki.this);
		    }
 	    }	   
		
   
	    /**
	     * Back only navigates when the keyboard is hidden: with no stored test slot it opens
	     * Obliczenia, and with one it opens the matching slot activity, then clears the slot.
	     */
	    @Override 
	    public void onBackPressed() 
	    {
	    	ZmienneGlobalne ZG = ((ZmienneGlobalne)getApplicationContext());

			if (!mCustomKeyboard.isCustomKeyboardVisible() && ZG.return_klasowka() == null)
	    	{
				Context context1 = getApplicationContext(); 
		        Intent intent = new Intent(context1, Obliczenia.class);
		        startActivity(intent);
				finish();
	    	}
			else if (!mCustomKeyboard.isCustomKeyboardVisible() && ZG.return_klasowka() != null)
			{
				Context context1 = getApplicationContext(); 
				// The stored value is compared by == with each slot literal in turn; when none
				// matches, the final else opens Obliczenia.
				if (ZG.return_klasowka() == "slot1")
				{
		        	Intent intent = new Intent(context1, Klasowka_slot1_zapisane_uruchom.class);
		   			startActivity(intent);
					finish();	
				}
				else
				{
					if (ZG.return_klasowka() == "slot2")
					{
		       			Intent intent = new Intent(context1, Klasowka_slot2_zapisane_uruchom.class);
		    			startActivity(intent);
						finish();	
					}
					else 
					{if (ZG.return_klasowka() == "slot3")
					{
		        	Intent intent = new Intent(context1, Klasowka_slot3_zapisane_uruchom.class);
		   			startActivity(intent);
					finish();	
					}
					else
					{if (ZG.return_klasowka() == "slot4")
					{
		        	Intent intent = new Intent(context1, Klasowka_slot4_zapisane_uruchom.class);
		   			startActivity(intent);
					finish();	
					}
					else
					{if (ZG.return_klasowka() == "slot5")
					{
		        	Intent intent = new Intent(context1, Klasowka_slot5_zapisane_uruchom.class);
		   			startActivity(intent);
					finish();	
					}
					else
					{if (ZG.return_klasowka() == "slot6")
					{
		        	Intent intent = new Intent(context1, Klasowka_slot6_zapisane_uruchom.class);
		   			startActivity(intent);
					finish();	
					}						
					else
					{
						context1 = getApplicationContext(); 
				        Intent intent = new Intent(context1, Obliczenia.class);
				        startActivity(intent);
						finish();				
					}
					}
					}
					}
					}			        
		        
				}
				// Clears the stored slot, so the next back press handled here goes to Obliczenia.
				ZG.set_klasowka_tak(null);
			}

			// With the keyboard open, back only hides it; otherwise finish is called, which also
			// follows the navigation above.
			if (mCustomKeyboard.isCustomKeyboardVisible())
			{
				mCustomKeyboard.hideCustomKeyboard();
			}
	    	else
	    	{
		        finish(); 	    		
	    	}
	
	    }		

}
