package app.callback


/**
 * A function with eight arguments.
 *
 */
interface EightArgFunction<T1, T2, T3, T4, T5, T6, T7, T8, R> : Function<R>
