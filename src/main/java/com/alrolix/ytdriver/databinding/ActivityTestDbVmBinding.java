/*
 * Declares the binding for activity_test_db_vm around one TestViewModel property. The model is
 * held in mData, read through getData and replaced through the abstract setData. The subclass's
 * setData marks the model dirty and schedules a rebind, so the layout's text follows the model's
 * bindingText field. The static factories inflate this layout or bind to an existing view of it
 * through ViewDataBinding.
 */
package com.alrolix.ytdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.ui.viewmodel.TestViewModel;

/**
 * Binding for activity_test_db_vm: one text bound to the view model's bindingText.
 */
public abstract class ActivityTestDbVmBinding extends ViewDataBinding {
  @Bindable
  protected TestViewModel mData;

  /**
   * Unlike the other bindings here, no view fields are passed, because the one bound text view is
   * kept private in the subclass.
   */
  protected ActivityTestDbVmBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Null is allowed, and the subclass then shows empty text until a model with a field is set.
   */
  public abstract void setData(@Nullable TestViewModel data);

  @Nullable
  public TestViewModel getData() {
    return mData;
  }

  @NonNull
  public static ActivityTestDbVmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTestDbVmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTestDbVmBinding>inflateInternal(inflater, R.layout.activity_test_db_vm, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTestDbVmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTestDbVmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTestDbVmBinding>inflateInternal(inflater, R.layout.activity_test_db_vm, null, false, component);
  }

  /**
   * The layout id selects the binding class, so the view should come from activity_test_db_vm.
   */
  public static ActivityTestDbVmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTestDbVmBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityTestDbVmBinding)bind(component, view, R.layout.activity_test_db_vm);
  }
}
