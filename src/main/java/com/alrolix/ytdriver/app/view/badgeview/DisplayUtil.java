package com.alrolix.ytdriver.app.view.badgeview;

import android.content.Context;

/**
 * dp 与 px 换算
 */
public class DisplayUtil {

    /**
     * Rounded to the nearest pixel.
     */
    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
