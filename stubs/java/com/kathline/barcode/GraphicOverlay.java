// Stand-in for the kathline barcode library's GraphicOverlay: a plain view that draws the graphics added to
// it over the camera preview, and hands a tap to the graphic under it.
package com.kathline.barcode;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class GraphicOverlay extends View {
    public abstract static class Graphic {
        private final GraphicOverlay overlay;

        public Graphic(GraphicOverlay overlay) {
            this.overlay = overlay;
        }

        public GraphicOverlay getOverlay() {
            return overlay;
        }

        public abstract void draw(Canvas canvas);

        /** A tap at (x, y) of the overlay; true when this graphic took it. */
        public boolean onTap(float x, float y) {
            return false;
        }
    }

    private final List<Graphic> graphics = new ArrayList<>();

    public GraphicOverlay(Context context) {
        super(context);
    }

    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void add(Graphic graphic) {
        synchronized (graphics) {
            graphics.add(graphic);
        }
        postInvalidate();
    }

    public void clear() {
        synchronized (graphics) {
            graphics.clear();
        }
        postInvalidate();
    }

    public List<Graphic> getGraphics() {
        synchronized (graphics) {
            return new ArrayList<>(graphics);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Graphic graphic : getGraphics()) {
            graphic.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            List<Graphic> current = getGraphics();
            for (int i = current.size() - 1; i >= 0; i--) {
                if (current.get(i).onTap(event.getX(), event.getY())) {
                    return true;
                }
            }
        }
        return true;
    }
}
