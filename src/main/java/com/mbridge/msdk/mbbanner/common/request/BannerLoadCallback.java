/*
 * Collects request identifiers, client details and flags through chainable setters, then
 * serializes them into one string with buildInfo. Callers start from create() and chain setters in
 * any order. Each set field goes out as a delimited segment, followed by device information and,
 * last, the extra info.
 */
package com.mbridge.msdk.mbbanner.common.request;

import android.text.TextUtils;

import com.mbridge.msdk.foundation.controller.sdk.AppInfoCache;
import com.mbridge.msdk.foundation.tools.DeviceUtils;

import strings.StringDecoder;

public final class BannerLoadCallback {
    private String requestId;
    private String userAgent;
    private String sdkVersion;
    private String appVersion;
    private String packageName;
    private String adType;
    private boolean debug;
    
    private String extraInfo;
    private int type;

    /**
     * The constructor is private, so instances come only from create().
     */
    private BannerLoadCallback() {
    }

    public final BannerLoadCallback setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public final BannerLoadCallback setRequestId(String requestId) {
        this.requestId = requestId;
        return this;
    }

    public final BannerLoadCallback setUserAgent(String userAgent) {
        this.userAgent = userAgent;
        return this;
    }

    public final BannerLoadCallback setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
        return this;
    }

    public final BannerLoadCallback setAppVersion(String appVersion) {
        this.appVersion = appVersion;
        return this;
    }

    public final BannerLoadCallback setPackageName(String packageName) {
        this.packageName = packageName;
        return this;
    }

    public final BannerLoadCallback setAdType(String adType) {
        this.adType = adType;
        return this;
    }

    public static BannerLoadCallback create() {
        return new BannerLoadCallback();
    }

    /**
     * Segments go in a fixed order: requestId, userAgent, appVersion, sdkVersion, packageName,
     * adType, type, debug marker, device info, extraInfo. Null or empty strings are skipped. For
     * example, with only requestId set, type 0 and debug false, the result is the requestId
     * segment followed by the device info segment.
     */
    public final String buildInfo() {
        StringBuilder info = new StringBuilder();
        if (!TextUtils.isEmpty(requestId)) {
            info.append(StringDecoder.decode(""));
            info.append(requestId);
            info.append(StringDecoder.decode(""));
        }
        if (!TextUtils.isEmpty(userAgent)) {
            info.append(StringDecoder.decode(""));
            info.append(userAgent);
            info.append(StringDecoder.decode(""));
        }
        if (!TextUtils.isEmpty(appVersion)) {
            info.append(StringDecoder.decode(""));
            info.append(appVersion);
            info.append(StringDecoder.decode(""));
        }
        if (!TextUtils.isEmpty(sdkVersion)) {
            info.append(StringDecoder.decode(""));
            info.append(sdkVersion);
            info.append(StringDecoder.decode(""));
        }
        if (!TextUtils.isEmpty(packageName)) {
            info.append(StringDecoder.decode(""));
            info.append(packageName);
            info.append(StringDecoder.decode(""));
        }
        if (!TextUtils.isEmpty(adType)) {
            info.append(StringDecoder.decode(""));
            info.append(adType);
            info.append(StringDecoder.decode(""));
        }
        // A type of 0 (the default when setType is never called) is left out.
        if (type != 0) {
            info.append(StringDecoder.decode(""));
            info.append(type);
            info.append(StringDecoder.decode(""));
        }
        if (debug) {
            info.append(StringDecoder.decode(""));
            info.append(StringDecoder.decode(""));
        }
        // The device info segment is always added, using the context held by AppInfoCache.
        info.append(StringDecoder.decode(""));
        info.append(DeviceUtils.getDeviceInfo(AppInfoCache.getInstance().getContext()));
        info.append(StringDecoder.decode(""));
        // Extra info gets only a leading delimiter and is always the final segment.
        if (!TextUtils.isEmpty(extraInfo)) {
            info.append(StringDecoder.decode(""));
            info.append(extraInfo);
        }
        return info.toString();
    }

    public final BannerLoadCallback setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
        return this;
    }

    public final BannerLoadCallback setType(int type) {
        this.type = type;
        return this;
    }
}
