/*
 * Static forwarders to the kotlinx.coroutines builders. launch, withContext and runBlocking pass
 * their arguments unchanged to BuildersKt, while the $default variants hand everything, mask and
 * handler included, to CoroutineBuildersImplKt and BlockingBuildersKt. No state is kept, and each
 * call returns exactly what its target returns.
 */
package app.coroutine;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class CoroutineBuildersKt {

    public static final Job launch(
            CoroutineScope $this$launch,
            CoroutineContext context,
            CoroutineStart start,
            Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ? extends Object> block) {
        return BuildersKt.launch($this$launch, context, start, block);
    }

    public static Job launch$default(
            CoroutineScope $this$launch,
            CoroutineContext context,
            CoroutineStart start,
            Function2 block,
            int mask,
            Object handler) {
        return CoroutineBuildersImplKt.launch$default($this$launch, context, start, block, mask, handler);
    }

    /**
     * The return type is Object because a suspending call either returns the block's result or the
     * coroutine suspension marker while it waits.
     */
    public static final <T> Object withContext(
            CoroutineContext context,
            Function2<? super CoroutineScope, ? super Continuation<? super T>, ? extends Object> block,
            Continuation<? super T> continuation) {
        return BuildersKt.withContext(context, block, continuation);
    }

    /**
     * This blocks the calling thread until block and its children finish, then returns block's
     * result.
     */
    public static final <T> T runBlocking(
            CoroutineContext context,
            Function2<? super CoroutineScope, ? super Continuation<? super T>, ? extends Object> block
    ) throws InterruptedException {
        return BuildersKt.runBlocking(context, block);
    }

    public static Object runBlocking$default(
            CoroutineContext context,
            Function2 block,
            int mask,
            Object handler
    ) throws InterruptedException {
        return BlockingBuildersKt.runBlocking$default(context, block, mask, handler);
    }
}
