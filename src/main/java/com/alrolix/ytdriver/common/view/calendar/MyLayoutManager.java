/*
 * A grid layout manager whose vertical scrolling can be switched off. canScrollVertically()
 * returns true only when the flag is on and the grid itself can scroll vertically.
 */
package com.alrolix.ytdriver.common.view.calendar;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * 日历月视图的网格布局，可关闭竖直滚动，使列表按内容撑满高度
 */
public class MyLayoutManager extends GridLayoutManager {

    private boolean mScrollEnabled = true;

    public MyLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        mScrollEnabled = scrollEnabled;
    }

    @Override
    public boolean canScrollVertically() {
        return mScrollEnabled && super.canScrollVertically();
    }
}
