// Stand-in for the AppLovin SDK's advertising info (the SDK is not served): what is known of the advertising id.
package com.applovin.impl.sdk;

import android.text.TextUtils;

public class AdvertisingInfo {
    private final String advertisingId;

    public AdvertisingInfo(String advertisingId) {
        this.advertisingId = advertisingId;
    }

    /** Whether an advertising id is known. */
    public boolean a() {
        return !TextUtils.isEmpty(advertisingId);
    }

    /** Whether ad tracking is limited; with no id it is. */
    public boolean b() {
        return !a();
    }

    public String c() {
        return advertisingId;
    }
}
