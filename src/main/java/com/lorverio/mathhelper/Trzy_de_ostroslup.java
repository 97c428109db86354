/*
 * Presents a two-button menu whose buttons open Trzy_de_ostroslup_pra or Trzy_de_ostroslup_pro,
 * and whose back button returns to a saved-test slot screen or to Objetosc. onCreate runs its body
 * twice through reentryCount. Pass one calls the framework's onCreate and applies the stored
 * language. Pass two inflates the layout again under that language, wires the buttons and requests
 * the ad. Back navigation depends on, and clears, the klasowka string kept in ZmienneGlobalne.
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
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Locale;

public class Trzy_de_ostroslup extends Activity {
	Context context1;
	Context context2;

	Button rowno;
	Button rozno;
	public static String filename = "MySharedString";
	SharedPreferences someData;
	String dataReturned;
	/**
	 * Zero on entry from the framework and one on the self-call, so it both limits recursion to a
	 * single extra pass and selects the pass-specific steps.
	 */
	int reentryCount = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Skipped on the second pass so that the framework setup is not repeated.
		if(reentryCount<1) super.onCreate(savedInstanceState);
		Trzy_de_ostroslup.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Inflation on the second pass happens after the locale change below, so that layout is
		// the one showing translated texts.
		setContentView(R.layout.activity_trzy_de_ostroslup);
		rowno = (Button) findViewById(R.id.button1);
		rozno = (Button) findViewById(R.id.button2);

	// Looking for fonts in assests folder
	Typeface myCustomFont = Typeface.createFromAsset(getAssets(),"odstemplikBold.ttf" );
		
AdView mAdView = (AdView) findViewById(R.id.adView32);
AdRequest adRequest = new AdRequest.Builder().build();
// The first pass's AdView is replaced by the second inflation, so loading is left to the second
// pass.
if(reentryCount>0) mAdView.loadAd(adRequest);

// Load the saved language
someData = getSharedPreferences(filename, MODE_PRIVATE);
// If nothing is saved, the device language is kept.
dataReturned = someData.getString("sharedString", "Couldnt load data");
Log.d("", dataReturned);
// Keyed on the stored entry existing, so the "Couldnt load data" default never reaches
// zaladuj_jezyk.
if (someData.contains("sharedString")) zaladuj_jezyk(dataReturned);		

		TextView naglowek = (TextView) findViewById(R.id.naglowek);
		naglowek.setTypeface(myCustomFont);
		
		TextView tv1 = (TextView) findViewById(R.id.tv1);
		tv1.setTypeface(myCustomFont);

		TextView tv2 = (TextView) findViewById(R.id.tv2);
		tv2.setTypeface(myCustomFont);

		// Bound again on the second pass because findViewById then returns the freshly inflated
		// buttons.
		View.OnClickListener rowListener = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				context1 = getApplicationContext();
				Intent intent = new Intent(context1, Trzy_de_ostroslup_pra.class);
				startActivity(intent);
		        // Closing this activity after starting the next means it does not remain beneath
		        // the new screen.
		        finish();
			}
		};
		rowno.setOnClickListener(rowListener);

		View.OnClickListener rozListener = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				context2 = getApplicationContext();
				Intent intent = new Intent(context2, Trzy_de_ostroslup_pro.class);
				startActivity(intent);
		        finish();
			}
		};
		rozno.setOnClickListener(rozListener);
		// First pass only: increments the counter and re-enters onCreate with a null bundle, and
		// the second pass then fails this test and returns.
		if(reentryCount < 1)
        {
        reentryCount++;
        onCreate(null);
        }
	}
	
	/**
	 * Builds a Locale from the code, e.g. "de" gives new Locale("de"), makes it the JVM default
	 * and updates the base context's resource configuration, so subsequent resource reads use it.
	 */
	private void zaladuj_jezyk(String jezyk){
		String languageToLoad  = jezyk; // your language
		Locale locale = new Locale(languageToLoad); 
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
	}
	
	//Klasowka
		@Override
	    public void onBackPressed() {
		// Throws ClassCastException unless the application object is a ZmienneGlobalne.
		ZmienneGlobalne ZG = (ZmienneGlobalne)getApplicationContext();
		if(ZG.return_klasowka() != null){
			Context context11 = getApplicationContext();
			// The == checks compare references, not content; a value equal in text but a different
			// instance, or "nie" and "back_pressed", falls through to the final else.
			if(ZG.return_klasowka() == "slot1"){
				Intent intent = new Intent(context11, Klasowka_slot1_zapisane_uruchom.class);
				startActivity(intent);
		        finish();
			}else if(ZG.return_klasowka() == "slot2"){
				Intent intent = new Intent(context11, Klasowka_slot2_zapisane_uruchom.class);
				startActivity(intent);
		        finish();
			}else if(ZG.return_klasowka() == "slot3"){
				Intent intent = new Intent(context11, Klasowka_slot3_zapisane_uruchom.class);
				startActivity(intent);
		        finish();

			}else if(ZG.return_klasowka() == "slot4"){
				Intent intent = new Intent(context11, Klasowka_slot4_zapisane_uruchom.class);
				startActivity(intent);
		        finish();
			}else if(ZG.return_klasowka() == "slot5"){
				Intent intent = new Intent(context11, Klasowka_slot5_zapisane_uruchom.class);
				startActivity(intent);
		        finish();
			}else if(ZG.return_klasowka() == "slot6"){
				Intent intent = new Intent(context11, Klasowka_slot6_zapisane_uruchom.class);
				startActivity(intent);
		        finish();
			}else{
				context11 = getApplicationContext();
			Intent intent = new Intent(context11, Objetosc.class);
			startActivity(intent);
	        finish();
			}
			// Reset for any non-null value after navigating, so the slot route is used at most
			// once per setting.
			ZG.set_klasowka_tak(null);	
		}else{
		Context context11 = getApplicationContext();
		Intent intent = new Intent(context11, Objetosc.class);
		startActivity(intent);
        finish();
		}
	}
	}
