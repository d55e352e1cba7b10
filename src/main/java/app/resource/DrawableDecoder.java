package app.resource;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import d0.h_2;
import d0.j_2;

import g0.v_2;

public class DrawableDecoder implements j_2<Drawable, Drawable> {
    @Override // d0.j_2
    @Nullable
    public v_2<Drawable> a(@NonNull Drawable drawable, int i, int i2, @NonNull h_2 options) {
        // Width, height and options are ignored; the drawable is wrapped unchanged.
        return SimpleDrawableResource.create(drawable);
    }

    @Override // d0.j_2
    public boolean b(@NonNull Drawable drawable, @NonNull h_2 options) {
        // Accepts every drawable, so this decoder never declines a source.
        return true;
    }
}
