// Stand-in for the ad SDK's template layout (not served): a BTBaseView that hands broadcasts to its bridge web views.
package com.mbridge.msdk.video.bt.module;

import android.content.Context;
import android.view.View;

public class MBridgeBTLayout extends BTBaseView {
    public MBridgeBTLayout(Context context) {
        super(context);
    }

    private com.mbridge.msdk.mbsignalcommon.windvane.WindVaneWebView webView;

    public void setWebView(com.mbridge.msdk.mbsignalcommon.windvane.WindVaneWebView webView) {
        this.webView = webView;
    }

    public void broadcast(String event, org.json.JSONObject data) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof MBridgeBTWebView) {
                ((MBridgeBTWebView) child).broadcast(event, data);
            }
        }
    }
}
