// Stand-in for the ad SDK's event reporter (not served): sends the event text to the analytics host.
package com.mbridge.msdk.videocommon;

import com.mbridge.msdk.foundation.controller.sdk.AppInfoCache;
import com.mbridge.msdk.foundation.same.report.ReportSender;

public final class EventReporter {
    private EventReporter() {
    }

    public static void report(String event) {
        new ReportSender(AppInfoCache.getInstance().getContext()).send("event", event, null, null);
    }
}
