/*
 * Splash screen that plays a muted video and, when the video ends or fails, routes the user onward
 * and finishes itself. A stored boolean flag, false by default, chooses the route. When it is
 * true, subscribed users go to MainActivity and others to the subscription screen; when it is
 * false, NameGuideActivity starts. AppLovinHelper setup runs only when StrategyManager is disabled
 * and the user is not subscribed.
 */
package com.example.palmprints.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.LayoutInflater;

import app.ads.AppLovinHelper;
import app.analytics.Analytics;

import com.example.palmprints.base.BaseActivity;
import com.example.palmprints.base.BaseViewModel;
import com.example.palmprints.databinding.ActivitySplashBinding;
import com.example.palmprints.main.guidePage.NameGuideActivity;
import com.example.palmprints.util.strategy.StrategyManager;
import com.example.palmprints.util.subs.PPBaseSubsActivity;
import com.safedk.android.utils.Logger;

import state.AppStateUtil;

import prefs.IndexPicker;

import strings.StringDecoder;

public class SplashActivity extends BaseActivity<BaseViewModel, ActivitySplashBinding> {

    private ActivitySplashBinding binding;
    /**
     * Assigned only on the guide route; nothing else reads it.
     */
    private Intent nextIntent = null;

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        Analytics.logSplashStart();

        if (!StrategyManager.isEnabled() && !AppStateUtil.isSubscribed()) {
            AppLovinHelper.init(SplashActivity.this);
        }

        // The URI joins two decoded parts around the package name; playback starts only once
        // onVideoPrepared fires.
        Uri videoUri = Uri.parse(StringDecoder.decode("")
                + getPackageName() + StringDecoder.decode("") + "");
        binding.splashVideo.setVideoURI(videoUri);
        binding.splashVideo.setOnPreparedListener(this::onVideoPrepared);
        binding.splashVideo.setOnCompletionListener(this::onVideoCompleted);
        binding.splashVideo.setOnErrorListener(this::onVideoError);
    }

    @Override
    protected void initLayout() {
        binding = ActivitySplashBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
    }

    // Logs the call, then starts the activity unless the intent is null.
    public static void startActivityLogged(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    // =======================================================================
    // Video Callbacks
    // =======================================================================

    private void onVideoPrepared(MediaPlayer mp) {
        binding.splashVideo.start();
        // Both channel volumes set to 0 mute the video.
        mp.setVolume(0, 0);
    }

    /**
     * Completion and error share the same routing. finish runs after the next activity starts, so
     * Back from the next screen does not return to the splash.
     */
    private void onVideoCompleted(MediaPlayer mp) {
        boolean isHourly = IndexPicker.getBoolean(
                StringDecoder.decode(""),
                false
        );
        if (isHourly) {
            Analytics.logSplashToMain();

            if (AppStateUtil.isSubscribed()) {
                startActivityLogged(SplashActivity.this, new Intent(SplashActivity.this, MainActivity.class));
            } else {
                PPBaseSubsActivity.startSubscribe(
                        SplashActivity.this,
                        StringDecoder.decode(""),
                        false
                );
            }
        } else {
            Analytics.logSplashToGuide();

            nextIntent = new Intent(SplashActivity.this, NameGuideActivity.class);
            startActivityLogged(SplashActivity.this, nextIntent);
        }
        finish();
    }

    private boolean onVideoError(MediaPlayer mp, int what, int extra) {
        // Stops playback if it is still running. Returning true marks the error as handled, so the
        // player does not also call onVideoCompleted and routing happens only once.
        stopVideo();
        boolean isHourly = IndexPicker.getBoolean(
                StringDecoder.decode(""),
                false
        );
        if (isHourly) {
            Analytics.logSplashToMain();

            if (AppStateUtil.isSubscribed()) {
                startActivityLogged(SplashActivity.this, new Intent(SplashActivity.this, MainActivity.class));
            } else {
                PPBaseSubsActivity.startSubscribe(
                        SplashActivity.this,
                        StringDecoder.decode(""),
                        false
                );
            }
        } else {
            Analytics.logSplashToGuide();

            nextIntent = new Intent(SplashActivity.this, NameGuideActivity.class);
            startActivityLogged(SplashActivity.this, nextIntent);
        }
        finish();
        return true;
    }

    private void stopVideo() {
        // stopPlayback is called only while the video is playing, and any exception from it is
        // printed and ignored so routing still proceeds.
        if (binding.splashVideo.isPlaying()) {
            try {
                binding.splashVideo.stopPlayback();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
