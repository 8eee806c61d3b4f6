// Stand-in for the AppLovin SDK's full-screen ad presenter base under its short names (the SDK is not served): AdPresenter with the short names.
package com.applovin.impl.adview.activity.b;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.applovin.impl.adview.activity.video.AdPresenter;
import com.applovin.impl.adview.m_2;
import com.applovin.impl.adview.u_2;
import com.applovin.impl.sdk.ad.AppLovinAdImpl;
import com.applovin.impl.sdk.p_2;
import com.applovin.impl.sdk.utils.Utils;
import com.applovin.impl.sdk.y_2;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;

import java.util.Map;

public abstract class a_2 extends AdPresenter {
    protected final AppLovinAdImpl a;
    protected final p_2 b;
    protected final y_2 c;
    protected final Activity e;
    protected final View f;
    protected final u_2 g;
    protected final m_2 h;
    protected final View i;
    protected long k;

    public a_2(com.applovin.impl.sdk.ad.e_2 ad, Activity activity, Map<String, Object> extraObject, p_2 sdk,
               AppLovinAdClickListener clickListener, AppLovinAdDisplayListener displayListener,
               AppLovinAdVideoPlaybackListener videoListener) {
        super(ad, activity, extraObject, sdk, clickListener, displayListener, videoListener);
        a = currentAd;
        b = sdk;
        c = sdk.L();
        e = hostActivity;
        f = containerView;
        g = overlayView;
        h = postVideoCloseButton;
        i = completionView;
    }

    public abstract void d();

    public abstract void a(ViewGroup container);

    public abstract void a();

    public abstract void a(long delayMs);

    public abstract void b();

    public abstract void e();

    protected abstract void m();

    protected abstract boolean r();

    protected abstract boolean s();

    protected abstract void u();

    @Override
    public void showAd() {
        d();
    }

    @Override
    public void renderAd(ViewGroup container) {
        a(container);
    }

    @Override
    public void onVideoStarted() {
        a();
    }

    @Override
    public void onVideoProgress(long delayMs) {
        a(delayMs);
    }

    @Override
    public void onVideoPaused() {
        b();
    }

    @Override
    public void pauseVideo() {
        e();
    }

    @Override
    protected void updatePercentViewed() {
        m();
    }

    @Override
    protected boolean isVideoComplete() {
        return r();
    }

    @Override
    protected boolean shouldAutoStartPlayback() {
        return s();
    }

    @Override
    protected void scheduleTimedEvents() {
        u();
    }

    @Override
    public void destroy() {
        h();
    }

    public void h() {
        super.destroy();
    }

    @Override
    public void onPlaybackStarted() {
        w();
    }

    public void w() {
        super.onPlaybackStarted();
    }

    protected boolean t() {
        return isIncentivized();
    }

    protected void v() {
        onPostVideoShown();
    }

    protected void a(int percentViewed, boolean usedSpinner, boolean fullyWatched, long elapsedMs) {
        reportPercentViewed(percentViewed, usedSpinner, fullyWatched, elapsedMs);
    }

    protected void a(boolean withoutSpinner) {
        configureView(withoutSpinner);
    }

    protected void a(String command, long delayMs) {
        dispatchCommand(command, delayMs);
    }

    protected void b(long delayMs) {
        scheduleTimedEvent(delayMs);
    }

    /** Fades the view in after the delay in seconds. */
    protected void a(View view, float delaySeconds, Runnable onShown) {
        fadeInView(view, Utils.secondsToMillisLong(delaySeconds), onShown);
    }

    protected void b(boolean muted) {
        onVideoRendered(muted);
    }
}
