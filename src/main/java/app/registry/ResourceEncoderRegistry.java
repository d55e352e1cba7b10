/*
 * Uses the same first-match lookup as EncoderRegistry, but for resource encoders. Entries are
 * scanned in registration order, and the first whose registered class is the requested resource
 * class or a supertype of it wins.
 */
package app.registry;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.ResourceEncoder;

import java.util.ArrayList;
import java.util.List;

public class ResourceEncoderRegistry {
    private final List<ResourceEncoderEntry<?>> encoders = new ArrayList<>();

    private static final class ResourceEncoderEntry<T> {
        private final Class<T> resourceClass;
        final ResourceEncoder<T> encoder;

        boolean handles(@NonNull Class<?> other) {
            return resourceClass.isAssignableFrom(other);
        }

        ResourceEncoderEntry(@NonNull Class<T> resourceClass, @NonNull ResourceEncoder<T> encoder) {
            this.resourceClass = resourceClass;
            this.encoder = encoder;
        }
    }

    @Nullable
    public synchronized <Z> ResourceEncoder<Z> getEncoder(@NonNull Class<Z> resourceClass) {
        int size = this.encoders.size();
        // Returns null when no entry handles the class; a narrower class registered after a
        // broader one is never reached for that narrower class.
        for (int i = 0; i < size; i++) {
            ResourceEncoderEntry<?> entry = this.encoders.get(i);
            if (entry.handles(resourceClass)) {
                return (ResourceEncoder<Z>) entry.encoder;
            }
        }
        return null;
    }

    public synchronized <Z> void register(@NonNull Class<Z> resourceClass, @NonNull ResourceEncoder<Z> encoder) {
        encoders.add(new ResourceEncoderEntry<Z>(resourceClass, encoder));
    }
}
