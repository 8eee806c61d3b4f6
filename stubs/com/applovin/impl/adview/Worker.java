// Stand-in for the AppLovin SDK's web view expansion settings (the SDK is not served): whether a click on the video shows or hides the click page, and how fast.
package com.applovin.impl.adview;

public class Worker {
    private final boolean enabled;
    private final long animationDurationMs;

    public Worker(boolean enabled, long animationDurationMs) {
        this.enabled = enabled;
        this.animationDurationMs = animationDurationMs;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public long getAnimationDurationMs() {
        return animationDurationMs;
    }
}
