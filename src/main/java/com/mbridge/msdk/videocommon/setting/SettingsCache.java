package com.mbridge.msdk.videocommon.setting;

import android.text.TextUtils;

import com.mbridge.msdk.foundation.controller.sdk.AppInfoCache;
import com.mbridge.msdk.foundation.same.report.ReportUtils;
import com.mbridge.msdk.foundation.storage.config.ConfigStore;
import com.mbridge.msdk.videocommon.config.PriorityConfig;
import com.mbridge.msdk.videocommon.config.UnitConfig;
import com.mbridge.msdk.videocommon.download.WebResourceCache;
import com.mbridge.msdk.videocommon.request.CampaignCallback;
import com.mbridge.msdk.videocommon.request.SettingLoader;

import strings.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SettingsCache {
    private static volatile SettingsCache          instance;
    private static ConcurrentHashMap<String, CampaignRecord> campaignCache = new ConcurrentHashMap();
    public static   UnitSettings                   config;
    private         volatile boolean               reported;
    private         CopyOnWriteArrayList<String>   pendingKeys;

    private SettingsCache() {
        this.reported = false;
        this.pendingKeys = new CopyOnWriteArrayList();
    }

    public static SettingsCache getInstance() {
        if (instance == null) {
            synchronized (SettingsCache.class) {
                if (instance == null) {
                    instance = new SettingsCache();
                }
            }
        }
        return instance;
    }

    private void requestSettings(String appId, String appKey) {
        if (!this.reported) {
            this.reported = true;
            new SettingLoader().loadSettings(AppInfoCache.getInstance().getContext(), appId, appKey);
        }
    }

    private void downloadResource(final String url, final String unitId) {
        if (TextUtils.isEmpty(url)) {
            ReportUtils.reportResourceDownload(AppInfoCache.getInstance().getContext(), url, unitId, 2, StringDecoder.decode("") + url);
        } else {
            WebResourceCache.getInstance().load(url, new WebResourceCache.HtmlLoadCallback() {
                @Override
                public final void onSuccess(String loadedUrl) {

                    ReportUtils.reportResourceDownload(AppInfoCache.getInstance().getContext(), url, unitId, 1, "");
                }

                @Override
                public final void onFailed(String loadedUrl, String error)
                {

                    ReportUtils.reportResourceDownload(AppInfoCache.getInstance().getContext(), url, unitId, 2, error);
                }
            });
        }
    }

    public final UnitSettings getSettings() {
        UnitSettings unitSettings = this.config;
        if (unitSettings == null) {
            String json = ConfigStore.getInstance().getString(StringDecoder.decode("") + AppInfoCache.getInstance().getAppId());
            if (!TextUtils.isEmpty(json)) {
                unitSettings = UnitSettings.fromJson(json);
                if (unitSettings != null && unitSettings.getMaxAge()
                                + unitSettings.getCacheExpiryMillis() > System.currentTimeMillis()) {

                    return unitSettings;
                }
                requestSettings(AppInfoCache.getInstance().getAppId(), AppInfoCache.getInstance().getAppKey());
                return createDefaultSettings();
            }
            requestSettings(AppInfoCache.getInstance().getAppId(), AppInfoCache.getInstance().getAppKey());

            return createDefaultSettings();
        }

        return unitSettings;
    }

    public final UnitSettings createDefaultSettings() {
        UnitSettings unitSettings = new UnitSettings();
        Map priorities = new HashMap(5);
        priorities.put(StringDecoder.decode(""), Integer.valueOf(1000));
        priorities.put(StringDecoder.decode(""), Integer.valueOf(1000));
        priorities.put(StringDecoder.decode(""), Integer.valueOf(1000));
        Map campaigns = new HashMap(3);
        campaigns.put(StringDecoder.decode(""), new UnitConfig(
                StringDecoder.decode(""), 1));

        unitSettings.setPriorityMap(priorities);
        unitSettings.setCampaignMap(campaigns);
        unitSettings.setCacheExpiry(43200L);
        unitSettings.setRefreshInterval(5400L);
        unitSettings.setPreloadInterval(3600L);
        unitSettings.setRetryInterval(3600L);
        unitSettings.setMinRequestGap(5L);
        unitSettings.setRequestMode(1);

        return unitSettings;
    }

    public final void removePendingKey(String unitId) {
        try {
            if (!TextUtils.isEmpty(unitId)) {
                this.pendingKeys.remove(unitId);
            }
        } catch (Exception e) {
        }
    }

    public final void requestUnitSettings(String appId, String appKey, String unitId, CampaignCallback campaignCallback) {
        try {
            // Skip units without an id or with a request already running
            if (TextUtils.isEmpty(unitId) || this.pendingKeys.contains(unitId)) {
                return;
            }
            if (!TextUtils.isEmpty(unitId)) {
                this.pendingKeys.add(unitId);
            }
        } catch (Exception e) {
        }
        new SettingLoader().loadUnitSettings(AppInfoCache.getInstance().getContext(), appId, appKey, unitId, campaignCallback);
    }

    public final void checkUnitSettings(String unitId) {
        if (!TextUtils.isEmpty(unitId)) {
            getInstance().getUnitSettingOrDefault(AppInfoCache.getInstance().getAppId(), unitId, false);
            String url = CampaignRecord.resourceUrl;
            if (!TextUtils.isEmpty(url)) {
                if (TextUtils.isEmpty(WebResourceCache.getInstance().getCachedPath(url))) {
                    downloadResource(url, unitId);
                }
            }
        }
    }

    public final CampaignRecord getUnitSetting(String appId, String unitId) {
        String key = StringDecoder.decode("") + StringDecoder.decode("") + appId + StringDecoder.decode("") + unitId;
        if (campaignCache.containsKey(key)) {
            boolean expired = false;
            CampaignRecord record = null;
            try {
                record = campaignCache.get(key);
                expired = isExpired(record);
            } catch (Exception e) {
            }
            if (expired) {
                requestUnitSettings(appId, AppInfoCache.getInstance().getAppKey(), unitId, null);
            }
            return record;
        }
        CampaignRecord record = CampaignRecord.fromJson(ConfigStore.getInstance().getString(key));
        if (isExpired(record)) {
            requestUnitSettings(appId, AppInfoCache.getInstance().getAppKey(), unitId, null);
            return null;
        }
        campaignCache.put(key, record);
        return record;
    }

    public final CampaignRecord getUnitSettingOrDefault(String appId, String unitId, boolean skippable) {
        String key = StringDecoder.decode("") + appId + StringDecoder.decode("") + unitId;
        CampaignRecord record;
        if (campaignCache.containsKey(key)) {
            record = null;
            boolean expired = false;
            try {
                record = (CampaignRecord) campaignCache.get(key);
                expired = isExpired(record);
            } catch (Exception e) {
            }
            if (expired) {
                requestUnitSettings(appId, AppInfoCache.getInstance().getAppKey(), unitId, null);
            }
        } else {
            record = CampaignRecord.fromJson(ConfigStore.getInstance().getString(key));
            if (isExpired(record)) {
                if (record == null) {
                    requestUnitSettings(appId, AppInfoCache.getInstance().getAppKey(), unitId, null);
                    record = createDefaultUnitSetting(skippable);
                }
            } else {
                campaignCache.put(key, record);
            }
        }
        return record;
    }

    public static boolean isValidSettingJson(String json) {
        boolean valid = false;
        try {
            if (!TextUtils.isEmpty(json)) {
                JSONArray array = new JSONObject(json).optJSONArray(StringDecoder.decode(""));
                if (array != null) {
                    if (array.optJSONObject(0).optString(StringDecoder.decode("")).length() > 0 && array.length() > 0) {
                        valid = true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return valid;
    }

    public final void saveSettings(String appId, String json) {
        String key = StringDecoder.decode("") + appId;
        ConfigStore.getInstance().putString(key, json);
        config = UnitSettings.fromJson(json);
    }

    private static CampaignRecord createDefaultUnitSetting(boolean skippable) {
        CampaignRecord campaignRecord = new CampaignRecord();
        try {
            List priorityConfigs = new ArrayList();
            priorityConfigs.add(new PriorityConfig(1, 60, null));
            campaignRecord.setPriorityConfigs(priorityConfigs);
            campaignRecord.setAutoPlay(1);
            campaignRecord.setClickable(1);
            campaignRecord.setShowEndCard(1);
            campaignRecord.setShowCloseButton(1);
            campaignRecord.setShowProgressBar(1);
            campaignRecord.setMuteOnStart(1);
            campaignRecord.setRetryCount(3);
            campaignRecord.setReadyRate(80);
            campaignRecord.setCompleteRate(100);
            campaignRecord.setOrientation(0);
            campaignRecord.setCloseButtonMode(2);
            campaignRecord.setCloseDelay(-1);
            campaignRecord.setPlayPercent(70);
            campaignRecord.setSkipMode(2);
            if (skippable) {
                campaignRecord.setSkipDelay(5);
            } else {
                campaignRecord.setSkipDelay(-1);
            }
            campaignRecord.setRewardMode(0);
            campaignRecord.setCallbackType(0);
            campaignRecord.setShowCountdown(1);
            campaignRecord.setPreload(1);
            campaignRecord.setMaxCacheCount(3);
            ArrayList supportedTypes = new ArrayList();
            supportedTypes.add(Integer.valueOf(4));
            supportedTypes.add(Integer.valueOf(6));
            campaignRecord.setSupportedTypes(supportedTypes);
            campaignRecord.setPreloadVideo(1);
            campaignRecord.setPreloadEndCard(1);
            campaignRecord.setLoadTimeout(60);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return campaignRecord;
    }

    public final CampaignRecord peekUnitSetting(String appId, String unitId) {
        String key = StringDecoder.decode("") + appId + StringDecoder.decode("") + unitId;
        if (campaignCache.containsKey(key)) {
            return (CampaignRecord) campaignCache.get(key);
        }
        return CampaignRecord.fromJson(ConfigStore.getInstance().getString(key));
    }

    private final boolean isExpired(CampaignRecord campaignRecord) {
        long now;
        boolean expired = true;
        UnitSettings settings = getSettings();
        if (!(settings == null || campaignRecord == null)) {
            long refreshInterval = settings.getRefreshIntervalMillis();
            now = System.currentTimeMillis();

            if (campaignRecord.getUpdateTime() + refreshInterval > now) {
                expired = false;
            }
        }

        return expired;
    }

    public final void saveUnitSetting(String appId, String unitId, String json) {
        String key = StringDecoder.decode("") + appId + StringDecoder.decode("") + unitId;
        ConfigStore.getInstance().putString(key, json);
        CampaignRecord record = CampaignRecord.fromJson(json);
        campaignCache.put(key, record);
        if (!TextUtils.isEmpty(CampaignRecord.resourceUrl)) {
            downloadResource(CampaignRecord.resourceUrl, unitId);
        }
    }

    public final void setReported(boolean reported) {
        this.reported = reported;
    }
}
