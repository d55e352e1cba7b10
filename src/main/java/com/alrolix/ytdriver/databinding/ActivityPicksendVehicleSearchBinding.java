/*
 * Declares typed handles for the vehicle search layout's five views and a bindable
 * PickSendCustomerTaskViewModel held in mData. It also provides static helpers that inflate
 * activity_picksend_vehicle_search or attach to a view built from it. Subclasses supply the views
 * through the protected constructor in the order statusView, container, icon, searchEditText,
 * recyclerView, and must implement setData. getData reads back whatever was last stored.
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
import com.alrolix.ytdriver.app.view.LazySearchEditText;
import com.alrolix.ytdriver.app.view.RecyclerViewWithEmpty;
import com.alrolix.ytdriver.ralvator.viewmodel.PickSendCustomerTaskViewModel;

/**
 * Binding for activity_picksend_vehicle_search.
 */
public abstract class ActivityPicksendVehicleSearchBinding extends ViewDataBinding {
  @NonNull
  public final View statusView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LazySearchEditText searchEditText;

  @NonNull
  public final RecyclerViewWithEmpty recyclerView;

  @Bindable
  protected PickSendCustomerTaskViewModel mData;

  /**
   * Each view is stored once in a final field, so later code cannot repoint it.
   */
  protected ActivityPicksendVehicleSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View statusView,
      LinearLayout container,
      ImageView icon,
      LazySearchEditText searchEditText,
      RecyclerViewWithEmpty recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.statusView = statusView;
    this.container = container;
    this.icon = icon;
    this.searchEditText = searchEditText;
    this.recyclerView = recyclerView;
  }

  /**
   * Declared abstract, so the implementing class decides what happens beyond storing mData.
   */
  public abstract void setData(@Nullable PickSendCustomerTaskViewModel data);

  @Nullable
  public PickSendCustomerTaskViewModel getData() {
    // Returns null until setData is called with a non-null model.
    return mData;
  }

  @NonNull
  public static ActivityPicksendVehicleSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPicksendVehicleSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPicksendVehicleSearchBinding>inflateInternal(inflater, R.layout.activity_picksend_vehicle_search, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPicksendVehicleSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, like the three-argument form called with null and false, but goes
    // through the component overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPicksendVehicleSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPicksendVehicleSearchBinding>inflateInternal(inflater, R.layout.activity_picksend_vehicle_search, null, false, component);
  }

  public static ActivityPicksendVehicleSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPicksendVehicleSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects view to be a root inflated from activity_picksend_vehicle_search; the library maps
    // that layout id to the binding class.
    return (ActivityPicksendVehicleSearchBinding)bind(component, view, R.layout.activity_picksend_vehicle_search);
  }
}
