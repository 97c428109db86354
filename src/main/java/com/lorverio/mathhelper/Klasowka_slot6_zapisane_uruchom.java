package com.lorverio.mathhelper;

/** Runs saved test slot 6. */
public class Klasowka_slot6_zapisane_uruchom extends Klasowka_slot1 {
	{
		slot = 6;
		uruchom = true;
	}
}
