/*
 * Converts a number typed into any of eleven linked EditText fields into the other ten, using
 * fixed factors with gra as the common base, and shows each result as text from
 * parseToCientificNotation. Focus drives the flow: the field that gains focus clears the form and
 * gets its own TextWatcher, which filters surplus points and then empties, zeroes or recalculates
 * the other fields, and the watcher is removed on focus loss. counter_kropek is shared by all
 * watchers. ekran must fill the screen fields before popup code reads them. The activity also
 * restores and switches its language through SharedPreferences and picks a back target from a
 * global value.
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
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.DecimalFormat;
import java.util.Locale;

public class Przelicznik_masa extends Activity implements TextWatcher,OnFocusChangeListener {
	

	
	
	//Deklaracja zmiennych formularza
	EditText gra;
	/**
	 * Every field here is both input and output: the focused one is read, and the other ten are
	 * overwritten by the conversion method its watcher calls.
	 */
	EditText kgr;
	EditText ton;
	EditText mgr;
	EditText mik;
	EditText unc;
	EditText fun;
	EditText kar;
	EditText dag;
	EditText sto;
	EditText amu;
	/**
	 * Number of points counted so far in the current scan of the focused field's text. One field
	 * serves all eleven watchers, which works because only the focused field has a watcher
	 * attached.
	 */
	int counter_kropek;
	boolean mamy_fokusa;
	CustomKeyboard mCustomKeyboard;
	/**
	 * Screen size in pixels, filled by ekran. The popups divide it into their offsets, so it is 0
	 * until ekran has run.
	 */
	int measuredHeight;
	int measuredWidth;
	/**
	 * Popup size in pixels, set by rozmiar_popupu or rozmiar_popupu2 from gestosc_pix and read by
	 * showPopup2.
	 */
	int popupWidth;
	int popupHeight;
	/**
	 * Display density factor from DisplayMetrics, stored by ekran and sorted into bands of width
	 * 0.5 by the rozmiar_popupu methods.
	 */
	double gestosc_pix;
	
	SharedPreferences someData;
	/**
	 * Holds the stored language code, or the text Couldnt load data when none is stored. That text
	 * matches none of the four codes, so showPopup2 then ticks no language box.
	 */
	String dataReturned;
	boolean hasFocus=true;
		
	/**
	 * Pass counter for onCreate: it is 0 on the first pass and 1 from the nested pass on. It
	 * decides whether super.onCreate runs, whether the ad loads and whether a nested pass starts.
	 */
	int i1 = 0;
	
	///////////////////////////////////////////////////////////////////////////////////////////////////
			//TREE OBSLUGA FOKUSOW I KONWERSJA
			///////////////////////////////////////////////////////////////////////////////////////////////////
	
	@Override//nadawanie fokusa edittextom	
	protected void onCreate(Bundle savedInstanceState) {
		// super.onCreate runs only on the first pass. Later calls of onCreate(null), from the
		// nested pass and from zmien_jezyk, only rebuild the views.
		if(i1<1) super.onCreate(savedInstanceState);
		//tryb czuwania
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		// Each pass replaces the content view, so every findViewById below binds to the views of
		// the newest layout, and the eleven fields end up pointing at those.
		setContentView(R.layout.activity_przelicznik_masa);
		// ekran runs before any popup can open because it fills measuredWidth, measuredHeight and
		// gestosc_pix, which the popup and sizing code read.
		ekran();
	
		
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		// With i1 still 0 on the first pass the ad is skipped. The nested pass, with i1 at 1,
		// loads it into the layout that stays on screen.
		if(i1>0) mAdView.loadAd(adRequest);
		
		
		// The file name is the static filename, and the language code is
		// kept under sharedString.
		someData = getSharedPreferences(filename, MODE_PRIVATE);
		// The default text is returned only when the key is missing.
		dataReturned = someData.getString("sharedString", "Couldnt load data");				
		Log.d("",dataReturned);
		if (someData.contains("sharedString"))
			zaladuj_jezyk(dataReturned);
				
				
		// The font is loaded from assets on every pass and shared by all fields, labels and the
		// header button below.
		Typeface myCustomFont = Typeface.createFromAsset(getAssets(), "odstemplikBold.ttf");
				
		//Deklaracja zmiennych formularza
		gra = (EditText)findViewById(R.id.editText1);
		kgr = (EditText)findViewById(R.id.editText2);
		ton = (EditText)findViewById(R.id.editText3);
		mgr = (EditText)findViewById(R.id.editText4);
		mik = (EditText)findViewById(R.id.editText5);
		unc = (EditText)findViewById(R.id.editText6);
		fun = (EditText)findViewById(R.id.editText7);
		kar = (EditText)findViewById(R.id.editText8);
		dag = (EditText)findViewById(R.id.editText9);
		sto = (EditText)findViewById(R.id.editText10);
		amu = (EditText)findViewById(R.id.editText11);
		
		gra.setTypeface(myCustomFont);
		kgr.setTypeface(myCustomFont);
		ton.setTypeface(myCustomFont);
		mgr.setTypeface(myCustomFont);
		mik.setTypeface(myCustomFont);
		unc.setTypeface(myCustomFont);
		fun.setTypeface(myCustomFont);
		kar.setTypeface(myCustomFont);
		dag.setTypeface(myCustomFont);
		sto.setTypeface(myCustomFont);
		amu.setTypeface(myCustomFont);
		
		// These label references are local and serve only to apply the font.
		TextView textLabel1 = (TextView)findViewById(R.id.textView1b);
		TextView textLabel2 = (TextView)findViewById(R.id.textView2b);
		TextView textLabel3 = (TextView)findViewById(R.id.textView3b);
		TextView textLabel4 = (TextView)findViewById(R.id.textView4b);
		TextView textLabel5 = (TextView)findViewById(R.id.textView5b);
		TextView textLabel6 = (TextView)findViewById(R.id.textView6b);
		TextView textLabel7 = (TextView)findViewById(R.id.textView7b);
		TextView textLabel8 = (TextView)findViewById(R.id.textView8b);
		TextView textLabel9 = (TextView)findViewById(R.id.textView9b);
		TextView textLabel10 = (TextView)findViewById(R.id.textView10b);
		TextView textLabel11 = (TextView)findViewById(R.id.textView11b);

		textLabel1.setTypeface(myCustomFont);
		textLabel2.setTypeface(myCustomFont);
		textLabel3.setTypeface(myCustomFont);
		textLabel4.setTypeface(myCustomFont);
		textLabel5.setTypeface(myCustomFont);
		textLabel6.setTypeface(myCustomFont);
		textLabel7.setTypeface(myCustomFont);
		textLabel8.setTypeface(myCustomFont);
		textLabel9.setTypeface(myCustomFont);
		textLabel10.setTypeface(myCustomFont);
		textLabel11.setTypeface(myCustomFont);
		
		Button headerButton = (Button) findViewById(R.id.konwerter_naglowek);
		TextView jLabel1 = (TextView)findViewById(R.id.j1);
		TextView jLabel2 = (TextView)findViewById(R.id.j2);
		TextView jLabel3 = (TextView)findViewById(R.id.j3);
		TextView jLabel4 = (TextView)findViewById(R.id.j4);
		TextView jLabel5 = (TextView)findViewById(R.id.j5);
		TextView jLabel6 = (TextView)findViewById(R.id.j6);
		TextView jLabel7 = (TextView)findViewById(R.id.j7);
		TextView jLabel8 = (TextView)findViewById(R.id.j8);
		TextView jLabel9 = (TextView)findViewById(R.id.j9);
		TextView jLabel10 = (TextView)findViewById(R.id.j10);
		TextView jLabel11 = (TextView)findViewById(R.id.j11);
		
		headerButton.setTypeface(myCustomFont);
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
		
		// On the first pass i1 becomes 1 and onCreate(null) runs a nested pass. That pass skips
		// super.onCreate, inflates the layout again, loads the ad and wires its own buttons and
		// focus listeners. When it returns, the outer pass continues below and sets the same
		// listeners on those newest views again, replacing the ones just set.
		if(i1 < 1 )
		{
		    ++i1;
		    onCreate(null);
		}
		
		
		Button wiki = (Button) findViewById(R.id.wiki);

			wiki.setOnClickListener(new OnClickListener() 
		        {
		            @Override
		            public void onClick(View v)
		            {           
		        		
		        		// The link text comes from a string resource, so it follows the active
		        		// locale. ACTION_VIEW lets the system choose the app that opens it.
		        		String url = getString(R.string.wiki_konwerter_masa);
		        		Intent i = new Intent(Intent.ACTION_VIEW);
		        		i.setData(Uri.parse(url));
		        		startActivity(i);
		            }
		        });	
		
		Button show_hint = (Button) findViewById(R.id.show_hint);

		show_hint.setOnClickListener(new OnClickListener() 
		        {
		            @Override
		            public void onClick(View v)
		            {     
		            	// rozmiar_popupu2 sets the size fields for density and tablet first. The
		            	// help popup itself is shown by OsobnyWatek once its background step has
		            	// finished.
		            	rozmiar_popupu2();
		            			new OsobnyWatek().execute();            		
		            }
		        });	 
		
		//przypisanie
			gra.setOnFocusChangeListener(this);
			// All eleven fields share this activity as focus listener, and onFocusChange tells
			// them apart by view id.
			kgr.setOnFocusChangeListener(this);
			ton.setOnFocusChangeListener(this);
			mgr.setOnFocusChangeListener(this);
			mik.setOnFocusChangeListener(this);
			unc.setOnFocusChangeListener(this);
			fun.setOnFocusChangeListener(this);
			kar.setOnFocusChangeListener(this);
			dag.setOnFocusChangeListener(this);
			sto.setOnFocusChangeListener(this);
			amu.setOnFocusChangeListener(this);
			
			if(i1 < 1 )
			{
			    ++i1;
			    onCreate(null);
			}		

	}
			
	@Override
		public void onFocusChange(View v, boolean hasFocus) { 
			if (v.equals(findViewById(R.id.editText1))){
				if (hasFocus){
					// All eleven fields, the focused one included, are emptied before the watcher
					// is added, so these setText calls trigger no conversion and input starts from
					// a blank form.
					gra.setText("");
					kgr.setText("");
					ton.setText("");
					mgr.setText("");
					mik.setText("");
					unc.setText("");
					fun.setText("");
					kar.setText("");
					dag.setText("");
					sto.setText("");
					amu.setText("");
					
					
					// The watcher is added only after clearing. Adding it first would send the
					// clearing of gra through tw_me as well.
					gra.addTextChangedListener(tw_me);
		        }
				else{
					// The watcher is removed on focus loss so that values later written into gra
					// by another field's conversion are not converted back.
					gra.removeTextChangedListener(tw_me);
				}
			}
			else if (v.equals(findViewById(R.id.editText2))){
				if (hasFocus){
					gra.setText("");
					kgr.setText("");
					ton.setText("");
					mgr.setText("");
					mik.setText("");
					unc.setText("");
					fun.setText("");
					kar.setText("");
					dag.setText("");
					sto.setText("");
					amu.setText("");
					
					
					
					// The same clear-then-attach pattern pairs kgr with tw_km, which calls kgr().
					kgr.addTextChangedListener(tw_km);
		        }
				else{
					kgr.removeTextChangedListener(tw_km);
				}
			}
			else if (v.equals(findViewById(R.id.editText3))){
				if (hasFocus){
					gra.setText("");
					kgr.setText("");
					ton.setText("");
					mgr.setText("");
					mik.setText("");
					unc.setText("");
					fun.setText("");
					kar.setText("");
					dag.setText("");
					sto.setText("");
					amu.setText("");
					
					
					
					
					// ton is paired with tw_cm, which calls ton().
					ton.addTextChangedListener(tw_cm);
		        }
				else{
					ton.removeTextChangedListener(tw_cm); 
				}
			}
			else if (v.equals(findViewById(R.id.editText4))){
				if (hasFocus){
					gra.setText("");
					kgr.setText("");
					ton.setText("");
					mgr.setText("");
					mik.setText("");
					unc.setText("");
					fun.setText("");
					kar.setText("");
					dag.setText("");
					sto.setText("");
					amu.setText("");
					
					
					
					
					// mgr is paired with tw_mm, which calls mgr().
					mgr.addTextChangedListener(tw_mm);
		        }
				else{
					mgr.removeTextChangedListener(tw_mm);
				}
			}
			else if (v.equals(findViewById(R.id.editText5))){
				if (hasFocus){
					gra.setText("");
					kgr.setText("");
					ton.setText("");
					mgr.setText("");
					mik.setText("");
					unc.setText("");
					fun.setText("");
					kar.setText("");
					dag.setText("");
					sto.setText("");
					amu.setText("");
					
					
					
					
					// mik is paired with tw_mim, which calls mik().
					mik.addTextChangedListener(tw_mim);
		        }
				else{
					mik.removeTextChangedListener(tw_mim);
				}
			}
			else if (v.equals(findViewById(R.id.editText6))){
				if (hasFocus){
					gra.setText("");
					kgr.setText("");
					ton.setText("");
					mgr.setText("");
					mik.setText("");
					unc.setText("");
					fun.setText("");
					kar.setText("");
					dag.setText("");
					sto.setText("");
					amu.setText("");
					
					
					
					
					// unc is paired with tw_nm, which calls unc().
					unc.addTextChangedListener(tw_nm);
		        }
				else{
					unc.removeTextChangedListener(tw_nm);
				}
			}
			else if (v.equals(findViewById(R.id.editText7))){
				if (hasFocus){
					gra.setText("");
					kgr.setText("");
					ton.setText("");
					mgr.setText("");
					mik.setText("");
					unc.setText("");
					fun.setText("");
					kar.setText("");
					dag.setText("");
					sto.setText("");
					amu.setText("");
					
					
					
					
					// fun is paired with tw_cal, which calls fun().
					fun.addTextChangedListener(tw_cal);
		        }
				else{
					fun.removeTextChangedListener(tw_cal);
				}	
			}
			else if (v.equals(findViewById(R.id.editText8))){
				if (hasFocus){
					gra.setText("");
					kgr.setText("");
					ton.setText("");
					mgr.setText("");
					mik.setText("");
					unc.setText("");
					fun.setText("");
					kar.setText("");
					dag.setText("");
					sto.setText("");
					amu.setText("");
					

					
					
					// kar is paired with tw_ft, which calls kar().
					kar.addTextChangedListener(tw_ft);
		        }
				else{
					kar.removeTextChangedListener(tw_ft);
				}
			}
			else if (v.equals(findViewById(R.id.editText9))){
				if (hasFocus){
					gra.setText("");
					kgr.setText("");
					ton.setText("");
					mgr.setText("");
					mik.setText("");
					unc.setText("");
					fun.setText("");
					kar.setText("");
					dag.setText("");
					sto.setText("");
					amu.setText("");
					
					
					
					
					// dag is paired with tw_dag, which calls dag().
					dag.addTextChangedListener(tw_dag);
		        }
				else{
					dag.removeTextChangedListener(tw_dag);
				}
			}
			else if (v.equals(findViewById(R.id.editText10))){
				if (hasFocus){
					gra.setText("");
					kgr.setText("");
					ton.setText("");
					mgr.setText("");
					mik.setText("");
					unc.setText("");
					fun.setText("");
					kar.setText("");
					dag.setText("");
					sto.setText("");
					amu.setText("");
					
					
					
					
					// sto is paired with tw_sto, which calls sto().
					sto.addTextChangedListener(tw_sto);
		        }
				else{
					sto.removeTextChangedListener(tw_sto);
				}
			}
			else if (v.equals(findViewById(R.id.editText11))){
				if (hasFocus){
					gra.setText("");
					kgr.setText("");
					ton.setText("");
					mgr.setText("");
					mik.setText("");
					unc.setText("");
					fun.setText("");
					kar.setText("");
					dag.setText("");
					sto.setText("");
					amu.setText("");
					
					
					
					
					// amu is paired with tw_amu, which calls amu().
					amu.addTextChangedListener(tw_amu);
		        }
				else{
					amu.removeTextChangedListener(tw_amu);
				}
			}
		}

		@Override
		public void onBackPressed() {
			
			// The cast relies on the application object being a ZmienneGlobalne.
			ZmienneGlobalne ZG = ((ZmienneGlobalne)getApplicationContext());
			// The value from return_klasowka picks the target. slot1 to slot6 open the matching
			// Klasowka_slotN_zapisane_uruchom screen, and any other value, null included, opens
			// Jednostki.
			if (ZG.return_klasowka() != null){

			Context context = getApplicationContext();
			if (ZG.return_klasowka()=="slot1"){
				Intent intent = new Intent(context, Klasowka_slot1_zapisane_uruchom.class);
				startActivity(intent);
				// Calling finish() after startActivity removes this screen from the back stack, so
				// the next back press does not return to it.
				finish();
			}
			else if (ZG.return_klasowka()=="slot2"){
				Intent intent = new Intent(context, Klasowka_slot2_zapisane_uruchom.class);
				startActivity(intent);
				finish();
			}
			else if (ZG.return_klasowka()=="slot3"){
				Intent intent = new Intent(context, Klasowka_slot3_zapisane_uruchom.class);
				startActivity(intent);
				finish();
			}
			else if (ZG.return_klasowka()=="slot4"){
				Intent intent = new Intent(context, Klasowka_slot4_zapisane_uruchom.class);
				startActivity(intent);
				finish();
			}
			else if (ZG.return_klasowka()=="slot5"){
				Intent intent = new Intent(context, Klasowka_slot5_zapisane_uruchom.class);
				startActivity(intent);
				finish();
			}
			else if (ZG.return_klasowka()=="slot6"){
				Intent intent = new Intent(context, Klasowka_slot6_zapisane_uruchom.class);
				startActivity(intent);
				finish();
			}
			else{
				context = getApplicationContext();
				Intent intent = new Intent(context, Jednostki.class);
				startActivity(intent);
				finish();
			}
			
			// The value is cleared after use, so a later back press from this screen goes to
			// Jednostki unless the value is set again.
			ZG.set_klasowka_tak(null);		
			}
			
			else{
				Context context = getApplicationContext();
				Intent intent = new Intent(context, Jednostki.class);
				startActivity(intent);	
				finish();
			}
		}
		///////////////////////////////////////////////////////////////////////////////////////////////////
		//TREE OBSLUGA FOKUSOW I KONWERSJA
		///////////////////////////////////////////////////////////////////////////////////////////////////
	private TextWatcher tw_me = new TextWatcher() {

        // This is the watcher for gra. It first drops surplus points from the text, then empties,
        // zeroes or converts the other ten fields according to what remains in gra.
        @Override
        public void onTextChanged(CharSequence paramCharSequence, int paramInt1,
                int paramInt2, int paramInt3) {
        	try{    		
        		// counter_kropek is reset in beforeTextChanged, so it counts the points in the
        		// current text only. Example: typing a second point into 1.2 gives 1.2. and the
        		// scan reaches a count of 2 at that second point, which is deleted, leaving 1.2. A
        		// point typed as the first character is removed the same way, leaving the field
        		// empty.
        		for(int i=0; i<paramCharSequence.length();i++){
        		      char n=(char)paramCharSequence.charAt(i);
        			if (n=='.'){
        		    	counter_kropek++;
        		    	if (counter_kropek>1||paramCharSequence.charAt(0)=='.'){//nie mozemy do zleconego (x) dostawac kropki, ona moze byc wpisywana tylko jesli przed nia jest cyfra
        		    		// Deleting from the Editable changes the field's text while this
        		    		// callback is still running, which starts nested watcher calls on the
        		    		// shortened text. The reassignment keeps the loop scanning that same,
        		    		// now shorter, content.
        		    		paramCharSequence=((Editable) paramCharSequence).delete(i, i+1);
        		    	counter_kropek=0;
        		    	}    	
        		    }	
        		}
        	}
        	catch(Exception e){
        		
        	}	
        	
        	// When gra is empty, the ten other fields are emptied, so deleting the input clears
        	// the whole form.
        	if (gra.getText().length() == 0) {   
   					kgr.setText("");
   					ton.setText("");
   					mgr.setText("");
   					mik.setText("");
   					unc.setText("");
   					fun.setText("");
   					kar.setText("");
   					dag.setText("");
   					sto.setText("");
   					amu.setText("");
        	} 
        	else {
        	    
        	    // A zero value skips the conversion and sets the other fields to 0.
        	    // parseToCientificNotation must not receive zero, which would keep its
        	    // second loop running.
        	    if(Double.parseDouble(gra.getText().toString()) == 0) wyzeruj(gra);
        	    if(Double.parseDouble(gra.getText().toString()) != 0)
        	    {
   
        	    	// gra() parses the text again itself. For example, 12. parses as 12.0 and is
        	    	// converted just like 12.
        	    	gra();
        	    	
        	    }
        	}
        }

        @Override
        public void beforeTextChanged(CharSequence paramCharSequence,
                int paramInt1, int paramInt2, int paramInt3) {
            counter_kropek=0;
        }

        @Override
        public void afterTextChanged(Editable paramEditable) {
        }

	};
	private TextWatcher tw_km = new TextWatcher() {

        // Same point filter and empty, zero or convert flow as tw_me, with kgr as the source field
        // and kgr() doing the conversion.
        @Override
        public void onTextChanged(CharSequence paramCharSequence, int paramInt1,
                int paramInt2, int paramInt3) {
        	try{    		
        		for(int i=0; i<paramCharSequence.length();i++){
        		      char n=(char)paramCharSequence.charAt(i);
        			if (n=='.'){
        		    	counter_kropek++;
        		    	if (counter_kropek>1||paramCharSequence.charAt(0)=='.'){//nie mozemy do zleconego (x) dostawac kropki, ona moze byc wpisywana tylko jesli przed nia jest cyfra
        		    		paramCharSequence=((Editable) paramCharSequence).delete(i, i+1);
        		    	counter_kropek=0;
        		    	}    	
        		    }	
        		}
        	}
        	catch(Exception e){
        		
        	}	
        	
        	if (kgr.getText().length() == 0) {            
        		gra.setText("");
				ton.setText("");
				mgr.setText("");
				mik.setText("");
				unc.setText("");
				fun.setText("");
				kar.setText("");
				dag.setText("");
				sto.setText("");
				amu.setText("");
        	} 
        	else {
        	    
        	    // Text such as 0.000 parses to 0, so wyzeruj writes 0 into the ten other fields
        	    // and kgr() is skipped.
        	    if(Double.parseDouble(kgr.getText().toString()) == 0) wyzeruj(kgr);
        	    if(Double.parseDouble(kgr.getText().toString()) != 0)
        	    {
   
        	    	kgr();
        	    	
        	    }
        	}
        }

        @Override
        public void beforeTextChanged(CharSequence paramCharSequence,
                int paramInt1, int paramInt2, int paramInt3) {
            counter_kropek=0;
        }

        @Override
        public void afterTextChanged(Editable paramEditable) {
        }

	};
	private TextWatcher tw_cm = new TextWatcher() {

        // Same flow as tw_me, with ton as the source field and ton() doing the conversion.
        @Override
        public void onTextChanged(CharSequence paramCharSequence, int paramInt1,
                int paramInt2, int paramInt3) {
        	try{    		
        		for(int i=0; i<paramCharSequence.length();i++){
        		      char n=(char)paramCharSequence.charAt(i);
        			if (n=='.'){
        		    	counter_kropek++;
        		    	if (counter_kropek>1||paramCharSequence.charAt(0)=='.'){//nie mozemy do zleconego (x) dostawac kropki, ona moze byc wpisywana tylko jesli przed nia jest cyfra
        		    		paramCharSequence=((Editable) paramCharSequence).delete(i, i+1);
        		    	counter_kropek=0;
        		    	}    	
        		    }	
        		}
        	}
        	catch(Exception e){
        		
        	}	
        	
        	if (ton.getText().length() == 0) {            
      			kgr.setText("");
				gra.setText("");
				mgr.setText("");
				mik.setText("");
				unc.setText("");
				fun.setText("");
				kar.setText("");
				dag.setText("");
				sto.setText("");
				amu.setText("");
        	} 
        	else{
        	    
        	    // Text such as 0. parses to 0 and only zeroes the other fields.
        	    if(Double.parseDouble(ton.getText().toString()) == 0) wyzeruj(ton);
        	    if(Double.parseDouble(ton.getText().toString()) != 0)
        	    {
   
        	    	ton();
        	    	
        	    }
        	}
        }

        @Override
        public void beforeTextChanged(CharSequence paramCharSequence,
                int paramInt1, int paramInt2, int paramInt3) {
            counter_kropek=0;
        }

        @Override
        public void afterTextChanged(Editable paramEditable) {
        }

	};
	private TextWatcher tw_mm = new TextWatcher() {

        // Same flow as tw_me, with mgr as the source field and mgr() doing the conversion.
        @Override
        public void onTextChanged(CharSequence paramCharSequence, int paramInt1,
                int paramInt2, int paramInt3) {
        	try{    		
        		for(int i=0; i<paramCharSequence.length();i++){
        		      char n=(char)paramCharSequence.charAt(i);
        			if (n=='.'){
        		    	counter_kropek++;
        		    	if (counter_kropek>1||paramCharSequence.charAt(0)=='.'){//nie mozemy do zleconego (x) dostawac kropki, ona moze byc wpisywana tylko jesli przed nia jest cyfra
        		    		paramCharSequence=((Editable) paramCharSequence).delete(i, i+1);
        		    	counter_kropek=0;
        		    	}    	
        		    }	
        		}
        	}
        	catch(Exception e){
        		
        	}	
        	
        	if (mgr.getText().length() == 0) {            
        		kgr.setText("");
				ton.setText("");
				gra.setText("");
				mik.setText("");
				unc.setText("");
				fun.setText("");
				kar.setText("");
				dag.setText("");
				sto.setText("");
				amu.setText("");
        	} else {
        	    
        	    // Text such as 00 parses to 0 and takes the zeroing path.
        	    if(Double.parseDouble(mgr.getText().toString()) == 0) wyzeruj(mgr);
        	    if(Double.parseDouble(mgr.getText().toString()) != 0)
        	    {   
        	    	mgr();      	    	
        	    }
        	}
        }

        @Override
        public void beforeTextChanged(CharSequence paramCharSequence,
                int paramInt1, int paramInt2, int paramInt3) {
            counter_kropek=0;
        }

        @Override
        public void afterTextChanged(Editable paramEditable) {
        }

	};
	private TextWatcher tw_mim = new TextWatcher() {

        // Same flow as tw_me, with mik as the source field and mik() doing the conversion.
        @Override
        public void onTextChanged(CharSequence paramCharSequence, int paramInt1,
                int paramInt2, int paramInt3) {
        	try{    		
        		for(int i=0; i<paramCharSequence.length();i++){
        		      char n=(char)paramCharSequence.charAt(i);
        			if (n=='.'){
        		    	counter_kropek++;
        		    	if (counter_kropek>1||paramCharSequence.charAt(0)=='.'){//nie mozemy do zleconego (x) dostawac kropki, ona moze byc wpisywana tylko jesli przed nia jest cyfra
        		    		paramCharSequence=((Editable) paramCharSequence).delete(i, i+1);
        		    	counter_kropek=0;
        		    	}    	
        		    }	
        		}
        	}
        	catch(Exception e){
        		
        	}	
        	
        	if (mik.getText().length() == 0) {            
				kgr.setText("");
				ton.setText("");
				mgr.setText("");
				gra.setText("");
				unc.setText("");
				fun.setText("");
				kar.setText("");
				dag.setText("");
				sto.setText("");
				amu.setText("");	
        	} 
        	else {
        	    
        	    // Any text that parses to zero, such as 0.0, zeroes the other ten fields instead
        	    // of converting.
        	    if(Double.parseDouble(mik.getText().toString()) == 0) wyzeruj(mik);
        	    if(Double.parseDouble(mik.getText().toString()) != 0)
        	    {
        	    	mik();	
        	    }
        	}
        }

        @Override
        public void beforeTextChanged(CharSequence paramCharSequence,
                int paramInt1, int paramInt2, int paramInt3) {
            counter_kropek=0;
        }

        @Override
        public void afterTextChanged(Editable paramEditable) {
        }

	};
	private TextWatcher tw_nm = new TextWatcher() {

        // Same flow as tw_me, with unc as the source field and unc() doing the conversion.
        @Override
        public void onTextChanged(CharSequence paramCharSequence, int paramInt1,
                int paramInt2, int paramInt3) {
        	try{    		
        		for(int i=0; i<paramCharSequence.length();i++){
        		      char n=(char)paramCharSequence.charAt(i);
        			if (n=='.'){
        		    	counter_kropek++;
        		    	if (counter_kropek>1||paramCharSequence.charAt(0)=='.'){//nie mozemy do zleconego (x) dostawac kropki, ona moze byc wpisywana tylko jesli przed nia jest cyfra
        		    		paramCharSequence=((Editable) paramCharSequence).delete(i, i+1);
        		    	counter_kropek=0;
        		    	}    	
        		    }	
        		}
        	}
        	catch(Exception e){
        		
        	}	
        	
        	if (unc.getText().length() == 0) {            
					kgr.setText("");
					ton.setText("");
					mgr.setText("");
					mik.setText("");
					gra.setText("");
					fun.setText("");
					kar.setText("");
					dag.setText("");
					sto.setText("");
					amu.setText("");

        	} else {
        	    
        	    // A zero value skips unc() and writes 0 into the other ten fields.
        	    if(Double.parseDouble(unc.getText().toString()) == 0) wyzeruj(unc);
        	    if(Double.parseDouble(unc.getText().toString()) != 0)
        	    {  	
       
        	    	unc();     
        	    }
        	}
        }

        @Override
        public void beforeTextChanged(CharSequence paramCharSequence,
                int paramInt1, int paramInt2, int paramInt3) {
            counter_kropek=0;
        }

        @Override
        public void afterTextChanged(Editable paramEditable) {
        }

	};
	private TextWatcher tw_cal = new TextWatcher() {

        // Same flow as tw_me, with fun as the source field and fun() doing the conversion.
        @Override
        public void onTextChanged(CharSequence paramCharSequence, int paramInt1,
                int paramInt2, int paramInt3) {
        	try{    		
        		for(int i=0; i<paramCharSequence.length();i++){
        		      char n=(char)paramCharSequence.charAt(i);
        			if (n=='.'){
        		    	counter_kropek++;
        		    	if (counter_kropek>1||paramCharSequence.charAt(0)=='.'){//nie mozemy do zleconego (x) dostawac kropki, ona moze byc wpisywana tylko jesli przed nia jest cyfra
        		    		paramCharSequence=((Editable) paramCharSequence).delete(i, i+1);
        		    	counter_kropek=0;
        		    	}    	
        		    }	
        		}
        	}
        	catch(Exception e){
        		
        	}	
        	
        	if (fun.getText().length() == 0) {            
            	kgr.setText("");
				ton.setText("");
				mgr.setText("");
				mik.setText("");
				unc.setText("");
				gra.setText("");
				kar.setText("");
				dag.setText("");
				sto.setText("");
				amu.setText("");
				
        	} else {
        	    
        	    // A zero value skips fun() and writes 0 into the other ten fields.
        	    if(Double.parseDouble(fun.getText().toString()) == 0) wyzeruj(fun);
        	    if(Double.parseDouble(fun.getText().toString()) != 0)
        	    {   	
                
        	    	fun();   	    		
        	    }
        	}
        }

        @Override
        public void beforeTextChanged(CharSequence paramCharSequence,
                int paramInt1, int paramInt2, int paramInt3) {
            counter_kropek=0;
        }

        @Override
        public void afterTextChanged(Editable paramEditable) {
        }

	};
	private TextWatcher tw_ft = new TextWatcher() {

        // Same flow as tw_me, with kar as the source field and kar() doing the conversion.
        @Override
        public void onTextChanged(CharSequence paramCharSequence, int paramInt1,
                int paramInt2, int paramInt3) {
        	try{    		
        		for(int i=0; i<paramCharSequence.length();i++){
        		      char n=(char)paramCharSequence.charAt(i);
        			if (n=='.'){
        		    	counter_kropek++;
        		    	if (counter_kropek>1||paramCharSequence.charAt(0)=='.'){//nie mozemy do zleconego (x) dostawac kropki, ona moze byc wpisywana tylko jesli przed nia jest cyfra
        		    		paramCharSequence=((Editable) paramCharSequence).delete(i, i+1);
        		    	counter_kropek=0;
        		    	}    	
        		    }	
        		}
        	}
        	catch(Exception e){
        		
        	}	
        	
        	if (kar.getText().length() == 0) {            
           		kgr.setText("");
				ton.setText("");
				mgr.setText("");
				mik.setText("");
				unc.setText("");
				fun.setText("");
				gra.setText("");
				dag.setText("");
				sto.setText("");
				amu.setText("");
				
        	} else {
        	    
        	    // A zero value skips kar() and writes 0 into the other ten fields.
        	    if(Double.parseDouble(kar.getText().toString()) == 0) wyzeruj(kar);
        	    if(Double.parseDouble(kar.getText().toString()) != 0)
        	    {   
        
        	    	kar();             	    		
        	    }
        	}
        }

        @Override
        public void beforeTextChanged(CharSequence paramCharSequence,
                int paramInt1, int paramInt2, int paramInt3) {
            counter_kropek=0;
        }

        @Override
        public void afterTextChanged(Editable paramEditable) {
        }

	};
	private TextWatcher tw_dag = new TextWatcher() {

        // Same flow as tw_me, with dag as the source field and dag() doing the conversion.
        @Override
        public void onTextChanged(CharSequence paramCharSequence, int paramInt1,
                int paramInt2, int paramInt3) {
        	try{    		
        		for(int i=0; i<paramCharSequence.length();i++){
        		      char n=(char)paramCharSequence.charAt(i);
        			if (n=='.'){
        		    	counter_kropek++;
        		    	if (counter_kropek>1||paramCharSequence.charAt(0)=='.'){//nie mozemy do zleconego (x) dostawac kropki, ona moze byc wpisywana tylko jesli przed nia jest cyfra
        		    		paramCharSequence=((Editable) paramCharSequence).delete(i, i+1);
        		    	counter_kropek=0;
        		    	}    	
        		    }	
        		}
        	}
        	catch(Exception e){
        		
        	}	
        	
        	if (dag.getText().length() == 0) {            
           		kgr.setText("");
				ton.setText("");
				mgr.setText("");
				mik.setText("");
				unc.setText("");
				fun.setText("");
				kar.setText("");
				gra.setText("");
				sto.setText("");
				amu.setText("");
				
        	} else {
        	    
        	    // A zero value skips dag() and writes 0 into the other ten fields.
        	    if(Double.parseDouble(dag.getText().toString()) == 0) wyzeruj(dag);
        	    if(Double.parseDouble(dag.getText().toString()) != 0)
        	    {   
        	    	dag();          	    	
        	    }
        	}
        }

        @Override
        public void beforeTextChanged(CharSequence paramCharSequence,
                int paramInt1, int paramInt2, int paramInt3) {
            counter_kropek=0;
        }

        @Override
        public void afterTextChanged(Editable paramEditable) {
        }

	};
	private TextWatcher tw_sto = new TextWatcher() {

        // Same flow as tw_me, with sto as the source field and sto() doing the conversion.
        @Override
        public void onTextChanged(CharSequence paramCharSequence, int paramInt1,
                int paramInt2, int paramInt3) {
        	try{    		
        		for(int i=0; i<paramCharSequence.length();i++){
        		      char n=(char)paramCharSequence.charAt(i);
        			if (n=='.'){
        		    	counter_kropek++;
        		    	if (counter_kropek>1||paramCharSequence.charAt(0)=='.'){//nie mozemy do zleconego (x) dostawac kropki, ona moze byc wpisywana tylko jesli przed nia jest cyfra
        		    		paramCharSequence=((Editable) paramCharSequence).delete(i, i+1);
        		    	counter_kropek=0;
        		    	}    	
        		    }	
        		}
        	}
        	catch(Exception e){
        		
        	}	
        	
        	if (sto.getText().length() == 0) {            
           		kgr.setText("");
				ton.setText("");
				mgr.setText("");
				mik.setText("");
				unc.setText("");
				fun.setText("");
				kar.setText("");
				dag.setText("");
				gra.setText("");
				amu.setText("");

        	} else {
        	    
        	    // A zero value skips sto() and writes 0 into the other ten fields.
        	    if(Double.parseDouble(sto.getText().toString()) == 0) wyzeruj(sto);
        	    if(Double.parseDouble(sto.getText().toString()) != 0)
        	    {   
        
        	    	sto();             	    		
        	    }
        	}
        }

        @Override
        public void beforeTextChanged(CharSequence paramCharSequence,
                int paramInt1, int paramInt2, int paramInt3) {
            counter_kropek=0;
        }

        @Override
        public void afterTextChanged(Editable paramEditable) {
        }

	};
	private TextWatcher tw_amu = new TextWatcher() {

        // Same flow as tw_me, with amu as the source field and amu() doing the conversion.
        @Override
        public void onTextChanged(CharSequence paramCharSequence, int paramInt1,
                int paramInt2, int paramInt3) {
        	try{    		
        		for(int i=0; i<paramCharSequence.length();i++){
        		      char n=(char)paramCharSequence.charAt(i);
        			if (n=='.'){
        		    	counter_kropek++;
        		    	if (counter_kropek>1||paramCharSequence.charAt(0)=='.'){//nie mozemy do zleconego (x) dostawac kropki, ona moze byc wpisywana tylko jesli przed nia jest cyfra
        		    		paramCharSequence=((Editable) paramCharSequence).delete(i, i+1);
        		    	counter_kropek=0;
        		    	}    	
        		    }	
        		}
        	}
        	catch(Exception e){
        		
        	}	
        	
        	if (amu.getText().length() == 0) {            
           		kgr.setText("");
				ton.setText("");
				mgr.setText("");
				mik.setText("");
				unc.setText("");
				fun.setText("");
				kar.setText("");
				dag.setText("");
				sto.setText("");
				gra.setText("");
        	} else {
        	    
        	    // A zero value skips amu() and writes 0 into the other ten fields.
        	    if(Double.parseDouble(amu.getText().toString()) == 0) wyzeruj(amu);
        	    if(Double.parseDouble(amu.getText().toString()) != 0)
        	    {   	    	
        	    	amu();               	    		
        	    }
        	}
        }

        @Override
        public void beforeTextChanged(CharSequence paramCharSequence,
                int paramInt1, int paramInt2, int paramInt3) {
            counter_kropek=0;
        }

        @Override
        public void afterTextChanged(Editable paramEditable) {
        }

	};
	////////////////////
	//METODY
	////////////////////
	private void wyzeruj(EditText zrodlo) {
		// Writes the text 0, not a formatted value, into every field except zrodlo. The test is by
		// reference, so zrodlo must be one of these same field objects. The targets carry no
		// watcher while zrodlo has focus, so these writes start no conversion.
		EditText[] pola = {gra, kgr, ton, mgr, mik, unc, fun, kar, dag, sto, amu};
		for (EditText pole : pola) {
			if (pole != zrodlo) {
				pole.setText("0");
			}
		}
	}
	/**
	 * Derives the ten other values from gra's text. kgr and ton come from dividing by 1000 and by
	 * 1000 again, mgr and mik from multiplying the same way, and the rest from fixed factors.
	 * Example with 500: kgr 0.5, ton 0.0005, mgr 500000, mik 5e8, dag 50, kar 2500, each then
	 * formatted, so ton shows 5 *10^-4, mik shows 5 *10^8 and mgr shows 500000.0.
	 */
	public void gra() {
		double kgr_d,ton_d,mgr_d,mik_d,uncje_d,funty_d,kar_d,dag_d,stone_d,amu_d;
		
		kgr_d = Double.parseDouble(gra.getText().toString())/1000;
		ton_d = (kgr_d/1000);
		mgr_d = Double.parseDouble(gra.getText().toString())*1000;
		mik_d = mgr_d*1000;
		uncje_d= Double.parseDouble(gra.getText().toString())/28.3495;
		funty_d= Double.parseDouble(gra.getText().toString())/453.592;
		kar_d= Double.parseDouble(gra.getText().toString())/0.2;
		dag_d= Double.parseDouble(gra.getText().toString())/10;
		stone_d= Double.parseDouble(gra.getText().toString())/6350.29318;
		// The factor is 6.02214129 times Math.pow(10, 23). An input of 500 yields about 3.011e26,
		// which parseToCientificNotation prints as 3.011 *10^26.
		amu_d= Double.parseDouble(gra.getText().toString())*6.02214129*Math.pow(10, 23);
		
		kgr.setText(parseToCientificNotation(kgr_d));
		ton.setText(parseToCientificNotation(ton_d));
		mgr.setText(parseToCientificNotation(mgr_d));
		mik.setText(parseToCientificNotation(mik_d));
		unc.setText(parseToCientificNotation(uncje_d));
		fun.setText(parseToCientificNotation(funty_d));
		kar.setText(parseToCientificNotation(kar_d));
		dag.setText(parseToCientificNotation(dag_d));
		sto.setText(parseToCientificNotation(stone_d));
		amu.setText(parseToCientificNotation(amu_d));

		
	}
	/**
	 * Scales kgr's text by 1000 inside each formula to reach the gra value, then applies the same
	 * factors as gra(). Example with 2: gra 2000.0, ton 0.002, mgr 2 *10^6, mik 2 *10^9, kar
	 * 10000.0, dag 200.0, unc about 70.548 and fun about 4.409.
	 */
	public void kgr() {
		double gra_d,ton_d,mgr_d,mik_d,uncje_d,funty_d,kar_d,dag_d,stone_d,amu_d;
		
		
		gra_d = (Double.parseDouble(kgr.getText().toString())*1000);
		ton_d = (Double.parseDouble(kgr.getText().toString())/1000);
		mgr_d = Double.parseDouble(kgr.getText().toString())*1000*1000;
		mik_d = Double.parseDouble(kgr.getText().toString())*Math.pow(10, 9);
		uncje_d= (Double.parseDouble(kgr.getText().toString())*1000)/28.3495;
		funty_d= (Double.parseDouble(kgr.getText().toString())*1000)/453.592;
		kar_d= (Double.parseDouble(kgr.getText().toString())*1000)/0.2;
		dag_d= (Double.parseDouble(kgr.getText().toString())*1000)/10;
		stone_d= (Double.parseDouble(kgr.getText().toString())*1000)/6350.29318;
		amu_d= Double.parseDouble(kgr.getText().toString())*1000*6.02214129*Math.pow(10, 23);
		
		gra.setText(parseToCientificNotation(gra_d));
		ton.setText(parseToCientificNotation(ton_d));
		mgr.setText(parseToCientificNotation(mgr_d));
		mik.setText(parseToCientificNotation(mik_d));
		unc.setText(parseToCientificNotation(uncje_d));
		fun.setText(parseToCientificNotation(funty_d));
		kar.setText(parseToCientificNotation(kar_d));
		dag.setText(parseToCientificNotation(dag_d));
		sto.setText(parseToCientificNotation(stone_d));
		amu.setText(parseToCientificNotation(amu_d));
	}
	/**
	 * Multiplies ton's text by 1000000 for gra, by 1000 for kgr, and by 10^9 and 10^12 for mgr and
	 * mik. Example with 1: gra 1 *10^6, because seven integer digits switch to the power form, kgr
	 * 1000.0, mik 1 *10^12, dag 100000.0 and kar 5 *10^6.
	 */
	public void ton() {
		double gra_d,kgr_d,mgr_d,mik_d,uncje_d,funty_d,kar_d,dag_d,stone_d,amu_d;
		
		
		gra_d = Double.parseDouble(ton.getText().toString())*1000*1000;
		kgr_d = Double.parseDouble(ton.getText().toString())*1000;
		mgr_d = Double.parseDouble(ton.getText().toString())*Math.pow(10, 9);
		mik_d = Double.parseDouble(ton.getText().toString())*Math.pow(10, 12);
		uncje_d= (Double.parseDouble(ton.getText().toString())*1000*1000)/28.3495;
		funty_d= (Double.parseDouble(ton.getText().toString())*1000*1000)/453.592;
		kar_d= (Double.parseDouble(ton.getText().toString())*1000*1000)/0.2;
		dag_d= (Double.parseDouble(ton.getText().toString())*1000*1000)/10;
		stone_d= (Double.parseDouble(ton.getText().toString())*1000*1000)/6350.29318;
		amu_d= Double.parseDouble(ton.getText().toString())*1000*1000*6.02214129*Math.pow(10, 23);
		
		gra.setText(parseToCientificNotation(gra_d));
		kgr.setText(parseToCientificNotation(kgr_d));
		mgr.setText(parseToCientificNotation(mgr_d));
		mik.setText(parseToCientificNotation(mik_d));
		unc.setText(parseToCientificNotation(uncje_d));
		fun.setText(parseToCientificNotation(funty_d));
		kar.setText(parseToCientificNotation(kar_d));
		dag.setText(parseToCientificNotation(dag_d));
		sto.setText(parseToCientificNotation(stone_d));
		amu.setText(parseToCientificNotation(amu_d));
	}
	/**
	 * Turns mgr's text into gra_d first and derives unc, fun, kar, dag, sto and amu from gra_d.
	 * Example with 250: gra 0.25, kgr 2.5 *10^-4, ton 2.5 *10^-7, mik 250000.0, kar 1.25 and dag
	 * 0.025.
	 */
	public void mgr() {
		double gra_d,kgr_d,ton_d,mik_d,uncje_d,funty_d,kar_d,dag_d,stone_d,amu_d;
		
		
		gra_d = (Double.parseDouble(mgr.getText().toString()))/1000;
		kgr_d = (Double.parseDouble(mgr.getText().toString()))/Math.pow(10, 6);
		ton_d = (Double.parseDouble(mgr.getText().toString()))/Math.pow(10, 9);
		mik_d = (Double.parseDouble(mgr.getText().toString()))*1000;
		uncje_d= gra_d/28.3495;
		funty_d= gra_d/453.592;
		kar_d= gra_d/0.2;
		dag_d= gra_d/10;
		stone_d= gra_d/6350.29318;
		amu_d= gra_d*6.02214129*Math.pow(10, 23);
		
		
		gra.setText(parseToCientificNotation(gra_d));
		kgr.setText(parseToCientificNotation(kgr_d));
		ton.setText(parseToCientificNotation(ton_d));
		mik.setText(parseToCientificNotation(mik_d));
		unc.setText(parseToCientificNotation(uncje_d));
		fun.setText(parseToCientificNotation(funty_d));
		kar.setText(parseToCientificNotation(kar_d));
		dag.setText(parseToCientificNotation(dag_d));
		sto.setText(parseToCientificNotation(stone_d));
		amu.setText(parseToCientificNotation(amu_d));
	}
	/**
	 * Same pattern as mgr(), dividing mik's text by 10^6 to get gra_d. Example with 3000000: gra
	 * 3.0, mgr 3000.0, kgr 0.003, ton 3 *10^-6 and kar 15.0.
	 */
	public void mik() {
		double gra_d,kgr_d,ton_d,mgr_d,uncje_d,funty_d,kar_d,dag_d,stone_d,amu_d;
		
		
		gra_d = (Double.parseDouble(mik.getText().toString()))/Math.pow(10, 6);
		kgr_d = (Double.parseDouble(mik.getText().toString()))/Math.pow(10, 9);
		ton_d = (Double.parseDouble(mik.getText().toString()))/Math.pow(10, 12);
		mgr_d = (Double.parseDouble(mik.getText().toString()))/1000;
		uncje_d= gra_d/28.3495;
		funty_d= gra_d/453.592;
		kar_d= gra_d/0.2;
		dag_d= gra_d/10;
		stone_d= gra_d/6350.29318;
		amu_d= gra_d*6.02214129*Math.pow(10, 23);
		
		gra.setText(parseToCientificNotation(gra_d));
		kgr.setText(parseToCientificNotation(kgr_d));
		ton.setText(parseToCientificNotation(ton_d));
		mgr.setText(parseToCientificNotation(mgr_d));
		unc.setText(parseToCientificNotation(uncje_d));
		fun.setText(parseToCientificNotation(funty_d));
		kar.setText(parseToCientificNotation(kar_d));
		dag.setText(parseToCientificNotation(dag_d));
		sto.setText(parseToCientificNotation(stone_d));
		amu.setText(parseToCientificNotation(amu_d));
	}
	/**
	 * Multiplies unc's text by 28.3495 to get gra_d, then derives everything else from gra_d.
	 * Example with 1: gra 28.3495, kgr 0.0283495, fun about 0.0625, kar 141.7475 and sto about
	 * 0.0044643.
	 */
	public void unc() {
		double gra_d,kgr_d,ton_d,mgr_d,mik_d,funty_d,kar_d,dag_d,stone_d,amu_d;
		
		
		gra_d = (Double.parseDouble(unc.getText().toString())*28.3495);
		kgr_d = gra_d/Math.pow(10, 3);
		ton_d = gra_d/Math.pow(10, 6);
		mgr_d = gra_d*1000;
		mik_d = gra_d*Math.pow(10, 6);
		funty_d= gra_d/453.592;
		kar_d= gra_d/0.2;
		dag_d= gra_d/10;
		stone_d= gra_d/6350.29318;
		amu_d= gra_d*6.02214129*Math.pow(10, 23);
		
		
		gra.setText(parseToCientificNotation(gra_d));
		kgr.setText(parseToCientificNotation(kgr_d));
		ton.setText(parseToCientificNotation(ton_d));
		mgr.setText(parseToCientificNotation(mgr_d));
		mik.setText(parseToCientificNotation(mik_d));
		fun.setText(parseToCientificNotation(funty_d));
		kar.setText(parseToCientificNotation(kar_d));
		dag.setText(parseToCientificNotation(dag_d));
		sto.setText(parseToCientificNotation(stone_d));
		amu.setText(parseToCientificNotation(amu_d));
	}
	/**
	 * Multiplies fun's text by 453.592 to get gra_d. Example with 1: gra 453.592, kgr 0.453592,
	 * unc 16.0, kar 2267.96 and sto about 0.071429.
	 */
	public void fun() {
		double gra_d,kgr_d,ton_d,mgr_d,mik_d,uncje_d,kar_d,dag_d,stone_d,amu_d;
		
		
		gra_d = (Double.parseDouble(fun.getText().toString())*453.592);
		kgr_d = gra_d/Math.pow(10, 3);
		ton_d = gra_d/Math.pow(10, 6);
		mgr_d = gra_d*1000;
		mik_d = gra_d*Math.pow(10, 6);
		uncje_d= gra_d/28.3495;
		kar_d= gra_d/0.2;
		dag_d= gra_d/10;
		stone_d= gra_d/6350.29318;
		amu_d= gra_d*6.02214129*Math.pow(10, 23);
		
		
		gra.setText(parseToCientificNotation(gra_d));
		kgr.setText(parseToCientificNotation(kgr_d));
		ton.setText(parseToCientificNotation(ton_d));
		mgr.setText(parseToCientificNotation(mgr_d));
		mik.setText(parseToCientificNotation(mik_d));
		unc.setText(parseToCientificNotation(uncje_d));
		kar.setText(parseToCientificNotation(kar_d));
		dag.setText(parseToCientificNotation(dag_d));
		sto.setText(parseToCientificNotation(stone_d));
		amu.setText(parseToCientificNotation(amu_d));
	}
	/**
	 * Multiplies kar's text by 0.2 to get gra_d. Example with 10: gra 2.0, mgr 2000.0, mik 2
	 * *10^6, dag 0.2 and unc about 0.07055.
	 */
	public void kar() {
		double gra_d,kgr_d,ton_d,mgr_d,mik_d,uncje_d,funty_d,dag_d,stone_d,amu_d;
		
		
		gra_d = (Double.parseDouble(kar.getText().toString())*.2);
		kgr_d = gra_d/Math.pow(10, 3);
		ton_d = gra_d/Math.pow(10, 6);
		mgr_d = gra_d*1000;
		mik_d = gra_d*Math.pow(10, 6);
		uncje_d= gra_d/28.3495;
		funty_d= gra_d/453.592;
		dag_d= gra_d/10;
		stone_d= gra_d/6350.29318;
		amu_d= gra_d*6.02214129*Math.pow(10, 23);
		
		
		gra.setText(parseToCientificNotation(gra_d));
		kgr.setText(parseToCientificNotation(kgr_d));
		ton.setText(parseToCientificNotation(ton_d));
		mgr.setText(parseToCientificNotation(mgr_d));
		mik.setText(parseToCientificNotation(mik_d));
		unc.setText(parseToCientificNotation(uncje_d));
		fun.setText(parseToCientificNotation(funty_d));
		dag.setText(parseToCientificNotation(dag_d));
		sto.setText(parseToCientificNotation(stone_d));
		amu.setText(parseToCientificNotation(amu_d));
	}
	
	/**
	 * Multiplies dag's text by 10 to get gra_d. Example with 3: gra 30.0, kgr 0.03, kar 150.0, unc
	 * about 1.0582 and amu 1.807 *10^25.
	 */
	public void dag() {
		double gra_d,kgr_d,ton_d,mgr_d,mik_d,uncje_d,funty_d,kar_d,stone_d,amu_d;
		
		
		gra_d = (Double.parseDouble(dag.getText().toString())*10);
		kgr_d = gra_d/Math.pow(10, 3);
		ton_d = gra_d/Math.pow(10, 6);
		mgr_d = gra_d*1000;
		mik_d = gra_d*Math.pow(10, 6);
		uncje_d= gra_d/28.3495;
		funty_d= gra_d/453.592;
		kar_d= gra_d/.2;
		stone_d= gra_d/6350.29318;
		amu_d= gra_d*6.02214129*Math.pow(10, 23);
		
		
		gra.setText(parseToCientificNotation(gra_d));
		kgr.setText(parseToCientificNotation(kgr_d));
		ton.setText(parseToCientificNotation(ton_d));
		mgr.setText(parseToCientificNotation(mgr_d));
		mik.setText(parseToCientificNotation(mik_d));
		unc.setText(parseToCientificNotation(uncje_d));
		fun.setText(parseToCientificNotation(funty_d));
		kar.setText(parseToCientificNotation(kar_d));
		sto.setText(parseToCientificNotation(stone_d));
		amu.setText(parseToCientificNotation(amu_d));
	}
	
	/**
	 * Multiplies sto's text by 6350.29318 to get gra_d. Example with 2: gra 12700.58636, kgr about
	 * 12.70059, mgr 1.27 *10^7, dag about 1270.06 and fun about 28.00002.
	 */
	public void sto() {
		double gra_d,kgr_d,ton_d,mgr_d,mik_d,uncje_d,funty_d,kar_d,dag_d,amu_d;
		
		
		gra_d = (Double.parseDouble(sto.getText().toString())*6350.29318);
		kgr_d = gra_d/Math.pow(10, 3);
		ton_d = gra_d/Math.pow(10, 6);
		mgr_d = gra_d*1000;
		mik_d = gra_d*Math.pow(10, 6);
		uncje_d= gra_d/28.3495;
		funty_d= gra_d/453.592;
		kar_d= gra_d/.2;
		dag_d= gra_d/10;
		amu_d= gra_d*6.02214129*Math.pow(10, 23);
		
		
		gra.setText(parseToCientificNotation(gra_d));
		kgr.setText(parseToCientificNotation(kgr_d));
		ton.setText(parseToCientificNotation(ton_d));
		mgr.setText(parseToCientificNotation(mgr_d));
		mik.setText(parseToCientificNotation(mik_d));
		unc.setText(parseToCientificNotation(uncje_d));
		fun.setText(parseToCientificNotation(funty_d));
		kar.setText(parseToCientificNotation(kar_d));
		dag.setText(parseToCientificNotation(dag_d));
		amu.setText(parseToCientificNotation(amu_d));
	}
	
	/**
	 * Divides amu's text by 6.02214129 times 10^23 to get gra_d, so ordinary inputs give very
	 * small results. Example with 1: gra 1.661 *10^-24 after 24 multiplications by ten in
	 * parseToCientificNotation, and mgr 1.661 *10^-21.
	 */
	public void amu() {
		double gra_d,kgr_d,ton_d,mgr_d,mik_d,uncje_d,funty_d,kar_d,dag_d,stone_d;
		
		gra_d =  ((Double.parseDouble(amu.getText().toString()))/(6.02214129*Math.pow(10, 23)));
		kgr_d = gra_d/Math.pow(10, 3);
		ton_d = gra_d/Math.pow(10, 6);
		mgr_d = gra_d*1000;
		mik_d = gra_d*Math.pow(10, 6);
		uncje_d= gra_d/28.3495;
		funty_d= gra_d/453.592;
		kar_d= gra_d/.2;
		dag_d= gra_d/10;
		stone_d= gra_d/6350.29318;
		
		
		gra.setText(parseToCientificNotation(gra_d));
		kgr.setText(parseToCientificNotation(kgr_d));
		ton.setText(parseToCientificNotation(ton_d));
		mgr.setText(parseToCientificNotation(mgr_d));
		mik.setText(parseToCientificNotation(mik_d));
		unc.setText(parseToCientificNotation(uncje_d));
		fun.setText(parseToCientificNotation(funty_d));
		kar.setText(parseToCientificNotation(kar_d));
		dag.setText(parseToCientificNotation(dag_d));
		sto.setText(parseToCientificNotation(stone_d));
	}

	///////////////////////////////////////////////////////////////////////////////////////////////////
			//TREE M.E.T.O.D.Y
			///////////////////////////////////////////////////////////////////////////////////////////////////

	
	
//metody implementing textwatcher
	@Override
	public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1,
			int paramInt2, int paramInt3) {
		
	}

	@Override
	public void onTextChanged(CharSequence paramCharSequence, int paramInt1,
			int paramInt2, int paramInt3) {
		
	}

	@Override
	public void afterTextChanged(Editable paramEditable) {
		
	}
	
	
	
	/**
	 * Returns either plain text rounded to 8 decimals or a mantissa with at most three decimals
	 * followed by *10^ and an exponent. For values above 1, cont ends as the digit count of the
	 * integer part, which is the exponent plus one. For values up to 1, cont ends as the exponent
	 * itself.
	 */
	public static String parseToCientificNotation(double value)
    {
        
          int cont = 0;
          double value2 = value;
          String wynik = null;
          // The format uses the default locale, which zmien_jezyk and zaladuj_jezyk can set to one
          // with a comma as decimal separator. The replace calls below turn that comma back into a
          // point, the form Double.parseDouble reads.
          DecimalFormat DECIMAL_FORMATER = new DecimalFormat("0.###");
         
          if (value2 > 1)
          {
              // Divides by ten until the integer part is 0. For example, 500000 takes six steps to
              // reach 0.5, leaving cont at 6.
              while((int) value2 != 0)
              {
                        value2 = value2/10;
                        cont++;
                        // Rebuilt on each step so that the last one holds value2*10, the
                        // single-digit mantissa, with exponent cont-1. For example, 5e8 ends as 5
                        // *10^8.
                        wynik = DECIMAL_FORMATER.format(value2* 10).replace(",", ".") + " *10^" + (cont-1); 
              }
          }
                        
          else
          {
            // Multiplies by ten until the integer part is nonzero. For example, 0.0005 takes four
            // steps to reach 5, leaving cont at -4. A value of exactly 1 skips this loop with cont
            // 0 and wynik null, and the plain branch below then fills wynik.
            while((int) value2 == 0)
            {
                      value2 = value2*10;
                      cont--;
                      wynik = DECIMAL_FORMATER.format(value2).replace(",", ".") + " *10^" +cont;
            }
          }
          // cont from -3 to 6 covers values from 0.001 up to below 1000000, and these get plain
          // text. Examples: 500000 (cont 6) prints 500000.0, 1000000 (cont 7) prints 1 *10^6,
          // 0.002 (cont -3) prints 0.002 and 0.00025 (cont -4) prints 2.5 *10^-4.
          if(cont<7 && cont>-4)
          {
        	  // Rounds through Math.round on value times 10^8. Below 1000000 that product stays
        	  // far under the long limit. String.valueOf on a double keeps at least one decimal,
        	  // as in 2000.0, and uses E notation only below 0.001 or from 10^7 up, both outside
        	  // this branch.
        	  wynik = String.valueOf(Math.round(value*100000000)/100000000.0);  //zwykly zapis, zaokraglony do 8 miejsc po przecinku
          }
          return wynik;
            
    }
	///////////////////////////////////////////////////////////////////////////////////////////////////
			//TREE POPUPY
			///////////////////////////////////////////////////////////////////////////////////////////////////
	private void showPopup(final Activity context) {
		Log.d("","123");
		// Inflate the popup layout
		LinearLayout viewGroup = (LinearLayout) context.findViewById(R.id.popup);
		LayoutInflater layoutInflater = (LayoutInflater) context
		        .getSystemService(LAYOUT_INFLATER_SERVICE); 
		// With a non-null root, inflate attaches the popup layout to the existing R.id.popup group
		// and returns that group. When no such group is found, it returns the inflated layout
		// itself.
		View layout = layoutInflater.inflate(R.layout.popup_ogolny, viewGroup);
		
		Typeface myCustomFont = Typeface.createFromAsset(getAssets(), "odstemplikBold.ttf");
		//fonty
		TextView t1 = (TextView)layout.findViewById(R.id.textView1);
		t1.setTypeface(myCustomFont);
		// Creating the PopupWindow
		final PopupWindow popup = new PopupWindow(context);
		popup.setContentView(layout);
		
		Log.d("","12123");
		// The popup fills the window. showAtLocation then shifts it by measuredWidth/56 and
		// measuredHeight/7, for example 19 and 274 pixels on a 1080 by 1920 screen, so ekran must
		// have run first.
		popup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		popup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		// A focusable popup takes key input, so the back key closes it rather than reaching
		// onBackPressed.
		popup.setFocusable(true);
		
		
		// Clear the default translucent background
		popup.setBackgroundDrawable(new BitmapDrawable());
		
		// Displaying the popup at the specified location, + offsets.
		popup.showAtLocation(layout, Gravity.NO_GRAVITY, measuredWidth/56, measuredHeight/7);
		
		// Getting a reference to Close button, and close the popup when clicked.
		Button dismissButton = (Button) layout.findViewById(R.id.dismiss1);
		
		
		final OnClickListener dismissListener = new View.OnClickListener() {
		    public void onClick(View v) {
		        popup.dismiss();
		     }					  
		};
		
			
		
		dismissButton.setOnClickListener(dismissListener);
		
		
		OnDismissListener onDismissListener = new OnDismissListener() {
		  public void onDismiss() {
		    popup.dismiss();
		 }

		};
		popup.setOnDismissListener(onDismissListener);
	}
	
	private void showPopup2(final Activity context) {
		// Settings popup with the language choice and store rating. It uses popupWidth and
		// popupHeight, so one of the rozmiar_popupu methods must run before it. Until then both
		// are still 0. A density below 1 gets the smallest, density-1 sizes there.
		Log.d("","123");
		// Inflate the settings popup layout
		LinearLayout viewGroup = (LinearLayout) context.findViewById(R.id.popup);
		LayoutInflater layoutInflater = (LayoutInflater) context
		        .getSystemService(LAYOUT_INFLATER_SERVICE); 
		View layout = layoutInflater.inflate(R.layout.activity_popup_settings, viewGroup);
		
		Typeface myCustomFont = Typeface.createFromAsset(getAssets(), "odstemplikBold.ttf");
		Log.d("","123");
		//jezyki
		final CheckBox en = (CheckBox)layout.findViewById(R.id.checkBox1);
		final CheckBox pl = (CheckBox)layout.findViewById(R.id.checkBox2);
		final CheckBox de = (CheckBox)layout.findViewById(R.id.checkBox3);
		final CheckBox pt = (CheckBox)layout.findViewById(R.id.checkBox4);

		final CheckBox rate = (CheckBox)layout.findViewById(R.id.rate);
		
		
		Log.d("da",dataReturned);
		
		// Ticks the box that matches the stored code. Any other value, including the default text,
		// leaves all four boxes unticked.
		if (dataReturned.equals("en")){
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
			
		else if (dataReturned.equals("de")){
			en.setChecked(false);
			pl.setChecked(false);
			de.setChecked(true);
			pt.setChecked(false);
		}
			 
		else if (dataReturned.equals("pt")){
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
			
		// Each box acts like a radio button only when the click leaves it ticked: it unticks the
		// other three and calls zmien_jezyk, which rebuilds the screen. A click that unticks a box
		// changes nothing else, so all four can end up unticked.
		en.setOnClickListener(new OnClickListener() { 
			public void onClick(View v) {
				if(en.isChecked()){
					pl.setChecked(false);
					de.setChecked(false);
					pt.setChecked(false);
					zmien_jezyk("en");
				}
				
			}
		});
		
		pl.setOnClickListener(new OnClickListener() { 
			public void onClick(View v) {
				if(pl.isChecked()){
					en.setChecked(false);
					de.setChecked(false);
					pt.setChecked(false);
					zmien_jezyk("pl");
				}
				
			}
		});
		
		de.setOnClickListener(new OnClickListener() { 
			public void onClick(View v) {
				if(de.isChecked()){
					pl.setChecked(false);
					en.setChecked(false);
					pt.setChecked(false);
					zmien_jezyk("de");
				}
				
			}
		});
		
		pt.setOnClickListener(new OnClickListener() { 
			public void onClick(View v) {
				if(pt.isChecked()){
					pl.setChecked(false);
					de.setChecked(false);
					en.setChecked(false);
					zmien_jezyk("pt");
				}
				
			}
		});
	
		
		rate.setOnClickListener(new OnClickListener() {
		    public void onClick(View v) {
		    	// Tries the store app's market URI first. When no app handles it, the catch opens
		    	// the store's web page for the same package.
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
		
		// Creating the PopupWindow
		final PopupWindow popup = new PopupWindow(context);
		popup.setContentView(layout);
		
		Log.d("","12123");
		// The popup is offset by measuredWidth/7 and measuredHeight/7, for example 154 and 274
		// pixels on a 1080 by 1920 screen.
		popup.setWidth(popupWidth);
		popup.setHeight(popupHeight);
		popup.setFocusable(true);
		
		
		// Clear the default translucent background
		popup.setBackgroundDrawable(new BitmapDrawable());
		
		// Displaying the popup at the specified location, + offsets.
		popup.showAtLocation(layout, Gravity.NO_GRAVITY, measuredWidth/7, measuredHeight/7);
				
				
		OnDismissListener onDismissListener = new OnDismissListener() {
		  public void onDismiss() {
		    popup.dismiss();
		 }

		};
		popup.setOnDismissListener(onDismissListener);
	}
	///////////////////////////////////////////////////////////////////////////////////////////////////
			//TREE LANG
			///////////////////////////////////////////////////////////////////////////////////////////////////
	private void zmien_jezyk(String jezyk){
		
		String languageToLoad  = jezyk; // your language
		// Locale.setDefault also changes the locale that the DecimalFormat in
		// parseToCientificNotation uses from then on.
		Locale locale = new Locale(languageToLoad);
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		// Updating the base context's resources makes later getString and setContentView calls
		// produce text in the new language.
		getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
		
		SharedPreferences.Editor editor = someData.edit();
		editor.putString("sharedString", languageToLoad);
		// commit writes synchronously, so the value read back just below is the one stored. On the
		// next launch, onCreate reads it and passes it to zaladuj_jezyk.
		editor.commit();
		
		// Keeps dataReturned in step with the stored code, so the next showPopup2 ticks the right
		// box.
		dataReturned = someData.getString("sharedString", "Couldnt load data");				
			
		
		// Rebuilds the screen in the new language. i1 is already 1 at this point, so this pass
		// skips super.onCreate and the nested call, and it loads the ad. The fields are new views,
		// so earlier input is not carried over.
		onCreate(null);
		   
	}	
	///////////////////////////////////////////////////////////////////////////////////////////////////
			//TREE ROZMIAR POPUPU
			///////////////////////////////////////////////////////////////////////////////////////////////////
	private void rozmiar_popupu(){
		
		// Picks a fixed pixel size for each density band of width 0.5, from below 1.5 up to 4.0
		// and above. For example, density 2.0 gives 519 by 973, and 0.75 falls into the first
		// band, giving 260 by 400.
		if (gestosc_pix<1.5){
			popupWidth = 260;
			popupHeight = 400;				
		}
		else if (gestosc_pix >=1.5 && gestosc_pix<2.0){
			popupWidth = 390;
			popupHeight = 730;				
		}
		else if (gestosc_pix >=2.0 && gestosc_pix<2.5){
			popupWidth = 519;
			popupHeight = 973;				
		}
		else if (gestosc_pix >=2.5 && gestosc_pix<3.0){
			popupWidth = 649;
			popupHeight = 1217;				
		}
		else if (gestosc_pix >=3.0 && gestosc_pix<3.5){
			popupWidth = 779;
			popupHeight = 1460;				
		}
		else if (gestosc_pix >=3.5 && gestosc_pix<4.0){
			popupWidth = 909;
			popupHeight = 1703;				
		}	
		else if (gestosc_pix >=4.0){
			popupWidth = 1038;
			popupHeight = 1946;				
		}
	}
	
	/**
	 * Masks the size bits of screenLayout and compares them with LARGE, so both large and xlarge
	 * screens count as tablets.
	 */
	public static boolean isTablet(Context ctx) {
        return (ctx.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
	private void rozmiar_popupu2(){
		
		// Uses the same banding as rozmiar_popupu with a different size table. For example,
		// density 3.0 gives 1038 by 1100.
		if (gestosc_pix<1.5){
			popupWidth = 346;
			popupHeight = 367;				
		}
		else if (gestosc_pix >=1.5 && gestosc_pix<2.0){
			popupWidth = 490;
			popupHeight = 520;				
		}
		else if (gestosc_pix >=2.0 && gestosc_pix<2.5){
			popupWidth = 692;
			popupHeight = 734;				
		}
		else if (gestosc_pix >=2.5 && gestosc_pix<3.0){
			popupWidth = 865;
			popupHeight = 918;				
		}
		else if (gestosc_pix >=3.0 && gestosc_pix<3.5){
			popupWidth = 1038;
			popupHeight = 1100;				
		}
		else if (gestosc_pix >=3.5 && gestosc_pix<4.0){
			popupWidth = 1211;
			popupHeight = 1285;				
		}	
		else if (gestosc_pix >=4.0){
			popupWidth = 1384;
			popupHeight = 1468;				
		}
		
		if(isTablet(getApplicationContext()))
		{
			// Tablets get both sizes scaled by 1.5 and truncated to int. For example, 1038 by 1100
			// becomes 1557 by 1650, and 692 by 734 becomes 1038 by 1101.
			popupWidth = (int) (1.5*popupWidth);
			popupHeight = (int) (1.5*popupHeight);
		}
			
	}
	///////////////////////////////////////////////////////////////////////////////////////////////////
			//TREE EKRAN
			///////////////////////////////////////////////////////////////////////////////////////////////////
	public double ekran (){
		
		Configuration config = getResources().getConfiguration();
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        WindowManager wm = getWindowManager();
           // getSize needs API level 13. Older versions fall back to the Display width and height
           // getters.
           if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2){
        	    Point size = new Point();
        	    wm.getDefaultDisplay().getSize(size);
        	    measuredWidth = size.x;
        	    measuredHeight = size.y;
        	} else {
        	    Display d = wm.getDefaultDisplay(); 
        	    measuredWidth = d.getWidth();
        	    measuredHeight = d.getHeight();
        	}
           // density is the factor from density-independent pixels to pixels; at 2.0, one dp spans
           // two pixels.
           gestosc_pix = metrics.density;
           
         // onCreate ignores this return value and relies on the fields set above.
         return gestosc_pix; 
	}
	///////////////////////////////////////////////////////////////////////////////////////////////////
			//TREE M.E.T.O.D.Y
			///////////////////////////////////////////////////////////////////////////////////////////////////

	public static String filename = "MySharedString";
	
	private void zaladuj_jezyk(String jezyk) {
		// Applies a stored language code without saving it. onCreate calls it after
		// setContentView, which is why the layout is built a second time there. It is not
		// called when no code is stored.
		String languageToLoad  = jezyk; // your language
		Locale locale = new Locale(languageToLoad);
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
		
	}
	///////////////////////////////////////////////////////////////////////////////////////////////////
			//TREE Klasa
			///////////////////////////////////////////////////////////////////////////////////////////////////
	private class OsobnyWatek extends AsyncTask<Void, Void, Void> {
		/**
		 * doInBackground sleeps for one millisecond off the UI thread. onPostExecute then runs on
		 * the UI thread and shows the help popup, so the popup opens after the click handler has
		 * returned.
		 */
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
		protected void onPostExecute(Void result) {	
			// Passes this activity, whose window the popup is shown over.
			showPopup(Przelicznik_masa.this);
		}               
	}
	
	/**
	 * Uses the same one-millisecond background delay, then shows the settings popup from
	 * showPopup2 on the UI thread.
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
		@Override
		protected void onPostExecute(Void result) {	
			showPopup2(Przelicznik_masa.this);
		}               
	}		
}
