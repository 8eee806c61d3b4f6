// Stand-in for the AppLovin SDK's ad web view client (the SDK is not served): hands each URL the page opens to a(view, url).
package com.applovin.impl.adview;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.applovin.impl.sdk.p_2;

public class e_2 extends WebViewClient {
    protected final View adView;
    protected final p_2 sdk;

    public e_2(View adView, p_2 sdk) {
        this.adView = adView;
        this.sdk = sdk;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return a(view, url);
    }

    /** Handles a URL the page opens; true when the web view is not to load it. */
    protected boolean a(WebView view, String url) {
        return false;
    }
}
