// Stand-in for the AppLovin SDK's full-screen ad presenter base (the SDK is not served): shows an ad in its host activity, tells the listeners, closes it.
package com.applovin.impl.adview.activity.video;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.impl.adview.AdWebView;
import com.applovin.impl.adview.CloseButton;
import com.applovin.impl.adview.OverlayView;
import com.applovin.impl.adview.WebViewEventSource;
import com.applovin.impl.sdk.Logger2;
import com.applovin.impl.sdk.SdkCore;
import com.applovin.impl.sdk.ad.AppLovinAdImpl;
import com.applovin.impl.sdk.state.AdTracker;
import com.applovin.impl.sdk.utils.MaxAdCallbacks;
import com.applovin.impl.sdk.utils.StringUtils;
import com.applovin.impl.sdk.utils.WebViewAnimator;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AdPresenter {
    private static final String TAG = "AdPresenter";
    private static final long FADE_IN_MS = 300;

    protected final AppLovinAdImpl currentAd;
    protected final Activity hostActivity;
    protected final SdkCore sdkInstance;
    protected final Logger2 logger;
    protected final AppLovinAdClickListener clickListener;
    protected final AppLovinAdDisplayListener displayListener;
    protected final AppLovinAdVideoPlaybackListener videoPlaybackListener;
    /** The ad's root view, which the layout puts on the screen. */
    protected final FrameLayout containerView;
    /** The ad's own HTML. */
    protected final AdWebView completionView;
    protected final OverlayView overlayView;
    protected final CloseButton postVideoCloseButton;
    protected final DialogManager dialogManager;
    protected final StatsTracker statsTracker;
    protected int clickCount;
    protected int replayCount;
    protected boolean completionHandled;
    protected long postVideoStartTimeMs;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final AtomicBoolean displayed = new AtomicBoolean();
    private final AtomicBoolean percentReported = new AtomicBoolean();
    private final AtomicBoolean dismissed = new AtomicBoolean();
    private final HtmlListener htmlListener = new HtmlListener();

    protected AdPresenter(AppLovinAdImpl ad, Activity activity, Map<String, Object> extraObject, SdkCore sdk,
                          AppLovinAdClickListener clickListener, AppLovinAdDisplayListener displayListener,
                          AppLovinAdVideoPlaybackListener videoPlaybackListener) {
        this.currentAd = ad;
        this.hostActivity = activity;
        this.sdkInstance = sdk;
        this.logger = sdk.getLogger();
        this.clickListener = clickListener;
        this.displayListener = displayListener;
        this.videoPlaybackListener = videoPlaybackListener;
        this.statsTracker = new StatsTracker(ad, sdk);
        this.dialogManager = new DialogManager();

        containerView = new FrameLayout(activity);
        WebViewEventSource eventSource = new WebViewEventSource(sdk);
        eventSource.setListener(new WeakReference<WebViewEventSource.Listener>(htmlListener));
        completionView = new AdWebView(eventSource, activity);

        String overlayHtml = ad.getOverlayHtml();
        overlayView = StringUtils.isValidString(overlayHtml) ? new OverlayView(activity, overlayHtml, ad.isOverlayObstructing()) : null;

        postVideoCloseButton = new CloseButton(ad.getCloseStyle(), activity);
        postVideoCloseButton.setVisibility(View.GONE);
        postVideoCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                destroy();
            }
        });
    }

    public abstract void showAd();

    public abstract void renderAd(ViewGroup container);

    protected abstract void updatePercentViewed();

    protected abstract boolean isVideoComplete();

    protected abstract boolean shouldAutoStartPlayback();

    protected abstract void scheduleTimedEvents();

    public abstract void pauseVideo();

    public abstract void onVideoPaused();

    public abstract void onVideoStarted();

    public abstract void onVideoProgress(long delayMs);

    /** Loads the ad's HTML into its view, behind whatever the layout put over it. */
    protected void configureView(boolean withoutSpinner) {
        completionView.loadDataWithBaseURL("/", currentAd.getHtmlContent(), "text/html", "UTF-8", null);
        if (completionView.getParent() == null) {
            containerView.addView(completionView, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /** Runs a script in the ad's HTML after the delay. */
    protected void dispatchCommand(final String command, long delayMs) {
        runDelayed(new Runnable() {
            @Override
            public void run() {
                completionView.evaluateJavascript(command, null);
            }
        }, delayMs);
    }

    /** Fades the view in after the delay, then runs onShown. */
    protected void fadeInView(final View view, long delayMs, final Runnable onShown) {
        if (view == null) {
            return;
        }
        runDelayed(new Runnable() {
            @Override
            public void run() {
                WebViewAnimator.fadeIn(view, FADE_IN_MS, null);
                if (onShown != null) {
                    onShown.run();
                }
            }
        }, delayMs);
    }

    protected void runDelayed(Runnable runnable, long delayMs) {
        handler.postDelayed(runnable, Math.max(0, delayMs));
    }

    /** At the timed event, the part after the ad starts. */
    protected void scheduleTimedEvent(long delayMs) {
        runDelayed(new Runnable() {
            @Override
            public void run() {
                onPlaybackStarted();
            }
        }, delayMs);
    }

    public void onPlaybackStarted() {
        postVideoCloseButton.bringToFront();
    }

    protected boolean isIncentivized() {
        return currentAd.isIncentivized();
    }

    /** The ad is on the screen: the display listener is told once, the video listener if there is a video. */
    protected void onVideoRendered(boolean muted) {
        if (!displayed.compareAndSet(false, true)) {
            return;
        }
        if (displayListener != null) {
            displayListener.adDisplayed(currentAd);
        }
        if (videoPlaybackListener != null && currentAd.hasVideoUrl()) {
            videoPlaybackListener.videoPlaybackBegan(currentAd);
        }
    }

    protected void onMuteStateChanged(boolean muted, int source) {
        logger.d(TAG, "Muted: " + muted);
    }

    protected void onPostVideoShown() {
        completionHandled = true;
    }

    protected void onSkipAttempted() {
        logger.d(TAG, "Skip attempted");
    }

    /** The base keeps no state tied to the window's focus. */
    public void onWindowFocusChanged(boolean hasFocus) {
    }

    /** Hands the percent viewed to the video listener, once. */
    protected void reportPercentViewed(int percentViewed, boolean usedSpinner, boolean fullyWatched, long elapsedMs) {
        if (videoPlaybackListener != null && percentReported.compareAndSet(false, true)) {
            videoPlaybackListener.videoPlaybackEnded(currentAd, percentViewed, fullyWatched);
        }
    }

    /** Closes the ad once: its views go, the display listener is told and the host activity finishes. */
    public void destroy() {
        if (!dismissed.compareAndSet(false, true)) {
            return;
        }
        handler.removeCallbacksAndMessages(null);
        releaseResources();
        if (displayListener != null) {
            displayListener.adHidden(currentAd);
        }
        hostActivity.finish();
    }

    public void releaseResources() {
        dialogManager.dismiss();
        if (containerView.getParent() instanceof ViewGroup) {
            ((ViewGroup) containerView.getParent()).removeView(containerView);
        }
        completionView.destroy();
    }

    /** Links in the ad's HTML: a click, a close or a skip. */
    private class HtmlListener implements WebViewEventSource.Listener {
        @Override
        public void onWebViewClick(AdWebView webView) {
            MaxAdCallbacks.notifyAdClicked(clickListener, currentAd);
            statsTracker.trackClick();
            clickCount++;
        }

        @Override
        public void onWebViewClose(AdWebView webView) {
            destroy();
        }

        @Override
        public void onWebViewSkip(AdWebView webView) {
            destroy();
        }
    }

    /** The alerts before the video and on a skip that would lose the reward. */
    public class DialogManager {
        private AlertDialog dialog;

        public void showPreVideoAlert(AppLovinAdImpl ad, final Runnable onContinue) {
            show(new AlertDialog.Builder(hostActivity)
                    .setPositiveButton("Continue", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface d, int which) {
                            onContinue.run();
                        }
                    }));
        }

        public void showSkipWarning() {
            show(new AlertDialog.Builder(hostActivity)
                    .setPositiveButton("Continue", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface d, int which) {
                            onVideoProgress(0);
                        }
                    })
                    .setNegativeButton("Close", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface d, int which) {
                            destroy();
                        }
                    }));
        }

        public boolean isShowing() {
            return dialog != null && dialog.isShowing();
        }

        private void show(AlertDialog.Builder builder) {
            dismiss();
            dialog = builder.setCancelable(false).show();
        }

        void dismiss() {
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
            }
        }
    }

    /** The ad's display, skip and buffering counts beside the tracker's own events. */
    public static class StatsTracker extends AdTracker {
        private int displays;
        private int displaysWithSpinner;
        private int skips;
        private int bufferings;

        public StatsTracker(AppLovinAdImpl ad, SdkCore sdk) {
            super(ad, sdk);
        }

        public void trackDisplay(int withSpinner) {
            displays++;
            displaysWithSpinner += withSpinner;
        }

        public void trackSkip() {
            skips++;
        }

        public void trackBuffering() {
            bufferings++;
        }
    }
}
