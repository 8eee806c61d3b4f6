/*
 * Bridges a web page's signal calls to one campaign or a list of campaigns. It builds JSON
 * payloads with the unit id, page-side flags, device info, campaigns, cached settings and reward
 * settings, answers info queries by type, and turns click signals into clicks run by a lazily
 * created ClickManager. init caches its first payload and later only refreshes one value, so
 * setPageTag, setExtraInfo, setReadyFlag and setMutedFlag take effect only before the first init
 * or after clearCachedResult. Click handling may first switch the current campaign by an index
 * from the page, then resolve the click data into a campaign copy. Event type 2 stores a report
 * record, either on a pool thread or inline.
 */
package com.mbridge.msdk.video.signal.handler;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.mbridge.msdk.cache.CacheManager;
import com.mbridge.msdk.cache.SdkConfig;
import com.mbridge.msdk.click.ClickManager;
import com.mbridge.msdk.click.ClickUrlBuilder;
import com.mbridge.msdk.foundation.controller.sdk.AppInfoCache;
import com.mbridge.msdk.foundation.controller.sdk.SdkBootstrap;
import com.mbridge.msdk.foundation.db.DatabaseManager;
import com.mbridge.msdk.foundation.db.ReportDao;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.entity.ReportRecord;
import com.mbridge.msdk.foundation.same.GlobalConfig;
import com.mbridge.msdk.foundation.same.thread.ThreadPools;
import com.mbridge.msdk.foundation.tools.DeviceInfoHelper;
import com.mbridge.msdk.foundation.tools.DeviceUtils;
import com.mbridge.msdk.foundation.tools.SharedPreferencesUtil;
import com.mbridge.msdk.foundation.tools.Logger2;
import com.mbridge.msdk.foundation.tools.SysInfo;
import com.mbridge.msdk.scheme.applet.AppletModelManager;
import com.mbridge.msdk.scheme.applet.AppletsModel;
import com.mbridge.msdk.videocommon.setting.SettingsCache;
import com.mbridge.msdk.videocommon.setting.UnitSettings;
import com.mbridge.msdk.video.module.report.VideoTrackingHelper;

import strings.StringDecoder;

import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CampaignSignalHandler extends BaseSignalHandler {
    private Activity activity;
    private CampaignEx campaign;
    private int renderType;
    /**
     * Starts as an empty string, so the payload and user JSON get an empty value rather than a
     * missing key when setPageTag is never called.
     */
    private String pageTag = "";
    private String extraInfo = "";
    /**
     * When non-empty, the payload lists every campaign here instead of the single campaign, and
     * template-5 clicks pick the current campaign from it by index.
     */
    private List<CampaignEx> campaigns;
    private boolean readyFlag = false;
    private boolean mutedFlag = false;
    /**
     * Holds the last non-empty value given to setContent; stays null until one arrives.
     */
    private String content;
    /**
     * Payload cache for init; null or empty means the next init rebuilds the whole payload.
     */
    private String cachedResult;

    public CampaignSignalHandler(Activity activity, CampaignEx campaignEx) {
        this.activity = activity;
        this.campaign = campaignEx;
    }

    /**
     * Used when several campaigns share one page; the single campaign stays the fallback for
     * clicks and for payloads when the list is empty.
     */
    public CampaignSignalHandler(Activity activity, CampaignEx campaignEx, List<CampaignEx> campaignExList) {
        this.activity = activity;
        this.campaign = campaignEx;
        this.campaigns = campaignExList;
    }

    @Override
    public final String getContent() {
        Logger2.debug(StringDecoder.decode(""), StringDecoder.decode(""));
        // May return null if setContent was never given a non-empty value.
        return content;
    }

    @Override
    public final void setContent(String content) {
        // Null or empty input is ignored, so the previous content is kept.
        if (!TextUtils.isEmpty(content)) {
            this.content = content;
        }
    }

    @Override
    public final void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void notifyFinish() {
        // The base handler runs first; the listener may be absent here, hence the null check.
        super.notifyFinish();
        if (signalListener != null) {
            signalListener.onFinish();
        }
    }

    @Override
    public final void close() {
        super.close();
        try {
            // Finishing the hosting activity ends the page; any failure is logged and never
            // rethrown to the caller.
            if (activity != null) {
                activity.finish();
            }
        } catch (Throwable e) {
            Logger2.error(StringDecoder.decode(""), e.getMessage(), e);
        }
    }

    @Override
    public final void handleEvent(int eventType, String json) {
        super.handleEvent(eventType, json);
        // Only event type 2 writes a report record; other event types are left to the base
        // handler.
        if (eventType == 2) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                final String title = jsonObject.optString(StringDecoder.decode(""), StringDecoder.decode(""));
                final String desc = jsonObject.optString(StringDecoder.decode(""), StringDecoder.decode(""));
                final String iconUrl = jsonObject.optString(StringDecoder.decode(""), StringDecoder.decode(""));
                // The target unit falls back to this handler's own unit id when the page sends
                // none.
                final String targetUnitId = jsonObject.optString(StringDecoder.decode(""), this.unitId);
                // Computed on the calling thread; a null activity throws here and is caught below,
                // so no record is written.
                final int osType = DeviceUtils.getOsType(activity.getApplication());
                final Runnable addRecordRunnable = new Runnable() {
                    @Override
                    public final void run() {
                        // The campaign field is read when the runnable runs, so on the pool path a
                        // setCampaign call made in between changes the id that gets recorded.
                        ReportRecord record = new ReportRecord(StringDecoder.decode(""),
                                title, desc, iconUrl, targetUnitId, CampaignSignalHandler.this.campaign.getId(),
                                osType, DeviceUtils.getOsTypeName(CampaignSignalHandler.this.activity.getApplication(), osType));
                        ReportDao.getInstance(DatabaseManager.getInstance(CampaignSignalHandler.this.activity.getApplication())).insert(record);
                    }
                };
                // On the first launch the insert runs on the default executor; otherwise it runs
                // synchronously on the caller's thread.
                if (SdkBootstrap.getInstance().isFirstLaunch()) {
                    ThreadPools.getDefaultExecutor().execute(addRecordRunnable);
                } else {
                    addRecordRunnable.run();
                }
            } catch (Throwable e) {
                Logger2.error(StringDecoder.decode(""), e.getMessage(), e);
            }
        }
    }

    public final void setRenderType(int renderType) {
        this.renderType = renderType;
    }

    public final int getRenderType() {
        return this.renderType;
    }

    public final void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public final void setPageTag(String pageTag) {
        this.pageTag = pageTag;
    }

    public final void setReadyFlag(boolean readyFlag) {
        this.readyFlag = readyFlag;
    }

    public final void setMutedFlag(boolean mutedFlag) {
        this.mutedFlag = mutedFlag;
    }

    public final void clearCachedResult() {
        // Forces the next init to rebuild the full payload so that changed flags, campaigns and
        // settings are picked up.
        this.cachedResult = "";
    }

    public final void setCampaigns(List<CampaignEx> campaigns) {
        this.campaigns = campaigns;
    }

    public final void setCampaign(CampaignEx campaign) {
        this.campaign = campaign;
    }

    @Override
    public final String init() {
        // The listener is told about init before the flag is set and before any payload is built.
        signalListener.onInit();
        initialized = true;
        // The full payload is built once; later calls only refresh one value in it
        if (TextUtils.isEmpty(cachedResult)) {
            cachedResult = buildPayloadJson();
        } else {
            // Only the device state from DeviceUtils is swapped in through
            // SysInfo.replaceJsonValue; page tag, flags, campaigns and settings keep the values
            // from the first build.
            cachedResult = SysInfo.replaceJsonValue(cachedResult, StringDecoder.decode(""), "" + DeviceUtils.getDeviceState());
        }
        return cachedResult;
    }

    /**
     * Assembles the full init payload; an exception part way through stops filling, but the partly
     * filled object is still returned as a string.
     */
    private String buildPayloadJson() {
        JSONObject jsonObject = new JSONObject();
        DeviceInfoHelper deviceInfo = new DeviceInfoHelper(AppInfoCache.getInstance().getContext());
        try {
            jsonObject.put(StringDecoder.decode(""), unitId);
            JSONObject userObject = new JSONObject();
            userObject.put(StringDecoder.decode(""), pageTag);
            userObject.put(StringDecoder.decode(""), extraInfo);
            userObject.put(StringDecoder.decode(""), readyFlag);
            // Written to the top-level object with a fixed decoded value, not into the user object
            // built around it.
            jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
            userObject.put(StringDecoder.decode(""), mode);
            jsonObject.put(StringDecoder.decode(""), userObject);
            jsonObject.put(StringDecoder.decode(""), deviceInfo.toJson());
            JSONArray campaignsArray = new JSONArray();
            // With a non-empty list, each campaign is serialized with its own ready state and the
            // spare-offer check; otherwise only the single campaign goes in, through the
            // one-argument form.
            if (campaigns != null && campaigns.size() > 0) {
                for (CampaignEx ex : campaigns) {
                    campaignsArray.put(CampaignEx.campaignToJsonObject(ex, ex.isReady(), checkSpareOffer(ex)));
                }
            } else {
                campaignsArray.put(CampaignEx.campaignToJsonObject(campaign));
            }
            jsonObject.put(StringDecoder.decode(""), campaignsArray);
            JSONObject videoInfo = buildVideoInfoJson();
            jsonObject.put(StringDecoder.decode(""), videoInfo);
            String appId = AppInfoCache.getInstance().getAppId();
            // The app-level setting is stored as a raw string; the settings block appears only
            // when it exists, and it then carries stored per-unit values and the unit setting as a
            // nested parsed object.
            String setting = CacheManager.getInstance().getRawValue(appId);
            if (!TextUtils.isEmpty(setting)) {
                JSONObject settingJson = new JSONObject(setting);
                putStoredInfo(settingJson);
                String unitSetting = CacheManager.getInstance().getPrefixedValue(unitId);
                if (!TextUtils.isEmpty(unitSetting)) {
                    JSONObject unitSettingJson = new JSONObject(unitSetting);
                    settingJson.put(StringDecoder.decode(""), unitSettingJson);
                }
                jsonObject.put(StringDecoder.decode(""), settingJson);
            }
            jsonObject.put(StringDecoder.decode(""), buildRewardInfoJson());
            // The unit id is written a second time under another key, but only when it is
            // non-empty.
            if (!TextUtils.isEmpty(unitId)) {
                jsonObject.put(StringDecoder.decode(""), unitId);
            }
            // The muted flag picks between two decoded strings for one top-level value.
            jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(mutedFlag ? "" : ""));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    private ClickManager getClickManager() {
        // Created once with the unit id current at first use; a later unit id change does not
        // rebuild it.
        if (clickManager == null) {
            clickManager = new ClickManager(AppInfoCache.getInstance().getContext(), unitId);
        }
        return clickManager;
    }

    @Override
    public final void click(int action, String json) {
        super.click(action, json);
        // Only for campaigns whose dynamic template code is 5 and only with a non-empty list: an
        // index sent by the page replaces the current campaign, and that choice persists for later
        // calls.
        if (campaign != null && campaign.getDynamicTempCode() == 5 && campaign != null
                && campaigns != null && campaigns.size() != 0) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                if (jsonObject.has(StringDecoder.decode(""))) {
                    final int offerIndex = jsonObject.getInt(StringDecoder.decode(""));
                    this.campaign = this.campaigns.get(offerIndex);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        switch (action) {
            case 1:
                try {
                    CampaignEx offer = null;
                    // With no current campaign, the first list entry becomes current; with
                    // neither, the click is dropped.
                    if (campaign == null) {
                        if (campaigns != null && campaigns.size() > 0) {
                            campaign = campaigns.get(0);
                        }
                    }
                    if (campaign == null) break;
                    // The resolved offer may be a copy that carries the page's click data, so
                    // later steps use it rather than the stored campaign.
                    offer = resolveCampaign(json, campaign);
                    if (offer != null) {
                        // The applet model, if one exists for this offer, is marked as
                        // user-clicked and stored again under the resolved offer.
                        AppletsModel appletsModel = AppletModelManager.getInstance().get(offer);
                        if (appletsModel != null) {
                            appletsModel.setUserClick(true);
                            AppletModelManager.getInstance().replace(appletsModel, offer);
                        }
                    }
                    String noticeUrl = offer.getNoticeUrl();
                    int linkType = 0;
                    // The link type comes from a query parameter of the notice URL; a missing,
                    // empty or non-numeric value leaves it at 0. For example, a parameter value of
                    // 2 sets linkType to 2, and the listener below is told the link type matched.
                    try {
                        Uri uri = Uri.parse(noticeUrl);
                        String linkTypeStr = uri.getQueryParameter(GlobalConfig.KEY_LINK_TYPE);
                        if (!TextUtils.isEmpty(linkTypeStr)) {
                            linkType = Integer.parseInt(linkTypeStr);
                        }
                    } catch (Throwable e) {
                        Logger2.error(StringDecoder.decode(""), StringDecoder.decode(""), e);
                    }
                    signalListener.setLinkTypeMatched(linkType == 2);
                    // The listener is set before handleClick so the click manager reports back to
                    // the current signal listener.
                    getClickManager().setListener(signalListener);
                    getClickManager().handleClick(offer);
                    // Tracking is sent after the click has been passed to the click manager, using
                    // the resolved offer.
                    VideoTrackingHelper.sendDeduplicatedTracking(AppInfoCache.getInstance().getContext(), offer);
                } catch (Throwable e) {
                    Logger2.error(StringDecoder.decode(""), e.getMessage(), e);
                }
                break;
            case 3:
                try {
                    // The campaign's own cbd wins when it is above -2; otherwise the reward
                    // setting's delay is used, or 1 without a reward setting. Example: cbd -1
                    // gives -1, while cbd -2 with a delay of 3 gives 3.
                    final int cbd = campaign != null && campaign.getCbd() > -2
                            ? campaign.getCbd() : (rewardSetting != null ? rewardSetting.getDelay() : 1);
                    if (cbd == -1) {
                        // For -1, the listener is wrapped in the base class's ListenerWrapper
                        // before the click.
                        setListener(new BaseSignalHandler.ListenerWrapper(this, signalListener));
                    }
                    // Re-enters click with action 1, so the base click and the template-5 index
                    // selection run again before the normal click path.
                    click(1, json);
                } catch (Throwable e) {
                    Logger2.error(StringDecoder.decode(""), e.getMessage(), e);
                }
                break;
        }
    }

    // Merges the click data sent by the page into a copy of the campaign
    private CampaignEx resolveCampaign(String jsonString, CampaignEx campaign) {
        CampaignEx campaignEx = campaign;
        // With no page data, the stored campaign is used as is, with no copy made.
        if (TextUtils.isEmpty(jsonString)) {
            return campaignEx;
        } else if (!TextUtils.isEmpty(jsonString) || campaignEx != null) {
            // The branch depends on whether the page data contains a decoded marker string: with
            // it, the page fields are merged into the campaign; without it, only click coordinates
            // are applied.
            if (jsonString.contains(StringDecoder.decode(""))) {
                JSONObject uiJson;
                JSONObject jsonObject;
                try {
                    uiJson = CampaignEx.campaignToJsonObject(campaignEx);
                    jsonObject = new JSONObject(jsonString);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // If the campaign cannot be serialized or the page data is not valid JSON, the
                    // original campaign is returned.
                    return campaignEx;
                }
                try {
                    // When the page data lacks this key, the campaign's value for it is blanked,
                    // so the merged copy never keeps the campaign's own value for it.
                    if (!jsonObject.has(StringDecoder.decode(""))) {
                        uiJson.put(StringDecoder.decode(""), "");
                    }
                } catch (Exception e) {
                }
                try {
                    // Every page key overwrites the campaign field of the same name as a string;
                    // the result is parsed back into a new campaign that also takes any campaign
                    // unit id from the merged JSON.
                    Iterator keys = jsonObject.keys();
                    while (keys.hasNext()) {
                        String key = (String) keys.next();
                        uiJson.put(key, jsonObject.getString(key));
                    }
                    CampaignEx resultEx = CampaignEx.parseCampaignWithBackData(uiJson);
                    applyCampaignUnitId(uiJson, resultEx);
                    return resultEx;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // A failure during the merge or parse returns the original campaign.
                return campaignEx;
            } else {
                try {
                    // A serialize-and-parse round trip gives a copy; if parsing returns null, the
                    // original is used, and the URL changes below are then written onto the passed
                    // campaign itself.
                    JSONObject uiJson = CampaignEx.campaignToJsonObject(campaignEx);
                    CampaignEx resultEx = CampaignEx.parseCampaignWithBackData(uiJson);
                    if (resultEx == null) {
                        resultEx = campaignEx;
                    }
                    if (!TextUtils.isEmpty(jsonString)) {
                        applyCampaignUnitId(uiJson, resultEx);
                        JSONObject paramsJson = new JSONObject(jsonString);
                        JSONObject jsonObject = paramsJson.optJSONObject(GlobalConfig.KEY_CLICK_INFO);
                        String string = StringDecoder.decode("");
                        String string2 = StringDecoder.decode("");
                        if (jsonObject != null) {
                            // Page coordinates are converted with SysInfo.convertCoordinate
                            // against the activity; a non-integer value throws, is caught below,
                            // and the original campaign is returned.
                            string = String.valueOf(SysInfo.convertCoordinate(activity, Integer.valueOf(jsonObject.getString(GlobalConfig.KEY_COORDINATE_X)).intValue()));
                            string2 = String.valueOf(SysInfo.convertCoordinate(activity, Integer.valueOf(jsonObject.getString(GlobalConfig.KEY_COORDINATE_Y)).intValue()));
                        }
                        // The two coordinate strings, converted or the decoded defaults, are added
                        // to the click URL by ClickUrlBuilder.appendCoordinates.
                        String clickUrl = ClickUrlBuilder.appendCoordinates(resultEx.getClickURL(), string, string2);
                        resultEx.setClickURL(clickUrl);
                        String url = resultEx.getNoticeUrl();
                        if (jsonObject != null) {
                            // Each click-info entry adds a decoded prefix, its key, a decoded
                            // separator and its value to the notice URL, in the key order of the
                            // JSON object; the x and y entries are converted first, as in the
                            // click URL.
                            Iterator keys = jsonObject.keys();
                            StringBuilder sb = new StringBuilder();
                            while (keys.hasNext()) {
                                sb.append(StringDecoder.decode(""));
                                String key = (String) keys.next();
                                String param = jsonObject.optString(key);
                                if (GlobalConfig.KEY_COORDINATE_X.equals(key) || GlobalConfig.KEY_COORDINATE_Y.equals(key)) {
                                    param = String.valueOf(SysInfo.convertCoordinate(activity, Integer.valueOf(param).intValue()));
                                }
                                sb.append(key);
                                sb.append(StringDecoder.decode(""));
                                sb.append(param);
                            }
                            resultEx.setNoticeUrl(url + sb);
                        }
                        // Only this path returns the updated copy; failures fall through and
                        // return the original campaign.
                        return resultEx;
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return campaignEx;
            }
        } else {
            return null;
        }
    }

    private void applyCampaignUnitId(JSONObject uiJsonObject, CampaignEx campaignEx) {
        try {
            // A missing or empty campaign unit id leaves the campaign's current value untouched.
            String campaignUnitId = uiJsonObject.optString(StringDecoder.decode(""));
            if (!TextUtils.isEmpty(campaignUnitId)) {
                campaignEx.setCampaignUnitId(campaignUnitId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Used by getInfo for any unlisted type: unlike the init payload, it holds only the single
     * campaign, no page flags, and puts both the unit setting and the settings block in as
     * strings.
     */
    private JSONObject buildCampaignInfoJson() {
        JSONObject renderInfo = new JSONObject();
        DeviceInfoHelper deviceInfo = new DeviceInfoHelper(AppInfoCache.getInstance()
                .getContext());
        try {
            JSONObject targetObject = new JSONObject();
            targetObject.put(StringDecoder.decode(""), mode);
            renderInfo.put(StringDecoder.decode(""), targetObject);
            renderInfo.put(StringDecoder.decode(""), deviceInfo.toJson());
            JSONArray campaignsArray = new JSONArray();
            campaignsArray.put(CampaignEx.campaignToJsonObject(campaign));
            renderInfo.put(StringDecoder.decode(""), campaignsArray);
            JSONObject videoInfo = buildVideoInfoJson();
            renderInfo.put(StringDecoder.decode(""), videoInfo);
            String appId = AppInfoCache.getInstance().getAppId();
            String setting = CacheManager.getInstance().getRawValue(appId);
            if (!TextUtils.isEmpty(setting)) {
                JSONObject settingJson = new JSONObject(setting);
                putStoredInfo(settingJson);
                String unitSetting = CacheManager.getInstance().getPrefixedValue(unitId);
                if (!TextUtils.isEmpty(unitSetting)) {
                    settingJson.put(StringDecoder.decode(""), unitSetting);
                }
                renderInfo.put(StringDecoder.decode(""), settingJson.toString());
            }
            renderInfo.put(StringDecoder.decode(""), buildRewardInfoJson());
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return renderInfo;
    }

    private void putStoredInfo(JSONObject jsonObject) {
        try {
            Context context = AppInfoCache.getInstance().getContext();
            // Four per-unit values are read from shared preferences under decoded prefixes joined
            // with the unit id; only non-empty values are written into the settings JSON.
            String orderId = SharedPreferencesUtil.getValue(context, StringDecoder.decode("") + unitId, "")
                    .toString();
            String adSource = SharedPreferencesUtil.getValue(context, StringDecoder.decode("") + unitId, "")
                    .toString();
            String extInfo = SharedPreferencesUtil.getValue(context, StringDecoder.decode("") + unitId, "")
                    .toString();
            String cpcParams = SharedPreferencesUtil.getValue(context, StringDecoder.decode("") + unitId, "")
                    .toString();
            if (!TextUtils.isEmpty(orderId)) {
                jsonObject.put(StringDecoder.decode(""), orderId);
            }
            if (!TextUtils.isEmpty(adSource)) {
                jsonObject.put(StringDecoder.decode(""), adSource);
            }
            if (!TextUtils.isEmpty(extInfo)) {
                jsonObject.put(StringDecoder.decode(""), extInfo);
            }
            if (!TextUtils.isEmpty(cpcParams)) {
                jsonObject.put(StringDecoder.decode(""), cpcParams);
            }
            if (!TextUtils.isEmpty(cpcParams)) {
                jsonObject.put(StringDecoder.decode(""), cpcParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private JSONObject buildVideoInfoJson() {
        // Gives the reward setting's JSON, or an empty object when no reward setting is set.
        JSONObject videoInfo = new JSONObject();
        if (rewardSetting != null) {
            videoInfo = rewardSetting.toJson();
        }
        return videoInfo;
    }

    private JSONObject buildRewardInfoJson() {
        JSONObject rewardInfo = new JSONObject();
        // Gives the cached unit settings as JSON, or an empty object when none are cached.
        UnitSettings unitSetting = SettingsCache.getInstance().getSettings();
        if (unitSetting != null) {
            rewardInfo = unitSetting.toJson();
        }
        return rewardInfo;
    }

    @Override
    public final void handlerH5Exception(int exceptionType, String exceptionMessage) {
        super.handlerH5Exception(exceptionType, exceptionMessage);
        try {
            // A failure in the listener is logged and never reaches the page bridge.
            signalListener.onH5Error(exceptionType, exceptionMessage);
        } catch (Throwable e) {
            Logger2.error(StringDecoder.decode(""), e.getMessage(), e);
        }
    }

    @Override
    public final String getInfo(int type) {
        String json = "";
        // Types 1 to 6 each return one small JSON section; any other value, 0 included, returns
        // the full campaign info.
        switch (type) {
            case 1:
                json = buildBasicJson().toString();
                break;
            case 2:
                json = buildIdJson().toString();
                break;
            case 3:
                json = buildSettingJson().toString();
                break;
            case 4:
                json = buildPlayerInfoJson().toString();
                break;
            case 5:
                json = buildDeviceJson().toString();
                break;
            case 6:
                json = buildUserJson().toString();
                break;
            default:
                json = buildCampaignInfoJson().toString();
                break;
        }
        return json;
    }

    private JSONObject buildBasicJson() {
        JSONObject basicJson = new JSONObject();
        try {
            basicJson.put(StringDecoder.decode(""), StringDecoder.decode(""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return basicJson;
    }

    private JSONObject buildIdJson() {
        JSONObject idJson = new JSONObject();
        try {
            if (!TextUtils.isEmpty(unitId)) {
                idJson.put(StringDecoder.decode(""), unitId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return idJson;
    }

    private JSONObject buildSettingJson() {
        JSONObject settingJson = new JSONObject();
        try {
            String appId = AppInfoCache.getInstance().getAppId();
            String setting = CacheManager.getInstance().getRawValue(appId);
            // The settings key is added only when a cached setting exists; a setting that is not
            // valid JSON is logged and leaves the object empty.
            if (!TextUtils.isEmpty(setting)) {
                settingJson.put(StringDecoder.decode(""), new JSONObject(setting));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Throwable t) {
        }
        return settingJson;
    }

    private JSONObject buildPlayerInfoJson() {
        JSONObject playerInfo = new JSONObject();
        try {
            if (rewardSetting != null) {
                // The reward setting goes in as a nested object only when present; otherwise the
                // result is an empty object.
                playerInfo.put(StringDecoder.decode(""), rewardSetting.toJson());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return playerInfo;
    }

    private JSONObject buildDeviceJson() {
        JSONObject deviceJson = new JSONObject();
        try {
            DeviceInfoHelper deviceInfo = new DeviceInfoHelper(AppInfoCache.getInstance()
                    .getContext());
            deviceJson.put(StringDecoder.decode(""), deviceInfo.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return deviceJson;
    }

    private JSONObject buildUserJson() {
        JSONObject userJson = new JSONObject();
        try {
            JSONObject userObject = new JSONObject();
            // Holds only the mode and page tag, not the extra info or ready flag that the init
            // payload adds.
            userObject.put(StringDecoder.decode(""), mode);
            userObject.put(StringDecoder.decode(""), pageTag);
            userJson.put(StringDecoder.decode(""), userObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return userJson;
    }

    private boolean checkSpareOffer(CampaignEx spareOffer) {
        try {
            SdkConfig campaignConfig = null;
            String appId = AppInfoCache.getInstance().getAppId();
            long loadTime = 0;
            if (!TextUtils.isEmpty(appId)) {
                campaignConfig = CacheManager.getInstance().loadSetting(appId);
                if (campaignConfig != null) {
                    // The timeout is turned into milliseconds after widening to long, so the
                    // product cannot overflow int; for example 30 seconds gives 30000.
                    loadTime = (long) campaignConfig.getTimeoutSeconds() * 1000;
                }
            }
            UnitSettings settingConfig = SettingsCache.getInstance().getSettings();
            long timeInterval = 0L;
            if (settingConfig != null) {
                // The minimum request gap from unit settings, or 0 when no settings are cached.
                timeInterval = settingConfig.getMinRequestGap();
            }
            if (spareOffer != null) {
                // Only a non-null offer is checked; a null offer or any exception yields false.
                return spareOffer.isSpareOffer(timeInterval, loadTime);
            }
        } catch (Exception e) {
        }
        return false;
    }
}
