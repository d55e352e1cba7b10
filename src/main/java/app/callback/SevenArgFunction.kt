package app.callback


/**
 * A function with seven arguments.
 *
 */
interface SevenArgFunction<T1, T2, T3, T4, T5, T6, T7, R> : Function<R>
