package com.lorverio.mathhelper;

/** Edits saved test slot 6. */
public class Klasowka_slot6_zapisane_edytuj extends Klasowka_slot1 {
	{
		slot = 6;
	}
}
