// Stand-in for the AppLovin SDK's overlay view (the SDK is not served): the ad's overlay HTML in a web view over the ad, shown once started.
package com.applovin.impl.adview;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

public class OverlayView extends u_2 {
    private final String html;
    private final boolean obstructing;
    private final WebView webView;

    public OverlayView(Context context, String html, boolean obstructing) {
        super(context);
        this.html = html;
        this.obstructing = obstructing;
        this.webView = new WebView(context);
        addView(webView);
        setVisibility(View.GONE);
    }

    @Override
    public void start() {
        webView.loadDataWithBaseURL("/", html, "text/html", "UTF-8", null);
        setVisibility(View.VISIBLE);
    }

    @Override
    public boolean isObstructing() {
        return obstructing;
    }

    @Override
    public String getIdentifier() {
        return "overlay";
    }
}
