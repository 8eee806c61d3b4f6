// Stand-in: the ad SDK's animated text view under another name; it is MBTextView.
package com.mbridge.msdk.dycreator.baseview.cusview;

import android.animation.ObjectAnimator;
import android.content.Context;

import com.mbridge.msdk.dycreator.baseview.MBTextView;

public class MBridgeTextView extends MBTextView {
    public MBridgeTextView(Context context) {
        super(context);
    }

    public void setObjectAnimator(ObjectAnimator animator) {
        setAnimator(animator);
    }
}
