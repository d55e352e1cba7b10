package app.net.call;

import com.bumptech.glide.load.Options;

/**
 * Adapts one call. matches says whether this adapter takes the given model under the options.
 */
public interface CallAdapter<R> {

    boolean matches(Object model, Options options);
}
