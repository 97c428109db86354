package com.lorverio.mathhelper;

/** Runs saved test slot 5. */
public class Klasowka_slot5_zapisane_uruchom extends Klasowka_slot1 {
	{
		slot = 5;
		uruchom = true;
	}
}
