package app.callback


/**
 * A function with nine arguments.
 *
 */
interface NineArgFunction<T1, T2, T3, T4, T5, T6, T7, T8, T9, R> : Function<R>
