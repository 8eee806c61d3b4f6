// Stand-in for the AppLovin SDK's loaded mediated ad (the SDK is not served).
package com.applovin.impl.mediation.ads;

public class MediatedAd extends MediatedAdBase {
    public MediatedAd(String name, String description, long scheduleDelay) {
        super(name, description, scheduleDelay);
    }
}
