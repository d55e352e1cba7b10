package app.callback


/**
 * A function with four arguments.
 *
 */
interface QuaternaryFunction<T1, T2, T3, T4, R> : Function<R> {
    /**
     * Invokes this function with the given parameters and returns its result.
     */
    fun invoke(first: T1, second: T2, third: T3, fourth: T4): R
}
