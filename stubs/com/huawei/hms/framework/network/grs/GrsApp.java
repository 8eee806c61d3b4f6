// Stand-in for the GRS library's app settings: the brand folder of the GRS assets and the app's config file name.
// Nothing sets them here, so the assets are read from the assets root and no app config is named.
package com.huawei.hms.framework.network.grs;

public final class GrsApp {
    private static final GrsApp INSTANCE = new GrsApp();

    private String brand = "";
    private String appConfigName = "";

    private GrsApp() {
    }

    public static GrsApp getInstance() {
        return INSTANCE;
    }

    /** The brand folder followed by the separator, or "" when there is no brand folder. */
    public String getBrand(String separator) {
        return brand.isEmpty() ? "" : brand + separator;
    }

    public String getAppConfigName() {
        return appConfigName;
    }
}
