/*
 * Holds the full name of the app's C2D_MESSAGE permission as a constant.
 */
package com.lorverio.mathhelper;

public final class Manifest {
    public static final class permission {
		public static final String C2D_MESSAGE = "com.lorverio.mathhelper.permission.C2D_MESSAGE";
	}
}
