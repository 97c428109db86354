/*
 * Drives whole screens through the helpers of Uzytkownik: starting an activity, tapping a view by
 * id, typing into a field, pressing Back and checking which activity came next. The cases follow
 * the splash to the main menu and every section back, the custom keyboard on two screens,
 * Klasa_aplikacji.setImage swapping bitmaps, and that each activity the manifest declares is
 * created exactly once when started.
 */
package com.lorverio.mathhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class AplikacjaTest extends Uzytkownik {

    @Test
    public void splashOpensMainScreenWhoseButtonsOpenEachSectionAndBackReturns() {
        MainActivity splash = start(MainActivity.class);
        // Advancing the main looper by 1300 ms lets the splash's delayed work run, after which it
        // must have started myMainScreen and be finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
        myMainScreen main = next(splash, myMainScreen.class);
        assertTrue(splash.isFinishing());

        Class<?>[] sekcje = { Pole.class, Objetosc.class, Obliczenia.class, Jednostki.class, Kalkulator.class,
                Klasowka_menu.class };
        int[] przyciski = { R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.button5, R.id.button6 };
        // Each pass taps one button, expects its section, then expects that section's Back to
        // start myMainScreen, so the button-to-section pairing in myMainScreen.onCreate is checked
        // in order.
        for (int i = 0; i < 6; i++) {
            tap(main, przyciski[i]);
            @SuppressWarnings("unchecked")
            Activity sekcja = next(main, (Class<Activity>) sekcje[i]);
            back(sekcja);
            next(sekcja, myMainScreen.class);
        }
    }

    @Test
    public void customKeyboardTypesIntoTheFocusedFieldAndHides() {
        Dwa_de_kwadrat kwadrat = start(Dwa_de_kwadrat.class);
        View klawiatura = kwadrat.findViewById(R.id.keyboardview);
        assertEquals(View.GONE, klawiatura.getVisibility());
        // The expected "3.5" shows the trailing '<' removing the second 5; typing also shows the
        // keyboard that started GONE.
        type(kwadrat, R.id.editText1, "3.55<");
        assertEquals(View.VISIBLE, klawiatura.getVisibility());
        assertEquals("3.5", text(kwadrat, R.id.editText1));
        // Keys go to the newly focused field and leave the first one as it was; '√' lands as a
        // single character.
        type(kwadrat, R.id.editText2, "2√2");
        assertEquals("2√2", text(kwadrat, R.id.editText2));
        assertEquals("3.5", text(kwadrat, R.id.editText1));
        // -3 is Keyboard.KEYCODE_CANCEL, which CustomKeyboard answers by hiding itself.
        keyboard(kwadrat).onKey(-3, null);
        assertEquals(View.GONE, klawiatura.getVisibility());

        // Obliczenia_ulamki sets no focus listener of its own: registering alone shows the keyboard.
        Obliczenia_ulamki ulamki = start(Obliczenia_ulamki.class);
        type(ulamki, R.id.editText11, "7");
        assertTrue(ulamki.mCustomKeyboard.isCustomKeyboardVisible());
        assertEquals("7", text(ulamki, R.id.editText11));
        // Back while the keyboard is up hides it.
        back(ulamki);
        assertFalse(ulamki.mCustomKeyboard.isCustomKeyboardVisible());
    }

    @Test
    public void setImageShowsTheResourceAndRecyclesThePreviousBitmap() {
        // An anonymous subclass lets its initializer call the protected attachBaseContext, giving
        // setImage resources without the app's own startup.
        Klasa_aplikacji app = new Klasa_aplikacji() {
            {
                attachBaseContext(RuntimeEnvironment.getApplication());
            }
        };
        ImageView iv = new ImageView(RuntimeEnvironment.getApplication());
        app.setImage(iv, R.drawable.kreska);
        Bitmap pierwszy = ((BitmapDrawable) iv.getDrawable()).getBitmap();
        // The two drawables differ in width, 240 and 64 pixels, which tells which bitmap the view
        // holds; after the swap the first must be recycled.
        assertEquals(240, pierwszy.getWidth());
        app.setImage(iv, R.drawable.wolny_slot);
        assertEquals(64, ((BitmapDrawable) iv.getDrawable()).getBitmap().getWidth());
        assertTrue(pierwszy.isRecycled());
    }

    @Test
    public void everyScreenIsCreatedOnceThoughItInflatesItsLayoutAgainInTheSavedLanguage() throws Exception {
        // Every activity the application reports as created is recorded, so a screen created
        // twice, or another activity created while it starts, fails the comparison.
        List<Activity> utworzone = new ArrayList<>();
        Application app = RuntimeEnvironment.getApplication();
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity a, Bundle b) { utworzone.add(a); }
            public void onActivityStarted(Activity a) {}
            public void onActivityResumed(Activity a) {}
            public void onActivityPaused(Activity a) {}
            public void onActivityStopped(Activity a) {}
            public void onActivitySaveInstanceState(Activity a, Bundle b) {}
            public void onActivityDestroyed(Activity a) {}
        });
        for (ActivityInfo ekran : app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_ACTIVITIES).activities) {
            utworzone.clear();
            Activity a = start(Class.forName(ekran.name).asSubclass(Activity.class));
            // The class name is the failure message and names the screen that broke the rule.
            assertEquals(ekran.name, List.of(a), utworzone);
        }
    }
}
