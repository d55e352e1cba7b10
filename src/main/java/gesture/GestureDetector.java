/*
 * The shared contract for touch detectors that report gestures to an OnGestureListener.
 */
package gesture;

import android.view.MotionEvent;

public abstract interface GestureDetector {
    public boolean onTouchEvent(MotionEvent ev);

    public boolean isDragging();

    public boolean isScaling();

    public void setListener(OnGestureListener listener);
}
