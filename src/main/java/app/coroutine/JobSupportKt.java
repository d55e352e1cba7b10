package app.coroutine;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.CoroutineContext;

/**
 * The Job helpers, handed on to kotlinx.coroutines; bit 1 of a $default mask means no cause.
 */
final class JobSupportKt {

    static void ensureActive(LaunchedJob job) {
        kotlinx.coroutines.JobKt.ensureActive(job.job);
    }

    static void cancelChildren(CoroutineContext context) {
        kotlinx.coroutines.JobKt.cancelChildren(context, null);
    }

    static void cancelJob(CoroutineContext context, CancellationException cause) {
        kotlinx.coroutines.JobKt.cancel(context, cause);
    }

    static void cancelJob$default(CoroutineContext context, CancellationException cause, int mask, Object handler) {
        cancelJob(context, (mask & 1) != 0 ? null : cause);
    }

    static Job getJob(LaunchedJob job) {
        return new Job(kotlinx.coroutines.JobKt.getJob(job.job));
    }

    static Job getJob$default(LaunchedJob job, int mask, Object handler) {
        return getJob(job);
    }
}
