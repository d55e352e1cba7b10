/*
 * Lets the user drag this layout's first child to the right with a ViewDragHelper, while a colored
 * strip found in the grandparent stretches to follow the drag. Each layout pass records the
 * child's start position and a right-edge end position, and a global layout listener keeps the
 * drag limit in parentWidth. On release past a threshold the child settles at the end, and 500 ms
 * later the strip collapses and OnReleasedListener fires; otherwise the child springs back to the
 * start. computeScroll drives the settle animation frame by frame, and all touches go through the
 * helper.
 */
package com.alrolix.ytdriver.ralvator.view;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.customview.widget.ViewDragHelper;

import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.view.badgeview.DisplayUtil;

/**
 * 向右滑动view
 */
public class SlideRightViewDragLayout extends RelativeLayout {

    private ViewDragHelper viewDragHelper;
    private View child;
    /**
     * Child's left/top captured at each layout; the spring-back target for an incomplete slide.
     */
    private Point childPosition = new Point();
    /**
     * Resting spot at the right edge (parent width minus child width, same top); the settle target
     * for a completed slide.
     */
    private Point childEndPosition = new Point();
    /**
     * Largest left the child may reach, i.e. this layout's width minus the child's; it stays 0
     * until the first global layout, and while it is 0 the right-hand clamp is skipped.
     */
    private int parentWidth = 0;

    private OnReleasedListener onReleasedListener;

    public interface OnReleasedListener {
        void onReleased();
    }

    public SlideRightViewDragLayout(Context context) {
        super(context);
        init();
    }

    public SlideRightViewDragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SlideRightViewDragLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        viewDragHelper = ViewDragHelper.create(this, 1.0f, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(@NonNull View child, int pointerId) {
                return true;
            }

            @Override
            public int clampViewPositionHorizontal(@NonNull View child, int left,
                                                   int dx) {
                // Stores the unclamped left so the release check sees how far the finger pushed,
                // even past the right edge.
                oldX = left;
                // E.g. with a 1080 px layout and a 180 px child, parentWidth is 900 and left is
                // held in 0..900.
                if (left > parentWidth && parentWidth != 0) {
                    left = parentWidth;
                }
                left = left < 0 ? 0 : left;
                return left;
            }

            @Override
            public int clampViewPositionVertical(@NonNull View child, int top,
                                                 int dy) {
                // The base Callback returns 0 here, so this callback allows no vertical drag of
                // its own.
                return super.clampViewPositionVertical(child, top, dy);
            }

            @Override
            public int getViewHorizontalDragRange(@NonNull View child) {
                // A nonzero range lets the helper claim horizontal drags that begin over clickable
                // children.
                return parentWidth;
            }

            @Override
            public int getViewVerticalDragRange(@NonNull View child) {
                return child.getTop();
            }

            @Override
            public void onViewPositionChanged(@NonNull View changedView, int left, int top,
                                              int dx, int dy) {
                super.onViewPositionChanged(changedView, left, top, dx, dy);

                if (mNeedChangeColorView != null) {
                    RelativeLayout.LayoutParams layoutParams = (LayoutParams) mNeedChangeColorView.getLayoutParams();
                    // Strip width runs 40dp past the child's left edge, so it trails under the
                    // dragged child.
                    layoutParams.width = left + DisplayUtil.dp2px(getContext(), 40);
                    mNeedChangeColorView.setLayoutParams(layoutParams);
                }

            }

            //手指释放的时候回调
            @Override
            public void onViewReleased(@NonNull View releasedChild, float xvel,
                                       float yvel) {
                // Counts as complete when the last drag position lies within 60dp of the end; at
                // density 3 with parentWidth 900 that means oldX above 720.
                if (oldX > parentWidth - DisplayUtil.dp2px(getContext(), 60)) {
                    if (mNeedChangeColorView != null) {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mNeedChangeColorView.getLayoutParams();
                        layoutParams.width = parentWidth + DisplayUtil.dp2px(getContext(), 40);
                        mNeedChangeColorView.setLayoutParams(layoutParams);

                        // This only starts the animation; computeScroll advances it.
                        viewDragHelper.settleCapturedViewAt(childEndPosition.x, childEndPosition.y);
                        invalidate();

                        // After 500 ms, long enough for the settle, the strip is reset to zero
                        // width and the listener is told the slide finished.
                        child.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                child.setPadding(DisplayUtil.dp2px(getContext(), 10), DisplayUtil.dp2px(getContext(), 10), DisplayUtil.dp2px(getContext(), 10), DisplayUtil.dp2px(getContext(), 10));
                                child.requestLayout();
                                LayoutParams layoutParams = (LayoutParams) mNeedChangeColorView.getLayoutParams();
                                layoutParams.width = 0;
                                mNeedChangeColorView.setLayoutParams(layoutParams);
                                if (onReleasedListener != null) {
                                    onReleasedListener.onReleased();
                                }
                            }
                        }, 500);
                    }
                } else { // 不够滑动距离的时候，快速回弹
                    // Short drag: animate back to the recorded start position.
                    viewDragHelper.settleCapturedViewAt(childPosition.x, childPosition.y);
                    invalidate();
                }
                super.onViewReleased(releasedChild, xvel, yvel);
            }
        });
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // continueSettling(true) moves the child one step and returns true while frames remain, so
        // each invalidate schedules the next step.
        if (viewDragHelper.continueSettling(true)) {
            invalidate();
        }
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The first child becomes the drag target, so the layout needs at least one child once
        // inflated.
        child = getChildAt(0);
        child.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Recomputed on every global layout so size changes update both the clamp and the
                // drag range.
                parentWidth = ((ViewGroup) child.getParent()).getWidth() - child.getWidth();
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The helper decides when a gesture turns into a drag and takes it from the children.
        return viewDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        childPosition.x = child.getLeft();
        childPosition.y = child.getTop();
        childEndPosition.x = ((View) child.getParent()).getWidth() - child.getWidth();
        childEndPosition.y = child.getTop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        viewDragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming here, so the helper sees the whole
        // drag.
        return true;
    }

    /**
     * 变色的view
     */
    private View mNeedChangeColorView;

    // 背景的view
    private View mDefaultView;

    private int oldX;// 拖动距离

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Looks the views up only until the strip is found; both must exist under the grandparent
        // with these ids.
        if (mNeedChangeColorView == null && getParent() != null && getParent().getParent() != null) {
            mNeedChangeColorView = ((View) (getParent().getParent())).findViewById(R.id.slide);
            mDefaultView = ((View) (getParent().getParent())).findViewById(R.id.layout_base);
        }
    }

    public void setBackgroudResource(int resId) {
        // Has no effect until window focus has located the background view.
        if (mDefaultView != null) {
            mDefaultView.setBackgroundResource(resId);
        }
    }

    public void setDragVisible(int visibility){
        child.setVisibility(visibility);
    }

    public void setOnReleasedListener(OnReleasedListener onReleasedListener) {
        this.onReleasedListener = onReleasedListener;
    }
}
