/*
 * Settings screen that applies a saved language, then edits three saved text values and an
 * either/or choice kept in the "MSS" preferences file. The choice is written as soon as a box is
 * ticked, while the three texts are written only on back, which then opens Klasowka_menu. onCreate
 * calls ekran() to record screen size and density. The hint button uses them: rozmiar_popupu3
 * sizes the popup, then OsobnyWatek3 calls showPopup3 on the UI thread. Shared fields carry these
 * values between calls.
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
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.Locale;

public class Klasowka_ustawienia extends Activity {

	int i1=0;
	int measuredWidth;
	float gestosc_pix;
	int measuredHeight;
	int popupWidth;
	int popupHeight;
	String dataReturned,fb_or_sms,dt1,dt2,dt3;
	String dataReturned7;
	/**
	 * Preferences file that holds the language code under "sharedString"; file below holds this
	 * screen's own values.
	 */
	public static String filename = "MySharedString";
	public static String file = "MSS";
	/**
	 * someData reads the language file and prefs reads the MSS file; showPopup3 re-reads someData
	 * each time it runs.
	 */
	SharedPreferences someData,prefs;
	EditText et1,et2,et3;
	CheckBox cb1a,cb1b;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_klasowka_ustawienia);	
		
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		Typeface myCustomFont = Typeface.createFromAsset(getAssets(),"odstemplikBold.ttf");
		
		someData = getSharedPreferences(filename, MODE_PRIVATE);
        dataReturned7 = someData.getString("sharedString", "Couldnt load data");
        
        Log.d("",dataReturned7);
        
        // The locale is changed only when the key exists, so the "Couldnt load data" fallback is
        // logged but never applied as a language.
        if (someData.contains("sharedString")) zaladuj_jezyk(dataReturned7);
		
		TextView naglowek = (TextView) findViewById (R.id.klasowka_naglowek);
		naglowek.setTypeface(myCustomFont);
		
		prefs = getSharedPreferences(file, MODE_PRIVATE);
    	dataReturned = prefs.getString("String", "Couldnt load data");
		
		// Must run before the hint button can be used, because rozmiar_popupu3 reads gestosc_pix
		// and showPopup3 reads measuredWidth and measuredHeight.
		ekran();
		TextView t1 = (TextView) findViewById (R.id.textView3b);
		t1.setTypeface(myCustomFont);
		TextView t2 = (TextView) findViewById (R.id.textView1b);
		t2.setTypeface(myCustomFont);
		TextView t3 = (TextView) findViewById (R.id.textView4b);
		t3.setTypeface(myCustomFont);
		TextView t4 = (TextView) findViewById (R.id.textView5b);
		t4.setTypeface(myCustomFont);
		TextView t5 = (TextView) findViewById (R.id.textView2b);
		t5.setTypeface(myCustomFont);
		et1 = (EditText) findViewById (R.id.editText1);
		et1.setTypeface(myCustomFont); 
		et2 = (EditText) findViewById (R.id.editText2);
		et2.setTypeface(myCustomFont); 
		et3 = (EditText) findViewById (R.id.editText3);
		et3.setTypeface(myCustomFont); 
		
		Button show_hint = (Button) findViewById(R.id.show_hint);
		
		show_hint.setOnClickListener(new OnClickListener()
		{	  
		@Override
		 public	void onClick(View v)
		  {
			// Sizes are computed before the task starts, so showPopup3 sees current values.
			rozmiar_popupu3();
			new OsobnyWatek3().execute();
		  }
		}); 
		
		// Key-to-field mapping is "nr" to et1, "tresc" to et2, "nr_sms" to et3, matching
		// onBackPressed; an empty or absent value leaves the layout's own text.
		dt1=prefs.getString("nr", "");
		dt2=prefs.getString("nr_sms", "");
		dt3=prefs.getString("tresc", "");
		
		if(!dt2.equals("")){
			et3.setText(dt2);
		}
		if(!dt1.equals("")){
			et1.setText(dt1);
		}
		if(!dt3.equals("")){
			et2.setText(dt3);
		}
		cb1a = (CheckBox) findViewById(R.id.checkBox1);
		cb1b = (CheckBox) findViewById(R.id.checkBox2);
		cb1a.setTypeface(myCustomFont);
		cb1b.setTypeface(myCustomFont);
		
		fb_or_sms=prefs.getString("fb_or_sms", "");
				
		// Nothing stored yet counts as "sms", so the first box is ticked; any other stored value,
		// such as "fb", ticks the second.
		if(fb_or_sms.equals("")||fb_or_sms.equals("sms")){
			cb1a.setChecked(true);
			cb1b.setChecked(false);
		}else{
			cb1a.setChecked(false);
			cb1b.setChecked(true);
		}
		
		
		// Together with the next listener this makes the boxes exclusive; unticking the ticked box
		// leaves both unticked and keeps the stored value unchanged.
		cb1a.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Perform action on clicks		
				if(cb1a.isChecked()){
					cb1b.setChecked(false);
					SharedPreferences.Editor editor = prefs.edit();    
					editor.putString("fb_or_sms", "sms");
					editor.commit();	
				}
			}
		});
		cb1b.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Perform action on clicks
				if(cb1b.isChecked()){
					cb1a.setChecked(false);
					SharedPreferences.Editor editor = prefs.edit();    
					editor.putString("fb_or_sms", "fb");
					editor.commit();	
					
				}
				
			}
		});
	}
	
	 /**
	  * Inflates the hint layout into a focusable popup of popupWidth by popupHeight. It places the
	  * popup at measuredWidth/56, measuredHeight/7; on a 1080x1920 screen that is (19, 274) after
	  * integer division.
	  */
	 private void showPopup3(final Activity context) {
		 Log.d("","123");
		 	LinearLayout viewGroup = (LinearLayout) context.findViewById(R.id.popup);    
	        LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(LAYOUT_INFLATER_SERVICE);
	        View layout = layoutInflater.inflate(R.layout.hint_ustawienia_klasowka, viewGroup);
	        Typeface myCustomFont = Typeface.createFromAsset(getAssets(),"odstemplikBold.ttf");
	        
	        TextView t1 = (TextView) layout.findViewById (R.id.textView1);
			t1.setTypeface(myCustomFont);
			
	        final PopupWindow popup = new PopupWindow(context);	 
	        popup.setContentView(layout);
	        Log.d("","12123");

	        popup.setWidth(popupWidth);
	        popup.setHeight(popupHeight);

	        Button d11 = (Button) layout.findViewById(R.id.dismiss1);
	        
	        OnClickListener g12 = new OnClickListener() {
	            @Override
	            public void onClick(View v) {
	            	popup.dismiss();
	            }
	        };
	        d11.setOnClickListener(g12);       
	        popup.setFocusable(true);
	        // Giving the popup a background is what lets it close on an outside touch or back
	        // press on older platform versions.
	        popup.setBackgroundDrawable(new BitmapDrawable());
	        popup.showAtLocation(layout, Gravity.NO_GRAVITY, measuredWidth/56, measuredHeight/7);
	        
	        ImageView iv1 = (ImageView) layout.findViewById(R.id.imageView2);
	        someData = getSharedPreferences(filename, MODE_PRIVATE);
	        dataReturned = someData.getString("sharedString", "Couldnt load data");
	        
	        // Image follows the language code: "pl" and "ro" have their own drawables, and any
	        // other value, including the fallback string, gets the English one.
	        if(dataReturned.equals("pl")){
	        	iv1.setImageDrawable(this.getResources().getDrawable(R.drawable.hint_sraczka));
	        }else if(dataReturned.equals("ro")){
	        	iv1.setImageDrawable(this.getResources().getDrawable(R.drawable.hint_sraczka_ro));
	        }else{
	        	iv1.setImageDrawable(this.getResources().getDrawable(R.drawable.hint_sraczka_eng));
	        }
	        
	        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
	            @Override
	            public void onDismiss() {
	            	popup.dismiss();
	            }
	        }); 
	    }
	    
	    /**
	     * Masks the size bits of screenLayout; both large and xlarge sizes compare as at least
	     * large, so both count as a tablet.
	     */
	    public static boolean isTablet(Context ctx) {
	        return (ctx.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	    }
	    
	    private void rozmiar_popupu3(){
	    	// Density buckets set the hint size in pixels. Below 1.0 the smallest, density-1.0
	    	// sizes are used. Example: density 2.0 gives 692x734.
	    	if(gestosc_pix<1.5){
	        	popupWidth = 346;
	        	popupHeight = 367;
	        }else if(gestosc_pix>=1.5 && gestosc_pix<2){
	        	popupWidth = 490;
	        	popupHeight = 520;
	        }else if(gestosc_pix>=2 && gestosc_pix<2.5){
	        	popupWidth = 692;
	        	popupHeight = 734;
	        }else if(gestosc_pix>=2.5 && gestosc_pix<3){
	        	popupWidth = 865;
	        	popupHeight = 918;
	        }else if(gestosc_pix>=3 && gestosc_pix<3.5){
	        	popupWidth = 1038;
	        	popupHeight = 1100;
	        }else if(gestosc_pix>=3.5 && gestosc_pix<4){
	        	popupWidth = 1211;
	        	popupHeight = 1285;
	        }else if(gestosc_pix>=4){
	        	popupWidth = 1384;
	        	popupHeight = 1468;
	        }
	        
 		   // Tablets get 1.5 times the size, truncated by the cast: 865x918 becomes 1297x1377.
 		   if(isTablet(getApplicationContext())){
 			  popupWidth = (int) (popupWidth*1.5);
 			  popupHeight = (int) (popupHeight*1.5);
 		   }
	    }
	    
		/**
		 * Stores the display size in pixels, using getSize from API 13 and the older getWidth and
		 * getHeight below that. It also records and returns the density factor, whose return value
		 * onCreate ignores.
		 */
		public double ekran(){	    	
			getResources().getConfiguration();

			Display display = getWindowManager().getDefaultDisplay();
	        DisplayMetrics outMetrics = new DisplayMetrics();
	        display.getMetrics(outMetrics);

		       WindowManager w = getWindowManager();

		       if (Build.VERSION.SDK_INT >= 13)
		       {
		           Point size = new Point();
		           w.getDefaultDisplay().getSize(size);
		           measuredWidth = size.x;
		           measuredHeight= size.y;
		       }
		       else
		       {
		           Display d = w.getDefaultDisplay();
		           measuredWidth = d.getWidth();
		           measuredHeight = d.getHeight();
		       }

				  gestosc_pix=outMetrics.density;
				  
				  return gestosc_pix;
		  }
		/**
		 * Builds a Locale from the bare language code, makes it the default, and pushes it into
		 * the base context's resources so later resource lookups use that language.
		 */
		private void zaladuj_jezyk(String jezyk){
			    String languageToLoad  = jezyk; // your language
			    Locale locale = new Locale(languageToLoad);
			    Locale.setDefault(locale);
			    Configuration config = new Configuration();
			    config.locale = locale;
			    getBaseContext().getResources().updateConfiguration(config,getBaseContext().getResources().getDisplayMetrics());
			}
		@Override
		public void onBackPressed() {
			
			// The three texts are saved only here, each with a synchronous commit, so leaving the
			// screen any other way keeps the previous values.
			SharedPreferences.Editor editor = prefs.edit();    
	    	editor.putString("nr", et1.getText().toString());
			editor.commit();
			editor.putString("tresc", et2.getText().toString());
			editor.commit();
			editor.putString("nr_sms", et3.getText().toString());
			editor.commit();
			
			Context context11= getApplicationContext();      
			// Opens the menu explicitly and finishes this screen, so it does not remain on the
			// back stack.
			Intent intent = new Intent(context11, Klasowka_menu.class);
			
			startActivity(intent);
		    
		    finish();
			}
		
		/**
		 * Sleeps 1 ms off the UI thread, then onPostExecute shows the hint on the UI thread after
		 * the click handler has returned.
		 */
		private class OsobnyWatek3 extends AsyncTask<Void, Void, Void> {
	    	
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
	         protected void onPostExecute(Void result) {
	        	 showPopup3(Klasowka_ustawienia.this);
	           }
	           
	       }

}
