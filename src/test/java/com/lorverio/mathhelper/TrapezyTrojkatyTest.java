/*
 * Walks the trapezoid and triangle screens under Robolectric: menu navigation, the results shown
 * for typed values, formula pictures and popups, toasts for refused input, the custom keyboard and
 * Back, and the powrot button that hands an area and perimeter back to a solid. Helpers type pairs
 * of field and keys, press calculate (button1), compare result rows from the top, and read the
 * toast or the next started screen through Robolectric shadows. The last test drives zg(): a value
 * from 1 to 4, set before Pole opens, chooses which solid powrot starts, and powrot resets it to 0
 * and stores the area and perimeter.
 */
package com.lorverio.mathhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The trapezoid and triangle screens, reached from the main screen through Pole. */
public class TrapezyTrojkatyTest extends Uzytkownik {

    /**
     * These are the result rows in screen order; wyniki compares only a prefix of them, so rows
     * past the expected values go unchecked.
     */
    static final int[] WIERSZE = { R.id.textView1, R.id.textView2, R.id.textView3, R.id.textView4, R.id.textView5 };

    /**
     * Starts from myMainScreen and presses button1 to reach Pole; the figure helpers below build
     * on it, so each call starts a fresh chain of screens.
     */
    static Pole pole() {
        return otworz(start(myMainScreen.class), R.id.button1, Pole.class);
    }

    static Dwa_de_trapez trapezy() {
        return otworz(pole(), R.id.button7, Dwa_de_trapez.class);
    }

    static Dwa_de_trojkat trojkaty() {
        return otworz(pole(), R.id.button3, Dwa_de_trojkat.class);
    }

    static Dwa_de_trapez_rown rownoramienny() {
        return otworz(trapezy(), R.id.button1, Dwa_de_trapez_rown.class);
    }

    static Dwa_de_trapez_rozn roznoramienny() {
        return otworz(trapezy(), R.id.button2, Dwa_de_trapez_rozn.class);
    }

    static Dwa_de_trojkat_zw dowolny() {
        return otworz(trojkaty(), R.id.button1, Dwa_de_trojkat_zw.class);
    }

    static Dwa_de_trojkat_rown rownoboczny() {
        return otworz(trojkaty(), R.id.button2, Dwa_de_trojkat_rown.class);
    }

    static Dwa_de_trojkat_prost prostokatny() {
        return otworz(trojkaty(), R.id.button3, Dwa_de_trojkat_prost.class);
    }

    /** Types pairs of (field id, keys), then presses calculate. */
    static void oblicz(Activity a, Object... pola) {
        // Arguments alternate between an Integer id and a String of keys, and fields are typed in
        // the given order, which matters because typing after a result starts a fresh entry.
        for (int i = 0; i < pola.length; i += 2)
            type(a, (Integer) pola[i], (String) pola[i + 1]);
        tap(a, R.id.button1);
    }

    static void wyniki(Activity a, String... oczekiwane) {
        // Only the first oczekiwane.length rows are checked, and "" asserts that a row is empty;
        // more than five values would run past WIERSZE.
        for (int i = 0; i < oczekiwane.length; i++)
            assertEquals(oczekiwane[i], text(a, WIERSZE[i]));
    }

    /** Presses calculate and returns the toast it shows, null if none. */
    static String odmowa(Activity a) {
        // Robolectric's recorded toasts are cleared first, so a toast from an earlier step is not
        // read as this press's.
        ShadowToast.reset();
        tap(a, R.id.button1);
        return toast();
    }

    static String cel(Activity a) {
        // Robolectric's getNextStartedActivity removes the intent it returns, so each call sees
        // only starts since the last read; null means nothing was started.
        Intent intent = shadowOf(a).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** Opens and closes each formula popup and the hint, asks for the wiki page, then goes Back. */
    static void wzoryPomocWikiWstecz(Activity a, String adres, Class<?> menu, int... wzory) {
        // After back(a), Back is expected to have started the figure's menu screen, compared by
        // class name.
        wzory(a, wzory);
        pomoc(a);
        wiki(a, R.id.wiki, adres);
        back(a);
        assertEquals(menu.getName(), cel(a));
    }

    @Test
    public void trapezoidMenuOpensBothTrapezoidsAndBackLeadsToPole() {
        Dwa_de_trapez menu = trapezy();
        Dwa_de_trapez_rown rown = otworz(menu, R.id.button1, Dwa_de_trapez_rown.class);
        back(rown);
        menu = next(rown, Dwa_de_trapez.class);
        Dwa_de_trapez_rozn rozn = otworz(menu, R.id.button2, Dwa_de_trapez_rozn.class);
        back(rozn);
        menu = next(rozn, Dwa_de_trapez.class);
        back(menu);
        next(menu, Pole.class);
    }

    @Test
    public void isoscelesTrapezoidGivesAreaAndArm() {
        Dwa_de_trapez_rown t = rownoramienny();
        // Opened from the menu with no solid waiting, the powrot button is hidden.
        assertEquals(View.INVISIBLE, t.findViewById(R.id.powrot).getVisibility());
        // With a=6, b=2 and h=3: S=(6+2)/2·3=12, and the arm c=√(((6−2)/2)²+3²)=√13≈3.61.
        oblicz(t, R.id.editText1, "6", R.id.editText2, "2", R.id.editText7, "3");
        wyniki(t, "S=12.00", "c=3.61", "");
        assertEquals(R.drawable.wzory_trapezrow_pole_ab, obrazek(t, R.id.iv1));
        assertEquals(R.drawable.wzory_trapezrow_c_ab, obrazek(t, R.id.iv2));
        wzoryPomocWikiWstecz(t, "https://pl.wikipedia.org/wiki/Trapez_równoramienny", Dwa_de_trapez.class,
                R.id.show_popup1, R.id.show_popup2, R.id.show_popup3, R.id.show_popup4, R.id.show_popup5);
    }

    @Test
    public void scaleneTrapezoidGivesPerimeterAndAreaFromFourSides() {
        Dwa_de_trapez_rozn t = roznoramienny();
        // Arms 5 and 5 over a base difference of 10−4=6 give h=4, so S=(10+4)/2·4=28 and
        // L=10+4+5+5=24. The second call swaps the bases and expects the same values.
        oblicz(t, R.id.editText1, "10", R.id.editText2, "4", R.id.editText3, "5", R.id.editText4, "5");
        wyniki(t, "L=24.00", "S=28.00", "");
        assertEquals(R.drawable.wzory_trapezroz_pole_dlugi, obrazek(t, R.id.iv2));
        oblicz(t, R.id.editText1, "4", R.id.editText2, "10", R.id.editText3, "5", R.id.editText4, "5");
        wyniki(t, "L=24.00", "S=28.00", "");
        wzoryPomocWikiWstecz(t, "https://pl.wikipedia.org/wiki/Trapez", Dwa_de_trapez.class,
                R.id.show_popup1, R.id.show_popup2, R.id.show_popup3);
    }

    @Test
    public void triangleMenuOpensAllThreeTrianglesAndBackLeadsToPole() {
        Dwa_de_trojkat menu = trojkaty();
        Class<?>[] trojkaty = { Dwa_de_trojkat_zw.class, Dwa_de_trojkat_rown.class, Dwa_de_trojkat_prost.class };
        int[] przyciski = { R.id.button1, R.id.button2, R.id.button3 };
        // Back from each triangle starts Dwa_de_trojkat again, and next hands that new menu to the
        // following pass.
        for (int i = 0; i < 3; i++) {
            @SuppressWarnings("unchecked")
            Activity trojkat = otworz(menu, przyciski[i], (Class<Activity>) trojkaty[i]);
            back(trojkat);
            menu = next(trojkat, Dwa_de_trojkat.class);
        }
        back(menu);
        next(menu, Pole.class);
    }

    @Test
    public void rightTriangleGivesInradiusAndPerimeter() {
        Dwa_de_trojkat_prost t = prostokatny();
        // Legs 3 and 4 with hypotenuse 5 give r=(3+4−5)/2=1 and L=12.
        oblicz(t, R.id.editText1, "3", R.id.editText2, "4", R.id.editText3, "5");
        wyniki(t, "r=1.00", "L=12.00", "");
        wzoryPomocWikiWstecz(t, "https://pl.wikipedia.org/wiki/Trójkąt_prostokątny", Dwa_de_trojkat.class,
                R.id.show_popup1, R.id.show_popup2, R.id.show_popup3, R.id.show_popup4, R.id.show_popup5);
    }

    @Test
    public void equilateralTriangleGivesEveryValueFromTheSide() {
        Dwa_de_trojkat_rown t = rownoboczny();
        // For side 2: L=6, h=a√3/2=1.00√3, r=a√3/6≈0.33√3, R=a√3/3≈0.67√3 and S=a²√3/4=1.00√3.
        // Each row shows the coefficient of √3 and then its decimal value.
        oblicz(t, R.id.editText1, "2");
        wyniki(t, "L=6.00", "h=1.00√3=1.73", "r=0.33√3=0.58", "R=0.67√3=1.15", "S=1.00√3=1.73");
        assertEquals(R.drawable.wzory_trojkat_rown_s_a, obrazek(t, R.id.iv5));
        wzoryPomocWikiWstecz(t, "https://pl.wikipedia.org/wiki/Trójkąt_równoboczny", Dwa_de_trojkat.class,
                R.id.show_popup1, R.id.show_popup2, R.id.show_popup3, R.id.show_popup4, R.id.show_popup5,
                R.id.show_popup6);
    }

    @Test
    public void generalTriangleGivesAreaFromTwoSidesAndTheirAngle() {
        Dwa_de_trojkat_zw t = dowolny();
        // S=½·3·4·sin30°=3, with the angle taken in degrees.
        oblicz(t, R.id.editText1, "3", R.id.editText2, "4", R.id.editText12, "30");
        wyniki(t, "S=3.00", "", "");
        assertEquals(R.drawable.wzory_trojkat_rozno_s_absin, obrazek(t, R.id.iv1));
        wzoryPomocWikiWstecz(t, "https://pl.wikipedia.org/wiki/Trójkąt", Dwa_de_trojkat.class,
                R.id.show_popup1, R.id.show_popup2, R.id.show_popup3, R.id.show_popup4, R.id.show_popup5);
    }

    @Test
    public void rootAndPiAreReadOnEveryFigure() {
        Dwa_de_trapez_rown rown = rownoramienny();
        // π is read as a number: bases 2π and π with height 1 give S=1.5π≈4.71 and
        // c=√((π/2)²+1)≈1.86.
        oblicz(rown, R.id.editText1, "2π", R.id.editText2, "π", R.id.editText7, "1");
        wyniki(rown, "S=4.71", "c=1.86");
        Dwa_de_trapez_rozn rozn = roznoramienny();
        oblicz(rozn, R.id.editText8, "2√", R.id.editText7, "√9");
        wyniki(rozn, "S=6.00");
        Dwa_de_trojkat_prost prost = prostokatny();
        // A hypotenuse of π gives R=π/2≈1.57.
        oblicz(prost, R.id.editText3, "π");
        wyniki(prost, "R=1.57");
        Dwa_de_trojkat_rown rownob = rownoboczny();
        // Side 2√3 gives L=6√3≈10.39, h=2√3·√3/2=3 and S=3√3≈5.20.
        oblicz(rownob, R.id.editText1, "2√3");
        wyniki(rownob, "L=10.39", "h=1.73√3=3.00", "r=0.58√3=1.00", "R=1.15√3=2.00", "S=3.00√3=5.20");
        Dwa_de_trojkat_zw zw = dowolny();
        // The result fits an area of 3π over side π: ha=2·3π/π=6.
        oblicz(zw, R.id.editText7, "3π", R.id.editText1, "π");
        wyniki(zw, "ha=6.00");
    }

    @Test
    public void isoscelesTrapezoidAngleAndSegmentFieldsWork() {
        Dwa_de_trapez_rown t = rownoramienny();
        // a = 10, c = 4, α = 60° is the trapezoid a = 10, b = 6, h = 2√3.
        oblicz(t, R.id.editText1, "10", R.id.editText3, "4", R.id.editText11, "60");
        // S=(10+6)/2·2√3=16√3≈27.71, and the same text is stored in zg() as the area.
        wyniki(t, "S=27.71");
        assertEquals("27.71", zg().getPole());
        // Each combination gets a fresh screen so that earlier inputs stay out of it.
        t = rownoramienny();
        oblicz(t, R.id.editText4, "5", R.id.editText9, "30");
        wyniki(t, "S=6.25");
        t = rownoramienny();
        oblicz(t, R.id.editText4, "5", R.id.editText5, "12.5");
        wyniki(t, "γ=90.00º ");
        // The segment x takes the same input rules as every other field.
        t = rownoramienny();
        type(t, R.id.editText7, "3");
        // With h=3 in editText7 and x=1.5 (the second dot dropped), c=√(1.5²+3²)=√11.25≈3.35.
        type(t, R.id.editText10, "1..5");
        assertEquals("1.5", text(t, R.id.editText10));
        tap(t, R.id.button1);
        wyniki(t, "c=3.35");
        type(t, R.id.editText7, "4");
        // A bare root sign in x is refused with "Invalid value", and the rows are emptied.
        type(t, R.id.editText10, "√");
        assertEquals("Invalid value", odmowa(t));
        wyniki(t, "");
    }

    @Test
    public void refusedCombinationsShowTheirToastAndClearTheResults() {
        Class<?>[] ekrany = { Dwa_de_trapez_rown.class, Dwa_de_trapez_rozn.class, Dwa_de_trojkat_prost.class,
                Dwa_de_trojkat_rown.class, Dwa_de_trojkat_zw.class };
        // For each screen, in the order of ekrany, dobre lists fields that are enough to compute,
        // and zle lists fields that are refused with "Enter valid data" when they all hold 3.
        int[][] dobre = { { R.id.editText1, R.id.editText2 }, { R.id.editText1, R.id.editText2 },
                { R.id.editText1, R.id.editText2 }, { R.id.editText1 }, { R.id.editText1, R.id.editText4 } };
        int[][] zle = { { R.id.editText1, R.id.editText2, R.id.editText3, R.id.editText7 },
                { R.id.editText1, R.id.editText2, R.id.editText3 },
                { R.id.editText1, R.id.editText2, R.id.editText3, R.id.editText4 },
                { R.id.editText1, R.id.editText2 }, { R.id.editText1, R.id.editText2 } };
        for (int e = 0; e < ekrany.length; e++) {
            @SuppressWarnings("unchecked")
            Class<Activity> ekran = (Class<Activity>) ekrany[e];
            Activity a = start(ekran);
            // An empty screen is refused too.
            assertEquals("Enter valid data", odmowa(a));
            for (int id : zle[e])
                type(a, id, "3");
            assertEquals("Enter valid data", odmowa(a));
            wyniki(a, "", "", "");
            // The refusal clears the result rows but keeps the typed input.
            assertEquals("3", text(a, zle[e][0]));
            a = start(ekran);
            for (int id : dobre[e])
                type(a, id, "4");
            // The fours are accepted: no toast is shown and the first row is filled.
            assertNull(odmowa(a));
            assertFalse(text(a, R.id.textView1).isEmpty());
            // The next field typed starts a fresh entry; a lone root sign there is refused.
            type(a, R.id.editText3, "√");
            assertEquals("Invalid value", odmowa(a));
            wyniki(a, "", "", "");
        }
        // A base that would come out negative is refused too.
        Dwa_de_trapez_rozn rozn = start(Dwa_de_trapez_rozn.class);
        type(rozn, R.id.editText2, "12");
        type(rozn, R.id.editText7, "2");
        type(rozn, R.id.editText5, "10");
        assertEquals("Invalid value", odmowa(rozn));
        // As with the other refusals, the first row is emptied.
        wyniki(rozn, "");
    }

    @Test
    public void afterAResultTheNextFieldStartsAFreshEntryAndBackFirstHidesTheKeyboard() {
        Dwa_de_trojkat_zw t = dowolny();
        // The result matches 2·6/4=3.
        oblicz(t, R.id.editText7, "6", R.id.editText4, "4");
        wyniki(t, "a=3.00");
        // Typing after a result clears the earlier inputs, so only the new field keeps its key.
        type(t, R.id.editText2, "4");
        assertEquals("", text(t, R.id.editText7));
        assertEquals("", text(t, R.id.editText4));
        assertEquals("4", text(t, R.id.editText2));
        assertEquals(View.VISIBLE, t.findViewById(R.id.keyboardview).getVisibility());
        // The first Back only hides the custom keyboard: it starts no screen and does not finish
        // this one.
        back(t);
        assertEquals(View.GONE, t.findViewById(R.id.keyboardview).getVisibility());
        assertNull(cel(t));
        assertFalse(t.isFinishing());
    }

    /** Job 27: a solid leaves 1..4 in ZG and opens Pole; the figure's powrot takes the base back. */
    @Test
    public void everyFigureHandsItsBaseBackToTheSolidThatAsked() {
        // Indexed by the zg() value, entries 1 to 4 are the solids powrot should start; slot 0 is
        // never read because the loop starts at 1.
        Class<?>[] bryly = { null, Trzy_de_ostroslup_pra.class, Trzy_de_graniastoslup_pro.class,
                Trzy_de_graniastoslup_pra.class, Trzy_de_ostroslup_pro.class };
        for (int bryla = 1; bryla <= 4; bryla++) {
            for (int figura = 0; figura < 5; figura++) {
                // The value is set again for each figure because powrot resets it to 0.
                zg().setGlobalVarValue(bryla);
                Pole pole = start(Pole.class);
                Activity a;
                String s, l;
                if (figura == 0) {
                    a = otworz(otworz(pole, R.id.button7, Dwa_de_trapez.class), R.id.button1, Dwa_de_trapez_rown.class);
                    // An arm of √13≈3.61 gives L=6+2+2·3.61≈15.21; the area is expected in zg() as
                    // "".
                    oblicz(a, R.id.editText1, "6", R.id.editText2, "2", R.id.editText3, "√13");
                    s = "";
                    l = "15.21";
                } else if (figura == 1) {
                    a = otworz(otworz(pole, R.id.button7, Dwa_de_trapez.class), R.id.button2, Dwa_de_trapez_rozn.class);
                    oblicz(a, R.id.editText1, "10", R.id.editText2, "4", R.id.editText3, "5", R.id.editText4, "5");
                    s = "28.00";
                    l = "24.00";
                } else if (figura == 2) {
                    a = otworz(otworz(pole, R.id.button3, Dwa_de_trojkat.class), R.id.button3, Dwa_de_trojkat_prost.class);
                    // Legs 3 and 4 give S=3·4/2=6; the perimeter is expected in zg() as "".
                    oblicz(a, R.id.editText1, "3", R.id.editText2, "4");
                    s = "6.00";
                    l = "";
                } else if (figura == 3) {
                    a = otworz(otworz(pole, R.id.button3, Dwa_de_trojkat.class), R.id.button2, Dwa_de_trojkat_rown.class);
                    // Side 2 gives S=√3≈1.73 and L=6.
                    oblicz(a, R.id.editText1, "2");
                    s = "1.73";
                    l = "6.00";
                } else {
                    a = otworz(otworz(pole, R.id.button3, Dwa_de_trojkat.class), R.id.button1, Dwa_de_trojkat_zw.class);
                    oblicz(a, R.id.editText8, "12", R.id.editText9, "1");
                    s = "6.00";
                    l = "";
                }
                // With a solid waiting, powrot is shown.
                assertEquals(View.VISIBLE, a.findViewById(R.id.powrot).getVisibility());
                tap(a, R.id.powrot);
                // powrot starts the solid for this value and finishes the figure screen.
                assertEquals(bryly[bryla].getName(), cel(a));
                assertTrue(a.isFinishing());
                // zg() is back at 0 and holds the area and perimeter as the formatted text.
                assertEquals(0, zg().getGlobalVarValue());
                assertEquals(s, zg().getPole());
                assertEquals(l, zg().getObwod());
            }
        }
    }
}
