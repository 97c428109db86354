/*
 * Converts a density value between mass-per-volume units. Four groups of checkboxes pick the
 * source mass unit, the source volume unit, the target mass unit and the target volume unit. The
 * calculate button multiplies the typed number by a mass factor and divides it by a volume factor,
 * both looked up from the ticked pairs. onCreate builds and wires the screen, runs its body a
 * second time through a nested call, and is called again by zmien_jezyk to rebuild the views in a
 * new language. The language code is kept in private shared preferences and applied to the
 * resources so that a repeated inflation uses it. ekran supplies the screen size and density that
 * place and size the popups, and onBackPressed leaves for an activity chosen from an
 * application-wide value.
 */
package com.lorverio.mathhelper;

import android.annotation.SuppressLint;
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
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.DecimalFormat;
import java.util.Locale;

public class Przelicznik_gestosc extends Activity implements TextWatcher  {
	
	/**
	 * Name of the preferences file opened in private mode in onCreate; its "sharedString" key
	 * holds the chosen language code.
	 */
	public static String filename = "MySharedString";	
	/**
	 * Preferences handle, opened again on each onCreate pass and written by zmien_jezyk.
	 */
	SharedPreferences someData;
	 /**
	  * Last value read for the language key; showPopup2 ticks its language boxes from it.
	  */
	 String dataReturned;
	
	/**
	 * Screen size in pixels filled by ekran; the popups are placed at fractions of it, such as one
	 * seventh of the height.
	 */
	int measuredHeight;
	int measuredWidth;
	/**
	 * Popup size in pixels set by rozmiar_popupu2 from the density and read when showPopup2 sizes
	 * its window.
	 */
	int popupHeight;
	int popupWidth;
	
	/**
	 * Display density factor from DisplayMetrics, where 1.0 is the baseline; it picks the size
	 * bucket in rozmiar_popupu2.
	 */
	double gestosc_pix;
	
	/**
	 * Unit labels: a1 shows the source mass, a2 the source volume, a3 the target mass and a4 the
	 * target volume; the mass labels end in a slash so each pair reads as a density such as "g/"
	 * beside "l".
	 */
	TextView a1, a2, a3, a4, a5;
	/**
	 * Static text views looked up in onCreate to receive the custom font, five of them also a
	 * superscript unit label.
	 */
	TextView n1, n2, n3, n4, n5, n6, n7, n8, n9, n10, n11, n12, n13, n14, n15, n16, n17, n18, n19, n20, n21, n22, n23, n24, n25, n26, n27, n28, n29, n30, n31, n32, n33, n34, n35, n36, n37, n38, n39, n40;   
 
	Button naglowek;
	Button oblicz;
	
	/**
	 * Group 1 picks the source mass unit, boxes 1 to 5 being g, kg, mg, lb and oz; each box's
	 * click handler keeps at most one box of its group ticked and writes the unit into a1.
	 */
	CheckBox cb1a, cb2a, cb3a, cb4a, cb5a; //grupa 1
	/**
	 * Group 2 picks the target mass unit in the same order as group 1 and writes it into a3.
	 */
	CheckBox cb1b, cb2b, cb3b, cb4b, cb5b; //grupa 2
	/**
	 * Group 3 picks the source volume unit: boxes 1 to 10 are l, cm3, dl, dm3, m3, ml, ft3, gUS,
	 * gUK and in3, shown in a2.
	 */
	CheckBox cb1c, cb2c, cb3c, cb4c, cb5c, cb6c, cb7c, cb8c, cb9c, cb10c; //grupa 3
	/**
	 * Group 4 picks the target volume unit in the same order as group 3, shown in a4.
	 */
	CheckBox cb1d, cb2d, cb3d, cb4d, cb5d, cb6d, cb7d, cb8d, cb9d, cb10d; //grupa 4
	
	/**
	 * Number to convert; usuwanie_kropek undoes any edit that would give it a second decimal
	 * point.
	 */
	EditText wartosc;
	/**
	 * Shows the converted value as formatted by parseToCientificNotation.
	 */
	TextView wynik;
	
	
	boolean mamy_fokusa;
	
	int flaga1 = 0;
	int flaga2 = 0;
	int flaga3 = 0;
	int flaga4 = 0;

	CustomKeyboard mCustomKeyboard;
	boolean hasFocus = true;
	/**
	 * Counts onCreate passes: at 0 only the first call runs super.onCreate and then starts the
	 * nested second pass; from 1 on, passes load the ad.
	 */
	int i1 = 0;
	
	/**
	 * Builds the screen, then repeats itself once. On the first call i1 is 0: super.onCreate runs,
	 * the layout is inflated and bound, i1 becomes 1 and onCreate(null) runs the whole body again
	 * without super.onCreate, inflating a fresh layout and loading the ad. Control then returns,
	 * and the outer pass finishes wiring listeners on the views the nested pass left in the
	 * fields. Later calls from zmien_jezyk find i1 already at 1 and make a single pass.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Only the first pass calls the framework onCreate; the nested and language-change passes
		// arrive with i1 at 1 or more and skip it.
		if(i1<1) super.onCreate(savedInstanceState);
		
		// Keeps the display awake while this screen is in front.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Each pass inflates a new view tree, so every findViewById below binds to the views of
		// the latest pass.
		setContentView(R.layout.activity_przelicznik_gestosc);
		// Fills measuredWidth, measuredHeight and gestosc_pix before any popup can be opened.
		ekran();
			
		// Font loaded from the app assets and applied to the buttons, the input field, the result
		// and the labels below.
		final Typeface myCustomFont = Typeface.createFromAsset(getAssets(), "odstemplikBold.ttf");

		//ustawianie i wczytywanie reklamy admobowej
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		// The ad is requested only when i1 is positive, which skips the first pass, whose layout
		// the nested pass replaces.
		if(i1>0) mAdView.loadAd(adRequest);
		
		// MODE_PRIVATE keeps the preferences file to this app.
		someData = getSharedPreferences(filename,
				Context.MODE_PRIVATE);
				
		// The key "sharedString" in the file named by filename holds the language code written by
		// zmien_jezyk. When nothing is stored, the device language is kept and the fallback text comes
		// back. In showPopup2 it matches no language, so no box is ticked.
		dataReturned = someData.getString("sharedString", "Couldnt load data");
		// Logs the stored code, or the fallback text, under an empty tag.
		Log.d("", dataReturned);
		
		final String jezyk = dataReturned;
		// On the first pass this runs after the layout was already inflated, so the nested pass is
		// the one whose inflation uses the applied locale.
		if (someData.contains("sharedString")) zaladuj_jezyk(jezyk);


		oblicz = (Button) findViewById(R.id.Button02);
		oblicz.setTypeface(myCustomFont);
		
		naglowek = (Button) findViewById(R.id.konwerter_naglowek);
		wartosc = (EditText) findViewById(R.id.editText1);
		wynik = (TextView) findViewById(R.id.TV);
		wartosc.setTypeface(myCustomFont);
		wynik.setTypeface(myCustomFont);
		naglowek.setTypeface(myCustomFont);
		
		a1 = (TextView) findViewById(R.id.a1);
		a2 = (TextView) findViewById(R.id.a2);
		a3 = (TextView) findViewById(R.id.a3);
		a4 = (TextView) findViewById(R.id.a4);
		a5 = (TextView) findViewById(R.id.a5);
		
		n1 = (TextView) findViewById(R.id.textView1b);
		n2 = (TextView) findViewById(R.id.textView2b);
		n31 = (TextView) findViewById(R.id.TextView02);
		n3 = (TextView) findViewById(R.id.TextView021);
		n4 = (TextView) findViewById(R.id.TextView022);
		n5 = (TextView) findViewById(R.id.TextView023);
		n6 = (TextView) findViewById(R.id.TextView024);
		n7 = (TextView) findViewById(R.id.TextView025);
		n8 = (TextView) findViewById(R.id.TextView026);
		n9 = (TextView) findViewById(R.id.TextView027);
		n10 = (TextView) findViewById(R.id.TextView028);
		n11 = (TextView) findViewById(R.id.TextView029);
		n12 = (TextView) findViewById(R.id.TextView0210);
		n13 = (TextView) findViewById(R.id.TextView0211);
		n14 = (TextView) findViewById(R.id.TextView0212);
		n15 = (TextView) findViewById(R.id.TextView0213);
		n16 = (TextView) findViewById(R.id.TextView0214);
		n17 = (TextView) findViewById(R.id.TextView0215);
		n18 = (TextView) findViewById(R.id.TextView0216);
		n19 = (TextView) findViewById(R.id.TextView0217);
		n20 = (TextView) findViewById(R.id.TextView0218);
		n40 = (TextView) findViewById(R.id.TextView02423);
		

		a1.setTypeface(myCustomFont);
		a2.setTypeface(myCustomFont);
		a3.setTypeface(myCustomFont);
		a4.setTypeface(myCustomFont);
		a5.setTypeface(myCustomFont);
		n40.setTypeface(myCustomFont);

		n1.setTypeface(myCustomFont);
		n2.setTypeface(myCustomFont);
		n31.setTypeface(myCustomFont);
		n3.setTypeface(myCustomFont);
		n4.setTypeface(myCustomFont);
		n5.setTypeface(myCustomFont);
		n6.setTypeface(myCustomFont);
		n7.setTypeface(myCustomFont);
		n8.setTypeface(myCustomFont);
		n9.setTypeface(myCustomFont);
		n10.setTypeface(myCustomFont);
		n11.setTypeface(myCustomFont);
		n12.setTypeface(myCustomFont);
		n13.setTypeface(myCustomFont);
		n14.setTypeface(myCustomFont);
		n15.setTypeface(myCustomFont);
		n16.setTypeface(myCustomFont);
		n17.setTypeface(myCustomFont);
		n18.setTypeface(myCustomFont);
		n19.setTypeface(myCustomFont);
		n20.setTypeface(myCustomFont);

		// Html.fromHtml renders the sup tags, so these five labels show a raised 3 after the unit
		// letters.
		n4.setText(Html.fromHtml("cm<sup>3</sup>"));
		n8.setText(Html.fromHtml("dm<sup>3</sup>"));
		n10.setText(Html.fromHtml("m<sup>3</sup>"));
		n14.setText(Html.fromHtml("ft<sup>3</sup>"));
		n20.setText(Html.fromHtml("in<sup>3</sup>"));

		cb1a = (CheckBox) findViewById(R.id.checkBox1a);
		cb1b = (CheckBox) findViewById(R.id.checkBox1b);
		cb1c = (CheckBox) findViewById(R.id.checkBox1c);
		cb1d = (CheckBox) findViewById(R.id.checkBox1d);
		cb1a.setTypeface(myCustomFont);
		cb1b.setTypeface(myCustomFont);
		cb1c.setTypeface(myCustomFont);
		cb1d.setTypeface(myCustomFont);
		cb2a = (CheckBox) findViewById(R.id.checkBox2a);
		cb2b = (CheckBox) findViewById(R.id.checkBox2b);
		cb2c = (CheckBox) findViewById(R.id.checkBox2c);
		cb2d = (CheckBox) findViewById(R.id.checkBox2d);
		cb2a.setTypeface(myCustomFont);
		cb2b.setTypeface(myCustomFont);
		cb2c.setTypeface(myCustomFont);
		cb2d.setTypeface(myCustomFont);
		cb3a = (CheckBox) findViewById(R.id.checkBox3a);
		cb3b = (CheckBox) findViewById(R.id.checkBox3b);
		cb3c = (CheckBox) findViewById(R.id.checkBox3c);
		cb3d = (CheckBox) findViewById(R.id.checkBox3d);
		cb3a.setTypeface(myCustomFont);
		cb3b.setTypeface(myCustomFont);
		cb3c.setTypeface(myCustomFont);
		cb3d.setTypeface(myCustomFont);
		cb4a = (CheckBox) findViewById(R.id.checkBox4a);
		cb4b = (CheckBox) findViewById(R.id.checkBox4b);
		cb4c = (CheckBox) findViewById(R.id.checkBox4c);
		cb4d = (CheckBox) findViewById(R.id.checkBox4d);
		cb4a.setTypeface(myCustomFont);
		cb4b.setTypeface(myCustomFont);
		cb4c.setTypeface(myCustomFont);
		cb4d.setTypeface(myCustomFont);
		cb5a = (CheckBox) findViewById(R.id.checkBox5a);
		cb5b = (CheckBox) findViewById(R.id.checkBox5b);
		cb5c = (CheckBox) findViewById(R.id.checkBox5c);
		cb5d = (CheckBox) findViewById(R.id.checkBox5d);
		cb5a.setTypeface(myCustomFont);
		cb5b.setTypeface(myCustomFont);
		cb5c.setTypeface(myCustomFont);
		cb5d.setTypeface(myCustomFont);
		cb6c = (CheckBox) findViewById(R.id.checkBox6c);
		cb6d = (CheckBox) findViewById(R.id.checkBox6d);
		cb7c = (CheckBox) findViewById(R.id.checkBox7c);
		cb7d = (CheckBox) findViewById(R.id.checkBox7d);
		cb8c = (CheckBox) findViewById(R.id.checkBox8c);
		cb8d = (CheckBox) findViewById(R.id.checkBox8d);
		cb9c = (CheckBox) findViewById(R.id.checkBox9c);
		cb9d = (CheckBox) findViewById(R.id.checkBox9d);
		cb10c = (CheckBox) findViewById(R.id.checkBox10c);
		cb10d = (CheckBox) findViewById(R.id.checkBox10d);
		cb6c.setTypeface(myCustomFont);
		cb6d.setTypeface(myCustomFont);
		cb7c.setTypeface(myCustomFont);
		cb7d.setTypeface(myCustomFont);
		cb8c.setTypeface(myCustomFont);
		cb8d.setTypeface(myCustomFont);
		cb9c.setTypeface(myCustomFont);
		cb9d.setTypeface(myCustomFont);
		cb10c.setTypeface(myCustomFont);
		cb10d.setTypeface(myCustomFont);
		
		// Runs on every pass; each pass binds a new EditText, so the watchers are added once per
		// field.
		usuwanie_kropek(wartosc);
		// Raises i1 to 1 before recursing, so the nested call neither repeats super.onCreate nor
		// recurses again, and it loads the ad.
		if(i1<1){
			i1++;
			onCreate(null);
		}
		
		// Both the nested and the outer pass set a listener on the current layout's button; the
		// later setOnClickListener replaces the earlier one.
		Button wiki = (Button) findViewById(R.id.wiki);
		wiki.setOnClickListener (new View.OnClickListener() {

			   @Override
			   public void onClick(View arg0) {

				   // Opens the address held in a string resource with whichever app handles
				   // ACTION_VIEW for it.
				   String url = getString(R.string.wiki_konwerter_gestosc);
				   Intent i = new Intent(Intent.ACTION_VIEW);
				   i.setData(Uri.parse(url));
				   startActivity(i);

			   }
			  });

			Button show_hint = (Button) findViewById(R.id.show_hint);
			show_hint.setOnClickListener (new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// Computes popupWidth and popupHeight from the density; showPopup fills the
					// whole window instead, so only showPopup2 reads these values.
					rozmiar_popupu2();
					// The task sleeps 1 ms off the main thread, and its onPostExecute then calls
					// showPopup on the main thread after this click handler has returned.
					new OsobnyWatek().execute();

				}
			});
			
	
			
			
			if(i1<1){
				i1++;
				onCreate(null);
			}

		
		// Each box unticks its siblings and writes its unit into the group's label when it becomes
		// ticked. Clicking a box that is already ticked unticks it and leaves the label as it is,
		// so a group can end up with no box ticked.
		cb1a.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (cb1a.isChecked()) {
					cb2a.setChecked(false);
					cb3a.setChecked(false);
					cb4a.setChecked(false);
					cb5a.setChecked(false);
					a1.setText("g/");
				} 
			}
		});
		cb2a.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (cb2a.isChecked()) {
					cb1a.setChecked(false);
					cb3a.setChecked(false);
					cb4a.setChecked(false);
					cb5a.setChecked(false);
					a1.setText("kg/");
				}
			}
		});
		cb3a.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (cb3a.isChecked()) {
					cb2a.setChecked(false);
					cb1a.setChecked(false);
					cb4a.setChecked(false);
					cb5a.setChecked(false);
					a1.setText("mg/");
				}
			}
		});
		cb4a.setOnClickListener (new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (cb4a.isChecked()) {
					cb2a.setChecked(false);
					cb3a.setChecked(false);
					cb1a.setChecked(false);
					cb5a.setChecked(false);
					a1.setText("lb/");
				}
			}
		});
		cb5a.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (cb5a.isChecked()) {
					cb2a.setChecked(false);
					cb3a.setChecked(false);
					cb4a.setChecked(false);
					cb1a.setChecked(false);
					a1.setText("oz/");
				}
			}
		});

		// Group 2 handlers mirror group 1 but write into a3.
		cb1b.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (cb1b.isChecked()) {
					cb2b.setChecked(false);
					cb3b.setChecked(false);
					cb4b.setChecked(false);
					cb5b.setChecked(false);
					a3.setText("g/");
				}
			}
		});
		cb2b.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (cb2b.isChecked()) {
					cb1b.setChecked(false);
					cb3b.setChecked(false);
					cb4b.setChecked(false);
					cb5b.setChecked(false);
					a3.setText("kg/");
				}
			}
		});
		cb3b.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (cb3b.isChecked()) {
					cb2b.setChecked(false);
					cb1b.setChecked(false);
					cb4b.setChecked(false);
					cb5b.setChecked(false);
					a3.setText("mg/");
				} 
			}
		});
		cb4b.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (cb4b.isChecked()) {
					cb2b.setChecked(false);
					cb3b.setChecked(false);
					cb1b.setChecked(false);
					cb5b.setChecked(false);
					a3.setText("lb/");
				}
			}
		});
		cb5b.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (cb5b.isChecked()) {
					cb2b.setChecked(false);
					cb3b.setChecked(false);
					cb4b.setChecked(false);
					cb1b.setChecked(false);
					a3.setText("oz/");
				}
			}
		});

		// Group 3 handlers clear the other nine boxes; the label gets the plain text form such as
		// "cm3", not the superscript used on the static labels.
		cb1c.setOnClickListener (new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (cb1c.isChecked()) {
					cb2c.setChecked(false);
					cb3c.setChecked(false);
					cb4c.setChecked(false);
					cb5c.setChecked(false);
					cb6c.setChecked(false);
					cb7c.setChecked(false);
					cb8c.setChecked(false);
					cb9c.setChecked(false);
					cb10c.setChecked(false);
					a2.setText("l");
				}
			}
		});
		cb2c.setOnClickListener (new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (cb2c.isChecked()) {
					cb1c.setChecked(false);
					cb3c.setChecked(false);
					cb4c.setChecked(false);
					cb5c.setChecked(false);
					cb6c.setChecked(false);
					cb7c.setChecked(false);
					cb8c.setChecked(false);
					cb9c.setChecked(false);
					cb10c.setChecked(false);
					a2.setText("cm3");
				}
			}
		});
		cb3c.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (cb3c.isChecked()) {
					cb2c.setChecked(false);
					cb1c.setChecked(false);
					cb4c.setChecked(false);
					cb5c.setChecked(false);
					cb6c.setChecked(false);
					cb7c.setChecked(false);
					cb8c.setChecked(false);
					cb9c.setChecked(false);
					cb10c.setChecked(false);
					a2.setText("dl");
				}
			}
		});
		cb4c.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (cb4c.isChecked()) {
					cb2c.setChecked(false);
					cb3c.setChecked(false);
					cb1c.setChecked(false);
					cb5c.setChecked(false);
					cb6c.setChecked(false);
					cb7c.setChecked(false);
					cb8c.setChecked(false);
					cb9c.setChecked(false);
					cb10c.setChecked(false);
					a2.setText("dm3");
				}
			}
		});
		cb5c.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (cb5c.isChecked()) {
					cb2c.setChecked(false);
					cb3c.setChecked(false);
					cb4c.setChecked(false);
					cb1c.setChecked(false);
					cb6c.setChecked(false);
					cb7c.setChecked(false);
					cb8c.setChecked(false);
					cb9c.setChecked(false);
					cb10c.setChecked(false);
					a2.setText("m3");
				}
			}
		});
		cb6c.setOnClickListener (new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (cb6c.isChecked()) {
					cb2c.setChecked(false);
					cb3c.setChecked(false);
					cb4c.setChecked(false);
					cb5c.setChecked(false);
					cb1c.setChecked(false);
					cb7c.setChecked(false);
					cb8c.setChecked(false);
					cb9c.setChecked(false);
					cb10c.setChecked(false);
					a2.setText("ml");
				}
			}
		});
		cb7c.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (cb7c.isChecked()) {
					cb2c.setChecked(false);
					cb3c.setChecked(false);
					cb4c.setChecked(false);
					cb5c.setChecked(false);
					cb6c.setChecked(false);
					cb1c.setChecked(false);
					cb8c.setChecked(false);
					cb9c.setChecked(false);
					cb10c.setChecked(false);
					a2.setText("ft3");
				}
			}
		});
		cb8c.setOnClickListener (new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (cb8c.isChecked()) {
					cb2c.setChecked(false);
					cb3c.setChecked(false);
					cb4c.setChecked(false);
					cb5c.setChecked(false);
					cb6c.setChecked(false);
					cb7c.setChecked(false);
					cb1c.setChecked(false);
					cb9c.setChecked(false);
					cb10c.setChecked(false);
					a2.setText("gUS");
				}
			}
		});
		cb9c.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (cb9c.isChecked()) {
					cb2c.setChecked(false);
					cb3c.setChecked(false);
					cb4c.setChecked(false);
					cb5c.setChecked(false);
					cb6c.setChecked(false);
					cb7c.setChecked(false);
					cb8c.setChecked(false);
					cb1c.setChecked(false);
					cb10c.setChecked(false);
					a2.setText("gUK");
				}
			}
		});
		cb10c.setOnClickListener (new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (cb10c.isChecked()) {
					cb2c.setChecked(false);
					cb3c.setChecked(false);
					cb4c.setChecked(false);
					cb5c.setChecked(false);
					cb6c.setChecked(false);
					cb7c.setChecked(false);
					cb8c.setChecked(false);
					cb9c.setChecked(false);
					cb1c.setChecked(false);
					a2.setText("in3");
				}
			}
		});

		// Group 4 mirrors group 3 and writes into a4.
		cb1d.setOnClickListener (new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (cb1d.isChecked()) {
					cb2d.setChecked(false);
					cb3d.setChecked(false);
					cb4d.setChecked(false);
					cb5d.setChecked(false);
					cb6d.setChecked(false);
					cb7d.setChecked(false);
					cb8d.setChecked(false);
					cb9d.setChecked(false);
					cb10d.setChecked(false);
					a4.setText("l");
				}
			}
		});
		cb2d.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (cb2d.isChecked()) {
					cb1d.setChecked(false);
					cb3d.setChecked(false);
					cb4d.setChecked(false);
					cb5d.setChecked(false);
					cb6d.setChecked(false);
					cb7d.setChecked(false);
					cb8d.setChecked(false);
					cb9d.setChecked(false);
					cb10d.setChecked(false);
					a4.setText("cm3");
				} 
			}
		});
		cb3d.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (cb3d.isChecked()) {
					cb2d.setChecked(false);
					cb1d.setChecked(false);
					cb4d.setChecked(false);
					cb5d.setChecked(false);
					cb6d.setChecked(false);
					cb7d.setChecked(false);
					cb8d.setChecked(false);
					cb9d.setChecked(false);
					cb10d.setChecked(false);
					a4.setText("dl");
				}
			}
		});
		cb4d.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (cb4d.isChecked()) {
					cb2d.setChecked(false);
					cb3d.setChecked(false);
					cb1d.setChecked(false);
					cb5d.setChecked(false);
					cb6d.setChecked(false);
					cb7d.setChecked(false);
					cb8d.setChecked(false);
					cb9d.setChecked(false);
					cb10d.setChecked(false);
					a4.setText("dm3");
				}
			}
		});
		cb5d.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (cb5d.isChecked()) {
					cb2d.setChecked(false);
					cb3d.setChecked(false);
					cb4d.setChecked(false);
					cb1d.setChecked(false);
					cb6d.setChecked(false);
					cb7d.setChecked(false);
					cb8d.setChecked(false);
					cb9d.setChecked(false);
					cb10d.setChecked(false);
					a4.setText("m3");
				}
			}
		});
		cb6d.setOnClickListener (new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (cb6d.isChecked()) {
					cb2d.setChecked(false);
					cb3d.setChecked(false);
					cb4d.setChecked(false);
					cb5d.setChecked(false);
					cb1d.setChecked(false);
					cb7d.setChecked(false);
					cb8d.setChecked(false);
					cb9d.setChecked(false);
					cb10d.setChecked(false);
					a4.setText("ml");
				}
			}
		});
		cb7d.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (cb7d.isChecked()) {
					cb2d.setChecked(false);
					cb3d.setChecked(false);
					cb4d.setChecked(false);
					cb5d.setChecked(false);
					cb6d.setChecked(false);
					cb1d.setChecked(false);
					cb8d.setChecked(false);
					cb9d.setChecked(false);
					cb10d.setChecked(false);
					a4.setText("ft3");
				}
			}
		});
		cb8d.setOnClickListener (new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (cb8d.isChecked()) {
					cb2d.setChecked(false);
					cb3d.setChecked(false);
					cb4d.setChecked(false);
					cb5d.setChecked(false);
					cb6d.setChecked(false);
					cb7d.setChecked(false);
					cb1d.setChecked(false);
					cb9d.setChecked(false);
					cb10d.setChecked(false);
					a4.setText("gUS");
				}
			}
		});
		cb9d.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (cb9d.isChecked()) {
					cb2d.setChecked(false);
					cb3d.setChecked(false);
					cb4d.setChecked(false);
					cb5d.setChecked(false);
					cb6d.setChecked(false);
					cb7d.setChecked(false);
					cb8d.setChecked(false);
					cb1d.setChecked(false);
					cb10d.setChecked(false);
					a4.setText("gUK");
				}
			}
		});
		cb10d.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (cb10d.isChecked()) {
					cb2d.setChecked(false);
					cb3d.setChecked(false);
					cb4d.setChecked(false);
					cb5d.setChecked(false);
					cb6d.setChecked(false);
					cb7d.setChecked(false);
					cb8d.setChecked(false);
					cb9d.setChecked(false);
					cb1d.setChecked(false);
					a4.setText("in3");
				}
			}
		});

		//przycisk oblicz
		final OnClickListener l = new OnClickListener() {

			// Both factors live on this listener object, start as null and survive between clicks;
			// each onCreate pass makes a fresh listener, with fresh nulls.
			Double przel1=null;
			Double przel2=null;

			@Override
			public void onClick(View v) {
				// An empty field does nothing; any other text is parsed below once both factors
				// are known.
				if(wartosc.getText().length()!=0) {

					//porownanie gramy-grupa a
					if(cb1a.isChecked()&&cb2b.isChecked()) {
						przel1 = 0.001;
					}
					else if(cb1a.isChecked()&&cb3b.isChecked()) {
						przel1 = 1000.;
					}
					else if(cb1a.isChecked()&&cb4b.isChecked()) {
						przel1 = 0.002204622621848776;
					}
					else if(cb1a.isChecked()&&cb5b.isChecked()) {
						przel1 = 0.035273961980686726;
					}
					else if(cb1a.isChecked()&&cb1b.isChecked()) {
						przel1 = 1.;
					}
					else if(cb2a.isChecked()&&cb1b.isChecked()) {
						przel1 = 1000.;
					}
					else if(cb2a.isChecked()&&cb3b.isChecked()) {
						przel1 = 1000000.;
					}
					else if(cb2a.isChecked()&&cb4b.isChecked()) {
						przel1 = 2.2046226218487757;
					}
					else if(cb2a.isChecked()&&cb5b.isChecked()) {
						przel1 = 35.27396198068672;
					}
					else if(cb2a.isChecked()&&cb2b.isChecked()) {
						przel1 = 1.;
					}
					else if(cb3a.isChecked()&&cb1b.isChecked()) {
						przel1 = 0.001;
					}
					else if(cb3a.isChecked()&&cb2b.isChecked()) {
						przel1 = 0.000001;
					}
					else if(cb3a.isChecked()&&cb4b.isChecked()) {
						przel1 = 0.000002204622621848776;
					}
					else if(cb3a.isChecked()&&cb5b.isChecked()) {
						przel1 = 0.000035273961980686725;
					}
					else if(cb3a.isChecked()&&cb3b.isChecked()) {
						przel1 = 1.;
					}
					else if(cb4a.isChecked()&&cb1b.isChecked()) {
						przel1 = 453.59237;
					}
					else if(cb4a.isChecked()&&cb2b.isChecked()) {
						przel1 = 0.45359237;
					}
					else if(cb4a.isChecked()&&cb3b.isChecked()) {
						przel1 = 453592.37;
					}
					else if(cb4a.isChecked()&&cb5b.isChecked()) {
						przel1 = 16.;
					}
					else if(cb4a.isChecked()&&cb4b.isChecked()) {
						przel1 = 1.;
					}
					else if(cb5a.isChecked()&&cb1b.isChecked()) {
						przel1 = 28.3495231;
					}
					else if(cb5a.isChecked()&&cb2b.isChecked()) {
						przel1 = 0.0283495231;
					}
					else if(cb5a.isChecked()&&cb3b.isChecked()) {
						przel1 = 28349.5231;
					}
					else if(cb5a.isChecked()&&cb4b.isChecked()) {
						przel1 = 0.0625;
					}
					else if(cb5a.isChecked()&&cb5b.isChecked()) {
						przel1 = 1.;
					}


					//porownanie litry-grupa c
					if(cb1c.isChecked()&&cb2d.isChecked()) {
						przel2 = 1000.;
					}
					else if(cb1c.isChecked()&&cb3d.isChecked()) {
						przel2 = 10.;
					}
					else if(cb1c.isChecked()&&cb4d.isChecked()) {
						przel2 = 1.;
					}
					else if(cb1c.isChecked()&&cb5d.isChecked()) {
						przel2 = 0.001;
					}
					else if(cb1c.isChecked()&&cb6d.isChecked()) {
						przel2 = 1000.;
					}
					else if(cb1c.isChecked()&&cb7d.isChecked()) {
						przel2 = 0.0353146667;
					}
					else if(cb1c.isChecked()&&cb8d.isChecked()) {
						przel2 = 0.264172052;
					}
					else if(cb1c.isChecked()&&cb9d.isChecked()) {
						przel2 = 0.219969157;
					}
					else if(cb1c.isChecked()&&cb10d.isChecked()) {
						przel2 = 61.0237441;
					}
					else if(cb1c.isChecked()&&cb1d.isChecked()) {
						przel2 = 1.;
					}
					else if(cb2c.isChecked()&&cb1d.isChecked()) {
						przel2 = 0.001;
					}
					else if(cb2c.isChecked()&&cb3d.isChecked()) {
						przel2 = 0.01;
					}
					else if(cb2c.isChecked()&&cb4d.isChecked()) {
						przel2 = 0.001;
					}
					else if(cb2c.isChecked()&&cb5d.isChecked()) {
						przel2 = 0.000001;
					}
					else if(cb2c.isChecked()&&cb6d.isChecked()) {
						przel2 = 1.;
					}
					else if(cb2c.isChecked()&&cb7d.isChecked()) {
						przel2 = 0.0000353146667;
					}
					else if(cb2c.isChecked()&&cb8d.isChecked()) {
						przel2 = 0.0002641721;
					}
					else if(cb2c.isChecked()&&cb9d.isChecked()) {
						przel2 = 0.0002199692;
					}
					else if(cb2c.isChecked()&&cb10d.isChecked()) {
						przel2 = 0.0610237441;
					}
					else if(cb2c.isChecked()&&cb2d.isChecked()) {
						przel2 = 1.;
					}
					else if(cb3c.isChecked()&&cb1d.isChecked()) {
						przel2 = 0.1;
					}
					else if(cb3c.isChecked()&&cb2d.isChecked()) {
						przel2 = 100.;
					}
					else if(cb3c.isChecked()&&cb4d.isChecked()) {
						przel2 = 0.1;
					}
					else if(cb3c.isChecked()&&cb5d.isChecked()) {
						przel2 = 0.0001;
					}
					else if(cb3c.isChecked()&&cb6d.isChecked()) {
						przel2 = 100.;
					}
					else if(cb3c.isChecked()&&cb7d.isChecked()) {
						przel2 = 0.00353146667;
					}
					else if(cb3c.isChecked()&&cb8d.isChecked()) {
						przel2 = 0.026417000000000003;
					}
					else if(cb3c.isChecked()&&cb9d.isChecked()) {
						przel2 = 0.021997000000000003;
					}
					else if(cb3c.isChecked()&&cb10d.isChecked()) {
						przel2 = 6.10237441;
					}
					else if(cb3c.isChecked()&&cb3d.isChecked()) {
						przel2 = 1.;
					}
					// A second if chain starts here for source boxes 4 to 10. With a single box of
					// group 3 ticked only one of the two chains can match, and between them they
					// cover all 100 pairs of groups 3 and 4.
					if(cb4c.isChecked()&&cb2d.isChecked()) {
						przel2 = 1000.;
					}
					else if(cb4c.isChecked()&&cb3d.isChecked()) {
						przel2 = 10.;
					}
					else if(cb4c.isChecked()&&cb4d.isChecked()) {
						przel2 = 1.;
					}
					else if(cb4c.isChecked()&&cb5d.isChecked()) {
						przel2 = 0.001;
					}
					else if(cb4c.isChecked()&&cb6d.isChecked()) {
						przel2 = 1000.;
					}
					else if(cb4c.isChecked()&&cb7d.isChecked()) {
						przel2 = 0.0353146667;
					}
					else if(cb4c.isChecked()&&cb8d.isChecked()) {
						przel2 = 0.264172052;
					}
					else if(cb4c.isChecked()&&cb9d.isChecked()) {
						przel2 = 0.219969157;
					}
					else if(cb4c.isChecked()&&cb10d.isChecked()) {
						przel2 = 61.0237441;
					}
					else if(cb4c.isChecked()&&cb1d.isChecked()) {
						przel2 = 1.;
					}
					else if(cb5c.isChecked()&&cb1d.isChecked()) {
						przel2 = 1000.;
					}
					else if(cb5c.isChecked()&&cb2d.isChecked()) {
						przel2 = 1000000.;
					}
					else if(cb5c.isChecked()&&cb3d.isChecked()) {
						przel2 = 10000.;
					}
					else if(cb5c.isChecked()&&cb4d.isChecked()) {
						przel2 = 1000.;
					}
					else if(cb5c.isChecked()&&cb6d.isChecked()) {
						przel2 = 1000000.;
					}
					else if(cb5c.isChecked()&&cb7d.isChecked()) {
						przel2 = 35.3146667;
					}
					else if(cb5c.isChecked()&&cb8d.isChecked()) {
						przel2 = 264.172052;
					}
					else if(cb5c.isChecked()&&cb9d.isChecked()) {
						przel2 = 219.969157;
					}
					else if(cb5c.isChecked()&&cb10d.isChecked()) {
						przel2 = 61023.7441;
					}
					else if(cb5c.isChecked()&&cb5d.isChecked()) {
						przel2 = 1.;
					}
					else if(cb6c.isChecked()&&cb1d.isChecked()) {
						przel2 = 0.001;
					}
					else if(cb6c.isChecked()&&cb3d.isChecked()) {
						przel2 = 0.01;
					}
					else if(cb6c.isChecked()&&cb4d.isChecked()) {
						przel2 = 0.001;
					}
					else if(cb6c.isChecked()&&cb5d.isChecked()) {
						przel2 = 0.000001;
					}
					else if(cb6c.isChecked()&&cb6d.isChecked()) {
						przel2 = 1.;
					}
					else if(cb6c.isChecked()&&cb7d.isChecked()) {
						przel2 = 0.0000353146667;
					}
					else if(cb6c.isChecked()&&cb8d.isChecked()) {
						przel2 = 0.000264172052;
					}
					else if(cb6c.isChecked()&&cb9d.isChecked()) {
						przel2 = 0.000219969157;
					}
					else if(cb6c.isChecked()&&cb10d.isChecked()) {
						przel2 = 0.0610237441;
					}
					else if(cb6c.isChecked()&&cb2d.isChecked()) {
						przel2 = 1.;
					}
					else if(cb7c.isChecked()&&cb1d.isChecked()) {
						przel2 = 28.316846592;
					}
					else if(cb7c.isChecked()&&cb2d.isChecked()) {
						przel2 = 28316.846592;
					}
					else if(cb7c.isChecked()&&cb3d.isChecked()) {
						przel2 = 283.16846592;
					}
					else if(cb7c.isChecked()&&cb4d.isChecked()) {
						przel2 = 28.316846592;
					}
					else if(cb7c.isChecked()&&cb5d.isChecked()) {
						przel2 = 0.0283168466;
					}
					else if(cb7c.isChecked()&&cb6d.isChecked()) {
						przel2 = 28316.846592;
					}
					else if(cb7c.isChecked()&&cb8d.isChecked()) {
						przel2 = 7.4805194805;
					}
					else if(cb7c.isChecked()&&cb9d.isChecked()) {
						przel2 = 6.22883288;
					}
					else if(cb7c.isChecked()&&cb10d.isChecked()) {
						przel2 = 1728.;
					}
					else if(cb7c.isChecked()&&cb7d.isChecked()) {
						przel2 = 1.;
					}
					else if(cb8c.isChecked()&&cb1d.isChecked()) {
						przel2 = 3.78541178;
					}
					else if(cb8c.isChecked()&&cb2d.isChecked()) {
						przel2 = 3785.41178;
					}
					else if(cb8c.isChecked()&&cb3d.isChecked()) {
						przel2 = 37.8541178;
					}
					else if(cb8c.isChecked()&&cb4d.isChecked()) {
						przel2 = 3.78541178;
					}
					else if(cb8c.isChecked()&&cb5d.isChecked()) {
						przel2 = 0.00378541178;
					}
					else if(cb8c.isChecked()&&cb6d.isChecked()) {
						przel2 = 3785.41178;
					}
					else if(cb8c.isChecked()&&cb7d.isChecked()) {
						przel2 = 0.133680556;
					}
					else if(cb8c.isChecked()&&cb9d.isChecked()) {
						przel2 = 0.83267384;
					}
					else if(cb8c.isChecked()&&cb10d.isChecked()) {
						przel2 = 231.;
					}
					else if(cb8c.isChecked()&&cb8d.isChecked()) {
						przel2 = 1.;
					}
					else if(cb9c.isChecked()&&cb1d.isChecked()) {
						przel2 = 4.54609188;
					}
					else if(cb9c.isChecked()&&cb2d.isChecked()) {
						przel2 = 4546.09188;
					}
					else if(cb9c.isChecked()&&cb3d.isChecked()) {
						przel2 = 45.4609188;
					}
					else if(cb9c.isChecked()&&cb4d.isChecked()) {
						przel2 = 4.54609188;
					}
					else if(cb9c.isChecked()&&cb5d.isChecked()) {
						przel2 = 0.00454609;
					}
					else if(cb9c.isChecked()&&cb6d.isChecked()) {
						przel2 = 4546.09188;
					}
					else if(cb9c.isChecked()&&cb7d.isChecked()) {
						przel2 = 0.16054372;
					}
					else if(cb9c.isChecked()&&cb8d.isChecked()) {
						przel2 = 1.20095042;
					}
					else if(cb9c.isChecked()&&cb10d.isChecked()) {
						przel2 = 277.419547;
					}
					else if(cb9c.isChecked()&&cb9d.isChecked()) {
						przel2 = 1.;
					}
					else if(cb10c.isChecked()&&cb1d.isChecked()) {
						przel2 = 0.016387064;
					}
					else if(cb10c.isChecked()&&cb2d.isChecked()) {
						przel2 = 16.387064;
					}
					else if(cb10c.isChecked()&&cb3d.isChecked()) {
						przel2 = 0.16387064;
					}
					else if(cb10c.isChecked()&&cb4d.isChecked()) {
						przel2 = 0.016387064;
					}
					else if(cb10c.isChecked()&&cb5d.isChecked()) {
						przel2 = 0.000016387064;
					}
					else if(cb10c.isChecked()&&cb6d.isChecked()) {
						przel2 = 16.387064;
					}
					else if(cb10c.isChecked()&&cb7d.isChecked()) {
						przel2 = 0.000578703704;
					}
					else if(cb10c.isChecked()&&cb8d.isChecked()) {
						przel2 = 0.00432900433;
					}
					else if(cb10c.isChecked()&&cb9d.isChecked()) {
						przel2 = 0.00360464866;
					}
					else if(cb10c.isChecked()&&cb10d.isChecked()) {
						przel2 = 1.;
					}
					// Both must be set. Because they persist, a factor found on an earlier click
					// still counts when the current ticks match no pair.
					if(przel1!=null&&przel2!=null){

						// Density converts as value times the mass factor divided by the volume
						// factor: 1000 g/l to kg/m3 is 1000 * 0.001 / 0.001 = 1000, and 1 lb/ft3
						// to kg/m3 is 0.45359237 / 0.0283168466, about 16.018.
						Double a = Double.parseDouble(wartosc.getText().toString())*przel1/przel2;
						String wyn1 = parseToCientificNotation(a);
						wynik.setText(wyn1);
					}
				}
			}
		};
		// The outer pass registers last, on the button the nested pass bound, so its listener is
		// the one left in place.
		oblicz.setOnClickListener(l);
	}

	/**
	 * Switches the app language. The code becomes the default Locale and the locale of the base
	 * context's resources, is saved under "sharedString" with a synchronous commit and read back
	 * into dataReturned, and onCreate(null) then rebuilds the whole screen. Because i1 is already
	 * positive by then, that rebuild skips super.onCreate, makes a single pass and loads the ad.
	 */
	private void zmien_jezyk(String jezyk){
		final String languageToLoad = jezyk;
	    Locale locale = new Locale(languageToLoad);
	    Locale.setDefault(locale);
	    Configuration config = new Configuration();
	    config.locale = locale;
	    getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
	    SharedPreferences.Editor editor = someData.edit();
		editor.putString("sharedString", languageToLoad);
		editor.commit();
		// Read back so that showPopup2 ticks the new language the next time it opens.
		dataReturned = someData.getString("sharedString", "Couldnt load data");
		onCreate(null);

	}
	
	
	private void rozmiar_popupu(){
	    
	    if(gestosc_pix<1.5 ) {
        	popupWidth = 260;
        	popupHeight = 400; 
        }
        else if(gestosc_pix>=1.5&&gestosc_pix<2.0) {
        	popupWidth = 390;
        	popupHeight = 730; 
        }
        else  if(gestosc_pix>=2.0&&gestosc_pix<2.5) {
        	popupWidth = 519;
        	popupHeight = 973; 
        }
        else  if(gestosc_pix>=2.5&&gestosc_pix<3.0) {
        	popupWidth = 649;
        	popupHeight = 1217; 
        }
        else if(gestosc_pix>=3.0&&gestosc_pix<3.5) {
        	popupWidth = 779;
        	popupHeight = 1460; 
        }
        else  if(gestosc_pix>=3.5&&gestosc_pix<4.0) {
        	popupWidth = 909;
        	popupHeight = 1703; 
        }
        else if(gestosc_pix>=4.0) {
        	popupWidth = 1038;
        	popupHeight = 1946; 
        }
	}
	
	/**
	 * True for the large and xlarge size classes: the size bits of screenLayout are masked out and
	 * compared with SCREENLAYOUT_SIZE_LARGE, which ranks below SCREENLAYOUT_SIZE_XLARGE.
	 */
	public static boolean isTablet(Context ctx) {
	    return (ctx.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}
	
	/**
	 * Sets popup sizes in pixels by density bucket, at roughly 346 px of width per unit of
	 * density: 346 at 1.0, 692 at 2.0, 1038 at 3.0. A density below 1 gets the smallest values,
	 * those of density 1. Large screens get 1.5 times the
	 * size, for example 692x734 becomes 1038x1101.
	 */
	private void rozmiar_popupu2(){
	    
	    // Each bucket includes its lower bound, so a density of exactly 1.5 falls in the second
	    // bucket and gets 490x520.
	    if(gestosc_pix<1.5 ) {
        	popupWidth = 346;
        	popupHeight = 367; 
        }
        else if(gestosc_pix>=1.5&&gestosc_pix<2.0) {
        	popupWidth = 490;
        	popupHeight = 520; 
        }
        else  if(gestosc_pix>=2.0&&gestosc_pix<2.5) {
        	popupWidth = 692;
        	popupHeight = 734; 
        }
        else  if(gestosc_pix>=2.5&&gestosc_pix<3.0) {
        	popupWidth = 865;
        	popupHeight = 918; 
        }
        else if(gestosc_pix>=3.0&&gestosc_pix<3.5) {
        	popupWidth = 1038;
        	popupHeight = 1100; 
        }
        else  if(gestosc_pix>=3.5&&gestosc_pix<4.0) {
        	popupWidth = 1211;
        	popupHeight = 1285; 
        }
        else if(gestosc_pix>=4.0) {
        	popupWidth = 1384;
        	popupHeight = 1468; 
        }
	    if(isTablet(getApplicationContext()))
		{
			// The cast truncates, so a height of 367 times 1.5, which is 550.5, becomes 550.
			popupWidth = (int) (popupWidth*1.5);
			popupHeight = (int) (popupHeight*1.5);
		}
	}
	
	/**
	 * Formats a number as a plain decimal rounded to eight places when it lies between 0.001 and
	 * below 1,000,000, and otherwise as a mantissa with up to three decimals times a power of ten.
	 * cont ends as the digit count of the integer part for values above 1, and as minus the number
	 * of times a value below 1 is multiplied by 10. For 123456789 the first loop divides nine
	 * times, cont ends at 9, and the result is "1.235 *10^8".
	 */
	public static String parseToCientificNotation(double value) {
	    int cont = 0;
	    double value2 = value;
	    String wynik = null;
	    DecimalFormat DECIMAL_FORMATER;
	    // DecimalFormat follows the default Locale, which zmien_jezyk can change to one that
	    // writes a decimal comma; the replace below turns that comma back into a dot.
	    DECIMAL_FORMATER = new DecimalFormat("0.###");
	    
        // A value of exactly 1, zero and every negative value take the else branch.
        if (value2 > 1) {
	        // Stops once the integer part reaches 0. wynik is rebuilt on every round, and the last
	        // round leaves a mantissa between 1 and 10, taken from value2*10.
	        while ((int)value2 != 0) {
	            value2 /= 10;
	    	    cont++;
                wynik = (DECIMAL_FORMATER.format(value2*10).replace(",", "."))+ " *10^" + Integer.toString(cont-1);
        	}
        } 
        else {
	        // a zero value would never reach a non-zero integer part
	        while ((int)value2 == 0 && value2 != 0) {
            	// For 0.00012 the loop runs four times, through 0.0012, 0.012, 0.12 and 1.2,
            	// leaving cont at -4 and "1.2 *10^-4"; a negative value such as -5 has a non-zero
            	// integer part and skips the loop.
            	value2 *= 10;
        	    cont--;
                wynik = (DECIMAL_FORMATER.format(value2).replace(",", "."))+ " *10^" + Integer.toString(cont);
        	}
	    }
	    
	    // For positive values, cont from -3 to 6 means 0.001 up to below 1,000,000. In that range
	    // Double.toString prints plain digits instead of E notation, and the value is rounded to
	    // eight decimals: 12.3456789012 becomes 12.3456789. Negatives always land here with cont
	    // 0, and so do 1 and 0, which become "1.0" and "0.0".
	    if(cont<7&&cont>-4){
	    	double quickfix = 100000000.0;
	    	wynik = String.valueOf(Math.round(value*quickfix)/quickfix);
	    }
	    
	    // By here wynik holds text: values above 1 always run the first loop at least once, and
	    // every other case either runs the second loop or keeps cont at 0, which the rounding
	    // branch covers.
	    return wynik;
	}

	/**
	 * Reads the display metrics and the default display's size in pixels into the fields, and
	 * returns the density.
	 */
	public double ekran(){
		Configuration config = getResources().getConfiguration();
		   
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();

		display.getMetrics(metrics);
		
		WindowManager w = getWindowManager();

		// Display.getSize with a Point exists from API 13; older systems use the plain width and
		// height getters.
		if (Build.VERSION.SDK_INT >= 13)
	     {
	        Point size = new Point ();
	        w.getDefaultDisplay ().getSize (size);
	        measuredWidth = size.x;
	        measuredHeight = size.y;
	     }
	      else
	      {
	         Display d = w.getDefaultDisplay ();
	         measuredWidth = d.getWidth ();
	         measuredHeight = d.getHeight ();
	      }

	         // The density scales density-independent pixels to pixels: 1.0 at 160 dpi, 2.0 at 320
	         // dpi.
	         gestosc_pix = (double ) metrics.density;

		return gestosc_pix;

	}

	/**
	 * Shows the hint popup. The popup_gestosc layout is sized to fill the window and offset from
	 * the top-left corner by 1/56 of the screen width and 1/7 of its height, so on a 1080x1920
	 * screen it is placed at 19, 274. Its three texts take the custom font, and its dismiss button
	 * closes it.
	 */
	private void showPopup(final Activity context) {
		Log.d("","123");

		// Inflate the popup layout
		LinearLayout viewGroup = (LinearLayout) context
				.findViewById(R.id.popup);
		LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(LAYOUT_INFLATER_SERVICE);
		// inflate attaches the new views to viewGroup and returns viewGroup when that is non-null,
		// and otherwise returns the new view; the lookups and setContentView below use whichever
		// comes back.
		View layout = layoutInflater.inflate(R.layout.popup_gestosc, viewGroup);

		Typeface myCustomFont = Typeface.createFromAsset(getAssets(), "odstemplikBold.ttf");
		
		final TextView t1 = (TextView) layout.findViewById(R.id.textView1);
		t1.setTypeface(myCustomFont);
		final TextView t2 = (TextView) layout.findViewById(R.id.textView2);
		t2.setTypeface(myCustomFont);
		final TextView t3 = (TextView) layout.findViewById(R.id.textView3);
		t3.setTypeface(myCustomFont);

		final PopupWindow popup = new PopupWindow(context);
		popup.setContentView(layout);
		Log.d("","12123");
		// Set content width and height
		popup.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
		popup.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
		// Closes the popup if user touches outside of it
		popup.setFocusable(true);
		popup.setBackgroundDrawable(new BitmapDrawable());
		
		// With NO_GRAVITY the x and y offsets count pixels from the top-left corner.
		popup.showAtLocation(layout, Gravity.NO_GRAVITY, measuredWidth/56 , measuredHeight/7);

		
		
		Button d11 = (Button) layout.findViewById(R.id.dismiss1);
        
        OnClickListener g12 = 
                new View.OnClickListener() {
                 @Override
                   public void onClick(View v) {
                    popup.dismiss();
                 }
        };
        d11.setOnClickListener(g12);
		
		popup.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				popup.dismiss();
				
			}
		});
		
	}
	/**
	 * Settings popup with four language boxes, ticked from dataReturned, plus a box that opens
	 * this app's store page. Ticking a language box unticks the others and calls zmien_jezyk.
	 * Unlike showPopup, it is sized by popupWidth and popupHeight from rozmiar_popupu2 and offset
	 * by one seventh of the screen width and height, which is 154, 274 on a 1080x1920 screen.
	 */
	private void showPopup2(final Activity context) {
		Log.d("","123");
		
		// Inflate the settings popup layout
		LinearLayout viewGroup = (LinearLayout) context
				.findViewById(R.id.popup);
		LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(LAYOUT_INFLATER_SERVICE);
		View layout = layoutInflater.inflate(R.layout.activity_popup_settings, viewGroup);


		Typeface myCustomFont = Typeface.createFromAsset(getAssets(), "odstemplikBold.ttf");
		Log.d("","123");


		final CheckBox en = (CheckBox) layout.findViewById(R.id.checkBox1);
		final CheckBox pl = (CheckBox) layout.findViewById(R.id.checkBox2);
		final CheckBox de = (CheckBox) layout.findViewById(R.id.checkBox3);
		final CheckBox pt = (CheckBox) layout.findViewById(R.id.checkBox4);
		CheckBox rate = (CheckBox) layout.findViewById(R.id.rate);

		Log.d("da",dataReturned);

		// A box is ticked only when the stored code is one of the four written by the listeners
		// below.
		if(dataReturned.equals("en")){
			en.setChecked(true);
			pl.setChecked(false);
			de.setChecked(false);
			pt.setChecked(false);
		}
		else if(dataReturned.equals("pl")){
			en.setChecked(false);
			pl.setChecked(true);
			de.setChecked(false);
			pt.setChecked(false);
		}
		else if(dataReturned.equals("de")){
			en.setChecked(false);
			pl.setChecked(false);
			de.setChecked(true);
			pt.setChecked(false);
		}
		else if(dataReturned.equals("pt")){
			en.setChecked(false);
			pl.setChecked(false);
			de.setChecked(false);
			pt.setChecked(true);
		}
		else{
			en.setChecked(false);
			pl.setChecked(false);
			de.setChecked(false);
			pt.setChecked(false);
		}


		en.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clicking the box that is already ticked unticks it and keeps the current
				// language, since only the ticked state calls zmien_jezyk.
				if (en.isChecked()) {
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
				if (pl.isChecked()) {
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
				if (de.isChecked()) {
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
				if (pt.isChecked()) {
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
		Log.d("","12123");
		// Set content width and height
		popup.setWidth(popupWidth);
		popup.setHeight(popupHeight);
		// Closes the popup if user touches outside of it
		popup.setFocusable(true);
		popup.setBackgroundDrawable(new BitmapDrawable());
		
		popup.showAtLocation(layout, Gravity.NO_GRAVITY, measuredWidth/7 , measuredHeight/7);
		
		
		
		popup.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				popup.dismiss();
				
			}
		});
		
		
		
	}

	/**
	 * Sleeps 1 ms on a background thread, so that showPopup, called from onPostExecute, runs on
	 * the main thread after the current event has finished; an interruption is only printed, and
	 * the popup still opens.
	 */
	public class OsobnyWatek extends AsyncTask<Void, Void, Void> {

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
		protected void onPostExecute(Void execute) {
			showPopup(Przelicznik_gestosc.this);
		}
	}
	/**
	 * Same deferral as OsobnyWatek, but it opens the settings popup through showPopup2.
	 */
	public class OsobnyWatek2 extends AsyncTask<Void, Void, Void> {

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
		protected void onPostExecute(Void execute) {
			showPopup2(Przelicznik_gestosc.this);
		}
	}

	/**
	 * The activity's own watcher callbacks do nothing; usuwanie_kropek registers the activity as a
	 * watcher alongside the dot filter.
	 */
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
	 * Attaches two watchers to the field: the activity, whose callbacks are empty, and an
	 * anonymous watcher that undoes any edit leaving a second '.' in the text. The rejected edit
	 * is removed as a whole, so pasting "2.5" at the end of "1.0" deletes the three pasted
	 * characters and restores "1.0".
	 */
	@SuppressLint("NewApi")
	@SuppressWarnings("deprecation")
	public void usuwanie_kropek(EditText ss){
		ss.addTextChangedListener(this);
		ss.addTextChangedListener
		(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
				// The try wraps the whole loop; any exception from the cast or the delete is
				// swallowed, and the text stays as it was after the edit.
				try{
					// Counts every '.' in the whole text, not only in the inserted part, so the
					// counter reaches 2 at the second dot wherever that dot sits.
					for(int i = 0; i < s.length(); i++)
				    {
					    char n = s.charAt(i);
				        if(n == '.')
				        {  
				        	// For example, "1.5" followed by a typed "." becomes "1.5." with a
				        	// count of 2, so the typed character is deleted and the text is back to
				        	// "1.5". A leading "." is deleted the same way. The cast relies on the
				        	// field passing its own Editable buffer. Deleting here fires the
				        	// watchers again, and since beforeTextChanged resets the counter, that
				        	// nested pass counts from zero.
				        	counter_kropek++;
				        	if (counter_kropek>1||s.charAt(0)=='.'){
				        	
				        	s = ((Editable) s).delete(start, start+count);
				        	 
				        		// Resetting lets the rest of the loop count from zero again, so a
				        		// further dot in the same text does not at once trigger a second
				        		// delete.
				        		counter_kropek=0;	
				        	} 
				        }
				    }
				}catch(Exception ew){}
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				// Resetting here ties the count to a single edit; without it, dots from earlier
				// edits would add up, and a later keystroke would be rejected as a second dot.
				counter_kropek = 0;
				
			}

			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
	}
	    /**
	     * Dot count for the current edit, shared by the anonymous watcher's callbacks.
	     */
	    int counter_kropek;
	
	/**
	 * Applies a stored language code to the default Locale and to the base context's resources,
	 * without saving it or rebuilding the screen; onCreate calls it before the nested pass
	 * inflates the layout again.
	 */
	private void zaladuj_jezyk(String jezyk){
		final String languageToLoad = jezyk;
	    Locale locale = new Locale(languageToLoad);
	    Locale.setDefault(locale);
	    Configuration config = new Configuration();
	    config.locale = locale;
	    getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

	}
	
	/**
	 * Back leaves this screen for another activity and finishes this one. When the application
	 * object, cast to ZmienneGlobalne, returns a value from return_klasowka, that value picks one
	 * of six slot activities, or Jednostki when it matches none, and is then cleared with
	 * set_klasowka_tak(null). When it returns null, Jednostki opens directly.
	 */
	@Override
	public void onBackPressed() {
		
		ZmienneGlobalne ZG = ((ZmienneGlobalne) getApplicationContext());
		if (ZG.return_klasowka()!=null) 
		{
				Intent intent1 = null;
				Context context1 = getApplicationContext();
				if(ZG.return_klasowka()=="slot1")
				{
					intent1 = new Intent(context1, Klasowka_slot1_zapisane_uruchom.class);
					startActivity(intent1);
					finish();
				}

				else if(ZG.return_klasowka()=="slot2")
				{
					intent1 = new Intent(context1, Klasowka_slot2_zapisane_uruchom.class);
					startActivity(intent1);
					finish();
				}

				else if(ZG.return_klasowka()=="slot3")
				{
					intent1 = new Intent(context1, Klasowka_slot3_zapisane_uruchom.class);
					startActivity(intent1);
					finish();
				}

				else if(ZG.return_klasowka()=="slot4")
				{
					intent1 = new Intent(context1, Klasowka_slot4_zapisane_uruchom.class);
					startActivity(intent1);
					finish();
				}

				else if(ZG.return_klasowka()=="slot5")
				{
					intent1 = new Intent(context1, Klasowka_slot5_zapisane_uruchom.class);
					startActivity(intent1);
					finish();
				}

				else if(ZG.return_klasowka()=="slot6")
				{
					intent1 = new Intent(context1, Klasowka_slot6_zapisane_uruchom.class);
					startActivity(intent1);
					finish();
				}
				else{
					Intent intent = null;
					Context context = getApplicationContext();
					intent = new Intent(context, Jednostki.class);
					startActivity(intent);
					finish();	
				}
    
				ZG.set_klasowka_tak(null);
				 

		}
		else
		{
			Intent intent = null;
			Context context = getApplicationContext();
			intent = new Intent(context, Jednostki.class);
			startActivity(intent);
			finish();	
		}

	 } 
	

}
