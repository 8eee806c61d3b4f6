// Stand-in for the ad SDK's show-session row (not served): a bean.
package com.mbridge.msdk.foundation.entity;

public class SessionRecord {
    private long time;
    private String unitId;
    private String campaignId;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getCampaignId() {
        return campaignId;
    }

    public void setCampaignId(String campaignId) {
        this.campaignId = campaignId;
    }
}
