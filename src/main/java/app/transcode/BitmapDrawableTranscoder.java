package app.transcode;

import a1.i_2;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import d0.h_2;

import g0.v_2;

import n0.t_2;

/**
 * Wraps a Bitmap resource as a BitmapDrawable resource using the Resources supplied at
 * construction.
 */
public class BitmapDrawableTranscoder implements ResourceTranscoder<Bitmap, BitmapDrawable> {
    private final Resources resources;

    public BitmapDrawableTranscoder(@NonNull Resources resources) {
        // The Resources is checked once here, so every later transcode uses the same instance.
        this.resources = i_2.d(resources);
    }

    @Nullable
    @Override
    public v_2<BitmapDrawable> transcode(@NonNull v_2<Bitmap> toTranscode,
                                              @NonNull h_2 options) {
        return t_2.d(resources, toTranscode);
    }
}
