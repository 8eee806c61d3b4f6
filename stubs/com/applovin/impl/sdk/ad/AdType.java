// Stand-in for the AppLovin SDK's ad source type (the SDK is not served).
package com.applovin.impl.sdk.ad;

public class AdType {
    public static final AdType UNKNOWN = new AdType("UNKNOWN");
    public static final AdType AD_SPEC = new AdType("AD_SPEC");
    public static final AdType MULTI_ZONE = new AdType("MULTI_ZONE");

    private final String name;

    AdType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
