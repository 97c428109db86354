/*
 * Shows a menu of five solid-figure buttons, each of which opens its own screen and closes this
 * one, on a background drawable chosen by language, with an ad banner loaded on create. The
 * language code comes from the private preferences file named by filename, under the key
 * "sharedString". When that key is absent, onCreate and onResume both derive a code from the
 * system locale and pass it to zmien_jezyk, which applies it, stores it and reads it back, so
 * later launches skip that fallback. Back navigation reads return_klasowka from the application
 * object to choose between a numbered-slot screen and myMainScreen.
 */
package com.lorverio.mathhelper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Locale;

public class Objetosc extends Activity {
    
	/**
	 * Shared with other screens by name. The key "sharedString" holds the saved language code, and
	 * MODE_PRIVATE keeps the file private to the app.
	 */
	public static String filename = "MySharedString";
	Context context1;
	Context context2;
	Context context3;
	Context context4;
	Context context5;
	Button graniastoslup_iv;
	Button walec_iv;
	Button ostroslup_iv;
	Button stozek_iv;
	Button kula_iv;
	/**
	 * Handle to the preferences file; zmien_jezyk writes through it, so it must be assigned before
	 * that method runs, as onCreate and onResume do.
	 */
	SharedPreferences someData;
	/**
	 * Holds the saved language code, or the sentinel "Couldnt load data" when none is stored;
	 * zmien_jezyk overwrites it, which changes the outcome of every check that follows its call.
	 */
	String dataReturned;
	SharedPreferences prefs;
	
	 @Override
	 protected void onResume() {
		  super.onResume();
		  		  // Repeats the selection from onCreate each time the screen returns to the
		  		  // foreground, so a code saved in the meantime decides the background.
		  		  someData = getSharedPreferences(filename, MODE_PRIVATE);
		  		  dataReturned = someData.getString("sharedString", "Couldnt load data");
		  		  // No language saved yet: choose one from the system locale
		  		if (dataReturned.equals("Couldnt load data")&&Locale.getDefault().getLanguage().equals("en")){
		  			  	  LinearLayout FL=(LinearLayout)findViewById(R.id.background);
			  	    	  FL.setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_bryly_eng));
			  	    	  zmien_jezyk ("en");
		  		  }
		  		if (dataReturned.equals("Couldnt load data")&&Locale.getDefault().getLanguage().equals("pl")){
		  			  	  LinearLayout FL=(LinearLayout)findViewById(R.id.background);
			  	    	  FL.setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_bryly));
			  	    	  zmien_jezyk ("pl");
		  		  }
		  		if (dataReturned.equals("Couldnt load data")&&Locale.getDefault().getLanguage().equals("ro")){
		  			  	  LinearLayout FL=(LinearLayout)findViewById(R.id.background);
			  	    	  FL.setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_bryly_ro));
			  	    	  zmien_jezyk ("ro");
		  		  }
		  		// Catch-all for other system languages. For de or pt none of the four fallback
		  		// branches runs: nothing is saved, dataReturned keeps the sentinel, none of the
		  		// three blocks below match, and the background from the layout stays.
		  		if (dataReturned.equals("Couldnt load data")&&!Locale.getDefault().getLanguage().equals("pl")&&!Locale.getDefault().getLanguage().equals("en")&&!Locale.getDefault().getLanguage().equals("de")&&!Locale.getDefault().getLanguage().equals("pt")&&!Locale.getDefault().getLanguage().equals("ro")){
			  	    	  LinearLayout FL=(LinearLayout)findViewById(R.id.background);
			  	    	  FL.setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_bryly_eng));
			  	    	  zmien_jezyk ("en");
		  		 }
		  		  // Path for a code already stored; any stored value other than en, pl or ro
		  		  // leaves the background as the layout set it.
		  		  if (dataReturned.equals("en")){
		  	    	  LinearLayout FL=(LinearLayout)findViewById(R.id.background);
		  	    	  FL.setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_bryly_eng));
		  	      }
		  	      if (dataReturned.equals("pl")){
		  	    	  LinearLayout FL=(LinearLayout)findViewById(R.id.background);
		  	    	  FL.setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_bryly));
		  	      }
		  	      if (dataReturned.equals("ro")){
		  	    	  LinearLayout FL=(LinearLayout)findViewById(R.id.background);
		  	    	  FL.setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_bryly_ro));
		  	      }

		 }
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display awake while this activity is in front.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_objetosc);
        // Ids do not follow the on-screen names in order: button2 is walec and button3 is
        // ostroslup.
        graniastoslup_iv = (Button) findViewById(R.id.button1);
        ostroslup_iv = (Button) findViewById(R.id.button3);
        walec_iv = (Button) findViewById(R.id.button2);
        stozek_iv = (Button) findViewById(R.id.button4);
        kula_iv = (Button) findViewById(R.id.button5);
        
     // Look up the AdView as a resource and load a request.

     		 AdView mAdView = (AdView) findViewById(R.id.adView35);
     		 // Default request without extra parameters; loadAd fetches in the background and the
     		 // banner fills in once the ad arrives.
     		 AdRequest adRequest = new AdRequest.Builder().build();
     		 
     		   mAdView.loadAd(adRequest);

     		  // Same selection as in onResume, and the two must be changed together; onResume runs
     		  // right after this and repeats it using whatever is now saved.
     		  someData = getSharedPreferences(filename, MODE_PRIVATE);
     		  dataReturned = someData.getString("sharedString", "Couldnt load data");
     		if (dataReturned.equals("Couldnt load data")&&Locale.getDefault().getLanguage().equals("en")){
     			  	  LinearLayout FL=(LinearLayout)findViewById(R.id.background);
	  	    	  FL.setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_bryly_eng));
	  	    	  zmien_jezyk ("en");
     		  }
     		if (dataReturned.equals("Couldnt load data")&&Locale.getDefault().getLanguage().equals("pl")){
     			  	  LinearLayout FL=(LinearLayout)findViewById(R.id.background);
	  	    	  FL.setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_bryly));
	  	    	  zmien_jezyk ("pl");
     		  }
     		if (dataReturned.equals("Couldnt load data")&&Locale.getDefault().getLanguage().equals("ro")){
     			  	  LinearLayout FL=(LinearLayout)findViewById(R.id.background);
	  	    	  FL.setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_bryly_ro));
	  	    	  zmien_jezyk ("ro");
     		  }
     		if (dataReturned.equals("Couldnt load data")&&!Locale.getDefault().getLanguage().equals("pl")&&!Locale.getDefault().getLanguage().equals("en")&&!Locale.getDefault().getLanguage().equals("de")&&!Locale.getDefault().getLanguage().equals("pt")&&!Locale.getDefault().getLanguage().equals("ro")){
	  	    	  LinearLayout FL=(LinearLayout)findViewById(R.id.background);
	  	    	  FL.setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_bryly_eng));
	  	    	  zmien_jezyk ("en");
     		 }
     		  if (dataReturned.equals("en")){
     	    	  LinearLayout FL=(LinearLayout)findViewById(R.id.background);
     	    	  FL.setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_bryly_eng));
     	      }
     	      if (dataReturned.equals("pl")){
     	    	  LinearLayout FL=(LinearLayout)findViewById(R.id.background);
     	    	  FL.setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_bryly));
     	      }
     	      if (dataReturned.equals("ro")){
     	    	  LinearLayout FL=(LinearLayout)findViewById(R.id.background);
     	    	  FL.setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_bryly_ro));
     	      }

        // Each listener starts its target screen and then finishes this activity, so the menu does
        // not stay underneath the new screen.
        View.OnClickListener g1 = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            	context1 = getApplicationContext();
              Intent intent = new Intent(context1, Trzy_de_graniastoslup.class);
  			 Objetosc.this.startActivity(intent);
  			 Objetosc.this.finish();
			 Objetosc.this.finish();
            }

        };

        graniastoslup_iv.setOnClickListener(g1);
        View.OnClickListener g2 = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            	context2 = getApplicationContext();
              Intent intent = new Intent(context2, Trzy_de_ostroslup.class);
  			 Objetosc.this.startActivity(intent);
  			 Objetosc.this.finish();
            }

        };

        ostroslup_iv.setOnClickListener(g2);
        View.OnClickListener g3 = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            	context3 = getApplicationContext();
              Intent intent = new Intent(context3, Trzy_de_walec.class);
  			 Objetosc.this.startActivity(intent);
  			 Objetosc.this.finish();
			 Objetosc.this.finish();

            }

        };

        walec_iv.setOnClickListener(g3);
        View.OnClickListener g4 = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            	context4 = getApplicationContext();
              Intent intent = new Intent(context4, Trzy_de_stozek.class);
  			 Objetosc.this.startActivity(intent);
  			 Objetosc.this.finish();
			 Objetosc.this.finish();

            }

        };

        stozek_iv.setOnClickListener(g4);
        View.OnClickListener g5 = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            	context5 = getApplicationContext();
              Intent intent = new Intent(context5, Trzy_de_kula.class);
  			 Objetosc.this.startActivity(intent);
  			 Objetosc.this.finish();
			 Objetosc.this.finish();

            }

        };

        kula_iv.setOnClickListener(g5);
    }

	// Applies the given language, saves it and updates the background
	private void zmien_jezyk(String jezyk){

		String languageToLoad  = jezyk;

		// After setDefault, Locale.getDefault() returns this language for the rest of the process,
		// including in the fallback checks of onCreate and onResume.
		Locale locale = new Locale(languageToLoad); 
		Locale.setDefault(locale);

		// A fresh Configuration carries only the new locale; updateConfiguration pushes it into
		// the base context's resources so later resource lookups use that language.
		Configuration config = new Configuration();

		config.locale = locale; 

		getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

		SharedPreferences.Editor editor = someData.edit();

		editor.putString( "sharedString", languageToLoad);
		
		// commit writes synchronously, so the read on the next lines already sees the new code.
		editor.commit();
		
		// Reading the stored value back, rather than using jezyk directly, makes the background
		// follow what is actually saved; a code other than en, pl or ro leaves the background
		// unchanged.
		dataReturned = someData.getString("sharedString", "Couldnt load data");
		Log.d("da",dataReturned);
			 if (dataReturned.equals("en")){
	    	  LinearLayout FL=(LinearLayout)findViewById(R.id.background);
	    	  FL.setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_bryly_eng));
	      }
	      if (dataReturned.equals("pl")){
	    	  LinearLayout FL=(LinearLayout)findViewById(R.id.background);
	    	  FL.setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_bryly));
	      }
	      if (dataReturned.equals("ro")){
	    	  LinearLayout FL=(LinearLayout)findViewById(R.id.background);
	    	  FL.setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_bryly_ro));
	      }
	}
	
	@Override
	public void onBackPressed(){
		
		// The cast requires the application object to be a ZmienneGlobalne; any other Application
		// class makes it throw ClassCastException.
		ZmienneGlobalne ZG = (ZmienneGlobalne)getApplicationContext();
		
		 // A non-null value is compared with the literals slot1 to slot6 using ==; a match opens
		 // the screen for that slot, and any other value falls through to myMainScreen.
		 if (ZG.return_klasowka()!=null){
	 			Context context11 = getApplicationContext();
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
	 		else
	 		{
		 		context11 = getApplicationContext();
		 		Intent intent = new Intent(context11, myMainScreen.class);
		 		startActivity(intent);
		 		finish();
	 		}
	 		// Cleared after starting the next screen, so a later back press from this menu goes to
	 		// myMainScreen unless the value is set again.
	 		ZG.set_klasowka_tak(null);
	 	}	
	 		else{
			 		// With no value set, back always leads to myMainScreen and this activity
			 		// finishes.
			 		Context context11 = getApplicationContext();
			 		Intent intent = new Intent(context11, myMainScreen.class);
			 		startActivity(intent);
			 		finish();
	 		}
	
	}

}
