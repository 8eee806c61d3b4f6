/*
 * Sends analytics events for an ad unit to the analytics host. Each method builds one report
 * string from fixed decoded fragments, the current network type and the caller's message. It wraps
 * that string with unit parameters from ReportUtils and posts it through a ReportRequest whose
 * callback only logs the result. reportEvent queues the string with ReportManager instead when
 * batch reporting is on; reportBidEvent always posts at once. Both do nothing for a null context
 * or an empty unit id.
 */
package com.mbridge.msdk.mbbid.common.report;

import android.content.Context;
import android.text.TextUtils;

import com.mbridge.msdk.foundation.same.net.helper.HostManager;
import com.mbridge.msdk.foundation.same.net.params.BaseRequest;
import com.mbridge.msdk.foundation.same.net.params.NetRequest;
import com.mbridge.msdk.foundation.same.report.ReportManager;
import com.mbridge.msdk.foundation.same.report.ReportUtils;
import com.mbridge.msdk.foundation.same.report.request.ReportCallback;
import com.mbridge.msdk.foundation.same.report.request.ReportRequest;
import com.mbridge.msdk.foundation.tools.DeviceUtils;
import com.mbridge.msdk.foundation.tools.Logger2;

import strings.StringDecoder;

public class ReportSender {
    /**
     * Log tag shared by both methods and their callbacks.
     */
    private static final String TAG = "com.mbridge.msdk.mbbid.common.c.a";
    
    public static void reportBidEvent(Context context, String unitId, String message) {
        // Guard: a null context or an empty unit id means no report is built and nothing is
        // logged.
        if (context != null && !TextUtils.isEmpty(unitId)) {
            try {
                // The leading fragments are joined into one prefix; the network type and the
                // message follow it.
                String str3 = StringDecoder.decode("") + StringDecoder.decode("") + StringDecoder.decode("")
                        + StringDecoder.decode("") + StringDecoder.decode("") + StringDecoder.decode("")
                        + StringDecoder.decode("");
                int networkType = DeviceUtils.getNetworkType(context);
                StringBuilder sb = new StringBuilder();
                sb.append(str3);
                sb.append(networkType);
                sb.append(StringDecoder.decode(""));
                sb.append(StringDecoder.decode(""));
                sb.append(message);
                BaseRequest reportRequest = new ReportRequest(context);
                NetRequest params = ReportUtils.buildUnitParams(sb.toString(), context, unitId);
                // The post is asynchronous and both outcomes are only logged, so a failed bid
                // report is neither retried nor stored.
                reportRequest.post(0, HostManager.getInstance().analyticsHost, params, new ReportCallback() {
                    @Override
                    public void onFailed(String str) {
                        Logger2.d(TAG, str);
                    }
                    
                    @Override
                    public void onSuccess(String str) {
                        Logger2.d(TAG, str);
                    }
                });
            } catch (Exception e) {
                // Any exception while building or posting is printed and logged here, so callers
                // never receive it.
                e.printStackTrace();
                Logger2.d(TAG, e.getMessage());
            }
        }
    }
    
    public static void reportEvent(Context context, String unitId, String message) {
        if (context != null && !TextUtils.isEmpty(unitId)) {
            try {
                StringBuilder sb = new StringBuilder();
                sb.append(StringDecoder.decode(""));
                sb.append(StringDecoder.decode(""));
                sb.append(StringDecoder.decode(""));
                sb.append(StringDecoder.decode(""));
                sb.append(StringDecoder.decode(""));
                sb.append(StringDecoder.decode(""));
                sb.append(StringDecoder.decode(""));
                // The network type is appended directly, after the same seven leading fragments
                // that reportBidEvent uses.
                sb.append(DeviceUtils.getNetworkType(context));
                sb.append(StringDecoder.decode(""));
                sb.append(StringDecoder.decode(""));
                sb.append(message);
                // With batching on, only the raw string is queued and this method makes no
                // request, so no unit parameters are attached on this path.
                if (ReportManager.getInstance().isBatchReportEnabled()) {
                    ReportManager.getInstance().addReport(sb.toString());
                    return;
                }
                BaseRequest reportRequest = new ReportRequest(context);
                NetRequest params = ReportUtils.buildUnitParams(sb.toString(), context, unitId);
                // Same fire-and-forget post as in reportBidEvent; failures are only logged.
                reportRequest.post(0, HostManager.getInstance().analyticsHost, params, new ReportCallback() {
                    @Override
                    public void onFailed(String str) {
                        Logger2.d(TAG, str);
                    }
                    
                    @Override
                    public void onSuccess(String str) {
                        Logger2.d(TAG, str);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                Logger2.d(TAG, e.getMessage());
            }
        }
    }
}
