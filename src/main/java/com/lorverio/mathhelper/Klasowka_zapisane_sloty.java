/*
 * Shows six saved test slots and opens the one the user taps. Names come from keys "Nazwa1" to
 * "Nazwa6" and contents from keys "String" to "String6" in the "MSS" preferences, each a
 * comma-separated list of six integers. A slot whose six numbers add up to zero counts as empty:
 * it gets the free-slot background and a tap shows a toast instead of starting that slot's
 * activity. The language stored in "MySharedString" is applied first, and a hidden hint button
 * sizes and shows a popup after a short AsyncTask.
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
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Arrays;
import java.util.Locale;
import java.util.StringTokenizer;

public class Klasowka_zapisane_sloty extends Activity {

	/**
	 * Each holds the application context that one slot listener uses to build its Intent.
	 */
	Context context1, context2, context3, context4, context5, context6;
	Button slot1, slot2, slot3, slot4, slot5, slot6;
	/**
	 * filename names the preferences holding the chosen language; file names the ones holding slot
	 * names and contents.
	 */
	public static  String filename = "MySharedString", file = "MSS";
	/**
	 * Overwritten by every count_sum and load_img call with the six values it parsed, so after
	 * onCreate it holds the values of "String6".
	 */
	int[] indeks_do_zapamietania = new int[6];
	int i1 = 0;
	SharedPreferences someData,prefs;
    String dataReturned,  dataReturned1, dataReturned2, dataReturned3, dataReturned4, dataReturned5, dataReturned6, dataReturned7;
    TextView n1, n2 , n3,n4,n5,n6;
    /**
     * Screen density, set by ekran and read by rozmiar_popupu3 to pick popup sizes.
     */
    double gestosc_pix;
    /**
     * Static so that showToast can cancel the toast shown before it.
     */
    public static Toast t = null;
    /**
     * Set by rozmiar_popupu3 and read by showPopup3, so sizing must run before the popup is shown.
     */
    int popupWidth, popupHeight;
    /**
     * Screen size in pixels from ekran, used to place the popup.
     */
    int measuredWidth;
	int measuredHeight;
	
  
	@Override
   protected void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);
       getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
       setContentView(R.layout.activity_klasowka_nowa_sloty);
       
       final Typeface myCustomFont = Typeface.createFromAsset(getAssets(), "odstemplikBold.ttf");  
       someData = getSharedPreferences(filename, MODE_PRIVATE);
		// The fallback text is only logged; the language is applied only when the key exists.
		dataReturned7  = someData.getString("sharedString", "Couldnt load data");
		Log.d("", dataReturned7);
		// Runs before the header text and the slot-name defaults are read with getString.
		if (someData.contains("sharedString")) zaladuj_jezyk(dataReturned7);	
	       
		TextView naglowek = (TextView) findViewById(R.id.klasowka_naglowek);
	       naglowek.setTypeface(myCustomFont);
	       naglowek.setText(getResources().getString(R.string.klasowka_uruchom));
	       
	       // Must run before any hint click, because rozmiar_popupu3 reads the density it stores.
	       ekran();
	       slot1 = (Button) findViewById(R.id.button1);
    		slot2 = (Button) findViewById(R.id.button2);
		    slot3 = (Button) findViewById(R.id.button3);
		    slot4 = (Button) findViewById(R.id.button4);
		    slot5 = (Button) findViewById(R.id.button5);
		    slot6 = (Button) findViewById(R.id.button6);
	  
		    
		      n1 = (TextView) findViewById(R.id.textView1);
		      n2 = (TextView) findViewById(R.id.textView2);
		      n3 = (TextView) findViewById(R.id.textView3);
		      n4 = (TextView) findViewById(R.id.textView4);
		      n5 = (TextView) findViewById(R.id.textView5);
		      n6 = (TextView) findViewById(R.id.textView6);
		   
		      n1.setTypeface(myCustomFont);
		      n2.setTypeface(myCustomFont);
		      n3.setTypeface(myCustomFont);
		      n4.setTypeface(myCustomFont);
		      n5.setTypeface(myCustomFont);
		      n6.setTypeface(myCustomFont);
		      prefs = getSharedPreferences(file, MODE_PRIVATE);

		       dataReturned1  = prefs.getString("Nazwa1",getResources().getString(R.string.wybor_nowy_element2));
		       dataReturned2  = prefs.getString("Nazwa2",getResources().getString(R.string.wybor_nowy_element2));
		       dataReturned3  = prefs.getString("Nazwa3",getResources().getString(R.string.wybor_nowy_element2));
		       dataReturned4  = prefs.getString("Nazwa4",getResources().getString(R.string.wybor_nowy_element2));
		       dataReturned5  = prefs.getString("Nazwa5",getResources().getString(R.string.wybor_nowy_element2));
		       dataReturned6  = prefs.getString("Nazwa6",getResources().getString(R.string.wybor_nowy_element2));
		       
		       n1.setText(dataReturned1);
               n2.setText(dataReturned2);
              n3.setText(dataReturned3);
              n4.setText(dataReturned4);
               n5.setText(dataReturned5);
              n6.setText(dataReturned6);
	       
              // An unsaved slot falls back to "0,0,0,0,0,0", sums to 0 and so gets the free-slot
              // background, as does a saved slot whose values cancel out to 0.
              if(load_img("String")==0)
           		slot1.setBackgroundDrawable(getResources().getDrawable(R.drawable.wolny_slot));
           	
           	if(load_img("String2")==0)
           		slot2.setBackgroundDrawable(getResources().getDrawable(R.drawable.wolny_slot));
           	
           	if(load_img("String3")==0)
           		slot3.setBackgroundDrawable(getResources().getDrawable(R.drawable.wolny_slot));
           	
           	if(load_img("String4")==0)
           		slot4.setBackgroundDrawable(getResources().getDrawable(R.drawable.wolny_slot));
           	
           	if(load_img("String5")==0)
           		slot5.setBackgroundDrawable(getResources().getDrawable(R.drawable.wolny_slot));
           	
           	if(load_img("String6")==0)
           		slot6.setBackgroundDrawable(getResources().getDrawable(R.drawable.wolny_slot));
           
           	Button h = (Button) this.findViewById(R.id.show_hint);   
    		h.setOnClickListener(new View.OnClickListener() {
    	        @Override
    	        public void onClick(View v) {
    	      	  // The size is fixed first, and the task's onPostExecute shows the popup on the
    	      	  // UI thread.
    	      	  rozmiar_popupu3();
    	      	    new OsobnyWatek3().execute();
    	        }
    	    });   			
    	    // An invisible view gets no taps, so this listener cannot be reached while the button
    	    // stays hidden.
    	    h.setVisibility(View.INVISIBLE);
    	    
    	    View.OnClickListener g1 = new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                	
                	// Uses the same zero-sum test as the background check; finish() removes this
                	// screen so Back from the slot does not return here.
                	if(count_sum("String")==0)
                 		showToast();
                	else
                	{
                	    context1 = getApplicationContext();
                		Intent intent = new Intent(context1, Klasowka_slot1_zapisane_uruchom.class);
                		startActivity(intent);
                		finish();
                	}

                }
            };
			slot1.setOnClickListener(g1);

			
    	    View.OnClickListener g2 = new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                	if(count_sum("String2")==0)
                 		showToast();
                	else
                	{
                	    context2 = getApplicationContext();
                		Intent intent = new Intent(context2, Klasowka_slot2_zapisane_uruchom.class);
                		startActivity(intent);
                		finish();
                	}

                }
            };
			slot2.setOnClickListener(g2);

    	    View.OnClickListener g3 = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                	
                	if(count_sum("String3")==0)
                 		showToast();
              
                	else
                	{
                	    context3 = getApplicationContext();
                		Intent intent = new Intent(context3, Klasowka_slot3_zapisane_uruchom.class);
                		startActivity(intent);
                		finish();
                	}

                }
            };
			slot3.setOnClickListener(g3);

    	    View.OnClickListener g4 = new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                	if(count_sum("String4")==0)
                 		showToast();
                	else
                	{
                		
                	    context4 = getApplicationContext();
                		Intent intent = new Intent(context4, Klasowka_slot4_zapisane_uruchom.class);
                		startActivity(intent);
                		finish();
                	}

                }
            };
			slot4.setOnClickListener(g4);

			
    	    View.OnClickListener g5 = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                	
                	if(count_sum("String5")==0)
                 		showToast();
                	else
                	{
                	    context5 = getApplicationContext();
                		Intent intent = new Intent(context5, Klasowka_slot5_zapisane_uruchom.class);
                		startActivity(intent);
                		finish();
                	}

                }
            };
			slot5.setOnClickListener(g5);

    	    View.OnClickListener g6 = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                	
                	if(count_sum("String6")==0)
                 		showToast();
                	else
                	{
                	    context6 = getApplicationContext();
                		Intent intent = new Intent(context6, Klasowka_slot6_zapisane_uruchom.class);
                		startActivity(intent);
                		finish();
                	}
                }
            };
			slot6.setOnClickListener(g6);

   }   
	/************************************POKAZ POPUP PORADY*************************************/
	private void showPopup3(final Activity context) {
        Log.d("","123");
		  // Inflates the hint layout into the popup container looked up in this activity's view
		  // tree.
		  LinearLayout viewGroup = (LinearLayout) context
				.findViewById(R.id.popup);
		  LayoutInflater layoutInflater = (LayoutInflater) context
					.getSystemService(LAYOUT_INFLATER_SERVICE);
			View layout = layoutInflater.inflate(R.layout.hint_podatek,
					viewGroup);


			final Typeface myCustomFont = Typeface.createFromAsset(getAssets(), "odstemplikBold.ttf");  
			
			TextView t1 = (TextView) layout.findViewById(R.id.textView1);
			t1.setTypeface(myCustomFont);
			
		 final PopupWindow popup = new PopupWindow(context);
		popup.setContentView(layout);
Log.d("","12123");
		// Both are 0 if rozmiar_popupu3 has not run.
		popup.setWidth(popupWidth);
		      popup.setHeight(popupHeight);
            popup.setFocusable(true);
		// A background drawable lets a focusable PopupWindow be closed by Back or an outside touch
		// on older Android releases.
		popup.setBackgroundDrawable(new BitmapDrawable());
		// The offset is 1/56 of the width and 1/7 of the height; a 1080x1920 screen gives (19,
		// 274).
		popup.showAtLocation(layout, Gravity.NO_GRAVITY, measuredWidth/56, measuredHeight/7);
		
		popup.setOnDismissListener(new PopupWindow.OnDismissListener() {

			   @Override

			   public void onDismiss() {

			    popup.dismiss();

			   }
			});
	    
	}

	  public static boolean isTablet(Context ctx) {
      	// Masks out the size bucket, so both the large and xlarge buckets count as tablets.
      	return (ctx.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
      			>= Configuration.SCREENLAYOUT_SIZE_LARGE;
      }


	/**
	 * Picks fixed pixel sizes by density bucket, about 346x367 per unit of density (2.0 gives
	 * 692x734). A density below 1 gets the smallest values, the same as density 1.
	 */
	private void rozmiar_popupu3() {
             if (gestosc_pix < 1.5) {
				popupWidth = 346;
				popupHeight = 367;
			}else if (gestosc_pix >= 1.5 && gestosc_pix < 2) {
				popupWidth = 490;
				popupHeight = 520;
			}else if (gestosc_pix >= 2 && gestosc_pix < 2.5) {
				
				popupWidth = 692;
				popupHeight = 734;							
			}else if (gestosc_pix >= 2.5 && gestosc_pix < 3) {
				
				popupWidth = 865;
				popupHeight =918;				
			}else if (gestosc_pix >= 3 && gestosc_pix < 3.5) {
				
				popupWidth = 1038;
				popupHeight =1100;				
			}else if (gestosc_pix >= 3.5 && gestosc_pix < 4) {
				popupWidth = 1211;
				popupHeight = 1285;
			}
			else if (gestosc_pix >= 4) {
				popupWidth = 1384;
				popupHeight = 1468;
			}
			
				   // The compound assignment truncates back to int, for example 865 * 1.5 = 1297.5
				   // becomes 1297.
				   if(isTablet(getApplicationContext()))
		            {
		            	popupWidth *= 1.5;
		            	popupHeight *= 1.5;
		            }
		      }	

	/**
	 * Stores the screen size and density in fields; onCreate ignores the returned density.
	 */
	public double ekran() {
	       Configuration config = getResources().getConfiguration();
	      
	       Display display = getWindowManager()
	              .getDefaultDisplay(); 
	       DisplayMetrics outMetrics = new DisplayMetrics ();
	       display.getMetrics(outMetrics);
	       
	       android.view.WindowManager w = getWindowManager();
	       // API 13 and later use getSize; older releases use the getWidth and getHeight calls.
	       if (Build.VERSION.SDK_INT>=13) {
	       Point size = new Point();
	       w.getDefaultDisplay().getSize(size);
	       measuredWidth = size.x;
	       measuredHeight = size.y;   
	       } else 
	       {
	    Display d = w.getDefaultDisplay();
	    measuredWidth = d.getWidth();
	    measuredHeight = d.getHeight();
	       }

	       
	         gestosc_pix = outMetrics.density;
	       
	    return gestosc_pix;
	}  
	
	
	/**
	 * Returns the sum of the slot's six values, for example "1,0,2,0,0,0" gives 3. Fewer than six
	 * tokens throw NoSuchElementException, and a non-integer token throws NumberFormatException.
	 */
	public int count_sum(String ktora_klasowka) 
		
{
	       dataReturned  = prefs.getString(ktora_klasowka,"0,0,0,0,0,0");
	       StringTokenizer st = new StringTokenizer(dataReturned, ",");
	       int[] savedList = new int[6];
	       Log.d("",dataReturned);
	       int suma=0;
	       for (int n = 0; n < 6; n++) {
	         savedList[n] = Integer.parseInt(st.nextToken());
	         indeks_do_zapamietania[n]=savedList[n];
	         suma+=savedList[n];
	       }
	       Log.d("", "arr: " + Arrays.toString(savedList)); 
	       return suma;

	}
	
	/**
	 * Has the same body as count_sum; onCreate uses its zero result to choose the slot background.
	 */
	public int load_img(String ktora_klasowka) 
	
	{
       dataReturned  = prefs.getString(ktora_klasowka,"0,0,0,0,0,0");
       StringTokenizer st = new StringTokenizer(dataReturned, ",");
       int[] savedList = new int[6];
       Log.d("",dataReturned);
       int suma=0;
       for (int n = 0; n < 6; n++) {
         savedList[n] = Integer.parseInt(st.nextToken());
         indeks_do_zapamietania[n]=savedList[n];
         suma+=savedList[n];
       }
       Log.d("", "arr: " + Arrays.toString(savedList)); 
       return suma;
	}

		public void showToast() {
			 // Cancelling the earlier toast keeps fast repeated taps from queueing toasts.
			 if (t != null) {
			        t.cancel();
			        
			 	}
			        t = Toast.makeText(getApplicationContext(), getApplicationContext().getString(R.string.toast8), Toast.LENGTH_SHORT);
			        t.show();
		}
		 
	    /**
	     * Sets the JVM default locale and updates the base context's resources; the new
	     * Configuration carries only the locale.
	     */
	    private void zaladuj_jezyk(String jezyk) {
	       String languageToLoad  = jezyk; 
	           Locale locale = new Locale(languageToLoad); 
	           Locale.setDefault(locale);
	           Configuration config = new Configuration();
	           config.locale = locale;
	           getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics()); 
	  } 
	    
				/********************************PRZYCISK COFNIJ**********************************************/
        	@Override
    	    public void onBackPressed() {
    		 
    			   // Replaces the default Back behaviour: opens the test menu and finishes this
    			   // screen.
    			   Context context7 = getApplicationContext(); 
    			   Intent intent = new Intent(context7, Klasowka_menu.class); 
    			   startActivity(intent);
    			   finish();
    		  }
        	 
  
/************************************DODATKOWY WĄTEK*************************************/

	 private class OsobnyWatek3 extends AsyncTask<Void, Void, Void> {

		 @Override
	        protected void onPreExecute() {

	        }

	        @Override
	        protected Void doInBackground(Void... params) {
	          
	            try {
	                // The 1 ms sleep only defers the popup until onPostExecute, which runs on the
	                // UI thread after the click has returned.
	                Thread.sleep(1);
	            } catch (InterruptedException e) {
	                e.printStackTrace();
	            }
	            return null;
	        }

	        @Override
	        protected void onPostExecute(Void result) {
	        
	        	// Passes the outer activity so that showPopup3 can look up views and the inflater
	        	// from it.
	        	showPopup3(Klasowka_zapisane_sloty.this);
	        	
	           
	        }

	    }
}
