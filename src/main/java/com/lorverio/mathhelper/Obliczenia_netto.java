/*
 * Computes value-added-tax figures: from any two of the net amount, gross amount, tax amount and
 * tax rate percent typed into four fields, a button click fills two result views with the other
 * two values and shows matching formula images. When the number of filled fields is not two, or a
 * field does not parse, it shows a toast instead. onCreate wires everything once the layout is set
 * and the screen density is known; the four fields share one on-screen keyboard and each gets a
 * text filter that removes extra dots, square-root and pi signs and inner minus signs. Tapping a
 * field shows the keyboard and, through a short AsyncTask, grows a spacer and scrolls down, while
 * the hint button posts a full-screen popup the same way; the back key first hides the keyboard,
 * otherwise leaves for a screen chosen by a value on the application object.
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
 * Implements TextWatcher so that usuwanie_kropek can register the activity itself on each field;
 * the activity's own watcher methods are empty and all filtering lives in an anonymous watcher.
 */
public class Obliczenia_netto extends Activity implements TextWatcher {
    /**
     * Static so every showToast call, from any instance, can cancel the previous toast before
     * showing the next, keeping at most one on screen.
     */
    public static Toast t = null;

    /**
     * Built in onCreate and bound to the four input fields; its visibility decides what the back
     * key does.
     */
    CustomKeyboard mCustomKeyboard;
    /**
     * Each branch of the calculate listener looks up tv1 and tv2 into whichever of these match the
     * quantities it shows, so the same view can be held by different fields at different times.
     */
    TextView napis_oprocentowanie, napis_vat, napis_brutto, napis_netto, wynik_oprocentowanie, wynik_vat, wynik_brutto, wynik_netto;

    EditText netto, brutto, vat, proc;
    Button oblicz;
    /**
     * Set by the calculate listener to 1 for a non-empty field and 0 for an empty one, in the
     * order net, gross, tax, rate; their sum is the count of filled fields.
     */
    int flaga1 = 0, flaga2 = 0, flaga3 = 0, flaga4 = 0;
    /**
     * Per-pass counts for the text filter, reset in its beforeTextChanged so each edit counts dots
     * and square-root signs from zero.
     */
    int counter_kropek, counter_pi, counter_sqrt;
    /**
     * sqrt_in_et is true when the last field edited holds only a square-root sign; all four fields
     * share it.
     */
    boolean mamy_fokusa, sqrt_in_et;
    boolean hasFocus = true;
    String dataReturned;
    /**
     * Preferences file named by filename; its "sharedString" entry holds a language code that
     * onCreate applies.
     */
    SharedPreferences someData;
    public static String filename = "MySharedString";

    //popup
    double gestosc_pix;
    /**
     * measuredWidth and measuredHeight are the display size in pixels from ekran and set the popup
     * offset; popupWidth and popupHeight are filled by rozmiar_popupu.
     */
    int popupWidth, popupHeight, measuredWidth, measuredHeight;

    /**
     * x keeps the last spacer height in pixels from stretch_when_kbd; i1 counts onCreate passes, 0
     * on the first and 1 on the nested one.
     */
    int x, i1=0;

    /**
     * Runs twice: the first pass ends by raising i1 and calling itself with null, so the nested
     * pass repeats the layout, font, keyboard and listener setup. Only the first pass calls
     * super.onCreate, and only the nested one loads the ad.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if(i1<1) super.onCreate(savedInstanceState);
        // Keeps the display awake while this screen is in front.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); //nie wygasza ekranu


        setContentView(R.layout.activity_obliczenia_netto);
        Typeface myCustomFont;
        // Loaded from the app's assets; the same face is applied to buttons, fields, labels and
        // result views.
        myCustomFont = Typeface.createFromAsset(getAssets(), "odstemplikBold.ttf");

        // Must run before anything that converts dp to pixels, since it stores the density in
        // gestosc_pix and the display size used by the popup.
        ekran();

        AdView mAdView = (AdView) findViewById(R.id.adView45);
        AdRequest adRequest = new AdRequest.Builder().build();
        if(i1>0) mAdView.loadAd(adRequest);

        someData = getSharedPreferences(filename, MODE_PRIVATE);
        // With nothing stored, zaladuj_jezyk is not called and the device language is kept.
        dataReturned = someData.getString("sharedString", "Couldnt load data");
        Log.d("", dataReturned);
        if (someData.contains("sharedString")) zaladuj_jezyk(dataReturned);


        oblicz = (Button) findViewById(R.id.button1);
        oblicz.setTypeface(myCustomFont);

        Button naglowek = (Button) findViewById(R.id.naglowek);
        naglowek.setTypeface(myCustomFont);

        netto = (EditText) findViewById(R.id.editText1);
        brutto = (EditText) findViewById(R.id.editText2);
        vat = (EditText) findViewById(R.id.editText3);
        proc = (EditText) findViewById(R.id.editText4);

        netto.setTypeface(myCustomFont);
        brutto.setTypeface(myCustomFont);
        vat.setTypeface(myCustomFont);
        proc.setTypeface(myCustomFont);

        TextView n1 = (TextView) findViewById(R.id.textView1b);
        TextView n2 = (TextView) findViewById(R.id.textView2b);
        TextView n3 = (TextView) findViewById(R.id.textView3b);
        TextView n4 = (TextView) findViewById(R.id.textView4b);
        TextView n6 = (TextView) findViewById(R.id.textView140);
        TextView n7 = (TextView) findViewById(R.id.textView123);
        TextView n8 = (TextView) findViewById(R.id.textView141);
        TextView n9 = (TextView) findViewById(R.id.textView124);
        TextView n10 = (TextView) findViewById(R.id.textView120);
        TextView n11 = (TextView) findViewById(R.id.textView125);
        TextView n12 = (TextView) findViewById(R.id.textView128);
        TextView n13 = (TextView) findViewById(R.id.textView129);

        n1.setTypeface(myCustomFont);
        n2.setTypeface(myCustomFont);
        n3.setTypeface(myCustomFont);
        n4.setTypeface(myCustomFont);
        n6.setTypeface(myCustomFont);
        n7.setTypeface(myCustomFont);
        n8.setTypeface(myCustomFont);
        n9.setTypeface(myCustomFont);
        n10.setTypeface(myCustomFont);
        n11.setTypeface(myCustomFont);
        n12.setTypeface(myCustomFont);
        n13.setTypeface(myCustomFont);

        // Uses keyboard layout klawiatura_minus_kropka inside keyboardview; all four input fields
        // are registered with this one instance.
        mCustomKeyboard = new CustomKeyboard(this, R.id.keyboardview, R.xml.klawiatura_minus_kropka);
        mCustomKeyboard.registerEditText(R.id.editText1);
        mCustomKeyboard.registerEditText(R.id.editText2);
        mCustomKeyboard.registerEditText(R.id.editText3);
        mCustomKeyboard.registerEditText(R.id.editText4);

        //popup
        //--------------------------------------------------------------------
        //przycisk
        Button show_hint = (Button) findViewById(R.id.show_hint);
        // rozmiar_popupu runs first so the size fields are current; the popup itself is shown from
        // OsobnyWatek.onPostExecute, which runs on the UI thread after a 1 ms background sleep.
        show_hint.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                rozmiar_popupu();
                new OsobnyWatek().execute();
            }
        });
        //--------------------------------------------------------------------

        netto.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            // Gaining focus shows the keyboard for this field and starts when_kbd, which grows the
            // spacer and scrolls the page down.
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    Log.d("", "netto");
                    mCustomKeyboard.showCustomKeyboard(v);
                    new when_kbd().execute();
                }
            }
        });
        // The click handler repeats this for taps on a field that already has focus, where no
        // focus change is reported.
        netto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCustomKeyboard.showCustomKeyboard(v);
                new when_kbd().execute();
            }
        });
        //----------------------------------------------------------
        brutto.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    Log.d("", "brutto");
                    mCustomKeyboard.showCustomKeyboard(v);
                    new when_kbd().execute();
                }
            }
        });
        brutto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCustomKeyboard.showCustomKeyboard(v);
                new when_kbd().execute();
            }
        });
        //--------------------------------------------------------------------
        vat.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    Log.d("", "vat");
                    mCustomKeyboard.showCustomKeyboard(v);
                    new when_kbd().execute();
                }
            }
        });
        vat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCustomKeyboard.showCustomKeyboard(v);
                new when_kbd().execute();
            }
        });
        //--------------------------------------------------------------------
        proc.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    Log.d("", "proc");
                    mCustomKeyboard.showCustomKeyboard(v);
                    new when_kbd().execute();
                }
            }
        });
        proc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCustomKeyboard.showCustomKeyboard(v);
                new when_kbd().execute();
            }
        });

        // Adds the input filter to each field; see usuwanie_kropek.
        usuwanie_kropek(netto);
        usuwanie_kropek(brutto);
        usuwanie_kropek(vat);
        usuwanie_kropek(proc);


        // The nested call sets the content view again and reassigns netto, brutto, vat, proc and
        // oblicz, so after it returns the outer pass attaches the wiki and calculate listeners to
        // the second layout's views.
        if (i1<1) {
            i1++;
            onCreate(null);
        }



        Button wiki = (Button) findViewById(R.id.wiki);
        // Opens the URL stored in string resource wiki_obliczenia_podatek with an ACTION_VIEW
        // intent, leaving the choice of app to the system.
        wiki.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = getString(R.string.wiki_obliczenia_podatek);
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);

            }
        });

        // Calculate handler: hides the keyboard, marks which fields are non-empty, then picks one
        // of six branches, one per pair of filled fields; every branch needs the flag sum to be 2,
        // so exactly two inputs are set and the pair tests alone select the branch.
        View.OnClickListener l = new View.OnClickListener() {
            public void onClick(View xv) {
                if (mCustomKeyboard.isCustomKeyboardVisible())
                    mCustomKeyboard.hideCustomKeyboard();

                if (netto.getText().length() != 0) {
                    flaga1 = 1;
                } else {
                    flaga1 = 0;
                }

                if (brutto.getText().length() != 0) {
                    flaga2 = 1;
                } else {
                    flaga2 = 0;
                }

                if (vat.getText().length() != 0) {
                    flaga3 = 1;
                } else {
                    flaga3 = 0;
                }

                if (vat.getText().length() != 0) {
                    flaga3 = 1;
                } else {
                    flaga3 = 0;
                }

                if (proc.getText().length() != 0) {
                    flaga4 = 1;
                } else {
                    flaga4 = 0;
                }

                // Double.parseDouble throws NumberFormatException for text such as "-", "√4" or
                // "π"; the catch below then shows the toast and leaves the previous results and
                // images as they were.
                try {

                //--------------------------------------------------------------------------------------
                if (flaga1 + flaga2 + flaga3 + flaga4 == 2 && netto.getText().length() != 0 && proc.getText().length() != 0) {
                    // zmienne
                    wynik_brutto = (TextView) findViewById(R.id.tv2);
                    // Net and rate given: tax = net × rate / 100 goes to tv1 and gross = net × (1
                    // + rate / 100) to tv2; net 100 and rate 23 give t=23.00 and b=123.00.
                    wynik_vat = (TextView) findViewById(R.id.tv1);

                    wynik_brutto.setTypeface(myCustomFont);
                    wynik_vat.setTypeface(myCustomFont);

                    //vat

                    double a = Double.parseDouble(netto.getText().toString()) * ((double) ((Double.parseDouble(proc.getText().toString())) / 100));

                    // "%.2f" rounds half-up to two places and uses the default locale, which
                    // zaladuj_jezyk may have changed, so the decimal separator can be a comma, as
                    // in 23,00.
                    String wyn1 = String.format("%.2f", a);
                    wynik_vat.setText("t="+wyn1);

                    //brutto

                    a = Double.parseDouble(netto.getText().toString()) * (1 + ((double) ((Double.parseDouble(proc.getText().toString())) / 100)));
                    wyn1 = String.format("%.2f", a);
                    wynik_brutto.setText("b="+wyn1);

                    //kartka ze wzorkami
                    ImageView iv1 = (ImageView) findViewById(R.id.iv1);
                    // The formula images on iv1 and iv2 match the two results and kreska1 gets the
                    // kreska drawable; the final else branch clears all three.
                    iv1.setImageResource(R.drawable.wzory_obliczenia_t_np);

                    ImageView iv2 = (ImageView) findViewById(R.id.iv2);
                    iv2.setImageResource(R.drawable.wzory_obliczenia_b_np);

                    ImageView kreska1 = (ImageView) findViewById(R.id.kreska1);
                    kreska1.setImageResource(R.drawable.kreska);

                }

                //--------------------------------------------------------------------------------------
                else if (flaga1 + flaga2 + flaga3 + flaga4 == 2 && brutto.getText().length() != 0 && proc.getText().length() != 0) {
                    //zmienne
                    wynik_netto = (TextView) findViewById(R.id.tv1);
                    // Gross and rate given: net = gross / (1 + rate / 100) goes to tv1, then tax =
                    // gross minus the unrounded net to tv2; gross 123 and rate 23 give n=100.00
                    // and t=23.00.
                    wynik_vat = (TextView) findViewById(R.id.tv2);

                    wynik_netto.setTypeface(myCustomFont);
                    wynik_vat.setTypeface(myCustomFont);

                    //netto

                    double a = Double.parseDouble(brutto.getText().toString()) / (1 + (double) (Double.parseDouble(proc.getText().toString()) / 100));
                    String wyn1 = String.format("%.2f", a);

                    wynik_netto.setText("n="+wyn1);

                    //vat

                    a = Double.parseDouble(brutto.getText().toString()) - a;
                    wyn1 = String.format("%.2f", a);
                    wynik_vat.setText("t="+wyn1);

                    //kartka ze wzorkami
                    ImageView iv1 = (ImageView) findViewById(R.id.iv1);
                    iv1.setImageResource(R.drawable.wzory_obliczenia_n_bt2);

                    ImageView iv2 = (ImageView) findViewById(R.id.iv2);
                    iv2.setImageResource(R.drawable.wzory_obliczenia_t_bn);

                    ImageView kreska1 = (ImageView) findViewById(R.id.kreska1);
                    kreska1.setImageResource(R.drawable.kreska);

                }

                //--------------------------------------------------------------------------------------
                else if (flaga1 + flaga2 + flaga3 + flaga4 == 2 && vat.getText().length() != 0 && proc.getText().length() != 0) {
                    // zmienne
                    wynik_netto = (TextView) findViewById(R.id.tv1);
                    // Tax and rate given: net = tax / (rate / 100), then gross = (1 + rate / 100)
                    // × net; tax 23 and rate 23 give n=100.00 and b=123.00. A rate of 0 divides by
                    // zero in double arithmetic, which yields Infinity or NaN rather than an
                    // exception.
                    wynik_brutto = (TextView) findViewById(R.id.tv2);

                    wynik_netto.setTypeface(myCustomFont);
                    wynik_brutto.setTypeface(myCustomFont);

                    //netto

                    double a = (Double.parseDouble(vat.getText().toString())) / (((double) (Double.parseDouble(proc.getText().toString())) / 100));

                    String wyn1 = String.format("%.2f", a);
                    wynik_netto.setText("n="+wyn1);

                    //brutto

                    a = (1 + ((double) (Double.parseDouble(proc.getText().toString())) / 100)) * a;
                    wyn1 = String.format("%.2f", a);
                    wynik_brutto.setText("b="+wyn1);

                    //kartka ze wzorkami
                    ImageView iv1 = (ImageView) findViewById(R.id.iv1);
                    iv1.setImageResource(R.drawable.wzory_obliczenia_n_tp);

                    ImageView iv2 = (ImageView) findViewById(R.id.iv2);
                    iv2.setImageResource(R.drawable.wzory_obliczenia_b_np);

                    ImageView kreska1 = (ImageView) findViewById(R.id.kreska1);
                    kreska1.setImageResource(R.drawable.kreska);

                }

                //--------------------------------------------------------------------------------------
                else if (flaga1 + flaga2 + flaga3 + flaga4 == 2 && brutto.getText().length() != 0 && netto.getText().length() != 0) {
                    //zmienne
                    wynik_vat = (TextView) findViewById(R.id.tv1);
                    // Gross and net given: tax = gross − net, and rate = 100 × (gross − net) / net
                    // with " %" appended; 123 and 100 give t=23.00 and p=23.00 %. A net of 0 gives
                    // Infinity or NaN for the rate.
                    wynik_oprocentowanie = (TextView) findViewById(R.id.tv2);

                    wynik_vat.setTypeface(myCustomFont);
                    wynik_oprocentowanie.setTypeface(myCustomFont);

                    //vat
                    double a = Double.parseDouble(brutto.getText().toString()) - Double.parseDouble(netto.getText().toString());
                    String wyn1 = String.format("%.2f", a);
                    wynik_vat.setText("t="+wyn1);

                    //oprocentowanie
                    a = 100*(((Double.parseDouble(brutto.getText().toString())) - (Double.parseDouble(netto.getText().toString())))/(Double.parseDouble(netto.getText().toString())));
                    wyn1 = String.format("%.2f", a);
                    wynik_oprocentowanie.setText("p="+wyn1+" %");

                    //kartka ze wzorkami
                    ImageView iv1 = (ImageView) findViewById(R.id.iv1);
                    iv1.setImageResource(R.drawable.wzory_obliczenia_t_bn);

                    ImageView iv2 = (ImageView) findViewById(R.id.iv2);
                    iv2.setImageResource(R.drawable.wzory_obliczenia_p_bn);

                    ImageView kreska1 = (ImageView) findViewById(R.id.kreska1);
                    kreska1.setImageResource(R.drawable.kreska);

                }

                //--------------------------------------------------------------------------------------
                else if (flaga1 + flaga2 + flaga3 + flaga4 == 2 && brutto.getText().length() != 0 && vat.getText().length() != 0) {
                    //zmienne
                    wynik_netto = (TextView) findViewById(R.id.tv1);
                    // Gross and tax given: net = gross − tax, and rate = 100 × tax / (gross −
                    // tax); 123 and 23 give n=100.00 and p=23.00 %.
                    wynik_oprocentowanie = (TextView) findViewById(R.id.tv2);

                    wynik_netto.setTypeface(myCustomFont);
                    wynik_oprocentowanie.setTypeface(myCustomFont);

                    //netto
                    double a = Double.parseDouble(brutto.getText().toString()) - Double.parseDouble(vat.getText().toString());
                    String wyn1 = String.format("%.2f", a);
                    wynik_netto.setText("n="+wyn1);

                    //oprocentowanie
                    a = 100 * Double.parseDouble(vat.getText().toString()) / (Double.parseDouble(brutto.getText().toString()) - Double.parseDouble(vat.getText().toString()));
                    wyn1 = String.format("%.2f", a);
                    wynik_oprocentowanie.setText("p="+wyn1+" %");

                    //kartka ze wzorkami
                    ImageView iv1 = (ImageView) findViewById(R.id.iv1);
                    iv1.setImageResource(R.drawable.wzory_obliczenia_n_bt);

                    ImageView iv2 = (ImageView) findViewById(R.id.iv2);
                    iv2.setImageResource(R.drawable.wzory_obliczenia_p_bt);

                    ImageView kreska1 = (ImageView) findViewById(R.id.kreska1);
                    kreska1.setImageResource(R.drawable.kreska);

                }

                //--------------------------------------------------------------------------------------
                else if (flaga1 + flaga2 + flaga3 + flaga4 == 2 && vat.getText().length() != 0 && netto.getText().length() != 0) {
                    //zmienne
                    wynik_brutto = (TextView) findViewById(R.id.tv1);
                    // Tax and net given: gross = net + tax goes to tv1 and rate = tax × 100 / net
                    // to tv2; 100 and 23 give b=123.00 and p=23.00 %.
                    wynik_oprocentowanie = (TextView) findViewById(R.id.tv2);

                    wynik_brutto.setTypeface(myCustomFont);
                    wynik_oprocentowanie.setTypeface(myCustomFont);

                    //brutto
                    double a = Double.parseDouble(netto.getText().toString()) + Double.parseDouble(vat.getText().toString());
                    String wyn1 = String.format("%.2f", a);
                    wynik_brutto.setText("b="+wyn1);

                    //oprocentowanie
                    a = Double.parseDouble(vat.getText().toString()) * 100 / Double.parseDouble(netto.getText().toString());
                    wyn1 = String.format("%.2f", a);
                    wynik_oprocentowanie.setText("p="+wyn1+" %");

                    //kartka ze wzorkami
                    ImageView iv1 = (ImageView) findViewById(R.id.iv1);
                    iv1.setImageResource(R.drawable.wzory_obliczenia_b_nt);

                    ImageView iv2 = (ImageView) findViewById(R.id.iv2);
                    iv2.setImageResource(R.drawable.wzory_obliczenia_p_tn);

                    ImageView kreska1 = (ImageView) findViewById(R.id.kreska1);
                    kreska1.setImageResource(R.drawable.kreska);
                }

                //--------------------------------------------------------------------------------------
                else {
                    // Reached when zero, one, three or four fields are filled: the toast is shown,
                    // both result views are emptied and all three images are cleared, resource id
                    // 0 removing the drawable.
                    showToast();
                    TextView clear1 = (TextView) findViewById(R.id.tv1);
                    TextView clear2 = (TextView) findViewById(R.id.tv2);
                    ImageView iv1 = (ImageView) findViewById(R.id.iv1);
                    ImageView iv2 = (ImageView) findViewById(R.id.iv2);
                    ImageView kreska1 = (ImageView) findViewById(R.id.kreska1);
                    iv1.setImageResource(0);
                    iv2.setImageResource(0);
                    kreska1.setImageResource(0);

                    clear1.setText(null);
                    clear2.setText(null);

                }
                } catch (NumberFormatException e) {
                    showToast();
                }

            }
        };

        oblicz.setOnClickListener(l);
    }

    /**
     * Attaches two watchers to ss: the activity itself, which does nothing, and an anonymous
     * filter. The filter treats the offending character as the last one typed, so each rule
     * deletes the final character rather than the one it found.
     */
    public void usuwanie_kropek(EditText ss){
        ss.addTextChangedListener(this);
        ss.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

            // Called before every change, including the deletions this filter makes, so the
            // counters start at zero for each pass of afterTextChanged.
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                counter_kropek = 0;
                counter_sqrt = 0;
                counter_pi = 0;
            }

            // Edits made here fire the field's watchers again, so a deletion leads to a fresh pass
            // over the shorter text. Any exception, such as charAt on an emptied field or past the
            // end, ends the pass silently.
            public void afterTextChanged(Editable s) {
                try {
                    // Only the text "√" alone sets the flag; on an empty field charAt(0) throws
                    // before the flag changes.
                    if (s.charAt(0) == '√' && s.length() == 1) {
                        sqrt_in_et = true;
                    } else {
                        sqrt_in_et = false;
                    }

                    // s is the live Editable, so deletions shorten the text while the loop is
                    // still running.
                    for (int i = 0; i < s.length(); i++) {

                        char n = s.charAt(i);
                        // A second dot, or a dot in first place, removes the last character:
                        // typing "1.2." leaves "1.2" and typing "." leaves an empty field.
                        if (n == '.') {
                            counter_kropek++;
                            if (counter_kropek > 1 || s.charAt(0) == '.') {
                                s = s.delete(s.length() - 1, s.length());
                                counter_kropek = 0;
                            }
                        }
                        // A second square-root sign is removed the same way, so "√4√" becomes
                        // "√4".
                        if (n == '√') {
                            counter_sqrt++;
                            if (counter_sqrt > 1) {
                                s = s.delete(s.length() - 1, s.length());
                                counter_sqrt = 0;
                            }
                        }
                        // Text after a pi sign is cut off, so pi can only end the entry: "π5"
                        // becomes "π".
                        if (n == 'π') {
                            s = s.delete(i+1, s.length());
                        }
                        if (n == 'π'){
                            for (int j = i; j < s.length();j++ ) {
                                char m = s.charAt(j);
                                if (m == '√') {
                                    s = s.delete(s.length() - 1, s.length());
                                }
                            }
                        }
                        // A pi sign after a square-root sign, or a dot right after it, removes the
                        // last character: "√π" and "√." both become "√".
                        if (n == '√') {
                            for (int j = i; j < s.length(); j++) {
                                char m = s.charAt(j);
                                if (m == 'π') {
                                    s = s.delete(s.length() - 1, s.length());
                                }
                                if (s.charAt(i + 1) == '.') {
                                    s = s.delete(s.length() - 1, s.length());
                                }
                            }
                        }
                        // A minus is kept only in first place: "5-" becomes "5".
                        if (n == '-' && i > 0){
                            s = s.delete(s.length() - 1, s.length());
                        }
                        // "-." at the start loses its last character, so a dot cannot directly
                        // follow a leading minus; with "-" alone, charAt(1) throws and the pass
                        // ends with the text unchanged.
                        if (s.length() >= 1) {
                            if (s.charAt(0) == '-' && s.charAt(1) == '.') {
                                s = s.delete(s.length() - 1, s.length());
                            }
                        }
                    }
                }
                catch (Exception e) {
                }
                // Moves the cursor to the end, where the next key lands and where every rule above
                // deletes.
                ss.setSelection(ss.length());
            }
        });
    }
    //popup
    private void showPopup(final Activity context) {
        Log.d("", "123");
        LinearLayout viewGroup = (LinearLayout) context.findViewById(R.id.popup);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a non-null root, inflate attaches the hint to that root and returns the root; with
        // a null root it returns the hint view itself.
        View layout = layoutInflater.inflate(R.layout.hint_podatek, viewGroup);

        Typeface myCustomFont;
        myCustomFont = Typeface.createFromAsset(getAssets(), "odstemplikBold.ttf");

        TextView t1 = (TextView) layout.findViewById(R.id.textView1);
        t1.setTypeface(myCustomFont);

        final PopupWindow popup = new PopupWindow(context);
        popup.setContentView(layout);
        Log.d("", "12123");

        // Fills the window in both directions.
        popup.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popup.setHeight(WindowManager.LayoutParams.MATCH_PARENT);

        // The dismiss1 button inside the hint closes the popup.
        Button d11 = (Button) layout.findViewById(R.id.dismiss1);
        View.OnClickListener g12 = new View.OnClickListener() {
            public void onClick(View v) {
                popup.dismiss();
            }
        };
        d11.setOnClickListener(g12);

        popup.setFocusable(true);

        popup.setBackgroundDrawable(new BitmapDrawable());

        // Offsets are fractions of the display size from ekran: on a 1080 × 1920 screen, integer
        // division places the popup at x = 19, y = 274.
        popup.showAtLocation(layout, Gravity.NO_GRAVITY, measuredWidth / 56, measuredHeight / 7);

        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popup.dismiss();

            }
        });
    }

    //only for popup
    public static boolean isTablet(Context ctx) {
        // Masks the screen-size bits of the configuration; the large and xlarge buckets compare at
        // or above SCREENLAYOUT_SIZE_LARGE, so both count as tablets.
        return (ctx.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
    /**
     * Picks a popup size by screen density. Most buckets are 346 x 367 times the bucket's lower
     * bound, for example 2.5 gives 865 x 918. Densities below 1 get the smallest values, those of
     * density 1.
     */
    private void rozmiar_popupu() {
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
        // Tablets get 1.5 times the size, truncated toward zero by the cast: 865 × 918 becomes
        // 1297 × 1377.
        if (isTablet(getApplicationContext())) {
            popupWidth = (int) (popupWidth * 1.5);
            popupHeight = (int) (popupHeight * 1.5);
        }
    }

        /**
         * Its background step only sleeps 1 ms; the popup is shown from onPostExecute, which runs
         * on the UI thread after the click handler has returned.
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
            showPopup(Obliczenia_netto.this);
        }
    }

    /**
     * onPreExecute runs on the UI thread before the background step, so the spacer grows to 40 dp
     * at once; the scroll happens in onPostExecute after the 1 ms sleep.
     */
    private class when_kbd extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            stretch_when_kbd(40);
        }

        @Override
        protected Void doInBackground(Void... args) {
            Log.d("Wisze", "Soreczka, taki mam klimat");
            try {
                Thread.sleep(1);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            int[] location = new int[2];
            Point p = new Point();
            p.x = location[0];
            p.y = location[1];

            ScrollView sv = (ScrollView) findViewById(R.id.sv);
            // Scrolls down by 5000 dp converted to pixels with +0.5 rounding, e.g. 10000 px at
            // density 2; ScrollView clamps the offset to its scroll range, so this lands at the
            // bottom.
            sv.scrollTo(0,  (int) ((double) 5000 * gestosc_pix + 0.5));
            Log.d("", "wykonano");


        }
    }


    /**
     * Stores the density scale in gestosc_pix and the display size in pixels in measuredWidth and
     * measuredHeight, then returns the density. From API level 13 the size comes from
     * Display.getSize, below that from the older getWidth and getHeight.
     */
    public double ekran() {
        this.getResources().getConfiguration();

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);

        WindowManager w = getWindowManager();

        if (Build.VERSION.SDK_INT >= 13) {
            Point size = new Point();
            w.getDefaultDisplay().getSize(size);
            measuredWidth = size.x;
            measuredHeight = size.y;
        }
        else {
            Display d = w.getDefaultDisplay();
            measuredWidth = d.getWidth();
            measuredHeight = d.getHeight();
        }
        gestosc_pix = metrics.density;
        return gestosc_pix;
    }

    /**
     * Sets the spacer image height to size dp in pixels, rounding by adding 0.5 before the cast:
     * 40 dp at density 1.5 gives 60 px, at 2.75 gives 110 px, and 0 collapses it. requestLayout
     * only schedules a layout pass that runs after this method, so the height written next is
     * still applied.
     */
    private void stretch_when_kbd(Integer size) {
        // Getting instance of ImageView
        ImageView image_view = (ImageView) findViewById(R.id.rozciagniecie);
        image_view.requestLayout();

        // Setting the height in the layout parameters of the ImageView
        x = (int) ((double) size * gestosc_pix + 0.5);
        image_view.getLayoutParams().height = x;
    }

    /**
     * Cancels any toast still showing, then shows string toast1 for the short duration.
     */
    public void showToast(){
        if(t != null){t.cancel();}
        t = Toast.makeText(getApplicationContext(), getApplicationContext().getString(R.string.toast1),Toast.LENGTH_SHORT);
        t.show();
    }

    /**
     * Empty, like the two methods below: the activity is registered as a watcher only through
     * usuwanie_kropek, and all filtering happens in the anonymous watcher there.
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
     * Makes jezyk the JVM default locale, which also changes String.format output, and pushes a
     * configuration with that locale into the base context's resources so later lookups of
     * localized strings use it.
     */
    private void zaladuj_jezyk(String jezyk) {
        String languageToLoad  = jezyk;
        Locale locale = new Locale(languageToLoad);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());
    }
    /**
     * With the keyboard hidden, the value from return_klasowka() on the application object picks
     * the next screen: null goes to Obliczenia, values compared with == against the literals
     * "slot1" to "slot6" go to the matching Klasowka_slotN_zapisane_uruchom activity, and anything
     * else goes to Obliczenia.
     */
    @Override public void onBackPressed(){
        ZmienneGlobalne ZG = ((ZmienneGlobalne) this.getApplicationContext());
        if (!mCustomKeyboard.isCustomKeyboardVisible() && ZG.return_klasowka() == null) {
            Context context11 = getApplicationContext();
            Intent intent = new Intent(context11, Obliczenia.class);
            startActivity(intent);
            finish();
        }
        else if (!mCustomKeyboard.isCustomKeyboardVisible() && ZG.return_klasowka() != null) {
            Context context11 = getApplicationContext();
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
            } else  {
                context11 = getApplicationContext();
                Intent intent = new Intent(context11, Obliczenia.class);
                startActivity(intent);
                finish();
            }
            // Reset once the next screen has been chosen.
            ZG.set_klasowka_tak(null);
        }
        // With the keyboard visible, both branches above are skipped and back only hides the
        // keyboard and collapses the spacer, keeping this screen; otherwise finish is called here
        // as well, after the next screen was started above.
        if( mCustomKeyboard.isCustomKeyboardVisible() ) {
            mCustomKeyboard.hideCustomKeyboard();
            stretch_when_kbd(0);
        }
        else {
            this.finish();
        }
    }

}
