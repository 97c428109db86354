package com.lorverio.mathhelper;

/** Edits saved test slot 5. */
public class Klasowka_slot5_zapisane_edytuj extends Klasowka_slot1 {
	{
		slot = 5;
	}
}
