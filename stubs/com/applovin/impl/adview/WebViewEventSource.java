// Stand-in for the AppLovin SDK's ad web view client (the SDK is not served): a page link whose last path part is "close" or "skip" closes or skips the ad, any other link is a click.
package com.applovin.impl.adview;

import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.applovin.impl.sdk.SdkCore;

import java.lang.ref.WeakReference;

public class WebViewEventSource extends WebViewClient {
    public interface Listener {
        void onWebViewClick(AdWebView webView);

        void onWebViewClose(AdWebView webView);

        void onWebViewSkip(AdWebView webView);
    }

    private final SdkCore sdk;
    private WeakReference<Listener> listener = new WeakReference<>(null);

    public WebViewEventSource(SdkCore sdk) {
        this.sdk = sdk;
    }

    public void setListener(WeakReference<Listener> listener) {
        this.listener = listener;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Listener target = listener.get();
        if (target == null || !(view instanceof AdWebView)) {
            return false;
        }
        String action = Uri.parse(url).getLastPathSegment();
        if ("close".equals(action)) {
            target.onWebViewClose((AdWebView) view);
        } else if ("skip".equals(action)) {
            target.onWebViewSkip((AdWebView) view);
        } else {
            target.onWebViewClick((AdWebView) view);
        }
        return true;
    }
}
