package app.coroutine;

/**
 * The Job of a coroutine that launch started.
 */
public class LaunchedJob extends Job {
    LaunchedJob(kotlinx.coroutines.Job job) {
        super(job);
    }
}
