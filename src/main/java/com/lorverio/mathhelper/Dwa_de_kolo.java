/*
 * Circle calculator screen: the user types one of radius, circumference or area through a custom
 * keyboard, and the calculate button shows the other two values together with formula images. A
 * text watcher on each field keeps at most one dot and one √ and cuts everything after π.
 * parse_pi_or_sqrt then turns forms such as 3√2 or 2π into a double. The popup buttons set opcja,
 * size the popup with rozmiar_popupu, and start a short AsyncTask that grows a spacer (rozszerz),
 * scrolls and shows the window (zjedz_i_popup, showPopup), so opcja and the size fields must be
 * set before the task runs. Results also go into the application-wide ZmienneGlobalne object,
 * whose values choose where the return and back keys lead.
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
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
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
 * Implements TextWatcher only so that usuwanie_kropek can register the activity itself on each
 * field; the three callbacks of the interface at the bottom are empty.
 */
public class Dwa_de_kolo extends Activity implements TextWatcher {

	/**
	 * Bound to the three input fields in onCreate; the focus listeners and the back key use it to
	 * show, hide and query the keyboard.
	 */
	CustomKeyboard mCustomKeyboard;
	/**
	 * Set to true by each press of calculate and set back to false on input errors;
	 * czyszczenie_edit_textow uses it to wipe the old inputs exactly once, on the next focus
	 * change.
	 */
	boolean cos_obliczono;
	Point buttonPosition;
	SharedPreferences someData;
	/**
	 * Preferences file that holds the chosen language code under the key sharedString.
	 */
	public static String filename = "MySharedString";
	/**
	 * Holds the language code first, then is overwritten in onCreate with the Do_not_show2 value
	 * from the second preferences file.
	 */
	String dataReturned;
	EditText promien;
	EditText pole;
	EditText obwod;
	TextView wynik_obwod;
	TextView wynik_pole;
	TextView wynik_promien;
	/**
	 * True while any of the three fields contains nothing but √; calculate then shows toast2
	 * instead of computing.
	 */
	boolean sqrt_in_et;
	/**
	 * 1, 2 or 3 selects one of the formula popups and 100 selects the full-screen hint. Each
	 * button sets it before rozmiar_popupu, rozszerz and showPopup read it.
	 */
	int opcja;
	/**
	 * Multiplier of the density-scaled term in every offset_drugi formula.
	 */
	int o_ile_mniej_buttonow = 1;
	double dana;
	double pomoc;
	Button button;
	/**
	 * Button top summed through its parents by getRelativeTop, so it is measured in layout
	 * coordinates rather than screen coordinates.
	 */
	int y_bezwzgledne;
	/**
	 * Each flag is 1 when its field is non-empty; their sum must be exactly 1 for a calculation.
	 */
	int flaga1 = 0;
	int flaga2 = 0;
	int flaga3 = 0;
	/**
	 * Per-edit counts used by the watcher; beforeTextChanged resets them to zero before every
	 * change.
	 */
	int counter_kropek = 0;
	int counter_sqrt = 0;
	int counter_pi = 0;
	Button oblicz;
	Button powrot;
	/**
	 * Screen width and height in pixels, filled by ekran.
	 */
	int measuredWidth = 0;
	int measuredHeight = 0;
	int offset_drugi = 0;
	/**
	 * Height the spacer must make room for: popupHeight for formula popups, 0 for the hint.
	 */
	int wysokosc = 0;
	int popupWidth = 0;
	int popupHeight = 0;
	/**
	 * Added to the button's screen position when a formula popup is placed; 0 for the hint.
	 */
	int OFFSET_X = 0;
	int OFFSET_Y = 0;
	/**
	 * Second preferences file, read for Do_not_show2 and for the nr and tresc values used by the
	 * volume-up key.
	 */
	public static String file = "MSS";
	SharedPreferences prefs;
	/**
	 * Display density factor from ekran; it picks the popup size bucket and scales the 19-unit gap
	 * in the spacer and scroll formulas.
	 */
	double gestosc_pix;
	/**
	 * 1 while a formula popup is open, so further presses do not stack more popups; the dismiss
	 * listener resets it.
	 */
	int blokada;
	/**
	 * Static so that showToast can cancel the previous toast before showing a new one.
	 */
	public static Toast t = null;
	/**
	 * Counts passes through onCreate; it stays 0 during the first pass and is 1 during the second.
	 */
	int recreateCount = 0;
	

	/**
	 * The first pass calls super.onCreate, loads the stored language and builds every view and
	 * listener. It then calls itself once more with recreateCount 1, which inflates the layout
	 * again under the updated locale, rebuilds the listeners on the new views and loads the ad,
	 * which happens only in that second pass.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		if(recreateCount<1) super.onCreate(savedInstanceState);

		getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		
		setContentView(R.layout.activity_dwa_de_kolo);

		// ekran must run before any popup sizing, since rozmiar_popupu and the spacer and scroll
		// maths read gestosc_pix and measuredHeight.
		ekran();
		
		// Runs after ekran, so the density text ekran writes into textView1 is cleared at once,
		// together with any old result images.
		czyszczenie();
		Typeface myCustomFont = Typeface.createFromAsset(getAssets(), "odstemplikBold.ttf");
		AdView mAdView = (AdView) findViewById(R.id.adView10);
		AdRequest adRequest = new AdRequest.Builder().build();

		if(recreateCount>0) mAdView.loadAd(adRequest);
		
		someData = getSharedPreferences(filename, MODE_PRIVATE);
		// The default string is returned only when the key is absent, and in that case the
		// contains check below skips the locale change.
		dataReturned = someData.getString("sharedString",
				"Couldnt load data");
		Log.d("", dataReturned);
		if (someData.contains("sharedString")) zaladuj_jezyk(dataReturned);
		
		oblicz = (Button) findViewById(R.id.button1);
		oblicz.setTypeface(myCustomFont);
		powrot = (Button) findViewById(R.id.powrot);
		powrot.setTypeface(myCustomFont);
		Button naglowek = (Button) findViewById(R.id.naglowek);
		naglowek.setTypeface(myCustomFont);
		promien = (EditText) findViewById(R.id.editText1);
		obwod = (EditText) findViewById(R.id.editText2);
		pole = (EditText) findViewById(R.id.editText3);
		promien.setTypeface(myCustomFont);
		obwod.setTypeface(myCustomFont);
		pole.setTypeface(myCustomFont);

		// Each field registered here gets its input from the keyboard view in R.id.keyboardview;
		// the focus listeners below show that keyboard.
		mCustomKeyboard = new CustomKeyboard(this, R.id.keyboardview,
				R.xml.hexkbd);

		mCustomKeyboard.registerEditText(R.id.editText1);
		mCustomKeyboard.registerEditText(R.id.editText2);
		mCustomKeyboard.registerEditText(R.id.editText3);

		// custom font

		final TextView n1 = (TextView) findViewById(R.id.textView1b);
		final TextView n2 = (TextView) findViewById(R.id.textView4b);
		final TextView n3 = (TextView) findViewById(R.id.textView5b);
		final TextView n5 = (TextView) findViewById(R.id.textView123);
		final TextView n6 = (TextView) findViewById(R.id.textView124);
		final TextView n7 = (TextView) findViewById(R.id.textView121a);

		n1.setTypeface(myCustomFont);
		n2.setTypeface(myCustomFont);
		n3.setTypeface(myCustomFont);
		n5.setTypeface(myCustomFont);
		n6.setTypeface(myCustomFont);
		n7.setTypeface(myCustomFont);

		TextView n140 = (TextView) findViewById(R.id.textView140);
		TextView n141 = (TextView) findViewById(R.id.textView141);
		n140.setTypeface(myCustomFont);
		n141.setTypeface(myCustomFont);

		Button btn_show1 = (Button) findViewById(R.id.show_popup1);
		Button btn_show2 = (Button) findViewById(R.id.show_popup2);
		Button btn_show3 = (Button) findViewById(R.id.show_popup3);
		Button show_hint = (Button) findViewById(R.id.show_hint);

		btn_show1.setTypeface(myCustomFont);
		btn_show2.setTypeface(myCustomFont);
		btn_show3.setTypeface(myCustomFont);

		prefs = getSharedPreferences(file, MODE_PRIVATE);
		this.dataReturned = prefs.getString("Do_not_show2",
				"Couldnt load data");

		// Each formula button picks its popup, computes the size for the current density and hands
		// the height to the spacer before the task runs; opcja must be set before rozmiar_popupu
		// reads it.
		btn_show1.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {

				// when click the show button, the popup will be displayed
				opcja = 1;// ustawia wskazany format popupu przy kolejnym
							// rozwinieciu popupu
				rozmiar_popupu();
				wysokosc = popupHeight;
				new OsobnyWatek().execute();

			}
		});
		btn_show2.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {

				// when click the show button, the popup will be displayed
				opcja = 2;// ustawia wskazany format popupu przy kolejnym
							// rozwinieciu popupu
				rozmiar_popupu();
				wysokosc = popupHeight;
				new OsobnyWatek().execute();

			}
		});
		btn_show3.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {

				// when click the show button, the popup will be displayed
				opcja = 3;// ustawia wskazany format popupu przy kolejnym
							// rozwinieciu popupu
				rozmiar_popupu();
				wysokosc = popupHeight;
				new OsobnyWatek().execute();

			}
		});
		// The hint hides the system soft keyboard first. Its height is 0 because the hint fills
		// the window and needs no spacer or scrolling.
		show_hint.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {

				// chowanie klaiwatury
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

				imm.hideSoftInputFromWindow(arg0.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);

				opcja = 100;// ustawia wskazany format popupu przy kolejnym
							// rozwinieciu popupu
				rozmiar_popupu();
				wysokosc = 0;
				new OsobnyWatek().execute();

			}
		});

		// Any focus change, gained or lost, clears the previous inputs once after a calculation;
		// the custom keyboard is shown only when focus is gained.
		promien.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				czyszczenie_edit_textow();
				if (hasFocus) {
					Log.d("", "promien");
					mCustomKeyboard.showCustomKeyboard(v);
				}

			}

		});
		obwod.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				czyszczenie_edit_textow();
				if (hasFocus) {
					Log.d("", "obwod");
					mCustomKeyboard.showCustomKeyboard(v);
				}

			}

		});
		pole.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				czyszczenie_edit_textow();
				if (hasFocus) {
					Log.d("", "pole");
					mCustomKeyboard.showCustomKeyboard(v);
				}

			}

		});

		// Each call attaches the input-limiting watcher to one field, so all three share the same
		// counters and sqrt_in_et flag.
		usuwanie_kropek(promien);
		usuwanie_kropek(pole);
		usuwanie_kropek(obwod);

		// The application object is cast to ZmienneGlobalne; its result strings are emptied on
		// every entry to this screen.
		final ZmienneGlobalne ZG = (ZmienneGlobalne) getApplicationContext();
		ZG.setPole("");
		ZG.setR("");
		ZG.setObwod("");
		ZG.setn("");
		ZG.setbok_a("");

		// A non-zero value means another screen opened this one, so the return button is shown.
		if (ZG.getGlobalVarValue() != 0) {

			Log.d("asd", "ddaas");
			powrot.setVisibility(powrot.VISIBLE);
		} else {

			powrot.setVisibility(powrot.INVISIBLE);
		}
		;

		// Values 1 to 4 each map to one solid screen; that screen is opened, this activity
		// finishes, and the value resets to 0 so the return button stays hidden next time. Any
		// other value does nothing.
		View.OnClickListener l1 = new View.OnClickListener() {
			public void onClick(View v) {
				int do_aktywnosci = ZG.getGlobalVarValue();
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

				imm.hideSoftInputFromWindow(v.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);

				if (do_aktywnosci == 1) {
					Context context1 = getApplicationContext();
					Intent intent = new Intent(context1,
							Trzy_de_ostroslup_pra.class);
					startActivity(intent);
					finish();
					ZG.setGlobalVarValue(0);
					powrot.setVisibility(powrot.INVISIBLE);

				}
				;
				if (do_aktywnosci == 4) {
					Context context1 = getApplicationContext();
					Intent intent = new Intent(context1,
							Trzy_de_ostroslup_pro.class);
					startActivity(intent);
					finish();
					ZG.setGlobalVarValue(0);
					powrot.setVisibility(powrot.INVISIBLE);

				}
				;
				if (do_aktywnosci == 2) {
					Context context1 = getApplicationContext();
					Intent intent = new Intent(context1,
							Trzy_de_graniastoslup_pro.class);
					startActivity(intent);
					finish();
					ZG.setGlobalVarValue(0);
					powrot.setVisibility(powrot.INVISIBLE);

				}
				;
				if (do_aktywnosci == 3) {
					Context context1 = getApplicationContext();
					Intent intent = new Intent(context1,
							Trzy_de_graniastoslup_pra.class);
					startActivity(intent);
					finish();
					ZG.setGlobalVarValue(0);
					powrot.setVisibility(powrot.INVISIBLE);

				}
				;

			}
		};
		powrot.setOnClickListener(l1);
		
if(recreateCount < 1) {
			
			recreateCount++;
			onCreate(null);
		}

		Button wiki = (Button) findViewById(R.id.wiki);

		// Opens the article URL stored in the wiki_2D_kolo string resource in whatever app handles
		// ACTION_VIEW.
		wiki.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				// odpalenie wiki

				final String url = getString(R.string.wiki_2D_kolo);
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				startActivity(i);

			}

		});

		// Hides the custom keyboard, then computes only when exactly one field is filled. For
		// example, radius and area both filled gives a sum of 2, which shows toast1 and clears the
		// results.
		View.OnClickListener l = new View.OnClickListener() {
			public void onClick(View v) {
				cos_obliczono = true;
				if (mCustomKeyboard.isCustomKeyboardVisible())
					mCustomKeyboard.hideCustomKeyboard();
				// When a field holds only √, nothing is parsed; toast2 is shown and the old
				// results are cleared.
				if (!sqrt_in_et) {
					if (promien.getText().length() != 0) {
						flaga1 = 1;
					} else {
						flaga1 = 0;
					}
					;
					if (obwod.getText().length() != 0) {
						flaga2 = 1;
					} else {
						flaga2 = 0;
					}
					;
					if (pole.getText().length() != 0) {
						flaga3 = 1;
					} else {
						flaga3 = 0;
					}
					;
					// czyszczenie starych instncji
					ZG.setPole("");
					ZG.setR("");
					ZG.setObwod("");
					ZG.setn("");
					ZG.setbok_a("");

					if (flaga1 + flaga2 + flaga3 == 1
							& promien.getText().length() != 0) {
						// Radius branch. For r = 2: S = 4.00π = 12.57 and L = 4.00π = 12.57.
						// Because %.2f follows the default locale that zaladuj_jezyk may set, the
						// decimal separator can be a comma.
						wynik_pole = (TextView) findViewById(R.id.textView1);
						wynik_obwod = (TextView) findViewById(R.id.textView2);
						wynik_pole.setTypeface(myCustomFont);
						wynik_obwod.setTypeface(myCustomFont);

						dana = parse_pi_or_sqrt(promien);

						double a = dana * dana;
						double a2 = dana * dana * Math.PI;
						String wyn1 = String.format("%.2f", a);
						String wyn1a = String.format("%.2f", a2);

						wynik_pole.setText("S=" + wyn1 + "\u03C0=" + wyn1a);
						ZG.setPole(wyn1a);

						double b = dana * 2;
						double b2 = dana * 2 * Math.PI;
						String wyn2 = String.format("%.2f", b);
						String wyn2a = String.format("%.2f", b2);
						wynik_obwod.setText("L=" + wyn2 + "\u03C0" + "=" + wyn2a);
						ZG.setObwod(wyn2a);

						// wrzucanie obrazkow

						ImageView iv1 = (ImageView) findViewById(R.id.iv1);
						iv1.setImageResource(R.drawable.wzory_kolo_pole_promien);

						ImageView iv2 = (ImageView) findViewById(R.id.iv2);
						iv2.setImageResource(R.drawable.wzory_kolo_obwod_promien);

						ImageView kreska1 = (ImageView) findViewById(R.id.kreska1);
						kreska1.setImageResource(R.drawable.kreska);

					} else if (flaga1 + flaga2 + flaga3 == 1
							& obwod.getText().length() != 0) {
						// Circumference branch. For L = 10: r = 10 / 2π = 1.59 and S = r²π, shown
						// as 2.53π = 7.96. Only the area goes into ZG.
						wynik_pole = (TextView) findViewById(R.id.textView1);
						wynik_promien = (TextView) findViewById(R.id.textView2);
						wynik_pole.setTypeface(myCustomFont);
						wynik_promien.setTypeface(myCustomFont);

						dana = parse_pi_or_sqrt(obwod);

						double a = dana / (2 * Math.PI);
						double a2 = Math.pow(a, 2);
						double a3 = dana / (2 * Math.PI);
						double a4 = Math.pow(a3, 2) * Math.PI;
						String wyn1 = String.format("%.2f", a2);
						String wyn1a = String.format("%.2f", a4);

						wynik_pole.setText("S=" + wyn1 + "\u03C0" + "=" + wyn1a);

						ZG.setPole(wyn1a);

						double b = dana / (2 * Math.PI);
						String wyn2 = String.format("%.2f", b);
						wynik_promien.setText("r" + "=" + wyn2);

						// wrzucanie obrazkow

						ImageView iv1 = (ImageView) findViewById(R.id.iv1);
						iv1.setImageResource(R.drawable.wzory_kolo_pole_obwod);

						ImageView iv2 = (ImageView) findViewById(R.id.iv2);
						iv2.setImageResource(R.drawable.wzory_kolo_promien_obwod);

						ImageView kreska1 = (ImageView) findViewById(R.id.kreska1);
						kreska1.setImageResource(R.drawable.kreska);

					} else if (flaga1 + flaga2 + flaga3 == 1
							& pole.getText().length() != 0) {
						// Area branch. For S = 10: the circumference is 2√(Sπ), shown as 3.57π =
						// 11.21, and r = √(S/π) = 1.78. Only the circumference goes into ZG.
						wynik_obwod = (TextView) findViewById(R.id.textView1);
						wynik_promien = (TextView) findViewById(R.id.textView2);
						wynik_obwod.setTypeface(myCustomFont);
						wynik_promien.setTypeface(myCustomFont);

						dana = parse_pi_or_sqrt(pole);

						double a = 2 * (Math.sqrt(dana * Math.PI)) / Math.PI;
						double a2 = 2 * Math.sqrt(dana * Math.PI);
						String wyn1 = String.format("%.2f", a);
						String wyn1a = String.format("%.2f", a2);

						wynik_obwod.setText("L=" + wyn1 + "\u03C0" + "=" + wyn1a);

						ZG.setObwod(wyn1a);

						double b = Math.sqrt(dana / Math.PI);
						String wyn2 = String.format("%.2f", b);
						wynik_promien.setText("r" + "=" + wyn2);

						// wrzucanie obrazkow

						ImageView iv1 = (ImageView) findViewById(R.id.iv1);
						iv1.setImageResource(R.drawable.wzory_kolo_obwod_pole);

						ImageView iv2 = (ImageView) findViewById(R.id.iv2);
						iv2.setImageResource(R.drawable.wzory_kolo_promien_pole);

						ImageView kreska1 = (ImageView) findViewById(R.id.kreska1);
						kreska1.setImageResource(R.drawable.kreska);

					} else {
						// Reached when zero fields or more than one field are filled;
						// cos_obliczono is set back so the next focus change keeps the inputs.
						showToast();
						czyszczenie();
						cos_obliczono = false;
					}
					;

				} else {
					Toast.makeText(getApplicationContext(),
							getApplicationContext().getString(R.string.toast2),
							Toast.LENGTH_LONG).show();
					czyszczenie();
					cos_obliczono = false;
				}

			}

		};
		oblicz.setOnClickListener(l);

	}

	// *************************** Popup***************************************

	private void czyszczenie() {

		// Empties both result lines and removes the two formula images and the divider image, so a
		// later calculation starts from a blank result area.
		TextView clear1 = (TextView) findViewById(R.id.textView1);
		TextView clear2 = (TextView) findViewById(R.id.textView2);
		ImageView iv1 = (ImageView) findViewById(R.id.iv1);
		ImageView iv2 = (ImageView) findViewById(R.id.iv2);
		ImageView kreska1 = (ImageView) findViewById(R.id.kreska1);
		iv1.setImageResource(0);
		iv2.setImageResource(0);
		kreska1.setImageResource(0);
		clear1.setText(null);
		clear2.setText(null);

	}

	private void czyszczenie_edit_textow() {

		// Setting the text to empty triggers the input watchers on each field, which also
		// recomputes sqrt_in_et.
		if (cos_obliczono == true) {
			promien.setText("");
			obwod.setText("");
			pole.setText("");
			cos_obliczono = false;
		}
	}

	/**
	 * onPreExecute runs on the UI thread and resizes the spacer. The 1 ms sleep runs off the UI
	 * thread, and onPostExecute returns to the UI thread to scroll and show the popup, so the new
	 * spacer height can be laid out before the scroll uses it.
	 */
	private class OsobnyWatek extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			rozszerz(wysokosc);
		}

		@Override
		protected Void doInBackground(Void... params) {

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

			zjedz_i_popup();

		}
	}

	/**
	 * Picks the button that belongs to opcja and records its screen position and layout top. For
	 * formula popups it sets the height of imageView2 so the scroll view can reach far enough for
	 * the popup. The dismiss listener calls it with 0 to shrink the spacer again.
	 */
	private void rozszerz(int wysokosc) {

		if (opcja == 1) {
			button = (Button) findViewById(R.id.show_popup1);
		} else if (opcja == 2) {
			button = (Button) findViewById(R.id.show_popup2);
		} else if (opcja == 3) {
			button = (Button) findViewById(R.id.show_popup3);
		} else if (opcja == 100) {
			button = (Button) findViewById(R.id.show_hint);
		}
		int[] location = new int[2];
		button.getLocationOnScreen(location);
		buttonPosition = new Point();
		buttonPosition.x = location[0];
		buttonPosition.y = location[1];

		y_bezwzgledne = getRelativeTop(button);

		if (opcja != 100) {

			ImageView image_view = (ImageView) findViewById(R.id.imageView2);
			image_view.requestLayout();

			if (y_bezwzgledne > measuredHeight) {
				// Example with density 2, popup height 426, screen height 1280, button at screen y
				// 900 and layout top 1500: 426 − 1280 + 900 + 38 + 0.5 = 84.5, which becomes 84
				// px. Called with 0 from the dismiss listener, the same button gives a negative
				// value, which is clamped to 0.
				int x = (int) (wysokosc - measuredHeight + buttonPosition.y
						+ (gestosc_pix * 19) + 0.5);
				if (x > 0)
					image_view.getLayoutParams().height = x;
				else
					image_view.getLayoutParams().height = 0;
			} else {
				// When the button's layout top lies within the first screen height, the gap
				// between them is added, so a button near the top still gets a spacer that is tall
				// enough.
				int roznica_przeskok = (int) (measuredHeight - y_bezwzgledne);
				int x = (int) (wysokosc - measuredHeight + buttonPosition.y
						+ (gestosc_pix * 19) + 0.5) + roznica_przeskok;

				if (x > 0)
					image_view.getLayoutParams().height = x;
				else
					image_view.getLayoutParams().height = 0;
			}
		}
	}

	/**
	 * For formula popups the scroll target is layout top − (screen height − popup height) + 19 ×
	 * density. With the numbers above, 1500 − 854 + 38.5 gives 684. The button position is read
	 * again after the scroll so the popup is placed next to where the button now sits.
	 */
	private void zjedz_i_popup() {

		if (opcja != 100) {

			ScrollView sv = (ScrollView) findViewById(R.id.sv);
			sv.scrollTo(
					0,
					(int) (y_bezwzgledne - (measuredHeight - wysokosc)
							+ (gestosc_pix * 19) + 0.5));
		}

		int[] location = new int[2];
		button.getLocationOnScreen(location);

		// Initialize the Point with x, and y positions
		buttonPosition = new Point();
		buttonPosition.x = location[0];
		buttonPosition.y = location[1];

		if (this.buttonPosition != null) {
			showPopup(this, this.buttonPosition);
		}

	}

	/**
	 * Inflates the layout chosen by opcja and wraps it in a focusable PopupWindow. A formula popup
	 * appears at the button position plus OFFSET_X and OFFSET_Y, and only when none is already
	 * open. The hint fills the parent, has its own dismiss button and is not limited by blokada.
	 */
	private void showPopup(final Activity context, Point p) {

		// Get the Layout Inflater Service - This is required to inflate views
		// from other layout files.
		LinearLayout viewGroup = (LinearLayout) context
				.findViewById(R.id.popup);
		LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(LAYOUT_INFLATER_SERVICE);

		View layout = null;

		switch (opcja) {
		case 1:
			// Any opcja outside 1, 2, 3 and 100 leaves layout null.
			layout = layoutInflater.inflate(R.layout.popup_kolo_pole, viewGroup);
			break;
		case 2:
			layout = layoutInflater.inflate(R.layout.popup_kolo_obwod,
					viewGroup);
			break;
		case 3:
			layout = layoutInflater.inflate(R.layout.popup_kolo_promien,
					viewGroup);
			break;
		case 100:
			layout = layoutInflater.inflate(R.layout.hint_dwa_de, viewGroup);
			break;
		}
		;

		// Creating the PopupWindow
		final PopupWindow popup;

		popup = new PopupWindow(context);
		popup.setContentView(layout);
		popup.setWidth(popupWidth);
		popup.setHeight(popupHeight);

		if (opcja == 100) {
			popup.setWidth(WindowManager.LayoutParams.FILL_PARENT);
			popup.setHeight(WindowManager.LayoutParams.FILL_PARENT);

			Button d1 = (Button) layout.findViewById(R.id.dismiss1);

			View.OnClickListener g12 = new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					popup.dismiss();

				}
			};
			d1.setOnClickListener(g12);
		}

		popup.setFocusable(true);// pojawia sie klawiatura po klknieciu w
									// edittext
		popup.setBackgroundDrawable(new BitmapDrawable());// bez tego zdjecia we
															// wnetrzu popup'a
															// sa
															// przezroczyste,
															// tylko
															// numer strony i
															// sie wyswietlaja
		// Displaying the popup at the specified location, + offsets.
		if (opcja != 100) {
			
			if (blokada == 0) {
				popup.showAtLocation(layout, Gravity.NO_GRAVITY, p.x + OFFSET_X,
						p.y + OFFSET_Y);
				blokada = 1;
			}
		} else {

			// The hint is anchored at a fraction of the screen size; on a 1080×1920 screen that is
			// x = 19 and y = 274.
			popup.showAtLocation(layout, Gravity.NO_GRAVITY, measuredWidth / 56,
					measuredHeight / 7);

			Typeface myCustomFont = Typeface.createFromAsset(getAssets(),
					"odstemplikBold.ttf");
			TextView t1 = (TextView) layout.findViewById(R.id.textView1);
			t1.setTypeface(myCustomFont);
		}

		// Dismissing any popup shrinks the spacer through rozszerz(0) and clears blokada, so the
		// next button press can open a formula popup again.
		popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
			public void onDismiss() {
				popup.dismiss();
				rozszerz(0);
				blokada = 0;
			}

		});

	}

	/**
	 * Stores the screen size in pixels, using Display.getSize on API 13 and later and the older
	 * getWidth and getHeight otherwise. It returns the density factor and keeps it in gestosc_pix.
	 * It also writes the density into textView1, which onCreate clears right after.
	 */
	public double ekran() { // ekran

		Configuration configuration = this.getResources().getConfiguration();
		Display display = this.getWindowManager().getDefaultDisplay();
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
		TextView density = (TextView) findViewById(R.id.textView1);
		density.setText("density :" + metrics.density);
		gestosc_pix = metrics.density;
		return gestosc_pix;

	}

	/**
	 * True for large and xlarge screen-layout sizes; it decides the 1.5× popup scaling and the
	 * volume-up behaviour.
	 */
	public static boolean isTablet(Context ctx) {
		return (ctx.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	/**
	 * Sets popup size and offsets in px per density bucket. The formula popup sizes are the
	 * density-1 values 150x213 scaled by the bucket's lower bound. Below density 1 the same
	 * smallest, density-1 values are used.
	 */
	private void rozmiar_popupu() {

		// oblickowanie rozmiaru popupa w zaleznosci od wartosci gestosci
		// pikseli

		if (this.gestosc_pix < 1.5) {

			if (opcja == 1) {

				popupWidth = 150;
				popupHeight = 213;
			} else if (opcja == 2) {

				popupWidth = 150;
				popupHeight = 213;
			} else if (opcja == 3) {

				popupWidth = 150;
				popupHeight = 213;
			} else if (opcja == 100) {

				popupWidth = 346;
				popupHeight = 367;
			}

			;

			// korygowanie offsetow
			if (opcja != 100) {
				OFFSET_X = 30;
				OFFSET_Y = 22;
				offset_drugi = (int) (60 + (o_ile_mniej_buttonow * 38 * gestosc_pix) + 0.5);
			} else {
				OFFSET_X = 0;
				OFFSET_Y = 0;
				offset_drugi = 0;

			}

		} else if (this.gestosc_pix >= 1.5 && this.gestosc_pix < 2) {

			if (opcja == 1) {

				popupWidth = 225;
				popupHeight = 319;

			} else if (opcja == 2) {
				popupWidth = 225;
				popupHeight = 319;
			} else if (opcja == 3) {
				popupWidth = 225;
				popupHeight = 319;

			} else if (opcja == 100) {

				popupWidth = 490;
				popupHeight = 520;

			}

			;

			// korygowanie offsetow
			if (opcja != 100) {
				OFFSET_X = 70;
				OFFSET_Y = 30;
				offset_drugi = (int) (60 + (o_ile_mniej_buttonow * 38 * gestosc_pix) + 0.5);
			} else {
				OFFSET_X = 0;
				OFFSET_Y = 0;
				offset_drugi = 0;
			}

		} else if (this.gestosc_pix >= 2 && this.gestosc_pix < 2.5) {

			if (opcja == 1) {

				popupWidth = 300;
				popupHeight = 426;
			} else if (opcja == 2) {
				popupWidth = 300;
				popupHeight = 426;
			} else if (opcja == 3) {
				popupWidth = 300;
				popupHeight = 426;

			} else if (opcja == 100) {

				popupWidth = 692;
				popupHeight = 734;

			}

			;

			// korygowanie offsetow
			if (opcja != 100) {
				OFFSET_X = 90;
				OFFSET_Y = 38;
				offset_drugi = (int) (150 + (o_ile_mniej_buttonow * 38 * gestosc_pix) + 0.5);
			} else {
				OFFSET_X = 0;
				OFFSET_Y = 0;
				offset_drugi = 0;
			}

		} else if (this.gestosc_pix >= 2.5 && this.gestosc_pix < 3) {

			if (opcja == 1) {

				popupWidth = 375;
				popupHeight = 532;
			} else if (opcja == 2) {
				popupWidth = 375;
				popupHeight = 532;
			} else if (opcja == 3) {
				popupWidth = 375;
				popupHeight = 532;

			} else if (opcja == 100) {

				popupWidth = 375;
				popupHeight = 532;
			} else if (opcja == 100) {

				popupWidth = 865;
				popupHeight = 918;
			}
			;

			// korygowanie offsetow
			if (opcja != 100) {
				OFFSET_X = 105;
				OFFSET_Y = 46;
				offset_drugi = (int) (200 + (o_ile_mniej_buttonow * 38 * gestosc_pix) + 0.5);
			} else {
				OFFSET_X = 0;
				OFFSET_Y = 0;
				offset_drugi = 0;
			}

		} else if (this.gestosc_pix >= 3 && this.gestosc_pix < 3.5) {

			if (opcja == 1) {

				popupWidth = 450;
				popupHeight = 639;
			} else if (opcja == 2) {
				popupWidth = 450;
				popupHeight = 639;
			} else if (opcja == 3) {
				popupWidth = 450;
				popupHeight = 639;

			} else if (opcja == 100) {

				popupWidth = 1038;
				popupHeight = 1100;

			}
			;

			// korygowanie offsetow
			if (opcja != 100) {
				OFFSET_X = 110;
				OFFSET_Y = 55;
				offset_drugi = (int) (270 + (o_ile_mniej_buttonow * 38 * gestosc_pix) + 0.5);
			} else {
				OFFSET_X = 0;
				OFFSET_Y = 0;
				offset_drugi = 0;
			}

		} else if (this.gestosc_pix >= 3.5 && this.gestosc_pix < 4) {

			if (opcja == 1) {

				popupWidth = 525;
				popupHeight = 745;
			} else if (opcja == 2) {
				popupWidth = 525;
				popupHeight = 745;
			} else if (opcja == 3) {
				popupWidth = 525;
				popupHeight = 745;

			} else if (opcja == 100) {

				popupWidth = 1211;
				popupHeight = 1285;

			}
			;

			// korygowanie offsetow
			if (opcja != 100) {
				OFFSET_X = 130;
				OFFSET_Y = 63;
				offset_drugi = (int) (380 + (o_ile_mniej_buttonow * 38 * gestosc_pix) + 0.5);
			} else {
				OFFSET_X = 0;
				OFFSET_Y = 0;
				offset_drugi = 0;
			}

		} else if (this.gestosc_pix >= 4) {

			if (opcja == 1) {

				popupWidth = 600;
				popupHeight = 852;
			} else if (opcja == 2) {
				popupWidth = 600;
				popupHeight = 852;
			} else if (opcja == 3) {
				popupWidth = 600;
				popupHeight = 852;
			} else if (opcja == 100) {

				popupWidth = 1384;
				popupHeight = 1468;

			}
			;

			// korygowanie offsetow
			if (opcja != 100) {
				OFFSET_X = 150;
				OFFSET_Y = 70;
				offset_drugi = (int) (550 + (o_ile_mniej_buttonow * 38 * gestosc_pix) + 0.5);
			} else {
				OFFSET_X = 0;
				OFFSET_Y = 0;
				offset_drugi = 0;
			}

		}

		;

		// On large screens the chosen size is multiplied by 1.5 and truncated, so 300×426 becomes
		// 450×639.
		if (isTablet(getApplicationContext())) {
			popupWidth = (int) (popupWidth * 1.5);
			popupHeight = (int) (popupHeight * 1.5);

		}

	}

	/**
	 * Adds getTop up the parent chain until the parent is the root view. A button at top 40 inside
	 * a layout at top 600 whose parent is the root gives 640. Views must already be laid out,
	 * otherwise every getTop is 0.
	 */
	private int getRelativeTop(View myView) {
		if (myView.getParent() == myView.getRootView())
			return myView.getTop();
		else
			return myView.getTop()
					+ getRelativeTop((View) myView.getParent());
	}

	/**
	 * Registers two watchers on the field: the activity itself, whose callbacks are empty, and the
	 * anonymous one below that does the trimming.
	 */
	public void usuwanie_kropek(EditText ss) {

		ss.addTextChangedListener(this);
		ss.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

				counter_kropek = 0;
				counter_sqrt = 0;
				counter_pi = 0;

			}

			// Each delete on the Editable re-enters the watchers, and beforeTextChanged resets the
			// counters to zero, so the nested pass recounts the trimmed text from the start.
			// Deletes always remove the final character. For example, a second dot typed into 1.2
			// gives 1.2 again, and a single dot typed into an empty field is removed.
			public void afterTextChanged(Editable s) {
				try {

					// Evaluated on the text before any trimming below. The flag is shared, so all
					// three fields are checked.
					if (promien.getText().toString().equals("\u221A")
							|| obwod.getText().toString().equals("\u221A")
							|| pole.getText().toString().equals("\u221A")) {

						sqrt_in_et = true;

					} else {
						sqrt_in_et = false;
					}

					// rozuzamiemy, co zostalo dotychczas zatypowane wstawione
					for (int i = 0; i < s.length(); i++) {
						char n = s.charAt(i);
						// usuwanie kropek
						if (n == '.') {
							counter_kropek++;
							if (counter_kropek > 1 || s.charAt(0) == '.') {
								s = s.delete(s.length() - 1, s.length());
								counter_kropek = 0;
							}
						}
						// usuwanie pierwiastka
						if (n == '\u221A') {
							counter_sqrt++;
							if (counter_sqrt > 1) {
								s = s.delete(s.length() - 1, s.length());
								counter_sqrt = 0;
							}
						}
						// usuwanie pi
						if (n == '\u03C0') {
							// Everything after π is dropped, so π must end a value: typing 3 after
							// 2π leaves 2π.
							s = s.delete(i + 1, s.length());
						}

						// usuwanie pierwiastka, gdy byl pi wczesniej
						if (n == '\u03C0') {
							for (int j = i; j < s.length(); j++) {
								char m = s.charAt(j);
								// usuwanie pierwiastka
								if (m == '\u221A') {
									s = s
											.delete(s.length() - 1,
													s.length());
								}
							}
						}

						// usuwanie pi i kropki, gdy byl pierwiastek wczesniej
						if (n == '\u221A') {
							// After a √, any π and a dot directly after the √ are removed from the
							// end. When √ is the last character, charAt(i + 1) throws, and the
							// empty catch ends the scan for that edit.
							for (int j = i; j < s.length(); j++) {
								char m = s.charAt(j);
								// usuwanie pi
								if (m == '\u03C0') {
									s = s
											.delete(s.length() - 1,
													s.length());
								}

								// usuwanie kropki
								if (s.charAt(i + 1) == '.') {
									s = s
											.delete(s.length() - 1,
													s.length());
								}

							}
						}
					}

				} catch (Exception e) {

				}

				// Keeps the cursor at the end after characters have been removed.
				ss.setSelection(ss.length());

			}
		});

	}

	/**
	 * Converts the field text to a number. "3√2" gives 3 × √2 ≈ 4.24, "√5" gives √5, "3√" gives 3,
	 * "2π" gives 2π ≈ 6.28 and "π" gives π. Plain text goes straight to Double.parseDouble. When
	 * several √ or π are present, the last one found is used, and √ is checked before π.
	 */
	public Double parse_pi_or_sqrt(EditText s) {

		boolean pierwiastek = false;
		boolean pi = false;
		int indeks = 0;
		int indeks_pi = 0;
		String skrocon = null;
		String skrocony = null;
		String skrocony2 = null;
		String skrocony_pi = null;

		for (int i = 0; i < s.length(); i++) {

			char n = s.getText().charAt(i);
			if (n == '\u221A') {

				pierwiastek = true;
				indeks = i;
			}

			if (n == '\u03C0') {

				pi = true;
				indeks_pi = i;
			}

		}

		if (pierwiastek == true) {

			skrocon = s.getText().toString();
			skrocony = skrocon.substring(0, indeks);
			skrocony2 = skrocon.substring(indeks + 1, s.length());

			Log.d("", skrocony);
			Log.d("", skrocony2);

			if (!skrocony.equals("")) {

				if (!skrocony2.equals("")) {

					pomoc = Double.parseDouble(skrocony)
							* Math.sqrt(Double.parseDouble(skrocony2));
				} else {

					pomoc = Double.parseDouble(skrocony);
				}

			} else if (skrocony.equals("")) {

				pomoc = Math.sqrt(Double.parseDouble(skrocony2));

			}

		} else if (pi == true) {

			skrocony_pi = s.getText().toString().substring(0, indeks_pi);
			Log.d("", skrocony_pi);

			if (!skrocony_pi.equals("")) {

				pomoc = Double.parseDouble(skrocony_pi) * (Math.PI);

			} else if (skrocony_pi.equals("")) {

				pomoc = (Math.PI);

			}

		}

		else {
			pomoc = Double.parseDouble(s.getText().toString());
		}

		return pomoc;

	}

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
	 * Cancelling the previous toast first means repeated failed presses replace the message
	 * instead of queueing it.
	 */
	public void showToast() {

		if (t != null) {
			t.cancel();
		}
		t = Toast.makeText(getApplicationContext(),

				getApplicationContext().getString(R.string.toast1),
				Toast.LENGTH_SHORT);
		t.show();
	}

	/**
	 * Sets the stored language code as the JVM default locale and as the base context's resource
	 * configuration. Views inflated afterwards, such as the second pass through onCreate, pick up
	 * strings in that language.
	 */
	private void zaladuj_jezyk(String jezyk) {

		String languageToLoad = jezyk; // your language

		Locale locale = new Locale(languageToLoad);

		Locale.setDefault(locale);

		Configuration config = new Configuration();

		config.locale = locale;

		getBaseContext().getResources().updateConfiguration(config,

		getBaseContext().getResources().getDisplayMetrics());

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// On large screens volume-up shows toast6. On other screens it opens the SMS composer with
		// the address and text stored under nr and tresc, each empty when missing.
		if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
			Context ctx = getApplicationContext();
			if (isTablet(ctx)) {
				Toast.makeText(getApplicationContext(),
						getApplicationContext().getString(R.string.toast6),
						Toast.LENGTH_LONG).show();

			} else {

				Intent smsIntent = new Intent(Intent.ACTION_VIEW);
				smsIntent.setType("vnd.android-dir/mms-sms");
				smsIntent.putExtra("address", prefs.getString("nr", ""));
				smsIntent.putExtra("sms_body", prefs.getString("tresc", ""));
				startActivity(smsIntent);
			}
		}

		else if (keyCode == KeyEvent.KEYCODE_BACK) {

			final ZmienneGlobalne ZG = (ZmienneGlobalne) getApplicationContext();
			// Navigation happens only when the custom keyboard is hidden. A non-null klasowka
			// value returns to the matching saved-slot screen, any other value goes to Pole, and
			// the value is then cleared. With no value, Pole is opened directly.
			if (mCustomKeyboard.isCustomKeyboardVisible() == false) {

				if (ZG.return_klasowka() != null) {

					Context context11 = getApplicationContext();
					if (ZG.return_klasowka() == "slot1") {

						Intent intent = new Intent(context11,
								Klasowka_slot1_zapisane_uruchom.class);
						startActivity(intent);
						finish();

					} else if (ZG.return_klasowka() == "slot2") {
						Intent intent = new Intent(context11,

						Klasowka_slot2_zapisane_uruchom.class);
						startActivity(intent);
						finish();
					} else if (ZG.return_klasowka() == "slot3") {

						Intent intent = new Intent(context11,

						Klasowka_slot3_zapisane_uruchom.class);
						startActivity(intent);
						finish();
					} else if (ZG.return_klasowka() == "slot4") {

						Intent intent = new Intent(context11,

						Klasowka_slot4_zapisane_uruchom.class);
						startActivity(intent);
						finish();
					} else if (ZG.return_klasowka() == "slot5") {
						Intent intent = new Intent(context11,

						Klasowka_slot5_zapisane_uruchom.class);
						startActivity(intent);
						finish();
					} else if (ZG.return_klasowka() == "slot6") {

						Intent intent = new Intent(context11,

						Klasowka_slot6_zapisane_uruchom.class);
						startActivity(intent);
						finish();
					} else {
						context11 = getApplicationContext();
						Intent intent = new Intent(context11, Pole.class);
						startActivity(intent);
						finish();
					}

					ZG.set_klasowka_tak(null);

				} else {

					Context context11 = getApplicationContext();
					Intent intent = new Intent(context11, Pole.class);
					startActivity(intent);
					finish();
				}

			}

			// When the keyboard is visible, back only hides it; otherwise the activity finishes.
			if (mCustomKeyboard.isCustomKeyboardVisible() == true) {
				mCustomKeyboard.hideCustomKeyboard();
			} else {
				this.finish();
			}
		}
		// Volume-up and back are both consumed here, so the system never handles them on this
		// screen; other keys go to the default handling.
		if (keyCode == KeyEvent.KEYCODE_VOLUME_UP
				|| keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
