package app.resource;

import a1.i_2;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import g0.r_2;
import g0.v_2;

/**
 * Wraps a drawable; get() hands out a fresh instance from the constant state when there is one, so
 * each caller gets its own bounds and alpha.
 */
public abstract class DrawableResource<T extends Drawable> implements v_2<T>, r_2 {
    protected final T drawable;

    public DrawableResource(T t) {
        this.drawable = (T) i_2.d(t);
    }

    @Override // g0.v_2
    @NonNull
    public final T get() {
        Drawable.ConstantState constantState = this.drawable.getConstantState();
        // Drawables without a constant state cannot be copied, so every caller shares the wrapped
        // instance.
        return constantState == null ? this.drawable : (T) constantState.newDrawable();
    }

    @Override // g0.r_2
    public void initialize() {
        T t = this.drawable;
        // Other drawable types need no preparation and are left as they are.
        if (t instanceof BitmapDrawable) {
            ((BitmapDrawable) t).getBitmap().prepareToDraw();
        } else if (t instanceof GifDrawable) {
            ((GifDrawable) t).e().prepareToDraw();
        }
    }
}
