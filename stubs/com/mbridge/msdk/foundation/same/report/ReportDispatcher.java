// Stand-in for the ad SDK's report dispatcher (not served): sends one unit's report now.
package com.mbridge.msdk.foundation.same.report;

import android.content.Context;

public final class ReportDispatcher {
    private ReportDispatcher() {
    }

    public static void send(String data, Context context, String unitId) {
        new ReportSender(context).send("report", data, unitId, null);
    }
}
