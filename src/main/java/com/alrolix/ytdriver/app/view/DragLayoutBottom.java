package com.alrolix.ytdriver.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.alrolix.ytdriver.app.view.badgeview.DisplayUtil;

/**
 * 地图上方可上下拖动的面板。收起时只露出底部 FOLD_HEIGHT_DP 高度，展开时铺满自身高度。
 * The panel moves by translating the whole layout, so touches above a folded panel reach the map
 * underneath. Folded, any vertical drag moves it; opened, only a drag that starts on the first
 * child (the header) does, so the lists inside keep their own scrolling.
 */
public class DragLayoutBottom extends LinearLayout {

    /**
     * Height left showing when folded; the screens centre their map above this much panel.
     */
    private static final int FOLD_HEIGHT_DP = 270;
    private static final long ANIMATION_DURATION = 200;

    private final int mTouchSlop;
    private final int mFoldHeight;
    private boolean mIsOpen = false;
    private boolean mDragging;
    private float mDownRawY;
    private float mDownTranslation;
    private DragLayoutListener mListener;

    public interface DragLayoutListener {
        /**
         * The panel is folded at the bottom.
         */
        void bottomListener();

        /**
         * The panel is opened to the top.
         */
        void topListener();
    }

    public DragLayoutBottom(Context context) {
        this(context, null);
    }

    public DragLayoutBottom(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragLayoutBottom(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mFoldHeight = DisplayUtil.dp2px(context, FOLD_HEIGHT_DP);
    }

    public void setDragLayoutListener(DragLayoutListener listener) {
        mListener = listener;
    }

    public void openToTop() {
        moveTo(true);
    }

    public void foldToBottom() {
        moveTo(false);
    }

    private float foldedTranslation() {
        return Math.max(0, getHeight() - mFoldHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        setTranslationY(mIsOpen ? 0 : foldedTranslation());
    }

    private void moveTo(boolean open) {
        mIsOpen = open;
        animate().translationY(open ? 0 : foldedTranslation()).setDuration(ANIMATION_DURATION).start();
        if (mListener != null) {
            if (open) {
                mListener.topListener();
            } else {
                mListener.bottomListener();
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownRawY = ev.getRawY();
                mDownTranslation = getTranslationY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                boolean onHeader = getChildCount() > 0 && ev.getY() - (ev.getRawY() - mDownRawY) <= getChildAt(0).getBottom();
                if (Math.abs(ev.getRawY() - mDownRawY) > mTouchSlop && (!mIsOpen || onHeader)) {
                    mDragging = true;
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownRawY = event.getRawY();
                mDownTranslation = getTranslationY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && Math.abs(event.getRawY() - mDownRawY) > mTouchSlop) {
                    mDragging = true;
                }
                if (mDragging) {
                    float target = mDownTranslation + event.getRawY() - mDownRawY;
                    setTranslationY(Math.max(0, Math.min(foldedTranslation(), target)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    // Settles on whichever end the panel is nearer to.
                    moveTo(getTranslationY() < foldedTranslation() / 2);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
