/*
 * Declares typed handles for the photo instructions layout: a title TextView, an ImageView and
 * three hint TextViews. It also provides static helpers that inflate activity_pre_take_photo or
 * attach to an existing view built from it. The class declares no bindable variable, only the five
 * final view fields, which the subclass fills through the protected constructor.
 */
package com.alrolix.ytdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrolix.ytdriver.R;

/**
 * Binding for activity_pre_take_photo.
 */
public abstract class ActivityPreTakePhotoBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCardTitle;

  @NonNull
  public final ImageView ivCard;

  @NonNull
  public final TextView tvHintFrame;

  @NonNull
  public final TextView tvHintLight;

  @NonNull
  public final TextView tvHintGlare;

  /**
   * The four TextViews share a type, so their order must match the subclass's slots 1, 3, 4 and 5,
   * or they would be swapped without a compile error.
   */
  protected ActivityPreTakePhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCardTitle,
      ImageView ivCard,
      TextView tvHintFrame,
      TextView tvHintLight,
      TextView tvHintGlare) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCardTitle = tvCardTitle;
    this.ivCard = ivCard;
    this.tvHintFrame = tvHintFrame;
    this.tvHintLight = tvHintLight;
    this.tvHintGlare = tvHintGlare;
  }

  @NonNull
  public static ActivityPreTakePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component and delegates to the deprecated four-argument
    // form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPreTakePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPreTakePhotoBinding>inflateInternal(inflater, R.layout.activity_pre_take_photo, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPreTakePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPreTakePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent with attachToRoot false leaves the new root detached; the caller must place
    // getRoot() in a hierarchy.
    return ViewDataBinding.<ActivityPreTakePhotoBinding>inflateInternal(inflater, R.layout.activity_pre_take_photo, null, false, component);
  }

  public static ActivityPreTakePhotoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPreTakePhotoBinding bind(@NonNull View view, @Nullable Object component) {
    // The library picks the binding class from the layout id, and the result is cast to this
    // abstract type.
    return (ActivityPreTakePhotoBinding)bind(component, view, R.layout.activity_pre_take_photo);
  }
}
