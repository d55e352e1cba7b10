/*
 * Builds a rectangular GradientDrawable that sets the fill, corner radii and stroke only when each
 * was given; the stroke width is cut to whole pixels.
 */
package com.noober.background.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * Stand-in for BackgroundLibrary's DrawableCreator (com.noober.background, not in any registry):
 * builds a GradientDrawable from the fill, corners and stroke that were set.
 */
public class DrawableCreator {

    public static class Builder {
        private Integer solidColor;
        private float[] cornerRadii;
        private float strokeWidth;
        private int strokeColor;

        public Builder setSolidColor(int solidColor) {
            this.solidColor = solidColor;
            return this;
        }

        public Builder setCornersRadius(float radius) {
            return setCornersRadius(radius, radius, radius, radius);
        }

        public Builder setCornersRadius(float bottomLeftRadius, float bottomRightRadius,
                                        float topLeftRadius, float topRightRadius) {
            cornerRadii = new float[]{topLeftRadius, topLeftRadius, topRightRadius, topRightRadius,
                    bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius};
            return this;
        }

        // Kotlin callers pass the int pixel sizes of CommonUtils.dipToPx.
        public Builder setCornersRadius(int bottomLeftRadius, int bottomRightRadius,
                                        int topLeftRadius, int topRightRadius) {
            return setCornersRadius((float) bottomLeftRadius, (float) bottomRightRadius, (float) topLeftRadius, (float) topRightRadius);
        }

        public Builder setStrokeColor(int strokeColor) {
            this.strokeColor = strokeColor;
            return this;
        }

        public Builder setStrokeWidth(float strokeWidth) {
            this.strokeWidth = strokeWidth;
            return this;
        }

        public Drawable build() {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.RECTANGLE);
            if (solidColor != null) {
                drawable.setColor(solidColor);
            }
            if (cornerRadii != null) {
                drawable.setCornerRadii(cornerRadii);
            }
            if (strokeWidth > 0) {
                drawable.setStroke((int) strokeWidth, strokeColor);
            }
            return drawable;
        }
    }
}
