/*
 * Screen that solves segment problems in the coordinate plane from six fields: endpoints A(x1,y1)
 * and B(x2,y2) and midpoint S(Sx,Sy). onCreate loads the stored language, links the fields to a
 * custom keyboard and to a TextWatcher that trims characters breaking the number format, and
 * attaches a click handler that picks one of three cases from which four fields are filled. Values
 * are read through parse_pi_or_sqrt or Double.parseDouble, and results go to three TextViews.
 * Screen size and density measured by ekran feed the spacer height used when the keyboard opens
 * and the hint popup position. Back navigation returns to a screen chosen from a value held in the
 * application object.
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

public class Obliczenia_geoanal extends Activity implements TextWatcher{

	 /**
	  * Shared by every field and by onBackPressed, which hides the keyboard instead of leaving
	  * when it is visible.
	  */
	 CustomKeyboard mCustomKeyboard;
	/**
	 * Per-scan counts used by the filter in usuwanie_kropek; beforeTextChanged resets them before
	 * each edit.
	 */
	int counter_kropek,counter_sqrt,counter_pi;
	 /**
	  * One flag per input, in the order x1, x2, y1, y2, Sx, Sy: 1 when the field has text at the
	  * last compute click, else 0. Their sum selects the case.
	  */
	 int flaga11 = 0;
	 int flaga12 = 0;
	 int flaga13 = 0;
	 int flaga14 = 0;
	 int flaga15 = 0;
	 int flaga16 = 0;
	 String dataReturned;
	 /**
	  * dana to dana3 hold x1, x2, y1, y2 in the endpoint case; pomoc holds the last value from
	  * parse_pi_or_sqrt; gestosc_pix is the display density set by ekran.
	  */
	 double dana,dana1,dana2,dana3,pomoc,gestosc_pix;
	 /**
	  * Screen size in pixels from ekran, popup size from rozmiar_popupu, and x, the spacer height
	  * last set by stretch_when_kbd.
	  */
	 int measuredWidth, measuredHeight,x,popupWidth, popupHeight;
	 boolean mamy_fokusa,hasFocus = true,sqrt_in_et;
	 TextView wynik1, wynik2;
     Button oblicz;
     EditText x1,x2,y1,y2,Sx,Sy;
     /**
      * Static, so showToast can cancel the toast from its previous call before showing a new one,
      * even one from another instance of this screen.
      */
     public static Toast t = null;
     /**
      * Preferences file read in onCreate; its key sharedString holds the language code.
      */
     public static String filename = "MySharedString";
     SharedPreferences someData;
     /**
      * Counts passes through onCreate: 0 on the first pass, 1 on the nested second pass.
      */
     int i1=0;
     
     /**
      * super.onCreate runs only on the first pass. The nested call at the end of this method
      * re-enters with i1 = 1 and skips it.
      */
     protected void onCreate(Bundle savedInstanceState) {
         if(i1<1) super.onCreate(savedInstanceState);
         getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
         setContentView(R.layout.activity_obliczenia_geoanal);
         Typeface myCustomFont = Typeface.createFromAsset(getAssets(), "odstemplikBold.ttf");
         // Must run before rozmiar_popupu, stretch_when_kbd and the scroll in when_kbd, which all
         // read gestosc_pix or the measured size.
         ekran();
 		Button naglowek = (Button)findViewById(R.id.naglowek);
 		naglowek.setTypeface(myCustomFont);
 		AdView mAdView = (AdView) findViewById(R.id.adView53);
 	    AdRequest adRequest = new AdRequest.Builder().build();
 	    // The ad is requested only on the second pass, so it loads on the layout that stays on
 	    // screen.
 	    if(i1>0) mAdView.loadAd(adRequest);
 	    
 	   someData = getSharedPreferences(filename,Activity.MODE_PRIVATE);
 	   // The default text is returned when no language is stored. The contains check below keeps
 	   // it from being used as a locale.
 	   dataReturned = someData.getString("sharedString", "Couldnt load data");
 	   Log.d("",dataReturned);
 	    
 	   if (someData.contains("sharedString")) zaladuj_jezyk(dataReturned);

         oblicz = (Button)findViewById(R.id.button1);
         oblicz.setTypeface(myCustomFont);
         x1 = (EditText) findViewById(R.id.editText1);
         x2 = (EditText) findViewById(R.id.editText2);
         y1 = (EditText) findViewById(R.id.editText3);
         y2 = (EditText) findViewById(R.id.editText4);
         Sx = (EditText) findViewById(R.id.editText5);
         Sy = (EditText) findViewById(R.id.editText6);
         x1.setTypeface(myCustomFont);
         x2.setTypeface(myCustomFont);
         y1.setTypeface(myCustomFont);
         y2.setTypeface(myCustomFont);
         Sx.setTypeface(myCustomFont);
         Sy.setTypeface(myCustomFont);
         
 		TextView n1 = (TextView)findViewById(R.id.textView1b);
 		TextView n2 = (TextView)findViewById(R.id.textView2b);
 		TextView n3 = (TextView)findViewById(R.id.textView3b);
 		TextView n4 = (TextView)findViewById(R.id.textView4b);
 		TextView n5 = (TextView)findViewById(R.id.textView5b);
 		TextView n6 = (TextView)findViewById(R.id.textView6b);
 		TextView n7 = (TextView)findViewById(R.id.textView140);
 		TextView n8 = (TextView)findViewById(R.id.textView123);
 		TextView n9 = (TextView)findViewById(R.id.textView141);
 		TextView n10 = (TextView)findViewById(R.id.textView124);
 		TextView n11 = (TextView)findViewById(R.id.textView128);
 		TextView n12 = (TextView)findViewById(R.id.textView125);
 		n1.setTypeface(myCustomFont);
 		n2.setTypeface(myCustomFont);
 		n3.setTypeface(myCustomFont);
 		n4.setTypeface(myCustomFont);
 		n5.setTypeface(myCustomFont);
 		n6.setTypeface(myCustomFont);
 		n7.setTypeface(myCustomFont);
 		n8.setTypeface(myCustomFont);
 		n9.setTypeface(myCustomFont);
 		n10.setTypeface(myCustomFont);
 		n11.setTypeface(myCustomFont);
 		n12.setTypeface(myCustomFont);
 	 	 
 	    mCustomKeyboard=  new CustomKeyboard(this, R.id.keyboardview, R.xml.klawiatura_minus_kropka);

         mCustomKeyboard.registerEditText(R.id.editText1);
         mCustomKeyboard.registerEditText(R.id.editText2);
         mCustomKeyboard.registerEditText(R.id.editText3);
         mCustomKeyboard.registerEditText(R.id.editText4);
         mCustomKeyboard.registerEditText(R.id.editText5);
         mCustomKeyboard.registerEditText(R.id.editText6);

         
         
         Button show_hint = (Button)findViewById(R.id.show_hint);
         
         show_hint.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				// Sets popupWidth and popupHeight for the current density before the task's
				// onPostExecute shows the popup.
				rozmiar_popupu();
				new OsobnyWatek().execute();
				
			}
		});

         
         
         x1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
 			
 			@Override
 			public void onFocusChange(View v, boolean hasFocus) {
 				if(hasFocus) {
 					Log.d("","x1");
 					// The focus and click listeners do the same work. The click listener covers a
 					// tap on a field that already has focus, which fires no focus change.
 					mCustomKeyboard.showCustomKeyboard(v);
 			        new when_kbd().execute();

 				}
 			}
 		});
         
         x1.setOnClickListener(new View.OnClickListener() {
 			
 			@Override
 			public void onClick(View v) {
 					mCustomKeyboard.showCustomKeyboard(v);
 			        new when_kbd().execute();
 			}
 		});
         

         x2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
 			
 			@Override
 			public void onFocusChange(View v, boolean hasFocus) {
 				if(hasFocus) {
 					Log.d("","x2");
 					mCustomKeyboard.showCustomKeyboard(v);

 			        new when_kbd().execute();

 				}
 			}
 		});
         
         x2.setOnClickListener(new View.OnClickListener() {
 			
 			@Override
 			public void onClick(View v) {
 					mCustomKeyboard.showCustomKeyboard(v);

 			        new when_kbd().execute();
 			}
 		});
         
         y1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
 			
 			@Override
 			public void onFocusChange(View v, boolean hasFocus) {
 				if(hasFocus) {
 					Log.d("","y1");
 					mCustomKeyboard.showCustomKeyboard(v);

 			        new when_kbd().execute();

 				}
 			}
 		});

         y1.setOnClickListener(new View.OnClickListener() {
 			
 			@Override
 			public void onClick(View v) {
 					mCustomKeyboard.showCustomKeyboard(v);

 			        new when_kbd().execute();
 			}
 		});
         
         y2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
 			
 			@Override
 			public void onFocusChange(View v, boolean hasFocus) {
 				if(hasFocus) {
 					Log.d("","y2");
 					mCustomKeyboard.showCustomKeyboard(v);

 			        new when_kbd().execute();

 				}
 			}
 		});
         
         y2.setOnClickListener(new View.OnClickListener() {
 			
 			@Override
 			public void onClick(View v) {
 					mCustomKeyboard.showCustomKeyboard(v);

 			        new when_kbd().execute();
 			}
 		});
         
         Sx.setOnFocusChangeListener(new View.OnFocusChangeListener() {
 			
 			@Override
 			public void onFocusChange(View v, boolean hasFocus) {
 				if(hasFocus) {
 					mCustomKeyboard.showCustomKeyboard(v);

 			        new when_kbd().execute();

 				}
 			}
 		});
         
         Sx.setOnClickListener(new View.OnClickListener() {
 			
 			@Override
 			public void onClick(View v) {
 					mCustomKeyboard.showCustomKeyboard(v);

 			        new when_kbd().execute();
 			}
 		});

         Sy.setOnFocusChangeListener(new View.OnFocusChangeListener() {
 			
 			@Override
 			public void onFocusChange(View v, boolean hasFocus) {
 				if(hasFocus) {
 					mCustomKeyboard.showCustomKeyboard(v);

 			        new when_kbd().execute();

 				}
 			}
 		});
         Sy.setOnClickListener(new View.OnClickListener() {
 			
 			@Override
 			public void onClick(View v) {
 					mCustomKeyboard.showCustomKeyboard(v);

 			        new when_kbd().execute();
 			}
 		});

         // Each field gets both the activity's own empty TextWatcher and the filter that removes
         // characters breaking the number format.
         usuwanie_kropek(x1);
         usuwanie_kropek(x2);
         usuwanie_kropek(y1);
         usuwanie_kropek(y2);
         usuwanie_kropek(Sx);
         usuwanie_kropek(Sy);
         	 
   		   if(i1<1)
   		   {
   			   i1=i1+1;
   			   // Runs onCreate once more with i1 = 1. The layout is set again, and every field,
   			   // listener and the keyboard are rebuilt on the new views, this time after the
   			   // stored language was applied and with the ad loaded. The rest of this first pass
   			   // then works on those same views, since the fields now point to them.
   			   onCreate(null);
   		   }
   		   

 		Button wiki = (Button)findViewById(R.id.wiki);
 		  
 		wiki.setOnClickListener(new View.OnClickListener() {
 			
 			@Override
 			public void onClick(View v) {
 				String url = getString(R.string.wiki_obliczenia_geoanalityczna);
 				  Intent i = new Intent(Intent.ACTION_VIEW);
 				  i.setData(Uri.parse(url));
 				  // Opens the link from the string resource in any app that handles ACTION_VIEW
 				  // for it.
 				  startActivity(i);
 			}
 		});

 		  
 		  // Chooses a case from how many fields are filled and which ones. Each case needs exactly
 		  // four filled fields and names all four of them, so at most one case matches and the
 		  // other two fields are empty.
 		  class Oblicz implements View.OnClickListener{
 	        	    @Override
 	        	    public void onClick(View v) {

			            // The custom keyboard is hidden before any result is written.
			            if(mCustomKeyboard.isCustomKeyboardVisible()) mCustomKeyboard.hideCustomKeyboard();

			            
 	        	    	if(x1.getText().length()!=0)
 	        	    	{flaga11 = 1;}
 	        	    	else {flaga11 = 0;}

 	        	    	if(x2.getText().length()!=0)
 	        	    	{flaga12 = 1;}
 	        	    	else {flaga12 = 0;}
 	        	    	
 	        	    	if(y1.getText().length()!=0)
 	        	    	{flaga13 = 1;}
 	        	    	else {flaga13 = 0;}
 	        	    	
 	        	    	if(y2.getText().length()!=0)
 	        	    	{flaga14 = 1;}
 	        	    	else {flaga14 = 0;}
 	        	    	
 	        	    	if(Sx.getText().length()!=0)
 	        	    	{flaga15 = 1;}
 	        	    	else {flaga15 = 0;}
 	        	    	
 	        	    	if(Sy.getText().length()!=0)
 	        	    	{flaga16 = 1;}
 	        	    	else {flaga16 = 0;}
 	        	    	
 	        	    	// Endpoints case: A(x1,y1) and B(x2,y2) are given, and Sx and Sy are
 	        	    	// empty. Example A(1,2), B(4,6): |AB| = √(3²+4²) = 5.00 and S = (2.50,
 	        	    	// 4.00).
 	        	    	if(flaga11+flaga12+flaga13+flaga14+flaga15+flaga16 == 4 && x1.getText().length()!=0 && x2.getText().length()!=0 && y1.getText().length()!=0 && y2.getText().length()!=0)
 	        	        {
 	        	    		wynik1=(TextView)findViewById(R.id.textView1);
	        	    		wynik1.setTypeface(myCustomFont);
	        	    		
	        	    		// Only this case accepts √ and π. Text that parse_pi_or_sqrt cannot
	        	    		// read, such as a lone √, shows the toast and returns before any
	        	    		// result is written.
	        	    		try {
	        	    		dana = parse_pi_or_sqrt(x1);
	        	    		dana1 = parse_pi_or_sqrt(x2);
	        	    		dana2 = parse_pi_or_sqrt(y1);
	        	    		dana3 = parse_pi_or_sqrt(y2);
	        	    		} catch (NumberFormatException e) { showToast(); return; }
 	        	        
 	        	        	double a = Math.sqrt(Math.pow(dana1-dana, 2) + Math.pow(dana3-dana2, 2));
 	        	        	// %.2f rounds to two decimals and follows the default locale, which
 	        	        	// zaladuj_jezyk may have changed, so the separator can be a comma.
 	        	        	String wyn1 = String.format("%.2f",a);
 	        	        	wynik1.setText("|AB|="+wyn1);
 	        	        	
 	        	        	
 	        	        	wynik2=(TextView)findViewById(R.id.textView2);
 	        	    		wynik2.setTypeface(myCustomFont);
 	        	        
 	        	        	
 	        	        	// The midpoint is the mean of each coordinate pair.
 	        	        	double b = (0.5)*(dana+dana1);
 	        	        	double c = (0.5)*(dana2+dana3);
 	        	        	String wyn2,wyn3;
 	        	        	wyn2 = String.format("%.2f",b);
 	        	        	wyn3 = String.format("%.2f",c);
 	        	        	wynik2.setText("S ("+wyn2+" , "+wyn3+")");
 	        	        	// The |AB| row of the other two modes would otherwise stay from an earlier result.
 	        	        	TextView clear3 = (TextView)findViewById(R.id.textView3);
 	        	        	clear3.setText(null);
 	        	        	
 	        	        	
 	        	        }
 	        	        
 	        	        else if(flaga11+flaga12+flaga13+flaga14+flaga15+flaga16 == 4 && x1.getText().length()!=0 && y1.getText().length()!=0 && Sx.getText().length()!=0 && Sy.getText().length()!=0)
 	        	        {
 	        	        	// Case with A and S given: B = 2S − A for each coordinate. Example
 	        	        	// A(1,2), S(3,4): x2 = 5, y2 = 6, |AB| = √32 ≈ 5.66. These fields are
 	        	        	// read with Double.parseDouble directly, not through parse_pi_or_sqrt.
 	        	        	wynik1=(TextView)findViewById(R.id.textView1);
 	        	        	wynik2=(TextView)findViewById(R.id.textView2);

 	        	    		wynik1.setTypeface(myCustomFont);
 	        	    		wynik2.setTypeface(myCustomFont);
 	        	        	
 	        	        	double a = 2*Double.parseDouble(Sx.getText().toString())-
 	        	        	Double.parseDouble(x1.getText().toString());
 	        	        	String wyn1 = String.format("%.2f",a);
 	        	        	wynik1.setText("x2="+wyn1);
 	        	        	
 	        	        	double b = 2*Double.parseDouble(Sy.getText().toString())-
 	        	        	Double.parseDouble(y1.getText().toString());
 	        	        	String wyn2 = String.format("%.2f",b);
 	        	        	wynik2.setText("y2="+wyn2);
 	        	  
 	        	        	double c = Math.sqrt(Math.pow(a-(Double.parseDouble(x1.getText().toString())),2)+
 	        	        			Math.pow(b-(Double.parseDouble(y1.getText().toString())),2));
 	        	        	String wyn3 = String.format("%.2f",c);
 	        	        	TextView wynik3 = (TextView)findViewById(R.id.textView3);
 	        	        	wynik3.setTypeface(myCustomFont);
 	        	        	wynik3.setText("|AB|="+wyn3);
 	        	        	
 	        	        
 	        	       }
 	        	        else if(flaga11+flaga12+flaga13+flaga14+flaga15+flaga16 == 4 && x2.getText().length()!=0 && y2.getText().length()!=0 && Sx.getText().length()!=0 && Sy.getText().length()!=0)
 	        	        {
 	        	    		// Case with B and S given: A = 2S − B. Example B(5,6), S(3,4): x1 = 1,
 	        	    		// y1 = 2, |AB| ≈ 5.66.
 	        	    		wynik1=(TextView)findViewById(R.id.textView1);
 	        	    		wynik2=(TextView)findViewById(R.id.textView2);

 	        	    		wynik1.setTypeface(myCustomFont);
 	        	    		wynik2.setTypeface(myCustomFont);
 	        	        	
 	        	        	double a = 2*Double.parseDouble(Sx.getText().toString())-
 	        	        	Double.parseDouble(x2.getText().toString());
 	        	        	String wyn1 = String.format("%.2f",a);
 	        	        	wynik1.setText("x1="+wyn1);
 	        	        	
 	        	        	double b = 2*Double.parseDouble(Sy.getText().toString())-
 	        	        	Double.parseDouble(y2.getText().toString());
 	        	        	String wyn2 = String.format("%.2f",b);
 	        	        	wynik2.setText("y1="+wyn2);
 	        	  
 	        	        	// Same distance formula as the endpoint case, with A taken from the
 	        	        	// computed a and b.
 	        	        	double c = Math.sqrt(Math.pow(Double.parseDouble(x2.getText().toString())-a,2)+
 	        	        			Math.pow(Double.parseDouble(y2.getText().toString())-b,2));
 	        	        	String wyn3 = String.format("%.2f",c);
 	        	        	TextView wynik3 = (TextView)findViewById(R.id.textView3);
 	        	        	wynik3.setTypeface(myCustomFont);
 								wynik3.setText("|AB|="+wyn3);
 												        	        
 	        	        }

 	        	    	else {
 	        	    		
 	        	    		// Any other filling shows the toast and clears all three result rows.
 	        	    		// This covers fewer or more than four fields, and four-field sets such
 	        	    		// as x1, x2, Sx, Sy.
 	        	    		TextView clear1 = (TextView)findViewById(R.id.textView1);
 	        	    		showToast();
 	        	    		clear1.setText(null);
 	        	    		TextView clear2 = (TextView)findViewById(R.id.textView2);
 	        	    		clear2.setText(null);
 	        	    		TextView clear3 = (TextView)findViewById(R.id.textView3);
 	        	    		clear3.setText(null);
 	        	    	}
 	        	        
 	        	        
 	        	    
 	        	        
 	        	    }

 		  }

 		  
 		 View.OnClickListener l = new Oblicz();
 		  oblicz.setOnClickListener(l);
   	
    }
     
 /**
  * Inflates the hint layout and shows it as a full-size, focusable popup; its dismiss button
  * closes it.
  */
 private void showPopup(final Activity context) {
	    	 Log.d("", "123");
	         LinearLayout viewGroup = (LinearLayout) context.findViewById(R.id.popup);
	         LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
	         View layout = layoutInflater.inflate(R.layout.hint_geo_anal, viewGroup);
	         
	    	  Typeface myCustomFont = Typeface.createFromAsset(getAssets(), "odstemplikBold.ttf");
	          TextView t1;
	          t1 = (TextView)layout.findViewById(R.id.textView1);
	          
	          t1.setTypeface(myCustomFont);
	          // The offsets used below, measuredWidth/56 and measuredHeight/7, come from ekran: a
	          // 1080×1920 screen gives 19 and 274 pixels.
	          final PopupWindow popup = new PopupWindow(context);
	         popup.setContentView(layout);
	         Log.d("", "12123");
	         popup.setWidth(WindowManager.LayoutParams.FILL_PARENT);
	         popup.setHeight(WindowManager.LayoutParams.FILL_PARENT);
	         popup.setFocusable(true);
	         popup.setBackgroundDrawable(new BitmapDrawable());
	         // Displaying the popup at the specified location, + offsets.
	         popup.showAtLocation(layout, Gravity.NO_GRAVITY, measuredWidth/56, measuredHeight/7); 
	         // Getting a reference to Close button, and close the popup when clicked.
	         Button d11 = (Button) layout.findViewById(R.id.dismiss1);
	         
	         View.OnClickListener g12 = new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					popup.dismiss();
				}
			};
	         d11.setOnClickListener(g12);
	        
	         popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
				
				@Override
				public void onDismiss() {
					popup.dismiss();}
			});
	    }

 /**
  * Compares only the size bits of screenLayout. LARGE and XLARGE are both at or above LARGE, so
  * both count as tablets.
  */
 public static boolean isTablet(Context context)
 {
         return (context.getResources().getConfiguration().screenLayout
                 & Configuration.SCREENLAYOUT_SIZE_MASK) >=  Configuration.SCREENLAYOUT_SIZE_LARGE;
 }
 
 /**
  * Picks popup pixel sizes by density range. A density below 1 gets the smallest values, those
  * of density 1. Tablets get 1.5 times the size: at density 2.0, 692×734
  * becomes 1038×1101.
  */
 private void rozmiar_popupu()
 {
 
	  // Each band includes its lower bound and excludes its upper one: density 2.0 falls in the 2
	  // to 2.5 band, not the 1.5 to 2 band.
	  if(gestosc_pix < 1.5) {
  		popupWidth = 346;
  		popupHeight = 367;
	  }
	   
	  else if(gestosc_pix >= 1.5 && gestosc_pix < 2) {
  		popupWidth = 490;
  		popupHeight = 520;
	  }
		 
	  else if(gestosc_pix >= 2f && gestosc_pix < 2.5) {
  		// From density 2 upward, each band uses roughly 346×367 scaled by its lower bound, e.g.
  		// 2.5 gives 865×918. The 1.5 band uses 490×520 instead.
  		popupWidth = 692;
  		popupHeight = 734;
	  }
		   
	  else if(gestosc_pix >= 2.5f && gestosc_pix < 3) {
  		popupWidth = 865;
  		popupHeight = 918;
	  }
		   
	  else if(gestosc_pix >= 3 && gestosc_pix < 3.5) {
  		popupWidth = 1038;
  		popupHeight = 1100;
	  }
		   
	  else if(gestosc_pix >= 3.5 && gestosc_pix < 4) {
  		popupWidth = 1211;
  		popupHeight = 1285;
	  }
		  
	  else if(gestosc_pix >= 4) {
  		popupWidth = 1384;
  		popupHeight = 1468;
	  }
	  
	  if(isTablet(getApplicationContext()))
	   {
		   // The cast truncates: 367 × 1.5 = 550.5 becomes 550.
		   popupWidth = (int) ((double)popupWidth*1.5);
		   popupHeight= (int) ((double)popupHeight*1.5);
	   }
 }
 
 /**
  * Shows the hint popup from onPostExecute, which runs on the main thread after a 1 ms sleep on a
  * background thread. Started with execute() on the default serial executor, it also waits behind
  * any when_kbd task queued before it.
  */
 private class OsobnyWatek extends AsyncTask<Void,Void,Void> {
		 
 		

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

 		protected void onPostExecute(Void result) {
		  
	         showPopup(Obliczenia_geoanal.this);
 		}
 }
 
 /**
  * Adds two watchers to the field: the activity itself, whose methods are empty, and a filter that
  * edits the text in place after each change.
  */
 public void usuwanie_kropek(EditText ss)
    {
    	ss.addTextChangedListener(this);

        ss.addTextChangedListener(new TextWatcher(){

            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            // Counters start at zero for each edit, so the scan in afterTextChanged counts the
            // whole current text.
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            	counter_kropek = 0;
            	counter_sqrt = 0;
            	counter_pi = 0;}

                 // Changes made to s here re-enter the watchers before delete returns, so each
                 // deletion starts a fresh scan of the shortened text.
                 public void afterTextChanged(Editable s) {
                	
                	try{
                		
                		// charAt(0) throws on empty text, and the catch below swallows it, so an
                		// empty field skips the scan. sqrt_in_et is true only when the text is
                		// exactly √.
                		if(s.charAt(0) == '√' && s.length()==1)
                		{sqrt_in_et = true;}
                		else sqrt_in_et = false;
                		
                		
                        for(int i = 0; i<s.length(); i++)
                        {
                        	char n = s.charAt(i);
                        	if(n == '.')
                            { 
                                counter_kropek++;
                                // Each offending character is removed by deleting the last
                                // character, not the one at i. A second '.' or a leading '.' is
                                // dropped: '1.2.' becomes '1.2' and '.' becomes empty.
                                if(counter_kropek > 1 || s.charAt(0) == '.')
                                {
                                    s=s.delete(s.length()-1, s.length());
                                    counter_kropek = 0;
                                }
                            }
                        	
                        	// Only one √ is kept.
                        	if(n == '√')
                            { 
                                counter_sqrt++;
                                if(counter_sqrt > 1)
                                {
                                    s=s.delete(s.length()-1, s.length());
                                    counter_sqrt = 0;
                                }
                            }
                        	
                        	if(n == 'π')
                            {                                
                                    // Nothing may follow π: '2π5' is cut back to '2π'.
                                    s=s.delete(i+1, s.length());
                                     
                            }	   
                        	
                        	if(n == 'π')
                            { 
                                for(int j = i; j < s.length(); j++)
                                {
                                    char m;
                                	m = s.charAt(j);
                                    if(m == '√') 
                                    {s=s.delete(s.length()-1, s.length());}
                                }
                                
                                
                            }	
                        	
                        	
                        	// Removes a π or a '.' that follows √, e.g. '2√.' becomes '2√'. When √
                        	// is the last character, charAt(i+1) throws and the catch ends the
                        	// scan.
                        	if(n == '√')
                            { 
                                for(int j = i; j < s.length(); j++)
                                {
                                    char m;
                                	m = s.charAt(j);
                                    if(m == 'π') 
                                    {s=s.delete(s.length()-1, s.length());}
                                    
                                    if(s.charAt(i+1) == '.') 
                                    {s=s.delete(s.length()-1, s.length());}
                                }
                                
                                
                            }
                        	
                    		// '-' is allowed only as the first character: '3-' becomes '3'.
                    		if(n == '-' && i>0)
                    		{
                    			s=s.delete(s.length()-1, s.length());
                    		}
                    		
                    		// '-.' becomes '-'. For a lone '-', charAt(1) throws and the catch
                    		// leaves the '-' in place.
                    		if(s.length()>=1 && s.charAt(0)=='-' && s.charAt(1)=='.')
                    		{
                    			s=s.delete(s.length()-1, s.length());
                    		}
                        }
                	}
               
                	catch(Exception e)
                	{}
                    // Runs even after a caught exception, moving the cursor to the end of the
                    // text.
                    ss.setSelection(ss.length());

                }
           });
    }
 
 /**
  * Reads a field that may hold one √ or π term. The last √ and π positions found are used, and √
  * takes precedence when both appear. Returns the value also stored in pomoc.
  */
 public Double parse_pi_or_sqrt(EditText s)
 {
	 boolean pierwiastek = false;
	 boolean pi = false;
	 int indeks = 0,indeks_pi = 0;
	 for(int i=0;i<s.length();i++)
	 {
		
		 char n = s.getText().charAt(i);
		 if(n == '√')
		 {pierwiastek = true;
		 indeks = i; }
		 if(n=='π')
		 {pi=true; indeks_pi=i;}
	 }
	 // Examples: '2√3' gives 2 × 1.732 ≈ 3.464, '√9' gives 3, and '5√' gives just 5. A lone '√'
	 // leaves both parts empty, and parseDouble("") throws NumberFormatException.
	 if(pierwiastek)
	 {
		 String skrocon = s.getText().toString();
		 String skrocony = skrocon.substring(0, indeks);
		 String skrocony2 = skrocon.substring(indeks+1, s.length());
		 Log.d("",skrocony);
		 Log.d("",skrocony2);
		 
		 if(!skrocony.equals(""))
		 {
			 if(!skrocony2.equals(""))
			 {pomoc = Double.parseDouble(skrocony) * Math.sqrt(Double.parseDouble(skrocony2));}
			 else { pomoc = Double.parseDouble(skrocony);}
		 }
		 
		 else if(skrocony.equals(""))
		 {pomoc = Math.sqrt(Double.parseDouble(skrocony2));}
	 
	 }
	 else if(pi)
	 {
		 // Only the text before π counts: '2π' gives about 6.283, and 'π' alone gives π.
		 String skrocony_pi = s.getText().toString();
		 skrocony_pi = skrocony_pi.substring(0, indeks_pi);
		 Log.d("",skrocony_pi);
		 if(!skrocony_pi.equals(""))
		 {pomoc = Double.parseDouble(skrocony_pi) * Math.PI;}
		 else if(skrocony_pi.equals(""))
		 {pomoc = Math.PI;}
	 }
	 else
	 {
		 // Plain numbers. Empty text or a lone '-' throws NumberFormatException to the caller.
		 pomoc = Double.parseDouble(s.getText().toString());
	 }
	 
	 return pomoc;
 }
 
 /**
  * Stores the screen size in pixels and the density, and returns the density. getSize is used from
  * API 13 on; getWidth and getHeight are used below that.
  */
 public double ekran(){
	 
		getResources().getConfiguration();
	    android.view.Display display = getWindowManager().getDefaultDisplay();
	    DisplayMetrics metrics = new DisplayMetrics();
	    display.getMetrics(metrics);
	     
	    WindowManager w = getWindowManager();
	    if (Build.VERSION.SDK_INT >= 13) {
	        Display d = w.getDefaultDisplay();
	        Point size = new Point();
	        d.getSize(size);
	        measuredWidth = size.x;
	        measuredHeight = size.y;
	    } else {
	        @SuppressWarnings("deprecation")
			Display d = w.getDefaultDisplay();
	        measuredWidth = d.getWidth();
	        measuredHeight = d.getHeight();
	    }
	    
	    // Density is the dp-to-pixel factor, e.g. 1.0 on a baseline screen and 2.0 on a
	    // double-density one.
	    gestosc_pix = metrics.density;

	    return gestosc_pix;
  
 }

     /**
      * Sets the spacer image's height to size dp in pixels, rounded to the nearest pixel: density
      * 2.75 and size 70 give 192.5 + 0.5 = 193 pixels. Size 0 collapses the spacer.
      */
     private void stretch_when_kbd(Integer size) {
	    ImageView image_view = (ImageView) findViewById(R.id.rozciagniecie);
	    image_view.requestLayout();
	    x=(int) ((gestosc_pix*size)+0.5);
	    image_view.getLayoutParams().height = x;
}
     
     /**
      * Cancelling the previous toast first makes quick repeated clicks show one message instead of
      * a queue.
      */
     public void showToast() {
    	 if(t != null) {
   		  t.cancel();
   		 }
   		   t = Toast.makeText(getApplicationContext(), getApplicationContext().getString(R.string.toast1), Toast.LENGTH_SHORT);
	          t.show();
    }
     
     /**
      * Started whenever a field gets focus or a click. It grows the spacer to 70 dp before the
      * task starts, then, after a 1 ms background sleep, scrolls the ScrollView down on the main
      * thread.
      */
     private class when_kbd extends AsyncTask<Void,Void,Void> {
 		 
 	 		

 	 		@Override
 	 		protected void onPreExecute() {
 	 			stretch_when_kbd(70);
 	 			
 	 		}

 	 		@Override
 	 		protected Void doInBackground(Void... params) {
 	 			Log.d("Wisze","Soreczka, taki mam klimat");
 	 			try {

 	 		           	Thread.sleep(1);
 	 		        } catch (InterruptedException e) {
 	 		            e.printStackTrace();
 	 		        }

 	 		return null;
 	 		}

 	 		protected void onPostExecute(Void result) {
 		        int[] location = new int[2];
 	 	        
 	 	        Point p = new Point(); 
 	 	        p.x = location[0];
 	 	        p.y = location[1];

 	 		    ScrollView sv = (ScrollView) findViewById(R.id.sv);
 	           	// 5000 dp is a large target, e.g. 10000 pixels at density 2. ScrollView clamps
 	           	// scrollTo to its scroll range, so the view lands at the bottom.
 	           	sv.scrollTo(0,(int) ((5000*gestosc_pix)+0.5));
 	           	Log.d("","wykonano");
 	            	
 	 		}
 	 }
     /**
      * Sets the stored language as the default locale and in the resources. It affects strings
      * read and numbers formatted after the call. onCreate calls it only when a language is
      * stored.
      */
     private void zaladuj_jezyk(String jezyk) {
		String languageToLoad = jezyk;
	    		   Locale locale = new Locale(languageToLoad);
	    		      Locale.setDefault(locale);
	    		      Configuration config = new Configuration();
	    		      config.locale = locale;
	    		      getBaseContext().getResources().updateConfiguration(config,getBaseContext().getResources().getDisplayMetrics());
	}

	/**
	 * Back is handled entirely here. With the keyboard visible, it only hides the keyboard and
	 * collapses the spacer. Otherwise it opens the screen chosen from the stored slot value, or
	 * Obliczenia when no value is stored, then clears that value and finishes.
	 */
	public void onBackPressed() {
       	ZmienneGlobalne ZG = ((ZmienneGlobalne)getApplicationContext());

     	   if(!mCustomKeyboard.isCustomKeyboardVisible() && ZG.return_klasowka() == null)
    	   {Context context11 = getApplicationContext();
    	   Intent intent = new Intent(context11, Obliczenia.class);
    	   startActivity(intent);
    	   finish();}
    	   
    	   else if(!mCustomKeyboard.isCustomKeyboardVisible() && ZG.return_klasowka() != null)
    	   {
    		   Context context11 = getApplicationContext();
    		   // Values slot1 to slot6 each open their own saved screen; any other value falls
    		   // through to Obliczenia.
    		   if(ZG.return_klasowka()=="slot1"){
    	    	   Intent intent = new Intent(context11, Klasowka_slot1_zapisane_uruchom.class);
    	    	   startActivity(intent);
    	    	   finish();
    	    	   }
    	    	   
    	    	   else if(ZG.return_klasowka() =="slot2"){
    	    	   Intent intent = new Intent(context11, Klasowka_slot2_zapisane_uruchom.class);
    	    	   startActivity(intent);
    	    	   finish(); 
    	    	   }
    	    	   
    	    	   
    	    	   else if(ZG.return_klasowka()=="slot3"){
    	    	   Intent intent = new Intent(context11, Klasowka_slot3_zapisane_uruchom.class);
    	    	   startActivity(intent);
    	    	   finish(); }
    	    	   
    	    	   else if(ZG.return_klasowka()=="slot4"){
    	    	   Intent intent = new Intent(context11, Klasowka_slot4_zapisane_uruchom.class);
    	    	   startActivity(intent);
    	    	   finish(); }
    	    	   
    	    	   else if(ZG.return_klasowka()=="slot5"){
    	    	   Intent intent = new Intent(context11, Klasowka_slot5_zapisane_uruchom.class);
    	    	   startActivity(intent);
    	    	   finish(); }
    	    	   
    	    	   else if(ZG.return_klasowka()=="slot6"){
    	    	   Intent intent = new Intent(context11, Klasowka_slot6_zapisane_uruchom.class);
    	    	   startActivity(intent);
    	    	   finish(); }
    	    	   else {
    	    		   context11 = getApplicationContext();
    	    	    	   Intent intent = new Intent(context11, Obliczenia.class);
    	    	    	   startActivity(intent);
    	    	    	   finish();
    	    		   }
    	    	   ZG.set_klasowka_tak(null);}
    	    	   
    	    	   // Evaluated after the branches above. When they ran, the keyboard was already
    	    	   // hidden, so this reaches finish().
    	    	   if(mCustomKeyboard.isCustomKeyboardVisible()){
    	    		   mCustomKeyboard.hideCustomKeyboard();
    	    		   stretch_when_kbd(0);}
    	    	   else
    	    	   {finish();}  
       }

	/**
	 * Empty. usuwanie_kropek adds the activity as a watcher on every field, and these methods do
	 * nothing on edits.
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
