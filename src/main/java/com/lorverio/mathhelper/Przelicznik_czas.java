/*
 * An Android screen that converts a time amount typed into any one of eleven fields into the other
 * ten. Focusing a field clears all eleven and attaches that field's own TextWatcher, and losing
 * focus detaches it, so only the field being typed in reacts to edits. The watcher drops surplus
 * dots, then clears the other fields, sets them to 0 through wyzeruj, or calls the conversion
 * method named after the field. Each conversion method works out the value in the rok unit, a
 * 365-day year, derives the other units from that or from the input, and writes them through
 * parseToCientificNotation. The rest of the screen loads and switches the UI language kept in
 * SharedPreferences, shows help and settings popups sized from the display, and on back picks the
 * next activity from application-wide state.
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
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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

/**
 * The TextWatcher methods this class declares are empty; conversion is driven by the eleven
 * anonymous watchers below, which onFocusChange attaches and detaches.
 */
public class Przelicznik_czas extends Activity implements TextWatcher, View.OnFocusChangeListener {

	/**
	 * Display density from ekran(); the rozmiar_popupu methods choose popup sizes from it, so
	 * ekran must run first, which onCreate does.
	 */
	double gestosc_pix;
	/**
	 * popupWidth and popupHeight are set by the rozmiar_popupu methods and read by showPopup2;
	 * measuredWidth and measuredHeight hold the display size in pixels from ekran and place both
	 * popups.
	 */
	int popupWidth, popupHeight, measuredWidth, measuredHeight;
	/**
	 * Dot count shared by all eleven watchers. Sharing it relies on only the focused field's
	 * watcher being attached, and each watcher's beforeTextChanged resets it to 0 before an edit
	 * is scanned.
	 */
	int counter_kropek;

	/**
	 * The eleven unit fields; each conversion method reads one of them and writes the other ten.
	 */
	EditText rok, mie, tyd, dni, hr, min, sek, msek,dek,wiek,mil;

	/**
	 * Name of the preferences file that keeps the chosen language code under the key
	 * "sharedString".
	 */
	public static String filename = "MySharedString";
	SharedPreferences someData;
	/**
	 * Holds either the stored language code or the default text "Couldnt load data" when nothing
	 * was saved; showPopup2 compares it with en, pl, de and pt.
	 */
	String dataReturned;

	CustomKeyboard mCustomKeyboard;
	boolean mamy_fokusa;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The framework's creation step runs only when createCount is 0; the self-call further
		// down and zmien_jezyk re-enter onCreate with createCount at least 1, and those passes
		// skip it.
		if(createCount<1) super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Each pass inflates a whole new view tree, so every findViewById below returns the new
		// views and the fields are repointed to them.
		setContentView(R.layout.activity_przelicznik_czas);

		// Fills gestosc_pix and the measured screen size, which the popup code reads later.
		ekran();

		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		// The ad is requested only when createCount is already above 0, that is on the nested pass
		// started below and on rebuilds after a language change; the outer first pass loads no ad.
		if(createCount>0) mAdView.loadAd(adRequest);

		someData = getSharedPreferences(filename, MODE_PRIVATE);
		// When the key is missing this returns the default text, which is why the language is
		// applied only when the key exists.
		dataReturned = someData.getString("sharedString", "Couldnt load data");
		Log.d("", dataReturned);

		// The locale changes after setContentView has already inflated the views, so on the first
		// pass the views keep the old language; the nested onCreate below inflates them again from
		// the updated resources.
		if (someData.contains("sharedString")) zaladuj_jezyk(dataReturned);

		// Loaded from the app's assets; the same face is set on the fields, the labels and the
		// header below.
		Typeface myCustomFont = Typeface.createFromAsset(getAssets(), "odstemplikBold.ttf");

		rok = (EditText) findViewById(R.id.editText1);
		mie = (EditText) findViewById(R.id.editText2);
		tyd = (EditText) findViewById(R.id.editText3);
		dni = (EditText) findViewById(R.id.editText4);
		hr = (EditText) findViewById(R.id.editText5);
		min = (EditText) findViewById(R.id.editText6);
		sek = (EditText) findViewById(R.id.editText7);
		msek = (EditText) findViewById(R.id.editText8);
		dek = (EditText) findViewById(R.id.editText9);
		wiek = (EditText) findViewById(R.id.editText10);
		mil = (EditText) findViewById(R.id.editText11);



		rok.setTypeface(myCustomFont);
		mie.setTypeface(myCustomFont);
		tyd.setTypeface(myCustomFont);
		dni.setTypeface(myCustomFont);
		hr.setTypeface(myCustomFont);
		min.setTypeface(myCustomFont);
		sek.setTypeface(myCustomFont);
		msek.setTypeface(myCustomFont);
		dek.setTypeface(myCustomFont);
		wiek.setTypeface(myCustomFont);
		mil.setTypeface(myCustomFont);
		



		TextView label1 = (TextView) findViewById(R.id.textView1b);
		TextView label2 = (TextView) findViewById(R.id.textView2b);
		TextView label3 = (TextView) findViewById(R.id.textView3b);
		TextView label4 = (TextView) findViewById(R.id.textView4b);
		TextView label5 = (TextView) findViewById(R.id.textView5b);
		TextView label6 = (TextView) findViewById(R.id.textView6b);
		TextView label7= (TextView) findViewById(R.id.textView7b);
		TextView label8= (TextView) findViewById(R.id.textView8b);
		TextView label9= (TextView) findViewById(R.id.textView9b);
		TextView label10= (TextView) findViewById(R.id.textView10b);
		TextView label11= (TextView) findViewById(R.id.textView11b);


		label1.setTypeface(myCustomFont);
		label2.setTypeface(myCustomFont);
		label3.setTypeface(myCustomFont);
		label4.setTypeface(myCustomFont);
		label5.setTypeface(myCustomFont);
		label6.setTypeface(myCustomFont);
		label7.setTypeface(myCustomFont);
		label8.setTypeface(myCustomFont);
		label9.setTypeface(myCustomFont);
		label10.setTypeface(myCustomFont);
		label11.setTypeface(myCustomFont);
		
		Button konwerterNaglowek = (Button) findViewById(R.id.konwerter_naglowek);
		TextView jLabel1 = (TextView) findViewById(R.id.j1);
		TextView jLabel2 = (TextView) findViewById(R.id.j2);
		TextView jLabel3 = (TextView) findViewById(R.id.j3);
		TextView jLabel4 = (TextView) findViewById(R.id.j4);
		TextView jLabel5 = (TextView) findViewById(R.id.j5);
		TextView jLabel6 = (TextView) findViewById(R.id.j6);
		TextView jLabel7 = (TextView) findViewById(R.id.j7);
		TextView jLabel8 = (TextView) findViewById(R.id.j8);
		TextView jLabel9 = (TextView) findViewById(R.id.j9);
		TextView jLabel10 = (TextView) findViewById(R.id.j10);
		TextView jLabel11 = (TextView) findViewById(R.id.j11);

		konwerterNaglowek.setTypeface(myCustomFont);
		jLabel1.setTypeface(myCustomFont);
		jLabel2.setTypeface(myCustomFont);
		jLabel3.setTypeface(myCustomFont);
		jLabel4.setTypeface(myCustomFont);
		jLabel5.setTypeface(myCustomFont);
		jLabel6.setTypeface(myCustomFont);
		jLabel7.setTypeface(myCustomFont);
		jLabel8.setTypeface(myCustomFont);
		jLabel9.setTypeface(myCustomFont);
		jLabel10.setTypeface(myCustomFont);
		jLabel11.setTypeface(myCustomFont);



		// On the first pass createCount goes from 0 to 1 and onCreate runs once more in full: that
		// nested pass skips super.onCreate, inflates a fresh layout in the loaded language,
		// requests the ad and attaches the listeners. The outer pass then resumes here and
		// attaches the listeners below again, to the views the nested pass left in the fields.
		if(createCount<1){
			createCount++;
			onCreate(null);
		}

		Button wiki = (Button) findViewById(R.id.wiki);

		wiki.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) 
			{
				// The URL is a string resource, so it is taken from the resources of the current
				// language.
				String url = getString(R.string.wiki_konwerter_czas);
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				startActivity(i);
			}
		});


		Button show_hint = (Button) findViewById(R.id.show_hint);

		show_hint.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) 
			{
				// Sets popupWidth and popupHeight for the current density; the task then opens the
				// help popup from onPostExecute, on the UI thread, after this click handler has
				// returned.
				rozmiar_popupu2();
				new OsobnyWatek().execute();
			}
		});


		// The focus listeners are what attach and detach each field's TextWatcher, so without them
		// typing converts nothing.
		rok.setOnFocusChangeListener(this);
		mie.setOnFocusChangeListener(this);
		tyd.setOnFocusChangeListener(this);
		dni.setOnFocusChangeListener(this);
		hr.setOnFocusChangeListener(this);
		min.setOnFocusChangeListener(this);
		sek.setOnFocusChangeListener(this);
		msek.setOnFocusChangeListener(this);
		dek.setOnFocusChangeListener(this);
		wiek.setOnFocusChangeListener(this);
		mil.setOnFocusChangeListener(this);

		// createCount is at least 1 at this point on every pass, because the first guard raised
		// it, so this block does not run.
		if(createCount<1){
			createCount++;
			onCreate(null);
		}
	}

	/**
	 * Counts onCreate self-calls; 0 for a new instance, raised to 1 by the first pass and not
	 * lowered anywhere in this class.
	 */
	int createCount = 0;

	boolean hasFocus = true;
	
	/**
	 * A field that gains focus clears all eleven fields and only then attaches its watcher, so the
	 * clearing does not start a conversion and stale results from another unit are not read as
	 * input. Losing focus removes the watcher, so setText calls made later by another field's
	 * conversion do not start a conversion here.
	 */
	public void onFocusChange(View v, boolean hasFocus) {

		// Fields are matched by layout id. The pairs are editText1 rok tw_me, editText2 mie tw_km,
		// editText3 tyd tw_cm, editText4 dni tw_mm, editText5 hr tw_mim, editText6 min tw_nm,
		// editText7 sek tw_cal, editText8 msek tw_ft, editText9 dek tw_yd, editText10 wiek tw_mi,
		// editText11 mil tw_nmi.
		if (v.equals(findViewById(R.id.editText1))) {
			if (hasFocus) {
				rok.setText("");
				mie.setText("");
				tyd.setText("");
				dni.setText("");
				hr.setText("");
				min.setText("");
				sek.setText("");
				msek.setText("");
				dek.setText("");
				wiek.setText("");
				mil.setText("");
				rok.addTextChangedListener(tw_me);
			} else {
				rok.removeTextChangedListener(tw_me);
			}
		}
		else if (v.equals(findViewById(R.id.editText2))) {
			if (hasFocus) {
				rok.setText("");
				mie.setText("");
				tyd.setText("");
				dni.setText("");
				hr.setText("");
				min.setText("");
				sek.setText("");
				msek.setText("");
				dek.setText("");
				wiek.setText("");
				mil.setText("");
				mie.addTextChangedListener(tw_km);
			} else {
				mie.removeTextChangedListener(tw_km);
			}

		}

		else if (v.equals(findViewById(R.id.editText3))) {
			if (hasFocus) {
				rok.setText("");
				mie.setText("");
				tyd.setText("");
				dni.setText("");
				hr.setText("");
				min.setText("");
				sek.setText("");
				msek.setText("");
				dek.setText("");
				wiek.setText("");
				mil.setText("");
				tyd.addTextChangedListener(tw_cm);
			} else {
				tyd.removeTextChangedListener(tw_cm);
			}
		}

		else if (v.equals(findViewById(R.id.editText4))) {
			if (hasFocus) {
				rok.setText("");
				mie.setText("");
				tyd.setText("");
				dni.setText("");
				hr.setText("");
				min.setText("");
				sek.setText("");
				msek.setText("");
				dek.setText("");
				wiek.setText("");
				mil.setText("");
				dni.addTextChangedListener(tw_mm);
			} else {
				dni.removeTextChangedListener(tw_mm);
			}
		}

		else if (v.equals(findViewById(R.id.editText5))) {
			if (hasFocus) {
				rok.setText("");
				mie.setText("");
				tyd.setText("");
				dni.setText("");
				hr.setText("");
				min.setText("");
				sek.setText("");
				msek.setText("");
				dek.setText("");
				wiek.setText("");
				mil.setText("");
				hr.addTextChangedListener(tw_mim);
			} else {
				hr.removeTextChangedListener(tw_mim);
			}
		}
		else if (v.equals(findViewById(R.id.editText6))) {
			if (hasFocus) {
				rok.setText("");
				mie.setText("");
				tyd.setText("");
				dni.setText("");
				hr.setText("");
				min.setText("");
				sek.setText("");
				msek.setText("");
				dek.setText("");
				wiek.setText("");
				mil.setText("");
				min.addTextChangedListener(tw_nm);
			} else {
				min.removeTextChangedListener(tw_nm);
			}
		}

		else if (v.equals(findViewById(R.id.editText7))) {
			if (hasFocus) {
				rok.setText("");
				mie.setText("");
				tyd.setText("");
				dni.setText("");
				hr.setText("");
				min.setText("");
				sek.setText("");
				msek.setText("");
				dek.setText("");
				wiek.setText("");
				mil.setText("");
				sek.addTextChangedListener(tw_cal);
			} else {
				sek.removeTextChangedListener(tw_cal);
			}
		}
		else if (v.equals(findViewById(R.id.editText8))) {
			if (hasFocus) {
				rok.setText("");
				mie.setText("");
				tyd.setText("");
				dni.setText("");
				hr.setText("");
				min.setText("");
				sek.setText("");
				msek.setText("");
				dek.setText("");
				wiek.setText("");
				mil.setText("");
				msek.addTextChangedListener(tw_ft);
			} else {
				msek.removeTextChangedListener(tw_ft);
			}
		}
		else if (v.equals(findViewById(R.id.editText9))) {
			if (hasFocus) {
				rok.setText("");
				mie.setText("");
				tyd.setText("");
				dni.setText("");
				hr.setText("");
				min.setText("");
				sek.setText("");
				msek.setText("");
				dek.setText("");
				wiek.setText("");
				mil.setText("");
				dek.addTextChangedListener(tw_yd);
			} else {
				dek.removeTextChangedListener(tw_yd);
			}
		}
		else if (v.equals(findViewById(R.id.editText10))) {
			if (hasFocus) {
				rok.setText("");
				mie.setText("");
				tyd.setText("");
				dni.setText("");
				hr.setText("");
				min.setText("");
				sek.setText("");
				msek.setText("");
				dek.setText("");
				wiek.setText("");
				mil.setText("");
				wiek.addTextChangedListener(tw_mi);
			} else {
				wiek.removeTextChangedListener(tw_mi);
			}
		}
		else if (v.equals(findViewById(R.id.editText11))) {
			if (hasFocus) {
				rok.setText("");
				mie.setText("");
				tyd.setText("");
				dni.setText("");
				hr.setText("");
				min.setText("");
				sek.setText("");
				msek.setText("");
				dek.setText("");
				wiek.setText("");
				mil.setText("");
				mil.addTextChangedListener(tw_nmi);
			} else {
				mil.removeTextChangedListener(tw_nmi);
			}
		}


	}



	/**
	 * Watcher for mie. Like the other ten it scans the new text for surplus dots, then updates the
	 * other fields from mie's own text.
	 */
	private TextWatcher tw_km = new TextWatcher() {
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// Any exception from the scan, a failed cast to Editable included, is swallowed, and
			// the update below still runs on whatever the field holds.
			try{
				// Each dot adds to counter_kropek, which beforeTextChanged set to 0, so it counts
				// the dots of the text after this edit. Example: with "1.5" typed, adding "."
				// gives "1.5."; the dot at index 3 is the second one and is deleted, leaving
				// "1.5".
				for(int ww=0;ww<s.length();ww++){
					char cc =s.charAt(ww);
					if (cc == '.') {
						counter_kropek++;
						
						// A leading dot is caught even when it is the first dot: typing "." into
						// the empty field gives ".", and it is deleted at once.
						if(counter_kropek > 1 || s.charAt(0) =='.'){
							
							// The offending dot itself is removed, wherever it stands. Editing the
							// Editable here fires this watcher again with the shortened text.
							s = ((Editable) s).delete(ww, ww + 1);
							counter_kropek = 0;
						}
					}
				}

			} catch (Exception e){

			}

			// Reads the field rather than s, so after a deletion the shortened text is used. An
			// empty field clears the other ten, and this check also keeps parseDouble away from an
			// empty string, on which it throws.
			if(mie.getText().length()==0) {

				rok.setText("");
				tyd.setText("");
				dni.setText("");
				hr.setText("");
				min.setText("");
				sek.setText("");
				msek.setText("");
				dek.setText("");
				wiek.setText("");
				mil.setText("");
			}

			else {
				// A value of 0 sets the other fields to 0. parseToCientificNotation never
				// returns for 0, so zero must not reach the conversion.
				if ( (Double.parseDouble(mie.getText().toString()) != 0)) {

					// "0.0" and "0." also parse to 0 and take the wyzeruj path. Example: "6" gives
					// rok 0.5, dni 182.5, hr 4380.0 and msek "1.5768 *10^10".
					mie();

				} else wyzeruj(mie);

			}
		}

		// Resets the shared dot count before every edit, including the deletion made inside
		// onTextChanged, which runs this watcher again on the shorter text.
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			counter_kropek=0;
		}
		public void afterTextChanged(Editable s) {
		}
	};


	/**
	 * Watcher for tyd, with the same steps as tw_km: surplus dots removed, an empty field clears
	 * the rest, 0 fills them with 0, any other number goes to tyd().
	 */
	private TextWatcher tw_cm = new TextWatcher() {
		public void onTextChanged(CharSequence s, int start, int before, int count) {

			try{
				for(int ww=0;ww<s.length();ww++){
					char cc =s.charAt(ww);
					if (cc == '.') {
						counter_kropek++;
						
						if(counter_kropek > 1 || s.charAt(0) =='.'){
							
							s = ((Editable) s).delete(ww, ww + 1);
							counter_kropek = 0;
						}
					}
				}

			} catch (Exception e){

			}


			if(tyd.getText().length()==0) {

				mie.setText("");
				rok.setText("");
				dni.setText("");
				hr.setText("");
				min.setText("");
				sek.setText("");
				msek.setText("");
				dek.setText("");
				wiek.setText("");
				mil.setText("");
			}

			else {

				if ( ( Double.parseDouble(tyd.getText().toString()) != 0)) {

					// Example: "1" gives rok 0.01917808, dni 7.0 and msek "6.048 *10^8".
					tyd();

				} else wyzeruj(tyd);

			}
		}

		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			counter_kropek=0;
		}
		public void afterTextChanged(Editable s) {
		}
	};

	/**
	 * Watcher for dni, with the same steps as tw_km; a non-zero number goes to dni().
	 */
	private TextWatcher tw_mm = new TextWatcher() {
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			try{
				for(int ww=0;ww<s.length();ww++){
					char cc =s.charAt(ww);
					if (cc == '.') {
						counter_kropek++;
						
						if(counter_kropek > 1 || s.charAt(0) =='.'){
							
							s = ((Editable) s).delete(ww, ww + 1);
							counter_kropek = 0;
						}
					}
				}

			} catch (Exception e){

			}

			if(dni.getText().length()==0) {

				mie.setText("");
				tyd.setText("");
				rok.setText("");
				hr.setText("");
				min.setText("");
				sek.setText("");
				msek.setText("");
				dek.setText("");
				wiek.setText("");
				mil.setText("");
			}

			else {

				if ( ( Double.parseDouble(dni.getText().toString()) != 0)) {

					// Example: "365" gives rok 1.0, mie 12.0 and sek "3.1536 *10^7".
					dni();

				} else wyzeruj(dni);

			}
		}

		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			counter_kropek=0;
		}
		public void afterTextChanged(Editable s) {
		}
	};

	/**
	 * Watcher for hr, with the same steps as tw_km; a non-zero number goes to hr().
	 */
	private TextWatcher tw_mim = new TextWatcher() {
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			try{
				for(int ww=0;ww<s.length();ww++){
					char cc =s.charAt(ww);
					if (cc == '.') {
						counter_kropek++;
						
						if(counter_kropek > 1 || s.charAt(0) =='.'){
							
							s = ((Editable) s).delete(ww, ww + 1);
							counter_kropek = 0;
						}
					}
				}

			} catch (Exception e){

			}

			if(hr.getText().length()==0) {

				mie.setText("");
				tyd.setText("");
				rok.setText("");
				dni.setText("");
				min.setText("");
				sek.setText("");
				msek.setText("");
				dek.setText("");
				wiek.setText("");
				mil.setText("");
			}

			else {

				if (( Double.parseDouble(hr.getText().toString()) != 0)) {

					// Example: "24" gives dni 1.0, tyd 0.14285714 and msek "8.64 *10^7".
					hr();

				} else wyzeruj(hr);

			}
		}

		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			counter_kropek=0;
		}
		public void afterTextChanged(Editable s) {
		}
	};


	/**
	 * Watcher for min, with the same steps as tw_km; a non-zero number goes to min().
	 */
	private TextWatcher tw_nm = new TextWatcher() {
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			try{
				for(int ww=0;ww<s.length();ww++){
					char cc =s.charAt(ww);
					if (cc == '.') {
						counter_kropek++;
						
						if(counter_kropek > 1 || s.charAt(0) =='.'){
							
							s = ((Editable) s).delete(ww, ww + 1);
							counter_kropek = 0;
						}
					}
				}

			} catch (Exception e){

			}

			if(min.getText().length()==0) {

				mie.setText("");
				tyd.setText("");
				dni.setText("");
				hr.setText("");
				rok.setText("");
				sek.setText("");
				msek.setText("");
				dek.setText("");
				wiek.setText("");
				mil.setText("");
			}

			else {

				if (( Double.parseDouble(min.getText().toString()) != 0)) {

					min();

				} else wyzeruj(min);

			}
		}

		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			counter_kropek=0;
		}
		public void afterTextChanged(Editable s) {
		}
	};

	/**
	 * Watcher for sek, with the same steps as tw_km; a non-zero number goes to sek().
	 */
	private TextWatcher tw_cal = new TextWatcher() {
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			try{
				for(int ww=0;ww<s.length();ww++){
					char cc =s.charAt(ww);
					if (cc == '.') {
						counter_kropek++;
						
						if(counter_kropek > 1 || s.charAt(0) =='.'){
							
							s = ((Editable) s).delete(ww, ww + 1);
							counter_kropek = 0;
						}
					}
				}

			} catch (Exception e){

			}

			if(sek.getText().length()==0) {

				mie.setText("");
				tyd.setText("");
				dni.setText("");
				hr.setText("");
				min.setText("");
				rok.setText("");
				msek.setText("");
				dek.setText("");
				wiek.setText("");
				mil.setText("");
			}

			else {
				if (( Double.parseDouble(sek.getText().toString()) != 0)) {

					sek();

				} else wyzeruj(sek);

			}
		}

		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			counter_kropek=0;
		}
		public void afterTextChanged(Editable s) {
		}
	};

	/**
	 * Watcher for msek, with the same steps as tw_km; a non-zero number goes to msek().
	 */
	private TextWatcher tw_ft = new TextWatcher() {
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			try{
				for(int ww=0;ww<s.length();ww++){
					char cc =s.charAt(ww);
					if (cc == '.') {
						counter_kropek++;
						
						if(counter_kropek > 1 || s.charAt(0) =='.'){
							
							s = ((Editable) s).delete(ww, ww + 1);
							counter_kropek = 0;
						}
					}
				}

			} catch (Exception e){

			}

			if(msek.getText().length()==0) {

				mie.setText("");
				tyd.setText("");
				dni.setText("");
				hr.setText("");
				min.setText("");
				sek.setText("");
				rok.setText("");
				dek.setText("");
				wiek.setText("");
				mil.setText("");
			}

			else {
				if (( Double.parseDouble(msek.getText().toString()) != 0)) {

					msek();

				} else wyzeruj(msek);

			}
		}

		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			counter_kropek=0;
		}
		public void afterTextChanged(Editable s) {
		}
	};


	/**
	 * Watcher for dek, with the same steps as tw_km; a non-zero number goes to dek().
	 */
	private TextWatcher tw_yd = new TextWatcher() {
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			try{
				for(int ww=0;ww<s.length();ww++){
					char cc =s.charAt(ww);
					if (cc == '.') {
						counter_kropek++;
						
						if(counter_kropek > 1 || s.charAt(0) =='.'){
							
							s = ((Editable) s).delete(ww, ww + 1);
							counter_kropek = 0;
						}
					}
				}

			} catch (Exception e){

			}

			if(dek.getText().length()==0) {

				mie.setText("");
				tyd.setText("");
				dni.setText("");
				hr.setText("");
				min.setText("");
				sek.setText("");
				msek.setText("");
				rok.setText("");
				wiek.setText("");
				mil.setText("");
			}

			else  {
				 if (( Double.parseDouble(dek.getText().toString()) != 0)) {

					dek();

				} else wyzeruj(dek);

			}
		}

		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			counter_kropek=0;
		}

		public void afterTextChanged(Editable s) {
		}
	};


	/**
	 * Watcher for rok, with the same steps as tw_km; a non-zero number goes to rok().
	 */
	private TextWatcher tw_me = new TextWatcher() {
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			try{
				for(int ww=0;ww<s.length();ww++){
					char cc =s.charAt(ww);
					if (cc == '.') {
						counter_kropek++;
						
						if(counter_kropek > 1 || s.charAt(0) =='.'){
							
							s = ((Editable) s).delete(ww, ww + 1);
							counter_kropek = 0;
						}
					}
				}

			} catch (Exception e){

			}

			if(rok.getText().length()==0) {

				mie.setText("");
				tyd.setText("");
				dni.setText("");
				hr.setText("");
				min.setText("");
				sek.setText("");
				msek.setText("");
				dek.setText("");
				wiek.setText("");
				mil.setText("");
			}

			else {

				if(( Double.parseDouble(rok.getText().toString()) != 0)) {

					rok();

				} else wyzeruj(rok);


			}
		}

		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			counter_kropek=0;
		}

		public void afterTextChanged(Editable s) {
		}
	};

	/**
	 * Watcher for wiek, with the same steps as tw_km; a non-zero number goes to wiek().
	 */
	private TextWatcher tw_mi = new TextWatcher() {
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			try{
				for(int ww=0;ww<s.length();ww++){
					char cc =s.charAt(ww);
					if (cc == '.') {
						counter_kropek++;
						
						if(counter_kropek > 1 || s.charAt(0) =='.'){
							
							s = ((Editable) s).delete(ww, ww + 1);
							counter_kropek = 0;
						}
					}
				}

			} catch (Exception e){

			}

			if(wiek.getText().length()==0) {

				mie.setText("");
				tyd.setText("");
				dni.setText("");
				hr.setText("");
				min.setText("");
				sek.setText("");
				msek.setText("");
				dek.setText("");
				rok.setText("");
				mil.setText("");
			}

			else {
				if (( Double.parseDouble(wiek.getText().toString()) != 0)) {

					wiek();

				} else wyzeruj(wiek);

			}
		}

		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			counter_kropek=0;
		}
		public void afterTextChanged(Editable s) {
		}
	};
	
	/**
	 * Watcher for mil, with the same steps as tw_km; a non-zero number goes to mil().
	 */
	private TextWatcher tw_nmi = new TextWatcher() {
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			try{
				for(int ww=0;ww<s.length();ww++){
					char cc =s.charAt(ww);
					if (cc == '.') {
						counter_kropek++;
						
						if(counter_kropek > 1 || s.charAt(0) =='.'){
							
							s = ((Editable) s).delete(ww, ww + 1);
							counter_kropek = 0;
						}
					}
				}

			} catch (Exception e){

			}

			if(mil.getText().length()==0) {

				mie.setText("");
				tyd.setText("");
				dni.setText("");
				hr.setText("");
				min.setText("");
				sek.setText("");
				msek.setText("");
				dek.setText("");
				wiek.setText("");
				rok.setText("");
			}

			else {
				if (( Double.parseDouble(mil.getText().toString()) != 0)) {

					mil();

				} else wyzeruj(mil);

			}
		}

		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			counter_kropek=0;
		}
		public void afterTextChanged(Editable s) {
		}
	};

	// A value of 0 is 0 in every unit, so the other fields show 0.
	private void wyzeruj(EditText zrodlo) {
		// The source field is skipped by reference, so its text, such as "0.0", stays as typed;
		// writing to it would run its own attached watcher again.
		EditText[] pola = {rok, mie, tyd, dni, hr, min, sek, msek, dek, wiek, mil};
		for (EditText pole : pola) {
			if (pole != zrodlo) {
				pole.setText("0");
			}
		}
	}
	/**
	 * Multiplies the rok value by 12 for mie, by 52.142857142857146 (365/7) for tyd, by 365 for
	 * dni and then by 24, 60, 60 and 1000 down to msek, and divides it by 10, 100 and 1000 for
	 * dek, wiek and mil. Each product is evaluated left to right starting from a double, so the
	 * int literals are never multiplied together as ints. Example: 2 gives tyd 104.28571429, sek
	 * "6.3072 *10^7" and mil 0.002.
	 */
	public void rok(){
		// rok -> miesiace
		double nowa_wartosc = (Double.parseDouble(rok.getText().toString())  * 12);

		// rok -> tygodnie
		double nowa_wartosc2 = (Double.parseDouble(rok.getText().toString())  * 52.142857142857146);
		// rok -> dni
		double nowa_wartosc3 = (Double.parseDouble(rok.getText().toString())  * 365);
		//rok -> hr
		double nowa_wartosc4 = (Double.parseDouble(rok.getText().toString())  * 365*24);
		//rok -> min
		double nowa_wartosc5 = (Double.parseDouble(rok.getText().toString())  * 365*24*60);
		//rok -> sek
		double nowa_wartosc6 = (Double.parseDouble(rok.getText().toString())  * 365*24*60*60);
		//rok -> ms
		double nowa_wartosc7 = (Double.parseDouble(rok.getText().toString())  * 365*24*60*60*1000);

		double nowa_wartosc8 = (Double.parseDouble(rok.getText().toString())  / 10);
		double nowa_wartosc9 = (Double.parseDouble(rok.getText().toString())  / 100);
		double nowa_wartosc10 = (Double.parseDouble(rok.getText().toString())  / 1000);

		mie.setText(parseToCientificNotation( nowa_wartosc) );
		tyd.setText(parseToCientificNotation( nowa_wartosc2) );
		dni.setText(parseToCientificNotation( nowa_wartosc3) );
		hr.setText(parseToCientificNotation( nowa_wartosc4) );
		min.setText(parseToCientificNotation( nowa_wartosc5) );
		sek.setText(parseToCientificNotation( nowa_wartosc6) );
		msek.setText(parseToCientificNotation( nowa_wartosc7) );
		dek.setText(parseToCientificNotation(nowa_wartosc8));
		wiek.setText(parseToCientificNotation(nowa_wartosc9));
		mil.setText(parseToCientificNotation(nowa_wartosc10));
	}

	/**
	 * Divides by 12 to get the rok value, and every other unit is derived from that, tyd through
	 * the same 365/7 factor as rok().
	 */
	public void mie(){
		// miesiac -> rok

		double nowa_wartosc = (Double.parseDouble(mie.getText().toString())  / 12.0);
		// mie -> tygodnie
		double nowa_wartosc2 = (nowa_wartosc  * 52.142857142857146);
		//mie->dni
		double nowa_wartosc3 = (nowa_wartosc  * 365);
		// mie->hrs
		double nowa_wartosc4 = (nowa_wartosc  * 365*24);
		// mie->min
		double nowa_wartosc5 = (nowa_wartosc  * 365*24*60);
		//mie->sek
		double nowa_wartosc6 = (nowa_wartosc  * 365*24*60*60);
		//mie -> ms
		double nowa_wartosc7 = (nowa_wartosc  * 365*24*60*60*1000);

		double nowa_wartosc8 = (nowa_wartosc  / 10);
		double nowa_wartosc9 = (nowa_wartosc  / 100);
		double nowa_wartosc10 = (nowa_wartosc  / 1000);

		rok.setText(parseToCientificNotation( nowa_wartosc) );
		tyd.setText(parseToCientificNotation( nowa_wartosc2));
		dni.setText(parseToCientificNotation( nowa_wartosc3));
		hr.setText(parseToCientificNotation( nowa_wartosc4));
		min.setText(parseToCientificNotation( nowa_wartosc5));
		sek.setText(parseToCientificNotation( nowa_wartosc6));
		msek.setText(parseToCientificNotation( nowa_wartosc7));
		dek.setText(parseToCientificNotation(nowa_wartosc8));
		wiek.setText(parseToCientificNotation(nowa_wartosc9));
		mil.setText(parseToCientificNotation(nowa_wartosc10));

	}
	/**
	 * The rok value is tyd divided by 365/7, and mie, dek, wiek and mil come from it. dni, hr,
	 * min, sek and msek come straight from tyd with 7-day factors, and both routes agree because
	 * 52.142857142857146 is 365/7.
	 */
	public void tyd(){

		double nowa_wartosc = (Double.parseDouble(tyd.getText().toString())  / 52.142857142857146);
		// tyd. -> mież
		double nowa_wartosc2 = (nowa_wartosc  * 12);
		double nowa_wartosc3 = (Double.parseDouble(tyd.getText().toString())  * 7);
		// tyd -> hr
		double nowa_wartosc4 = (Double.parseDouble(tyd.getText().toString())  * 7*24);
		// tyd -> min
		double nowa_wartosc5 = (Double.parseDouble(tyd.getText().toString())  * 7*24*60);
		// tyd- >sek
		double nowa_wartosc6 = (Double.parseDouble(tyd.getText().toString())  * 7*24*60*60);
		// tyd -> ms
		double nowa_wartosc7 = (Double.parseDouble(tyd.getText().toString())  * 7*24*60*60*1000);

		double nowa_wartosc8 = (nowa_wartosc  / 10);
		double nowa_wartosc9 = (nowa_wartosc  / 100);
		double nowa_wartosc10 = (nowa_wartosc  / 1000);

		rok.setText(parseToCientificNotation( nowa_wartosc) );
		mie.setText(parseToCientificNotation( nowa_wartosc2));
		dni.setText(parseToCientificNotation( nowa_wartosc3));
		hr.setText(parseToCientificNotation( nowa_wartosc4));
		min.setText(parseToCientificNotation( nowa_wartosc5));
		sek.setText(parseToCientificNotation( nowa_wartosc6));
		msek.setText(parseToCientificNotation( nowa_wartosc7));
		dek.setText(parseToCientificNotation(nowa_wartosc8));
		wiek.setText(parseToCientificNotation(nowa_wartosc9));
		mil.setText(parseToCientificNotation(nowa_wartosc10));

	}
	/**
	 * Everything is derived from dni divided by 365, the rok value. hr, min, sek and msek multiply
	 * that back by 365 and the smaller factors, so 1 gives hr 24.0 and min 1440.0 once the
	 * formatter's rounding is applied.
	 */
	public void dni(){

		double nowa_wartosc = (Double.parseDouble(dni.getText().toString())  / 365);
		double nowa_wartosc2 = (nowa_wartosc  * 12);
		double nowa_wartosc3 = (nowa_wartosc  * 52.142857142857146);
		// dni -> hr
		double nowa_wartosc4 = (nowa_wartosc  * 365 *24);
		// dni -> min
		double nowa_wartosc5 = (nowa_wartosc  * 365*24*60);
		// dni -> sek
		double nowa_wartosc6 = (nowa_wartosc  * 365*24*60*60);
		// dni -> ms
		double nowa_wartosc7 = (nowa_wartosc * 365*24*60*60*1000);

		double nowa_wartosc8 = (nowa_wartosc  / 10);
		double nowa_wartosc9 = (nowa_wartosc  / 100);
		double nowa_wartosc10 = (nowa_wartosc  / 1000);

		rok.setText(parseToCientificNotation( nowa_wartosc) );
		mie.setText(parseToCientificNotation( nowa_wartosc2));
		tyd.setText(parseToCientificNotation( nowa_wartosc3));
		hr.setText(parseToCientificNotation( nowa_wartosc4));
		min.setText(parseToCientificNotation( nowa_wartosc5));
		sek.setText(parseToCientificNotation( nowa_wartosc6));
		msek.setText(parseToCientificNotation( nowa_wartosc7));
		dek.setText(parseToCientificNotation(nowa_wartosc8));
		wiek.setText(parseToCientificNotation(nowa_wartosc9));
		mil.setText(parseToCientificNotation(nowa_wartosc10));

	}

	/**
	 * tyd is hr divided by 168 directly. The other units go through the rok value, hr divided by
	 * 8760; 365.0 makes that division a double one, and min is rebuilt from dni as 60 × dni × 24.
	 */
	public void hr(){

		double nowa_wartosc = (Double.parseDouble(hr.getText().toString())  / (365.0*24));
		double nowa_wartosc2 = (nowa_wartosc  * 12);
		double nowa_wartosc3 = (Double.parseDouble(hr.getText().toString())  / (7*24));
		// hr -> dni
		double nowa_wartosc4 = (nowa_wartosc  * 365);
		// hr -> min
		double nowa_wartosc5 = (60 * nowa_wartosc4 * 24);
		// hr -> sek
		double nowa_wartosc6 = (nowa_wartosc5  * 60);
		// hr -> ms
		double nowa_wartosc7 = (nowa_wartosc6 * 1000);

		double nowa_wartosc8 = (nowa_wartosc  / 10);
		double nowa_wartosc9 = (nowa_wartosc  / 100);
		double nowa_wartosc10 = (nowa_wartosc  / 1000);

		rok.setText(parseToCientificNotation( nowa_wartosc) );
		mie.setText(parseToCientificNotation( nowa_wartosc2) );
		tyd.setText(parseToCientificNotation( nowa_wartosc3));
		dni.setText(parseToCientificNotation( nowa_wartosc4));
		min.setText(parseToCientificNotation( nowa_wartosc5));
		sek.setText(parseToCientificNotation( nowa_wartosc6));
		msek.setText(parseToCientificNotation( nowa_wartosc7));
		dek.setText(parseToCientificNotation(nowa_wartosc8));
		wiek.setText(parseToCientificNotation(nowa_wartosc9));
		mil.setText(parseToCientificNotation(nowa_wartosc10));

	}

	/**
	 * sek and msek come straight from min, multiplied by 60 and 60000. The rest go through the rok
	 * value, min divided by 525600. Example: 90 gives hr 1.5, sek 5400.0 and msek "5.4 *10^6".
	 */
	public void min(){

		double nowa_wartosc = (Double.parseDouble(min.getText().toString())  / (365.0*24*60));
		double nowa_wartosc2 = (nowa_wartosc  * 12);
		double nowa_wartosc3 = (nowa_wartosc  * 52.142857142857146);
		// min -> dni
		double nowa_wartosc4 = (nowa_wartosc  * 365);
		// min -> hr
		double nowa_wartosc5 = (nowa_wartosc4  * 24);
		// min -> sek
		double nowa_wartosc6 = (Double.parseDouble(min.getText().toString())  * 60);
		// min -> ms
		double nowa_wartosc7 = (Double.parseDouble(min.getText().toString())  * 60*1000);

		double nowa_wartosc8 = (nowa_wartosc  / 10);
		double nowa_wartosc9 = (nowa_wartosc  / 100);
		double nowa_wartosc10 = (nowa_wartosc  / 1000);

		rok.setText(parseToCientificNotation( nowa_wartosc) );
		mie.setText(parseToCientificNotation( nowa_wartosc2) );
		tyd.setText(parseToCientificNotation( nowa_wartosc3));
		dni.setText(parseToCientificNotation( nowa_wartosc4));
		hr.setText(parseToCientificNotation( nowa_wartosc5));
		sek.setText(parseToCientificNotation( nowa_wartosc6));
		msek.setText(parseToCientificNotation( nowa_wartosc7));
		dek.setText(parseToCientificNotation(nowa_wartosc8));
		wiek.setText(parseToCientificNotation(nowa_wartosc9));
		mil.setText(parseToCientificNotation(nowa_wartosc10));

	}

	/**
	 * 31536000 is 365 × 24 × 60 × 60, the seconds in the rok unit. min is sek divided by 60
	 * directly and msek is rebuilt from min, so 3600 gives min 60.0, hr 1.0 and msek "3.6 *10^6".
	 */
	public void sek(){

		double nowa_wartosc = (Double.parseDouble(sek.getText().toString())  / 31536000.0);
		double nowa_wartosc2 = (nowa_wartosc  * 12);
		double nowa_wartosc3 = (nowa_wartosc  * 52.142857142857146);
		// sek -> dni
		double nowa_wartosc4 = (nowa_wartosc  * 365);
		// sek -> hr
		double nowa_wartosc5 = (nowa_wartosc4  * 24);
		// sek -> min
		double nowa_wartosc6 = (Double.parseDouble(sek.getText().toString())  / 60);
		// sek -> ms
		double nowa_wartosc7 = (1000 * nowa_wartosc6  * 60);

		double nowa_wartosc8 = (nowa_wartosc  / 10);
		double nowa_wartosc9 = (nowa_wartosc  / 100);
		double nowa_wartosc10 = (nowa_wartosc  / 1000);

		rok.setText(parseToCientificNotation( nowa_wartosc) );
		mie.setText(parseToCientificNotation( nowa_wartosc2) );
		tyd.setText(parseToCientificNotation( nowa_wartosc3));
		dni.setText(parseToCientificNotation( nowa_wartosc4));
		hr.setText(parseToCientificNotation( nowa_wartosc5));
		min.setText(parseToCientificNotation( nowa_wartosc6));
		msek.setText(parseToCientificNotation( nowa_wartosc7));
		dek.setText(parseToCientificNotation(nowa_wartosc8));
		wiek.setText(parseToCientificNotation(nowa_wartosc9));
		mil.setText(parseToCientificNotation(nowa_wartosc10));

	}

	/**
	 * min is msek divided by 60000 and sek is that times 60; the other units go through the rok
	 * value. Example: 90000 gives min 1.5 and sek 90.0.
	 */
	public void msek(){

		// milliseconds in a 365-day year
		double nowa_wartosc = (Double.parseDouble(msek.getText().toString())  / 3.1536E10);
		double nowa_wartosc2 = (nowa_wartosc  * 12);
		double nowa_wartosc3 = (nowa_wartosc  * 52.142857142857146);
		// ms -> dni
		double nowa_wartosc4 = (nowa_wartosc  * 365);
		// ms -> hr
		double nowa_wartosc5 = (nowa_wartosc4  * 24);
		// ms -> min
		double nowa_wartosc6 = (Double.parseDouble(msek.getText().toString())  / 60000);
		// ms -> sek
		double nowa_wartosc7 = (nowa_wartosc6  * 60);

		double nowa_wartosc8 = (nowa_wartosc  / 10);
		double nowa_wartosc9 = (nowa_wartosc  / 100);
		double nowa_wartosc10 = (nowa_wartosc  / 1000);

		rok.setText(parseToCientificNotation( nowa_wartosc) );
		mie.setText(parseToCientificNotation( nowa_wartosc2) );
		tyd.setText(parseToCientificNotation( nowa_wartosc3));
		dni.setText(parseToCientificNotation( nowa_wartosc4));
		hr.setText(parseToCientificNotation( nowa_wartosc5));
		min.setText(parseToCientificNotation( nowa_wartosc6));
		sek.setText(parseToCientificNotation( nowa_wartosc7));
		dek.setText(parseToCientificNotation(nowa_wartosc8));
		wiek.setText(parseToCientificNotation(nowa_wartosc9));
		mil.setText(parseToCientificNotation(nowa_wartosc10));

	}
	
	/**
	 * The rok value is dek × 10; the time units chain down from it by 365, 24, 60, 60 and 1000,
	 * and wiek and mil divide it by 100 and 1000. Example: 2 gives rok 20.0, wiek 0.2 and mil
	 * 0.02.
	 */
	public void dek(){

		double nowa_wartosc = (Double.parseDouble(dek.getText().toString())  * 10);
		double nowa_wartosc2 = (nowa_wartosc  * 12);
		double nowa_wartosc3 = (nowa_wartosc  * 52.142857142857146);
		// dek -> dni
		double nowa_wartosc4 = (nowa_wartosc  * 365);
		// dek -> hr
		double nowa_wartosc5 = (nowa_wartosc4  * 24);
		// dek -> min
		double nowa_wartosc6 = (nowa_wartosc5  * 60);
		// dek -> sek
		double nowa_wartosc7 = (nowa_wartosc6  * 60);
		// dek -> ms
		double nowa_wartosc8 = (nowa_wartosc7  * 1000);

		double nowa_wartosc9 = (nowa_wartosc  / 100);
		double nowa_wartosc10 = (nowa_wartosc  / 1000);

		rok.setText(parseToCientificNotation( nowa_wartosc) );
		mie.setText(parseToCientificNotation( nowa_wartosc2) );
		tyd.setText(parseToCientificNotation( nowa_wartosc3));
		dni.setText(parseToCientificNotation( nowa_wartosc4));
		hr.setText(parseToCientificNotation( nowa_wartosc5));
		min.setText(parseToCientificNotation( nowa_wartosc6));
		sek.setText(parseToCientificNotation( nowa_wartosc7));
		msek.setText(parseToCientificNotation( nowa_wartosc8));
		wiek.setText(parseToCientificNotation(nowa_wartosc9));
		mil.setText(parseToCientificNotation(nowa_wartosc10));

	}
	
	/**
	 * The rok value is wiek × 100, and dek and mil are that divided by 10 and by 1000. Example: 1
	 * gives rok 100.0, dek 10.0 and mil 0.1.
	 */
	public void wiek(){

		double nowa_wartosc = (Double.parseDouble(wiek.getText().toString())  * 100);
		double nowa_wartosc2 = (nowa_wartosc  * 12);
		double nowa_wartosc3 = (nowa_wartosc  * 52.142857142857146);
		// wiek -> dni
		double nowa_wartosc4 = (nowa_wartosc  * 365);
		// wiek -> hr
		double nowa_wartosc5 = (nowa_wartosc4  * 24);
		// wiek -> min
		double nowa_wartosc6 = (nowa_wartosc5  * 60);
		// wiek -> sek
		double nowa_wartosc7 = (nowa_wartosc6  * 60);
		// wiek -> ms
		double nowa_wartosc8 = (nowa_wartosc7  * 1000);

		double nowa_wartosc9 = (nowa_wartosc  / 10);
		double nowa_wartosc10 = (nowa_wartosc  / 1000);

		rok.setText(parseToCientificNotation( nowa_wartosc) );
		mie.setText(parseToCientificNotation( nowa_wartosc2) );
		tyd.setText(parseToCientificNotation( nowa_wartosc3));
		dni.setText(parseToCientificNotation( nowa_wartosc4));
		hr.setText(parseToCientificNotation( nowa_wartosc5));
		min.setText(parseToCientificNotation( nowa_wartosc6));
		sek.setText(parseToCientificNotation( nowa_wartosc7));
		msek.setText(parseToCientificNotation( nowa_wartosc8));
		dek.setText(parseToCientificNotation(nowa_wartosc9));
		mil.setText(parseToCientificNotation(nowa_wartosc10));

	}
	
	/**
	 * The rok value is mil × 1000, and dek and wiek are that divided by 10 and by 100. Example: 1
	 * gives rok 1000.0, dni 365000.0 and hr "8.76 *10^6".
	 */
	public void mil(){

		double nowa_wartosc = (Double.parseDouble(mil.getText().toString())  * 1000);
		double nowa_wartosc2 = (nowa_wartosc  * 12);
		double nowa_wartosc3 = (nowa_wartosc  * 52.142857142857146);
		// mil -> dni
		double nowa_wartosc4 = (nowa_wartosc  * 365);
		// mil -> hr
		double nowa_wartosc5 = (nowa_wartosc4  * 24);
		// mil -> min
		double nowa_wartosc6 = (nowa_wartosc5  * 60);
		// mil -> sek
		double nowa_wartosc7 = (nowa_wartosc6  * 60);
		// mil -> ms
		double nowa_wartosc8 = (nowa_wartosc7  * 1000);

		double nowa_wartosc9 = (nowa_wartosc  / 10);
		double nowa_wartosc10 = (nowa_wartosc  / 100);

		rok.setText(parseToCientificNotation( nowa_wartosc) );
		mie.setText(parseToCientificNotation( nowa_wartosc2) );
		tyd.setText(parseToCientificNotation( nowa_wartosc3));
		dni.setText(parseToCientificNotation( nowa_wartosc4));
		hr.setText(parseToCientificNotation( nowa_wartosc5));
		min.setText(parseToCientificNotation( nowa_wartosc6));
		sek.setText(parseToCientificNotation( nowa_wartosc7));
		msek.setText(parseToCientificNotation( nowa_wartosc8));
		dek.setText(parseToCientificNotation(nowa_wartosc9));
		wiek.setText(parseToCientificNotation(nowa_wartosc10));

	}
	


	
	/**
	 * These three satisfy the TextWatcher interface the class declares and do nothing; input is
	 * handled by the per-field watchers.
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
	 * For a positive value, returns either plain decimal text or "m *10^e" text, where the
	 * mantissa m lies from 1 up to 10 and has at most five decimals. The loops find e: above 1 the
	 * value is divided by 10 until its integer part is 0, and at or below 1 it is multiplied by 10
	 * until its integer part is not 0. cont counts those steps.
	 */
	public static String parseToCientificNotation(double value){
		int cont = 0;
		double value2 = value;
		double value3;
		String wynik = null;
		 // "0.#####" keeps up to five decimals. The formatter follows the default locale, which
		 // zaladuj_jezyk and zmien_jezyk change, and for pl, de or pt it writes a comma; the
		 // replace turns that comma back into a dot.
		 DecimalFormat DECIMAL_FORMATER = new DecimalFormat("0.#####");

		// Example: 63072000 needs eight divisions to reach 0.63072, so cont is 8, value3 is 6.3072
		// and the text is "6.3072 *10^7".
		if(value2 > 1){
			do {

				value2 = value2/10;
				cont = cont+1;
				value3 = value2*10;
				wynik =  DECIMAL_FORMATER.format(value3).replace(",", ".") + " *10^" + (cont-1);

			} while ( (int)value2 != 0);
		}else {
			// Example: 0.0005 needs four multiplications to reach 5, so cont is -4 and the text is
			// "5 *10^-4". The value 1 also lands here and stops after one step with cont -1.
			do {

				value2 = value2*10;
				cont = cont - 1;
				value3 = value2;
				wynik =  DECIMAL_FORMATER.format(value3).replace(",", ".") + " *10^" + (cont);


			} while ( (int)value2 == 0);
		}

		// After the first loop cont is the exponent plus one, and after the second it is the
		// exponent, so plain text covers roughly 0.001 up to below 1,000,000. Those values are
		// rounded to eight decimals, so 104.28571428571429 becomes "104.28571429", and value × 1e8
		// stays far inside the long range.
		if(cont<7 && cont>-4){
			wynik = String.valueOf(Math.round(value*100000000)/100000000.0);
		}

		return wynik;

	}

	/**
	 * Shows the help layout popup_ogolny at full size, offset from the top-left by
	 * measuredWidth/56 and measuredHeight/7 with integer division; on a 1080×1920 display that is
	 * 19 and 274 pixels. The dismiss1 button closes it.
	 */
	private void showPopup(final Activity context) {
		Log.d("", "123");
		PopupWindow popup;
		// The popup id is looked up in the activity's current layout and used as the inflate root;
		// if it is null, the layout is inflated without being attached and its own root is
		// returned.
		LinearLayout viewGroup = (LinearLayout) context.findViewById(R.id.popup);

		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
		final View layout = layoutInflater.inflate(R.layout.popup_ogolny, viewGroup);

		Typeface myCustomFont = Typeface.createFromAsset(getAssets(), "odstemplikBold.ttf");

		TextView textView1 = (TextView) layout.findViewById(R.id.textView1);
		textView1.setTypeface(myCustomFont);
		
		popup = new PopupWindow(context);
		popup.setContentView(layout);
		Log.d("", "12123");

		popup.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
		popup.setHeight(WindowManager.LayoutParams.MATCH_PARENT);

		popup.setFocusable(true);
		// Gives the focusable popup a background, which older platform releases require before a
		// back press or an outside touch closes it.
		popup.setBackgroundDrawable(new BitmapDrawable()); 
		// With NO_GRAVITY the x and y offsets are counted from the top-left of the window.
		popup.showAtLocation(layout, Gravity.NO_GRAVITY, measuredWidth / 56, measuredHeight / 7);

		Button dismissButton = (Button) layout.findViewById(R.id.dismiss1);

		final PopupWindow fpopup = popup;
		final View.OnClickListener dismissListener = new View.OnClickListener() {
			public void onClick(View v) {
				fpopup.dismiss();
			}
		};

		dismissButton.setOnClickListener(dismissListener);
		final PopupWindow fpopup2 = popup;
		fpopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				fpopup2.dismiss();
			}
		});
	}


	/**
	 * Settings popup with four checkboxes for en, pl, de and pt, ticked from dataReturned, and a
	 * rate box that opens the app's store page. Its size is popupWidth × popupHeight as last set
	 * by a rozmiar_popupu method, both 0 before one runs, and it is placed one seventh of the
	 * display's width and height from the top-left.
	 */
	private void showPopup2(final Activity context) {
		Log.d("", "123");
		PopupWindow popup;
		LinearLayout viewGroup = (LinearLayout) context.findViewById(R.id.popup);

		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
		final View layout = layoutInflater.inflate(R.layout.activity_popup_settings, viewGroup);

		Typeface.createFromAsset(getAssets(), "odstemplikBold.ttf");
		Log.d("", "123");

		final CheckBox first = (CheckBox) layout.findViewById(R.id.checkBox1);
		final CheckBox second = (CheckBox) layout.findViewById(R.id.checkBox2);
		final CheckBox third = (CheckBox) layout.findViewById(R.id.checkBox3);
		final CheckBox fourth = (CheckBox) layout.findViewById(R.id.checkBox4);

		final CheckBox rate = (CheckBox) layout.findViewById(R.id.rate);

		Log.d("da", dataReturned);

		// Any other stored value, the "Couldnt load data" default included, leaves all four boxes
		// unticked.
		if(dataReturned.equals("en")) {
			first.setChecked(true);
			second.setChecked(false);
			third.setChecked(false);
			fourth.setChecked(false);
		} else if (dataReturned.equals("pl")){
			first.setChecked(false);
			second.setChecked(true);
			third.setChecked(false);
			fourth.setChecked(false);
		}else if (dataReturned.equals("de")){
			first.setChecked(false);
			second.setChecked(false);
			third.setChecked(true);
			fourth.setChecked(false);
		} else if (dataReturned.equals("pt")){
			first.setChecked(false);
			second.setChecked(false);
			third.setChecked(false);
			fourth.setChecked(true);
		}else {
			first.setChecked(false);
			second.setChecked(false);
			third.setChecked(false);
			fourth.setChecked(false);
		}

		// The four boxes work like radio buttons: ticking one unticks the rest and applies its
		// language, while unticking one only clears it and leaves the language as it was.
		first.setOnClickListener(new View.OnClickListener(){
			public void onClick(View view){
				if(first.isChecked()){
					second.setChecked(false);
					third.setChecked(false);
					fourth.setChecked(false);
					zmien_jezyk("en");
				}
			}
		});
		second.setOnClickListener(new View.OnClickListener(){
			public void onClick(View view){
				if(second.isChecked()){
					first.setChecked(false);
					third.setChecked(false);
					fourth.setChecked(false);
					zmien_jezyk("pl");
				}
			}
		});
		third.setOnClickListener(new View.OnClickListener(){
			public void onClick(View view){
				if(third.isChecked()){
					second.setChecked(false);
					first.setChecked(false);
					fourth.setChecked(false);
					zmien_jezyk("de");

				}
			}
		});
		fourth.setOnClickListener(new View.OnClickListener(){
			public void onClick(View view){
				if(fourth.isChecked()){
					second.setChecked(false);
					third.setChecked(false);
					first.setChecked(false);
					zmien_jezyk("pt");

				}
			}
		});


		rate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The market: scheme is handled by an installed store app; if no activity handles
				// it, startActivity throws ActivityNotFoundException and the catch opens the same
				// page on the web.
				Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
				Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

				try {
					startActivity(goToMarket);
				} catch (ActivityNotFoundException e){
					startActivity(new Intent(Intent.ACTION_VIEW,
							Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
				}
			}
		});


		popup = new PopupWindow(context);
		popup.setContentView(layout);
		Log.d("", "12123");

		popup.setWidth(popupWidth);
		popup.setHeight(popupHeight);

		popup.setFocusable(true);

		popup.setBackgroundDrawable(new BitmapDrawable()); 

		popup.showAtLocation(layout, Gravity.NO_GRAVITY, measuredWidth / 7, measuredHeight / 7);

		final PopupWindow fpopup2 = popup;
		popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				fpopup2.dismiss();
			}
		});

	}

	/**
	 * Applies the language at once and keeps it. The default locale and the resource configuration
	 * change, and the code is written with commit, which writes synchronously before returning.
	 * dataReturned is then read back, and onCreate(null) inflates the layout again so its strings
	 * come from the new locale; createCount is at least 1 by then, so super.onCreate is not run
	 * again.
	 */
	private void zmien_jezyk(String jezyk){
		String languageToLoad = jezyk ;
		Locale locale = new Locale(languageToLoad);
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		getBaseContext().getResources().updateConfiguration(config,getBaseContext().getResources().getDisplayMetrics()); 

		SharedPreferences.Editor editor = someData.edit();
		editor.putString("sharedString", languageToLoad);
		editor.commit();
		dataReturned = someData.getString("sharedString", "Couldnt load data");
		onCreate(null);
	}

	/**
	 * Picks a fixed popup size in pixels from the screen density, in steps of 0.5. Below 1.0 the
	 * smallest sizes, those of density 1.0, are used.
	 */
	private void rozmiar_popupu(){

		// Example: density 2.75 falls in the step from 2.5 to below 3.0 and gives 649 × 1217
		// pixels.
		if (gestosc_pix < 1.5) {
			popupWidth = 260;
			popupHeight = 400;
		} else if (gestosc_pix >= 1.5 && gestosc_pix < 2.0) {
			popupWidth = 390;
			popupHeight = 730;
		} else if (gestosc_pix >= 2.0 && gestosc_pix < 2.5) {
			popupWidth = 519;
			popupHeight = 973;
		} else if (gestosc_pix >= 2.5 && gestosc_pix < 3.0) {
			popupWidth = 649;
			popupHeight = 1217;
		} else if (gestosc_pix >= 3.0 && gestosc_pix < 3.5) {
			popupWidth = 779;
			popupHeight = 1460;
		} else if (gestosc_pix >= 3.5 && gestosc_pix < 4.0) {
			popupWidth = 909;
			popupHeight = 1703;
		} else if (gestosc_pix >= 4.0) {
			popupWidth = 1038;
			popupHeight = 1946;
		}

	}


	/**
	 * Large and extra-large screen size classes count as tablets; the mask keeps only the size
	 * bits of screenLayout.
	 */
	public static boolean isTablet(Context ctx) {
		return (ctx.getResources().getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}


	/**
	 * Uses the same density steps as rozmiar_popupu with wider, shorter sizes, then scales both by
	 * 1.5 on a tablet and truncates to int. Example: a tablet of density 2.0 gets 692 × 734 scaled
	 * to 1038 × 1101. Densities below 1.5 use the smallest pair.
	 */
	private void rozmiar_popupu2(){

		if (gestosc_pix < 1.5) {
			popupWidth = 346;
			popupHeight = 367;
		} else if (gestosc_pix >= 1.5 && gestosc_pix < 2.0) {
			popupWidth = 490;
			popupHeight = 520;
		} else if (gestosc_pix >= 2.0 && gestosc_pix < 2.5) {
			popupWidth = 692;
			popupHeight = 734;
		} else if (gestosc_pix >= 2.5 && gestosc_pix < 3.0) {
			popupWidth = 865;
			popupHeight = 918;
		} else if (gestosc_pix >= 3.0 && gestosc_pix < 3.5) {
			popupWidth = 1038;
			popupHeight = 1100;
		} else if (gestosc_pix >= 3.5 && gestosc_pix < 4.0) {
			popupWidth = 1211;
			popupHeight = 1285;
		} else if (gestosc_pix >= 4.0) {
			popupWidth = 1384;
			popupHeight = 1468;
		}
		if (isTablet(getApplicationContext())){
			popupWidth = (int) (popupWidth * 1.5);
			popupHeight = (int) (popupHeight * 1.5);
		}   
	}


	/**
	 * Stores the display size in measuredWidth and measuredHeight and the density in gestosc_pix,
	 * and returns the density. Display.getSize exists from API 13, so earlier releases read
	 * getWidth and getHeight.
	 */
	public double ekran() {
		getResources().getConfiguration();

		Display getOrient = getWindowManager().getDefaultDisplay();

		DisplayMetrics metrics = new DisplayMetrics();
		getOrient.getMetrics(metrics);

		WindowManager wm = getWindowManager();
		if (Build.VERSION.SDK_INT >= 13) {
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

		// The density is 1.0 on a 160 dpi baseline screen and 2.0 at 320 dpi; the rozmiar_popupu
		// steps are in these units.
		gestosc_pix = metrics.density;

		return gestosc_pix;

	}

	/**
	 * Applies a stored language code to the default locale and to the resources without saving it.
	 * onCreate calls it only when a code was saved, and views show the language once they are
	 * inflated after this call.
	 */
	private void zaladuj_jezyk(String jezyk){
		String languageToLoad = jezyk ;
		Locale locale = new Locale(languageToLoad);
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		getBaseContext().getResources().updateConfiguration(config,getBaseContext().getResources().getDisplayMetrics()); 

	}

	/**
	 * Sleeps 1 ms off the UI thread, then shows the help popup from onPostExecute, which runs on
	 * the UI thread, so the popup opens after the click that started the task has been handled.
	 */
	private class OsobnyWatek extends AsyncTask<Void, Void, Void> {


		@Override
		protected void onPreExecute() {
		}

		@Override
		protected Void doInBackground(Void... uu) {
			try {
				Thread.sleep(1);
			} catch (InterruptedException e) {
				e.printStackTrace();

			}
			return null;
		}


		@Override
		protected void onPostExecute(Void result) {
			showPopup(Przelicznik_czas.this);
		}


	}
	
	/**
	 * Same pattern as OsobnyWatek, but it opens the settings popup through showPopup2.
	 */
	private class OsobnyWatek2 extends AsyncTask<Void, Void, Void> {


		@Override
		protected void onPreExecute() {
		}

		@Override
		protected Void doInBackground(Void... uu) {
			try {
				Thread.sleep(1);
			} catch (InterruptedException e) {
				e.printStackTrace();

			}
			return null;
		}


		@Override
		protected void onPostExecute(Void result) {
			showPopup2(Przelicznik_czas.this);
		}


	}



	/**
	 * Replaces the default back action. The application object must be a ZmienneGlobalne, and it
	 * holds an optional slot name: slot1 to slot6 open the matching saved activity, while any
	 * other value and null open Jednostki. Each path finishes this activity, so back does not
	 * return here.
	 */
	@Override
	public void onBackPressed() {
        ZmienneGlobalne ZG = ((ZmienneGlobalne) getApplicationContext());
        if(ZG.return_klasowka() != null){
            Context context = getApplicationContext();
            if(ZG.return_klasowka() == "slot1"){
                Intent intent = new Intent(context, Klasowka_slot1_zapisane_uruchom.class);
                startActivity(intent);
                finish();
            }else if(ZG.return_klasowka() == "slot2") {
                Intent intent = new Intent(context, Klasowka_slot2_zapisane_uruchom.class);
                startActivity(intent);
                finish();
            }else if(ZG.return_klasowka() == "slot3") {
                Intent intent = new Intent(context, Klasowka_slot3_zapisane_uruchom.class);
                startActivity(intent);
                finish();
            }else if(ZG.return_klasowka() == "slot4") {
                Intent intent = new Intent(context, Klasowka_slot4_zapisane_uruchom.class);
                startActivity(intent);
                finish();
            }else if(ZG.return_klasowka() == "slot5") {
                Intent intent = new Intent(context, Klasowka_slot5_zapisane_uruchom.class);
                startActivity(intent);
                finish();
            }else if(ZG.return_klasowka() == "slot6") {
                Intent intent = new Intent(context, Klasowka_slot6_zapisane_uruchom.class);
                startActivity(intent);
                finish();
            }else{
                context = getApplicationContext();
                Intent intent = new Intent(context, Jednostki.class);
                startActivity(intent);
                finish();
            }
            // A non-null slot name is cleared once the route has been chosen, so it is used for
            // one back press only.
            ZG.set_klasowka_tak(null);
        }else {
            Context context = getApplicationContext();
            Intent intent = new Intent(context, Jednostki.class);
            startActivity(intent);
            finish();
        }

	}
}
