/*
 * Runs a cone calculator screen. The user fills some of eight fields: radius, volume, total area,
 * base area, lateral area, height, slant height and apex angle. The compute button's listener
 * counts the filled fields, picks the first branch whose count and field pair match, and parses
 * each value with parse_pi_or_sqrt. It then writes up to three results and formula images into
 * textView1–3 and iv1–iv3. Seven formula buttons and a hint button share one popup path:
 * rozmiar_popupu, rozszerz, zjedz_i_popup (through OsobnyWatek), then showPopup. A per-field
 * watcher trims repeated dots, roots and π marks, and onBackPressed routes to a saved test slot or
 * to Objetosc.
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
 * Registered as a text watcher on every input field through usuwanie_kropek. Its own three watcher
 * callbacks are empty, so the trimming is done by the anonymous watcher added beside it.
 */
public class Trzy_de_stozek extends Activity implements TextWatcher {

	/**
	 * Created in onCreate with the keyboard view and key layout, and every input field is
	 * registered with it. Focus listeners show it, and the compute button and the back key hide
	 * it.
	 */
	CustomKeyboard mCustomKeyboard;

	Button button, oblicz;

	/**
	 * Screen density (pixels per dp) set by ekran. rozmiar_popupu picks its size table from it,
	 * and rozszerz and zjedz_i_popup turn 19 dp into pixels with it, e.g. 19 × 2.0 + 0.5 = 38.5,
	 * truncated to 38.
	 */
	double gestosc_pix;

	/**
	 * Screen position of the pressed popup button. It is refreshed in rozszerz and again in
	 * zjedz_i_popup after scrolling, and showPopup uses it as the popup's anchor.
	 */
	Point p;
	EditText objetosc, powierzchnia, PP, PB, promien, wys, el,alfa;
	/**
	 * opcja selects the popup: 1 to 7 for the formula buttons and 100 for the hint.
	 * o_ile_mniej_buttonow feeds the offset_drugi sum in rozmiar_popupu. blokada is 1 while an
	 * option popup is on screen, which keeps showPopup from opening a second one until the dismiss
	 * listener resets it.
	 */
	int opcja, o_ile_mniej_buttonow = -3, blokada;

	/**
	 * One flag per input field, in the order radius, volume, total area, base area, lateral area,
	 * height, slant, angle. Each is 1 when its field has text, and the compute listener sums them
	 * to learn how many values were given.
	 */
	int flaga1 = 0, flaga2 = 0, flaga3 = 0, flaga4 = 0, flaga5 = 0,flaga6 = 0, flaga7 = 0,flaga8 = 0;

	/**
	 * Set by every press of the compute button, even one that ends in a toast. The next focus
	 * change on any field then empties all eight fields and clears this flag.
	 */
	boolean cos_obliczono;
	String dataReturned;
	SharedPreferences someData;
	/**
	 * Name of the preferences file read in onCreate; its "sharedString" entry holds the language
	 * code passed to zaladuj_jezyk.
	 */
	public static String filename = "MySharedString";

	/**
	 * Per-edit counts of dots and roots seen by the trimming watcher. They are shared by all
	 * fields and reset in beforeTextChanged, so each text change counts from zero.
	 */
	int counter_kropek = 0, counter_sqrt = 0, counter_pi = 0;
	/**
	 * The last toast shown by showToast or showToast2. It is static so that a new message cancels
	 * the previous one instead of queueing behind it.
	 */
	public static Toast t = null;
	/**
	 * pomoc holds the latest parse_pi_or_sqrt result, and dana to dana6 receive parsed inputs.
	 * Their meaning changes by branch: dana is the radius in most branches, but the total area in
	 * the three-value branch and the angle in the angle branches.
	 */
	double pomoc, dana, dana1, dana2, dana3, dana4, dana5, dana6;
	TextView w_objetosc, w_powierzchnia, w_PP, w_PB, w_promien, w_el,w_wys;
	/**
	 * Screen size in pixels from ekran, and the button's top relative to the root view. wysokosc
	 * is the popup height that the spacer and the scroll must make room for, and 0 for the hint.
	 */
	int y_bezwzgledne, measuredWidth = 0, measuredHeight = 0, offset_drugi = 0, wysokosc=0;
	/**
	 * Filled by rozmiar_popupu. showPopup sizes the option popups with the width and height and
	 * places them at the button position plus the offsets.
	 */
	int popupWidth = 0, popupHeight = 0, OFFSET_X = 0, OFFSET_Y = 0;
	/**
	 * Counts passes through onCreate: 0 on the first pass, 1 on the nested call that onCreate
	 * makes of itself.
	 */
	int i1 = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Only the first pass calls super.onCreate; the nested pass at the end of the setup skips
		// it.
		if(i1<1) super.onCreate(savedInstanceState);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// The layout is set again on the nested pass, so views looked up after that pass belong to
		// the second inflation.
		setContentView(R.layout.activity_trzy_de_stozek);


		// ekran must run before czyszczenie: it writes a density line into textView1, which
		// czyszczenie then blanks along with the other result views.
		ekran();
		czyszczenie();

		// Both fonts are loaded from assets on each pass. The bold face styles the fields, labels
		// and buttons, while tnr is used only for label n12.
		Typeface myCustomFont = Typeface.createFromAsset(getAssets(),	"odstemplikBold.ttf");
		Typeface tnr = Typeface.createFromAsset(getAssets(),	"tnr.ttf");
		AdView mAdView = (AdView) findViewById(R.id.adView33);
		AdRequest adRequest = new AdRequest.Builder().build();
		// The ad request is sent only on the nested pass, where i1 is already 1.
		if(i1>0) mAdView.loadAd(adRequest);


		someData = getSharedPreferences(filename, MODE_PRIVATE);

		// The fallback string is only logged; the language is applied only when the key actually
		// exists.
		dataReturned =  someData.getString("sharedString", "Couldnt load data");

		Log.d("",dataReturned);

		// The locale is applied after the first setContentView, so only the layout inflated by the
		// nested pass uses strings of the loaded language.
		if (someData.contains("sharedString")) zaladuj_jezyk(dataReturned);

		oblicz = (Button) findViewById(R.id.button1);
		oblicz.setTypeface(myCustomFont);
		Button naglowek = (Button) findViewById(R.id.naglowek);
		naglowek.setTypeface(myCustomFont);

		promien = (EditText) findViewById(R.id.editText1);
		objetosc =(EditText) findViewById(R.id.editText2);
		powierzchnia=(EditText) findViewById(R.id.editText3);
		PP =(EditText) findViewById(R.id.editText4);
		PB=(EditText) findViewById(R.id.editText5);
		wys =(EditText) findViewById(R.id.editText6);
		el =(EditText) findViewById(R.id.editText7);
		alfa =(EditText) findViewById(R.id.editText8);

		promien.setTypeface(myCustomFont);
		objetosc.setTypeface(myCustomFont);
		powierzchnia.setTypeface(myCustomFont);
		PP.setTypeface(myCustomFont);
		PB.setTypeface(myCustomFont);
		wys.setTypeface(myCustomFont);
		el.setTypeface(myCustomFont);
		alfa.setTypeface(myCustomFont);
		TextView n1 = (TextView) findViewById(R.id.textView1b);
		TextView n2 = (TextView) findViewById(R.id.textView4b);
		TextView n3 = (TextView) findViewById(R.id.textView5b);
		TextView n4 = (TextView) findViewById(R.id.textView6b);
		TextView n5= (TextView) findViewById(R.id.textView123);
		TextView n6= (TextView) findViewById(R.id.textView124);

		TextView n8 = (TextView) findViewById(R.id.textView2b);
		TextView n9 = (TextView) findViewById(R.id.textView3b);
		TextView n10 = (TextView) findViewById(R.id.textView7b);
		TextView n12= (TextView) findViewById(R.id.textView8b);

		TextView n30= (TextView) findViewById(R.id.textView140);
		TextView n31= (TextView) findViewById(R.id.textView141);
		TextView n32= (TextView) findViewById(R.id.textView142);
		TextView n33= (TextView) findViewById(R.id.textView143);
		TextView n34= (TextView) findViewById(R.id.textView144);
		TextView n35= (TextView) findViewById(R.id.textView145);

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
		n10.setTypeface(myCustomFont);
		n12.setTypeface(tnr);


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
		Button btn_show7 = (Button) findViewById(R.id.show_popup7);
		Button show_hint = (Button) findViewById(R.id.show_hint);

		// Each field gets the trimming watcher; on the nested pass the freshly inflated fields get
		// their own.
		usuwanie_kropek(promien);
		usuwanie_kropek(objetosc);
		usuwanie_kropek(powierzchnia);
		usuwanie_kropek(PP);
		usuwanie_kropek(PB);
		usuwanie_kropek(wys);
		usuwanie_kropek(el);
		usuwanie_kropek(alfa);

		// Runs onCreate a second time with i1 set to 1. That pass skips super.onCreate, inflates
		// the layout again under the loaded locale, loads the ad and runs the whole setup. After
		// it returns, this outer pass continues from here.
		if (i1<1) {
			i1++;
			onCreate(null);
		}

		Button wiki =(Button) findViewById(R.id.wiki);

		wiki.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {


				// Opens the cone article address held in a string resource, in whichever app
				// handles ACTION_VIEW for it.
				String url = getString(R.string.wiki_3D_stozek);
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
		btn_show7.setTypeface(myCustomFont);




		// The custom keyboard must exist before the focus listeners below can call it. All eight
		// fields are registered by their view ids.
		mCustomKeyboard = new CustomKeyboard(this,  R.id.keyboardview,R.xml.hexkbd);
		mCustomKeyboard.registerEditText(R.id.editText1);
		mCustomKeyboard.registerEditText(R.id.editText2);
		mCustomKeyboard.registerEditText(R.id.editText3);
		mCustomKeyboard.registerEditText(R.id.editText4);
		mCustomKeyboard.registerEditText(R.id.editText5);
		mCustomKeyboard.registerEditText(R.id.editText6);
		mCustomKeyboard.registerEditText(R.id.editText7);
		mCustomKeyboard.registerEditText(R.id.editText8);

		// Each formula button follows the same order: choose opcja, size the popup for it and
		// record its height as the room to make. OsobnyWatek then enlarges the spacer, scrolls and
		// opens the popup.
		btn_show1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				opcja=1;
				rozmiar_popupu();
				// rozszerz receives this value as its argument, while zjedz_i_popup reads the
				// field directly, so it must be set before the task starts.
				wysokosc=popupHeight;
				new OsobnyWatek().execute();

			}});

		btn_show2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				opcja=2;
				rozmiar_popupu();
				wysokosc=popupHeight;
				new OsobnyWatek().execute();

			}});

		btn_show3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				opcja=3;
				rozmiar_popupu();
				wysokosc=popupHeight;
				new OsobnyWatek().execute();

			}});

		btn_show4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				opcja=4;
				rozmiar_popupu();
				wysokosc=popupHeight;
				new OsobnyWatek().execute();

			}});

		btn_show5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				opcja=5;
				rozmiar_popupu();
				wysokosc=popupHeight;
				new OsobnyWatek().execute();
			}});

		btn_show6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				opcja=6;
				rozmiar_popupu();
				wysokosc=popupHeight;
				new OsobnyWatek().execute();
			}});

		btn_show7.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				opcja=7;
				rozmiar_popupu();
				wysokosc=popupHeight;
				new OsobnyWatek().execute();
			}});

		show_hint.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				// The system keyboard is hidden before the full-screen hint appears.
				InputMethodManager inputMethodManager = (InputMethodManager) Trzy_de_stozek.this.getSystemService(Activity.INPUT_METHOD_SERVICE);
				inputMethodManager.hideSoftInputFromWindow(arg0.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				opcja=100;
				rozmiar_popupu();
				// The hint needs no extra room: rozszerz and zjedz_i_popup skip the spacer and the
				// scroll for opcja 100.
				wysokosc=0;
				new OsobnyWatek().execute();

			}});

		// The same listener is set on all eight fields. Any focus change, gained or lost, first
		// wipes the inputs if a result is on screen, and gaining focus shows the custom keyboard.
		promien.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {

				czyszczenie_edit_textow();

				if (hasFocus) {
					Log.d("","promien");
					mCustomKeyboard.showCustomKeyboard(v);
				}
			}
		});

		objetosc.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {

				czyszczenie_edit_textow();

				if (hasFocus) {
					Log.d("","objetosc");
					mCustomKeyboard.showCustomKeyboard(v);
				}
			}
		});

		powierzchnia.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {

				czyszczenie_edit_textow();

				if (hasFocus) {
					Log.d("","powierzchnia");
					mCustomKeyboard.showCustomKeyboard(v);
				}
			}
		});

		PP.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {

				czyszczenie_edit_textow();

				if (hasFocus) {
					Log.d("","PP");
					mCustomKeyboard.showCustomKeyboard(v);
				}
			}
		});

		PB.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {

				czyszczenie_edit_textow();

				if (hasFocus) {
					Log.d("","PB");
					mCustomKeyboard.showCustomKeyboard(v);
				}
			}
		});

		wys.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {

				czyszczenie_edit_textow();

				if (hasFocus) {
					Log.d("","wys");
					mCustomKeyboard.showCustomKeyboard(v);
				}
			}
		});

		el.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {

				czyszczenie_edit_textow();

				if (hasFocus) {
					Log.d("","el");
					mCustomKeyboard.showCustomKeyboard(v);
				}
			}
		});

		alfa.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {

				czyszczenie_edit_textow();

				if (hasFocus) {
					Log.d("","el");
					mCustomKeyboard.showCustomKeyboard(v);
				}
			}
		});

		View.OnClickListener l = new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Set before any parsing, so even a failed attempt clears the fields on the next
				// focus change.
				cos_obliczono=true;

				try {

				// Hiding the keyboard first leaves the result area visible.
				if (mCustomKeyboard.isCustomKeyboardVisible())
					mCustomKeyboard.hideCustomKeyboard();


				// Flags are recomputed on each press from the current text length, so a lone
				// symbol or whitespace still counts as filled.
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

				if (el.getText().length() != 0) {
					flaga7 = 1;
				} else {
					flaga7 = 0;
				}

				if (alfa.getText().length() != 0) {
					flaga8 = 1;
				} else {
					flaga8 = 0;
				}

				
				// Branches are tested in order and only the first match runs, so the field pair in
				// each test decides the formula, not the sum alone. Radius 3 and height 4 give V =
				// 9·4/3 = 12, shown as "V=12.00π=37.70", and l = √(9+16), shown as
				// "l=√25.00=5.00".
				if(flaga1+flaga2+flaga3+ flaga4+ flaga5+ flaga6+ flaga7+flaga8 ==2 && promien.getText().length() != 0 &&  wys.getText().length() != 0){
						
				//zczytuje dane 
				
				czyszczenie();
				w_objetosc= (TextView) findViewById(R.id.textView1);
				w_el= (TextView) findViewById(R.id.textView2);
				w_objetosc.setTypeface(myCustomFont);
				w_el.setTypeface(myCustomFont);

				// Text such as "2√3" or "3π" is turned into a number here. Text that parseDouble
				// rejects throws NumberFormatException, which the catch at the end turns into
				// showToast.
				dana = parse_pi_or_sqrt(promien);
				dana5 = parse_pi_or_sqrt(wys);

				//V=1/3*pi*r^2*H
				double a = 1/3.0000000 * Math.pow(dana,2)*dana5;
				// The first number is the coefficient of π and the second the decimal value. %.2f
				// uses the default locale set by zaladuj_jezyk, so the decimal separator may be a
				// comma.
				String wyn1 = String.format("%.2f",a);
				double a2 = Math.PI/3.0000000 * Math.pow(dana,2)*dana5;
				String wyn1a = String.format("%.2f",a2);
				w_objetosc.setText("V="+wyn1+"π"+"="+wyn1a);
				
				//l=√r^2+H^2
				double b = (Math.pow(dana,2))+Math.pow(dana5,2);
				// b is the value under the root, printed before its square root b2.
				String wyn2 = String.format("%.2f",b);
				double b2 = (Math.sqrt(Math.pow(dana,2)+Math.pow(dana5,2)));
				String wyn2a = String.format("%.2f",b2);
				w_el.setText("l=√"+wyn2+"="+wyn2a);
				
				ImageView iv1= (ImageView) findViewById(R.id.iv1);
				iv1.setImageResource(R.drawable.wzory_stozek_objetosc);
				ImageView iv2= (ImageView) findViewById(R.id.iv2);
				iv2.setImageResource(R.drawable.wzory_stozek_sciana_rh);
				ImageView kreska1 = (ImageView) findViewById(R.id.kreska1);
				kreska1.setImageResource(R.drawable.kreska);
			
				}
				

				// 1 znana
				

				else if(flaga1+flaga2+flaga3+ flaga4+ flaga5+ flaga6+ flaga7+flaga8 ==1  &&  promien.getText().length() != 0 ){

					//zczytuje dane 

					czyszczenie();
					// Radius alone gives the base area: r = 2 prints "Sp=4.00π=12.57", with the p
					// shown as a small subscript through Html.fromHtml.
					w_PP= (TextView) findViewById(R.id.textView1);
					w_PP.setTypeface(myCustomFont);
					
					dana = parse_pi_or_sqrt(promien);
					
					// Sp=πr2
					
					double a = (Math.pow(dana,2));
					String wyn1 = String.format("%.2f",a);
					double a2 = Math.PI*(Math.pow(dana,2)) ;
					String wyn1a = String.format("%.2f",a2);
					w_PP.setText(Html.fromHtml("S<sub><small>p</small></sub>="+wyn1+"π"+"="+wyn1a));
					
					
					ImageView iv1= (ImageView) findViewById(R.id.iv1);
					iv1.setImageResource(R.drawable.wzory_stozek_polep_pir);
				}
				
				// 2 znane

				else if(flaga1+flaga2+flaga3+ flaga4+ flaga5+ flaga6+ flaga7+flaga8 ==2  && promien.getText().length() != 0 &&  el.getText().length() != 0 ){

					
					//zczytuje dane 
					
					czyszczenie();
					// Radius and slant give three results. r = 3 and l = 5 yield Ss = 15.00π =
					// 47.12, S = 9 + 15 = 24.00π = 75.40 and H = √16.00 = 4.00. A slant shorter
					// than the radius makes the root NaN.
					w_PB= (TextView) findViewById(R.id.textView1);
					w_powierzchnia= (TextView) findViewById(R.id.textView2);
					w_wys= (TextView) findViewById(R.id.textView3);
					w_PB.setTypeface(myCustomFont);
					w_powierzchnia.setTypeface(myCustomFont);
					w_wys.setTypeface(myCustomFont);

					//liczenie wartosci 

					dana = parse_pi_or_sqrt(promien);
					dana6 = parse_pi_or_sqrt(el);

					//Sb=π*r*l
					
					double a = dana*dana6;
					String wyn1 = String.format("%.2f",a);
					double a2 = Math.PI*dana*dana6;
					String wyn1a = String.format("%.2f",a2);
					w_PB.setText(Html.fromHtml("S<sub><small>s</small></sub>="+wyn1+"π"+"="+wyn1a));
					
					//S=πr2+π*r*l
					
					double b = (Math.pow(dana,2))+dana*dana6;
					String wyn2 = String.format("%.2f",b);
					double b2 = Math.PI*(Math.pow(dana,2))+ Math.PI*dana*dana6;
					String wyn2a = String.format("%.2f",b2);
					w_powierzchnia.setText("S="+wyn2+"π"+"="+wyn2a);
					
					//H=√l^2-r^2
					
					double c = (Math.pow(dana6,2))-Math.pow(dana,2);
					String wyn3 = String.format("%.2f",c);
					double c2 = (Math.sqrt(Math.pow(dana6,2)-Math.pow(dana,2)));
					String wyn3a = String.format("%.2f",c2);
					w_wys.setText("H="+"√"+wyn3+"="+wyn3a);
					
					ImageView iv1= (ImageView) findViewById(R.id.iv1);
					iv1.setImageResource(R.drawable.wzory_stozek_poleb_pirl);
					
					ImageView iv2= (ImageView) findViewById(R.id.iv2);
					iv2.setImageResource(R.drawable.wzory_stozek_pole_pi);
					
					ImageView iv3= (ImageView) findViewById(R.id.iv3);
					iv3.setImageResource(R.drawable.wzory_stozek_wysokosc_lr);
					
					ImageView kreska1 = (ImageView) findViewById(R.id.kreska1);
					kreska1.setImageResource(R.drawable.kreska);
					ImageView kreska2 = (ImageView) findViewById(R.id.kreska2);
					kreska2.setImageResource(R.drawable.kreska);
				
					
				}
				
				else if(flaga1+flaga2+flaga3+ flaga4+ flaga5+ flaga6+ flaga7+flaga8 ==2 && PP.getText().length() != 0 &&  PB.getText().length() != 0 ){

						
					//zczytuje dane 
					
					czyszczenie();
					// Base and lateral area add up to the total area. Here the sum a is the
					// decimal value and a/π the coefficient, so 10 and 20 print "S=9.55π=30.00".
					w_powierzchnia= (TextView) findViewById(R.id.textView1);
					w_powierzchnia.setTypeface(myCustomFont);

					//liczenie wartosci 

					dana3 = parse_pi_or_sqrt(PP);
					dana4 = parse_pi_or_sqrt(PB);

					//S=sp+sb
					
					double a = dana3+dana4;
					double a1 = a/Math.PI;
					String wyn1 = String.format("%.2f",a);
					String wyn1a = String.format("%.2f",a1);
					w_powierzchnia.setText("S="+wyn1a+"π="+wyn1 );
					
										
					ImageView iv1= (ImageView) findViewById(R.id.iv1);
					iv1.setImageResource(R.drawable.wzory_stozek_pole_sbsp);
					
					
				}
				
				
				
				else if(flaga1+flaga2+flaga3+ flaga4+ flaga5+ flaga6+ flaga7+flaga8 ==2 && PP.getText().length() != 0 &&  wys.getText().length() != 0 ){

					
					//zczytuje dane 
					
					czyszczenie();
					// Volume from base area and height is V = Sp·H/3, so Sp 12 and H 5 print
					// "V=6.37π=20.00".
					w_objetosc= (TextView) findViewById(R.id.textView1);
					w_objetosc.setTypeface(myCustomFont);

					//liczenie wartosci 

					dana3 = parse_pi_or_sqrt(PP);
					dana5 = parse_pi_or_sqrt(wys);

					//V=1/3*h*sp
					
					double a = dana3*dana5/3;
					double a1 = (dana3*dana5/3)/Math.PI;
					String wyn1 = String.format("%.2f",a);
					String wyn1a = String.format("%.2f",a1);
					w_objetosc.setText("V="+wyn1a+"π"+"="+wyn1);
					
										
					ImageView iv1= (ImageView) findViewById(R.id.iv1);
					iv1.setImageResource(R.drawable.wzory_stozek_v_sph);
					
					
				}
				
				else if(flaga1+flaga2+flaga3+ flaga4+ flaga5+ flaga6+ flaga7+flaga8 ==2 && PP.getText().length() != 0 &&  objetosc.getText().length() != 0 ){

					
					//zczytuje dane 
					
					czyszczenie();
					// Height from volume and base area is H = 3V/Sp. A zero base area gives
					// Infinity or NaN, which %.2f prints as text instead of failing.
					w_wys= (TextView) findViewById(R.id.textView1);
					w_wys.setTypeface(myCustomFont);

					//liczenie wartosci 

					dana1 = parse_pi_or_sqrt(objetosc);
					dana3 = parse_pi_or_sqrt(PP);

					//h=3V/sp
										
					double a = 3*dana1/dana3;
					String wyn1 = String.format("%.2f",a);
					w_wys.setText("H="+wyn1);
					
										
					ImageView iv1= (ImageView) findViewById(R.id.iv1);
					iv1.setImageResource(R.drawable.wzory_stozek_hd_vsp);
					
				}
				
				else if(flaga1+flaga2+flaga3+ flaga4+ flaga5+ flaga6+ flaga7+flaga8 ==2 && objetosc.getText().length() != 0 &&  wys.getText().length() != 0 ){

					
					//zczytuje dane 
					
					czyszczenie();
					// Volume and height give the base area 3V/H and the radius √(3V/(πH)). V = 12π
					// and H = 4 print "Sp=9.00π=28.27" and "r=√9.00=3.00".
					w_PP= (TextView) findViewById(R.id.textView1);
					w_PP.setTypeface(myCustomFont);
					w_promien = (TextView) findViewById(R.id.textView2);
					w_promien.setTypeface(myCustomFont);
					
					//liczenie wartosci 

					dana1 = parse_pi_or_sqrt(objetosc);
					dana5 = parse_pi_or_sqrt(wys);

					//sp=3V/h
					
					double a = 3*dana1/dana5;
					double a1 = (3*dana1/dana5)/Math.PI;
					String wyn1 = String.format("%.2f",a);
					String wyn1a = String.format("%.2f",a1);
					w_PP.setText("Sp="+wyn1a+"π"+"="+wyn1);
					
					ImageView iv1= (ImageView) findViewById(R.id.iv1);
					iv1.setImageResource(R.drawable.wzory_stozek_sp_vh);
					
					//r=√sp/π
					
					double b = (3*dana1/(Math.PI*dana5));
					String wyn2 = String.format("%.2f",b);
					double b2 = Math.sqrt(3*dana1/(Math.PI*dana5));
					String wyn2a = String.format("%.2f",b2);
					w_promien.setText("r="+"√"+wyn2+"="+wyn2a);
					
					ImageView kreska1 = (ImageView) findViewById(R.id.kreska1);
					kreska1.setImageResource(R.drawable.kreska);
					ImageView iv2= (ImageView) findViewById(R.id.iv2);
					iv2.setImageResource(R.drawable.wzory_stozek_promien_va);
					
				}
				
				else if(flaga1+flaga2+flaga3+ flaga4+ flaga5+ flaga6+ flaga7+flaga8 ==2 && powierzchnia.getText().length() != 0 &&  promien.getText().length() != 0 ){

										
					//zczytuje dane 
					
					czyszczenie();
					// Total area and radius give the lateral area S − πr² and the slant (S −
					// πr²)/(πr). r = 3 and S = 24π give "Ss=15.00π=47.12" and "l=5.00". A lateral
					// area of zero or less shows toast2 and leaves the cleared result area empty.
					w_PB= (TextView) findViewById(R.id.textView1);
					w_PB.setTypeface(myCustomFont);
					w_el = (TextView) findViewById(R.id.textView2);
					w_el.setTypeface(myCustomFont);

					//liczenie wartosci 

					dana = parse_pi_or_sqrt(promien);
					dana2 = parse_pi_or_sqrt(powierzchnia);

					//sb=S-πr^2
					double a = dana2-Math.PI*Math.pow(dana,2);
					double a1 = (dana2-Math.PI*Math.pow(dana,2))/Math.PI;			
					double b = (dana2-Math.PI*Math.pow(dana,2))/(Math.PI*dana);
					
					if(a>0.000){
					
					String wyn1 = String.format("%.2f",a);
					String wyn1a = String.format("%.2f",a1);
					String wyn2 = String.format("%.2f",b);
					w_PB.setText(Html.fromHtml("S<sub><small>s</small></sub>="+wyn1a+"π"+"="+wyn1));
					w_el.setText("l="+wyn2);
					
					ImageView iv1= (ImageView) findViewById(R.id.iv1);
					iv1.setImageResource(R.drawable.wzory_stozek_poleb_s);
					
					ImageView iv2= (ImageView) findViewById(R.id.iv2);
					iv2.setImageResource(R.drawable.wzory_stozek_sciana_r);
					
					ImageView kreska1 = (ImageView) findViewById(R.id.kreska1);
					kreska1.setImageResource(R.drawable.kreska);
					
					
				}
					else {
						
						showToast2();
					}
					
				}
						
				else if(flaga1+flaga2+flaga3+ flaga4+ flaga5+ flaga6+ flaga7+flaga8 ==2 && el.getText().length() != 0 &&  wys.getText().length() != 0 ){

					
					//zczytuje dane 
					
					czyszczenie();
					// Slant and height give r = √(l² − H²): l = 5 and H = 4 print "r=√9.00=3.00".
					// A height above the slant makes the root NaN.
					w_promien= (TextView) findViewById(R.id.textView1);
					w_promien.setTypeface(myCustomFont);
					
					//liczenie wartosci 

					dana5 = parse_pi_or_sqrt(wys);
					dana6 = parse_pi_or_sqrt(el);

					//r=√l^2-h^2
					
					double a = (Math.pow(dana6,2))-Math.pow(dana5,2);
					
					String wyn1 = String.format("%.2f",a);
					
					double a2 = (Math.sqrt(Math.pow(dana6,2)-Math.pow(dana5,2)));
					String wyn1a = String.format("%.2f",a2);
					w_promien.setText("r="+"√"+wyn1+"="+wyn1a);
					
					ImageView iv1= (ImageView) findViewById(R.id.iv1);
					iv1.setImageResource(R.drawable.wzory_stozek_promien_l);
					
				}
				
				else if(flaga1+flaga2+flaga3+ flaga4+ flaga5+ flaga6+ flaga7+flaga8 ==1  &&  PP.getText().length() != 0 ){

					//zczytuje dane 

					czyszczenie();
					// Base area alone gives r = √(Sp/π); Sp entered as "9π" prints "r=√9.00=3.00".
					w_promien= (TextView) findViewById(R.id.textView1);
					w_promien.setTypeface(myCustomFont);

									
//r=√sp/π
					
					dana3 = parse_pi_or_sqrt(PP);
					
					double b = (dana3/Math.PI);
					String wyn2 = String.format("%.2f",b);
					double b2 = Math.sqrt(dana3/Math.PI);
					String wyn2a = String.format("%.2f",b2);
					w_promien.setText("r="+"√"+wyn2+"="+wyn2a);
					
					ImageView iv1= (ImageView) findViewById(R.id.iv1);
					iv1.setImageResource(R.drawable.wzory_stozek_promien_v);
					
				}
				
				else if(flaga1+flaga2+flaga3+ flaga4+ flaga5+ flaga6+ flaga7+flaga8 ==2  &&  objetosc.getText().length() != 0 && promien.getText().length() != 0 ){

					
					//zczytuje dane 
					
					czyszczenie();
					// Volume and radius give H = 3V/(πr²): V = 12π and r = 3 give 36π/9π = 4.00.
					w_wys= (TextView) findViewById(R.id.textView1);
					w_wys.setTypeface(myCustomFont);
					
					//liczenie wartosci 

					dana = parse_pi_or_sqrt(promien);
					dana1 = parse_pi_or_sqrt(objetosc);

					//h=3V/πr^2
					
					double b = (3*dana1/(Math.PI*Math.pow(dana,2)));
					String wyn2 = String.format("%.2f",b);
					w_wys.setText("H="+wyn2);
					
					ImageView iv1= (ImageView) findViewById(R.id.iv1);
					iv1.setImageResource(R.drawable.wzory_stozek_wysokosc_v);
					
				}
				
				
				else if(flaga1+flaga2+flaga3+ flaga4+ flaga5+ flaga6+ flaga7+flaga8 ==2  &&  PB.getText().length() != 0 && el.getText().length() != 0 ){

					
					//zczytuje dane 
					
					czyszczenie();
					// Lateral area and slant give r = Ss/(πl); Ss = 15π and l = 5 print "r=3.00".
					w_promien= (TextView) findViewById(R.id.textView1);
					w_promien.setTypeface(myCustomFont);
					
					//liczenie wartosci 

					dana4 = parse_pi_or_sqrt(PB);
					dana6 = parse_pi_or_sqrt(el);

					//r=sb/πl
					
					double b = (dana4/(Math.PI*dana6));
					String wyn2 = String.format("%.2f",b);
					w_promien.setText("r="+wyn2);
					
					ImageView iv1= (ImageView) findViewById(R.id.iv1);
					iv1.setImageResource(R.drawable.wzory_stozek_promien_sb);
					
				}
				
				else if(flaga1+flaga2+flaga3+ flaga4+ flaga5+ flaga6+ flaga7+flaga8 ==2  &&  PB.getText().length() != 0 && promien.getText().length() != 0 ){

					//zczytuje dane 

					czyszczenie();
					// Lateral area and radius give l = Ss/(πr); Ss = 15π and r = 3 print "l=5.00".
					w_el= (TextView) findViewById(R.id.textView1);
					w_el.setTypeface(myCustomFont);
															
					// l=sb/πr
					
					dana = parse_pi_or_sqrt(promien);
					dana4 = parse_pi_or_sqrt(PB);
					
					double b = (dana4/(Math.PI*dana));
					String wyn2 = String.format("%.2f",b);
					w_el.setText("l="+wyn2);
					
					ImageView iv1= (ImageView) findViewById(R.id.iv1);
					iv1.setImageResource(R.drawable.wzory_stozek_sciana_sb);
					
				}
				
				
				else if(flaga1+flaga2+flaga3+ flaga4+ flaga5+ flaga6+ flaga7+flaga8 ==2  &&  powierzchnia.getText().length() != 0 && PB.getText().length() != 0 ){

					
					//zczytuje dane 
					
					czyszczenie();
					// Total and lateral area give Sp = S − Ss, shown only when positive. Otherwise
					// showToast2 runs after the result area has already been cleared.
					w_PP= (TextView) findViewById(R.id.textView1);
					w_PP.setTypeface(myCustomFont);
					
					//liczenie wartosci 

					dana2 = parse_pi_or_sqrt(powierzchnia);
					dana4 = parse_pi_or_sqrt(PB);

					//sp=S-sb
					
					double a = dana2-dana4;
					double a1 = (dana2-dana4)/Math.PI;
					if (a>0.0000){
					
					String wyn1 = String.format("%.2f",a);
					String wyn1a = String.format("%.2f",a1);
					w_PP.setText(Html.fromHtml("S<sub><small>p</small></sub>="+wyn1a+"π"+"="+wyn1));
					
					ImageView iv1= (ImageView) findViewById(R.id.iv1);
					iv1.setImageResource(R.drawable.wzory_stozek_polep_ssb);
					}
					else{
						showToast2();
					}
				}
				
					else if(flaga1+flaga2+flaga3+ flaga4+ flaga5+ flaga6+ flaga7+flaga8 ==2  &&  powierzchnia.getText().length() != 0 && PP.getText().length() != 0 ){

					
					//zczytuje dane 
					
					czyszczenie();
					// Total and base area give Ss = S − Sp, under the same positive-result rule.
					w_PB= (TextView) findViewById(R.id.textView1);
					w_PB.setTypeface(myCustomFont);
					
					//liczenie wartosci 

					dana2 = parse_pi_or_sqrt(powierzchnia);
					dana3 = parse_pi_or_sqrt(PP);

					//sb=S-sp
					
					double a = dana2-dana3;
					
					double a1 = (dana2-dana3)/Math.PI;
							if (a>0.0000){
					
							String wyn1 = String.format("%.2f",a);
							String wyn1a = String.format("%.2f",a1);
							w_PB.setText(Html.fromHtml("S<sub><small>s</small></sub>="+wyn1a+"π"+"="+wyn1));
							
							ImageView iv1= (ImageView) findViewById(R.id.iv1);
							iv1.setImageResource(R.drawable.wzory_stozek_poleb_ssp);
							}
							else{
								showToast2();
							}
							
							
				}
				
				else if(flaga1+flaga2+flaga3+ flaga4+ flaga5+ flaga6+ flaga7+flaga8 ==2  &&  promien.getText().length() != 0 && powierzchnia.getText().length() != 0 ){

					
					//zczytuje dane 


					czyszczenie();
					w_el= (TextView) findViewById(R.id.textView1);
					w_el.setTypeface(myCustomFont);
									
					//l=sp-πr^2/πr^1
					
					dana = parse_pi_or_sqrt(promien);
					dana2 = parse_pi_or_sqrt(powierzchnia);
					
					double b = (dana2-Math.PI*Math.pow(dana,2))/(Math.PI*Math.pow(dana,1));
					String wyn2 = String.format("%.2f",b);
					w_el.setText("l="+wyn2);
					
					ImageView iv1= (ImageView) findViewById(R.id.iv1);
					iv1.setImageResource(R.drawable.wzory_stozek_sciana_r);
					
									
				}
				
						else if(flaga1+flaga2+flaga3+ flaga4+ flaga5+ flaga6+ flaga7+flaga8 ==2  &&  alfa.getText().length() != 0 && wys.getText().length() != 0 ){

							
				//zczytuje dane 

				czyszczenie();
				// The angle α is in degrees, and with the height it gives r = H·tan(α/2). α = 90
				// and H = 4 give tan 45° = 1, so "r=4.00".
				TextView w_rm = (TextView) findViewById(R.id.textView1);
				w_rm.setTypeface(myCustomFont);		
				
				//r=h tg(α/2) 
				
				dana = parse_pi_or_sqrt(alfa);
				dana2 = parse_pi_or_sqrt(wys);
				
				// 57.29577951308232 is 180/π, so dividing by it gives the angle in radians.
				double alfa1=dana/57.29577951308232; //kąt w stopniach
				double a = dana2*Math.tan(alfa1/2);
				String wyn1 = String.format("%.2f",a);
				
				// A radius of zero or less shows toast2 instead. This happens for an angle of 0,
				// or one past 180° where the half-angle tangent turns negative.
				if(a>0.0000){
					
				w_rm.setText("r="+wyn1);
				ImageView iv1= (ImageView) findViewById(R.id.iv1);
				iv1.setImageResource(R.drawable.wzory_stozek_promien_h);
				}
				else{
					showToast2();
				}
				
			}
			
				else if(flaga1+flaga2+flaga3+ flaga4+ flaga5+ flaga6+ flaga7+flaga8 ==2  &&  alfa.getText().length() != 0 && promien.getText().length() != 0 ){

					
					//zczytuje dane 
		
					
					czyszczenie();
					// Angle and radius give H = r / tan(α/2): α = 90 and r = 3 print "H=3.00".
					w_wys= (TextView) findViewById(R.id.textView1);
					w_wys.setTypeface(myCustomFont);		
					
					//H=r/tg(α/2) 
					
					dana = parse_pi_or_sqrt(alfa);
					dana2 = parse_pi_or_sqrt(promien);
					
					double alfa1=dana/57.29577951308232; //kąt w stopniach
					double a = dana2/Math.tan(alfa1/2);
					String wyn1 = String.format("%.2f",a);
					
					if(a>0.0000){
						
					w_wys.setText("H="+wyn1);
					ImageView iv1= (ImageView) findViewById(R.id.iv1);
					iv1.setImageResource(R.drawable.wzory_stozek_wysokosc_tg);
					}
					else{
						showToast2();
					}
					
				}
				
				
				// 3 znane

				else if(flaga1+flaga2+flaga3+ flaga4+ flaga5+ flaga6+ flaga7+flaga8 ==3 && powierzchnia.getText().length() != 0 &&  promien.getText().length() != 0  && el.getText().length() != 0 ){

										
					//zczytuje dane 
						
					czyszczenie();
					// The only three-value case takes total area, radius and slant: Sp = S − πrl.
					// Here dana holds the total area and dana2 the radius, unlike the other
					// branches. S = 24π, r = 3 and l = 5 give 24π − 15π, printed "Sp=9.00π=28.27".
					w_PP = (TextView) findViewById(R.id.textView1);
					w_PP.setTypeface(myCustomFont);		
				
					//sp=S-πr*l
					
					dana = parse_pi_or_sqrt(powierzchnia);
					dana2 = parse_pi_or_sqrt(promien);
					dana3 = parse_pi_or_sqrt(el);
					
					double a = dana-Math.PI*dana2*dana3;
					double a1 = (dana-Math.PI*dana2*dana3)/Math.PI;
					
					String wyn1 = String.format("%.2f",a);
					String wyn1a = String.format("%.2f",a1);
												
					if (a>0.0000){
					
					w_PP.setText("Sp="+wyn1a+"π"+"="+wyn1);
					ImageView iv1= (ImageView) findViewById(R.id.iv1);
					iv1.setImageResource(R.drawable.wzory_stozek_polep_spirl);
					}
					
					else {
						showToast2();
					}
					
				}
				
				else {

					// Reached when no branch matches the count and set of fields, e.g. nothing
					// entered, or two values such as volume and slant that no branch pairs.
					showToast();
					
				}
				} catch (NumberFormatException e) {
					// Raised by Double.parseDouble inside parse_pi_or_sqrt, e.g. for a field
					// holding only "√".
					showToast();
					
				}



			}};

			oblicz.setOnClickListener(l);
	
	

	}




	/**
	 * Empties the three result text views and the five result images. The compute branches fill
	 * only what they need, so clearing first keeps leftovers of a larger earlier result off the
	 * screen.
	 */
	private void czyszczenie() {

		TextView clear1= (TextView) findViewById(R.id.textView1);
		TextView clear2= (TextView) findViewById(R.id.textView2);
		TextView clear3= (TextView) findViewById(R.id.textView3);
		
		ImageView iv1= (ImageView) findViewById(R.id.iv1);
		ImageView iv2= (ImageView) findViewById(R.id.iv2);
		ImageView iv3= (ImageView) findViewById(R.id.iv3);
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
	 * Wipes all eight inputs only once per calculation, because the flag is cleared here and later
	 * focus changes leave new typing alone. Setting the text also fires the trimming watchers,
	 * which find nothing to trim in an empty field.
	 */
	private void czyszczenie_edit_textow() {

		if (cos_obliczono){
			promien.setText("");
			objetosc.setText("");
			powierzchnia.setText("");
			PP.setText("");
			PB.setText("");
			wys.setText("");
			el.setText("");
			alfa.setText("");

			cos_obliczono =false;
		}

		
	}




	/**
	 * Enlarges the spacer view imageView2 so the popup under the pressed button can be scrolled
	 * into view. A non-positive result leaves the spacer at height 0.
	 */
	private void rozszerz(int wysokosc) {

		

		// Only opcja 1–7 and 100 select a button; any other value keeps the button from the
		// previous call.
		if(opcja==1){
			button=(Button) findViewById(R.id.show_popup1); //wybiera odpowiedni button

		}
		else if(opcja==2){
			button=(Button) findViewById(R.id.show_popup2); //wybiera odpowiedni button

		}
		else if(opcja==3){
			button=(Button) findViewById(R.id.show_popup3); //wybiera odpowiedni button

		}
		else if(opcja==4){
			button=(Button) findViewById(R.id.show_popup4); //wybiera odpowiedni button

		}
		else if(opcja==5){
			button=(Button) findViewById(R.id.show_popup5); //wybiera odpowiedni button

		}
		else if(opcja==6){
			button=(Button) findViewById(R.id.show_popup6); //wybiera odpowiedni button

		}
		else if(opcja==7){
			button=(Button) findViewById(R.id.show_popup7); //wybiera odpowiedni button

		}

		else if(opcja==100){
			button=(Button) findViewById(R.id.show_hint); //wybiera odpowiedni button

		}


		int[] location = new int[2];	
		// getLocationOnScreen gives the button's current screen position in pixels.
		button.getLocationOnScreen(location);

		p = new Point();
		p.x = location[0];
		p.y = location[1];

		// Top of the button measured down the view tree from the root. Unlike p.y, it does not
		// change when the ScrollView scrolls.
		y_bezwzgledne= getRelativeTop(button);

		if(opcja!=100){



			ImageView image_view;

			image_view = (ImageView) findViewById(R.id.imageView2);
			image_view.requestLayout();

			int x;

			// With measuredHeight 1920, wysokosc 426, p.y 1700, density 2 and a relative top of
			// 2100, x = (426 − 1920) + 1700 + 38.5, which truncates to 244. When the relative top
			// is at most the screen height, the gap up to that height is added as well, e.g. a top
			// of 1700 adds 220.
			if(y_bezwzgledne>measuredHeight){

				x = (int) ((wysokosc-measuredHeight)+p.y+gestosc_pix*19+0.5);
			}
			else {
				int roznica = measuredHeight-y_bezwzgledne;

				x= (int) ((wysokosc-measuredHeight)+p.y+gestosc_pix*19+0.5)+roznica;
			}

			// A non-positive x sets the height to 0 rather than a negative value.
			if(x>0){

				image_view.getLayoutParams().height = x;


			} 
			else{
				x=0;

				image_view.getLayoutParams().height = x;
			}


		}
	}

	/**
	 * Runs after rozszerz, on a later main-thread message. It scrolls the ScrollView for option
	 * popups, reads the button's screen position again because scrolling moved it, and opens the
	 * popup there. With the numbers used in rozszerz, the scroll target is 2100 − (1920 − 426) +
	 * 38.5, truncated to 644.
	 */
	private void zjedz_i_popup(){

		if(opcja!=100){
			ScrollView sv = (ScrollView) findViewById(R.id.sv);
			sv.scrollTo(0, (int) (y_bezwzgledne-(measuredHeight-wysokosc)+19*gestosc_pix+0.5));

		}

		int[] location = new int[2];	
		button.getLocationOnScreen(location);

		p = new Point();
		p.x = location[0];
		p.y = location[1];

		if (p != null)
			showPopup(this,p);
	}


	// The method that displays the popup.
	private void showPopup(final Activity context, Point p) {


		// When this id exists in the activity's layout, inflate attaches the popup content to it
		// and returns that parent. When it does not, viewGroup is null and inflate returns the new
		// content's own root.
		LinearLayout viewGroup = (LinearLayout) context.findViewById(R.id.popup);

		final LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);

		View layout=null;

		// Each opcja from 1 to 7 maps to one cone formula layout and 100 to the hint layout; any
		// other value leaves layout null.
		switch (opcja) {

		case 1:{
			layout = layoutInflater.inflate(R.layout.popup_stozek_objetosc, viewGroup);
			break;
		} 
		case 2:{
			layout = layoutInflater.inflate(R.layout.popup_stozek_pole, viewGroup);
			break;
		}
		case 3:{
			layout = layoutInflater.inflate(R.layout.popup_stozek_polep, viewGroup);
			break;
		} 
		case 4:{
			layout = layoutInflater.inflate(R.layout.popup_stozek_poleb, viewGroup);
			break;
		} 
		case 5:{
			layout = layoutInflater.inflate(R.layout.popup_stozek_promien, viewGroup);
			break;
		}
		case 6:{
			layout = layoutInflater.inflate(R.layout.popup_stozek_wysokosc, viewGroup);
			break;
		}
		case 7:{
			layout = layoutInflater.inflate(R.layout.popup_stozek_sciana, viewGroup);
			break;
		}

		case 100:{
			layout = layoutInflater.inflate(R.layout.hint_dwa_de, viewGroup);
			break;
		}

		}

		// Creating the PopupWindow

		final PopupWindow popup = new PopupWindow(context);
		// Width and height come from rozmiar_popupu, which each button listener runs before
		// starting the task.
		popup.setContentView(layout);
		popup.setWidth(popupWidth);
		popup.setHeight(popupHeight);




		// The hint fills the screen and closes through its own dismiss button, overriding the size
		// set from popupWidth and popupHeight.
		if (opcja==100){


			popup.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
			popup.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);

			Button d1 = (Button) layout.findViewById(R.id.dismiss1);



			View.OnClickListener g12 = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					popup.dismiss();
				}}; 

				d1.setOnClickListener(g12);

		}



		// A focusable popup with a background drawable is closed by the back key or a touch
		// outside it, and each close runs the dismiss listener below.
		popup.setFocusable(true);


		popup.setBackgroundDrawable(new BitmapDrawable());


		if(opcja!=100){

			// blokada keeps a second option popup from opening while one is showing; the hint is
			// shown regardless.
			if (blokada==0){

				popup.showAtLocation(layout, Gravity.NO_GRAVITY, p.x + OFFSET_X, p.y + OFFSET_Y);

				blokada=1;

			}

		}

		else {



			// The hint is placed at a fraction of the screen size, e.g. 1080×1920 gives (19, 274).
			popup.showAtLocation(layout, Gravity.NO_GRAVITY,measuredWidth/56, measuredHeight/7);
			Typeface myCustomFont = Typeface.createFromAsset(getAssets(),	"odstemplikBold.ttf");
			TextView t1= (TextView) layout.findViewById(R.id.textView1);
			t1.setTypeface(myCustomFont);
		}
		
		popup.setOnDismissListener(new PopupWindow.OnDismissListener() { //ten listener obsluguje dotyk ekranu poza popupem
			
			@Override
			public void onDismiss() {
				popup.dismiss();
				// Resetting blokada and shrinking the spacer back to 0 undoes what rozszerz set,
				// so the next button press starts from the plain layout.
				blokada=0;
				ImageView image_view;

				image_view = (ImageView) findViewById(R.id.imageView2);
				image_view.requestLayout();
				
				int x;
				x=0;

				image_view.getLayoutParams().height = x;

			}
		}
		);

	}


	/**
	 * Reads the screen size in pixels into measuredWidth and measuredHeight, and the density into
	 * gestosc_pix, which it also returns. API 13 and above use Display.getSize; older versions use
	 * getWidth and getHeight. It writes a density line into textView1, which onCreate clears right
	 * afterwards.
	 */
	public double ekran(){
		// sprawdzenie wielkości ekranu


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

		TextView density= (TextView) findViewById(R.id.textView1);

		density.setText("density :"+metrics.density);



		gestosc_pix = metrics.density; //gestosc obrazu przeliczniku px na dp

		return gestosc_pix;

	}

	/**
	 * True when the screen size class is large or extra large; rozmiar_popupu then scales popups
	 * by 1.5.
	 */
	public static boolean isTablet(Context ctx){
		return (ctx.getResources().getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK)
				>= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}



	/**
	 * Popup sizes and offsets in pixels, chosen by density range and opcja. A density below 1.0
	 * gets the smallest values, those of density 1.0. For options
	 * 1, 2 and 4, each value is the density-1.0 entry times the range's lower bound, truncated:
	 * 213 × 3.5 = 745.5 gives 745.
	 */
	private void rozmiar_popupu() {

		//ustalić rozmiar popupa

		if(gestosc_pix<1.5){ 


			if(opcja==1){
				popupWidth = 150;
				popupHeight = 213;
			}
			else if(opcja==2){
				popupWidth = 150;
				popupHeight = 213;
			}
			else if(opcja==3){
				popupWidth = 154;
				popupHeight = 256;
			}
			else if(opcja==4){
				popupWidth = 150;
				popupHeight = 213;
			}
			else if(opcja==5){
				popupWidth = 154;
				popupHeight = 339;
			}
			else if(opcja==6){
				popupWidth = 154;
				popupHeight = 339;
			}
			else if(opcja==7){
				popupWidth = 154;
				popupHeight = 256;
			}
			else if(opcja==100){
				popupWidth = 346;
				popupHeight = 367;
			}

			if(opcja!=100){
				OFFSET_X=30;
				OFFSET_Y=22;
				// offset_drugi adds −3 × 38 dp, rounded, to a base value that depends on the
				// density range. At density 1.0 that is 60 − 114 + 0.5 = −53.5, which the int cast
				// truncates toward zero to −53.
				offset_drugi=(int) (60+o_ile_mniej_buttonow*38*gestosc_pix+0.5);
			}
			else {
				// The hint is positioned by showPopup from the screen size, so its offsets are
				// zeroed.
				OFFSET_X=0;
				OFFSET_Y=0;
				offset_drugi=0;

			}	
		}

		else if(gestosc_pix>=1.5 && gestosc_pix<2.0 ){ 


			if(opcja==1){
				popupWidth = 225;
				popupHeight = 319;
			}
			else if(opcja==2){
				popupWidth = 225;
				popupHeight = 319;
			}
			else if(opcja==3){
				popupWidth = 230;
				popupHeight = 385;				
			}
			else if(opcja==4){
				popupWidth = 225;
				popupHeight = 319;
			}
			else if(opcja==5){
				popupWidth = 230;
				popupHeight = 508;
			}
			else if(opcja==6){
				popupWidth = 230;
				popupHeight = 508;
			}
			else if(opcja==7){
				popupWidth = 230;
				popupHeight = 385;
			}
			else if(opcja==100){
				popupWidth = 490;
				popupHeight = 520;
			}

			if(opcja!=100){
				OFFSET_X=70;
				OFFSET_Y=30;
				offset_drugi=(int) (60+o_ile_mniej_buttonow*38*gestosc_pix+0.5);

			}
			else {
				OFFSET_X=0;
				OFFSET_Y=0;
				offset_drugi=0;

			}


		}

		else	if(gestosc_pix>=2 && gestosc_pix<2.5){ 

			if(opcja==1){
				popupWidth = 300;
				popupHeight = 426;
			}
			else if(opcja==2){
				popupWidth = 300;
				popupHeight = 426;
			}
			else if(opcja==3){
				popupWidth = 307;
				popupHeight = 514;
			}
			else if(opcja==4){
				popupWidth = 300;
				popupHeight = 426;
			}
			else if(opcja==5){
				popupWidth = 307;
				popupHeight = 678;
			}
			else if(opcja==6){
				popupWidth = 307;
				popupHeight = 678;
			}
			else if(opcja==7){
				popupWidth = 307;
				popupHeight = 514;
			}
			else if(opcja==100){
				popupWidth = 692;
				popupHeight = 734;
			}

			if(opcja!=100){
				OFFSET_X=90;
				OFFSET_Y=38;
				offset_drugi=(int) (150+o_ile_mniej_buttonow*38*gestosc_pix+0.5);

			}
			else {
				OFFSET_X=0;
				OFFSET_Y=0;
				offset_drugi=0;

			}


		}

		else if(gestosc_pix>=2.5 && gestosc_pix<3){ 

			if(opcja==1){
				popupWidth = 375;
				popupHeight = 532;
			}
			else if(opcja==2){
				popupWidth = 375;
				popupHeight = 532;
			}
			else if(opcja==3){
				popupWidth = 384;
				popupHeight = 643;
			}
			else if(opcja==4){
				popupWidth = 375;
				popupHeight = 532;
			}
			else if(opcja==5){
				popupWidth = 384;
				popupHeight = 847;
			}
			else if(opcja==6){
				popupWidth = 384;
				popupHeight = 847;
			}
			else if(opcja==7){
				popupWidth = 384;
				popupHeight = 643;
			}
			else if(opcja==100){
				popupWidth = 865;
				popupHeight = 918;
			}

			if(opcja!=100){
				OFFSET_X=105;
				OFFSET_Y=46;
				offset_drugi=(int) (200+o_ile_mniej_buttonow*38*gestosc_pix+0.5);

			}
			else {
				OFFSET_X=0;
				OFFSET_Y=0;
				offset_drugi=0;

			}
		}


		else if(gestosc_pix>=3 && gestosc_pix<3.5){ 

			if(opcja==1){
				popupWidth = 450;
				popupHeight = 639;
			}
			else if(opcja==2){
				popupWidth = 450;
				popupHeight = 639;
			}
			else if(opcja==3){
				popupWidth = 461;
				popupHeight = 770;
			}
			else if(opcja==4){
				popupWidth = 450;
				popupHeight = 639;
			}
			else if(opcja==5){
				popupWidth = 461;
				popupHeight = 1017;
			}
			else if(opcja==6){
				popupWidth = 461;
				popupHeight = 1017;
			}
			else if(opcja==7){
				popupWidth = 461;
				popupHeight = 770;
			}
			else if(opcja==100){
				popupWidth = 1038;
				popupHeight = 1100;
			}

			if(opcja!=100){
				OFFSET_X=110;
				OFFSET_Y=55;
				offset_drugi=(int) (270+o_ile_mniej_buttonow*38*gestosc_pix+0.5);

			}
			else {
				OFFSET_X=0;
				OFFSET_Y=0;
				offset_drugi=0;

			}
		}


		else if(gestosc_pix>=3.5 && gestosc_pix<4){ 

			if(opcja==1){
				popupWidth = 525;
				popupHeight = 745;
			}
			else if(opcja==2){
				popupWidth = 525;
				popupHeight = 745;
			}
			else if(opcja==3){
				popupWidth = 537;
				popupHeight = 899;
			}
			else if(opcja==4){
				popupWidth = 525;
				popupHeight = 745;
			}
			else if(opcja==5){
				popupWidth = 537;
				popupHeight = 1186;
			}
			else if(opcja==6){
				popupWidth = 537;
				popupHeight = 1186;
			}
			else if(opcja==7){
				popupWidth = 537;
				popupHeight = 899;
			}
			else if(opcja==100){
				popupWidth = 1211;
				popupHeight = 1285;
			}

			if(opcja!=100){
				OFFSET_X=130;
				OFFSET_Y=63;
				offset_drugi=(int) (380+o_ile_mniej_buttonow*38*gestosc_pix+0.5);

			}
			else {
				OFFSET_X=0;
				OFFSET_Y=0;
				offset_drugi=0;

			}
		}


		else if(gestosc_pix>=4){ 

			if(opcja==1){
				popupWidth = 600;
				popupHeight = 852;
			}
			else if(opcja==2){
				popupWidth = 600;
				popupHeight = 852;
			}
			else if(opcja==3){
				popupWidth = 614;
				popupHeight = 1028;
			}
			else if(opcja==4){
				popupWidth = 600;
				popupHeight = 852;
			}
			else if(opcja==5){
				popupWidth = 614;
				popupHeight = 1356;
			}
			else if(opcja==6){
				popupWidth = 614;
				popupHeight = 1356;
			}
			else if(opcja==7){
				popupWidth = 614;
				popupHeight = 1028;
			}
			else if(opcja==100){
				popupWidth = 1384;
				popupHeight = 1468;
			}

			if(opcja!=100){
				OFFSET_X=150;
				OFFSET_Y=70;
				offset_drugi=(int) (550+o_ile_mniej_buttonow*38*gestosc_pix+0.5);

			}
			else {
				OFFSET_X=0;
				OFFSET_Y=0;
				offset_drugi=0;

			}
		}


		// Large screens scale the size by 1.5 after the density table, truncated, so 300 × 426
		// becomes 450 × 639.
		if(isTablet(getApplicationContext())){

			popupWidth=(int) (popupWidth*1.5);
			popupHeight=(int) (popupHeight*1.5);
		}




	}

	/**
	 * Splits the popup work across two main-thread callbacks. onPreExecute runs rozszerz
	 * immediately inside execute(), and onPostExecute runs zjedz_i_popup after a 1 ms background
	 * sleep. The scroll and popup therefore happen in a later message, after the spacer height
	 * change has been requested.
	 */
	private class OsobnyWatek extends AsyncTask<Void, Void, Void> {


		@Override
		protected void onPreExecute() {


			rozszerz(wysokosc);		


		}

		@Override 
		protected Void doInBackground(Void... params) {

			// zakładam wątki
			Log.d("Wisze","Soreczka, taki mam klimat");
			// The background step does nothing but this short sleep; an interrupt only prints the
			// stack trace, and the task still finishes.
			try {Thread.sleep( 1 );} 
			catch (InterruptedException e) { e.printStackTrace();}
			return null;


		}

		@Override
		protected void onPostExecute(Void execute) {



			zjedz_i_popup();


		}

	}


	/**
	 * Sums getTop up the parent chain until the parent is the root view, which gives the view's
	 * top in root coordinates. ScrollView scroll offsets are not subtracted.
	 */
	private int getRelativeTop(View myView) {
		if (myView.getParent() == myView.getRootView())
			return myView.getTop();
		else
			return myView.getTop() + getRelativeTop((View) myView.getParent());
	}


	/**
	 * Adds two watchers to the field: this activity, whose callbacks do nothing, and an anonymous
	 * one that trims the text after each change.
	 */
	public void usuwanie_kropek(EditText ss) {
		ss.addTextChangedListener(this);


		ss.addTextChangedListener(new TextWatcher(){

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {



				// Counters restart before every change, including the nested changes triggered
				// when afterTextChanged deletes a character.
				counter_kropek=0;
				counter_sqrt=0;
				counter_pi=0;
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {




			}

			public void afterTextChanged(Editable s) {
				try {


					// Scans the whole text each time. Every delete edits the Editable in place and
					// makes Android call the watchers again, so trimming repeats until nothing
					// changes.
					for(int i = 0; i < s.length(); i++) {
						char n = s.charAt(i);
						if(n=='.'){
							counter_kropek++;

							// A second dot, or a dot in first position, removes the final
							// character: "1.2." becomes "1.2" and "." becomes empty.
							if(counter_kropek>1  || s.charAt(0)=='.'){     
								s=s.delete(s.length() - 1, s.length());


								counter_kropek=0;

							}
						}

						if(n=='√'){
							counter_sqrt++;

							// A second root sign removes the final character, so a field keeps at
							// most one √.
							if(counter_sqrt>1 ){     
								s=s.delete(s.length() - 1, s.length());

								counter_sqrt=0;

							}
						}

						if(n=='π'){

							// Everything after a π is cut off, so "2π5" becomes "2π".
							s=s.delete(i+1, s.length());

						}



						if(n=='π'){
							for(int j = i; j < s.length(); j++) {
								char m = s.charAt(j);
								if(m=='√'){

									s=s.delete(s.length() - 1, s.length());
								}
							}


						}

						// After a √, a later π or a dot right after the root removes the final
						// character, so "√." becomes "√". When √ is the last character,
						// charAt(i+1) throws and the catch below ends the scan.
						if(n=='√'){
							for(int j = i; j < s.length(); j++) {
								char m = s.charAt(j);
								if(m=='π'){

									s=s.delete(s.length() - 1, s.length());
								}

								if (s.charAt(i+1)=='.'){
									s=s.delete(s.length() - 1, s.length());

								}


							}

						}

					}

				}

				catch (Exception e) {
					// index errors while trimming the input are ignored
				} 

				// Keeps the cursor at the end after any trimming.
				ss.setSelection(ss.length()); 


			}
		});
	}



	/**
	 * Turns a field's text into a number: "a√b" gives a·√b, "√b" gives √b, "a√" gives a, "aπ"
	 * gives a·π and "π" gives π. Anything else goes to Double.parseDouble, e.g. "2√9" is 2·3 = 6
	 * and "3π" is 9.42. The result is also stored in pomoc. Text that parseDouble rejects, such as
	 * a lone "√", throws NumberFormatException to the caller.
	 */
	public Double parse_pi_or_sqrt(EditText s){




		boolean pierwiastek = false;
		boolean pi = false;
		int indeks=0;
		int indeks_pi=0;

		// Records the last position of √ and of π; √ takes precedence when both are present.
		for(int i = 0; i < s.length(); i++) {

			char n = s.getText().charAt(i);

			if(n=='√'){
				pierwiastek=true;
				indeks=i;
			}
			if(n=='π'){
				pi=true;
				indeks_pi=i; 
			}

		}
		String skrocon,skrocony,skrocony2;  
		String skrocony_pi;
		if (pierwiastek){

			skrocon = s.getText().toString();
			skrocony = skrocon.substring(0, indeks);
			skrocony2 = skrocon.substring(indeks+1, s.length());

			Log.d("",skrocony);
			Log.d("",skrocony2);

			if (!skrocony.equals("")){



				if(!skrocony2.equals("")){
					pomoc = Double.parseDouble(skrocony) * Math.sqrt(Double.parseDouble(skrocony2));


				}
				else{

					pomoc= Double.parseDouble(skrocony);

				}
			}
			else if(skrocony.equals("")){
				pomoc= Math.sqrt(Double.parseDouble(skrocony2));


			}


		}


		else if (pi){

			// Text after π is ignored, though the trimming watcher already removes it.
			skrocony_pi = s.getText().toString().substring(0, indeks_pi);


			Log.d("",skrocony_pi);

			if (!skrocony_pi.equals("")){



				pomoc = Double.parseDouble(skrocony_pi) * Math.PI;


			}

			else if(skrocony_pi.equals("")){
				pomoc=  Math.PI;


			}



		}
		else{ 

			pomoc= Double.parseDouble(s.getText().toString());

		} 

		// Every path above either assigns pomoc or throws, so the returned value never comes from
		// an earlier call.
		return pomoc;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {



	}


	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}


	@Override
	public void afterTextChanged(Editable s) {

	}

	/**
	 * Called for input that no branch handles and for parse failures. It cancels any toast still
	 * showing before showing toast1.
	 */
	public void showToast() {

		if (t!=null){
			t.cancel();
		}

		t = Toast.makeText(getApplicationContext(), getApplicationContext().getString(R.string.toast1),  Toast.LENGTH_SHORT);
		t.show();



	}


	/**
	 * Shows toast2, used when a computed length or area comes out zero or negative, after
	 * cancelling any toast still showing.
	 */
	public  void showToast2() {
		if (t!=null){
			t.cancel();
		}

		t = Toast.makeText(getApplicationContext(), getApplicationContext().getString(R.string.toast2),  Toast.LENGTH_SHORT);
		t.show();

	}
	
	/**
	 * Sets the default locale, which also changes String.format's decimal separator, and the base
	 * context's resource configuration. Later resource lookups and inflations then use that
	 * language.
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
	 * Back first closes the custom keyboard if it is up; otherwise it opens another screen and
	 * finishes this one. The application object must be a ZmienneGlobalne, or the cast fails.
	 */
	@Override
	public void onBackPressed() {

		ZmienneGlobalne ZG = (ZmienneGlobalne) getApplicationContext();
		
		if (mCustomKeyboard.isCustomKeyboardVisible())
		mCustomKeyboard.hideCustomKeyboard();
		else

			if(ZG.return_klasowka()!=null){

				Context context11 = getApplicationContext();

				// A returned "slot1" to "slot6" reopens the matching saved test screen, and any
				// other non-null value goes to Objetosc. The stored value is then cleared, so a
				// later back press takes the plain route.
				if(ZG.return_klasowka()=="slot1"){


					Intent intent1 = new Intent(context11, Klasowka_slot1_zapisane_uruchom.class);
					startActivity(intent1);
					finish();

				}

				else if(ZG.return_klasowka()=="slot2"){


					Intent intent1 = new Intent(context11, Klasowka_slot2_zapisane_uruchom.class);
					startActivity(intent1);
					finish();

				}

				else if(ZG.return_klasowka()=="slot3"){


					Intent intent1 = new Intent(context11, Klasowka_slot3_zapisane_uruchom.class);
					startActivity(intent1);
					finish();

				}
				else if(ZG.return_klasowka()=="slot4"){


					Intent intent1 = new Intent(context11, Klasowka_slot4_zapisane_uruchom.class);
					startActivity(intent1);
					finish();

				}
				else if(ZG.return_klasowka()=="slot5"){


					Intent intent1 = new Intent(context11, Klasowka_slot5_zapisane_uruchom.class);
					startActivity(intent1);
					finish();

				}
				else if(ZG.return_klasowka()=="slot6"){


					Intent intent1 = new Intent(context11, Klasowka_slot6_zapisane_uruchom.class);
					startActivity(intent1);
					finish();

				}

				else{
					Context context1 = getApplicationContext();

					Intent intent1 = new Intent(context1, Objetosc.class);
					startActivity(intent1);
					finish();

				}

				ZG.set_klasowka_tak(null);

			}
			else {

				// With no stored test, back returns to Objetosc.
				Context context1 = getApplicationContext();

				Intent intent1 = new Intent(context1, Objetosc.class);
				startActivity(intent1);
				finish();
			}

		
		


	}	


}
