/*
 * Tests the Obliczenia menu and the nine Obliczenia_* screens it opens, acting as a user. wpisz
 * empties and refills a set of fields, and oblicz taps button1 after dropping recorded toasts.
 * teksty joins the texts of several views with '|', so one string comparison checks a whole row,
 * and an empty view shows as nothing between two bars. Screens are reached from the main screen
 * through otworz, except in the layout test, which starts them directly at a fixed screen size.
 * Each step within a test builds on the fields the earlier steps left.
 */
package com.lorverio.mathhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;


import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The Obliczenia menu and its nine Obliczenia_* screens, used from the main screen. */
public class ObliczeniaTest extends Uzytkownik {

    /** Main screen -> Obliczenia -> the menu button `przycisk`, as a user gets there. */
    static <T extends Activity> T otworz(int przycisk, Class<T> ekran) {
        // This is the same route as Obliczenia2Test.otworz: main-screen button3 to the menu, then
        // the menu button for the screen.
        return przezMenu(R.id.button3, Obliczenia.class, przycisk, ekran);
    }

    /** Empties each field, then types its value on the app keyboard (null leaves it empty). */
    static void wpisz(Activity a, int[] pola, String... wartosci) {
        // wartosci needs at least as many entries as pola, or the loop throws
        // ArrayIndexOutOfBoundsException. A null entry leaves the field empty after set.
        for (int i = 0; i < pola.length; i++) {
            set(a, pola[i], "");
            if (wartosci[i] != null)
                type(a, pola[i], wartosci[i]);
        }
    }

    /** The texts of the views, joined with '|'. */
    static String teksty(Activity a, int... id) {
        // The texts are joined in argument order. Three empty views give "||".
        String[] t = new String[id.length];
        for (int i = 0; i < id.length; i++)
            t[i] = text(a, id[i]);
        return String.join("|", t);
    }

    /** Presses calculate and reads the results. */
    static String oblicz(Activity a, int... wyniki) {
        // After ShadowToast.reset, a toast read later comes from this press and not an earlier
        // one. Tests that tap button1 directly do not get this reset.
        ShadowToast.reset();
        tap(a, R.id.button1);
        return teksty(a, wyniki);
    }

    /**
     * These are field sets shared by several screens. ULAMEK is numerator, denominator, numerator,
     * denominator of the fraction screen, as 1/2 + 1/3 = 5/6 below shows.
     */
    static final int[] E1_4 = { R.id.editText1, R.id.editText2, R.id.editText3, R.id.editText4 };
    static final int[] E1_6 = { R.id.editText1, R.id.editText2, R.id.editText3, R.id.editText4, R.id.editText5,
            R.id.editText6 };
    static final int[] ULAMEK = { R.id.editText11, R.id.editText12, R.id.editText13, R.id.editText14 };

    @Test
    public void menuOpensEachOfItsEighteenScreens() {
        // Entry i of przyciski must lead to entry i of ekrany. Nine of the eighteen buttons open
        // Obliczenia2 screens.
        int[] przyciski = { R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.button5, R.id.button6,
                R.id.button7, R.id.button8, R.id.button9, R.id.button10, R.id.button11, R.id.button12,
                R.id.button13, R.id.button14, R.id.button15, R.id.button16, R.id.button17, R.id.button18 };
        Class<?>[] ekrany = { Obliczenia_rownania.class, Obliczenia2_prawdopodobienstwo.class,
                Obliczenia_rownaniakwadr.class, Obliczenia_potegi.class, Obliczenia_pierwiastki.class,
                Obliczenia_ulamki.class, Obliczenia_procenty.class, Obliczenia_lokaty.class, Obliczenia_netto.class,
                Obliczenia2_srednia.class, Obliczenia2_viete.class, Obliczenia2_skala.class, Obliczenia2_bledy.class,
                Obliczenia2_logarytmy.class, Obliczenia2_silnia.class, Obliczenia2_katy.class,
                Obliczenia_geoanal.class, Obliczenia2_ciagi.class };
        for (int i = 0; i < przyciski.length; i++) {
            // A fresh menu is started on every pass because the tap finishes the previous one. The
            // started intent is read from the menu's shadow and compared by class name.
            Obliczenia menu = start(Obliczenia.class);
            tap(menu, przyciski[i]);
            assertEquals(ekrany[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
            assertTrue(menu.isFinishing());
        }
    }

    @Test
    public void everyScreenRefusesEmptyFieldsShowsItsHintWikiAndGoesBackToTheMenu() {
        // These three parallel arrays cover the nine Obliczenia_* screens and are matched by
        // index.
        int[] przyciski = { R.id.button7, R.id.button9, R.id.button8, R.id.button4, R.id.button5, R.id.button6,
                R.id.button1, R.id.button3, R.id.button17 };
        Class<?>[] ekrany = { Obliczenia_procenty.class, Obliczenia_netto.class, Obliczenia_lokaty.class,
                Obliczenia_potegi.class, Obliczenia_pierwiastki.class, Obliczenia_ulamki.class,
                Obliczenia_rownania.class, Obliczenia_rownaniakwadr.class, Obliczenia_geoanal.class };
        int[] wiki = { R.string.wiki_obliczenia_procenty, R.string.wiki_obliczenia_podatek,
                R.string.wiki_obliczenia_lokaty, R.string.wiki_obliczenia_potegi, R.string.wiki_obliczenia_pierwiastki,
                R.string.wiki_obliczenia_ulamki, R.string.wiki_obliczenia_rownania,
                R.string.wiki_obliczenia_rownania2, R.string.wiki_obliczenia_geoanalityczna };
        for (int i = 0; i < ekrany.length; i++) {
            @SuppressWarnings("unchecked")
            Activity a = otworz(przyciski[i], (Class<Activity>) ekrany[i]);
            String nazwa = ekrany[i].getSimpleName();
            // Calculating with every field empty must raise the refusal toast. The screen's simple
            // name is the message, so a failure says which screen.
            oblicz(a);
            assertEquals(nazwa, "Enter valid data", toast());

            pomoc(a);
            wiki(a, R.id.wiki, a.getString(wiki[i]));

            // Back first only hides the keyboard, then returns to the menu.
            type(a, ekrany[i] == Obliczenia_ulamki.class ? R.id.editText11 : R.id.editText1, "1");
            // The fraction screen has no editText1, so its first numerator, editText11, is typed
            // instead.
            back(a);
            assertNull(nazwa, shadowOf(a).getNextStartedActivity());
            assertFalse(nazwa, a.isFinishing());
            back(a);
            next(a, Obliczenia.class);
        }
    }

    @Test
    public void fieldsKeepOneLeadingMinusAndOneDotWhereTheScreenTakesThem() {
        // The fraction screen is left out because its fields drop dots. Obliczenia_lokaty is
        // checked on editText2, its rate, the one field there that keeps a minus.
        int[] przyciski = { R.id.button7, R.id.button9, R.id.button8, R.id.button4, R.id.button5, R.id.button1,
                R.id.button3, R.id.button17 };
        Class<?>[] ekrany = { Obliczenia_procenty.class, Obliczenia_netto.class, Obliczenia_lokaty.class,
                Obliczenia_potegi.class, Obliczenia_pierwiastki.class, Obliczenia_rownania.class,
                Obliczenia_rownaniakwadr.class, Obliczenia_geoanal.class };
        for (int i = 0; i < ekrany.length; i++) {
            @SuppressWarnings("unchecked")
            Activity a = otworz(przyciski[i], (Class<Activity>) ekrany[i]);
            int pole = ekrany[i] == Obliczenia_lokaty.class ? R.id.editText2 : R.id.editText1;
            // "-1-2..5" keeps "-12.5": the second minus and the second dot are dropped. Below, a
            // leading dot goes with or without a minus before it, a second root sign goes, π after
            // 2√3 goes, and a digit after π goes.
            wpisz(a, new int[] { pole }, "-1-2..5");
            assertEquals(ekrany[i].getSimpleName(), "-12.5", text(a, pole));
            wpisz(a, new int[] { pole }, ".5");
            assertEquals("5", text(a, pole));
            wpisz(a, new int[] { pole }, "-.5");
            assertEquals("-5", text(a, pole));
            wpisz(a, new int[] { pole }, "2√√3π");
            assertEquals("2√3", text(a, pole));
            wpisz(a, new int[] { pole }, "2π3");
            assertEquals("2π", text(a, pole));
        }
        // Capital, years and final capital take no minus; fractions take no dot, denominators no minus.
        Obliczenia_lokaty lokaty = otworz(R.id.button8, Obliczenia_lokaty.class);
        // Capital, years and final capital lose their minus, and "1-0" shows a minus is dropped
        // even in mid-number.
        wpisz(lokaty, new int[] { R.id.editText1, R.id.editText3, R.id.editText4 }, "-1.5", "-2", "1-0");
        assertEquals("1.5|2|10", teksty(lokaty, R.id.editText1, R.id.editText3, R.id.editText4));
        Obliczenia_ulamki ulamki = otworz(R.id.button6, Obliczenia_ulamki.class);
        // The numerator "-1.5-" keeps "-15" because the dot and trailing minus are dropped. The
        // denominator loses its leading minus as well.
        wpisz(ulamki, new int[] { R.id.editText11, R.id.editText12 }, "-1.5-", "-2.5");
        assertEquals("-15|25", teksty(ulamki, R.id.editText11, R.id.editText12));
    }

    /**
     * The qualifier fixes a 360×760 dp screen at xhdpi, so the position check runs against a known
     * height.
     */
    @Test
    @Config(qualifiers = "w360dp-h760dp-xhdpi")
    public void fieldBeingTypedStaysInSightAboveTheKeyboard() {
        // These screens scroll to the bottom when a field takes the focus.
        Class<?>[] ekrany = { Obliczenia_procenty.class, Obliczenia_netto.class, Obliczenia_lokaty.class,
                Obliczenia_geoanal.class };
        int[][] pola = { { R.id.editText1, R.id.editText2 }, E1_4, E1_4, E1_6 };
        for (int i = 0; i < ekrany.length; i++) {
            // These screens are started directly, not through the menu.
            @SuppressWarnings("unchecked")
            Activity a = start((Class<Activity>) ekrany[i]);
            for (int id : pola[i]) {
                type(a, id, "1");
                // getLocationOnScreen fills x and y in pixels. The check needs the field's top on
                // screen and its bottom edge no lower than the top of the keyboard view.
                int[] pole = new int[2], klawiatura = new int[2];
                View v = a.findViewById(id);
                v.getLocationOnScreen(pole);
                a.findViewById(R.id.keyboardview).getLocationOnScreen(klawiatura);
                // The failure message names the screen and the resource entry of the field.
                assertTrue(ekrany[i].getSimpleName() + " " + a.getResources().getResourceEntryName(id),
                        pole[1] >= 0 && pole[1] + v.getHeight() <= klawiatura[1]);
            }
        }
    }

    @Test
    public void percentScreenComputesEachReadyPair() {
        Obliczenia_procenty p = otworz(R.id.button7, Obliczenia_procenty.class);
        // 12.5 % gives 1/8, and 15 % of 80 gives 12.00. 20 of 80 is 25.00 %, also written out as a
        // sentence in textView100b.
        wpisz(p, new int[] { R.id.editText1, R.id.editText3, R.id.editText4, R.id.editText6, R.id.editText7 },
                "12.5", "15", "80", "80", "20");
        assertEquals("1/8|12.00|25.00%|Number 20.0 is 25.00% of number 80.0.",
                oblicz(p, R.id.editText2, R.id.editText5, R.id.editText8, R.id.textView100b));
        // After a result, focusing the first pair empties it; a decimal then gives the percent.
        type(p, R.id.editText2, "0.125");
        assertEquals("", text(p, R.id.editText1));
        // The decimal 0.125 gives back 12.50 %.
        assertEquals("12.50", oblicz(p, R.id.editText1));
        // A negative percent keeps its sign; zero has none.
        wpisz(p, new int[] { R.id.editText1, R.id.editText2 }, "-12.5", null);
        assertEquals("-1/8", oblicz(p, R.id.editText2));
        wpisz(p, new int[] { R.id.editText1, R.id.editText2 }, "1.07", null);
        // 1.07 % = 0.0107 = 107/10000, already in lowest terms since 107 is prime.
        assertEquals("107/10000", oblicz(p, R.id.editText2));
        wpisz(p, new int[] { R.id.editText1, R.id.editText2 }, "0", null);
        // Zero is shown as 0/1.
        assertEquals("0/1", oblicz(p, R.id.editText2));
        // Nothing ready: toast, and every field and result is cleared.
        wpisz(p, new int[] { R.id.editText1, R.id.editText2, R.id.editText3, R.id.editText4, R.id.editText6,
                R.id.editText7 }, null, null, "15", null, null, null);
        // Only editText3 is filled, so no pair is complete. Every listed field and result comes
        // back empty, editText3 included.
        assertEquals("||||", oblicz(p, R.id.editText3, R.id.editText5, R.id.editText6, R.id.editText8,
                R.id.textView100b));
        assertEquals("Enter valid data", toast());
    }

    @Test
    public void taxScreenSolvesEachPairOfKnownValues() {
        Obliczenia_netto n = otworz(R.id.button9, Obliczenia_netto.class);
        // Net n = 100 and p = 23 % give tax t = 100·0.23 = 23 and gross b = 123, and the two
        // images show the matching formula drawables.
        wpisz(n, E1_4, "100", null, null, "23");
        assertEquals("t=23.00|b=123.00", oblicz(n, R.id.tv1, R.id.tv2));
        assertEquals(R.drawable.wzory_obliczenia_t_np, obrazek(n, R.id.iv1));
        assertEquals(R.drawable.wzory_obliczenia_b_np, obrazek(n, R.id.iv2));
        // The field order is net, gross, tax, percent, and each row gives two values and expects
        // the other two. For example, b = 123 and t = 23 give n = 123 - 23 = 100 and p = 23 / 100
        // = 23 %.
        String[][] dane = { { null, "123", null, "23" }, { null, null, "23", "23" }, { "100", "123", null, null },
                { null, "123", "23", null }, { "100", null, "23", null } };
        String[] wyniki = { "n=100.00|t=23.00", "n=100.00|b=123.00", "t=23.00|p=23.00 %", "n=100.00|p=23.00 %",
                "b=123.00|p=23.00 %" };
        for (int i = 0; i < dane.length; i++) {
            wpisz(n, E1_4, dane[i]);
            assertEquals(wyniki[i], oblicz(n, R.id.tv1, R.id.tv2));
        }
        // Three known values are refused, and both results and the first formula image are
        // cleared.
        wpisz(n, E1_4, "100", "123", "23", null);
        assertEquals("|", oblicz(n, R.id.tv1, R.id.tv2));
        assertEquals("Enter valid data", toast());
        assertNull(((ImageView) n.findViewById(R.id.iv1)).getDrawable());
    }

    @Test
    public void depositScreenSolvesForTheEmptyField() {
        Obliczenia_lokaty l = otworz(R.id.button8, Obliczenia_lokaty.class);
        // K = 1000, r = 5 % and n = 2 years give Kn = 1000·1.05² = 1102.50. Each following row
        // empties a different field and gets its value back.
        wpisz(l, E1_4, "1000", "5", "2", null);
        assertEquals("Kn=|1102.50", oblicz(l, R.id.textView1a, R.id.textView1));
        wpisz(l, E1_4, null, "5", "2", "1102.5");
        assertEquals("K=|1000.00", oblicz(l, R.id.textView1a, R.id.textView1));
        wpisz(l, E1_4, "1000", null, "2", "1102.5");
        assertEquals("r=|5.00%", oblicz(l, R.id.textView1a, R.id.textView1));
        wpisz(l, E1_4, "1000", "5", null, "1102.5");
        assertEquals("n=|2.00", oblicz(l, R.id.textView1a, R.id.textView1));
        // A negative rate shrinks the capital: 1000·0.9² = 810.
        wpisz(l, E1_4, "1000", "-10", "2", null);
        assertEquals("Kn=|810.00", oblicz(l, R.id.textView1a, R.id.textView1));
        // With all four fields filled there is nothing to solve, so the label is cleared too.
        wpisz(l, E1_4, "1000", "5", "2", "1");
        assertEquals("|", oblicz(l, R.id.textView1a, R.id.textView1));
        assertEquals("Enter valid data", toast());
    }

    @Test
    public void powerScreenHandlesSignsRootsPiAndLargeExponents() {
        Obliczenia_potegi p = otworz(R.id.button4, Obliczenia_potegi.class);
        int[] pola = { R.id.editText1, R.id.editText2 };
        // (-2)³ = -8.0, printed as a double.
        wpisz(p, pola, "-2", "3");
        assertEquals("Result=|-8.0", oblicz(p, R.id.textView1a, R.id.textView1));
        // Each row is a base and an exponent. A negative base with a fractional exponent (0.5 or
        // 3π) gives NaN, 2√9 is read as 6 so 6² = 36, and π² = 9.8696044. Very large or small
        // results use the "1 *10^8" form. (10^7)^50 = 10^350 exceeds the double range and gives
        // Infinity, and the odd exponent 49 on a negative base gives -Infinity.
        String[][] dane = { { "-2", "2" }, { "-2", "0.5" }, { "2", "-2" }, { "10", "8" }, { "0.1", "5" },
                { "2√9", "2" }, { "π", "2" }, { "2", "√4" }, { "-2", "3π" }, { "0", "2" }, { "10000000", "50" }, { "-10000000", "49" } };
        String[] wyniki = { "4.0", "NaN", "0.25", "1 *10^8", "1 *10^-5", "36.0", "9.8696044", "4.0", "NaN", "0.0",
                "Infinity", "-Infinity" };
        for (int i = 0; i < dane.length; i++) {
            wpisz(p, pola, dane[i]);
            assertEquals(dane[i][0] + "^" + dane[i][1], wyniki[i], oblicz(p, R.id.textView1));
        }
        // The exponent is held within -50..50.
        wpisz(p, pola, "2", "60");
        // 60 is cut to 50, and 2^50 = 1125899906842624 is shown as 1.1259 *10^15.
        assertEquals("50", text(p, R.id.editText2));
        assertEquals("1.1259 *10^15", oblicz(p, R.id.textView1));
        wpisz(p, pola, "2", "-60");
        assertEquals("-50", text(p, R.id.editText2));
    }

    @Test
    public void rootScreenTakesOddRootsOfNegativesAndRefusesDegreeZeroAndOne() {
        Obliczenia_pierwiastki p = otworz(R.id.button5, Obliczenia_pierwiastki.class);
        int[] pola = { R.id.editText1, R.id.editText2 };
        // An odd degree takes a negative radicand: the cube root of -8 is -2.0. An even root of
        // -16 is NaN, and degree -2 means 16^(-1/2) = 0.25.
        wpisz(p, pola, "-8", "3");
        assertEquals("Result=|-2.0", oblicz(p, R.id.textView1a, R.id.textView1));
        wpisz(p, pola, "27", "3");
        assertEquals("3.0", oblicz(p, R.id.textView1));
        wpisz(p, pola, "2", "2");
        assertEquals("1.4142", oblicz(p, R.id.textView1));
        wpisz(p, pola, "-16", "2");
        assertEquals("NaN", oblicz(p, R.id.textView1));
        wpisz(p, pola, "16", "-2");
        assertEquals("0.25", oblicz(p, R.id.textView1));
        // Degrees 1 and 0 are refused, and both the label and the result stay empty.
        for (String stopien : new String[] { "1", "0" }) {
            wpisz(p, pola, "5", stopien);
            assertEquals("|", oblicz(p, R.id.textView1a, R.id.textView1));
            assertEquals("Enter valid data", toast());
        }
    }

    @Test
    public void fractionScreenAddsSubtractsMultipliesAndDividesIntoLowestTerms() {
        Obliczenia_ulamki u = otworz(R.id.button6, Obliczenia_ulamki.class);
        // sign | minus | numerator/denominator | decimal or whole part | decimal | minus | remainder fraction
        int[] wynik = { R.id.textView2, R.id.minusik, R.id.editText15, R.id.editText16, R.id.textView100,
                R.id.textView101, R.id.minusik2, R.id.editText17, R.id.editText18 };
        // 1/2 + 1/3 = 5/6, about 0.83. It is below 1, so there is no whole part or remainder
        // fraction, and the sign view shows "+".
        wpisz(u, ULAMEK, "1", "2", "1", "3");
        assertEquals("+||5|6|0.83||||", oblicz(u, wynik));
        // 5/2 + 1/3 = 17/6, also written as 2 and 5/6, with decimal 2.83.
        wpisz(u, ULAMEK, "5", "2", "1", "3");
        assertEquals("+||17|6|2|2.83||5|6", oblicz(u, wynik));
        // Ticking subtraction unticks addition. 1/3 - 1/2 = -1/6, with its minus in a separate
        // view.
        tap(u, R.id.checkBox2);
        assertFalse(((CheckBox) u.findViewById(R.id.checkBox1)).isChecked());
        wpisz(u, ULAMEK, "1", "3", "1", "2");
        assertEquals("-|-|1|6|-0.17||||", oblicz(u, wynik));
        // -2/3 · 3/4 = -6/12, reduced to -1/2.
        tap(u, R.id.checkBox3);
        wpisz(u, ULAMEK, "-2", "3", "3", "4");
        assertEquals("*|-|1|2|-0.50||||", oblicz(u, wynik));
        // -1/2 ÷ 1/3 = -3/2 = -1 and 1/2. Then 6/4 ÷ 1/2 = 3/1 is whole, so the remainder fraction
        // stays empty.
        tap(u, R.id.checkBox4);
        wpisz(u, ULAMEK, "-1", "2", "1", "3");
        assertEquals("/|-|3|2|1|-1.50|-|1|2", oblicz(u, wynik));
        wpisz(u, ULAMEK, "6", "4", "1", "2");
        assertEquals("/||3|1|3|3.00|||", oblicz(u, wynik));
        // button2 clears the inputs, the results and both minus views.
        tap(u, R.id.button2);
        assertEquals("|||||||||", teksty(u, R.id.editText11, R.id.editText14, R.id.editText15, R.id.editText16,
                R.id.editText17, R.id.editText18, R.id.textView100, R.id.textView101, R.id.minusik, R.id.minusik2));
        // With no operation ticked the inputs are refused and cleared.
        tap(u, R.id.checkBox4);
        // checkBox4 was tapped again just above, so no operation is ticked.
        wpisz(u, ULAMEK, "1", "2", "1", "3");
        assertEquals("|", oblicz(u, R.id.editText11, R.id.editText14));
        assertEquals("Enter valid data", toast());
    }

    @Test
    public void linearSystemSolvesByCramerAndClears() {
        Obliczenia_rownania r = otworz(R.id.button1, Obliczenia_rownania.class);
        wpisz(r, E1_6, "1", "1", "1", "-1", "3", "1"); // x + y = 3, x - y = 1
        // By Cramer, W = 1·(-1) - 1·1 = -2, Wx = 3·(-1) - 1·1 = -4 and Wy = 1·1 - 1·3 = -2, so x =
        // 2 and y = 1.
        assertEquals("x=|2.00|y=|1.00", oblicz(r, R.id.textView1a, R.id.textView1, R.id.textView2a, R.id.textView2));
        wpisz(r, E1_6, "2", "1", "3", "-1", "2√36", "π"); // 2x + 3y = 12, x - y = π
        // y = (12 - 2π) / 5 = 1.14 and x = y + π = 4.28.
        assertEquals("4.28|1.14", oblicz(r, R.id.textView1, R.id.textView2));
        // For x + 2y = 3 and 2x + 4y = 6, W, Wx and Wy are all 0, so both unknowns are 0/0 = NaN
        // rather than a refusal.
        wpisz(r, E1_6, "1", "2", "2", "4", "3", "6");
        assertEquals("NaN|NaN", oblicz(r, R.id.textView1, R.id.textView2));
        // button2 clears the fields and results.
        tap(r, R.id.button2);
        assertEquals("|||||", teksty(r, R.id.editText1, R.id.editText6, R.id.textView1a, R.id.textView1,
                R.id.textView2a, R.id.textView2));
    }

    @Test
    public void quadraticShowsRootsVertexAndRefusesNegativeDelta() {
        Obliczenia_rownaniakwadr k = otworz(R.id.button3, Obliczenia_rownaniakwadr.class);
        int[] wynik = { R.id.textView1a, R.id.textView1, R.id.textView2a, R.id.textView2, R.id.textView3a,
                R.id.textView3, R.id.textView4a, R.id.textView4, R.id.textView5a, R.id.textView5 };
        // For x² - 3x + 2, Δ = 9 - 8 = 1, the roots are 1 and 2, and the vertex is p = 3/2 = 1.5,
        // q = -Δ/4 = -0.25.
        wpisz(k, new int[] { R.id.editText1, R.id.editText2, R.id.editText3 }, "1", "-3", "2");
        assertEquals("x₁=|1.00|x₂=|2.00|Δ=|1.00|p=|1.50|q=|-0.25", oblicz(k, wynik));
        // With Δ = 0, the single root -1 fills textView1 as "x2=-1.00". p, Δ and q move up one
        // slot, and the last pair stays empty.
        wpisz(k, new int[] { R.id.editText1, R.id.editText2, R.id.editText3 }, "1", "2", "1");
        assertEquals("x₁=|x2=-1.00|p=|-1.00|Δ=|0|q=|0||", oblicz(k, wynik));
        // Δ = 4 - 20 = -16. Only p = 1, q = 16/4 = 4 and Δ are shown, in that order, and a toast
        // reports no real roots.
        wpisz(k, new int[] { R.id.editText1, R.id.editText2, R.id.editText3 }, "1", "-2", "5");
        assertEquals("p=|1.00|q=|4.00|Δ=|-16.00||||", oblicz(k, wynik));
        assertEquals("Δ < 0: no real solutions", toast());
    }

    @Test
    public void analyticGeometryWorksFromBothEndsOrOneEndAndTheMidpoint() {
        Obliczenia_geoanal g = otworz(R.id.button17, Obliczenia_geoanal.class);
        int[] wynik = { R.id.textView1, R.id.textView2, R.id.textView3 };
        // The field order is x1, x2, y1, y2, then the midpoint xS, yS. From A(1, 2) and S(4, 6), B
        // = (2·4 - 1, 2·6 - 2) = (7, 10), and |AB| = √(36 + 64) = 10.
        wpisz(g, E1_6, "1", null, "2", null, "4", "6");
        assertEquals("x2=7.00|y2=10.00||AB|=10.00", oblicz(g, wynik));
        // The same with A unknown gives back A(1, 2).
        wpisz(g, E1_6, null, "7", null, "10", "4", "6");
        assertEquals("x1=1.00|y1=2.00||AB|=10.00", oblicz(g, wynik));
        // A(-1, -3) and B(2, 1) give |AB| = √(9 + 16) = 5 and S = (0.5, -1), and the third view
        // stays empty.
        wpisz(g, E1_6, "-1", "2", "-3", "1", null, null);
        assertEquals("|AB|=5.00|S (0.50 , -1.00)|", oblicz(g, wynik));
        // Five filled fields leave no single unknown point, so the screen refuses and empties all
        // three views.
        wpisz(g, E1_6, "1", "7", "2", "10", "4", null);
        assertEquals("||", oblicz(g, wynik));
        assertEquals("Enter valid data", toast());
    }
}
