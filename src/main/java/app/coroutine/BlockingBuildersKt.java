package app.coroutine;

import app.callback.BinaryFunction;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * runBlocking, handed on to kotlinx.coroutines; bit 1 of the $default mask means no context.
 */
final class BlockingBuildersKt {

    static <T> T runBlocking(CoroutineContext context,
            BinaryFunction<? super CoroutineScope, ? super Continuation<? super T>, ? extends Object> block)
            throws InterruptedException {
        return BuildersKt.runBlocking(context, CoroutineBuildersImplKt.<T>adapt(block));
    }

    static Object runBlocking$default(CoroutineContext context, BinaryFunction block, int mask, Object handler)
            throws InterruptedException {
        if ((mask & 1) != 0) {
            context = EmptyCoroutineContext.INSTANCE;
        }
        return runBlocking(context, block);
    }
}
