/*
 * Shows a menu screen with two buttons, each of which opens another screen and closes this one,
 * and sends the back button either to a saved-test slot screen or to Objetosc. The body of
 * onCreate runs twice, steered by reentryCount. The first pass calls super.onCreate and applies
 * the language saved in the "MySharedString" preferences. The second pass inflates the layout
 * again, rewires the buttons and loads the banner ad. The back handler reads, and then clears, the
 * klasowka value held by the ZmienneGlobalne application object.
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

public class Trzy_de_graniastoslup extends Activity {
	Context context1;
	Context context2;

	Button rowno;
	Button rozno;
	public static String filename = "MySharedString";
	SharedPreferences someData;
	String dataReturned;
	/**
	 * Counts passes through onCreate: 0 on the first pass and 1 after the method calls itself,
	 * which stops a third pass and decides which steps run on each pass.
	 */
	int reentryCount = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The framework's onCreate runs once, on the first pass only, even though the body below
		// runs twice.
		if(reentryCount<1) super.onCreate(savedInstanceState);
		Trzy_de_graniastoslup.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Runs on both passes; the second inflation replaces the first and, coming after
		// zaladuj_jezyk, reads its texts under the locale that was just applied.
		setContentView(R.layout.activity_trzy_de_graniastoslup);
		rowno = (Button) findViewById(R.id.button1);
		rozno = (Button) findViewById(R.id.button2);


	// Looking for fonts in assests folder
	Typeface myCustomFont = Typeface.createFromAsset(getAssets(),"odstemplikBold.ttf" );
		
//ADS
AdView mAdView = (AdView) findViewById(R.id.adView28);
AdRequest adRequest = new AdRequest.Builder().build();
// Only the AdView from the second inflation, the one left on screen, is sent a request.
if(reentryCount>0) mAdView.loadAd(adRequest);
// Load the saved language
someData = getSharedPreferences(filename, MODE_PRIVATE);
// With no saved value, the fallback text is only logged and no language is applied.
dataReturned = someData.getString("sharedString", "Couldnt load data");
Log.d("", dataReturned);
// The presence check, not the returned text, decides, so the fallback string is never used as a
// language code.
if (someData.contains("sharedString")) {
zaladuj_jezyk(dataReturned);
}
		
		TextView naglowek = (TextView) findViewById(R.id.naglowek);
		naglowek.setTypeface(myCustomFont);
		
		TextView tv1 = (TextView) findViewById(R.id.tv1);
		tv1.setTypeface(myCustomFont);

		TextView tv2 = (TextView) findViewById(R.id.tv2);
		tv2.setTypeface(myCustomFont);

		// Listeners are attached on each pass because the second setContentView creates new Button
		// objects, and the first pass's buttons are discarded with the old views.
		View.OnClickListener rowListener = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				context1 = getApplicationContext();
				Intent intent = new Intent(context1, Trzy_de_graniastoslup_pra.class);
				startActivity(intent);
		        // Finishing removes this menu from the back stack, so it is not left beneath the
		        // screen just started.
		        finish();

			}
		}; 
		rowno.setOnClickListener(rowListener);

		View.OnClickListener rozListener = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				context2 = getApplicationContext();
				Intent intent = new Intent(context2, Trzy_de_graniastoslup_pro.class);
				startActivity(intent);
		        finish();
			}
		};
		rozno.setOnClickListener(rozListener);
		// On the first pass the counter is raised and onCreate is called again with a null bundle;
		// on that second pass this check fails, which ends the recursion.
		if(reentryCount < 1)
        {
        reentryCount++;
        onCreate(null);
        }
	}

	/**
	 * Turns a language code, e.g. "en" into new Locale("en"), sets it as the JVM default and
	 * writes it into the base context's resources, so later string lookups resolve in that
	 * language.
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
		// The cast succeeds only when ZmienneGlobalne is this app's Application class; otherwise
		// it throws ClassCastException.
		ZmienneGlobalne ZG = (ZmienneGlobalne)getApplicationContext();
		if(ZG.return_klasowka() != null){
			Context context11 = getApplicationContext();
			// These checks use ==, i.e. identity, so a branch matches only when the stored String
			// is the same instance as the literal; any other value, including "nie" or
			// "back_pressed" from ZmienneGlobalne, reaches the Objetosc branch.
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
			// Cleared after any non-null value, whichever screen was opened, so a later Back here
			// goes to Objetosc unless the value is set again.
			ZG.set_klasowka_tak(null);	
		}else{
		Context context11 = getApplicationContext();
		Intent intent = new Intent(context11, Objetosc.class);
		startActivity(intent);
        finish();
		}
	}
}
