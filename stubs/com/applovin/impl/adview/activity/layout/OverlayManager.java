// Stand-in for the AppLovin SDK's full-screen ad layout (the SDK is not served): puts the ad's views into its container and the container on the screen.
package com.applovin.impl.adview.activity.layout;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.applovin.impl.adview.AdWebView;
import com.applovin.impl.adview.AppLovinVideoView;
import com.applovin.impl.adview.CloseButton;
import com.applovin.impl.adview.LoadingSpinner;
import com.applovin.impl.adview.OverlayView;
import com.applovin.impl.sdk.SdkCore;
import com.applovin.impl.sdk.ad.AppLovinAdImpl;

public class OverlayManager {
    protected final AppLovinAdImpl ad;
    protected final Activity activity;
    protected final SdkCore sdk;
    protected ViewGroup container;

    public OverlayManager(AppLovinAdImpl ad, Activity activity, SdkCore sdk) {
        this.ad = ad;
        this.activity = activity;
        this.sdk = sdk;
    }

    /** Lays out the video ad: the video filling the container, its controls over it; then shows the container. */
    public void layoutViews(ImageView muteButton, CloseButton closeButton, AdWebView webView, LoadingSpinner loadingSpinner, ProgressBar progressBar,
                            AppLovinVideoView videoView, ViewGroup containerView, OverlayView overlayView, ImageView iconView, ViewGroup parent) {
        container = containerView;
        add(videoView, Gravity.CENTER, true);
        add(overlayView, Gravity.CENTER, true);
        add(progressBar, Gravity.BOTTOM, false);
        add(muteButton, Gravity.BOTTOM | Gravity.START, false);
        add(iconView, Gravity.TOP | Gravity.START, false);
        add(loadingSpinner, Gravity.CENTER, false);
        show(parent);
    }

    /** Puts the close button and overlay shown after the video over the ad. */
    public void layoutPostVideoViews(CloseButton closeButton, OverlayView overlayView, ViewGroup containerView) {
        container = containerView;
        add(overlayView, Gravity.CENTER, true);
        add(closeButton, Gravity.TOP | Gravity.END, false);
    }

    /** Puts a view over the others in the container, or brings it to the front. */
    public void attachView(View view) {
        if (view == null || container == null) {
            return;
        }
        if (view.getParent() == container) {
            view.bringToFront();
        } else {
            add(view, Gravity.TOP | Gravity.END, false);
        }
    }

    protected void add(View view, int gravity, boolean fill) {
        if (view == null || view.getParent() != null) {
            return;
        }
        int size = fill ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        container.addView(view, new FrameLayout.LayoutParams(size, size, gravity));
    }

    /** Shows the container in the parent given, else as the activity's content. */
    protected void show(ViewGroup parent) {
        if (container.getParent() != null) {
            return;
        }
        if (parent != null) {
            parent.addView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            activity.setContentView(container);
        }
    }
}
