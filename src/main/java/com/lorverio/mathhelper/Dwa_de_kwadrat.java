/*
 * Calculates a square's area, diagonal, perimeter and side from whichever single one of four input
 * fields is filled, and shows the other three values with formula images. The calculate button
 * checks the fields and turns entries such as 2√3 or 3π into numbers through parse_pi_or_sqrt. It
 * writes formatted results into three shared TextViews and stores area and perimeter in the
 * ZmienneGlobalne application object. Four formula buttons and a hint button set opcja, size the
 * popup with rozmiar_popupu and then run OsobnyWatek, whose callbacks call rozszerz to grow a
 * spacer image and zjedz_i_popup to scroll and open the popup. A text filter on each field limits
 * dots, root signs and π, and the back and return buttons navigate to activities chosen by values
 * held in ZmienneGlobalne.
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
 * Implements TextWatcher only so usuwanie_kropek can register the activity itself on each field;
 * its three callbacks are empty, and the filtering lives in the anonymous watcher added there.
 */
public class Dwa_de_kwadrat extends Activity implements TextWatcher {

	/**
	 * Static, so the last toast is shared across instances; showToast and showToast2 cancel it
	 * before showing a new one, so repeated presses replace the message instead of queueing.
	 */
	public static Toast t = null;
	/**
	 * cos_obliczono is true after the calculate button produced a result, and the next focus
	 * change on any input then clears all four fields. sqrt_in_et records whether some field holds
	 * nothing but a root sign.
	 */
	boolean cos_obliczono,sqrt_in_et;
	CustomKeyboard mCustomKeyboard;
	Button oblicz,powrot;
	EditText bok, przekatna, pole, obwod;
	/**
	 * Never reassigned in this class, so the extra term it contributes to offset_drugi in
	 * rozmiar_popupu is 0.
	 */
	int o_ile_mniej_buttonow = 0;
	/**
	 * flaga1 to flaga4 are 1 when bok, przekatna, pole or obwod hold text and 0 when empty; a
	 * calculation needs their sum to be exactly 1. opcja selects the popup: 1 to 4 for the formula
	 * popups, 100 for the hint.
	 */
	int flaga1 = 0, flaga2 = 0, flaga3 = 0, flaga4 = 0, opcja;
	/**
	 * measuredWidth and measuredHeight are the display size in pixels from ekran. blokada is 1
	 * while a formula popup is open, so another formula button press does not show a second one
	 * until onDismiss sets it back to 0.
	 */
	int measuredWidth = 0,blokada;
	/**
	 * y_bezwzgledne is the chosen button's top relative to the root view, from getRelativeTop.
	 * wysokosc is the popup height that rozszerz and zjedz_i_popup reserve below the button; the
	 * hint passes 0.
	 */
	int measuredHeight = 0, y_bezwzgledne, offset_drugi = 0, wysokosc = 0;
	Button button;
	TextView wynik_pole, wynik_bok, wynik_przekatna, wynik_obwod;
	public static String filename = "MySharedString";
	SharedPreferences someData;
	String dataReturned;
	/**
	 * Counters for the text filter in usuwanie_kropek; its beforeTextChanged resets all three
	 * before each edit.
	 */
	int counter_kropek = 0, counter_sqrt = 0, counter_pi;
	/**
	 * dana is the parsed input of the current calculation; pomoc holds the last value produced by
	 * parse_pi_or_sqrt.
	 */
	double dana, pomoc;

	/**
	 * Popup size in pixels, set by rozmiar_popupu for the current opcja and density.
	 */
	int popupWidth = 0;
	int popupHeight = 0;
	/**
	 * Pixel offsets added to the button's screen position when a formula popup is placed; both are
	 * 0 for the hint.
	 */
	int OFFSET_X = 0;
	int OFFSET_Y = 0;
	/**
	 * Display density factor from ekran, e.g. 2.0 when one dp is two pixels; rozmiar_popupu picks
	 * its size bucket from it, and 19 * gestosc_pix turns a 19 dp margin into pixels.
	 */
	double gestosc_pix;
	/**
	 * Pass counter for onCreate: 0 on the first pass, 1 in the nested pass that onCreate starts on
	 * itself.
	 */
	int i1 = 0;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// super.onCreate runs only in the outer pass; the nested onCreate(null) call skips it
		// because i1 is already 1 by then.
		if(i1<1) super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		setContentView(R.layout.activity_dwa_de_kwadrat);

		// ekran must run before czyszczenie: it writes a density line into textView1, which
		// czyszczenie then empties, and it fills gestosc_pix and the screen size that all popup
		// sizing reads.
		ekran();
		czyszczenie();

		// The same asset typeface is applied to buttons, inputs, labels and, later, result lines.
		Typeface myCustomFont = Typeface.createFromAsset(getAssets(),"odstemplikBold.ttf");
		AdView mAdView = (AdView) findViewById(R.id.adView13);
		AdRequest adRequest = new AdRequest.Builder().build();

		// The banner ad is requested only in the nested pass, where i1 is 1, so it is loaded once,
		// into the layout set by that pass.
		if(i1>0) mAdView.loadAd(adRequest);
		someData = getSharedPreferences(filename, MODE_PRIVATE);

		// The fallback string is only logged; the language is applied only when the key is
		// actually stored.
		dataReturned = someData.getString("sharedString", "Couldnt load data");
		Log.d("", dataReturned);
		// Because the locale is changed here, before the nested pass calls setContentView again,
		// the layout inflated by that pass resolves its strings under the stored language.
		if (someData.contains("sharedString")) zaladuj_jezyk(dataReturned);
		oblicz = (Button) findViewById(R.id.button1);
		oblicz.setTypeface(myCustomFont);
		powrot = (Button) findViewById(R.id.powrot);
		powrot.setTypeface(myCustomFont);
		Button naglowek = (Button) findViewById(R.id.naglowek);
		naglowek.setTypeface(myCustomFont);
		bok = (EditText) findViewById(R.id.editText1);
		przekatna = (EditText) findViewById(R.id.editText2);
		pole = (EditText) findViewById(R.id.editText3);
		obwod = (EditText) findViewById(R.id.editText4);
		bok.setTypeface(myCustomFont);
		przekatna.setTypeface(myCustomFont);
		pole.setTypeface(myCustomFont);
		obwod.setTypeface(myCustomFont);
		TextView n1 = (TextView) findViewById(R.id.textView1b);
		TextView n2 = (TextView) findViewById(R.id.textView4b);
		TextView n3 = (TextView) findViewById(R.id.textView5b);
		TextView n4 = (TextView) findViewById(R.id.textView6b);
		TextView n5 = (TextView) findViewById(R.id.textView123);
		TextView n6 = (TextView) findViewById(R.id.textView124);
		TextView n7 = (TextView) findViewById(R.id.textView121a);
		n7.setTypeface(myCustomFont);
		n1.setTypeface(myCustomFont);
		n2.setTypeface(myCustomFont);
		n3.setTypeface(myCustomFont);
		n4.setTypeface(myCustomFont);
		n5.setTypeface(myCustomFont);
		n6.setTypeface(myCustomFont);

		TextView n140 = (TextView) findViewById(R.id.textView140);
		TextView n141 = (TextView) findViewById(R.id.textView141);
		n140.setTypeface(myCustomFont);
		n141.setTypeface(myCustomFont);

		// Buttons 1 to 4 open the popup_kwadrat_pole, _obwod, _boka and _przekatna layouts;
		// show_hint opens hint_dwa_de.
		Button btn_show1 = (Button) findViewById(R.id.show_popup1);
		Button btn_show2 = (Button) findViewById(R.id.show_popup2);
		Button btn_show3 = (Button) findViewById(R.id.show_popup3);
		Button btn_show4 = (Button) findViewById(R.id.show_popup4);
		Button show_hint = (Button) findViewById(R.id.show_hint);
		btn_show1.setTypeface(myCustomFont);
		btn_show2.setTypeface(myCustomFont);
		btn_show3.setTypeface(myCustomFont);
		btn_show4.setTypeface(myCustomFont);

		// Create the Keyboard
		mCustomKeyboard = new CustomKeyboard(this, R.id.keyboardview,
				R.xml.hexkbd);

		// All four inputs are tied to mCustomKeyboard, which the focus listeners below show when a
		// field gains focus.
		mCustomKeyboard.registerEditText(R.id.editText1);
		mCustomKeyboard.registerEditText(R.id.editText2);
		mCustomKeyboard.registerEditText(R.id.editText3);
		mCustomKeyboard.registerEditText(R.id.editText4);

		// Add an OnClickListener to the dropdown button
		btn_show1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Order matters: opcja first, because rozmiar_popupu, rozszerz, zjedz_i_popup and
				// showPopup all read it, then the size, then wysokosc from the new popupHeight,
				// then the task that grows the spacer and shows the popup.
				opcja = 1;
				rozmiar_popupu();
				wysokosc = popupHeight;
				new OsobnyWatek().execute();

			}
		});

		btn_show2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				opcja = 2;
				rozmiar_popupu();
				wysokosc = popupHeight;
				new OsobnyWatek().execute();

			}
		});

		btn_show3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				opcja = 3;
				rozmiar_popupu();
				wysokosc = popupHeight;
				new OsobnyWatek().execute();

			}
		});

		btn_show4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				opcja = 4;
				rozmiar_popupu();
				wysokosc = popupHeight;
				new OsobnyWatek().execute();

			}
		});

		show_hint.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
                // the keyboard is hidden through the tapped view
                InputMethodManager imm = (InputMethodManager) getSystemService(
                        INPUT_METHOD_SERVICE);
                // hide the soft keyboard
                imm.hideSoftInputFromWindow(
                        v.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                // With opcja 100 rozszerz leaves the spacer alone and zjedz_i_popup does not
                // scroll, so wysokosc 0 only keeps the field consistent.
                opcja = 100;
                rozmiar_popupu();
                wysokosc = 0;
                new OsobnyWatek().execute();

			}
		});

		// Runs both on gaining and on losing focus, so after a calculation the first focus change
		// between inputs wipes all four fields; the keyboard is shown only on gaining focus.
		bok.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {

				czyszczenie_edit_textow();

				if (hasFocus) {
					Log.d("", "bok");
					mCustomKeyboard.showCustomKeyboard(v);
				}
			}
		});
		przekatna.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				czyszczenie_edit_textow();
				if (hasFocus) {
					Log.d("", "przekatna");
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

		// Attaches the dot, root and π filter to each input.
		usuwanie_kropek(bok);
		usuwanie_kropek(przekatna);
		usuwanie_kropek(pole);
		usuwanie_kropek(obwod);

		// On the first pass this re-enters onCreate once with i1 at 1; that pass re-inflates the
		// layout, rebinds all fields and listeners and loads the ad, and then the rest of this
		// method continues in the outer pass too, so the statements below run in both passes.
		if (i1 < 1) {
			i1++;
			onCreate(null);
		}

		// startActivity throws ActivityNotFoundException if no installed app can view the URL from
		// the string resource.
		Button wiki = (Button) findViewById(R.id.wiki);
		wiki.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				String url = getString(R.string.wiki_2D_kwadrat);
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				startActivity(i);

			}
		});

		// Reads and applies the stored language again; by now i1 is 1 in both passes, so the check
		// below never re-enters onCreate.
		someData = getSharedPreferences(filename, MODE_PRIVATE);

		dataReturned = someData.getString("sharedString", "Couldnt load data");
		Log.d("", dataReturned);
		if (someData.contains("sharedString")) zaladuj_jezyk(dataReturned);

		if (i1 < 1) {
			i1++;
			onCreate(null);
		}

		// The application object must be a ZmienneGlobalne, or this cast throws
		// ClassCastException.
		final ZmienneGlobalne ZG = (ZmienneGlobalne) getApplicationContext();// zmienna
																				// globalna
		ZG.setPole("");
		ZG.setR("");
		ZG.setObwod("");
		ZG.setn("");
		ZG.setbok_a("");


		// A non-zero value in ZmienneGlobalne means another screen sent the user here, so the
		// return button is shown.
		if (ZG.getGlobalVarValue() != 0) {
			Log.d("asd", "ddaas");
			powrot.setVisibility(View.VISIBLE);

		} else {
			powrot.setVisibility(View.INVISIBLE);

		}
		// Returns to the screen recorded in ZmienneGlobalne: 1 and 4 open Trzy_de_ostroslup_pra
		// and Trzy_de_ostroslup_pro, 2 and 3 open Trzy_de_graniastoslup_pro and
		// Trzy_de_graniastoslup_pra; any other value only hides the keyboard.
		View.OnClickListener l1 = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				int do_aktywnosci = ZG.getGlobalVarValue();

				// Check if the KeyboardView is visible
				if (mCustomKeyboard.isCustomKeyboardVisible())
					// Hide the selected keyboard
					mCustomKeyboard.hideCustomKeyboard();

				if (do_aktywnosci == 1) {

					Context context1 = getApplicationContext();// kontekst aplikacji

					Intent intent = new Intent(context1, Trzy_de_ostroslup_pra.class);
					startActivity(intent);
					finish();

					// finish only schedules teardown, so the value is still reset to 0 here and a
					// later visit hides the return button.
					ZG.setGlobalVarValue(0);

					powrot.setVisibility(View.INVISIBLE);// chowa przycisk
															// powrot
				}
				if (do_aktywnosci == 4) {

					Context context1 = getApplicationContext();// kontekst aplikacji

					Intent intent = new Intent(context1, Trzy_de_ostroslup_pro.class);
					startActivity(intent);
					finish();

					ZG.setGlobalVarValue(0);

					powrot.setVisibility(View.INVISIBLE);// chowa przycisk
															// powrot
				}
				if (do_aktywnosci == 2) {

					Context context1 = getApplicationContext();// kontekst aplikacji

					Intent intent = new Intent(context1, Trzy_de_graniastoslup_pro.class);
					startActivity(intent);
					finish();

					ZG.setGlobalVarValue(0);

					powrot.setVisibility(View.INVISIBLE);// chowa przycisk
															// powrot
				}
				if (do_aktywnosci == 3) {

					Context context1 = getApplicationContext();// kontekst aplikacji

					Intent intent = new Intent(context1, Trzy_de_graniastoslup_pra.class);
					startActivity(intent);
					finish();

					ZG.setGlobalVarValue(0);

					powrot.setVisibility(View.INVISIBLE);// chowa przycisk
															// powrot
				}

			}

		};
		powrot.setOnClickListener(l1);

		// Validates the inputs, picks the branch for the one filled field and lays the three
		// results out in textView1 to textView3, whose meaning changes from branch to branch.
		View.OnClickListener l = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Set before validating; both failure paths set it back to false so a refused
				// attempt does not wipe the inputs on the next focus change.
				cos_obliczono = true;

				// Check if the KeyboardView is visible
				if (mCustomKeyboard.isCustomKeyboardVisible())
					// Hide the selected keyboard
					mCustomKeyboard.hideCustomKeyboard();

				// sqrt_in_et is true when a field holds only "√". The calculation is then refused
				// with toast2.
				sqrt_in_et = bok.getText().toString().equals("√") || przekatna.getText().toString().equals("√") || pole.getText().toString().equals("√") || obwod.getText().toString().equals("√");
				if (!sqrt_in_et) {

					if (bok.getText().length() != 0) {
						flaga1 = 1;
					} else {
						flaga1 = 0;
					}
					if (przekatna.getText().length() != 0) {
						flaga2 = 1;
					} else {
						flaga2 = 0;
					}
					if (pole.getText().length() != 0) {
						flaga3 = 1;
					} else {
						flaga3 = 0;
					}
					if (obwod.getText().length() != 0) {
						flaga4 = 1;
					} else {
						flaga4 = 0;
					}

					// Side given, e.g. a = 3: S = 9.00, d = 3.00√2 = 4.24 and L = 12.00, with
					// textView1 showing area, textView2 diagonal and textView3 perimeter, matching
					// images iv1 to iv3.
					if (flaga1 + flaga2 + flaga3 + flaga4 == 1
							&& bok.getText().length() != 0) {

						wynik_pole = (TextView) findViewById(R.id.textView1);
						wynik_przekatna = (TextView) findViewById(R.id.textView2);
						wynik_obwod = (TextView) findViewById(R.id.textView3);
						wynik_pole.setTypeface(myCustomFont);
						wynik_obwod.setTypeface(myCustomFont);
						wynik_przekatna.setTypeface(myCustomFont);
						dana = parse_pi_or_sqrt(bok);
						double a = dana * dana; // pole kwadratu
						// %.2f follows the default locale, which zaladuj_jezyk may have changed,
						// so the decimal separator can be a comma.
						String wyn1 = String.format("%.2f", a);
						wynik_pole.setText("S=" +wyn1);
						ZG.setPole(wyn1); // przekazanie zmiennej globalnej (zmienna
										// przyjmuje przeliczona wartosc pola)
						double b = dana, b2 = dana * (Math.sqrt(2)); // przekatna
																// kwadratu
						String wyn2 = String.format("%.2f", b);
						String wyn2a = String.format("%.2f", b2);
						wynik_przekatna.setText("d=" + wyn2 + "√2" + "=" + wyn2a);
						double c = 4 * dana; // obwod kwadratu
						String wyn3 = String.format("%.2f", c);
						wynik_obwod.setText("L=" +wyn3);
						ZG.setObwod(wyn3);
						ImageView iv1 = (ImageView) findViewById(R.id.iv1);
						iv1.setImageResource(R.drawable.wzory_kwadrat_pole_bok);
						ImageView iv2 = (ImageView) findViewById(R.id.iv2);
						iv2.setImageResource(R.drawable.wzory_kwadrat_przekatna_bok);
						ImageView iv3 = (ImageView) findViewById(R.id.iv3);
						iv3.setImageResource(R.drawable.wzory_kwadrat_obwod_bok);
						
						ImageView kreska1 = (ImageView) findViewById(R.id.kreska1);
						kreska1.setImageResource(R.drawable.kreska);
						ImageView kreska2 = (ImageView) findViewById(R.id.kreska2);
						kreska2.setImageResource(R.drawable.kreska);
					}

					else if (flaga1 + flaga2 + flaga3 + flaga4 == 1
							&& przekatna.getText().length() != 0) {

						// Diagonal given, e.g. d = 4: S = 0.5 · 16 = 8.00, L = 16 / √2 = 11.31 and
						// a = 4 / √2 = 2.83; here textView2 holds the perimeter and textView3 the
						// side.
						wynik_pole = (TextView) findViewById(R.id.textView1);
						wynik_obwod = (TextView) findViewById(R.id.textView2);
						wynik_bok = (TextView) findViewById(R.id.textView3);
						wynik_pole.setTypeface(myCustomFont);
						wynik_obwod.setTypeface(myCustomFont);
						wynik_bok.setTypeface(myCustomFont);
						dana = parse_pi_or_sqrt(przekatna);
						double a = 0.5 * dana * dana; // pole kwadratu
						String wyn1 = String.format("%.2f", a);
						wynik_pole.setText("S=" +wyn1);
						ZG.setPole(wyn1); // przekazanie zmiennej globalnej (zmienna
										// przyjmuje przeliczona wartosc pola)
						double c = 4 * dana / (Math.sqrt(2)); // obwod kwadratu
						String wyn3 = String.format("%.2f", c);
						wynik_obwod.setText("L=" +wyn3);
						ZG.setObwod(wyn3);
						double b = dana / (Math.sqrt(2)); // bok kwadratu
						String wyn2 = String.format("%.2f", b);
						wynik_bok.setText("a=" + wyn2);
						
						ImageView iv1 = (ImageView) findViewById(R.id.iv1);
						iv1.setImageResource(R.drawable.wzory_kwadrat_pole_przekatna);
						ImageView iv2 = (ImageView) findViewById(R.id.iv2);
						iv2.setImageResource(R.drawable.wzory_kwadrat_obwod_przekatna);
						ImageView iv3 = (ImageView) findViewById(R.id.iv3);
						iv3.setImageResource(R.drawable.wzory_kwadrat_bok_przekatna);

						ImageView kreska1 = (ImageView) findViewById(R.id.kreska1);
						kreska1.setImageResource(R.drawable.kreska);
						ImageView kreska2 = (ImageView) findViewById(R.id.kreska2);
						kreska2.setImageResource(R.drawable.kreska);
					}

					else if (flaga1 + flaga2 + flaga3 + flaga4 == 1
							&& pole.getText().length() != 0) {

						// Area given, e.g. S = 8: textView1 shows d=√16.00=4.00, then a = √8 =
						// 2.83 and L = 4 · 2.83 = 11.31. setPole is not called in this branch,
						// since the area is the input.
						wynik_przekatna = (TextView) findViewById(R.id.textView1);
						wynik_bok = (TextView) findViewById(R.id.textView2);
						wynik_obwod = (TextView) findViewById(R.id.textView3);
						wynik_przekatna.setTypeface(myCustomFont);
						wynik_obwod.setTypeface(myCustomFont);
						wynik_bok.setTypeface(myCustomFont);
						dana = parse_pi_or_sqrt(pole);
						double a = 2 * dana, b = Math.sqrt(dana), b2 = Math.sqrt(2 * dana); // przekatna
																			// kwadratu
						String wyn1 = String.format("%.2f", a);
						String wyn1a = String.format("%.2f", b2);
						wynik_przekatna.setText("d=√" + wyn1+ "=" + wyn1a);
						String wyn2 = String.format("%.2f", b);
						wynik_bok.setText("a=" +wyn2); // bok kwadratu
						double c = 4 * (Math.sqrt(dana)); // obwod kwadratu
						String wyn3 = String.format("%.2f", c);
						wynik_obwod.setText("L=" +wyn3);
						ZG.setObwod(wyn3);
						
						ImageView iv1 = (ImageView) findViewById(R.id.iv1);
						iv1.setImageResource(R.drawable.wzory_kwadrat_przekatna_pole);
						ImageView iv2 = (ImageView) findViewById(R.id.iv2);
						iv2.setImageResource(R.drawable.wzory_kwadrat_bok_pole);
						ImageView iv3 = (ImageView) findViewById(R.id.iv3);
						iv3.setImageResource(R.drawable.wzory_kwadrat_obwod_pole);
						
						ImageView kreska1 = (ImageView) findViewById(R.id.kreska1);
						kreska1.setImageResource(R.drawable.kreska);
						ImageView kreska2 = (ImageView) findViewById(R.id.kreska2);
						kreska2.setImageResource(R.drawable.kreska);
					}

					else if (flaga1 + flaga2 + flaga3 + flaga4 == 1
							&& obwod.getText().length() != 0) {

						// Perimeter given, e.g. L = 12: S = 144 / 16 = 9.00, a = 3.00 and d =
						// 3.00√2 = 4.24; only the area is stored in ZmienneGlobalne.
						wynik_przekatna = (TextView) findViewById(R.id.textView1);
						wynik_pole = (TextView) findViewById(R.id.textView2);
						wynik_bok = (TextView) findViewById(R.id.textView3);
						wynik_przekatna.setTypeface(myCustomFont);

						wynik_pole.setTypeface(myCustomFont);
						wynik_bok.setTypeface(myCustomFont);
						dana = parse_pi_or_sqrt(obwod);
						double a = (dana * dana) / 16; // pole kwadratu
						String wyn1 = String.format("%.2f", a);
						wynik_pole.setText("S=" +wyn1);
						ZG.setPole(wyn1); // przekazanie zmiennej globalnej (zmienna
										// przyjmuje przeliczona wartosc pola)

						double b = (dana) / 4; // bok kwadratu
						String wyn2 = String.format("%.2f", b);
						wynik_bok.setText("a=" +wyn2);
						double c = b, c2 = (b) * Math.sqrt(2); // przekatna
																// kwadratu
						String wyn3 = String.format("%.2f", c);
						String wyn3a = String.format("%.2f", c2);
						wynik_przekatna.setText("d=" + wyn3+ "√2" + "=" + wyn3a);
						
						ImageView iv1 = (ImageView) findViewById(R.id.iv1);
						iv1.setImageResource(R.drawable.wzory_kwadrat_przekatna_obwod);
						ImageView iv2 = (ImageView) findViewById(R.id.iv2);
						iv2.setImageResource(R.drawable.wzory_kwadrat_pole_obwod);
						ImageView iv3 = (ImageView) findViewById(R.id.iv3);
						iv3.setImageResource(R.drawable.wzory_kwadrat_bok_obwod);

						ImageView kreska1 = (ImageView) findViewById(R.id.kreska1);
						kreska1.setImageResource(R.drawable.kreska);
						ImageView kreska2 = (ImageView) findViewById(R.id.kreska2);
						kreska2.setImageResource(R.drawable.kreska);
					} else {
						// Reached when no field or more than one field is filled; the old results
						// and images are cleared.
						showToast();
						czyszczenie();
						cos_obliczono = false;
					}
				} else {

					// Reached when some field holds only √, which parse_pi_or_sqrt would try to
					// read as two empty numbers.
					showToast2();
					czyszczenie();
					cos_obliczono = false;
				}

			}

		};

		// Set an OnClickListener
		oblicz.setOnClickListener(l); // wywolanie obliczen po naciskniecu
										// przycisku

	}

	/**
	 * Empties the three result lines and removes the formula images and both kreska images;
	 * resource id 0 clears an ImageView.
	 */
	private void czyszczenie() {

		TextView clear1 = (TextView) findViewById(R.id.textView1);
		TextView clear2 = (TextView) findViewById(R.id.textView2);
		TextView clear3 = (TextView) findViewById(R.id.textView3);
		ImageView iv1 = (ImageView) findViewById(R.id.iv1);
		ImageView iv2 = (ImageView) findViewById(R.id.iv2);
		ImageView iv3 = (ImageView) findViewById(R.id.iv3); 
		ImageView kreska1 = (ImageView) findViewById(R.id.kreska1);
		ImageView kreska2 = (ImageView) findViewById(R.id.kreska2);
		iv1.setImageResource(0);
		iv2.setImageResource(0);
		iv3.setImageResource(0);
		kreska1.setImageResource(0);
		kreska2.setImageResource(0);
		clear1.setText(null);
		clear2.setText(null);
		clear3.setText(null);

	}

	/**
	 * Clears the inputs only once after each calculation, then resets the flag so ordinary focus
	 * changes keep what the user typed.
	 */
	private void czyszczenie_edit_textow() {

		if (cos_obliczono == true) {
			bok.setText("");
			przekatna.setText("");
			obwod.setText("");
			pole.setText("");

			cos_obliczono = false;
		}
	}

	/**
	 * Runs rozszerz on the main thread before a 1 ms background sleep and zjedz_i_popup on the
	 * main thread after it; the hop defers the scroll and popup to a later main-thread callback,
	 * after the spacer height has been changed.
	 */
	public class OsobnyWatek extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			rozszerz(wysokosc);
		}

		@Override
		protected Void doInBackground(Void... params) {

			Log.d("Wisz\u0119", "Soreczka, taki mam klimat");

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
	 * Stores the button for the current opcja in the shared button field that zjedz_i_popup
	 * reuses, records its screen position and root-relative top, and for formula popups stretches
	 * imageView2 so the page can scroll far enough. An opcja other than 1 to 4 or 100 leaves
	 * button unchanged.
	 */
	private void rozszerz(int wysokosc) {
		
		if (opcja == 1) {
			button = (Button) findViewById(R.id.show_popup1);
		} else if (opcja == 2) {
			button = (Button) findViewById(R.id.show_popup2);
		} else if (opcja == 3) {
			button = (Button) findViewById(R.id.show_popup3);
		} else if (opcja == 4) {
			button = (Button) findViewById(R.id.show_popup4);
		}else if (opcja == 100){
			button = (Button) findViewById(R.id.show_hint);
		}

		int[] location = new int[2];
		button.getLocationOnScreen(location);

		// Initialize the Point with x, and y positions
		p = new Point();
		p.x = location[0];
		p.y = location[1];

		y_bezwzgledne = getRelativeTop(button); 

		if (opcja != 100){
		// --------------ROZSZERZ WIDOK--------------------------------------
		// get a reference to the ImageView
		ImageView image_view = (ImageView) findViewById(R.id.imageView2);

		// allow the image view to be re-laid out
		image_view.requestLayout();

		int przesuniecie;

		// Spacer = popup height − screen height + button screen y + 19 dp, rounded; if the
		// button's root-relative top is within the first screen height, measuredHeight −
		// y_bezwzgledne is added. At density 2.0 with y_bezwzgledne above 1920: 426 − 1920 + 1700
		// + 38.5 = 244.5, giving 244.
		if (y_bezwzgledne > measuredHeight) {
			przesuniecie = (int) (wysokosc - measuredHeight + p.y + 19 * gestosc_pix + 0.5);
		} else {
			przesuniecie = (int) (wysokosc - measuredHeight + p.y + 19 * gestosc_pix + 0.5)
					+ (measuredHeight - y_bezwzgledne);
		}

		// A result of zero or less means no extra room is needed, so the spacer collapses to 0.
		if (przesuniecie > 0) {
			image_view.getLayoutParams().height = przesuniecie;
		} else {
			przesuniecie = 0;
			image_view.getLayoutParams().height = przesuniecie;
		}
		// -----------------KONIEC ROZSZERZANIA WIDOKU----------------------------------------

		}

	}

	// -------------KONIEC FUNKCJI WATKU------------------------

	Point p;

	/**
	 * For formula popups scrolls so the button's top ends about wysokosc + 19 dp above
	 * measuredHeight; ScrollView clamps the scroll to its content, which is why rozszerz grew the
	 * spacer first. The button's screen position is read again because scrolling moved it.
	 */
	private void zjedz_i_popup() {
		if (opcja != 100){
		ScrollView sv = (ScrollView) findViewById(R.id.sv);
		sv.scrollTo(0, (int) (y_bezwzgledne - (measuredHeight - wysokosc)
				+ 19 * gestosc_pix + 0.5));
		}
		// Get a reference for the Button to attach the PopUp
		int[] location = new int[2];
		button.getLocationOnScreen(location);


		// Initialize the Point with x, and y positions
		p = new Point();
		p.x = location[0];
		p.y = location[1];

		if (p != null) {
			showPopup(this, p);
		}
	}

	// The method that displays the popup.
	private void showPopup(final Activity context, Point p) {
		// Inflate the popup layout
		LinearLayout viewGroup = (LinearLayout) context.findViewById(R.id.popup);
		LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(LAYOUT_INFLATER_SERVICE);
		View layout = null;

		// Chooses the popup layout by opcja; any other value leaves layout null.
		switch (opcja) {
		case 1:
			layout = layoutInflater.inflate(R.layout.popup_kwadrat_pole,
					viewGroup);
			break;
		case 2:
			layout = layoutInflater.inflate(R.layout.popup_kwadrat_obwod,
					viewGroup);
			break;
		case 3:
			layout = layoutInflater.inflate(R.layout.popup_kwadrat_boka,
					viewGroup);
			break;
		case 4:
			layout = layoutInflater.inflate(R.layout.popup_kwadrat_przekatna,
					viewGroup);
			break;
		case 100:
			layout = layoutInflater.inflate(R.layout.hint_dwa_de,
					viewGroup);
			break;
		default:
			break;
		}

		// Creating the PopupWindow
		final PopupWindow popup = new PopupWindow(context);
		popup.setContentView(layout);
		// Formula popups use the density-based size from rozmiar_popupu; the hint overrides it to
		// fill the window and gets a close button of its own.
		popup.setWidth(popupWidth);
		popup.setHeight(popupHeight);

		if (opcja == 100){
			popup.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
			popup.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
			Button d1= (Button) layout.findViewById(R.id.dismiss1);
			View.OnClickListener g1 = new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					popup.dismiss();

				}

			};
			d1.setOnClickListener(g1);
		}
		
		// Focusable with a background drawable set, the popup takes key input and the back key
		// dismisses it.
		popup.setFocusable(true);
		popup.setBackgroundDrawable(new BitmapDrawable());

		// Displaying the popup at the specified location, + offsets.
		if (opcja != 100){
		// blokada keeps a second formula popup from opening while one is showing; the hint branch
		// does not check it.
		if (blokada == 0) {
			popup.showAtLocation(layout, Gravity.NO_GRAVITY, p.x + OFFSET_X,
					p.y + OFFSET_Y);// tworzy sie
			blokada = 1;									// nowe okno
		}
		}else{
			// The hint is placed at a fixed fraction of the screen, e.g. (19, 274) on a 1080 ×
			// 1920 display.
			popup.showAtLocation(layout, Gravity.NO_GRAVITY, measuredWidth/56,  measuredHeight/7);

			Typeface myCustomFont = Typeface.createFromAsset(getAssets(),"odstemplikBold.ttf");
			TextView t1= (TextView) layout.findViewById(R.id.textView1);
			t1.setTypeface(myCustomFont);

		}

		// However the popup is dismissed, blokada is cleared and the spacer image collapses to
		// height 0.
		popup.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				popup.dismiss();
				blokada = 0;

				// get a reference to the ImageView
				ImageView image_view = (ImageView) findViewById(R.id.imageView2);

				// allow the image view to be re-laid out
				image_view.requestLayout();
				image_view.getLayoutParams().height = 0;
			}

		});

	}

	/**
	 * Reads the display size in pixels, with getSize from API 13 and getWidth and getHeight before
	 * that, plus the density factor into fields, and returns the density.
	 */
	public double ekran() {
		getResources().getConfiguration();

		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);

		WindowManager w;

		w = getWindowManager();

		// getting screen size programmatically
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
			// Only call getSize for API level 13 and above.

			Point size = new Point();
			w.getDefaultDisplay().getSize(size);
			measuredWidth = size.x;
			measuredHeight = size.y;
		} else {
			Display d = w.getDefaultDisplay();
			measuredWidth = d.getWidth();
			measuredHeight = d.getHeight();
		}

		// Writes a density line into textView1; onCreate empties it with czyszczenie right after.
		TextView density = (TextView) findViewById(R.id.textView1);
		density.setText("density :" + metrics.density);
		gestosc_pix = metrics.density;
		return gestosc_pix;
	}

	/**
	 * Sets the JVM default locale from the stored language code and updates the base context's
	 * resources, so later resource lookups, layout inflation and String.format use it.
	 */
	private void zaladuj_jezyk(String jezyk)

	{

		String languageToLoad = jezyk;

		Locale locale = new Locale(languageToLoad);

		Locale.setDefault(locale);

		Configuration config = new Configuration();

		config.locale = locale;

		getBaseContext().getResources().updateConfiguration(config,

		getBaseContext().getResources().getDisplayMetrics());

	}

	/**
	 * True for the large and xlarge screen-size buckets; rozmiar_popupu then enlarges popups by
	 * half.
	 */
	public static boolean isTablet(Context ctx) {
		return (ctx.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	/**
	 * Chooses the popup pixel size by density bucket. Formula popups are about 150 × 213 per unit
	 * of density, so 2.0 gives 300 × 426. Densities below 1.0 get the smallest, density-1.0
	 * sizes.
	 */
	private void rozmiar_popupu() {

		// Buckets are half-open, so a density of exactly 1.5 falls into the second; the four
		// formula options share one size per bucket, and the hint gets a larger one of about 346 ×
		// 367 per density unit.
		if (gestosc_pix < 1.5) {
			if (opcja == 1) {
				popupWidth = 150;
				popupHeight = 213;
			} else if (opcja == 2) {
				popupWidth = 150;
				popupHeight = 213;
			} else if (opcja == 3) {
				popupWidth = 150;
				popupHeight = 213;
			} else if (opcja == 4) {
				popupWidth = 150;
				popupHeight = 213;
			}else if (opcja == 100) {
				popupWidth = 346;
				popupHeight = 367;
			}
			// Formula popups get density-specific offsets from the button's screen position;
			// offset_drugi reduces to the bucket's base value, 60 here, because
			// o_ile_mniej_buttonow is 0. The hint is placed at a fixed point, so its offsets are
			// zeroed.
			if (opcja != 100){
			OFFSET_X = 30;
			OFFSET_Y = 22;
			offset_drugi = (int) (60 + o_ile_mniej_buttonow * 38
					* gestosc_pix + 0.5);
			}else{
				OFFSET_X = 0;
				OFFSET_Y = 0;
				offset_drugi = 0;
			}
		} else if (gestosc_pix >= 1.5 && gestosc_pix < 2.0) {
			if (opcja == 1) {
				popupWidth = 225;
				popupHeight = 319;
			} else if (opcja == 2) {
				popupWidth = 225;
				popupHeight = 319;
			} else if (opcja == 3) {
				popupWidth = 225;
				popupHeight = 319;
			} else if (opcja == 4) {
				popupWidth = 225;
				popupHeight = 319;
			}else if (opcja == 100) {
				popupWidth = 490;
				popupHeight = 520;
			}
			if (opcja != 100){
			OFFSET_X = 70;
			OFFSET_Y = 30;
			offset_drugi = (int) (60 + o_ile_mniej_buttonow * 38
					* gestosc_pix + 0.5);
			}else{
				OFFSET_X = 0;
				OFFSET_Y = 0;
				offset_drugi = 0;
			}
		} else if (gestosc_pix >= 2.0 && gestosc_pix < 2.5) {
			if (opcja == 1) {
				popupWidth = 300;
				popupHeight = 426;
			} else if (opcja == 2) {
				popupWidth = 300;
				popupHeight = 426;
			} else if (opcja == 3) {
				popupWidth = 300;
				popupHeight = 426;
			} else if (opcja == 4) {
				popupWidth = 300;
				popupHeight = 426;
			}else if (opcja == 100) {
				popupWidth = 692;
				popupHeight = 734;
			}
			if (opcja != 100){
			OFFSET_X = 90;
			OFFSET_Y = 38;
			offset_drugi = (int) (150 + o_ile_mniej_buttonow * 38
					* gestosc_pix + 0.5);
			}else{
				OFFSET_X = 0;
				OFFSET_Y = 0;
				offset_drugi = 0;
			}
		} else if (gestosc_pix >= 2.5 && gestosc_pix < 3.0) {
			if (opcja == 1) {
				popupWidth = 375;
				popupHeight = 532;
			} else if (opcja == 2) {
				popupWidth = 375;
				popupHeight = 532;
			} else if (opcja == 3) {
				popupWidth = 375;
				popupHeight = 532;
			} else if (opcja == 4) {
				popupWidth = 375;
				popupHeight = 532;
			}else if (opcja == 100) {
				popupWidth = 865;
				popupHeight = 918;
			}
			if (opcja != 100){
			OFFSET_X = 105;
			OFFSET_Y = 46;
			offset_drugi = (int) (200 + o_ile_mniej_buttonow * 38
					* gestosc_pix + 0.5);
			}else{
				OFFSET_X = 0;
				OFFSET_Y = 0;
				offset_drugi = 0;
			}
		} else if (gestosc_pix >= 3.0 && gestosc_pix < 3.5) {
			if (opcja == 1) {
				popupWidth = 450;
				popupHeight = 639;
			} else if (opcja == 2) {
				popupWidth = 450;
				popupHeight = 639;
			} else if (opcja == 3) {
				popupWidth = 450;
				popupHeight = 639;
			} else if (opcja == 4) {
				popupWidth = 450;
				popupHeight = 639;
			}else if (opcja == 100) {
				popupWidth = 1038;
				popupHeight = 1100;
			}
			if (opcja != 100){
			OFFSET_X = 110;
			OFFSET_Y = 55;
			offset_drugi = (int) (270 + o_ile_mniej_buttonow * 38
					* gestosc_pix + 0.5);
			}else{
				OFFSET_X = 0;
				OFFSET_Y = 0;
				offset_drugi = 0;
			}
		} else if (gestosc_pix >= 3.5 && gestosc_pix < 4.0) {
			if (opcja == 1) {
				popupWidth = 525;
				popupHeight = 745;
			} else if (opcja == 2) {
				popupWidth = 525;
				popupHeight = 745;
			} else if (opcja == 3) {
				popupWidth = 525;
				popupHeight = 745;
			} else if (opcja == 4) {
				popupWidth = 525;
				popupHeight = 745;
			}else if (opcja == 100) {
				popupWidth = 1211;
				popupHeight = 1285;
			}
			if (opcja != 100){
			OFFSET_X = 130;
			OFFSET_Y = 63;
			offset_drugi = (int) (380 + o_ile_mniej_buttonow * 38
					* gestosc_pix + 0.5);
			}else{
				OFFSET_X = 0;
				OFFSET_Y = 0;
				offset_drugi = 0;
			}
		} else if (gestosc_pix >= 4.0) {
			if (opcja == 1) {
				popupWidth = 600;
				popupHeight = 852;
			} else if (opcja == 2) {
				popupWidth = 600;
				popupHeight = 852;
			} else if (opcja == 3) {
				popupWidth = 600;
				popupHeight = 852;
			} else if (opcja == 4) {
				popupWidth = 600;
				popupHeight = 852;
			}else if (opcja == 100) {
				popupWidth = 1384;
				popupHeight = 1468;
			}
			if (opcja != 100){
			OFFSET_X = 150;
			OFFSET_Y = 70;
			offset_drugi = (int) (550 + o_ile_mniej_buttonow * 38
					* gestosc_pix + 0.5);
			}else{
				OFFSET_X = 0;
				OFFSET_Y = 0;
				offset_drugi = 0;
			}
		}

		// tablet check
		if (isTablet(getApplicationContext())) {
			popupWidth = (int) (popupWidth * 1.5);
			popupHeight = (int) (popupHeight * 1.5);

		}

	}

	/**
	 * Sums getTop up the parent chain until the parent is the root view, giving the view's offset
	 * within the root's layout; parent scroll positions are not subtracted, so the value stays
	 * fixed while the ScrollView scrolls.
	 */
	private int getRelativeTop(View myView) {
		if (myView.getParent() == myView.getRootView())
			return myView.getTop();
		else
			return myView.getTop() + getRelativeTop((View) myView.getParent());
	}

	/**
	 * Adds two watchers to the field: the activity's empty callbacks and an anonymous one that
	 * trims invalid characters after each edit. Each delete changes the Editable in place, which
	 * calls the watchers again, so the scan reruns on the shortened text.
	 */
	public void usuwanie_kropek(final EditText ss) {

		ss.addTextChangedListener(this);

		ss.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				// Reset before every edit, so each afterTextChanged pass counts from zero.
				counter_kropek = 0;
				counter_sqrt=0;
				counter_pi=0;

			}

			@Override
			public void afterTextChanged(Editable s) {

				try {

					// Offending input is removed by deleting the final character, so the filter
					// treats the newest character as the last one. Example: typing a second dot in
					// 1.2. deletes it to give 1.2, and a leading dot is removed the same way.
					for (int i = 0; i < s.length(); i++) {
						char n = s.charAt(i);
						if (n == '.') {
							counter_kropek++;
							if (counter_kropek > 1 || s.charAt(0) == '.') {
								int end = s.length();
								s = s.delete(end - 1, end);
								counter_kropek = 0;
							}
						}
						if (n == '√') {
							counter_sqrt++;
							if (counter_sqrt > 1) {
								int end = s.length();
								s = s.delete(end - 1, end);
								counter_sqrt = 0;
							}
						}

						// po pi usuwaj wszystko, co dalej
						if (n == 'π') {
							// Everything after π is cut, so 2π5 becomes 2π.
							int end = s.length();
							s = s.delete(i + 1, end);
						}

						// gdy po pi pierwiastek, usun pierwiastek
						if (n == 'π') {
							for (int j = i; j < s.length(); j++) {
								char m = s.charAt(j);
								if (m == '√') {
									int end = s.length();
									s = s.delete(end - 1, end);
								}
							}
						}

						// gdy po pierwiastku pi, usun pi
						if (n == '√') {
							// After a root sign, a later π or a dot right after the root is
							// removed by deleting the last character, so √. becomes √. When √ is
							// the last character, charAt(i + 1) throws and the empty catch below
							// ends the scan.
							for (int j = i; j < s.length(); j++) {
								char m = s.charAt(j);
								if (m == 'π') {
									int end = s.length();
									s = s.delete(end - 1, end);
								}
								if (s.charAt(i + 1) == '.') {
									int end = s.length();
									s = s.delete(end - 1, end);
								}
							}
						}

					}
				} catch (Exception e) {
				}
				// Keeps the cursor at the end, so the next typed character is again the last one.
				ss.setSelection(ss.length());

			}
		});

	}

	/**
	 * With a root sign, the text before it multiplies the square root of the text after it: 2√3
	 * gives 3.46, √9 gives 3, 5√ gives 5. Without one, the text before π is multiplied by π: 2π
	 * gives 6.28, π gives π. Other text goes to Double.parseDouble. Only the last √ and last π
	 * count, the result is also stored in pomoc, and text like a lone root throws
	 * NumberFormatException.
	 */
	public Double parse_pi_or_sqrt(EditText s) {

		Boolean pierwiastek = false, pi = false;
		int indeks = 0, indeks_pi = 0;

		for (int i = 0; i < s.length(); i++) {
			char n = s.getText().charAt(i);

			if (n == '√') {
				pierwiastek = true;
				indeks = i;
			}
			if (n == 'π') {
				pi = true;
				indeks_pi = i;
			}
		}
		if (pierwiastek == true) {
			String skrocon = s.getText().toString();
			String skrocony = skrocon.substring(0, indeks);
			String skrocony2 = skrocon.substring(indeks + 1, s.length());

			Log.d("", skrocony);
			Log.d("", skrocony2);

			if (!(skrocony.equals(""))) {
				if (!(skrocony2.equals(""))) {
					pomoc = (Double.parseDouble(skrocony) * Math
							.sqrt(Double.parseDouble(skrocony2)));
				} else {
					pomoc = Double.parseDouble(skrocony);
				}
			} else if (skrocony.equals("")) {
				pomoc = Math.sqrt(Double.parseDouble(skrocony2));
			}
		} else if (pi == true) {
			String skrocony_pi = s.getText().toString().substring(0, indeks_pi);
			Log.d("", skrocony_pi);
			if (!(skrocony_pi.equals(""))) {
				pomoc = (Double.parseDouble(skrocony_pi) * Math.PI);
			} else if (skrocony_pi.equals("")) {
				pomoc = Math.PI;
			}
		} else {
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
	 * Cancels any toast still showing from either method before showing toast1.
	 */
	public void showToast() {
		if (t != null) {
			t.cancel();
		}
		t = Toast.makeText(getApplicationContext(),getApplicationContext().getString(R.string.toast1),
				Toast.LENGTH_SHORT);
		t.show();

	}

	public void showToast2() {
		if (t != null) {
			t.cancel();
		}
		t = Toast.makeText(getApplicationContext(),getApplicationContext().getString(R.string.toast2),
				Toast.LENGTH_SHORT);
		t.show();

	}
	
	/**
	 * With the custom keyboard hidden, back leaves for the screen chosen by return_klasowka: the
	 * saved-slot activity for slot1 to slot6, Pole for any other value and when it is null. With
	 * the keyboard visible, back only hides the keyboard.
	 */
	@Override
	public void onBackPressed() {
		final ZmienneGlobalne ZG = (ZmienneGlobalne) getApplicationContext();
		
		if (!mCustomKeyboard.isCustomKeyboardVisible()) {
		if(ZG.return_klasowka()!=null){
			
			Intent intent;
			Context context11 = getApplicationContext();// kontekst aplikacji
			if(ZG.return_klasowka()=="slot1"){	
				intent = new Intent(context11, Klasowka_slot1_zapisane_uruchom.class);
				startActivity(intent);
				finish(); 
			}else if(ZG.return_klasowka()=="slot2"){	
				intent = new Intent(context11, Klasowka_slot2_zapisane_uruchom.class);
				startActivity(intent);
				finish(); 
			}else if(ZG.return_klasowka()=="slot3"){	
				intent = new Intent(context11, Klasowka_slot3_zapisane_uruchom.class);
				startActivity(intent);
				finish(); 
			}else if(ZG.return_klasowka()=="slot4"){	
				intent = new Intent(context11, Klasowka_slot4_zapisane_uruchom.class);
				startActivity(intent);
				finish(); 
			}else if(ZG.return_klasowka()=="slot5"){	
				intent = new Intent(context11, Klasowka_slot5_zapisane_uruchom.class);
				startActivity(intent);
				finish(); 
			}else if(ZG.return_klasowka()=="slot6"){	
				intent = new Intent(context11, Klasowka_slot6_zapisane_uruchom.class);
				startActivity(intent);
				finish(); 
			}else{
			context11 = getApplicationContext();// kontekst aplikacji
			intent = new Intent(context11, Pole.class);
			startActivity(intent);
			finish();
			}
		// Cleared on the non-null path, so a later back press from this screen goes to Pole.
		ZG.set_klasowka_tak(null);
		}else{
			
			Intent intent;
			Context context11 = getApplicationContext();// kontekst aplikacji
			intent = new Intent(context11, Pole.class);
			startActivity(intent);
			finish();
		}
		}
		// Checked after the navigation above: a visible keyboard is hidden, otherwise the activity
		// finishes.
		if (mCustomKeyboard.isCustomKeyboardVisible()) {
        	mCustomKeyboard.hideCustomKeyboard();
        }else{
			finish();
		}
	}
	
}
