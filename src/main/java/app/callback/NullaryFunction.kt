package app.callback


/**
 * A function with no arguments.
 *
 */
interface NullaryFunction<R> : Function<R> {
    /**
     * Invokes this function and returns its result.
     */
    fun invoke(): R
}
