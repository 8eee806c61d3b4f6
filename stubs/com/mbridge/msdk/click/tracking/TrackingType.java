// Stand-in for the ad SDK's tracking kinds (not served): the click type sent with a tracking URL.
package com.mbridge.msdk.click.tracking;

public final class TrackingType {
    public static final int IMPRESSION = 1;
    public static final int ONLY_IMPRESSION = 2;

    private TrackingType() {
    }
}
