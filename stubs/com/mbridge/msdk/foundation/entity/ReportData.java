// Stand-in for the ad SDK's stored report row (not served): a bean.
package com.mbridge.msdk.foundation.entity;

public class ReportData {
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_MRAID = 1;

    private final String key;
    private String campaignId;
    private String requestId;
    private String requestIdNotice;
    private String unitId;
    private String networkType;
    private String url;
    private String clickUrl;
    private String videoUrlEncode;
    private int netTypeCode;
    private int state;
    private String message;
    private int type;

    public ReportData(String key, int netTypeCode, String url, String clickUrl, String networkType) {
        this.key = key;
        this.netTypeCode = netTypeCode;
        this.url = url;
        this.clickUrl = clickUrl;
        this.networkType = networkType;
    }

    public ReportData(String key, String campaignId, String requestId, String requestIdNotice, String unitId, int networkType) {
        this(key, campaignId, requestId, requestIdNotice, unitId, networkType, 0, "");
    }

    public ReportData(String key, String campaignId, String requestId, String requestIdNotice, String unitId, int networkType, int state, String message) {
        this.key = key;
        this.campaignId = campaignId;
        this.requestId = requestId;
        this.requestIdNotice = requestIdNotice;
        this.unitId = unitId;
        this.netTypeCode = networkType;
        this.networkType = String.valueOf(networkType);
        this.state = state;
        this.message = message;
    }

    public String getKey() {
        return key;
    }

    public String getCampaignId() {
        return campaignId;
    }

    public void setCampaignId(String campaignId) {
        this.campaignId = campaignId;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getRequestIdNotice() {
        return requestIdNotice;
    }

    public void setRequestIdNotice(String requestIdNotice) {
        this.requestIdNotice = requestIdNotice;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getNetworkType() {
        return networkType;
    }

    public String getUrl() {
        return url;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public String getVideoUrlEncode() {
        return videoUrlEncode;
    }

    public void setVideoUrlEncode(String videoUrlEncode) {
        this.videoUrlEncode = videoUrlEncode;
    }

    public int getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
