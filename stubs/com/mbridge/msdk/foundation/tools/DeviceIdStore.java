// Stand-in for the ad SDK's device-id holder (not served): the advertising id once found, and the Android id.
package com.mbridge.msdk.foundation.tools;

import android.content.Context;
import android.provider.Settings;

import com.mbridge.msdk.foundation.controller.sdk.AppInfoCache;

public final class DeviceIdStore {
    private static volatile String advertisingId = "";

    private DeviceIdStore() {
    }

    public static void setAdvertisingId(String id) {
        advertisingId = id == null ? "" : id;
    }

    public static String getAdvertisingId() {
        return advertisingId;
    }

    public static String getDeviceId() {
        Context context = AppInfoCache.getInstance().getContext();
        if (context == null) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
