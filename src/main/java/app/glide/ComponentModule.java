package app.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

/**
 * Base module that can register components with Glide's {@link Registry}.
 *
 * @see AppGlideModule
 */
public abstract class ComponentModule {

    /**
     * Add components to the {@link Registry}.
     *
     * @param context the context passed by the caller.
     * @param glide   the Glide instance.
     * @param registry   the registry to modify.
     */
    public void registerComponents(@NonNull Context context, @NonNull Glide glide,
            @NonNull Registry registry) {
        // Default impl does nothing.
    }
}
