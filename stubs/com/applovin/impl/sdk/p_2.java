// Stand-in for the AppLovin SDK's core under its short names (the SDK is not served): the same core as SdkCore.
package com.applovin.impl.sdk;

import android.content.Context;

public class p_2 extends SdkCore {
    public p_2(String sdkKey, Context context) {
        super(sdkKey, context);
    }

    /** The application context. */
    public static Context y() {
        return getApplicationContext();
    }

    /** The logger. */
    public y_2 L() {
        return (y_2) getLogger();
    }
}
