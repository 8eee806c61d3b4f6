// Stand-in for the AppLovin SDK's ad zone (the SDK is not served): the zone an ad is requested for.
package com.applovin.impl.sdk.ad;

public class AdZone {
    private final String identifier;

    protected AdZone(String identifier) {
        this.identifier = identifier;
    }

    /** The zone under its short name, d_2 (the same zone). */
    public static d_2 create(String identifier) {
        return new d_2(identifier);
    }

    public String getIdentifier() {
        return identifier;
    }
}
