/*
 * Solves a cylinder from whichever values the user types into six fields. The compute button
 * counts the filled fields and picks a formula case for that pair or single field. It parses each
 * value with parse_pi_or_sqrt and writes the results into textView1 to textView3, next to matching
 * formula images. Six info buttons and a hint button set opcja, call rozmiar_popupu and start
 * OsobnyWatek, whose onPreExecute stretches a spacer view (rozszerz) and whose onPostExecute
 * scrolls to the button and opens the popup (zjedz_i_popup, showPopup). Text watchers attached by
 * usuwanie_kropek limit what each field may hold.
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
 * Registered by usuwanie_kropek as a TextWatcher on every input field; its own three callbacks at
 * the bottom of the class do nothing.
 */
public class Trzy_de_walec extends Activity implements TextWatcher
{
	/**
	 * Created in onCreate; the focus listeners show it, and the compute button and back press hide
	 * it.
	 */
	CustomKeyboard mCustomKeyboard;
	EditText objetosc, powierzchnia, wys, promien, PB, PP;
	Button button;
	/**
	 * opcja selects the popup: 1 to 6 for the info buttons, 100 for the hint. blokada is 1 while
	 * an info popup is open and stops a second one from opening. y_bezwzgledne is the clicked
	 * button's top inside the scrollable content, from getRelativeTop.
	 */
	int opcja, blokada, y_bezwzgledne;
	/**
	 * Screen position of the clicked button, set in rozszerz and set again after scrolling in
	 * zjedz_i_popup.
	 */
	Point p;
	int o_ile_mniej_buttonow = -2;
	/**
	 * One flag per input field, 1 when that field is non-empty; recomputed on each compute click,
	 * and their sum is the number of values given.
	 */
	int flaga1 = 0, flaga2 = 0, flaga3 = 0, flaga4 = 0, flaga5 = 0, flaga6 = 0;
	/**
	 * Per-edit counts used by the input filter in usuwanie_kropek; shared by all six fields and
	 * reset in beforeTextChanged before each edit.
	 */
	int counter_kropek = 0, counter_sqrt = 0, counter_pi = 0;
	/**
	 * Screen height in pixels from ekran; rozszerz and zjedz_i_popup measure the popup space
	 * against it.
	 */
	int measuredHeight = 0;
	/**
	 * Set in rozmiar_popupu from a per-band base plus o_ile_mniej_buttonow × 38 × density. At
	 * density 2 that is 150 − 152 + 0.5 = −1.5, truncated to −1.
	 */
	int offset_drugi = 0;
	/**
	 * Pixels reserved below the clicked button for its popup: popupHeight for the info buttons, 0
	 * for the hint.
	 */
	int wysokosc = 0;
	/**
	 * Name of the preferences file from which the stored language is read under the key
	 * sharedString.
	 */
	public static String filename = "MySharedString";
	SharedPreferences someData;
	String dataReturned;
	TextView w_objetosc, w_powierzchnia, w_PB, w_wys, w_PP, w_promien;
	Button oblicz;
	double dana;//zeby nie powtarzac w nieskonczonosc tej samej danej, dana to promien
	double dana1;//objetosc
	double dana2;//powierzchnia
	double dana3;//PP
	double dana4;//PB
	double dana5;//wysokosc
	int measuredWidth = 0;//zeby popup pozycjonowac
	int popupWidth = 0, popupHeight = 0, OFFSET_X = 0, OFFSET_Y = 0;//pozycjonowanie popupu
	double gestosc_pix;//=density
	/**
	 * 0 on the first onCreate pass and 1 once onCreate has re-entered itself; decides whether
	 * super.onCreate runs and whether the ad loads.
	 */
	int i1 = 0;//zmienna potrzebna do jednorazowego przeladowania view
	/**
	 * Holds the last value parsed by parse_pi_or_sqrt, which returns it boxed.
	 */
	double pomoc;
	/**
	 * Set by the compute button. The next focus change in any field then clears all six fields and
	 * resets it.
	 */
	boolean cos_obliczono;
	/**
	 * Static, so one toast is shared across instances. showToast and showToast2 cancel it before
	 * showing the next one, so messages replace each other instead of queuing.
	 */
	public static Toast t = null;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// super.onCreate runs only on the first pass; the nested call made further down (with i1 =
		// 1) skips it.
		if(i1<1) super.onCreate(savedInstanceState);
		
		getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//ekran nie wygasnie
		
		// The nested pass calls this again, which replaces the views found so far with a new tree.
		// That second inflation happens after zaladuj_jezyk has set the stored locale.
		setContentView(R.layout.activity_trzy_de_walec);

		// ekran writes the density into textView1, and czyszczenie empties it right after. It also
		// supplies measuredHeight and gestosc_pix, which the popup code needs later.
		ekran();//zeby mozna bylo uzyc density przy Textach przy ekranie...serio
		
		czyszczenie();

		Typeface myCustomFont = Typeface.createFromAsset(getAssets(),	"odstemplikBold.ttf");//tutaj ustawiam font
		
		// Look up the AdView as a resource and load a request.
		AdView mAdView = (AdView) this.findViewById(R.id.adView34);
		AdRequest adRequest = new AdRequest.Builder().build();
		// Only the nested pass (i1 = 1) loads the ad, so it is requested once, against the second
		// inflated layout.
		if(i1>0) mAdView.loadAd(adRequest);
		
		someData = this.getSharedPreferences(filename, MODE_PRIVATE);
		// "Couldnt load data" is returned when no language has been stored; the device language is
		// then kept.
		dataReturned = someData.getString("sharedString","Couldnt load data");
		Log.d("", dataReturned);
		
		// Only a stored value is applied, so the default text is never used as a language code.
		if (someData.contains("sharedString")) zaladuj_jezyk(dataReturned);
		
		oblicz	= (Button) findViewById(R.id.button1);
		oblicz.setTypeface(myCustomFont);
		
		Button naglowek	= (Button) findViewById(R.id.naglowek);
		naglowek.setTypeface(myCustomFont);

		promien = (EditText) findViewById(R.id.editText1);
		objetosc = (EditText) findViewById(R.id.editText2);
		powierzchnia = (EditText) findViewById(R.id.editText3);
		PP = (EditText) findViewById(R.id.editText4);
		PB = (EditText) findViewById(R.id.editText5);
		wys = (EditText) findViewById(R.id.editText6);

		promien.setTypeface(myCustomFont);
		objetosc.setTypeface(myCustomFont);
		powierzchnia.setTypeface(myCustomFont);
		PP.setTypeface(myCustomFont);
		PB.setTypeface(myCustomFont);
		wys.setTypeface(myCustomFont);

		TextView n1 = (TextView) findViewById(R.id.textView1b);
		TextView n2 = (TextView) findViewById(R.id.textView4b);
		TextView n3 = (TextView) findViewById(R.id.textView5b);
		TextView n4 = (TextView) findViewById(R.id.textView6b);
		TextView n5 = (TextView) findViewById(R.id.textView123);
		TextView n6 = (TextView) findViewById(R.id.textView124);
		TextView n8 = (TextView) findViewById(R.id.textView2b);
		TextView n9 = (TextView) findViewById(R.id.textView3b);
		TextView n30 = (TextView) findViewById(R.id.textView140);
		TextView n31 = (TextView) findViewById(R.id.textView141);
		TextView n32 = (TextView) findViewById(R.id.textView142);
		TextView n33 = (TextView) findViewById(R.id.textView143);
		TextView n34 = (TextView) findViewById(R.id.textView144);
		TextView n35 = (TextView) findViewById(R.id.textView145);
		TextView n23 = (TextView) findViewById(R.id.textView121a);
		n23.setTypeface(myCustomFont);
		n1.setTypeface(myCustomFont);
		n2.setTypeface(myCustomFont);
		n3.setTypeface(myCustomFont);
		n4.setTypeface(myCustomFont);
		n5.setTypeface(myCustomFont);
		n6.setTypeface(myCustomFont);
		n8.setTypeface(myCustomFont);
		n9.setTypeface(myCustomFont);
		n30.setTypeface(myCustomFont);
		n31.setTypeface(myCustomFont);
		n32.setTypeface(myCustomFont);
		n33.setTypeface(myCustomFont);
		n34.setTypeface(myCustomFont);
		n35.setTypeface(myCustomFont);
		
		Button btn_show1 = (Button) findViewById(R.id.show_popup1);
		Button btn_show2 = (Button) findViewById(R.id.show_popup2);
		Button btn_show3 = (Button) findViewById(R.id.show_popup3);
		Button btn_show4 = (Button) findViewById(R.id.show_popup4);
		Button btn_show5 = (Button) findViewById(R.id.show_popup5);
		Button btn_show6 = (Button) findViewById(R.id.show_popup6);
		Button show_hint = (Button) findViewById(R.id.show_hint);

		// Each pass attaches the input filter to the fields it has just found.
		usuwanie_kropek(promien);
		usuwanie_kropek(objetosc);
		usuwanie_kropek(powierzchnia);
		usuwanie_kropek(PP);
		usuwanie_kropek(PB);
		usuwanie_kropek(wys);
		
		
		// Re-enters onCreate once with i1 = 1; that pass reinflates the layout and finishes all
		// setup, then this first pass resumes here. btn_show1 to btn_show6 and show_hint below
		// still hold views from the first inflation, while wiki is looked up again and the
		// EditText fields were reassigned by the nested pass.
		if(i1<1){
		 i1 ++;
		 onCreate(null);

		}

		Button wiki	= (Button) findViewById(R.id.wiki);
		wiki.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				
				// Opens the URL kept in this string resource with whatever app handles
				// ACTION_VIEW.
				String url = Trzy_de_walec.this.getString(R.string.wiki_3D_walec);
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				startActivity(i);
			}});
		
		btn_show1.setTypeface(myCustomFont);
		btn_show2.setTypeface(myCustomFont);
		btn_show3.setTypeface(myCustomFont);
		btn_show4.setTypeface(myCustomFont);
		btn_show5.setTypeface(myCustomFont);
		btn_show6.setTypeface(myCustomFont);

		mCustomKeyboard= new CustomKeyboard(this, R.id.keyboardview, R.xml.hexkbd );
		// Register the EditText with our custom keyboard
		mCustomKeyboard.registerEditText(R.id.editText1);
		mCustomKeyboard.registerEditText(R.id.editText2);
		mCustomKeyboard.registerEditText(R.id.editText3);
		mCustomKeyboard.registerEditText(R.id.editText4);
		mCustomKeyboard.registerEditText(R.id.editText5);
		mCustomKeyboard.registerEditText(R.id.editText6);

		
		
		
		// Each info button sets opcja, sizes its popup, reserves popupHeight as the spacer height
		// and starts OsobnyWatek; g1 to g6 differ only in opcja. A new task is built on every
		// click because an AsyncTask instance can execute only once.
		android.view.View.OnClickListener g1 = new android.view.View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				opcja = 1;
				rozmiar_popupu();
				wysokosc = popupHeight;
				OsobnyWatek osobny_watek = new OsobnyWatek();
				osobny_watek.execute();

				
			}
		};
		btn_show1.setOnClickListener(g1);

		android.view.View.OnClickListener g2 = new android.view.View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				opcja = 2;
				rozmiar_popupu();
				wysokosc = popupHeight;
				OsobnyWatek osobny_watek = new OsobnyWatek();
				osobny_watek.execute();

				
			}
		};
		btn_show2.setOnClickListener(g2);
		
		android.view.View.OnClickListener g3 = new android.view.View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				opcja = 3;
				rozmiar_popupu();
				wysokosc = popupHeight;
				OsobnyWatek osobny_watek = new OsobnyWatek();
				osobny_watek.execute();

				
			}
		};
		btn_show3.setOnClickListener(g3);
		
		android.view.View.OnClickListener g4 = new android.view.View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				opcja = 4;
				rozmiar_popupu();
				wysokosc = popupHeight;
				OsobnyWatek osobny_watek = new OsobnyWatek();
				osobny_watek.execute();

				
			}
		};
		btn_show4.setOnClickListener(g4);

		
		android.view.View.OnClickListener g5 = new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				opcja = 5;
				rozmiar_popupu();
				wysokosc = popupHeight;
				OsobnyWatek osobny_watek = new OsobnyWatek();
				osobny_watek.execute();

				
			}
		};
		btn_show5.setOnClickListener(g5);
		
android.view.View.OnClickListener g6 = new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				opcja = 6;
				rozmiar_popupu();
				wysokosc = popupHeight;
				OsobnyWatek osobny_watek = new OsobnyWatek();
				osobny_watek.execute();

				
			}
		};
		btn_show6.setOnClickListener(g6);
		
		// The hint hides the system keyboard and reserves no spacer (wysokosc 0); rozszerz and
		// zjedz_i_popup skip resizing and scrolling for opcja 100.
		android.view.View.OnClickListener hint = new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				InputMethodManager inputManager = (InputMethodManager)
				        getSystemService(Context.INPUT_METHOD_SERVICE);

				inputManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				opcja = 100;
				rozmiar_popupu();
				wysokosc = 0;
				OsobnyWatek osobny_watek = new OsobnyWatek();
				osobny_watek.execute();

				
			}
		};
		show_hint.setOnClickListener(hint);

		// Every focus change, gained or lost, first clears all fields if a result is on screen;
		// only gaining focus opens the custom keyboard. The other five fields use the same
		// listener.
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
		objetosc.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				czyszczenie_edit_textow();
				if (hasFocus) {
					Log.d("", "objetosc");
					mCustomKeyboard.showCustomKeyboard(v);
				}
			}

		});
		powierzchnia.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				czyszczenie_edit_textow();
				if (hasFocus) {
					Log.d("", "powierzchnia");
					mCustomKeyboard.showCustomKeyboard(v);
				}
			}

		});
		PP.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				czyszczenie_edit_textow();
				if (hasFocus) {
					Log.d("", "PP");
					mCustomKeyboard.showCustomKeyboard(v);
				}
			}

		});
		PB.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				czyszczenie_edit_textow();
				if (hasFocus) {
					Log.d("", "PB");
					mCustomKeyboard.showCustomKeyboard(v);
				}
			}

		});
		wys.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				czyszczenie_edit_textow();
				if (hasFocus) {
					Log.d("", "wys");
					mCustomKeyboard.showCustomKeyboard(v);
				}
			}

		});

		// Compute button: flags the filled fields, then runs the first case that matches. Every
		// case needs an exact count of filled fields, so a case for a pair never fires while a
		// third field is also filled.
		View.OnClickListener l = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				cos_obliczono = true;//zeby sie edit text czyscil po naciebsnieciu na p lub v. Zeby nie mylilo to
				//z focus change
				if (mCustomKeyboard.isCustomKeyboardVisible())
					mCustomKeyboard.hideCustomKeyboard();

				if (promien.getText().length() != 0) {
					flaga1 = 1;
				} else {
					flaga1 = 0;
				}
				if (objetosc.getText().length() != 0) {
					flaga2 = 1;
				} else {
					flaga2 = 0;
				}
				if (powierzchnia.getText().length() != 0) {
					flaga3 = 1;
				} else {
					flaga3 = 0;
				}
				if (PP.getText().length() != 0) {
					flaga4 = 1;
				} else {
					flaga4 = 0;
				}
				if (PB.getText().length() != 0) {
					flaga5 = 1;
				} else {
					flaga5 = 0;
				}
				if (wys.getText().length() != 0) {
					flaga6 = 1;
				} else {
					flaga6 = 0;
				}

				try {
				// promien with wys: the formulas treat them as radius and height and produce
				// volume, total area and lateral area.
				if (flaga1 + flaga2 + flaga3 + flaga4 + flaga5 + flaga6 == 2 && promien.getText().length() != 0 && wys.getText().length() != 0) {
					
					// Each case calls czyszczenie first, so no result or image from an earlier
					// calculation stays in the slots this case leaves unused.
					czyszczenie();
					w_objetosc = (TextView) findViewById(R.id.textView1);
					w_powierzchnia = (TextView) findViewById(R.id.textView2);
					w_PB = (TextView) findViewById(R.id.textView3);
					w_objetosc.setTypeface(myCustomFont);
					w_powierzchnia.setTypeface(myCustomFont);
					w_PB.setTypeface(myCustomFont);

					dana = parse_pi_or_sqrt(promien);
					dana5 = parse_pi_or_sqrt(wys);
					// Each result is printed as its coefficient of π, then the π sign,
					// then the full value. For r = 2 and h = 3: a = 12 and a2 = 37.70.
					double a = Math.pow(dana, 2) * dana5;
					double a2 = 3.141592653589793 * Math.pow(dana, 2) * dana5;
					String wyn1 = String.format("%.2f", a);
					String wyn1a = String.format("%.2f", a2);
					w_objetosc.setText("V=" + wyn1 + "\u03C0=" + wyn1a);

					// Total area 2r² + 2rh as the coefficient of π; for r = 2 and h = 3, b = 20
					// and b2 = 62.83.
					double b = 2 * Math.pow(dana, 2) + 2 * dana * dana5;
					double b2 = 2 * 3.141592653589793 * Math.pow(dana, 2) + 2 * 3.141592653589793 * dana * dana5;
					String wyn2 = String.format("%.2f", b);
					String wyn2a = String.format("%.2f", b2);
					w_powierzchnia.setText("S=" + wyn2 + "\u03C0=" + wyn2a);

					// Lateral area 2rh; the same input gives c = 12 and c2 = 37.70.
					double c = 2 * dana * dana5;
					double c2 = 2 * 3.141592653589793 * dana * dana5;
					String wyn3 = String.format("%.2f", c);
					String wyn3a = String.format("%.2f", c2);
					// Html.fromHtml renders the sub and small tags as a small lowered letter after
					// S.
					w_PB.setText(Html.fromHtml("S<sub><small>s</small></sub>=" + wyn3 + "\u03C0=" + wyn3a));

					ImageView iv1;
					iv1 = (ImageView) findViewById(R.id.iv1);
					iv1.setImageResource(R.drawable.wzory_walec_objetosc_wysokosc);
					ImageView iv2;
					iv2 = (ImageView) findViewById(R.id.iv2);
					iv2.setImageResource(R.drawable.wzory_walec_pole_promien);
					ImageView iv3;
					iv3 = (ImageView) findViewById(R.id.iv3);
					iv3.setImageResource(R.drawable.wzory_walec_poleb_pirh);
					
					ImageView kreska1;
					kreska1 = (ImageView) findViewById(R.id.kreska1);
					kreska1.setImageResource(R.drawable.kreska);
					
					ImageView kreska2;
					kreska2 = (ImageView) findViewById(R.id.kreska2);
					kreska2.setImageResource(R.drawable.kreska);

				}
				else if (flaga1 + flaga2 + flaga3 + flaga4 + flaga5 + flaga6 == 2 && PP.getText().length() != 0 && PB.getText().length() != 0) {
					  
					
						czyszczenie();					
						
						w_powierzchnia = (TextView) findViewById(R.id.textView1);						
						w_powierzchnia.setTypeface(myCustomFont);
						
						
						dana3 = parse_pi_or_sqrt(PP);
						dana4 = parse_pi_or_sqrt(PB);
						
						// S = 2·PP + PB. Here the coefficient is found by dividing by π and is
						// printed first: PP = 3 and PB = 6 give a = 12 and "S=3.82π=12.00".
						double a = 2*dana3+dana4;
						double a1 = a/3.141592653589793;
						
						
						String wyn1 = String.format("%.2f", a);
						String wyn1a = String.format("%.2f", a1);
						
		
						w_powierzchnia.setText("S=" + wyn1a + "\u03C0=" + wyn1);
				
						
						ImageView	iv1 = (ImageView) findViewById(R.id.iv1);
						iv1.setImageResource(R.drawable.wzory_walec_pole_polep);
					
					
				}
				else if (flaga1 + flaga2 + flaga3 + flaga4 + flaga5 + flaga6 == 2 && PP.getText().length() != 0 && wys.getText().length() != 0) {
					  
					
						czyszczenie();					
						
						w_objetosc = (TextView) findViewById(R.id.textView1);						
						w_objetosc.setTypeface(myCustomFont);
						
						
						dana3 = parse_pi_or_sqrt(PP);						
						dana5 = parse_pi_or_sqrt(wys);
						
						
						
						// V = PP·h; PP = 4 and h = 5 give 20.00, with the coefficient 6.37.
						double a = dana3*dana5;
						double a1 = a/3.141592653589793;
						
						
						String wyn1 = String.format("%.2f", a);
						String wyn1a = String.format("%.2f", a1);
						
		
						w_objetosc.setText("V=" + wyn1a + "\u03C0=" + wyn1);
				
						
						ImageView	iv1 = (ImageView) findViewById(R.id.iv1);
						iv1.setImageResource(R.drawable.wzory_walec_v_h);
					
					
				}
				else if (flaga1 + flaga2 + flaga3 + flaga4 + flaga5 + flaga6 == 2 && PP.getText().length() != 0 && objetosc.getText().length() != 0) {
					  
					
						czyszczenie();					
						
						w_wys = (TextView) findViewById(R.id.textView1);						
						w_wys.setTypeface(myCustomFont);
						
						
						dana1 = parse_pi_or_sqrt(objetosc);
						dana3 = parse_pi_or_sqrt(PP);
						
						
						
						// H = V / PP. A PP of zero yields Infinity or NaN, which String.format
						// prints instead of throwing.
						double a = dana1/dana3;						
					
						
						
						String wyn1 = String.format("%.2f", a);						
						
		
						w_wys.setText("H=" + wyn1);
				
						
						ImageView	iv1 = (ImageView) findViewById(R.id.iv1);
						iv1.setImageResource(R.drawable.wzory_walec_h_v);
					
					
				}
							

				else if (flaga1 + flaga2 + flaga3 + flaga4 + flaga5 + flaga6 == 2 && objetosc.getText().length() != 0 && wys.getText().length() != 0) {
					  
					
						czyszczenie();					
						
						w_PP = (TextView) findViewById(R.id.textView1);
						w_promien = (TextView) findViewById(R.id.textView2);
						w_PP.setTypeface(myCustomFont);
						w_promien.setTypeface(myCustomFont);
						
						
						dana1 = parse_pi_or_sqrt(objetosc);
						dana5 = parse_pi_or_sqrt(wys);
						// Base area V/h, then radius √(V/(πh)); V = 37.70 and h = 3 give Sp =
						// 12.57 (4.00π) and r = 2.00.
						double a = dana1/dana5;
						
						double a1 = a/3.141592653589793;
						
						
						String wyn1 = String.format("%.2f", a);
						String wyn1a = String.format("%.2f", a1);
						
		
						w_PP.setText("Sp=" + wyn1a + "\u03C0=" + wyn1);
				
						
						double b  = Math.sqrt(dana1/(3.141592653589793*dana5));	
						
						
						String wyn2 = String.format("%.2f", b);
		
						w_promien.setText("r=" + wyn2);
						
						ImageView iv1;
						iv1 = (ImageView) findViewById(R.id.iv1);
						iv1.setImageResource(R.drawable.wzory_walec_sp_vh);
						ImageView iv2;
						iv2 = (ImageView) findViewById(R.id.iv2);
						iv2.setImageResource(R.drawable.wzory_walec_promien_promien);
						ImageView kreska1;
						kreska1 = (ImageView) findViewById(R.id.kreska1);
						kreska1.setImageResource(R.drawable.kreska);
					
				}

				else if (flaga1 + flaga2 + flaga3 + flaga4 + flaga5 + flaga6 == 1 && promien.getText().length() != 0) {
					
					czyszczenie();
					w_PP = (TextView) findViewById(R.id.textView1);
					w_PP.setTypeface(myCustomFont);
					dana = parse_pi_or_sqrt(promien);
					

			
				
					// Sp = πr². Dividing by π again leaves r² as the coefficient, so r = 2 prints
					// 4.00π=12.57.
					double a = 3.141592653589793 * (Math.pow(dana, 2) );
					double a1 = a/3.141592653589793;
					String wyn1 = String.format("%.2f", a);
					String wyn1a = String.format("%.2f", a1);
				
					w_PP.setText(Html.fromHtml("S<sub><small>p</small></sub>=" + wyn1a + "\u03C0=" + wyn1));
					
					ImageView iv1;
					iv1 = (ImageView) findViewById(R.id.iv1);
					iv1.setImageResource(R.drawable.wzory_walec_polep_promien);
					
				}

				else if (flaga1 + flaga2 + flaga3 + flaga4 + flaga5 + flaga6 == 2 && powierzchnia.getText().length() != 0 && PB.getText().length() != 0) 
				{
					czyszczenie();
					w_PP = (TextView) findViewById(R.id.textView1);
					w_PP.setTypeface(myCustomFont);
					dana2 = parse_pi_or_sqrt(powierzchnia);
					dana4 = parse_pi_or_sqrt(PB);
				
					
						// Base area is half of total area minus lateral area; S = 20 and Ss = 12
						// give 4.00. A result of zero or below shows toast2 instead.
						double a = ((dana2 - dana4));
						double a1 = a / 2;
						double a2 = a1 / 3.141592653589793;
						if (a1 > 0) {
							
						
							String wyn1 = String.format("%.2f", a1);					
							String wyn1a = String.format("%.2f", a2);
							w_PP.setText(Html.fromHtml("S<sub><small>p</small></sub>=" + wyn1a + "\u03C0=" + wyn1));
							ImageView iv1;
							iv1 = (ImageView) findViewById(R.id.iv1);
							iv1.setImageResource(R.drawable.wzory_walec_polep_pole);
							
						}
						else
						{					  
						   showToast2();
						}					
					
					
				}
				else if (flaga1 + flaga2 + flaga3 + flaga4 + flaga5 + flaga6 == 2 && powierzchnia.getText().length() != 0 && PP.getText().length() != 0) {
					  
					
					czyszczenie();					
					
					w_PB = (TextView) findViewById(R.id.textView1);						
					w_PB.setTypeface(myCustomFont);
					
					
					dana2 = parse_pi_or_sqrt(powierzchnia);
					dana3 = parse_pi_or_sqrt(PP);
					
					
					
					// Lateral area S − 2·Sp; S = 20 and Sp = 4 give 12.00. Zero or below shows
					// toast2.
					double a = (dana2 - 2 * dana3);
					double a1 = a / 3.141592653589793;
					
					
					if (a > 0) {
						String wyn1 = String.format("%.2f", a);
						String wyn1a = String.format("%.2f", a1);
						
		
						w_PB.setText(Html.fromHtml("S<sub><small>s</small></sub>=" + wyn1a + "\u03C0=" + wyn1));
						ImageView iv1;
						iv1 = (ImageView) findViewById(R.id.iv1);
						iv1.setImageResource(R.drawable.wzory_walec_poleb_promien);
					}
					else
					{
						showToast2();
					} 
					
					
				}

				
				else if (flaga1 + flaga2 + flaga3 + flaga4 + flaga5 + flaga6 == 2 && promien.getText().length() != 0 && powierzchnia.getText().length() != 0) {
					  
					
					czyszczenie();					
					
					w_wys = (TextView) findViewById(R.id.textView1);						
					w_wys.setTypeface(myCustomFont);
					
					
					dana = parse_pi_or_sqrt(promien);					
					dana2 = parse_pi_or_sqrt(powierzchnia);
					
					// H = (S − 2πr²) / (2πr); r = 2 and S = 62.83 give (62.83 − 25.13) / 12.57 =
					// 3.00. There is no sign check here, so an S below 2πr² prints a negative
					// height.
					double a = (dana2 - 2 * 3.141592653589793 * Math.pow(dana, 2)) / (2 * 3.141592653589793 * Math.pow(dana, 1));					
					
					
					
					String wyn1 = String.format("%.2f", a);
					
	
					w_wys.setText("H=" + wyn1);
			
					
					ImageView iv1;
					iv1 = (ImageView) findViewById(R.id.iv1);
					iv1.setImageResource(R.drawable.wzory_walec_wysokosc_promien);
					
					
				}
				else if (flaga1 + flaga2 + flaga3 + flaga4 + flaga5 + flaga6 == 2 && promien.getText().length() != 0 && objetosc.getText().length() != 0) {
					  
					
					czyszczenie();					
					
					w_wys = (TextView) findViewById(R.id.textView1);						
					w_wys.setTypeface(myCustomFont);
					
					
					dana = parse_pi_or_sqrt(promien);					
					dana1 = parse_pi_or_sqrt(objetosc);
					
					
					
					// H = V / (πr²); r = 2 and V = 37.70 give 3.00.
					double a = dana1 / (3.141592653589793 *  Math.pow(dana, 2) );					
				
					
					
					String wyn1 = String.format("%.2f", a);
					
	
					w_wys.setText("H=" + wyn1);
			
					
					ImageView iv1;
					iv1 = (ImageView) findViewById(R.id.iv1);
					iv1.setImageResource(R.drawable.wzory_walec_wysokosc_objetosc);
					
					
				}

				else if (flaga1 + flaga2 + flaga3 + flaga4 + flaga5 + flaga6 == 1 && PP.getText().length()!=0) {
					
					czyszczenie();
					w_promien = (TextView) findViewById(R.id.textView1);
					w_promien.setTypeface(myCustomFont);
					dana3 = parse_pi_or_sqrt(PP);
					

			
				
					// r = √(Sp/π); Sp = 12.57 gives 2.00.
					double a = Math.sqrt(dana3/3.141592653589793);
					
					String wyn1 = String.format("%.2f", a);
				
					w_promien.setText("r="  + wyn1);
					
					ImageView iv1;
					iv1 = (ImageView) findViewById(R.id.iv1);
					iv1.setImageResource(R.drawable.wzory_walec_promien_polep);
					
				}

				else if (flaga1 + flaga2 + flaga3 + flaga4 + flaga5 + flaga6 == 2 && wys.getText().length() != 0 && PB.getText().length() != 0) {
					  
					
					czyszczenie();					
					
					w_promien = (TextView) findViewById(R.id.textView1);						
					w_promien.setTypeface(myCustomFont);
					
					
					dana4 = parse_pi_or_sqrt(PB);
					dana5 = parse_pi_or_sqrt(wys);
					
					// r = Ss / (2πh); Ss = 37.70 and h = 3 give 2.00.
					double a = dana4 / (2 * 3.141592653589793 * dana5);
					
					
					
					String wyn1 = String.format("%.2f", a);
					
	
					w_promien.setText("r=" + wyn1);
			
					
					ImageView iv1;
					iv1 = (ImageView) findViewById(R.id.iv1);
					iv1.setImageResource(R.drawable.wzory_walec_promien_poleb);
					
					
				}
				else if (flaga1 + flaga2 + flaga3 + flaga4 + flaga5 + flaga6 == 2 && promien.getText().length() != 0 && PB.getText().length() != 0) {
					  
					
					czyszczenie();					
					
					w_wys = (TextView) findViewById(R.id.textView1);
					w_objetosc = (TextView) findViewById(R.id.textView2);						
					w_wys.setTypeface(myCustomFont);
					w_objetosc.setTypeface(myCustomFont);
					
					
					dana = parse_pi_or_sqrt(promien);
					dana4 = parse_pi_or_sqrt(PB);
					
					// H = Ss / (2πr); r = 2 and Ss = 37.70 give 3.00.
					double a = dana4 / (2 * 3.141592653589793 * dana);
					
					String wyn1 = String.format("%.2f", a);
					
	
					w_wys.setText("H=" + wyn1);
					
					// V = r·Ss/2, because πr²h equals r·(2πrh)/2. The same input gives 37.70, with
					// the coefficient 12.00 printed first.
					double a2 = dana * dana4 * 1 / 2;
					double a3 = a2 / 3.141592653589793;
					
					
					
					String wyn2 = String.format("%.2f", a2);
					String wyn2a = String.format("%.2f", a3);
	
					w_objetosc.setText("V=" + wyn2a + "\u03C0=" + wyn2);
			
					
					ImageView iv1;
					iv1 = (ImageView) findViewById(R.id.iv1);
					iv1.setImageResource(R.drawable.wzory_walec_wysokosc_poleb);
					ImageView kreska1;					
					kreska1 = (ImageView) findViewById(R.id.kreska1);
					kreska1.setImageResource(R.drawable.kreska);
					ImageView iv2;
					iv2 = (ImageView) findViewById(R.id.iv2);
					iv2.setImageResource(R.drawable.wzory_walec_objetosc_promien);
					
					
				}
				else {
					
					// Reached with no field filled, with three or more, with a lone field other
					// than promien or PP, or with a pair that has no case, such as promien with
					// PP.
					showToast();
				} 
				} catch (NumberFormatException e) {
					showToast();
				}
				

			}

		};
		

		oblicz.setOnClickListener(l);

	}


	
	

		
	/**
	 * Empties the three result slots and the five formula images; setImageResource(0) leaves each
	 * image view blank.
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
	 * Acts only once after each calculation: it clears all six fields and lowers cos_obliczono, so
	 * later focus changes leave new input alone.
	 */
	private void czyszczenie_edit_textow() {
		if (cos_obliczono) {

			// tutaj sa czyszczone edit texty po obliczeniu
			promien.setText("");
			objetosc.setText("");
			powierzchnia.setText("");
			PP.setText("");
			PB.setText("");
			wys.setText("");
			
			cos_obliczono = false;
		}
	}

	/**
	 * Finds the button for opcja and stores its screen position and content top. For info popups
	 * it then sets the spacer imageView2 tall enough that the scroll in zjedz_i_popup can lift the
	 * button above a popup wysokosc pixels tall. For an opcja outside 1 to 6 and 100, button keeps
	 * its previous value.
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

		} else if (opcja == 5) {
			button = (Button) findViewById(R.id.show_popup5);
		}
		else if (opcja == 6) {
			button = (Button) findViewById(R.id.show_popup6);
		}
		else if (opcja == 100) {
			
			button = (Button) findViewById(R.id.show_hint);
		}
	
		// do pozycji
		int[] location = new int[2];
		button.getLocationOnScreen(location);
		p = new Point();
		p.x = location[0];
		p.y = location[1];

		// Taken from the layout tree, not the screen, so it stays the same however far the
		// ScrollView is scrolled.
		y_bezwzgledne = getRelativeTop(button);
		
		if(opcja!=100){
				
		
			ImageView image_view = (ImageView) findViewById(R.id.imageView2);
			image_view.requestLayout();		
		
		// Spacer height is wysokosc − screen height + screen y + 19 dp, rounded. With density 2,
		// wysokosc 426, measuredHeight 1280 and p.y 1000 that is 426 − 1280 + 1000 + 38.5 → 184.
		// When the content top lies within the first screen, say 900, the gap 1280 − 900 = 380 is
		// added, giving 564.
		int x;
		if (y_bezwzgledne > measuredHeight) {
			x = (int) (wysokosc - measuredHeight + p.y + 19 * gestosc_pix + 0.5);
		} else {
			int roznica = measuredHeight - y_bezwzgledne;
			x = (int) (wysokosc - measuredHeight + p.y + 19 * gestosc_pix + 0.5) + roznica;
		}
		// A negative height is clamped to 0.
		if (x > 0) {
			image_view.getLayoutParams().height = x;
		} else {
			x = 0;
			image_view.getLayoutParams().height = x;
		}
		}
	}

	/**
	 * Runs after rozszerz has enlarged the content. It scrolls so the button sits wysokosc plus 19
	 * dp above the screen bottom, then reads the button's screen position again, since scrolling
	 * moved it, and opens the popup there.
	 */
	private void zjedz_i_popup() {
		if(opcja!=100){//zjedz
		ScrollView sv = (ScrollView) findViewById(R.id.sv);
		// With y_bezwzgledne 1500, measuredHeight 1280, wysokosc 426 and density 2: 1500 − 854 +
		// 38.5 → 684.
		int y = (int) (y_bezwzgledne - (measuredHeight - wysokosc) + 19
				* gestosc_pix + 0.5);
		sv.scrollTo(0, y);
		}
		int[] location = new int[2];
		button.getLocationOnScreen(location);
		p = new Point();
		p.x = location[0];
		p.y = location[1];

		if (p != null)
			showPopup(this, p);

	}
	
//TUTAJ ZNAJDUJA SIE POPUPY	
	private void showPopup(final Activity context, Point p) {



	    // Inflates the layout for opcja into the popup container; the hint uses its own layout,
	    // which has a dismiss button.
	    LinearLayout viewGroup = (LinearLayout) context.findViewById(R.id.popup);
	    LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
	    View layout = null;
	    switch (opcja) {

        case 1:
 layout = layoutInflater.inflate(R.layout.popup_walec_objetosc, viewGroup);

                break;
        case 2:
 layout = layoutInflater.inflate(R.layout.popup_walec_pole, viewGroup);
               
                break;
        case 3:
     layout = layoutInflater.inflate(R.layout.popup_walec_polep, viewGroup);
            
                break;
        case 4:
         layout = layoutInflater.inflate(R.layout.popup_walec_poleb, viewGroup);
             
                    break;  
        case 5:
        	layout = layoutInflater.inflate(R.layout.popup_walec_promien, viewGroup);
            
            break;  
        case 6:
        	 layout = layoutInflater.inflate(R.layout.popup_walec_wysokosc, viewGroup);
            
            break;
        case 100:
       	 layout = layoutInflater.inflate(R.layout.hint_dwa_de, viewGroup);
           
           break;
        
    }
	    
	    // Creating the PopupWindow
	    final PopupWindow popup = new PopupWindow(context);
	    // Info popups take the density-based size from rozmiar_popupu; the hint then overrides it
	    // with MATCH_PARENT on both sides.
	    popup.setContentView(layout);
	    popup.setWidth(popupWidth);
	    popup.setHeight(popupHeight);
	    if(opcja == 100){
    	popup.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
	    popup.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
	    Button d1 = (Button) layout.findViewById(R.id.dismiss1);
	    android.view.View.OnClickListener g12 = new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				popup.dismiss();
				
			}
			};
			d1.setOnClickListener(g12);}
	    // The popup is focusable and has a background drawable, so it takes key input and a touch
	    // outside it or back dismisses it.
	    popup.setFocusable(true);
	    popup.setBackgroundDrawable(new BitmapDrawable());

	    // An info popup opens only while blokada is 0, and blokada then stays 1 until onDismiss. A
	    // second click in the meantime still reruns the resize and scroll but shows no new popup.
	    // The popup sits OFFSET_X and OFFSET_Y from the button's screen corner.
	    if(opcja!=100){
	    if (blokada == 0){
	    popup.showAtLocation(layout, Gravity.NO_GRAVITY, p.x + OFFSET_X, p.y + OFFSET_Y);
	    blokada =1;}
	    }
	    else{
	        // The hint is placed by screen fractions: on a 1080×1920 screen that is x = 19, y =
	        // 274.
	        popup.showAtLocation(layout, Gravity.NO_GRAVITY, measuredWidth/56, measuredHeight/7);
	        Typeface myCustomFont = Typeface.createFromAsset(getAssets(),	"odstemplikBold.ttf");//tutaj ustawiam font
	            TextView t1 = (TextView) layout.findViewById(R.id.textView1);	     
	        t1.setTypeface(myCustomFont);
	        
	    }
	    
	
	    // Dismissal lowers blokada and collapses the spacer to 0, so the scroll content returns to
	    // its normal length.
	    popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
	        
			@Override
			public void onDismiss() {
				popup.dismiss();
				blokada = 0;
				ImageView image_view = (ImageView) findViewById(R.id.imageView2);
				image_view.requestLayout();
				image_view.getLayoutParams().height = 0;
			}
	    });

	}
	/**
	 * Splits the popup sequence over two UI-thread callbacks: onPreExecute resizes the spacer, and
	 * onPostExecute scrolls and shows the popup. The 1 ms background sleep only puts a gap between
	 * them, in which the layout requested by rozszerz can run before the scroll.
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
	 * Reads screen width, height and density into measuredWidth, measuredHeight and gestosc_pix;
	 * below API 13 it uses the older Display getters. It also writes the density into textView1
	 * and returns it.
	 */
	public double ekran() {

		getResources().getConfiguration();
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);

		// zeby dawalo dobre measured wysokosci
		{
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

		}

		TextView density = (TextView) findViewById(R.id.textView1);

		density.setText("density :" + metrics.density);
		gestosc_pix = metrics.density;
		

		return gestosc_pix;
	}
	/**
	 * True for the large and xlarge screen size classes; rozmiar_popupu then scales popups by 1.5.
	 */
	public static boolean isTablet(Context ctx) {
        return (ctx.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}
	
	/**
	 * Pixel sizes per density bucket for the popup of the current opcja. Within a bucket the
	 * values follow its lower bound: option 1 is 150×213 at 1.0, 225×319 at 1.5 and 300×426 at
	 * 2.0, so density 1.75 still gets 225 px. A density below 1 gets the smallest,
	 * density-1.0 sizes. Callers must run this before copying
	 * popupHeight into wysokosc.
	 */
	private void rozmiar_popupu() {

		if (gestosc_pix < 1.5) {

			if (opcja == 1) {
				popupWidth = 150;
				popupHeight = 213;
			} 
			else if (opcja == 2) {
				 popupWidth = 191;
				 popupHeight = 214;
			} 
			else if (opcja == 3) {
				 popupWidth = 150;
				 popupHeight = 213;
			} 
			else if (opcja == 4) {
				 popupWidth = 150;
				 popupHeight = 213;
			} 
			else if (opcja == 5) {
				 popupWidth = 154;
				 popupHeight = 256;
			} 
			else if (opcja == 6) {
				 popupWidth = 154;
				 popupHeight = 339;
			} 

			else if (opcja == 100 ) {			 
				 popupWidth = 346;
				 popupHeight = 367;
			} 

			// Info popups get a per-band offset from the button corner that grows with density.
			// The hint keeps zero offsets because showPopup places it by screen fractions.
			if(opcja!=100){
			OFFSET_X = 30;
			OFFSET_Y = 22;
			// At density 1: 60 − 76 + 0.5 = −15.5, truncated toward zero to −15.
			offset_drugi = (int) (60 + o_ile_mniej_buttonow * 38 * gestosc_pix+ 0.5);	
			}
			else {
				OFFSET_X = 0;
				OFFSET_Y = 0;
				offset_drugi = 0;
			}
		}

		else if (gestosc_pix >= 1.5 && gestosc_pix < 2) {

			if (opcja == 1) {
				 popupWidth = 225;
				 popupHeight = 319;
			} 
			else if (opcja == 2) {
				 popupWidth = 286;
				 popupHeight = 321;
			} 
			else if (opcja == 3) {
				 popupWidth = 225;
				 popupHeight = 319;
			} 
			else if (opcja == 4) {
				 popupWidth = 225;
				 popupHeight = 319;
			} 
			else if (opcja == 5) {
				 popupWidth = 230;
				 popupHeight = 385;
			} 
			else if (opcja == 6) {
				 popupWidth = 230;
				 popupHeight = 508;
			} 
			else if (opcja == 100) {
				 popupWidth = 490;
				 popupHeight = 520;
			} 

			if(opcja!=100){
			OFFSET_X = 70;
			OFFSET_Y = 30;
			offset_drugi = (int) (60 + o_ile_mniej_buttonow * 38 * gestosc_pix+ 0.5);
			}
			else {
				OFFSET_X = 0;
				OFFSET_Y = 0;
				offset_drugi = 0;
			}
		} else if (gestosc_pix >= 2 && gestosc_pix < 2.5) {
			if (opcja == 1) {
				 popupWidth = 300;
				 popupHeight = 426;
			} 
			else if (opcja == 2) {
				 popupWidth = 382;
				 popupHeight = 429;
			} 
			else if (opcja == 3) {
				 popupWidth = 300;
				 popupHeight = 426;
			} 
			else if (opcja == 4) {
				 popupWidth = 300;
				 popupHeight = 426;
			} 
			else if (opcja == 5) {
				 popupWidth = 307;
				 popupHeight = 514;
			} 
			else if (opcja == 6) {
				 popupWidth = 307;
				 popupHeight = 678;
			} 

			else if (opcja == 100) {
				 popupWidth = 692;
				 popupHeight = 734;
			}

			if(opcja!=100){
			OFFSET_X = 90;
			OFFSET_Y = 38;
			offset_drugi = (int) (150 + o_ile_mniej_buttonow * 38 * gestosc_pix+ 0.5);
			}
			else {
				OFFSET_X = 0;
				OFFSET_Y = 0;
				offset_drugi = 0;
			}
		} else if (gestosc_pix >= 2.5 && gestosc_pix < 3) {
			if (opcja == 1) {
				 popupWidth = 375;
				 popupHeight = 532;
			} 
			else if (opcja == 2) {
				 popupWidth = 478;
				 popupHeight = 536;
			} 
			else if (opcja == 3) {
				 popupWidth = 375;
				 popupHeight = 532;
			} 
			else if (opcja == 4) {
				 popupWidth = 375;
				 popupHeight = 532;
			} 
			else if (opcja == 5) {
				 popupWidth = 384;
				 popupHeight = 643;
			} 
			else if (opcja == 6) {
				 popupWidth = 384;
				 popupHeight = 847;
			} 

			else if (opcja == 100) {
				 popupWidth = 865;
				 popupHeight = 918;
			}
			if(opcja!=100){
			OFFSET_X = 105;
			OFFSET_Y = 46;
			offset_drugi = (int) (200 + o_ile_mniej_buttonow * 38 * gestosc_pix+ 0.5);
			}
			else {
				OFFSET_X = 0;
				OFFSET_Y = 0;
				offset_drugi = 0;
			}
		} else if (gestosc_pix >= 3 && gestosc_pix < 3.5) {
			if (opcja == 1) {
				 popupWidth = 450;
				 popupHeight = 639;
			} 
			else if (opcja == 2) {
				 popupWidth = 571;
				 popupHeight = 643;
			} 
			else if (opcja == 3) {
				 popupWidth = 450;
				 popupHeight = 639;
			} 
			else if (opcja == 4) {
				 popupWidth = 450;
				 popupHeight = 639;
			} 
			else if (opcja == 5) {
				 popupWidth = 461;
				 popupHeight = 770;
			} 
			else if (opcja == 6) {
				 popupWidth = 461;
				 popupHeight = 1017;
			} 

			else if (opcja == 100) {
				 popupWidth = 1038;
				 popupHeight = 1100;
			}
			if(opcja!=100){
			OFFSET_X = 110;
			OFFSET_Y = 55;
			offset_drugi = (int) (270 + o_ile_mniej_buttonow * 38 * gestosc_pix+ 0.5);
			}
			else {
				OFFSET_X = 0;
				OFFSET_Y = 0;
				offset_drugi = 0;
			}
		} else if (gestosc_pix >= 3.5 && gestosc_pix < 4) {
			if (opcja == 1) {
				 popupWidth = 525;
				 popupHeight = 745;
			} 
			else if (opcja == 2) {
				 popupWidth = 669;
				 popupHeight = 750;
			} 
			else if (opcja == 3) {
				 popupWidth = 525;
				 popupHeight = 745;
			} 
			else if (opcja == 4) {
				 popupWidth = 525;
				 popupHeight = 745;
			} 
			else if (opcja == 5) {
				 popupWidth = 537;
				 popupHeight = 899;
			} 
			else if (opcja == 6) {
				 popupWidth = 537;
				 popupHeight = 1186;
			} 

			else if (opcja == 100) {
				 popupWidth = 1211;
				 popupHeight = 1285;
			}
			if(opcja!=100){
			OFFSET_X = 130;
			OFFSET_Y = 63;
			offset_drugi = (int) (380 + o_ile_mniej_buttonow * 38 * gestosc_pix+ 0.5);
			}
			else {
				OFFSET_X = 0;
				OFFSET_Y = 0;
				offset_drugi = 0;
			}
		} else if (gestosc_pix >= 4) {
			if (opcja == 1) {
				 popupWidth = 600;
				 popupHeight = 852;
			} 
			else if (opcja == 2) {
				 popupWidth = 764;
				 popupHeight = 858;
			} 
			else if (opcja == 3) {
				 popupWidth = 600;
				 popupHeight = 852;
			} 
			else if (opcja == 4) {
				 popupWidth = 600;
				 popupHeight = 852;
			} 
			else if (opcja == 5) {
				 popupWidth = 614;
				 popupHeight = 1028;
			} 
			else if (opcja == 6) {
				 popupWidth = 614;
				 popupHeight = 1356;
			} 

			else if (opcja == 100) {
				 popupWidth = 1384;
				 popupHeight = 1468;
			}
			if(opcja!=100){
			OFFSET_X = 150;
			OFFSET_Y = 70;
			offset_drugi = (int) (550 + o_ile_mniej_buttonow * 38 * gestosc_pix+ 0.5);
			}
			else {
				OFFSET_X = 0;
				OFFSET_Y = 0;
				offset_drugi = 0;
			}
		}
		// Compound assignment on an int truncates: 225 × 1.5 = 337.5 is stored as 337.
		if (isTablet(getApplicationContext())){//na tabletach popup jest powiekszany
			
			popupWidth *= 1.5;
			popupHeight *= 1.5;

		}

	}
	/**
	 * Adds each view's getTop while walking up the parents until the parent is the root view.
	 * getTop ignores scrolling, so the sum is the view's position in the layout whatever the
	 * ScrollView's current scroll.
	 */
	private int getRelativeTop(View myView) {

if (myView.getParent() == myView.getRootView()) {
return myView.getTop();
} else {
return myView.getTop() + getRelativeTop((View) myView.getParent());
}

}

	
	/**
	 * Attaches two watchers to a field: the activity itself, whose callbacks are empty, and a
	 * filter that trims input after each change. On a rule break the filter deletes the last
	 * character, which is the offending one because setSelection keeps the cursor at the end, so
	 * keystrokes append.
	 */
	public void usuwanie_kropek(final EditText ss){
		ss.addTextChangedListener(this);
		ss.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{		
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
				// The shared counters start from zero before every edit, so each afterTextChanged
				// pass counts the whole text afresh.
				counter_kropek = 0;
				counter_sqrt = 0;
				counter_pi = 0;
				
			}

			@Override
			public void afterTextChanged(Editable s1) {
			
				try {
					for (int i = 0; i < s1.length(); i++)
					{
						char n;
						n = s1.charAt(i);
						char m;
		
						// A second dot, or a dot as the first character, removes the last
						// character: "1.2." becomes "1.2".
						if(n=='.')
					{
						counter_kropek++;
						
						
							if (counter_kropek > 1 || s1.charAt(0) == (char) 46)//46 to '.'
								{
							s1 = s1.delete(s1.length() - 1, s1.length());
							
							counter_kropek = 0;						
						
								}
						
					}
						 // A second √ is removed the same way.
						 if(n=='√')
					{
						counter_sqrt++;
						
							if (counter_sqrt>1)
							{
						s1 = s1.delete(s1.length() - 1, s1.length());
							counter_sqrt = 0;
							
							}
					}
						
				
						 // Anything after π is cut off, so π can only end the text: "π5" becomes
						 // "π".
						 if(n=='\u03C0')
					{						
						s1 = s1.delete(i + 1, s1.length()); 
						
					}
						 if(n=='\u03C0')
				    {
					for(int j=i;j<s1.length();j++)
					{							
					
				    m = s1.charAt(j);
				    if (m == '√')
					{
					s1 = s1.delete(s1.length() - 1, s1.length()); 
					
					}
				
			        }
				    }
				     // After a √, a later π removes the last character, and so does a dot right
				     // after the √: "√." becomes "√". When √ is the last character, charAt(i + 1)
				     // throws and the empty catch below ends the scan.
				     if(n=='√')
				    {
					for(int j=i;j<s1.length();j++)
					{						
					
				    m = s1.charAt(j);
				    if (m == '\u03C0')
					{
					s1 = s1.delete(s1.length() - 1, s1.length());
					
					}
					if( s1.charAt(i+1) == (char) 46)//46 to '.'
						{
						s1 = s1.delete(s1.length() - 1, s1.length());
						
						}
					
			        }
				    }
				   
					}
						
				}catch (Exception e)
				{
		
					}
				
				
				
				// Moves the cursor to the end after every change; the last-character deletions
				// above depend on this.
				ss.setSelection(ss.length());
				
			}


			
		});
		
	}
	/**
	 * Turns field text into a number, splitting at the last √: "a√b" gives a·√b, "√b" gives √b and
	 * "a√" gives a. Otherwise "aπ" gives a·π and a lone "π" gives π, ignoring anything after the
	 * last π; any other text goes to Double.parseDouble. √ wins when both signs appear. Bad text
	 * throws NumberFormatException, which the compute button turns into a toast. Examples: "2√9"
	 * gives 6.0 and "3π" gives 9.42.
	 */
	public Double parse_pi_or_sqrt(EditText s) {

		int indeks = 0;
		int indeks_pi = 0;
		boolean pierwiastek = false;
		boolean pi = false;

		for (int i = 0; i < s.length(); i++) {

			char n = s.getText().charAt(i);
			if (n == '√') {
				pierwiastek = true;
				indeks = i;
			}
			if (n == '\u03C0') {
				pi = true;
				indeks_pi = i;
			}

		}

		if (pierwiastek) {
			String skrocon;
			skrocon = s.getText().toString();

			String skrocony = skrocon.substring(0, indeks);
			String skrocony2 = skrocon.substring(indeks + 1, s.length());

			Log.d("", skrocony);
			Log.d("", skrocony2);

			if (!skrocony.equals("")) {
				if (!skrocony2.equals(""))
					pomoc = Double.parseDouble(skrocony) * Math.sqrt(Double.parseDouble(skrocony2));
				else
					pomoc = Double.parseDouble(skrocony);
			} else if (skrocony.equals(""))
				pomoc = Math.sqrt(Double.parseDouble(skrocony2));

		} else if (pi) {
			String skrocony_pi = s.getText().toString().substring(0, indeks_pi);
			Log.d("", skrocony_pi);
			if (!skrocony_pi.equals(""))
				pomoc = Double.parseDouble(skrocony_pi) * 3.141592653589793;
			else if (skrocony_pi.equals(""))
				pomoc = 3.141592653589793;

		} else {
			// Plain numbers; an empty field would throw here, but the compute button calls this
			// only for non-empty fields.
			pomoc = Double.parseDouble(s.getText().toString());
		}
		return pomoc;
		

	}
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
		
	}
	@Override
	public void afterTextChanged(Editable s) {
		
	
		
	}
	/**
	 * Toast for input that matches no case or fails to parse; it cancels any toast still showing
	 * first.
	 */
	public void showToast(){
	    if (t != null) { t.cancel(); }

	    t = Toast.makeText(this.getApplicationContext(), this.getApplicationContext().getString(R.string.toast1), Toast.LENGTH_SHORT);
	    t.show();
}
	/**
	 * Toast shown when a derived area comes out zero or negative.
	 */
	public void showToast2(){
	    if (t != null) { t.cancel(); }

	    t = Toast.makeText(this.getApplicationContext(), this.getApplicationContext().getString(R.string.toast2), Toast.LENGTH_SHORT);
	    t.show();
}
	/**
	 * Makes the given language code the default locale and applies it to the base context's
	 * resources, so later resource lookups and inflation use it.
	 */
	private void zaladuj_jezyk(String jezyk) {
	 	
		String languageToLoad  = jezyk; // your language
	 	Locale locale = new Locale(languageToLoad); 
	 	Locale.setDefault(locale);
	 	Configuration config = new Configuration();
	 	config.locale = locale; 
	 	getBaseContext().getResources().updateConfiguration(config,   
	 	 getBaseContext().getResources().getDisplayMetrics());
	}
	/**
	 * Back only hides the custom keyboard when it is showing. Otherwise, if return_klasowka holds
	 * a value, it opens the activity for the matching slot1 to slot6 value, or Objetosc for any
	 * other value, and then clears the value. With no value it opens Objetosc. Each path that
	 * starts an activity also finishes this one.
	 */
	@Override
	public void onBackPressed() {
		// The application object is cast to ZmienneGlobalne, which holds the value checked below.
		ZmienneGlobalne ZG = (ZmienneGlobalne)getApplicationContext();		
        // zatrzymanie klasowki
 
        if (mCustomKeyboard.isCustomKeyboardVisible()) mCustomKeyboard.hideCustomKeyboard(); else
        if(ZG.return_klasowka() != null)
        {
        	 Context context11 = getApplicationContext();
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
        		
        		Intent intent = new Intent(context11, Objetosc.class);

        		startActivity(intent);
        		finish();
        	
            }
        	
        	// Cleared after routing, so a later back press from this screen goes straight to
        	// Objetosc.
        	ZG.set_klasowka_tak(null);

        }
        else
        {
        	 Context context11 = getApplicationContext();
        	
        	
        		
        		Intent intent = new Intent(context11, Objetosc.class);

        		startActivity(intent);
        		finish();
        	}
        	

		
}
}
