// Stand-in for the ad SDK's banner callback helper (not served): tells the listener, when there is one.
package com.mbridge.msdk.mbbanner.common.util;

import com.mbridge.msdk.mbbanner.common.listener.BannerLoadListener;

public class BannerCacheHelper {
    public void notifyLoadFailed(BannerLoadListener listener, String message, String unitId) {
        if (listener != null) {
            listener.onLoadFailed(message, unitId);
        }
    }

    public void notifyLoadSuccess(BannerLoadListener listener, String unitId, String response) {
        if (listener != null) {
            listener.onLoadSuccess(unitId, response);
        }
    }
}
