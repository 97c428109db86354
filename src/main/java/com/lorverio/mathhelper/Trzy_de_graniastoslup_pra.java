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
import android.view.ViewGroup;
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

/**
 * Implements TextWatcher only so usuwanie_kropek can register the activity itself on every input
 * field; its own three callbacks are empty, and all filtering happens in the anonymous watcher
 * added next to it.
 */
public class Trzy_de_graniastoslup_pra extends Activity implements TextWatcher{
	
	/**
	 * Input fields, bound to layout ids in onCreate: Sp to editText1, S to editText10, H to
	 * editText2, V to editText3, L to editText4, Sb to editText6, D to editText7, Rd to editText8
	 * and boki to editText9. Their text is read through parse_pi_or_sqrt, so each may hold a plain
	 * number or a √ or π form.
	 */
	EditText Sp;
	EditText S;
	EditText H;
	EditText V;
	EditText L;
	EditText Sb;
	EditText D;		
	EditText Rd;
	EditText boki;
	/**
	 * Result views, reassigned on every calculation to whichever of textView1 to textView8 is
	 * first empty, so they carry no meaning between clicks; the label written into the row, not
	 * the field chosen, tells which quantity it holds.
	 */
	TextView wynik_V;
	TextView wynik_S;
	TextView wynik_Sb;
	TextView wynik_Sp;
	TextView wynik_H;
	TextView wynik_D;
	TextView wynik_Rd;
	/**
	 * Popup anchor chosen by rozszerz from opcja and read again by zjedz_i_popup, so rozszerz must
	 * run before the popup is placed.
	 */
	Button button;
	Button oblicz;
	Button oblicz_s;
	SharedPreferences someData;
	/**
	 * Static so showToast can cancel the toast left by an earlier failed calculation, even one
	 * raised by another instance of this screen, before showing a new one.
	 */
	public static Toast t = null;
	// name of preferences file
	public static String filename = "MySharedString";
	// string for MySharedString
	String dataReturned;
	/**
	 * Set false at the start of each calculation and true by every formula block that writes a
	 * result; still false at the end means no formula matched the filled fields.
	 */
	boolean wykonano_if;
	/**
	 * True once a calculation has produced a result. Both clearing methods do nothing while it is
	 * false, and czyszczenie_edit_textow resets it, so only the first focus change after a result
	 * empties the inputs.
	 */
	boolean cos_obliczono;
	/**
	 * Parsed operands, overwritten inside each formula block right before use: dana from Sp, dana1
	 * from S, dana2 from H, dana3 from V, dana4 from L, dana5 from Sb, dana6 from D and dana7 from
	 * Rd.
	 */
	double dana;
	double dana1;
	double dana2;
	double dana3;
	double dana4;
	double dana5;
	double dana6;
	double dana7;
	double dana8;
	/**
	 * Which popup is requested: 1 to 7 for the buttons show_popup1 to show_popup7, 100 for the
	 * hint. rozmiar_popupu, rozszerz and showPopup all branch on it, so each click handler sets it
	 * first.
	 */
	int opcja;
	/**
	 * Pass counter for onCreate: 0 on the first pass, 1 after it calls itself once; it gates
	 * super.onCreate, the ad load and the self-call.
	 */
	int i1 = 0;
	/**
	 * 0 lets showPopup display a formula popup; it becomes 1 while one is shown and returns to 0
	 * on dismiss, so quick repeated taps do not stack popups. The hint popup ignores it.
	 */
	int blokada;
	/**
	 * Holds the last value computed by parse_pi_or_sqrt; a field rather than a local, so it keeps
	 * that value between calls.
	 */
	double pomoc;
	/**
	 * Screen position of the anchor button, read by getLocationOnScreen in rozszerz and again
	 * after scrolling in zjedz_i_popup.
	 */
	Point p;
	CustomKeyboard mCustomKeyboard;
	
	/**
	 * Display density from ekran, such as 1.0, 1.5 or 3.0; it picks the size bucket in
	 * rozmiar_popupu and converts the 19-unit margin to pixels in rozszerz and zjedz_i_popup.
	 */
	double gestosc_pix;	
	/**
	 * Screen size in pixels filled by ekran; measuredHeight enters the spacer and scroll
	 * arithmetic, and both values place the hint popup.
	 */
	int measuredWidth = 0;
    int measuredHeight = 0;
    /**
     * Computed for formula popups in rozmiar_popupu from a per-bucket base plus 38 density units
     * per o_ile_mniej_buttonow, and set to 0 for the hint.
     */
    int offset_drugi = 0;
    /**
     * Anchor top summed through its parents by getRelativeTop, in layout coordinates rather than
     * screen coordinates, so scrolling the ScrollView does not change it.
     */
    int y_bezwzgledne;
    /**
     * Height the spacer must make room for: popupHeight for formula popups, 0 for the hint. The
     * dismiss listener passes 0 to rozszerz as an argument without changing this field.
     */
    int wysokosc = 0;
    
    /**
     * Popup size in pixels from rozmiar_popupu, already scaled by 1.5 on tablets; showPopup
     * applies it, except to the hint, which fills the screen.
     */
    int popupWidth = 0;
    int popupHeight = 0;
    
    /**
     * Pixel offsets added to the anchor position when a formula popup is shown; chosen per density
     * bucket, both 0 for the hint.
     */
    int OFFSET_X = 0;
    int OFFSET_Y = 0;
    
	/**
	 * Multiplier of the 38-unit term in offset_drugi; at 1 the term is 38 × density, for example
	 * 76 pixels at density 2.0.
	 */
	int o_ile_mniej_buttonow = 1;
	
	/**
	 * 1 when the matching field holds text, else 0: flaga1 Sp, flaga2 H, flaga3 V, flaga4 S,
	 * flaga5 Sb, flaga6 Rd, flaga7 D, flaga8 L, flaga9 boki. Their sum gates each formula block at
	 * 2 or 3.
	 */
	int flaga1 = 0;
	int flaga2 = 0;
	int flaga3 = 0;
	int flaga4 = 0;
	int flaga5 = 0;
	int flaga6 = 0;
	int flaga7 = 0;
	int flaga8 = 0;
	int flaga9 = 0;
	
	/**
	 * Occurrences of '.', '√' and 'π' counted while the input watcher scans text; shared by all
	 * nine fields and zeroed in beforeTextChanged before each edit.
	 */
	int counter_kropek = 0;
	int counter_sqrt = 0;
	int counter_pi = 0;
	
	/**
	 * Side count, truncated to an int from boki or from the application value getn; the diagonal
	 * formulas run only when it is even, so 6.0 passes and 5 does not.
	 */
	int ilosc_bokow = 0;
	
	/**
	 * Builds the screen in two passes, the first calling itself once partway through; see the i1
	 * checks. Handlers set up here share the activity fields, so each reads whatever the last pass
	 * or click left in them.
	 */
	@Override
	  protected void onCreate(Bundle savedInstanceState) 
	  {
	     // Only the first pass calls super.onCreate; the nested pass has i1 at 1 and skips it, so
	     // the superclass is initialised once.
	     if(i1<1) super.onCreate(savedInstanceState);
	     
	     // Keeps the display awake while this window is visible; the flag belongs to this window
	     // only.
	     getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	     setContentView(R.layout.activity_trzy_de_graniastoslup_pra);
	     
	     // Must run before rozmiar_popupu or rozszerz, which read the measuredWidth,
	     // measuredHeight and gestosc_pix that ekran fills.
	     ekran();          
	     // cos_obliczono starts false, so on both passes this leaves the result rows as they were
	     // inflated.
	     czyszczenie_wynikow();
	     
	     Log.d("", String.valueOf(gestosc_pix));
	     
	     // Custom font from the app assets, applied to the buttons, inputs and labels below and
	     // captured by the calculate listener for each result row.
	     final Typeface myCustomFont = Typeface.createFromAsset(getAssets(), "odstemplikBold.ttf");
	     // The application context cast to ZmienneGlobalne; its getters prefill inputs below, and
	     // its setters are called on the polygon and Back paths.
	     final ZmienneGlobalne ZG = ((ZmienneGlobalne)this.getApplicationContext());
			
					// find the advertising by its ID
					AdView mAdView = (AdView) findViewById(R.id.adView26);
					// The ad request is built on both passes but loaded only on the second, where
					// i1 is 1, so the ad loads once into the layout that stays on screen.
					AdRequest adRequest = new AdRequest.Builder()
							.build();
					// starting the display of the advertising
					if(i1>0) mAdView.loadAd(adRequest);	

				// Private preferences under filename; the sharedString key holds the language code
				// passed to zaladuj_jezyk.
				someData = getSharedPreferences(filename, MODE_PRIVATE);
				// loading data
				dataReturned = someData.getString("sharedString", "Couldnt load data");
				Log.d("", dataReturned);	
				// Applied only when the key exists, so the fallback text never becomes a locale.
				// On the first pass the layout was inflated before this runs; the second pass
				// inflates again after it, so the views left on screen use the loaded language.
				if (someData.contains("sharedString")) zaladuj_jezyk(dataReturned);
	     
	     // button1 runs the calculation listener l and button2 the listener l1 that opens the
	     // polygon screen; both are assigned near the end of onCreate.
	     oblicz = (Button) findViewById(R.id.button1);
	     oblicz.setTypeface(myCustomFont);
	     
	     oblicz_s = (Button) this.findViewById(R.id.button2);
	     oblicz_s.setTypeface(myCustomFont);
	     
	     Button naglowek = (Button) this.findViewById(R.id.naglowek);
		 naglowek.setTypeface(myCustomFont);
	     
	     // Each field is found again on the second pass, so these references end up pointing at
	     // the views of the last inflated layout.
	     Sp = (EditText) findViewById(R.id.editText1);             
	     S = (EditText) findViewById(R.id.editText10);
	     H = (EditText) findViewById(R.id.editText2);
	     V = (EditText) findViewById(R.id.editText3);
	     L = (EditText) findViewById(R.id.editText4);
	     Sb = (EditText) findViewById(R.id.editText6);
	     D = (EditText) findViewById(R.id.editText7);		
	     Rd = (EditText) findViewById(R.id.editText8);
	     boki = (EditText) findViewById(R.id.editText9);		
	     
	     Sp.setTypeface(myCustomFont);
	     S.setTypeface(myCustomFont);
	     H.setTypeface(myCustomFont);
	     V.setTypeface(myCustomFont);
	     L.setTypeface(myCustomFont);
	     Sb.setTypeface(myCustomFont);
	     D.setTypeface(myCustomFont);
	     Rd.setTypeface(myCustomFont);
	     boki.setTypeface(myCustomFont);     
	     
	     // Labels fetched only to set the custom font; they are not stored.
	     TextView n1 = (TextView) findViewById(R.id.textView1b);
	     TextView n2 = (TextView) findViewById(R.id.textView4b);
	     TextView n3 = (TextView) findViewById(R.id.textView5b);
	     TextView n5 = (TextView) findViewById(R.id.textView123);
	     TextView n6 = (TextView) findViewById(R.id.textView124);
	     TextView n8 = (TextView) findViewById(R.id.textView6b);
	     TextView n9 = (TextView) findViewById(R.id.textView11b);
	     TextView n10 = (TextView) findViewById(R.id.textView8b);		
	     TextView n11 = (TextView) findViewById(R.id.textView9b);		
	     TextView n12 = (TextView) findViewById(R.id.textView10b);		
	     TextView n13 = (TextView) findViewById(R.id.textView12b);
	     TextView n15 = (TextView) findViewById(R.id.textView126);
	     TextView n16 = (TextView) findViewById(R.id.textView129);
	     TextView n17 = (TextView) findViewById(R.id.textView140);
	     TextView n18 = (TextView) findViewById(R.id.textView141);
	     TextView n19 = (TextView) findViewById(R.id.textView142);
	     TextView n20 = (TextView) findViewById(R.id.textView143);		
	     TextView n21 = (TextView) findViewById(R.id.textView150);
	     TextView n22 = (TextView) findViewById(R.id.textView151);
	     TextView n23 = (TextView) findViewById(R.id.textView121a);
	     
	     n23.setTypeface(myCustomFont);
	     n1.setTypeface(myCustomFont);
	     n2.setTypeface(myCustomFont);
	     n3.setTypeface(myCustomFont);
	     n5.setTypeface(myCustomFont);
	     n6.setTypeface(myCustomFont);
	     n8.setTypeface(myCustomFont);
	     n9.setTypeface(myCustomFont);
	     n10.setTypeface(myCustomFont);
	     n11.setTypeface(myCustomFont);
	     n12.setTypeface(myCustomFont);
	     n13.setTypeface(myCustomFont);
	     n15.setTypeface(myCustomFont);
	     n16.setTypeface(myCustomFont);
	     n17.setTypeface(myCustomFont);
	     n18.setTypeface(myCustomFont);
	     n19.setTypeface(myCustomFont);
	     n20.setTypeface(myCustomFont);
	     n21.setTypeface(myCustomFont);
	     n22.setTypeface(myCustomFont);
	     
	     // Formula buttons 1 to 7 and the hint button; their click handlers set opcja to the
	     // matching number or to 100.
	     final Button btn_show1 = (Button) findViewById(R.id.show_popup1);
	     final Button btn_show2 = (Button) findViewById(R.id.show_popup2);
	     final Button btn_show3 = (Button) findViewById(R.id.show_popup3);
	     final Button btn_show4 = (Button) findViewById(R.id.show_popup4);
	     final Button btn_show5 = (Button) findViewById(R.id.show_popup5);
	     final Button btn_show6 = (Button) findViewById(R.id.show_popup6);
	     final Button btn_show7 = (Button) findViewById(R.id.show_popup7);	
	     final Button show_hint = (Button) findViewById(R.id.show_hint);
	     
	     btn_show1.setTypeface(myCustomFont);
	     btn_show2.setTypeface(myCustomFont);
	     btn_show3.setTypeface(myCustomFont);
	     btn_show4.setTypeface(myCustomFont);
	     btn_show5.setTypeface(myCustomFont);
	     btn_show6.setTypeface(myCustomFont);
	     btn_show7.setTypeface(myCustomFont);
	     
	     
	     // One custom keyboard instance for all nine inputs, built from the keyboardview view and
	     // the hexkbd key layout; the focus listeners below show it, and the calculate and polygon
	     // handlers hide it.
	     mCustomKeyboard= new CustomKeyboard(this,  R.id.keyboardview, R.xml.hexkbd); 
	     // Register the EditText with our custom keyboard
	     mCustomKeyboard.registerEditText(R.id.editText1);
	     mCustomKeyboard.registerEditText(R.id.editText10);
	     mCustomKeyboard.registerEditText(R.id.editText2);
	     mCustomKeyboard.registerEditText(R.id.editText3);
	     mCustomKeyboard.registerEditText(R.id.editText4);
	     mCustomKeyboard.registerEditText(R.id.editText6);
	     mCustomKeyboard.registerEditText(R.id.editText7);
	     mCustomKeyboard.registerEditText(R.id.editText8);
	     mCustomKeyboard.registerEditText(R.id.editText9);
	     
	     // Each formula button runs the same sequence: set opcja, size the popup, copy popupHeight
	     // into wysokosc so the spacer matches this popup, then start OsobnyWatek, which grows the
	     // spacer first and scrolls and shows the popup after a short background step.
	     btn_show1.setOnClickListener(new View.OnClickListener() {
	         public void onClick(View arg0) {
	        	 opcja = 1;
	        	 rozmiar_popupu();
	        	 wysokosc  = popupHeight;
	        	  // A new task per click, as an AsyncTask instance can execute only once; its
	        	  // onPreExecute runs right away on this thread, its onPostExecute later on the
	        	  // same thread.
	        	  new OsobnyWatek().execute();
	        	 Log.d("", String.valueOf(gestosc_pix)); 		        	 
	         }
	      });
	     
	     btn_show2.setOnClickListener(new View.OnClickListener() {
	         public void onClick(View arg0) {
	        	 opcja = 2; 
	        	 rozmiar_popupu();
	        	 wysokosc  = popupHeight;
	        	  new OsobnyWatek().execute();
	         }
	      });
	     
	     btn_show3.setOnClickListener(new View.OnClickListener() {
	         public void onClick(View arg0) {
	        	 opcja = 3; 
	        	 rozmiar_popupu();
	        	 wysokosc  = popupHeight;
	        	  new OsobnyWatek().execute();
	         }
	      });
	     
	     btn_show4.setOnClickListener(new View.OnClickListener() {
	         public void onClick(View arg0) {
	        	 opcja = 4; 
	        	 rozmiar_popupu();
	        	 wysokosc  = popupHeight;
	        	  new OsobnyWatek().execute();
	         }
	      });
	     
	     btn_show5.setOnClickListener(new View.OnClickListener() {
	         public void onClick(View arg0) {
	        	 opcja = 5; 
	        	 rozmiar_popupu();
	        	 wysokosc  = popupHeight;
	        	  new OsobnyWatek().execute();
	         }
	      });
	     
	     btn_show6.setOnClickListener(new View.OnClickListener() {
	         public void onClick(View arg0) {
	        	 opcja = 6; 
	        	 rozmiar_popupu();
	        	 wysokosc  = popupHeight;
	        	  new OsobnyWatek().execute();
	         }
	      });
	     
	     btn_show7.setOnClickListener(new View.OnClickListener() {
	         public void onClick(View arg0) {
	        	 opcja = 7;
	        	 rozmiar_popupu();
	        	 wysokosc  = popupHeight;
	        	  new OsobnyWatek().execute();
	         }
	      });
	     
	     // The system soft keyboard is hidden first. wysokosc is 0 because
	     // the hint fills the screen and needs neither the height change nor the scroll.
	     show_hint.setOnClickListener(new View.OnClickListener() {
	         public void onClick(View arg0) {
	        	 // Hides the system soft keyboard through this button's window token; the custom
	        	 // keyboard is not touched here.
	        	 InputMethodManager inputMethodManager = (InputMethodManager) Trzy_de_graniastoslup_pra.this.getSystemService(Activity.INPUT_METHOD_SERVICE);
	        	 inputMethodManager.hideSoftInputFromWindow(arg0.getWindowToken(), 
	        	 InputMethodManager.HIDE_NOT_ALWAYS );  
	        	 opcja = 100;
	        	 rozmiar_popupu();
	        	 wysokosc  = 0;
	        	 new OsobnyWatek().execute();
	         }
	      });            
	     
	     // Every field gets the same focus listener: any focus change, gained or lost, first calls
	     // czyszczenie_edit_textow, which after a result clears all nine inputs once; only gaining
	     // focus then shows the custom keyboard for that field.
	     Sp.setOnFocusChangeListener(new android.view.View.OnFocusChangeListener() {
	         public void onFocusChange(View v, boolean hasFocus) {
	        	 czyszczenie_edit_textow();
	        	 if (hasFocus) {
	        		 Log.d("", "Sp");
	        		 mCustomKeyboard.showCustomKeyboard( v ) ;
	        	 } 
	         }
	 	});
	     
	     H.setOnFocusChangeListener(new android.view.View.OnFocusChangeListener() {
	         public void onFocusChange(View v, boolean hasFocus) {
	        	 czyszczenie_edit_textow();
	        	 if (hasFocus) {
	        		 Log.d("", "H");
	        		 mCustomKeyboard.showCustomKeyboard( v ) ;
	        	 } 
	         }
	 	});
	     
	     V.setOnFocusChangeListener(new android.view.View.OnFocusChangeListener() {
	         public void onFocusChange(View v, boolean hasFocus) {
	        	 czyszczenie_edit_textow();
	        	 if (hasFocus) {
	        		 Log.d("", "V");
	        		 mCustomKeyboard.showCustomKeyboard( v ) ;
	        	 } 
	         }
	 	});
	     
	     Rd.setOnFocusChangeListener(new android.view.View.OnFocusChangeListener() {
	         public void onFocusChange(View v, boolean hasFocus) {
	        	 czyszczenie_edit_textow();
	        	 if (hasFocus) {
	        		 Log.d("", "Rd");
	        		 mCustomKeyboard.showCustomKeyboard( v ) ;
	        	 } 
	         }
	 	});
	     
	     Sb.setOnFocusChangeListener(new android.view.View.OnFocusChangeListener() {
	         public void onFocusChange(View v, boolean hasFocus) {
	        	 czyszczenie_edit_textow();
	        	 if (hasFocus) {
	        		 Log.d("", "Sb");
	        		 mCustomKeyboard.showCustomKeyboard( v ) ;
	        	 } 
	         }
	 	});
	     
	     L.setOnFocusChangeListener(new android.view.View.OnFocusChangeListener() {
	         public void onFocusChange(View v, boolean hasFocus) {
	        	 czyszczenie_edit_textow();
	        	 if (hasFocus) {
	        		 Log.d("", "L");
	        		 mCustomKeyboard.showCustomKeyboard( v ) ;
	        	 } 
	         }
	 	});
	     
	     D.setOnFocusChangeListener(new android.view.View.OnFocusChangeListener() {
	         public void onFocusChange(View v, boolean hasFocus) {
	        	 czyszczenie_edit_textow();
	        	 if (hasFocus) {
	        		 Log.d("", "D");
	        		 mCustomKeyboard.showCustomKeyboard( v ) ;
	        	 } 
	         }
	 	});
	     
	     S.setOnFocusChangeListener(new android.view.View.OnFocusChangeListener() {
	         public void onFocusChange(View v, boolean hasFocus) {
	        	 czyszczenie_edit_textow();
	        	 if (hasFocus) {
	        		 Log.d("", "S"); 
	        		 mCustomKeyboard.showCustomKeyboard( v ) ;
	        	 } 
	         }
	 	});
	     
	     boki.setOnFocusChangeListener(new android.view.View.OnFocusChangeListener() {
	         public void onFocusChange(View v, boolean hasFocus) {
	        	 czyszczenie_edit_textow();
	        	 if (hasFocus) {
	        		 Log.d("", "S"); 
	        		 mCustomKeyboard.showCustomKeyboard( v ) ;
	        	 } 
	         }
	 	});
	     
	     // Attaches the input-cleaning watcher, plus the activity's own empty watcher, to each of
	     // the nine fields; text set later, such as the prefills below, passes through it too.
	     usuwanie_kropek(H); 
	     usuwanie_kropek(S);
	     usuwanie_kropek(Sp);
	     usuwanie_kropek(V);
	     usuwanie_kropek(Rd);
	     usuwanie_kropek(Sb);
	     usuwanie_kropek(D);
	     usuwanie_kropek(L);
	     usuwanie_kropek(boki);
	     
	     // On the second pass i1 is already 1, so it skips super.onCreate, inflates the layout
	     // again, loads the ad and binds every view and listener to the new layout. When that call
	     // returns, this first pass carries on below and sets the wiki, calculate and polygon
	     // listeners and the prefills a second time, now on those same new views, since the fields
	     // and findViewById point at them.
	     if (i1<1) {
	     // the oncreate will reinvoke itself below
	     i1++;
	     onCreate(null);}
	     
	     // Opens the link stored in the wiki_3D_graniastoslupprawidlowy string resource through an
	     // ACTION_VIEW intent, leaving the choice of app to the system.
	     Button wiki = (Button) findViewById(R.id.wiki);
			wiki.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					String url = getString(R.string.wiki_3D_graniastoslupprawidlowy);
					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setData(Uri.parse(url));
					startActivity(i);
				}
			});
	     
			// Prefills from values held by the application object, only when non-empty; commas
			// become dots first because Double.parseDouble accepts only a dot, so 12,5 is shown as
			// 12.5.
			if (ZG.getPole().length() != 0) {
				String str = ZG.getPole().replaceAll(",", ".");
				Sp.setText(str);
			}
			
			if (ZG.getR().length() != 0) {
				String str = ZG.getR().replaceAll(",", ".");
				Rd.setText(str);
			}
			
			if (ZG.getObwod().length() != 0) {
				String str = ZG.getObwod().replaceAll(",", ".");
				L.setText(str);
			}
			
			// The side count is stored as well as shown; the cast truncates, so 6.0 gives 6 and
			// 6.9 gives 6, and text that is not a number throws NumberFormatException here.
			if (ZG.getn().length() != 0) {
				String str = ZG.getn().replaceAll(",", ".");
				ilosc_bokow = (int) Double.parseDouble(str);
				boki.setText(str);
			}
			
	     // The calculation: hides the keyboard, clears earlier results, records which fields are
	     // filled, then tries each formula block in turn. Several blocks can fire on one click,
	     // each taking the next free result row, so three filled fields can yield three or more
	     // rows.
	     View.OnClickListener l = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					
					// Set before czyszczenie_wynikow so that the clearing actually runs and wipes
					// the previous rows; the end of this listener resets it when nothing was
					// computed.
					cos_obliczono = true;
					wykonano_if = false;	
					if(mCustomKeyboard.isCustomKeyboardVisible()) mCustomKeyboard.hideCustomKeyboard(); 
					czyszczenie_wynikow();
		     			     		
		     // Flags only test for text, not for a valid number; parsing happens later inside each
		     // block, where malformed text makes Double.parseDouble throw out of this listener.
		     if (Sp.getText().length() != 0){
		    	flaga1 = 1;
		     } else {
		    	flaga1 = 0;
		     }
		     
		     if (H.getText().length() != 0){
		    	flaga2 = 1;
		     } else {
		    	flaga2 = 0;
		     }
		     
		     if (V.getText().length() != 0){
		    	 flaga3 = 1;
		     } else {
		    	 flaga3 = 0;
		     }
		     
		     if (S.getText().length() != 0){
		    	 flaga4 = 1;
		     } else {
		    	 flaga4 = 0;
		     }
		     
		     if (Sb.getText().length() != 0){
		    	 flaga5 = 1;
		     } else {
		    	 flaga5 = 0;
		     }
		     
		     if (Rd.getText().length() != 0){
		    	 flaga6 = 1;
		     } else {
		    	 flaga6 = 0;
		     }
		     	     	     
		     if (D.getText().length() != 0){
		    	 flaga7 = 1;
		     } else {
		    	 flaga7 = 0;
		     }
		     
		     if (L.getText().length() != 0){
		    	 flaga8 = 1;
		     } else {
		    	 flaga8 = 0;
		     }
		     
		     // Read and truncated as in onCreate, so "6.00" handed over from the polygon screen
		     // gives 6. Text containing √ or π is read by parse_pi_or_sqrt and truncated too.
		     if (boki.getText().length() != 0){
		    	 flaga9 = 1;
		    	 ilosc_bokow = (int) parse_pi_or_sqrt(boki).doubleValue();
		     } else {
		    	 flaga9 = 0;
		    	 // With boki empty, the side count falls back to the application value, so a count
		    	 // held there still enables the diagonal formulas; if both are empty, ilosc_bokow
		    	 // keeps whatever the last click or onCreate set.
		    	 if (ZG.getn().length() != 0) {
						String str = ZG.getn().replaceAll(",", ".");
						ilosc_bokow = (int) Double.parseDouble(str);
				}
		     }
		     
		     // each result goes into the first empty result row, a separator line is shown above it
		     
		     if (flaga1 + flaga2 + flaga3 + flaga4 + flaga5 + flaga6 + flaga7 + flaga8 + flaga9 >= 2) {
		    	 // V from Sp and H as their product: Sp 12 and H 5 give a = 60.0, written as
		    	 // V=60.00 into the first free row.
		    	 if (H.getText().length() != 0 && Sp.getText().length() != 0) {
		    		 wynik_V = (TextView) findViewById(R.id.textView1);
		    		 ImageView iv1 = (ImageView) findViewById(R.id.iv1);
		    		 // Walks down the eight result rows to the first empty one, showing the
		    		 // separator above each row it moves to; iv1 moves along so the formula image
		    		 // lands beside that row. If all eight rows are filled, the walk stops at
		    		 // textView8 and writes over it.
		    		 if (wynik_V.getText().length() != 0) {
		    			 wynik_V = (TextView) findViewById(R.id.textView2);
		    			 iv1 = (ImageView) findViewById(R.id.iv2);
		    			 ImageView kreska = (ImageView) findViewById(R.id.kreska1);
		    			 kreska.setImageResource(R.drawable.kreska);
		    			 if (wynik_V.getText().length() != 0) {
		    				 wynik_V = (TextView) findViewById(R.id.textView3);
		    				 iv1 = (ImageView) findViewById(R.id.iv3);
		    				 ImageView kreska1 = (ImageView) findViewById(R.id.kreska2);
		    				 kreska1.setImageResource(R.drawable.kreska);
		    				 if (wynik_V.getText().length() != 0) {
		    					 wynik_V = (TextView) findViewById(R.id.textView4);
		    					 iv1 = (ImageView) findViewById(R.id.iv4);
		    					 ImageView kreska2 = (ImageView) findViewById(R.id.kreska3);
		    					 kreska2.setImageResource(R.drawable.kreska);
		    					 if (wynik_V.getText().length() != 0) {
		    						 wynik_V = (TextView) findViewById(R.id.textView5);
		    						 iv1 = (ImageView) findViewById(R.id.iv5);
		    						 ImageView kreska3 = (ImageView) findViewById(R.id.kreska4);
		    						 kreska3.setImageResource(R.drawable.kreska);
		    						 if (wynik_V.getText().length() != 0) {
		    							 wynik_V = (TextView) findViewById(R.id.textView6);
		    							 iv1 = (ImageView) findViewById(R.id.iv6);
		    							 ImageView kreska4 = (ImageView) findViewById(R.id.kreska5);
		    							 kreska4.setImageResource(R.drawable.kreska);
		    							 if (wynik_V.getText().length() != 0) {
		    								 wynik_V = (TextView) findViewById(R.id.textView7);
		    								 iv1 = (ImageView) findViewById(R.id.iv7);
		    								 ImageView kreska5 = (ImageView) findViewById(R.id.kreska6);
		    								 kreska5.setImageResource(R.drawable.kreska);
		    								 if (wynik_V.getText().length() != 0) {
		    									 wynik_V = (TextView) findViewById(R.id.textView8);
		    									 iv1 = (ImageView) findViewById(R.id.iv8);
		    									 ImageView kreska6 = (ImageView) findViewById(R.id.kreska7);
		    									 kreska6.setImageResource(R.drawable.kreska);
		    								 }
		    							 }
		    						 }
		    					 }
		    				 }
		    			 }
		    		 }
		    		 wynik_V.setTypeface(myCustomFont);
		    		 
		    		 // Inputs are parsed here, not when the flags are set, and only the fields
		    		 // this formula needs; √ and π forms work, so an Sp of 2√9 is read as 6.
		    		 dana = parse_pi_or_sqrt(Sp);
		    		 dana2 = parse_pi_or_sqrt(H);
		    		 
		    		 double a = dana * dana2;
		    		 
		    		 // Two decimals in the default locale, which zaladuj_jezyk may have changed;
		    		 // under a comma locale 60.0 shows as 60,00. Division by zero in later blocks
		    		 // gives Infinity or NaN, which this format prints as text.
		    		 String wyn1 = String.format("%.2f", a);
		    		 wynik_V.setText("V=" + wyn1);
		    		 
		    		 // The formula image in the same row shows how the value was obtained; iv1
		    		 // advanced together with the text row above.
		    		 iv1.setImageResource(R.drawable.wzory_graniastoslup_v_h);
		    		 
		    		 // Marks that at least one formula ran, which suppresses the toast at the end
		    		 // of the listener.
		    		 wykonano_if = true;
		    	 }
		     }
		     
		     if (flaga1 + flaga2 + flaga3 + flaga4 + flaga5 + flaga6 + flaga7 + flaga8 + flaga9 >= 2) {
		    	 // S as Sb plus twice Sp: Sb 40 and Sp 6 give 52.00.
		    	 if (Sb.getText().length() != 0 && Sp.getText().length() != 0) {
		    		 wynik_S = (TextView) findViewById(R.id.textView1);
		    		 ImageView iv1 = (ImageView) findViewById(R.id.iv1);
		    		 if (wynik_S.getText().length() != 0) {
		    			 wynik_S = (TextView) findViewById(R.id.textView2);
		    			 iv1 = (ImageView) findViewById(R.id.iv2);
		    			 ImageView kreska = (ImageView) findViewById(R.id.kreska1);
		    			 kreska.setImageResource(R.drawable.kreska);
		    			 if (wynik_S.getText().length() != 0) {
		    				 wynik_S = (TextView) findViewById(R.id.textView3);
		    				 iv1 = (ImageView) findViewById(R.id.iv3);
		    				 ImageView kreska1 = (ImageView) findViewById(R.id.kreska2);
		    				 kreska1.setImageResource(R.drawable.kreska);
		    				 if (wynik_S.getText().length() != 0) {
		    					 wynik_S = (TextView) findViewById(R.id.textView4);
		    					 iv1 = (ImageView) findViewById(R.id.iv4);
		    					 ImageView kreska2 = (ImageView) findViewById(R.id.kreska3);
		    					 kreska2.setImageResource(R.drawable.kreska);
		    					 if (wynik_S.getText().length() != 0) {
		    						 wynik_S = (TextView) findViewById(R.id.textView5);
		    						 iv1 = (ImageView) findViewById(R.id.iv5);
		    						 ImageView kreska3 = (ImageView) findViewById(R.id.kreska4);
		    						 kreska3.setImageResource(R.drawable.kreska);
		    						 if (wynik_S.getText().length() != 0) {
		    							 wynik_S = (TextView) findViewById(R.id.textView6);
		    							 iv1 = (ImageView) findViewById(R.id.iv6);
		    							 ImageView kreska4 = (ImageView) findViewById(R.id.kreska5);
		    							 kreska4.setImageResource(R.drawable.kreska);
		    							 if (wynik_S.getText().length() != 0) {
		    								 wynik_S = (TextView) findViewById(R.id.textView7);
		    								 iv1 = (ImageView) findViewById(R.id.iv7);
		    								 ImageView kreska5 = (ImageView) findViewById(R.id.kreska6);
		    								 kreska5.setImageResource(R.drawable.kreska);
		    								 if (wynik_S.getText().length() != 0) {
		    									 wynik_S = (TextView) findViewById(R.id.textView8);
		    									 iv1 = (ImageView) findViewById(R.id.iv8);
		    									 ImageView kreska6 = (ImageView) findViewById(R.id.kreska7);
		    									 kreska6.setImageResource(R.drawable.kreska);
		    								 }
		    							 }
		    						 }
		    					 }
		    				 }
		    			 }
		    		 }
		    		 wynik_S.setTypeface(myCustomFont);
		    		 
		    		 dana = parse_pi_or_sqrt(Sp);
		    		 dana5 = parse_pi_or_sqrt(Sb);
		    		 
		    		 double a = dana5 + 2 * dana;
		    		 
		    		 String wyn1 = String.format("%.2f", a);
		    		 wynik_S.setText("S=" + wyn1);
		    		 
		    		 iv1.setImageResource(R.drawable.wzory_graniastoslup_s_spsb);
		    		 
		    		 wykonano_if = true;
		    	 }
		     }
		     
		     if (flaga1 + flaga2 + flaga3 + flaga4 + flaga5 + flaga6 + flaga7 + flaga8 + flaga9 >= 2) {
		    	 // Labelled Ss=, the product of L and H: L 20 and H 3 give 60.00.
		    	 if (L.getText().length() != 0 && H.getText().length() != 0) {
		    		 wynik_Sb = (TextView) findViewById(R.id.textView1);
		    		 ImageView iv1 = (ImageView) findViewById(R.id.iv1);
		    		 if (wynik_Sb.getText().length() != 0) {
		    			 wynik_Sb = (TextView) findViewById(R.id.textView2);
		    			 iv1 = (ImageView) findViewById(R.id.iv2);
		    			 ImageView kreska = (ImageView) findViewById(R.id.kreska1);
		    			 kreska.setImageResource(R.drawable.kreska);
		    			 if (wynik_Sb.getText().length() != 0) {
		    				 wynik_Sb = (TextView) findViewById(R.id.textView3);
		    				 iv1 = (ImageView) findViewById(R.id.iv3);
		    				 ImageView kreska1 = (ImageView) findViewById(R.id.kreska2);
		    				 kreska1.setImageResource(R.drawable.kreska);
		    				 if (wynik_Sb.getText().length() != 0) {
		    					 wynik_Sb = (TextView) findViewById(R.id.textView4);
		    					 iv1 = (ImageView) findViewById(R.id.iv4);
		    					 ImageView kreska2 = (ImageView) findViewById(R.id.kreska3);
		    					 kreska2.setImageResource(R.drawable.kreska);
		    					 if (wynik_Sb.getText().length() != 0) {
		    						 wynik_Sb = (TextView) findViewById(R.id.textView5);
		    						 iv1 = (ImageView) findViewById(R.id.iv5);
		    						 ImageView kreska3 = (ImageView) findViewById(R.id.kreska4);
		    						 kreska3.setImageResource(R.drawable.kreska);
		    						 if (wynik_Sb.getText().length() != 0) {
		    							 wynik_Sb = (TextView) findViewById(R.id.textView6);
		    							 iv1 = (ImageView) findViewById(R.id.iv6);
		    							 ImageView kreska4 = (ImageView) findViewById(R.id.kreska5);
		    							 kreska4.setImageResource(R.drawable.kreska);
		    							 if (wynik_Sb.getText().length() != 0) {
		    								 wynik_Sb = (TextView) findViewById(R.id.textView7);
		    								 iv1 = (ImageView) findViewById(R.id.iv7);
		    								 ImageView kreska5 = (ImageView) findViewById(R.id.kreska6);
		    								 kreska5.setImageResource(R.drawable.kreska);
		    								 if (wynik_Sb.getText().length() != 0) {
		    									 wynik_Sb = (TextView) findViewById(R.id.textView8);
		    									 iv1 = (ImageView) findViewById(R.id.iv8);
		    									 ImageView kreska6 = (ImageView) findViewById(R.id.kreska7);
		    									 kreska6.setImageResource(R.drawable.kreska);
		    								 }
		    							 }
		    						 }
		    					 }
		    				 }
		    			 }
		    		 }
		    		 wynik_Sb.setTypeface(myCustomFont);
		    		 
		    		 dana2 = parse_pi_or_sqrt(H);
		    		 dana4 = parse_pi_or_sqrt(L);
		    		 
		    		 double a = dana2 * dana4;
		    		 
		    		 String wyn1 = String.format("%.2f", a);
		    		 wynik_Sb.setText("Ss=" + wyn1);
		    		 
		    		 iv1.setImageResource(R.drawable.wzory_graniastoslup_sb_lh);
		    		 
		    		 wykonano_if = true;
		    	 }
		     }
		     
		     // Needs three filled fields. With L, Sp and H all filled this block runs alongside
		     // the V and Ss blocks above, so one click fills three rows.
		     if (flaga1 + flaga2 + flaga3 + flaga4 + flaga5 + flaga6 + flaga7 + flaga8 + flaga9 >= 3) {
		    	 // S as L times H plus twice Sp: L 20, H 3 and Sp 6 give 60 + 12 = 72.00.
		    	 if (L.getText().length() != 0 && Sp.getText().length() != 0 && H.getText().length() != 0) {
		    		 wynik_S = (TextView) findViewById(R.id.textView1);
		    		 ImageView iv1 = (ImageView) findViewById(R.id.iv1);
		    		 if (wynik_S.getText().length() != 0) {
		    			 wynik_S = (TextView) findViewById(R.id.textView2);
		    			 iv1 = (ImageView) findViewById(R.id.iv2);
		    			 ImageView kreska = (ImageView) findViewById(R.id.kreska1);
		    			 kreska.setImageResource(R.drawable.kreska);
		    			 if (wynik_S.getText().length() != 0) {
		    				 wynik_S = (TextView) findViewById(R.id.textView3);
		    				 iv1 = (ImageView) findViewById(R.id.iv3);
		    				 ImageView kreska1 = (ImageView) findViewById(R.id.kreska2);
		    				 kreska1.setImageResource(R.drawable.kreska);
		    				 if (wynik_S.getText().length() != 0) {
		    					 wynik_S = (TextView) findViewById(R.id.textView4);
		    					 iv1 = (ImageView) findViewById(R.id.iv4);
		    					 ImageView kreska2 = (ImageView) findViewById(R.id.kreska3);
		    					 kreska2.setImageResource(R.drawable.kreska);
		    					 if (wynik_S.getText().length() != 0) {
		    						 wynik_S = (TextView) findViewById(R.id.textView5);
		    						 iv1 = (ImageView) findViewById(R.id.iv5);
		    						 ImageView kreska3 = (ImageView) findViewById(R.id.kreska4);
		    						 kreska3.setImageResource(R.drawable.kreska);
		    						 if (wynik_S.getText().length() != 0) {
		    							 wynik_S = (TextView) findViewById(R.id.textView6);
		    							 iv1 = (ImageView) findViewById(R.id.iv6);
		    							 ImageView kreska4 = (ImageView) findViewById(R.id.kreska5);
		    							 kreska4.setImageResource(R.drawable.kreska);
		    							 if (wynik_S.getText().length() != 0) {
		    								 wynik_S = (TextView) findViewById(R.id.textView7);
		    								 iv1 = (ImageView) findViewById(R.id.iv7);
		    								 ImageView kreska5 = (ImageView) findViewById(R.id.kreska6);
		    								 kreska5.setImageResource(R.drawable.kreska);
		    								 if (wynik_S.getText().length() != 0) {
		    									 wynik_S = (TextView) findViewById(R.id.textView8);
		    									 iv1 = (ImageView) findViewById(R.id.iv8);
		    									 ImageView kreska6 = (ImageView) findViewById(R.id.kreska7);
		    									 kreska6.setImageResource(R.drawable.kreska);
		    								 }
		    							 }
		    						 }
		    					 }
		    				 }
		    			 }
		    		 }
		    		 wynik_S.setTypeface(myCustomFont);
		    		 
		    		 dana = parse_pi_or_sqrt(Sp);
		    		 dana2 = parse_pi_or_sqrt(H);
		    		 dana4 = parse_pi_or_sqrt(L);
		    		 
		    		 double a = dana2 * dana4 + 2 * dana;
		    		 
		    		 String wyn1 = String.format("%.2f", a);
		    		 wynik_S.setText("S=" + wyn1);
		    		 
		    		 iv1.setImageResource(R.drawable.wzory_graniastoslup_s_lh);
		    		 
		    		 wykonano_if = true;
		    	 }
		     }
		     
		     if (flaga1 + flaga2 + flaga3 + flaga4 + flaga5 + flaga6 + flaga7 + flaga8 + flaga9 >= 2) {
		    	 // Sp as half of S minus Sb: S 52 and Sb 40 give 6.00; an S below Sb gives a
		    	 // negative result, shown as it is.
		    	 if (S.getText().length() != 0 && Sb.getText().length() != 0) {
		    		 wynik_Sp = (TextView) findViewById(R.id.textView1);
		    		 ImageView iv1 = (ImageView) findViewById(R.id.iv1);
		    		 if (wynik_Sp.getText().length() != 0) {
		    			 wynik_Sp = (TextView) findViewById(R.id.textView2);
		    			 iv1 = (ImageView) findViewById(R.id.iv2);
		    			 ImageView kreska = (ImageView) findViewById(R.id.kreska1);
		    			 kreska.setImageResource(R.drawable.kreska);
		    			 if (wynik_Sp.getText().length() != 0) {
		    				 wynik_Sp = (TextView) findViewById(R.id.textView3);
		    				 iv1 = (ImageView) findViewById(R.id.iv3);
		    				 ImageView kreska1 = (ImageView) findViewById(R.id.kreska2);
		    				 kreska1.setImageResource(R.drawable.kreska);
		    				 if (wynik_Sp.getText().length() != 0) {
		    					 wynik_Sp = (TextView) findViewById(R.id.textView4);
		    					 iv1 = (ImageView) findViewById(R.id.iv4);
		    					 ImageView kreska2 = (ImageView) findViewById(R.id.kreska3);
		    					 kreska2.setImageResource(R.drawable.kreska);
		    					 if (wynik_Sp.getText().length() != 0) {
		    						 wynik_Sp = (TextView) findViewById(R.id.textView5);
		    						 iv1 = (ImageView) findViewById(R.id.iv5);
		    						 ImageView kreska3 = (ImageView) findViewById(R.id.kreska4);
		    						 kreska3.setImageResource(R.drawable.kreska);
		    						 if (wynik_Sp.getText().length() != 0) {
		    							 wynik_Sp = (TextView) findViewById(R.id.textView6);
		    							 iv1 = (ImageView) findViewById(R.id.iv6);
		    							 ImageView kreska4 = (ImageView) findViewById(R.id.kreska5);
		    							 kreska4.setImageResource(R.drawable.kreska);
		    							 if (wynik_Sp.getText().length() != 0) {
		    								 wynik_Sp = (TextView) findViewById(R.id.textView7);
		    								 iv1 = (ImageView) findViewById(R.id.iv7);
		    								 ImageView kreska5 = (ImageView) findViewById(R.id.kreska6);
		    								 kreska5.setImageResource(R.drawable.kreska);
		    								 if (wynik_Sp.getText().length() != 0) {
		    									 wynik_Sp = (TextView) findViewById(R.id.textView8);
		    									 iv1 = (ImageView) findViewById(R.id.iv8);
		    									 ImageView kreska6 = (ImageView) findViewById(R.id.kreska7);
		    									 kreska6.setImageResource(R.drawable.kreska);
		    								 }
		    							 }
		    						 }
		    					 }
		    				 }
		    			 }
		    		 }
		    		 wynik_Sp.setTypeface(myCustomFont);
		    		 
		    		 dana1 = parse_pi_or_sqrt(S);
		    		 dana5 = parse_pi_or_sqrt(Sb);
		    		 
		    		 double a = (dana1 - dana5)/2;
		    		 
		    		 String wyn1 = String.format("%.2f", a);
		    		 wynik_Sp.setText("Sp=" + wyn1);
		    		 
		    		 iv1.setImageResource(R.drawable.wzory_graniastoslup_sp_ssb);
		    		 
		    		 wykonano_if = true;
		    	 }
		     }
		     
		     if (flaga1 + flaga2 + flaga3 + flaga4 + flaga5 + flaga6 + flaga7 + flaga8 + flaga9 >= 3) {
		    	 // Sp as half of S minus L times H: S 72, L 20 and H 3 give (72 − 60) / 2 = 6.00.
		    	 if (S.getText().length() != 0 && L.getText().length() != 0 && H.getText().length() != 0) {
		    		 wynik_Sp = (TextView) findViewById(R.id.textView1);
		    		 ImageView iv1 = (ImageView) findViewById(R.id.iv1);
		    		 if (wynik_Sp.getText().length() != 0) {
		    			 wynik_Sp = (TextView) findViewById(R.id.textView2);
		    			 iv1 = (ImageView) findViewById(R.id.iv2);
		    			 ImageView kreska = (ImageView) findViewById(R.id.kreska1);
		    			 kreska.setImageResource(R.drawable.kreska);
		    			 if (wynik_Sp.getText().length() != 0) {
		    				 wynik_Sp = (TextView) findViewById(R.id.textView3);
		    				 iv1 = (ImageView) findViewById(R.id.iv3);
		    				 ImageView kreska1 = (ImageView) findViewById(R.id.kreska2);
		    				 kreska1.setImageResource(R.drawable.kreska);
		    				 if (wynik_Sp.getText().length() != 0) {
		    					 wynik_Sp = (TextView) findViewById(R.id.textView4);
		    					 iv1 = (ImageView) findViewById(R.id.iv4);
		    					 ImageView kreska2 = (ImageView) findViewById(R.id.kreska3);
		    					 kreska2.setImageResource(R.drawable.kreska);
		    					 if (wynik_Sp.getText().length() != 0) {
		    						 wynik_Sp = (TextView) findViewById(R.id.textView5);
		    						 iv1 = (ImageView) findViewById(R.id.iv5);
		    						 ImageView kreska3 = (ImageView) findViewById(R.id.kreska4);
		    						 kreska3.setImageResource(R.drawable.kreska);
		    						 if (wynik_Sp.getText().length() != 0) {
		    							 wynik_Sp = (TextView) findViewById(R.id.textView6);
		    							 iv1 = (ImageView) findViewById(R.id.iv6);
		    							 ImageView kreska4 = (ImageView) findViewById(R.id.kreska5);
		    							 kreska4.setImageResource(R.drawable.kreska);
		    							 if (wynik_Sp.getText().length() != 0) {
		    								 wynik_Sp = (TextView) findViewById(R.id.textView7);
		    								 iv1 = (ImageView) findViewById(R.id.iv7);
		    								 ImageView kreska5 = (ImageView) findViewById(R.id.kreska6);
		    								 kreska5.setImageResource(R.drawable.kreska);
		    								 if (wynik_Sp.getText().length() != 0) {
		    									 wynik_Sp = (TextView) findViewById(R.id.textView8);
		    									 iv1 = (ImageView) findViewById(R.id.iv8);
		    									 ImageView kreska6 = (ImageView) findViewById(R.id.kreska7);
		    									 kreska6.setImageResource(R.drawable.kreska);
		    								 }
		    							 }
		    						 }
		    					 }
		    				 }
		    			 }
		    		 }
		    		 wynik_Sp.setTypeface(myCustomFont);
		    		 
		    		 dana1 = parse_pi_or_sqrt(S);
		    		 dana2 = parse_pi_or_sqrt(H);
		    		 dana4 = parse_pi_or_sqrt(L);
		    		 
		    		 double a = (dana1 - dana4*dana2)/2;
		    		 
		    		 String wyn1 = String.format("%.2f", a);
		    		 wynik_Sp.setText("Sp=" + wyn1);
		    		 
		    		 iv1.setImageResource(R.drawable.wzory_graniastoslup_sp_lh);
		    		 
		    		 wykonano_if = true;
		    	 }
		     }
		     
		     if (flaga1 + flaga2 + flaga3 + flaga4 + flaga5 + flaga6 + flaga7 + flaga8 + flaga9 >= 2) {
		    	 // H as Sb divided by L: Sb 60 and L 20 give 3.00. An L of 0 divides a double by
		    	 // zero, giving Infinity, or NaN when Sb is 0 too, and the row shows that text.
		    	 if (Sb.getText().length() != 0 && L.getText().length() != 0) {
		    		 wynik_H = (TextView) findViewById(R.id.textView1);
		    		 ImageView iv1 = (ImageView) findViewById(R.id.iv1);
		    		 if (wynik_H.getText().length() != 0) {
		    			 wynik_H = (TextView) findViewById(R.id.textView2);
		    			 iv1 = (ImageView) findViewById(R.id.iv2);
		    			 ImageView kreska = (ImageView) findViewById(R.id.kreska1);
		    			 kreska.setImageResource(R.drawable.kreska);
		    			 if (wynik_H.getText().length() != 0) {
		    				 wynik_H = (TextView) findViewById(R.id.textView3);
		    				 iv1 = (ImageView) findViewById(R.id.iv3);
		    				 ImageView kreska1 = (ImageView) findViewById(R.id.kreska2);
		    				 kreska1.setImageResource(R.drawable.kreska);
		    				 if (wynik_H.getText().length() != 0) {
		    					 wynik_H = (TextView) findViewById(R.id.textView4);
		    					 iv1 = (ImageView) findViewById(R.id.iv4);
		    					 ImageView kreska2 = (ImageView) findViewById(R.id.kreska3);
		    					 kreska2.setImageResource(R.drawable.kreska);
		    					 if (wynik_H.getText().length() != 0) {
		    						 wynik_H = (TextView) findViewById(R.id.textView5);
		    						 iv1 = (ImageView) findViewById(R.id.iv5);
		    						 ImageView kreska3 = (ImageView) findViewById(R.id.kreska4);
		    						 kreska3.setImageResource(R.drawable.kreska);
		    						 if (wynik_H.getText().length() != 0) {
		    							 wynik_H = (TextView) findViewById(R.id.textView6);
		    							 iv1 = (ImageView) findViewById(R.id.iv6);
		    							 ImageView kreska4 = (ImageView) findViewById(R.id.kreska5);
		    							 kreska4.setImageResource(R.drawable.kreska);
		    							 if (wynik_H.getText().length() != 0) {
		    								 wynik_H = (TextView) findViewById(R.id.textView7);
		    								 iv1 = (ImageView) findViewById(R.id.iv7);
		    								 ImageView kreska5 = (ImageView) findViewById(R.id.kreska6);
		    								 kreska5.setImageResource(R.drawable.kreska);
		    								 if (wynik_H.getText().length() != 0) {
		    									 wynik_H = (TextView) findViewById(R.id.textView8);
		    									 iv1 = (ImageView) findViewById(R.id.iv8);
		    									 ImageView kreska6 = (ImageView) findViewById(R.id.kreska7);
		    									 kreska6.setImageResource(R.drawable.kreska);
		    								 }
		    							 }
		    						 }
		    					 }
		    				 }
		    			 }
		    		 }
		    		 wynik_H.setTypeface(myCustomFont);
		    		 
		    		 dana4 = parse_pi_or_sqrt(L);
		    		 dana5 = parse_pi_or_sqrt(Sb);
		    		 
		    		 double a = dana5 / dana4;
		    		 
		    		 String wyn1 = String.format("%.2f", a);
		    		 wynik_H.setText("H=" + wyn1);
		    		 
		    		 iv1.setImageResource(R.drawable.wzory_graniastoslup_h_sbl);
		    		 
		    		 wykonano_if = true;
		    	 }
		     }
		     
		     if (flaga1 + flaga2 + flaga3 + flaga4 + flaga5 + flaga6 + flaga7 + flaga8 + flaga9 >= 3) {
		    	 // H as S minus twice Sp, divided by L: S 72, Sp 6 and L 20 give (72 − 12) / 20 =
		    	 // 3.00.
		    	 if (S.getText().length() != 0 && L.getText().length() != 0 && Sp.getText().length() != 0) {
		    		 wynik_H = (TextView) findViewById(R.id.textView1);
		    		 ImageView iv1 = (ImageView) findViewById(R.id.iv1);
		    		 if (wynik_H.getText().length() != 0) {
		    			 wynik_H = (TextView) findViewById(R.id.textView2);
		    			 iv1 = (ImageView) findViewById(R.id.iv2);
		    			 ImageView kreska = (ImageView) findViewById(R.id.kreska1);
		    			 kreska.setImageResource(R.drawable.kreska);
		    			 if (wynik_H.getText().length() != 0) {
		    				 wynik_H = (TextView) findViewById(R.id.textView3);
		    				 iv1 = (ImageView) findViewById(R.id.iv3);
		    				 ImageView kreska1 = (ImageView) findViewById(R.id.kreska2);
		    				 kreska1.setImageResource(R.drawable.kreska);
		    				 if (wynik_H.getText().length() != 0) {
		    					 wynik_H = (TextView) findViewById(R.id.textView4);
		    					 iv1 = (ImageView) findViewById(R.id.iv4);
		    					 ImageView kreska2 = (ImageView) findViewById(R.id.kreska3);
		    					 kreska2.setImageResource(R.drawable.kreska);
		    					 if (wynik_H.getText().length() != 0) {
		    						 wynik_H = (TextView) findViewById(R.id.textView5);
		    						 iv1 = (ImageView) findViewById(R.id.iv5);
		    						 ImageView kreska3 = (ImageView) findViewById(R.id.kreska4);
		    						 kreska3.setImageResource(R.drawable.kreska);
		    						 if (wynik_H.getText().length() != 0) {
		    							 wynik_H = (TextView) findViewById(R.id.textView6);
		    							 iv1 = (ImageView) findViewById(R.id.iv6);
		    							 ImageView kreska4 = (ImageView) findViewById(R.id.kreska5);
		    							 kreska4.setImageResource(R.drawable.kreska);
		    							 if (wynik_H.getText().length() != 0) {
		    								 wynik_H = (TextView) findViewById(R.id.textView7);
		    								 iv1 = (ImageView) findViewById(R.id.iv7);
		    								 ImageView kreska5 = (ImageView) findViewById(R.id.kreska6);
		    								 kreska5.setImageResource(R.drawable.kreska);
		    								 if (wynik_H.getText().length() != 0) {
		    									 wynik_H = (TextView) findViewById(R.id.textView8);
		    									 iv1 = (ImageView) findViewById(R.id.iv8);
		    									 ImageView kreska6 = (ImageView) findViewById(R.id.kreska7);
		    									 kreska6.setImageResource(R.drawable.kreska);
		    								 }
		    							 }
		    						 }
		    					 }
		    				 }
		    			 }
		    		 }
		    		 wynik_H.setTypeface(myCustomFont);
		    		 
		    		 dana = parse_pi_or_sqrt(Sp);
		    		 dana1 = parse_pi_or_sqrt(S);
		    		 dana4 = parse_pi_or_sqrt(L);
		    		 
		    		 double a = (dana1 - 2 * dana)/dana4;
		    		 
		    		 String wyn1 = String.format("%.2f", a);
		    		 wynik_H.setText("H=" + wyn1);
		    		 
		    		 iv1.setImageResource(R.drawable.wzory_graniastoslup_h_ssp);
		    		 
		    		 wykonano_if = true;
		    	 }
		     }
		     
		     if (flaga1 + flaga2 + flaga3 + flaga4 + flaga5 + flaga6 + flaga7 + flaga8 + flaga9 >= 3) {
		    	 // Labelled S=, computed as L times V divided by Sp, plus twice Sp: L 20, V 18 and
		    	 // Sp 6 give 360 / 6 + 12 = 72.00.
		    	 if (V.getText().length() != 0 && L.getText().length() != 0 && Sp.getText().length() != 0) {
		    		 wynik_S = (TextView) findViewById(R.id.textView1);
		    		 ImageView iv1 = (ImageView) findViewById(R.id.iv1);
		    		 if (wynik_S.getText().length() != 0) {
		    			 wynik_S = (TextView) findViewById(R.id.textView2);
		    			 iv1 = (ImageView) findViewById(R.id.iv2);
		    			 ImageView kreska = (ImageView) findViewById(R.id.kreska1);
		    			 kreska.setImageResource(R.drawable.kreska);
		    			 if (wynik_S.getText().length() != 0) {
		    				 wynik_S = (TextView) findViewById(R.id.textView3);
		    				 iv1 = (ImageView) findViewById(R.id.iv3);
		    				 ImageView kreska1 = (ImageView) findViewById(R.id.kreska2);
		    				 kreska1.setImageResource(R.drawable.kreska);
		    				 if (wynik_S.getText().length() != 0) {
		    					 wynik_S = (TextView) findViewById(R.id.textView4);
		    					 iv1 = (ImageView) findViewById(R.id.iv4);
		    					 ImageView kreska2 = (ImageView) findViewById(R.id.kreska3);
		    					 kreska2.setImageResource(R.drawable.kreska);
		    					 if (wynik_S.getText().length() != 0) {
		    						 wynik_S = (TextView) findViewById(R.id.textView5);
		    						 iv1 = (ImageView) findViewById(R.id.iv5);
		    						 ImageView kreska3 = (ImageView) findViewById(R.id.kreska4);
		    						 kreska3.setImageResource(R.drawable.kreska);
		    						 if (wynik_S.getText().length() != 0) {
		    							 wynik_S = (TextView) findViewById(R.id.textView6);
		    							 iv1 = (ImageView) findViewById(R.id.iv6);
		    							 ImageView kreska4 = (ImageView) findViewById(R.id.kreska5);
		    							 kreska4.setImageResource(R.drawable.kreska);
		    							 if (wynik_S.getText().length() != 0) {
		    								 wynik_S = (TextView) findViewById(R.id.textView7);
		    								 iv1 = (ImageView) findViewById(R.id.iv7);
		    								 ImageView kreska5 = (ImageView) findViewById(R.id.kreska6);
		    								 kreska5.setImageResource(R.drawable.kreska);
		    								 if (wynik_S.getText().length() != 0) {
		    									 wynik_S = (TextView) findViewById(R.id.textView8);
		    									 iv1 = (ImageView) findViewById(R.id.iv8);
		    									 ImageView kreska6 = (ImageView) findViewById(R.id.kreska7);
		    									 kreska6.setImageResource(R.drawable.kreska);
		    								 }
		    							 }
		    						 }
		    					 }
		    				 }
		    			 }
		    		 }
		    		 wynik_S.setTypeface(myCustomFont);
		    		 
		    		 dana = parse_pi_or_sqrt(Sp);
		    		 dana3 = parse_pi_or_sqrt(V);
		    		 dana4 = parse_pi_or_sqrt(L);
		    		 
		    		 double a = (dana4 * dana3)/dana + 2 * dana;
		    		 
		    		 String wyn1 = String.format("%.2f", a);
		    		 wynik_S.setText("S=" + wyn1);
		    		 
		    		 iv1.setImageResource(R.drawable.wzory_graniastoslup_s_splv);
		    		 
		    		 wykonano_if = true;
		    	 }
		     }
		     
		     if (flaga1 + flaga2 + flaga3 + flaga4 + flaga5 + flaga6 + flaga7 + flaga8 + flaga9 >= 3) {
		    	 // Labelled V=, computed left to right as (Sb / L) × Sp: Sb 60, L 20 and Sp 6 give
		    	 // 3 × 6 = 18.00.
		    	 if (Sb.getText().length() != 0 && L.getText().length() != 0 && Sp.getText().length() != 0) {
		    		 wynik_V = (TextView) findViewById(R.id.textView1);
		    		 ImageView iv1 = (ImageView) findViewById(R.id.iv1);
		    		 if (wynik_V.getText().length() != 0) {
		    			 wynik_V = (TextView) findViewById(R.id.textView2);
		    			 iv1 = (ImageView) findViewById(R.id.iv2);
		    			 ImageView kreska = (ImageView) findViewById(R.id.kreska1);
		    			 kreska.setImageResource(R.drawable.kreska);
		    			 if (wynik_V.getText().length() != 0) {
		    				 wynik_V = (TextView) findViewById(R.id.textView3);
		    				 iv1 = (ImageView) findViewById(R.id.iv3);
		    				 ImageView kreska1 = (ImageView) findViewById(R.id.kreska2);
		    				 kreska1.setImageResource(R.drawable.kreska);
		    				 if (wynik_V.getText().length() != 0) {
		    					 wynik_V = (TextView) findViewById(R.id.textView4);
		    					 iv1 = (ImageView) findViewById(R.id.iv4);
		    					 ImageView kreska2 = (ImageView) findViewById(R.id.kreska3);
		    					 kreska2.setImageResource(R.drawable.kreska);
		    					 if (wynik_V.getText().length() != 0) {
		    						 wynik_V = (TextView) findViewById(R.id.textView5);
		    						 iv1 = (ImageView) findViewById(R.id.iv5);
		    						 ImageView kreska3 = (ImageView) findViewById(R.id.kreska4);
		    						 kreska3.setImageResource(R.drawable.kreska);
		    						 if (wynik_V.getText().length() != 0) {
		    							 wynik_V = (TextView) findViewById(R.id.textView6);
		    							 iv1 = (ImageView) findViewById(R.id.iv6);
		    							 ImageView kreska4 = (ImageView) findViewById(R.id.kreska5);
		    							 kreska4.setImageResource(R.drawable.kreska);
		    							 if (wynik_V.getText().length() != 0) {
		    								 wynik_V = (TextView) findViewById(R.id.textView7);
		    								 iv1 = (ImageView) findViewById(R.id.iv7);
		    								 ImageView kreska5 = (ImageView) findViewById(R.id.kreska6);
		    								 kreska5.setImageResource(R.drawable.kreska);
		    								 if (wynik_V.getText().length() != 0) {
		    									 wynik_V = (TextView) findViewById(R.id.textView8);
		    									 iv1 = (ImageView) findViewById(R.id.iv8);
		    									 ImageView kreska6 = (ImageView) findViewById(R.id.kreska7);
		    									 kreska6.setImageResource(R.drawable.kreska);
		    								 }
		    							 }
		    						 }
		    					 }
		    				 }
		    			 }
		    		 }
		    		 wynik_V.setTypeface(myCustomFont);
		    		 
		    		 dana = parse_pi_or_sqrt(Sp);
		    		 dana4 = parse_pi_or_sqrt(L);
		    		 dana5 = parse_pi_or_sqrt(Sb);
		    		 
		    		 double a = dana5 / dana4 * dana;
		    		 
		    		 String wyn1 = String.format("%.2f", a);
		    		 wynik_V.setText("V=" + wyn1);
		    		 
		    		 iv1.setImageResource(R.drawable.wzory_graniastoslup_v_l);
		    		 
		    		 wykonano_if = true;
		    	 }
		     }
		     
		     if (flaga1 + flaga2 + flaga3 + flaga4 + flaga5 + flaga6 + flaga7 + flaga8 + flaga9 >= 2) {
		    	 // Sp as V divided by H: V 18 and H 3 give 6.00.
		    	 if (V.getText().length() != 0 && H.getText().length() != 0) {
		    		 wynik_Sp = (TextView) findViewById(R.id.textView1);
		    		 ImageView iv1 = (ImageView) findViewById(R.id.iv1);
		    		 if (wynik_Sp.getText().length() != 0) {
		    			 wynik_Sp = (TextView) findViewById(R.id.textView2);
		    			 iv1 = (ImageView) findViewById(R.id.iv2);
		    			 ImageView kreska = (ImageView) findViewById(R.id.kreska1);
		    			 kreska.setImageResource(R.drawable.kreska);
		    			 if (wynik_Sp.getText().length() != 0) {
		    				 wynik_Sp = (TextView) findViewById(R.id.textView3);
		    				 iv1 = (ImageView) findViewById(R.id.iv3);
		    				 ImageView kreska1 = (ImageView) findViewById(R.id.kreska2);
		    				 kreska1.setImageResource(R.drawable.kreska);
		    				 if (wynik_Sp.getText().length() != 0) {
		    					 wynik_Sp = (TextView) findViewById(R.id.textView4);
		    					 iv1 = (ImageView) findViewById(R.id.iv4);
		    					 ImageView kreska2 = (ImageView) findViewById(R.id.kreska3);
		    					 kreska2.setImageResource(R.drawable.kreska);
		    					 if (wynik_Sp.getText().length() != 0) {
		    						 wynik_Sp = (TextView) findViewById(R.id.textView5);
		    						 iv1 = (ImageView) findViewById(R.id.iv5);
		    						 ImageView kreska3 = (ImageView) findViewById(R.id.kreska4);
		    						 kreska3.setImageResource(R.drawable.kreska);
		    						 if (wynik_Sp.getText().length() != 0) {
		    							 wynik_Sp = (TextView) findViewById(R.id.textView6);
		    							 iv1 = (ImageView) findViewById(R.id.iv6);
		    							 ImageView kreska4 = (ImageView) findViewById(R.id.kreska5);
		    							 kreska4.setImageResource(R.drawable.kreska);
		    							 if (wynik_Sp.getText().length() != 0) {
		    								 wynik_Sp = (TextView) findViewById(R.id.textView7);
		    								 iv1 = (ImageView) findViewById(R.id.iv7);
		    								 ImageView kreska5 = (ImageView) findViewById(R.id.kreska6);
		    								 kreska5.setImageResource(R.drawable.kreska);
		    								 if (wynik_Sp.getText().length() != 0) {
		    									 wynik_Sp = (TextView) findViewById(R.id.textView8);
		    									 iv1 = (ImageView) findViewById(R.id.iv8);
		    									 ImageView kreska6 = (ImageView) findViewById(R.id.kreska7);
		    									 kreska6.setImageResource(R.drawable.kreska);
		    								 }
		    							 }
		    						 }
		    					 }
		    				 }
		    			 }
		    		 }
		    		 wynik_Sp.setTypeface(myCustomFont);
		    		 
		    		 dana2 = parse_pi_or_sqrt(H);
		    		 dana3 = parse_pi_or_sqrt(V);
		    		 
		    		 double a = dana3 / dana2;
		    		 
		    		 String wyn1 = String.format("%.2f", a);
		    		 wynik_Sp.setText("Sp=" + wyn1);
		    		 
		    		 iv1.setImageResource(R.drawable.wzory_graniastoslup_sp_vh);
		    		 
		    		 wykonano_if = true;
		    	 }
		     }
		     
		     if (flaga1 + flaga2 + flaga3 + flaga4 + flaga5 + flaga6 + flaga7 + flaga8 + flaga9 >= 2) {
		    	 // H as V divided by Sp: V 18 and Sp 6 give 3.00. When V, H and Sp are all filled,
		    	 // this block and the V and Sp blocks above each add a row.
		    	 if (V.getText().length() != 0 && Sp.getText().length() != 0) {
		    		 wynik_H = (TextView) findViewById(R.id.textView1);
		    		 ImageView iv1 = (ImageView) findViewById(R.id.iv1);
		    		 if (wynik_H.getText().length() != 0) {
		    			 wynik_H = (TextView) findViewById(R.id.textView2);
		    			 iv1 = (ImageView) findViewById(R.id.iv2);
		    			 ImageView kreska = (ImageView) findViewById(R.id.kreska1);
		    			 kreska.setImageResource(R.drawable.kreska);
		    			 if (wynik_H.getText().length() != 0) {
		    				 wynik_H = (TextView) findViewById(R.id.textView3);
		    				 iv1 = (ImageView) findViewById(R.id.iv3);
		    				 ImageView kreska1 = (ImageView) findViewById(R.id.kreska2);
		    				 kreska1.setImageResource(R.drawable.kreska);
		    				 if (wynik_H.getText().length() != 0) {
		    					 wynik_H = (TextView) findViewById(R.id.textView4);
		    					 iv1 = (ImageView) findViewById(R.id.iv4);
		    					 ImageView kreska2 = (ImageView) findViewById(R.id.kreska3);
		    					 kreska2.setImageResource(R.drawable.kreska);
		    					 if (wynik_H.getText().length() != 0) {
		    						 wynik_H = (TextView) findViewById(R.id.textView5);
		    						 iv1 = (ImageView) findViewById(R.id.iv5);
		    						 ImageView kreska3 = (ImageView) findViewById(R.id.kreska4);
		    						 kreska3.setImageResource(R.drawable.kreska);
		    						 if (wynik_H.getText().length() != 0) {
		    							 wynik_H = (TextView) findViewById(R.id.textView6);
		    							 iv1 = (ImageView) findViewById(R.id.iv6);
		    							 ImageView kreska4 = (ImageView) findViewById(R.id.kreska5);
		    							 kreska4.setImageResource(R.drawable.kreska);
		    							 if (wynik_H.getText().length() != 0) {
		    								 wynik_H = (TextView) findViewById(R.id.textView7);
		    								 iv1 = (ImageView) findViewById(R.id.iv7);
		    								 ImageView kreska5 = (ImageView) findViewById(R.id.kreska6);
		    								 kreska5.setImageResource(R.drawable.kreska);
		    								 if (wynik_H.getText().length() != 0) {
		    									 wynik_H = (TextView) findViewById(R.id.textView8);
		    									 iv1 = (ImageView) findViewById(R.id.iv8);
		    									 ImageView kreska6 = (ImageView) findViewById(R.id.kreska7);
		    									 kreska6.setImageResource(R.drawable.kreska);
		    								 }
		    							 }
		    						 }
		    					 }
		    				 }
		    			 }
		    		 }
		    		 wynik_H.setTypeface(myCustomFont);
		    		 
		    		 dana = parse_pi_or_sqrt(Sp);
		    		 dana3 = parse_pi_or_sqrt(V);
		    		 
		    		 double a = dana3 / dana;
		    		 
		    		 String wyn1 = String.format("%.2f", a);
		    		 wynik_H.setText("H=" + wyn1);
		    		 
		    		 iv1.setImageResource(R.drawable.wzory_graniastoslup_h_v);
		    		 
		    		 wykonano_if = true;
		    	 }
		     }
		     
		     if (flaga1 + flaga2 + flaga3 + flaga4 + flaga5 + flaga6 + flaga7 + flaga8 + flaga9 >= 2) {
		    	 // H from D and Rd, allowed only for an even side count above 2, as sqrt(D² −
		    	 // 4·Rd²): D 10 and Rd 3 give sqrt(100 − 36) = 8.00. A side count of 5 skips it; a
		    	 // D under 2·Rd takes the root of a negative number and shows NaN.
		    	 if (D.getText().length() != 0 && Rd.getText().length() != 0 && ilosc_bokow > 2 && ilosc_bokow%2 == 0) {
		    		 wynik_H = (TextView) findViewById(R.id.textView1);
		    		 ImageView iv1 = (ImageView) findViewById(R.id.iv1);
		    		 if (wynik_H.getText().length() != 0) {
		    			 wynik_H = (TextView) findViewById(R.id.textView2);
		    			 iv1 = (ImageView) findViewById(R.id.iv2);
		    			 ImageView kreska = (ImageView) findViewById(R.id.kreska1);
		    			 kreska.setImageResource(R.drawable.kreska);
		    			 if (wynik_H.getText().length() != 0) {
		    				 wynik_H = (TextView) findViewById(R.id.textView3);
		    				 iv1 = (ImageView) findViewById(R.id.iv3);
		    				 ImageView kreska1 = (ImageView) findViewById(R.id.kreska2);
		    				 kreska1.setImageResource(R.drawable.kreska);
		    				 if (wynik_H.getText().length() != 0) {
		    					 wynik_H = (TextView) findViewById(R.id.textView4);
		    					 iv1 = (ImageView) findViewById(R.id.iv4);
		    					 ImageView kreska2 = (ImageView) findViewById(R.id.kreska3);
		    					 kreska2.setImageResource(R.drawable.kreska);
		    					 if (wynik_H.getText().length() != 0) {
		    						 wynik_H = (TextView) findViewById(R.id.textView5);
		    						 iv1 = (ImageView) findViewById(R.id.iv5);
		    						 ImageView kreska3 = (ImageView) findViewById(R.id.kreska4);
		    						 kreska3.setImageResource(R.drawable.kreska);
		    						 if (wynik_H.getText().length() != 0) {
		    							 wynik_H = (TextView) findViewById(R.id.textView6);
		    							 iv1 = (ImageView) findViewById(R.id.iv6);
		    							 ImageView kreska4 = (ImageView) findViewById(R.id.kreska5);
		    							 kreska4.setImageResource(R.drawable.kreska);
		    							 if (wynik_H.getText().length() != 0) {
		    								 wynik_H = (TextView) findViewById(R.id.textView7);
		    								 iv1 = (ImageView) findViewById(R.id.iv7);
		    								 ImageView kreska5 = (ImageView) findViewById(R.id.kreska6);
		    								 kreska5.setImageResource(R.drawable.kreska);
		    								 if (wynik_H.getText().length() != 0) {
		    									 wynik_H = (TextView) findViewById(R.id.textView8);
		    									 iv1 = (ImageView) findViewById(R.id.iv8);
		    									 ImageView kreska6 = (ImageView) findViewById(R.id.kreska7);
		    									 kreska6.setImageResource(R.drawable.kreska);
		    								 }
		    							 }
		    						 }
		    					 }
		    				 }
		    			 }
		    		 }
		    		 wynik_H.setTypeface(myCustomFont);
		    		 
		    		 dana6 = parse_pi_or_sqrt(D);
		    		 dana7 = parse_pi_or_sqrt(Rd);
		    		 
		    		 double a = Math.sqrt(dana6 * dana6 - 4 * dana7 * dana7);
		    		 
		    		 String wyn1 = String.format("%.2f", a);
		    		 wynik_H.setText("H=" + wyn1);
		    		 
		    		 iv1.setImageResource(R.drawable.wzory_graniastoslup_h_d);
		    		 
		    		 wykonano_if = true;
		    	 }
		     }
		     
		     if (flaga1 + flaga2 + flaga3 + flaga4 + flaga5 + flaga6 + flaga7 + flaga8 + flaga9 >= 2) {
		    	 // D from H and Rd as sqrt(4·Rd² + H²): Rd 3 and H 8 give sqrt(36 + 64) = 10.00.
		    	 // The side-count test here is even and above 0, so a count of 2 passes this block
		    	 // but not the H block above.
		    	 if (H.getText().length() != 0 && Rd.getText().length() != 0 && ilosc_bokow > 0 && ilosc_bokow%2 == 0) {
		    		 wynik_D = (TextView) findViewById(R.id.textView1);
		    		 ImageView iv1 = (ImageView) findViewById(R.id.iv1);
		    		 if (wynik_D.getText().length() != 0) {
		    			 wynik_D = (TextView) findViewById(R.id.textView2);
		    			 iv1 = (ImageView) findViewById(R.id.iv2);
		    			 ImageView kreska = (ImageView) findViewById(R.id.kreska1);
		    			 kreska.setImageResource(R.drawable.kreska);
		    			 if (wynik_D.getText().length() != 0) {
		    				 wynik_D = (TextView) findViewById(R.id.textView3);
		    				 iv1 = (ImageView) findViewById(R.id.iv3);
		    				 ImageView kreska1 = (ImageView) findViewById(R.id.kreska2);
		    				 kreska1.setImageResource(R.drawable.kreska);
		    				 if (wynik_D.getText().length() != 0) {
		    					 wynik_D = (TextView) findViewById(R.id.textView4);
		    					 iv1 = (ImageView) findViewById(R.id.iv4);
		    					 ImageView kreska2 = (ImageView) findViewById(R.id.kreska3);
		    					 kreska2.setImageResource(R.drawable.kreska);
		    					 if (wynik_D.getText().length() != 0) {
		    						 wynik_D = (TextView) findViewById(R.id.textView5);
		    						 iv1 = (ImageView) findViewById(R.id.iv5);
		    						 ImageView kreska3 = (ImageView) findViewById(R.id.kreska4);
		    						 kreska3.setImageResource(R.drawable.kreska);
		    						 if (wynik_D.getText().length() != 0) {
		    							 wynik_D = (TextView) findViewById(R.id.textView6);
		    							 iv1 = (ImageView) findViewById(R.id.iv6);
		    							 ImageView kreska4 = (ImageView) findViewById(R.id.kreska5);
		    							 kreska4.setImageResource(R.drawable.kreska);
		    							 if (wynik_D.getText().length() != 0) {
		    								 wynik_D = (TextView) findViewById(R.id.textView7);
		    								 iv1 = (ImageView) findViewById(R.id.iv7);
		    								 ImageView kreska5 = (ImageView) findViewById(R.id.kreska6);
		    								 kreska5.setImageResource(R.drawable.kreska);
		    								 if (wynik_D.getText().length() != 0) {
		    									 wynik_D = (TextView) findViewById(R.id.textView8);
		    									 iv1 = (ImageView) findViewById(R.id.iv8);
		    									 ImageView kreska6 = (ImageView) findViewById(R.id.kreska7);
		    									 kreska6.setImageResource(R.drawable.kreska);
		    								 }
		    							 }
		    						 }
		    					 }
		    				 }
		    			 }
		    		 }
		    		 wynik_D.setTypeface(myCustomFont);
		    		 
		    		 dana2 = parse_pi_or_sqrt(H);
		    		 dana7 = parse_pi_or_sqrt(Rd);
		    		 
		    		 double a = Math.sqrt(4 * dana7 * dana7 + dana2 * dana2);
		    		 
		    		 String wyn1 = String.format("%.2f", a);
		    		 wynik_D.setText("D=" + wyn1);
		    		 
		    		 iv1.setImageResource(R.drawable.wzory_graniastoslup_d);
		    		 
		    		 wykonano_if = true;
		    	 }
		     }
		     
		     if (flaga1 + flaga2 + flaga3 + flaga4 + flaga5 + flaga6 + flaga7 + flaga8 + flaga9 >= 2) {
		    	 // Labelled 2R=, the root of D² minus H²: D 10 and H 8 give sqrt(100 − 64) = 6.00,
		    	 // the value that enters the D block as 2·Rd. Same side-count test as the D block.
		    	 if (H.getText().length() != 0 && D.getText().length() != 0 && ilosc_bokow > 0 && ilosc_bokow%2 == 0) {
		    		 wynik_Rd = (TextView) findViewById(R.id.textView1);
		    		 ImageView iv1 = (ImageView) findViewById(R.id.iv1);
		    		 if (wynik_Rd.getText().length() != 0) {
		    			 wynik_Rd = (TextView) findViewById(R.id.textView2);
		    			 iv1 = (ImageView) findViewById(R.id.iv2);
		    			 ImageView kreska = (ImageView) findViewById(R.id.kreska1);
		    			 kreska.setImageResource(R.drawable.kreska);
		    			 if (wynik_Rd.getText().length() != 0) {
		    				 wynik_Rd = (TextView) findViewById(R.id.textView3);
		    				 iv1 = (ImageView) findViewById(R.id.iv3);
		    				 ImageView kreska1 = (ImageView) findViewById(R.id.kreska2);
		    				 kreska1.setImageResource(R.drawable.kreska);
		    				 if (wynik_Rd.getText().length() != 0) {
		    					 wynik_Rd = (TextView) findViewById(R.id.textView4);
		    					 iv1 = (ImageView) findViewById(R.id.iv4);
		    					 ImageView kreska2 = (ImageView) findViewById(R.id.kreska3);
		    					 kreska2.setImageResource(R.drawable.kreska);
		    					 if (wynik_Rd.getText().length() != 0) {
		    						 wynik_Rd = (TextView) findViewById(R.id.textView5);
		    						 iv1 = (ImageView) findViewById(R.id.iv5);
		    						 ImageView kreska3 = (ImageView) findViewById(R.id.kreska4);
		    						 kreska3.setImageResource(R.drawable.kreska);
		    						 if (wynik_Rd.getText().length() != 0) {
		    							 wynik_Rd = (TextView) findViewById(R.id.textView6);
		    							 iv1 = (ImageView) findViewById(R.id.iv6);
		    							 ImageView kreska4 = (ImageView) findViewById(R.id.kreska5);
		    							 kreska4.setImageResource(R.drawable.kreska);
		    							 if (wynik_Rd.getText().length() != 0) {
		    								 wynik_Rd = (TextView) findViewById(R.id.textView7);
		    								 iv1 = (ImageView) findViewById(R.id.iv7);
		    								 ImageView kreska5 = (ImageView) findViewById(R.id.kreska6);
		    								 kreska5.setImageResource(R.drawable.kreska);
		    								 if (wynik_Rd.getText().length() != 0) {
		    									 wynik_Rd = (TextView) findViewById(R.id.textView8);
		    									 iv1 = (ImageView) findViewById(R.id.iv8);
		    									 ImageView kreska6 = (ImageView) findViewById(R.id.kreska7);
		    									 kreska6.setImageResource(R.drawable.kreska);
		    								 }
		    							 }
		    						 }
		    					 }
		    				 }
		    			 }
		    		 }
		    		 wynik_Rd.setTypeface(myCustomFont);
		    		 
		    		 dana2 = parse_pi_or_sqrt(H);
		    		 dana6 = parse_pi_or_sqrt(D);
		    		 
		    		 double a = Math.sqrt(dana6 * dana6 - dana2 * dana2);
		    		 
		    		 String wyn1 = String.format("%.2f", a);
		    		 wynik_Rd.setText("2R=" + wyn1);
		    		 
		    		 iv1.setImageResource(R.drawable.wzory_graniastoslup_r);
		    		 
		    		 wykonano_if = true;
		    	 }
		     }
		     
				// No block matched: show the toast, clear the rows while cos_obliczono is still
				// true, then drop the flag so the next focus change keeps the typed inputs.
				if (wykonano_if == false) {
					showToast();
					czyszczenie_wynikow();
					cos_obliczono = false;
					}
				}
			};
	     
	     oblicz.setOnClickListener(l);
	     
	     // Polygon button: hides the custom keyboard, stores 3 through setGlobalVarValue, starts
	     // Dwa_de_wielokat and finishes this activity.
	     View.OnClickListener l1 = new View.OnClickListener() {
	    	 @Override
	    	 public void onClick(View v) {
	    		 
	    		 if(mCustomKeyboard.isCustomKeyboardVisible()) mCustomKeyboard.hideCustomKeyboard(); 
	    		 ZG.setGlobalVarValue(3);
	    		 
	    		 Context context1 = getApplicationContext();
	    		 
	    		 Intent intent = new Intent(context1,Dwa_de_wielokat.class);
	    		 startActivity(intent);
	    		 finish();
	    	 }
	     };

	     oblicz_s.setOnClickListener(l1);
	  }
	
	
	
	/**
	 * One-shot input reset: empties all nine fields only after a calculation, then drops
	 * cos_obliczono so later focus changes keep what is typed. Each setText passes through the
	 * input watchers on its field.
	 */
	private void czyszczenie_edit_textow() {
		if (cos_obliczono) {
		Sp.setText("");
	    S.setText("");
	    H.setText("");
	    V.setText("");
	    L.setText("");
	    Sb.setText("");
	    D.setText("");		
	    Rd.setText("");
	    boki.setText("");
	    cos_obliczono = false;
		}
	}
	
	/**
	 * Empties the eight result rows, their formula images and the seven separators between them,
	 * but only while cos_obliczono is true; setImageResource(0) removes an image without setting a
	 * new one.
	 */
	private void czyszczenie_wynikow() {
		
		if (cos_obliczono) {
			
		TextView wzor1 = (TextView) findViewById(R.id.textView1);
		TextView wzor2 = (TextView) findViewById(R.id.textView2);
		TextView wzor3 = (TextView) findViewById(R.id.textView3);
		TextView wzor4 = (TextView) findViewById(R.id.textView4);
		TextView wzor5 = (TextView) findViewById(R.id.textView5);
		TextView wzor6 = (TextView) findViewById(R.id.textView6);
		TextView wzor7 = (TextView) findViewById(R.id.textView7);
		TextView wzor8 = (TextView) findViewById(R.id.textView8);
		ImageView iv1 = (ImageView) findViewById(R.id.iv1);
		ImageView iv2 = (ImageView) findViewById(R.id.iv2);
		ImageView iv3 = (ImageView) findViewById(R.id.iv3);
		ImageView iv4 = (ImageView) findViewById(R.id.iv4);
		ImageView iv5 = (ImageView) findViewById(R.id.iv5);
		ImageView iv6 = (ImageView) findViewById(R.id.iv6);
		ImageView iv7 = (ImageView) findViewById(R.id.iv7);
		ImageView iv8 = (ImageView) findViewById(R.id.iv8);
		ImageView kreska1 = (ImageView) findViewById(R.id.kreska1);
		ImageView kreska2 = (ImageView) findViewById(R.id.kreska2);
		ImageView kreska3 = (ImageView) findViewById(R.id.kreska3);
		ImageView kreska4 = (ImageView) findViewById(R.id.kreska4);
		ImageView kreska5 = (ImageView) findViewById(R.id.kreska5);
		ImageView kreska6 = (ImageView) findViewById(R.id.kreska6);
		ImageView kreska7 = (ImageView) findViewById(R.id.kreska7);
		kreska1.setImageResource(0);
		kreska2.setImageResource(0);
		kreska3.setImageResource(0);
		kreska4.setImageResource(0);
		kreska5.setImageResource(0);
		kreska6.setImageResource(0);
		kreska7.setImageResource(0);
		iv1.setImageResource(0);
		iv2.setImageResource(0);
		iv3.setImageResource(0);
		iv4.setImageResource(0);
		iv5.setImageResource(0);
		iv6.setImageResource(0);
		iv7.setImageResource(0);
		iv8.setImageResource(0);
		     
		wzor1.setText("");
		wzor2.setText("");
		wzor3.setText("");
		wzor4.setText("");
		wzor5.setText("");
		wzor6.setText("");
		wzor7.setText("");
		wzor8.setText("");		
		
		}
		}
	
	/**
	 * Picks the anchor button for opcja and, except for the hint, sets the height of the
	 * imageView2 spacer so the scroll view can move the anchor high enough to leave room for a
	 * popup of wysokosc pixels. The parameter hides the field of the same name; the dismiss
	 * listener passes 0.
	 */
	private void rozszerz(int wysokosc){
		
	// ****************************** POBIERANIE PRZYCISKU I INICJALIZACJA ZMIENNYCH *********************************************************
		
		if (opcja == 1) {
			button = (Button) findViewById(R.id.show_popup1);
        } else if (opcja == 2) {
        	button = (Button) findViewById(R.id.show_popup2);
		} else if (opcja == 3) {
			button = (Button) findViewById(R.id.show_popup3);
		} else if (opcja == 4) {
			button = (Button) findViewById(R.id.show_popup4);
		} else if (opcja == 5) {
			button = (Button) findViewById(R.id.show_popup5);
		} else if (opcja == 6) {
			button = (Button) findViewById(R.id.show_popup6);
		} else if (opcja == 7) {
			button = (Button) findViewById(R.id.show_popup7);
		} else if (opcja == 100) {
			button = (Button) findViewById(R.id.show_hint);
		}
      
		// Screen position of the anchor before any scrolling; zjedz_i_popup reads it again after
		// the scroll.
		int[] location = new int[2];
		button.getLocationOnScreen(location);
		p = new Point();
		p.x = location[0];
		p.y = location[1];						
		
		// Layout offset of the anchor from the root view, compared with measuredHeight below to
		// choose between the two spacer formulas.
		y_bezwzgledne = getRelativeTop(button);
	
		if (opcja != 100) {
		ImageView image_view = (ImageView) findViewById(R.id.imageView2);		
		int x = 0;
		
		image_view.requestLayout();
	    
		// Spacer height is wysokosc − measuredHeight + p.y plus 19 density units, rounded by
		// adding 0.5 before truncation. With wysokosc 426, measuredHeight 1920, p.y 1600 and
		// density 2.0: 426 − 1920 + 1600 + 38.5 = 144.5, so 144. When y_bezwzgledne is not beyond
		// measuredHeight, the gap measuredHeight − y_bezwzgledne is added: y_bezwzgledne 1500 adds
		// 420, giving 564.
		if (y_bezwzgledne > measuredHeight) {
	    x = (int) ((int) (wysokosc - measuredHeight + p.y + gestosc_pix * 19 + 0.5)); 		
		} else {  	
			int roznica = measuredHeight - y_bezwzgledne;
		    x = (int) ((int) (wysokosc - measuredHeight + p.y + gestosc_pix * 19 + 0.5)) + roznica; 
		}
 		 
	    // Negative heights become 0. The dismiss call rozszerz(0) with the same numbers gives −281
	    // in the first branch, so 0, but −281 + 420 = 139 in the second, so there the spacer stays
	    // at 139.
	    if (x > 0) {
        image_view.getLayoutParams().height = x;
		} else {
		x = 0;	
	    image_view.getLayoutParams().height = x;
		}
		
		}
	}
	
	
	/**
	 * Scrolls the anchor up by the amount the spacer made possible, re-reads the anchor's screen
	 * position, which the scroll has changed, and shows the popup there.
	 */
	private void zjedz_i_popup() {
		
		// Scroll target is y_bezwzgledne − (measuredHeight − wysokosc) + 19 density units,
		// rounded: y_bezwzgledne 1500, measuredHeight 1920, wysokosc 426 and density 2.0 give 1500
		// − 1494 + 38.5 = 44.5, so 44. The hint keeps the current scroll.
		if (opcja != 100) {
		ScrollView sv = (ScrollView) findViewById(R.id.sv);
		// Do obliczen wspolrzednej y przesuniecia
		sv.scrollTo(0, (int) (y_bezwzgledne - (measuredHeight-wysokosc) + 19 * gestosc_pix + 0.5));
		
		}
		
		// Fresh position after scrollTo, since getLocationOnScreen accounts for the new scroll
		// offset, so the popup sits beside the button where it now is.
		int[] location = new int[2];
		button.getLocationOnScreen(location);
		p = new Point();
		p.x = location[0];
		p.y = location[1];						

		if (p != null) {
		showPopup(this, p);		
		}	
	}
	
	/**
	 * Builds the popup for opcja and shows it at p. The layout popup_gestosc is inflated first and
	 * replaced by the layout of each known option; an option not listed keeps it.
	 */
	private void showPopup(final Activity context, Point p) {
		
		LinearLayout viewGroup = (LinearLayout)context.findViewById(R.id.popup);
				
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
		
		View layout = layoutInflater.inflate(R.layout.popup_gestosc, viewGroup); 	
		
		// Options 1 to 7 and the hint each have their own layout; 5, 6 and 7 differ in layout but
		// share one size in rozmiar_popupu.
		switch (opcja) {
		case 1:
			layout  = layoutInflater.inflate(R.layout.popup_gran_praw_v, viewGroup); 
			break;
		case 2:
			layout  = layoutInflater.inflate(R.layout.popup_gran_praw_s, viewGroup); 
			break;
		case 3:
			layout  = layoutInflater.inflate(R.layout.popup_gran_praw_sb, viewGroup); 
			break;
		case 4:
			layout  = layoutInflater.inflate(R.layout.popup_gran_praw_sp, viewGroup); 
			break;
		case 5:
			layout  = layoutInflater.inflate(R.layout.popup_gran_praw_r, viewGroup); 
			break;
		case 6:
			layout  = layoutInflater.inflate(R.layout.popup_gran_praw_d, viewGroup); 
			break;
		case 7:
			layout  = layoutInflater.inflate(R.layout.popup_gran_praw_h, viewGroup); 
			break;
			
		case 100:
			layout  = layoutInflater.inflate(R.layout.hint_trzy_de, viewGroup); 
			break;
		default:
			break;
		}		
		
		final PopupWindow popup = new PopupWindow(context);

	    popup.setContentView(layout);
		// Size from rozmiar_popupu; the hint overrides both with MATCH_PARENT just below and gets
		// its own close button.
		popup.setWidth(popupWidth);
		popup.setHeight(popupHeight);
		
		if (opcja == 100) {
			popup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
			popup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
			
		    // dismiss1 in the hint layout closes the popup, which also runs the dismiss listener
		    // set at the end of this method.
		    Button d1 = (Button) layout.findViewById(R.id.dismiss1);

		View.OnClickListener g12 = new View.OnClickListener() {
		public void onClick(View v) {
			popup.dismiss();
		}
    	};
    	d1.setOnClickListener(g12);
		}
		// Focusable so the popup takes key input, such as Back, while it is shown.
		popup.setFocusable(true);
		
		// The layouts of options 5, 6 and 7 carry a textView1 that gets the custom font; the hint
		// does the same further down.
		if (opcja == 5 || opcja == 6 || opcja == 7) {
	    Typeface myCustomFont = Typeface.createFromAsset(getAssets(), "odstemplikBold.ttf");
	    TextView t1 = (TextView) layout.findViewById(R.id.textView1);
	    t1.setTypeface(myCustomFont);
		}
		
	    // An empty BitmapDrawable background; PopupWindow relies on having a background to dismiss
	    // on touches outside it.
	    popup.setBackgroundDrawable(new BitmapDrawable());
	    
	    if (opcja != 100) {
		// A formula popup shows only when none is already open; blokada returns to 0 in the
		// dismiss listener.
		if (blokada == 0){
			popup.showAtLocation(layout, Gravity.NO_GRAVITY, p.x+OFFSET_X, p.y+OFFSET_Y);
			blokada = 1;
		}
	    } else {
	    // The hint goes at a fixed fraction of the screen, with integer division: on 1080 × 1920
	    // pixels that is x = 1080 / 56 = 19 and y = 1920 / 7 = 274.
	    popup.showAtLocation(layout, Gravity.NO_GRAVITY, measuredWidth/56, measuredHeight/7);	    
	    Typeface myCustomFont = Typeface.createFromAsset(getAssets(), "odstemplikBold.ttf");
	    TextView t1 = (TextView) layout.findViewById(R.id.textView1);
	    t1.setTypeface(myCustomFont);
	    }
	        
	// On dismiss the spacer is recomputed for a popup height of 0 and blokada is cleared so the
	// next formula button can show a popup; opcja and button still hold the values of the popup
	// just closed.
	popup.setOnDismissListener(new PopupWindow.OnDismissListener() 
	{

		@Override
		public void onDismiss() 
		{
			
         popup.dismiss();    
         rozszerz(0);
         blokada = 0;
		}
	});    	        
	}
	
	/**
	 * Reads screen size and density into measuredWidth, measuredHeight and gestosc_pix and returns
	 * the density. API 13 and later use Display.getSize; earlier ones use getWidth and getHeight.
	 */
	public double ekran() {			
		
		getResources().getConfiguration();
		
        Display display = getWindowManager().getDefaultDisplay();
        
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        
        WindowManager w = getWindowManager();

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
        
        gestosc_pix = metrics.density;
		
        return gestosc_pix;   
        
	}
	
	/**
	 * True for the large and xlarge size classes: the size bits of screenLayout are compared
	 * against SCREENLAYOUT_SIZE_LARGE.
	 */
	public static boolean isTablet(Context ctx) {
	    return (ctx.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}
	
	/**
	 * Picks the popup size in pixels for the current density bucket and option. Sizes scale
	 * roughly linearly with density: option 1 is 150 × 213 at 1.0 and 300 × 426 at 2.0. Options 5,
	 * 6 and 7 share one size. A density below 1.0 gets the smallest values, those of density 1.0.
	 * Tablets then scale both sizes by 1.5 and truncate: 300 becomes 450 and 213 becomes 319.
	 */
	private void rozmiar_popupu() {
		
		if (gestosc_pix < 1.5) {
		     if (opcja == 1) {
		    	 popupWidth = 150;
		    	 popupHeight = 213;
		     } else if (opcja == 2) {
		    	 popupWidth = 154;
		    	 popupHeight = 256;
		     } else if (opcja == 3) {
		    	 popupWidth = 154;
		    	 popupHeight = 125;
		     } else if (opcja == 4) {
		    	 popupWidth = 191;
		    	 popupHeight = 214;
		     } else if (opcja == 5) {
		    	 popupWidth = 261;
		    	 popupHeight = 255;
		     } else if (opcja == 6) {
		    	 popupWidth = 261;
		    	 popupHeight = 255;
		     } else if (opcja == 7) {
		    	 popupWidth = 261;
		    	 popupHeight = 255;
		     } else if (opcja == 100) {
		    	 popupWidth = 346;
		    	 popupHeight = 367;
			 }
		     
		     // Formula popups get the anchor offsets of this bucket; at density 1.0 offset_drugi
		     // is (int)(60 + 38 + 0.5) = 98. The hint uses no offsets.
		     if (opcja != 100) {
	        	 OFFSET_X = 30;
		         OFFSET_Y = 22;		
		         offset_drugi = (int) ((int) (60 + o_ile_mniej_buttonow * 38 * gestosc_pix + 0.5)); 
	         } else {
	        	 OFFSET_X = 0;
		         OFFSET_Y = 0;
		         offset_drugi = 0;
	         }
			
			
		} else if (gestosc_pix >= 1.5 && gestosc_pix < 2.0) {
		     if (opcja == 1) {
		    	 popupWidth = 225;
		    	 popupHeight = 319;
		     } else if (opcja == 2) {
		    	 popupWidth = 230;
		    	 popupHeight = 385;
		     } else if (opcja == 3) {
		    	 popupWidth = 230;
		    	 popupHeight = 187;
		     } else if (opcja == 4) {
		    	 popupWidth = 286;
		    	 popupHeight = 321;
		     } else if (opcja == 5) {
		    	 popupWidth = 391;
		    	 popupHeight = 383;
		     } else if (opcja == 6) {
		    	 popupWidth = 391;
		    	 popupHeight = 383;
		     } else if (opcja == 7) {
		    	 popupWidth = 391;
		    	 popupHeight = 383;
		     } else if (opcja == 100) {
		    	 popupWidth = 490;
		    	 popupHeight = 520;
			 }
		     if (opcja != 100) {
	        	 OFFSET_X = 70;
		         OFFSET_Y = 30;		
		         offset_drugi = (int) ((int) (60 + o_ile_mniej_buttonow * 38 * gestosc_pix + 0.5)); 
	         } else {
	        	 OFFSET_X = 0;
		         OFFSET_Y = 0;
		         offset_drugi = 0;
	         }
		     
			
		} else if (gestosc_pix >= 2.0 && gestosc_pix < 2.5) {
		     if (opcja == 1) {
		    	 popupWidth = 300;
		    	 popupHeight = 426;
		     } else if (opcja == 2) {
		    	 popupWidth = 307;
		    	 popupHeight = 513;
		     } else if (opcja == 3) {
		    	 popupWidth = 307;
		    	 popupHeight = 249;
		     } else if (opcja == 4) {
		    	 popupWidth = 382;
		    	 popupHeight = 429;
		     } else if (opcja == 5) {
		    	 popupWidth = 522;
		    	 popupHeight = 511;
		     } else if (opcja == 6) {
		    	 popupWidth = 522;
		    	 popupHeight = 511;
		     } else if (opcja == 7) {
		    	 popupWidth = 522;
		    	 popupHeight = 511;
		     } else if (opcja == 100) {
		    	 popupWidth = 692;
		    	 popupHeight = 734;
			 }
		     if (opcja != 100) {
	        	 OFFSET_X = 87;
		         OFFSET_Y = 38;		
		         // The base of offset_drugi rises to 130 in this bucket: at density 2.0 it is
		         // (int)(130 + 76 + 0.5) = 206.
		         offset_drugi = (int) ((int) (130 + o_ile_mniej_buttonow * 38 * gestosc_pix + 0.5)); 
	         } else {
	        	 OFFSET_X = 0;
		         OFFSET_Y = 0;
		         offset_drugi = 0;
	         }
			
			
		} else if (gestosc_pix >= 2.5 && gestosc_pix < 3.0) {
		     if (opcja == 1) {
		    	 popupWidth = 375;
		    	 popupHeight = 532;
		     } else if (opcja == 2) {
		    	 popupWidth = 384;
		    	 popupHeight = 642;
		     } else if (opcja == 3) {
		    	 popupWidth = 384;
		    	 popupHeight = 311;
		     } else if (opcja == 4) {
		    	 popupWidth = 478;
		    	 popupHeight = 536;
		     } else if (opcja == 5) {
		    	 popupWidth = 653;
		    	 popupHeight = 639;
		     } else if (opcja == 6) {
		    	 popupWidth = 653;
		    	 popupHeight = 639;
		     } else if (opcja == 7) {
		    	 popupWidth = 653;
		    	 popupHeight = 639;
		     } else if (opcja == 100) {
		    	 popupWidth = 865;
		    	 popupHeight = 918;
			 }
		     if (opcja != 100) {
	        	 OFFSET_X = 105;
		         OFFSET_Y = 46;		
		         offset_drugi = (int) ((int) (200 + o_ile_mniej_buttonow * 38 * gestosc_pix + 0.5)); 
	         } else {
	        	 OFFSET_X = 0;
		         OFFSET_Y = 0;
		         offset_drugi = 0;
	         }
			
			
		} else if (gestosc_pix >= 3.0 && gestosc_pix < 3.5) {
		     if (opcja == 1) {
		    	 popupWidth = 450;
		    	 popupHeight = 639;
		     } else if (opcja == 2) {
		    	 popupWidth = 461;
		    	 popupHeight = 770;
		     } else if (opcja == 3) {
		    	 popupWidth = 461;
		    	 popupHeight = 374;
		     } else if (opcja == 4) {
		    	 popupWidth = 571;
		    	 popupHeight = 643;
		     } else if (opcja == 5) {
		    	 popupWidth = 781;
		    	 popupHeight = 766;
		     } else if (opcja == 6) {
		    	 popupWidth = 781;
		    	 popupHeight = 766;
		     } else if (opcja == 7) {
		    	 popupWidth = 781;
		    	 popupHeight = 766;
		     } else if (opcja == 100) {
		    	 popupWidth = 1038;
		    	 popupHeight = 1100;
			 }
		     if (opcja != 100) {
	        	 OFFSET_X = 110;
		         OFFSET_Y = 55;		
		         offset_drugi = (int) ((int) (270 + o_ile_mniej_buttonow * 38 * gestosc_pix + 0.5)); 
	         } else {
	        	 OFFSET_X = 0;
		         OFFSET_Y = 0;
		         offset_drugi = 0;
	         }
			
			
		} else if (gestosc_pix >= 3.5 && gestosc_pix < 4.0) {
		     if (opcja == 1) {
		    	 popupWidth = 525;
		    	 popupHeight = 745;
		     } else if (opcja == 2) {
		    	 popupWidth = 537;
		    	 popupHeight = 899;
		     } else if (opcja == 3) {
		    	 popupWidth = 537;
		    	 popupHeight = 436;
		     } else if (opcja == 4) {
		    	 popupWidth = 669;
		    	 popupHeight = 750;
		     } else if (opcja == 5) {
		    	 popupWidth = 914;
		    	 popupHeight = 894;
		     } else if (opcja == 6) {
		    	 popupWidth = 914;
		    	 popupHeight = 894;
		     } else if (opcja == 7) {
		    	 popupWidth = 914;
		    	 popupHeight = 894;
		     } else if (opcja == 100) {
		    	 popupWidth = 1211;
		    	 popupHeight = 1285;
			 }
		     if (opcja != 100) {
	        	 OFFSET_X = 130;
		         OFFSET_Y = 63;		
		         offset_drugi = (int) ((int) (380 + o_ile_mniej_buttonow * 38 * gestosc_pix + 0.5)); 
	         } else {
	        	 OFFSET_X = 0;
		         OFFSET_Y = 0;
		         offset_drugi = 0;
	         }
			
			
		} else if (gestosc_pix >= 4.0) {
		     if (opcja == 1) {
		    	 popupWidth = 600;
		    	 popupHeight = 852;
		     } else if (opcja == 2) {
		    	 popupWidth = 614;
		    	 popupHeight = 1030;
		     } else if (opcja == 3) {
		    	 popupWidth = 614;
		    	 popupHeight = 498;
		     } else if (opcja == 4) {
		    	 popupWidth = 764;
		    	 popupHeight = 858;
		     } else if (opcja == 5) {
		    	 popupWidth = 1044;
		    	 popupHeight = 1022;
		     } else if (opcja == 6) {
		    	 popupWidth = 1044;
		    	 popupHeight = 1022;
		     } else if (opcja == 7) {
		    	 popupWidth = 1044;
		    	 popupHeight = 1022;
		     } else if (opcja == 100) {
		    	 popupWidth = 1384;
		    	 popupHeight = 1468;
			 }
			
		     if (opcja != 100) {
	        	 OFFSET_X = 150;
		         OFFSET_Y = 70;	
		         offset_drugi = (int) ((int) (550 + o_ile_mniej_buttonow * 38 * gestosc_pix + 0.5)); 
	         } else {
	        	 OFFSET_X = 0;
		         OFFSET_Y = 0;
		         offset_drugi = 0;
	         }
			
		}
		
		if (isTablet(getApplicationContext()) == true){
			popupWidth = (int) (popupWidth * 1.5);
	     	popupHeight = (int) (popupHeight * 1.5);
		} 
		
	}
	
	/**
	 * Sums getTop from the view up through its parents, stopping at the child of the root view, so
	 * the root's own offset is left out. A button at 40 inside a layout at 300 inside a child of
	 * the root at 0 gives 340. getTop ignores scrolling, so the sum is a layout position.
	 */
	private int getRelativeTop(View myView) {
	    if (myView.getParent() == myView.getRootView())
	        return myView.getTop();
	    else
	        return myView.getTop() + getRelativeTop((View) myView.getParent());
	}	
	
	/**
	 * Attaches two watchers to ss: the activity itself, whose callbacks are empty, and one that
	 * enforces input rules after each edit. Rules: at most one '.', not at the start; at most one
	 * '√'; nothing after a 'π'; after a '√' no later 'π' and no '.' right after it. A breach
	 * removes the last character, or for π everything after it.
	 */
	public void usuwanie_kropek(final EditText ss){
		ss.addTextChangedListener(this);
		ss.addTextChangedListener(new TextWatcher(){

	    @Override
	    public void onTextChanged(CharSequence s, int start, int before,
	            int count) {
	    }

	    @Override
	    public void beforeTextChanged(CharSequence s, int start, int count,
	            int after) {
	    // Counters are reset before each edit and counted again during the scan in
	    // afterTextChanged.
	    counter_kropek = 0;
	    counter_sqrt = 0;
	    counter_pi = 0;
	    }

	    @Override
	    public void afterTextChanged(Editable s) {
	        // Deleting from s changes the Editable being watched, so the watchers run again on the
	        // shortened text, and this scan goes on with the new length. Any exception, such as
	        // charAt(i+1) past the end when '√' is the last character, is swallowed and the text
	        // stays as it is at that point.
	        try {
	            for (int i = 0; i < s.length(); i++) {
	                char n = s.charAt(i);
	                if (n == '.') {
	                    counter_kropek++;
	                    // A second dot, or any dot when the text starts with one, removes the last
	                    // character: typing 3.1. leaves 3.1, and a lone . typed into an empty
	                    // field leaves it empty.
	                    if (counter_kropek > 1 || s.charAt(0) == '.') {                       	
	                        s = s.delete(s.length() - 1, s.length()); 
	                        counter_kropek = 0;
	                    }
	                }
	                // A second '√' likewise removes the last character, so 2√3√ becomes 2√3.
	                if (n == '\u221A') {
	                    counter_sqrt++;
	                    if (counter_sqrt > 1) {                       	
	                        s = s.delete(s.length() - 1, s.length()); 
	                        counter_sqrt = 0;
	                    }
	                }
	                // Everything after a 'π' is cut, so 2π5 becomes 2π.
	                if (n == '\u03c0') {
	                	s = s.delete(i+1, s.length()); 
	                }
	                if (n == '\u03c0') {
                    for (int j = i; j < s.length(); j++) {                      
                        char m = s.charAt(j);
                        if (m == '\u221A') {
                            s = s.delete(s.length() - 1, s.length());
                        }
	                }
	                }
	                // After a '√', a later 'π' removes the last character, so 2√3π becomes 2√3; a
	                // '.' directly after the '√' does the same, so 2√. becomes 2√.
	                if (n == '\u221A') {
	                for (int j = i; j < s.length(); j++) {                      
                        char m = s.charAt(j);
                        if (m == '\u03c0') {
                            s = s.delete(s.length() - 1, s.length());      
                        }
                        if (s.charAt(i+1) == '.') {                       	
                            s = s.delete(s.length() - 1, s.length()); 
                            }
	                }
	                }
	            }
		} catch (Exception e) {
	        } 
	        // The cursor is put at the end of the text after the scan, whether or not anything was
	        // removed.
	        ss.setSelection(ss.length());
	    }
	});
	}
	
	/**
	 * Reads a field as a number in one of three forms. With a '√': a√b gives a·sqrt(b), a√ gives
	 * a, and a leading √ is handled below. Otherwise with a 'π': the part before it times π, or π
	 * alone; text after π is ignored. Otherwise plain Double.parseDouble. So 2√9 is 6, 3π is about
	 * 9.42 and 2.5 is 2.5. Text that does not parse throws NumberFormatException to the caller.
	 */
	public Double parse_pi_or_sqrt(EditText s) {	
		boolean pierwiastek = false;
		boolean pi = false;
		int indeks = 0;
		int indeks_pi = 0;
		String skrocon = "";
		String skrocony = "";		
		String skrocony2 = "";
		String skrocony_pi = "";
		
		// Records the last position of each symbol, which the input watcher normally limits to one
		// each; a '√' takes precedence over a 'π' below.
		for (int i = 0; i < s.length(); i++) {
			char n = s.getText().charAt(i);
			if(n == '\u221A') {
				pierwiastek = true;
				indeks = i;
			}
			if(n == '\u03c0') {
				pi = true;
				indeks_pi = i;
			}
		}
		if (pierwiastek == true) {
			skrocon = s.getText().toString();
			skrocony = skrocon.substring(0, indeks);
			skrocony2 = skrocon.substring(indeks+1, s.length());
			
			Log.d("", skrocony);
			Log.d("", skrocony2);
			
			 // With text before the '√': that text times the root of the rest, or the text alone
			 // when nothing follows the '√'.
			 if (skrocony.equals("") == false) {
         		if (skrocony2.equals("") == false) {
 					pomoc = Double.parseDouble(skrocony) * Math.sqrt(Double.parseDouble(skrocony2));
 				} else {
 					pomoc = Double.parseDouble(skrocony);
 				}
         	} else if(skrocony.equals("") == true) {
 				// A leading √ takes the whole rest of the text as the radicand, so that rest must
 				// parse as a number on its own. A lone √ counts as 1, as both missing parts do.
 				pomoc = skrocony2.equals("") ? 1.0 : Math.sqrt(Double.parseDouble(skrocony2));
         	}
		} else if (pi == true) {
			skrocony_pi = s.getText().toString();
			skrocony_pi = skrocony_pi.substring(0, indeks_pi);
			
			Log.d("", skrocony_pi);
			
			// The coefficient before π must parse as a number on its own, so 2.5π gives about
			// 7.85; a text holding both symbols never reaches here, since √ is handled first.
			if (skrocony_pi.equals("") == false) {
         		pomoc = Double.parseDouble(skrocony_pi) * Math.PI;
         	} else if(skrocony_pi.equals("") == true) {
 				pomoc = Math.PI;
         	} 
		} else {
			// No symbol: an empty field would throw here, but the calculation calls this only for
			// fields already checked to hold text.
			pomoc = Double.parseDouble(s.getText().toString());
		}
		
		return pomoc;
	}
	
	 /**
	  * The activity's own watcher callbacks, registered on each field by usuwanie_kropek, do
	  * nothing.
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
	   * Cancels the previous toast before showing toast1, so repeated clicks without a match show
	   * one message instead of a queue.
	   */
	  public void showToast() 
	  {
	  		if (t != null)
	  		{
	  		t.cancel();
	  		}
	  		t = Toast.makeText(getApplicationContext(), getApplicationContext().getString(R.string.toast1), Toast.LENGTH_SHORT);
	  		t.show();
	   	 
	  }	
	  
	  /**
	   * Sets the default locale, which String.format in the calculation uses, and updates the base
	   * context resources to that locale, so getString and layouts inflated afterwards use it.
	   * Views already inflated are not redrawn in the new language.
	   */
	  private void zaladuj_jezyk(String jezyk){
	     
		    // Change locale settings in the app.
		    String languageToLoad = jezyk; 
		    Locale locale = new Locale(languageToLoad); 
		    Locale.setDefault(locale);
		    Configuration config = new Configuration();
		    config.locale = locale;
		    getBaseContext().getResources().updateConfiguration(config, 
		    getBaseContext().getResources().getDisplayMetrics());
		    
		}
	  
	  /**
	   * Back first closes the custom keyboard if it is up. Otherwise it leaves through a new
	   * activity and finishes this one: when return_klasowka holds a value, slot1 to slot6 pick
	   * the matching Klasowka_slotN_zapisane_uruchom activity and any other value
	   * Trzy_de_graniastoslup, then the value is cleared; with no value it goes straight to
	   * Trzy_de_graniastoslup.
	   */
	  @Override
	  public void onBackPressed() {
		  
		  ZmienneGlobalne ZG = ((ZmienneGlobalne)this.getApplicationContext());
		  
		  if(mCustomKeyboard.isCustomKeyboardVisible()==true) {
			  mCustomKeyboard.hideCustomKeyboard(); 
        } else { 
		  if (ZG.return_klasowka() != null) {
			  Context context = getApplicationContext();
			  
			  if (ZG.return_klasowka() == "slot1") {
				  Intent intent = new Intent(context,Klasowka_slot1_zapisane_uruchom.class);
				  startActivity(intent);
				  finish();
			  } else if (ZG.return_klasowka() == "slot2") {
				  Intent intent = new Intent(context,Klasowka_slot2_zapisane_uruchom.class);
				  startActivity(intent);
				  finish();
			  } else if (ZG.return_klasowka() == "slot3") {
				  Intent intent = new Intent(context,Klasowka_slot3_zapisane_uruchom.class);
				  startActivity(intent);
				  finish();
			  } else if (ZG.return_klasowka() == "slot4") {
				  Intent intent = new Intent(context,Klasowka_slot4_zapisane_uruchom.class);
				  startActivity(intent);
				  finish();
			  } else if (ZG.return_klasowka() == "slot5") {
				  Intent intent = new Intent(context,Klasowka_slot5_zapisane_uruchom.class);
				  startActivity(intent);
				  finish();
			  } else if (ZG.return_klasowka() == "slot6") {
				  Intent intent = new Intent(context,Klasowka_slot6_zapisane_uruchom.class);
				  startActivity(intent);
				  finish();
			  } else {
				  Context context1 = getApplicationContext();
				  Intent intent = new Intent(context1,Trzy_de_graniastoslup.class);
			      startActivity(intent);
			      finish();
			  }
			  
		      // Cleared after navigating, so the next Back from this screen goes to
		      // Trzy_de_graniastoslup unless the value is set again.
		      ZG.set_klasowka_tak(null);
		  } else {
			  Context context1 = getApplicationContext();
			  
			  Intent intent = new Intent(context1,Trzy_de_graniastoslup.class);
		      startActivity(intent);
		      finish();
		  }
        }	
	}
	  	 
		 /**
		  * Sequences popup display on the UI thread: onPreExecute grows the spacer with
		  * rozszerz(wysokosc) at once, doInBackground sleeps 1 ms on a worker thread, and
		  * onPostExecute, back on the UI thread, scrolls and shows the popup. The scroll and popup
		  * therefore run in a later UI-thread message, after the spacer change.
		  */
		 private class OsobnyWatek extends AsyncTask<Void, Void, Void> {	 
		@Override
		protected void onPreExecute() {
			rozszerz(wysokosc);
		} 
		@Override
		protected Void doInBackground(Void... params) {
			Log.d("Wisze", "Soreczka, taki mam klimat");
			try {
				Thread.sleep(1);
				} catch (InterruptedException e) {
						e.printStackTrace(); }		
			return null;
		}
	
	/**
	 * Runs on the UI thread after the background step, so it can touch views and show the
	 * PopupWindow.
	 */
	@Override
	protected void onPostExecute(Void execute) 
	{
	    zjedz_i_popup();
	
	}
	
    }
}
