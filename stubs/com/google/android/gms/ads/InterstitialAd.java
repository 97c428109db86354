package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads interstitial; the code only declares a field of it. */
public final class InterstitialAd {
}
