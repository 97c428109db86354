/*
 * Computes missing measures of a right triangle from whichever of eight input fields the user
 * fills: sides a, b, c, height h, area S, perimeter L, inradius r and circumradius R. It picks one
 * formula from the set of filled fields and shows the result together with a formula image. Entry
 * goes through a CustomKeyboard, and a filter watcher on each field keeps the text to a number
 * with an optional √ or a trailing π; parse_pi_or_sqrt turns that text into a double. Help buttons
 * size a popup with rozmiar_popupu from the screen density, then OsobnyWatek runs rozszerz, which
 * grows a spacer, and afterwards zjedz_i_popup, which scrolls and calls showPopup. These steps
 * share the opcja code, the screen metrics from ekran and the blokada flag, and navigation follows
 * values kept in the ZmienneGlobalne application object.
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
import android.view.ViewGroup;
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
 * Implements TextWatcher only so that usuwanie_kropek can register the activity itself as a
 * watcher; the three callbacks it gets this way are empty.
 */
public class Dwa_de_trojkat_prost extends Activity implements TextWatcher 
{
	
	/**
	 * Each field is registered with the custom keyboard and with the filter watchers in onCreate,
	 * and its focus listener wipes all fields after a shown result.
	 */
	EditText bok_a, bok_b, bok_c, h, pole, obwod, rm, rd;
	/**
	 * Compute branches point whichever of these they need at textView1 or textView2, so several of
	 * these names can refer to the same view at once.
	 */
	TextView w_bok_a, w_bok_b,w_bok_c, w_rd,w_obwod, w_h,w_pole, w_rm;
	/**
	 * Being -1, it lowers offset_drugi by one scaled step: at density 1.0 the value is (int)(60 -
	 * 38 + 0.5) = 22.
	 */
	int o_ile_mniej_buttonow = -1;
	Button oblicz, powrot, button;
	String dataReturned;
	/**
	 * Parsed inputs as the compute branches use them: dana for a, dana1 for b, dana2 for c, dana3
	 * for h, dana4 for S, dana6 for r, dana7 for R.
	 */
	double dana,dana1,dana2,dana3,dana4,dana5,dana6,dana7;
	/**
	 * Each flag is 1 when its field is non-empty and 0 otherwise; the compute handler adds all
	 * eight to learn how many inputs were given.
	 */
	int flaga1 = 0,flaga2 = 0,flaga3 = 0,flaga4 = 0,flaga5 = 0,flaga6 = 0,flaga7 = 0,flaga8 = 0;
	/**
	 * Result slot that parse_pi_or_sqrt fills and then returns.
	 */
	double pomoc;
	CustomKeyboard mCustomKeyboard;
	/**
	 * Counters for the filter watcher; beforeTextChanged resets all three before each change, so
	 * they count only within one scan.
	 */
	int counter_kropek = 0;
	int counter_sqrt = 0;
	int counter_pi = 0;
	/**
	 * Static, so a new press can cancel a toast that is still showing, even one made by another
	 * instance of this activity.
	 */
	public static Toast t = null;
	/**
	 * Set when a field holds nothing but √, which has no number to parse.
	 */
	boolean sqrt_in_et;
	/**
	 * True while a computed result is on screen; the next focus change on any input then clears
	 * every field, so a new task starts from empty inputs.
	 */
	boolean cos_obliczono;
	/**
	 * Shared preferences file; its key sharedString holds the language code that zaladuj_jezyk
	 * applies.
	 */
	public static String filename = "MySharedString";
	SharedPreferences someData;	
	/**
	 * Display size in pixels, filled by ekran and used to place the spacer, the scroll and the
	 * hint popup.
	 */
	int measuredWidth = 0;
	int measuredHeight = 0;
	int offset_drugi = 0;
	/**
	 * Popup height passed to rozszerz; the hint button sets it to 0.
	 */
	int wysokosc = 0;
	Point p;
	/**
	 * The button's top as the sum of getTop values up the view tree, which ignores any current
	 * scroll.
	 */
	int y_bezwzgledne;
	int popupWidth = 0;
	int popupHeight = 0;
	/**
	 * Pixel shift of an option popup from the button's screen position; set to 0 for the hint.
	 */
	int OFFSET_X = 0;
	int OFFSET_Y = 0;
	/**
	 * Which popup is wanted: 1 to 5 for the five option buttons, 100 for the hint.
	 */
	int opcja;
	/**
	 * Pass counter for the nested onCreate call: 0 on the first pass, 1 from the nested pass
	 * onward.
	 */
	int i1 = 0;
	/**
	 * Display density factor, such as 2.0; it selects the size band and scales pixel offsets.
	 */
	double gestosc_pix;
	/**
	 * 1 while an option popup is showing, so a second one is not shown over it; onDismiss sets it
	 * back to 0.
	 */
	int blokada;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Only the first pass calls super.onCreate; the nested pass runs with i1 = 1 and skips it,
		// so the framework method runs once.
		if(i1<1) super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_dwa_de_trojkat_prost);
		
		// ekran writes a density readout into textView1 and czyszczenie blanks it right after, so
		// the readout never stays visible. This order also gives gestosc_pix its value before any
		// popup is sized.
		ekran(); 
		czyszczenie();	
		
		final Typeface myCustomFont = Typeface.createFromAsset(getAssets(), "odstemplikBold.ttf");
		
		AdView mAdView = (AdView) findViewById(R.id.adView23);
		AdRequest adRequest = new AdRequest.Builder().build();
		// The ad is requested only on the nested pass, where i1 is already 1.
		if(i1>0) mAdView.loadAd(adRequest);
		
		someData = getSharedPreferences(filename, MODE_PRIVATE);
		// The default string comes back when the key is missing; the contains check below keeps it
		// from being applied as a language.
		dataReturned = someData.getString("sharedString","Couldnt load data");
		Log.d("", dataReturned);
		
		if (someData.contains("sharedString")) zaladuj_jezyk(dataReturned);
		
		oblicz = (Button) findViewById(R.id.button1);
		oblicz.setTypeface(myCustomFont);
		powrot = (Button) findViewById(R.id.powrot);
		powrot.setTypeface(myCustomFont);
		Button naglowek = (Button) findViewById(R.id.naglowek);
		naglowek.setTypeface(myCustomFont);
		
		bok_a = (EditText) findViewById(R.id.editText1);
		bok_b = (EditText) findViewById(R.id.editText2);
		bok_c = (EditText) findViewById(R.id.editText3);
		h	  = (EditText) findViewById(R.id.editText4);
		pole  = (EditText) findViewById(R.id.editText7);
		obwod = (EditText) findViewById(R.id.editText8);
		rm    = (EditText) findViewById(R.id.editText5);
		rd    = (EditText) findViewById(R.id.editText6);
		
		bok_a.setTypeface(myCustomFont);
		bok_b.setTypeface(myCustomFont);
		bok_c.setTypeface(myCustomFont);
		h.setTypeface(myCustomFont);
		pole.setTypeface(myCustomFont);
		obwod.setTypeface(myCustomFont);
		rm.setTypeface(myCustomFont);
		rd.setTypeface(myCustomFont);
		
		TextView n1 = (TextView) findViewById(R.id.textView1b);
		TextView n2 = (TextView) findViewById(R.id.textView2b);
		TextView n3 = (TextView) findViewById(R.id.textView3b);
		TextView n4 = (TextView) findViewById(R.id.textView4b);
		TextView n5 = (TextView) findViewById(R.id.textView5b);
		TextView n6 = (TextView) findViewById(R.id.textView6b);
		TextView n7 = (TextView) findViewById(R.id.textView7b);
		TextView n8 = (TextView) findViewById(R.id.textView8b);
		TextView n9 = (TextView) findViewById(R.id.textView123);
		TextView n10 = (TextView) findViewById(R.id.textView124);
		TextView n11 = (TextView) findViewById(R.id.textView125);
		TextView n12 = (TextView) findViewById(R.id.textView126);
		TextView n14 = (TextView) findViewById(R.id.textView128);
		TextView n15 = (TextView) findViewById(R.id.textView129);
		TextView n16 = (TextView) findViewById(R.id.textView121a);
		n16.setTypeface(myCustomFont);
		n1.setTypeface(myCustomFont);
		n2.setTypeface(myCustomFont);
		n3.setTypeface(myCustomFont);
		n4.setTypeface(myCustomFont);
		n5.setTypeface(myCustomFont);
		n6.setTypeface(myCustomFont);
		n7.setTypeface(myCustomFont);
		n8.setTypeface(myCustomFont);
		n9.setTypeface(myCustomFont);
		n10.setTypeface(myCustomFont);
		n11.setTypeface(myCustomFont);
		n12.setTypeface(myCustomFont);
		n14.setTypeface(myCustomFont);
		n15.setTypeface(myCustomFont);
		
		TextView n140 = (TextView) findViewById(R.id.textView140);
		TextView n141 = (TextView) findViewById(R.id.textView141);
		n140.setTypeface(myCustomFont);
		n141.setTypeface(myCustomFont);
		
		
		// The cast works only when the application object is a ZmienneGlobalne; the compute
		// branches and the navigation handlers all use this instance.
		final ZmienneGlobalne ZG = ((ZmienneGlobalne)getApplicationContext());
		
		// Clears shared results left by an earlier visit, so only results from this screen are
		// seen later.
		ZG.setPole("");
		ZG.setR("");
		ZG.setObwod("");
		ZG.setn("");
		ZG.setbok_a("");
		
		// Each call adds a fresh pair of watchers; the nested pass adds pairs to the fields it
		// binds after its own setContentView.
		usuwanie_kropek(bok_a);
		usuwanie_kropek(bok_b);
		usuwanie_kropek(bok_c);
		usuwanie_kropek(h);
		usuwanie_kropek(pole);
		usuwanie_kropek(obwod);
		usuwanie_kropek(rm);
		usuwanie_kropek(rd);

		// Runs onCreate again with i1 = 1. The layout is inflated once more after zaladuj_jezyk
		// changed the configuration, the fields are bound to the new views and the ad loads.
		// Control then comes back here, and the rest of the first pass attaches listeners to those
		// same new views a second time.
		if (i1 < 1)
			{
				i1++;
				onCreate(null);
			}
		
		
		Button wiki = (Button) findViewById(R.id.wiki);
		wiki.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{	String url = getString(R.string.wiki_2D_trojkatprostokatny);
				// Opens the link from the string resource in whatever app handles ACTION_VIEW for
				// it.
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				startActivity(i);
			}
		});
		
		// A non-zero code in ZG means another screen sent the user here, so the return button is
		// shown.
		if (ZG.getGlobalVarValue() != 0)
				{
					Log.d("asd","ddaas");
					powrot.setVisibility(View.VISIBLE);
				}
			else
				{
					powrot.setVisibility(View.INVISIBLE);
				}
	
		OnClickListener l1 = new OnClickListener() 
			{
			@Override
			public void onClick(View v) 
			{
				int do_aktywnosci = ZG.getGlobalVarValue();
				if (mCustomKeyboard.isCustomKeyboardVisible())
					mCustomKeyboard.hideCustomKeyboard();
				// Codes 1 to 4 each choose a screen to return to; the code is then reset to 0, so
				// later visits hide powrot. Any other value only hides the keyboard.
				if ( do_aktywnosci == 1)
					{
						Context context1 = getApplicationContext();
						Intent intent = new Intent(context1, Trzy_de_ostroslup_pra.class);
						startActivity(intent);			    
						finish();
						ZG.setGlobalVarValue(0);
						powrot.setVisibility(View.INVISIBLE);
					}
				if ( do_aktywnosci == 4)
				{
					Context context1 = getApplicationContext();
					Intent intent = new Intent(context1, Trzy_de_ostroslup_pro.class);
					startActivity(intent);			    
					finish();
					ZG.setGlobalVarValue(0);
					powrot.setVisibility(View.INVISIBLE);
				}
				if ( do_aktywnosci == 2)
					{
						Context context1 = getApplicationContext();
						Intent intent = new Intent(context1, Trzy_de_graniastoslup_pro.class);
						startActivity(intent);			    
						finish();
						ZG.setGlobalVarValue(0);
						powrot.setVisibility(View.INVISIBLE);
					}
				if ( do_aktywnosci == 3)
					{
						Context context1 = getApplicationContext();
						Intent intent = new Intent(context1, Trzy_de_graniastoslup_pra.class);
						startActivity(intent);			    
						finish();
						ZG.setGlobalVarValue(0);
						powrot.setVisibility(View.INVISIBLE);
					}
			
			}
		};
		powrot.setOnClickListener(l1);
		
		
		final Button btn_show1 = (Button)findViewById(R.id.show_popup1);
		final Button btn_show2 = (Button)findViewById(R.id.show_popup2);
		final Button btn_show3 = (Button)findViewById(R.id.show_popup3);
		final Button btn_show4 = (Button)findViewById(R.id.show_popup4);
		final Button btn_show5 = (Button)findViewById(R.id.show_popup5);
		final Button show_hint=(Button)findViewById(R.id.show_hint);
		
		btn_show1.setTypeface(myCustomFont);
		btn_show2.setTypeface(myCustomFont);
		btn_show3.setTypeface(myCustomFont);
		btn_show4.setTypeface(myCustomFont);
		btn_show5.setTypeface(myCustomFont);
		
		// Create the Keyboard
	    mCustomKeyboard = new CustomKeyboard(this, R.id.keyboardview, R.xml.hexkbd);

	    // Register EditText
	    mCustomKeyboard.registerEditText(R.id.editText1);
	    mCustomKeyboard.registerEditText(R.id.editText2);
	    mCustomKeyboard.registerEditText(R.id.editText3);
	    mCustomKeyboard.registerEditText(R.id.editText4);
	    mCustomKeyboard.registerEditText(R.id.editText5);
	    mCustomKeyboard.registerEditText(R.id.editText6);
	    mCustomKeyboard.registerEditText(R.id.editText7);
	    mCustomKeyboard.registerEditText(R.id.editText8);
		
		
	    // Each option button sets opcja, sizes the popup for it and hands its height to
	    // OsobnyWatek through wysokosc. The task then grows the spacer, scrolls and shows the
	    // popup, in that order.
	    btn_show1.setOnClickListener(new View.OnClickListener() 
		{
			
			public void onClick(View view) 
			{
				opcja = 1;
				rozmiar_popupu();
				wysokosc=(int) popupHeight;
				new OsobnyWatek().execute();
				
			}
		});
	    btn_show2.setOnClickListener(new View.OnClickListener() 
		{
			
			public void onClick(View view) 
			{
				opcja = 2;
				rozmiar_popupu();
				wysokosc=(int) popupHeight;
				new OsobnyWatek().execute();
			}
		});
	    
	    btn_show3.setOnClickListener(new View.OnClickListener() 
		{
			
			public void onClick(View view) 
			{
				opcja = 3;
				rozmiar_popupu();
				wysokosc=(int) popupHeight;
				new OsobnyWatek().execute();
			}
		});
	    
	    btn_show4.setOnClickListener(new View.OnClickListener() 
		{
			
			public void onClick(View view) 
			{
				opcja = 4;
				rozmiar_popupu();
				wysokosc=(int) popupHeight;
				new OsobnyWatek().execute();
			}
		});
	    
	    btn_show5.setOnClickListener(new View.OnClickListener() 
		{
			
			public void onClick(View view) 
			{
				opcja = 5;
				rozmiar_popupu();
				wysokosc=(int) popupHeight;
				new OsobnyWatek().execute();
			}
		});
	    
	    show_hint.setOnClickListener(new View.OnClickListener() 
		{
			
			public void onClick(View view) 
			{
				if (mCustomKeyboard.isCustomKeyboardVisible())
					mCustomKeyboard.hideCustomKeyboard();
				// Code 100 with a zero height makes rozszerz and zjedz_i_popup skip the spacer and
				// the scroll, and showPopup fills the screen instead.
				opcja = 100;
				rozmiar_popupu();
				wysokosc=0;
				new OsobnyWatek().execute();
			}
		});
		
		       
	    // Runs when focus is gained and when it is lost. After a result has been shown, the first
	    // focus change wipes all inputs; the keyboard then opens for the field that got focus.
	    bok_a.setOnFocusChangeListener(new View.OnFocusChangeListener() 
		{
			@Override
			public void onFocusChange(View v, boolean hasFocus) 
			{
				czyszczenie_edit_textow();
				if (hasFocus)
					{
						Log.d("","bok_a");
						mCustomKeyboard.showCustomKeyboard(v);
					}
			}
		});
	    
	    bok_b.setOnFocusChangeListener(new View.OnFocusChangeListener() 
		{
			@Override
			public void onFocusChange(View v, boolean hasFocus) 
				{
					czyszczenie_edit_textow();
					if (hasFocus)
			    		{
							Log.d("","bok_b");
			    			mCustomKeyboard.showCustomKeyboard(v);
			    		}
				}
		});
	    
	    bok_c.setOnFocusChangeListener(new View.OnFocusChangeListener() 
		{
			@Override
			public void onFocusChange(View v, boolean hasFocus) 
				{
					czyszczenie_edit_textow();
					if (hasFocus)
			    		{
							Log.d("","bok_c");
			    			mCustomKeyboard.showCustomKeyboard(v);
			    		}
				}
		});
	    
	    h.setOnFocusChangeListener(new View.OnFocusChangeListener() 
		{
			@Override
			public void onFocusChange(View v, boolean hasFocus) 
				{
					czyszczenie_edit_textow();
					if (hasFocus)
			    		{
							Log.d("","h");
			    			mCustomKeyboard.showCustomKeyboard(v);
			    		}
				}
		});
	    
	    pole.setOnFocusChangeListener(new View.OnFocusChangeListener() 
		{
			@Override
			public void onFocusChange(View v, boolean hasFocus) 
				{
					czyszczenie_edit_textow();
					if (hasFocus)
			    		{
							Log.d("","pole");
			    			mCustomKeyboard.showCustomKeyboard(v);
			    		}
				}
		});
	    
	    obwod.setOnFocusChangeListener(new View.OnFocusChangeListener() 
		{
			@Override
			public void onFocusChange(View v, boolean hasFocus) 
				{
					czyszczenie_edit_textow();
					if (hasFocus)
			    		{
							Log.d("","obwod");
			    			mCustomKeyboard.showCustomKeyboard(v);
			    		}
				}
		});
	    
	    rm.setOnFocusChangeListener(new View.OnFocusChangeListener() 
		{
			@Override
			public void onFocusChange(View v, boolean hasFocus) 
				{
					czyszczenie_edit_textow();
					if (hasFocus)
			    		{
							Log.d("","rm");
			    			mCustomKeyboard.showCustomKeyboard(v);
			    		}
				}
		});
	    
	    rd.setOnFocusChangeListener(new View.OnFocusChangeListener() 
		{
			@Override
			public void onFocusChange(View v, boolean hasFocus) 
				{
					czyszczenie_edit_textow();
					if (hasFocus)
			    		{
							Log.d("","rd");
			    			mCustomKeyboard.showCustomKeyboard(v);
			    		}
				}
		});
		
		

		
		
		
		// Compute handler. It rejects a lone √, counts the filled fields, runs the one formula
		// branch that fits, writes the result with two decimals and shows that formula's image.
		OnClickListener l = new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
				{
					
				cos_obliczono = true;	
				if (mCustomKeyboard.isCustomKeyboardVisible())
				{
					mCustomKeyboard.hideCustomKeyboard();
				}
				sqrt_in_et = false;
				// A field holding only √ gives no number, so the whole computation is refused with
				// the second toast.
				for (EditText e : new EditText[]{bok_a, bok_b, bok_c, h, pole, obwod, rm, rd})
					if (e.getText().toString().equals("√"))
						sqrt_in_et = true;
				if (sqrt_in_et == false)
					{
						if (bok_a.getText().length() != 0)
							flaga1 = 1;
						else
							flaga1 = 0;
							
						if (bok_b.getText().length() != 0)
							flaga2 = 1;
						else
							flaga2 = 0;
						
						if (bok_c.getText().length() != 0)
							flaga3 = 1;
						else
							flaga3 = 0;
						
						if (h.getText().length() != 0)
							flaga4 = 1;
						else
							flaga4 = 0;
						
						if (pole.getText().length() != 0)
							flaga5 = 1;
						else
							flaga5 = 0;
						
						if (obwod.getText().length() != 0)
							flaga6 = 1;
						else
							flaga6 = 0;
						
						if (rm.getText().length() != 0)
							flaga7 = 1;
						else
							flaga7 = 0;
						
						if (rd.getText().length() != 0)
							flaga8 = 1;
						else
							flaga8 = 0;
						
						// Each branch needs an exact count of filled fields plus the fields it
						// names, so any set of filled fields matches at most one branch; every
						// other set falls through to the toast at the end. The formulas treat a
						// and b as legs and c as the hypotenuse, as S = a·b/2 and R = c/2 below
						// show.
						if (flaga1+flaga2+flaga3+flaga4+flaga5+flaga6+flaga7+flaga8 == 3 && bok_a.getText().length() != 0 && bok_b.getText().length() != 0 && bok_c.getText().length() != 0)
						{
							czyszczenie();
							w_rm = (TextView) findViewById(R.id.textView1);
							w_obwod= (TextView) findViewById(R.id.textView2);
							w_rm.setTypeface(myCustomFont);
							w_obwod.setTypeface(myCustomFont);
							dana = parse_pi_or_sqrt(bok_a);
							dana1 = parse_pi_or_sqrt(bok_b);
							dana2 = parse_pi_or_sqrt(bok_c);
										
							// r = (a + b - c)/2. For 3, 4, 5 this gives 1.00. For 1, 1, 3 it gives
							// -0.5, which no right triangle has, so the toast shows and the
							// handler returns before L is worked out.
							double a = 0.5*(dana+dana1-dana2);
							if (a > 0)
							{
								// String.format uses the default locale, which zaladuj_jezyk may
								// have changed, so 1.0 can show as 1.00 or as 1,00.
								String wyn1 = String.format("%.2f", a);
								w_rm.setText("r="+wyn1);
								ImageView wzor = (ImageView) findViewById(R.id.iv1);
								wzor.setImageResource(R.drawable.wzory_trojkat_prost_r_abc);
							}
							else 
								{
									showToast();
									czyszczenie();
									cos_obliczono = false;
									return;
								}

							// L = a + b + c, so 3, 4, 5 gives 12.00; this formatted text is also
							// stored in ZG.
							double b = (dana+dana1+dana2);
							String wyn2 = String.format("%.2f", b);
							w_obwod.setText("L="+wyn2);
							ZG.setObwod(wyn2);
							
							ImageView wzor2 = (ImageView) findViewById(R.id.iv2);
							wzor2.setImageResource(R.drawable.wzory_trojkat_prost_l_abc);
							ImageView zmiana3_5 = (ImageView) findViewById(R.id.kreska1);
				   			zmiana3_5.setImageResource(R.drawable.kreska);
						}
						else
					 if ((flaga1+flaga2+flaga3+flaga4+flaga5+flaga6+flaga7+flaga8 == 3 && pole.getText().length() != 0 && bok_b.getText().length() != 0 && bok_c.getText().length() != 0))
					 {
						czyszczenie();	
						w_obwod =(TextView) findViewById(R.id.textView1);
						w_obwod.setTypeface(myCustomFont);
						dana1 = parse_pi_or_sqrt(bok_b);
						dana2 = parse_pi_or_sqrt(bok_c);
						dana4 = parse_pi_or_sqrt(pole);
								
						// 2S/b is the missing leg a, so L = a + b + c. With S = 6, b = 4 and c = 5
						// this is 3 + 4 + 5 = 12.00. A b of 0 makes the division infinite, and the
						// label shows Infinity.
						double a = 2*dana4/dana1+dana1+dana2;
									
						String wyn1 = String.format("%.2f", a);
						w_obwod.setText("L="+wyn1);
						ZG.setObwod(wyn1);
						ImageView wzor1 = (ImageView) findViewById(R.id.iv1);
						wzor1.setImageResource(R.drawable.wzory_trojkat_prost_l_bc);
					 }
							else
								if ((flaga1+flaga2+flaga3+flaga4+flaga5+flaga6+flaga7+flaga8 == 3 && pole.getText().length() != 0 && bok_a.getText().length() != 0 && bok_c.getText().length() != 0))
								{		
									czyszczenie();	
									w_obwod =(TextView) findViewById(R.id.textView1);
									w_obwod.setTypeface(myCustomFont);
									dana = parse_pi_or_sqrt(bok_a);
									dana2 = parse_pi_or_sqrt(bok_c);
									dana4 = parse_pi_or_sqrt(pole);
											
									// Same as the previous branch with the legs swapped: S = 6, a
									// = 3 and c = 5 give 4 + 3 + 5 = 12.00.
									double a = 2*dana4/dana+dana+dana2;
										
									String wyn1 = String.format("%.2f", a);
									w_obwod.setText("L="+wyn1);
									ZG.setObwod(wyn1);
									
									ImageView wzor1 = (ImageView) findViewById(R.id.iv1);
									wzor1.setImageResource(R.drawable.wzory_trojkat_prost_l_ac);
								}	
							else
								if ((flaga1+flaga2+flaga3+flaga4+flaga5+flaga6+flaga7+flaga8 == 4 && pole.getText().length() != 0 && bok_a.getText().length() != 0 && bok_b.getText().length() != 0 && h.getText().length() != 0))
								{		
									czyszczenie();	
									w_obwod =(TextView) findViewById(R.id.textView1);
									w_obwod.setTypeface(myCustomFont);
									dana = parse_pi_or_sqrt(bok_a);
									dana1 = parse_pi_or_sqrt(bok_b);
									dana3 = parse_pi_or_sqrt(h);
									dana4 = parse_pi_or_sqrt(pole);
											
									// Since h is the height to c, 2S/h equals c. With S = 6, h =
									// 2.4, a = 3 and b = 4 this gives 5 + 3 + 4 = 12.00.
									double a = 2*dana4/dana3+dana+dana1;
										
									String wyn1 = String.format("%.2f", a);
									w_obwod.setText("L="+wyn1);
									ZG.setObwod(wyn1);
									
									ImageView wzor1 = (ImageView) findViewById(R.id.iv1);
									wzor1.setImageResource(R.drawable.wzory_trojkat_prost_l_ab);
								}		
						else
								if ((flaga1+flaga2+flaga3+flaga4+flaga5+flaga6+flaga7+flaga8 == 4 && rm.getText().length() != 0 && bok_a.getText().length() != 0 && bok_b.getText().length() != 0 && bok_c.getText().length() != 0))
								{		
									czyszczenie();
									w_pole =(TextView) findViewById(R.id.textView1);
									w_pole.setTypeface(myCustomFont);
									dana = parse_pi_or_sqrt(bok_a);
									dana1 = parse_pi_or_sqrt(bok_b);
									dana2 = parse_pi_or_sqrt(bok_c);
									dana6 = parse_pi_or_sqrt(rm);
									
									
									
									// S = L·r/2: for 3, 4, 5 with r = 1 the result is 12 · 0.5 · 1
									// = 6.00.
									double a = (dana+dana1+dana2)*0.5*dana6;
									
									String wyn1 = String.format("%.2f", a);
									w_pole.setText("S="+wyn1);
									ZG.setPole(wyn1);
									
									ImageView wzor1 = (ImageView) findViewById(R.id.iv1);
									wzor1.setImageResource(R.drawable.wzory_trojkat_prost_s_r);
								}
						else 
						if ((flaga1+flaga2+flaga3+flaga4+flaga5+flaga6+flaga7+flaga8 == 2 && rd.getText().length() != 0 && h.getText().length() != 0 ))
								{		
									czyszczenie();
									w_pole =(TextView) findViewById(R.id.textView1);
									w_pole.setTypeface(myCustomFont);
									dana3 = parse_pi_or_sqrt(h);
									dana7 = parse_pi_or_sqrt(rd);
											
									// S = R·h, because c = 2R and S = c·h/2. R = 2.5 and h = 2.4
									// give 6.00.
									double a = dana7*dana3;
												
									String wyn1 = String.format("%.2f", a);
									w_pole.setText("S="+wyn1);
									ZG.setPole(wyn1);
									
									ImageView wzor1 = (ImageView) findViewById(R.id.iv1);
									wzor1.setImageResource(R.drawable.wzory_trojkat_prost_s_rh);
								}		
							else																				
							if ((flaga1+flaga2+flaga3+flaga4+flaga5+flaga6+flaga7+flaga8 == 2 && bok_a.getText().length() != 0 && bok_b.getText().length() != 0 ))
								{		
									czyszczenie();
									w_pole =(TextView) findViewById(R.id.textView1);
									w_pole.setTypeface(myCustomFont);
									dana = parse_pi_or_sqrt(bok_a);
									dana1 = parse_pi_or_sqrt(bok_b);
											
									// Area from the two legs: 3 and 4 give 6.00.
									double a = dana*dana1*0.5;
												
									String wyn1 = String.format("%.2f", a);
									w_pole.setText("S="+wyn1);
									ZG.setPole(wyn1);
									
									ImageView wzor1 = (ImageView) findViewById(R.id.iv1);
									wzor1.setImageResource(R.drawable.wzory_trojkat_prost_s_ab);
								}	
						else																				
							if ((flaga1+flaga2+flaga3+flaga4+flaga5+flaga6+flaga7+flaga8 == 2 && bok_c.getText().length() != 0 && h.getText().length() != 0 ))
								{		
									czyszczenie();
									w_pole =(TextView) findViewById(R.id.textView1);
									w_pole.setTypeface(myCustomFont);
									dana2 = parse_pi_or_sqrt(bok_c);
									dana3 = parse_pi_or_sqrt(h);
											
									// Area from the hypotenuse and its height: 5 and 2.4 give
									// 6.00.
									double a = dana2*dana3*0.5;
												
									String wyn1 = String.format("%.2f", a);
									w_pole.setText("S="+wyn1);
									ZG.setPole(wyn1);
									
									ImageView wzor1 = (ImageView) findViewById(R.id.iv1);
									wzor1.setImageResource(R.drawable.wzory_trojkat_prost_s_ch);
								}	
						else																				
							if ((flaga1+flaga2+flaga3+flaga4+flaga5+flaga6+flaga7+flaga8 == 2 && bok_c.getText().length() != 0 && pole.getText().length() != 0 ))
								{		
									czyszczenie();	
									w_h =(TextView) findViewById(R.id.textView1);
									w_h.setTypeface(myCustomFont);
									dana2 = parse_pi_or_sqrt(bok_c);
									dana4 = parse_pi_or_sqrt(pole);
											
									// h = 2S/c: S = 6 and c = 5 give 2.40.
									double a = 2*dana4/dana2;
												
									String wyn1 = String.format("%.2f", a);
									w_h.setText("h="+wyn1);
									ImageView wzor1 = (ImageView) findViewById(R.id.iv1);
									wzor1.setImageResource(R.drawable.wzory_trojkat_prost_h_sc);
								}
						else																				
							if ((flaga1+flaga2+flaga3+flaga4+flaga5+flaga6+flaga7+flaga8 == 2 && rd.getText().length() != 0 && pole.getText().length() != 0 ))
								{		
									czyszczenie();	
									w_h =(TextView) findViewById(R.id.textView1);
									w_h.setTypeface(myCustomFont);
									dana4 = parse_pi_or_sqrt(pole);
									dana7 = parse_pi_or_sqrt(rd);
											
									// h = S/R, because S = R·h: 6 / 2.5 = 2.40.
									double a = dana4/dana7;
													
									String wyn1 = String.format("%.2f", a);
									w_h.setText("h="+wyn1);
									ImageView wzor1 = (ImageView) findViewById(R.id.iv1);
									wzor1.setImageResource(R.drawable.wzory_trojkat_prost_h_sr);
								}
						else
							if ((flaga1+flaga2+flaga3+flaga4+flaga5+flaga6+flaga7+flaga8 == 1 && bok_c.getText().length() != 0 ))
								{		
									czyszczenie();	
									w_rd=(TextView) findViewById(R.id.textView1);
									w_rd.setTypeface(myCustomFont);
									dana2 = parse_pi_or_sqrt(bok_c);
											
									// The circumradius is half the hypotenuse: c = 5 gives R =
									// 2.50.
									double a = dana2*0.5;
												
									String wyn1 = String.format("%.2f", a);
									w_rd.setText("R="+wyn1);
									ImageView wzor1 = (ImageView) findViewById(R.id.iv1);
									wzor1.setImageResource(R.drawable.wzory_trojkat_prost_r_c);
								}
						else
							if ((flaga1+flaga2+flaga3+flaga4+flaga5+flaga6+flaga7+flaga8 == 1 && rd.getText().length() != 0 ))
								{		
									czyszczenie();	
									w_bok_c=(TextView) findViewById(R.id.textView1);
									w_bok_c.setTypeface(myCustomFont);
									dana7 = parse_pi_or_sqrt(rd);
											
									// The inverse of the previous branch: R = 2.5 gives c = 5.00.
									double a = dana7*2;
												
									String wyn1 = String.format("%.2f", a);
									w_bok_c.setText("c="+wyn1);
									ImageView wzor1 = (ImageView) findViewById(R.id.iv1);
									wzor1.setImageResource(R.drawable.wzory_trojkat_prost_bokc_r);
								}
						else
							if ((flaga1+flaga2+flaga3+flaga4+flaga5+flaga6+flaga7+flaga8 == 2 && bok_b.getText().length() != 0 && pole.getText().length() != 0))
								{		
									czyszczenie();	
									w_bok_a =(TextView) findViewById(R.id.textView1);
									w_bok_a.setTypeface(myCustomFont);
									dana1 = parse_pi_or_sqrt(bok_b);
									dana4 = parse_pi_or_sqrt(pole);
											
									// a = 2S/b: S = 6 and b = 4 give 3.00.
									double a = 2*dana4/dana1;
												
									String wyn1 = String.format("%.2f", a);
									w_bok_a.setText("a="+wyn1);
									ImageView wzor1 = (ImageView) findViewById(R.id.iv1);
									wzor1.setImageResource(R.drawable.wzory_trojkat_prost_boka);
								}
						else
							if ((flaga1+flaga2+flaga3+flaga4+flaga5+flaga6+flaga7+flaga8 == 2 && bok_a.getText().length() != 0 && pole.getText().length() != 0))
								{		
									czyszczenie();	
									w_bok_b=(TextView) findViewById(R.id.textView1);
									w_bok_b.setTypeface(myCustomFont);
									dana = parse_pi_or_sqrt(bok_a);
									dana4 = parse_pi_or_sqrt(pole);
											
									// b = 2S/a: S = 6 and a = 3 give 4.00.
									double a = 2*dana4/dana;
												
									String wyn1 = String.format("%.2f", a);
									w_bok_b.setText("b="+wyn1);
									ImageView wzor1 = (ImageView) findViewById(R.id.iv1);
									wzor1.setImageResource(R.drawable.wzory_trojkat_prost_bokb);
								}
						else
							if ((flaga1+flaga2+flaga3+flaga4+flaga5+flaga6+flaga7+flaga8 == 2 && h.getText().length() != 0 && pole.getText().length() != 0))
								{		
									czyszczenie();	
									w_bok_c=(TextView) findViewById(R.id.textView1);
									w_bok_c.setTypeface(myCustomFont);
									dana3 = parse_pi_or_sqrt(h);
									dana4 = parse_pi_or_sqrt(pole);
											
									// c = 2S/h: S = 6 and h = 2.4 give 5.00.
									double a = 2*dana4/dana3;
												
									String wyn1 = String.format("%.2f", a);
									w_bok_c.setText("c="+wyn1);
									ImageView wzor1 = (ImageView) findViewById(R.id.iv1);
									wzor1.setImageResource(R.drawable.wzory_trojkat_prost_bokc_sh);
								}
						else
							if ((flaga1+flaga2+flaga3+flaga4+flaga5+flaga6+flaga7+flaga8 == 4 && pole.getText().length() != 0 && bok_a.getText().length() != 0 && bok_b.getText().length() != 0 && bok_c.getText().length() != 0))
								{		
									czyszczenie();	
									w_rm =(TextView) findViewById(R.id.textView1);
									w_rm.setTypeface(myCustomFont);
									dana = parse_pi_or_sqrt(bok_a);
									dana1 = parse_pi_or_sqrt(bok_b);
									dana2 = parse_pi_or_sqrt(bok_c);
									dana4 = parse_pi_or_sqrt(pole);
											
									// r = 2S/L: S = 6 with sides 3, 4, 5 gives 12/12 = 1.00.
									double a = 2*dana4/(dana+dana1+dana2);
												
									String wyn1 = String.format("%.2f", a);
									w_rm.setText("r="+wyn1);
									ImageView wzor1 = (ImageView) findViewById(R.id.iv1);
									wzor1.setImageResource(R.drawable.wzory_trojkat_prost_r_sabc);
								}
						else
							{
									// No branch fits the filled fields, so the general toast shows
									// and nothing counts as computed.
									showToast();
									czyszczenie();
									cos_obliczono = false;
							}
					}
				else 
				{
					showToast2();
					czyszczenie();	
					cos_obliczono = false;
				}
				}
		};
		oblicz.setOnClickListener(l);
	}
	 
	/**
	 * Empties the three result labels, the three formula images and both divider images; an image
	 * resource of 0 leaves an ImageView with no picture.
	 */
	private void czyszczenie()
	{
		TextView clear1 = (TextView) findViewById(R.id.textView1);
		TextView clear2 = (TextView) findViewById(R.id.textView2);
		TextView clear3 = (TextView) findViewById(R.id.textView3);
		
		ImageView iv1 = (ImageView) findViewById(R.id.iv1);
		ImageView iv2 = (ImageView) findViewById(R.id.iv2);
		ImageView iv3 = (ImageView) findViewById(R.id.iv3);
		
		ImageView kreska1 = (ImageView) findViewById(R.id.kreska1);
		ImageView kreska2 = (ImageView) findViewById(R.id.kreska2);
		
		
		iv1.setImageResource(0);
		iv2.setImageResource(0);
		iv3.setImageResource(0);
		kreska1.setImageResource(0);
		kreska2.setImageResource(0);
		
		clear1.setText(null);
		clear2.setText(null);
		clear3.setText(null);	
	}
	
	private void czyszczenie_edit_textow()
	{
		// Only acts once after a result; clearing each field fires its watchers, which find
		// nothing to trim.
		if (cos_obliczono == true)
		{
			bok_a.setText("");
			bok_b.setText("");
			bok_c.setText("");
			h.setText("");
			pole.setText("");
			obwod.setText("");
			rm.setText("");
			rd.setText("");
			cos_obliczono = false;
		}
	}
						
	/**
	 * Finds the button for the current opcja, records its screen position in p and its layout top
	 * in y_bezwzgledne, and for option popups sets the spacer height so the scroll in
	 * zjedz_i_popup has room. For code 100 only the button and its position are set.
	 */
	private void rozszerz(int wysokosc) 
{	if(opcja== 1)
	button=(Button)findViewById(R.id.show_popup1);
else if (opcja==2)
	button=(Button)findViewById(R.id.show_popup2);
else if (opcja==3)
	button=(Button)findViewById(R.id.show_popup3);
else if (opcja==4)
	button=(Button)findViewById(R.id.show_popup4);
else if (opcja==5)
	button=(Button)findViewById(R.id.show_popup5);
else if (opcja==100)
	button=(Button)findViewById(R.id.show_hint);
	
	
    int[] location = new int[2];
    button.getLocationOnScreen(location);
    
    
    p = new Point();
    p.x = location[0];
    p.y = location[1];
  
    // Unlike p.y, this sum does not change with scrolling, so it is the button's place in the
    // whole layout.
    y_bezwzgledne = getRelativeTop(button);
    
    
    if(opcja!=100)
    {
    	ImageView image_view=(ImageView)findViewById(R.id.imageView2);
       image_view.requestLayout();
       int x;
       
       // Example with measuredHeight 1920, wysokosc 678, p.y 1500 and density 2.0: x = (678 -
       // 1920) + 1500 + 98 + 0.5 = 356.5, stored as 356. A button whose layout top lies within the
       // first screen height also adds the gap up to that height.
       if (y_bezwzgledne>measuredHeight)
    	   x=(int) ((wysokosc-measuredHeight)+p.y+49*gestosc_pix+0.5);
       else
       {
    	   int x1=measuredHeight-y_bezwzgledne;
    	   
    	   x=(int) ((wysokosc-measuredHeight)+p.y+49*gestosc_pix+0.5)+x1;
       }
       // A negative result would be an invalid height, so the spacer collapses to 0.
       if (x>0) 
        image_view.getLayoutParams().height = x;
    else
    	{
    		x=0;
        	image_view.getLayoutParams().height = x; 
    	}   
    }
}

	/**
	 * Runs after rozszerz, once the spacer has been laid out. It scrolls so the button sits high
	 * enough for the popup below it, then reads the position again and opens the popup.
	 */
	private void zjedz_i_popup() 
{
    if(opcja!=100)
    {
        ScrollView sv=(ScrollView)findViewById(R.id.sv);
        // Example with y_bezwzgledne 1500, measuredHeight 1920, wysokosc 678 and density 2.0: 1500
        // - 1242 + 38 + 0.5 = 296.5, so it scrolls to 296.
        sv.scrollTo(0,(int) (((y_bezwzgledne-(measuredHeight-wysokosc)))+19*gestosc_pix+0.5)); 
    }
    
	// Read again because the scroll just done moves the button on screen.
	int[] location = new int[2];
	button.getLocationOnScreen(location);
  
  //Button Coordinates
  p = new Point();
  p.x = location[0];
  p.y = location[1];

  if(p != null)
  showPopup(this, p);
}

	/**
	 * Inflates the popup layout for opcja, sizes it and shows it. Option popups sit at the button
	 * position plus the offsets and only when blokada is 0; the hint fills the screen and has its
	 * own close button.
	 */
	private void showPopup(final Activity context, Point p) 
{
	LinearLayout viewGroup = (LinearLayout) context.findViewById(R.id.popup);
	LayoutInflater layoutInflater 
		 = (LayoutInflater)context
		 .getSystemService(LAYOUT_INFLATER_SERVICE);  
	
	View layout=null;
	 switch(opcja)
	 {
	case 1:
		layout = layoutInflater.inflate(R.layout.popup_trojkat_prost_pole, viewGroup);
		break;
	case 2:
		layout = layoutInflater.inflate(R.layout.popup_trojkat_prost_obwod, viewGroup);
		break;
	case 3:
		layout = layoutInflater.inflate(R.layout.popup_trojkat_prost_boki, viewGroup);
		break;
	case 4:
		layout = layoutInflater.inflate(R.layout.popup_trojkat_prost_promienie, viewGroup);
		break;
	case 5:
		layout = layoutInflater.inflate(R.layout.popup_trojkat_prost_wysokosc, viewGroup);
		break;
	case 100:
		layout = layoutInflater.inflate(R.layout.hint_dwa_de, viewGroup);
		break;
	}

  final PopupWindow popup = new PopupWindow(context);
  popup.setContentView(layout);
  popup.setWidth(popupWidth);
  popup.setHeight(popupHeight);
  
  // The hint ignores the sizes from rozmiar_popupu and takes the whole parent size.
  if(opcja==100)
  {
	  popup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
      popup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
      Button d1=(Button)layout.findViewById(R.id.dismiss1);

      OnClickListener g12 = new OnClickListener()
      {
          @Override
          public void onClick(View v) 
          {
              popup.dismiss();
          }
      };
      d1.setOnClickListener(g12);
  }
  
  // A focusable popup takes key input, so the back key closes it, and the background drawable lets
  // touches outside dismiss it.
  popup.setFocusable(true);
 
  popup.setBackgroundDrawable(new BitmapDrawable());
  
  if(opcja!=100)
  {
	  // While one option popup is open, further presses build a popup but never show it.
	  if(blokada==0){
  popup.showAtLocation(layout, Gravity.NO_GRAVITY,p.x + OFFSET_X, p.y + OFFSET_Y);
	   blokada=1;
	 }
	   
  }
  else
  {
      // Fixed fractions of the screen: on a 1080 × 1920 display the hint opens at 19, 274.
      popup.showAtLocation(layout, Gravity.NO_GRAVITY,measuredWidth/56,measuredHeight/7);
      
      Typeface myCustomFont = Typeface.createFromAsset(getAssets(), "odstemplikBold.ttf");
      
      TextView t1=(TextView) layout.findViewById(R.id.textView1);
      t1.setTypeface(myCustomFont);
  }
  
  // On any dismissal the lock is released and the spacer collapses to 0, which undoes what
  // rozszerz set.
  popup.setOnDismissListener(new PopupWindow.OnDismissListener() 
  {  
      @Override
      public void onDismiss() 
      {
         popup.dismiss();
        blokada=0;
        ImageView image_view=(ImageView)findViewById(R.id.imageView2);
        image_view.requestLayout();
        image_view.getLayoutParams().height = 0;
      }         
    });
}
	
	/**
	 * Fills measuredWidth, measuredHeight and gestosc_pix, writes a density readout into textView1
	 * and returns the density. Display.getSize is only called on API 13 and up; older versions use
	 * getWidth and getHeight.
	 */
	public double ekran()
   	 {
   		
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
        
        TextView density=(TextView)findViewById(R.id.textView1);
        density.setText("density :"+metrics.density);
        gestosc_pix= metrics.density;
              
        return gestosc_pix;
   	 }
	
	/**
	 * True when the screen layout's size bits are large or xlarge; rozmiar_popupu then enlarges
	 * every popup.
	 */
	public static boolean isTablet(Context ctx)
	{
	    return (ctx.getResources().getConfiguration().screenLayout
	            & Configuration.SCREENLAYOUT_SIZE_MASK)
	            >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}
	
	/**
	 * Uses fixed pixel sizes per half-open density band, from [1.0,1.5) up to ≥4.0. A density
	 * below 1.0 gets the smallest sizes, those of the [1.0,1.5) band. Tablets get
	 * 1.5×, so 154×339 becomes 231×508. Offsets apply only to option popups; the hint uses 0.
	 */
	private void rozmiar_popupu()
   	 {
   		
   		// Options 1 and 2 share one size in every band; only the offsets and offset_drugi depend
   		// on whether a hint is shown.
   		if(gestosc_pix<1.5)
   		{
   			if(opcja==1)
   			{
   				popupWidth=154;
   		        popupHeight=339;
   		    }
   			else if(opcja==2)
   			{
  				popupWidth=154;
  		        popupHeight=339;
  		    }
   			else if(opcja==3)
   			{
  				popupWidth=191;
  		        popupHeight=214;
  		    }
  			else if(opcja==4)
   			{
  				popupWidth=154;
  		        popupHeight=256;
  		    }
  			else if(opcja==5)
   			{
  				popupWidth=150;
  		        popupHeight=213;
  		    }
   			else if(opcja==100)
   			   {
   				popupWidth=346;
   		        popupHeight=367;
   		       
   		   }
   			
   			if(opcja!=100)
   			{
   		        OFFSET_X = 30;
   		        OFFSET_Y = 22;
   		        offset_drugi = (int) (60 + o_ile_mniej_buttonow * 38 * gestosc_pix + 0.5);
   			}
   			else
   			{
   				OFFSET_X = 0;
   		        OFFSET_Y = 0;
   		        offset_drugi =0;
   			}
   		}
   		else if(gestosc_pix>=1.5 && gestosc_pix<2.0)
   		{
   			if(opcja==1)
   			{
   				popupWidth=230;
   		        popupHeight=508;
   		       
   		    }
   			else if(opcja==2)
   			{
  				popupWidth=230;
  		        popupHeight=508;
  		       
  		    }
   			else if(opcja==3)
   			{
  				popupWidth=286;
  		        popupHeight=321;
  		       
  		    }
  			else if(opcja==4)
   			{
  				popupWidth=230;
  		        popupHeight=385;
  		       
  		    }
  			else if(opcja==5)
   			{
  				popupWidth=225;
  		        popupHeight=319;
  		       
  		    }
   			else if(opcja==100)
   			{
   				popupWidth=490;
   		        popupHeight=520;
   		       
   		   }
   			
   			if(opcja!=100)
   			{
   		        OFFSET_X = 70;
   		        OFFSET_Y = 30;
   		        offset_drugi = (int) (60 + o_ile_mniej_buttonow * 38 * gestosc_pix + 0.5);
   			}
   			else 
   			{
   				OFFSET_X = 0;
   		        OFFSET_Y = 0;
   		        offset_drugi =0;
   			}
   		}
   		else if(gestosc_pix>=2.0 && gestosc_pix<2.5)
   		{
   			if(opcja==1)
   			{
   				popupWidth=307;
   		        popupHeight=678;
   		       
   		    }
   			else if(opcja==2)
   			{
  				popupWidth=307;
  		        popupHeight=678;
  		       
  		    }
   			else if(opcja==3)
   			{
  				popupWidth=382;
  		        popupHeight=429;
  		       
  		    }
  			else if(opcja==4)
   			{
  				popupWidth=307;
  		        popupHeight=514;
  		       
  		    }
  			else if(opcja==5)
   			{
  				popupWidth=300;
  		        popupHeight=426;
  		       
  		    }
   			else if(opcja==100)
   			{
   				popupWidth=692;
   		        popupHeight=734;
   		       
   		   }
   			
   			if(opcja!=100)
   			{
   		        OFFSET_X = 90;
   		        OFFSET_Y = 38;
   		        // At density 2.0: (int)(150 - 76 + 0.5) = 74.
   		        offset_drugi = (int) (150 + o_ile_mniej_buttonow * 38 * gestosc_pix + 0.5);
   			}
   			else 
   			{
   				OFFSET_X = 0;
   		        OFFSET_Y = 0;
   		        offset_drugi =0;
   			}
   		}
   		
   		else if(gestosc_pix>=2.5 && gestosc_pix<3.0)
   		{
   			if(opcja==1)
   			{
   				popupWidth=384;
   		        popupHeight=847;
   		       
   		    }
   			else if(opcja==2)
   			{
  				popupWidth=384;
  		        popupHeight=847;
  		       
  		    }
   			else if(opcja==3)
   			{
  				popupWidth=478;
  		        popupHeight=536;
  		       
  		    }
  			else if(opcja==4)
   			{
  				popupWidth=384;
  		        popupHeight=643;
  		       
  		    }
  			else if(opcja==5)
   			{
  				popupWidth=375;
  		        popupHeight=532;
  		       
  		    }
   			else if(opcja==100)
   			{
   				popupWidth=865;
   		        popupHeight=918;
   		       
   		   }
   			
   			if(opcja!=100)
   			{
   		        OFFSET_X = 105;
   		        OFFSET_Y = 46;
   		        offset_drugi = (int) (200 + o_ile_mniej_buttonow * 38 * gestosc_pix + 0.5);
   			}
   			else 
   			{
   				OFFSET_X = 0;
   		        OFFSET_Y = 0;
   		        offset_drugi =0;
   			}
   		}
   		
   		else if(gestosc_pix>=3.0 && gestosc_pix<3.5)
   		{
   			if(opcja==1)
   			{
   				popupWidth=461;
   		        popupHeight=1017;
   		       
   		    }
   			else if(opcja==2)
   			{
  				popupWidth=461;
  		        popupHeight=1017;
  		       
  		    }
   			else if(opcja==3)
   			{
  				popupWidth=571;
  		        popupHeight=643;
  		       
  		    }
  			else if(opcja==4)
   			{
  				popupWidth=461;
  		        popupHeight=770;
  		       
  		    }
  			else if(opcja==5)
   			{
  				popupWidth=450;
  		        popupHeight=639;
  		       
  		    }
   			else if(opcja==100)
   			{
   				popupWidth=1038;
   		        popupHeight=1100;
   		       
   		   }
   			
   			if(opcja!=100)
   			{
   		        OFFSET_X = 110;
   		        OFFSET_Y = 55;
   		        offset_drugi = (int) (270 + o_ile_mniej_buttonow * 38 * gestosc_pix + 0.5);
   			}
   			else 
   			{
   				OFFSET_X = 0;
   		        OFFSET_Y = 0;
   		        offset_drugi =0;
   			}
   		}
   		
   		else if(gestosc_pix>=3.5 && gestosc_pix<4.0)
   		{
   			if(opcja==1)
   			{
   				popupWidth=537;
   		        popupHeight=1186;
   		       
   		    }
   			else if(opcja==2)
   			{
  				popupWidth=537;
  		        popupHeight=1186;
  		       
  		    }
   			else if(opcja==3)
   			{
  				popupWidth=669;
  		        popupHeight=750;
  		       
  		    }
  			else if(opcja==4)
   			{
  				popupWidth=537;
  		        popupHeight=899;
  		       
  		    }
  			else if(opcja==5)
   			{
  				popupWidth=525;
  		        popupHeight=745;
  		       
  		    }
   			else if(opcja==100)
   			{
   				popupWidth=1211;
   		        popupHeight=1285;
   		       
   		   }
   			
   			if(opcja!=100)
   			{
   		        OFFSET_X = 130;
   		        OFFSET_Y = 63;
   		        offset_drugi = (int) (380 + o_ile_mniej_buttonow * 38 * gestosc_pix + 0.5);
   			}
   			else 
   			{
   				OFFSET_X = 0;
   		        OFFSET_Y = 0;
   		        offset_drugi =0;
   			}
   		}
   		
   		else if(gestosc_pix>=4.0)
   		{
   			if(opcja==1)
   			{
   				popupWidth=614;
   		        popupHeight=1356;
   		       
   		    }
   			else if(opcja==2)
   			{
  				popupWidth=614;
  		        popupHeight=1356;
  		       
  		    }
   			else if(opcja==3)
   			{
  				popupWidth=764;
  		        popupHeight=858;
  		       
  		    }
  			else if(opcja==4)
   			{
  				popupWidth=614;
  		        popupHeight=1028;
  		       
  		    }
  			else if(opcja==5)
   			{
  				popupWidth=600;
  		        popupHeight=852;
  		       
  		    }
   			else if(opcja==100)
   			{
   				popupWidth=1384;
   		        popupHeight=1468;
   		       
   		   }
   			
   			if(opcja!=100)
   			{
   		        OFFSET_X = 150;
   		        OFFSET_Y = 70;
   		        // At density 4.0: (int)(550 - 152 + 0.5) = 398.
   		        offset_drugi = (int) (550 + o_ile_mniej_buttonow * 38 * gestosc_pix + 0.5);
   			}
   			else 
   			{
   				OFFSET_X = 0;
   		        OFFSET_Y = 0;
   		        offset_drugi =0;
   			}
   		}
   		
   		if(isTablet(getApplicationContext())==true)
   		{
   			popupWidth=(int)(popupWidth*1.5);
   			popupHeight=(int)(popupHeight*1.5);
   		
   		}
   	 }
				
		/**
		 * Adds the getTop of the view and of each ancestor until it reaches the child of the root
		 * view, so the value is measured from the top of the root.
		 */
		private int getRelativeTop(View myView) 
	    {
	        if (myView.getParent() == myView.getRootView())
	            return myView.getTop();
	        else
	            return myView.getTop() + getRelativeTop((View) myView.getParent());
	    }

	
	/**
	 * Adds two watchers to the field: the activity itself, whose callbacks are empty, and one that
	 * trims input to what parse_pi_or_sqrt reads. Each call adds another
	 * pair.
	 */
	public void usuwanie_kropek (final EditText ss)
	{
		//reagowanie na zmianę komny txt w ET
		ss.addTextChangedListener(this);
		
		//usuwanie kropek
		ss.addTextChangedListener(new TextWatcher() 
        {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}
			@Override
			public void beforeTextChanged(CharSequence s, int arg1, int arg2, int arg3) 
			{
				//resetowanie licznika kropek
				counter_kropek = 0;
				counter_sqrt = 0;
				counter_pi = 0;
			}
			@Override
			public void afterTextChanged(Editable s) 
			{
				// Editing s inside afterTextChanged notifies the watchers again, so each deletion
				// re-runs this scan on the shorter text.
				try{
					for (int i=0; i<s.length(); i++)
						{ 
							char n = s.charAt(i);
						// Any second dot, or any dot in the first position, makes the scan delete
						// the last character. Typing 1.2. leaves 1.2, and a single dot typed into
						// an empty field leaves it empty.
						if (n == '.') 
							{
								counter_kropek++;
								//jesli wieksza niz 1 to usuwamy ostatni znak
								if (counter_kropek > 1|| s.charAt(0) == '.') 
									{
										s = s.delete(s.length() - 1, s.length());
										//resetuje licznik
										counter_kropek = 0;
									}
							}
						// Only one √ is kept: typing 2√3√ leaves 2√3.
						if(n == '√') 
						{
							counter_sqrt++;
							if (counter_sqrt > 1 )
								{
									s = s.delete(s.length() - 1, s.length());
									counter_sqrt = 0;
								}
						}
						// π must end the value: everything after it is deleted, so 2π5 becomes 2π.
						if (n == 'π') 
						{
							s = s.delete(i+1,s.length());
						}
						if (n == 'π')
							{
								for (int j=i; j<s.length(); j++)
								{
									char m = s.charAt(j);
									if (m == '√')
										s = s.delete(s.length()-1,s.length());
								}
							}	
						
						// A dot or π typed straight after √ is removed, so 2√. becomes 2√. When √
						// is the last character, reading the next one throws, and the catch ends
						// the scan with the text unchanged.
						if (n == '√')
						{
							for (int j=i; j<s.length(); j++)
							{
								char m = s.charAt(j);
								if (m == 'π')
									s = s.delete(s.length()-1,s.length());
								if (s.charAt(i+1) == '.')
									s = s.delete(s.length()-1,s.length());
							}
						}
						}
					}
				
				catch (Exception e){}	
				
				// Keeps the cursor at the end, so deleting the last character removes the text
				// typed at the end.
				ss.setSelection(ss.length());
			}
        });
	}

	/**
	 * Turns the field text into a number. With √ at the last index where it occurs, the part
	 * before it multiplies the root of the part after it: 2√3 gives 3.464, √9 gives 3 and 5√ gives
	 * 5. Otherwise π multiplies the part before it (2π gives 6.283, a lone π gives pi), and plain
	 * text is parsed directly. Text that is no number makes parseDouble throw
	 * NumberFormatException.
	 */
	public Double parse_pi_or_sqrt (EditText s)
	{
		boolean pierwiastek = false;
		boolean pi = false;
		int indeks = 0,indeks_pi = 0;
		for (int i=0; i<s.length(); i++)
		{ 
			char n = s.getText().charAt(i);
			if (n == '√')
				{					
					pierwiastek = true;
					indeks = i;
				}
			if (n == 'π')
			{
				pi = true;
				indeks_pi = i;
			}
		}

		if (pierwiastek)
		{
			String skrocon = s.getText().toString();
			String skrocony = skrocon.substring(0,indeks);
			String skrocony2 = skrocon.substring(indeks+1,s.length());
			
			Log.d("",skrocony);
			Log.d("",skrocony2);
			
			if (!skrocony.equals(""))
				if (!skrocony2.equals(""))
					pomoc = Double.parseDouble(skrocony)*Math.sqrt(Double.parseDouble(skrocony2));
						else
							pomoc = Double.parseDouble(skrocony);
			
			else if (skrocony.equals(""))
				pomoc = Math.sqrt(Double.parseDouble(skrocony2));
		}
		
			else if (pi)
			{
				String skrocony_pi = s.getText().toString().substring(0,indeks_pi);
				
				Log.d("",skrocony_pi);
		
				
				if (!skrocony_pi.equals(""))
					pomoc = Double.parseDouble(skrocony_pi)*Math.PI;
		
					else if (skrocony_pi.equals(""))
						pomoc = Math.PI;		
			}
				else 
					pomoc = Double.parseDouble(s.getText().toString());
		return pomoc;
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int arg1, int arg2, int arg3) {}

	@Override
	public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {}

	@Override
	public void afterTextChanged(Editable s) 
	{

	}
	/**
	 * Cancels the previous toast first, so repeated presses replace the message rather than queue
	 * it.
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
	public void showToast2()
	{
		if (t != null) 
			{
				t.cancel();
			}
			t = Toast.makeText(getApplicationContext(), getApplicationContext().getString(R.string.toast2), Toast.LENGTH_SHORT);
			t.show();		
	}
	
	/**
	 * Sets the saved language code as the default locale and updates the resources. The nested
	 * onCreate call inflates the layout after this, so that pass reads its strings in the chosen
	 * language.
	 */
	private void zaladuj_jezyk(String s)
	{
		String languageToLoad  = s; 
		Locale locale = new Locale(languageToLoad); 
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		getBaseContext().getResources().updateConfiguration(config, 
		getBaseContext().getResources().getDisplayMetrics());
	}
	
	/**
	 * With the keyboard hidden, it opens the saved-slot screen whose name matches the value from
	 * ZG, or Dwa_de_trojkat for any other value or none, then clears that value. With the keyboard
	 * visible, back only hides it.
	 */
	@Override
	public void onBackPressed()
	{
		ZmienneGlobalne ZG = ((ZmienneGlobalne)getApplicationContext());
		if(mCustomKeyboard.isCustomKeyboardVisible() == false)
		{
			if(ZG.return_klasowka()!= null)
			{
				Context context11 = getApplicationContext();
				if(ZG.return_klasowka()== "slot1")
				{
					Intent intent = new Intent(context11, Klasowka_slot1_zapisane_uruchom.class);
					startActivity(intent);			    
					finish();
				}
				else if(ZG.return_klasowka()== "slot2")
				{
					Intent intent = new Intent(context11, Klasowka_slot2_zapisane_uruchom.class);
					startActivity(intent);			    
					finish();
				}
				else if(ZG.return_klasowka()== "slot3")
				{
					Intent intent = new Intent(context11, Klasowka_slot3_zapisane_uruchom.class);
					startActivity(intent);			    
					finish();
				}
				else if(ZG.return_klasowka()== "slot4")
				{
					Intent intent = new Intent(context11, Klasowka_slot4_zapisane_uruchom.class);
					startActivity(intent);			    
					finish();
				}
				else if(ZG.return_klasowka()== "slot5")
				{
					Intent intent = new Intent(context11, Klasowka_slot5_zapisane_uruchom.class);
					startActivity(intent);			    
					finish();
				}
				else if(ZG.return_klasowka()== "slot6")
				{
					Intent intent = new Intent(context11, Klasowka_slot6_zapisane_uruchom.class);
					startActivity(intent);			    
					finish();
				}
				else
				{
					context11 = getApplicationContext();
					Intent intent = new Intent(context11, Dwa_de_trojkat.class);
					startActivity(intent);			    
					finish();
				}
				ZG.set_klasowka_tak(null);
			}
			else
			{
				Context context11 = getApplicationContext();
				Intent intent = new Intent(context11, Dwa_de_trojkat.class);
				startActivity(intent);			    
				finish();
			}
		}
		if (mCustomKeyboard.isCustomKeyboardVisible())
		    mCustomKeyboard.hideCustomKeyboard();
		 else 
		    finish();
	}
	
	/**
	 * Carries out the popup sequence: onPreExecute and onPostExecute run on the UI thread, so
	 * rozszerz sets the spacer height before the pause and zjedz_i_popup scrolls and measures
	 * after it.
	 */
	private class OsobnyWatek extends AsyncTask<Void, Void, Void>
	{
		
		@Override
		protected void onPreExecute()
		{
			rozszerz(wysokosc);
		}
		@Override
		protected Void doInBackground(Void... params) //wykonuje się w tle
		{
		Log.d("Wisze","Soreczka, taki mam klimat");
		try
				{
					// The pause returns control to the UI thread, which gives it a chance to lay
					// out the resized spacer before onPostExecute scrolls.
					Thread.sleep(1);
				}
		catch (InterruptedException e){e.printStackTrace();}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			zjedz_i_popup();
		}
	}
}
