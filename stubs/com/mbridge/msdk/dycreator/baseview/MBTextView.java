// Stand-in for the ad SDK's animated text view (not served): a plain TextView that runs the animation it is given.
package com.mbridge.msdk.dycreator.baseview;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.widget.TextView;

public class MBTextView extends TextView {
    private ObjectAnimator animator;

    public MBTextView(Context context) {
        super(context);
    }

    public void setAnimator(ObjectAnimator animator) {
        if (this.animator != null) {
            this.animator.cancel();
        }
        this.animator = animator;
        if (animator != null) {
            animator.start();
        }
    }

    public ObjectAnimator getAnimator() {
        return animator;
    }
}
