// Stand-in for the Open Measurement SDK's friendly obstruction purposes (the OM SDK build for this partner is not served).
package com.iab.omid.library.applovin.adsession;

public enum FriendlyObstructionPurpose {
    VIDEO_CONTROLS, CLOSE_AD, NOT_VISIBLE, OTHER
}
