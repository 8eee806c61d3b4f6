/*
 * Holds lazily built static ThreadPoolExecutor instances, each sized for a different kind of work,
 * plus a Handler on the main Looper. Each getter builds its pool on the first call and returns the
 * same instance afterwards. Threads come from Executors.defaultThreadFactory and are then renamed.
 * Every pool pairs a bounded LinkedBlockingQueue with DiscardPolicy, so once the queue is full and
 * the pool is at its maximum, further tasks are silently dropped rather than throwing.
 */
package com.mbridge.msdk.foundation.same.thread;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import strings.StringDecoder;

/**
 * 线程池
 */
public final class ThreadPools {

    /**
     * Public and null until getDefaultExecutor first runs, so reading the field directly before
     * that sees null.
     */
    public static ThreadPoolExecutor defaultExecutor;//全局的通用线程池

    private static ThreadPoolExecutor fixedExecutor;

    private static ThreadPoolExecutor singleExecutor, limitedExecutor, cpuExecutor, ioExecutor;

    private static Handler mainHandler;//主线程Handler

    /**
     * 全局的通用线程池
     */
    public static ThreadPoolExecutor getDefaultExecutor() {
        if (defaultExecutor == null) {
            ThreadFactory TF = new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread thread = Executors.defaultThreadFactory().newThread(r);
                    thread.setName(StringDecoder.decode(""));
                    return thread;
                }
            };
            // The first five tasks start core threads, the next 60 wait in the queue, and then up
            // to 5 more threads start. A 71st task in flight is discarded, and threads above the
            // core five end after 15 ms idle.
            defaultExecutor = new ThreadPoolExecutor(5, 10, 15L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(60), TF, new ThreadPoolExecutor.DiscardPolicy());
        }
        return defaultExecutor;
    }

    /**
     * 通用线程池
     */
    public static ThreadPoolExecutor getFixedExecutor() {
        if (fixedExecutor == null) {
            ThreadFactory TF = new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread thread = Executors.defaultThreadFactory().newThread(r);
                    thread.setName(StringDecoder.decode(""));
                    return thread;
                }
            };
            // Same limits as the default pool, but threads above the core five end after 5 ms
            // idle.
            fixedExecutor = new ThreadPoolExecutor(5, 10, 5L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(60), TF, new ThreadPoolExecutor.DiscardPolicy());
        }
        return fixedExecutor;
    }

    /**
     * 单线程
     */
    public static ThreadPoolExecutor getSingleExecutor() {
        if (singleExecutor == null) {
            ThreadFactory TF = new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread thread = Executors.defaultThreadFactory().newThread(r);
                    thread.setName(StringDecoder.decode(""));
                    return thread;
                }
            };
            // One task runs and one waits; a third task submitted while both slots are taken is
            // discarded.
            singleExecutor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(1), TF, new ThreadPoolExecutor.DiscardPolicy());
        }
        return singleExecutor;
    }

    /**
     * 最多3个线程的线程池
     */
    public static ThreadPoolExecutor getLimitedExecutor() {
        if (limitedExecutor == null) {
            ThreadFactory TF = new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread thread = Executors.defaultThreadFactory().newThread(r);
                    thread.setName(StringDecoder.decode(""));
                    return thread;
                }
            };
            // The first task starts the core thread and the next 3 wait in the queue. The fifth
            // and sixth tasks start the other two threads, and a seventh in flight is discarded.
            limitedExecutor = new ThreadPoolExecutor(1, 3, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(3), TF, new ThreadPoolExecutor.DiscardPolicy());
        }
        return limitedExecutor;
    }

    /**
     * cpu密集型线程池
     */
    public static ThreadPoolExecutor getCpuExecutor() {
        if (cpuExecutor == null) {
            ThreadFactory TF = new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread thread = Executors.defaultThreadFactory().newThread(r);
                    thread.setName(StringDecoder.decode(""));
                    return thread;
                }
            };
            final int processor = Runtime.getRuntime().availableProcessors() * 2 + 1;
            // For example, 8 processors give 17 threads and 30 queue slots, so 47 tasks fit before
            // discarding. Core equals max and core timeout is not enabled, so these threads stay
            // alive.
            cpuExecutor = new ThreadPoolExecutor(processor, processor, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(30), TF, new ThreadPoolExecutor.DiscardPolicy());
        }
        return cpuExecutor;
    }

    /**
     * IO密集型线程池
     */
    public static ThreadPoolExecutor getIoExecutor() {
        if (ioExecutor == null) {
            ThreadFactory TF = new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread thread = Executors.defaultThreadFactory().newThread(r);
                    thread.setName(StringDecoder.decode(""));
                    return thread;
                }
            };
            final int processor = Runtime.getRuntime().availableProcessors() * 2 + 1;
            // Sized like getCpuExecutor but built as a separate pool, so blocking IO work queues
            // apart from CPU work.
            ioExecutor = new ThreadPoolExecutor(processor, processor, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(30), TF, new ThreadPoolExecutor.DiscardPolicy());
        }
        return ioExecutor;
    }

    /**
     * 主线程的handler
     */
    public static Handler getMainHandler() {
        if (mainHandler == null) {
            // Bound to the main Looper, so messages and runnables posted through it run on the
            // main thread whichever thread posts them.
            mainHandler = new MainThreadHandler();
        }
        return mainHandler;
    }

    private static final class MainThreadHandler extends Handler {
        public MainThreadHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public final void handleMessage(Message msg) {
            // Handler's default handleMessage does nothing, so plain messages without a callback
            // have no effect. Posted Runnables still run through dispatchMessage.
            super.handleMessage(msg);
        }
    }

}
