// Stand-in for the ad SDK's image load callback (not served).
package com.mbridge.msdk.foundation.same.image;

import android.graphics.Bitmap;

public interface LoadCallback {
    void onSuccessLoad(Bitmap bitmap, String url);

    void onFailedLoad(String error, String url);
}
