/*
 * Lets the user enter the six coefficients of two linear equations, ajed·x + bj·y = cj and adwa·x
 * + bd·y = cd, and shows x and y to two decimals by Cramer's rule. Each field is typed on a custom
 * keyboard. After every change, a watcher filters the text: it keeps at most one point and one √,
 * allows a minus only at the start, and removes anything after π. On calculate, parse_pi_or_sqrt
 * turns each entry into a double. onCreate runs its body twice, loading the saved language first,
 * and the density read by ekran sizes the hint popup. Back either hides the keyboard or opens
 * Obliczenia or a saved-slot screen chosen by the application object.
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

/**
 * Implements TextWatcher with empty callbacks; usuwanie_kropek registers the activity on each
 * field beside the filtering watcher.
 */
public class Obliczenia_rownania extends Activity implements TextWatcher
{
    EditText ajed, adwa, bj, bd, cj, cd;
    TextView wynik_x, wynik_y, napis_x, napis_y;
    Button oblicz, czysc;
    /**
     * dana through dana5 hold the parsed values of ajed, adwa, bj, bd, cj and cd in that order;
     * pomoc holds the last value computed by parse_pi_or_sqrt.
     */
    double dana, dana1, dana2, dana3, dana4, dana5, pomoc;
    /**
     * Each is set to 1 for a non-empty field on calculate; all six must be 1 before the system is
     * solved.
     */
    int flagajed=0, flaga2=0, flaga3=0, flaga4=0, flaga5=0, flaga6=0;
    String dataReturned;
    double gestosc_pix;
    /**
     * The three counters are shared by all six fields' watchers and reset to zero in
     * beforeTextChanged, so each edit is scanned from a fresh count.
     */
    int counter_kropek = 0;
    int counter_sqrt = 0;
    int counter_pi = 0;
    boolean mamy_fokusa;
    /**
     * Set by the filtering watcher to true only when the edited field holds nothing but √; one
     * value is shared by all fields.
     */
    boolean sqrt_in_et;
    /**
     * Static, so one toast is kept across instances and can be cancelled before the next is shown.
     */
    public static Toast t=null;
    CustomKeyboard mCustomKeyboard;
    boolean hasFocus = true;
    /**
     * Counts passes through onCreate: 0 on the first pass, 1 on the re-entered second pass.
     */
    int i1 = 0;
    /**
     * Pixel sizes chosen by rozmiar_popupu from the screen density.
     */
    int popupWidth;
    int popupHeight;
    /**
     * Screen size in pixels, filled by ekran and used to place the hint popup.
     */
    int measuredWidth;
    int measuredHeight;
    /**
     * Name of the preferences file whose "sharedString" entry holds the chosen language code.
     */
    public static String filename = "MySharedString";
    SharedPreferences someData;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // super.onCreate runs only in the first pass; the second pass, started near the end of
        // this method, skips it.
        if(i1<1) super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_obliczenia_rownania);
        Typeface myCustomFont = Typeface.createFromAsset(getAssets(), "odstemplikBold.ttf");
        // ekran must run before the hint button is used, since rozmiar_popupu and showPopup read
        // the density and screen size it stores.
        ekran();
        Button naglowek = (Button) findViewById(R.id.naglowek);
        naglowek.setTypeface(myCustomFont);
        AdView mAdView = (AdView) findViewById(R.id.adView37);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The ad is requested only in the second pass, when i1 is already 1.
        if(i1>0) mAdView.loadAd(adRequest);
        someData = getSharedPreferences(filename, MODE_PRIVATE);
        // With nothing saved, the current default language is what gets turned into a Locale.
        dataReturned = someData.getString( "sharedString", Locale.getDefault().getLanguage());
        Log.d("",dataReturned);
        // Applies the language to the resources; the second pass inflates the layout again after
        // this, so its texts load under that language.
        zaladuj_jezyk(dataReturned);
        oblicz = (Button) findViewById(R.id.button1);
        oblicz.setTypeface(myCustomFont);
        czysc = (Button) findViewById(R.id.button2);
        czysc.setTypeface (myCustomFont);
        ajed = (EditText) findViewById(R.id.editText1);
        adwa = (EditText) findViewById(R.id.editText2);
        bj = (EditText) findViewById(R.id.editText3);
        bd = (EditText) findViewById(R.id.editText4);
        cj = (EditText) findViewById(R.id.editText5);
        cd = (EditText) findViewById(R.id.editText6);
        ajed.setTypeface (myCustomFont);
        adwa.setTypeface (myCustomFont);
        bj.setTypeface (myCustomFont);
        bd.setTypeface (myCustomFont);
        cj.setTypeface (myCustomFont);
        cd.setTypeface (myCustomFont);
        TextView n1 = (TextView) findViewById(R.id.textView1b);
        TextView n2 = (TextView) findViewById(R.id.textView2b);
        TextView n3 = (TextView) findViewById(R.id.textView3b);
        TextView n4 = (TextView) findViewById(R.id.textView4b);
        TextView n5 = (TextView) findViewById(R.id.textView5b);
        TextView n6 = (TextView) findViewById(R.id.textView6b);
        n1.setTypeface(myCustomFont);
        n2.setTypeface(myCustomFont);
        n3.setTypeface(myCustomFont);
        n4.setTypeface(myCustomFont);
        n5.setTypeface(myCustomFont);
        n6.setTypeface(myCustomFont);

        // The key layout comes from klawiatura_minus_kropka and is shown in the keyboardview
        // container.
        mCustomKeyboard= new  CustomKeyboard(this, R.id.keyboardview, R.xml.klawiatura_minus_kropka );
        // Register the edittexts
        mCustomKeyboard.registerEditText(R.id.editText1);
        mCustomKeyboard.registerEditText(R.id.editText2);
        mCustomKeyboard.registerEditText(R.id.editText3);
        mCustomKeyboard.registerEditText(R.id.editText4);
        mCustomKeyboard.registerEditText(R.id.editText5);
        mCustomKeyboard.registerEditText(R.id.editText6);

        // Sizes are worked out before the task starts; the popup itself appears from the task's
        // onPostExecute.
        Button show_hint = (Button) findViewById(R.id.show_hint);
        show_hint.setOnClickListener(new View.OnClickListener() {

            public void onClick(View arg0)
            {
                rozmiar_popupu();
                new OsobnyWatek().execute();
            }
        });
    // Obsluga klawiatury
        ajed.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            // Each of the six fields opens the custom keyboard when it gains focus; losing focus
            // leaves the keyboard as it is.
            public void onFocusChange(View v, boolean hasFocus)
            {
                if  ( hasFocus )
                {
                    Log.d("","ajed");
                    mCustomKeyboard.showCustomKeyboard(v);
                }
            }});
        adwa.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {

            public void onFocusChange(View v, boolean hasFocus)
            {
                if  ( hasFocus )
                {
                    Log.d("","adwa");
                    mCustomKeyboard.showCustomKeyboard(v);
                }
            }});
        bj.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {

            public void onFocusChange(View v, boolean hasFocus)
            {
                if  ( hasFocus )
                {
                    Log.d("","bj");
                    mCustomKeyboard.showCustomKeyboard(v);
                }
            }});
        bd.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {

            public void onFocusChange(View v, boolean hasFocus)
            {
                if  ( hasFocus )
                {
                    Log.d("","bd");
                    mCustomKeyboard.showCustomKeyboard(v);
                }
            }});
        cj.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {

            public void onFocusChange(View v, boolean hasFocus)
            {
                if  ( hasFocus )
                {
                    Log.d("","cj");
                    mCustomKeyboard.showCustomKeyboard(v);
                }
            }});
        cd.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {

            public void onFocusChange(View v, boolean hasFocus)
            {
                if  ( hasFocus )
                {
                    Log.d("","cd");
                    mCustomKeyboard.showCustomKeyboard(v);
                }
            }});


        // Attaches the filtering watcher and the activity's own empty watcher to every field.
        usuwanie_kropek(ajed);
        usuwanie_kropek(adwa);
        usuwanie_kropek(bj);
        usuwanie_kropek(bd);
        usuwanie_kropek(cj);
        usuwanie_kropek(cd);
        // Re-enters onCreate once with i1 at 1, which rebuilds the layout, loads the ad and
        // registers the keyboard and watchers again. Afterward this first pass goes on to wire the
        // wiki, calculate and clear buttons, which findViewById now finds in the re-inflated
        // layout.
        if (i1 < 1)
        {
            i1++;
            onCreate(null);
        }

        Button wiki = (Button) findViewById(R.id.wiki);
        // Opens the address held in the wiki_obliczenia_rownania string in whatever app handles
        // ACTION_VIEW.
        wiki.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0)
            {
                String url = getString(R.string.wiki_obliczenia_rownania);
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            }
        });


        View.OnClickListener l = new View.OnClickListener()
        {
            // Solves the system when all six fields have text; otherwise shows the toast and
            // blanks both result values and their labels.
            public void onClick(View v)
            {
                if(mCustomKeyboard.isCustomKeyboardVisible()) mCustomKeyboard.hideCustomKeyboard();
                if (ajed.getText().length()!=0) flagajed = 1;
                else flagajed=0;
                if (adwa.getText().length()!=0) flaga2 = 1;
                else flaga2=0;
                if (bj.getText().length()!=0) flaga3 = 1;
                else flaga3=0;
                if (bd.getText().length()!=0) flaga4 = 1;
                else flaga4=0;
                if (cj.getText().length()!=0) flaga5 = 1;
                else flaga5=0;
                if (cd.getText().length()!=0) flaga6 = 1;
                else flaga6=0;

                // The flag sum and the length checks test the same six fields, so both hold
                // exactly when no field is empty.
                if (flagajed+flaga2+flaga3+flaga4+flaga5+flaga6==6 && ajed.getText().length()!=0
                        && adwa.getText().length()!=0 && bj.getText().length()!=0 && bd.getText().length()!=0
                        && cj.getText().length()!=0 && cd.getText().length()!=0)
                {
                    napis_x = (TextView) findViewById(R.id.textView1a);
                    napis_x.setText(R.string.obliczenia_rownania_x);
                    napis_x.setTypeface(myCustomFont);
                    napis_y = (TextView) findViewById(R.id.textView2a);
                    napis_y.setText(R.string.obliczenia_rownania_y);
                    napis_y.setTypeface(myCustomFont);
                    wynik_x = (TextView) findViewById(R.id.textView1);
                    wynik_y = (TextView) findViewById(R.id.textView2);
                    wynik_x.setTypeface(myCustomFont);
                    wynik_y.setTypeface(myCustomFont);
                    // A field that does not parse, such as a lone √ whose empty remainder fails
                    // Double.parseDouble, shows the toast and keeps the previous results.
                    try
                    {
                        dana = parse_pi_or_sqrt(ajed);
                        dana1 = parse_pi_or_sqrt(adwa);
                        dana2 = parse_pi_or_sqrt(bj);
                        dana3 = parse_pi_or_sqrt(bd);
                        dana4 = parse_pi_or_sqrt(cj);
                        dana5 = parse_pi_or_sqrt(cd);
                    }
                    catch (NumberFormatException e)
                    {
                        showToast();
                        return;
                    }
                    Log.d("",String.valueOf(ajed));
                    Log.d("",String.valueOf(adwa));
                    Log.d("",String.valueOf(bj));
                    Log.d("",String.valueOf(bd));
                    Log.d("",String.valueOf(cj));
                    Log.d("",String.valueOf(cd));
                    // Denominator is ajed·bd − bj·adwa. Example: ajed 1, bj 1, cj 3, adwa 1, bd
                    // −1, cd 1 give denominator −2, x = (3·−1 − 1·1)/−2 = 2 and y = (1·1 − 3·1)/−2
                    // = 1. A zero denominator does not throw; double division yields an infinity
                    // or NaN, which is formatted as text.
                    double a = ((double) (dana4*dana3 - dana2*dana5)/(dana*dana3-dana2*dana1));
                    // %.2f rounds to two places in the default locale set by zaladuj_jezyk, so a
                    // comma-decimal language shows 2.5 as "2,50".
                    String wyn1 = String.format("%.2f", a);
                    wynik_x.setText(wyn1);
                    wynik_x.setTypeface(myCustomFont);
                    double b = ((double) (dana*dana5 - dana4*dana1)/(dana*dana3-dana2*dana1));
                    String wyn2 = String.format("%.2f", b);
                    wynik_y.setText(wyn2);
                    wynik_y.setTypeface(myCustomFont);
                }
                else
                {
                    showToast();
                    TextView clear1=(TextView) findViewById(R.id.textView1);
                    clear1.setText(null);
                    TextView clear2=(TextView) findViewById(R.id.textView2);
                    clear2.setText(null);
                    TextView clear3=(TextView) findViewById(R.id.textView1a);
                    clear3.setText(null);
                    TextView clear4=(TextView) findViewById(R.id.textView2a);
                    clear4.setText(null);
                }
            }
        };
        oblicz.setOnClickListener(l);
        // Empties all six fields and the result texts and labels; each emptied field passes
        // through the filtering watcher, whose catch absorbs the empty text.
        View.OnClickListener l1 = new View.OnClickListener()
        {
            public void onClick(View v)
            {
                ajed.setText(null);
                adwa.setText(null);
                bj.setText(null);
                bd.setText(null);
                cj.setText(null);
                cd.setText(null);
                TextView clear1=(TextView) findViewById(R.id.textView1);
                clear1.setText(null);
                TextView clear2=(TextView) findViewById(R.id.textView2);
                clear2.setText(null);
                TextView clear3=(TextView) findViewById(R.id.textView1a);
                clear3.setText(null);
                TextView clear4=(TextView) findViewById(R.id.textView2a);
                clear4.setText(null);
            }
        };
        czysc.setOnClickListener(l1);

    }

    /**
     * Sleeps one millisecond off the UI thread, then shows the hint popup from onPostExecute,
     * which AsyncTask runs on the UI thread.
     */
    private class OsobnyWatek extends AsyncTask<Void, Void, Void> {


        @Override
        protected void onPreExecute()
        {

        }

        @Override
        protected Void doInBackground(Void... params)
        {
            try
            {
                Thread.sleep(1);
            } catch (InterruptedException e)
            {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void execute)
        {
            showPopup(Obliczenia_rownania.this);
        }
    }

    /**
     * Inflates the hint_rownania layout, sets its font and shows it in a focusable, full-screen
     * PopupWindow whose dismiss1 button closes it.
     */
    private void showPopup(Activity context)
    {
        Log.d("","123");
        LinearLayout viewGroup = (LinearLayout) context.findViewById(R.id.popup);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
        View layout = layoutInflater.inflate(R.layout.hint_rownania, viewGroup);
        Typeface myCustomFont = Typeface.createFromAsset(getAssets(), "odstemplikBold.ttf");
        TextView t1 = (TextView) layout.findViewById(R.id.textView1);
        t1.setTypeface(myCustomFont);
        final PopupWindow popup = new PopupWindow(context);
        popup.setContentView(layout);
        Log.d("","12123");
        popup.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popup.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        Button d11 = (Button) layout.findViewById(R.id.dismiss1);
        View.OnClickListener g12 = new View.OnClickListener() { public void onClick(View v)
        {popup.dismiss();}};
        d11.setOnClickListener(g12);
        popup.setFocusable(true);
        popup.setBackgroundDrawable(new BitmapDrawable());
        // Offset from the top-left corner by 1/56 of the screen width and 1/7 of its height; on a
        // 1080×1920 screen that is x 19 and y 274 after integer division.
        popup.showAtLocation(layout, Gravity.NO_GRAVITY, (measuredWidth/56), (measuredHeight/7));
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popup.dismiss();
            }
        });
    }


    /**
     * True for large and extra-large screen layouts, since the masked size value is compared with
     * SCREENLAYOUT_SIZE_LARGE.
     */
    public static boolean isTablet(Context ctx) {
        return (ctx.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
    /**
     * Picks the popup size from the density bucket stored by ekran and enlarges it by half on
     * tablets using integer math: density 2.75 gives 865×918, or 1297×1377 on a tablet. A density
     * below 1.0 matches no branch and leaves the previous values, 0 at first.
     */
    private void rozmiar_popupu() {
        if (gestosc_pix >= 1.000000 && gestosc_pix < 1.500000)
        {
            popupWidth=346;
            popupHeight=367;
        }
        else if (gestosc_pix >= 1.500000 && gestosc_pix < 2.000000)
        {
            popupWidth=490;
            popupHeight=520;
        }
        else if (gestosc_pix >= 2.000000 && gestosc_pix < 2.500000)
        {
            popupWidth=692;
            popupHeight=734;
        }
        else if (gestosc_pix >= 2.500000 && gestosc_pix < 3.000000)
        {
            popupWidth=865;
            popupHeight=918;

        }
        else if (gestosc_pix >= 3.000000 && gestosc_pix < 3.500000)
        {
            popupWidth=1038;
            popupHeight=1100;

        }
        else if (gestosc_pix >= 3.500000 && gestosc_pix < 4.000000)
        {
            popupWidth=1211;
            popupHeight=1285;
        }
        else if (gestosc_pix >= 4.000000)
        {
            popupWidth=1384;
            popupHeight=1468;
        }
        if (isTablet(getApplicationContext()))
        {
            popupWidth=popupWidth*3/2;
            popupHeight=popupHeight*3/2;
        }

    }
    /**
     * Adds two watchers to the field: the activity's empty one, and one that cleans the text in
     * place after each change and moves the cursor to the end.
     */
    public void usuwanie_kropek(EditText ss)
    {
        // ss - etText nie Text
        ss.addTextChangedListener(this);
        ss.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }
            // Each delete below is itself a change, so these callbacks re-enter while the scan
            // runs, and this reset also starts the nested scan from zero.
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
                counter_kropek = 0;
                counter_sqrt = 0;
                counter_pi = 0;
            }
            public void afterTextChanged(Editable s)
            {

                try

                {
                    // charAt(0) on empty text throws, and the catch below ends the scan; that is
                    // what happens after the clear button.
                    if (s.charAt(0) == '√' && s.length() == 1) sqrt_in_et = true;
                    else sqrt_in_et = false;

                    for (int i = 0; i < s.length(); i++)
                    {
                        char n = s.charAt(i);
                        // A second point, or a point at the very start, is deleted where it was
                        // found: "1.2." becomes "1.2" and "." becomes empty.
                        if (n == '.')
                        {
                            counter_kropek++;
                            if (counter_kropek > 1 || s.charAt(0) == '.')
                            {
                                // This removes the point found at i.
                                s = s.delete(i, i + 1);
                                counter_kropek = 0;
                            }
                        }
                        // Only one √ is kept: a second one drops the final character, so "2√3√"
                        // becomes "2√3".
                        if (n == '√') {
                            counter_sqrt++;
                            if (counter_sqrt > 1)
                            {
                                s = s.delete(s.length() - 1, s.length());
                                counter_sqrt = 0;
                            }
                        }
                        // π ends the entry: everything after it is removed, so "2π5" becomes "2π".
                        if (n == 'π') s = s.delete(i+1, s.length());
                        if (n == 'π') {
                            for (int j = i; j < s.length(); j++) {
                                char m = s.charAt(j);
                                if (m == '√') s = s.delete(s.length() - 1, s.length()); }
                        }
                        // After a √, a later π or a point right after the root drops the last
                        // character, so "√." becomes "√". When √ is the last character,
                        // charAt(i+1) throws and the catch ends the scan, leaving a trailing √ in
                        // place.
                        if (n == '√') {
                            for (int j = i; j < s.length(); j++) {
                                char m = s.charAt(j);
                                if (m == 'π') s = s.delete(s.length() - 1, s.length());
                                if (s.charAt(i+1) == '.') s = s.delete(s.length() - 1, s.length());  }
                        }
                        // A minus is allowed only as the first character; a later one drops the
                        // last character, so "3-" becomes "3".
                        if (n == '-' && i > 0) s = s.delete(s.length() - 1, s.length());

                        // A point straight after a leading minus is dropped, so "-." becomes "-".
                        // With a lone "-", charAt(1) throws and the catch ends the scan.
                        if (s.length() >= 1 && s.charAt(0) == '-' && s.charAt(1) == '.')
                        {
                            s = s.delete(s.length() - 1, s.length());

                        }
                    }
                }
                catch (Exception e) {}
                // The cursor goes to the end of the field after every change, including the edits
                // made by this watcher.
                ss.setSelection(ss.length());

            }});
    }

    /**
     * Uses the last √ and the last π in the field. With a √, the text before it is a factor and
     * the text after it is the radicand: "2√9" gives 6, "√16" gives 4 and "2√" gives 2. Otherwise,
     * with a π, the text before it multiplies π: "2π" gives about 6.28, "π" gives π, and text
     * after π is ignored. Plain text goes to Double.parseDouble. Any part that is not a number
     * throws NumberFormatException to the caller.
     */
    public Double parse_pi_or_sqrt(EditText s)
    {
        boolean pierwiastek = false;
        boolean pi = false;
        int indeks = 0, indeks_pi = 0;
        for (int i = 0; i < s.length(); i++)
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
            String skrocony = skrocon.substring(0, indeks);
            String skrocony2 = skrocon.substring(indeks + 1, s.length());
            Log.d("", skrocony);
            Log.d("", skrocony2);
            if (!skrocony.equals(""))
            {
                if (!skrocony2.equals("")) pomoc = Double.parseDouble(skrocony) * Math.sqrt(Double.parseDouble(skrocony2));
                else pomoc = Double.parseDouble(skrocony);
            }
            else if (skrocony.equals("")) pomoc = Math.sqrt(Double.parseDouble(skrocony2));
        }
        else if (pi)
        {
            String skrocony_pi = s.getText().toString().substring(0, indeks_pi);
            Log.d("", skrocony_pi);
            if (!skrocony_pi.equals("")) pomoc = Double.parseDouble(skrocony_pi) * Math.PI;
            else if (skrocony_pi.equals("")) pomoc = Math.PI;
        }
        else pomoc = Double.parseDouble(s.getText().toString());
                // The result also stays in the pomoc field until the next call.
                return  pomoc;
    }

                 /**
                  * Stores the display density and the screen size in pixels, and returns the
                  * density; Display.getSize is used from API 13 on, getWidth and getHeight before.
                  */
                 public double ekran()
                    {
                        getResources().getConfiguration();
                        Display display = getWindowManager().getDefaultDisplay();
                        DisplayMetrics metrics = new DisplayMetrics();
                        display.getMetrics(metrics);

                        //pobranie szerokosci ekranu
                        WindowManager w= getWindowManager();
                        if (android.os.Build.VERSION.SDK_INT >= 13)
                        {
                            Point size = new Point();
                            w.getDefaultDisplay().getSize(size);
                            measuredWidth = size.x;
                            measuredHeight = size.y;
                        }
                        else {Display d = w.getDefaultDisplay(); measuredWidth = d.getWidth();measuredHeight = d.getHeight();}

                        // density is the scale against a 160-dpi baseline, e.g. 2.0 on a 320-dpi
                        // screen, which is the value rozmiar_popupu buckets.
                        gestosc_pix = metrics.density;
                        return  gestosc_pix;

                    }


    /**
     * Cancels the toast still on screen, if any, so repeated taps replace it rather than queue;
     * the message is the toast1 string.
     */
    public void showToast()
    {
        if (t!=null)
            t.cancel();
        t=Toast.makeText(getApplicationContext(), getApplicationContext().getString(R.string.toast1), Toast.LENGTH_SHORT);
        t.show();
    }


    /**
     * Makes the given language code the default Locale and applies it to the base context's
     * resources, so strings and number formatting loaded afterwards follow it.
     */
    private void zaladuj_jezyk(String jezyk)
    {
        String languageToLoad  = jezyk;
        Locale locale = new Locale(languageToLoad);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());
    }

    /**
     * These callbacks are empty; all filtering happens in the anonymous watcher added by
     * usuwanie_kropek.
     */
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    public void afterTextChanged(Editable s) {

    }


    /**
     * With the custom keyboard shown, Back only hides it. Otherwise it opens the screen named by
     * return_klasowka: "slot1" to "slot6" each open their Klasowka_slotN_zapisane_uruchom
     * activity, and Obliczenia opens when no slot is set or none matches. It then finishes this
     * activity.
     */
    @Override
    public void onBackPressed()
    {
        // The application object must be a ZmienneGlobalne; the cast throws ClassCastException
        // otherwise.
        ZmienneGlobalne ZG = (ZmienneGlobalne)getApplicationContext();
        if (!mCustomKeyboard.isCustomKeyboardVisible() && ZG.return_klasowka() == null)
        {
            Context context11 = getApplicationContext();
            Intent intent = new Intent(context11, Obliczenia.class);
            startActivity(intent);
            finish();
        }
        else if (!mCustomKeyboard.isCustomKeyboardVisible() && ZG.return_klasowka() != null)
        {
            Context context11 = getApplicationContext();
            if (ZG.return_klasowka() == "slot1")
            {
                Intent intent = new Intent(context11, Klasowka_slot1_zapisane_uruchom.class);
                startActivity(intent);
                finish();
            }
            else
                if (ZG.return_klasowka() == "slot2")
                {
                    Intent intent = new Intent(context11, Klasowka_slot2_zapisane_uruchom.class);
                    startActivity(intent);
                    finish();
                }
                else
                    if (ZG.return_klasowka() == "slot3")
                    {
                        Intent intent = new Intent(context11, Klasowka_slot3_zapisane_uruchom.class);
                        startActivity(intent);
                        finish();
                    }
                    else
                        if (ZG.return_klasowka() == "slot4")
                        {
                            Intent intent = new Intent(context11, Klasowka_slot4_zapisane_uruchom.class);
                            startActivity(intent);
                            finish();
                        }
                        else
                            if (ZG.return_klasowka() == "slot5")
                            {
                                Intent intent = new Intent(context11, Klasowka_slot5_zapisane_uruchom.class);
                                startActivity(intent);
                                finish();
                            }
                            else
                            if (ZG.return_klasowka() == "slot6")
                            {
                                Intent intent = new Intent(context11, Klasowka_slot6_zapisane_uruchom.class);
                                startActivity(intent);
                                finish();
                            }
                            else
                            {
                                Context context111 = getApplicationContext();
                                Intent intent = new Intent(context111, Obliczenia.class);
                                startActivity(intent);
                                finish();
                            }
            ZG.set_klasowka_tak(null);
        }
        // When the keyboard was hidden, this branch finishes the activity here as well; when it
        // was shown, only the keyboard is hidden.
        if (mCustomKeyboard.isCustomKeyboardVisible())
        mCustomKeyboard.hideCustomKeyboard(); else this.finish();
    }
}
