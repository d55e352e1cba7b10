/*
 * Resolves color resource IDs and color strings to packed ARGB ints. Whenever the lookup or
 * parsing fails it returns 0, which is fully transparent, instead of throwing.
 */
package com.alrolix.ytdriver.app.util;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

public class ColorUtils {
    /**
     * Any exception from the resource lookup, such as an unknown ID, is printed and swallowed, so
     * the caller gets 0.
     */
    public static int getColorRes(@NonNull Context context, @ColorRes int resID) {
        try {
            return ContextCompat.getColor(context, resID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static int parseColor(String colorStr) {
        try {
            if (TextUtils.isEmpty(colorStr)) {
                return 0;
            }
            // Accepts forms such as "#RRGGBB" or "#AARRGGBB"; an unparseable string throws, is
            // caught, and the method returns 0.
            return Color.parseColor(colorStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
}
