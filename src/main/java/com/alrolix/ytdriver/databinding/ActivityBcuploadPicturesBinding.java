/*
 * Exposes the RecyclerView of the activity_bcupload_pictures layout as rvImg and offers static
 * ways to get a binding for that layout. The inflate overloads inflate the layout, either attached
 * to a root or on its own, and bind() wraps a view that is already inflated. The overloads that
 * take no component pass DataBindingUtil's default component. The concrete subclass fills rvImg
 * through the protected constructor.
 */
package com.alrolix.ytdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolix.ytdriver.R;

/**
 * Binding for activity_bcupload_pictures.
 */
public abstract class ActivityBcuploadPicturesBinding extends ViewDataBinding {
  /**
   * Final and set only by the constructor. The subclass takes it from slot 1 of its bindings
   * array.
   */
  @NonNull
  public final RecyclerView rvImg;

  protected ActivityBcuploadPicturesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvImg = rvImg;
  }

  @NonNull
  public static ActivityBcuploadPicturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBcuploadPicturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_bcupload_pictures and returns the binding typed
    // as this class.
    return ViewDataBinding.<ActivityBcuploadPicturesBinding>inflateInternal(inflater, R.layout.activity_bcupload_pictures, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBcuploadPicturesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBcuploadPicturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attach set to false, the inflated view is not added to any parent.
    return ViewDataBinding.<ActivityBcuploadPicturesBinding>inflateInternal(inflater, R.layout.activity_bcupload_pictures, null, false, component);
  }

  public static ActivityBcuploadPicturesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBcuploadPicturesBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding of this layout on the given view and casts it to this type.
    return (ActivityBcuploadPicturesBinding)bind(component, view, R.layout.activity_bcupload_pictures);
  }
}
