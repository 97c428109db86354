/*
 * Shows the unit-converter menu. Each of nine buttons opens a converter screen and closes this
 * one, a settings button opens a popup for the interface language and a store-rating link, and
 * back goes to a saved test slot or the main screen. The language code lives in private
 * SharedPreferences under "sharedString". onCreate, onResume and zmien_jezyk read it to pick a
 * localized background, and zmien_jezyk writes it. The order of calls matters: ekran before
 * rozmiar_popupu before showPopup, because the popup's size and position come from the screen size
 * and density that ekran stores in fields.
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
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Locale;

public class Jednostki extends Activity{    
    
    /**
     * Each of these is set to the application context only when its button is clicked, just before
     * that converter is started.
     */
    Context contextDlugosc;
    Context contextPowierzchnia;
    Context contextObjetosc;
    Context contextMasa;
    Context contextCzas;
    Context contextPredkosc;
    Context contextKat;
    Context contextTemperatura;
    Context contextGestosc;
    
    Button dlugosc_iv;
    Button powierzchnia_iv;
    Button objetosc_iv;
    Button masa_iv;
    Button czas_iv;
    Button predkosc_iv;
    Button temperatura_iv;
    Button kat_iv;
    Button gestosc_iv;
    
    /**
     * Full display size in pixels, filled by ekran; showPopup offsets the popup by one seventh of
     * each.
     */
    int measuredWidth;
    int measuredHeight;
    /**
     * Display density from ekran, for example 2.0 or 3.0, used by rozmiar_popupu to choose a popup
     * size.
     */
    double gestosc_pix;
    
    Button show_settings;

    SharedPreferences someData;
	/**
	 * Name of the private preferences file. Its "sharedString" entry holds the chosen language
	 * code, and "Couldnt load data" is the fallback read back when nothing has been stored yet.
	 */
	public static String filename="MySharedString";
	/**
	 * Last language code read from preferences, or the fallback text; showPopup uses it to tick
	 * the matching checkbox.
	 */
	String dataReturned;
	
	  /**
	   * Waits about a millisecond off the main thread, then shows the settings popup from
	   * onPostExecute, which Android runs on the main thread, so view work there is allowed.
	   */
	  private class OsobnyWatek extends AsyncTask<Void, Void, Void>	{ 
		  protected void onPreExecute(){}
		  
		  protected Void doInBackground(Void... v){
				try {					
					Thread.sleep(1);
				} 
				catch (InterruptedException e) {										
				e.printStackTrace(); 
				}
			  
	          return null;
	      }
		
		  protected void onPostExecute(Void execute)  {
				showPopup(Jednostki.this);
		  }
		  
	}  
	  
	 boolean hasFocus =true;
	 int counter_kropek;
	 
	 boolean has_finished_ekran=false;
	 boolean mamy_fokusa;
	 
	 
	 /**
	  * Repeats the background and language choice from onCreate on every resume, so the background
	  * follows the stored language each time the screen comes back.
	  */
	 protected void onResume() {     	

		    super.onResume();
		    // Keeps the display on while this window is visible.
		    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		    
			ZmienneGlobalne ZG = ((ZmienneGlobalne) Jednostki.this.getApplicationContext());
			// Counts resumes in the shared application object; each visit adds one, so three
			// resumes from zero leave it at 3.
			ZG.setGlobalVarValue2(ZG.getGlobalVarValue2()+1);
			Log.d("da",Integer.toString(ZG.getGlobalVarValue2()));
		            
		    	someData = getSharedPreferences(filename, MODE_PRIVATE);
		    	dataReturned = someData.getString("sharedString", "Couldnt load data");
		    	
		    	// With nothing stored yet, the device language decides. en, pl, de, pt and ro each
		    	// get their own background and are saved through zmien_jezyk. That call also
		    	// replaces dataReturned, so the later sentinel checks fail and only one branch
		    	// runs.
		    	if(dataReturned.equals("Couldnt load data") && Locale.getDefault().getLanguage().equals("en")){
			    	
			    	LinearLayout FL = (LinearLayout) findViewById(R.id.background);
			 		FL.setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_przelicznik_eng));
			    	
			 		zmien_jezyk("en");
		    	}
		    	if(dataReturned.equals("Couldnt load data") && Locale.getDefault().getLanguage().equals("pl") ){
				    
			    	LinearLayout FL = (LinearLayout) findViewById(R.id.background);
			 		FL.setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_przelicznik));
			    	
			 		zmien_jezyk("pl");
		    	}
			    if(dataReturned.equals("Couldnt load data") && Locale.getDefault().getLanguage().equals("de") ){
				    
			    	LinearLayout FL = (LinearLayout) findViewById(R.id.background);
			 		FL.setBackgroundDrawable(getResources().getDrawable(R.drawable.unit_converter_de));
			    	
			 		zmien_jezyk("de");
		    	}
			    if(dataReturned.equals("Couldnt load data") && Locale.getDefault().getLanguage().equals("pt") ){
				    
			    	LinearLayout FL = (LinearLayout) findViewById(R.id.background);
			 		FL.setBackgroundDrawable(getResources().getDrawable(R.drawable.unit_converter_pt));
			    	
			 		zmien_jezyk("pt");
		    	}
			    if(dataReturned.equals("Couldnt load data") && Locale.getDefault().getLanguage().equals("ro") ){
				    
			    	LinearLayout FL = (LinearLayout) findViewById(R.id.background);
			 		FL.setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_przelicznik_ro));
			    	
			 		zmien_jezyk("ro");
		    	}
			    // Any other device language, for example fr, falls back to the English background
			    // and saves "en".
			    if(dataReturned.equals("Couldnt load data") && !Locale.getDefault().getLanguage().equals("pl") && !Locale.getDefault().getLanguage().equals("en") 
			    		&&!Locale.getDefault().getLanguage().equals("de")&& !Locale.getDefault().getLanguage().equals("pt")&& !Locale.getDefault().getLanguage().equals("ro") ){	    	
			    	
			    	LinearLayout FL = (LinearLayout) findViewById(R.id.background);
			 		FL.setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_przelicznik_eng));
			    	
			 		zmien_jezyk("en");
		    	}
		    	
		    	// Once a code is stored, the device language is ignored and only the saved code
		    	// picks the background. After a first-run branch above, this just sets the same
		    	// picture again.
		    	if(dataReturned.equals("en")){
		    	
		    	LinearLayout FL = (LinearLayout) findViewById(R.id.background);
		 		FL.setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_przelicznik_eng));
		    	}
		    	
		    	if(dataReturned.equals("pl")){
		    		
					LinearLayout FL = (LinearLayout) findViewById(R.id.background);
					FL.setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_przelicznik));
		    	}
		    	
		    	if(dataReturned.equals("de") ){
				    
			    	LinearLayout FL = (LinearLayout) findViewById(R.id.background);
			 		FL.setBackgroundDrawable(getResources().getDrawable(R.drawable.unit_converter_de));
		    	}
		    	
		    	if(dataReturned.equals("pt") ){
				    
			    	LinearLayout FL = (LinearLayout) findViewById(R.id.background);
			 		FL.setBackgroundDrawable(getResources().getDrawable(R.drawable.unit_converter_pt));
		    	}
		    	
		    	if(dataReturned.equals("ro") ){
				    
			    	LinearLayout FL = (LinearLayout) findViewById(R.id.background);
			 		FL.setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_przelicznik_ro));
		    	}
	   	        
		    
		    
     } 

	/**
	 * Measures the screen, applies the saved or device language, wires the nine converter buttons
	 * and the settings button, and requests a banner ad.
	 */
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jednostki);
        
        // Must come before any popup work, because it fills the screen size and density fields.
        ekran();
        

        
		// someData has to be assigned before any call to zmien_jezyk, which writes through it.
		someData = getSharedPreferences(filename, MODE_PRIVATE);
    	
    	dataReturned = someData.getString("sharedString", "Couldnt load data");
    	
    	// Same choice as in onResume. For a device set to pt with no saved code, the pt branch
    	// sets unit_converter_pt and stores "pt".
    	if(dataReturned.equals("Couldnt load data") && Locale.getDefault().getLanguage().equals("en")){
	    	
	    	LinearLayout FL = (LinearLayout) findViewById(R.id.background);
	 		FL.setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_przelicznik_eng));
	    	
	 		zmien_jezyk("en");
    	}
    	if(dataReturned.equals("Couldnt load data") && Locale.getDefault().getLanguage().equals("pl") ){
		    
	    	LinearLayout FL = (LinearLayout) findViewById(R.id.background);
	 		FL.setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_przelicznik));
	    	
	 		zmien_jezyk("pl");
    	}
	    if(dataReturned.equals("Couldnt load data") && Locale.getDefault().getLanguage().equals("de") ){
		    
	    	LinearLayout FL = (LinearLayout) findViewById(R.id.background);
	 		FL.setBackgroundDrawable(getResources().getDrawable(R.drawable.unit_converter_de));
	    	
	 		zmien_jezyk("de");
    	}
	    if(dataReturned.equals("Couldnt load data") && Locale.getDefault().getLanguage().equals("pt") ){
		    
	    	LinearLayout FL = (LinearLayout) findViewById(R.id.background);
	 		FL.setBackgroundDrawable(getResources().getDrawable(R.drawable.unit_converter_pt));
	    	
	 		zmien_jezyk("pt");
    	}
	    if(dataReturned.equals("Couldnt load data") && Locale.getDefault().getLanguage().equals("ro") ){
		    
	    	LinearLayout FL = (LinearLayout) findViewById(R.id.background);
	 		FL.setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_przelicznik_ro));
	    	
	 		zmien_jezyk("ro");
    	}
	    if(dataReturned.equals("Couldnt load data") && !Locale.getDefault().getLanguage().equals("pl") && !Locale.getDefault().getLanguage().equals("en") 
	    		&&!Locale.getDefault().getLanguage().equals("de")&& !Locale.getDefault().getLanguage().equals("pt")&& !Locale.getDefault().getLanguage().equals("ro") ){	    	
	    	
	    	LinearLayout FL = (LinearLayout) findViewById(R.id.background);
	 		FL.setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_przelicznik_eng));
	    	
	 		zmien_jezyk("en");
    	}
    	
    	if(dataReturned.equals("en")){
    	
    	LinearLayout FL = (LinearLayout) findViewById(R.id.background);
 		FL.setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_przelicznik_eng));
    	}
    	
    	if(dataReturned.equals("pl")){
    		
			LinearLayout FL = (LinearLayout) findViewById(R.id.background);
			FL.setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_przelicznik));
    	}
    	
    	if(dataReturned.equals("de") ){
		    
	    	LinearLayout FL = (LinearLayout) findViewById(R.id.background);
	 		FL.setBackgroundDrawable(getResources().getDrawable(R.drawable.unit_converter_de));
    	}
    	
    	if(dataReturned.equals("pt") ){
		    
	    	LinearLayout FL = (LinearLayout) findViewById(R.id.background);
	 		FL.setBackgroundDrawable(getResources().getDrawable(R.drawable.unit_converter_pt));
    	}
    	
    	if(dataReturned.equals("ro") ){
		    
	    	LinearLayout FL = (LinearLayout) findViewById(R.id.background);
	 		FL.setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_przelicznik_ro));
    	}
    	            
        dlugosc_iv = (Button)findViewById(R.id.button1);
        powierzchnia_iv = (Button)findViewById(R.id.button2);
        objetosc_iv = (Button)findViewById(R.id.button3);
        masa_iv = (Button)findViewById(R.id.button4);
        czas_iv = (Button)findViewById(R.id.button5);
        predkosc_iv = (Button)findViewById(R.id.button6);
        temperatura_iv = (Button)findViewById(R.id.button7);
        kat_iv = (Button)findViewById(R.id.button8);
        gestosc_iv = (Button)findViewById(R.id.button9);       
        Button settingsButton = (Button)findViewById(R.id.show_settings);
        settingsButton.setOnClickListener(new View.OnClickListener() 
		{           
			public void onClick(View v) 
			{
				// Sizes are computed first because showPopup, run later from OsobnyWatek, reads
				// popupWidth and popupHeight; without this call they stay 0.
				rozmiar_popupu();
				new OsobnyWatek().execute();
			}        
		});
        
        // Loads a banner into the layout's adView using a default request.
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        
        //-------------------Menu golówne----------------      	
        dlugosc_iv.setOnClickListener(new View.OnClickListener() 
		{           
			public void onClick(View v) 
			{
				contextDlugosc = getApplicationContext();
				Intent intent = new Intent(contextDlugosc, Przelicznik_dlugosc.class);            
				startActivity(intent);
					        	
				finish();//bezpowrotnie usuwa akrywność z dzialającego procesu
			}        
		}); //koniec nasłuchiwacza

		
		powierzchnia_iv.setOnClickListener(new View.OnClickListener() 
		{           
			public void onClick(View v) 
			{
				contextPowierzchnia = getApplicationContext();
				Intent intent = new Intent(contextPowierzchnia, Przelicznik_powierzchnia.class);                
				startActivity(intent);
					        	
				finish();//bezpowrotnie usuwa akrywność z dzialającego procesu
			}        
		}); //koniec nasłuchiwacza
		
		

		objetosc_iv.setOnClickListener(new View.OnClickListener() 
		{           
			public void onClick(View v) 
			{
				contextObjetosc = getApplicationContext();
				Intent intent = new Intent(contextObjetosc, Przelicznik_objetosc.class);                
				startActivity(intent);
					        	
				finish();//bezpowrotnie usuwa akrywność z dzialającego procesu
			}        
		}); //koniec nasłuchiwacza


		masa_iv.setOnClickListener(new View.OnClickListener() 
		{           
			public void onClick(View v) 
			{
				contextMasa = getApplicationContext();
				Intent intent = new Intent(contextMasa, Przelicznik_masa.class);                
				startActivity(intent);
					        	
				finish();//bezpowrotnie usuwa akrywność z dzialającego procesu
			}        
		}); //koniec nasłuchiwacza


		czas_iv.setOnClickListener(new View.OnClickListener() 
		{           
			public void onClick(View v) 
			{
				contextCzas = getApplicationContext();
				Intent intent = new Intent(contextCzas, Przelicznik_czas.class);                
				startActivity(intent);
					        	
				finish();//bezpowrotnie usuwa akrywność z dzialającego procesu
			}        
		}); //koniec nasłuchiwacza


		predkosc_iv.setOnClickListener(new View.OnClickListener() 
		{           
			public void onClick(View v) 
			{
				contextPredkosc = getApplicationContext();
				Intent intent = new Intent(contextPredkosc, Przelicznik_predkosc.class);                
				startActivity(intent);
					        	
				finish();//bezpowrotnie usuwa akrywność z dzialającego procesu
			}        
		}); //koniec nasłuchiwacza
        
		
		
	    temperatura_iv.setOnClickListener(new View.OnClickListener() 
		{           
			public void onClick(View v) 
			{
				contextKat = getApplicationContext();
				Intent intent = new Intent(contextKat, Przelicznik_kat.class);                
				startActivity(intent);
					        	
				finish();//bezpowrotnie usuwa akrywność z dzialającego procesu
			}        
		}); //koniec nasłuchiwacza
        
        
	    kat_iv.setOnClickListener(new View.OnClickListener() 
		{           
			public void onClick(View v) 
			{
				contextTemperatura = getApplicationContext();
				Intent intent = new Intent(contextTemperatura, Przelicznik_temperatura.class);                
				startActivity(intent);
					        	
				finish();//bezpowrotnie usuwa akrywność z dzialającego procesu
			}        
		}); //koniec nasłuchiwacza
        
        

	    gestosc_iv.setOnClickListener(new View.OnClickListener() 
		{           
			public void onClick(View v) 
			{
				contextGestosc = getApplicationContext();
				Intent intent = new Intent(contextGestosc, Przelicznik_gestosc.class);                
				startActivity(intent);
					        	
				finish();//bezpowrotnie usuwa akrywność z dzialającego procesu
			}        
		}); //koniec nasłuchiwacza
    }

	    
    /**
     * Builds the settings popup. Four checkboxes act as a single choice of en, pl, de or pt, a
     * rate box opens the store page, and the window is shown at a fixed offset from the top-left
     * corner.
     */
    private void showPopup(final Activity context) { 	    	

	Log.d("","123");
	final LinearLayout viewGroup = (LinearLayout) context.findViewById(R.id.popup);
	LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);   
	
	View layout = layoutInflater.inflate(R.layout.activity_popup_settings, viewGroup);

    Typeface.createFromAsset(getAssets(), "odstemplikBold.ttf" );  
	    
	//przypisanie wszystkich przycisków
	Log.d("","123");
	final CheckBox en = (CheckBox) layout.findViewById(R.id.checkBox1);
	final CheckBox pl = (CheckBox) layout.findViewById(R.id.checkBox2);
	final CheckBox de = (CheckBox) layout.findViewById(R.id.checkBox3);
	final CheckBox pt = (CheckBox) layout.findViewById(R.id.checkBox4);
	final CheckBox rate = (CheckBox) layout.findViewById(R.id.rate);
	//przypisanie wlasności wszystkich przycisków
	Log.d("da",dataReturned);
	// Ticks the box for the stored code. "ro" or the fallback text leaves all four unticked, since
	// there is no ro box.
	if(dataReturned.equals("en")){
		
		en.setChecked(true);
		pl.setChecked(false);
		de.setChecked(false);
		pt.setChecked(false);

	}else if(dataReturned.equals("pl")){
		en.setChecked(false);
		pl.setChecked(true);
		de.setChecked(false);
		pt.setChecked(false);
	}else if(dataReturned.equals("de")){
		en.setChecked(false);
		pl.setChecked(false);
		de.setChecked(true);
		pt.setChecked(false);
	}else if(dataReturned.equals("pt")){
		en.setChecked(false);
		pl.setChecked(false);
		de.setChecked(false);
		pt.setChecked(true);
	}else{
		en.setChecked(false);
		pl.setChecked(false);
		de.setChecked(false);
		pt.setChecked(false);
	}
	
	// Only a tick acts: it clears the other three boxes and switches the language. Unticking a box
	// does nothing, so all four can end up clear while the saved code stays the same.
	en.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v) {

			if(en.isChecked()){
				pl.setChecked(false);
				de.setChecked(false);
				pt.setChecked(false);
				zmien_jezyk("en");
			}
		}
	}); 
	
	pl.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v) {
			
			if(pl.isChecked()){
				en.setChecked(false);
				de.setChecked(false);
				pt.setChecked(false);
				zmien_jezyk("pl");
			}
		}
	});
	
	de.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v) {
			if(de.isChecked()){
				pl.setChecked(false);
				en.setChecked(false);
				pt.setChecked(false);
				zmien_jezyk("de");
			}
		}
	});
	
	pt.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v) {
			
			if(pt.isChecked()){
				pl.setChecked(false);
				de.setChecked(false);
				en.setChecked(false);
				zmien_jezyk("pt");
			}
		}
	});
	
	
	//OCENIANIE ----------------------------------------------
	rate.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v) {
			// Tries the store app's market: link first. If no app handles it, startActivity throws
			// ActivityNotFoundException and the same package page opens as a web link instead.
			Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
			Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri); 
			
			try { 			
				startActivity(goToMarket); 
				}catch(ActivityNotFoundException e) {
					startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
				}
			}
		});
	
 	
 	// Width and height come from rozmiar_popupu; focusable lets the popup receive key events such
 	// as back.
 	final PopupWindow popup = new PopupWindow(context); 
	popup.setContentView(layout); 
	Log.d("","12123");
	popup.setWidth(popupWidth); 
	popup.setHeight(popupHeight); 
	popup.setFocusable(true); 
	popup.setBackgroundDrawable(new BitmapDrawable()); 
	
	// Offset from the top-left of the window by a seventh of the screen. On a 1080x1920 screen, x
	// is 1080/7 = 154 and y is 1920/7 = 274 with integer division.
	popup.showAtLocation(layout, Gravity.NO_GRAVITY, measuredWidth/7, measuredHeight/7); 
	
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
	 * Switches the app language. It sets the process default locale, pushes a configuration with
	 * that locale into the base context's resources, saves the code, reads it back into
	 * dataReturned and swaps the background to match.
	 */
	private void zmien_jezyk(String jezyk){
		String languageToLoad  = jezyk; 
		Locale locale = new Locale(languageToLoad);
		// Changing the default locale also changes what Locale.getDefault() reports to the
		// first-run checks in onCreate and onResume.
		Locale.setDefault(locale);
		Configuration config = new Configuration();
	    config.locale = locale;
	    getBaseContext().getResources().updateConfiguration(config,
	    getBaseContext().getResources().getDisplayMetrics());
		
	    SharedPreferences.Editor editor = someData.edit();
		editor.putString("sharedString",languageToLoad );
		// commit writes before returning, so the read just below already sees the new code.
		editor.commit();
		dataReturned = someData.getString("sharedString", "Couldnt load data");
		Log.d("da",dataReturned);
    	// Only the five known codes change the picture; any other code keeps the current
    	// background.
    	if(dataReturned.equals("en")){
        	
        	LinearLayout FL = (LinearLayout) findViewById(R.id.background);
     		FL.setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_przelicznik_eng));
        	}
        	
        	if(dataReturned.equals("pl")){
        		
    			LinearLayout FL = (LinearLayout) findViewById(R.id.background);
    			FL.setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_przelicznik));
        	}
        	
        	if(dataReturned.equals("de") ){
    		    
    	    	LinearLayout FL = (LinearLayout) findViewById(R.id.background);
    	 		FL.setBackgroundDrawable(getResources().getDrawable(R.drawable.unit_converter_de));
        	}
        	
        	if(dataReturned.equals("pt") ){
    		    
    	    	LinearLayout FL = (LinearLayout) findViewById(R.id.background);
    	 		FL.setBackgroundDrawable(getResources().getDrawable(R.drawable.unit_converter_pt));
        	}
        	
        	if(dataReturned.equals("ro") ){
    		    
    	    	LinearLayout FL = (LinearLayout) findViewById(R.id.background);
    	 		FL.setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_przelicznik_ro));
        	}

	}
	
	
	/**
	 * Pixel size of the settings popup, set by rozmiar_popupu and read by showPopup. Both stay 0
	 * until the settings button is first pressed.
	 */
	int popupWidth;
	int popupHeight;
	/**
	 * Pixel size of the popup for each density bucket, roughly proportional to density. For
	 * example, density 2.0 gives 519x973 and 3.0 gives 779x1460. Below 1.0 the smallest size is
	 * used.
	 */
	private void rozmiar_popupu(){
		// Densities 0.75, 1.0 and 1.33 all land here. From 1.5 upward, each half step adds about
		// 130 to the width and 243 to the height, for example 390x730 at 1.5.
		if(gestosc_pix<1.5){
			
			popupWidth=260;
			popupHeight=400;
		}
		else if(gestosc_pix>=1.5 && gestosc_pix<2){
			
			popupWidth=390;
			popupHeight=730;
		}
		else if(gestosc_pix>=2 && gestosc_pix<2.5){
			
			popupWidth=519;
			popupHeight=973;
		}
		else if(gestosc_pix>=2.5 && gestosc_pix<3){
			
			popupWidth=649;
			popupHeight=1217;
		}
		else if(gestosc_pix>=3 && gestosc_pix<3.5){
			
			popupWidth=779;
			popupHeight=1460;
		}
		else if(gestosc_pix>=3.5 && gestosc_pix<4){
			
			popupWidth=909;
			popupHeight=1703;
		}
		else if(gestosc_pix>=4){
			
			popupWidth=1038;
			popupHeight=1946;
		}
	}
    
	    

	
	
	/**
	 * Stores the full display size in measuredWidth and measuredHeight and the density in
	 * gestosc_pix, then returns that density. onCreate ignores the return value and relies on the
	 * fields.
	 */
	public double ekran(){
		
		getResources().getConfiguration();
		
		Display display = getWindowManager().getDefaultDisplay();   
	    DisplayMetrics metrics = new DisplayMetrics();
	    display.getMetrics(metrics);
		
		WindowManager w = getWindowManager();
		
		// Display.getSize needs API 13; older releases read the size through getWidth and
		// getHeight instead.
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
		
		// density is the scale from dp to pixels, for example 2.0 where one dp is two pixels.
		gestosc_pix=metrics.density;
		Log.d("","dasdasdas");
        return  gestosc_pix;
	}
	
	
    //Obsługa przycisku wstecz
    @Override
    public void onBackPressed() {
    	
    	// Back never pops to a previous screen: it always starts another activity and finishes
    	// this one. A saved test slot in the shared application object picks the matching slot
    	// screen, slot1 through slot6. Any other non-null value, or none, leads to myMainScreen.
    	Context context11;
    	
    	ZmienneGlobalne ZG = ((ZmienneGlobalne) this.getApplicationContext());
    	
    	//Jeśli jesteśmy w klasówce,to po wciśnięciu przycisku wstecz trafiamy do danego slotu
    	if(ZG.return_klasowka()!=null){
    		
        	context11 = getApplicationContext();
        	
        	if(ZG.return_klasowka()=="slot1"){
       	
        	Intent intent = new Intent(context11, Klasowka_slot1_zapisane_uruchom.class);
    	    
    	    
    	    
    	    startActivity(intent);
			
	        finish();	
        	}
        	else if(ZG.return_klasowka()=="slot2"){
               	
            	Intent intent = new Intent(context11, Klasowka_slot2_zapisane_uruchom.class);
        	    
        	    
        	    
        	    startActivity(intent);
    			
    	        finish();	
            	}
        	else if(ZG.return_klasowka()=="slot3"){
               	
            	Intent intent = new Intent(context11, Klasowka_slot3_zapisane_uruchom.class);
        	    
        	    
        	    
        	    startActivity(intent);
    			
    	        finish();	
            	}
        	else if(ZG.return_klasowka()=="slot4"){
               	
            	Intent intent = new Intent(context11, Klasowka_slot4_zapisane_uruchom.class);
        	    
        	    
        	    
        	    startActivity(intent);
    			
    	        finish();	
            	}
        	else if(ZG.return_klasowka()=="slot5"){
               	
            	Intent intent = new Intent(context11, Klasowka_slot5_zapisane_uruchom.class);
        	    
        	    
        	    
        	    startActivity(intent);
    			
    	        finish();	
            	}
        	else if(ZG.return_klasowka()=="slot6"){
               	
            	Intent intent = new Intent(context11, Klasowka_slot6_zapisane_uruchom.class);
        	    
        	    
        	    
        	    startActivity(intent);
    			
    	        finish();	
            	}
        	else{
        		
                context11 = getApplicationContext();
            	
            	Intent intent = new Intent(context11, myMainScreen.class);
        	    
        	    
        	    
        	    startActivity(intent);
    			
    	        finish();
        		
        	}
        	
        	// Clears the slot after leaving, so a later back press from this menu goes to the main
        	// screen. This still runs because finish only schedules the close.
        	ZG.set_klasowka_tak(null);
        	
    	}
    	//w przeciwnym wypadku wracamy do głównego menu
    	else{ 
	    	
	    	 context11 = getApplicationContext();
	    	
	    	Intent intent = new Intent(context11, myMainScreen.class);
		    
		    
		    
		    startActivity(intent);
			
	        finish(); 
    	}

    	}

	    
}
