// Stand-in for the AppLovin SDK's device check under its short name (the SDK is not served).
package com.applovin.impl.sdk.utils;

import android.os.Build;

import com.applovin.impl.sdk.p_2;

public class q_2 {
    /** Whether the device is an emulator. */
    public static boolean a(p_2 sdk) {
        return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator") || Build.MODEL.contains("Emulator");
    }
}
