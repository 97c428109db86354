/*
 * Runs an Android screen with twelve numeric EditTexts (bok_a, bok_b, bok_c, ha, hb, hc, pole,
 * obwod, rm, alfa, beta, gamma) that are filled through a CustomKeyboard. Pressing oblicz counts
 * the non-empty fields and matches that exact set against a fixed list of triangle formulas. It
 * writes one result, to two decimals, into textView1 and a matching formula image into iv1. Field
 * text may hold √ or π: a per-field TextWatcher limits what can be typed, and parse_pi_or_sqrt
 * turns the text into a double. Five help buttons and a hint button open PopupWindows in three
 * steps: rozmiar_popupu picks sizes by screen density, then an OsobnyWatek AsyncTask runs
 * rozszerz, and later zjedz_i_popup, which scrolls and calls showPopup. These steps share state
 * through fields: opcja, wysokosc, the measured screen size, blokada and cos_obliczono.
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

public class Dwa_de_trojkat_zw  extends Activity implements TextWatcher {

	/**
	 * The twelve inputs, assigned on each onCreate pass; sam_pierwiastek, czyszczenie_edit_textow
	 * and the flag counts in the oblicz listener all walk this same set.
	 */
	EditText bok_a,bok_b,bok_c,ha,hb,hc,pole,obwod,rm,alfa,beta,gamma;
	/**
	 * Result labels; every formula branch that uses one points it at the same R.id.textView1, so
	 * only one result is on screen at a time.
	 */
	TextView w_bok_a,w_bok_b,w_bok_c,w_ha,w_hb,w_hc,w_pole,w_obwod,w_rm,w_alfa,w_beta,w_gamma;
	Button oblicz,powrot;
	/**
	 * cos_obliczono is set true when oblicz is pressed and reset to false when nothing was
	 * computed or after czyszczenie_edit_textow wipes the inputs; sqrt_in_et holds the last
	 * sam_pierwiastek answer.
	 */
	boolean cos_obliczono,sqrt_in_et;

	/**
	 * Parsed inputs: dana to dana2 hold bok_a to bok_c, dana3 to dana5 hold ha to hc, dana6 pole,
	 * dana7 obwod, dana8 rm, and dana9 to dana11 hold alfa to gamma; pomoc carries
	 * parse_pi_or_sqrt's result.
	 */
	double dana,dana1,dana2,dana3,dana4,dana5,dana6,dana7,dana8,dana9,dana10,dana11,pomoc;
	int flaga1=0, flaga2=0, flaga3=0, flaga4=0, flaga5=0, flaga6=0;
	int flaga7=0, flaga8=0, flaga9=0, flaga10=0, flaga11=0, flaga12=0;
	/**
	 * Shared by the watchers of all twelve fields; beforeTextChanged zeroes them before each edit
	 * so afterTextChanged counts the whole text from scratch.
	 */
	int counter_kropek=0, counter_sqrt=0, counter_pi=0;

	/**
	 * Created in onCreate; several listeners and onBackPressed ask whether it is visible before
	 * deciding what to do.
	 */
	private CustomKeyboard mCustomKeyboard;

	/**
	 * Display size in pixels from ekran; rozszerz and zjedz_i_popup use measuredHeight for the
	 * scroll, and showPopup uses both to place the hint popup.
	 */
	int measuredWidth = 0;
	int measuredHeight = 0;
	/**
	 * wysokosc is the chosen popup height copied in by the button listeners (0 for the hint) and
	 * read by rozszerz and zjedz_i_popup.
	 */
	int offset_drugi=0,wysokosc=0;
	/**
	 * opcja is 1 to 5 for the help buttons and 100 for the hint; rozmiar_popupu, rozszerz and
	 * showPopup all branch on it, so each listener sets it first. popupWidth and popupHeight come
	 * from rozmiar_popupu.
	 */
	int opcja,popupWidth=0,popupHeight=0;
	/**
	 * Pixel offsets added to the button's screen position when a help popup is shown;
	 * rozmiar_popupu sets them per density bucket and zeroes them for the hint.
	 */
	int OFFSET_X = 0, OFFSET_Y = 0;
	/**
	 * Screen position of the pressed button, read in rozszerz and read again in zjedz_i_popup
	 * after the scroll has moved the button.
	 */
	Point p;
	/**
	 * Top of the button summed through its ancestors by getRelativeTop, an offset inside the view
	 * tree that does not change as sv scrolls.
	 */
	int y_bezwzgledne;
	/**
	 * Chosen from opcja in rozszerz and reused by zjedz_i_popup, so rozszerz has to run before it.
	 */
	Button button;
	/**
	 * Density factor from ekran, such as 1.0, 1.5 or 2.0; it picks the size bucket in
	 * rozmiar_popupu and scales the 19-unit margin in the scroll maths.
	 */
	double gestosc_pix;
	/**
	 * 1 while a help popup is showing; showPopup will not show another one until the dismiss
	 * listener puts it back to 0.
	 */
	int blokada;
	int o_ile_mniej_buttonow = -1;



	SharedPreferences someData;
	String dataReturned;
	/**
	 * Name of the SharedPreferences file onCreate reads the stored language code from.
	 */
	public static String filename="MySharedString";
	/**
	 * Static, so the last toast from showToast or showToast2 is shared across instances and can be
	 * cancelled before the next one appears.
	 */
	public static Toast t = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// recreateCount is 0 on the system's call, so super.onCreate runs once; the nested
		// onCreate call near the end of this method comes back in with recreateCount 1 and skips
		// it.
		if(recreateCount<1) super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_dwa_de_trojkat_zw);
		// ekran has to run before any popup sizing because it fills gestosc_pix and the screen
		// size; czyszczenie right after blanks textView1, where ekran has just written the
		// density.
		ekran();
		czyszczenie();

		// Both fonts are loaded on each pass; myCustomFont is also captured by the oblicz listener
		// for the result label.
		Typeface myCustomFont = Typeface.createFromAsset(getAssets(), "odstemplikBold.ttf");
		Typeface tnr_font = Typeface.createFromAsset(getAssets(),"tnr.ttf");

		AdView mAdView = (AdView) findViewById(R.id.adView22);
		AdRequest adRequest = new AdRequest.Builder()
				.build();

		// The request is built on both passes but loaded only on the nested pass, into the AdView
		// of the layout that pass inflated.
		if(recreateCount>0) mAdView.loadAd(adRequest);

		someData = getSharedPreferences(filename, MODE_PRIVATE);
		dataReturned = someData.getString("sharedString", "Couldnt load data");
		Log.d("", dataReturned);
		// The default string is only logged; the locale is applied only when the key exists.
		// Because the nested pass calls setContentView again afterwards, its layout is inflated
		// with the updated resources.
		if (someData.contains("sharedString")) zaladuj_jezyk(dataReturned);

		//przyciski
		oblicz = (Button) findViewById(R.id.button1);
		oblicz.setTypeface(myCustomFont);
		powrot = (Button) findViewById(R.id.powrot);
		powrot.setTypeface(myCustomFont);
		Button naglowek = (Button) findViewById(R.id.naglowek);
		naglowek.setTypeface(myCustomFont);


		//edittexty
		bok_a = (EditText) findViewById(R.id.editText1);
		bok_b = (EditText) findViewById(R.id.editText2);
		bok_c = (EditText) findViewById(R.id.editText3);
		ha = (EditText) findViewById(R.id.editText4);
		hb = (EditText) findViewById(R.id.editText5);
		hc = (EditText) findViewById(R.id.editText6);
		pole = (EditText) findViewById(R.id.editText7);
		obwod = (EditText) findViewById(R.id.editText8);
		rm = (EditText) findViewById(R.id.editText9);
		alfa = (EditText) findViewById(R.id.editText10);
		beta = (EditText) findViewById(R.id.editText11);
		gamma = (EditText) findViewById(R.id.editText12);

		bok_a.setTypeface(myCustomFont);
		bok_b.setTypeface(myCustomFont);
		bok_c.setTypeface(myCustomFont);
		ha.setTypeface(myCustomFont);
		hb.setTypeface(myCustomFont);
		hc.setTypeface(myCustomFont);
		rm.setTypeface(myCustomFont);
		pole.setTypeface(myCustomFont);
		obwod.setTypeface(myCustomFont);
		alfa.setTypeface(myCustomFont);
		beta.setTypeface(myCustomFont);
		gamma.setTypeface(myCustomFont);

		//litery textow
		TextView n1 = (TextView)findViewById(R.id.textView1b);
		TextView n2 = (TextView)findViewById(R.id.textView2b);
		TextView n3 = (TextView)findViewById(R.id.textView3b);
		TextView n4 = (TextView)findViewById(R.id.textView4b);
		TextView n5 = (TextView)findViewById(R.id.textView5b);
		TextView n6 = (TextView)findViewById(R.id.textView6b);
		TextView n7 = (TextView)findViewById(R.id.textView7b);
		TextView n8 = (TextView)findViewById(R.id.textView8b);
		TextView n9 = (TextView)findViewById(R.id.textView9b);
		TextView n10 = (TextView)findViewById(R.id.textView10b);
		TextView n11 = (TextView)findViewById(R.id.textView11b);
		TextView n12b = (TextView)findViewById(R.id.textView12b);

		TextView n12 = (TextView)findViewById(R.id.textView123);
		TextView n13 = (TextView)findViewById(R.id.textView124);
		TextView n14 = (TextView)findViewById(R.id.textView125);
		TextView n15 = (TextView)findViewById(R.id.textView126);

		TextView n16 = (TextView)findViewById(R.id.textView121a);
		n16.setTypeface(myCustomFont);


		n1.setTypeface(myCustomFont);
		n2.setTypeface(myCustomFont);
		n3.setTypeface(myCustomFont);
		n4.setTypeface(myCustomFont);
		n5.setTypeface(myCustomFont);
		n6.setTypeface(myCustomFont);
		n7.setTypeface(myCustomFont);
		n8.setTypeface(myCustomFont);
		n9.setTypeface(myCustomFont);
		n10.setTypeface(tnr_font);
		n11.setTypeface(tnr_font);

		n12.setTypeface(myCustomFont);
		n12b.setTypeface(tnr_font);
		n13.setTypeface(myCustomFont);
		n14.setTypeface(myCustomFont);
		n15.setTypeface(myCustomFont);

		// These labels are set as HTML so the letter after h renders as a subscript.
		n4.setText(Html.fromHtml("h<sub>a</sub>:"));
		n5.setText(Html.fromHtml("h<sub>b</sub>:"));
		n6.setText(Html.fromHtml("h<sub>c</sub>:"));

		TextView n140 = (TextView)findViewById(R.id.textView140);
		TextView n141 = (TextView)findViewById(R.id.textView141);
		n140.setTypeface(myCustomFont);
		n141.setTypeface(myCustomFont);
		//popup przyciski (;
		final Button btn_show1 = (Button)findViewById(R.id.show_popup1);
		final Button btn_show2 = (Button)findViewById(R.id.show_popup2);
		final Button btn_show3 = (Button)findViewById(R.id.show_popup3);
		final Button btn_show4 = (Button)findViewById(R.id.show_popup4);
		final Button btn_show5 = (Button)findViewById(R.id.show_popup5);
		final Button show_hint = (Button)findViewById(R.id.show_hint);

		//custom keyboard
		mCustomKeyboard= new CustomKeyboard(this, R.id.keyboardview, R.xml.hexkbd) ;
		// Each of the twelve inputs is registered with the keyboard by id; the focus listeners
		// below are what bring it up.
		mCustomKeyboard.registerEditText(R.id.editText1);
		mCustomKeyboard.registerEditText(R.id.editText2);
		mCustomKeyboard.registerEditText(R.id.editText3);
		mCustomKeyboard.registerEditText(R.id.editText4);
		mCustomKeyboard.registerEditText(R.id.editText5);
		mCustomKeyboard.registerEditText(R.id.editText6);
		mCustomKeyboard.registerEditText(R.id.editText7);
		mCustomKeyboard.registerEditText(R.id.editText8);
		mCustomKeyboard.registerEditText(R.id.editText9);
		mCustomKeyboard.registerEditText(R.id.editText10);
		mCustomKeyboard.registerEditText(R.id.editText11);
		mCustomKeyboard.registerEditText(R.id.editText12);


		final ZmienneGlobalne ZG = (ZmienneGlobalne) getApplicationContext();
		// Each visit starts these five ZG values as empty strings; later only the L and S formula
		// branches pass results to setObwod and setPole.
		ZG.setPole("");
		ZG.setR("");
		ZG.setObwod("");
		ZG.setn("");
		ZG.setbok_a("");


		// powrot is shown for any nonzero ZG.getGlobalVarValue(), but the listener below acts only
		// on 1 to 4; for other values a click just hides the keyboard.
		if(ZG.getGlobalVarValue() != 0)  {
			Log.d("asd", "ddaas");
			powrot.setVisibility(View.VISIBLE);
		} else {
			powrot.setVisibility(View.INVISIBLE);
		}


		OnClickListener l1 = new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each handled value starts its activity, finishes this one, resets the value to 0
				// and hides powrot again.
				int do_aktywnosci = ZG.getGlobalVarValue();

				if (mCustomKeyboard.isCustomKeyboardVisible()) mCustomKeyboard.hideCustomKeyboard();


				if(do_aktywnosci == 1) {
					Context context1 = getApplicationContext();
					Intent intent = new Intent(context1, Trzy_de_ostroslup_pra.class);
					startActivity(intent);
					finish();
					ZG.setGlobalVarValue(0);
					powrot.setVisibility(View.INVISIBLE);
				}
				if(do_aktywnosci == 4) {
					Context context1 = getApplicationContext();
					Intent intent = new Intent(context1, Trzy_de_ostroslup_pro.class);
					startActivity(intent);
					finish();
					ZG.setGlobalVarValue(0);
					powrot.setVisibility(View.INVISIBLE);
				}
				if(do_aktywnosci == 2) {
					Context context1 = getApplicationContext();
					Intent intent = new Intent(context1, Trzy_de_graniastoslup_pro.class);
					startActivity(intent);
					finish();
					ZG.setGlobalVarValue(0);
					powrot.setVisibility(View.INVISIBLE);
				}

				if(do_aktywnosci == 3) {
					Context context1 = getApplicationContext();
					Intent intent = new Intent(context1, Trzy_de_graniastoslup_pra.class);
					startActivity(intent);
					finish();
					ZG.setGlobalVarValue(0);
					powrot.setVisibility(View.INVISIBLE);
				}

			}
		};

		powrot.setOnClickListener(l1);

		// Gives each input the filtering watcher; this runs on both passes, for whichever views
		// the fields hold at that moment.
		usuwanie_kropek(bok_a);
		usuwanie_kropek(bok_b);
		usuwanie_kropek(bok_c);
		usuwanie_kropek(ha);
		usuwanie_kropek(hb);
		usuwanie_kropek(hc);
		usuwanie_kropek(pole);
		usuwanie_kropek(obwod);
		usuwanie_kropek(rm);
		usuwanie_kropek(alfa);
		usuwanie_kropek(beta);
		usuwanie_kropek(gamma);



		//refresh strony
		if(recreateCount<1) {
			// Re-enters onCreate once with a null Bundle, so setContentView, view lookups,
			// keyboard registration, watchers and every listener run again on a fresh layout, this
			// time with the ad loaded. When it returns, this outer pass goes on installing the
			// remaining listeners: fields now refer to the nested pass's views, while locals such
			// as btn_show1 still hold the views looked up before the call.
			recreateCount++;
			onCreate(null);
		}

		Button wiki = (Button)findViewById(R.id.wiki);
		wiki.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Opens the URL kept in the wiki_2D_trojkatzwykly string resource with
				// ACTION_VIEW, letting the system choose the app.
				String url = getString(R.string.wiki_2D_trojkatzwykly);
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				startActivity(i);
			}

		});


		btn_show1.setTypeface(myCustomFont);
		btn_show2.setTypeface(myCustomFont);
		btn_show3.setTypeface(myCustomFont);
		btn_show4.setTypeface(myCustomFont);
		btn_show5.setTypeface(myCustomFont);

		btn_show1.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				// Each help button sets opcja before rozmiar_popupu reads it, then copies the
				// resulting popupHeight into wysokosc; a new OsobnyWatek is made per tap because
				// an AsyncTask can be executed only once.
				opcja = 1;
				rozmiar_popupu();
				wysokosc = popupHeight;
				new OsobnyWatek().execute();
			}
		});

		btn_show2.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				opcja = 2;
				rozmiar_popupu();
				wysokosc = popupHeight;
				new OsobnyWatek().execute();
			}
		});

		btn_show3.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				opcja = 3;
				rozmiar_popupu();
				wysokosc = popupHeight;
				new OsobnyWatek().execute();
			}
		});

		btn_show4.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				opcja = 4;
				rozmiar_popupu();
				wysokosc = popupHeight;
				new OsobnyWatek().execute();
			}
		});
		btn_show5.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				opcja = 5;
				rozmiar_popupu();
				wysokosc = popupHeight;
				new OsobnyWatek().execute();
			}
		});

		//hint_button
		show_hint.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				if (mCustomKeyboard.isCustomKeyboardVisible())
					mCustomKeyboard.hideCustomKeyboard();
				// The hint hides the keyboard first; wysokosc is 0 here, and rozszerz and
				// zjedz_i_popup skip their scrolling steps for opcja 100 anyway.
				opcja = 100;
				rozmiar_popupu();
				wysokosc=0;
				new OsobnyWatek().execute();
			}
		});

		//onfocus
		bok_a.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			// czyszczenie_edit_textow runs on both gaining and losing focus, and the keyboard is
			// shown only on gain; the eleven handlers below repeat this for the other fields.
			public void onFocusChange(View v, boolean hasFocus) {
				czyszczenie_edit_textow();
				if (hasFocus) {
					Log.d("", "bok_a");
					mCustomKeyboard.showCustomKeyboard(v);
				}
			}
		});

		bok_b.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
				czyszczenie_edit_textow();
				if (hasFocus) {
					Log.d("", "bok_b");
					mCustomKeyboard.showCustomKeyboard(v);
				}
			}
		});

		bok_c.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
				czyszczenie_edit_textow();
				if (hasFocus) {
					Log.d("", "bok_c");
					mCustomKeyboard.showCustomKeyboard(v);
				}
			}
		});

		ha.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
				czyszczenie_edit_textow();
				if (hasFocus) {
					Log.d("", "ha");
					mCustomKeyboard.showCustomKeyboard(v);
				}
			}
		});

		hb.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
				czyszczenie_edit_textow();
				if (hasFocus) {
					Log.d("", "hb");
					mCustomKeyboard.showCustomKeyboard(v);
				}
			}
		});

		hc.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
				czyszczenie_edit_textow();
				if (hasFocus) {
					Log.d("", "hc");
					mCustomKeyboard.showCustomKeyboard(v);
				}
			}
		});

		pole.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
				czyszczenie_edit_textow();
				if (hasFocus) {
					Log.d("", "pole");
					mCustomKeyboard.showCustomKeyboard(v);
				}
			}
		});

		obwod.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
				czyszczenie_edit_textow();
				if (hasFocus) {
					Log.d("", "obwod");
					mCustomKeyboard.showCustomKeyboard(v);
				}
			}
		});

		rm.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
				czyszczenie_edit_textow();
				if (hasFocus) {
					Log.d("", "rm");
					mCustomKeyboard.showCustomKeyboard(v);
				}
			}
		});

		alfa.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
				czyszczenie_edit_textow();
				if (hasFocus) {
					Log.d("", "alfa");
					mCustomKeyboard.showCustomKeyboard(v);
				}
			}
		});

		beta.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
				czyszczenie_edit_textow();
				if (hasFocus) {
					Log.d("", "beta");
					mCustomKeyboard.showCustomKeyboard(v);
				}
			}
		});
		gamma.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
				czyszczenie_edit_textow();
				if (hasFocus) {
					Log.d("", "gamma");
					mCustomKeyboard.showCustomKeyboard(v);
				}
			}
		});




		// The oblicz handler checks for a lone √, builds the flags, then runs the single formula
		// branch that fits the filled fields; it uses myCustomFont and ZG captured from this pass
		// of onCreate.
		View.OnClickListener l = new View.OnClickListener() {
			@Override
			public void onClick(View v) {


				// Set before the outcome is known; both paths that compute nothing put it back to
				// false, so only after a real result does the next focus change wipe all inputs.
				cos_obliczono = true;
				if(mCustomKeyboard.isCustomKeyboardVisible()) mCustomKeyboard.hideCustomKeyboard();

				// Checked before any parsing: a field holding only √ leaves parse_pi_or_sqrt no
				// number to take the root of, so that case shows toast2 and clears the results
				// instead.
				sqrt_in_et = sam_pierwiastek();
				if(sqrt_in_et==false)
				{
					// Any non-empty text counts as filled, so text that is not yet a number still
					// reaches parse_pi_or_sqrt, where Double.parseDouble throws
					// NumberFormatException for it.
					if(bok_a.getText().length() != 0){flaga1=1;}else{flaga1=0;}
					if(bok_b.getText().length() != 0){flaga2=1;}else{flaga2=0;}
					if(bok_c.getText().length() != 0){flaga3=1;}else{flaga3=0;}
					if(ha.getText().length() != 0) {flaga4=1;}else{flaga4=0;}
					if(hb.getText().length() != 0) {flaga5=1;}else{flaga5=0;}
					if(hc.getText().length() != 0) {flaga6=1;}else{flaga6=0;}
					if(pole.getText().length() != 0) {flaga7=1;}else{flaga7=0;}
					if(obwod.getText().length() != 0) {flaga8=1;}else{flaga8=0;}
					if(rm.getText().length() != 0) {flaga9=1;}else{flaga9=0;}
					if(alfa.getText().length() != 0) {flaga10=1;}else{flaga10=0;}
					if(beta.getText().length() != 0) {flaga11=1;}else{flaga11=0;}
					if(gamma.getText().length() != 0) {flaga12=1;}else{flaga12=0;}



					// Each branch needs an exact count of filled fields and that particular fields
					// are among them, so one extra input makes the branch fail. Checked case by
					// case, no two branches accept the same set of fields, so the chain's order
					// does not change which formula runs; a set matching none falls to showToast.
					// With only bok_a, bok_b and bok_c filled as 3, 4 and 5, this branch shows
					// L=12.00.
					if((flaga1+flaga2+flaga3+flaga4+flaga5+flaga6+flaga7+flaga8+flaga9+flaga10+flaga11+flaga12)==3  //obwod L
							&& (bok_a.getText().length() != 0 && bok_b.getText().length() != 0 && bok_c.getText().length() != 0)){

						czyszczenie();

						w_obwod = (TextView) findViewById(R.id.textView1);
						w_obwod.setTypeface(myCustomFont);
						dana= parse_pi_or_sqrt(bok_a);
						dana1= parse_pi_or_sqrt(bok_b);
						dana2= parse_pi_or_sqrt(bok_c);

						double a = dana+dana1+dana2;

						// String.format uses the default Locale, which zaladuj_jezyk may have
						// changed, so the text can read 12,00 with a comma; that same text is what
						// goes to ZG.
						String wyn1 = String.format("%.2f", (a));
						w_obwod.setText("L="+wyn1);
						ZG.setObwod(wyn1);
						ImageView iv1 = (ImageView) findViewById(R.id.iv1);
						iv1.setImageResource(R.drawable.wzory_trojkat_rozno_l_abc);


					}else
						if((flaga1+flaga2+flaga3+flaga4+flaga5+flaga6+flaga7+flaga8+flaga9+flaga10+flaga11+flaga12)==4 //obwod L z wysokosci
								&& (ha.getText().length() != 0 && pole.getText().length() != 0 && hb.getText().length() != 0 && hc.getText().length() != 0)){

							czyszczenie();

							w_obwod = (TextView) findViewById(R.id.textView1);
							w_obwod.setTypeface(myCustomFont);
							dana3= parse_pi_or_sqrt(ha);
							dana4= parse_pi_or_sqrt(hb);
							dana5= parse_pi_or_sqrt(hc);
							dana6= parse_pi_or_sqrt(pole);

							// Each term 2·pole/h gives back one side: pole 6 with ha, hb and hc of
							// 4, 3 and 2.4 gives 3 + 4 + 5, so L=12.00. A height of 0 makes a term
							// Infinity, which String.format prints as text instead of throwing.
							double a = 2*dana6/dana3+2*dana6/dana4+2*dana6/dana5;

							String wyn1 = String.format("%.2f", (a));
							w_obwod.setText("L="+wyn1);
							ZG.setObwod(wyn1);
							ImageView iv1 = (ImageView) findViewById(R.id.iv1);
							iv1.setImageResource(R.drawable.wzory_trojkat_rozno_l_hhh);

						}else

							if((flaga1+flaga2+flaga3+flaga4+flaga5+flaga6+flaga7+flaga8+flaga9+flaga10+flaga11+flaga12)==3 //bok a
									&& (pole.getText().length() != 0 && bok_b.getText().length() != 0 && gamma.getText().length() != 0)){

								czyszczenie();

								w_bok_a = (TextView) findViewById(R.id.textView1);
								w_bok_a.setTypeface(myCustomFont);

								dana1= parse_pi_or_sqrt(bok_b);
								dana6= parse_pi_or_sqrt(pole);
								dana11= parse_pi_or_sqrt(gamma);
								// Angles are read in degrees and multiplied by π/180 because
								// Math.sin takes radians; 90 becomes about 1.5708, whose sine is
								// 1.
								double katg = dana11*0.017453292519943295;

								// Solves pole = ½·a·b·sin γ for a: pole 6, bok_b 4 and gamma 90
								// give a = 12 / (4·1) = 3.00. The five branches after this one
								// apply the same rearrangement to the other side and angle pairs.
								double a = (2*dana6/(dana1*(Math.sin(katg))));

								String wyn1 = String.format("%.2f", (a));
								w_bok_a.setText("a="+wyn1);

								ImageView iv1 = (ImageView) findViewById(R.id.iv1);
								iv1.setImageResource(R.drawable.wzory_trojkat_rozno_boka_bsing);

							}else
								if((flaga1+flaga2+flaga3+flaga4+flaga5+flaga6+flaga7+flaga8+flaga9+flaga10+flaga11+flaga12)==3 //bok a
										&& (pole.getText().length() != 0 && bok_c.getText().length() != 0 && beta.getText().length() != 0)){

									czyszczenie();

									w_bok_a = (TextView) findViewById(R.id.textView1);
									w_bok_a.setTypeface(myCustomFont);

									dana2= parse_pi_or_sqrt(bok_c);
									dana6= parse_pi_or_sqrt(pole);
									dana10= parse_pi_or_sqrt(beta);
									double katb = dana10*0.017453292519943295;

									double a = (2*dana6/(dana2*(Math.sin(katb))));

									String wyn1 = String.format("%.2f", (a));
									w_bok_a.setText("a="+wyn1);

									ImageView iv1 = (ImageView) findViewById(R.id.iv1);
									iv1.setImageResource(R.drawable.wzory_trojkat_rozno_boka_csinb);

								}else
									if((flaga1+flaga2+flaga3+flaga4+flaga5+flaga6+flaga7+flaga8+flaga9+flaga10+flaga11+flaga12)==3 //bok b
											&& (pole.getText().length() != 0 && bok_c.getText().length() != 0 && alfa.getText().length() != 0)){

										czyszczenie();

										w_bok_b = (TextView) findViewById(R.id.textView1);
										w_bok_b.setTypeface(myCustomFont);

										dana2= parse_pi_or_sqrt(bok_c);
										dana6= parse_pi_or_sqrt(pole);
										dana9= parse_pi_or_sqrt(alfa);
										double kata = dana9*0.017453292519943295;

										double a = (2*dana6/(dana2*(Math.sin(kata))));

										String wyn1 = String.format("%.2f", (a));
										w_bok_b.setText("b="+wyn1);

										ImageView iv1 = (ImageView) findViewById(R.id.iv1);
										iv1.setImageResource(R.drawable.wzory_trojkat_rozno_bokb_csinb);

									}else
										if((flaga1+flaga2+flaga3+flaga4+flaga5+flaga6+flaga7+flaga8+flaga9+flaga10+flaga11+flaga12)==3 //bok b
												&& (pole.getText().length() != 0 && bok_a.getText().length() != 0 && gamma.getText().length() != 0)){

											czyszczenie();

											w_bok_b = (TextView) findViewById(R.id.textView1);
											w_bok_b.setTypeface(myCustomFont);

											dana= parse_pi_or_sqrt(bok_a);
											dana6= parse_pi_or_sqrt(pole);
											dana11= parse_pi_or_sqrt(gamma);
											double katg = dana11*0.017453292519943295;

											double a = (2*dana6/(dana*(Math.sin(katg))));

											String wyn1 = String.format("%.2f", (a));
											w_bok_b.setText("b="+wyn1);

											ImageView iv1 = (ImageView) findViewById(R.id.iv1);
											iv1.setImageResource(R.drawable.wzory_trojkat_rozno_bokb_asing);

										}else
											if((flaga1+flaga2+flaga3+flaga4+flaga5+flaga6+flaga7+flaga8+flaga9+flaga10+flaga11+flaga12)==3 //bok c
													&& (pole.getText().length() != 0 && bok_b.getText().length() != 0 && alfa.getText().length() != 0)){

												czyszczenie();

												w_bok_c = (TextView) findViewById(R.id.textView1);
												w_bok_c.setTypeface(myCustomFont);

												dana1= parse_pi_or_sqrt(bok_b);
												dana6= parse_pi_or_sqrt(pole);
												dana9= parse_pi_or_sqrt(alfa);
												double kata = dana9*0.017453292519943295;

												double a = (2*dana6/(dana1*(Math.sin(kata))));

												String wyn1 = String.format("%.2f", (a));
												w_bok_c.setText("c="+wyn1);

												ImageView iv1 = (ImageView) findViewById(R.id.iv1);
												iv1.setImageResource(R.drawable.wzory_trojkat_rozno_bokc_bsina);

											}else
												if((flaga1+flaga2+flaga3+flaga4+flaga5+flaga6+flaga7+flaga8+flaga9+flaga10+flaga11+flaga12)==3 //bok c
														&& (pole.getText().length() != 0 && bok_a.getText().length() != 0 && beta.getText().length() != 0)){

													czyszczenie();

													w_bok_c = (TextView) findViewById(R.id.textView1);
													w_bok_c.setTypeface(myCustomFont);

													dana= parse_pi_or_sqrt(bok_a);
													dana6= parse_pi_or_sqrt(pole);
													dana10= parse_pi_or_sqrt(beta);
													double katb = dana10*0.017453292519943295;

													double a = (2*dana6/(dana*(Math.sin(katb))));


													String wyn1 = String.format("%.2f", (a));
													w_bok_c.setText("c="+wyn1);

													ImageView iv1 = (ImageView) findViewById(R.id.iv1);
													iv1.setImageResource(R.drawable.wzory_trojkat_rozno_bokc_asinb);

												}else
													if((flaga1+flaga2+flaga3+flaga4+flaga5+flaga6+flaga7+flaga8+flaga9+flaga10+flaga11+flaga12)==3 //pole ,s a absin
															&& (bok_a.getText().length() != 0 && bok_b.getText().length() != 0 && gamma.getText().length() != 0)){

														czyszczenie();

														w_pole = (TextView) findViewById(R.id.textView1);
														w_pole.setTypeface(myCustomFont);

														dana= parse_pi_or_sqrt(bok_a);
														dana1= parse_pi_or_sqrt(bok_b);
														dana11= parse_pi_or_sqrt(gamma);
														double katg=dana11*0.017453292519943295;

														// Half the product of two sides and the sine of
														// gamma: bok_a 3, bok_b 4 and gamma 90 give S=6.00;
														// the next two branches do the same with bok_b,
														// bok_c, alfa and with bok_a, bok_c, beta.
														double a = 0.5*dana*dana1*(Math.sin(katg));

														String wyn1 = String.format("%.2f", (a));
														w_pole.setText("S="+wyn1);
														ZG.setPole(wyn1);
														ImageView iv1 = (ImageView) findViewById(R.id.iv1);
														iv1.setImageResource(R.drawable.wzory_trojkat_rozno_s_absin);

													}else

														if((flaga1+flaga2+flaga3+flaga4+flaga5+flaga6+flaga7+flaga8+flaga9+flaga10+flaga11+flaga12)==3 //pole S bcsin
																&& (bok_b.getText().length() != 0 && bok_c.getText().length() != 0 && alfa.getText().length() != 0)){

															czyszczenie();

															w_pole = (TextView) findViewById(R.id.textView1);
															w_pole.setTypeface(myCustomFont);

															dana1= parse_pi_or_sqrt(bok_b);
															dana2= parse_pi_or_sqrt(bok_c);
															dana9= parse_pi_or_sqrt(alfa);
															double kata=dana9*0.017453292519943295;

															double a = 0.5*dana2*dana1*(Math.sin(kata));

															String wyn1 = String.format("%.2f", (a));
															w_pole.setText("S="+wyn1);
															ZG.setPole(wyn1);
															ImageView iv1 = (ImageView) findViewById(R.id.iv1);
															iv1.setImageResource(R.drawable.wzory_trojkat_rozno_s_bcsin);

														}else

															if((flaga1+flaga2+flaga3+flaga4+flaga5+flaga6+flaga7+flaga8+flaga9+flaga10+flaga11+flaga12)==3 //pole S acsin
																	&& (bok_c.getText().length() != 0 && bok_a.getText().length() != 0 && beta.getText().length() != 0)){

																czyszczenie();

																w_pole = (TextView) findViewById(R.id.textView1);
																w_pole.setTypeface(myCustomFont);

																dana= parse_pi_or_sqrt(bok_a);
																dana2= parse_pi_or_sqrt(bok_c);
																dana10= parse_pi_or_sqrt(beta);
																double katb=dana10*0.017453292519943295;

																double a = 0.5*dana2*dana*(Math.sin(katb));

																String wyn1 = String.format("%.2f", (a));
																w_pole.setText("S="+wyn1);
																ZG.setPole(wyn1);
																ImageView iv1 = (ImageView) findViewById(R.id.iv1);
																iv1.setImageResource(R.drawable.wzory_trojkat_rozno_s_assin);

															}else
																if((flaga1+flaga2+flaga3+flaga4+flaga5+flaga6+flaga7+flaga8+flaga9+flaga10+flaga11+flaga12)==4 //pole S asinsinsin
																		&& (alfa.getText().length() != 0 && bok_a.getText().length() != 0 && beta.getText().length() != 0 && gamma.getText().length() != 0)){

																	czyszczenie();

																	w_pole = (TextView) findViewById(R.id.textView1);
																	w_pole.setTypeface(myCustomFont);

																	dana= parse_pi_or_sqrt(bok_a);
																	dana9= parse_pi_or_sqrt(alfa);
																	dana10= parse_pi_or_sqrt(beta);
																	dana11= parse_pi_or_sqrt(gamma);

																	double kata = dana9*0.017453292519943295;
																	double katb = dana10*0.017453292519943295;
																	double katg = dana11*0.017453292519943295;

																	// Uses a²·sin β·sin γ / (2·sin α); bok_a 3 with
																	// angles of about 36.87, 53.13 and 90 gives 9·0.8·1
																	// / (2·0.6) = 6.00. The three angles are not checked
																	// against each other, and alfa near 0 or 180 pushes
																	// the divisor toward 0.
																	double a = dana*dana*(Math.sin(katb))*(Math.sin(katg))*0.5/(Math.sin(kata));

																	String wyn1 = String.format("%.2f", (a));
																	w_pole.setText("S="+wyn1);
																	ZG.setPole(wyn1);
																	ImageView iv1 = (ImageView) findViewById(R.id.iv1);
																	iv1.setImageResource(R.drawable.wzory_trojkat_rozno_s_asinsinsin);

																}else
																	if((flaga1+flaga2+flaga3+flaga4+flaga5+flaga6+flaga7+flaga8+flaga9+flaga10+flaga11+flaga12)==2 //pole S rl
																			&& (rm.getText().length() != 0 && obwod.getText().length() != 0)){

																		czyszczenie();

																		w_pole = (TextView) findViewById(R.id.textView1);
																		w_pole.setTypeface(myCustomFont);

																		dana7 = parse_pi_or_sqrt(obwod);
																		dana8 = parse_pi_or_sqrt(rm);

																		// Half of rm times obwod: rm 1 and obwod 12 give
																		// S=6.00; the next branch does the same with obwod
																		// replaced by the sum of the three sides.
																		double a = dana8*dana7*0.5;

																		String wyn1 = String.format("%.2f", (a));
																		w_pole.setText("S="+wyn1);
																		ZG.setPole(wyn1);
																		ImageView iv1 = (ImageView) findViewById(R.id.iv1);
																		iv1.setImageResource(R.drawable.wzory_trojkat_rozno_s_rl);

																	}else
																		if((flaga1+flaga2+flaga3+flaga4+flaga5+flaga6+flaga7+flaga8+flaga9+flaga10+flaga11+flaga12)==4 //pole S rabc
																				&& (rm.getText().length() != 0 && bok_a.getText().length() != 0 && bok_b.getText().length() != 0 && bok_c.getText().length() != 0)){

																			czyszczenie();

																			w_pole = (TextView) findViewById(R.id.textView1);
																			w_pole.setTypeface(myCustomFont);

																			dana = parse_pi_or_sqrt(bok_a);
																			dana1 = parse_pi_or_sqrt(bok_b);
																			dana2 = parse_pi_or_sqrt(bok_c);
																			dana8 = parse_pi_or_sqrt(rm);

																			double a = dana8*(dana+dana1+dana2)*0.5;

																			String wyn1 = String.format("%.2f", (a));
																			w_pole.setText("S="+wyn1);
																			ZG.setPole(wyn1);
																			ImageView iv1 = (ImageView) findViewById(R.id.iv1);
																			iv1.setImageResource(R.drawable.wzory_trojkat_rozno_s_rabc);

																		}else

																			if((flaga1+flaga2+flaga3+flaga4+flaga5+flaga6+flaga7+flaga8+flaga9+flaga10+flaga11+flaga12)==2  //pole S aha
																					&& (bok_a.getText().length() != 0 && ha.getText().length() != 0)){

																				czyszczenie();

																				w_pole = (TextView) findViewById(R.id.textView1);
																				w_pole.setTypeface(myCustomFont);


																				dana= parse_pi_or_sqrt(bok_a);
																				dana3= parse_pi_or_sqrt(ha);

																				// Half of bok_a times ha, so 3 and 4 give S=6.00;
																				// the two branches after it pair bok_b with hb and
																				// bok_c with hc in the same way.
																				double a = dana*dana3*0.5;

																				String wyn1 = String.format("%.2f", (a));
																				w_pole.setText("S="+wyn1);
																				ZG.setPole(wyn1);
																				ImageView iv1 = (ImageView) findViewById(R.id.iv1);
																				iv1.setImageResource(R.drawable.wzory_trojkat_rozno_s_aha);

																			}else
																				if((flaga1+flaga2+flaga3+flaga4+flaga5+flaga6+flaga7+flaga8+flaga9+flaga10+flaga11+flaga12)==2  //pole S bhb
																						&& (bok_b.getText().length() != 0 && hb.getText().length() != 0)){

																					czyszczenie();

																					w_pole = (TextView) findViewById(R.id.textView1);
																					w_pole.setTypeface(myCustomFont);

																					dana1= parse_pi_or_sqrt(bok_b);
																					dana4= parse_pi_or_sqrt(hb);

																					double a = dana1*dana4*0.5;

																					String wyn1 = String.format("%.2f", (a));
																					w_pole.setText("S="+wyn1);
																					ZG.setPole(wyn1);
																					ImageView iv1 = (ImageView) findViewById(R.id.iv1);
																					iv1.setImageResource(R.drawable.wzory_trojkat_rozno_s_bhb);

																				}else
																					if((flaga1+flaga2+flaga3+flaga4+flaga5+flaga6+flaga7+flaga8+flaga9+flaga10+flaga11+flaga12)==2  //pole S chc
																							&& (bok_c.getText().length() != 0 && hc.getText().length() != 0)){

																						czyszczenie();

																						w_pole = (TextView) findViewById(R.id.textView1);
																						w_pole.setTypeface(myCustomFont);

																						dana2= parse_pi_or_sqrt(bok_c);
																						dana5 = parse_pi_or_sqrt(hc);

																						double a = dana2*dana5*0.5;

																						String wyn1 = String.format("%.2f", (a));
																						w_pole.setText("S="+wyn1);
																						ZG.setPole(wyn1);
																						ImageView iv1 = (ImageView) findViewById(R.id.iv1);
																						iv1.setImageResource(R.drawable.wzory_trojkat_rozno_s_chc);

																					}else
																						//liczenie bokow z pola i wysokosci
																						if((flaga1+flaga2+flaga3+flaga4+flaga5+flaga6+flaga7+flaga8+flaga9+flaga10+flaga11+flaga12)== 2
																								&& (pole.getText().length() != 0 && ha.getText().length() != 0)){

																							czyszczenie();

																							w_bok_a = (TextView) findViewById(R.id.textView1);
																							w_bok_a.setTypeface(myCustomFont);

																							dana3 = parse_pi_or_sqrt(ha);
																							dana6 = parse_pi_or_sqrt(pole);

																							// Inverts the previous three formulas: pole 6 and ha
																							// 4 give a = 12/4 = 3.00; the next two branches do
																							// this for hb and hc.
																							double a = 2*dana6/dana3;

																							String wyn1 = String.format("%.2f", (a));
																							w_bok_a.setText("a="+wyn1);
																							ImageView iv1 = (ImageView) findViewById(R.id.iv1);
																							iv1.setImageResource(R.drawable.wzory_trojkat_rozno_boka_h);

																						}else
																							if((flaga1+flaga2+flaga3+flaga4+flaga5+flaga6+flaga7+flaga8+flaga9+flaga10+flaga11+flaga12)== 2
																									&& (pole.getText().length() != 0 && hb.getText().length() != 0)){

																								czyszczenie();

																								w_bok_b = (TextView) findViewById(R.id.textView1);
																								w_bok_b.setTypeface(myCustomFont);

																								dana4 = parse_pi_or_sqrt(hb);
																								dana6 = parse_pi_or_sqrt(pole);

																								double a = 2*dana6/dana4;

																								String wyn1 = String.format("%.2f", (a));
																								w_bok_b.setText("b="+wyn1);
																								ImageView iv1 = (ImageView) findViewById(R.id.iv1);
																								iv1.setImageResource(R.drawable.wzory_trojkat_rozno_bokb_h);

																							}else
																								if((flaga1+flaga2+flaga3+flaga4+flaga5+flaga6+flaga7+flaga8+flaga9+flaga10+flaga11+flaga12)== 2
																										&& (pole.getText().length() != 0 && hc.getText().length() != 0)){

																									czyszczenie();

																									w_bok_c = (TextView) findViewById(R.id.textView1);
																									w_bok_c.setTypeface(myCustomFont);

																									dana5 = parse_pi_or_sqrt(hc);
																									dana6 = parse_pi_or_sqrt(pole);

																									double a = 2*dana6/dana5;

																									String wyn1 = String.format("%.2f", (a));
																									w_bok_c.setText("c="+wyn1);
																									ImageView iv1 = (ImageView) findViewById(R.id.iv1);
																									iv1.setImageResource(R.drawable.wzory_trojkat_rozno_bokc_h);

																								}else
																									//liczenie wysokosci
																									if((flaga1+flaga2+flaga3+flaga4+flaga5+flaga6+flaga7+flaga8+flaga9+flaga10+flaga11+flaga12)== 2
																											&& (pole.getText().length() != 0 && bok_a.getText().length() != 0)){

																										czyszczenie();

																										w_ha = (TextView) findViewById(R.id.textView1);
																										w_ha.setTypeface(myCustomFont);

																										dana = parse_pi_or_sqrt(bok_a);
																										dana6 = parse_pi_or_sqrt(pole);

																										// The same division with the roles swapped gives ha
																										// from pole and bok_a, so 6 and 3 give 4.00; the
																										// label is HTML so the subscript renders.
																										double a = 2*dana6/dana;

																										String wyn1 = String.format("%.2f", (a));
																										w_ha.setText(Html.fromHtml("h<sub><small>a</small></sub>="+wyn1));

																										ImageView iv1 = (ImageView) findViewById(R.id.iv1);
																										iv1.setImageResource(R.drawable.wzory_trojkat_rozno_ha);

																									}else
																										if((flaga1+flaga2+flaga3+flaga4+flaga5+flaga6+flaga7+flaga8+flaga9+flaga10+flaga11+flaga12)== 2
																												&& (pole.getText().length() != 0 && bok_b.getText().length() != 0)){

																											czyszczenie();

																											w_hb = (TextView) findViewById(R.id.textView1);
																											w_hb.setTypeface(myCustomFont);

																											dana1 = parse_pi_or_sqrt(bok_b);
																											dana6 = parse_pi_or_sqrt(pole);

																											double a = 2*dana6/dana1;

																											String wyn1 = String.format("%.2f", (a));
																											w_hb.setText(Html.fromHtml("h<sub><small>b</small></sub>="+wyn1));

																											ImageView iv1 = (ImageView) findViewById(R.id.iv1);
																											iv1.setImageResource(R.drawable.wzory_trojkat_rozno_hb);

																										}else
																											if((flaga1+flaga2+flaga3+flaga4+flaga5+flaga6+flaga7+flaga8+flaga9+flaga10+flaga11+flaga12)== 2
																													&& (pole.getText().length() != 0 && bok_c.getText().length() != 0)){



																												czyszczenie();

																												w_hc = (TextView) findViewById(R.id.textView1);
																												w_hc.setTypeface(myCustomFont);

																												dana2 = parse_pi_or_sqrt(bok_c);
																												dana6 = parse_pi_or_sqrt(pole);

																												double a = 2*dana6/dana2;

																												String wyn1 = String.format("%.2f", (a));
																												w_hc.setText(Html.fromHtml("h<sub><small>c</small></sub>="+wyn1));

																												ImageView iv1 = (ImageView) findViewById(R.id.iv1);
																												iv1.setImageResource(R.drawable.wzory_trojkat_rozno_hc);

																											}else

																										{
																											// Reached when the filled fields fit no branch;
																											// cos_obliczono goes back to false so the next focus
																											// change keeps the user's entries.
																											showToast();
																											czyszczenie();
																											cos_obliczono = false;

																										}

				}else { showToast2();  czyszczenie(); cos_obliczono=false; }
 
			}
		};

		oblicz.setOnClickListener(l);

	}


	/**
	 * True when any input field holds only a lone √.
	 */
	private boolean sam_pierwiastek() {
		// Only an exact match counts; text such as √9 or 2√ passes this check and is handled by
		// parse_pi_or_sqrt.
		EditText[] pola = {bok_a,bok_b,bok_c,ha,hb,hc,pole,obwod,rm,alfa,beta,gamma};
		for (EditText e : pola) {
			if (e.getText().toString().equals("\u221A")) return true;
		}
		return false;
	}

	/**
	 * Blanks the three result TextViews and the five images (iv1 to iv3 and both kreska views) by
	 * setting null text and resource 0; each formula branch calls it first, so only that branch's
	 * result and image remain.
	 */
	private void czyszczenie() {
		//teksty wynikow
		TextView clear1 = (TextView) findViewById(R.id.textView1);
		TextView clear2 = (TextView) findViewById(R.id.textView2);
		TextView clear3 = (TextView) findViewById(R.id.textView3);
		//obazki
		ImageView iv1 = (ImageView) findViewById(R.id.iv1);
		ImageView iv2 = (ImageView) findViewById(R.id.iv2);
		ImageView iv3 = (ImageView) findViewById(R.id.iv3);
		//kreski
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
	 * Called from every field's focus listener on both gain and loss of focus; it wipes all twelve
	 * inputs only once after a successful calculation, then clears cos_obliczono so later focus
	 * changes keep new entries.
	 */
	private void czyszczenie_edit_textow()
	{

		if(cos_obliczono==true) {
			bok_a.setText("");
			bok_b.setText("");
			bok_c.setText("");
			obwod.setText("");
			ha.setText("");
			hb.setText("");
			hc.setText("");
			pole.setText("");
			obwod.setText("");
			rm.setText("");
			alfa.setText("");
			beta.setText("");
			gamma.setText("");
			cos_obliczono = false;
		}

	}

	/**
	 * Runs on the UI thread from OsobnyWatek.onPreExecute. It picks the pressed button from opcja,
	 * records its screen point and its offset in the view tree, and for the five help popups sets
	 * imageView2's height from the popup height and the button's position.
	 */
	private void rozszerz(int wysokosc)
	{
		if(opcja==1)
		{
			button = (Button) findViewById(R.id.show_popup1);
		}else
		if(opcja==2)
		{
			button = (Button) findViewById(R.id.show_popup2);
		}else
		if(opcja==3)
		{
			button = (Button) findViewById(R.id.show_popup3);
		}else
		if(opcja==4)
		{
			button = (Button) findViewById(R.id.show_popup4);
		}else
		if(opcja==5)
		{
			button = (Button) findViewById(R.id.show_popup5);
		}else
		if(opcja==100)
		{
			button = (Button) findViewById(R.id.show_hint);
		}

		int[] location = new int[2];
		button.getLocationOnScreen(location);

		//Initialize the Point with x, and y positions
		p = new Point();
		p.x = location[0];
		p.y = location[1];

		y_bezwzgledne = getRelativeTop(button);

		if(opcja!=100)
		{

			ImageView image_view = (ImageView)findViewById(R.id.imageView2);
			// The layout pass this schedules runs later on the UI thread, so it still sees the
			// height written below.
			image_view.requestLayout();
			int x;
			// When the button's offset lies beyond one screen height, the height depends only on
			// its screen y; otherwise the gap measuredHeight − y_bezwzgledne is added. At density
			// 2, wysokosc 678, measuredHeight 1920 and p.y 1500 give 678 − 1920 + 1500 + 38 + 0.5,
			// cut to 296; with y_bezwzgledne 1600 the gap of 320 makes it 616.
			if(y_bezwzgledne>measuredHeight)
			{
				x = (int)(wysokosc-measuredHeight+p.y+(gestosc_pix*19) +0.5);

			}
			else
			{
				int roznica = measuredHeight - y_bezwzgledne;
				x = (int)(wysokosc-measuredHeight+p.y+(gestosc_pix*19) +0.5) + roznica;
			}

			// A negative result is clamped to 0 so the view never gets a negative height.
			if(x>0) {
				image_view.getLayoutParams().height = x;
			}else
			{
				x = 0;
				image_view.getLayoutParams().height = x;
			}
		}
	}


	/**
	 * Runs from OsobnyWatek.onPostExecute after rozszerz. For help popups it scrolls sv to
	 * y_bezwzgledne − (measuredHeight − wysokosc) + 19·density; with 1600, 1920, 678 and density 2
	 * that is 1600 − 1242 + 38 + 0.5, cut to 396.
	 */
	private void zjedz_i_popup()
	{
		if(opcja!=100)
		{
			ScrollView sv = (ScrollView) findViewById(R.id.sv);

			sv.scrollTo(0, (int)(y_bezwzgledne-(measuredHeight - wysokosc)+(19*gestosc_pix)+0.5));

		}

		int[] location = new int[2];
		// Read again because the scroll has just moved the button; showPopup places the popup
		// relative to this new point.
		button.getLocationOnScreen(location);

		//Initialize the Point with x, and y positions
		p = new Point();
		p.x = location[0];
		p.y = location[1];

		if(p!=null)showPopup(this, p);

	}


	/**
	 * Inflates the layout chosen by opcja and sizes a PopupWindow from popupWidth and popupHeight.
	 * Help popups are shown at the button's point plus OFFSET_X and OFFSET_Y, and the hint popup
	 * at a fixed fraction of the screen.
	 */
	private void showPopup(final Activity context, Point p) {

		// Inflate the popup layout
		LinearLayout viewGroup = (LinearLayout) context.findViewById(R.id.popup);

		LayoutInflater layoutInflater
				= (LayoutInflater)context.getSystemService(LAYOUT_INFLATER_SERVICE);
		View layout = null;

		// The button listeners set opcja only to 1 to 5 or 100, which are the cases handled here.
		switch(opcja)
		{
			case 1:
				layout = layoutInflater.inflate(R.layout.popup_trojkat_rozno_polej, viewGroup);
				break;
			case 2:
				layout = layoutInflater.inflate(R.layout.popup_trojkat_rozno_poled, viewGroup);
				break;
			case 3:
				layout = layoutInflater.inflate(R.layout.popup_trojkat_rozno_obwod, viewGroup);
				break;
			case 4:
				layout = layoutInflater.inflate(R.layout.popup_trojkat_rozno_wysokosci, viewGroup);
				break;
			case 5:
				layout = layoutInflater.inflate(R.layout.popup_trojkat_rozno_boki, viewGroup);
				break;
			case 100:
				layout = layoutInflater.inflate(R.layout.hint_dwa_de, viewGroup);
				break;

		}

		// Creating the PopupWindow
		final PopupWindow popup = new PopupWindow(context);
		popup.setContentView(layout);
		popup.setWidth(popupWidth);
		popup.setHeight(popupHeight);

		// The hint replaces the density-based size with MATCH_PARENT in both directions and wires
		// its own dismiss1 button to close it.
		if(opcja==100)
		{
			popup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
			popup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

			Button d1 = (Button) layout.findViewById(R.id.dismiss1);
			OnClickListener g12 = new OnClickListener() {
				public void onClick(View v) {
					popup.dismiss();
				}
			};
			d1.setOnClickListener(g12);

		}

		// Set before showAtLocation because PopupWindow applies a focus change only on the next
		// show or update.
		popup.setFocusable(true);

		// this is to keep popup close when touch outside
		popup.setBackgroundDrawable(new BitmapDrawable());

		// Displaying the popup at the specified location, + offsets.


		if(opcja!=100) {
			// Only one help popup can be open at once: taps while blokada is 1 still build a
			// window but do not show it.
			if (blokada == 0) {
				popup.showAtLocation(layout, Gravity.NO_GRAVITY, p.x + OFFSET_X, p.y + OFFSET_Y);
				blokada = 1;
			}
		}
		else
		{
			// Placed at one fifty-sixth of the width and one seventh of the height, e.g. (19, 274)
			// on a 1080×1920 screen; the hint's title font is set after it is shown and does not
			// depend on blokada.
			popup.showAtLocation(layout, Gravity.NO_GRAVITY,measuredWidth/56,measuredHeight/7);
			Typeface myCustomFont = Typeface.createFromAsset(getAssets(), "odstemplikBold.ttf");

			TextView t1 = (TextView) layout.findViewById(R.id.textView1);
			t1.setTypeface(myCustomFont);

		}

		//set onDissmis szybkie zamykanie
		popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
			// Runs for every way the popup closes, including outside touches; it reopens the gate
			// by setting blokada to 0 and shrinks imageView2 back to 0 so the next popup starts
			// from an unexpanded layout.
			@Override
			public void onDismiss() {
				popup.dismiss(); // dismiss the popup...
				blokada = 0;
				ImageView image_view = (ImageView)findViewById(R.id.imageView2);
				image_view.requestLayout();
				image_view.getLayoutParams().height = 0;
			}
		});
	}

	/**
	 * Fills measuredWidth and measuredHeight in pixels, using Display.getSize on API 13 and later
	 * and getWidth/getHeight before that, and stores the density factor in gestosc_pix, which it
	 * also returns.
	 */
	public double ekran()
	{
		getResources().getConfiguration();
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);

		WindowManager w= this.getWindowManager();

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

		// textView1 is the same view the formula branches write into, so this density text lasts
		// only until czyszczenie runs.
		TextView density = (TextView) findViewById(R.id.textView1);
		// show results
		density.setText("density :"+metrics.density);

		gestosc_pix = metrics.density;
		return gestosc_pix;
	}

	/**
	 * True for the large and larger screen-size buckets; rozmiar_popupu then scales sizes by 1.5,
	 * so 307×678 becomes 460×1017.
	 */
	public static boolean isTablet(Context ctx) {
		return (ctx.getResources().getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK)
				>= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	/**
	 * Splits showing a popup across two main-thread callbacks. onPreExecute runs rozszerz at once,
	 * doInBackground sleeps 1 ms on a worker thread, and onPostExecute then runs zjedz_i_popup on
	 * the UI thread, after the layout change from rozszerz has been requested.
	 */
	private 	class OsobnyWatek extends AsyncTask<Void, Void, Void> {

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
	 * Sets popupWidth and popupHeight for opcja from a table keyed by gestosc_pix: below 1.5, then
	 * half-unit steps up to 4.0 and over. Help popups also get OFFSET_X and OFFSET_Y, which the
	 * hint case zeroes. At density 2.0, opcja 1 gives 307×678 with offsets 90 and 38. Options 2, 3
	 * and 5 share one size in every bucket.
	 */
	private void rozmiar_popupu()
	{
		//mdpi 1.0
		//hdpi 1.5
		//xhdpi 2.0
		//XXhdpi 3.0
		if (gestosc_pix<1.5) {
			if(opcja==1)
			{
				popupWidth = 154;
				popupHeight = 339;
			}else
			if(opcja==2)
			{
				popupWidth = 261;
				popupHeight = 255;
			}else
			if(opcja==3)
			{
				popupWidth = 261;
				popupHeight = 255;
			}else
			if(opcja==4)
			{
				popupWidth = 154;
				popupHeight = 256;
			}else
			if(opcja==5)
			{
				popupWidth = 261;
				popupHeight = 255;
			}else
			if(opcja==100)
			{
				popupWidth = 346;
				popupHeight = 367;
			}

			if(opcja!=100) {
				OFFSET_X = 30;
				OFFSET_Y = 22;
				offset_drugi = (int) (60 + ((o_ile_mniej_buttonow * 38) * gestosc_pix) + 0.5);
			}else
			{
				OFFSET_X = 0;
				OFFSET_Y = 0;
				offset_drugi = 0;
			}

		}else
		if( (gestosc_pix>=1.5) && (gestosc_pix<2.0) ) {
			if(opcja==1)
			{
				popupWidth = 230;
				popupHeight = 508;
			}else
			if(opcja==2)
			{
				popupWidth = 391;
				popupHeight = 383;
			}else
			if(opcja==3)
			{
				popupWidth = 391;
				popupHeight = 383;
			}else
			if(opcja==4)
			{
				popupWidth = 230;
				popupHeight = 385;
			}else
			if(opcja==5)
			{
				popupWidth = 391;
				popupHeight = 383;
			}else
			if(opcja==100)
			{
				popupWidth = 490;
				popupHeight = 520;
			}

			if(opcja!=100) {
				OFFSET_X = 70;
				OFFSET_Y = 30;
				offset_drugi = (int) (60 + ((o_ile_mniej_buttonow * 38) * gestosc_pix) + 0.5);
			}else
			{
				OFFSET_X = 0;
				OFFSET_Y = 0;
				offset_drugi = 0;
			}

		}else
		if( (gestosc_pix>=2.0) && (gestosc_pix<2.5) ) {
			if(opcja==1)
			{
				popupWidth = 307;
				popupHeight = 678;
			}else
			if(opcja==2)
			{
				popupWidth = 522;
				popupHeight = 511;
			}else
			if(opcja==3)
			{
				popupWidth = 522;
				popupHeight = 511;
			}else
			if(opcja==4)
			{
				popupWidth = 307;
				popupHeight = 514;
			}else
			if(opcja==5)
			{
				popupWidth = 522;
				popupHeight = 511;
			}else
			if(opcja==100)
			{
				popupWidth = 692;
				popupHeight = 734;
			}

			if(opcja!=100) {
				OFFSET_X = 90;
				OFFSET_Y = 38;
				offset_drugi = (int) (150 + ((o_ile_mniej_buttonow * 38) * gestosc_pix) + 0.5);
			}else
			{
				OFFSET_X = 0;
				OFFSET_Y = 0;
				offset_drugi = 0;
			}

		}else
		if( (gestosc_pix>=2.5) && (gestosc_pix<3.0) )
		{
			if(opcja==1)
			{
				popupWidth = 384;
				popupHeight = 847;
			}else
			if(opcja==2)
			{
				popupWidth = 653;
				popupHeight = 639;
			}else
			if(opcja==3)
			{
				popupWidth = 653;
				popupHeight = 639;
			}else
			if(opcja==4)
			{
				popupWidth = 384;
				popupHeight = 643;
			}else
			if(opcja==5)
			{
				popupWidth = 653;
				popupHeight = 639;
			}else
			if(opcja==100)
			{
				popupWidth = 865;
				popupHeight = 918;
			}
			if(opcja!=100) {
				OFFSET_X = 105;
				OFFSET_Y = 46;
				offset_drugi = (int) (200 + ((o_ile_mniej_buttonow * 38) * gestosc_pix) + 0.5);
			}else
			{
				OFFSET_X = 0;
				OFFSET_Y = 0;
				offset_drugi = 0;
			}

		}else
		if( (gestosc_pix>=3.0) && (gestosc_pix<3.5) )
		{
			if(opcja==1)
			{
				popupWidth = 461;
				popupHeight = 1017;
			}else
			if(opcja==2)
			{
				popupWidth = 781;
				popupHeight = 766;
			}else
			if(opcja==3)
			{
				popupWidth = 781;
				popupHeight = 766;
			}else
			if(opcja==4)
			{
				popupWidth = 461;
				popupHeight = 770;
			}else
			if(opcja==5)
			{
				popupWidth = 781;
				popupHeight = 766;
			}else
			if(opcja==100)
			{
				popupWidth = 1038;
				popupHeight = 1100;
			}
			if(opcja!=100) {
				OFFSET_X = 110;
				OFFSET_Y = 55;
				offset_drugi = (int) (270 + ((o_ile_mniej_buttonow * 38) * gestosc_pix) + 0.5);
			}else
			{
				OFFSET_X = 0;
				OFFSET_Y = 0;
				offset_drugi = 0;
			}

		}else
		if( (gestosc_pix>=3.5) && (gestosc_pix<4.0) )
		{
			if(opcja==1)
			{
				popupWidth = 537;
				popupHeight = 1186;
			}else
			if(opcja==2)
			{
				popupWidth = 914;
				popupHeight = 894;
			}else
			if(opcja==3)
			{
				popupWidth = 914;
				popupHeight = 894;
			}else
			if(opcja==4)
			{
				popupWidth = 537;
				popupHeight = 899;
			}else
			if(opcja==5)
			{
				popupWidth = 914;
				popupHeight = 894;
			}else
			if(opcja==100)
			{
				popupWidth = 1211;
				popupHeight = 1285;
			}

			if(opcja!=100) {
				OFFSET_X = 130;
				OFFSET_Y = 63;
				offset_drugi = (int) (380 + ((o_ile_mniej_buttonow * 38) * gestosc_pix) + 0.5);
			}else
			{
				OFFSET_X = 0;
				OFFSET_Y = 0;
				offset_drugi = 0;
			}

		}else
		if( (gestosc_pix>=4.0))
		{
			if(opcja==1)
			{
				popupWidth = 614;
				popupHeight = 1356;
			}else
			if(opcja==2)
			{
				popupWidth = 1044;
				popupHeight = 1022;
			}else
			if(opcja==3)
			{
				popupWidth = 1044;
				popupHeight = 1022;
			}else
			if(opcja==4)
			{
				popupWidth = 614;
				popupHeight = 1030;
			}else
			if(opcja==5)
			{
				popupWidth = 1044;
				popupHeight = 1022;
			}else
			if(opcja==100)
			{
				popupWidth = 1384;
				popupHeight = 1468;
			}
			if(opcja!=100) {
				OFFSET_X = 150;
				OFFSET_Y = 70;
				offset_drugi = (int) (550 + ((o_ile_mniej_buttonow * 38) * gestosc_pix) + 0.5);
			}else
			{
				OFFSET_X = 0;
				OFFSET_Y = 0;
				offset_drugi = 0;
			}
		}

		// Applied after the table, so the wysokosc the listeners copy from popupHeight already
		// includes this scaling.
		if(isTablet(getApplicationContext()))
		{
			popupWidth = (int)(popupWidth*1.5);
			popupHeight = (int)(popupHeight*1.5 );
		}

	}

	/**
	 * Adds the getTop of the view and of each ancestor until the parent is the root view; getTop
	 * ignores scrolling, so the result stays fixed while sv moves. A button 40 px into a layout
	 * that sits 1560 px down gives 1600.
	 */
	private int getRelativeTop(View myView) {

		if (myView.getParent() == myView.getRootView())
			return myView.getTop();
		else
			return myView.getTop() + getRelativeTop((View) myView.getParent());
	}


	/**
	 * Counts onCreate passes on this instance; it starts at 0 when the instance is built and
	 * becomes 1 just before the nested call.
	 */
	int recreateCount=0;

	/**
	 * Adds two watchers: the activity, whose callbacks are empty, and an anonymous one that after
	 * each edit trims the text to at most one dot, no leading dot, at most one √, nothing after a
	 * π and no dot right after a √. Deletes made in afterTextChanged fire the watchers again, each
	 * nested pass starting from counters reset in beforeTextChanged.
	 */
	public void usuwanie_kropek(final EditText ss)
	{
		ss.addTextChangedListener(this);
		ss.addTextChangedListener(new TextWatcher()
		{

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
				counter_kropek=0;
				counter_sqrt=0;
				counter_pi=0;

			}

			@Override
			public void afterTextChanged(Editable s)
			{
				// Index errors from s.charAt(i + 1) end up in the empty catch.
				try
				{
					for(int i = 0; i<s.length(); i++)
					{
						char n = s.charAt(i);

						if (n == '.')
						{
							counter_kropek++;

							// A second dot, or a dot at position 0, removes the last character of
							// the text rather than the one at i: 1.2. goes back to 1.2, and a lone
							// dot is removed.
							if (counter_kropek > 1 || ((s.charAt(0) == '.')))
							{
								s = s.delete(s.length() - 1, s.length());
								counter_kropek = 0;

							}
						}

						if (n == '\u221A')
						{
							counter_sqrt++;

							// Same rule for a second √ typed at the end: 2√3√ goes back to 2√3.
							if (counter_sqrt > 1)
							{
								s = s.delete(s.length() - 1, s.length());
								counter_sqrt = 0;
							}

						}

						if (n == '\u03C0')
						{
							// Everything after a π is cut, so 3π5 becomes 3π and π can only stand
							// last.
							s = s.delete(i + 1, s.length());
						}

					    if (n == '\u03C0')
						{
							for (int j = i; j < s.length(); j++)
							{
								char m = s.charAt(j);

								if (m == '\u221A')
								{
									s = s.delete(s.length() - 1, s.length());
								}
							}
						}

						// For a √ at i, any later π, or a dot directly after the √, removes the
						// last character, so √. goes back to √.
						if(n=='\u221A')
						{
							for(int j=i;j<s.length();j++)
							{
								char m = s.charAt(j);

								if( m=='\u03C0')
								{
									s = s.delete(s.length() - 1, s.length());
								}
								if(s.charAt(i+1)=='.')
								{
									s = s.delete(s.length() - 1, s.length());
								}
							}
						}

					}
				}catch(Exception e){}
				// Runs even when the try block stops early, keeping the cursor at the end after
				// characters were removed.
				ss.setSelection(ss.length());


			}
		});
	}


	/**
	 * Turns a field's text into a double. The positions of the last √ and the last π are recorded,
	 * and a √ takes priority. With √, the text before it multiplies the root of the text after it:
	 * 2√3 gives 3.464, √9 gives 3 and 2√ gives 2. With π, the text before it multiplies Math.PI:
	 * 3π gives 9.425, and π alone gives π. Plain text goes straight to Double.parseDouble, which
	 * throws NumberFormatException for text it cannot read.
	 */
	public Double parse_pi_or_sqrt(EditText s)
	{
		boolean pierwiastek=false, pi=false;

		int indeks = 0, indeks_pi=0;
		for(int i=0;i<s.length();i++)
		{
			char n = s.getText().charAt(i);

			if(n=='\u221A')
			{
				pierwiastek=true;
				indeks=i;
			}
			if(n=='\u03C0')
			{
				pi=true;
				indeks_pi=i;
			}
		}

		if(pierwiastek)
		{

			String skrocon = s.getText().toString();
			String skrocony = skrocon.substring(0,indeks);
			String skrocony2 = skrocon.substring(indeks+1, s.length());

			Log.d("", skrocony);
			Log.d("", skrocony2);

			if(!skrocony.equals("")) {
				if (!skrocony2.equals(""))
					pomoc = Double.parseDouble(skrocony) * (Math.sqrt(Double.parseDouble(skrocony2)));
				else
					pomoc = Double.parseDouble(skrocony);
			}else if(skrocony.equals(""))
			{
				pomoc =  Math.sqrt(Double.parseDouble(skrocony2));
			}
		}else
		if(pi)
		{

			String skrocony_pi = s.getText().toString();
			skrocony_pi = skrocony_pi.substring(0,indeks_pi);

			Log.d("", skrocony_pi);

			if(!skrocony_pi.equals(""))
			{
				pomoc = Double.parseDouble(skrocony_pi) * (Math.PI);
			}else if(skrocony_pi.equals(""))
			{
				pomoc=  Math.PI;
			}

		}else
		{
			pomoc = Double.parseDouble(s.getText().toString());
		}
		return pomoc;
	}

	/**
	 * These three callbacks are what the activity contributes when usuwanie_kropek registers it on
	 * a field; all three do nothing.
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{

	}

	@Override
	public void afterTextChanged(Editable s)
	{

	}


	/**
	 * Cancels the toast held in the static t before showing toast1, so repeated presses replace
	 * the message instead of queueing behind it.
	 */
	public void showToast()
	{
		if (t != null)
		{
			t.cancel();
		}
		t = Toast.makeText(getApplicationContext(), getApplicationContext().getString(R.string.toast1), Toast.LENGTH_SHORT);
		t.show();
	}

	/**
	 * Same pattern for toast2, which the oblicz handler shows when a field holds only √.
	 */
	public void showToast2()
	{
		if (t != null)
		{
			t.cancel();
		}
		t = Toast.makeText(getApplicationContext(), getApplicationContext().getString(R.string.toast2), Toast.LENGTH_SHORT);
		t.show();
	}


	/**
	 * Builds a Locale from the stored code and makes it the JVM default, which String.format in
	 * the result branches then uses. It also applies the Locale to the base context's resources so
	 * later getString calls and layout inflation pick it up.
	 */
	private void zaladuj_jezyk(String jezyk) {
		String languageToLoad=jezyk; // your language
		Locale locale = new Locale(languageToLoad);
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		getBaseContext().getResources().updateConfiguration(config,getBaseContext().getResources().getDisplayMetrics());
	}

	/**
	 * With the keyboard hidden, back starts another activity and finishes this one: a Klasowka
	 * slot screen or Dwa_de_trojkat when ZG.return_klasowka() is non-null, otherwise
	 * Dwa_de_trojkat. With the keyboard visible, back only hides it.
	 */
	@Override
	public void onBackPressed()
	{
		ZmienneGlobalne ZG = (ZmienneGlobalne) getApplicationContext();

		if (!mCustomKeyboard.isCustomKeyboardVisible())
		{


			if (ZG.return_klasowka() != null)
			{
				Context context11 = getApplicationContext();
				Intent intent;

				if (ZG.return_klasowka() == "slot1")
				{
					intent = new Intent(context11, Klasowka_slot1_zapisane_uruchom.class);
					startActivity(intent);
					finish();

				} else if (ZG.return_klasowka() == "slot2")
				{
					intent = new Intent(context11, Klasowka_slot2_zapisane_uruchom.class);
					startActivity(intent);
					finish();

				} else if (ZG.return_klasowka() == "slot3") {
					intent = new Intent(context11, Klasowka_slot3_zapisane_uruchom.class);
					startActivity(intent);
					finish();
				} else if (ZG.return_klasowka() == "slot4") {
					intent = new Intent(context11, Klasowka_slot4_zapisane_uruchom.class);
					startActivity(intent);
					finish();
				} else if (ZG.return_klasowka() == "slot5") {
					intent = new Intent(context11, Klasowka_slot5_zapisane_uruchom.class);
					startActivity(intent);
					finish();
				} else if (ZG.return_klasowka() == "slot6") {
					intent = new Intent(context11, Klasowka_slot6_zapisane_uruchom.class);
					startActivity(intent);
					finish();
				} else {
					context11 = getApplicationContext();
					intent = new Intent(context11, Dwa_de_trojkat.class);
					startActivity(intent);
					finish();

				}
				ZG.set_klasowka_tak(null);

			} else {
				Context context11 = getApplicationContext();
				Intent intent = new Intent(context11, Dwa_de_trojkat.class);
				startActivity(intent);
				finish();
			}
		}


		// When the keyboard is visible, hiding it is the whole effect of the back press; nothing
		// above ran in that case.
		if (mCustomKeyboard.isCustomKeyboardVisible()) {
			mCustomKeyboard.hideCustomKeyboard();
		} else
		{
			this.finish();
		}
	}

}
