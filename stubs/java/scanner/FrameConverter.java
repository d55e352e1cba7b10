// Stand-in for the scanner's frame converter: an NV21 camera frame to an upright bitmap.
package scanner;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

public final class FrameConverter {
    private FrameConverter() {
    }

    /** Null when the frame cannot be decoded. */
    public static Bitmap getBitmap(ByteBuffer data, FrameMetadata metadata) {
        try {
            data.rewind();
            byte[] nv21 = new byte[data.limit()];
            data.get(nv21, 0, nv21.length);
            YuvImage image = new YuvImage(nv21, ImageFormat.NV21, metadata.getWidth(), metadata.getHeight(), null);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            image.compressToJpeg(new Rect(0, 0, metadata.getWidth(), metadata.getHeight()), 80, stream);
            byte[] jpeg = stream.toByteArray();
            Bitmap bitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
            if (bitmap == null || metadata.getRotation() == 0) {
                return bitmap;
            }
            Matrix matrix = new Matrix();
            matrix.postRotate(metadata.getRotation());
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (Exception e) {
            return null;
        }
    }
}
