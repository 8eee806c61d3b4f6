// Stand-in for the ad SDK's report helper (not served): the report text as the request's data parameter.
package com.mbridge.msdk.foundation.same.report;

import android.content.Context;

import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.same.net.params.NetRequest;

public final class ReportUtils {
    private ReportUtils() {
    }

    public static NetRequest buildReportParams(String data, Context context) {
        NetRequest request = new NetRequest();
        request.add("data", data);
        return request;
    }

    /** Reports how a resource download ended (1 success, 2 failure) to the analytics host. */
    public static void reportResourceDownload(Context context, String url, String unitId, int result, String message) {
        new ReportSender(context).sendStatus("resource", unitId, url, String.valueOf(result), message);
    }

    /** Reports a dynamic-view step for an ad kind and template to the analytics host. */
    public static void reportDynamicView(Context context, String adType, int templateType, String step, String message, CampaignEx campaign) {
        new ReportSender(context).sendStatus("dynamic_view", campaign == null ? "" : campaign.getCampaignUnitId(),
                adType + "/" + templateType, step, message);
    }

    public static NetRequest buildUnitParams(String data, Context context, String unitId) {
        NetRequest request = buildReportParams(data, context);
        request.add(NetRequest.KEY_UNIT_ID, unitId);
        return request;
    }

    public static NetRequest buildRequest(String url, Context context, String data) {
        NetRequest request = buildReportParams(data, context);
        request.add("url", url);
        return request;
    }

    public static NetRequest createParams(String data, Context context) {
        return buildReportParams(data, context);
    }

    public static NetRequest createUnitParams(String data, Context context, String unitId) {
        return buildUnitParams(data, context, unitId);
    }

    /** Reports how caching a campaign's MRAID page ended. */
    public static void reportMraidCache(CampaignEx campaign, String message, String unitId, String key) {
        new ReportSender(com.mbridge.msdk.foundation.controller.sdk.AppInfoCache.getInstance().getContext())
                .sendStatus(key, unitId, campaign == null ? "" : campaign.getRequestId(), message == null || message.isEmpty() ? "1" : "2", message);
    }

    public static NetRequest buildParams(String data, Context context) {
        return buildReportParams(data, context);
    }

    public static NetRequest buildRequest(String data, Context context) {
        return buildReportParams(data, context);
    }
}
