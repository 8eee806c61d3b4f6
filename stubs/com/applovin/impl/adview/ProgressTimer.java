// Stand-in for the AppLovin SDK's progress timer (the SDK is not served): ticks each scheduled listener on a Handler at its interval while it should continue.
package com.applovin.impl.adview;

import android.os.Handler;

import com.applovin.impl.sdk.SdkCore;

import java.util.HashMap;
import java.util.Map;

public class ProgressTimer extends j_2 {
    public interface Listener {
        void onTick();

        boolean shouldContinue();
    }

    private final Handler handler;
    private final SdkCore sdk;
    private final Map<String, Runnable> ticks = new HashMap<>();
    private boolean running;

    public ProgressTimer(Handler handler, SdkCore sdk) {
        this.handler = handler;
        this.sdk = sdk;
    }

    /** Adds a listener ticked every interval once the timer runs. */
    @Override
    public void schedule(String name, final long intervalMs, final Listener listener) {
        final String key = name + "#" + ticks.size();
        Runnable tick = new Runnable() {
            @Override
            public void run() {
                if (!running || !ticks.containsKey(key)) {
                    return;
                }
                if (listener.shouldContinue()) {
                    listener.onTick();
                    handler.postDelayed(this, intervalMs);
                } else {
                    ticks.remove(key);
                }
            }
        };
        ticks.put(key, tick);
        if (running) {
            handler.post(tick);
        }
    }

    public void start() {
        if (running) {
            return;
        }
        running = true;
        for (Runnable tick : ticks.values()) {
            handler.post(tick);
        }
    }

    @Override
    public void pause() {
        running = false;
        for (Runnable tick : ticks.values()) {
            handler.removeCallbacks(tick);
        }
    }

    public void stop() {
        pause();
        ticks.clear();
    }
}
