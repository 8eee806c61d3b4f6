// Stand-in for the ad SDK's network start-up (not served): sets the user agent the requests carry.
package com.mbridge.msdk.foundation.same.net;

import android.content.Context;

import com.mbridge.msdk.foundation.same.GlobalConfig;
import com.mbridge.msdk.foundation.tools.DeviceUtils;

public final class NetworkInitializer {
    private NetworkInitializer() {
    }

    public static void init(Context context) {
        DeviceUtils.initDevice(context);
        GlobalConfig.userAgent = DeviceUtils.getUserAgent();
    }
}
