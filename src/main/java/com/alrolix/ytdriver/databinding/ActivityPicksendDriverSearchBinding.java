/*
 * Holds typed references to the views of the activity_picksend_driver_search layout and one
 * bindable view-model slot, and offers static factories that either inflate that layout or attach
 * to a view already inflated from it. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout id, and every bind overload ends in the
 * library's bind with the same id, so the concrete subclass returned is picked by the data binding
 * library. The view fields are fixed once in the constructor, and the data slot changes only
 * through the abstract setData.
 */
package com.alrolix.ytdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.ui.BaseViewModel;
import com.alrolix.ytdriver.app.view.LazySearchEditText;
import com.alrolix.ytdriver.app.view.RecyclerViewWithEmpty;

public abstract class ActivityPicksendDriverSearchBinding extends ViewDataBinding {
  @NonNull
  public final LazySearchEditText searchEditText;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RecyclerViewWithEmpty recyclerView;

  @NonNull
  public final View statusView;

  @Bindable
  protected BaseViewModel data;

  /**
   * Takes views that have already been located, in a fixed parameter order; the subclass decides
   * which slot of its binding array feeds each parameter and casts it first.
   */
  protected ActivityPicksendDriverSearchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LazySearchEditText searchEditText, ImageView icon,
      LinearLayout container, RecyclerViewWithEmpty recyclerView, View statusView) {
    // The parent must be constructed before the final view fields can be assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.searchEditText = searchEditText;
    this.icon = icon;
    this.container = container;
    this.recyclerView = recyclerView;
    this.statusView = statusView;
  }

  public abstract void setData(@Nullable BaseViewModel data);

  @Nullable
  public BaseViewModel getData() {
    return data;
  }

  @NonNull
  public static ActivityPicksendDriverSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPicksendDriverSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach, so the root gets no layout params from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPicksendDriverSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPicksendDriverSearchBinding>inflateInternal(inflater, R.layout.activity_picksend_driver_search, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivityPicksendDriverSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPicksendDriverSearchBinding>inflateInternal(inflater, R.layout.activity_picksend_driver_search, root, attachToRoot, component);
  }

  public static ActivityPicksendDriverSearchBinding bind(@NonNull View view) {
    // Expects a view already inflated from this layout, not a fresh inflation.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPicksendDriverSearchBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityPicksendDriverSearchBinding)bind(component, view, R.layout.activity_picksend_driver_search);
  }
}
