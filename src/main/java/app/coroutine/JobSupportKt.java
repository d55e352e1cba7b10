package app.coroutine;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Job;

/**
 * The $default forms of the Job helpers, handed on to kotlinx.coroutines; bit 1 of a mask means
 * no cause.
 */
final class JobSupportKt {

    static void cancelJob$default(CoroutineContext context, CancellationException cause, int mask, Object handler) {
        kotlinx.coroutines.JobKt.cancel(context, (mask & 1) != 0 ? null : cause);
    }

    static Job getJob$default(Job job, int mask, Object handler) {
        return kotlinx.coroutines.JobKt.getJob(job);
    }
}
