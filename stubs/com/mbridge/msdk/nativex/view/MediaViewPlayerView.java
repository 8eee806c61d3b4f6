// Stand-in for the ad SDK's native video player view (not served): a plain FrameLayout keeping which parts show.
package com.mbridge.msdk.nativex.view;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaViewPlayerView extends FrameLayout {
    private boolean soundIndicator;
    private boolean progressView;
    private boolean halfLoading;
    private boolean playing;
    private boolean pauseView;

    public MediaViewPlayerView(Context context) {
        super(context);
    }

    public void showSoundIndicator(boolean show) {
        soundIndicator = show;
    }

    public void showProgressView(boolean show) {
        progressView = show;
    }

    public boolean halfLoadingViewisVisible() {
        return halfLoading;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public void gonePauseView() {
        pauseView = false;
    }
}
