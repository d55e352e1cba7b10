/*
 * Base Glide resource around a Drawable that must not be null. get hands out a fresh copy per call
 * when one can be made, and initialize prepares the bitmap behind a bitmap or GIF drawable before
 * it is first drawn.
 */
package app.resource;

import com.bumptech.glide.util.Preconditions;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import com.bumptech.glide.load.engine.Initializable;
import com.bumptech.glide.load.engine.Resource;

public abstract class DrawableResource<T extends Drawable> implements Resource<T>, Initializable {
    protected final T drawable;

    public DrawableResource(T drawable) {
        this.drawable = Preconditions.checkNotNull(drawable);
    }

    @Override
    @NonNull
    public final T get() {
        Drawable.ConstantState constantState = this.drawable.getConstantState();
        // newDrawable gives each caller its own Drawable built from the shared constant state, so
        // bounds or alpha set by one view stay off the others. A drawable without constant state
        // is returned as the same shared instance.
        return constantState == null ? this.drawable : (T) constantState.newDrawable();
    }

    @Override
    public void initialize() {
        if (this.drawable instanceof BitmapDrawable) {
            ((BitmapDrawable) this.drawable).getBitmap().prepareToDraw();
        } else if (this.drawable instanceof GifDrawable) {
            ((GifDrawable) this.drawable).getFirstFrame().prepareToDraw();
        }
    }
}
