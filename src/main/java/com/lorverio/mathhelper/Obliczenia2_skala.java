/*
 * Turns two lengths or two areas typed into four fields into a pair of rounded ratios, one for
 * lengths and one for areas, where the area ratio is the square of the length ratio. onCreate
 * builds the screen, puts a filtering text watcher on each field and ties the fields to a custom
 * keyboard. When the keyboard appears, when_kbd stretches a spacer and scrolls the page. The
 * calculate button reads the fields, fills two result views and sets cos_obliczono, which makes
 * the next focus change on any field clear all four. The hint button sizes a popup and shows it
 * through OsobnyWatek, and the back key hides the keyboard first or else leaves for a screen
 * chosen from a value held by the ZmienneGlobalne application object.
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
 * Holds all screen state in fields shared by the listeners created in onCreate and by the two
 * AsyncTask inner classes, whose callbacks that touch views run on the UI thread.
 */
public class Obliczenia2_skala extends Activity implements android.text.TextWatcher {

	/**
	 * Custom keyboard shared by all four inputs; it is created in onCreate and queried in
	 * onBackPressed.
	 */
	CustomKeyboard mCustomKeyboard;
	Button oblicz;
	/**
	 * Length pair: bok is compared against bokpr by the calculate handler.
	 */
	EditText bok;
	EditText bokpr;
	/**
	 * Area pair: pole is compared against polepr; the calculate handler uses only one pair per
	 * press.
	 */
	EditText pole;
	EditText polepr;
	 TextView wbok;
	 TextView wpol;
	 boolean hasFocus = true;
	 /**
	  * Reduced numerator and denominator, written as strings by asFraction.
	  */
	 String skala1;
	 String skala2;
	 /**
	  * Screen density factor from DisplayMetrics, set by ekran; 1.0 means 160 dpi, and it converts
	  * dp to pixels for the spacer and the scroll offset.
	  */
	 double gestosc_pix;
		/**
		 * Last spacer height in pixels, set by stretch_when_kbd.
		 */
		int x;
		/**
		 * Counts onCreate passes: 0 on the first call and 1 after the method re-enters itself. It
		 * decides whether super.onCreate runs, whether the ad loads and whether onCreate
		 * re-enters.
		 */
		int i1 = 0;
		
		 /**
		  * Per-edit counters for the input watcher: beforeTextChanged zeroes them and
		  * afterTextChanged counts root signs and dots.
		  */
		 int counter_pi;
		 int counter_sqrt;
		 int counter_kropek;
		 /**
		  * Hint popup size in pixels, set by rozmiar_popupu from the density bucket.
		  */
		 int popupWidth;
		 int popupHeight;
		 /**
		  * True when a field holds only the root sign; set by the input watcher.
		  */
		 boolean sqrt_in_et;
		 boolean mamy_fokusa;
		 /**
		  * True while a result is shown; a focus change on any field then clears all four inputs
		  * and resets it.
		  */
		 boolean cos_obliczono;
		 /**
		  * Display size in pixels from ekran; showPopup offsets the hint popup by fractions of it.
		  */
		 int measuredWidth;
		 int measuredHeight;
		 /**
		  * Stored language code, or the default text when the preference is missing.
		  */
		 String dataReturned;
		 
		 //zmienne dla flag
		 int flaga1 = 0;
		 /**
		  * Each flag is 1 when its field is non-empty: flaga1 for bok, flaga2 for bokpr, flaga3
		  * for polepr and flaga4 for pole. The calculation needs their sum to be 2.
		  */
		 int flaga2 = 0;
		 int flaga3 = 0;
		 int flaga4 = 0;
		 
		 
		//dodanie Toasta jako zmiennej globalnej
			public static Toast t = null;
			/**
			 * Name of the SharedPreferences file holding the saved language. The static t above
			 * keeps the last toast so showToast can cancel it, even across instances.
			 */
			public static String filename = "MySharedString";
	     SharedPreferences someData;




	@Override
	    protected void onCreate(Bundle savedInstanceState) {
	                // super.onCreate runs only on the first pass; the nested call below passes
	                // null and skips it.
	                if(i1<1) super.onCreate(savedInstanceState);
	                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	                setContentView(R.layout.activity_obliczenia2_skala);
	                Typeface myCustomFont = Typeface.createFromAsset(this.getAssets(),
	                "odstemplikBold.ttf");
		            // Fills measuredWidth, measuredHeight and gestosc_pix, which popup placement
		            // and the dp-to-pixel conversions read later.
		            ekran();
		            
		            Button naglowek = (Button) findViewById(R.id.naglowek);
		 			naglowek.setTypeface(myCustomFont);

		            AdView mAdView = (AdView) findViewById(R.id.adView48);
		 		    AdRequest adRequest = new AdRequest.Builder().build();
		 		    // The ad loads only on the nested pass, where i1 is already 1, so each
		 		    // creation makes one request.
		 		    if(i1>0) mAdView.loadAd(adRequest);
		 		    
		 		   someData = getSharedPreferences(filename, MODE_PRIVATE);
		 			// Reads the saved language code; the default string comes back when the key is
		 			// absent.
		 			dataReturned = someData.getString("sharedString", "Couldnt load data");
		 			Log.d("",dataReturned);
		 			// The locale switches only when the key exists, so the default text never
		 			// reaches zaladuj_jezyk.
		 			if (someData.contains("sharedString")) zaladuj_jezyk(dataReturned);
		 		    
		 			oblicz = (Button) findViewById(R.id.button1);
		 			oblicz.setTypeface(myCustomFont);
		            bok = (EditText) findViewById(R.id.editText2);
		            bokpr = (EditText) findViewById(R.id.editText1);
		            pole = (EditText) findViewById(R.id.editText4);
		            polepr = (EditText) findViewById(R.id.editText3);
		            

		                
		         // Attaches the input filter to each field; the nested pass attaches it again to
		         // the freshly inflated views.
		         usuwanie_kropek(bok);
		       	 usuwanie_kropek(bokpr);
		       	 usuwanie_kropek(pole);
		       	 usuwanie_kropek(polepr);
		       	 
		       	// Re-enters onCreate once. The nested pass runs the whole method with i1 at 1: it
		       	// inflates the layout a second time, loads the ad and wires every listener.
		       	// Control then returns here, and the rest of this pass wires the listeners again
		       	// on the views of that second layout.
		       	if (i1 < 1) 
		        {
		        i1 = i1 +1;
		        	onCreate(null);
		        	}
		       	
		    	Button wiki = (Button) findViewById(R.id.wiki);
		 		// Opens the help page, whose address comes from a string resource, in whatever app
		 		// handles ACTION_VIEW.
		 		wiki.setOnClickListener(new View.OnClickListener() { 
		    		 
		    		 @Override  
		    		   public void onClick(View arg0) { 
		    		 String url = getString(R.string.wiki_obliczenia_skala);
		    		   Intent i = new Intent(Intent.ACTION_VIEW);
		    		   i.setData(Uri.parse(url));
		    		   startActivity(i);  
		    		    
		    		 } 
		    		 
		    		});
		            
		 			
		            // przypisze typeface dla edittext
		            bok.setTypeface(myCustomFont);
		            bokpr.setTypeface(myCustomFont);
		pole.setTypeface(myCustomFont);
		polepr.setTypeface(myCustomFont);
		                
		             // przypisze typeface dla wszystkich textviews
		                TextView n1 = (TextView) findViewById(R.id.textView1b);
		                TextView n2 = (TextView) findViewById(R.id.textView2b);
		                TextView n3 = (TextView) findViewById(R.id.textView3b);
		                TextView n4 = (TextView) findViewById(R.id.textView4b);
		                TextView n7 = (TextView) findViewById(R.id.textView20b);


		                TextView n5 = (TextView) findViewById(R.id.textView5b);
		                TextView n6 = (TextView) findViewById(R.id.textView6b);
		             

		                n1.setTypeface(myCustomFont);
		                n2.setTypeface(myCustomFont);
		                n3.setTypeface(myCustomFont);
		                n4.setTypeface(myCustomFont);
		                n5.setTypeface(myCustomFont);
		                n6.setTypeface(myCustomFont);
		               n7.setTypeface(myCustomFont);

		               // n5 and n6 label the two results. They stay hidden until the calculate
		               // button is pressed and are hidden again when input is rejected.
		               n5.setVisibility(View.INVISIBLE);
		               n6.setVisibility(View.INVISIBLE);


		                // Create the Keyboard
             mCustomKeyboard = new CustomKeyboard(this, R.id.keyboardview, R.xml.klawiatura_minus_kropka);

		                // Register EditText with id
		                mCustomKeyboard.registerEditText(R.id.editText1);
		                mCustomKeyboard.registerEditText(R.id.editText2);
		                mCustomKeyboard.registerEditText(R.id.editText3);
		                mCustomKeyboard.registerEditText(R.id.editText4);

		                
 		            
		                // Sets the popup size first, then shows the hint through OsobnyWatek, so
		                // the popup is created after this click handler returns.
		                Button show_hint = (Button) findViewById(R.id.show_hint);
		          		show_hint.setOnClickListener(new View.OnClickListener()   
		          	     {          
		          		 public void onClick(View arg0) {  
		          			 rozmiar_popupu();
		          			 new OsobnyWatek().execute();   // to tworzy nową klase wykonywalna
		          		 }});
		          		
		          		
		          		// The same focus logic is repeated for each field. Any focus change,
		          		// gained or lost, clears all inputs if a result is showing. Gaining focus
		          		// also shows the keyboard and runs when_kbd to make room and scroll down.
		          		bok.setOnFocusChangeListener(new View.OnFocusChangeListener() {
		          			@Override  
		          			public void onFocusChange(final View v, boolean hasFocus) {
		          					
		          					czyszczenie_edit_textow();
		          					
		          					if (hasFocus) 
		          					{
		          						Log.d("","bok");
		          						  mCustomKeyboard.showCustomKeyboard(v);
		          						  new when_kbd().execute();
		          					}
		          			}
		          		    });

		      		  	     //by byl potem focus tez gdy onclick
		          		bok.setOnClickListener(new View.OnClickListener() {  
		          			
		          			// A click shows the keyboard again even when the field already has
		          			// focus and no focus event fires.
		          			@Override
		          			public void onClick(View arg0)
		          			{
		          				  mCustomKeyboard.showCustomKeyboard(arg0);
		          				  new when_kbd().execute();
		          			}
		          		    });
		          		
		          		
		          		bokpr.setOnFocusChangeListener(new View.OnFocusChangeListener() {
		          			@Override  
		          			public void onFocusChange(final View v, boolean hasFocus) {
		          					
		          					czyszczenie_edit_textow();
		          					
		          					if (hasFocus) 
		          					{
		          						Log.d("","bokpr");
		          						  mCustomKeyboard.showCustomKeyboard(v);
		          						  new when_kbd().execute();
		          					}
		          			}
		          		    });

		      		  	     //by byl potem focus tez gdy onclick
		          		bokpr.setOnClickListener(new View.OnClickListener() {  
		          			
		          			@Override
		          			public void onClick(View arg0)
		          			{
		          				  mCustomKeyboard.showCustomKeyboard(arg0);
		          				  new when_kbd().execute();
		          			}
		          		    });

		          		
		          		pole.setOnFocusChangeListener(new View.OnFocusChangeListener() {
		          			@Override  
		          			public void onFocusChange(final View v, boolean hasFocus) {
		          					
		          					czyszczenie_edit_textow();
		          					
		          					if (hasFocus) 
		          					{
		          						Log.d("","pole");
		          						  mCustomKeyboard.showCustomKeyboard(v);
		          						new when_kbd().execute();
		          					}
		          					
		          			}
		          		    });

		      		  	     //by byl potem focus tez gdy onclick
		          		pole.setOnClickListener(new View.OnClickListener() {  
		          			
		          			@Override
		          			public void onClick(View arg0)
		          			{
		          				  mCustomKeyboard.showCustomKeyboard(arg0);
		          				  new when_kbd().execute();
		          			}
		          		    });
		          		
		          		polepr.setOnFocusChangeListener(new View.OnFocusChangeListener() {
		          			@Override  
		          			public void onFocusChange(final View v, boolean hasFocus) {
		          					
		          					czyszczenie_edit_textow();
		          					
		          					if (hasFocus) 
		          					{
		          						Log.d("","polepr");
		          						  mCustomKeyboard.showCustomKeyboard(v);
		          						  new when_kbd().execute();
		          					}
		          			}
		          		    });

		      		  	     //by byl potem focus tez gdy onclick
		          		polepr.setOnClickListener(new View.OnClickListener() {  
		          			
		          			@Override
		          			public void onClick(View arg0)
		          			{
		          				  mCustomKeyboard.showCustomKeyboard(arg0);
		          				  new when_kbd().execute();
		          			}
		          		    });

		View.OnClickListener l = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// Set before validation, so the rejection paths below reset it to false.
				cos_obliczono = true; 		 
							
									
									if( mCustomKeyboard.isCustomKeyboardVisible() )
									{
										mCustomKeyboard.hideCustomKeyboard();
									}
						
									// Flags are recomputed on every press from the current field
									// lengths.
									if ( bok.getText().length() != 0 )
									{
										flaga1 = 1;
								
									} 
							    	else 
									{
										flaga1 = 0;
									}
									
									if ( bokpr.getText().length() != 0 )
									{
										flaga2 = 1;
								
									} 
							    	else 
									{
										flaga2 = 0;
									}
											
												
					
									if ( polepr.getText().length() != 0 )
									{
										flaga3 = 1;
										
									} 
							    	else 
									{
										flaga3 = 0;
									}
											
											
									
									if ( pole.getText().length() != 0 )
									{
										flaga4 = 1;
									}
							    	else 
									{
										flaga4 = 0;
									} 
									
									// Labels are shown up front and hidden again in the rejection
									// paths.
									n5.setVisibility(View.VISIBLE);
						               n6.setVisibility(View.VISIBLE);
	                  // Exactly two filled fields are required, and the area pair is checked
	                  // first. One, three or four filled fields, or a length paired with an area,
	                  // fall through to the final else and show the toast.
	                  try {
	                  if ( flaga1 + flaga2 + flaga3 + flaga4 == 2  && pole.getText().length() != 0 && polepr.getText().length() != 0)
	                  {
		                   wbok = (TextView) findViewById(R.id.textView1);
		                   wpol = (TextView) findViewById(R.id.textView2);
			
						   //przypisze kazdej z nich Typefonta
		                	wbok.setTypeface(myCustomFont);
		                	wpol.setTypeface(myCustomFont);
		                	
		                	// Larger area first, with the smaller area counted as 1. With pole 50
		                	// and polepr 2, b is 25 and c is round(sqrt 25) = 5, giving 1:5 for
		                	// lengths and 1:25 for areas.
		                	if(Double.parseDouble(pole.getText().toString()) > Double.parseDouble(polepr.getText().toString()) )
		                	{
		                		// a divides polepr by itself, so it is 1 for any nonzero value.
		                		long a = Math.round(Double.parseDouble(polepr.getText().toString()) / Double.parseDouble(polepr.getText().toString()));
		        				long b = Math.round(Double.parseDouble(pole.getText().toString()) / Double.parseDouble(polepr.getText().toString()));
		        				long c = Math.round(Math.sqrt( Double.parseDouble(pole.getText().toString()) / Double.parseDouble(polepr.getText().toString()) ));
		        		
		        				wbok.setText(a + ":" + c);
		        				wpol.setText(a + ":" + b);
		                		
		                	}
		                	else
		                	{
		                		// Here polepr is at least pole, and pole counts as 1. With polepr
		                		// 50 and pole 2, a is 25 and c is 5, giving 5:1 and 25:1; equal
		                		// areas give 1:1 twice.
		                		long a = Math.round(Double.parseDouble(polepr.getText().toString()) / Double.parseDouble(pole.getText().toString()));
		        				long b = Math.round(Double.parseDouble(pole.getText().toString()) / Double.parseDouble(pole.getText().toString()));
		        				long c = Math.round(Math.sqrt( Double.parseDouble(polepr.getText().toString()) / Double.parseDouble(pole.getText().toString()) ));
		        		
		        				wbok.setText(c + ":" + b);
		        				wpol.setText(a + ":" + b);
		                	}

	                	 
        	               
	        			}
	        		      else if(flaga1 + flaga2 + flaga3 + flaga4 == 2  && bok.getText().length() != 0 && bokpr.getText().length() != 0)  
	                      {
       			

		                   wbok = (TextView) findViewById(R.id.textView1);
		                   wpol = (TextView) findViewById(R.id.textView2);
			
						   //przypisze kazdej z nich Typefonta
		                	wbok.setTypeface(myCustomFont);
		                	wpol.setTypeface(myCustomFont);
		                	
		                	// Lengths give the area ratio by squaring: bok 6 and bokpr 2 give b 3,
		                	// so 1:3 for lengths and 1:9 for areas.
		                	if(Double.parseDouble(bok.getText().toString()) > Double.parseDouble(bokpr.getText().toString()) )
		                	{
		                		long a = Math.round(Double.parseDouble(bokpr.getText().toString()) / Double.parseDouble(bokpr.getText().toString()));
		        				long b = Math.round(Double.parseDouble(bok.getText().toString()) / Double.parseDouble(bokpr.getText().toString()));
		        				
		        				wbok.setText(a + ":" + b);
		        				wpol.setText(a + ":" + b*b);
		                		
		                	}
		                	else
		                	{
		                		// With bokpr 6 and bok 2, a is 3, giving 3:1 and 9:1. The ratio is
		                		// rounded before squaring, so bokpr 5 and bok 2 give 3:1 and 9:1
		                		// rather than 6.25:1.
		                		long a = Math.round(Double.parseDouble(bokpr.getText().toString()) / Double.parseDouble(bok.getText().toString()));
		        				long b = Math.round(Double.parseDouble(bok.getText().toString()) / Double.parseDouble(bok.getText().toString()));
		        		
		        				wbok.setText(a + ":" + b);
		        				wpol.setText(a*a + ":" + b);
		                	}

                	 
	                      }
	                    else
	                      	{
	                    	
		                    	// Clears both results and resets cos_obliczono, so a later focus
		                    	// change leaves the fields as typed.
		                    	showToast();
		                  	     
		                  	      TextView wbok = (TextView) findViewById(R.id.textView1);
		                  		 wbok.setText(null);
		                  		 TextView wpol = (TextView) findViewById(R.id.textView2);
				                  wpol.setText(null);
				                  
				                  cos_obliczono = false; 		 
				                  
				                  n5.setVisibility(View.INVISIBLE);
				               n6.setVisibility(View.INVISIBLE);

	                      	}
	                  } catch (NumberFormatException e) {
	                  	// Text that Double.parseDouble rejects, such as text holding √ or π, lands
	                  	// here and is handled like a wrong field count.
	                  	showToast();
	                  	((TextView) findViewById(R.id.textView1)).setText(null);
	                  	((TextView) findViewById(R.id.textView2)).setText(null);
	                  	cos_obliczono = false;
	                  	n5.setVisibility(View.INVISIBLE);
	                  	n6.setVisibility(View.INVISIBLE);
	                  }
				
		}
		};
		oblicz.setOnClickListener(l);
		    
	
	}
	/**
	 * Euclid's algorithm by recursion: gcm(12, 8) calls gcm(8, 4), then gcm(4, 0), which returns
	 * 4. With b at 0 it returns a unchanged.
	 */
	public static long gcm(long a, long b) {
        return b!=0 ? gcm(b, a%b) : a;
    }

   /**
    * Divides both values by their common divisor into skala1 and skala2: (12, 8) gives "3" and
    * "2". If both are 0, the divisor is 0 and the division throws ArithmeticException.
    */
   public void asFraction(long a, long b) {
        long gcm = gcm(a, b);
       skala1 = Long.toString(a / gcm);
       skala2 = Long.toString(b / gcm);

    }
   
   /**
    * Clears all four inputs once after a result was shown. Each setText also runs the input
    * watchers, and the flag is reset so later focus changes leave the fields alone.
    */
   private void czyszczenie_edit_textow()
   {
	   if (cos_obliczono == true)
       {
        	//czyszczenie edit textow
        	 bokpr.setText("");
        	 bok.setText("");
        	 polepr.setText("");
        	 pole.setText("");
        	 cos_obliczono = false;
       }
   }
   
   /**
    * Builds the hint popup from the hint_skala layout, sets the font of its text and shows it at
    * full size; its dismiss button closes it.
    */
   private void showPopup(final Activity context) { 
	   Log.d("","123");
       LinearLayout viewGroup = (LinearLayout) context.findViewById(R.id.popup);
       //inflater
       LayoutInflater layoutInflater
        = (LayoutInflater)context
         .getSystemService(LAYOUT_INFLATER_SERVICE);
       
       //popup layout
       View layout = layoutInflater.inflate(R.layout.hint_skala, viewGroup);

	   //zmiana fonta
	   Typeface myCustomFont = Typeface.createFromAsset(this.getAssets(),"odstemplikBold.ttf");
	   TextView t1 = (TextView) layout.findViewById(R.id.textView1);
	   t1.setTypeface(myCustomFont);

       //popup window
       final PopupWindow popup = new PopupWindow(context);
       popup.setContentView(layout);
       // setting width & height
       Log.d("","12123");
       popup.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
       popup.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
       
       Button d11 = (Button) layout.findViewById(R.id.dismiss1);
       View.OnClickListener g12 = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss the window
                popup.dismiss();
            }

       };
       d11.setOnClickListener(g12);

       // Focusable and given a background drawable, so the back key or a touch outside closes the
       // popup.
       popup.setFocusable(true);
       popup.setBackgroundDrawable(new BitmapDrawable());
       // Offsets are fractions of the screen size: on a 1080 by 1920 display the popup is placed
       // at x 19, y 274.
       popup.showAtLocation(layout, Gravity.NO_GRAVITY, measuredWidth/56, measuredHeight/7);


       popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
           @Override
           public void onDismiss() {
              popup.dismiss();
           }
       });
    }	
   
   /**
    * The activity's own watcher callbacks do nothing, though usuwanie_kropek registers the
    * activity on each field.
    */
   @Override
   public void beforeTextChanged(CharSequence s, int start, int count, int after) {}



   @Override
   public void onTextChanged(CharSequence s, int start, int before, int count) {}



   @Override
   public void afterTextChanged(Editable s) {}

    /**
     * Adds the activity and a filtering watcher to the field. After each change the filter trims
     * the text to a number with at most one dot, no leading dot and at most one root sign. It also
     * keeps a minus only in front and allows nothing after π. A rejection deletes the last
     * character, which is the one just typed because the cursor is kept at the end.
     */
    public void usuwanie_kropek(EditText ss){
    ss.addTextChangedListener(this);
    ss.addTextChangedListener(new android.text.TextWatcher() {
   @Override
   public void onTextChanged(CharSequence s, int start, int before, int count)
   {
   }



   @Override
   public void beforeTextChanged(CharSequence s, int start, int count,
   int after) {
      	// Counters start from zero on each edit, including the nested edits caused by the
      	// deletions below.
      	counter_kropek = 0;
      	counter_sqrt = 0;
      	counter_pi = 0;
   }



   @Override
   public void afterTextChanged(Editable s) {
   try {
   // Empty text throws on charAt(0), and the catch below then skips the whole check; this is how a
   // cleared field passes through.
   if(s.charAt(0) == '√' && s.length() == 1){

   sqrt_in_et = true;
   }else{
   sqrt_in_et = false;
   }
   // Each delete runs the watchers again on the shorter text before this loop goes on, and the
   // loop reads s.length() anew every round.
   for (int i = 0; i < s.length(); i++) {
   char n = s.charAt(i);

   if (n == '.') {
   counter_kropek++;
   // Example: with 3.5 present, typing another dot makes counter_kropek reach 2 and the dot is
   // removed. A dot typed into an empty field is removed as a leading dot.
   if (counter_kropek > 1 || s.charAt(0) == '.') {
    s = s.delete(s.length() - 1, s.length());
    counter_kropek = 0;
   	}
   	}
   	if (n == '√') {
   	counter_sqrt++;
   	if (counter_sqrt > 1) {
   	s = s.delete(s.length() - 1,
   	s.length());
   	counter_sqrt = 0;
   	}
   	}
   	if (n == 'π') 
   	{
    // Anything after π is cut off, so π can only be the last character.
    s = s.delete(i + 1, s.length());
    }


   	if (n == 'π') {
   	for (int j = i; j < s.length(); j++) {  


   	char m = s.charAt(j);
   	if (m == '√') {
   	s = s.delete(s.length() - 1, s.length());
   	}

   	}

   	}
   	if (n == '√') {
   	for (int j = i; j < s.length(); j++) {
   	char m = s.charAt(j);
   	if (m == 'π') {
   	s = s.delete(s.length() - 1, s.length());
   	}
   	// A dot right after the root sign is dropped. When √ is the last character, charAt(i + 1)
   	// throws and the catch ends this pass.
   	if(s.charAt(i+1) == '.'){
   	s = s.delete(s.length() - 1, s.length());
   	}
   	 }
   	 }
   	// A minus is kept only in the first position.
   	if (n == '-' && i > 0){
   	s = s.delete(s.length() - 1, s.length());

   	}
   	
   	if (s.length() >= 1) {
   	// Turns "-." into "-" by removing the dot. When the text is just "-", charAt(1) throws and the
   	// catch ends the pass.
   	if (s.charAt(0) == '-' && s.charAt(1) == '.') {
   	s = s.delete(s.length() - 1, s.length());
   	}
   	}
   	}

   	}catch(Exception ex){
   	}
   	// Keeps the cursor at the end, which the last-character deletions above rely on.
   	ss.setSelection(ss.length());  //Set cursor to the last position of text
   }
   });
    }
    
    /**
     * True for large and xlarge screens, by comparing the size bits of screenLayout.
     */
    public static boolean isTablet(Context ctx) {
        return (ctx.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Picks popup size by density bucket. Densities below 1 get the smallest values, the same as
     * density 1. Tablets get 1.5 times the size, so density 2 on a tablet gives 1038 by
     * 1101.
     */
    private void rozmiar_popupu()
    {
        //1%
        if (gestosc_pix<1.5)
        {
       	 popupWidth = 346;
       	 popupHeight = 367;
        }
        
        //1.5%
        else if (gestosc_pix>=1.5 && gestosc_pix<2)
        {
       	 popupWidth = 490;
       	 popupHeight = 520;
        }
        
        //2%
        else if (gestosc_pix>=2 && gestosc_pix<2.5)
        {
       	 popupWidth = 692;
       	 popupHeight = 734;
        }
        
        //2.5%
        else if (gestosc_pix>=2.5 && gestosc_pix<3)
        {
       	 popupWidth = 865;
       	 popupHeight = 918;
        }
        
        //3%
        else if (gestosc_pix>=3 && gestosc_pix<3.5)
        {
       	 popupWidth = 1038;
       	 popupHeight = 1100;
        }
        
        //3.5%
        else if (gestosc_pix>=3.5 && gestosc_pix<4)
        {
       	 popupWidth = 1211;
       	 popupHeight = 1285;
        }
        //4%
        else if (gestosc_pix>=4)
        {
       	 popupWidth = 1384;
       	 popupHeight = 1468;
        }
        
        // The cast truncates: the density 2.5 width of 865 becomes 1297 on a tablet.
        if (isTablet(getApplicationContext()))
        {
       	 popupWidth = (int) (popupWidth*1.5);
       	 popupHeight = (int) (popupHeight*1.5);
        }

    }
    
    /**
     * Waits 1 ms off the UI thread, then opens the hint popup from onPostExecute on the UI thread,
     * so the popup is shown after the click handler that started the task.
     */
    public class OsobnyWatek extends AsyncTask<Void, Void, Void> {


    	@Override   
    	protected void onPreExecute() {
    	}
   
    	@Override
    	protected Void doInBackground(Void... params) {
    	try {

    		Thread.sleep(1);
    	  		
    	} catch (InterruptedException e) {
    		e.printStackTrace();
    	}
    	return null;
    	}
   
    	@Override
    	protected void onPostExecute(Void execute) {
    		
    			showPopup(Obliczenia2_skala.this);
    		

    	}
    }

 /**
  * Reads display metrics and pixel size into fields. It uses getSize from API 13 and the
  * deprecated getWidth and getHeight on older systems. Returns the density, for example 3.0 on a
  * 480 dpi screen.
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

 			} else {
 			    Display d = w.getDefaultDisplay();
 			   measuredWidth = d.getWidth();
 			  measuredHeight = d.getHeight();
 			}

 			gestosc_pix = metrics.density;
 			return (gestosc_pix);
 	}
 /**
  * Sets the spacer height to size dp in pixels, rounded: 150 at density 2 gives 300 px, and 0
  * collapses it.
  */
 private void stretch_when_kbd(Integer size)
 		{
 		//stretchowanie w zaleznosci od wielkości jaką przyjmuje klawiatura
 			ImageView image_view = (ImageView) findViewById(R.id.rozciagniecie);
 			// The layout pass requested here runs later, so it picks up the height set below.
 			image_view.requestLayout();
 			x = (int) (gestosc_pix*size + 0.5f);
 			image_view.getLayoutParams().height = x;
 		
 		}  
 /**
  * Stretches the spacer on the UI thread before the task starts, waits 1 ms in the background,
  * then scrolls from onPostExecute, which runs after the layout change was queued.
  */
 private class when_kbd extends AsyncTask<Void, Void, Void>
 {
 	@Override
 	protected void onPreExecute() 
 	{
 		stretch_when_kbd(150);
 	}

 	@Override
 	protected Void doInBackground(Void... params) 
 	{
   		Log.d("Wisze","Soreczka, taki mam klimat");
   	 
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
   protected void onPostExecute(Void execute) 
   {
   		int[] location = new int[2];
   		Point p = new Point();
   		p.x = location[0];
   		p.y = location[1];	
   		
   		ScrollView sv = (ScrollView) findViewById(R.id.sv);
   		// 5000 dp in pixels, which is 10000 at density 2. ScrollView clamps scrollTo to its
   		// content, so this lands at the bottom.
   		int x = (int) (5000 * gestosc_pix + 0.5f);
   		sv.scrollTo(0, x);
   		Log.d("","wykonano");
   		
   }
 }
 
/**
 * Cancels the previous error toast, held in the static t, so repeated rejections replace it
 * instead of queueing.
 */
public void showToast()
{
 if(t != null)
 {
 	t.cancel();
 }
 t = Toast.makeText(getApplicationContext(), 
 		 getApplicationContext().getString(R.string.toast1), Toast.LENGTH_SHORT);
 t.show();
}

/**
 * Switches the process default locale and this activity's resources to the given language code.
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
 * Back first closes the keyboard. With the keyboard hidden, the screen is left for Obliczenia or
 * for one of six saved-test screens named by the value from ZmienneGlobalne, which is then
 * cleared.
 */
@Override
public void onBackPressed() {
	
	ZmienneGlobalne ZG = ((ZmienneGlobalne) getApplicationContext());
	
	// No saved-test slot is set, so back returns to Obliczenia.
	if (!mCustomKeyboard.isCustomKeyboardVisible() && ZG.return_klasowka() == null) {
		Context context11 = getApplicationContext(); 										
		Intent intent = new Intent(context11, Obliczenia.class); 					
		startActivity(intent);
		finish();
	}
	
	else if (!mCustomKeyboard.isCustomKeyboardVisible() && ZG.return_klasowka() != null) 
	{

		Context context11 = getApplicationContext(); 
		// Slot values are compared with == against the literals slot1 to slot6; any other value
		// falls to the final else and opens Obliczenia.
		if( ZG.return_klasowka() == "slot1")
		{
			Intent intent = new Intent(context11, Klasowka_slot1_zapisane_uruchom.class); 					
			startActivity(intent);
			finish();
		}
		else if( ZG.return_klasowka() == "slot2")
		{
			Intent intent = new Intent(context11, Klasowka_slot2_zapisane_uruchom.class); 					
			startActivity(intent);
			finish();
		}
		else if( ZG.return_klasowka() == "slot3")
		{
			Intent intent = new Intent(context11, Klasowka_slot3_zapisane_uruchom.class); 					
			startActivity(intent);
			finish();
		}
		else if( ZG.return_klasowka() == "slot4")
		{
			Intent intent = new Intent(context11, Klasowka_slot4_zapisane_uruchom.class); 					
			startActivity(intent);
			finish();
		}
		else if( ZG.return_klasowka() == "slot5")
		{
			Intent intent = new Intent(context11, Klasowka_slot5_zapisane_uruchom.class); 					
			startActivity(intent);
			finish();
		}
		else if( ZG.return_klasowka() == "slot6")
		{
			Intent intent = new Intent(context11, Klasowka_slot6_zapisane_uruchom.class); 					
			startActivity(intent);
			finish();
		}
		else
		{
			//wykonuje w razie bledu
			Context context11a = getApplicationContext(); 										
			Intent intent = new Intent(context11a, Obliczenia.class); 					
			startActivity(intent);
			finish();
		}
		
		// Clears the slot after navigating.
		ZG.set_klasowka_tak(null);
	}
	
// This check also runs after the branches above. When the keyboard is visible those branches did
// nothing, and back only hides it and collapses the spacer.
if( mCustomKeyboard.isCustomKeyboardVisible() )
{
mCustomKeyboard.hideCustomKeyboard(); stretch_when_kbd(0);
} 
else

{
	finish();
}

}


}
