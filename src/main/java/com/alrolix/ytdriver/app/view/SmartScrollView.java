/*
 * A ScrollView that checks its first child on each scroll change. It tells its listener when the
 * bottom of that child comes into view or when the scroll is back at the top.
 */
package com.alrolix.ytdriver.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * 能通知滚动到顶部、底部的 ScrollView
 */
public class SmartScrollView extends ScrollView {

    private ISmartScrollChangedListener mListener;

    public interface ISmartScrollChangedListener {
        void onScrolledToBottom();

        void onScrolledToTop();
    }

    public SmartScrollView(Context context) {
        super(context);
    }

    public SmartScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScanScrollChangedListener(ISmartScrollChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mListener == null || getChildCount() == 0) {
            return;
        }
        View child = getChildAt(0);
        // Bottom is tested first, so a child no taller than the view reports bottom, never top.
        // For example, with a view 800 tall and a child 2000 tall, bottom fires once t reaches
        // 1200.
        if (t + getHeight() >= child.getHeight()) {
            mListener.onScrolledToBottom();
        } else if (t == 0) {
            mListener.onScrolledToTop();
        }
    }
}
