// Stand-in for the ad SDK's dynamic-view listener (not served).
package com.mbridge.msdk.video.dynview.listener;

import com.mbridge.msdk.video.dynview.DynViewResult;
import com.mbridge.msdk.video.dynview.error.DynViewError;

public interface DynViewListener {
    void onSuccess(DynViewResult result);

    /** Failure callback; listeners implement this spelling or onError. */
    default void onFailure(DynViewError error) {
        onError(error);
    }

    default void onError(DynViewError error) {
    }
}
