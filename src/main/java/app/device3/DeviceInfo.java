/*
 * Collects device details from android.os.Build and packs them into a JSONObject; toJson calls the
 * three getters and stores each result under its own key through JsonUtils2.putValue.
 */
package app.device3;

import android.os.Build;

import org.json.JSONObject;

import strings.StringDecoder;

@SuppressWarnings("WeakerAccess")
public final class DeviceInfo {

    /**
     * Joins the manufacturer and model with a decoded separator between them.
     */
    public static String getDeviceName() {
        final String manufacturer = Build.MANUFACTURER;
        final String model = Build.MODEL;
        return manufacturer + StringDecoder.decode("") + model;
    }

    public static String getSdkVersion() {
        return Integer.toString(Build.VERSION.SDK_INT);
    }

    public static String getOsName() {
        return StringDecoder.decode("");
    }

    public static JSONObject toJson() {

        // Each value goes through putValue, so a failing key is logged and skipped instead of
        // ending the object.
        JSONObject jsonObject = new JSONObject();

        final String deviceName = getDeviceName();
        JsonUtils2.putValue(jsonObject, StringDecoder.decode(""), deviceName);

        final String sdkVersion = getSdkVersion();
        JsonUtils2.putValue(jsonObject, StringDecoder.decode(""), sdkVersion);

        final String osName = getOsName();
        JsonUtils2.putValue(jsonObject, StringDecoder.decode(""), osName);

        return jsonObject;
    }
}
