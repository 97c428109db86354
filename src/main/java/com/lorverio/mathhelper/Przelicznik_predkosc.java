/*
 * Converts a speed typed into any one of ten fields into the other nine at once, on an Android
 * screen that also offers a help popup, a settings popup with language checkboxes, a wiki link and
 * an ad. Focusing a field clears all ten and attaches that field's own TextWatcher; losing focus
 * detaches it, so only the focused field reacts to edits. The watcher drops stray decimal points,
 * then either clears the other fields or calls the matching conversion method, which writes the
 * nine other fields through parseToCientificNotation. onCreate runs its body twice, guarded by
 * recreateCount, and zmien_jezyk reruns it after saving a new language code in shared preferences.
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
import android.view.ViewGroup;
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

public class Przelicznik_predkosc extends Activity implements TextWatcher, View.OnFocusChangeListener{
	/**
	 * The ten input fields. Each one is both a possible source and a target of the conversions;
	 * the conversion methods read only the source field and write only the other nine.
	 */
	EditText kmh;
	EditText ms;
	EditText mh;
	EditText milh;
	EditText kmmin;
	EditText sts;
	EditText minkm;
	EditText minmil;
	EditText prsw;
	EditText knot;
boolean mamy_fokusa, hasFocus=true;	
/**
 * Counts onCreate passes. It starts at 0 and becomes 1 during the first pass, which makes
 * super.onCreate run once and the ad load only on later passes.
 */
int recreateCount=0;
/**
 * Name of the shared-preferences file that holds the saved language code.
 */
public static String filename="MySharedString";
SharedPreferences someData;
/**
 * The language code read from or last written to preferences. showPopup2 uses it to decide which
 * checkbox starts ticked.
 */
String dataReturned;
 /**
  * Screen density written by ekran(); rozmiar_popupu and rozmiar_popupu2 pick popup sizes from it.
  */
 double gestosc_pix;
 CustomKeyboard mCustomKeyboard;
 /**
  * measuredWidth and measuredHeight come from ekran() and place the popups; popupWidth and
  * popupHeight are set by the rozmiar_popupu methods. counter_kropek is one dot counter shared by
  * all ten watchers. It is reset in beforeTextChanged before each edit.
  */
 int measuredWidth,measuredHeight,popupWidth,popupHeight, counter_kropek;
 
	/**
	 * Builds the converter screen. The first call runs super.onCreate, then recursively calls
	 * itself once with recreateCount at 1. That inner pass re-inflates the layout, re-finds every
	 * view and loads the ad. The outer pass then resumes and attaches click and focus listeners to
	 * the views the inner pass created.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		// Skipped on the inner pass and on calls from zmien_jezyk, so the framework's onCreate
		// runs only on the real first creation.
		if(recreateCount<1) super.onCreate(savedInstanceState);
	this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		setContentView(R.layout.activity_przelicznik_predkosc);
		// Must run before any popup is shown: it fills measuredWidth, measuredHeight and
		// gestosc_pix, which the popup code reads.
		ekran();		
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder()
	    .build();
		// Because recreateCount is still 0 on the first pass, the ad request is first sent on the
		// recursive pass.
		if(recreateCount>0) mAdView.loadAd(adRequest);
		
		// The language code is stored under "sharedString". When no value is stored, the device
		// language is kept, and no language checkbox is ticked in the settings popup.
		someData= getSharedPreferences(filename, MODE_PRIVATE);
		dataReturned=someData.getString("sharedString", "Couldnt load data"); 
		Log.d("",dataReturned);	
		if (someData.contains("sharedString")) zaladuj_jezyk(dataReturned);
		
		// The same asset font is applied to the ten inputs, their ten labels, the header button
		// and ten more text views. Each findViewById here must match an id in
		// activity_przelicznik_predkosc or setTypeface throws.
		Typeface myCustomFont = Typeface.createFromAsset(getAssets(), "odstemplikBold.ttf");
			kmh=(EditText) findViewById(R.id.editText1);
			ms=(EditText) findViewById(R.id.editText2);
			mh=(EditText) findViewById(R.id.editText3);
			milh=(EditText) findViewById(R.id.editText4);
			kmmin=(EditText) findViewById(R.id.editText5);
			sts=(EditText) findViewById(R.id.editText6);
			minkm=(EditText) findViewById(R.id.editText7);
			minmil=(EditText) findViewById(R.id.editText8);
			prsw=(EditText) findViewById(R.id.editText9);
			knot=(EditText) findViewById(R.id.editText10);
			
			kmh.setTypeface(myCustomFont);
			ms.setTypeface(myCustomFont);
			mh.setTypeface(myCustomFont);
			milh.setTypeface(myCustomFont);
			kmmin.setTypeface(myCustomFont);
			sts.setTypeface(myCustomFont);
			minkm.setTypeface(myCustomFont);
			minmil.setTypeface(myCustomFont);
			prsw.setTypeface(myCustomFont);
			knot.setTypeface(myCustomFont);
			
			
			TextView a1=(TextView)findViewById(R.id.textView1b);
			TextView a2=(TextView)findViewById(R.id.textView2b);
			TextView a3=(TextView)findViewById(R.id.textView3b);
			TextView a4=(TextView)findViewById(R.id.textView4b);
			TextView a5=(TextView)findViewById(R.id.textView5b);
			TextView  a6=(TextView)findViewById(R.id.textView6b);
			TextView  a7=(TextView)findViewById(R.id.textView7b);
			TextView  a8=(TextView)findViewById(R.id.textView8b );
			TextView a9=(TextView)findViewById(R.id.textView9b);
			TextView  a10=(TextView)findViewById(R.id.textView10b );
				
			a1.setTypeface(myCustomFont);
			a2.setTypeface(myCustomFont);
			a3.setTypeface(myCustomFont);
			a4.setTypeface(myCustomFont);
			a5.setTypeface(myCustomFont);
			a6.setTypeface(myCustomFont);
			a7.setTypeface(myCustomFont);
			a8.setTypeface(myCustomFont);
			a9.setTypeface(myCustomFont);
			a10.setTypeface(myCustomFont);
			
			Button a11=(Button) findViewById(R.id.konwerter_naglowek);
			TextView a12=(TextView)findViewById(R.id.j1);
			TextView a13=(TextView)findViewById(R.id.j2);
			TextView a14=(TextView)findViewById(R.id.j3);
			TextView a15=(TextView)findViewById(R.id.j4);
			TextView a16=(TextView)findViewById(R.id.j5);
			TextView a17=(TextView)findViewById(R.id.j6);
			TextView  a18=(TextView)findViewById(R.id.j7);
			TextView a19=(TextView)findViewById(R.id.j8 );
			TextView a20=(TextView)findViewById(R.id.j9 );
			TextView a21=(TextView)findViewById(R.id.j10);
			
			a11.setTypeface(myCustomFont);
			a12.setTypeface(myCustomFont);
			a13.setTypeface(myCustomFont);
			a14.setTypeface(myCustomFont);
			a15.setTypeface(myCustomFont);
			a16.setTypeface(myCustomFont);
			a17.setTypeface(myCustomFont);
			a18.setTypeface(myCustomFont);
			a19.setTypeface(myCustomFont);
			a20.setTypeface(myCustomFont);
			a21.setTypeface(myCustomFont);
			
			 // Trace: recreateCount goes 0 → 1 and onCreate(null) repeats everything above. Inside
			 // that pass this check is false, so the recursion stops at depth one. Execution then
			 // returns here and continues with the listener setup below.
			 if (recreateCount < 1)
				{
				recreateCount++;
				onCreate(null);
				}
			 
			
// Opens the URL stored in the wiki_konwerter_predkosc string resource with an ACTION_VIEW intent.
Button wiki = (Button)findViewById(R.id.wiki);
wiki.setOnClickListener(new View.OnClickListener(){
	
    @Override
    public void onClick(View arg0){   
        String url = getString(R.string.wiki_konwerter_predkosc);
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        startActivity(i);
    }
});

Button show_hint = (Button)findViewById(R.id.show_hint);
show_hint.setOnClickListener(new View.OnClickListener(){
	
    @Override
    public void onClick(View arg0){
    	// Popup sizes are computed first, then OsobnyWatek shows the help popup from its
    	// onPostExecute, after this click handler has returned.
    	rozmiar_popupu2();
    	new OsobnyWatek().execute();
    }
});

			
		// The activity itself is the focus listener for all ten fields; onFocusChange tells them
		// apart by comparing the view against each id.
		kmh.setOnFocusChangeListener(this);
		ms.setOnFocusChangeListener(this);
		mh.setOnFocusChangeListener(this);
		milh.setOnFocusChangeListener(this);
		kmmin.setOnFocusChangeListener(this);
		sts.setOnFocusChangeListener(this);
		minkm.setOnFocusChangeListener(this);
		minmil.setOnFocusChangeListener(this);
		prsw.setOnFocusChangeListener(this);
		knot.setOnFocusChangeListener(this);
		
		
		if (recreateCount < 1)
			{
			recreateCount++;
			onCreate(null);
			}
		
	}
	
	/**
	 * Keeps exactly one field live. On focus gain it empties all ten fields, the focused one
	 * included, and only then attaches that field's watcher, so these clears do not start a
	 * conversion. On focus loss it removes the watcher again. Because the other nine fields carry
	 * no watcher, the setText calls made by a conversion method do not cascade. Attaching watchers
	 * permanently would make each conversion trigger nine more.
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		
		// Each branch pairs one field with its own watcher: editText1 with tw_me, editText2 with
		// tw_km, and so on up to editText10 with tw_mi. Changing a pair here means changing the
		// matching watcher's source field too.
		if(v.equals(findViewById(R.id.editText1))){
			if(hasFocus)
			{
				kmh.setText("");
				ms.setText("");
				mh.setText("");
				milh.setText("");
				kmmin.setText("");
				sts.setText("");
				minkm.setText("");
				minmil.setText("");
				prsw.setText("");
				knot.setText("");
				// Added after the clearing calls above. Adding it first would fire the watcher on
				// the empty text and clear the other fields again.
				kmh.addTextChangedListener(tw_me);
			}
			else 
			kmh.removeTextChangedListener(tw_me);	
		}
		
		else if(v.equals(findViewById(R.id.editText2))){
				if(hasFocus)
				{
					kmh.setText("");
					ms.setText("");
					mh.setText("");
					milh.setText("");
					kmmin.setText("");
					sts.setText("");
					minkm.setText("");
					minmil.setText("");
					prsw.setText("");
					knot.setText("");
					ms.addTextChangedListener(tw_km);
				}
				else 
				ms.removeTextChangedListener(tw_km);	
			}
		
		else if(v.equals(findViewById(R.id.editText3))){
				if(hasFocus)
				{
					kmh.setText("");
					ms.setText("");
					mh.setText("");
					milh.setText("");
					kmmin.setText("");
					sts.setText("");
					minkm.setText("");
					minmil.setText("");
					prsw.setText("");
					knot.setText("");
					mh.addTextChangedListener(tw_cm);
				}
				else 
				mh.removeTextChangedListener(tw_cm);	
			}
		
		else if(v.equals(findViewById(R.id.editText4))){
				if(hasFocus)
				{
					kmh.setText("");
					ms.setText("");
					mh.setText("");
					milh.setText("");
					kmmin.setText("");
					sts.setText("");
					minkm.setText("");
					minmil.setText("");
					prsw.setText("");
					knot.setText("");
					milh.addTextChangedListener(tw_mm);
				}
				else 
				milh.removeTextChangedListener(tw_mm);	
			}
		
		else if(v.equals(findViewById(R.id.editText5))){
				if(hasFocus)
				{
					kmh.setText("");
					ms.setText("");
					mh.setText("");
					milh.setText("");
					kmmin.setText("");
					sts.setText("");
					minkm.setText("");
					minmil.setText("");
					prsw.setText("");
					knot.setText("");
					kmmin.addTextChangedListener(tw_mim);
				}
				else 
				kmmin.removeTextChangedListener(tw_mim);	
			}
		
		else if(v.equals(findViewById(R.id.editText6))){
				if(hasFocus)
				{
					kmh.setText("");
					ms.setText("");
					mh.setText("");
					milh.setText("");
					kmmin.setText("");
					sts.setText("");
					minkm.setText("");
					minmil.setText("");
					prsw.setText("");
					knot.setText("");
					sts.addTextChangedListener(tw_nm);
				}
				else 
				sts.removeTextChangedListener(tw_nm);	
			}
		
		else if(v.equals(findViewById(R.id.editText7))){
				if(hasFocus)
				{
					kmh.setText("");
					ms.setText("");
					mh.setText("");
					milh.setText("");
					kmmin.setText("");
					sts.setText("");
					minkm.setText("");
					minmil.setText("");
					prsw.setText("");
					knot.setText("");
					minkm.addTextChangedListener(tw_cal);
				}
				else 
				minkm.removeTextChangedListener(tw_cal);	
			}
		
		else if(v.equals(findViewById(R.id.editText8))){
				if(hasFocus)
				{
					kmh.setText("");
					ms.setText("");
					mh.setText("");
					milh.setText("");
					kmmin.setText("");
					sts.setText("");
					minkm.setText("");
					minmil.setText("");
					prsw.setText("");
					knot.setText("");
					minmil.addTextChangedListener(tw_ft);
				}
				else 
				minmil.removeTextChangedListener(tw_ft);	
			}
		
		else if(v.equals(findViewById(R.id.editText9))){
				if(hasFocus)
				{
					kmh.setText("");
					ms.setText("");
					mh.setText("");
					milh.setText("");
					kmmin.setText("");
					sts.setText("");
					minkm.setText("");
					minmil.setText("");
					prsw.setText("");
					knot.setText("");
					prsw.addTextChangedListener(tw_yd);
				}
				else 
				prsw.removeTextChangedListener(tw_yd);	
			}
		
		else if(v.equals(findViewById(R.id.editText10))){
				if(hasFocus)
				{
					kmh.setText("");
					ms.setText("");
					mh.setText("");
					milh.setText("");
					kmmin.setText("");
					sts.setText("");
					minkm.setText("");
					minmil.setText("");
					prsw.setText("");
					knot.setText("");
					knot.addTextChangedListener(tw_mi);
				}
				else 
				knot.removeTextChangedListener(tw_mi);	
			}
		
		
		}

/**
 * Watcher for the kmh field. The other nine watchers follow the same pattern for their own field:
 * filter decimal points, then clear or convert.
 */
private TextWatcher tw_me = new TextWatcher() {
	
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    	// Resets the shared dot counter so that each edit counts dots from scratch. Deleting a dot
    	// below fires the watcher again for the shortened text, and that inner call resets the
    	// counter too.
    	counter_kropek=0;
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
         
        // drop a second decimal point or a leading one
        try{
            // Keeps at most one decimal point and never a leading one. On a second '.' or a '.' at
            // position 0, that '.' is deleted. Any exception from the cast or the delete
            // is swallowed, and the rest of the method still runs.
            for(int i = 0; i < s.length(); i++) {
                char n = s.charAt(i);
                if(n == '.') {
                    counter_kropek++;
                    if(counter_kropek > 1 || s.charAt(0) == '.') {
                        s = ((Editable) s).delete(i, i + 1);
                        counter_kropek = 0;
                    }
                }
            }
        } catch(Exception e){}
    	
    	// Trace: typing "1.2." counts dots at index 1 and index 3, so the second dot is deleted
    	// and "1.2" is converted. An emptied field clears the other nine. Text that parses to 0,
    	// such as "0" or "0.", skips conversion and leaves the other fields as they are, so the
    	// 1/x steps in the conversion methods do not get a zero source.
    	if(kmh.getText().length()==0)
    	{
    		ms.setText("");
    		mh.setText("");
    		milh.setText("");
    		kmmin.setText("");
    		sts.setText("");
    		minkm.setText("");
    		minmil.setText("");
    		prsw.setText("");
    		knot.setText("");
    	}
    	else if(Double.parseDouble(kmh.getText().toString())!=0)
    	kmh(); 
    	
    	
    }

    public void afterTextChanged(Editable s) {
    	
    }
};

/**
 * Same filtering and clear-or-convert steps as tw_me, for the ms field, calling ms().
 */
private TextWatcher tw_km = new TextWatcher() {
	
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    	counter_kropek=0;
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    	  

        try{
            for(int i = 0; i < s.length(); i++) {
                char n = s.charAt(i);
                if(n == '.') {
                    counter_kropek++;
                    if(counter_kropek > 1 || s.charAt(0) == '.') {
                        s = ((Editable) s).delete(i, i + 1);
                        counter_kropek = 0;
                    }
                }
            }
        } catch(Exception e){}
    	
    	
    	if(ms.getText().length()==0)
    	{
    		kmh.setText("");
    		mh.setText("");
    		milh.setText("");
    		kmmin.setText("");
    		sts.setText("");
    		minkm.setText("");
    		minmil.setText("");
    		prsw.setText("");
    		knot.setText("");
    	}
    	else if(Double.parseDouble(ms.getText().toString())!=0)
    	ms(); 
    	
    	
    }

    public void afterTextChanged(Editable s) {
    	
    }
};

/**
 * Same steps for the mh field, calling mh().
 */
private TextWatcher tw_cm = new TextWatcher() {
	
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    	counter_kropek=0;
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    	 
        
    	try{
            for(int i = 0; i < s.length(); i++) {
                char n = s.charAt(i);
                if(n == '.') {
                    counter_kropek++;
                    if(counter_kropek > 1 || s.charAt(0) == '.') {
                        s = ((Editable) s).delete(i, i + 1);
                        counter_kropek = 0;
                    }
                }
            }
        } catch(Exception e){}
    	
    	
    	if(mh.getText().length()==0)
    	{
    	ms.setText("");	
    	kmh.setText("");
		milh.setText("");
		kmmin.setText("");
		sts.setText("");
		minkm.setText("");
		minmil.setText("");
		prsw.setText("");
		knot.setText("");
    	}
    	else if(Double.parseDouble(mh.getText().toString())!=0)
    	mh(); 
    	
    }

    public void afterTextChanged(Editable s) {
    	
    }
};

/**
 * Same steps for the milh field, calling milh().
 */
private TextWatcher tw_mm = new TextWatcher() {
	
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    	counter_kropek=0;
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
         
        try{
            for(int i = 0; i < s.length(); i++) {
                char n = s.charAt(i);
                if(n == '.') {
                    counter_kropek++;
                    if(counter_kropek > 1 || s.charAt(0) == '.') {
                        s = ((Editable) s).delete(i, i + 1);
                        counter_kropek = 0;
                    }
                }
            }
        } catch(Exception e){}
    	
    	
    	
    	if(milh.getText().length()==0)
    	{
    		ms.setText("");
    		mh.setText("");
    		kmh.setText("");
    		kmmin.setText("");
    		sts.setText("");
    		minkm.setText("");
    		minmil.setText("");
    		prsw.setText("");
    		knot.setText("");
    	}
    	else if(Double.parseDouble(milh.getText().toString())!=0)
    	milh(); 
    	
    	
    }

    public void afterTextChanged(Editable s) {
    	
    }
};

/**
 * Same steps for the kmmin field, calling kmmin().
 */
private TextWatcher tw_mim = new TextWatcher() {
	
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    	counter_kropek=0;
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
         
        try{
            for(int i = 0; i < s.length(); i++) {
                char n = s.charAt(i);
                if(n == '.') {
                    counter_kropek++;
                    if(counter_kropek > 1 || s.charAt(0) == '.') {
                        s = ((Editable) s).delete(i, i + 1);
                        counter_kropek = 0;
                    }
                }
            }
        } catch(Exception e){}
    	
    	
    	if(kmmin.getText().length()==0)
    	{
    		ms.setText("");
    		mh.setText("");
    		milh.setText("");
    		kmh.setText("");
    		sts.setText("");
    		minkm.setText("");
    		minmil.setText("");
    		prsw.setText("");
    		knot.setText("");
    	}
    	else if(Double.parseDouble(kmmin.getText().toString())!=0)
    	kmmin(); 
    	
    	
    }

    public void afterTextChanged(Editable s) {
    	
    }
};

/**
 * Same steps for the sts field, calling sts().
 */
private TextWatcher tw_nm = new TextWatcher() {
	
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    	counter_kropek=0;
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    	  

        try{
            for(int i = 0; i < s.length(); i++) {
                char n = s.charAt(i);
                if(n == '.') {
                    counter_kropek++;
                    if(counter_kropek > 1 || s.charAt(0) == '.') {
                        s = ((Editable) s).delete(i, i + 1);
                        counter_kropek = 0;
                    }
                }
            }
        } catch(Exception e){}
    	
    	
    	if(sts.getText().length()==0)
    	{
    		ms.setText("");
    		mh.setText("");
    		milh.setText("");
    		kmmin.setText("");
    		kmh.setText("");
    		minkm.setText("");
    		minmil.setText("");
    		prsw.setText("");
    		knot.setText("");
    	}
    	else if(Double.parseDouble(sts.getText().toString())!=0)
    	sts(); 
    	
    	
    }

    public void afterTextChanged(Editable s) {
    	
    }
};

/**
 * Same steps for the minkm field, calling minkm().
 */
private TextWatcher tw_cal = new TextWatcher() {
	
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    	counter_kropek=0;
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    	 

        
    	try{
            for(int i = 0; i < s.length(); i++) {
                char n = s.charAt(i);
                if(n == '.') {
                    counter_kropek++;
                    if(counter_kropek > 1 || s.charAt(0) == '.') {
                        s = ((Editable) s).delete(i, i + 1);
                        counter_kropek = 0;
                    }
                }
            }
        } catch(Exception e){}
    	
    	
    	if(minkm.getText().length()==0)
    	{
    		ms.setText("");
    		mh.setText("");
    		milh.setText("");
    		kmmin.setText("");
    		sts.setText("");
    		kmh.setText("");
    		minmil.setText("");
    		prsw.setText("");
    		knot.setText("");
    	}
    	else if(Double.parseDouble(minkm.getText().toString())!=0)
    	minkm(); 
    	
    	
    }

    public void afterTextChanged(Editable s) {
    	
    }
};

/**
 * Same steps for the minmil field, calling minmil().
 */
private TextWatcher tw_ft = new TextWatcher() {
	
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    	counter_kropek=0;
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    	  

        try{
            for(int i = 0; i < s.length(); i++) {
                char n = s.charAt(i);
                if(n == '.') {
                    counter_kropek++;
                    if(counter_kropek > 1 || s.charAt(0) == '.') {
                        s = ((Editable) s).delete(i, i + 1);
                        counter_kropek = 0;
                    }
                }
            }
        } catch(Exception e){}
    	
    	
    	if(minmil.getText().length()==0)
    	{
    		ms.setText("");
    		mh.setText("");
    		milh.setText("");
    		kmmin.setText("");
    		sts.setText("");
    		minkm.setText("");
    		kmh.setText("");
    		prsw.setText("");
    		knot.setText("");
    	}
    	else if(Double.parseDouble(minmil.getText().toString())!=0)
    	minmil(); 
    	
    	
    }

    public void afterTextChanged(Editable s) {
    	
    }
};

/**
 * Same steps for the prsw field, calling prsw().
 */
private TextWatcher tw_yd = new TextWatcher() {
	
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    	counter_kropek=0;
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    	 
        
    	try{
            for(int i = 0; i < s.length(); i++) {
                char n = s.charAt(i);
                if(n == '.') {
                    counter_kropek++;
                    if(counter_kropek > 1 || s.charAt(0) == '.') {
                        s = ((Editable) s).delete(i, i + 1);
                        counter_kropek = 0;
                    }
                }
            }
        } catch(Exception e){}
    	
    	
    	if(prsw.getText().length()==0)
    	{
    		ms.setText("");
    		mh.setText("");
    		milh.setText("");
    		kmmin.setText("");
    		sts.setText("");
    		minkm.setText("");
    		minmil.setText("");
    		kmh.setText("");
    		knot.setText("");
    	}
    	else if(Double.parseDouble(prsw.getText().toString())!=0)
    	prsw(); 
    	
    	
    }

    public void afterTextChanged(Editable s) {
    	
    }
};

/**
 * Same steps for the knot field, calling knot().
 */
private TextWatcher tw_mi = new TextWatcher() {
	
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    	counter_kropek=0;
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    	
    	 try{
             for(int i = 0; i < s.length(); i++) {
                 char n = s.charAt(i);
                 if(n == '.') {
                     counter_kropek++;
                     if(counter_kropek > 1 || s.charAt(0) == '.') {
                         s = ((Editable) s).delete(i, i + 1);
                         counter_kropek = 0;
                     }
                 }
             }
         } catch(Exception e){}
    	
    	
    	
    	
    	if(knot.getText().length()==0)
    	{
    		ms.setText("");
    		mh.setText("");
    		milh.setText("");
    		kmmin.setText("");
    		sts.setText("");
    		minkm.setText("");
    		minmil.setText("");
    		prsw.setText("");
    		kmh.setText("");
    	}
    	else if(Double.parseDouble(knot.getText().toString())!=0)
    	knot(); 
    	
    	
    }

    public void afterTextChanged(Editable s) {
    	
    }
};




/**
 * Converts from the kmh field. Worked trace for 36: ms 36/3.6 = 10, mh 36000, milh ≈ 22.37, kmmin
 * 0.6, sts 32.8, minkm 1/0.6 ≈ 1.667, minmil ≈ 2.682, knot ≈ 19.44. prsw is 10/(3·10^8) ≈
 * 3.33·10^-8, which is displayed in the "*10^" form.
 */
public void kmh(){
	double ms_val=(Double.parseDouble(kmh.getText().toString()))/3.6;
	double mh_val=(Double.parseDouble(kmh.getText().toString()))*1000;
	double milh_val=(Double.parseDouble(kmh.getText().toString()))/1.609344;
	double kmmin_val=(Double.parseDouble(kmh.getText().toString()))/60.0;
	double sts_val=ms_val*3.28;
	// minkm is the reciprocal of kmmin and minmil scales it by 1.609344. A non-zero source keeps
	// this division finite.
	double minkm_val=1/kmmin_val;
	double minmil_val=minkm_val*1.609344;
	double prsw_val=ms_val/(3*Math.pow(10, 8));
	double knot_val=ms_val/0.5144;
	
	ms.setText(parseToCientificNotation(ms_val));
	mh.setText(parseToCientificNotation(mh_val));
	milh.setText(parseToCientificNotation(milh_val));
	kmmin.setText(parseToCientificNotation(kmmin_val));
	sts.setText(parseToCientificNotation(sts_val));
	minkm.setText(parseToCientificNotation(minkm_val));
	minmil.setText(parseToCientificNotation(minmil_val));
	prsw.setText(parseToCientificNotation(prsw_val));
	knot.setText(parseToCientificNotation(knot_val));
}

/**
 * Converts from the ms field by first scaling to kmh (×3.6) and deriving the rest from that. sts,
 * prsw and knot come straight from the parsed ms text. Trace for 10: kmh 36, mh 36000, kmmin 0.6,
 * sts 32.8, knot ≈ 19.44.
 */
public void ms(){
	double kmh_val=(Double.parseDouble(ms.getText().toString()))*3.6;
	double mh_val=kmh_val*1000;
	double milh_val=kmh_val/1.609344;
	double kmmin_val=kmh_val/60;
	double sts_val=(Double.parseDouble(ms.getText().toString()))*3.28;
	double minkm_val=1/kmmin_val;
	double minmil_val=minkm_val*1.609344;
	double prsw_val=(Double.parseDouble(ms.getText().toString()))/(3*Math.pow(10, 8));
	double knot_val=(Double.parseDouble(ms.getText().toString()))/0.5144;
	
	kmh.setText(parseToCientificNotation(kmh_val));
	mh.setText(parseToCientificNotation(mh_val));
	milh.setText(parseToCientificNotation(milh_val));
	kmmin.setText(parseToCientificNotation(kmmin_val));
	sts.setText(parseToCientificNotation(sts_val));
	minkm.setText(parseToCientificNotation(minkm_val));
	minmil.setText(parseToCientificNotation(minmil_val));
	prsw.setText(parseToCientificNotation(prsw_val));
	knot.setText(parseToCientificNotation(knot_val));
}


/**
 * Converts from the mh field by dividing by 1000 to get kmh, then ms = kmh/3.6. Trace for 36000:
 * kmh 36, ms 10, kmmin 0.6, minkm ≈ 1.667.
 */
public void mh(){
	double kmh_val=(Double.parseDouble(mh.getText().toString()))/1000;
	double ms_val=kmh_val/3.6;
	double milh_val=kmh_val/1.609344;
	double kmmin_val=kmh_val/60;
	double sts_val=ms_val*3.28;
	double minkm_val=1/kmmin_val;
	double minmil_val=minkm_val*1.609344;
	double prsw_val=ms_val/(3*Math.pow(10, 8));
	double knot_val=ms_val/0.5144;
	
	kmh.setText(parseToCientificNotation(kmh_val));
	ms.setText(parseToCientificNotation(ms_val));
	milh.setText(parseToCientificNotation(milh_val));
	kmmin.setText(parseToCientificNotation(kmmin_val));
	sts.setText(parseToCientificNotation(sts_val));
	minkm.setText(parseToCientificNotation(minkm_val));
	minmil.setText(parseToCientificNotation(minmil_val));
	prsw.setText(parseToCientificNotation(prsw_val));
	knot.setText(parseToCientificNotation(knot_val));
}



/**
 * Converts from the milh field via kmh = milh × 1.609344. Trace for 10: kmh 16.09344, ms ≈ 4.470,
 * kmmin ≈ 0.2682, minkm ≈ 3.728.
 */
public void milh(){
	double kmh_val=(Double.parseDouble(milh.getText().toString()))*1.609344;
	double ms_val=kmh_val/3.6;
	double mh_val=kmh_val*1000;
	double kmmin_val=kmh_val/60;
	double sts_val=ms_val*3.28;
	double minkm_val=1/kmmin_val;
	double minmil_val=minkm_val*1.609344;
	double prsw_val=ms_val/(3*Math.pow(10, 8));
	double knot_val=ms_val/0.5144;
	
	kmh.setText(parseToCientificNotation(kmh_val));
	ms.setText(parseToCientificNotation(ms_val));
	mh.setText(parseToCientificNotation(mh_val));
	kmmin.setText(parseToCientificNotation(kmmin_val));
	sts.setText(parseToCientificNotation(sts_val));
	minkm.setText(parseToCientificNotation(minkm_val));
	minmil.setText(parseToCientificNotation(minmil_val));
	prsw.setText(parseToCientificNotation(prsw_val));
	knot.setText(parseToCientificNotation(knot_val));
}

/**
 * Converts from the kmmin field: kmh is 60 times the input. Trace for 0.5: kmh 30, ms ≈ 8.333,
 * minkm 2, minmil ≈ 3.219.
 */
public void kmmin(){
	double kmh_val=(Double.parseDouble(kmmin.getText().toString()))*60;
	double ms_val=kmh_val/3.6;
	double mh_val=kmh_val*1000;
	double milh_val=kmh_val/1.609344;
	double sts_val=ms_val*3.28;
	// Takes the reciprocal of the raw input rather than of a derived value. The result is the
	// same, 1/kmmin.
	double minkm_val=1/(Double.parseDouble(kmmin.getText().toString()));
	double minmil_val=minkm_val*1.609344;
	double prsw_val=ms_val/(3*Math.pow(10, 8));
	double knot_val=ms_val/0.5144;
	
	kmh.setText(parseToCientificNotation(kmh_val));
	ms.setText(parseToCientificNotation(ms_val));
	mh.setText(parseToCientificNotation(mh_val));
	milh.setText(parseToCientificNotation(milh_val));
	sts.setText(parseToCientificNotation(sts_val));
	minkm.setText(parseToCientificNotation(minkm_val));
	minmil.setText(parseToCientificNotation(minmil_val));
	prsw.setText(parseToCientificNotation(prsw_val));
	knot.setText(parseToCientificNotation(knot_val));
}

/**
 * Converts from the sts field by dividing by 3.28 and multiplying by 3.6 to reach kmh. Trace for
 * 32.8: kmh 36, ms 10, knot ≈ 19.44.
 */
public void sts(){
	double kmh_val=(Double.parseDouble(sts.getText().toString()))/3.28*3.6;
	double ms_val=kmh_val/3.6;
	double mh_val=kmh_val*1000;
	double milh_val=kmh_val/1.609344;
	double kmmin_val=kmh_val/60;
	double minkm_val=1/kmmin_val;
	double minmil_val=minkm_val*1.609344;
	double prsw_val=ms_val/(3*Math.pow(10, 8));
	double knot_val=ms_val/0.5144;
	
	kmh.setText(parseToCientificNotation(kmh_val));
	ms.setText(parseToCientificNotation(ms_val));
	mh.setText(parseToCientificNotation(mh_val));
	milh.setText(parseToCientificNotation(milh_val));
	kmmin.setText(parseToCientificNotation(kmmin_val));
	minkm.setText(parseToCientificNotation(minkm_val));
	minmil.setText(parseToCientificNotation(minmil_val));
	prsw.setText(parseToCientificNotation(prsw_val));
	knot.setText(parseToCientificNotation(knot_val));
}

/**
 * Converts from the minkm field, a reciprocal input: kmh = 60 / input. Trace for 5: kmh 12, ms ≈
 * 3.333, kmmin 0.2, minmil 5 × 1.609344 = 8.04672.
 */
public void minkm(){
	double kmh_val=60/(Double.parseDouble(minkm.getText().toString()));
	double ms_val=kmh_val/3.6;
	double mh_val=kmh_val*1000;
	double milh_val=kmh_val/1.609344;
	double kmmin_val=kmh_val/60;
	double sts_val=ms_val*3.28;
	double minmil_val=(Double.parseDouble(minkm.getText().toString()))*1.609344;
	double prsw_val=ms_val/(3*Math.pow(10, 8));
	double knot_val=ms_val/0.5144;
	
	kmh.setText(parseToCientificNotation(kmh_val));
	ms.setText(parseToCientificNotation(ms_val));
	mh.setText(parseToCientificNotation(mh_val));
	milh.setText(parseToCientificNotation(milh_val));
	kmmin.setText(parseToCientificNotation(kmmin_val));
	sts.setText(parseToCientificNotation(sts_val));
	minmil.setText(parseToCientificNotation(minmil_val));
	prsw.setText(parseToCientificNotation(prsw_val));
	knot.setText(parseToCientificNotation(knot_val));
}

public void minmil(){
	// 96.56064 equals 60 × 1.609344, so this is kmh = 96.56064 / input. Trace for 8: kmh 12.07008,
	// kmmin ≈ 0.2012, minkm ≈ 4.971.
	double kmh_val=1/((Double.parseDouble(minmil.getText().toString()))/96.56064);
	double ms_val=kmh_val/3.6;
	double mh_val=kmh_val*1000;
	double milh_val=kmh_val/1.609344;
	double kmmin_val=kmh_val/60;
	double sts_val=ms_val*3.28;
	double minkm_val=1/kmmin_val;
	double prsw_val=ms_val/(3*Math.pow(10, 8));
	double knot_val=ms_val/0.5144;
	
	kmh.setText(parseToCientificNotation(kmh_val));
	ms.setText(parseToCientificNotation(ms_val));
	mh.setText(parseToCientificNotation(mh_val));
	milh.setText(parseToCientificNotation(milh_val));
	kmmin.setText(parseToCientificNotation(kmmin_val));
	sts.setText(parseToCientificNotation(sts_val));
	minkm.setText(parseToCientificNotation(minkm_val));
	prsw.setText(parseToCientificNotation(prsw_val));
	knot.setText(parseToCientificNotation(knot_val));
}

/**
 * Converts from the prsw field by multiplying by 3·10^8 to get ms, and by a further 3.6 to get
 * kmh. Trace for 1e-8: ms 3, kmh 10.8, mh 10800, knot ≈ 5.832.
 */
public void prsw(){
	double kmh_val=(3*Math.pow(10, 8))*(Double.parseDouble(prsw.getText().toString()))*3.6;
	double ms_val=(Double.parseDouble(prsw.getText().toString()))*3*Math.pow(10, 8);
	double mh_val=kmh_val*1000;
	double milh_val=kmh_val/1.609344;
	double kmmin_val=kmh_val/60;
	double sts_val=ms_val*3.28;
	double minkm_val=1/kmmin_val;
	double minmil_val=minkm_val*1.609344;
	double knot_val=ms_val/0.5144;
	
	kmh.setText(parseToCientificNotation(kmh_val));
	ms.setText(parseToCientificNotation(ms_val));
	mh.setText(parseToCientificNotation(mh_val));
	milh.setText(parseToCientificNotation(milh_val));
	kmmin.setText(parseToCientificNotation(kmmin_val));
	sts.setText(parseToCientificNotation(sts_val));
	minkm.setText(parseToCientificNotation(minkm_val));
	minmil.setText(parseToCientificNotation(minmil_val));
	knot.setText(parseToCientificNotation(knot_val));
}

/**
 * Converts from the knot field via kmh = input × 1.851984, then ms = kmh / 3.6. Trace for 10: kmh
 * 18.51984, ms ≈ 5.144, kmmin ≈ 0.3087.
 */
public void knot(){
	double kmh_val=(Double.parseDouble(knot.getText().toString()))*1.851984;
	double ms_val=kmh_val/3.6;
	double mh_val=kmh_val*1000;
	double milh_val=kmh_val/1.609344;
	double kmmin_val=kmh_val/60;
	double sts_val=ms_val*3.28;
	double minkm_val=1/kmmin_val;
	double minmil_val=minkm_val*1.609344;
	double prsw_val=ms_val/(3*Math.pow(10, 8));
	
	kmh.setText(parseToCientificNotation(kmh_val));
	ms.setText(parseToCientificNotation(ms_val));
	mh.setText(parseToCientificNotation(mh_val));
	milh.setText(parseToCientificNotation(milh_val));
	kmmin.setText(parseToCientificNotation(kmmin_val));
	sts.setText(parseToCientificNotation(sts_val));
	minkm.setText(parseToCientificNotation(minkm_val));
	minmil.setText(parseToCientificNotation(minmil_val));
	prsw.setText(parseToCientificNotation(prsw_val));
}





/**
 * Empty bodies required because the activity declares TextWatcher; the per-field watchers above
 * hold the real logic.
 */
@Override
public void afterTextChanged(Editable arg0) {
	
}
@Override
public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
		int arg3) {
	
}
@Override
public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
	
}

/**
 * Formats a converted value for display. It counts how many decades the value sits from the 1..10
 * band, giving cont, and builds a mantissa "*10^" exponent string with up to three decimals.
 * Commas from locale formatting become dots. When cont falls between -4 and 7 exclusive, that
 * string is replaced by the plain rounded number.
 */
public static String parseToCientificNotation(double value){
		String wynik = null;
		int cont = 0;
		double value2 = value;
		DecimalFormat DECIMAL_FORMATER = new DecimalFormat("0.###");
		// Trace for 12345: five divisions leave value2 at 0.12345 and cont 5, the last string is
		// about "1.23 *10^4", and since 5 < 7 the result becomes "12345.0". Trace for 1e8: nine
		// divisions give cont 9 and "1 *10^8". A value of exactly 1 enters neither loop, so cont
		// stays 0 and the result is "1.0".
		if(value2 > 1){
			while((int)value2 != 0){
				value2 /= 10;
				cont++;
				// The string is rebuilt on every pass, so only the last pass counts. value2*10
				// restores the mantissa from before this division, and cont-1 is its exponent.
				wynik = DECIMAL_FORMATER.format(value2*10).replace(",", ".")+" *10^"+(cont-1);
			}
		}else{
			// For values at or below 1 the loop multiplies until the integer part is non-zero.
			// Trace for 0.005: three passes give cont -3 and "5 *10^-3", which the range check
			// then replaces with "0.005".
			while((int)value2 == 0){
				value2 *= 10;
				cont--;
				wynik = DECIMAL_FORMATER.format(value2).replace(",", ".")+" *10^"+cont;
			}
		}
		// moderate magnitudes are shown as a plain number rounded to 8 decimals
		if(cont<7 && cont>-4)
			wynik=String.valueOf((double)Math.round(value*100000000)/100000000);
		return wynik;
}


/**
 * Shows the help popup from popup_ogolny at full parent width and height, offset from the top-left
 * by a fraction of the screen size. Its dismiss1 button closes it.
 */
private void showPopup(final Activity context) {
	Log.d("","123");
    LinearLayout viewGroup = (LinearLayout) context.findViewById(R.id.popup);
    LayoutInflater layoutInflater 
     = (LayoutInflater)context
      .getSystemService(LAYOUT_INFLATER_SERVICE);
    // With a non-null root the inflater attaches the popup layout to the R.id.popup container.
    View layout = layoutInflater.inflate(R.layout.popup_ogolny, viewGroup);
    Typeface myCustomFont = Typeface.createFromAsset(getAssets(), "odstemplikBold.ttf");
    TextView t1=(TextView)layout.findViewById(R.id.textView1);
    t1.setTypeface(myCustomFont);
	    
    final PopupWindow popup = new PopupWindow(context);
	    popup.setContentView(layout);
	    Log.d("","12123");
	    popup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
	    popup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
	    popup.setFocusable(true);
	    // Focusable plus a non-null background lets the back key and touches outside the window
	    // close the popup.
	    popup.setBackgroundDrawable(new BitmapDrawable());
	    
	    // Trace on a 1080×1920 screen: x = 1080/56 = 19 and y = 1920/7 = 274 pixels, using integer
	    // division.
	    popup.showAtLocation(layout, Gravity.NO_GRAVITY, measuredWidth/56, measuredHeight/7);
	    Button d11 = (Button)layout.findViewById(R.id.dismiss1);
		 
	    View.OnClickListener g12= new View.OnClickListener() {
				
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
 * Shows the settings popup: four mutually exclusive language checkboxes plus a rate checkbox. Its
 * size comes from popupWidth and popupHeight, so a rozmiar_popupu method must run first, or both
 * are still 0.
 */
private void showPopup2(final Activity context) {
	Log.d("","123");
	
    LinearLayout viewGroup = (LinearLayout) context.findViewById(R.id.popup);
    LayoutInflater layoutInflater 
     = (LayoutInflater)context
      .getSystemService(LAYOUT_INFLATER_SERVICE);
    View layout = layoutInflater.inflate(R.layout.activity_popup_settings, viewGroup);
    Typeface.createFromAsset(getAssets(), "odstemplikBold.ttf");
    
    Log.d("","123");
	    
        CheckBox en = (CheckBox) layout.findViewById(R.id.checkBox1);
        CheckBox pl = (CheckBox) layout.findViewById(R.id.checkBox2);
        CheckBox de = (CheckBox) layout.findViewById(R.id.checkBox3);
        CheckBox pt = (CheckBox) layout.findViewById(R.id.checkBox4);
        CheckBox rate = (CheckBox) layout.findViewById(R.id.rate);
        
        Log.d("da",dataReturned);
        
        // Ticks at most one box to match the stored code. Any other value, including the
        // preference default, falls to the last branch.
        if(dataReturned.equals("en")==true)
        {
        	en.setChecked(true);
        	pl.setChecked(false);
        	de.setChecked(false);
        	pt.setChecked(false);
        }
        else 
        if(dataReturned.equals("pl")==true)
        {
        	en.setChecked(false);
        	pl.setChecked(true);
        	de.setChecked(false);
        	pt.setChecked(false);
        }
        else 
        if(dataReturned.equals("de")==true)
        {
        	en.setChecked(false);
        	pl.setChecked(false);
        	de.setChecked(true);
        	pt.setChecked(false);
        }
        else 
        if(dataReturned.equals("pt")==true)
        {
        	en.setChecked(false);
        	pl.setChecked(false);
        	de.setChecked(false);
        	pt.setChecked(true);
        }
        else 
        {
        	en.setChecked(false);
        	pl.setChecked(false);
        	de.setChecked(false);
        	pt.setChecked(false);
        }
        
        
        
        
        // Each language box works the same way: a click that leaves it ticked unticks the other
        // three and applies the code through zmien_jezyk. A click that unticks it changes nothing.
        en.setOnClickListener (new View.OnClickListener( ) {
		@Override 
		public
				    void onClick (View v) {
				        if (en.isChecked()) {
				        	 pl.setChecked(false);
				        	 de.setChecked(false);
				        	 pt.setChecked(false);
				        	 zmien_jezyk("en");
				        }
				      }
				    });
			
         
          pl.setOnClickListener (new View.OnClickListener( ) {
	    		@Override 
	    		public
	    		    void onClick (View v) {
	    		      if (pl.isChecked()) {
	    		    	 en.setChecked(false);
	    		         de.setChecked(false);
	    		         pt.setChecked(false);
	    		         zmien_jezyk("pl");
	    		    }
	    		    }
	    		});
      
          
          de.setOnClickListener (new View.OnClickListener( ) {
      		@Override 
      		public
      		    void onClick (View v) {
      		      if (de.isChecked()) {
      		    	 pl.setChecked(false);
      		    	 en.setChecked(false);
      		    	 pt.setChecked(false);
      		     	 zmien_jezyk("de");
      		    }
      		    }
      		});
    	            
          pt.setOnClickListener (new View.OnClickListener( ) {
        		@Override 
        		public
        		    void onClick (View v) {
        		      if (pt.isChecked()) {
        		    	 pl.setChecked(false);
        		    	 de.setChecked(false);
        		    	 en.setChecked(false);
        		     	 zmien_jezyk("pt");
        		    }
        		    }
        		});
          // Tries the market: URI first; when no app can handle it, ActivityNotFoundException
          // triggers a second intent to the Play Store web page for the same package.
          rate.setOnClickListener(new View.OnClickListener(){
        		@Override
        			public void onClick(View v){
        				Uri uri = Uri.parse("market://details?id="+context.getPackageName());
        				Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        				try {
        				startActivity(goToMarket);
        				}
        				catch (ActivityNotFoundException e) {
        					startActivity(new Intent(Intent.ACTION_VIEW,
        							Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
        						}
        					}
        		});
	    
    final PopupWindow popup = new PopupWindow(context);
	    popup.setContentView(layout);
	    Log.d("","12123");
	    popup.setWidth(popupWidth);
	    popup.setHeight(popupHeight);
	    popup.setFocusable(true);
	    popup.setBackgroundDrawable(new BitmapDrawable());
	    
	    // Trace on a 1080×1920 screen: the popup's top-left corner lands at x = 154 and y = 274
	    // pixels.
	    popup.showAtLocation(layout, Gravity.NO_GRAVITY, measuredWidth/7, measuredHeight/7);
	   
	    
	    
	    popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
	        @Override
	        public void onDismiss() {
	        	
	        	popup.dismiss();
	        }
	    });
	
			
}

/**
 * Applies a language and keeps it. It sets the default Locale, pushes it into the base context's
 * resource configuration, saves the code under "sharedString" with a synchronous commit, and
 * rereads it into dataReturned. It then calls onCreate(null), so the layout is inflated again with
 * strings in the new language. Because recreateCount is already at least 1, super.onCreate and the
 * one-time recursion are skipped on that call.
 */
private void zmien_jezyk(String jezyk){
    String languageToLoad  = jezyk;
    Locale locale = new Locale(languageToLoad); 
    Locale.setDefault(locale);
    Configuration config = new Configuration();
    config.locale = locale;
    getBaseContext().getResources().updateConfiguration(config, 
       getBaseContext().getResources().getDisplayMetrics() );
   
SharedPreferences.Editor editor = someData.edit();
editor.putString("sharedString", languageToLoad);
editor.commit();
// Keeps dataReturned in step with the saved value, so the next settings popup ticks the new
// language.
dataReturned=someData.getString("sharedString", "Couldnt load data"); 
    
    onCreate(null);  
	}

/**
 * Popup size in pixels for each density band. A density below 1 gets the smallest values, those
 * of density 1.
 */
private void rozmiar_popupu()
{


	// Trace: a density of 2.75 falls in the 2.5 to under 3 band and gets 649 × 1217 pixels.
	if(gestosc_pix<1.5)
	{
		popupWidth=260;
		popupHeight=400;
	}
	else if(gestosc_pix>=1.5 && gestosc_pix<2)
	{
		popupWidth=390;
		popupHeight=730;
	}
	else  if(gestosc_pix>=2 && gestosc_pix<2.5)
	{
		popupWidth=519;
		popupHeight=973;
	}
	else if(gestosc_pix>=2.5 && gestosc_pix<3)

	{
		popupWidth=649;
		popupHeight=1217;
	}
	else if(gestosc_pix>=3 && gestosc_pix<3.5)
	{
		popupWidth=779;
		popupHeight=1460;
	}
	else  if(gestosc_pix>=3.5 && gestosc_pix<4)
	{
		popupWidth=909;
		popupHeight=1703;
	}
	else if(gestosc_pix>=4)
	{
		popupWidth=1038;
		popupHeight=1946;
	}
	
	
}

/**
 * True when the configuration's screen-size bits are LARGE or bigger, which includes XLARGE.
 */
public static boolean isTablet(Context ctx) {
    return (ctx.getResources().getConfiguration().screenLayout
            & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
}

/**
 * Sizes for the help popup by density band, same banding as rozmiar_popupu. On devices that
 * isTablet reports as large, both sides grow by half.
 */
private void rozmiar_popupu2()
{

	if(gestosc_pix<1.5)
	{
		popupWidth=346;
		popupHeight=367;
	}
	else if(gestosc_pix>=1.5 && gestosc_pix<2)
	{
		popupWidth=490;
		popupHeight=520;
	} 
	else if(gestosc_pix>=2 && gestosc_pix<2.5)
	{
		popupWidth=692;
		popupHeight=734;
	}
	else  if(gestosc_pix>=2.5 && gestosc_pix<3)
	{
		popupWidth=865;
		popupHeight=918;
	}
	else if(gestosc_pix>=3 && gestosc_pix<3.5)
	{
		popupWidth=1038;
		popupHeight=1100;
	}
	else  if(gestosc_pix>=3.5 && gestosc_pix<4)
	{
		popupWidth=1211;
		popupHeight=1285;
	}
	else if(gestosc_pix>=4)
	{
		popupWidth=1384;
		popupHeight=1468;
	}
	// The compound *= narrows back to int by truncation. Trace: 865 × 1.5 = 1297.5 becomes 1297,
	// and 918 becomes 1377.
	if(isTablet(getApplicationContext())==true){
		popupWidth*=1.5;
		popupHeight*=1.5;
	}
}

/**
 * Stores the usable display size in measuredWidth and measuredHeight and the density factor in
 * gestosc_pix. It also returns that density.
 */
public double ekran()
{
	this.getResources().getConfiguration();
	
		
	Display display = getWindowManager().getDefaultDisplay(); 
	DisplayMetrics metrics = new DisplayMetrics(); 
	display.getMetrics(metrics); 
	WindowManager w = getWindowManager();
	// getSize exists from API level 13 on; older devices use the deprecated getWidth and getHeight
	// instead.
	if(Build.VERSION.SDK_INT>= 13)
	{
	Point size = new Point();
	w.getDefaultDisplay().getSize(size);
	measuredWidth = size.x;
	measuredHeight = size.y;
	}
	else
	{
		Display d = w.getDefaultDisplay(); 
		measuredWidth = d.getWidth(); 
		measuredHeight = d.getHeight(); 
	}
	    gestosc_pix=metrics.density;
		return gestosc_pix;
}

/**
 * Sleeps 1 ms off the main thread, then shows the help popup from onPostExecute. The display step
 * therefore runs on the UI thread after the click that started the task has finished.
 */
private class OsobnyWatek extends AsyncTask<Void, Void, Void> {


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

  @SuppressWarnings("deprecation")
  @Override
  protected void onPostExecute(Void execute) {
	  showPopup(Przelicznik_predkosc.this);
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
protected Void doInBackground(Void... params) {
 try {
  Thread.sleep(1);
 } catch (InterruptedException e) {
  e.printStackTrace();
 }
 return null;
}

@SuppressWarnings("deprecation")
@Override
protected void onPostExecute(Void execute) {
	
	showPopup2(Przelicznik_predkosc.this);
}
}

/**
 * Applies a language to the default Locale and the resource configuration without saving it or
 * rebuilding the screen. onCreate calls it before the views are looked up.
 */
private void zaladuj_jezyk(String jezyk)
{
	String languageToLoad  = jezyk;
    Locale locale = new Locale(languageToLoad); 
    Locale.setDefault(locale);
    Configuration config = new Configuration();
    config.locale = locale;
    getBaseContext().getResources().updateConfiguration(config, 
       getBaseContext().getResources().getDisplayMetrics() );
	
}
/**
 * Replaces the default back action. It reads a slot marker from the application context, which is
 * cast to ZmienneGlobalne, and starts the matching Klasowka_slotN_zapisane_uruchom screen. With
 * any other marker it starts Jednostki. Each route ends with finish(), so this screen leaves the
 * back stack.
 */
@Override
public void onBackPressed() {
	
	ZmienneGlobalne ZG = ((ZmienneGlobalne) getApplicationContext());
	// A null marker goes straight to Jednostki. A non-null marker is reset through
	// set_klasowka_tak(null) once its route has started.
	if (ZG.return_klasowka()!=null){
	   Context context = getApplicationContext();
	   if (ZG.return_klasowka()=="slot1"){
	       Intent intent = new Intent(context, Klasowka_slot1_zapisane_uruchom.class);
	       startActivity(intent);
	       finish();
	  }else if (ZG.return_klasowka()=="slot2"){
	   Intent intent = new Intent(context, Klasowka_slot2_zapisane_uruchom.class);
	   startActivity(intent);
	   finish();
	  }else if (ZG.return_klasowka()=="slot3"){
	   Intent intent = new Intent(context, Klasowka_slot3_zapisane_uruchom.class);
	   startActivity(intent);
	   finish();
	  }else if (ZG.return_klasowka()=="slot4"){
	   Intent intent = new Intent(context, Klasowka_slot4_zapisane_uruchom.class);
	   startActivity(intent);
	   finish();
	  }else if (ZG.return_klasowka()=="slot5"){
	   Intent intent = new Intent(context, Klasowka_slot5_zapisane_uruchom.class);
	   startActivity(intent);
	   finish();
	  }else if (ZG.return_klasowka()=="slot6"){
	   Intent intent = new Intent(context, Klasowka_slot6_zapisane_uruchom.class);
	   startActivity(intent);
	   finish();
	  }else
	  {
		   Context context1 = getApplicationContext();
		   Intent intent = new Intent(context1, Jednostki.class);
		   startActivity(intent);
		   finish();
	  }
	  ZG.set_klasowka_tak(null);
	  }else
	  {
	   Context context = getApplicationContext();
	   Intent intent = new Intent(context, Jednostki.class);
	   startActivity(intent);
	   finish();
	  }	
	
}



}
