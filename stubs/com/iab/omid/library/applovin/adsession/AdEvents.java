// Stand-in for the Open Measurement SDK's ad events (the OM SDK build for this partner is not served): the loaded event of a session.
package com.iab.omid.library.applovin.adsession;

import com.iab.omid.library.applovin.adsession.media.VastProperties;

public final class AdEvents {
    private final AdSession session;

    private AdEvents(AdSession session) {
        this.session = session;
    }

    public static AdEvents createAdEvents(AdSession session) {
        if (session == null) {
            throw new IllegalArgumentException("AdSession is required");
        }
        return new AdEvents(session);
    }

    public void loaded(VastProperties properties) {
        if (properties == null) {
            throw new IllegalArgumentException("VastProperties is required");
        }
        session.record("loaded " + properties);
    }
}
