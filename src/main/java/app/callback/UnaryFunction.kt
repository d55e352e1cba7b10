package app.callback


/**
 * A function with one argument.
 *
 */
interface UnaryFunction<T1, R> : Function<R> {
    /**
     * calls this function with the given parameter.
     */
    fun invoke(value: T1): R
}
