/*
 * Checks that picking a language in the Jednostki settings popup saves it under "sharedString" in
 * the "MySharedString" preferences, ticks only that box and swaps menu backgrounds, and that later
 * screens load the saved choice. menu() reaches Jednostki from the main screen, ustawienia() opens
 * the popup, and jezyk(), tlo() and zaznaczone() read the saved language, the background resource
 * and the ticked boxes.
 */
package com.lorverio.mathhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;

import java.util.Locale;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** The Jednostki menu and the language chosen in its settings popup. */
public class JednostkiTest extends Uzytkownik {

    /**
     * Box order matches the languages en, pl, de and pt used below.
     */
    static final int[] POLA = { R.id.checkBox1, R.id.checkBox2, R.id.checkBox3, R.id.checkBox4 };

    static Jednostki menu() {
        myMainScreen main = start(myMainScreen.class);
        tap(main, R.id.button4);
        return next(main, Jednostki.class);
    }

    /** Opens the settings popup and returns its content. */
    static View ustawienia(Jednostki menu) {
        tap(menu, R.id.show_settings);
        assertTrue(popup().isShowing());
        return popup().getContentView();
    }

    static String jezyk() {
        // Null means nothing has been saved yet.
        return zg().getSharedPreferences("MySharedString", 0).getString("sharedString", null);
    }

    static int tlo(Activity a) {
        // The shadow drawable reports the resource it was built from, so backgrounds compare as
        // drawable ids.
        return shadowOf(a.findViewById(R.id.background).getBackground()).getCreatedFromResId();
    }

    /** Which of the four language boxes are ticked, e.g. "0010". */
    static String zaznaczone(View okno) {
        String s = "";
        // Each box adds one character in POLA order, e.g. only the Polish box ticked gives "0100".
        for (int pole : POLA)
            s += ((CheckBox) okno.findViewById(pole)).isChecked() ? "1" : "0";
        return s;
    }

    @Test
    public void settingsPopupChoosesTheLanguage() {
        Jednostki menu = menu();
        assertEquals("en", jezyk()); // a first run saves the device language
        View okno = ustawienia(menu);
        assertEquals("1000", zaznaczone(okno));
        okno.findViewById(R.id.checkBox2).performClick();
        assertEquals("pl", jezyk());
        assertEquals("0100", zaznaczone(okno));
        assertEquals(R.drawable.menu_przelicznik, tlo(menu));
        // Rate starts an intent whose data names this app's package.
        okno.findViewById(R.id.rate).performClick();
        assertEquals("market://details?id=com.lorverio.mathhelper",
                shadowOf(menu).getNextStartedActivity().getDataString());
    }

    @Test
    @Config(qualifiers = "pl") // a phone set to Polish
    public void firstRunKeepsThePhoneLanguageAndAChosenLanguageShowsInToasts() {
        // Under the Polish qualifier, the first screen opened saves "pl" and Pole shows its Polish
        // picture.
        assertEquals(R.drawable.menu_pole, tlo(otworz(start(myMainScreen.class), R.id.button1, Pole.class)));
        assertEquals("pl", jezyk());
        String[] jezyki = { "Enter valid data", "Wpisz poprawne dane" };
        for (int i = 0; i < 2; i++) {
            // i = 0 picks English and i = 1 Polish; an empty square compute then shows the refusal
            // in the chosen language.
            ustawienia(menu()).findViewById(POLA[i]).performClick();
            FiguryPlaskieTest.oblicz(przezMenu(R.id.button1, Pole.class, R.id.button2, Dwa_de_kwadrat.class));
            assertEquals(jezyki[i], toast());
        }
    }

    @Test
    public void eachLanguageIsSavedShownAndLoadedAgain() {
        Jednostki menu = menu();
        String[] jezyki = { "en", "pl", "de", "pt" };
        int[] tla = { R.drawable.menu_przelicznik_eng, R.drawable.menu_przelicznik, R.drawable.unit_converter_de,
                R.drawable.unit_converter_pt };
        for (int i = 0; i < 4; i++) {
            ustawienia(menu).findViewById(POLA[i]).performClick();
            assertEquals(jezyki[i], jezyk());
            assertEquals(tla[i], tlo(menu));
            View okno = ustawienia(menu); // opened again, it ticks the saved language only
            // Builds the expected ticks, e.g. i = 2 gives "00" + "1" + "0" = "0010".
            assertEquals("0000".substring(0, i) + "1" + "0000".substring(i + 1), zaznaczone(okno));
            okno.findViewById(POLA[i]).performClick(); // unticking it keeps the language
            assertEquals(jezyki[i], jezyk());
            // A new Jednostki instance reads the saved language and shows the same picture.
            assertEquals(tla[i], tlo(start(Jednostki.class)));
        }

        // The other menus follow the saved language (they have pictures for en and pl).
        ustawienia(menu).findViewById(R.id.checkBox1).performClick();
        assertEquals(R.drawable.menu_pole_eng, tlo(start(Pole.class)));
        assertEquals(R.drawable.menu_bryly_eng, tlo(start(Objetosc.class)));
        assertEquals(R.drawable.menu_obliczenia_eng, tlo(start(Obliczenia.class)));
        ustawienia(menu).findViewById(R.id.checkBox2).performClick();
        assertEquals(R.drawable.menu_pole, tlo(start(Pole.class)));
        assertEquals(R.drawable.menu_bryly, tlo(start(Objetosc.class)));
        assertEquals(R.drawable.menu_obliczenia, tlo(start(Obliczenia.class)));

        // On the next run, a calculator screen loads the saved language and still writes dots.
        ustawienia(menu).findViewById(R.id.checkBox3).performClick();
        // The default locale is set to US first, so the German seen afterwards must come from the
        // saved choice.
        Locale.setDefault(Locale.US);
        Przelicznik_dlugosc d = start(Przelicznik_dlugosc.class);
        assertEquals("de", Locale.getDefault().getLanguage());
        PrzelicznikiTest.pisz(d, R.id.editText1, "1");
        // Even under a German locale the result is written with a dot.
        assertEquals("1.057 *10^-16", text(d, R.id.editText12));
    }
}
