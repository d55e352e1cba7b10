/*
 * Encodes a decoded Bitmap into a byte array by compressing it with a fixed format and quality,
 * then frees the source resource.
 */
package app.transcode;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

import java.io.ByteArrayOutputStream;

import com.bumptech.glide.load.resource.bytes.BytesResource;

/**
 * An {@link ResourceTranscoder} that converts {@link android.graphics.Bitmap}s into byte arrays
 * using {@link android.graphics.Bitmap#compress(android.graphics.Bitmap.CompressFormat, int,
 * java.io.OutputStream)}} with the given format and quality.
 */
public class BitmapBytesTranscoder implements ResourceTranscoder<Bitmap, byte[]> {
  private final Bitmap.CompressFormat format;
  private final int quality;

  public BitmapBytesTranscoder() {
    // Defaults to JPEG at quality 100, the least lossy JPEG setting.
    this(Bitmap.CompressFormat.JPEG, 100);
  }

  public BitmapBytesTranscoder(
    @NonNull Bitmap.CompressFormat compressFormat, int quality) {
    this.format = compressFormat;
    this.quality = quality;
  }

  @Nullable
  @Override
  public Resource<byte[]> transcode(@NonNull Resource<Bitmap> toTranscode,
                                    @NonNull Options options) {
    ByteArrayOutputStream os = new ByteArrayOutputStream();
    Bitmap resultBitmap = toTranscode.get();
    resultBitmap.compress(format, quality, os);
    // The bytes are already in os, so the input resource is recycled here; callers must not use it
    // after transcode returns.
    toTranscode.recycle();
    // toByteArray copies the stream buffer into the returned resource.
    return new BytesResource(os.toByteArray());
  }
}
