package com.lorverio.mathhelper;

/** Edits saved test slot 1. */
public class Klasowka_slot1_zapisane_edytuj extends Klasowka_slot1 {
	{
		slot = 1;
	}
}
