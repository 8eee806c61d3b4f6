// Stand-in for the AppLovin SDK's runnable task under its short name (the SDK is not served): RunnableTask.
package com.applovin.impl.sdk.e;

import com.applovin.impl.sdk.SdkCore;
import com.applovin.impl.sdk.task.RunnableTask;

public class z_2 extends RunnableTask {
    public z_2(SdkCore sdk, Runnable runnable) {
        super(sdk, runnable);
    }
}
