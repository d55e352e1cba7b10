/*
 * A LinearLayout that paints a white filled shape behind its children each time it draws them. The
 * shape fills the view's width and height, but each corner is cut by a quarter circle of radius 16
 * pixels centred on the corner itself, so all four corners curve inward. The size comes from fixed
 * layout parameters in onMeasure and from the real size in onSizeChanged. dispatchDraw keeps the
 * canvas it is given so initDrawBg can paint on it.
 */
package com.alrolix.ytdriver.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class BGLinearLayout extends LinearLayout {

    /**
     * Height and width in pixels used to trace the background path; they stay 0 until a measure
     * pass or size change sets them.
     */
    private int mHeightMode;
    private int mWidthMode;

    private Paint mPaint;
    private Path mpath;

    Canvas canvas;

    public BGLinearLayout(Context context) {
        super(context);
    }

    private void initDrawBg() {
        // Clears the canvas area to transparent first, so only the shape drawn below is visible
        // behind the children.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        mPaint = new Paint();
        mpath = new Path();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.WHITE);
        mPaint.setAntiAlias(true);
        // Example with width 200: the top edge runs to x=184, then an arc centred on (200,0) bends
        // inward and reaches (200,16) before the right edge descends.
        mpath.lineTo(mWidthMode - 16, 0);
        RectF rectF_1 = new RectF(mWidthMode - 16, -16, mWidthMode + 16, 16);
        // Android measures angles clockwise from the positive x-axis; here -180 starts at the
        // arc's left point and the negative sweep runs counterclockwise, so the curve bulges into
        // the view.
        mpath.arcTo(rectF_1, -180, -90);
        mpath.lineTo(mWidthMode, mHeightMode - 16);
        RectF rectF_2 = new RectF(mWidthMode - 16, mHeightMode - 16, mWidthMode + 16, mHeightMode + 16);
        mpath.arcTo(rectF_2, -90, -90);
        mpath.lineTo(16, mHeightMode);
        RectF rectF_3 = new RectF(-16, mHeightMode - 16, 16, mHeightMode + 16);
        mpath.arcTo(rectF_3, 0, -90);
        mpath.lineTo(0, 16);
        RectF rectF_4 = new RectF(-16, -16, 16, 16);
        mpath.arcTo(rectF_4, -270, -90);
        mpath.lineTo(16, 0);
        mpath.close();
        canvas.drawPath(mpath, mPaint);
    }



    @Override
    protected void dispatchDraw(Canvas canvas) {
        this.canvas = canvas;
        initDrawBg();
        // The background is drawn before the children, so the children paint on top of it.
        super.dispatchDraw(canvas);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only a fixed size in the layout parameters is taken here; MATCH_PARENT and WRAP_CONTENT
        // are negative, so they keep the previous value.
        mHeightMode = getLayoutParams().height < 0 ? mHeightMode : getLayoutParams().height;
        mWidthMode = getLayoutParams().width < 0 ? mWidthMode : getLayoutParams().width;
        new StringBuilder().append("高度：").append(mWidthMode).append("宽度：").append(mHeightMode);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        new StringBuilder().append(w).append(",").append(h).append(",").append(oldw).append(",").append(oldh);
        mHeightMode = h;
        mWidthMode = w;
        // Redraws only after the first draw has stored a canvas, so the path is rebuilt at the new
        // size.
        if (canvas != null) {
            invalidate();
        }
    }

    public BGLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BGLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
