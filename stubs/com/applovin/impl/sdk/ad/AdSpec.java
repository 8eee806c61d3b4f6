// Stand-in for the AppLovin SDK's ad spec (the SDK is not served): the zone and ad format a spec request asks for.
package com.applovin.impl.sdk.ad;

public class AdSpec {
    private final String zoneId;
    private final String adFormatName;

    public AdSpec(String zoneId, String adFormatName) {
        this.zoneId = zoneId;
        this.adFormatName = adFormatName;
    }

    public String getZoneId() {
        return zoneId;
    }

    public String getAdFormatName() {
        return adFormatName;
    }
}
