package app.function;

/**
 * Empty marker interface carrying two type parameters.
 */
public interface TypePairMarker<T1, T2> {
}
