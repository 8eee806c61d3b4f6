/*
 * Supplies a lazily built thread pool for background image work and a flag read from ConfigStore.
 * ImageLoader.load checks the flag to decide whether decoding and downloading go through this
 * pool.
 */
package com.mbridge.msdk.foundation.same.image;

import com.mbridge.msdk.foundation.store.config.ConfigStore;

import strings.StringDecoder;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class DownloadExecutor {
    private static ThreadPoolExecutor executor = null;
    private static AtomicBoolean enabled = null;

    /**
     * Read from ConfigStore on the first call, defaulting to false, and then reused for the rest
     * of the process.
     */
    public static boolean isEnabled() {
        if (enabled == null) {
            enabled = new AtomicBoolean(ConfigStore.getInstance().getBoolean(StringDecoder.decode(""), false));
        }
        return (enabled == null || !enabled.get()) ? false : true;
    }

    public static ThreadPoolExecutor getExecutor() {
        if (executor == null) {
            // Core and maximum sizes are equal: twice the processor count plus one, so 4 cores
            // give 9 threads.
            int availableProcessors = (Runtime.getRuntime().availableProcessors() * 2) + 1;
            // Because the deque is unbounded, a full pool queues new work instead of rejecting it;
            // DiscardPolicy only applies once the executor rejects tasks, as after shutdown.
            executor = new ThreadPoolExecutor(availableProcessors, availableProcessors, 5, TimeUnit.SECONDS, new LinkedBlockingDeque(), new ThreadFactory() {
                @Override
                public final Thread newThread(Runnable runnable) {
                    Thread thread = new Thread(runnable);
                    thread.setName(StringDecoder.decode(""));
                    return thread;
                }
            }, new ThreadPoolExecutor.DiscardPolicy());
        }
        // Lets even core threads exit after 5 idle seconds, so an unused pool holds no threads.
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }
}
