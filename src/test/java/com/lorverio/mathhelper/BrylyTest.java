/*
 * Checks the solid-geometry screens as a user meets them: reached through myMainScreen and the
 * Objetosc menu or started directly, values typed into numbered fields, button1 tapped to
 * calculate, and the result rows and toast read back. Expected strings trace each screen's
 * formulas with worked numbers, which combinations of values it accepts and which it refuses.
 * Further cases cover bases brought back from Dwa_de_wielokat and Dwa_de_kwadrat through the
 * ZmienneGlobalne value, the input rules of the fields, and the single formula popup.
 */
package com.lorverio.mathhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.PopupWindow;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The solids: the Objetosc menu, its screens, and bases picked on the plane figures. */
public class BrylyTest extends Uzytkownik {

    /** A screen started on its own, before any menu has saved the language, keeps the phone's English. */
    static final String TOAST = "Enter valid data";

    /**
     * Button2 of a freshly started main screen opens Objetosc, as the main-screen test also shows.
     */
    static Objetosc objetosc() {
        return otworz(start(myMainScreen.class), R.id.button2, Objetosc.class);
    }

    /** Opens a screen through the Objetosc menu and the prism or pyramid menu. */
    static <T extends Activity> T otworz(int przycisk, Class<? extends Activity> podmenu, int przycisk2, Class<T> ekran) {
        // Chains two menu taps, for example button1 then button1 to reach Trzy_de_graniastoslup
        // and then Trzy_de_graniastoslup_pra.
        return otworz(otworz(objetosc(), przycisk, podmenu), przycisk2, ekran);
    }

    static <T extends Activity> T otworz(int przycisk, Class<T> ekran) {
        return otworz(objetosc(), przycisk, ekran);
    }

    static void oblicz(Activity a, String... wiersze) {
        // Clearing the recorded toasts first makes toast() report only what this tap showed.
        ShadowToast.reset();
        tap(a, R.id.button1);
        int[] id = { R.id.textView1, R.id.textView2, R.id.textView3, R.id.textView4 };
        // Only as many rows as strings are compared, from textView1 up; a call with no strings
        // checks just the tap, and more than four would run past id.
        for (int i = 0; i < wiersze.length; i++)
            assertEquals(wiersze[i], text(a, id[i]));
    }

    /** Opens and closes each formula popup, follows the wiki link, and Back leads to the menu. */
    static void obejrzyj(Activity a, String wiki, Class<? extends Activity> menu, int... popupy) {
        wzory(a, popupy);
        wiki(a, R.id.wiki, wiki);
        back(a);
        next(a, menu);
    }

    @Test
    public void menusOpenEverySolidAndBackReturnsToThem() {
        // Button1 to button5 of Objetosc open in order the prism, cylinder, pyramid, cone and
        // sphere; each pass starts from a new menu.
        int[] przyciski = { R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.button5 };
        Class<?>[] bryly = { Trzy_de_graniastoslup.class, Trzy_de_walec.class, Trzy_de_ostroslup.class,
                Trzy_de_stozek.class, Trzy_de_kula.class };
        for (int i = 0; i < bryly.length; i++) {
            Objetosc menu = objetosc();
            tap(menu, przyciski[i]);
            Activity bryla = next(menu, bryly[i].asSubclass(Activity.class));
            back(bryla);
            next(bryla, Objetosc.class);
        }
        Class<?>[][] podmenu = {
                { Trzy_de_graniastoslup.class, Trzy_de_graniastoslup_pra.class, Trzy_de_graniastoslup_pro.class },
                { Trzy_de_ostroslup.class, Trzy_de_ostroslup_pra.class, Trzy_de_ostroslup_pro.class } };
        for (Class<?>[] m : podmenu)
            for (int i = 1; i <= 2; i++) {
                // The prism and pyramid menus are started directly; their button1 and button2 open
                // the regular and right variants, and Back must return to that menu.
                Activity menu = start(m[0].asSubclass(Activity.class));
                tap(menu, przyciski[i - 1]);
                Activity ekran = next(menu, m[i].asSubclass(Activity.class));
                back(ekran);
                next(ekran, m[0].asSubclass(Activity.class));
            }
    }

    @Test
    public void sphereFromRadiusAndFromVolume() {
        Trzy_de_kula kula = otworz(R.id.button5, Trzy_de_kula.class);
        pomoc(kula);
        // With r = 2: S = 4πr² = 16π ≈ 50.27 and V = 4/3·πr³ = 32/3·π ≈ 10.67π ≈ 33.51.
        type(kula, R.id.editText1, "2");
        oblicz(kula, "S=16.00π=50.27", "V=10.67π=33.51");
        type(kula, R.id.editText3, "36π"); // the first focus change after a result empties the fields
        assertEquals("", text(kula, R.id.editText1));
        // editText3 holds the volume: 4/3·πr³ = 36π gives r³ = 27, r = 3, and S = 4π·9 = 36π ≈
        // 113.10.
        oblicz(kula, "r=3.00", "S=36.00π=113.10");
        obejrzyj(kula, "https://pl.wikipedia.org/wiki/Kula_(geometria)", Objetosc.class,
                R.id.show_popup1, R.id.show_popup2, R.id.show_popup3);
    }

    @Test
    public void sphereTakesExactlyOneValue() {
        Trzy_de_kula kula = start(Trzy_de_kula.class);
        // A surface of 16π alone gives r² = 4, r = 2; with two values typed the screen refuses,
        // leaving both rows empty and showing the toast.
        type(kula, R.id.editText2, "16π");
        oblicz(kula, "r=2.00");
        type(kula, R.id.editText1, "1");
        type(kula, R.id.editText3, "2");
        oblicz(kula, "", "");
        assertEquals(TOAST, toast());
        type(kula, R.id.editText1, "1<");
        oblicz(kula, "");
        assertEquals(TOAST, toast());
    }

    @Test
    public void cylinderFromRadiusAndHeightAndFromVolume() {
        Trzy_de_walec walec = otworz(R.id.button2, Trzy_de_walec.class);
        pomoc(walec);
        // r = 2 and H = 3: V = πr²H = 12π ≈ 37.70, S = 2πr² + 2πrH = 8π + 12π = 20π ≈ 62.83, Ss =
        // 2πrH = 12π.
        type(walec, R.id.editText1, "2");
        type(walec, R.id.editText6, "3");
        oblicz(walec, "V=12.00π=37.70", "S=20.00π=62.83", "Ss=12.00π=37.70");
        // V = 36π with H = 4 gives the base Sp = V/H = 9π ≈ 28.27 and from it r = 3.
        type(walec, R.id.editText2, "36π");
        type(walec, R.id.editText6, "4");
        oblicz(walec, "Sp=9.00π=28.27", "r=3.00");
        obejrzyj(walec, "https://pl.wikipedia.org/wiki/Walec", Objetosc.class, R.id.show_popup1, R.id.show_popup2,
                R.id.show_popup3, R.id.show_popup4, R.id.show_popup5, R.id.show_popup6);
    }

    @Test
    public void cylinderPairsOfValuesPickTheFormula() {
        Trzy_de_walec walec = start(Trzy_de_walec.class);
        // One value can be enough: r = 2 gives the base Sp = πr² = 4π ≈ 12.57, and Sp = 9π alone
        // gives back r = 3.
        type(walec, R.id.editText1, "2");
        oblicz(walec, "Sp=4.00π=12.57");
        type(walec, R.id.editText4, "9π");
        oblicz(walec, "r=3.00");
        // Ss = 12π with Sp = 4π gives S = 2Sp + Ss = 20π ≈ 62.83.
        type(walec, R.id.editText5, "12π");
        type(walec, R.id.editText4, "4π");
        oblicz(walec, "S=20.00π=62.83");
        // r = 2 with Ss = 12π gives H = Ss/(2πr) = 3, then V = π·4·3 = 12π.
        type(walec, R.id.editText1, "2");
        type(walec, R.id.editText5, "12π");
        oblicz(walec, "H=3.00", "V=12.00π=37.70");
        // A whole surface no larger than the lateral one leaves no base.
        type(walec, R.id.editText3, "10");
        type(walec, R.id.editText5, "20");
        oblicz(walec, "");
        assertEquals("Invalid value", toast());
        // Three values, r = 1, V = 2 and H = 3, bring the general data toast instead of a result.
        type(walec, R.id.editText1, "1");
        type(walec, R.id.editText2, "2");
        type(walec, R.id.editText6, "3");
        oblicz(walec, "");
        assertEquals(TOAST, toast());
    }

    @Test
    public void coneFromRadiusAndHeightAndFromSurface() {
        Trzy_de_stozek stozek = otworz(R.id.button4, Trzy_de_stozek.class);
        pomoc(stozek);
        // r = 3 and H = 4: V = πr²H/3 = 12π ≈ 37.70 and the slant l = √(r² + H²) = √25 = 5, shown
        // with its root.
        type(stozek, R.id.editText1, "3");
        type(stozek, R.id.editText6, "4");
        oblicz(stozek, "V=12.00π=37.70", "l=√25.00=5.00");
        // S = 24π with r = 3: πr² + πrl = 9π + 3πl gives l = 5 and Ss = πrl = 15π ≈ 47.12.
        type(stozek, R.id.editText3, "24π");
        type(stozek, R.id.editText1, "3");
        oblicz(stozek, "Ss=15.00π=47.12", "l=5.00");
        obejrzyj(stozek, "https://pl.wikipedia.org/wiki/Stożek", Objetosc.class, R.id.show_popup1, R.id.show_popup2,
                R.id.show_popup3, R.id.show_popup4, R.id.show_popup5, R.id.show_popup6, R.id.show_popup7);
    }

    @Test
    public void coneAngleSlantAndRefusals() {
        Trzy_de_stozek stozek = start(Trzy_de_stozek.class);
        // editText8 takes the apex angle: at 90° the half-angle is 45°, so r equals H = 3.
        type(stozek, R.id.editText8, "90");
        type(stozek, R.id.editText6, "3");
        oblicz(stozek, "r=3.00");
        // At 60° the half-angle is 30°, so H = r/tan 30° = √3 ≈ 1.73 for r = 1.
        type(stozek, R.id.editText8, "60");
        type(stozek, R.id.editText1, "1");
        oblicz(stozek, "H=1.73");
        // l = 5 and r = 3: Ss = 15π, S = 9π + 15π = 24π ≈ 75.40, H = √(25 − 9) = √16 = 4.
        type(stozek, R.id.editText7, "5");
        type(stozek, R.id.editText1, "3");
        oblicz(stozek, "Ss=15.00π=47.12", "S=24.00π=75.40", "H=√16.00=4.00");
        // S = 24π with r = 3 and l = 5 puts the base Sp = πr² = 9π ≈ 28.27 in the first row.
        type(stozek, R.id.editText3, "24π");
        type(stozek, R.id.editText1, "3");
        type(stozek, R.id.editText7, "5");
        oblicz(stozek, "Sp=9.00π=28.27");
        // The whole surface must exceed the base πr².
        type(stozek, R.id.editText3, "5");
        type(stozek, R.id.editText1, "3");
        oblicz(stozek, "");
        assertEquals("Invalid value", toast());
        // H alone is refused; oblicz with no rows checks nothing but the toast.
        type(stozek, R.id.editText6, "3");
        oblicz(stozek);
        assertEquals(TOAST, toast());
    }

    @Test
    public void regularPrismGivesEveryValueItsFieldsAllow() {
        Trzy_de_graniastoslup_pra g = otworz(R.id.button1, Trzy_de_graniastoslup.class, R.id.button1,
                Trzy_de_graniastoslup_pra.class);
        pomoc(g);
        // Sp = 6 and H = 5 give V = 30 and leave the second row empty.
        type(g, R.id.editText1, "6");
        type(g, R.id.editText2, "5");
        oblicz(g, "V=30.00", "");
        // editText4 is the base perimeter (2√36 = 12), editText8 the side a = 6 and editText9 the
        // side count; with H = 5 they add Ss = 12·5 = 60, S = 2·6 + 60 = 72 and the long diagonal
        // D = √((2a)² + H²) = √(144 + 25) = 13.
        type(g, R.id.editText4, "2√36");
        type(g, R.id.editText2, "5");
        type(g, R.id.editText1, "6");
        type(g, R.id.editText8, "6");
        type(g, R.id.editText9, "6");
        oblicz(g, "V=30.00", "Ss=60.00", "S=72.00", "D=13.00");
        obejrzyj(g, "https://pl.wikipedia.org/wiki/Graniastosłup_prawidłowy", Trzy_de_graniastoslup.class,
                R.id.show_popup1, R.id.show_popup2, R.id.show_popup3, R.id.show_popup4, R.id.show_popup5,
                R.id.show_popup6, R.id.show_popup7);
    }

    @Test
    public void regularPrismDiagonalsNeedAnEvenSideCount() {
        Trzy_de_graniastoslup_pra g = start(Trzy_de_graniastoslup_pra.class);
        // The odd side count 5 is refused with the data toast; '<6' deletes it and types 6, after
        // which D = 13 follows.
        type(g, R.id.editText2, "5");
        type(g, R.id.editText8, "6");
        type(g, R.id.editText9, "5");
        oblicz(g, "");
        assertEquals(TOAST, toast());
        type(g, R.id.editText9, "<6");
        oblicz(g, "D=13.00");
        // H = 5, D = 13 and six sides give the base width 2R = √(13² − 5²) = 12.
        type(g, R.id.editText2, "5");
        type(g, R.id.editText7, "13");
        type(g, R.id.editText9, "6");
        oblicz(g, "2R=12.00");
        // S = 72, Ss = 60 and perimeter 12 give Sp = (72 − 60)/2 = 6 and H = 60/12 = 5.
        type(g, R.id.editText10, "72");
        type(g, R.id.editText6, "60");
        type(g, R.id.editText4, "12");
        oblicz(g, "Sp=6.00", "H=5.00");
        // After a result kreska1 must hold R.drawable.kreska.
        assertEquals(R.drawable.kreska, obrazek(g, R.id.kreska1));
    }

    @Test
    public void rightPrismAddsARowPerFormula() {
        Trzy_de_graniastoslup_pro g = otworz(R.id.button1, Trzy_de_graniastoslup.class, R.id.button2,
                Trzy_de_graniastoslup_pro.class);
        pomoc(g);
        // Sp = 4π with H = 2 gives V = 8π ≈ 25.13, printed without π on this screen.
        type(g, R.id.editText1, "4π");
        type(g, R.id.editText2, "2");
        oblicz(g, "V=25.13");
        // S = 72, perimeter 12 and H = 5 give Ss = 12·5 = 60 and Sp = (72 − 60)/2 = 6.
        type(g, R.id.editText10, "72");
        type(g, R.id.editText4, "12");
        type(g, R.id.editText2, "5");
        oblicz(g, "Ss=60.00", "Sp=6.00");
        // Five values fill all eight rows, and the next calculation empties every one of them.
        type(g, R.id.editText3, "30");
        type(g, R.id.editText1, "6");
        type(g, R.id.editText2, "5");
        type(g, R.id.editText4, "12");
        type(g, R.id.editText6, "60");
        oblicz(g, "V=30.00", "S=72.00", "Ss=60.00", "S=72.00");
        // textView8 lies past the four rows oblicz reads, so the last row, H = 5, is checked on
        // its own; S = 72 shows in both rows 2 and 4.
        assertEquals("H=5.00", text(g, R.id.textView8));
        type(g, R.id.editText3, "30");
        oblicz(g, "");
        assertEquals("Enter valid data", toast());
        assertEquals("", text(g, R.id.textView8));
        obejrzyj(g, "https://pl.wikipedia.org/wiki/Graniastosłup_prosty", Trzy_de_graniastoslup.class,
                R.id.show_popup1, R.id.show_popup2, R.id.show_popup3, R.id.show_popup4, R.id.show_popup5);
    }

    @Test
    public void rightPyramidFromBaseAndHeightAndFromSurfaces() {
        Trzy_de_ostroslup_pro o = otworz(R.id.button3, Trzy_de_ostroslup.class, R.id.button2, Trzy_de_ostroslup_pro.class);
        pomoc(o);
        // Sp = 9 and H = 4: V = Sp·H/3 = 12.
        type(o, R.id.editText1, "9");
        type(o, R.id.editText2, "4");
        oblicz(o, "V=12.00");
        // With a single base, S = 30 and Ss = 21 give Sp = 30 − 21 = 9.
        type(o, R.id.editText10, "30");
        type(o, R.id.editText3, "2√36");
        type(o, R.id.editText6, "21");
        oblicz(o, "Sp=9.00", "H=4.00");
        type(o, R.id.editText3, "12");
        oblicz(o, "");
        assertEquals("Enter valid data", toast());
        obejrzyj(o, "https://pl.wikipedia.org/wiki/Ostrosłup", Trzy_de_ostroslup.class, R.id.show_popup1,
                R.id.show_popup2, R.id.show_popup3);
    }

    @Test
    public void regularPrismTakesItsBaseFromTheRegularPolygon() {
        Trzy_de_graniastoslup_pra g = start(Trzy_de_graniastoslup_pra.class);
        // Button2 sets the ZmienneGlobalne value to 3 before the polygon screen opens.
        tap(g, R.id.button2);
        assertEquals(3, zg().getGlobalVarValue());
        Dwa_de_wielokat wielokat = next(g, Dwa_de_wielokat.class);
        // A hexagon of side 2 has area 6√3 ≈ 10.39 and perimeter 12; powrot brings these back as
        // Sp, perimeter, side and side count.
        type(wielokat, R.id.editText1, "2");
        type(wielokat, R.id.editText2, "6");
        tap(wielokat, R.id.button1);
        tap(wielokat, R.id.powrot);
        g = next(wielokat, Trzy_de_graniastoslup_pra.class);
        assertEquals("10.39", text(g, R.id.editText1));
        assertEquals("12.00", text(g, R.id.editText4));
        assertEquals("2.00", text(g, R.id.editText8));
        assertEquals("6", text(g, R.id.editText9));
        // H = 5: V = 10.39·5 ≈ 51.95, Ss = 12·5 = 60, S = 2·10.39 + 60 ≈ 80.78, D = √(4² + 5²) =
        // √41 ≈ 6.40.
        type(g, R.id.editText2, "5");
        oblicz(g, "V=51.95", "Ss=60.00", "S=80.78", "D=6.40");

        // A side count the polygon screen computed comes as "6.00".
        tap(g, R.id.button2);
        wielokat = next(g, Dwa_de_wielokat.class);
        type(wielokat, R.id.editText1, "2");
        type(wielokat, R.id.editText6, "12");
        tap(wielokat, R.id.button1);
        tap(wielokat, R.id.powrot);
        g = next(wielokat, Trzy_de_graniastoslup_pra.class);
        assertEquals("6.00", text(g, R.id.editText9));
        type(g, R.id.editText2, "5");
        type(g, R.id.editText8, "2");
        // With a = 2 the long diagonal is again √41 ≈ 6.40, so "6.00" counts as the even count
        // six.
        oblicz(g, "D=6.40");
    }

    @Test
    public void rightPrismAndPyramidTakeTheirBaseFromAPlaneFigure() {
        Class<?>[] bryly = { Trzy_de_graniastoslup_pro.class, Trzy_de_ostroslup_pro.class };
        // The ZmienneGlobalne value is 2 when the right prism asks for a base and 4 for the right
        // pyramid, and 0 once the square has been sent back.
        int[] wartosci = { 2, 4 };
        // With a square of side 3 and H = 5: prism V = 9·5 = 45, Ss = 12·5 = 60, S = 2·9 + 60 =
        // 78; pyramid V = 9·5/3 = 15.
        String[][] wyniki = { { "V=45.00", "Ss=60.00", "S=78.00" }, { "V=15.00" } };
        for (int i = 0; i < 2; i++) {
            Activity bryla = start(bryly[i].asSubclass(Activity.class));
            tap(bryla, R.id.button2);
            assertEquals(wartosci[i], zg().getGlobalVarValue());
            Pole pole = next(bryla, Pole.class);
            tap(pole, R.id.button2);
            Dwa_de_kwadrat kwadrat = next(pole, Dwa_de_kwadrat.class);
            // The square returns Sp = 9.00 into editText1; only the prism also receives the
            // perimeter 12.00.
            type(kwadrat, R.id.editText1, "3");
            tap(kwadrat, R.id.button1);
            tap(kwadrat, R.id.powrot);
            bryla = next(kwadrat, bryla.getClass());
            assertEquals(0, zg().getGlobalVarValue());
            assertEquals("9.00", text(bryla, R.id.editText1));
            if (i == 0)
                assertEquals("12.00", text(bryla, R.id.editText4));
            type(bryla, R.id.editText2, "5");
            oblicz(bryla, wyniki[i]);
        }
    }

    @Test
    public void fieldsKeepOnlyNumbersTheCalculationCanRead() {
        Trzy_de_walec walec = start(Trzy_de_walec.class);
        // Each typed string breaks one field rule (a second dot, a second root sign, a digit after
        // π, a leading dot, a dot right after √), and the expected texts show the offending key
        // dropped.
        type(walec, R.id.editText1, "1..5");
        type(walec, R.id.editText2, "2√√9");
        type(walec, R.id.editText3, "3π5");
        type(walec, R.id.editText4, ".5");
        type(walec, R.id.editText5, "√.4");
        assertEquals("1.5", text(walec, R.id.editText1));
        assertEquals("2√9", text(walec, R.id.editText2));
        assertEquals("3π", text(walec, R.id.editText3));
        assertEquals("5", text(walec, R.id.editText4));
        assertEquals("√4", text(walec, R.id.editText5));
        // Back first hides the app keyboard, then leaves.
        assertTrue(walec.mCustomKeyboard.isCustomKeyboardVisible());
        back(walec);
        assertFalse(walec.mCustomKeyboard.isCustomKeyboardVisible());
        assertFalse(walec.isFinishing());
        back(walec);
        next(walec, Objetosc.class);
    }

    @Test
    public void oneFormulaPopupAtATime() {
        Trzy_de_kula kula = start(Trzy_de_kula.class);
        // While the first popup shows, tapping another formula leaves that same window open; only
        // after it is dismissed does a tap open a new one.
        tap(kula, R.id.show_popup1);
        PopupWindow pierwszy = popup();
        tap(kula, R.id.show_popup2);
        assertSame(pierwszy, popup());
        assertTrue(pierwszy.isShowing());
        pierwszy.dismiss();
        tap(kula, R.id.show_popup2);
        assertNotSame(pierwszy, popup());
        assertTrue(popup().isShowing());
    }
}
