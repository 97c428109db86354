/*
 * Keeps fifteen volume fields in step: a number typed into the focused field is converted into
 * every other unit and written to the other fourteen fields. onFocusChange adds a field's own
 * TextWatcher when it gains focus and removes it when focus leaves, so a field's watcher is
 * attached only while that field has focus, and a converter's writes to the other fields start no
 * further conversion. Each converter turns its input into litres, derives every other unit from
 * litres and formats the results through parseToCientificNotation. onCreate calls itself once so
 * the layout is inflated again after a saved language is applied. The settings popup saves a new
 * language code and rebuilds the screen the same way, and the back key opens a screen chosen from
 * a slot value kept by the ZmienneGlobalne application object.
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
 * Acts as the focus listener of all fifteen unit fields. Its own TextWatcher methods near the end
 * are empty; the text handling is done by the fifteen watcher fields, one per unit field.
 */
public class Przelicznik_objetosc extends Activity implements TextWatcher, View.OnFocusChangeListener{
	/**
	 * The fifteen unit fields. Every onCreate pass reassigns them from the layout that pass has
	 * just inflated, so after the nested pass or a language rebuild they refer to the new views
	 * and the earlier views are no longer reachable through them.
	 */
	EditText lit,mtrzy,cal,st,yd,us,uk,decy,hekt,decyl,milil,cm,mm,pint,bary;
	CustomKeyboard mCustomKeyboard;
	/**
	 * Preferences file named by filename; the chosen language code is stored in it under the key
	 * sharedString.
	 */
	SharedPreferences someData;
	/**
	 * Language code read from someData in onCreate and read again after zmien_jezyk saves a new
	 * one; showPopup2 ticks its check boxes from this value.
	 */
	String dataReturned;
	boolean hasFocus=true;
	/**
	 * i1 counts the onCreate self-call and is 0 only during the very first pass. counter_kropek
	 * counts dots while a watcher scans its text; all fifteen watchers share it, and each zeroes
	 * it in beforeTextChanged before scanning. popupWidth and popupHeight are written by the two
	 * sizing methods and read by showPopup2; measuredWidth and measuredHeight come from ekran and
	 * give the popup offsets.
	 */
	int i1=0, counter_kropek,popupWidth,popupHeight,measuredHeight,measuredWidth;
	/**
	 * Display density filled in by ekran; the sizing methods pick their band from it, so a density
	 * of 2.0 selects the band from 2 up to 2.5.
	 */
	double gestosc_pix;
	/**
	 * Name of the SharedPreferences file that onCreate and zmien_jezyk both open for the language
	 * code.
	 */
	public static String filename = "MySharedString";
	boolean mamy_fokusa;
	
	/**
	 * Builds the screen, and is also called directly with a null Bundle, by itself and by
	 * zmien_jezyk, to rebuild it. i1 tells the passes apart: with i1 at 0 the pass runs
	 * super.onCreate and later makes the one self-call; with i1 at 1 or more it only inflates the
	 * layout, binds views, sets fonts and listeners and requests the ad.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// super.onCreate runs once per real creation; the self-call below and the rebuild from
		// zmien_jezyk arrive with i1 at 1 or more and skip it.
		if(i1<1) super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Replaces the whole view tree, which is why every lookup, font and listener below is set
		// again on each pass.
		setContentView(R.layout.activity_przelicznik_objetosc);
		// Fills measuredWidth, measuredHeight and gestosc_pix, which the popups and sizing methods
		// read later; the returned density is not used here.
		ekran();
		AdView mAdView = (AdView) findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    // The first pass's layout is replaced when the nested pass inflates again, so the ad is
	    // requested only on a pass with i1 above 0, on the AdView that stays on screen. A rebuild
	    // from zmien_jezyk also comes through here and requests a fresh ad.
	    if(i1>0) mAdView.loadAd(adRequest);
	    // MODE_PRIVATE limits the file to this app; the same file name is used when zmien_jezyk
	    // writes the code.
	    someData = getSharedPreferences(filename, MODE_PRIVATE); 
	    // With no saved language, the device language is kept, and this fallback text reaches
	    // showPopup2. There it matches none of the four codes, so every language box stays
	    // unticked.
	    dataReturned=someData.getString("sharedString", "Couldnt load data");
	    Log.d("", dataReturned);
	    // The saved code is applied only when the key exists. This runs after setContentView, so
	    // the views inflated above still use the earlier configuration; the nested pass below
	    // inflates again under the locale set here.
	    if (someData.contains("sharedString")) zaladuj_jezyk(dataReturned);
		// The same bold font from the assets folder is loaded on each pass and set on every field,
		// label and the header button below.
		Typeface myCustomFont = Typeface.createFromAsset(getAssets(), "odstemplikBold.ttf");
		// The ids do not follow the field order everywhere: hekt is editText10, bary is editText15
		// and pint is editText16, and the branches in onFocusChange rely on these same pairings.
		lit = (EditText)findViewById(R.id.editText1);
		mtrzy = (EditText)findViewById(R.id.editText2);
		cal = (EditText)findViewById(R.id.editText3);
		st = (EditText)findViewById(R.id.editText4);
		yd = (EditText)findViewById(R.id.editText5);
		us = (EditText)findViewById(R.id.editText6);
		uk = (EditText)findViewById(R.id.editText7);
		decy = (EditText)findViewById(R.id.editText8);
		hekt = (EditText)findViewById(R.id.editText10);
		decyl = (EditText)findViewById(R.id.editText11);
		milil = (EditText)findViewById(R.id.editText12);
		cm = (EditText)findViewById(R.id.editText13);
		mm = (EditText)findViewById(R.id.editText14);
		pint = (EditText)findViewById(R.id.editText16);
		bary = (EditText)findViewById(R.id.editText15);
		lit.setTypeface(myCustomFont);
		mtrzy.setTypeface(myCustomFont);
		cal.setTypeface(myCustomFont);
		st.setTypeface(myCustomFont);
		yd.setTypeface(myCustomFont);
		us.setTypeface(myCustomFont);
		uk.setTypeface(myCustomFont);
		decy.setTypeface(myCustomFont);
		hekt.setTypeface(myCustomFont);
		decyl.setTypeface(myCustomFont);
		milil.setTypeface(myCustomFont);
		cm.setTypeface(myCustomFont);
		mm.setTypeface(myCustomFont);
		pint.setTypeface(myCustomFont);
		bary.setTypeface(myCustomFont);
		// Unit labels, held only in locals for the font.
		TextView n1 = (TextView)findViewById(R.id.textView1b);
		TextView n2 = (TextView)findViewById(R.id.textView2b);
		TextView n3 = (TextView)findViewById(R.id.textView3b);
		TextView n4 = (TextView)findViewById(R.id.textView4b);
		TextView n5 = (TextView)findViewById(R.id.textView5b);
		TextView n6 = (TextView)findViewById(R.id.textView6b);
		TextView n7 = (TextView)findViewById(R.id.textView7b);
		TextView n8 = (TextView)findViewById(R.id.textView8b);
		TextView n100 = (TextView)findViewById(R.id.textView10b);
		TextView n101 = (TextView)findViewById(R.id.textView11b);
		TextView n102 = (TextView)findViewById(R.id.textView12b);
		TextView n103 = (TextView)findViewById(R.id.textView13b);
		TextView n104 = (TextView)findViewById(R.id.textView14b);
		TextView n105 = (TextView)findViewById(R.id.textView15b);
		TextView n106 = (TextView)findViewById(R.id.textView16b);
		n1.setTypeface(myCustomFont);
		n2.setTypeface(myCustomFont);
		n3.setTypeface(myCustomFont);
		n4.setTypeface(myCustomFont);
		n5.setTypeface(myCustomFont);
		n6.setTypeface(myCustomFont);
		n7.setTypeface(myCustomFont);
		n8.setTypeface(myCustomFont);
		n100.setTypeface(myCustomFont);
		n101.setTypeface(myCustomFont);
		n102.setTypeface(myCustomFont);
		n103.setTypeface(myCustomFont);
		n104.setTypeface(myCustomFont);
		n105.setTypeface(myCustomFont);
		n106.setTypeface(myCustomFont);
		
		// Header button and the second set of labels, which take the same font.
		Button n15 = (Button)findViewById(R.id.konwerter_naglowek);
		TextView n16 = (TextView)findViewById(R.id.j1);
		TextView n17 = (TextView)findViewById(R.id.j2);
		TextView n18 = (TextView)findViewById(R.id.j3);
		TextView n19 = (TextView)findViewById(R.id.j4);
		TextView n20 = (TextView)findViewById(R.id.j5);
		TextView n21 = (TextView)findViewById(R.id.j6);
		TextView n22 = (TextView)findViewById(R.id.j7);
		TextView n23 = (TextView)findViewById(R.id.j8);
		TextView n170 = (TextView)findViewById(R.id.j10);
		TextView n180 = (TextView)findViewById(R.id.j11);
		TextView n190 = (TextView)findViewById(R.id.j12);
		TextView n200 = (TextView)findViewById(R.id.j13);
		TextView n210 = (TextView)findViewById(R.id.j14);
		TextView n220 = (TextView)findViewById(R.id.j15);
		TextView n230 = (TextView)findViewById(R.id.j16);
		
		
		n15.setTypeface(myCustomFont);
		n16.setTypeface(myCustomFont);
		n17.setTypeface(myCustomFont);
		n18.setTypeface(myCustomFont);
		n19.setTypeface(myCustomFont);
		n20.setTypeface(myCustomFont);
		n21.setTypeface(myCustomFont);
		n22.setTypeface(myCustomFont);
		n23.setTypeface(myCustomFont);
		n170.setTypeface(myCustomFont);
		n180.setTypeface(myCustomFont);
		n190.setTypeface(myCustomFont);
		n200.setTypeface(myCustomFont);
		n210.setTypeface(myCustomFont);
		n220.setTypeface(myCustomFont);
		n230.setTypeface(myCustomFont);
	    // The one self-call. i1 becomes 1 first, so the nested pass skips super.onCreate and both
	    // self-call blocks, inflates the layout again under the locale applied above, requests the
	    // ad and rebinds all fifteen fields. When it returns, this outer pass carries on below and
	    // sets the button and focus listeners again on those same new views, because findViewById
	    // searches the current content view; the later setting replaces the earlier one.
	    if(i1<1)
		{
			i1++;
			this.onCreate(null);
		}
		// Opens the address held in the string resource wiki_konwerter_objetosc through an
		// ACTION_VIEW intent, so an installed app that handles that address shows it.
		Button wiki= (Button)findViewById(R.id.wiki);
		wiki.setOnClickListener(new View.OnClickListener() {
			   public void onClick(View arg0) {
				   String url =getString(R.string.wiki_konwerter_objetosc);
					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setData(Uri.parse(url));
					startActivity(i);
			   }
			});	

	    // rozmiar_popupu2 sets popupWidth and popupHeight for the current density, then
	    // OsobnyWatek shows showPopup after the click handler has returned. showPopup sizes itself
	    // to the parent, so of the shown popups only showPopup2 reads the two values set here.
	    Button show_hint= (Button)findViewById(R.id.show_hint);
		show_hint.setOnClickListener(new View.OnClickListener() {
			   public void onClick(View arg0) {
				   rozmiar_popupu2();
				   new OsobnyWatek().execute();
			   }
			});	
		
		// All fifteen fields share this activity as focus listener. No text watcher is attached
		// here, so nothing converts until a field gains focus.
		lit.setOnFocusChangeListener(this);
		mtrzy.setOnFocusChangeListener(this);
		cal.setOnFocusChangeListener(this);
		st.setOnFocusChangeListener(this);
		yd.setOnFocusChangeListener(this);
		us.setOnFocusChangeListener(this);
		uk.setOnFocusChangeListener(this);
		decy.setOnFocusChangeListener(this);
		hekt.setOnFocusChangeListener(this);
		decyl.setOnFocusChangeListener(this);
		milil.setOnFocusChangeListener(this);
		cm.setOnFocusChangeListener(this);
		mm.setOnFocusChangeListener(this);
		pint.setOnFocusChangeListener(this);
		bary.setOnFocusChangeListener(this);
	    
		if(i1<1)
		{
			i1++;
			this.onCreate(null);
		}	
	}
    /**
     * Finds the field by comparing v with the view of each id in turn, from editText1 to
     * editText15; only the matching branch runs, and a view that matches no id changes nothing.
     * The parameter hasFocus hides the field of the same name, so that field is neither read nor
     * written here.
     */
    @Override
    public void onFocusChange( View v, boolean hasFocus )
    {

        if ( v.equals( findViewById( R.id.editText1 ) ) )
        {
            // On focus every field is emptied, the focused one included, and only then is its
            // watcher added, so the clearing itself starts no conversion. Each time a field is
            // entered the user therefore starts from a blank form.
            if ( hasFocus   ) {
            	lit.setText("");
    			mtrzy.setText("");
    			cal.setText("");
    			st.setText("");
    			yd.setText("");
    			us.setText("");
    			uk.setText("");
    			decy.setText("");
    			hekt.setText("");
    			decyl.setText("");
    			milil.setText("");
    			cm.setText("");
    			mm.setText("");
    			pint.setText("");
    			bary.setText("");
            	lit.addTextChangedListener( tw_me );
            }
            else
            {
            	// Removing the watcher on blur lets a conversion started from the next focused
            	// field write here with no effect. If it stayed attached, each such write would
            	// run this field's converter, which writes the source field, whose watcher would
            	// convert again, with no end.
            	lit.removeTextChangedListener( tw_me );
            }
         }
        else
        {
            // editText2 is mtrzy, paired with tw_km.
            if ( v.equals( findViewById( R.id.editText2 ) ) )
            {
                if ( hasFocus   ) {
                	lit.setText("");
        			mtrzy.setText("");
        			cal.setText("");
        			st.setText("");
        			yd.setText("");
        			us.setText("");
        			uk.setText("");
        			decy.setText("");
        			hekt.setText("");
        			decyl.setText("");
        			milil.setText("");
        			cm.setText("");
        			mm.setText("");
        			pint.setText("");
        			bary.setText("");
                	mtrzy.addTextChangedListener( tw_km );
                }
                else
                {
                	mtrzy.removeTextChangedListener( tw_km );
                }
             }
            else
            {
                // editText3 is cal; its watcher is tw_cm, while cm further down uses tw_cm1.
                if ( v.equals( findViewById( R.id.editText3 ) ) )
                {
                    if ( hasFocus   ) {
                    	lit.setText("");
            			mtrzy.setText("");
            			cal.setText("");
            			st.setText("");
            			yd.setText("");
            			us.setText("");
            			uk.setText("");
            			decy.setText("");
            			hekt.setText("");
            			decyl.setText("");
            			milil.setText("");
            			cm.setText("");
            			mm.setText("");
            			pint.setText("");
            			bary.setText("");
                    	cal.addTextChangedListener( tw_cm );
                    }
                    else
                    {
                    	cal.removeTextChangedListener( tw_cm );
                    }
                 }
                else
                {
                    // editText4 is st, paired with tw_mm; mm uses tw_mm1.
                    if ( v.equals( findViewById( R.id.editText4 ) ) )
                    {
                        if ( hasFocus   ) {
                        	lit.setText("");
                			mtrzy.setText("");
                			cal.setText("");
                			st.setText("");
                			yd.setText("");
                			us.setText("");
                			uk.setText("");
                			decy.setText("");
                			hekt.setText("");
                			decyl.setText("");
                			milil.setText("");
                			cm.setText("");
                			mm.setText("");
                			pint.setText("");
                			bary.setText("");
                        	st.addTextChangedListener( tw_mm );
                        }
                        else
                        {
                        	st.removeTextChangedListener( tw_mm );
                        }
                     }
                    else
                    {
                        // editText5 is yd, paired with tw_mim.
                        if ( v.equals( findViewById( R.id.editText5 ) ) )
                        {
                            if ( hasFocus   ) {
                            	lit.setText("");
                    			mtrzy.setText("");
                    			cal.setText("");
                    			st.setText("");
                    			yd.setText("");
                    			us.setText("");
                    			uk.setText("");
                    			decy.setText("");
                    			hekt.setText("");
                    			decyl.setText("");
                    			milil.setText("");
                    			cm.setText("");
                    			mm.setText("");
                    			pint.setText("");
                    			bary.setText("");
                            	yd.addTextChangedListener( tw_mim );
                            }
                            else
                            {
                            	yd.removeTextChangedListener( tw_mim );
                            }
                         }
                        else
                        {
                            // editText6 is us, paired with tw_nm.
                            if ( v.equals( findViewById( R.id.editText6 ) ) )
                            {
                                if ( hasFocus   ) {
                                	lit.setText("");
                        			mtrzy.setText("");
                        			cal.setText("");
                        			st.setText("");
                        			yd.setText("");
                        			us.setText("");
                        			uk.setText("");
                        			decy.setText("");
                        			hekt.setText("");
                        			decyl.setText("");
                        			milil.setText("");
                        			cm.setText("");
                        			mm.setText("");
                        			pint.setText("");
                        			bary.setText("");
                                	us.addTextChangedListener( tw_nm );
                                }
                                else
                                {
                                	us.removeTextChangedListener( tw_nm );
                                }
                             }
                            else
                            {
                                // editText7 is uk; its watcher is tw_cal, which calls uk(), not
                                // cal().
                                if ( v.equals( findViewById( R.id.editText7 ) ) )
                                {
                                    if ( hasFocus   ) {
                                    	lit.setText("");
                            			mtrzy.setText("");
                            			cal.setText("");
                            			st.setText("");
                            			yd.setText("");
                            			us.setText("");
                            			uk.setText("");
                            			decy.setText("");
                            			hekt.setText("");
                            			decyl.setText("");
                            			milil.setText("");
                            			cm.setText("");
                            			mm.setText("");
                            			pint.setText("");
                            			bary.setText("");
                                    	uk.addTextChangedListener( tw_cal );
                                    }
                                    else
                                    {
                                    	uk.removeTextChangedListener( tw_cal );
                                    }
                                 }
                                else
                                {
                                    // editText8 is decy, paired with tw_decy. No branch tests
                                    // editText9; the next test is editText10.
                                    if ( v.equals( findViewById( R.id.editText8 ) ) )
                                    {
                                        if ( hasFocus   ) {
                                        	lit.setText("");
                                			mtrzy.setText("");
                                			cal.setText("");
                                			st.setText("");
                                			yd.setText("");
                                			us.setText("");
                                			uk.setText("");
                                			decy.setText("");
                                			hekt.setText("");
                                			decyl.setText("");
                                			milil.setText("");
                                			cm.setText("");
                                			mm.setText("");
                                			pint.setText("");
                                			bary.setText("");
                                        	decy.addTextChangedListener( tw_decy );
                                        }
                                        else
                                        {
                                        	decy.removeTextChangedListener( tw_decy );
                                        }
                                     }
                                    else
                                    {
                                        // editText10 is hekt, paired with tw_hekt.
                                        if ( v.equals( findViewById( R.id.editText10 ) ) )
                                        {
                                            if ( hasFocus   ) {
                                            	lit.setText("");
                                    			mtrzy.setText("");
                                    			cal.setText("");
                                    			st.setText("");
                                    			yd.setText("");
                                    			us.setText("");
                                    			uk.setText("");
                                    			decy.setText("");
                                    			hekt.setText("");
                                    			decyl.setText("");
                                    			milil.setText("");
                                    			cm.setText("");
                                    			mm.setText("");
                                    			pint.setText("");
                                    			bary.setText("");
                                            	hekt.addTextChangedListener( tw_hekt );
                                            }
                                            else
                                            {
                                            	hekt.removeTextChangedListener( tw_hekt );
                                            }
                                         }
                                        else
                                        {
                                            // editText11 is decyl, paired with tw_decyl.
                                            if ( v.equals( findViewById( R.id.editText11 ) ) )
                                            {
                                                if ( hasFocus   ) {
                                                	lit.setText("");
                                        			mtrzy.setText("");
                                        			cal.setText("");
                                        			st.setText("");
                                        			yd.setText("");
                                        			us.setText("");
                                        			uk.setText("");
                                        			decy.setText("");
                                        			hekt.setText("");
                                        			decyl.setText("");
                                        			milil.setText("");
                                        			cm.setText("");
                                        			mm.setText("");
                                        			pint.setText("");
                                        			bary.setText("");
                                                	decyl.addTextChangedListener( tw_decyl );
                                                }
                                                else
                                                {
                                                	decyl.removeTextChangedListener( tw_decyl );
                                                }
                                             }
                                            else
                                            {
                                                // editText12 is milil, paired with tw_milil.
                                                if ( v.equals( findViewById( R.id.editText12 ) ) )
                                                {
                                                    if ( hasFocus   ) {
                                                    	lit.setText("");
                                            			mtrzy.setText("");
                                            			cal.setText("");
                                            			st.setText("");
                                            			yd.setText("");
                                            			us.setText("");
                                            			uk.setText("");
                                            			decy.setText("");
                                            			hekt.setText("");
                                            			decyl.setText("");
                                            			milil.setText("");
                                            			cm.setText("");
                                            			mm.setText("");
                                            			pint.setText("");
                                            			bary.setText("");
                                                    	milil.addTextChangedListener( tw_milil );
                                                    }
                                                    else
                                                    {
                                                    	milil.removeTextChangedListener( tw_milil );
                                                    }
                                                 }
                                                else
                                                {
                                                    // editText13 is cm, paired with tw_cm1.
                                                    if ( v.equals( findViewById( R.id.editText13 ) ) )
                                                    {
                                                        if ( hasFocus   ) {
                                                        	lit.setText("");
                                                			mtrzy.setText("");
                                                			cal.setText("");
                                                			st.setText("");
                                                			yd.setText("");
                                                			us.setText("");
                                                			uk.setText("");
                                                			decy.setText("");
                                                			hekt.setText("");
                                                			decyl.setText("");
                                                			milil.setText("");
                                                			cm.setText("");
                                                			mm.setText("");
                                                			pint.setText("");
                                                			bary.setText("");
                                                        	cm.addTextChangedListener( tw_cm1 );
                                                        }
                                                        else
                                                        {
                                                        	cm.removeTextChangedListener( tw_cm1 );
                                                        }
                                                     }
                                                    else
                                                    {
                                                        // editText14 is mm, paired with tw_mm1.
                                                        if ( v.equals( findViewById( R.id.editText14 ) ) )
                                                        {
                                                            if ( hasFocus   ) {
                                                            	lit.setText("");
                                                    			mtrzy.setText("");
                                                    			cal.setText("");
                                                    			st.setText("");
                                                    			yd.setText("");
                                                    			us.setText("");
                                                    			uk.setText("");
                                                    			decy.setText("");
                                                    			hekt.setText("");
                                                    			decyl.setText("");
                                                    			milil.setText("");
                                                    			cm.setText("");
                                                    			mm.setText("");
                                                    			pint.setText("");
                                                    			bary.setText("");
                                                            	mm.addTextChangedListener( tw_mm1 );
                                                            }
                                                            else
                                                            {
                                                            	mm.removeTextChangedListener( tw_mm1 );
                                                            }
                                                         }
                                                        else
                                                        {
                                                            // editText16 is pint, paired with tw_piny; it is
                                                            // tested before editText15.
                                                            if ( v.equals( findViewById( R.id.editText16 ) ) )
                                                            {
                                                                if ( hasFocus   ) {
                                                                	lit.setText("");
                                                        			mtrzy.setText("");
                                                        			cal.setText("");
                                                        			st.setText("");
                                                        			yd.setText("");
                                                        			us.setText("");
                                                        			uk.setText("");
                                                        			decy.setText("");
                                                        			hekt.setText("");
                                                        			decyl.setText("");
                                                        			milil.setText("");
                                                        			cm.setText("");
                                                        			mm.setText("");
                                                        			pint.setText("");
                                                        			bary.setText("");
                                                                	pint.addTextChangedListener( tw_piny );
                                                                }
                                                                else
                                                                {
                                                                	pint.removeTextChangedListener( tw_piny );
                                                                }
                                                             }
                                                            else
                                                            {
                                                                // Last test: editText15 is bary, paired with
                                                                // tw_bary. A view that matches none of the fifteen
                                                                // ids falls through every else and nothing happens.
                                                                if ( v.equals( findViewById( R.id.editText15 ) ) )
                                                                {
                                                                    if ( hasFocus   ) {
                                                                    	lit.setText("");
                                                            			mtrzy.setText("");
                                                            			cal.setText("");
                                                            			st.setText("");
                                                            			yd.setText("");
                                                            			us.setText("");
                                                            			uk.setText("");
                                                            			decy.setText("");
                                                            			hekt.setText("");
                                                            			decyl.setText("");
                                                            			milil.setText("");
                                                            			cm.setText("");
                                                            			mm.setText("");
                                                            			pint.setText("");
                                                            			bary.setText("");
                                                                    	bary.addTextChangedListener( tw_bary );
                                                                    }
                                                                    else
                                                                    {
                                                                    	bary.removeTextChangedListener( tw_bary );
                                                                    }
                                                                 }
                                                             }
                                                         }
                                                     }
                                                 }
                                             }
                                         }
                                     }
                                 }
                             }
                         }
                     }
                 }
             }
         }
    }

    /**
     * Watcher for lit, attached only while lit has focus. All fifteen watchers share this shape:
     * zero the shared dot counter before a change, remove a misplaced dot after it, then clear the
     * other fields on empty text, do nothing on a zero value and otherwise run the field's
     * converter. They differ only in the field they read, the fields they clear and the converter
     * they call.
     */
    private TextWatcher tw_me = new TextWatcher()
    {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {
        	// Zeroes the shared counter before each change so the scan in onTextChanged counts
        	// from nothing. The deletion made there is itself a change, so this runs again before
        	// the nested pass, and that pass also starts from zero.
        	counter_kropek=0;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
        	// A second '.' or a '.' in the first position makes the loop delete that '.' from the
        	// field. The Editable passed in is the field's own text, so the deletion
        	// changes what is parsed below and fires this watcher again for the shorter text. Any
        	// exception while trimming is ignored, and the steps below still run.
        	try {
            // Example: typing a dot after 1.2 gives the text 1.2. with two dots. The scan counts
            // the dot at index 1, the dot at index 3 makes the count 2, so index 3 is removed and
            // 1.2 remains. The nested pass converts 1.2, and after the break this outer pass
            // converts 1.2 again, because the steps below read lit rather than s. A leading dot,
            // as in .5, is removed the same way and 5 is converted.
            for (int i=0; i<s.length();i++){
                char n = s.charAt(i);
                if(n == '.') {
                    counter_kropek++;
                    if(counter_kropek>1 || s.charAt(0)=='.') {
                        s = ((Editable) s).delete(i,i+1);
                        counter_kropek=0;
                        break;
                    }
                }
            }}catch (Exception e){}
        	// Empty text clears the other fourteen fields; lit is already empty. A lone dot never
        	// reaches the parse as text: the scan removes a dot in the first position, and the
        	// emptied field lands in this branch.
        	if (lit.getText().length()==0){
        		mtrzy.setText("");
    			cal.setText("");
    			st.setText("");
    			yd.setText("");
    			us.setText("");
    			uk.setText("");
    			decy.setText("");
    			hekt.setText("");
    			decyl.setText("");
    			milil.setText("");
    			cm.setText("");
    			mm.setText("");
    			pint.setText("");
    			bary.setText("");
        	} 
        	else if(Double.parseDouble(lit.getText().toString())==0){}
        	else {
            	// Reached only for a nonzero value. A value of 0, as in 0, 0. or 0.0, leaves the
            	// other fields as they were, so deleting the 1 from 10 leaves them showing the
            	// conversions of 10. Skipping zero also keeps 0 away from
            	// parseToCientificNotation, whose multiply loop never ends for 0. The text must
            	// parse as a number in both tests; Double.parseDouble throws NumberFormatException
            	// otherwise, and nothing in this method catches it.
            	lit();
        	}
        }

        @Override
        public void afterTextChanged(Editable s)
        {}
    };

    /**
     * Watcher for mtrzy, attached only while mtrzy has focus; same steps as tw_me, reading mtrzy,
     * clearing the other fourteen fields and calling mtrzy() for a nonzero value.
     */
    private TextWatcher tw_km = new TextWatcher()
    {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {
        	counter_kropek=0;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
        	try {
            for (int i=0; i<s.length();i++){
                char n = s.charAt(i);
                if(n == '.') {
                    counter_kropek++;
                    if(counter_kropek>1 || s.charAt(0)=='.') {
                        s = ((Editable) s).delete(i,i+1);
                        counter_kropek=0;
                        break;
                    }
                }
            }}catch (Exception e){}
        	if (mtrzy.getText().length()==0){
        		lit.setText("");
    			cal.setText("");
    			st.setText("");
    			yd.setText("");
    			us.setText("");
    			uk.setText("");
    			decy.setText("");
    			hekt.setText("");
    			decyl.setText("");
    			milil.setText("");
    			cm.setText("");
    			mm.setText("");
    			pint.setText("");
    			bary.setText("");
    			} 
        	else if(Double.parseDouble(mtrzy.getText().toString())==0){}
        	else {
            	mtrzy();
        	}
        }

        @Override
        public void afterTextChanged(Editable s)
        {}
    };
    /**
     * Watcher for cal, attached only while cal has focus; calls cal() for a nonzero value and
     * clears every field but cal on empty text.
     */
    private TextWatcher tw_cm = new TextWatcher()
    {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {
        	counter_kropek=0;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
        	try {
            for (int i=0; i<s.length();i++){
                char n = s.charAt(i);
                if(n == '.') {
                    counter_kropek++;
                    if(counter_kropek>1 || s.charAt(0)=='.') {
                        s = ((Editable) s).delete(i,i+1);
                        counter_kropek=0;
                        break;
                    }
                }
            }} catch (Exception e){}
        	if (cal.getText().length()==0){
        		mtrzy.setText("");
        		lit.setText("");
    			st.setText("");
    			yd.setText("");
    			us.setText("");
    			uk.setText("");
    			decy.setText("");
    			hekt.setText("");
    			decyl.setText("");
    			milil.setText("");
    			cm.setText("");
    			mm.setText("");
    			pint.setText("");
    			bary.setText("");
        	} 
        	else if(Double.parseDouble(cal.getText().toString())==0){}
        	else {
            	cal();
        	}
        }

        @Override
        public void afterTextChanged(Editable s)
        {}
    };
    /**
     * Watcher for st. Typing 0.3 key by key: 0 and 0. both parse to 0 and are skipped, so the
     * other fields stay blank from the focus clearing, and 0.3 then calls st().
     */
    private TextWatcher tw_mm = new TextWatcher()
    {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {
        	counter_kropek=0;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
        	try {
            for (int i=0; i<s.length();i++){
                char n = s.charAt(i);
                if(n == '.') {
                    counter_kropek++;
                    if(counter_kropek>1 || s.charAt(0)=='.') {
                        s = ((Editable) s).delete(i,i+1);
                        counter_kropek=0;
                        break;
                    }
                }
            }} catch (Exception e){}
        	if (st.getText().length()==0){
        		mtrzy.setText("");
        		lit.setText("");
    			cal.setText("");
    			yd.setText("");
    			us.setText("");
    			uk.setText("");
    			decy.setText("");
    			hekt.setText("");
    			decyl.setText("");
    			milil.setText("");
    			cm.setText("");
    			mm.setText("");
    			pint.setText("");
    			bary.setText("");
        	} 
        	else if(Double.parseDouble(st.getText().toString())==0){}
        	else {
            	st();
        	}
        }

        @Override
        public void afterTextChanged(Editable s)
        {}
    };
    /**
     * Watcher for yd; calls yd() for a nonzero value and clears every field but yd on empty text.
     */
    private TextWatcher tw_mim = new TextWatcher()
    {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {
        	counter_kropek=0;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
        	try {
            for (int i=0; i<s.length();i++){
                char n = s.charAt(i);
                if(n == '.') {
                    counter_kropek++;
                    if(counter_kropek>1 || s.charAt(0)=='.') {
                        s = ((Editable) s).delete(i,i+1);
                        counter_kropek=0;
                        break;
                    }
                }
            }} catch (Exception e){}
        	if (yd.getText().length()==0){
        		mtrzy.setText("");
    			cal.setText("");
    			st.setText("");
    			lit.setText("");
    			us.setText("");
    			uk.setText("");
    			decy.setText("");
    			hekt.setText("");
    			decyl.setText("");
    			milil.setText("");
    			cm.setText("");
    			mm.setText("");
    			pint.setText("");
    			bary.setText("");
        	} 
        	else if(Double.parseDouble(yd.getText().toString())==0){}
        	else {
            	yd();
        	}
        }

        @Override
        public void afterTextChanged(Editable s)
        {}
    };
    /**
     * Watcher for us. Pasting 1.2.3 at once: the dot at index 3 is removed, giving 1.23, which the
     * nested pass and then this pass both convert through us().
     */
    private TextWatcher tw_nm = new TextWatcher()
    {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {
        	counter_kropek=0;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
        	try {
            for (int i=0; i<s.length();i++){
                char n = s.charAt(i);
                if(n == '.') {
                    counter_kropek++;
                    if(counter_kropek>1 || s.charAt(0)=='.') {
                        s = ((Editable) s).delete(i,i+1);
                        counter_kropek=0;
                        break;
                    }
                }
            }} catch (Exception e){}
        	if (us.getText().length()==0){
        		mtrzy.setText("");
    			cal.setText("");
    			st.setText("");
    			yd.setText("");
    			lit.setText("");
    			uk.setText("");
    			decy.setText("");
    			hekt.setText("");
    			decyl.setText("");
    			milil.setText("");
    			cm.setText("");
    			mm.setText("");
    			pint.setText("");
    			bary.setText("");
        	} 
        	else if(Double.parseDouble(us.getText().toString())==0){}
        	else {
            	us();
        	}
        }

        @Override
        public void afterTextChanged(Editable s)
        {}
    };
    /**
     * Watcher for uk; calls uk() for a nonzero value and clears every field but uk on empty text.
     */
    private TextWatcher tw_cal = new TextWatcher()
    {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {
        	counter_kropek=0;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
        	try {
            for (int i=0; i<s.length();i++){
                char n = s.charAt(i);
                if(n == '.') {
                    counter_kropek++;
                    if(counter_kropek>1 || s.charAt(0)=='.') {
                        s = ((Editable) s).delete(i,i+1);
                        counter_kropek=0;
                        break;
                    }
                }
            }} catch (Exception e){}
        	if (uk.getText().length()==0){
        		mtrzy.setText("");
    			cal.setText("");
    			st.setText("");
    			yd.setText("");
    			us.setText("");
    			lit.setText("");
    			decy.setText("");
    			hekt.setText("");
    			decyl.setText("");
    			milil.setText("");
    			cm.setText("");
    			mm.setText("");
    			pint.setText("");
    			bary.setText("");
        	} 
        	else if(Double.parseDouble(uk.getText().toString())==0){}
        	else {
            	uk();
        	}
        }

        @Override
        public void afterTextChanged(Editable s)
        {}
    };
    /**
     * Watcher for decy; calls decy() for a nonzero value. Since decy already holds litres, that
     * converter does no scaling before deriving the others.
     */
    private TextWatcher tw_decy = new TextWatcher()
    {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {
        	counter_kropek=0;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
        	try {
            for (int i=0; i<s.length();i++){
                char n = s.charAt(i);
                if(n == '.') {
                    counter_kropek++;
                    if(counter_kropek>1 || s.charAt(0)=='.') {
                        s = ((Editable) s).delete(i,i+1);
                        counter_kropek=0;
                        break;
                    }
                }
            }} catch (Exception e){}
        	if (decy.getText().length()==0){
        		mtrzy.setText("");
    			cal.setText("");
    			st.setText("");
    			yd.setText("");
    			us.setText("");
    			uk.setText("");
    			lit.setText("");
    			hekt.setText("");
    			decyl.setText("");
    			milil.setText("");
    			cm.setText("");
    			mm.setText("");
    			pint.setText("");
    			bary.setText("");
        	} 
        	else if(Double.parseDouble(decy.getText().toString())==0){}
        	else {
            	decy();
        	}
        }

        @Override
        public void afterTextChanged(Editable s)
        {}
    };
    /**
     * Watcher for hekt. Typing 0.5 key by key skips 0 and 0. as zero, then 0.5 calls hekt().
     */
    private TextWatcher tw_hekt = new TextWatcher()
    {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {
        	counter_kropek=0;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
        	try {
            for (int i=0; i<s.length();i++){
                char n = s.charAt(i);
                if(n == '.') {
                    counter_kropek++;
                    if(counter_kropek>1 || s.charAt(0)=='.') {
                        s = ((Editable) s).delete(i,i+1);
                        counter_kropek=0;
                        break;
                    }
                }
            }} catch (Exception e){}
        	if (hekt.getText().length()==0){
        		mtrzy.setText("");
    			cal.setText("");
    			st.setText("");
    			yd.setText("");
    			us.setText("");
    			uk.setText("");
    			lit.setText("");
    			decy.setText("");
    			decyl.setText("");
    			milil.setText("");
    			cm.setText("");
    			mm.setText("");
    			pint.setText("");
    			bary.setText("");
        	} 
        	else if(Double.parseDouble(hekt.getText().toString())==0){}
        	else {
            	hekt();
        	}
        }

        @Override
        public void afterTextChanged(Editable s)
        {}
    };
    /**
     * Watcher for decyl; calls decyl() for a nonzero value and clears every field but decyl on
     * empty text.
     */
    private TextWatcher tw_decyl = new TextWatcher()
    {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {
        	counter_kropek=0;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
        	try {
            for (int i=0; i<s.length();i++){
                char n = s.charAt(i);
                if(n == '.') {
                    counter_kropek++;
                    if(counter_kropek>1 || s.charAt(0)=='.') {
                        s = ((Editable) s).delete(i,i+1);
                        counter_kropek=0;
                        break;
                    }
                }
            }} catch (Exception e){}
        	if (decyl.getText().length()==0){
        		mtrzy.setText("");
    			cal.setText("");
    			st.setText("");
    			yd.setText("");
    			us.setText("");
    			uk.setText("");
    			lit.setText("");
    			decy.setText("");
    			hekt.setText("");
    			milil.setText("");
    			cm.setText("");
    			mm.setText("");
    			pint.setText("");
    			bary.setText("");
        	} 
        	else if(Double.parseDouble(decyl.getText().toString())==0){}
        	else {
            	decyl();
        	}
        }

        @Override
        public void afterTextChanged(Editable s)
        {}
    };
    /**
     * Watcher for milil. Text .5. loses its leading dot first, leaving 5.; the nested scan then
     * finds one dot not in first place, keeps it, and 5. parses as 5.0 for milil().
     */
    private TextWatcher tw_milil = new TextWatcher()
    {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {
        	counter_kropek=0;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
        	try {
            for (int i=0; i<s.length();i++){
                char n = s.charAt(i);
                if(n == '.') {
                    counter_kropek++;
                    if(counter_kropek>1 || s.charAt(0)=='.') {
                        s = ((Editable) s).delete(i,i+1);
                        counter_kropek=0;
                        break;
                    }
                }
            }} catch (Exception e){}
        	if (milil.getText().length()==0){
        		mtrzy.setText("");
    			cal.setText("");
    			st.setText("");
    			yd.setText("");
    			us.setText("");
    			uk.setText("");
    			lit.setText("");
    			decy.setText("");
    			hekt.setText("");
    			decyl.setText("");
    			cm.setText("");
    			mm.setText("");
    			pint.setText("");
    			bary.setText("");
        	} 
        	else if(Double.parseDouble(milil.getText().toString())==0){}
        	else {
            	milil();
        	}
        }

        @Override
        public void afterTextChanged(Editable s)
        {}
    };
    /**
     * Watcher for cm; calls cm() for a nonzero value and clears every field but cm on empty text.
     */
    private TextWatcher tw_cm1 = new TextWatcher()
    {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {
        	counter_kropek=0;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
        	try {
            for (int i=0; i<s.length();i++){
                char n = s.charAt(i);
                if(n == '.') {
                    counter_kropek++;
                    if(counter_kropek>1 || s.charAt(0)=='.') {
                        s = ((Editable) s).delete(i,i+1);
                        counter_kropek=0;
                        break;
                    }
                }
            }} catch (Exception e){}
        	if (cm.getText().length()==0){
        		mtrzy.setText("");
    			cal.setText("");
    			st.setText("");
    			yd.setText("");
    			us.setText("");
    			uk.setText("");
    			lit.setText("");
    			decy.setText("");
    			hekt.setText("");
    			decyl.setText("");
    			milil.setText("");
    			mm.setText("");
    			pint.setText("");
    			bary.setText("");
        	} 
        	else if(Double.parseDouble(cm.getText().toString())==0){}
        	else {
            	cm();
        	}
        }

        @Override
        public void afterTextChanged(Editable s)
        {}
    };
    /**
     * Watcher for mm; calls mm() for a nonzero value and clears every field but mm on empty text.
     */
    private TextWatcher tw_mm1 = new TextWatcher()
    {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {
        	counter_kropek=0;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
        	try {
            for (int i=0; i<s.length();i++){
                char n = s.charAt(i);
                if(n == '.') {
                    counter_kropek++;
                    if(counter_kropek>1 || s.charAt(0)=='.') {
                        s = ((Editable) s).delete(i,i+1);
                        counter_kropek=0;
                        break;
                    }
                }
            }} catch (Exception e){}
        	if (mm.getText().length()==0){
        		mtrzy.setText("");
    			cal.setText("");
    			st.setText("");
    			yd.setText("");
    			us.setText("");
    			uk.setText("");
    			lit.setText("");
    			decy.setText("");
    			hekt.setText("");
    			decyl.setText("");
    			milil.setText("");
    			cm.setText("");
    			pint.setText("");
    			bary.setText("");
        	} 
        	else if(Double.parseDouble(mm.getText().toString())==0){}
        	else {
            	mm();
        	}
        }

        @Override
        public void afterTextChanged(Editable s)
        {}
    };
    /**
     * Watcher for pint; calls pint() for a nonzero value and clears every field but pint on empty
     * text.
     */
    private TextWatcher tw_piny = new TextWatcher()
    {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {
        	counter_kropek=0;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
        	try {
            for (int i=0; i<s.length();i++){
                char n = s.charAt(i);
                if(n == '.') {
                    counter_kropek++;
                    if(counter_kropek>1 || s.charAt(0)=='.') {
                        s = ((Editable) s).delete(i,i+1);
                        counter_kropek=0;
                        break;
                    }
                }
            }} catch (Exception e){}
        	if (pint.getText().length()==0){
        		mtrzy.setText("");
    			cal.setText("");
    			st.setText("");
    			yd.setText("");
    			us.setText("");
    			uk.setText("");
    			lit.setText("");
    			decy.setText("");
    			hekt.setText("");
    			decyl.setText("");
    			milil.setText("");
    			cm.setText("");
    			mm.setText("");
    			bary.setText("");
        	} 
        	else if(Double.parseDouble(pint.getText().toString())==0){}
        	else {
            	pint();
        	}
        }

        @Override
        public void afterTextChanged(Editable s)
        {}
    };
    /**
     * Watcher for bary; the last of the fifteen, calling bary() for a nonzero value and clearing
     * every field but bary on empty text.
     */
    private TextWatcher tw_bary = new TextWatcher()
    {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {
        	counter_kropek=0;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
        	try {
            for (int i=0; i<s.length();i++){
                char n = s.charAt(i);
                if(n == '.') {
                    counter_kropek++;
                    if(counter_kropek>1 || s.charAt(0)=='.') {
                        s = ((Editable) s).delete(i,i+1);
                        counter_kropek=0;
                        break;
                    }
                }
            }} catch (Exception e){}
        	if (bary.getText().length()==0){
        		mtrzy.setText("");
    			cal.setText("");
    			st.setText("");
    			yd.setText("");
    			us.setText("");
    			uk.setText("");
    			lit.setText("");
    			decy.setText("");
    			hekt.setText("");
    			decyl.setText("");
    			milil.setText("");
    			cm.setText("");
    			mm.setText("");
    			pint.setText("");
    		} 
        	else if(Double.parseDouble(bary.getText().toString())==0){}
        	else {
            	bary();
        	}
        }

        @Override
        public void afterTextChanged(Editable s)
        {}
    };


    /**
     * Derives all fourteen other units from the litres typed in lit, parsing the field text again
     * for each value. Example with 2: mtrzy 0.002, cal 122.0474882, hekt 0.02, decyl 20, milil and
     * cm 2000, and mm 2000000, which has seven integer digits and so is shown as 2 *10^6.
     */
    public void lit() {
    	double M3=Double.parseDouble(lit.getText().toString())/1000; //metry szesc
    	double CI=Double.parseDouble(lit.getText().toString())*61.0237441; //cale szesc
    	// A litre is a cubic decimetre, so cubing the per-decimetre factor gives cubic feet per
    	// litre; the yard line below works the same way with its own factor.
    	double SF=Double.parseDouble(lit.getText().toString())*Math.pow(0.32808398950131235,3); //stopy szesc
    	double YD=Double.parseDouble(lit.getText().toString())*Math.pow(0.10936132983377078,3); //yard szesc
    	double US=Double.parseDouble(lit.getText().toString())/3.7854; //galon us
    	double UK=Double.parseDouble(lit.getText().toString())/4.546; //galon uk
    	double DM=Double.parseDouble(lit.getText().toString()); //deci szesc (litry)
    	double HEKT=Double.parseDouble(lit.getText().toString())/100; //hektolitry
    	double DL=Double.parseDouble(lit.getText().toString())*10; //deci litry
    	double ML=Double.parseDouble(lit.getText().toString())*1000; //mililitry
    	double CM=Double.parseDouble(lit.getText().toString())*1000; //cm szesc
    	double MM=Double.parseDouble(lit.getText().toString())*1000000; //mm szesc
    	double PINT=Double.parseDouble(lit.getText().toString())/0.56826125; //pinty
    	double Bary=Double.parseDouble(lit.getText().toString())*0.0062898224383;
    	mtrzy.setText(parseToCientificNotation(M3)); 
    	cal.setText(parseToCientificNotation(CI));
    	st.setText(parseToCientificNotation(SF));
    	yd.setText(parseToCientificNotation(YD));
    	us.setText(parseToCientificNotation(US));
    	uk.setText(parseToCientificNotation(UK));
    	decy.setText(parseToCientificNotation(DM));
    	hekt.setText(parseToCientificNotation(HEKT));
    	decyl.setText(parseToCientificNotation(DL));
    	milil.setText(parseToCientificNotation(ML));
    	cm.setText(parseToCientificNotation(CM));
    	mm.setText(parseToCientificNotation(MM));
    	pint.setText(parseToCientificNotation(PINT));
    	bary.setText(parseToCientificNotation(Bary));
    }
    /**
     * Turns cubic metres into litres by multiplying by 1000 and derives every other unit from that
     * L. Example with 0.5: L 500, hekt 5, us about 132.09, milil 500000, which has six integer
     * digits and stays plain, and mm 5 *10^8.
     */
    public void mtrzy() {
    	double L=Double.parseDouble(mtrzy.getText().toString())*1000; //litry
    	double CI=L*61.0237441; //cale szesc
    	double SF=L*Math.pow(0.32808398950131235,3); //stopy szesc
    	double YD=L*Math.pow(0.10936132983377078,3); //yard szesc
    	double US=L/3.7854; //galon us
    	double UK=L/4.546; //galon uk
    	double DM=L; //deci szesc (litry)
    	double HEKT=L/100; //hektolitry
    	double DL=L*10; //deci litry
    	double ML=L*1000; //mililitry
    	double CM=L*1000; //cm szesc
    	double MM=L*1000000; //mm szesc
    	double PINT=L/0.56826125; //pinty
    	double BARY=L*0.0062898224383;
    	lit.setText(parseToCientificNotation(L)); 
    	cal.setText(parseToCientificNotation(CI));
    	st.setText(parseToCientificNotation(SF));
    	yd.setText(parseToCientificNotation(YD));
    	us.setText(parseToCientificNotation(US));
    	uk.setText(parseToCientificNotation(UK));
    	decy.setText(parseToCientificNotation(DM));
    	hekt.setText(parseToCientificNotation(HEKT));
    	decyl.setText(parseToCientificNotation(DL));
    	milil.setText(parseToCientificNotation(ML));
    	cm.setText(parseToCientificNotation(CM));
    	mm.setText(parseToCientificNotation(MM));
    	pint.setText(parseToCientificNotation(PINT));
    	bary.setText(parseToCientificNotation(BARY));
    }
    
    /**
     * Divides by the same 61.0237441 that lit() multiplies by, so 61.0237441 typed in cal gives L
     * exactly 1: lit and decy show 1.0 and milil 1000.0.
     */
    public void cal() {
    	double L=Double.parseDouble(cal.getText().toString())/61.0237441; //litry
    	double M3=L/1000; //metry szesc
    	double SF=L*Math.pow(0.32808398950131235,3); //stopy szesc
    	double YD=L*Math.pow(0.10936132983377078,3); //yard szesc
    	double US=L/3.7854; //galon us
    	double UK=L/4.546; //galon uk
    	double DM=L; //deci szesc (litry)
    	double HEKT=L/100; //hektolitry
    	double DL=L*10; //deci litry
    	double ML=L*1000; //mililitry
    	double CM=L*1000; //cm szesc
    	double MM=L*1000000; //mm szesc
    	double PINT=L/0.56826125; //pinty
    	double BARY=L*0.0062898224383;
    	lit.setText(parseToCientificNotation(L)); 
    	mtrzy.setText(parseToCientificNotation(M3)); 
    	st.setText(parseToCientificNotation(SF));
    	yd.setText(parseToCientificNotation(YD));
    	us.setText(parseToCientificNotation(US));
    	uk.setText(parseToCientificNotation(UK));
    	decy.setText(parseToCientificNotation(DM));
    	hekt.setText(parseToCientificNotation(HEKT));
    	decyl.setText(parseToCientificNotation(DL));
    	milil.setText(parseToCientificNotation(ML));
    	cm.setText(parseToCientificNotation(CM));
    	mm.setText(parseToCientificNotation(MM));
    	pint.setText(parseToCientificNotation(PINT));
    	bary.setText(parseToCientificNotation(BARY));
    }
    /**
     * Divides by the cubed factor that lit() multiplies by; 1 typed in st gives L of about
     * 28.3168.
     */
    public void st() {
    	double L=Double.parseDouble(st.getText().toString())/Math.pow(0.32808398950131235,3); //litry
    	double M3=L/1000; //metry szesc
    	double CI=L*61.0237441; //cale szesc
    	double YD=L*Math.pow(0.10936132983377078,3); //yard szesc
    	double US=L/3.7854; //galon us
    	double UK=L/4.546; //galon uk
    	double DM=L; //deci szesc (litry)
    	double HEKT=L/100; //hektolitry
    	double DL=L*10; //deci litry
    	double ML=L*1000; //mililitry
    	double CM=L*1000; //cm szesc
    	double MM=L*1000000; //mm szesc
    	double PINT=L/0.56826125; //pinty
    	double BARY=L*0.0062898224383;
    	lit.setText(parseToCientificNotation(L)); 
    	mtrzy.setText(parseToCientificNotation(M3)); 
    	cal.setText(parseToCientificNotation(CI));
    	yd.setText(parseToCientificNotation(YD));
    	us.setText(parseToCientificNotation(US));
    	uk.setText(parseToCientificNotation(UK));
    	decy.setText(parseToCientificNotation(DM));
    	hekt.setText(parseToCientificNotation(HEKT));
    	decyl.setText(parseToCientificNotation(DL));
    	milil.setText(parseToCientificNotation(ML));
    	cm.setText(parseToCientificNotation(CM));
    	mm.setText(parseToCientificNotation(MM));
    	pint.setText(parseToCientificNotation(PINT));
    	bary.setText(parseToCientificNotation(BARY));
    }
    
    /**
     * Divides by the cubed yard factor; 1 typed in yd gives L of about 764.555 and mtrzy about
     * 0.764555.
     */
    public void yd() {
    	double L=Double.parseDouble(yd.getText().toString())/Math.pow(0.10936132983377078,3); //litry
    	double M3=L/1000; //metry szesc
    	double CI=L*61.0237441; //cale szesc
    	double SF=L*Math.pow(0.32808398950131235,3); //stopy szesc
    	double US=L/3.7854; //galon us
    	double UK=L/4.546; //galon uk
    	double DM=L; //deci szesc (litry)
    	double HEKT=L/100; //hektolitry
    	double DL=L*10; //deci litry
    	double ML=L*1000; //mililitry
    	double CM=L*1000; //cm szesc
    	double MM=L*1000000; //mm szesc
    	double PINT=L/0.56826125; //pinty
    	double BARY=L*0.0062898224383;
    	lit.setText(parseToCientificNotation(L)); 
    	mtrzy.setText(parseToCientificNotation(M3)); 
    	cal.setText(parseToCientificNotation(CI));
    	st.setText(parseToCientificNotation(SF));
    	us.setText(parseToCientificNotation(US));
    	uk.setText(parseToCientificNotation(UK));
    	decy.setText(parseToCientificNotation(DM));
    	hekt.setText(parseToCientificNotation(HEKT));
    	decyl.setText(parseToCientificNotation(DL));
    	milil.setText(parseToCientificNotation(ML));
    	cm.setText(parseToCientificNotation(CM));
    	mm.setText(parseToCientificNotation(MM));
    	pint.setText(parseToCientificNotation(PINT));
    	bary.setText(parseToCientificNotation(BARY));
    }
    
    /**
     * Multiplies by 3.7854, the divisor lit() uses for us; 2 gives L 7.5708, uk about 1.6654 and
     * pint about 13.32.
     */
    public void us() {
    	double L=Double.parseDouble(us.getText().toString())*3.7854; //litry
    	double M3=L/1000; //metry szesc
    	double CI=L*61.0237441; //cale szesc
    	double SF=L*Math.pow(0.32808398950131235,3); //stopy szesc
    	double YD=L*Math.pow(0.10936132983377078,3); //yard szesc
    	double UK=L/4.546; //galon uk
    	double DM=L; //deci szesc (litry)
    	double HEKT=L/100; //hektolitry
    	double DL=L*10; //deci litry
    	double ML=L*1000; //mililitry
    	double CM=L*1000; //cm szesc
    	double MM=L*1000000; //mm szesc
    	double PINT=L/0.56826125; //pinty
    	double BARY=L*0.0062898224383;
    	lit.setText(parseToCientificNotation(L)); 
    	mtrzy.setText(parseToCientificNotation(M3)); 
    	cal.setText(parseToCientificNotation(CI));
    	st.setText(parseToCientificNotation(SF));
    	yd.setText(parseToCientificNotation(YD));
    	uk.setText(parseToCientificNotation(UK));
    	decy.setText(parseToCientificNotation(DM));
    	hekt.setText(parseToCientificNotation(HEKT));
    	decyl.setText(parseToCientificNotation(DL));
    	milil.setText(parseToCientificNotation(ML));
    	cm.setText(parseToCientificNotation(CM));
    	mm.setText(parseToCientificNotation(MM));
    	pint.setText(parseToCientificNotation(PINT));
    	bary.setText(parseToCientificNotation(BARY));
    }
    /**
     * Multiplies by 4.546, the divisor lit() uses for uk; 1 gives L 4.546, us about 1.2009 and
     * pint about 8.
     */
    public void uk() {
    	double L=Double.parseDouble(uk.getText().toString())*4.546; //litry
    	double M3=L/1000; //metry szesc
    	double CI=L*61.0237441; //cale szesc
    	double SF=L*Math.pow(0.32808398950131235,3); //stopy szesc
    	double YD=L*Math.pow(0.10936132983377078,3); //yard szesc
    	double US=L/3.7854; //galon us
    	double DM=L; //deci szesc (litry)
    	double HEKT=L/100; //hektolitry
    	double DL=L*10; //deci litry
    	double ML=L*1000; //mililitry
    	double CM=L*1000; //cm szesc
    	double MM=L*1000000; //mm szesc
    	double PINT=L/0.56826125; //pinty
    	double BARY=L*0.0062898224383;
    	lit.setText(parseToCientificNotation(L)); 
    	mtrzy.setText(parseToCientificNotation(M3)); 
    	cal.setText(parseToCientificNotation(CI));
    	st.setText(parseToCientificNotation(SF));
    	yd.setText(parseToCientificNotation(YD));
    	us.setText(parseToCientificNotation(US));
    	decy.setText(parseToCientificNotation(DM));
    	hekt.setText(parseToCientificNotation(HEKT));
    	decyl.setText(parseToCientificNotation(DL));
    	milil.setText(parseToCientificNotation(ML));
    	cm.setText(parseToCientificNotation(CM));
    	mm.setText(parseToCientificNotation(MM));
    	pint.setText(parseToCientificNotation(PINT));
    	bary.setText(parseToCientificNotation(BARY));
    }
    /**
     * L is the typed value unchanged, so after a conversion from either field decy and lit hold
     * the same number; 3 gives milil 3000 and mtrzy 0.003.
     */
    public void decy() {
    	double L=Double.parseDouble(decy.getText().toString()); //litry
    	double M3=L/1000; //metry szesc
    	double CI=L*61.0237441; //cale szesc
    	double SF=L*Math.pow(0.32808398950131235,3); //stopy szesc
    	double YD=L*Math.pow(0.10936132983377078,3); //yard szesc
    	double US=L/3.7854; //galon us
    	double UK=L/4.546; //galon uk
    	double HEKT=L/100; //hektolitry
    	double DL=L*10; //deci litry
    	double ML=L*1000; //mililitry
    	double CM=L*1000; //cm szesc
    	double MM=L*1000000; //mm szesc
    	double PINT=L/0.56826125; //pinty
    	double BARY=L*0.0062898224383;
    	lit.setText(parseToCientificNotation(L)); 
    	mtrzy.setText(parseToCientificNotation(M3)); 
    	cal.setText(parseToCientificNotation(CI));
    	st.setText(parseToCientificNotation(SF));
    	yd.setText(parseToCientificNotation(YD));
    	us.setText(parseToCientificNotation(US));
    	uk.setText(parseToCientificNotation(UK));
    	hekt.setText(parseToCientificNotation(HEKT));
    	decyl.setText(parseToCientificNotation(DL));
    	milil.setText(parseToCientificNotation(ML));
    	cm.setText(parseToCientificNotation(CM));
    	mm.setText(parseToCientificNotation(MM));
    	pint.setText(parseToCientificNotation(PINT));
    	bary.setText(parseToCientificNotation(BARY));
    }
    /**
     * Multiplies by 100; 1 gives L 100, mtrzy 0.1 and mm 100000000, which has nine integer digits
     * and is shown as 1 *10^8.
     */
    public void hekt() {
    	double L=Double.parseDouble(hekt.getText().toString())*100; //litry
    	double M3=L/1000; //metry szesc
    	double CI=L*61.0237441; //cale szesc
    	double SF=L*Math.pow(0.32808398950131235,3); //stopy szesc
    	double YD=L*Math.pow(0.10936132983377078,3); //yard szesc
    	double US=L/3.7854; //galon us
    	double DM=L; //deci szesc (litry)
    	double UK=L/4.546; //galon uk
    	double DL=L*10; //deci litry
    	double ML=L*1000; //mililitry
    	double CM=L*1000; //cm szesc
    	double MM=L*1000000; //mm szesc
    	double PINT=L/0.56826125; //pinty
    	double BARY=L*0.0062898224383;
    	lit.setText(parseToCientificNotation(L)); 
    	mtrzy.setText(parseToCientificNotation(M3)); 
    	cal.setText(parseToCientificNotation(CI));
    	st.setText(parseToCientificNotation(SF));
    	yd.setText(parseToCientificNotation(YD));
    	us.setText(parseToCientificNotation(US));
    	decy.setText(parseToCientificNotation(DM));
    	uk.setText(parseToCientificNotation(UK));
    	decyl.setText(parseToCientificNotation(DL));
    	milil.setText(parseToCientificNotation(ML));
    	cm.setText(parseToCientificNotation(CM));
    	mm.setText(parseToCientificNotation(MM));
    	pint.setText(parseToCientificNotation(PINT));
    	bary.setText(parseToCientificNotation(BARY));
    }
    /**
     * Divides by 10; 5 gives L 0.5 and milil 500.
     */
    public void decyl() {
    	double L=Double.parseDouble(decyl.getText().toString())/10; //litry
    	double M3=L/1000; //metry szesc
    	double CI=L*61.0237441; //cale szesc
    	double SF=L*Math.pow(0.32808398950131235,3); //stopy szesc
    	double YD=L*Math.pow(0.10936132983377078,3); //yard szesc
    	double US=L/3.7854; //galon us
    	double DM=L; //deci szesc (litry)
    	double UK=L/4.546; //galon uk
    	double HEKT=L/100; //hektolitry
    	double ML=L*1000; //mililitry
    	double CM=L*1000; //cm szesc
    	double MM=L*1000000; //mm szesc
    	double PINT=L/0.56826125; //pinty
    	double BARY=L*0.0062898224383;
    	lit.setText(parseToCientificNotation(L)); 
    	mtrzy.setText(parseToCientificNotation(M3)); 
    	cal.setText(parseToCientificNotation(CI));
    	st.setText(parseToCientificNotation(SF));
    	yd.setText(parseToCientificNotation(YD));
    	us.setText(parseToCientificNotation(US));
    	decy.setText(parseToCientificNotation(DM));
    	uk.setText(parseToCientificNotation(UK));
    	hekt.setText(parseToCientificNotation(HEKT));
    	milil.setText(parseToCientificNotation(ML));
    	cm.setText(parseToCientificNotation(CM));
    	mm.setText(parseToCientificNotation(MM));
    	pint.setText(parseToCientificNotation(PINT));
    	bary.setText(parseToCientificNotation(BARY));
    }
    /**
     * Divides by 1000, so 250 gives L 0.25, and cm shows 250 as well because milil and cm use the
     * same factor.
     */
    public void milil() {
    	double L=Double.parseDouble(milil.getText().toString())/1000; //litry
    	double M3=L/1000; //metry szesc
    	double CI=L*61.0237441; //cale szesc
    	double SF=L*Math.pow(0.32808398950131235,3); //stopy szesc
    	double YD=L*Math.pow(0.10936132983377078,3); //yard szesc
    	double US=L/3.7854; //galon us
    	double DM=L; //deci szesc (litry)
    	double UK=L/4.546; //galon uk
    	double HEKT=L/100; //hektolitry
    	double DL=L*10; //deci litry
    	double CM=L*1000; //cm szesc
    	double MM=L*1000000; //mm szesc
    	double PINT=L/0.56826125; //pinty
    	double BARY=L*0.0062898224383;
    	lit.setText(parseToCientificNotation(L)); 
    	mtrzy.setText(parseToCientificNotation(M3)); 
    	cal.setText(parseToCientificNotation(CI));
    	st.setText(parseToCientificNotation(SF));
    	yd.setText(parseToCientificNotation(YD));
    	us.setText(parseToCientificNotation(US));
    	decy.setText(parseToCientificNotation(DM));
    	uk.setText(parseToCientificNotation(UK));
    	hekt.setText(parseToCientificNotation(HEKT));
    	decyl.setText(parseToCientificNotation(DL));
    	cm.setText(parseToCientificNotation(CM));
    	mm.setText(parseToCientificNotation(MM));
    	pint.setText(parseToCientificNotation(PINT));
    	bary.setText(parseToCientificNotation(BARY));
    }
    /**
     * Same factor as milil(): 1000 gives L 1 and milil 1000.
     */
    public void cm() {
    	double L=Double.parseDouble(cm.getText().toString())/1000; //litry
    	double M3=L/1000; //metry szesc
    	double CI=L*61.0237441; //cale szesc
    	double SF=L*Math.pow(0.32808398950131235,3); //stopy szesc
    	double YD=L*Math.pow(0.10936132983377078,3); //yard szesc
    	double US=L/3.7854; //galon us
    	double DM=L; //deci szesc (litry)
    	double UK=L/4.546; //galon uk
    	double HEKT=L/100; //hektolitry
    	double DL=L*10; //deci litry
    	double ML=L*1000; //mililitry
    	double MM=L*1000000; //mm szesc
    	double PINT=L/0.56826125; //pinty
    	double BARY=L*0.0062898224383;
    	lit.setText(parseToCientificNotation(L)); 
    	mtrzy.setText(parseToCientificNotation(M3)); 
    	cal.setText(parseToCientificNotation(CI));
    	st.setText(parseToCientificNotation(SF));
    	yd.setText(parseToCientificNotation(YD));
    	us.setText(parseToCientificNotation(US));
    	decy.setText(parseToCientificNotation(DM));
    	uk.setText(parseToCientificNotation(UK));
    	hekt.setText(parseToCientificNotation(HEKT));
    	decyl.setText(parseToCientificNotation(DL));
    	milil.setText(parseToCientificNotation(ML));
    	mm.setText(parseToCientificNotation(MM));
    	pint.setText(parseToCientificNotation(PINT));
    	bary.setText(parseToCientificNotation(BARY));
    }
    /**
     * Divides by 1000000; 1 gives L 0.000001, which is below 0.001 and so appears in lit in the
     * *10^ form.
     */
    public void mm() {
    	double L=Double.parseDouble(mm.getText().toString())/1000000; //litry
    	double M3=L/1000; //metry szesc
    	double CI=L*61.0237441; //cale szesc
    	double SF=L*Math.pow(0.32808398950131235,3); //stopy szesc
    	double YD=L*Math.pow(0.10936132983377078,3); //yard szesc
    	double US=L/3.7854; //galon us
    	double DM=L; //deci szesc (litry)
    	double UK=L/4.546; //galon uk
    	double HEKT=L/100; //hektolitry
    	double DL=L*10; //deci litry
    	double ML=L*1000; //mililitry
    	double CM=L*1000; //cm szesc
    	double PINT=L/0.56826125; //pinty
    	double BARY=L*0.0062898224383;
    	lit.setText(parseToCientificNotation(L)); 
    	mtrzy.setText(parseToCientificNotation(M3)); 
    	cal.setText(parseToCientificNotation(CI));
    	st.setText(parseToCientificNotation(SF));
    	yd.setText(parseToCientificNotation(YD));
    	us.setText(parseToCientificNotation(US));
    	decy.setText(parseToCientificNotation(DM));
    	uk.setText(parseToCientificNotation(UK));
    	hekt.setText(parseToCientificNotation(HEKT));
    	decyl.setText(parseToCientificNotation(DL));
    	milil.setText(parseToCientificNotation(ML));
    	cm.setText(parseToCientificNotation(CM));
    	pint.setText(parseToCientificNotation(PINT));
    	bary.setText(parseToCientificNotation(BARY));
    }
    /**
     * Multiplies by 0.56826125, the divisor lit() uses for pint; 2 gives L 1.1365225, and decy the
     * same.
     */
    public void pint() {
    	double L=Double.parseDouble(pint.getText().toString())*0.56826125; //litry
    	double M3=L/1000; //metry szesc
    	double CI=L*61.0237441; //cale szesc
    	double SF=L*Math.pow(0.32808398950131235,3); //stopy szesc
    	double YD=L*Math.pow(0.10936132983377078,3); //yard szesc
    	double US=L/3.7854; //galon us
    	double DM=L; //deci szesc (litry)
    	double UK=L/4.546; //galon uk
    	double HEKT=L/100; //hektolitry
    	double DL=L*10; //deci litry
    	double ML=L*1000; //mililitry
    	double CM=L*1000; //cm szesc
    	double MM=L*1000000; //mm szesc
    	double BARY=L*0.0062898224383;
    	lit.setText(parseToCientificNotation(L)); 
    	mtrzy.setText(parseToCientificNotation(M3)); 
    	cal.setText(parseToCientificNotation(CI));
    	st.setText(parseToCientificNotation(SF));
    	yd.setText(parseToCientificNotation(YD));
    	us.setText(parseToCientificNotation(US));
    	decy.setText(parseToCientificNotation(DM));
    	uk.setText(parseToCientificNotation(UK));
    	hekt.setText(parseToCientificNotation(HEKT));
    	decyl.setText(parseToCientificNotation(DL));
    	milil.setText(parseToCientificNotation(ML));
    	cm.setText(parseToCientificNotation(CM));
    	mm.setText(parseToCientificNotation(MM));
    	bary.setText(parseToCientificNotation(BARY));
    }
    /**
     * Divides by 0.0062898224383, the factor lit() multiplies by for bary; 1 gives L of about
     * 158.99.
     */
    public void bary() {
    	double L=Double.parseDouble(bary.getText().toString())/0.0062898224383; //litry
    	double M3=L/1000; //metry szesc
    	double CI=L*61.0237441; //cale szesc
    	double SF=L*Math.pow(0.32808398950131235,3); //stopy szesc
    	double YD=L*Math.pow(0.10936132983377078,3); //yard szesc
    	double US=L/3.7854; //galon us
    	double DM=L; //deci szesc (litry)
    	double UK=L/4.546; //galon uk
    	double HEKT=L/100; //hektolitry
    	double DL=L*10; //deci litry
    	double ML=L*1000; //mililitry
    	double CM=L*1000; //cm szesc
    	double MM=L*1000000; //mm szesc
    	double PINT=L/0.56826125; //pinty
    	lit.setText(parseToCientificNotation(L)); 
    	mtrzy.setText(parseToCientificNotation(M3)); 
    	cal.setText(parseToCientificNotation(CI));
    	st.setText(parseToCientificNotation(SF));
    	yd.setText(parseToCientificNotation(YD));
    	us.setText(parseToCientificNotation(US));
    	decy.setText(parseToCientificNotation(DM));
    	uk.setText(parseToCientificNotation(UK));
    	hekt.setText(parseToCientificNotation(HEKT));
    	decyl.setText(parseToCientificNotation(DL));
    	milil.setText(parseToCientificNotation(ML));
    	cm.setText(parseToCientificNotation(CM));
    	mm.setText(parseToCientificNotation(MM));
    	pint.setText(parseToCientificNotation(PINT));
    }
    
	/**
	 * Empty bodies that satisfy the TextWatcher interface the class declares; the fifteen watcher
	 * fields do all the text handling.
	 */
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	   
	}

	public void afterTextChanged(Editable s) {
	   
	}
	// notacja naukowa poza zakresem wykladnikow -3..6, w przeciwnym razie wartosc zaokraglona do 8 miejsc
	public static String parseToCientificNotation(double value) {
	    // value2 is the working copy scaled by tens while counting; value itself is kept for the
	    // plain result.
	    double value2 = value;
	    int cont = 0;
	    // Stays null unless a loop body runs. For exactly 1, or a value of -1 or less, neither
	    // body runs, cont stays 0 and the plain branch below supplies the text.
	    String wynik = null;
	    // The pattern keeps up to three decimals and formats with the default locale, which
	    // zmien_jezyk may set to pl, de or pt; those use a comma as the decimal mark, so both
	    // formatted lines below turn it into a dot.
	    DecimalFormat DECIMAL_FORMATER = new DecimalFormat("0.###");
	        // Above 1, divide by ten until the integer part is 0; cont then equals the number of
	        // integer digits, so 1234.5 ends with cont 4.
	        if (value2 > 1) {
	            while ((int)value2 != 0) {
	                value2 /= 10;
	                cont++;

	                // Rebuilt on each turn and only the last survives: value2 times ten is then a
	                // number from 1 to under 10 and the exponent is cont minus 1, so 5000000000
	                // gives 5 *10^9.
	                wynik = DECIMAL_FORMATER.format(value2 * 10).replace(",", ".") + " *10^" + (cont - 1);
	            }
	        } else {
	            // Up to 1, multiply by ten until the integer part is nonzero; cont ends as minus
	            // the position of the first significant decimal, so 0.0002 gives cont -4 and the
	            // text 2 *10^-4. For 0 this loop never ends, which is why the watchers skip zero.
	            while ((int)value2 == 0) {
	                value2 *= 10;
	                cont--;

	                wynik = DECIMAL_FORMATER.format(value2).replace(",", ".") + " *10^" + cont;
	            }
	        }
	        // The plain text wins for cont from -3 to 6: 999999 stays plain, 1000000 becomes 1
	        // *10^6, 0.001 stays plain and 0.0009 becomes 9 *10^-4.
	        if(cont<7&&cont>-4){
	        	// Rounds to eight decimals before turning the number into text, so 1/3 becomes
	        	// 0.33333333.
	        	value = Math.round(value * 1E08) / 1E08;
	        	wynik=String.valueOf(value);
	        }
	    // Plain results always come from String.valueOf and so carry at least one decimal, as in
	    // 500000.0, while the scientific form comes from the pattern and may have none, as in 5
	    // *10^9.
	    return wynik;
	}
/**
 * Sleeps one millisecond off the main thread; onPostExecute then runs on the main thread and calls
 * showPopup, so the popup appears on a later turn of the main thread, after the click handler has
 * returned. An interrupt is printed and ignored, and the popup is still shown.
 */
private class OsobnyWatek extends AsyncTask<Void, Void, Void> {
	 
    @Override
    protected void onPreExecute() {
         
    }
 
    @Override
    protected Void doInBackground(Void... params) {
        try
        {
        	Thread.sleep(1);
        }
        catch (InterruptedException e)
        {
        	e.printStackTrace();
        }
        return null;
    }
 
    @Override
    protected void onPostExecute(Void execute) {
        showPopup(Przelicznik_objetosc.this);
    }
}
/**
 * Inflates popup_ogolny, sets the font on its text, and shows it in a focusable window sized to
 * the parent, offset from the top left by measuredWidth/56 and measuredHeight/7; those fields must
 * already be filled by ekran, which onCreate does.
 */
private void showPopup(final Activity context) {
	Log.d("", "123");
    LinearLayout viewGroup = (LinearLayout) context.findViewById(R.id.popup);
    LayoutInflater layoutInflater = (LayoutInflater) context
            .getSystemService(LAYOUT_INFLATER_SERVICE);
    View layout = layoutInflater.inflate(R.layout.popup_ogolny, viewGroup);
    final Typeface myCustomFont = Typeface.createFromAsset(getAssets(), "odstemplikBold.ttf");
    TextView t1 = (TextView)layout.findViewById(R.id.textView1);
    t1.setTypeface(myCustomFont);
    final PopupWindow popup = new PopupWindow(context);
    popup.setContentView(layout);
    Log.d("", "12123");
    popup.setWidth(android.app.ActionBar.LayoutParams.FILL_PARENT);
    popup.setHeight(android.app.ActionBar.LayoutParams.FILL_PARENT);
    popup.setFocusable(true);
    popup.setBackgroundDrawable(new BitmapDrawable());
    // Offsets use integer division: a 1080 x 1920 screen gives 19 and 274.
    popup.showAtLocation(layout, Gravity.NO_GRAVITY, (measuredWidth/56), (measuredHeight/7));
    Button d11 = (Button) layout.findViewById(R.id.dismiss1);
    View.OnClickListener g12= new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// The dismiss button is the in-layout way to close this popup.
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
 * Same one-millisecond background step as OsobnyWatek, ending in showPopup2 on the main thread;
 * popupWidth and popupHeight must be set before it is started.
 */
private class OsobnyWatek2 extends AsyncTask<Void, Void, Void> {
	 
    @Override
    protected void onPreExecute() {
         
    }
 
    @Override
    protected Void doInBackground(Void... params) {
        try
        {
        	Thread.sleep(1);
        }
        catch (InterruptedException e)
        {
        	e.printStackTrace();
        }
        return null;
    }
 
    @Override
    protected void onPostExecute(Void execute) {
        showPopup2(Przelicznik_objetosc.this);
    }
}
/**
 * Builds the settings popup: four language check boxes and a rate box. The boxes are ticked from
 * dataReturned, ticking one switches the language through zmien_jezyk, and the window takes its
 * size from popupWidth and popupHeight and its offsets from ekran's measurements.
 */
private void showPopup2(final Activity context) {
	Log.d("", "123");
    LinearLayout viewGroup = (LinearLayout) context.findViewById(R.id.popup);
    LayoutInflater layoutInflater = (LayoutInflater) context
            .getSystemService(LAYOUT_INFLATER_SERVICE);
    View layout = layoutInflater.inflate(R.layout.activity_popup_settings, viewGroup);
    Typeface.createFromAsset(getAssets(), "odstemplikBold.ttf");
    Log.d("", "123");
    final CheckBox en = (CheckBox) layout.findViewById(R.id.checkBox1);
    final CheckBox pl = (CheckBox) layout.findViewById(R.id.checkBox2);
    final CheckBox de = (CheckBox) layout.findViewById(R.id.checkBox3);
    final CheckBox pt = (CheckBox) layout.findViewById(R.id.checkBox4);
    CheckBox rate = (CheckBox) layout.findViewById(R.id.rate);
    Log.d("da", dataReturned);
    // Only the box whose code equals dataReturned is ticked; the equals tests need dataReturned to
    // be non-null, which holds once onCreate has read it.
    if(dataReturned.equals("en")){
    	en.setChecked(true);
    	pl.setChecked(false);
    	de.setChecked(false);
    	pt.setChecked(false);
    }	
	else if (dataReturned.equals("pl")){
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
    // The click has already toggled the box, so isChecked gives the new state. Ticking en unticks
    // the other three and switches language; unticking it only leaves all four unticked, and the
    // saved language stays as it was. The three listeners below follow the same rule for their
    // codes.
    en.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View v) {
	        	if(en.isChecked()){
	            pl.setChecked(false);
	            de.setChecked(false);
	            pt.setChecked(false);
	            zmien_jezyk("en");
	        	}
	         }
	});
    pl.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        	if(pl.isChecked()){
            en.setChecked(false);
            de.setChecked(false);
            pt.setChecked(false);
            zmien_jezyk("pl");
        	}
         }
    });
    de.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        	if(de.isChecked()){
            pl.setChecked(false);
            en.setChecked(false);
            pt.setChecked(false);
            zmien_jezyk("de");
        	}
         }
    	});	
    pt.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        	if(pt.isChecked()){
            pl.setChecked(false);
            de.setChecked(false);
            en.setChecked(false);
            zmien_jezyk("pt");
        	}
         }
    	});	 
    
    // Opens the store app's page for this package; when no app handles the market scheme,
    // ActivityNotFoundException sends the same package id to the web store page instead. A failure
    // of that second start is not caught.
    rate.setOnClickListener(new View.OnClickListener() {
		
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
    // The size comes from popupWidth and popupHeight, set by rozmiar_popupu or rozmiar_popupu2; if
    // neither has run, both are 0.
    final PopupWindow popup = new PopupWindow(context);
    popup.setContentView(layout);
    Log.d("", "12123");
    popup.setWidth(popupWidth);
    popup.setHeight(popupHeight);
    popup.setFocusable(true);
    popup.setBackgroundDrawable(new BitmapDrawable());
    // Offsets are a seventh of the screen each way: 1080 x 1920 gives 154 and 274.
    popup.showAtLocation(layout, Gravity.NO_GRAVITY, (measuredWidth/7), (measuredHeight/7));
    popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
		
		@Override
		public void onDismiss() {
			popup.dismiss();
			
		}
	});
}
/**
 * Applies the chosen language code, saves it, and rebuilds the screen. i1 is already 1 after the
 * first creation, so the onCreate called here skips super.onCreate and the self-call and makes
 * exactly one pass, inflating new views whose fields start empty.
 */
private void zmien_jezyk(String jezyk) 
{
	String languageToLoad=jezyk;
    Locale locale = new Locale(languageToLoad); 
    Locale.setDefault(locale);
    Configuration config = new Configuration();
    config.locale = locale;
    // Updating the base context's resources makes later string lookups and layout inflation on
    // this screen use the new locale.
    getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    SharedPreferences.Editor editor = someData.edit();
    editor.putString("sharedString", languageToLoad);
    // commit writes synchronously, so the code is stored before the rebuild reads the preferences
    // again.
    editor.commit();
    // Refreshes the cached code so the next settings popup ticks the box just chosen.
    dataReturned=someData.getString("sharedString", "Couldnt load data");
    // Rebuilds under the new locale; the onCreate pass reads the stored key, applies it again
    // through zaladuj_jezyk and inflates fresh views.
    onCreate(null);
}
/**
 * Popup width and height in pixels, by density band, at about 260 px of width per density unit:
 * 2.0 gives 519 x 973. A density below 1 gets the smallest values, the same as density 1.
 */
private void rozmiar_popupu(){
	if(gestosc_pix<1.5){
		popupWidth=260;
		popupHeight=400;
	}
	else if(gestosc_pix>=1.5&&gestosc_pix<2){
		popupWidth=390;
		popupHeight=730;
	}
	else if(gestosc_pix>=2&&gestosc_pix<2.5){
		 popupWidth=519;
		 popupHeight=973;
	}
	else if(gestosc_pix>=2.5&&gestosc_pix<3){
		 popupWidth=649;
		 popupHeight=1217;
	}
	else if(gestosc_pix>=3&&gestosc_pix<3.5){
		 popupWidth=779;
		 popupHeight=1460;
	}
	else if(gestosc_pix>=3.5&&gestosc_pix<4){
		 popupWidth=909;
		 popupHeight=1703;
	}
	else if(gestosc_pix>=4){
			 popupWidth=1038;
			 popupHeight=1946;
	}
}
/**
 * True when the screen-size bits of screenLayout are 3 or more, which covers the large and xlarge
 * size classes; small, normal and undefined give false.
 */
public static boolean isTablet(Context ctx) {

    return (ctx.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= 3;
}
/**
 * Uses the same density bands at about 346 px of width per density unit (2.0 gives 692 x 734),
 * then scales by 1.5 on tablets. A density below 1 gets the smallest, density-1 values.
 */
private void rozmiar_popupu2(){
	if(gestosc_pix<1.5){
		popupWidth=346;
		popupHeight=367;
	}
	else if(gestosc_pix>=1.5&&gestosc_pix<2){
		popupWidth=490;
		popupHeight=520;
	}
	else if(gestosc_pix>=2&&gestosc_pix<2.5){
		 popupWidth=692;
		 popupHeight=734;
	}
	else if(gestosc_pix>=2.5&&gestosc_pix<3){
		 popupWidth=865;
		 popupHeight=918;
	}
	else if(gestosc_pix>=3&&gestosc_pix<3.5){
		 popupWidth=1038;
		 popupHeight=1100;
	}
	else if(gestosc_pix>=3.5&&gestosc_pix<4){
		 popupWidth=1211;
		 popupHeight=1285;
	}
	else if(gestosc_pix>=4){
			 popupWidth=1384;
			 popupHeight=1468;
	}
	// On tablets both sizes grow by half. The compound assignment casts back to int and drops the
	// fraction: 692 becomes 1038 and 367 becomes 550.
	if(isTablet(getApplicationContext())){
		popupWidth *=1.5;
		popupHeight *=1.5;
}	
}
/**
 * Reads the default display: measuredWidth and measuredHeight get its size in pixels and
 * gestosc_pix its density, which is also returned.
 */
public double ekran(){
	getResources().getConfiguration();
	Display display = getWindowManager().getDefaultDisplay();
	DisplayMetrics metrics = new DisplayMetrics();
	display.getMetrics(metrics);
	WindowManager w = getWindowManager();	
	// getSize exists from API level 13; older versions fall back to the display's width and height
	// getters.
	if(Build.VERSION.SDK_INT>=13){
	Point size = new Point();
	w.getDefaultDisplay().getSize(size);
	measuredWidth = size.x;
	measuredHeight = size.y;	
	}
	else {
			    Display d = w.getDefaultDisplay();
			    measuredWidth = d.getWidth();
			    measuredHeight = d.getHeight();
		    	  }
	gestosc_pix=metrics.density;
	return gestosc_pix;
}
/**
 * Same locale steps as zmien_jezyk, without saving or rebuilding. onCreate calls it on a pass that
 * has already inflated its views, so the new locale shows only in views inflated afterwards, as in
 * the nested pass.
 */
private void zaladuj_jezyk(String jezyk) 
{
	String languageToLoad=jezyk;
    Locale locale = new Locale(languageToLoad); 
    Locale.setDefault(locale);
    Configuration config = new Configuration();
    config.locale = locale;
    getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
}
/**
 * Replaces the default back action: super.onBackPressed is not called, and every route starts
 * another activity and then finishes this one, so the converter leaves the back stack.
 */
@Override
public void onBackPressed() {
	ZmienneGlobalne ZG = ((ZmienneGlobalne) getApplicationContext());
	// With a slot value stored in the application object, slot1 to slot6 each open their own
	// saved-slot screen. Whatever route is taken, set_klasowka_tak is then called with null, and
	// only on this path.
	if(ZG.return_klasowka() !=null){
		Context context11 = getApplicationContext();
		 if(ZG.return_klasowka() =="slot1"){
			 Intent intent = new Intent(context11, Klasowka_slot1_zapisane_uruchom.class);
			  startActivity(intent);
			  finish();
		}
		 else if(ZG.return_klasowka() =="slot2"){
			 Intent intent = new Intent(context11, Klasowka_slot2_zapisane_uruchom.class);
			  startActivity(intent);
			  finish();
		}
		 else if(ZG.return_klasowka() =="slot3"){
			 Intent intent = new Intent(context11, Klasowka_slot3_zapisane_uruchom.class);
			  startActivity(intent);
			  finish();
		}
		 else if(ZG.return_klasowka() =="slot4"){
			 Intent intent = new Intent(context11, Klasowka_slot4_zapisane_uruchom.class);
			  startActivity(intent);
			  finish();
		}
		 else if(ZG.return_klasowka() =="slot5"){
			 Intent intent = new Intent(context11, Klasowka_slot5_zapisane_uruchom.class);
			  startActivity(intent);
			  finish();
		}
		 else if(ZG.return_klasowka() =="slot6"){
			 Intent intent = new Intent(context11, Klasowka_slot6_zapisane_uruchom.class);
			  startActivity(intent);
			  finish();
		}
		else{
		// A value that names none of the six slots goes to Jednostki, as the null case does.
		context11 = getApplicationContext();	
		Intent intent = new Intent(context11, Jednostki.class);
		  startActivity(intent); 
		  finish();}
		 ZG.set_klasowka_tak(null);
	}
	else{
	// With no slot value stored, back always leads to Jednostki.
	Context context11 = getApplicationContext();	
	Intent intent = new Intent(context11, Jednostki.class);
	  startActivity(intent); 
	  finish();
	}
}
}
