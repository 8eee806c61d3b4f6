/*
 * Builds a short device description: manufacturer joined to model, the SDK level and a fixed
 * platform label. toJson puts all three under their keys through JsonUtils2.putValue, which logs a
 * failed put instead of throwing.
 */
package app.device2;

import android.os.Build;

import org.json.JSONObject;

import strings.StringDecoder;

public final class DeviceInfo {

    public static String getDeviceModel() {
        return Build.MANUFACTURER + StringDecoder.decode("") + Build.MODEL;
    }

    public static String getSdkVersion() {
        // SDK level as decimal text, e.g. 30 becomes "30".
        return Integer.toString(Build.VERSION.SDK_INT);
    }

    public static String getPlatformName() {
        return StringDecoder.decode("");
    }

    public static JSONObject toJson() {
        JSONObject result = new JSONObject();
        JsonUtils2.putValue(result, StringDecoder.decode(""), getDeviceModel());
        JsonUtils2.putValue(result, StringDecoder.decode(""), getSdkVersion());
        JsonUtils2.putValue(result, StringDecoder.decode(""), getPlatformName());
        return result;
    }
}
