// Stand-in for the ad SDK's HTML end card (not served): a plain FrameLayout holding its bridge WebView and the last volume.
package com.mbridge.msdk.video.module;

import android.content.Context;
import android.widget.FrameLayout;

import com.mbridge.msdk.mbsignalcommon.windvane.WindVaneWebView;

public class MBridgeH5EndCardView extends FrameLayout {
    public WindVaneWebView windVaneWebView;
    private double volume;

    public MBridgeH5EndCardView(Context context) {
        super(context);
        windVaneWebView = new WindVaneWebView(context);
        addView(windVaneWebView);
    }

    public void volumeChange(double volume) {
        this.volume = volume;
    }

    public double getVolume() {
        return volume;
    }
}
