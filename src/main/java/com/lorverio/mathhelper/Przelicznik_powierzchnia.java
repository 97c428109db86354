/*
 * Converts an area value typed into any one of eleven EditText fields into the other ten, using a
 * fixed set of multiplication factors for each source field. onFocusChange clears every field and
 * attaches a TextWatcher only to the field that has focus. On each edit that watcher strips extra
 * dots, then either clears the rest (empty text), fills them with 0 (zero), or calls the field's
 * conversion method, which writes each result through parseToCientificNotation. onCreate runs a
 * second, nested pass on first start, guarded by i1, and runs again from zmien_jezyk after a
 * language pick; each pass rebinds the field references to a freshly inflated layout. The language
 * code is kept in SharedPreferences and applied as the default locale, the popups are sized from
 * display values measured by ekran, and back navigation picks its target from state held on the
 * application object.
 */
package com.lorverio.mathhelper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.DecimalFormat;
import java.util.Locale;

/**
 * Implements OnFocusChangeListener so that one onFocusChange serves all eleven fields. The
 * activity's own TextWatcher callbacks are empty; the typing logic lives in the tw_ watcher
 * fields, which are attached to and detached from the fields one at a time.
 */
public class Przelicznik_powierzchnia extends Activity implements TextWatcher, OnFocusChangeListener
{

	    /**
	     * Name of the SharedPreferences file whose "sharedString" key holds the chosen language
	     * code. onCreate reads the key and zmien_jezyk writes it.
	     */
	    public static String filename = "MySharedString";
	  	SharedPreferences someData;
	  	/**
	  	 * Last language code read from preferences, or the fallback text when none is stored.
	  	 * showPopup2 matches it against "en", "pl", "de" and "pt" to tick a checkbox.
	  	 */
	  	String dataReturned;
	  	/**
	  	 * A single dot counter shared by all eleven watchers. Each watcher's beforeTextChanged
	  	 * resets it, so every scan in onTextChanged counts from zero.
	  	 */
	  	int counter_kropek;
	  	 /**
	  	  * Display density from ekran, read by rozmiar_popupu and rozmiar_popupu2. It stays 0
	  	  * until ekran runs, and 0 falls into the smallest size bucket.
	  	  */
	  	 double gestosc_pix;
	  	 /**
	  	  * Popup size in pixels, set by the rozmiar_popupu methods and read by showPopup2 when it
	  	  * sizes its window.
	  	  */
	  	 int popupWidth;
		    int popupHeight;
		    boolean hasFocus = true; 
		   /**
		    * Display width and height in pixels, set by ekran and divided down to give the popup
		    * offsets from the top-left corner.
		    */
		   int measuredWidth;
		    int measuredHeight; 
		    /**
		     * Counts onCreate passes: 0 on the first lifecycle call, 1 from the nested call
		     * onward. It gates super.onCreate, ad loading and the single nested call.
		     */
		    int i1 = 0;
		    
		    CustomKeyboard mCustomKeyboard;

/**
 * Each field is both an input, while focused, and an output for the others. findViewById reassigns
 * all of them on every onCreate pass.
 */
EditText me, km, akr, ar, cm, mm, cal, ft, yd, mi;
boolean mamy_fokusa;

    @Override
     protected void onCreate(Bundle savedInstanceState) { 
            // Only the first lifecycle call, with i1 still 0, reaches super.onCreate. The nested
            // pass and later calls from zmien_jezyk run with i1 at 1 and skip it.
            if(i1<1) super.onCreate(savedInstanceState);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
       
            // Each pass inflates a new layout with the current resource configuration. Every
            // findViewById below must follow this line, because the old views are replaced.
            setContentView(R.layout.activity_przelicznik_powierzchnia); 
            // Measures the display size and density before anything reads measuredWidth,
            // measuredHeight or gestosc_pix.
            ekran();
            
            AdView mAdView = (AdView) findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            // The ad loads only when i1 is above 0: on the nested pass, whose layout is the one
            // left on screen, and on every rebuild after a language change.
            if(i1>0) mAdView.loadAd(adRequest);
            
            someData =  getSharedPreferences(filename, MODE_PRIVATE);
            // "Couldnt load data" is returned when no language has been saved yet. The device language
            // is then kept, and in the checkbox match in showPopup2 it ticks no box.
            dataReturned =someData.getString("sharedString", "Couldnt load data");
            Log.d("",dataReturned);
            if (someData.contains("sharedString")) zaladuj_jezyk(dataReturned);
          
            final Typeface myCustomFont = Typeface.createFromAsset(getAssets(),"odstemplikBold.ttf");
            // These lookups point the shared fields at the views of the layout just set. The
            // watchers and conversion methods always work through these fields, so they follow the
            // latest layout.
            me = (EditText) findViewById(R.id.editText1);       
            km = (EditText) findViewById(R.id.editText2);
            hektar = (EditText) findViewById(R.id.editText3);
            akr = (EditText) findViewById(R.id.editText4);
            ar = (EditText) findViewById(R.id.editText5);
            cm = (EditText) findViewById(R.id.editText6);
            mm = (EditText) findViewById(R.id.editText7);
            cal = (EditText) findViewById(R.id.editText8);
            ft = (EditText) findViewById(R.id.editText9);
            yd = (EditText) findViewById(R.id.editText10);
            mi = (EditText) findViewById(R.id.editText11);
            
            // The same asset font is applied to the eleven inputs, their eleven labels, the header
            // button and the second label set below.
            me.setTypeface(myCustomFont);
            km.setTypeface(myCustomFont);
            hektar.setTypeface(myCustomFont);
            akr.setTypeface(myCustomFont);
            ar.setTypeface(myCustomFont);
            cm.setTypeface(myCustomFont);
            mm.setTypeface(myCustomFont);
            cal.setTypeface(myCustomFont);
            ft.setTypeface(myCustomFont);
            yd.setTypeface(myCustomFont);
            mi.setTypeface(myCustomFont);
            
            TextView j1 = (TextView) findViewById(R.id.textView1b);
            TextView j2 = (TextView) findViewById(R.id.textView2b);
            TextView j3 = (TextView) findViewById(R.id.textView3b);
            TextView j4 = (TextView) findViewById(R.id.textView4b);
            TextView j5 = (TextView) findViewById(R.id.textView5b);
            TextView j6 = (TextView) findViewById(R.id.textView6b);
            TextView j7 = (TextView) findViewById(R.id.textView7b);
            TextView j8 = (TextView) findViewById(R.id.textView8b);
            TextView j9 = (TextView) findViewById(R.id.textView9b);
            TextView j10 = (TextView) findViewById(R.id.textView10b);
            TextView j11 = (TextView) findViewById(R.id.textView11b);
            
            j1.setTypeface(myCustomFont);
            j2.setTypeface(myCustomFont);
            j3.setTypeface(myCustomFont);
            j4.setTypeface(myCustomFont);
            j5.setTypeface(myCustomFont);
            j6.setTypeface(myCustomFont);
            j7.setTypeface(myCustomFont);
            j8.setTypeface(myCustomFont);
            j9.setTypeface(myCustomFont);
            j10.setTypeface(myCustomFont);
            j11.setTypeface(myCustomFont);
           
            Button b1 = (Button) findViewById(R.id.konwerter_naglowek);
            
            TextView k1 = (TextView) findViewById(R.id.j1);
            TextView k2 = (TextView) findViewById(R.id.j2);
            TextView k3 = (TextView) findViewById(R.id.j3);
            TextView k4 = (TextView) findViewById(R.id.j4);
            TextView k5 = (TextView) findViewById(R.id.j5);
            TextView k6 = (TextView) findViewById(R.id.j6);
            TextView k7 = (TextView) findViewById(R.id.j7);
            TextView k8 = (TextView) findViewById(R.id.j8);
            TextView k9 = (TextView) findViewById(R.id.j9);
            TextView k10 = (TextView) findViewById(R.id.j10);
            TextView k11 = (TextView) findViewById(R.id.j11);
            
            b1.setTypeface(myCustomFont);
            k1.setTypeface(myCustomFont);
            k2.setTypeface(myCustomFont);
            k3.setTypeface(myCustomFont);
            k4.setTypeface(myCustomFont);
            k5.setTypeface(myCustomFont);
            k6.setTypeface(myCustomFont);
            k7.setTypeface(myCustomFont);
            k8.setTypeface(myCustomFont);
            k9.setTypeface(myCustomFont);
            k10.setTypeface(myCustomFont);
            k11.setTypeface(myCustomFont);
         
            // run onCreate a second time, but only on the first pass
             if (i1 < 1)
              {
              // i1 is incremented before the call, so the nested pass sees 1: it inflates the
              // layout again, now after zaladuj_jezyk has applied any stored locale, loads the ad
              // and wires the listeners. Control then returns here and this outer pass wires the
              // same listeners again on the views the nested pass left in the fields.
              i1++;
              onCreate(null);
              }
             
           Button wiki = (Button) findViewById(R.id.wiki);
           wiki.setOnClickListener(new OnClickListener() {

               @Override
               public void onClick(View v) {
               // The link comes from a string resource, so it can differ per language. ACTION_VIEW
               // hands it to whatever app handles the URL.
               String url =  getString(R.string.wiki_konwerter_obszar);    
            Intent i = new Intent(Intent.ACTION_VIEW);  
               i.setData(Uri.parse(url));  
               startActivity(i);    
               }
           });
           
           Button show_hint = (Button) findViewById(R.id.show_hint);
           show_hint.setOnClickListener(new OnClickListener() {

               @Override
               public void onClick(View v) {
            // Picks popup dimensions from gestosc_pix, which ekran has already set in onCreate.
            rozmiar_popupu2();
                
           // A new task is created per click. Its onPostExecute runs on the UI thread and opens
           // showPopup there after a 1 ms background sleep.
           OsobnyWatek watek = new OsobnyWatek();
           watek.execute();
               }
           });
		    
          	 // All eleven fields share this activity as their focus listener; onFocusChange tells
          	 // them apart by comparing the view with each id lookup.
          	 me.setOnFocusChangeListener(this);
       		 km.setOnFocusChangeListener(this);  
       		 hektar.setOnFocusChangeListener(this);  
       		 akr.setOnFocusChangeListener(this); 
       		 ar.setOnFocusChangeListener(this);  
       		 cm.setOnFocusChangeListener(this);
       		 mm.setOnFocusChangeListener(this);  
       		 cal.setOnFocusChangeListener(this); 
       		 ft.setOnFocusChangeListener(this);  
       		 yd.setOnFocusChangeListener(this);
       		 mi.setOnFocusChangeListener(this); 
       		
       		 if (i1 < 1) 
              {
              i1++;
              onCreate(null);
              }
           
          }
    
    /**
     * Attaches a field's watcher only while that field holds focus. The conversion methods write
     * into the other fields with setText, and those fields have no watcher attached at that
     * moment, so results are not fed back as new input.
     */
    @Override
    public void onFocusChange(View view, boolean focus) 
    {       	
    
    	 // Each branch has the same shape: clear all eleven fields when focus is gained and add
    	 // the watcher, or remove the watcher when focus is lost.
    	 if (view.equals(findViewById(R.id.editText1))) 
    	  { 
    		 // The clearing runs before the watcher is added, so emptying the focused field does
    		 // not trigger a conversion. The user then starts from an empty field.
    		 if(focus) //focus, do somtething with your EditText 
    		 {
    			 me.setText(""); 
    			 km.setText("");
    			 hektar.setText("");
    			 akr.setText("");
    			 ar.setText("");
    			 cm.setText("");
    			 mm.setText("");
    			 cal.setText("");
    			 ft.setText("");
    			 yd.setText("");
    			 mi.setText("");
    			 
    			 // From here on every edit to me runs tw_me until me loses focus.
    			 me.addTextChangedListener(tw_me);
    		 }
    		 else 
    			 me.removeTextChangedListener(tw_me);
    	  }  
    	
    	 else if (view.equals(findViewById(R.id.editText2))) 
   	  { 
   		 if(focus) //focus, do somtething with your EditText 
   		 {
   			 me.setText("");
   			 km.setText("");
   			 hektar.setText("");
   			 akr.setText("");
   			 ar.setText("");
   			 cm.setText("");
   			 mm.setText("");
   			 cal.setText("");
   			 ft.setText("");
   			 yd.setText("");
   			 mi.setText("");
   			 
   			 // km is paired with tw_km, which reads km and calls km().
   			 km.addTextChangedListener(tw_km);
   		 }
   		 else 
   			 km.removeTextChangedListener(tw_km);
   	  } 
       
    	 else if (view.equals(findViewById(R.id.editText3))) 
       	  { 
       		 if(focus) //focus, do somtething with your EditText 
       		 {
       			me.setText("");
      			 km.setText("");
      			 hektar.setText("");
      			 akr.setText("");
      			 ar.setText("");
      			 cm.setText("");
      			 mm.setText("");
      			 cal.setText("");
      			 ft.setText("");
      			 yd.setText("");
      			 mi.setText("");
       			 
       			// hektar is paired with tw_cm, whose body reads hektar and calls hektar(). From
       			// here on the watcher names do not match the field they serve.
       			hektar.addTextChangedListener(tw_cm);
       		 }
       		 else 
       			hektar.removeTextChangedListener(tw_cm);
       	  } 
    	 
    	 else if (view.equals(findViewById(R.id.editText4))) 
       	  { 
       		 if(focus) //focus, do somtething with your EditText 
       		 {
       			me.setText(""); 
         			 km.setText("");
         			 hektar.setText("");
         			 akr.setText("");
         			 ar.setText("");
         			 cm.setText("");
         			 mm.setText("");
         			 cal.setText("");
         			 ft.setText("");
         			 yd.setText("");
         			 mi.setText("");
       			// akr is paired with tw_mm, which reads akr and calls akr().
       			akr.addTextChangedListener(tw_mm);
       		 }
       		 else 
       			akr.removeTextChangedListener(tw_mm);
       	  } 
    	 
    	 else if (view.equals(findViewById(R.id.editText5))) 
       	  { 
       		 if(focus) //focus, do somtething with your EditText 
       		 {
       			me.setText(""); 
         			 km.setText("");
         			 hektar.setText("");
         			 akr.setText("");
         			 ar.setText("");
         			 cm.setText("");
         			 mm.setText("");
         			 cal.setText("");
         			 ft.setText("");
         			 yd.setText("");
         			 mi.setText("");
       			// ar is paired with tw_mim, which reads ar and calls ar().
       			ar.addTextChangedListener(tw_mim);
       		 }
       		 else 
       			ar.removeTextChangedListener(tw_mim);
       	  } 
    	 
    	 
    	 else if (view.equals(findViewById(R.id.editText6))) 
       	  { 
       		 if(focus) //focus, do somtething with your EditText 
       		 {
       			me.setText(""); 
         			 km.setText("");
         			 hektar.setText("");
         			 akr.setText("");
         			 ar.setText("");
         			 cm.setText("");
         			 mm.setText("");
         			 cal.setText("");
         			 ft.setText("");
         			 yd.setText("");
         			 mi.setText("");
       			// cm is paired with tw_nm, which reads cm and calls cm().
       			cm.addTextChangedListener(tw_nm);
       		 }
       		 else 
       			cm.removeTextChangedListener(tw_nm);
       	  }
       
    	 
    	 else if (view.equals(findViewById(R.id.editText7))) 
       	  { 
       		 if(focus) //focus, do somtething with your EditText 
       		 {
       			 me.setText(""); 
         			 km.setText("");
         			 hektar.setText("");
         			 akr.setText("");
         			 ar.setText("");
         			 cm.setText("");
         			 mm.setText("");
         			 cal.setText("");
         			 ft.setText("");
         			 yd.setText("");
         			 mi.setText("");
       			// mm is paired with tw_cal, which reads mm and calls mm().
       			mm.addTextChangedListener(tw_cal);
       		 }
       		 else 
       			mm.removeTextChangedListener(tw_cal);
       	  } 
    	 
    	 else if (view.equals(findViewById(R.id.editText8))) 
       	  { 
       		 if(focus) //focus, do somtething with your EditText 
       		 {
       			me.setText(""); 
         			 km.setText("");
         			 hektar.setText("");
         			 akr.setText("");
         			 ar.setText("");
         			 cm.setText("");
         			 mm.setText("");
         			 cal.setText("");
         			 ft.setText("");
         			 yd.setText("");
         			 mi.setText("");
       			// cal is paired with tw_ft, which reads cal and calls cal().
       			cal.addTextChangedListener(tw_ft);
       		 }
       		 else 
       			cal.removeTextChangedListener(tw_ft);
       	  } 
    	 
    	 else if (view.equals(findViewById(R.id.editText9))) 
       	  { 
       		 if(focus) //focus, do somtething with your EditText 
       		 {
       			me.setText(""); 
         			 km.setText("");
         			 hektar.setText("");
         			 akr.setText("");
         			 ar.setText("");
         			 cm.setText("");
         			 mm.setText("");
         			 cal.setText("");
         			 ft.setText("");
         			 yd.setText("");
         			 mi.setText("");
       			// ft is paired with tw_yd, which reads ft and calls ft().
       			ft.addTextChangedListener(tw_yd);
       		 }
       		 else 
       			ft.removeTextChangedListener(tw_yd);
       	  } 
    	 
    	 else if (view.equals(findViewById(R.id.editText10))) 
       	  { 
       		 if(focus) //focus, do somtething with your EditText 
       		 {
       			me.setText(""); 
         			 km.setText("");
         			 hektar.setText("");
         			 akr.setText("");
         			 ar.setText("");
         			 cm.setText("");
         			 mm.setText("");
         			 cal.setText("");
         			 ft.setText("");
         			 yd.setText("");
         			 mi.setText("");
       			// yd is paired with tw_mi, which reads yd and calls yd().
       			yd.addTextChangedListener(tw_mi);
       		 }
       		 else 
       			yd.removeTextChangedListener(tw_mi);
       	  } 
    	 
    	 
    	 else if (view.equals(findViewById(R.id.editText11))) 
       	  { 
       		 if(focus) //focus, do somtething with your EditText 
       		 {
       			me.setText(""); 
         			 km.setText("");
         			 hektar.setText("");
         			 akr.setText("");
         			 ar.setText("");
         			 cm.setText("");
         			 mm.setText("");
         			 cal.setText("");
         			 ft.setText("");
         			 yd.setText("");
         			 mi.setText("");
       			// mi is paired with tw_nmi, which reads mi and calls mi().
       			mi.addTextChangedListener(tw_nmi);
       		 }
       		 else 
       			mi.removeTextChangedListener(tw_nmi);
       	  } 	
    }
    
	/**
	 * Declared apart from the other ten fields, but assigned in onCreate and used exactly like
	 * them.
	 */
	EditText hektar;

    /**
     * Watcher for the me field. It removes a second dot or a leading dot, clears the others when
     * the text is empty, and otherwise converts the value; 0 sets the others to 0. The other ten tw_ watchers
     * repeat this body for their own field and conversion method.
     */
    private TextWatcher tw_me = new TextWatcher() {
    	
    	@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after)
		{
			// Resetting here means the scan in onTextChanged counts dots over the whole new text,
			// not on top of a previous edit.
			counter_kropek = 0;          				
		}
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count)
		
		{      
			    try
			    {  
				 int i;
					// The first dot from the left survives and any later dot is removed. For
					// example, typing a dot after the 1 in "12.3" gives "1.2.3": the dot at index
					// 1 counts 1, the dot at index 3 counts 2 and is deleted, leaving "1.23".
					for(i = 0; i < s.length(); i++)
					{
						char n = s.charAt(i);
						if(n == '.')
						 {
							counter_kropek += 1;
							// a second dot or a leading dot is removed
							if (counter_kropek  >  1 || s.charAt(0) == '.')
						    {  
								Editable d = (Editable) s;
								// Removes the dot found at i. Example: a dot typed into an empty
								// field leaves ".", which this turns back into "", so a lone dot
								// never reaches parseDouble.
								s = d.delete(i, i + 1);
								counter_kropek = 0;
						    }
					    }
					}		     
			   }
			    catch (Exception e)
			    {
			
			    }
			// Reads the field itself, which already reflects any dot removal above. Backspacing to
			// an empty field blanks all ten others.
			if (me.getText().length() == 0)
			{       
				km.setText("");
				hektar.setText("");
				akr.setText("");
				ar.setText("");
				cm.setText("");
				mm.setText("");
				cal.setText("");
				ft.setText("");
				yd.setText("");
				mi.setText("");
			}
			
			else
			 {
				// A value that parses to zero ("0", "0.", "0.00") sets the other fields to 0. This
				// keeps zero away from parseToCientificNotation, whose scaling loop only
				// stops once the integer part becomes non-zero.
				if (Double.parseDouble(me.getText().toString()) != 0)
				  {  
					// One call recomputes and rewrites all ten other fields from the current text
					// of me.
					me();
				 } else wyzeruj(me);   
			
			}
		}
		
				
		@Override
		public void afterTextChanged(Editable s)
		{
			}
		
	};
	
	/**
	 * The same body as tw_me, applied to km: empty km clears the rest, zero calls wyzeruj(km), and
	 * any other value calls km().
	 */
	private TextWatcher tw_km = new TextWatcher() {
    	
    	@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after)
		{
			counter_kropek = 0;          				
		}
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count)
		
		{      
			    try
			    {  
				 int i;
					for(i = 0; i < s.length(); i++)
					{
						char n = s.charAt(i);
						if(n == '.')
						 {
							counter_kropek += 1;
							if (counter_kropek  >  1 || s.charAt(0) == '.')
						    {  
								Editable d = (Editable) s;
								s = d.delete(i, i + 1);
								counter_kropek = 0;
						    }
					    }
					}		     
			   }
			    catch (Exception e)
			    {
			
			    }
			if (km.getText().length() == 0)
			{       
				me.setText("");
				hektar.setText("");
				akr.setText("");
				ar.setText("");
				cm.setText("");
				mm.setText("");
				cal.setText("");
				ft.setText("");
				yd.setText("");
				mi.setText("");
			}
			
			else
			 {
				// Zero is checked before converting so that km() never hands 0 to
				// parseToCientificNotation.
				if (Double.parseDouble(km.getText().toString()) != 0)
				  {  
					km();
				 } else wyzeruj(km);   
			
			}
		}
		
				
		@Override
		public void afterTextChanged(Editable s)
		{
			}
		
	};
	
    /**
     * Reads hektar rather than a field named cm: empty hektar clears the other ten, zero calls
     * wyzeruj(hektar), and any other value calls hektar().
     */
    private TextWatcher tw_cm = new TextWatcher() {
    	
    	@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after)
		{
			counter_kropek = 0;          				
		}
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count)
		
		{      
			    try
			    {  
				 int i;
					for(i = 0; i < s.length(); i++)
					{
						char n = s.charAt(i);
						if(n == '.')
						 {
							counter_kropek += 1;
							if (counter_kropek  >  1 || s.charAt(0) == '.')
						    {  
								Editable d = (Editable) s;
								s = d.delete(i, i + 1);
								counter_kropek = 0;
						    }
					    }
					}		     
			   }
			    catch (Exception e)
			    {
			
			    }
			if (hektar.getText().length() == 0)
			{       
				km.setText("");
				me.setText("");
				akr.setText("");
				ar.setText("");
				cm.setText("");
				mm.setText("");
				cal.setText("");
				ft.setText("");
				yd.setText("");
				mi.setText("");
			}
			
			else
			 {
				if (Double.parseDouble(hektar.getText().toString()) != 0)
				  {  
					hektar();
				 } else wyzeruj(hektar);      
				
			}
		}
		
				
		@Override
		public void afterTextChanged(Editable s)
		{
			}
	};
	
    /**
     * Reads akr: empty akr clears the others, zero fills them with 0, and any other value calls
     * akr().
     */
    private TextWatcher tw_mm = new TextWatcher() {
    	
    	@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after)
		{
			counter_kropek = 0;          				
		}
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count)
		
		{      
			    try
			    {  
				 int i;
					for(i = 0; i < s.length(); i++)
					{
						char n = s.charAt(i);
						if(n == '.')
						 {
							counter_kropek += 1;
							if (counter_kropek  >  1 || s.charAt(0) == '.')
						    {  
								Editable d = (Editable) s;
								s = d.delete(i, i + 1);
								counter_kropek = 0;
						    }
					    }
					}		     
			   }
			    catch (Exception e)
			    {
			
			    }
			if (akr.getText().length() == 0)
			{       
				km.setText("");
				me.setText("");
				hektar.setText("");
				ar.setText("");
				cm.setText("");
				mm.setText("");
				cal.setText("");
				ft.setText("");
				yd.setText("");
				mi.setText("");
			}
			
			else
			 {
				if (Double.parseDouble(akr.getText().toString()) != 0)
				  {  
					akr();
				 } else wyzeruj(akr);  
				
			}
		}
		
				
		@Override
		public void afterTextChanged(Editable s)
		{
			}
	};
	
    /**
     * Reads ar: empty ar clears the others, zero fills them with 0, and any other value calls
     * ar().
     */
    private TextWatcher tw_mim = new TextWatcher() {
    	
    	@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after)
		{
			counter_kropek = 0;          				
		}
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count)
		
		{      
			    try
			    {  
				 int i;
					for(i = 0; i < s.length(); i++)
					{
						char n = s.charAt(i);
						if(n == '.')
						 {
							counter_kropek += 1;
							if (counter_kropek  >  1 || s.charAt(0) == '.')
						    {  
								Editable d = (Editable) s;
								s = d.delete(i, i + 1);
								counter_kropek = 0;
						    }
					    }
					}		     
			   }
			    catch (Exception e)
			    {
			
			    }
			if (ar.getText().length() == 0)
			{       
				km.setText("");
				hektar.setText("");
				akr.setText("");
				me.setText("");
				cm.setText("");
				mm.setText("");
				cal.setText("");
				ft.setText("");
				yd.setText("");
				mi.setText("");
			}
			
			else
			 {
				if (Double.parseDouble(ar.getText().toString()) != 0)
				  {  
					ar();
				 } else wyzeruj(ar);  
				
			}
		}
		
				
		@Override
		public void afterTextChanged(Editable s)
		{
			}
		};  
    
    /**
     * Reads cm: empty cm clears the others, zero fills them with 0, and any other value calls
     * cm().
     */
    private TextWatcher tw_nm = new TextWatcher() {
    	
    	@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after)
		{
			counter_kropek = 0;          				
		}
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count)
		
		{      
			    try
			    {  
				 int i;
					for(i = 0; i < s.length(); i++)
					{
						char n = s.charAt(i);
						if(n == '.')
						 {
							counter_kropek += 1;
							if (counter_kropek  >  1 || s.charAt(0) == '.')
						    {  
								Editable d = (Editable) s;
								s = d.delete(i, i + 1);
								counter_kropek = 0;
						    }
					    }
					}		     
			   }
			    catch (Exception e)
			    {
			
			    }
			if (cm.getText().length() == 0)
			{       
				km.setText("");
				hektar.setText("");
				akr.setText("");
				ar.setText("");
				me.setText("");
				mm.setText("");
				cal.setText("");
				ft.setText("");
				yd.setText("");
				mi.setText("");
			}
			
			else
			 {
				if (Double.parseDouble(cm.getText().toString()) != 0)
				  {  
					cm();
				 } else wyzeruj(cm);   
				
			}
		}
		
				
		@Override
		public void afterTextChanged(Editable s)
		{
			}   
		};     
		
	  /**
	   * Reads mm: empty mm clears the others, zero fills them with 0, and any other value calls
	   * mm().
	   */
	  private TextWatcher tw_cal = new TextWatcher() {
	    	@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
				counter_kropek = 0;          				
			}
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			
			{      
				    try
				    {  
					 int i;
						for(i = 0; i < s.length(); i++)
						{
							char n = s.charAt(i);
							if(n == '.')
							 {
								counter_kropek += 1;
								if (counter_kropek  >  1 || s.charAt(0) == '.')
							    {  
									Editable d = (Editable) s;
									s = d.delete(i, i + 1);
									counter_kropek = 0;
							    }
						    }
						}		     
				   }
				    catch (Exception e)
				    {
				
				    }
				if (mm.getText().length() == 0)
				{       
					km.setText("");
					hektar.setText("");
					akr.setText("");
					ar.setText("");
					cm.setText("");
					me.setText("");
					cal.setText("");
					ft.setText("");
					yd.setText("");
					mi.setText("");
				}
				
				else
				 {
					if (Double.parseDouble(mm.getText().toString()) != 0)
					  {  
						mm();
					 } else wyzeruj(mm);   
					
				}
			}
			
					
			@Override
			public void afterTextChanged(Editable s)
			{
				}
		};   
		
		
	  /**
	   * Reads cal: empty cal clears the others, zero fills them with 0, and any other value calls
	   * cal().
	   */
	  private TextWatcher tw_ft = new TextWatcher() {
	    	@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
				counter_kropek = 0;          				
			}
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			
			{      
				    try
				    {  
					 int i;
						for(i = 0; i < s.length(); i++)
						{
							char n = s.charAt(i);
							if(n == '.')
							 {
								counter_kropek += 1;
								if (counter_kropek  >  1 || s.charAt(0) == '.')
							    {  
									Editable d = (Editable) s;
									s = d.delete(i, i + 1);
									counter_kropek = 0;
							    }
						    }
						}		     
				   }
				    catch (Exception e)
				    {
				
				    }
				if (cal.getText().length() == 0)
				{      
					km.setText("");
					hektar.setText("");
					akr.setText("");
					ar.setText("");
					cm.setText("");
					mm.setText("");
					me.setText("");
					ft.setText("");
					yd.setText("");
					mi.setText("");
				}
				
				else
				 {
					if (Double.parseDouble(cal.getText().toString()) != 0)
					  {  
						cal();
					 } else wyzeruj(cal);  
					
				}
			}
			
					
			@Override
			public void afterTextChanged(Editable s)
			{
				}
		};   
		
 /**
  * Reads ft: empty ft clears the others, zero fills them with 0, and any other value calls ft().
  */
 private TextWatcher tw_yd = new TextWatcher() {
    	
    	@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after)
		{
			counter_kropek = 0;          				
		}
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count)
		
		{      
			    try
			    {  
				 int i;
					for(i = 0; i < s.length(); i++)
					{
						char n = s.charAt(i);
						if(n == '.')
						 {
							counter_kropek += 1;
							if (counter_kropek  >  1 || s.charAt(0) == '.')
						    {  
								Editable d = (Editable) s;
								s = d.delete(i, i + 1);
								counter_kropek = 0;
						    }
					    }
					}	
			}
			    catch (Exception e)
			    {
			
			    }
			if (ft.getText().length() == 0)
			{    
				km.setText("");
				hektar.setText("");
				akr.setText("");
				ar.setText("");
				cm.setText("");
				mm.setText("");
				cal.setText("");
				me.setText("");
				yd.setText("");
				mi.setText("");
			}
			
			else
			 {
				if (Double.parseDouble(ft.getText().toString()) != 0)
				  {  
					ft();
				 } else wyzeruj(ft);    
				
			}
		}
		
				
		@Override
		public void afterTextChanged(Editable s)
		{
			}
};    
 
    /**
     * Reads yd: empty yd clears the others, zero fills them with 0, and any other value calls
     * yd().
     */
    private TextWatcher tw_mi = new TextWatcher() {
    	
    	@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after)
		{
			counter_kropek = 0;          				
		}
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count)
		
		{      
			    try
			    {  
				 int i;
					for(i = 0; i < s.length(); i++)
					{
						char n = s.charAt(i);
						if(n == '.')
						 {
							counter_kropek += 1;
							if (counter_kropek  >  1 || s.charAt(0) == '.')
						    {  
								Editable d = (Editable) s;
								s = d.delete(i, i + 1);
								counter_kropek = 0;
						    }
					    }
					}	
			}
			    catch (Exception e)
			    {
			
			    }
			if (yd.getText().length() == 0)
			{    
				km.setText("");
				hektar.setText("");
				akr.setText("");
				ar.setText("");
				cm.setText("");
				mm.setText("");
				cal.setText("");
				ft.setText("");
				me.setText("");
				mi.setText("");
			}
			
			else
			 {
				if (Double.parseDouble(yd.getText().toString()) != 0)
				  {  
					yd();
				 } else wyzeruj(yd);  
				
			}
		}
		
				
		@Override
		public void afterTextChanged(Editable s)
		{
			}
};
		
    /**
     * Reads mi: empty mi clears the others, zero fills them with 0, and any other value calls
     * mi().
     */
    private TextWatcher tw_nmi = new TextWatcher() {
    	
    	@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after)
		{
			counter_kropek = 0;          				
		}
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count)
		
		{      
			    try
			    {  
				 int i;
					for(i = 0; i < s.length(); i++)
					{
						char n = s.charAt(i);
						if(n == '.')
						 {
							counter_kropek += 1;
							if (counter_kropek  >  1 || s.charAt(0) == '.')
						    {  
								Editable d = (Editable) s;
								s = d.delete(i, i + 1);
								counter_kropek = 0;
						    }
					    }
					}	
			}
			    catch (Exception e)
			    {
			
			    }
			if (mi.getText().length() == 0)
			{       
				km.setText("");
				hektar.setText("");
				akr.setText("");
				ar.setText("");
				cm.setText("");
				mm.setText("");
				cal.setText("");
				ft.setText("");
				yd.setText("");
				me.setText("");
			}
			
			else
			 {
				if (Double.parseDouble(mi.getText().toString()) != 0)
				  {  
					mi();
				 } else wyzeruj(mi);   
				
			}
		}
		
				
		@Override
		public void afterTextChanged(Editable s)
		{
			}
};
    
    /**
     * The activity's own TextWatcher callbacks do nothing. The fields register the tw_ watcher
     * objects instead.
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
     * Sets the process default locale and the resource configuration for the language code read
     * from preferences. onCreate calls it only when a code is stored.
     */
    private void zaladuj_jezyk(String jezyk)
    {
    	String languageToLoad = jezyk;
		 // Builds a language-only locale, such as one from "pl". setDefault changes the
		 // process-wide default, which the DecimalFormat in parseToCientificNotation also picks
		 // up.
		 Locale locale = new Locale(languageToLoad); 
		 Locale.setDefault(locale);
		 Configuration config = new Configuration(); 
		 config.locale = locale; 
		 // Updating the base context's resources makes later getString calls and the next
		 // setContentView use the chosen language.
		 getBaseContext().getResources().updateConfiguration(config, 
		 getBaseContext().getResources().getDisplayMetrics());
    }
	
	 // A value of 0 is 0 in every unit, so the other fields show 0.
	 private void wyzeruj(EditText zrodlo) {
	 	// Lists all eleven fields, so any one of them can be the source.
	 	EditText[] pola = {me, km, akr, ar, hektar, cm, mm, cal, ft, yd, mi};
	 	for (EditText pole : pola) {
	 		// The comparison is by reference, so the source keeps whatever the user typed, for
	 		// example "0." or "0.00", while the other ten show "0".
	 		if (pole != zrodlo) {
	 			pole.setText("0");
	 		}
	 	}
	 }
	 /**
	  * Parses me once per factor and writes ten formatted results. Example: me = 2500 gives km
	  * 0.0025, hektar "0.25", ar "25.0" and cm 2.5e7; cm is shown as "2.5 *10^7" because that
	  * value is above the plain-decimal range of parseToCientificNotation.
	  */
	 public void me()
	 {
			 double a = Double.parseDouble(me.getText().toString()) * Math.pow(10, -6) ;
			 double b = Double.parseDouble(me.getText().toString()) * Math.pow(10, -4);
			 double c = Double.parseDouble(me.getText().toString()) * 2.4710538 * Math.pow(10, -4);
			 double d = Double.parseDouble(me.getText().toString()) * 0.01; 
			 double e = Double.parseDouble(me.getText().toString()) * Math.pow(10, 4) ;
			 double f = Double.parseDouble(me.getText().toString()) * Math.pow(10, 6);
			 double g = Double.parseDouble(me.getText().toString()) * 1550.0031;
			 double h = Double.parseDouble(me.getText().toString()) * 10.76391 ; 
			 double i = Double.parseDouble(me.getText().toString()) * 1.19599;
			 double j = Double.parseDouble(me.getText().toString()) * 3.861181 * Math.pow(10, -7);
			 
		 	km.setText(parseToCientificNotation(a));   
			hektar.setText(parseToCientificNotation(b));  
			akr.setText(parseToCientificNotation(c));  
			ar.setText(parseToCientificNotation(d));  
			cm.setText(parseToCientificNotation(e));  
			mm.setText(parseToCientificNotation(f));
			cal.setText(parseToCientificNotation(g));  
			ft.setText(parseToCientificNotation(h));       
			yd.setText(parseToCientificNotation(i));     
			mi.setText(parseToCientificNotation(j));
	}
		 /**
		  * Example: km = 1 gives me 1e6, shown as "1 *10^6"; hektar 100, shown as "100.0"; and akr
		  * "247.105381", which rounding to 8 decimals leaves unchanged.
		  */
		 public void km()
		 {
	 			 double a=Double.parseDouble(km.getText().toString()) * Math.pow(10, 6) ;
	 			 double b = Double.parseDouble(km.getText().toString()) * Math.pow(10, 2);
	 			 double c = Double.parseDouble(km.getText().toString()) * 247.105381;
	 			 double d = Double.parseDouble(km.getText().toString()) * Math.pow(10, 4); 
	 			 double e = Double.parseDouble(km.getText().toString()) * Math.pow(10, 10);
	 			 double f = Double.parseDouble(km.getText().toString()) * Math.pow(10, 12) ;
	 			 double g = Double.parseDouble(km.getText().toString()) * 1.5500031* Math.pow(10, 9) ;
	 			 double h = Double.parseDouble(km.getText().toString()) * 1.07639104e7;
	 			 double i = Double.parseDouble(km.getText().toString()) * 1.19599005e6 ;
	 			 double j = Double.parseDouble(km.getText().toString()) * 3.861181 * Math.pow(10, -1);
	 			 
	 				me.setText(parseToCientificNotation(a));   
	 				hektar.setText(parseToCientificNotation(b));  
	 				akr.setText(parseToCientificNotation(c));  
	 				ar.setText(parseToCientificNotation(d));  
	 				cm.setText(parseToCientificNotation(e));  
	 				mm.setText(parseToCientificNotation(f));
	 				cal.setText(parseToCientificNotation(g));  
	 				ft.setText(parseToCientificNotation(h));       
	 				yd.setText(parseToCientificNotation(i));     
	 				mi.setText(parseToCientificNotation(j));
		} 
		 
		 /**
		  * Example: hektar = 1 gives me "10000.0", km "0.01" and ar "100.0". Values between 0.001
		  * and 1e6 stay in plain decimal form.
		  */
		 public void hektar()
		 {
			 	 double a = Double.parseDouble(hektar.getText().toString()) * Math.pow(10, 4) ;
				 double b = Double.parseDouble(hektar.getText().toString()) * Math.pow(10, -2);
				 double c = Double.parseDouble(hektar.getText().toString()) * 2.4710538;
				 double d = Double.parseDouble(hektar.getText().toString()) * Math.pow(10, 2); 
				 double e = Double.parseDouble(hektar.getText().toString()) * Math.pow(10, 8);
				 double f = Double.parseDouble(hektar.getText().toString()) * Math.pow(10, 10);
				 double g = Double.parseDouble(hektar.getText().toString())  * 1.5500031e7;
				 double h = Double.parseDouble(hektar.getText().toString()) * 107639.104;
				 double i = Double.parseDouble(hektar.getText().toString())  * 11959.9005;
				 double j = Double.parseDouble(hektar.getText().toString()) * 3.861181 * Math.pow (10, -3);
				 
					me.setText(parseToCientificNotation(a));   
					km.setText(parseToCientificNotation(b));  
					akr.setText(parseToCientificNotation(c));  
					ar.setText(parseToCientificNotation(d));  
					cm.setText(parseToCientificNotation(e));  
					mm.setText(parseToCientificNotation(f));
					cal.setText(parseToCientificNotation(g));  
					ft.setText(parseToCientificNotation(h));       
					yd.setText(parseToCientificNotation(i));     
					mi.setText(parseToCientificNotation(j));	
		 } 
		 
		 /**
		  * Example: akr = 1 gives ft "43560.0" and yd "4840.0". mi is 0.0015625646, whose loop
		  * stops at cont -3, so it is rounded to 8 decimals and shown as "0.00156256".
		  */
		 public void akr()
		 {
			 	 double a = Double.parseDouble(akr.getText().toString()) * 4046.85642;
				 double b = Double.parseDouble(akr.getText().toString()) * 0.00404685642;
				 double c = Double.parseDouble(akr.getText().toString()) * 0.404685642;
				 double d = Double.parseDouble(akr.getText().toString()) * 40.4685642; 
				 double e = Double.parseDouble(akr.getText().toString()) * 4.04685642 * Math.pow(10, 7);
				 double f = Double.parseDouble(akr.getText().toString()) * 4.04685642 * Math.pow(10, 9);
				 double g = Double.parseDouble(akr.getText().toString()) * 6.27264e6;
				 double h = Double.parseDouble(akr.getText().toString()) * 43560;
				 double i = Double.parseDouble(akr.getText().toString()) * 4840;
				 double j = Double.parseDouble(akr.getText().toString()) * 0.0015625646;	
				 
				 	me.setText(parseToCientificNotation(a));   
				 	km.setText(parseToCientificNotation(b));  
				 	hektar.setText(parseToCientificNotation(c));  
				 	ar.setText(parseToCientificNotation(d));  
				 	cm.setText(parseToCientificNotation(e));  
				 	mm.setText(parseToCientificNotation(f));
				 	cal.setText(parseToCientificNotation(g));  
				 	ft.setText(parseToCientificNotation(h));       
				 	yd.setText(parseToCientificNotation(i));     
				 	mi.setText(parseToCientificNotation(j));
		 } 
		 
		 /**
		  * Example: ar = 1 gives me "100.0", hektar "0.01", and cm 1e6, which reaches cont 7 and
		  * is shown as "1 *10^6".
		  */
		 public void ar()
		 {
			 	 double a = Double.parseDouble(ar.getText().toString()) * 100.0 ;
				 double b = Double.parseDouble(ar.getText().toString()) * 0.0001;
				 double c = Double.parseDouble(ar.getText().toString()) * 0.01;
				 double d = Double.parseDouble(ar.getText().toString()) * 0.0247105381; 
				 double e = Double.parseDouble(ar.getText().toString()) * Math.pow(10, 6);
				 double f = Double.parseDouble(ar.getText().toString()) * Math.pow(10, 8);
				 double g = Double.parseDouble(ar.getText().toString()) * 155000.31;
				 double h = Double.parseDouble(ar.getText().toString()) * 1076.39104;
				 double i = Double.parseDouble(ar.getText().toString()) * 119.599005;
				 double j = Double.parseDouble(ar.getText().toString()) * 3.86118126663 * Math.pow(10, -5);
				 
				 	me.setText(parseToCientificNotation(a));   
				 	km.setText(parseToCientificNotation(b));  
				 	hektar.setText(parseToCientificNotation(c));  
				 	akr.setText(parseToCientificNotation(d));  
				 	cm.setText(parseToCientificNotation(e));  
				 	mm.setText(parseToCientificNotation(f));
				 	cal.setText(parseToCientificNotation(g));  
				 	ft.setText(parseToCientificNotation(h));       
				 	yd.setText(parseToCientificNotation(i));     
				 	mi.setText(parseToCientificNotation(j));
		 } 
			 
		 /**
		  * Example: cm = 10000 gives me exactly 1, which takes the ≤1 branch with no loop
		  * iterations and is shown as "1.0", and mm 1e6, shown as "1 *10^6".
		  */
		 public void cm()
		 {
			 	  double a = Double.parseDouble(cm.getText().toString()) * 0.0001 ;
				 double b = Double.parseDouble(cm.getText().toString()) * 1.0 * Math.pow(10, -10);
				 double c = Double.parseDouble(cm.getText().toString()) * 1.0 * Math.pow(10, -8);
				 double d = Double.parseDouble(cm.getText().toString()) * 2.47105381 * Math.pow(10, -8);  
				 double e = Double.parseDouble(cm.getText().toString()) * 1.0 * Math.pow(10, -6);
				 double f = Double.parseDouble(cm.getText().toString()) * Math.pow(10, 2);
				 double g = Double.parseDouble(cm.getText().toString()) * 0.15500031e0 ;
				 double h = Double.parseDouble(cm.getText().toString()) * 0.00107639104;
				 double i = Double.parseDouble(cm.getText().toString()) * 0.000119599005;
				 double j = Double.parseDouble(cm.getText().toString()) * 3.86118126663 * Math.pow(10, -11);
				 
				 	me.setText(parseToCientificNotation(a));   
				 	km.setText(parseToCientificNotation(b));  
				 	hektar.setText(parseToCientificNotation(c));  
				 	akr.setText(parseToCientificNotation(d));  
				 	ar.setText(parseToCientificNotation(e));  
				 	mm.setText(parseToCientificNotation(f));
				 	cal.setText(parseToCientificNotation(g));  
				 	ft.setText(parseToCientificNotation(h));       
				 	yd.setText(parseToCientificNotation(i));     
				 	mi.setText(parseToCientificNotation(j));
		 } 
		 
/**
 * Each factor here is the cm() factor for the same target divided by 100, since one cm equals 100
 * mm in this table. For example, mm = 100 gives cm "1.0".
 */
public void mm()
{

				double a = Double.parseDouble(mm.getText().toString()) * Math.pow(10, -6) ;
				double b = Double.parseDouble(mm.getText().toString()) * Math.pow(10, -12);
				double c = Double.parseDouble(mm.getText().toString()) * Math.pow(10, -10);
				double d = Double.parseDouble(mm.getText().toString()) * 2.47105381 * Math.pow(10, -10);
				double e = Double.parseDouble(mm.getText().toString()) * Math.pow(10, -8);
				double f = Double.parseDouble(mm.getText().toString()) * 0.01 ;
				double g = Double.parseDouble(mm.getText().toString()) * 0.0015500031 ;
				double h = Double.parseDouble(mm.getText().toString()) * 1.07639104 * Math.pow(10, -5) ;
				double i = Double.parseDouble(mm.getText().toString()) * 1.19599005 * Math.pow(10, -6);
				double j = Double.parseDouble(mm.getText().toString()) * 3.86118126663 * Math.pow(10, -13);
				
				me.setText(parseToCientificNotation(a));   
				km.setText(parseToCientificNotation(b));  
				hektar.setText(parseToCientificNotation(c));  
				akr.setText(parseToCientificNotation(d));  
				ar.setText(parseToCientificNotation(e));  
				cm.setText(parseToCientificNotation(f));
				cal.setText(parseToCientificNotation(g));  
				ft.setText(parseToCientificNotation(h));       
				yd.setText(parseToCientificNotation(i));     
				mi.setText(parseToCientificNotation(j));
} 


/**
 * Example: cal = 1 gives cm "6.4516" and mm "645.16". ft is 0.0069444444, whose loop ends at cont
 * -3, so it is rounded to "0.00694444".
 */
public void cal()
{
	   
				double a = Double.parseDouble(cal.getText().toString()) * 6.4516 * Math.pow(10, -4) ;
				double b = Double.parseDouble(cal.getText().toString()) * 6.4516 * Math.pow(10, -10);
				double c = Double.parseDouble(cal.getText().toString()) * 6.4516 * Math.pow(10, -8);
				double d = Double.parseDouble(cal.getText().toString()) * 1.59422508 * Math.pow (10, -7); 
				double e = Double.parseDouble(cal.getText().toString()) * 6.4516 * Math.pow(10, -6);
				double f = Double.parseDouble(cal.getText().toString()) * 6.4516 ;
				double g = Double.parseDouble(cal.getText().toString()) * 6.4516 * Math.pow(10, 2) ;
				double h = Double.parseDouble(cal.getText().toString()) * 0.0069444444 ; 
				double i = Double.parseDouble(cal.getText().toString()) * 0.000771604938;
				double j = Double.parseDouble(cal.getText().toString()) * 2.49098163197 * Math.pow(10, -10);
				 
				me.setText(parseToCientificNotation(a));   
				km.setText(parseToCientificNotation(b));  
				hektar.setText(parseToCientificNotation(c));  
				akr.setText(parseToCientificNotation(d));  
				ar.setText(parseToCientificNotation(e));  
				cm.setText(parseToCientificNotation(f));
				mm.setText(parseToCientificNotation(g));  
				ft.setText(parseToCientificNotation(h));       
				yd.setText(parseToCientificNotation(i));     
				mi.setText(parseToCientificNotation(j));
}   

/**
 * Example: ft = 1 gives cal "144.0", me "0.09290304", and yd 0.111111111111, rounded to 8 decimals
 * as "0.11111111".
 */
public void ft()
{
	  
				double a = (Double.parseDouble(ft.getText().toString()) * 9.290304 * Math.pow(10, -2)) ;
				double b = Double.parseDouble(ft.getText().toString()) * 9.290304 * Math.pow(10, -8) ;
				double c = Double.parseDouble(ft.getText().toString()) * 9.290304 * Math.pow(10, -6);
				double d = Double.parseDouble(ft.getText().toString()) * 2.29568411 * Math.pow (10, -5); 
				double e = Double.parseDouble(ft.getText().toString()) * 9.290304 * Math.pow(10, -4);
				double f = Double.parseDouble(ft.getText().toString()) * 929.0304;
				double g = Double.parseDouble(ft.getText().toString()) * 9.290304* Math.pow(10, 4) ;
				double h = Double.parseDouble(ft.getText().toString()) * 144.0 ;  
				double i = Double.parseDouble(ft.getText().toString()) * 0.111111111111;
				double j = Double.parseDouble(ft.getText().toString()) * 3.58715323214 * Math.pow (10, -8);
	          
				me.setText(parseToCientificNotation(a));   
				km.setText(parseToCientificNotation(b));  
				hektar.setText(parseToCientificNotation(c));  
				akr.setText(parseToCientificNotation(d));  
				ar.setText(parseToCientificNotation(e));  
				cm.setText(parseToCientificNotation(f));
				mm.setText(parseToCientificNotation(g));  
				cal.setText(parseToCientificNotation(h));       
				yd.setText(parseToCientificNotation(i));     
				mi.setText(parseToCientificNotation(j));
}          

/**
 * Example: yd = 1 gives ft "9.0" and cal "1296.0". mm is 836127.36, whose loop ends at cont 6, so
 * it still prints in decimal as "836127.36".
 */
public void yd()
{
	
				double a = Double.parseDouble(yd.getText().toString()) * 8.3612736 * Math.pow(10, -1) ;
				double b = Double.parseDouble(yd.getText().toString()) * 8.3612736 * Math.pow(10, -7) ;
				double c = Double.parseDouble(yd.getText().toString()) * 8.3612736 * Math.pow(10, -5);
				double d = Double.parseDouble(yd.getText().toString()) * 0.00020661157; 
				double e = Double.parseDouble(yd.getText().toString()) * 8.3612736 * Math.pow(10, -3);
				double f = Double.parseDouble(yd.getText().toString()) * 8.3612736 * Math.pow(10, 3);
				double g = Double.parseDouble(yd.getText().toString()) * 8361.2736 * Math.pow(10, 2) ;
				double h = Double.parseDouble(yd.getText().toString()) * 1296.0 ; 
				double i = Double.parseDouble(yd.getText().toString()) * 9.0;
				double j = Double.parseDouble(yd.getText().toString()) * 3.22833365703 * Math.pow(10, -7);
			 
				me.setText(parseToCientificNotation(a));   
				km.setText(parseToCientificNotation(b));  
				hektar.setText(parseToCientificNotation(c));  
				akr.setText(parseToCientificNotation(d));  
				ar.setText(parseToCientificNotation(e));  
				cm.setText(parseToCientificNotation(f));
				mm.setText(parseToCientificNotation(g));  
				cal.setText(parseToCientificNotation(h));       
				ft.setText(parseToCientificNotation(i));     
				mi.setText(parseToCientificNotation(j));
}       

/**
 * Example: mi = 1 gives me 2589881.0. Its loop ends at cont 7, so it is shown as "2.59 *10^6",
 * with the mantissa cut to three decimals by the "0.###" pattern.
 */
public void mi()
{
	
				double a = Double.parseDouble(mi.getText().toString()) * 2589881.0 ;
				double b = Double.parseDouble(mi.getText().toString()) * 2.589881;
				double c = Double.parseDouble(mi.getText().toString()) * 258.98810000;
				double d = Double.parseDouble(mi.getText().toString()) * 639.973532460; 
				double e = Double.parseDouble(mi.getText().toString()) * 25898.81;
				double f = Double.parseDouble(mi.getText().toString()) * 2589881.0 * Math.pow(10, 4);
				double g = Double.parseDouble(mi.getText().toString()) * 2589881.0 * Math.pow(10, 6);
				double h = Double.parseDouble(mi.getText().toString()) * 4014481629.1 ; 
				double i = Double.parseDouble(mi.getText().toString()) * 27877259.0767;
				double j = Double.parseDouble(mi.getText().toString()) * 3097573.25679;
				 
				me.setText(parseToCientificNotation(a));   
				km.setText(parseToCientificNotation(b));  
				hektar.setText(parseToCientificNotation(c));  
				akr.setText(parseToCientificNotation(d));  
				ar.setText(parseToCientificNotation(e));  
				cm.setText(parseToCientificNotation(f));
				mm.setText(parseToCientificNotation(g));  
				cal.setText(parseToCientificNotation(h));       
				ft.setText(parseToCientificNotation(i));     
				yd.setText(parseToCientificNotation(j));
}    
     
  // formats as "m *10^e"; values with an exponent between -3 and 6 are rounded to 8 decimals instead
  public static String parseToCientificNotation(double value)
	{
		// Works on a copy, because value itself is still needed for the decimal form chosen at the
		// end.
		double value2 = value;
		int cont = 0;
		String wynik = null; 
		 // The pattern keeps up to three decimals, so 2.589881 becomes "2.59". In locales with a
		 // comma decimal separator, such as those set by zaladuj_jezyk, the replace below turns
		 // the comma back into a dot.
		 DecimalFormat DECIMAL_FORMATER = new DecimalFormat("0.###");
		 
		 // Only values strictly above 1 take the dividing loop. Exactly 1 and every negative value
		 // go to the multiplying branch.
		 if (value2 > 1)
			{     
	      // Divides until the integer part is 0, so cont ends one above the exponent. For 25000:
	      // 2500, 250, 25, 2.5, 0.25 gives cont 5, mantissa 0.25*10 = 2.5, and the string "2.5
	      // *10^4".
	      while((int)value2 != 0)
	      {
	          value2 /= 10;
	          cont++;
	          
		      // The string is rebuilt on every pass; only the one from the last pass is kept.
		      wynik = DECIMAL_FORMATER.format((value2*10)).replace(",", ".") + " *10^" + (cont-1);
	      }
		}
		else
		{
			 
				// Multiplies until the integer part is non-zero, so cont becomes the negative
				// exponent. For 0.00025: 0.0025, 0.025, 0.25, 2.5 gives cont -4 and "2.5 *10^-4".
				// A negative value of -1 or below skips the loop and leaves cont at 0.
				while((int)value2 == 0)
				{
					value2 *= 10;
					cont--;
		          
			      wynik = DECIMAL_FORMATER.format(value2).replace(",", ".") + " *10^" + cont;
					
				}
			
		}

		// cont from -3 to 6 replaces the scientific string with the value rounded to 8 decimals.
		// For example, 999999 (cont 6) stays "999999.0", while 1000000 (cont 7) becomes "1 *10^6".
		// String.valueOf prints a double, so whole numbers carry ".0".
		if (cont < 7 && cont > -4)
			wynik = String.valueOf((Math.round(value*100000000)/100000000.0));
		 
	      // Whenever the loops end, wynik is set. If no loop pass ran, cont is 0, which falls in
	      // the decimal range.
	      return wynik;
	      
	}
   
   /**
    * Builds the settings popup with four language checkboxes and a rate option. It is sized from
    * popupWidth and popupHeight, so a rozmiar_popupu method must have set them first. OsobnyWatek2
    * opens it from the UI thread.
    */
   private void showPopup2(final Activity context) 
    { 	
	   
       Log.d("","123");  
       LinearLayout viewGroup = (LinearLayout) context.findViewById(R.id.popup);    
       LayoutInflater layoutInflater  
        = (LayoutInflater)context    
         .getSystemService(LAYOUT_INFLATER_SERVICE);    
       final View layout = layoutInflater.inflate(R.layout.activity_popup_settings, viewGroup); 
       
      Typeface.createFromAsset(getAssets(),"odstemplikBold.ttf");
      
      Log.d("","123");
       
       final android.widget.CheckBox en = (android.widget.CheckBox) layout.findViewById(R.id.checkBox1);
       final android.widget.CheckBox pl = (android.widget.CheckBox) layout.findViewById(R.id.checkBox2);
       final android.widget.CheckBox de = (android.widget.CheckBox) layout.findViewById(R.id.checkBox3);
       final android.widget.CheckBox pt = (android.widget.CheckBox) layout.findViewById(R.id.checkBox4);
       final android.widget.CheckBox rate = (android.widget.CheckBox) layout.findViewById(R.id.rate);
       
       Log.d("da",dataReturned);
       // A stored "en", "pl", "de" or "pt" ticks exactly one box. The fallback text or any other
       // code leaves all four unticked.
       if (dataReturned.equals("en")) 
       { 
   	   en.setChecked(true);
   	   pl.setChecked(false);
   	   de.setChecked(false);
   	   pt.setChecked(false);
       }
   	   else if (dataReturned.equals("pl")) 
       {
   		en.setChecked(false);
   		pl.setChecked(true);
   		de.setChecked(false);
   		pt.setChecked(false);
       }
   	   else if (dataReturned.equals("de")) 
       { 
   		en.setChecked(false);
   		pl.setChecked(false);
   		de.setChecked(true);
   		pt.setChecked(false);
       }
   	   else if (dataReturned.equals("pt")) 
       {
   		en.setChecked(false);
   		pl.setChecked(false);
   		de.setChecked(false);
   		pt.setChecked(true);   
       }
   	   else
   	   {
   		en.setChecked(false);
   		pl.setChecked(false);
   		de.setChecked(false);
   		pt.setChecked(false); 
   	   }
   	   
	  // The handler acts only when the click leaves the box ticked. It then unticks the other
	  // three, so at most one language box stays ticked. Unticking the current box leaves all four
	  // unticked and does not change the language.
	  en.setOnClickListener(new OnClickListener ()  
      {      
     public void onClick(View v)  
      { 
     if (en.isChecked()==true) 
     { 
   	pl.setChecked(false);
   	de.setChecked(false);
   	pt.setChecked(false);
   	// Saves the choice and rebuilds the activity's layout in the new language.
   	zmien_jezyk("en");
     }
     
      }   
     });     
	  pl.setOnClickListener(new OnClickListener ()  
      {      
     public void onClick(View v)  
      { 
     if (pl.isChecked()==true) 
     {
   	en.setChecked(false);
   	de.setChecked(false);
   	pt.setChecked(false);
   	zmien_jezyk("pl");
     }
     
      }   
     });
	  
	  de.setOnClickListener(new OnClickListener ()  
      {      
     public void onClick(View v)  
      {
     if (de.isChecked()==true) 
     {
   	pl.setChecked(false);
   	en.setChecked(false);
   	pt.setChecked(false);
   	zmien_jezyk("de");
     }
     
      }   
     });
	  
	   pt.setOnClickListener(new OnClickListener ()  
      {      
     public void onClick(View v)  
      {
     if (pt.isChecked()==true) 
     {
   	pl.setChecked(false);
   	de.setChecked(false);                                      
   	en.setChecked(false);
   	zmien_jezyk("pt");
     }
     
      }   
     });

	   rate.setOnClickListener(new OnClickListener() {
	        @Override
	        public void onClick(View v) {
	        // Tries the store app through a market: URI first. If no activity handles that,
	        // startActivity throws ActivityNotFoundException and the web store page for the same
	        // package opens instead.
	        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
	        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
	        try {
	            startActivity(goToMarket);
	        } catch (ActivityNotFoundException e) {
	            startActivity(new Intent(Intent.ACTION_VIEW,
	            Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
	        }
	    }   
	});
       
       // A new PopupWindow is made on each call; nothing keeps a reference to it after this
       // method.
       final PopupWindow popup = new PopupWindow(context); 
   	popup.setContentView(layout);  
   	Log.d("","12123");
   	
   	// Uses the pixel size chosen by the rozmiar_popupu methods. Before either has run, both values
   	// are 0.
   	popup.setWidth(popupWidth);  
   	popup.setHeight(popupHeight);    
   	// A focusable popup takes key events, including back, while it is shown.
   	popup.setFocusable(true);  

      // Displaying the popup at the specified location, + offsets.
   	popup.setBackgroundDrawable(new BitmapDrawable());
   	
      // The offset is one seventh of the display size, measured from the top-left corner. For
      // example, a 1080 px wide display gives x = 154 with integer division.
      popup.showAtLocation(layout, Gravity.NO_GRAVITY, measuredWidth/7, measuredHeight/7);  

      popup.setOnDismissListener(new PopupWindow.OnDismissListener() { 
    	 public void onDismiss() { 
          
    		 popup.dismiss();
    	 }
      
      }); 
      } 
   
   /**
    * Does the same locale change as zaladuj_jezyk, then stores the code, refreshes dataReturned
    * and rebuilds the screen. Values typed before the switch are lost, because new views replace
    * the old ones.
    */
   private void zmien_jezyk(String jezyk)
   {
   	String languageToLoad = jezyk;
		 Locale locale = new Locale(languageToLoad); 
		 Locale.setDefault(locale);
		 Configuration config = new Configuration(); 
		 config.locale = locale; 
		 getBaseContext().getResources().updateConfiguration(config, 
		 getBaseContext().getResources().getDisplayMetrics());
		 
			SharedPreferences.Editor editor = someData.edit();
			editor.putString("sharedString", languageToLoad);
			// commit writes synchronously, so the new code is in place when onCreate reads
			// "sharedString" again and reapplies it.
			editor.commit();
			dataReturned =someData.getString("sharedString", "Couldnt load data");
  
  // With i1 already at 1, this pass skips super.onCreate and the nested call. It re-inflates the
  // layout under the new configuration and reloads the ad.
  onCreate(null);
   }
   
   
    /**
     * Shows the general popup from popup_ogolny at full parent size, with its title in the asset
     * font. Its dismiss1 button closes it. OsobnyWatek opens it after a show_hint click.
     */
    private void showPopup(final Activity context) 
    {  
    	
        Log.d("","123");  
        LinearLayout viewGroup = (LinearLayout) context.findViewById(R.id.popup);    
        LayoutInflater layoutInflater  
         = (LayoutInflater)context    
          .getSystemService(LAYOUT_INFLATER_SERVICE);    
        final View layout = layoutInflater.inflate(R.layout.popup_ogolny, viewGroup);  
        final Typeface myCustomFont = Typeface.createFromAsset(getAssets(),"odstemplikBold.ttf");
        
    	  TextView t1 = (TextView) layout.findViewById(R.id.textView1); 
    	  t1.setTypeface(myCustomFont);
          
          final PopupWindow popup = new PopupWindow(context);  
      	  popup.setContentView(layout);  
      	  Log.d("","12123");
      	
      	  // Fills the parent in both directions; popupWidth and popupHeight are not read here.
      	  popup.setWidth(LayoutParams.FILL_PARENT);  
      	  popup.setHeight(LayoutParams.FILL_PARENT);    
      	  popup.setFocusable(true);  

         // Displaying the popup at the specified location, + offsets.
      	  popup.setBackgroundDrawable(new BitmapDrawable());
      	
         // Offsets are one fifty-sixth of the width and one seventh of the height, for example 19
         // px and 274 px on a 1080 x 1920 display.
         popup.showAtLocation(layout, Gravity.NO_GRAVITY, measuredWidth/56, measuredHeight/7);  
             
         final Button d11 = (Button) layout.findViewById(R.id.dismiss1);  
                 
        final OnClickListener g12 = new OnClickListener() {  
         public void onClick(View v) {
        	popup.dismiss();
          
         }
        };   
       
        d11.setOnClickListener(g12);  

         popup.setOnDismissListener(new PopupWindow.OnDismissListener() { 
        	 public void onDismiss() { 
             
        		 popup.dismiss();
        
        	 }
            
         }); 
        
        } 

   /**
    * Popup size in pixels by display density. Example: density 2.0 gives 519 x 973. Densities
    * below 1.0 get the smallest values, the same as density 1.0.
    */
   private void rozmiar_popupu()
   {
       // Each band is half-open and 0.5 wide, so a density of exactly 2.0 falls in the third band,
       // not the second.
       if(gestosc_pix<1.5){
           popupWidth = 260;
           popupHeight = 400;
       }
       else if(gestosc_pix>=1.5 && gestosc_pix<2.0){
           popupWidth = 390;
           popupHeight = 730;
       }
       else if(gestosc_pix>=2.0 && gestosc_pix<2.5){
           popupWidth = 519;
           popupHeight = 973;
       }
       else if(gestosc_pix>=2.5 && gestosc_pix<3.0){
           popupWidth = 649;
           popupHeight = 1217;
       }
       else if(gestosc_pix>=3.0 && gestosc_pix<3.5){
           popupWidth = 779;
           popupHeight = 1460;
       }
       else if(gestosc_pix>=3.5 && gestosc_pix<4.0){
           popupWidth = 909;
           popupHeight = 1703;
       }
       else if(gestosc_pix>=4.0){
           popupWidth = 1038;
           popupHeight = 1946;
       }
   }
   
 /**
  * Masks the screen-size bits of the configuration. Returns true for the large and xlarge size
  * classes, false for small and normal.
  */
 public static boolean isTablet(Context context) {
   return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
 }
 
   /**
    * Size used for the settings popup. Example: density 1.5 gives 490 x 520. Densities below 1.0
    * get the smallest, density-1.0 values.
    */
   private void rozmiar_popupu2()
  {
      if(gestosc_pix<1.5){
          popupWidth = 346;
          popupHeight = 367;
      }
      else if(gestosc_pix>=1.5 && gestosc_pix<2.0){
          popupWidth = 490;
          popupHeight = 520;
      }
      else if(gestosc_pix>=2.0 && gestosc_pix<2.5){
          popupWidth = 692;
          popupHeight = 734;
      }
      else if(gestosc_pix>=2.5 && gestosc_pix<3.0){
          popupWidth = 865;
          popupHeight = 918;
      }
      else if(gestosc_pix>=3.0 && gestosc_pix<3.5){
          popupWidth = 1038;
          popupHeight = 1100;
      }
      else if(gestosc_pix>=3.5 && gestosc_pix<4.0){
          popupWidth = 1211;
          popupHeight = 1285;
      }
      else if(gestosc_pix>=4.0){
          popupWidth = 1384;
          popupHeight = 1468;
      }
      // Tablets get 1.5 times the size. The compound *= on an int truncates, so 346 x 367 becomes
      // 519 x 550, with 550.5 cut down.
      if (isTablet(getApplicationContext()) == true)
      {
    	  popupWidth *= 1.5;
    	  popupHeight *= 1.5;
      }
  }
   
   /**
    * Sleeps 1 ms on a background thread, then opens showPopup from onPostExecute on the UI thread,
    * after the click handler has returned. An AsyncTask instance can run only once, which is why
    * each click creates a new one.
    */
   private class OsobnyWatek extends AsyncTask<Void, Void, Void>
   {
		 
			@Override
		    protected void onPreExecute() {
		    }
		 
			@Override
		       protected Void doInBackground(Void... arg0) {
				try {
				// An interrupted sleep is only logged; onPostExecute still opens the popup.
				Thread.sleep(1); 
				} catch (InterruptedException e) { 
				e.printStackTrace(); 
				}
			 
				return null;   
				}  
			
		       
			@Override
			protected void onPostExecute(Void result) 
			{
			    	  showPopup(Przelicznik_powierzchnia.this);
			}

		}
   
   /**
    * Same as OsobnyWatek, but opens the settings popup through showPopup2.
    */
   private class OsobnyWatek2 extends AsyncTask<Void, Void, Void>
   {
		 
			@Override
		    protected void onPreExecute() {
		    }
		 
			@Override
		       protected Void doInBackground(Void... arg0) {
				try {
				Thread.sleep(1); 
				} catch (InterruptedException e) { 
				e.printStackTrace(); 
				}
			 
				return null;   
				}  
			
		       
			@Override
			protected void onPostExecute(Void result) 
			{
			    	  showPopup2(Przelicznik_powierzchnia.this);
			}

		}
   
   /**
    * Stores the display size in measuredWidth and measuredHeight and the density in gestosc_pix,
    * and also returns the density. onCreate calls it before anything reads these fields.
    */
   public double ekran()               
{      
	getResources().getConfiguration();
	Display display = getWindowManager().getDefaultDisplay();  
    DisplayMetrics metrics = new DisplayMetrics();
    display.getMetrics(metrics);
	
    WindowManager w = getWindowManager();

    // Display.getSize exists from API level 13. Older versions fall back to getWidth and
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
	
	// Density is the scale from density-independent pixels to pixels. For example, 2.0 selects the
	// 519 x 973 band in rozmiar_popupu.
	gestosc_pix = metrics.density;  
	return gestosc_pix;
} 
   
/**
 * Decides where back leads, based on a value held on the application object. Every branch starts a
 * new activity and finishes this one.
 */
@Override
   public void onBackPressed()                        
   {
	   // The cast requires the app's Application class to be ZmienneGlobalne; any other class
	   // would throw ClassCastException here.
	   ZmienneGlobalne ZG = ((ZmienneGlobalne) getApplicationContext());
	   
	   	   if (ZG.return_klasowka() != null)
	   	   {
	     	   Context context11 = getApplicationContext();  

	           // Each of "slot1" to "slot6" opens the matching Klasowka_slotN_zapisane_uruchom
	           // activity.
	           if (ZG.return_klasowka() == "slot1")
	           {
	        	   Intent intent = new Intent(context11, Klasowka_slot1_zapisane_uruchom.class); 
	        	   startActivity(intent);
			       	 finish();  
	           }  
	           
	           else if (ZG.return_klasowka() == "slot2")  
	           {                    
	        	   Intent intent = new Intent(context11, Klasowka_slot2_zapisane_uruchom.class); 
	        	   startActivity(intent);  
			       	 finish();
	           }
	           
	           else if (ZG.return_klasowka() == "slot3")  
	           { 
	        	   Intent intent = new Intent(context11, Klasowka_slot3_zapisane_uruchom.class); 
	        	   startActivity(intent);
			       	 finish();
	           }
	           
	           else if (ZG.return_klasowka() == "slot4")  
	           {
	        	   Intent intent = new Intent(context11, Klasowka_slot4_zapisane_uruchom.class); 
	        	   startActivity(intent);
			       	 finish(); 
	           } 
	           
	           else if (ZG.return_klasowka() == "slot5")  
	           { 
	        	   Intent intent = new Intent(context11, Klasowka_slot5_zapisane_uruchom.class); 
	        	   startActivity(intent);
			       	 finish();
	           }
	           
	           else if (ZG.return_klasowka() == "slot6")  
	           { 
	        	   Intent intent = new Intent(context11, Klasowka_slot6_zapisane_uruchom.class); 
	        	   startActivity(intent);
			       	 finish();
	           }  
	           
	           else
	           {  
	           // Any other non-null value falls back to Jednostki, the same target used when
	           // nothing is set.
	           context11 = getApplicationContext(); 
	           
	           Intent intent = new Intent(context11, Jednostki.class); // uruchomienie dziecka
	           startActivity(intent);  
		       	 finish(); // zabicie rodzica 
	           }     
	           
	           // finish() does not end this method, so the value is still cleared here. The next
	           // back press from this screen then goes straight to Jednostki.
	           ZG.set_klasowka_tak(null);
	   	   }
	   	   
	   	   else
	   	   {
	      	   Context context11 = getApplicationContext();  

		           // With no value set, back always opens Jednostki and closes this activity.
		           Intent intent = new Intent(context11, Jednostki.class); // uruchomienie dziecka
		           startActivity(intent);  
			       	 finish(); // zabicie rodzica 
		          
	   	   }
   
 	}
      
}
