/*
 * A FrameLayout card whose background is one GradientDrawable: white, with 8 dp corners. The card
 * is raised 3 dp so the platform draws a shadow. setCardColor recolours that same drawable, so the
 * corners stay.
 */
package com.alrolix.ytdriver.app.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.alrolix.ytdriver.app.view.badgeview.DisplayUtil;

/**
 * 带圆角和阴影的卡片容器，默认白底
 */
public class ShadowCardView extends FrameLayout {

    private final GradientDrawable mBackground = new GradientDrawable();

    public ShadowCardView(Context context) {
        this(context, null);
    }

    public ShadowCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBackground.setColor(Color.WHITE);
        mBackground.setCornerRadius(DisplayUtil.dp2px(context, 8));
        setBackground(mBackground);
        // The elevation shadow follows the background's outline, so the rounded corners shape the
        // shadow too.
        setElevation(DisplayUtil.dp2px(context, 3));
    }

    /**
     * 卡片底色
     */
    public void setCardColor(int color) {
        mBackground.setColor(color);
        invalidate();
    }
}
