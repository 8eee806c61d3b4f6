// Stand-in for the ad SDK's bitmap transform hook (not served).
package com.mbridge.msdk.foundation.same.image;

import android.graphics.Bitmap;

public interface BitmapTransformer {
    Bitmap transform(Bitmap bitmap);
}
