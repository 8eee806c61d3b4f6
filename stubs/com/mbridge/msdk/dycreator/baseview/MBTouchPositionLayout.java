// Stand-in helper for the ad SDK's template layouts (not served): remembers where on screen the last touch went down.
package com.mbridge.msdk.dycreator.baseview;

import android.view.MotionEvent;

final class MBTouchPositionLayout {
    private MBTouchPositionLayout() {
    }

    static int[] screenPosition(MotionEvent event) {
        return new int[]{Math.round(event.getRawX()), Math.round(event.getRawY())};
    }
}
