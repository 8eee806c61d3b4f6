// Stand-in for the AppLovin SDK's web view clean-up (the SDK is not served).
package com.applovin.impl.sdk.utils;

import android.view.ViewGroup;
import android.webkit.WebView;

public class WebViewUtils {
    /** Takes the web view off the screen and destroys it. */
    public static void destroyWebView(WebView webView) {
        if (webView == null) {
            return;
        }
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.destroy();
    }
}
