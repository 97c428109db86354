/*
 * Solves plane rhombus problems: the calculate button reads whichever of seven input fields are
 * filled, picks a formula from that combination, and writes up to three results rounded to two
 * decimals, each with a formula image. Input comes through a CustomKeyboard and may hold one √ or
 * π. A text watcher limits what can be typed, and parse_pi_or_sqrt turns that text into a number.
 * Five info buttons and a hint button set opcja and size the popup for the screen density. An
 * AsyncTask then grows a spacer view, scrolls and shows a PopupWindow. ekran must fill the screen
 * size and density before any popup is sized, and the back and return buttons pick the next
 * activity from values read off the application object.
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

/**
 * Implements TextWatcher only so that usuwanie_kropek can register the activity itself on each
 * field; the three callbacks at the bottom of the class are empty, and the real input filtering
 * lives in a separate anonymous watcher.
 */
public class Dwa_de_romb extends Activity implements TextWatcher{
	
	/**
	 * Selects the popup: 1 to 5 are the info buttons and 100 is the hint. rozmiar_popupu, rozszerz
	 * and showPopup all branch on it, so it must be set before they run.
	 */
	int opcja;
	Button oblicz, powrot, button;
	/**
	 * Is 0 while no info popup is open. showPopup sets it to 1 after showing one, and the dismiss
	 * listener sets it back to 0, so a second info popup is not shown over the first.
	 */
	int blokada;
	/**
	 * SharedPreferences file name; the key "sharedString" inside it holds the language code passed
	 * to zaladuj_jezyk.
	 */
	public static String filename = "MySharedString";
	String dataReturned;
	SharedPreferences someData;
	/**
	 * Numbers parsed from the input fields for the current calculation; pomoc holds the value most
	 * recently produced by parse_pi_or_sqrt.
	 */
	double dana, dana1, dana2, dana3, dana4, dana5, dana6, pomoc;
	EditText bok_a, alfa, djeden, ddwa, pole, obwod, wys;
	TextView wynik_bok_a, wynik_ddwa, wynik_djeden, wynik_obwod, wynik_pole, wynik_wys;

	/**
	 * Set to true when a calculation produced a result. The next focus change on any input then
	 * wipes all seven fields once and resets it.
	 */
	boolean cos_obliczono;
	boolean sqrt_in_et;
	
	/**
	 * Static, so each new message cancels the one still showing, even one raised by another
	 * instance of this activity.
	 */
	public static Toast t = null;
	
	/**
	 * Each flag is 1 when its field is non-empty. Their sum is the count of filled fields that the
	 * calculate listener matches against each formula.
	 */
	int flaga1=0;
	int flaga2=0;
	int flaga3=0;
	int flaga4=0;
	int flaga5=0;
	int flaga6=0;
	int flaga7=0;
	
	/**
	 * Per-edit counters for the input filter; beforeTextChanged resets them to zero before every
	 * change.
	 */
	int counter_kropek=0;
	int counter_pi=0;
    int counter_sqrt=0;
    
    CustomKeyboard mCustomKeyboard;
	
	/**
	 * Screen size in pixels from ekran. wysokosc is the height of the popup about to open, or 0
	 * for the hint.
	 */
	int measuredWidth = 0;
	int measuredHeight = 0;
	int offset_drugi = 0;
	int wysokosc = 0;
	/**
	 * Popup size and the offset from the button's screen position, all in pixels, chosen by
	 * rozmiar_popupu.
	 */
	int popupWidth = 0;
	int popupHeight = 0;
	int OFFSET_X = 0;
	int OFFSET_Y = 0;
	/**
	 * Counts passes through onCreate so that the nested call below happens once.
	 */
	int i1=0;
	Point p;  	//Position For Pop-Up (One Object For All)
	
	/**
	 * Top of the pressed button within the window content, summed by getRelativeTop.
	 */
	int y_bezwzgledne;
	/**
	 * Display density factor, for example 2.0 on a 320 dpi screen; it scales pixel values and
	 * picks the popup size bucket.
	 */
	double gestosc_pix;
	int o_ile_mniej_buttonow = -1;
    

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Only the first pass calls the superclass; the nested pass has i1 equal to 1 and skips
		// it.
		if(i1<1) super.onCreate(savedInstanceState);
	    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_dwa_de_romb);
		// ekran writes a density text into textView1, and czyszczenie right after empties it
		// again, so only the stored fields remain.
		ekran();
		czyszczenie();
		

		final Typeface myCustomFont = Typeface.createFromAsset(getAssets(), "odstemplikBold.ttf");
		Typeface tnr_font = Typeface.createFromAsset(getAssets(),"tnr.ttf");

		AdView mAdView = (AdView) findViewById(R.id.adView15);
		AdRequest adRequest = new AdRequest.Builder().build();
		    // The ad loads only on the nested pass, when i1 is already 1.
		    if(i1>0) mAdView.loadAd(adRequest);

		//zaladowanie jezyka zapisanego w SharedPreferences
		someData = getSharedPreferences(filename, MODE_PRIVATE);
        // When the key is missing, the fallback string is only logged; the contains check below
        // keeps it from reaching zaladuj_jezyk.
        dataReturned = someData.getString("sharedString", "Couldnt load data");
        Log.d("",dataReturned);
        if (someData.contains("sharedString")) zaladuj_jezyk(dataReturned);
        
        oblicz = (Button)findViewById(R.id.button1);
        oblicz.setTypeface(myCustomFont);
        powrot = (Button)findViewById(R.id.powrot);
        powrot.setTypeface(myCustomFont);
        
        Button naglowek = (Button)findViewById(R.id.naglowek);
        naglowek.setTypeface(myCustomFont);
        
        bok_a = (EditText)findViewById(R.id.editText1);
        djeden = (EditText)findViewById(R.id.editText2);
        ddwa = (EditText)findViewById(R.id.editText3);
        pole = (EditText)findViewById(R.id.editText4);
        obwod = (EditText)findViewById(R.id.editText5);
        wys = (EditText)findViewById(R.id.editText6);
        alfa = (EditText)findViewById(R.id.editText7);
        
        bok_a.setTypeface(myCustomFont);
        djeden.setTypeface(myCustomFont);
        ddwa.setTypeface(myCustomFont);
        pole.setTypeface(myCustomFont);
        obwod.setTypeface(myCustomFont);
        wys.setTypeface(myCustomFont);
        alfa.setTypeface(myCustomFont);
        
        final TextView n1 = (TextView)findViewById(R.id.textView1b);
        final TextView n2 = (TextView)findViewById(R.id.textView2b);
        final TextView n3 = (TextView)findViewById(R.id.textView3b);
        final TextView n4 = (TextView)findViewById(R.id.textView4b);
        final TextView n5 = (TextView)findViewById(R.id.textView5b);
        final TextView n6 = (TextView)findViewById(R.id.textView6b);
        final TextView n7 = (TextView)findViewById(R.id.textView7b);
        final TextView n8 = (TextView)findViewById(R.id.textView123);
        final TextView n9 = (TextView)findViewById(R.id.textView124);
        final TextView n10 = (TextView)findViewById(R.id.textView121a);
        
        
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
        // HTML subscripts make the labels read d with a small 1 and d with a small 2.
        n2.setText(Html.fromHtml("d<sub>1</sub>:"));
        n3.setText(Html.fromHtml("d<sub>2</sub>:"));

        TextView n140 = (TextView)findViewById(R.id.textView140);
        TextView n141 = (TextView)findViewById(R.id.textView141);
        n140.setTypeface(myCustomFont);
        n141.setTypeface(myCustomFont);
               
        Button btn_show1 = (Button)findViewById(R. id.show_popup1);
        Button btn_show2 = (Button)findViewById(R. id.show_popup2);
        Button btn_show3 = (Button)findViewById(R. id.show_popup3);
        Button btn_show4 = (Button)findViewById(R. id.show_popup4);
        Button btn_show5 = (Button)findViewById(R. id.show_popup5);
        final Button show_hint = (Button)findViewById(R. id.show_hint);
        btn_show1.setTypeface(myCustomFont);
        btn_show2.setTypeface(myCustomFont);
        btn_show3.setTypeface(myCustomFont);
        btn_show4.setTypeface(myCustomFont);
        btn_show5.setTypeface(myCustomFont);
       
        
        
        // All seven inputs are registered with the custom keyboard. The focus listeners below show
        // it, and the buttons hide it before acting.
        mCustomKeyboard = new CustomKeyboard(this, R.id.keyboardview, R.xml.hexkbd );
        mCustomKeyboard.registerEditText(R.id.editText1);
    	mCustomKeyboard.registerEditText(R.id.editText2);
    	mCustomKeyboard.registerEditText(R.id.editText3);
    	mCustomKeyboard.registerEditText(R.id.editText4);
    	mCustomKeyboard.registerEditText(R.id.editText5);
    	mCustomKeyboard.registerEditText(R.id.editText6);
    	mCustomKeyboard.registerEditText(R.id.editText7);
        
        
        // Attaches the input filter watcher, plus the activity's own empty watcher, to each of the
        // seven fields.
        usuwanie_kropek(bok_a);
        usuwanie_kropek(djeden);
        usuwanie_kropek(ddwa);
        usuwanie_kropek(pole);
        usuwanie_kropek(obwod);
        usuwanie_kropek(wys);
        usuwanie_kropek(alfa); 
                
        //jednorazowe ponowne wywolanie onCreate
        if(i1<1){	
			// The first pass bumps i1 and runs onCreate again. That pass inflates the layout anew
			// after zaladuj_jezyk has changed the configuration, so its strings resolve in the
			// chosen language, and it also loads the ad. The outer pass then carries on below.
			i1=i1+1;
			onCreate(null);
		} 
        
        final Button wiki = (Button)findViewById(R.id.wiki);
        
		wiki.setOnClickListener(new OnClickListener()
		{   @Override
		    public void onClick(View arg0)
		    {  
			// The URL comes from a string resource, so it follows the loaded language; ACTION_VIEW
			// hands it to whatever app handles links.
			String url = getString(R.string.wiki_2D_romb);
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(url));
			startActivity(i);      
			}
			});
        
    	// Empties the five result strings held on the application object before any calculation on
    	// this screen.
    	final ZmienneGlobalne ZG = (ZmienneGlobalne) getApplicationContext();
        ZG.setPole("");
        ZG.setR("");
        ZG.setObwod("");
        ZG.setn("");
        ZG.setbok_a("");

        
        // The return button is shown only when getGlobalVarValue is non-zero at creation, that is,
        // when it has a screen to go back to.
        if(ZG.getGlobalVarValue()==0){
        	powrot.setVisibility(View.INVISIBLE);
        }else{
    		Log.d("asd", "ddaas");
        	powrot.setVisibility(View.VISIBLE);

        }
        
        OnClickListener l1 = new OnClickListener(){
    		@Override
    		public void onClick(View v){	
    			// Values 1 to 4 each open a different solid-figure activity, finish this one and
    			// reset the value to 0. Any other value does nothing beyond hiding the keyboard.
    			int do_aktywnosci = ZG.getGlobalVarValue();	
    			
    			if(mCustomKeyboard.isCustomKeyboardVisible()){mCustomKeyboard.hideCustomKeyboard();}
    						
    			if(do_aktywnosci==1){
    				Context context1 = getApplicationContext();
    				Intent intent = new Intent(context1, Trzy_de_ostroslup_pra.class); //Activity ktore uruchamiamy
    				startActivity(intent);
    				finish();
    				ZG.setGlobalVarValue(0);
    				powrot.setVisibility(View.INVISIBLE);		
    			}    		
    			if(do_aktywnosci==4){
    				Context context1 = getApplicationContext();
    				Intent intent = new Intent(context1, Trzy_de_ostroslup_pro.class); //Activity ktore uruchamiamy
    				startActivity(intent);
    				finish();
    				ZG.setGlobalVarValue(0);
    				powrot.setVisibility(View.INVISIBLE);		
    			}    			
    			if(do_aktywnosci==2){
    				Context context1 = getApplicationContext();
    				Intent intent = new Intent(context1, Trzy_de_graniastoslup_pro.class); //Activity ktore uruchamiamy
    				startActivity(intent);
    				finish();
    				ZG.setGlobalVarValue(0);
    				powrot.setVisibility(View.INVISIBLE);    				
    			}
    			if(do_aktywnosci==3){
    				Context context1 = getApplicationContext();
    				Intent intent = new Intent(context1, Trzy_de_graniastoslup_pra.class); //Activity ktore uruchamiamy
    				startActivity(intent);
    				finish();
    				ZG.setGlobalVarValue(0);
    				powrot.setVisibility(View.INVISIBLE);    				
    			}
    		}
		};
    powrot.setOnClickListener(l1);	 
        
        
    
    // Each info button follows the same order: set opcja, size the popup, copy its height into
    // wysokosc, then start the task that grows the spacer and opens the popup.
    btn_show1.setOnClickListener(new OnClickListener(){
    	
    	 @Override
    	 public void onClick(View arg0){
    		 opcja = 1;
    		 rozmiar_popupu();
    		 // Must follow rozmiar_popupu, which is what sets popupHeight for the opcja just
    		 // chosen.
    		 wysokosc = popupHeight;
    		 new OsobnyWatek().execute();	 
    	 }
    });
    
    btn_show2.setOnClickListener(new OnClickListener(){
    	
    	 @Override
    	 public void onClick(View arg0){
    		 opcja = 2;
    		 rozmiar_popupu();
    		 wysokosc = popupHeight;
    		 new OsobnyWatek().execute();	 	 
    	 }
    });
    
    btn_show3.setOnClickListener(new OnClickListener(){
    	
    	 @Override
    	 public void onClick(View arg0){
    		 opcja = 3;
    		 rozmiar_popupu();
    		 wysokosc = popupHeight;
    		 new OsobnyWatek().execute();	 
    	 }
    });
    
    btn_show4.setOnClickListener(new OnClickListener(){
    	
    	 @Override
    	 public void onClick(View arg0){
    		 opcja = 4;
    		 rozmiar_popupu();
    		 wysokosc = popupHeight;
    		 new OsobnyWatek().execute();	 
    	 }
    });
    
    btn_show5.setOnClickListener(new OnClickListener(){
    	
    	 @Override
    	 public void onClick(View arg0){
    		 opcja = 5;
    		 rozmiar_popupu();
    		 wysokosc = popupHeight;
    		 new OsobnyWatek().execute();	 
    	 }
    });
  
    
    show_hint.setOnClickListener(new OnClickListener(){
    	
   	 @Override
   	 public void onClick(View arg0){
   		// The hint covers the whole window, so the keyboard is hidden first. wysokosc is 0 because
   		// rozszerz adds no spacer for option 100.
   		if(mCustomKeyboard.isCustomKeyboardVisible()){mCustomKeyboard.hideCustomKeyboard();}
   		
   		 opcja=100;
   		 rozmiar_popupu();
   		 wysokosc = 0;
   		 new OsobnyWatek().execute();	 
   	 }
    });
    
    // The seven focus listeners are identical. Any focus change first wipes the inputs if a result
    // is showing, and gaining focus opens the custom keyboard for that field.
    bok_a.setOnFocusChangeListener(new View.OnFocusChangeListener() {

       @Override
        public void onFocusChange(View v,boolean hasFocus) {
    	   czyszczenie_edit_textow();
           if (hasFocus) { 
        	   Log.d("","bok_a");               
        	   mCustomKeyboard.showCustomKeyboard( v );
           }
        }
   });
    
    djeden.setOnFocusChangeListener(new View.OnFocusChangeListener() {

        @Override
         public void onFocusChange(View v,boolean hasFocus) {
     	   czyszczenie_edit_textow();
            if (hasFocus) {      
            	Log.d("","djeden");  
            	mCustomKeyboard.showCustomKeyboard( v );
            }
         }
    });
    
    ddwa.setOnFocusChangeListener(new View.OnFocusChangeListener() {

        @Override
         public void onFocusChange(View v,boolean hasFocus) {
     	   czyszczenie_edit_textow();
            if (hasFocus) {       
            	Log.d("","ddwa");  
            	mCustomKeyboard.showCustomKeyboard( v );
            }
         }
    });
    
    pole.setOnFocusChangeListener(new View.OnFocusChangeListener() {

        @Override
         public void onFocusChange(View v,boolean hasFocus) {
     	   czyszczenie_edit_textow();
            if (hasFocus) {      
            	Log.d("","pole");
            	mCustomKeyboard.showCustomKeyboard( v );
            }
         }
    });

    obwod.setOnFocusChangeListener(new View.OnFocusChangeListener() {

        @Override
         public void onFocusChange(View v,boolean hasFocus) {
     	   czyszczenie_edit_textow();
            if (hasFocus) {      
            	Log.d("","obwod"); 
            	mCustomKeyboard.showCustomKeyboard( v );
            }
         }
    });
    
    wys.setOnFocusChangeListener(new View.OnFocusChangeListener() {

        @Override
         public void onFocusChange(View v,boolean hasFocus) {
     	   czyszczenie_edit_textow();
            if (hasFocus) {
            	Log.d("","wys"); 
            	mCustomKeyboard.showCustomKeyboard( v );
            }
         }
    });
    
    alfa.setOnFocusChangeListener(new View.OnFocusChangeListener() {

        @Override
         public void onFocusChange(View v,boolean hasFocus) {
     	   czyszczenie_edit_textow();
            if (hasFocus) {
            	Log.d("","alfa"); 
            	mCustomKeyboard.showCustomKeyboard( v );
            }
         }
    });
    
    
    // The calculate handler marks a result as shown, rejects a field holding only √, counts filled
    // fields and runs the first formula whose count and field set match. Anything else shows a
    // message and clears the results.
    OnClickListener l = new OnClickListener(){
		@Override
		public void onClick(View v){
		cos_obliczono = true;
		// True only when a field's whole text is a lone √, which parse_pi_or_sqrt could not turn
		// into a number.
		sqrt_in_et = "√".equals(bok_a.getText().toString())||"√".equals(djeden.getText().toString())||"√".equals(ddwa.getText().toString())||"√".equals(pole.getText().toString())||"√".equals(obwod.getText().toString())||"√".equals(wys.getText().toString())||"√".equals(alfa.getText().toString());
		
		if(mCustomKeyboard.isCustomKeyboardVisible()){mCustomKeyboard.hideCustomKeyboard();}
		
		if(sqrt_in_et==false){	
			
        if(bok_a.getText().length()==0){flaga1=0;}else{flaga1=1;}
        if(djeden.getText().length()==0){flaga2=0;}else{flaga2=1;}
        if(ddwa.getText().length()==0){flaga3=0;}else{flaga3=1;}
        if(pole.getText().length()==0){flaga4=0;}else{flaga4=1;}
        if(obwod.getText().length()==0){flaga5=0;}else{flaga5=1;}
        if(wys.getText().length()==0){flaga6=0;}else{flaga6=1;}
        if(alfa.getText().length()==0){flaga7=0;}else{flaga7=1;}
		//1
        if(flaga1+flaga2+flaga3+flaga4+flaga5+flaga6+flaga7==1 && bok_a.getText().length()!=0){
			czyszczenie();
			wynik_obwod = (TextView)findViewById(R.id.textView1);
			wynik_obwod.setTypeface(myCustomFont);		
	
			dana = parse_pi_or_sqrt(bok_a);
			// L = 4 × bok_a; for example, 2.5 gives L=10.00. String.format uses the default
			// locale, so the decimal separator can be a comma.
			double a = (double)4*dana;
			String wyn1 = String.format("%.2f", a);
			wynik_obwod.setText("L="+wyn1);
			ZG.setObwod(wyn1);
			
			ImageView iv1 = (ImageView)findViewById(R.id.iv1);
	        iv1.setImageResource(R.drawable.wzory_romb_l_a);
	          
		}
		
		//2
		else if(flaga1+flaga2+flaga3+flaga4+flaga5+flaga6+flaga7==2 && bok_a.getText().length()!=0  && wys.getText().length()!=0){
			czyszczenie();
			wynik_pole = (TextView)findViewById(R.id.textView1);
			wynik_pole.setTypeface(myCustomFont);
			
			// S = bok_a × wys; for example, 5 and 3 give S=15.00.
			dana = parse_pi_or_sqrt(bok_a);
			dana5 = parse_pi_or_sqrt(wys);	
			double a = dana*dana5;
			String wyn1 = String.format("%.2f", a);
			wynik_pole.setText("S="+wyn1);
			ZG.setPole(wyn1);
			
			ImageView iv1 = (ImageView)findViewById(R.id.iv1);
	        iv1.setImageResource(R.drawable.wzory_romb_pole_ah);
	          
		}
		
		//3
		
		else if(flaga1+flaga2+flaga3+flaga4+flaga5+flaga6+flaga7==2 && djeden.getText().length()!=0  && ddwa.getText().length()!=0){
			czyszczenie();
			wynik_pole = (TextView)findViewById(R.id.textView1);
			wynik_pole.setTypeface(myCustomFont);
			
			dana1 = parse_pi_or_sqrt(djeden);
			dana2 = parse_pi_or_sqrt(ddwa);	
			// S = d1·d2/2; for example, 6 and 8 give S=24.00.
			double a = (dana1*dana2)/2;
			String wyn1 = String.format("%.2f", a);
			wynik_pole.setText("S="+wyn1);
			ZG.setPole(wyn1);
			
			ImageView iv1 = (ImageView)findViewById(R.id.iv1);
	        iv1.setImageResource(R.drawable.wzory_romb_pole_dd);
	          
		}
		
		//4
		else if(flaga1+flaga2+flaga3+flaga4+flaga5+flaga6+flaga7==2 && pole.getText().length()!=0  && alfa.getText().length()!=0){
			czyszczenie();
			wynik_bok_a = (TextView)findViewById(R.id.textView1);
			wynik_bok_a.setTypeface(myCustomFont);
			
			dana3 = parse_pi_or_sqrt(pole);
			dana6 = parse_pi_or_sqrt(alfa);
			// Converts degrees to radians. Then a = √(S/sin α); for example, pole 8 and alfa 30
			// give √(8/0.5) = 4.00.
			double alfa = dana6/(180/Math.PI);
			double a = Math.sqrt(dana3/Math.sin(alfa));
			String wyn1 = String.format("%.2f", a);
			wynik_bok_a.setText("a="+wyn1);
			
			ImageView iv1 = (ImageView)findViewById(R.id.iv1);
	        iv1.setImageResource(R.drawable.wzory_romb_a_ssin);
	        
		}
		
		//5
		
		else if(flaga1+flaga2+flaga3+flaga4+flaga5+flaga6+flaga7==2 && djeden.getText().length()!=0  && pole.getText().length()!=0){
			czyszczenie();
			wynik_ddwa = (TextView)findViewById(R.id.textView1);
			wynik_ddwa.setTypeface(myCustomFont);
			
			dana1 = parse_pi_or_sqrt(djeden);
			dana3 = parse_pi_or_sqrt(pole);	
			// d2 = 2S/d1; for example, S 24 and djeden 6 give 8.00. With doubles a zero divisor
			// yields Infinity or NaN, not an exception.
			double a = (2*dana3)/dana1;
			String wyn1 = String.format("%.2f", a);
			wynik_ddwa.setText(Html.fromHtml("d<sub><small>2</small></sub>="+wyn1));
			
			ImageView iv1 = (ImageView)findViewById(R.id.iv1);
	        iv1.setImageResource(R.drawable.wzory_romb_dd_sd);
	          
		}
		
		else if(flaga1+flaga2+flaga3+flaga4+flaga5+flaga6+flaga7==2 && ddwa.getText().length()!=0  && pole.getText().length()!=0){
			czyszczenie();
			wynik_djeden = (TextView)findViewById(R.id.textView1);
			wynik_djeden.setTypeface(myCustomFont);
			
			dana2 = parse_pi_or_sqrt(ddwa);
			dana3 = parse_pi_or_sqrt(pole);	
			// Same relation with the diagonals swapped: d1 = 2S/d2.
			double a = (2*dana3)/dana2;
			String wyn1 = String.format("%.2f", a);
			wynik_djeden.setText(Html.fromHtml("d<sub><small>1</small></sub>="+wyn1));
			
			ImageView iv1 = (ImageView)findViewById(R.id.iv1);
	        iv1.setImageResource(R.drawable.wzory_romb_dj_sd);
	          
		}
		
		else if(flaga1+flaga2+flaga3+flaga4+flaga5+flaga6+flaga7==2 && wys.getText().length()!=0  && pole.getText().length()!=0){
			czyszczenie();
			wynik_bok_a = (TextView)findViewById(R.id.textView1);
			wynik_obwod = (TextView)findViewById(R.id.textView2);
			wynik_bok_a.setTypeface(myCustomFont);
			wynik_obwod.setTypeface(myCustomFont);
				
			// Two results from S = a·h: a = S/h into textView1 and L = 4S/h into textView2, with a
			// separator image between the two formula images.
			dana3 = parse_pi_or_sqrt(pole);
			dana5 = parse_pi_or_sqrt(wys);	
			
			double b = dana3/dana5;
			String wyn2 = String.format("%.2f", b);
			wynik_bok_a.setText("a="+wyn2);			
			
			double a = (4*dana3)/dana5;
			String wyn1 = String.format("%.2f", a);
			wynik_obwod.setText("L="+wyn1);
			ZG.setObwod(wyn1);
			
			ImageView iv1 = (ImageView)findViewById(R.id.iv1);
	        iv1.setImageResource(R.drawable.wzory_romb_a_sh);
	        
	        ImageView iv2 = (ImageView)findViewById(R.id.iv2);
	        iv2.setImageResource(R.drawable.wzory_romb_l_sh);
	      
	        ImageView kreska1 = (ImageView)findViewById(R.id.kreska1);
	        kreska1.setImageResource(R.drawable.kreska);
	          
		}
		
		//6
		else if(flaga1+flaga2+flaga3+flaga4+flaga5+flaga6+flaga7==2 && bok_a.getText().length()!=0  && pole.getText().length()!=0){
			czyszczenie();
			wynik_wys = (TextView)findViewById(R.id.textView1);
			wynik_wys.setTypeface(myCustomFont);
			
			dana= parse_pi_or_sqrt(bok_a);
			dana3 = parse_pi_or_sqrt(pole);	
			// h = S/a, from S = a·h; for example, S 15 and bok_a 5 give 3.00.
			double a = dana3/dana;
			String wyn1 = String.format("%.2f", a);
			wynik_wys.setText("h="+wyn1);
			
			ImageView iv1 = (ImageView)findViewById(R.id.iv1);
	        iv1.setImageResource(R.drawable.wzory_romb_h_sa);
	        
		}
		
		//7
		else if(flaga1+flaga2+flaga3+flaga4+flaga5+flaga6+flaga7==2 && bok_a.getText().length()!=0  && alfa.getText().length()!=0){
			czyszczenie();
 
			wynik_djeden = (TextView)findViewById(R.id.textView2);
			wynik_djeden.setTypeface(myCustomFont);			
			wynik_ddwa = (TextView)findViewById(R.id.textView3);
			wynik_ddwa.setTypeface(myCustomFont);
			wynik_pole = (TextView)findViewById(R.id.textView1);
			wynik_pole.setTypeface(myCustomFont);
			
			// With bok_a 2 and alfa 60: d1 = 2·sin60/sin30 = 3.46, d2 = 2·2·sin30 = 2.00 and S =
			// 4·sin60 = 3.46, shown in textView2, textView3 and textView1.
			dana = parse_pi_or_sqrt(bok_a);
			dana6 = parse_pi_or_sqrt(alfa);
			double alfa = dana6/(180/Math.PI);

			double pomoc_2d_dj = (dana*Math.sin(alfa))/(Math.sin(alfa/2));
			String od_dwa_dj = String.format("%.2f", pomoc_2d_dj);
			wynik_djeden.setText("d1="+od_dwa_dj);
			
			double pomoc_2d_dd = 2*dana*(Math.sin(alfa/2));
			String od_dwa_dd = String.format("%.2f", pomoc_2d_dd);
			wynik_ddwa.setText("d2="+od_dwa_dd);
			
			double pole_rombu = dana*dana*(Math.sin(alfa));
			String pol_rombu = String.format("%.2f", pole_rombu);
			wynik_pole.setText("S="+pol_rombu);
			ZG.setPole(pol_rombu);
			
			
			ImageView iv1 = (ImageView)findViewById(R.id.iv1);
	        iv1.setImageResource(R.drawable.wzory_romb_pole_asin);
	        
	        ImageView iv2 = (ImageView)findViewById(R.id.iv2);
	        iv2.setImageResource(R.drawable.wzory_romb_dj_sin);
	        
	        ImageView iv3 = (ImageView)findViewById(R.id.iv3);
	        iv3.setImageResource(R.drawable.wzory_romb_dd_sin);
	    
	        ImageView kreska1 = (ImageView)findViewById(R.id.kreska1);
	        kreska1.setImageResource(R.drawable.kreska);
	          
	        ImageView kreska2 = (ImageView)findViewById(R.id.kreska2);
	        kreska2.setImageResource(R.drawable.kreska);
	        
		}
		
		//8
		else if(flaga1+flaga2+flaga3+flaga4+flaga5+flaga6+flaga7==1 && obwod.getText().length()!=0){
			czyszczenie();
			wynik_bok_a = (TextView)findViewById(R.id.textView1);
			wynik_bok_a.setTypeface(myCustomFont);
			
			// a = L/4; for example, obwod 10 gives 2.50.
			dana4 = parse_pi_or_sqrt(obwod);
			double a = dana4/4;
			String wyn1 = String.format("%.2f", a);
			wynik_bok_a.setText("a="+wyn1);
			
			ImageView iv1 = (ImageView)findViewById(R.id.iv1);
	        iv1.setImageResource(R.drawable.wzory_romb_a_l);
	          
		}
		
		//9
		else if(flaga1+flaga2+flaga3+flaga4+flaga5+flaga6+flaga7==3 && wys.getText().length()!=0  && ddwa.getText().length()!=0
				   && djeden.getText().length()!=0){
			czyszczenie();
			
			wynik_obwod = (TextView)findViewById(R.id.textView1);
			wynik_obwod.setTypeface(myCustomFont);
						
			dana1 = parse_pi_or_sqrt(djeden);
			dana2 = parse_pi_or_sqrt(ddwa);	
			dana5 = parse_pi_or_sqrt(wys);	
			// From S = d1·d2/2 = a·h, a = d1·d2/(2h), so L = 4a = 2·d1·d2/h; for example, 6, 8 and
			// 4.8 give 20.00.
			double a = (dana1*dana2*2)/(dana5);
			String wyn1 = String.format("%.2f", a);
			wynik_obwod.setText("L="+wyn1);
			ZG.setObwod(wyn1);
			
			ImageView iv1 = (ImageView)findViewById(R.id.iv1);
	        iv1.setImageResource(R.drawable.wzory_romb_l_dd);
	          
		}
		
		//10
		else if(flaga1+flaga2+flaga3+flaga4+flaga5+flaga6+flaga7==2 && obwod.getText().length()!=0  && wys.getText().length()!=0){
			czyszczenie();
			wynik_pole = (TextView)findViewById(R.id.textView1);
			wynik_pole.setTypeface(myCustomFont);
			
			dana4 = parse_pi_or_sqrt(obwod);
			dana5 = parse_pi_or_sqrt(wys);	
			// S = a·h with a = L/4; for example, L 20 and h 4.8 give 24.00.
			double a = (dana5*dana4)/4;
			String wyn1 = String.format("%.2f", a);
			wynik_pole.setText("S="+wyn1);
			ZG.setPole(wyn1);
			
			ImageView iv1 = (ImageView)findViewById(R.id.iv1);
	        iv1.setImageResource(R.drawable.wzory_romb_pole_lh);
	        
		}
		
		//11
		else if(flaga1+flaga2+flaga3+flaga4+flaga5+flaga6+flaga7==2 && pole.getText().length()!=0  && obwod.getText().length()!=0){
			czyszczenie();
			wynik_wys = (TextView)findViewById(R.id.textView1);
			wynik_wys.setTypeface(myCustomFont);
			
			dana3 = parse_pi_or_sqrt(pole);
			dana4 = parse_pi_or_sqrt(obwod);	
			// h = S/a = 4S/L; for example, S 24 and L 20 give 4.80.
			double a = (dana3*4)/dana4;
			String wyn1 = String.format("%.2f", a);
			wynik_wys.setText("h="+wyn1);
			
			ImageView iv1 = (ImageView)findViewById(R.id.iv1);
	        iv1.setImageResource(R.drawable.wzory_romb_h_sl);
	        
		}
		//12
		else if(flaga1+flaga2+flaga3+flaga4+flaga5+flaga6+flaga7==3 && obwod.getText().length()!=0  && ddwa.getText().length()!=0 && wys.getText().length()!=0){
			czyszczenie();
			wynik_djeden = (TextView)findViewById(R.id.textView1);
			wynik_djeden.setTypeface(myCustomFont);
						
			dana2 = parse_pi_or_sqrt(ddwa);
			dana4 = parse_pi_or_sqrt(obwod);
			dana5 = parse_pi_or_sqrt(wys);
			// S = (L/4)·h and d1 = 2S/d2, which combine to L·h/(2·d2).
			double a = (dana4*dana5)/(2*dana2);
			String wyn1 = String.format("%.2f", a);
			wynik_djeden.setText(Html.fromHtml("d<sub><small>1</small></sub>="+wyn1));

			ImageView iv1 = (ImageView)findViewById(R.id.iv1);
	        iv1.setImageResource(R.drawable.wzory_romb_dj_lh);
	          
		}
		//13
		else if(flaga1+flaga2+flaga3+flaga4+flaga5+flaga6+flaga7==3 && obwod.getText().length()!=0  && djeden.getText().length()!=0 && wys.getText().length()!=0){
			czyszczenie();
			wynik_ddwa = (TextView)findViewById(R.id.textView1);
			wynik_ddwa.setTypeface(myCustomFont);
			
			dana1 = parse_pi_or_sqrt(djeden);
			dana4 = parse_pi_or_sqrt(obwod);
			dana5 = parse_pi_or_sqrt(wys);	
			// Mirror of the previous branch: d2 = L·h/(2·d1).
			double a = (dana4*dana5)/(2*dana1);
			String wyn1 = String.format("%.2f", a);
			wynik_ddwa.setText(Html.fromHtml("d<sub><small>2</small></sub>="+wyn1));
			
			ImageView iv1 = (ImageView)findViewById(R.id.iv1);
	        iv1.setImageResource(R.drawable.wzory_romb_dd_lh);
	          
		}
				
		else{
			// No formula matches this set of filled fields, so the results are cleared and no wipe
			// is pending.
			showToast();
			czyszczenie();
			cos_obliczono = false;
		}
		}else{
			// Reached when some field holds only √.
			showToast2();
    		czyszczenie();
    		cos_obliczono = false;
    		}//koniec ifa pilnujacego sqrt_in_et
   }
    };
    oblicz.setOnClickListener(l);
    }
	
	/**
	 * Blanks the three result lines and the five formula or separator images. setImageResource(0)
	 * leaves an image view empty.
	 */
	private void czyszczenie() {
		TextView clear1 = (TextView)findViewById(R.id.textView1);
		TextView clear2 = (TextView)findViewById(R.id.textView2);
		TextView clear3 = (TextView)findViewById(R.id.textView3);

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
	 * Runs on every focus change but acts only once after a result. The setText calls also pass
	 * through the input filter watchers.
	 */
	private void czyszczenie_edit_textow() {
		if(cos_obliczono){
		bok_a.setText("");
        djeden.setText("");
        ddwa.setText("");
        obwod.setText("");
        pole.setText("");
        wys.setText("");
        alfa.setText("");
        cos_obliczono = false;
		}
	} 
	
	/**
	 * Finds the button that matches opcja, records its screen position and its top within the
	 * window, and for info popups sets the height of the spacer image so that the scroll view can
	 * scroll far enough to fit the popup below the button.
	 */
	private void rozszerz(int wysokosc) {
	if(opcja==1){
		button = (Button)findViewById(R. id.show_popup1);
	}
	else if(opcja==2){
		button = (Button)findViewById(R. id.show_popup2);
	}
	else if(opcja==3){
		button = (Button)findViewById(R. id.show_popup3);
	}
	else if(opcja==4){
		button = (Button)findViewById(R. id.show_popup4);
	}
	else if(opcja==5){
		button = (Button)findViewById(R. id.show_popup5);
	}else if(opcja==100){
		button = (Button)findViewById(R. id.show_hint);
	}
		int[] location = new int[2];
	    // Screen coordinates change with scrolling; zjedz_i_popup reads them again after it
	    // scrolls.
	    button.getLocationOnScreen(location);
	    p = new Point();
	    p.x = location[0];
	    p.y = location[1];
	    
        y_bezwzgledne = getRelativeTop(button);

        if(opcja!=100){
			ImageView image_view = (ImageView)findViewById(R.id.imageView2);
	        image_view.requestLayout();
	        int x;
	        // For example, with density 2, wysokosc 678, measuredHeight 1920, p.y 1500 and a top
	        // of 2000: x = 678 − 1920 + 1500 + 198.5, which truncates to 456. A top above the
	        // screen height adds the gap (measuredHeight − top).
	        if(y_bezwzgledne>measuredHeight){
	        	x = (int) (wysokosc-measuredHeight+p.y+99*gestosc_pix+0.5);
	        }else{
	        	int roznica=(measuredHeight-y_bezwzgledne);
	        	x = ((int) (wysokosc-measuredHeight+p.y+99*gestosc_pix+0.5))+roznica;
	        }
	        
	 
	        // A negative result means no extra room is needed, so the spacer collapses to 0.
	        if(x>0){
	        image_view.getLayoutParams().height = x;
	        }else{
	        x=0;
	        image_view.getLayoutParams().height = x;
	        }
        }
	}
	
	/**
	 * For info popups it scrolls so that the button sits wysokosc plus 19 dp above the bottom of
	 * the screen, then reads the button position again and opens the popup there.
	 */
	private void zjedz_i_popup() {
		if(opcja!=100){
	    ScrollView sv = (ScrollView)findViewById(R.id.sv);
	    // For example, with a top of 2000, measuredHeight 1920, wysokosc 678 and density 2, it
	    // scrolls to 2000 − 1242 + 38.5, which truncates to 796.
	    sv.scrollTo(0, (int) (y_bezwzgledne-(measuredHeight-wysokosc)+19*gestosc_pix+0.5));
		}
	    
		int[] location = new int[2];
	    button.getLocationOnScreen(location);
	    p = new Point();
	    p.x = location[0];
	    p.y = location[1];

	    if(p !=null)
	    showPopup(this, p);	
	}
	
	
    /**
     * Inflates the layout that matches opcja into a PopupWindow sized by rozmiar_popupu. The hint
     * fills the window and has its own close button, while info popups are anchored next to the
     * button at p plus the offsets.
     */
    private void showPopup(final Activity context, Point p) {  	   
        LinearLayout viewGroup = (LinearLayout) context.findViewById(R.id.popup);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE); 
        View layout = null;
        
        switch(opcja) {
       
       case 1:
       layout = layoutInflater.inflate(R.layout.popup_romb_pole, viewGroup);
       break;
       
       case 2:
      	layout = layoutInflater.inflate(R.layout.popup_romb_obwod, viewGroup);
      	break;
      	
       case 3:
      	layout = layoutInflater.inflate(R.layout.popup_romb_bok, viewGroup);
      	break;
      	
       case 4:
       	layout = layoutInflater.inflate(R.layout.popup_romb_przekatna, viewGroup);
       	break;
       	
       case 5:
       	layout = layoutInflater.inflate(R.layout.popup_romb_wysokosc, viewGroup);
       	break; 
       	
       case 100:
    	layout = layoutInflater.inflate(R.layout.hint_dwa_de, viewGroup);
      	break; 
        }
 
        final PopupWindow popup = new PopupWindow(context);
              
        popup.setContentView(layout);
    	// Pixel sizes from rozmiar_popupu; the hint overrides them with MATCH_PARENT just below.
    	popup.setWidth(popupWidth);     	
     	popup.setHeight(popupHeight);    
        
     	if(opcja==100){
     	  popup.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
     	  popup.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
     		
     	 Button d1 = (Button) layout.findViewById(R.id.dismiss1);
   		      OnClickListener g12 = new OnClickListener() {
   			         @Override
   			         public void onClick(View v) {
   			        	popup.dismiss();
   			         }
   			};
   			d1.setOnClickListener(g12);
     	}
    	
        //some other visual settings
        popup.setFocusable(true);
        // Focusable with a background drawable, so a touch outside or Back dismisses the popup and
        // fires the dismiss listener.
        popup.setBackgroundDrawable(new BitmapDrawable());   	
        
        if(opcja!=100){
        // An info popup is shown only when none is open; otherwise this window is built but never
        // shown.
        if(blokada==0){
          popup.showAtLocation(layout, Gravity.NO_GRAVITY,
                       p.x + OFFSET_X, p.y + OFFSET_Y);
          blokada=1;
        	}
        }else{
        	// The hint is placed a fraction in from the corner; for example, 1080×1920 gives an x
        	// of 19 and a y of 274.
        	popup.showAtLocation(layout, Gravity.NO_GRAVITY,
                    (measuredWidth/56), (measuredHeight/7));
        	final Typeface myCustomFont = Typeface.createFromAsset(getAssets(), "odstemplikBold.ttf");
        		
            TextView t1 = (TextView) layout.findViewById(R.id.textView1);
            t1.setTypeface(myCustomFont);   	    	 
        } 	    	
        
        
        // Clears the lock and collapses the spacer so the scroll range returns to the plain
        // layout.
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popup.dismiss();
                blokada=0;
             
                ImageView image_view = (ImageView)findViewById(R.id.imageView2);
                image_view.requestLayout();
                image_view.getLayoutParams().height = 0;
            }
        });
    }
	
    /**
     * Reads the screen size in pixels into measuredWidth and measuredHeight, writes a density text
     * into textView1, and stores the density in gestosc_pix and returns it.
     */
    public double ekran(){
    getResources().getConfiguration();
    Display display = getWindowManager().getDefaultDisplay();
    DisplayMetrics metrics = new DisplayMetrics();
    display.getMetrics(metrics);
    WindowManager w = getWindowManager();
    
    // Display.getSize exists from API 13; older platforms use the deprecated getWidth and
    // getHeight.
    if (Build.VERSION.SDK_INT >= 13)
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
    
    TextView density = (TextView)findViewById(R.id.textView1);
    density.setText("density :"+metrics.density);
    gestosc_pix = metrics.density;
    return gestosc_pix;
}

//wykrywanie tabletu!
public static boolean isTablet(Context ctx) {
    // True for the large and xlarge screen-size classes, whose mask values are at or above
    // SCREENLAYOUT_SIZE_LARGE.
    return (ctx.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
}
		
/**
 * Sets popupWidth, popupHeight and OFFSET_X/OFFSET_Y from opcja and the density bucket. The hint
 * always has zero offsets. Tablets then get both sizes scaled by 1.5.
 */
private void rozmiar_popupu(){
	
	// Buckets are below 1.5, [1.5,2), [2,2.5), [2.5,3), [3,3.5), [3.5,4) and 4 or more. Sizes
	// within a bucket are fixed pixel values, roughly in proportion to density.
	if(gestosc_pix<1.5){
		
		if(opcja==1){
			popupWidth=154;
			popupHeight=339;
		}else if(opcja==2){
			popupWidth=154;
			popupHeight=255;
		}else if(opcja==3){
			popupWidth=154;
			popupHeight=255;
        }else if(opcja==4){
			popupWidth=261;
			popupHeight=255;
		}else if(opcja==5){
			popupWidth=150;
			popupHeight=213;
		}else if(opcja==100){
				popupWidth=346;
				popupHeight=367;
		}
		 
		if(opcja!=100){
		   OFFSET_X=30;	 	
    	   OFFSET_Y=22;	 
   	       offset_drugi = (int) (60+o_ile_mniej_buttonow*38*gestosc_pix+0.5);	
		}else{
			OFFSET_X=0;	 	
    	    OFFSET_Y=0;	 
   	        offset_drugi = 0;
		}

    }else if(gestosc_pix>=1.5&&gestosc_pix<2){
    	if(opcja==1){
			popupWidth=230;
			popupHeight=508;
		}else if(opcja==2){
			popupWidth=230;
			popupHeight=383;
		}else if(opcja==3){
			popupWidth=230;
			popupHeight=383;
		}else if(opcja==4){
			popupWidth=391;
			popupHeight=383;
		}else if(opcja==5){
			popupWidth=225;
			popupHeight=319;
		}else if(opcja==100){
				popupWidth=490;
				popupHeight=520;
		}
     	
    	
		if(opcja!=100){
	       OFFSET_X=70;
	       OFFSET_Y=30;
	       offset_drugi = (int) (60+o_ile_mniej_buttonow*38*gestosc_pix+0.5);	
		}else{
			OFFSET_X=0;	 	
    	    OFFSET_Y=0;	 
   	        offset_drugi = 0;
		}	       	
    
    }else if(gestosc_pix>=2&&gestosc_pix<2.5){
    	if(opcja==1){
			popupWidth=307;
			popupHeight=678;
		}else if(opcja==2){
			popupWidth=307;
			popupHeight=511;
		}else if(opcja==3){
			popupWidth=307;
			popupHeight=511;
		}else if(opcja==4){
			popupWidth=522;
			popupHeight=511;
		}else if(opcja==5){
			popupWidth=300;
			popupHeight=426;
		}else if(opcja==100){
				popupWidth=692;
				popupHeight=734;
		}
     	
    	if(opcja!=100){
        OFFSET_X=90;
        OFFSET_Y=38;
        offset_drugi = (int) (150+o_ile_mniej_buttonow*38*gestosc_pix+0.5);
    	}else{
			OFFSET_X=0;	 	
    	  	OFFSET_Y=0;	 
   	        offset_drugi = 0;
		}	
    
    }else if(gestosc_pix>=2.5&&gestosc_pix<3){
    	if(opcja==1){
			popupWidth=384;
			popupHeight=847;
		}else if(opcja==2){
			popupWidth=384;
			popupHeight=639;
		}else if(opcja==3){
			popupWidth=384;
			popupHeight=639;
		}else if(opcja==4){
			popupWidth=653;
			popupHeight=639;
		}else if(opcja==5){
			popupWidth=375;
			popupHeight=532;
		}else if(opcja==100){
				popupWidth=865;
				popupHeight=918;
		}
     	
    	if(opcja!=100){
        OFFSET_X=105;
        OFFSET_Y=46;
       	offset_drugi = (int) (200+o_ile_mniej_buttonow*38*gestosc_pix+0.5);
    	}else{
			OFFSET_X=0;	 	
    	    OFFSET_Y=0;	 
   	        offset_drugi = 0;
		}	
     }else if(gestosc_pix>=3&&gestosc_pix<3.5){
    	if(opcja==1){
			popupWidth=461;
			popupHeight=1017;
		}else if(opcja==2){
			popupWidth=461;
			popupHeight=766;
		}else if(opcja==3){
			popupWidth=461;
			popupHeight=766;
		}else if(opcja==4){
			popupWidth=781;
			popupHeight=766;
		}else if(opcja==5){
			popupWidth=450;
			popupHeight=639;
		}else if(opcja==100){
				popupWidth=1038;
				popupHeight=1100;
		}
     	
     	if(opcja!=100){
        OFFSET_X=110;
        OFFSET_Y=55;
        offset_drugi = (int) (270+o_ile_mniej_buttonow*38*gestosc_pix+0.5);
     	}else{
			OFFSET_X=0;	 	
    	    OFFSET_Y=0;	 
   	        offset_drugi = 0;
		}	
     }else if(gestosc_pix>=3.5&&gestosc_pix<4){
    	if(opcja==1){
			popupWidth=537;
			popupHeight=1186;
		}else if(opcja==2){
			popupWidth=537;
			popupHeight=894;
		}else if(opcja==3){
			popupWidth=537;
			popupHeight=894;
		}else if(opcja==4){
			popupWidth=914;
			popupHeight=894;
		}else if(opcja==5){
			popupWidth=525;
			popupHeight=745;
		}else if(opcja==100){
				popupWidth=1211;
				popupHeight=1285;
		}
     	
     	if(opcja!=100){
        OFFSET_X=130;
        OFFSET_Y=63;
        offset_drugi = (int) (380+o_ile_mniej_buttonow*38*gestosc_pix+0.5); 		
     	}else{
			OFFSET_X=0;	 	
    	    OFFSET_Y=0;	 
   	        offset_drugi = 0;
		}	
     }else if(gestosc_pix>=4){
    	 if(opcja==1){
 			popupWidth=614;
 			popupHeight=1356;
 		}else if(opcja==2){
 			popupWidth=614;
 			popupHeight=1022;
 		}else if(opcja==3){
 			popupWidth=614;
 			popupHeight=1022;
 		}else if(opcja==4){
 			popupWidth=1044;
 			popupHeight=1022;
 		}else if(opcja==5){
 			popupWidth=600;
 			popupHeight=852;
 		}else if(opcja==100){
			popupWidth=1384;
			popupHeight=1468;
          }
     	if(opcja!=100){
        OFFSET_X=150;
        OFFSET_Y=70;
        offset_drugi = (int) (550+o_ile_mniej_buttonow*38*gestosc_pix+0.5);    		
     	}else{
			OFFSET_X=0;	 	
    	    OFFSET_Y=0;	 
   	        offset_drugi = 0;
		}	
     }
    
    if (isTablet(getApplicationContext())) {   	 
    	// The cast truncates; for example, a width of 307 becomes 460.
    	popupWidth=(int) (popupWidth*1.5);
    	popupHeight=(int) (popupHeight*1.5);
    }
    
}

/**
 * Used only to split popup opening in two. onPreExecute resizes the spacer on the main thread, and
 * onPostExecute runs later on the main thread, after the requested layout can take effect.
 */
private class OsobnyWatek extends AsyncTask<Void, Void, Void> {
	@Override
	protected void onPreExecute() {
		rozszerz(wysokosc);
	}
	@Override
	protected Void doInBackground(Void... params) {
		Log.d("Wisze","Soreczka, taki mam klimat");
       	//opoznienie 1ms przed pokazaniem popupu
        try {
			// A 1 ms pause on the background thread; all that matters is that onPostExecute comes
			// as a later main-thread message.
			Thread.sleep(1);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		
		return null;
	}
 
	@Override
	protected void onPostExecute(Void execute) {
		zjedz_i_popup(); //popup otwierany dopiero jak task dobiegnie do konca!
	}
}	

/**
 * Adds getTop up the parent chain until the parent is the root view. getTop ignores scrolling, so
 * the sum is the view's position in the scroll content, not on screen.
 */
private int getRelativeTop(View myView) {
    if (myView.getParent() == myView.getRootView())
        return myView.getTop();
    else
        return myView.getTop() + getRelativeTop((View) myView.getParent());
}

/**
 * Turns a field's text into a number, with an optional √ or π. Text without either goes straight
 * to Double.parseDouble, which throws NumberFormatException on text that is not a number. The
 * result is also kept in pomoc.
 */
public Double parse_pi_or_sqrt(EditText s){
	
	boolean pierwiastek = false;
	boolean pi = false;
	int indeks = 0;
	int indeks_pi = 0;
	
	// Later occurrences overwrite the index, so the last √ and the last π are the ones used.
	for(int i=0;i<s.length();i++){	//po calym stringu
		char n = s.getText().charAt(i);
		 if(n=='√'){
			 pierwiastek = true;
			 indeks = i;
        }
		 if(n=='π'){
			 pi = true;
			 indeks_pi = i;
        }
	}
		
		// √ is checked before π. "2√3" gives 2·√3 ≈ 3.46, "√9" gives 3, and "2√" gives just 2.
		if(pierwiastek){
        	String skrocon = s.getText().toString();
        	String skrocony = skrocon.substring(0, indeks);
        	String skrocony2 = skrocon.substring(indeks+1, s.length());
        	Log.d("",skrocony);
			Log.d("",skrocony2);
			
			if(skrocony.equals("")==false){
				if(skrocony2.equals("")==false){
					pomoc = Double.parseDouble(skrocony)*Math.sqrt(Double.parseDouble(skrocony2));
				}else{
					pomoc = Double.parseDouble(skrocony);
				}
			}else if(skrocony.equals("")){
				pomoc = Math.sqrt(Double.parseDouble(skrocony2));
			}
			
			
		}else if(pi){
			// Only the text before π counts: "3π" gives about 9.42, and a lone "π" gives π.
			String skrocony_pi = s.getText().toString().substring(0, indeks_pi);
			Log.d("",skrocony_pi);
			if(skrocony_pi.equals("")==false){
				pomoc = Double.parseDouble(skrocony_pi)*Math.PI;
			}else if(skrocony_pi.equals("")){
				pomoc=Math.PI;
			}
        }else{
        	pomoc = Double.parseDouble(s.getText().toString());
		}
	
	return pomoc;
}	

/**
 * Registers the activity's empty watcher and an input filter on the field. The filter allows one
 * dot, not in first place, and one √. It allows nothing after π, and never both √ and π or a dot
 * straight after √.
 */
public void usuwanie_kropek(final EditText ss){

ss.addTextChangedListener(this);
	ss.addTextChangedListener(new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		// The counters are fields shared by all the watched inputs, so they are zeroed before each
		// change and then rebuilt by the scan.
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			 counter_kropek=0;
		     counter_sqrt=0;
	         counter_pi=0;
		}

		// Each offending case removes the final character, not necessarily the one at index i.
		// Deleting from the Editable triggers the watchers again on the shortened text.
		public void afterTextChanged(Editable s) {
	
			try{
					
			for(int i=0;i<s.length();i++){	//po calym stringu
            	char n = s.charAt(i);
            	
                if(n=='.'){
                	counter_kropek++;
                // For example, typing "1.2." reaches a second dot and trims the text back to
                // "1.2"; a leading dot is trimmed as soon as it is typed.
                if(counter_kropek>1||s.charAt(0)=='.'){
                s = s.delete(s.length()-1, s.length());
                counter_kropek=0;
     		}
        }
                
        if(n=='√'){
        	counter_sqrt++;
            if(counter_sqrt>1){
            	s = s.delete(s.length()-1, s.length());
            	counter_sqrt=0;
     		}

        }
            
        // Everything after a π is cut, so π can only end the number.
        if(n=='π'){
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
    	
    	if(n=='√'){
    		for(int j=i;j<s.length();j++){
    			char m = s.charAt(j); 		
    			if(m=='π'){
    				s = s.delete(s.length()-1, s.length());
    			}
    			// When √ is the last character, charAt(i + 1) throws, and the catch below ends the
    			// scan.
    			if(s.charAt(i+1)=='.'){
        			s = s.delete(s.length()-1, s.length());
        		}
    		}
    	}
    	
	  }
            }catch(Exception e){
            }
			// Puts the cursor at the end after any trimming, so the next key appends.
			ss.setSelection(ss.length());
            }	
	});
}


/**
 * Empty callbacks of the activity's own TextWatcher, registered on every field by usuwanie_kropek.
 */
public void beforeTextChanged(CharSequence s, int start, int count,
		int after) {
	
}

public void onTextChanged(CharSequence s, int start, int before,
		int count) {
	
}

public void afterTextChanged(Editable s) {

	}


	/**
	 * Cancels the previous message through the shared static field before showing a new one, so
	 * repeated taps do not queue up toasts.
	 */
	public void showToast(){
		if (t != null){t.cancel();}
		t = Toast.makeText(getApplicationContext(), this.getApplicationContext().getString(R.string.toast1), Toast.LENGTH_SHORT);
			t.show();
		}
	
	public void showToast2(){
		if (t != null){t.cancel();}
		t = Toast.makeText(getApplicationContext(), this.getApplicationContext().getString(R.string.toast2), Toast.LENGTH_SHORT);
			t.show();
		}
	
	/**
	 * Sets the JVM default locale and updates the base context's resources, so strings resolved
	 * afterwards use the chosen language.
	 */
	private void zaladuj_jezyk(String jezyk){
    	
    	 String languageToLoad  = jezyk;  
    	 Locale locale = new Locale(languageToLoad); 
    	 Locale.setDefault(locale);
    	 Configuration config = new Configuration();
    	 config.locale = locale;
    	 getBaseContext().getResources().updateConfiguration(config,getBaseContext().getResources().getDisplayMetrics());   
 }

		@Override
		public void onBackPressed(){
			final ZmienneGlobalne ZG = (ZmienneGlobalne) getApplicationContext();	
		   
			
			// With the custom keyboard closed, Back opens the activity that matches the slot value
			// returned by return_klasowka, or Pole when the value is null or matches no slot, and
			// finishes this one.
			if(mCustomKeyboard.isCustomKeyboardVisible()==false){
		    if(ZG.return_klasowka()!=null){
		    	
		     	Context context11 = getApplicationContext();
		    	if(ZG.return_klasowka()=="slot1"){
		    		Intent intent = new Intent(context11, Klasowka_slot1_zapisane_uruchom.class); //Activity ktore uruchamiamy
		    		startActivity(intent);
		    		finish();
		    	}else if(ZG.return_klasowka()=="slot2"){
		    		Intent intent = new Intent(context11, Klasowka_slot2_zapisane_uruchom.class); //Activity ktore uruchamiamy
		    		startActivity(intent);
		    		finish();
		    	}else if(ZG.return_klasowka()=="slot3"){
		    		Intent intent = new Intent(context11, Klasowka_slot3_zapisane_uruchom.class); //Activity ktore uruchamiamy
		    		startActivity(intent);
		    		finish();
		    	}else if(ZG.return_klasowka()=="slot4"){
		    		Intent intent = new Intent(context11, Klasowka_slot4_zapisane_uruchom.class); //Activity ktore uruchamiamy
		    		startActivity(intent);
		    		finish();
		    	}else if(ZG.return_klasowka()=="slot5"){
		    		Intent intent = new Intent(context11, Klasowka_slot5_zapisane_uruchom.class); //Activity ktore uruchamiamy
		    		startActivity(intent);
		    		finish();
		    	}else if(ZG.return_klasowka()=="slot6"){
		    		Intent intent = new Intent(context11, Klasowka_slot6_zapisane_uruchom.class); //Activity ktore uruchamiamy
		    		startActivity(intent);
		    		finish();
		    	}else{
		    		context11 = getApplicationContext();
		    		Intent intent = new Intent(context11, Pole.class); //Activity ktore uruchamiamy
		    		startActivity(intent);
		    		finish();
		    		}
		    	// Clears the stored slot after navigating, so a later Back from this screen goes
		    	// to Pole.
		    	ZG.set_klasowka_tak(null);
		    }else{
				Context context11 = getApplicationContext();
				Intent intent = new Intent(context11, Pole.class); //Activity ktore uruchamiamy
				startActivity(intent);
				finish();
			}
			}
			
			 // With the keyboard open, Back only hides it; otherwise finish is called again after
			 // the navigation above.
			 if(mCustomKeyboard.isCustomKeyboardVisible()){
					  mCustomKeyboard.hideCustomKeyboard();
				  } else {
					  finish();
			     }
			}

}
