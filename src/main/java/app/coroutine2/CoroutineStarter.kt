/*
 * Starts a suspend block with a receiver on the calling thread, without going through the
 * dispatcher. startCoroutineUndispatched reports every outcome through the completion
 * continuation. invokeUndispatched instead returns the value directly, or returns
 * COROUTINE_SUSPENDED and lets the scope coroutine finish later.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package app.coroutine2

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

// 部分协程启动函数

// 无调度启动协程
fun <R, T> startCoroutineUndispatched(originBlock: suspend R.() -> T, receiver: R, completion: Continuation<T>) {
    val actualCompletion = probeCoroutineCreated(completion)
    val result: Any? = try {
        // 协程上下文管理
        val context = completion.context
        // The context's thread state is installed only for the synchronous part of the block, and
        // the finally restores it even when the block throws.
        val oldValue = updateThreadContext(context, null)
        try {
            originBlock.startCoroutineUninterceptedOrReturn(receiver, actualCompletion)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        // 捕获异常并恢复
        actualCompletion.resumeWith(Result.failure(e))
        return
    }
    // 未挂起时直接以结果恢复
    if (result !== COROUTINE_SUSPENDED)
        // A suspended block resumes completion itself later, so only an immediate result is
        // delivered here.
        actualCompletion.resumeWith(Result.success(result as T))
}

// 不分发直接调用函数
fun <T, R> invokeUndispatched(scopeContinuation: ScopeCoroutine<T>, receiver: R, originBlock: suspend R.() -> T): Any? {
    val result: Any? = try {
        originBlock.startCoroutineUninterceptedOrReturn(receiver, scopeContinuation)
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }
    if (result === COROUTINE_SUSPENDED) return result
    // Hands the immediate result, or the wrapped exception, to the scope coroutine. If it still
    // has to wait for children, the caller sees a suspension.
    val resumeResult = scopeContinuation.makeCompletingOnce(result)
    return when (resumeResult) {
        // 等待子协程完成
        COMPLETING_WAITING_CHILDREN -> COROUTINE_SUSPENDED
        // 协程执行异常
        is CompletedExceptionally -> throw resumeResult.cause
        // 拆箱返回结果
        else -> resumeResult.unboxState()
    }
}
