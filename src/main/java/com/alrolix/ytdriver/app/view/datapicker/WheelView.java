/*
 * Renders a vertical wheel of adapter text and turns vertical drags into changes of mCurrentItem.
 * setViewAdapter registers mDataObserver. That observer pulls the current index back inside the
 * item count, tells listeners if the index moved, and relayouts. Row i is drawn i rows from the
 * centre, shifted by mScrollOffset. When the finger lifts, that leftover is rounded to the nearest
 * row.
 */
package com.alrolix.ytdriver.app.view.datapicker;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.alrolix.ytdriver.app.view.badgeview.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择控件：竖直排列 visibleItems 行文字，中间一行为当前项，上下拖动切换。
 * The current row is drawn dark between two lines, the others grey. Listeners hear every change
 * of the current item.
 */
public class WheelView extends View {

    private static final int ROW_HEIGHT_DP = 40;

    private AbstractWheelTextAdapter mViewAdapter;
    private int mVisibleItems = 5;
    private boolean mCyclic;
    private int mCurrentItem;
    private final List<OnWheelChangedListener> mChangingListeners = new ArrayList<>();
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint();
    private final int mRowHeight;
    private float mLastY;
    /**
     * Pixels dragged since the last whole-row step; positive means the finger moved down. During a
     * drag the loop keeps it under one row, and release sets it back to 0.
     */
    private float mScrollOffset;

    public interface OnWheelChangedListener {
        void onChanged(WheelView wheel, int oldValue, int newValue);
    }

    private final DataSetObserver mDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            int count = itemsCount();
            if (mCurrentItem >= count) {
                int old = mCurrentItem;
                // An empty adapter gives index 0, the same as having no adapter. For example,
                // current 9 with a new count of 5 becomes 4, and listeners hear 9 to 4.
                mCurrentItem = Math.max(0, count - 1);
                if (old != mCurrentItem) {
                    for (OnWheelChangedListener listener : new ArrayList<>(mChangingListeners)) {
                        listener.onChanged(WheelView.this, old, mCurrentItem);
                    }
                }
            }
            requestLayout();
            invalidate();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRowHeight = DisplayUtil.dp2px(context, ROW_HEIGHT_DP);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(16 * context.getResources().getDisplayMetrics().scaledDensity);
        mLinePaint.setColor(Color.parseColor("#DDDDDD"));
        mLinePaint.setStrokeWidth(DisplayUtil.dp2px(context, 1));
    }

    public int getVisibleItems() {
        return mVisibleItems;
    }

    public void setVisibleItems(int count) {
        // Values below 1 become 1, so the wheel always measures at least one row tall.
        mVisibleItems = Math.max(1, count);
        requestLayout();
    }

    public boolean isCyclic() {
        return mCyclic;
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
        invalidate();
    }

    public AbstractWheelTextAdapter getViewAdapter() {
        return mViewAdapter;
    }

    public void setViewAdapter(AbstractWheelTextAdapter viewAdapter) {
        if (mViewAdapter != null) {
            mViewAdapter.unregisterDataSetObserver(mDataObserver);
        }
        mViewAdapter = viewAdapter;
        if (mViewAdapter != null) {
            mViewAdapter.registerDataSetObserver(mDataObserver);
        }
        // Called directly so the current index is checked against the new adapter and the view
        // remeasures. This happens even when the adapter is null.
        mDataObserver.onChanged();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        mChangingListeners.add(listener);
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    /**
     * Out-of-range indexes wrap round on a cyclic wheel and are ignored otherwise.
     */
    public void setCurrentItem(int index) {
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!mCyclic) {
                return;
            }
            // The double modulo also maps negative indexes. With 12 items, -1 gives 11 and 13
            // gives 1.
            index = ((index % count) + count) % count;
        }
        if (index != mCurrentItem) {
            int old = mCurrentItem;
            mCurrentItem = index;
            for (OnWheelChangedListener listener : new ArrayList<>(mChangingListeners)) {
                listener.onChanged(this, old, index);
            }
        }
        invalidate();
    }

    private int itemsCount() {
        return mViewAdapter == null ? 0 : mViewAdapter.getItemsCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The wanted height is visibleItems rows, for example 5 × 40 dp = 400 px at density 2.
        // resolveSize gives way to an exact or smaller limit from the parent.
        int height = resolveSize(mRowHeight * mVisibleItems, heightMeasureSpec);
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = itemsCount();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        // These two lines sit half a row above and below the centre, framing the current row.
        canvas.drawLine(0, centerY - mRowHeight / 2f, getWidth(), centerY - mRowHeight / 2f, mLinePaint);
        canvas.drawLine(0, centerY + mRowHeight / 2f, getWidth(), centerY + mRowHeight / 2f, mLinePaint);
        if (count == 0) {
            return;
        }
        // One extra row on each side keeps the edge rows filled while mScrollOffset shifts the
        // text by up to a row. With 5 visible rows, i runs from -3 to 3.
        int half = mVisibleItems / 2 + 1;
        Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
        for (int i = -half; i <= half; i++) {
            int index = mCurrentItem + i;
            if (index < 0 || index >= count) {
                if (!mCyclic) {
                    continue;
                }
                index = ((index % count) + count) % count;
            }
            float rowCenter = centerY + i * mRowHeight + mScrollOffset;
            mTextPaint.setColor(i == 0 ? Color.parseColor("#333333") : Color.parseColor("#AAAAAA"));
            canvas.drawText(mViewAdapter.getItem(index).toString(), centerX,
                    rowCenter - (metrics.ascent + metrics.descent) / 2, mTextPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || itemsCount() == 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                // Stops scrolling parents from taking over the vertical drag once the wheel has
                // it.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                mScrollOffset += event.getY() - mLastY;
                mLastY = event.getY();
                // Every full row dragged moves the current item by one, opposite to the finger.
                while (Math.abs(mScrollOffset) >= mRowHeight) {
                    int step = mScrollOffset > 0 ? -1 : 1;
                    int before = mCurrentItem;
                    setCurrentItem(mCurrentItem + step);
                    // On a non-cyclic wheel at its first or last item, setCurrentItem changes
                    // nothing. The leftover drag is dropped so the loop cannot run forever.
                    if (before == mCurrentItem) {
                        mScrollOffset = 0;
                        break;
                    }
                    // Takes one row of offset back in the finger's direction so the drawn rows
                    // don't jump. For example, a 90 px downward drag with 80 px rows moves to the
                    // previous item and leaves 10 px.
                    mScrollOffset += step * mRowHeight;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // More than half a row left over counts as one more step. With 80 px rows, 45 px
                // steps and 30 px snaps back.
                if (Math.abs(mScrollOffset) > mRowHeight / 2f) {
                    setCurrentItem(mCurrentItem + (mScrollOffset > 0 ? -1 : 1));
                }
                mScrollOffset = 0;
                invalidate();
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    // Only an up counts as a click, so a cancelled gesture does not call click
                    // listeners.
                    performClick();
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
