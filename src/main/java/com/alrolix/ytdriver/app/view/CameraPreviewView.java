package com.alrolix.ytdriver.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * 相机预览：surface 就绪时由 CameraHelper 打开相机预览，surface 销毁时释放相机。
 * The mask size is the clear frame in the middle of the preview, in pixels; the border view over
 * it is given the same size by the screens.
 */
public class CameraPreviewView extends SurfaceView implements SurfaceHolder.Callback {

    private int maskWidth;
    private int maskHeight;
    private final Paint maskPaint = new Paint();

    public CameraPreviewView(Context context) {
        this(context, null);
    }

    public CameraPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
        maskPaint.setColor(Color.argb(128, 0, 0, 0));
        setWillNotDraw(false);
    }

    public void setMaskSize(int width, int height) {
        maskWidth = width;
        maskHeight = height;
        invalidate();
    }

    /**
     * Dims the preview around the centred mask frame; with no mask size nothing is dimmed.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (maskWidth <= 0 || maskHeight <= 0) return;
        int w = getWidth(), h = getHeight();
        int left = (w - maskWidth) / 2, top = (h - maskHeight) / 2;
        canvas.drawRect(0, 0, w, top, maskPaint);
        canvas.drawRect(0, top + maskHeight, w, h, maskPaint);
        canvas.drawRect(0, top, left, top + maskHeight, maskPaint);
        canvas.drawRect(left + maskWidth, top, w, top + maskHeight, maskPaint);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        CameraHelper.getInstance().openCamera(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        CameraHelper.getInstance().releaseCamera();
    }
}
