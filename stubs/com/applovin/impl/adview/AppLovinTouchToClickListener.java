// Stand-in for the AppLovin SDK's touch-to-click recogniser (the SDK is not served): a touch that ends where it began is a click at that point.
package com.applovin.impl.adview;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.applovin.impl.sdk.SdkCore;
import com.applovin.impl.sdk.settings.SettingKey;

public class AppLovinTouchToClickListener implements View.OnTouchListener {
    public enum ClickRecognitionState {
        DISABLED, ACTION_DOWN, ACTION_POINTER_UP, ACTION_UP
    }

    public interface OnClickListener {
        void onClick(View view, PointF point);
    }

    private final OnClickListener listener;
    private final int touchSlop;
    private PointF downPoint;

    public AppLovinTouchToClickListener(SdkCore sdk, SettingKey<Integer> settings, Context context, OnClickListener listener) {
        this.listener = listener;
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downPoint = new PointF(event.getX(), event.getY());
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && downPoint != null) {
            PointF upPoint = new PointF(event.getX(), event.getY());
            if (Math.hypot(upPoint.x - downPoint.x, upPoint.y - downPoint.y) <= touchSlop) {
                listener.onClick(view, upPoint);
            }
            downPoint = null;
        }
        return true;
    }
}
