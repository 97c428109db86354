/*
 * Activity with thirteen numeric fields: typing into the focused field fills the other twelve with
 * that value times fixed factors, formatted by parseToCientificNotation as a plain number or as
 * mantissa *10^exponent. Focus drives the flow. onFocusChange clears every field and attaches the
 * focused field's own TextWatcher. That watcher filters dots and calls the matching conversion
 * method, or wyzeruj for zero, which then writes the other fields. onCreate runs its body twice
 * through recreateCount, so the layout is inflated again after the language saved in
 * SharedPreferences has been applied, and zmien_jezyk saves a new language and reruns onCreate the
 * same way. A help button shows a popup placed from the screen metrics gathered by ekran, and the
 * back key opens another activity chosen from a value held by the application object.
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
 * The activity is registered as focus listener on all thirteen fields; its own TextWatcher methods
 * are empty, and the text handling lives in the per-field watchers tw_me through tw_ang.
 */
public class Przelicznik_dlugosc extends Activity implements TextWatcher, View.OnFocusChangeListener {
	boolean hasFocus = true;
	/**
	 * Name of the private SharedPreferences file read in onCreate and written by zmien_jezyk; the
	 * language code is stored in it under the key sharedString.
	 */
	public static String filename = "MySharedString";
	SharedPreferences someData;
	/**
	 * Saved language code, or the default text "Couldnt load data" when the key is absent;
	 * zmien_jezyk rereads it right after saving, and showPopup2 compares it with en, pl, de and pt
	 * to pre-check a box.
	 */
	String dataReturned;
	
	/**
	 * Display density set by ekran; rozmiar_popupu and rozmiar_popupu2 map it to a popup size
	 * band.
	 */
	double gestosc_pix;
	/**
	 * Popup size in pixels; it stays 0 until rozmiar_popupu or rozmiar_popupu2 runs, and
	 * showPopup2 applies it as it stands.
	 */
	int popupWidth;
	int popupHeight;
	
	CustomKeyboard mCustomKeyboard;
	boolean mamy_fokusa;
	/**
	 * Screen size in pixels from ekran; both popups take their top-left offset from fractions of
	 * it.
	 */
	int measuredWidth, measuredHeight;
	
	//editextboxy
	EditText me,km,ly,cm,mm,mim,nm,cal,ft,yd,mi,nmi,ang;
	
	//licznik kropek
	int counter_kropek;
	
	/**
	 * At start-up the body runs twice: the outer call does the platform setup, then the
	 * recreateCount check recurses once so the views are built again. zmien_jezyk calls it later
	 * with the count already at 1, and every such later call does a single pass.
	 */
	@SuppressLint("InlinedApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// super.onCreate runs only on the very first pass; the recursive pass and the calls from
		// zmien_jezyk skip it because recreateCount is then 1 and is never decreased.
		if(recreateCount<1) super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Each pass replaces the whole view tree, so every findViewById below returns views of the
		// newest layout, and the field references are reassigned to them.
		setContentView(R.layout.activity_przelicznik_dlugosc);
		
		// ekran fills gestosc_pix and the measured screen size before any popup can use them.
		ekran();
		
		//reklamka google
    	AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The ad is requested only when recreateCount is above 0, that is on the nested start-up
        // pass and on later calls from zmien_jezyk, so it goes into the AdView of the layout that
        // stays on screen; the first pass's AdView is replaced by the next setContentView.
        if(recreateCount>0) mAdView.loadAd(adRequest);
        
		//czcionki
		Typeface myCustomFont = Typeface.createFromAsset(getAssets(), "odstemplikBold.ttf");
		 
		//zaladuj_jezyk
		someData = getSharedPreferences(filename, MODE_PRIVATE);
		// When nothing has been saved, zaladuj_jezyk is not called and the device language is
		// kept.
		dataReturned = someData.getString("sharedString", "Couldnt load data");
		Log.d("",dataReturned);
		// The locale changes after this pass's setContentView, so this pass's views were inflated
		// with the previous locale; the nested pass inflates again after the change and so picks
		// up the saved language.
		if (someData.contains("sharedString")) zaladuj_jezyk(dataReturned);
		
		// These references are overwritten on each pass; onFocusChange, the watchers and the
		// conversion methods all work on whichever views were found last.
		me = (EditText) findViewById(R.id.editText1);
		km = (EditText) findViewById(R.id.editText2);
		cm = (EditText) findViewById(R.id.editText3);
		mm = (EditText) findViewById(R.id.editText4);
		mim = (EditText) findViewById(R.id.editText5);
		nm = (EditText) findViewById(R.id.editText6);
		cal = (EditText) findViewById(R.id.editText7);
		ft = (EditText) findViewById(R.id.editText8);
		yd = (EditText) findViewById(R.id.editText9);
		mi = (EditText) findViewById(R.id.editText10);
		nmi = (EditText) findViewById(R.id.editText11);
		ly = (EditText) findViewById(R.id.editText12);
		ang = (EditText) findViewById(R.id.editText13);

		me.setTypeface(myCustomFont);
		km.setTypeface(myCustomFont);
		cm.setTypeface(myCustomFont);
    	mm.setTypeface(myCustomFont);
    	mim.setTypeface(myCustomFont);
    	nm.setTypeface(myCustomFont);
    	cal.setTypeface(myCustomFont);
    	
    	ft.setTypeface(myCustomFont);
    	yd.setTypeface(myCustomFont);
    	mi.setTypeface(myCustomFont);
    	nmi.setTypeface(myCustomFont);
    	ly.setTypeface(myCustomFont);
    	ang.setTypeface(myCustomFont);
    	
 		//textviewy
 		TextView n1 = (TextView) findViewById(R.id.textView1b);
 		TextView n2 = (TextView) findViewById(R.id.textView2b); 	
 		TextView n3 = (TextView) findViewById(R.id.textView3b); 	
 		TextView n4 = (TextView) findViewById(R.id.textView4b); 	
 		TextView n5 = (TextView) findViewById(R.id.textView5b); 	
 		TextView n6 = (TextView) findViewById(R.id.textView6b); 	
 		TextView n7 = (TextView) findViewById(R.id.textView7b); 	
 		TextView n8 = (TextView) findViewById(R.id.textView8b); 	
 		TextView n9 = (TextView) findViewById(R.id.textView9b); 	
 		TextView n10 = (TextView) findViewById(R.id.textView10b); 	
 		TextView n11 = (TextView) findViewById(R.id.textView11b); 	
 		TextView n12 = (TextView) findViewById(R.id.textView12b); 	
 		TextView n13 = (TextView) findViewById(R.id.textView13b); 	
 		
		n1.setTypeface(myCustomFont);
		n2.setTypeface(myCustomFont); 	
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
		  	
 		//nazwy jednostek
 		Button n15 = (Button)findViewById(R.id.konwerter_naglowek); 	
 		TextView n16 = (TextView) findViewById(R.id.j1); 
 		TextView n17 = (TextView) findViewById(R.id.j2); 
 		TextView n18 = (TextView) findViewById(R.id.j3); 
 		TextView n19 = (TextView) findViewById(R.id.j4); 
 		TextView n20 = (TextView) findViewById(R.id.j5); 
 		TextView n21 = (TextView) findViewById(R.id.j6); 
 		TextView n22 = (TextView) findViewById(R.id.j7); 
 		TextView n23 = (TextView) findViewById(R.id.j8); 
 		TextView n24 = (TextView) findViewById(R.id.j9); 
 		TextView n25 = (TextView) findViewById(R.id.j10); 
 		TextView n26 = (TextView) findViewById(R.id.j11); 
 		TextView n27 = (TextView) findViewById(R.id.j12); 
 		TextView n28 = (TextView) findViewById(R.id.j13); 
	 		
		n15.setTypeface(myCustomFont);
		n16.setTypeface(myCustomFont); 
		n17.setTypeface(myCustomFont); 
		n18.setTypeface(myCustomFont); 
		n19.setTypeface(myCustomFont); 
		n20.setTypeface(myCustomFont); 
		n21.setTypeface(myCustomFont); 
		n22.setTypeface(myCustomFont); 
		n23.setTypeface(myCustomFont); 
		n24.setTypeface(myCustomFont); 
		n25.setTypeface(myCustomFont); 
		n26.setTypeface(myCustomFont); 
		n27.setTypeface(myCustomFont); 
		n28.setTypeface(myCustomFont); 
				
		
		// On first start-up only, the count goes to 1 before the recursive call. The nested pass
		// therefore skips super.onCreate, loads the ad, registers all listeners and does not
		// recurse again. When it returns, the rest of this outer pass runs against the nested
		// pass's layout and sets the button and focus listeners again on those same views,
		// replacing the ones just set.
		if (recreateCount < 1) {
			recreateCount++;
			onCreate(null);
			}
		
		//przycisk wiki
		Button wiki = (Button) findViewById(R.id.wiki); 
								
		// The URL is read from the string resource at click time, so it follows the locale in
		// force then; ACTION_VIEW leaves the choice of handler to the system.
		wiki.setOnClickListener(new View.OnClickListener() {
															
			public void onClick(View arg0) {
															String url = getString(R.string.wiki_konwerter_dlugosc);
															Intent i = new Intent(Intent.ACTION_VIEW);
															i.setData(Uri.parse(url));
															startActivity(i);																					
															}
			});
		
		//przycisk pomocy
		Button show_hint = (Button) findViewById(R.id.show_hint);
		show_hint.setOnClickListener(new View.OnClickListener() {
																
			public void onClick(View arg0) {
				// Sets popupWidth and popupHeight from the density band, scaled up on large
				// screens, before the popup task starts.
				rozmiar_popupu2();
				// doInBackground only sleeps 1 ms off the main thread; onPostExecute then runs
				// showPopup on the main thread, after this click handler has returned.
				new OsobnyWatek().execute();
				}
		});

		// All thirteen fields share this activity as focus listener; onFocusChange tells them
		// apart by which view is passed in.
		me.setOnFocusChangeListener(this);
		km.setOnFocusChangeListener(this);
		cm.setOnFocusChangeListener(this);
		mm.setOnFocusChangeListener(this);
		mim.setOnFocusChangeListener(this);
		nm.setOnFocusChangeListener(this);
		cal.setOnFocusChangeListener(this);
		ft.setOnFocusChangeListener(this);
		yd.setOnFocusChangeListener(this);
		mi.setOnFocusChangeListener(this);
		nmi.setOnFocusChangeListener(this);
		ly.setOnFocusChangeListener(this);
		ang.setOnFocusChangeListener(this);
		
		if (recreateCount < 1) {
			recreateCount++;
			onCreate(null);
			}						
		}

	/**
	 * Gaining focus clears all thirteen fields and attaches that field's own watcher, and losing
	 * focus detaches it. A field's watcher is therefore attached only while the field has focus,
	 * so the conversion methods can write the other fields without those fields converting back.
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// findViewById returns the view now in the layout under that id, which after onCreate's
		// last pass is the same object as the matching field; View.equals is identity, so this
		// picks the branch for the field that changed focus.
		if(v.equals(findViewById(R.id.editText1))){
			// The fields are cleared before the watcher is added, so clearing this field does not
			// trigger its own conversion; any result left from an earlier field is discarded on
			// every focus gain.
			if (hasFocus) {me.setText("");km.setText("");cm.setText("");mm.setText("");mim.setText("");nm.setText("");
			cal.setText("");ft.setText("");yd.setText("");mi.setText("");nmi.setText("");ly.setText("");ang.setText("");
			// Removing the watcher on focus loss stops setText calls made by other fields'
			// conversions from running this field's conversion.
			me.addTextChangedListener(tw_me);} else {me.removeTextChangedListener(tw_me);}
		}
		else if(v.equals(findViewById(R.id.editText2))){
			if (hasFocus) {me.setText("");km.setText("");cm.setText("");mm.setText("");mim.setText("");nm.setText("");
			cal.setText("");ft.setText("");yd.setText("");mi.setText("");nmi.setText("");ly.setText("");ang.setText("");
			km.addTextChangedListener(tw_km);} else {km.removeTextChangedListener(tw_km);}	
		}
		else if(v.equals(findViewById(R.id.editText3))){
			if (hasFocus) {me.setText("");km.setText("");cm.setText("");mm.setText("");mim.setText("");nm.setText("");
			cal.setText("");ft.setText("");yd.setText("");mi.setText("");nmi.setText("");ly.setText("");ang.setText("");
			cm.addTextChangedListener(tw_cm);} else {cm.removeTextChangedListener(tw_cm);}
		}
		else if(v.equals(findViewById(R.id.editText4))){
			if (hasFocus) {me.setText("");km.setText("");cm.setText("");mm.setText("");mim.setText("");nm.setText("");
			cal.setText("");ft.setText("");yd.setText("");mi.setText("");nmi.setText("");ly.setText("");ang.setText("");
			mm.addTextChangedListener(tw_mm);} else {mm.removeTextChangedListener(tw_mm);}
		}
		else if(v.equals(findViewById(R.id.editText5))){
			if (hasFocus) {me.setText("");km.setText("");cm.setText("");mm.setText("");mim.setText("");nm.setText("");
			cal.setText("");ft.setText("");yd.setText("");mi.setText("");nmi.setText("");ly.setText("");ang.setText("");
			mim.addTextChangedListener(tw_mim);} else {mim.removeTextChangedListener(tw_mim);}
		}
		else if(v.equals(findViewById(R.id.editText6))){
			if (hasFocus) {me.setText("");km.setText("");cm.setText("");mm.setText("");mim.setText("");nm.setText("");
			cal.setText("");ft.setText("");yd.setText("");mi.setText("");nmi.setText("");ly.setText("");ang.setText("");
			nm.addTextChangedListener(tw_nm);} else {nm.removeTextChangedListener(tw_nm);}
		}
		else if(v.equals(findViewById(R.id.editText7))){
			if (hasFocus) {me.setText("");km.setText("");cm.setText("");mm.setText("");mim.setText("");nm.setText("");
			cal.setText("");ft.setText("");yd.setText("");mi.setText("");nmi.setText("");ly.setText("");ang.setText("");
			cal.addTextChangedListener(tw_cal);} else {cal.removeTextChangedListener(tw_cal);}
		}
		else if(v.equals(findViewById(R.id.editText8))){
			if (hasFocus) {me.setText("");km.setText("");cm.setText("");mm.setText("");mim.setText("");nm.setText("");
			cal.setText("");ft.setText("");yd.setText("");mi.setText("");nmi.setText("");ly.setText("");ang.setText("");
			ft.addTextChangedListener(tw_ft);} else {ft.removeTextChangedListener(tw_ft);}
		}
		else if(v.equals(findViewById(R.id.editText9))){
			if (hasFocus) {me.setText("");km.setText("");cm.setText("");mm.setText("");mim.setText("");nm.setText("");
			cal.setText("");ft.setText("");yd.setText("");mi.setText("");nmi.setText("");ly.setText("");ang.setText("");
			yd.addTextChangedListener(tw_yd);} else {yd.removeTextChangedListener(tw_yd);}
		}
		else if(v.equals(findViewById(R.id.editText10))){
			if (hasFocus) {me.setText("");km.setText("");cm.setText("");mm.setText("");mim.setText("");nm.setText("");
			cal.setText("");ft.setText("");yd.setText("");mi.setText("");nmi.setText("");ly.setText("");ang.setText("");
			mi.addTextChangedListener(tw_mi);} else {mi.removeTextChangedListener(tw_mi);}
		}
		else if(v.equals(findViewById(R.id.editText11))){
			if (hasFocus) {me.setText("");km.setText("");cm.setText("");mm.setText("");mim.setText("");nm.setText("");
			cal.setText("");ft.setText("");yd.setText("");mi.setText("");nmi.setText("");ly.setText("");ang.setText("");
			nmi.addTextChangedListener(tw_nmi);} else {nmi.removeTextChangedListener(tw_nmi);}
		}
		else if(v.equals(findViewById(R.id.editText12))){
			if (hasFocus) {me.setText("");km.setText("");cm.setText("");mm.setText("");mim.setText("");nm.setText("");
			cal.setText("");ft.setText("");yd.setText("");mi.setText("");nmi.setText("");ly.setText("");ang.setText("");
			ly.addTextChangedListener(tw_ly);} else {ly.removeTextChangedListener(tw_ly);}
		}
		else if(v.equals(findViewById(R.id.editText13))){
			if (hasFocus) {me.setText("");km.setText("");cm.setText("");mm.setText("");mim.setText("");nm.setText("");
			cal.setText("");ft.setText("");yd.setText("");mi.setText("");nmi.setText("");ly.setText("");ang.setText("");
			ang.addTextChangedListener(tw_ang);} else {ang.removeTextChangedListener(tw_ang);}
		}					
	}
	
	/**
	 * Starts at 0 when the activity object is created, becomes 1 in the first onCreate and is
	 * never decreased; onCreate reads it to decide on super.onCreate, the ad request and the
	 * one-time recursion.
	 */
	int recreateCount = 0;
	/**
	 * Watcher for the me field, attached only while that field has focus: it trims extra dots,
	 * then clears the other twelve fields, sets them to 0, or fills them through me().
	 */
	private TextWatcher tw_me = new TextWatcher()
	{
		public void onTextChanged(CharSequence s, int start, int before, int count)
		{
			// Any exception thrown during the dot scan is caught and ignored, and the step below
			// still runs on whatever text is left in the field.
			try {
				// Keeps at most one '.' and no leading '.'. On the second dot, or when the text
				// starts with '.', that dot is deleted wherever it stands, and the count
				// restarts. beforeTextChanged resets counter_kropek to 0 before every change, so
				// each call counts the whole current text again.
				for (int i=0; i<s.length(); i++) {
				char n=s.charAt(i); 
				if (n == '.') {
				counter_kropek++;
				// delete edits the field itself, so the watchers run again, nested, for the
				// deletion before this loop goes on over the shorter text. Example: typing a dot
				// after 1.2 gives 1.2. ; the count reaches 1 at index 1 and 2 at index 3, so index
				// 3 is deleted and 1.2 remains. A dot typed into an empty field is removed at
				// once, and the now empty field clears the others.
				if ((counter_kropek>1) || (s.charAt(0)=='.')) {s = ((Editable)s).delete(i, i+1);counter_kropek=0;}			
				}	
				}
			} catch (Exception e) {}
			
			// An empty field clears all the others. A value that parses to 0 sets them to 0 and
			// runs no conversion, because parseToCientificNotation is never given 0.
			if (me.getText().length() == 0) {km.setText("");cm.setText("");mm.setText("");mim.setText("");nm.setText("");
										cal.setText("");ft.setText("");yd.setText("");mi.setText("");nmi.setText("");ly.setText("");ang.setText("");}
			else { if (Double.parseDouble(me.getText().toString()) != 0) {me();
																		  } else wyzeruj(me);
			}
		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {counter_kropek=0;
		}
		public void afterTextChanged(Editable s) {
		}	
	};
	
	/**
	 * Same steps as tw_me with km as the source: dot filter, then clearing every field but km,
	 * wyzeruj(km) for zero, or km() for any other value.
	 */
	private TextWatcher tw_km = new TextWatcher()
	{
		public void onTextChanged(CharSequence s, int start, int before, int count)
		{
			try {
				for (int i=0; i<s.length(); i++) {
				char n=s.charAt(i); 
				if (n == '.') {
				counter_kropek++;
				if ((counter_kropek>1) || (s.charAt(0)=='.')) {s = ((Editable)s).delete(i, i+1);counter_kropek=0;}			
				}	
				}
			} catch (Exception e) {}
			
			if (km.getText().length() == 0) {me.setText("");cm.setText("");mm.setText("");mim.setText("");nm.setText("");
										cal.setText("");ft.setText("");yd.setText("");mi.setText("");nmi.setText("");ly.setText("");ang.setText("");}
			else { if (Double.parseDouble(km.getText().toString()) != 0) {km();
																		  } else wyzeruj(km);
			}
		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {counter_kropek=0;
		}
		public void afterTextChanged(Editable s) {
		}	
	};
	
	/**
	 * Same steps as tw_me with cm as the source; the empty branch clears every field except cm,
	 * and a nonzero value goes to cm().
	 */
	private TextWatcher tw_cm = new TextWatcher()
	{
		public void onTextChanged(CharSequence s, int start, int before, int count)
		{
			try {
				for (int i=0; i<s.length(); i++) {
				char n=s.charAt(i); 
				if (n == '.') {
				counter_kropek++;
				if ((counter_kropek>1) || (s.charAt(0)=='.')) {s = ((Editable)s).delete(i, i+1);counter_kropek=0;}			
				}	
				}
			} catch (Exception e) {}
			
			if (cm.getText().length() == 0) {km.setText("");me.setText("");mm.setText("");mim.setText("");nm.setText("");
										cal.setText("");ft.setText("");yd.setText("");mi.setText("");nmi.setText("");ly.setText("");ang.setText("");}
			else { if (Double.parseDouble(cm.getText().toString()) != 0) {cm();
																		  } else wyzeruj(cm);
			}
		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {counter_kropek=0;
		}
		public void afterTextChanged(Editable s) {
		}	
	};
	
	/**
	 * Same steps as tw_me with mm as the source; the empty branch clears every field except mm,
	 * zero goes to wyzeruj(mm), and other values go to mm().
	 */
	private TextWatcher tw_mm = new TextWatcher()
	{
		public void onTextChanged(CharSequence s, int start, int before, int count)
		{
			try {
				for (int i=0; i<s.length(); i++) {
				char n=s.charAt(i); 
				if (n == '.') {
				counter_kropek++;
				if ((counter_kropek>1) || (s.charAt(0)=='.')) {s = ((Editable)s).delete(i, i+1);counter_kropek=0;}			
				}
				}
			} catch (Exception e) {}
			
			if (mm.getText().length() == 0) {km.setText("");cm.setText("");me.setText("");mim.setText("");nm.setText("");
										cal.setText("");ft.setText("");yd.setText("");mi.setText("");nmi.setText("");ly.setText("");ang.setText("");}
			else { if (Double.parseDouble(mm.getText().toString()) != 0) {mm();
																		  } else wyzeruj(mm);
			}
		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {counter_kropek=0;
		}
		public void afterTextChanged(Editable s) {
		}	
	};
	
	/**
	 * Same steps as tw_me with mim as the source, ending in mim() for a nonzero value or
	 * wyzeruj(mim) for zero.
	 */
	private TextWatcher tw_mim = new TextWatcher()
	{
		public void onTextChanged(CharSequence s, int start, int before, int count)
		{
			try {
				for (int i=0; i<s.length(); i++) {
				char n=s.charAt(i); 
				if (n == '.') {
				counter_kropek++;
				if ((counter_kropek>1) || (s.charAt(0)=='.')) {s = ((Editable)s).delete(i, i+1);counter_kropek=0;}			
				}
				}
			} catch (Exception e) {}
			
			if (mim.getText().length() == 0) {km.setText("");cm.setText("");mm.setText("");me.setText("");nm.setText("");
										cal.setText("");ft.setText("");yd.setText("");mi.setText("");nmi.setText("");ly.setText("");ang.setText("");}
			else { if (Double.parseDouble(mim.getText().toString()) != 0) {mim();
																		  } else wyzeruj(mim);
			}
		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {counter_kropek=0;
		}
		public void afterTextChanged(Editable s) {
		}	
	};
	
	/**
	 * Same steps as tw_me with nm as the source, ending in nm() for a nonzero value or wyzeruj(nm)
	 * for zero.
	 */
	private TextWatcher tw_nm = new TextWatcher()
	{
		public void onTextChanged(CharSequence s, int start, int before, int count)
		{
			try {
				for (int i=0; i<s.length(); i++) {
				char n=s.charAt(i); 
				if (n == '.') {
				counter_kropek++;
				if ((counter_kropek>1) || (s.charAt(0)=='.')) {s = ((Editable)s).delete(i, i+1);counter_kropek=0;}			
				}
				}
			} catch (Exception e) {}
			
			if (nm.getText().length() == 0) {km.setText("");cm.setText("");mm.setText("");mim.setText("");me.setText("");
										cal.setText("");ft.setText("");yd.setText("");mi.setText("");nmi.setText("");ly.setText("");ang.setText("");}
			else { if (Double.parseDouble(nm.getText().toString()) != 0) {nm();
																		  } else wyzeruj(nm);
			}
		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {counter_kropek=0;
		}
		public void afterTextChanged(Editable s) {
		}	
	};
	
	/**
	 * Same steps as tw_me with cal as the source; the empty branch clears the twelve other fields,
	 * and a nonzero value goes to cal().
	 */
	private TextWatcher tw_cal = new TextWatcher()
	{
		public void onTextChanged(CharSequence s, int start, int before, int count)
		{
			try {
				for (int i=0; i<s.length(); i++) {
				char n=s.charAt(i); 
				if (n == '.') {
				counter_kropek++;
				if ((counter_kropek>1) || (s.charAt(0)=='.')) {s = ((Editable)s).delete(i, i+1);counter_kropek=0;}			
				}
				}
			} catch (Exception e) {}
			
			if (cal.getText().length() == 0) {km.setText("");cm.setText("");mm.setText("");mim.setText("");nm.setText("");
										me.setText("");ft.setText("");yd.setText("");mi.setText("");nmi.setText("");ly.setText("");ang.setText("");}
			else { if (Double.parseDouble(cal.getText().toString()) != 0) {cal();
																		  } else wyzeruj(cal);
			}
		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {counter_kropek=0;
		}
		public void afterTextChanged(Editable s) {
		}	
	};
	
	/**
	 * Same steps as tw_me with ft as the source, ending in ft() for a nonzero value or wyzeruj(ft)
	 * for zero.
	 */
	private TextWatcher tw_ft = new TextWatcher()
	{
		public void onTextChanged(CharSequence s, int start, int before, int count)
		{
			try {
				for (int i=0; i<s.length(); i++) {
				char n=s.charAt(i); 
				if (n == '.') {
				counter_kropek++;
				if ((counter_kropek>1) || (s.charAt(0)=='.')) {s = ((Editable)s).delete(i, i+1);counter_kropek=0;}			
				}
				}
			} catch (Exception e) {}
			
			if (ft.getText().length() == 0) {km.setText("");cm.setText("");mm.setText("");mim.setText("");nm.setText("");
										cal.setText("");me.setText("");yd.setText("");mi.setText("");nmi.setText("");ly.setText("");ang.setText("");}
			else { if (Double.parseDouble(ft.getText().toString()) != 0) {ft();
																		  } else wyzeruj(ft);
			}
		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {counter_kropek=0;
		}
		public void afterTextChanged(Editable s) {
		}	
	};
	
	/**
	 * Same steps as tw_me with yd as the source, ending in yd() for a nonzero value or wyzeruj(yd)
	 * for zero.
	 */
	private TextWatcher tw_yd = new TextWatcher()
	{
		public void onTextChanged(CharSequence s, int start, int before, int count)
		{
			try {
				for (int i=0; i<s.length(); i++) {
				char n=s.charAt(i); 
				if (n == '.') {
				counter_kropek++;
				if ((counter_kropek>1) || (s.charAt(0)=='.')) {s = ((Editable)s).delete(i, i+1);counter_kropek=0;}			
				}
				}
			} catch (Exception e) {}
			
			if (yd.getText().length() == 0) {km.setText("");cm.setText("");mm.setText("");mim.setText("");nm.setText("");
										cal.setText("");ft.setText("");me.setText("");mi.setText("");nmi.setText("");ly.setText("");ang.setText("");}
			else { if (Double.parseDouble(yd.getText().toString()) != 0) {yd();
																		  } else wyzeruj(yd);
			}
		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {counter_kropek=0;
		}
		public void afterTextChanged(Editable s) {
		}	
	};
	
	/**
	 * Same steps as tw_me with mi as the source, ending in mi() for a nonzero value or wyzeruj(mi)
	 * for zero.
	 */
	private TextWatcher tw_mi = new TextWatcher()
	{
		public void onTextChanged(CharSequence s, int start, int before, int count)
		{
			try {
				for (int i=0; i<s.length(); i++) {
				char n=s.charAt(i); 
				if (n == '.') {
				counter_kropek++;
				if ((counter_kropek>1) || (s.charAt(0)=='.')) {s = ((Editable)s).delete(i, i+1);counter_kropek=0;}			
				}
				}
			} catch (Exception e) {}
			
			if (mi.getText().length() == 0) {km.setText("");cm.setText("");mm.setText("");mim.setText("");nm.setText("");
										cal.setText("");ft.setText("");yd.setText("");me.setText("");nmi.setText("");ly.setText("");ang.setText("");}
			else { if (Double.parseDouble(mi.getText().toString()) != 0) {mi();
																		  } else wyzeruj(mi);
			}
		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {counter_kropek=0;
		}
		public void afterTextChanged(Editable s) {
		}	
	};
	
	/**
	 * Same steps as tw_me with nmi as the source, ending in nmi() for a nonzero value or
	 * wyzeruj(nmi) for zero.
	 */
	private TextWatcher tw_nmi = new TextWatcher()
	{
		public void onTextChanged(CharSequence s, int start, int before, int count)
		{
			try {
				for (int i=0; i<s.length(); i++) {
				char n=s.charAt(i); 
				if (n == '.') {
				counter_kropek++;
				if ((counter_kropek>1) || (s.charAt(0)=='.')) {s = ((Editable)s).delete(i, i+1);counter_kropek=0;}			
				}
				}
			} catch (Exception e) {}
			
			if (nmi.getText().length() == 0) {km.setText("");cm.setText("");mm.setText("");mim.setText("");nm.setText("");
										cal.setText("");ft.setText("");yd.setText("");mi.setText("");me.setText("");ly.setText("");ang.setText("");}
			else { if (Double.parseDouble(nmi.getText().toString()) != 0) {nmi();
																		  } else wyzeruj(nmi);
			}
		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {counter_kropek=0;
		}
		public void afterTextChanged(Editable s) {
		}	
	};
	
	/**
	 * Same steps as tw_me with ly as the source, ending in ly() for a nonzero value or wyzeruj(ly)
	 * for zero.
	 */
	private TextWatcher tw_ly = new TextWatcher()
	{
		public void onTextChanged(CharSequence s, int start, int before, int count)
		{
			try {
				for (int i=0; i<s.length(); i++) {
				char n=s.charAt(i); 
				if (n == '.') {
				counter_kropek++;
				if ((counter_kropek>1) || (s.charAt(0)=='.')) {s = ((Editable)s).delete(i, i+1);counter_kropek=0;}			
				}
				}
			} catch (Exception e) {}
			
			if (ly.getText().length() == 0) {km.setText("");cm.setText("");mm.setText("");mim.setText("");nm.setText("");
										cal.setText("");ft.setText("");yd.setText("");mi.setText("");nmi.setText("");me.setText("");ang.setText("");}
			else { if (Double.parseDouble(ly.getText().toString()) != 0) {ly();
																		  } else wyzeruj(ly);
			}
		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {counter_kropek=0;
		}
		public void afterTextChanged(Editable s) {
		}	
	};
	
	/**
	 * Same steps as tw_me with ang as the source, ending in ang() for a nonzero value or
	 * wyzeruj(ang) for zero.
	 */
	private TextWatcher tw_ang = new TextWatcher()
	{
		public void onTextChanged(CharSequence s, int start, int before, int count)
		{
			try {
				for (int i=0; i<s.length(); i++) {
				char n=s.charAt(i); 
				if (n == '.') {
				counter_kropek++;
				if ((counter_kropek>1) || (s.charAt(0)=='.')) {s = ((Editable)s).delete(i, i+1);counter_kropek=0;}			
				}
				}
			} catch (Exception e) {}
			
			if (ang.getText().length() == 0) {km.setText("");cm.setText("");mm.setText("");mim.setText("");nm.setText("");
										cal.setText("");ft.setText("");yd.setText("");mi.setText("");nmi.setText("");ly.setText("");me.setText("");}
			else { if (Double.parseDouble(ang.getText().toString()) != 0) {ang();
																		  } else wyzeruj(ang);
			}
		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {counter_kropek=0;
		}
		public void afterTextChanged(Editable s) {
		}	
	};
	
	// A value of 0 is 0 in every unit, so the other fields show 0.
	private void wyzeruj(EditText zrodlo) {
		// zrodlo is matched by reference, so exactly the field passed in keeps its text. The other
		// twelve have no watcher attached while the source has focus, so writing 0 into them
		// starts no further conversion.
		EditText[] pola = {me, km, ly, cm, mm, mim, nm, cal, ft, yd, mi, nmi, ang};
		for (EditText pole : pola) {
			if (pole != zrodlo) {
				pole.setText("0");
			}
		}
	}
	/**
	 * Multiplies the value in me by one fixed factor per other field and shows each product
	 * through parseToCientificNotation. All twelve products are computed before any setText, so
	 * re-parsing the text on each line sees the same value. Example: 2 gives km 0.002, cm 200.0
	 * and mim 2 *10^6.
	 */
	public void me() {
		double a = Double.parseDouble(me.getText().toString()) * 0.001;
		double b = Double.parseDouble(me.getText().toString()) * 100;
		double c = Double.parseDouble(me.getText().toString()) * 1000;
		double d = Double.parseDouble(me.getText().toString()) * Math.pow(10,6);
		double e = Double.parseDouble(me.getText().toString()) * Math.pow(10,9);
		double f = Double.parseDouble(me.getText().toString()) * 39.37;
		double g = Double.parseDouble(me.getText().toString()) * 3.28;
		double h = Double.parseDouble(me.getText().toString()) * 1.0936;
		double i = Double.parseDouble(me.getText().toString()) * 6.2137 * Math.pow(10,-4);
		double j = Double.parseDouble(me.getText().toString()) * 5.4 * Math.pow(10,-4);
		double k = Double.parseDouble(me.getText().toString()) * 0.1057 * Math.pow(10,-15);
		double l = Double.parseDouble(me.getText().toString()) * Math.pow(10,10);
		
		km.setText(parseToCientificNotation(a));
		cm.setText(parseToCientificNotation(b));
		mm.setText(parseToCientificNotation(c));
		mim.setText(parseToCientificNotation(d));
		nm.setText(parseToCientificNotation(e));
		cal.setText(parseToCientificNotation(f));
		ft.setText(parseToCientificNotation(g));
		yd.setText(parseToCientificNotation(h));
		mi.setText(parseToCientificNotation(i));
		nmi.setText(parseToCientificNotation(j));
		ly.setText(parseToCientificNotation(k));
		ang.setText(parseToCientificNotation(l));
		
		
	}
	
	/**
	 * Same pattern with km as the source. Example: 3 gives me 3000.0, mi 1.86411 (3 × 6.2137 ×
	 * 0.1) and ang 3 *10^13, the last being outside the plain range.
	 */
	public void km() {
		double a = Double.parseDouble(km.getText().toString()) * 1000;
		double b = Double.parseDouble(km.getText().toString()) * 100000;
		double c = Double.parseDouble(km.getText().toString()) * Math.pow(10,6);
		double d = Double.parseDouble(km.getText().toString()) * Math.pow(10,9);
		double e = Double.parseDouble(km.getText().toString()) * Math.pow(10,12);
		double f = Double.parseDouble(km.getText().toString()) * 39370;
		double g = Double.parseDouble(km.getText().toString()) * 3280;
		double h = Double.parseDouble(km.getText().toString()) * 1093.6;
		double i = Double.parseDouble(km.getText().toString()) * 6.2137 * Math.pow(10,-1);
		double j = Double.parseDouble(km.getText().toString()) * 5.4 * Math.pow(10,-1);
		double k = Double.parseDouble(km.getText().toString()) * 0.1057 * Math.pow(10,-12);
		double l = Double.parseDouble(km.getText().toString()) * Math.pow(10,13);
		
		me.setText(parseToCientificNotation(a));
		cm.setText(parseToCientificNotation(b));
		mm.setText(parseToCientificNotation(c));
		mim.setText(parseToCientificNotation(d));
		nm.setText(parseToCientificNotation(e));
		cal.setText(parseToCientificNotation(f));
		ft.setText(parseToCientificNotation(g));
		yd.setText(parseToCientificNotation(h));
		mi.setText(parseToCientificNotation(i));
		nmi.setText(parseToCientificNotation(j));
		ly.setText(parseToCientificNotation(k));
		ang.setText(parseToCientificNotation(l));
		
		
	}
	
	/**
	 * Same pattern with cm as the source. Example: 5 gives me 0.05, shown plain because its
	 * exponent −2 is inside the plain range, and km 5 *10^-5, shown in powers of ten because −5 is
	 * not.
	 */
	public void cm() {
		double a = Double.parseDouble(cm.getText().toString()) * Math.pow(10,-2);
		double b = Double.parseDouble(cm.getText().toString()) * Math.pow(10,-5);
		double c = Double.parseDouble(cm.getText().toString()) * 10;
		double d = Double.parseDouble(cm.getText().toString()) * Math.pow(10,4);
		double e = Double.parseDouble(cm.getText().toString()) * Math.pow(10,7);
		double f = Double.parseDouble(cm.getText().toString()) * 0.3937;
		double g = Double.parseDouble(cm.getText().toString()) * 0.0328;
		double h = Double.parseDouble(cm.getText().toString()) * 0.010936;
		double i = Double.parseDouble(cm.getText().toString()) * 6.2137 * Math.pow(10,-6);
		double j = Double.parseDouble(cm.getText().toString()) * 5.4 * Math.pow(10,-6);
		double k = Double.parseDouble(cm.getText().toString()) * 0.1057 * Math.pow(10,-17);
		double l = Double.parseDouble(cm.getText().toString()) * Math.pow(10,8);
		
		me.setText(parseToCientificNotation(a));
		km.setText(parseToCientificNotation(b));
		mm.setText(parseToCientificNotation(c));
		mim.setText(parseToCientificNotation(d));
		nm.setText(parseToCientificNotation(e));
		cal.setText(parseToCientificNotation(f));
		ft.setText(parseToCientificNotation(g));
		yd.setText(parseToCientificNotation(h));
		mi.setText(parseToCientificNotation(i));
		nmi.setText(parseToCientificNotation(j));
		ly.setText(parseToCientificNotation(k));
		ang.setText(parseToCientificNotation(l));
		
		
	}
	
	/**
	 * Same pattern with mm as the source. Example: 4 gives cm 0.4, me 0.004 (exponent −3, the
	 * lowest still shown plain) and km 4 *10^-6.
	 */
	public void mm() {
		double a = Double.parseDouble(mm.getText().toString()) * Math.pow(10,-3);
		double b = Double.parseDouble(mm.getText().toString()) * Math.pow(10,-6);
		double c = Double.parseDouble(mm.getText().toString()) * 0.1;
		double d = Double.parseDouble(mm.getText().toString()) * Math.pow(10,3);
		double e = Double.parseDouble(mm.getText().toString()) * Math.pow(10,6);
		double f = Double.parseDouble(mm.getText().toString()) * 0.03937;
		double g = Double.parseDouble(mm.getText().toString()) * 0.00328;
		double h = Double.parseDouble(mm.getText().toString()) * 0.0010936;
		double i = Double.parseDouble(mm.getText().toString()) * 6.2137 * Math.pow(10,-7);
		double j = Double.parseDouble(mm.getText().toString()) * 5.4 * Math.pow(10,-7);
		double k = Double.parseDouble(mm.getText().toString()) * 0.1057 * Math.pow(10,-18);
		double l = Double.parseDouble(mm.getText().toString()) * Math.pow(10,7);
		
		me.setText(parseToCientificNotation(a));
		km.setText(parseToCientificNotation(b));
		cm.setText(parseToCientificNotation(c));
		mim.setText(parseToCientificNotation(d));
		nm.setText(parseToCientificNotation(e));
		cal.setText(parseToCientificNotation(f));
		ft.setText(parseToCientificNotation(g));
		yd.setText(parseToCientificNotation(h));
		mi.setText(parseToCientificNotation(i));
		nmi.setText(parseToCientificNotation(j));
		ly.setText(parseToCientificNotation(k));
		ang.setText(parseToCientificNotation(l));
		
		
	}
	
	/**
	 * Same pattern with mim as the source. Example: 2 gives mm 0.002, nm 2000.0 and me 2 *10^-6.
	 */
	public void mim() {
		double a = Double.parseDouble(mim.getText().toString()) * Math.pow(10,-6);
		double b = Double.parseDouble(mim.getText().toString()) * Math.pow(10,-9);
		double c = Double.parseDouble(mim.getText().toString()) * Math.pow(10,-4);
		double d = Double.parseDouble(mim.getText().toString()) * Math.pow(10,-3);
		double e = Double.parseDouble(mim.getText().toString()) * Math.pow(10,3);
		double f = Double.parseDouble(mim.getText().toString()) * 3.937e-5;
		double g = Double.parseDouble(mim.getText().toString()) * 3.28e-6;
		double h = Double.parseDouble(mim.getText().toString()) * 1.0936e-6;
		double i = Double.parseDouble(mim.getText().toString()) * 6.2137 * Math.pow(10,-10);
		double j = Double.parseDouble(mim.getText().toString()) * 5.4 * Math.pow(10,-10);
		double k = Double.parseDouble(mim.getText().toString()) * 0.1057 * Math.pow(10,-21);
		double l = Double.parseDouble(mim.getText().toString()) * Math.pow(10,4);
		
		me.setText(parseToCientificNotation(a));
		km.setText(parseToCientificNotation(b));
		cm.setText(parseToCientificNotation(c));
		mm.setText(parseToCientificNotation(d));
		nm.setText(parseToCientificNotation(e));
		cal.setText(parseToCientificNotation(f));
		ft.setText(parseToCientificNotation(g));
		yd.setText(parseToCientificNotation(h));
		mi.setText(parseToCientificNotation(i));
		nmi.setText(parseToCientificNotation(j));
		ly.setText(parseToCientificNotation(k));
		ang.setText(parseToCientificNotation(l));
		
		
	}
	
	/**
	 * Same pattern with nm as the source. Example: 5 gives ang 50.0, mim 0.005 and me 5 *10^-9.
	 */
	public void nm() {
		double a = Double.parseDouble(nm.getText().toString()) * Math.pow(10,-9);
		double b = Double.parseDouble(nm.getText().toString()) * Math.pow(10,-12);
		double c = Double.parseDouble(nm.getText().toString()) * Math.pow(10,-7);
		double d = Double.parseDouble(nm.getText().toString()) * Math.pow(10,-6);
		double e = Double.parseDouble(nm.getText().toString()) * Math.pow(10,-3);
		double f = Double.parseDouble(nm.getText().toString()) * 3.937e-8;
		double g = Double.parseDouble(nm.getText().toString()) * 3.28e-9;
		double h = Double.parseDouble(nm.getText().toString()) * 1.0936e-9;
		double i = Double.parseDouble(nm.getText().toString()) * 6.2137 * Math.pow(10,-13);
		double j = Double.parseDouble(nm.getText().toString()) * 5.4 * Math.pow(10,-13);
		double k = Double.parseDouble(nm.getText().toString()) * 0.1057 * Math.pow(10,-24);
		double l = Double.parseDouble(nm.getText().toString()) * Math.pow(10,1);
		
		me.setText(parseToCientificNotation(a));
		km.setText(parseToCientificNotation(b));
		cm.setText(parseToCientificNotation(c));
		mm.setText(parseToCientificNotation(d));
		mim.setText(parseToCientificNotation(e));
		cal.setText(parseToCientificNotation(f));
		ft.setText(parseToCientificNotation(g));
		yd.setText(parseToCientificNotation(h));
		mi.setText(parseToCientificNotation(i));
		nmi.setText(parseToCientificNotation(j));
		ly.setText(parseToCientificNotation(k));
		ang.setText(parseToCientificNotation(l));
		
		
	}
	
	/**
	 * Same pattern with cal as the source. Example: 10 gives cm 25.4, mm 254.0 and ft 0.8333.
	 */
	public void cal() {
		double a = Double.parseDouble(cal.getText().toString()) * 2.54 * Math.pow(10,-2);
		double b = Double.parseDouble(cal.getText().toString()) * 2.54 * Math.pow(10,-5);
		double c = Double.parseDouble(cal.getText().toString()) * 2.54;
		double d = Double.parseDouble(cal.getText().toString()) * 25.4;
		double e = Double.parseDouble(cal.getText().toString()) * 2.54 *  Math.pow(10,4);
		double f = Double.parseDouble(cal.getText().toString()) * 2.54 * Math.pow(10,7);
		double g = Double.parseDouble(cal.getText().toString()) * 0.08333;
		double h = Double.parseDouble(cal.getText().toString()) * 2.778 * Math.pow(10,-2);
		double i = Double.parseDouble(cal.getText().toString()) * 1.57828283 * Math.pow(10,-5);
		double j = Double.parseDouble(cal.getText().toString()) * 1.3715 * Math.pow(10,-5);
		double k = Double.parseDouble(cal.getText().toString()) * 2.68485 * Math.pow(10,-18);
		double l = Double.parseDouble(cal.getText().toString()) * 2.54 * Math.pow(10,8);
		
		me.setText(parseToCientificNotation(a));
		km.setText(parseToCientificNotation(b));
		cm.setText(parseToCientificNotation(c));
		mm.setText(parseToCientificNotation(d));
		mim.setText(parseToCientificNotation(e));
		nm.setText(parseToCientificNotation(f));
		ft.setText(parseToCientificNotation(g));
		yd.setText(parseToCientificNotation(h));
		mi.setText(parseToCientificNotation(i));
		nmi.setText(parseToCientificNotation(j));
		ly.setText(parseToCientificNotation(k));
		ang.setText(parseToCientificNotation(l));
		
		
	}
	
	/**
	 * Same pattern with ft as the source. Example: 3 gives cal 36.0 and me 0.9144, while yd shows
	 * 1.0 because 3 × 0.33333333333333 = 0.99999999999999 rounds to 1 at 8 decimal places.
	 */
	public void ft() {
		double a = Double.parseDouble(ft.getText().toString()) * 3.048 * Math.pow(10,-1);
		double b = Double.parseDouble(ft.getText().toString()) * 3.048 * Math.pow(10,-4);
		double c = Double.parseDouble(ft.getText().toString()) * 30.48;
		double d = Double.parseDouble(ft.getText().toString()) * 304.8;
		double e = Double.parseDouble(ft.getText().toString()) * 3.048 *  Math.pow(10,5);
		double f = Double.parseDouble(ft.getText().toString()) * 3.048 * Math.pow(10,8);
		double g = Double.parseDouble(ft.getText().toString()) * 12;
		double h = Double.parseDouble(ft.getText().toString()) * 0.33333333333333;
		double i = Double.parseDouble(ft.getText().toString()) * 1.89394 * Math.pow(10,-4);
		double j = Double.parseDouble(ft.getText().toString()) * 1.6457883 * Math.pow(10,-4);
		double k = Double.parseDouble(ft.getText().toString()) * 3.221817 * Math.pow(10,-17);
		double l = Double.parseDouble(ft.getText().toString()) * 3.048 * Math.pow(10,9);
		
		me.setText(parseToCientificNotation(a));
		km.setText(parseToCientificNotation(b));
		cm.setText(parseToCientificNotation(c));
		mm.setText(parseToCientificNotation(d));
		mim.setText(parseToCientificNotation(e));
		nm.setText(parseToCientificNotation(f));
		cal.setText(parseToCientificNotation(g));
		yd.setText(parseToCientificNotation(h));
		mi.setText(parseToCientificNotation(i));
		nmi.setText(parseToCientificNotation(j));
		ly.setText(parseToCientificNotation(k));
		ang.setText(parseToCientificNotation(l));
		
		
	}
	
	/**
	 * Same pattern with yd as the source. Example: 2 gives ft 6.0, cal 72.0 and me 1.8288.
	 */
	public void yd() {
		double a = Double.parseDouble(yd.getText().toString()) * 9.144 * Math.pow(10,-1);
		double b = Double.parseDouble(yd.getText().toString()) * 9.144 * Math.pow(10,-4);
		double c = Double.parseDouble(yd.getText().toString()) * 91.44;
		double d = Double.parseDouble(yd.getText().toString()) * 914.4;
		double e = Double.parseDouble(yd.getText().toString()) * 9.144 *  Math.pow(10,5);
		double f = Double.parseDouble(yd.getText().toString()) * 9.144 * Math.pow(10,8);
		double g = Double.parseDouble(yd.getText().toString()) * 36;
		double h = Double.parseDouble(yd.getText().toString()) * 3;
		double i = Double.parseDouble(yd.getText().toString()) * 5.681818 * Math.pow(10,-4);
		double j = Double.parseDouble(yd.getText().toString()) * 4.937365 * Math.pow(10,-4);
		double k = Double.parseDouble(yd.getText().toString()) * 9.665451 * Math.pow(10,-17);
		double l = Double.parseDouble(yd.getText().toString()) * 9.144 * Math.pow(10,9);
		
		me.setText(parseToCientificNotation(a));
		km.setText(parseToCientificNotation(b));
		cm.setText(parseToCientificNotation(c));
		mm.setText(parseToCientificNotation(d));
		mim.setText(parseToCientificNotation(e));
		nm.setText(parseToCientificNotation(f));
		cal.setText(parseToCientificNotation(g));
		ft.setText(parseToCientificNotation(h));
		mi.setText(parseToCientificNotation(i));
		nmi.setText(parseToCientificNotation(j));
		ly.setText(parseToCientificNotation(k));
		ang.setText(parseToCientificNotation(l));
		
		
	}
	
	/**
	 * Same pattern with mi as the source. Example: 1 gives ft 5280.0 and cm 160934.4, still plain
	 * at exponent 5, while mm 1609344 reaches exponent 6 and shows as 1.609 *10^6, its mantissa
	 * cut to three decimals.
	 */
	public void mi() {
		double a = Double.parseDouble(mi.getText().toString()) * 1609.344;
		double b = Double.parseDouble(mi.getText().toString()) * 1.609344;
		double c = Double.parseDouble(mi.getText().toString()) * 1.609344 * Math.pow(10,5);
		double d = Double.parseDouble(mi.getText().toString()) * 1.609344 * Math.pow(10,6);
		double e = Double.parseDouble(mi.getText().toString()) * 1.609344 *  Math.pow(10,9);
		double f = Double.parseDouble(mi.getText().toString()) * 1.609344 * Math.pow(10,12);
		double g = Double.parseDouble(mi.getText().toString()) * 6.336 * Math.pow(10,4);
		double h = Double.parseDouble(mi.getText().toString()) * 5280;
		double i = Double.parseDouble(mi.getText().toString()) * 1760;
		double j = Double.parseDouble(mi.getText().toString()) * 8.68976 * Math.pow(10,-1);
		double k = Double.parseDouble(mi.getText().toString()) * 1.70112 * Math.pow(10,-13);
		double l = Double.parseDouble(mi.getText().toString()) * 1.609344 * Math.pow(10,13);
		
		me.setText(parseToCientificNotation(a));
		km.setText(parseToCientificNotation(b));
		cm.setText(parseToCientificNotation(c));
		mm.setText(parseToCientificNotation(d));
		mim.setText(parseToCientificNotation(e));
		nm.setText(parseToCientificNotation(f));
		cal.setText(parseToCientificNotation(g));
		ft.setText(parseToCientificNotation(h));
		yd.setText(parseToCientificNotation(i));
		nmi.setText(parseToCientificNotation(j));
		ly.setText(parseToCientificNotation(k));
		ang.setText(parseToCientificNotation(l));
		
		
	}
	
	/**
	 * Same pattern with nmi as the source. Example: 1 gives me 1852.0, mi 1.15077945 and mm 1.852
	 * *10^6.
	 */
	public void nmi() {
		double a = Double.parseDouble(nmi.getText().toString()) * 1852;
		double b = Double.parseDouble(nmi.getText().toString()) * 1.852;
		double c = Double.parseDouble(nmi.getText().toString()) * 1.852 * Math.pow(10,5);
		double d = Double.parseDouble(nmi.getText().toString()) * 1.852 * Math.pow(10,6);
		double e = Double.parseDouble(nmi.getText().toString()) * 1.852 *  Math.pow(10,9);
		double f = Double.parseDouble(nmi.getText().toString()) * 1.852 * Math.pow(10,12);
		double g = Double.parseDouble(nmi.getText().toString()) * 7.29133858 * Math.pow(10,4);
		double h = Double.parseDouble(nmi.getText().toString()) * 6076.11549;
		double i = Double.parseDouble(nmi.getText().toString()) * 2025.37183;
		double j = Double.parseDouble(nmi.getText().toString()) * 1.15077945;
		double k = Double.parseDouble(nmi.getText().toString()) * 1.9576 * Math.pow(10,-13);
		double l = Double.parseDouble(nmi.getText().toString()) * 1.852 * Math.pow(10,13);
		
		me.setText(parseToCientificNotation(a));
		km.setText(parseToCientificNotation(b));
		cm.setText(parseToCientificNotation(c));
		mm.setText(parseToCientificNotation(d));
		mim.setText(parseToCientificNotation(e));
		nm.setText(parseToCientificNotation(f));
		cal.setText(parseToCientificNotation(g));
		ft.setText(parseToCientificNotation(h));
		yd.setText(parseToCientificNotation(i));
		mi.setText(parseToCientificNotation(j));
		ly.setText(parseToCientificNotation(k));
		ang.setText(parseToCientificNotation(l));
		
		
	}
	
	/**
	 * Same pattern with ly as the source. Example: 1 gives cal 3.725 *10^17 (mantissa 3.7246063
	 * rounded to three decimals) and nmi 5.108 *10^12.
	 */
	public void ly() {
		double a = Double.parseDouble(ly.getText().toString()) * 9.4605 * Math.pow(10,15);
		double b = Double.parseDouble(ly.getText().toString()) * 9.4605 * Math.pow(10,12);
		double c = Double.parseDouble(ly.getText().toString()) * 9.4605 * Math.pow(10,17);
		double d = Double.parseDouble(ly.getText().toString()) * 9.4605 * Math.pow(10,18);
		double e = Double.parseDouble(ly.getText().toString()) * 9.4605 *  Math.pow(10,21);
		double f = Double.parseDouble(ly.getText().toString()) * 9.4605 * Math.pow(10,24);
		double g = Double.parseDouble(ly.getText().toString()) * 3.7246063 * Math.pow(10,17);
		double h = Double.parseDouble(ly.getText().toString()) * 3.10383858 * Math.pow(10,16);
		double i = Double.parseDouble(ly.getText().toString()) * 1.03461286 * Math.pow(10,16);
		double j = Double.parseDouble(ly.getText().toString()) * 5.878482164 * Math.pow(10,12);
		double k = Double.parseDouble(ly.getText().toString()) * 5.108261339 * Math.pow(10,12);
		double l = Double.parseDouble(ly.getText().toString()) * 9.4605 * Math.pow(10,25);
		
		me.setText(parseToCientificNotation(a));
		km.setText(parseToCientificNotation(b));
		cm.setText(parseToCientificNotation(c));
		mm.setText(parseToCientificNotation(d));
		mim.setText(parseToCientificNotation(e));
		nm.setText(parseToCientificNotation(f));
		cal.setText(parseToCientificNotation(g));
		ft.setText(parseToCientificNotation(h));
		yd.setText(parseToCientificNotation(i));
		mi.setText(parseToCientificNotation(j));
		nmi.setText(parseToCientificNotation(k));
		ang.setText(parseToCientificNotation(l));
		
		
	}
	
	/**
	 * Same pattern with ang as the source. Example: 5 gives nm 0.5, mim 5 *10^-4 (exponent −4,
	 * just below the plain range) and me 5 *10^-10.
	 */
	public void ang() {
		double a = Double.parseDouble(ang.getText().toString()) * Math.pow(10,-10);
		double b = Double.parseDouble(ang.getText().toString()) * Math.pow(10,-13);
		double c = Double.parseDouble(ang.getText().toString()) * Math.pow(10,-8);
		double d = Double.parseDouble(ang.getText().toString()) * Math.pow(10,-7);
		double e = Double.parseDouble(ang.getText().toString()) * Math.pow(10,-4);
		double f = Double.parseDouble(ang.getText().toString()) * Math.pow(10,-1);
		double g = Double.parseDouble(ang.getText().toString()) * 3.937 * Math.pow(10,-9);
		double h = Double.parseDouble(ang.getText().toString()) * 3.28084 * Math.pow(10,-10);
		double i = Double.parseDouble(ang.getText().toString()) * 1.0936133 * Math.pow(10,-10);
		double j = Double.parseDouble(ang.getText().toString()) * 6.213712 * Math.pow(10,-14);
		double k = Double.parseDouble(ang.getText().toString()) * 5.399568 * Math.pow(10,-14);
		double l = Double.parseDouble(ang.getText().toString()) * 0.1057 * Math.pow(10,-25);
		
		me.setText(parseToCientificNotation(a));
		km.setText(parseToCientificNotation(b));
		cm.setText(parseToCientificNotation(c));
		mm.setText(parseToCientificNotation(d));
		mim.setText(parseToCientificNotation(e));
		nm.setText(parseToCientificNotation(f));
		cal.setText(parseToCientificNotation(g));
		ft.setText(parseToCientificNotation(h));
		yd.setText(parseToCientificNotation(i));
		mi.setText(parseToCientificNotation(j));
		nmi.setText(parseToCientificNotation(k));
		ly.setText(parseToCientificNotation(l));	
	}

	/**
	 * The activity's own TextWatcher methods do nothing; the class must define them because it
	 * declares the interface.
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
	
	//parsowanie
	public static String parseToCientificNotation(double value) {
		// cont counts decimal shifts: it is positive when a value above 1 is divided down below 1,
		// and negative when a value with zero integer part is multiplied up to 1 or more. value
		// must be a finite nonzero number: with 0 or NaN the second loop never leaves 0 or NaN,
		// and infinity never drops below 1 in the first loop.
		int cont = 0;
		double value2 = value;
		String wynik = null;
		String linia;  
		
		// Keeps at most three decimals of the mantissa. The pattern follows the default locale,
		// which Locale.setDefault in zmien_jezyk and zaladuj_jezyk may switch to one with a
		// decimal comma; that is why each result has its comma replaced by a dot.
		DecimalFormat DECIMAL_FORMATER = new DecimalFormat("0.###");
		if(value2 > 1) {
		// Divides by 10 until the integer part is 0, rebuilding wynik each time from value2 × 10
		// with exponent cont − 1. Example: 1234567 stops after 7 divisions, so wynik is 1.235
		// *10^6 and cont is 7.
		while((int) value2 != 0) {
		value2 = value2 / 10; 
		cont++;
		linia = DECIMAL_FORMATER.format(value2 * 10);
		linia = linia.replace(",", ".");
		wynik = String.valueOf(linia) + " *10^" + (cont - 1);
		}
		} else {
		// Multiplies by 10 until the integer part is nonzero. Example: 0.0005 needs 4 steps,
		// giving 5 *10^-4 with cont −4, while 0.005 stops at cont −3.
		while((int) value2 == 0) {
		value2 = value2 * 10;
		cont--;
		linia = DECIMAL_FORMATER.format(value2);
		linia = linia.replace(",", ".");
		wynik = String.valueOf(linia) + " *10^" + cont;
		}
		}
		
		// small exponents are shown as a plain number rounded to 8 decimal places
		if(cont<7 && cont>-4){wynik = String.valueOf((double) Math.round(value * 100000000) / 100000000);}
		

		// wynik is never null here: a value of exactly 1, or of −1 or less, skips both loops and
		// leaves cont at 0, so it takes the plain branch. The plain branch covers exponents −3 to
		// 5, rounds to 8 decimals (0.123456789 becomes 0.12345679) and prints through
		// String.valueOf, which uses a dot in every locale and keeps a trailing .0, as in 200.0.
		return wynik;
		}	
	
	/**
	 * Inflates the help layout, applies the asset font to its text view and shows it in a
	 * focusable full-size PopupWindow whose top-left is offset by 1/56 of the screen width and 1/7
	 * of its height. Example: a 1080 × 1920 screen gives an offset of 19, 274. The dismiss button
	 * closes it.
	 */
	private void showPopup(final Activity context) {
		Log.d("","123");
	    LinearLayout viewGroup = (LinearLayout) context.findViewById(R.id.popup);
	    LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
	    final View layout = layoutInflater.inflate(R.layout.popup_ogolny, viewGroup);
	    final Typeface myCustomFont2 = Typeface.createFromAsset(getAssets(), "odstemplikBold.ttf");
	    //czcionka
	    TextView t1 = (TextView) layout.findViewById(R.id.textView1);
	    t1.setTypeface(myCustomFont2);
	    
	    final PopupWindow popup = new PopupWindow(context);
	    popup.setContentView(layout);
	    Log.d("","12123");
	    popup.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
	    popup.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
	    // A focusable popup receives key events, including back, while it is shown.
	    popup.setFocusable(true);
	    popup.setBackgroundDrawable(new BitmapDrawable());
	    popup.showAtLocation(layout, Gravity.NO_GRAVITY, measuredWidth/56, measuredHeight/7);

	    Button d11 = (Button) layout.findViewById(R.id.dismiss1);
	    View.OnClickListener g12 = new View.OnClickListener() {
	            public void onClick(View v) {
	                popup.dismiss();
	            }
	    };

	    d11.setOnClickListener(g12);

	     popup.setOnDismissListener(new PopupWindow.OnDismissListener() {


	        public void onDismiss() {
	             popup.dismiss();
	        }
	    });
	    }
	
	/**
	 * Settings popup: four language checkboxes pre-checked from dataReturned and a rate checkbox
	 * that opens the store page. It is shown at popupWidth × popupHeight, placed at 1/7 of the
	 * screen width and height. The size fields must be set before this runs, as they are 0
	 * otherwise.
	 */
	private void showPopup2(final Activity context) {
		Log.d("","123");
	    LinearLayout viewGroup = (LinearLayout) context.findViewById(R.id.popup);
	    LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
	    final View layout = layoutInflater.inflate(R.layout.activity_popup_settings, viewGroup);
	    Typeface myCustomFont2 = Typeface.createFromAsset(getAssets(), "odstemplikBold.ttf");
	    
	    Log.d("","123");
	    final CheckBox en = (CheckBox) layout.findViewById(R.id.checkBox1);
	    final CheckBox pl = (CheckBox) layout.findViewById(R.id.checkBox2);
	    final CheckBox de = (CheckBox) layout.findViewById(R.id.checkBox3);
	    final CheckBox pt = (CheckBox) layout.findViewById(R.id.checkBox4);
	    
	    CheckBox rate = (CheckBox)layout.findViewById(R.id.rate);	   
	    
	    Log.d("da",dataReturned);
	    // Only the codes en, pl, de and pt check a box; the default text returned when nothing is
	    // saved matches none of them and leaves all four unchecked.
	    if (dataReturned.equals("en")) {
	    en.setChecked(true);
	    pl.setChecked(false);
	    de.setChecked(false);
	    pt.setChecked(false);} else 
	    if (dataReturned.equals("pl")) {
	    en.setChecked(false);
	    pl.setChecked(true);
	    de.setChecked(false);
	    pt.setChecked(false);} else
	    if (dataReturned.equals("de")) {
	    en.setChecked(false);
	    pl.setChecked(false);
	    de.setChecked(true);
	    pt.setChecked(false);} else
	    if (dataReturned.equals("pt")) {
	    en.setChecked(false);
	    pl.setChecked(false);
	    de.setChecked(false);
	    pt.setChecked(true);} else {
	    en.setChecked(false);
	    pl.setChecked(false);
	    de.setChecked(false);
	    pt.setChecked(false);
	    }
	    
	    // Checking a box unchecks the other three and applies its language at once through
	    // zmien_jezyk. Clicking a box that was already checked unchecks it and changes nothing
	    // else.
	    en.setOnClickListener(new View.OnClickListener(){
	    	public void onClick(View arg0) {
	    	if (en.isChecked()==true){
	    	pl.setChecked(false);
	        de.setChecked(false);
	        pt.setChecked(false);
	    	zmien_jezyk("en");}}
	    	});
	    
	    pl.setOnClickListener(new View.OnClickListener(){
    	
	    public void onClick(View arg0) {
	    	if (pl.isChecked()==true){
	    	en.setChecked(false);
	        de.setChecked(false);
	        pt.setChecked(false);
	    	zmien_jezyk("pl");}}
    	});
    	
	    de.setOnClickListener(new View.OnClickListener(){
	    	public void onClick(View arg0) {
	    	if (de.isChecked()==true){
	    	pl.setChecked(false);
	        en.setChecked(false);
	        pt.setChecked(false);
	    	zmien_jezyk("de");}}
	    });
	    
	    pt.setOnClickListener(new View.OnClickListener(){
	    	public void onClick(View arg0) {
	    	if (pt.isChecked()==true){
	    	pl.setChecked(false);
	        de.setChecked(false);
	        en.setChecked(false);
	    	zmien_jezyk("pt");}}
	    	});
	    
	    // Opens the store app's page for this package. When no activity handles that market:
	    // address, it retries with the store's web address for the same package.
	    rate.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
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
	    popup.setWidth((popupWidth));
	    popup.setHeight((popupHeight));
	    popup.setFocusable(true);
	    popup.setBackgroundDrawable(new BitmapDrawable());
	    popup.showAtLocation(layout, Gravity.NO_GRAVITY, (measuredWidth/7), (measuredHeight/7));
	    

	     popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
	               public void onDismiss() {
	                    popup.dismiss();
	               }
	     });}
	
	 /**
	  * Applies the language code to the default locale and to the base context's resources, saves
	  * it, then reruns onCreate so the layout is inflated again with the new strings. Because
	  * recreateCount is already 1, that run skips super.onCreate and does not recurse.
	  */
	 private void zmien_jezyk(String jezyk) {
	        String languageToLoad  = jezyk; 
	        Locale locale = new Locale(languageToLoad);
	        Locale.setDefault(locale);
	        Configuration config = new Configuration();
	        config.locale = locale;
	        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
	        SharedPreferences.Editor editor = someData.edit();
			editor.putString("sharedString", languageToLoad);
			// commit writes synchronously, so the onCreate below already finds the new code when
			// it reads the preferences and calls zaladuj_jezyk.
			editor.commit();			
			dataReturned = someData.getString("sharedString", "Couldnt load data");
			
			onCreate(null);
	    }

	 /**
	  * Shows the help popup from onPostExecute, which runs on the main thread after the 1 ms sleep
	  * in doInBackground; the help button starts it.
	  */
	 private class OsobnyWatek extends AsyncTask<Void, Void, Void>
	    {
	        protected void onPreExecute()
	        {

	        }
	        protected Void doInBackground(Void... params)
	        {
	        	try {
	        		// An interruption is only logged, and the task still returns normally to
	        		// onPostExecute.
	        		Thread.sleep(1);
			}catch(InterruptedException e) {e.printStackTrace();}
	            return null;
	        }
	        protected void onPostExecute( final Void  execute )
	        {
	        	showPopup(Przelicznik_dlugosc.this);
	        }
	    }
	 
	 /**
	  * Same deferral as OsobnyWatek, but its onPostExecute shows showPopup2 instead.
	  */
	 private class OsobnyWatek2 extends AsyncTask<Void, Void, Void>
	    {
	        protected void onPreExecute()
	        {

	        }
	        protected Void doInBackground(Void... params)
	        {
	        	try {
	        		Thread.sleep(1);
			}catch(InterruptedException e) {e.printStackTrace();}
	            return null;
	        }
	        protected void onPostExecute( final Void  execute )
	        {
	        	showPopup2(Przelicznik_dlugosc.this);
	        }
	    }
	  
	 /**
	  * Picks the popup size in pixels from the density band. Example: density 2.0 gives 519x973. A
	  * density below 1 gets the smallest sizes, the same as density 1.
	  */
	 private void rozmiar_popupu() {
			// Each band includes its lower bound, so a density of exactly 2.5 falls in the 649 ×
			// 1217 row and exactly 4 in the last one.
			if (gestosc_pix<1.5) {popupWidth=260;popupHeight=400;
				} else if (gestosc_pix>=1.5 && gestosc_pix<2) {popupWidth=390;popupHeight=730;
					} else if (gestosc_pix>=2 && gestosc_pix<2.5) {popupWidth=519;popupHeight=973;
						} else if (gestosc_pix>=2.5 && gestosc_pix<3) {popupWidth=649;popupHeight=1217;
							} else if (gestosc_pix>=3 && gestosc_pix<3.5) {popupWidth=779;popupHeight=1460;
								} else if (gestosc_pix>=3.5 && gestosc_pix<4) {popupWidth=909;popupHeight=1703;
									} else if (gestosc_pix>=4) {popupWidth=1038;popupHeight=1946;
										}
	 }
	 
	 /**
	  * True for the LARGE and XLARGE screen-size classes, read from the size bits of screenLayout.
	  */
	 public static boolean isTablet(Context ctx) {
		  return (ctx.getResources().getConfiguration().screenLayout
		    & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
		}
	 
	 /**
	  * Uses the same density bands as rozmiar_popupu with other sizes, then applies a 1.5 factor
	  * on large screens.
	  */
	 private void rozmiar_popupu2() {
			if (gestosc_pix<1.5) {popupWidth=346;popupHeight=367;
				} else if (gestosc_pix>=1.5 && gestosc_pix<2) {popupWidth=490;popupHeight=520;
					} else if (gestosc_pix>=2 && gestosc_pix<2.5) {popupWidth=692;popupHeight=734;
						} else if (gestosc_pix>=2.5 && gestosc_pix<3) {popupWidth=865;popupHeight=918;
							} else if (gestosc_pix>=3 && gestosc_pix<3.5) {popupWidth=1038;popupHeight=1100;
								} else if (gestosc_pix>=3.5 && gestosc_pix<4) {popupWidth=1211;popupHeight=1285;
									} else if (gestosc_pix>=4) {popupWidth=1384;popupHeight=1468;
										}
			// The int cast truncates the products. Example: density 2.0 on a large screen gives
			// 692 × 734, scaled to 1038 × 1101.
			if (isTablet(getApplicationContext())) {popupWidth=(int) (popupWidth*1.5);popupHeight=(int) (popupHeight*1.5);}
	 }
	 
	 /**
	  * Stores the screen size in measuredWidth and measuredHeight and the density in gestosc_pix,
	  * then returns the density; onCreate calls it on every pass and ignores the return value.
	  */
	 @SuppressWarnings("deprecation")
	public double ekran() {
		
		 Configuration config = getResources().getConfiguration();
		 Display display = getWindowManager().getDefaultDisplay(); 
		 DisplayMetrics metrics = new DisplayMetrics();
		 
		 display.getMetrics(metrics);
		 WindowManager w = getWindowManager();
			@SuppressLint("NewApi")
			Display d;
		      // Display.getSize exists from API 13; older versions use the deprecated getWidth and
		      // getHeight, which the SuppressWarnings on the method covers.
		      if(Build.VERSION.SDK_INT >= 13){
			         Point size = new Point();
			         w.getDefaultDisplay().getSize(size);
			         measuredWidth = size.x;
			         measuredHeight = size.y;
			      }else{
			          d = w.getDefaultDisplay();
			         measuredWidth = d.getWidth();
			         measuredHeight = d.getHeight();
			      }
		 
		 // density is the display's scale over a 160 dpi baseline, for example 2.0 on a 320 dpi
		 // screen, which puts the popups in the 2 to 2.5 band.
		 gestosc_pix = metrics.density;
		 return gestosc_pix;
	 }
	 
	 /**
	  * Applies the language the same way zmien_jezyk does, but without saving it or rerunning
	  * onCreate; only views inflated afterwards use the new strings.
	  */
	 private void zaladuj_jezyk(String jezyk) {
			String languageToLoad  = jezyk; 
	        Locale locale = new Locale(languageToLoad);
	        Locale.setDefault(locale);
	        Configuration config = new Configuration();
	        config.locale = locale;
	        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());			
	    }
	 
	 /**
	  * Back opens another screen and finishes this one. When the application object holds a value,
	  * the slot branches pick one of six activities and anything else falls through to Jednostki,
	  * after which the value is cleared. With no value it goes straight to Jednostki.
	  */
	 @Override
		public void onBackPressed() {
			// getApplicationContext is cast to ZmienneGlobalne, so the application class must be
			// of that type or this line throws ClassCastException.
			ZmienneGlobalne ZG = (ZmienneGlobalne) getApplicationContext();
			
			if (ZG.return_klasowka()!=null) {
			
			Context context11 = getApplicationContext();
			// The literals slot1 to slot6 are tested in order with ==; the first test that holds
			// starts its activity, and finish removes this one from the back stack.
			if (ZG.return_klasowka()=="slot1") {Intent intent = new Intent(context11, Klasowka_slot1_zapisane_uruchom.class);startActivity(intent);finish();} else {
			if (ZG.return_klasowka()=="slot2") {Intent intent = new Intent(context11, Klasowka_slot2_zapisane_uruchom.class);startActivity(intent);finish();} else {
			if (ZG.return_klasowka()=="slot3") {Intent intent = new Intent(context11, Klasowka_slot3_zapisane_uruchom.class);startActivity(intent);finish();} else {
			if (ZG.return_klasowka()=="slot4") {Intent intent = new Intent(context11, Klasowka_slot4_zapisane_uruchom.class);startActivity(intent);finish();} else {
			if (ZG.return_klasowka()=="slot5") {Intent intent = new Intent(context11, Klasowka_slot5_zapisane_uruchom.class);startActivity(intent);finish();} else {
			if (ZG.return_klasowka()=="slot6") {Intent intent = new Intent(context11, Klasowka_slot6_zapisane_uruchom.class);startActivity(intent);finish();} else {
			context11 = getApplicationContext();
			Intent intent = new Intent(context11, Jednostki.class);
			startActivity(intent);
			finish();}}}}}}
			// This runs after whichever branch started an activity, because finish does not return
			// early; the stored value is cleared once it has been used.
			ZG.set_klasowka_tak(null);
				
			
			} else {
			Context context = getApplicationContext();
			Intent intent = new Intent(context, Jednostki.class);
			startActivity(intent);
			finish();     
			}
		}

}
