package com.lorverio.mathhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.inputmethodservice.KeyboardView;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.lang.reflect.Method;
import java.time.Duration;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** Drives the app as a user does: screens started as the app starts them, taps, keys, Back. */
@RunWith(RobolectricTestRunner.class)
public abstract class Uzytkownik {

    @Before
    public void appStarted() {
        // The screens' AsyncTasks only defer a popup; running them in place keeps tests in order.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // A phone is worked by touch, and in touch mode no field takes the focus by itself.
        ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
        // Every run of the app begins at the splash, which resets the shared values; its timer
        // opens the main screen, which is let go so it is not taken for a screen a test opens.
        start(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static <T extends Activity> T start(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Asserts which screen a opened last, and opens it with the same intent. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity a, Class<T> screen) {
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertNotNull("no screen opened", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Taps a button of screen z and opens the screen it starts. */
    static <T extends Activity> T otworz(Activity z, int przycisk, Class<T> ekran) {
        tap(z, przycisk);
        return next(z, ekran);
    }

    /** The main screen's section button, then the button of the section's menu, as a user goes. */
    static <T extends Activity> T przezMenu(int sekcja, Class<? extends Activity> menu, int przycisk, Class<T> ekran) {
        return otworz(otworz(start(myMainScreen.class), sekcja, menu), przycisk, ekran);
    }

    /** The drawable resource an ImageView shows. */
    static int obrazek(Activity a, int id) {
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** Opens and closes each formula popup; the spacer grown for it shrinks back. */
    static void wzory(Activity a, int... przyciski) {
        for (int przycisk : przyciski) {
            tap(a, przycisk);
            PopupWindow okno = popup();
            assertTrue(okno.isShowing());
            assertEquals(R.id.popup, okno.getContentView().getId());
            okno.dismiss();
            idle();
            assertEquals(0, a.findViewById(R.id.imageView2).getLayoutParams().height);
        }
    }

    /** Opens the full-screen hint and closes it with its own button. */
    static void pomoc(Activity a) {
        tap(a, R.id.show_hint);
        PopupWindow hint = popup();
        assertTrue(hint.isShowing());
        assertEquals(R.id.popup, hint.getContentView().getId());
        hint.getContentView().findViewById(R.id.dismiss1).performClick();
        assertFalse(hint.isShowing());
    }

    /** The button asks the system to view the address. */
    static void wiki(Activity a, int przycisk, String adres) {
        tap(a, przycisk);
        Intent strona = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, strona.getAction());
        assertEquals(adres, strona.getDataString());
    }

    static void tap(Activity a, int id) {
        // Robolectric's Activity.getCurrentFocus() answers only what it is told: the window's focus.
        shadowOf(a).setCurrentFocus(a.getWindow().getCurrentFocus());
        a.findViewById(id).performClick();
        idle();
    }

    static void back(Activity a) {
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }

    /** Taps the field and types on the app's own keyboard ('<' is backspace). */
    static void type(Activity a, int id, String keys) {
        // A tap focuses a field; on a field that has the focus already it is a click.
        View pole = a.findViewById(id);
        if (pole.isFocused())
            pole.performClick();
        else
            pole.requestFocus();
        KeyboardView.OnKeyboardActionListener klawiatura = keyboard(a);
        for (char c : keys.toCharArray())
            klawiatura.onKey(c == '<' ? -5 : c, new int[] { c });
        idle();
    }

    static KeyboardView.OnKeyboardActionListener keyboard(Activity a) {
        try {
            Method m = KeyboardView.class.getDeclaredMethod("getOnKeyboardActionListener");
            m.setAccessible(true);
            return (KeyboardView.OnKeyboardActionListener) m.invoke(a.findViewById(R.id.keyboardview));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static void set(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static ZmienneGlobalne zg() {
        return (ZmienneGlobalne) RuntimeEnvironment.getApplication();
    }
}
