package app.transcode;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import d0.h_2;

import g0.v_2;

import h0.d_2;

import n0.e_2;

/**
 * Chooses an encoder by the drawable's runtime class. Only BitmapDrawable and GifDrawable can
 * produce bytes.
 */
public final class DrawableBytesTranscoder implements
        ResourceTranscoder<Drawable, byte[]> {
    private final d_2 bitmapPool;
    private final ResourceTranscoder<Bitmap, byte[]> bitmapBytesTranscoder;
    private final ResourceTranscoder<GifDrawable, byte[]> gifDrawableBytesTranscoder;

    public DrawableBytesTranscoder(@NonNull d_2 bitmapPool,
                                   @NonNull ResourceTranscoder<Bitmap, byte[]> bitmapBytesTranscoder,
                                   @NonNull ResourceTranscoder<GifDrawable, byte[]> gifDrawableBytesTranscoder) {
        this.bitmapPool = bitmapPool;
        this.bitmapBytesTranscoder = bitmapBytesTranscoder;
        this.gifDrawableBytesTranscoder = gifDrawableBytesTranscoder;
    }

    @Nullable
    @Override
    public v_2<byte[]> transcode(@NonNull v_2<Drawable> toTranscode,
                                      @NonNull h_2 options) {
        Drawable drawable = toTranscode.get();
        if (drawable instanceof BitmapDrawable) {
            // The drawable's bitmap is rewrapped as a Bitmap resource with the pool so the bitmap
            // encoder can work on it.
            return bitmapBytesTranscoder.transcode(
                    e_2.d(((BitmapDrawable) drawable).getBitmap(), bitmapPool), options);
        } else if (drawable instanceof GifDrawable) {
            // The same resource object is passed on, only retyped. The instanceof check above is
            // what justifies the cast.
            return gifDrawableBytesTranscoder.transcode(castToGif(toTranscode), options);
        }
        // Any other drawable type yields null, so callers must handle a missing result.
        return null;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    private static v_2<GifDrawable> castToGif(@NonNull v_2<Drawable> toTranscode) {
        // This is really a resource of a GifDrawable, not of a plain Drawable. There's no way to check
        // the type parameter of a resource though, so we're stuck casting here.
        return (v_2<GifDrawable>) (v_2<?>) toTranscode;
    }
}
