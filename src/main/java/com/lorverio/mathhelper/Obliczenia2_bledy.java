/*
 * Computes the absolute and relative error between a true value and an approximation, both typed
 * on a custom keyboard; each value may be a plain number, a multiple of π, or a coefficient times
 * a square root. onCreate wires the two fields, the calculate button and the hint button. The
 * watcher set up in usuwanie_kropek trims input as it is typed, and parse_pi_or_sqrt turns each
 * field into a double when calculating. ekran runs first, since the density and screen size it
 * stores are later read by the popup, the keyboard spacer and the scroll. Back navigation goes to
 * Obliczenia or to a saved test slot named in the shared ZmienneGlobalne application object.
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

public class Obliczenia2_bledy extends Activity implements TextWatcher {
	CustomKeyboard mCustomKeyboard;
	
	/**
	 * Static, so showToast can cancel a toast shown by any instance before showing the next one.
	 */
	public static Toast t = null;
	boolean sqrt_in_et;
	int popupWidth;
	int popupHeight;
	/**
	 * Display density factor (for example 2.0) stored by ekran and used to turn dp sizes into
	 * pixels.
	 */
	double gestosc_pix;
	/**
	 * Screen size in pixels from ekran, used to offset the hint popup.
	 */
	int measuredHeight;
	int measuredWidth;

	TextView relativeErrorView;
	TextView absoluteErrorView;
	
	public static String filename= "MySharedString";
	SharedPreferences someData;
	String dataReturned;
	
	boolean mamy_fokusa;
	/**
	 * Set to 1 by the calculate listener when the matching field is non-empty, otherwise 0.
	 */
	int flaga1 = 0;
	int flaga2 = 0;
	int x;
	
	int counter_kropek = 0;
	int counter_sqrt= 0;
	int counter_pi= 0;
	boolean hasFocus = true;
	double dana;
	double dana1;
	double pomoc;
	EditText prawda;
	EditText przybliz;
	Button oblicz;

    /**
     * Counts passes through onCreate; while it is 0, onCreate calls itself once more.
     */
    int createCount = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Only the outer pass reaches the superclass, so super.onCreate runs once.
		if(createCount<1) super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_obliczenia2_bledy);

		
		Typeface myCustomFont = Typeface.createFromAsset(getAssets(), "odstemplikBold.ttf"); 
		 
		ekran();
		
		Button naglowek = (Button) findViewById(R.id.naglowek);
		naglowek.setTypeface(myCustomFont);
		 
		// Look up the AdView as a resource and load a request.
		AdView mAdView = (AdView) findViewById(R.id.adView49);
		AdRequest adRequest = new AdRequest.Builder().build();
		// Only the nested pass, with createCount 1, loads the ad, so one request is made.
		if(createCount>0) mAdView.loadAd(adRequest);
		
		someData = getSharedPreferences(filename, MODE_PRIVATE);		
		// If no language was saved, the device language is kept.
		dataReturned = someData.getString("sharedString", "Couldnt load data");
		 
		Log.d("", dataReturned);
		
		// The saved language code is applied only when the key exists; the fallback text from
		// getString never becomes a locale.
		if (someData.contains("sharedString")) zaladuj_jezyk(dataReturned);	
		
		oblicz = (Button) findViewById(R.id.button1);
		oblicz.setTypeface(myCustomFont);
		prawda = (EditText) findViewById(R.id.editText1);
		przybliz = (EditText) findViewById(R.id.editText2);
		prawda.setTypeface(myCustomFont);
		przybliz.setTypeface(myCustomFont);
		
		usuwanie_kropek(prawda);
		usuwanie_kropek(przybliz);

        // run the setup a second time, once
        if(createCount < 1)
        {
            createCount++;
            // The nested call repeats the setup above, re-inflating the layout after zaladuj_jezyk
            // has run, and then wires everything below. When it returns, this outer pass continues
            // below on the views of that second layout, so the rest of onCreate runs twice on the
            // same views.
            onCreate(null);
        }

		Button wiki = (Button) findViewById(R.id.wiki);
		wiki.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
            	String url = getString(R.string.wiki_obliczenia_bledy);
            	Intent i = new Intent(Intent.ACTION_VIEW); 
            	i.setData(Uri.parse(url)); 
            	startActivity(i); 
            }
		});
		
		final TextView label1 = (TextView) findViewById(R.id.textView1b);
		final TextView label2 = (TextView) findViewById(R.id.textView2b);
		final TextView label9 = (TextView) findViewById(R.id.textView140);
		final TextView label10 = (TextView) findViewById(R.id.textView123);
		final TextView label5 = (TextView) findViewById(R.id.textView141);
		final TextView label6 = (TextView) findViewById(R.id.textView124);
		final TextView label7= (TextView) findViewById(R.id.textView125);
		final TextView label8 = (TextView) findViewById(R.id.textView126);
		final TextView label3 = (TextView) findViewById(R.id.textView3b);
		final TextView label4 = (TextView) findViewById(R.id.textView4b);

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
		
		// The result labels stay hidden until a calculation is attempted.
		label3.setVisibility(View.INVISIBLE);
		label4.setVisibility(View.INVISIBLE);
		//klawiatura
		mCustomKeyboard= new  CustomKeyboard (this, R.id.keyboardview, R.xml.klawiatura_minus_kropka) ;
		 
		mCustomKeyboard.registerEditText(R.id.editText1) ;
		mCustomKeyboard.registerEditText(R.id.editText2) ;
		
		Button show_hint = (Button) findViewById(R.id.show_hint);
		show_hint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
            	// Fills popupWidth and popupHeight from the density; OsobnyWatek then shows the
            	// popup on the UI thread.
            	rozmiar_popupu();
                new OsobnyWatek().execute();
            	}
        });

		
		prawda.setOnFocusChangeListener(new android.view.View.OnFocusChangeListener() {	
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					Log.d("", "prawda");
					mCustomKeyboard.showCustomKeyboard(v);
			         new when_kbd().execute();
		         }
		     }
		});
		prawda.setOnClickListener(new android.view.View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				mCustomKeyboard.showCustomKeyboard(v);
		         new when_kbd().execute();	       
			}
		});
		przybliz.setOnFocusChangeListener(new android.view.View.OnFocusChangeListener() {	
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					Log.d("", "przybliz");
					mCustomKeyboard.showCustomKeyboard(v);
					new when_kbd().execute();
		         }
		     }
		});	
		przybliz.setOnClickListener(new android.view.View.OnClickListener() {	
			 @Override
			 public void onClick(View v) {
				  mCustomKeyboard.showCustomKeyboard(v);
			      new when_kbd().execute();

			 }
		});
		View.OnClickListener calculateListener = new View.OnClickListener() {  
		    public void onClick(View v) {
		    	
		    	if (mCustomKeyboard.isCustomKeyboardVisible()) mCustomKeyboard.hideCustomKeyboard();
		    	
		    	if (prawda.getText().length()!= 0){	
		    		flaga1=1;
		    	} 
		    	else{
		    		flaga1=0;
		    	}
		    	if (przybliz.getText().length()!=0){	
		    		flaga2=1;
		    	}
		    	else{
		    		flaga2=0;
		    	}
		    	label3.setVisibility(View.VISIBLE);
				label4.setVisibility(View.VISIBLE);
		    	
		    	// Both fields must hold text; otherwise the else branch shows toast1, clears both
		    	// results and hides their labels.
		    	if (flaga1 + flaga2==2 && (prawda.getText().length()!=0) && (przybliz.getText().length()!=0)){
	    	  
		    	// Text such as "-" or "." fails parseDouble, and that NumberFormatException is
		    	// handled exactly like an empty field.
		    	try {
		    	dana = parse_pi_or_sqrt(prawda);
		    	dana1 = parse_pi_or_sqrt(przybliz);
		    	} catch (NumberFormatException e) {
		    		showToast();
		    		((TextView) findViewById(R.id.textView1)).setText(null);
					((TextView)findViewById(R.id.textView2)).setText(null); 
					label3.setVisibility(View.INVISIBLE);
					label4.setVisibility(View.INVISIBLE);
		    		return;
		    	}
			
		    	absoluteErrorView = (TextView)findViewById(R.id.textView1);
		    	relativeErrorView = (TextView)findViewById(R.id.textView2);

		    	absoluteErrorView.setTypeface(myCustomFont);
		    	relativeErrorView.setTypeface(myCustomFont);

		    	double absoluteError = Math.abs(dana-dana1);
		    	// %.2f follows the default locale, which zaladuj_jezyk may have changed, so the
		    	// decimal separator can be a comma.
		    	String wyn1 =String.format("%.2f", absoluteError);	
		    	absoluteErrorView.setText(wyn1);
		    	
		    	// Relative error as a percentage of the true value: true 2 and approximation 1.9
		    	// give 0.10 and 5.00 %. A true value of 0 yields Infinity, or NaN when both are 0,
		    	// and that text is shown.
		    	double relativeError = absoluteError/Math.abs(dana)*100;
		    	String wyn2 =String.format("%.2f", relativeError);
		    	relativeErrorView.setText(wyn2 + " %");
		    	}else {
		    		showToast();
		    		((TextView) findViewById(R.id.textView1)).setText(null);
					((TextView)findViewById(R.id.textView2)).setText(null); 
					label3.setVisibility(View.INVISIBLE);
					label4.setVisibility(View.INVISIBLE);
		    	}
		    }  
			};  
		oblicz.setOnClickListener(calculateListener);
	}
	/**
	 * Sleeps 1 ms off the UI thread and then shows the hint popup from onPostExecute, so the popup
	 * opens on a later UI-thread turn, after the click handler has returned.
	 */
	private class OsobnyWatek  extends AsyncTask<Void, Void, Void> {   
		@Override
		protected void onPreExecute() {

		}
		@Override
		protected Void doInBackground( Void...voids) {
	       
			try {
				Thread.sleep(1);
			} 
			catch (InterruptedException e) 
			{
			e.printStackTrace();
			}
           
           return null;
		}
		@Override
		protected void onPostExecute(Void result){
		  	 showPopup(Obliczenia2_bledy.this); 
		}
	    }
	
	/**
	 * Inflates the hint layout into a full-size focusable popup whose dismiss button closes it.
	 */
	private void showPopup(final Activity context){
		
	Log.d("","123");
	
	LinearLayout viewGroup = (LinearLayout) context.findViewById(R.id.popup); 
	LayoutInflater layoutInflater = 
		(LayoutInflater)context .getSystemService(LAYOUT_INFLATER_SERVICE); 
	// When R.id.popup exists in the current layout, the hint is attached to it and that parent is
	// returned as the popup content.
	View layout = layoutInflater.inflate(R.layout.hint_bledy, viewGroup);
	Typeface myCustomFont = Typeface.createFromAsset(getAssets(), "odstemplikBold.ttf"); 
	 
	TextView hintTitle = (TextView)layout.findViewById(R.id.textView1);
	hintTitle.setTypeface(myCustomFont);

	final PopupWindow popup = new PopupWindow(context);
	popup.setContentView(layout);
		
	Log.d("","12123");
	
			popup.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
			popup.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
	
	Button dismissButton = (Button) layout.findViewById(R.id.dismiss1);
	 
	 View.OnClickListener dismissListener = new View.OnClickListener() {
	  @Override
	  public void onClick(View v) {
	   popup.dismiss();
	  }
	 };
	 dismissButton.setOnClickListener(dismissListener);
			 
	 popup.setFocusable(true);
	 // With a background set and the popup focusable, a touch outside the popup or the back key
	 // dismisses it.
	 popup.setBackgroundDrawable(new BitmapDrawable());
	 // Offset from the top-left corner: on a 1080×1920 screen this is 19 and 274 pixels.
	 popup.showAtLocation(layout, Gravity.NO_GRAVITY, measuredWidth/56, measuredHeight/7);

 	 popup.setOnDismissListener(new PopupWindow.OnDismissListener()
 	 {
		 @Override
		 public void onDismiss() {
			 popup.dismiss();
		 }
	 });
	} 
	
	/**
	 * Makes room for the custom keyboard: it grows the spacer first, then scrolls to the bottom
	 * once the background step has finished.
	 */
	private class when_kbd  extends AsyncTask<Void, Void, Void> {   
		@Override
		protected void onPreExecute() {
	 	// Runs on the UI thread before the background step and sets the spacer image to 50 dp.
	 	stretch_when_kbd(50);
	}

	@Override
	protected Void doInBackground( Void...voids) {
       Log.d("Wisze","Soreczka, taki mam klimat");
		try {
			Thread.sleep(1);
		} 
		catch (InterruptedException e) 
		{
		e.printStackTrace();
		}
   return null;
}
@Override
protected void onPostExecute(Void result){
int location []= new int[2];
Point  p = new Point();
p.x = location[0]; 
p.y = location[1]; 
ScrollView sv = (ScrollView) findViewById(R.id.sv);
// 5000 dp in pixels (10000 at density 2.0); ScrollView clamps scrollTo to its content, so this
// reaches the bottom.
sv.scrollTo(0, (int)(5000 * gestosc_pix + 0.5f));
Log.d("", "wykonano");
	}
	}
	// trims invalid characters (extra dots, roots, pi, minus signs) as the user types
	public void usuwanie_kropek (final EditText ss){
		

		// The activity's own watcher methods are empty; the checks live in the anonymous watcher
		// below.
		ss.addTextChangedListener(this);
			 
		ss.addTextChangedListener(new TextWatcher(){
			 public void onTextChanged(CharSequence s, int start, int before, int count) {
		     }
			 public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			  	// The counters restart before every change because afterTextChanged recounts the
			  	// whole text each time.
			  	counter_kropek=0;
				counter_sqrt=0;
				counter_pi=0;	
		     }
				 public void afterTextChanged(Editable s) {
					 
					// On empty text charAt(0) throws, as does any index past the end below; the
					// empty catch then ends the pass and only the cursor move runs.
					try {
						if (s.charAt(0) == '√' && s.length()==1) sqrt_in_et=true;
						else sqrt_in_et=false;
					 	
			      // Each delete changes the Editable and fires the watchers again, so the
			      // shortened text is rechecked in a nested pass. Each deletion drops the last
			      // character, taking the offending one to be the one just typed at the end.
			      for (int i=0;i<s.length();i++) { 
			    	  char c = s.charAt(i);
			    	  if (c=='.'){
			    		  counter_kropek++;
			    		  
			    		  // A second dot is removed ("1.2." becomes "1.2"), and so is any last
			    		  // character while the text starts with a dot.
			    		  if (counter_kropek >1 || s.charAt(0)=='.'){
			    			 s=s.delete(s.length()-1,s.length()); 
			    			 counter_kropek=0;

			    		  }

			    	  }
					 if (c=='√'){
			    		  counter_sqrt++;
			    		  
			    		  if (counter_sqrt >1){
			    			 s=s.delete(s.length()-1,s.length()); 
			    			 counter_sqrt=0;	
			    		  }		
			    	  }
			    	 // Everything after π is cut off, so π can only end a value.
			    	 if (c=='π'){
			    		 s=s.delete(i+1,s.length());
			    	}
			    	 
			       if (c=='π'){
			    	   for (int k=i;k<s.length();k++){
			    		   char c1 = s.charAt(k);
			    		   if (c1=='√'){
			    			   s=s.delete(s.length()-1,s.length()); 
			    		   }
			    	   }
			 
			       }
			       // After a √, a later π or a dot right after it removes the last character; when
			       // √ is the last character, charAt(i+1) throws and ends the pass.
			       if (c=='√'){
			    	   for (int k=i;k<s.length();k++){
			    		   char c1 = s.charAt(k);
			    		   if (c1=='π'){
			    			   s=s.delete(s.length()-1,s.length()); 
			    		   }
			    		   if (s.charAt(i+1) == '.'){
			    			   s=s.delete(s.length()-1,s.length()); 
			    		   } 			    		   
			    	   }
			 
			       }
			    	  
			    	 // A minus sign is kept only as the first character.
			    	 if (c=='-'){
			    		 if (i>0){
			    		 s=s.delete(s.length()-1,s.length());
			    		 }
			    	 } 
			    	 // "-." loses its dot; when only "-" is typed, charAt(1) throws and ends the
			    	 // pass.
			    	 if (s.length()>=1 && s.charAt(0)=='-' ) {
			    		if (s.charAt(1)=='.'){
			    			s=s.delete(s.length()-1,s.length()); 
			    		}
			    	 }
			    	}
					} 
					catch (Exception e) {}  
			      // Keeps the cursor at the end so typing appends, which is where the deletions
			      // above expect the new character.
			      ss.setSelection(ss.length());
			 }
		});
	}
	/**
	 * True for the large and xlarge screen-size classes.
	 */
	public static boolean isTablet(Context ctx)
	{
	   return (ctx.getResources().getConfiguration().screenLayout
	           & Configuration.SCREENLAYOUT_SIZE_MASK)
	           >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}
	/**
	 * Picks pixel sizes by density bucket. Example: density 2.0 gives 692×734, and on a tablet the
	 * int *= 1.5 truncates this to 1038×1101. Density below 1.0 gets the smallest values, those of
	 * density 1.0.
	 */
	private void rozmiar_popupu(){
	if (gestosc_pix <1.5){
		popupWidth = 346;
		popupHeight = 367; 
	} 
	
	else if ((gestosc_pix >= 1.5) && (gestosc_pix <2.0)){
		popupWidth = 490;
		popupHeight = 520; 
	} 
	
	else if ((gestosc_pix >= 2.0) && (gestosc_pix <2.5)){
	    	popupWidth = 692;
		popupHeight = 734; 
	}
	else if ((gestosc_pix >= 2.5) && (gestosc_pix <3.0)){
		popupWidth = 865;
		popupHeight = 918; 
	}
	else if ((gestosc_pix >= 3.0) && (gestosc_pix<3.5)){
		popupWidth = 1038;
		popupHeight = 1100; 
	} 
	else if ((gestosc_pix >= 3.5) && (gestosc_pix<4.0)){
		popupWidth = 1211;
		popupHeight = 1285;
	}
		else if (gestosc_pix >= 4.0){
		popupWidth = 1384;
		popupHeight = 1468;
	}
	if (isTablet(getApplicationContext())) {
	     popupWidth*=1.5;
	     popupHeight*=1.5;
	}

		}
		/**
		 * Converts a field to a number. With a √, the part before it is the coefficient and the
		 * part after it the radicand: "2√3" gives about 3.464, "√9" gives 3, "5√" gives 5.
		 * Otherwise, with a π, the part before it multiplies π: "2π" gives about 6.283, "π" gives
		 * π. Otherwise the whole text is parsed. Parse failures throw NumberFormatException to the
		 * caller, and the result is also left in pomoc.
		 */
		public Double parse_pi_or_sqrt(EditText s) {

		boolean pierwiastek = false;
		boolean pi = false;
		int indeks=0;
		int indeks_pi=0;
		// Records the last √ and the last π; when both occur, the √ branch is used.
		for (int i=0;i<s.length();i++) {
		char n = s.getText().charAt(i);
		
		if (n == '√'){
		pierwiastek = true;
		indeks=i;
		}
		if (n == 'π'){
		pi= true;
		indeks_pi=i;
		}
		}
		if (pierwiastek==true) {
		String skrocon = s.getText().toString();

		String skrocony = skrocon.substring(0,indeks);
		String skrocony2 = skrocon.substring((indeks + 1),s.length());

		Log.d("", skrocony);
		Log.d("", skrocony2);

		if (skrocony.equals("")==false) {
		if (skrocony2.equals("")==false) {
		pomoc= Double.parseDouble(skrocony) * Math.sqrt(Double.parseDouble(skrocony2));
		}
		else {
		pomoc= Double.parseDouble(skrocony);
		}
		}
		else if (skrocony.equals("")) {
		pomoc = Math.sqrt(Double.parseDouble(skrocony2));
		}
		}
		else if (pi==true){
		// Text after π is ignored.
		String skrocony_pi = s.getText().toString().substring(0,indeks_pi);
		Log.d("", skrocony_pi);
		if (skrocony_pi.equals("")==false){
		pomoc = Double.parseDouble(skrocony_pi) * Math.PI;
		}
		else if(skrocony_pi.equals("")){
		pomoc = Math.PI;
		}
		}    
		else {
		pomoc = Double.parseDouble(s.getText().toString());
		}
		return pomoc;
		}
		
		/**
		 * Stores the screen size in pixels and the density factor and returns the density; it must
		 * run before anything reads gestosc_pix or the measured size.
		 */
		public double ekran(){
			
			getResources().getConfiguration();
			Display display = getWindowManager().getDefaultDisplay();
			DisplayMetrics metrics = new DisplayMetrics();
			display.getMetrics(metrics);
			WindowManager wm = getWindowManager(); 
	        // getSize is available from API 13; older versions use getWidth and getHeight.
	        if (Build.VERSION.SDK_INT >= 13) { 
	                Point size = new Point(); 
	                wm.getDefaultDisplay().getSize(size); 
	                measuredWidth = size. x ; 
	                measuredHeight = size. y ; 
	        } else { 
	        Display d = wm.getDefaultDisplay(); 
	                measuredWidth = d .getWidth(); 
	                measuredHeight = d .getHeight(); 
	        }
			 gestosc_pix = metrics.density;
			 return gestosc_pix;
		}

		/**
		 * Sets the spacer height to size dp in pixels, truncating after adding 0.5: 50 dp at
		 * density 2.625 is 131.25, stored as 131; size 0 collapses it.
		 */
		private void stretch_when_kbd(Integer size){
			ImageView image_view = (ImageView) findViewById(R.id.rozciagniecie);
		    image_view.requestLayout();
		    x = (int) (gestosc_pix * size + 0.5f); 
		    image_view.getLayoutParams().height = x;
		}
		/**
		 * Cancels the previous toast first, so repeated invalid input shows one message rather
		 * than a queue.
		 */
		public void showToast() {
           if (t != null)
           {
               t.cancel();
           }
           t = Toast.makeText(getApplicationContext(),getApplicationContext().getString(R.string.toast1), Toast.LENGTH_SHORT);
           t.show();
       } 
		/**
		 * The activity is registered as a watcher on both fields in usuwanie_kropek; its three
		 * callbacks do nothing.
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

		//wlasny jezyk
		private void zaladuj_jezyk(String jezyk) {
			// Sets the process default locale and the base resources' configuration to the saved
			// language code; the other fields of the new Configuration keep their defaults.
			String languageToLoad = jezyk; // your language
			Locale locale = new Locale(languageToLoad);
			Locale.setDefault(locale);
			Configuration config = new Configuration();
			config.locale = locale;
			getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());	 
		 }
		@Override
		public void onBackPressed() {
		// return_klasowka names a saved test slot, or is null.
		ZmienneGlobalne ZG = ((ZmienneGlobalne) getApplicationContext());

		// With the keyboard hidden, back opens Obliczenia or the slot's screen and finishes. With
		// it visible, only the final block runs, hiding it and collapsing the spacer.
		if (mCustomKeyboard.isCustomKeyboardVisible() == false && ZG.return_klasowka()==null){
			Context context11 = getApplicationContext();
			Intent intent = new Intent(context11, Obliczenia.class);
			startActivity(intent);
			finish();
		}
		else if (!mCustomKeyboard.isCustomKeyboardVisible() && ZG.return_klasowka()!=null){
			Context context11 = getApplicationContext();
			// Slots are compared with ==, so a match needs the same String instance as the
			// literal; any other value falls through to Obliczenia.
			if (ZG.return_klasowka()=="slot1"){
				Intent intent = new Intent(context11, Klasowka_slot1_zapisane_uruchom.class);
				startActivity(intent);
				finish();
			}
			else if (ZG.return_klasowka()=="slot2"){
				Intent intent = new Intent(context11, Klasowka_slot2_zapisane_uruchom.class);
				startActivity(intent);
				finish();
			}
			else if (ZG.return_klasowka()=="slot3"){
				Intent intent = new Intent(context11, Klasowka_slot3_zapisane_uruchom.class);
				startActivity(intent);
				finish();
			}
			else if (ZG.return_klasowka()=="slot4"){
				Intent intent = new Intent(context11, Klasowka_slot4_zapisane_uruchom.class);
				startActivity(intent);
				finish();
			}
			else if (ZG.return_klasowka()=="slot5"){
				Intent intent = new Intent(context11, Klasowka_slot5_zapisane_uruchom.class);
				startActivity(intent);
				finish();
			}
			else if (ZG.return_klasowka()=="slot6"){
				Intent intent = new Intent(context11, Klasowka_slot6_zapisane_uruchom.class);
				startActivity(intent);
				finish();
			}
			else
			{
				context11 = getApplicationContext();
				Intent intent = new Intent(context11, Obliczenia.class);
				startActivity(intent);
				finish();
			}
			// Clears the slot, so the next screen's back press no longer sees it.
			ZG.set_klasowka_tak(null);
		}
		// Also runs after the navigation above; the keyboard is hidden there, so finish() is
		// called a second time.
		if (mCustomKeyboard.isCustomKeyboardVisible()){
			mCustomKeyboard.hideCustomKeyboard();
			stretch_when_kbd(0);
		}else{
			finish();
		}
	}

}
