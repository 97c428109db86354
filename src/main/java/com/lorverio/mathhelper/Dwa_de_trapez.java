/*
 * Shows a menu screen with two buttons, each of which opens another screen and closes this one;
 * the screen also sets a font from assets and shows a banner ad. onCreate reads a saved language
 * code from shared preferences and applies it to the resources. It then calls itself once so the
 * layout is built again, and recreateCount tells the outer pass from the nested one. onBackPressed
 * reads a marker from the application object: slot1 to slot6 opens that slot's saved screen and
 * clears the marker, and any other value opens Pole.
 */
package com.lorverio.mathhelper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Locale;

public class Dwa_de_trapez extends Activity {
	Context context1;
	Context context2;
	Button rowno;
	Button rozno;
	/**
	 * Preference file name, the same one Dwa_de_trojkat reads, so both screens share one stored
	 * language.
	 */
	public static String filename = "MySharedString";
	SharedPreferences someData;
	String dataReturned;
	/**
	 * 0 during the outer onCreate pass and 1 during the nested pass; nothing resets it afterwards.
	 */
	int recreateCount = 0;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		// Only the outer pass calls super.onCreate with the real saved state; the null passed to
		// the nested call never reaches it.
		if(recreateCount<1) super.onCreate(savedInstanceState);
		
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);  
		setContentView(R.layout.activity_dwa_de_trapez);
		
		rowno = (Button)findViewById(R.id.button1);
		rozno = (Button)findViewById(R.id.button2);
		
		   
		Typeface myCustomFont = Typeface.createFromAsset(getAssets(),"odstemplikBold.ttf");
		
		someData = getSharedPreferences(filename, MODE_PRIVATE);
		// The fallback text is only logged, because the contains check below keeps it from being
		// used as a language code.
		dataReturned = someData.getString("sharedString", "Couldnt load data");  
		Log.d ("", dataReturned);
		// On the outer pass the locale is applied after setContentView above, so that first
		// inflation still uses the previous locale.
		if (someData.contains("sharedString")) zaladuj_jezyk(dataReturned);
		
		
		AdView mAdView = (AdView) findViewById(R.id.adView20);
        AdRequest adRequest = new AdRequest.Builder().build();
        // With recreateCount 0 the outer pass skips the request; the nested pass sees 1 and loads
        // the banner in the re-inflated layout.
        if(recreateCount>0) mAdView.loadAd(adRequest);
		
		TextView naglowek = (TextView) findViewById(R.id.naglowek);
		naglowek.setTypeface(myCustomFont);
		
		TextView tv1 = (TextView) findViewById(R.id.tv1);
		tv1.setTypeface(myCustomFont);
		
		TextView tv2 = (TextView) findViewById(R.id.tv2);
		tv2.setTypeface(myCustomFont);
		
		
		OnClickListener rownoListener = new OnClickListener() {
            public void onClick(View v) {
            	
            	// The application context is stored at click time and serves only to build the
            	// explicit intent.
            	context1 = getApplicationContext();
				Intent intent = new Intent(context1, Dwa_de_trapez_rown.class);			
				startActivity(intent);
				// finish closes this menu after the target starts, so the menu leaves the back
				// stack.
				finish();
            }
        };
        rowno.setOnClickListener(rownoListener);
        
        OnClickListener roznoListener = new OnClickListener() {
            public void onClick(View v) {
            	
            	context2 = getApplicationContext();
				Intent intent = new Intent(context2, Dwa_de_trapez_rozn.class);				
				startActivity(intent);
				finish();
            }
        };
        rozno.setOnClickListener(roznoListener);
		
		
		
		
		// The counter caps the nested call at one, so setup runs exactly twice per instance. The
		// second setContentView inflates the views under the updated configuration. The nested pass
		// skips super.onCreate, so the screen is created once, and only its banner loads an ad.
		if(recreateCount<1) { 
	        recreateCount++;     
	    //recreate everything    
	        onCreate(null);    
	    } 
	}
	/**
	 * Treats the stored string as a language code: it becomes the JVM default locale and is pushed
	 * into the base context's resources with the current display metrics, so later resource
	 * lookups resolve in that language.
	 */
	private void zaladuj_jezyk(String jezyk){
    	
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
		// The cast only works if the app's application class is ZmienneGlobalne; otherwise it
		// throws ClassCastException.
		ZmienneGlobalne ZG = (ZmienneGlobalne) getApplicationContext();
		
		if(ZG.return_klasowka() != null) {
			
			Context context11 = getApplicationContext();
		// Each branch compares the marker with a literal using ==, and the first match opens that
		// slot's saved screen.
		if(ZG.return_klasowka() == "slot1"){
		Intent intent = new Intent(context11, Klasowka_slot1_zapisane_uruchom.class);
		startActivity(intent);
		finish();
		}
		else if(ZG.return_klasowka() == "slot2"){
			Intent intent = new Intent(context11, Klasowka_slot2_zapisane_uruchom.class);
			startActivity(intent);
			finish();
		}
		else if(ZG.return_klasowka() == "slot3"){
			Intent intent = new Intent(context11, Klasowka_slot3_zapisane_uruchom.class);
			startActivity(intent);
			finish();
		}
		else if(ZG.return_klasowka() == "slot4"){
			Intent intent = new Intent(context11, Klasowka_slot4_zapisane_uruchom.class);
			startActivity(intent);
			finish();
		}
		else if(ZG.return_klasowka() == "slot5"){
			Intent intent = new Intent(context11, Klasowka_slot5_zapisane_uruchom.class);
			startActivity(intent);
			finish();
		}
		else if(ZG.return_klasowka() == "slot6"){
			Intent intent = new Intent(context11, Klasowka_slot6_zapisane_uruchom.class);
			startActivity(intent);
			finish();
		}
		else {
		Context context = getApplicationContext();			
		Intent intent = new Intent(context, Pole.class);
		startActivity(intent);
		finish();
	}
		// Runs after any non-null marker is handled, whether a slot matched or Pole opened; a null
		// marker is left as it was.
		ZG.set_klasowka_tak(null);
	}
	else {
	Context context = getApplicationContext();			
	Intent intent = new Intent(context, Pole.class);
	startActivity(intent);
	finish();
}
	}

}
