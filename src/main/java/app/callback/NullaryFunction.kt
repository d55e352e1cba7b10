package app.callback

import base.BaseFunction

/**
 * A function with no arguments.
 *
 */
interface NullaryFunction<R> : BaseFunction<R> {
    /**
     * Invokes this function and returns its result.
     */
    fun invoke(): R
}
