package app.callback


/**
 * A function with six arguments.
 *
 */
interface SixArgFunction<T1, T2, T3, T4, T5, T6, R> : Function<R>
