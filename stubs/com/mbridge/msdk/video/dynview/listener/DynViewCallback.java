// Stand-in for the ad SDK's view-processing callback (not served).
package com.mbridge.msdk.video.dynview.listener;

import android.view.View;

import com.mbridge.msdk.video.dynview.error.DynViewError;

import java.util.List;

public abstract class DynViewCallback {
    public abstract void onViewsReady(View view, List<View> subViews);

    public abstract void onError(DynViewError error);
}
