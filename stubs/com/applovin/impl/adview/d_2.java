// Stand-in for the AppLovin SDK's ad web view (the SDK is not served): a WebView with the ad's client; also loads a postback URL in a web view and reports the outcome.
package com.applovin.impl.adview;

import android.content.Context;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.applovin.impl.sdk.network.l_2;
import com.applovin.impl.sdk.p_2;
import com.applovin.sdk.AppLovinPostbackListener;
import com.applovin.sdk.AppLovinSdkUtils;

public class d_2 extends WebView {
    public d_2(WebViewClient client, p_2 sdk, Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(client);
    }

    public static void a(l_2 request, p_2 sdk, AppLovinPostbackListener listener) {
        AppLovinSdkUtils.runOnUiThread(() -> {
            WebView webView = new WebView(p_2.y());
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    if (listener != null) {
                        listener.onPostbackSuccess(request.a());
                    }
                    view.destroy();
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError error) {
                    if (listener != null && req.isForMainFrame()) {
                        listener.onPostbackFailure(request.a(), error.getErrorCode());
                    }
                }
            });
            webView.loadUrl(request.a());
        });
    }
}
