// Stand-in for the AppLovin SDK's video ad presenter under its short names (the SDK is not served): VideoAdPresenter with the short names.
package com.applovin.impl.adview.activity.b;

import android.app.Activity;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;

import com.applovin.impl.adview.activity.video.VideoAdPresenter;
import com.applovin.impl.adview.j_2;
import com.applovin.impl.adview.u_2;
import com.applovin.impl.sdk.p_2;
import com.applovin.impl.sdk.y_2;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;

import java.util.Map;

public class e_2 extends VideoAdPresenter {
    protected final p_2 b;
    protected final y_2 c;
    protected final u_2 g;
    /** The ad's view that viewability measurement follows. */
    protected final View v;
    protected final View x;
    protected final View y;
    protected final View z;
    protected final View A;
    protected final View B;
    protected final j_2 C;

    public e_2(com.applovin.impl.sdk.ad.e_2 ad, Activity activity, Map<String, Object> extraObject, p_2 sdk,
               AppLovinAdClickListener clickListener, AppLovinAdDisplayListener displayListener,
               AppLovinAdVideoPlaybackListener videoListener) {
        super(ad, activity, extraObject, sdk, clickListener, displayListener, videoListener);
        b = sdk;
        c = sdk.L();
        g = overlayView;
        v = containerView;
        x = webView;
        y = closeButton;
        z = muteButton;
        A = progressBar;
        B = loadingSpinner;
        C = progressTimer;
    }

    @Override
    public void showPostVideo() {
        A();
    }

    public void A() {
        super.showPostVideo();
    }

    @Override
    protected void setVideoDurationMs(long durationMs) {
        c(durationMs);
    }

    protected void c(long durationMs) {
        super.setVideoDurationMs(durationMs);
    }

    @Override
    public void showAd() {
        d();
    }

    public void d() {
        super.showAd();
    }

    @Override
    public void pauseVideo() {
        e();
    }

    public void e() {
        super.pauseVideo();
    }

    /** The host is paused: the video pauses. */
    public void f() {
        pauseVideo();
    }

    /** The host is back: the video resumes. */
    public void g() {
        onVideoProgress(0);
    }

    @Override
    public void destroy() {
        h();
    }

    public void h() {
        super.destroy();
    }

    @Override
    protected void scheduleTimedEvents() {
        u();
    }

    protected void u() {
        super.scheduleTimedEvents();
    }

    @Override
    protected void showSpinner() {
        x();
    }

    protected void x() {
        super.showSpinner();
    }

    @Override
    protected void hideSpinner() {
        y();
    }

    protected void y() {
        super.hideSpinner();
    }

    @Override
    protected void toggleMute() {
        z();
    }

    public void z() {
        super.toggleMute();
    }

    @Override
    public void renderAd(ViewGroup container) {
        a(container);
    }

    public void a(ViewGroup container) {
        super.renderAd(container);
    }

    @Override
    public void onAdClosed() {
        c();
    }

    public void c() {
        super.onAdClosed();
    }

    @Override
    protected void showPlaybackError(String errorMessage) {
        c(errorMessage);
    }

    public void c(String errorMessage) {
        super.showPlaybackError(errorMessage);
    }

    @Override
    protected void handleVideoClick(PointF clickPoint) {
        a(clickPoint);
    }

    public void a(PointF clickPoint) {
        super.handleVideoClick(clickPoint);
    }

    protected int F() {
        return getPlayPercent();
    }

    protected boolean r() {
        return isVideoComplete();
    }

    protected void b(long delayMs) {
        scheduleTimedEvent(delayMs);
    }
}
