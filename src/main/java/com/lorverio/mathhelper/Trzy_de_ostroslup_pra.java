/*
 * Runs the regular pyramid calculator screen, where nine fields for V, S, Sb, Sp, Ss, H, h, a and
 * n are typed with a custom keyboard, and the compute button lists each derived value with its
 * formula image in numbered rows. oblicz parses every field through parse_pi_or_sqrt into an
 * array, then wynik applies the relations again and again and writes each new value to the row
 * that wiersz points at. Each field's info button sets opcja and sizes a popup in rozmiar_popupu
 * from the density that ekran read. OsobnyWatek then stretches a spacer in rozszerz, and
 * zjedz_i_popup scrolls the page and calls showPopup. Base values picked on Dwa_de_wielokat arrive
 * through the ZmienneGlobalne application object, and after a computation the next focus change
 * empties all inputs.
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
 * The activity adds itself as a TextWatcher to every field in usuwanie_kropek, but its own three
 * callbacks are empty; the character filtering is done by the anonymous watcher added there.
 */
public class Trzy_de_ostroslup_pra extends Activity implements TextWatcher{
    Button button;
    EditText H,S,Sb,Sp,Ss,V,bok_a,h,n;
    /**
     * 1 while a formula popup is open and 0 otherwise; showPopup shows a formula popup only at 0,
     * and the dismiss listener resets it. The hint popup ignores it.
     */
    int blokada;
    /**
     * Screen position of the button that opened the popup, read again after scrolling, plus
     * OFFSET_X and OFFSET_Y, gives the popup's top-left corner.
     */
    Point p;
    /**
     * Display size in pixels, set by ekran; rozszerz and zjedz_i_popup use the height, and the
     * hint popup's position is derived from both values.
     */
    int measuredWidth = 0;
    int measuredHeight = 0;
    /**
     * Display density from ekran. It selects the size bucket in rozmiar_popupu and converts the
     * 19-dp margin to pixels in rozszerz and zjedz_i_popup.
     */
    double gestosc_pix;
    /**
     * Popup height handed to rozszerz by OsobnyWatek, and used by zjedz_i_popup to place the
     * button so the popup fits below it; 0 for the hint.
     */
    int wysokosc = 0;
    //Wymiary popupów
    int popupWidth = 0;
    /**
     * Pixel size from rozmiar_popupu, already multiplied by 1.5 on large screens.
     */
    int popupHeight = 0;
    /**
     * Added to the button's screen position for formula popups only; rozmiar_popupu sets them to 0
     * for the hint.
     */
    int OFFSET_X = 0;
    int OFFSET_Y = 0;
    /**
     * Set when compute is pressed. While true, the next focus change empties the nine inputs and
     * the next czyszczenie_wynikow clears the result rows.
     */
    boolean cos_obliczono;
    /**
     * 1 to 9 for the info button of field 1 to 9, 100 for the hint. It selects the anchor button
     * in rozszerz, the layout in showPopup and the size in rozmiar_popupu.
     */
    int opcja;
    /**
     * Top of the anchor button summed over its parents by getRelativeTop, so it does not change
     * when the ScrollView scrolls.
     */
    int y_bezwzgledne;
    /**
     * SharedPreferences file whose "sharedString" key holds the language code passed to
     * zaladuj_jezyk.
     */
    public static String filename = "MySharedString";
    SharedPreferences someData;
    String dataReturned;
    Typeface myCustomFont;
    /**
     * The nine fields in the order of editText1..9 and of show_popup1..9.
     */
    EditText[] pola;
    /**
     * The result row the next result goes to.
     */
    int wiersz;
    /**
     * Indices into oblicz's value array, into pola and into NAZWY, all in the same order: V, S,
     * Sb, Sp, Ss, H, h, a, n.
     */
    static final int V_ = 0, S_ = 1, SB = 2, SP = 3, SS = 4, H_ = 5, H_SCIANY = 6, A_ = 7, N_ = 8;
    static final String[] NAZWY = { "V=", "S=", "Sb=", "Sp=", "Ss=", "H=", "h=", "a=", "n=" };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display on while this screen is in front.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The language is set before the layout is inflated, so the layout comes in that language.
        someData = getSharedPreferences(filename, MODE_PRIVATE);
        dataReturned = someData.getString("sharedString", "Couldnt load data");
        Log.d("", dataReturned);
        if (someData.contains("sharedString")) zaladuj_jezyk(dataReturned);
        setContentView(R.layout.activity_trzy_de_ostroslup_pra);
        // Must run before any popup button is pressed, because rozmiar_popupu and rozszerz read
        // gestosc_pix and measuredHeight.
        ekran();

        myCustomFont = Typeface.createFromAsset(getAssets(), "odstemplikBold.ttf");
        // The application object carries values between screens, both the base from
        // Dwa_de_wielokat and the Back target.
        final ZmienneGlobalne ZG = (ZmienneGlobalne) getApplicationContext();
        AdView mAdView = (AdView) findViewById(R.id.adView30);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        Button oblicz = (Button) findViewById(R.id.button1);
        Button oblicz_s = (Button) findViewById(R.id.button2);
        Button naglowek = (Button) findViewById(R.id.naglowek);
        Button show_hint = (Button) findViewById(R.id.show_hint);
        oblicz.setTypeface(myCustomFont);
        oblicz_s.setTypeface(myCustomFont);
        naglowek.setTypeface(myCustomFont);

        V = (EditText) findViewById(R.id.editText1);
        S = (EditText) findViewById(R.id.editText2);
        Sb = (EditText) findViewById(R.id.editText3);
        Sp = (EditText) findViewById(R.id.editText4);
        Ss = (EditText) findViewById(R.id.editText5);
        H = (EditText) findViewById(R.id.editText6);
        h = (EditText) findViewById(R.id.editText7);
        bok_a = (EditText) findViewById(R.id.editText8);
        n = (EditText) findViewById(R.id.editText9);
        // This order must match the index constants V_ to N_, because oblicz reads field i into
        // w[i].
        pola = new EditText[] { V, S, Sb, Sp, Ss, H, h, bok_a, n };
        int[] przyciski = { R.id.show_popup1, R.id.show_popup2, R.id.show_popup3, R.id.show_popup4,
                R.id.show_popup5, R.id.show_popup6, R.id.show_popup7, R.id.show_popup8, R.id.show_popup9 };

        // Created before the loop, because each field is registered with it there.
        mCustomKeyboard = new CustomKeyboard(this, R.id.keyboardview, R.xml.hexkbd);
        for (int i = 0; i < 9; i++) {
            pola[i].setTypeface(myCustomFont);
            mCustomKeyboard.registerEditText(pola[i].getId());
            // After a calculation the first focus change empties the fields; gaining focus shows
            // the keyboard.
            pola[i].setOnFocusChangeListener(new View.OnFocusChangeListener() {
                public void onFocusChange(View v, boolean hasFocus) {
                    czyszczenie_edit_textow();
                    if (hasFocus)
                        mCustomKeyboard.showCustomKeyboard(v);
                }
            });
            // Adds the filter that limits dots, √ and π as the user types.
            usuwanie_kropek(pola[i]);

            // Popup N explains the formulas of field N.
            final int nr = i + 1;
            Button btn_show = (Button) findViewById(przyciski[i]);
            btn_show.setTypeface(myCustomFont);
            btn_show.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // opcja is set first, because rozmiar_popupu, rozszerz and showPopup all
                    // branch on it.
                    opcja = nr;
                    rozmiar_popupu();
                    // The spacer is stretched by the popup's height so that the page can scroll
                    // far enough for the popup to fit below the button.
                    wysokosc = popupHeight;
                    new OsobnyWatek().execute();
                }
            });
        }

        // The hint fills the screen, so nothing is stretched or scrolled for it.
        show_hint.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // 100 marks the hint: rozszerz then only reads the button position, and showPopup
                // uses the hint layout at full size.
                opcja = 100;
                rozmiar_popupu();
                wysokosc = 0;
                new OsobnyWatek().execute();
            }
        });

        // A base computed on Dwa_de_wielokat comes back in ZG; commas become dots for parsing.
        if (ZG.getPole().length() != 0)
            Sp.setText(ZG.getPole().replaceAll(",", "."));
        if (ZG.getbok_a().length() != 0)
            bok_a.setText(ZG.getbok_a().replaceAll(",", "."));
        if (ZG.getn().length() != 0)
            n.setText(ZG.getn().replaceAll(",", "."));

        oblicz.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Set before czyszczenie_wynikow, which clears the previous rows only while this
                // flag is true.
                cos_obliczono = true;
                if (mCustomKeyboard.isCustomKeyboardVisible())
                    mCustomKeyboard.hideCustomKeyboard();
                // Clears the previous results before the new rows are written from the first row
                // onward.
                czyszczenie_wynikow();
                if (!oblicz()) {
                    // The toast is shown when a field fails to parse or when no value could be
                    // derived, for example when all nine fields are filled.
                    showToast();
                    czyszczenie_wynikow();
                    // Reset, so the next focus change keeps the inputs for the user to correct.
                    cos_obliczono = false;
                }
            }
        });

        // The base is picked on the regular polygon screen, whose powrot and Back return here for 1.
        oblicz_s.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (mCustomKeyboard.isCustomKeyboardVisible())
                    mCustomKeyboard.hideCustomKeyboard();
                // Sets the global marker before leaving.
                ZG.setGlobalVarValue(1);
                Intent intent = new Intent(getApplicationContext(), Dwa_de_wielokat.class);
                startActivity(intent);
                // This screen closes; when it is started again, onCreate reads the chosen base
                // back from ZG.
                finish();
            }
        });
    }

    /**
     * Derives every value it can from the filled fields, again and again, so that a result feeds
     * the next relation (a and n give Sp, then Sp and H give V). Each new value goes to the next
     * result row. Returns false when nothing could be derived.
     */
    private boolean oblicz() {
        // Each slot holds a known value, or NaN when the value is unknown; wynik fills only NaN
        // slots.
        double[] w = new double[9];
        for (int i = 0; i < 9; i++) {
            try {
                // An empty field stays NaN. Unparsable text returns false before any row is
                // written, so no partial results are shown.
                w[i] = pola[i].getText().length() != 0 ? parse_pi_or_sqrt(pola[i]) : Double.NaN;
            } catch (NumberFormatException e) {
                return false;
            }
        }
        // Rows are filled from the top; wynik advances this counter once per shown value.
        wiersz = 0;
        boolean nowe;
        do {
            // r is the radius of the circle inscribed in the base.
            double r = w[A_] / (2 * Math.tan(Math.PI / w[N_]));
            // The single | evaluates every relation in each pass, and each wynik stores its value
            // before the next argument is computed. Example with a=2, n=4, H=3:
            // Sp=4·2²/(4·tan45°)=4, V=4·3/3=4, r=1, h=√10≈3.16, Ss=2·3.16/2=3.16, Sb=4·3.16=12.65,
            // S=16.65. That is six rows in one pass; the second pass adds nothing and the loop
            // stops.
            nowe = wynik(w, SP, w[S_] - w[SB], R.drawable.wzory_ostroslup_sp_ssb)
                    | wynik(w, SP, 3 * w[V_] / w[H_], R.drawable.wzory_ostroslup_sp_vh)
                    | wynik(w, SP, w[N_] * w[A_] * w[A_] / (4 * Math.tan(Math.PI / w[N_])), 0)
                    | wynik(w, V_, w[SP] * w[H_] / 3, R.drawable.wzory_ostroslup_v_sph)
                    | wynik(w, V_, w[H_] / 3 * (w[S_] - w[SB]), R.drawable.wzory_ostroslup_v_hssb)
                    | wynik(w, H_, 3 * w[V_] / w[SP], R.drawable.wzory_ostroslup_hd_vsp)
                    | wynik(w, H_, 3 * w[V_] / (w[S_] - w[SB]), R.drawable.wzory_ostroslup_hd_vssb)
                    | wynik(w, H_, Math.sqrt(w[H_SCIANY] * w[H_SCIANY] - r * r), 0)
                    | wynik(w, H_SCIANY, Math.sqrt(w[H_] * w[H_] + r * r), 0)
                    | wynik(w, SS, w[A_] * w[H_SCIANY] / 2, 0)
                    | wynik(w, SB, w[S_] - w[SP], R.drawable.wzory_ostroslup_sb_ssb)
                    | wynik(w, SB, w[S_] - 3 * w[V_] / w[H_], R.drawable.wzory_ostroslup_sb_svh)
                    | wynik(w, SB, w[N_] * w[SS], 0)
                    | wynik(w, S_, w[SP] + w[SB], R.drawable.wzory_ostroslup_s_spsb)
                    | wynik(w, S_, 3 * w[V_] / w[H_] + w[SB], R.drawable.wzory_ostroslup_s_vhsb);
        } while (nowe);
        // True when at least one row was written.
        return wiersz > 0;
    }

    /**
     * Shows value ktora when it was not known yet and the relation gave a number (a missing input
     * makes it NaN). obraz is the formula image, or 0 for a relation shown as text alone.
     */
    private boolean wynik(double[] w, int ktora, double wartosc, int obraz) {
        // A known value is never overwritten, and a NaN result is skipped. NaN comes from a
        // missing input or from a square root of a negative number, for example h smaller than r.
        if (!Double.isNaN(w[ktora]) || Double.isNaN(wartosc))
            return false;
        // Stored right away, so relations later in the same pass use it.
        w[ktora] = wartosc;
        int[] wiersze = { R.id.textView1, R.id.textView2, R.id.textView3, R.id.textView4, R.id.textView5,
                R.id.textView6, R.id.textView7, R.id.textView8, R.id.textView9 };
        int[] wzory = { R.id.iv1, R.id.iv2, R.id.iv3, R.id.iv4, R.id.iv5, R.id.iv6, R.id.iv7, R.id.iv8, R.id.iv9 };
        int[] kreski = { R.id.kreska1, R.id.kreska2, R.id.kreska3, R.id.kreska4, R.id.kreska5, R.id.kreska6,
                R.id.kreska7, R.id.kreska8 };
        // Nine values exist, so the nine rows always suffice.
        TextView wynik = (TextView) findViewById(wiersze[wiersz]);
        wynik.setTypeface(myCustomFont);
        // String.format uses the default locale, which zaladuj_jezyk may have changed, so the
        // decimal separator follows the chosen language.
        wynik.setText(NAZWY[ktora] + String.format("%.2f", wartosc));
        ((ImageView) findViewById(wzory[wiersz])).setImageResource(obraz);
        // The separator above row k is kreska k-1, so the first row has none, and eight separators
        // serve nine rows.
        if (wiersz > 0)
            ((ImageView) findViewById(kreski[wiersz - 1])).setImageResource(R.drawable.kreska);
        wiersz++;
        return true;
    }

    
    
    /**
     * Called on every focus change of any field, whether gaining or losing focus. Only the first
     * call after a computation empties the fields, because the flag is cleared afterwards.
     */
    private void czyszczenie_edit_textow(){
        if (cos_obliczono){
        	Sp.setText("");
        	H.setText("");
        	V.setText("");
        	n.setText("");
        	bok_a.setText("");
        	Ss.setText("");
        	Sb.setText("");
        	h.setText("");
        	S.setText("");
    		cos_obliczono = false;
    	}
    }
    
    
    /**
     * Clears all nine rows with their formula images and the eight separators, but only while
     * cos_obliczono is true.
     */
    private void czyszczenie_wynikow(){
    	  if (cos_obliczono){
    		  TextView clear1 = (TextView) findViewById(R.id.textView1);
    		  TextView clear2 = (TextView) findViewById(R.id.textView2);
    		  TextView clear3 = (TextView) findViewById(R.id.textView3);
    		  TextView clear4 = (TextView) findViewById(R.id.textView4);
    		  TextView clear5 = (TextView) findViewById(R.id.textView5);
    		  TextView clear6 = (TextView) findViewById(R.id.textView6);
    		  TextView clear7 = (TextView) findViewById(R.id.textView7);
    		  TextView clear8 = (TextView) findViewById(R.id.textView8);
    		  TextView clear9 = (TextView) findViewById(R.id.textView9);
    		  ImageView iv1 = (ImageView) findViewById(R.id.iv1);
    		  ImageView iv2 = (ImageView) findViewById(R.id.iv2);
    		  ImageView iv3 = (ImageView) findViewById(R.id.iv3);
    		  ImageView iv4 = (ImageView) findViewById(R.id.iv4);
    		  ImageView iv5 = (ImageView) findViewById(R.id.iv5);
    		  ImageView iv6 = (ImageView) findViewById(R.id.iv6);
    		  ImageView iv7 = (ImageView) findViewById(R.id.iv7);
    		  ImageView iv8 = (ImageView) findViewById(R.id.iv8);
    		  ImageView iv9 = (ImageView) findViewById(R.id.iv9);
    		  ImageView kreska1 = (ImageView) findViewById(R.id.kreska1);
    		  ImageView kreska2 = (ImageView) findViewById(R.id.kreska2);
    		  ImageView kreska3 = (ImageView) findViewById(R.id.kreska3);
    		  ImageView kreska4 = (ImageView) findViewById(R.id.kreska4);
    		  ImageView kreska5 = (ImageView) findViewById(R.id.kreska5);
    		  ImageView kreska6 = (ImageView) findViewById(R.id.kreska6);
    		  ImageView kreska7 = (ImageView) findViewById(R.id.kreska7);
    		  ImageView kreska8 = (ImageView) findViewById(R.id.kreska8);
    		  
    		  kreska1.setImageResource(0);
    		  kreska2.setImageResource(0);
    		  kreska3.setImageResource(0);
    		  kreska4.setImageResource(0);
    		  kreska5.setImageResource(0);
    		  kreska6.setImageResource(0);
    		  kreska7.setImageResource(0);
    		  kreska8.setImageResource(0);
    		  iv1.setImageResource(0);
    		  iv2.setImageResource(0);
    		  iv3.setImageResource(0);
    		  iv4.setImageResource(0);
    		  iv5.setImageResource(0);
    		  iv6.setImageResource(0);
    		  iv7.setImageResource(0);
    		  iv8.setImageResource(0);
    		  iv9.setImageResource(0);
    		  clear1.setText("");
    		  clear2.setText("");
    		  clear3.setText("");
    		  clear4.setText("");
    		  clear5.setText("");
    		  clear6.setText("");
    		  clear7.setText("");
    		  clear8.setText("");
    		  clear9.setText("");
    		  
    	}
    }
  
   
    /**
     * Finds the anchor button for opcja and its positions. For formula popups it also sets the
     * height of the spacer imageView2 below the content. With a 0 argument from the dismiss
     * listener, it recomputes the spacer for no popup.
     */
    private void rozszerz(int wysokosc) {
	    if (opcja==1){
	  		button = (Button) findViewById(R.id.show_popup1); 
	  	}
	  	else if (opcja==2){
	  		button = (Button) findViewById(R.id.show_popup2);
	  	}
	  	else if (opcja==3){
	  		button = (Button) findViewById(R.id.show_popup3);
	  	}
	  	else if (opcja==4){
	  		button = (Button) findViewById(R.id.show_popup4);
	  	}
	  	else if (opcja==5){
	  		button = (Button) findViewById(R.id.show_popup5);
	  	}
	  	else if (opcja==6){
	  		button = (Button) findViewById(R.id.show_popup6);
	  	}
	  	else if (opcja==7){
	  		button = (Button) findViewById(R.id.show_popup7);
	  	}
	  	else if (opcja==8){
	  		button = (Button) findViewById(R.id.show_popup8);
	  	}
	  	else if (opcja==9){
	  		button = (Button) findViewById(R.id.show_popup9);
	  	}
	  	else if (opcja==100){
	  		button = (Button) findViewById(R.id.show_hint);
	  	}
	  	// getLocationOnScreen includes the current scroll, while getRelativeTop does not; the
	  	// spacer formula uses both values.
	  	int[] location = new int[2];
		button.getLocationOnScreen(location);
		p = new Point();
		p.x = location[0];
		p.y = location[1];
		y_bezwzgledne = getRelativeTop(button);
		if (opcja != 100){
	        ImageView image_view = (ImageView) findViewById(R.id.imageView2); 
	        image_view.requestLayout();
	        int x; 
	        
	        // height of the spacer below the content, so the button can be scrolled up
	        if (y_bezwzgledne > measuredHeight){
	         	// Spacer height equals popup height minus screen height plus the button's screen y
	         	// plus 19 dp, rounded. Example: 511−1920+1600+38+0.5 gives 229.
	         	x = (int)(wysokosc - measuredHeight + p.y + 19*gestosc_pix + 0.5);
	           
	         }
	     	else{
	     	  	// When the button lies within the first screen of content, the spacer grows by the
	     	  	// gap to the screen bottom; with y_bezwzgledne 1700 and height 1920 it adds 220.
	     	  	int roznica = measuredHeight - y_bezwzgledne;
	     	  	x = (int)(wysokosc - measuredHeight + p.y + 19*gestosc_pix + 0.5) + roznica;
	     	}
	
	        // A negative result becomes 0, so the spacer never gets a negative height.
	        if (x > 0){
	         	image_view.getLayoutParams().height = x;
	        }
	        else{
	          	x = 0;
	        	image_view.getLayoutParams().height = x;
	        }
		}
    }

    /**
     * Runs after the spacer was resized, so the scroll target can be reached, and then reads the
     * button position again because scrolling moved it.
     */
    private void zjedz_i_popup(){
    	if (opcja!=100){
    		ScrollView sv = (ScrollView) findViewById(R.id.sv);
	    	// Scrolls so the button sits about a popup height plus 19 dp above the screen bottom.
	    	// Example: 1700−(1920−511)+38+0.5 gives 329.
	    	sv.scrollTo(0, (int) (y_bezwzgledne - (measuredHeight - wysokosc) + 19* gestosc_pix + 0.5));
    	}
    	
		int[] location = new int[2];
	    button.getLocationOnScreen(location);
	    p = new Point();
	    p.x = location[0];
	    p.y = location[1];
	   if (p !=null)
		   showPopup(this, p);
    }
      
    
    /**
     * Inflates the popup content for opcja, sizes it and shows it beside the button, or shows the
     * hint near the top-left corner. Closing either popup runs the dismiss listener.
     */
    private void showPopup(final Activity context, Point point) {
        
    	LinearLayout viewGroup = (LinearLayout) context.findViewById(R.id.popup);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = null;
        // Cases 1 to 9 follow the field order of pola, from V to n.
        switch (opcja){
        case 1: 
        	layout = layoutInflater.inflate(R.layout.popup_ostr_praw_v, viewGroup);
        break;
        case 2:
        	layout = layoutInflater.inflate(R.layout.popup_ostr_praw_s, viewGroup);
        break;	
        case 3:
        	layout = layoutInflater.inflate(R.layout.popup_ostr_praw_sb, viewGroup);
        break;
        case 4:
        	layout = layoutInflater.inflate(R.layout.popup_ostr_praw_sp, viewGroup);
        break;
        case 5:
        	layout = layoutInflater.inflate(R.layout.popup_ostr_praw_ss, viewGroup);
        break;
        case 6: 
        	layout = layoutInflater.inflate(R.layout.popup_ostr_praw_h, viewGroup);
        break;
        case 7:
        	layout = layoutInflater.inflate(R.layout.popup_ostr_praw_hd, viewGroup);
        break;	
        case 8:
        	layout = layoutInflater.inflate(R.layout.popup_ostr_praw_a, viewGroup);
        break;
        case 9:
        	layout = layoutInflater.inflate(R.layout.popup_ostr_praw_n, viewGroup);
        break;
        case 100:
        	layout = layoutInflater.inflate(R.layout.hint_trzy_de, viewGroup);
        break;
        }
        
        final PopupWindow popup = new PopupWindow(context);
        popup.setContentView(layout);
        popup.setWidth(popupWidth);
        popup.setHeight(popupHeight);
        if (opcja==100){
        	// The hint overrides the table size and fills the window.
        	popup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        	popup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        	Button d1;
        	// The hint's own button closes it; formula popups have no such button in this code.
        	d1 = (Button) layout.findViewById(R.id.dismiss1);
        	OnClickListener g12 = new OnClickListener() {
        		@Override
        		public void onClick(View v) {
        			popup.dismiss();
   			}
        		};
        		d1.setOnClickListener(g12);
        }
        
        
        // A focusable popup with a background, as set on the next line, can be closed with Back or
        // by a touch outside it.
        popup.setFocusable(true);
        popup.setBackgroundDrawable(new BitmapDrawable());
        
        if(opcja!=100){
	        // A formula popup is shown only when none is open; the flag is cleared on dismiss.
	        if (blokada == 0){
	        	popup.showAtLocation(layout, Gravity.NO_GRAVITY, point.x + OFFSET_X, point.y + OFFSET_Y);
	        	blokada = 1;
	        	}
        }
        else {
        	// Fixed fractions of the screen size, for example 1080/56=19 and 1920/7=274 pixels.
        	popup.showAtLocation(layout, Gravity.NO_GRAVITY, measuredWidth/56,measuredHeight/7);
        	Typeface myCustomFont = Typeface.createFromAsset(getAssets(),
					"odstemplikBold.ttf"); 
        	TextView t1 = (TextView) layout.findViewById(R.id.textView1);
			t1.setTypeface(myCustomFont);
        }
                
        
        // On close, the spacer is shrunk again for the same opcja and button, and the lock is
        // released so a new popup can open.
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				popup.dismiss();
				rozszerz(0);
				blokada = 0;
		}
		});   
    }
  

	/**
	 * True for the large and xlarge screen-size classes, because xlarge has the higher mask value.
	 */
	public static boolean isTablet(Context ctx) {
	    return (ctx.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= 
	            Configuration.SCREENLAYOUT_SIZE_LARGE;
	    
	}

	/**
	 * Stores the display size in pixels and the density in fields, and also returns the density.
	 */
	public double ekran (){
		getResources().getConfiguration();
		Display display = getWindowManager().getDefaultDisplay(); 
	    DisplayMetrics metrics = new DisplayMetrics();
	    display.getMetrics(metrics);
	     
	    
	 	WindowManager w = getWindowManager();
		// API 13 added Display.getSize; older versions fall back to getWidth and getHeight.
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
	 * One keyboard serves all nine fields. Compute, the base button and Back hide it first.
	 */
	CustomKeyboard mCustomKeyboard;
   
   
   @Override
   public void beforeTextChanged(CharSequence s, int start, int count, int after)
   {

   }

   @Override
   public void onTextChanged(CharSequence s, int start, int before, int count)
   {

   }

   @Override
   public void afterTextChanged(Editable s)
   {

   }
   
   
   /**
    * Static, so it is shared by all instances; the previous toast is cancelled and repeated
    * failures do not queue messages.
    */
   public static Toast t = null;
   
   public void showToast()
   {
     if (t != null) t.cancel();

     t = Toast.makeText(getApplicationContext(),
     getApplicationContext().getString(R.string.toast1),Toast.LENGTH_SHORT);

     t.show();
   }

    /**
     * Holds the last result of parse_pi_or_sqrt.
     */
    double pomoc;
	

       /**
        * Sets the JVM default locale and updates the resources' configuration, so strings and
        * layouts loaded afterwards use that language.
        */
       private void zaladuj_jezyk(String jezyk)
       {
       	        String languageToLoad = jezyk;
                 Locale locale = new Locale(languageToLoad);
                     Locale.setDefault(locale);
                     Configuration config = new Configuration();
                     config.locale = locale;
                     getBaseContext().getResources().updateConfiguration(config,
                     getBaseContext().getResources().getDisplayMetrics());
       }


        @Override
		public void onBackPressed() {         //obsługa przycisku "wstecz"
		 	ZmienneGlobalne ZG=(ZmienneGlobalne)getApplicationContext();
			   // While the keyboard is open, Back only hides it.
			   if(mCustomKeyboard.isCustomKeyboardVisible())mCustomKeyboard.hideCustomKeyboard();
			   else if(ZG.return_klasowka()!=null)
			    {      //jeśli uruchomiono tę strone z poziomu klasówki
			    Context context11=null;
		         context11=getApplicationContext();
		        		// Slots 1 to 6 return to their Klasowka_slotN_zapisane_uruchom screen; any
		        		// other non-null marker goes to Trzy_de_ostroslup.
		        		if(ZG.return_klasowka()=="slot1")
				        {Intent intent3 = new Intent(context11,Klasowka_slot1_zapisane_uruchom.class);
				        	 startActivity(intent3);
				             finish();}
				        else if(ZG.return_klasowka()=="slot2")
				        {Intent intent3 = new Intent(context11,Klasowka_slot2_zapisane_uruchom.class);
				            startActivity(intent3);
				             finish();}
				        else if(ZG.return_klasowka()=="slot3")
				        {Intent intent3 = new Intent(context11,Klasowka_slot3_zapisane_uruchom.class);
				            startActivity(intent3);
				            finish();}
				        else if(ZG.return_klasowka()=="slot4")
				        {Intent intent3 = new Intent(context11,Klasowka_slot4_zapisane_uruchom.class);
				            startActivity(intent3);
				            finish();}
				        else if(ZG.return_klasowka()=="slot5")
				        {Intent intent3 = new Intent(context11,Klasowka_slot5_zapisane_uruchom.class);
				            startActivity(intent3);
				            finish();}
				        else if(ZG.return_klasowka()=="slot6")
				        {Intent intent3 = new Intent(context11,Klasowka_slot6_zapisane_uruchom.class);
				            startActivity(intent3);
				            finish();}
				        else {context11=getApplicationContext();
						Intent intent3 = new Intent(context11,Trzy_de_ostroslup.class);
				        	 startActivity(intent3);
						    finish();}
						    // The marker is cleared after leaving, so later screens do not return
						    // to the slot again.
						    ZG.set_klasowka_tak(null);
				}
				else
					{
						// Without a marker, Back always goes to Trzy_de_ostroslup.
						Context context11=null;
		   context11=getApplicationContext();
						Intent intent3 = new Intent(context11,Trzy_de_ostroslup.class);
				        	 startActivity(intent3);
						    finish();
						    }

			}


      /**
       * Per-change counts used by the filter in usuwanie_kropek, reset in each beforeTextChanged.
       * offset_drugi is set by rozmiar_popupu.
       */
      int counter_kropek=0,counter_sqrt=0,counter_pi=0,offset_drugi=0;

      /**
       * Limits each field to one dot and one √. It also cuts text after π and forbids √ with π, or
       * √ followed by a dot. A character that breaks a rule is dropped from the end of the text.
       */
      public void usuwanie_kropek(EditText ss)
      {
           ss.addTextChangedListener(this);
           ss.addTextChangedListener(new TextWatcher() {

				             @Override
				             public void onTextChanged(CharSequence s, int start, int before, int count)
				             {

				             }

				             @Override
				             public void beforeTextChanged(CharSequence s, int start, int count, int after)
				             {
				                 // Deleting inside afterTextChanged notifies the watchers again,
				                 // and this reset makes each nested pass count from zero.
				                 counter_kropek = 0;counter_sqrt=0;counter_pi=0;
				            }

				             @Override
			     public void afterTextChanged(Editable s) {

					 // Any exception stops the scan. One case is charAt(i + 1) when √ is the last
					 // character.
					 try {
						 for (int i = 0; i < s.length(); i++) {
							 char n = s.charAt(i);
							 if (n == '.') {
								 counter_kropek++;
								 // A second dot, or a dot at the start, removes the last
								 // character. Example: typing "2.5." leaves "2.5", and a leading
								 // "." leaves "".
								 if (counter_kropek > 1 || s.charAt(0) == '.') {
									 s = s.delete(s.length() - 1, s.length());
									 counter_kropek = 0;
								 }
							 }
							 // A second √ removes the last character.
							 if (n == '√') {
								 counter_sqrt++;
								 if (counter_sqrt > 1) {
									 s = s.delete(s.length() - 1, s.length());
									 counter_sqrt = 0;
								 }
							 }
							 // Everything after π is cut, so "3π2" becomes "3π".
							 if (n == 'π') s = s.delete(i + 1, s.length());
							 // A √ at or after the π position removes the last character.
							 if (n == 'π')
								 for (int j = i; j < s.length(); j++) {
									 char m = s.charAt(j);
									 if (m == '√') s = s.delete(s.length() - 1, s.length());
								 }

							 // After a √, a π removes the last character, and so does a dot right
							 // after the √; for example "√." becomes "√".
							 if (n == '√')
								 for (int j = i; j < s.length(); j++) {
									 char m = s.charAt(j);
									 if (m == 'π') s = s.delete(s.length() - 1, s.length());
									 if (s.charAt(i + 1) == '.') s = s.delete(s.length() - 1, s.length());
								 }
						 }
					 } catch(Exception e){}
				               // Keeps the cursor at the end, so new characters are typed at the
				               // end where the filter deletes.
				               ss.setSelection(ss.length());
				            }
				        });
      }

      /**
       * Reads k√m as k·√m, "k√" as k and "√m" as √m. It reads kπ as k·π and "π" as π, and any
       * other text as a plain number. Example: "2√3" is 3.46 and "3π" is 9.42. Bad text, such as
       * "√" alone, throws NumberFormatException, which oblicz catches.
       */
      public Double parse_pi_or_sqrt(EditText s)
      {
               boolean pierwiastek = false,pi=false;int indeks=0,indeks_pi=0;
               // The last √ and π positions are kept; the filter allows at most one √.
               for(int i=0;i<s.length();i++){char n=s.getText().charAt(i);
               if(n=='√') { pierwiastek=true; indeks=i;}
               if(n=='π') { pi=true;indeks_pi=i;}}
               // When √ is present it is parsed first, and a π in the same text is not read.
               if(pierwiastek)
               {String skr = s.getText().toString(); String skrocony = skr.substring(0,indeks);
         String skrocony2 = skr.substring(indeks + 1, s.length());
         Log.d("", skrocony);
         Log.d("", skrocony2);
         if (!skrocony.equals("")) {
            if (!skrocony2.equals(""))pomoc=Double.parseDouble(skrocony) * Math.sqrt(Double.parseDouble(skrocony2));
            else pomoc=Double.parseDouble(skrocony);
         } else if (skrocony.equals("")) pomoc = Math.sqrt(Double.parseDouble(skrocony2));}
         else if(pi){String skr = s.getText().toString(); String skrocony_pi = skr.substring(0,indeks_pi);
         Log.d("", skrocony_pi);
         // Only the text before π is used as the factor.
         if (!skrocony_pi.equals("")) pomoc = Double.parseDouble(skrocony_pi) * Math.PI;
         else if (skrocony_pi.equals("")) pomoc = Math.PI;}
               else pomoc=Double.parseDouble(s.getText().toString());
               // Returned boxed; oblicz unboxes it into its double array.
               return pomoc;
      }


      //Rozmiar popupu i przesunięcia zależnie od gęstości ekranu i wybranej opcji
      private void rozmiar_popupu()
     {
			// Sizes are fixed per density bucket and opcja, and below 1.0 the density-1.0 ones
			// apply. For an opcja not listed, the size keeps its previous value, while the
			// offsets are still set.
			if(gestosc_pix < 1.5)
			{
				if(opcja==1){
					 popupWidth = 261;
					 popupHeight = 255;}
				else if(opcja==2){
					 popupWidth = 261;
					 popupHeight = 255;}
				else if(opcja==3){
					 popupWidth = 154;
					 popupHeight = 339;}
				else if(opcja==4){
					 popupWidth = 154;
					 popupHeight = 339;}
				else if(opcja==5){
					 popupWidth = 154;
					 popupHeight = 339;}
				else if(opcja==6){
					 popupWidth = 154;
					 popupHeight = 256;}
				else if(opcja==7){
					 popupWidth = 154;
					 popupHeight = 339;}
				else if(opcja==8){
					 popupWidth = 154;
					 popupHeight = 256;}
				else if(opcja==9){
					 popupWidth = 261;
					 popupHeight = 255;}
				else if(opcja==100){
					 popupWidth = 346;
					 popupHeight = 367;}
				// Offsets apply to formula popups only; showPopup places the hint by screen
				// fractions.
				if (opcja != 100) {
					OFFSET_X = 30;
					OFFSET_Y = 22;
					// With density 1.0 and o_ile_mniej_buttonow 1: 60+38+0.5 gives 98.
					offset_drugi = (int) (60 + o_ile_mniej_buttonow * 38 * gestosc_pix + 0.5);
				} else {
					OFFSET_X = 0;OFFSET_Y = 0;offset_drugi=0;}
				}
			else if(gestosc_pix >= 1.5 && gestosc_pix < 2.0)
			{
				if(opcja==1){
					 popupWidth = 391;
					 popupHeight = 383;}
				else if(opcja==2){
					 popupWidth = 391;
					 popupHeight = 383;}
				else if(opcja==3){
					 popupWidth = 230;
					 popupHeight = 508;}
				else if(opcja==4){
					 popupWidth = 230;
					 popupHeight = 508;}
				else if(opcja==5){
					 popupWidth = 230;
					 popupHeight = 508;}
				else if(opcja==6){
					 popupWidth = 230;
					 popupHeight = 385;}
				else if(opcja==7){
					 popupWidth = 230;
					 popupHeight = 508;}
				else if(opcja==8){
					 popupWidth = 230;
					 popupHeight = 385;}
				else if(opcja==9){
					 popupWidth = 391;
					 popupHeight = 383;}
				else if(opcja==100){
					 popupWidth = 490;
					 popupHeight = 520;}
				if (opcja != 100) {
					OFFSET_X = 70;
					OFFSET_Y = 30;
					offset_drugi = (int) (60 + o_ile_mniej_buttonow * 38 * gestosc_pix + 0.5);
				} else {
					OFFSET_X = 0;OFFSET_Y = 0;offset_drugi=0;}
				}
			else if(gestosc_pix >= 2.0 && gestosc_pix < 2.5)
			{
				if(opcja==1){
					 popupWidth = 522;
					 popupHeight = 511;}
				else if(opcja==2){
					 popupWidth = 522;
					 popupHeight = 511;}
				else if(opcja==3){
					 popupWidth = 307;
					 popupHeight = 678;}
				else if(opcja==4){
					 popupWidth = 307;
					 popupHeight = 678;}
				else if(opcja==5){
					 popupWidth = 307;
					 popupHeight = 678;}
				else if(opcja==6){
					 popupWidth = 307;
					 popupHeight = 513;}
				else if(opcja==7){
					 popupWidth = 307;
					 popupHeight = 678;}
				else if(opcja==8){
					 popupWidth = 307;
					 popupHeight = 513;}
				else if(opcja==9){
					 popupWidth = 522;
					 popupHeight = 511;}
				else if(opcja==100){
					 popupWidth = 692;
					 popupHeight = 734;}
				if (opcja != 100) {
					OFFSET_X = 90;
					OFFSET_Y = 38;
					offset_drugi = (int) (150 + o_ile_mniej_buttonow * 38 * gestosc_pix + 0.5);
				} else {
					OFFSET_X = 0;OFFSET_Y = 0;offset_drugi=0;}
				}
			else if(gestosc_pix >= 2.5 && gestosc_pix < 3.0)
			{
				if(opcja==1){
					 popupWidth = 653;
					 popupHeight = 639;}
				else if(opcja==2){
					 popupWidth = 653;
					 popupHeight = 639;}
				else if(opcja==3){
					 popupWidth = 384;
					 popupHeight = 847;}
				else if(opcja==4){
					 popupWidth = 384;
					 popupHeight = 847;}
				else if(opcja==5){
					 popupWidth = 384;
					 popupHeight = 847;}
				else if(opcja==6){
					 popupWidth = 384;
					 popupHeight = 642;}
				else if(opcja==7){
					 popupWidth = 384;
					 popupHeight = 847;}
				else if(opcja==8){
					 popupWidth = 384;
					 popupHeight = 642;}
				else if(opcja==9){
					 popupWidth = 653;
					 popupHeight = 639;}
				else if(opcja==100){
					 popupWidth = 865;popupHeight = 918;}
				if (opcja != 100) {
					OFFSET_X = 105;
					OFFSET_Y = 46;
					offset_drugi = (int) (200 + o_ile_mniej_buttonow * 38 * gestosc_pix + 0.5);
				} else {
					OFFSET_X = 0;OFFSET_Y = 0;offset_drugi=0;}
				}
			else if(gestosc_pix >= 3.0 && gestosc_pix < 3.5)
			{
				if(opcja==1){
					 popupWidth = 781;
					 popupHeight = 766;}
				else if(opcja==2){
					 popupWidth = 781;
					 popupHeight = 766;}
				else if(opcja==3){
					 popupWidth = 461;
					 popupHeight = 1017;}
				else if(opcja==4){
					 popupWidth = 461;
					 popupHeight = 1017;}
				else if(opcja==5){
					 popupWidth = 461;
					 popupHeight = 1017;}
				else if(opcja==6){
					 popupWidth = 461;
					 popupHeight = 770;}
				else if(opcja==7){
					 popupWidth = 461;
					 popupHeight = 1017;}
				else if(opcja==8){
					 popupWidth = 461;
					 popupHeight = 770;}
				else if(opcja==9){
					 popupWidth = 781;
					 popupHeight = 766;}
				else if(opcja==100){
					 popupWidth = 1038;popupHeight = 1100;}
				if (opcja != 100) {
					OFFSET_X = 110;
					OFFSET_Y = 55;
					offset_drugi = (int) (270 + o_ile_mniej_buttonow * 38 * gestosc_pix + 0.5);
				} else {
					OFFSET_X = 0;OFFSET_Y = 0;offset_drugi=0;}
				}
			else if(gestosc_pix >= 3.5 && gestosc_pix < 4.0)
			{
				if(opcja==1){
					 popupWidth = 914;
					 popupHeight = 894;}
				else if(opcja==2){
					 popupWidth = 914;
					 popupHeight = 894;}
				else if(opcja==3){
					 popupWidth = 537;
					 popupHeight = 1186;}
				else if(opcja==4){
					 popupWidth = 537;
					 popupHeight = 1186;}
				else if(opcja==5){
					 popupWidth = 537;
					 popupHeight = 1186;}
				else if(opcja==6){
					 popupWidth = 537;
					 popupHeight = 899;}
				else if(opcja==7){
					 popupWidth = 537;
					 popupHeight = 1186;}
				else if(opcja==8){
					 popupWidth = 537;
					 popupHeight = 899;}
				else if(opcja==9){
					 popupWidth = 914;
					 popupHeight = 894;}
				else if(opcja==100){
					 popupWidth = 1211;
					 popupHeight = 1285;}
				if (opcja != 100) {
					OFFSET_X = 130;
					OFFSET_Y = 63;
					offset_drugi = (int) (380 + o_ile_mniej_buttonow * 38 * gestosc_pix + 0.5);
				} else {
					OFFSET_X = 0;OFFSET_Y = 0;offset_drugi=0;}
			}
       else if(gestosc_pix >= 4.0)
			{
				if(opcja==1){
					 popupWidth = 1044;
					 popupHeight = 1022;}
				else if(opcja==2){
					 popupWidth = 1044;
					 popupHeight = 1022;}
				else if(opcja==3){
					 popupWidth = 614;
					 popupHeight = 1356;}
				else if(opcja==4){
					 popupWidth = 614;
					 popupHeight = 1356;}
				else if(opcja==5){
					 popupWidth = 614;
					 popupHeight = 1356;}
				else if(opcja==6){
					 popupWidth = 614;
					 popupHeight = 1030;}
				else if(opcja==7){
					 popupWidth = 614;
					 popupHeight = 1356;}
				else if(opcja==8){
					 popupWidth = 614;
					 popupHeight = 1030;}
				else if(opcja==9){
					 popupWidth = 1044;
					 popupHeight = 1022;}
				else if(opcja==100){
					 popupWidth = 1384;
					 popupHeight = 1468;}
				if (opcja != 100) {
					OFFSET_X = 150;
					OFFSET_Y = 70;
					offset_drugi = (int) (550 + o_ile_mniej_buttonow * 38 * gestosc_pix + 0.5);
				} else {
					OFFSET_X = 0;OFFSET_Y = 0;offset_drugi=0;}
			}

     // Large and xlarge screens get popups 1.5 times larger, truncated to int; for example 255
     // becomes 382.
     if(isTablet(getApplicationContext())) {
			   	popupWidth*=1.5;
			   	popupHeight*=1.5;
			   }

	    }

		/**
		 * Factor on the 38-dp term of offset_drugi; at 1 it adds 38 × density pixels.
		 */
		int o_ile_mniej_buttonow=1;
		
		//Położenie widoku względem korzenia hierarchii
		private int getRelativeTop(View myView) {
	    // Adds each view's top within its parent, up to the child of the root view. getTop does
	    // not change with scrolling, unlike getLocationOnScreen.
	    if (myView.getParent() == myView.getRootView())return myView.getTop();
	    else  return myView.getTop() + getRelativeTop((View) myView.getParent());
		}
	
	/**
	 * Spreads one popup opening over three steps: onPreExecute stretches the spacer on the UI
	 * thread, a 1 ms sleep runs off it, and onPostExecute scrolls and shows the popup. This gives
	 * the layout a chance to apply the new spacer height first.
	 */
	private class OsobnyWatek extends AsyncTask<Void, Void, Void> 
	{
        protected void onPreExecute( ) 
		{
					// Runs on the UI thread before the background step, so the spacer height is
					// set before the scroll.
					rozszerz(wysokosc);
		}        
        protected Void doInBackground(Void... params) 
		{
                Log.d("Wisze","Soreczka, taki mam klimat");
				try {
    // The only background work is this short sleep; its sole effect is to delay onPostExecute.
    Thread.sleep(1);
} catch (InterruptedException e) {
    e.printStackTrace();
}
                    return null;                    
        }
        protected void onPostExecute(Void execute) 
		{
				// Back on the UI thread: scrolls, reads the button position again and opens the
				// popup.
				zjedz_i_popup();
        }
    }
	
}
