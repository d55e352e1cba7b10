/*
 * Lets Glide treat a Drawable it already holds as a finished resource. handles accepts every
 * drawable, and decode ignores the requested width, height and options and wraps the same drawable
 * in a SimpleDrawableResource without resizing it.
 */
package app.resource;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;

import com.bumptech.glide.load.engine.Resource;

public class DrawableDecoder implements ResourceDecoder<Drawable, Drawable> {
    @Override
    @Nullable
    public Resource<Drawable> decode(@NonNull Drawable drawable, int width, int height, @NonNull Options options) {
        return SimpleDrawableResource.create(drawable);
    }

    @Override
    public boolean handles(@NonNull Drawable drawable, @NonNull Options options) {
        return true;
    }
}
