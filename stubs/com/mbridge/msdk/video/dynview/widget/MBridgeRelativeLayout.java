// Stand-in for the ad SDK's animated relative layout (not served): a plain RelativeLayout that runs the animation it is given.
package com.mbridge.msdk.video.dynview.widget;

import android.animation.AnimatorSet;
import android.content.Context;
import android.widget.RelativeLayout;

public class MBridgeRelativeLayout extends RelativeLayout {
    private AnimatorSet animator;

    public MBridgeRelativeLayout(Context context) {
        super(context);
    }

    public void setAnimatorSet(AnimatorSet animator) {
        if (this.animator != null) {
            this.animator.cancel();
        }
        this.animator = animator;
        if (animator != null) {
            animator.start();
        }
    }
}
