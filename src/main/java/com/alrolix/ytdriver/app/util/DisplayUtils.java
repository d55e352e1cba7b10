/*
 * Returns the default Display from the context's window manager service. The class also inherits
 * the static helpers of CommonUtils.
 */
package com.alrolix.ytdriver.app.util;

import android.content.Context;
import android.view.Display;
import android.view.WindowManager;

public class DisplayUtils extends CommonUtils {
    @SuppressWarnings("deprecation")
    public static Display getDefaultDisplay(Context context) {
        return ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    }
}
