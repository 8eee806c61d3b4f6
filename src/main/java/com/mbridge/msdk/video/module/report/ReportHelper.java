/*
 * Builds flat report strings from campaign and event data and sends each one through one of two
 * routes. If the ReportManager singleton is enabled, the string is queued there. Otherwise
 * ReportUtils wraps it in a NetRequest and postReport posts it to the analytics host. Each public
 * entry point first checks its required fields and then appends labelled fields in a fixed order,
 * with decoded constants around each field. Every method swallows exceptions, so a failed report
 * never reaches the caller. reportCampaignState pulls its fields out of a CampaignEx and hands
 * them to sendCampaignState, and no state is kept between calls.
 */
package com.mbridge.msdk.video.module.report;

import android.text.TextUtils;

import com.mbridge.msdk.foundation.controller.sdk.AppInfoCache;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.same.net.helper.HostManager;
import com.mbridge.msdk.foundation.same.net.params.BaseRequest;
import com.mbridge.msdk.foundation.same.net.params.NetRequest;
import com.mbridge.msdk.foundation.same.report.ReportManager;
import com.mbridge.msdk.foundation.same.report.ReportUtils;
import com.mbridge.msdk.foundation.same.report.request.ReportCallback;
import com.mbridge.msdk.foundation.same.report.request.ReportRequest;
import com.mbridge.msdk.foundation.tools.StringTools;
import com.mbridge.msdk.videocommon.setting.SettingsCache;

import strings.StringDecoder;

public final class ReportHelper {
    /**
     * Nothing is reported when unitId or requestId is empty, or when either array is null or
     * empty. key and campaignId are not checked, so a null one is appended as the text "null", as
     * StringBuilder does for a null String.
     */
    public static void reportValueLists(String unitId, String requestId, String key, String campaignId, String[] values, String[] extraValues) {
        if (!TextUtils.isEmpty(unitId) && !TextUtils.isEmpty(requestId) && values != null && values.length != 0 && extraValues != null && extraValues.length != 0) {
            try {
                StringBuilder sb = new StringBuilder(StringDecoder.decode(""));
                sb.append(StringDecoder.decode(""));
                sb.append(key);
                sb.append(StringDecoder.decode(""));
                sb.append(StringDecoder.decode(""));
                sb.append(requestId);
                sb.append(StringDecoder.decode(""));
                sb.append(StringDecoder.decode(""));
                sb.append(unitId);
                sb.append(StringDecoder.decode(""));
                sb.append(StringDecoder.decode(""));
                sb.append(campaignId);
                sb.append(StringDecoder.decode(""));
                // Both accumulators start from the same empty literal but grow independently,
                // because each concatenation makes a new String.
                String joinedExtraValues = "";
                String joinedValues = joinedExtraValues;
                for (int i = 0; i < values.length; i++) {
                    String value = values[i];
                    // Empty entries are skipped, and a separator follows any non-empty entry that
                    // is not last by index. For example, {"a","b",""} traces to a, separator, b,
                    // separator, so a trailing empty entry leaves a separator at the end.
                    if (!TextUtils.isEmpty(value)) {
                        joinedValues = joinedValues + value;
                        if (i < values.length - 1) {
                            joinedValues = joinedValues + StringDecoder.decode("");
                        }
                    }
                }
                sb.append(StringDecoder.decode(""));
                sb.append(joinedValues);
                sb.append(StringDecoder.decode(""));
                for (int j = 0; j < extraValues.length; j++) {
                    String extraValue = extraValues[j];
                    if (!TextUtils.isEmpty(extraValue)) {
                        joinedExtraValues = joinedExtraValues + extraValue;
                        if (j < extraValues.length - 1) {
                            joinedExtraValues = joinedExtraValues + StringDecoder.decode("");
                        }
                    }
                }
                sb.append(StringDecoder.decode(""));
                sb.append(joinedExtraValues);
                // The finished string goes to exactly one route, never both. If buildRequest
                // returns null, the report is dropped without any signal.
                if (ReportManager.getInstance().isEnabled()) {
                    ReportManager.getInstance().addReport(sb.toString());
                } else {
                    NetRequest buildRequest = ReportUtils.buildRequest(sb.toString(), AppInfoCache.getInstance().getContext(), unitId);
                    if (buildRequest != null) {
                        postReport(buildRequest);
                    }
                }
            } catch (Exception unused) {
            }
        }
    }

    /**
     * All four ids must be non-empty or nothing is built. code is appended as its decimal text.
     * message, templateData and templateType are appended unchecked, so a null one becomes "null".
     * Fields go in the order requestId, campaignId, requestIdNotice, code, unitId, message,
     * templateData, templateType.
     */
    private static void sendCampaignState(String unitId, String requestId, String campaignId, String requestIdNotice, int code, String message, String templateData, String templateType) {
        if (!TextUtils.isEmpty(unitId) && !TextUtils.isEmpty(requestId) && !TextUtils.isEmpty(campaignId) && !TextUtils.isEmpty(requestIdNotice)) {
            try {
                StringBuilder sb = new StringBuilder(StringDecoder.decode(""));
                sb.append(StringDecoder.decode(""));
                sb.append(requestId);
                sb.append(StringDecoder.decode(""));
                sb.append(StringDecoder.decode(""));
                sb.append(campaignId);
                sb.append(StringDecoder.decode(""));
                sb.append(StringDecoder.decode(""));
                sb.append(requestIdNotice);
                sb.append(StringDecoder.decode(""));
                sb.append(StringDecoder.decode(""));
                sb.append(code);
                sb.append(StringDecoder.decode(""));
                sb.append(StringDecoder.decode(""));
                sb.append(unitId);
                sb.append(StringDecoder.decode(""));
                sb.append(StringDecoder.decode(""));
                sb.append(message);
                sb.append(StringDecoder.decode(""));
                sb.append(StringDecoder.decode(""));
                sb.append(templateData);
                sb.append(StringDecoder.decode(""));
                sb.append(StringDecoder.decode(""));
                sb.append(templateType);
                if (ReportManager.getInstance().isEnabled()) {
                    ReportManager.getInstance().addReport(sb.toString());
                } else {
                    NetRequest buildRequest = ReportUtils.buildRequest(sb.toString(), AppInfoCache.getInstance().getContext(), unitId);
                    if (buildRequest != null) {
                        postReport(buildRequest);
                    }
                }
            } catch (Exception unused) {
            }
        }
    }

    /**
     * The campaign getters run inside try, and finally always hands whatever was gathered to
     * sendCampaignState. A null campaign or an empty unitId skips everything, including that call.
     */
    public static void reportCampaignState(String unitId, CampaignEx campaignEx, int code, String message) {
        if (!TextUtils.isEmpty(unitId) && campaignEx != null) {
            String requestId = null;
            String campaignId = null;
            String requestIdNotice = null;
            String templateData = null;
            String templateType = null;
            try {
                requestId = campaignEx.getRequestId();
                campaignId = campaignEx.getId();
                requestIdNotice = campaignEx.getRequestIdNotice();
                CampaignEx.RewardTemplateMode rewardTemplateMode = campaignEx.getRewardTemplateMode();
                // These default to empty rather than null, so a campaign without a reward template
                // mode still supplies values.
                templateData = "";
                templateType = "";
                if (rewardTemplateMode != null) {
                    String data = rewardTemplateMode.getTemplateData();
                    // The template type is set whenever a mode exists, even when its data is
                    // empty.
                    templateType = String.valueOf(rewardTemplateMode.getTemplateType());
                    if (!TextUtils.isEmpty(data)) {
                        // Only non-empty template data is run through StringTools.getValue with a
                        // decoded key, and the result replaces the empty default.
                        templateData = StringTools.getValue(data, StringDecoder.decode(""));
                    }
                }
            } catch (Exception unused) {
                // on failure the report is still sent, with every campaign field left empty
                requestId = "";
                campaignId = "";
                requestIdNotice = "";
                templateData = "";
                templateType = "";
            } finally {
                // In the exception path requestId is empty, so sendCampaignState's guard rejects
                // the call and nothing is built or sent.
                sendCampaignState(unitId, requestId, campaignId, requestIdNotice, code, message, templateData, templateType);
            }
        }
    }

    /**
     * Only unitId, requestId, eventKey and eventValue are required. detail, campaignId, message
     * and extra may be null and are then appended as "null". The field order differs from the
     * parameter order: requestId, eventKey, eventValue, campaignId, unitId, message, detail,
     * extra.
     */
    public static void reportCampaignEvent(String unitId, String requestId, String detail, String campaignId, String message, String eventKey, String eventValue, String extra) {
        if (!TextUtils.isEmpty(unitId) && !TextUtils.isEmpty(requestId) && !TextUtils.isEmpty(eventKey) && !TextUtils.isEmpty(eventValue)) {
            try {
                StringBuilder sb = new StringBuilder(StringDecoder.decode(""));
                sb.append(StringDecoder.decode(""));
                sb.append(requestId);
                sb.append(StringDecoder.decode(""));
                sb.append(StringDecoder.decode(""));
                sb.append(eventKey);
                sb.append(StringDecoder.decode(""));
                sb.append(StringDecoder.decode(""));
                sb.append(eventValue);
                sb.append(StringDecoder.decode(""));
                sb.append(StringDecoder.decode(""));
                sb.append(campaignId);
                sb.append(StringDecoder.decode(""));
                sb.append(StringDecoder.decode(""));
                sb.append(unitId);
                sb.append(StringDecoder.decode(""));
                sb.append(StringDecoder.decode(""));
                sb.append(message);
                sb.append(StringDecoder.decode(""));
                sb.append(StringDecoder.decode(""));
                sb.append(detail);
                sb.append(StringDecoder.decode(""));
                sb.append(StringDecoder.decode(""));
                sb.append(extra);
                // Uses the same queue-or-post choice as the other reporters, and a null request
                // from buildRequest drops the report.
                if (ReportManager.getInstance().isEnabled()) {
                    ReportManager.getInstance().addReport(sb.toString());
                } else {
                    NetRequest buildRequest = ReportUtils.buildRequest(sb.toString(), AppInfoCache.getInstance().getContext(), unitId);
                    if (buildRequest != null) {
                        postReport(buildRequest);
                    }
                }
            } catch (Exception unused) {
            }
        }
    }

    /**
     * This is the fallback sender for all three reporters. It adds the settings sign value under a
     * decoded parameter name, then posts to HostManager's analyticsHost with a first argument of
     * 0. Both callback outcomes are ignored, and any exception from reading settings or posting is
     * swallowed, so callers never learn whether delivery worked.
     */
    private static void postReport(NetRequest netRequest) {
        if (netRequest != null) {
            try {
                BaseRequest reportRequest = new ReportRequest(AppInfoCache.getInstance().getContext());
                String reportUrl = SettingsCache.getInstance().getSettings().getSign();
                netRequest.addParam(StringDecoder.decode(""), reportUrl);
                reportRequest.post(0, HostManager.getInstance().analyticsHost, netRequest, new ReportCallback() {
                    @Override
                    public final void onFailed(String response) {
                    }

                    @Override
                    public final void onSuccess(String response) {
                    }
                });
            } catch (Exception unused) {
            }
        }
    }
}
