// Stand-in for the AppLovin SDK's ad sizes (the SDK is not served).
package com.applovin.sdk;

public final class AppLovinAdSize {
    public static final AppLovinAdSize BANNER = new AppLovinAdSize(-1, 50, "BANNER");
    public static final AppLovinAdSize LEADER = new AppLovinAdSize(-1, 90, "LEADER");
    public static final AppLovinAdSize MREC = new AppLovinAdSize(300, 250, "MREC");
    public static final AppLovinAdSize INTERSTITIAL = new AppLovinAdSize(-1, -1, "INTER");
    public static final AppLovinAdSize NATIVE = new AppLovinAdSize(-1, -1, "NATIVE");

    private final int width;
    private final int height;
    private final String label;

    private AppLovinAdSize(int width, int height, String label) {
        this.width = width;
        this.height = height;
        this.label = label;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getLabel() {
        return label;
    }

    /** The size with that label, or null. */
    public static AppLovinAdSize fromString(String label) {
        for (AppLovinAdSize size : new AppLovinAdSize[]{BANNER, LEADER, MREC, INTERSTITIAL, NATIVE}) {
            if (size.label.equalsIgnoreCase(label)) {
                return size;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return label;
    }
}
