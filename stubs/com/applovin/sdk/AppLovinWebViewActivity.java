// Stand-in for the AppLovin SDK's web view activity (the SDK is not served): an activity that shows the page its intent names in a web view.
package com.applovin.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class AppLovinWebViewActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        if (getIntent().getData() != null) {
            webView.loadUrl(getIntent().getData().toString());
        }
    }
}
