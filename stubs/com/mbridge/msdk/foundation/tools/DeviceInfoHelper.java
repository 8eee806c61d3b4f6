// Stand-in for the ad SDK's device description (not served): the device facts as JSON.
package com.mbridge.msdk.foundation.tools;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfoHelper {
    private final Context context;

    public DeviceInfoHelper(Context context) {
        this.context = context;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("os", DeviceUtils.getOsName());
            json.put("model", DeviceUtils.getModel());
            json.put("brand", DeviceUtils.getBrand());
            json.put("language", DeviceUtils.getLanguage(context));
            json.put("screen", DeviceUtils.getScreenSize(context));
            json.put("network", DeviceUtils.getNetworkTypeName(context, DeviceUtils.getNetworkType(context)));
        } catch (JSONException ignored) {
        }
        return json;
    }
}
