package app.device;

import android.os.Build;

import androidx.annotation.NonNull;

import org.json.JSONObject;

import strings.StringDecoder;

public final class DeviceInfo {
    /**
     * Retrieve device name, which is a composition from manufacturer
     * and model.
     *
     * @return name of the device
     */
    @NonNull
    public static String getDeviceName() {
        return Build.MANUFACTURER + StringDecoder.decode("") + Build.MODEL;
    }

    @NonNull
    public static String getConstantValue() {
        return StringDecoder.decode("");
    }

    /**
     * @return SDK version
     */
    @NonNull
    public static String getSdkVersion() {
        return Integer.toString(Build.VERSION.SDK_INT);
    }

    /**
     * @return all device information encapsulated in a json
     */
    @NonNull
    public static JSONObject getDeviceInfo() {
        JSONObject result = new JSONObject();

        String deviceName = getDeviceName();
        JsonUtils2.putValue(result, StringDecoder.decode(""), deviceName);

        String sdkVersion = getSdkVersion();
        JsonUtils2.putValue(result, StringDecoder.decode(""), sdkVersion);

        String constantValue = getConstantValue();
        JsonUtils2.putValue(result, StringDecoder.decode(""), constantValue);

        return result;
    }
}
