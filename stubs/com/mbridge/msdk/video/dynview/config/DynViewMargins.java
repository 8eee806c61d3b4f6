// Stand-in for the ad SDK's dynamic-view margins (not served): extra margins in pixels, none unless set.
package com.mbridge.msdk.video.dynview.config;

public final class DynViewMargins {
    public static int marginLeft;
    public static int marginTop;
    public static int marginRight;
    public static int marginBottom;

    private DynViewMargins() {
    }
}
