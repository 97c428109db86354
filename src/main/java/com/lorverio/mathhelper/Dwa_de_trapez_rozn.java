/*
 * Trapezoid calculator screen with eight input fields: bases a and b, legs c and d, area,
 * perimeter, height h and midline m. Input is typed through a CustomKeyboard. The calculate button
 * picks a formula from how many fields, and which, are non-empty, then writes a result line and a
 * formula image into the result views. Each field's text watcher limits '.', '√' and 'π' and keeps
 * the shared sqrt_in_et flag, and parse_pi_or_sqrt turns field text into a number. Popup buttons
 * set opcja, size the popup with rozmiar_popupu and run OsobnyWatek, which stretches a spacer
 * before scrolling and showing the popup; results and return targets are shared through
 * ZmienneGlobalne.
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
 * Implements TextWatcher only so usuwanie_kropek can add the activity itself to each field; its
 * three callbacks are empty, and the real filtering is in the anonymous watcher.
 */
public class Dwa_de_trapez_rozn extends Activity implements TextWatcher {
	/**
	 * Parsed inputs by slot: dana=a, dana1=b, dana2=c, dana3=d, dana4=area, dana6=h, dana7=m.
	 * pomoc holds the last value returned by parse_pi_or_sqrt.
	 */
	double dana,dana1,dana2,dana3,dana4,dana5,dana6,dana7,pomoc;
   TextView w_a,w_b,w_c,w_d,w_h,w_m,w_pole,w_obwod;
   /**
    * sqrt_in_et is true while some field holds a lone '√', and it blocks every calculation.
    * cos_obliczono marks that a result is on screen, so the next focus change empties all inputs.
    */
   boolean sqrt_in_et,cos_obliczono;
   double gestosc_pix;
   CustomKeyboard mCustomKeyboard;
   /**
    * Each flag is 1 when its field was non-empty at the last calculate tap. Their sum selects the
    * group of formulas: 2, 3 or 4 fields.
    */
   int flaga1=0,flaga2=0,flaga3=0,flaga4=0,flaga5=0,flaga6=0,flaga7=0,flaga8=0;
   Button oblicz,powrot;
	/**
	 * The counters are reset in beforeTextChanged, so each afterTextChanged scan counts '.', '√'
	 * and 'π' from zero on the current text.
	 */
	int counter_kropek=0;
	int  counter_sqrt=0;
	int  counter_pi=0;
   public static String filename="MySharedString";
   SharedPreferences someData;
   String dataReturned;
   /**
    * Static, so a new message cancels the one still shown instead of queuing behind it.
    */
   public static Toast t=null;
   Point p;
   Button button;
   EditText bok_a,bok_b,bok_c,bok_d,pole,obwod,h,m;
   /**
    * measuredWidth and measuredHeight are the screen size in pixels from ekran. wysokosc is the
    * popup height used to size the spacer. y_bezwzgledne is the pressed button's top within the
    * layout.
    */
   int measuredWidth = 0,measuredHeight = 0, wysokosc = 0,y_bezwzgledne, popupWidth = 0;
   /**
    * opcja selects popup 1, 2 or 3, or the hint (100). i1 counts onCreate passes. blokada is 1
    * while a popup is showing, so no second one opens.
    */
   int  popupHeight = 0, OFFSET_X = 0, OFFSET_Y = 0, offset_drugi=0,opcja,i1 = 0,blokada;
   /**
    * Multiplier of 38 px per unit of density in offset_drugi.
    */
   int o_ile_mniej_buttonow=1;

	@Override
protected void onCreate(Bundle savedInstanceState) 
    {
	   // i1 is 0 on the system's call, so super.onCreate runs once. The nested onCreate(null) call
	   // further down runs with i1 = 1 and skips it.
	   if(i1<1) super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_dwa_de_trapez_rozn); 

		// ekran must run before any popup sizing because it fills measuredWidth, measuredHeight
		// and gestosc_pix. It also writes a density line into textView1, which czyszczenie clears
		// right away.
		ekran();
		czyszczenie();
		

		Typeface myCustomFont = Typeface.createFromAsset(getAssets(), "odstemplikBold.ttf");
/*ADS*/
		AdView mAdView = (AdView) findViewById(R.id.adView18);
		AdRequest adRequest = new AdRequest.Builder().build();
		  // The ad is requested only on the nested pass, where i1 is 1.
		  if(i1>0) mAdView.loadAd(adRequest);
	  		  
		  someData = getSharedPreferences(filename, MODE_PRIVATE);
		  // The stored language code is read under "sharedString". Without one, the device
		  // language is kept.
		  dataReturned = someData.getString("sharedString", "Couldnt load data");
		  Log.d("",dataReturned);
		  /*ZMIANA JEZYKA*/
		  if (someData.contains("sharedString")) zaladuj_jezyk(dataReturned);
		  
		oblicz = (Button) findViewById(R.id.button1);
		oblicz.setTypeface(myCustomFont);
		 powrot = (Button) findViewById(R.id.powrot);
		powrot.setTypeface(myCustomFont);
		Button naglowek = (Button) findViewById(R.id.naglowek);
		naglowek.setTypeface(myCustomFont);
		
		bok_a= (EditText) findViewById(R.id.editText1);
		bok_b= (EditText) findViewById(R.id.editText2);
		bok_c= (EditText) findViewById(R.id.editText3);
		bok_d= (EditText) findViewById(R.id.editText4);
		pole= (EditText) findViewById(R.id.editText5);
		obwod= (EditText) findViewById(R.id.editText6);
		h= (EditText) findViewById(R.id.editText7);
		m= (EditText) findViewById(R.id.editText8);

		bok_a.setTypeface(myCustomFont);
		bok_b.setTypeface(myCustomFont);
		bok_c.setTypeface(myCustomFont);
		bok_d.setTypeface(myCustomFont);
		pole.setTypeface(myCustomFont);
		obwod.setTypeface(myCustomFont);
		h.setTypeface(myCustomFont);
		m.setTypeface(myCustomFont);
		

		TextView n1= (TextView) findViewById(R.id.textView1b);
		TextView n2= (TextView) findViewById(R.id.textView2b);
		TextView n3= (TextView) findViewById(R.id.textView3b);
		TextView n4= (TextView) findViewById(R.id.textView4b);
		TextView n5= (TextView) findViewById(R.id.textView5b);
		TextView n6= (TextView) findViewById(R.id.textView6b);
		TextView n7= (TextView) findViewById(R.id.textView7b);
		TextView n8= (TextView) findViewById(R.id.textView8b);
		TextView n10= (TextView) findViewById(R.id.textView123);
		TextView n11= (TextView) findViewById(R.id.textView124);
		TextView n12= (TextView) findViewById(R.id.textView121a);
		
		TextView n140= (TextView) findViewById(R.id.textView140);
		TextView n141= (TextView) findViewById(R.id.textView141);
		
		n140.setTypeface(myCustomFont);
		n141.setTypeface(myCustomFont);
		
		n12.setTypeface(myCustomFont);
		n1.setTypeface(myCustomFont);
		n2.setTypeface(myCustomFont);
		n3.setTypeface(myCustomFont);
		n4.setTypeface(myCustomFont);
		n5.setTypeface(myCustomFont);
		n6.setTypeface(myCustomFont);
		n7.setTypeface(myCustomFont);
		n8.setTypeface(myCustomFont);
		n10.setTypeface(myCustomFont);
		n11.setTypeface(myCustomFont);
		

	    final Button btn_show1 = (Button) findViewById(R.id.show_popup1);
	    final Button btn_show2 = (Button) findViewById(R.id.show_popup2);
	    final Button btn_show3 = (Button) findViewById(R.id.show_popup3);
	    final Button show_hint = (Button) findViewById(R.id.show_hint);

	    // CustomKeyboard is bound to the keyboardview and registered for all eight inputs,
	    // matching the focus listeners set below.
	    mCustomKeyboard= new CustomKeyboard(this, R.id.keyboardview, R.xml.hexkbd );
	    mCustomKeyboard.registerEditText(R.id.editText1);
	    mCustomKeyboard.registerEditText(R.id.editText2);
	    mCustomKeyboard.registerEditText(R.id.editText3);
	    mCustomKeyboard.registerEditText(R.id.editText4);
	    mCustomKeyboard.registerEditText(R.id.editText5);
	    mCustomKeyboard.registerEditText(R.id.editText6);
	    mCustomKeyboard.registerEditText(R.id.editText7);
	    mCustomKeyboard.registerEditText(R.id.editText8);

// Empties the shared results that calculations store, so only values from this screen's own
// calculations end up there.
final ZmienneGlobalne ZG = (ZmienneGlobalne)getApplicationContext();
		ZG.setPole("");
		ZG.setR("");
		ZG.setObwod("");
		ZG.setn("");
		ZG.setbok_a("");
		
// Every input gets the character filter; the nested pass repeats this on the freshly inflated
// fields.
usuwanie_kropek(bok_a);
usuwanie_kropek(bok_b);
usuwanie_kropek(bok_c);
usuwanie_kropek(bok_d);

usuwanie_kropek(pole);
usuwanie_kropek(obwod);
usuwanie_kropek(h);
usuwanie_kropek(m);

// Runs onCreate once more with i1 = 1. That pass sets the layout again, rebinds fields and
// listeners to the new views, and loads the ad; the outer pass then continues with i1 already 1.
if(i1<1){i1++; onCreate(null);};

			final Button wiki = (Button) findViewById(R.id.wiki);
			wiki.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The article address comes from string resources and opens in whatever app
				// handles ACTION_VIEW.
				String url = getString(R.string.wiki_2D_trapezroznoramienny);
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				startActivity(i);
			}
				
			});
			
	btn_show1.setTypeface(myCustomFont); 
	btn_show2.setTypeface(myCustomFont);  
	btn_show3.setTypeface(myCustomFont);  
		
			// A non-zero global value names a screen the return button leads to (see l1), so the
			// button is shown only then.
			if(ZG.getGlobalVarValue()!=0) 
			 {
				Log.d("asd","ddaas");
				 powrot.setVisibility(View.VISIBLE);
			 }
			 else powrot.setVisibility(View.INVISIBLE);
			
			View.OnClickListener l1= new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					// Values 1 to 4 each start a different 3D solid screen, finish this one and
					// reset the value to 0, which hides the button again. Any other value only
					// hides the keyboard.
					int do_aktywnosci=ZG.getGlobalVarValue(); 
					if (mCustomKeyboard.isCustomKeyboardVisible()) mCustomKeyboard.hideCustomKeyboard(); 
	  			if(do_aktywnosci==1) 
				 {
					    Context context1 = getApplicationContext();
		 				Intent intent = new Intent(context1,Trzy_de_ostroslup_pra.class);
					    startActivity(intent);
					    finish();
					   	ZG.setGlobalVarValue(0);
					   	powrot.setVisibility(View.INVISIBLE);
				 }
				  	if(do_aktywnosci==4) 
					 {
						    Context context1 = getApplicationContext();
			 				Intent intent = new Intent(context1,Trzy_de_ostroslup_pro.class);
						    startActivity(intent);
						    finish();
						   	ZG.setGlobalVarValue(0);
						   	powrot.setVisibility(View.INVISIBLE);
					 }
  			if(do_aktywnosci==2) 
  			 {
  				    Context context1 = getApplicationContext();
	 				Intent intent = new Intent(context1,Trzy_de_graniastoslup_pro.class);
				    startActivity(intent);
				    finish();
				   	ZG.setGlobalVarValue(0);
				   	powrot.setVisibility(View.INVISIBLE);
  			 }
  				if(do_aktywnosci==3) 
				 {
					    Context context1 = getApplicationContext();
		 				Intent intent = new Intent(context1,Trzy_de_graniastoslup_pra.class);
					    startActivity(intent);
					    finish();
					   	ZG.setGlobalVarValue(0);
					   	powrot.setVisibility(View.INVISIBLE);
				 }
					}
				};	
				powrot.setOnClickListener(l1);
					
	    btn_show1.setOnClickListener(new View.OnClickListener() {

	      @Override
	      public void onClick(View arg0) {
	    // The order matters: opcja must be set before rozmiar_popupu reads it, and wysokosc takes
	    // the freshly computed popup height for rozszerz.
	    opcja=1;
	  rozmiar_popupu();   
      wysokosc=popupHeight;
      new OsobnyWatek().execute();
	      }

	    });
	    btn_show2.setOnClickListener(new View.OnClickListener() {

		      @Override
		      public void onClick(View arg0) {
		    	  opcja=2;  
		    	  rozmiar_popupu();    
		    	  wysokosc=popupHeight;
		    	new OsobnyWatek().execute();

		      }

		    });
	    btn_show3.setOnClickListener(new View.OnClickListener() {

		      @Override
		      public void onClick(View arg0) {
		    	  opcja=3;   
		    	  rozmiar_popupu();     
		    	  wysokosc=popupHeight;
		    	new OsobnyWatek().execute();

		      }

		    });
	    show_hint.setOnClickListener(new View.OnClickListener() {

		      @Override
		      public void onClick(View arg0) {
		    		if (mCustomKeyboard.isCustomKeyboardVisible())  mCustomKeyboard.hideCustomKeyboard(); 
		    	  
		    	  opcja=100; 
		    	  rozmiar_popupu();      
		    	  // The hint fills the screen at a fixed position, so no spacer height is needed
		    	  // and rozszerz skips the stretch for opcja 100.
		    	  wysokosc=0;
		    	new OsobnyWatek().execute();

		      }

		    });
	/*/////////////////////////*/
	    /*FOCUS EDIT_TEXT*/
	    /*/////////////////////////////*/
	    
	    bok_a.setOnFocusChangeListener(new View.OnFocusChangeListener() {
	    	
	    	@Override
	    	public void onFocusChange(View v, boolean hasFocus) {
	    	// Called on both gaining and losing focus. After a shown result, the first focus
	    	// change empties all eight inputs before the keyboard opens.
	    	czyszczenie_edit_textow();
	        if (hasFocus) {
	            Log.d("","bok_a");
	            mCustomKeyboard.showCustomKeyboard( v ) ;
	        } 
	    	}
	    	});

	    	bok_b.setOnFocusChangeListener(new View.OnFocusChangeListener() {

	    	@Override
	    	public void onFocusChange(View v, boolean hasFocus) {
	    		czyszczenie_edit_textow();
	        if (hasFocus) {
	            Log.d("","bok_b");
	            mCustomKeyboard.showCustomKeyboard( v ) ;
	        } 
	    	}
	    	});
	    	bok_c.setOnFocusChangeListener(new View.OnFocusChangeListener() {

	    	@Override
	    	public void onFocusChange(View v, boolean hasFocus) {
	    		czyszczenie_edit_textow();
	        if (hasFocus) {
	            Log.d("","bok_c");
	            mCustomKeyboard.showCustomKeyboard( v ) ;
	        } 
	    	}
	    	});
	    	bok_d.setOnFocusChangeListener(new View.OnFocusChangeListener() {

	    	@Override
	    	public void onFocusChange(View v, boolean hasFocus) {
	    		czyszczenie_edit_textow();
	        if (hasFocus) {
	            Log.d("","bok_d");
	            mCustomKeyboard.showCustomKeyboard( v ) ;
	        } 
	    	}
	    	});
	    	pole.setOnFocusChangeListener(new View.OnFocusChangeListener() {

	    	@Override
	    	public void onFocusChange(View v, boolean hasFocus) {
	    		czyszczenie_edit_textow();
	        if (hasFocus) {
	            Log.d("","pole");
	            mCustomKeyboard.showCustomKeyboard( v ) ;
	        } 
	    	}
	    	});
	    	obwod.setOnFocusChangeListener(new View.OnFocusChangeListener() {

	    	@Override
	    	public void onFocusChange(View v, boolean hasFocus) {
	    		czyszczenie_edit_textow();
	        if (hasFocus) {
	            Log.d("","obwod");
	            mCustomKeyboard.showCustomKeyboard( v ) ;
	        } 
	    	}
	    	});
	    	h.setOnFocusChangeListener(new View.OnFocusChangeListener() {
	    		@Override
	    		public void onFocusChange(View v, boolean hasFocus) {
	    		czyszczenie_edit_textow();
	        if (hasFocus) {
	            Log.d("","h");
	            mCustomKeyboard.showCustomKeyboard( v ) ;
		        // For h and m, the bottom spacer is also stretched and the page scrolled to the
		        // end through when_kbd, both on focus and on tap.
		        new when_kbd().execute();
	        } 
	    	}
	    	});
	    	h.setOnClickListener(new View.OnClickListener() {

		    	@Override
		    	public void onClick(View arg0) {
		    	    mCustomKeyboard.showCustomKeyboard( arg0 ) ;
		    		new when_kbd().execute();
		    	}

		    });
	    	m.setOnFocusChangeListener(new View.OnFocusChangeListener() {

	    		@Override
	    		public void onFocusChange(View v, boolean hasFocus) {
	    		czyszczenie_edit_textow();
	        if (hasFocus) {
	            Log.d("","m");
	            mCustomKeyboard.showCustomKeyboard( v ) ;
		        new when_kbd().execute();
	        } 
	    	}
	    	});
	    	m.setOnClickListener(new View.OnClickListener() {

		    	@Override
		    	public void onClick(View arg0) {
		    	    mCustomKeyboard.showCustomKeyboard( arg0 ) ;
		    	    new when_kbd().execute();
		    	}

		    });

	    
		View.OnClickListener l= new View.OnClickListener(){

			@SuppressWarnings("deprecation")
			public void onClick(View v) 
			{
				// Set up front and reset to false on every rejected input, so the inputs are
				// cleared on the next focus change only after a real result.
				cos_obliczono=true;
	  		   		if (mCustomKeyboard.isCustomKeyboardVisible())  mCustomKeyboard.hideCustomKeyboard(); 
			// A lone '√' in any field rejects every formula with toast2 and clears the results.
			if(!sqrt_in_et){
			 if (bok_a.getText().length() != 0)flaga1=1; else flaga1=0;
	 		    if (bok_b.getText().length() != 0)flaga2=1; else flaga2=0;
	 		    if (bok_c.getText().length() != 0)flaga3=1; else flaga3=0;
	 		    if (bok_d.getText().length() != 0)flaga4=1; else flaga4=0;
	 		    if (pole.getText().length() != 0)flaga5=1; else flaga5=0;
	 		   if (obwod.getText().length() != 0)flaga6=1; else flaga6=0;
	 		  if (h.getText().length() != 0)flaga7=1; else flaga7=0;
	 		   if (m.getText().length() != 0)flaga8=1; else flaga8=0;
				   
				/**************************/	
			if(flaga1+flaga2+flaga3+flaga4+flaga5+flaga6+flaga7+flaga8==3)
			{	
				// Exactly three fields are filled, and the combinations are tried in this order.
				// With a, b and h the area is S = (a + b)/2 × h; for a=6, b=4, h=3 that is (3 + 2)
				// × 3 = 15.
				if(bok_a.getText().length() != 0&&bok_b.getText().length() != 0&&h.getText().length() != 0)
				{
			czyszczenie();  
			w_pole = (TextView) findViewById(R.id.textView1);
		    w_pole.setTypeface(myCustomFont);

	 		
	        dana = parse_pi_or_sqrt(bok_a);
	 	    dana1 = parse_pi_or_sqrt(bok_b);
	 	    dana6 = parse_pi_or_sqrt(h);
	 	    
	     	 
	         double a=(0.5*dana+0.5*dana1)*dana6;
	         // "%.2f" uses the default locale, which zaladuj_jezyk may have changed, so the shown
	         // and stored value can use a comma as the decimal separator.
	         String wyn1=String.format("%.2f",(a));          
	         w_pole.setText("S=" + wyn1);	
	    	 ZG.setPole(wyn1);
	    		    ImageView iv1 = (ImageView) findViewById(R.id.iv1);        	    
		        	iv1.setImageResource(R.drawable.wzory_trapezroz_pole_ab);
		
				 }
				else if(bok_a.getText().length() != 0&&bok_b.getText().length() != 0&&pole.getText().length() != 0)
				{
					czyszczenie();  
					w_h = (TextView) findViewById(R.id.textView1);
				    w_h.setTypeface(myCustomFont);
					dana = parse_pi_or_sqrt(bok_a);
					dana1 = parse_pi_or_sqrt(bok_b);
					dana4 = parse_pi_or_sqrt(pole);
					// h = 2S/(a + b); a=6, b=4, S=15 gives 30/10 = 3. When a + b is 0 the double
					// division gives Infinity or NaN, which is printed as text.
					double a=2*dana4/(dana+dana1);
					String wyn1=String.format("%.2f",(a));          
					w_h.setText("h=" + wyn1);	
			    		    
			    		    ImageView iv1 = (ImageView) findViewById(R.id.iv1);        	    
				        	iv1.setImageResource(R.drawable.wzory_trapezroz_wysokosc_s);
				}
				else if(h.getText().length() != 0&&bok_b.getText().length() != 0&&pole.getText().length() != 0)
				{
					czyszczenie();  
					w_a = (TextView) findViewById(R.id.textView1);
				    w_a.setTypeface(myCustomFont);
					dana1 = parse_pi_or_sqrt(bok_b);
					dana4 = parse_pi_or_sqrt(pole);
					dana6 = parse_pi_or_sqrt(h);
					// a = 2S/h − b; S=15, h=3, b=4 gives 10 − 4 = 6. With b=8, S=6, h=2 the result
					// is −2, so toast2 is shown and no result is written.
					double a=(2*dana4/dana6)-dana1;
				    if (a<0){showToast2(); cos_obliczono=false;}
				    else
				    {
					String wyn1=String.format("%.2f",(a));          
					w_a.setText("a=" + wyn1);	
			    		    
			    		    ImageView iv1 = (ImageView) findViewById(R.id.iv1);        	    
				        	iv1.setImageResource(R.drawable.wzory_trapezroz_a);
				    }
				}
				
				/**************************/
				else if(h.getText().length()!=0&&bok_a.getText().length() != 0&&pole.getText().length() != 0)
				{
					czyszczenie();  
					w_b = (TextView) findViewById(R.id.textView1);
				    w_b.setTypeface(myCustomFont);
					dana = parse_pi_or_sqrt(bok_a);
					dana4 = parse_pi_or_sqrt(pole);
				    dana6 = parse_pi_or_sqrt(h);
					// Same rule with the bases swapped: b = 2S/h − a. A negative value is rejected
					// with toast2.
					double a=(2*dana4/dana6)-dana;
				    if (a<0){showToast2(); cos_obliczono=false;}
				    else
				    {
					String wyn1=String.format("%.2f",(a));          
					w_b.setText("b=" + wyn1);	
			    		    
			    		    ImageView iv1 = (ImageView) findViewById(R.id.iv1);        	    
				        	iv1.setImageResource(R.drawable.wzory_trapezroz_b);
				    }
				}
				else 
				{
					// Three fields that fit none of the four combinations, for example a, b and c,
					// end up here.
					showToast();
					czyszczenie();  
					 cos_obliczono=false;
				} 
				/**************************/

			}
			/***********************************************************************************/
		   else if(flaga1+flaga2+flaga3+flaga4+flaga5+flaga6+flaga7+flaga8==2)
		    {
				// Two fields: the midline m = (a + b)/2, so a=6 and b=4 give 5.
				if(bok_a.getText().length() != 0&&bok_b.getText().length() != 0)
				{
					czyszczenie();  
					w_m = (TextView) findViewById(R.id.textView1);
				    w_m.setTypeface(myCustomFont);
					dana = parse_pi_or_sqrt(bok_a);
					dana1 = parse_pi_or_sqrt(bok_b);
				       	 
				     double a=0.5*(dana+dana1);
				     String wyn1=String.format("%.2f",(a));          
				     w_m.setText("m=" + wyn1);	
			    		    
			    		    ImageView iv1 = (ImageView) findViewById(R.id.iv1);        	    
				        	iv1.setImageResource(R.drawable.wzory_trapezroz_m_ab);
				}
				else if(m.getText().length() != 0&&h.getText().length() != 0)
				{
					czyszczenie();  
					w_pole = (TextView) findViewById(R.id.textView1);
				    w_pole.setTypeface(myCustomFont);
					dana6 = parse_pi_or_sqrt(h);
					dana7 = parse_pi_or_sqrt(m);
				       	 
				     // S = m × h; m=5 and h=3 give 15, which is also stored as the shared area.
				     double a=dana7*dana6;
				     String wyn1=String.format("%.2f",(a));          
				     w_pole.setText("S=" + wyn1);	
				     ZG.setPole(wyn1);    		    
				     ImageView iv1 = (ImageView) findViewById(R.id.iv1);        	    
			         iv1.setImageResource(R.drawable.wzory_trapezroz_pole_mh);
				}
				else if(pole.getText().length() != 0&&h.getText().length() != 0)
				{
					czyszczenie();  
					w_m = (TextView) findViewById(R.id.textView1);
				    w_m.setTypeface(myCustomFont);
					dana4 = parse_pi_or_sqrt(pole);
					dana6 = parse_pi_or_sqrt(h);
				       	 
				     // m = S/h; S=15 and h=3 give 5. h is 0 gives Infinity.
				     double a=dana4/dana6;
				     String wyn1=String.format("%.2f",(a));          
				     w_m.setText("m=" + wyn1);	
			    		    
			    		    ImageView iv1 = (ImageView) findViewById(R.id.iv1);        	    
				        	iv1.setImageResource(R.drawable.wzory_trapezroz_m_sh);
				}
				else if(pole.getText().length() != 0&&m.getText().length() != 0)
				{
					czyszczenie();  
					w_h = (TextView) findViewById(R.id.textView1);
				    w_h.setTypeface(myCustomFont);
					dana4 = parse_pi_or_sqrt(pole);
					dana7 = parse_pi_or_sqrt(m);
				       	 
				     // h = S/m, the same relation solved for the height; S=15 and m=5 give 3.
				     double a=dana4/dana7;
				     String wyn1=String.format("%.2f",(a));          
				     w_h.setText("h=" + wyn1);	
			    		    
			    		    ImageView iv1 = (ImageView) findViewById(R.id.iv1);        	    
				        	iv1.setImageResource(R.drawable.wzory_trapezroz_m_sh);
				}
				else 
				{
					showToast();
					czyszczenie();  
					 cos_obliczono=false;
				} 
		    }
		    /***********************************************************************************/
		   else if(flaga1+flaga2+flaga3+flaga4+flaga5+flaga6+flaga7+flaga8==4)
		   {
			  // Four fields count only when they are the four sides; any other set of four is
			  // rejected.
			  if(bok_a.getText().length() != 0&&bok_b.getText().length() != 0&&bok_c.getText().length() != 0&&bok_d.getText().length() != 0)
				{
				czyszczenie();  

				w_obwod = (TextView) findViewById(R.id.textView1);
				w_pole = (TextView) findViewById(R.id.textView2);
				w_obwod.setTypeface(myCustomFont);
				w_pole.setTypeface(myCustomFont);
				dana = parse_pi_or_sqrt(bok_a);
		        dana1 = parse_pi_or_sqrt(bok_b);
		        dana2 = parse_pi_or_sqrt(bok_c);
		        dana3 = parse_pi_or_sqrt(bok_d);
		        // Perimeter L = a + b + c + d; 10 + 4 + 5 + 5 = 24.
		        double a=dana+dana1+dana2+dana3;
				String wyn1=String.format("%.2f",(a)); 
				w_obwod.setText("L=" + wyn1);  
	    		ZG.setObwod(wyn1);    		    			

				// Area from the four sides as |(a+b)/(4(a−b))| times the square root of
				// (a−b+c+d)(a−b−c+d)(a−b+c−d)(−a+b+c+d). For example a=10, b=4, c=d=5 gives 14/24
				// × √(16·6·6·4) = 0.5833 × 48 = 28. The factors are multiplied under one Math.sqrt,
				// so a=4, b=10 gives the same 28, and a negative product makes the result NaN.
				// When a equals b the expression divides by zero.
				double b=Math.abs(0.25*(dana+dana1)/(dana-dana1))*Math.sqrt((dana-dana1+dana2+dana3)*(dana-dana1-dana2+dana3)*(dana-dana1+dana2-dana3)*(-1*dana+dana1+dana2+dana3));         
		        String wyn2=String.format("%.2f",(b));          
		        w_pole.setText("S=" + wyn2);	
	    		ZG.setPole(wyn2); 
						    
		        ImageView iv1 = (ImageView) findViewById(R.id.iv1);   
    		    ImageView iv2 = (ImageView) findViewById(R.id.iv2); 
    		    ImageView k1 = (ImageView) findViewById(R.id.kreska1);
		        iv1.setImageResource(R.drawable.wzory_trapezroz_obwod);
		        iv2.setImageResource(R.drawable.wzory_trapezroz_pole_dlugi);
		        k1.setImageResource(R.drawable.kreska);

				}
			  else 
			  {
				  showToast();
				  czyszczenie();  
				   cos_obliczono=false;
			  } 
		    }
			else 
			{
				// Reached when 0, 1, 5 or more fields are filled.
				showToast();
				czyszczenie();  
				 cos_obliczono=false;
			} 
			}
			else
			{
				// Reached when a lone '√' sits in some field (sqrt_in_et).
				showToast2();
				czyszczenie();  
		    	 cos_obliczono=false;
			}
			}};
	
			oblicz.setOnClickListener(l);
	}
		    
		    /**
		     * Empties the three result lines and removes every formula image and divider line. It
		     * runs before each new result and on every rejected input, so no old result stays next
		     * to a new one.
		     */
		    private void czyszczenie()
		    {
			    TextView clear1 = (TextView) findViewById(R.id.textView1);
			    TextView clear2 = (TextView) findViewById(R.id.textView2);
			    TextView clear3 = (TextView) findViewById(R.id.textView3);
			    ImageView iv1 = (ImageView) findViewById(R.id.iv1);
			    ImageView iv2 = (ImageView) findViewById(R.id.iv2);
			    ImageView iv3 = (ImageView) findViewById(R.id.iv3);
			    ImageView k1 = (ImageView) findViewById(R.id.kreska1);
			    ImageView k2 = (ImageView) findViewById(R.id.kreska2);
			    
			    		    iv1.setImageResource(0);	   
			    	        iv2.setImageResource(0);
			    	        iv3.setImageResource(0);	
			        k1.setImageResource(0);	   
	    	        k2.setImageResource(0);
			    	        
			    	        clear1.setText(null);	
			    		    clear2.setText(null);	
			    		    clear3.setText(null);	  
			    
    }
		    /**
		     * Acts only while a result is shown and then clears the flag, so later focus changes
		     * keep what the user types.
		     */
		    private void czyszczenie_edit_textow()
		    {
		    	
		    	if(cos_obliczono)
		    	{
		    		bok_a.setText("");
		    		bok_b.setText("");
		    		bok_c.setText("");
		    		bok_d.setText("");
		    		pole.setText("");
		    		obwod.setText("");
		    		h.setText("");
		    		m.setText("");
					 cos_obliczono=false;
		    	}
		    	
		    	}
			   
		    
		    
	/**
	 * Reads the pressed button's screen position and its top within the layout. For the three
	 * popups it stretches the spacer imageView2, so the page can scroll far enough for the popup.
	 * button stays a field because zjedz_i_popup reads it afterwards.
	 */
	private void rozszerz(int wysokosc)
	{
		if(opcja==1)  button  = (Button) findViewById(R.id.show_popup1);	    
	else if(opcja==2)  button  = (Button) findViewById(R.id.show_popup2);	    
	else if(opcja==3)  button  = (Button) findViewById(R.id.show_popup3);	    
	else if(opcja==100)  button  = (Button) findViewById(R.id.show_hint);	    
	int[] location = new int[2];
	button.getLocationOnScreen(location);
	 
	//Initialize the Point with x, and y positions
	p = new Point();
	p.x = location[0];
	p.y = location[1];
	 
	y_bezwzgledne = getRelativeTop(button);
	 if(opcja!=100)
		{
			// stretch the spacer below the button so the popup has room to be shown
			ImageView image_view = (ImageView)findViewById(R.id.imageView2);
			image_view.requestLayout();
			int x;
			// x = popup height − screen height + button y + 19 dp; at density 2 with 678, 1280 and
			// 900 this is 678 − 1280 + 900 + 38.5, which becomes 336 px. When the button's layout
			// top is within the first screen height, the distance left to that height is added
			// too.
			if(y_bezwzgledne>measuredHeight)
				x=(int) (wysokosc-measuredHeight+p.y+gestosc_pix*19+0.5);
			else
			{
				int roznica=measuredHeight-y_bezwzgledne;
				x=(int) (wysokosc-measuredHeight+p.y+gestosc_pix*19+0.5)+roznica;
			}
			// A negative height is set to 0.
			if(x>0) image_view.getLayoutParams().height = x;
			else
			{
				x=0;
				image_view.getLayoutParams().height = x;
			}
		}
	}
	/**
	 * Scrolls to the pressed button and shows the popup next to it.
	 */
	private void zjedz_i_popup()
	{
		// Scrolls to top − (screen height − popup height) + 19 dp, which puts the button's top
		// about the popup height plus 19 dp above the bottom of the screen height.
		if(opcja!=100)
		{
		ScrollView sv = (ScrollView) findViewById(R.id.sv);
		sv.scrollTo(0, (int) (y_bezwzgledne-(measuredHeight-wysokosc)+19*gestosc_pix+0.5));
		}
		// The location is read again because the scroll just moved the button on screen.
		int[] location = new int[2];
		button.getLocationOnScreen(location);

		//Initialize the Point with x, and y positions
		p = new Point();
		p.x = location[0];
		p.y = location[1];

if ( p != null ) showPopup(this, p);
	}
    /**
     * Inflates the layout chosen by opcja and gives it the size from rozmiar_popupu. The hint
     * overrides that with MATCH_PARENT and gets its own close button; the other popups are placed
     * at the button position plus OFFSET_X and OFFSET_Y.
     */
    private void showPopup(final Activity context, Point p) 
    {
    	LinearLayout viewGroup = (LinearLayout) context.findViewById(R.id.popup);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
        View layout = null;
    	switch(opcja)
        {
        case 1: layout = layoutInflater.inflate(R.layout.popup_trapezroz_pole, viewGroup);break;
        case 2: layout = layoutInflater.inflate(R.layout.popup_trapezroz_wysokosc, viewGroup);break;
        case 3: layout = layoutInflater.inflate(R.layout.popup_trapezroz_inne, viewGroup);break;
        case 100: layout = layoutInflater.inflate(R.layout.hint_dwa_de, viewGroup);break;
        }
         // Creating the PopupWindow
        final PopupWindow popup = new PopupWindow(context);
        popup.setContentView(layout);
        popup.setWidth(popupWidth);
        popup.setHeight(popupHeight);
        if(opcja==100){ 
        	popup.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        	popup.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
      	  Button d1 =(Button) layout.findViewById(R.id.dismiss1);
      	    View.OnClickListener g12= new View.OnClickListener(){

      			@Override
      			public void onClick(View v) {
	 						popup.dismiss();	
      				
      			}};
      			d1.setOnClickListener(g12);
        }

        // With focus enabled and a background drawable set, the popup takes the back key and a
        // touch outside dismisses it, which runs the dismiss listener below.
        popup.setFocusable(true);         
         // Clear the default translucent background
        popup.setBackgroundDrawable(new BitmapDrawable());

         // Displaying the popup at the specified location, + offsets.
        if(opcja!=100)
        {
        	// blokada stops a second popup from opening while one is shown; it is reset to 0 in
        	// onDismiss.
        	if (blokada==0)popup.showAtLocation(layout, Gravity.NO_GRAVITY, p.x + OFFSET_X, p.y + OFFSET_Y);
        	blokada=1;
        	}
         else 
         {
        	 // The hint is shown at fixed fractions of the screen; on 1080 × 1920 that is x = 19,
        	 // y = 274 px.
        	 popup.showAtLocation(layout, Gravity.NO_GRAVITY, measuredWidth/56, measuredHeight/7);
        	 Typeface myCustomFont = Typeface.createFromAsset(getAssets(), "odstemplikBold.ttf");
        	 TextView t1 = (TextView) layout.findViewById(R.id.textView1); t1.setTypeface(myCustomFont);
        }
        
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
		     
   	      @Override
   	      public void onDismiss() {
   		    // On dismiss, blokada is reset and the spacer collapses to 0, so the page returns to
   		    // its normal length.
   		    popup.dismiss();
   		    blokada=0;
   		    	ImageView image_view = (ImageView)findViewById(R.id.imageView2);	         
   		    	image_view.requestLayout();
   		 	    image_view.getLayoutParams().height = 0;
   	      }
   	   });
    }
/**
 * Stores the screen size in pixels and the density for popup sizing and returns the density. Below
 * API 13 it uses the older Display width and height getters.
 */
public double ekran()
{
	getResources().getConfiguration();
    
	final Display display = getWindowManager().getDefaultDisplay();
	final DisplayMetrics metrics = new DisplayMetrics();
	display.getMetrics(metrics);
	
	/*METODA NA WYZNACZENIE ROZMIARU EKRANU*/
	WindowManager w = getWindowManager();

	 if(Build.VERSION.SDK_INT >= 13)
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

	 /************************************/
	final TextView density= (TextView) findViewById(R.id.textView1);
	density.setText("density :" + metrics.density);
	gestosc_pix=metrics.density;
		return gestosc_pix;}

public static boolean isTablet(Context ctx) {
    // The size bucket under SCREENLAYOUT_SIZE_MASK is 3 for large and 4 for xlarge screens, so
    // both count as tablets.
    return (ctx.getResources().getConfiguration().screenLayout & Configuration. SCREENLAYOUT_SIZE_MASK) >= 3;
}
/**
 * Popup sizes in pixels per density bucket, close to 153.5 px × density in width for the first
 * popup (154, 230, 307…). A density below 1 gets the smallest sizes, those of density 1.
 */
private void rozmiar_popupu()
{
	
	// Density bands are [0, 1.5), [1.5, 2), [2, 2.5) and so on up to 4 and above. Outside the
	// hint, offset_drugi = base + 38 × density rounded; at density 2 that is 150 + 76 + 0.5,
	// giving 226. The hint always gets zero offsets.
	if(gestosc_pix<1.5)
    {
    	if(opcja==1)
	    {popupWidth=154;popupHeight=339;}
		else if(opcja==2)  
		{popupWidth=150;popupHeight=213;}
		else if(opcja==3)  
		{popupWidth=154;popupHeight=339;} 
		else if(opcja==100)  
		{popupWidth=346;popupHeight=367;} 		 
	    
		if(opcja!=100){
		OFFSET_X=30;OFFSET_Y = 22; 
	    offset_drugi= (int) (60+o_ile_mniej_buttonow*38*gestosc_pix+0.5); }
		else
			{OFFSET_X=0;OFFSET_Y = 0;offset_drugi= 0;}
		}
    else if(gestosc_pix>=1.5&&gestosc_pix<2)
	{
	    if(opcja==1)
	    {popupWidth=230;popupHeight=508;}
		else if(opcja==2)  
		{popupWidth=225;popupHeight=319;}
		else if(opcja==3)  
		{popupWidth=230;popupHeight=508;} 
		else if(opcja==100)  
		{popupWidth=490;popupHeight=520;}
		if(opcja!=100){
		OFFSET_X = 70;OFFSET_Y = 30; 
	    offset_drugi= (int) (60+o_ile_mniej_buttonow*38*gestosc_pix+0.5); }
		else
			{OFFSET_X=0;OFFSET_Y = 0;offset_drugi= 0;}
		}
	else if(gestosc_pix>=2&&gestosc_pix<2.5)
	{
	    if(opcja==1)
	    {popupWidth=307;popupHeight=678;}
		else if(opcja==2)  
		{popupWidth=300;popupHeight=426;}
		else if(opcja==3)  
		{popupWidth=307;popupHeight=678;} 
		else if(opcja==100)  
		{popupWidth=692;popupHeight=734;}
		if(opcja!=100){
		OFFSET_X = 90;OFFSET_Y = 38; 
	    offset_drugi= (int) (150+o_ile_mniej_buttonow*38*gestosc_pix+0.5); }
		else
			{OFFSET_X=0;OFFSET_Y = 0;offset_drugi= 0;}
		}
	else if(gestosc_pix>=2.5&&gestosc_pix<3)
	{
	    if(opcja==1)
	    {popupWidth=384;popupHeight=847;}
		else if(opcja==2)  
		{popupWidth=375;popupHeight=532;}  
		else if(opcja==3)  
		{popupWidth=384;popupHeight=847;} 
		else if(opcja==100)  
		{popupWidth=865;popupHeight=918;}
		if(opcja!=100){
		OFFSET_X = 105;OFFSET_Y = 46; 
		offset_drugi= (int) (200+o_ile_mniej_buttonow*38*gestosc_pix+0.5); }
		else
			{OFFSET_X=0;OFFSET_Y = 0;offset_drugi= 0;}
		}
	else if(gestosc_pix>=3&&gestosc_pix<3.5)
	{
	    if(opcja==1)
	    {popupWidth=461;popupHeight=1017;}
		else if(opcja==2)  
		{popupWidth=450;popupHeight=639;} 
		else if(opcja==3)  
		{popupWidth=461;popupHeight=1017;} 
		else if(opcja==100)  
		{popupWidth=1038;popupHeight=1100;}
		if(opcja!=100){
		OFFSET_X = 110;OFFSET_Y = 55; 
		offset_drugi= (int) (270+o_ile_mniej_buttonow*38*gestosc_pix+0.5); }
		else
			{OFFSET_X=0;OFFSET_Y = 0;offset_drugi= 0;}
		}
	else if(gestosc_pix>=3.5&&gestosc_pix<4)
	{
	    if(opcja==1)
	    {popupWidth=537;popupHeight=1186;}
		else if(opcja==2)  
		{popupWidth=525;popupHeight=745;}
		else if(opcja==3)  
		{popupWidth=537;popupHeight=1186;} 
        else if(opcja==100)  
		{popupWidth=1211;popupHeight=1285;}
		if(opcja!=100){
		OFFSET_X = 130;OFFSET_Y = 63; 
		offset_drugi= (int) (380+o_ile_mniej_buttonow*38*gestosc_pix+0.5); }
		else
			{OFFSET_X=0;OFFSET_Y = 0;offset_drugi= 0;}
		}
	else if(gestosc_pix>=4)
	{
	    if(opcja==1)
	    {popupWidth=614;popupHeight=1356;}
		else if(opcja==2)  
		{popupWidth=600;popupHeight=852;} 
		else if(opcja==3)  
		{popupWidth=614;popupHeight=1356;}
		else if(opcja==100)  
		{popupWidth=1384;popupHeight=1468;}
		if(opcja!=100){
		OFFSET_X = 150;OFFSET_Y = 70;
		offset_drugi= (int) (550+o_ile_mniej_buttonow*38*gestosc_pix+0.5); }
		else
			{OFFSET_X=0;OFFSET_Y = 0;offset_drugi= 0;}
	}
	/*if tablet*/
	if(isTablet(getApplicationContext()))
	{
		// Tablets get 1.5 times the size, truncated: 307 becomes 460.
		popupWidth=(int) (1.5*popupWidth);
		popupHeight=(int) (1.5*popupHeight);
	}
}

    /**
     * Adds getTop of the view and of each ancestor until the parent is the root view. getTop is
     * relative to the parent and ignores scrolling, so a view at 300 inside a container at 1200
     * gives 1500.
     */
    private int getRelativeTop(View myView) {
        
    if (myView.getParent() == myView.getRootView())
        return myView.getTop();
    else
        return myView.getTop() + getRelativeTop((View) myView.getParent());
    }


    
/**
 * Adds two watchers to the field: the activity itself, whose callbacks do nothing, and the filter
 * below, which runs on every change.
 */
public void usuwanie_kropek(EditText ss)
{

	ss.addTextChangedListener(this);
	
	ss.addTextChangedListener(new TextWatcher() {
		
		
	    @Override
	    public void onTextChanged(CharSequence arg0, int arg1, int arg2,
	            int arg3) {
	     
	       
	    }
	     
	    @Override
	    public void beforeTextChanged(CharSequence arg0, int arg1,
	            int arg2, int arg3) {
	    
	        // Reset before each change, so the counts in afterTextChanged start at zero. Each
	        // delete below re-enters the watchers on the shorter text, which resets them again.
	        counter_kropek=0;
	        counter_sqrt=0;
	   	     counter_pi=0;
	    }
	     
	    @Override
	    public void afterTextChanged(Editable s) {
	    	
	        // On an empty field charAt(0) throws and the catch skips the whole scan. sqrt_in_et
	        // is then recomputed from all fields in the catch. sqrt_in_et is one flag
	        // shared by all eight fields.
	        try {
	        	// A field holding only '√' sets the flag directly. Otherwise all eight fields are
	        	// checked again, because another field may still hold a lone '√'.
	        	if(s.charAt(0)=='√'&&s.length()==1)sqrt_in_et=true;
	        	else sqrt_in_et=samo_sqrt();
	        	  for (int i = 0; i < s.length(); i++) {
	     		    char n=s.charAt(i);
	        // A second '.' or a leading '.' removes the last character: "1.2." becomes "1.2" and
	        // "." becomes empty.
	        if(n=='.')
	        {
	            counter_kropek++;
	            if (counter_kropek > 1 ||s.charAt(0)=='.') {
	                s = s.delete(s.length() - 1, s.length());
	                counter_kropek=0;
	            }
	        }
	        if(n=='√')
	        {
	            counter_sqrt++;
	            // A second '√' removes the last character, so a field keeps at most one root sign.
	            if (counter_sqrt > 1) {
	                s = s.delete(s.length() - 1, s.length());
	                counter_sqrt=0;
	            }
	        }
	        if(n=='π')
	        {
	            // Everything after 'π' is cut off, so "2π5" becomes "2π" and π can only be the
	            // last character.
	            s = s.delete(i+1, s.length());
	     
	        }
	           	if(n=='π')
	        	{
	        		for (int j = i; j < s.length(); j++)
	        		{
	    		    char m = s.charAt(j);
	    		    if(m=='√')
	    		    {
		                s = s.delete(s.length() - 1, s.length());	    
	    		    }
	        		}
	           	}
	         	// After '√', a later 'π' removes the last character, and so does a '.' right after
	         	// the root, so "√." becomes "√". When '√' is the last character, charAt(i+1)
	         	// throws and the catch ends the scan.
	         	if(n=='√')
	        	{
	        		for (int j = i; j < s.length(); j++)
	        		{
	    		    char m = s.charAt(j);
	    		    if(m=='π')
	    		    {
		                s = s.delete(s.length() - 1, s.length());	    
	    		    }
	 	     		   
	 	     		    if(s.charAt(i+1)=='.')
	 	 		    {
	 		                s = s.delete(s.length() - 1, s.length());	    
	 	 		    }
	        		}
	         	} 	
	    	    }
	        } catch (Exception e) {
	        	sqrt_in_et=samo_sqrt();
	        }
	       // Puts the cursor at the end after every change, deletions included.
	       ss.setSelection(ss.length());
	    }
	});
		
}
/**
 * "2√3" gives 2 × √3 = 3.4641, "√9" gives 3, "2√" gives 2, "3π" gives 9.4248 and "π" alone gives
 * π. The last '√' found is the split point, and '√' wins over 'π'. Text that parseDouble rejects
 * throws NumberFormatException to the caller.
 */
public Double parse_pi_or_sqrt(EditText s)
{
    
    int indeks = 0,indeks_pi = 0;
    boolean pierwiastek = false,pi=false;
	 for (int i = 0; i < s.length(); i++) {
	 char n=s.getText().charAt(i);
	/*JEŚLI √*/
	if(n=='√')
	{
		pierwiastek=true;
		indeks=i;
	}
	/*JEŚLI π*/
	if(n=='π')
	{
		pi=true;
		indeks_pi=i;
	}
	}
	/*parsowanie zapytania edit textu z uwzględnieniem pierwiastka*/
	if(pierwiastek){
	    String skrocon = s.getText().toString();
		String skrocony = skrocon.substring(0, indeks);
		String skrocony2 = skrocon.substring(indeks+1, s.length());
		Log.d("",skrocony);
		Log.d("",skrocony2);
		if(!skrocony.equals(""))
		{
			if(!skrocony2.equals(""))
			pomoc=Double.parseDouble(skrocony)*Math.sqrt(Double.parseDouble(skrocony2));
			else
			pomoc=Double.parseDouble(skrocony);
		}
		else if(skrocony.equals(""))
		{
			pomoc=Math.sqrt(Double.parseDouble(skrocony2));
		}	
	}
	/*jeśli jest znak pi*/
	else if(pi)
	{
			    String skrocony_pi = s.getText().toString().substring(0, indeks_pi);
			    Log.d("",skrocony_pi);
				if(!skrocony_pi.equals(""))
				{
				// The long literal rounds to the same double as Math.PI.
				pomoc=Double.parseDouble(skrocony_pi)*3.1415926535897932384626433832795;
				}
				else if(skrocony_pi.equals(""))
				{
				pomoc=3.1415926535897932384626433832795;
				}
	}
	else pomoc=Double.parseDouble(s.getText().toString());

	return pomoc;}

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
 * True when any of the eight fields holds exactly "√", a root with no number, which
 * parse_pi_or_sqrt could not turn into a value.
 */
private boolean samo_sqrt()
{
	EditText[] pola={bok_a,bok_b,bok_c,bok_d,pole,obwod,h,m};
	for (EditText e : pola)
		if (e.getText().toString().equals("√")) return true;
	return false;
}

/**
 * Sets the spacer's height to size dp converted to pixels; 50 at density 2 gives 100 px.
 */
private void stretch_when_kbd(Integer size)
{
	ImageView image_view = (ImageView)findViewById(R.id.rozciagniecie);	         
	image_view.requestLayout();
	int war = (int) (gestosc_pix*size+0.5);
 image_view.getLayoutParams().height = war;
 
}
/**
 * Cancels the previous message, so rapid taps show only the latest one.
 */
public void showToast() {
    if (t != null) t.cancel();
   t = Toast.makeText(getApplicationContext(),getApplicationContext().getString(R.string.toast1), Toast.LENGTH_SHORT);
    t.show();
    
}
public void showToast2() {
    if (t != null) t.cancel();
   t = Toast.makeText(getApplicationContext(),getApplicationContext().getString(R.string.toast2), Toast.LENGTH_SHORT);
    t.show();
    
}
/**
 * Sets the default locale to the stored language code and updates the resources, so strings read
 * afterwards come from that language.
 */
private void zaladuj_jezyk(String jezyk)
{
	String languageToLoad=jezyk;
	Locale locale=new Locale(languageToLoad);
	Locale.setDefault(locale);
	Configuration config=new Configuration();
	config.locale=locale;
	getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
}
/**
 * onPreExecute and onPostExecute run on the main thread, and the background step only sleeps 1 ms.
 * This way the scroll and popup run in a later main-thread message than rozszerz's spacer change.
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
			} 
		catch (InterruptedException e) {	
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
 * Same pattern: the bottom spacer grows by 50 dp first, then a later main-thread message scrolls
 * to the end.
 */
private class when_kbd extends AsyncTask<Void, Void, Void> {
	@Override
	protected void onPreExecute() {          
         stretch_when_kbd(50);
      }

	@Override
	protected Void doInBackground(Void... params) {
		Log.d("Wisze","Soreczka, taki mam klimat");		       
		try {
			Thread.sleep(1);		       
			} 
		catch (InterruptedException e) {	
			e.printStackTrace();
        }
		return null;
	}

	@Override
	protected void onPostExecute(Void execute) { 
		int[] location = new int[2];
		Point p = new Point();
		p.x = location[0];
		p.y = location[1];
		ScrollView sv = (ScrollView) findViewById(R.id.sv);
		// ScrollView clamps scrollTo to its content, so 5000 dp lands at the bottom.
		sv.scrollTo(0, (int) (5000*gestosc_pix+0.5));//najwieksza liczba by zjechał do dolu
		Log.d("","wykonano");
		      
	}
}
/**
 * With the custom keyboard hidden, back goes to the saved-test screen for slot1 to slot6 stored in
 * ZmienneGlobalne, or to Dwa_de_trapez when there is no slot or it matches none. The stored slot
 * is then cleared. With the keyboard shown, back only hides it.
 */
@Override
public void onBackPressed()
{
	final ZmienneGlobalne ZG = (ZmienneGlobalne)getApplicationContext();
if(mCustomKeyboard.isCustomKeyboardVisible()==false)
	  	      {
	 		if(ZG.return_klasowka()!=null)
	 			 {
	 			
	 			    Context context11 = getApplicationContext();
	 			 
		 			if(ZG.return_klasowka()=="slot1") 
		 			{
		 				Intent intent = new Intent(context11,Klasowka_slot1_zapisane_uruchom.class);
			 		    startActivity(intent);
				 		    finish();
		 			}
		 			else if(ZG.return_klasowka()=="slot2") 
		 			{
		 				Intent intent = new Intent(context11,Klasowka_slot2_zapisane_uruchom.class);
			 		    startActivity(intent);
				 		    finish();
		 			}
		 			else if(ZG.return_klasowka()=="slot3") 
		 			{
		 				Intent intent = new Intent(context11,Klasowka_slot3_zapisane_uruchom.class);
			 		    startActivity(intent);
				 		    finish();
		 			}
		 			else if(ZG.return_klasowka()=="slot4") 
		 			{
		 				Intent intent = new Intent(context11,Klasowka_slot4_zapisane_uruchom.class);
			 		    startActivity(intent);
				 		    finish();
		 			}
		 			else if(ZG.return_klasowka()=="slot5") 
		 			{
		 				Intent intent = new Intent(context11,Klasowka_slot5_zapisane_uruchom.class);
			 		    startActivity(intent);
				 		    finish();
		 			}
		 			else if(ZG.return_klasowka()=="slot6") 
		 			{
		 				Intent intent = new Intent(context11,Klasowka_slot6_zapisane_uruchom.class);
			 		    startActivity(intent);
				 		    finish();
		 			}
		 			else {
		 				
		 	 			   context11 = getApplicationContext();
		 				Intent intent = new Intent(context11,Dwa_de_trapez.class);
		 			    startActivity(intent);
		 			    finish();
		 			}
				 	
				 // Cleared after navigating, so a stored slot is used by one back press only.
				 ZG.set_klasowka_tak(null);
				 }
			 	  else {
			 		   Context context = getApplicationContext();
			 			Intent intent = new Intent(context,Dwa_de_trapez.class);
			 		    startActivity(intent);
			 		   finish();
			 	  }
	 	
	 }
	if(mCustomKeyboard.isCustomKeyboardVisible())mCustomKeyboard.hideCustomKeyboard();
	else finish();
}
}
