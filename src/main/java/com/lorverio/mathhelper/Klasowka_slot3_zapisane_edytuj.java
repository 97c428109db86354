package com.lorverio.mathhelper;

/** Edits saved test slot 3. */
public class Klasowka_slot3_zapisane_edytuj extends Klasowka_slot1 {
	{
		slot = 3;
	}
}
