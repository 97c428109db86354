package com.lorverio.mathhelper;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
