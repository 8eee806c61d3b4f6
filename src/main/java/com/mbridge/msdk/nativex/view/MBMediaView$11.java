/*
 * Handles a tap on the media view by choosing among three paths: entering full screen, passing the
 * tap to the full-screen view, or treating it as an ad click. Before choosing, it refreshes the
 * player views when the view is inline, then shows the sound indicator and the progress view.
 * Entering full screen needs fullScreen allowed, inline mode and no full-screen view attached. Any
 * throwable is logged and swallowed.
 */
package com.mbridge.msdk.nativex.view;

import android.view.View;

import com.mbridge.msdk.foundation.tools.Logger2;
import com.mbridge.msdk.widget.ClickableTouchListener;

import strings.StringDecoder;

// Anonymous inner class of MBMediaView: click handler of the media view.
final class MBMediaView$11 extends ClickableTouchListener {
    final MBMediaView mediaView;

    MBMediaView$11(MBMediaView paramMBMediaView) {
        super();
        this.mediaView = paramMBMediaView;
    }

    @Override
    protected  final void onClick(View paramView) {
        try {
            if (!mediaView.isFullScreen) {
                mediaView.refreshPlayerViews();
            }
            mediaView.playerView.showSoundIndicator(true);
            mediaView.playerView.showProgressView(true);
            // A full-screen view that is null or has no parent is not on screen, so a new one may
            // be entered.
            if (mediaView.allowFullScreen && !mediaView.isFullScreen && (mediaView.fullScreenView == null || (mediaView.fullScreenView.getParent() == null))) {
                // While the half-loading view shows or playback is stopped, the tap only shows the
                // indicators, logs and returns.
                if (mediaView.playerView.halfLoadingViewisVisible() || !mediaView.playerView.isPlaying()) {
                    Logger2.error(StringDecoder.decode(""), StringDecoder.decode(""));
                    return;
                }
                mediaView.enterFullScreen();
            } else {
                // Reached when full screen is disallowed, already active, or a full-screen view is
                // still attached.
                if (mediaView.isFullScreen) {
                    Logger2.error(StringDecoder.decode(""), StringDecoder.decode(""));
                    mediaView.handleFullScreenClick();
                    return;
                }
                // The stored activity context takes precedence, and the tapped view's context is
                // the fallback.
                if (mediaView.activityContext != null) {
                    mediaView.handleAdClick(mediaView.activityContext);
                } else {
                    mediaView.handleAdClick(paramView.getContext());
                }
                // The listener is optional, and the CLICK event is sent only after handleAdClick
                // returns.
                if (mediaView.mediaEventListener != null) {
                    mediaView.mediaEventListener.onMediaEvent(event.MediaEvent.CLICK);
                }
            }
        } catch (Throwable localThrowable) {
            Logger2.error(StringDecoder.decode(""), localThrowable.getMessage(), localThrowable);
        }
    }
}
