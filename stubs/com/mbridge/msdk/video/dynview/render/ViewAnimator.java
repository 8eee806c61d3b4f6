// Stand-in for the ad SDK's view animations (not served): plain property animations.
package com.mbridge.msdk.video.dynview.render;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.ImageView;

public class ViewAnimator {
    public ObjectAnimator createImageAnimator(ImageView view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f);
        animator.setDuration(1000L);
        return animator;
    }

    public ObjectAnimator createAlternateImageAnimator(ImageView view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f);
        animator.setDuration(1000L);
        return animator;
    }

    /** A pulsing call-to-action. */
    public ObjectAnimator createCtaAnimator(View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, 1.1f, 1f);
        animator.setDuration(800L);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        return animator;
    }

    public void startEntranceAnimation(View view, long duration) {
        view.setAlpha(0f);
        view.animate().alpha(1f).setDuration(duration).start();
    }
}
