package com.lorverio.mathhelper;

/** Edits saved test slot 4. */
public class Klasowka_slot4_zapisane_edytuj extends Klasowka_slot1 {
	{
		slot = 4;
	}
}
