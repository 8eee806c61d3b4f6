// Stand-in for SafeDK's web view instrumentation (injected into a built app, no artifact): loads what it is asked to load.
package com.safedk.android.internal.partials;

import android.webkit.WebView;

public final class AppLovinNetworkBridge {
    private AppLovinNetworkBridge() {
    }

    public static void webviewLoadDataWithBaseURL(WebView webView, String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        webView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }
}
