// Stand-in for the configuration the AppLovin SDK hands over after initialisation (the SDK is not served).
package com.applovin.sdk;

import android.content.Context;

public final class AppLovinSdkConfiguration {
    private final Context context;

    AppLovinSdkConfiguration(Context context) {
        this.context = context;
    }
}
