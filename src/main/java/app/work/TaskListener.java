/*
 * Callback for a job's failure or finish, with its attempt count and, on finish, a force flag.
 */
package app.work;

import jobs.Job;

public interface TaskListener {
    void onTaskFailed(Job job, int attempt);

    void onTaskFinished(Job job, int attempt, boolean force);
}
