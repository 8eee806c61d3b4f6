// Stand-in for the ad SDK's task base (not served): a runnable with an id that reports its state changes.
package com.mbridge.msdk.foundation.same.task;

import java.util.concurrent.atomic.AtomicLong;

public abstract class BaseTask implements Runnable {
    private static final AtomicLong IDS = new AtomicLong();

    public enum TaskState {
        READY, RUNNING, FINISHED, FAILED, CANCELLED, DETACHED
    }

    public interface TaskCallback {
        void onStateChanged(TaskState state);
    }

    public final long id = IDS.incrementAndGet();
    public TaskCallback taskCallback;
    private volatile TaskState state = TaskState.READY;

    public abstract void runTask();

    public abstract void onCancelled();

    private void setState(TaskState state) {
        this.state = state;
        if (taskCallback != null) {
            taskCallback.onStateChanged(state);
        }
    }

    public TaskState getState() {
        return state;
    }

    @Override
    public final void run() {
        if (state == TaskState.CANCELLED) {
            return;
        }
        setState(TaskState.RUNNING);
        try {
            runTask();
            setState(TaskState.FINISHED);
        } catch (RuntimeException e) {
            setState(TaskState.FAILED);
        }
    }

    public void cancel() {
        if (state != TaskState.FINISHED && state != TaskState.FAILED) {
            setState(TaskState.CANCELLED);
            onCancelled();
        }
    }
}
