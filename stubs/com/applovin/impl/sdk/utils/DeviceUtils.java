// Stand-in for the AppLovin SDK's device checks (the SDK is not served): what the device offers, as Android reports it.
package com.applovin.impl.sdk.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.applovin.impl.sdk.SdkCore;
import com.google.android.gms.common.GooglePlayServicesUtilLight;

public class DeviceUtils {
    /** Whether the device lacks Google Play services, which updating the security provider needs. */
    public static boolean isUnsupportedDevice() {
        Context context = SdkCore.getApplicationContext();
        try {
            context.getPackageManager().getPackageInfo(GooglePlayServicesUtilLight.GOOGLE_PLAY_SERVICES_PACKAGE, 0);
            return false;
        } catch (PackageManager.NameNotFoundException e) {
            return true;
        }
    }

    public static boolean isLollipopOrHigher() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean isOreoOrHigher() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}
