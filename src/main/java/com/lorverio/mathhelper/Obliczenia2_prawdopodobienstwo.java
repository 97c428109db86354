/*
 * Runs a screen with two probability calculators: the chance of exactly k successes in n trials of
 * an event with chance p percent, and the chance of at least one success in en2 trials of an event
 * with chance p2 percent. onCreate sets fonts, a custom keyboard, input filters and click
 * handlers, and the two calculate handlers read the fields, compute with doubles and format the
 * result through parseToCientificNotation. Helper buttons size a popup from the density that ekran
 * measured, then an AsyncTask opens the popup, and the two numbers entered there become the p and
 * q or p2 percentages when it closes. The filtering watchers share the counter fields, which each
 * edit resets before its scan.
 */
package com.lorverio.mathhelper;

import android.annotation.SuppressLint;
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
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.DecimalFormat;
import java.util.Locale;

public class Obliczenia2_prawdopodobienstwo extends Activity implements TextWatcher, OnFocusChangeListener {

    /**
     * Static, so a single toast reference is kept; showToast and showToast5 cancel it before
     * showing a new one, and quick repeated taps replace the message instead of queueing it.
     */
    public static Toast t = null;
    /**
     * Name of the SharedPreferences file whose "sharedString" entry holds the language code passed
     * to zaladuj_jezyk.
     */
    public static String filename = "MySharedString";
    
    Button oblicz, oblicz2, obliczp, obliczp2;
    CustomKeyboard mCustomKeyboard;
    EditText n, k, p, q, p2, en2;

    /**
     * gestosc_pix is the display density returned by ekran; it picks the popup size bucket and
     * turns dp into pixels in stretch_when_kbd and when_kbd. pomoc holds the last value built by
     * parse_pi_or_sqrt.
     */
    double gestosc_pix, dana, dana1,pomoc;

    boolean hasFocus = true, mamy_fokusa, sqrt_in_et;

    /**
     * i1 counts passes through onCreate. The flaga fields are 1 when their field has text and 0
     * otherwise. The counter fields are shared by every filtering watcher. popupWidth and
     * popupHeight come from rozmiar_popupu or rozmiar_popupu2, and measuredWidth and
     * measuredHeight are the screen size in pixels from ekran.
     */
    int i1 = 0, flaga1 = 0, flaga2 = 0, flaga1a = 0, flaga2a = 0, flaga3 = 0,
            flaga4 = 0, x, opcja, counter_kropek, counter_sqrt, counter_pi, popupWidth, popupHeight, measuredWidth,
            measuredHeight, blokada;


    SharedPreferences someData;
    String dataReturned;

    TextView pnk;

    /**
     * onCreate runs twice in a row. The first pass, with i1 at 0, calls the superclass and applies
     * the stored language. At its end it sets i1 to 1 and calls itself with null, so the second
     * pass inflates the layout again, now with that locale in place, loads the ad and registers
     * every listener a second time on the new views.
     */
    @SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
        // Only the first pass calls super.onCreate; the nested second call skips it.
        if(i1<1) super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); // ekran nie wygasa
        setContentView(R.layout.activity_obliczenia2_prawdopodobienstwo);

        Typeface myCustomFont = Typeface.createFromAsset(getAssets(), "odstemplikBold.ttf");

        ekran();

        Button naglowek = (Button) findViewById(R.id.naglowek);
        naglowek.setTypeface(myCustomFont);

        AdView mAdView = (AdView) findViewById(R.id.adView38);
        AdRequest adRequest = new AdRequest.Builder().build();
        // On the first pass i1 is 0, so the ad request is only sent on the second pass, against
        // the views inflated then.
        if(i1>0) mAdView.loadAd(adRequest);

        // wczytanie slowa kluczowego z shared preferences
        someData = Obliczenia2_prawdopodobienstwo.this.getSharedPreferences(filename, MODE_PRIVATE);
        // The fallback string is only logged; the language is changed only when the key is really
        // present.
        dataReturned = someData.getString("sharedString", "Couldnt load data");
        Log.d("", dataReturned);

        if (someData.contains("sharedString")) zaladuj_jezyk(dataReturned);

        oblicz = (Button) findViewById(R.id.button1);
        oblicz.setTypeface(myCustomFont);

        oblicz2 = (Button) findViewById(R.id.button4);
        oblicz2.setTypeface(myCustomFont);

        obliczp = (Button) findViewById(R.id.button2);
        obliczp.setTypeface(myCustomFont);
        obliczp2 = (Button) findViewById(R.id.button3);
        obliczp2.setTypeface(myCustomFont);


        n = (EditText) findViewById(R.id.editText1);
        k = (EditText) findViewById(R.id.editText2);
        p = (EditText) findViewById(R.id.editText3);
        q = (EditText) findViewById(R.id.editText4);
        p2 = (EditText) findViewById(R.id.editText3bbb);
        en2 = (EditText) findViewById(R.id.editText1bbb);

        // n, en2 and k get watchers that clamp the typed value to at most 150.
        n.addTextChangedListener(tw_n1);
        en2.addTextChangedListener(tw_n2);
        k.addTextChangedListener(tw_k1);

        n.setTypeface(myCustomFont);
        k.setTypeface(myCustomFont);
        p.setTypeface(myCustomFont);
        q.setTypeface(myCustomFont);
        p2.setTypeface(myCustomFont);
        en2.setTypeface(myCustomFont);


        TextView n1 = (TextView) findViewById(R.id.textView1b);
        TextView n2 = (TextView) findViewById(R.id.textView2b);
        TextView n3 = (TextView) findViewById(R.id.textView3b);
        TextView n4 = (TextView) findViewById(R.id.textView4b);
        TextView n5 = (TextView) findViewById(R.id.textView5b);
        TextView n6 = (TextView) findViewById(R.id.textView1);
        TextView n7 = (TextView) findViewById(R.id.textView2);
        TextView n8 = (TextView) findViewById(R.id.textView1a);
        TextView n9 = (TextView) findViewById(R.id.textView2a);
        TextView n10 = (TextView) findViewById(R.id.textView3a);
        TextView n11 = (TextView) findViewById(R.id.textView4a);
        TextView n12 = (TextView) findViewById(R.id.textView5a);
        TextView n13 = (TextView) findViewById(R.id.textView6a);
        TextView n14 = (TextView) findViewById(R.id.textView1bb);
        TextView n15 = (TextView) findViewById(R.id.textView3bb);
        TextView n16 = (TextView) findViewById(R.id.textView1e);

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
        n13.setTypeface(myCustomFont);
        n14.setTypeface(myCustomFont);
        n15.setTypeface(myCustomFont);
        n16.setTypeface(myCustomFont);

        // The same keyboard object serves all six input fields; the p, p2 and q focus listeners
        // set further down also show it.
        mCustomKeyboard = new CustomKeyboard(this, R.id.keyboardview,
                R.xml.klawiatura_minus_kropka);
        mCustomKeyboard.registerEditText(R.id.editText1);
        mCustomKeyboard.registerEditText(R.id.editText2);
        mCustomKeyboard.registerEditText(R.id.editText3);
        mCustomKeyboard.registerEditText(R.id.editText4);
        mCustomKeyboard.registerEditText(R.id.editText3bbb);
        mCustomKeyboard.registerEditText(R.id.editText1bbb);

        // Each helper button first fixes popupWidth and popupHeight and then starts the task that
        // builds the popup, so the size must be set before the task is executed.
        Button show_hint = (Button) findViewById(R.id.show_hint);
        show_hint.setOnClickListener(new OnClickListener() {
            public void onClick(View arg0) {
                rozmiar_popupu2();
                new OsobnyWatek2().execute();
            }
        });

        obliczp.setOnClickListener(new OnClickListener() {
            public void onClick(View arg0) {
                rozmiar_popupu();
                new OsobnyWatek().execute();
                if (hasFocus) Log.d("", "obliczp");
            }
        });

        obliczp2.setOnClickListener(new OnClickListener() {
            public void onClick(View arg0) {
                rozmiar_popupu();
                new OsobnyWatek3().execute();
                if (hasFocus) Log.d("", "obliczp2");
            }
        });

        // n and k only show the keyboard when they gain focus. en2 also runs when_kbd, which
        // enlarges a spacer and scrolls to the bottom.
        n.setOnFocusChangeListener(new OnFocusChangeListener() {
            public void onFocusChange(View v, boolean b) {
                    if (b) {
                    	Log.d("", "n");
                        mCustomKeyboard.showCustomKeyboard(v);

                    }
            }
        });

        k.setOnFocusChangeListener(new OnFocusChangeListener() {
            public void onFocusChange(View v, boolean b) {

                    if (b) {
                    	Log.d("", "k");
                        mCustomKeyboard.showCustomKeyboard(v);

                    }
            }
        });

        en2.setOnFocusChangeListener(new OnFocusChangeListener() {
            public void onFocusChange(View v, boolean b) {

                if (b) {
                	Log.d("", "en2");
                    mCustomKeyboard.showCustomKeyboard(v);
                    new when_kbd().execute();

                }
            }
        });
        
        // A click on en2 while it already has focus raises no focus event, so the click repeats
        // the keyboard and scroll step.
        en2.setOnClickListener(new OnClickListener() {

            public void onClick(View arg0) {
                mCustomKeyboard.showCustomKeyboard(arg0);
                new when_kbd().execute();

            }
        });
        

        // n, k and en2 get the stricter filter, whose dot rule fires on every '.', while p, q and
        // p2 get the filter that keeps one decimal point.
        usuwanie_kropek_bez_min_bez_kr(n);
        usuwanie_kropek_bez_min_bez_kr(k);
        usuwanie_kropek_bez_min(p);
        usuwanie_kropek_bez_min(q);
        usuwanie_kropek_bez_min(p2);
        usuwanie_kropek_bez_min_bez_kr(en2);

        // This starts the second pass described on onCreate; with i1 now 1 the nested call skips
        // this block and the recursion stops there.
        if (i1 < 1) {
            i1++;
            onCreate(null);
        }

        Button wiki = (Button) findViewById(R.id.wiki);
        wiki.setOnClickListener(new OnClickListener() {

            public void onClick(View arg0) {
                String url = getString(R.string.wiki_obliczenia_szansa);
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);

            }
        });


        // Handler for the exactly-k calculator: it hides the keyboard, checks that n, k and p are
        // all filled and that n >= k, then writes the result into textView1. Otherwise it shows a
        // toast and clears textView1.
        OnClickListener l = new OnClickListener() {
            public void onClick(View v) {

                if (mCustomKeyboard.isCustomKeyboardVisible())
                    mCustomKeyboard.hideCustomKeyboard();

                // The flags repeat the emptiness test so that the sum below is 3 only when all
                // three fields have text.
                if (n.getText().length() != 0) flaga1 = 1;
                else flaga1 = 0;

                if (k.getText().length() != 0) flaga2 = 1;
                else flaga2 = 0;

                if (p.getText().length() != 0) flaga3 = 1;
                else flaga3 = 0;

                try {
                // Double.parseDouble can throw on text such as "√" or "π" left by the filters; the
                // catch below treats that like an empty field.
                if (flaga1 + flaga2 + flaga3 == 3 && n.getText().length() != 0 && k.getText().length() != 0 && p.getText().length() != 0) {

                    // porownanie czy k jest mniejsze lub rowne n i uruchomienie wzoru
                    if (Double.parseDouble(n.getText().toString()) >= Double.parseDouble(k.getText().toString())) {

                        pnk = (TextView) findViewById(R.id.textView1);
                        pnk.setTypeface(myCustomFont);

                        // Factorials are built in doubles. With n clamped to at most 150 the
                        // largest is 150!, about 5.7e262, which is still inside the double range.
                        double silnia_n = 1;
                        double silnia_k = 1;
                        double silnia_nk = 1;
                        double num_n = Double.parseDouble(n.getText().toString());
                        double num_k = Double.parseDouble(k.getText().toString());

                        // The loops run while i <= num_n, so a fractional value counts only up to
                        // its integer part, for example 4.5 gives 4!.
                        for (int i = 1; i <= num_n; i++) {
                            silnia_n *= (i);
                        }

                        for (int i = 1; i <= num_k; i++) {
                            silnia_k *= (i);
                        }

                        for (int i = 1; i <= num_n - num_k; i++) {
                            silnia_nk *= (i);
                        }

                        // Binomial term C(n,k) * p^k * (1-p)^(n-k), with p taken from percent and
                        // the result turned back into percent. For n = 4, k = 2 and p = 50: 24 /
                        // (2 * 2) = 6, then 6 * 0.25 * 0.25 = 0.375, shown as 37.5.
                        double szansa = (silnia_n / (silnia_k * silnia_nk))
                                * (Math.pow((Double.parseDouble(p.getText().toString()) / 100), Double
                                .parseDouble(k.getText().toString())))
                                * (Math.pow((1 - (Double.parseDouble(p.getText().toString()) / 100)),
                                (num_n - num_k))) * 100;
                        // The text is rebuilt as the label string followed by the number and "%",
                        // so earlier results do not pile up.
                        String wyn1 = parseToCientificNotation(szansa);
                        pnk.setText(R.string.obliczenia_prawdopodobienstwo9);
                        pnk.append(wyn1 + "%");

                    } else {
                        // logika do wyswietlenia alertu
                        showToast5();
                        // When k is larger than n, the k-too-large toast is shown and the old
                        // result is cleared.
                        TextView clear1 = (TextView) findViewById(R.id.textView1);
                        clear1.setText(null);
                    }

                } else {
                    // logika do wyswietlenia alertu
                    showToast();
                    TextView clear1 = (TextView) findViewById(R.id.textView1);
                    clear1.setText(null);
                }
                } catch (NumberFormatException e) {
                    // Text that does not parse shows the same empty-field toast and clears the
                    // result.
                    showToast();
                    ((TextView) findViewById(R.id.textView1)).setText(null);
                }
            }
        };

        // Handler for the at-least-one calculator: it uses en2 as the number of trials and p2 as
        // the percent chance, and writes into textView131.
        OnClickListener l1 = new OnClickListener() {

            public void onClick(View v) {

                // This handler hides the system soft keyboard, whereas the exactly-k handler hides
                // the custom one.
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(
                        v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                if (en2.getText().length() != 0) flaga1a = 1;
                else flaga1a = 0;

                if (p2.getText().length() != 0) flaga2a = 1;
                else flaga2a = 0;

                if (flaga1a + flaga2a == 2 && en2.getText().length() != 0 && p2.getText().length() != 0) {

                    pnk = (TextView) findViewById(R.id.textView131);
                    pnk.setTypeface(myCustomFont);

                    // Complement of n straight failures, 1 - (1 - p)^n. For p2 = 10 and en2 = 2: 1
                    // - 0.9^2 = 0.19, shown as 19.0%.
                    double szansa2 = 1 - (Math.pow((1 - (Double.parseDouble(p2.getText().toString()) / 100)),
                            (Double.parseDouble(en2.getText().toString()))));
                    String wyn1 = parseToCientificNotation(szansa2 * 100);
                    pnk.setText(R.string.obliczenia_prawdopodobienstwo9);
                    pnk.append(wyn1 + "%");


                } else {
                    // logika do wyswietlenia alertu
                    showToast();
                    TextView clear1 = (TextView) findViewById(R.id.textView131);
                    clear1.setText(null);
                }
            }
        };

        oblicz.setOnClickListener(l);
        oblicz2.setOnClickListener(l1);


        // The activity's own onFocusChange handles p, q and p2, adding each one's watcher only
        // while that field has focus.
        p.setOnFocusChangeListener(this);
        p2.setOnFocusChangeListener(this);
        q.setOnFocusChangeListener(this);
    }

    /**
     * Only the focused one of p and q carries its watcher. Typing in p rewrites q through tw_p,
     * but tw_q is then absent, so the two fields never update each other back and forth.
     */
    public void onFocusChange(View v, boolean hasFocus) {

        if (v.equals(findViewById(R.id.editText3))) {
            if (hasFocus) {
                // Focusing either p or q clears both, so a half-edited pair cannot remain.
                p.setText("");
                q.setText("");
                p.addTextChangedListener(tw_p);
                mCustomKeyboard.showCustomKeyboard(v);
            } else
                p.removeTextChangedListener(tw_p);
        } else if (v.equals(findViewById(R.id.editText4))) {
            if (hasFocus) {
                p.setText("");
                q.setText("");
                q.addTextChangedListener(tw_q);
                mCustomKeyboard.showCustomKeyboard(v);
            } else
                q.removeTextChangedListener(tw_q);
        } else if (v.equals(findViewById(R.id.editText3bbb))) {
            if (hasFocus) {
                // Only p2 is cleared, because it has no partner field.
                p2.setText("");
                p2.addTextChangedListener(tw_p2);
                mCustomKeyboard.showCustomKeyboard(v);
                new when_kbd().execute();

            } else
                p2.removeTextChangedListener(tw_p2);
        }

    }

    // TextWatcher dla p, korzystajac z niego mozemy nadawac ograniczenia wartosci EditText
    private TextWatcher tw_p = new TextWatcher() {
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        // Clamps p to 100 and writes the complement into q; for "30", q becomes "70.0". Text that
        // does not parse, including empty text, is ignored through the catch.
        public void afterTextChanged(Editable s) {
            try {
                if (Double.parseDouble(s.toString()) > (double) 100) {
                    // The replace fires this watcher again, but the second pass sees 100, which is
                    // not above 100, so the chain stops after one extra call.
                    s.replace(0, s.length(), "100");
                }
                q.setText(Double.toString(100-Double.parseDouble(s.toString())));
            } catch (Exception e) {
            }

        }
    };

    private TextWatcher tw_p2 = new TextWatcher() {
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        // Same clamp for p2, with no partner field to update.
        public void afterTextChanged(Editable s) {
            try {
                if (Double.parseDouble(s.toString()) > (double) 100) {
                    s.replace(0, s.length(), "100");
                }
            } catch (Exception e) {
            }

        }
    };
    
    private TextWatcher tw_q = new TextWatcher() {
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        // Mirror of tw_p: clamps q to 100 and writes 100 - q into p, for example 25 gives p =
        // "75.0".
        public void afterTextChanged(Editable s) {
            try {
                if (Double.parseDouble(s.toString()) > (double) 100) {
                    s.replace(0, s.length(), "100");
                }
                p.setText(Double.toString(100-Double.parseDouble(s.toString())));
            } catch (Exception e) {
            }

        }
    };

    private TextWatcher tw_n1 = new TextWatcher() {
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        // Clamps n to 150, which keeps the factorial loops inside the double range.
        public void afterTextChanged(Editable s) {
            try {
                if (Double.parseDouble(s.toString()) > (double) 150) {
                    s.replace(0, s.length(), "150");
                }
            } catch (Exception e) {
            }

        }
    };

    private TextWatcher tw_n2 = new TextWatcher() {
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        public void afterTextChanged(Editable s) {
            try {
                // Clamps en2, the exponent of the at-least-one formula, to 150.
                if (Double.parseDouble(s.toString()) > (double) 150) {
                    s.replace(0, s.length(), "150");
                }
            } catch (Exception e) {
            }

        }
    };

    private TextWatcher tw_k1 = new TextWatcher() {
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        public void afterTextChanged(Editable s) {
            try {
                // Clamps k to 150, the same limit as n.
                if (Double.parseDouble(s.toString()) > (double) 150) {
                    s.replace(0, s.length(), "150");
                }
            } catch (Exception e) {
            }

        }
    };

    private TextWatcher tw_k2 = new TextWatcher() {
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        public void afterTextChanged(Editable s) {
            try {
                if (Double.parseDouble(s.toString()) > (double) 150) {
                    s.replace(0, s.length(), "150");
                }
            } catch (Exception e) {
            }

        }
    };
    
    
	/**
	 * These callbacks do nothing. Both filter methods still register the activity as a watcher, so
	 * this class has to provide them.
	 */
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}

	public void afterTextChanged(Editable s) {
		
	}

    /**
     * Stores the screen size in pixels in measuredWidth and measuredHeight for placing popups, and
     * returns the density, which onCreate does not use directly because gestosc_pix is set here
     * too.
     */
    @SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	public double ekran() {
        getResources().getConfiguration();
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);

        WindowManager w = getWindowManager();

        // From API 13 the size comes from Display.getSize; older devices use the deprecated
        // getWidth and getHeight.
        if (android.os.Build.VERSION.SDK_INT >= 13) {
            Point size = new Point();
            w.getDefaultDisplay().getSize(size);
            measuredWidth = size.x;
            measuredHeight = size.y;
        } else {
            Display d = w.getDefaultDisplay();
            measuredWidth = d.getWidth();
            measuredHeight = d.getHeight();
        }

        gestosc_pix = metrics.density;

        return gestosc_pix;

    }

    /**
     * Shows the fraction popup for p and q. The user enters two numbers, and closing the popup
     * turns their ratio into a percentage for p, with the rest going to q.
     */
    private void showPopup(final Activity context) {
        Log.d("", "123");
        // Inflate the popup layout
        LinearLayout viewGroup = (LinearLayout) context.findViewById(R.id.popup);
        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(LAYOUT_INFLATER_SERVICE);
        // The layout is inflated with the activity's popup container as parent, and the filter,
        // which admits no decimal point, is attached to both fields.
        final View layout = layoutInflater.inflate(R.layout.popup_obliczp, viewGroup);
        Typeface myCustomFont = Typeface.createFromAsset(getAssets(), "odstemplikBold.ttf");

        TextView t1 = (TextView) layout.findViewById(R.id.textView1);
        TextView t2 = (TextView) layout.findViewById(R.id.textView2);
        TextView t3 = (TextView) layout.findViewById(R.id.textView3);
        TextView t4 = (TextView) layout.findViewById(R.id.textView4);
        final EditText e1 = (EditText) layout.findViewById(R.id.editText1);
        final EditText e2 = (EditText) layout.findViewById(R.id.editText2);

        t1.setTypeface(myCustomFont);
        t2.setTypeface(myCustomFont);
        t3.setTypeface(myCustomFont);
        t4.setTypeface(myCustomFont);
        e1.setTypeface(myCustomFont);
        e2.setTypeface(myCustomFont);


        usuwanie_kropek_bez_min_bez_kr(e1);
        usuwanie_kropek_bez_min_bez_kr(e2);

        // Creating the PopupWindow
        final PopupWindow popup = new PopupWindow(context);
        popup.setContentView(layout);
        Log.d("", "12123");

        // The size comes from rozmiar_popupu, which the click handler runs before starting the
        // task; without it the width and height would be 0.
        popup.setWidth(popupWidth);
        popup.setHeight(popupHeight);
        popup.setFocusable(true);
        // A focusable popup with a background drawable, so that it can take keyboard input for its
        // two fields.
        popup.setBackgroundDrawable(new BitmapDrawable());

        // Displaying the popup at the specified location, + offsets.
        popup.showAtLocation(layout, Gravity.NO_GRAVITY, measuredWidth/7, measuredHeight/7);

        // The result is only computed when the popup closes and both fields have text; if either
        // is empty, p and q stay as they were.
        popup.setOnDismissListener(new OnDismissListener() {

            public void onDismiss() {
                if (e1.length() > 0 && e2.length() > 0) {
                    // Ratio as a percent: e1 = 1 and e2 = 4 give 25.0 for p and 75.0 for q.
                    double wynik = 100*(Double.parseDouble(e1.getText().toString()) / Double.parseDouble(e2.getText().toString()));

                    // 0 / 0 gives NaN and leaves p and q untouched. A non-zero value over 0 gives
                    // Infinity, which the clamp below turns into 100.
                    if (Double.isNaN(wynik)) return;

                    if (wynik>100) wynik = 100;
                    if (wynik<0) wynik = 0;

                    double wynik2 = 100-wynik;

                    // Setting p and q here runs tw_p or tw_q only if that field currently has
                    // focus and so carries its watcher.
                    p.setText(String.valueOf(wynik));
                    q.setText(String.valueOf(wynik2));
                    popup.dismiss();
                }

            }
        });
    }

    /**
     * Full-screen hint popup with the hint_szansa layout, closed only by its dismiss button or a
     * normal dismiss.
     */
    private void showPopup2(final Activity context) {
        Log.d("", "123");
        // Inflate the popup layout
        LinearLayout viewGroup = (LinearLayout) context.findViewById(R.id.popup);
        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(LAYOUT_INFLATER_SERVICE);
        final View layout = layoutInflater.inflate(R.layout.hint_szansa, viewGroup);
        Typeface myCustomFont = Typeface.createFromAsset(getAssets(), "odstemplikBold.ttf");


        TextView t1 = (TextView) layout.findViewById(R.id.textView1);
        t1.setTypeface(myCustomFont);

        // Creating the PopupWindow
        final PopupWindow popup = new PopupWindow(context);
        popup.setContentView(layout);
        Log.d("", "12123");

        // MATCH_PARENT makes this popup fill the window, so it does not use the size from
        // rozmiar_popupu2, even though the hint button sets it.
        popup.setWidth(LayoutParams.MATCH_PARENT);
        popup.setHeight(LayoutParams.MATCH_PARENT);

        // Getting a reference to Close button, and close the popup when clicked.
        Button d11 = (Button) layout.findViewById(R.id.dismiss1);
        OnClickListener g12 = new OnClickListener() {

            public void onClick(View v) {
                popup.dismiss();
            }
        };

        d11.setOnClickListener(g12);
        popup.setFocusable(true);

        popup.setBackgroundDrawable(new BitmapDrawable());


        // Displaying the popup at the specified location, + offsets.
        popup.showAtLocation(layout, Gravity.NO_GRAVITY, measuredWidth/56, measuredHeight/7);

        // The popup shown at a left offset of width / 56, for example 19 px on a 1080 px wide
        // screen.
        popup.setOnDismissListener(new OnDismissListener() {

            public void onDismiss() {
                popup.dismiss();
            }
        });

    }

    /**
     * Same fraction popup as showPopup, but the ratio goes only into p2, for the at-least-one
     * calculator.
     */
    private void showPopup3(final Activity context) {
        Log.d("", "123");
        // Inflate the popup layout
        LinearLayout viewGroup = (LinearLayout) context.findViewById(R.id.popup);
        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(LAYOUT_INFLATER_SERVICE);
        final View layout = layoutInflater.inflate(R.layout.popup_obliczp, viewGroup);
        Typeface myCustomFont = Typeface.createFromAsset(getAssets(), "odstemplikBold.ttf");

        TextView t1 = (TextView) layout.findViewById(R.id.textView1);
        TextView t2 = (TextView) layout.findViewById(R.id.textView2);
        TextView t3 = (TextView) layout.findViewById(R.id.textView3);
        TextView t4 = (TextView) layout.findViewById(R.id.textView4);
        final EditText e1 = (EditText) layout.findViewById(R.id.editText1);
        final EditText e2 = (EditText) layout.findViewById(R.id.editText2);
        
        // These ids are registered with mCustomKeyboard here, before it is given the popup's own
        // fields.
        mCustomKeyboard.registerEditText(R.id.editText1);
        mCustomKeyboard.registerEditText(R.id.editText2);
        
        usuwanie_kropek_bez_min_bez_kr(e1);
        usuwanie_kropek_bez_min_bez_kr(e2);

        t1.setTypeface(myCustomFont);
        t2.setTypeface(myCustomFont);
        t3.setTypeface(myCustomFont);
        t4.setTypeface(myCustomFont);
        e1.setTypeface(myCustomFont);
        e2.setTypeface(myCustomFont);



        // Creating the PopupWindow
        final PopupWindow popup = new PopupWindow(context);
        popup.setContentView(layout);
        Log.d("", "12123");

        popup.setWidth(popupWidth);
        popup.setHeight(popupHeight);
        popup.setFocusable(true);
        popup.setBackgroundDrawable(new BitmapDrawable());


        // Displaying the popup at the specified location, + offsets.
        popup.showAtLocation(layout, Gravity.NO_GRAVITY, measuredWidth/7, measuredHeight/7);

        popup.setOnDismissListener(new OnDismissListener() {

            public void onDismiss() {
                if (e1.length() > 0 && e2.length() > 0) {
                    // For e1 = 3 and e2 = 4 this gives 75.0, and the clamp keeps the value between
                    // 0 and 100 before it goes into p2.
                    double wynik = 100*(Double.parseDouble(e1.getText().toString()) / Double.parseDouble(e2.getText().toString()));

                    if (wynik>100) wynik = 100;
                    if (wynik<0) wynik = 0;

                    double wynik2 = 100-wynik;

                    // p2 carries tw_p2 only while it has focus, so this value is written without
                    // passing through that watcher in most cases.
                    p2.setText(String.valueOf(wynik));
                    popup.dismiss();
                }

            }
        });
    }

    /**
     * Same bucket scheme as rozmiar_popupu with larger sizes. Densities below 1 get the smallest,
     * density-1 values. On tablets, 1038 * 1.5 becomes 1557.
     */
    private void rozmiar_popupu2() {
        // Example: a density of 2.75 falls into the 2.5 to 3 bucket and gives 865 x 918 before any
        // tablet scaling.
        if (gestosc_pix < 1.5) {
            popupWidth = 346;
            popupHeight = 367;
        } else if (gestosc_pix >= 1.5 && gestosc_pix < 2) {
            popupWidth = 490;
            popupHeight = 520;
        } else if (gestosc_pix >= 2 && gestosc_pix < 2.5) {
            popupWidth = 692;
            popupHeight = 734;
        } else if (gestosc_pix >= 2.5 && gestosc_pix < 3) {
            popupWidth = 865;
            popupHeight = 918;
        } else if (gestosc_pix >= 3 && gestosc_pix < 3.5) {
            popupWidth = 1038;
            popupHeight = 1100;
        } else if (gestosc_pix >= 3.5 && gestosc_pix < 4) {
            popupWidth = 1211;
            popupHeight = 1285;
        } else if (gestosc_pix >= 4) {
            popupWidth = 1384;
            popupHeight = 1468;
        }

        if (isTablet(getApplicationContext())) {
            popupWidth = (int) (popupWidth * 1.5);
            popupHeight = (int) (popupHeight * 1.5);
        }

    }

    /**
     * Masks the screen-size bits of screenLayout; large and xlarge both count, because their
     * constants are ordered above SCREENLAYOUT_SIZE_LARGE.
     */
    public static boolean isTablet(Context ctx) {
        return (ctx.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Popup size in pixels, picked by density bucket. It scales roughly with density, about 260 px
     * per unit: density 2 gives 519 x 540, and density 3 gives 779 x 800. Densities below 1 get
     * the smallest values, those of density 1. Tablets get 1.5 times
     * the size, truncated: 519 * 1.5 = 778.
     */
    private void rozmiar_popupu() {
        if (gestosc_pix < 1.5) {
            popupWidth = 260;
            popupHeight = 267;
        } else if (gestosc_pix >= 1.5 && gestosc_pix < 2) {
            popupWidth = 390;
            popupHeight = 405;
        } else if (gestosc_pix >= 2 && gestosc_pix < 2.5) {
            popupWidth = 519;
            popupHeight = 540;
        } else if (gestosc_pix >= 2.5 && gestosc_pix < 3) {
            popupWidth = 649;
            popupHeight = 665;
        } else if (gestosc_pix >= 3 && gestosc_pix < 3.5) {
            popupWidth = 779;
            popupHeight = 800;
        } else if (gestosc_pix >= 3.5 && gestosc_pix < 4) {
            popupWidth = 909;
            popupHeight = 919;
        } else if (gestosc_pix >= 4) {
            popupWidth = 1038;
            popupHeight = 1069;
        }

        if (isTablet(getApplicationContext())) {
            popupWidth = (int) (popupWidth * 1.5);
            popupHeight = (int) (popupHeight * 1.5);
        }

    }

    /**
     * Input filter for n, k, en2 and the popup fields. After each edit it scans the text and, when
     * a rule matches, removes the last character, which is usually the one just typed.
     */
    public void usuwanie_kropek_bez_min_bez_kr(final EditText ss) {
        ss.addTextChangedListener(this);

        // The counters are fields of the activity, shared with every other filter watcher, so each
        // edit resets them in beforeTextChanged before the scan here.
        ss.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int sstart, int sbefore,
                                      int scount) {

            }

            public void beforeTextChanged(CharSequence s, int sstart, int scount,
                                          int safter) {

                counter_kropek = 0;
                counter_sqrt = 0;
                counter_pi = 0;

            }

            public void afterTextChanged(Editable s) {

                // On empty text charAt(0) throws, the catch skips the scan, and the cursor is
                // still moved to the end.
                try {

                    // wykrywanie czy pierwiastek jest pierwszym znakiem
                    if (s.charAt(0) == '√' && s.length() == 1) sqrt_in_et = true;
                    else sqrt_in_et = false;

                    for (int i = 0; i < s.length(); i++) {

                        char n = s.charAt(i);

                        // In this variant the test passes for every '.', so a dot typed at the end
                        // is removed again and these fields stay integers while typed left to
                        // right.
                        if (n == '.') {
                            counter_kropek = counter_kropek + 1;
                            if (counter_kropek >= 0 || s.charAt(0) == '.') {
                                s = s.delete(s.length() - 1, s.length());
                                counter_kropek = 0;
                            }
                        }

                        // A second '√' removes the last character and resets the count.
                        if (n == '√') {
                            counter_sqrt = counter_sqrt + 1;
                            if (counter_sqrt > 1) {
                                s = s.delete(s.length() - 1, s.length());
                                counter_sqrt = 0;
                            }
                        }

                        // Everything after a 'π' is cut, so 'π' can only end the text, as "3π".
                        if (n == 'π') s = s.delete(i + 1, s.length());

                        if (n == 'π') for (int j = i; j < s.length(); j++) {
                            char m = s.charAt(j);
                            if (m == '√')
                                s = s.delete(s.length() - 1, s.length());
                        }

                        // A 'π' after '√' is trimmed, and so is a '.' right after '√'. When '√' is
                        // the last character, charAt(i + 1) throws and the catch ends the scan.
                        if (n == '√') for (int j = i; j < s.length(); j++) {
                            char m = s.charAt(j);
                            if (m == 'π')
                                s = s.delete(s.length() - 1, s.length());
                            if (s.charAt(i + 1) == '.')
                                s = s.delete(s.length() - 1, s.length());
                        }

                        // A '-' anywhere makes the last character go, so a typed minus is removed
                        // again.
                        if (n == '-') {
                            if (i >= 0) s = s.delete(s.length() - 1, s.length());
                        }

                        // A "-." start is also trimmed. On single-character text charAt(1) throws,
                        // and the catch ends the scan.
                        if (s.length() >= 1 && s.charAt(0) == '-' && s.charAt(1) == '.') {
                            s = s.delete(s.length() - 1, s.length());
                        }
                    }
                } catch (Exception e) {

                }
                // Deletions can leave the cursor in the middle, so it is put back at the end after
                // every edit.
                ss.setSelection(ss.length());
            }
        });
    }

    /**
     * Filter for p, q and p2. It is the same as the one above except that one decimal point is
     * allowed.
     */
    public void usuwanie_kropek_bez_min(final EditText ss) {
        ss.addTextChangedListener(this);

        ss.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int sstart, int sbefore,
                                      int scount) {

            }

            public void beforeTextChanged(CharSequence s, int sstart, int scount,
                                          int safter) {

                counter_kropek = 0;
                counter_sqrt = 0;
                counter_pi = 0;


            }

            public void afterTextChanged(Editable s) {

                try {

                    // wykrywanie czy pierwiastek jest pierwszym znakiem
                    if (s.charAt(0) == '√' && s.length() == 1) sqrt_in_et = true;
                    else sqrt_in_et = false;

                    for (int i = 0; i < s.length(); i++) {

                        char n = s.charAt(i);

                        if (n == '.') {
                            counter_kropek = counter_kropek + 1;
                            // Only a second dot, or a dot at the start, is trimmed. "1.2." drops
                            // the final '.' and becomes "1.2", and ".5" loses its last character.
                            if (counter_kropek > 1 || s.charAt(0) == '.') {
                                s = s.delete(s.length() - 1, s.length());
                                counter_kropek = 0;
                            }
                        }

                        if (n == '√') {
                            counter_sqrt = counter_sqrt + 1;
                            if (counter_sqrt > 1) {
                                s = s.delete(s.length() - 1, s.length());
                                counter_sqrt = 0;
                            }
                        }

                        if (n == 'π') s = s.delete(i + 1, s.length());

                        if (n == 'π') for (int j = i; j < s.length(); j++) {
                            char m = s.charAt(j);
                            if (m == '√')
                                s = s.delete(s.length() - 1, s.length());
                        }

                        if (n == '√') for (int j = i; j < s.length(); j++) {
                            char m = s.charAt(j);
                            if (m == 'π')
                                s = s.delete(s.length() - 1, s.length());
                            if (s.charAt(i + 1) == '.')
                                s = s.delete(s.length() - 1, s.length());
                        }

                        if (n == '-') {
                            if (i >= 0) s = s.delete(s.length() - 1, s.length());
                        }

                        if (s.length() >= 1 && s.charAt(0) == '-' && s.charAt(1) == '.') {
                            s = s.delete(s.length() - 1, s.length());
                        }

                    }
                } catch (Exception e) {
                }
                ss.setSelection(ss.length());
            }
        });
    }

    /**
     * Turns field text with an optional '√' or 'π' into a number, keeps it in pomoc and returns
     * it. The last occurrence of each symbol is used, and '√' wins when both appear. Text without
     * either symbol goes straight to Double.parseDouble and can throw.
     */
    public Double parse_pi_or_sqrt(EditText s) {
        boolean pierwiastek = false, pi = false;
        int indeks = 0, indeks_pi = 0;

        // sprawdzanie czy wystepuje '√' lub 'π'
        for (int i = 0; i < s.length(); i++) {
            char n = s.getText().charAt(i);
            if (n == '√') {
                pierwiastek = true;
                indeks = i;
            }

            if (n == 'π') {
                pi = true;
                indeks_pi = i;
            }

        }

        // Splits at '√': "2√9" gives 2 * 3 = 6, "√9" gives 3, and "2√" gives 2.
        if (pierwiastek) {
            String skrocon = s.getText().toString();
            String skrocony = skrocon.substring(0, indeks);
            String skrocony2 = skrocon.substring(indeks + 1, s.length());
            Log.d("", skrocony);
            Log.d("", skrocony2);

            if (!skrocony.equals("")) {
                if (!skrocony2.equals("")) {
                    pomoc = Double.parseDouble(skrocony) * Math.sqrt(Double.parseDouble(skrocony2));
                } else pomoc = Double.parseDouble(skrocony);
            } else {
                if (skrocony.equals("")) pomoc = Math.sqrt(Double.parseDouble(skrocony2));
            }
        } else if (pi) {
            String skrocony_pi = s.getText().toString().substring(0, indeks_pi);
            Log.d("", skrocony_pi);
            if (!skrocony_pi.equals("")) {
                pomoc = Double.parseDouble(skrocony_pi) * Math.PI;
            } else {
                if (skrocony_pi.equals("")) pomoc = Math.PI;
            }

        } else pomoc = Double.parseDouble(s.getText().toString());

        return pomoc;
    }

    /**
     * Formats a result either as mantissa *10^exponent or, for moderate sizes, as a plain number
     * rounded to 8 decimals. cont counts the powers of ten divided out, positive for large values
     * and negative for small ones.
     */
    public static String parseToCientificNotation(double value) {
        int cont = 0;
        double value2 = value;
        String wynik = null;
        // "0.#####" keeps up to five decimals. Any ',' from a locale decimal separator is turned
        // into '.'.
        final DecimalFormat DECIMAL_FORMATER = new DecimalFormat("0.#####");

        // For 12345678.9 the division runs 8 times, until the integer part is 0. The string is
        // built from value2 * 10, so the text is "1.23457 *10^7", and it is kept because 8 is not
        // below 7.
        if (value2 > 1) {

            while ((int) value2 != 0) {
                value2 = value2 / (10);
                cont++;
                wynik = DECIMAL_FORMATER.format(value2 * 10).replace(",", ".") + " *10^" + (cont - 1);
            }
        } else if (value2 > 0)
            // A result of 0 (p of 0 % or 100 %) would never leave this loop, so it is shown plainly.
            while ((int) value2 == 0) {
                // For 0.0001234 the multiplication runs 4 times, to 1.234, giving "1.234 *10^-4".
                // That is kept because -4 is not above -4, while 0.00123 only gets to -3 and is
                // shown plainly.
                value2 = value2 * 10;
                cont--;
                wynik = DECIMAL_FORMATER.format(value2).replace(",", ".") + " *10^" + cont;
            }

        // For cont from -3 to 6 the plain value wins: 37.5 goes through two divisions, so cont is
        // 2, and it is shown as "37.5". Exactly 1, 0 and negative values leave cont at 0, so they
        // also end up here.
        if (cont < 7 && cont > -4) {
            // Rounds to 8 decimals by scaling by 1e8 and rounding to a long; 0.123456789 becomes
            // 0.12345679.
            wynik = String.valueOf((Math.round(value * 100000000) / 100000000.0));
        }

        return wynik;
    }

    @SuppressWarnings({"unused", "deprecation"})
	@SuppressLint("NewApi")
	private void stretch_when_kbd(Integer size) {
        ImageView image_view = (ImageView) findViewById(R.id.rozciagniecie);
        image_view.requestLayout();
        x = (int) (gestosc_pix * size + 0.5f);
        image_view.getLayoutParams().height = x;
    }

    /**
     * Shows the toast1 message, cancelling the previous toast first.
     */
    public void showToast() {
        if (t != null) {
            t.cancel();
        }
        t = Toast.makeText(getApplicationContext(), getApplicationContext().getString(R.string.toast1), Toast.LENGTH_SHORT);
        t.show();
    }

    /**
     * Shows the toast5 message, used when k is larger than n, in the same way as showToast.
     */
    public void showToast5() {
        if (t != null) {
            t.cancel();
        }
        t = Toast.makeText(getApplicationContext(), getApplicationContext().getString(R.string.toast5), Toast.LENGTH_SHORT);
        t.show();
    }

    /**
     * Opens the p/q fraction popup. onPreExecute hides the custom keyboard on the main thread, the
     * background step only sleeps for 1 ms, and onPostExecute shows the popup on the main thread
     * after the click has been handled.
     */
    private class OsobnyWatek extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            if (mCustomKeyboard.isCustomKeyboardVisible()) mCustomKeyboard.hideCustomKeyboard();

        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                Thread.sleep(1);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void execute) {
            // Expects popupWidth and popupHeight to have been set by rozmiar_popupu before
            // execute.
            Obliczenia2_prawdopodobienstwo.this.showPopup(Obliczenia2_prawdopodobienstwo.this);
        }
    }

    /**
     * Same pattern for the hint popup, but it leaves the keyboard as it is.
     */
    private class OsobnyWatek2 extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                Thread.sleep(1);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void execute) {
            Obliczenia2_prawdopodobienstwo.this.showPopup2(Obliczenia2_prawdopodobienstwo.this);
        }
    }

    /**
     * Same pattern for the p2 fraction popup, hiding the custom keyboard first.
     */
    private class OsobnyWatek3 extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            if (mCustomKeyboard.isCustomKeyboardVisible()) mCustomKeyboard.hideCustomKeyboard();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                Thread.sleep(1);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void execute) {
            Obliczenia2_prawdopodobienstwo.this.showPopup3(Obliczenia2_prawdopodobienstwo.this);
        }
    }

    /**
     * Before the 1 ms background step, it enlarges the spacer by 150 dp so that there is room
     * below the fields. Afterwards it scrolls the ScrollView far down, 5000 dp, which is 10000 px
     * at density 2, to bring the lower fields above the keyboard.
     */
    private class when_kbd extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            stretch_when_kbd(150);
        }

        @SuppressLint("ClickableViewAccessibility")
		@SuppressWarnings("unused")
		@Override
        protected Void doInBackground(Void... params) {
            Log.d("Wisze", "Soreczka, taki mam klimat");

            try {
                Thread.sleep(1);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void execute) {
            int location[] = new int[2];

            Point p = new Point();
            p.x = location[0];
            p.y = location[1];

            ScrollView sv = (ScrollView) findViewById(R.id.sv);
            // ScrollView limits scrollTo to its scroll range, so this large value lands at the
            // bottom of the content.
            sv.scrollTo(0, (int) (5000 * gestosc_pix + 0.5f));
            Log.d("", "wykonano");
        }
    }

    /**
     * Sets the default Locale and the base context configuration to the given language code.
     * Resource strings read afterwards, including the layout inflated on the second onCreate pass,
     * use that language.
     */
    private void zaladuj_jezyk(String jezyk) {
        String languageToLoad = jezyk; // your language
        Locale locale = new Locale(languageToLoad);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());

    }

    /**
     * Back hides the custom keyboard if it is visible and collapses the spacer. Otherwise it
     * starts another activity and finishes: Obliczenia, or, when return_klasowka gives a value,
     * the saved-test activity for the matching slot1 to slot6.
     */
    public void onBackPressed() {
        ZmienneGlobalne ZG = (ZmienneGlobalne) getApplicationContext();
        // This branch only runs while the keyboard is hidden and return_klasowka gives null.
        if (!mCustomKeyboard.isCustomKeyboardVisible() && ZG.return_klasowka() == null) {
            Context context11 = getApplicationContext();
            final Intent intent = new Intent(context11, Obliczenia.class);
            startActivity(intent);
            finish();
        }
        // cofniecie do trybu klasowki
        else if (!mCustomKeyboard.isCustomKeyboardVisible() && ZG.return_klasowka() != null) {
            Context context11 = getApplicationContext();
            // The slot value picks one of six saved-test activities. Any other value falls back to
            // Obliczenia.
            if (ZG.return_klasowka() == "slot1") {
                final Intent intent = new Intent(context11, Klasowka_slot1_zapisane_uruchom.class);
                startActivity(intent);
                finish();
            } else if (ZG.return_klasowka() == "slot2") {
                final Intent intent = new Intent(context11, Klasowka_slot2_zapisane_uruchom.class);
                startActivity(intent);
                finish();
            } else if (ZG.return_klasowka() == "slot3") {
                final Intent intent = new Intent(context11, Klasowka_slot3_zapisane_uruchom.class);
                startActivity(intent);
                finish();
            } else if (ZG.return_klasowka() == "slot4") {
                final Intent intent = new Intent(context11, Klasowka_slot4_zapisane_uruchom.class);
                startActivity(intent);
                finish();
            } else if (ZG.return_klasowka() == "slot5") {
                final Intent intent = new Intent(context11, Klasowka_slot5_zapisane_uruchom.class);
                startActivity(intent);
                finish();
            } else if (ZG.return_klasowka() == "slot6") {
                final Intent intent = new Intent(context11, Klasowka_slot6_zapisane_uruchom.class);
                startActivity(intent);
                finish();
            } else {
                context11 = getApplicationContext();
                final Intent intent = new Intent(context11, Obliczenia.class);
                startActivity(intent);
                finish();
            }
            // The slot value is set back to null after it has been used, so the next back press
            // from this screen goes to Obliczenia.
            ZG.set_klasowka_tak(null);
        }

        // This check runs after the navigation above. With the keyboard hidden, finish is called
        // again on an activity already finishing.
        if (mCustomKeyboard.isCustomKeyboardVisible()) {
            mCustomKeyboard.hideCustomKeyboard();
            stretch_when_kbd(0);
        } else {
            this.finish();
        }
    }

}
