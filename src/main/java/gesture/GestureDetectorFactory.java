/*
 * Creates a DefaultGestureDetector for the context and attaches the given listener before
 * returning it.
 */
package gesture;

import android.content.Context;

public final class GestureDetectorFactory {

    public static GestureDetector create(Context context, OnGestureListener listener) {
        GestureDetector gestureDetector = new DefaultGestureDetector(context);
        gestureDetector.setListener(listener);
        return gestureDetector;
    }
}
