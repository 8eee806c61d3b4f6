// Stand-in for the AppLovin SDK's ad source type (the SDK is not served); b_2 is the same type under its short names.
package com.applovin.impl.sdk.ad;

public class AdType {
    public static final b_2 UNKNOWN = new b_2("UNKNOWN");
    public static final b_2 AD_SPEC = new b_2("AD_SPEC");
    public static final b_2 MULTI_ZONE = new b_2("MULTI_ZONE");

    private final String name;

    AdType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
