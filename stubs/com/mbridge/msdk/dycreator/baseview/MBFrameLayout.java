// Stand-in for the ad SDK's animated frame layout (not served): a plain FrameLayout that runs the animation it is given.
package com.mbridge.msdk.dycreator.baseview;

import android.animation.AnimatorSet;
import android.content.Context;
import android.widget.FrameLayout;

public class MBFrameLayout extends FrameLayout {
    private AnimatorSet animator;

    public MBFrameLayout(Context context) {
        super(context);
    }

    public void setAnimator(AnimatorSet animator) {
        if (this.animator != null) {
            this.animator.cancel();
        }
        this.animator = animator;
        if (animator != null) {
            animator.start();
        }
    }

    public AnimatorSet getAnimator() {
        return animator;
    }
}
