/*
 * A single-argument function whose apply may propagate any checked Exception.
 */
package app.function;

public interface ThrowingFunction<T, R> {
    public abstract R apply(T arg1) throws Exception;
}
