/*
 * Drives the flat-figure screens the way a user would, under Robolectric. otworz goes from the
 * main screen through the Pole menu to a figure, type fills its fields, oblicz presses its compute
 * button, and wyniki joins the shown rows so a whole answer is checked as one string; toast()
 * catches refusals. obejrzyj ends the figure tests that call it by walking the shared popups,
 * hint, wiki and Back. State crosses screens through zg(): a value set there before a screen opens
 * decides where Back or powrot leads, and values the figures leave there are read back after a
 * result.
 */
package com.lorverio.mathhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;

public class FiguryPlaskieTest extends Uzytkownik {

    /** Main screen, its Pole button, then the figure's button in Pole, as a user goes. */
    static <T extends Activity> T otworz(int przycisk, Class<T> figura) {
        // Main-screen button1 opens Pole, przycisk is then tapped there, and the screen of class
        // figura must be the one started; it is returned for further taps.
        return przezMenu(R.id.button1, Pole.class, przycisk, figura);
    }

    /** The result rows textView1..textView4 that hold text, joined by " | ". */
    static String wyniki(Activity a) {
        // Rows are read in the order 1 to 4, so the joined text follows the screen from top to
        // bottom.
        StringBuilder sb = new StringBuilder();
        // A missing view is skipped, so a screen with fewer rows still works, and an empty row
        // adds nothing. The separator goes in only once sb already holds text, e.g. rows
        // "S=12.00", "", "L=14.00", "" give "S=12.00 | L=14.00".
        for (int id : new int[] { R.id.textView1, R.id.textView2, R.id.textView3, R.id.textView4 })
            if (a.findViewById(id) != null && text(a, id).length() > 0)
                sb.append(sb.length() > 0 ? " | " : "").append(text(a, id));
        // An empty string means no row shows anything, which the tests use to check that refused
        // input leaves no old result behind.
        return sb.toString();
    }

    static void oblicz(Activity a) {
        // On each figure screen button1 is the compute button, while in Pole the same id opens the
        // rectangle, so call this only on a figure screen.
        tap(a, R.id.button1);
    }

    static String otwarty(Activity a) {
        // Robolectric hands back the next started intent and removes it from its queue, so each
        // call checks one screen start and a second call needs a second start.
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertNotNull("no screen opened", intent);
        // For a class in the app's package the short name starts with a dot, e.g.
        // ".Dwa_de_kwadrat", and substring(1) leaves the plain class name to compare.
        return intent.getComponent().getShortClassName().substring(1);
    }

    /**
     * Opens and closes each formula popup and the hint, asks for the wiki page, and goes Back to
     * the menu: the parts every figure screen shares.
     */
    static void obejrzyj(Activity a, String wiki, int... okienka) {
        // The popups are opened and closed in the order given, then the hint, then the wiki button
        // is checked against the expected page.
        wzory(a, okienka);
        pomoc(a);
        wiki(a, R.id.wiki, wiki);

        // Back from a figure opened through the menu must start Pole again, or next does not find
        // it.
        back(a);
        next(a, Pole.class);
    }

    @Test
    public void poleMenuOpensEachFigureAndBackGoesToMainOrToTheSolidThatAsked() {
        // figury[i] is the screen expected from przyciski[i], so the two arrays must stay in the
        // same order.
        String[] figury = { "Dwa_de_prostokat", "Dwa_de_kwadrat", "Dwa_de_trojkat", "Dwa_de_kolo",
                "Dwa_de_wielokat", "Dwa_de_deltoid", "Dwa_de_trapez", "Dwa_de_rownoleglobok", "Dwa_de_romb" };
        int[] przyciski = { R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.button5, R.id.button6,
                R.id.button7, R.id.button8, R.id.button9 };
        // A fresh Pole is started each round because a tap finishes the Pole that was tapped, as
        // isFinishing shows.
        for (int i = 0; i < 9; i++) {
            Pole pole = start(Pole.class);
            tap(pole, przyciski[i]);
            assertEquals(figury[i], otwarty(pole));
            assertTrue(pole.isFinishing());
        }
        // Before any value is set through zg(), Back from Pole goes to the main screen.
        Pole pole = start(Pole.class);
        back(pole);
        assertEquals("myMainScreen", otwarty(pole));

        String[] bryly = { "Trzy_de_ostroslup_pra", "Trzy_de_graniastoslup_pro", "Trzy_de_graniastoslup_pra",
                "Trzy_de_ostroslup_pro" };
        // k from 1 to 4 picks bryly[k - 1], e.g. k = 3 expects Trzy_de_graniastoslup_pra, and Back
        // leaves the value at 0, so one return uses it up.
        for (int k = 1; k <= 4; k++) {
            zg().setGlobalVarValue(k);
            pole = start(Pole.class);
            back(pole);
            assertEquals(bryly[k - 1], otwarty(pole));
            assertEquals(0, zg().getGlobalVarValue());
        }
    }

    @Test
    public void kwadratFromItsSide() {
        Dwa_de_kwadrat kwadrat = otworz(R.id.button2, Dwa_de_kwadrat.class);
        // Opened from the menu with no solid waiting, the return button stays hidden; the last
        // test shows it visible once a solid asked for the figure.
        assertEquals(View.INVISIBLE, kwadrat.findViewById(R.id.powrot).getVisibility());
        type(kwadrat, R.id.editText1, "3");
        oblicz(kwadrat);
        // a = 3 gives S = 3² = 9, d = 3√2 ≈ 4.24 and L = 4·3 = 12; the diagonal row shows both the
        // root form and its value.
        assertEquals("S=9.00 | d=3.00√2=4.24 | L=12.00", wyniki(kwadrat));
        assertEquals(R.drawable.wzory_kwadrat_pole_bok, obrazek(kwadrat, R.id.iv1));
        obejrzyj(kwadrat, "https://pl.wikipedia.org/wiki/Kwadrat", R.id.show_popup1, R.id.show_popup2,
                R.id.show_popup3, R.id.show_popup4);
    }

    @Test
    public void kwadratTakesExactlyOneFieldAndReadsRootsAndPi() {
        Dwa_de_kwadrat kwadrat = otworz(R.id.button2, Dwa_de_kwadrat.class);
        // With no field filled the generic refusal is shown.
        oblicz(kwadrat);
        assertEquals("Enter valid data", toast());
        type(kwadrat, R.id.editText3, "2√9");            // S = 6
        oblicz(kwadrat);
        // Area 6 gives a = √6 ≈ 2.45, d² = 2S = 12 so d = √12 ≈ 3.46, and L = 4a ≈ 9.80.
        assertEquals("d=√12.00=3.46 | a=2.45 | L=9.80", wyniki(kwadrat));
        // The perimeter is also read back through zg() as text already rounded to two places.
        assertEquals("9.80", zg().getObwod());

        // After a result the next field touched starts a new entry: every field is emptied.
        type(kwadrat, R.id.editText4, "4π");
        assertEquals("", text(kwadrat, R.id.editText3));
        oblicz(kwadrat);
        // L = 4π ≈ 12.57 gives a = π ≈ 3.14, d = π√2 ≈ 4.44 and S = π² ≈ 9.87, so π is read as its
        // value.
        assertEquals("d=3.14√2=4.44 | S=9.87 | a=3.14", wyniki(kwadrat));

        type(kwadrat, R.id.editText1, "2");
        type(kwadrat, R.id.editText2, "3");
        // Two fields for a square are refused just like none, and the earlier rows are cleared.
        oblicz(kwadrat);
        assertEquals("Enter valid data", toast());
        assertEquals("", wyniki(kwadrat));

        // A lone root sign in the field typed last is refused with its own toast.
        type(kwadrat, R.id.editText2, "<<√");
        oblicz(kwadrat);
        assertEquals("Invalid value", toast());
        // So it is when another field was typed in after it.
        type(kwadrat, R.id.editText1, "<5<");
        oblicz(kwadrat);
        assertEquals("Invalid value", toast());
    }

    @Test
    public void fieldsKeepOneDotOneRootAndNothingAfterPi() {
        Dwa_de_kwadrat kwadrat = otworz(R.id.button2, Dwa_de_kwadrat.class);
        // Typed key by key, the leading dot and the third dot are refused, leaving one dot in
        // "1.5".
        type(kwadrat, R.id.editText1, ".1.5.");
        assertEquals("1.5", text(kwadrat, R.id.editText1));
        // A second √ and a dot straight after √ are dropped, so "2√√.3" keeps "2√3".
        type(kwadrat, R.id.editText2, "2√√.3");
        assertEquals("2√3", text(kwadrat, R.id.editText2));
        // Nothing more is taken after π, so "5√" is dropped.
        type(kwadrat, R.id.editText3, "2π5√");
        assertEquals("2π", text(kwadrat, R.id.editText3));
        type(kwadrat, R.id.editText4, "3√");
        // A trailing √ with nothing under it reads as the number before it, exactly 3.0 here;
        // editText2, 3 and 4 are the fields przekatna, pole and obwod.
        assertEquals(3.0, kwadrat.parse_pi_or_sqrt(kwadrat.obwod), 0);
        assertEquals(Math.PI * 2, kwadrat.parse_pi_or_sqrt(kwadrat.pole), 1e-12);
        assertEquals(2 * Math.sqrt(3), kwadrat.parse_pi_or_sqrt(kwadrat.przekatna), 1e-12);
    }

    @Test
    public void prostokatFromTwoSides() {
        Dwa_de_prostokat prostokat = otworz(R.id.button1, Dwa_de_prostokat.class);
        type(prostokat, R.id.editText1, "3");
        type(prostokat, R.id.editText2, "4");
        oblicz(prostokat);
        // a = 3 and b = 4 give S = 12, L = 2(3 + 4) = 14 and d = √(9 + 16) = 5.
        assertEquals("S=12.00 | L=14.00 | d=5.00", wyniki(prostokat));
        obejrzyj(prostokat, "https://pl.wikipedia.org/wiki/Prostokąt", R.id.show_popup1, R.id.show_popup2,
                R.id.show_popup3, R.id.show_popup4);
    }

    @Test
    public void prostokatPairsAndTheSizesItRefuses() {
        Dwa_de_prostokat prostokat = otworz(R.id.button1, Dwa_de_prostokat.class);
        type(prostokat, R.id.editText5, "5");
        type(prostokat, R.id.editText2, "4");
        oblicz(prostokat);
        // Diagonal 5 in editText5 with b = 4 gives a = √(25 − 16) = 3, then S = 12 and L = 14
        // follow from a and b.
        assertEquals("a=3.00 | S=12.00 | L=14.00", wyniki(prostokat));
        type(prostokat, R.id.editText3, "12");
        type(prostokat, R.id.editText1, "√9");
        oblicz(prostokat);
        // Area 12 with a = √9 = 3 gives b = 12 / 3 = 4 and L = 14.
        assertEquals("b=4.00 | L=14.00", wyniki(prostokat));
        type(prostokat, R.id.editText4, "14");
        type(prostokat, R.id.editText2, "4");
        oblicz(prostokat);
        // Perimeter 14 with b = 4 gives a = 14 / 2 − 4 = 3 and S = 12.
        assertEquals("a=3.00 | S=12.00", wyniki(prostokat));
        assertEquals("12.00", zg().getPole());

        type(prostokat, R.id.editText4, "6");          // half the perimeter is less than b
        type(prostokat, R.id.editText2, "4");
        oblicz(prostokat);
        // Here a would be 6 / 2 − 4 = −1, so the pair is refused and no row is shown.
        assertEquals("Invalid value", toast());
        assertEquals("", wyniki(prostokat));
        type(prostokat, R.id.editText1, "3");           // three fields
        type(prostokat, R.id.editText2, "4");
        type(prostokat, R.id.editText3, "12");
        oblicz(prostokat);
        assertEquals("Enter valid data", toast());
        type(prostokat, R.id.editText5, "3");           // the diagonal is shorter than b
        type(prostokat, R.id.editText2, "4");
        oblicz(prostokat);
        // A diagonal 3 with b = 4 would need √(9 − 16), so the pair is refused.
        assertEquals("Invalid value", toast());
        assertEquals("", wyniki(prostokat));
    }

    @Test
    public void koloFromItsRadius() {
        Dwa_de_kolo kolo = otworz(R.id.button4, Dwa_de_kolo.class);
        type(kolo, R.id.editText1, "2");
        oblicz(kolo);
        // r = 2 gives S = πr² = 4π and L = 2πr = 4π, both ≈ 12.57; each row shows the multiple of
        // π and its value.
        assertEquals("S=4.00π=12.57 | L=4.00π=12.57", wyniki(kolo));
        obejrzyj(kolo, "https://pl.wikipedia.org/wiki/Koło", R.id.show_popup1, R.id.show_popup2, R.id.show_popup3);
    }

    @Test
    public void koloFromCircumferenceOrAreaAndWhatItRefuses() {
        Dwa_de_kolo kolo = otworz(R.id.button4, Dwa_de_kolo.class);
        type(kolo, R.id.editText2, "2π");
        oblicz(kolo);
        // L = 2π gives r = L / 2π = 1 and S = 1·π.
        assertEquals("S=1.00π=3.14 | r=1.00", wyniki(kolo));
        type(kolo, R.id.editText3, "10");
        oblicz(kolo);
        // S = 10 gives r = √(10 / π) ≈ 1.78 and L = 2πr ≈ 11.21 ≈ 3.57π.
        assertEquals("L=3.57π=11.21 | r=1.78", wyniki(kolo));
        assertEquals("11.21", zg().getObwod());
        // The typed area is read back as an empty pole, while the derived perimeter is kept.
        assertEquals("", zg().getPole());
        type(kolo, R.id.editText1, "1");
        type(kolo, R.id.editText2, "1");
        oblicz(kolo);
        assertEquals("Enter valid data", toast());
        assertEquals("", wyniki(kolo));
        type(kolo, R.id.editText2, "<√");
        oblicz(kolo);
        assertEquals("Invalid value", toast());
    }

    @Test
    public void rombFromSideAndAngle() {
        Dwa_de_romb romb = otworz(R.id.button9, Dwa_de_romb.class);
        type(romb, R.id.editText1, "2");
        type(romb, R.id.editText7, "60");
        oblicz(romb);
        // a = 2 and 60° give S = a²·sin 60° ≈ 3.46, d1 = 2a·cos 30° ≈ 3.46 and d2 = 2a·sin 30° =
        // 2.
        assertEquals("S=3.46 | d1=3.46 | d2=2.00", wyniki(romb));
        obejrzyj(romb, "https://pl.wikipedia.org/wiki/Romb", R.id.show_popup1, R.id.show_popup2, R.id.show_popup3,
                R.id.show_popup4, R.id.show_popup5);
    }

    @Test
    public void rombCombinations() {
        Dwa_de_romb romb = otworz(R.id.button9, Dwa_de_romb.class);
        // Diagonals 6 and 8 give S = 6·8 / 2 = 24, area 24 with height 4.8 gives a = 5, and angle
        // 30° with area 8 gives a = √(8 / sin 30°) = 4.
        String[][] przypadki = {
                // fields (editText number, value)...,  expected rows
                { "2", "6", "3", "8", "S=24.00" },
                { "4", "24", "6", "4.8", "a=5.00 | L=20.00" },
                { "5", "20", "4", "24", "h=4.80" },
                { "5", "20", "a=5.00" },
                { "2", "6", "4", "24", "d2=8.00" },
                { "7", "30", "4", "8", "a=4.00" },
                { "6", "4.8", "2", "6", "3", "8", "L=20.00" },
                { "5", "20", "6", "4.8", "3", "8", "d1=6.00" },
        };
        // Index 0 is a placeholder so that field number n in the table maps to editTextn.
        int[] pola = { 0, R.id.editText1, R.id.editText2, R.id.editText3, R.id.editText4, R.id.editText5,
                R.id.editText6, R.id.editText7 };
        for (String[] p : przypadki) {
            // Steps by two over the number-value pairs and stops before the last entry, which is
            // the expected text.
            for (int i = 0; i + 1 < p.length; i += 2)
                type(romb, pola[Integer.parseInt(p[i])], p[i + 1]);
            oblicz(romb);
            assertEquals(p[p.length - 1], wyniki(romb));
        }
        // After the whole table the area read back through zg() is 24.00.
        assertEquals("24.00", zg().getPole());
        type(romb, R.id.editText1, "6");
        oblicz(romb);
        // a = 6 alone gives L = 4·6 = 24.
        assertEquals("L=24.00", wyniki(romb));
        assertEquals("24.00", zg().getObwod());
        type(romb, R.id.editText2, "6");                // a with d1 matches no rule
        type(romb, R.id.editText1, "5");
        oblicz(romb);
        assertEquals("Enter valid data", toast());
        assertEquals("", wyniki(romb));
    }

    @Test
    public void rownoleglobokFromSidesAndAngle() {
        Dwa_de_rownoleglobok figura = otworz(R.id.button8, Dwa_de_rownoleglobok.class);
        type(figura, R.id.editText1, "3");
        type(figura, R.id.editText2, "4");
        type(figura, R.id.editText9, "60");
        oblicz(figura);
        // a = 3, b = 4 and 60° give S = ab·sin 60° ≈ 10.39 and diagonals √(9 + 16 ∓ 24·cos 60°),
        // i.e. √13 ≈ 3.61 and √37 ≈ 6.08.
        assertEquals("S=10.39 | d1=3.61 | d2=6.08", wyniki(figura));
        obejrzyj(figura, "https://pl.wikipedia.org/wiki/Równoległobok", R.id.show_popup1, R.id.show_popup2,
                R.id.show_popup3, R.id.show_popup4, R.id.show_popup5, R.id.show_popup6, R.id.show_popup7);
    }

    @Test
    public void rownoleglobokDiagonalsHeightsPerimeterAndRefusals() {
        Dwa_de_rownoleglobok figura = otworz(R.id.button8, Dwa_de_rownoleglobok.class);
        type(figura, R.id.editText3, "6");
        type(figura, R.id.editText4, "8");
        type(figura, R.id.editText10, "90");
        oblicz(figura);
        // Diagonals 6 and 8 crossing at 90° give S = ½·6·8 = 24 and both sides √(3² + 4²) = 5.
        assertEquals("S=24.00 | a=5.00 | b=5.00", wyniki(figura));
        type(figura, R.id.editText2, "4");
        type(figura, R.id.editText7, "2");
        type(figura, R.id.editText8, "3");
        oblicz(figura);
        // b = 4 with heights 2 and 3 gives a = 4·3 / 2 = 6, since a·2 and b·3 are the same area,
        // and L = 2(6 + 4) = 20.
        assertEquals("L=20.00 | a=6.00", wyniki(figura));
        assertEquals("20.00", zg().getObwod());
        type(figura, R.id.editText1, "6");
        type(figura, R.id.editText7, "2");
        oblicz(figura);
        // a = 6 with height 2 gives S = 6·2 = 12.
        assertEquals("S=12.00", wyniki(figura));
        type(figura, R.id.editText6, "8");             // half the perimeter equals b
        type(figura, R.id.editText2, "4");
        oblicz(figura);
        // a would be 8 / 2 − 4 = 0, which is refused and clears the rows.
        assertEquals("Invalid value", toast());
        assertEquals("", wyniki(figura));
        set(figura, R.id.editText6, "");
        oblicz(figura);                                  // b alone matches no rule
        assertEquals("", wyniki(figura));
    }

    @Test
    public void deltoidFromItsDiagonals() {
        Dwa_de_deltoid deltoid = otworz(R.id.button6, Dwa_de_deltoid.class);
        type(deltoid, R.id.editText3, "6");
        type(deltoid, R.id.editText4, "4");
        oblicz(deltoid);
        // S = 6·4 / 2 = 12.
        assertEquals("S=12.00", wyniki(deltoid));
        obejrzyj(deltoid, "https://pl.wikipedia.org/wiki/Deltoid", R.id.show_popup1, R.id.show_popup2,
                R.id.show_popup3, R.id.show_popup4, R.id.show_popup5);
    }

    @Test
    public void deltoidSidesAngleAndPerimeter() {
        Dwa_de_deltoid deltoid = otworz(R.id.button6, Dwa_de_deltoid.class);
        type(deltoid, R.id.editText1, "3");
        type(deltoid, R.id.editText5, "7.5");
        type(deltoid, R.id.editText7, "30");
        oblicz(deltoid);
        // Area 7.5 with a = 3 and 30° gives b = 7.5 / (3·sin 30°) = 5 and L = 2(3 + 5) = 16.
        assertEquals("b=5.00 | L=16.00", wyniki(deltoid));
        assertEquals("16.00", zg().getObwod());
        type(deltoid, R.id.editText2, "5");
        type(deltoid, R.id.editText5, "7.5");
        type(deltoid, R.id.editText7, "30");
        oblicz(deltoid);
        assertEquals("a=3.00 | L=16.00", wyniki(deltoid));
        type(deltoid, R.id.editText1, "3");
        type(deltoid, R.id.editText2, "5");
        type(deltoid, R.id.editText5, "7.5");
        oblicz(deltoid);
        // sin α = 7.5 / (3·5) = 0.5 has two answers and the screen gives the obtuse 150°; trim()
        // drops the spaces around that row.
        assertEquals("alfa=150.00º", wyniki(deltoid).trim());
        type(deltoid, R.id.editText6, "16");
        type(deltoid, R.id.editText2, "5");
        oblicz(deltoid);
        // L = 16 with b = 5 gives a = 16 / 2 − 5 = 3.
        assertEquals("a=3.00", wyniki(deltoid));
        type(deltoid, R.id.editText6, "16");
        type(deltoid, R.id.editText1, "9");             // a is more than half the perimeter
        type(deltoid, R.id.editText7, "30");
        oblicz(deltoid);
        assertEquals("Invalid value", toast());
        assertEquals("", wyniki(deltoid));
        type(deltoid, R.id.editText3, "1");
        oblicz(deltoid);
        // One diagonal alone matches no rule.
        assertEquals("Enter valid data", toast());
    }

    @Test
    public void wielokatFromSideAndSideCount() {
        Dwa_de_wielokat wielokat = otworz(R.id.button5, Dwa_de_wielokat.class);
        type(wielokat, R.id.editText1, "2");
        type(wielokat, R.id.editText2, "6");
        oblicz(wielokat);
        // A regular hexagon with a = 2 has S = (3√3 / 2)·4 ≈ 10.39, R = a = 2, r = a√3 / 2 ≈ 1.73
        // and L = 6·2 = 12.
        assertEquals("S=10.39 | R=2.00 | r=1.73 | L=12.00", wyniki(wielokat));
        obejrzyj(wielokat, "https://pl.wikipedia.org/wiki/Wielokąt_foremny", R.id.show_popup1, R.id.show_popup2,
                R.id.show_popup3, R.id.show_popup4, R.id.show_popup5, R.id.show_popup6);
    }

    @Test
    public void wielokatAnglesRadiiAndRefusals() {
        Dwa_de_wielokat wielokat = otworz(R.id.button5, Dwa_de_wielokat.class);
        type(wielokat, R.id.editText2, "6");
        oblicz(wielokat);
        // n = 6 alone gives the interior angle (6 − 2)·180 / 6 = 120 and the central angle 360 / 6
        // = 60; the expected text keeps the spaces the rows end with.
        assertEquals("γ=120.00º  | ß=60.00º ", wyniki(wielokat));
        type(wielokat, R.id.editText7, "60");          // central angle β
        oblicz(wielokat);
        // 360 / 60 = 6.
        assertEquals("n=6.00", wyniki(wielokat));
        type(wielokat, R.id.editText8, "120");         // interior angle γ
        oblicz(wielokat);
        // 360 / (180 − 120) = 6.
        assertEquals("n=6.00", wyniki(wielokat));
        type(wielokat, R.id.editText2, "6");
        type(wielokat, R.id.editText3, "√3");
        oblicz(wielokat);
        // The numbers fit √3 in editText3 as the inner radius: a = 2·√3·tan 30° = 2, and S ≈ 10.39
        // as before.
        assertEquals("S=10.39 | a=2.00", wyniki(wielokat));
        assertEquals("2.00", zg().getbok_a());
        type(wielokat, R.id.editText2, "2");
        oblicz(wielokat);
        // n = 2 is refused and the rows are cleared.
        assertEquals("Invalid value", toast());
        assertEquals("", wyniki(wielokat));
        type(wielokat, R.id.editText5, "1");
        oblicz(wielokat);
        // editText5 alone matches no rule.
        assertEquals("Enter valid data", toast());
    }

    @Test
    public void eachFigureHandsItsBaseBackToTheSolidThatAsked() {
        // bryly[k − 1] is the solid expected back for value k.
        String[] bryly = { "Trzy_de_ostroslup_pra", "Trzy_de_graniastoslup_pro", "Trzy_de_graniastoslup_pra",
                "Trzy_de_ostroslup_pro" };
        // The last string joins pole, obwod, R, n and bok_a as read back, with an empty part for
        // each value a figure does not hand back; romb after kolo shows an empty obwod, so nothing
        // carries over from the figure before.
        Object[][] figury = {
                // menu button, screen, fields and values, expected pole | obwod | R | n | bok_a
                { R.id.button2, Dwa_de_kwadrat.class, new int[] { R.id.editText1 }, new String[] { "3" },
                        "9.00|12.00|||" },
                { R.id.button1, Dwa_de_prostokat.class, new int[] { R.id.editText1, R.id.editText2 },
                        new String[] { "3", "4" }, "12.00|14.00|||" },
                { R.id.button4, Dwa_de_kolo.class, new int[] { R.id.editText1 }, new String[] { "2" },
                        "12.57|12.57|||" },
                { R.id.button9, Dwa_de_romb.class, new int[] { R.id.editText2, R.id.editText3 },
                        new String[] { "6", "8" }, "24.00||||" },
                { R.id.button8, Dwa_de_rownoleglobok.class, new int[] { R.id.editText1, R.id.editText2 },
                        new String[] { "3", "4" }, "|14.00|||" },
                { R.id.button6, Dwa_de_deltoid.class, new int[] { R.id.editText2, R.id.editText5, R.id.editText7 },
                        new String[] { "5", "7.5", "30" }, "|16.00|||" },
                { R.id.button5, Dwa_de_wielokat.class, new int[] { R.id.editText1, R.id.editText2 },
                        new String[] { "2", "6" }, "10.39|12.00|2.00|6|2" },
        };
        for (int f = 0; f < figury.length; f++) {
            // k cycles 1, 2, 3, 4, 1, 2, 3 over the seven figures, e.g. f = 5 sets k = 2 and
            // expects Trzy_de_graniastoslup_pro.
            int k = f % 4 + 1;
            zg().setGlobalVarValue(k);
            // The table holds Class objects as Object, so the cast to Class<Activity> is
            // unchecked.
            @SuppressWarnings("unchecked")
            Activity figura = otworz((Integer) figury[f][0], (Class<Activity>) figury[f][1]);
            // With a value set, the return button shows, unlike a plain menu visit.
            assertEquals(View.VISIBLE, figura.findViewById(R.id.powrot).getVisibility());
            int[] pola = (int[]) figury[f][2];
            for (int i = 0; i < pola.length; i++)
                type(figura, pola[i], ((String[]) figury[f][3])[i]);
            oblicz(figura);
            // powrot, not Back, is what hands the result to the solid here.
            tap(figura, R.id.powrot);
            assertEquals(bryly[k - 1], otwarty(figura));
            // Wielokat hands n and bok_a back without decimals, "6" and "2", while the other
            // values keep two places.
            assertEquals(figury[f][4], zg().getPole() + "|" + zg().getObwod() + "|" + zg().getR() + "|" + zg().getn()
                    + "|" + zg().getbok_a());
            // Each return resets the value to 0.
            assertEquals(0, zg().getGlobalVarValue());
        }
    }
}
