/*
 * Turns a stream of touch events into drag and fling callbacks on an OnGestureListener, and never
 * reports scaling. ACTION_DOWN opens a VelocityTracker and records the start point. Moves become a
 * drag once they pass the system touch slop; after that, each move reports its delta and feeds the
 * tracker. ACTION_UP turns the tracked movement into a fling if it is fast enough, and both UP and
 * CANCEL recycle the tracker. MultiPointerGestureDetector overrides getActiveX and getActiveY to
 * supply pointer coordinates.
 */
package gesture;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

import log.LogManager;

public class CupcakeGestureDetector implements GestureDetector {

    protected OnGestureListener mListener;
    private boolean mIsDragging;
    float mLastTouchX = 0;
    float mLastTouchY = 0;
    /**
     * Both thresholds are read once from ViewConfiguration and are already scaled for screen
     * density: the slop in pixels, the minimum fling velocity in pixels per second.
     */
    final float mTouchSlop;
    final float mMinimumVelocity;
    private VelocityTracker tracker;

    public CupcakeGestureDetector(Context context) {
        final ViewConfiguration configuration = ViewConfiguration
                .get(context);
        mMinimumVelocity = configuration.getScaledMinimumFlingVelocity();
        mTouchSlop = configuration.getScaledTouchSlop();
    }

    @Override
    public void setListener(OnGestureListener onGestureListener) {
        this.mListener = onGestureListener;
    }

    @Override
    public boolean isDragging() {
        return mIsDragging;
    }

    @Override
    public boolean isScaling() {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                tracker = VelocityTracker.obtain();
                if (null != tracker) {
                    tracker.addMovement(ev);
                } else {
                    LogManager.getLogger().i("CupcakeGestureDetector", "Velocity tracker is null");
                }
                mLastTouchX = getActiveX(ev);
                mLastTouchY = getActiveY(ev);
                mIsDragging = false;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                final float x = getActiveX(ev);
                final float y = getActiveY(ev);
                final float dx = x - mLastTouchX, dy = y - mLastTouchY;
                // Until dragging starts, mLastTouch still holds the down point, so the slop test
                // measures total travel. With a slop of 8, dx 6 and dy 8 give a distance of 10,
                // which starts the drag.
                if (!mIsDragging) {
                    // Use Pythagoras to see if drag length is larger than
                    // touch slop
                    mIsDragging = Math.sqrt((dx * dx) + (dy * dy)) >= mTouchSlop;
                }
                if (mIsDragging) {
                    // Each drag callback gets the delta since the previous reported point. The
                    // last point moves only while dragging, and only dragging moves feed the
                    // tracker.
                    mListener.onDrag(dx, dy);
                    mLastTouchX = x;
                    mLastTouchY = y;
                    if (null != tracker) {
                        // Velocity
                        tracker.addMovement(ev);
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                if (mIsDragging && null != tracker) {
                    mLastTouchX = getActiveX(ev);
                    mLastTouchY = getActiveY(ev);
                    // Velocity
                    tracker.addMovement(ev);
                    // The argument 1000 makes the velocities pixels per second, the same unit as
                    // mMinimumVelocity.
                    tracker.computeCurrentVelocity(1000);
                    final float vX = tracker.getXVelocity(), vY = tracker
                            .getYVelocity();
                    // If the velocity is greater than minVelocity,
                    // call listener
                    if (Math.max(Math.abs(vX), Math.abs(vY)) >= mMinimumVelocity) {
                        // The velocities are passed negated, so a finger moving right reports a
                        // negative velocityX.
                        mListener.onFling(mLastTouchX, mLastTouchY, -vX,
                                -vY);
                    }
                }
                // Recycle Velocity Tracker
                if (null != tracker) {
                    tracker.recycle();
                    tracker = null;
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                // Recycle Velocity Tracker
                if (null != tracker) {
                    tracker.recycle();
                    tracker = null;
                }
                break;
            }
        }

        // Every event is reported as consumed, including actions this switch does not handle.
        return true;
    }

    float getActiveX(MotionEvent ev) {
        throw null;
    }

    float getActiveY(MotionEvent ev) {
        throw null;
    }

}
