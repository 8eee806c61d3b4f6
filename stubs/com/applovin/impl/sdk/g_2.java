// Stand-in for the AppLovin SDK's build details under their short name (the SDK is not served).
package com.applovin.impl.sdk;

public class g_2 {
    /** The platform the SDK runs on. */
    public static String a() {
        return "android";
    }
}
