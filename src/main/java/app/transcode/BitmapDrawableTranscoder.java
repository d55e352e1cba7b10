/*
 * Turns a Bitmap resource into a BitmapDrawable resource bound to the given Resources, without
 * copying the bitmap.
 */
package app.transcode;

import com.bumptech.glide.util.Preconditions;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;

public class BitmapDrawableTranscoder implements ResourceTranscoder<Bitmap, BitmapDrawable> {
    private final Resources resources;

    public BitmapDrawableTranscoder(@NonNull Resources resources) {
        // Fails fast with a NullPointerException if resources is null, instead of at the first
        // transcode.
        this.resources = Preconditions.checkNotNull(resources);
    }

    @Nullable
    @Override
    public Resource<BitmapDrawable> transcode(@NonNull Resource<Bitmap> toTranscode,
                                              @NonNull Options options) {
        // The drawable is built lazily on first get, and recycling the result recycles the wrapped
        // bitmap resource.
        return LazyBitmapDrawableResource.obtain(resources, toTranscode);
    }
}
