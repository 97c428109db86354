/*
 * Exercises the unit converters for length, area, volume, mass, time, speed, temperature, angle
 * and density. Each test types into one field the way the system keyboard does, then reads the
 * other fields, which the focused field fills with its value in every other unit. Beyond single
 * conversions, the tests check the input rules (one dot, a minus only in front, clearing on
 * focus). They also check that any pair of fields converts with reciprocal factors, that
 * temperature stops at absolute zero, that the density screen needs a choice in each checkbox
 * group, and where Back leads.
 */
package com.lorverio.mathhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The unit converters of the Jednostki menu. Their fields take the system keyboard. */
public class PrzelicznikiTest extends Uzytkownik {

    /** Opens a converter from the main screen through the Jednostki menu. */
    static <T extends Activity> T otworz(int przycisk, Class<T> ekran) {
        // The Jednostki menu is reached with button4 on the main screen; przycisk is the button
        // then pressed on that menu.
        return przezMenu(R.id.button4, Jednostki.class, przycisk, ekran);
    }

    /** Focuses the field and types as the system keyboard does ('<' is backspace). */
    static void pisz(Activity a, int id, String klawisze) {
        EditText pole = (EditText) a.findViewById(id);
        // Focus comes first: on these screens gaining focus clears every field, and only the
        // focused field drives the conversion.
        pole.requestFocus();
        for (char c : klawisze.toCharArray()) {
            // Each key goes in at the current cursor through the Editable, so the field's text
            // watchers see one change per key; keys a screen rejects, such as a second dot or a
            // late minus, are therefore exercised as they would be when typing.
            int kursor = pole.getSelectionEnd();
            if (c == '<')
                pole.getText().delete(kursor - 1, kursor);
            else
                pole.getText().insert(kursor, String.valueOf(c));
        }
        idle();
    }

    /** The hint opens and closes, the wiki button opens its page, Back returns to the menu. */
    static void pomocWikiWstecz(Activity a, int strona) {
        pomoc(a);
        wiki(a, R.id.wiki, a.getString(strona));
        back(a);
        next(a, Jednostki.class);
    }

    /**
     * Reads a field as a number, including the scientific form the converters show: "2.5 *10^-9"
     * splits into 2.5 and -9 and gives 2.5·10⁻⁹, while "78.74" has no exponent part and is
     * multiplied by 1.
     */
    static double liczba(String s) {
        String[] p = s.split(" \\*10\\^");
        return Double.parseDouble(p[0]) * (p.length > 1 ? Math.pow(10, Integer.parseInt(p[1])) : 1);
    }

    @Test
    public void lengthFromMetresAndFromMiles() {
        Przelicznik_dlugosc d = otworz(R.id.button1, Przelicznik_dlugosc.class);
        // 2 in editText1 gives 0.002, 200.0 and 78.74, which are factors of 0.001, 100 and
        // 1/0.0254 from editText1.
        pisz(d, R.id.editText1, "2");
        assertEquals("0.002", text(d, R.id.editText2));
        assertEquals("200.0", text(d, R.id.editText3));
        assertEquals("78.74", text(d, R.id.editText7));
        assertEquals("2 *10^10", text(d, R.id.editText13));
        // 1 in editText10 gives 1609.344, 5280.0 and 1760.0, the mile in metres, feet and yards.
        pisz(d, R.id.editText10, "1");
        assertEquals("1609.344", text(d, R.id.editText1));
        assertEquals("5280.0", text(d, R.id.editText8));
        assertEquals("1760.0", text(d, R.id.editText9));
        pomocWikiWstecz(d, R.string.wiki_konwerter_dlugosc);
    }

    @Test
    public void areaFromAresAndFromSquareMillimetres() {
        Przelicznik_powierzchnia p = otworz(R.id.button2, Przelicznik_powierzchnia.class);
        // 3 in editText5 gives 300.0 and 0.03 (factors 100 and 0.01). Then 2500 in editText7 gives
        // 0.0025 in editText1, so one unit of editText7 is 10⁻⁶ of editText1.
        pisz(p, R.id.editText5, "3");
        assertEquals("300.0", text(p, R.id.editText1));
        assertEquals("0.03", text(p, R.id.editText3));
        pisz(p, R.id.editText7, "2500");
        assertEquals("0.0025", text(p, R.id.editText1));
        assertEquals("25.0", text(p, R.id.editText6));
        assertEquals("3.87500775", text(p, R.id.editText8));
        // Values this small are shown in the " *10^" form.
        assertEquals("2.5 *10^-9", text(p, R.id.editText2));
        pomocWikiWstecz(p, R.string.wiki_konwerter_obszar);
    }

    @Test
    public void volumeFromLitresAndFromImperialGallons() {
        Przelicznik_objetosc o = otworz(R.id.button3, Przelicznik_objetosc.class);
        // 2 in editText1 gives 0.002, 2000.0 and 20.0; 1 in editText7 gives 4.546 in editText1
        // (the imperial gallon in litres) and 4546.0 in editText13.
        pisz(o, R.id.editText1, "2");
        assertEquals("0.002", text(o, R.id.editText2));
        assertEquals("2000.0", text(o, R.id.editText12));
        assertEquals("20.0", text(o, R.id.editText11));
        pisz(o, R.id.editText7, "1");
        assertEquals("4.546", text(o, R.id.editText1));
        assertEquals("4546.0", text(o, R.id.editText13));
        pomocWikiWstecz(o, R.string.wiki_konwerter_objetosc);
    }

    @Test
    public void massFromKilogramsAndFromPounds() {
        Przelicznik_masa m = otworz(R.id.button4, Przelicznik_masa.class);
        // 2 kg gives 2000.0, 200.0 and 0.002; 1 lb then gives 16 ounces and 453.592 g.
        pisz(m, R.id.editText2, "2");
        assertEquals("2000.0", text(m, R.id.editText1));
        assertEquals("200.0", text(m, R.id.editText9));
        assertEquals("0.002", text(m, R.id.editText3));
        pisz(m, R.id.editText7, "1");
        assertEquals("16.0", text(m, R.id.editText6));
        assertEquals("453.592", text(m, R.id.editText1));
        pomocWikiWstecz(m, R.string.wiki_konwerter_masa);
    }

    @Test
    public void timeFromDaysAndFromYears() {
        Przelicznik_czas c = otworz(R.id.button5, Przelicznik_czas.class);
        // 2 days give 48 hours, 48·60=2880 minutes and 2880·60=172800 seconds; 1 year gives 365
        // days and 12 months.
        pisz(c, R.id.editText4, "2");
        assertEquals("48.0", text(c, R.id.editText5));
        assertEquals("2880.0", text(c, R.id.editText6));
        assertEquals("172800.0", text(c, R.id.editText7));
        pisz(c, R.id.editText1, "1");
        assertEquals("365.0", text(c, R.id.editText4));
        assertEquals("12.0", text(c, R.id.editText2));
        pomocWikiWstecz(c, R.string.wiki_konwerter_czas);
    }

    @Test
    public void speedFromKilometresPerHourAndFromPace() {
        Przelicznik_predkosc v = otworz(R.id.button6, Przelicznik_predkosc.class);
        // 90 km/h gives 90/3.6=25 m/s, 1.5 per minute, and a pace of 60/90≈0.667 minutes per km. A
        // pace of 4 then gives 60/4=15 km/h and 15/3.6≈4.1667.
        pisz(v, R.id.editText1, "90");
        assertEquals("25.0", text(v, R.id.editText2));
        assertEquals("1.5", text(v, R.id.editText5));
        assertEquals("0.66666667", text(v, R.id.editText7));
        pisz(v, R.id.editText7, "4");
        assertEquals("15.0", text(v, R.id.editText1));
        assertEquals("4.16666667", text(v, R.id.editText2));
        pomocWikiWstecz(v, R.string.wiki_konwerter_predkosc);
    }

    @Test
    public void temperatureBothWaysAcrossZero() {
        Przelicznik_temperatura t = otworz(R.id.button8, Przelicznik_temperatura.class);
        // -10 °C gives −10·1.8+32=14 °F, 263.15 K, and 473.67, which is the kelvin value times
        // 1.8. Each "<<" deletes the two characters already in editText2 before the new value, so
        // 68 °F gives 20 °C and 527.67, and 212 °F gives 373.15 K.
        pisz(t, R.id.editText1, "-10");
        assertEquals("14.0", text(t, R.id.editText2));
        assertEquals("263.15", text(t, R.id.editText3));
        assertEquals("473.67", text(t, R.id.editText4));
        pisz(t, R.id.editText2, "14");
        assertEquals("-10.0", text(t, R.id.editText1));
        pisz(t, R.id.editText2, "<<68");
        assertEquals("20.0", text(t, R.id.editText1));
        assertEquals("527.67", text(t, R.id.editText4));
        pisz(t, R.id.editText2, "<<212");
        assertEquals("373.15", text(t, R.id.editText3));
        pomocWikiWstecz(t, R.string.wiki_konwerter_temperatura);
    }

    @Test
    public void angleFromDegreesAndFromRadians() {
        Przelicznik_kat k = otworz(R.id.button7, Przelicznik_kat.class);
        // 90° gives π/2 rad, 90·60=5400 and 90·3600=324000; 1 rad gives 180/π≈57.29577951°.
        pisz(k, R.id.editText1, "90");
        assertEquals("1.57079633", text(k, R.id.editText2));
        assertEquals("5400.0", text(k, R.id.editText3));
        assertEquals("324000.0", text(k, R.id.editText4));
        pisz(k, R.id.editText2, "1");
        assertEquals("57.29577951", text(k, R.id.editText1));
        pomocWikiWstecz(k, R.string.wiki_konwerter_kat);
    }

    @Test
    public void densityBetweenTheTickedUnits() {
        Przelicznik_gestosc g = otworz(R.id.button9, Przelicznik_gestosc.class);
        pisz(g, R.id.editText1, "1");
        // Going by the labels, groups a and c choose the given unit's mass and volume, and b and d
        // the result's; here that is g/cm3 to kg/m3, so 1 gives 1000.
        for (int pole : new int[] { R.id.checkBox1a, R.id.checkBox2c, R.id.checkBox2b, R.id.checkBox5d })
            tap(g, pole);
        tap(g, R.id.Button02);
        assertEquals("g/cm3", text(g, R.id.a1) + text(g, R.id.a2));
        assertEquals("kg/m3", text(g, R.id.a3) + text(g, R.id.a4));
        assertEquals("1000.0", text(g, R.id.TV));
        // Changing only the a and c choices switches the given unit to lb/ft3 while the target
        // stays kg/m3, and 1 lb/ft3 is 16.01846337 kg/m3.
        tap(g, R.id.checkBox4a);
        tap(g, R.id.checkBox7c);
        tap(g, R.id.Button02);
        assertEquals("lb/ft3", text(g, R.id.a1) + text(g, R.id.a2));
        assertEquals("16.01846337", text(g, R.id.TV));
        pomocWikiWstecz(g, R.string.wiki_konwerter_gestosc);
    }

    @Test
    public void densityBoxesActAsOneChoicePerGroupAndNeedBothPairsAndAValue() {
        Przelicznik_gestosc g = start(Przelicznik_gestosc.class);
        pisz(g, R.id.editText1, "2..5");
        assertEquals("2.5", text(g, R.id.editText1)); // the second dot is dropped
        // Ticking a box unticks the box with the same letter in the other row, and the label
        // follows the new choice.
        tap(g, R.id.checkBox1a);
        tap(g, R.id.checkBox2a);
        assertFalse(((CheckBox) g.findViewById(R.id.checkBox1a)).isChecked());
        assertEquals("kg/", text(g, R.id.a1));
        tap(g, R.id.checkBox2a); // unticking leaves the group empty and the label as it was
        assertEquals("kg/", text(g, R.id.a1));
        tap(g, R.id.checkBox2a);
        tap(g, R.id.checkBox1c);
        tap(g, R.id.checkBox1b);
        // Group d is still empty, so Button02 leaves TV empty.
        tap(g, R.id.Button02); // no target volume yet: no result
        assertEquals("", text(g, R.id.TV));
        tap(g, R.id.checkBox2d);
        tap(g, R.id.Button02);
        assertEquals("2.5", text(g, R.id.TV)); // 2.5 kg/l = 2.5 g/cm3
        // Three backspaces empty "2.5"; with no value, the button keeps the last result even
        // though the units have changed.
        pisz(g, R.id.editText1, "<<<");
        tap(g, R.id.checkBox1d);
        tap(g, R.id.Button02); // no value: the last result stays
        assertEquals("2.5", text(g, R.id.TV));
    }

    @Test
    public void onlyTheFocusedFieldDrivesTheConversion() {
        Przelicznik_dlugosc d = start(Przelicznik_dlugosc.class);
        pisz(d, R.id.editText1, "2");
        // Focusing editText2 with no keys typed clears every field, including the one that held 2.
        pisz(d, R.id.editText2, "");
        assertEquals("", text(d, R.id.editText1)); // focusing a field clears every field
        assertEquals("", text(d, R.id.editText3));
        pisz(d, R.id.editText2, "3");
        assertEquals("3000.0", text(d, R.id.editText1));
        set(d, R.id.editText1, "5"); // a field without focus converts nothing
        assertEquals("3", text(d, R.id.editText2));
        assertEquals("300000.0", text(d, R.id.editText3));
        // One backspace removes "3", then 0 gives "0" in editText3 rather than the "0.0" form that
        // nonzero results take.
        pisz(d, R.id.editText2, "<0");
        assertEquals("0", text(d, R.id.editText3)); // emptied, then 0 is 0 in every unit
        // The field already holds "0", so ".5." becomes "0.5" with the last dot dropped, and 0.5
        // gives 500.0 in editText1.
        pisz(d, R.id.editText2, ".5.");
        assertEquals("0.5", text(d, R.id.editText2)); // the second dot is dropped
        assertEquals("500.0", text(d, R.id.editText1));
        // Emptying the driving field empties the others.
        pisz(d, R.id.editText2, "<<<");
        assertEquals("", text(d, R.id.editText1));
    }

    @Test
    public void everyPairOfUnitsHasOneFactorBothWays() {
        Class<?>[] ekrany = { Przelicznik_dlugosc.class, Przelicznik_powierzchnia.class, Przelicznik_objetosc.class,
                Przelicznik_masa.class, Przelicznik_czas.class, Przelicznik_predkosc.class, Przelicznik_kat.class };
        for (Class<?> ekran : ekrany) {
            @SuppressWarnings("unchecked")
            Activity a = start((Class<Activity>) ekran);
            // Only ids editText1 to editText16 whose view exists in this layout are kept, so gaps
            // in the numbering are skipped.
            List<Integer> pola = new ArrayList<>();
            for (int n = 1; n <= 16; n++) {
                int id = a.getResources().getIdentifier("editText" + n, "id", a.getPackageName());
                if (a.findViewById(id) != null)
                    pola.add(id);
            }
            // m[i][j] is what field j shows when field i holds 1, that is, the factor from unit i
            // to unit j.
            double[][] m = new double[pola.size()][pola.size()];
            for (int i = 0; i < pola.size(); i++) {
                // Typing into field i first clears all fields through the focus rule, so each row
                // comes only from that 1.
                pisz(a, pola.get(i), "1");
                for (int j = 0; j < pola.size(); j++)
                    m[i][j] = liczba(text(a, pola.get(j)));
            }
            for (int i = 0; i < pola.size(); i++)
                for (int j = 0; j < i; j++) {
                    String para = ekran.getSimpleName() + " editText" + (i + 1) + "/" + (j + 1);
                    // tempo is true when exactly one field of the pair is a pace field, because !=
                    // on two booleans acts as exclusive or. For example, 1 km/h is a pace of 60
                    // min/km and a pace of 1 min/km is 60 km/h, so their ratio is 1.
                    boolean tempo = a instanceof Przelicznik_predkosc && (pola.get(i) == R.id.editText7
                            || pola.get(i) == R.id.editText8) != (pola.get(j) == R.id.editText7 || pola.get(j) == R.id.editText8);
                    // a pace (min/km, min/mile) is inverse to a speed, so that pair reads the same both ways
                    assertEquals(para, 1, tempo ? m[i][j] / m[j][i] : m[i][j] * m[j][i], 0.005);
                }
        }
    }

    @Test
    public void temperatureStopsAtAbsoluteZero() {
        Przelicznik_temperatura t = start(Przelicznik_temperatura.class);
        // Below absolute zero the input is replaced by the limit: -300 °C becomes -273.15, with 0
        // K, 0 in editText4, and -459.67 °F.
        pisz(t, R.id.editText1, "-300");
        assertEquals("-273.15", text(t, R.id.editText1));
        assertEquals("0", text(t, R.id.editText3));
        assertEquals("0", text(t, R.id.editText4));
        assertEquals("-459.67", text(t, R.id.editText2));
        // The Fahrenheit field clamps the same way at -459.67.
        pisz(t, R.id.editText2, "-500");
        assertEquals("-459.67", text(t, R.id.editText2));
        assertEquals("0", text(t, R.id.editText3));
        pisz(t, R.id.editText3, "0");
        assertEquals("-273.15", text(t, R.id.editText1));
        // 491.67 in editText4 is 491.67/1.8=273.15 K, so 0 °C.
        pisz(t, R.id.editText4, "491.67");
        assertEquals("0", text(t, R.id.editText1));
        // The trailing minus is dropped, leaving 5 °C, which is 5·1.8+32=41 °F.
        pisz(t, R.id.editText1, "5-");
        assertEquals("5", text(t, R.id.editText1)); // a minus only leads
        assertEquals("41.0", text(t, R.id.editText2));
    }

    @Test
    public void backFromAConverterInARunningTestReturnsToTheSlot() {
        Przelicznik_masa m = start(Przelicznik_masa.class);
        // With zg() holding "slot2", Back leaves the converter for Klasowka_slot2_zapisane_uruchom
        // instead of Jednostki, and return_klasowka() is null afterwards.
        zg().set_klasowka_tak("slot2");
        back(m);
        next(m, Klasowka_slot2_zapisane_uruchom.class);
        assertNull(zg().return_klasowka());
    }
}
