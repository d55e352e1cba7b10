package app.coroutine;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;

/**
 * The $default form of runBlocking, handed on to kotlinx.coroutines; bit 1 of the mask means no
 * context.
 */
final class BlockingBuildersKt {

    static Object runBlocking$default(CoroutineContext context, Function2 block, int mask, Object handler)
            throws InterruptedException {
        if ((mask & 1) != 0) {
            context = EmptyCoroutineContext.INSTANCE;
        }
        return BuildersKt.runBlocking(context, block);
    }
}
