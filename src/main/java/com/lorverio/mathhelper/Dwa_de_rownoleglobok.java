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
import android.text.Html;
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
 * Implements TextWatcher only so the activity can be registered as a watcher in usuwanie_kropek;
 * its three overrides at the end are empty, so all input filtering happens in the anonymous
 * watcher added alongside it.
 */
public class Dwa_de_rownoleglobok extends Activity implements TextWatcher
{
    /**
     * Top of the tapped popup button measured from the top of the layout content by
     * getRelativeTop, so it does not change when the ScrollView scrolls; rozszerz sets it and
     * zjedz_i_popup reuses it for the scroll target.
     */
    int y_bezwzgledne;
    /**
     * Negative multiplier used only in rozmiar_popupu when deriving offset_drugi; at density 2 it
     * takes 3·38·2 = 228 pixels off the band's base value of 150.
     */
    int o_ile_mniej_buttonow = -3;

    /**
     * One flag per input, 1 when that field holds any text and 0 otherwise; the compute listener
     * adds all ten to get the number of filled fields before matching a case.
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
    int flaga10 = 0;
    /**
     * Screen size in pixels from ekran(); measuredHeight feeds the spacer and scroll arithmetic,
     * and both values place the hint popup.
     */
    int measuredWidth = 0;
    int measuredHeight = 0;
    /**
     * Height handed to rozszerz by the AsyncTask: the popup height for buttons 1 to 7 and 0 for
     * the hint; zjedz_i_popup also uses it in the scroll target.
     */
    int wysokosc = 0;
    /**
     * Counters reset before every edit and counted while afterTextChanged walks the text, so a
     * second dot or a second √ can be caught.
     */
    int counter_kropek = 0;
    int counter_sqrt = 0;
    int counter_pi = 0;
    /**
     * Screen position of the tapped button, read with getLocationOnScreen in rozszerz and read
     * again in zjedz_i_popup after scrolling; showPopup adds OFFSET_X and OFFSET_Y to it.
     */
    Point buttonPoint;

    /**
     * Parsed input values, one slot per field: dana bok_a, dana1 bok_b, dana2 d1, dana3 d2, dana4
     * pole, dana5 obwod, dana6 h1, dana7 h2, dana8 alfa, dana9 gamma. Each case overwrites only
     * the slots it reads, so other slots keep values from earlier calculations.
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
    double dana9;
    double dana10;
    /**
     * Holds the last value built by parse_pi_or_sqrt; because parsing throws before the
     * assignment, a failed call leaves the previous value in place.
     */
    double pomoc;
    /**
     * Display density from ekran(); it picks the size band in rozmiar_popupu and scales the
     * constants 119 and 19 into pixels in rozszerz and zjedz_i_popup.
     */
    double gestosc_pix;

    /**
     * Set when the compute button is tapped and cleared on every failure path; while true, the
     * next focus change on any input wipes all ten fields through czyszczenie_edit_textow.
     */
    boolean cos_obliczono;
    /**
     * True when the most recently edited field contains nothing but √; the compute listener then
     * refuses to calculate, since parse_pi_or_sqrt would have to parse an empty string after the
     * sign.
     */
    boolean sqrt_in_et;

    /**
     * Stored language code from the preferences file, or the fallback text when the key is absent;
     * it is passed on to zaladuj_jezyk only when the key exists.
     */
    String dataReturned;
    CustomKeyboard mCustomKeyboard;

    /**
     * The ten input fields, bound to editText1 to editText10 in onCreate; the compute listener
     * reads them and czyszczenie_edit_textow empties them.
     */
    EditText bok_a;
    EditText bok_b;
    EditText d1;
    EditText d2;
    EditText h1;
    EditText h2;
    EditText alfa;
    EditText gamma;
    EditText pole;
    EditText obwod;

    /**
     * Result labels; each is bound in a case to textView1, textView2 or textView3, so the same
     * screen slot shows different results depending on which case ran.
     */
    TextView w_bok_a;
    TextView w_bok_b;
    TextView w_d1;
    TextView w_d2;
    TextView w_h1;
    TextView w_h2;
    TextView w_pole;
    TextView w_obwod;

    Button button;
    Button oblicz;
    Button powrot;

    /**
     * Popup size in pixels set by rozmiar_popupu for the current opcja; showPopup replaces both
     * with -1 for the hint.
     */
    int popupWidth = 0;
    int popupHeight = 0;
    /**
     * Pixel offsets added to the button's screen position when a numbered popup is shown; zero for
     * the hint.
     */
    int OFFSET_X = 0;
    int OFFSET_Y = 0;
    /**
     * Set alongside the offsets in rozmiar_popupu; at density 2 it is (int)(150 − 228 + 0.5) =
     * (int)(−77.5) = −77, since the cast truncates toward zero.
     */
    int offset_drugi = 0;
    /**
     * Guard for the single nested onCreate call: 0 on the outer pass and 1 during the nested pass,
     * which skips super.onCreate and is the pass that loads the ad.
     */
    int i1 = 0;
    /**
     * Name of the private SharedPreferences file read for the stored language; static, so other
     * classes can refer to the same file name.
     */
    public static String filename = "MySharedString";
    /**
     * Selects the popup: 1 to 7 for the numbered buttons and 100 for the hint; rozmiar_popupu,
     * rozszerz and showPopup all branch on it, so a click handler must set it before calling
     * rozmiar_popupu.
     */
    int opcja;
    int blokada; //żeby nie pokazywało kilka razy tego samego windowPopup
    SharedPreferences someData;
    /**
     * Last toast shown by showToast2; static, so it is shared across activity instances and a new
     * error toast cancels one still on screen.
     */
    public static Toast t = null;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // super.onCreate runs only on the outer pass; the nested onCreate(null) further down
        // re-enters with i1 already 1 and skips it.
        if(i1<1) super.onCreate(savedInstanceState);
        // Keeps the screen on while this activity's window is visible.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_dwa_de_rownoleglobok);

        ekran(); // wartości: szerokośc,wysokość,gęstość ekranu.

        // Runs after ekran(), which writes the density into textView1, so that text is wiped
        // before the screen is used; it also empties the result images.
        czyszczenie();

        // Fonts loaded here are captured by the listeners below, which apply myCustomFont to
        // result labels when a case runs.
        Typeface myCustomFont = Typeface.createFromAsset(getAssets(), "odstemplikBold.ttf");
        Typeface tnr_font = Typeface.createFromAsset(getAssets(), "tnr.ttf");

        //***************** ADMOB - START
        AdView mAdView = (AdView) findViewById(R.id.adView16);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The request is built on both passes but loaded only when i1 > 0, that is in the nested
        // pass after the second setContentView, so the ad goes into the layout that stays on
        // screen and is requested once per creation.
        if(i1>0) mAdView.loadAd(adRequest);
        //***************** ADMOB - STOP

        // metoda ustawiająca odpowiedni język interfejsu:
        someData=getSharedPreferences(filename, MODE_PRIVATE);
        // When nothing has been saved, zaladuj_jezyk is not called and the device language is
        // kept.
        dataReturned = someData.getString("sharedString", "Couldnt load data");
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
        d1 = (EditText) findViewById(R.id.editText3);
        d2 = (EditText) findViewById(R.id.editText4);
        pole = (EditText) findViewById(R.id.editText5);
        obwod = (EditText) findViewById(R.id.editText6);
        h1 = (EditText) findViewById(R.id.editText7);
        h2 = (EditText) findViewById(R.id.editText8);
        alfa = (EditText) findViewById(R.id.editText9);
        gamma = (EditText) findViewById(R.id.editText10);

        bok_a.setTypeface(myCustomFont);
        bok_b.setTypeface(myCustomFont);
        d1.setTypeface(myCustomFont);
        d2.setTypeface(myCustomFont);
        pole.setTypeface(myCustomFont);
        obwod.setTypeface(myCustomFont);
        h1.setTypeface(myCustomFont);
        h2.setTypeface(myCustomFont);
        gamma.setTypeface(myCustomFont);
        alfa.setTypeface(myCustomFont);

        TextView n1 = (TextView) findViewById(R.id.textView1b);
        TextView n2 = (TextView) findViewById(R.id.textView2b);
        TextView n3 = (TextView) findViewById(R.id.textView3b);
        TextView n4 = (TextView) findViewById(R.id.textView4b);
        TextView n5 = (TextView) findViewById(R.id.textView5b);
        TextView n6 = (TextView) findViewById(R.id.textView6b);
        TextView n7 = (TextView) findViewById(R.id.textView7b);
        TextView n8 = (TextView) findViewById(R.id.textView8b);
        TextView n9 = (TextView) findViewById(R.id.textView9b);
        TextView n10 = (TextView) findViewById(R.id.textView10b);
        TextView n11 = (TextView) findViewById(R.id.textView123);
        TextView n12 = (TextView) findViewById(R.id.textView124);
        // n121 looks up textView10b, the same view as n10, so that view ends up with tnr_font; n10
        // itself is given no typeface.
        TextView n121 = (TextView) findViewById(R.id.textView10b);
        TextView n13 = (TextView) findViewById(R.id.textView121a);

        n1.setTypeface(myCustomFont);
        n2.setTypeface(myCustomFont);
        n3.setTypeface(myCustomFont);
        n4.setTypeface(myCustomFont);
        n5.setTypeface(myCustomFont);
        n6.setTypeface(myCustomFont);
        n7.setTypeface(myCustomFont);
        n8.setTypeface(myCustomFont);
        n9.setTypeface(tnr_font);
        n11.setTypeface(myCustomFont);
        n12.setTypeface(myCustomFont);
        n121.setTypeface(tnr_font);
        n13.setTypeface(myCustomFont);

        // Html.fromHtml renders the <sub> tags, so these labels show d and h with a small 1 or 2
        // beneath the line.
        n3.setText(Html.fromHtml("d<sub>1</sub>:"));
        n4.setText(Html.fromHtml("d<sub>2</sub>:"));
        n7.setText(Html.fromHtml("h<sub>1</sub>:"));
        n8.setText(Html.fromHtml("h<sub>2</sub>:"));

        TextView n140 = (TextView) findViewById(R.id.textView140);
        TextView n141 = (TextView) findViewById(R.id.textView141);

        n140.setTypeface(myCustomFont);
        n141.setTypeface(myCustomFont);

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
//-------------------------------------------------------------------------------
         //                                  Custom keyboard START
        mCustomKeyboard = new CustomKeyboard(this, R.id.keyboardview, R.xml.hexkbd);
        // Each input is registered with mCustomKeyboard by resource id; the focus listeners below
        // then call showCustomKeyboard for the focused field.
        mCustomKeyboard.registerEditText(R.id.editText1);
        mCustomKeyboard.registerEditText(R.id.editText2);
        mCustomKeyboard.registerEditText(R.id.editText3);
        mCustomKeyboard.registerEditText(R.id.editText4);
        mCustomKeyboard.registerEditText(R.id.editText5);
        mCustomKeyboard.registerEditText(R.id.editText6);
        mCustomKeyboard.registerEditText(R.id.editText7);
        mCustomKeyboard.registerEditText(R.id.editText8);
        mCustomKeyboard.registerEditText(R.id.editText9);
        mCustomKeyboard.registerEditText(R.id.editText10);

        // Attaches the input rules to each field; these watchers also update the shared sqrt_in_et
        // flag that the compute button checks.
        usuwanie_kropek(bok_a);
        usuwanie_kropek(bok_b);
        usuwanie_kropek(pole);
        usuwanie_kropek(obwod);
        usuwanie_kropek(d1);
        usuwanie_kropek(d2);
        usuwanie_kropek(h1);
        usuwanie_kropek(h2);
        usuwanie_kropek(gamma);
        usuwanie_kropek(alfa);
        //                                  Custom keyboard STOP
//-------------------------------------------------------------------------------

        //														RECREATE START
        if (i1 < 1)
        {
            // Runs onCreate a second time with a null bundle: the layout is inflated again and
            // fonts, keyboard, watchers and the ad are set up on the new views. Both passes then
            // go on to set the listeners below on those final views, since findViewById returns
            // them; each setOn...Listener call replaces the earlier one.
            i1++;
            onCreate(null);
    //														    RECREATE STOP
        }

        Button wiki = (Button) findViewById(R.id.wiki);
        wiki.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The URL comes from a string resource and opens in whatever app handles
                // ACTION_VIEW; if none does, startActivity throws ActivityNotFoundException.
                String url = getString(R.string.wiki_2D_rownoleglobok);
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            }
        });

        // The five setters receive empty strings when this screen opens; the compute cases later
        // pass their formatted L and S text to setObwod and setPole.
        final ZmienneGlobalne ZG = ((ZmienneGlobalne) getApplicationContext());
        ZG.setPole("");
        ZG.setR("");
        ZG.setObwod("");
        ZG.setn("");
        ZG.setbok_a("");

        // powrot is shown only when getGlobalVarValue() is non-zero, the same value l1 later uses
        // to pick its target.
        if (ZG.getGlobalVarValue() != 0) {
            Log.d("asd", "ddaas");
            powrot.setVisibility(View.VISIBLE);
        } else powrot.setVisibility(View.INVISIBLE);

        // l1 hides the custom keyboard, then for values 1, 4, 2 and 3 opens the matching activity,
        // finishes this one, resets the value to 0 and hides powrot; any other value leaves the
        // screen as it is.
        View.OnClickListener l1 = new View.OnClickListener() {
            public void onClick(View v) {

                int do_aktywnosci = ZG.getGlobalVarValue();

                if (mCustomKeyboard.isCustomKeyboardVisible()) mCustomKeyboard.hideCustomKeyboard();

                if (do_aktywnosci == 1) {
                    Context context1 = getApplicationContext();
                    Intent intent = new Intent(context1, Trzy_de_ostroslup_pra.class);
                    startActivity(intent);
                    finish();

                    ZG.setGlobalVarValue(0);
                    powrot.setVisibility(View.INVISIBLE);
                }

                    if (do_aktywnosci == 4) {
                        Context context1 = getApplicationContext();
                        Intent intent = new Intent(context1, Trzy_de_ostroslup_pro.class);
                        startActivity(intent);
                        finish();

                        ZG.setGlobalVarValue(0);
                        powrot.setVisibility(View.INVISIBLE);
                    }

                if (do_aktywnosci == 2) {
                    Context context1 = getApplicationContext();
                    Intent intent = new Intent(context1, Trzy_de_graniastoslup_pro.class);
                    startActivity(intent);
                    finish();

                    ZG.setGlobalVarValue(0);
                    powrot.setVisibility(View.INVISIBLE);
                }

                if (do_aktywnosci == 3) {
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
//=====================================================================================================
        btn_show1.setOnClickListener(new View.OnClickListener() {
            // Each numbered button sets opcja before calling rozmiar_popupu, which reads it, and
            // copies the resulting popupHeight into wysokosc for rozszerz. A fresh OsobnyWatek is
            // created on every tap because an AsyncTask instance can be executed only once.
            public void onClick(View arg0) {

                opcja = 1;
                rozmiar_popupu();
                wysokosc = popupHeight;

                new OsobnyWatek().execute();
            }
        });

        btn_show2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {

                opcja = 2;
                rozmiar_popupu();
                wysokosc = popupHeight;

                new OsobnyWatek().execute();
            }
        });

        btn_show3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {

                opcja = 3;
                rozmiar_popupu();
                wysokosc = popupHeight;

                new OsobnyWatek().execute();
            }
        });

        btn_show4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {

                opcja = 4;
                rozmiar_popupu();
                wysokosc = popupHeight;

                new OsobnyWatek().execute();
            }
        });

        btn_show5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {

                opcja = 5;
                rozmiar_popupu();
                wysokosc = popupHeight;

                new OsobnyWatek().execute();
            }
        });

        btn_show6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {

                opcja = 6;
                rozmiar_popupu();
                wysokosc = popupHeight;

                new OsobnyWatek().execute();
            }
        });

        btn_show7.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {

                opcja = 7;
                rozmiar_popupu();
                wysokosc = popupHeight;

                new OsobnyWatek().execute();
            }
        });

        // The hint hides the keyboard first and passes a height of 0; with opcja 100, rozszerz and
        // zjedz_i_popup skip the spacer and the scroll.
        show_hint.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {

                if (mCustomKeyboard.isCustomKeyboardVisible()) mCustomKeyboard.hideCustomKeyboard();

                opcja = 100;
                rozmiar_popupu();
                wysokosc = 0;

                new OsobnyWatek().execute();
            }
        });

//***************************** showCustomKeyboard(v) START
       bok_a.setOnFocusChangeListener(new View.OnFocusChangeListener() {
        // Each focus listener runs on gaining and on losing focus, so after a calculation the
        // first focus move empties every field through czyszczenie_edit_textow; the keyboard is
        // shown only on gaining focus.
        public void onFocusChange(View v, boolean hasFocus) {
            czyszczenie_edit_textow();
            if (hasFocus) {
                Log.d("", "bok_a");
                mCustomKeyboard.showCustomKeyboard(v);
            }
        }
     });

        bok_b.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                czyszczenie_edit_textow();
                if (hasFocus) {
                    Log.d("", "bok_b");
                    mCustomKeyboard.showCustomKeyboard(v);
                }
            }
        });

        pole.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                czyszczenie_edit_textow();
                if (hasFocus) {
                    Log.d("", "pole");
                    mCustomKeyboard.showCustomKeyboard(v);
                }
            }
        });

        obwod.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                czyszczenie_edit_textow();
                if (hasFocus) {
                    Log.d("", "obwod");
                    mCustomKeyboard.showCustomKeyboard(v);
                }
            }
        });

        d1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                czyszczenie_edit_textow();
                if (hasFocus) {
                    Log.d("", "d1");
                    mCustomKeyboard.showCustomKeyboard(v);
                }
            }
        });

        d2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                czyszczenie_edit_textow();
                if (hasFocus) {
                    Log.d("", "d2");
                    mCustomKeyboard.showCustomKeyboard(v);
                }
            }
        });

        h1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                czyszczenie_edit_textow();
                if (hasFocus) {
                    Log.d("", "h1");
                    mCustomKeyboard.showCustomKeyboard(v);
                }
            }
        });

        h2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                czyszczenie_edit_textow();
                if (hasFocus) {
                    Log.d("", "h2");
                    mCustomKeyboard.showCustomKeyboard(v);
                }
            }
        });

        alfa.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                czyszczenie_edit_textow();
                if (hasFocus) {
                    Log.d("", "alfa");
                    mCustomKeyboard.showCustomKeyboard(v);
                }
            }
        });

        // Last of the ten matching focus handlers; a new input needs its own handler here as well
        // as a registerEditText and a usuwanie_kropek call.
        gamma.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                czyszczenie_edit_textow();
                if (hasFocus) {
                    Log.d("", "gamma");
                    mCustomKeyboard.showCustomKeyboard(v);
                }
            }
        });

//***************************** showCustomKeyboard(v) STOP

//--------------------------------------------------------------------------------------------------
        //---------------------------------- CAŁY ONCLICKLISTENER START ----------------------------------
        View.OnClickListener l = new View.OnClickListener() {
            // Compute listener: counts the filled fields, then tries a chain of cases. Every
            // condition names exactly as many fields as its count, so each case matches one exact
            // set of filled fields and the order of the chain does not decide which one runs; any
            // set not listed, such as bok_a with h2, reaches the final else and shows the toast.
            public void onClick(View v) {

                // Set before any check so that, when a result is shown, the next focus change
                // clears the inputs; each failure path sets it back to false.
                cos_obliczono = true;
                if (mCustomKeyboard.isCustomKeyboardVisible()) mCustomKeyboard.hideCustomKeyboard();

                // With a lone √ as the last edited text no case runs; the outer else shows the
                // toast and clears the results.
                if (sqrt_in_et == false) {
                    if (bok_a.getText().length() != 0) flaga1 = 1; else flaga1 = 0;
                    if (bok_b.getText().length() != 0) flaga2 = 1; else flaga2 = 0;
                    if (d1.getText().length() != 0) flaga3 = 1; else flaga3 = 0;
                    if (d2.getText().length() != 0) flaga4 = 1; else flaga4 = 0;
                    if (pole.getText().length() != 0) flaga5 = 1; else flaga5 = 0;
                    if (obwod.getText().length() != 0) flaga6 = 1; else flaga6 = 0;
                    if (h1.getText().length() != 0) flaga7 = 1; else flaga7 = 0;
                    if (h2.getText().length() != 0) flaga8 = 1; else flaga8 = 0;
                    if (alfa.getText().length() != 0) flaga9 = 1; else flaga9 = 0;
                    if (gamma.getText().length() != 0) flaga10 = 1; else flaga10 = 0;
                    // A NumberFormatException from parse_pi_or_sqrt inside any case jumps to the
                    // catch below; results already cleared by that case's czyszczenie stay
                    // cleared.
                    try {

//******************************************************************************************************************************************************************
//----------------------------------------- obwod i h1 h2 oraz bok_b --------------------------------------------------------
                    if ((flaga1 + flaga2 + flaga3 + flaga4 + flaga5 + flaga6 + flaga7 + flaga8+ flaga9 + flaga10 == 3 && h1.getText().length() != 0 && h2.getText().length() != 0 && bok_b.getText().length() != 0)){
                        czyszczenie();

                        w_obwod = (TextView) findViewById(R.id.textView1);
                        w_bok_a = (TextView) findViewById(R.id.textView2);

                        w_obwod.setTypeface(myCustomFont);
                        w_bok_a.setTypeface(myCustomFont);

                        dana1 = parse_pi_or_sqrt(bok_b);
                        dana6 = parse_pi_or_sqrt(h1);
                        dana7 = parse_pi_or_sqrt(h2);

                        double a = 2 * (dana1 + (dana1*dana7/dana6));
                        // %.2f rounds to two decimals in the default locale, which zaladuj_jezyk
                        // may have changed, so the separator can be a comma; that same string is
                        // what setObwod receives.
                        String wyn1 = String.format("%.2f", a);
                        w_obwod.setText("L=" + wyn1);
                        ZG.setObwod(wyn1);

                        double b = (dana1 * dana7 / dana6);
                        String wyn2 = String.format("%.2f", b);
                        w_bok_a.setText("a=" + wyn2);

                        // iv1 and iv2 show formula images for the two results and kreska1 a
                        // separator between them; czyszczenie resets all of them at the start of
                        // every case.
                        ImageView iv1 = (ImageView) findViewById(R.id.iv1);
                        iv1.setImageResource(R.drawable.wzory_rownoleglobok_obwod_bh);
                        ImageView iv2 = (ImageView) findViewById(R.id.iv2);
                        iv2.setImageResource(R.drawable.wzory_rownoleglobok_a_hh);

                        ImageView kreska1 = (ImageView) findViewById(R.id.kreska1);
                        kreska1.setImageResource(R.drawable.kreska);
                    }

//else ---------------------------------------- obwod i h1 h2 oraz bok_a --------------------------------------------------------
                    else if ((flaga1 + flaga2 + flaga3 + flaga4 + flaga5 + flaga6 + flaga7 + flaga8+ flaga9 + flaga10 == 3 && h1.getText().length() != 0 && h2.getText().length() != 0 && bok_a.getText().length() != 0)){
                        czyszczenie();

                        w_obwod = (TextView) findViewById(R.id.textView1);
                        w_bok_b = (TextView) findViewById(R.id.textView2);

                        w_obwod.setTypeface(myCustomFont);
                        w_bok_b.setTypeface(myCustomFont);

                        dana = parse_pi_or_sqrt(bok_a);
                        dana6 = parse_pi_or_sqrt(h1);
                        dana7 = parse_pi_or_sqrt(h2);

                        double a = 2 * dana + (2 * dana * dana6 / dana7);
                        String wyn1 = String.format("%.2f", a);
                        w_obwod.setText("L=" + wyn1);
                        ZG.setObwod(wyn1);

                        double b = (dana * dana6 / dana7);
                        String wyn2 = String.format("%.2f", b);
                        w_bok_b.setText("b=" + wyn2);

                        ImageView iv1 = (ImageView) findViewById(R.id.iv1);
                        iv1.setImageResource(R.drawable.wzory_rownoleglobok_obwod_ahx);
                        ImageView iv2 = (ImageView) findViewById(R.id.iv2);
                        iv2.setImageResource(R.drawable.wzory_rownoleglobok_b_hh);

                        ImageView kreska1 = (ImageView) findViewById(R.id.kreska1);
                        kreska1.setImageResource(R.drawable.kreska);
                    }


//***************** POLA
//----------------------------------------- s z a h oraz alfa --------------------------------------------------------
               else if ((flaga1 + flaga2 + flaga3 + flaga4 + flaga5 + flaga6 + flaga7 + flaga8+ flaga9 + flaga10 == 4 && h1.getText().length() != 0 && h2.getText().length() != 0 && bok_a.getText().length() != 0 && alfa.getText().length() != 0)){
                        czyszczenie();

                        w_pole = (TextView) findViewById(R.id.textView1);
                        w_pole.setTypeface(myCustomFont);

                        dana = parse_pi_or_sqrt(bok_a);
                        dana6 = parse_pi_or_sqrt(h1);
                        dana7 = parse_pi_or_sqrt(h2);
                        dana8 = parse_pi_or_sqrt(alfa);
                        // Dividing by 57.29577951308232, which is 180/π, turns degrees into
                        // radians for Math.sin and Math.cos; every angle case does the same.
                        double kat = dana8 / 57.29577951308232;

                        double a = dana * dana * dana6 * Math.sin(kat) / dana7;
                        String wyn1 = String.format("%.2f", a);
                        w_pole.setText("S=" + wyn1);
                        ZG.setPole(wyn1);

                        ImageView iv1 = (ImageView) findViewById(R.id.iv1);
                        iv1.setImageResource(R.drawable.wzory_rownoleglobok_s_ahsin);
                    }

//else ---------------------------------------- s b h oraz alfa --------------------------------------------------------
                    else if ((flaga1 + flaga2 + flaga3 + flaga4 + flaga5 + flaga6 + flaga7 + flaga8+ flaga9 + flaga10 == 4 && h1.getText().length() != 0 && h2.getText().length() != 0 && bok_b.getText().length() != 0 && alfa.getText().length() != 0)){
                        czyszczenie();

                        w_pole = (TextView) findViewById(R.id.textView1);
                        w_pole.setTypeface(myCustomFont);

                        dana1 = parse_pi_or_sqrt(bok_b);
                        dana6 = parse_pi_or_sqrt(h1);
                        dana7 = parse_pi_or_sqrt(h2);
                        dana8 = parse_pi_or_sqrt(alfa);
                        double kat = dana8 / 57.29577951308232;

                        double a = dana1 * dana1 * dana7 * Math.sin(kat) / dana6;
                        String wyn1 = String.format("%.2f", a);
                        w_pole.setText("S=" + wyn1);
                        ZG.setPole(wyn1);

                        ImageView iv1 = (ImageView) findViewById(R.id.iv1);
                        iv1.setImageResource(R.drawable.wzory_rownoleglobok_s_bhsin);
                    }

//*******************************************DIAGONALE I BOKI*********************************************
//----------------------------------------- DIAGONALE I BOKI --------------------------------------------------------
                    else if ((flaga1 + flaga2 + flaga3 + flaga4 + flaga5 + flaga6 + flaga7 + flaga8+ flaga9 + flaga10 == 3 && bok_a.getText().length() != 0 && bok_b.getText().length() != 0 && alfa.getText().length() != 0)){
                        czyszczenie();

                        w_pole = (TextView) findViewById(R.id.textView1);
                        w_d1 = (TextView) findViewById(R.id.textView2);
                        w_d2 = (TextView) findViewById(R.id.textView3);

                        w_pole.setTypeface(myCustomFont);
                        w_d1.setTypeface(myCustomFont);
                        w_d2.setTypeface(myCustomFont);

                        dana = parse_pi_or_sqrt(bok_a);
                        dana1 = parse_pi_or_sqrt(bok_b);
                        dana8 = parse_pi_or_sqrt(alfa);
                        double kat = dana8 / 57.29577951308232;

                        double a = dana * dana1 * Math.sin(kat);
                        String wyn1 = String.format("%.2f", a);
                        w_pole.setText("S=" + wyn1);
                        ZG.setPole(wyn1);

                        double b = Math.sqrt(dana*dana - 2*dana*dana1*Math.cos(kat) + dana1*dana1);
                        String wyn2 = String.format("%.2f", b);
                        w_d1.setText("d1=" + wyn2);

                        double c = Math.sqrt(dana*dana + 2*dana*dana1*Math.cos(kat) + dana1*dana1);
                        String wyn3 = String.format("%.2f", c);
                        w_d2.setText("d2=" + wyn3);

                        ImageView iv1 = (ImageView) findViewById(R.id.iv1);
                        iv1.setImageResource(R.drawable.wzory_rownoleglobok_s_ab);
                        ImageView iv2 = (ImageView) findViewById(R.id.iv2);
                        iv2.setImageResource(R.drawable.wzory_rownoleglobok_d_pierw);
                        ImageView iv3 = (ImageView) findViewById(R.id.iv3);
                        iv3.setImageResource(R.drawable.wzory_rownoleglobok_dd_pierw);

                        ImageView kreska1 = (ImageView) findViewById(R.id.kreska1);
                        kreska1.setImageResource(R.drawable.kreska);
                        ImageView kreska2 = (ImageView) findViewById(R.id.kreska2);
                        kreska2.setImageResource(R.drawable.kreska);
                    }
//---------------------------------------------------------------- d1 d2 gamma , poole

                    else if ((flaga1 + flaga2 + flaga3 + flaga4 + flaga5 + flaga6 + flaga7 + flaga8+ flaga9 + flaga10 == 3 && d1.getText().length() != 0 && d2.getText().length() != 0 && gamma.getText().length() != 0)){
                        czyszczenie();

                        w_pole = (TextView) findViewById(R.id.textView1);
                        w_bok_a = (TextView) findViewById(R.id.textView2);
                        w_bok_b = (TextView) findViewById(R.id.textView3);

                        w_pole.setTypeface(myCustomFont);
                        w_bok_a.setTypeface(myCustomFont);
                        w_bok_b.setTypeface(myCustomFont);

                        dana2 = parse_pi_or_sqrt(d1);
                        dana3 = parse_pi_or_sqrt(d2);
                        dana9 = parse_pi_or_sqrt(gamma);
                        double kat = dana9/57.29577951308232;

                        double a = 0.5 * dana2 * dana3 * Math.sin(kat);
                        String wyn1 = String.format("%.2f", a);
                        w_pole.setText("S=" + wyn1);
                        ZG.setPole(wyn1);

                        double b = Math.sqrt(0.25 * (dana2 * dana2) + 0.25 * (dana3 * dana3) + (0.5 * dana2 * dana3 * Math.cos(kat)));
                        String wyn2 = String.format("%.2f", b);
                        w_bok_a.setText("a=" + wyn2);

                        double c = Math.sqrt(0.25 * (dana2 * dana2) + 0.25 * (dana3 * dana3) - (0.5 * dana2 * dana3 * Math.cos(kat)));
                        String wyn3 = String.format("%.2f", c);
                        w_bok_b.setText("b=" + wyn3);

                        ImageView iv1 = (ImageView) findViewById(R.id.iv1);
                        iv1.setImageResource(R.drawable.wzory_rownoleglobok_s_dd);
                        ImageView iv2 = (ImageView) findViewById(R.id.iv2);
                        iv2.setImageResource(R.drawable.wzory_rownoleglobok_a_dlugi);
                        ImageView iv3 = (ImageView) findViewById(R.id.iv3);
                        iv3.setImageResource(R.drawable.wzory_rownoleglobok_b_dlugi);

                        ImageView kreska1 = (ImageView) findViewById(R.id.kreska1);
                        kreska1.setImageResource(R.drawable.kreska);
                        ImageView kreska2 = (ImageView) findViewById(R.id.kreska2);
                        kreska2.setImageResource(R.drawable.kreska);
                    }

//****************************************OBWÓD

//----------------------------------------- a z bok_b oraz obwod  --------------------------------------------------------
                    else if ((flaga1 + flaga2 + flaga3 + flaga4 + flaga5 + flaga6 + flaga7 + flaga8+ flaga9 + flaga10 == 2 && obwod.getText().length() != 0 && bok_b.getText().length() != 0)){
                        czyszczenie();

                        dana1 = parse_pi_or_sqrt(bok_b);
                        dana5 = parse_pi_or_sqrt(obwod);
                        double p = dana5 / 2;
                        double a = p - dana1;
                        if (a <= 0)
                        {
                        showToast2();
                        czyszczenie();
                        cos_obliczono = false;
                        }

                        else {

                        w_bok_a = (TextView) findViewById(R.id.textView1);
                        w_bok_a.setTypeface(myCustomFont);

                        String wyn1 = String.format("%.2f", a);
                        w_bok_a.setText("a=" + wyn1);

                        ImageView iv1 = (ImageView) findViewById(R.id.iv1);
                        iv1.setImageResource(R.drawable.wzory_rownoleglobok_a_l);
                        }
                    }

//else--------------------------------------- b z bok_a oraz obwod  --------------------------------------------------------
                    else if ((flaga1 + flaga2 + flaga3 + flaga4 + flaga5 + flaga6 + flaga7 + flaga8+ flaga9 + flaga10 == 2 && obwod.getText().length() != 0 && bok_a.getText().length() != 0)){
                        czyszczenie();

                        dana = parse_pi_or_sqrt(bok_a);
                        dana5 = parse_pi_or_sqrt(obwod);
                        double p = dana5 / 2;
                        double a = p - dana;
                        if (a <= 0)
                        {
                            showToast2();
                            cos_obliczono = false;
                        }

                        else {

                        w_bok_b = (TextView) findViewById(R.id.textView1);
                        w_bok_b.setTypeface(myCustomFont);

                        String wyn1 = String.format("%.2f", a);
                        w_bok_b.setText("b=" + wyn1);

                        ImageView iv1 = (ImageView) findViewById(R.id.iv1);
                        iv1.setImageResource(R.drawable.wzory_rownoleglobok_b_l);
                        }
                    }

//----------------------------------------- obwod z a b  --------------------------------------------------------
                    else if ((flaga1 + flaga2 + flaga3 + flaga4 + flaga5 + flaga6 + flaga7 + flaga8+ flaga9 + flaga10 == 2 && bok_b.getText().length() != 0 && bok_a.getText().length() != 0)){
                        czyszczenie();

                        w_obwod = (TextView) findViewById(R.id.textView1);

                        w_obwod.setTypeface(myCustomFont);
                        dana = parse_pi_or_sqrt(bok_a);
                        Log.d("1", String.valueOf(dana));
                        dana1 = parse_pi_or_sqrt(bok_b);
                        Log.d("2", String.valueOf(dana1));
                        Log.d("3", String.valueOf(dana));
                        Log.d("4", String.valueOf(dana1));

                        double a = (2 * dana1) + (2 * dana); //2a+2b
                        String wyn1 = String.format("%.2f", a);
                        w_obwod.setText("L=" + wyn1);
                        ZG.setObwod(wyn1);

                        ImageView iv1 = (ImageView) findViewById(R.id.iv1);
                        iv1.setImageResource(R.drawable.wzory_rownoleglobok_obwod_ab);
                    }
//********************************************WYSOKOSCI**************************
//----------------------------------------- pole z bok_a h1  --------------------------------------------------------
                    else if ((flaga1 + flaga2 + flaga3 + flaga4 + flaga5 + flaga6 + flaga7 + flaga8+ flaga9 + flaga10 == 2 && bok_a.getText().length() != 0 && h1.getText().length() != 0)){
                        czyszczenie();

                        w_pole = (TextView) findViewById(R.id.textView1);

                        w_pole.setTypeface(myCustomFont);

                        dana = parse_pi_or_sqrt(bok_a);
                        dana6 = parse_pi_or_sqrt(h1);

                        double a = dana * dana6;
                        String wyn1 = String.format("%.2f", a);
                        w_pole.setText("S=" + wyn1);
                        ZG.setPole(wyn1);

                        ImageView iv1 = (ImageView) findViewById(R.id.iv1);
                        iv1.setImageResource(R.drawable.wzory_rownoleglobok_s_ah);
                    }
//----------------------------------------- pole z bok_b h2  --------------------------------------------------------
                    else if ((flaga1 + flaga2 + flaga3 + flaga4 + flaga5 + flaga6 + flaga7 + flaga8+ flaga9 + flaga10 == 2 && bok_b.getText().length() != 0 && h2.getText().length() != 0)){
                        czyszczenie();

                        w_pole = (TextView) findViewById(R.id.textView1);

                        w_pole.setTypeface(myCustomFont);

                        dana1 = parse_pi_or_sqrt(bok_b);
                        dana7 = parse_pi_or_sqrt(h2);

                        double a = dana1 * dana7;
                        String wyn1 = String.format("%.2f", a);
                        w_pole.setText("S=" + wyn1);
                        ZG.setPole(wyn1);

                        ImageView iv1 = (ImageView) findViewById(R.id.iv1);
                        iv1.setImageResource(R.drawable.wzory_rownoleglobok_s_bh);
                    }

//----------------------------------------- h1 z bok_a bok_b h2 ----------------------------------------------------------------
                    else if ((flaga1 + flaga2 + flaga3 + flaga4 + flaga5 + flaga6 + flaga7 + flaga8+ flaga9 + flaga10 == 3 && bok_a.getText().length() != 0 && bok_b.getText().length() != 0 && h2.getText().length() != 0)){
                        czyszczenie();

                        w_h1 = (TextView) findViewById(R.id.textView1);

                        w_h1.setTypeface(myCustomFont);

                        dana = parse_pi_or_sqrt(bok_a);
                        dana1 = parse_pi_or_sqrt(bok_b);
                        dana7 = parse_pi_or_sqrt(h2);

                        double a = (dana1 * dana7) / dana;
                        String wyn1 = String.format("%.2f", a);
                        w_h1.setText("h1=" + wyn1);

                        ImageView iv1 = (ImageView) findViewById(R.id.iv1);
                        iv1.setImageResource(R.drawable.wzory_rownoleglobok_hj_bh);
                    }
//-----------------------------------------h2 z bok_a bok_b h1  --------------------------------------------------------
                    else if ((flaga1 + flaga2 + flaga3 + flaga4 + flaga5 + flaga6 + flaga7 + flaga8+ flaga9 + flaga10 == 3 && bok_a.getText().length() != 0 && bok_b.getText().length() != 0 && h1.getText().length() != 0)){
                        czyszczenie();

                        w_h2 = (TextView) findViewById(R.id.textView1);

                        w_h2.setTypeface(myCustomFont);

                        dana = parse_pi_or_sqrt(bok_a);
                        dana1 = parse_pi_or_sqrt(bok_b);
                        dana6 = parse_pi_or_sqrt(h1);

                        double a = (dana * dana6) / dana1;
                        String wyn1 = String.format("%.2f", a);
                        w_h2.setText("h2=" + wyn1);

                        ImageView iv1 = (ImageView) findViewById(R.id.iv1);
                        iv1.setImageResource(R.drawable.wzory_rownoleglobok_hd_ah);
                    }
//******************************************a oraz pole, bok_b, alfa
//----------------------------------------- a bok_b --------------------------------------------------------
                    else if ((flaga1 + flaga2 + flaga3 + flaga4 + flaga5 + flaga6 + flaga7 + flaga8+ flaga9 + flaga10 == 3 && pole.getText().length() != 0 && bok_b.getText().length() != 0 && alfa.getText().length() != 0)){
                        czyszczenie();

                        w_bok_a = (TextView) findViewById(R.id.textView1);

                        w_bok_a.setTypeface(myCustomFont);

                        dana1 = parse_pi_or_sqrt(bok_b);
                        dana4 = parse_pi_or_sqrt(pole);
                        dana8= parse_pi_or_sqrt(alfa);
                        double kat = dana8/57.29577951308232;

                        double a = dana4 / (dana1 * Math.sin(kat));
                        String wyn1 = String.format("%.2f", a);
                        w_bok_a.setText("a=" + wyn1);

                        ImageView iv1 = (ImageView) findViewById(R.id.iv1);
                        iv1.setImageResource(R.drawable.wzory_rownoleglobok_a_bsin);
                    }

//----------------------------------------- bok_b --------------------------------------------------------
                    else if ((flaga1 + flaga2 + flaga3 + flaga4 + flaga5 + flaga6 + flaga7 + flaga8+ flaga9 + flaga10 == 3 && pole.getText().length() != 0 && bok_a.getText().length() != 0 && alfa.getText().length() != 0)){
                        czyszczenie();

                        w_bok_b = (TextView) findViewById(R.id.textView1);

                        w_bok_b.setTypeface(myCustomFont);

                        dana = parse_pi_or_sqrt(bok_a);
                        dana4 = parse_pi_or_sqrt(pole);
                        dana8= parse_pi_or_sqrt(alfa);
                        double kat = dana8/57.29577951308232;

                        double a = dana4 / (dana * Math.sin(kat));
                        String wyn1 = String.format("%.2f", a);
                        w_bok_b.setText("b=" + wyn1);

                        ImageView iv1 = (ImageView) findViewById(R.id.iv1);
                        iv1.setImageResource(R.drawable.wzory_rownoleglobok_b_asin);
                    }

//**********************************DIAGONALE****************************************
//----------------------------------------- d1 z pole d2 gamma ---------------------------------------
                    else if ((flaga1 + flaga2 + flaga3 + flaga4 + flaga5 + flaga6 + flaga7 + flaga8+ flaga9 + flaga10 == 3 && pole.getText().length() != 0 && d2.getText().length() != 0 && gamma.getText().length() != 0)){
                        czyszczenie();

                        w_d1 = (TextView) findViewById(R.id.textView1);

                        w_d1.setTypeface(myCustomFont);

                        dana3 = parse_pi_or_sqrt(d2);
                        dana4 = parse_pi_or_sqrt(pole);
                        dana9 = parse_pi_or_sqrt(gamma);
                        double kat = dana9/57.29577951308232;

                        double a = 2 * dana4 / (dana3 * Math.sin(kat));
                        String wyn1 = String.format("%.2f", a);
                        w_d1.setText("d1=" + wyn1);

                        ImageView iv1 = (ImageView) findViewById(R.id.iv1);
                        iv1.setImageResource(R.drawable.wzory_rownoleglobok_dj_sd);
                    }

//----------------------------------------- d2 z pole d1 gamma ---------------------------------------
                    else if ((flaga1 + flaga2 + flaga3 + flaga4 + flaga5 + flaga6 + flaga7 + flaga8+ flaga9 + flaga10 == 3 && pole.getText().length() != 0 && d1.getText().length() != 0 && gamma.getText().length() != 0)){
                        czyszczenie();

                        w_d2 = (TextView) findViewById(R.id.textView1);

                        w_d2.setTypeface(myCustomFont);

                        dana2 = parse_pi_or_sqrt(d1);
                        dana4 = parse_pi_or_sqrt(pole);
                        dana9 = parse_pi_or_sqrt(gamma);

                       double kat = dana9/57.29577951308232;

                        double a = 2 * dana4 / (dana2 * Math.sin(kat));
                        String wyn1 = String.format("%.2f", a);
                        w_d2.setText("d2=" + wyn1);

                        ImageView iv1 = (ImageView) findViewById(R.id.iv1);
                        iv1.setImageResource(R.drawable.wzory_rownoleglobok_dd_sd);
                    }
//********************************************************************
//----------------------------------------- a d1 d2 h1 gamma ----------------------------------------------------------------
                    else if ((flaga1 + flaga2 + flaga3 + flaga4 + flaga5 + flaga6 + flaga7 + flaga8+ flaga9 + flaga10 == 4 && d1.getText().length() != 0 && d2.getText().length() != 0 && h1.getText().length() != 0 && gamma.getText().length() != 0)){
                        czyszczenie();

                        w_bok_a = (TextView) findViewById(R.id.textView1);

                        w_bok_a.setTypeface(myCustomFont);

                        dana2 = parse_pi_or_sqrt(d1);
                        dana3 = parse_pi_or_sqrt(d2);
                        dana6 = parse_pi_or_sqrt(h1);
                        dana9 = parse_pi_or_sqrt(gamma);
                        double kat = dana9/57.29577951308232;

                        double a = .5 * dana2 * dana3 * Math.sin(kat) / dana6;
                        String wyn1 = String.format("%.2f", a);
                        w_bok_a.setText("a=" + wyn1);

                        ImageView iv1 = (ImageView) findViewById(R.id.iv1);
                        iv1.setImageResource(R.drawable.wzory_rownoleglobok_a_dd);
                    }
//-----------------------------------------b  d1 d2 h2 gamma ----------------------------------------------------------------
                    else if ((flaga1 + flaga2 + flaga3 + flaga4 + flaga5 + flaga6 + flaga7 + flaga8+ flaga9 + flaga10 == 4 && d1.getText().length() != 0 && d2.getText().length() != 0 && h2.getText().length() != 0 && gamma.getText().length() != 0)){
                        czyszczenie();

                        w_bok_b = (TextView) findViewById(R.id.textView1);

                        w_bok_b.setTypeface(myCustomFont);

                        dana2 = parse_pi_or_sqrt(d1);
                        dana3 = parse_pi_or_sqrt(d2);
                        dana7= parse_pi_or_sqrt(h2);
                        dana9 = parse_pi_or_sqrt(gamma);
                        double kat = dana9/57.29577951308232;

                        double a = .5 * dana2 * dana3 * Math.sin(kat) / dana7;
                        String wyn1 = String.format("%.2f", a);
                        w_bok_b.setText("b=" + wyn1);

                        ImageView iv1 = (ImageView) findViewById(R.id.iv1);
                        iv1.setImageResource(R.drawable.wzory_rownoleglobok_b_dd);
                    }

//----------------------------------------- h1 z d1 d2 a gamma ----------------------------------------------------------------
                    else if ((flaga1 + flaga2 + flaga3 + flaga4 + flaga5 + flaga6 + flaga7 + flaga8+ flaga9 + flaga10 == 4 && d1.getText().length() != 0 && d2.getText().length() != 0 && bok_a.getText().length() != 0 && gamma.getText().length() != 0)){
                        czyszczenie();

                        w_h1 = (TextView) findViewById(R.id.textView1);

                        w_h1.setTypeface(myCustomFont);

                        dana = parse_pi_or_sqrt(bok_a);
                        dana2 = parse_pi_or_sqrt(d1);
                        dana3 = parse_pi_or_sqrt(d2);
                        dana9 = parse_pi_or_sqrt(gamma);

                        double kat = dana9/57.29577951308232;
                        double a = .5 * dana2 * dana3 * Math.sin(kat) / dana;
                        String wyn1 = String.format("%.2f", a);
                        w_h1.setText("h1=" + wyn1);

                        ImageView iv1 = (ImageView) findViewById(R.id.iv1);
                        iv1.setImageResource(R.drawable.wzory_rownoleglobok_hj_dd);
                    }
//-----------------------------------------h2 z d1 d2 b gamma ----------------------------------------------------------------
                    else if ((flaga1 + flaga2 + flaga3 + flaga4 + flaga5 + flaga6 + flaga7 + flaga8+ flaga9 + flaga10 == 4 && d1.getText().length() != 0 && d2.getText().length() != 0 && bok_b.getText().length() != 0 && gamma.getText().length() != 0)){
                        czyszczenie();

                        w_h2 = (TextView) findViewById(R.id.textView1);

                        w_h2.setTypeface(myCustomFont);

                        dana1 = parse_pi_or_sqrt(bok_b);
                        dana2 = parse_pi_or_sqrt(d1);
                        dana3 = parse_pi_or_sqrt(d2);
                        dana9 = parse_pi_or_sqrt(gamma);
                        double kat = dana9/57.29577951308232;

                        double a = .5 * dana2 * dana3 * Math.sin(kat) / dana1;
                        String wyn1 = String.format("%.2f", a);
                        w_h2.setText("h2=" + wyn1);

                        ImageView iv1 = (ImageView) findViewById(R.id.iv1);
                        iv1.setImageResource(R.drawable.wzory_rownoleglobok_hd_dd);
                    }
//-----------------------------------------d1 z a d2 h1 gamma ----------------------------------------------------------------
                    else if ((flaga1 + flaga2 + flaga3 + flaga4 + flaga5 + flaga6 + flaga7 + flaga8+ flaga9 + flaga10 == 4 && bok_a.getText().length() != 0 && d2.getText().length() != 0 && h1.getText().length() != 0 && gamma.getText().length() != 0)){
                        czyszczenie();

                        w_d1 = (TextView) findViewById(R.id.textView1);

                        w_d1.setTypeface(myCustomFont);

                        dana = parse_pi_or_sqrt(bok_a);
                        dana3 = parse_pi_or_sqrt(d2);
                        dana6 = parse_pi_or_sqrt(h1);
                        dana9 = parse_pi_or_sqrt(gamma);

                        double kat = dana9/57.29577951308232;
                        double a = (2 * dana * dana6) / (dana3 * Math.sin(kat));
                        String wyn1 = String.format("%.2f", a);
                        w_d1.setText("d1=" + wyn1);

                        ImageView iv1 = (ImageView) findViewById(R.id.iv1);
                        iv1.setImageResource(R.drawable.wzory_rownoleglobok_dj_hdd);
                    }
//-----------------------------------------a d2 h1 d1 gamma ----------------------------------------------------------------
                    else if ((flaga1 + flaga2 + flaga3 + flaga4 + flaga5 + flaga6 + flaga7 + flaga8+ flaga9 + flaga10 == 4 && bok_a.getText().length() != 0 && d1.getText().length() != 0 && h1.getText().length() != 0 && gamma.getText().length() != 0)){
                        czyszczenie();

                        w_d2 = (TextView) findViewById(R.id.textView1);

                        w_d2.setTypeface(myCustomFont);

                        dana = parse_pi_or_sqrt(bok_a);
                        dana2 = parse_pi_or_sqrt(d1);
                        dana6 = parse_pi_or_sqrt(h1);
                        dana9 = parse_pi_or_sqrt(gamma);

                        double kat = dana9/57.29577951308232;
                        double a = (2 * dana * dana6) / (dana2 * Math.sin(kat));
                        String wyn1 = String.format("%.2f", a);
                        w_d2.setText("d2=" + wyn1);

                        ImageView iv1 = (ImageView) findViewById(R.id.iv1);
                        iv1.setImageResource(R.drawable.wzory_rownoleglobok_dd_hdd);
                    }
//-----------------------------------------b  d2 h2 d1 gamma ----------------------------------------------------------------
                    else if ((flaga1 + flaga2 + flaga3 + flaga4 + flaga5 + flaga6 + flaga7 + flaga8+ flaga9 + flaga10 == 4 && bok_b.getText().length() != 0 && d1.getText().length() != 0 && h2.getText().length() != 0 && gamma.getText().length() != 0)){
                        czyszczenie();

                        w_d2 = (TextView) findViewById(R.id.textView1);

                        w_d2.setTypeface(myCustomFont);

                        dana1 = parse_pi_or_sqrt(bok_b);
                        dana2 = parse_pi_or_sqrt(d1);
                        dana7 = parse_pi_or_sqrt(h2);
                        dana9 = parse_pi_or_sqrt(gamma);

                        double kat = dana9/57.29577951308232;
                        double a = (2 * dana1 * dana7) / (dana2 * Math.sin(kat));
                        String wyn1 = String.format("%.2f", a);
                        w_d2.setText("d2=" + wyn1);

                        ImageView iv1 = (ImageView) findViewById(R.id.iv1);
                        iv1.setImageResource(R.drawable.wzory_rownoleglobok_dd_hd);
                    }
//-----------------------------------------b  d1 h2 d2 gamma ----------------------------------------------------------------
                    else if ((flaga1 + flaga2 + flaga3 + flaga4 + flaga5 + flaga6 + flaga7 + flaga8+ flaga9 + flaga10 == 4 && bok_b.getText().length() != 0 && d2.getText().length() != 0 && h2.getText().length() != 0 && gamma.getText().length() != 0)){
                        czyszczenie();

                        w_d1 = (TextView) findViewById(R.id.textView1);

                        w_d1.setTypeface(myCustomFont);

                        dana1 = parse_pi_or_sqrt(bok_b);
                        dana3 = parse_pi_or_sqrt(d2);
                        dana7 = parse_pi_or_sqrt(h2);
                        dana9 = parse_pi_or_sqrt(gamma);

                        double kat = dana9/57.29577951308232;
                        double a = (2 * dana1 * dana7) / (dana3 * Math.sin(kat));
                        String wyn1 = String.format("%.2f", a);
                        w_d1.setText("d1=" + wyn1);

                        ImageView iv1 = (ImageView) findViewById(R.id.iv1);
                        iv1.setImageResource(R.drawable.wzory_rownoleglobok_dj_hd);
                    }

                    else {
                    showToast2();
                    czyszczenie();
                    cos_obliczono = false;
                    }
                    } catch (NumberFormatException e) {
                        showToast2();
                        czyszczenie();
                        cos_obliczono = false;
                    }

                }

                else {
                    // Path for a lone √: the toast shows, results are cleared and cos_obliczono
                    // drops back so the inputs are kept on the next focus change.
                    showToast2();
                    czyszczenie();
                    cos_obliczono = false;
                }
            }
        };

        // Register the onClick listener with the implementation above
        oblicz.setOnClickListener(l);
    }

    /**
     * Clears the three result labels and the five images used by the cases; each case calls it
     * first, so a one-result case does not leave text from an earlier three-result case in
     * textView2 or textView3.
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

        // A resource id of 0 leaves each ImageView with no drawable.
        iv1.setImageResource(0);
        iv2.setImageResource(0);
        iv3.setImageResource(0);
        kreska1.setImageResource(0);
        kreska2.setImageResource(0);

        clear1.setText(null);
        clear2.setText(null);
        clear3.setText(null);

    }
    /**
     * Empties all ten inputs once after a calculation and clears cos_obliczono, so later focus
     * changes keep what the user types next.
     */
    private void czyszczenie_edit_textow()
    {
        if(cos_obliczono) {
            bok_a.setText("");
            bok_b.setText("");
            h1.setText("");
            h2.setText("");
            d1.setText("");
            d2.setText("");
            obwod.setText("");
            pole.setText("");
            alfa.setText("");
            gamma.setText("");
            cos_obliczono = false;
        }
    }

    /**
     * Resolves the button for opcja, stores its screen position and its layout-relative top, then,
     * for the numbered popups only, sets the height of the imageView2 spacer from the popup height
     * and the button's position.
     */
    private void rozszerz (int wysokosc){
        if (opcja == 1) {button = (Button) findViewById(R.id.show_popup1);}
        else if (opcja == 2) {button = (Button) findViewById(R.id.show_popup2);}
        else if (opcja == 3) {button = (Button) findViewById(R.id.show_popup3);}
        else if (opcja == 4) {button = (Button) findViewById(R.id.show_popup4);}
        else if (opcja == 5) {button = (Button) findViewById(R.id.show_popup5);}
        else if (opcja == 6) {button = (Button) findViewById(R.id.show_popup6);}
        else if (opcja == 7) {button = (Button) findViewById(R.id.show_popup7);}
        else if (opcja == 100) {button = (Button) findViewById(R.id.show_hint);}

        int[] location = new int[2];
        button.getLocationOnScreen(location);

        //popup position (right below the button clicked)
        buttonPoint = new Point();
        buttonPoint.x = location[0];    // zwraca odległośc bezwzględną (od margginesu) lewego boku "button"
        buttonPoint.y = location[1];    // zwraca odległośc bezwzględną (od marginesu) córy "button"

        // Unlike buttonPoint.y, this value does not depend on the current scroll position.
        y_bezwzgledne = getRelativeTop(button);

        if (opcja != 100)
        {
            ImageView image_view = (ImageView) findViewById(R.id.imageView2);
            image_view.requestLayout();

            int x;
            // x = popup height − screen height + button screen y + 119·density, rounded; when the
            // button's layout top lies within the first screen height, the gap up to
            // measuredHeight is added too. E.g. height 678, screen 1920, screen y 800, density 2
            // and top 1000: (int)(678 − 1920 + 800 + 238.5) = −203, plus 920 gives 717.
            if (y_bezwzgledne > measuredHeight) {
                x = (int) (wysokosc - measuredHeight + buttonPoint.y + ((gestosc_pix * 119) + 0.5));
            } else {
                int roznica = measuredHeight - y_bezwzgledne;
                x = (int)(wysokosc - measuredHeight + buttonPoint.y + ((gestosc_pix * 119) + 0.5)) + roznica;
            }

            // A result of 0 or less sets the spacer to 0, so it never gets a negative height.
            if (x > 0) {
                image_view.getLayoutParams().height = x;
            } else {
                int j = 0;
                image_view.getLayoutParams().height = j;
            }
        }
    }

    /**
     * Scrolls so the tapped button sits at a height derived from the popup height, reads the
     * button's screen position again because the scroll moved it, and then shows the popup at that
     * point.
     */
    private void zjedz_i_popup(){
        if (opcja != 100) {
            ScrollView sv = (ScrollView) findViewById(R.id.sv);
            // Target scroll y = layout top − (screen height − popup height) + 19·density, rounded.
            // With top 2000, screen 1920, height 678 and density 2: 2000 − 1242 + 38.5 = 796.5,
            // cast to 796.
            sv.scrollTo(0, (int) (y_bezwzgledne - (measuredHeight - wysokosc) + (19 * gestosc_pix) + 0.5));
        }

        int[] location = new int[2];
        button.getLocationOnScreen(location);

        //popup position (right below the button clicked)
        buttonPoint = new Point();
        buttonPoint.x = location[0];
        buttonPoint.y = location[1];

//--------------- Show popup
        if( buttonPoint != null) {
            showPopup(this, buttonPoint);
        }
    }

    /**
     * Inflates the layout picked by opcja, wraps it in a PopupWindow sized by rozmiar_popupu and
     * shows it: numbered popups at the button position plus the offsets and only while blokada is
     * 0, the hint at a position taken from the screen size, with its own close button.
     */
    private void showPopup(final Activity context, Point buttonPoint) {
        LinearLayout viewGroup = (LinearLayout) context
                .findViewById(R.id.popup);

        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(LAYOUT_INFLATER_SERVICE);

        View layout = null;

        // Only 1 to 7 and 100 have a layout; these are the values the click handlers set.
        switch (opcja) {
            case 1:
                layout = layoutInflater.inflate(R.layout.popup_rownoleglobok_pole, viewGroup);
                break;
            case 2:
                layout = layoutInflater.inflate(R.layout.popup_rownoleglobok_obwod, viewGroup);
                break;
            case 3:
                layout = layoutInflater.inflate(R.layout.popup_rownoleglobok_bok_a, viewGroup);
                break;
            case 4:
                layout = layoutInflater.inflate(R.layout.popup_rownoleglobok_bok_b, viewGroup);
                break;
            case 5:
                layout = layoutInflater.inflate(R.layout.popup_rownoleglobok_d1, viewGroup);
                break;
            case 6:
                layout = layoutInflater.inflate(R.layout.popup_rownoleglobok_d2, viewGroup);
                break;
            case 7:
                layout = layoutInflater.inflate(R.layout.popup_rownoleglobok_h, viewGroup);
                break;
            case 100:
                layout = layoutInflater.inflate(R.layout.hint_dwa_de, viewGroup);
                break;
        }

//---------------- Creating the PopupWindow
        final PopupWindow popup = new PopupWindow(context);
        popup.setContentView(layout);
        popup.setWidth(popupWidth);
        popup.setHeight(popupHeight);

        // -1 is MATCH_PARENT, so the hint fills the window regardless of the table sizes. The d1
        // declared here is a local Button for dismiss1 and hides the EditText field of the same
        // name.
        if (opcja == 100) {
            popup.setWidth(-1);
            popup.setHeight(-1);

            final Button d1 = (Button) layout.findViewById(R.id.dismiss1);
            View.OnClickListener g1 = new View.OnClickListener() {
                public void onClick(View v) {
                    popup.dismiss();
                }
            };
            d1.setOnClickListener(g1);
        }

        popup.setFocusable(true);

//---------------- some other visual settings
        popup.setBackgroundDrawable(new BitmapDrawable());
        // Displaying the popup at the specified location, + offsets.
        if (opcja != 100) {
            // blokada stays 1 until the dismiss listener runs, so tapping another numbered button
            // meanwhile builds a popup but does not show it; the hint is not gated.
            if (blokada == 0)
            {
                popup.showAtLocation(layout, Gravity.NO_GRAVITY,
                        buttonPoint.x + OFFSET_X, buttonPoint.y + OFFSET_Y);
                blokada = 1;
            }
        }

        else {
            // Hint position from screen size with integer division: on a 1080×1920 screen it sits
            // at x 1080/56 = 19 and y 1920/7 = 274.
            popup.showAtLocation(layout, Gravity.NO_GRAVITY,((measuredWidth/56)), ((measuredHeight/7)));
            Typeface myCustomFont = Typeface.createFromAsset(getAssets(), "odstemplikBold.ttf");
            TextView t1 = (TextView) layout.findViewById(R.id.textView1);

            t1.setTypeface(myCustomFont);
        }

        // On any dismissal, blokada returns to 0 so the next numbered popup can show, and the
        // imageView2 spacer set in rozszerz collapses to 0.
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                popup.dismiss();
                blokada = 0;

                ImageView image_view = (ImageView) findViewById(R.id.imageView2);
                image_view.requestLayout();

                int j = 0;
                image_view.getLayoutParams().height = j;
            }
        });
    }

    /**
     * Runs rozszerz on the UI thread, a 1 ms sleep on a background thread, then zjedz_i_popup back
     * on the UI thread, so the spacer height is requested before the scroll and the popup that
     * depend on it.
     */
    private class OsobnyWatek extends AsyncTask<Void,Void,Void>
    {
        protected void onPreExecute() //Wykona się tuż przed operacją
        {
            rozszerz(wysokosc);
        }

        protected Void doInBackground(Void... params) //Wykona się po onPreExecute
        {
            Log.d("Wisz\u0119", "Soreczka, taki mam klimat");
            try {
                Thread.sleep(1);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void execute) // wykona się po doInBackground
        {
            zjedz_i_popup();
        }
    }

    /**
     * Stores the screen width and height in pixels and the density, writes the density into
     * textView1 and returns it; onCreate ignores the return value and calls czyszczenie right
     * after to wipe that text.
     */
    public double ekran() //metoda zwracająca szerokość, wysokość  oraz gestosc_pix ekranu.
    {
        Configuration config = getResources().getConfiguration();
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        WindowManager w = getWindowManager();

        // Display.getSize exists from API 13 (HONEYCOMB_MR2); older devices fall back to getWidth
        // and getHeight.
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.HONEYCOMB_MR2)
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

        //debug

        TextView density = (TextView) findViewById(R.id.textView1);
        density.setText(("density :") + metrics.density);
        gestosc_pix = metrics.density;
        return gestosc_pix;
    }

    /**
     * True when the screen size class is LARGE or larger; rozmiar_popupu then enlarges the popup
     * by half.
     */
    static public boolean isTablet(Context ctx) {
        return (ctx.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Sets the popup size and offsets in pixels, using fixed tables for each density band. The
     * bands are half-open, for example [2, 2.5). A density below 1 gets the smallest values, those
     * of density 1. For opcja 1 and 7 at density 2, the size is 307×678.
     */
    private void rozmiar_popupu(){
        if (gestosc_pix < 1.5) {
            if (opcja == 1){popupWidth = 154; popupHeight = 339;}
            else if (opcja == 2){popupWidth = 191; popupHeight = 214;}
            else if (opcja == 3){popupWidth = 261; popupHeight = 255;}
            else if (opcja == 4){popupWidth = 261; popupHeight = 255;}
            else if (opcja == 5){popupWidth = 261; popupHeight = 255;}
            else if (opcja == 6){popupWidth = 261; popupHeight = 255;}
            else if (opcja == 7){popupWidth = 154; popupHeight = 339;}
            else if (opcja == 100){popupWidth = 346; popupHeight = 367;}
            // Numbered popups get a per-band offset from the button corner; the hint uses zero
            // offsets because showPopup places it from the screen size instead.
            if (opcja != 100) {
                OFFSET_X = 30;
                OFFSET_Y = 22;
                offset_drugi = (int) (60 + o_ile_mniej_buttonow * 38 * gestosc_pix + 0.5);
            }
            else{
                OFFSET_X = 0;
                OFFSET_Y = 0;
                offset_drugi = 0;
            }
        }

        else if ((gestosc_pix >= 1.5) && (gestosc_pix < 2)) {
            if (opcja == 1){popupWidth = 230; popupHeight = 508;}
            else if (opcja == 2){popupWidth = 286; popupHeight = 321;}
            else if (opcja == 3){popupWidth = 391; popupHeight = 383;}
            else if (opcja == 4){popupWidth = 391; popupHeight = 383;}
            else if (opcja == 5){popupWidth = 391; popupHeight = 383;}
            else if (opcja == 6){popupWidth = 391; popupHeight = 383;}
            else if (opcja == 7){popupWidth = 230; popupHeight = 508;}
            else if (opcja == 100){popupWidth = 490; popupHeight = 520;}
            if (opcja != 100) {
                OFFSET_X = 70;
                OFFSET_Y = 30;
                offset_drugi = (int) (60 + o_ile_mniej_buttonow * 38 * gestosc_pix + 0.5);
            }

            else{
                OFFSET_X = 0;
                OFFSET_Y = 0;
                offset_drugi = 0;
            }
        }
        else if ((gestosc_pix >= 2) && (gestosc_pix < 2.5)){
            if (opcja == 1){popupWidth = 307; popupHeight = 678;}
            else if (opcja == 2){popupWidth = 382; popupHeight = 429;}
            else if (opcja == 3){popupWidth = 522; popupHeight = 511;}
            else if (opcja == 4){popupWidth = 522; popupHeight = 511;}
            else if (opcja == 5){popupWidth = 522; popupHeight = 511;}
            else if (opcja == 6){popupWidth = 522; popupHeight = 511;}
            else if (opcja == 7){popupWidth = 307; popupHeight = 678;}
            else if (opcja == 100){popupWidth = 692; popupHeight = 734;}
            if (opcja != 100) {
                OFFSET_X = 90;
                OFFSET_Y = 38;
                offset_drugi = (int) (150 + o_ile_mniej_buttonow * 38 * gestosc_pix + 0.5);
            }
            else{
                OFFSET_X = 0;
                OFFSET_Y = 0;
                offset_drugi = 0;
            }
        }
        else if ((gestosc_pix >= 2.5) && (gestosc_pix < 3)){
            if (opcja == 1){popupWidth = 384; popupHeight = 847;}
            else if (opcja == 2){popupWidth = 478; popupHeight = 536;}
            else if (opcja == 3){popupWidth = 653; popupHeight = 639;}
            else if (opcja == 4){popupWidth = 653; popupHeight = 639;}
            else if (opcja == 5){popupWidth = 653; popupHeight = 639;}
            else if (opcja == 6){popupWidth = 653; popupHeight = 639;}
            else if (opcja == 7){popupWidth = 384; popupHeight = 847;}
            else if (opcja == 100){popupWidth = 865; popupHeight = 918;}
            if (opcja != 100) {
                OFFSET_X = 105;
                OFFSET_Y = 46;
                offset_drugi = (int) (200 + o_ile_mniej_buttonow * 38 * gestosc_pix + 0.5);
            }
            else{
                OFFSET_X = 0;
                OFFSET_Y = 0;
                offset_drugi = 0;
            }
        }

        else if ((gestosc_pix >= 3) && (gestosc_pix < 3.5)){
            if (opcja == 1){popupWidth = 461; popupHeight = 1017;}
            else if (opcja == 2){popupWidth = 571; popupHeight = 643;}
            else if (opcja == 3){popupWidth = 781; popupHeight = 766;}
            else if (opcja == 4){popupWidth = 781; popupHeight = 766;}
            else if (opcja == 5){popupWidth = 781; popupHeight = 766;}
            else if (opcja == 6){popupWidth = 781; popupHeight = 766;}
            else if (opcja == 7){popupWidth = 461; popupHeight = 1017;}
            else if (opcja == 100){popupWidth = 1038; popupHeight = 1100;}
            if (opcja != 100) {
                OFFSET_X = 110;
                OFFSET_Y = 55;
                offset_drugi = (int) (270 + o_ile_mniej_buttonow * 38 * gestosc_pix + 0.5);
            }
            else{
                OFFSET_X = 0;
                OFFSET_Y = 0;
                offset_drugi = 0;
            }
        }

        else if ((gestosc_pix >= 3.5) && (gestosc_pix < 4)){
            if (opcja == 1) {
                popupWidth = 537;
                popupHeight = 1186;
            } else if (opcja == 2) {
                popupWidth = 669;
                popupHeight = 750;
            } else if (opcja == 3) {
                popupWidth = 914;
                popupHeight = 894;
            } else if (opcja == 4) {
                popupWidth = 914;
                popupHeight = 894;
            } else if (opcja == 5) {
                popupWidth = 914;
                popupHeight = 894;
            } else if (opcja == 6) {
                popupWidth = 914;
                popupHeight = 894;
            } else if (opcja == 7) {
                popupWidth = 537;
                popupHeight = 1186;
            } else if (opcja == 100) {
                popupWidth = 1211;
                popupHeight = 1285;
            }
            if (opcja != 100) {
                OFFSET_X = 130;
                OFFSET_Y = 63;
                offset_drugi = (int) (380 + o_ile_mniej_buttonow * 38 * gestosc_pix + 0.5);
            }
            else{
                OFFSET_X = 0;
                OFFSET_Y = 0;
                offset_drugi = 0;
            }
        }
        else if (gestosc_pix >= 4){
            if (opcja == 1){popupWidth = 614; popupHeight = 1356;}
            else if (opcja == 2){popupWidth = 764; popupHeight = 858;}
            else if (opcja == 3){popupWidth = 1044; popupHeight = 1022;}
            else if (opcja == 4){popupWidth = 1044; popupHeight = 1022;}
            else if (opcja == 5){popupWidth = 1044; popupHeight = 1022;}
            else if (opcja == 6){popupWidth = 1044; popupHeight = 1022;}
            else if (opcja == 7){popupWidth = 614; popupHeight = 1356;}
            else if (opcja == 100){popupWidth = 1384; popupHeight = 1468;}
            if (opcja != 100) {
                OFFSET_X = 150;
                OFFSET_Y = 70;
                offset_drugi = (int) (550 + o_ile_mniej_buttonow * 38 * gestosc_pix + 0.5);
            }
            else{
                OFFSET_X = 0;
                OFFSET_Y = 0;
                offset_drugi = 0;
            }
        }

        // Tablet scaling runs after the band table and truncates, so 307×678 becomes 460×1017.
        if (isTablet(getApplicationContext())){
            popupWidth=(int)(popupWidth*1.5);
            popupHeight=(int)(popupHeight*1.5);
        }
    }

    /**
     * Adds getTop of the view and of each parent until the parent is the root view. E.g. a button
     * at top 40 inside a layout at top 1200, with the outer containers at 0, gives 1240; getTop
     * ignores scrolling, so the value stays the same at any scroll position.
     */
    private int getRelativeTop(View myView) {

        // Ta konstrukcja służy do obliczenia odległości bezwzględnej(od górnej krawędzi Activity) dla myView = button
        // Po liniach górnych oblicza wysokośc Activity dla drugiego przycisku
        if (myView.getParent() == myView.getRootView())
            return myView.getTop();
        else
            return myView.getTop() + getRelativeTop((View) myView.getParent());
    }

    /**
     * Adds two watchers to the field: the activity itself, whose callbacks are empty, and an
     * anonymous one that enforces the input rules below and moves the cursor to the end.
     */
    public void usuwanie_kropek(final EditText ss) {
        ss.addTextChangedListener(this);
        ss.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // The counters restart before every change because afterTextChanged recounts over
                // the whole text each time.
                counter_kropek = 0;
                counter_sqrt = 0;
                counter_pi = 0;
            }

            @Override
            public void afterTextChanged(Editable s) {
                int i;

                // An empty field makes s.charAt(0) throw; the catch swallows it, so the rules are
                // skipped and only the cursor is moved.
                try {
                    // sqrt_in_et is shared by all ten fields and reflects only the field edited
                    // last.
                    if (s.charAt(0) == '√' && s.length() == 1) sqrt_in_et = true;
                    else sqrt_in_et = false;

                    for (i = 0; i < s.length(); i++) {
                        char n = s.charAt(i);
                        // A second dot, or a dot at position 0, removes the last character, e.g.
                        // "3.1." becomes "3.1" and "." becomes empty. Deleting from the Editable
                        // inside afterTextChanged fires the watchers again on the shorter text.
                        if (n == '.') {
                            counter_kropek++;
                            if ((counter_kropek > 1) || (s.charAt(0) == '.')) {
                                s = s.delete(s.length() - 1, s.length());
                                counter_kropek = 0;
                            }
                        }

                        // A second √ removes the last character, which when typing is the new √,
                        // e.g. "2√3√" becomes "2√3".
                        if (n == '√') {
                            counter_sqrt++;
                            if (counter_sqrt > 1) {
                                s = s.delete(s.length() - 1, s.length());
                                counter_sqrt = 0;
                            }
                        }
                        // Everything after π is cut off, e.g. "3π5" becomes "3π".
                        if (n == 'π') {
                            s = s.delete(i + 1, s.length());  // przypadek 3π√)))
                        }
                        if (n == 'π') {   // ta połówka tego warunku służy do tego, żeby skasowac po kolei po wyrażeniu 3π√, to po rzeczy po pi
                            for (int j = i; j < s.length(); j++)
                            {
                                char m = s.charAt(j);
                                if (m == '√')
                                {
                                    s = s.delete(s.length() - 1, s.length());
                                }
                            }
                        }

                        // After a √, a π further on or a dot right after the √ removes the last
                        // character, e.g. "2√." becomes "2√". When √ is the last character,
                        // s.charAt(i + 1) throws and the catch ends the walk.
                        if (n == '√') {
                            for (int j = i; j < s.length(); j++)
                            {
                                char m = s.charAt(j);
                                if (m == 'π')
                                {
                                    s = s.delete(s.length() - 1, s.length());
                                }
                                if (s.charAt(i+1) == '.')
                                {
                                    s = s.delete(s.length() - 1, s.length());
                                }
                            }
                        }
                    }

                } catch (Exception e) {
                }
                // Sits outside the try, so it runs even when the walk threw and leaves the cursor
                // after the last character.
                ss.setSelection(ss.length());//kursor ustawia się na ostatnim znaku
            }
        });
    }

    /**
     * Turns a field's text into a number: "k√n" gives k·√n, "√n" gives √n, "k√" gives k, "kπ"
     * gives k·π and "π" gives π; anything else goes to Double.parseDouble. E.g. "2√3" gives 3.464
     * and "3π" gives 9.425; the result is also left in pomoc.
     */
    public Double parse_pi_or_sqrt(EditText s)
    {
        boolean pierwiastek = false;
        boolean pi = false;
        int indeks = 0;
        int indeks_pi = 0;
        int i;

                // Records the index of the last √ and of the last π; if both occur the √ branch is
                // taken, and a π left in either substring makes parseDouble throw.
                for (i = 0; i < s.length(); i++) {
                    char n = (char) s.getText().charAt(i);
                    if (n == '√') {
                        pierwiastek = true;
                        indeks = i;
                    }
                    if (n == 'π') {
                        pi = true;
                        indeks_pi = i;
                    }
                }

        if (pierwiastek)
        {
            String skrocon = s.getText().toString();
            // Text before the √ is the factor and text after it the radicand; an empty factor
            // means 1 and an empty radicand means no root is taken.
            String skrocony = skrocon.substring(0, indeks);
            String skrocony2 = skrocon.substring(indeks + 1, s.length());
            Log.d("", skrocony);
            Log.d("",skrocony2);

            if (!skrocony.equals("")) {
                if (!skrocony2.equals("")) {
                    pomoc = (Double.parseDouble(skrocony) * Math.sqrt(Double.parseDouble(skrocony2)));
                } else pomoc = (Double.parseDouble(skrocony));
            }
            else if ((skrocony.equals(""))) {
                pomoc = (Math.sqrt(Double.parseDouble(skrocony2)));
            }
        }
        else if (pi)
        {
            String skrocon_pi = s.getText().toString();
            // Only the text before π is used as the factor; the watcher has already removed
            // anything after it.
            String skrocony_pi = skrocon_pi.substring(0,indeks_pi);
            Log.d("",skrocony_pi);

            if(!skrocony_pi.equals("")) {
                pomoc = (Double.parseDouble(skrocony_pi) * Math.PI);
            }
            else if (skrocony_pi.equals("")) {
                pomoc =  (Math.PI);
            }
        }
        else
        {
            // Plain numbers; empty or malformed text throws NumberFormatException to the compute
            // listener's catch.
            pomoc = Double.parseDouble(s.getText().toString());
        }
        return pomoc;

    }

    /**
     * Empty callbacks needed because the activity is registered as a TextWatcher in
     * usuwanie_kropek.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {}

    /**
     * Cancels the previous toast first, so repeated failed calculations replace the message
     * instead of queueing several.
     */
    public void showToast2() {
        if (t != null) {
            t.cancel();
        }
        t = Toast.makeText(getApplicationContext(), getApplicationContext().getString(R.string.toast2), Toast.LENGTH_SHORT);
        t.show();
    }

    /**
     * Sets the default Locale and the base context's resource configuration to the stored language
     * code; String.format in the compute cases then follows this locale.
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
//======================================================================================================
    @Override
    public void onBackPressed() {

        // With the custom keyboard hidden, back goes to another activity chosen from
        // return_klasowka(); with it visible, back only hides the keyboard.
        final ZmienneGlobalne ZG = ((ZmienneGlobalne) getApplicationContext());


        if (mCustomKeyboard.isCustomKeyboardVisible() == false) {
            // A value matching "slot1" to "slot6" opens that slot's activity, any other non-null
            // value opens Pole, and set_klasowka_tak(null) is called afterwards in every one of
            // these cases.
            if (ZG.return_klasowka() != null) {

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
                } else {
                    context11 = getApplicationContext();
                    Intent intent = new Intent(context11, Pole.class);
                    startActivity(intent);
                    finish();
                }
                ZG.set_klasowka_tak(null);
            }

            else {
                // No stored value: back opens Pole and finishes this screen.
                Context context11 = getApplicationContext();
                Intent intent = new Intent(context11, Pole.class);
                startActivity(intent);
                finish();
            }
        }

            // Reached on every back press: a visible keyboard is hidden and nothing else happens;
            // otherwise finish() runs again after the navigation above.
            if (mCustomKeyboard.isCustomKeyboardVisible()) mCustomKeyboard.hideCustomKeyboard();
            else this.finish();
        }}
