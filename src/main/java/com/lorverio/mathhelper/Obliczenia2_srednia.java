/*
 * Screen that computes the arithmetic mean of a sum typed as terms joined by + and -, such as
 * 1+2+4, on a custom keyboard. As the user types into elementy, a watcher deletes the last
 * character when it would make a second dot in one term or a sign straight after a sign, and
 * writes the number of terms into the disabled nw field. Pressing oblicz strips a trailing sign,
 * evaluates the whole string with the recursive-descent eval, divides by the count in nw and
 * rounds to six decimals. onCreate runs its setup twice, applying a saved language before the
 * second layout inflation. A hint button opens a full-screen popup, and back returns to Obliczenia
 * or to a saved test slot's screen.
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
import android.view.View.OnFocusChangeListener;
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

/**
 * Implements TextWatcher with empty callbacks; usuwanie_kropek registers the activity itself next
 * to the anonymous watcher that does the work.
 */
public class Obliczenia2_srednia extends Activity implements TextWatcher
{
	/**
	 * elementy holds the typed expression; nw holds the term count that the watcher writes and the
	 * mean divides by.
	 */
	EditText elementy,nw;
	TextView n1,n2,n3,wynik;
	CustomKeyboard mCustomKeyboard;
	String dataReturned;
	SharedPreferences someData;
 	
	/**
	 * measuredWidth and measuredHeight are the screen size in pixels filled by ekran; i1 counts
	 * onCreate passes and is 0 only during the first.
	 */
	int measuredWidth,measuredHeight,i1;
	
	public static Toast t;
	
	/**
	 * Scan state for the elementy watcher: beforeTextChanged resets all of these except counter_n,
	 * which afterTextChanged rebuilds on each change.
	 */
	int indeks_plusa,indeks_kropki,counter_plusow,counter_n,counter_kropek;
	
	Button oblicz,czysc;
	
	/**
	 * Set by rozmiar_popupu from the density bucket.
	 */
	int popupWidth,popupHeight;
	
	/**
	 * Display density factor read by ekran; rozmiar_popupu picks its sizes from it.
	 */
	double gestosc_pix;
	
	/**
	 * Preferences file read for the saved language code under the key sharedString.
	 */
	public static String filename = "MySharedString";
	
	boolean hasFocus = true;
	boolean mamy_fokusa;
	
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // super.onCreate runs only on the first pass; the nested call near the end of setup has i1
        // = 1 and skips it.
        if(i1<1) super.onCreate(savedInstanceState);
        
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        
        // On the second pass this replaces the whole view tree, so views found and listeners set
        // before the nested call are discarded and set again on the new tree.
        setContentView(R.layout.activity_obliczenia2_srednia);
        
        Typeface myCustomFont = Typeface.createFromAsset(getAssets(),"odstemplikBold.ttf");        
        
        // Fills measuredWidth, measuredHeight and gestosc_pix, which the popup code reads later.
        ekran();
        
        Button naglowek = (Button)findViewById(R.id.naglowek);
        naglowek.setTypeface(myCustomFont);
        
        /////////////////////////////// AdMob
        
        AdView mAdView = (AdView)findViewById(R.id.adView46);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The ad is requested only on the second pass, so it loads once, on the layout that stays.
        if(i1>0) mAdView.loadAd(adRequest);
        
        /////////////////////////////// SharedPreferences
        
        someData = getSharedPreferences(filename, MODE_PRIVATE);
        dataReturned = someData.getString("sharedString","Couldnt load data");
        Log.d("", dataReturned);
        
        // The default string is only logged; the locale changes only when a code was saved.
        if (someData.contains("sharedString")) zaladuj_jezyk(dataReturned);
        
        oblicz = (Button)findViewById(R.id.button1);
        oblicz.setTypeface(myCustomFont);
        
        n1 = (TextView)findViewById(R.id.textView1);
        n2 = (TextView)findViewById(R.id.textView2);
        n3 = (TextView)findViewById(R.id.textView3);
        wynik = (TextView)findViewById(R.id.textView4);
        
        n1.setTypeface(myCustomFont);
        n2.setTypeface(myCustomFont);
        n3.setTypeface(myCustomFont);
        wynik.setTypeface(myCustomFont);

		/////////////////////////////////////////// Klawiatura
        
        mCustomKeyboard = new CustomKeyboard(this,R.id.keyboardview,R.xml.klawiatura_srednia);
        mCustomKeyboard.registerEditText(R.id.editText1);
        mCustomKeyboard.registerEditText(R.id.editText2);
        
        elementy = (EditText)findViewById(R.id.editText1);
        nw = (EditText)findViewById(R.id.editText2);
        
        // Attaches the filtering and term-counting watchers to elementy; nw itself is not watched,
        // so writing to nw from the watcher does not re-enter it.
        usuwanie_kropek(elementy);
        
        // First pass only: i1 becomes 1 and onCreate runs again, inflating the layout after
        // zaladuj_jezyk has set the locale. Everything below then runs twice, once inside the
        // nested call and once after it returns, both times on the second view tree.
        if(i1<1)
 		{
 			i1++;
 			
 			onCreate(null);
 		}
        
        /////////////////////////////////////////// Wikipedia
        
        Button wiki = (Button)findViewById(R.id.wiki);
        wiki.setOnClickListener(new OnClickListener()
        {
			@Override
			public void onClick(View arg0)
			{
				// Opens the URL from the wiki_obliczenia_srednia string resource in whichever app
				// handles ACTION_VIEW.
				String url = getString(R.string.wiki_obliczenia_srednia);
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
			}
        });
        
        elementy.setTypeface(myCustomFont);
        nw.setTypeface(myCustomFont);
        
        // nw cannot be edited by the user; the elementy watcher keeps it in step with the
        // expression.
        nw.setEnabled(false);
        
        ////////////////////////////////////////// Popup
        
        Button show_hint = (Button)findViewById(R.id.show_hint);        
        show_hint.setOnClickListener(new OnClickListener()
        {
			@Override
			public void onClick(View arg0)
			{
				rozmiar_popupu();
				
				//osobny watek w okienku
	        	
	    		new OsobnyWatek().execute();
			}
		});
        
        // Each field brings up the custom keyboard when it gains focus.
        elementy.setOnFocusChangeListener(new OnFocusChangeListener()
        {
			@Override
			public void onFocusChange(View v, boolean hasFocus)
			{
				if(hasFocus)
				{
					Log.d("", "elementy");
					
					mCustomKeyboard.showCustomKeyboard(v); 
				}
			}
		});
        
        nw.setOnFocusChangeListener(new OnFocusChangeListener()
        {
			@Override
			public void onFocusChange(View v, boolean hasFocus)
			{
				if(hasFocus)
				{
					Log.d("", "nw");
					
					mCustomKeyboard.showCustomKeyboard(v); 
				}
			}
		});
   
        // Starting count shown before anything is typed.
        nw.setText("0");
        
        ///////////////////////////////////////// Oblicz
        
        oblicz.setOnClickListener(new OnClickListener()
        {
			@Override
			public void onClick(View arg0)
			{				
				// The keyboard is hidden whether or not the input is valid.
				if(mCustomKeyboard.isCustomKeyboardVisible())
				{
					mCustomKeyboard.hideCustomKeyboard();
				}

				if(elementy.length()>0 && nw.length()>0)
				{
					///////////////// Jesli ciag liczb konczy sie na "-" lub "+"
					
					if((elementy.getText().toString().charAt(elementy.length()-1)=='+') || (elementy.getText().toString().charAt(elementy.length()-1)=='-'))
					{
						Log.d("","Fasfas");
						
						elementy.setText(elementy.getText().toString().substring(0,elementy.length()-1));
					}
					
					// Reached when the text was a lone sign, e.g. "-" becomes empty.
					if(elementy.length()==0)
					{
						wynik.setText(null);
						return;
					}
					
					int dec;
	                double gora;
	                double N;
					
					N = Double.parseDouble(nw.getText().toString());
					
					gora = eval(elementy.getText().toString())/N;
					
					dec = 1000000;
					
					// Worked example: 1+2+4 gives nw 3 and eval 7, so gora is 7/3; times 1000000
					// that is 2333333.33, Math.round gives 2333333, and dividing back shows
					// 2.333333.
					wynik.setText(String.valueOf(Math.round(gora*dec)/(double)dec));
				}
				else
				{
					wynik.setText(null);
				}
			}
		});
    }
    
    /**
     * Registers two watchers on ss: the activity's own, whose callbacks are empty, and an
     * anonymous one that filters input and counts terms. Each correction deletes the last
     * character and the cursor is moved back to the end, so the filtering assumes text is typed at
     * the end.
     */
    public void usuwanie_kropek(final EditText ss)
    {
        ss.addTextChangedListener(this);
    	
    	ss.addTextChangedListener(new TextWatcher()
    	{
          public void onTextChanged(CharSequence s,int start,int before,int count)
          {          	
          }

          public void beforeTextChanged(CharSequence s,int start,int count,int after)
          {
        	 // Runs before every change, so the dot count and the last sign and dot positions
        	 // always start from zero for the scan in afterTextChanged.
        	 counter_kropek = 0;
        	 counter_plusow = 1;
        	 indeks_plusa = 0;
        	 indeks_kropki = 0;
          }

          public void afterTextChanged(Editable s)
          {
            	// For empty text both checks pass, so nw ends as 1; a single character also gives
            	// 1. The scan below may overwrite it: a lone - ends at 0 through the catch.
            	if(s.length()<=0)
            	{
            		nw.setText("0");
            	}
            	
            	if(s.length()<=1)
            	{
            		nw.setText("1");
            	}
            	
            	////////////////////////////////////////////////////////// Wylicz
            	
        		if(s.length()>0)
        		{
        			if((s.charAt(0)=='-') && (s.charAt(0)=='+'))
        			{
        				counter_n = 1;
        			}
        			else
        			{
        				counter_n = 1;
        			}
        		}
        		
        		if(s.length()>0)
        		{
        			// The loop counts every qualifying sign as opening a term, so a leading sign,
        			// which belongs to the first term, drops the start to 0. E.g. -3+5 goes 0, 1,
        			// 2.
        			if ((s.charAt(0)=='-')||(s.charAt(0)=='+'))
	        		{
        				counter_n = counter_n - 1;
	        		}
        		}
        		
        		int i;
          	    char n;
          	    
          	    try
          	    {
          	    	// Each delete on the Editable fires the watchers again, resetting and
          	    	// rescanning, and this loop then carries on over the shortened s.
          	    	for(i=0;i<s.length();i++)
          	    	{
						n = s.charAt(i);
  						
						// counter_kropek counts dots since the last sign. A second dot in one
						// term, or a dot at the very start, removes the last character, so typing
						// 1.5. drops the final dot.
						if(n=='.')
						{
							indeks_kropki = i;
							
							counter_kropek++;
							
							if((counter_kropek>1) || s.charAt(0)=='.')
							{
								s = s.delete(s.length()-1,s.length());
								
								counter_kropek = 0;
							}
						}
						
						// A sign followed by +, - or . removes the last character, so 1+- becomes
						// 1+. When the sign is the final character, charAt(i+1) throws an
						// IndexOutOfBoundsException and the catch shows the count reached so far.
						if((n=='-')||(n=='+'))
						{
							if(s.length()>i)
	          				{
	          					if(s.charAt(i+1)=='+')
								{
	          						s = s.delete(s.length()-1,s.length());
								}
	          				}
							
							if(s.length()>i)
	          				{
	          					if(s.charAt(i+1)=='-')
								{
	          						s = s.delete(s.length()-1,s.length());
								}
	          				}
							
							if(s.length()>i)
	          				{
	          					if(s.charAt(i+1)=='.')
								{
	          						s = s.delete(s.length()-1,s.length());
								}
	          				}
							
							// The && short-circuits when the next character is not a sign, so
							// charAt(i+2) is read only for a sign pair.
							if(s.length()>=i+2)
			          		{
			          			if(((s.charAt(i+1)=='-')||(s.charAt(i+1)=='+'))&&((s.charAt(i+2)=='-')||(s.charAt(i+2)=='+')))
			          			{
			          				s = s.delete(s.length()-1,s.length());
			          			}
			          		}
							
							// A sign followed by a non-sign opens a new term. E.g. 1+2+4 reaches 3
							// at the second +, while 1+2+ stays at 2 because its last + throws
							// above.
							if(s.length()>=i+1)
							{
								if(((s.charAt(0)=='-')||(s.charAt(0)=='+')) || (((s.charAt(i+1)!='+')&&(s.charAt(i+1)!='-'))))
								{
									counter_n = counter_n + 1;
									
									nw.setText(String.valueOf(counter_n));
								}
							}
						}
						
						// indeks_plusa tracks the last sign; once it lies after the last dot, the
						// dot count starts again for the new term, so 1.5+2.5 keeps both dots.
						if((n=='+')||(n=='-'))
						{
							indeks_plusa = i;
							counter_plusow++;
						}
						
						if(indeks_plusa>indeks_kropki)
						{
							counter_kropek = 0;
						}
          	    	}
          	    }
          	    catch(Exception e)
          	    {
          	    	// Reached mainly when a sign is the final character; the unfinished term after
          	    	// it is not counted.
          	    	nw.setText(String.valueOf(counter_n));
          	    }
				
          	    // Puts the cursor back at the end after any deletion.
          	    ss.setSelection(ss.length());
          }		
    	}); 
    }

	/**
	 * Empty callbacks required by TextWatcher; the working logic is in the anonymous watcher
	 * above.
	 */
	@Override
	public void beforeTextChanged(CharSequence text, int start, int count,
			int after)
	{
	}

	@Override
	public void onTextChanged(CharSequence text, int start, int before,
			int count)
	{
	}

	@Override
	public void afterTextChanged(Editable text)
	{
	}
    
    ///////////////////////////////////// Parsowanie rownania
    
    public static double eval(final String str)
    {
        return new Object() 
        {
            // c is the character at pos, or -1 once pos has passed the end.
            int pos = -1, c;

            void eatChar() 
            {
                c = (++pos < str.length()) ? str.charAt(pos) : -1;
            }

            void eatSpace() 
            {
                while (Character.isWhitespace(c)) eatChar();
            }

            double parse() 
            {
                eatChar();
                double v = parseExpression();
                // All input must be consumed; e.g. 2)3 fails on the ')'.
                if (c != -1) throw new RuntimeException("Unexpected: " + (char)c);
                return v;
            }

            double parseExpression() 
            {
                double v = parseTerm();
                for (;;) 
                {
                    eatSpace();
                    if (c == '+') 
                    { 
                        eatChar(); 
                        v += parseTerm(); 
                    } 
                    else if (c == '-') 
                    {
                        eatChar(); 
                        v -= parseTerm(); 
                    } 
                    else 
                    {
                        return v;
                    }
                }
            }

            double parseTerm() 
            {
                double v = parseFactor();
                
                for (;;) 
                {
                    eatSpace();
                    if (c == '/') 
                    { 
                        eatChar(); 
                        v /= parseFactor(); 
                    }
                    else if (c == '*' || c == '(') 
                    {
                        if (c == '*') eatChar(); 
                        v *= parseFactor();
                    } 
                    else
                    {
                        return v;
                    }
                }
            }

            double parseFactor() 
            {
                double v;
                
                boolean negate = false;
                
                eatSpace();
                
                // The sign is applied after any exponent, so -2^2 gives -4.
                if (c == '+' || c == '-')
                {  
                    negate = c == '-';
                    eatChar();
                    eatSpace();
                }
                
                if (c == '(') 
                { 
                    eatChar();
                    v = parseExpression();
                    // A missing closing bracket is accepted, so (1+2 evaluates to 3.
                    if (c == ')') eatChar();
                } 
                else
                {
                    StringBuilder sb = new StringBuilder();
                    
                    // Digits and dots are collected together; text like 1.2.3 reaches
                    // Double.parseDouble, which throws NumberFormatException.
                    while ((c >= '0' && c <= '9')||c=='.') 
                    {
                        sb.append((char)c);
                        eatChar();
                    }
                    
                    if (sb.length() == 0) throw new RuntimeException("Unexpected: " + (char)c);
                    
                    v = Double.parseDouble(sb.toString());
                }
                
                eatSpace();
                
                // The exponent comes from a recursive parseFactor, making ^ right-associative:
                // 2^3^2 is 2^9 = 512.
                if (c == '^') 
                {
                	eatChar(); 
                	v = Math.pow(v, parseFactor());
                }
                
                if (negate) v = -v;
                
                return v;
            }
        }.parse();
	}
    
    ////////////////////////////////////////// Popup description
    
    private void showPopup(final Activity context) 
    {
    	// Builds the hint popup from hint_srednia at full width and height, placed
    	// measuredWidth/56 and measuredHeight/7 pixels from the top left; on a 1080x1920 screen
    	// that is 19 and 274.
    	Log.d("","123");
    	
    	LinearLayout viewGroup = (LinearLayout)context.findViewById(R.id.popup);
    	
    	LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(LAYOUT_INFLATER_SERVICE);
    	
    	View layout = layoutInflater.inflate(R.layout.hint_srednia, viewGroup);
    	
    	Typeface myCustomFont = Typeface.createFromAsset(getAssets(),"odstemplikBold.ttf");
    	
    	TextView t1 = (TextView)layout.findViewById(R.id.textView1);
    	
    	t1.setTypeface(myCustomFont);
    	
    	final PopupWindow popup = new PopupWindow(context);
    	
    	popup.setContentView(layout);
    	
    	Log.d("","12123");
    	
    	popup.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popup.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
    	    	
    	Button d11 = (Button)layout.findViewById(R.id.dismiss1);
    	
    	OnClickListener g12 = new OnClickListener()
    	{
            @Override
            public void onClick(View v) 
            {
            	popup.dismiss();
            }
    	};
    	
    	d11.setOnClickListener(g12);
    	
    	// Focusable lets the popup take key events such as back; the dismiss button also closes
    	// it.
    	popup.setFocusable(true);
    	
    	popup.setBackgroundDrawable(new BitmapDrawable());
    	
    	popup.showAtLocation(layout,Gravity.NO_GRAVITY,measuredWidth/56,measuredHeight/7);
    	
    	popup.setOnDismissListener(new PopupWindow.OnDismissListener()
    	{
            public void onDismiss()
            {   
            	popup.dismiss();
            }

    	});
    }
    
    public static boolean isTablet(Context ctx) 
    {
    	// Verifies if the Generalized Size of the device is LARGE or bigger to be considered a Tablet
    	
    	return (ctx.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
    
    /**
     * Sleeps 1 ms off the main thread, then onPostExecute shows the popup back on the main thread,
     * so it opens after the click handler has returned.
     */
    private class OsobnyWatek extends AsyncTask<Void,Void,Void>
    {
  		protected void onPreExecute()
  		{
  		}
  		
  		protected Void doInBackground(Void... unused)
  		{
  			try 
  			{
					Thread.sleep(1);
  			}
  			catch (InterruptedException e) 
  			{
					e.printStackTrace();
  			}
  			
  			return null;
  		}
  		
  		protected void onPostExecute(Void unused)
  		{
  			showPopup(Obliczenia2_srednia.this);
  		}
  	}
    
    private void rozmiar_popupu()
    {
    	// Sizes follow the density bucket. For example, density 2.0 gives 692x734, and on a tablet
    	// 1.5 times that is 1038x1101. A density below 1 gets the smallest, density-1 values.
    	if(gestosc_pix<1.5)
    	{
    		popupWidth = 346;
    		popupHeight = 367;
    	}
    	else if(gestosc_pix>=1.5 && gestosc_pix<2)
    	{
    		popupWidth = 490;
    		popupHeight = 520;
    	}
    	else if(gestosc_pix>=2 && gestosc_pix<2.5)
    	{
    		popupWidth = 692;
	   		popupHeight = 734;
    	}
    	else if(gestosc_pix>=2.5 && gestosc_pix<3)
    	{
    		popupWidth = 865;
	   		popupHeight = 918;
    	}
    	else if(gestosc_pix>=3 && gestosc_pix<3.5)
    	{
    		popupWidth = 1038;
	   		popupHeight = 1100;
    	}
    	else if(gestosc_pix>=3.5 && gestosc_pix<4)
    	{
    		popupWidth = 1211;
    		popupHeight = 1285;
    	}
    	else if(gestosc_pix>=4)
    	{
    		popupWidth = 1384;
	   		popupHeight = 1468;
    	}
    	
    	if(isTablet(getApplicationContext()))
    	{
    		// The int cast truncates: at density 1, 367 * 1.5 = 550.5 becomes 550.
    		popupWidth = (int)(popupWidth*1.5);
    		popupHeight = (int)(popupHeight*1.5);
    	}
    }
    
    /**
     * Stores the screen size in pixels and returns the density. From API 13 Display.getSize is
     * used; older versions use getWidth and getHeight.
     */
    public double ekran()
    {
    	getResources().getConfiguration();
    	
    	Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics ();
        display.getMetrics(outMetrics);
        
        WindowManager w = getWindowManager();
      	
      	// Get size of the screen.
		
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
		
		gestosc_pix = outMetrics.density;
		
		return gestosc_pix;
    }
    
    private void zaladuj_jezyk(String jezyk)
    {
    	String languageToLoad = jezyk;
    	
  	    // The stored string is used as the language code. onCreate calls this only when a language
  	    // is saved.
  	    Locale locale = new Locale(languageToLoad);
  	    Locale.setDefault(locale);
  	    Configuration config = new Configuration();
  	    config.locale = locale;
  	    // Updating the base context's resources makes later getString calls and layout inflation
  	    // use the new locale.
  	    getBaseContext().getResources().updateConfiguration(config,getBaseContext().getResources().getDisplayMetrics());
    }
    
    @Override
    public void onBackPressed()
    {
    	// return_klasowka gives the slot name to return to, or null when there is none.
    	ZmienneGlobalne ZG = (ZmienneGlobalne)getApplicationContext();
    	
    	// While a test slot is set, back goes to that slot's screen and then clears the slot.
    	// Otherwise it goes to Obliczenia. While the keyboard is showing, back only hides it.
    	if(mCustomKeyboard.isCustomKeyboardVisible()==false && ZG.return_klasowka()==null)
    	{
            Context context = getApplicationContext();
            
    		Intent intent = new Intent(context,Obliczenia.class);
        	
			startActivity(intent);
			
			finish();
    	}
    	else if(!mCustomKeyboard.isCustomKeyboardVisible() && ZG.return_klasowka()!=null)
    	{
    		Context context = getApplicationContext();
    		
    		if(ZG.return_klasowka()=="slot1")
    		{
    			Intent intent = new Intent(context,Klasowka_slot1_zapisane_uruchom.class);
            	
    			startActivity(intent);
    			
    			finish();
    		}
    		else if(ZG.return_klasowka()=="slot2")
    		{
    			Intent intent = new Intent(context,Klasowka_slot2_zapisane_uruchom.class);
            	
    			startActivity(intent);
    			
    			finish();
    		}
    		else if(ZG.return_klasowka()=="slot3")
    		{
    			Intent intent = new Intent(context,Klasowka_slot3_zapisane_uruchom.class);
            	
    			startActivity(intent);
    			
    			finish();
    		}
    		else if(ZG.return_klasowka()=="slot4")
    		{
    			Intent intent = new Intent(context,Klasowka_slot4_zapisane_uruchom.class);
            	
    			startActivity(intent);
    			
    			finish();
    		}
    		else if(ZG.return_klasowka()=="slot5")
    		{
    			Intent intent = new Intent(context,Klasowka_slot5_zapisane_uruchom.class);
            	
    			startActivity(intent);
    			
    			finish();
    		}
    		else if(ZG.return_klasowka()=="slot6")
    		{
    			Intent intent = new Intent(context,Klasowka_slot6_zapisane_uruchom.class);
            	
    			startActivity(intent);
    			
    			finish();
    		}
    		else
    		{
    			context = getApplicationContext();
                
        		Intent intent = new Intent(context,Obliczenia.class);
            	
    			startActivity(intent);
    			
    			finish();
    		}
    		
    		// The slot is cleared after any navigation in this branch, including the fallback to
    		// Obliczenia.
    		ZG.set_klasowka_tak(null);
    	}
    	
    	// When the keyboard is visible neither branch above runs and back only hides it; otherwise
    	// finish runs here as well.
    	if(mCustomKeyboard.isCustomKeyboardVisible())
    	{
    		mCustomKeyboard.hideCustomKeyboard();
    	}
    	else
    	{
    		finish();
    	}
    }
}
