package com.facebook;

import android.content.Context;

/** Stand-in for the Facebook SDK, which comes only as an AAR; it starts no service. */
public final class FacebookSdk {
    private FacebookSdk() {
    }

    public static void sdkInitialize(Context context) {
    }
}
