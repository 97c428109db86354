/*
 * Converts a temperature typed into any one of four fields (Celsius, Fahrenheit, Kelvin, Rankine)
 * into the other three. Focusing a field clears all four and attaches that field's own
 * TextWatcher. The watcher strips stray dots and minus signs, then calls the matching conversion
 * method, which writes the other fields through parseToCientificNotation. A language code stored
 * in shared preferences is applied in onCreate and can be changed from a settings popup, which
 * saves the code and reruns onCreate. Screen size and density, measured on each create, size and
 * place the popups, and the back key picks the next activity from a value held by the application
 * object.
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
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.DecimalFormat;
import java.util.Locale;

/**
 * The activity is registered as the focus listener of all four fields; its own TextWatcher methods
 * are empty, and text is handled by the four watcher fields instead.
 */
public class Przelicznik_temperatura extends Activity implements TextWatcher, OnFocusChangeListener {
	EditText cal;
	EditText far;
	EditText kel;
	EditText ran;
	CustomKeyboard mCustomKeyboard;
	SharedPreferences someData;
	/**
	 * Name of the private preferences file that holds the chosen language under the key
	 * sharedString; being public and static, it is reachable without an instance.
	 */
	public static String filename = "MySharedString";
	/**
	 * Last language code read from or written to preferences, or the default text when none is
	 * stored; showPopup2 matches it against en, pl, de and pt to tick a box.
	 */
	String dataReturned;
	/**
	 * Counts onCreate passes: 0 on the system's first call and 1 once onCreate has called itself;
	 * it decides whether super.onCreate runs and whether the ad is requested.
	 */
	int createCount = 0;
	boolean hasFocus = true;
	/**
	 * Screen size in pixels from ekran, used to offset the popups.
	 */
	int measuredWidth;
	int measuredHeight;
	boolean mamy_fokusa;
	int popupWidth;
	int popupHeight;
	/**
	 * Display density from ekran; rozmiar_popupu and rozmiar_popupu2 pick popup sizes by its
	 * range.
	 */
	double gestosc_pix;
	/**
	 * Dot count shared by all four watchers; each beforeTextChanged resets it before onTextChanged
	 * scans the text.
	 */
	int counter_kropek;
	int counter_minusuow;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// super.onCreate runs only on the system's first call; later calls, made from this method
		// or from zmien_jezyk, rebuild the views without it.
		if(createCount<1) super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_przelicznik_temperatura);
		// Measures the screen before any popup reads measuredWidth or gestosc_pix.
		ekran();

		Typeface myCustomFont = Typeface.createFromAsset(getAssets(), "odstemplikBold.ttf");

		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		// The ad is requested only when createCount is already above zero, so on the nested pass
		// and not on the first one.
		if(createCount>0) mAdView.loadAd(adRequest);

		someData = getSharedPreferences(filename, MODE_PRIVATE);
		dataReturned = someData.getString("sharedString", "Couldnt load data");
		Log.d("", dataReturned);
		// Without a stored value the default text comes back, and the contains check skips
		// zaladuj_jezyk.
		if (someData.contains("sharedString")) zaladuj_jezyk(dataReturned);

		cal = (EditText) findViewById(R.id.editText1);
		far = (EditText) findViewById(R.id.editText2);
		kel = (EditText) findViewById(R.id.editText3);
		ran = (EditText) findViewById(R.id.editText4);
		
		cal.setTypeface(myCustomFont);
		far.setTypeface(myCustomFont);
		kel.setTypeface(myCustomFont);
		ran.setTypeface(myCustomFont);

		TextView textView1b = (TextView) findViewById(R.id.textView1b);
		TextView textView2b = (TextView) findViewById(R.id.textView2b);
		TextView textView3b = (TextView) findViewById(R.id.textView3b);
		TextView textView4b = (TextView) findViewById(R.id.textView4b);
		Button konwerterNaglowek = (Button)findViewById(R.id.konwerter_naglowek);
		TextView j1 = (TextView) findViewById(R.id.j1);
		TextView j2 = (TextView) findViewById(R.id.j2);
		TextView j3 = (TextView) findViewById(R.id.j3);
		TextView j4 = (TextView) findViewById(R.id.j4);

		textView1b.setTypeface(myCustomFont);
		textView2b.setTypeface(myCustomFont);
		textView3b.setTypeface(myCustomFont);
		textView4b.setTypeface(myCustomFont);
		konwerterNaglowek.setTypeface(myCustomFont);
		j1.setTypeface(myCustomFont);
		j2.setTypeface(myCustomFont);
		j3.setTypeface(myCustomFont);
		j4.setTypeface(myCustomFont);

		// Html.fromHtml renders the o as superscript, putting a degree mark before C and R.
		j1.setText(Html.fromHtml("<sup>o</sup>" + "C"));
		j4.setText(Html.fromHtml("<sup>o</sup>" + "R"));
		
		// First pass only: bumps createCount to 1 and runs onCreate again with a null bundle. This
		// pass applied the stored language after inflating its layout, so the nested pass inflates
		// it again with that language in effect and reassigns the field views. This pass then
		// resumes and attaches the listeners below to those new views.
		if (createCount < 1) {
			createCount++;
			onCreate(null);
		};

		Button wiki = (Button) findViewById(R.id.wiki);
		wiki.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				String url = getString(R.string.wiki_konwerter_temperatura);
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				startActivity(i);
			}
		});
		
		
		Button show_hint = (Button) findViewById(R.id.show_hint);
		show_hint.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				
				// Sizes are set before the task runs; the popup itself appears from the task's
				// onPostExecute.
				rozmiar_popupu2();
				OsobnyWatek_popup watek = new OsobnyWatek_popup();
				watek.execute();
			}
		});

		cal.setOnFocusChangeListener(this);
		far.setOnFocusChangeListener(this);
		kel.setOnFocusChangeListener(this);
		ran.setOnFocusChangeListener(this);


		if (createCount < 1) {
			createCount++;
			onCreate(null);
		};
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {

				// Gaining focus clears all four fields and attaches only the focused field's
				// watcher; losing focus detaches it. Because the other fields have no watcher
				// attached, the setText calls made by a conversion method do not start further
				// conversions.
				if(v.equals(findViewById(R.id.editText1))) {
					if(hasFocus) {
						cal.setText("");
						far.setText("");
						kel.setText("");
						ran.setText("");
						cal.addTextChangedListener(tw_sto);
					} else {
						cal.removeTextChangedListener(tw_sto);
					}
				} else if(v.equals(findViewById(R.id.editText2))) {
					if(hasFocus) {
						far.setText("");
						cal.setText("");
						kel.setText("");
						ran.setText("");
						far.addTextChangedListener(tw_rad);
					} else {
						far.removeTextChangedListener(tw_rad);
					}
				} else if(v.equals(findViewById(R.id.editText3))) {
					if(hasFocus) {
						far.setText("");
						cal.setText("");
						kel.setText("");
						ran.setText("");
						kel.addTextChangedListener(tw_min);
					} else {
						kel.removeTextChangedListener(tw_min);
					}
				} else if(v.equals(findViewById(R.id.editText4))) {
					if(hasFocus) {
						far.setText("");
						cal.setText("");
						kel.setText("");
						ran.setText("");
						ran.addTextChangedListener(tw_sek);
					} else {
						ran.removeTextChangedListener(tw_sek);
					}
				}
			}
	
	/**
	 * Watcher for the Celsius field, attached only while that field has focus.
	 */
	private TextWatcher tw_sto = new TextWatcher() {
		// counter_kropek is reset in beforeTextChanged, so it counts dots in the current text
		// only. A second dot, or a leading dot, is removed wherever it stands.
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			try {
			   	for(int i=0; i<s.length(); i++){
			    	char n = s.charAt(i);
			    	if (n == '.') {
			   			counter_kropek++;
			   			if(counter_kropek>1 || s.charAt(0) == '.') {	
			    			s = ((Editable) s).delete(i, i+1);
			   				counter_kropek = 0;
			   			}
			    	}
			    	// A minus is kept only at index 0; one typed later is removed.
			    	if (n == '-' && i > 0 ) {
			    		s = ((Editable) s).delete(i, i+1);
			    	}
			    	// A "-." start loses its dot. For a lone "-", charAt(1) throws; the
			    	// catch below swallows that, and the conversion still runs.
			    	if (s.length()>= 1 && s.charAt(0) == '-' && s.charAt(1) == '.' ) { 
			    		s = ((Editable) s).delete(1, 2);
			    	}
				}
			} catch (Exception e) {
				
			}
			// Reads the field itself rather than s. Empty text clears the other three fields, a
			// lone minus leaves them unchanged, and any other text goes to cal(). Example: typing
			// 1, 0, 0 runs cal() three times; the last run, with 100, writes 212.0, 373.15 and
			// 671.67.
			if(cal.getText().length() == 0) {
				far.setText("");
				kel.setText("");
				ran.setText("");
			}
			else if(cal.getText().length() != 0 && ! cal.getText().toString().equals("-") ) {
			cal();				
			}
		}

	
		public void beforeTextChanged(CharSequence s, int start,  int count, int after) {
			counter_kropek = 0;
		}

	
		// Clamps to absolute zero. The replace fires this watcher again, so onTextChanged converts
		// the new text, and cal() writes Kelvin 0 and Rankine 0 through its exact-text checks.
		// Text that does not parse, such as a lone minus, is left alone.
		public void afterTextChanged(Editable s) {
			try{
				float x = Float.parseFloat(s.toString());
				if (x<-273.15){
					s.replace(0,s.length(),"-273.15",0,7);
				}
			} catch (NumberFormatException e) {
				//nic ni zyme
			}
		}



	};
	
	/**
	 * Fahrenheit watcher with the same cleanup as tw_sto; its floor is -459.67, and it parses with
	 * Double.
	 */
	private TextWatcher tw_rad = new TextWatcher() {
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			try {
			   	for(int i=0; i<s.length(); i++){
			    	char n = s.charAt(i);
			    	if (n == '.') {
			   			counter_kropek++;
			   			if(counter_kropek>1 || s.charAt(0) == '.') {	
			    			s = ((Editable) s).delete(i, i+1);
			   				counter_kropek = 0;
			   			}
			    	}
			    	if (n == '-' && i > 0 ) {
			    		s = ((Editable) s).delete(i, i+1);
			    	}
			    	if (s.length()>= 1 && s.charAt(0) == '-' && s.charAt(1) == '.' ) {
			    		s = ((Editable) s).delete(1, 2);
			    	}
				}
			} catch (Exception e) {
				
			}
			if(far.getText().length() == 0) {
				cal.setText("");
				kel.setText("");
				ran.setText("");
			} 
			else if(far.getText().length() != 0 && ! far.getText().toString().equals("-") ) {
			far();
			
			}
		}

		
		public void beforeTextChanged(CharSequence s, int start,  int count, int after) {
			counter_kropek = 0;
		}

	
		// Example: typing -500 is replaced by -459.67, and the nested pass through onTextChanged
		// makes far() write Kelvin 0 and Rankine 0.
		public void afterTextChanged(Editable s) {
			try{
				double x = Double.parseDouble(s.toString());
				if (x<-459.67){
					s.replace(0,s.length(),"-459.67",0,7);
				}
			} catch (NumberFormatException e) {
				//nic ni zyme
			}
		}
				




	};
	/**
	 * Kelvin watcher. It checks minus before dots, has no minus-dot cleanup, and its
	 * afterTextChanged is empty, so the typed text is not clamped.
	 */
	private TextWatcher tw_min = new TextWatcher() {
		// A minus is kept only at index 0; one typed later is removed.
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			try {
			   	for(int i=0; i<s.length(); i++){
			    	char n = s.charAt(i);
			    	if (n == '-' && i > 0 ) {
			    		s = ((Editable) s).delete(i, i+1);
			    	}
			    	if (n == '.') {
			   			counter_kropek++;
			   			if(counter_kropek>1 || s.charAt(0) == '.') {	
			    			s = ((Editable) s).delete(i, i+1);
			   				counter_kropek = 0;
			   			}
			    	}
				}
			} catch (Exception e) {
				
			}
			if(kel.getText().length() == 0) {
				cal.setText("");
				far.setText("");
				ran.setText("");
			}  else if(kel.getText().toString().equals("0") ) {
				cal.setText("-273.15");
				far.setText("-459.67");
				ran.setText("0");
			} 
			else if(kel.getText().length() != 0 && ! kel.getText().toString().equals("-") ) {
			kel();						
			}
		}

		
		public void beforeTextChanged(CharSequence s, int start,  int count, int after) {
			counter_kropek = 0;
		}

	
		public void afterTextChanged(Editable s) {

		}

	};
	/**
	 * Rankine watcher, built like tw_min; exact text 0 writes absolute zero into the other fields
	 * as fixed strings.
	 */
	private TextWatcher tw_sek = new TextWatcher() {
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			try {
			   	for(int i=0; i<s.length(); i++){
			    	char n = s.charAt(i);
			    	if (n == '-' && i > 0 ) {
			    		s = ((Editable) s).delete(i, i+1);
			    	}
			    	if (n == '.') {
			   			counter_kropek++;
			   			if(counter_kropek>1 || s.charAt(0) == '.') {	
			    			s = ((Editable) s).delete(i, i+1);
			   				counter_kropek = 0;
			   			}
			    	}
				}
			} catch (Exception e) {
				
			}
			if(ran.getText().length() == 0) {
				cal.setText("");
				far.setText("");
				kel.setText("");
			} else if(ran.getText().toString().equals("0") ) {
				cal.setText("-273.15");
				far.setText("-459.67");
				kel.setText("0");
			} 
			else if(ran.getText().length() != 0 && ! ran.getText().toString().equals("-") ) {
			ran();						
			}
		}

		
		public void beforeTextChanged(CharSequence s, int start,  int count, int after) {
			counter_kropek = 0;
		}

	
		public void afterTextChanged(Editable s) {

		}

	};
	

	/**
	 * Exact text -273.15 gives fixed 0 for Kelvin and Rankine; other text is parsed on each use.
	 * Example: 25 gives Kelvin 298.15, Fahrenheit 77.0 and Rankine 536.67.
	 */
	public void cal() {
		if(cal.getText().toString().equals("-273.15")) {
		kel.setText("0");
		} else {
		double a = Double.parseDouble(cal.getText().toString()) + 273.15;
		kel.setText(parseToCientificNotation(a));
		}
		double b = 32 + Double.parseDouble(cal.getText().toString()) * 1.8;
		far.setText(parseToCientificNotation(b));
		if(cal.getText().toString().equals("-273.15")) {
		ran.setText("0");
		} else {
		double c = 1.8*(Double.parseDouble(cal.getText().toString()) + 273.15);
		ran.setText(parseToCientificNotation(c));
		}
	}

	/**
	 * Celsius and Kelvin both use /1.8. For example, 212 gives Celsius 100 and Kelvin 373.15.
	 */
	public void far() {
		// Exact 32 sets Celsius 0 and Kelvin 273.15, and exact -459.67 sets Kelvin and Rankine 0,
		// all as fixed strings; every other case is computed.
		if(far.getText().toString().equals("32")) {
			cal.setText("0");
		} else {
		double a = (Double.parseDouble(far.getText().toString()) - 32) / 1.8;
		cal.setText(parseToCientificNotation(a));
		}
		if(far.getText().toString().equals("32")) {
			kel.setText("273.15");
		} else if(far.getText().toString().equals("-459.67")) {
			kel.setText("0");
		} else {
			double b = (Double.parseDouble(far.getText().toString()) - 32) / 1.8 + 273.15;
			kel.setText(parseToCientificNotation(b));
		}
		if (far.getText().toString().equals("-459.67")) {
		ran.setText("0");
		} else {
		double c = Double.parseDouble(far.getText().toString()) + 459.67;
		ran.setText(parseToCientificNotation(c));
		}
	}

	/**
	 * Celsius is K minus 273.15 and Rankine is 1.8 K; exact 273.15 sets Celsius 0 and Fahrenheit
	 * 32 as fixed strings. Example: 300 gives Celsius 26.85, Fahrenheit 80.33 and Rankine 540.0.
	 */
	public void kel() {
		if(kel.getText().toString().equals("273.15")) {
		cal.setText("0");	
		} else if(kel.getText().toString().equals("0")) {
		cal.setText("-273.15");
		} else {
		double a = Double.parseDouble(kel.getText().toString()) - 273.15;
		cal.setText(parseToCientificNotation(a));
		}
		if(kel.getText().toString().equals("273.15")) {
		far.setText("32");	
		} else {
		double b = 32+(Double.parseDouble(kel.getText().toString()) - 273.15) * 1.8;
		far.setText(parseToCientificNotation(b));
		}
		double c = 1.8 * Double.parseDouble(kel.getText().toString());
		ran.setText(parseToCientificNotation(c));
	}
	
	/**
	 * Kelvin is R/1.8. For example, 491.67 gives Kelvin 273.15 and Fahrenheit 32.
	 */
	public void ran() {
		// Exact 491.67 sets Celsius 0 and exact 459.67 sets Fahrenheit 0; Kelvin is computed in
		// every case.
		if(ran.getText().toString().equals("491.67")) {
		cal.setText("0");	
		} else {
			double a = Double.parseDouble(ran.getText().toString()) / 1.8 - 273.15;
			cal.setText(parseToCientificNotation(a));
		}
		double b = Double.parseDouble(ran.getText().toString()) / 1.8;
		kel.setText(parseToCientificNotation(b));
		if(ran.getText().toString().equals("459.67")) {
		far.setText("0");	
		} else {
		double c = Double.parseDouble(ran.getText().toString()) - 459.67;
		far.setText(parseToCientificNotation(c));
		}
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		// nie musi robić nic
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// nie musi robić nic

	}

	public void afterTextChanged(Editable s) {
		// nie musi robić nic
			
	}
	
	/**
	 * Above 1, the value is divided by 10 until its integer part is 0, so cont ends as the digit
	 * count. At or below 1 and non-zero, it is multiplied by 10 until the integer part is
	 * non-zero, so cont goes negative. Each step rewrites wynik as a mantissa with up to three
	 * decimals, commas turned into dots, plus the power of ten. For cont from -3 to 6, the plain
	 * value rounded to 8 decimals replaces that form.
	 */
	public static String parseToCientificNotation(double value) {
		String wynik = null;
		int cont = 0;
		double value2 = value;
		DecimalFormat DECIMAL_FORMATER = new DecimalFormat("0.###");
		
		// Examples: 1234567 loops seven times and returns 1.235 *10^6, and 0.0005 loops four times
		// and returns 5 *10^-4. A negative such as -40 already has a non-zero integer part, so
		// cont stays 0 and the result is -40.0.
		if (value2 > 1) {
		while ((int) value2 != 0) {
			value2 = value2/10;
			cont++;
			wynik = DECIMAL_FORMATER.format(value2*10).replace(",", ".") + " *10^" + (cont-1); 
		}
		} else if (value2 != 0) {
		while ((int) value2 == 0) {
			value2 = value2*10;
			cont--;
			wynik = DECIMAL_FORMATER.format(value2).replace(",", ".") + " *10^" + (cont); 
		}
		}
		if (cont < 7 && cont > -4) {
			// Multiplying by 10^8, rounding and dividing back keeps at most 8 decimals, so a value
			// like 26.850000000000023 prints as 26.85.
			wynik = String.valueOf((double)Math.round(value * 100000000) / 100000000);
		}
		// 0 and 1 skip both loops and come out as 0.0 and 1.0.
		return wynik;
	}

	/**
	 * Sleeps 1 ms off the UI thread, then shows the hint popup from onPostExecute. AsyncTask runs
	 * onPostExecute on the UI thread, after the click handler that started the task has returned.
	 */
	private class OsobnyWatek_popup extends AsyncTask<Void, Void, Void> {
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

		protected void onPostExecute(Void result) {

			showPopup(Przelicznik_temperatura.this);

		}
	}
	/**
	 * Same pattern for the settings popup built by showPopup2.
	 */
	private class OsobnyWatek2 extends AsyncTask<Void, Void, Void> {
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

		@Override
		protected void onPostExecute(Void result) {

			showPopup2(Przelicznik_temperatura.this);

		}
	}
	

	/**
	 * Shows the hint layout in a full-size, focusable PopupWindow that the dismiss1 button closes.
	 * The offset is 1/56 of the width and 1/7 of the height, e.g. 19, 274 on a 1080x1920 screen.
	 */
	private void showPopup(final Activity context) {
		Log.d("", "123");
		
		LinearLayout viewGroup = (LinearLayout) context.findViewById(R.id.popup);
		LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(LAYOUT_INFLATER_SERVICE);
		final View layout = layoutInflater.inflate(R.layout.popup_ogolny,
				viewGroup);

		Typeface myCustomFont = Typeface.createFromAsset(getAssets(), "odstemplikBold.ttf");

		TextView t1 = (TextView) layout.findViewById(R.id.textView1);

		t1.setTypeface(myCustomFont);
		

		final PopupWindow popup = new PopupWindow(context);
		
		popup.setContentView(layout);
		Log.d("", "12123");
		popup.setWidth(LayoutParams.MATCH_PARENT);
		popup.setHeight(LayoutParams.MATCH_PARENT);
		popup.setFocusable(true);
		popup.setBackgroundDrawable(new BitmapDrawable());
		popup.showAtLocation(layout, Gravity.NO_GRAVITY, measuredWidth/56, measuredHeight/7);
		Button d11 = (Button) layout.findViewById(R.id.dismiss1);
		OnClickListener g12 = new OnClickListener() {

			@Override
			public void onClick(View v) {
				popup.dismiss();
			}
		};

		d11.setOnClickListener(g12);
		
		popup.setOnDismissListener(new OnDismissListener() {

			public void onDismiss() {
				popup.dismiss();
			}
		});

	}
	/**
	 * Uses popupWidth and popupHeight, so rozmiar_popupu or rozmiar_popupu2 has to run first;
	 * until then both are 0.
	 */
	private void showPopup2(final Activity context) {
		Log.d("", "123");
		
		LinearLayout viewGroup = (LinearLayout) context.findViewById(R.id.popup);
		LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(LAYOUT_INFLATER_SERVICE);
		final View layout = layoutInflater.inflate(R.layout.activity_popup_settings,
				viewGroup);
		Typeface.createFromAsset(getAssets(), "odstemplikBold.ttf");

		

		Log.d("", "123");

		CheckBox en = (CheckBox) layout.findViewById(R.id.checkBox1);
		CheckBox pl = (CheckBox) layout.findViewById(R.id.checkBox2);
		CheckBox de = (CheckBox) layout.findViewById(R.id.checkBox3);
		CheckBox pt = (CheckBox) layout.findViewById(R.id.checkBox4);
		CheckBox rate = (CheckBox) layout.findViewById(R.id.rate);
	
		Log.d("da", dataReturned);
		// Unknown or default text ticks none of the four boxes.
		if(dataReturned.equals("en")){
			en.setChecked(true);
			pl.setChecked(false);
			de.setChecked(false);
			pt.setChecked(false);
		} else if(dataReturned.equals("pl")){
			en.setChecked(false);
			pl.setChecked(true);
			de.setChecked(false);
			pt.setChecked(false);
		} else if(dataReturned.equals("de")){
			en.setChecked(false);
			pl.setChecked(false);
			de.setChecked(true);
			pt.setChecked(false);
		} else if(dataReturned.equals("pt")){
			en.setChecked(false);
			pl.setChecked(false);
			de.setChecked(false);
			pt.setChecked(true);
		} else {
			en.setChecked(false);
			pl.setChecked(false);
			de.setChecked(false);
			pt.setChecked(false);
		}
		 
				// Ticking a box unticks the other three and switches the language; unticking a box
				// changes nothing, so all four can end up clear.
				en.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if(en.isChecked()) {
							pl.setChecked(false);
							de.setChecked(false);
							pt.setChecked(false);
							zmien_jezyk("en");

						} 
					}
				});
				pl.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if(pl.isChecked()) {
							en.setChecked(false);
							de.setChecked(false);
							pt.setChecked(false);
							zmien_jezyk("pl");

						}
					}
				});
				de.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if(de.isChecked()) {
							pl.setChecked(false);
							en.setChecked(false);
							pt.setChecked(false);
							zmien_jezyk("de");

						}
					}
				});
				pt.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if(pt.isChecked()) {
							pl.setChecked(false);
							de.setChecked(false);
							en.setChecked(false);
							zmien_jezyk("pt");

						}
					}
				});
				rate.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// Opens the store app's listing for this package; if no activity handles
						// that link, the same listing opens as a web page.
						Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
						Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
						try {
						    startActivity(goToMarket);
						} catch (ActivityNotFoundException e) {
						    startActivity(new Intent(Intent.ACTION_VIEW,
						        Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
						}
					}
				});
				
		final PopupWindow popup = new PopupWindow(context);
		
		popup.setContentView(layout);
		Log.d("", "12123");
		popup.setWidth(popupWidth);
		popup.setHeight(popupHeight);
		popup.setFocusable(true);
		popup.setBackgroundDrawable(new BitmapDrawable());
		// Offset by a seventh of the screen each way, e.g. 154, 274 on a 1080x1920 screen.
		popup.showAtLocation(layout, Gravity.NO_GRAVITY, measuredWidth/7, measuredHeight/7);
		
		popup.setOnDismissListener(new OnDismissListener() {

			public void onDismiss() {
				popup.dismiss();
			}

		});
	}

	/**
	 * Sets the default locale and the base context's resources, saves the code with a synchronous
	 * commit and rereads it. It then reruns onCreate to inflate the views again; createCount is 1
	 * by then, so super.onCreate is skipped and the ad is requested.
	 */
	private void zmien_jezyk(String jezyk) {
		String languageToLoad = jezyk;// your language
		Locale locale = new Locale(languageToLoad);
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		getBaseContext().getResources().updateConfiguration(config,
				getBaseContext().getResources().getDisplayMetrics());
		SharedPreferences.Editor editor = someData.edit();
		editor.putString("sharedString", languageToLoad);// key, value
		editor.commit();
		dataReturned = someData.getString("sharedString", "Couldnt load data");
		onCreate(null);
	}




	
	// Popup size chosen by screen density
	private void rozmiar_popupu() {
		// Densities below 1.0 get the smallest sizes, the same as density 1.0.
		if(gestosc_pix < 1.5) {
			// Example: density 2.0 gives 519 by 973, and 3.0 gives 779 by 1460.
			popupWidth = 260;
			popupHeight = 400;
		} else		
		if(gestosc_pix >= 1.5 && gestosc_pix < 2.0) {
			popupWidth = 390;
			popupHeight = 730;
		} else
		if(gestosc_pix >= 2.0 && gestosc_pix < 2.5) {
			popupWidth = 519;
			popupHeight = 973;
		} else
		if(gestosc_pix >= 2.5 && gestosc_pix < 3.0) {
			popupWidth = 649;
			popupHeight = 1217;
		} else		
		if(gestosc_pix >= 3.0 && gestosc_pix < 3.5) {
			popupWidth = 779;
			popupHeight = 1460;
		} else
		if(gestosc_pix >= 3.5 && gestosc_pix < 4.0) {
			popupWidth = 909;
			popupHeight = 1703;
		} else
		if(gestosc_pix >= 4.0) {
			popupWidth = 1038;
			popupHeight = 1946;
		}
	}
	/**
	 * Masks the screen-size bits, so large and extra-large screens return true and small and
	 * normal ones return false.
	 */
	public static boolean isTablet(Context ctx) {
	    return (ctx.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) 
	            >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}
	// Popup size chosen by screen density, enlarged on tablets
	private void rozmiar_popupu2() {
		// Densities below 1.0 get the density-1.0 sizes. For example, density 2.0 gives 692x734,
		// or 1038x1101 on a tablet.
		if(gestosc_pix < 1.5) {
			popupWidth = 346;
			popupHeight = 367;
		} else		
		if(gestosc_pix >= 1.5 && gestosc_pix < 2.0) {
			popupWidth = 490;
			popupHeight = 520;
		} else
		if(gestosc_pix >= 2.0 && gestosc_pix < 2.5) {
			popupWidth = 692;
			popupHeight = 734;
		} else
		if(gestosc_pix >= 2.5 && gestosc_pix < 3.0) {
			popupWidth = 865;
			popupHeight = 918;
		} else		
		if(gestosc_pix >= 3.0 && gestosc_pix < 3.5) {
			popupWidth = 1038;
			popupHeight = 1100;
		} else
		if(gestosc_pix >= 3.5 && gestosc_pix < 4.0) {
			popupWidth = 1211;
			popupHeight = 1285;
		} else
		if(gestosc_pix >= 4.0) {
			popupWidth = 1384;
			popupHeight = 1468;
		}
		
		// Scaling by 1.5 truncates, e.g. a height of 367 becomes 550.
		if(isTablet(getApplicationContext())) {
			popupWidth = (int)(popupWidth*1.5);
			popupHeight = (int)(popupHeight*1.5);
		}
		}
	
	/**
	 * Uses Display.getSize from API 13 on and getWidth and getHeight before that; onCreate does
	 * not use the returned density.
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
	
	/**
	 * onCreate calls this only when a language is stored.
	 */
	private void zaladuj_jezyk(String jezyk) {
		// Same locale steps as zmien_jezyk, without saving or rebuilding; views already inflated
		// keep their old text until onCreate's nested pass inflates them again.
		String languageToLoad = jezyk;// your language
		Locale locale = new Locale(languageToLoad);
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		getBaseContext().getResources().updateConfiguration(config,
				getBaseContext().getResources().getDisplayMetrics());
		
	}
	/**
	 * When the application object holds a slot value, opens the activity for slot1 through slot6,
	 * or Jednostki for any other value, then passes null to set_klasowka_tak. With no value it
	 * opens Jednostki. Every path finishes this activity.
	 */
	@Override
	public void onBackPressed() {
		
		ZmienneGlobalne ZG=(ZmienneGlobalne) getApplicationContext();
		if(ZG.return_klasowka()!= null) {
			Context context11 = getApplicationContext();
			if(ZG.return_klasowka()=="slot1") {
				Intent intent = new Intent(context11, Klasowka_slot1_zapisane_uruchom.class);
				startActivity(intent);	
				finish();
			} else if(ZG.return_klasowka()=="slot2") {
				Intent intent = new Intent(context11, Klasowka_slot2_zapisane_uruchom.class);
				startActivity(intent);	
				finish();
			} else if(ZG.return_klasowka()=="slot3") {
				Intent intent = new Intent(context11, Klasowka_slot3_zapisane_uruchom.class);
				startActivity(intent);	
				finish();
			} else if(ZG.return_klasowka()=="slot4") {
				Intent intent = new Intent(context11, Klasowka_slot4_zapisane_uruchom.class);
				startActivity(intent);	
				finish();
			} else if(ZG.return_klasowka()=="slot5") {
				Intent intent = new Intent(context11, Klasowka_slot5_zapisane_uruchom.class);
				startActivity(intent);	
				finish();
			} else if(ZG.return_klasowka()=="slot6") {
				Intent intent = new Intent(context11, Klasowka_slot6_zapisane_uruchom.class);
				startActivity(intent);	
				finish();
			}
			else {
				context11 = getApplicationContext();
				Intent intent = new Intent(context11, Jednostki.class);
				startActivity(intent);	
				finish();
			}
			ZG.set_klasowka_tak(null);
		} else {
			Context context11 = getApplicationContext();
			Intent intent = new Intent(context11, Jednostki.class);
			startActivity(intent);	
			finish();
	}
}}
