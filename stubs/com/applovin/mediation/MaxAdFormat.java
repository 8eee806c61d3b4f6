// Stand-in for the MAX ad formats (the AppLovin SDK is not served).
package com.applovin.mediation;

import com.applovin.sdk.AppLovinSdkUtils;

public final class MaxAdFormat {
    public static final MaxAdFormat BANNER = new MaxAdFormat("BANNER", 320, 50, false);
    public static final MaxAdFormat LEADER = new MaxAdFormat("LEADER", 728, 90, false);
    public static final MaxAdFormat MREC = new MaxAdFormat("MREC", 300, 250, false);
    public static final MaxAdFormat NATIVE = new MaxAdFormat("NATIVE", 0, 0, false);
    public static final MaxAdFormat INTERSTITIAL = new MaxAdFormat("INTER", 0, 0, true);
    public static final MaxAdFormat APP_OPEN = new MaxAdFormat("APPOPEN", 0, 0, true);
    public static final MaxAdFormat REWARDED = new MaxAdFormat("REWARDED", 0, 0, true);
    public static final MaxAdFormat REWARDED_INTERSTITIAL = new MaxAdFormat("REWARDED_INTER", 0, 0, true);

    private static final MaxAdFormat[] ALL = {BANNER, LEADER, MREC, NATIVE, INTERSTITIAL, APP_OPEN, REWARDED, REWARDED_INTERSTITIAL};

    private final String label;
    private final AppLovinSdkUtils.Size size;
    private final boolean fullscreen;

    private MaxAdFormat(String label, int width, int height, boolean fullscreen) {
        this.label = label;
        this.size = new AppLovinSdkUtils.Size(width, height);
        this.fullscreen = fullscreen;
    }

    /** The format with that label, ignoring case; null for none. */
    public static MaxAdFormat formatFromString(String label) {
        for (MaxAdFormat format : ALL) {
            if (format.label.equalsIgnoreCase(label)) {
                return format;
            }
        }
        return null;
    }

    public String getLabel() {
        return label;
    }

    public AppLovinSdkUtils.Size getSize() {
        return size;
    }

    public boolean isAdViewAd() {
        return this == BANNER || this == LEADER || this == MREC;
    }

    public boolean isFullscreenAd() {
        return fullscreen;
    }

    @Override
    public String toString() {
        return label;
    }
}
