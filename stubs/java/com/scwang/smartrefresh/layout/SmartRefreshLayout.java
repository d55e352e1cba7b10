package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout, not served): the 1.x name
 * of the served 2.x layout, which does all the work. 1.x showed a header and footer when a screen
 * set none; 2.x shows none, so the classic ones are the defaults here.
 */
public class SmartRefreshLayout extends com.scwang.smart.refresh.layout.SmartRefreshLayout {
    static {
        setDefaultRefreshHeaderCreator((context, layout) -> new com.scwang.smart.refresh.header.ClassicsHeader(context));
        setDefaultRefreshFooterCreator((context, layout) -> new com.scwang.smart.refresh.footer.ClassicsFooter(context));
    }

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
