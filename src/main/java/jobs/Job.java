package jobs;

/** A unit of work that a worker hands to its dispatcher. */
public interface Job {
}
