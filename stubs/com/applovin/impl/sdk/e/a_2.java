// Stand-in for the AppLovin SDK's task base under its short names (the SDK is not served): the same task base as SdkTask.
package com.applovin.impl.sdk.e;

import com.applovin.impl.sdk.p_2;
import com.applovin.impl.sdk.task.SdkTask;
import com.applovin.impl.sdk.y_2;

public abstract class a_2 extends SdkTask {
    protected final p_2 f;
    protected final String g;
    protected final y_2 h;

    public a_2(String tag, p_2 sdk) {
        this(tag, sdk, false);
    }

    private final boolean initialize;

    public a_2(String tag, p_2 sdk, boolean initialize) {
        super(tag, sdk, initialize);
        this.initialize = initialize;
        this.f = sdk;
        this.g = tag;
        this.h = (y_2) logger;
    }

    /** Whether the task runs while the core initialises. */
    public boolean g() {
        return initialize;
    }

    /** The application context. */
    public android.content.Context f() {
        return getContext();
    }

    /** The core. */
    public p_2 d() {
        return f;
    }
}
