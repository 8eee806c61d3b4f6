/*
 * Runs the given Runnable when the task itself runs. The two-argument constructor delegates with
 * initialize set to false, and every instance gets the same fixed task name.
 */
package com.applovin.impl.sdk.task;

import com.applovin.impl.sdk.SdkCore;

import strings.StringDecoder;

/**
 * A {@link SdkTask} that can execute any piece of code.
 */
public class RunnableTask
        extends SdkTask
{
    private final Runnable runnable;

    public RunnableTask(SdkCore sdk, Runnable runnable) {
        this(sdk, false, runnable);
    }

    @Override
    public void run() {
        runnable.run();
    }

    /**
     * The initialize flag is handed unchanged to SdkTask.
     */
    public RunnableTask(SdkCore sdk, boolean initialize, Runnable runnable) {
        super(StringDecoder.decode(""), sdk, initialize);

        this.runnable = runnable;
    }
}
