/*
 * Collects the device name, a platform label and the OS API level and packs them into a JSONObject
 * under three fixed keys. getDeviceInfoJson calls the three getters and writes each value through
 * JsonUtils2.putValue, which logs a failure instead of throwing.
 */
package com.iab.omid.library.applovin.utils;

import android.os.Build;

import org.json.JSONObject;

import strings.StringDecoder;

public final class DeviceInfo {

    public static String getDeviceName() {
        // Joins manufacturer and model with fixed separator text between them.
        return Build.MANUFACTURER + StringDecoder.decode("") + Build.MODEL;
    }

    public static String getPlatform() {
        return StringDecoder.decode("");
    }

    public static String getOsVersion() {
        // Gives the API level as a decimal string; for example, SDK_INT 30 gives "30".
        return Integer.toString(Build.VERSION.SDK_INT);
    }

    public static JSONObject getDeviceInfoJson() {
        JSONObject jsonObject;
        String deviceName;
        String osVersion;
        String platform;
        jsonObject = new JSONObject();
        deviceName = DeviceInfo.getDeviceName();
        JsonUtils2.putValue(jsonObject, StringDecoder.decode(""), deviceName);
        osVersion = DeviceInfo.getOsVersion();
        JsonUtils2.putValue(jsonObject, StringDecoder.decode(""), osVersion);
        platform = DeviceInfo.getPlatform();
        JsonUtils2.putValue(jsonObject, StringDecoder.decode(""), platform);
        return jsonObject;
    }
}
