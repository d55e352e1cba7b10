/*
 * Turns a horizontal drag into a slide-to-confirm control. A ViewDragHelper moves the view with id
 * rl_view. A trail view (parent_bg) is stretched behind it to the knob's right edge. A drag must
 * start with a touch inside the knob (vw_start_call). When the drag settles at the far end, the
 * OnReleasedListener fires and the view jumps back to the start. The far-end limit is read once,
 * after the first layout.
 */
package com.alrolix.ytdriver.taxi.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.customview.widget.ViewDragHelper;

import com.alrolix.ytdriver.R;

public class SlideToRightLayout extends RelativeLayout {

    /**
     * Called once each time a drag settles with the knob at or past the far end.
     */
    public interface OnReleasedListener {
        void onReleased();
    }

    /**
     * Reused on every ACTION_DOWN to hold the knob's screen position, so a touch creates no new
     * objects.
     */
    private final int[] location = new int[2];
    private final RectF rectF = new RectF();
    private View parent_bg;
    private View mParentView;
    private View mFirstChild;
    private TextView tv_center;
    private TextView tv_right;
    private ViewDragHelper mViewDragHelper;
    /**
     * Largest allowed left offset: view width minus knob width. It stays 0 until the first global
     * layout sets it.
     */
    private int parentWidth;
    private boolean enable = true;
    private OnReleasedListener onReleasedListener;
    private View rl_view_bg;

    public SlideToRightLayout(Context context) {
        this(context, null);
    }

    public SlideToRightLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideToRightLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Strips five leading characters and the final one, then reads four comma parts. For example,
     * "rgba(255, 0, 0, 0.5)" becomes argb((int) 127.5 = 127, 255, 0, 0). Out-of-range parts and
     * unparsable numbers both give transparent.
     */
    public static int getColorRgba(String rgbaString) {
        String rgbval = rgbaString.substring(5, rgbaString.length() - 1);
        String[] split = rgbval.split(",");
        try {
            int r = Integer.parseInt(split[0].trim());
            int g = Integer.parseInt(split[1].trim());
            int b = Integer.parseInt(split[2].trim());
            float alpha = Float.parseFloat(split[3].trim());
            if (r < 0 || r > 255 || g < 0 || g > 255 || b < 0 || b > 255 || 0.0f > alpha || alpha > 1.0f) {
                return Color.TRANSPARENT;
            }
            return Color.argb((int) (alpha * 255), r, g, b);
        } catch (NumberFormatException e) {
            return Color.TRANSPARENT;
        }
    }

    private void init() {
        mViewDragHelper = ViewDragHelper.create(this, 0.3f, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(@NonNull View child, int pointerId) {
                // Only the sliding view can be captured, so touches on other children never start
                // a drag.
                return child == mParentView;
            }

            @Override
            public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
                // Take a view 600 wide with a 100-wide knob, so parentWidth is 500. A left of 540
                // clamps to 500 and -20 clamps to 0. Before layout, parentWidth is 0 and only the
                // lower bound applies.
                if (left > parentWidth  && parentWidth != 0) {
                    return Math.max(0, parentWidth);
                } else {
                    return Math.max(0, left);
                }
            }

            @Override
            public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
                // Returns the current top so the view never moves vertically.
                return mParentView.getTop();
            }

            @Override
            public int getViewHorizontalDragRange(@NonNull View child) {
                // A range above zero lets the helper capture horizontal drags.
                return mParentView.getMeasuredWidth() - mFirstChild.getMeasuredWidth();
            }

            @Override
            public void onViewDragStateChanged(int state) {
                super.onViewDragStateChanged(state);
                if (state == ViewDragHelper.STATE_IDLE) {
                    // With the sizes above, the view counts as at the end when left is 500 or
                    // more. It is then laid back at 0 whether or not the listener fired.
                    if (mParentView.getLeft() >= mParentView.getWidth() - mFirstChild.getWidth()) {
                        if (onReleasedListener != null) {
                            onReleasedListener.onReleased();
                        }
                    }
                    mParentView.layout(0, 0, mParentView.getWidth(), mParentView.getHeight());
                }
            }

            @Override
            public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
                super.onViewPositionChanged(changedView, left, top, dx, dy);
                // Lays the view out directly at the new offset so it follows the finger without a
                // full layout pass.
                mParentView.layout(left, top, mParentView.getWidth() + left, top + mParentView.getHeight());

                // Stretches the trail from 0 to the knob's right edge. With left 200 and a
                // 100-wide knob, the trail is 300 wide.
                parent_bg.layout(0, 0, left + mFirstChild.getWidth(), top + mParentView.getHeight());
            }

            @Override
            public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
                super.onViewReleased(releasedChild, xvel, yvel);
                int finalleft;
                // Releasing past half the measured width (300 of 600) settles at the end (500).
                // Anything less settles back to 0.
                if (mParentView.getLeft() >= mParentView.getMeasuredWidth() / 2) {
                    finalleft = mParentView.getWidth() - mFirstChild.getWidth();
                } else {
                    finalleft = 0;
                }
                mViewDragHelper.smoothSlideViewTo(mParentView, finalleft, 0);
                // Starts the frame loop: each redraw calls computeScroll, which advances the
                // settle.
                invalidate();
            }
        });
    }

    /**
     * 平滑移动的操作
     */
    @Override
    public void computeScroll() {
        super.computeScroll();
        // Each frame moves one step. Redrawing repeats until continueSettling returns false.
        if (mViewDragHelper.continueSettling(true)) {
            invalidate();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mFirstChild = findViewById(R.id.vw_start_call);
        mParentView = findViewById(R.id.rl_view);
        tv_center = findViewById(R.id.tv_center);
        tv_right = findViewById(R.id.tv_right);
        parent_bg = findViewById(R.id.parent_bg);
        rl_view_bg = findViewById(R.id.vw_start_call_bg);

        // Widths are still 0 at inflate time, so the limit is computed on the first global layout.
        // The listener then removes itself, so the limit is not updated later.
        mParentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                parentWidth = mParentView.getWidth() - mFirstChild.getWidth();
                mParentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        // The trail stays hidden until a touch starts on the knob.
        parent_bg.setVisibility(GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mViewDragHelper.shouldInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false while disabled means none of the gesture is consumed.
        if (!enable) {
            return false;
        }

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mFirstChild.getLocationOnScreen(location);
            rectF.set(location[0], location[1], location[0] + mFirstChild.getWidth(),
                    location[1] + mFirstChild.getHeight());
            // Compares raw screen coordinates with the knob's screen rectangle. A down outside it
            // returns false, so the rest of that gesture is not delivered here.
            if (rectF.contains(event.getRawX(), event.getRawY())) {
                parent_bg.setVisibility(VISIBLE);
                mViewDragHelper.processTouchEvent(event);
                return true;
            }
            return false;
        } else if (MotionEvent.ACTION_UP == event.getAction()) {
            // On lift, hides the trail and collapses it to an empty rectangle before the helper
            // handles the release.
            parent_bg.setVisibility(GONE);
            parent_bg.layout(0, 0, 0, 0);
            invalidate();
        }
        mViewDragHelper.processTouchEvent(event);
        return true;
    }

    public void setCenterText(String content) {
        tv_center.setText(content);
    }

    /**
     * Besides blocking touches, swaps the knob background: the drawable when enabled, flat grey
     * when disabled.
     */
    public void setEnable(boolean enable) {
        this.enable = enable;
        if(enable){
            rl_view_bg.setBackgroundResource(R.drawable.bg_btn_index_cb);
        }else {
            rl_view_bg.setBackgroundColor(Color.parseColor("#cccccc"));
        }

    }

    public void setOnReleasedListener(OnReleasedListener onReleasedListener) {
        this.onReleasedListener = onReleasedListener;
    }

    public void setRightChildViewVisible(int visible) {
        tv_right.setVisibility(visible);
    }

    /**
     * Setting the right-hand text also makes it visible.
     */
    public void setRightText(String content) {
        tv_right.setText(content);
        setRightChildViewVisible(VISIBLE);
    }
}
