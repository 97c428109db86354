/*
 * Runs a screen that solves a kite from whichever of seven fields the user fills: sides a and b,
 * diagonals d1 and d2, area, perimeter, and an angle in degrees. The calculate listener marks
 * which fields are non-empty and matches that exact set against a fixed list of combinations. It
 * parses each value through parse_pi_or_sqrt, so entries like 2√3 or 3π work, and prints one or
 * two results with a formula image. Formula popups are sized per screen density by rozmiar_popupu.
 * An AsyncTask then grows a spacer in onPreExecute and scrolls and shows the popup in
 * onPostExecute. Results are also stored in the application object, which also picks where the
 * return and back buttons lead.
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
import android.view.ViewGroup.LayoutParams;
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

public class Dwa_de_deltoid extends Activity implements TextWatcher{
	/**
	 * Scratch result of parse_pi_or_sqrt; it is overwritten on every call and returned from there.
	 */
	double pomoc;	
	/**
	 * Result labels; each calculate branch binds the one it writes to textView1 or textView2, so
	 * several of these names can point at the same view.
	 */
	TextView w_pole, w_bok_a,w_bok_b ,w_z, w_q, w_obwod, w_alfa;
	/**
	 * The seven input fields; which of them hold text decides the formula branch the calculate
	 * button runs.
	 */
	EditText bok_a, bok_b, z, q, pole, obwod, alfa;
	Button  button, oblicz, powrot;
	/**
	 * Popup size and offsets are written by rozmiar_popupu and read by showPopup; i1 is 0 during
	 * the first onCreate pass and 1 during the nested one.
	 */
	int popupWidth=0, popupHeight=0,  OFFSET_X=0, OFFSET_Y=0, i1=0; //szerokość i wysokość popup windows
	/**
	 * Name of the preferences file from which onCreate reads the stored language under the key
	 * "sharedString".
	 */
	public static String filename = "MySharedString";
    SharedPreferences someData;
    String dataReturned; 
    /**
     * On-screen keyboard bound to all seven fields; the return button, calculate button and back
     * key hide it before acting.
     */
    CustomKeyboard mCustomKeyboard;
    /**
     * cos_obliczono is true while results are showing; sqrt_in_et is true when a field holds only
     * √, as the calculate button finds.
     */
    boolean cos_obliczono, sqrt_in_et;
    /**
     * dana to dana3 hold the parsed operands of the current formula branch; gestosc_pix is the
     * display density set by ekran.
     */
    double dana, gestosc_pix, dana1, dana2, dana3;
    /**
     * Static, so showToast and showToast2 share one slot and each cancels whatever toast is still
     * showing before making a new one.
     */
    public static Toast t = null;
    
    /**
     * Stays at -1 in this class, so offset_drugi is the bucket base minus 38 times the density; at
     * density 2.0 that is (int)(150 - 76 + 0.5) = 74.
     */
    int o_ile_mniej_buttonow =-1;
    /**
     * Screen coordinates of the clicked popup button, refreshed in rozszerz and again in
     * zjedz_i_popup after scrolling.
     */
    Point p ;                                        //współrzędne bezwzględne klikniętego buttona
    /**
     * Flags are 1 when a field holds text: flaga1 bok_a, flaga2 bok_b, flaga3 z, flaga4 pole,
     * flaga5 obwod, flaga6 q, flaga7 alfa. The three counters are reset before every text change.
     * blokada is 1 while a formula popup is open and 0 after it is dismissed.
     */
    int flaga1=0,flaga2=0,flaga3=0,flaga4=0,flaga5=0,flaga6=0,flaga7=0,   //flagi, które przechowam w sobie informację o tym, które pola są wypełnione, które nie
    		 counter_kropek=0, counter_sqrt=0,    //liczniki wystąpień kropki, pierwiastka i pi w polach edittext
    		 counter_pi=0,
    		 y_bezwzgledne,                          //współrzędna y dla popupa i skrola
    		 measuredWidth=0,measuredHeight=0, //szerokość i wysokość ekranu
    		 blokada;
    int offset_drugi=0;
    /**
     * wysokosc is copied from popupHeight just before the AsyncTask starts and is set to 0 for the
     * hint, which needs no spacer.
     */
    int wysokosc=0, opcja;  //wysokosc - podstawa obliczeń; opcja - przechowuje w sobie informację, który button został kliknięty
			
		/**
		 * Builds the screen in two passes: the first pass ends by calling onCreate again with i1
		 * at 1, and each pass reloads the layout and wires the views. Language, keyboard, fonts,
		 * popup buttons and the calculate formulas are all set up here.
		 */
		@Override
		protected void onCreate(Bundle savedInstanceState){
		// super.onCreate runs only on the first pass; the nested call made with i1 at 1 skips it.
		if(i1<1) super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_dwa_de_deltoid);
		// ekran must run before any popup sizing reads gestosc_pix; it writes a density line into
		// textView1, which czyszczenie clears right after.
		ekran();
		czyszczenie();
		
		

		 final Typeface myCustomFont = Typeface.createFromAsset(getAssets(), "odstemplikBold.ttf");
	     Typeface tnr_font = Typeface.createFromAsset(getAssets(), "tnr.ttf");
	     
	     AdView mAdView = (AdView) findViewById(R.id.adView12);
		 AdRequest adRequest = new AdRequest.Builder().build();
		 // The ad is requested only on the nested pass (i1 > 0), so each creation sends one
		 // request.
		 if(i1>0) mAdView.loadAd(adRequest);

		 someData = getSharedPreferences(filename,MODE_PRIVATE);
		 // Without a stored value, zaladuj_jezyk is not called and the device language is
		 // kept.
		 dataReturned = someData.getString("sharedString", "Couldnt load data");
		 Log.d("",dataReturned);
		 if (someData.contains("sharedString")) zaladuj_jezyk(dataReturned);
			 
		 oblicz = (Button) findViewById(R.id.button1);
		 oblicz.setTypeface(myCustomFont);
		 powrot = (Button) findViewById(R.id.powrot);
		 powrot.setTypeface(myCustomFont);
		 
		 Button naglowek = (Button) findViewById(R.id.naglowek);
		 naglowek.setTypeface(myCustomFont);
		 
		 bok_a = (EditText) findViewById(R.id.editText1);
		 bok_b = (EditText) findViewById(R.id.editText2);
		 z = (EditText) findViewById(R.id.editText3);
		 q = (EditText) findViewById(R.id.editText4);
		 pole = (EditText) findViewById(R.id.editText5);
		 obwod = (EditText) findViewById(R.id.editText6);
		 alfa = (EditText) findViewById(R.id.editText7);
		 
		 bok_a.setTypeface(myCustomFont);
		 bok_b.setTypeface(myCustomFont);
		 z.setTypeface(myCustomFont);
		 q.setTypeface(myCustomFont);
		 pole.setTypeface(myCustomFont);
		 obwod.setTypeface(myCustomFont);
		 alfa.setTypeface(myCustomFont);
		 
	     // Create the Keyboard
	     mCustomKeyboard= new CustomKeyboard(this,R.id.keyboardview, R.xml.hexkbd);
	     // Register the EditText
	     mCustomKeyboard.registerEditText(R.id.editText1);
	     mCustomKeyboard.registerEditText(R.id.editText2);
	     mCustomKeyboard.registerEditText(R.id.editText3);
	     mCustomKeyboard.registerEditText(R.id.editText4);
	     mCustomKeyboard.registerEditText(R.id.editText5);
	     mCustomKeyboard.registerEditText(R.id.editText6);
	     mCustomKeyboard.registerEditText(R.id.editText7);
		 
		 TextView n1 = (TextView) findViewById(R.id.textView1b);
		 TextView n2 = (TextView) findViewById(R.id.textView2b);
		 TextView n3 = (TextView) findViewById(R.id.textView3b);
		 TextView n4 =  (TextView) findViewById(R.id.textView4b);
		 TextView n5=  (TextView) findViewById(R.id.textView5b);
		 TextView n6 =  (TextView) findViewById(R.id.textView6b);
		 TextView n7 =  (TextView) findViewById(R.id.textView7b);
		 
		 TextView n8 =  (TextView) findViewById(R.id.textView123);
		 TextView n9 =  (TextView) findViewById(R.id.textView124);
		 TextView n10 =  (TextView) findViewById(R.id.textView121a);
		 n10.setTypeface(myCustomFont);

		 n1.setTypeface(myCustomFont);
		 n2.setTypeface(myCustomFont);
		 n3.setTypeface(myCustomFont);
		 n4.setTypeface(myCustomFont);
		 n5.setTypeface(myCustomFont);
		 n6.setTypeface(myCustomFont);
		 n7.setTypeface(tnr_font);
		 n8.setTypeface(myCustomFont);
		 n9.setTypeface(myCustomFont);
		 
		 // Html.fromHtml renders the subscripts, so these labels read d₁: and d₂:.
		 n3.setText(Html.fromHtml("d<sub>1</sub>:"));
		 n4.setText(Html.fromHtml("d<sub>2</sub>:"));
		 

		 TextView n140 = (TextView) findViewById(R.id.textView140);
		 TextView n141 = (TextView) findViewById(R.id.textView141);
		 n140.setTypeface(myCustomFont);
		 n141.setTypeface(myCustomFont);
		 
		 Button btn_show1 = (Button) findViewById(R.id.show_popup1);
		 Button btn_show2 = (Button) findViewById(R.id.show_popup2);
		 Button btn_show3 = (Button) findViewById(R.id.show_popup3);
		 Button btn_show4 = (Button) findViewById(R.id.show_popup4);
		 Button btn_show5 = (Button) findViewById(R.id.show_popup5);
		 Button show_hint = (Button) findViewById(R.id.show_hint);
		 
		 btn_show1.setTypeface(myCustomFont);
		 btn_show2.setTypeface(myCustomFont);
		 btn_show3.setTypeface(myCustomFont);
		 btn_show4.setTypeface(myCustomFont);
		 btn_show5.setTypeface(myCustomFont);
		 
	     // The application object is cast once here; clearing its stored results means it only
	     // holds values computed on this screen.
	     final ZmienneGlobalne ZG = ((ZmienneGlobalne)getApplicationContext());
	     ZG.setPole("");
	     ZG.setR("");
	     ZG.setObwod("");
	     ZG.setn("");
	     ZG.setbok_a("");
	     
		 
	     // The return button shows only when a non-zero target code is stored in the application
	     // object.
	     if(ZG.getGlobalVarValue()!=0){
	    	Log.d("asd","ddaas");   
	     powrot.setVisibility(View.VISIBLE);
	      }
	      else{
	        powrot.setVisibility(View.INVISIBLE);
	      }
	     
	     // Maps stored codes 1 to 4 to four screens; any other code does nothing beyond hiding the
	     // keyboard. After starting a screen, the code is reset to 0.
	     final OnClickListener l1 = new OnClickListener(){	
	    	public void onClick(View v) {
	    		int do_aktywnosci = ZG.getGlobalVarValue();
	    		if(mCustomKeyboard.isCustomKeyboardVisible()) mCustomKeyboard.hideCustomKeyboard();
	    		if(do_aktywnosci==1){
	    		Context context1 = getApplicationContext();	
		    	Intent intent = new Intent(context1,Trzy_de_ostroslup_pra.class);
		    	startActivity(intent);
				// finish() only schedules the close, so the reset and the hide on the next lines
				// still run.
				finish();
				ZG.setGlobalVarValue(0);
				powrot.setVisibility(View.INVISIBLE);
	    		}
	    		if(do_aktywnosci==4){
	    		Context context1 = getApplicationContext();	
		    	Intent intent = new Intent(context1,Trzy_de_ostroslup_pro.class);
		    	startActivity(intent);
				finish();
				ZG.setGlobalVarValue(0);
				powrot.setVisibility(View.INVISIBLE);
	    		}
	    		if(do_aktywnosci==2){
	    		Context context1 = getApplicationContext();	
		    	Intent intent = new Intent(context1,Trzy_de_graniastoslup_pro.class);
		    	startActivity(intent);
				finish();
				ZG.setGlobalVarValue(0);
				powrot.setVisibility(View.INVISIBLE);
	    		}
	    		if(do_aktywnosci==3){
	    		Context context1 = getApplicationContext();	
		    	Intent intent = new Intent(context1,Trzy_de_graniastoslup_pra.class);
		    	startActivity(intent);
				finish();
				ZG.setGlobalVarValue(0);
				powrot.setVisibility(View.INVISIBLE);
	    		}
	    	}};
		 powrot.setOnClickListener(l1);
		 
		 // Each field gets the input filter built in usuwanie_kropek; it runs on this pass's views
		 // before the nested call replaces the layout.
		 usuwanie_kropek(bok_a);
		 usuwanie_kropek(bok_b);
		 usuwanie_kropek(z);
		 usuwanie_kropek(q);
		 usuwanie_kropek(pole);
		 usuwanie_kropek(obwod);
		 usuwanie_kropek(alfa);

		 // jednorazowe ponowne wywołanie onCreate
		 if (i1<1){
			 i1++;
			 this.onCreate(null);
		}
	     
	     
	     
	     Button wiki = (Button) findViewById(R.id.wiki);
		 // Opens the address held in a string resource through ACTION_VIEW, so a browser or other
		 // handler the system picks shows it.
		 wiki.setOnClickListener(new OnClickListener() {
			 public void onClick(View arg0) {
			        String url = getString(R.string.wiki_2D_deltoid);
			        Intent i = new Intent(Intent.ACTION_VIEW);
			        i.setData(Uri.parse(url));
			        startActivity(i);
			      }
			});
		 
		// Wywolywane przy zmianie fokusu pola bok_a, usuwa poprzednie dane i wywołuje klawiaturę 
		bok_a.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				czyszczenie_edit_textow();
				if(hasFocus== true) {Log.d("","promien"); mCustomKeyboard.showCustomKeyboard(v); } 
			}
		});
		
		// As with bok_a, gaining or losing focus runs czyszczenie_edit_textow. After a result, the
		// first focus change on any field empties all seven, and only a gain of focus opens the
		// keyboard.
		bok_b.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				czyszczenie_edit_textow();
				if(hasFocus== true) {Log.d("","obwod"); mCustomKeyboard.showCustomKeyboard(v); } 
			}
		});
		
		z.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				czyszczenie_edit_textow();
				if(hasFocus== true) {Log.d("","pole"); mCustomKeyboard.showCustomKeyboard(v); } 
			}
		});
		
		q.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				czyszczenie_edit_textow();
				if(hasFocus== true) {Log.d("","pole"); mCustomKeyboard.showCustomKeyboard(v); } 
			}
		});
		pole.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				czyszczenie_edit_textow();
				if(hasFocus== true) {Log.d("","pole"); mCustomKeyboard.showCustomKeyboard(v); } 
			}
		});
		
		obwod.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				czyszczenie_edit_textow();
				if(hasFocus== true) {Log.d("","pole"); mCustomKeyboard.showCustomKeyboard(v); } 
			}
		});
		
		alfa.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				czyszczenie_edit_textow();
				if(hasFocus== true) {Log.d("","pole"); mCustomKeyboard.showCustomKeyboard(v); } 
			}
		});
		 
		 
		 
		 // opcja must be set first, because rozmiar_popupu, rozszerz and showPopup all branch on
		 // it; wysokosc takes the height only after sizing has filled it in.
		 btn_show1.setOnClickListener(new OnClickListener() {

             @Override
             public void onClick(View arg0) {
                     opcja=1;		
                     rozmiar_popupu();	
			         wysokosc = popupHeight;			
			         new OsobnyWatek().execute();         
             }
		 });
		 
		 btn_show2.setOnClickListener(new OnClickListener() {

             @Override
             public void onClick(View arg0) {
                     opcja=2;
                     rozmiar_popupu();		
			         wysokosc = popupHeight;			
			         new OsobnyWatek().execute();         
             }

     });
		 btn_show3.setOnClickListener(new OnClickListener() {

             @Override
             public void onClick(View arg0) {
                     opcja=3;
                     rozmiar_popupu();		
			         wysokosc = popupHeight;			
			         new OsobnyWatek().execute();         
             }

     });
		 btn_show4.setOnClickListener(new OnClickListener() {

             @Override
             public void onClick(View arg0) {
                     opcja=4;
                     rozmiar_popupu();		
			         wysokosc = popupHeight;			
			         new OsobnyWatek().execute();         
             }

     });
		 btn_show5.setOnClickListener(new OnClickListener() {

             @Override
             public void onClick(View arg0) {
                     opcja=5;
                     rozmiar_popupu();		
			         wysokosc = popupHeight;			
			         new OsobnyWatek().execute();         
             }

     });
		 show_hint.setOnClickListener(new OnClickListener() {

             @Override
             public void onClick(View arg0) {
                     // The system soft keyboard is hidden before the full-screen hint opens.
                     InputMethodManager inputMethodManager = 
                     (InputMethodManager) Dwa_de_deltoid.this.getSystemService(
                                     Activity.INPUT_METHOD_SERVICE);
                     inputMethodManager.hideSoftInputFromWindow(
                                    arg0.getWindowToken(), 
                                     InputMethodManager.HIDE_NOT_ALWAYS);
                     opcja=100;
                     rozmiar_popupu();		
			         // Zero height because rozszerz grows no spacer and zjedz_i_popup does no
			         // scroll for the hint.
			         wysokosc = 0;			
			         new OsobnyWatek().execute();         
             }

     });
		 
		 
		 // Calculate listener: it rejects a lone √, sets the seven flags, and runs the first
		 // branch whose filled-field count and field set both match. Every branch clears old
		 // output first and writes results as %.2f. That format uses the default locale, which
		 // zaladuj_jezyk may have changed, so the decimal separator can be a comma.
		 final OnClickListener l = new OnClickListener(){	
	    	public void onClick(View v) {
	    		// Set before branching so the next focus change clears the inputs. The error paths
	    		// set it back to false so the user's entries survive.
	    		cos_obliczono = true;
	    		if(mCustomKeyboard.isCustomKeyboardVisible()) mCustomKeyboard.hideCustomKeyboard();
	    		// A field holding only √ would make parse_pi_or_sqrt pass an empty string to
	    		// Double.parseDouble, which throws NumberFormatException. Such input is rejected
	    		// here with toast2.
	    		sqrt_in_et = bok_a.getText().toString().equals("√") || bok_b.getText().toString().equals("√") || z.getText().toString().equals("√") || q.getText().toString().equals("√") || pole.getText().toString().equals("√") || obwod.getText().toString().equals("√") || alfa.getText().toString().equals("√");
	    		if(sqrt_in_et){
					showToast2();
					czyszczenie();
					cos_obliczono = false;
				}
	    		else{
				//FLAGI
	    		if (bok_a.getText().length()!=0){flaga1=1;}
	    		else {flaga1=0;}
	    		if (bok_b.getText().length()!=0){flaga2=1;}
	    		else {flaga2=0;}
	    		if (z.getText().length()!=0){flaga3=1;}
	    		else {flaga3=0;}
	    		if (pole.getText().length()!=0){flaga4=1;}
	    		else {flaga4=0;}
	    		if (obwod.getText().length()!=0){flaga5=1;}
	    		else {flaga5=0;}
	    		if (q.getText().length()!=0){flaga6=1;}
	    		else {flaga6=0;}
	    		if (alfa.getText().length()!=0){flaga7=1;}
	    		else {flaga7=0;}
	    		// Every branch tests both the exact number of filled fields and which ones are
	    		// filled, so an extra field sends the input to the final toast. Here S = d1·d2/2;
	    		// d1 = 6 and d2 = 4 give S=12.00, which is also stored in the application object.
	    		if((flaga1+flaga2+flaga3+flaga4+flaga5+flaga6+flaga7 == 2) && (z.getText().length()!=0 && q.getText().length()!=0)){
	    			czyszczenie();
	    			
	    			 w_pole = (TextView) findViewById(R.id.textView1);
	    			 w_pole.setTypeface(myCustomFont);
				     dana = parse_pi_or_sqrt(z);	
				     dana1 = parse_pi_or_sqrt(q);
				     double a = dana*dana1 / 2;	
				     String  wyn1 =  String.format("%.2f", a);
				     w_pole.setText("S="+ wyn1);
				     ZG.setPole(wyn1);
				        ImageView image2 = (ImageView)findViewById(R.id.iv1); //image
						image2.setImageResource(R.drawable.wzory_deltoid_s_dd);
	    		}
	    			else if ((flaga1+flaga2+flaga3+flaga4+flaga5+flaga6+flaga7 == 2) && (pole.getText().length()!=0 && q.getText().length()!=0)){
	    				czyszczenie();
		    			 
		    			 w_z = (TextView) findViewById(R.id.textView1);
		    			 w_z.setTypeface(myCustomFont);
		    		     dana = parse_pi_or_sqrt(pole);	
					     dana1 = parse_pi_or_sqrt(q);
					     // d1 = 2S/d2: S = 12 and d2 = 4 give 6.00. Only the label is shown;
					     // nothing is stored.
					     double a = dana*2 / dana1;	
					     String  wyn1 =  String.format("%.2f", a);
					     w_z.setText(Html.fromHtml("d<sub>1</sub>=")+wyn1);
			    		     
					    ImageView image2 = (ImageView)findViewById(R.id.iv1); //image
					    image2.setImageResource(R.drawable.wzory_deltoid_dj_sd);
		    		}
	    			else if((flaga1+flaga2+flaga3+flaga4+flaga5+flaga6+flaga7 == 2) && (pole.getText().length()!=0 && z.getText().length()!=0)){
	    				czyszczenie();
		    			
		    			
		    			 w_q = (TextView) findViewById(R.id.textView1);
		    			 w_q.setTypeface(myCustomFont);

		    		     dana = parse_pi_or_sqrt(pole);	
					     dana1 = parse_pi_or_sqrt(z);
					     // d2 = 2S/d1, the same rule with the diagonals swapped: S = 12 and d1 = 6
					     // give 4.00.
					     double a = dana*2 / dana1;	
					     String  wyn1 =  String.format("%.2f", a);
					     w_q.setText(Html.fromHtml("d<sub>2</sub>=")+wyn1);
					     
					     ImageView image2 = (ImageView)findViewById(R.id.iv1); //image
					     image2.setImageResource(R.drawable.wzory_deltoid_dd_sd);
		    		}
	    			else if ((flaga1+flaga2+flaga3+flaga4+flaga5+flaga6+flaga7 == 2) && (bok_a.getText().length()!=0 && bok_b.getText().length()!=0)){
		    			czyszczenie();
		    			
		    			 w_obwod = (TextView) findViewById(R.id.textView1);
		    			 w_obwod.setTypeface(myCustomFont);
		    		      
					     dana = parse_pi_or_sqrt(bok_a);	
					     dana1 = parse_pi_or_sqrt(bok_b);
					     // L = 2a + 2b: a = 3 and b = 5 give L=16.00, which is also stored in the
					     // application object.
					     double a = dana*2 + dana1*2;	
					     String  wyn1 =  String.format("%.2f", a);
					     w_obwod.setText("L="+wyn1);
					     ZG.setObwod(wyn1);
					     
					     ImageView image2 = (ImageView)findViewById(R.id.iv1); //image
					     image2.setImageResource(R.drawable.wzory_deltoid_l_ab);
		    		}
	    			else if ((flaga1+flaga2+flaga3+flaga4+flaga5+flaga6+flaga7 == 2) && (obwod.getText().length()!=0 && bok_b.getText().length()!=0)){
		    			czyszczenie();
		    			
		    			 w_bok_a = (TextView) findViewById(R.id.textView1);
		    			 w_bok_a.setTypeface(myCustomFont);
		    		      
					     dana = parse_pi_or_sqrt(obwod);	
					     dana1 = parse_pi_or_sqrt(bok_b);
					     // a = L/2 − b: L = 16 and b = 5 give 3.00. L = 8 and b = 5 give −1, which
					     // shows toast2 over the already cleared output.
					     double a = dana/2 - dana1;	
					     if(a<0){	showToast2();}
					     else{
					     String  wyn1 =  String.format("%.2f", a);
					     w_bok_a.setText("a="+wyn1);
					     
					     ImageView image2 = (ImageView)findViewById(R.id.iv1); //image
					     image2.setImageResource(R.drawable.wzory_deltoid_a_lb);}
		    		}
	    			else if ((flaga1+flaga2+flaga3+flaga4+flaga5+flaga6+flaga7 == 2) && (obwod.getText().length()!=0 && bok_a.getText().length()!=0)){
		    			czyszczenie();
		    			
		    			 w_bok_b = (TextView) findViewById(R.id.textView1);
		    			 w_bok_b.setTypeface(myCustomFont);
		    		      
					     dana = parse_pi_or_sqrt(obwod);	
					     dana1 = parse_pi_or_sqrt(bok_a);
					     // b = L/2 − a, mirroring the branch above: L = 16 and a = 3 give 5.00,
					     // and a negative value shows toast2.
					     double a = dana/2 - dana1;	
					     if(a<0){	showToast2();}
					     else{
					     String  wyn1 =  String.format("%.2f", a);
					     w_bok_b.setText("b="+wyn1);
					     
					     ImageView image2 = (ImageView)findViewById(R.id.iv1); //image
					     image2.setImageResource(R.drawable.wzory_deltoid_b_la);}
		    		}
	    			else if((flaga1+flaga2+flaga3+flaga4+flaga5+flaga6+flaga7 == 3) && (bok_a.getText().length()!=0 && obwod.getText().length()!=0 && alfa.getText().length()!=0)){
		    			czyszczenie();
		    			
		    			 w_pole = (TextView) findViewById(R.id.textView1);
		    			 w_pole.setTypeface(myCustomFont);
					     dana = parse_pi_or_sqrt(bok_a);	
					     dana1 = parse_pi_or_sqrt(obwod);
					     dana2 = parse_pi_or_sqrt(alfa);
					     // Degrees become radians by dividing by 180/π. Here b is taken as L/2 −
					     // a, so S = a·sin α·(L/2 − a): a = 3, L = 16 and α = 90 give 3·1·5 =
					     // 15.00.
					     double alfa_rad=dana2/(180/Math.PI);
					     double a = dana*Math.sin(alfa_rad)*( 0.5* dana1 - dana);
					     
					     
					     if(a<0){	
					    	 showToast2();
					    	 String wyn2 =  String.format("%.2f", a);
					     }
					     else{
					     String  wyn1 =  String.format("%.2f", a);
					     w_pole.setText("S="+wyn1);
					     ZG.setPole(wyn1);
					     
					     ImageView image2 = (ImageView)findViewById(R.id.iv1); //image
					     image2.setImageResource(R.drawable.wzory_deltoid_s_asin);}
		    			
		    		}
	    			else if((flaga1+flaga2+flaga3+flaga4+flaga5+flaga6+flaga7 == 3) && (bok_b.getText().length()!=0 && obwod.getText().length()!=0 && alfa.getText().length()!=0)){
		    			czyszczenie();
		    			
		    			 w_pole = (TextView) findViewById(R.id.textView1);
		    			 w_pole.setTypeface(myCustomFont);
					     dana = parse_pi_or_sqrt(bok_b);	
					     dana1 = parse_pi_or_sqrt(obwod);
					     dana2 = parse_pi_or_sqrt(alfa);
					     double alfa_rad=dana2/(180/Math.PI);
					     // Same rule with the known side b: S = b·sin α·(L/2 − b). For b = 5, L =
					     // 16 and α = 90 that is 5·1·3 = 15.00.
					     double a = dana*Math.sin(alfa_rad)*( 0.5* dana1 - dana);
					     
					     
					     if(a<0){	
					    	 showToast2();
					    	 String wyn2 =  String.format("%.2f", a);
					     }
					     else{
					     String  wyn1 =  String.format("%.2f", a);
					     w_pole.setText("S="+wyn1);
					     ZG.setPole(wyn1);
					     
					     ImageView image2 = (ImageView)findViewById(R.id.iv1); //image
					     image2.setImageResource(R.drawable.wzory_deltoid_s_bsin);}
		    			
			    	}
	    			else if((flaga1+flaga2+flaga3+flaga4+flaga5+flaga6+flaga7 == 3) && (bok_a.getText().length()!=0 && bok_b.getText().length()!=0 && alfa.getText().length()!=0)){
		    			czyszczenie();
		    			
		    			 w_pole = (TextView) findViewById(R.id.textView1);
		    			 w_pole.setTypeface(myCustomFont);
		    		      
					     dana = parse_pi_or_sqrt(bok_a);	
					     dana1 = parse_pi_or_sqrt(bok_b);
					     dana2 = parse_pi_or_sqrt(alfa);
					     double alfa_rad=dana2/(180/Math.PI);
					     // S = a·b·sin α: a = 3, b = 5 and α = 30 give 15·0.5 = 7.50. There is no
					     // sign check, so angles over 180 give a negative printed area.
					     double a = dana*dana1*Math.sin(alfa_rad);
					     
					     
					     
					     String  wyn1 =  String.format("%.2f", a);
					     w_pole.setText("S="+wyn1);
					     ZG.setPole(wyn1);
					     
					     ImageView image2 = (ImageView)findViewById(R.id.iv1); //image
					     image2.setImageResource(R.drawable.wzory_deltoid_s_absin);
		    			
			    	}
	    			else if((flaga1+flaga2+flaga3+flaga4+flaga5+flaga6+flaga7 == 3) && (bok_b.getText().length()!=0 && pole.getText().length()!=0 && alfa.getText().length()!=0)){
		    			czyszczenie();
		    			
		    			 w_bok_a = (TextView) findViewById(R.id.textView1);
		    			 w_obwod = (TextView) findViewById(R.id.textView2);
		    			 w_bok_a.setTypeface(myCustomFont);
		    			 w_obwod.setTypeface(myCustomFont);

					     dana = parse_pi_or_sqrt(bok_b);	
					     dana1 = parse_pi_or_sqrt(pole);
					     dana2 = parse_pi_or_sqrt(alfa);
					     double alfa_rad=dana2/(180/Math.PI);
					     // a = S/(b·sin α), and L = 2a + 2b written out as 2S/(b·sin α) + 2b. For
					     // b = 5, S = 15 and α = 90 that gives a=3.00 and L=16.00. L goes into
					     // textView2, with kreska1 drawn between the two formula images.
					     double a = dana1/( dana*Math.sin(alfa_rad));
					     String  wyn1 =  String.format("%.2f", a);
					     w_bok_a.setText("a="+wyn1);
					     
					     double c = (2*dana1)/(dana*Math.sin(alfa_rad)) + 2*dana;					     
					     String  wyn2 =  String.format("%.2f", c);
					     w_obwod.setText("L="+wyn2);
					     
					     ZG.setObwod(wyn2);
					     
					     ImageView image2 = (ImageView)findViewById(R.id.iv1); //image
					     image2.setImageResource(R.drawable.wzory_deltoid_a_bsin);
					     
					     ImageView image3 = (ImageView)findViewById(R.id.iv2); //image2
					     image3.setImageResource(R.drawable.wzory_deltoid_l_sbsin);
					     
					     ImageView image4 = (ImageView)findViewById(R.id.kreska1); //kreska1
					     image4.setImageResource(R.drawable.kreska);
		    			
			    	}
	    			else if((flaga1+flaga2+flaga3+flaga4+flaga5+flaga6+flaga7 == 3) && (bok_a.getText().length()!=0 && pole.getText().length()!=0 && alfa.getText().length()!=0)){
		    			czyszczenie();
		    			
		    			 w_bok_b = (TextView) findViewById(R.id.textView1);
		    			 w_obwod = (TextView) findViewById(R.id.textView2);
		    			 w_bok_b.setTypeface(myCustomFont);
		    			 w_obwod.setTypeface(myCustomFont);

					     dana = parse_pi_or_sqrt(bok_a);	
					     dana1 = parse_pi_or_sqrt(pole);
					     dana2 = parse_pi_or_sqrt(alfa);
					     double alfa_rad=dana2/(180/Math.PI);
					     // Mirror of the branch above with the sides swapped: b = S/(a·sin α), L =
					     // 2S/(a·sin α) + 2a. For a = 3, S = 15 and α = 90 that gives b=5.00 and
					     // L=16.00.
					     double a = dana1/( dana*Math.sin(alfa_rad));
					     String  wyn1 =  String.format("%.2f", a);
					     w_bok_b.setText("b="+wyn1);
					     
					     double c = (2*dana1)/(dana*Math.sin(alfa_rad)) + 2*dana;					     
					     String  wyn2 =  String.format("%.2f", c);
					     w_obwod.setText("L="+wyn2);
					     
					     ZG.setObwod(wyn2);
					     
					     ImageView image2 = (ImageView)findViewById(R.id.iv1); //image
					     image2.setImageResource(R.drawable.wzory_deltoid_b_asin);
					     
					     ImageView image3 = (ImageView)findViewById(R.id.iv2); //image2
					     image3.setImageResource(R.drawable.wzory_deltoid_l_sasin);
					     
					     ImageView image4 = (ImageView)findViewById(R.id.kreska1); //kreska1
					     image4.setImageResource(R.drawable.kreska);
		    			
			    	}
	    			else if((flaga1+flaga2+flaga3+flaga4+flaga5+flaga6+flaga7 == 3) && (bok_a.getText().length()!=0 && pole.getText().length()!=0 && bok_b.getText().length()!=0)){
		    			czyszczenie();
		    			
		    			 w_alfa = (TextView) findViewById(R.id.textView1);
		    			 w_alfa.setTypeface(myCustomFont);
					     dana = parse_pi_or_sqrt(bok_a);	
					     dana1 = parse_pi_or_sqrt(pole);
					     dana2 = parse_pi_or_sqrt(bok_b);
					     // asin returns 0 to 90 degrees, and the label shows 180 minus it, the
					     // larger of the two angles with that sine. a = 3, b = 5 and S = 7.5 give
					     // asin(0.5) = 30, shown as alfa=150.00º. If S/(a·b) exceeds 1, asin
					     // yields NaN and the label prints NaN.
					     double a = Math.asin(dana1 / ( dana*dana2 ));
					     a = a *(180/Math.PI);
					    
					     double c = 180- a;
					     
					     String  wyn1 =  String.format("%.2f", c);
					     
					     w_alfa.setText("alfa="+wyn1+"\u00ba ");
					     
					     ImageView image2 = (ImageView)findViewById(R.id.iv1); //image
					     image2.setImageResource(R.drawable.wzory_deltoid_sin);
		    		}
	    			else if((flaga1+flaga2+flaga3+flaga4+flaga5+flaga6+flaga7 == 4) && (z.getText().length()!=0 && q.getText().length()!=0 && bok_a.getText().length()!=0 && alfa.getText().length()!=0)){
		    			czyszczenie();
		    			
		    			w_bok_b = (TextView) findViewById(R.id.textView1);
		    			w_obwod = (TextView) findViewById(R.id.textView2);
		    			w_bok_b.setTypeface(myCustomFont);
		    			w_obwod.setTypeface(myCustomFont);
		    			
					     dana = parse_pi_or_sqrt(z);	
					     dana1 = parse_pi_or_sqrt(q);
					     dana2 = parse_pi_or_sqrt(bok_a);
					     dana3 = parse_pi_or_sqrt(alfa);
					     
					     
					     
					     // b = (d1·d2/2)/(a·sin α), that is S/(a·sin α), and L = 2a + d1·d2/(a·sin
					     // α). For d1 = 6, d2 = 5, a = 3 and α = 90 that gives S = 15, b=5.00 and
					     // L=16.00.
					     double a = ( (0.5*dana*dana1) / (dana2*Math.sin(dana3/(180/Math.PI))) );
					     String  wyn1 =  String.format("%.2f", a);
					     w_bok_b.setText("b="+wyn1);
					     
					     double b = (2*dana2 +( (dana * dana1) / (dana2 * Math.sin(dana3/(180/Math.PI))) ));
					     String  wyn3 =  String.format("%.2f", b);
					     w_obwod.setText("L="+wyn3);
					     
					     ZG.setObwod(wyn3);
					     
					     ImageView image2 = (ImageView)findViewById(R.id.iv1); //image
					     image2.setImageResource(R.drawable.wzory_deltoid_b_dd);
					     
					     ImageView image3 = (ImageView)findViewById(R.id.iv2); //image2
					     image3.setImageResource(R.drawable.wzory_deltoid_l_add);
					     
					     ImageView image4 = (ImageView)findViewById(R.id.kreska1); //kreska1
					     image4.setImageResource(R.drawable.kreska);
		    			
			    	}
	    			else if((flaga1+flaga2+flaga3+flaga4+flaga5+flaga6+flaga7 == 4) && (z.getText().length()!=0 && q.getText().length()!=0 && bok_b.getText().length()!=0 && alfa.getText().length()!=0)){
		    			czyszczenie();
		    			
		    			w_bok_a = (TextView) findViewById(R.id.textView1);
		    			w_obwod = (TextView) findViewById(R.id.textView2);
		    			w_bok_a.setTypeface(myCustomFont);
		    			w_obwod.setTypeface(myCustomFont);
		    			
					     dana = parse_pi_or_sqrt(z);	
					     dana1 = parse_pi_or_sqrt(q);
					     dana2 = parse_pi_or_sqrt(bok_b);
					     dana3 = parse_pi_or_sqrt(alfa);
					     
					     
					     
					     // Same formulas with b known and a solved: for d1 = 6, d2 = 5, b = 5 and
					     // α = 90 this gives a=3.00 and L = 10 + 6 = 16.00.
					     double a = ( (0.5*dana*dana1) / (dana2*Math.sin(dana3/(180/Math.PI))) );
					     String  wyn1 =  String.format("%.2f", a);
					     w_bok_a.setText("a="+wyn1);
					     
					     double b = (2*dana2 +( (dana * dana1) / (dana2 * Math.sin(dana3/(180/Math.PI))) ));
					     String  wyn3 =  String.format("%.2f", b);
					     w_obwod.setText("L="+wyn3);
					     
					     ZG.setObwod(wyn3);
					     
					     ImageView image2 = (ImageView)findViewById(R.id.iv1); //image
					     image2.setImageResource(R.drawable.wzory_deltoid_a_dd);
					     
					     ImageView image3 = (ImageView)findViewById(R.id.iv2); //image2
					     image3.setImageResource(R.drawable.wzory_deltoid_l_dd);
					     
					     ImageView image4 = (ImageView)findViewById(R.id.kreska1); //kreska1
					     image4.setImageResource(R.drawable.kreska);
		    			
			    	}
	    			else if((flaga1+flaga2+flaga3+flaga4+flaga5+flaga6+flaga7 == 4) && (q.getText().length()!=0 && bok_b.getText().length()!=0 && bok_a.getText().length()!=0 && alfa.getText().length()!=0)){
		    			czyszczenie();
		    			
		    			 w_z = (TextView) findViewById(R.id.textView1);
		    			 w_z.setTypeface(myCustomFont);

					     dana = parse_pi_or_sqrt(q);	
					     dana1 = parse_pi_or_sqrt(bok_b);
					     dana2 = parse_pi_or_sqrt(bok_a);
					     dana3 = parse_pi_or_sqrt(alfa);
					     
					     // d1 = 2·a·b·sin α / d2: a = 3, b = 5, α = 90 and d2 = 5 give 6.00.
					     double a = ((2* dana2* dana1* Math.sin(dana3 /(180/Math.PI))) / dana);
					     String  wyn1 =  String.format("%.2f", a);
					     w_z.setText(Html.fromHtml("d<sub>1</sub>=")+wyn1);
					      
						    ImageView image2 = (ImageView)findViewById(R.id.iv1); //image
						    image2.setImageResource(R.drawable.wzory_deltoid_dj_absin);
		    			
			    	}
	    			else if((flaga1+flaga2+flaga3+flaga4+flaga5+flaga6+flaga7 == 4) && (z.getText().length()!=0 && bok_b.getText().length()!=0 && bok_a.getText().length()!=0 && alfa.getText().length()!=0)){
		    			czyszczenie();
		    			
		    			 w_q = (TextView) findViewById(R.id.textView1);
		    			 w_q.setTypeface(myCustomFont);
		    			 
					     dana = parse_pi_or_sqrt(z);	
					     dana1 = parse_pi_or_sqrt(bok_b);
					     dana2 = parse_pi_or_sqrt(bok_a);
					     dana3 = parse_pi_or_sqrt(alfa);
					     
					     // d2 = 2·a·b·sin α / d1: a = 3, b = 5, α = 90 and d1 = 6 give 5.00.
					     double a = ((2* dana2* dana1* Math.sin(dana3 /(180/Math.PI))) / dana);
					     String  wyn1 =  String.format("%.2f", a);
					     w_q.setText(Html.fromHtml("d<sub>2</sub>=")+wyn1);
					     
						 ImageView image2 = (ImageView)findViewById(R.id.iv1); //image
					     image2.setImageResource(R.drawable.wzory_deltoid_dd_absin);
		    			
			    	}
	    			else {showToast(); czyszczenie(); cos_obliczono = false;}    //to, żeby jeśli nie trafi na dobrą kombinację, to wywoła się w tym miejscu
		 	  		
	    	}}};
	    	oblicz.setOnClickListener(l);
	}
		

		
		
		
		/**
		 * Empties the three result rows and all five image slots; setImageResource(0) removes the
		 * drawable. Every branch calls it first, so a second row left by a two-result case does
		 * not remain under a one-result case.
		 */
		private void czyszczenie() {
		    TextView clear1 = (TextView) findViewById(R.id.textView1);
		    TextView clear2 = (TextView) findViewById(R.id.textView2);
		    TextView clear3 = (TextView) findViewById(R.id.textView3);
		    ImageView iv1 = (ImageView)findViewById(R.id.iv1);
		    ImageView iv2 = (ImageView)findViewById(R.id.iv2);
		    ImageView iv3 = (ImageView)findViewById(R.id.iv3);
		    ImageView kreska1 = (ImageView)findViewById(R.id.kreska1);
		    ImageView kreska2 = (ImageView)findViewById(R.id.kreska2);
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
		 * Reads a field with at most one √ or π; √ wins if both appear. With √, the text before it
		 * is a factor and the text after it is the radicand: "2√3" gives 2·√3 ≈ 3.464, "√9" gives
		 * 3, and "5√" gives 5. With π, the text before it multiplies π ("2π" ≈ 6.283, "π" = π),
		 * and anything after π is ignored. Otherwise the whole text goes to Double.parseDouble.
		 */
		public Double parse_pi_or_sqrt(EditText s){
			boolean pierwiastek = false,
					pi = false;
			int indeks=0,
				indeks_pi=0;
			// The loop keeps the index of the last √ and the last π it sees.
			for(int i = 0; i< s.length();i++){
				char n = s.getText().charAt(i);
				if(n=='√'){ pierwiastek = true;  indeks=i;}
				if(n=='π'){ pi = true;  indeks_pi=i;}
			}
			if(pierwiastek){
			String skrocon =  s.getText().toString();
			String skrocony =  skrocon.substring(0,indeks);
			String skrocony2 = skrocon.substring(indeks+1,s.length());
			Log.d("",skrocony);
			Log.d("",skrocony2);
			if(!skrocony.equals("") ){
				if(!skrocony2.equals("")){
				pomoc= Double.parseDouble(skrocony) * Math.sqrt(Double.parseDouble(skrocony2));}
				else{
					pomoc = Double.parseDouble(skrocony);
				}
			}
			else if(skrocony.equals("")){
				pomoc = Math.sqrt(Double.parseDouble(skrocony2));

			}
			}
			else if (pi){
				String skrocony_pi = s.getText().toString().substring(0, indeks_pi);
				Log.d("",skrocony_pi);
				if(!skrocony_pi.equals("")){
					pomoc = Double.parseDouble(skrocony_pi) * Math.PI;
				}
				else if(skrocony_pi.equals("")){
					pomoc = Math.PI;
				}
			}
			else{
				pomoc = Double.parseDouble(s.getText().toString());
			}
			return pomoc;
		}
		
		/**
		 * Runs on every focus change but clears only once per shown result, because the flag is
		 * reset at the end.
		 */
		private void czyszczenie_edit_textow() {
			if(cos_obliczono){
				bok_a.setText("");
				bok_b.setText("");
			    z.setText("");
			    q.setText("");
			    pole.setText("");
			    obwod.setText("");
			    alfa.setText("");
			    
			    cos_obliczono = false;
			}
		}
		
				
		/**
		 * Picks the button that opened the popup from opcja, records its screen position and its
		 * position in the layout tree, and for formula popups grows imageView2 so the popup has
		 * room under the button. If opcja matches none of the cases, button keeps its earlier
		 * value.
		 */
		private void rozszerz(int wysokosc){
				if(opcja==1){
				button = (Button) findViewById(R.id.show_popup1);
				}
				else if(opcja==2){
				button = (Button) findViewById(R.id.show_popup2);
				}
				else if(opcja==3){
				button = (Button) findViewById(R.id.show_popup3);
				}
				else if(opcja==4){		
				button = (Button) findViewById(R.id.show_popup4);
				}
				else if(opcja==5){
				button = (Button) findViewById(R.id.show_popup5);
				}
				else if(opcja==100){
				button = (Button) findViewById(R.id.show_hint);
				}	
				int location[] = new int[2];
				button.getLocationOnScreen(location);
				p = new Point();
				p.x =location[0];
				p.y= location[1];
				// Unlike p.y, this position does not change with scrolling, because getTop values
				// are relative to each parent.
				y_bezwzgledne = getRelativeTop(button);
				//powiększenie imageView2, aby zrobić miejsce na popup pod buttonem
				if(opcja!=100){
			    ImageView image_view = (ImageView) findViewById(R.id.imageView2);
				image_view.requestLayout();
				int x ;
				if(y_bezwzgledne>measuredHeight){
					// Spacer = popup height − screen height + button's screen y + 19 dp, rounded.
					// With 511, 1920, 1600 and density 2 that is (int)(511 − 1920 + 1600 + 38 +
					// 0.5) = 229.
					x = (int) (wysokosc - measuredHeight + p.y +  ( gestosc_pix* 19) +0.5);
				}
				else{
					// When the button's layout top is within one screen height, the spacer also
					// gets the gap between that top and the screen height.
					int roznica = measuredHeight - y_bezwzgledne;
					 x = (int) (wysokosc - measuredHeight + p.y +  ( gestosc_pix* 19) +0.5) + roznica;
				}
				// A negative size would be invalid, so it is clamped to 0.
				if (x>0){
				   image_view.getLayoutParams().height = x;
				}
				else{
					x = 0;
					image_view.getLayoutParams().height = x;
				}
				}
		}
		
		
		/**
		 * Scrolls the formula view so the button sits one popup height plus 19 dp above the
		 * bottom. It then reads the button's screen position again, because the scroll moved it,
		 * and opens the popup there. For y_bezwzgledne 1500, screen 1920, popup 511 and density 2,
		 * the scroll target is (int)(1500 − 1409 + 38.5) = 129.
		 */
		private void zjedz_i_popup(){
				 if(opcja!=100){
			     ScrollView sv = (ScrollView) findViewById(R.id.sv);
				    sv.scrollTo(0, (int) (y_bezwzgledne  - ( measuredHeight - wysokosc ) +  ( gestosc_pix* 19) +0.5) ); }
				int location[] = new int[2];
				button.getLocationOnScreen(location);
				p = new Point();
				p.x =location[0];
				p.y= location[1];
				if (p != null){showPopup(Dwa_de_deltoid.this, p);}
		}
		
		
		
	    /**
	     * Inflates the popup layout chosen by opcja and sizes it with the values from
	     * rozmiar_popupu. The hint fills the screen and gets a close button; formula popups sit at
	     * the button's screen position plus OFFSET_X and OFFSET_Y.
	     */
	    private void showPopup(final Activity context, Point p) {
			LinearLayout viewGroup=(LinearLayout)context.findViewById(R.id.popup); 
			LayoutInflater layoutInflater 
			  = (LayoutInflater)context
			  .getSystemService(LAYOUT_INFLATER_SERVICE); 
			
			    View layout = null;
				switch(opcja){
				case 1:	layout = layoutInflater.inflate(R.layout.popup_deltoid_pole, viewGroup); break;
				case 2:	layout = layoutInflater.inflate(R.layout.popup_deltoid_obwod, viewGroup); break;
				case 3:	layout = layoutInflater.inflate(R.layout.popup_deltoid_boki, viewGroup); break;
				case 4:	layout = layoutInflater.inflate(R.layout.popup_deltoid_przekatne, viewGroup); break;
				case 5:	layout = layoutInflater.inflate(R.layout.popup_deltoid_sin, viewGroup); break;
				case 100: layout = layoutInflater.inflate(R.layout.hint_dwa_de, viewGroup); break;
				}
			final PopupWindow popup = new PopupWindow(context);
			popup.setContentView(layout);
			popup.setWidth(popupWidth);
			popup.setHeight(popupHeight);
			
			//przycisk wyjścia
			if(opcja==100){
				popup.setWidth(LayoutParams.MATCH_PARENT);
				popup.setHeight(LayoutParams.MATCH_PARENT);
				Button d1 = (Button) layout.findViewById(R.id.dismiss1);
				OnClickListener g12 = new OnClickListener(){	
				public void onClick(View v) {popup.dismiss();}	};
				d1.setOnClickListener(g12);
			}
			
			popup.setFocusable(true);
			popup.setBackgroundDrawable(new BitmapDrawable());
			if(opcja!=100){
				// While blokada is 1, a second formula popup is not shown; the hint is not gated
				// by it.
				if(blokada==0){
		        popup.showAtLocation(layout, Gravity.NO_GRAVITY, p.x + OFFSET_X, p.y + OFFSET_Y);
		        blokada=1;
				}
		    } 
			else{
				// Fixed fractions of the screen with integer division: a 1080×1920 screen gives x
				// = 19, y = 274.
				popup.showAtLocation(layout, Gravity.NO_GRAVITY, (int)(measuredWidth/56), (int)(measuredHeight/7));
				Typeface myCustomFont = Typeface.createFromAsset(getAssets(), "odstemplikBold.ttf");
				
				TextView t1 = (TextView) layout.findViewById(R.id.textView1);
				t1.setTypeface(myCustomFont);
			}
			
			
		    // Dismissing any popup reopens the gate and collapses the spacer added by rozszerz
		    // back to height 0.
		    popup.setOnDismissListener(new PopupWindow.OnDismissListener() { 
		    	   public void onDismiss() {
		    	  
		    	      popup.dismiss();
		    	      blokada=0;
		    	      ImageView image_view = (ImageView) findViewById(R.id.imageView2);
		    		  image_view.requestLayout();
		    		  image_view.getLayoutParams().height = 0;
		    	   }
		    	});
	    }
		
		
		    //zapisuje wymiary ekranu w measuredWidth, measuredHeight i gęstość w gestosc_pix; zwraca gęstość
		    public double ekran(){
		    	// Fills measuredWidth and measuredHeight from the default display, and gestosc_pix
		    	// from DisplayMetrics.density.
		    	getResources().getConfiguration();
				Display display = getWindowManager().getDefaultDisplay(); 
		    	DisplayMetrics metrics = new DisplayMetrics();
		    	display.getMetrics(metrics);
		    	WindowManager w = getWindowManager();
		    	// API 13 and above use Display.getSize; older versions fall back to the deprecated
		    	// getWidth and getHeight.
		    	if (Build.VERSION.SDK_INT >= 13){
		    	Point size = new Point();
		    	w.getDefaultDisplay().getSize(size);
		    	measuredWidth = size.x;
		    	measuredHeight = size.y;	    	
		    	}
		    	else{
		    		@SuppressWarnings("deprecation")
					Display d = w.getDefaultDisplay();
		    		measuredWidth = d.getWidth();
		    		measuredHeight = d.getHeight();
		    	}	
		        // The density line written here is cleared by czyszczenie in onCreate, which runs
		        // right after.
		        TextView density = (TextView) findViewById(R.id.textView1);
		        density.setText("density :"+ metrics.density);		        
		        gestosc_pix = metrics.density;
		        return gestosc_pix;
		    }
			
			/**
			 * True for large and xlarge screen layouts, which compare at or above
			 * SCREENLAYOUT_SIZE_LARGE after masking the size bits.
			 */
			public static boolean isTablet(Context ctx){
				return (ctx.getResources().getConfiguration().screenLayout&Configuration.SCREENLAYOUT_SIZE_MASK)>= Configuration.SCREENLAYOUT_SIZE_LARGE;
			}	

			/**
			 * Picks popup size and offsets in pixels by density bucket and opcja. A density below
			 * 1.0 gets the smallest values, those of density 1.0. Large or bigger screens get 1.5×,
			 * truncated: 522×511 becomes 783×766.
			 */
			private void rozmiar_popupu(){
				
		    // Buckets are half-open, so a density of exactly 2.0 takes the 2.0–2.5 values, not the
		    // 1.5 ones. An opcja outside 1–5 and 100 leaves the size from the previous popup in
		    // place.
		    if(gestosc_pix<1.5){

		    if(opcja==1){
		     popupWidth = 261;
		     popupHeight = 255;   	
		    }
		    else if(opcja==2){
		     popupWidth = 261;
		     popupHeight = 255;	
		    }
		    else if(opcja==3){
		     popupWidth = 261;
		     popupHeight = 255;	
		    }
		    else if(opcja==4){
		     popupWidth = 154;
		     popupHeight = 339;	
		    }
		    else if(opcja==5){
		     popupWidth = 154;
		     popupHeight = 125;
		    }
		    else if(opcja==100){
		     popupWidth = 346;
			 popupHeight = 367;
		    }
						    
		    // The hint is placed at fixed screen fractions in showPopup, so its offsets are zero.
		    if(opcja!=100){
		    OFFSET_X = 30;
		    OFFSET_Y = 22;
		    offset_drugi = (int) (  60 + ( o_ile_mniej_buttonow * 38 * gestosc_pix) +0.5);
		    }
		    else{
		    OFFSET_X = 0;
			OFFSET_Y = 0;
			offset_drugi = 0;	
		    }
		    
		    }
		    else if(gestosc_pix>=1.5 && gestosc_pix<2.0){

		    	    if(opcja==1){
		    	     popupWidth = 391;
		    	     popupHeight = 383;   	
		    	    }
		    	    else if(opcja==2){
		    	     popupWidth = 391;
		    	     popupHeight = 383;	
		    	    }
		    	    else if(opcja==3){
		    	     popupWidth = 391;
		    	     popupHeight = 383;	
		    	    }
		    	    else if(opcja==4){
		    	     popupWidth = 230;
		    	     popupHeight = 508;	
		    	    }
		    	    else if(opcja==5){
		    	     popupWidth = 230;
		    	     popupHeight = 187;
		    	    }
		    	    else if(opcja==100){
			    	     popupWidth = 490;
						 popupHeight = 520;
			    	}
		    
		    // Same scheme as the first bucket with larger values; the later buckets repeat it with
		    // their own sizes and offsets.
		    if(opcja!=100){
		    OFFSET_X = 70;
		    OFFSET_Y = 30;
		    offset_drugi = (int) (  60 + ( o_ile_mniej_buttonow * 38 * gestosc_pix) +0.5);
		    }
		    else{
			    OFFSET_X = 0;
				OFFSET_Y = 0;	
				offset_drugi = 0;
			    }
		    	
		    }

		    else if(gestosc_pix>=2.0 && gestosc_pix<2.5){

		    	    if(opcja==1){
		        	     popupWidth = 522;
		        	     popupHeight = 511;   	
		        	    }
		        	    else if(opcja==2){
		        	     popupWidth = 522;
		        	     popupHeight = 511;	
		        	    }
		        	    else if(opcja==3){
		        	     popupWidth = 522;
		        	     popupHeight = 511;	
		        	    }
		        	    else if(opcja==4){
		        	     popupWidth = 307;
		        	     popupHeight = 678;	
		        	    }
		        	    else if(opcja==5){
		        	     popupWidth = 307;
		        	     popupHeight = 249;
		        	    }
		        	    else if(opcja==100){
				    	     popupWidth = 692;
							 popupHeight = 734;	
		        	       }
		        	    
		    if(opcja!=100){
		    OFFSET_X = 90;
		    OFFSET_Y = 38;
		    offset_drugi = (int) (  150 + ( o_ile_mniej_buttonow * 38 * gestosc_pix) +0.5);
		    }
		    else{
			    OFFSET_X = 0;
				OFFSET_Y = 0;	
				offset_drugi = 0;
			    }
		    	
		    }

		    else if(gestosc_pix>=2.5 && gestosc_pix<3.0){

		    	    if(opcja==1){
		        	     popupWidth = 653;
		        	     popupHeight = 639;   	
		        	    }
		        	    else if(opcja==2){
		        	     popupWidth = 653;
		        	     popupHeight = 639;	
		        	    }
		        	    else if(opcja==3){
		        	     popupWidth = 653;
		        	     popupHeight = 639;	
		        	    }
		        	    else if(opcja==4){
		        	     popupWidth = 384;
		        	     popupHeight = 847;	
		        	    }
		        	    else if(opcja==5){
		        	     popupWidth = 384;
		        	     popupHeight = 311;
		        	    }
		        	    else if(opcja==100){
				    	     popupWidth = 865;
						     popupHeight = 918;	
		        	    }
		        	    
		        	    
		    if(opcja!=100){
			    OFFSET_X = 105;
			    OFFSET_Y = 46;
			    offset_drugi = (int) (  200 + ( o_ile_mniej_buttonow * 38 * gestosc_pix) +0.5);
			    }
			    else{
				    OFFSET_X = 0;
					OFFSET_Y = 0;	
					offset_drugi = 0;
				    }
		    	
		    }

		    else if(gestosc_pix>=3.0 && gestosc_pix<3.5){

		    	    if(opcja==1){
		        	     popupWidth = 781;
		        	     popupHeight = 766;   	
		        	    }
		        	    else if(opcja==2){
		        	     popupWidth = 781;
		        	     popupHeight = 766;	
		        	    }
		        	    else if(opcja==3){
		        	     popupWidth = 781;
		        	     popupHeight = 766;	
		        	    }
		        	    else if(opcja==4){
		        	     popupWidth = 461;
		        	     popupHeight = 1017;	
		        	    }
		        	    else if(opcja==5){
		        	     popupWidth = 461;
		        	     popupHeight = 374;
		        	    }
		        	    else if(opcja==100){
					    	     popupWidth = 1038;
							     popupHeight = 1100;
			        	    }
		        	    
		        	    
		    if(opcja!=100){
			    OFFSET_X = 110;
			    OFFSET_Y = 55;
			    offset_drugi = (int) (  270 + ( o_ile_mniej_buttonow * 38 * gestosc_pix) +0.5);
			    }
			    else{
				    OFFSET_X = 0;
					OFFSET_Y = 0;	
					offset_drugi = 0;
				    }
		    	
		    }

		    else if(gestosc_pix>=3.5 && gestosc_pix<4.0){

		    	    if(opcja==1){
		        	     popupWidth = 914;
		        	     popupHeight = 894;   	
		        	    }
		        	    else if(opcja==2){
		        	     popupWidth = 914;
		        	     popupHeight = 894;	
		        	    }
		        	    else if(opcja==3){
		        	     popupWidth = 914;
		        	     popupHeight = 894;	
		        	    }
		        	    else if(opcja==4){
		        	     popupWidth = 537;
		        	     popupHeight = 1186;	
		        	    }
		        	    else if(opcja==5){
		        	     popupWidth = 537;
		        	     popupHeight = 436;
		        	    }
		        	    else if(opcja==100){
					    	     popupWidth = 1211;
							     popupHeight = 1285;
			        	    }
		        	    
		        	    
		    if(opcja!=100){
			    OFFSET_X = 130;
			    OFFSET_Y = 63;
			    offset_drugi = (int) (  380 + ( o_ile_mniej_buttonow * 38 * gestosc_pix) +0.5);
			    }
			    else{
				    OFFSET_X = 0;
					OFFSET_Y = 0;	
					offset_drugi = 0;
				    }
		    	
		    }

		    else if(gestosc_pix>=4.0){

		    	    if(opcja==1){
		        	     popupWidth = 1044;
		        	     popupHeight = 1022;   	
		        	    }
		        	    else if(opcja==2){
		        	     popupWidth = 1044;
		        	     popupHeight = 1022;	
		        	    }
		        	    else if(opcja==3){
		        	     popupWidth = 1044;
		        	     popupHeight = 1022;	
		        	    }
		        	    else if(opcja==4){
		        	     popupWidth = 614;
		        	     popupHeight = 1356;	
		        	    }
		        	    else if(opcja==5){
		        	     popupWidth = 614;
		        	     popupHeight = 498;
		        	    }
		        	    else if(opcja==100){
					    	     popupWidth = 1384;
							     popupHeight = 1468;
			        	    }
		        	    
		        	    
		    if(opcja!=100){
			    OFFSET_X = 150;
			    OFFSET_Y = 70;
			    offset_drugi = (int) (  550 + ( o_ile_mniej_buttonow * 38 * gestosc_pix) +0.5);
			    }
			    else{
				    OFFSET_X = 0;
					OFFSET_Y = 0;	
					offset_drugi = 0;
				    }
		    	
		    }   

		    // Applied after the bucket choice, so the 1.5× factor stacks on each density's size.
		    if( isTablet(getApplicationContext())){
			     popupWidth = (int) (popupWidth*1.5);
			     popupHeight = (int) (popupHeight*1.5);
			    }
				     
		}
		
		
		
		
		
		
		
		
	   /**
	    * Adds up getTop from the view through each ancestor until the parent is the root view. A
	    * button at 40 inside a layout whose top is 300 inside a container at 0 yields 340.
	    */
	   private int getRelativeTop(View myView) {
		    if (myView.getParent() == myView.getRootView()){    		    	
		        return myView.getTop();}		    
		    else
		        return myView.getTop() + getRelativeTop((View) myView.getParent());
		    
		}
		

	   /**
	    * Registers two watchers on the field: the activity's own empty one, then a filter that
	    * trims input after each change. The filter deletes a second '.', a leading '.', a second
	    * √, and anything after π. It also deletes a π after √, a '.' right after √, and a √ after
	    * π. When √ is the last character, charAt(i+1) throws, and the empty catch ends the scan.
	    */
	   public void usuwanie_kropek(final EditText ss ){  //w kolejnosci wywolywania watchera 1)before 2)on 3)after
		   ss.addTextChangedListener( this);
		   ss.addTextChangedListener( new TextWatcher(){ 
			   public void onTextChanged(CharSequence s, int start, int before, int count){}
			   public void beforeTextChanged(CharSequence s, int start, int count,int after){ counter_kropek=0; counter_sqrt=0; counter_pi=0; }
			   public void afterTextChanged(Editable s) {
			    try {
			    	for(int i=0;i<s.length();i++)
			    	{
			    	char n  = s.charAt(i);
						
			    		if(n  == '.'){
			    		counter_kropek++;
			    		// The deletion removes the last character, which is the one just typed
			    		// because the cursor is kept at the end: typing "1.2." leaves "1.2".
			    		if(counter_kropek > 1 ||  s.charAt(0) == '.') { s =s.delete(s.length()-1, s.length());  counter_kropek=0; }
			    		}		
			    		
			    		if(n  == '√'){
			    		counter_sqrt++;
			    		if(counter_sqrt > 1 ) { s =s.delete(s.length()-1, s.length());  counter_sqrt=0; }
			    		}
			    		
		    			if(n  == 'π'){
		    			// Truncates everything after π: "2π5" becomes "2π".
		    			s =s.delete(i+1, s.length());
		    			}
			    		
			    		if(n  == '√'){
				    			for(int j=i;j<s.length();j++) {
				    			char m =s.charAt(j);
					    				if(m == 'π'){
					    				s =s.delete(s.length()-1, s.length());
					    				}
					    				
					    				if(s.charAt(i+1) == '.'){
						    			s =s.delete(s.length()-1, s.length());
						    			}
				    			}
				    		}
			    		    
			    		if(n  == 'π'){
			    			for(int j=i;j<s.length();j++) {
			    			char m =s.charAt(j);
				    				if(m == '√'){
				    				s =s.delete(s.length()-1, s.length());
				    				}
				    				
			    			}
			    		}
		    			
			    	}

			    
			    } catch(Exception e) {} 
			    // Moves the cursor to the end, so the next keystroke is appended and the deletions
			    // above remove that keystroke.
			    ss.setSelection(ss.length());
			   } });
		   
		}
		
		

	   /**
	    * Empty TextWatcher methods of the activity; usuwanie_kropek registers the activity on each
	    * field, so these run on every edit.
	    */
	   public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
	   public void onTextChanged(CharSequence s, int start, int before, int count) {
	   }
	   public void afterTextChanged(Editable s) {
	   }
			
		/**
		 * Shows toast1, used when the filled fields match no formula combination.
		 */
		public void showToast(){
			if (t != null){    //anulowanie poprzedniego toasta przed pokazaniem nowego
				t.cancel();}
		     t = Toast.makeText(getApplicationContext(), getApplicationContext().getString(R.string.toast1), Toast.LENGTH_SHORT);
		    t.show();
		}
		
		/**
		 * Shows toast2, used for a lone √ in a field or a negative side or area.
		 */
		public void showToast2(){
			if (t != null){   
				t.cancel();}
		     t = Toast.makeText(getApplicationContext(), getApplicationContext().getString(R.string.toast2), Toast.LENGTH_SHORT);		   
		     t.show();
		}
		
		/**
		 * onPreExecute grows the spacer on the main thread, doInBackground sleeps 1 ms on a worker
		 * thread, and onPostExecute scrolls and shows the popup on the main thread. This makes the
		 * scroll and popup run in a later turn of the main thread, after the layout request made
		 * in rozszerz.
		 */
		private class OsobnyWatek extends AsyncTask<Void, Void, Void> {
			 
	        @Override
	        protected void onPreExecute() {
	                rozszerz(wysokosc);	        
	        }
	 
	        @Override
	        protected Void doInBackground(Void ... params) {
                Log.d("Wisze","Soreczka, taki mam klimat");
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
		 * Sets the JVM default Locale and the base context's resource configuration. Later
		 * getString calls and the default-locale %.2f formatting both follow it.
		 */
		private void zaladuj_jezyk(String jezyk){
			String languageToLoad  = jezyk; // your language
			Locale locale = new Locale(languageToLoad);
			Locale.setDefault(locale);
			Configuration config = new Configuration();
			config.locale = locale;
			getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
		}
		
		/**
		 * With the custom keyboard hidden, opens a screen chosen by the application object. It
		 * compares the stored value with "slot1" to "slot6", opens Pole for any other non-null
		 * value, and clears the value afterwards; it opens Pole directly when nothing is stored.
		 */
		@Override
		public void onBackPressed() {
			final ZmienneGlobalne ZG = ((ZmienneGlobalne)getApplicationContext());
			//wyjście z activity
			if (mCustomKeyboard.isCustomKeyboardVisible() == false)	{
			if ( ZG.return_klasowka() != null){
			 Context context11 = getApplicationContext();
			 if(ZG.return_klasowka() == "slot1"){
			 Intent intent = new Intent(context11, Klasowka_slot1_zapisane_uruchom.class);
			 startActivity(intent);
			 finish();}
			 else if(ZG.return_klasowka() == "slot2"){
					 Intent intent = new Intent(context11, Klasowka_slot2_zapisane_uruchom.class);
					 startActivity(intent);
					 finish();}
			 else if(ZG.return_klasowka() == "slot3"){
					 Intent intent = new Intent(context11, Klasowka_slot3_zapisane_uruchom.class);
					 startActivity(intent);
					 finish();}
			 else if(ZG.return_klasowka() == "slot4"){
					 Intent intent = new Intent(context11, Klasowka_slot4_zapisane_uruchom.class);
					 startActivity(intent);
					 finish();}
			 else if(ZG.return_klasowka() == "slot5"){
					 Intent intent = new Intent(context11, Klasowka_slot5_zapisane_uruchom.class);
					 startActivity(intent);
					 finish();}
			 else if(ZG.return_klasowka() == "slot6"){
					 Intent intent = new Intent(context11, Klasowka_slot6_zapisane_uruchom.class);
					 startActivity(intent);
					 finish();}
			 else{
				 Context context10 = getApplicationContext();
				 Intent intent = new Intent(context10, Pole.class);
				 startActivity(intent);
				 finish();
			 }
			ZG.set_klasowka_tak(null);
			}
			else{
				Context context10 = getApplicationContext();
			    Intent intent = new Intent(context10, Pole.class);
			    startActivity(intent);
			    finish();
			}			
			}
			
			
			
			// A visible keyboard is only hidden, and the screen stays; otherwise finish runs after
			// the navigation above.
			if (mCustomKeyboard.isCustomKeyboardVisible() == true)	{
				mCustomKeyboard.hideCustomKeyboard();
			}
			else finish();
		}

		
	
		
	    
	}
