// Stand-in for the ad SDK's banner unit bean (not served).
package com.mbridge.msdk.mbbanner.common.request;

public class BannerUnitInfo {
    private final String unitId;
    private final String placementId;
    private final int adType;
    private final int enabled;

    public BannerUnitInfo(String unitId, String placementId, int adType, int enabled) {
        this.unitId = unitId;
        this.placementId = placementId;
        this.adType = adType;
        this.enabled = enabled;
    }

    public String getUnitId() {
        return unitId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public int getEnabled() {
        return enabled;
    }
}
