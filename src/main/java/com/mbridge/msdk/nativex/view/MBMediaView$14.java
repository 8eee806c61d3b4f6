/*
 * Links redirection tracking callbacks to the media view and always returns true from
 * onInterceptDefaultLoadingDialog. At the start of a redirection it shows the view's own loading
 * view and pauses the video. When the redirection finishes or fails, it hides the loading view and
 * resumes the video. In each case it then forwards the campaign and string to the matching notify
 * method. The show, dismiss and download callbacks do nothing.
 */
package com.mbridge.msdk.nativex.view;

import com.mbridge.msdk.foundation.tools.Logger2;
import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.out.NativeListener;

import strings.StringDecoder;

// Anonymous inner class of MBMediaView: native tracking listener (start/fail/finish redirection).
final class MBMediaView$14 implements NativeListener.NativeTrackingListener {
    final MBMediaView mediaView;

    MBMediaView$14(MBMediaView paramMBMediaView) {
        this.mediaView = paramMBMediaView;
    }

    @Override
    public final boolean onInterceptDefaultLoadingDialog() {
        return true;
    }

    @Override
    public final void onStartRedirection(Campaign paramCampaign, String paramString) {
        try {
            // The loading view and the pause come before notifyStartRedirection, so playback is
            // already held when the redirection is reported.
            mediaView.showLoadingView();
            mediaView.pauseVideo();
            mediaView.notifyStartRedirection(paramCampaign, paramString);
        } catch (Exception localException) {
            // Exceptions are logged at debug level and not rethrown, so any step after the one
            // that failed is skipped.
            Logger2.debug(StringDecoder.decode(""), localException.getMessage());
        }
    }

    /**
     * Loading is driven through onStartRedirection and the finish or failure callbacks instead, so
     * this and onShowLoading stay empty.
     */
    @Override
    public final void onDismissLoading(Campaign paramCampaign) {
    }

    @Override
    public final void onDownloadProgress(int paramInt) {
    }

    @Override
    public final void onShowLoading(Campaign paramCampaign) {
    }

    @Override
    public final void onFinishRedirection(Campaign paramCampaign, String paramString) {
        try {
            // The start steps are undone in the same order (loading view, then video) before the
            // outcome is reported.
            mediaView.hideLoadingView();
            mediaView.resumeVideo();
            mediaView.notifyFinishRedirection(paramCampaign, paramString);
        } catch (Exception localException) {
            Logger2.debug(StringDecoder.decode(""), localException.getMessage());
        }
    }

    @Override
    public final void onDownloadFinish(Campaign paramCampaign) {
    }

    @Override
    public final void onDownloadStart(Campaign paramCampaign) {
    }

    @Override
    public final void onRedirectionFailed(Campaign paramCampaign, String paramString) {
        try {
            // Failure runs the same cleanup as success, so the video resumes whether or not the
            // redirection worked.
            mediaView.hideLoadingView();
            mediaView.resumeVideo();
            mediaView.notifyRedirectionFailed(paramCampaign, paramString);
        } catch (Exception localException) {
            Logger2.debug(StringDecoder.decode(""), localException.getMessage());
        }
    }
}
