// Stand-in for the AppLovin SDK's device checks (the SDK is not served).
package com.applovin.impl.sdk.utils;

import android.os.Build;

public class DeviceUtils {
    public static boolean isLollipopOrHigher() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean isOreoOrHigher() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}
