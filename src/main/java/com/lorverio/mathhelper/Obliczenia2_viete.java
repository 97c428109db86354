/*
 * Builds a quadratic f(x)=ax^2+bx+c from its two roots and one known coefficient, using the Viète
 * relations x1+x2=-b/a and x1·x2=c/a, and shows the result with two decimals. onCreate sets up the
 * layout, font, saved language, ad, custom keyboard and listeners, and each of the five fields
 * gets a watcher from usuwanie_kropek that trims input as it is typed. Tapping or focusing a field
 * shows the custom keyboard, and when_kbd enlarges a spacer view and scrolls down. The hint button
 * sizes a popup and then opens it through OsobnyWatek. Back hides the keyboard when it is shown;
 * otherwise it opens Obliczenia or one of the Klasowka_slotN activities, chosen from
 * ZmienneGlobalne.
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
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Locale;

/**
 * Implements TextWatcher only so usuwanie_kropek can register the activity itself on each field;
 * its three callbacks are empty.
 */
public class Obliczenia2_viete extends Activity implements TextWatcher{
	
    /**
     * Last spacer height in pixels computed by stretch_when_kbd.
     */
    int x;
    /**
     * Screen density from ekran, e.g. 2.0; used to turn dp into pixels, to choose the popup size
     * and to compute the scroll target.
     */
    double gestosc_pix;
    /**
     * One flag per field, 1 when it holds text, refreshed on every tap of oblicz; their sum must
     * be exactly 3 for a result.
     */
    int flaga1=0, flaga2=0, flaga3=0, flaga4=0, flaga5=0;
	TextView wynik_wzor;
	/**
	 * Display size in pixels from ekran; showPopup derives its offset from it.
	 */
	int measuredHeight, measuredWidth;
	/**
	 * Counters shared by the watchers of all five fields; they are reset in beforeTextChanged
	 * before each change.
	 */
	int counter_kropek, counter_sqrt, counter_pi;
	boolean sqrt_in_et, mamy_fokusa;
	boolean hasFocus=true;
	/**
	 * Static, so the last toast from any instance can be cancelled before a new one is shown.
	 */
	public static Toast t = null;
	
	public static String filename = "MySharedString";
	SharedPreferences someData;
	String dataReturned;
	CustomKeyboard mCustomKeyboard;
	Button oblicz;
	Button naglowek;
	EditText xa;
	EditText xb;
	EditText wspa;
	EditText wspb;
	EditText wspc;
	EditText wspd;
	/**
	 * 0 on the system call to onCreate and 1 inside the nested call it makes; it gates
	 * super.onCreate and the ad request.
	 */
	int createCount=0;
	/**
	 * Set by rozmiar_popupu from the density and the tablet check.
	 */
	int popupWidth, popupHeight;
	
    @Override 
    
    protected void onCreate(Bundle savedInstanceState) { 
        // super.onCreate runs only on the outer call; the nested call skips it.
        if(createCount<1) super.onCreate(savedInstanceState); 
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_obliczenia2_viete);
		Typeface myCustomFont = Typeface.createFromAsset(getAssets(),"odstemplikBold.ttf");
        ekran();
        
		AdView mAdView = (AdView) findViewById(R.id.adView47);
		AdRequest adRequest = new AdRequest.Builder().build();
		// The ad request is made only in the nested call, so there is one request per creation.
		if(createCount>0) mAdView.loadAd(adRequest);
        
		someData = getSharedPreferences(filename, MODE_PRIVATE);
		dataReturned = someData.getString("sharedString", "Couldnt load data");
		Log.d("",  dataReturned);
		// With no saved value, the device language is kept.
		if (someData.contains("sharedString")) zaladuj_jezyk(dataReturned);

		oblicz = (Button) findViewById(R.id.button1);
		oblicz.setTypeface(myCustomFont);
		naglowek = (Button) findViewById(R.id.naglowek);
		naglowek.setTypeface(myCustomFont);
		
        xa=(EditText)findViewById(R.id.editText1);
        xb=(EditText)findViewById(R.id.editText2);
        wspa=(EditText)findViewById(R.id.editText3);
        wspb= (EditText)findViewById(R.id.editText4);
        wspc= (EditText)findViewById(R.id.editText5);
        
        xa.setTypeface(myCustomFont);
        xb.setTypeface(myCustomFont);
        wspa.setTypeface(myCustomFont);
        wspb.setTypeface(myCustomFont);
        wspc.setTypeface(myCustomFont);
        
    	usuwanie_kropek(xa);
    	usuwanie_kropek(xb);
    	usuwanie_kropek(wspa);
    	usuwanie_kropek(wspb);
    	usuwanie_kropek(wspc);
    	
		  // runs onCreate a second time, only once
		  if(createCount<1){
			  createCount++;
			  // The nested call sets the content view again after zaladuj_jezyk has updated the
			  // resources, so its layout uses the chosen language. When it returns, the rest of
			  // this outer call runs again against the views of that second layout, so the
			  // listeners below end up on the fields actually shown.
			  onCreate(null);
			  }
  
        Button wiki =  (Button) findViewById(R.id.wiki);
		wiki.setOnClickListener(new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {
			String url = getString(R.string.wiki_obliczenia_viete);
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(url));
			startActivity(i);	
			}
		});
		
		TextView n1 = (TextView) findViewById(R.id.textView1b);
		TextView n2 = (TextView) findViewById(R.id.textView2b);
		TextView n3 = (TextView) findViewById(R.id.textView3b);
		TextView n4 = (TextView) findViewById(R.id.textView4b);
		TextView n5 = (TextView) findViewById(R.id.textView5b);
		n1.setTypeface(myCustomFont);
		n2.setTypeface(myCustomFont);
		n3.setTypeface(myCustomFont);
		n4.setTypeface(myCustomFont);
		n5.setTypeface(myCustomFont);
		
	    // Built once per onCreate pass; the listeners read this field when they fire, so they use
	    // the last instance assigned.
	    mCustomKeyboard= new CustomKeyboard(this, R.id.keyboardview, R.xml.klawiatura_minus_kropka);
	        
	    mCustomKeyboard.registerEditText(R.id.editText1);
	    mCustomKeyboard.registerEditText(R.id.editText2);
	    mCustomKeyboard.registerEditText(R.id.editText3);
	    mCustomKeyboard.registerEditText(R.id.editText4);
	    mCustomKeyboard.registerEditText(R.id.editText5);	
		
	    Button show_hint =  (Button) findViewById(R.id.show_hint);
    	show_hint.setOnClickListener(new View.OnClickListener() {
    	
    		@Override
    		public void onClick(View arg0) {
    	 	    	 // The popup size is computed first, and the popup is then shown from
    	 	    	 // OsobnyWatek's onPostExecute on the UI thread.
    	 	    	 rozmiar_popupu();
    	 	    	 new OsobnyWatek().execute();   
    			    }	
    		}                     
    	); 

        // The focus listener covers focus moves, and the click listener below covers taps on a
        // field that already has focus, since onFocusChange fires only when focus changes.
        xa.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                	Log.d("", "xa");
                	mCustomKeyboard.showCustomKeyboard( v );
                	// when_kbd enlarges the spacer before its background step and scrolls to the
                	// bottom after it.
                	new when_kbd().execute(); 
                }
            }
        });
        
    	xa.setOnClickListener( new OnClickListener(){
    		@Override
    			public void onClick (View v){		
    			mCustomKeyboard.showCustomKeyboard( v );
        		new when_kbd().execute(); 
    			}
    		}
    	); 
    	
        // The same pair of listeners as for xa, repeated for each remaining field.
        xb.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                	Log.d("", "xb");
                	mCustomKeyboard.showCustomKeyboard( v );
                	new when_kbd().execute(); 
                }
            }
        });
        
    	xb.setOnClickListener( new OnClickListener(){
    		@Override
    			public void onClick (View v){		
    			mCustomKeyboard.showCustomKeyboard( v );
        		new when_kbd().execute(); 
    			}
    		}
    	);

        wspa.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                	Log.d("", "wspa");
                	mCustomKeyboard.showCustomKeyboard( v );
                	new when_kbd().execute(); 
                }
            }
        });
        
    	wspa.setOnClickListener( new OnClickListener(){
    		@Override
    			public void onClick (View v){		
    			mCustomKeyboard.showCustomKeyboard( v );
        		new when_kbd().execute(); 
    			}
    		}
    	); 

        wspb.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                	Log.d("", "wspb");
                	mCustomKeyboard.showCustomKeyboard( v );
                	new when_kbd().execute(); 
                }
            }
        });
        
    	wspb.setOnClickListener( new OnClickListener(){
    		@Override
    			public void onClick (View v){		
    			mCustomKeyboard.showCustomKeyboard( v );
        		new when_kbd().execute(); 
    			}
    		}
    	); 

        wspc.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                	Log.d("", "wspc");
                	mCustomKeyboard.showCustomKeyboard( v );
                	new when_kbd().execute(); 
                }
            }
        });
        
    	wspc.setOnClickListener( new OnClickListener(){
    		@Override
    			public void onClick (View v){		
    			mCustomKeyboard.showCustomKeyboard( v );
        		new when_kbd().execute(); 
    			}
    		}
    	); 		
		
		// Computes the quadratic from both roots and exactly one coefficient.
		OnClickListener l = new OnClickListener()  { 
			   public void onClick(View v)
			   {
				   if(mCustomKeyboard.isCustomKeyboardVisible())
				   mCustomKeyboard.hideCustomKeyboard();   
				   
					if(wspa.getText().length()!=0){
						flaga1=1;
						}
					else {
						flaga1=0;
						}
					if(wspb.getText().length()!=0){
					    flaga2=1;
					    }
					else {
						flaga2=0;
					}
					if(wspc.getText().length()!=0){
					    flaga3=1;
					    }
					else {
						flaga3=0;
					}
					if(xa.getText().length()!=0){
					    flaga4=1;
					    }
					else {
						flaga4=0;
					}
					if(xb.getText().length()!=0){
					    flaga5=1;
					    }
					else {
						flaga5=0;
					}
				   
		
					try{
					// Three filled fields with both roots filled means exactly one coefficient is
					// present; this branch handles a. Inside it, the double locals wspb and wspc
					// shadow the EditText fields of the same name.
					if ((flaga1+flaga2+flaga3+flaga4+flaga5==3) && xa.getText().length()!=0 && xb.getText().length()!=0 && wspa.getText().length()!=0){ 
								 wynik_wzor = (TextView) findViewById(R.id.textView1);
								 wynik_wzor.setTypeface(myCustomFont);
								 double str,wspb,wspc;
								 str=Double.parseDouble(wspa.getText().toString());
								 // b = -a(x1+x2): for a=2, x1=1, x2=3 this is -8, and c = x1·x2·a
								 // below is 6, so the text reads f(x)=2.00x^2 + -8.00x + 6.00.
								 wspb=-1*Double.parseDouble(wspa.getText().toString())*(Double.parseDouble(xa.getText().toString())+Double.parseDouble(xb.getText().toString()));
								 wspc=Double.parseDouble(xa.getText().toString())*Double.parseDouble(xb.getText().toString())*Double.parseDouble(wspa.getText().toString());
								 
								 // %.2f uses the default locale, which zaladuj_jezyk may have set,
								 // so the decimal separator can be a comma.
								 String mam = String.format("%.2f",str);
								 String wyn1 = String.format("%.2f", wspb);
								 String wyn2 = String.format("%.2f", wspc);
								 wynik_wzor.setText("f(x)="+mam+"x^2 + "+wyn1+"x + "+wyn2);
								 } else if ((flaga1+flaga2+flaga3+flaga4+flaga5==3) && xa.getText().length()!=0 && xb.getText().length()!=0 && wspb.getText().length()!=0){ 
								 
											 // Branch for a given b; the locals wspa and wspc
											 // shadow the fields here. a = -b/(x1+x2) and c =
											 // x1·x2·a, so b=-8, x1=1, x2=3 gives a=2 and c=6.
											 // When x1+x2 is 0, the double division gives infinity
											 // or NaN rather than an exception, and that value is
											 // printed.
											 wynik_wzor = (TextView) findViewById(R.id.textView1);
											 wynik_wzor.setTypeface(myCustomFont);
											 double str,wspa,wspc;
											 str=Double.parseDouble(wspb.getText().toString());
											 wspa=(-1)*Double.parseDouble(wspb.getText().toString())/(Double.parseDouble(xa.getText().toString())+Double.parseDouble(xb.getText().toString()));
											 wspc=Double.parseDouble(xa.getText().toString())*Double.parseDouble(xb.getText().toString())*wspa;
											 
											 String mam = String.format("%.2f",str);
											 String wyn1 = String.format("%.2f", wspa);
											 String wyn2 = String.format("%.2f", wspc);
											 wynik_wzor.setText("f(x)="+wyn1+"x^2 + "+mam+"x + "+wyn2);
								 
								 } else if((flaga1+flaga2+flaga3+flaga4+flaga5==3) && xa.getText().length()!=0 && xb.getText().length()!=0 && wspc.getText().length()!=0){ 
											 // Branch for a given c: a = c/(x1·x2) and b =
											 // -a(x1+x2), so c=6, x1=1, x2=3 gives a=2 and b=-8. A
											 // zero root makes x1·x2 zero, and the division again
											 // yields infinity or NaN.
											 wynik_wzor = (TextView) findViewById(R.id.textView1);
											 wynik_wzor.setTypeface(myCustomFont);
											 double str, wspa, wspb;
											 str=Double.parseDouble(wspc.getText().toString());
											 wspa=Double.parseDouble(wspc.getText().toString())/(Double.parseDouble(xa.getText().toString())*Double.parseDouble(xb.getText().toString()));
											 wspb=-1*wspa*(Double.parseDouble(xa.getText().toString())+Double.parseDouble(xb.getText().toString()));
											 String mam = String.format("%.2f",str);
											 String wyn1 = String.format("%.2f", wspa);
											 String wyn2 = String.format("%.2f", wspb);
											 wynik_wzor.setText("f(x)="+wyn1+"x^2 + "+wyn2+"x + "+mam);
								 
								 }
								 else{
										// Any other mix, such as too few or too many filled fields
										// or a missing root, shows the toast and clears the
										// previous result.
										showToast();
										
									 TextView Clear = (TextView) findViewById(R.id.textView1);
									 Clear.setText(null);}			
					} catch (NumberFormatException e) {
						// Double.parseDouble rejects text such as a lone "-", "√" or "π", so such
						// input lands here, and the previous result stays on screen.
						showToast();
					}
								  }
								
			}; 
	
		oblicz.setOnClickListener(l);
		
	}
    
    /**
     * Inflates the hint layout into a focusable full-screen PopupWindow whose button dismisses it.
     */
    private void showPopup(final Activity context) {
    	Log.d("", "123");
    	
		    LinearLayout viewGroup = (LinearLayout) context.findViewById(R.id.popup);	
		    LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
		    final View layout = layoutInflater.inflate(R.layout.hint_viete, viewGroup);
		    Typeface myCustomFont = Typeface.createFromAsset(getAssets(),"odstemplikBold.ttf");
		    TextView t1 =  (TextView) layout.findViewById(R.id.textView1);
		    t1.setTypeface(myCustomFont);
		    
		    final PopupWindow popup = new PopupWindow(context);
		    popup.setContentView(layout);
		    Log.d("", "12123");
		    popup.setWidth(LayoutParams.MATCH_PARENT);
		    popup.setHeight(LayoutParams.MATCH_PARENT);
		    
		    final Button d11 = (Button) layout.findViewById(R.id.dismiss1);
		    OnClickListener g12 = new OnClickListener() {
		            @Override
		            public void onClick(View v) {
		                popup.dismiss();
		            }
		    };
		    
		    d11.setOnClickListener(g12);

		    
		    popup.setFocusable(true);
		    // The empty BitmapDrawable gives the popup a background, which PopupWindow relies on
		    // to dismiss on outside touches and on back on older platform versions.
		    popup.setBackgroundDrawable(new BitmapDrawable());
		    // Offset from the top-left corner in pixels; a 1080×1920 display gives x=19 and y=274
		    // by integer division.
		    popup.showAtLocation(layout, Gravity.NO_GRAVITY, measuredWidth/56,measuredHeight/7);

		    popup.setOnDismissListener(new OnDismissListener() {

				@Override
				public void onDismiss() {
					popup.dismiss();
				}});
	}
    

    // strips extra dots, square roots, pi and minus signs typed into the field
    public void usuwanie_kropek(final EditText ss){
    	   // The activity itself is added as a watcher too, and its callbacks do nothing.
    	   ss.addTextChangedListener(this);
        ss.addTextChangedListener(new TextWatcher() {
        	
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        		}

        public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
        		// Counters restart before every change, so each afterTextChanged pass counts the
        		// whole text afresh.
        		counter_kropek=0;
        		counter_sqrt=0;
        		counter_pi=0;
        	
        }

        // Deleting from s here triggers the watchers again, so each removal is followed by another
        // full pass over the shortened text. Most deletions drop the last character, not the one
        // at index i.
        public void afterTextChanged(Editable s) {       
        		try{
        			// sqrt_in_et is true only when the text is exactly "√". On empty text,
        			// charAt(0) throws, the catch below swallows it, and only the cursor move
        			// runs.
        			if(s.charAt(0)=='√' && s.length()==1){sqrt_in_et=true;}
        			else{sqrt_in_et=false;}
        			for (int i = 0; i < s.length(); i++)
					{
        			char n = s.charAt(i);       	
        			if(n=='.')
						{
						counter_kropek++;

        				// A second dot, or a dot in first place, is removed: "1.2." becomes "1.2"
        				// and "." becomes empty.
        				if(counter_kropek>1 || s.charAt(0)=='.'){
        					s=s.delete(s.length()-1, s.length());
						counter_kropek=0;}
						}

        			if(n=='√')
						{
						counter_sqrt++;
						// A second √ is dropped in the same way.
						if(counter_sqrt>1){
        					s=s.delete(s.length()-1, s.length());
        					counter_sqrt=0;}
						}
        			if(n=='π'){
        				// Everything after a π is cut, so π can only end the number: "2π3" becomes
        				// "2π".
        				s = s.delete(i+1, s.length());
        				}
        			if(n=='π'){
        				for(int j=i;j<s.length();j++){
							char m = s.charAt(j);
        					if(m=='√'){
        						s = s.delete(s.length()-1, s.length());
        						}
        					}
        				}
        			// After a √, a later π or a dot right after the √ removes the last character,
        			// so "√." becomes "√". When √ is the last character, charAt(i+1) throws and
        			// the catch ends the pass.
        			if(n=='√'){
						for(int j=i;j<s.length();j++){
							char m = s.charAt(j);      			
        					if(m=='π'){
        						s = s.delete(s.length()-1, s.length());
        						}
        					if(s.charAt(i+1)=='.'){
        						s=s.delete(s.length()-1, s.length());
        						}
        					}
        				}
        			// A minus anywhere but first removes the last character, so "-5-" becomes
        			// "-5".
        			if(n=='-' && i>0){
        				s = s.delete(s.length()-1, s.length());
        				}		
        			// "-." loses its dot. With the text "-" alone, charAt(1) throws and the catch
        			// ends the pass.
        			if(s.length()>=1 && s.charAt(0)=='-' && s.charAt(1)=='.'){
        				s =	s.delete(s.length()-1, s.length());
        				}	
				}
				}catch (Exception e){
				}
                // Keeps the cursor at the end, where new characters are typed and where the
                // deletions above act.
                ss.setSelection(ss.length());
        		}
       });
    }
    /**
     * True for the large and xlarge size classes, because the masked size values are ordered.
     */
    public static boolean isTablet(Context ctx) { 

    	return (ctx.getResources().getConfiguration().screenLayout  
    	           & Configuration.SCREENLAYOUT_SIZE_MASK) 
    	           >= Configuration.SCREENLAYOUT_SIZE_LARGE; 
    } 
	private void rozmiar_popupu(){
		// Pixel size per density band. For example, density 2.0 gives 692×734, and 1038×1101 on a
		// tablet. Density below 1.0 gets the smallest values, the same as density 1.0.
		if(gestosc_pix<1.5){popupWidth=346; popupHeight=367;}
		else if(gestosc_pix>=1.5&& gestosc_pix<2){popupWidth=490; popupHeight=520;}
		else if(gestosc_pix>=2&& gestosc_pix<2.5){popupWidth=692; popupHeight=734;}
		else if(gestosc_pix>=2.5&& gestosc_pix<3){popupWidth=865; popupHeight=918;}
		else if(gestosc_pix>=3&& gestosc_pix<3.5){popupWidth=1038; popupHeight=1100;}
		else if(gestosc_pix>=3.5&& gestosc_pix<4){popupWidth=1211; popupHeight=1285;}
		else if(gestosc_pix>=4.0){popupWidth=1384; popupHeight=1468;}
		
		if(isTablet(getApplicationContext())){
			popupWidth=(int)(popupWidth*1.5);
			popupHeight=(int)(popupHeight*1.5);
		}
	}
	/**
	 * Stores the display size and density in fields and returns the density; it runs in each
	 * onCreate pass before those fields are read.
	 */
	public double ekran(){
    getResources().getConfiguration();
    Display display = getWindowManager().getDefaultDisplay();
    DisplayMetrics outMetrics = new DisplayMetrics (); 
    display.getMetrics(outMetrics);
    
    WindowManager w = getWindowManager(); 
    // getSize exists from API 13 on; older versions use the deprecated getWidth and getHeight.
    if(Build.VERSION.SDK_INT >= 13){Point size = new Point();
           w.getDefaultDisplay().getSize(size);
           measuredWidth = size.x;
          measuredHeight = size.y;}else{
        	  @SuppressWarnings("deprecation")
           Display d = w.getDefaultDisplay();     
           measuredWidth = d.getWidth();
           measuredHeight = d.getHeight();}
          gestosc_pix = outMetrics.density;
          return gestosc_pix;         
	}
	/**
	 * Sets the spacer image height to size dp converted to pixels, rounded to nearest: 150 at
	 * density 2.0 gives 300, and 0 collapses it to 0.
	 */
	private void stretch_when_kbd(final Integer size ){
			final ImageView image_view = (ImageView) findViewById(R.id.rozciagniecie);
			image_view.requestLayout();      
	        x = (int) ((gestosc_pix * size) + 0.5);
	        image_view.getLayoutParams().height =x;	       
	}


 	/**
 	 * Cancels the previous toast first, so rapid taps replace the message instead of queueing
 	 * copies.
 	 */
 	public void showToast() {
        if (t != null) {
            t.cancel();
        }
        
        t = Toast.makeText(getApplicationContext(), getApplicationContext().getString(R.string.toast1),
                Toast.LENGTH_SHORT);

        t.show();
    }
    
	/**
	 * Sets the JVM default locale, which String.format uses, and the base context's resource
	 * configuration, so resources looked up afterwards come in that language.
	 */
	private void zaladuj_jezyk(String jezyk){
		String languageToLoad  = jezyk;
		Locale locale = new Locale(languageToLoad); 
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
	}
   
	/**
	 * When the custom keyboard is hidden, opens the next activity and finishes; when it is shown,
	 * back only hides it and collapses the spacer to 0.
	 */
	@Override public void onBackPressed() {
		  ZmienneGlobalne ZG = ((ZmienneGlobalne) this.getApplicationContext());
		  if (mCustomKeyboard.isCustomKeyboardVisible()==false&&ZG.return_klasowka()==null)
		    {Context context = getApplicationContext();
		        Intent intent = new Intent(context, Obliczenia.class);
		        startActivity(intent);
		        finish();
		    }
		  	else if(!mCustomKeyboard.isCustomKeyboardVisible()&&ZG.return_klasowka()!=null){
		  		Context context = getApplicationContext();
		  		// slot1 to slot6 each open their own activity, and anything else falls back to
		  		// Obliczenia.
		  		if(ZG.return_klasowka()=="slot1"){
		  			Intent intent = new Intent(context, Klasowka_slot1_zapisane_uruchom.class);
		  			startActivity(intent);
		  			finish();
		  		}
		  		else if(ZG.return_klasowka()=="slot2"){
		  			Intent intent = new Intent(context, Klasowka_slot2_zapisane_uruchom.class);
		  			startActivity(intent);
		  			finish();
		  		}
		  		else if(ZG.return_klasowka()=="slot3"){
		  			Intent intent = new Intent(context, Klasowka_slot3_zapisane_uruchom.class);
		  			startActivity(intent);
		  			finish();
		  		}
		  		else if(ZG.return_klasowka()=="slot4"){
		  			Intent intent = new Intent(context, Klasowka_slot4_zapisane_uruchom.class);
		  			startActivity(intent);
		  			finish();
		  		}
		  		else if(ZG.return_klasowka()=="slot5"){
		  			Intent intent = new Intent(context, Klasowka_slot5_zapisane_uruchom.class);
		  			startActivity(intent);
		  			finish();
		  		}
		  		else if(ZG.return_klasowka()=="slot6"){
		  			Intent intent = new Intent(context, Klasowka_slot6_zapisane_uruchom.class);
		  			startActivity(intent);
		  			finish();
		  		}
		  		else{Context context2 = getApplicationContext();
		  			Intent intent = new Intent(context2, Obliczenia.class);
		  			startActivity(intent);
		  			finish();
		  		}
		  			ZG.set_klasowka_tak(null);
		  	}
		      // Checked again after the branches above; with the keyboard hidden, this calls
		      // finish once more.
		      if (mCustomKeyboard.isCustomKeyboardVisible()){
		          
		          mCustomKeyboard.hideCustomKeyboard();
		          stretch_when_kbd(0);
		      }
		      else this.finish();
		}
	/**
	 * Empty callbacks required by TextWatcher; the trimming happens in the watcher from
	 * usuwanie_kropek.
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
  	 * Sleeps 1 ms off the UI thread and then shows the hint popup from onPostExecute on the UI
  	 * thread, after the click handler has returned.
  	 */
  	private class OsobnyWatek extends AsyncTask<Void, Void, Void>{
      	
  		@Override
  		protected void onPreExecute()
  		{

  			
  		}
  		
          @Override
          protected Void doInBackground(Void... params) {
              try {
                  Thread.sleep(1);
              }
              catch (InterruptedException e)
              {
                  e.printStackTrace();
              }
   
          return null;
          }

          protected void onPostExecute(Void execute) {
        	  showPopup(Obliczenia2_viete.this);
          }
      }
	
	  	/**
	  	 * Wraps the showing of the keyboard: the spacer grows to 150 dp before the background
	  	 * step, and the scroll happens after it on the UI thread.
	  	 */
	  	private class when_kbd extends AsyncTask<Void, Void, Void>{
	      	
	  		@Override
	  		protected void onPreExecute()
	  		{
	  			stretch_when_kbd(150);
	  		
	  		}
	  		
			@Override
	          protected Void doInBackground(Void...params) {
	        	  Log.d("Wisze", "Soreczka, taki mam klimat");
	              try {
	                  Thread.sleep(1);
	              }
	              catch (InterruptedException e)
	              {
	                  e.printStackTrace();
	              }
	   
	          return null;
	          }
	          protected void onPostExecute(Void execute) {

					int[] location = new int[2];
					final Point p = new Point();
					p.x = location[0];
					p.y = location[1];		
					ScrollView sv = (ScrollView)findViewById(R.id.sv);
					// The target lies far beyond the content, e.g. 10000 px at density 2.0;
					// ScrollView clamps it to the bottom, bringing the stretched area into view.
					int scroll_size = (int) (5000*gestosc_pix+0.5);
					sv.scrollTo(0,scroll_size);
					Log.d("","wykonano");
	          	}
	      }

}
