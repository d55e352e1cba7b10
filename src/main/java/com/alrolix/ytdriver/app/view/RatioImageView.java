/*
 * Sizes an ImageView from one fixed dimension and a ratio read from the RatioImageView styleable
 * attributes, where the ratio is height divided by width. Exactly one of width or height must be
 * EXACTLY and the ratio must be non-zero; any other combination throws during measure.
 */
package com.alrolix.ytdriver.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.alrolix.ytdriver.R;

public class RatioImageView extends ImageView {

    private float ratio;

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RatioImageView);
        // Index 0 is the first attribute of the styleable; a missing value gives 0.
        ratio = ta.getFloat(0, 0);
        ta.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (widthMode == MeasureSpec.EXACTLY && heightMode != MeasureSpec.EXACTLY
                && ratio != 0) {
            //宽度确定，高度不确定，需要根据宽度和宽高比算出高度
            int realHeight = (int) (measuredWidth * ratio + 0.5f);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(realHeight, MeasureSpec.EXACTLY);
        } else if (widthMode != MeasureSpec.EXACTLY
                && heightMode == MeasureSpec.EXACTLY && ratio != 0){
            //宽度不确定，高度确定，需要根据高度和宽高比算出宽度
            int realWidth = (int) (measuredHeight / ratio + 0.5f);
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(realWidth, MeasureSpec.EXACTLY);
        } else {
            throw new RuntimeException("无法设定宽高比");
        }
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Takes effect on the next measure pass; nothing here requests a new layout.
     */
    public void setRatio(float ratio) {
        this.ratio = ratio;
    }
}
