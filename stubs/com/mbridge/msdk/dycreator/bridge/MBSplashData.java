// Stand-in for the ad SDK's splash binding data (not served): where and how the splash was clicked.
package com.mbridge.msdk.dycreator.bridge;

import com.mbridge.msdk.dycreator.model.binding.BindingData;

public class MBSplashData extends BindingData {
    private int xInScreen;
    private int yInScreen;
    private int clickType;

    public MBSplashData(Object bindData, EffectData effectData) {
        super(bindData, effectData);
    }

    public int getxInScreen() {
        return xInScreen;
    }

    public void setxInScreen(int xInScreen) {
        this.xInScreen = xInScreen;
    }

    public int getyInScreen() {
        return yInScreen;
    }

    public void setyInScreen(int yInScreen) {
        this.yInScreen = yInScreen;
    }

    public int getClickType() {
        return clickType;
    }

    public void setClickType(int clickType) {
        this.clickType = clickType;
    }
}
