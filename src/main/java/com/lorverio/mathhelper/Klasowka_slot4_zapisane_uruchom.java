package com.lorverio.mathhelper;

/** Runs saved test slot 4. */
public class Klasowka_slot4_zapisane_uruchom extends Klasowka_slot1 {
	{
		slot = 4;
		uruchom = true;
	}
}
