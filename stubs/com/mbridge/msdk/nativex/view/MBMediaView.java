// Stand-in for the ad SDK's native media view (not served): a plain FrameLayout with its player, full-screen and loading state.
package com.mbridge.msdk.nativex.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.mbridge.msdk.out.Campaign;

public class MBMediaView extends FrameLayout {
    public interface MediaEventListener {
        void onMediaEvent(event.MediaEvent event);
    }

    public interface RedirectionListener {
        void onRedirection(Campaign campaign, String url, int state);
    }

    public MediaEventListener mediaEventListener;
    public RedirectionListener redirectionListener;
    public MediaViewPlayerView playerView;
    public View fullScreenView;
    public Context activityContext;
    public boolean isFullScreen;
    public boolean allowFullScreen = true;
    private boolean loading;
    private boolean videoPaused;
    private int clicks;

    public MBMediaView(Context context) {
        super(context);
        playerView = new MediaViewPlayerView(context);
        addView(playerView);
    }

    public void handleAdClick(Context context) {
        clicks++;
    }

    public int getClickCount() {
        return clicks;
    }

    public void refreshPlayerViews() {
        playerView.requestLayout();
    }

    public void enterFullScreen() {
        isFullScreen = true;
    }

    public void exitFullScreen() {
        isFullScreen = false;
    }

    public void handleFullScreenClick() {
        handleAdClick(getContext());
    }

    public void showLoadingView() {
        loading = true;
    }

    public void hideLoadingView() {
        loading = false;
    }

    public void pauseVideo() {
        videoPaused = true;
    }

    public void resumeVideo() {
        videoPaused = false;
    }

    public void notifyStartRedirection(Campaign campaign, String url) {
        if (redirectionListener != null) {
            redirectionListener.onRedirection(campaign, url, 0);
        }
    }

    public void notifyFinishRedirection(Campaign campaign, String url) {
        if (redirectionListener != null) {
            redirectionListener.onRedirection(campaign, url, 1);
        }
    }

    public void notifyRedirectionFailed(Campaign campaign, String url) {
        if (redirectionListener != null) {
            redirectionListener.onRedirection(campaign, url, 2);
        }
    }
}
