package app.coroutine;

/**
 * A kotlinx.coroutines Job.
 */
public class Job {
    final kotlinx.coroutines.Job job;

    Job(kotlinx.coroutines.Job job) {
        this.job = job;
    }
}
