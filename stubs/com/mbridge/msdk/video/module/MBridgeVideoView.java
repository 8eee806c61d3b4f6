// Stand-in for the ad SDK's video view (not served): a plain View; ProgressInfo is its playback position.
package com.mbridge.msdk.video.module;

import android.content.Context;
import android.view.View;

public class MBridgeVideoView extends View {
    public MBridgeVideoView(Context context) {
        super(context);
    }

    public static class ProgressInfo {
        public int current;
        public int total;

        public ProgressInfo(int current, int total) {
            this.current = current;
            this.total = total;
        }
    }
}
