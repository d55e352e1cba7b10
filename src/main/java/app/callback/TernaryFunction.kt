package app.callback


/**
 * A function with three arguments.
 *
 */
interface TernaryFunction<T1, T2, T3, R> : Function<R> {
    /**
     * Invokes this function with the given parameters and returns its result.
     */
    fun invoke2(first: T1, second: T2, third: T3): R

    /**
     * Invokes this function with the given parameters and returns its result.
     */
    fun invoke(first: T1, second: T2, third: T3): R = invoke2(first, second, third)
}
