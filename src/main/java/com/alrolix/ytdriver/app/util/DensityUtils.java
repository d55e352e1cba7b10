/*
 * Converts between pixels and density-independent pixels using the display density, and looks up a
 * drawable resource id by its field name.
 */
package com.alrolix.ytdriver.app.util;

import android.content.Context;
import android.content.res.Resources;

import com.alrolix.ytdriver.R;

import java.lang.reflect.Field;

public class DensityUtils {

    public static float pxToDp(Resources resources, float px) {
        float density = resources.getDisplayMetrics().density;
        // The result stays a float, so no rounding offset is added.
        // For example, 30 px at density 3 gives 10.
        return px / density;
    }

    public static int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28.
        return (int) (dp * scale + 0.5f);
    }

    public static int getDrawableIdByName(String strName) {
        Field field;
        try {
            // An unknown name throws NoSuchFieldException, which is caught below, so the method
            // returns 0.
            field = R.drawable.class.getField(strName);
            return field.getInt(field.getName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
}
