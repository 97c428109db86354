/*
 * Implements a button-driven calculator screen with two displays: gora, the upper line holding the
 * expression built so far, and dol, the lower line holding the number being typed or the last
 * result. Every key shares one ButtonClickListener, which dispatches on the view id. Digits and
 * the dot are appended to dol through getKeyboard_dol. Binary operators move dol's text plus the
 * operator onto gora. Function keys compute at once on dol's value. The = key parses gora with the
 * recursive-descent eval and formats the result with parseToCientificNotation. State shared
 * between presses lives in the flags opcja, wcisnieto_eq, wcisnieto_dote and blokada_kropek; the
 * last of these is kept current by a text watcher on dol.
 */
package com.lorverio.mathhelper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.text.DecimalFormat;

/**
 * Implements TextWatcher only so it can be registered on dol in usuwanie_kropek; its three watcher
 * methods are empty, and the real dot tracking is done by a separate anonymous watcher.
 */
public class Kalkulator extends Activity implements android.text.TextWatcher{
	/**
	 * Scratch copy of display text, reassigned at the start of almost every handler; it carries no
	 * meaning from one key press to the next.
	 */
	String ScrCurrent;
	String ScrCurrent_gora;
	/**
	 * Number of dots found in dol's text; it is reset before each edit and recounted after it by
	 * the watcher in usuwanie_kropek.
	 */
	int counter_kropek;
	Double liczba1=0.0,liczba2=0.0;
	Double result;
	/**
	 * Set to 1 once a binary operator has been entered, and only then does = evaluate; set to 10
	 * after a function key so the next operator drops the function's record from gora; set to 0
	 * after an evaluation.
	 */
	int opcja;
	/**
	 * True after a successful =; the next digit then starts a fresh entry, and the next operator
	 * continues from the result.
	 */
	boolean wcisnieto_eq=false;
	/**
	 * Set just before a dot is appended, so that getKeyboard_dol keeps a leading "0" (giving "0."
	 * rather than "."); getKeyboard_dol clears it after one use.
	 */
	boolean wcisnieto_dote;
	/**
	 * True while dol's text contains a dot; every dot branch checks it, so a number can never get
	 * a second decimal point.
	 */
	boolean blokada_kropek=false;
	
	InterstitialAd interAd;
	AdRequest adRequestInter;
	
    SharedPreferences pierwsze_odpalenie;
	/**
	 * Lower display, holding the current operand or a result prefixed with "=".
	 */
	EditText dol;
	/**
	 * Upper display, holding the accumulated expression such as "12+3" and, after =, "12+3=".
	 */
	TextView gora;
	private ButtonClickListener btnClick;
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {

	    super.onCreate(savedInstanceState);
	    // Keeps the screen awake while this activity is in the foreground.
	    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	    
	    setContentView(R.layout.activity_kalkulator);
	    
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest2 = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest2);
		
		
		// The font file is loaded from the app's assets and applied to both displays.
		Typeface myCustomFont = Typeface.createFromAsset(getAssets(), "odstemplikBold.ttf");

		dol= (EditText)findViewById(R.id.dol);
		dol.setTypeface(myCustomFont);
	    gora= (TextView)findViewById(R.id.gora);
	    // Disabling the upper display blocks user interaction with it; it is written only by code.
	    gora.setEnabled(false);
	    gora.setTypeface(myCustomFont);
	    
	    // Must run before any key is pressed, because blokada_kropek is only kept up to date by
	    // the watcher registered here.
	    usuwanie_kropek(dol);
	    
	   View v;
	   
	   
	   // Every id here receives the shared click handler; each must exist in the layout, because
	   // findViewById returns null for an unknown id and the setOnClickListener call below would
	   // then fail.
	   final int ids[] = 
		   new   int[]  {  R.id.s0, R.id.s1, 
					R.id.s2, 
					R.id.s3,
					R.id.s4, 
					R.id.s5,
					R.id.s6,
					R.id.s7, 
					R.id.s8,
					R.id.s9,
					R.id.ob_plu,					
					R.id.ob_min,
					R.id.ob_mno,
					R.id.ob_dzi,
					R.id.ob_sqrt,
					R.id.ob_ln,
					R.id.ob_tan,
					R.id.ob_cos,
					R.id.ob_sin,
					R.id.ev_c,
					R.id.ev_del,
					R.id.dot,
					R.id.eq
	   };
	   
	   // With TYPE_NULL no soft keyboard is attached to the field, so text reaches dol only
	   // through the on-screen buttons.
	   dol.setInputType(InputType.TYPE_NULL);
	   // A tap on the display asks the input method manager to hide any keyboard that appears.
	   dol.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v2) {
		    	InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		    	imm.hideSoftInputFromInputMethod(dol.getWindowToken(), 0);
	       }
	    });
	   gora.setInputType(InputType.TYPE_NULL);
	   gora.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v2) {
		    	InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		    	imm.hideSoftInputFromInputMethod(dol.getWindowToken(), 0);
	       }
	    });
	  
	   // A new listener object is made for each button; btnClick ends up referring to the last
	   // one, but all of them behave the same.
	   for  ( int i : ids ) 
	   {         
	        
		   v = findViewById(i); 
		   btnClick = new ButtonClickListener();
		   v.setOnClickListener(btnClick);
	   }
	   
	   
	   
	}
	
 

	/**
	 * Handles every calculator key in one if/else chain on the view id; each branch reads and
	 * rewrites gora and dol directly and updates the shared flags.
	 */
	public class ButtonClickListener implements View.OnClickListener
	   {
	   @Override
	   public void onClick(View v)
	   {
	     String numb;
	     int id = v.getId();
	     if (id == R.id.s0){
	    	 
	    	 // Right after =, both displays are cleared before the digit is appended, so the
	    	 // result is not extended. For example, "=12.0" followed by 5 leaves gora empty and
	    	 // dol showing "5".
	    	 if (wcisnieto_eq){
	    		 gora.setText(null);
	    		 dol.setText(null);
	    		 numb="0";
	        	 getKeyboard_dol(numb);

	        	 wcisnieto_eq=false;
	    	 }else {
	    		 numb="0";
	        	 getKeyboard_dol(numb);
	    		 
	    	 }
	        	 
	      }
	     else if (id == R.id.s1){
	    	 
	    	 if (wcisnieto_eq){
	    		 gora.setText(null);
	    		 dol.setText(null);
	    		 numb="1";
	        	 getKeyboard_dol(numb);

	        	 wcisnieto_eq=false;
	    	 }else {
	    		 numb="1";
	        	 getKeyboard_dol(numb);
	    		 
	    	 }
	    }
	     else if (id == R.id.s2){
	    	 
	    	 if (wcisnieto_eq){
	    		 gora.setText(null);
	    		 dol.setText(null);
	    		 numb="2";
	        	 getKeyboard_dol(numb);

	        	 wcisnieto_eq=false;
	    	 }else {
	    		 numb="2";
	        	 getKeyboard_dol(numb);
	    		 
	    	 }
	    }
	     else if (id == R.id.s3){
	    	 
	    	 if (wcisnieto_eq){
	    		 gora.setText(null);
	    		 dol.setText(null);
	    		 numb="3";
	        	 getKeyboard_dol(numb);

	        	 wcisnieto_eq=false;
	    	 }else {
	    		 numb="3";
	        	 getKeyboard_dol(numb);
	    		 
	    	 }
	    }
	     else if (id == R.id.s4){
	    	 
	    	 if (wcisnieto_eq){
	    		 gora.setText(null);
	    		 dol.setText(null);
	    		 numb="4";
	        	 getKeyboard_dol(numb);

	        	 wcisnieto_eq=false;
	    	 }else {
	    		 numb="4";
	        	 getKeyboard_dol(numb);
	    		 
	    	 }
	    }
	     else if (id == R.id.s5){
	    	 
	    	 if (wcisnieto_eq){
	    		 gora.setText(null);
	    		 dol.setText(null);
	    		 numb="5";
	        	 getKeyboard_dol(numb);

	        	 wcisnieto_eq=false;
	    	 }else {
	    		 numb="5";
	        	 getKeyboard_dol(numb);
	    		 
	    	 }
	    }
	     else if (id == R.id.s6){
	    	 
	    	 if (wcisnieto_eq){
	    		 gora.setText(null);
	    		 dol.setText(null);
	    		 numb="6";
	        	 getKeyboard_dol(numb);

	        	 wcisnieto_eq=false;
	    	 }else {
	    		 numb="6";
	        	 getKeyboard_dol(numb);
	    		 
	    	 }
	    }
	     else if (id == R.id.s7){
	    	 
	    	 if (wcisnieto_eq){
	    		 gora.setText(null);
	    		 dol.setText(null);
	    		 numb="7";
	        	 getKeyboard_dol(numb);

	        	 wcisnieto_eq=false;
	    	 }else {
	    		 numb="7";
	        	 getKeyboard_dol(numb);
	    		 
	    	 }
	    }
	     else if (id == R.id.s8){
	    	 
	    	 if (wcisnieto_eq){
	    		 gora.setText(null);
	    		 dol.setText(null);
	    		 numb="8";
	        	 getKeyboard_dol(numb);

	        	 wcisnieto_eq=false;
	    	 }else {
	    		 numb="8";
	        	 getKeyboard_dol(numb);
	    		 
	    	 }
	    }
	     else if (id == R.id.s9){
	    	 
	    	 if (wcisnieto_eq){
	    		 gora.setText(null);
	    		 dol.setText(null);
	    		 numb="9";
	        	 getKeyboard_dol(numb);

	        	 wcisnieto_eq=false;
	    	 }else {
	    		 numb="9";
	        	 getKeyboard_dol(numb);
	    		 
	    	 }
	    }
	     else if (id == R.id.dot){
	    	 // After '=' the dot starts a new number from the "0" that C leaves.
	    	 if (wcisnieto_eq){
	    		 // The dot is added after this block, so dol ends up as "0.".
	    		 gora.setText(null);
	    		 dol.setText("0");
	    		 wcisnieto_eq=false;
	    	 }
	    	 ScrCurrent_gora = gora.getText().toString();
    		 ScrCurrent = dol.getText().toString();
	    	 // With an expression pending, a dot is accepted if dol already has text, or if gora
	    	 // does not end in an operator. For example, gora "12+" with an empty dol ignores the
	    	 // dot, while dol "3" becomes "3.".
	    	 if (ScrCurrent_gora.length()>=1){

		    	 if (ScrCurrent.length()>=1 || (ScrCurrent_gora.charAt(ScrCurrent_gora.length()-1) != '*' && ScrCurrent_gora.charAt(ScrCurrent_gora.length()-1) != '/' && ScrCurrent_gora.charAt(ScrCurrent_gora.length()-1) != '+' && ScrCurrent_gora.charAt(ScrCurrent_gora.length()-1) != '-')){
		    		 if(!blokada_kropek){
				    	 wcisnieto_dote=true;
				    	 numb=".";
				     	 getKeyboard_dol(numb);
		    		 }
		    	 }
	    	 }else if (ScrCurrent.length() == 0){
	    		 if(!blokada_kropek){
				    	 wcisnieto_dote=true;
				    	 numb="0.";
				     	 getKeyboard_dol(numb);
		    	 }
	    	 }else{
	    		 // Here gora is empty and dol is not; with dol at "0", wcisnieto_dote keeps the
	    		 // zero, so the result is "0.".
	    		 if(!blokada_kropek){
			    	 wcisnieto_dote=true;
			    	 numb=".";
			     	 getKeyboard_dol(numb);
	    		 }
	    	 }

	    }
	    
	    else if (id == R.id.ob_plu){
	    	
				 // After a function key, gora holds a record such as "sin30=", which is dropped so
				 // that only dol's value is carried into the new expression.
				 if(opcja==10){
					 gora.setText(null);
				 }
	    	// The result of the previous = becomes the first operand, so "=5.0" is reduced to
	    	// "5.0" and the old expression is cleared.
	    	if (wcisnieto_eq){
	    		 ScrCurrent = dol.getText().toString();
	    		 String skrocony = ScrCurrent.replaceFirst("=", "");
	    		 dol.setText(skrocony);
	    		 gora.setText(null);												 		 
	    		 wcisnieto_eq=false;
	    	}
	    	ScrCurrent = dol.getText().toString();
			ScrCurrent_gora  = gora.getText().toString();
			if (ScrCurrent_gora.length()>=1){
	    	// A trailing "=" on gora is turned into this operator.
	    	if (ScrCurrent_gora.charAt(ScrCurrent_gora.length()-1) == '='){
	    		Log.d("da","das");
	    		 String skrocony = ScrCurrent_gora.replaceFirst(".$", "");
		    		ScrCurrent_gora = skrocony+"+";
					
				}
			}
			// When no new number was typed, a trailing operator is removed so the key replaces it.
			// For example, gora "12-" with an empty dol becomes "12+".
			if (ScrCurrent_gora.length()>=1){
		    	if (ScrCurrent.length()==0){
		    		if (ScrCurrent_gora.charAt(ScrCurrent_gora.length()-1) == '-' || ScrCurrent_gora.charAt(ScrCurrent_gora.length()-1) == '*' || ScrCurrent_gora.charAt(ScrCurrent_gora.length()-1) == '/' || ScrCurrent_gora.charAt(ScrCurrent_gora.length()-1) == '+'){
			    		Log.d("da","das");
			    		 String skrocony = ScrCurrent_gora.replaceFirst(".$", "");
				    		ScrCurrent_gora = skrocony;
							
						}
		    		
		    	}
				
			}
	    	 // With gora "" and dol "12", gora becomes "12+" and dol is emptied ready for the
	    	 // second operand.
	    	 gora.setText(ScrCurrent_gora+ScrCurrent+"+");
	    	 dol.setText(null);
	    	opcja=1;
	    	
	    }
	    else if (id == R.id.ob_min){
	    	 if(opcja==10){
					 gora.setText(null);
				 }
	    	if (wcisnieto_eq){
	    		 ScrCurrent = dol.getText().toString();
	    		 String skrocony = ScrCurrent.replaceFirst("=", "");
	    		 dol.setText(skrocony);
	    		 gora.setText(null);												 		 
	    		 wcisnieto_eq=false;
	    	}
	    	ScrCurrent = dol.getText().toString();
			ScrCurrent_gora  = gora.getText().toString();
			if (ScrCurrent_gora.length()>=1){
	    	if (ScrCurrent_gora.charAt(ScrCurrent_gora.length()-1) == '='){
	    		Log.d("da","das");
	    		 String skrocony = ScrCurrent_gora.replaceFirst(".$", "");
		    		ScrCurrent_gora = skrocony+"-";
					
				}
			}
			if (ScrCurrent_gora.length()>=1){
		    	if (ScrCurrent.length()==0){
		    		if (ScrCurrent_gora.charAt(ScrCurrent_gora.length()-1) == '+' || ScrCurrent_gora.charAt(ScrCurrent_gora.length()-1) == '*' || ScrCurrent_gora.charAt(ScrCurrent_gora.length()-1) == '/' || ScrCurrent_gora.charAt(ScrCurrent_gora.length()-1) == '-'){
			    		Log.d("da","das");
			    		 String skrocony = ScrCurrent_gora.replaceFirst(".$", "");
				    		ScrCurrent_gora = skrocony;
							
						}
		    		
		    	}
				
			}
	    	 // If both displays are empty, gora becomes just "-", which eval reads as a unary
	    	 // minus on the next number.
	    	 gora.setText(ScrCurrent_gora+ScrCurrent+"-");
	    	 dol.setText(null);
	    opcja=1;
	    }
	    else if (id == R.id.ob_mno){
	    	 if(opcja==10){
					 gora.setText(null);
				 }
	    	if (wcisnieto_eq){
	    		 ScrCurrent = dol.getText().toString();
	    		 String skrocony = ScrCurrent.replaceFirst("=", "");
	    		 dol.setText(skrocony);
	    		 gora.setText(null);												 		 
	    		 wcisnieto_eq=false;
	    	}
	    	ScrCurrent = dol.getText().toString();
			ScrCurrent_gora  = gora.getText().toString();
			if (ScrCurrent_gora.length()>=1){
	    	if (ScrCurrent_gora.charAt(ScrCurrent_gora.length()-1) == '='){
	    		Log.d("da","das");
	    		 String skrocony = ScrCurrent_gora.replaceFirst(".$", "");
		    		ScrCurrent_gora = skrocony+"*";
					
				}
			}
			if (ScrCurrent_gora.length()>=1){
		    	if (ScrCurrent.length()==0){
		    		if (ScrCurrent_gora.charAt(ScrCurrent_gora.length()-1) == '-' || ScrCurrent_gora.charAt(ScrCurrent_gora.length()-1) == '+' || ScrCurrent_gora.charAt(ScrCurrent_gora.length()-1) == '/' || ScrCurrent_gora.charAt(ScrCurrent_gora.length()-1) == '*'){
			    		Log.d("da","das");
			    		 String skrocony = ScrCurrent_gora.replaceFirst(".$", "");
				    		ScrCurrent_gora = skrocony;
							
						}
		    		
		    	}
				
			}
	    	 gora.setText(ScrCurrent_gora+ScrCurrent+"*");
			 // With nothing entered yet, "0" is put in front so that eval never sees an expression
			 // starting with "*".
			 if(ScrCurrent_gora.length()==0 && ScrCurrent.length()==0){
		    	 gora.setText(ScrCurrent_gora+ScrCurrent+"0*");
		      }
			 dol.setText(null);
	    opcja=1;
	    }
	    else if (id == R.id.ob_dzi){
	    	 if(opcja==10){
					 gora.setText(null);
				 }
	    	if (wcisnieto_eq){
	    		 ScrCurrent = dol.getText().toString();
	    		 String skrocony = ScrCurrent.replaceFirst("=", "");
	    		 dol.setText(skrocony);
	    		 gora.setText(null);												 		 
	    		 wcisnieto_eq=false;
	    	}
	    	ScrCurrent = dol.getText().toString();
			ScrCurrent_gora  = gora.getText().toString();
			if (ScrCurrent_gora.length()>=1){
	    	if (ScrCurrent_gora.charAt(ScrCurrent_gora.length()-1) == '='){
	    		Log.d("da","das");
	    		 String skrocony = ScrCurrent_gora.replaceFirst(".$", "");
		    		ScrCurrent_gora = skrocony+"/";
					
				}
			}
			if (ScrCurrent_gora.length()>=1){
		    	if (ScrCurrent.length()==0){
		    		if (ScrCurrent_gora.charAt(ScrCurrent_gora.length()-1) == '-' || ScrCurrent_gora.charAt(ScrCurrent_gora.length()-1) == '*' || ScrCurrent_gora.charAt(ScrCurrent_gora.length()-1) == '+' || ScrCurrent_gora.charAt(ScrCurrent_gora.length()-1) == '/'){
			    		Log.d("da","das");
			    		 String skrocony = ScrCurrent_gora.replaceFirst(".$", "");
				    		ScrCurrent_gora = skrocony;
							
						}
		    		
		    	}
				
			}
	    	 gora.setText(ScrCurrent_gora+ScrCurrent+"/");
			 // Same leading "0" as for multiplication, giving "0/".
			 if(ScrCurrent_gora.length()==0 && ScrCurrent.length()==0){
		    	 gora.setText(ScrCurrent_gora+ScrCurrent+"0/");
		      }
			 dol.setText(null);
	    opcja=1;
	    }
	    else if (id == R.id.ob_sin){
	    
				 ScrCurrent = dol.getText().toString();
				// An empty dol is ignored. Otherwise the "=" result marker is stripped and "*10^"
				// is turned back into "E" so that Double.valueOf can parse it; for example,
				// "=1.5*10^12" becomes "1.5E12".
				if (dol.getText().length()!=0){
    				 String skrocony2 = ScrCurrent.replaceAll("=", "");
    				 skrocony2 = skrocony2.replace("*10^", "E");
                 	dol.setText(skrocony2);
                 	ScrCurrent = dol.getText().toString();
		 			ScrCurrent_gora = gora.getText().toString();
		 			gora.setText("sin"+ScrCurrent+"=");
		 			// The input is in degrees and is divided by 57.29577951308232 (degrees per
		 			// radian). The result is rounded to 12 decimal places with rint(x*1e12)/1e12,
		 			// so sin 30°, which computes as 0.49999999999999994, is shown as 0.5.
		 			dol.setText(String.valueOf(Math.rint(Math.sin(Double.valueOf(ScrCurrent)/57.29577951308232	)*1000000000000.0)/1000000000000.0));
    		 			opcja=10;
    			}
				
			}
	    else if (id == R.id.ob_cos){
	    
				 ScrCurrent = dol.getText().toString();
				if (dol.getText().length()!=0){
    				 String skrocony2 = ScrCurrent.replaceAll("=", "");
    				 skrocony2 = skrocony2.replace("*10^", "E");
                 	dol.setText(skrocony2);
                 	ScrCurrent = dol.getText().toString();
		 			ScrCurrent_gora = gora.getText().toString();
		 			gora.setText("cos"+ScrCurrent+"=");
		 			dol.setText(String.valueOf(Math.rint(Math.cos(Double.valueOf(ScrCurrent)/57.29577951308232	)*1000000000000.0)/1000000000000.0));
    		 			opcja=10;
    			}
				
			}
	    else if (id == R.id.ob_tan){
	    
				 ScrCurrent = dol.getText().toString();
				if (dol.getText().length()!=0){
    				 String skrocony2 = ScrCurrent.replaceAll("=", "");
    				 skrocony2 = skrocony2.replace("*10^", "E");
                 	dol.setText(skrocony2);
                 	ScrCurrent = dol.getText().toString();
		 			ScrCurrent_gora = gora.getText().toString();
		 			// The upper line shows the function as "tg" followed by the argument.
		 			gora.setText("tg"+ScrCurrent+"=");
		 			dol.setText(String.valueOf(Math.rint(Math.tan(Double.valueOf(ScrCurrent)/57.29577951308232)*1000000000000.0)/1000000000000.0));
    		 			opcja=10;
    			}
				
			}
	    else if (id == R.id.ob_ln){
	    	
    		 if (dol.getText().length()!=0){
    			ScrCurrent = dol.getText().toString();
    			 String skrocony2 = ScrCurrent.replaceAll("=", "");
    			 skrocony2 = skrocony2.replace("*10^", "E");
             	dol.setText(skrocony2);
             	ScrCurrent = dol.getText().toString();
	 			ScrCurrent_gora = gora.getText().toString();
	 			gora.setText("ln"+ScrCurrent+"=");
	 			// ln takes its argument as-is, with no degree conversion; Math.log gives -Infinity
	 			// for 0 and NaN for negative input, and those strings are shown in dol.
	 			dol.setText(String.valueOf(Math.rint(Math.log(Double.valueOf(ScrCurrent))*1000000000000.0)/1000000000000.0));
	 			opcja=10;
    		 }
			
			}
	    else if (id == R.id.ob_sqrt){
	    	
    		 if (dol.getText().length()!=0){
    			ScrCurrent = dol.getText().toString();
    			 String skrocony2 = ScrCurrent.replaceAll("=", "");
    			 skrocony2 = skrocony2.replace("*10^", "E");
             	dol.setText(skrocony2);
             	ScrCurrent = dol.getText().toString();
	 			ScrCurrent_gora = gora.getText().toString();
	 			gora.setText("√"+ScrCurrent+"=");
	 			// Math.sqrt of a negative argument yields NaN, which is displayed as "NaN".
	 			dol.setText(String.valueOf(Math.rint(Math.sqrt(Double.valueOf(ScrCurrent))*1000000000000.0)/1000000000000.0));
	 			opcja=10;
    		 }
			
			}
	    else if (id == R.id.eq){ 
	    	 
	    // 0 divided by 0, in any of the zero spellings the keys can produce, clears both displays
	    // and resets opcja instead of producing NaN.
	    if ((gora.getText().toString().equals("0.0/") || gora.getText().toString().equals("0./") || gora.getText().toString().equals("0/")) && (dol.getText().toString().equals("0.0") ||  dol.getText().toString().equals("0.") || dol.getText().toString().equals("0")) ){	
				ScrCurrent= dol.getText().toString();
				gora.setText("");
    			dol.setText("");
	    			opcja=0;
	    }else if (dol.getText().length()!=0){
	    		
	    	
		    // Evaluation happens only after an operator; pressing = again on a shown result leaves
		    // everything unchanged because opcja is then 0.
		    if (opcja==1){
		    	 Log.d("das","ms1");
		 			ScrCurrent = dol.getText().toString();											//po to nowa zmienna aby wynik z 2 liczby sie dopisal do 1
		 			String ScrCurrent_gora = gora.getText().toString();
		 			// The second operand is appended, so gora holds the whole expression, for
		 			// example "12+3".
		 			gora.setText(ScrCurrent_gora+ScrCurrent);
		 			String got = dol.getText().toString();
		 			if (got==null){
		 				 Log.d("da","das");
		 				 String skrocony = ScrCurrent_gora.replaceFirst(".$", "");
		 				 gora.setText(skrocony);
		 			}
		 			dol.setText(null);
		 			opcja=0;
		 			
		 			ScrCurrent = gora.getText().toString();
		 			// A function result such as "1.0E-5" is rewritten in the "*10^" form eval reads.
		 			ScrCurrent = ScrCurrent.replace("E", "*10^");
		 			
		 			String wynik = null;
		 			// eval cannot read letters, so an expression starting with a carried-over
		 			// Infinity or NaN is not parsed and takes that value directly; for example,
		 			// "Infinity+3" gives "Infinity".
		 			if (ScrCurrent.charAt(0) !='I' && ScrCurrent.charAt(0) !='N' && !ScrCurrent.startsWith("-I")){
		 			wynik =String.valueOf(eval(ScrCurrent));
		 			}
		 			if (ScrCurrent.charAt(0)=='I'){
		 				wynik="Infinity";
		 			}
		 			if (ScrCurrent.charAt(0)=='N'){
		 				wynik="NaN";
		 			}
		 			if (ScrCurrent.startsWith("-I")){
		 				wynik="-Infinity";
		 			}
		 			// The raw value is shown first; it stays only when the formatting below is
		 			// skipped.
		 			dol.setText("="+wynik);
		 			// A zero result stays "=0.0" and NaN or Infinity is kept as is; any of them would
		 			// make parseToCientificNotation loop forever.
		 			double liczba = Double.parseDouble(wynik);
		 			if (liczba != 0 && !Double.isInfinite(liczba) && !Double.isNaN(liczba)){
		 			dol.setText("="+parseToCientificNotation(eval(ScrCurrent)));
		 			}
		 			Log.d("das", "ms3");
		 			String pomocniczy = dol.getText().toString();
		 			// Any comma used as a decimal separator is turned into a dot.
		 			pomocniczy = pomocniczy.replaceAll(",",".");
		 			dol.setText(pomocniczy);
		 			ScrCurrent = pomocniczy;
		 			Log.d("das", pomocniczy);
					ScrCurrent = dol.getText().toString();
					
					// rewrite the "E" exponent of the result as "*10^"
					for (int i=0;i<(ScrCurrent.length());i++){
					
					// j is the index just after the E, and length-j is how many exponent
					// characters follow it, which decides how many trailing characters are cut.
					// For example, "=1.0E-5" has two ("-5") and becomes "=1.0*10^-5", while
					// "=1.2345678E7" has one and becomes "=1.2345678*10^7".
					char n1 = ScrCurrent.charAt(i);
					Log.d("das", "mx");
					if (n1=='E'){
						int j = i+1;
						if ((ScrCurrent.length()-j)==2){
							
							String skrocony2  = ScrCurrent.replaceFirst(".$","");
							skrocony2 = skrocony2.replaceFirst(".$", "");
							skrocony2 = skrocony2.replaceFirst("E", "*");
							ScrCurrent = skrocony2+"10^"+ScrCurrent.charAt(j)+ScrCurrent.charAt(j+1);
							   Log.d("das", "m1");
						}else if ((ScrCurrent.length()-j)>2){
							
							String skrocony2  = ScrCurrent.replaceFirst(".$","");
							skrocony2 = skrocony2.replaceFirst(".$", "");
							skrocony2 = skrocony2.replaceFirst(".$", "");
							skrocony2 = skrocony2.replaceFirst("E", "*");
							ScrCurrent = skrocony2+"10^"+ScrCurrent.charAt(j)+ScrCurrent.charAt(j+1)+ScrCurrent.charAt(j+2);
							   Log.d("das", "m2");
						}
						else{
							String skrocony = ScrCurrent.replaceFirst(".$","");
					   skrocony = skrocony.replaceFirst("E", "*");
					   ScrCurrent = skrocony+"10^"+ScrCurrent.charAt(j);
					   
						}
					   Log.d("das", "m3");
					   
					}
					
					}
					// After the rewrite no E is left, so the loop ends once the string has been
					// rebuilt.
					dol.setText(ScrCurrent);	
					Log.d("das", "m4");
		 			ScrCurrent_gora = gora.getText().toString();
					Log.d("das", "m5");
					// The trailing "=" on gora marks the line as finished; the flag set next makes
					// the next key start fresh or continue from the result.
					gora.setText(ScrCurrent_gora+"=");
					Log.d("das", "m6");
		 			wcisnieto_eq=true;
		 			
		 			Log.d("das", "m7");
		    }
	    }
	    }
	    else if (id == R.id.ev_del){
	    	
				ScrCurrent_gora = gora.getText().toString();
				ScrCurrent = dol.getText().toString();
	    		   // One character is removed from dol; replaceFirst on an empty string returns it
	    		   // unchanged.
	    		   String skrocony  = ScrCurrent.replaceFirst(".$","");
	    		   dol.setText(skrocony);
	    		   // When dol was already empty, the last character of gora is removed instead,
	    		   // usually the pending operator, so "12+" becomes "12".
	    		   if (ScrCurrent.length()==0){
	    			   skrocony  = ScrCurrent_gora.replaceFirst(".$","");
	    			   gora.setText(skrocony);
	    		   }
	    	}
	    else if (id == R.id.ev_c){
			   		// Clear resets dol to "0", which getKeyboard_dol replaces on the next digit.
			   		dol.setText("0");
			   		gora.setText("");
			   		wcisnieto_eq=false;
			   
	    	}
	  
	   }
	   } 
	    
		/**
		 * Appends text to dol; a lone "0" is replaced unless a dot is being added, so "0" then "7"
		 * gives "7", but "0" then "." gives "0.". wcisnieto_dote is cleared so that exception
		 * lasts for one call only.
		 */
		public void getKeyboard_dol(String text) {
		    ScrCurrent = dol.getText().toString();
		    if (ScrCurrent.equals("0") && (wcisnieto_dote == false)){
		    	ScrCurrent= "";
		    }
		    ScrCurrent = ScrCurrent + text;
		    dol.setText(ScrCurrent);
		    wcisnieto_dote = false;
	}

	public void getKeyboard_gora(String text) {
		    ScrCurrent = dol.getText().toString();
		    if (ScrCurrent.equals("0")){
		    	ScrCurrent= "";
		    }
		    ScrCurrent = ScrCurrent + text;
		    gora.setText(ScrCurrent);
	}
	
	/**
	 * A recursive-descent evaluator over str. The anonymous object keeps a cursor (pos) and the
	 * current character (c, set to -1 past the end), and the parse methods call each other
	 * following the grammar below.
	 */
	public static double eval(final String str) {
	    return new Object() {
	        int pos = -1, c;

	        void eatChar() {
	            c = (++pos < str.length()) ? str.charAt(pos) : -1;
	        }

	        void eatSpace() {
	            while (Character.isWhitespace(c)) eatChar();
	        }

	        // Loads the first character, parses one expression and throws if input is left over;
	        // for example, "2)" fails with "Unexpected: )".
	        double parse() {
	            eatChar();
	            double v = parseExpression();
	            if (c != -1) throw new RuntimeException("Unexpected: " + (char)c);
	            return v;
	        }

	        // Grammar:
	        // expression = term | expression `+` term | expression `-` term
	        // term = factor | term `*` factor | term `/` factor | term `(` expression `)`
	        // factor = [`+`|`-`] (`(` expression `)` | number) [`^` factor]

	        double parseExpression() {
	            // The loop makes addition and subtraction left-associative, so "8-3-2" gives 3.
	            double v = parseTerm();
	            for (;;) {
	                eatSpace();
	                if (c == '+') { // addition
	                    eatChar();
	                    v += parseTerm();
	                } else if (c == '-') { // subtraction
	                    eatChar();
	                    v -= parseTerm();
	                } else {
	                    return v;
	                }
	            }
	        }

	        double parseTerm() {
	            double v = parseFactor();
	            for (;;) {
	                eatSpace();
	                if (c == '/') { // division
	                    eatChar();
	                    v /= parseFactor();
	                } else if (c == '*' || (c == '(')) { // multiplication
	                    if (c == '*') eatChar();
	                    v *= parseFactor();
	                } else {
	                    return v;
	                }
	            }
	        }

	        double parseFactor() {
	            boolean negate = false;
				eatSpace();
	            if (c == '+' || c == '-') { // unary plus or minus
	                // The sign is applied only after any exponent, so "-2^2" gives -4; it also
	                // lets "10^-5" parse as 1e-5.
	                negate = c == '-';
	                eatChar();
	                eatSpace();
	            }

	            double v;
	            if (c == '(') { // brackets
	                eatChar();
	                v = parseExpression();
	                // A missing closing bracket is tolerated; parsing simply continues.
	                if (c == ')') eatChar();
	            } else { // numbers
	                StringBuilder sb = new StringBuilder();
	                // A number is only digits and dots, with no exponent letter, which is why
	                // results are rewritten into "*10^" form before evaluation. "1.2.3" reaches
	                // Double.parseDouble and throws NumberFormatException.
	                while ((c >= '0' && c <= '9') || c == '.') {
	                    sb.append((char)c);
	                    eatChar();
	                }
	                if (sb.length() == 0) throw new RuntimeException("Unexpected: " + (char)c);
	                v = Double.parseDouble(sb.toString());
	            }

	            eatSpace();

	            if (c == '^'){ // exponentiation
					eatChar();
					// The exponent is itself parsed as a factor, so "^" is right-associative:
					// "2^3^2" is 2^9 = 512.
					v = Math.pow(v, parseFactor());
				}

	            if (negate) v = -v;

	            return v;
	        }
	    }.parse();
	}
	
	/**
	 * Registers two watchers on the field: the activity (whose methods do nothing) and one that
	 * recomputes blokada_kropek after every change to the text.
	 */
	public void usuwanie_kropek(EditText ss ){
		 ss.addTextChangedListener(this);
	
		 ss.addTextChangedListener(new TextWatcher() {
			 public void onTextChanged(CharSequence s, int start,
			           int before, int count) {  }

			 @Override
			 public void beforeTextChanged(CharSequence s, int start,
			         int count, int after) {
			     // The count starts again from zero for each edit.
			     counter_kropek = 0;
			 }

			 public void afterTextChanged(Editable v) {
			     try {
			         // Each character before the first dot sets the lock to false, and any dot
			         // sets it to true. A text with a dot therefore ends locked and one without
			         // ends unlocked; for empty text the loop does not run and the lock keeps its
			         // previous value.
			         for (int i = 0; i < v.length(); i++) {
			             Character n = v.charAt(i);
			             if (n == '.'){
			                 ++counter_kropek;
			                 if (counter_kropek == 1 || v.charAt(0) == '.'){
			                	 blokada_kropek = true;
		  
			                 }

			             }
			            
			         if (counter_kropek == 0) {
			        	 
		                 blokada_kropek = false;
		                    	  

		             }
			         }
			     } catch (Exception e) { }
			 }
		 });
		   
		 
	}
	
	/**
	 * Computes the power of ten of value by repeated scaling and builds a "mantissa*10^exp" string
	 * with at most five decimals. For exponents between -8 and 8, the string is replaced by the
	 * value rounded to 11 decimals; for example, 1/3 gives 0.33333333333. Only larger or smaller
	 * magnitudes keep the scientific form.
	 */
	public static  String parseToCientificNotation(double value) {
		double value2=value;
		int cont=0;
		String wynik=null;
		DecimalFormat DECIMAL_FORMATER  = new DecimalFormat("0.#####");
		
		// Above 1 the value is divided by 10 until its integer part is 0, counting digits. For
		// 1234567890, cont ends at 10 and the result is "1.23457*10^9"; each pass overwrites
		// wynik, so only the last one counts.
		if (value2>1){
			while ((int)value2 != 0){
				value2 = value2/10;
				cont++;
				wynik = DECIMAL_FORMATER.format(value2*10).replace(",", ".")+"*10^"+(cont-1);
			}
		}
		else{
			// At or below 1 the value is multiplied by 10 until its integer part is nonzero, so
			// 0.00042 gives cont -4 and "4.2*10^-4". For negatives at or below -1 the loop does
			// not run, cont stays 0 and the rounded plain form is used.
			while ((int)value2 == 0){
				value2 = value2*10;
				cont--;
				wynik = DECIMAL_FORMATER.format(value2).replace(",", ".")+"*10^"+cont;
			}
		}
		if (cont<9 && cont>-9){
			wynik = Math.rint(value*100000000000.0)/100000000000.0+"";
		}
		
		return wynik;
		       
		
	}
	
	/**
	 * These three empty methods satisfy the TextWatcher interface; the registration on dol
	 * therefore has no effect of its own.
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
	        int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before,
	        int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
	
	
	 @Override
     public void onBackPressed() {
		 
		 // The application object keeps a global slot value; when it is set, back returns to the
		 // activity for slot1 to slot6, and any other value goes to myMainScreen.
		 ZmienneGlobalne mG = (ZmienneGlobalne) getApplicationContext();
			if (mG.return_klasowka() != null){
				
				Context context = getApplicationContext();
				// The value is compared with the literals "slot1" to "slot6" using ==.
				if (mG.return_klasowka() == "slot1"){
					Intent myIntent = new Intent(context,Klasowka_slot1_zapisane_uruchom.class);
				     startActivity(myIntent);
				     finish();
				}else if (mG.return_klasowka() == "slot2"){
					Intent myIntent = new Intent(context,Klasowka_slot2_zapisane_uruchom.class);
				     startActivity(myIntent);
				     finish();
				}else if (mG.return_klasowka() == "slot3"){
					Intent myIntent = new Intent(context,Klasowka_slot3_zapisane_uruchom.class);
				     startActivity(myIntent);
				     finish();
				}else if (mG.return_klasowka() == "slot4"){
					Intent myIntent = new Intent(context,Klasowka_slot4_zapisane_uruchom.class);
				     startActivity(myIntent);
				finish();
				}else if (mG.return_klasowka() == "slot5"){
					Intent myIntent = new Intent(context,Klasowka_slot5_zapisane_uruchom.class);
				     startActivity(myIntent);			 
				finish();
				}else if (mG.return_klasowka() == "slot6"){
					Intent myIntent = new Intent(context,Klasowka_slot6_zapisane_uruchom.class);
				     startActivity(myIntent);
				finish();
				}
				else{
					context = getApplicationContext();
					Intent intent = new Intent(context,myMainScreen.class);
		 			startActivity(intent);	
		 			finish();
				}
					 // The global value is cleared after navigating, so the next back press from
					 // this screen goes to the main screen.
					 mG.set_klasowka_tak(null);
		 			
		 			
			}
			else {
				
				      Context context = getApplicationContext();
				
					  // With no slot set, back always opens the main screen, and finish() removes
					  // the calculator from the back stack.
					  Intent myIntent = new Intent(context, myMainScreen.class);
					  startActivity(myIntent);
					  finish();
					
				}
		 		
    }
}
