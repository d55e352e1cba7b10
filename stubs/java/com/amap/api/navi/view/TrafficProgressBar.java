// Stand-in for the AMap navigation SDK's TrafficProgressBar: a plain view that keeps its colors and the
// route's length and remaining length it was last given.
package com.amap.api.navi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.amap.api.navi.model.AMapTrafficStatus;

import java.util.List;

public class TrafficProgressBar extends View {
    private int unknownTrafficColor;
    private int smoothTrafficColor;
    private int slowTrafficColor;
    private int jamTrafficColor;
    private int veryJamTrafficColor;
    private int totalLength;
    private int retainLength;

    public TrafficProgressBar(Context context) {
        super(context);
    }

    public TrafficProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TrafficProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setUnknownTrafficColor(int color) {
        unknownTrafficColor = color;
    }

    public void setSmoothTrafficColor(int color) {
        smoothTrafficColor = color;
    }

    public void setSlowTrafficColor(int color) {
        slowTrafficColor = color;
    }

    public void setJamTrafficColor(int color) {
        jamTrafficColor = color;
    }

    public void setVeryJamTrafficColor(int color) {
        veryJamTrafficColor = color;
    }

    /**
     * The traffic statuses are ignored and nothing is drawn on invalidate, whereas the SDK bar
     * paints the route's traffic colors and its progress.
     */
    public void update(int totalLength, int retainLength, List<AMapTrafficStatus> statuses) {
        this.totalLength = totalLength;
        this.retainLength = retainLength;
        invalidate();
    }

    public int getRetainLength() {
        return retainLength;
    }
}
