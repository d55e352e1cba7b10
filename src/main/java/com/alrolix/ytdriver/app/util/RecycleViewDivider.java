/*
 * Draws dividers between RecyclerView items for a vertical or horizontal linear list.
 * getItemOffsets reserves dividerSize pixels after each item, below it or to its right. onDraw
 * paints into that gap with the theme's listDivider drawable and, when a size and color were
 * given, with a filled Paint on top. LineMode.no_final skips the last attached child's divider in
 * vertical lists, although that child's space is still reserved.
 */
package com.alrolix.ytdriver.app.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RecycleViewDivider extends RecyclerView.ItemDecoration {

    /**
     * Theme attribute read in every constructor to get the platform list divider drawable.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};
    private int orientation;
    private Drawable divider;
    private Paint paint;
    private int dividerSize = 1;
    /**
     * Defaults to drawing after every child; only the five-argument constructor changes it.
     */
    private LineMode lineMode = LineMode.all_line;

    /**
     * @param context
     * @param orientation 列表方向
     */
    public RecycleViewDivider(Context context, int orientation) {
        // Only the two LinearLayoutManager orientations are accepted; anything else throws before
        // any attribute lookup.
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("请输入正确的参数！");
        }
        this.orientation = orientation;
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        // May be null if the theme defines no listDivider; drawing then relies on the paint alone.
        divider = a.getDrawable(0);
        // The TypedArray has to be recycled once its value has been read.
        a.recycle();
    }

    /**
     * @param context
     * @param orientation 列表方向
     * @param splitSize   分割线大小
     * @param colorId     分割线颜色
     */
    public RecycleViewDivider(Context context, int orientation, int splitSize, int colorId) {
        this(context, orientation);
        // splitSize is used directly as pixels in offsets and bounds. colorId goes straight to
        // Paint.setColor, so it must already be a color value and not a resource ID.
        this.dividerSize = splitSize;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(colorId);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * Same as the four-argument form, but it also sets the LineMode.
     */
    public RecycleViewDivider(Context context, int orientation, int splitSize, int colorId, LineMode mode) {
        this(context, orientation);
        this.lineMode = mode;
        this.dividerSize = splitSize;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(colorId);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        //绘制分割线
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }

    }

    /**
     * 绘制横向 item 分割线
     *
     * @param canvas
     * @param parent
     */
    private void drawHorizontal(Canvas canvas, RecyclerView parent) {
        // Each divider spans the parent's padded height, starts at the child's right edge plus its
        // right margin, and is dividerSize wide.
        final int top = parent.getPaddingTop();
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        final int childSize = parent.getChildCount();
        for (int i = 0; i < childSize; i++) {
            final android.view.View child = parent.getChildAt(i);

            final RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            //获得child的布局信息
            final int left = child.getRight() + layoutParams.rightMargin;
            final int right = left + dividerSize;
            // When both the drawable and the paint exist, the drawable is drawn first and the
            // paint rectangle covers it.
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(canvas);
            }
            if (paint != null) {
                canvas.drawRect(left, top, right, bottom, paint);
            }
        }
    }

    /**
     * 绘制纵向 item 分割线
     *
     * @param canvas
     * @param parent
     */
    private void drawVertical(Canvas canvas, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        // With no_final the loop stops one short of getChildCount, so 5 attached children draw 4
        // dividers. The count covers attached views only, so while scrolling it is the last
        // visible child that is skipped.
        final int childSize = parent.getChildCount() - ((lineMode == LineMode.no_final ? 1 : 0));
        for (int i = 0; i < childSize; i++) {
            final android.view.View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The strip starts at the child's bottom plus its bottom margin; for example, bottom
            // 200, margin 0 and dividerSize 2 give a strip from y=200 to 202.
            final int top = child.getBottom() + layoutParams.bottomMargin;
            final int bottom = top + dividerSize;

            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(canvas);
            }
            if (paint != null) {
                canvas.drawRect(left, top, right, bottom, paint);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, android.view.View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (orientation == LinearLayoutManager.VERTICAL) {
            // Vertical lists get space below each item and horizontal lists to its right; with
            // LineMode.no_final the last item still gets this offset.
            outRect.set(0, 0, 0, dividerSize);
        } else {
            outRect.set(0, 0, dividerSize, 0);
        }
    }


    /**
     * all_line draws after every child, while no_final skips the last one, and only when drawing
     * vertically.
     */
    public enum LineMode {
        all_line, no_final,
    }
}
