// Stand-in for the ad SDK's template relative layout (not served): a plain RelativeLayout naming its action and strategy, keeping the last touch position.
package com.mbridge.msdk.dycreator.baseview;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.mbridge.msdk.dycreator.baseview.inter.InterBase;

public class MBRelativeLayout extends RelativeLayout implements InterBase {
    private String actionDes = "";
    private String strategyDes = "";
    private int xInScreen;
    private int yInScreen;

    public MBRelativeLayout(Context context) {
        super(context);
    }

    public void setDescriptions(String actionDes, String strategyDes) {
        this.actionDes = actionDes;
        this.strategyDes = strategyDes;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            int[] p = MBTouchPositionLayout.screenPosition(event);
            xInScreen = p[0];
            yInScreen = p[1];
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public String getActionDes() {
        return actionDes;
    }

    @Override
    public String getStrategyDes() {
        return strategyDes;
    }

    public int getxInScreen() {
        return xInScreen;
    }

    public int getyInScreen() {
        return yInScreen;
    }
}
