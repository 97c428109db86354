/*
 * Screen that computes values of arithmetic and geometric sequences from number fields typed on a
 * custom on-screen keyboard. onCreate applies the saved language, binds the views and fonts,
 * attaches an input filter to every field and wires two calculate buttons. The arithmetic handler
 * picks a formula from which three of the four fields a1, an, n and r are filled. The geometric
 * handler needs all of a1, n and q. Results are printed to two decimals, and failures clear the
 * results and show a toast. A hint button opens a popup through an AsyncTask, and the back key
 * either hides the keyboard or navigates according to a value held in the Application object.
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
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Locale;

/**
 * Implements TextWatcher so usuwanie_kropek can add the activity itself to each field; its own
 * callbacks are empty.
 */
public class Obliczenia2_ciagi extends Activity implements TextWatcher {
	/**
	 * Name of the private preferences file whose "sharedString" entry holds the language code
	 * applied in onCreate.
	 */
	public static String filename = "MySharedString";
	SharedPreferences someData;
	String dataReturned;
	/**
	 * Static, so one toast is shared by every instance; showToast and showToast2 cancel it before
	 * making a new one, so repeated taps replace the message instead of queuing it.
	 */
	public static Toast t = null;
	Button  oblicz,oblicz2; 
	EditText a11, an1, n1, r,
	a21, n2, q;
	TextView resultView1;
	TextView resultView2;
	/**
	 * Set true by a click handler only when a formula branch wrote its results; when it stays
	 * false the handler clears the result views.
	 */
	boolean cos_policzono, cos_policzono2;
	/**
	 * Each flag is 1 when its field has text and 0 otherwise; the arithmetic handler needs their
	 * sum to be exactly 3, e.g. a1, r and n filled with an left empty.
	 */
	int flaga11, flaga12, flaga13, flaga14;
	int	flaga21, flaga22, flaga23;
	/**
	 * True only while a field holds the sqrt character alone; written by the filter in
	 * usuwanie_kropek.
	 */
	boolean sqrt_in_et;

	/**
	 * measuredWidth and measuredHeight come from ekran and place the hint popup; popupWidth and
	 * popupHeight are set by rozmiar_popupu.
	 */
	int measuredWidth, measuredHeight, popupWidth, popupHeight;
	boolean hasFocus = true;

	/**
	 * Per-edit counts for the input filter, reset to 0 in beforeTextChanged before each change.
	 */
	int counter_kropek, counter_sqrt, counter_pi;

	CustomKeyboard mCustomKeyboard;
	/**
	 * Density factor from ekran, used to turn dp into px, e.g. 2.0 turns 60 into 120 px.
	 */
	double gestosc_pix;

	/**
	 * createCount drives the single re-entry of onCreate; stretchHeight is the spacer height in px
	 * last set by stretch_when_kbd.
	 */
	int stretchHeight, createCount = 0;
	boolean mamy_fokusa;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Only the outer call runs super.onCreate; the nested call made below has createCount 1
		// and skips it.
		if(createCount<1) super.onCreate(savedInstanceState);
		// Keeps the screen on while this window is visible.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_obliczenia2_ciagi);

		final Typeface myCustomFont = Typeface.createFromAsset(getAssets(),"odstemplikBold.ttf");

		// Must run before anything reads gestosc_pix or the measured screen size.
		ekran();

		AdView mAdView = (AdView) findViewById(R.id.adView54);
		AdRequest adRequest = new AdRequest.Builder().build();
		// Only the nested call, with createCount 1, loads the ad, so one request is made, into the
		// AdView of the layout set last.
		if(createCount>0) mAdView.loadAd(adRequest);

		someData = getSharedPreferences(filename, MODE_PRIVATE);
		dataReturned = someData.getString("sharedString", "Couldnt load data");
		Log.d("",dataReturned);
		// The language is applied only when the key exists, so the fallback text is logged but
		// never used as a locale.
		if (someData.contains("sharedString")) zaladuj_jezyk(dataReturned);

		Button naglowek = (Button)findViewById(R.id.naglowek); naglowek.setTypeface(myCustomFont);
		Button naglowek2 = (Button)findViewById(R.id.naglowek2); naglowek2.setTypeface(myCustomFont);
		oblicz = ((Button) findViewById(R.id.button1));
		oblicz2 = ((Button) findViewById(R.id.button2));
		a11 = ((EditText) findViewById(R.id.editText1));
		an1 = ((EditText) findViewById(R.id.editText2));
		n1 = ((EditText) findViewById(R.id.editText3));
		r = ((EditText) findViewById(R.id.editText4));
		a21 = ((EditText) findViewById(R.id.editText5));
		n2 = ((EditText) findViewById(R.id.editText6));
		q = ((EditText) findViewById(R.id.editText7));

		// Each field gets the activity as a watcher plus the filtering watcher described at
		// usuwanie_kropek.
		usuwanie_kropek(a11);
		usuwanie_kropek(an1);
		usuwanie_kropek(n1);
		usuwanie_kropek(r);
		usuwanie_kropek(a21);
		usuwanie_kropek(n2);
		usuwanie_kropek(q);

		if (createCount < 1){// onCreate runs once more on the first call
			createCount ++;
			// The nested call runs all of onCreate, including every listener below, against a
			// fresh setContentView. The outer call then resumes and repeats the remaining setup,
			// with findViewById and the fields now pointing at the second layout's views.
			onCreate(null);}

		Button wiki = (Button) findViewById(R.id.wiki);
		wiki.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v){
				// Opens the URL from the string resource with an ACTION_VIEW intent; the second
				// button does the same with its own resource.
				String url = getString(R.string.wiki_obliczenia_ciagi);
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				startActivity(i);
			}
		});
		Button wiki2 = (Button) findViewById(R.id.wiki2);
		wiki2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v){
				String url = getString(R.string.wiki_obliczenia_ciagigeo);
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				startActivity(i);
			}
		});

		oblicz.setTypeface(myCustomFont);
		oblicz2.setTypeface(myCustomFont);
		a11.setTypeface(myCustomFont);
		an1.setTypeface(myCustomFont);
		n1.setTypeface(myCustomFont);
		r.setTypeface(myCustomFont);
		a21.setTypeface(myCustomFont);
		n2.setTypeface(myCustomFont);
		q.setTypeface(myCustomFont);

		TextView nn1 = (TextView) findViewById(R.id.textView1b); 
		TextView nn2 = (TextView) findViewById(R.id.textView2b); 
		TextView n3 = (TextView) findViewById(R.id.textView3b);
		TextView n4 = (TextView) findViewById(R.id.textView4b);
		TextView n5 = (TextView) findViewById(R.id.textView5b);
		TextView n6 = (TextView) findViewById(R.id.textView6b);
		TextView n7 = (TextView) findViewById(R.id.textView7b);
		TextView n10 = (TextView) findViewById(R.id.textView140);    	TextView n11 = (TextView) findViewById(R.id.textView123);
		TextView n12 = (TextView) findViewById(R.id.textView141);    	TextView n13 = (TextView) findViewById(R.id.textView124);
		TextView n14 = (TextView) findViewById(R.id.textView128);    	TextView n15 = (TextView) findViewById(R.id.textView125); 
		TextView n8 = (TextView) findViewById(R.id.textView10b); 
		TextView n9 = (TextView) findViewById(R.id.textView11b); 
		TextView n20 = (TextView) findViewById(R.id.textView200);    	TextView n21 = (TextView) findViewById(R.id.textView201);
		TextView n22 = (TextView) findViewById(R.id.textView202);    	TextView n23 = (TextView) findViewById(R.id.textView203);
		TextView n24 = (TextView) findViewById(R.id.textView204);    	TextView n25 = (TextView) findViewById(R.id.textView205);
		nn1.setTypeface(myCustomFont); nn2.setTypeface(myCustomFont); n3.setTypeface(myCustomFont); 
		n4.setTypeface(myCustomFont); n5.setTypeface(myCustomFont); n6.setTypeface(myCustomFont); n7.setTypeface(myCustomFont);
		n8.setTypeface(myCustomFont); n9.setTypeface(myCustomFont); n10.setTypeface(myCustomFont); n11.setTypeface(myCustomFont);
		n12.setTypeface(myCustomFont); n13.setTypeface(myCustomFont); n14.setTypeface(myCustomFont); n15.setTypeface(myCustomFont);
		n20.setTypeface(myCustomFont); n21.setTypeface(myCustomFont); n22.setTypeface(myCustomFont); n23.setTypeface(myCustomFont);
		n24.setTypeface(myCustomFont); n25.setTypeface(myCustomFont);
		// Html.fromHtml renders the sub tags, so these labels show a with a subscript 1 or n.
		nn1.setText(Html.fromHtml("a<sub>1</sub>:")); nn2.setText(Html.fromHtml("a<sub>n</sub>:")); n5.setText(Html.fromHtml("a<sub>1</sub>:"));

		// Both labels stay hidden until a calculation succeeds; n9 belongs to the arithmetic
		// section and n8 to the geometric one.
		n8.setVisibility(View.INVISIBLE);
		n9.setVisibility(View.INVISIBLE);

		// Create the Keyboard
		mCustomKeyboard= new CustomKeyboard(this, R.id.keyboardview, R.xml.klawiatura_minus_kropka);
		// Register EditText
		mCustomKeyboard.registerEditText(R.id.editText1);
		mCustomKeyboard.registerEditText(R.id.editText2);
		mCustomKeyboard.registerEditText(R.id.editText3);
		mCustomKeyboard.registerEditText(R.id.editText4);
		mCustomKeyboard.registerEditText(R.id.editText5);
		mCustomKeyboard.registerEditText(R.id.editText6);
		mCustomKeyboard.registerEditText(R.id.editText7);

		Button show_hint = (Button) findViewById(R.id.show_hint);
		show_hint.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// Sizes are computed first, and the popup itself is shown from the task's
				// onPostExecute on the UI thread.
				rozmiar_popupu();
				new OsobnyWatek().execute();
			}
		});

		// The first four fields only show the custom keyboard on focus; the last three also run
		// when_kbd, which adds a spacer and scrolls down.
		a11.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					Log.d("","a11");
					mCustomKeyboard.showCustomKeyboard(v);
				}
			}
		});
		an1.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					Log.d("","an1");
					mCustomKeyboard.showCustomKeyboard(v);
				}
			}
		});
		n1.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					Log.d("","n1");
					mCustomKeyboard.showCustomKeyboard(v);
				}
			}
		});
		r.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					Log.d("","r");
					mCustomKeyboard.showCustomKeyboard(v);
				}
			}
		});
		a21.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					Log.d("","a21");
					mCustomKeyboard.showCustomKeyboard(v);
					new when_kbd().execute();
				}
			}
		});
		// A tap on a field that already has focus fires no focus change, so the click listener
		// repeats the same steps.
		a21.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				mCustomKeyboard.showCustomKeyboard(view);
				new when_kbd().execute();
			}
		});
		n2.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					Log.d("","n2");
					mCustomKeyboard.showCustomKeyboard(v);
					new when_kbd().execute();
				}
			}
		});
		n2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				mCustomKeyboard.showCustomKeyboard(view);
				new when_kbd().execute();
			}
		});
		q.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					Log.d("","q");
					mCustomKeyboard.showCustomKeyboard(v);
					new when_kbd().execute();
				}
			}
		});
		q.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				mCustomKeyboard.showCustomKeyboard(view);
				new when_kbd().execute();
			}
		});

		// Arithmetic handler: hides the keyboard, marks which of a1, an, n and r are filled, and
		// picks a formula by which three are present. Four filled fields, or fewer than three,
		// match no branch and end in the error toast.
		View.OnClickListener l = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mCustomKeyboard.isCustomKeyboardVisible()) mCustomKeyboard.hideCustomKeyboard();

				cos_policzono = false;
				if(a11.getText().length()!= 0)flaga11 = 1;else flaga11 = 0;
				if(an1.getText().length()!= 0)flaga12 = 1;else flaga12 = 0;
				if(n1.getText().length()!= 0)flaga13 = 1;else flaga13 = 0;
				if(r.getText().length()!= 0)flaga14 = 1;else flaga14 = 0;
				n9.setVisibility(View.VISIBLE);

				try {
				// Branch for a1, r and n with an empty. Example: a1=2, r=3, n=5 gives
				// an=2+4*3=14.00 and Sn=0.5*(2*2+4*3)*5=40.00.
				if(flaga11 + flaga12 + flaga13 + flaga14 == 3 &&
						a11.getText().length() != 0 && r.getText().length() != 0 && n1.getText().length() != 0){
					// n must parse as a whole number of at least 2; "1", "0" or "1.5" lead to
					// showToast2.
					if(liczba_n(n1)>=2){
						resultView1 = ((TextView) findViewById(R.id.textView1));
						resultView2 = ((TextView) findViewById(R.id.textView2));
						resultView1.setTypeface(myCustomFont);
						resultView2.setTypeface(myCustomFont);
						double wynik1, wynik2;
						wynik1 = Double.parseDouble(a11.getText().toString()) + (Double.parseDouble(n1.getText().toString())-1) *
								Double.parseDouble(r.getText().toString());
						// String.format uses the default locale, which zaladuj_jezyk may have
						// changed, so the separator can be a comma, e.g. "14,00".
						String wyn1 = String.format("%.2f", wynik1);
						resultView1.setText("an=" + wyn1);
						wynik2 = 0.5*(2*Double.parseDouble(a11.getText().toString()) + ((Double.parseDouble(n1.getText().toString())-1) *
								Double.parseDouble(r.getText().toString())))*Double.parseDouble(n1.getText().toString());
						String wyn2 = String.format("%.2f", wynik2);
						resultView2.setText("Sn=" + wyn2);
						cos_policzono = true;
					}else{showToast2();cos_policzono = false;}

				}else if(flaga11 + flaga12 + flaga13 + flaga14 == 3 &&
						a11.getText().length() != 0 && an1.getText().length() != 0 && n1.getText().length() != 0){
					// Branch for a1, an and n with r empty. Example: a1=2, an=14, n=5 gives
					// Sn=0.5*16*5=40.00 and r=(14-2)/(5-1)=3.00; requiring n of at least 2 keeps
					// the divisor n-1 nonzero.
					if(liczba_n(n1)>=2){
						resultView1 = ((TextView) findViewById(R.id.textView1));
						resultView1.setTypeface(myCustomFont);
						resultView2 = ((TextView) findViewById(R.id.textView2));
						resultView2.setTypeface(myCustomFont);
						double wynik1, wynik2;
						wynik1 = 0.5*(Double.parseDouble(a11.getText().toString())+ Double.parseDouble(an1.getText().toString()))*Double.parseDouble(n1.getText().toString());
						String wyn1 = String.format("%.2f", wynik1);
						resultView1.setText("Sn="+wyn1);
						wynik2 = (Double.parseDouble(an1.getText().toString())-Double.parseDouble(a11.getText().toString()))/(Double.parseDouble(n1.getText().toString())-1);
						String wyn2 = String.format("%.2f", wynik2);
						resultView2.setText("r="+wyn2);
						cos_policzono = true;
					}else{showToast2();cos_policzono = false;}
				}else if(flaga11 + flaga12 + flaga13 + flaga14 == 3 &&
						n1.getText().length() != 0 && r.getText().length() != 0 && an1.getText().length() != 0){
					// Branch for an, n and r with a1 empty. Example: an=14, n=5, r=3 gives
					// a1=14-4*3=2.00; the second result view is cleared because only one value is
					// produced.
					if(liczba_n(n1)>=2){
						resultView1 = ((TextView) findViewById(R.id.textView1));
						resultView1.setTypeface(myCustomFont);
						double wynik1;
						wynik1 = Double.parseDouble(an1.getText().toString()) - (Double.parseDouble(n1.getText().toString())-1)*Double.parseDouble(r.getText().toString());
						String wyn1 = String.format("%.2f", wynik1);
						resultView1.setText("a1="+wyn1);
						((TextView) findViewById(R.id.textView2)).setText(null);
						cos_policzono = true;
					}else{showToast2();cos_policzono = false;}
				}else if(flaga11 + flaga12 + flaga13 + flaga14 == 3 &&
						a11.getText().length() != 0 && r.getText().length() != 0 && an1.getText().length() != 0){

					// Branch for a1, an and r with n empty. Here n is derived rather than read, so
					// no whole-number check runs. Example: a1=2, an=14, r=3 gives
					// n=(14-2)/3+1=5.00 and Sn=0.5*(2+14)*5=40.00. A fractional n is shown as it
					// is, e.g. an=13 gives 4.67. With r=0, n becomes infinite or NaN, which
					// String.format prints as text instead of throwing.
					TextView view = (TextView) findViewById(R.id.textView1a);
					resultView1 = ((TextView) findViewById(R.id.textView1));
					resultView1.setTypeface(myCustomFont);
					resultView2 = ((TextView) findViewById(R.id.textView2));
					resultView2.setTypeface(myCustomFont);
					double wynik1, wynik2;
					wynik1 = ((Double.parseDouble(an1.getText().toString())-Double.parseDouble(a11.getText().toString())) / Double.parseDouble(r.getText().toString()))+1;
					String wyn1 = String.format("%.2f", wynik1);
					resultView1.setText("n="+wyn1);
					wynik2 = 0.5*(Double.parseDouble(a11.getText().toString())+Double.parseDouble(an1.getText().toString()))*wynik1;
					String wyn2 = String.format("%.2f", wynik2);
					resultView2.setText("Sn=" + wyn2);
					cos_policzono = true;
				}else if(flaga11 + flaga12 + flaga13 + flaga14 == 3 &&
						a11.getText().length() != 0 && n1.getText().length() != 0 && an1.getText().length() != 0){
					if(liczba_n(n1)>=2){
						resultView1 = ((TextView) findViewById(R.id.textView1));
						resultView1.setTypeface(myCustomFont);
						double wynik1;
						wynik1 = (Double.parseDouble(an1.getText().toString())-Double.parseDouble(a11.getText().toString()))/(Double.parseDouble(r.getText().toString())-1);
						String wyn1 = String.format("%.2f", wynik1);
						resultView1.setText("r="+ wyn1);
						cos_policzono = true;
					}else{showToast2(); cos_policzono = false;} 
				}
				// On failure the toast shows only when the filled-field count is not 3. A
				// three-field failure comes from the n check, which has already shown showToast2.
				// All four result views are then cleared and the label is hidden again.
				if(cos_policzono == false){
					if(flaga11 + flaga12 + flaga13 + flaga14 != 3) showToast();
					((TextView) findViewById(R.id.textView1)).setText(null);
					((TextView) findViewById(R.id.textView2)).setText(null);
					((TextView) findViewById(R.id.textView1a)).setText(null);
					((TextView) findViewById(R.id.textView2a)).setText(null);
					n9.setVisibility(View.INVISIBLE);
				}
				} catch (NumberFormatException e) {
					// Reached when a filled field is not a number, e.g. "-" alone or text holding
					// the sqrt or pi character, which parseDouble rejects. The result views keep
					// their earlier contents in this case.
					showToast();
				}
			}
		};

		oblicz.setOnClickListener(l);

		// Geometric handler: all three of a1, n and q must be filled, and q may not be 1.
		View.OnClickListener l2 = new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (mCustomKeyboard.isCustomKeyboardVisible()) mCustomKeyboard.hideCustomKeyboard();

				cos_policzono2 = false;
				if(a21.getText().length()!= 0)flaga21 = 1;else flaga21 = 0;
				if(n2.getText().length()!= 0)flaga22 = 1;else flaga22 = 0;
				if(q.getText().length()!= 0)flaga23 = 1;else flaga23 = 0;

				n8.setVisibility(View.VISIBLE);

				try {
				if(flaga21 + flaga22 + flaga23 == 3 &&
						a21.getText().length() != 0 && q.getText().length() != 0 && 
						n2.getText().length() != 0 && Double.parseDouble(q.getText().toString())!=1){
					// Example: a1=3, q=2, n=4 gives an=3*2^3=24.00 and Sn=3*(1-2^4)/(1-2)=45.00.
					// q=1 is excluded in the condition above because 1-q is the divisor, and since
					// q is parsed there, "1.0" is excluded too.
					if(liczba_n(n2)>=2){
						resultView1 = ((TextView) findViewById(R.id.textView3));
						resultView2 = ((TextView) findViewById(R.id.textView4));
						resultView1.setTypeface(myCustomFont);
						resultView2.setTypeface(myCustomFont);
						double wynik1, wynik2;
						wynik1 = Double.parseDouble(a21.getText().toString())*Math.pow(Double.parseDouble(q.getText().toString()),(Double.parseDouble(n2.getText().toString())-1));
						String wyn1 = String.format("%.2f", wynik1);
						resultView1.setText("an="+wyn1);
						wynik2 = Double.parseDouble(a21.getText().toString())*(1-Math.pow(Double.parseDouble(q.getText().toString()),Double.parseDouble(n2.getText().toString())))/
								(1-Double.parseDouble(q.getText().toString()));
						String wyn2 = String.format("%.2f", wynik2);
						resultView2.setText("Sn="+wyn2);
						cos_policzono2 = true;
					}else{showToast2(); cos_policzono2 = false;} 
				}
				if(cos_policzono2 == false){
					// The toast is skipped only when all fields are filled, q is not 1 and n
					// failed its check, because showToast2 has already run. A q of 1 or an empty
					// field gives showToast. q is parsed here only after the flag sum is 3, so an
					// empty q never reaches parseDouble.
					if(!(flaga21 + flaga22 + flaga23 == 3 && Double.parseDouble(q.getText().toString())!=1 && liczba_n(n2)<2)) showToast();
					((TextView) findViewById(R.id.textView3)).setText(null);
					((TextView) findViewById(R.id.textView4)).setText(null);
					((TextView) findViewById(R.id.textView3a)).setText(null);
					((TextView) findViewById(R.id.textView4a)).setText(null);
					n8.setVisibility(View.INVISIBLE);
				}
				} catch (NumberFormatException e) {
					// Same handling as in the arithmetic handler: bad number text shows the toast
					// and leaves the results untouched.
					showToast();
				}

			}
		};

		oblicz2.setOnClickListener(l2);

	}

	/**
	 * Called from OsobnyWatek.onPostExecute, so it runs on the UI thread after the hint button's
	 * click handler has returned. It inflates the hint layout, sets its font and shows it in a
	 * PopupWindow that fills the parent.
	 */
	private void showPopup(final Activity context) {
		Log.d("", "123");
		LinearLayout viewGroup = (LinearLayout) context.findViewById(R.id.popup);
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View layout = layoutInflater.inflate(R.layout.hint_ciagi, viewGroup);
		final Typeface myCustomFont = Typeface.createFromAsset(getAssets(),"odstemplikBold.ttf");
		TextView t1 = (TextView)layout.findViewById(R.id.textView1);                 
		t1.setTypeface(myCustomFont);         

		final PopupWindow popup = new PopupWindow(context);
		popup.setContentView(layout);
		Log.d("", "12123");
		popup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		popup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

		//DISMISS 1st
		Button d11 = (Button) layout.findViewById(R.id.dismiss1);
		View.OnClickListener g12 = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popup.dismiss();
			}
		};
		d11.setOnClickListener(g12);
		// A focusable popup with a background drawable can also be closed by the back key or a
		// touch outside, besides the dismiss button.
		popup.setFocusable(true);
		popup.setBackgroundDrawable(new BitmapDrawable());
		// The offset uses integer division of the measured size, e.g. 1080x1920 gives x=1080/56=19
		// and y=1920/7=274 px.
		popup.showAtLocation(layout, Gravity.NO_GRAVITY, (measuredWidth / 56), (measuredHeight / 7));
		popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
			public void onDismiss() {
				popup.dismiss();
			}
		});
	}
    /**
     * Adds the activity's empty watcher and an anonymous filter to one field. After each edit the
     * filter rescans the text and cuts the last character whenever a rule is broken, then moves
     * the cursor to the end so new input lands where the cuts act.
     */
    public void usuwanie_kropek(final EditText ss) {
        ss.addTextChangedListener(this);
        ss.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // The counters restart for each edit because afterTextChanged recounts the whole
                // text from its start.
                counter_kropek = 0;
                counter_sqrt = 0;
                counter_pi = 0;
            }
            public void afterTextChanged(Editable s) {
                // On empty text charAt(0) throws and the catch swallows it, so clearing a field
                // skips all checks and only moves the cursor. Other index errors, such as a lone
                // "-" reaching charAt(1), end the checks the same way.
                try {
                    if (s.charAt(0) == ((char) 8730) && s.length() == 1) {
                        sqrt_in_et = true;
                    } else {
                        sqrt_in_et = false;
                    }
                    for (int i = 0; i < s.length(); ++i) {
                        char n = s.charAt(i);
                        if (n == '.') {
                            counter_kropek++;
                            // Example: "1.2" plus "." gives a second dot, so the count reaches 2
                            // and the text is cut back to "1.2". A lone "." is cut because it is
                            // first.
                            if (counter_kropek > 1 || s.charAt(0) == '.') {   //pozwala tylko na 1 kropke
                                s = s.delete(s.length() - 1, s.length());
                                counter_kropek = 0;
                            }
                        }

                        if (n == ((char) 8730)) { //pozwala tylko 1 sqrt w liczbie
                            counter_sqrt++;
                            if (counter_sqrt > 1) {
                                s = s.delete(s.length() - 1, s.length());
                                counter_sqrt = 0;
                            }
                        }
                        // Anything after the pi character is removed, e.g. pi followed by 3 leaves
                        // only pi.
                        if(n == ((char) 960)){
                            s = s.delete(i+1, s.length());  //zapobiega mnozeniu znaku pi
                        }
                        if(n == ((char) 960)){ 

                            // After pi, each later sqrt character costs one trailing character.
                            for(int j = i; j < s.length(); j++){
                                char m = s.charAt(j);
                                if(m == ((char) 8730)){ //pi i sqrt po sobie
                                    s = s.delete(s.length() - 1, s.length());
                                }
                            }
                        }
                        if(n == ((char) 8730)){

                            // After a sqrt, a later pi or a dot right after the sqrt removes the
                            // last character. A sqrt at the very end throws at charAt(i+1), and
                            // the catch ends the checks.
                            for(int j = i; j < s.length(); j++){
                                char m = s.charAt(j);
                                if(m == ((char) 960)){ //sqrt i pi po sobie
                                    s = s.delete(s.length() - 1, s.length());
                                }
                                if(s.charAt(i+1) == '.'){ //sqrt i kropka po sobie
                                    s = s.delete(s.length() - 1, s.length());
                                }
                            }
                        }
                        // A minus anywhere but first removes the last character, so typing "-"
                        // after "5" leaves "5".
                        if (n == '-') { //zapobiega mnozeniu
                            if (i > 0) {
                                s = s.delete(s.length() - 1, s.length());
                            }
                        }

                        // A dot directly after a leading minus is cut, so "-." returns to "-".
                        if (s.length() >= 1 && s.charAt(0) == '-') { //kropka zaraz po minusie
                            if (s.charAt(1) == '.') {
                                s = s.delete(s.length() - 1, s.length());
                            }
                        }
                    }
                } catch (Exception e) {
                }

                // Each delete above changes the text and so runs the watchers again with freshly
                // reset counters; the cursor is then kept after the last character.
                ss.setSelection(ss.length());
            }
        });
    }

	/**
	 * True for both the LARGE and XLARGE size classes, because the masked size value is compared
	 * with >= LARGE.
	 */
	public static boolean isTablet(Context ctx)
	{
		return (ctx.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	/**
	 * Pixel sizes chosen by density bucket. A density below 1.0 gets the smallest values, those of
	 * density 1.0. Tablets scale by 1.5, e.g. density 2.0 gives 692x734, then
	 * 1038x1101.
	 */
	private void rozmiar_popupu() {

		// Each bucket is half-open, e.g. density 2.75 falls in [2.5, 3.0) and gives 865x918.
		if(gestosc_pix < 1.5){
			popupWidth = 346; popupHeight = 367;
		}
		else if(gestosc_pix >=1.5 && gestosc_pix < 2.0){
			popupWidth = 490; popupHeight = 520;
		}
		else if(gestosc_pix >=2 && gestosc_pix < 2.5){
			popupWidth = 692; popupHeight = 734;
		}
		else if(gestosc_pix >=2.5 && gestosc_pix < 3.0){
			popupWidth = 865; popupHeight = 918;
		}
		else if(gestosc_pix >=3.0 && gestosc_pix < 3.5){
			popupWidth = 1038; popupHeight = 1100;
		}
		else if(gestosc_pix >=3.5 && gestosc_pix < 4.0){
			popupWidth = 1211; popupHeight = 1285;
		}
		else if(gestosc_pix >=4.0){
			popupWidth = 1384; popupHeight = 1468;
		}

		// The cast truncates the scaled value: 865*1.5=1297.5 becomes 1297.
		if(isTablet(getApplicationContext())) {
			popupWidth = (int)(popupWidth * 1.5);
			popupHeight = (int)(popupHeight * 1.5);
		}
	}

	/**
	 * Stores the display size in measuredWidth and measuredHeight and the density in gestosc_pix,
	 * and returns the density as well.
	 */
	public double ekran(){
		Configuration config = getResources().getConfiguration();
		Display display = getWindowManager().getDefaultDisplay(); 
		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);
		WindowManager w = getWindowManager();                                                          

		// Display.getSize exists from API 13; older releases read getWidth and getHeight instead.
		if(Build.VERSION.SDK_INT >= 13){                                                                                             
			Point size = new Point();                                                                                           
			w.getDefaultDisplay().getSize(size);                                                                                    
			measuredWidth = size.x;                                                                                         
			measuredHeight = size.y;                                                                                            
		}else{                                                                                                                  
			Display d = w.getDefaultDisplay(); 
			measuredWidth = d.getWidth();                                                                                   
			measuredHeight = d.getHeight();                                                                                     
		}    

		// density is px per dp, e.g. 2.0 means a 60 dp spacer is 120 px tall.
		gestosc_pix = metrics.density;
		return gestosc_pix;
	}

	/**
	 * Converts dp to px and rounds by adding 0.5 before the cast: 60 at density 1.5 gives 90.5,
	 * which becomes 90. A size of 0 collapses the spacer.
	 */
	private void stretch_when_kbd(Integer size) {
		ImageView image_view = (ImageView) findViewById(R.id.rozciagniecie);
		image_view.requestLayout();
		stretchHeight = (int) (gestosc_pix * size + 0.5f);
		image_view.getLayoutParams().height = stretchHeight;
	}

	/**
	 * Sleeps 1 ms off the UI thread, then shows the hint popup from onPostExecute, which AsyncTask
	 * runs on the UI thread.
	 */
	private class OsobnyWatek extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {

		}

		@Override
		protected Void doInBackground(Void... arg0) {
			try {
				Thread.sleep(1);
			} catch (InterruptedException e) {
				e.printStackTrace();
			} 
			return null;
		}

		@Override
		protected void onPostExecute(Void execute) {
			showPopup(Obliczenia2_ciagi.this);
		}
	}

	/**
	 * Grows the spacer to 60 dp before the background step and scrolls the ScrollView down once
	 * the task finishes, giving room below the last fields.
	 */
	private class when_kbd extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			stretch_when_kbd(60);

		}

		@Override
		protected Void doInBackground(Void... arg0) {          
			Log.d("Wisze", "Soreczka, taki mam klimat");        
			try {                                             
				Thread.sleep(1);                             
			} catch (InterruptedException e) {                    
				e.printStackTrace();                         
			}                                               
			return null;                                     
		}

		@Override
		protected void onPostExecute(Void execute) {
			int[] location = new int[2];
			Point point = new Point();
			point.x = location[0];
			point.y = location[1];
			ScrollView sv = (ScrollView) findViewById(R.id.sv);
			// 5000 dp, e.g. 10000 px at density 2.0, exceeds the content height; ScrollView clamps
			// scrollTo to its child, so the view lands at the bottom.
			sv.scrollTo(0, (int) (5000*gestosc_pix + 0.5f));
			Log.d("", "wykonano");
		}                        
	}

	/**
	 * Shows the toast1 message; showToast2 below does the same with toast2, and both replace the
	 * shared toast.
	 */
	public void showToast(){
		if (t != null) {
			t.cancel() ;
		}
		t=Toast.makeText(getApplicationContext(), getApplicationContext().getString(R.string.toast1), Toast.LENGTH_SHORT);
		t.show();
	}
	public void showToast2(){
		if (t != null) {
			t.cancel() ;
		}
		t=Toast.makeText(getApplicationContext(), getApplicationContext().getString(R.string.toast2), Toast.LENGTH_SHORT);
		t.show();
	}

	/**
	 * Whole-number n from the field, or 0 when it is not a whole number.
	 */
	private int liczba_n(EditText et) {
		// "5" gives 5 and "-3" gives -3, while "" or "5.0" throw and give 0; every result below 2
		// fails the handlers' check.
		try {
			return Integer.parseInt(et.getText().toString());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * Sets the JVM default locale from the stored code and pushes it into the base context's
	 * resources, so later getString calls and String.format follow that language. It must run
	 * before the views read their texts.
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
	
	/**
	 * These callbacks of the activity do nothing; all filtering happens in the anonymous watcher
	 * added in usuwanie_kropek.
	 */
	@Override
	public void beforeTextChanged(CharSequence ss, int start, int count,
			int after) {

	}
	@Override
	public void onTextChanged(CharSequence ss, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable ss) {

	}
	@Override 
	public void onBackPressed() {

		// The Application object is cast to ZmienneGlobalne; a non-null return_klasowka value
		// selects where back leads.
		ZmienneGlobalne ZG = ((ZmienneGlobalne) getApplicationContext());

		// With the keyboard hidden and no value set, back opens Obliczenia and finishes this
		// screen.
		if(mCustomKeyboard.isCustomKeyboardVisible() == false && ZG.return_klasowka() == null) {
			Context context = getApplicationContext();
			Intent intent = new Intent(context, Obliczenia.class);
			startActivity(intent);  
			finish();
		}else if(mCustomKeyboard.isCustomKeyboardVisible() == false){

			if(ZG.return_klasowka() != null){

				Context context = getApplicationContext();

				// The value is compared with == against the literals "slot1" to "slot6", each
				// opening its own activity; any other value opens Obliczenia.
				if(ZG.return_klasowka() == "slot1"){
					Intent intent = new Intent(context, Klasowka_slot1_zapisane_uruchom.class);
					startActivity(intent);
					finish();
				}
				else if(ZG.return_klasowka() == "slot2"){
					Intent intent = new Intent(context, Klasowka_slot2_zapisane_uruchom.class);
					startActivity(intent);
					finish();
				}
				else if(ZG.return_klasowka() == "slot3"){
					Intent intent = new Intent(context, Klasowka_slot3_zapisane_uruchom.class);
					startActivity(intent);
					finish();
				}
				else if(ZG.return_klasowka() == "slot4"){
					Intent intent = new Intent(context, Klasowka_slot4_zapisane_uruchom.class);
					startActivity(intent);
					finish();
				}
				else if(ZG.return_klasowka() == "slot5"){
					Intent intent = new Intent(context, Klasowka_slot5_zapisane_uruchom.class);
					startActivity(intent);
					finish();
				}
				else if(ZG.return_klasowka() == "slot6"){
					Intent intent = new Intent(context, Klasowka_slot6_zapisane_uruchom.class);
					startActivity(intent);
					finish();
				}else{
					Context context11 = getApplicationContext();
					Intent intent11 = new Intent(context11, Obliczenia.class);
					startActivity(intent11);  
					finish();
				}
				// The value is cleared after navigating, so it steers only one back press.
				ZG.set_klasowka_tak(null);
			}
		}

		// With the keyboard open, back only hides it and collapses the spacer; none of the
		// navigation above runs in that case.
		if(mCustomKeyboard.isCustomKeyboardVisible() == true) {
			mCustomKeyboard.hideCustomKeyboard();
			stretch_when_kbd(0);
		} else {
			this.finish();
		}
	} 
}
