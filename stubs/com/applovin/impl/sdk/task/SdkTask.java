// Stand-in for the AppLovin SDK's task base (the SDK is not served): a named Runnable bound to the core.
package com.applovin.impl.sdk.task;

import android.content.Context;

import com.applovin.impl.sdk.Logger2;
import com.applovin.impl.sdk.SdkCore;

import java.util.HashMap;
import java.util.Map;

public abstract class SdkTask implements Runnable {
    protected final SdkCore sdk;
    protected final String tag;
    protected final Logger2 logger;
    private final boolean initialize;

    public SdkTask(String tag, SdkCore sdk) {
        this(tag, sdk, false);
    }

    public SdkTask(String tag, SdkCore sdk, boolean initialize) {
        this.tag = tag;
        this.sdk = sdk;
        this.logger = sdk != null ? sdk.getLogger() : new Logger2();
        this.initialize = initialize;
    }

    public SdkCore getSdk() {
        return sdk;
    }

    public String getTaskName() {
        return tag;
    }

    public Context getContext() {
        return SdkCore.getApplicationContext();
    }

    public Map<String, String> getQueryParams() {
        return new HashMap<>();
    }
}
