/*
 * Collects finger strokes into one Path and draws it with a round-capped stroke over the view's
 * background. Each ACTION_DOWN starts a new subpath in the same Path, so every stroke since the
 * last clear is kept and redrawn together on each invalidate. The touched flag and the optional
 * listener let callers tell whether anything has been drawn before saving.
 */
package com.alrolix.ytdriver.manage.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 手写签名板：黑色笔迹画在白底上，可清除、可保存为 PNG
 */
public class SignatureView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Holds every stroke since creation or the last clear; reset only by clear().
     */
    private final Path mPath = new Path();
    /**
     * Set by the first ACTION_DOWN and cleared only by clear().
     */
    private boolean mTouched = false;
    private OnTouchedListener mListener;

    public interface OnTouchedListener {
        /**
         * The pad was touched; called on every stroke start.
         */
        void onTouched();
    }

    public SignatureView(Context context) {
        this(context, null);
    }

    public SignatureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SignatureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setColor(Color.BLACK);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        // Six density-independent pixels: a density of 2.0 gives a 12 px stroke, 3.0 gives 18 px.
        mPaint.setStrokeWidth(6 * context.getResources().getDisplayMetrics().density);
        // The background belongs to the view, not to the path, so clear() keeps it.
        setBackgroundColor(Color.WHITE);
    }

    public void setTouch(OnTouchedListener listener) {
        mListener = listener;
    }

    /**
     * Whether anything has been drawn since the pad was created or cleared.
     */
    public boolean getTouched() {
        return mTouched;
    }

    public void clear() {
        mPath.reset();
        mTouched = false;
        invalidate();
    }

    /**
     * Writes the pad, background included, as a PNG at path.
     */
    public void save(String path) {
        // createBitmap throws on a zero width or height, so a view not yet laid out yields a 1x1
        // image instead.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
        // draw() paints the background first, then onDraw adds the path.
        draw(new Canvas(bitmap));
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(path);
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The stream is closed whether or not compress succeeded.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(mPath, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a scrolling parent from taking the gesture over as a scroll, which would
                // cut strokes short.
                getParent().requestDisallowInterceptTouchEvent(true);
                mPath.moveTo(x, y);
                // A dot for a tap without a move.
                mPath.lineTo(x + 0.1f, y + 0.1f);
                mTouched = true;
                if (mListener != null) {
                    mListener.onTouched();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Each move adds a straight segment to the latest point only; samples batched in
                // the event's history are not used.
                mPath.lineTo(x, y);
                break;
            case MotionEvent.ACTION_UP:
                // Reported as a click on lift so accessibility services see the touch handled.
                performClick();
                break;
            default:
                // Cancel and extra-pointer actions get View's default handling and skip the redraw
                // below.
                return super.onTouchEvent(event);
        }
        invalidate();
        // Returning true for ACTION_DOWN is what makes the view receive the MOVE and UP events of
        // the gesture.
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
