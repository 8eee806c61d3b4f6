// Stand-in for the AppLovin SDK's ad zone (the SDK is not served): the zone an ad is requested for.
package com.applovin.impl.sdk.ad;

public class AdZone {
    private final String identifier;

    protected AdZone(String identifier) {
        this.identifier = identifier;
    }

    public static AdZone create(String identifier) {
        return new AdZone(identifier);
    }

    public String getIdentifier() {
        return identifier;
    }
}
