// Stand-in for the ad SDK's template video view (not served): a BTBaseView that keeps its playback and display state.
package com.mbridge.msdk.video.bt.module;

import android.content.Context;

public class MBridgeBTVideoView extends BTBaseView {
    private boolean playing;
    private boolean loaded;
    private int mute;
    private float leftVolume = 1f;
    private float rightVolume = 1f;
    private float speed = 1f;
    private int orientation;
    private int progressBarState;
    private int showClose;
    private int showMute;
    private int showTime;

    public MBridgeBTVideoView(Context context) {
        super(context);
    }

    public void preLoadData() {
        loaded = getCampaign() != null;
    }

    public void play() {
        playing = true;
    }

    public void pause() {
        playing = false;
    }

    public void resume() {
        playing = true;
    }

    public void stop() {
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }

    public boolean playMute() {
        mute = 1;
        return true;
    }

    public boolean playUnMute() {
        mute = 2;
        return true;
    }

    public int getMute() {
        return mute;
    }

    public void setVolume(float left, float right) {
        leftVolume = left;
        rightVolume = right;
    }

    public void setPlaybackParams(float speed) {
        this.speed = speed;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setProgressBarState(int state) {
        progressBarState = state;
    }

    public void setShowClose(int showClose) {
        this.showClose = showClose;
    }

    public void setShowMute(int showMute) {
        this.showMute = showMute;
    }

    public void setShowTime(int showTime) {
        this.showTime = showTime;
    }

    @Override
    public void onDestory() {
        playing = false;
        super.onDestory();
    }
}
