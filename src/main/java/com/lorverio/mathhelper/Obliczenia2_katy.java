/*
 * Computes the supplementary angle of one entered value: the user fills exactly one of two fields,
 * and the button shows 180 minus that value to two decimals, or a toast when the result is not
 * positive or the input is missing or ambiguous. onCreate runs twice through a counter-guarded
 * recursive call, wiring fonts, an ad, a saved locale, a custom key panel, text filters and
 * listeners. Each field's text watcher trims dots, root signs, π and minus signs as the user
 * types, and focus changes clear both fields after a calculation. A hint button sizes a popup and
 * shows it from an AsyncTask's onPostExecute, and Back returns to Obliczenia or to a saved
 * class-test slot read from the application object.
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
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Locale;

public class Obliczenia2_katy extends Activity implements TextWatcher{
	EditText alfa;
	EditText beta;//(180 - alfa) 
	Button oblicz;
	TextView wynik;
	TextView napis_alfa;
	TextView napis_beta;
	/**
	 * Set only when the whole text of a watched field is the single root sign; updated on each
	 * edit by the watcher in usuwanie_kropek.
	 */
	boolean sqrt_in_et;
	CustomKeyboard mCustomKeyboard;
	/**
	 * Each flag is 1 when its field is non-empty at click time, so a sum of exactly 1 means only
	 * one field was filled.
	 */
	int flaga1=0;
	int flaga2=0;
    boolean hasFocus=true;
    /**
     * i1 counts passes through onCreate (0 on the first, 1 on the nested one); the counters are
     * reset before every edit, and measuredWidth/measuredHeight are filled by ekran().
     */
    int i1 =0,  counter_sqrt, counter_kropek, counter_pi, measuredWidth, measuredHeight, popupWidth, popupHeight;
	double gestosc_pix;
    /**
     * cos_obliczono is set on every button click and cleared by the missing-data branch or by the
     * first focus change that wipes the fields.
     */
    boolean mamy_fokusa, cos_obliczono;
	public static String filename = "MySharedString";
	SharedPreferences someData;
	String dataReturned;
	/**
	 * Static, so one toast reference is shared by every instance and each new toast cancels the
	 * previous one.
	 */
	public static Toast t=null;

    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Only the first pass calls super.onCreate; the nested pass arrives with a null bundle and
		// reuses the already created activity.
		if(i1<1) super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Runs in both passes, so the nested pass replaces the view tree and the fields below end
		// up pointing at the second layout's views.
		setContentView(R.layout.activity_obliczenia2_katy);
		final Typeface myCustomFont = Typeface.createFromAsset(getAssets(), "odstemplikBold.ttf");
        final Typeface tnr_font = Typeface.createFromAsset(getAssets(), "tnr.ttf");
        
        //WYKRYCIE WIELKOŚCI EKRANU
        ekran();
       //WYKRYCIE WIELKOŚCI EKRANU
        
//*----------------------reklama---------------------*
        AdView mAdView = (AdView) findViewById(R.id.adView52);  
        AdRequest adRequest = new AdRequest.Builder().build();  
        // Loads the ad only in the nested pass, where i1 is already 1.
        if(i1>0) mAdView.loadAd(adRequest);
//*----------------------reklama---------------------*  
        
        //ŁADOWANIE USTAWIEŃ SHARED PREFERENCES
         someData = getSharedPreferences(filename, MODE_PRIVATE);  
         // When nothing has been saved, the device language is kept and zaladuj_jezyk is not
         // called.
         dataReturned = someData.getString("sharedString", "Couldnt load data");
         // Logs either the stored language code or the fallback text.
         Log.d("",dataReturned);
        //ŁADOWANIE USTAWIEŃ SHARED PREFERENCES
        if (someData.contains("sharedString")) zaladuj_jezyk(dataReturned);
		
		Button naglowek = (Button) findViewById(R.id.naglowek);        
		naglowek.setTypeface(myCustomFont);
		
		//DEFINIOWANIE PRZYCISKU OBLICZ
		oblicz = (Button) findViewById(R.id.button1);
		oblicz.setTypeface(myCustomFont);
		//DEFINIOWANIE PRZYCISKU OBLICZ

        alfa = (EditText) findViewById(R.id.editText1);
		beta = (EditText) findViewById(R.id.editText2);
		alfa.setTypeface(myCustomFont);
		beta.setTypeface(myCustomFont);
		//EDIT TEXTY - USTAWIENIE FONTU
		
		usuwanie_kropek(alfa);
		usuwanie_kropek(beta);
	      
       // The nested call re-runs everything above and below; when it returns, the remaining steps
       // run a second time on the same second-layout views, replacing listeners and creating the
       // keyboard again.
       if(i1<1){//JEDNOKROTNE PONOWNE WYWOŁANIE onCreate
        	i1++;
        	onCreate(null);
        }
        //PRZYCISK PRZENOSZCY NA WIKIPEDIA
		 Button wiki = (Button) findViewById(R.id.wiki);
		 wiki.setOnClickListener(new View.OnClickListener() {
		 public void onClick(View arg0) {
		         String url = getString(R.string.wiki_obliczenia_katy);
		         Intent i = new Intent(Intent.ACTION_VIEW);
		         i.setData(Uri.parse(url));
		         startActivity(i);
		 }
		 }); 
		 TextView n1 = (TextView) findViewById(R.id.textView1b);
		 TextView n2 = (TextView) findViewById(R.id.textView2b);
		 n1.setTypeface(tnr_font);
		 n2.setTypeface(tnr_font);
		 TextView n3 = (TextView) findViewById(R.id.textView2a);
		 TextView n4 = (TextView) findViewById(R.id.textView3a);
		 n3.setTypeface(tnr_font);
		 n4.setTypeface(tnr_font);
	 
	      //inicjalizacja klawiatury klasowej
		 mCustomKeyboard = new CustomKeyboard(this, R.id.keyboardview, R.xml.klawiatura_minus_kropka);
	      mCustomKeyboard.registerEditText(R.id.editText1);
	      mCustomKeyboard.registerEditText(R.id.editText2);

	      //przycisk HINT
	      Button show_hint = (Button) findViewById(R.id.show_hint);
	      show_hint.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View arg0) {
        	  rozmiar_popupu();//FUNKCJA ROZDZIELA EKRANY NA FORMATKI I USTAWIA NIEZBEDNE ROZMIARY DO UTWORZENIA POPUPU

             // The background task only waits a moment; showPopup runs in onPostExecute on the UI
             // thread after the popup sizes are set.
             new OsobnyWatek().execute();

          }//onClick
      });//show_hint_OnClickListener

	      //POZIOM 2: ŁAPANIE FOKUSA EDITTEXTÓW
	      //FOKUS EDITTEXTU GÓRA
	      alfa.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				
				// Runs on both gaining and losing focus, so the first focus change after a
				// calculation empties both fields.
				czyszczenie_edit_textow();
				if(hasFocus){
					Log.d("", "alfa");
					 mCustomKeyboard.showCustomKeyboard( v );
				}
			}
		});//OnFocusChange
	      
	      //FOKUS EDITTEXTU DÓŁ
	      beta.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					
					czyszczenie_edit_textow();
					if(hasFocus){
						Log.d("", "beta");
						 mCustomKeyboard.showCustomKeyboard( v );
					}
				}
			});//OnFocusChange.
	      
		
		
	      
	      //----------------------------OBLICZANIE-----------------------------------------
	     
	     
	      View.OnClickListener l = new View.OnClickListener(){
	     	    @Override
	     	    public void onClick(View v){
	     	    	//INFORMACJA O WYKONANYCH OBLICZENIACH
                    cos_obliczono = true;
	     	    	//ZAMYKANIE KLAWIATURY
		     	    if( mCustomKeyboard.isCustomKeyboardVisible() ) mCustomKeyboard.hideCustomKeyboard();
		     	    
		     	    
		     	  //LICZENIE 1.SPRAWDZENIE CZY POLE DANEGO EDIT TEXTU JEST PUSTE
		     	    if(alfa.getText().length()!=0)//dlugosc pustego strigna=0
	     	    	{
		     	    	// Any text counts, even a lone "-" or root sign; parsing is checked only
		     	    	// later.
		     	    	flaga1=1;//POLE A NIE JEST PUSTE
	     	    	}
		      	    else
	     	    	{
	     	    		flaga1=0;
	     	    	}
		     	    
		     	  //LICZENIE 2.SPRAWDZENIE CZY POLE DANEGO EDIT TEXTU JEST PUSTE
	     	    if(beta.getText().length()!=0)//dlugosc pustego strigna=0
     	    	{
	     	    	flaga2=1;//POLE B NIE JEST PUSTE
     	    	}
	      	    else
     	    	{
     	    		flaga2=0;
     	    	}
	     	    
	     	  //OBLICZENIA 1 - POLE A JEST EDYTOWALNE (B NA AUTOMACIE)
	     	    if((flaga1+flaga2==1) && (alfa.getText().length()!=0))
         	    {
	     	    	 napis_beta = (TextView) findViewById(R.id.textView1a);
	     	    	 napis_beta.setText("ß=");
	     	    	 napis_beta.setTypeface(myCustomFont);
	     	    	 wynik = (TextView) findViewById(R.id.textView1);
				     wynik.setTypeface(myCustomFont);
           	    	 double a;
           	    	 // Unparseable text, such as a lone root sign or "-", becomes NaN, and NaN
           	    	 // fails the wyn>0 test below, so it goes to the error toast.
           	    	 try { a = Double.parseDouble(alfa.getText().toString());//POBRANIE VALUE Z 1-GO EDITTEXTU I PRZEKAZANIE DO ZMIENNEJ
           	    	 } catch (NumberFormatException e) { a = Double.NaN; }
           	    	 // For example alfa 30 gives 150, shown as "150.00"; alfa 180 gives 0 and alfa
           	    	 // 200 gives -20, both rejected; alfa -30 gives 210 and is shown.
           	    	 double wyn = 180 - a;//WYKONANIE DZIALN MATEMATYCZNYCH
           	    	 if(wyn>0)
           	    	 {
           	    		  // Uses the default locale, which zaladuj_jezyk may have changed, so the
           	    		  // decimal separator follows the saved language (a comma in Polish, for
           	    		  // example).
           	    		  String wyn1 = String.format("%.2f", wyn);//FORMATOWANIE WYNIKU DO DWÓCH MIEJSC PO PRZECINKU
           	    		  wynik.setText(wyn1);
           	    	 }
           	    	 else
           	    	 {
        	     	    	showToast2();
        	     	    	TextView clear1 = (TextView) findViewById(R.id.textView1);
                			clear1.setText(null);
        	     	    		 //powiadamianie o wpisaniu niewłaściwych danych
        	     	    		//czyszczenie pola wyniku		 
           	    	 } 
         	    }
	     	 //OBLICZENIA 1
	     	   
	     	    
	     	  //OBLICZENIA 2 - POLE B JEST EDYTOWALNE (A NA AUTOMACIE)
	     	    else if((flaga1+flaga2==1) && (beta.getText().length()!=0))
	     	    {
	     	    	napis_alfa = (TextView) findViewById(R.id.textView1a);
	     	    	napis_alfa.setText("α=");
	     	    	napis_alfa.setTypeface(tnr_font);
	     	    	wynik = (TextView) findViewById(R.id.textView1);
	     	    	wynik.setTypeface(myCustomFont);
           	    	double b;
           	    	try { b = Double.parseDouble(beta.getText().toString());//POBRANIE VALUE Z 2-GO EDITTEXTU I PRZEKAZANIE DO ZMIENNEJ
           	    	} catch (NumberFormatException e) { b = Double.NaN; }
           	    	double wyn = 180 - b;//WYKONANIE DZIALN MATEMATYCZNYCH
           	    	if(wyn>0)
           	    	 {
           	    		 String wyn1 = String.format("%.2f", wyn);//FORMATOWANIE WYNIKU DO DWÓCH MIEJSC PO PRZECINKU
           	    		 wynik.setText(wyn1);
           	    	 }
           	    	 else
           	    	 {
        	     	    	showToast2();
        	     	    	TextView clear1 = (TextView) findViewById(R.id.textView1);
                			clear1.setText(null);
        	     	    		 //powiadamianie o wpisaniu niewłaściwych danych
        	     	    		//czyszczenie pola wyniku		 
           	    	 } 
	     	    }
	     	  //OBLICZENIA 2
	     	  
		     	 else
			     	 {
	     	    	 	//POWIADOMIENIE O BRAKU DANYCH
	     	    		showToast();
	     	    	 		/*ŁAPIE BŁĄD BRAKU DANYCH!*//*gdy jest puste pole edycji i wcisnieto przycisk*/
	     	    	 		//CZYSZCZENIE POLA DLA WYNIKU
						TextView clear1 = (TextView) findViewById(R.id.textView1);
	     	    	 		clear1.setText(null);
	     	    	 		
	     	    	 		//CZYSZCZENIE ZMIENNE "ALFA=/BETA="
                    	TextView clear2 = (TextView) findViewById(R.id.textView1a);
                    	clear2.setText(null);
                    	cos_obliczono=false;
		    	}
	     	    }};
	      oblicz.setOnClickListener(l);
	}
		 
	private void showPopup(final Activity context) {
		        Log.d("", "123");

        // The inflated hint layout is attached to this activity's popup container, then moved into
        // a PopupWindow.
        LinearLayout viewGroup = (LinearLayout) context.findViewById(R.id.popup);
        LayoutInflater layoutInflater
			      = (LayoutInflater)context
			      .getSystemService(LAYOUT_INFLATER_SERVICE);
			            final View layout = layoutInflater.inflate(R.layout.hint_katy, viewGroup);

		Typeface myCustomFont = Typeface.createFromAsset(getAssets(), "odstemplikBold.ttf");
			          TextView t1 = (TextView) layout.findViewById(R.id.textView1);
		t1.setTypeface(myCustomFont);
			          	
		final PopupWindow popup = new PopupWindow(context);
				      popup.setContentView(layout);
				      Log.d("","12123");
				      		// MATCH_PARENT is used here rather than the popupWidth/popupHeight
				      		// values computed by rozmiar_popupu.
				      		popup.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
				      		popup.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
				      
				       //WYLICZENIE PRZYCISKU DIALOG.DISMISS()

				    final Button d11 = (Button) layout.findViewById(R.id.dismiss1);
				    View.OnClickListener g12 = new View.OnClickListener() {
				          @Override
				          public void onClick(View arg0) {
				              popup.dismiss(); 
				          }
				      };
				    d11.setOnClickListener(g12); 
				        //WYLICZENIE PRZYCISKU DIALOG.DISMISS()
				    
				    //WYŚWIETLANIE POPUP_HINT_KATH W OKREŚLONEJ KOORDYNACIE
				      popup.setFocusable(true);
				      popup.setBackgroundDrawable(new BitmapDrawable());
        // The offset uses integer division of the screen size, e.g. 1080x1920 gives x=19, y=274.
        popup.showAtLocation(layout, Gravity.NO_GRAVITY, measuredWidth / 56, measuredHeight / 7);
				      
			          popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
			              @Override
			          public void onDismiss() {
			      popup.dismiss();
	}
});}
	//AnsyncTask
	private class OsobnyWatek extends AsyncTask<Void, Void, Void>{
		
	    protected void onPreExecute() {
	    
	    }
	    
	    @Override
	    protected Void doInBackground(Void...ingredient) {
	        
	    	   try {
	    		   Thread.sleep(1);//ZATRZYMAJ TUTAJ WATEK NA CZAS X
	    	   } catch (InterruptedException e) {
	    	   e.printStackTrace();
	    	   }
	    	   
	    	   return null;//ZWROC WARTOSC DO onPostExecute!!!!!!!!!!!!!!!!!
	    }
	    
	    protected void onPostExecute(Void execute) {
	    	showPopup(Obliczenia2_katy.this);//PO ZAKOŃCZONEJ PRACY OSOBNEGO WĄTKU WYWOŁAJ FUNKCJE POKAż POPUP_HINT_KATH
	    }
	}
	
	
	//FUNKCJA SPRAWDZA CZY TO JEST TABLET
	 public static boolean isTablet(Context ctx) {
	        // True for the large and xlarge size classes, because the masked size value is
	        // compared with >= LARGE.
	        return (ctx.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	 }
	 //FUNKCJA SPRAWDZA CZY TO JEST TABLET

     private void rozmiar_popupu() {

		// The density buckets are half-open ranges, so 2.0 gives 692x734. A density below 1.0
		// gets the smallest values, the same as density 1.0.
		if(gestosc_pix<1.5){popupWidth=346;popupHeight=367;}
		else if(gestosc_pix>=1.5&&gestosc_pix<2.0){popupWidth=490;popupHeight=520;}
		else if(gestosc_pix>=2.0&&gestosc_pix<2.5){popupWidth=692;popupHeight=734;}
		else if(gestosc_pix>=2.5&&gestosc_pix<3.0){popupWidth=865;popupHeight=918;}
		else if(gestosc_pix>=3.0&&gestosc_pix<3.5){popupWidth=1038;popupHeight=1100;}
		else if(gestosc_pix>=3.5&&gestosc_pix<4.0){popupWidth=1211;popupHeight=1285;}
		else if(gestosc_pix>=4.0){popupWidth=1384;popupHeight=1468;}

        // Compound assignment truncates back to int, e.g. 346*1.5 = 519 and 367*1.5 = 550.
        if (isTablet(getApplicationContext())) {
            popupWidth *=1.5;
            popupHeight *=1.5;
        }
	}//rozmiar_popupu

     /**
      * Registers the activity's own empty watcher plus a filtering watcher; the filter trims by
      * deleting the last character, so it assumes the offending character was just typed at the
      * end.
      */
     public void usuwanie_kropek(final EditText ss){
            ss.addTextChangedListener(this);
         ss.addTextChangedListener(new TextWatcher() {
             @Override
             public void onTextChanged(CharSequence s, int start, int before, int count) {
             }
             @Override
             public void beforeTextChanged(CharSequence s, int start, int count,int after) {
                 // Counters start at zero before each edit, so afterTextChanged counts over the
                 // whole current text.
                 counter_kropek = 0;
                 counter_sqrt = 0;
                 counter_pi = 0;
             }
             @Override
             public void afterTextChanged(Editable s) {
                 char n;
                 try {
                     // On empty text charAt(0) throws, the catch swallows it, and the scan is
                     // skipped, leaving sqrt_in_et unchanged.
                     if(s.charAt(0)=='\u221A'&&s.length()==1)//sqrt
                     {
                         sqrt_in_et = true;
                     }
                     else
                     {
                         sqrt_in_et = false;
                     }
                     for (int i = 0; i < s.length(); i++) {
                         n = s.charAt(i);
                         if ( n == '.') {
                             counter_kropek++;
                             // A second dot, or a dot as the first character, removes the last
                             // character; "1.5." at index 3 has count 2 and becomes "1.5".
                             if (counter_kropek > 1 || s.charAt(0)=='.') {
                                 s = s.delete((s.length() - 1), s.length());
                                 counter_kropek = 0;
                             }
                         }
                         // At most one root sign is kept; a second one removes the last character.
                         if ( n == '\u221A') {//sqrt()
                             counter_sqrt++;
                             if (counter_sqrt > 1) {
                                 s = s.delete((s.length() - 1), s.length());
                                 counter_sqrt = 0;
                             }
                         }
                         //------
                         if(n=='\u03C0')
                         {
                             // Anything typed after the π character is cut off, so π can only end
                             // the text.
                             s = s.delete(i+1,s.length());
                         }
                         //-----
                         if(n=='\u03C0')
                         {
                             int m;
                             for (int j = i; j <s.length() ; j++) {
                                 m = s.charAt(j);
                                 if(m=='\u221A')
                                 {
                                     s = s.delete((s.length() - 1), s.length());
                                 }
                             }
                         }
                         if ( n == '\u221A'){
                             int m;
                             // After a root sign, a later π or a dot right after the root removes
                             // the last character; if the root is the last character, charAt(i+1)
                             // throws and the catch ends the scan for this edit.
                             for (int j = i; j <s.length() ; j++) {
                                 m = s.charAt(j);
                                 if(m=='\u03C0')
                                 {
                                     s = s.delete((s.length() - 1), s.length());
                                 }
                                 if(s.charAt(i+1)=='.')
                                 {
                                     s = s.delete((s.length() - 1), s.length());
                                 }
                             }
                         }
                         // A minus sign is allowed only at index 0; anywhere else the last
                         // character is dropped.
                         if (n == '-' && i > 0) {
                             s = s.delete((s.length() - 1), s.length());
                         }
                         // A leading "-" directly followed by "." drops the last character; for a
                         // lone "-", charAt(1) throws and the catch ends the scan.
                         if (s.length() >= 1 && s.charAt(0) == '-') {
                             if (s.charAt(1) == '.') {
                                 s = s.delete((s.length() - 1), s.length());
                             }
                         }
                     }
                 } catch (Exception e) {
                 }
                 // Outside the try, so the cursor is always moved to the end, even when the scan
                 // stopped on an exception.
                 ss.setSelection(ss.length());
             }
         });
     }

	/**
	 * Stores the screen size in measuredWidth/measuredHeight and the logical density in
	 * gestosc_pix, which rozmiar_popupu uses later, and also returns the density.
	 */
	public double ekran(){
        DisplayMetrics metrics;
		getResources().getConfiguration();
		Display display = getWindowManager().getDefaultDisplay();
		metrics = new DisplayMetrics();
		display.getMetrics(metrics);
		WindowManager w = getWindowManager();
        // API 13 and later use getSize; older versions fall back to the deprecated
        // getWidth/getHeight.
        if(Build.VERSION.SDK_INT>=13)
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
        gestosc_pix = metrics.density;//GĘSTOŚĆ EKRANU

        return gestosc_pix;
    }//ekran

    /**
     * Empty implementations: the activity is registered as a watcher on both fields, but all
     * filtering happens in the anonymous watcher.
     */
    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

	private void czyszczenie_edit_textow() {
		// The flag is cleared here, so only the first focus change after a calculation wipes both
		// fields.
		if(cos_obliczono)//wszystko kiedy nastepuje przejscie z obliczen do pol tekstowych
		{
			alfa.setText("");
				beta.setText("");
				cos_obliczono=false;
		}
		
		
	}

	public void showToast () {
		if(t!=null){t.cancel();}
		 // Builds the toast with the application context, so it does not hold this activity;
		 // showToast2 works the same way with the second message.
		 t= Toast.makeText(getApplicationContext(), getApplicationContext().getString(R.string.toast1), Toast.LENGTH_SHORT);
		 t.show();
	}
	public void showToast2(){
		if(t!=null){t.cancel();}
		 t= Toast.makeText(getApplicationContext(), getApplicationContext().getString(R.string.toast2), Toast.LENGTH_SHORT);
		 t.show();}
	
	/**
	 * Sets the process default locale and pushes a configuration with it into the base context's
	 * resources, so strings loaded afterwards use the saved language.
	 */
	private void zaladuj_jezyk(String jezyk) {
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
		ZmienneGlobalne ZG = (ZmienneGlobalne)getApplicationContext();
		// Keyboard hidden and no class-test slot recorded: go back to Obliczenia.
		if(!mCustomKeyboard.isCustomKeyboardVisible() && ZG.return_klasowka()==null) //KLAWIATURA KLASOWA NIEWIDOCZNA I NIE JESTEŚMY W KLASÓWCE
		{
			Context context11 = getApplicationContext();
			Intent intent = new Intent(context11, Obliczenia.class);
			startActivity(intent);
			finish();
		}
		else if(!mCustomKeyboard.isCustomKeyboardVisible() && ZG.return_klasowka()!=null) //CZY JEST TO KLASÓWKA?
		{
			Context context11 = getApplicationContext();       
			Intent intent = null;
					 	// Compares with == against the literals, so a slot opens only when the
					 	// stored reference is one of these same literal strings; any other value
					 	// falls through to Obliczenia.
					 	if(ZG.return_klasowka()=="slot1")//CZY TO JEST SLOT1?
					 	{
					 		intent = new Intent(context11, Klasowka_slot1_zapisane_uruchom.class);
						    startActivity(intent);
						    finish();	 
					 	}
					 	else if(ZG.return_klasowka()=="slot2")//CZY TO JEST SLOT2?
					 	{
					 		intent = new Intent(context11, Klasowka_slot2_zapisane_uruchom.class);
						    startActivity(intent);
						    finish();	
					 	}
					 	else if(ZG.return_klasowka()=="slot3")//CZY TO JEST SLOT3?
					 	{
					 		intent = new Intent(context11, Klasowka_slot3_zapisane_uruchom.class);
						    startActivity(intent);
						    finish();
					 	}
					 	else if(ZG.return_klasowka()=="slot4")//CZY TO JEST SLOT4?
					 	{
					 		intent = new Intent(context11, Klasowka_slot4_zapisane_uruchom.class);
						    startActivity(intent);
						    finish();
					 	}
					 	else if(ZG.return_klasowka()=="slot5")//CZY TO JEST SLOT5?
					 	{
					 		intent = new Intent(context11, Klasowka_slot5_zapisane_uruchom.class);
						    startActivity(intent);
						    finish();
					 	}
					 	else if(ZG.return_klasowka()=="slot6")//CZY TO JEST SLOT6?
					 	{
					 		intent = new Intent(context11, Klasowka_slot6_zapisane_uruchom.class);
						    startActivity(intent);
						    finish();
					 	}
					 	else		//NIEZNANY SLOT - POWRÓT DO OBLICZEŃ
					 	{
					 		context11 = getApplicationContext();
					 		intent = new Intent(context11, Obliczenia.class);
					 		startActivity(intent);
						    finish();
					 	}	
			// The slot marker is cleared after navigating, so a later Back from this screen goes
			// to Obliczenia.
			ZG.set_klasowka_tak(null);
		}
		// With the keyboard open, neither branch above ran and Back only hides it; otherwise
		// finish() is called.
		if(mCustomKeyboard.isCustomKeyboardVisible()) mCustomKeyboard.hideCustomKeyboard() ;
        else finish();//onBackPressed
		
	}//*******ONBACKPRESSED******

    }// Activity
