package app.coroutine;

import kotlinx.coroutines.CoroutineStart;

/**
 * How launch starts a coroutine; each value is the kotlinx.coroutines CoroutineStart of its name.
 */
public enum LaunchStart {
    DEFAULT, LAZY, ATOMIC, UNDISPATCHED;

    CoroutineStart toCoroutineStart() {
        return CoroutineStart.valueOf(name());
    }
}
