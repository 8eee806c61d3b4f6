// Stand-in for the AppLovin SDK's endpoint helpers (the SDK is not served): URLs from the core's settings.
package com.applovin.impl.sdk.utils;

import android.content.res.Configuration;
import android.net.Uri;

import com.applovin.impl.sdk.SdkCore;
import com.applovin.impl.sdk.settings.SettingKey;

import java.util.Map;

public class JsonParams {
    public static String getPrimaryEndpoint(SdkCore sdk) {
        return sdk.get(SettingKey.PRIMARY_ENDPOINT);
    }

    public static String getBackupEndpoint(SdkCore sdk) {
        return sdk.get(SettingKey.FALLBACK_ENDPOINT);
    }

    public static String getReportEndpoint(SdkCore sdk) {
        return sdk.get(SettingKey.reportUrl);
    }

    public static String getReportBackupEndpoint(SdkCore sdk) {
        return sdk.get(SettingKey.reportBackupUrl);
    }

    /** base + path, with the parameters as query. */
    public static String buildUrl(String base, String path, Map<String, String> params) {
        Uri.Builder builder = Uri.parse(StringUtils.emptyIfNull(base) + StringUtils.emptyIfNull(path)).buildUpon();
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                builder.appendQueryParameter(param.getKey(), param.getValue());
            }
        }
        return builder.build().toString();
    }

    public static int getOrientation(SdkCore sdk) {
        return SdkCore.getApplicationContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? 2 : 1;
    }
}
