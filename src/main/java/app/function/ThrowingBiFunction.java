/*
 * A two-argument function whose apply may throw any checked Exception to callers.
 */
package app.function;

public interface ThrowingBiFunction<T1, T2, R> {
    public abstract R apply(T1 arg1, T2 arg2) throws Exception;
}
