package app.registry;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Encoder;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps encoders in registration order and hands back the first one whose registered class is the
 * requested class or a supertype of it.
 */
public class EncoderRegistry {

    private static final class EncoderEntry<T> {
        private final Class<T> dataClass;
        final Encoder<T> encoder;

        EncoderEntry(@NonNull Class<T> dataClass, @NonNull Encoder<T> encoder) {
            this.dataClass = dataClass;
            this.encoder = encoder;
        }

        boolean handles(@NonNull Class<?> other) {
            return dataClass.isAssignableFrom(other);
        }
    }

    private final List<EncoderEntry<?>> encoders = new ArrayList<>();

    @Nullable
    public synchronized <T> Encoder<T> getEncoder(@NonNull Class<T> dataClass) {
        for (EncoderEntry<?> entry : this.encoders) {
            // First match wins, so an encoder registered for Object before one for String would
            // also be returned for String; null means no encoder handles the class.
            if (entry.handles(dataClass)) {
                return (Encoder<T>) entry.encoder;
            }
        }
        return null;
    }

    public synchronized <T> void register(@NonNull Class<T> dataClass, @NonNull Encoder<T> encoder) {
        encoders.add(new EncoderEntry<T>(dataClass, encoder));
    }
}
