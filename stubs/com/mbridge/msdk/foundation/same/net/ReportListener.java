// Stand-in: the ad SDK's report callback under another name; it is ReportCallback.
package com.mbridge.msdk.foundation.same.net;

import com.mbridge.msdk.foundation.same.report.request.ReportCallback;

public abstract class ReportListener extends ReportCallback {
}
