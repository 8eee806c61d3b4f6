// Stand-in for the ad SDK's constant holder (not served): switches and the OM script URLs and contents it caches.
package com.mbridge.msdk;

public final class MBridgeConstans {
    public static boolean DEBUG = false;
    public static boolean INIT_UA_IN = false;
    public static String OMID_JS_SERVICE_URL = "";
    public static String OMID_JS_H5_URL = "";
    public static String OMID_JS_SERVICE_CONTENT = "";
    public static String OMID_JS_H5_CONTENT = "";
    public static String PLACEMENT_ID = "";

    private MBridgeConstans() {
    }
}
