package com.lorverio.mathhelper;

/** Runs saved test slot 2. */
public class Klasowka_slot2_zapisane_uruchom extends Klasowka_slot1 {
	{
		slot = 2;
		uruchom = true;
	}
}
