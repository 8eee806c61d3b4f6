// Stand-in for the ad SDK's banner load parameters (not served): a bean; the refresh delay is in milliseconds.
package com.mbridge.msdk.mbbanner.common.request;

public class BannerRequestParams {
    private final String placementId;
    private final int refreshDelay;
    private String sizeType = "";
    private String extraInfo = "";

    public BannerRequestParams(String placementId, int refreshDelay) {
        this.placementId = placementId;
        this.refreshDelay = refreshDelay;
    }

    public String getPlacementId() {
        return placementId;
    }

    public int getRefreshDelay() {
        return refreshDelay;
    }

    public String getSizeType() {
        return sizeType;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }
}
