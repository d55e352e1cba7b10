package app.coroutine;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Job;

/**
 * Static facade: every method forwards its arguments unchanged to kotlinx.coroutines.JobKt, the
 * $default forms to JobSupportKt.
 */
public final class JobKt {

    public static final void ensureActive(Job $this$ensureActive) {
        kotlinx.coroutines.JobKt.ensureActive($this$ensureActive);
    }

    public static final void cancelChildren(CoroutineContext $this$cancelChildren) {
        kotlinx.coroutines.JobKt.cancelChildren($this$cancelChildren, null);
    }

    /**
     * cause is passed straight through; what a null cause means is decided by kotlinx.coroutines.
     */
    public static final void cancelJob(
            CoroutineContext context,
            CancellationException cause) {
        kotlinx.coroutines.JobKt.cancel(context, cause);
    }

    /**
     * mask and handler are forwarded as given, untouched here.
     */
    public static void cancelJob$default(
            CoroutineContext context,
            CancellationException cause,
            int mask,
            Object handler) {
        JobSupportKt.cancelJob$default(context, cause, mask, handler);
    }

    public static final Job getJob(Job $this$getJob) {
        return kotlinx.coroutines.JobKt.getJob($this$getJob);
    }

    public static Job getJob$default(Job $this$getJob, int mask, Object handler) {
        return JobSupportKt.getJob$default($this$getJob, mask, handler);
    }
}
