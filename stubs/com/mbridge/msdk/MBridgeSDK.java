// Stand-in for the ad SDK's facade (not served): only its plugin-load status, which nothing here completes.
package com.mbridge.msdk;

public class MBridgeSDK {
    public enum PLUGIN_LOAD_STATUS {
        INITIAL, COMPLETED
    }

    private PLUGIN_LOAD_STATUS status = PLUGIN_LOAD_STATUS.INITIAL;

    public PLUGIN_LOAD_STATUS getStatus() {
        return status;
    }
}
