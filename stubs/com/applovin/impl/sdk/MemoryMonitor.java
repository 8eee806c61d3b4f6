// Stand-in for the AppLovin SDK's memory monitor (the SDK is not served): keeps the last trim-memory level the system reported.
package com.applovin.impl.sdk;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

public class MemoryMonitor implements ComponentCallbacks2 {
    private volatile int lastTrimMemoryLevel = -1;
    private boolean registered;

    /** Starts listening. */
    public synchronized void a() {
        if (!registered) {
            SdkCore.getApplicationContext().registerComponentCallbacks(this);
            registered = true;
        }
    }

    public int getLastTrimMemoryLevel() {
        return lastTrimMemoryLevel;
    }

    @Override
    public void onTrimMemory(int level) {
        lastTrimMemoryLevel = level;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onLowMemory() {
        lastTrimMemoryLevel = TRIM_MEMORY_COMPLETE;
    }
}
