package com.lorverio.mathhelper;

/** Runs saved test slot 3. */
public class Klasowka_slot3_zapisane_uruchom extends Klasowka_slot1 {
	{
		slot = 3;
		uruchom = true;
	}
}
