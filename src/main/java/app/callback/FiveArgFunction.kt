package app.callback


/**
 * A function with five arguments.
 *
 */
interface FiveArgFunction<T1, T2, T3, T4, T5, R> : Function<R>
