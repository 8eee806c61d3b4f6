// Stand-in for the Open Measurement SDK's creative types (the OM SDK build for this partner is not served).
package com.iab.omid.library.applovin.adsession;

public enum CreativeType {
    DEFINED_BY_JAVASCRIPT, HTML_DISPLAY, NATIVE_DISPLAY, VIDEO, AUDIO
}
