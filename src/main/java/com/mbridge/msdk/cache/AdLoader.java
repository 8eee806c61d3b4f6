/*
 * Fetches the settings JSON for an app and per-unit JSON entries over HTTP, caches them through
 * CacheManager, and falls back to spare hosts when the regular hosts fail. loadConfig asks
 * HostManager for the next host and, when one is available, hands off to requestSettings;
 * otherwise it fills HostManager's spare host lists from a stored copy or a download and calls
 * itself again. A failed settings request advances a spare index and re-enters loadConfig, so
 * repeated failures walk through the hosts. All methods read and change shared mutable state on
 * the HostManager singleton (flags, indexes, host lists) and report each outcome through
 * ReportSender.
 */
package com.mbridge.msdk.cache;

import android.content.Context;
import android.text.TextUtils;

import com.mbridge.msdk.MBridgeConstans;
import com.mbridge.msdk.c.file.ConfigCache;
import com.mbridge.msdk.c.file.ConfigCache2;
import com.mbridge.msdk.cache.request.DeviceParamsRequest;
import com.mbridge.msdk.foundation.controller.sdk.AppInfoCache;
import com.mbridge.msdk.foundation.same.net.helper.HostManager;
import com.mbridge.msdk.foundation.same.net.listener.StringResponseListener;
import com.mbridge.msdk.foundation.same.net.params.BaseRequest;
import com.mbridge.msdk.foundation.same.net.params.JsonResponseListener;
import com.mbridge.msdk.foundation.same.net.params.NetRequest;
import com.mbridge.msdk.foundation.same.report.ReportSender;
import com.mbridge.msdk.foundation.store.config.ConfigStore;
import com.mbridge.msdk.foundation.tools.Logger2;
import com.mbridge.msdk.foundation.tools.SameMD5;
import com.mbridge.msdk.foundation.tools.SysInfo;
import com.mbridge.msdk.a.OmidHelper;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdLoader {
    static final String TAG = "";

    /**
     * Chooses between retrying settings on another host and loading the spare host list. When
     * switchToNextHost reports no host left and spare mode is still off, it turns spare mode on,
     * adds hosts to both spare lists, and calls itself again. Because spareEnabled is already true
     * on that second call, the spare-loading block is skipped, so the recursion ends after one
     * extra pass. If no host is available and spare mode is already on, the method does nothing.
     */
    final void loadConfig(Context context, String appId, String appKey) {
        if (!HostManager.getInstance().switchToNextHost()) {
            try {
                if (!HostManager.getInstance().spareEnabled) {
                    // The flag is set before any loading so that the recursive loadConfig calls
                    // below cannot enter this block a second time.
                    HostManager.getInstance().spareEnabled = true;
                    // Spare hosts come either from the stored list or from a CDN download
                    Long lastCheckTime = ConfigStore.getInstance().getLong(StringDecoder.StringDecoder.decode(""));
                    // The stored list is read only when at least 86,400,000 ms (24 hours) have
                    // passed since the stored time; for example, stored 1,000 and now 86,401,000
                    // gives 86,401,000 >= 86,401,000, so the cache is used. Otherwise control
                    // falls through to the download.
                    if (System.currentTimeMillis() >= lastCheckTime + 1000 * 60 * 60 * 24) {
                        String cachedBackup = ConfigStore.getInstance().getString(StringDecoder.StringDecoder.decode(""));
                        if (!TextUtils.isEmpty(cachedBackup)) {
                            // Entries are separated by newlines, trimmed, and added only if
                            // non-empty and not already present, so "a\n a \n\n" adds just "a".
                            // Each accepted host goes into both the setting list and the TCP list,
                            // which keeps the two lists in step.
                            String[] backupHosts = cachedBackup.split("\n");
                            for (String str : backupHosts) {
                                if (!TextUtils.isEmpty(str.trim()) && !HostManager.getInstance().spareSettingHosts.contains(str.trim())) {
                                    HostManager.getInstance().spareSettingHosts.add(str.trim());
                                    HostManager.getInstance().spareTcpHosts.add(str.trim());
                                }
                            }
                            // The return keeps the download below from also running once the
                            // cached hosts have been used.
                            loadConfig(context, appId, appKey);
                            return;
                        }
                    }

                    NetRequest request = new NetRequest();
                    BaseRequest baseRequest = new BaseRequest(context.getApplicationContext());
                    // The body is a plain newline-separated host list, parsed in the same way as
                    // the cached copy above.
                    baseRequest.get(0, HostManager.getInstance().cdnSpareSettingUrl, request, new StringResponseListener() {
                        @Override
                        public final void onSuccess(String s) {
                            Logger2.log(TAG, StringDecoder.StringDecoder.decode("") + s);
                            // An empty body leaves spareEnabled true without storing or adding
                            // hosts, so later loadConfig calls will not try the download again.
                            if (!TextUtils.isEmpty(s)) {
                                // The time and the raw list are saved together, and the time is
                                // what the 24-hour check above compares against.
                                ConfigStore.getInstance().putLong(StringDecoder.StringDecoder.decode(""), System.currentTimeMillis());
                                ConfigStore.getInstance().putString(StringDecoder.StringDecoder.decode(""), s);
                                String[] backupHosts = s.split("\n");
                                for (String str : backupHosts) {
                                    if (!TextUtils.isEmpty(str.trim()) && !HostManager.getInstance().spareSettingHosts.contains(str.trim())) {
                                        HostManager.getInstance().spareSettingHosts.add(str.trim());
                                        HostManager.getInstance().spareTcpHosts.add(str.trim());
                                    }
                                }
                                loadConfig(context, appId, appKey);
                            }
                        }

                        @Override
                        public final void onFailure(String error) {
                            // Clearing the flag lets a later loadConfig call try the spare
                            // download again.
                            HostManager.getInstance().spareEnabled = false;
                            Logger2.log(TAG, StringDecoder.StringDecoder.decode("") + error);
                        }
                    });
                }
            } catch (Throwable th) {
                // Any exception, including one from the stored lookups, also clears the flag so
                // spare loading can be retried.
                HostManager.getInstance().spareEnabled = false;
                Logger2.d(TAG, th.getMessage());
            }
        } else {
            requestSettings(context, appId, appKey);
        }
    }

    /**
     * Sends the settings request for appId. The request carries the app id, an MD5 of appId
     * concatenated with appKey, the cached backup report URL, and the protocol type when spare
     * mode is on. A null context returns without sending anything or calling loadConfig.
     */
    public final void requestSettings(final Context context, final String appId, final String appKey) {
        if (context == null) {
            return;
        }
        NetRequest request = new NetRequest();
        request.add(StringDecoder.StringDecoder.decode(""), appId);
        request.add(StringDecoder.StringDecoder.decode(""), SameMD5.getMD5(appId + appKey));

        try {
            // A missing or failing cached setting is logged, and the request is still sent without
            // this parameter.
            String backupUrl = CacheManager.getInstance().getSettingOrDefault(appId).getReportUrlBackup();
            if (TextUtils.isEmpty(backupUrl)) {
                backupUrl = "";
            }
            request.add(StringDecoder.StringDecoder.decode(""), backupUrl);
        } catch (Throwable th) {
            Logger2.d(TAG, th.getMessage());
        }

        if (HostManager.getInstance().spareEnabled) {
            request.add(StringDecoder.StringDecoder.decode(""), HostManager.getInstance().protocolType + "");
        }

        JsonResponseListener callback = new JsonResponseListener() {
            @Override
            public final void onSuccess(JSONObject jsonObject) {
                try {
                    // The URL and protocol are read when the response arrives, so the report
                    // reflects HostManager's state at that moment rather than at send time.
                    String requestUrl = getRequestUrl();
                    int protocolType = HostManager.getInstance().protocolType;
                    if (SysInfo.isValidResponse(jsonObject)) {
                        int isDefaultFlag = jsonObject.optInt(StringDecoder.StringDecoder.decode(""), 0);
                        // A flag value of 1 makes the new fields merge into the previously cached
                        // settings JSON. If nothing is cached or the cached text cannot be parsed,
                        // the response is stored as it is.
                        if (isDefaultFlag == 1) {
                            String existingJson = CacheManager.getInstance().getRawValue(appId);
                            if (!TextUtils.isEmpty(existingJson)) {
                                try {
                                    jsonObject = CacheManager.getInstance().mergeJson(new JSONObject(existingJson), jsonObject);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        try {
                            // The flag read from the possibly merged JSON is written to shared
                            // preferences. If that fails, 0 is written instead so the stored value
                            // is still set.
                            int marked = jsonObject.optInt(StringDecoder.StringDecoder.decode(""), 0);
                            if (context != null) {
                                context.getSharedPreferences(StringDecoder.StringDecoder.decode(""), Context.MODE_PRIVATE).edit()
                                        .putInt(StringDecoder.StringDecoder.decode(""), marked).apply();
                            }
                        } catch (Exception ignored) {
                            if (context != null) {
                                context.getSharedPreferences(StringDecoder.StringDecoder.decode(""), Context.MODE_PRIVATE).edit()
                                        .putInt(StringDecoder.StringDecoder.decode(""), 0).apply();
                            }
                        }

                        // The fetch time is stored inside the cached JSON itself, next to the
                        // returned fields.
                        jsonObject.put(StringDecoder.StringDecoder.decode(""), System.currentTimeMillis());

                        // Fill in the host the settings came from when the response has none
                        if (HostManager.getInstance().useTcp) {
                            if (TextUtils.isEmpty(jsonObject.optString(StringDecoder.StringDecoder.decode("")))) {
                                jsonObject.put(StringDecoder.StringDecoder.decode(""), HostManager.getInstance().tcpSettingHost);
                            }
                        } else if (TextUtils.isEmpty(jsonObject.optString(StringDecoder.StringDecoder.decode("")))) {
                            jsonObject.put(StringDecoder.StringDecoder.decode(""), HostManager.getInstance().settingHost);
                        }

                        // The settings are saved first and HostManager is refreshed afterwards, so
                        // the refresh follows the save within this callback.
                        CacheManager.getInstance().saveSettings(appId, jsonObject.toString());
                        HostManager.getInstance().refreshConfig();

                        if (!TextUtils.isEmpty(jsonObject.optString(StringDecoder.StringDecoder.decode("")))) {
                            ConfigCache.getInstance().download(context, jsonObject.optString(StringDecoder.StringDecoder.decode("")));
                        }
                        if (!TextUtils.isEmpty(jsonObject.optString(StringDecoder.StringDecoder.decode("")))) {
                            ConfigCache2.getInstance().fetchConfig(context, jsonObject.optString(StringDecoder.StringDecoder.decode("")));
                        }

                        // The OMID constants are updated from the setting that was just saved, and
                        // only when it loads as a non-null SdkConfig.
                        CacheManager cache = CacheManager.getInstance();
                        if (cache != null) {
                            SdkConfig config = cache.loadSetting(appId);
                            if (config != null) {
                                MBridgeConstans.OMID_JS_SERVICE_URL = config.getOmidJsServiceUrl();
                                MBridgeConstans.OMID_JS_H5_URL = config.getOmidJsH5Url();
                            }
                        }

                        // Both OMID script downloads start after the constants above have been
                        // assigned.
                        OmidHelper.downloadServiceScript(context);
                        OmidHelper.downloadH5Script(context);
                    } else {
                        // An invalid response leaves the cached settings unchanged and only
                        // updates the entry's timestamp through touchTimestamp.
                        CacheManager.getInstance().touchTimestamp(appId);
                    }

                    try {
                        // Result code 1 is reported for every response that reaches this callback,
                        // whether or not the response was valid.
                        ReportSender sender = new ReportSender(AppInfoCache.getInstance().getContext());
                        sender.reportSettingResult(1, protocolType, "", requestUrl);
                    } catch (Throwable th) {
                        Logger2.d(TAG, th.getMessage());
                    }

                    try {
                        // The two report steps are wrapped separately, so a failure in the first
                        // does not stop the second.
                        new ReportSender(AppInfoCache.getInstance().getContext()).report();
                    } catch (Throwable th) {
                        Logger2.d(TAG, th.getMessage());
                    }
                } catch (Exception e) {
                    Logger2.d(TAG, e.getMessage());
                }
            }

            @Override
            public final void onFailure(String error) {
                String requestUrl = getRequestUrl();
                int protocolType = HostManager.getInstance().protocolType;
                try {
                    ReportSender sender = new ReportSender(AppInfoCache.getInstance().getContext());
                    // Result code 2 carries the error text, along with the same URL and protocol
                    // values that the success path reports.
                    sender.reportSettingResult(2, protocolType, error, requestUrl);
                } catch (Throwable th) {
                    Logger2.d(TAG, th.getMessage());
                }

                // Move on to the next spare host before retrying
                if (!HostManager.getInstance().useTcp) {
                    // Only the index for the current mode advances, so the next requestSettings
                    // may pick the following TCP spare host. Once the index reaches the list size,
                    // URL selection falls back to the default.
                    HostManager.getInstance().spareSettingIndex++;
                } else {
                    HostManager.getInstance().spareTcpIndex++;
                }

                // Re-entering loadConfig either sends a new request through requestSettings or
                // loads spare hosts, so failures retry until no host is left.
                loadConfig(context, appId, appKey);
                try {
                    new ReportSender(AppInfoCache.getInstance().getContext()).report();
                } catch (Throwable th) {
                    Logger2.d(TAG, th.getMessage());
                }

                Logger2.d(TAG, StringDecoder.StringDecoder.decode("") + error);
            }
        };

        BaseRequest requestClient = new DeviceParamsRequest(context);
        // The request defaults to settingUrl and switches to a spare TCP host only when TCP and
        // spare mode are both on, the index is within range, and the host starts with one of the
        // two accepted prefixes. For example, with 3 spare hosts and index 3, the default URL is
        // kept.
        String requestUrl = HostManager.getInstance().settingUrl;
        try {
            if (HostManager.getInstance().useTcp && HostManager.getInstance().spareEnabled && HostManager.getInstance().spareTcpIndex < HostManager.getInstance().spareTcpHosts.size()) {
                String spareHost = HostManager.getInstance().spareTcpHosts.get(HostManager.getInstance().spareTcpIndex);
                if (!TextUtils.isEmpty(spareHost) && (spareHost.startsWith(StringDecoder.StringDecoder.decode("")) || spareHost.startsWith(StringDecoder.StringDecoder.decode("")))) {
                    requestUrl = spareHost + StringDecoder.StringDecoder.decode("");
                }
            }
        } catch (Throwable th) {
            Logger2.d(TAG, th.getMessage());
        }
        requestClient.get(1, requestUrl, request, callback);
    }

    /**
     * Applies the same spare-host rule as requestSettings, but its default is tcpSettingUrl when
     * TCP is on. It is used only to label reports.
     */
    private String getRequestUrl() {
        String url = HostManager.getInstance().useTcp ? HostManager.getInstance().tcpSettingUrl : HostManager.getInstance().settingUrl;
        try {
            if (HostManager.getInstance().useTcp && HostManager.getInstance().spareEnabled && HostManager.getInstance().spareTcpIndex < HostManager.getInstance().spareTcpHosts.size()) {
                String spare = HostManager.getInstance().spareTcpHosts.get(HostManager.getInstance().spareTcpIndex);
                if (!TextUtils.isEmpty(spare) && (spare.startsWith(StringDecoder.StringDecoder.decode("")) || spare.startsWith(StringDecoder.StringDecoder.decode("")))) {
                    url = spare + StringDecoder.StringDecoder.decode("");
                }
            }
        } catch (Throwable th) {
            Logger2.d(TAG, th.getMessage());
        }
        return url;
    }

    /**
     * Fetches the JSON entry for one unit and stores it through CacheManager. Unlike
     * requestSettings, a failure is only reported and never retried.
     */
    public final void requestCampaign(final Context context, String appId, String appKey, final String unitId) {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            // If either the id or the key is empty, both are replaced from AppInfoCache; the key
            // is taken from getDeviceId.
            appId = AppInfoCache.getInstance().getAppId();
            appKey = AppInfoCache.getInstance().getDeviceId();
        }
        // A final copy is needed because appId may be reassigned above, and the anonymous callback
        // can capture only effectively final locals.
        final String finalAppId = appId;

        // Two checks gate the request: shouldFetch must allow it, and checkAndRecordFrequency with
        // type 2 must pass. Otherwise the method returns without a request.
        if (CacheManager.getInstance().shouldFetch(unitId, appId)) {
            if (!CacheManager.getInstance().checkAndRecordFrequency(appId, 2, unitId)) return;
            NetRequest request = new NetRequest();
            // The placement id wraps unitId between a fixed prefix and suffix, and the same string
            // is used to look up the cached entry below.
            String placementId = StringDecoder.StringDecoder.decode("") + unitId + StringDecoder.StringDecoder.decode("");
            request.add(StringDecoder.StringDecoder.decode(""), placementId);
            request.add(StringDecoder.StringDecoder.decode(""), appId);
            request.add(StringDecoder.StringDecoder.decode(""), SameMD5.getMD5(appId + appKey));

            try {
                // When the cached content is empty, an empty string is sent; if the lookup throws,
                // the parameter is left out.
                String imageQuality = CacheManager.getInstance().getEntryOrDefaultMarked(appId, placementId).getContent();
                if (TextUtils.isEmpty(imageQuality)) {
                    imageQuality = "";
                }
                request.add(StringDecoder.StringDecoder.decode(""), imageQuality);
            } catch (Throwable th) {
                Logger2.d(TAG, th.getMessage());
            }

            JsonResponseListener callback = new JsonResponseListener() {
                @Override
                public final void onSuccess(JSONObject jsonObject) {
                    try {
                        if (SysInfo.isValidResponse(jsonObject)) {
                            String msg = jsonObject.optString(StringDecoder.StringDecoder.decode(""), "");
                            JSONArray campaigns = jsonObject.optJSONArray(StringDecoder.StringDecoder.decode(""));
                            // Only the first array element is used. If it is not a JSON object, it
                            // is null and the following put throws, so the outer catch drops the
                            // response.
                            if (campaigns != null && campaigns.length() > 0) {
                                JSONObject campaignObj = campaigns.optJSONObject(0);
                                int isDefaultFlag = jsonObject.optInt(StringDecoder.StringDecoder.decode(""), 0);
                                // Merging reads the stored text directly from ConfigStore under
                                // the key appId plus separator plus unitId, then overlays the new
                                // fields on it.
                                if (isDefaultFlag == 1) {
                                    CacheManager.getInstance();
                                    String key = finalAppId + StringDecoder.StringDecoder.decode("") + unitId;
                                    String existingJson = ConfigStore.getInstance().getString(key);
                                    if (!TextUtils.isEmpty(existingJson)) {
                                        try {
                                            campaignObj = CacheManager.getInstance().mergeJson(new JSONObject(existingJson), campaignObj);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                                // A fetch time and the response message are added to the entry
                                // before it is stored for this appId and unitId pair.
                                campaignObj.put(StringDecoder.StringDecoder.decode(""), System.currentTimeMillis());
                                campaignObj.put(StringDecoder.StringDecoder.decode(""), msg);
                                CacheManager.getInstance().putEntry(finalAppId, unitId, campaignObj.toString());
                            }
                        } else {
                            // As with settings, an invalid response refreshes only the timestamp.
                            CacheManager.getInstance().refreshTimestamp(finalAppId, unitId);
                        }

                        try {
                            ReportSender sender = new ReportSender(AppInfoCache.getInstance().getContext());
                            // Unlike getRequestUrl, this label ignores spare hosts and depends
                            // only on the TCP flag.
                            String url = HostManager.getInstance().useTcp ? HostManager.getInstance().tcpSettingUrl : HostManager.getInstance().settingUrl;
                            sender.reportSettingResult(1, HostManager.getInstance().protocolType, "", url);
                        } catch (Throwable th) {
                            Logger2.d(TAG, th.getMessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public final void onFailure(String error) {
                    try {
                        ReportSender sender = new ReportSender(AppInfoCache.getInstance().getContext());
                        String url = HostManager.getInstance().useTcp ? HostManager.getInstance().tcpSettingUrl : HostManager.getInstance().settingUrl;
                        sender.reportSettingResult(2, HostManager.getInstance().protocolType, error, url);
                    } catch (Throwable th) {
                        Logger2.d(TAG, th.getMessage());
                    }
                }
            };

            BaseRequest requestClient = new DeviceParamsRequest(context);
            // Campaign requests always go to settingUrl, whatever the TCP and spare state.
            String requestUrl = HostManager.getInstance().settingUrl;
            requestClient.get(1, requestUrl, request, callback);
        }
    }
}
