package com.lorverio.mathhelper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.util.Locale;

/**
 * Doubles as a TextWatcher so that it can register itself on input fields. Its own callbacks do
 * nothing.
 */
public class Trzy_de_ostroslup_pra extends Activity implements TextWatcher
{
	CustomKeyboard mCustomKeyboard;
   /**
    * Height passed to rozszerz before the popup is shown.
    */
   int wysokosc=0;
   /**
    * Screen density factor; it selects the bucket in rozmiar_popupu and scales offset_drugi.
    */
   double gestosc_pix;
   EditText n;
   
   
   @Override
   public void beforeTextChanged(CharSequence s, int start, int count, int after)
   {

   }

   @Override
   public void onTextChanged(CharSequence s, int start, int before, int count)
   {

   }

   @Override
   public void afterTextChanged(Editable s)
   {

   }
   
   
   public static Toast t = null;
   
   public void showToast()
   {
     // The toast is static and shared, so it is cancelled first; repeated taps replace the message
     // instead of queueing more toasts.
     if (t != null) t.cancel();

     t = Toast.makeText(getApplicationContext(),
     getApplicationContext().getString(R.string.toast1),Toast.LENGTH_SHORT);

     t.show();
   }

    double pomoc;
	

       private void zaladuj_jezyk(String jezyk)
       {
       	        String languageToLoad = jezyk;
                 Locale locale = new Locale(languageToLoad);
                     // Both the JVM default locale and the base context's resource configuration
                     // are switched, so later string lookups use the new language.
                     Locale.setDefault(locale);
                     Configuration config = new Configuration();
                     config.locale = locale;
                     getBaseContext().getResources().updateConfiguration(config,
                     getBaseContext().getResources().getDisplayMetrics());
       }


        @Override
		public void onBackPressed() {         //obsługa przycisku "wstecz"
		 	ZmienneGlobalne ZG=(ZmienneGlobalne)getApplicationContext();
			   // While the custom keyboard is shown, Back only hides it and stays on this screen.
			   if(mCustomKeyboard.isCustomKeyboardVisible())mCustomKeyboard.hideCustomKeyboard();
			   else if(ZG.return_klasowka()!=null)
			    {      //jeśli uruchomiono tę strone z poziomu klasówki
			    Context context11=null;
		         context11=getApplicationContext();
		        		// Slot names are compared with ==, so a slot matches only when the very
		        		// same String instance was stored. Any other non-null value returns to
		        		// Trzy_de_ostroslup.
		        		if(ZG.return_klasowka()=="slot1")
				        {Intent intent3 = new Intent(context11,Klasowka_slot1_zapisane_uruchom.class);
				        	 startActivity(intent3);
				             finish();}
				        else if(ZG.return_klasowka()=="slot2")
				        {Intent intent3 = new Intent(context11,Klasowka_slot2_zapisane_uruchom.class);
				            startActivity(intent3);
				             finish();}
				        else if(ZG.return_klasowka()=="slot3")
				        {Intent intent3 = new Intent(context11,Klasowka_slot3_zapisane_uruchom.class);
				            startActivity(intent3);
				            finish();}
				        else if(ZG.return_klasowka()=="slot4")
				        {Intent intent3 = new Intent(context11,Klasowka_slot4_zapisane_uruchom.class);
				            startActivity(intent3);
				            finish();}
				        else if(ZG.return_klasowka()=="slot5")
				        {Intent intent3 = new Intent(context11,Klasowka_slot5_zapisane_uruchom.class);
				            startActivity(intent3);
				            finish();}
				        else if(ZG.return_klasowka()=="slot6")
				        {Intent intent3 = new Intent(context11,Klasowka_slot6_zapisane_uruchom.class);
				            startActivity(intent3);
				            finish();}
				        else {context11=getApplicationContext();
						Intent intent3 = new Intent(context11,Trzy_de_ostroslup.class);
				        	 startActivity(intent3);
						    finish();}
						    // finish() does not end this method, so the test slot is still
						    // cleared, and the next Back press takes the plain route.
						    ZG.set_klasowka_tak(null);
				}
				else
					{
						Context context11=null;
		   context11=getApplicationContext();
						Intent intent3 = new Intent(context11,Trzy_de_ostroslup.class);
				        	 startActivity(intent3);
						    finish();
						    }

			}

			   int OFFSET_X=0,OFFSET_Y=0;

      int counter_kropek=0,counter_sqrt=0,counter_pi=0,offset_drugi=0;

      public void usuwanie_kropek(EditText ss)
      {
           // The activity's own empty callbacks are registered too; all input filtering happens in
           // the anonymous watcher below.
           ss.addTextChangedListener(this);
           ss.addTextChangedListener(new TextWatcher() {

				             @Override
				             public void onTextChanged(CharSequence s, int start, int before, int count)
				             {

				             }

				             @Override
				             public void beforeTextChanged(CharSequence s, int start, int count, int after)
				             {
				                 // Counters restart at zero before every edit, so each
				                 // afterTextChanged pass recounts the whole text rather than
				                 // continuing from the previous edit.
				                 counter_kropek = 0;counter_sqrt=0;counter_pi=0;
				            }

				             @Override
			     public void afterTextChanged(Editable s) {

					 // Edits made to the Editable here fire the watchers again, so one keystroke
					 // may run several passes. Any exception ends the pass quietly, and the cursor
					 // is still moved to the end.
					 try {
						 for (int i = 0; i < s.length(); i++) {
							 char n = s.charAt(i);
							 if (n == '.') {
								 counter_kropek++;
								 // A second '.' or a leading '.' removes the last character, which
								 // is the one just typed when typing at the end.
								 if (counter_kropek > 1 || s.charAt(0) == '.') {
									 s = s.delete(s.length() - 1, s.length());
									 counter_kropek = 0;
								 }
							 }
							 if (n == '√') {
								 counter_sqrt++;
								 if (counter_sqrt > 1) {
									 s = s.delete(s.length() - 1, s.length());
									 counter_sqrt = 0;
								 }
							 }
							 // Nothing may follow π: the text is cut right after it, so "2π5"
							 // becomes "2π".
							 if (n == 'π') s = s.delete(i + 1, s.length());
							 if (n == 'π')
								 for (int j = i; j < s.length(); j++) {
									 char m = s.charAt(j);
									 if (m == '√') s = s.delete(s.length() - 1, s.length());
								 }

							 if (n == '√')
								 for (int j = i; j < s.length(); j++) {
									 char m = s.charAt(j);
									 if (m == 'π') s = s.delete(s.length() - 1, s.length());
									 // A '.' directly after '√' is rejected by removing the last
									 // character.
									 if (s.charAt(i + 1) == '.') s = s.delete(s.length() - 1, s.length());
								 }
						 }
					 } catch(Exception e){}
				               // Deletions above can leave the cursor inside the text; it is
				               // always put back at the end.
				               ss.setSelection(ss.length());
				            }
				        });
      }

      /**
       * Accepted forms are "a√b" = a·√b ("2√9" gives 6.0), "a√" = a, "√b" = √b, "aπ" = a·π ("2π"
       * gives about 6.283), "π" = π, or a plain number. '√' wins over 'π' when both occur, and the
       * last occurrence of each symbol is used. Empty text, or a lone "√", reaches
       * Double.parseDouble("") and throws NumberFormatException. The result is also kept in pomoc.
       */
      public Double parse_pi_or_sqrt(EditText s)
      {
               boolean pierwiastek = false,pi=false;int indeks=0,indeks_pi=0;
               for(int i=0;i<s.length();i++){char n=s.getText().charAt(i);
               if(n=='√') { pierwiastek=true; indeks=i;}
               if(n=='π') { pi=true;indeks_pi=i;}}
               if(pierwiastek)
               {String skr = s.getText().toString(); String skrocony = skr.substring(0,indeks);
         String skrocony2 = skr.substring(indeks + 1, s.length());
         Log.d("", skrocony);
         Log.d("", skrocony2);
         if (!skrocony.equals("")) {
            if (!skrocony2.equals(""))pomoc=Double.parseDouble(skrocony) * Math.sqrt(Double.parseDouble(skrocony2));
            else pomoc=Double.parseDouble(skrocony);
         } else if (skrocony.equals("")) pomoc = Math.sqrt(Double.parseDouble(skrocony2));}
         else if(pi){String skr = s.getText().toString(); String skrocony_pi = skr.substring(0,indeks_pi);
         Log.d("", skrocony_pi);
         if (!skrocony_pi.equals("")) pomoc = Double.parseDouble(skrocony_pi) * Math.PI;
         else if (skrocony_pi.equals("")) pomoc = Math.PI;}
               else pomoc=Double.parseDouble(s.getText().toString());
               return pomoc;
      }


      //Rozmiar popupu i przesunięcia zależnie od gęstości ekranu i wybranej opcji
      private void rozmiar_popupu()
     {
			// Sizes are fixed per density bucket and opcja. Below 1.0, or for an opcja not listed,
			// the size keeps its previous value, while the offsets are still set.
			if(gestosc_pix >= 1.0 && gestosc_pix < 1.5)
			{
				if(opcja==1){
					 popupWidth = 261;
					 popupHeight = 255;}
				else if(opcja==2){
					 popupWidth = 261;
					 popupHeight = 255;}
				else if(opcja==3){
					 popupWidth = 154;
					 popupHeight = 339;}
				else if(opcja==4){
					 popupWidth = 154;
					 popupHeight = 339;}
				else if(opcja==5){
					 popupWidth = 154;
					 popupHeight = 339;}
				else if(opcja==6){
					 popupWidth = 154;
					 popupHeight = 256;}
				else if(opcja==7){
					 popupWidth = 154;
					 popupHeight = 339;}
				else if(opcja==8){
					 popupWidth = 154;
					 popupHeight = 256;}
				else if(opcja==9){
					 popupWidth = 261;
					 popupHeight = 255;}
				else if(opcja==100){
					 popupWidth = 346;
					 popupHeight = 367;}
				if (opcja != 100) {
					OFFSET_X = 30;
					OFFSET_Y = 22;
					// Example at density 1.0 with o_ile_mniej_buttonow = 1: 60 + 1·38·1.0 + 0.5 =
					// 98.5, truncated to 98. The + 0.5 rounds half up.
					offset_drugi = (int) (60 + o_ile_mniej_buttonow * 38 * gestosc_pix + 0.5);
				} else {
					// opcja 100 is placed without any offset.
					OFFSET_X = 0;OFFSET_Y = 0;offset_drugi=0;}
				}
			else if(gestosc_pix >= 1.5 && gestosc_pix < 2.0)
			{
				if(opcja==1){
					 popupWidth = 391;
					 popupHeight = 383;}
				else if(opcja==2){
					 popupWidth = 391;
					 popupHeight = 383;}
				else if(opcja==3){
					 popupWidth = 230;
					 popupHeight = 508;}
				else if(opcja==4){
					 popupWidth = 230;
					 popupHeight = 508;}
				else if(opcja==5){
					 popupWidth = 230;
					 popupHeight = 508;}
				else if(opcja==6){
					 popupWidth = 230;
					 popupHeight = 385;}
				else if(opcja==7){
					 popupWidth = 230;
					 popupHeight = 508;}
				else if(opcja==8){
					 popupWidth = 230;
					 popupHeight = 385;}
				else if(opcja==9){
					 popupWidth = 391;
					 popupHeight = 383;}
				else if(opcja==100){
					 popupWidth = 490;
					 popupHeight = 520;}
				if (opcja != 100) {
					OFFSET_X = 70;
					OFFSET_Y = 30;
					offset_drugi = (int) (60 + o_ile_mniej_buttonow * 38 * gestosc_pix + 0.5);
				} else {
					OFFSET_X = 0;OFFSET_Y = 0;offset_drugi=0;}
				}
			else if(gestosc_pix >= 2.0 && gestosc_pix < 2.5)
			{
				if(opcja==1){
					 popupWidth = 522;
					 popupHeight = 511;}
				else if(opcja==2){
					 popupWidth = 522;
					 popupHeight = 511;}
				else if(opcja==3){
					 popupWidth = 307;
					 popupHeight = 678;}
				else if(opcja==4){
					 popupWidth = 307;
					 popupHeight = 678;}
				else if(opcja==5){
					 popupWidth = 307;
					 popupHeight = 678;}
				else if(opcja==6){
					 popupWidth = 307;
					 popupHeight = 513;}
				else if(opcja==7){
					 popupWidth = 307;
					 popupHeight = 678;}
				else if(opcja==8){
					 popupWidth = 307;
					 popupHeight = 513;}
				else if(opcja==9){
					 popupWidth = 522;
					 popupHeight = 511;}
				else if(opcja==100){
					 popupWidth = 692;
					 popupHeight = 734;}
				if (opcja != 100) {
					OFFSET_X = 90;
					OFFSET_Y = 38;
					offset_drugi = (int) (150 + o_ile_mniej_buttonow * 38 * gestosc_pix + 0.5);
				} else {
					OFFSET_X = 0;OFFSET_Y = 0;offset_drugi=0;}
				}
			else if(gestosc_pix >= 2.5 && gestosc_pix < 3.0)
			{
				if(opcja==1){
					 popupWidth = 653;
					 popupHeight = 639;}
				else if(opcja==2){
					 popupWidth = 653;
					 popupHeight = 639;}
				else if(opcja==3){
					 popupWidth = 384;
					 popupHeight = 847;}
				else if(opcja==4){
					 popupWidth = 384;
					 popupHeight = 847;}
				else if(opcja==5){
					 popupWidth = 384;
					 popupHeight = 847;}
				else if(opcja==6){
					 popupWidth = 384;
					 popupHeight = 642;}
				else if(opcja==7){
					 popupWidth = 384;
					 popupHeight = 847;}
				else if(opcja==8){
					 popupWidth = 384;
					 popupHeight = 642;}
				else if(opcja==9){
					 popupWidth = 653;
					 popupHeight = 639;}
				else if(opcja==100){
					 popupWidth = 865;popupHeight = 918;}
				if (opcja != 100) {
					OFFSET_X = 105;
					OFFSET_Y = 46;
					offset_drugi = (int) (200 + o_ile_mniej_buttonow * 38 * gestosc_pix + 0.5);
				} else {
					OFFSET_X = 0;OFFSET_Y = 0;offset_drugi=0;}
				}
			else if(gestosc_pix >= 3.0 && gestosc_pix < 3.5)
			{
				if(opcja==1){
					 popupWidth = 781;
					 popupHeight = 766;}
				else if(opcja==2){
					 popupWidth = 781;
					 popupHeight = 766;}
				else if(opcja==3){
					 popupWidth = 461;
					 popupHeight = 1017;}
				else if(opcja==4){
					 popupWidth = 461;
					 popupHeight = 1017;}
				else if(opcja==5){
					 popupWidth = 461;
					 popupHeight = 1017;}
				else if(opcja==6){
					 popupWidth = 461;
					 popupHeight = 770;}
				else if(opcja==7){
					 popupWidth = 461;
					 popupHeight = 1017;}
				else if(opcja==8){
					 popupWidth = 461;
					 popupHeight = 770;}
				else if(opcja==9){
					 popupWidth = 781;
					 popupHeight = 766;}
				else if(opcja==100){
					 popupWidth = 1038;popupHeight = 1100;}
				if (opcja != 100) {
					OFFSET_X = 110;
					OFFSET_Y = 55;
					offset_drugi = (int) (270 + o_ile_mniej_buttonow * 38 * gestosc_pix + 0.5);
				} else {
					OFFSET_X = 0;OFFSET_Y = 0;offset_drugi=0;}
				}
			else if(gestosc_pix >= 3.5 && gestosc_pix < 4.0)
			{
				if(opcja==1){
					 popupWidth = 914;
					 popupHeight = 894;}
				else if(opcja==2){
					 popupWidth = 914;
					 popupHeight = 894;}
				else if(opcja==3){
					 popupWidth = 537;
					 popupHeight = 1186;}
				else if(opcja==4){
					 popupWidth = 537;
					 popupHeight = 1186;}
				else if(opcja==5){
					 popupWidth = 537;
					 popupHeight = 1186;}
				else if(opcja==6){
					 popupWidth = 537;
					 popupHeight = 899;}
				else if(opcja==7){
					 popupWidth = 537;
					 popupHeight = 1186;}
				else if(opcja==8){
					 popupWidth = 537;
					 popupHeight = 899;}
				else if(opcja==9){
					 popupWidth = 914;
					 popupHeight = 894;}
				else if(opcja==100){
					 popupWidth = 1211;
					 popupHeight = 1285;}
				if (opcja != 100) {
					OFFSET_X = 130;
					OFFSET_Y = 63;
					offset_drugi = (int) (380 + o_ile_mniej_buttonow * 38 * gestosc_pix + 0.5);
				} else {
					OFFSET_X = 0;OFFSET_Y = 0;offset_drugi=0;}
			}
       else if(gestosc_pix >= 4.0)
			{
				if(opcja==1){
					 popupWidth = 1044;
					 popupHeight = 1022;}
				else if(opcja==2){
					 popupWidth = 1044;
					 popupHeight = 1022;}
				else if(opcja==3){
					 popupWidth = 614;
					 popupHeight = 1356;}
				else if(opcja==4){
					 popupWidth = 614;
					 popupHeight = 1356;}
				else if(opcja==5){
					 popupWidth = 614;
					 popupHeight = 1356;}
				else if(opcja==6){
					 popupWidth = 614;
					 popupHeight = 1030;}
				else if(opcja==7){
					 popupWidth = 614;
					 popupHeight = 1356;}
				else if(opcja==8){
					 popupWidth = 614;
					 popupHeight = 1030;}
				else if(opcja==9){
					 popupWidth = 1044;
					 popupHeight = 1022;}
				else if(opcja==100){
					 popupWidth = 1384;
					 popupHeight = 1468;}
				if (opcja != 100) {
					OFFSET_X = 150;
					OFFSET_Y = 70;
					offset_drugi = (int) (550 + o_ile_mniej_buttonow * 38 * gestosc_pix + 0.5);
				} else {
					OFFSET_X = 0;OFFSET_Y = 0;offset_drugi=0;}
			}

     if(isTablet(getApplicationContext())) {
			   	// Compound assignment truncates back to int, so 261 becomes 391 (391.5 cut down).
			   	popupWidth*=1.5;
			   	popupHeight*=1.5;
			   }

	    }

		int opcja;
		/**
		 * Each unit adds 38·density pixels to offset_drugi.
		 */
		int o_ile_mniej_buttonow=1;
		
		//Wymiary popupów

	   int popupWidth=0,popupHeight=0;
		//Położenie widoku względem korzenia hierarchii
		private int getRelativeTop(View myView) {
	    // Sums getTop() of each ancestor until the one whose parent is the root view. The view
	    // must be attached, and every parent on the way must be a View, or the cast fails.
	    if (myView.getParent() == myView.getRootView())return myView.getTop();
	    else  return myView.getTop() + getRelativeTop((View) myView.getParent());
		}
	
	/**
	 * onPreExecute and onPostExecute both run on the UI thread. The short background sleep puts
	 * zjedz_i_popup into a later UI-thread message, after rozszerz(wysokosc) has run.
	 */
	private class OsobnyWatek extends AsyncTask<Void, Void, Void> 
	{
        protected void onPreExecute( ) 
		{
					rozszerz(wysokosc);
		}        
        protected Void doInBackground(Void... params) 
		{
                Log.d("Wisze","Soreczka, taki mam klimat");
				try {
    Thread.sleep(1);
} catch (InterruptedException e) {
    e.printStackTrace();
}
                    return null;                    
        }
        protected void onPostExecute(Void execute) 
		{
				zjedz_i_popup();
        }
    }
	
}
