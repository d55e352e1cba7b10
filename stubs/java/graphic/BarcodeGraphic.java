// Stand-in for the scanner's BarcodeGraphic: outlines one found code on the overlay with a lock icon at its
// center; a tap on it reports that code to its result listener.
package graphic;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.google.mlkit.vision.barcode.common.Barcode;
import com.kathline.barcode.GraphicOverlay;

public class BarcodeGraphic extends GraphicOverlay.Graphic {
    public interface ResultListener {
        void onResult(Barcode barcode);
    }

    private final Barcode barcode;
    private final Paint paint = new Paint();
    private Bitmap lockBitmap;
    private ResultListener resultListener;

    public BarcodeGraphic(GraphicOverlay overlay, Barcode barcode) {
        super(overlay);
        this.barcode = barcode;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4f);
        paint.setColor(Color.WHITE);
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public void setLockBitmap(Bitmap bitmap) {
        lockBitmap = bitmap;
    }

    public void setResultListener(ResultListener listener) {
        resultListener = listener;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect box = barcode.getBoundingBox();
        if (box == null) {
            return;
        }
        canvas.drawRect(box, paint);
        if (lockBitmap != null) {
            canvas.drawBitmap(lockBitmap, box.centerX() - lockBitmap.getWidth() / 2f,
                    box.centerY() - lockBitmap.getHeight() / 2f, null);
        }
    }

    @Override
    public boolean onTap(float x, float y) {
        Rect box = barcode.getBoundingBox();
        if (resultListener == null || box == null || !box.contains((int) x, (int) y)) {
            return false;
        }
        resultListener.onResult(barcode);
        return true;
    }
}
