// Stand-in for the ad SDK's video view (not served): a plain View; ProgressInfo is its playback position.
package com.mbridge.msdk.video.module;

import android.content.Context;
import android.view.View;

public class MBridgeVideoView extends View {
    /** Whether a dynamic view is still being built for the video. */
    public static boolean dynViewPending;
    public int dynViewState;
    public int dynViewSetting;
    private boolean dynViewReady;
    private String lastClick;
    public MBridgeVideoView(Context context) {
        super(context);
    }

    public void onDynViewReady() {
        dynViewReady = true;
    }

    public void onViewClick(String source) {
        lastClick = source;
    }

    public static class ProgressInfo {
        public int current;
        public int total;
        /** The same position and length, under the names other callers read. */
        public int position;
        public int duration;

        public ProgressInfo(int current, int total) {
            this.current = current;
            this.total = total;
            this.position = current;
            this.duration = total;
        }
    }
}
