// Stand-in for the ad SDK's report callback (not served): the text-response callback with onFailed as its failure.
package com.mbridge.msdk.foundation.same.report.request;

import com.mbridge.msdk.foundation.same.net.listener.StringResponseListener;

public abstract class ReportCallback extends StringResponseListener {
    @Override
    public final void onFailure(String message) {
        onFailed(message);
    }

    public abstract void onFailed(String message);
}
