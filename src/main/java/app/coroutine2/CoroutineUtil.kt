@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package app.coroutine2

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.internal.resumeCancellableWith

// 协程扩展

// 恢复协程函数
fun resumeSafely(c: Continuation<Unit>, completion: Continuation<*>) {
    try {
        // Intercepting makes the resume run on the context's dispatcher. A throw while resuming
        // goes to completion instead of the caller.
        c.intercepted().resumeCancellableWith(Result.success(Unit))
    } catch (e: Throwable) {
        completion.resumeWith(Result.failure(e))
    }
}

fun <R, T> startCoroutineWithHandler(
    startFun: suspend R.() -> T,
    r: R,
    c: Continuation<T>,
    errorHandler: ((Throwable) -> Unit)? = null
) {
    try {
        // errorHandler is passed through as the second argument of resumeCancellableWith. A
        // failure to create or start is delivered to c.
        val coroutine = startFun.createCoroutineUnintercepted(r, c).intercepted()
        coroutine.resumeCancellableWith(Result.success(Unit), errorHandler)
    } catch (e: Throwable) {
        c.resumeWith(Result.failure(e))
    }
}
