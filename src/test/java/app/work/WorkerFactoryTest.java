/*
 * Builds a Worker from WorkerFactory with four suppliers: a sink that collects Runnables, a
 * predicate on jobs, a listener and null. The test checks that run only queues work and that the
 * queued work reports each job to the listener.
 */
package app.work;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import jobs.Job;

@RunWith(RobolectricTestRunner.class)
public class WorkerFactoryTest {
    @Test
    public void makesAWorkerThatReportsEachJobToItsListener() {
        final List<String> heard = new ArrayList<>();
        final Job sent = new Job() { };
        final Job refused = new Job() { };
        TaskListener listener = new TaskListener() {
            @Override
            public void onTaskFailed(Job job, int attempt) {
                heard.add((job == sent ? "sent" : "refused") + " failed " + attempt);
            }

            @Override
            public void onTaskFinished(Job job, int attempt, boolean force) {
                heard.add((job == sent ? "sent" : "refused") + " finished " + attempt + " " + force);
            }
        };
        List<Runnable> queued = new ArrayList<>();
        // Runnables go into queued instead of running. The predicate is true only for sent, so
        // sent should finish and refused should fail.
        Worker worker = WorkerFactory.create(() -> queued::add, () -> job -> job == sent, () -> listener, () -> null).get();

        worker.run(sent, 1, true);
        worker.run(refused, 2, false);
        // Nothing has been heard before the queued work runs, so run itself calls no listener
        // method.
        assertEquals(List.of(), heard);
        queued.forEach(Runnable::run);
        // The attempt number and the force flag pass through unchanged: sent finishes with 1 and
        // true, and refused fails with attempt 2.
        assertEquals(List.of("sent finished 1 true", "refused failed 2"), heard);
    }
}
