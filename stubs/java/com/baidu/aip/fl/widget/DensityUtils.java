package com.baidu.aip.fl.widget;

import android.content.Context;

/**
 * Stand-in for the Baidu face SDK's DensityUtils (a vendor zip, not in any registry): dp to pixel
 * conversion and the display width.
 */
public class DensityUtils {
    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, float dpValue) {
        return dip2px(context, dpValue);
    }

    public static int getDisplayWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
