/*
 * Exposes the one button of activity_test_db_only as a typed field, with factories that inflate
 * the layout or bind to an existing view of it. Each factory forwards to ViewDataBinding with this
 * layout's id. The versions without a component supply DataBindingUtil's default component.
 */
package com.alrolix.ytdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrolix.ytdriver.R;

/**
 * Binding for activity_test_db_only.
 */
public abstract class ActivityTestDbOnlyBinding extends ViewDataBinding {
  /**
   * Assigned from the view that the subclass maps to slot 1. Its id, ToastBtn, differs in case
   * from this field name.
   */
  @NonNull
  public final Button toastBtn;

  protected ActivityTestDbOnlyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button toastBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toastBtn = toastBtn;
  }

  /**
   * Returns a new binding on each call, through which the caller reaches toastBtn and getRoot().
   */
  @NonNull
  public static ActivityTestDbOnlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTestDbOnlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTestDbOnlyBinding>inflateInternal(inflater, R.layout.activity_test_db_only, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the XML layout parameters of the root are not applied.
   */
  @NonNull
  public static ActivityTestDbOnlyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTestDbOnlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTestDbOnlyBinding>inflateInternal(inflater, R.layout.activity_test_db_only, null, false, component);
  }

  /**
   * Meant for a view already inflated from activity_test_db_only, because the layout id picks the
   * binding type.
   */
  public static ActivityTestDbOnlyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTestDbOnlyBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityTestDbOnlyBinding)bind(component, view, R.layout.activity_test_db_only);
  }
}
