// Stand-in for the AppLovin SDK's view fades (the SDK is not served): fades a view in or out over the given time.
package com.applovin.impl.sdk.utils;

import android.view.View;

public class WebViewAnimator {
    public static void fadeIn(View view, long durationMs, Runnable onEnd) {
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1f).setDuration(durationMs).withEndAction(onEnd).start();
    }

    public static void fadeOut(final View view, long durationMs, final Runnable onEnd) {
        view.animate().alpha(0f).setDuration(durationMs).withEndAction(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(View.INVISIBLE);
                if (onEnd != null) {
                    onEnd.run();
                }
            }
        }).start();
    }
}
