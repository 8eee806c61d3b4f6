// Stand-in for the ad SDK's bridge WebView (not served): a plain WebView with a request id.
package com.mbridge.msdk.mbsignalcommon.windvane;

import android.content.Context;
import android.webkit.WebView;

public class WindVaneWebView extends WebView {
    private String rid = "";

    public WindVaneWebView(Context context) {
        super(context);
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }
}
