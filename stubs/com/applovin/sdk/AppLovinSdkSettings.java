// Stand-in for the AppLovin SDK's publisher settings (the SDK is not served).
package com.applovin.sdk;

import android.content.Context;

public final class AppLovinSdkSettings {
    private final Context context;
    private boolean verboseLogging;

    public AppLovinSdkSettings(Context context) {
        this.context = context.getApplicationContext();
    }

    private final java.util.Map<String, String> extraParameters = new java.util.HashMap<>();

    public java.util.Map<String, String> getExtraParameters() {
        return extraParameters;
    }

    private final java.util.List<String> initializationAdUnitIds = new java.util.ArrayList<>();

    public java.util.List<String> getInitializationAdUnitIds() {
        return initializationAdUnitIds;
    }

    private String userIdentifier;

    public String getUserIdentifier() {
        return userIdentifier;
    }

    public void setVerboseLogging(boolean verboseLogging) {
        this.verboseLogging = verboseLogging;
    }

    public boolean isVerboseLoggingEnabled() {
        return verboseLogging;
    }

    /**
     * Fixed at false with no setter in this stub; the SDK's settings change it through setMuted.
     */
    private final boolean muted = false;

    public boolean isMuted() {
        return muted;
    }
}
