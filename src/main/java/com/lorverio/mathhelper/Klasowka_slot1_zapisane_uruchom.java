package com.lorverio.mathhelper;

/** Runs saved test slot 1. */
public class Klasowka_slot1_zapisane_uruchom extends Klasowka_slot1 {
	{
		slot = 1;
		uruchom = true;
	}
}
