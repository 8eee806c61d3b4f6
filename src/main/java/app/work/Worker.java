/*
 * Hands each job to the executor; on its thread the dispatcher runs the job, and its boolean
 * result picks the listener callback, finished with attempt and force, failed with the attempt
 * only. run returns at once, and the callbacks come on the executor's thread.
 */
package app.work;

import java.util.concurrent.Executor;

import dispatch.Dispatcher;
import jobs.Job;
import store.Store;

/** Runs jobs on its executor through the dispatcher and tells the listener how each went. */
public class Worker {
    private final Executor executor;
    private final Dispatcher dispatcher;
    private final TaskListener listener;
    private final Store store;

    public Worker(Executor executor, Dispatcher dispatcher, TaskListener listener, Store store) {
        this.executor = executor;
        this.dispatcher = dispatcher;
        this.listener = listener;
        this.store = store;
    }

    public void run(final Job job, final int attempt, final boolean force) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (dispatcher.dispatch(job)) {
                    listener.onTaskFinished(job, attempt, force);
                } else {
                    listener.onTaskFailed(job, attempt);
                }
            }
        });
    }
}
