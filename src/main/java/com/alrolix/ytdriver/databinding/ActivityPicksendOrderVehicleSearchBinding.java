/*
 * Exposes the three id-bearing views of activity_picksend_order_vehicle_search: a
 * LazySearchEditText, a RecyclerViewWithEmpty and a plain View. Static factories either inflate
 * that layout or bind to an existing view from it, always passing
 * R.layout.activity_picksend_order_vehicle_search. The layout declares no variables, so the
 * binding holds only view references fixed at construction.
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
 * Binding for activity_picksend_order_vehicle_search.
 */
public abstract class ActivityPicksendOrderVehicleSearchBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor; the three fields' order matches the constructor parameters
   * and the subclass's slots 1 to 3.
   */
  @NonNull
  public final LazySearchEditText searchEdit;

  @NonNull
  public final RecyclerViewWithEmpty vehicleList;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View emptyView;

  protected ActivityPicksendOrderVehicleSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LazySearchEditText searchEdit,
      RecyclerViewWithEmpty vehicleList,
      View emptyView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchEdit = searchEdit;
    this.vehicleList = vehicleList;
    this.emptyView = emptyView;
  }

  @NonNull
  public static ActivityPicksendOrderVehicleSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component; with attachToRoot true the inflated tree is
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPicksendOrderVehicleSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPicksendOrderVehicleSearchBinding>inflateInternal(inflater, R.layout.activity_picksend_order_vehicle_search, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPicksendOrderVehicleSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: the overload below passes null and false, so no parent layout params
    // apply.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPicksendOrderVehicleSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPicksendOrderVehicleSearchBinding>inflateInternal(inflater, R.layout.activity_picksend_order_vehicle_search, null, false, component);
  }

  public static ActivityPicksendOrderVehicleSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPicksendOrderVehicleSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of a tree inflated from
    // activity_picksend_order_vehicle_search.
    return (ActivityPicksendOrderVehicleSearchBinding)bind(component, view, R.layout.activity_picksend_order_vehicle_search);
  }
}
