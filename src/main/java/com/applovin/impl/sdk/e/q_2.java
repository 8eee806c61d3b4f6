/*
 * Turns the ad JSON into an ad object and, on run(), creates a d_2 web view on the UI thread and
 * loads the ad's content into it. The listener is told the outcome at most once, by whichever
 * comes first: an a(ad) callback whose id matches this ad, a navigation whose scheme and host
 * match configured lists, or an exception while creating the web view. This object registers with
 * f.ar() in the constructor and unregisters on that creation failure and on a matching a(ad)
 * callback.
 */
package com.applovin.impl.sdk.e;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.applovin.impl.sdk.y_2;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinSdkUtils;
import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.internal.partials.AppLovinNetworkBridge;

import org.json.JSONObject;

import strings.StringDecoder;

public class q_2 extends com.applovin.impl.sdk.e.a_2 implements com.applovin.impl.mediation.h_2.a_2 {
    private final com.applovin.impl.sdk.ad.a_2 htmlAd;
    private com.applovin.impl.adview.d_2 adWebView;
    /**
     * Not final: every path that reports to it sets it to null, so later events are ignored.
     */
    private AppLovinAdLoadListener loadListener;

    public q_2(final JSONObject adJson, final JSONObject fullResponse, final com.applovin.impl.sdk.ad.AdType adType, final AppLovinAdLoadListener loadListener, final com.applovin.impl.sdk.p_2 sdk) {
        super(StringDecoder.decode(""), sdk);

        this.htmlAd = new com.applovin.impl.sdk.ad.a_2(adJson, fullResponse, adType, sdk);
        this.loadListener = loadListener;

        // Registration happens at construction, before run(), so a(ad) may be called before the
        // web view exists.
        sdk.ar().a(this);
    }

    @Override
    public void run() {
        if (y_2.a()) h.b(g, StringDecoder.decode("") + htmlAd.getAdIdNumber());

        // Step 1: Create web view
        AppLovinSdkUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    adWebView = new com.applovin.impl.adview.d_2(new a_2(f), f, f());
                } catch (Throwable t) {
                    // On failure the listener gets -1 and this object unregisters from f.ar(); the
                    // return below skips the content load because no web view was created.
                    f.ar().b(q_2.this);

                    if (y_2.a()) h.b(g, StringDecoder.decode(""), t);

                    if (loadListener != null) {
                        loadListener.failedToReceiveAd(-1);
                        loadListener = null;
                    }

                    return;
                }

                // Step 2: Load the ad's content into the web view
                AppLovinNetworkBridge.webviewLoadDataWithBaseURL(adWebView, htmlAd.aw(), htmlAd.b(), StringDecoder.decode(""), null, "");
            }
        });
    }

    @Override
    public void a(com.applovin.impl.mediation.a.a_2 ad) {
        // Ads whose g() does not match htmlAd.N(), ignoring case, are left alone and keep this
        // object registered.
        if (ad.g().equalsIgnoreCase(htmlAd.N())) {
            f.ar().b(this);

            if (loadListener != null) {
                loadListener.adReceived(htmlAd);
                loadListener = null;
            }
        }
    }

    private class a_2 extends com.applovin.impl.adview.e_2 {
        private a_2(com.applovin.impl.sdk.p_2 sdk) {
            super(null, sdk);
        }

        @Override
        protected boolean a(WebView view, String url) {
            if (y_2.a()) q_2.this.h.c(q_2.this.g, StringDecoder.decode("") + url + StringDecoder.decode(""));

            if ((url == null) || !(view instanceof com.applovin.impl.adview.d_2)) return true;

            Uri targetUri = Uri.parse(url);
            String scheme = targetUri.getScheme();
            String host = targetUri.getHost();

            if (a(scheme, com.applovin.impl.sdk.c.b_2.co)) {
                if (a(host, com.applovin.impl.sdk.c.b_2.cp)) {
                    if (y_2.a()) q_2.this.h.b(q_2.this.g, StringDecoder.decode(""));
                    if (q_2.this.loadListener != null) {
                        q_2.this.loadListener.adReceived(q_2.this.htmlAd);
                        q_2.this.loadListener = null;
                    }
                } else if (a(host, com.applovin.impl.sdk.c.b_2.cq)) {
                    if (y_2.a()) q_2.this.h.b(q_2.this.g, StringDecoder.decode(""));
                    if (q_2.this.loadListener != null) {
                        q_2.this.loadListener.failedToReceiveAd(com.applovin.impl.sdk.AppLovinError.NO_FILL_CODE);
                        q_2.this.loadListener = null;
                    }
                } else {
                    if (y_2.a()) q_2.this.h.e(q_2.this.g, StringDecoder.decode(""));
                }
            }

            return true;
        }

        /**
         * Case-insensitive membership test against the list setting; an empty list, a null scheme
         * or a null host gives false.
         */
        private boolean a(String scheme, com.applovin.impl.sdk.c.b_2<String> list) {
            for (String uriScheme : q_2.this.f.b(list)) {
                if (uriScheme.equalsIgnoreCase(scheme)) {
                    return true;
                }
            }

            return false;
        }

        @Override
        public void onLoadResource(WebView webView, String url) {
            super.onLoadResource(webView, url);
            CreativeInfoManager.onResourceLoaded("", webView, url);
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            CreativeInfoManager.onWebViewPageFinished("", webView, url);
        }
        
        @Override
        public WebResourceResponse shouldInterceptRequest (WebView view, WebResourceRequest request){
        // The web view receives whatever CreativeInfoManager returns after being handed the
        // superclass's response; the String overload below does the same for the older WebView
        // callback.
        return CreativeInfoManager.onWebViewResponseWithHeaders("",view,request, super.shouldInterceptRequest(view, request));
        }

        @Override
        public WebResourceResponse shouldInterceptRequest (WebView view, String responseUrl){
        return CreativeInfoManager.onWebViewResponse("", responseUrl, super.shouldInterceptRequest(view, responseUrl));
        }
        
    }
}
