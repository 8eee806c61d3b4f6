// Stand-in for the ad SDK's report scheduler (not served): flushes the queued reports.
package com.mbridge.msdk.foundation.same.report.schedule;

import com.mbridge.msdk.foundation.controller.sdk.AppInfoCache;
import com.mbridge.msdk.foundation.same.report.ReportSender;

public final class ReportScheduler {
    private ReportScheduler() {
    }

    public static void schedule() {
        new ReportSender(AppInfoCache.getInstance().getContext()).sendPending();
    }
}
