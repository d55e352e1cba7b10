/*
 * Converts dp to pixels by display density, rounding half up: 3dp at density 1.5 gives (int)(4.5 +
 * 0.5) = 5.
 */
package app.ui.util;

import android.content.Context;

public final class DimensionUtils{
        public static int dpToPx(Context context,double dp){
            float density = context.getResources().getDisplayMetrics().density;
            return (int) ((dp * density) + 0.5);
        }
 }
