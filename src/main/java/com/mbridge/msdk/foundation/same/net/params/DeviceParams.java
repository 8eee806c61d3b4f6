/*
 * Static helpers fill a NetRequest with device, app and identifier parameters before it is sent.
 * Most groups of values are added only when AuthorityChecker.isAllowed grants the matching
 * permission, and removeRestrictedParams strips groups again for permissions that are not granted.
 * addBaseParams builds the full set and addMinimalParams a smaller one. Both end by calling the
 * same three private helpers, which add encoded country and operator data, battery state, and
 * cached advertising IDs. The helpers share state through GlobalConfig's cached ID fields and this
 * class's static extras string, so later calls reuse values that earlier calls loaded.
 */
package com.mbridge.msdk.foundation.same.net.params;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.mbridge.msdk.cache.CacheManager;
import com.mbridge.msdk.cache.SdkConfig;
import com.mbridge.msdk.foundation.controller.sdk.AppInfoCache;
import com.mbridge.msdk.foundation.controller.authoritycontroller.AuthorityChecker;
import com.mbridge.msdk.foundation.same.GlobalConfig;
import com.mbridge.msdk.foundation.store.config.ConfigStore;
import com.mbridge.msdk.foundation.tools.AppInfo;
import com.mbridge.msdk.foundation.tools.NameResolver;
import com.mbridge.msdk.foundation.tools.DeviceUtils;
import com.mbridge.msdk.foundation.tools.Logger2;

import org.json.JSONObject;

public final class DeviceParams {
    /**
     * Never assigned in this class, so it keeps its initial value.
     */
    private static String lastExtras = "";
    /**
     * Holds the last encoded JSON of country and operator data; addExtraJsonParams overwrites it
     * and adds it to each request while it is non-empty.
     */
    private static String cachedExtras = "";

    public static void addBaseParams(NetRequest request, Context context) {
        // Model, screen size, language, time zone, user ID and permission level go in only when
        // this permission check passes; otherwise none of them are added.
        if (AuthorityChecker.getInstance().isAllowed(StringDecoder.StringDecoder.decode(""))) {
            request.addParam(StringDecoder.StringDecoder.decode(""), DeviceUtils.getModel() + "");
            request.addParam(StringDecoder.StringDecoder.decode(""), DeviceUtils.getScreenSize(context) + "");
            request.addParam(StringDecoder.StringDecoder.decode(""), DeviceUtils.getLanguage() + "");
            request.addParam(StringDecoder.StringDecoder.decode(""), DeviceUtils.getTimeZoneId() + "");
            request.addParam(StringDecoder.StringDecoder.decode(""), AppInfoCache.getInstance().getUserId() + "");
            AuthorityChecker.getInstance();
            // A stored flag equal to exactly 1 adds one more constant parameter; a missing key
            // reads as 0 and skips it.
            if (ConfigStore.getInstance().getInt(StringDecoder.StringDecoder.decode(""), 0) == 1) {
                request.addParam(StringDecoder.StringDecoder.decode(""), StringDecoder.StringDecoder.decode(""));
            }
            request.addParam(NetRequest.KEY_PERMISSION_LEVEL, AuthorityChecker.getInstance().getPermissionLevel() + "");
        }
        // A second permission gates the app version name and code and the OS name, independently
        // of the first group.
        if (AuthorityChecker.getInstance().isAllowed(StringDecoder.StringDecoder.decode(""))) {
            request.addParam(NetRequest.KEY_APP_VERSION_NAME, AppInfo.getAppVersionName() + "");
            request.addParam(NetRequest.KEY_APP_VERSION_CODE, AppInfo.getAppVersionCode() + "");
            request.addParam(NetRequest.KEY_OS_INFO, DeviceUtils.getOsName());
        }
        // Added on every call whatever the permission state: the user agent with network details
        // appended.
        request.addParam(StringDecoder.StringDecoder.decode(""), DeviceUtils.appendNetworkInfo(DeviceUtils.getUserAgent(context), context));
        // getExtras is called again for toString, so the null check only holds if the value does
        // not change between the two calls.
        if (AppInfoCache.getInstance().getExtras() != null) {
            request.addParam(StringDecoder.StringDecoder.decode(""), AppInfoCache.getInstance().getExtras().toString());
        }
        // Adds a constant parameter only on API levels above JELLY_BEAN_MR2, that is API 19 and
        // later.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
            request.addParam(StringDecoder.StringDecoder.decode(""), StringDecoder.StringDecoder.decode(""));
        }
        // Passing true also lets the stored device tag be added; addMinimalParams passes false.
        addExtraJsonParams(request, true);
        addOrientationParam(request);
        addCachedIds(request);
        // Falls back to a default setting so the privacy checks below always run on a non-null
        // object.
        SdkConfig loadSetting = CacheManager.getInstance().loadSetting(AppInfoCache.getInstance().getAppId());
        if (loadSetting == null) {
            loadSetting = CacheManager.getInstance().createDefaultSetting();
        }
        // The advertising ID is added when the privacy level is exactly 1, or otherwise when the
        // layout tag is non-empty; with level 0 and an empty tag it is left out.
        if (loadSetting.getPrivacyLevel() == 1) {
            request.addParam(StringDecoder.StringDecoder.decode(""), AuthorityChecker.getInstance().getAdvertisingId() + "");
        } else if (!TextUtils.isEmpty(loadSetting.getLayoutTag())) {
            request.addParam(StringDecoder.StringDecoder.decode(""), AuthorityChecker.getInstance().getAdvertisingId() + "");
        }
    }

    public static void addPackageParams(NetRequest netRequest) {
        // Adds GlobalConfig.sdkVersion as read, with no permission check.
        netRequest.addParam(StringDecoder.StringDecoder.decode(""), GlobalConfig.sdkVersion);
    }

    public static void addOptionalParams(NetRequest netRequest) {
        // A battery level of 0 counts as unavailable and is omitted; the level is read a second
        // time for the value.
        if (DeviceUtils.getBatteryLevel() != 0) {
            netRequest.addParam(StringDecoder.StringDecoder.decode(""), DeviceUtils.getBatteryLevel() + "");
        }
    }

    /**
     * Like addBaseParams without the app version, user agent, extras, permission level and
     * advertising ID. It reads the screen size through the cached app context rather than a passed
     * one.
     */
    public static void addMinimalParams(NetRequest request) {
        if (AuthorityChecker.getInstance().isAllowed(StringDecoder.StringDecoder.decode(""))) {
            request.addParam(StringDecoder.StringDecoder.decode(""), DeviceUtils.getModel() + "");
            request.addParam(StringDecoder.StringDecoder.decode(""), DeviceUtils.getScreenSize(AppInfoCache.getInstance().getContext()) + "");
            request.addParam(StringDecoder.StringDecoder.decode(""), DeviceUtils.getLanguage() + "");
            request.addParam(StringDecoder.StringDecoder.decode(""), DeviceUtils.getTimeZoneId() + "");
            request.addParam(StringDecoder.StringDecoder.decode(""), AppInfoCache.getInstance().getUserId() + "");
        }
        if (AuthorityChecker.getInstance().isAllowed(StringDecoder.StringDecoder.decode(""))) {
            request.addParam(NetRequest.KEY_OS_INFO, DeviceUtils.getOsName());
        }
        addExtraJsonParams(request, false);
        addOrientationParam(request);
        addCachedIds(request);
    }

    public static void removeRestrictedParams(NetRequest request) {
        // A null request is ignored. Each of the three groups below is removed only when its own
        // permission check fails.
        if (request != null) {
            if (!AuthorityChecker.getInstance().isAllowed(StringDecoder.StringDecoder.decode(""))) {
                request.removeParam(StringDecoder.StringDecoder.decode(""));
                request.removeParam(StringDecoder.StringDecoder.decode(""));
                request.removeParam(StringDecoder.StringDecoder.decode(""));
                request.removeParam(StringDecoder.StringDecoder.decode(""));
                request.removeParam(StringDecoder.StringDecoder.decode(""));
                request.removeParam(StringDecoder.StringDecoder.decode(""));
                request.removeParam(StringDecoder.StringDecoder.decode(""));
                request.removeParam(StringDecoder.StringDecoder.decode(""));
                request.removeParam(StringDecoder.StringDecoder.decode(""));
                request.removeParam(StringDecoder.StringDecoder.decode(""));
                request.removeParam(StringDecoder.StringDecoder.decode(""));
            }
            if (!AuthorityChecker.getInstance().isAllowed(StringDecoder.StringDecoder.decode(""))) {
                request.removeParam(NetRequest.KEY_APP_VERSION_NAME);
                request.removeParam(NetRequest.KEY_APP_VERSION_CODE);
                request.removeParam(StringDecoder.StringDecoder.decode(""));
                request.removeParam(StringDecoder.StringDecoder.decode(""));
                request.removeParam(StringDecoder.StringDecoder.decode(""));
            }
            if (!AuthorityChecker.getInstance().isAllowed(StringDecoder.StringDecoder.decode(""))) {
                request.removeParam(StringDecoder.StringDecoder.decode(""));
                request.removeParam(StringDecoder.StringDecoder.decode(""));
            }
        }
    }

    /**
     * An exception at any step stops the rest: if the first lookup throws, the second ID is not
     * added either. The error is only logged.
     */
    private static void addCachedIds(NetRequest netRequest) {
        try {
            // Loaded lazily into GlobalConfig, so once a non-empty value is read, ConfigStore is
            // not consulted again; an empty stored value is re-read on every call.
            if (TextUtils.isEmpty(GlobalConfig.cachedGaid)) {
                GlobalConfig.cachedGaid = ConfigStore.getInstance().getString(StringDecoder.StringDecoder.decode(""));
            }
            if (!TextUtils.isEmpty(GlobalConfig.cachedGaid)) {
                netRequest.addParam(StringDecoder.StringDecoder.decode(""), GlobalConfig.cachedGaid);
            }
            if (TextUtils.isEmpty(GlobalConfig.cachedOaid)) {
                GlobalConfig.cachedOaid = ConfigStore.getInstance().getString(StringDecoder.StringDecoder.decode(""));
            }
            if (!TextUtils.isEmpty(GlobalConfig.cachedOaid)) {
                netRequest.addParam(StringDecoder.StringDecoder.decode(""), GlobalConfig.cachedOaid);
            }
        } catch (Exception e) {
            Logger2.logError(StringDecoder.StringDecoder.decode(""), e.getMessage());
        }
    }

    /**
     * Despite the name, it adds the battery state from DeviceUtils, skipping the value -1, which
     * marks it as unavailable.
     */
    private static void addOrientationParam(NetRequest netRequest) {
        int batteryState = DeviceUtils.getBatteryState();
        if (batteryState != -1) {
            netRequest.addParam(StringDecoder.StringDecoder.decode(""), batteryState + "");
        }
    }

    public static void addPlatformParams(NetRequest netRequest) {
        // Adds GlobalConfig.userAgent as stored, without the network details that addBaseParams
        // appends.
        netRequest.addParam(StringDecoder.StringDecoder.decode(""), GlobalConfig.userAgent);
    }

    /**
     * If no setting is stored for the app ID, nothing is added at all, unlike addBaseParams, which
     * falls back to a default setting.
     */
    private static void addExtraJsonParams(NetRequest netRequest, boolean z) {
        SdkConfig loadSetting = CacheManager.getInstance().loadSetting(AppInfoCache.getInstance().getAppId());
        if (loadSetting != null) {
            if (!TextUtils.isEmpty(loadSetting.getDeviceTag()) && z) {
                netRequest.addParam(StringDecoder.StringDecoder.decode(""), loadSetting.getDeviceTag());
            }
            JSONObject jSONObject = new JSONObject();
            try {
                // Country code and network operator go into the JSON only with this permission;
                // without it, an empty object is still encoded.
                if (AuthorityChecker.getInstance().isAllowed(StringDecoder.StringDecoder.decode(""))) {
                    jSONObject.put(StringDecoder.StringDecoder.decode(""), DeviceUtils.getCountryCodeSafe() + "");
                    jSONObject.put(StringDecoder.StringDecoder.decode(""), DeviceUtils.getNetworkOperator());
                }
                if (!TextUtils.isEmpty(jSONObject.toString())) {
                    if (!jSONObject.equals(lastExtras)) {
                        // The JSON text is encoded by NameResolver.encode before being sent, and
                        // the result replaces the shared static value.
                        cachedExtras = NameResolver.encode(jSONObject.toString());
                    }
                    if (!TextUtils.isEmpty(cachedExtras)) {
                        netRequest.addParam(StringDecoder.StringDecoder.decode(""), cachedExtras);
                    }
                }
            } catch (Exception e) {
                Logger2.logError(StringDecoder.StringDecoder.decode(""), e.getMessage());
            }
        }
    }
}
