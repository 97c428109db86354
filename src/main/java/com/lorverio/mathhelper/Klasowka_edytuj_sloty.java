/*
 * Shows six slots for editing, each with its saved name and a free-slot background when its stored
 * data sums to zero. onCreate applies the saved language and measures the screen. It then reads
 * slot names ("Nazwa1" to "Nazwa6") and slot data ("String", "String2" to "String6") from the
 * "MSS" preferences. Tapping a slot re-reads its data: an empty slot shows a toast, and a filled
 * one opens that slot's edit screen and closes this one. The hint button sizes a popup from the
 * density stored by ekran() and shows it through a short AsyncTask, and back opens the menu
 * screen.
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
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Arrays;
import java.util.Locale;
import java.util.StringTokenizer;

public class Klasowka_edytuj_sloty extends Activity {

	Button slot1,slot2,slot3,slot4,slot5,slot6;
	TextView n1,n2,n3,n4,n5,n6;
	SharedPreferences prefs;
	/**
	 * dataReturned holds the last slot string read by load_img or count_sum, dataReturned1 to
	 * dataReturned6 hold the slot names, and dataReturned7 holds the stored language code.
	 */
	String dataReturned,dataReturned1,dataReturned2,dataReturned3,dataReturned4,dataReturned5,dataReturned6,dataReturned7;
	/**
	 * Preferences file holding the chosen language under the key "sharedString".
	 */
	public static String filename = "MySharedString";
	/**
	 * Preferences file holding the slot names and each slot's six comma-separated values.
	 */
	public static String file = "MSS";
	Context context1,context2,context3,context4,context5,context6;
	/**
	 * Screen density scale, set by ekran() in onCreate and read by rozmiar_popupu3; it stays 0
	 * until ekran() runs, which would select the smallest popup size.
	 */
	double gestosc_pix;
	SharedPreferences someData;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// Keeps the display on while this activity is in front.
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_klasowka_nowa_sloty);
		Typeface myCustomFont=Typeface.createFromAsset(getAssets(),"odstemplikBold.ttf");
		someData = getSharedPreferences(filename , MODE_PRIVATE);
		// The fallback text is only logged; the contains check below keeps it from being applied
		// as a locale.
		dataReturned7 = someData.getString("sharedString", "Couldnt load data");			
		Log.d("", dataReturned7);	
		// The locale is applied here, before the header and default slot names are read from
		// resources, so those strings come in the stored language.
		if (someData.contains("sharedString")) zaladuj_jezyk(dataReturned7);
		TextView naglowek = (TextView) findViewById(R.id.klasowka_naglowek);
		naglowek.setTypeface(myCustomFont);
		naglowek.setText(getResources().getString(R.string.klasowka_edytuj)); 
	
		// Must run before any hint tap, because rozmiar_popupu3 and showPopup3 use the density and
		// screen size it stores.
		ekran();
		
		// ustalanie przycisków i TextViews
		slot1=(Button) findViewById(R.id.button1);
		slot2=(Button) findViewById(R.id.button2);
		slot3=(Button) findViewById(R.id.button3);
		slot4=(Button) findViewById(R.id.button4);
		slot5=(Button) findViewById(R.id.button5);
		slot6=(Button) findViewById(R.id.button6);
		n1=(TextView) findViewById(R.id.textView1);
		n2=(TextView) findViewById(R.id.textView2);
		n3=(TextView) findViewById(R.id.textView3);
		n4=(TextView) findViewById(R.id.textView4);
		n5=(TextView) findViewById(R.id.textView5);
		n6=(TextView) findViewById(R.id.textView6);
		n1.setTypeface(myCustomFont);
		n2.setTypeface(myCustomFont);
		n3.setTypeface(myCustomFont);
		n4.setTypeface(myCustomFont);
		n5.setTypeface(myCustomFont);
		n6.setTypeface(myCustomFont);
		prefs= getSharedPreferences(file, Context.MODE_PRIVATE);
		// ladowanie nazw slotow
		dataReturned1 = prefs.getString("Nazwa1", getResources().getString(R.string.wybor_nowy_element2));
		dataReturned2 = prefs.getString("Nazwa2", getResources().getString(R.string.wybor_nowy_element2));
		dataReturned3 = prefs.getString("Nazwa3", getResources().getString(R.string.wybor_nowy_element2));
		dataReturned4 = prefs.getString("Nazwa4", getResources().getString(R.string.wybor_nowy_element2));
		dataReturned5 = prefs.getString("Nazwa5", getResources().getString(R.string.wybor_nowy_element2));
		dataReturned6 = prefs.getString("Nazwa6", getResources().getString(R.string.wybor_nowy_element2));
		n1.setText(dataReturned1);
		n2.setText(dataReturned2);
		n3.setText(dataReturned3);
		n4.setText(dataReturned4);
		n5.setText(dataReturned5);
		n6.setText(dataReturned6);
		
		// A zero sum means all six stored values add to 0 or the key is missing, so the slot is
		// drawn as free; otherwise the background from the layout stays.
		if (load_img("String")==0)
		{
			slot1.setBackgroundDrawable( getResources().getDrawable(	R.drawable.wolny_slot ) );
		}

		if (load_img("String2")==0)
		{
			slot2.setBackgroundDrawable( getResources().getDrawable(	R.drawable.wolny_slot ) );
		}

		if (load_img("String3")==0)
		{
			slot3.setBackgroundDrawable( getResources().getDrawable(	R.drawable.wolny_slot ) );
		}

		if (load_img("String4")==0)
		{
			slot4.setBackgroundDrawable( getResources().getDrawable(	R.drawable.wolny_slot ) );
		}

		if (load_img("String5")==0)
		{
			slot5.setBackgroundDrawable( getResources().getDrawable(	R.drawable.wolny_slot ) );
		}

		if (load_img("String6")==0)
		{
			slot6.setBackgroundDrawable( getResources().getDrawable(	R.drawable.wolny_slot ) );
		}
	
		//przycisk panela wskazowki
		Button show_hint = (Button) findViewById(R.id.show_hint);
		show_hint.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View arg0) 
			{
				// The size must be set first, because the popup reads popupWidth and popupHeight,
				// which are 0 until this runs.
				rozmiar_popupu3(); // ustalenie rozmiaru popup
				new OsobnyWatek3().execute(); // rozpoczencie watku popup

			}
		});

		// przycisk pierwszego slotu
		View.OnClickListener g1 = new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
			              				             
				// Preferences are re-read on each tap rather than relying on what onCreate loaded.
				if (count_sum("String") == 0) // jesli slot pusty 
				{
					showToast(); // wyswietlenie komunikatu
				} 
				else // gdy slot nie jest pusty
				{
					context1 = getApplicationContext();
					Intent intent = new Intent(context1,	Klasowka_slot1_zapisane_edytuj.class);
					startActivity(intent);
					// Finishing here means going back from the edit screen does not return to this
					// activity.
					finish();
				}
				
            
			}
		};
		slot1.setOnClickListener(g1); // przypisanie akcji do przycisku 
		
		// przycisk drugiego slotu
		View.OnClickListener g2 = new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
				if (count_sum("String2")==0) 
				{
					showToast(); // wyswietlenie komunikatu
				}
				else // gdy slot nie jest pusty
				{
					context2 = getApplicationContext();
					Intent intent = new Intent(context2,	Klasowka_slot2_zapisane_edytuj.class);
					startActivity(intent);
					finish();
				}
			}
		};
		slot2.setOnClickListener(g2);// przypisanie akcji do przycisku 
		
		// przycisk trzeciego slotu
		View.OnClickListener g3 = new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
				if (count_sum("String3")==0) 
				{
					showToast(); // wyswietlenie komunikatu
				}
				else // gdy slot nie jest pusty
				{
					context3 = getApplicationContext();
					Intent intent = new Intent(context3,	Klasowka_slot3_zapisane_edytuj.class);
					startActivity(intent);
					finish();
				}
					
			}
		};
		slot3.setOnClickListener(g3);// przypisanie akcji do przycisku 
		
		// przycisk czwartego slotu
		View.OnClickListener g4 = new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
				if (count_sum("String4")==0) 
				{
					showToast(); // wyswietlenie komunikatu
				} 
				else // gdy slot nie jest pusty
				{
					context4 = getApplicationContext();
					Intent intent = new Intent(context4,	Klasowka_slot4_zapisane_edytuj.class);
					startActivity(intent);
					finish();
				} 	
			}
		};
		slot4.setOnClickListener(g4);// przypisanie akcji do przycisku 
		
		// przycisk piatego slotu
		View.OnClickListener g5 = new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
				if (count_sum("String5")==0) 
				{
					showToast(); // wyswietlenie komunikatu
				}
				else // gdy slot nie jest pusty
				{
					context5 = getApplicationContext();
					Intent intent = new Intent(context5,	Klasowka_slot5_zapisane_edytuj.class);
					startActivity(intent);
					finish();
				} 
					
			}
		};
		slot5.setOnClickListener(g5);// przypisanie akcji do przycisku 
		
		// przycisk szostego slotu
		View.OnClickListener g6 = new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
				if (count_sum("String6")==0) 
				{
					showToast(); // wyswietlenie komunikatu
				} 
				else // gdy slot nie jest pusty
				{
					context6 = getApplicationContext();
					Intent intent = new Intent(context6,	Klasowka_slot6_zapisane_edytuj.class);
					startActivity(intent);
					finish();
				}
			}
		};
		slot6.setOnClickListener(g6);// przypisanie akcji do przycisku 
			
	
	}
	// funkcja popupu panelu wskazowki
	private void showPopup3( final Activity context) 
	{
		// Builds the hint popup from its own layout, sized by rozmiar_popupu3, with a button that
		// closes it.
		Log.d("","123");
		final PopupWindow popup;
		LinearLayout viewGroup = (LinearLayout) context	.findViewById(R.id.popup); // widok do wczytania layoutu
		LayoutInflater layoutInflater = (LayoutInflater) context .getSystemService(LAYOUT_INFLATER_SERVICE);
		View layout = layoutInflater.inflate(R.layout.hint_klasowka_edytuj, viewGroup); // do layout wczytywane z pliku
		Typeface myCustomFont=Typeface.createFromAsset(getAssets(),"odstemplikBold.ttf"); //czcionka
		TextView t1 =(TextView)layout.findViewById(R.id.textView1);
		t1.setTypeface(myCustomFont);
		popup = new PopupWindow(context);
		popup.setContentView(layout);
		Log.d("","12123");
		popup.setWidth(popupWidth);
		popup.setHeight(popupHeight);

		Button d11 = (Button) layout.findViewById(R.id.dismiss1);
        View.OnClickListener g12 = new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
				popup.dismiss();
			}
		};
		d11.setOnClickListener(g12);// przypisanie akcji do przycisku 


		popup.setFocusable(true); // pozwolenie aby bylo sie w stanie do niego dostac	
		popup.setBackgroundDrawable(new BitmapDrawable()); // ustalenie tla
		// The offset is in pixels from the top-left and uses integer division of the screen size,
		// so 1080 by 1920 gives x 19 and y 274.
		popup.showAtLocation(layout, Gravity.NO_GRAVITY, measuredWidth/56,measuredHeight/7); // ustalenie miejsca wyswietlenia
		popup.setOnDismissListener(new PopupWindow.OnDismissListener() // gdy zamknieto okno popup
		{
			@Override
			public void onDismiss() 
			{
				popup.dismiss();
			}
		});	
		
		
		
	}
	
	
	//watek osobny sledzacy czas
	private class OsobnyWatek3 extends AsyncTask<Void, Void, Void> 
	{
		protected void onPreExecute() {}
		@Override
		protected Void doInBackground(Void... params) 
		{
			try 
			{
				// Sleeps only 1 ms; the popup is shown in onPostExecute, which runs on the main
				// thread.
				Thread.sleep(1);
			} catch (InterruptedException e) 
			{
				e.printStackTrace();
			}
			return null;
		}
		@Override
		protected void onPostExecute(Void result) 
		{
			showPopup3(Klasowka_edytuj_sloty.this); // wyswietla popup
		}
	}
	

	public static boolean isTablet(Context ctx)
	{
		// True for large and xlarge screens, since the masked size bits are compared against the
		// large value.
		return (ctx.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}
	private int popupWidth,popupHeight;
	private void rozmiar_popupu3() // do ustalania rozmiaru okna popup
	{
		 
		// A density below 1.0 gets the smallest sizes, the same as density 1.0. For example,
		// density 2.0 gives 692 by 734.
		if (gestosc_pix<1.5)
		{
			popupWidth = 346; // szer w pix
			popupHeight = 367; // dlg w pix
		}
		else if (gestosc_pix>=1.5 && gestosc_pix<2.0)
		{
			popupWidth = 490; // szer w pix
			popupHeight = 520; // dlg w pix
		}
		else if (gestosc_pix>=2.0 && gestosc_pix<2.5)
		{
			popupWidth = 692; // szer w pix
			popupHeight = 734; // dlg w pix
		}
		else if (gestosc_pix>=2.5 && gestosc_pix<3.0)
		{
			popupWidth = 865; // szer w pix
			popupHeight = 918; // dlg w pix
		}
		else if (gestosc_pix>=3.0 && gestosc_pix<3.5)
		{
			popupWidth = 1038; // szer w pix
			popupHeight = 1100; // dlg w pix
		}
		else if (gestosc_pix>=3.5 && gestosc_pix<4.0)
		{
			popupWidth = 1211; // szer w pix
			popupHeight = 1285; // dlg w pix
		}
		else if (gestosc_pix>=4.0)
		{
			popupWidth = 1384; // szer w pix
			popupHeight = 1468; // dlg w pix
		}
		// The compound assignment truncates back to int, so 692 by 734 becomes 1038 by 1101.
		if ( isTablet( getApplicationContext() ) )
		{
			popupWidth *= 1.5;
			popupHeight *= 1.5;
		}		
		
		
	}
	
	private int measuredWidth ; // szerkosc w pixelach
	private int measuredHeight; // dlugosc w pixelach
	
    public double ekran() 
	{
    	 Configuration config = getResources().getConfiguration();
         Display display = getWindowManager().getDefaultDisplay();
         DisplayMetrics metrics = new DisplayMetrics();
         display.getMetrics(metrics);
         WindowManager w = getWindowManager();
         
         // Display.getSize exists from API 13; older systems fall back to getWidth and getHeight.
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
         
 		// Density is the pixels-per-dp factor, for example 2.0 when one dp spans two pixels.
 		gestosc_pix=metrics.density; // ustalenie gestosci ekranu 
    	
       
    	return gestosc_pix;
   	}
	  /**
	   * Receives the six values parsed by the latest load_img or count_sum call and is overwritten
	   * on every call.
	   */
	  int indeks_do_zapamietania[] = new int[6];
	  int i1 = 0;
	/**
	 * Returns the sum of the six comma-separated integers stored under the key, using
	 * "0,0,0,0,0,0" when the key is missing, so "0,2,0,1,0,0" gives 3. Fewer than six tokens makes
	 * nextToken throw NoSuchElementException, a non-number throws NumberFormatException, and
	 * tokens after the sixth are ignored.
	 */
	public int load_img(String ktora_klasowka) 
	{
		dataReturned = prefs.getString(ktora_klasowka, "0,0,0,0,0,0");
		StringTokenizer st = new StringTokenizer(dataReturned, ",");
		int savedList[] = new int[6];
		Log.d("", dataReturned);

		int i1 = 0;
		int suma = 0;
		for (int n = 0; n < 6; n++) 
		{
			savedList[n] = Integer.parseInt(st.nextToken());
			indeks_do_zapamietania[n] = savedList[n];
			i1 = indeks_do_zapamietania[n];
			suma = suma + i1;
		}
		Log.d("", "arr: " + Arrays.toString(savedList));
		return suma;
	}
	
	/**
	 * Parses and sums exactly as load_img does; the slot click handlers treat 0 as empty and
	 * anything else as filled.
	 */
	public int count_sum(String ktora_klasowka) 
	{
		dataReturned = prefs.getString(ktora_klasowka, "0,0,0,0,0,0");
		StringTokenizer st = new StringTokenizer(dataReturned, ",");
		int savedList[] = new int[6];
		Log.d("", dataReturned);

		int i = 0;
		int suma = 0;
		for (int n = 0; n < 6; n++) 
		{
			savedList[n] = Integer.parseInt(st.nextToken());
			indeks_do_zapamietania[n] = savedList[n];
			i = indeks_do_zapamietania[n];
			suma = suma + i;
		}
		Log.d("", "arr: " + Arrays.toString(savedList));
		return suma;
	}
	/**
	 * Static, so the last toast is shared across instances of this activity; cancelling it first
	 * stops repeated taps on empty slots from queuing toasts.
	 */
	public static Toast t = null;
	public void showToast()
	{ 
		if ( t != null) 
		{
			t.cancel(); // chowa Toast
		}
		t = Toast.makeText(getApplicationContext(),	getApplicationContext().getString(R.string.toast8),Toast.LENGTH_SHORT); // wyswietla Toast
		t.show();
	}
	
	/**
	 * Sets both the JVM default locale and this context's resource configuration; the new
	 * Configuration carries only the locale, with other fields left at their defaults.
	 */
	private void zaladuj_jezyk(String jezyk)
	{
		String languageToLoad  = jezyk;
		Locale locale = new Locale(languageToLoad); 
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

	}
	
	@Override
	public void onBackPressed()
	{ // gdy wcisnieto przycisk powrot z systemu
			// Replaces the default back behaviour by opening the menu screen and closing this one,
			// instead of returning to the activity below.
			Context context = getApplicationContext();
			Intent intent = new Intent(context,	Klasowka_menu.class);
			startActivity(intent);
			finish();
	}
	
	
}
