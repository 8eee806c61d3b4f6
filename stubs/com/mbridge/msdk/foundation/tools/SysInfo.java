// Stand-in for the ad SDK's assorted checks (not served).
package com.mbridge.msdk.foundation.tools;

import android.content.Context;

import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.same.GlobalConfig;

import org.json.JSONObject;

public final class SysInfo {
    private SysInfo() {
    }

    public static float getScreenWidth(Context context) {
        return context == null ? 0f : context.getResources().getDisplayMetrics().widthPixels;
    }

    public static float getScreenHeight(Context context) {
        return context == null ? 0f : context.getResources().getDisplayMetrics().heightPixels;
    }

    /** The device's system facts for a unit's request, as JSON. */
    public static String getSysInfo(Context context, String unitId) {
        try {
            return new JSONObject().put("os", DeviceUtils.getOsName()).put("model", DeviceUtils.getModel())
                    .put("language", DeviceUtils.getLanguage(context)).put("unit", unitId).toString();
        } catch (org.json.JSONException e) {
            return "";
        }
    }

    /** Unit facts sent with a request: the unit id with the app's stored values for it. */
    public static String getUnitInfo(Context context, String unitId) {
        try {
            return new JSONObject().put("unit", unitId).put("app", context == null ? "" : context.getPackageName()).toString();
        } catch (org.json.JSONException e) {
            return "";
        }
    }

    /** A retargeting campaign carries a retargeting type above zero. */
    public static boolean isRtinsCampaign(CampaignEx campaign) {
        return campaign != null && campaign.getRtinsType() > 0;
    }

    /** Two decimals. */
    public static String format(Double value) {
        return value == null ? "" : String.format(java.util.Locale.US, "%.2f", value);
    }

    /** Whether the app may use the network now. */
    public static boolean isEnabled(Context context) {
        return context != null && DeviceUtils.getNetworkType(context) != -1;
    }

    /** The leading number of a template value, 0 when it has none. */
    public static int parseTemplateValue(String value) {
        if (value == null) {
            return 0;
        }
        String digits = value.trim().replaceAll("^(\\d*).*$", "$1");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    public static boolean hasRtinsType(CampaignEx campaign) {
        return isRtinsCampaign(campaign);
    }

    /** The JSON text with one key set to the value. */
    public static String replaceJsonValue(String json, String key, String value) {
        try {
            return new JSONObject(json).put(key, value).toString();
        } catch (org.json.JSONException | NullPointerException e) {
            return json;
        }
    }

    /** A page coordinate in dp turned into pixels of the activity's screen. */
    public static int convertCoordinate(android.app.Activity activity, int dp) {
        return activity == null ? dp : Math.round(dp * activity.getResources().getDisplayMetrics().density);
    }

    public static int dip2px(Context context, float dp) {
        return context == null ? Math.round(dp) : Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** Ids of the mini cards stored for the unit. */
    public static String getMiniCardIds(String unitId) {
        return com.mbridge.msdk.foundation.same.store.UnitValueStore.get(unitId, "mini_card_ids");
    }

    /** The ad ids stored for the unit, as a JSON array. */
    public static org.json.JSONArray getLocalAds(Context context, String unitId) {
        String stored = com.mbridge.msdk.foundation.same.store.UnitValueStore.get(unitId, "local_ads");
        try {
            return stored.isEmpty() ? new org.json.JSONArray() : new org.json.JSONArray(stored);
        } catch (org.json.JSONException e) {
            return new org.json.JSONArray();
        }
    }

    public static String arrayToString(org.json.JSONArray array) {
        return array == null ? "" : array.toString();
    }

    /** A retargeting campaign names an app package. */
    public static boolean isRetarget(CampaignEx campaign) {
        return campaign != null && campaign.getPackageName() != null && !campaign.getPackageName().isEmpty();
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        if (context == null || packageName == null || packageName.isEmpty()) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void reportInstalled(String unitId, CampaignEx campaign, String key) {
        new com.mbridge.msdk.foundation.same.report.ReportSender(com.mbridge.msdk.foundation.controller.sdk.AppInfoCache.getInstance().getContext())
                .sendStatus(key, unitId, campaign.getRequestId(), campaign.getPackageName(), campaign.getId());
    }

    public static int dpToPx(Context context, int dp) {
        return dip2px(context, dp);
    }

    /** The text with the placeholder replaced by the value. */
    public static String replaceParam(String text, String placeholder, String value) {
        if (text == null || placeholder == null || placeholder.isEmpty()) {
            return text;
        }
        return text.replace(placeholder, value == null ? "" : value);
    }

    public static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    public static boolean isMainThread() {
        return android.os.Looper.myLooper() == android.os.Looper.getMainLooper();
    }

    public static String getSdkVersionName() {
        return GlobalConfig.sdkVersion;
    }

    /** The version name's digits as a number, 0 when it has none. */
    public static int getSdkVersionCode() {
        String digits = GlobalConfig.sdkVersion.replaceAll("[^0-9]", "");
        try {
            return digits.isEmpty() ? 0 : Integer.parseInt(digits);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static boolean isValidJson(JSONObject json) {
        return isValidResponse(json);
    }

    /** A server answer counts when it is an object with content. */
    public static boolean isValidResponse(JSONObject json) {
        return json != null && json.length() > 0;
    }
}
