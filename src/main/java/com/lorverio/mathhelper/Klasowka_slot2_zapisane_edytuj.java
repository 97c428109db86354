package com.lorverio.mathhelper;

/** Edits saved test slot 2. */
public class Klasowka_slot2_zapisane_edytuj extends Klasowka_slot1 {
	{
		slot = 2;
	}
}
