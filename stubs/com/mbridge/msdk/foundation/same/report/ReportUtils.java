// Stand-in for the ad SDK's report helper (not served): the report text as the request's data parameter.
package com.mbridge.msdk.foundation.same.report;

import android.content.Context;

import com.mbridge.msdk.foundation.same.net.params.NetRequest;

public final class ReportUtils {
    private ReportUtils() {
    }

    public static NetRequest buildReportParams(String data, Context context) {
        NetRequest request = new NetRequest();
        request.add("data", data);
        return request;
    }

    public static NetRequest buildRequest(String data, Context context) {
        return buildReportParams(data, context);
    }
}
