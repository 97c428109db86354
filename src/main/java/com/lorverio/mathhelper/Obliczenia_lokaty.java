/*
 * Solves the compound-interest deposit formula Kn = K·(1+r/100)^n for whichever one of the four
 * fields k, r, n, kn is left blank, using the other three. All four fields use a CustomKeyboard:
 * focusing or clicking a field shows it and starts when_kbd, which enlarges a spacer image and
 * scrolls the ScrollView to the bottom. Text watchers attached in onCreate strip characters that
 * cannot form a number. The hint button sizes a popup from the density stored by ekran() and shows
 * it once OsobnyWatek finishes. Back navigation depends on whether the keyboard is visible and on
 * the slot held in ZmienneGlobalne.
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

public class Obliczenia_lokaty extends Activity implements TextWatcher{
	/**
	 * Each flag is 1 when its field (k, r, n, kn) is non-empty; they are refreshed on every
	 * compute click, and a sum of 3 means exactly one field is blank.
	 */
	int flaga1=0; int flaga2=0; int flaga3=0; int flaga4=0;
	EditText k,r,n,kn;
	/**
	 * SharedPreferences file name; its key "sharedString" holds the chosen language code read in
	 * onCreate.
	 */
	public static String filename = "MySharedString"; 
	SharedPreferences someData;
	/**
	 * Shared by every field's trimming watcher and reset in beforeTextChanged, so each edit
	 * recounts dots from zero.
	 */
	int counter_kropek; 
	/**
	 * Screen size in pixels, filled by ekran() and used as the popup offset.
	 */
	int measuredWidth;
	int measuredHeight;
	/**
	 * Set by rozmiar_popupu() from the density bucket, scaled by 1.5 on tablets.
	 */
	int popupWidth, popupHeight; 
	/**
	 * Creation-pass counter: 0 on the first onCreate pass, 1 on the nested second pass.
	 */
	int i1=0;
	/**
	 * Static, so the next showToast() can cancel a message that is still on screen.
	 */
	public static Toast t=null;
	/**
	 * Display density factor returned by ekran(); converts dp values into pixels.
	 */
	double gestosc_pix;
	/**
	 * True when the field text is exactly the root sign.
	 */
	boolean sqrt_in_et ;
	int counter_pi , counter_sqrt;
	String dataReturned;
	CustomKeyboard mCustomKeyboard;
	boolean hasFocus=true;
	TextView napis_x, wynik_x;
	Button oblicz;
	/**
	 * Last spacer height in pixels set by stretch_when_kbd().
	 */
	int x;
	boolean mamy_fokusa;

	   @Override
	protected void onCreate(Bundle savedInstanceState) {
	        // super.onCreate runs only on the first pass; the nested call at the end re-enters
	        // with i1 equal to 1 and skips it.
	        if(i1<1) super.onCreate(savedInstanceState);
	        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	        setContentView(R.layout.activity_obliczenia_lokaty);
	        final Typeface myCustomFont = 
		        Typeface.createFromAsset(getAssets(), "odstemplikBold.ttf");
      // ekran() must run before any hint or keyboard handler, since those read gestosc_pix and the
      // measured screen size.
      ekran();
	         
	          
		        Button naglowek = (Button)findViewById(R.id.naglowek);
		        naglowek.setTypeface(myCustomFont);
		        oblicz=(Button) findViewById(R.id.button1); oblicz.setTypeface(myCustomFont);
		        
		        
		        someData = getSharedPreferences(filename, MODE_PRIVATE);
		        // This is the saved language code. Without one, the device language is
		        // kept.
		        dataReturned = someData.getString("sharedString", "Couldnt load data");
		        // When the key is missing this logs the default text "Couldnt load data".
		        Log.d("", dataReturned); 
		        
		        // The contains check keeps the default text from being passed on as a language
		        // code.
		        if (someData.contains("sharedString")) zaladuj_jezyk(dataReturned);
		        
		        AdView mAdView = (AdView) findViewById(R.id.adView44);

		        AdRequest adRequest = new AdRequest
		        		 .Builder()
		 		        .build();
		 		    
		 		    // The ad is requested only on the second pass, so one creation sends one
		 		    // request.
		 		    if(i1>0) mAdView.loadAd(adRequest);
		        
		       
		        
		        
		        
				k = (EditText)findViewById(R.id.editText1); r = (EditText)findViewById(R.id.editText2); 
				n = (EditText)findViewById(R.id.editText3); kn = (EditText)findViewById(R.id.editText4); 
				  
		        k.setTypeface(myCustomFont); r.setTypeface(myCustomFont); n.setTypeface(myCustomFont); kn.setTypeface(myCustomFont);
				final TextView n1=(TextView)findViewById(R.id.textView1b); TextView n2=(TextView)findViewById(R.id.textView2b); 
					TextView n3=(TextView)findViewById(R.id.textView3b); TextView n4=(TextView)findViewById(R.id.textView4b);
					TextView n200=(TextView)findViewById(R.id.textView200); TextView n201=(TextView)findViewById(R.id.textView201); 
					TextView n202=(TextView)findViewById(R.id.textView202); TextView n203=(TextView)findViewById(R.id.textView203);
					TextView n204=(TextView)findViewById(R.id.textView204); TextView n205=(TextView)findViewById(R.id.textView205); 
					TextView n206=(TextView)findViewById(R.id.textView206); TextView n207=(TextView)findViewById(R.id.textView207);
					n200.setTypeface(myCustomFont); n201.setTypeface(myCustomFont); 
					n202.setTypeface(myCustomFont); n203.setTypeface(myCustomFont);
					n204.setTypeface(myCustomFont); n205.setTypeface(myCustomFont);
					n206.setTypeface(myCustomFont); n207.setTypeface(myCustomFont);
					n1.setTypeface(myCustomFont); n2.setTypeface(myCustomFont); n3.setTypeface(myCustomFont); n4.setTypeface(myCustomFont);
					
					
					
	        // Keyboard layout with minus and dot keys, registered for all four input fields.
	        mCustomKeyboard= new CustomKeyboard(this, R.id.keyboardview, R.xml.klawiatura_minus_kropka);
		      mCustomKeyboard.registerEditText(R.id.editText1);
		      mCustomKeyboard.registerEditText(R.id.editText2);
		      mCustomKeyboard.registerEditText(R.id.editText3);
		      mCustomKeyboard.registerEditText(R.id.editText4);
		    
		      
		        
		      	Button show_hint = (Button) findViewById(R.id.show_hint);
		        show_hint.setOnClickListener(new View.OnClickListener(){

					// The popup size is worked out first; the popup itself opens from
					// OsobnyWatek.onPostExecute on the UI thread.
					public void onClick(View arg0) {
						rozmiar_popupu();
						new OsobnyWatek().execute();
						}

					
				});
				   
		        
		        // The focus listener shows the keyboard when a field gains focus. The matching
		        // click listener handles taps on a field that already has focus, which raise no
		        // new focus change.
		        OnFocusChangeListener focus_k = new OnFocusChangeListener(){

					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						if (hasFocus){
							Log.d("", "k");
							  mCustomKeyboard.showCustomKeyboard( v );
						      new when_kbd().execute();
						}
					}
		        	
		        };
		        
		        OnClickListener focus_k_click = new OnClickListener(){

					@Override
					public void onClick(View v) {
						  mCustomKeyboard.showCustomKeyboard( v );
					      new when_kbd().execute();
					}
		        	
		        };
		        
		        
		        
		        OnFocusChangeListener focus_r = new OnFocusChangeListener(){

					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						if (hasFocus){
							Log.d("", "r");
						      mCustomKeyboard.showCustomKeyboard( v );
						      new when_kbd().execute();
						}
							  
					}
		        	
		        };
		        
		        OnClickListener focus_r_click = new OnClickListener(){

					@Override
					public void onClick(View v) {
						  mCustomKeyboard.showCustomKeyboard( v );
					      new when_kbd().execute();
					}
		        	
		        };
		        
		        
		        OnFocusChangeListener focus_n = new OnFocusChangeListener(){

					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						if (hasFocus){
							Log.d("", "n");
						      mCustomKeyboard.showCustomKeyboard( v );
						      new when_kbd().execute();
						}
					}
		        	
		        };
		        
		        OnClickListener focus_n_click = new OnClickListener(){

					@Override
					public void onClick(View v) {
						  mCustomKeyboard.showCustomKeyboard( v );
					      new when_kbd().execute();
					}
		        	
		        };
		        
		        
		        OnFocusChangeListener focus_kn = new OnFocusChangeListener(){

					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						if (hasFocus){
							Log.d("", "kn");
						      mCustomKeyboard.showCustomKeyboard( v );
						      new when_kbd().execute();
						}
					}
		        	
		        };
		        
		        OnClickListener focus_kn_click = new OnClickListener(){

					@Override
					public void onClick(View v) {
						  mCustomKeyboard.showCustomKeyboard( v );
					      new when_kbd().execute();
					}
		        	
		        };


		        k.setOnFocusChangeListener(focus_k);
		        k.setOnClickListener(focus_k_click);
		        r.setOnFocusChangeListener(focus_r);
		        r.setOnClickListener(focus_r_click);
		        n.setOnFocusChangeListener(focus_n);
		        n.setOnClickListener(focus_n_click);
		        kn.setOnFocusChangeListener(focus_kn);
		        kn.setOnClickListener(focus_kn_click);
		        
		        
		        // r is the only field whose watcher keeps a leading minus; k, n and kn get the
		        // variant that deletes any minus.
		        usuwanie_kropek_bez_min(k); usuwanie_kropek(r); usuwanie_kropek_bez_min(n); usuwanie_kropek_bez_min(kn);
		        
		        // The nested call runs setContentView again and binds the new views. It skips this
		        // block because i1 is now 1, so the recursion stops after one level. The outer
		        // pass then goes on to set the wiki and compute listeners on the current views.
		        if (i1<1){
					 i1++;
					 this.onCreate(null);
		         }
		        
		        
				Button wiki = (Button) findViewById(R.id.wiki);
		        wiki.setOnClickListener(new OnClickListener() {
		        	
					public void onClick(View arg0) {
						// The URL comes from a string resource and opens in whatever app handles
						// ACTION_VIEW.
						String url = getString(R.string.wiki_obliczenia_lokaty);
						Intent i = new Intent(Intent.ACTION_VIEW);
						i.setData(Uri.parse(url));
						startActivity(i);
						
					}

		  });
		        
		        
		        
		       
		     
		        
		        

		      View.OnClickListener l = new OnClickListener() {

		            public void onClick(final View v) {

		                // The keyboard is hidden before computing so the result is not covered.
		                if (mCustomKeyboard.isCustomKeyboardVisible() ) {
		              	  		 
		                        mCustomKeyboard.hideCustomKeyboard();

		                }

		                  if (k.getText().length() !=0){ flaga1=1;} else {flaga1=0;} 
		                  if (r.getText().length() !=0){ flaga2=1;} else {flaga2=0;} 
		                  if (n.getText().length() !=0){ flaga3=1;} else {flaga3=0;} 
		                  if (kn.getText().length() !=0){ flaga4=1;} else {flaga4=0;} 

		            	  
		            	  
		            	  // parseDouble throws NumberFormatException for text such as a lone "-",
		            	  // "." or a root or pi sign, which ends in the toast below.
		            	  try {
		            	  // kn blank: Kn = K·(1+r/100)^n. Example: K=1000, r=5, n=2 gives
		            	  // 1000·1.05² = 1102.50.
		            	  if (flaga1+flaga2+flaga3+flaga4==3 && k.getText().length() !=0 && r.getText().length() !=0 && n.getText().length() !=0){
		            		  									
									napis_x = (TextView) findViewById(R.id.textView1a);napis_x.setText(R.string.obliczenia_lokaty_Kn); napis_x.setTypeface(myCustomFont);
									wynik_x = (TextView) findViewById(R.id.textView1); wynik_x.setTypeface(myCustomFont);
									double a= Double.parseDouble(k.getText().toString()) * Math.pow(1+ (Double.parseDouble(r.getText().toString())/100), Double.parseDouble(n.getText().toString()));
							            // String.format uses the default locale, which
							            // zaladuj_jezyk may have changed, so the decimal separator
							            // can print as a comma.
							            String wyn1 = String.format("%.2f", a);        
							            wynik_x.setText(wyn1);
							            
								
							}

		                  else if (flaga1+flaga2+flaga3+flaga4==3 && kn.getText().length() !=0 && r.getText().length() !=0 && n.getText().length() !=0){
		            		  
									
									napis_x = (TextView) findViewById(R.id.textView1a);napis_x.setText(R.string.obliczenia_lokaty_K); napis_x.setTypeface(myCustomFont);
									wynik_x = (TextView) findViewById(R.id.textView1); wynik_x.setTypeface(myCustomFont);
									// k blank: K = Kn / (1+r/100)^n. Example: 1102.5 / 1.1025 =
									// 1000.00.
									double a= Double.parseDouble(kn.getText().toString()) / Math.pow(1+ (Double.parseDouble(r.getText().toString())/100), Double.parseDouble(n.getText().toString()));
							            String wyn1 = String.format("%.2f", a);        
							            wynik_x.setText(wyn1);
							
							}

		              
		              else if (flaga1+flaga2+flaga3+flaga4==3 && n.getText().length() !=0 && kn.getText().length() !=0 && k.getText().length() !=0){
		            		  
									
									napis_x = (TextView) findViewById(R.id.textView1a);napis_x.setText("r="); napis_x.setTypeface(myCustomFont);
									wynik_x = (TextView) findViewById(R.id.textView1); wynik_x.setTypeface(myCustomFont);
									// r blank: r = ((Kn/K)^(1/n) − 1)·100, computed as Kn^(1/n) /
									// K^(1/n). Example: Kn=1102.5, K=1000, n=2 gives 33.204/31.623
									// = 1.05, shown as 5.00%. With n=0 the exponent is Infinity,
									// not an exception.
									double kn1 = Math.pow(Double.parseDouble(kn.getText().toString()), 1/Double.parseDouble(n.getText().toString()));									
									double k1 = Math.pow(Double.parseDouble(k.getText().toString()), 1/Double.parseDouble(n.getText().toString()));
		                          	double a= ((kn1/k1)-1)*100;
							            String wyn1 = String.format("%.2f", a);        
							            wynik_x.setText(wyn1  + "%");
							
							}
		              
		              
		              else if (flaga1+flaga2+flaga3+flaga4==3 && k.getText().length() !=0 && kn.getText().length() !=0 && r.getText().length() !=0){
		            		  
									
									napis_x = (TextView) findViewById(R.id.textView1a);napis_x.setText("n="); napis_x.setTypeface(myCustomFont);
									wynik_x = (TextView) findViewById(R.id.textView1); wynik_x.setTypeface(myCustomFont);
									// n blank: n = log of Kn/K in base 1+r/100. Example:
									// 1102.5/1000 = 1.1025 in base 1.05 gives 2.00. With r=0 the
									// base's log is 0, so the result is Infinity or NaN.
									double base= 1 + Double.parseDouble(r.getText().toString())/100;	
									double liczba_logarytmowana = Double.parseDouble(kn.getText().toString())  		/Double.parseDouble(k.getText().toString());		
		                          	Double a= logOfBase(base, liczba_logarytmowana);		          	
							        String wyn1 = String.format("%.2f", a);        
							        wynik_x.setText(wyn1);
							
							}
		              
		              
		              
		              else{
		            	  
		            	  // Reached when no field, or two or more fields, are blank, or all four
		            	  // are filled; the result labels are cleared.
		            	  showToast();
							
							TextView clear1=(TextView) findViewById(R.id.textView1); TextView clear2=(TextView) findViewById(R.id.textView1a);
							
							clear1.setText(null); clear2.setText(null);
		            	  
		              }
		              
		              } catch (NumberFormatException e) {
		            	  showToast();
		              }
				    }
		        };
		        
		        
		        oblicz.setOnClickListener(l);
		        
		        
		}
	   
	   /**
	    * Inflates the hint layout, sets the custom font on its text, and shows it in a full-screen
	    * PopupWindow that its dismiss button closes.
	    */
	   private void showPopup(final Activity context) {
		   Log.d("", "123");
		    LinearLayout viewGroup = (LinearLayout) context.findViewById(R.id.popup);
		    LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
		    View layout = layoutInflater.inflate(R.layout.hint_lokaty, viewGroup);
		    Typeface myCustomFont = Typeface.createFromAsset(getAssets(), "odstemplikBold.ttf");
		    TextView t1=(TextView) layout.findViewById(R.id.textView1);
		    t1.setTypeface(myCustomFont);

		    final PopupWindow popup = new PopupWindow(context);
		    popup.setContentView(layout);
		    Log.d("", "12123");
		            popup.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
		               popup.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
		    
		    	Button d11=(Button) layout.findViewById( R.id.dismiss1 );

		    OnClickListener g12 = new OnClickListener() {

	            public void onClick(final View v) {

	       		 popup.dismiss();
			    
	            }
	        };

	        d11.setOnClickListener(g12);
		    
		    
		    // Focusable together with a background drawable, so the popup takes the back key and
		    // touches.
		    popup.setFocusable(true);
		    
		   
		    popup.setBackgroundDrawable(new BitmapDrawable());
		   // Offset from the top-left corner; on a 1080×1920 screen that is x=19, y=274.
		   popup.showAtLocation(layout, Gravity.NO_GRAVITY, measuredWidth/56, measuredHeight/7);
		    
		    popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
		             public void onDismiss() {
		                   popup.dismiss();
		             }
		    });
		}
	   
	   /**
	    * Its only work is a 1 ms sleep; it exists so showPopup runs from onPostExecute on the UI
	    * thread, after the click handler has returned.
	    */
	   private class OsobnyWatek extends AsyncTask<Void, Void, Void>{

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
	               showPopup(Obliczenia_lokaty.this);
	               
	         }
	    }  
	   
	   public static boolean isTablet(Context ctx){						//testuje czy wersja jest przeznaczona na tablet, czy nie
		   // Masks the size bits of screenLayout; both LARGE and XLARGE count as tablet.
		   return (ctx.getResources().getConfiguration().screenLayout
		            & Configuration.SCREENLAYOUT_SIZE_MASK) 
		            >= Configuration.SCREENLAYOUT_SIZE_LARGE;
		   }
	   
	   
	  
	   /**
	    * Picks a popup size from the density bucket; from 2.0 upward the width is 346 times the
	    * bucket's lower bound. Example: density 2.75 gives 865×918, and on a tablet
	    * (int)(1.5·865)=1297 by (int)(1.5·918)=1377.
	    */
	   private void rozmiar_popupu(){
		   
		   	if  (gestosc_pix<1.5){
			    popupWidth=346;
			    popupHeight=367;
			    }
			else if (gestosc_pix>=1.5 && gestosc_pix<2.0){
			    popupWidth=490;
			    popupHeight=520;
			    }
			else if (gestosc_pix>=2.0 && gestosc_pix<2.5){
			    popupWidth=692;
			    popupHeight=734;
			    }
			else if (gestosc_pix>=2.5 && gestosc_pix<3.0){
			    popupWidth=865;
			    popupHeight=918;
			    }
			else if (gestosc_pix>=3.0 && gestosc_pix<3.5){
			    popupWidth=1038;
			    popupHeight=1100;
			    }
			else if (gestosc_pix>=3.5 && gestosc_pix<4.0){
			    popupWidth=1211;
			    popupHeight=1285;
			    }
			else if (gestosc_pix>=4.0){
				popupWidth=1384;
				popupHeight=1468;
			}
					   
		    if (isTablet(getApplicationContext())){
			    popupWidth=(int) (1.5*popupWidth); popupHeight=(int) (1.5*popupHeight);
			    }
	   }
	   
	   
	   
	   
	   
	   
	   public void usuwanie_kropek(EditText ss){			// trims input that would not form a valid number (extra dots, root or pi signs, inner minus)
		    
		    // The activity's own empty watcher methods are registered as well, next to the
		    // trimming watcher below.
		    ss.addTextChangedListener(this);
		    
		        ss.addTextChangedListener(new TextWatcher() {
		         @Override
		         public void onTextChanged(CharSequence s, int start, int before, int count) {  	             	

		        
		         }

		         @Override
		         public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		           counter_kropek=0;
		           counter_sqrt=0;
		           counter_pi=0;
		         }

		         @Override
		         public void afterTextChanged(Editable s) {
		          try{
		          	// On empty text charAt(0) throws; the catch-all skips the scan and only the
		          	// cursor is moved.
		          	if (s.charAt(0)=='\u221A' && s.length()==1){
						sqrt_in_et=true;
					}else{sqrt_in_et=false;}
		         for (int i=0; i<s.length();i++){  
		         	char n = s.charAt(i);

		        
		         // A second dot, or a dot in first place, removes the last character: "1.2."
		         // becomes "1.2".
		         if (n == '.') {
		          counter_kropek++;
		         if (counter_kropek > 1 || s.charAt(0)=='.') {
		          s = s.delete(s.length()-1, s.length());
		          counter_kropek=0;
		         }
		         }
		         
		         if (n == '\u221A') {
		        	 counter_sqrt++;
		         if (counter_sqrt > 1) {
		          s = s.delete(s.length()-1, s.length());
		          counter_sqrt=0;
		         }
		         }
		         
		         // Pi must be the final character: everything after it is cut, and any root sign
		         // left after it is removed.
		         if (n == '\u03C0') {
			        	 
			         	s = s.delete(i+1, s.length());
							for (int j = i; j < s.length(); j++) {
								char m = s.charAt(j);
					         if (m == '\u221A') {
									s = s.delete(s.length() - 1, s.length());
						         }
								
							}
			         }
		         
		         // A pi or a dot after a root sign is removed. When the root is the last
		         // character, charAt(i+1) throws and the catch ends the scan.
		         if (n == '\u221A') {
		        	 
		        	 for (int j = i; j < s.length(); j++) {
							char m = s.charAt(j);
				         if (m == '\u03C0') {
								s = s.delete(s.length() - 1, s.length());
					         }
				         if (s.charAt(i+1) == '.') {
							s = s.delete(s.length() - 1, s.length());
				         }
						
					}
			      }
		         // Minus is kept only at index 0: "5-" becomes "5".
		         if (n == '-' && i>0 ) {
			         s = s.delete(s.length() - 1, s.length());
			        }
				
					// "-." loses its dot. For a lone "-", charAt(1) throws and the catch handles
					// it.
					if (s.length()>=1 && s.charAt(0) == '-' && s.charAt(1) == '.') {
						s = s.delete(s.length() - 1, s.length());
					}
		         
		         }} catch (Exception ex) {}  
		          
		          // Moves the cursor to the end, so typing appends and the deletions above hit the
		          // character just entered.
		          ss.setSelection(ss.length());
		         }

		        });  
		        }  
	   
	   
	   
	   public void usuwanie_kropek_bez_min(EditText ss){			// same as usuwanie_kropek, but drops any minus sign
		    
		    ss.addTextChangedListener(this);
		    
		        ss.addTextChangedListener(new TextWatcher() {
		         @Override
		         public void onTextChanged(CharSequence s, int start, int before, int count) {  	             	

		        
		         }

		         @Override
		         public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		           counter_kropek=0;
		           counter_sqrt=0;
		           counter_pi=0;
		         }

		         @Override
		         public void afterTextChanged(Editable s) {
		          try{
		          	if (s.charAt(0)=='\u221A' && s.length()==1){
						sqrt_in_et=true;
					}else{sqrt_in_et=false;}
		         for (int i=0; i<s.length();i++){  
		         	char n = s.charAt(i);

		        
		         if (n == '.') {
		          counter_kropek++;
		         if (counter_kropek > 1 || s.charAt(0)=='.') {
		          s = s.delete(s.length()-1, s.length());
		          counter_kropek=0;
		         }
		         }
		         
		         if (n == '\u221A') {
		        	 counter_sqrt++;
		         if (counter_sqrt > 1) {
		          s = s.delete(s.length()-1, s.length());
		          counter_sqrt=0;
		         }
		         }
		         
		         if (n == '\u03C0') {  	 
		        	 s = s.delete(i+1, s.length());
							for (int j = i; j < s.length(); j++) {
								char m = s.charAt(j);
					         if (m == '\u221A') {
									s = s.delete(s.length() - 1, s.length());
						         }
								
							}
			         }
		         
		         if (n == '\u221A') {
		        	 
		        	 for (int j = i; j < s.length(); j++) {
							char m = s.charAt(j);
				         if (m == '\u03C0') {
								s = s.delete(s.length() - 1, s.length());
					         }
				         if (s.charAt(i+1) == '.') {
							s = s.delete(s.length() - 1, s.length());
				         }
						
					}
			      }
		         
		         // The check holds for every index, so any minus is deleted as soon as it is
		         // typed.
		         if (n == '-' && i>=0) {
			         s = s.delete(s.length() - 1, s.length());
			        }
				
					if (s.length()>=1 && s.charAt(0) == '-' && s.charAt(1) == '.') {
						s = s.delete(s.length() - 1, s.length());
					}
		         
		         }} catch (Exception ex) {}  
		          
		          ss.setSelection(ss.length());
		         }

		        });  
		        }  
	   
	   
	   
	   /**
	    * Stores the screen size using getSize on API 13 and above, or the older getWidth/getHeight
	    * below that. It then stores and returns the density factor, for example 2.0 on an xhdpi
	    * screen.
	    */
	   public double ekran(){
		   	Configuration config = getResources().getConfiguration();
		   	Display display =  getWindowManager().getDefaultDisplay();
		   	DisplayMetrics outMetrics = new DisplayMetrics ();
			display.getMetrics(outMetrics);
			
			WindowManager w = getWindowManager();
			
			if (Build.VERSION.SDK_INT >=13){			 
				Point size = new Point();
		        w.getDefaultDisplay().getSize(size);
		        measuredWidth = size.x;
		        measuredHeight = size.y;
		
			}
			else{
				Display d = w.getDefaultDisplay();
		        //noinspection deprecation
		        measuredWidth = d.getWidth();
		        //noinspection deprecation
		        measuredHeight = d.getHeight();
			}
			
			
		   
		        gestosc_pix= outMetrics.density;
		        return gestosc_pix;
		}
		
		/**
		 * Converts size dp to pixels with rounding: 120 at density 2.0 gives (int)240.5 = 240. A
		 * size of 0 collapses the spacer.
		 */
		private void stretch_when_kbd(Integer size){
			ImageView image_view=(ImageView)findViewById(R.id.rozciagniecie);
			image_view.requestLayout();
			x = (int) ((gestosc_pix*size)+0.5);
			image_view.getLayoutParams().height=x;   
		}
		
		/**
		 * onPreExecute adds a 120 dp spacer before the keyboard appears. onPostExecute scrolls to
		 * 5000 dp; ScrollView clamps that to its bottom, leaving the field and the space for the
		 * keyboard in view.
		 */
		private class when_kbd extends AsyncTask<Void, Void, Void>{

			@Override
			protected void onPreExecute() { 
				stretch_when_kbd(120);       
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
			int[] location = new int[2];
	        Point p=new Point(); p.x=location[0]; p.y=location[1];
	        final ScrollView sv = (ScrollView)findViewById(R.id.sv);
	        sv.scrollTo(0, (int) ((5000*gestosc_pix)+0.5));
			Log.d("", "wykonano");


	    }  		
	}
		   
			    
			    /**
			     * Cancelling the previous toast stops repeated taps from queuing messages one
			     * after another.
			     */
			    public void showToast()
			    { 
			    	if(t!=null)
			        { 
			        	t.cancel(); 
			        }
			        t=Toast.makeText(getApplicationContext(),
			            getApplicationContext().getString(R.string.toast1), Toast.LENGTH_SHORT);
			        t.show(); 
			    }
	   
	   /**
	    * Sets the JVM default locale and the base context's resource configuration, so resources
	    * loaded afterwards and String.format follow the saved language.
	    */
	   private void zaladuj_jezyk(String jezyk){
			String languageToLoad  = jezyk; 
		    Locale locale = new Locale(languageToLoad); 
		    Locale.setDefault(locale);
		    android.content.res.Configuration config = new android.content.res.Configuration();
		    config.locale = locale;
		    getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
			
		}
	   
		@Override
		public void onBackPressed(){
			 ZmienneGlobalne ZG = (ZmienneGlobalne) getApplicationContext();   
				// With no slot set, back returns to Obliczenia only when the custom keyboard is
				// hidden. A non-null slot in ZmienneGlobalne routes to the matching Klasowka
				// screen, also only when the keyboard is hidden.
				if( !mCustomKeyboard.isCustomKeyboardVisible() &&  ZG.return_klasowka()==null){ 
					  Context context11 = getApplicationContext(); 
					
						
						Intent intent = new Intent(context11, Obliczenia.class); 
						startActivity(intent); 
						finish(); 
				}
				else if (!mCustomKeyboard.isCustomKeyboardVisible() && ZG.return_klasowka()!=null){Context context11 = getApplicationContext();
				
				// The value is compared with ==, so it matches only when ZmienneGlobalne returns
				// these same string instances.
				if (ZG.return_klasowka()=="slot1"){				
					
					Intent intent = new Intent(context11, Klasowka_slot1_zapisane_uruchom.class); 
					startActivity(intent); 	
					finish();
				}
				else if (ZG.return_klasowka()=="slot2"){				
					
					Intent intent = new Intent(context11, Klasowka_slot2_zapisane_uruchom.class); 
					startActivity(intent); 	
					finish();
				}
				else if (ZG.return_klasowka()=="slot3"){				
					
					Intent intent = new Intent(context11, Klasowka_slot3_zapisane_uruchom.class); 
					startActivity(intent); 	
					finish();
				}
				else if (ZG.return_klasowka()=="slot4"){				
					
					Intent intent = new Intent(context11, Klasowka_slot4_zapisane_uruchom.class); 
					startActivity(intent); 	
					finish();
				}
				else if (ZG.return_klasowka()=="slot5"){				
					
					Intent intent = new Intent(context11, Klasowka_slot5_zapisane_uruchom.class); 
					startActivity(intent); 	
					finish();
				}
				else if (ZG.return_klasowka()=="slot6"){				
					
					Intent intent = new Intent(context11, Klasowka_slot6_zapisane_uruchom.class); 
					startActivity(intent); 	
					finish();
				}
				
				else{ Context context1 = getApplicationContext();
				
			
					
					Intent intent = new Intent(context1, Obliczenia.class); 
					startActivity(intent); 	
					finish();
					}
				// The slot is cleared after routing.
				ZG.set_klasowka_tak(null);
				}
				// Runs after the routing above: a visible keyboard is only hidden and the spacer
				// collapsed; otherwise the activity finishes.
				if(mCustomKeyboard.isCustomKeyboardVisible() ){
					  mCustomKeyboard.hideCustomKeyboard();
					  stretch_when_kbd(0);
				  } else {
				   this.finish();
				  }
			}
	   
	   
	   
	   /**
	    * Change of base: log(1.1025)/log(1.05) = 2. A base of 1 divides by log(1)=0 and gives
	    * Infinity or NaN.
	    */
	   public double logOfBase(double base, double liczba_logarytmowana) {
		    return Math.log(liczba_logarytmowana) / Math.log(base);
		}




		/**
		 * Empty TextWatcher methods of the activity, registered on every field by the two trimming
		 * methods; all the real work is in their anonymous watchers.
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
