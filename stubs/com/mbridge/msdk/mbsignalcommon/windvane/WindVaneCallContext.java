// Stand-in for the ad SDK's JS call context (not served): the WebView a call came from and the id to answer.
package com.mbridge.msdk.mbsignalcommon.windvane;

public class WindVaneCallContext {
    public WindVaneWebView webView;
    public String callbackId;

    public WindVaneCallContext(WindVaneWebView webView, String callbackId) {
        this.webView = webView;
        this.callbackId = callbackId;
    }
}
