// Stand-in for the ad SDK's native preload controller (not served): keeps the last preload request; no ad server is reached.
package com.mbridge.msdk.mbnative.controller;

import java.util.Map;

public class NativePreloadController {
    private Map<String, Object> params;
    private int templateType;

    public void preload(Map<String, Object> params, int templateType) {
        this.params = params;
        this.templateType = templateType;
    }
}
