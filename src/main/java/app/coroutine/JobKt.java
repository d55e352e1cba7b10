package app.coroutine;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.CoroutineContext;

/**
 * Static facade: every method forwards its arguments unchanged to JobSupportKt.
 */
public final class JobKt {

    public static final void ensureActive(LaunchedJob $this$ensureActive) {
        JobSupportKt.ensureActive($this$ensureActive);
    }

    public static final void cancelChildren(CoroutineContext $this$cancelChildren) {
        JobSupportKt.cancelChildren($this$cancelChildren);
    }

    /**
     * cause is passed straight through; what a null cause means is decided by JobSupportKt.
     */
    public static final void cancelJob(
            CoroutineContext context,
            CancellationException cause) {
        JobSupportKt.cancelJob(context, cause);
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

    public static final Job getJob(LaunchedJob $this$getJob) {
        return JobSupportKt.getJob($this$getJob);
    }

    public static Job getJob$default(LaunchedJob $this$getJob, int mask, Object handler) {
        return JobSupportKt.getJob$default($this$getJob, mask, handler);
    }
}
