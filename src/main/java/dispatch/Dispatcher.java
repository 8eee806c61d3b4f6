package dispatch;

import jobs.Job;

/** Sends a job on its way. */
public interface Dispatcher {
    /** @return whether the job went through */
    boolean dispatch(Job job);
}
