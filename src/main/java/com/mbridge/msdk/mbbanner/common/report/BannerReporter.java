/*
 * Sends banner tracking events and load-failure reports. reportEvent builds one report string from
 * constant fragments and URL-encoded campaign, unit, event and orientation values. If batch
 * reporting is on, the string is queued in ReportManager; if not, it is posted to the analytics
 * host. reportWithCallback first tells the load callback that loading failed, then queues or
 * dispatches that callback's data in the same way. Both take the app context from AppInfoCache.
 */
package com.mbridge.msdk.mbbanner.common.report;

import static strings.StringDecoder.decode;

import android.content.Context;

import com.mbridge.msdk.MBridgeConstans;
import com.mbridge.msdk.foundation.controller.sdk.AppInfoCache;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.same.net.helper.HostManager;
import com.mbridge.msdk.foundation.same.net.params.BaseRequest;
import com.mbridge.msdk.foundation.same.net.params.NetRequest;
import com.mbridge.msdk.foundation.same.report.ReportDispatcher;
import com.mbridge.msdk.foundation.same.report.ReportManager;
import com.mbridge.msdk.foundation.same.report.ReportUtils;
import com.mbridge.msdk.foundation.same.report.request.ReportCallback;
import com.mbridge.msdk.foundation.same.report.request.ReportRequest;
import com.mbridge.msdk.foundation.tools.DeviceUtils;
import com.mbridge.msdk.mbbanner.common.listener.BannerLoadCallback;

import java.net.URLEncoder;

public final class BannerReporter {
    public static void reportEvent(String unitId,
                                   CampaignEx campaignEx, String realEvent) {
        try {
            Context mContext = AppInfoCache.getInstance().getContext();
            BaseRequest baseRequestNet = new ReportRequest(mContext);

            StringBuilder bannerReport = new StringBuilder();
            // Bid campaigns get an extra leading fragment carrying the value 1, and other
            // campaigns leave it out.
            if (campaignEx.isBidCampaign()) {
                bannerReport.append(decode(""));
                bannerReport.append(1);
                bannerReport.append(decode(""));
            }
            bannerReport.append(decode(""));
            bannerReport.append(decode(""));
            // Each value is URL-encoded with the same charset argument, so reserved characters
            // inside IDs or event names cannot break the report string.
            bannerReport.append(URLEncoder.encode(decode(""), decode("")));
            bannerReport.append(decode(""));
            bannerReport.append(decode(""));
            bannerReport.append(decode(""));
            // URLEncoder.encode throws on a null value, so a campaign missing one of these IDs
            // ends in the catch block and sends no report.
            bannerReport.append(URLEncoder.encode(campaignEx.getRequestIdNotice(), decode("")));
            bannerReport.append(decode(""));
            bannerReport.append(decode(""));
            bannerReport.append(decode(""));
            bannerReport.append(URLEncoder.encode(campaignEx.getRequestId(), decode("")));
            bannerReport.append(decode(""));
            bannerReport.append(decode(""));
            bannerReport.append(decode(""));
            bannerReport.append(URLEncoder.encode(campaignEx.getId(), decode("")));
            bannerReport.append(decode(""));
            bannerReport.append(decode(""));
            bannerReport.append(decode(""));
            bannerReport.append(URLEncoder.encode(unitId, decode("")));
            bannerReport.append(decode(""));
            bannerReport.append(decode(""));
            bannerReport.append(decode(""));
            bannerReport.append(URLEncoder.encode(realEvent, decode("")));
            bannerReport.append(decode(""));
            bannerReport.append(decode(""));
            bannerReport.append(decode(""));
            // The integer orientation is turned into a string before it is encoded like the other
            // values.
            bannerReport.append(URLEncoder.encode(String.valueOf(DeviceUtils.getOrientation(mContext)), decode("")));

            // With batching on, the report is only queued, and the method returns before any
            // request is built or sent.
            if (ReportManager.getInstance().isBatchReportEnabled()) {
                ReportManager.getInstance().addReport(bannerReport.toString());
                return;
            }
            NetRequest requestNet = ReportUtils.buildRequest(bannerReport.toString(), mContext, unitId);
            String url = HostManager.getInstance().analyticsHost;
            // Both callbacks are empty, so the outcome of the post does not affect the caller.
            baseRequestNet.post(0, url, requestNet, new ReportCallback() {
                @Override
                public void onSuccess(String result) {

                }

                @Override
                public void onFailed(String msg) {

                }
            });
        } catch (Exception e) {
            // Any exception thrown while building or sending is swallowed here, and the stack
            // trace is printed only in debug builds.
            if (MBridgeConstans.DEBUG) {
                e.printStackTrace();
            }
        }
    }

    public static void reportWithCallback(BannerLoadCallback bannerLoadCallback, String unitId) {
        // A null callback means nothing is reported and nothing is notified.
        if (bannerLoadCallback != null) {
            // The callback is told about the failure before getData is read, so the reported data
            // is whatever the callback holds after onFailed.
            bannerLoadCallback.onFailed(decode(""));
            if (ReportManager.getInstance().isBatchReportEnabled()) {
                ReportManager.getInstance().addReport(bannerLoadCallback.getData());
            } else {
                ReportDispatcher.send(bannerLoadCallback.getData(), AppInfoCache.getInstance().getContext(), unitId);
            }
        }
    }
}
