// Stand-in for the ad SDK's campaign bean (not served): the fields the area reads and writes.
package com.mbridge.msdk.foundation.entity;

public class CampaignEx extends com.mbridge.msdk.out.Campaign {
    private String requestId;
    private String requestIdNotice;
    private String campaignUnitId;
    private String cmptEntryUrl;
    private int readyState;
    private int loadTimeoutState;
    private long timestamp;
    private boolean bidCampaign;
    private long plct;
    private long plctb;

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

    public String getCampaignUnitId() {
        return campaignUnitId;
    }

    public void setCampaignUnitId(String campaignUnitId) {
        this.campaignUnitId = campaignUnitId;
    }

    public String getCMPTEntryUrl() {
        return cmptEntryUrl;
    }

    public void setCMPTEntryUrl(String cmptEntryUrl) {
        this.cmptEntryUrl = cmptEntryUrl;
    }

    public int getReadyState() {
        return readyState;
    }

    public void setReadyState(int readyState) {
        this.readyState = readyState;
    }

    public int getLoadTimeoutState() {
        return loadTimeoutState;
    }

    public void setLoadTimeoutState(int loadTimeoutState) {
        this.loadTimeoutState = loadTimeoutState;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public boolean isBidCampaign() {
        return bidCampaign;
    }

    public void setBidCampaign(boolean bidCampaign) {
        this.bidCampaign = bidCampaign;
    }

    public long getPlct() {
        return plct;
    }

    public void setPlct(long plct) {
        this.plct = plct;
    }

    public long getPlctb() {
        return plctb;
    }

    public void setPlctb(long plctb) {
        this.plctb = plctb;
    }

    private String clickURL;
    private boolean mraid;
    private boolean report;
    private String impressionURL;
    private String onlyImpressionURL;
    private NativeVideoTracking nativeVideoTracking;
    private int adType;
    private String adUrlList;
    private java.util.List<String> pvUrls;
    private boolean callBackImpression;
    private int type;
    private int rtinsType;
    private RewardTemplateMode rewardTemplateMode;
    private int mofTplid;
    private String mofTemplateUrl;
    private int dynamicTempCode;
    private String endcardUrl;

    public boolean isReport() {
        return report;
    }

    public void setReport(boolean report) {
        this.report = report;
    }

    public String getImpressionURL() {
        return impressionURL;
    }

    public void setImpressionURL(String impressionURL) {
        this.impressionURL = impressionURL;
    }

    public String getOnlyImpressionURL() {
        return onlyImpressionURL;
    }

    public void setOnlyImpressionURL(String onlyImpressionURL) {
        this.onlyImpressionURL = onlyImpressionURL;
    }

    public NativeVideoTracking getNativeVideoTracking() {
        return nativeVideoTracking;
    }

    public void setNativeVideoTracking(NativeVideoTracking nativeVideoTracking) {
        this.nativeVideoTracking = nativeVideoTracking;
    }

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public String getAd_url_list() {
        return adUrlList;
    }

    public void setAd_url_list(String adUrlList) {
        this.adUrlList = adUrlList;
    }

    public java.util.List<String> getPv_urls() {
        return pvUrls;
    }

    public void setPv_urls(java.util.List<String> pvUrls) {
        this.pvUrls = pvUrls;
    }

    public boolean isCallBackImpression() {
        return callBackImpression;
    }

    public void setCallBackImpression(boolean callBackImpression) {
        this.callBackImpression = callBackImpression;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getRtinsType() {
        return rtinsType;
    }

    public void setRtinsType(int rtinsType) {
        this.rtinsType = rtinsType;
    }

    public boolean isMraid() {
        return mraid;
    }

    public void setMraid(boolean mraid) {
        this.mraid = mraid;
    }

    public String getClickURL() {
        return clickURL;
    }

    public void setClickURL(String clickURL) {
        this.clickURL = clickURL;
    }

    public RewardTemplateMode getRewardTemplateMode() {
        return rewardTemplateMode;
    }

    public void setRewardTemplateMode(RewardTemplateMode rewardTemplateMode) {
        this.rewardTemplateMode = rewardTemplateMode;
    }

    public int getMof_tplid() {
        return mofTplid;
    }

    public void setMof_tplid(int mofTplid) {
        this.mofTplid = mofTplid;
    }

    public String getMof_template_url() {
        return mofTemplateUrl;
    }

    public void setMof_template_url(String mofTemplateUrl) {
        this.mofTemplateUrl = mofTemplateUrl;
    }

    public int getDynamicTempCode() {
        return dynamicTempCode;
    }

    public void setDynamicTempCode(int dynamicTempCode) {
        this.dynamicTempCode = dynamicTempCode;
    }

    public String getendcard_url() {
        return endcardUrl;
    }

    public void setendcard_url(String endcardUrl) {
        this.endcardUrl = endcardUrl;
    }

    /** The campaigns' fields as a JSON array. */
    public static org.json.JSONArray parseCamplistToJson(java.util.List<CampaignEx> campaigns) {
        org.json.JSONArray array = new org.json.JSONArray();
        if (campaigns != null) {
            for (CampaignEx c : campaigns) {
                if (c == null) {
                    continue;
                }
                try {
                    array.put(new org.json.JSONObject().put("id", c.getId()).put("request_id", c.getRequestId())
                            .put("unit_id", c.getCampaignUnitId()).put("click_url", c.getClickURL()));
                } catch (org.json.JSONException ignored) {
                }
            }
        }
        return array;
    }

    /** The video tracking URLs of a native campaign. */
    public static class NativeVideoTracking {
        private final String impressionUrl;

        public NativeVideoTracking(String impressionUrl) {
            this.impressionUrl = impressionUrl;
        }

        public String getImpressionUrl() {
            return impressionUrl;
        }
    }

    /** The template a rewarded campaign asks for. */
    public static class RewardTemplateMode {
        private final int orientation;
        private final int templateId;
        private final String templateUrl;
        private final String url;

        public RewardTemplateMode(int orientation, int templateId, String templateUrl, String url) {
            this.orientation = orientation;
            this.templateId = templateId;
            this.templateUrl = templateUrl;
            this.url = url;
        }

        public int getOrientation() {
            return orientation;
        }

        public int getTemplateId() {
            return templateId;
        }

        public String getTemplateUrl() {
            return templateUrl;
        }

        public String getUrl() {
            return url;
        }
    }
}
