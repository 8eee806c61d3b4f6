// Stand-in for the ad SDK's tap listener (not served): a touch that ends on the view counts as a click.
package com.mbridge.msdk.widget;

import android.view.MotionEvent;
import android.view.View;

public abstract class ClickableTouchListener implements View.OnTouchListener {
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= 0 && event.getY() >= 0 && event.getX() <= view.getWidth() && event.getY() <= view.getHeight()) {
            onClick(view);
            onClicked(view);
        }
        return true;
    }

    /** Subclasses override this spelling or onClicked. */
    protected void onClick(View view) {
    }

    protected void onClicked(View view) {
    }
}
