// Stand-in for the AppLovin SDK's mediated network loader (the SDK is not served): with no network adapters here, nothing loads.
package com.applovin.impl.sdk;

import android.app.Activity;

import com.applovin.impl.mediation.ads.MediatedAdBase;

public class AdLoader {
    private final SdkCore sdk;

    public AdLoader(SdkCore sdk) {
        this.sdk = sdk;
    }

    public void load(MediatedAdBase ad, Activity activity) {
        sdk.getLogger().logWarning("AdLoader", "No adapter for " + ad.getName() + " here; nothing loaded");
    }

    /** Loads the entry, then runs the callback. */
    public void loadWithCallback(MediatedAdBase ad, Activity activity, Runnable callback) {
        load(ad, activity);
        callback.run();
    }
}
