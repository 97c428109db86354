/*
 * Shows a menu of nine buttons, each opening another screen, and applies a language-specific menu
 * background. onCreate and onResume each read the language saved under "sharedString" in the
 * "MySharedString" preferences. When none is saved, they take one from the device locale and pass
 * it to zmien_jezyk, which applies it to the resources, stores it and sets the background. Both
 * lifecycle methods also blank result fields on the ZmienneGlobalne application object. Each
 * button starts its screen and finishes this one, while onBackPressed reads flags on the same
 * application object to choose which screen to return to.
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
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Locale;

public class Pole extends Activity {
    TextView prostokat;
    TextView kwadrat;
    TextView trojkat;
    TextView romb;
    TextView kolo;
    TextView trapez;
    TextView rownoleglobok;
    TextView deltoid;
    TextView wielokat;
    
    /**
     * Each of these is set to the application context just before its button starts the next
     * screen; they hold nothing else.
     */
    Context prostokatContext;
    Context kwadratContext;
    Context trojkatContext;
    Context rombContext;
    Context koloContext;
    Context trapezContext;
    Context rownoleglobokContext;
    Context deltoidContext;
    Context wielokatContext;
    
    /**
     * Bound in onCreate to view ids button1 through button9 in that order; go by the Intent class
     * in each listener, not by the field name, to know which screen a button opens.
     */
    Button prostokat_iv;
    Button kwadrat_iv;
    Button trojkat_iv;
    Button romb_iv;
    Button kolo_iv;
    Button trapez_iv;
    Button rownoleglobok_iv;
    Button deltoid_iv;
    Button wielokat_iv;
    
    /**
     * Name of the private preferences file that holds the chosen language code under the key
     * "sharedString".
     */
    public static String filename = "MySharedString";
    public static String file = "MSS";

	/**
	 * Assigned in onCreate and onResume before zmien_jezyk can run; zmien_jezyk edits through it,
	 * so it must be set before that method is called.
	 */
	SharedPreferences someData;
	
	/**
	 * Holds either a stored language code or the default "Couldnt load data" that getString
	 * returns when the key is absent; every branch below compares against these exact strings.
	 */
	String dataReturned;
	
	SharedPreferences prefs;

	@Override
	protected void onResume()
	{
		super.onResume();
		
		// The application object is cast to ZmienneGlobalne, so the manifest must declare that
		// class as the application or this cast throws ClassCastException.
		ZmienneGlobalne ZG = (ZmienneGlobalne) getApplicationContext();
        // Blanks the shared result fields each time this menu comes to the front, so values left
        // by an earlier screen are cleared before another one is opened.
        ZG.setPole("");
        ZG.setR("");
        ZG.setObwod("");
        ZG.setn("");
    	ZG.setbok_a("");
		
	    // Re-read on every resume because onCreate runs only once per instance; this keeps the
	    // background in step with the stored language.
	    someData = getSharedPreferences( filename, MODE_PRIVATE);
	    dataReturned = someData.getString("sharedString", "Couldnt load data");
	    
	    // No stored language yet: a device language of en, pl or ro is used directly, and
	    // zmien_jezyk stores it, so later runs take the stored-language branches below instead.
	    if(dataReturned.equals("Couldnt load data") && Locale.getDefault().getLanguage().equals("en"))
		{
			LinearLayout FL = (LinearLayout) findViewById(R.id.background);
			FL.setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_pole_eng));
			zmien_jezyk("en");
		}
	    if(dataReturned.equals("Couldnt load data") && Locale.getDefault().getLanguage().equals("pl"))
		{
			LinearLayout FL = (LinearLayout) findViewById(R.id.background);
			FL.setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_pole));
			zmien_jezyk("pl");
		}
	    if(dataReturned.equals("Couldnt load data") && Locale.getDefault().getLanguage().equals("ro"))
		{
			LinearLayout FL = (LinearLayout) findViewById(R.id.background);
			FL.setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_pole_ro));
			zmien_jezyk("ro");
		}
	    
	    // Any other device language falls back to English, except de and pt, which match no branch
	    // here, so nothing is stored and the background stays as the layout sets it.
	    if(dataReturned.equals("Couldnt load data") && !Locale.getDefault().getLanguage().equals("pl") 
		    		   			&& !Locale.getDefault().getLanguage().equals("en") 
		    		   			&& !Locale.getDefault().getLanguage().equals("de") 
		    		   			&& !Locale.getDefault().getLanguage().equals("pt") 
		    		   			&& !Locale.getDefault().getLanguage().equals("ro")) 
		    {
			    LinearLayout FL = (LinearLayout) findViewById(R.id.background);
				FL.setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_pole_eng));
				zmien_jezyk("en");
		    }
	    
	    
	    // Stored language: only the background is set, and the locale is not reapplied here. After
	    // a zmien_jezyk call above, dataReturned already holds the new code, so one of these also
	    // fires and sets the same drawable again.
	    if(dataReturned.equals("en"))
	    {
			LinearLayout FL = (LinearLayout) findViewById(R.id.background);
			FL.setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_pole_eng));
	    }
	    if(dataReturned.equals("pl"))
	    {
			LinearLayout FL = (LinearLayout) findViewById(R.id.background);
			FL.setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_pole));
	    }
	    if(dataReturned.equals("ro"))
	    {
			LinearLayout FL = (LinearLayout) findViewById(R.id.background);
			FL.setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_pole_ro));
	    }
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // The keep-screen-on flag is added both before and after setContentView; flags are
        // combined, so the second call changes nothing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        
        setContentView(R.layout.activity_pole);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        
		// Requests a banner ad into the AdView with id adView19, which must exist in activity_pole
		// or this call fails with a NullPointerException.
		AdView mAdView = (AdView) this.findViewById(R.id.adView19);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    mAdView.loadAd(adRequest);
        
		// Same selection as onResume. On a fresh launch both run, onCreate first. Example: no
		// saved value and device language pl, so zmien_jezyk("pl") stores "pl" here, and onResume
		// then reads "pl" and only sets menu_pole.
		someData = getSharedPreferences( filename, MODE_PRIVATE);
	    dataReturned = someData.getString("sharedString", "Couldnt load data");
	    
	    if(dataReturned.equals("Couldnt load data") && Locale.getDefault().getLanguage().equals("en"))
		{
			LinearLayout FL = (LinearLayout) findViewById(R.id.background);
			FL.setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_pole_eng));
			zmien_jezyk("en");
		}
	    if(dataReturned.equals("Couldnt load data") && Locale.getDefault().getLanguage().equals("pl"))
		{
			LinearLayout FL = (LinearLayout) findViewById(R.id.background);
			FL.setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_pole));
			zmien_jezyk("pl");
		}
	    if(dataReturned.equals("Couldnt load data") && Locale.getDefault().getLanguage().equals("ro"))
		{
			LinearLayout FL = (LinearLayout) findViewById(R.id.background);
			FL.setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_pole_ro));
			zmien_jezyk("ro");
		}
	    
	    if(dataReturned.equals("Couldnt load data") && !Locale.getDefault().getLanguage().equals("pl") 
	    		   			&& !Locale.getDefault().getLanguage().equals("en") 
	    		   			&& !Locale.getDefault().getLanguage().equals("de") 
	    		   			&& !Locale.getDefault().getLanguage().equals("pt") 
	    		   			&& !Locale.getDefault().getLanguage().equals("ro")) 
	    {
		    LinearLayout FL = (LinearLayout) findViewById(R.id.background);
			FL.setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_pole_eng));
			zmien_jezyk("en");
	    }
        
	    if(dataReturned.equals("en"))
	    {
			LinearLayout FL = (LinearLayout) findViewById(R.id.background);
			FL.setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_pole_eng));
	    }
	    if(dataReturned.equals("pl"))
	    {
			LinearLayout FL = (LinearLayout) findViewById(R.id.background);
			FL.setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_pole));
	    }
	    if(dataReturned.equals("ro"))
	    {
			LinearLayout FL = (LinearLayout) findViewById(R.id.background);
			FL.setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_pole_ro));
	    }
	    
        // Views are looked up after setContentView, since findViewById searches the inflated
        // layout.
        prostokat_iv = (Button)findViewById(R.id.button1);
        kwadrat_iv = (Button)findViewById(R.id.button2);
        trojkat_iv = (Button)findViewById(R.id.button3);
        romb_iv = (Button)findViewById(R.id.button4);
        kolo_iv = (Button)findViewById(R.id.button5);
        trapez_iv = (Button)findViewById(R.id.button6);
        rownoleglobok_iv = (Button)findViewById(R.id.button7);
        deltoid_iv = (Button)findViewById(R.id.button8);
        wielokat_iv = (Button)findViewById(R.id.button9);
        
        // onResume repeats this clear, so it happens on every return to this screen, not only on
        // creation.
        ZmienneGlobalne ZG = (ZmienneGlobalne) getApplicationContext();
        ZG.setPole("");
        ZG.setR("");
        ZG.setObwod("");
        ZG.setn("");
    	ZG.setbok_a("");
        
        
	// Every listener follows one pattern: start the target screen, then finish this one so it does
	// not stay on the back stack.
	View.OnClickListener prostokatListener = new View.OnClickListener() 
	{
		public void onClick(View v) 
		{
	        	prostokatContext = getApplicationContext();
				Intent intent = new Intent(prostokatContext, Dwa_de_prostokat.class);
				startActivity(intent);
				finish();
		}
	};
        prostokat_iv.setOnClickListener(prostokatListener);
        
    View.OnClickListener kwadratListener = new View.OnClickListener() 
    {
        public void onClick(View v) 
        {
            	kwadratContext = getApplicationContext();
    			Intent intent = new Intent(kwadratContext, Dwa_de_kwadrat.class);
    			startActivity(intent);
    			finish();
        }
	};
    kwadrat_iv.setOnClickListener(kwadratListener);
    
    View.OnClickListener trojkatListener = new View.OnClickListener() 
    {
        public void onClick(View v) 
        {
            	trojkatContext = getApplicationContext();
    			Intent intent = new Intent(trojkatContext, Dwa_de_trojkat.class);
    			startActivity(intent);
    			finish();
        }
	};
    trojkat_iv.setOnClickListener(trojkatListener);
    
    // button4 opens Dwa_de_kolo; from button4 to button9 each target differs from what its field
    // and listener names suggest, so check the Intent class before changing one.
    View.OnClickListener rombListener = new View.OnClickListener() 
    {
        public void onClick(View v) 
        {
            	rombContext = getApplicationContext();
    			Intent intent = new Intent(rombContext, Dwa_de_kolo.class);
    			startActivity(intent);
    			finish();
        }
	};
    romb_iv.setOnClickListener(rombListener);
    
    View.OnClickListener koloListener = new View.OnClickListener() 
    {
        public void onClick(View v) 
        {
            	koloContext = getApplicationContext();
    			Intent intent = new Intent(koloContext, Dwa_de_wielokat.class);
    			startActivity(intent);
    			finish();
        }
	};
    kolo_iv.setOnClickListener(koloListener);
    
    View.OnClickListener trapezListener = new View.OnClickListener() 
    {
        public void onClick(View v) 
        {
            	trapezContext = getApplicationContext();
    			Intent intent = new Intent(trapezContext, Dwa_de_deltoid.class);
    			startActivity(intent);
    			finish();
        }
	};
    trapez_iv.setOnClickListener(trapezListener);
    
    View.OnClickListener rownoleglobokListener = new View.OnClickListener() 
    {
        public void onClick(View v) 
        {
            	rownoleglobokContext = getApplicationContext();
    			Intent intent = new Intent(rownoleglobokContext, Dwa_de_trapez.class);
    			startActivity(intent);
    			finish();
        }
	};
    rownoleglobok_iv.setOnClickListener(rownoleglobokListener);
    
    View.OnClickListener deltoidListener = new View.OnClickListener() 
    {
        public void onClick(View v) 
        {
            	deltoidContext = getApplicationContext();
    			Intent intent = new Intent(deltoidContext, Dwa_de_rownoleglobok.class);
    			startActivity(intent);
    			finish();
        }
	};
    deltoid_iv.setOnClickListener(deltoidListener);
    
    View.OnClickListener wielokatListener = new View.OnClickListener() 
    {
        public void onClick(View v) 
        {
            	wielokatContext = getApplicationContext();
    			Intent intent = new Intent(wielokatContext, Dwa_de_romb.class);
    			startActivity(intent);
    			finish();
        }
	};
    wielokat_iv.setOnClickListener(wielokatListener);
    }
    
    /**
     * Applies a language code: sets the default locale, pushes it into the base context's resource
     * configuration, saves it, re-reads it so dataReturned matches the stored value, and sets the
     * matching background. Example: zmien_jezyk("ro") stores "ro", logs it and shows menu_pole_ro.
     * Views already inflated are not reloaded; only resource lookups made after this call use the
     * new locale.
     */
    private void zmien_jezyk(String jezyk)
    {
		String languageToLoad  = jezyk;
        Locale locale = new Locale(languageToLoad); 
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, 
        getBaseContext().getResources().getDisplayMetrics());
	       
        // commit writes before returning, so the re-read a few lines down sees the new value.
        SharedPreferences.Editor editor = someData.edit();
	    editor.putString("sharedString", languageToLoad);
	    editor.commit();
	    dataReturned = someData.getString("sharedString", "Couldnt load data");
	    
	    
	    // Logs the stored code under the tag "da".
	    Log.d("da",dataReturned);
		// Requires setContentView to have run already, since background lookup goes through
		// findViewById.
		if(dataReturned.equals("en"))
	    {
			LinearLayout FL = (LinearLayout) findViewById(R.id.background);
			FL.setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_pole_eng));
	    }
	    if(dataReturned.equals("pl"))
	    {
			LinearLayout FL = (LinearLayout) findViewById(R.id.background);
			FL.setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_pole));
	    }
	    if(dataReturned.equals("ro"))
	    {
			LinearLayout FL = (LinearLayout) findViewById(R.id.background);
			FL.setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_pole_ro));
	    }
}
     
    
    /**
     * Default back handling is not called; each branch starts a screen itself and finishes this
     * one. The choice depends on state held by ZmienneGlobalne, checked in a fixed order: the
     * global value first, then return_klasowka, then the main screen.
     */
    public void onBackPressed() {
    	ZmienneGlobalne ZG = (ZmienneGlobalne) getApplicationContext();
    	// Values 1 to 4 each name a screen, and the value is reset to 0 afterwards so the next
    	// back press does not reuse it. Example: value 2 opens Trzy_de_graniastoslup_pro and
    	// leaves 0. Any other value falls through to the return_klasowka check.
    	if(ZG.getGlobalVarValue()==1)
    	{
       	 Context context11 = getApplicationContext();
        Intent intent = new Intent(context11, Trzy_de_ostroslup_pra.class);
        startActivity(intent);
        finish();
        ZG.setGlobalVarValue(0);
    	}
    	else if(ZG.getGlobalVarValue()==4)
    	{
       	 Context context11 = getApplicationContext();
        Intent intent = new Intent(context11, Trzy_de_ostroslup_pro.class);
        startActivity(intent);
        finish();
        ZG.setGlobalVarValue(0);
    	}
    	else if(ZG.getGlobalVarValue()==2)
    	{
       	 Context context11 = getApplicationContext();
        Intent intent = new Intent(context11, Trzy_de_graniastoslup_pro.class);
        startActivity(intent);
        finish();
        ZG.setGlobalVarValue(0);
    	}
    	else if(ZG.getGlobalVarValue()==3)
    	{
       	 Context context11 = getApplicationContext();
        Intent intent = new Intent(context11, Trzy_de_graniastoslup_pra.class);
        startActivity(intent);
        finish();
        ZG.setGlobalVarValue(0);
    	}
    	else if(ZG.return_klasowka()!=null)
    	{
    		
          	 // A non-null return_klasowka string picks one of six slot screens by exact match, and
          	 // any other non-null value goes to myMainScreen. The field is then cleared in every
          	 // case of this branch, so a later back press reaches myMainScreen unless it is set
          	 // again.
          	 Context context11 = getApplicationContext();
          	 if("slot1".equals(ZG.return_klasowka()))
          	 {
           Intent intent = new Intent(context11, Klasowka_slot1_zapisane_uruchom.class);
            startActivity(intent);
            finish();}
            else if("slot2".equals(ZG.return_klasowka()))
           	 {
            Intent intent = new Intent(context11, Klasowka_slot2_zapisane_uruchom.class);
             startActivity(intent);
             finish();}
            else if("slot3".equals(ZG.return_klasowka()))
          	 {
           Intent intent = new Intent(context11, Klasowka_slot3_zapisane_uruchom.class);
            startActivity(intent);
            finish();}
            else if("slot4".equals(ZG.return_klasowka()))
           	 {
            Intent intent = new Intent(context11, Klasowka_slot4_zapisane_uruchom.class);
             startActivity(intent);
             finish();}
            else if("slot5".equals(ZG.return_klasowka()))
          	 {
           Intent intent = new Intent(context11, Klasowka_slot5_zapisane_uruchom.class);
            startActivity(intent);
            finish();}
            else if("slot6".equals(ZG.return_klasowka()))
           	 {
            Intent intent = new Intent(context11, Klasowka_slot6_zapisane_uruchom.class);
             startActivity(intent);
             finish();}
            else
            {
        context11 = getApplicationContext();
        Intent intent = new Intent(context11, myMainScreen.class);
        startActivity(intent);
        finish();
            }
            ZG.set_klasowka_tak(null);
    	}
    	else
        {
    	// Neither the global value nor return_klasowka is set, so back returns to myMainScreen.
    	Context context11 = getApplicationContext();
        Intent intent = new Intent(context11, myMainScreen.class);
        startActivity(intent);
        finish();
        }
    }
}
