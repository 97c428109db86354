/*
 * Computes a sphere's radius, surface area and volume from whichever one of the three the user
 * enters, and shows formula popups and a hint overlay. onCreate builds the screen, runs itself
 * once more as a nested pass, and wires the buttons and the custom keyboard. The calculate
 * listener parses the single filled field with parse_pi_or_sqrt and writes two results with their
 * formula images, or shows a toast. Each popup button sets opcja and sizes the popup with
 * rozmiar_popupu; an OsobnyWatek task then stretches a spacer image (rozszerz), scrolls, and opens
 * the popup (zjedz_i_popup, showPopup), and closing the popup shrinks the spacer back. Input is
 * filtered as it is typed by watchers from usuwanie_kropek, and the back key returns to a screen
 * chosen through ZmienneGlobalne.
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

public class Trzy_de_kula extends Activity implements TextWatcher {
    /**
     * Shared by the three input fields; onBackPressed and the calculate listener hide it before
     * doing anything else.
     */
    CustomKeyboard mCustomKeyboard;
    /**
     * Button count used only inside the offset_drugi formula in rozmiar_popupu.
     */
    int o_ile_mniej_buttonow=1;
    /**
     * gestosc_pix is the display density set by ekran; pomoc holds the last value returned by
     * parse_pi_or_sqrt.
     */
    double dana,dana1,dana2,gestosc_pix,pomoc;
    /**
     * Set by every press of the calculate button, including the error path, and cleared by
     * czyszczenie_edit_textow.
     */
    boolean cos_obliczono;
    /**
     * flaga1-3 are 0/1 marks for non-empty inputs; the counters belong to the input watchers;
     * measuredWidth/Height are screen pixels from ekran; popup sizes and offsets come from
     * rozmiar_popupu; i1 counts onCreate passes; blokada is 1 while a formula popup is open; opcja
     * picks the popup (1, 2, 3 or 100 for the hint).
     */
    int flaga1=0,flaga2=0,flaga3=0,counter_kropek=0,counter_sqrt=0,counter_pi=0,measuredWidth=0,measuredHeight=0,offset_drugi=0,wysokosc=0,blokada,
            popupWidth=0,popupHeight=0,OFFSET_X=0,OFFSET_Y=0,i1=0,opcja, y_bezwzgledne; //y_bezwzgledne - zmienna zawierająca pozycję przycisku względem całego layoutu
    EditText powierzchnia,objetosc,promien;
    Button oblicz,button;
    TextView w_promien,w_powierzchnia,w_objetosc;
    Point p;


    /**
     * Preferences file name; its "sharedString" entry holds the language code read in onCreate.
     */
    public static String filename="MySharedString";
    /**
     * Static, so a new toast from any instance cancels the one still on screen.
     */
    public static Toast t = null;
    SharedPreferences someData;
    String dataReturned;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only the outer pass calls super.onCreate; the nested pass started at the end of this
        // method runs with i1 = 1 and skips it.
        if(i1<1) super.onCreate(savedInstanceState);
        // Ekran nie usypia po pewnym czasie
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Each pass inflates the layout anew, so findViewById calls made after the nested pass
        // returns find the views of the second inflation.
        setContentView(R.layout.activity_trzy_de_kula);

        // Must run before any popup is sized: rozmiar_popupu needs gestosc_pix, and with 0 every
        // screen would get the smallest, density-1.0 popup sizes.
        ekran();

        // This also erases the density text that ekran has just written into textView1.
        czyszczenie(); // Ustawia wszystkie textview na null

        Log.d("Wisze","0");
        //CZCIONKA - PRZYPISANIE
        final Typeface myCustomFont = Typeface.createFromAsset(getAssets(), "odstemplikBold.ttf");
        ////////////////////////////////////////////REKLAMA - PRZYPISANIE////////////////////////////////////////////////////
        AdView mAdView = (AdView) findViewById(R.id.adView29);
        // The ad is requested only in the nested pass, where i1 > 0, so one load happens per
        // activity start.
        AdRequest adRequest = new AdRequest.Builder().build();
        // Initiate a generic request to load it with an ad
        if(i1>0) mAdView.loadAd(adRequest);
        ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
        someData= getSharedPreferences(filename, MODE_PRIVATE);
        dataReturned=someData.getString("sharedString", "Couldnt load data");
        Log.d("",dataReturned);
        // The language is applied only when a value was stored; the default string is only logged.
        // The nested pass re-inflates the layout after this, so it resolves resources with the
        // updated configuration.
        if (someData.contains("sharedString")) zaladuj_jezyk(dataReturned);


        oblicz=(Button)findViewById(R.id.button1);
        oblicz.setTypeface(myCustomFont);
        Button naglowek=(Button)findViewById(R.id.naglowek);
        naglowek.setTypeface(myCustomFont);
        promien=(EditText)findViewById(R.id.editText1);
        powierzchnia=(EditText)findViewById(R.id.editText2);
        objetosc=(EditText)findViewById(R.id.editText3);
        promien.setTypeface(myCustomFont);
        powierzchnia.setTypeface(myCustomFont);
        objetosc.setTypeface(myCustomFont);
        TextView n1=(TextView)findViewById(R.id.textView1b);
        TextView n2=(TextView)findViewById(R.id.textView2b);
        TextView n3=(TextView)findViewById(R.id.textView3b);
        TextView n4=(TextView)findViewById(R.id.textView126);
        TextView n5=(TextView)findViewById(R.id.textView129);
        TextView n6=(TextView)findViewById(R.id.textView140);
        TextView n7=(TextView)findViewById(R.id.textView141);
        TextView n8=(TextView)findViewById(R.id.textView121a);
        Log.d("Wisze", "00");
        n8.setTypeface(myCustomFont);
        n1.setTypeface(myCustomFont);
        n2.setTypeface(myCustomFont);
        n3.setTypeface(myCustomFont);
        n4.setTypeface(myCustomFont);
        n5.setTypeface(myCustomFont);
        n6.setTypeface(myCustomFont);
        n7.setTypeface(myCustomFont);
        Log.d("Wisze", "01");
        final Button btn_show1 = (Button) findViewById(R.id.show_popup1);
        final Button btn_show2 = (Button) findViewById(R.id.show_popup2);
        final Button btn_show3 = (Button) findViewById(R.id.show_popup3);
        final Button show_hint = (Button) findViewById(R.id.show_hint);

        btn_show1.setTypeface(myCustomFont);
        btn_show2.setTypeface(myCustomFont);
        btn_show3.setTypeface(myCustomFont);

        // The three inputs are registered with the custom keyboard; their focus listeners below
        // call showCustomKeyboard when a field gains focus.
        mCustomKeyboard = new CustomKeyboard(this, R.id.keyboardview, R.xml.hexkbd);
        // register the edittext fields
        mCustomKeyboard.registerEditText(R.id.editText1);
        mCustomKeyboard.registerEditText(R.id.editText2);
        mCustomKeyboard.registerEditText(R.id.editText3);

        Log.d("Wisze", "1");
        // Adds the character-filtering watchers to this pass's three input fields.
        usuwanie_kropek(objetosc);
        usuwanie_kropek(powierzchnia);
        usuwanie_kropek(promien);

        // Jednorazowe ponowne wywołanie onCreate
        if (i1<1)
        {
            // Incremented before the call, so the nested pass sees i1 = 1, loads the ad and does
            // not recurse again.
            i1++;
            this.onCreate(null);
        }

        Button wiki = (Button) findViewById(R.id.wiki);
        wiki.setOnClickListener(new View.OnClickListener() {

            public void onClick(View arg0) {
                // The address comes from a string resource; startActivity throws
                // ActivityNotFoundException if nothing on the device can open it.
                String url = getString(R.string.wiki_3D_kula);
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            }
        });

        btn_show1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // opcja must be set first, because rozmiar_popupu and later rozszerz and showPopup
                // all read it; wysokosc is copied only after the size is chosen.
                opcja=1;
                rozmiar_popupu();
                wysokosc=popupHeight;
                new OsobnyWatek().execute();
            }
        });
        btn_show2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                opcja=2;
                rozmiar_popupu();
                wysokosc=popupHeight;
                new OsobnyWatek().execute();
            }
        });
        btn_show3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                opcja=3;
                rozmiar_popupu();
                wysokosc=popupHeight;
                new OsobnyWatek().execute();
            }
        });

        show_hint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The hint covers the screen, so the system keyboard is hidden first; wysokosc is
                // 0 because rozszerz skips the spacer for option 100.
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(arg0.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                opcja = 100;
                rozmiar_popupu();
                wysokosc = 0;
                new OsobnyWatek().execute();
            }
        });

        promien.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Runs on both focus gain and focus loss, so the first focus change after a
                // calculation empties all three fields.
                czyszczenie_edit_textow();
                if(hasFocus)
                {
                    Log.d("","promien");
                    mCustomKeyboard.showCustomKeyboard( v );
                }
            }
        });
        powierzchnia.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                czyszczenie_edit_textow();
                if(hasFocus)
                {
                    Log.d("","powierzchnia");
                    mCustomKeyboard.showCustomKeyboard( v );
                }
            }
        });
        objetosc.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                czyszczenie_edit_textow();
                if(hasFocus)
                {
                    Log.d("","objetosc");
                    mCustomKeyboard.showCustomKeyboard( v );
                }
            }
        });
        Log.d("Wisze", "2");



        //KLIKNIECIE ""OBLICZ"
        View.OnClickListener l=new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks that the fields hold a finished input, so the next focus change clears
                // them.
                cos_obliczono = true;
                if(mCustomKeyboard.isCustomKeyboardVisible()) mCustomKeyboard.hideCustomKeyboard();

                //Potrzebne do narysowania wartości
                if (promien.getText().length()!=0)
                {flaga1=1;}
                else {flaga1=0;}

                if (powierzchnia.getText().length()!=0)
                {flaga2=1;}
                else {flaga2=0;}

                // Exactly one non-empty field selects one of the three branches below; zero, two
                // or three filled fields fall through to the toast.
                if (objetosc.getText().length()!=0)
                {flaga3=1;}
                else {flaga3=0;}


                //JEŻELI WYSPECYFIKOWANO PROMIEŃ
                if ((flaga1+flaga2+flaga3)==1 && (promien.getText().length()!=0)){
                    // Old results and images are removed before the two new values are written
                    // into textView1 and textView2.
                    czyszczenie();
                    w_powierzchnia=(TextView)findViewById(R.id.textView1);
                    w_objetosc=(TextView)findViewById(R.id.textView2);
                    w_powierzchnia.setTypeface(myCustomFont);
                    w_objetosc.setTypeface(myCustomFont);


                    // liczenie od podanego promienia
                    dana=parse_pi_or_sqrt(promien);
                    // From radius r: S = 4r²π and V = 4r³π/3, each shown as a multiple of π and as
                    // a number. For r = 3: S=36.00π=113.10 and V=36.00π=113.10.
                    double a = Math.pow(dana, 2)*4;
                    double a2 = Math.pow(dana, 2)*4*Math.PI;
                    // String.format uses the default locale, which zaladuj_jezyk may have changed,
                    // so the decimal separator can be a comma.
                    String wyn1 = String.format("%.2f", a);
                    String wyn1a = String.format("%.2f", a2);
                    w_powierzchnia.setText("S="+wyn1+"\u03C0"+"="+wyn1a);
                    double b = Math.pow(dana, 3)*4/3;
                    double b2 = Math.pow(dana, 3)*4*Math.PI/3;
                    String wyn2 = String.format("%.2f", b);
                    String wyn2a = String.format("%.2f", b2);
                    w_objetosc.setText("V="+wyn2+"\u03C0"+"="+wyn2a);
                    // Formula pictures for the two derived values, with the divider image between
                    // them.
                    ImageView iv1=(ImageView)findViewById(R.id.iv1);
                    iv1.setImageResource(R.drawable.kula_pole_promien);
                    ImageView iv2=(ImageView)findViewById(R.id.iv2);
                    iv2.setImageResource(R.drawable.kula_objetosc_promien);
                    ImageView kreska1=(ImageView)findViewById(R.id.kreska1);
                    kreska1.setImageResource(R.drawable.kreska);
                }

                //JEŻELI WYSPECYFIKOWANO POLE POWIERZCHNI
                else if (((flaga1+flaga2+flaga3)==1) && (powierzchnia.getText().length()!=0)){
                    czyszczenie();
                    w_promien=(TextView)findViewById(R.id.textView1);
                    w_objetosc=(TextView)findViewById(R.id.textView2);
                    w_promien.setTypeface(myCustomFont);
                    w_objetosc.setTypeface(myCustomFont);
                    // liczenie od podanego pola powierzchni
                    dana1=parse_pi_or_sqrt(powierzchnia);
                    // r = √(S / 4π). Entering "4π" gives S = 12.566, so r=1.00 and V=1.33π=4.19.
                    double a = Math.sqrt(dana1/(4*Math.PI));
                    String wyn1 = String.format("%.2f", a);
                    w_promien.setText("r="+wyn1);
                    // The volume is computed from the unrounded radius, not from the two-decimal
                    // text.
                    double d = Math.pow(a, 3)*4/3;
                    double d2 = Math.pow(a, 3)*4*Math.PI/3;
                    String wyn2 = String.format("%.2f", d);
                    String wyn2a = String.format("%.2f", d2);
                    w_objetosc.setText("V="+wyn2+"\u03C0"+"="+wyn2a);
                    ImageView iv1=(ImageView)findViewById(R.id.iv1);
                    iv1.setImageResource(R.drawable.kula_promien_pole);
                    ImageView iv2=(ImageView)findViewById(R.id.iv2);
                    iv2.setImageResource(R.drawable.kula_objetosc_pole);
                    ImageView kreska1=(ImageView)findViewById(R.id.kreska1);
                    kreska1.setImageResource(R.drawable.kreska);
                }

                //JEŻELI WYSPECYFIKOWANO OBJĘTOŚĆ
                else if (((flaga1+flaga2+flaga3)==1) && (objetosc.getText().length()!=0)){
                    czyszczenie();
                    w_promien=(TextView)findViewById(R.id.textView1);
                    w_powierzchnia=(TextView)findViewById(R.id.textView2);
                    w_promien.setTypeface(myCustomFont);
                    w_powierzchnia.setTypeface(myCustomFont);
                    // liczenie od podanej objetosci
                    dana2=parse_pi_or_sqrt(objetosc);
                    // r = ∛(3V / 4π); converting to a String and back with parseDouble leaves each
                    // double's value unchanged. Entering "36π" gives 3V / 4π = 27, so r = 3 and
                    // the surface shows S=36.00π=113.10.
                    double a = Math.pow((Double.parseDouble(String.valueOf(3*dana2)))/(Double.parseDouble(String.valueOf(4*Math.PI))),1/3.0 );
                    String wyn1 = String.format("%.2f", a);
                    w_promien.setText("r="+wyn1);
                    double e = Math.pow(a, 2)*4;
                    double e2 = Math.pow(a, 2)*4*Math.PI;
                    String wyn2 = String.format("%.2f", e);
                    String wyn2a = String.format("%.2f", e2);
                    w_powierzchnia.setText("S="+wyn2+"\u03C0"+"="+wyn2a);
                    ImageView iv1=(ImageView)findViewById(R.id.iv1);
                    iv1.setImageResource(R.drawable.kula_promien_objetosc);
                    ImageView iv2=(ImageView)findViewById(R.id.iv2);
                    iv2.setImageResource(R.drawable.kula_pole_objetosc);
                    ImageView kreska1=(ImageView)findViewById(R.id.kreska1);
                    kreska1.setImageResource(R.drawable.kreska);
                }
                //JEŻELI NIC NIE WYSPECYFIKOWANO
                else{
                    // Called with no field or more than one field filled; the old results are
                    // cleared as well.
                    showToast();
                    czyszczenie();
                }

            }
        };
        oblicz.setOnClickListener(l);

    }
////////////////////////CZYSZCZENIE//////////////////////
    private void czyszczenie() {

        // Clears textView3, iv3 and kreska2 too, although the calculation writes only to the first
        // two result slots.
        TextView clear1=(TextView)findViewById(R.id.textView1);
        TextView clear2=(TextView)findViewById(R.id.textView2);
        TextView clear3=(TextView)findViewById(R.id.textView3);
        ImageView iv1=(ImageView)findViewById(R.id.iv1);
        ImageView iv2=(ImageView)findViewById(R.id.iv2);
        ImageView iv3=(ImageView)findViewById(R.id.iv3);
        ImageView kreska1=(ImageView)findViewById(R.id.kreska1);
        ImageView kreska2=(ImageView)findViewById(R.id.kreska2);
        // Resource id 0 removes the current image.
        iv1.setImageResource(0);
        iv2.setImageResource(0);
        iv3.setImageResource(0);
        kreska1.setImageResource(0);
        kreska2.setImageResource(0);
        clear1.setText(null);
        clear2.setText(null);
        clear3.setText(null);

    }
    private void czyszczenie_edit_textow() {
        // Runs once per calculation: the flag is reset, so later focus changes keep what the user
        // types.
        if (cos_obliczono)
        {
            promien.setText(""); powierzchnia.setText(""); objetosc.setText("");
            cos_obliczono=false;
        }
    }

    /***************************************************Tworzenie nowego Thread'a********************************************/
    private class OsobnyWatek extends AsyncTask<Void, Void, Void> {


        /**
         * Runs on the UI thread before the background step, growing the spacer that zjedz_i_popup
         * then scrolls into.
         */
        @Override
        protected void onPreExecute() {
            rozszerz(wysokosc);
        }

        @Override
        protected Void doInBackground(Void... params) {
            Log.d("Wisze", "Soreczka, taki mam klimat");

            try {
                // A 1 ms pause off the UI thread; its only effect is that onPostExecute runs in a
                // later UI message, after the layout change requested in rozszerz.
                Thread.sleep(1);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Back on the UI thread: scroll, then show the popup at the button's new position.
            zjedz_i_popup();
        }
    }

    /*************************ROZSZERZANIE LAYOUTU Z OKIENKIEM****************************/
    private void rozszerz(int wysokosc) {
        //INICJALIZACJA OBIEKTU PUNKT
        if (opcja==1)
        {button = (Button) findViewById(R.id.show_popup1);

        }
        else if (opcja==2)
        {button = (Button) findViewById(R.id.show_popup2);

        }
        else if (opcja==3)
        {button = (Button) findViewById(R.id.show_popup3);

        }
        else if (opcja==100)
        {button = (Button) findViewById(R.id.show_hint);
        }


        //Znajduje punkty (x,y) od których ma ruszyć popup względem całego layoutu
        int[] location = new int[2];
        // If opcja matches none of the four values, the button from the previous call is used.
        button.getLocationOnScreen(location);

        // Screen coordinates of the button before scrolling; zjedz_i_popup reads them again after
        // the scroll.
        p = new Point();
        p.x = location[0];
        p.y = location[1];


        // Position inside the whole layout, independent of the current scroll, unlike p.y.
        y_bezwzgledne = getRelativeTop(button); // Zwraca pozycję y_bezwzgledne liczone od całego layoutu

        //Ustawianie wysokości zielonego obrazka by nie ograniczał popupa
        if (opcja!=100) {

            // Usuwanie ograniczeń layoutu
            ImageView image_view = (ImageView) findViewById(R.id.imageView2);
            // The spacer imageView2 receives the new height on the next lines; showPopup's dismiss
            // listener sets it back to 0.
            image_view.requestLayout();
            int x;
            // Spacer height = popup height - screen height + the button's screen y + 19 dp, plus
            // the gap by which the button's layout position lies above the screen height. With
            // density 2.0, screen height 1920, popup height 429 and p.y 1500, the base value is
            // 47; with y_bezwzgledne 1400 the gap adds 520, giving 567.
            if (y_bezwzgledne>measuredHeight) {
                x = (int) (wysokosc - measuredHeight + p.y + (19 * gestosc_pix) + 0.5);
            } else {
                int roznica = measuredHeight - y_bezwzgledne;
                x = (int) (wysokosc - measuredHeight + p.y + (19 * gestosc_pix) + 0.5) + roznica;
            }

            // A negative result is clamped to 0, so the spacer never gets a negative height.
            if (x > 0) {
                image_view.getLayoutParams().height = x;
            } else {
                x = 0;
                image_view.getLayoutParams().height = x;
            }

        }

    }
/**************ZJADANIE I ŚCISKANIE PRZEWIJANIE************/
    private void zjedz_i_popup() {


        // Przewijanie
        if (opcja!=100) {
            ScrollView sv = (ScrollView) findViewById(R.id.sv);
            // Scrolls so that the space below the button fits the popup: y_bezwzgledne - (screen
            // height - popup height) + 19 dp. For 2100, 1920, 429 and density 2.0 this is 2100 -
            // 1491 + 38.5, truncated to 647.
            sv.scrollTo(0, (int)(y_bezwzgledne - (measuredHeight - wysokosc) + 19 * gestosc_pix + 0.5));
        }

        // Pokazywanie popupa
        int[] location = new int[2];
        // Read again after scrolling, so the popup opens where the button now appears on screen.
        button.getLocationOnScreen(location);

        //Obiekt klasy Point potrzebny
        p = new Point();
        p.x = location[0];
        p.y = location[1];


        if (p!=null) {showPopup(this, p);}
    }
/*****************************************FUNKCJA POPUPOWA*****************************/
    private void showPopup(final Activity context, Point p) {
        // Inflate the popup layout
        LinearLayout viewGroup = (LinearLayout) context.findViewById(R.id.popup);
        // viewGroup is the root passed to inflate for every option.
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
        View layout=null;
        // Button 1 opens the volume formulas, 2 the surface formulas, 3 the radius formulas, and
        // 100 the full-screen hint; the hint layout's button dismiss1 closes it.
        switch (opcja) {
            case 1: layout = layoutInflater.inflate(R.layout.popup_kula_objetosc, viewGroup); break;
            case 2: layout = layoutInflater.inflate(R.layout.popup_kula_pole, viewGroup); break;
            case 3: layout = layoutInflater.inflate(R.layout.popup_kula_promien, viewGroup); break;
            case 100: {layout = layoutInflater.inflate(R.layout.hint_dwa_de, viewGroup);
            }; break;
        }

        // Creating the PopupWindow
        final PopupWindow popup = new PopupWindow(context);
        popup.setContentView(layout);



        // Pixel size chosen by rozmiar_popupu; the hint replaces it with MATCH_PARENT just below.
        popup.setWidth(popupWidth);
        popup.setHeight(popupHeight);


        if (opcja==100) {
            popup.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            popup.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
            Button d1 = (Button) layout.findViewById(R.id.dismiss1);
            View.OnClickListener g12 = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popup.dismiss();
                }
            };
            d1.setOnClickListener(g12);
        }

        // Focusable, and with a background drawable set, so the popup can be closed by an outside
        // touch or the back key.
        popup.setFocusable(true);
        popup.setBackgroundDrawable(new BitmapDrawable());

        if (opcja!=100) {
            // Only one formula popup opens at a time; a tap while one is shown does nothing until
            // its dismiss listener resets blokada.
            if (blokada == 0) {
                // Offset from the button's top-left corner by the bucket's OFFSET_X and OFFSET_Y.
                popup.showAtLocation(layout, Gravity.NO_GRAVITY, p.x + OFFSET_X, p.y + OFFSET_Y);
                blokada = 1;
            }
        }
        else
        {
            // Fixed screen position: on a 1080 × 1920 screen this is x = 19, y = 274.
            popup.showAtLocation(layout, Gravity.NO_GRAVITY,measuredWidth/56, measuredHeight/7);

            //CZCIONKA TEKSTU PODPOWIEDZI
            Typeface myCustomFont = Typeface.createFromAsset(getAssets(), "odstemplikBold.ttf");
            // The font is set after showAtLocation, on the inflated hint layout's textView1.
            TextView t1=(TextView)layout.findViewById(R.id.textView1);
            t1.setTypeface(myCustomFont);

        }


        //KIEDY ZOSTANIE ZAMKNIĘTY POPUP TO ZIELONY OBRAZEK PRZESUWA SIĘ Z POWROTEM
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs for every popup, the hint included, and releases the one-popup lock.
                popup.dismiss();
                blokada = 0;
                ImageView image_view = (ImageView) findViewById(R.id.imageView2);
                image_view.requestLayout();
                // Undoes the spacer growth from rozszerz, so the page returns to its normal
                // length.
                image_view.getLayoutParams().height = 0;
            }
        });




    }


/**************************************ZWRACA GĘSTOSĆ EKRANU******************************/
    public double ekran() {
        getResources().getConfiguration();
        Display display = getWindowManager().getDefaultDisplay();
        final DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);


        // measuredWidth and measuredHeight are display pixels and are later used for the popup
        // placement arithmetic.
        WindowManager w = getWindowManager();
        //Ogólny rozmiar

        if(Build.VERSION.SDK_INT >= 13){
            // API level 13 added Display.getSize; older versions use the getWidth/getHeight pair.
            Point size = new Point();
            w.getDefaultDisplay().getSize(size);
            measuredWidth = size.x;
            measuredHeight = size.y;
        }else{
            Display d = w.getDefaultDisplay();
            measuredWidth = d.getWidth();
            measuredHeight = d.getHeight();
        }

        // Diagnostic text that onCreate clears right afterwards with czyszczenie.
        TextView density =(TextView)findViewById(R.id.textView1);
        density.setText("density :" + metrics .density);

        // Density scale, e.g. 2.0 for a display with 2 pixels per dp; rozmiar_popupu picks its
        // bucket from it.
        gestosc_pix = (double)metrics.density;

        return gestosc_pix;
    }

    //KTÓRY EKRAN TELEFON CZY TABLET?
    public static boolean isTablet(Context ctx) {
        // True for large and xlarge screen layouts.
        return (ctx.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**********************ROZMIAR POPUPU**************************/



    private void rozmiar_popupu() {
            //Obliczanie rozmiaru popupu zależnie od gęstości ekranu
            if (gestosc_pix<1.5)
            {
                // Pixel sizes are chosen per density bucket. A density below 1.0 also gets these,
                // the smallest values. Options 1 to 3 share one size; option 100 is the
                // full-screen hint.
                if (opcja==1) {popupWidth = 191;popupHeight = 214;}
                else if (opcja==2) {popupWidth = 191;popupHeight = 214;}
                else if (opcja==3) {popupWidth = 191;popupHeight = 214;}
                else if (opcja==100) {popupWidth = 346;popupHeight = 367;}
                // Only the 38-per-button term is scaled by density: at density 1.0 with one
                // button, 60 + 38 + 0.5 truncates to 98.
                if (opcja!=100) {OFFSET_X = 30;OFFSET_Y = 22;offset_drugi=((int)((60+(o_ile_mniej_buttonow*38) * gestosc_pix + 0.5)));}
                else {OFFSET_X = 0;OFFSET_Y = 0;offset_drugi=0;}
            }
            else if (gestosc_pix>=1.5 && gestosc_pix<2.0)
            {
                // Each bucket's sizes are about the density-1.0 values times the bucket's lowest
                // density, e.g. 191 × 1.5 ≈ 286 and 214 × 1.5 = 321.
                if (opcja==1) {popupWidth = 286;popupHeight = 321;}
                else if (opcja==2) {popupWidth = 286;popupHeight = 321;}
                else if (opcja==3) {popupWidth = 286;popupHeight = 321;}
                else if (opcja==100) {popupWidth = 490;popupHeight = 520;}
                if (opcja!=100) {OFFSET_X = 70;OFFSET_Y = 30;offset_drugi=((int)((60+(o_ile_mniej_buttonow*38) * gestosc_pix + 0.5)));}
                else {OFFSET_X = 0;OFFSET_Y = 0;offset_drugi=0;}
            }
            else if (gestosc_pix>=2.0 && gestosc_pix<2.5)
            {
                // Density 2.0 bucket: 191 × 2 = 382 wide; the hint gets 346 × 2 = 692.
                if (opcja==1) {popupWidth = 382;popupHeight = 429;}
                else if (opcja==2) {popupWidth = 382;popupHeight = 429;}
                else if (opcja==3) {popupWidth = 382;popupHeight = 429;}
                else if (opcja==100) {popupWidth = 692;popupHeight = 734;}
                if (opcja!=100) {OFFSET_X = 90;OFFSET_Y = 38;offset_drugi=((int)((150+(o_ile_mniej_buttonow*38) * gestosc_pix + 0.5)));}
                else {OFFSET_X = 0;OFFSET_Y = 0;offset_drugi=0;}
            }
            else if (gestosc_pix>=2.5 && gestosc_pix<3.0)
            {
                if (opcja==1) {popupWidth = 478;popupHeight = 536;}
                else if (opcja==2) {popupWidth = 478;popupHeight = 536;}
                else if (opcja==3) {popupWidth = 478;popupHeight = 536;}
                else if (opcja==100) {popupWidth = 865;popupHeight = 918;}
                if (opcja!=100) {OFFSET_X = 105;OFFSET_Y = 46;offset_drugi=((int)((200+(o_ile_mniej_buttonow*38) * gestosc_pix + 0.5)));}
                else {OFFSET_X = 0;OFFSET_Y = 0;offset_drugi=0;}
            }
            else if (gestosc_pix>=3.0 && gestosc_pix<3.5)
            {
                if (opcja==1) {popupWidth = 571;popupHeight = 643;}
                else if (opcja==2) {popupWidth = 571;popupHeight = 643;}
                else if (opcja==3) {popupWidth = 571;popupHeight = 643;}
                else if (opcja==100) {popupWidth = 1038;popupHeight = 1100;}
                if (opcja!=100) {OFFSET_X = 110;OFFSET_Y = 55;offset_drugi=((int)((270+(o_ile_mniej_buttonow*38) * gestosc_pix + 0.5)));}
                else {OFFSET_X = 0;OFFSET_Y = 0;offset_drugi=0;}
            }
            else if (gestosc_pix>=3.5 && gestosc_pix<4.0)
            {
                if (opcja==1) {popupWidth = 669;popupHeight = 750;}
                else if (opcja==2) {popupWidth = 669;popupHeight = 750;}
                else if (opcja==3) {popupWidth = 669;popupHeight = 750;}
                else if (opcja==100) {popupWidth = 1211;popupHeight = 1285;}
                if (opcja!=100) {OFFSET_X = 130;OFFSET_Y = 63;offset_drugi=((int)((380+(o_ile_mniej_buttonow*38) * gestosc_pix + 0.5)));}
                else {OFFSET_X = 0;OFFSET_Y = 0;offset_drugi=0;}
            }
            else if (gestosc_pix>=4.0)
            {
                if (opcja==1) {popupWidth = 764;popupHeight = 858;}
                else if (opcja==2) {popupWidth = 764;popupHeight = 858;}
                else if (opcja==3) {popupWidth = 764;popupHeight = 858;}
                else if (opcja==100) {popupWidth = 1384;popupHeight = 1468;}
                if (opcja!=100) {OFFSET_X = 150;OFFSET_Y = 70;offset_drugi=((int)((550+(o_ile_mniej_buttonow*38) * gestosc_pix + 0.5)));}
                else {OFFSET_X = 0;OFFSET_Y = 0;offset_drugi=0;}
            }


        //POWIĘKSZENIE POPUPA W TABLECIE
        if(isTablet(getApplicationContext()))
        {
            // Applied after the bucket choice and truncated, so at density 2.0 on a tablet 382 ×
            // 429 becomes 573 × 643; the offsets are not scaled.
            popupWidth=(int)(popupWidth*1.5);
            popupHeight=(int)(popupHeight*1.5);
        }
    }




    /**
     * The activity is added as a watcher to each input in usuwanie_kropek, but its three callbacks
     * do nothing.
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


    //////////////////////////////////////////////////////////METODY//////////////////////////////////////////////////////////////



    private int getRelativeTop(View myView){
        // Adds getTop of the view and of each ancestor until the parent is the root view, giving
        // the view's top in the root's layout coordinates; the view must be attached.
        if(myView.getParent() == myView.getRootView())
            return myView.getTop();
        else
            return myView.getTop() + getRelativeTop((View)myView.getParent());
    }
    public void usuwanie_kropek(EditText ss)
    {

        // The second watcher below does the filtering.
        ss.addTextChangedListener(this);
        //usuwanie kropek
        ss.addTextChangedListener(new TextWatcher(){

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Runs before every change, including the deletions made by afterTextChanged,
                // since changing the Editable calls the watchers again; the shared counters
                // therefore start from zero on each pass.
                counter_kropek = 0;
                counter_sqrt=0;
                counter_pi=0;
            }
            public void afterTextChanged(Editable s) {
                try { // długość tekstu zmienia się w trakcie pętli, błędy indeksów są ignorowane
                    // Each rule deletes the last character, which matches the offending one when
                    // it was just typed at the end.
                    for(int i= 0; i < s.length(); i++){
                        char n = s.charAt(i);
                        if(n == '.'){
                            counter_kropek++;
                            // A second dot or a leading dot is removed: "3.1." becomes "3.1" and
                            // "." becomes empty.
                            if ((counter_kropek>1)||s.charAt(0) == '.') {
                                s=s.delete(s.length()-1 , s.length());
                                counter_kropek=0;
                            }
                        }
                        if (n == '√') {
                            counter_sqrt++;
                            // Only one root sign is allowed.
                            if ((counter_sqrt>1)) {
                                s=s.delete(s.length()-1 , s.length());
                                counter_sqrt=0;
                            }
                        }

                        if (n == 'π') // (PI)
                        {
                            // Nothing may follow π: "2π5" becomes "2π".
                            s = s.delete(i+1, s.length());
                        }

                        if (n == 'π') // (PI)
                        {
                            // A root sign after π is removed.
                            for (int j=i;j<s.length();j++)
                            {
                                if(s.charAt(j)=='√')
                                {s=s.delete(s.length()-1 , s.length());}
                            }

                        }



                        if (n == '√')
                        {
                            // A π after the root sign, or a dot directly after it, is removed:
                            // "√." becomes "√". When √ is last, charAt(i+1) throws and the catch
                            // ends the scan.
                            for (int j=i;j<s.length();j++)
                            {
                                if(s.charAt(j)=='π')
                                {s=s.delete(s.length()-1 , s.length());}

                                if (s.charAt(i+1)=='.')
                                {s=s.delete(s.length()-1 , s.length());}
                            }

                        }



                    }
                } catch (Exception e) {/* robi nic */}
                // Keeps the cursor after the text, so the next character is normally added at the
                // end, where the rules above delete from.
                ss.setSelection(ss.length());




            }
        });

    }
    ////////////////////////////////////////////PARSING////////////////////////////////////////////
    public Double parse_pi_or_sqrt(EditText s)
    {
        // Accepts "a", "a√b" (a·√b), "√b", "a√" (just a), "aπ" (a·π) and "π". Examples: "2√3"
        // gives 3.464, "√9" gives 3 and "2π" gives 6.283.
        boolean pierwiastek=false;
        boolean pi=false;
        int indeks=0;
        int indeks_pi=0;


        // Records the last index of each symbol; the input watchers keep at most one root sign and
        // nothing after π.
        for (int i=0;i<s.length();i++) {
            char n = s.getText().charAt(i);
            if (n == '√') {
                pierwiastek = true;
                indeks = i;
            }
            if(n=='π')
            {
                pi=true;
                indeks_pi=i;
            }
        }

        // A root sign takes precedence, so the π branch runs only when no root sign is present.
        if (pierwiastek) {

            String skrocon = s.getText().toString();
            String skrocony = skrocon.substring(0, indeks);

            String skrocony2 = skrocon.substring(indeks + 1, s.length());
            Log.d("",skrocony);
            Log.d("",skrocony2);
            if (!skrocony.equals(""))
            {
                if (!skrocony2.equals(""))
                {pomoc=Double.parseDouble(skrocony)* Math.sqrt(Double.parseDouble(skrocony2)); }
                else{
                    pomoc=Double.parseDouble(skrocony);
                }
            }
            // Only the '√' is taken when nothing precedes it. A lone "√" gives NaN.
            if (skrocony.equals("")) {
                if (!skrocony2.equals(""))
                {pomoc= Math.sqrt(Double.parseDouble(skrocony2));}
                else {pomoc= Double.NaN;}
            }
        }
        //Parsowanie PI
        else if (pi){

            String skrocony_pi = s.getText().toString();
            skrocony_pi = skrocony_pi.substring(0, indeks_pi);
            Log.d("",skrocony_pi);

            if (!skrocony_pi.equals("")){
                pomoc=Double.parseDouble(skrocony_pi)*Math.PI;
            }
            if (skrocony_pi.equals("")){
                pomoc=Math.PI;
            }
        }

        else{
            // Plain numbers go straight to parseDouble, which throws on empty text; the calculate
            // listener calls this only for a non-empty field.
            pomoc=Double.parseDouble(s.getText().toString());
        }



        // The value is also kept in the field pomoc; callers unbox the returned Double.
        return pomoc;


    }

    public void showToast() {
        if (t != null) {
            // Cancels the previous toast, so repeated taps replace it instead of queueing.
            t.cancel();
        }
        t = Toast.makeText(getApplicationContext(), getApplicationContext().getString(R.string.toast1), Toast.LENGTH_SHORT);
        t.show();
    }


    private void zaladuj_jezyk(String jezyk) {
        String languageToLoad  = jezyk; // your language
        // The stored string is used as the language code unchanged. onCreate calls this only when a
        // value is stored.
        Locale locale = new Locale(languageToLoad);
        // The default locale also changes how String.format writes decimals in the calculate
        // listener.
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        // Later resource lookups through this context, such as the nested pass's layout inflation,
        // use the new locale.
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());
    }


    //PRZYCISK POWROTU WSTECZ
    @Override
    public void onBackPressed() {

        // The cast requires the application object to be a ZmienneGlobalne.
        ZmienneGlobalne ZG = ((ZmienneGlobalne)getApplicationContext());
        // The first back press only closes the custom keyboard if it is showing.
        if(mCustomKeyboard.isCustomKeyboardVisible()) mCustomKeyboard.hideCustomKeyboard();
        else if (ZG.return_klasowka()!=null)
        {
            Context context13 = getApplicationContext();
            // A stored slot name sends the user back to that slot's activity; any other non-null
            // value goes to Objetosc.
            if (ZG.return_klasowka()=="slot1")
            {
                Intent intent = new Intent(context13, Klasowka_slot1_zapisane_uruchom.class);
                startActivity(intent);
                this.finish();
            }
            else if (ZG.return_klasowka()=="slot2")
            {
                Intent intent = new Intent(context13, Klasowka_slot2_zapisane_uruchom.class);
                startActivity(intent);
                this.finish();
            }
            else if (ZG.return_klasowka()=="slot3")
            {
                Intent intent = new Intent(context13, Klasowka_slot3_zapisane_uruchom.class);
                startActivity(intent);
                this.finish();
            }
            else if (ZG.return_klasowka()=="slot4")
            {
                Intent intent = new Intent(context13, Klasowka_slot4_zapisane_uruchom.class);
                startActivity(intent);
                this.finish();
            }
            else if (ZG.return_klasowka()=="slot5")
            {
                Intent intent = new Intent(context13, Klasowka_slot5_zapisane_uruchom.class);
                startActivity(intent);
                this.finish();
            }
            else if (ZG.return_klasowka()=="slot6")
            {
                Intent intent = new Intent(context13, Klasowka_slot6_zapisane_uruchom.class);
                startActivity(intent);
                this.finish();
            }
            else
            {
                context13 = getApplicationContext();
                Intent intent = new Intent(context13, Objetosc.class);
                startActivity(intent);
                this.finish();
            }

            // Cleared after use, so the stored slot affects one return only.
            ZG.set_klasowka_tak(null);
        }
        else
        {
            // With no stored slot, back always leads to Objetosc, and this activity is finished.
            Context context13 = getApplicationContext();
            Intent intent = new Intent(context13, Objetosc.class);
            startActivity(intent);
            this.finish();
        }




    }

}
