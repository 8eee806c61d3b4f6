// Stand-in for the AppLovin SDK's ad response hook under its short name (the SDK is not served): notes that a mediation response was applied.
package com.applovin.impl.sdk;

public class h_2 {
    public static void a(p_2 sdk) {
        sdk.getLogger().debug("Mediation", "Mediation response applied");
    }
}
