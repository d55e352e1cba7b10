/*
 * Exposes the views of the all-vehicles map screen as typed final fields, with static factories
 * that inflate activity_see_all_vehicle_map or wrap a view already inflated from it. Every factory
 * ends in ViewDataBinding, which builds the concrete subclass. That subclass hands the six views
 * to the protected constructor in a fixed order. The overloads without a component pass
 * DataBindingUtil's default component, so the deprecated ones are the only place in this class
 * where a caller supplies one.
 */
package com.alrolix.ytdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrolix.ytdriver.R;
import com.amap.api.maps.MapView;

/**
 * Binding for activity_see_all_vehicle_map.
 */
public abstract class ActivitySeeAllVehicleMapBinding extends ViewDataBinding {
  /**
   * Fields are set once in the constructor and never reassigned. The order of the constructor
   * arguments, not the names, decides which view lands in which field.
   */
  @NonNull
  public final LinearLayout layoutLocationDisabled;

  @NonNull
  public final LinearLayout layoutVehicleCount;

  @NonNull
  public final TextView tvOnlineVehicleNum;

  @NonNull
  public final TextView tvTotalVehicleNum;

  @NonNull
  public final FrameLayout layoutMap;

  @NonNull
  public final MapView mMapView;

  /**
   * _localFieldCount is the number of observable fields the subclass watches, and the subclass
   * passes 0.
   */
  protected ActivitySeeAllVehicleMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutLocationDisabled,
      LinearLayout layoutVehicleCount,
      TextView tvOnlineVehicleNum,
      TextView tvTotalVehicleNum,
      FrameLayout layoutMap,
      MapView mMapView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutLocationDisabled = layoutLocationDisabled;
    this.layoutVehicleCount = layoutVehicleCount;
    this.tvOnlineVehicleNum = tvOnlineVehicleNum;
    this.tvTotalVehicleNum = tvTotalVehicleNum;
    this.layoutMap = layoutMap;
    this.mMapView = mMapView;
  }

  /**
   * attachToRoot follows LayoutInflater: true adds the inflated tree to root, while false only
   * uses root for layout parameters.
   */
  @NonNull
  public static ActivitySeeAllVehicleMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySeeAllVehicleMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySeeAllVehicleMapBinding>inflateInternal(inflater, R.layout.activity_see_all_vehicle_map, root, attachToRoot, component);
  }

  /**
   * Inflates with a null root and attachToRoot false, so layout parameters on the root element in
   * XML are not applied.
   */
  @NonNull
  public static ActivitySeeAllVehicleMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySeeAllVehicleMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySeeAllVehicleMapBinding>inflateInternal(inflater, R.layout.activity_see_all_vehicle_map, null, false, component);
  }

  /**
   * The view is expected to come from activity_see_all_vehicle_map, because that layout id selects
   * the binding class.
   */
  public static ActivitySeeAllVehicleMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySeeAllVehicleMapBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the general ViewDataBinding returned by the lookup to this type.
    return (ActivitySeeAllVehicleMapBinding)bind(component, view, R.layout.activity_see_all_vehicle_map);
  }
}
