package app.transcode;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import d0.h_2;

import g0.v_2;

import java.io.ByteArrayOutputStream;

import o0.b_2;

/**
 * An {@link ResourceTranscoder} that converts {@link android.graphics.Bitmap}s into byte arrays
 * using {@link android.graphics.Bitmap#compress(android.graphics.Bitmap.CompressFormat, int,
 * java.io.OutputStream)}} with the given format and quality.
 */
public class BitmapBytesTranscoder implements ResourceTranscoder<Bitmap, byte[]> {
  private final Bitmap.CompressFormat format;
  private final int quality;

  /**
   * Defaults to JPEG at quality 100, the highest quality setting Bitmap.compress accepts.
   */
  public BitmapBytesTranscoder() {
    this(Bitmap.CompressFormat.JPEG, 100);
  }

  public BitmapBytesTranscoder(
    @NonNull Bitmap.CompressFormat compressFormat, int quality) {
    this.format = compressFormat;
    this.quality = quality;
  }

  @Nullable
  @Override
  public v_2<byte[]> transcode(@NonNull v_2<Bitmap> toTranscode,
                                    @NonNull h_2 options) {
    ByteArrayOutputStream os = new ByteArrayOutputStream();
    Bitmap resultBitmap = toTranscode.get();
    resultBitmap.compress(format, quality, os);
    // The input is recycled once its pixels are compressed into the stream, so callers must not
    // use toTranscode after this returns.
    toTranscode.recycle();
    return new b_2(os.toByteArray());
  }
}
