/*
 * Draws a count or a dot over a target view. It works through the target's overlay drawable
 * instead of being a view in the layout. The setters store their value and call refresh, which
 * invalidates the drawable and the target so the next frame redraws. bindTarget moves the drawable
 * and a layout listener from any earlier target to the new one. That listener keeps the drawable's
 * bounds equal to the target's size.
 */
package com.alrolix.ytdriver.app.view.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * 红底白字角标，画在目标控件右上角。
 * bindTarget puts the badge into the target's overlay, so the target keeps its place in its
 * layout; the badge is drawn within the target's bounds.
 */
public class QBadgeView extends View implements Badge {

    private static final int DOT_DP = 8;
    private static final int TEXT_SP = 11;

    private int mBadgeNumber;
    private boolean mExact;
    private float mPadding;
    private float mOffsetX;
    private float mOffsetY;
    private View mTarget;
    private final Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final BadgeDrawable mDrawable = new BadgeDrawable();
    private final OnLayoutChangeListener mLayoutListener = new OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                   int oldLeft, int oldTop, int oldRight, int oldBottom) {
            updateBounds();
        }
    };

    public QBadgeView(Context context) {
        super(context);
        mBackgroundPaint.setColor(Color.parseColor("#E84E40"));
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        // scaledDensity makes the text follow the user's font scale, as sp does. For example, 11
        // sp at scale 3.0 is 33 px.
        mTextPaint.setTextSize(TEXT_SP * context.getResources().getDisplayMetrics().scaledDensity);
        mPadding = DisplayUtil.dp2px(context, 5);
        mOffsetX = DisplayUtil.dp2px(context, 1);
        mOffsetY = DisplayUtil.dp2px(context, 1);
    }

    public Badge bindTarget(final View target) {
        if (mTarget != null) {
            mTarget.getOverlay().remove(mDrawable);
            mTarget.removeOnLayoutChangeListener(mLayoutListener);
        }
        mTarget = target;
        // A null target only detaches the badge from the earlier target.
        if (target != null) {
            target.getOverlay().add(mDrawable);
            // Removing the listener before adding it keeps a single listener when the same target
            // is bound twice.
            target.removeOnLayoutChangeListener(mLayoutListener);
            target.addOnLayoutChangeListener(mLayoutListener);
            updateBounds();
        }
        return this;
    }

    @Override
    public Badge setBadgeNumber(int badgeNum) {
        mBadgeNumber = badgeNum;
        refresh();
        return this;
    }

    @Override
    public Badge setBadgePadding(float padding, boolean isDpValue) {
        mPadding = isDpValue ? DisplayUtil.dp2px(getContext(), padding) : padding;
        refresh();
        return this;
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        mOffsetX = isDpValue ? DisplayUtil.dp2px(getContext(), offsetX) : offsetX;
        mOffsetY = isDpValue ? DisplayUtil.dp2px(getContext(), offsetY) : offsetY;
        refresh();
        return this;
    }

    @Override
    public Badge setExactMode(boolean isExact) {
        mExact = isExact;
        refresh();
        return this;
    }

    public int getBadgeNumber() {
        return mBadgeNumber;
    }

    private String badgeText() {
        if (mBadgeNumber <= 0) {
            return "";
        }
        // For example, 150 gives "99+" unless exact mode is on. A negative number gives "", which
        // draw turns into a dot.
        return !mExact && mBadgeNumber > 99 ? "99+" : String.valueOf(mBadgeNumber);
    }

    private void updateBounds() {
        if (mTarget != null) {
            // Bounds start at 0,0 because overlay drawables are drawn in the target's own
            // coordinates.
            mDrawable.setBounds(0, 0, mTarget.getWidth(), mTarget.getHeight());
        }
    }

    private void refresh() {
        mDrawable.invalidateSelf();
        if (mTarget != null) {
            mTarget.invalidate();
        }
    }

    /**
     * Draws the badge inside the target's bounds, its right edge mOffsetX from the target's right
     * and its top mOffsetY from the target's top, pulled back in when that would leave them.
     */
    private class BadgeDrawable extends Drawable {
        private final RectF mRect = new RectF();

        @Override
        public void draw(Canvas canvas) {
            if (mBadgeNumber == 0) {
                return;
            }
            int width = getBounds().width();
            int height = getBounds().height();
            String text = badgeText();
            float badgeHeight;
            float badgeWidth;
            if (text.isEmpty()) {
                badgeHeight = DisplayUtil.dp2px(getContext(), DOT_DP);
                badgeWidth = badgeHeight;
            } else {
                Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
                // A text badge is the font's line height plus mPadding tall. It is at least as
                // wide as it is tall, so one digit gives a circle and longer text gives a pill.
                badgeHeight = metrics.descent - metrics.ascent + mPadding;
                badgeWidth = Math.max(badgeHeight, mTextPaint.measureText(text) + mPadding * 2);
            }
            // The right edge sits at width minus mOffsetX. It is held at no less than badgeWidth,
            // so the left edge stays at 0 or beyond, and at no more than width. For example, width
            // 100, badgeWidth 30 and offset 3 give right 97 and left 67.
            float right = Math.min(width, Math.max(badgeWidth, width - mOffsetX));
            // If the badge is taller than the target, height minus badgeHeight is negative and top
            // becomes 0.
            float top = Math.max(0, Math.min(height - badgeHeight, mOffsetY));
            mRect.set(right - badgeWidth, top, right, top + badgeHeight);
            canvas.drawRoundRect(mRect, badgeHeight / 2, badgeHeight / 2, mBackgroundPaint);
            if (!text.isEmpty()) {
                Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
                // Ascent is negative, so subtracting the mean of ascent and descent moves from the
                // row centre down to the baseline. This centres the glyphs vertically.
                float baseline = mRect.centerY() - (metrics.ascent + metrics.descent) / 2;
                canvas.drawText(text, mRect.centerX(), baseline, mTextPaint);
            }
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
