package compat;

import android.view.MotionEvent;

/**
 * Stand-in for the PhotoView helper the copied gesture detectors call (its library is not
 * served): the pointer index packed into a MotionEvent action.
 */
public class Compat {
    public static int getPointerIndex(int action) {
        return (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
    }
}
