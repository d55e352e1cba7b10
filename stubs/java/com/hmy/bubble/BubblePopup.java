package com.hmy.bubble;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * Stand-in for the com.hmy.bubble popup (not in any registry; the code called it under obfuscated
 * names): shows a view in a rounded, shadowed bubble whose triangle arrow points at the anchor
 * view, above or below it.
 */
public class BubblePopup {
    private final PopupWindow window;
    private final int gravity;
    private final float arrowPosition;

    private BubblePopup(PopupWindow window, int gravity, float arrowPosition) {
        this.window = window;
        this.gravity = gravity;
        this.arrowPosition = arrowPosition;
    }

    /** Shows the bubble at the anchor, moved offset pixels further along the arrow's side. */
    public BubblePopup show(View anchor, int offset) {
        View content = window.getContentView();
        content.measure(View.MeasureSpec.makeMeasureSpec(anchor.getRootView().getWidth(), View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        int x = location[0] + anchor.getWidth() / 2 - (int) (content.getMeasuredWidth() * arrowPosition);
        int y = gravity == Gravity.TOP ? location[1] - content.getMeasuredHeight() + offset
                : location[1] + anchor.getHeight() - offset;
        window.showAtLocation(anchor, Gravity.NO_GRAVITY, Math.max(0, x), Math.max(0, y));
        return this;
    }

    public static class Builder {
        private final Context context;
        private View contentView;
        private int shadowColor;
        private int shadowRadius;
        private boolean bordered;
        private int cornerRadius;
        private int fillColor = 0xFF000000;
        private int borderColor;
        private int arrowBorderColor;
        private int arrowWidth;
        private int arrowHeight;
        private float arrowPosition = 0.5f;
        private int gravity = Gravity.TOP;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        /** The shadow around the bubble: its colour and blur radius in pixels. */
        public Builder setShadow(int color, int radius) {
            this.shadowColor = color;
            this.shadowRadius = radius;
            return this;
        }

        /** The bubble: corner radius in pixels, fill colour, and a 1px border if bordered. */
        public Builder setBubble(boolean bordered, int cornerRadius, int fillColor, int borderColor, int arrowBorderColor) {
            this.bordered = bordered;
            this.cornerRadius = cornerRadius;
            this.fillColor = fillColor;
            this.borderColor = borderColor;
            this.arrowBorderColor = arrowBorderColor;
            return this;
        }

        /** The arrow's size in pixels and where it sits along the bubble's edge (0 to 1). */
        public Builder setArrow(int width, int height, float position) {
            this.arrowWidth = width;
            this.arrowHeight = height;
            this.arrowPosition = position;
            return this;
        }

        /** Gravity.TOP shows the bubble above the anchor, anything else below it. */
        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public BubblePopup build() {
            FrameLayout frame = new FrameLayout(context);
            int pad = shadowRadius + cornerRadius;
            boolean top = gravity == Gravity.TOP;
            frame.setPadding(pad, pad + (top ? 0 : arrowHeight), pad, pad + (top ? arrowHeight : 0));
            frame.setBackground(new BubbleDrawable(this, top));
            frame.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            if (contentView != null) {
                if (contentView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) contentView.getParent()).removeView(contentView);
                }
                frame.addView(contentView);
            }
            PopupWindow window = new PopupWindow(frame, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            window.setOutsideTouchable(true);
            return new BubblePopup(window, gravity, arrowPosition);
        }
    }

    /** The bubble's background: a rounded rectangle and the arrow on the anchor's side. */
    private static class BubbleDrawable extends Drawable {
        private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Builder style;
        private final boolean arrowBelow;

        BubbleDrawable(Builder style, boolean arrowBelow) {
            this.style = style;
            this.arrowBelow = arrowBelow;
            fill.setColor(style.fillColor);
            if (style.shadowRadius > 0) {
                fill.setShadowLayer(style.shadowRadius, 0, 0, style.shadowColor);
            }
            border.setStyle(Paint.Style.STROKE);
            border.setStrokeWidth(1);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect bounds = getBounds();
            float inset = style.shadowRadius;
            RectF body = new RectF(bounds.left + inset, bounds.top + inset + (arrowBelow ? 0 : style.arrowHeight),
                    bounds.right - inset, bounds.bottom - inset - (arrowBelow ? style.arrowHeight : 0));
            float half = style.arrowWidth / 2f;
            float tipX = Math.max(body.left + half, Math.min(body.right - half, body.left + body.width() * style.arrowPosition));
            float edge = arrowBelow ? body.bottom : body.top;
            float tip = arrowBelow ? body.bottom + style.arrowHeight : body.top - style.arrowHeight;
            Path arrow = new Path();
            arrow.moveTo(tipX - half, edge);
            arrow.lineTo(tipX, tip);
            arrow.lineTo(tipX + half, edge);
            Path shape = new Path();
            shape.addRoundRect(body, style.cornerRadius, style.cornerRadius, Path.Direction.CW);
            shape.addPath(arrow);
            canvas.drawPath(shape, fill);
            if (style.bordered) {
                border.setColor(style.borderColor);
                canvas.drawRoundRect(body, style.cornerRadius, style.cornerRadius, border);
                border.setColor(style.arrowBorderColor);
                canvas.drawPath(arrow, border);
            }
        }

        @Override
        public void setAlpha(int alpha) {
            fill.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            fill.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
