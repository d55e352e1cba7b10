package app.transcode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import d0.h_2;

import g0.v_2;

/**
 * An {@link ResourceTranscoder} that returns the input resource (a no-op).
 *
 * @param <Z> The type of the unmodified resource.
 */
public class UnitTranscoder<Z> implements ResourceTranscoder<Z, Z> {
  /**
   * One shared instance serves every type. The unchecked cast in get() holds because transcode
   * hands back its argument untouched and never reads Z.
   */
  private static final UnitTranscoder<?> INSTANCE = new UnitTranscoder<>();

  @SuppressWarnings("unchecked")
  public static <Z> ResourceTranscoder<Z, Z> get() {
    return (ResourceTranscoder<Z, Z>) INSTANCE;
  }

  @Nullable
  @Override
  public v_2<Z> transcode(@NonNull v_2<Z> toTranscode, @NonNull h_2 options) {
    return toTranscode;
  }
}
