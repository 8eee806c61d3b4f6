// Stand-in: the ad SDK's status reporter under its short name; it is ReportSender (a = sendStatus).
package com.mbridge.msdk.foundation.same.report;

import android.content.Context;

public final class d_2 extends ReportSender {
    public d_2(Context context) {
        super(context);
    }

    public void a(String key, String unitId, String requestId, String code, String message) {
        sendStatus(key, unitId, requestId, code, message);
    }
}
