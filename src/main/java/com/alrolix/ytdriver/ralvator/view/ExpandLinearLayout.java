/*
 * Ties an open flag to visibility: open shows the layout, closed sets it GONE so it takes no
 * space. Flag and visibility stay in step only when changes go through setIsOpen or toggle.
 */
package com.alrolix.ytdriver.ralvator.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 可展开/收起的区域：展开时显示，收起时隐藏
 */
public class ExpandLinearLayout extends LinearLayout {

    /**
     * Starts true without touching visibility.
     */
    private boolean mIsOpen = true;

    public ExpandLinearLayout(Context context) {
        super(context);
    }

    public ExpandLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setIsOpen(boolean isOpen) {
        mIsOpen = isOpen;
        setVisibility(isOpen ? VISIBLE : GONE);
    }

    public boolean isOpen() {
        return mIsOpen;
    }

    /**
     * Flips the state and returns the new one: true when now open.
     */
    public boolean toggle() {
        setIsOpen(!mIsOpen);
        return mIsOpen;
    }
}
