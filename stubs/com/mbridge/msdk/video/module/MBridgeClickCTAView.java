// Stand-in for the ad SDK's call-to-action view (not served): a plain FrameLayout that runs the animation it is given.
package com.mbridge.msdk.video.module;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.widget.FrameLayout;

public class MBridgeClickCTAView extends FrameLayout {
    private ObjectAnimator animator;

    public MBridgeClickCTAView(Context context) {
        super(context);
    }

    public void setObjectAnimator(ObjectAnimator animator) {
        this.animator = animator;
        if (animator != null) {
            animator.start();
        }
    }
}
