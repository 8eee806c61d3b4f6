// Stand-in for the AppLovin SDK's graphic ad layout under its short names (the SDK is not served): OverlayManager laying out an ad without a video.
package com.applovin.impl.adview.activity.a;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.applovin.impl.adview.activity.layout.OverlayManager;
import com.applovin.impl.adview.m_2;
import com.applovin.impl.adview.u_2;
import com.applovin.impl.sdk.SdkCore;
import com.applovin.impl.sdk.ad.AppLovinAdImpl;

public class b_2 extends OverlayManager {
    public b_2(AppLovinAdImpl ad, Activity activity, SdkCore sdk) {
        super(ad, activity, sdk);
    }

    /** Lays out the ad's container with its overlay and close button over it, then shows it. */
    public void a(m_2 closeButton, u_2 overlayView, View containerView, ViewGroup parent) {
        container = (ViewGroup) containerView;
        add(overlayView, Gravity.CENTER, true);
        add(closeButton, Gravity.TOP | Gravity.END, false);
        show(parent);
    }

    public void a(View view) {
        attachView(view);
    }
}
