/*
 * Runs a logarithm screen that works out whichever of base, argument and exponent is left empty,
 * from the two that are filled and a checked logarithm type (any base, ln or log10). onCreate
 * builds the layout twice, then wires the custom keyboard, the type checkboxes and the calculate
 * button. The button's listener turns each filled field and checked box into a 0/1 flag and picks
 * a formula by the flag sum and by which fields are set. Each input field has a text watcher that
 * trims its last character when dots, square-root signs, pi signs or minus signs break its rules.
 * The hint button sizes and shows a popup through a short AsyncTask, and Back goes to Obliczenia
 * or to one of six slot activities chosen by the application object.
 */
package com.lorverio.mathhelper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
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
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Locale;

public class Obliczenia2_logarytmy extends Activity implements TextWatcher
{
	/**
	 * The three input fields; the nested onCreate pass reassigns them to the views of the layout
	 * it inflates.
	 */
	EditText base, liczba_logarytmowana, iks;
	Button oblicz;
	TextView wynik;
	CheckBox ln, log, dowolna;
	/**
	 * i1 counts onCreate passes on this instance; the counter_ fields are reset to 0 by the input
	 * watcher's beforeTextChanged.
	 */
	int i1, counter_kropek, counter_sqrt, counter_pi;
	/**
	 * Name of the SharedPreferences file read for the stored language code.
	 */
	public static String filename = "MySharedString";
    SharedPreferences someData;
	String dataReturned;
	double gestosc_pix;
	/**
	 * measuredWidth and measuredHeight hold the display size in pixels from ekran, popupWidth and
	 * popupHeight come from rozmiar_popupu, and each flagaN is set to 0 or 1 on every calculate
	 * click.
	 */
	int measuredHeight, measuredWidth, popupHeight, popupWidth, flaga1=0, flaga2=0, flaga3=0, flaga4=0, flaga5=0, flaga6=0;
	/**
	 * Static, so one toast is shared by every instance and a new toast can cancel the one still
	 * showing.
	 */
	public static Toast t = null;
	/**
	 * sqrt_in_et becomes true only when a field's whole text is the single square-root sign.
	 */
	boolean hasFocus = true, sqrt_in_et, mamy_fokusa;
	CustomKeyboard mCustomKeyboard;

		 
	@Override
    protected void onCreate(Bundle savedInstanceState)
    {
    	    if(i1<1) super.onCreate(savedInstanceState);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            setContentView(R.layout.activity_obliczenia2_logarytmy);
            Typeface myCustomFont = Typeface.createFromAsset(getAssets(), "odstemplikBold.ttf");
           
            // Fills measuredWidth, measuredHeight and gestosc_pix, which the hint popup later uses
            // for its size and position.
            ekran();
            
            Button naglowek = (Button) findViewById(R.id.naglowek);
            naglowek.setTypeface(myCustomFont);
                        
            AdView mAdView = (AdView) findViewById(R.id.adView50);
            AdRequest adRequest = new AdRequest.Builder().build();
            // Only the nested pass sees i1 at 1 here, so the ad is requested only for the AdView
            // of the second layout.
            if(i1>0) mAdView.loadAd(adRequest);                   
                         
            // "Couldnt load data" is the fallback when nothing is stored; the device language is then
            // kept.
            someData = getSharedPreferences(filename, MODE_PRIVATE);
    		dataReturned = someData.getString("sharedString", "Couldnt load data");
    		Log.d("",dataReturned);
    		
    		// Applies the language only when a value was actually stored. This outer-pass call
    		// comes before the nested pass calls setContentView again, so the second inflation
    		// uses the loaded locale.
    		if (someData.contains("sharedString")) zaladuj_jezyk(dataReturned);
    		
    		oblicz = (Button) findViewById(R.id.button1);
    		oblicz.setTypeface(myCustomFont);

    		base = (EditText) findViewById(R.id.editText1);
    		liczba_logarytmowana = (EditText) findViewById(R.id.editText2);
    		iks = (EditText) findViewById(R.id.editText3);

    		// Each pass adds its watchers to the views it has just looked up.
    		usuwanie_kropek(base);
    		usuwanie_kropek(liczba_logarytmowana);
    		usuwanie_kropek(iks);
        
    		// runs onCreate once more on first creation
    		if(i1<1)
    		{
    		i1++;
    		// i1 is an instance field and is incremented before this call, so only the outer pass
    		// recurses. The nested call reruns the whole body but super.onCreate, including
    		// setContentView, and reassigns base, liczba_logarytmowana and iks to the second
    		// layout. Watchers added before this point stay on the views of the first layout.
    		onCreate(null);
    		}
    		
    		// Everything from here runs twice, once at the end of the nested pass and once after
    		// it returns, both times against the second layout. The outer pass's listeners replace
    		// those the nested pass set on the same views.
    		final Button wiki = (Button) findViewById(R.id.wiki);  
	        wiki.setOnClickListener(new View.OnClickListener() 
	        {
	            public void onClick(View view) 
	            {
	                String url = getString(R.string.wiki_obliczenia_logarytmy);
	                Intent i = new Intent(Intent.ACTION_VIEW);
	                i.setData(Uri.parse(url));
	                startActivity(i);
	            }   
	        });
	        
	        dowolna = (CheckBox) findViewById(R.id.checkBox0);
    		ln = (CheckBox) findViewById(R.id.checkBox1);
    		log = (CheckBox) findViewById(R.id.checkBox2);
    		
    		liczba_logarytmowana.setTypeface(myCustomFont);
        	base.setTypeface(myCustomFont);
        	iks.setTypeface(myCustomFont);
        	ln.setTypeface(myCustomFont);
        	log.setTypeface(myCustomFont);
        	dowolna.setTypeface(myCustomFont);
        	
        	// The any-base box starts checked, so a fresh screen expects two filled fields.
        	dowolna.setChecked(true);
        	ln.setChecked(false);
        	log.setChecked(false);
        	
        	
        	
        	final TextView n1 = (TextView) findViewById(R.id.textView1b);
        	final TextView n2 = (TextView) findViewById(R.id.textView2b);
        	final TextView n3 = (TextView) findViewById(R.id.textView3b);
            final TextView n4 = (TextView) findViewById(R.id.textView4b);
            n1.setTypeface(myCustomFont);
            n2.setTypeface(myCustomFont);
            n3.setTypeface(myCustomFont);
            n4.setTypeface(myCustomFont);
        	
        	// The keyboard layout comes from the XML resource and is attached to the three fields
        	// by their ids.
        	mCustomKeyboard= new CustomKeyboard(this, R.id.keyboardview, R.xml.klawiatura_minus_kropka);
            // Register the EditTexts with the custom keyboard
			mCustomKeyboard.registerEditText(R.id.editText1);
			mCustomKeyboard.registerEditText(R.id.editText2);
			mCustomKeyboard.registerEditText(R.id.editText3);
			

	    	Button show_hint = (Button) findViewById(R.id.show_hint);
	    	show_hint.setOnClickListener(new View.OnClickListener() 
            {	      
	    		 public void onClick(View view) 
                 {	    			
                	 // Sets popupWidth and popupHeight from the density before the task that shows
                	 // the popup starts.
                	 rozmiar_popupu();
                	 new OsobnyWatek().execute();                	 
                 }
            });   

	    	 // Showing the custom keyboard on focus is the only input path these listeners add for
	    	 // the field.
	    	 base.setOnFocusChangeListener(new View.OnFocusChangeListener() 
	    	 {
	    	 @Override
	  	     public void onFocusChange(View v, boolean hasFocus) 
	  	     {
	  	        if (hasFocus) 
	  	        {
	  	    	Log.d("","base");
	  	    	mCustomKeyboard.showCustomKeyboard(v);
	  	        } 
	  	     }
	  	    });
	    	 
	    	 liczba_logarytmowana.setOnFocusChangeListener(new View.OnFocusChangeListener() 
	    	 {
	    	 @Override
	  	     public void onFocusChange(View v, boolean hasFocus) 
	  	     {
	  	        if (hasFocus) 
	  	        {
	  	      	Log.d("","liczba_logarytmowana");
	  	  	    mCustomKeyboard.showCustomKeyboard(v);
	  	        } 
	  	     }
	  	    });
	    	
	    	iks.setOnFocusChangeListener(new View.OnFocusChangeListener() 
	    	 {
	    	 @Override
	  	     public void onFocusChange(View v, boolean hasFocus) 
	  	     {
	  	        if (hasFocus) 
	  	        {
	  	      	Log.d("","iks");
	  	  	    mCustomKeyboard.showCustomKeyboard(v);
	  	        } 
	  	     }
	  	    });
	    	
	    	// The result label stays hidden until a calculation is attempted; the calculate
	    	// listener shows it and hides it again on failure.
	    	n4.setVisibility(View.INVISIBLE);
	    	       	        	       
	    	// Checking a box unchecks the other two, but unchecking the checked one leaves none
	    	// selected. Then no type condition below holds and the click ends in the error toast.
	    	ln.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					if(ln.isChecked())
		    		{
		    			log.setChecked(false);
		    			dowolna.setChecked(false);
		    		}
				}
			});
	    	
	    	log.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					if(log.isChecked())
		    		{
		    			ln.setChecked(false);
		    			dowolna.setChecked(false);
		    		}
				}
			});
	    	
	    	dowolna.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					if(dowolna.isChecked())
		    		{
		    			ln.setChecked(false);
		    			log.setChecked(false);
		    		}
				}
			});
        
        View.OnClickListener l = new View.OnClickListener()
        {
        	@Override
        	public void onClick(View view)
        	{
        		
        		// The keyboard is hidden before any result is computed.
        		if (mCustomKeyboard.isCustomKeyboardVisible())
 			    		{ 
 			    			mCustomKeyboard.hideCustomKeyboard(); 
 			    		} 
        		
        		// Each flag is 1 when its field holds text or its box is checked, so the sum
        		// counts filled fields plus selected types.
        		if(liczba_logarytmowana.getText().length()!=0)
        		{
        			flaga1=1;
        		}
        		else
        		{
        			flaga1=0;
        		}
        		
        		if(ln.isChecked())
        		{
        			flaga2=1;
        		}
        		else
        		{
        			flaga2=0;
        		}
        		
        		if(log.isChecked())
        		{
        			flaga3=1;
        		}
        		else
        		{
        			flaga3=0;
        		}
        		
        		if(base.getText().length()!=0)
        		{
        			flaga4=1;
        		}
        		else
        		{
        			flaga4=0;
        		}
        		
        		if(iks.getText().length()!=0)
        		{
        			flaga5=1;
        		}
        		else
        		{
        			flaga5=0;
        		}
        		
        		if(dowolna.isChecked())
        		{
        			flaga6=1;
        		}
        		else
        		{
        			flaga6=0;
        		}
        		
        		TextView n4 = (TextView) findViewById(R.id.textView4b);
        		
        		n4.setVisibility(View.VISIBLE);
        		
        		// the flag sum counts filled fields plus the checked logarithm type
        		Log.d("",String.valueOf(flaga1+flaga2+flaga3+flaga4+flaga5+flaga6));
        		
        		try
        		{
        		// ln with only the argument field filled: sum 1+1=2. Example: argument 10 gives ln
        		// 10 = 2.302..., shown as x=2.30. String.format uses the default locale, which
        		// zaladuj_jezyk may have set, so the decimal separator follows it.
        		if(flaga1+flaga2+flaga3+flaga4+flaga5+flaga6==2&&liczba_logarytmowana.getText().length()!=0&&ln.isChecked()&&Double.valueOf(liczba_logarytmowana.getText().toString())>0)
        		{
        			wynik=(TextView) findViewById(R.id.textView1);
        	        wynik.setTypeface(myCustomFont);

        			double wartosc = Math.log(Double.parseDouble(liczba_logarytmowana.getText().toString()));        	        
        	        String wyn1 = String.format("%.2f", wartosc);
        	        
        	        wynik.setText("x="+wyn1);
        		}
        		else if(flaga1+flaga2+flaga3+flaga4+flaga5+flaga6==2&&iks.getText().length()!=0&&ln.isChecked())
        		{
        			wynik=(TextView) findViewById(R.id.textView1);
        	        wynik.setTypeface(myCustomFont);

        			double wartosc = Math.pow(Math.E, Double.parseDouble(iks.getText().toString()));        	        
        	        String wyn1 = String.format("%.2f", wartosc);
        	        
        	        wynik.setText("b="+wyn1);
        		}
        		else if(flaga1+flaga2+flaga3+flaga4+flaga5+flaga6==2&&iks.getText().length()!=0&&log.isChecked())
        		{
        			wynik=(TextView) findViewById(R.id.textView1);
        	        wynik.setTypeface(myCustomFont);

        			double wartosc = Math.pow(10, Double.parseDouble(iks.getText().toString()));        	        
        	        String wyn1 = String.format("%.2f", wartosc);
        	        
        	        wynik.setText("b="+wyn1);
        		}
                else if(flaga1+flaga2+flaga3+flaga4+flaga5+flaga6==2&&liczba_logarytmowana.getText().length()!=0&&log.isChecked()&&Double.valueOf(liczba_logarytmowana.getText().toString())>0)
                {
                	wynik=(TextView) findViewById(R.id.textView1);
                    wynik.setTypeface(myCustomFont);

        			double wartosc = Math.log10(Double.parseDouble(liczba_logarytmowana.getText().toString()));               	        
        	        String wyn1 = String.format("%.2f", wartosc);
        	        
        	        wynik.setText("x="+wyn1);
                }
                else if(flaga1+flaga2+flaga3+flaga4+flaga5+flaga6==3&&liczba_logarytmowana.getText().length()!=0&&base.getText().length()!=0&&Double.valueOf(base.getText().toString())!=1&&Double.valueOf(base.getText().toString())>0&&Double.valueOf(liczba_logarytmowana.getText().toString())>0&&dowolna.isChecked())
                {
                	wynik=(TextView) findViewById(R.id.textView1);
                    wynik.setTypeface(myCustomFont);
                    
                    Double wartosc = logOfBase(Double.parseDouble(base.getText().toString()),Double.parseDouble(liczba_logarytmowana.getText().toString()));
                	String wyn1 = String.format("%.2f", wartosc);
        	        
        	        wynik.setText("x="+wyn1);
                }
                else if(flaga1+flaga2+flaga3+flaga4+flaga5+flaga6==3&&iks.getText().length()!=0&&base.getText().length()!=0&&Double.valueOf(base.getText().toString())!=1&&Double.valueOf(base.getText().toString())>0&&Double.valueOf(iks.getText().toString())>0&&dowolna.isChecked())
                {
                	wynik=(TextView) findViewById(R.id.textView1);
                    wynik.setTypeface(myCustomFont);
                    
                    Double wartosc = Math.pow(Double.parseDouble(base.getText().toString()), Double.parseDouble(iks.getText().toString()));
                	String wyn1 = String.format("%.2f", wartosc);
        	        wynik.setText("b="+wyn1);
                }
                else if(flaga1+flaga2+flaga3+flaga4+flaga5+flaga6==3&&iks.getText().length()!=0&&liczba_logarytmowana.getText().length()!=0&&Double.valueOf(liczba_logarytmowana.getText().toString())>0&&Double.valueOf(iks.getText().toString())!=0&&dowolna.isChecked())
                {
                	wynik=(TextView) findViewById(R.id.textView1);
                    wynik.setTypeface(myCustomFont);
                    
                    Double wartosc = Math.pow(Double.parseDouble(liczba_logarytmowana.getText().toString()), 1/Double.parseDouble(iks.getText().toString()));
                	String wyn1 = String.format("%.2f", wartosc);
        	        wynik.setText("a="+wyn1);
                }                
                
               
        		else if(base.getText().length()!=0&&Double.valueOf(base.getText().toString())==1)
                {
        				
                		showToast2();
            
                }  
        		else
                {     				
                		// Every other combination, such as a wrong flag count or a value out of
                		// range, clears the result and hides the label again.
                		showToast();
                		((TextView) findViewById(R.id.textView1)).setText(null);
                		
                		n4 = (TextView) findViewById(R.id.textView4b);
                		n4.setVisibility(View.INVISIBLE);
                }  
        		}
        		catch(NumberFormatException e)
        		{
        			// Double.valueOf throws for text that is not a plain number, for example a
        			// lone minus sign or text containing the square-root or pi sign, so such input
        			// lands here.
        			showToast();
        			((TextView) findViewById(R.id.textView1)).setText(null);
        			n4.setVisibility(View.INVISIBLE);
        		}
        		
        		}
        };
        
     oblicz.setOnClickListener(l);
    }
    
    /**
     * Change of base: ln(argument)/ln(base). The base comes first; logOfBase(2, 8) = 2.079/0.693 =
     * 3.0.
     */
    public double logOfBase (double base, double liczba_logarytmowana) {
        return Math.log(liczba_logarytmowana) / Math.log(base);
    }
    
    /**
     * Registers two watchers on the field: the activity itself, whose callbacks are empty, and an
     * inline filter. Deleting from the Editable inside afterTextChanged fires the watchers again,
     * so beforeTextChanged resets the counters and the text is scanned anew.
     */
    public void usuwanie_kropek(final EditText ss)
	 {
		 ss.addTextChangedListener(this);
		 ss.addTextChangedListener( new TextWatcher() 
			{
			     @Override
			     public void onTextChanged(CharSequence s, int start,
						int before, int count) 
			     {	         
			    	
			     }
			     
			     @Override
			     public void beforeTextChanged(CharSequence s, int start,
							int count, int after)
			     {
		         counter_kropek = 0;
		         
		         counter_sqrt = 0;
		         
		         counter_pi = 0;
			     }
			     
			     @Override
			     public void afterTextChanged(Editable s)
			     {
			    	 
			    	 try
			    	 {   
			    		 
			    	         // On empty text charAt(0) throws, the catch skips the whole scan, and
			    	         // sqrt_in_et keeps its last value.
			    	         if(s.charAt(0)=='\u221A'&&s.length()==1)
			    	         {
			    	        	 sqrt_in_et=true;
			    	         }
			    	         else
			    	         {
			    	        	 sqrt_in_et=false;
			    	         }			    		 
			    		 
			    	 
			    		 // Every rule below trims the last character, on the assumption that the
			    		 // offending character was just typed at the end.
			    		 for(int i = 0; i < s.length(); i++)
			    		 {
			    			char n = s.charAt(i);
			    			
			    			if (n == '.')
			    			 {
			    	    			counter_kropek++;
			    	    			
			    	    			// A second dot, or a dot as the first character, is removed.
			    	    			// For example, typing "1.2." finds the dot count reaching 2
			    	    			// and leaves "1.2".
			    	    			if(counter_kropek>1||s.charAt(0)=='.')
			    	    			{
			    	    				s = s.delete(s.length()-1, s.length());
			    	    				counter_kropek=0;
			    	    			}  			    	    			
			    			 } 
			    			
			    			if (n == '\u221A')
			    			 {
		    	    			counter_sqrt++;
			    		
			    	    			// Only one square-root sign is kept per field.
			    	    			if(counter_sqrt>1)
			    	    			{
			    	    				s = s.delete(s.length()-1, s.length());
			    	    				counter_sqrt=0;
			    	    			}  			    	    			
			    			 } 
			    			
                                 
                                    if(n == '\u03C0')
                                    {                                                  
                                           // Everything after a pi sign is cut off, so "π5"
                                           // becomes "π".
                                           s = s.delete(i+1, s.length());
                                    }   
                                                                                                          
                                    
                                    if(n == '\u03C0')
                                    {
                                           // Starting at the pi sign, each square-root sign found
                                           // while scanning removes one trailing character.
                                           for(int j = i; j < s.length(); j++)
                                           {
                                                  char m = s.charAt(j); 
                                                                                 
                                                  if (m == '\u221A')
                                                  {
                                                         s = s.delete(s.length()-1, s.length());
                                                         
                                                  }      
                                           }
                                    }   
                                    
                                    if(n == '\u221A')
                                    {
                                           // After a square-root sign, any pi sign met while
                                           // scanning removes the last character, and so does a
                                           // dot right after the sign. When the sign is the last
                                           // character, charAt(i+1) throws and the catch ends the
                                           // scan.
                                           for(int j = i; j < s.length(); j++)
                                           {
                                                  char m = s.charAt(j); 
                                                  
                                                  
                                                  if (m == '\u03C0')
                                                  {
                                                         s = s.delete(s.length()-1, s.length());        
                                                  }
                                                  
                                                  if(s.charAt(i+1)=='.')
                                                  {
                                                         s = s.delete(s.length()-1, s.length());        
                                                  }
                                           }
                                    } 
			    			
			    			// A minus sign is allowed only as the first character.
			    			if (n == '-'&&i>0)
			    			{
			    	    			
	    	    			s = s.delete(s.length()-1, s.length());
			    	    			
			    			}  
			    			
			    			// A leading minus followed directly by a dot loses its last character,
			    			// so "-." drops back to "-".
			    			if (s.length()>=1&&s.charAt(0) == '-'&&s.charAt(1)=='.')
			    			{
			    	    			
	    	    			s = s.delete(s.length()-1, s.length());
			    	    			
			    			} 
			    		 } 
			    		 
			    		 
			    		
					 }
					 catch (Exception e)
					 {
			         }
			    	 
                 // Runs even after an exception and keeps the cursor at the end, where the
                 // trimming rules assume new characters arrive.
                 ss.setSelection( ss.length() );
		         
		     }
		     });
	 }
    
    /**
     * Inflates the hint layout, puts it in a focusable popup that fills the screen, and places it
     * at offsets derived from the display size: a 1080x1920 display gives x=19 and y=274. The
     * popup is closed by the dismiss button.
     */
    private void showPopup(final Activity context)
    { 	
    	Log.d("", "123");
        LinearLayout viewGroup = (LinearLayout) context.findViewById(R.id.popup);
        LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(LAYOUT_INFLATER_SERVICE);
        // The container is looked up in the activity's own layout and passed as the root, so the
        // hint views are attached to it.
        final View layout = layoutInflater.inflate(R.layout.hint_logarytmy, viewGroup);
        
        Typeface myCustomFont = Typeface.createFromAsset(getAssets(), "odstemplikBold.ttf");
        
        final TextView t1 = (TextView) layout.findViewById(R.id.textView1);
        
        t1.setTypeface(myCustomFont);
        
        
        
             
        // Creating the PopupWindow
        final PopupWindow popup = new PopupWindow(context);
        popup.setContentView(layout);
        Log.d("", "12123");
        popup.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popup.setHeight(WindowManager.LayoutParams.MATCH_PARENT); 
           
        Button d11 = (Button) layout.findViewById(R.id.dismiss1);
        View.OnClickListener g12 = new View.OnClickListener() 
        {
            @Override
            public void onClick(View v) 
            {
                    popup.dismiss();
            }
            };
             
            d11.setOnClickListener(g12);
          
        // Clear the default translucent background
        popup.setFocusable(true);
        popup.setBackgroundDrawable(new BitmapDrawable());
          
        // Displaying the popup at the specified location, + offsets.
        popup.showAtLocation(layout, Gravity.NO_GRAVITY, measuredWidth/56,measuredHeight/7);
           
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            popup.dismiss();
            }
        });
    }
    
    public static boolean isTablet(Context ctx) 
    {
        // Takes the size bits of screenLayout, so both large and extra-large screens count as
        // tablets.
        return (ctx.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
    
    /**
     * Picks a hint size in pixels from the density bucket. Densities below 1.0 get the smallest
     * values, those of density 1.0. Each branch reassigns before the tablet scaling, so
     * repeated calls do not compound it.
     */
    private void rozmiar_popupu()
    {
        	 // Example: density 2.625 falls in the 2.50 to 3.00 bucket, giving 865x918. On a
        	 // tablet both are multiplied by 1.5 and truncated, giving 1297x1377.
        	 if(gestosc_pix<1.50)
          	 {
       			popupWidth = 346;
       			popupHeight = 367;
       			

          	 }
             else if (gestosc_pix>=1.50&&gestosc_pix<2.00)
             {
            	popupWidth = 490;
    			popupHeight = 520;

             }
             else if (gestosc_pix>=2.00&&gestosc_pix<2.50)
             {
            	 popupWidth = 692;
     			 popupHeight = 734;
     			 

             }
             else if (gestosc_pix>=2.50&&gestosc_pix<3.00)
             {
            	 popupWidth = 865;
     			 popupHeight = 918;
     			 

             }
             else if (gestosc_pix>=3.00&&gestosc_pix<3.50)
             {
            	 popupWidth = 1038;
     			 popupHeight = 1100;
             
             }
             else if (gestosc_pix>=3.50&&gestosc_pix<4.00)
             {
            	 popupWidth = 1211;
    			 popupHeight = 1285;
    
             }
             else if (gestosc_pix>=4.00)
             {
            	 popupWidth = 1384;
     			 popupHeight = 1468;

             }
             
             if(isTablet(getApplicationContext()))
    		{
            	 popupWidth = (int) (popupWidth*1.5);
     			 popupHeight = (int) (popupHeight*1.5);
    		}
    }
    
    /**
     * Stores the display size in measuredWidth and measuredHeight, and the density in gestosc_pix,
     * which it also returns.
     */
    public double ekran()
    {
    	Resources res = getResources();
	    Configuration conf = res.getConfiguration();
	    
    	
    
           Display display = getWindowManager().getDefaultDisplay();
           DisplayMetrics metrics = new DisplayMetrics();
           display.getMetrics(metrics);
           
        	       
		 WindowManager w = getWindowManager();
           // Display.getSize exists from API 13, so older devices fall back to getWidth and
           // getHeight.
           if (Build.VERSION.SDK_INT >= 13)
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
     * Defers showing the hint popup: doInBackground runs off the UI thread, and onPostExecute runs
     * on the UI thread after the click handler has returned.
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
                    	// Waits only one millisecond; the task exists to run onPostExecute later.
                    	Thread.sleep(1);
                    } 
                    catch (InterruptedException e) {
                                    e.printStackTrace();
                    }

                    return null;

            }

            @Override
            protected void onPostExecute(Void execute) 
            {            
            	showPopup(Obliczenia2_logarytmy.this);
            }

	}    
    
/**
 * Cancels any toast still showing through the shared static field, so repeated failed clicks do
 * not queue toasts.
 */
public void showToast() 
     {
		 
			 if (t != null)
		     {
		         t.cancel();
		     }
			 t = Toast.makeText(getApplicationContext(), getApplicationContext().getString(R.string.toast1), Toast.LENGTH_SHORT);
		     t.show();      
     }
    
    /**
     * Same pattern as showToast, showing the message for a base equal to 1.
     */
    public void showToast2() 
    {
		 
			 if (t != null)
		     {
		         t.cancel();
		     }
			 t = Toast.makeText(getApplicationContext(), getApplicationContext().getString(R.string.toast2), Toast.LENGTH_SHORT);
		     t.show();      
    }

/**
 * Builds a Locale from the stored code, makes it the JVM default and updates the base context's
 * resource configuration. Resources looked up afterwards resolve in that language.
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
 
 @Override
 public void onBackPressed()
 {
	 // The application object is cast to ZmienneGlobalne; its return_klasowka value selects the
	 // screen that Back opens.
	 ZmienneGlobalne ZG = ((ZmienneGlobalne)getApplicationContext());
	 
	 // With the keyboard hidden and no slot value, Back opens Obliczenia and finishes this screen.
	 if (!mCustomKeyboard.isCustomKeyboardVisible()&&ZG.return_klasowka()==null)
	 {
	 Context context11 = getApplicationContext();
	 Intent intent = new Intent(context11, Obliczenia.class);
	 startActivity(intent);
	 finish();
	 }
	 else if (!mCustomKeyboard.isCustomKeyboardVisible() && ZG.return_klasowka()!=null)
	 {
	     Context context11 = getApplicationContext();
		 
		// The six slot values each open their own activity, and any other value falls back to
		// Obliczenia.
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
			 Intent intent = new Intent(context11, Obliczenia.class);
			 startActivity(intent);
			 finish();
		}
		
		// Passes null to set_klasowka_tak once a screen has been started from the slot value.
		ZG.set_klasowka_tak(null);
	 }
	
     // Runs after the navigation above as well: if the keyboard is visible Back only hides it,
     // otherwise finish is called.
     if (mCustomKeyboard.isCustomKeyboardVisible())
     { 
    	 mCustomKeyboard.hideCustomKeyboard(); 
     } 
     else {finish();}	
  }
 
 

	/**
	 * These TextWatcher callbacks belong to the activity, which usuwanie_kropek registers on each
	 * field, and they do nothing.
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
}
