/*
 * Activity with three percentage calculators on one screen: percent to fraction (or a decimal
 * fraction back to percent), a percent of a number, and what percent one number is of another.
 * onCreate inflates the layout, applies the custom font and saved language, attaches a character
 * filter and the custom keyboard to each of the six inputs, and wires all three calculate buttons
 * to one shared listener. That listener checks which fields are filled, runs every calculation
 * whose inputs are present and parseable, and clears the screen with a toast when none ran.
 * Display size and density from ekran() feed the hint popup and the keyboard spacer, and back
 * navigation returns to Obliczenia or to a saved test slot held in ZmienneGlobalne.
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
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Locale;

public class Obliczenia_procenty extends Activity implements TextWatcher {
CustomKeyboard mCustomKeyboard;
/**
 * proc1 and ulam_dzies form the two-way conversion pair: proc1 holds a percent, ulam_dzies its
 * fraction.
 */
EditText proc1;
EditText proc2;
EditText ulam_dzies;
/**
 * In the what-percent calculation licza is the whole and liczb the part.
 */
EditText licza;
EditText liczb;
/**
 * liczba1 is the base number that the percent in proc2 is taken of.
 */
EditText liczba1;
Button oblicz;
Button oblicz1;
Button oblicz2;
TextView wynik;
TextView wynik2;
TextView wynik3;
boolean mamy_fokusa;
/**
 * Screen density from ekran(); it scales the spacer height, the scroll target and the popup size
 * bands.
 */
double gestosc_pix;
int measuredWidth, measuredHeight;
int popupWidth, popupHeight;
/**
 * These counters are shared by the anonymous watchers of all six fields. beforeTextChanged zeroes
 * them before each edit, so each scan counts from the start of the text.
 */
int counter_kropek, counter_sqrt, counter_pi, x;
/**
 * True after a calculate press that produced a result; czyszczenie_edit_textow reads it to wipe
 * the conversion pair when the user returns to those fields.
 */
boolean cos_obliczono;
int flaga1 = 0, flaga2 = 0, flaga3 = 0, flaga4 = 0, flaga5 = 0, flaga6 = 0;
/**
 * Static, so showToast on any instance can reach the last toast and cancel it before showing a new
 * one.
 */
public static Toast t = null;
boolean hasFocus = true;
/**
 * Re-entry guard for onCreate: 0 on the first pass, 1 in the nested pass that onCreate starts
 * itself.
 */
int i1=0;
boolean sqrt_in_et;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Only the first pass calls super.onCreate; the nested pass runs with i1 already at 1 and
		// skips it.
		if(i1<1) super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_obliczenia_procenty);
		Typeface myCustomFont = Typeface.createFromAsset(getAssets(),
		"odstemplikBold.ttf");
		ekran();	
		AdView mAdView = (AdView) findViewById(R.id.adView43); //REKLAMA
	    AdRequest adRequest = new AdRequest.Builder().build();
	    // The ad is requested only in the nested pass, so it loads once.
	    if(i1>0) mAdView.loadAd(adRequest);
		someData = getSharedPreferences(filename, MODE_PRIVATE);
		dataReturned = someData.getString("sharedString", "Couldnt load data");
		Log.d("", dataReturned); //sprawdzeni wartości klucza, default lang
		// The saved language is applied only when the key exists, so the default "Couldnt load
		// data" text never becomes a locale.
		if (someData.contains("sharedString")) zaladuj_jezyk(dataReturned); //ustawienie języka
	    Button naglowek = (Button) findViewById(R.id.naglowek);
	    naglowek.setTypeface(myCustomFont);
	    oblicz = (Button) findViewById(R.id.button1);
	    oblicz1 = (Button) findViewById(R.id.button2);
	    oblicz2 = (Button) findViewById(R.id.button3);
	    oblicz.setTypeface(myCustomFont);
	    oblicz1.setTypeface(myCustomFont);
	    oblicz2.setTypeface(myCustomFont);
	    proc1 = (EditText) findViewById(R.id.editText1);
	    ulam_dzies = (EditText) findViewById(R.id.editText2);
	    proc2 = (EditText) findViewById(R.id.editText3);
	    liczba1 = (EditText) findViewById(R.id.editText4);
	    licza = (EditText) findViewById(R.id.editText6);
	    liczb = (EditText) findViewById(R.id.editText7);
	    proc1.setTypeface(myCustomFont);
	    ulam_dzies.setTypeface(myCustomFont);
	    proc2.setTypeface(myCustomFont);
	    liczba1.setTypeface(myCustomFont);	    	    	    
	    licza.setTypeface(myCustomFont);
	    liczb.setTypeface(myCustomFont);
	    // Each of the six inputs gets the same filter; usuwanie_kropek holds the rules it
	    // enforces.
	    usuwanie_kropek(proc1);
		usuwanie_kropek(ulam_dzies);
		usuwanie_kropek(proc2);
		usuwanie_kropek(liczba1);
	    usuwanie_kropek(licza);
	    usuwanie_kropek(liczb);
	    // Runs onCreate once more with i1 at 1. Because zaladuj_jezyk has run by then, the nested
	    // pass inflates the layout again under the chosen language and finds and wires the new
	    // views. The outer pass then resumes from here on those same views.
	    if (i1 < 1) { i1++; onCreate(null); }			
	    //nacisniecie przycisku z wikipedia		
		Button wiki = (Button) findViewById(R.id.wiki);
		wiki.setOnClickListener(new View.OnClickListener() {
		        public void onClick(View v) {
		        	String url = getString(R.string.wiki_obliczenia_procenty);
		        	Intent i = new Intent(Intent.ACTION_VIEW);
		        	i.setData(Uri.parse(url));
		            startActivity(i);

		        }
		    });		
		
		TextView n1 = (TextView) findViewById(R.id.textView1b);
		TextView n2 = (TextView) findViewById(R.id.textView2b);
		TextView n3 = (TextView) findViewById(R.id.textView3b);
		TextView n4 = (TextView) findViewById(R.id.textView4b);
		TextView n5 = (TextView) findViewById(R.id.textView5b);
		TextView n6 = (TextView) findViewById(R.id.textView6b);
		TextView n7 = (TextView) findViewById(R.id.textView7b);
		TextView n8 = (TextView) findViewById(R.id.textView8b);
		TextView n9 = (TextView) findViewById(R.id.textView9b);
		TextView n10 = (TextView) findViewById(R.id.textView10b);
		TextView n11 = (TextView) findViewById(R.id.textView11b);
		n1.setTypeface(myCustomFont);
		n2.setTypeface(myCustomFont);
		n3.setTypeface(myCustomFont);
		n4.setTypeface(myCustomFont);
		n5.setTypeface(myCustomFont);
		n6.setTypeface(myCustomFont);
		n7.setTypeface(myCustomFont);
		n8.setTypeface(myCustomFont);
		n9.setTypeface(myCustomFont);
		n10.setTypeface(myCustomFont);
		n11.setTypeface(myCustomFont);
		wynik = (TextView) findViewById(R.id.editText5);
		wynik2 = (TextView) findViewById(R.id.editText8);
		wynik3 = (TextView) findViewById(R.id.textView100b);
		wynik.setTypeface(myCustomFont);
		wynik2.setTypeface(myCustomFont);
		wynik3.setTypeface(myCustomFont);
		
		// Registers the six inputs with the keyboard built from klawiatura_minus_kropka; the focus
		// and click listeners below call showCustomKeyboard on it.
		mCustomKeyboard = new CustomKeyboard(this,R.id.keyboardview,R.xml.klawiatura_minus_kropka);  // Create the Keyboard
		mCustomKeyboard.registerEditText(R.id.editText1);  // Register the EditText with our custom keyboard
		mCustomKeyboard.registerEditText(R.id.editText2);
		mCustomKeyboard.registerEditText(R.id.editText3);
		mCustomKeyboard.registerEditText(R.id.editText4);
		mCustomKeyboard.registerEditText(R.id.editText6);	
		mCustomKeyboard.registerEditText(R.id.editText7);
		
		//podpowiedzi
		Button show_hint = (Button) findViewById(R.id.show_hint);
		show_hint.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {	
			// The sizes are computed before the task starts, and the popup itself is shown from
			// the task's onPostExecute on the UI thread.
			rozmiar_popupu();
			new OsobnyWatek().execute();
			}
		});
		// Focusing either conversion field first clears the pair if a result is on screen. It then
		// shows the keyboard and starts when_kbd to stretch the spacer and scroll down.
		proc1.setOnFocusChangeListener(new OnFocusChangeListener() {
		    public void onFocusChange(View v, boolean hasFocus) {
		        if (hasFocus) {
		        	czyszczenie_edit_textow();
		        	Log.d("", "proc1");
		        	mCustomKeyboard.showCustomKeyboard(v);
		        new when_kbd().execute();
		        }
		    }
		});
	
		// A click on a field that already has focus fires no focus change, so the keyboard and
		// scroll are triggered here as well.
		proc1.setOnClickListener(new OnClickListener() {
		    public void onClick(View v) {
		    	mCustomKeyboard.showCustomKeyboard(v) ;
		        new when_kbd().execute();
		    }
		});
		
		ulam_dzies.setOnFocusChangeListener(new OnFocusChangeListener() {
		    public void onFocusChange(View v, boolean hasFocus) {
		        if (hasFocus) {
		        	czyszczenie_edit_textow();
		        	Log.d("", "ulam_dzies");
		        	mCustomKeyboard.showCustomKeyboard(v) ;
		            new when_kbd().execute();
		        }
		    }
		});
	
		ulam_dzies.setOnClickListener(new OnClickListener() {
		    public void onClick(View v) {
		    	mCustomKeyboard.showCustomKeyboard(v) ;
		        new when_kbd().execute();
		    }
		});
	    
		// The remaining four fields only show the keyboard on focus; they neither clear nor
		// scroll.
		proc2.setOnFocusChangeListener(new OnFocusChangeListener() {
		    public void onFocusChange(View v, boolean hasFocus) {
		        if (hasFocus) {
		        	Log.d("", "proc2");
		        	mCustomKeyboard.showCustomKeyboard(v) ;
		        }
		    }
		});
		liczba1.setOnFocusChangeListener(new OnFocusChangeListener() {
		    public void onFocusChange(View v, boolean hasFocus) {		    	
		        if (hasFocus) {
		        	Log.d("", "liczba1");
		        	mCustomKeyboard.showCustomKeyboard(v) ;
		        }
		    }
		});	
	    
	    licza.setOnFocusChangeListener(new OnFocusChangeListener() {
		    public void onFocusChange(View v, boolean hasFocus) {
		        if (hasFocus) {
		        	Log.d("", "licza");
		        	mCustomKeyboard.showCustomKeyboard(v) ;
		        }
		    }
		});
	    liczb.setOnFocusChangeListener(new OnFocusChangeListener() {
		    public void onFocusChange(View v, boolean hasFocus) {
		        if (hasFocus) {
		        	Log.d("", "liczb");
		        	mCustomKeyboard.showCustomKeyboard(v) ;
		        }
		    }
		});
	    
		// Shared by all three calculate buttons, so any of them runs every calculation whose
		// inputs are ready, not just the one beside it.
		OnClickListener l = new OnClickListener() {
			public void onClick(View v) {
				boolean policzono = false;
				boolean policzono_ulamek = false;
				if( mCustomKeyboard.isCustomKeyboardVisible() )
				mCustomKeyboard.hideCustomKeyboard();
				cos_obliczono=true;
				// Each flag is 1 when its field has text; the sums below select which calculations
				// may run.
				if (proc1.getText().length() != 0)
					flaga1 = 1;
					else flaga1 = 0;
				if (ulam_dzies.getText().length() != 0)
					flaga2 = 1;
					else flaga2 = 0;
				if (proc2.getText().length() != 0)
					flaga3 = 1;
					else flaga3 = 0;
				if (liczba1.getText().length() != 0)
					flaga4 = 1;
					else flaga4 = 0;
				if (licza.getText().length() != 0)
					flaga5 = 1;
					else flaga5 = 0;
				if (liczb.getText().length() != 0)
					flaga6 = 1;
					else flaga6 = 0;
				if (ulam_dzies.getText().length() == 0)
					policzono_ulamek = false;
				// Percent to fraction. The percent is scaled by 10 until it is whole, and the
				// multiplier goes into the denominator. For example, 12.5 becomes 125 with mnoznik
				// 10, giving 125/1000, which reduces to "1/8". A negative input is made positive
				// first and gets a "-" prefix, so -12.5 gives "-1/8". Each step is rounded to 9 decimals,
				// so binary error (1.07*10*10 is 107.00000000000001) does not keep the loop going.
				if ((flaga1 + flaga2 == 1) && proc1.getText().length() != 0 && czy_liczba(proc1.getText().toString())) { //%[opusc]
					Double a = Double.parseDouble((proc1.getText().toString()));
					long mnoznik = 1;
					if (a<0.0) { 
						a=a*(-1.);
						while (a != Math.floor(a) && !Double.isInfinite(a)) {
							mnoznik*=10;
				            a = Math.rint(a * 1e10) / 1e9;
						}
				        Long a_long = new Double(a).longValue();
						String wynik = asFraction2(a_long, mnoznik*100);
						ulam_dzies.setText("-" + wynik);
						ulam_dzies.setTypeface(myCustomFont);	
						policzono_ulamek=true;
						policzono = true;
					} else {
						while (a != Math.floor(a) && !Double.isInfinite(a)) {
							mnoznik*=10;
				            a = Math.rint(a * 1e10) / 1e9;
						} 
				        Long a_long = new Double(a).longValue();
				        String wynik = asFraction2(a_long, mnoznik*100);
						ulam_dzies.setText(wynik);
						ulam_dzies.setTypeface(myCustomFont);
						policzono_ulamek=true;
						policzono = true;
					}
				}
				// Reverse direction, used when the fraction field was the one filled. The text
				// must parse as a plain number, so 0.125 gives "12.50" while "1/8" fails
				// czy_liczba. policzono_ulamek stops this step from converting back a fraction
				// that was just written above.
				if ((flaga1 + flaga2 == 1) && ulam_dzies.getText().length() != 0 && !policzono_ulamek && czy_liczba(ulam_dzies.getText().toString())) { //[opusc]%
					double a = Double.parseDouble((ulam_dzies.getText().toString()));
					a = a * 100;
					// String.format uses the default locale, which zaladuj_jezyk may have changed,
					// so the decimal separator can be a comma.
					String wyn1 = String.format("%.2f", a);
					proc1.setText(wyn1);
					proc1.setTypeface(myCustomFont);
					policzono = true;
				}
				// Needs both fields. proc2 percent of liczba1, so 20 and 50 give 0.2 * 50 =
				// "10.00".
				if ((flaga3 + flaga4 == 2) && proc2.getText().length() != 0 && liczba1.getText().length() != 0 && czy_liczba(proc2.getText().toString()) && czy_liczba(liczba1.getText().toString())) { //%[opusc]
					double a = Double.parseDouble((proc2.getText().toString())) / 100;
							 a = a * Double.parseDouble((liczba1.getText().toString()));
					String wyn1 = String.format("%.2f", a);
					wynik.setText(wyn1);
					wynik.setTypeface(myCustomFont);
					policzono = true;
				}
				// liczb as a percentage of licza, so liczb 5 and licza 20 give 5 / 20 * 100 =
				// "25.00%". The sentence in wynik3 prints both inputs as parsed doubles, so 5
				// shows as "5.0".
				if ((flaga5 + flaga6 == 2) && licza.getText().length() != 0 && liczb.getText().length() != 0 && czy_liczba(licza.getText().toString()) && czy_liczba(liczb.getText().toString())) { //%[opusc]
					double a = Double.parseDouble((liczb.getText().toString())) / Double.parseDouble((licza.getText().toString()));							 
					     a = a * 100; // (dzielenie)
					String wyn1 = String.format("%.2f", a);
					wynik2.setText(wyn1 + "%");
					wynik2.setTypeface(myCustomFont);
					wynik3.setText(getResources().getString(R.string.obliczenia_procenty_wyn1) + Double.parseDouble(liczb.getText().toString()) + getResources().getString(R.string.obliczenia_procenty_wyn2) + wyn1 + "%" + getResources().getString(R.string.obliczenia_procenty_wyn3) + Double.parseDouble(licza.getText().toString()) + ".");
				policzono = true;
			}
				// Reached when no calculation had valid input, including text that fails
				// czy_liczba. Every input and result is cleared and cos_obliczono is reset.
				if (policzono == false) {
					showToast();
				EditText clear1 = (EditText) findViewById(R.id.editText1);	
				clear1.setText(null);
				TextView clear2 = (TextView) findViewById(R.id.editText2);	
				clear2.setText(null);
				TextView clear3 = (TextView) findViewById(R.id.editText3);	
				clear3.setText(null);
				TextView clear4 = (TextView) findViewById(R.id.editText4);	
				clear4.setText(null);
				TextView clear5 = (TextView) findViewById(R.id.editText5);	
				clear5.setText(null);
				TextView clear6 = (TextView) findViewById(R.id.editText6);	
				clear6.setText(null);
				TextView clear7 = (TextView) findViewById(R.id.editText7);	
				clear7.setText(null);
				TextView clear8 = (TextView) findViewById(R.id.editText8);	
				clear8.setText(null);
				wynik3.setText(null);
				cos_obliczono=false;
			}				
			}	
		};			

		oblicz.setOnClickListener(l);	
		oblicz1.setOnClickListener(l);
		oblicz2.setOnClickListener(l);
	}
	
	//---metoda do konwersji na ulamek-------
	public static long gcm(long a, long b) {
        // Euclid's algorithm by recursion, e.g. gcm(75, 100) → gcm(100, 75) → gcm(75, 25) →
        // gcm(25, 0) = 25.
        return b == 0 ? a : gcm(b, a % b); // Return gcd of a and b
    }
	
    /**
     * Divides both parts by their gcd, so 75 and 100 give "3/4". With a non-zero denominator the
     * gcd is non-zero, so the divisions are defined.
     */
    public String asFraction2(long a, long b) {
        long gcm = gcm(a, b);
        return (a / gcm) + "/" + (b / gcm);
    }

    /**
     * A validity test only: the parsed value is discarded and the caller parses the text again.
     */
    private static boolean czy_liczba(String s) {
        try {
            Double.parseDouble(s);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
    //---------------------------------------
	
	private void showPopup(final Activity context){
		Log.d("", "123");
		LinearLayout viewGroup = (LinearLayout) context.findViewById(R.id.popup);
		LayoutInflater layoutInflater
		 = (LayoutInflater)context
		.getSystemService(LAYOUT_INFLATER_SERVICE);
		View layout = layoutInflater.inflate(R.layout.hint_procenty, viewGroup);
	
		Typeface myCustomFont = Typeface.createFromAsset(getAssets(), "odstemplikBold.ttf");		
		TextView t1 = (TextView)layout.findViewById(R.id.textView1);
		t1.setTypeface(myCustomFont);
		
		final PopupWindow popup = new PopupWindow(context);
		popup.setContentView(layout);
		Log.d("", "12123");
		popup.setWidth(WindowManager.LayoutParams.FILL_PARENT);
		popup.setHeight(WindowManager.LayoutParams.FILL_PARENT);
		
		Button d11 = (Button)layout.findViewById(R.id.dismiss1);
		OnClickListener g12 = new OnClickListener() {	 
		        public void onClick(View v) {
		           popup.dismiss();	   
		        }
		    };		
	    d11.setOnClickListener(g12);	    
		popup.setFocusable(true);
		popup.setBackgroundDrawable(new BitmapDrawable());	
		// The offset from the top-left corner uses integer division, e.g. a 1080 x 1920 display
		// gives 19 and 274 px.
		popup.showAtLocation(layout, Gravity.NO_GRAVITY,  measuredWidth/56, measuredHeight/7);
		popup.setOnDismissListener(new OnDismissListener() {
			
			@Override
			public void onDismiss() {
				// The dismiss button and this listener both go through popup.dismiss().
				popup.dismiss();						
			}
		});
	}

	//między innymi obsługa isTablet
	public static boolean isTablet(Context ctx) 
    	{
    
	  // The mask isolates the size bits of screenLayout, and a size class of large or above counts
	  // as a tablet.
	  return (ctx.getResources().getConfiguration().screenLayout
	            & Configuration.SCREENLAYOUT_SIZE_MASK)
	            >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    	}
	
	/**
	 * Picks a size by density band, about 346 x 367 per 1.0 of density. Below 1.0 the smallest
	 * band's 346 x 367 is used. Tablets get 1.5 times the size, for example 692 becomes 1038.
	 */
	private void rozmiar_popupu() {
		// The bands are tested top to bottom on the density from ekran(). For example, density
		// 2.75 falls in the 2.5 to 3 band and gets 865 x 918, and every density under 1.5 gets 346
		// x 367.
		if (gestosc_pix < 1.5) {
			popupWidth = 346;
			popupHeight = 367;
		}
		else
			if (gestosc_pix >= 1.5 && gestosc_pix < 2.) {
				popupWidth = 490;
				popupHeight = 520;
			}
			else
				if (gestosc_pix >= 2. && gestosc_pix < 2.5) {
					popupWidth = 692;
					popupHeight = 734;
				}
				else
					if (gestosc_pix >= 2.5 && gestosc_pix < 3.) {
						popupWidth = 865;
						popupHeight = 918;
					}
					else
						if (gestosc_pix >= 3. && gestosc_pix < 3.5) {
							popupWidth = 1038;
							popupHeight = 1100;
						}
						else
							if (gestosc_pix >= 3.5 && gestosc_pix < 4.) {
								popupWidth = 1211;
								popupHeight = 1285;
							}
							else
								if (gestosc_pix >= 4.) {
									popupWidth = 1384;
									popupHeight = 1468;
								}
// The cast truncates, so 865 becomes 1297 and 918 becomes 1377.
if (isTablet(getApplicationContext())) {
	popupWidth = (int) (popupWidth * 1.5);
	popupHeight = (int) (popupHeight * 1.5);
}
	}
	
	public void usuwanie_kropek(final EditText ss){
		// The activity's own watcher methods are empty; the anonymous watcher below does the
		// filtering.
		ss.addTextChangedListener(this);
		ss.addTextChangedListener(new TextWatcher() {
			 @Override
			  public void onTextChanged(CharSequence s, int start, int before, int count) {
			 }
			 
			 @Override
			 public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				 counter_kropek = 0;	
					counter_sqrt = 0; counter_pi = 0;
			 }
			 
			 @Override
			 public void afterTextChanged(Editable s) {
			  // Empty text makes charAt(0) throw, and the catch absorbs it. Clearing a field
			  // therefore skips the scan and leaves sqrt_in_et unchanged.
			  try {	
				  if ((s.charAt(0)=='√') && (s.length() == 1))
				  	sqrt_in_et = true;
				  else sqrt_in_et = false;
				  // Each rejected character is removed by deleting the last one, which matches the
				  // newly typed character because the cursor is kept at the end. Deleting from the
				  // Editable here starts the watchers again on the shorter text.
				  for (int i=0; i < s.length(); i++) {
					  char n = s.charAt(i);
					 
							if (n=='.')
							{	counter_kropek++;				
							// A second dot, or a dot as the first character, is dropped: typing
							// "1.2." leaves "1.2", and "." alone leaves the field empty.
							if (counter_kropek>1 || s.charAt(0) == '.')	
					{
						s = s.delete(s.length()-1, s.length());	
						counter_kropek = 0;
					}					
						}
						if (n == '√')
						{
							counter_sqrt ++;
							// Only one root sign is kept.
							if (counter_sqrt > 1)						
							{
								s = s.delete(s.length()-1, s.length());	
								counter_sqrt = 0;
							}
						}
						if (n == 'π')
						{
							// Everything after a π is cut off, so π can only end the text.
							s = s.delete(i+1, s.length());
						}		
						if (n == 'π') { for (int j=i; j < s.length(); j++) { 

		            		char m = s.charAt(j);
						if (m == '√') 			
						{
						s = s.delete(s.length()-1, s.length());	
					}
		            }}
						// After a root sign, a π or a dot directly following it is dropped. When
						// the root sign is last, charAt(i+1) throws into the catch, which ends the
						// scan.
						if (n == '√') { for (int j=i; j < s.length(); j++) { 

		            		char m = s.charAt(j);
						if (m == 'π') 			
						{
						s = s.delete(s.length()-1, s.length());	
					}
						if (s.charAt(i+1)=='.') 			
						{
						s = s.delete(s.length()-1, s.length());	
					}
		            }
							}
						// A minus is allowed only as the first character, and "-." is cut back to
						// "-".
						if (n == '-' && i > 0) s = s.delete(s.length()-1, s.length());	
						if  (s.length()>=1 && s.charAt(0) == '-' && s.charAt(1) == '.') s = s.delete(s.length()-1, s.length());	
				  }		
			  } catch (Exception e) {
			      }
				  // Keeps the cursor at the end after any deletion, which the last-character
				  // deletes above rely on.
				  ss.setSelection(ss.length());
			 }
			    });
			  
	}
	
	/**
	 * Stores the display size in pixels and the density, and returns the density. The API 13 check
	 * uses getSize where it exists and getWidth/getHeight otherwise.
	 */
	public double ekran() {
		getResources().getConfiguration();	
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);		
		WindowManager w = getWindowManager();
		if (Build.VERSION.SDK_INT >= 13) {
		    Point size = new Point();
		    w.getDefaultDisplay().getSize(size);
		    measuredWidth = size.x;
		    measuredHeight = size.y;
		} else {
		    Display d = w.getDefaultDisplay(); 
		    measuredWidth = d.getWidth();
		    measuredHeight = d.getHeight();
		}
		gestosc_pix = metrics.density;
		return gestosc_pix;
	}
	public void showToast() {
	     // Cancelling the previous toast keeps repeated failed presses from queueing messages.
	     if(t != null)
	         t.cancel();
	     t = Toast.makeText(getApplicationContext(), getApplicationContext().getString(R.string.toast1), Toast.LENGTH_SHORT);
	     t.show();
	    }
	
	String dataReturned;
	static public String filename = "MySharedString";
	SharedPreferences someData;
	
	//metoda ustawiania języka
		private void zaladuj_jezyk(String jezyk){
			String languageToLoad  = jezyk;
			// Sets the default locale and the base context's configuration, so later getString
			// calls resolve in this language.
			Locale locale = new Locale(languageToLoad);
			Locale.setDefault(locale);
			Configuration config = new Configuration();
			config.locale = locale;
			getBaseContext().getResources().updateConfiguration(config,getBaseContext().getResources().getDisplayMetrics());
		}	
		
		@Override
		public void onBackPressed() {
			// Both exits apply only while the custom keyboard is hidden. With no test slot in
			// ZmienneGlobalne this opens Obliczenia; otherwise it opens the activity for slot1 to
			// slot6 (Obliczenia for any other value), and the slot is then cleared.
			ZmienneGlobalne ZG =((ZmienneGlobalne)getApplicationContext());
			if (!mCustomKeyboard.isCustomKeyboardVisible() && ZG.return_klasowka() == null){
			Context context11=getApplicationContext(); 
			Intent intent = new Intent(context11, Obliczenia.class);
			startActivity(intent);
			finish();
			} else {
				if (!mCustomKeyboard.isCustomKeyboardVisible() && ZG.return_klasowka() != null) {
					Context context11=getApplicationContext();
					if (ZG.return_klasowka() == "slot1") {
					Intent intent = new Intent(context11, Klasowka_slot1_zapisane_uruchom.class);
					startActivity(intent);
					finish();
					} else
						if (ZG.return_klasowka() == "slot2") {
						Intent intent = new Intent(context11, Klasowka_slot2_zapisane_uruchom.class);
						startActivity(intent);
						finish();
						} else
							if (ZG.return_klasowka() == "slot3") {
							Intent intent = new Intent(context11, Klasowka_slot3_zapisane_uruchom.class);
							startActivity(intent);
							finish();
							} else
								if (ZG.return_klasowka() == "slot4") {
								Intent intent = new Intent(context11, Klasowka_slot4_zapisane_uruchom.class);
								startActivity(intent);
								finish();	
								} else
									if (ZG.return_klasowka() == "slot5") {
									Intent intent = new Intent(context11, Klasowka_slot5_zapisane_uruchom.class);
									startActivity(intent);
									finish();
									} else
										if (ZG.return_klasowka() == "slot6") {
										Intent intent = new Intent(context11, Klasowka_slot6_zapisane_uruchom.class);
										startActivity(intent);
										finish();
										} else { 
											context11=getApplicationContext(); 
											Intent intent = new Intent(context11, Obliczenia.class);
											startActivity(intent);
											finish();
										}
					ZG.set_klasowka_tak(null);
				}
			}
			// With the keyboard open, back only hides it; neither branch above runs in that case.
			if (mCustomKeyboard.isCustomKeyboardVisible()){
		        mCustomKeyboard.hideCustomKeyboard();
		    } else finish();
		}
		
		/**
		 * Spacer-and-scroll sequence: onPreExecute grows the spacer on the UI thread, and the
		 * background step only sleeps 1 ms. onPostExecute then scrolls after the new height has
		 * been requested.
		 */
		private class when_kbd extends AsyncTask<Void, Void, Void> {

			protected void onPreExecute() {
		        stretch_when_kbd(200);
			}

			protected Void doInBackground(Void... params) {
				Log.d("Wisze", "Soreczka, taki mam klimat");				
				try {
					Thread.sleep(1);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				return null;
			}

			protected void onPostExecute(Void execute) {
				int[] location = new int[2];

				// Get the x, y location and store it in the location[] array
				// location[0] = x, location[1] = y.
				oblicz1.getLocationOnScreen(location);

				//Initialize the Point with x, and y positions
				Point p = new Point();
				p.x = location[0];
				p.y = location[1];
				ScrollView sv = (ScrollView) findViewById(R.id.sv);
			          // 5000 dp in pixels is far past any content. ScrollView clamps scrollTo to
			          // its child, so this lands at the bottom.
			          sv.scrollTo(0,((int) (5000*gestosc_pix + 0.5)));
				Log.d("", "wykonano");

			}
		}
		
		private void stretch_when_kbd(Integer size) {
		    ImageView image_view = (ImageView)findViewById(R.id.rozciagniecie);
		    image_view.requestLayout();

		    // Converts dp to px with rounding, so 200 dp at density 1.5 gives 300. The height is
		    // set on the params object and applied by the layout pass already requested.
		    x = (int) (gestosc_pix * size + 0.5);			   
		    image_view.getLayoutParams().height = x;
		}
		
		private void czyszczenie_edit_textow() {
			// Clears only the conversion pair. After a result both fields end up empty, so the
			// next entry leaves exactly one filled, which the percent and fraction conversions
			// require.
			if (cos_obliczono){
			proc1.setText("");
			ulam_dzies.setText("");
			cos_obliczono = false;
			}
		}
		
		/**
		 * Defers showPopup until after a 1 ms background pause; onPostExecute then runs it on the
		 * UI thread.
		 */
		private class OsobnyWatek extends AsyncTask<Void, Void, Void> {

			protected void onPreExecute() {
			}

			protected Void doInBackground(Void... params) {
				try {
					Thread.sleep(1);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				return null;
			}

			protected void onPostExecute(Void execute) {
				showPopup(Obliczenia_procenty.this);
			}
		}

		
		/**
		 * Empty callbacks for the activity itself as a watcher, which usuwanie_kropek registers on
		 * each input.
		 */
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,	int after) {			
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
}
