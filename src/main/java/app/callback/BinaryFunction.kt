package app.callback


/**
 * A function with two arguments.
 *
 */
interface BinaryFunction<T1, T2, R> : Function<R> {
    /**
     * Invokes this function with the given parameters and returns its result.
     */
    fun invoke(first: T1, second: T2): R
}
