// Stand-in for the ad SDK's banner load callback (not served).
package com.mbridge.msdk.mbbanner.common.listener;

public interface BannerLoadListener {
    void onLoadSuccess(String unitId, String response);

    void onLoadFailed(String message, String unitId);
}
