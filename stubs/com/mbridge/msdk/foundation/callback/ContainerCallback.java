// Stand-in for the ad SDK's container visibility callback (not served).
package com.mbridge.msdk.foundation.callback;

public interface ContainerCallback {
    void onShow();

    void onHide();

    void onHide(String reason);
}
