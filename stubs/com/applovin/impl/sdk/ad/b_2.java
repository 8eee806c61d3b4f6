// Stand-in for the AppLovin SDK's ad source kinds under their short names (the SDK is not served): the AdType values.
package com.applovin.impl.sdk.ad;

public final class b_2 extends AdType {
    public static final b_2 a = UNKNOWN;
    public static final b_2 b = AD_SPEC;
    public static final b_2 c = MULTI_ZONE;

    b_2(String name) {
        super(name);
    }
}
