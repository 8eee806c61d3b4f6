// Stand-in for the ad SDK's cached click (not served): a bean with its creation time.
package com.mbridge.msdk.click.cache;

import com.mbridge.msdk.foundation.entity.CampaignEx;

public class ClickRecord {
    public static final int TRIGGER_NONE = 0;
    public static final int TRIGGER_TIMER = 1;
    public static final int TRIGGER_BROADCAST = 2;

    private final String url;
    private String extra;
    private final long createTime = System.currentTimeMillis();
    private CampaignEx campaign;
    private String unitId;
    private int clickType;
    private int trigger = TRIGGER_NONE;
    private int retryCount;
    private boolean reportEnabled;
    private boolean trackingEnabled;

    public ClickRecord(String url, String extra) {
        this.url = url;
        this.extra = extra;
    }

    public String getUrl() {
        return url;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public long getCreateTime() {
        return createTime;
    }

    public CampaignEx getCampaign() {
        return campaign;
    }

    public void setCampaign(CampaignEx campaign) {
        this.campaign = campaign;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public int getClickType() {
        return clickType;
    }

    public void setClickType(int clickType) {
        this.clickType = clickType;
    }

    public int getTrigger() {
        return trigger;
    }

    /** Each timer trigger counts as one more try. */
    public void setTrigger(int trigger) {
        this.trigger = trigger;
        if (trigger == TRIGGER_TIMER) {
            retryCount++;
        }
    }

    public int getRetryCount() {
        return retryCount;
    }

    public boolean isReportEnabled() {
        return reportEnabled;
    }

    public void setReportEnabled(boolean reportEnabled) {
        this.reportEnabled = reportEnabled;
    }

    public boolean isTrackingEnabled() {
        return trackingEnabled;
    }

    public void setTrackingEnabled(boolean trackingEnabled) {
        this.trackingEnabled = trackingEnabled;
    }
}
