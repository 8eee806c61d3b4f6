/*
 * Caches app-wide settings and per-unit campaign records, looking first in memory, then in the
 * persistent ConfigStore, and finally falling back to built-in defaults. When a stored value is
 * missing or older than its allowed age, a network load through SettingLoader starts, and the
 * current call still returns what it has: a record, null or defaults. Per-unit records sit in a
 * static map shared by all callers. pendingKeys blocks duplicate unit requests until
 * removePendingKey runs, and the reported flag allows one app-settings request until setReported
 * resets it.
 */
package com.mbridge.msdk.videocommon.setting;

import android.text.TextUtils;

import com.mbridge.msdk.foundation.controller.sdk.AppInfoCache;
import com.mbridge.msdk.foundation.same.report.ReportUtils;
import com.mbridge.msdk.foundation.store.config.ConfigStore;
import com.mbridge.msdk.videocommon.config.PriorityConfig;
import com.mbridge.msdk.videocommon.config.UnitConfig;
import com.mbridge.msdk.videocommon.download.WebResourceCache;
import com.mbridge.msdk.videocommon.request.UnitSettingsListener;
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
    /**
     * Lazily created singleton; volatile so the double-checked lock in getInstance publishes a
     * fully built object.
     */
    private static volatile SettingsCache          instance;
    /**
     * Static, so parsed unit records are shared by every caller; keys join decoded prefixes with
     * the app and unit ids.
     */
    private static ConcurrentHashMap<String, CampaignRecord> campaignCache = new ConcurrentHashMap();
    /**
     * Set by saveSettings; while non-null, getSettings returns it directly instead of re-reading
     * storage.
     */
    public static   UnitSettings                   config;
    /**
     * Once true, requestSettings starts no further load until setReported(false) is called.
     */
    private         volatile boolean               reported;
    /**
     * Unit ids with a unit-settings request under way; a copy-on-write list, so contains, add and
     * remove need no lock here.
     */
    private         CopyOnWriteArrayList<String>   pendingKeys;

    private SettingsCache() {
        this.reported = false;
        this.pendingKeys = new CopyOnWriteArrayList();
    }

    public static SettingsCache getInstance() {
        if (instance == null) {
            synchronized (SettingsCache.class) {
                // The second null check inside the lock stops two threads that both saw null from
                // each building an instance.
                if (instance == null) {
                    instance = new SettingsCache();
                }
            }
        }
        return instance;
    }

    /**
     * After the first call sets reported, later calls return without contacting SettingLoader.
     */
    private void requestSettings(String appId, String appKey) {
        if (!this.reported) {
            this.reported = true;
            new SettingLoader().requestSettings(AppInfoCache.getInstance().getContext(), appId, appKey);
        }
    }

    private void downloadResource(final String url, final String unitId) {
        // An empty URL is reported as status 2 without any download attempt; a success reports
        // status 1 with an empty message, and an error reports status 2 with the error text.
        if (TextUtils.isEmpty(url)) {
            ReportUtils.reportResourceDownload(AppInfoCache.getInstance().getContext(), url, unitId, 2, StringDecoder.decode("") + url);
        } else {
            WebResourceCache.getInstance().downloadHtml(url, new WebResourceCache.HtmlLoadCallback() {
                @Override
                public final void onSuccess(String loadedUrl) {

                    // Reports the captured url rather than loadedUrl, so the report names the
                    // address that was requested.
                    ReportUtils.reportResourceDownload(AppInfoCache.getInstance().getContext(), url, unitId, 1, "");
                }

                @Override
                public final void onError(String loadedUrl, String error)
                {

                    ReportUtils.reportResourceDownload(AppInfoCache.getInstance().getContext(), url, unitId, 2, error);
                }
            });
        }
    }

    /**
     * The stored copy is accepted only while getMaxAge() plus getCacheExpiryMillis() is later than
     * now. For example, a max age of 1,700,000,000,000 with the default 43200 expiry is good until
     * 1,700,043,200,000. The parsed value is not assigned to config, so each call re-reads storage
     * until saveSettings runs.
     */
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
                // Stale or unparseable stored settings start a request, gated by reported, and the
                // caller gets defaults right away.
                requestSettings(AppInfoCache.getInstance().getAppId(), AppInfoCache.getInstance().getDeviceId());
                return createDefaultSettings();
            }
            requestSettings(AppInfoCache.getInstance().getAppId(), AppInfoCache.getInstance().getDeviceId());

            return createDefaultSettings();
        }

        return unitSettings;
    }

    /**
     * Builds a new object on every call. The durations are in the units the Millis getters
     * multiply by 1000, so refresh 5400 becomes 5,400,000 ms and cache expiry 43200 becomes
     * 43,200,000 ms.
     */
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

    /**
     * Until this runs for a unit id, requestUnitSettings ignores every further call for that id.
     */
    public final void removePendingKey(String unitId) {
        try {
            if (!TextUtils.isEmpty(unitId)) {
                this.pendingKeys.remove(unitId);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Marks the unit as pending before the load starts; if the list access throws, the load still
     * goes ahead.
     */
    public final void requestUnitSettings(String appId, String appKey, String unitId, UnitSettingsListener campaignCallback) {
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
        new SettingLoader().requestUnitSettings(AppInfoCache.getInstance().getContext(), appId, appKey, unitId, campaignCallback);
    }

    public final void checkUnitSettings(String unitId) {
        if (!TextUtils.isEmpty(unitId)) {
            // The returned record is discarded; the URL is read afterwards from the static
            // CampaignRecord.lastValue and downloaded only when WebResourceCache has no cached
            // path for it.
            getInstance().getUnitSettingOrDefault(AppInfoCache.getInstance().getAppId(), unitId, false);
            String url = CampaignRecord.lastValue;
            if (!TextUtils.isEmpty(url)) {
                if (TextUtils.isEmpty(WebResourceCache.getInstance().getCachedPath(url))) {
                    downloadResource(url, unitId);
                }
            }
        }
    }

    /**
     * Uses a key with one more decoded segment than the other lookups. A stored record that is
     * stale is not returned, and the caller gets null. A record already in memory is returned even
     * when stale, with a refresh started in the background.
     */
    public final CampaignRecord getUnitSetting(String appId, String unitId) {
        String key = StringDecoder.decode("") + StringDecoder.decode("") + appId + StringDecoder.decode("") + unitId;
        if (campaignCache.containsKey(key)) {
            boolean expired = false;
            CampaignRecord record = null;
            try {
                record = campaignCache.get(key);
                // If the lookup or the expiry check throws, expired stays false and record may
                // stay null, so no refresh starts.
                expired = isExpired(record);
            } catch (Exception e) {
            }
            if (expired) {
                requestUnitSettings(appId, AppInfoCache.getInstance().getDeviceId(), unitId, null);
            }
            return record;
        }
        CampaignRecord record = CampaignRecord.parse(ConfigStore.getInstance().getString(key));
        // A missing record counts as expired, because isExpired treats null that way; only fresh
        // records are put into memory.
        if (isExpired(record)) {
            requestUnitSettings(appId, AppInfoCache.getInstance().getDeviceId(), unitId, null);
            return null;
        }
        campaignCache.put(key, record);
        return record;
    }

    /**
     * skippable only changes the default's max time, 5 when true and -1 when false. A stale stored
     * record is returned as it is, without being cached, while the refresh runs. The default is
     * built only when nothing could be parsed.
     */
    public final CampaignRecord getUnitSettingOrDefault(String appId, String unitId, boolean skippable) {
        String key = StringDecoder.decode("") + appId + StringDecoder.decode("") + unitId;
        CampaignRecord record;
        if (campaignCache.containsKey(key)) {
            record = null;
            boolean expired = false;
            try {
                record = campaignCache.get(key);
                expired = isExpired(record);
            } catch (Exception e) {
            }
            if (expired) {
                requestUnitSettings(appId, AppInfoCache.getInstance().getDeviceId(), unitId, null);
            }
        } else {
            record = CampaignRecord.parse(ConfigStore.getInstance().getString(key));
            if (isExpired(record)) {
                requestUnitSettings(appId, AppInfoCache.getInstance().getDeviceId(), unitId, null);
                if (record == null) {
                    record = createDefaultUnitSetting(skippable);
                }
            } else {
                campaignCache.put(key, record);
            }
        }
        return record;
    }

    /**
     * Returns true only when the array under the first decoded key exists and its first element
     * has a non-empty string under the second key. An empty array makes optJSONObject(0) return
     * null, and the exception that follows is caught and printed, giving false.
     */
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

    /**
     * Persists the raw JSON and replaces the in-memory settings. If parsing yields null, config
     * becomes null and getSettings falls back to storage again.
     */
    public final void saveSettings(String appId, String json) {
        String key = StringDecoder.decode("") + appId;
        ConfigStore.getInstance().putString(key, json);
        config = UnitSettings.fromJson(json);
    }

    /**
     * Builds a new record on every call; if a setter throws, the exception is printed and the
     * partly filled record is still returned.
     */
    private static CampaignRecord createDefaultUnitSetting(boolean skippable) {
        CampaignRecord campaignRecord = new CampaignRecord();
        try {
            List priorityConfigs = new ArrayList();
            priorityConfigs.add(new PriorityConfig(1, 60, null));
            campaignRecord.setPriorities(priorityConfigs);
            campaignRecord.setMode(1);
            campaignRecord.setMinPreload(1);
            campaignRecord.setMaxPreload(1);
            campaignRecord.setRequestInterval(1);
            campaignRecord.setPlayMode(1);
            campaignRecord.setMute(1);
            campaignRecord.setFrequency(3);
            campaignRecord.setThreshold(80);
            campaignRecord.setMaxSize(100);
            campaignRecord.setDelay(0);
            campaignRecord.setClickMode(2);
            campaignRecord.setMinTime(-1);
            campaignRecord.setPercent(70);
            campaignRecord.setShowType(2);
            if (skippable) {
                campaignRecord.setMaxTime(5);
            } else {
                campaignRecord.setMaxTime(-1);
            }
            campaignRecord.setRewardType(0);
            campaignRecord.setSourceType(0);
            campaignRecord.setLayoutMode(1);
            campaignRecord.setFallbackFlag(1);
            campaignRecord.setMaxCount(3);
            ArrayList supportedTypes = new ArrayList();
            supportedTypes.add(Integer.valueOf(4));
            supportedTypes.add(Integer.valueOf(6));
            campaignRecord.setAllowedTypes(supportedTypes);
            campaignRecord.setEndCard(1);
            campaignRecord.setCacheSize(1);
            campaignRecord.setTimeout(60);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return campaignRecord;
    }

    /**
     * Reads without any expiry check, without filling the memory cache and without starting
     * requests.
     */
    public final CampaignRecord peekUnitSetting(String appId, String unitId) {
        String key = StringDecoder.decode("") + appId + StringDecoder.decode("") + unitId;
        if (campaignCache.containsKey(key)) {
            return campaignCache.get(key);
        }
        return CampaignRecord.parse(ConfigStore.getInstance().getString(key));
    }

    /**
     * A null settings object or a null record counts as expired. A record is fresh while its
     * timestamp plus the refresh interval in ms is later than now; with timestamp T and the
     * default 5400, it stays fresh until T + 5,400,000. Calling getSettings here may itself start
     * an app-settings request.
     */
    private final boolean isExpired(CampaignRecord campaignRecord) {
        long now;
        boolean expired = true;
        UnitSettings settings = getSettings();
        if (!(settings == null || campaignRecord == null)) {
            long refreshInterval = settings.getRefreshIntervalMillis();
            now = System.currentTimeMillis();

            if (campaignRecord.getTimestamp() + refreshInterval > now) {
                expired = false;
            }
        }

        return expired;
    }

    /**
     * Storage and memory are updated together, so later lookups hit the memory map. The URL in
     * lastValue is downloaded without the cached-path check that checkUnitSettings makes.
     */
    public final void saveUnitSetting(String appId, String unitId, String json) {
        String key = StringDecoder.decode("") + appId + StringDecoder.decode("") + unitId;
        ConfigStore.getInstance().putString(key, json);
        CampaignRecord record = CampaignRecord.parse(json);
        campaignCache.put(key, record);
        if (!TextUtils.isEmpty(CampaignRecord.lastValue)) {
            downloadResource(CampaignRecord.lastValue, unitId);
        }
    }

    /**
     * Resetting to false lets the next stale getSettings call send another app-settings request.
     */
    public final void setReported(boolean reported) {
        this.reported = reported;
    }
}
