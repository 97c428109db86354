package com.lorverio.mathhelper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import java.util.Locale;
import java.util.StringTokenizer;

/**
 * A test (klasowka) of six positions, each 0 for an empty place or the number of a tool in
 * NARZEDZIA (1 is its first entry). As itself this screen edits a new test: the draft is saved
 * under "String_pomocniczy" and Klasowka_nowa_sloty stores it in a slot. The
 * Klasowka_slotN_zapisane_edytuj screens edit saved slot N and the Klasowka_slotN_zapisane_uruchom
 * screens run it; they only set slot and uruchom. Slot N keeps its data under "String" (slot 1) or
 * "StringN" and its name under "NazwaN", in the "MSS" preferences.
 */
public class Klasowka_slot1 extends Activity {

	/** The tools a test can open; each one's Back returns to the running test. */
	static final Class<?>[] NARZEDZIA = {
			Pole.class, Dwa_de_kwadrat.class, Dwa_de_prostokat.class, Dwa_de_kolo.class, Dwa_de_romb.class,
			Dwa_de_rownoleglobok.class, Dwa_de_deltoid.class, Dwa_de_wielokat.class, Dwa_de_trapez.class,
			Dwa_de_trapez_rown.class, Dwa_de_trapez_rozn.class, Dwa_de_trojkat.class, Dwa_de_trojkat_prost.class,
			Dwa_de_trojkat_rown.class, Dwa_de_trojkat_zw.class, Objetosc.class, Trzy_de_kula.class,
			Trzy_de_walec.class, Trzy_de_stozek.class, Trzy_de_graniastoslup.class,
			Trzy_de_graniastoslup_pra.class, Trzy_de_graniastoslup_pro.class, Trzy_de_ostroslup.class,
			Trzy_de_ostroslup_pra.class, Trzy_de_ostroslup_pro.class, Obliczenia.class, Obliczenia_procenty.class,
			Obliczenia_netto.class, Obliczenia_lokaty.class, Obliczenia_potegi.class, Obliczenia_pierwiastki.class,
			Obliczenia_ulamki.class, Obliczenia_rownania.class, Obliczenia_rownaniakwadr.class,
			Obliczenia_geoanal.class, Obliczenia2_bledy.class, Obliczenia2_ciagi.class, Obliczenia2_katy.class,
			Obliczenia2_logarytmy.class, Obliczenia2_prawdopodobienstwo.class, Obliczenia2_silnia.class,
			Obliczenia2_skala.class, Obliczenia2_srednia.class, Obliczenia2_viete.class, Jednostki.class,
			Przelicznik_dlugosc.class, Przelicznik_powierzchnia.class, Przelicznik_objetosc.class,
			Przelicznik_masa.class, Przelicznik_czas.class, Przelicznik_predkosc.class,
			Przelicznik_temperatura.class, Przelicznik_kat.class, Przelicznik_gestosc.class, Kalkulator.class };
	/** String literals: the tools compare the running slot with ==. */
	static final String[] SLOTY = { "slot1", "slot2", "slot3", "slot4", "slot5", "slot6" };
	static final int[] POZYCJE = { R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.button5,
			R.id.button6 };

	public static String filename = "MySharedString";
	public static String file = "MSS";
	/** 0 for a new test, else the saved slot 1-6. */
	int slot = 0;
	boolean uruchom = false;
	int[] pozycje = new int[6];
	String[] nazwy;
	Button[] przyciski = new Button[6];
	SharedPreferences prefs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_klasowka_slot);
		Typeface myCustomFont = Typeface.createFromAsset(getAssets(), "odstemplikBold.ttf");
		if (getSharedPreferences(filename, MODE_PRIVATE).contains("sharedString"))
			zaladuj_jezyk(getSharedPreferences(filename, MODE_PRIVATE).getString("sharedString", "Couldnt load data"));
		nazwy = getResources().getStringArray(R.array.narzedzia);
		prefs = getSharedPreferences(file, MODE_PRIVATE);

		TextView naglowek = (TextView) findViewById(R.id.klasowka_naglowek);
		naglowek.setTypeface(myCustomFont);
		String dane = "0,0,0,0,0,0";
		if (slot != 0) {
			dane = prefs.getString(klucz(), dane);
			naglowek.setText(prefs.getString("Nazwa" + slot, getString(R.string.wybor_nowy_element2)));
		} else {
			naglowek.setText(R.string.klasowka_nowa);
			// Back from Klasowka_nowa_sloty brings the unsaved draft back.
			ZmienneGlobalne ZG = (ZmienneGlobalne) getApplicationContext();
			if ("back_pressed".equals(ZG.return_klasowka())) {
				dane = prefs.getString("String_pomocniczy", dane);
				ZG.set_klasowka_tak(null);
			}
		}
		StringTokenizer st = new StringTokenizer(dane, ",");
		for (int i = 0; i < 6; i++) {
			pozycje[i] = Integer.parseInt(st.nextToken());
			przyciski[i] = (Button) findViewById(POZYCJE[i]);
			przyciski[i].setTypeface(myCustomFont);
			pokaz(i);
			final int nr = i;
			przyciski[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (uruchom)
						uruchom(nr);
					else
						wybierz(nr);
				}
			});
		}

		Button zapisz = (Button) findViewById(R.id.button7);
		zapisz.setTypeface(myCustomFont);
		if (uruchom) {
			zapisz.setVisibility(View.GONE);
		} else {
			zapisz.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					zapisz();
				}
			});
		}
	}

	/** Slot 1 keeps its data under "String", the others under "String2" to "String6". */
	String klucz() {
		return slot == 1 ? "String" : "String" + slot;
	}

	private void pokaz(int i) {
		przyciski[i].setText(nazwy[pozycje[i]]);
		if (pozycje[i] == 0)
			przyciski[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.wolny_slot));
	}

	private void wybierz(final int i) {
		new AlertDialog.Builder(this).setItems(nazwy, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				pozycje[i] = which;
				// An empty place shows the free-slot image, a tool the normal button.
				przyciski[i].setBackgroundDrawable(getResources().getDrawable(android.R.drawable.btn_default));
				pokaz(i);
			}
		}).show();
	}

	private void uruchom(int i) {
		if (pozycje[i] == 0)
			return;
		ZmienneGlobalne ZG = (ZmienneGlobalne) getApplicationContext();
		ZG.set_klasowka_tak(SLOTY[slot - 1]);
		startActivity(new Intent(getApplicationContext(), NARZEDZIA[pozycje[i] - 1]));
		finish();
	}

	/** A new test goes on to Klasowka_nowa_sloty to get a slot; an edited one is saved in place. */
	private void zapisz() {
		String dane = pozycje[0] + "," + pozycje[1] + "," + pozycje[2] + "," + pozycje[3] + "," + pozycje[4]
				+ "," + pozycje[5];
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(slot == 0 ? "String_pomocniczy" : klucz(), dane);
		editor.commit();
		startActivity(new Intent(getApplicationContext(), slot == 0 ? Klasowka_nowa_sloty.class
				: Klasowka_edytuj_sloty.class));
		finish();
	}

	private void zaladuj_jezyk(String jezyk) {
		Locale locale = new Locale(jezyk);
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		getBaseContext().getResources().updateConfiguration(config,
				getBaseContext().getResources().getDisplayMetrics());
	}

	@Override
	public void onBackPressed() {
		Context context11 = getApplicationContext();
		Class<?> cel = slot == 0 ? Klasowka_menu.class
				: uruchom ? Klasowka_zapisane_sloty.class : Klasowka_edytuj_sloty.class;
		startActivity(new Intent(context11, cel));
		finish();
	}
}
