/*
 * Walks the Klasowka screens: settings saved and shown again, a test built position by position in
 * the editor, saved into slot 3 under a name, run and edited, plus the draft and empty-slot cases.
 * Each step is checked against the "MSS" preferences that mss() reads and, for the running slot,
 * against the value returned through zg().
 */
package com.lorverio.mathhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.robolectric.Shadows.shadowOf;

public class KlasowkaTest extends Uzytkownik {

    static SharedPreferences mss() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("MSS", 0);
    }

    /** Taps a position of the editor and picks entry `narzedzie` of the tool list. */
    static void wybierz(Klasowka_slot1 edytor, int pozycja, int narzedzie) {
        // The tap opens the tool list, clickOnItem picks by index in the latest dialog, and idle()
        // lets the queued work finish before the next assertion.
        tap(edytor, pozycja);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(narzedzie);
        idle();
    }

    @Test
    public void settingsKeepTheNumberTheMessageAndTheChoice() {
        Klasowka_ustawienia u = otworz(start(Klasowka_menu.class), R.id.button3, Klasowka_ustawienia.class);
        set(u, R.id.editText1, "600100200");
        set(u, R.id.editText2, "Pomocy");
        // Ticking checkBox2 saves "fb" under fb_or_sms.
        tap(u, R.id.checkBox2);
        back(u);
        // Back returns to the menu, and reopened settings must show the saved number, message and
        // tick.
        u = otworz(next(u, Klasowka_menu.class), R.id.button3, Klasowka_ustawienia.class);
        assertEquals("600100200|Pomocy|fb|true", text(u, R.id.editText1) + "|" + text(u, R.id.editText2) + "|"
                + mss().getString("fb_or_sms", null) + "|" + ((CheckBox) u.findViewById(R.id.checkBox2)).isChecked());
    }

    @Test
    public void testIsMadeSavedRunAndEdited() {
        Klasowka_menu menu = start(Klasowka_menu.class);
        tap(menu, R.id.button1);
        Klasowka_slot1 nowa = next(menu, Klasowka_slot1.class);
        wybierz(nowa, R.id.button1, 2);
        assertEquals("Kwadrat", text(nowa, R.id.button1));
        assertEquals("Wolne miejsce", text(nowa, R.id.button2));
        tap(nowa, R.id.button7);
        // The draft keeps one code per editor position, comma-separated, with 0 for an empty
        // place; Kwadrat is 2 at the first position.
        assertEquals("2,0,0,0,0,0", mss().getString("String_pomocniczy", null));

        Klasowka_nowa_sloty sloty = next(nowa, Klasowka_nowa_sloty.class);
        tap(sloty, R.id.button3);
        View okno = popup().getContentView();
        ((EditText) okno.findViewById(R.id.editText1)).setText("Geometria");
        // Confirming the name popup for slot 3 copies the draft into String3 and the name into
        // Nazwa3.
        okno.findViewById(R.id.button1).performClick();
        assertEquals("Geometria", mss().getString("Nazwa3", null));
        assertEquals("2,0,0,0,0,0", mss().getString("String3", null));

        Klasowka_zapisane_sloty zapisane = next(sloty, Klasowka_zapisane_sloty.class);
        assertEquals("Geometria", text(zapisane, R.id.textView3));
        tap(zapisane, R.id.button3);
        Klasowka_slot3_zapisane_uruchom test = next(zapisane, Klasowka_slot3_zapisane_uruchom.class);
        assertEquals("Geometria", text(test, R.id.klasowka_naglowek));
        assertEquals(View.GONE, test.findViewById(R.id.button7).getVisibility());
        tap(test, R.id.button2); // an empty place opens nothing
        tap(test, R.id.button1);
        // assertSame compares references, so the value must be the very same string object.
        assertSame("slot3", zg().return_klasowka());
        Dwa_de_kwadrat kwadrat = next(test, Dwa_de_kwadrat.class);
        back(kwadrat);
        // Back from the square goes to the running test, and the marker is cleared.
        next(kwadrat, Klasowka_slot3_zapisane_uruchom.class);
        assertNull(zg().return_klasowka());

        Klasowka_edytuj_sloty edycja = start(Klasowka_edytuj_sloty.class);
        tap(edycja, R.id.button3);
        Klasowka_slot3_zapisane_edytuj edytor = next(edycja, Klasowka_slot3_zapisane_edytuj.class);
        assertEquals("Kwadrat", text(edytor, R.id.button1));
        wybierz(edytor, R.id.button2, 55);
        tap(edytor, R.id.button7);
        // Picking entry 55 at the second position changes only that code, and the slot name stays.
        assertEquals("2,55,0,0,0,0", mss().getString("String3", null));
        assertEquals("Geometria", mss().getString("Nazwa3", null));
        next(edytor, Klasowka_edytuj_sloty.class);
    }

    @Test
    public void backFromSlotChoiceBringsTheDraftBackOnce() {
        // A draft seeded with 4 and 1 at the second and sixth positions must show Koło and Pola
        // figur after Back.
        mss().edit().putString("String_pomocniczy", "0,4,0,0,0,1").commit();
        Klasowka_nowa_sloty sloty = start(Klasowka_nowa_sloty.class);
        back(sloty);
        Klasowka_slot1 nowa = next(sloty, Klasowka_slot1.class);
        assertEquals("Koło", text(nowa, R.id.button2));
        assertEquals("Pola figur", text(nowa, R.id.button6));
        assertNull(zg().return_klasowka());
        // Opened from the menu, the editor starts empty.
        assertEquals("Wolne miejsce", text(start(Klasowka_slot1.class), R.id.button2));
    }

    @Test
    public void emptySavedSlotOnlyShowsTheToast() {
        Klasowka_zapisane_sloty zapisane = start(Klasowka_zapisane_sloty.class);
        tap(zapisane, R.id.button2);
        assertEquals("This slot is empty", toast());
        // The empty slot starts no screen.
        assertNull(org.robolectric.Shadows.shadowOf(zapisane).getNextStartedActivity());
    }
}
