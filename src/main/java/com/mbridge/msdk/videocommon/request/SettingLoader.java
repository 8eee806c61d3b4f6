/*
 * Fetches app-wide and per-unit settings from the settings host and stores the answers through the
 * SettingsCache singleton. Each method builds query parameters: the app id, an MD5 of app id plus
 * app key, and the version of what is already cached. It then sends the request through
 * DeviceInfoRequest to settingUrlBackup with an anonymous JsonResponseListener. When a valid reply
 * carries a flag of 1, it is merged into the cached JSON from ConfigStore, stamped with the
 * current time and saved. An invalid reply only refreshes the cached copy's timestamp. Every
 * outcome is reported as success (1) or failure (2) through ReportSender.
 */
package com.mbridge.msdk.videocommon.request;

import static strings.StringDecoder.decode;

import android.content.Context;
import android.text.TextUtils;

import com.mbridge.msdk.foundation.controller.sdk.AppInfoCache;
import com.mbridge.msdk.foundation.controller.sdk.SdkBootstrap;
import com.mbridge.msdk.foundation.same.net.DownloadCallback;
import com.mbridge.msdk.foundation.same.net.helper.HostManager;
import com.mbridge.msdk.foundation.same.net.params.JsonResponseListener;
import com.mbridge.msdk.foundation.same.net.params.NetRequest;
import com.mbridge.msdk.foundation.same.report.ReportSender;
import com.mbridge.msdk.foundation.same.thread.ThreadPools;
import com.mbridge.msdk.foundation.store.config.ConfigStore;
import com.mbridge.msdk.foundation.tools.Logger2;
import com.mbridge.msdk.foundation.tools.SameMD5;
import com.mbridge.msdk.foundation.tools.SysInfo;
import com.mbridge.msdk.cache.CacheManager;
import com.mbridge.msdk.videocommon.setting.CampaignRecord;
import com.mbridge.msdk.videocommon.setting.SettingsCache;
import com.mbridge.msdk.videocommon.setting.UnitSettings;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingLoader {
    static final String TAG = "com.mbridge.msdk.videocommon.c.a";
    /**
     * 请求单元配置
     */
    public final void requestUnitSettings(Context c, final String appId, final String appKey,
                                          final String unitId, final UnitSettingsListener unitRequestListener) {
        NetRequest netRequest = new NetRequest();
        // The signature is derived from app id and app key together, so changing either changes
        // the hash sent.
        netRequest.add(decode(""), appId);
        netRequest.add(decode(""), SameMD5.getMD5(appId + appKey));
        // The unit id is wrapped in decoded text on both sides before being sent.
        netRequest.add(decode(""), decode("") + unitId + decode(""));

        try {
            // Sends the cached record's config id as the version, or "" when nothing is cached. If
            // the lookup throws, the version parameter is left out rather than sent empty.
            CampaignRecord record = SettingsCache.getInstance().getUnitSetting(appId, unitId);
            if (record == null) {
                netRequest.add(decode(""), "");
            } else {
                String version = record.getConfigId();
                netRequest.add(decode(""), !TextUtils.isEmpty(version) ? version : "");
            }
        } catch (Throwable e) {
            Logger2.d(TAG, e.getMessage());
        }

        JsonResponseListener requestSettingsCallBack = new JsonResponseListener() {
            @Override
            public final void onSuccess(JSONObject mcJsonObject) {
                try {
                    try {
                        // The unit's pending key is removed before anything else, as onFailed also
                        // does, so it is cleared whatever the reply contains.
                        SettingsCache.getInstance().removePendingKey(unitId);
                    } catch (Exception e) {
                        Logger2.d(TAG, e.getMessage());
                    }

                    if (SysInfo.isValidJson(mcJsonObject)) {
                        // A flag value of 1 (absent counts as 0) merges the reply into the unit
                        // JSON cached under a key built from app id and unit id. A failed merge
                        // keeps the reply as received and processing goes on.
                        if (mcJsonObject.optInt(decode(""), 0) == 1) {
                            //合并缓存的单元配置
                            SettingsCache.getInstance();
                            String cacheKey = decode("") + appId + decode("") + unitId;
                            String cached = ConfigStore.getInstance().getString(cacheKey);
                            if (!TextUtils.isEmpty(cached)) {
                                try {
                                    mcJsonObject = CacheManager.getInstance().mergeJson(new JSONObject(cached), mcJsonObject);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        // Only a reply that passes SettingsCache's validity check is stamped and
                        // saved. Otherwise the listener gets a failure and nothing is stored.
                        if (SettingsCache.isValidSettingJson(mcJsonObject.toString())) {
                            mcJsonObject.put(decode(""), System.currentTimeMillis());
                            // A final copy is needed for the Runnable to capture it, since
                            // mcJsonObject is reassigned by the merge above.
                            final JSONObject settingsJson = mcJsonObject;
                            Runnable runnable = new Runnable() {
                                public final void run() {
                                    try {
                                        SettingsCache.getInstance().saveUnitSetting(appId, unitId, settingsJson.toString());
                                    } catch (Throwable e) {
                                        Logger2.d(TAG, e.getMessage());
                                    }
                                }
                            };
                            // On first launch the save runs on the default executor, otherwise on
                            // the calling thread. The listener is notified right after either way,
                            // so on first launch the save may still be running when onSuccess is
                            // called.
                            if (SdkBootstrap.getInstance().isFirstLaunch()) {
                                ThreadPools.getDefaultExecutor().execute(runnable);
                            } else {
                                runnable.run();
                            }

                            if (unitRequestListener != null) {
                                unitRequestListener.onSuccess(decode(""));
                            }
                        } else if (unitRequestListener != null) {
                            unitRequestListener.onFailed(decode(""));
                        }
                    } else {
                        // 响应无效时刷新缓存配置的时间戳
                        SettingsCache settingsCache = SettingsCache.getInstance();
                        // Only the timestamp field changes. The listener is told of failure
                        // whether or not a cached copy existed.
                        try {
                            String cacheKey = decode("") + appId + decode("") + unitId;
                            String cached = ConfigStore.getInstance().getString(cacheKey);
                            if (!TextUtils.isEmpty(cached)) {
                                JSONObject cachedJson = new JSONObject(cached);
                                cachedJson.put(decode(""), System.currentTimeMillis());
                                settingsCache.saveUnitSetting(appId, unitId, cachedJson.toString());
                            }
                        } catch (Throwable e) {
                            Logger2.d(decode(""), e.getMessage());
                        }
                        if (unitRequestListener != null) {
                            unitRequestListener.onFailed(decode(""));
                        }
                    }

                    // Code 1 is reported whenever a reply arrived, even one that was invalid or
                    // failed the validity check. The URL named is tcpSettingUrl or settingUrl
                    // depending on useTcp, not the backup URL the request went to.
                    try {
                        ReportSender reportSender = new ReportSender(AppInfoCache.getInstance().getContext());
                        String reportUrl;
                        if (HostManager.getInstance().useTcp) {
                            reportUrl = HostManager.getInstance().tcpSettingUrl;
                        } else {
                            reportUrl = HostManager.getInstance().settingUrl;
                        }

                        reportSender.reportSettingResult(1, HostManager.getInstance().protocolType, "", reportUrl);
                    } catch (Throwable e) {
                        Logger2.d(TAG, e.getMessage());
                    }
                } catch (Throwable e) {
                    Logger2.d(TAG, e.getMessage());
                }

            }

            @Override
            public final void onFailed(String msg) {
                try {
                    SettingsCache.getInstance().removePendingKey(unitId);
                } catch (Exception e) {
                    Logger2.d(TAG, e.getMessage());
                }

                // A null or empty message is replaced by decoded default text, so a non-null
                // listener always receives some message.
                if (!TextUtils.isEmpty(msg)) {
                    if (unitRequestListener != null) {
                        unitRequestListener.onFailed(msg);
                    }
                } else if (unitRequestListener != null) {
                    unitRequestListener.onFailed(decode(""));
                }

                try {
                    ReportSender reportSender = new ReportSender(AppInfoCache.getInstance().getContext());
                    String reportUrl;
                    if (HostManager.getInstance().useTcp) {
                        reportUrl = HostManager.getInstance().tcpSettingUrl;
                    } else {
                        reportUrl = HostManager.getInstance().settingUrl;
                    }

                    // Code 2 carries the raw message, which may be null or empty here.
                    reportSender.reportSettingResult(2, HostManager.getInstance().protocolType, msg, reportUrl);
                } catch (Throwable e) {
                    Logger2.d(TAG, e.getMessage());
                }

            }
        };
        // Ties the listener to this unit before the request is handed off.
        requestSettingsCallBack.setUnitId(unitId);
        DeviceInfoRequest request = new DeviceInfoRequest(c);
        request.get(1, HostManager.getInstance().settingUrlBackup, netRequest, requestSettingsCallBack);
    }

    public final void requestSettings(Context context, final String appId, final String appKey) {
        // Same identity parameters as the unit request, but no unit id.
        NetRequest netRequest = new NetRequest();
        netRequest.add(decode(""), appId);
        netRequest.add(decode(""), SameMD5.getMD5(appId + appKey));

        try {
            // 内存中没有配置时从本地缓存读取
            UnitSettings settings;
            SettingsCache.getInstance();
            // With nothing in memory, the stored JSON for the app id from AppInfoCache, not the
            // appId argument, is parsed only to read its version. The parsed object is not put
            // back into the cache. The version is "" when neither source exists, and is omitted if
            // reading throws.
            if (SettingsCache.config == null) {
                String cached = ConfigStore.getInstance().getString(decode("") + AppInfoCache.getInstance().getAppId());
                if (!TextUtils.isEmpty(cached)) {
                    settings = UnitSettings.fromJson(cached);
                } else {
                    settings = SettingsCache.config;
                }
            } else {
                settings = SettingsCache.config;
            }
            if (settings == null) {
                netRequest.add(decode(""), "");
            } else {
                String version = settings.getConfigVersion();
                netRequest.add(decode(""), !TextUtils.isEmpty(version) ? version : "");
            }
        } catch (Throwable e) {
            Logger2.d(TAG, e.getMessage());
        }

        JsonResponseListener requestSettingsCallBack = new JsonResponseListener() {
            @Override
            public final void onSuccess(JSONObject mcJsonObject) {
                try {
                    if (SysInfo.isValidJson(mcJsonObject)) {
                        // A valid reply clears the reported flag. onFailed clears it too, but an
                        // invalid reply leaves it unchanged.
                        SettingsCache.getInstance().setReported(false);

                        // Same merge rule as the unit path, but the cache key is built from the
                        // app id alone.
                        if (mcJsonObject.optInt(decode(""), 0) == 1) {
                            //获取缓存数据
                            SettingsCache.getInstance();
                            String cacheKey = decode("") + appId;
                            String cached = ConfigStore.getInstance().getString(cacheKey);

                            //合并更新
                            if (!TextUtils.isEmpty(cached)) {
                                try {
                                    mcJsonObject = CacheManager.getInstance().mergeJson(new JSONObject(cached), mcJsonObject);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        try {
                            // Unlike the unit path, there is no validity check before saving: any
                            // reply that passes isValidJson is stamped and saved. A JSONException
                            // from put skips the save.
                            mcJsonObject.put(decode(""), System.currentTimeMillis());
                            //保存更新过的配置
                            SettingsCache.getInstance().saveSettings(appId, mcJsonObject.toString());
                        } catch (JSONException e) {
                            Logger2.d(TAG, e.getMessage());
                        }
                    } else {
                        // 响应无效时刷新缓存配置的时间戳
                        SettingsCache settingsCache = SettingsCache.getInstance();
                        try {
                            // Refreshes only the timestamp of the cached app settings. With
                            // nothing cached, nothing is written.
                            String cached = ConfigStore.getInstance().getString(decode("") + appId);
                            if (!TextUtils.isEmpty(cached)) {
                                JSONObject cachedJson = new JSONObject(cached);
                                cachedJson.put(decode(""), System.currentTimeMillis());
                                settingsCache.saveSettings(appId, cachedJson.toString());
                            }
                        } catch (Throwable e) {
                            Logger2.d(decode(""), e.getMessage());
                        }
                    }

                    // Reported as success even when the reply failed isValidJson, matching the
                    // unit path.
                    try {
                        ReportSender reportSender = new ReportSender(AppInfoCache.getInstance().getContext());
                        String reportUrl;
                        if (HostManager.getInstance().useTcp) {
                            reportUrl = HostManager.getInstance().tcpSettingUrl;
                        } else {
                            reportUrl = HostManager.getInstance().settingUrl;
                        }

                        reportSender.reportSettingResult(1, HostManager.getInstance().protocolType, "", reportUrl);
                    } catch (Throwable e) {
                        Logger2.d(TAG, e.getMessage());
                    }
                } catch (Throwable e) {
                    Logger2.d(TAG, e.getMessage());
                }

            }

            @Override
            public final void onFailed(String msg) {
                // App-wide settings have no listener, so a failure is only logged and reported
                // after the flag is cleared.
                SettingsCache.getInstance().setReported(false);
                Logger2.d(TAG, msg);

                try {
                    ReportSender reportSender = new ReportSender(AppInfoCache.getInstance().getContext());
                    String reportUrl;
                    if (HostManager.getInstance().useTcp) {
                        reportUrl = HostManager.getInstance().tcpSettingUrl;
                    } else {
                        reportUrl = HostManager.getInstance().settingUrl;
                    }

                    reportSender.reportSettingResult(2, HostManager.getInstance().protocolType, msg, reportUrl);
                } catch (Throwable e) {
                    Logger2.d(TAG, e.getMessage());
                }

            }
        };
        DeviceInfoRequest request = new DeviceInfoRequest(context);
        // Uses the same backup URL as the unit request. The version parameter added above travels
        // with it only if reading the cache did not throw.
        request.get(1, HostManager.getInstance().settingUrlBackup, netRequest, requestSettingsCallBack);
    }
}
