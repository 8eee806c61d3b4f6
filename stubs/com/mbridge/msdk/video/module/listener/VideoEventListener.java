// Stand-in for the ad SDK's video event listener (not served).
package com.mbridge.msdk.video.module.listener;

public interface VideoEventListener {
    void handleEvent(int event, Object data);
}
