/*
 * A RecyclerView meant to sit inside another scrolling container. It refuses move events so the
 * parent handles drags, and it measures with an almost unbounded height so all rows are laid out.
 */
package com.alrolix.ytdriver.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewInScrollView extends RecyclerView {

    public RecyclerViewInScrollView(Context context,
                                       AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public RecyclerViewInScrollView(Context context,
                                    AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewInScrollView(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning false only for ACTION_MOVE leaves down and up events untouched, so taps on
        // items still work while drags go to the parent.
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // MeasureSpec keeps its size in the low 30 bits, and Integer.MAX_VALUE shifted right by
        // two is a very large size that still fits there.
        super.onMeasure(widthSpec,
                MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
