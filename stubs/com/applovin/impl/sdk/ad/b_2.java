// Stand-in for the AppLovin SDK's ad source kinds under their short names (the SDK is not served): the AdType values.
package com.applovin.impl.sdk.ad;

public final class b_2 extends AdType {
    public static final b_2 a = (b_2) UNKNOWN;
    public static final b_2 b = (b_2) AD_SPEC;
    public static final b_2 c = (b_2) MULTI_ZONE;

    b_2(String name) {
        super(name);
    }
}
