/*
 * Computes the n-th root of the first input field, using the second field as the degree, and shows
 * the result rounded to four decimals. onCreate sets up the layout, fonts and stored language, and
 * registers both fields with CustomKeyboard. It also wires the hint, wiki and calculate buttons.
 * The calculate listener parses both fields, raises the first to the power 1/n and writes the
 * result, treating a negative radicand with an odd degree separately. A TextWatcher on each field
 * removes characters that break the entry, and onBackPressed picks the next activity from a value
 * held in the application object.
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
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Locale;

/**
 * Implements TextWatcher only with empty callbacks; usuwanie_kropek registers the activity as a
 * watcher beside the one that does the filtering.
 */
public class Obliczenia_pierwiastki extends Activity implements TextWatcher{
	
	EditText wspa;
	EditText wspn;
	Button oblicz;
	TextView napis_x;
	TextView wynik_x;
	/**
	 * Screen density filled by ekran(); rozmiar_popupu picks its size band from it.
	 */
	double gestosc_pix;
	SharedPreferences someData;
	String dataReturned;
	/**
	 * Set to 1 by the calculate listener when the matching field holds something other than empty
	 * text or a lone minus sign.
	 */
	int flaga1=0;
	int flaga2=0;
	/**
	 * Reset in beforeTextChanged and counted again on each afterTextChanged pass.
	 */
	int counter_kropek=0;
	/**
	 * Screen size in pixels from ekran(); showPopup offsets the popup by fractions of it.
	 */
	int measuredHeight;
	int measuredWidth;
	int counter_sqrt;
	int counter_pi;
	boolean mamy_fokusa;
	int popupWidth;
	int popupHeight;
	int counter_min;
	boolean hasFocus=true;
	boolean sqrt_in_et=false;
	/**
	 * Static, so one toast is shared by every instance and showToast can cancel the one still
	 * showing.
	 */
	public static Toast t=null;
	/**
	 * Name of the private preferences file that holds the chosen language under the key
	 * sharedString.
	 */
	public static String filename = "MySharedString";
	/**
	 * Counts passes through onCreate: 0 on the first, 1 on the second, which onCreate starts
	 * itself.
	 */
	int i1=0;
	
	
	CustomKeyboard mCustomKeyboard;
	 @Override
	 protected void onCreate(Bundle savedInstanceState) {
		 // super.onCreate runs only on the first pass; the second pass is a plain method call from
		 // the end of the first.
		 if(i1<1) super.onCreate(savedInstanceState);
		 getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//ekran pozostanie włączony
	     setContentView(R.layout.activity_obliczenia_pierwiastki);
	     Typeface myCustomFont = Typeface.createFromAsset(getAssets(),"odstemplikBold.ttf");
	     ekran();
	     Button naglowek=(Button)findViewById(R.id.naglowek);
		 naglowek.setTypeface(myCustomFont);
	     oblicz=(Button)findViewById(R.id.button1);
		 oblicz.setTypeface(myCustomFont);
		 AdView mAdView = (AdView) findViewById(R.id.adView41);
		    AdRequest adRequest = new AdRequest.Builder().build();
		    // The ad is requested only on the second pass, once i1 has been raised.
		    if(i1>0) mAdView.loadAd(adRequest);
		 
		 
		 // With nothing stored, the device locale is kept.
		 someData = getSharedPreferences(filename, MODE_PRIVATE);
		 dataReturned = someData.getString("sharedString", "Couldnt load data");
		 Log.d("", dataReturned);
		 // The language is applied after setContentView, so the first inflation uses the old
		 // configuration; the second pass inflates the layout again with the stored language.
		 if (someData.contains("sharedString")) zaladuj_jezyk(dataReturned);
		 
		 wspa=(EditText)findViewById(R.id.editText1);
		 wspn=(EditText)findViewById(R.id.editText2);
		 wspa.setTypeface(myCustomFont);
		 wspn.setTypeface(myCustomFont);
		 TextView n1 = (TextView)findViewById(R.id.textView1b);
		 TextView n2 = (TextView)findViewById(R.id.textView2b);

		 n1.setTypeface(myCustomFont);
		 n2.setTypeface(myCustomFont);

		 	     
		 	     
		 	     
		 	     mCustomKeyboard= new CustomKeyboard(this, R.id.keyboardview, R.xml.klawiatura_minus_kropka);
	  		   // Register the EditText with our custom keyboard
	  		  mCustomKeyboard.registerEditText(R.id.editText1);
	  		mCustomKeyboard.registerEditText(R.id.editText2);

	  		
	  		Button show_hint=(Button)findViewById(R.id.show_hint);
	  		// The popup size is computed first, then the AsyncTask shows the popup from
	  		// onPostExecute.
	  		show_hint.setOnClickListener(new OnClickListener() {
	  			@Override
	  			public void onClick(View v) {
	  				rozmiar_popupu();
	  				new OsobnyWatek().execute();
	  			}
	  		});
	     // Each field opens the custom keyboard when it gains focus; losing focus does nothing
	     // here.
	     wspa.setOnFocusChangeListener(new OnFocusChangeListener() {
	 			@Override
	  	         public void onFocusChange(View v, boolean hasFocus) {
	  	            if (hasFocus) {
	  	            	Log.d("", "wspa");
	  	            	mCustomKeyboard.showCustomKeyboard(v);
	  	            	
	  	            }

	  			}
	  	 });
	     wspn.setOnFocusChangeListener(new OnFocusChangeListener() {
	  			@Override
	  	         public void onFocusChange(View v, boolean hasFocus) {
	  	            if (hasFocus) {
	  	            	Log.d("", "wspn");
	  	            	mCustomKeyboard.showCustomKeyboard(v);
	  	            	
	  	            }

	  			}
	  	 });

	     
	     usuwanie_kropek(wspa);
	     usuwanie_kropek(wspn);
	     // Runs the whole setup again with a null bundle. After it returns, the rest of this first
	     // pass still registers the wiki and calculate listeners on views found by findViewById,
	     // which now belong to the layout inflated on the second pass.
	     if(i1<1){
		 	 i1++;
		 	 onCreate(null);
		 }
		 
		 final Button wiki = (Button)findViewById(R.id.wiki);
		   wiki.setOnClickListener(new Button.OnClickListener() {
		         public void onClick(View v) {
		        	 
		        	String url = getString(R.string.wiki_obliczenia_pierwiastki);
		         	Intent i = new Intent(Intent.ACTION_VIEW);
		         	i.setData(Uri.parse(url));
		         	startActivity(i);
		        	 
		         }
		 });
		 
		 
		 // Hides the keyboard, then validates and computes. Example: 16 and 4 give Math.pow(16,
		 // 0.25) = 2.0.
		 final OnClickListener l = new OnClickListener() {
				
				public void onClick(View v) {
					if (mCustomKeyboard.isCustomKeyboardVisible()) mCustomKeyboard.hideCustomKeyboard();
					

					
					
				// A lone minus sign counts as empty, so it reaches the toast instead of Double
				// parsing.
				if(wspa.getText().length() != 0 && !wspa.getText().toString().equals("-")){
						flaga1=1;
					}
					else{
						flaga1=0;
					}
					
					if(wspn.getText().length() != 0 && !wspn.getText().toString().equals("-")){
							flaga2=1;
					}
					else{
						flaga2=0;
					}
					
					
					// Both fields must hold text. Otherwise the toast is shown and any previous
					// result is cleared, as it is for text that is not a number.
					try {
					if(flaga1+flaga2==2){
						
						if(wspa.getText().length() != 0 && wspn.getText().length() != 0){
						
					napis_x=(TextView)findViewById(R.id.textView1a);
					napis_x.setText(R.string.obliczenia_procenty_wynik);
					napis_x.setTypeface(myCustomFont);
					wynik_x=(TextView)findViewById(R.id.textView1);
					wynik_x.setTypeface(myCustomFont);
					// Degrees 0 and 1 are refused with the toast and cleared output. For any other
					// degree the root is written here; for a negative radicand it is NaN until the
					// block below overwrites it.
					if(Double.valueOf(wspn.getText().toString()) !=0 &&  Double.valueOf(wspn.getText().toString()) !=1){
						double a1 = Double.parseDouble(wspa.getText().toString());
						double a2 = Double.parseDouble(wspn.getText().toString());
						double a = Math.pow(a1, 1/a2);
						String format1 = String.format("%.2f", a);
						// Rounds to four decimals, so 27^(1/3)=3.0000000000000004 is shown as 3.0.
						// Math.rint keeps a NaN, which Math.round would turn into 0.0.
						wynik_x.setText(String.valueOf(Math.rint(a*10000)/10000));
					}
					else{
						showToast();
						TextView clear1=(TextView)findViewById(R.id.textView1);
						TextView clear2=(TextView)findViewById(R.id.textView1a);
						clear1.setText(null);
						clear2.setText(null);
					}
					
					// pierwiastek nieparzystego stopnia z liczby ujemnej
					if(Double.valueOf(wspn.getText().toString()) !=0 && Double.valueOf(wspn.getText().toString()) !=1 && Math.abs(Double.valueOf(wspn.getText().toString())%2) ==1 && Double.valueOf(wspa.getText().toString()) <0){
						// Reached only for an odd whole degree and a negative radicand. Java's %
						// keeps the sign, so -3 % 2 is -1 and abs makes it 1. The root of the
						// absolute value gets a minus prefixed: -8 and 3 give pow(8, 1/3) = 2.0,
						// shown as -2.0, replacing the NaN. An even degree leaves NaN.
						double a1 = Double.parseDouble(wspa.getText().toString());
						double a2 = Double.parseDouble(wspn.getText().toString());
						a1=-1*a1;
						double a = Math.pow(a1, 1/a2);
						String format1 = String.format("%.2f", a);
						wynik_x.setText("-"+String.valueOf((double)Math.round(a*10000)/10000));
					}

						
					}
					
					
						
					}
					else{
						// Reached when either field is empty or holds only a minus sign.
						showToast();
						TextView clear1=(TextView)findViewById(R.id.textView1);
						TextView clear2=(TextView)findViewById(R.id.textView1a);
						clear1.setText(null);
						clear2.setText(null);
					}
					} catch (NumberFormatException e) {
						// Parsing fails on text such as characters 8730 or 960; both result lines
						// are cleared as for an empty field.
						showToast();
						((TextView)findViewById(R.id.textView1)).setText(null);
						((TextView)findViewById(R.id.textView1a)).setText(null);
					}
			}
			};
				
			oblicz.setOnClickListener(l);
			
			
			
			
			
	    
	}
	 


	
	/**
	 * Inflates the hint layout and shows it in a full-screen PopupWindow whose dismiss button
	 * closes it. It needs ekran() to have filled measuredWidth and measuredHeight: a 1080x1920
	 * screen gives an offset of 19, 274.
	 */
	private void showPopup(final Activity context) {
		Log.d("","123");
		LinearLayout viewGroup = (LinearLayout) context.findViewById(R.id.popup);
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
		
		View layout= layoutInflater.inflate(R.layout.hint_pierwiastki, viewGroup); 
		Typeface myCustomFont = Typeface.createFromAsset(getAssets(),"odstemplikBold.ttf");
		
		TextView t1 = (TextView)layout.findViewById(R.id.textView1);
		
		
		t1.setTypeface(myCustomFont);

		
		
		final PopupWindow popup = new PopupWindow(context);
		popup.setContentView(layout);
		
	

		Log.d("","12123");
		
		popup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		popup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		
		final Button d11 = (Button)layout.findViewById(R.id.dismiss1);
		OnClickListener g12 = new OnClickListener() {
			public void onClick(View v) {
				popup.dismiss();
			}
		};
		d11.setOnClickListener(g12);
	
		
	
		// Being focusable, together with the background drawable set below, lets back presses and
		// outside touches dismiss the popup.
		popup.setFocusable(true);
		
		
      popup.setBackgroundDrawable(new BitmapDrawable());

		popup.showAtLocation(layout, Gravity.NO_GRAVITY, measuredWidth/56, measuredHeight/7);
		popup.setOnDismissListener(new OnDismissListener() {
			
			@Override
			public void onDismiss() {
				popup.dismiss();
			}

		});
		
	}

	/**
	 * True for large and xlarge layouts; the size bits are masked out of screenLayout before
	 * comparing.
	 */
	public static boolean isTablet(Context ctx)
	{
	    return (ctx.getResources().getConfiguration().screenLayout 
	            & Configuration.SCREENLAYOUT_SIZE_MASK) 
	            >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}
	
	private void rozmiar_popupu(){

		// Sizes step by density band. For example, density 2.0 gives 692x734, and on a large or
		// xlarge screen that becomes 1038x1101. Density below 1 gets the smallest values, those of
		// density 1.
		if(gestosc_pix <1.5){
			popupWidth=346;
			popupHeight=367;
		}
		else if(gestosc_pix >=1.5 && gestosc_pix <2){
			popupWidth=490;
			popupHeight=520;
		}
		else if(gestosc_pix >=2 && gestosc_pix <2.5){
			popupWidth=692;
			popupHeight=734;
		}
		else if(gestosc_pix >=2.5 && gestosc_pix <3){
			popupWidth=865;
			popupHeight=918;
		}
		else if(gestosc_pix >=3 && gestosc_pix <3.5){
			popupWidth=1038;
			popupHeight=1100;
		}
		else if(gestosc_pix >=3.5 && gestosc_pix <4){
			popupWidth=1211;
			popupHeight=1285;
		}
		else if(gestosc_pix >=4){
			popupWidth=1384;
			popupHeight=1468;
		}

	    
	    // The cast truncates the 1.5 factor, so a height of 367 becomes 550.
	    if(isTablet(getApplicationContext())){
	    	popupWidth=(int) (popupWidth*1.5);
	    	popupHeight=(int) (popupHeight*1.5);
	    }
	}
	
	
	

		

		 
		/**
		 * Adds two watchers to the field: the activity itself, whose callbacks are empty, and one
		 * that edits the text after each change. Because the selection is forced to the end,
		 * deleting the last character removes the one just typed.
		 */
		public void usuwanie_kropek(final EditText ss){
   		 ss.addTextChangedListener(this);
		ss.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
            	
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                    int count, int after) {
            	// Edits made inside afterTextChanged start a nested change, so each pass counts
            	// from zero.
            	counter_kropek=0;
            	counter_sqrt=0;
            	counter_pi=0;
            	
            }   
			@Override
            public void afterTextChanged(Editable s) {
            	
            	
            	try{
            	
            	// Set only when the text is exactly character 8730 and nothing else.
            	if(s.charAt(0) == 8730  && s.length()==1){
            		sqrt_in_et=true;
            	}
            	else{
            		sqrt_in_et=false;
            	}
            		
            		
            	for (int i = 0; i < s.length(); i++) {

    				char n = s.charAt(i);
    				
    				// A second dot, or a dot typed first, is removed.
    				if (n == '.') {
    					counter_kropek++;
    					if(counter_kropek>1 || s.charAt(0) == '.'){
    						s = s.delete(s.length() - 1, s.length());
    						counter_kropek=0;
    					}

    				}
    				if (n == 8730) {
    					counter_sqrt++;
    					if(counter_sqrt>1){
    						s = s.delete(s.length() - 1, s.length());
    						counter_sqrt=0;
    					}

    				}
    				// Nothing may follow character 960: everything after it is cut.
    				if (n == 960) {
    					s = s.delete(i+1, s.length());

    				}
    				
    				
    				if (n == 960) {
    				for(int j=i;j<s.length();j++){
    					char m = s.charAt(j);
    					if (m == 8730) {
    					s = s.delete(s.length() - 1, s.length());
    					}
    				}
    				}
    				// After character 8730, a later 960 or a dot right after it removes the last
    				// character. When 8730 is the last character, charAt(i+1) throws and the catch
    				// ends the pass.
    				if (n == 8730) {
        			for(int j=i;j<s.length();j++){
        					char m = s.charAt(j);
        					if (m == 960) {
        					s = s.delete(s.length() - 1, s.length());
        					}
        					if (s.charAt(i+1) == '.') {
            					s = s.delete(s.length() - 1, s.length());
            					}
        				}
        				}
    				// A minus sign is kept only in first position.
    				if (n == '-' && i>0) {
    					
    					s = s.delete(s.length() - 1, s.length());
    					
    				}
    				if(s.length() >= 1)
    				{
    				// A dot straight after a leading minus is removed.
    				if (s.charAt(0) == '-' && s.charAt(1) == '.') {
    					
    					s = s.delete(s.length() - 1, s.length());
    					
    				}}
    				

    			}
            	}
            	catch(Exception e){}
            	// Runs even after a swallowed exception, such as charAt(0) on emptied text,
            	// keeping the cursor at the end.
            	ss.setSelection(ss.length());
            }
        });}
		
		
		
	
	/**
	 * Stores the screen size in pixels and the display density, returning the density. getSize is
	 * used from API level 13, the older getWidth and getHeight before it.
	 */
	public double ekran(){
		getResources().getConfiguration();
	      Display display = getWindowManager().getDefaultDisplay();
	      DisplayMetrics dm = new DisplayMetrics();
	      display.getMetrics(dm);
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
	          Display d = w.getDefaultDisplay();
	          measuredWidth = d.getWidth();
	          measuredHeight = d.getHeight();
	      }
	      
	      gestosc_pix=dm.density;
		return gestosc_pix;
		
	}
	 /**
	  * Cancels any toast still showing, so repeated presses replace it instead of queueing.
	  */
	 public void showToast() {
		 if(t!= null){
	        	t.cancel();
	        }
		 
			t=Toast.makeText(getApplicationContext(), getApplicationContext().getString(R.string.toast1), Toast.LENGTH_SHORT);
			t.show();
		}
			
		/**
		 * Sets the default Locale and pushes a configuration holding only that locale into the
		 * base context's resources, so strings looked up afterwards use the stored language.
		 */
		private void zaladuj_jezyk(String jezyk) {
				String languageToLoad  = jezyk;
				   Locale locale = new Locale(languageToLoad); 
				   Locale.setDefault(locale);
				   Configuration config = new Configuration();
				   config.locale = locale;
				   getBaseContext().getResources().updateConfiguration(config, 
				   getBaseContext().getResources().getDisplayMetrics());
			}
			
			 
			 
				
			 @Override
			 public void onBackPressed() {
				 // return_klasowka() picks the destination: null leads to Obliczenia, the strings
				 // slot1 to slot6 to the matching Klasowka activity, anything else to Obliczenia.
				 ZmienneGlobalne ZG = ((ZmienneGlobalne)this.getApplicationContext());
				// A visible keyboard blocks navigation.
				if(!mCustomKeyboard.isCustomKeyboardVisible() && ZG.return_klasowka() == null){
					Context context11 = getApplicationContext();
					Intent intent = new Intent(context11, Obliczenia.class);
					startActivity(intent);
					Obliczenia_pierwiastki.this.finish();
				}
				else{
					if(!mCustomKeyboard.isCustomKeyboardVisible() && ZG.return_klasowka() != null){
						 Context context11 = getApplicationContext();
						 if (ZG.return_klasowka() == "slot1") {
							 Intent intent = new Intent(context11, Klasowka_slot1_zapisane_uruchom.class);
							 startActivity(intent);
							 Obliczenia_pierwiastki.this.finish();
						}
						else if (ZG.return_klasowka() == "slot2") {
							Intent intent = new Intent(context11, Klasowka_slot2_zapisane_uruchom.class);
							startActivity(intent);
							Obliczenia_pierwiastki.this.finish();
						}
						else if (ZG.return_klasowka() == "slot3") {
							Intent intent = new Intent(context11, Klasowka_slot3_zapisane_uruchom.class);
							startActivity(intent);
							Obliczenia_pierwiastki.this.finish();
						}
						else if (ZG.return_klasowka() == "slot4") {
							Intent intent = new Intent(context11, Klasowka_slot4_zapisane_uruchom.class);
							startActivity(intent);
							Obliczenia_pierwiastki.this.finish();
						}
						else if (ZG.return_klasowka() == "slot5") {
							Intent intent = new Intent(context11, Klasowka_slot5_zapisane_uruchom.class);
							startActivity(intent);
							Obliczenia_pierwiastki.this.finish();
						}
						else if (ZG.return_klasowka() == "slot6") {
							Intent intent = new Intent(context11, Klasowka_slot6_zapisane_uruchom.class);
							startActivity(intent);
							Obliczenia_pierwiastki.this.finish();
						}
						else{
							Context context11d = getApplicationContext();
							Intent intentd = new Intent(context11d, Obliczenia.class);
							startActivity(intentd);
							Obliczenia_pierwiastki.this.finish();
						}
						// The value is reset to null once a destination has been started.
						ZG.set_klasowka_tak(null);
					}
				}
				

				// Runs after either branch. With the keyboard visible, back only hides it;
				// otherwise finish is called again on an activity that has already started
				// another.
				if (mCustomKeyboard.isCustomKeyboardVisible())
					mCustomKeyboard.hideCustomKeyboard();
				else
					this.finish();
			}
			 
			 
			 /**
			  * Sleeps one millisecond off the UI thread, then shows the hint popup from
			  * onPostExecute, which runs on the UI thread.
			  */
			 private class OsobnyWatek extends AsyncTask<Void, Void, Void> {

					
					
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
						

						showPopup(Obliczenia_pierwiastki.this);
			 
					}
			 
				}

			
			
			/**
			 * Empty; the filtering lives in the watcher added by usuwanie_kropek.
			 */
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}


			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				
			}


			@Override
			public void afterTextChanged(Editable s) {
				
			}
		
	 
}
