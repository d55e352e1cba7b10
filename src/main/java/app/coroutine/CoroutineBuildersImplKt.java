package app.coroutine;

import app.callback.BinaryFunction;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;

/**
 * launch and withContext, handed on to kotlinx.coroutines. The $default forms take the Kotlin
 * default-argument mask: bit 1 means no context, bit 2 no start mode.
 */
final class CoroutineBuildersImplKt {

    static LaunchedJob launch(CoroutineScope scope, CoroutineContext context, LaunchStart start,
            BinaryFunction<? super CoroutineScope, ? super Continuation<? super Unit>, ? extends Object> block) {
        return new LaunchedJob(BuildersKt.launch(scope, context, start.toCoroutineStart(), CoroutineBuildersImplKt.<Unit>adapt(block)));
    }

    static LaunchedJob launch$default(CoroutineScope scope, CoroutineContext context, LaunchStart start,
            BinaryFunction block, int mask, Object handler) {
        if ((mask & 1) != 0) {
            context = EmptyCoroutineContext.INSTANCE;
        }
        if ((mask & 2) != 0) {
            start = LaunchStart.DEFAULT;
        }
        return launch(scope, context, start, block);
    }

    static <T> Object withContext(CoroutineContext context,
            BinaryFunction<? super CoroutineScope, ? super Continuation<? super T>, ? extends Object> block,
            Continuation<? super T> continuation) {
        return BuildersKt.withContext(context, CoroutineBuildersImplKt.<T>adapt(block), continuation);
    }

    /** The block as a kotlinx.coroutines suspend lambda, its receiver seen as this package's scope. */
    static <T> Function2<kotlinx.coroutines.CoroutineScope, Continuation<? super T>, Object> adapt(
            final BinaryFunction<? super CoroutineScope, ? super Continuation<? super T>, ? extends Object> block) {
        return new Function2<kotlinx.coroutines.CoroutineScope, Continuation<? super T>, Object>() {
            @Override
            public Object invoke(final kotlinx.coroutines.CoroutineScope scope, Continuation<? super T> continuation) {
                CoroutineScope appScope = new CoroutineScope() {
                    @Override
                    public CoroutineContext getCoroutineContext() {
                        return scope.getCoroutineContext();
                    }
                };
                return block.invoke(appScope, continuation);
            }
        };
    }
}
