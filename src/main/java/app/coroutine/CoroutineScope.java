package app.coroutine;

/**
 * The scope a coroutine block runs in: the kotlinx.coroutines scope of the running coroutine.
 */
public interface CoroutineScope extends kotlinx.coroutines.CoroutineScope {
}
