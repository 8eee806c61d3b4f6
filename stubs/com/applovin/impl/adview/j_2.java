// Stand-in for the AppLovin SDK's progress timer under its short names (the SDK is not served): the type ProgressTimer is, its calls handed on.
package com.applovin.impl.adview;

public abstract class j_2 {
    /** A ticked listener under its short names: a, a tick; b, whether to go on. */
    public interface a_2 {
        void a();

        boolean b();
    }

    public abstract void schedule(String name, long intervalMs, ProgressTimer.Listener listener);

    public abstract void pause();

    public void a(String name, long intervalMs, final a_2 listener) {
        schedule(name, intervalMs, new ProgressTimer.Listener() {
            @Override
            public void onTick() {
                listener.a();
            }

            @Override
            public boolean shouldContinue() {
                return listener.b();
            }
        });
    }

    public void c() {
        pause();
    }
}
