// Stand-in for the ad SDK's video event listener (not served), the base of EventListener.
package com.mbridge.msdk.video.module.listener;

public interface VideoEventListener {
    void handleEvent(int event, Object data);
}
