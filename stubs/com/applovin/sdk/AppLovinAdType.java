// Stand-in for the AppLovin SDK's ad types (the SDK is not served).
package com.applovin.sdk;

public final class AppLovinAdType {
    public static final AppLovinAdType REGULAR = new AppLovinAdType("REGULAR");
    public static final AppLovinAdType INCENTIVIZED = new AppLovinAdType("VIDEOA");
    public static final AppLovinAdType AUTO_INCENTIVIZED = new AppLovinAdType("AUTOREW");
    public static final AppLovinAdType NATIVE = new AppLovinAdType("NATIVE");
    public static final AppLovinAdType APP_OPEN = new AppLovinAdType("APPOPEN");

    private final String label;

    private AppLovinAdType(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    /** The type with that label, or null. */
    public static AppLovinAdType fromString(String label) {
        for (AppLovinAdType type : new AppLovinAdType[]{REGULAR, INCENTIVIZED, AUTO_INCENTIVIZED, NATIVE, APP_OPEN}) {
            if (type.label.equalsIgnoreCase(label)) {
                return type;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return label;
    }
}
