// Stand-in for the AppLovin SDK's overlay view under its short names (the SDK is not served): the view type OverlayView is.
package com.applovin.impl.adview;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class u_2 extends FrameLayout {
    protected u_2(Context context) {
        super(context);
    }

    public abstract boolean isObstructing();

    public abstract String getIdentifier();

    public abstract void start();

    public boolean b() {
        return isObstructing();
    }

    public void a() {
        start();
    }
}
