// Stand-in for the AppLovin SDK's task manager (the SDK is not served): runs tasks on an executor, delayed ones on a scheduler.
package com.applovin.impl.sdk.task;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class TaskManager {
    public enum QueueType {
        PRIMARY
    }

    private final ScheduledExecutorService executor = Executors.newScheduledThreadPool(2);
    private final Set<SdkTask> registered = Collections.synchronizedSet(new HashSet<>());

    public Future<?> execute(Runnable task) {
        return executor.submit(task);
    }

    public Future<?> execute(Runnable task, TaskOptions.Priority priority) {
        return execute(task);
    }

    public Future<?> submit(Runnable task) {
        return execute(task);
    }

    public Future<?> submit(Runnable task, QueueType queue) {
        return execute(task);
    }

    public void schedule(Runnable task) {
        execute(task);
    }

    public void schedule(Runnable task, TaskOptions.Priority priority) {
        execute(task);
    }

    public void schedule(Runnable task, TaskOptions.Priority priority, long delayMillis) {
        executor.schedule(task, delayMillis, TimeUnit.MILLISECONDS);
    }

    public void schedule(Runnable task, QueueType queue, long delayMillis) {
        executor.schedule(task, delayMillis, TimeUnit.MILLISECONDS);
    }

    public void register(SdkTask task) {
        registered.add(task);
    }

    public void unregister(SdkTask task) {
        registered.remove(task);
    }

    public void shutdown() {
        executor.shutdownNow();
    }

    /** Runs the task after the delay; a main-priority task on the main thread. The flag is not used here. */
    public void submit(Runnable task, TaskOptions.Priority priority, long delayMillis, boolean ignored) {
        if (priority == TaskOptions.Priority.MAIN) {
            new android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(task, delayMillis);
        } else {
            schedule(task, priority, delayMillis);
        }
    }
}
