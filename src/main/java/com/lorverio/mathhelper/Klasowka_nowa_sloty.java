/*
 * Lets the user save a pending six-number array into one of six named slots. On create it applies
 * a stored language. It then reads each slot's name (Nazwa1–Nazwa6) and array (String,
 * String2–String6) from the MSS preferences, and gives slots whose numbers sum to zero a free-slot
 * background. Tapping a slot records its number in nr_buttona and copies the pending array from
 * String_pomocniczy into dataReturned. An AsyncTask then opens a name popup whose OK button writes
 * both under that slot's keys and moves to the saved-slots screen. A hint button opens a second,
 * larger popup; both popups share the popupWidth/popupHeight fields, so each path sizes them just
 * before showing.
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
import android.os.Bundle;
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
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Locale;
import java.util.StringTokenizer;

/**
 * Fields carry state between callbacks: nr_buttona and dataReturned are set when a slot is tapped
 * and read later by the popup's OK button.
 */
public class Klasowka_nowa_sloty extends Activity {
    /**
     * Preferences file that holds the chosen language under the key sharedString.
     */
    public static String filename = "MySharedString";
    SharedPreferences someData;
    SharedPreferences prefs;
    /**
     * Preferences file for slot data: names under Nazwa1–Nazwa6, arrays under String and
     * String2–String6, and the pending array under String_pomocniczy.
     */
    public static String file = "MSS";
    /**
     * Reused by load_img for each slot during onCreate, then set from String_pomocniczy on each
     * slot tap; the OK button saves whatever it holds at that moment.
     */
    String dataReturned; //do przechowywania stringu, który definiuje elementy sÅ‚oti
    /**
     * Display density from ekran(); it stays 0 until ekran() runs, which would put both sizing
     * methods in their smallest tier.
     */
    float gestosc_pix;
    int popupWidth,popupHeight; //zmienne do oknka popupu
    TextView n1,n2,n3,n4,n5,n6;
    String dataReturned1,dataReturned2,dataReturned3; //potrzebne do ustawienia tego co jest zapisane w preferencjach (nazwy)
    String dataReturned4,dataReturned5,dataReturned6,dataReturned7; //potrzebne do ustawienia tego co jest zapisane w preferencjach (nazwy)
    int measuredWidth,measuredHeight; //szerokosc i wysokosc ekranu
    Context context1,context2,context3,context4,context5,context6; //do intentu
    /**
     * Slot chosen by the last tap, 1 to 6; the OK button uses it to pick which keys to write.
     */
    int nr_buttona;
    Button slot1,slot2,slot3,slot4,slot5,slot6; //szÃ³stka slotÃ³w
    /**
     * Filled by load_img with the parsed values of the slot it read last; after onCreate that is
     * slot 6.
     */
    int[] indeks_do_zapamietania=new int[6]; //tablica, w ktorej przechowywany bÄ™dzie array zawierajÄ…cy wartoÅ›ci, odpowiadajace za viewpager i elementy w sÅ‚otach
    int i1=0; //do sprawdzenia, czy button zostaÅ‚ wciÅ›niÄ™ty (uniwersalna wartosc)
    /**
     * Set to 1 once the name field has been tapped, which tells the dismiss button to hide the
     * keyboard instead of closing. It is a field, so its value carries over to the next popup
     * opened.
     */
    int klawka_w_popupie=0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); //nie usypiaj antenki
        setContentView(R.layout.activity_klasowka_nowa_sloty);
        Typeface myCustomFont = Typeface.createFromAsset(getAssets(), "odstemplikBold.ttf"); //wczytanie czcionki

        someData =getSharedPreferences(filename, Context.MODE_PRIVATE); //wczytywanie stringu z jezykiem
        // The default only reaches the log line, because zaladuj_jezyk runs only when the key
        // exists.
        dataReturned7 = someData.getString("sharedString", "Couldnt load data");
        Log.d("", dataReturned7);
        // Runs before any getString call below, so the header and the default slot names come from
        // the chosen language.
        if (someData.contains("sharedString")) zaladuj_jezyk(dataReturned7);

        //ustawienie naglowka i czcionki
        TextView naglowek = (TextView) findViewById(R.id.klasowka_naglowek);
        naglowek.setTypeface(myCustomFont);
        naglowek.setText(getResources().getString(R.string.klasowka_zapisz));

        //definicja buttonow
        slot1=(Button)findViewById(R.id.button1);
        slot2=(Button)findViewById(R.id.button2);
        slot3=(Button)findViewById(R.id.button3);
        slot4=(Button)findViewById(R.id.button4);
        slot5=(Button)findViewById(R.id.button5);
        slot6=(Button)findViewById(R.id.button6);

        prefs = getSharedPreferences(file, Context.MODE_PRIVATE); //tworzenie lub przywracanie Shared Preferences

        //preferencje, w ktorych zapisana jest wartosc array'a
        dataReturned = prefs.getString("String", "Couldnt load data");

        // Must run before rozmiar_popupu, which reads the gestosc_pix set here.
        ekran(); //okreslenie wielkosci ekranu

        rozmiar_popupu(); //popup

        //nazwy slotÃ³w
        n1=(TextView)findViewById(R.id.textView1);
        n2=(TextView)findViewById(R.id.textView2);
        n3=(TextView)findViewById(R.id.textView3);
        n4=(TextView)findViewById(R.id.textView4);
        n5=(TextView)findViewById(R.id.textView5);
        n6=(TextView)findViewById(R.id.textView6);

        n1.setTypeface(myCustomFont);
        n2.setTypeface(myCustomFont);
        n3.setTypeface(myCustomFont);
        n4.setTypeface(myCustomFont);
        n5.setTypeface(myCustomFont);
        n6.setTypeface(myCustomFont);

        //nazwy wcisniete w slotach przy uzyciu preferences (1-6)
        dataReturned1 = prefs.getString("Nazwa1", getResources().getString(R.string.wybor_nowy_element2));
        dataReturned2 = prefs.getString("Nazwa2", getResources().getString(R.string.wybor_nowy_element2));
        dataReturned3 = prefs.getString("Nazwa3", getResources().getString(R.string.wybor_nowy_element2));
        dataReturned4 = prefs.getString("Nazwa4", getResources().getString(R.string.wybor_nowy_element2));
        dataReturned5 = prefs.getString("Nazwa5", getResources().getString(R.string.wybor_nowy_element2));
        dataReturned6 = prefs.getString("Nazwa6", getResources().getString(R.string.wybor_nowy_element2));

        //ustawienie nazw slotow w slotach
        n1.setText(dataReturned1);
        n2.setText(dataReturned2);
        n3.setText(dataReturned3);
        n4.setText(dataReturned4);
        n5.setText(dataReturned5);
        n6.setText(dataReturned6);



        // load_img returns the sum of the slot's six stored numbers, and an absent key defaults to
        // all zeros. A never-saved slot therefore gives 0 and gets the free-slot background, while
        // "0,2,0,1,0,0" gives 3 and keeps the layout's background. Slot 1 uses the key String with
        // no number.
        if (load_img("String") == 0) { //dla kazdego slotu sprawdzamy, czy cos tam jest. jesli nic nie ma, ustawiamy tlo wolnego slotu
            slot1.setBackgroundDrawable(getResources().getDrawable(R.drawable.wolny_slot));

        }
        if (load_img("String2") == 0) {
            slot2.setBackgroundDrawable(getResources().getDrawable(R.drawable.wolny_slot));

        }
        if (load_img("String3") == 0) {
            slot3.setBackgroundDrawable(getResources().getDrawable(R.drawable.wolny_slot));

        }
        if (load_img("String4") == 0) {
            slot4.setBackgroundDrawable(getResources().getDrawable(R.drawable.wolny_slot));

        }
        if (load_img("String5") == 0) {
            slot5.setBackgroundDrawable(getResources().getDrawable(R.drawable.wolny_slot));

        }
        if (load_img("String6") == 0) {
            slot6.setBackgroundDrawable(getResources().getDrawable(R.drawable.wolny_slot));

        }


        Button show_hint = (Button) findViewById(R.id.show_hint);
        show_hint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches the shared size fields to the larger hint sizes; the name popup
                // restores its own sizes in OsobnyWatek.onPreExecute.
                rozmiar_popupu3();
                // The hint popup is shown from onPostExecute on the UI thread, after a 1 ms
                // background sleep.
                new OsobnyWatek3().execute();
            }
        });


        //wcisniecie slotu: zapamietanie numeru slotu i pokazanie okna do wpisania nazwy
        View.OnClickListener g1 = new View.OnClickListener() { /** tutaj same listenery */
            public void onClick(View v) {
                // Pending array that will be saved into this slot; six zeros when none is stored.
                dataReturned = prefs.getString("String_pomocniczy", "0,0,0,0,0,0");
                // Read later by the OK button in showPopup, so it is set before the task starts.
                nr_buttona = 1;
                new OsobnyWatek().execute();
            }
        };

        slot1.setOnClickListener(g1);
        View.OnClickListener g2 = new View.OnClickListener() { /** tutaj same listenery */
            public void onClick(View v) {
                dataReturned = prefs.getString("String_pomocniczy", "0,0,0,0,0,0");
                nr_buttona = 2;
                new OsobnyWatek().execute();
            }
        };

        slot2.setOnClickListener(g2);
        View.OnClickListener g3 = new View.OnClickListener() { /** tutaj same listenery */
            public void onClick(View v) {
                dataReturned = prefs.getString("String_pomocniczy", "0,0,0,0,0,0");
                nr_buttona = 3;
                new OsobnyWatek().execute();
            }
        };

        slot3.setOnClickListener(g3);

        View.OnClickListener g4 = new View.OnClickListener() { /** tutaj same listenery */
            public void onClick(View v) {
                dataReturned = prefs.getString("String_pomocniczy", "0,0,0,0,0,0");
                nr_buttona = 4;
                new OsobnyWatek().execute();
            }
        };

        slot4.setOnClickListener(g4);

        View.OnClickListener g5 = new View.OnClickListener() { /** tutaj same listenery */
            public void onClick(View v) {
                dataReturned = prefs.getString("String_pomocniczy", "0,0,0,0,0,0");
                nr_buttona = 5;
                new OsobnyWatek().execute();
            }
        };

        slot5.setOnClickListener(g5);

        View.OnClickListener g6 = new View.OnClickListener() { /** tutaj same listenery */
            public void onClick(View v) {
                dataReturned = prefs.getString("String_pomocniczy", "0,0,0,0,0,0");
                nr_buttona = 6;
                new OsobnyWatek().execute();
            }
        };

        slot6.setOnClickListener(g6);


    } //on_Create

    //okno z komunikatem o tym, co zrobic by zapisaÄ‡ klasÃ³wkÄ™ w slotach
    private void showPopup3(final Activity context) {
        Log.d("", "123");

        LinearLayout viewGroup = (LinearLayout) context.findViewById(R.id.popup); //do czego bedzie sie podypowiadac
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);

        View layout = layoutInflater.inflate(R.layout.hint_zapisz_klasowka, viewGroup); //jaka forma ma przybrac

        //czcionki
        Typeface myCustomFont = Typeface.createFromAsset(getAssets(), "odstemplikBold.ttf");

        //---------------------------------------------------------------------------------------------------------------------------------//


        //---------------------------------------------------------------------------------------------------------------------------//
        TextView t1 = (TextView) layout.findViewById(R.id.textView1);
        t1.setTypeface(myCustomFont);


        final PopupWindow popup = new PopupWindow(context);
        popup.setContentView(layout); //do ktÃ³rego elementu beda zastosowane id

        Log.d("", "12123");
        // Sizes come from rozmiar_popupu3, which the hint button calls just before starting the
        // task.
        popup.setWidth(popupWidth); //szerokosc scrollviewa
        popup.setHeight(popupHeight); //wysokosc scrollviewa
        //przycisk dismiss


        Button d11 = (Button)layout.findViewById(R.id.dismiss1);

        View.OnClickListener g12 = new View.OnClickListener() { /** tutaj same listenery */
            public void onClick(View v) {
                popup.dismiss();
            }
        };

        d11.setOnClickListener(g12);

        popup.setFocusable(true);
        // Focusable plus a non-null background lets the popup close on an outside touch or the
        // back key.
        popup.setBackgroundDrawable(new BitmapDrawable());
        // Offset from the top-left corner by 1/56 of the screen width and 1/7 of its height; for
        // example, 1080×1920 gives x=19, y=274.
        popup.showAtLocation(layout, Gravity.NO_GRAVITY, measuredWidth / 56, measuredHeight / 7);

        //---------------------------------------------------------------------------------------------------------------------------------//

        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popup.dismiss();
            }
        });


    }

    public static boolean isTablet(Context ctx) {
        // Compares the size bits with >= LARGE, so both large and xlarge layouts count as tablets.
        return (ctx.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }


    //okreslanie dla popupa w zaleznosci od rodzaju ekranu urzadzenia
    private void rozmiar_popupu3() {

        // Density tiers include their lower bound: 1.5 lands in the second tier, and 2.0 lands in
        // the 2.0–2.5 tier, giving 692×734 px.
        if (gestosc_pix < 1.5) {
            popupWidth = 346;

            popupHeight = 367;

        } else if (gestosc_pix >= 1.5f && gestosc_pix < 2.0) {
            popupWidth = 490;

            popupHeight = 520;


        } else if (gestosc_pix >= 2.0f && gestosc_pix < 2.5) {
            popupWidth = 692;

            popupHeight = 734;

        } else if (gestosc_pix >= 2.5f && gestosc_pix < 3.0) {
            popupWidth = 865;

            popupHeight = 918;

        } else if (gestosc_pix >= 3.0f && gestosc_pix < 3.5) {
            popupWidth = 1038;

            popupHeight = 1100;

        } else if (gestosc_pix >= 3.5f && gestosc_pix < 4.0) {
            popupWidth = 1211;

            popupHeight = 1285;

        } else if (gestosc_pix >= 4.0f) {
            popupWidth = 1384;

            popupHeight = 1468;

        }
        // Tablets scale the chosen tier by 1.5 and truncate, so 692×734 becomes 1038×1101.
        if (isTablet(getApplicationContext())) {
            popupWidth = (int) (popupWidth * 1.5);
            popupHeight = (int) (popupHeight * 1.5);
        }
    }






    //okno popupa
    private void showPopup(final Activity context){
        Log.d("","123");

        LinearLayout viewGroup = (LinearLayout) context.findViewById(R.id.popup); //do czego bedzie sie podypowiadac
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);

        View layout = layoutInflater.inflate(R.layout.popup_klasowka_nazwa, viewGroup); //jaka forma ma przybrac


        //czcionki
        Typeface myCustomFont = Typeface.createFromAsset(getAssets(),"odstemplikBold.ttf");
        //---------------------------------------------------------------------------------------------------------------------------------//


        //---------------------------------------------------------------------------------------------------------------------------------//
        TextView t1 = (TextView) layout.findViewById(R.id.textView1);
        t1.setTypeface(myCustomFont);

        final EditText et1 = (EditText) layout.findViewById(R.id.editText1);
        et1.setTypeface(myCustomFont);
        //------------------------------------------------------------------------------------------------------------------------//
        //przycisk ok
        Button b1 = (Button) layout.findViewById(R.id.button1);
        b1.setTypeface(myCustomFont);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Asks for the keyboard on the name field before the popup is shown.
        imm.showSoftInput(et1, 0);
        // Created before the OK listener, because that listener dismisses it.
        final PopupWindow popup = new PopupWindow(context);
        b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){;
                //dodanie do preferences wcisnietego stringa i slota (1-6)

                if (nr_buttona == 1) {
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("Nazwa1", et1.getText().toString()); //wpisanie do pamieci danych
                    // Slot 1's array goes under String, the same key onCreate reads for slot 1's
                    // background check.
                    editor.putString("String", dataReturned.toString());
                    editor.commit();
                    // The label is updated here, but finish() follows, so this screen closes right
                    // after.
                    n1.setText(et1.getText().toString());

                } else if (nr_buttona == 2) {
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("Nazwa2", et1.getText().toString()); //wpisanie do pamieci danych
                    editor.putString("String2", dataReturned.toString());
                    editor.commit();
                    n2.setText(et1.getText().toString());

                } else if (nr_buttona == 3) {
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("Nazwa3", et1.getText().toString()); //wpisanie do pamieci danych
                    editor.putString("String3", dataReturned.toString());
                    editor.commit();
                    n3.setText(et1.getText().toString());

                } else if (nr_buttona == 4) {
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("Nazwa4", et1.getText().toString()); //wpisanie do pamieci danych
                    editor.putString("String4", dataReturned.toString());
                    editor.commit();
                    n4.setText(et1.getText().toString());

                } else if (nr_buttona == 5) {
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("Nazwa5", et1.getText().toString()); //wpisanie do pamieci danych
                    editor.putString("String5", dataReturned.toString());
                    editor.commit();
                    n5.setText(et1.getText().toString());

                } else if (nr_buttona == 6) {
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("Nazwa6", et1.getText().toString()); //wpisanie do pamieci danych
                    editor.putString("String6", dataReturned.toString());
                    editor.commit();
                    n6.setText(et1.getText().toString());

                }
                //po wpisaniu do klas. tworzymy intent i od razu nowa aktywnosc uruchamiamy
                context1=getApplicationContext();
                // Opens the saved-slots screen; finish() below removes this one, so going back
                // from there does not return here.
                Intent intent = new Intent(context1, Klasowka_zapisane_sloty.class); //intent do zaladowania zapisanych slotow
                startActivity(intent);
                popup.dismiss();
                finish();
            }
        });
        //------------------------------------------------------------------------------------------------------------------------//
        popup.setContentView(layout); //do ktÃ³rego elementu beda zastosowane id

        Log.d("","12123");
        // Sizes come from rozmiar_popupu, which OsobnyWatek.onPreExecute runs just before this
        // method.
        popup.setWidth(popupWidth); //szerokosc scrollviewa
        popup.setHeight(popupHeight); //wysokosc scrollviewa
        popup.setFocusable(true);
        popup.setBackgroundDrawable(new BitmapDrawable());
        // Same placement as the hint popup: 1/56 of the width in from the left and 1/7 of the
        // height down.
        popup.showAtLocation(layout, Gravity.NO_GRAVITY, measuredWidth/56, measuredHeight/7);
        //------------------------------------------------------------------------------------------------------------------------//
        //przycisk dismiss


        Button d11 = (Button)layout.findViewById(R.id.dismiss1);

        View.OnClickListener g12 = new View.OnClickListener() { /** tutaj same listenery */
            public void onClick(View v) {
                // The first press after tapping the name field only hides the keyboard and clears
                // the flag; the next press closes the popup.
                if (klawka_w_popupie == 1) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(et1.getWindowToken(), 0);
                    klawka_w_popupie=0;

                }
                else {
                    popup.dismiss();
                }
            }
        };

        d11.setOnClickListener(g12);
        //---------------------------------------------------------------------------------------------------------------------------------//

        View.OnClickListener g13 = new View.OnClickListener() { /** tutaj same listenery */
            public void onClick(View v) {
                // Set only by a tap on the field; if focus comes another way, the flag stays 0 and
                // the dismiss button closes at once.
                klawka_w_popupie=1;
            }
        };
        et1.setOnClickListener(g13);
        //---------------------------------------------------------------------------------------------------------------------------------//

        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });



    }

    /**
     * Defers showPopup: onPreExecute sizes the popup, doInBackground only sleeps 1 ms, and
     * onPostExecute shows the popup on the UI thread. An interrupt is only logged, so the popup
     * still appears.
     */
    private class OsobnyWatek extends AsyncTask<Void, Void, Void> {

        protected void onPreExecute() {
            rozmiar_popupu(); //w tym osobnym watku wykonuje sie okreslanie wielkosci popup i jego pojawianie sie
        }

        @Override
        protected Void doInBackground(Void... params) {

            try {
                Thread.sleep(1);
            } catch (InterruptedException e1) {

                e1.printStackTrace();
            }
            return null;
        }

        protected void onPostExecute(Void result) {
            showPopup(Klasowka_nowa_sloty.this);
        }
    }

    /**
     * Same deferral for the hint popup; here the caller does the sizing instead of onPreExecute.
     */
    private class OsobnyWatek3 extends AsyncTask<Void, Void, Void> {

        protected void onPreExecute() {
        }

        @Override
        protected Void doInBackground(Void... params) {

            try {
                Thread.sleep(1);
            } catch (InterruptedException e1) {

                e1.printStackTrace();
            }
            return null;
        }

        protected void onPostExecute(Void result) {
            showPopup3(Klasowka_nowa_sloty.this);
        }
    }


    //okreslanie rozmiaru okna popup w zaleznosci od wielkosci ekranu
    private void rozmiar_popupu(){

        // Same density tiers as rozmiar_popupu3, with smaller sizes and no tablet scaling; for
        // example, a density of 2.75 gives 649×665.
        if (gestosc_pix < 1.5){
            popupWidth =260;

            popupHeight =267;

        } else if (gestosc_pix >= 1.5f && gestosc_pix < 2.0){
            popupWidth =390;

            popupHeight = 405;


        } else if (gestosc_pix >= 2.0f && gestosc_pix < 2.5){
            popupWidth =519;

            popupHeight =540;

        } else if (gestosc_pix >= 2.5f && gestosc_pix < 3.0){
            popupWidth =649;

            popupHeight =665;

        } else if (gestosc_pix >= 3.0f && gestosc_pix < 3.5){
            popupWidth =779;

            popupHeight =700;

        }else if (gestosc_pix >= 3.5f && gestosc_pix < 4.0){
            popupWidth =909;

            popupHeight = 919;

        }else if (gestosc_pix >= 4.0f){ //dla szerokich ekranow
            popupWidth =1038;

            popupHeight = 1069;

        }


    }

    /**
     * Stores the screen size in pixels and the density, and returns the density it put in
     * gestosc_pix.
     */
    public double ekran(){

        Configuration config = getResources().getConfiguration();


        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);


        WindowManager w = getWindowManager();
        // getSize is available from API 13; older versions fall back to getWidth and getHeight.
        if(android.os.Build.VERSION.SDK_INT >=     android.os.Build.VERSION_CODES.HONEYCOMB_MR2){ //3.2 i wiecej

            Point size = new Point();
            w.getDefaultDisplay().getSize(size);
            measuredWidth = size.x;
            measuredHeight = size.y;

        }else{
            //for phones running an SDK before 3.2
            Display d = w.getDefaultDisplay();
            measuredWidth = d.getWidth();
            measuredHeight = d.getHeight();

        }

        gestosc_pix = metrics.density;
        return gestosc_pix;
    }

    /**
     * Parses the first six comma-separated integers stored under the key, copies them into
     * indeks_do_zapamietania and returns their sum. The stored value needs at least six tokens,
     * and extra ones are ignored. It also leaves the raw string in dataReturned.
     */
    public  int load_img(String ktora_klasowka){ //wczytywanie data zawierającego array (każda klasowka ma swoją nową nazwę, co bedzie id dla preferenses, by zapamiętać dzialania

        dataReturned = prefs.getString(ktora_klasowka, "0,0,0,0,0,0");

        StringTokenizer st = new StringTokenizer(dataReturned, ",");
        int[] savedList = new int[6];

        Log.d("", dataReturned);
        int suma=0;
        for (int n = 0; n < 6; n++) {

            // A token that is not an integer throws NumberFormatException; too few tokens make
            // nextToken throw NoSuchElementException.
            savedList[n] = Integer.parseInt(st.nextToken());
            indeks_do_zapamietania[n]=savedList[n];
            suma+=savedList[n];
        }

        Log.d("", "arr: " + Arrays.toString(savedList));
        return suma;

    }
    /**
     * Any stored string becomes a Locale; onCreate calls this only when one is stored. A language
     * with no matching resources resolves to the default ones.
     */
    private void zaladuj_jezyk(String jezyk) {
        String languageToLoad = jezyk; // zaladowanie do tej zmiennej
        Locale locale = new Locale(languageToLoad);
        // Changes the process-wide default Locale as well as this context's resources.
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());
    }
    @Override
    public void onBackPressed(){
        // Goes to Klasowka_slot1 instead of the previous screen in the back stack.
        Context context11=getApplicationContext();
        Intent intent = new Intent(context11, Klasowka_slot1.class); //intent do zaladowania domyslnego pogladu
        // The cast requires the application object to be a ZmienneGlobalne; otherwise it throws
        // ClassCastException.
        ZmienneGlobalne ZG = (ZmienneGlobalne) getApplicationContext();
        ZG.set_klasowka_back();
        startActivity(intent);
        // finish() keeps this screen off the back stack after the switch.
        finish();

    }





}
