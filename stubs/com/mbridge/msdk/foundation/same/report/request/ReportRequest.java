// Stand-in for the ad SDK's report request (not served): a plain request to the URL it is given.
package com.mbridge.msdk.foundation.same.report.request;

import android.content.Context;

import com.mbridge.msdk.foundation.same.net.params.BaseRequest;

public class ReportRequest extends BaseRequest {
    public ReportRequest(Context context) {
        super(context);
    }
}
