// Stand-in for the AppLovin SDK's publisher settings (the SDK is not served).
package com.applovin.sdk;

import android.content.Context;

public final class AppLovinSdkSettings {
    private final Context context;
    private boolean verboseLogging;

    public AppLovinSdkSettings(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setVerboseLogging(boolean verboseLogging) {
        this.verboseLogging = verboseLogging;
    }

    public boolean isVerboseLoggingEnabled() {
        return verboseLogging;
    }
}
