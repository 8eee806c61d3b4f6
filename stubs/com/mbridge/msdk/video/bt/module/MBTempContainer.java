// Stand-in for the ad SDK's template container (not served): a plain FrameLayout with its bridge WebView, campaign and ad container.
package com.mbridge.msdk.video.bt.module;

import android.content.Context;
import android.widget.FrameLayout;

import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.mbsignalcommon.windvane.WindVaneWebView;
import com.mbridge.msdk.video.module.MBridgeContainerView;

public class MBTempContainer extends FrameLayout {
    public static final String TAG = "MBTempContainer";
    public WindVaneWebView windVaneWebView;
    public CampaignEx campaign;
    public MBridgeContainerView containerView;
    private boolean paused;

    public MBTempContainer(Context context) {
        super(context);
        windVaneWebView = new WindVaneWebView(context);
        containerView = new MBridgeContainerView(context);
        addView(containerView);
    }

    public void onPause() {
        paused = true;
    }

    public void onResume() {
        paused = false;
    }

    public boolean isPaused() {
        return paused;
    }
}
