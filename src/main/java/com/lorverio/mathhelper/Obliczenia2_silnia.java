/*
 * Computes the factorial of a whole number typed on a custom keyboard and shows it either as a
 * plain number or in "x *10^n" form. onCreate runs twice. The first pass applies the stored
 * language, then calls itself so the layout is inflated again under that locale and the ad is
 * loaded. A text watcher removes disallowed characters as they are typed. The compute button
 * parses the text, multiplies doubles up to that number and formats the product with
 * parseToCientificNotation. The hint button sizes a popup from the density measured by ekran and
 * opens it through a short background task, and the back key picks a return screen from the global
 * test slot.
 */
package com.lorverio.mathhelper;

import android.annotation.SuppressLint;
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
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.math.BigInteger;
import java.text.DecimalFormat;
import java.util.Locale;

/**
 * The activity is itself a TextWatcher so that usuwanie_kropek can register it on the input field;
 * its three callbacks at the end of the class do nothing.
 */
public class Obliczenia2_silnia extends Activity implements TextWatcher {

	Button oblicz;
	EditText aa;
	CustomKeyboard mCustomKeyboard;
	TextView wynik;
	/**
	 * Set on each compute click: 1 when the field holds text, 0 when it is empty, and only 1 leads
	 * to a result.
	 */
	int flaga1=0;
	boolean hasFocus = true;
	int measuredHeight;
	int measuredWidth;
	double gestosc_pix;
	/**
	 * The preference file name and the key "sharedString" locate the stored language code read in
	 * onCreate.
	 */
	public static String filename = "MySharedString";
	/**
	 * Static, so a toast shown by any instance is cancelled before a new one appears.
	 */
	public static Toast t = null;
	SharedPreferences someData;
	String dataReturned;
	/**
	 * Counts passes through onCreate: 0 on the first pass, 1 on the re-entered pass.
	 */
	int i1 = 0;
	/**
	 * Reset in beforeTextChanged before each edit and incremented by the scan in afterTextChanged.
	 */
	int counter_kropek;
	int counter_sqrt;
	boolean sqrt_in_et;
	int counter_pi;
	int popupWidth;
	int popupHeight;
	boolean mamy_fokusa;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Only the first pass calls super.onCreate; the nested pass runs on an activity that is
		// already created.
		if(i1<1) super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_obliczenia2_silnia);
		Typeface myCustomFont = Typeface.createFromAsset(getAssets(), "odstemplikBold.ttf");
		// Fills measuredWidth, measuredHeight and gestosc_pix, which later set the popup position
		// and size; the returned density is ignored here.
		ekran();
		Button naglowek = (Button) findViewById(R.id.naglowek);
		naglowek.setTypeface(myCustomFont);
		
		///////////////////////////////////////////////////reklama
		AdView mAdView = (AdView) findViewById(R.id.adView51);
		AdRequest adRequest = new AdRequest.Builder()
                .build();
        // The ad loads only on the second pass, when i1 is 1, so the request goes to the view of
        // the final layout.
        if(i1>0) mAdView.loadAd(adRequest);
		///////////////////////////////////////////////////
		
		someData = getSharedPreferences(filename, MODE_PRIVATE);
		dataReturned = someData.getString("sharedString", "Couldnt load data");
		Log.d("",dataReturned);
		// The language is applied only when the key exists. Because it is applied after
		// setContentView, it affects the layout inflated on the second pass, not this one.
		if (someData.contains("sharedString")) zaladuj_jezyk(dataReturned);
		
		oblicz = (Button) findViewById(R.id.button1);
		oblicz.setTypeface(myCustomFont);
		aa = (EditText) findViewById(R.id.editText1);
		aa.setTypeface(myCustomFont);
		aa.setText("");
		TextView n1 = (TextView) findViewById(R.id.textView1b);
		n1.setTypeface(myCustomFont);
		TextView n2 = (TextView) findViewById(R.id.textView1a);
		n2.setTypeface(myCustomFont);
		mCustomKeyboard = new CustomKeyboard(this, R.id.keyboardview,R.xml.klawiatura_minus_kropka);
		mCustomKeyboard.registerEditText(R.id.editText1);
		
		aa.setOnFocusChangeListener(new OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus){
                if(hasFocus){
                	mCustomKeyboard.showCustomKeyboard(v);
                } 
            }  
        });
		
		//////////////////////////////////////////////////////////////////////////////////////////////////////////////////
		/////////////////////////////////////////////Link do popupu ///////////////////////////////////////////////////////
		/////////////////////////////////////////////////////////////////////////////////////////////////////////////////
			final Button show_hint = (Button) findViewById(R.id.show_hint);
			show_hint.setOnClickListener(new OnClickListener() {
				@SuppressWarnings("deprecation")
				@Override
				public void onClick(View arg0) {
					// The sizes are computed on every click, before the task starts.
					rozmiar_popupu();
				// The task sleeps 1 ms off the UI thread and then opens the popup in
				// onPostExecute, so the popup appears after this click handler has returned.
				OsobnyWatek A = new OsobnyWatek();
				A.execute();
				}
			});
				
		usuwanie_kropek(aa);	
		// Re-entry sets i1 to 1, so the nested call skips super.onCreate and does not recurse
		// again. It re-inflates the layout under the new locale and sets every listener again.
		// After it returns, the rest of this call works on the second layout's views, because
		// findViewById now searches the new content view.
		if(i1<1){
			i1++;
			onCreate(null);
		}
		Button wiki = (Button) findViewById(R.id.wiki);
		wiki.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				String url = getString( R.string.wiki_obliczenia_silnia);
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				startActivity(i);
			}
		});
		
		/////////////////////////////////////////////////////////////////////////////////////////////////////////////
		////////////////////////////////////////POPRAWKI WYNIKÓW//////////////////////////////////////////////////
		/////////////////////////////////////////////////////////////////////////////////////////////////////////
		OnClickListener l = new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Hides any system soft keyboard before the result is shown.
				InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
				inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				if (aa.getText().length() == 0) {
					flaga1 = 0;
				}
				else
				{
					flaga1 = 1;
				}
				
				try {
				if (flaga1 == 1) {
					wynik = (TextView) findViewById(R.id.textView1);
					wynik.setTypeface(myCustomFont);
					double n=1;
					// This parse is only reached when the field is non-empty. The watcher strips
					// '.' and '-'; a √ or π that gets through is caught below.
					double num = Double.parseDouble(aa.getText().toString());
					
					if (aa.getText().toString().equals("1")) {
						wynik.setText(String.valueOf(num) + "!=" + "0");
					}
					else
					{
						// Multiplies 1·2·…·num and stops once the product overflows. Input 5 gives
						// 120. Input 0 skips the loop, so n stays 1. From 171 on the product
						// becomes Infinity, and formatting returns "Infinity".
						for (int i = 1; i <= num && !Double.isInfinite(n); i++) {
							n = n * i;
						}
					}
					double a = n;
					 // The label is the typed whole number, so input 5 shows "5!=".
					 wynik.setText(new BigInteger(aa.getText().toString()) + "!="
							+ parseToCientificNotation(a));
				} else {
					// An empty field shows the toast and clears the result.
					showToast();
					TextView wynik2 = (TextView) findViewById(R.id.textView1);
					wynik2.setText(null);
				}
				} catch (NumberFormatException e) {
					showToast();
					((TextView) findViewById(R.id.textView1)).setText(null);
				}
			}
		};
		oblicz.setOnClickListener(l);	
	}
	/**
	 * Counts decimal digits by repeated division by 10 (value > 1) or multiplication by 10 (value
	 * ≤ 1). wynik keeps a mantissa with up to five decimals and its exponent. Values whose
	 * exponent lies between -3 and 6 are then replaced by the plain value rounded to eight
	 * decimals. Example: 3628800 gives cont 7 and stays "3.6288 *10^6", while 120 gives cont 3 and
	 * becomes "120.0".
	 */
	@SuppressLint("DefaultLocale")
	public static String parseToCientificNotation(double value) {
		// the digit-counting loops below never end for infinite or NaN values
		if (Double.isInfinite(value) || Double.isNaN(value)) {
			return String.valueOf(value);
		}
		double a =value;
		int a1;
		int cont=0;
		String wynik = null;
		// DecimalFormat uses the default locale's symbols, which zaladuj_jezyk may set to a comma
		// separator; the replace calls turn that into a dot.
		final DecimalFormat DECIMAL_FORMATER = new DecimalFormat("0.#####");
		if(value > 1){
			a = value;
			do{
			 a1 = (int)a;
			 if(a1!=0){
			a = a/10;
			cont++;
			// On the last pass, a*10 is the value before division with integer part 1–9, so the
			// mantissa lies in [1, 10) and the exponent is cont-1.
			wynik = DECIMAL_FORMATER.format(a *10).replace(",","." ) + " *10^" + (cont-1);
			 }
			}
			while(a1 !=0);
		}
		else
		{
			a = value;
			do{
				a1 = (int)a;
				if(a1==0){
					// For 0.005, three multiplications reach 5 with cont -3, giving "5 *10^-3".
					a =a *10;
					cont--;
					wynik = DECIMAL_FORMATER.format(a).replace(",", ".") + " *10^" +cont;
				}
			}
				while(a1==0);
		}
		// Scientific form is kept only for cont ≥ 7 or ≤ -4. For 0.005 the rounding step gives
		// 500000 / 1e8 = 0.005.
		if(cont <7 && cont >-4){
		  	 wynik = String.valueOf(Math.round(value * 100000000) / 100000000.0);
		   	}
		return wynik;
	}

	
	//////////////////////////////////////////////////////////////////////
	 ///////////////////////////////POPUP/////////////////////////////////
	/////////////////////// /////////////////////////////////////////////
	
	@SuppressWarnings("deprecation")
	@SuppressLint("InflateParams")
	private void showPopup(final Activity context) {
		Log.d("","123");
		LinearLayout viewGroup = (LinearLayout) context.findViewById(R.id.popup);
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
		final View layout = layoutInflater.inflate(R.layout.hint_silnia, viewGroup);
		Typeface myCustomFont = Typeface.createFromAsset(getAssets(),"odstemplikBold.ttf");
		TextView t1 = (TextView) layout.findViewById(R.id.textView1);
		t1.setTypeface(myCustomFont);
		
		final PopupWindow popup = new PopupWindow(context);
		popup.setContentView(layout);
		Log.d("","12123");
		popup.setWidth(LayoutParams.FILL_PARENT);
		popup.setHeight(LayoutParams.FILL_PARENT);
		Button d11 = (Button) layout.findViewById(R.id.dismiss1);
		OnClickListener g12 = new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				popup.dismiss();
		}
		};
		d11.setOnClickListener(g12);
		
		  popup.setFocusable(true);
		  // A non-null background lets the focusable popup close on outside touches and on the
		  // back key.
		  popup.setBackgroundDrawable(new BitmapDrawable());
		// The offset scales with screen size; a 1080x1920 screen places the popup at x 19, y 274.
		popup.showAtLocation(layout, Gravity.NO_GRAVITY, measuredWidth/56, measuredHeight/7); 
		popup.setOnDismissListener(new OnDismissListener() {
		    @Override
		    public void onDismiss() {
		        popup.dismiss();
		   }
		});
		
	}
		@SuppressWarnings("deprecation")
		public void usuwanie_kropek(EditText ss){
			// Registers the activity's no-op callbacks and then the filtering watcher below.
			ss.addTextChangedListener((TextWatcher) this);
			ss.addTextChangedListener(new TextWatcher() {

			 public void onTextChanged(CharSequence s, int start, int before,int count) {
			 }
			 public void beforeTextChanged(CharSequence s, int start, int count,int after) {
			 // Resetting before every change means each afterTextChanged scan counts from zero.
			 counter_kropek=0;
			 counter_sqrt=0;
			 counter_pi=0;
			 }
			 public void afterTextChanged(Editable s) {
				 try {
				 // Empty text makes charAt(0) throw. The catch below swallows it, so only
				 // setSelection runs. sqrt_in_et is true only when the text is exactly "√".
				 if(s.charAt(0) =='\u221A' && s.length()==1){
					 sqrt_in_et=true;
				 }else
				 {
					 sqrt_in_et=false;
				 }
				
			 for(int i = 0; i < s.length(); i++){
		        char n = s.charAt(i);
		        if(n == '.')
		        {
		           counter_kropek++;
		           // After the increment the counter is at least 1, so every '.' removes the last
		           // character, which is where the caret keeps new input.
		           if(counter_kropek >= 0 || s.charAt(0)=='.')
		           {
		              // Under the TextWatcher contract, editing s here calls the watchers again,
		              // recursively, on the shortened text.
		              s = s.delete(s.length()-1, s.length());
		              counter_kropek=0;
		           }
		        }
		        
		        if(n == '\u221A'){
			           counter_sqrt++;
			          // A second √ in the same scan removes the last character.
			          if(counter_sqrt >1)
			           {
			              s = s.delete(s.length()-1, s.length());
			              counter_sqrt=0;
			           } 
		        }
		        
		        if(n == '\u03C0'){
		        // Everything after π is dropped, so π can only end the text.
		        s = s.delete(i+1, s.length());
		        }
		        if(n == '\u03C0'){
		        	for(int j = i;j<s.length();j++){
		        		char m = s.charAt(j);
		        		if(m=='\u221A'){
		        		s = s.delete(s.length()-1, s.length());
		        		}
		        	}
		        }
			        if(n == '\u221A'){
			        	for(int j = i;j<s.length();j++){
			        		char m = s.charAt(j);
			        		if(m=='\u03C0'){
			        		s = s.delete(s.length()-1, s.length());
			        		}
			        	  // If √ is the last character, charAt(i+1) throws and the catch ends the
			        	  // scan. A '.' right after √ removes the last character.
			        	  if(s.charAt(i+1) == '.'){
				        	s = s.delete(s.length()-1, s.length());	
				        	}
			        	}
			        }
		        // Any '-' removes the last character.
		        if(n == '-'){
		        s = s.delete(s.length()-1, s.length());	
		        }
		        if( s.length()>=1 && s.charAt(0)=='-' && s.charAt(1)=='.'){
			        s = s.delete(s.length()-1, s.length());	
			        }
		    }
			    }catch(Exception e){
			    }
				 // Moves the caret to the end so the next key lands where the deletions above act.
				 ss.setSelection(ss.length());
			 }
			 });
			
			
		 }
		
		
		public static boolean isTablet(Context ctx) {
		    // True for the large and xlarge screen size classes.
		    return (ctx.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
		}
		
		/**
		 * Sizes step with display density, and tablets get 1.5 times more. For density 2 this is
		 * 692x734, or 1038x1101 on a tablet. Below density 1 the density-1 values are used.
		 */
		private void rozmiar_popupu(){
		if(gestosc_pix<1.5){
			popupWidth=346;
			popupHeight=367;
		}
		else if(gestosc_pix>=1.5 && gestosc_pix<2){
			popupWidth=490;
			popupHeight=520;
		}
		else if(gestosc_pix>=2 && gestosc_pix<2.5){
			popupWidth=692;
			popupHeight=734;
		}
		else if(gestosc_pix>=2.5 && gestosc_pix<3){
			popupWidth=865;
			popupHeight=918;
		}
		else if(gestosc_pix>=3 && gestosc_pix<3.5){
			popupWidth=1038;
			popupHeight=1100;
		}
		else if(gestosc_pix>=3.5 && gestosc_pix<4){
			popupWidth=1211;
			popupHeight=1285;
		}
		else if(gestosc_pix>=4){
			popupWidth=1384;
			popupHeight=1468;
		}
		// The tablet factor is truncated by the int cast: 367 × 1.5 = 550.5 becomes 550.
		if(isTablet(getApplicationContext()) == true){
			popupWidth=(int)(((double)popupWidth)*1.5);
			popupHeight=(int)(popupHeight *1.5);
		}
	}
		
		/**
		 * Defers showPopup to the UI thread after a 1 ms background sleep.
		 */
		private class OsobnyWatek extends AsyncTask<Void, Void, Void>{
			@Override
			protected void onPreExecute(){
			}
			@Override
			protected Void doInBackground(Void...params){
				try {
					Thread.sleep(1);
					
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				return null;
			}
			@Override
			protected void onPostExecute(Void execute){
				showPopup(Obliczenia2_silnia.this);
				
			}
			
		}
		
		public double ekran(){
			Configuration configuration = getResources().getConfiguration();
			Display display = getWindowManager().getDefaultDisplay();
			DisplayMetrics metrics = new DisplayMetrics();
			display.getMetrics(metrics);

			@SuppressWarnings("deprecation")
			WindowManager w = getWindowManager();

			// API 13 and later read the size into a Point; older versions use the deprecated
			// getters.
			if (Build.VERSION.SDK_INT >= 13) {
				Point size = new Point();
				w.getDefaultDisplay().getSize(size);

				measuredWidth = size.x;
				measuredHeight = size.y;

			} else {
				@SuppressWarnings("deprecation")
				Display d = w.getDefaultDisplay();
				measuredWidth = d.getWidth();
				measuredHeight = d.getHeight();

			}
			// For example, a density of 2.0 selects the 692x734 tier in rozmiar_popupu.
			gestosc_pix = metrics.density;

			return gestosc_pix;
		}
		
		/**
		 * Cancelling the previous toast keeps repeated taps from queueing messages.
		 */
		public void showToast() {
			if (t != null) {
				t.cancel();
			}
			t = Toast.makeText(getApplicationContext(), getApplicationContext().getString( R.string.toast1), Toast.LENGTH_SHORT);
			t.show();
		}
		
		private void zaladuj_jezyk(String jezyk) {
			String languageToLoad = jezyk;
			// The stored code becomes the locale language. setDefault also changes the separator
			// DecimalFormat uses in parseToCientificNotation.
			Locale locale = new Locale(languageToLoad);
			Locale.setDefault(locale);
			Configuration config = new Configuration();
			config.locale = locale;
			getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
		}
		
		@Override
		public void onBackPressed() {
			ZmienneGlobalne ZG=(ZmienneGlobalne)getApplicationContext();
			
			// With the keyboard hidden and no test slot set, back returns to Obliczenia.
			if(mCustomKeyboard.isCustomKeyboardVisible() == false && ZG.return_klasowka() == null){
		        Context context11 = getApplicationContext();
				Intent intent = new Intent(context11, Obliczenia.class);
				startActivity(intent);
				finish();
			}
			else if(!mCustomKeyboard.isCustomKeyboardVisible() && ZG.return_klasowka() !=null)
			{
				Context context11 = getApplicationContext();
				// Each slot name opens its saved-test screen, and any other value goes to
				// Obliczenia. The slot is then cleared, so a later back press does not return
				// there.
				if(ZG.return_klasowka() == "slot1")
				{
					Intent intent = new Intent(context11, Klasowka_slot1_zapisane_uruchom.class);
					startActivity(intent);
					finish();
				}
				else if(ZG.return_klasowka() == "slot2")
				{
					Intent intent = new Intent(context11, Klasowka_slot2_zapisane_uruchom.class);
					startActivity(intent);
					finish();
				}
				else if(ZG.return_klasowka() == "slot3")
				{
					Intent intent = new Intent(context11, Klasowka_slot3_zapisane_uruchom.class);
					startActivity(intent);
					finish();
				}
				else if(ZG.return_klasowka() == "slot4")
				{
					Intent intent = new Intent(context11, Klasowka_slot4_zapisane_uruchom.class);
					startActivity(intent);
					finish();
				}
				else if(ZG.return_klasowka() == "slot5")
				{
					Intent intent = new Intent(context11, Klasowka_slot5_zapisane_uruchom.class);
					startActivity(intent);
					finish();
				}
				else if(ZG.return_klasowka() == "slot6")
				{
					Intent intent = new Intent(context11, Klasowka_slot6_zapisane_uruchom.class);
					startActivity(intent);
					finish();
				}
				else
				{
					context11 = getApplicationContext();
					Intent intent = new Intent(context11, Obliczenia.class);
					startActivity(intent);
					finish();
				}
				ZG.set_klasowka_tak(null);
			}
		    // With the keyboard visible, none of the branches above ran, and back only hides the
		    // keyboard; otherwise the activity finishes.
		    if (mCustomKeyboard.isCustomKeyboardVisible()) mCustomKeyboard.hideCustomKeyboard(); else this.finish();
		}

		/**
		 * These do nothing; the filtering is done by the watcher in usuwanie_kropek.
		 */
		@Override
		public void beforeTextChanged(CharSequence s,int start, int count, int after) {}
		@Override
		public void onTextChanged(CharSequence s,int start, int before, int count) {}
		@Override
		public void afterTextChanged(Editable s) {}
		}
