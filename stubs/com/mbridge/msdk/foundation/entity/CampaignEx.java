// Stand-in for the ad SDK's campaign bean (not served): the fields the area reads and writes.
package com.mbridge.msdk.foundation.entity;

import com.mbridge.msdk.out.Campaign;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CampaignEx extends Campaign {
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
    private String clickURL;
    private String mraid;
    private int offerType;
    private String htmlUrl;
    private String packageName;
    private int wtick;
    private int fca;
    private int fcb;
    private int rtinsType;
    private boolean report;
    private String impressionURL;
    private String onlyImpressionURL;
    private NativeVideoTracking nativeVideoTracking;
    private int adType;
    private String adUrlListJson;
    private List<String> pvUrls;
    private boolean callBackImpression;
    private int type;
    private RewardTemplateMode rewardTemplateMode;
    private int mofTplid;
    private String mofTemplateUrl;
    private int dynamicTempCode;
    private String endcardUrl;
    private String cbt;
    private String noticeUrl;
    private int spareOfferFlag;
    private boolean campaignIsFiltered;
    private String videoUrlEncode;
    private List<String> adUrlList;
    private String adSpaceT;
    private boolean dynamicView;
    private int videoLength;
    private int videoCompleteTime;
    private String imageUrl;
    private String host;
    private Map<Integer, String> advImpList;
    private int cbd = -2;
    private String omid;
    private boolean ready;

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

    public String getClickURL() {
        return clickURL;
    }

    public void setClickURL(String clickURL) {
        this.clickURL = clickURL;
    }

    /** An MRAID campaign carries its MRAID page (or its cached path). */
    public boolean isMraid() {
        return mraid != null && !mraid.isEmpty();
    }

    public String getMraid() {
        return mraid;
    }

    public void setMraid(String mraid) {
        this.mraid = mraid;
    }

    public int getOfferType() {
        return offerType;
    }

    public String getHtmlUrl() {
        return htmlUrl;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getWtick() {
        return wtick;
    }

    public int getFca() {
        return fca;
    }

    public void setFca(int fca) {
        this.fca = fca;
    }

    public int getFcb() {
        return fcb;
    }

    public void setFcb(int fcb) {
        this.fcb = fcb;
    }

    public int getRtinsType() {
        return rtinsType;
    }

    public void setRtinsType(int rtinsType) {
        this.rtinsType = rtinsType;
    }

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

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public String getAd_url_list() {
        return adUrlListJson;
    }

    public List<String> getPv_urls() {
        return pvUrls;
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

    public RewardTemplateMode getRewardTemplateMode() {
        return rewardTemplateMode;
    }

    public int getMof_tplid() {
        return mofTplid;
    }

    public String getMof_template_url() {
        return mofTemplateUrl;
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

    public String getCbt() {
        return cbt;
    }

    public String getNoticeUrl() {
        return noticeUrl;
    }

    public void setNoticeUrl(String noticeUrl) {
        this.noticeUrl = noticeUrl;
    }

    public int getSpareOfferFlag() {
        return spareOfferFlag;
    }

    public boolean isCampaignIsFiltered() {
        return campaignIsFiltered;
    }

    public String getVideoUrlEncode() {
        return videoUrlEncode;
    }

    public void setVideoUrlEncode(String videoUrlEncode) {
        this.videoUrlEncode = videoUrlEncode;
    }

    public List<String> getAdUrlList() {
        return adUrlList;
    }

    public String getAdSpaceT() {
        return adSpaceT;
    }

    public boolean isDynamicView() {
        return dynamicView;
    }

    public int getVideoLength() {
        return videoLength;
    }

    public int getVideoCompleteTime() {
        return videoCompleteTime;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getHost() {
        return host;
    }

    public Map<Integer, String> getAdvImpList() {
        return advImpList;
    }

    public String getOmid() {
        return omid;
    }

    public int getCbd() {
        return cbd;
    }

    public boolean isReady() {
        return ready;
    }

    /** A spare offer is one saved longer ago than the ready interval but still inside its lifetime. */
    public boolean isSpareOffer(long readyInterval, long lifetime) {
        long age = System.currentTimeMillis() - getTimestamp();
        return age > readyInterval && (lifetime <= 0 || age < lifetime);
    }

    public static JSONObject campaignToJsonObject(CampaignEx c) throws JSONException {
        return new JSONObject().put("id", c.getId()).put("request_id", c.getRequestId()).put("request_id_notice", c.getRequestIdNotice())
                .put("unit_id", c.getCampaignUnitId()).put("click_url", c.getClickURL()).put("notice_url", c.getNoticeUrl())
                .put("impression_url", c.getImpressionURL()).put("timestamp", c.getTimestamp());
    }

    public static JSONObject campaignToJsonObject(CampaignEx c, boolean ready, boolean spare) throws JSONException {
        return campaignToJsonObject(c).put("ready", ready).put("spare", spare);
    }

    /** A campaign read back from the JSON a page returns. */
    public static CampaignEx parseCampaignWithBackData(JSONObject json) {
        if (json == null) {
            return null;
        }
        CampaignEx c = new CampaignEx();
        c.setId(json.optString("id"));
        c.setRequestId(json.optString("request_id"));
        c.setRequestIdNotice(json.optString("request_id_notice"));
        c.setCampaignUnitId(json.optString("unit_id"));
        c.setClickURL(json.optString("click_url"));
        c.setNoticeUrl(json.optString("notice_url"));
        c.setImpressionURL(json.optString("impression_url"));
        c.setTimestamp(json.optLong("timestamp"));
        return c;
    }

    /** The campaigns' main fields as a JSON array. */
    public static JSONArray parseCamplistToJson(List<CampaignEx> campaigns) {
        JSONArray array = new JSONArray();
        if (campaigns != null) {
            for (CampaignEx c : campaigns) {
                if (c == null) {
                    continue;
                }
                try {
                    array.put(new JSONObject().put("id", c.getId()).put("request_id", c.getRequestId())
                            .put("unit_id", c.getCampaignUnitId()).put("click_url", c.getClickURL()));
                } catch (JSONException ignored) {
                }
            }
        }
        return array;
    }

    /** The video tracking URLs of a campaign. */
    public static class NativeVideoTracking {
        private String impressionUrl;
        private String clickUrl;
        private String[] impressionUrls;
        private String[] closeUrls;
        private String[] skipUrls;
        private String[] endUrls;
        private String[] failedUrls;
        private String[] deduplicatedUrls;
        private String[] playbackTimeUrls;
        private List<Map<Integer, String>> progressUrls;

        public String getImpressionUrl() {
            return impressionUrl;
        }

        public String getClickUrl() {
            return clickUrl;
        }

        public void setClickUrl(String clickUrl) {
            this.clickUrl = clickUrl;
        }

        public String[] getImpressionUrls() {
            return impressionUrls;
        }

        public String[] getCloseUrls() {
            return closeUrls;
        }

        public String[] getSkipUrls() {
            return skipUrls;
        }

        public String[] getEndUrls() {
            return endUrls;
        }

        public String[] getFailedUrls() {
            return failedUrls;
        }

        public String[] getDeduplicatedUrls() {
            return deduplicatedUrls;
        }

        public String[] getPlaybackTimeUrls() {
            return playbackTimeUrls;
        }

        public List<Map<Integer, String>> getProgressUrls() {
            return progressUrls;
        }
    }

    /** The template a rewarded campaign asks for. */
    public static class RewardTemplateMode {
        private final int orientation;
        private final int templateId;
        private final String templateUrl;
        private final String url;
        private String templateData;
        private int templateType;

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

        /** The template URL, under the name other callers read. */
        public String e() {
            return templateUrl;
        }

        public String getUrl() {
            return url;
        }

        public String getTemplateData() {
            return templateData;
        }

        public int getTemplateType() {
            return templateType;
        }

        public void setTemplateType(int templateType) {
            this.templateType = templateType;
        }
    }
}
