// Stand-in for SafeDK's video view instrumentation (injected into a built app, no artifact): does what the video view is asked to do.
package com.safedk.android.internal.partials;

import android.net.Uri;
import android.widget.VideoView;

public final class AppLovinVideoBridge {
    private AppLovinVideoBridge() {
    }

    public static void VideoViewPlay(VideoView videoView) {
        videoView.start();
    }

    public static void VideoViewSetVideoUri(VideoView videoView, Uri uri) {
        videoView.setVideoURI(uri);
    }

    public static void VideoViewStop(VideoView videoView) {
        videoView.stopPlayback();
    }
}
