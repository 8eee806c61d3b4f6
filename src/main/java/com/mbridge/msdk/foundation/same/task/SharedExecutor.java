/*
 * Builds one process-wide ThreadPoolExecutor on the first request and hands back that same
 * instance afterwards. getConfigInt reads the core size, maximum size and keep-alive seconds from
 * ConfigStore. It keeps a built-in default when the stored value is not positive or the lookup
 * throws. If building the configured pool fails, getExecutor falls back to a fixed pool sized from
 * the processor count.
 */
package com.mbridge.msdk.foundation.same.task;

import com.mbridge.msdk.MBridgeConstans;
import com.mbridge.msdk.foundation.store.config.ConfigStore;
import com.mbridge.msdk.foundation.tools.Logger2;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import strings.StringDecoder;

/**
 * Lazily created shared ThreadPoolExecutor, sized from the configuration.
 */
public final class SharedExecutor {

    /**
     * Declared volatile so a pool published by one thread is seen fully constructed by other
     * threads that read it later.
     */
    private static volatile ThreadPoolExecutor sharedExecutor;

    /**
     * Returns the stored int only when it is above zero. For example, a stored 0 or -3 yields the
     * default passed in, so a bad entry cannot produce an invalid pool size.
     */
    private static int getConfigInt(int custom, String key){
        try {
            int result = ConfigStore.getInstance().getInt(key,custom);
            if (result>0){
                return result;
            }
        }catch (Exception ex){
            if (MBridgeConstans.DEBUG) Logger2.d(StringDecoder.decode(""), ex.getMessage());
        }
        return custom;
    }

    public static ThreadPoolExecutor getExecutor() {
        if (sharedExecutor == null) {
            int corePoolSize = getConfigInt(10,StringDecoder.decode(""));
            int maximumPoolSize = getConfigInt(50,StringDecoder.decode(""));
            int keepAliveTime = getConfigInt(5,StringDecoder.decode(""));

            // ThreadPoolExecutor rejects a maximum below the core size, so the maximum is raised
            // to the core size; for example, core 20 and max 8 become max 20.
            maximumPoolSize = maximumPoolSize < corePoolSize ? corePoolSize : maximumPoolSize;
            try {
                if (MBridgeConstans.DEBUG) Logger2.info(StringDecoder.decode(""),StringDecoder.decode("")+corePoolSize+StringDecoder.decode("")+maximumPoolSize+
                        StringDecoder.decode("")+keepAliveTime);
                // With an unbounded deque, tasks wait in the queue once corePoolSize threads are
                // busy instead of starting extra threads. DiscardPolicy drops tasks that are
                // rejected after shutdown.
                sharedExecutor = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime, TimeUnit.SECONDS, new LinkedBlockingDeque<Runnable>(), new ThreadFactory() {
                    @Override
                    public Thread newThread(Runnable r) {
                        Thread thread = new Thread(r);
                        thread.setName(StringDecoder.decode(""));
                        return thread;
                    }
                }, new ThreadPoolExecutor.DiscardPolicy());
            } catch (Exception ex) {
                if (MBridgeConstans.DEBUG) Logger2.error(StringDecoder.decode(""),StringDecoder.decode(""),ex);
            }
        }

        // Reached only when the configured constructor threw. For example, 4 processors give 9
        // core and 9 maximum threads with a 5 second keep-alive.
        if (sharedExecutor == null) {
            final int processor = Runtime.getRuntime().availableProcessors() * 2 + 1;
            sharedExecutor = new ThreadPoolExecutor(processor, processor, 5L, TimeUnit.SECONDS, new LinkedBlockingDeque<Runnable>(), new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread thread = new Thread(r);
                    thread.setName(StringDecoder.decode(""));
                    return thread;
                }
            }, new ThreadPoolExecutor.DiscardPolicy());
        }

        //Let idle core threads time out.
        sharedExecutor.allowCoreThreadTimeOut(true);
        // Applied on every call, so idle threads end after the keep-alive time, including core
        // threads. This setting needs a positive keep-alive, which both paths provide.
        return sharedExecutor;
    }

}
