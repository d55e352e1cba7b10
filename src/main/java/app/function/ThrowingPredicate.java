/*
 * A predicate whose test may throw any checked Exception instead of returning.
 */
package app.function;

public interface ThrowingPredicate<T> {
    public abstract boolean test(T arg1) throws Exception;
}
