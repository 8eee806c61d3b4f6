// Stand-in for SafeDK's creative inspector (injected into a built app, no artifact): inspects nothing, hands the source back.
package com.safedk.android.analytics.brandsafety.creatives;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import okio.BufferedSource;

public final class CreativeInfoManager {
    private CreativeInfoManager() {
    }

    public static BufferedSource a(String sdk, String url, BufferedSource source, int bodyId) {
        return source;
    }

    public static void onResourceLoaded(String sdk, WebView webView, String url) {
    }

    public static void onWebViewPageFinished(String sdk, WebView webView, String url) {
    }

    public static WebResourceResponse onWebViewResponseWithHeaders(String sdk, WebView webView, WebResourceRequest request, WebResourceResponse response) {
        return response;
    }

    public static WebResourceResponse onWebViewResponse(String sdk, String url, WebResourceResponse response) {
        return response;
    }

    public static void onVideoCompleted(String sdk, android.media.MediaPlayer player) {
    }
}
