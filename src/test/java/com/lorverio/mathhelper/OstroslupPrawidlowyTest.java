/*
 * Drives the regular pyramid screen through the helpers inherited from Uzytkownik: fields are
 * typed, the calculate button is pressed, and the result rows, formula pictures and toast are read
 * back. The rows fill from the top with whatever the inputs allow, so the same row id holds
 * different quantities in different tests. The last test goes out to the regular polygon screen
 * and back, checking that the base area and the two polygon inputs are carried over.
 */
package com.lorverio.mathhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class OstroslupPrawidlowyTest extends Uzytkownik {

    /**
     * Opens the pyramid screen through its menu's first button rather than starting it directly;
     * next returns the screen that the tap started.
     */
    static Trzy_de_ostroslup_pra otworz() {
        Trzy_de_ostroslup menu = start(Trzy_de_ostroslup.class);
        tap(menu, R.id.button1);
        return next(menu, Trzy_de_ostroslup_pra.class);
    }

    @Test
    public void sideCountAndHeightGiveEveryOtherValue() {
        Trzy_de_ostroslup_pra ostroslup = otworz();
        // The expected values fit a square base of side 2 and height 3: Sp=2·2=4, V=4·3/3=4, the
        // face height is √(3²+1²)=√10≈3.16, one face is 2·3.16/2=3.16, four faces give 12.65, and
        // S=4+12.65=16.65.
        type(ostroslup, R.id.editText8, "2");
        type(ostroslup, R.id.editText9, "4");
        type(ostroslup, R.id.editText6, "3");
        tap(ostroslup, R.id.button1);
        assertEquals("Sp=4.00", text(ostroslup, R.id.textView1));
        assertEquals("V=4.00", text(ostroslup, R.id.textView2));
        assertEquals("h=3.16", text(ostroslup, R.id.textView3));
        assertEquals("Ss=3.16", text(ostroslup, R.id.textView4));
        assertEquals("Sb=12.65", text(ostroslup, R.id.textView5));
        assertEquals("S=16.65", text(ostroslup, R.id.textView6));
        // Only six quantities are derived here, so the seventh row stays empty.
        assertEquals("", text(ostroslup, R.id.textView7));
    }

    @Test
    public void prismRelationsShowTheirFormulaAndChainBackwards() {
        Trzy_de_ostroslup_pra ostroslup = otworz();
        type(ostroslup, R.id.editText1, "12");   // V
        type(ostroslup, R.id.editText2, "2√9");  // S = 6
        type(ostroslup, R.id.editText3, "2");    // Sb
        // Sp=S−Sb=6−2=4 and H=3V/Sp=3·12/4=9; each derived row also shows the picture of the
        // formula it used.
        tap(ostroslup, R.id.button1);
        assertEquals("Sp=4.00", text(ostroslup, R.id.textView1));
        assertEquals(R.drawable.wzory_ostroslup_sp_ssb, obrazek(ostroslup, R.id.iv1));
        assertEquals("H=9.00", text(ostroslup, R.id.textView2));
        assertEquals(R.drawable.kreska, obrazek(ostroslup, R.id.kreska1));
    }

    @Test
    public void nothingToComputeShowsTheToastAndClearsTheRows() {
        Trzy_de_ostroslup_pra ostroslup = otworz();
        // A height alone determines nothing else.
        type(ostroslup, R.id.editText6, "3");
        tap(ostroslup, R.id.button1);
        assertEquals("Enter valid data", toast());
        assertEquals("", text(ostroslup, R.id.textView1));
    }

    @Test
    public void baseFromTheRegularPolygonComesBack() {
        Trzy_de_ostroslup_pra ostroslup = otworz();
        // button2 stores 1 in zg() before the polygon screen opens; powrot there then leads back
        // to this screen.
        tap(ostroslup, R.id.button2);
        assertEquals(1, zg().getGlobalVarValue());
        Dwa_de_wielokat wielokat = next(ostroslup, Dwa_de_wielokat.class);
        type(wielokat, R.id.editText1, "2");
        type(wielokat, R.id.editText2, "4");
        tap(wielokat, R.id.button1);
        tap(wielokat, R.id.powrot);
        ostroslup = next(wielokat, Trzy_de_ostroslup_pra.class);
        // The polygon's area, 4.00 for the 2 and 4 typed there, arrives in editText4, and both
        // inputs come back unchanged, so only a height is still needed; V=4·3/3 then lands in the
        // first row.
        assertEquals("4.00", text(ostroslup, R.id.editText4));
        assertEquals("2", text(ostroslup, R.id.editText8));
        assertEquals("4", text(ostroslup, R.id.editText9));
        type(ostroslup, R.id.editText6, "3");
        tap(ostroslup, R.id.button1);
        assertEquals("V=4.00", text(ostroslup, R.id.textView1));
        // After a result the custom keyboard is expected to be hidden.
        assertFalse(ostroslup.mCustomKeyboard.isCustomKeyboardVisible());
    }
}
