package app.transcode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import d0.h_2;

import g0.v_2;

/**
 * Converts a resource of type Z into a resource of type R. May return null when no conversion is
 * possible.
 */
public interface ResourceTranscoder<Z, R> {

    @Nullable
    v_2<R> transcode(@NonNull v_2<Z> resource, @NonNull h_2 options);

}
