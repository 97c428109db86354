/*
 * Solves a quadratic equation a·x²+b·x+c from three input fields and shows delta, the roots x1 and
 * x2, and the vertex values p and q in five label/value rows. The sign of delta decides which rows
 * hold which values. onCreate measures the screen, loads the saved language, attaches a custom
 * keyboard and a filtering text watcher to each field, and wires the compute and hint buttons. The
 * compute button reads every field through parse_pi_or_sqrt, which accepts a plain number, a root
 * form or a multiple of pi. Back navigation depends on a value held in the ZmienneGlobalne
 * application object.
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
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Locale;

public class Obliczenia_rownaniakwadr extends Activity implements TextWatcher {

	Button oblicz;
	TextView napis_x1, napis_x2, napis_delta, napis_p, napis_q;
	EditText wspa, wspb, wspc;
	TextView wynik_x1, wynik_x2, wynik_delta, wynik_p, wynik_q;
	/**
	 * Parsed coefficients: dana is a, dana1 is b, dana2 is c. pomoc is the scratch result that
	 * parse_pi_or_sqrt fills and returns.
	 */
	double dana, dana1, dana2, pomoc;
	/**
	 * Set to 1 when the matching field (a, b or c) is non-empty at the moment compute is pressed,
	 * and 0 otherwise.
	 */
	int flaga1 = 0;
	int flaga2 = 0;
	int flaga3 = 0;
	int popupWidth;
	/**
	 * Per-edit counts of dots, root signs and pi signs. beforeTextChanged resets them and
	 * afterTextChanged counts them.
	 */
	int counter_kropek, counter_sqrt, counter_pi;
	boolean sqrt_in_et;
	double gestosc_pix;
	int popupHeight;
	/**
	 * Static, so one toast handle is shared by showToast, showToast3 and every instance of this
	 * activity; each new toast cancels the previous one.
	 */
	public static Toast t = null;
	int measuredHeight;
	int measuredWidth;
	boolean hasFocus = true;


	SharedPreferences someData;
	String dataReturned;
	/**
	 * Name of the preferences file that holds the chosen language under the key "sharedString".
	 */
	public static String filename = "MySharedString";

	CustomKeyboard mCustomKeyboard;
	boolean mamy_fokusa;



	/** Called when the activity is first created. */

	protected void onCreate(Bundle savedInstanceState) {

		// onCreate runs twice: the first pass (i1 == 0) calls super.onCreate and then re-enters
		// itself below with i1 == 1. The nested pass skips super.onCreate.
		if(i1<1) super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_obliczenia_rownaniakwadr);
		Typeface myCustomFont = Typeface.createFromAsset(getAssets(), "odstemplikBold.ttf");

		Typeface tnr_font = Typeface.createFromAsset(getAssets(), "tnr.ttf");

		// Pomiar ekranu i gestosci pikseli
		ekran();
		// Loading Ads
		AdView mAdView = (AdView) findViewById(R.id.adView39);
		AdRequest adRequest = new AdRequest.Builder().build();
		// Ads load only on the nested pass, because i1 is still 0 during the first pass.
		if(i1>0) mAdView.loadAd(adRequest);

		// Reading the language from shared preferences
		someData = getSharedPreferences(filename, MODE_PRIVATE);
		// If nothing is saved, zaladuj_jezyk is not called and the device language is kept.
		dataReturned = someData.getString("sharedString", "Couldnt load data");
		// Logs either the saved language code or the default text, which is returned when the key
		// is absent.
		Log.d("", dataReturned);

		// zaladowanie Locale
		if (someData.contains("sharedString")) zaladuj_jezyk(dataReturned);

		// Naglowek
		Button naglowek = (Button)findViewById(R.id.naglowek);
		naglowek.setTypeface(myCustomFont);
		oblicz = (Button) findViewById(R.id.button1);
		oblicz.setTypeface(myCustomFont);
		wspa = (EditText) findViewById(R.id.editText1);
		wspb = (EditText) findViewById(R.id.editText2);
		wspc = (EditText) findViewById(R.id.editText3);
		wspa.setTypeface(myCustomFont);
		wspb.setTypeface(myCustomFont);
		wspc.setTypeface(myCustomFont);


		TextView n1 = (TextView) findViewById(R.id.textView1b);
		TextView n2 = (TextView) findViewById(R.id.textView2b);
		TextView n3 = (TextView) findViewById(R.id.textView3b);
		n1.setTypeface(myCustomFont);
		n2.setTypeface(myCustomFont);
		n3.setTypeface(myCustomFont);



		// One keyboard instance serves all three coefficient fields, using the layout
		// klawiatura_minus_kropka.
		mCustomKeyboard= new CustomKeyboard(this,  R.id.keyboardview, R.xml.klawiatura_minus_kropka);
		mCustomKeyboard.registerEditText(R.id.editText1);
		mCustomKeyboard.registerEditText(R.id.editText2);
		mCustomKeyboard.registerEditText(R.id.editText3);

		Button show_hint = (Button) findViewById(R.id.show_hint);


		show_hint.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Popup sizes are picked before the task starts, because the task ends in
				// showPopup on the UI thread.
				rozmiar_popupu();
				new OsobnyWatek().execute();

			}
		});



		// Each field shows the custom keyboard when it gains focus; losing focus does not hide it
		// here.
		wspa.setOnFocusChangeListener(new View.OnFocusChangeListener(){
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					Log.d("", "wspa");
					mCustomKeyboard.showCustomKeyboard( v ) ;
				}
			}
		});

		wspb.setOnFocusChangeListener(new View.OnFocusChangeListener(){
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					Log.d("", "wspb");
					mCustomKeyboard.showCustomKeyboard( v ) ;
				}
			}
		});

		wspc.setOnFocusChangeListener(new View.OnFocusChangeListener(){
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					Log.d("", "wspc");
					mCustomKeyboard.showCustomKeyboard( v ) ;
				}
			}
		});




		// Attaches the no-op watcher (this activity) and the filtering watcher to each field.
		usuwanie_kropek(wspc);
		usuwanie_kropek(wspb);
		usuwanie_kropek(wspa);
		// Re-enters onCreate once, with i1 now 1. Views, listeners and watchers are set up again
		// on the re-inflated layout, and ads load on that pass. The rest of the first pass then
		// continues, so the lines below run on both passes.
		if (i1<1){ 
			i1++;
			onCreate(null);
			
		}
		
		Button wiki = (Button)findViewById(R.id.wiki);
		
		wiki.setOnClickListener(new View.OnClickListener(){
			public void onClick(View arg0) {
		        String url = getString(R.string.wiki_obliczenia_rownania2);
		        Intent i = new Intent(Intent.ACTION_VIEW);
		        i.setData(Uri.parse(url));
		        startActivity(i);}
			});




		// Compute handler: it hides the keyboard, checks that all three fields are filled, parses
		// them and fills the result rows according to the sign of delta.
		View.OnClickListener l = new View.OnClickListener(){
			public void onClick(View v){

				if (mCustomKeyboard.isCustomKeyboardVisible()) mCustomKeyboard.hideCustomKeyboard() ;


				if (wspa.getText().length() != 0){
					flaga1 = 1;}
				else 
				{flaga1 = 0;}
				if (wspb.getText().length() != 0){
					flaga2 = 1;}
				else
				{flaga2 = 0;}
				if (wspc.getText().length() != 0){
					flaga3 = 1;}
				else
				{flaga3 = 0;};


					// All three fields must be non-empty. Otherwise the toast is shown and all
					// result rows are cleared.
					if ((flaga1+flaga2+flaga3 == 3) && (wspa.getText().length() != 0) && (wspb.getText().length() != 0) && (wspc.getText().length() != 0))
					{
						
						// Positive-delta layout: rows 1a–5a get the labels x1, x2, delta, p and q.
						// The negative and zero branches below relabel some of these same views.
						napis_x1 = (TextView) findViewById(R.id.textView1a);
						napis_x1.setText(R.string.obliczenia_rownaniekwadr_x1);
						napis_x1.setTypeface(myCustomFont);

						napis_x2 = (TextView) findViewById(R.id.textView2a);
						napis_x2.setText(R.string.obliczenia_rownaniekwadr_x2);
						napis_x2.setTypeface(myCustomFont);

						napis_delta = (TextView) findViewById(R.id.textView3a);
						napis_delta.setText(R.string.obliczenia_rownaniekwadr_delta);
						napis_delta.setTypeface(tnr_font);

						napis_p = (TextView) findViewById(R.id.textView4a);
						napis_p.setText("p=");
						napis_p.setTypeface(myCustomFont);

						napis_q = (TextView) findViewById(R.id.textView5a);
						napis_q.setText("q=");
						napis_q.setTypeface(myCustomFont);

						wynik_x1 = (TextView) findViewById(R.id.textView1);
						wynik_x2 = (TextView) findViewById(R.id.textView2);
						wynik_delta = (TextView) findViewById(R.id.textView3);
						wynik_p = (TextView) findViewById(R.id.textView4);
						wynik_q = (TextView) findViewById(R.id.textView5);

						wynik_x1.setTypeface(myCustomFont);
						wynik_x2.setTypeface(myCustomFont);
						wynik_delta.setTypeface(myCustomFont);
						wynik_p.setTypeface(myCustomFont);
						wynik_q.setTypeface(myCustomFont);

						try {
							dana = parse_pi_or_sqrt(wspa);
							dana1 = parse_pi_or_sqrt(wspb);
							dana2 = parse_pi_or_sqrt(wspc);
						} catch (NumberFormatException nfe) {
							// On a parse failure, for example a field holding only "-", the labels
							// set above stay. The value rows keep whatever they showed before.
							showToast();
							return;
						}

						// Discriminant b² − 4ac. Example: a=1, b=−3, c=2 gives 9 − 8 = 1.
						// Comparing it exactly with 0 below means only exact zero takes the
						// single-root path.
						double a = Math.pow(dana1, 2) - 4*dana * dana2;

						// Two real roots. "%.2f" uses the default locale, which zaladuj_jezyk may
						// have replaced, so the decimal separator follows the chosen language.
						if (a > 0) {
							String wyn1 = String.format("%.2f", a);
							wynik_delta.setText(wyn1);
							// x1 takes the minus root, so x1 < x2 when a > 0. For 1, −3, 2: x1 =
							// (3−1)/2 = 1.00 and x2 = (3+1)/2 = 2.00. With a = 0 the doubles
							// divide to Infinity or NaN and no exception is thrown.
							double b = (-1*dana1 - Math.sqrt(a)) / (2 * dana);
							String wyn2 = String.format("%.2f", b);
							wynik_x1.setText(wyn2);
							double c = (-1*dana1 + Math.sqrt(a)) / (2 * dana);
							String wyn3 = String.format("%.2f", c);
							wynik_x2.setText(wyn3);
							// Vertex: p = −b/(2a) and q = −delta/(4a). For 1, −3, 2 that gives p =
							// 1.50 and q = −0.25.
							double d = (-1*dana1) / (2 * dana);
							String wyn4 = String.format("%.2f", d);
							wynik_p.setText(wyn4);
							double e = (-1*a) / (4 * dana);
							String wyn5 = String.format("%.2f", e);
							wynik_q.setText(wyn5);
						}
						else
							if (a == 0){
								napis_x1 = (TextView) findViewById(R.id.textView1a);
								napis_x1.setText(R.string.obliczenia_rownaniekwadr_x1);
								napis_x1.setTypeface(myCustomFont);
								napis_delta = (TextView) findViewById(R.id.textView3a);
								napis_delta.setText(R.string.obliczenia_rownaniekwadr_delta);
								napis_delta.setTypeface(tnr_font);
								napis_p = (TextView) findViewById(R.id.textView2a);
								napis_p.setText("p=");
								napis_p.setTypeface(myCustomFont);
								napis_q = (TextView) findViewById(R.id.textView4a);
								napis_q.setText("q=");
								napis_q.setTypeface(myCustomFont);

								wynik_x1 = (TextView) findViewById(R.id.textView1);
								wynik_delta = (TextView) findViewById(R.id.textView3);
								wynik_p = (TextView) findViewById(R.id.textView2);
								wynik_q = (TextView) findViewById(R.id.textView4);
								double b = (-1*dana1) / (2 * dana);
								String wyn2 = String.format("%.2f", b);
								wynik_x1.setText("x2="+wyn2);
								wynik_x1.setTypeface(myCustomFont);
								double c = (-1*dana1) / (2 * dana);
								String wyn3 = String.format("%.2f", c);
								wynik_delta.setText("0");
								wynik_delta.setTypeface(myCustomFont);
								wynik_p.setText(wyn2);
								wynik_q.setText("0");
								wynik_p.setTypeface(myCustomFont);
								wynik_q.setTypeface(myCustomFont);

                                TextView clear3 = (TextView) findViewById(R.id.textView5);
                                TextView clear6 = (TextView) findViewById(R.id.textView5a);
                                clear3.setText(null);
                                clear6.setText(null);

							}


							else
								if (a < 0) {

									napis_delta = (TextView) findViewById(R.id.textView3a);
									napis_delta.setText(R.string.obliczenia_rownaniekwadr_delta);
									napis_delta.setTypeface(tnr_font);

									wynik_delta = (TextView) findViewById(R.id.textView3);
									wynik_delta.setTypeface(myCustomFont);
									String wyn1 = String.format("%.2f", a);
									wynik_delta.setText(wyn1);
									napis_p = (TextView) findViewById(R.id.textView1a);
									napis_p.setText("p=");
									napis_p.setTypeface(myCustomFont);
									napis_q = (TextView) findViewById(R.id.textView2a);
									napis_q.setText("q=");
									napis_q.setTypeface(myCustomFont);

									wynik_p = (TextView) findViewById(R.id.textView1);
									wynik_q = (TextView) findViewById(R.id.textView2);
									double d = (-1*dana1) / (2 * dana);
									String wyn4 = String.format("%.2f", d);
									wynik_p.setText(wyn4);
									wynik_p.setTypeface(myCustomFont);
									double e = (-1*a) / (4 * dana);
									String wyn5 = String.format("%.2f", e);
									wynik_q.setText(wyn5);
									wynik_q.setTypeface(myCustomFont);

                                    showToast3();

                                    TextView clear2 = (TextView) findViewById(R.id.textView4);
                                    TextView clear3 = (TextView) findViewById(R.id.textView5);
                                    TextView clear5 = (TextView) findViewById(R.id.textView4a);
                                    TextView clear6 = (TextView) findViewById(R.id.textView5a);
                                    clear2.setText(null);
                                    clear3.setText(null);
                                    clear5.setText(null);
                                    clear6.setText(null);


								}

					}
					else {
						// Reached when any field is empty. All ten label and value views are
						// emptied so no stale result remains.
						showToast();

						//Czyszczenie textViewow
						TextView clear1 = (TextView) findViewById(R.id.textView1);
						TextView clear2 = (TextView) findViewById(R.id.textView2);
						TextView clear3 = (TextView) findViewById(R.id.textView3);
						TextView clear4 = (TextView) findViewById(R.id.textView1a);
						TextView clear5 = (TextView) findViewById(R.id.textView2a);
						TextView clear6 = (TextView) findViewById(R.id.textView3a);
						TextView clear7 = (TextView) findViewById(R.id.textView4);
						TextView clear8 = (TextView) findViewById(R.id.textView5);
						TextView clear9 = (TextView) findViewById(R.id.textView4a);
						TextView clear10 = (TextView) findViewById(R.id.textView5a);

						clear1.setText(null);
						clear2.setText(null);
						clear3.setText(null);
						clear4.setText(null);
						clear5.setText(null);
						clear6.setText(null);
						clear7.setText(null);
						clear8.setText(null);
						clear9.setText(null);
						clear10.setText(null);

					}
                }};
        oblicz.setOnClickListener(l);
    }

		/**
		 * Waits about 1 ms off the UI thread; onPostExecute then shows the popup on the UI thread.
		 */
		private class OsobnyWatek extends AsyncTask<Void,Void,Void> //Klasa wyswietlajaca popup po krotkim opoznieniu w tle
		{
			@Override
			protected void onPreExecute() { //Metoda wykonywana przed rozpoczeciem tla

			}



			@Override
			protected Void doInBackground(Void... params) //Metoda wykonywana rownolegle do UIThreada
			{

				try {
					Thread.sleep(1); //Zamrozenie tla
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				return null;
			}


			@Override
			protected void onPostExecute(Void execute) { //Metoda wykonywana po skonczeniu tla
				showPopup(Obliczenia_rownaniakwadr.this);

			}
		}

	private void showPopup(final Activity context) {
		Log.d("", "123");
		// The hint layout is inflated into the activity's R.id.popup container and then used as
		// the PopupWindow content.
		LinearLayout viewGroup = (LinearLayout) context.findViewById(R.id.popup);
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
		final View layout = layoutInflater.inflate(R.layout.hint_rown_kwadr, viewGroup);
		Typeface myCustomFont = Typeface.createFromAsset(getAssets(), "odstemplikBold.ttf");

		TextView t1 = (TextView) layout.findViewById(R.id.textView1);
		t1.setTypeface(myCustomFont);


		// Tworzenie popupu
		final PopupWindow popup = new PopupWindow(context);
		popup.setContentView(layout); //Wywolanie layoutu do popupu
		Log.d("", "12123");
		//Ustawienie wysokosci/szerokosci popupu
		popup.setWidth(LinearLayout.LayoutParams.FILL_PARENT);
		popup.setHeight(LinearLayout.LayoutParams.FILL_PARENT);


		Button d11= (Button) layout.findViewById(R.id.dismiss1);
		View.OnClickListener g12 = new View.OnClickListener(){
			public void onClick(View v){				
				popup.dismiss();
			}
		};

		d11.setOnClickListener(g12);




		// Tlo dla popupu (musi byc, by wszystko dzialalo)
		popup.setFocusable(true);
		popup.setBackgroundDrawable(new BitmapDrawable());
		// Offset from the top-left corner. On a 1080×1920 screen it is x = 19 and y = 274.
		popup.showAtLocation(layout, Gravity.NO_GRAVITY, measuredWidth/56, measuredHeight/7 );


		popup.setOnDismissListener(new PopupWindow.OnDismissListener() {


			public void onDismiss() {	
				popup.dismiss();
			}
		});
	}




	public static boolean isTablet(Context ctx){
		// Masks out the size bits of screenLayout, so both the LARGE and XLARGE size classes count
		// as a tablet.
		return (ctx.getResources().getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK) 
				>= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}





	/**
	 * Picks popup sizes in pixels by density bracket, with 1.0 as the lowest step. Below 1.0 the
	 * sizes of that lowest step are used as well. Tablets get
	 * 1.5 times, so 346 becomes 519.
	 */
	private void rozmiar_popupu(){
		// Brackets are half-open, so a density of exactly 2.0 falls into the 692×734 step.
		if (gestosc_pix < 1.5) {
			popupWidth = 346;
			popupHeight = 367;
		}

		//Screen density 240dpi
		else
			if ((gestosc_pix >= 1.5) && (gestosc_pix < 2.0)) {
				popupWidth = 490;
				popupHeight = 520;
			}
			//Screen density 320dpi
			else
				if ((gestosc_pix >= 2.0) && (gestosc_pix <2.5)) {
					popupWidth = 692;
					popupHeight = 734;
				}
				//Screen density 400dpi
				else
					if ((gestosc_pix >= 2.5) && (gestosc_pix <3.0)) {
						popupWidth = 865;
						popupHeight = 918;
					}

					else
						if ((gestosc_pix >= 3.0) && (gestosc_pix <3.5)) {
							popupWidth = 1038;
							popupHeight = 1100;
						}
						else
							if ((gestosc_pix >= 3.5) && (gestosc_pix <4)) {
								popupWidth = 1211;
								popupHeight = 1285;
							}

							else
								if (gestosc_pix >= 4) {
									popupWidth = 1384;
									popupHeight = 1468;
								}
		// Scaling truncates to int. A density of 2.625 gives 865×918, which becomes 1297×1377 on a
		// tablet.
		if (isTablet(getApplicationContext())) {
			popupWidth = (int) (popupWidth*1.5);
			popupHeight = (int) (popupHeight*1.5);
		}
	}




	/**
	 * Adds two watchers to the field: the activity's empty TextWatcher methods and a filter that
	 * trims input back to the forms parse_pi_or_sqrt expects.
	 */
	public void usuwanie_kropek(final EditText ss){

		ss.addTextChangedListener(this);

		ss.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
				// The counters restart before every edit, so afterTextChanged recounts the whole
				// text each time.
				counter_kropek =0;
				counter_sqrt=0;
				counter_pi =0;



			}

			@Override
			public void afterTextChanged(Editable s) { //Obsluga powstawania usuwania elementow w okienkach EditText
				// The whole scan is wrapped in one catch. Empty text makes charAt(0) throw, so
				// nothing is filtered, and the cursor is still moved to the end below.
				try {
					if (s.charAt(0)== 8730 && s.length()==1) {
						sqrt_in_et = true;
					}
					else
					{sqrt_in_et = false;}

					// Each rule removes the last character rather than the offending one, because
					// typing happens at the end (the cursor is kept there).
					for (int i=0; i<s.length(); i++) {

						char n = s.charAt(i);

						if (n == '.') {
							counter_kropek ++; //Zabezpieczenie przed mnozeniem kropek
							// A second dot or a leading dot is dropped. For example, "1.2."
							// becomes "1.2" and "." becomes empty.
							if (counter_kropek>1 || s.charAt(0)=='.') {
								s = s.delete(s.length()-1, s.length());
								counter_kropek=0;
							}

						}


						// The character code 8730 is what parse_pi_or_sqrt treats as the root
						// sign; only one is kept per field.
						if (n == 8730) {
							counter_sqrt++;
							if (counter_sqrt>1) {
								s = s.delete(s.length()-1, s.length());
								counter_sqrt=0;
							}

						}

						// Code 960 triggers the Math.PI branch in parse_pi_or_sqrt. Everything
						// typed after it is deleted, so "3π5" becomes "3π".
						if (n == 960) {
							s = s.delete(i+1, s.length());

							for (int j=i; j<s.length(); j++) {
								char m = s.charAt(j);

								if (m == 8730) {
									s = s.delete(s.length()-1, s.length());
								}

							}
						}

						if (n == 8730) {
							for (int j=i; j<s.length(); j++) {
								char m = s.charAt(j);

								if (m == 960) {
									s = s.delete(s.length()-1, s.length());
								}

								// When the root sign is the last character, charAt(i+1) throws and
								// the catch ends the scan for this edit.
								if (s.charAt(i+1) == '.') { //Wykluczenie postaci w pierwiastku '.x'
									s = s.delete(s.length()-1, s.length());
								}

							}



						}

						if (n == '-') { //Wykluczenie przypadku minusa po pierwszym elemencie
							// A minus is allowed only as the first character, so "5-" becomes "5".
							if (i>0)s = s.delete(s.length()-1, s.length());
						}



						if (s.length() >= 1) {
							// A minus followed by a dot loses its last character, so "-." becomes
							// "-".
							if (s.charAt(0)=='-' && s.charAt(1)=='.') { //Wykluczenie postaci '-.x'
								s = s.delete(s.length()-1, s.length());
							}
						}


					}







				} catch (Exception e) {
					//Wszystko jest w try catch aby nie doszlo do blednego przypadku
				}

				// Keeps the cursor at the end, which the remove-last-character rules above rely
				// on.
				ss.setSelection(ss.length());
			}
		});

	}



	/**
	 * Returns the field's value through the pomoc field. A root form wins over a pi form, and each
	 * scan keeps only the last index of each sign. Any unparsable part throws
	 * NumberFormatException from Double.parseDouble, which the compute handler catches.
	 */
	public Double parse_pi_or_sqrt(EditText s) {
		boolean pierwiastek = false;
		boolean pi = false;
		int indeks = 0;
		int indeks_pi = 0;

		for (int i=0; i<s.length(); i++) { //Parsowanie danych
			char n = s.getText().charAt(i);

			if (n == 8730) {

				indeks = i;
				pierwiastek = true;
			}

			if (n == 960) {
				indeks_pi = i;
				pi = true;
			}

		}


		if (pierwiastek) { //Parsowanie danych pierwiastkow

			String skrocon = s.getText().toString();
			// Splits around the root sign. "2√3" gives "2" and "3", and the result is 2·√3 ≈
			// 3.464.
			String skrocony = skrocon.substring(0, indeks);
			String skrocony2 = skrocon.substring(indeks+1, s.length());
			Log.d("", skrocony);
			Log.d("", skrocony2);


			if (!skrocony.equals("")) {

				if (!skrocony2.equals("")) pomoc = (Double.parseDouble(skrocony))*(Math.sqrt(Double.parseDouble(skrocony2)));

				else pomoc = (Double.parseDouble(skrocony));


			}

			else
				if (skrocony.equals("")) {
					// A bare root such as "√9" yields 3. A lone root sign leaves an empty string
					// to parse and throws.
					pomoc = (Math.sqrt(Double.parseDouble(skrocony2)));
				}

		}
		else
			if (pi) {

				// Only the text before the pi sign counts: "3π" gives about 9.42 and a lone pi
				// gives Math.PI.
				String skrocony_pi = s.getText().toString().substring(0, indeks_pi);		
				Log.d("", skrocony_pi);

				if (!skrocony_pi.equals("")) pomoc=(Double.parseDouble(skrocony_pi))*Math.PI;
				else if (skrocony_pi.equals("")) pomoc = Math.PI;

			}

			else  {

				// With neither sign present the whole text is parsed. An empty field throws, but
				// compute checks for emptiness first.
				pomoc = Double.parseDouble(s.getText().toString()); // normalne dzialanie


			}


		return pomoc;

	}


	/**
	 * Stores the screen size in pixels and the density scale in fields that showPopup and
	 * rozmiar_popupu read, and also returns the density. onCreate ignores the returned value.
	 */
	public double ekran() {
		// Parsowanie i wyswietlenie ekranu
		getResources().getConfiguration();

		//Rozmiar ekranu
		{
			Display display = getWindowManager().getDefaultDisplay(); 
			DisplayMetrics metrics = new DisplayMetrics();
			display.getMetrics(metrics);


			WindowManager w = getWindowManager();

			// Display.getSize exists only from API 13. Older devices use the width and height
			// getters instead.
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



			// The scale factor relative to 160 dpi; for example, 240 dpi gives 1.5.
			gestosc_pix = metrics.density;

		}

		return gestosc_pix;	
	}

	public void showToast(){
		// Cancelling the previous toast makes repeated taps replace the message instead of
		// queueing copies.
		if(t != null)t.cancel();
		t = Toast.makeText(getApplicationContext(), getApplicationContext().getString(R.string.toast1), Toast.LENGTH_SHORT);
		t.show();
	}

    public void showToast3(){
        if(t != null)t.cancel();
        t = Toast.makeText(getApplicationContext(), getApplicationContext().getString(R.string.toast3), Toast.LENGTH_SHORT);
        t.show();
    }



	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
								  int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {

	}




	/**
	 * Sets the JVM default locale and updates the base context's resource configuration. This
	 * affects the strings looked up later and the "%.2f" output of the compute handler.
	 */
	private void zaladuj_jezyk(String jezyk){
		String languageToLoad  = jezyk; // your language
		Locale locale = new Locale(languageToLoad); 
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		getBaseContext().getResources().updateConfiguration(config, 

				getBaseContext().getResources().getDisplayMetrics());


	}



	@Override
	public void onBackPressed() {  
		// The ZmienneGlobalne value says which saved test slot, if any, this screen was opened
		// from. A null value means none.
		ZmienneGlobalne ZG = ((ZmienneGlobalne)getApplicationContext());

		// When the keyboard is hidden and no slot is recorded, back returns to Obliczenia.
		if (mCustomKeyboard.isCustomKeyboardVisible() == false &&  ZG.return_klasowka()==null){

			Context context11 = getApplicationContext();
			Intent intent = new Intent(context11, Obliczenia.class);
			startActivity(intent);
			finish();
		}
		else
			if (mCustomKeyboard.isCustomKeyboardVisible() == false && ZG.return_klasowka()!=null) {
				Context context11 = getApplicationContext();

				// The slot name is matched against "slot1" to "slot6" with ==, and each match
				// opens the corresponding Klasowka activity. Any other value falls back to
				// Obliczenia.
				if (ZG.return_klasowka() == "slot1") {
					Intent intent = new Intent(context11, Klasowka_slot1_zapisane_uruchom.class);
					startActivity(intent);
					finish();
				} else if (ZG.return_klasowka() == "slot2") {
					Intent intent = new Intent(context11, Klasowka_slot2_zapisane_uruchom.class);
					startActivity(intent);
					finish();
				} else if (ZG.return_klasowka() == "slot3") {
					Intent intent = new Intent(context11, Klasowka_slot3_zapisane_uruchom.class);
					startActivity(intent);
					finish();
				} else if (ZG.return_klasowka() == "slot4") {
					Intent intent = new Intent(context11, Klasowka_slot4_zapisane_uruchom.class);
					startActivity(intent);
					finish();
				} else if (ZG.return_klasowka() == "slot5") {
					Intent intent = new Intent(context11, Klasowka_slot5_zapisane_uruchom.class);
					startActivity(intent);
					finish();
				} else if (ZG.return_klasowka() == "slot6") {
					Intent intent = new Intent(context11, Klasowka_slot6_zapisane_uruchom.class);
					startActivity(intent);
					finish();
				} else {
					context11 = getApplicationContext();
					Intent intent = new Intent(context11, Obliczenia.class);
					startActivity(intent);
					finish();
				}

				// Clears the slot so a later visit starts without one.
				ZG.set_klasowka_tak(null);
			}


		// When the keyboard is visible, back only hides it and none of the navigation above runs.
		// Otherwise finish is called.
		if( mCustomKeyboard.isCustomKeyboardVisible() ) mCustomKeyboard.hideCustomKeyboard(); else  finish() ;



	}



	/**
	 * Counts onCreate passes: 0 during the first pass and 1 in the nested one.
	 */
	int i1=0;






}
