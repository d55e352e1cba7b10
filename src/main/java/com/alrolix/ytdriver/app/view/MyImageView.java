/*
 * Draws the ImageView's picture, then frames it with a 3dp L-shaped bracket 18dp long at each
 * corner and a thin rectangle outline inset 2dp, both in one colour chosen by setbagColor. The
 * paints get their colour, stroke widths and stroke style only in setbagColor, so the frame's look
 * depends on that call being made.
 */
package com.alrolix.ytdriver.app.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

@SuppressLint("AppCompatCustomView")
public class MyImageView extends ImageView {
    Paint paint = new Paint();
    Paint paintRect = new Paint();
    int top;

    private Context context;

    /**
     * Converts dp to whole pixels by truncating the scaled float, so at density 2.0, 18dp gives
     * 36px; it reads resources from the stored context, which both constructors set.
     */
    public int dp2px(float dp) {
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public MyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public MyImageView(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // Each corner gets two 18dp lines meeting at the corner point, one along each edge, drawn
        // with paint on top of the image.
        canvas.drawLine(0, 0, 0, toPx(18), paint);
        canvas.drawLine(0, 0, toPx(18), 0, paint);
        canvas.drawLine(0, height - toPx(18), 0, height, paint);
        canvas.drawLine(0, height, toPx(18), height, paint);
        canvas.drawLine(width - toPx(18), 0, width, 0, paint);
        canvas.drawLine(width, 0, width, toPx(18), paint);
        canvas.drawLine(width, height - toPx(18), width, height, paint);
        canvas.drawLine(width - toPx(18), height, width, height, paint);
        // The outline uses paintRect and sits 2dp inside every edge, so it lies within the corner
        // brackets.
        canvas.drawRect(toPx(2), toPx(2), width - toPx(2), height - toPx(2), paintRect);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    /**
     * 设置外边距
     */
    public void setMaringTop(int top) {
        this.top = top;
    }


    public void setbagColor(int item) {
        int black = Color.rgb(0, 0, 0);
        int green = Color.rgb(54, 208, 21);
        int red = Color.rgb(255, 0, 0);
        int yellow = Color.rgb(255, 128, 0);
        // Codes 0 to 3 pick black, green, red and the yellow value; any other code keeps the
        // previous colours but still resets widths and style below.
        if (item == 0) {
            paint.setColor(black);
            paintRect.setColor(black);
        } else if (item == 1) {
            paint.setColor(green);
            paintRect.setColor(green);
        } else if (item == 2) {
            paint.setColor(red);
            paintRect.setColor(red);
        } else if (item == 3) {
            paint.setColor(yellow);
            paintRect.setColor(yellow);
        }
        paint.setAntiAlias(true);
        paint.setStrokeWidth(toPx(3));
        paintRect.setAntiAlias(true);
        paintRect.setStrokeWidth(toPx(1));
        paintRect.setStyle(Paint.Style.STROKE);
        // Requests a redraw so the new colours show without waiting for another layout pass.
        invalidate();
    }

    public int toPx(float dp) {
        return dp2px(dp);
    }


}
