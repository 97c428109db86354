/*
 * Shows the test menu screen: it applies a saved language, styles the headers with a bundled font,
 * and sends its three buttons to a new test, a popup for running or editing saved tests, and
 * settings. ekran() measures the screen first. The sizing methods turn that density into
 * popupWidth and popupHeight, which are shared fields that each popup reads when it is shown, so a
 * sizing call has to come before every popup. Each popup is shown from an AsyncTask's
 * onPostExecute after a short sleep on a background thread. A usage hint appears by itself on
 * start until its checkbox stores Do_not_show2, and a hint button shows it again without the
 * checkbox; the volume-up and back keys are taken over to open an SMS composer or return to the
 * main screen.
 */
package com.lorverio.mathhelper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Locale;

public class Klasowka_menu extends Activity {

	/**
	 * Name of the preferences file that onCreate reads for the language code under sharedString.
	 */
	public static String filename = "MySharedString";
	/**
	 * someData reads the language file and prefs reads the file named by file; prefs is also used
	 * later by the hint checkbox and by the volume-key SMS shortcut.
	 */
	SharedPreferences someData, prefs; 
	String dataReturned, dataReturned7;
	Button nowa, zapisana, ustawienia, button;
	/**
	 * Display size in pixels, filled by ekran(); the hint popups take their screen position from
	 * it.
	 */
	int measuredHeight, measuredWidth;
	/**
	 * Density from DisplayMetrics, such as 1.5 or 3.0; it stays 0 until ekran() runs, and 0 would
	 * put every sizing method in its smallest bucket.
	 */
	float gestosc_pix;
	/**
	 * Size of the next popup; each rozmiar_popupu method overwrites it and every show method reads
	 * it, so whichever sizing call ran last decides the size.
	 */
	int popupWidth, popupHeight;
	Context context1, context2, context3;
	/**
	 * Counts onCreate passes: 0 on the first pass and 1 on the repeated call, which skips
	 * super.onCreate and stops any further repetition.
	 */
	int i1 = 0;
	/**
	 * Name of the preferences file holding Do_not_show2 and the SMS number and text under nr and
	 * tresc.
	 */
	public static String file = "MSS";
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// super.onCreate runs only on the first pass, while i1 is still 0.
		if(i1<1) super.onCreate(savedInstanceState);		
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_klasowka_menu);
		// Must run before any sizing method, because they all read gestosc_pix.
		ekran();
		Typeface myCustomFont = Typeface.createFromAsset(getAssets(), "odstemplikBold.ttf");
		someData = getSharedPreferences(filename, MODE_PRIVATE);
		// The default string only reaches the log; the contains check below decides whether a
		// language is applied.
		dataReturned7 = someData.getString("sharedString", "Couldnt load data"); //getting data
		Log.d("", dataReturned7);
		// With no sharedString saved, the device language is kept.
		if (someData.contains("sharedString")) zaladuj_jezyk(dataReturned7); //aktualizacja języka
		TextView naglowek = (TextView) findViewById(R.id.klasowka_naglowek); //nagłówek
		naglowek.setTypeface(myCustomFont);
		TextView n1 = (TextView) findViewById(R.id.tv1); //nowa
		n1.setTypeface(myCustomFont);
		TextView n2 = (TextView) findViewById(R.id.tv2); //otwórz zapisaną
		n2.setTypeface(myCustomFont);
		TextView n3 = (TextView) findViewById(R.id.tv3); //ustawienia
		n3.setTypeface(myCustomFont);
		// The application object is cast to ZmienneGlobalne, so that class must be the app's
		// Application class or this cast throws.
		ZmienneGlobalne ZG = (ZmienneGlobalne) getApplicationContext();
		// Sizes the automatic hint; this size stays in the shared fields until a button handler
		// resizes them.
		rozmiar_popupu2(); //rozmiar okienka z hintem
		prefs = getSharedPreferences(file, MODE_PRIVATE); //pobranie pliku z ustawieniami
		dataReturned = prefs.getString("Do_not_show2", "Couldnt load data"); //instrukcja jak używać tego schematu
		Log.d("", dataReturned); //info
		// Any value other than "true", including a missing key, lets the hint be considered.
		if(!dataReturned.equals("true")){ //instrukcja jak używać tego schematu
			// The hint is scheduled only while the application-wide flag is unset, and the flag is
			// set right after, so the check depends on that application object rather than on this
			// activity instance.
			if(ZG.ret_apka_otwarta2()){ //czy to pierwsze wykonanie activity?
				
			} else {
				// OsobnyWatek2 shows the hint about 300 ms later on the UI thread.
				new OsobnyWatek2().execute();
				ZG.set_apka_otwarta2();
			}
		}
		nowa = (Button) findViewById(R.id.button1);
		zapisana = (Button) findViewById(R.id.button2);
		ustawienia = (Button) findViewById(R.id.button3);
		
		final Button show_hint = (Button) findViewById(R.id.show_hint); //obsługa hintu
		show_hint.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Resizes first, because the saved-tests button may have overwritten the startup
				// hint size in the shared fields.
				rozmiar_popupu3(); //rozmiar okienka z pop-upem
				new OsobnyWatek3().execute();
			}
		});

		OnClickListener g1 = new OnClickListener() { //obsługa przycisku do nowej klasówki
			public void onClick(View v) {
				context1 = getApplicationContext();
				Intent intent = new Intent (context1, Klasowka_slot1.class);
				startActivity(intent);
				// finish() removes this menu instance, so going back from Klasowka_slot1 does not
				// land on it.
				finish();
			}
		};
		nowa.setOnClickListener(g1);
		
		OnClickListener g2 = new OnClickListener() { //obsługa przycisku do otwierania zapisanej klasówki
			public void onClick(View v) {
				// rozmiar_popupu has no tablet step, so the 1.5 factor is applied here: density
				// 3.0 gives 745×290, and on a tablet 1117×435.
				rozmiar_popupu(); //rozmiar okienka z pop-upem
				if(isTablet(getApplicationContext())) {
					popupHeight = (int) (popupHeight*1.5);
					popupWidth = (int) (popupWidth*1.5);
					};
				new OsobnyWatek().execute();
			}
		};
		zapisana.setOnClickListener(g2);	
		
		OnClickListener g3 = new OnClickListener() { //obsługa przycisku do ustawień
			public void onClick(View v) {
				context3 = getApplicationContext();
				Intent intent = new Intent (context3, Klasowka_ustawienia.class);
				startActivity(intent);
				finish();
			}
		};
		ustawienia.setOnClickListener(g3);
		
		// Runs the whole method once more with i1 at 1; that second setContentView inflates the
		// layout after zaladuj_jezyk has updated the resources, and every view and listener is
		// bound again.
		if(i1 < 1)
	    {
	        i1++;
	        this.onCreate(null);
	    }
	}
				
				/**
				 * Shows the same hint layout as showPopup2 on demand, with the checkbox hidden so
				 * Do_not_show2 can't be changed from here; the size is whatever rozmiar_popupu3
				 * left in the shared fields.
				 */
				private void showPopup3(final Activity context3) {
					Log.d("","123");
					LinearLayout viewGroup = (LinearLayout) context3.findViewById(R.id.popup);
					LayoutInflater layoutInflater = (LayoutInflater) context3
							.getSystemService(LAYOUT_INFLATER_SERVICE);
					final View layout = layoutInflater.inflate(R.layout.hint_klasowka, viewGroup);

					//czcionki
					Typeface myCustomFont = Typeface.createFromAsset(getAssets(), "odstemplikBold.ttf");
					TextView t1 = (TextView) layout.findViewById(R.id.textView1); //t1
					t1.setTypeface(myCustomFont);
					CheckBox cb1 = (CheckBox) layout.findViewById(R.id.checkBox1a); //checkbox
					cb1.setTypeface(myCustomFont);
					// INVISIBLE hides the checkbox but keeps its space in the layout.
					cb1.setVisibility(View.INVISIBLE);

					final PopupWindow popup = new PopupWindow(context3);
					popup.setContentView(layout);
					Log.d("","12123");
					popup.setWidth(popupWidth);
					popup.setHeight(popupHeight);

					// Closes the popup window when touch outside of it - when 
					// looses focus
					popup.setFocusable(true);
					popup.setBackgroundDrawable(new BitmapDrawable());

					// Placed at a fraction of the screen; on 1080×1920 it lands at x 19, y 274,
					// since 1080/56 and 1920/7 truncate.
					popup.showAtLocation(layout, Gravity.NO_GRAVITY, measuredWidth / 56, measuredHeight / 7);
					
					// Getting a reference to Close button, and close the popup when clicked.
					Button d11 = (Button) layout.findViewById(R.id.dismiss1);
					OnClickListener g12 = new OnClickListener() { //dla buttona do przyciemnienia
						public void onClick(View v) {
							
							popup.dismiss();
						}
					};
					d11.setOnClickListener(g12);
					popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
						public void onDismiss() {
							popup.dismiss();
						}
					});
				}

				/**
				 * Same buckets and tablet step as rozmiar_popupu2; for example density 1.5 gives
				 * 490×520, and a tablet 735×780.
				 */
				private void rozmiar_popupu3() { //ustawienia popupu - dobór rozmiaru do gęstości ekranu
					//obsługa gęstości ekranu
					if (gestosc_pix < 1.5) {
						popupWidth = 346; popupHeight = 367; }
					else if((gestosc_pix >=1.5) && (gestosc_pix < 2.0f)) {
						popupWidth = 490; popupHeight = 520; }
					else if((gestosc_pix >=2.0f) && (gestosc_pix < 2.5)) {
						popupWidth = 692; popupHeight = 734; }
					else if((gestosc_pix >=2.5) && (gestosc_pix < 3.0f)) {
						popupWidth = 865; popupHeight = 918; }
					else if((gestosc_pix >=3.0f) && (gestosc_pix < 3.5)) {
						popupWidth = 1038; popupHeight = 1100; }
					else if((gestosc_pix >=3.5) && (gestosc_pix < 4.0f)) {
						popupWidth = 1211; popupHeight = 1285; }
					else if((gestosc_pix >=4.0f)) {
						popupWidth = 1384; popupHeight = 1468; }
					if(isTablet(getApplicationContext())) {
						popupWidth = (int) (popupWidth*1.5);
						popupHeight = (int) (popupHeight*1.5);
						};
					
				}

	/**
	 * Shows the run-or-edit popup beside the saved-tests button; each of its two buttons starts
	 * its screen, closes the popup and finishes this activity, while dismiss1 only closes the
	 * popup.
	 */
	private void showPopup(final Activity context) {
		Log.d("","123");
		
		LinearLayout viewGroup = (LinearLayout) context.findViewById(R.id.popup);
		LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(LAYOUT_INFLATER_SERVICE);
		View layout = layoutInflater.inflate(R.layout.popup_uruchom_edytuj, viewGroup);

		//czcionki
		Typeface myCustomFont = Typeface.createFromAsset(getAssets(), "odstemplikBold.ttf");
		Button b1 = (Button) layout.findViewById(R.id.button1); //button1
		b1.setTypeface(myCustomFont);
		Button b2 = (Button) layout.findViewById(R.id.button2); //button2
		b2.setTypeface(myCustomFont);
		final PopupWindow popup = new PopupWindow(context);
		//przyciski
		OnClickListener g1 = new OnClickListener() { //obsługa przycisku do uruchamiania zapisanych klasowek
			public void onClick(View v) {
				context1 = getApplicationContext();
				Intent intent = new Intent (context1, Klasowka_zapisane_sloty.class);
				startActivity(intent);
				popup.dismiss();
				finish();
			}
		};
		b1.setOnClickListener(g1);
		OnClickListener g2 = new OnClickListener() { //obsługa przycisku do edytowania zapisanych klasówek
			public void onClick(View v) {
				context2 = getApplicationContext();
				Intent intent2 = new Intent (context2, Klasowka_edytuj_sloty.class);
				startActivity(intent2);
				popup.dismiss();
				finish();
			}
		};
		b2.setOnClickListener(g2);	

		popup.setContentView(layout);
		Log.d("","12123");
		// Set content width and height
		popup.setWidth(popupWidth);
		popup.setHeight(popupHeight);
		popup.setFocusable(true);
		popup.setBackgroundDrawable(new BitmapDrawable());
		
		//pobieranie pozycji buttona i wyliczenie pozycji do pokazania okienka nad buttonem
		int[] location = new int[2];
		// Screen coordinates of the button's top-left corner, from which the popup position is
		// derived.
		zapisana.getLocationOnScreen(location);
		Point p = new Point();
		if(isTablet(getApplicationContext())) {
			// Offsets are dp converted to pixels with +0.5 rounding, larger on tablets, and the
			// cast truncates the total: on a phone at density 2.0 with the button at 40, 500, x is
			// 40+134.5 → 174 and y is 500−14.5 → 485.
			p.x = (int) (location[0] + (100.5 * gestosc_pix + 0.5));
			p.y = (int) (location[1] - (10.5 * gestosc_pix + 0.5));
		} else {
			p.x = (int) (location[0] + (67.0f * gestosc_pix + 0.5f));
			p.y = (int) (location[1] - (7.0f * gestosc_pix + 0.5f));}

		// Show anchored to button
		popup.showAtLocation(layout, Gravity.NO_GRAVITY, p.x, p.y);

		// Getting a reference to Close button, and close the popup when clicked.
		Button d11 = (Button) layout.findViewById(R.id.dismiss1);
		OnClickListener g12 = new OnClickListener() { //dla buttona do przyciemnienia
			public void onClick(View v) {
				popup.dismiss();
			}
		};
		d11.setOnClickListener(g12);
		popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
			public void onDismiss() {
				popup.dismiss();
			}
		});			
	}

	/**
	 * Sleeps 1 ms off the UI thread, then onPostExecute, which runs on the UI thread, shows the
	 * saved-tests popup after the click handler has returned.
	 */
	private class OsobnyWatek extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected Void doInBackground(Void... args) {
			try {
				Thread.sleep(1);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			showPopup(Klasowka_menu.this); //pop-up
		}
	}

	/**
	 * Fills measuredWidth, measuredHeight and gestosc_pix from the default display and returns the
	 * density; API 13 and later use getSize, older versions the deprecated getWidth and getHeight.
	 */
	public double ekran() {
		// ekran -szerokość w pikselach
		getResources().getConfiguration();
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);
		WindowManager w = getWindowManager();
		if (Build.VERSION.SDK_INT >= 13) {
			Point size = new Point();
			w.getDefaultDisplay().getSize(size);
			measuredWidth = size.x;// width
			measuredHeight = size.y;// height
		} else {
			@SuppressWarnings("deprecation")
			Display d = w.getDefaultDisplay();
			measuredWidth = d.getWidth();// width
			measuredHeight = d.getHeight();// height
		}
		gestosc_pix = metrics.density; // 1.0 = MDPI, 1.5 = HDPI, 2.0 = XHDPI
		return gestosc_pix;
	}

	/**
	 * Buckets density in 0.5 steps like the hint sizes, but for a wide, short popup and with no
	 * tablet step; density 2.2 falls in the 2.0 bucket, 497×193.
	 */
	private void rozmiar_popupu() { //ustawienia popupu - dobór rozmiaru do gęstości ekranu
		//obsługa gęstości ekranu
		if (gestosc_pix < 1.5) {
			popupWidth = 248; popupHeight = 97; }
		else if((gestosc_pix >=1.5) && (gestosc_pix < 2.0f)) {
			popupWidth = 372; popupHeight = 145; }
		else if((gestosc_pix >=2.0f) && (gestosc_pix < 2.5)) {
			popupWidth = 497; popupHeight = 193; }
		else if((gestosc_pix >=2.5) && (gestosc_pix < 3.0f)) {
			popupWidth = 621; popupHeight = 242; }
		else if((gestosc_pix >=3.0f) && (gestosc_pix < 3.5)) {
			popupWidth = 745; popupHeight = 290; }
		else if((gestosc_pix >=3.5) && (gestosc_pix < 4.0f)) {
			popupWidth = 869; popupHeight = 338; }
		else if((gestosc_pix >=4.0f)) {
			popupWidth = 998; popupHeight = 387; }
	}

	/**
	 * Waits 300 ms off the UI thread and then shows the automatic hint from onPostExecute; by then
	 * popupWidth and popupHeight hold whatever the last sizing call left.
	 */
	private class OsobnyWatek2 extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected Void doInBackground(Void... args) {
			try {
				Thread.sleep(300);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			
			showPopup2(Klasowka_menu.this); //pop-up
				
		}
	}

	/**
	 * Shows the usage hint at a fixed fraction of the screen; ticking its checkbox stores
	 * Do_not_show2 as "true" in prefs, and once that is stored onCreate no longer schedules the
	 * hint.
	 */
	private void showPopup2(final Activity context2) {
		Log.d("","123");
		LinearLayout viewGroup = (LinearLayout) context2.findViewById(R.id.popup);
		LayoutInflater layoutInflater = (LayoutInflater) context2
				.getSystemService(LAYOUT_INFLATER_SERVICE);
		View layout = layoutInflater.inflate(R.layout.hint_klasowka, viewGroup);

		//czcionki
		Typeface myCustomFont = Typeface.createFromAsset(getAssets(), "odstemplikBold.ttf");
		TextView t1 = (TextView) layout.findViewById(R.id.textView1); //t1
		t1.setTypeface(myCustomFont);
		final CheckBox cb1 = (CheckBox) layout.findViewById(R.id.checkBox1a); //checkbox
		cb1.setTypeface(myCustomFont);
		cb1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Only a checked box writes anything, so unticking it later does not remove the
				// stored value; commit() writes synchronously.
				if(cb1.isChecked()){ //zapisanie ustawionej wartości
					Editor editor = prefs.edit();
					editor.putString("Do_not_show2", "true");  //zapisanie instrukcji jak używać tego schematu   
					editor.commit(); // zatwierdzenie zmian
				}
			}
		});

		final PopupWindow popup = new PopupWindow(context2);
		popup.setContentView(layout);
		Log.d("","12123");
		// Set content width and height
		popup.setWidth(popupWidth);
		popup.setHeight(popupHeight);

		// Closes the popup window when touch outside of it - when 
		// looses focus
		popup.setFocusable(true);
		popup.setBackgroundDrawable(new BitmapDrawable());

		popup.showAtLocation(layout, Gravity.NO_GRAVITY, measuredWidth / 56, measuredHeight / 7);
		
		// Getting a reference to Close button, and close the popup when clicked.
		Button d11 = (Button) layout.findViewById(R.id.dismiss1);
		OnClickListener g12 = new OnClickListener() { //dla buttona do przyciemnienia
			public void onClick(View v) {
				popup.dismiss();
			}
		};
		d11.setOnClickListener(g12);
		popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
			public void onDismiss() {
				popup.dismiss();
			}
		});
	}

	/**
	 * Density is bucketed in steps of 0.5; density 2.0 gives 692×734, and a tablet scales that by
	 * 1.5 to 1038×1101. Below 1.0 the smallest, density-1.0 values are used.
	 */
	private void rozmiar_popupu2() { //ustawienia popupu - dobór rozmiaru do gęstości ekranu
		//obsługa gęstości ekranu
		if (gestosc_pix < 1.5) {
			popupWidth = 346; popupHeight = 367; }
		else if((gestosc_pix >=1.5) && (gestosc_pix < 2.0f)) {
			popupWidth = 490; popupHeight = 520; }
		else if((gestosc_pix >=2.0f) && (gestosc_pix < 2.5)) {
			popupWidth = 692; popupHeight = 734; }
		else if((gestosc_pix >=2.5) && (gestosc_pix < 3.0f)) {
			popupWidth = 865; popupHeight = 918; }
		else if((gestosc_pix >=3.0f) && (gestosc_pix < 3.5)) {
			popupWidth = 1038; popupHeight = 1100; }
		else if((gestosc_pix >=3.5) && (gestosc_pix < 4.0f)) {
			popupWidth = 1211; popupHeight = 1285; }
		else if((gestosc_pix >=4.0f)) {
			popupWidth = 1384; popupHeight = 1468; }
		if(isTablet(getApplicationContext())) {
			popupWidth = (int) (popupWidth*1.5);
			popupHeight = (int) (popupHeight*1.5);
			};
		
	}

	/**
	 * Large and xlarge screen-size classes count as tablets; only the size bits of screenLayout
	 * are compared, not the density.
	 */
	public static boolean isTablet(Context ctx) {
		return (ctx.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}
	
	//aktualizacja języka
	private void zaladuj_jezyk(String jezyk)
	{
		// Builds a Locale from the stored language code, makes it the JVM default and pushes a
		// configuration holding only that locale into the base context's resources; views inflated
		// before this call keep their old texts.
		String languageToLoad = jezyk;
		Locale locale = new Locale(languageToLoad); 
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		getBaseContext().getResources().updateConfiguration(config, 
		  getBaseContext().getResources().getDisplayMetrics());
	}
	
	/**
	 * Same 1 ms delay as OsobnyWatek, used for the on-demand hint.
	 */
	private class OsobnyWatek3 extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected Void doInBackground(Void... args) {
			try {
				Thread.sleep(1);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			
			showPopup3(Klasowka_menu.this); //pop-up
				
		}
	}
	
	//przycisk głośności jako skrót do wysłania wiadomości tekstowej, przycisk wstecz wraca do menu głównego
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
	    // Returning true consumes the key, so the volume is not changed; tablets get a toast,
	    // while phones open the messaging app with the number and text stored under nr and tresc,
	    // empty when missing.
	    if(keyCode==KeyEvent.KEYCODE_VOLUME_UP)
	    {
	    	Context ctx = this.getApplicationContext(); //kontekst do sprawdzenia czy aby to nie tablet
	    	if(isTablet(ctx)) { //komunikat dla tabletu
	    		Toast.makeText(getApplicationContext(), getApplicationContext().getString(R.string.toast6), Toast.LENGTH_LONG).show();
	    	} else { 
	    		//wywołanie apki do wiadomości tekstowych
	    		Intent smsIntent = new Intent(android.content.Intent.ACTION_VIEW);
				// This MIME type selects the SMS/MMS composer.
				smsIntent.setType("vnd.android-dir/mms-sms");
				smsIntent.putExtra("address", prefs.getString("nr", ""));
				smsIntent.putExtra("sms_body", prefs.getString("tresc", ""));
				startActivity(smsIntent);  }
	         return true;
	    }
	    else if(keyCode==KeyEvent.KEYCODE_BACK)
	    {
	    	// Back starts myMainScreen and finishes this activity in place of the default
	    	// handling; returning true keeps super.onKeyDown from also acting on the key.
	    	Context context1 = this.getApplicationContext(); //przejście  do menu głównego
			Intent intent = new Intent (context1, myMainScreen.class);
			startActivity(intent);
			finish();

	         return true;
	    }
        // Every other key is passed on to the default handling of this activity.
        return super.onKeyDown(keyCode, event);
	}
}
