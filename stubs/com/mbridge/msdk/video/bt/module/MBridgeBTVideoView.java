// Stand-in for the ad SDK's video view (not served): a plain View that keeps its playback state.
package com.mbridge.msdk.video.bt.module;

import android.content.Context;
import android.view.View;

public class MBridgeBTVideoView extends View {
    private boolean playing;
    private float leftVolume = 1f;
    private float rightVolume = 1f;
    private float speed = 1f;

    public MBridgeBTVideoView(Context context) {
        super(context);
    }

    public void play() {
        playing = true;
    }

    public void pause() {
        playing = false;
    }

    public void stop() {
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setVolume(float left, float right) {
        leftVolume = left;
        rightVolume = right;
    }

    public void setPlaybackParams(float speed) {
        this.speed = speed;
    }
}
