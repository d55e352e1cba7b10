/*
 * Gives typed access to the single map view of activity_see_one_vehicle_map, with static factories
 * that inflate that layout or bind to a view already inflated from it. Every factory ends in
 * ViewDataBinding, which builds the concrete subclass. The overloads without a component forward
 * with DataBindingUtil.getDefaultComponent().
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
import com.amap.api.maps.MapView;

/**
 * Binding for activity_see_one_vehicle_map.
 */
public abstract class ActivitySeeOneVehicleMapBinding extends ViewDataBinding {
  /**
   * Set once by the constructor from the view the subclass found by id.
   */
  @NonNull
  public final MapView mMapView;

  protected ActivitySeeOneVehicleMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MapView mMapView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mMapView = mMapView;
  }

  /**
   * With attachToRoot true, the inflated tree is added to root. With false, root only supplies
   * layout parameters, and a null root supplies none.
   */
  @NonNull
  public static ActivitySeeOneVehicleMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySeeOneVehicleMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySeeOneVehicleMapBinding>inflateInternal(inflater, R.layout.activity_see_one_vehicle_map, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so XML layout parameters on the root element are ignored.
   */
  @NonNull
  public static ActivitySeeOneVehicleMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySeeOneVehicleMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySeeOneVehicleMapBinding>inflateInternal(inflater, R.layout.activity_see_one_vehicle_map, null, false, component);
  }

  /**
   * The view should be the root of this layout, since the layout id chooses which binding class is
   * built.
   */
  public static ActivitySeeOneVehicleMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySeeOneVehicleMapBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySeeOneVehicleMapBinding)bind(component, view, R.layout.activity_see_one_vehicle_map);
  }
}
