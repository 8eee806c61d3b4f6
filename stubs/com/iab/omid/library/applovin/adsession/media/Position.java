// Stand-in for the Open Measurement SDK's media positions (the OM SDK build for this partner is not served).
package com.iab.omid.library.applovin.adsession.media;

public enum Position {
    PREROLL, MIDROLL, POSTROLL, STANDALONE
}
