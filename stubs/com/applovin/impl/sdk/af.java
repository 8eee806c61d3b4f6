// Stand-in for the AppLovin SDK's integration check under its short name (the SDK is not served): logs the integration's state.
package com.applovin.impl.sdk;

public class af {
    public static void a(p_2 sdk) {
        sdk.getLogger().logMessage("Integration", "SDK key " + com.applovin.impl.sdk.utils.Utils.shortenKey(sdk.getSdkKey())
                + ", initialized " + sdk.isInitialized());
    }
}
