// Stand-in for the Open Measurement SDK's media interaction types (the OM SDK build for this partner is not served).
package com.iab.omid.library.applovin.adsession.media;

public enum InteractionType {
    CLICK, INVITATION_ACCEPTED
}
