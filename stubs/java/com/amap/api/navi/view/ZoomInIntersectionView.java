// Stand-in for the AMap navigation SDK's ZoomInIntersectionView: a plain view (junction close-ups never come).
package com.amap.api.navi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.amap.api.navi.model.AMapNaviCross;

public class ZoomInIntersectionView extends ImageView {
    public ZoomInIntersectionView(Context context) {
        super(context);
    }

    public ZoomInIntersectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZoomInIntersectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setIntersectionBitMap(AMapNaviCross cross) {
    }
}
