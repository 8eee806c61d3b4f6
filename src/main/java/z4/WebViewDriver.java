package z4;

import android.webkit.WebView;

/** Drives a session whose measurement scripts run in the ad's own web view. */
public class WebViewDriver extends SessionDriver {

    private final WebView adWebView;

    public WebViewDriver(WebView webView) {
        this.adWebView = webView;
    }

    @Override
    public void init() {
        setWebView(adWebView);
    }
}
