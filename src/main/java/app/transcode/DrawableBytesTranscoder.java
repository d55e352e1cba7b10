/*
 * Converts any Drawable resource to bytes by dispatching on its runtime type to one of two
 * injected transcoders: bitmap drawables go to the bitmap transcoder and GIF drawables to the GIF
 * transcoder. Any other drawable kind yields null, meaning no bytes.
 */
package app.transcode;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import com.bumptech.glide.load.resource.bitmap.BitmapResource;

public final class DrawableBytesTranscoder implements
        ResourceTranscoder<Drawable, byte[]> {
    /**
     * Pool given to the BitmapResource wrapper, so the wrapped bitmap can be handed back to it
     * when that wrapper is recycled.
     */
    private final BitmapPool bitmapPool;
    private final ResourceTranscoder<Bitmap, byte[]> bitmapBytesTranscoder;
    private final ResourceTranscoder<GifDrawable, byte[]> gifDrawableBytesTranscoder;

    public DrawableBytesTranscoder(@NonNull BitmapPool bitmapPool,
                                   @NonNull ResourceTranscoder<Bitmap, byte[]> bitmapBytesTranscoder,
                                   @NonNull ResourceTranscoder<GifDrawable, byte[]> gifDrawableBytesTranscoder) {
        this.bitmapPool = bitmapPool;
        this.bitmapBytesTranscoder = bitmapBytesTranscoder;
        this.gifDrawableBytesTranscoder = gifDrawableBytesTranscoder;
    }

    @Nullable
    @Override
    public Resource<byte[]> transcode(@NonNull Resource<Drawable> toTranscode,
                                      @NonNull Options options) {
        Drawable drawable = toTranscode.get();
        if (drawable instanceof BitmapDrawable) {
            // The bitmap is rewrapped in a new pool-backed resource; with BitmapBytesTranscoder,
            // that wrapper is recycled right after compression.
            return bitmapBytesTranscoder.transcode(
                    BitmapResource.obtain(((BitmapDrawable) drawable).getBitmap(), bitmapPool), options);
        } else if (drawable instanceof GifDrawable) {
            // The same resource object is passed on, only retyped, so the GIF transcoder reads the
            // original drawable.
            return gifDrawableBytesTranscoder.transcode(castToGif(toTranscode), options);
        }
        // Reached for drawable types other than the two above.
        return null;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    private static Resource<GifDrawable> castToGif(@NonNull Resource<Drawable> toTranscode) {
        // This is really a resource of a GifDrawable, not of a plain Drawable. There's no way to check
        // the type parameter of a resource though, so we're stuck casting here.
        return (Resource<GifDrawable>) (Resource<?>) toTranscode;
    }
}
