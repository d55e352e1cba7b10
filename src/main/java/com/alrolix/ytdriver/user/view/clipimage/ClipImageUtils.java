package com.alrolix.ytdriver.user.view.clipimage;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.ta.TAApplication;

import java.io.InputStream;

/**
 * 图片读取
 */
public class ClipImageUtils {

    /**
     * Longest side, in pixels, of a bitmap read from a picked image.
     */
    private static final int MAX_SIDE = 2048;

    /**
     * Reads the image at uri through the app's content resolver, scaled down by a power of two
     * until neither side is over MAX_SIDE. Returns null when it can't be read.
     */
    public static Bitmap readBitmap(Uri uri) {
        if (uri == null) {
            return null;
        }
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            InputStream in = TAApplication.getApplication().getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            BitmapFactory.decodeStream(in, null, bounds);
            in.close();

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            while (bounds.outWidth / options.inSampleSize > MAX_SIDE || bounds.outHeight / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            in = TAApplication.getApplication().getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
