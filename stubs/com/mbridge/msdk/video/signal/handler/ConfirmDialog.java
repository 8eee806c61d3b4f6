// Stand-in for the ad SDK's signal sender base (not served): each signal is a no-op until a subclass sends it on.
package com.mbridge.msdk.video.signal.handler;

import com.mbridge.msdk.video.module.MBridgeVideoView;

public class ConfirmDialog {
    public void sendObject(Object value) {
    }

    public void sendProgress(MBridgeVideoView.ProgressInfo progress) {
    }

    public void sendStatus(int type, int state, int width, int height) {
    }

    public void sendValue(int value) {
    }

    public void sendValueWithMessage(int value, String message) {
    }
}
