// Stand-in for the AMap navigation SDK's NextTurnTipView: a plain view (turn icons never come).
package com.amap.api.navi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class NextTurnTipView extends ImageView {
    public NextTurnTipView(Context context) {
        super(context);
    }

    public NextTurnTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NextTurnTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
