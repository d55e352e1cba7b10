/*
 * Exposes the ten id-bearing views of activity_picksend_order_vehicles. They are two
 * LinearLayouts, seven TextViews and one ImageView. Static factories inflate the layout or bind to
 * an existing view, always through R.layout.activity_picksend_order_vehicles. The fields are set
 * once in the constructor, whose parameter order the subclass must follow when it passes its
 * mapped views. No variables are declared.
 */
package com.alrolix.ytdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrolix.ytdriver.R;

/**
 * Binding for activity_picksend_order_vehicles.
 */
public abstract class ActivityPicksendOrderVehiclesBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor; the subclass passes slots 1 to 10 in this field order.
   */
  @NonNull
  public final LinearLayout layoutFailure;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final TextView tvDutyDate;

  @NonNull
  public final TextView tvDutyTime;

  @NonNull
  public final TextView tvShift;

  /**
   * The only ImageView; any code that treats it as a TextView fails at the cast in the subclass
   * constructor.
   */
  @NonNull
  public final ImageView itemDeleteShift;

  @NonNull
  public final TextView tvRouteName;

  @NonNull
  public final TextView tvStationName;

  @NonNull
  public final TextView tvVehicleNo;

  @NonNull
  public final TextView tvDriverName;

  /**
   * _localFieldCount is 0 from the subclass, since nothing is observed.
   */
  protected ActivityPicksendOrderVehiclesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutFailure,
      LinearLayout layoutContent,
      TextView tvDutyDate,
      TextView tvDutyTime,
      TextView tvShift,
      ImageView itemDeleteShift,
      TextView tvRouteName,
      TextView tvStationName,
      TextView tvVehicleNo,
      TextView tvDriverName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutFailure = layoutFailure;
    this.layoutContent = layoutContent;
    this.tvDutyDate = tvDutyDate;
    this.tvDutyTime = tvDutyTime;
    this.tvShift = tvShift;
    this.itemDeleteShift = itemDeleteShift;
    this.tvRouteName = tvRouteName;
    this.tvStationName = tvStationName;
    this.tvVehicleNo = tvVehicleNo;
    this.tvDriverName = tvDriverName;
  }

  @NonNull
  public static ActivityPicksendOrderVehiclesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component; with attachToRoot true the inflated tree is
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPicksendOrderVehiclesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPicksendOrderVehiclesBinding>inflateInternal(inflater, R.layout.activity_picksend_order_vehicles, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPicksendOrderVehiclesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: the overload below passes null and false, so no parent layout params
    // apply.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPicksendOrderVehiclesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPicksendOrderVehiclesBinding>inflateInternal(inflater, R.layout.activity_picksend_order_vehicles, null, false, component);
  }

  public static ActivityPicksendOrderVehiclesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPicksendOrderVehiclesBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of a tree inflated from
    // activity_picksend_order_vehicles.
    return (ActivityPicksendOrderVehiclesBinding)bind(component, view, R.layout.activity_picksend_order_vehicles);
  }
}
