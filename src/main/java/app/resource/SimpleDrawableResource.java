/*
 * Concrete resource for any Drawable, made only through create, which returns null for a null
 * drawable.
 */
package app.resource;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.Resource;

final class SimpleDrawableResource extends DrawableResource<Drawable> {
    @Nullable
    static Resource<Drawable> create(@Nullable Drawable drawable) {
        if (drawable != null) {
            return new SimpleDrawableResource(drawable);
        }
        return null;
    }

    @Override
    @NonNull
    public Class<Drawable> getResourceClass() {
        return (Class<Drawable>) this.drawable.getClass();
    }

    @Override
    public int getSize() {
        // Estimates bytes as width × height × 4, so 100 × 50 gives 20000. With one side reported
        // as -1 and the other 100, the product -400 is raised to 1 by Math.max.
        return Math.max(1, this.drawable.getIntrinsicWidth() * this.drawable.getIntrinsicHeight() * 4);
    }

    @Override
    public void recycle() {
    }

    private SimpleDrawableResource(Drawable drawable) {
        super(drawable);
    }
}
