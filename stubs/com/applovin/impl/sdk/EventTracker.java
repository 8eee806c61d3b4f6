// Stand-in for the AppLovin SDK's event tracker (the SDK is not served): with no analytics backend here, events are logged.
package com.applovin.impl.sdk;

import java.util.Map;

public class EventTracker {
    private final SdkCore sdk;
    private boolean appOpenTracked;

    public EventTracker(SdkCore sdk) {
        this.sdk = sdk;
    }

    public void trackEvent(String name) {
        trackEvent(name, null);
    }

    public void trackEvent(String name, Map<String, String> parameters) {
        sdk.getLogger().debug("EventTracker", "Event " + name + (parameters != null ? " " + parameters : ""));
    }

    /** Tracks the app's opening once per run. */
    public synchronized void maybeTrackAppOpenEvent() {
        if (!appOpenTracked) {
            appOpenTracked = true;
            trackEvent("app_open");
        }
    }
}
