// Stand-in for the ad SDK's placement entry of the settings (not served): a type and its payload.
package com.mbridge.msdk.foundation.entity;

public final class PlacementInfo {
    private final int type;
    private final String payload;

    public PlacementInfo(int type, String payload) {
        this.type = type;
        this.payload = payload;
    }

    public int getType() {
        return type;
    }

    public String getPayload() {
        return payload;
    }
}
