/*
 * Acts as a splash screen: it clears the shared values held in the ZmienneGlobalne application
 * object and appends a dot to the label on each timer tick. After 1.2 seconds it opens
 * myMainScreen and finishes itself; onDestroy cancels the timer so that it cannot fire after the
 * screen is gone.
 */
package com.lorverio.mathhelper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.WindowManager;
import android.widget.TextView;

public class MainActivity extends Activity {
	TextView n1, load;
	int proc;
	timer odliczanie;
  public boolean podstawa = false;	

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.start);
        
        // The cast throws ClassCastException unless the application class is ZmienneGlobalne.
        ZmienneGlobalne ZG = (ZmienneGlobalne) getApplicationContext(); 
	       ZG.setGlobalVarValue(0);
	       ZG.setPole("");
	       ZG.setR("");
	       ZG.setObwod("");
	       ZG.setn("");
	       ZG.setbok_a("");
	       final Typeface myCustomFont = Typeface.createFromAsset(getAssets(), "odstemplikBold.ttf");
	       n1 = (TextView) findViewById(R.id.textView1);
	       n1.setTypeface(myCustomFont);
	  
	      odliczanie = new timer(1200,333); //1200 - czas wyświetlania, 333 - interwał
	    
				     odliczanie.start();
				     
    }	
    @Override
    protected void onDestroy() {
        if (odliczanie != null) {
            // Without the cancel, onFinish could still start myMainScreen after this activity is
            // destroyed.
            odliczanie.cancel();
        }
        super.onDestroy();
    }

   class timer extends CountDownTimer { 
    	
	    public timer(long millisInFuture, long countDownInterval) { 
	            super(millisInFuture,countDownInterval); 
	        }

	        @Override
	        public void onFinish() { //odpowiednik Runnable 'run'

	    	    Context context2 = getApplicationContext();
	    		Intent intent = new Intent(context2, myMainScreen.class);
	    		startActivity(intent);
	    		finish();
	    	
	        }

	        @Override
	        public void onTick(long millisUntilFinished) {//interwał
	        	// Appends one dot per tick, so the text grows by a few dots over the 1.2 seconds.
	        	n1.setText(n1.getText().toString()+".");

		}
    }
   
}
