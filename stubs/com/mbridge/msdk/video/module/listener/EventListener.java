// Stand-in for the ad SDK's video module event listener (not served): a video event listener under this name.
package com.mbridge.msdk.video.module.listener;

public interface EventListener extends VideoEventListener {
}
