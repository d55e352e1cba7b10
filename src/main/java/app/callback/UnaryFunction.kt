package app.callback

import base.BaseFunction

/**
 * A function with one argument.
 *
 */
interface UnaryFunction<T1, R> : BaseFunction<R> {
    /**
     * calls this function with the given parameter.
     */
    fun invoke(value: T1): R
}
