/*
 * Converts an angle between four fields holding degrees, radians, minutes and seconds of arc, and
 * also hosts a hint popup, a language settings popup and back navigation. Focusing a field clears
 * all four and attaches that field's own TextWatcher, and losing focus detaches it. That watcher
 * drops stray dots, then either clears, zeroes or recomputes the other three through sto(), rad(),
 * min() or sek(), which format results with parseToCientificNotation. The chosen language code is
 * kept in SharedPreferences and applied in onCreate, which makes a second, nested pass on first
 * start so the layout is inflated after the stored locale is set. Window size and density from
 * ekran() feed the popup position and size.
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
import android.text.Html;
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
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.DecimalFormat;
import java.util.Locale;

/**
 * The activity implements TextWatcher with three empty callbacks; the conversion work happens in
 * the four per-field watcher objects, while the focus callback here is set on all four fields.
 */
public class Przelicznik_kat extends Activity implements TextWatcher, View.OnFocusChangeListener
{
	/**
	 * Fields for degrees, radians, minutes and seconds in that order, as the factors in sto(),
	 * rad(), min() and sek() show; each pass of onCreate binds them again to the newest layout.
	 */
	EditText sto;
	EditText rad;
	EditText min;
	EditText sek;
	/**
	 * Preferences file named by filename; onCreate opens it and zmien_jezyk writes the language
	 * code under the key sharedString.
	 */
	SharedPreferences someData; 
	public static String filename = "MySharedString";
	/**
	 * Stored language code, or the fallback text Couldnt load data when the key is absent;
	 * showPopup2 compares it with en, pl, de and pt.
	 */
	String dataReturned;
	/**
	 * Dot count shared by all four watchers; each beforeTextChanged sets it to 0 and the dot scan
	 * in onTextChanged raises it.
	 */
	int counter_kropek;
	/**
	 * Display density scale from ekran(), used to choose a popup size band.
	 */
	double gestosc_pix;
	boolean hasFocus = true;
	boolean mamy_fokusa;
	/**
	 * Window size in pixels from ekran(); both popups are offset from the top-left corner by
	 * fractions of it.
	 */
	int measuredWidth;
	int measuredHeight;
	/**
	 * Popup size in pixels chosen by rozmiar_popupu or rozmiar_popupu2; showPopup2 sizes its
	 * window with it.
	 */
	int popupWidth;
	int popupHeight;
	 int recreateCount = 0;  // counter having how many time activity is recreated
	 CustomKeyboard mCustomKeyboard;

	
	/**
	 * On first creation the body runs twice: the outer pass calls super.onCreate, raises
	 * recreateCount to 1 and calls itself with null, and the nested pass inflates the layout again
	 * and loads the ad. zmien_jezyk calls it again later to rebuild the screen in a new language.
	 */
	@Override
	protected void onCreate(final Bundle savedInstanceState) 
	{
		// super.onCreate is called only on the first pass; every later pass, including those from
		// zmien_jezyk, finds recreateCount at least 1 and skips it.
		if(recreateCount<1) super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Replaces the whole view tree on each pass, so every lookup and listener below refers to
		// the latest layout.
		setContentView(R.layout.activity_przelicznik_kat);
		// Must run before a popup is shown, since it fills measuredWidth, measuredHeight and
		// gestosc_pix.
		ekran();
		Typeface myCustomFont = Typeface.createFromAsset(getAssets(), "odstemplikBold.ttf");
	
	       AdView mAdView = (AdView) findViewById(R.id.adView);
	        AdRequest adRequest = new AdRequest.Builder()
	        .build();
	      
	       // The ad is requested only from the second pass on, on the nested call and on rebuilds
	       // after a language change, so it goes into the layout that stays on screen.
	       if(recreateCount>0) mAdView.loadAd(adRequest);
	
		// When nothing is stored, the device language is kept.
		someData = getSharedPreferences(filename, MODE_PRIVATE); 
		dataReturned = someData.getString("sharedString", "Couldnt load data"); 
		Log.d("",dataReturned);
		// Testing contains rather than the returned text keeps the fallback Couldnt load data from
		// being used as a locale.
		if(someData.contains("sharedString"))
		{
			// On the first pass this runs after setContentView, so that layout still uses the old
			// locale; the nested pass inflates again with this configuration in force.
			zaladuj_jezyk(dataReturned);
		}
		sto= (EditText) findViewById(R.id.editText1);
		rad= (EditText) findViewById(R.id.editText2);
		min= (EditText) findViewById(R.id.editText3);
		sek= (EditText) findViewById(R.id.editText4);
		sto.setTypeface(myCustomFont);
		rad.setTypeface(myCustomFont);
		min.setTypeface(myCustomFont);
		sek.setTypeface(myCustomFont);
		TextView n1 = (TextView) findViewById(R.id.textView1b);
		TextView n2 = (TextView) findViewById(R.id.textView2b);
		TextView n3 = (TextView) findViewById(R.id.textView3b);
		TextView n4 = (TextView) findViewById(R.id.textView4b);
		Button n5 = (Button) findViewById(R.id.konwerter_naglowek);
		TextView n6 = (TextView) findViewById(R.id.j1);
		TextView n7 = (TextView) findViewById(R.id.j2);
		TextView n8 = (TextView) findViewById(R.id.j3);
		TextView n9 = (TextView) findViewById(R.id.j4);
		n1.setTypeface(myCustomFont);
		n2.setTypeface(myCustomFont);
		n3.setTypeface(myCustomFont);
		n4.setTypeface(myCustomFont);
		n5.setTypeface(myCustomFont);
		n6.setTypeface(myCustomFont);
		n7.setTypeface(myCustomFont);
		n8.setTypeface(myCustomFont);
		n9.setTypeface(myCustomFont);
		
		
		n6.setText(Html.fromHtml ("<sup>o </sup>"));
		
	    // recreateCount becomes 1 before the call, so the nested pass neither calls super.onCreate
	    // nor recurses. The listeners below are then wired by the outer pass, on the views of the
	    // layout the nested pass inflated.
	    if(recreateCount < 1){
	        recreateCount++;
	        onCreate(null);
	    }
	
	    Button wiki = (Button) findViewById(R.id.wiki);
	    wiki.setOnClickListener(new View.OnClickListener() 
	    {
	        @Override
	        public void onClick(View v) 
	        {
 
	            // The link is read from a string resource, so it follows the active language.
	            String url = getString(R.string.wiki_konwerter_kat);
	            Intent i = new Intent(Intent.ACTION_VIEW);
	            i.setData(Uri.parse(url));
	            startActivity(i);
	        }
	    });
	    
	    Button show_hint = (Button) findViewById (R.id.show_hint);
	    show_hint.setOnClickListener(new Button.OnClickListener() 
	    {  
	    	 @Override
	        public void onClick(View view)  
	        {
	    		// Fills popupWidth and popupHeight for the current density before the popup task
	    		// starts.
	    		rozmiar_popupu2();
				 // The task sleeps 1 ms off the main thread, then onPostExecute shows the hint
				 // popup on the main thread after this click handler has returned.
				 new OsobnyWatek().execute();
	        }
	    });

		sto.setOnFocusChangeListener(this);
	    rad.setOnFocusChangeListener(this);
	    min.setOnFocusChangeListener(this);
	    sek.setOnFocusChangeListener(this);
	    

	    if(recreateCount < 1){
	        recreateCount++;
	        onCreate(null);
	    }

	}
	
	/**
	 * On gaining focus a field clears all four fields and only then attaches its own watcher; on
	 * losing focus it detaches it. Clearing first keeps the clearing from firing the watcher, and
	 * detaching on focus loss keeps values that another field's watcher writes into this field
	 * from firing it in turn. The parameter hasFocus hides the field of the same name.
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) 
    {
        if (v.equals(findViewById(R.id.editText1))) 
        {
        	if(hasFocus)
        	{
        	  sto.setText("");
              rad.setText("");
              min.setText("");
              sek.setText("");
              sto.addTextChangedListener(tw_sto);
        	}
        	else
        	{
        		sto.removeTextChangedListener(tw_sto);
        	}
        	
        } 
        else if (v.equals(findViewById(R.id.editText2))) 
        {
        	if(hasFocus)
        	{
        	  rad.setText("");
              sto.setText("");
              min.setText("");
              sek.setText("");
              rad.addTextChangedListener(tw_rad);
        	}
        	else
        	{
        		rad.removeTextChangedListener(tw_rad);
        	}
        } 
        else if (v.equals(findViewById(R.id.editText3)))
        {
        	if(hasFocus)
        	{
        	  rad.setText("");
              sto.setText("");
              min.setText("");
              sek.setText("");
              min.addTextChangedListener(tw_min);
        	}
        	else
        	{
        		min.removeTextChangedListener(tw_min);
        	}
        } 
        else if (v.equals(findViewById(R.id.editText4))) 
        {
        	if(hasFocus)
        	{
        	  rad.setText("");
              sto.setText("");
              min.setText("");
              sek.setText("");
              sek.addTextChangedListener(tw_sek);
        	}
        	else
        	{
        		sek.removeTextChangedListener(tw_sek);
        	}
        }
    }
	
	   /**
	    * Deletes the dot found when a second dot appears or the text starts with a dot, wherever it
	    * stands. Deleting inside the callback starts a nested round of this watcher, and
	    * beforeTextChanged resets the count for each round. Any exception here is dropped and the
	    * conversion below still runs.
	    */
	   private TextWatcher tw_sto = new TextWatcher() {
		    @Override
		    public void onTextChanged(CharSequence s, int start, int before, int count) 
		    {
		     
		    	try
		        {
		            for(int i=0;i<s.length();i++)
		            {
		                char ch = s.charAt(i);
		                if(ch=='.')
		                {
		                	counter_kropek++;
		                	// Example: typing 1.2. gives a dot at index 1 that raises the count to
		                	// 1 and stays, then a dot at index 3 that makes it 2 and is deleted,
		                	// leaving 1.2. Pasting .5 deletes the dot at index 0 because the text
		                	// starts with a dot.
		                	if(counter_kropek >1 || s.charAt(0) == '.')
		                	{
		                	  // Deleting from s edits the field's own text; the loop goes on over
		                	  // the shorter text, and an index past its end simply stops the loop.
		                	  s = ((Editable) s).delete(i, i + 1);
		                	  counter_kropek = 0;
		                	}
		                }    
		            }
		        } catch (Exception e) {}
		        
   	            // Empty input clears the other fields. Input that parses to 0 sets them to 0 and
   	            // skips conversion, so parseToCientificNotation never gets a zero from here.
   	            if(sto.getText().length() == 0)
   	            {
   	            	rad.setText("");
   		            min.setText("");
   		            sek.setText("");
        		}
   	            else if(Double.parseDouble(sto.getText().toString()) != 0)
        		{
        		  sto();
        		} else wyzeruj(sto);
		    }

		    @Override
		    public void beforeTextChanged(CharSequence s, int start, int count, int after) 
		    {
		    	counter_kropek = 0;
		    }

		    @Override
		    public void afterTextChanged(Editable s) 
		    {
		    	
		    }
		};
		
		   /**
		    * Same dot handling and three-way choice as tw_sto, for the radians field: empty text
		    * clears degrees, minutes and seconds, a zero value writes 0 into them through wyzeruj,
		    * and any other value runs rad().
		    */
		   private TextWatcher tw_rad = new TextWatcher() {
			    @Override
			    public void onTextChanged(CharSequence s, int start, int before, int count) {
			      
			        try
			        {
			            for(int i=0;i<s.length();i++)
			            {
			                char ch = s.charAt(i);
			                if(ch=='.')
			                {
			                	counter_kropek++;
			                	if(counter_kropek >1 || s.charAt(0) == '.')
			                	{
			                	  s = ((Editable) s).delete(i, i + 1);
			                	  counter_kropek = 0;
			                	}
			                }    
			            }
			        } catch (Exception e) {}
			        
	                // Text such as 0 or 0.00 parses to zero and goes to wyzeruj, so rad() never
	                // hands 0 to the formatter.
	                if(rad.getText().length() == 0)
	                {
	                 	sto.setText("");
	       	            min.setText("");
	       	            sek.setText("");
	            	}
	                else if(Double.parseDouble(rad.getText().toString()) != 0)
	            	{
	            	 rad();
	            	} else wyzeruj(rad);
			        }
			    

			    @Override
			    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			    	 counter_kropek = 0;
			    }

			    @Override
			    public void afterTextChanged(Editable s) {

			    }
			};
			
			   /**
			    * Same pattern for the minutes field, ending in min() for non-zero input.
			    */
			   private TextWatcher tw_min = new TextWatcher() {
				    @Override
				    public void onTextChanged(CharSequence s, int start, int before, int count) {
				      
				        try
				        {
				            for(int i=0;i<s.length();i++)
				            {
				                char ch = s.charAt(i);
				                if(ch=='.')
				                {
				                	counter_kropek++;
				                	if(counter_kropek >1 || s.charAt(0) == '.')
				                	{
				                	  s = ((Editable) s).delete(i, i + 1);
				                	  counter_kropek = 0;
				                	}
				                }    
				            }
				        } catch (Exception e) {}
				        
	                    if(min.getText().length() == 0)
	                    {
	           	         sto.setText("");
	           	         rad.setText("");
	           	         sek.setText("");
	                	}
	                    else if(Double.parseDouble(min.getText().toString()) != 0)
	                	{
	                	 min();
	                	} else wyzeruj(min);

				    }
				    

				    @Override
				    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				    	counter_kropek = 0;
				    }

				    @Override
				    public void afterTextChanged(Editable s) {

				    }
				};
				
				   /**
				    * Same pattern for the seconds field, ending in sek() for non-zero input.
				    */
				   private TextWatcher tw_sek = new TextWatcher() {
					    @Override
					    public void onTextChanged(CharSequence s, int start, int before, int count) {
					      
					        try
					        {
					            for(int i=0;i<s.length();i++)
					            {
					                char ch = s.charAt(i);
					                if(ch=='.')
					                {
					                	counter_kropek++;
					                	if(counter_kropek >1 || s.charAt(0) == '.')
					                	{
					                	  s = ((Editable) s).delete(i, i + 1);
					                	  counter_kropek = 0;
					                	}
					                }    
					            }
					        } catch (Exception e) {
					        	
					        }
	                        if(sek.getText().length() == 0)
	                        {
	               	         sto.setText("");
	               	         rad.setText("");
	               	         min.setText("");
	                    	}
	                        else if(Double.parseDouble(sek.getText().toString()) != 0)
	                    	{
	                    	 sek();
	                    	} else wyzeruj(sek); 
					    }
					    

					    @Override
					    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					    	counter_kropek = 0;
					    }

					    @Override
					    public void afterTextChanged(Editable s) {

					    }
					};
	
	@Override
	  public void beforeTextChanged(CharSequence s, int start, int count, int after) 
	  {
	    
	  }
	 
	 @Override
	  public void onTextChanged(CharSequence s, int start, int before, int count) 
	  {
	 
	  }
	
    @Override
	public void afterTextChanged(Editable s) 
    {
    	
    }
	
	// A value of 0 is 0 in every unit, so the other fields show 0.
	private void wyzeruj(EditText zrodlo) {
		EditText[] pola = {sto, rad, min, sek};
		for (EditText pole : pola) {
			// The source field keeps its text: rewriting it would fire its attached watcher again.
			if (pole != zrodlo) {
				pole.setText("0");
			}
		}
	}
	/**
	 * Degrees to the other three units, each result parsed again from the text. Example: 90 gives
	 * 5400 minutes shown as 5400.0, 324000 seconds shown as 324000.0, and 1.5707963267948966
	 * radians shown as 1.57079633.
	 */
	public void sto()
	{
		
		// The factors are 60 minutes and 3600 seconds per degree, and 180/π degrees per radian.
		double wynik1 = Double.parseDouble(sto.getText().toString())*60;
		min.setText(parseToCientificNotation(wynik1));
		
		double wynik2 = Double.parseDouble(sto.getText().toString())/(180/Math.PI);
		rad.setText(parseToCientificNotation(wynik2));

		
		double wynik4 = Double.parseDouble(sto.getText().toString())*(60*60);
		sek.setText(parseToCientificNotation(wynik4));
		
	
	}
	
	/**
	 * Radians are turned into degrees first, and minutes and seconds are derived from that result
	 * rather than from the text. Example: 1 gives about 57.29577951 degrees, 3437.74677078 minutes
	 * and 206264.806 seconds.
	 */
	public void rad()
	{
		double wynik2 = Double.parseDouble(rad.getText().toString())*(180/Math.PI);
		sto.setText(parseToCientificNotation(wynik2));
		
		double wynik3 = wynik2*60;
		min.setText(parseToCientificNotation(wynik3));
		
    	double wynik4 = wynik3*60;
		sek.setText(parseToCientificNotation(wynik4));
		
		
	}
	
	/**
	 * Example: 30 minutes give 0.5 degrees, 1800 seconds computed from the text directly, and
	 * 0.5/(180/π) ≈ 0.0087266 radians, shown as 0.00872665.
	 */
	public void min()
	{
		double wynik1 = Double.parseDouble(min.getText().toString())/60;
		sto.setText(parseToCientificNotation(wynik1));
		
		double wynik2 = wynik1/(180/Math.PI);
		rad.setText(parseToCientificNotation(wynik2));
		
		
    	double wynik4 = 60*Double.parseDouble(min.getText().toString());
		sek.setText(parseToCientificNotation(wynik4));
		
	}
	
	
	/**
	 * Example: 3600 seconds give 1 degree shown as 1.0, 60 minutes shown as 60.0, and
	 * 0.017453292519943295 radians shown as 0.01745329.
	 */
	public void sek()
	{
		double wynik1 = Double.parseDouble(sek.getText().toString())/3600;
		sto.setText(parseToCientificNotation(wynik1));
		
		double wynik3 = Double.parseDouble(sek.getText().toString())/60;
		min.setText(parseToCientificNotation(wynik3));
		
		double wynik4 = wynik1/(180/Math.PI);
		rad.setText(parseToCientificNotation(wynik4));
	}
	/**
	 * Builds a mantissa with up to three decimals plus a power of ten, such as 1.745 *10^-2. When
	 * cont falls between -3 and 6, it returns the value rounded to 8 decimals in plain form
	 * instead. cont counts integer digits for values above 1, and is minus the place of the first
	 * non-zero decimal for values up to 1. A value of 0 never leaves the second loop, so callers
	 * must not pass 0.
	 */
	public static String parseToCientificNotation(double value)
	{
		double value2 = value;
		 int cont = 0;
		 String wynik = null;
		 // A new formatter is made on each call; its decimal separator follows the default locale,
		 // which zaladuj_jezyk and zmien_jezyk change.
		 DecimalFormat DECIMAL_FORMATER = new DecimalFormat("0.###");
		
		 // Example 1e7: eight divisions by 10 leave 0.1 with cont 8, giving 1 *10^7. A value of
		 // exactly 1 goes to the else branch, where the loop does not run, so wynik stays null and
		 // cont stays 0.
		 if (value2>1)
		 {
			 while((int)value2!=0)
		        {
		            value2 = value2 / 10;
		            cont++;
		            // value2*10 undoes the last division to recover a mantissa from 1 up to 10.
		            // The comma replacement keeps a dot as separator in locales such as pl or de.
		            wynik = DECIMAL_FORMATER.format(value2*10).replace(",", ".")+" *10^"+(cont-1);
		        }
		 }
		 else
		 {
			 // Negative inputs also land here; the loop runs only while the integer part is zero,
			 // so for values at or below -1 cont stays 0 and the plain form is used. Example
			 // 0.0005 needs four multiplications, cont -4, giving 5 *10^-4.
			 while((int)value2==0)
			        {
			            value2 = value2 * 10;
			            cont--;
			            wynik = DECIMAL_FORMATER.format(value2).replace(",", ".")+" *10^"+cont;
			        }
		 }
		 
		 // moderate magnitudes are shown as a plain number rounded to 8 decimal places
		 if(cont < 7 && cont > -4)
		 {
	    // For positive values this range means a size below 10^6, so value*10^8 fits a long for
	    // Math.round. It also means at least 10^-3, so String.valueOf prints plain decimals rather
	    // than E notation. Example 0.005: cont -3, shown 0.005.
	    double value_mod = Math.round (value * 100000000);
	    
	    value_mod = value_mod/100000000;
		 // The result always carries a fractional part, for example 5400 becomes 5400.0.
		 wynik = String.valueOf(value_mod);
		 }
		 return wynik;
	}

	/**
	 * Inflates the general hint layout into a PopupWindow whose width and height of -1 mean
	 * MATCH_PARENT. It is offset by measuredWidth/56 and measuredHeight/7, which on a 1080 × 1920
	 * window is 19 and 274 px. The dismiss button closes it.
	 */
	private void showPopup(final Activity context) 
	{   
		Log.d("", "123");
		    LinearLayout viewGroup = (LinearLayout) context.findViewById(R.id.popup);
		    LayoutInflater layoutInflater 
		     = (LayoutInflater)context.getSystemService(LAYOUT_INFLATER_SERVICE);
		   final  View layout = layoutInflater.inflate(R.layout.popup_ogolny, viewGroup);
		    
		    Typeface myCustomFont = Typeface.createFromAsset(getAssets(), "odstemplikBold.ttf");
		    TextView t1 = (TextView)layout.findViewById(R.id.textView1);
		    t1.setTypeface(myCustomFont);
		    
		     final PopupWindow popup = new PopupWindow(context);
		     popup.setContentView(layout);
		     Log.d("", "12123");
		     popup.setWidth(-1);
		     popup.setHeight(-1);
		     popup.setFocusable(true);
		     popup.setBackgroundDrawable(new BitmapDrawable());
		  
				    
		     popup.showAtLocation(layout, Gravity.NO_GRAVITY, measuredWidth/56 ,measuredHeight/7);
		     Button d11 = (Button)layout.findViewById(R.id.dismiss1);
		     View.OnClickListener g12 = new View.OnClickListener() 
		        {
		          @Override
		          public void onClick(View v) 
		          {
		           popup.dismiss();
		          }
		        };
		     d11.setOnClickListener(g12);
		     popup.setOnDismissListener(new PopupWindow.OnDismissListener()
		     {
		        @Override
		        public void onDismiss() 
		        {
		        	popup.dismiss();
		        }
		     });
		    }
	




	/**
	 * Settings popup: the four language boxes start from dataReturned, with none ticked when it
	 * matches no code. Ticking one unticks the other three and calls zmien_jezyk, while unticking
	 * a box changes only that box and no language. Size comes from popupWidth and popupHeight and
	 * the offset from measuredWidth/7 and measuredHeight/7, so a size band must be chosen first.
	 */
	private void showPopup2(final Activity context) 
	{   
		Log.d("", "123");
		    LinearLayout viewGroup = (LinearLayout) context.findViewById(R.id.popup);
		    LayoutInflater layoutInflater 
		     = (LayoutInflater)context.getSystemService(LAYOUT_INFLATER_SERVICE);
		   final  View layout = layoutInflater.inflate(R.layout.activity_popup_settings, viewGroup);
		    
		    Typeface.createFromAsset(getAssets(), "odstemplikBold.ttf");

		     
  			 Log.d("", "123");
  			 final CheckBox en = (CheckBox) layout.findViewById(R.id.checkBox1);
  	    	 final CheckBox pl = (CheckBox) layout.findViewById(R.id.checkBox2);
  	    	 final CheckBox de = (CheckBox) layout.findViewById(R.id.checkBox3);
  	    	 final CheckBox pt = (CheckBox) layout.findViewById(R.id.checkBox4);
  	    	 CheckBox rate = (CheckBox) layout.findViewById(R.id.rate);
  	    	 
  	    	 Log.d("da", dataReturned);
  	    	 
  	    	 if(dataReturned.equals("en"))
  	    	 {
  	    		en.setChecked(true);
      	    	pl.setChecked(false);
      	    	de.setChecked(false);
      	    	pt.setChecked(false);
  	    	 }
  	    	 else if(dataReturned.equals("pl"))
  	    	 {
  	    		en.setChecked(false);
      	    	pl.setChecked(true);
      	    	de.setChecked(false);
      	    	pt.setChecked(false);
  	    	 }
  	    	 else if(dataReturned.equals("de"))
  	    	 {
  	    	   en.setChecked(false);
      	    	pl.setChecked(false);
      	    	de.setChecked(true);
      	    	pt.setChecked(false);
  	    	 }
  	    	 else if(dataReturned.equals("pt"))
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
  	    	 	    	 
  	    	 	en.setOnClickListener(new View.OnClickListener() 
  	    	 	{
  	    	        @Override
  	    	        public void onClick(View v) 
  	    	        {
  	    	        	// The click has already toggled the box, so this branch runs only when the
  	    	        	// box has just been ticked.
  	    	        	if(en.isChecked())
  	    	        	{
  	    	        	  pl.setChecked(false);
  	    	        	  de.setChecked(false);
  	    	        	  pt.setChecked(false);
  	    	        	  zmien_jezyk("en");
  	    	        	}
  	    	        }
                });
  	    	 	
  	    	 	pl.setOnClickListener(new View.OnClickListener() 
  	    	 	{
  	    	        @Override
  	    	        public void onClick(View v) 
  	    	        {
  	    	        	if(pl.isChecked())
  	    	        	{
  	    	        	  en.setChecked(false);
  	    	        	  de.setChecked(false);
  	    	        	  pt.setChecked(false);
  	    	        	  zmien_jezyk("pl");
  	    	        	}
  	    	        }
                  });
  	    	 	
  	    	 	de.setOnClickListener(new View.OnClickListener() 
  	    	 	{
  	    	        @Override
  	    	        public void onClick(View v) 
  	    	        {
  	    	        	if(de.isChecked())
  	    	        	{
  	    	        	 pl.setChecked(false); 
  	    	        	 en.setChecked(false);
  	    	        	 pt.setChecked(false);
  	    	        	 zmien_jezyk("de");
  	    	        	}
  	    	        }
                  });
  	    	 	
  	    	 	pt.setOnClickListener(new View.OnClickListener() 
  	    	 	{
  	    	        @Override
  	    	        public void onClick(View v) 
  	    	        {
  	    	        	if(pt.isChecked())
  	    	        	{
  	    	        	 pl.setChecked(false); 
  	    	        	 de.setChecked(false);
  	    	        	 en.setChecked(false);
  	    	        	 zmien_jezyk("pt");
  	    	        	}
  	    	        }
                  });

  	    	 	
  	     	    rate.setOnClickListener(new View.OnClickListener() {

      	            @Override
      	            public void onClick(View v) 
      	            {

      	                // The store link is built from this app's package name.
      	                Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
      	                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
      	                try {
      	                    startActivity(goToMarket);
      	                } catch (ActivityNotFoundException e) 
      	                {           
      	                    // no app handles market links, fall back to the web store
      	                    startActivity(new Intent(Intent.ACTION_VIEW,
      	                            Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
      	                }
      	            }
      	        });

	    	 	
		    
		     final PopupWindow popup = new PopupWindow(context);
		     popup.setContentView(layout);
		     Log.d("", "12123");
		     popup.setWidth(popupWidth);
		     popup.setHeight(popupHeight);
		     popup.setFocusable(true);
		     popup.setBackgroundDrawable(new BitmapDrawable());
		     popup.showAtLocation(layout, Gravity.NO_GRAVITY, measuredWidth/7 ,measuredHeight/7);
		     popup.setOnDismissListener(new PopupWindow.OnDismissListener()
			     {
			        @Override
			        public void onDismiss() 
			        {
			        	popup.dismiss();
			        }
			     });
		    }
	
		     /**
		      * Applies the code as default locale and to the base context's resources, then saves
		      * it with commit, which writes before returning. It rereads dataReturned and reruns
		      * onCreate(null) so the screen is rebuilt with the new strings. By then recreateCount
		      * is at least 1, so super.onCreate is skipped and no further nesting occurs, but the
		      * ad is requested again.
		      */
		     private void zmien_jezyk(String jezyk)
		   	 {
		   	        String languageToLoad  = jezyk; // your language
		   	        Locale locale = new Locale(languageToLoad);
		   	        Locale.setDefault(locale);
		   	        Configuration config = new Configuration();
		   	        config.locale = locale;
		   	        getBaseContext().getResources().updateConfiguration(config, 
		   	        getBaseContext().getResources().getDisplayMetrics());
		   	     SharedPreferences.Editor editor=someData.edit();
		   	    	editor.putString("sharedString", languageToLoad);
		   	    	editor.commit(); 
		   	    	
		   	    	  // Rereading keeps dataReturned equal to the saved code for the next
		   	    	  // showPopup2.
		   	    	  dataReturned = someData.getString("sharedString", "Couldnt load data"); 
		   	    	  onCreate(null); 
		   	        
		   	 }
		     
		     /**
		      * Delays showPopup until a 1 ms background step has finished; onPostExecute runs on
		      * the main thread, where the popup can be shown.
		      */
		     private class OsobnyWatek extends AsyncTask<Void, Void, Void> 
			   	{
		             @Override
		             protected void onPreExecute()
		             {
		                
		             }
		             @Override
		     		protected Void doInBackground(Void... params) 
		             {
		             	try
		             	{
		     				Thread.sleep(1);
		     			} catch (InterruptedException e) {
		     				e.printStackTrace();
		     			}
		     			return null;
		             }
		     		@Override
		     		protected void  onPostExecute(Void execute) 
		     		{
		     			showPopup(Przelicznik_kat.this);
		     		}
		     	}
		     
		     /**
		      * Same delay pattern, ending in the settings popup from showPopup2.
		      */
		     private class OsobnyWatek2 extends AsyncTask<Void, Void, Void> 
		   	{
		            @Override
		            protected void onPreExecute()
		            {
		               
		            }
		            @Override
		    		protected Void doInBackground(Void... params) 
		            {
		            	try
		            	{
		    				Thread.sleep(1);
		    			} catch (InterruptedException e) {
		    				e.printStackTrace();
		    			}
		    			return null;
		            }
		    		@Override
		    		protected void  onPostExecute(Void execute) 
		    		{
		    			showPopup2(Przelicznik_kat.this);
		    		}
		    	}
		     

		     /**
		      * Below density 1.0 the smallest, density-1.0 sizes are used. From 2.0 up the
		      * bands are about 260 × 487 px per density unit.
		      */
		     private void rozmiar_popupu()
		     {
		     // Densities below 1.5, 1.0 included, share this band. Each band takes the size for
		     // its lower bound, so 2.7 falls in [2.5, 3) and gets 649 × 1217.
		     if(gestosc_pix <1.5)
	    	 {
	    		 popupWidth=260;
	    		 popupHeight=400;
	    	 }
	    	 else if(gestosc_pix >=1.5 && gestosc_pix <2)
	    	 {
	    		 popupWidth=390;
	    		 popupHeight=730;
	    	 }
	    	 else if(gestosc_pix >=2 && gestosc_pix <2.5)
	    	 {
	    		 popupWidth=519;
	    		 popupHeight=973;
	    	 }
	    	 else if(gestosc_pix >=2.5 && gestosc_pix <3)
	    	 {
	    		 popupWidth=649;
	    		 popupHeight=1217;
	    	 }
	    	 else if(gestosc_pix >=3 && gestosc_pix <3.5)
	    	 {
	    		 popupWidth=779;
	    		 popupHeight=1460;
	    	 }
	    	 else if(gestosc_pix >=3.5 && gestosc_pix <4)
	    	 {
	    		 popupWidth=909;
	    		 popupHeight=1703;
	    	 }
	    	 else if(gestosc_pix >=4)
	    	 {
	    		 popupWidth=1038;
	    		 popupHeight=1946;
	    	 }
		     }
		     
		     /**
		      * True for the large and xlarge size classes, because the masked size bits are
		      * compared at or above SCREENLAYOUT_SIZE_LARGE.
		      */
		     public static boolean isTablet(Context ctx) 
			{
				return (ctx.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
			}
		     
		     /**
		      * Chooses the hint popup size in pixels by density band. From 2.0 up this is about
		      * 346 × 367 per density unit, below 1.5 it is 346 × 367, and tablets get a larger
		      * size.
		      */
		     private void rozmiar_popupu2()
		     {
		     if(gestosc_pix <1.5)
	    	 {
	    		 popupWidth=346;
	    		 popupHeight=367;
	    	 }
	    	 else if(gestosc_pix >=1.5 && gestosc_pix <2)
	    	 {
	    		 popupWidth=490;
	    		 popupHeight=520;
	    	 }
	    	 else if(gestosc_pix >=2 && gestosc_pix <2.5)
	    	 {
	    		 popupWidth=692;
	    		 popupHeight=734;
	    	 }
	    	 else if(gestosc_pix >=2.5 && gestosc_pix <3)
	    	 {
	    		 popupWidth=865;
	    		 popupHeight=918;
	    	 }
	    	 else if(gestosc_pix >=3 && gestosc_pix <3.5)
	    	 {
	    		 popupWidth=1038;
	    		 popupHeight=1100;
	    	 }
	    	 else if(gestosc_pix >=3.5 && gestosc_pix <4)
	    	 {
	    		 popupWidth=1211;
	    		 popupHeight=1285;
	    	 }
	    	 else if(gestosc_pix >=4)
	    	 {
	    		 popupWidth=1384;
	    		 popupHeight=1468;
	    	 }
		     if(isTablet(getApplicationContext()))
		     {
		    	 // The compound assignment narrows back to int by truncation: 865 × 1.5 = 1297.5
		    	 // becomes 1297, and 918 becomes 1377.
		    	 popupWidth*=1.5;
	    		 popupHeight*=1.5;
		     }
		     }
	     
		     /**
		      * Stores the window size in pixels, read with getSize from API 13 and with getWidth
		      * and getHeight before that. It also stores and returns the display density scale
		      * that picks the popup size band.
		      */
		     public double ekran()
				{
				getResources().getConfiguration();
				Display display = getWindowManager().getDefaultDisplay();
				DisplayMetrics metrics = new DisplayMetrics();
				display.getMetrics(metrics);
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
		       
		         gestosc_pix=metrics.density;
		         return gestosc_pix;
		        
				
				}
		     
		     /**
		      * Applies a stored code to the default locale and the base context's resources
		      * without saving it or rebuilding views, so only layouts inflated afterwards use it.
		      */
		     private void zaladuj_jezyk(String jezyk)
		   	 {
		   	        String languageToLoad  = jezyk; // your language
		   	        Locale locale = new Locale(languageToLoad);
		   	        Locale.setDefault(locale);
		   	        Configuration config = new Configuration();
		   	        config.locale = locale;
		   	        getBaseContext().getResources().updateConfiguration(config, 
		   	        getBaseContext().getResources().getDisplayMetrics());
		   	    
		   	    	    	
		   	 }
		     
		     /**
		      * Returns to a screen chosen by the global value return_klasowka: slot1 to slot6 open
		      * their matching saved-test activity, and null or any other value opens Jednostki.
		      * The checks use == on string references. finish() removes this screen after each
		      * move.
		      */
		     @Override
		 	public void onBackPressed()
		 	{
		 			
			 // The application object must be a ZmienneGlobalne, or this cast throws
			 // ClassCastException.
			 ZmienneGlobalne ZG = (ZmienneGlobalne) getApplicationContext();  
		 			if(ZG.return_klasowka()!= null)
		 				{
		 					Context context11 = getApplicationContext();
		 					if(ZG.return_klasowka()=="slot1")
		 					{
		 					 Intent intent = new Intent(context11, Klasowka_slot1_zapisane_uruchom.class);  
		 					 startActivity(intent);
		 					 finish();
		 					}
			 				else if(ZG.return_klasowka()=="slot2")
			 				{
			 					 Intent intent = new Intent(context11, Klasowka_slot2_zapisane_uruchom.class);  
			 					 startActivity(intent);
			 					 finish();
			 				}
			 				else if(ZG.return_klasowka()=="slot3")
			 				{
			 					 Intent intent = new Intent(context11, Klasowka_slot3_zapisane_uruchom.class);  
			 					 startActivity(intent);
			 					 finish();
			 				}
			 				else if(ZG.return_klasowka()=="slot4")
			 				{
			 					 Intent intent = new Intent(context11, Klasowka_slot4_zapisane_uruchom.class);  
			 					 startActivity(intent);
			 					 finish();
			 				}
			 				else if(ZG.return_klasowka()=="slot5")
			 				{
			 					 Intent intent = new Intent(context11, Klasowka_slot5_zapisane_uruchom.class);  
			 					 startActivity(intent);
			 					 finish();
			 				}
			 				else if(ZG.return_klasowka()=="slot6")
			 				{
			 					 Intent intent = new Intent(context11, Klasowka_slot6_zapisane_uruchom.class);  
			 					 startActivity(intent);
			 					 finish();
			 				}
			 				else
			 				{
			 					context11 = getApplicationContext();
								 Intent intent = new Intent(context11, Jednostki.class);
								 startActivity(intent);
								 finish();
			 				}		 					 
		 					  // Clearing the value means the next check finds null and leads to
		 					  // Jednostki.
		 					  ZG.set_klasowka_tak(null);
		 				} 
		 			else
		 			{
		 			 Context context11 = getApplicationContext();
					 Intent intent = new Intent(context11, Jednostki.class);
					 startActivity(intent);
					 finish();
		 			}	      		
		 	}
}
