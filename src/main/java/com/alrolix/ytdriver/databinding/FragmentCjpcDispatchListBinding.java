/*
 * Exposes two views of fragment_cjpc_dispatch_list, a BusinessTagView and a ViewPager2, as final
 * fields. The static factories inflate the layout or attach to an inflated view. Overloads without
 * a component fill in DataBindingUtil.getDefaultComponent() and delegate, so every route ends in
 * inflateInternal or the base bind with this layout id.
 */
package com.alrolix.ytdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.common.view.BusinessTagView;

/**
 * Binding for fragment_cjpc_dispatch_list.
 */
public abstract class FragmentCjpcDispatchListBinding extends ViewDataBinding {
  @NonNull
  public final BusinessTagView tagLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * The subclass passes the two views in this order. Since their types differ, a swap would fail
   * at compile time.
   */
  protected FragmentCjpcDispatchListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BusinessTagView tagLayout,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tagLayout = tagLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentCjpcDispatchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root is optional. It becomes the parent only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCjpcDispatchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCjpcDispatchListBinding>inflateInternal(inflater, R.layout.fragment_cjpc_dispatch_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCjpcDispatchListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCjpcDispatchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, leaving placement to the caller.
    return ViewDataBinding.<FragmentCjpcDispatchListBinding>inflateInternal(inflater, R.layout.fragment_cjpc_dispatch_list, null, false, component);
  }

  public static FragmentCjpcDispatchListBinding bind(@NonNull View view) {
    // Uses the default component before delegating.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCjpcDispatchListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view's binding came from fragment_cjpc_dispatch_list.
    return (FragmentCjpcDispatchListBinding)bind(component, view, R.layout.fragment_cjpc_dispatch_list);
  }
}
