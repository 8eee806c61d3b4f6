// Stand-in for the ad SDK's native impression callback (not served).
package com.mbridge.msdk.mbnative.callback;

public interface ImpressionListener {
    void onLoggingImpression(int adType);
}
