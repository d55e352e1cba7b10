/*
 * Callbacks a GestureDetector uses to report drag deltas, scaling, and flings with their
 * velocities.
 */
package gesture;

public abstract interface OnGestureListener {
    public void onDrag(float dx, float dy);

    public void onScale(float scaleFactor, float focusX, float focusY);

    public void onFling(float startX, float startY, float velocityX,
                        float velocityY);
}
