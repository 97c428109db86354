/*
 * Computes a base raised to an exponent, both typed on a custom keyboard as a plain decimal, a
 * number followed by π, or a form with √. On the calculate click, both fields must be non-empty;
 * each is parsed by parse_pi_or_sqrt, and the result of Math.pow is shown, as a "*10^" form when
 * parseToCientificNotation finds a large or tiny magnitude. Watchers on each field remove invalid
 * characters after every edit, and a separate watcher clamps the exponent field to the range -50
 * to 50. onCreate runs itself a second time once, guarded by onCreateGuard. The hint button shows
 * a full-screen popup through a short AsyncTask, and back navigation picks the next screen from a
 * global slot value.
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

import java.text.DecimalFormat;
import java.util.Locale;

public class Obliczenia_potegi extends Activity implements TextWatcher {

	/**
	 * Each flag is 1 when its field holds text; the click handler computes only when their sum is
	 * 2.
	 */
	int flaga1=0,flaga2=0;
	/**
	 * dana holds the parsed base; pomoc is written by every parse_pi_or_sqrt call and holds its
	 * last result.
	 */
	double dana, pomoc;
	EditText wspa, wspn;
	TextView napis_x, wynik_x;
	CustomKeyboard mCustomKeyboard;
	/**
	 * These counters are reset in beforeTextChanged and counted again in afterTextChanged of each
	 * field's cleanup watcher.
	 */
	int counter_kropek = 0;
	int counter_sqrt = 0, counter_pi = 0;
	/**
	 * The toast is static so showToast can cancel the previous one before showing a new one.
	 */
	public static Toast t = null;
	boolean sqrt_in_et;
	boolean mamy_fokusa;

	double gestosc_pix;
	int measuredWidth;
	int measuredHeight;
	int popupHeight;
	int popupWidth;
	boolean hasFocus = true;

	public static String filename = "MySharedString";
	SharedPreferences someData;
	String dataReturned;

	/**
	 * The value is 0 on the first pass of onCreate and 1 on the nested second pass.
	 */
	int onCreateGuard = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The framework's onCreate runs only on the first pass; the nested call skips it.
		if(onCreateGuard<1) super.onCreate(savedInstanceState);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_obliczenia_potegi);

		Typeface myCustomFont = Typeface.createFromAsset(getAssets(),"odstemplikBold.ttf");
	
		ekran();

		/*******REKLAMA*********************/

		AdView mAdView = (AdView) findViewById(R.id.adView40);

		AdRequest adRequest = new AdRequest.Builder().build();
		// The ad is loaded only on the second pass, whose setContentView supplies the layout that
		// stays on screen.
		if(onCreateGuard>0) mAdView.loadAd(adRequest);

		/****SAVE_SHED PREFERENCES*********/

		someData = getSharedPreferences(filename, MODE_PRIVATE); 
		// When nothing is saved, the device language is kept.
		dataReturned = someData.getString("sharedString", "Couldnt load data"); 
		Log.d("",dataReturned);
		String jezyk = dataReturned;
		// The locale is applied after this pass has already inflated its layout, so the second
		// pass's setContentView is the one that inflates with the stored language.
		if (someData.contains("sharedString")) zaladuj_jezyk(jezyk);

		Button naglowek = (Button) findViewById(R.id.naglowek);
		naglowek.setTypeface(myCustomFont);
		oblicz = (Button) findViewById(R.id.button1);
		oblicz.setTypeface(myCustomFont);
		wspa = (EditText) findViewById(R.id.editText1);
		wspn = (EditText) findViewById(R.id.editText2);
		wspa.setTypeface(myCustomFont);
		wspn.setTypeface(myCustomFont);
		TextView n1 = (TextView) findViewById(R.id.textView1b);
		TextView n2 = (TextView) findViewById(R.id.textView2b);
		n1.setTypeface(myCustomFont);
		n2.setTypeface(myCustomFont);

		/**************PODZIELONA KLAWA*******************************/

		mCustomKeyboard= new CustomKeyboard(this, R.id.keyboardview, R.xml.klawiatura_minus_kropka );
		mCustomKeyboard.registerEditText(R.id.editText1);
		mCustomKeyboard.registerEditText(R.id.editText2);

		Button show_hint = (Button) findViewById(R.id.show_hint);
		show_hint.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				rozmiar_popupu();
				new OsobnyWatek().execute();
				
			}
		});


		wspa.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) { 
				if (hasFocus)
				{
					Log.d("","wspa");
					mCustomKeyboard.showCustomKeyboard( v );
				}
			}
		});

		wspn.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) { 
				if (hasFocus)
				{  
					Log.d("","wspn");
					mCustomKeyboard.showCustomKeyboard( v );
				}
			}
		});

		usuwanie_kropek (wspa);
		usuwanie_kropek (wspn);

		// Only the exponent field is clamped; the base field has no range limit.
		wspn.addTextChangedListener(clampRangeWatcher);

		/************onCreate wywolywane ponownie jeden raz**************/
		if (onCreateGuard < 1) {
			onCreateGuard++;
			// When this nested call returns, the first pass continues below, and findViewById and
			// the shared fields then refer to views from the layout set in the second pass.
			onCreate(null);
		}

		//Wikipedia-wiki
		Button wiki = (Button) findViewById(R.id.wiki);
		wiki.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String url = getString(R.string.wiki_obliczenia_potegi);
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				startActivity(i);
			}
		});

		View.OnClickListener clickListener = new View.OnClickListener() 
		{public void onClick(View v){

			/********PODZIELONA KLAWANTURA *********/

			if( mCustomKeyboard.isCustomKeyboardVisible() ) mCustomKeyboard.hideCustomKeyboard();

			if(wspa.getText().length() != 0 ){flaga1=1;}
			else {flaga1=0;};
			if(wspn.getText().length() != 0 ){flaga2=1;}
			else flaga2=0;


			// The flags and the length checks test the same condition, so both fields must contain
			// text.
			if (flaga1+flaga2 == 2 && (wspa.getText().length() != 0) && (wspn.getText().length() != 0)) {
				napis_x = (TextView) findViewById(R.id.textView1a);
				napis_x.setText(R.string.obliczenia_procenty_wynik);
				napis_x.setTypeface(myCustomFont);
				wynik_x = (TextView) findViewById(R.id.textView1);

				Double n;
				try {
					dana = parse_pi_or_sqrt(wspa);
					n = parse_pi_or_sqrt(wspn);
				} catch (NumberFormatException e) {
					showToast();
					wynik_x.setText(null);
					napis_x.setText(null);
					return;
				}

				// A negative base with a fractional exponent shows "NaN", for example -8 raised to
				// 0.5.
				if ( dana < 0 && (n != Math.floor(n) && !Double.isInfinite(n))){
					wynik_x.setText("NaN");
					wynik_x.setTypeface(myCustomFont);	
				}
				else if (dana <0 && n % 2 == 1 ){
					double wynik = Math.pow(-1 * dana, n);
					String str = String.format("%.2f", wynik);
					// Zero and infinity skip the formatter, because its loops would never end for
					// them: 0 times 10 stays 0, and infinity divided by 10 stays infinite.
					wynik_x.setText("-"+(wynik == 0 || Double.isInfinite(wynik) ? ""+wynik : parseToCientificNotation(wynik)));
					wynik_x.setTypeface(myCustomFont);
				}
				else{
					double wynik = Math.pow(dana, n);
					String str = String.format("%.2f", wynik);
					wynik_x.setText(wynik == 0 || Double.isInfinite(wynik) ? ""+wynik : parseToCientificNotation(wynik));
					wynik_x.setTypeface(myCustomFont);
				}
			}
			else {          
				showToast();
				TextView wynik_y = (TextView)findViewById(R.id.textView1);
				TextView info = (TextView)findViewById(R.id.textView1a);
				wynik_y.setText(null);
				info.setText(null);
			}        
		}};

		oblicz.setOnClickListener(clickListener);

	}

	Button oblicz;

	/**
	 * Finds the decimal exponent by dividing by 10 while the integer part is nonzero (values above
	 * 1) or multiplying by 10 while it is zero (otherwise). The "*10^" form is returned only when
	 * cont is at least 7 or at most -4. For 12345678 the loop runs 8 times and returns "1.23457
	 * *10^7". For 0.0005 it stops at cont -4 with "5 *10^-4". A value of exactly 1 skips both
	 * loops and returns "1.0".
	 */
	public static String parseToCientificNotation(double value){
		String wynik = null;
		int cont = 0;
		double x;
		DecimalFormat DECIMAL_FORMATER = new DecimalFormat("0.#####");
		if(value>1){
			x=value;
			while((int)x != 0){
				x/=10;
				cont++;
				wynik = DECIMAL_FORMATER.format(x*10).replace(",", ".")+" *10^"+(cont-1);
			}
		}else{
			x=value;
			while((int)x == 0){
				x*=10;
				cont--;
				wynik = DECIMAL_FORMATER.format(x).replace(",", ".")+" *10^"+cont;
			}
		}
		// Inside the range, the plain value is rounded to 8 decimals; for example 1234.5 gives
		// cont 4 and returns "1234.5".
		if(!(cont<7 && cont>-4)){
			return wynik;
		}else return ""+Math.round(value*100000000)/(double)100000000;
	}


	/*******************Ograniczenie za duzej liczby*********************/

	private TextWatcher clampRangeWatcher = new TextWatcher() 
	{public void onTextChanged(CharSequence s, int start, int before, int count) {}
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
	public void afterTextChanged(Editable s) {
		// Replacing the text triggers this watcher again, but then "50" parses within range and
		// nothing changes; text that does not parse, such as "2π", is left unclamped.
		try{if( Double.parseDouble(s.toString()) > 50 ) {s.replace(0, s.length(), "50");}
		if( Double.parseDouble(s.toString()) < -50 ) {s.replace(0, s.length(), "-50");}
		}catch(Exception e){}
		}};

	/*****POWROT*****************/

	@Override
	public void onBackPressed() 
	{	ZmienneGlobalne ZG =  (ZmienneGlobalne) this.getApplicationContext();
		Context context11=getApplicationContext();

		// When the custom keyboard is hidden, back opens Obliczenia if no slot is set, the
		// matching saved screen for "slot1" through "slot6", or Obliczenia for any other value.
		if( !mCustomKeyboard.isCustomKeyboardVisible() && ZG.return_klasowka()==null){
			context11=getApplicationContext();
			Intent inte=new Intent(context11, Obliczenia.class);
			startActivity(inte);
			finish();
			}

		else if(!mCustomKeyboard.isCustomKeyboardVisible() && ZG.return_klasowka()!=null){
			context11=getApplicationContext();
			if(ZG.return_klasowka()=="slot1"){
			Intent inte=new Intent(context11, Klasowka_slot1_zapisane_uruchom.class);
			startActivity(inte);
			finish();
			}
			else if(ZG.return_klasowka()=="slot2"){
				Intent inte=new Intent(context11, Klasowka_slot2_zapisane_uruchom.class);
				startActivity(inte);	
				finish();
				}
			else if(ZG.return_klasowka()=="slot3"){
				Intent inte=new Intent(context11, Klasowka_slot3_zapisane_uruchom.class);
				startActivity(inte);	
				finish();
				}
			else if(ZG.return_klasowka()=="slot4"){
				Intent inte=new Intent(context11, Klasowka_slot4_zapisane_uruchom.class);
				startActivity(inte);	
				finish();
				}
			else if(ZG.return_klasowka()=="slot5"){
				Intent inte=new Intent(context11, Klasowka_slot5_zapisane_uruchom.class);
				startActivity(inte);	
				finish();
				}
			else if(ZG.return_klasowka()=="slot6"){
				Intent inte=new Intent(context11, Klasowka_slot6_zapisane_uruchom.class);
				startActivity(inte);	
				finish();
				}
			else {context11=getApplicationContext();
				Intent inte=new Intent(context11, Obliczenia.class);
				startActivity(inte);
				finish();
				}
			// Clearing the slot makes later back presses return to Obliczenia.
			ZG.set_klasowka_tak(null);
				}
		
		// With the keyboard visible, back only hides it and starts no screen.
		if( mCustomKeyboard.isCustomKeyboardVisible() ) mCustomKeyboard.hideCustomKeyboard();
		
		else finish();}

	

	/**
	 * The activity's own TextWatcher callbacks do nothing; usuwanie_kropek still registers the
	 * activity on each field.
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	/**
	 * Inflates the hint layout into a full-screen popup, placed at one fifty-sixth of the screen
	 * width and one seventh of its height; on 1080x1920 that offset is 19, 274.
	 */
	private void showPopup(final Activity context) {

		Log.d("","123");
		LinearLayout viewGroup = (LinearLayout) context.findViewById(R.id.popup);
		LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		View layout = layoutInflater.inflate(R.layout.hint_potegi, viewGroup);

		Typeface myCustomFont = Typeface.createFromAsset(getAssets(),"odstemplikBold.ttf");
		TextView t1= (TextView) layout.findViewById(R.id.textView1);
		t1.setTypeface(myCustomFont);

		final PopupWindow popup = new PopupWindow(context);
		popup.setContentView(layout);   
		Log.d("","12123");
		popup.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
		popup.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);


		Button dismissButton = (Button) layout.findViewById(R.id.dismiss1);
		dismissButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				popup.dismiss();
			}
		});
		// Focusable lets the popup receive key events such as back while it is shown.
		popup.setFocusable(true);

		popup.setBackgroundDrawable(new BitmapDrawable());
		popup.showAtLocation(layout, Gravity.NO_GRAVITY, measuredWidth/56, measuredHeight/7);

    	popup.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				popup.dismiss();
			}
		});
	}

	public static boolean isTablet(Context context) {
		// This is true for large and xlarge screen size classes.
		return (context.getResources().getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	/**
	 * Picks pixel sizes by density bucket. Below 1.0 the smallest, density-1.0 values are used.
	 * Large and xlarge screens scale by 1.5, so 692x734 becomes 1038x1101.
	 */
	private void rozmiar_popupu(){
		if(gestosc_pix < 1.5){ 
			popupWidth = 346;
			popupHeight = 367;
		}
		else if(gestosc_pix >=1.5 && gestosc_pix < 2.0){
			popupWidth = 490;
			popupHeight = 520;
		}
		else if(gestosc_pix>=2.0 && gestosc_pix < 2.5){
			popupWidth = 692;
			popupHeight = 734;
		}
		else if(gestosc_pix>=2.5 && gestosc_pix < 3.0){
			popupWidth = 865;
			popupHeight = 918;
		}
		else if(gestosc_pix>=3.0 && gestosc_pix < 3.5){
			popupWidth = 1038;
			popupHeight = 1100;
		}
		else if(gestosc_pix>=3.5 && gestosc_pix < 4.0){
			popupWidth = 1211;
			popupHeight = 1285;
		}
		else if(gestosc_pix>=4.0){
			popupWidth = 1384;
			popupHeight = 1468;
		}

		// The int cast truncates the scaled size, so 865 becomes 1297.
		if (isTablet(getApplicationContext())){
			popupWidth = (int)(popupWidth * 1.5);
			popupHeight = (int)(popupHeight * 1.5);
		}
	}

	/**
	 * Adds the activity's own watcher and a cleanup watcher to the field. Most rules delete the
	 * last character, which is the newest key because setSelection below keeps the cursor at the
	 * end.
	 */
	public void usuwanie_kropek (final EditText ss){
		ss.addTextChangedListener(Obliczenia_potegi.this);

		//not allow to enter more than 1 period
		ss.addTextChangedListener(new TextWatcher(){
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				counter_kropek = 0;
				counter_sqrt = 0;
				counter_pi = 0;
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {

				try{
					// On empty text, charAt(0) throws, so the catch skips all rules and only
					// setSelection runs.
					if(s.charAt(0) == '√' && s.length() == 1) {
						sqrt_in_et = true;
					} else 
						sqrt_in_et = false;

					for (int i = 0; i < s.length(); i++){
						char n = s.charAt(i);

						if(n == '.'){
							counter_kropek ++;
							// A second period, or a period at the start, is removed, so "1.2."
							// becomes "1.2".
							if (counter_kropek > 1||s.charAt(0) == '.'){
								s= s.delete(s.length()-1, s.length());
								counter_kropek = 0;
							}
						}
						if(n == '√'){
							counter_sqrt ++;
							if(counter_sqrt > 1){
								s = s.delete(s.length()-1, s.length());
								counter_sqrt = 0;
							}
						}
						if(n == 'π'){
								// Everything after π is cut, so π always ends the text: "2π5"
								// becomes "2π".
								s = s.delete(i+1, s.length());
						}
						if(n == 'π'){
							for(int j = i; j < s.length(); j++){
								char m = s.charAt(j);
								if(m == '√'){
									s = s.delete(s.length()-1, s.length());
								}
							}
						}
						// After √, a trailing π is removed, and so is a period right after √; "√."
						// becomes "√". When √ is last, charAt(i+1) throws and the catch ends the
						// loop.
						if(n == '√'){
							for(int j = i; j < s.length(); j++){
								char m = s.charAt(j);
								if(m == 'π'){
									s = s.delete(s.length()-1, s.length());
								}
								if(s.charAt(i+1) == '.'){
									s = s.delete(s.length()-1, s.length());
								}
							}
						}

						// A minus is allowed only at index 0, so "5-" becomes "5", and "-." is cut
						// back to "-".
						if (n == '-' && i > 0){
							s= s.delete(s.length()-1, s.length());
						} 
						if (s.length()>= 1 && s.charAt(0) == '-' && s.charAt(1) == '.'){
							s= s.delete(s.length()-1, s.length());
						}

					}
				}catch(Exception e){

				}
				// Keeps the cursor at the end so the next key is appended and the deletions above
				// remove it.
				ss.setSelection(ss.length());
			}
		});
	}

	//WATEK
	private class OsobnyWatek extends AsyncTask<Void, Void, Void>{

		@Override 
		protected void onPreExecute() { 


		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				Thread.sleep(1);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override 
		protected void onPostExecute(Void o) {
			showPopup(Obliczenia_potegi.this);
		}  
	}

	/**
	 * With √, the text before it is a factor and the text after it is a radicand: "3√4" gives 6,
	 * "√9" gives 3 and "5√" gives 5. With π, the number before it multiplies Math.PI: "2π" gives
	 * about 6.2832 and "π" alone gives π. Otherwise the whole text goes to parseDouble. If a
	 * symbol repeats, its last index is used.
	 */
	public Double parse_pi_or_sqrt(EditText s){

		boolean pierwiastek = false;
		boolean pi = false;
		int indeks = 0;
		int indeks_pi = 0;
		String skrocon;
		for(int i = 0; i < s.length(); i++){
			char n = s.getText().charAt(i);
			if (n == '√'){
				pierwiastek = true;
				indeks = i;
			}
			if (n == 'π'){
				pi = true;
				indeks_pi = i;
			}
		}

		// √ is checked before π, so when both are present the text is split at √.
		if(pierwiastek){
			skrocon = s.getText().toString();
			String skrocony = skrocon.substring(0,indeks);
			String skrocony2 = skrocon.substring(indeks+1, s.length()); 
			Log.d("",skrocony);
			Log.d("",skrocony2);
			if(!skrocony.equals("")){
				if (!skrocony2.equals(""))
					pomoc = (Double.parseDouble(skrocony) * Math.sqrt(Double.parseDouble(skrocony2)));
				else pomoc = Double.parseDouble(skrocony);
			}
			else if (skrocony.equals("")){
				pomoc = Math.sqrt(Double.parseDouble(skrocony2));
			}
		}
		else if (pi){
			String skrocony_pi = s.getText().toString().substring(0,indeks_pi);
			Log.d("",skrocony_pi);
			if(!skrocony_pi.equals("")){
				pomoc = (Double.parseDouble(skrocony_pi) * Math.PI);
			}
			else if (skrocony_pi.equals("")){
				pomoc = Math.PI;
			}
		}
		else pomoc = Double.parseDouble(s.getText().toString());

		return pomoc;
	}

	/**
	 * Stores the display size in pixels and the density in fields for the popup code. API 13 and
	 * later use getSize; older versions use the deprecated getWidth and getHeight.
	 */
	public double ekran(){
		Configuration config = getResources().getConfiguration();
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);
		WindowManager wm = getWindowManager();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
			Point size = new Point();
			wm.getDefaultDisplay().getSize(size);
			measuredWidth = size.x;
			measuredHeight = size.y;
		}
		else {
			Display d = wm.getDefaultDisplay();
			measuredWidth = d.getWidth();
			measuredHeight = d.getHeight();
		}

		gestosc_pix = metrics.density;
		return gestosc_pix;
	}

	public void showToast() {
		if (t != null) {
			t.cancel();
		}

		// The previous toast is cancelled first, so rapid invalid clicks show one message instead
		// of queuing many.
		t = Toast.makeText(getApplicationContext(), getApplicationContext().getString(R.string.toast1), Toast.LENGTH_SHORT);
		t.show();
	}

	/**
	 * Sets the default locale and updates the base context's resources, so strings loaded later
	 * use the stored language code, for example "pl".
	 */
	private void zaladuj_jezyk(String jezyk) {
		String languageToLoad = jezyk;
		Locale locale = new Locale(languageToLoad);
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		getBaseContext().getResources().updateConfiguration(config, 
				getBaseContext().getResources().getDisplayMetrics());
	}

}
