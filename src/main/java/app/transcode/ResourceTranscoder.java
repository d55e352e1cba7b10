/*
 * Local alias of Glide's ResourceTranscoder that restates transcode with nullability annotations,
 * so implementations here may return null.
 */
package app.transcode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

public interface ResourceTranscoder<Z, R> extends com.bumptech.glide.load.resource.transcode.ResourceTranscoder<Z, R> {

    @Nullable
    @Override
    Resource<R> transcode(@NonNull Resource<Z> resource, @NonNull Options options);

}
