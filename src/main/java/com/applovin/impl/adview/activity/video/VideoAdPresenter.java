/*
 * Presents a full-screen video ad inside a host activity. The constructor builds the video view
 * and optional controls: close button, mute button, click-destination web view, loading spinner
 * and progress bar. renderAd lays these out and starts playback, and MediaPlayer callbacks routed
 * through VideoPlayerListener then drive buffering, duration, timed events and completion.
 * Completion, skip or close lead through handleCompletion or onAdClosed to showPostVideo or
 * destroy; showPostVideo sets adDismissed, which stops progress ticks and blocks resumeVideo.
 * Fields such as resumePosition, lastPlayPercent, videoCompleted and elapsedPlayTime are shared
 * across these callbacks and feed the percent-viewed report made in destroy.
 */
package com.applovin.impl.adview.activity.video;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.applovin.communicator.AppLovinCommunicator;
import com.applovin.communicator.AppLovinCommunicatorMessage;
import com.applovin.communicator.AppLovinCommunicatorSubscriber;
import com.applovin.impl.adview.AppLovinTouchToClickListener;
import com.applovin.impl.adview.AppLovinVideoView;
import com.applovin.impl.adview.AdWebView;
import com.applovin.impl.adview.CloseButton;
import com.applovin.impl.adview.LoadingSpinner;
import com.applovin.impl.adview.OverlayView;
import com.applovin.impl.adview.ProgressTimer;
import com.applovin.impl.adview.Worker;
import com.applovin.impl.adview.WebViewEventSource;
import com.applovin.impl.adview.activity.layout.OverlayManager;
import com.applovin.impl.sdk.SdkCore;
import com.applovin.impl.sdk.Logger2;
import com.applovin.impl.sdk.ad.AdImpl;
import com.applovin.impl.sdk.ad.AppLovinAdImpl;
import com.applovin.impl.sdk.ad.DisplayFailureListener;
import com.applovin.impl.sdk.settings.SettingKey;
import com.applovin.impl.sdk.task.RunnableTask;
import com.applovin.impl.sdk.task.TaskOptions;
import com.applovin.impl.sdk.utils.StringUtils;
import com.applovin.impl.sdk.utils.Utils;
import com.applovin.impl.sdk.utils.DeviceUtils;
import com.applovin.impl.sdk.utils.MaxAdCallbacks;
import com.applovin.impl.sdk.utils.WebViewAnimator;
import com.applovin.impl.sdk.utils.WebViewUtils;
import com.applovin.impl.sdk.viewability.FriendlyObstruction;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdkUtils;
import com.applovin.sdk.R;
import com.iab.omid.library.applovin.adsession.FriendlyObstructionPurpose;
import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.internal.partials.AppLovinVideoBridge;
import com.safedk.android.internal.special.SpecialsBridge;
import com.safedk.android.utils.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import strings.StringDecoder;

/**
 * Also subscribes to the communicator when the spinner is used, so that load-error messages for
 * this ad can fail it before playback finishes.
 */
public class VideoAdPresenter extends AdPresenter implements AppLovinCommunicatorSubscriber {

    /**
     * Lays out every child view in renderAd and showPostVideo, and attaches the web view, close
     * button and completion view later, as playback starts or ends.
     */
    private final OverlayManager overlayManager;
    private final boolean useSpinner;
    /**
     * Starts from the SDK's initial-mute setting and changes only in toggleMute; onPrepared and
     * toggleMute apply it as volume 0 or 1.
     */
    protected boolean muted; // Used to indicate whether current video is muted or not
    /**
     * Set at the end of showPostVideo. After that the progress bar hides, losing window focus no
     * longer pauses, and resumeVideo refuses to restart playback.
     */
    protected boolean adDismissed;

    protected final AppLovinVideoView videoView;
    /**
     * Null when the ad's close-button delay is negative; otherwise created GONE and faded in by
     * startViewabilityTimer.
     */
    @Nullable
    protected final CloseButton closeButton;
    /**
     * Null unless shouldShowMuteButton allowed it at construction time.
     */
    @Nullable
    protected final ImageView muteButton;
    /**
     * Holds the click-destination page when the ad has a valid URL. It is not final because
     * releaseResources may destroy and clear it.
     */
    @Nullable
    protected AdWebView webView;
    /**
     * Null when the ad disables the spinner; showSpinner and hideSpinner check for that.
     */
    protected final LoadingSpinner loadingSpinner;
    @Nullable
    protected final ProgressBar progressBar;
    @Nullable
    protected ImageView iconView = null;
    /**
     * Runs on mainHandler, so destroy's removeCallbacksAndMessages also clears its pending ticks.
     */
    protected final ProgressTimer progressTimer;
    /**
     * Stays zero until onPrepared copies the player's duration.
     */
    protected long videoDurationMs;

    /**
     * Captured in onPrepared; toggleMute does nothing until then, and releaseResources releases
     * it.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Snapshot taken by pauseOrStopVideo just before stopping; getPlayPercent falls back to it
     * once the position is no longer positive.
     */
    private int lastPlayPercent;
    /**
     * Set in handleCompletion. It forces getPlayPercent to 100 and stops onMessageReceived from
     * failing an already finished video.
     */
    private boolean videoCompleted;
    /**
     * A value of -1 means nothing to resume: pauseVideo stores the position and resumeVideo
     * consumes it and resets it to -1.
     */
    private int resumePosition; //Position (ms) where the video should resume from
    private final VideoPlayerListener playerListener = new VideoPlayerListener();
    /**
     * Held strongly here because the WebViewEventSource receives only a WeakReference to it.
     */
    private final WebViewEventListener webViewListener = new WebViewEventListener();

    /**
     * compareAndSet on this lets showPlaybackError notify the listener and destroy at most once,
     * even if several errors arrive.
     */
    private final AtomicBoolean displayFailed; //Whether or not video failed to display.
    /**
     * Guards startViewabilityTimer, which is reachable both from the delayed task in renderAd and
     * from the rendering-start info callback, so the close button fades in once.
     */
    private final AtomicBoolean viewableTracked;
    private final Handler mainHandler;
    /**
     * Sentinel values: -2 until the close button finishes fading in, then -1, and finally the
     * measured milliseconds computed by onAdClosed. Whatever value it holds is passed to
     * reportPercentViewed.
     */
    private long elapsedPlayTime;
    /**
     * Stays 0 until the close-button fade-in completes; onAdClosed subtracts it from the current
     * elapsedRealtime.
     */
    private long playStartTime;

    /**
     * Builds every view before anything is shown. The presenter cannot exist for an ad without a
     * video URL, because that case throws IllegalStateException.
     */
    public VideoAdPresenter(final AppLovinAdImpl ad, final Activity activity, @Nullable final Map<String, Object> extraObject, final SdkCore sdk,
                            final AppLovinAdClickListener adClickListener,
                            final AppLovinAdDisplayListener adDisplayListener,
                            final AppLovinAdVideoPlaybackListener videoPlaybackListener) {
        super(ad, activity, extraObject, sdk, adClickListener, adDisplayListener, videoPlaybackListener);
        overlayManager = new OverlayManager(currentAd, hostActivity, sdkInstance);
        useSpinner = currentAd.isLoadingSpinnerEnabled();
        muted = Utils.isVideoMutedInitially(sdkInstance);
        // -1 so that resumeVideo does nothing before any pause has saved a position.
        resumePosition = -1;
        displayFailed = new AtomicBoolean();
        viewableTracked = new AtomicBoolean();
        elapsedPlayTime = -2;
        playStartTime = 0;
        mainHandler = new Handler(Looper.getMainLooper());
        progressTimer = new ProgressTimer(mainHandler, sdkInstance);

        //Ensure video is valid
        if (!ad.hasVideoUrl()) {
            throw new IllegalStateException(StringDecoder.decode(""));
        }

        // Create buttons
        videoView = new AppLovinVideoView(activity);
        videoView.setOnPreparedListener(playerListener);
        videoView.setOnCompletionListener(playerListener);
        videoView.setOnErrorListener(playerListener);
        final ControlClickListener controlClickListener = new ControlClickListener();

        // Touches on the video are turned into clicks according to VIDEO_TOUCH_CLICK_SETTINGS and
        // delivered to playerListener.onClick, which forwards the touch point to handleVideoClick.
        videoView.setOnTouchListener(new AppLovinTouchToClickListener(sdk, SettingKey.VIDEO_TOUCH_CLICK_SETTINGS, activity, playerListener));

        // A non-negative delay means the ad wants a close button; it stays GONE until
        // startViewabilityTimer fades it in after that delay.
        if (ad.getCloseButtonDelayMs() >= 0) {
            CloseButton tmpCloseButton = new CloseButton(ad.getCloseStyle(), activity);
            tmpCloseButton.setVisibility(View.GONE);
            tmpCloseButton.setOnClickListener(controlClickListener);
            closeButton = tmpCloseButton;
        } else {
            closeButton = null;
        }

        // Create mute button
        if (shouldShowMuteButton(muted, sdk)) {
            ImageView tmpMuteButton = new ImageView(activity);
            muteButton = tmpMuteButton;
            tmpMuteButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
            tmpMuteButton.setClickable(true);
            tmpMuteButton.setOnClickListener(controlClickListener);
            // Called after muteButton is assigned, because updateMuteIcon dereferences it.
            updateMuteIcon(muted);
        } else {
            muteButton = null;
        }

        final String clickDestinationUrl = ad.getClickDestinationUrl();
        if (StringUtils.isValidString(clickDestinationUrl)) {
            final WebViewEventSource webViewEventSource = new WebViewEventSource(sdk);
            // The source keeps only a weak reference, which is why webViewListener is a field of
            // this presenter.
            webViewEventSource.setListener(new WeakReference<>(webViewListener));

            AdWebView tmpWebView = new AdWebView(webViewEventSource, activity);
            webView = tmpWebView;
            tmpWebView.loadDestination(clickDestinationUrl);
        } else {
            webView = null;
        }

        if (useSpinner) {
            final LoadingSpinner tmpLoadingSpinner = new LoadingSpinner(activity, sdk.getSetting(SettingKey.LOADING_SPINNER_SIZE), android.R.attr.progressBarStyleLarge);
            loadingSpinner = tmpLoadingSpinner;
            tmpLoadingSpinner.setColor(Color.parseColor(StringDecoder.decode("")));
            tmpLoadingSpinner.setBackgroundColor(Color.parseColor(StringDecoder.decode("")));
            tmpLoadingSpinner.setVisibility(View.GONE);

            // Lets onMessageReceived fail the ad on load errors; releaseResources unsubscribes
            // under the same useSpinner condition.
            AppLovinCommunicator.getInstance(activity).subscribe(this, StringDecoder.decode(""));
        } else {
            loadingSpinner = null;
        }

        if (ad.shouldShowProgressBar()) {
            final ProgressBar tmpProgressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            progressBar = tmpProgressBar;
            // Progress is kept in hundredths of a percent.
            tmpProgressBar.setMax(10000); // Use 100.00% for granularity
            tmpProgressBar.setPadding(0, 0, 0, 0);

            if (DeviceUtils.isLollipopOrHigher()) {
                tmpProgressBar.setProgressTintList(ColorStateList.valueOf(ad.getProgressBarColor()));
            }

            final long uiUpdateDelayMillis = sdk.getSetting(SettingKey.PROGRESS_BAR_UPDATE_INTERVAL_MS);
            // onTick runs every uiUpdateDelayMillis on the main handler. shouldContinue reports
            // false once the ad is dismissed.
            progressTimer.schedule(StringDecoder.decode(""), uiUpdateDelayMillis, new ProgressTimer.Listener() {
                @Override
                public void onTick() {
                    if (adDismissed) {
                        progressBar.setVisibility(View.GONE);
                    } else {
                        final float currentMs = videoView.getCurrentPosition();
                        // Worked example: at 7500 ms into a 30000 ms video, 7500 / 30000 * 10000
                        // gives 2500, shown as 25.00% on a bar whose max is 10000.
                        final int percentDone = (int) (currentMs / videoDurationMs * 10000.0f);
                        progressBar.setProgress(percentDone);
                    }
                }

                @Override
                public boolean shouldContinue() {
                    return !adDismissed;
                }
            });
        } else {
            progressBar = null;
        }
    }

    /**
     * Switches from the video to the post-video phase. It stops or pauses playback, lays out the
     * post-video views, dispatches a command after the ad's configured delay, reveals the close
     * button, registers viewability obstructions, and only then marks the ad dismissed.
     */
    public void showPostVideo() {
        if (Logger2.isEnabled()) {
            logger.debug(StringDecoder.decode(""), StringDecoder.decode(""));
        }

        // pauseOrStopVideo records lastPlayPercent before the view stops, because a stopped view
        // may no longer report a positive position.
        pauseOrStopVideo(currentAd.shouldPauseInsteadOfStop());

        // Prepare overlay views
        overlayManager.layoutPostVideoViews(this.postVideoCloseButton, this.overlayView, containerView);

        // The command text carries the current replayCount and clickCount, so these counters must
        // be updated before this point to be included.
        dispatchCommand(StringDecoder.decode("") + replayCount + StringDecoder.decode("") + clickCount + StringDecoder.decode(""), currentAd.getPostVideoCommandDelay());

        if (this.postVideoCloseButton != null) {
            // With a non-negative delay, postVideoStartTimeMs is stamped only when the fade-in
            // finishes. A negative delay shows the button at once without stamping the time.
            if (currentAd.getPostVideoCloseDelay() >= 0) {
                fadeInView(this.postVideoCloseButton, currentAd.getPostVideoCloseDelay(), new Runnable() {
                    @Override
                    public void run() {
                        postVideoStartTimeMs = SystemClock.elapsedRealtime();
                    }
                });
            } else {
                this.postVideoCloseButton.setVisibility(View.VISIBLE);
            }
        }

        // Friendly obstructions for viewability tracking
        final ArrayList<FriendlyObstruction> notViewableList = new ArrayList<>();

        final CloseButton postCloseButton = this.postVideoCloseButton;
        if (postCloseButton != null) {
            notViewableList.add(new FriendlyObstruction(postCloseButton, FriendlyObstructionPurpose.CLOSE_AD, StringDecoder.decode("")));
        }

        // The overlay is registered only while it reports itself as obstructing, and it is tagged
        // NOT_VISIBLE with its own identifier.
        if (overlayView != null && overlayView.isObstructing()) {
            notViewableList.add(new FriendlyObstruction(overlayView, FriendlyObstructionPurpose.NOT_VISIBLE, overlayView.getIdentifier()));
        }
        currentAd.getViewabilityTracker().addFriendlyObstructions(containerView, notViewableList);

        onPostVideoShown();

        // Set last, after onPostVideoShown, so that from now on progress ticks hide the bar and
        // resumeVideo refuses to resume.
        adDismissed = true;
    }

    @Override
    public String getCommunicatorId() {
        return StringDecoder.decode("");
    }

    /**
     * Stops progress ticks and drops every pending callback on mainHandler. It then reports the
     * percent viewed before super.destroy runs.
     */
    @Override
    public void destroy() {
        progressTimer.stop();
        mainHandler.removeCallbacksAndMessages(null);
        updatePercentViewed();
        super.destroy();
    }

    @SuppressLint("LongLogTag")
    @Override
    public void releaseResources() {
        if (Logger2.isEnabled()) {
            logger.info(StringDecoder.decode(""), StringDecoder.decode(""));
        }

        // All release steps share one try block: if one throws, the later steps in the block are
        // skipped and the error is logged, but super.releaseResources still runs.
        try {

            // The web view is destroyed only when the SDK setting asks for it; otherwise the field
            // is kept.
            if (sdkInstance.getSetting(SettingKey.RELEASE_WEB_VIEW_ON_DESTROY)) {
                WebViewUtils.destroyWebView(webView);
                webView = null;
            }

            if (useSpinner) {
                AppLovinCommunicator.getInstance(hostActivity).unsubscribe(this, StringDecoder.decode(""));
            }

            // The player is paused before being stopped through the bridge, and only then is the
            // MediaPlayer captured in onPrepared released.
            if (videoView != null) {
                videoView.pause();
                AppLovinVideoBridge.VideoViewStop(videoView);
            }

            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
        } catch (Throwable th) {
            Log.e(StringDecoder.decode(""), StringDecoder.decode(""), th);
        }

        super.releaseResources();
    }

    /**
     * Chooses among three sources. A completed video gives 100. A positive position gives its
     * share of the duration, for example 12000 of 48000 ms gives 25. Otherwise, as when the player
     * is torn down, it returns the snapshot saved in lastPlayPercent.
     */
    protected int getPlayPercent() {
        final long millisPlayed = videoView.getCurrentPosition();
        final int result;

        // Normal progress
        if (videoCompleted) {
            result = 100;
        }
        // Interrupted progress - i.e. ad destroyed early
        else if (millisPlayed > 0) {
            result = (int) ((float) millisPlayed / (float) videoDurationMs * 100.0f);
        }
        // Video player has been torn down - use last tracked percentage
        else {
            result = lastPlayPercent;
        }

        return result;
    }

    @Override
    protected void updatePercentViewed() {
        // Sends the play percent, spinner mode, completion state and elapsedPlayTime (which may
        // still be a negative sentinel) to the shared reporting code.
        super.reportPercentViewed(getPlayPercent(), useSpinner, isVideoComplete(), elapsedPlayTime);
    }

    /**
     * Fails the ad when a matching message reports an error for this ad.
     */
    @Override
    public void onMessageReceived(final AppLovinCommunicatorMessage message) {
        if (StringDecoder.decode("").equals(message.getTopic())) {
            final Bundle data = message.getMessageData();
            final long adIdInFeedback = data.getLong(StringDecoder.decode(""));

            // Acts only when the SDK setting enables it, the message's ad id matches this ad's id
            // number, and the spinner path is in use.
            if (sdkInstance.getSetting(SettingKey.FAIL_VIDEO_ON_LOAD_ERROR) && (adIdInFeedback == currentAd.getAdIdNumber()) && useSpinner) {
                final int responseCode = data.getInt(StringDecoder.decode(""));
                final String error = data.getString(StringDecoder.decode(""));

                // A message fails the ad if it carries an error string or a non-2xx code; for
                // example 404 fails, while 204 fails only if an error string is present. It is
                // ignored once the video has completed or while it is playing.
                if ((error != null || (responseCode < 200 || responseCode >= 300))
                        && !videoCompleted && !videoView.isPlaying()) {
                    showPlaybackError(StringDecoder.decode("")
                            + responseCode + StringDecoder.decode("")
                            + error);
                }
            }
        }
    }

    @Override
    protected boolean isVideoComplete() {
        // Compares against the ad's own threshold. For example, with a completion percent of 95, a
        // play percent of 96 counts as complete but 94 does not.
        final boolean playback100Percent = getPlayPercent() >= currentAd.getVideoCompletionPercent();
        return playback100Percent;
    }

    @Override
    protected boolean shouldAutoStartPlayback() {
        // True only for incentivized ads that are not yet complete; ControlClickListener uses it
        // to show a skip warning instead of closing.
        return isIncentivized() && !isVideoComplete();
    }

    protected void setVideoDurationMs(final long durationMs) {
        videoDurationMs = durationMs;
    }

    /**
     * Schedules at most one timed event. An explicit delay takes priority; otherwise the delay is
     * a percentage of the video duration plus the close delay.
     */
    @Override
    protected void scheduleTimedEvents() {
        long delayMs = 0;

        // When both the delay and the percent are negative, no timed event is scheduled at all.
        if ((currentAd.getTimedEventDelayMs() >= 0 || currentAd.getTimedEventPercent() >= 0)) {
            if (currentAd.getTimedEventDelayMs() >= 0) {
                delayMs = currentAd.getTimedEventDelayMs();
            } else {
                // Based on video duration

                // 1. Add video duration
                final AdImpl ad = (AdImpl) this.currentAd;
                // A duration of zero (onPrepared not yet run) contributes nothing.
                if (videoDurationMs > 0) {
                    delayMs += videoDurationMs;
                }

                // 2. Add close delay
                if (ad.shouldIncludeCloseDelay()) {
                    // The close delay is read in seconds and cast to int, then converted to
                    // milliseconds. The post-video close delay is used only when this value is not
                    // positive.
                    final int closeDelayMs = (int) (ad.getCloseDelaySeconds());

                    if (closeDelayMs > 0) {
                        delayMs += TimeUnit.SECONDS.toMillis(closeDelayMs);
                    } else {
                        final int fallbackCloseDelaySec = (int) (ad.getPostVideoCloseDelay());

                        if (fallbackCloseDelaySec > 0) {
                            delayMs += TimeUnit.SECONDS.toMillis(fallbackCloseDelaySec);
                        }
                    }
                }

                // 3. Factor in the specified percent
                delayMs *= (currentAd.getTimedEventPercent() / 100d);
            }

            scheduleTimedEvent(delayMs);
        }
    }

    /**
     * Attaches the web view and close button once playback starts.
     */
    @Override
    public void onPlaybackStarted() {
        super.onPlaybackStarted();
        overlayManager.attachView(webView);
        overlayManager.attachView((View) closeButton);

        // Non-incentivized ads, or ads already in the post-video phase, mark the start
        // immediately; incentivized ads can instead reach markPlaybackStart from handleCompletion.
        if (!isIncentivized() || adDismissed) {
            this.markPlaybackStart();
        }
    }

    @Override
    public void pauseVideo() {
        if (Logger2.isEnabled()) {
            logger.debug(StringDecoder.decode(""), StringDecoder.decode(""));
        }

        // The position is saved before pausing so that resumeVideo can seek back to it; the
        // progress timer pauses along with the video.
        resumePosition = videoView.getCurrentPosition();
        videoView.pause();
        progressTimer.pause();

        if (Logger2.isEnabled()) {
            logger.debug(StringDecoder.decode(""), StringDecoder.decode("") + resumePosition + StringDecoder.decode(""));
        }
    }

    /**
     * Called from showPostVideo; the ad's pause-instead-of-stop flag decides between pause and
     * stop.
     */
    private void pauseOrStopVideo(boolean pauseInsteadOfStopping) {
        lastPlayPercent = getPlayPercent();

        if (pauseInsteadOfStopping) {
            videoView.pause();
        } else {
            AppLovinVideoBridge.VideoViewStop(videoView);
        }
    }

    @Override
    public void onVideoPaused() {
        if (Logger2.isEnabled()) {
            logger.debug(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        // A pause notification is handled as the user closing the ad.
        onAdClosed();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if (hasFocus) {
            // Schedules a resume with no delay; resumeVideo does nothing unless pauseVideo saved a
            // position and the ad is still in its video phase.
            onVideoProgress(0); // Resume playback immediately once focus returns
        } else if (!adDismissed) {
            pauseVideo();
        }
    }

    /**
     * Both spinner helpers post to the UI thread so that callers on any thread can use them.
     */
    protected void showSpinner() {
        AppLovinSdkUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingSpinner != null) loadingSpinner.show();
            }
        });
    }

    protected void hideSpinner() {
        AppLovinSdkUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingSpinner != null) loadingSpinner.hide();
            }
        });
    }

    protected void toggleMute() {
        // Does nothing before onPrepared has captured the player.
        if (mediaPlayer == null) return;

        try {
            // Flips the flag, applies volume 0 or 1 to both channels, swaps the icon and reports
            // the new state; any exception from the player is swallowed.
            muted = !muted;
            final float volume = muted ? 0 : 1;
            mediaPlayer.setVolume(volume, volume);
            updateMuteIcon(muted);
            onMuteStateChanged(muted, 0);
        } catch (Throwable th) {
            // Ignored
        }
    }

    /**
     * The order matters: views are laid out and the video URI is set before play is requested, and
     * the spinner and display tracking follow the play call.
     */
    @Override
    public void renderAd(@Nullable final ViewGroup container) {
        overlayManager.layoutViews(muteButton, closeButton, webView, loadingSpinner, progressBar, videoView, containerView, overlayView, iconView, container);

        if (DeviceUtils.isOreoOrHigher()) {
            final String audioFocusRequest = sdkInstance.getSettings().getExtraParameters().get(StringDecoder.decode(""));

            // The extra parameter, when present, is parsed with Integer.parseInt; a non-numeric
            // value throws NumberFormatException.
            if (audioFocusRequest != null) {
                videoView.setAudioFocusRequest(Integer.parseInt(audioFocusRequest));
            }
        }

        final boolean withoutSpinner = !useSpinner;
        // Setting the URI can read the disk on the calling thread, so disk reads are allowed
        // temporarily and the previous policy is restored right after.
        final StrictMode.ThreadPolicy oldPolicy = StrictMode.allowThreadDiskReads();

        configureView(withoutSpinner);

        AppLovinVideoBridge.VideoViewSetVideoUri(videoView, currentAd.getVideoUri());

        StrictMode.setThreadPolicy(oldPolicy);

        if (currentAd.shouldShowPreVideoAlert()) {
            // When the alert finishes, its runnable resumes playback after 250 ms. That resume
            // only takes effect if a position was saved, for example by pauseVideo when rendering
            // started while this dialog was showing.
            dialogManager.showPreVideoAlert(currentAd, new Runnable() {
                @Override
                public void run() {
                    onVideoProgress(250);
                }
            });
        }
        if (overlayView != null) {
            overlayView.start();
        }

        AppLovinVideoBridge.VideoViewPlay(videoView);

        if (useSpinner) {
            showSpinner();
        }

        SpecialsBridge.appLovinAdViewRenderAd(containerView, currentAd);

        // Records 1 when the spinner path is used, otherwise 0.
        statsTracker.trackDisplay(useSpinner ? 1 : 0);

        // The close button starts its fade-in from a delayed main-priority task. If the
        // rendering-start callback runs first, viewableTracked turns this later call into a no-op.
        if (closeButton != null) {
            sdkInstance.getTaskManager().submit(new RunnableTask(sdkInstance, new Runnable() {
                @Override
                public void run() {
                    startViewabilityTimer();
                }
            }), TaskOptions.Priority.MAIN, currentAd.getCloseButtonTaskDelayMs(), true);
        }

        super.onVideoRendered(muted);
    }

    private void updateMuteIcon(boolean isMuted) {
        // On Lollipop and later an animated vector drawable is used and started. The ad's icon
        // URIs are the fallback when the API level is lower or the drawable is null.
        if (DeviceUtils.isLollipopOrHigher()) {
            final AnimatedVectorDrawable drawable = (AnimatedVectorDrawable) hostActivity.getDrawable(isMuted ? R.drawable.applovin_ic_unmute_to_mute : R.drawable.applovin_ic_mute_to_unmute);

            if (drawable != null) {
                muteButton.setScaleType(ImageView.ScaleType.FIT_XY);
                muteButton.setImageDrawable(drawable);
                drawable.start();
                return;
            }
        }

        final Uri uri = isMuted ? currentAd.getMutedIconUri() : currentAd.getUnmutedIconUri();
        // setImageURI may read from disk, so the StrictMode policy is relaxed around it, as in
        // renderAd.
        final StrictMode.ThreadPolicy oldPolicy = StrictMode.allowThreadDiskReads();

        muteButton.setImageURI(uri);

        StrictMode.setThreadPolicy(oldPolicy);
    }

    private void startViewabilityTimer() {
        // Runs at most once. When the close button has faded in, elapsedPlayTime moves from -2 to
        // -1 and playStartTime is stamped.
        if (viewableTracked.compareAndSet(false, true)) {
            fadeInView(closeButton, currentAd.getCloseButtonDelayMs(), new Runnable() {
                @Override
                public void run() {
                    elapsedPlayTime = -1;
                    playStartTime = SystemClock.elapsedRealtime();
                }
            });
        }
    }

    private void updateWebViewVisibility() {
        final Worker worker = currentAd.getWebViewWorker();

        // Acts only when the ad's worker is enabled, the video phase is active and a web view
        // exists.
        if (worker != null && worker.isEnabled() && !adDismissed && webView != null) {
            // The visibility is captured before posting to the UI thread. An invisible web view
            // fades in and any other state fades out, over the worker's animation duration.
            final boolean shouldWebViewBeHidden = webView.getVisibility() == View.INVISIBLE;
            final long expandMillis = worker.getAnimationDurationMs();

            AppLovinSdkUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (shouldWebViewBeHidden) {
                        WebViewAnimator.fadeIn(webView, expandMillis, null);
                    } else {
                        WebViewAnimator.fadeOut(webView, expandMillis, null);
                    }
                }
            });
        }
    }

    @Override
    public void showAd() {
        // Delegates to renderAd with no container.
        renderAd(null);
    }

    public void onAdClosed() {
        // Example: if the fade-in finished at 100000 ms and the close happens at 112500 ms,
        // elapsedPlayTime becomes 12500. If the fade never finished, playStartTime is 0 and the
        // result is the raw elapsedRealtime.
        elapsedPlayTime = SystemClock.elapsedRealtime() - playStartTime;
        if (Logger2.isEnabled()) {
            logger.debug(StringDecoder.decode(""), StringDecoder.decode("") + elapsedPlayTime + StringDecoder.decode(""));
        }

        statsTracker.trackSkip();

        // Incremented before showPostVideo so that the dispatched command includes this replay.
        replayCount++;

        // The ad's dismiss-on-skip flag decides between tearing down now and showing the
        // post-video phase.
        if (currentAd.isDismissOnSkipEnabled()) {
            destroy();
        } else {
            showPostVideo();
        }
    }

    protected void showPlaybackError(final String errorMessage) {
        if (Logger2.isEnabled()) {
            logger.error(StringDecoder.decode(""), StringDecoder.decode("") + errorMessage + StringDecoder.decode("") + currentAd);
        }

        // Only the first error notifies a DisplayFailureListener and destroys the presenter; later
        // errors are only logged.
        if (displayFailed.compareAndSet(false, true)) {
            if (displayListener instanceof DisplayFailureListener) {
                ((DisplayFailureListener) displayListener).onAdDisplayFailed(errorMessage);
            }

            destroy();
        }
    }

    // An ad has been clicked
    protected void handleVideoClick(final PointF clickPoint) {
        // Clickable videos with a destination URI are tracked and launched, and raise the click
        // counters. Non-clickable videos instead toggle the web view's visibility.
        if (currentAd.isVideoClickable()) {
            if (Logger2.isEnabled()) {
                logger.debug(StringDecoder.decode(""), StringDecoder.decode(""));
            }

            final Uri uri = currentAd.getVideoClickDestinationUri();
            if (uri != null) {
                // Falls back to the application context when the container view is null.
                final Context context = containerView != null ? containerView.getContext() : SdkCore.getAppContext();
                sdkInstance.getAdService().trackAndLaunchVideoClick(currentAd, uri, clickPoint, this, context);

                MaxAdCallbacks.notifyAdClicked(clickListener, currentAd);

                statsTracker.trackClick();
                clickCount++;
            }
        } else {
            updateWebViewVisibility();
        }
    }

    @Override
    public void onVideoStarted() {
        if (Logger2.isEnabled()) {
            logger.debug(StringDecoder.decode(""), StringDecoder.decode(""));
        }
    }

    @Override
    public void onVideoProgress(final long delayMs) {
        // Despite the name, this schedules resumeVideo after delayMs; it does not report progress.
        runDelayed(new Runnable() {
            @Override
            public void run() {
                resumeVideo();
            }
        }, delayMs);
    }

    /**
     * The checks run in order: dismissed ad, paused application, then a saved resume position.
     * Only the last case actually restarts playback.
     */
    private void resumeVideo() {
        if (adDismissed) {
            if (Logger2.isEnabled()) {
                logger.warn(StringDecoder.decode(""), StringDecoder.decode(""));
            }
        } else if (sdkInstance.getSessionTracker().isApplicationPaused()) {
            if (Logger2.isEnabled()) {
                logger.warn(StringDecoder.decode(""), StringDecoder.decode(""));
            }
        } else if (resumePosition >= 0) {
            if (Logger2.isEnabled()) {
                logger.debug(StringDecoder.decode(""), StringDecoder.decode("") + resumePosition + StringDecoder.decode("") + mediaPlayer);
            }

            videoView.seekTo(resumePosition);
            AppLovinVideoBridge.VideoViewPlay(videoView);
            progressTimer.start();

            // Reset resume position
            resumePosition = -1;

            // After 250 ms the spinner is shown, then hidden again 2000 ms later, covering the
            // rebuffer after the seek.
            runDelayed(new Runnable() {
                @Override
                public void run() {
                    if (loadingSpinner != null) {
                        loadingSpinner.show();

                        runDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadingSpinner.hide();
                            }
                        }, 2000);
                    }
                }
            }, 250);
        } else if (Logger2.isEnabled()) {
            logger.debug(StringDecoder.decode(""), StringDecoder.decode(""));
        }
    }

    /**
     * Attaches the completion view and stamps the post-video start time used by the shared
     * presenter code.
     */
    private void markPlaybackStart() {
        overlayManager.attachView(completionView);
        postVideoStartTimeMs = SystemClock.elapsedRealtime();
    }

    /**
     * Truth table: the button is never shown if SHOW_MUTE_BUTTON is off. It is always shown if the
     * mute-state dependency is off. Otherwise it is shown when muted, or when
     * SHOW_MUTE_BUTTON_WHEN_UNMUTED is on; for example, unmuted with that setting off gives false.
     */
    private static boolean shouldShowMuteButton(final boolean wasMuted, final SdkCore sdk) {
        final Boolean showMuteButton = sdk.getSetting(SettingKey.SHOW_MUTE_BUTTON);
        if (!showMuteButton) return false;

        final Boolean showMuteButtonOnlyForMuted = sdk.getSetting(SettingKey.MUTE_BUTTON_DEPENDS_ON_MUTE_STATE);
        if (!showMuteButtonOnlyForMuted) return true;

        return wasMuted || sdk.getSetting(SettingKey.SHOW_MUTE_BUTTON_WHEN_UNMUTED);
    }

    /**
     * Maps web-view events to presenter actions: a click is handled like a video click, close
     * destroys the presenter and skip behaves like closing.
     */
    private class WebViewEventListener implements WebViewEventSource.Listener {
        @Override
        public void onWebViewClick(final AdWebView webView) {
            if (Logger2.isEnabled()) {
                logger.debug(StringDecoder.decode(""), StringDecoder.decode(""));
            }
            // The last click location is read and cleared in one call, so a later click event does
            // not reuse a stale point.
            final PointF clickLocation = webView.getAndClearLastClickLocation();
            handleVideoClick(clickLocation);
        }

        @Override
        public void onWebViewClose(final AdWebView webView) {
            if (Logger2.isEnabled()) {
                logger.debug(StringDecoder.decode(""), StringDecoder.decode(""));
            }
            destroy();
        }

        @Override
        public void onWebViewSkip(final AdWebView webView) {
            if (Logger2.isEnabled()) {
                logger.debug(StringDecoder.decode(""), StringDecoder.decode(""));
            }
            onAdClosed();
        }
    }

    /**
     * Handles taps on the close and mute buttons; a tap on any other view is only logged.
     */
    private class ControlClickListener implements View.OnClickListener {
        @Override
        public void onClick(final View v) {
            if (v == closeButton) {
                // Incentivized ads that are not yet complete are paused and shown a skip warning
                // instead of closing; the saved resume position lets playback continue afterwards.
                if (shouldAutoStartPlayback()) {
                    pauseVideo();
                    onSkipAttempted();
                    dialogManager.showSkipWarning();
                } else {
                    onAdClosed();
                }
            } else if (v == muteButton) {
                toggleMute();
            } else if (Logger2.isEnabled()) {
                logger.error(StringDecoder.decode(""), StringDecoder.decode("") + v);
            }
        }
    }

    /**
     * One instance receives the video view's prepared, completion and error callbacks, the
     * player's info callbacks, and touch-derived clicks.
     */
    private class VideoPlayerListener implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener,
            MediaPlayer.OnPreparedListener, AppLovinTouchToClickListener.OnClickListener {

        // MediaPlayer.OnCompletionListener
        @Override
        public void onCompletion(final MediaPlayer player) {
            // Logs the call and reports completion to CreativeInfoManager before the normal
            // completion handling runs.
            Logger.d("AppLovin|SafeDK: Execution> Lcom/applovin/impl/adview/activity/b/f$b;->onCompletion(Landroid/media/MediaPlayer;)V");
            CreativeInfoManager.onVideoCompleted("com.applovin", player);
            handleCompletion(player);
        }

        public void handleCompletion(final MediaPlayer player) {
            if (Logger2.isEnabled()) {
                logger.debug(StringDecoder.decode(""), StringDecoder.decode(""));
            }
            videoCompleted = true;

            // completionHandled comes from the shared presenter. If completion is not yet handled,
            // the post-video phase is shown; otherwise incentivized ads just mark the playback
            // start.
            if (!completionHandled) {
                showPostVideo();
            } else if (isIncentivized()) {
                markPlaybackStart();
            }
        }

        // MediaPlayer.OnErrorListener
        @Override
        public boolean onError(final MediaPlayer mp, final int what, final int extra) {
            // The first error reports a display failure and destroys the presenter. Returning true
            // tells MediaPlayer the error was handled, so it does not then invoke the completion
            // listener.
            showPlaybackError(StringDecoder.decode("") + what + StringDecoder.decode("") + extra + StringDecoder.decode(""));
            AppLovinVideoBridge.VideoViewPlay(videoView);

            return true;
        }

        // MediaPlayer.OnInfoListener
        @Override
        public boolean onInfo(final MediaPlayer mp, final int what, final int extra) {
            if (Logger2.isEnabled()) {
                logger.debug(StringDecoder.decode(""), StringDecoder.decode("") + what + StringDecoder.decode("") + extra + StringDecoder.decode(""));
            }

            // Buffering start shows the spinner and records a buffering stat; buffering end hides
            // the spinner again.
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                showSpinner();
                statsTracker.trackBuffering();
            } else if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                // Rendering start means frames are visible: progress ticks begin, the close-button
                // timer starts, and the spinner is hidden.
                progressTimer.start();

                if (closeButton != null) {
                    startViewabilityTimer();
                }

                // Video started, kill the spinner
                hideSpinner();

                // If a dialog such as the pre-video alert is showing, playback pauses at once and
                // the position is saved for the later resume.
                if (dialogManager.isShowing()) pauseVideo();
            } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                hideSpinner();
            }
            // Returning false leaves the info event unconsumed for MediaPlayer.
            return false;
        }

        // MediaPlayer.OnPreparedListener
        @Override
        public void onPrepared(final MediaPlayer mp) {
            mediaPlayer = mp;
            // The info listener is attached to the player here, since the constructor registered
            // only prepared, completion and error listeners on the video view.
            mediaPlayer.setOnInfoListener(playerListener);
            mediaPlayer.setOnErrorListener(playerListener);

            // Applies the current mute state to the new player, matching what toggleMute would
            // set.
            final float volume = muted ? 0 : 1;
            mediaPlayer.setVolume(volume, volume);

            // Determine video duration
            setVideoDurationMs(mp.getDuration());
            // Must follow setVideoDurationMs, because percent-based timed events are computed from
            // the duration.
            scheduleTimedEvents();

            if (Logger2.isEnabled()) {
                logger.debug(StringDecoder.decode(""), StringDecoder.decode("") + mediaPlayer);
            }
        }

        // OnClickListener
        @Override
        public void onClick(final View v, final PointF point) {
            handleVideoClick(point);
        }
    }
}
