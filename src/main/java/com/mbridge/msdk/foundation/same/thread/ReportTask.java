/*
 * Sends one analytics event as a background Runnable. run builds a ReportRequest and a NetRequest
 * from the stored url, the event data and the cached application Context. It then posts the
 * request to HostManager's analytics host and only logs the outcome.
 */
package com.mbridge.msdk.foundation.same.thread;

import com.mbridge.msdk.foundation.controller.sdk.AppInfoCache;
import com.mbridge.msdk.foundation.same.net.helper.HostManager;
import com.mbridge.msdk.foundation.same.net.params.BaseRequest;
import com.mbridge.msdk.foundation.same.net.params.NetRequest;
import com.mbridge.msdk.foundation.same.report.ReportUtils;
import com.mbridge.msdk.foundation.same.report.request.ReportCallback;
import com.mbridge.msdk.foundation.same.report.request.ReportRequest;
import com.mbridge.msdk.foundation.tools.Logger2;

import strings.StringDecoder;

/**
 * 统计事件发送的线程
 */
public final class ReportTask implements Runnable {

    private String url;
    private String eventData;

    public ReportTask(String url, String eventData) {
        this.url = url;
        this.eventData = eventData;
    }

    @Override
    public final void run() {
        try {
            BaseRequest baseRequest = new ReportRequest(AppInfoCache.getInstance().getContext());
            NetRequest netRequest = ReportUtils.buildRequest(url, AppInfoCache.getInstance().getContext(), eventData);
            // The result arrives through ReportCallback. Neither branch retries, so a failed event
            // is dropped after it is logged.
            baseRequest.post(0, HostManager.getInstance().analyticsHost, netRequest, new ReportCallback() {
                @Override
                public final void onSuccess(String str) {
                    Logger2.d(StringDecoder.decode(""), str);
                }

                @Override
                public final void onFailed(String failedMsg) {
                    Logger2.d(StringDecoder.decode(""), failedMsg);
                }
            });
        } catch (Throwable e) {
            // Catching Throwable keeps any failure, errors included, from escaping run into the
            // thread that executes this task.
            Logger2.d(StringDecoder.decode(""), e.getMessage());
        }
    }

}
