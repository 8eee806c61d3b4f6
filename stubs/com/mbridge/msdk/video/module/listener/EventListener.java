// Stand-in for the ad SDK's video module event listener (not served).
package com.mbridge.msdk.video.module.listener;

public interface EventListener {
    void handleEvent(int event, Object data);
}
