/*
 * Returns a GIF drawable's encoded source bytes, copied out of its buffer by ByteBufferUtil, and
 * leaves the input resource unrecycled.
 */
package app.transcode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.util.ByteBufferUtil;

import com.bumptech.glide.load.resource.bytes.BytesResource;

public class GifDrawableBytesTranscoder implements ResourceTranscoder<GifDrawable, byte[]> {

    @Nullable
    @Override
    public Resource<byte[]> transcode(@NonNull Resource<GifDrawable> toTranscode,
                                      @NonNull Options options) {
        GifDrawable gifData = toTranscode.get();
        // getBuffer holds the original GIF data, so frames are not re-encoded.
        return new BytesResource(ByteBufferUtil.toBytes(gifData.getBuffer()));
    }
}
