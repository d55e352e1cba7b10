/*
 * Holds references to the three views of the shift selection layout: a search input, a list that
 * supports an empty state and a divider. There is no data variable. Instances come from the static
 * inflate and bind methods, which all use R.layout.activity_pick_select_shift, with the
 * non-deprecated forms adding DataBindingUtil's default component.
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
import com.alrolix.ytdriver.app.view.LazySearchEditText;
import com.alrolix.ytdriver.app.view.RecyclerViewWithEmpty;

/**
 * Binding for activity_pick_select_shift.
 */
public abstract class ActivityPickSelectShiftBinding extends ViewDataBinding {
  /**
   * Like the other view fields, this is final and set once in the constructor.
   */
  @NonNull
  public final LazySearchEditText searchView;

  @NonNull
  public final RecyclerViewWithEmpty recyclerView;

  @NonNull
  public final View divider;

  /**
   * A concrete binding must pass the views in this order. The types differ, so passing them in a
   * wrong order does not compile.
   */
  protected ActivityPickSelectShiftBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LazySearchEditText searchView,
      RecyclerViewWithEmpty recyclerView,
      View divider) {
    // Runs before the fields are assigned and passes the local field count on to ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.searchView = searchView;
    this.recyclerView = recyclerView;
    this.divider = divider;
  }

  @NonNull
  public static ActivityPickSelectShiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPickSelectShiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates under root, attaches only when attachToRoot is true, and returns this binding type.
    return ViewDataBinding.<ActivityPickSelectShiftBinding>inflateInternal(inflater, R.layout.activity_pick_select_shift, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPickSelectShiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPickSelectShiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and no attach leave the root detached, without parent layout params.
    return ViewDataBinding.<ActivityPickSelectShiftBinding>inflateInternal(inflater, R.layout.activity_pick_select_shift, null, false, component);
  }

  public static ActivityPickSelectShiftBinding bind(@NonNull View view) {
    // Binds an already inflated view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPickSelectShiftBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be this layout's root, since the result is cast to this type.
    return (ActivityPickSelectShiftBinding)bind(component, view, R.layout.activity_pick_select_shift);
  }
}
