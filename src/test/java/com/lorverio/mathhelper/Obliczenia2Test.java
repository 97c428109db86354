/*
 * Drives the nine Obliczenia2 calculator screens as a user would. Each test reaches a screen from
 * the main screen through the Obliczenia menu with otworz, types into its fields, taps a calculate
 * button, and compares the shown text or toast with a result worked out by hand. The expected
 * texts treat each '<' in a typed string as deleting one character, so a test edits fields in
 * place. Each step works on whatever the earlier steps of the same test left in the fields, so the
 * order of steps matters.
 */
package com.lorverio.mathhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;

import org.junit.Test;

/** The nine Obliczenia2 screens, each opened from the main screen through the Obliczenia menu. */
public class Obliczenia2Test extends Uzytkownik {

    /**
     * R.id.button3 is passed as the main-screen button that leads to the Obliczenia menu, and
     * przycisk as the menu button for the screen. ObliczeniaTest.otworz makes the same call, so
     * both classes reach their screens by one route.
     */
    static <T extends Activity> T otworz(int przycisk, Class<T> ekran) {
        return przezMenu(R.id.button3, Obliczenia.class, przycisk, ekran);
    }

    /** Fills the two fields of the open popup_obliczp (typed on the system keyboard) and closes it. */
    static void ulamekWPopupie(String sprzyjajace, String wszystkie) {
        // The popup must already be open from a tap on the screen's fraction button just before
        // this call; otherwise the assertion fails the test.
        PopupWindow okno = popup();
        assertTrue(okno.isShowing());
        ((EditText) okno.getContentView().findViewById(R.id.editText1)).setText(sprzyjajace);
        ((EditText) okno.getContentView().findViewById(R.id.editText2)).setText(wszystkie);
        // In the probability test, p and q already show 25.0 and 75.0 right after this helper
        // returns for 1 of 4, so the fraction reaches the screen by the time the popup is closed.
        okno.dismiss();
        idle();
    }

    @Test
    public void everyScreenShowsItsHintOpensItsWikiPageAndGoesBackToTheMenu() {
        // The three arrays are read in parallel by index, so entry i of przyciski, ekrany and wiki
        // must describe the same screen. A new screen goes into all three at the same position.
        int[] przyciski = { R.id.button13, R.id.button18, R.id.button16, R.id.button14, R.id.button2,
                R.id.button15, R.id.button12, R.id.button10, R.id.button11 };
        Class<?>[] ekrany = { Obliczenia2_bledy.class, Obliczenia2_ciagi.class, Obliczenia2_katy.class,
                Obliczenia2_logarytmy.class, Obliczenia2_prawdopodobienstwo.class, Obliczenia2_silnia.class,
                Obliczenia2_skala.class, Obliczenia2_srednia.class, Obliczenia2_viete.class };
        int[] wiki = { R.string.wiki_obliczenia_bledy, R.string.wiki_obliczenia_ciagi, R.string.wiki_obliczenia_katy,
                R.string.wiki_obliczenia_logarytmy, R.string.wiki_obliczenia_szansa, R.string.wiki_obliczenia_silnia,
                R.string.wiki_obliczenia_skala, R.string.wiki_obliczenia_srednia, R.string.wiki_obliczenia_viete };
        // Each pass opens the screen from the main screen and checks its hint and wiki link. It
        // then presses back and expects the Obliczenia menu to be started next and the screen
        // itself to be finishing.
        for (int i = 0; i < ekrany.length; i++) {
            // The cast is unchecked because ekrany holds Class<?>, while otworz needs a Class<T>
            // to type its result.
            @SuppressWarnings("unchecked")
            Activity a = otworz(przyciski[i], (Class<Activity>) ekrany[i]);
            pomoc(a);
            wiki(a, R.id.wiki, a.getString(wiki[i]));

            back(a);
            next(a, Obliczenia.class);
            assertTrue(a.isFinishing());
        }
        // The sequences screen has a second wiki button, wiki2, for geometric sequences, which the
        // loop's R.id.wiki check does not reach.
        Obliczenia2_ciagi ciagi = otworz(R.id.button18, Obliczenia2_ciagi.class);
        wiki(ciagi, R.id.wiki2, ciagi.getString(R.string.wiki_obliczenia_ciagigeo));
    }

    @Test
    public void errorsOfAnApproximation() {
        Obliczenia2_bledy bledy = otworz(R.id.button13, Obliczenia2_bledy.class);
        type(bledy, R.id.editText1, "3.14");
        type(bledy, R.id.editText2, "3");
        // The error is measured against the first field: |3.14 - 3| = 0.14, and 0.14 / 3.14 =
        // 0.0446, shown as 4.46 %.
        tap(bledy, R.id.button1);
        assertEquals("0.14", text(bledy, R.id.textView1));
        assertEquals("4.46 %", text(bledy, R.id.textView2));

        // Negative values and a root: |-2√2 - (-3)| = 0.17, 0.17 / 2.83 = 6.07 %.
        type(bledy, R.id.editText1, "<<<<-2√2");
        type(bledy, R.id.editText2, "<-3");
        tap(bledy, R.id.button1);
        assertEquals("0.17", text(bledy, R.id.textView1));
        assertEquals("6.07 %", text(bledy, R.id.textView2));

        // Two deletions empty the second field, so only one value is left. The screen then refuses
        // with a toast, empties the result and hides textView3b.
        type(bledy, R.id.editText2, "<<");
        tap(bledy, R.id.button1);
        assertEquals("Enter valid data", toast());
        assertEquals("", text(bledy, R.id.textView1));
        assertEquals(View.INVISIBLE, bledy.findViewById(R.id.textView3b).getVisibility());
    }

    @Test
    public void fieldsKeepOneLeadingMinusOneDotAndOneRootWithNothingAfterPi() {
        Obliczenia2_bledy bledy = otworz(R.id.button13, Obliczenia2_bledy.class);
        // Each pair is the typed text and the text the field keeps. A second dot, a minus after
        // the first character, a leading dot (also right after a minus), a second root sign, a dot
        // after a root and a digit after π are all dropped. Six deletions clear the previous
        // entry, none of which is longer than four characters.
        String[][] wpisy = { { "1.2.3", "1.23" }, { ".5", "5" }, { "3-4", "34" }, { "-.5", "-5" },
                { "2√√3", "2√3" }, { "√.2", "√2" }, { "2π5", "2π" } };
        for (String[] w : wpisy) {
            type(bledy, R.id.editText1, "<<<<<<" + w[0]);
            // w[0] is the assertion message, so a failure names the input that broke.
            assertEquals(w[0], w[1], text(bledy, R.id.editText1));
        }
        // The logarithm fields take the same rules once: a second dot goes, the first one stays.
        Obliczenia2_logarytmy logarytmy = otworz(R.id.button14, Obliczenia2_logarytmy.class);
        type(logarytmy, R.id.editText2, "1.5.");
        assertEquals("1.5", text(logarytmy, R.id.editText2));
        type(logarytmy, R.id.editText1, "2√√3");
        assertEquals("2√3", text(logarytmy, R.id.editText1));
    }

    @Test
    public void arithmeticAndGeometricSequences() {
        Obliczenia2_ciagi ciagi = otworz(R.id.button18, Obliczenia2_ciagi.class);
        type(ciagi, R.id.editText1, "2");
        type(ciagi, R.id.editText3, "5");
        type(ciagi, R.id.editText4, "3");
        // a1 = 2, n = 5 and r = 3 are typed into editText1, 3 and 4. This gives an = 2 + 4·3 = 14
        // and Sn = (2 + 14) / 2 · 5 = 40, printed with two decimals.
        tap(ciagi, R.id.button1);
        assertEquals("an=14.00", text(ciagi, R.id.textView1));
        assertEquals("Sn=40.00", text(ciagi, R.id.textView2));

        // The geometric part has its own fields and button2. a1 = 3, n = 4 and q = -0.5 give an =
        // 3·(-0.5)³ = -0.375, shown as -0.38, and Sn = 3·(1 - 0.0625) / 1.5 = 1.875, shown as
        // 1.88.
        type(ciagi, R.id.editText5, "3");
        type(ciagi, R.id.editText6, "4");
        type(ciagi, R.id.editText7, "-0.5");
        tap(ciagi, R.id.button2);
        assertEquals("an=-0.38", text(ciagi, R.id.textView3));
        assertEquals("Sn=1.88", text(ciagi, R.id.textView4));
    }

    @Test
    public void arithmeticSequenceSolvesForTheEmptyFieldAndRefusesOtherInput() {
        // One of a1, an, n, r is left empty and is the value solved for. Here r is missing: r =
        // (14 - 2) / (5 - 1) = 3, and Sn = 40 is shown too.
        Obliczenia2_ciagi ciagi = otworz(R.id.button18, Obliczenia2_ciagi.class);
        type(ciagi, R.id.editText1, "2");
        type(ciagi, R.id.editText2, "14");
        type(ciagi, R.id.editText3, "5");
        tap(ciagi, R.id.button1);
        assertEquals("Sn=40.00", text(ciagi, R.id.textView1));
        assertEquals("r=3.00", text(ciagi, R.id.textView2));

        // a1 is deleted and r = -3 is given, so a1 = 14 - 4·(-3) = 26.
        type(ciagi, R.id.editText1, "<");
        type(ciagi, R.id.editText4, "-3");
        tap(ciagi, R.id.button1);
        assertEquals("a1=26.00", text(ciagi, R.id.textView1));

        // n is deleted and a1 is back at 26, so n = (14 - 26) / (-3) + 1 = 5 and Sn = (26 + 14) /
        // 2 · 5 = 100.
        type(ciagi, R.id.editText3, "<");
        type(ciagi, R.id.editText1, "26");
        tap(ciagi, R.id.button1);
        assertEquals("n=5.00", text(ciagi, R.id.textView1));
        assertEquals("Sn=100.00", text(ciagi, R.id.textView2));

        type(ciagi, R.id.editText3, "1"); // all four filled
        tap(ciagi, R.id.button1);
        assertEquals("Enter valid data", toast());
        assertEquals("", text(ciagi, R.id.textView1));

        type(ciagi, R.id.editText2, "<<"); // n = 1 is too short a sequence
        tap(ciagi, R.id.button1);
        assertEquals("Invalid value", toast());
        assertEquals("", text(ciagi, R.id.textView2));

        type(ciagi, R.id.editText5, "3");
        type(ciagi, R.id.editText6, "4");
        type(ciagi, R.id.editText7, "1"); // q = 1 would divide by 1 - q
        tap(ciagi, R.id.button2);
        assertEquals("Enter valid data", toast());
        assertEquals("", text(ciagi, R.id.textView3));
    }

    @Test
    public void supplementaryAngle() {
        // α = 45.5 gives β = 180 - 45.5 = 134.5. The label textView1a names which angle the number
        // in textView1 is.
        Obliczenia2_katy katy = otworz(R.id.button16, Obliczenia2_katy.class);
        type(katy, R.id.editText1, "45.5");
        tap(katy, R.id.button1);
        assertEquals("ß=", text(katy, R.id.textView1a));
        assertEquals("134.50", text(katy, R.id.textView1));

        // Focusing a field after a result empties both fields.
        type(katy, R.id.editText2, "-20");
        assertEquals("", text(katy, R.id.editText1));
        // β = -20 gives α = 180 - (-20) = 200, so a negative input is taken rather than refused.
        tap(katy, R.id.button1);
        assertEquals("α=", text(katy, R.id.textView1a));
        assertEquals("200.00", text(katy, R.id.textView1));

        // Three deletions remove "-20" and leave β = 180. That input gets the toast2 message and
        // an empty result.
        type(katy, R.id.editText2, "<<<180");
        tap(katy, R.id.button1);
        assertEquals(katy.getString(R.string.toast2), toast());
        assertEquals("", text(katy, R.id.textView1));

        // With both angles given there is nothing to solve, so the refusal also empties the label.
        type(katy, R.id.editText1, "10"); // empties both once more
        type(katy, R.id.editText2, "20");
        tap(katy, R.id.button1);
        assertEquals("Enter valid data", toast());
        assertEquals("", text(katy, R.id.textView1a));
    }

    @Test
    public void logarithmOfAnyBase() {
        Obliczenia2_logarytmy log = otworz(R.id.button14, Obliczenia2_logarytmy.class);
        type(log, R.id.editText1, "2");
        type(log, R.id.editText2, "0.5");
        // a = 2 in editText1 and b = 0.5 in editText2 give x = log base 2 of 0.5 = -1.
        tap(log, R.id.button1);
        assertEquals("x=-1.00", text(log, R.id.textView1));

        // Deleting b and giving x = 3 solves b = 2³ = 8.
        type(log, R.id.editText2, "<<<");
        type(log, R.id.editText3, "3");
        tap(log, R.id.button1);
        assertEquals("b=8.00", text(log, R.id.textView1));

        // Deleting a and giving b = 8, with x = 3 still in place, solves a = 8^(1/3) = 2.
        type(log, R.id.editText1, "<");
        type(log, R.id.editText2, "8");
        tap(log, R.id.button1);
        assertEquals("a=2.00", text(log, R.id.textView1));
    }

    @Test
    public void naturalAndDecimalLogarithmsAndRefusedBases() {
        Obliczenia2_logarytmy log = otworz(R.id.button14, Obliczenia2_logarytmy.class);
        // The three checkboxes act as one choice: ticking one unticks the others, and checkBox0
        // (any base) starts ticked.
        CheckBox dowolna = log.findViewById(R.id.checkBox0);
        CheckBox ln = log.findViewById(R.id.checkBox1);
        CheckBox lg = log.findViewById(R.id.checkBox2);
        assertTrue(dowolna.isChecked());
        tap(log, R.id.checkBox1);
        assertTrue(ln.isChecked());
        assertFalse(dowolna.isChecked());
        type(log, R.id.editText2, "8");
        // ln 8 = 2.079 is shown as 2.08. With b deleted and x = -1, b = e^-1 = 0.368, shown as
        // 0.37.
        tap(log, R.id.button1);
        assertEquals("x=2.08", text(log, R.id.textView1));
        type(log, R.id.editText2, "<");
        type(log, R.id.editText3, "-1");
        tap(log, R.id.button1);
        assertEquals("b=0.37", text(log, R.id.textView1));

        // Switching to base 10 and pressing again, with x = -1 still in place, gives b = 10^-1 =
        // 0.10 without retyping.
        tap(log, R.id.checkBox2);
        assertFalse(ln.isChecked());
        tap(log, R.id.button1);
        assertEquals("b=0.10", text(log, R.id.textView1));
        // Two deletions remove "-1" from x, and lg 100 = 2.
        type(log, R.id.editText3, "<<");
        type(log, R.id.editText2, "100");
        tap(log, R.id.button1);
        assertEquals("x=2.00", text(log, R.id.textView1));
        type(log, R.id.editText2, "<<<-5"); // log of a negative number
        tap(log, R.id.button1);
        assertEquals("Enter valid data", toast());
        assertEquals("", text(log, R.id.textView1));

        tap(log, R.id.checkBox0);
        assertFalse(lg.isChecked());
        type(log, R.id.editText2, "<<8");
        // Base 1 in the any-base mode, with b = 8, gets toast2, the same string resource the angle
        // screen shows for 180.
        type(log, R.id.editText1, "1");
        tap(log, R.id.button1);
        assertEquals(log.getString(R.string.toast2), toast());
    }

    @Test
    public void bernoulliTrialsAndAtLeastOneSuccess() {
        Obliczenia2_prawdopodobienstwo szansa = otworz(R.id.button2, Obliczenia2_prawdopodobienstwo.class);
        type(szansa, R.id.editText1, "3");
        type(szansa, R.id.editText2, "1");
        // n = 3 trials, k = 1 success and p = 50 %. Typing p fills q with 100 - p, written as
        // "50.0".
        type(szansa, R.id.editText3, "50");
        assertEquals("50.0", text(szansa, R.id.editText4));
        tap(szansa, R.id.button1);
        assertEquals("P=37.5%", text(szansa, R.id.textView1)); // 3 * 0.5 * 0.25

        // The at-least-one section takes the number of trials in editText1bbb and p in
        // editText3bbb, and answers through button4 into textView131.
        type(szansa, R.id.editText1bbb, "2");
        type(szansa, R.id.editText3bbb, "10");
        tap(szansa, R.id.button4);
        assertEquals("P=19.0%", text(szansa, R.id.textView131)); // 1 - 0.9^2
    }

    @Test
    public void probabilityFromAFractionQAsComplementLimitsAndRefusals() {
        Obliczenia2_prawdopodobienstwo szansa = otworz(R.id.button2, Obliczenia2_prawdopodobienstwo.class);
        // button2 opens the fraction popup for p: 1 of 4 gives p = 25.0 and q = 75.0.
        tap(szansa, R.id.button2);
        ulamekWPopupie("1", "4");
        assertEquals("25.0", text(szansa, R.id.editText3));
        assertEquals("75.0", text(szansa, R.id.editText4));
        type(szansa, R.id.editText4, "30"); // focusing q starts the pair afresh
        assertEquals("70.0", text(szansa, R.id.editText3));
        // The dot and minus typed after 4 are dropped, so the number of trials stays whole.
        type(szansa, R.id.editText1, "4.-");
        assertEquals("4", text(szansa, R.id.editText1));
        type(szansa, R.id.editText2, "2");
        tap(szansa, R.id.button1);
        assertEquals("P=26.46%", text(szansa, R.id.textView1)); // 6 * 0.49 * 0.09

        type(szansa, R.id.editText3, "100"); // k < n successes at p = 100 % never happen
        tap(szansa, R.id.button1);
        assertEquals("P=0.0%", text(szansa, R.id.textView1));
        // Three deletions remove "100". Then 150 is capped to 100, and q follows as 0.0.
        type(szansa, R.id.editText3, "<<<150");
        assertEquals("100", text(szansa, R.id.editText3));
        assertEquals("0.0", text(szansa, R.id.editText4));
        // One deletion removes n = 4, and 999 is cut to 150, so n is held at no more than 150.
        type(szansa, R.id.editText1, "<999");
        assertEquals("150", text(szansa, R.id.editText1));

        // n = 1 with k = 2 still set gets toast5 and an empty result. Deleting n then gives the
        // general refusal.
        type(szansa, R.id.editText1, "<<<1");
        tap(szansa, R.id.button1);
        assertEquals(szansa.getString(R.string.toast5), toast());
        assertEquals("", text(szansa, R.id.textView1));
        type(szansa, R.id.editText1, "<");
        tap(szansa, R.id.button1);
        assertEquals("Enter valid data", toast());

        // button3 opens the same popup, and 1 of 6 sets p for the at-least-one section. The result
        // here keeps eight decimals, unlike 37.5 % above: 1 - 125/216 = 91/216 = 0.4212962963.
        tap(szansa, R.id.button3);
        ulamekWPopupie("1", "6");
        type(szansa, R.id.editText1bbb, "3");
        tap(szansa, R.id.button4);
        assertEquals("P=42.12962963%", text(szansa, R.id.textView131)); // 1 - (5/6)^3
        type(szansa, R.id.editText1bbb, "<");
        tap(szansa, R.id.button4);
        assertEquals("Enter valid data", toast());
        assertEquals("", text(szansa, R.id.textView131));
    }

    @Test
    public void factorial() {
        Obliczenia2_silnia silnia = otworz(R.id.button15, Obliczenia2_silnia.class);
        type(silnia, R.id.editText1, "5");
        tap(silnia, R.id.button1);
        // Results are doubles, printed with ".0".
        assertEquals("5!=120.0", text(silnia, R.id.textView1));

        // "1.0-" keeps only "10" because the dot and minus are dropped. 10! = 3628800 is printed
        // as 3.6288 *10^6, and 0! and 1! are both 1. 171! exceeds the largest double (about
        // 1.8·10^308, while 170! is about 7.3·10^306), so it shows Infinity.
        String[][] wpisy = { { "1.0-", "10!=3.6288 *10^6" }, { "0", "0!=1.0" }, { "1", "1!=1.0" },
                { "171", "171!=Infinity" } };
        for (String[] w : wpisy) {
            type(silnia, R.id.editText1, "<<<<" + w[0]);
            tap(silnia, R.id.button1);
            assertEquals(w[1], text(silnia, R.id.textView1));
        }
        // Three deletions clear "171". 2147483648 is one past Integer.MAX_VALUE, and the screen
        // still shows Infinity rather than a refusal or a wrapped negative number.
        type(silnia, R.id.editText1, "<<<2147483648");
        tap(silnia, R.id.button1);
        assertEquals("2147483648!=Infinity", text(silnia, R.id.textView1));
        // Ten deletions clear the ten digits, and the empty field is refused.
        type(silnia, R.id.editText1, "<<<<<<<<<<");
        tap(silnia, R.id.button1);
        assertEquals("Enter valid data", toast());
        assertEquals("", text(silnia, R.id.textView1));
    }

    @Test
    public void scaleFromSidesOrFromAreas() {
        Obliczenia2_skala skala = otworz(R.id.button12, Obliczenia2_skala.class);
        type(skala, R.id.editText1, "2");
        type(skala, R.id.editText2, "6");
        // Sides 2 and 6 give a scale of 1:3, and areas go as its square, 1:9.
        tap(skala, R.id.button1);
        assertEquals("1:3", text(skala, R.id.textView1));
        assertEquals("1:9", text(skala, R.id.textView2));

        type(skala, R.id.editText3, "2"); // focusing after a result empties all four fields
        assertEquals("", text(skala, R.id.editText1));
        // Areas 2 and 50 give 1:25, and the side scale is its square root, 1:5.
        type(skala, R.id.editText4, "50");
        tap(skala, R.id.button1);
        assertEquals("1:5", text(skala, R.id.textView1));
        assertEquals("1:25", text(skala, R.id.textView2));

        // Typing into editText3 after a result empties all four fields first. Areas 200 and 2 then
        // reverse the order: areas 100:1, sides 10:1.
        type(skala, R.id.editText3, "200");
        type(skala, R.id.editText4, "2");
        tap(skala, R.id.button1);
        assertEquals("10:1", text(skala, R.id.textView1));
        assertEquals("100:1", text(skala, R.id.textView2));

        // One side and one area do not form a pair the screen can use. It refuses, empties the
        // result and hides textView5b.
        type(skala, R.id.editText1, "3");
        type(skala, R.id.editText3, "200");
        tap(skala, R.id.button1);
        assertEquals("Enter valid data", toast());
        assertEquals("", text(skala, R.id.textView1));
        assertEquals(View.INVISIBLE, skala.findViewById(R.id.textView5b).getVisibility());
    }

    @Test
    public void meanCountsTheNumbersAsTheyAreTyped() {
        Obliczenia2_srednia srednia = otworz(R.id.button10, Obliczenia2_srednia.class);
        // editText2 is disabled and shows how many numbers editText1 holds as they are typed. For
        // 1+2+4 that is 3, and the mean is 7 / 3 = 2.333333, with six decimals.
        assertFalse(srednia.findViewById(R.id.editText2).isEnabled());
        type(srednia, R.id.editText1, "1+2+4");
        assertEquals("3", text(srednia, R.id.editText2));
        tap(srednia, R.id.button1);
        assertEquals("2.333333", text(srednia, R.id.textView4));

        // A sign straight after a sign and a second dot in one number are dropped; a trailing sign
        // is cut before the mean is taken.
        type(srednia, R.id.editText1, "<<<<<-1.5+-2.5.5-3+");
        assertEquals("-1.5+2.55-3+", text(srednia, R.id.editText1));
        assertEquals("3", text(srednia, R.id.editText2));
        // After the trailing sign is cut, the mean is (-1.5 + 2.55 - 3) / 3 = -1.95 / 3 = -0.65.
        tap(srednia, R.id.button1);
        assertEquals("-1.5+2.55-3", text(srednia, R.id.editText1));
        assertEquals("-0.65", text(srednia, R.id.textView4));

        // Twelve deletions empty the eleven-character field. An empty list gives no result and,
        // unlike the other screens here, no toast.
        type(srednia, R.id.editText1, "<<<<<<<<<<<<");
        tap(srednia, R.id.button1);
        assertEquals("", text(srednia, R.id.textView4));
        assertNull(toast());
    }

    @Test
    public void vietaGivesThePolynomialFromBothRootsAndOneCoefficient() {
        Obliczenia2_viete viete = otworz(R.id.button11, Obliczenia2_viete.class);
        type(viete, R.id.editText1, "1");
        type(viete, R.id.editText2, "3");
        type(viete, R.id.editText3, "2");
        // Roots x1 = 1 and x2 = 3 with a = 2 give b = -a(x1 + x2) = -8 and c = a·x1·x2 = 6. A
        // negative b is printed after a plus sign, as "+ -8.00x".
        tap(viete, R.id.button1);
        assertEquals("f(x)=2.00x^2 + -8.00x + 6.00", text(viete, R.id.textView1));

        // With a deleted and b = -8 given, a = -b / (x1 + x2) = 8 / 4 = 2, so the same polynomial
        // comes back.
        type(viete, R.id.editText3, "<");
        type(viete, R.id.editText4, "-8");
        tap(viete, R.id.button1);
        assertEquals("f(x)=2.00x^2 + -8.00x + 6.00", text(viete, R.id.textView1));

        // x1 becomes -1, b is deleted and c = 6 is given. Then a = c / (x1·x2) = 6 / -3 = -2, and
        // b = -a(x1 + x2) = 2·2 = 4.
        type(viete, R.id.editText1, "<-1");
        type(viete, R.id.editText4, "<<");
        type(viete, R.id.editText5, "6");
        tap(viete, R.id.button1);
        assertEquals("f(x)=-2.00x^2 + 4.00x + 6.00", text(viete, R.id.textView1));

        // Both b and c are now filled next to the two roots, and the screen refuses and empties
        // the result.
        type(viete, R.id.editText4, "1");
        tap(viete, R.id.button1);
        assertEquals("Enter valid data", toast());
        assertEquals("", text(viete, R.id.textView1));
    }
}
