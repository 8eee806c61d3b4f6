// Stand-in: the ad SDK's animated frame layout under another name; it is MBFrameLayout.
package com.mbridge.msdk.dycreator.baseview.cusview;

import android.animation.AnimatorSet;
import android.content.Context;

import com.mbridge.msdk.dycreator.baseview.MBFrameLayout;

public class MBridgeFramLayout extends MBFrameLayout {
    public MBridgeFramLayout(Context context) {
        super(context);
    }

    public void setAnimatorSet(AnimatorSet animator) {
        setAnimator(animator);
    }
}
