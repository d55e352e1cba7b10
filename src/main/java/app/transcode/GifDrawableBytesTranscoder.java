package app.transcode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import d0.h_2;

import g0.v_2;

import a1.a_2;

import o0.b_2;

/**
 * Returns the GIF's existing encoded buffer rather than re-encoding frames. Unlike the bitmap
 * transcoder, it does not recycle the input.
 */
public class GifDrawableBytesTranscoder implements ResourceTranscoder<GifDrawable, byte[]> {

    @Nullable
    @Override
    public v_2<byte[]> transcode(@NonNull v_2<GifDrawable> toTranscode,
                                      @NonNull h_2 options) {
        GifDrawable gifData = toTranscode.get();
        return new b_2(a_2.d(gifData.getBuffer()));
    }
}
