// Stand-in for the AppLovin SDK's ad web view (the SDK is not served): a WebView whose page events go to its WebViewEventSource, keeping where it was last touched.
package com.applovin.impl.adview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.webkit.WebView;

public class AdWebView extends WebView {
    private PointF lastClickLocation;

    @SuppressLint("SetJavaScriptEnabled")
    public AdWebView(WebViewEventSource eventSource, Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(eventSource);
    }

    public void loadDestination(String url) {
        loadUrl(url);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            lastClickLocation = new PointF(event.getX(), event.getY());
        }
        return super.onTouchEvent(event);
    }

    /** Where the view was last touched, forgotten once read. */
    public PointF getAndClearLastClickLocation() {
        PointF location = lastClickLocation;
        lastClickLocation = null;
        return location;
    }
}
