/*
 * Shows the app's start menu: six buttons, each wired by otworz to start one section and finish
 * this screen, and a banner ad requested at creation. The screen keeps no state of its own, so a
 * fresh instance opened by a section's Back looks the same as the first.
 */
package com.lorverio.mathhelper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Main screen. Each button opens one section of the app and finishes this screen; every section's
 * Back opens it again.
 */
public class myMainScreen extends Activity {

	Button pole_iv, objetosc_iv, obliczenia_iv, jednostki_iv, kalkulator_iv, klasowka_iv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The display stays awake while this menu is on screen.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_my_main_screen);

		// An AdRequest built with no extras asks for an ad without targeting; the AdView from the
		// layout shows it.
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		// The font is loaded from assets on each creation and handed to every button through
		// otworz.
		Typeface myCustomFont = Typeface.createFromAsset(getAssets(), "odstemplikBold.ttf");
		pole_iv = (Button) findViewById(R.id.button1);
		objetosc_iv = (Button) findViewById(R.id.button2);
		obliczenia_iv = (Button) findViewById(R.id.button3);
		jednostki_iv = (Button) findViewById(R.id.button4);
		kalkulator_iv = (Button) findViewById(R.id.button5);
		klasowka_iv = (Button) findViewById(R.id.button6);

		// All six buttons go through the same helper, so the font and finish-on-open behave alike
		// for each.
		otworz(pole_iv, Pole.class, myCustomFont);
		otworz(objetosc_iv, Objetosc.class, myCustomFont);
		otworz(obliczenia_iv, Obliczenia.class, myCustomFont);
		otworz(jednostki_iv, Jednostki.class, myCustomFont);
		otworz(kalkulator_iv, Kalkulator.class, myCustomFont);
		otworz(klasowka_iv, Klasowka_menu.class, myCustomFont);
	}

	/**
	 * The button opens the section and finishes this screen, as the section menus do.
	 */
	private void otworz(Button przycisk, final Class<?> sekcja, Typeface czcionka) {
		przycisk.setTypeface(czcionka);
		przycisk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Context context1 = getApplicationContext();
				Intent intent = new Intent(context1, sekcja);
				startActivity(intent);
				// Finishing leaves no menu beneath the section, which is why the section starts
				// myMainScreen anew on Back instead of returning to this one.
				finish();
			}
		});
	}
}
