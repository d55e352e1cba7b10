/*
 * A single-argument consumer whose accept may throw any checked Exception outward.
 */
package app.function;

public interface ThrowingConsumer<T> {
    public abstract void accept(T arg1) throws Exception;
}
