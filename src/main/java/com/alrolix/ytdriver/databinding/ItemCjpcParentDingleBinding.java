/*
 * Binding type for the parent row layout; it adds no views and no variables to the base class, so
 * only the root is reachable through it. Every inflate and bind overload ends in inflateInternal
 * or ViewDataBinding.bind with R.layout.item_cjpc_parent_dingle.
 */
package com.alrolix.ytdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrolix.ytdriver.R;

/**
 * Binding for item_cjpc_parent_dingle.
 */
public abstract class ItemCjpcParentDingleBinding extends ViewDataBinding {
  /**
   * Takes no views, so there is nothing beyond the base class to set up.
   */
  protected ItemCjpcParentDingleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Passing a parent with attachToRoot false gives the row that parent's layout params without
   * adding it.
   */
  @NonNull
  public static ItemCjpcParentDingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCjpcParentDingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCjpcParentDingleBinding>inflateInternal(inflater, R.layout.item_cjpc_parent_dingle, root, attachToRoot, component);
  }

  /**
   * No parent is given, so root layout attributes that need a parent are not applied.
   */
  @NonNull
  public static ItemCjpcParentDingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCjpcParentDingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCjpcParentDingleBinding>inflateInternal(inflater, R.layout.item_cjpc_parent_dingle, null, false, component);
  }

  /**
   * Returns a binding already attached to this root if there is one.
   */
  public static ItemCjpcParentDingleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCjpcParentDingleBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemCjpcParentDingleBinding)bind(component, view, R.layout.item_cjpc_parent_dingle);
  }
}
