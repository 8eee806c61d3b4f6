// Stand-in for the ad SDK's typed request callback (not served): a response callback for a unit, timing its request.
package com.mbridge.msdk.foundation.same.net;

public abstract class DownloadCallback<T> extends ResponseCallback<T> {
    protected String unitId;
    protected String placementId;
    private long startTime;
    private long requestTime;
    private int loadedCount;

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public void onPreExecute() {
        startTime = System.currentTimeMillis();
    }

    public void onProgressChange(long done, long total) {
    }

    public void onFinish() {
    }

    public void onCancel() {
    }

    /** Records how long the request took, up to the given time. */
    public void calcRequestTime(long now) {
        requestTime = startTime == 0 ? 0 : now - startTime;
    }

    public void saveRequestTime(int count) {
        loadedCount = count;
    }

    private int hbState;
    private int adType;

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public int getAdType() {
        return adType;
    }

    /** Records whether the answer carried header-bidding data (1) or not. */
    public void saveHbState(int state) {
        hbState = state;
    }
}
