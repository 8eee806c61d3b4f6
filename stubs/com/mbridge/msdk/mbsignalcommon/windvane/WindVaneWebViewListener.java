// Stand-in for the ad SDK's bridge WebView listener (not served): page states plus the bridge's messages and events.
package com.mbridge.msdk.mbsignalcommon.windvane;

import android.webkit.WebView;

public interface WindVaneWebViewListener extends WebViewListener {
    void onWebViewEvent(WebView view, String url, String data, int type, int code);
}
