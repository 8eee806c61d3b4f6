// Stand-in for the AppLovin SDK's task manager under its short names (the SDK is not served): TaskManager with the short names.
package com.applovin.impl.sdk.e;

import com.applovin.impl.sdk.task.TaskManager;

public class o_2 extends TaskManager {
    /** The queues a task may run on. */
    public enum a_2 {
        a, b, c, d, e, f, g, h, i, j, k, l, m, n, o, p, q, r, s
    }

    public void a(Runnable task) {
        execute(task);
    }

    public void a(Runnable task, a_2 queue) {
        execute(task);
    }

    public void a(Runnable task, a_2 queue, long delayMillis) {
        schedule(task, TaskManager.QueueType.PRIMARY, delayMillis);
    }
}
