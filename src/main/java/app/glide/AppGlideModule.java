package app.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.module.LibraryGlideModule;

/**
 * Base module that can adjust Glide's builder options in addition to registering components
 * through {@link LibraryGlideModule}.
 */
public abstract class AppGlideModule extends LibraryGlideModule {

    /**
     * Apply options to the {@link GlideBuilder}.
     *
     * @param context the context passed by the caller.
     * @param builder the builder to modify.
     */
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        // Default impl does nothing.
    }

    /**
     * Returns <code>true</code> if manifest parsing should be enabled. Defaults to <code>true</code>.
     */
    public boolean isManifestParsingEnabled() {
        // Only a flag here; subclasses override it to return false when modules declared in the
        // manifest should not be read as well.
        return true;
    }
}
