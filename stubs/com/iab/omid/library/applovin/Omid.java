// Stand-in for the Open Measurement SDK's entry point (the OM SDK build for this partner is not served): activation state only.
package com.iab.omid.library.applovin;

import android.content.Context;

public final class Omid {
    private static volatile boolean active;

    private Omid() {
    }

    public static String getVersion() {
        return "1.0";
    }

    public static boolean isActive() {
        return active;
    }

    public static void activate(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Application Context cannot be null");
        }
        active = true;
    }
}
