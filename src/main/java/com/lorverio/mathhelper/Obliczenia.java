/*
 * Shows a menu of eighteen buttons, each opening its own calculator activity and closing this one,
 * with a banner ad loaded at creation. The interface language is kept in the private preferences
 * file named by filename under the key sharedString. onCreate and onResume both read it and pick
 * one of three background drawables for the background layout. When nothing is saved yet, they
 * derive a code from the device locale and pass it to zmien_jezyk, which applies the locale, saves
 * the code and redraws the background. Back navigation asks the application object ZmienneGlobalne
 * whether to return to a saved test slot screen or to the main screen.
 */
package com.lorverio.mathhelper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Locale;

public class Obliczenia extends Activity {
	
	/**
	 * The nine fields down to gestosc_iv are bound to layout ids button1 through button9 in
	 * onCreate; the field names do not match the screens their listeners open, so check the intent
	 * target rather than the name.
	 */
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
	 * Bound to layout ids button10 through button18, in order, in onCreate.
	 */
	Button ob1,ob2,ob3,ob4,ob5,ob6,ob7,ob8,ob9;
	
	/**
	 * Each of these holds only the application context; context1 to context9 are assigned inside
	 * the click listeners just before an Intent is built, and context10 is assigned in onCreate.
	 */
	Context context1;
	Context context2;
	Context context3;
	Context context4;
	Context context5;
	Context context6;
	Context context7;
	Context context8;
	Context context9;
	Context context10;
	Context context11;
	
	/**
	 * Stays null until onCreate or onResume opens the preferences file; zmien_jezyk writes through
	 * this field, so it may only be called after one of those assignments.
	 */
	SharedPreferences someData = null;
	SharedPreferences prefs;
	
	/**
	 * Public and static, so the same file name can be referenced without an instance of this
	 * activity.
	 */
	public static String filename = "MySharedString";
	/**
	 * Holds either a saved language code or the default marker string, and is overwritten by
	 * zmien_jezyk, which changes which later checks in the same pass succeed.
	 */
	String dataReturned;
	
	@SuppressWarnings({ "deprecation", "rawtypes", "unchecked" })
	@Override
	protected void onResume() { // When activity gets focus
	    // The selection is repeated on every resume, so a language saved to the file while this
	    // screen was in the background is shown when it returns. On a first start onCreate runs
	    // just before this: it has already saved a code, so here only a saved-language check
	    // matches.
	    super.onResume();
		
		// The string "Couldnt load data" is the default for a missing key
		// and acts as the "no language saved yet" marker in the checks below; any change to it
		// must match in all of them.
		someData = getSharedPreferences(filename, MODE_PRIVATE);
		dataReturned = someData.getString("sharedString", "Couldnt load data");
			 
			       // The checks are separate ifs, not else-ifs. Trace with nothing saved and
			       // device language pl: the pl check sets menu_obliczenia and calls
			       // zmien_jezyk("pl"), which sets dataReturned to "pl". The later pl check then
			       // matches as well and sets the same background again.
			       if (dataReturned.equals("Couldnt load data") && Locale.getDefault().getLanguage().equals("en")) {
					LinearLayout FL = (LinearLayout) findViewById(R.id.background);
				    FL.setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_obliczenia_eng));
					zmien_jezyk("en");}
			    
			       if (dataReturned.equals("Couldnt load data") && Locale.getDefault().getLanguage().equals("pl")) {
					LinearLayout FL = (LinearLayout) findViewById(R.id.background);
				    FL.setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_obliczenia));
					zmien_jezyk("pl");}
			    
			       if (dataReturned.equals("Couldnt load data") && Locale.getDefault().getLanguage().equals("ro")) {
					LinearLayout FL = (LinearLayout) findViewById(R.id.background);
				    FL.setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_obliczenia_ro));
					zmien_jezyk("ro");}
			    
			       // Fallback to English for any language other than the five listed. With nothing
			       // saved and a device language of de or pt, none of the branches run: no code is
			       // saved and the background stays as the layout defines it.
			       if (dataReturned.equals("Couldnt load data") && !Locale.getDefault().getLanguage().equals("pl") && !Locale.getDefault().getLanguage().equals("en") && !Locale.getDefault().getLanguage().equals("de") && !Locale.getDefault().getLanguage().equals("pt") && !Locale.getDefault().getLanguage().equals("ro")) {
					LinearLayout FL = (LinearLayout) findViewById(R.id.background);
				    FL.setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_obliczenia_eng));
					zmien_jezyk("en");}
			    	
			    	// A saved code other than en, pl or ro leaves the background unchanged.
			    	if (dataReturned.equals("en")) {
						LinearLayout FL = (LinearLayout) findViewById(R.id.background);
					    FL.setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_obliczenia_eng));
					}
					if (dataReturned.equals("pl")) {
						LinearLayout FL = (LinearLayout) findViewById(R.id.background);
					    FL.setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_obliczenia));
					}
					if (dataReturned.equals("ro")) {
						LinearLayout FL = (LinearLayout) findViewById(R.id.background);
					    FL.setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_obliczenia_ro));
					}
		}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Keeps the display awake while this activity is in the foreground.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		// Must come before every findViewById call, including the background lookups in the
		// language selection below and in zmien_jezyk.
		setContentView(R.layout.activity_obliczenia);
		
		dlugosc_iv = (Button) findViewById(R.id.button1);
		powierzchnia_iv = (Button) findViewById(R.id.button2);
		objetosc_iv = (Button) findViewById(R.id.button3);
		masa_iv = (Button) findViewById(R.id.button4);
		czas_iv = (Button) findViewById(R.id.button5);
		predkosc_iv = (Button) findViewById(R.id.button6);
		temperatura_iv = (Button) findViewById(R.id.button7);
		kat_iv = (Button) findViewById(R.id.button8);
		gestosc_iv = (Button) findViewById(R.id.button9);
		ob1 = (Button) findViewById(R.id.button10);
		ob2 = (Button) findViewById(R.id.button11);
		ob3 = (Button) findViewById(R.id.button12);
		ob4 = (Button) findViewById(R.id.button13);
		ob5 = (Button) findViewById(R.id.button14);
		ob6 = (Button) findViewById(R.id.button15);
		ob7 = (Button) findViewById(R.id.button16);
		ob8 = (Button) findViewById(R.id.button17);
		ob9 = (Button) findViewById(R.id.button18);
		context10 = getApplicationContext();
		
		
		AdView mAdView = (AdView) findViewById(R.id.adView36);
		// A request built with no options set on the builder.
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		
		
		// Same selection as in onResume. Because onResume always follows onCreate, it runs twice
		// on every start; only the first run on a fresh install takes a locale branch and saves a
		// code.
		someData = getSharedPreferences(filename, MODE_PRIVATE);
		dataReturned = someData.getString("sharedString", "Couldnt load data");
			 
			       if (dataReturned.equals("Couldnt load data") && Locale.getDefault().getLanguage().equals("en")) {
					LinearLayout FL = (LinearLayout) findViewById(R.id.background);
				    FL.setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_obliczenia_eng));
					zmien_jezyk("en");}
			    
			       if (dataReturned.equals("Couldnt load data") && Locale.getDefault().getLanguage().equals("pl")) {
					LinearLayout FL = (LinearLayout) findViewById(R.id.background);
				    FL.setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_obliczenia));
					zmien_jezyk("pl");}
			    
			       if (dataReturned.equals("Couldnt load data") && Locale.getDefault().getLanguage().equals("ro")) {
					LinearLayout FL = (LinearLayout) findViewById(R.id.background);
				    FL.setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_obliczenia_ro));
					zmien_jezyk("ro");}
			    
			       if (dataReturned.equals("Couldnt load data") && !Locale.getDefault().getLanguage().equals("pl") && !Locale.getDefault().getLanguage().equals("en") && !Locale.getDefault().getLanguage().equals("de") && !Locale.getDefault().getLanguage().equals("pt") && !Locale.getDefault().getLanguage().equals("ro")) {
					LinearLayout FL = (LinearLayout) findViewById(R.id.background);
				    FL.setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_obliczenia_eng));
					zmien_jezyk("en");}
			    	
			    	if (dataReturned.equals("en")) {
						LinearLayout FL = (LinearLayout) findViewById(R.id.background);
					    FL.setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_obliczenia_eng));
					}
					if (dataReturned.equals("pl")) {
						LinearLayout FL = (LinearLayout) findViewById(R.id.background);
					    FL.setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_obliczenia));
					}
					if (dataReturned.equals("ro")) {
						LinearLayout FL = (LinearLayout) findViewById(R.id.background);
					    FL.setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_obliczenia_ro));
					}

			
			// Every listener in this method follows the same pattern: build an explicit Intent for
			// one activity class, start it, then finish this menu. Because the menu is finished,
			// it is not left on the back stack behind the calculator.
			dlugosc_iv.setOnClickListener(
					
				new View.OnClickListener() {
					public void onClick(View v) {
						context1 = getApplicationContext();
				    	Intent intent = new Intent(context1, Obliczenia_rownania.class);
				    	startActivity(intent); 
				    	finish();
					}
				});
			
			powierzchnia_iv.setOnClickListener(
					
					new View.OnClickListener() {
						public void onClick(View v) {
							context2 = getApplicationContext();
					    	Intent intent = new Intent(context2, Obliczenia2_prawdopodobienstwo.class);
					    	startActivity(intent); 
					    	finish();
						}
					});
			
			objetosc_iv.setOnClickListener(
					
					new View.OnClickListener() {
						public void onClick(View v) {
							context3 = getApplicationContext();
					    	Intent intent = new Intent(context3, Obliczenia_rownaniakwadr.class);
					    	startActivity(intent); 
					    	finish();
						}
					});
			
			masa_iv.setOnClickListener(
					
					new View.OnClickListener() {
						public void onClick(View v) {
							context4 = getApplicationContext();
					    	Intent intent = new Intent(context4, Obliczenia_potegi.class);
					    	startActivity(intent); 
					    	finish();
						}
					});
			
			czas_iv.setOnClickListener(
					
					new View.OnClickListener() {
						public void onClick(View v) {
							context5 = getApplicationContext();
					    	Intent intent = new Intent(context5, Obliczenia_pierwiastki.class);
					    	startActivity(intent); 
					    	finish();
						}
					});
			
			predkosc_iv.setOnClickListener(
					
					new View.OnClickListener() {
						public void onClick(View v) {
							context6 = getApplicationContext();
					    	Intent intent = new Intent(context6, Obliczenia_ulamki.class);
					    	startActivity(intent); 
					    	finish();
						}
					});
			
			temperatura_iv.setOnClickListener(
					
					new View.OnClickListener() {
						public void onClick(View v) {
							context7 = getApplicationContext();
					    	Intent intent = new Intent(context7, Obliczenia_procenty.class);
					    	startActivity(intent); 
					    	finish();
						}
					});
			
			kat_iv.setOnClickListener(
					
					new View.OnClickListener() {
						public void onClick(View v) {
							context8 = getApplicationContext();
					    	Intent intent = new Intent(context8, Obliczenia_lokaty.class);
					    	startActivity(intent); 
					    	finish();
						}
					});
			
			gestosc_iv.setOnClickListener(
					
					new View.OnClickListener() {
						public void onClick(View v) {
							context9 = getApplicationContext();
					    	Intent intent = new Intent(context9, Obliczenia_netto.class);
					    	startActivity(intent); 
					    	finish();
						}
					});
			
			// The nine listeners from here on all store into context9, which gestosc_iv's listener
			// also uses. Each stores the same application context, so the sharing does not change
			// which screen opens.
			ob1.setOnClickListener(
					
					new View.OnClickListener() {
						public void onClick(View v) {
							context9 = getApplicationContext();
					    	Intent intent = new Intent(context9, Obliczenia2_srednia.class);
					    	startActivity(intent); 
					    	finish();
						}
					});

			ob2.setOnClickListener(
					
					new View.OnClickListener() {
						public void onClick(View v) {
							context9 = getApplicationContext();
					    	Intent intent = new Intent(context9, Obliczenia2_viete.class);
					    	startActivity(intent); 
					    	finish();						
						}
					});
			
			ob3.setOnClickListener(
					
					new View.OnClickListener() {
						public void onClick(View v) {
							context9 = getApplicationContext();
					    	Intent intent = new Intent(context9, Obliczenia2_skala.class);
					    	startActivity(intent); 
					    	finish();						
						}
					});
			
			ob4.setOnClickListener(
					
					new View.OnClickListener() {
						public void onClick(View v) {
							context9 = getApplicationContext();
					    	Intent intent = new Intent(context9, Obliczenia2_bledy.class);
					    	startActivity(intent); 
					    	finish();						
						}
					});
			
			ob5.setOnClickListener(
					
					new View.OnClickListener() {
						public void onClick(View v) {
							context9 = getApplicationContext();
					    	Intent intent = new Intent(context9, Obliczenia2_logarytmy.class);
					    	startActivity(intent); 
					    	finish();						
						}
					});
			
			ob6.setOnClickListener(
					
					new View.OnClickListener() {
						public void onClick(View v) {
							context9 = getApplicationContext();
					    	Intent intent = new Intent(context9, Obliczenia2_silnia.class);
					    	startActivity(intent); 
					    	finish();						
						}
					});
			
			ob7.setOnClickListener(
					
					new View.OnClickListener() {
						public void onClick(View v) {
							context9 = getApplicationContext();
					    	Intent intent = new Intent(context9, Obliczenia2_katy.class);
					    	startActivity(intent); 
					    	finish();						
						}
					});
			
			ob8.setOnClickListener(
					
					new View.OnClickListener() {
						public void onClick(View v) {
							context9 = getApplicationContext();
					    	Intent intent = new Intent(context9, Obliczenia_geoanal.class);
					    	startActivity(intent); 
					    	finish();						
						}
					});
			
			ob9.setOnClickListener(
					
					new View.OnClickListener() {
						public void onClick(View v) {
							context9 = getApplicationContext();
					    	Intent intent = new Intent(context9, Obliczenia2_ciagi.class);
					    	startActivity(intent); 
					    	finish();						
						}
					});
		
	}
	
	
	/**
	 * Applies a language code in four steps. It sets the process default locale and pushes a
	 * configuration carrying that locale into the base context's resources. It commits the code to
	 * the preferences file, reads it back into dataReturned, and then sets the matching
	 * background.
	 */
	private void zmien_jezyk(String jezyk) {
		String languageToLoad = jezyk;
    	Locale locale = new Locale(languageToLoad); 
    	// After this call, Locale.getDefault() in the selection code returns this locale rather
    	// than the device's.
    	Locale.setDefault(locale);
    	Configuration config = new Configuration();
    	config.locale = locale;
    	getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    	
   		// save data to SharedPreferences
   		SharedPreferences.Editor editor = someData.edit();
   		editor.putString("sharedString", languageToLoad);
   		// commit writes synchronously, so the read just below returns the code written here.
   		editor.commit();
		
   		dataReturned = someData.getString("sharedString", "Couldnt load data");
   		// Logs the code just read back under the tag "da".
   		Log.d("da", dataReturned);

			if (dataReturned.equals("en")) {
				LinearLayout FL = (LinearLayout) findViewById(R.id.background);
				FL.setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_obliczenia_eng));
			}
			if (dataReturned.equals("pl")) {
				LinearLayout FL = (LinearLayout) findViewById(R.id.background);
				FL.setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_obliczenia));
			}
			if (dataReturned.equals("ro")) {
				LinearLayout FL = (LinearLayout) findViewById(R.id.background);
				FL.setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_obliczenia_ro));
			}
	}
	
	
	/**
	 * If return_klasowka gives null, back goes to myMainScreen. Otherwise the value is compared
	 * with slot1 through slot6 to open the matching Klasowka_slotN_zapisane_uruchom activity, and
	 * any other value falls through to myMainScreen. Every branch starts the next screen and
	 * finishes this one.
	 */
	@Override
    public void onBackPressed() {
		ZmienneGlobalne ZG = ((ZmienneGlobalne) getApplicationContext());
		if(ZG.return_klasowka()!=null){
		Context context11 = getApplicationContext();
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
		}else{
			context11 = getApplicationContext();
			Intent intent = new Intent(context11, myMainScreen.class);
	    	startActivity(intent);
	    	finish();
		}
		// finish does not end this method, so this call still runs after whichever branch above
		// started the next screen.
		ZG.set_klasowka_tak(null);
		}else{
			Context context11 = getApplicationContext();
			Intent intent = new Intent(context11, myMainScreen.class);
	    	startActivity(intent);
	    	finish();
		}
    }
	
	
	/**
	 * Touches go to the gesture detector first; only when it is absent or does not consume the
	 * event does the default Activity handling decide the result.
	 */
	@Override
	  public boolean onTouchEvent(MotionEvent event) {
	    	 // the detector is never created here, so guard against it being absent
	    	 if (gestureDetector != null && gestureDetector.onTouchEvent(event))
	      return true;
	    return super.onTouchEvent(event);
	  }
	
	/**
	 * Declared after the method that reads it; field order has no effect on access in Java.
	 */
	private GestureDetector gestureDetector;
	
}
