// Stand-in for the Open Measurement SDK's impression types (the OM SDK build for this partner is not served).
package com.iab.omid.library.applovin.adsession;

public enum ImpressionType {
    DEFINED_BY_JAVASCRIPT, UNSPECIFIED, LOADED, BEGIN_TO_RENDER, ONE_PIXEL, VIEWABLE, AUDIBLE, OTHER
}
