// Stand-in for the AppLovin SDK's device and app data collector (the SDK is not served): reads what Android reports.
package com.applovin.impl.sdk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.applovin.impl.sdk.utils.d_2;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Builds the device and app maps afresh from Build, Locale, the package manager and the SdkCore on
 * each call, with no caching, so the refresh flag and e() change nothing. a merges device, then
 * app, then extra entries, so a later key overwrites an earlier one. k returns a fixed value and
 * getMemoryPair returns null.
 */
public class DataProvider {
    private final SdkCore sdk;

    public DataProvider(SdkCore sdk) {
        this.sdk = sdk;
    }

    public Map<String, Object> getDeviceInfo() {
        Map<String, Object> info = new HashMap<>();
        info.put("brand", Build.MANUFACTURER);
        info.put("model", Build.MODEL);
        info.put("os", Build.VERSION.RELEASE);
        info.put("api_level", Build.VERSION.SDK_INT);
        info.put("locale", Locale.getDefault().toString());
        info.put("carrier", sdk.getCarrierName());
        info.put("network", sdk.getNetworkType());
        return info;
    }

    public Map<String, Object> getDeviceInfo(boolean refresh) {
        return getDeviceInfo();
    }

    public Map<String, Object> getAppInfo() {
        Context context = SdkCore.getApplicationContext();
        Map<String, Object> info = new HashMap<>();
        info.put("package_name", context.getPackageName());
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            info.put("app_version", packageInfo.versionName);
        } catch (Exception ignored) {
        }
        info.put("sdk_key", sdk.getSdkKey());
        return info;
    }

    /** Device and app data together, with the extra parameters on top. */
    public Map<String, Object> a(Map<String, String> extra, boolean includeDevice, boolean includeApp) {
        Map<String, Object> params = new HashMap<>();
        if (includeDevice) {
            params.putAll(getDeviceInfo());
        }
        if (includeApp) {
            params.putAll(getAppInfo());
        }
        if (extra != null) {
            params.putAll(extra);
        }
        return params;
    }

    public Map<String, Object> getParams(Map<String, String> extra, boolean includeDevice, boolean includeApp) {
        return a(extra, includeDevice, includeApp);
    }

    public Map<String, Object> b() {
        return getDeviceInfo();
    }

    public Map<String, Object> c() {
        return getAppInfo();
    }

    public Map<String, Object> d() {
        return getDeviceInfo();
    }

    /** Nothing is cached, so there is nothing to refresh. */
    public void e() {
    }

    public Map<String, Object> f() {
        return getAppInfo();
    }

    public Map<String, Object> g() {
        return getAppInfo();
    }

    public Map<String, Object> h() {
        return a(null, true, true);
    }

    /** The advertising identifier; none is read here. */
    public d_2.a_2 k() {
        return new d_2.a_2("", d_2.b_2.a);
    }

    /** The tracking status and identifier; none is read here. */
    public SdkStateStore.MemoryPair getMemoryPair() {
        return null;
    }

    /** The SDK's own details. */
    public SdkDetails B() {
        return new SdkDetails(sdk.getSdkKey());
    }

    public static class SdkDetails {
        private final String sdkKey;

        SdkDetails(String sdkKey) {
            this.sdkKey = sdkKey;
        }

        /** The SDK key. */
        public String d() {
            return sdkKey;
        }
    }
}
