// Stand-in for the Open Measurement SDK's event owners (the OM SDK build for this partner is not served).
package com.iab.omid.library.applovin.adsession;

public enum Owner {
    NATIVE, JAVASCRIPT, NONE
}
