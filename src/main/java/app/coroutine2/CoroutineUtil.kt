@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package app.coroutine2

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.internal.resumeCancellableWith

// 协程扩展

// 恢复协程函数
fun resumeSafely(continuation: Continuation<Unit>, completion: Continuation<*>) {
    try {
        // Intercepting makes the resume run on the context's dispatcher. A throw while resuming
        // goes to completion instead of the caller.
        continuation.intercepted().resumeCancellableWith(Result.success(Unit))
    } catch (e: Throwable) {
        completion.resumeWith(Result.failure(e))
    }
}

fun <R, T> startCoroutineWithHandler(
    startFun: suspend R.() -> T,
    receiver: R,
    completion: Continuation<T>,
    errorHandler: ((Throwable) -> Unit)? = null
) {
    try {
        // errorHandler is passed through as the second argument of resumeCancellableWith. A
        // failure to create or start is delivered to completion.
        val coroutine = startFun.createCoroutineUnintercepted(receiver, completion).intercepted()
        coroutine.resumeCancellableWith(Result.success(Unit), errorHandler)
    } catch (e: Throwable) {
        completion.resumeWith(Result.failure(e))
    }
}
