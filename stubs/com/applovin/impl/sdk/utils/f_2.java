// Stand-in for the AppLovin SDK's delayed background run under its short names (the SDK is not served): a countdown that can be cancelled and tells the time left.
package com.applovin.impl.sdk.utils;

import android.os.SystemClock;

import com.applovin.impl.sdk.p_2;

public class f_2 {
    private final long endMillis;
    private volatile boolean cancelled;

    private f_2(long delayMillis) {
        endMillis = SystemClock.elapsedRealtime() + delayMillis;
    }

    public static f_2 a(long delayMillis, p_2 sdk, final Runnable runnable) {
        final f_2 countdown = new f_2(delayMillis);
        sdk.M().a(new Runnable() {
            @Override
            public void run() {
                if (!countdown.cancelled) {
                    runnable.run();
                }
            }
        }, com.applovin.impl.sdk.e.o_2.a_2.a, delayMillis);
        return countdown;
    }

    /** Cancels the countdown. */
    public void a() {
        cancelled = true;
    }

    /** Milliseconds left. */
    public long b() {
        return Math.max(0, endMillis - SystemClock.elapsedRealtime());
    }
}
