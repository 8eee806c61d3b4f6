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

    /** Takes the server settings a response carries. */
    public static void applyMetadata(org.json.JSONObject response, SdkCore sdk) {
        org.json.JSONObject settings = JsonUtils.getJSONObject(response, "settings", null);
        if (settings != null) {
            sdk.getSettingsManager().updateFromJson(settings);
            sdk.getSettingsManager().save();
        }
    }

    /** Takes the consent flags a response carries. */
    public static void applyConsent(org.json.JSONObject response, SdkCore sdk) {
        org.json.JSONObject consent = JsonUtils.getJSONObject(response, "consent", null);
        if (consent != null && consent.has("has_user_consent")) {
            com.applovin.impl.b.a_2.a(JsonUtils.getBoolean(consent, "has_user_consent", false), SdkCore.getApplicationContext());
        }
    }

    /** Logs the ad info a response carries; nothing here keeps it. */
    public static void applyAdInfo(org.json.JSONObject response, SdkCore sdk) {
        if (JsonUtils.valueExists(response, "ad_info")) {
            sdk.getLogger().debug("JsonParams", "Ad info: " + JsonUtils.getJSONObject(response, "ad_info", null));
        }
    }

    /** Logs the tracking info a response carries; nothing here keeps it. */
    public static void applyTrackingInfo(org.json.JSONObject response, SdkCore sdk) {
        if (JsonUtils.valueExists(response, "tracking_info")) {
            sdk.getLogger().debug("JsonParams", "Tracking info: " + JsonUtils.getJSONObject(response, "tracking_info", null));
        }
    }
}
