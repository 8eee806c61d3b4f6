// Stand-in for the ad SDK's banner load end callback (not served).
package com.mbridge.msdk.mbbanner.common.listener;

public abstract class BannerLoadDoneListener {
    public abstract void onDone(String unitId);
}
