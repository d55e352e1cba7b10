package app.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;

/**
 * Module that can register components and apply builder options.
 */
@Deprecated
public interface LegacyModuleListener {

    /**
     * Add components to the {@link Registry}.
     *
     * @param context the context passed by the caller.
     * @param glide   the Glide instance.
     * @param registry   the registry to modify.
     */
    void registerComponents(@NonNull Context context, @NonNull Glide glide,
            @NonNull Registry registry);

    /**
     * Apply options to the {@link GlideBuilder}.
     *
     * @param context the context passed by the caller.
     * @param builder the builder to modify.
     */
    void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder);
}
