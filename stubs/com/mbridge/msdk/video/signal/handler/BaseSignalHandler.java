// Stand-in for the ad SDK's signal handler base (not served): the lifecycle state a handler keeps.
package com.mbridge.msdk.video.signal.handler;

import android.content.res.Configuration;

public class BaseSignalHandler {
    private int state;

    public void onStart() {
        state = 1;
    }

    public void onStop() {
        state = 0;
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }
}
