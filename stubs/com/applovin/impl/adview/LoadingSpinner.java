// Stand-in for the AppLovin SDK's loading spinner (the SDK is not served): a round progress bar of the given size (dp), shown and hidden.
package com.applovin.impl.adview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.applovin.sdk.AppLovinSdkUtils;

public class LoadingSpinner extends FrameLayout {
    private final ProgressBar progressBar;

    public LoadingSpinner(Context context, int sizeDp, int styleAttr) {
        super(context);
        progressBar = new ProgressBar(context, null, styleAttr);
        progressBar.setIndeterminate(true);
        int size = AppLovinSdkUtils.dpToPx(context, sizeDp);
        addView(progressBar, new LayoutParams(size, size, Gravity.CENTER));
    }

    public void setColor(int color) {
        progressBar.setIndeterminateTintList(ColorStateList.valueOf(color));
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }
}
