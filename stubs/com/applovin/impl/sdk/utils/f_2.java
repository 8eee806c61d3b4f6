// Stand-in for the AppLovin SDK's delayed background run under its short names (the SDK is not served).
package com.applovin.impl.sdk.utils;

import com.applovin.impl.sdk.p_2;

public class f_2 {
    public static void a(long delayMillis, p_2 sdk, Runnable runnable) {
        sdk.M().a(runnable, com.applovin.impl.sdk.e.o_2.a_2.a, delayMillis);
    }
}
