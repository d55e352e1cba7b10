/*
 * Gives typed access to the three id'd views of dialog_my_bottom_station_select: a TextView, an
 * ImageView and a RecyclerView. The static factories either inflate that layout or bind to a view
 * already inflated from it. The overloads without a component resolve
 * DataBindingUtil.getDefaultComponent() and call the overload that takes one, so both routes reach
 * inflateInternal or the base bind with this layout id.
 */
package com.alrolix.ytdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolix.ytdriver.R;

/**
 * Binding for dialog_my_bottom_station_select.
 */
public abstract class DialogMyBottomStationSelectBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RecyclerView stationList;

  /**
   * The views arrive already found by the subclass. Because the fields are final, a layout with a
   * different view under the same id would need a new binding rather than a reassignment.
   */
  protected DialogMyBottomStationSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText,
      ImageView icon,
      RecyclerView stationList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.icon = icon;
    this.stationList = stationList;
  }

  @NonNull
  public static DialogMyBottomStationSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether root becomes the parent of the inflated tree or only lends it
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMyBottomStationSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogMyBottomStationSelectBinding>inflateInternal(inflater, R.layout.dialog_my_bottom_station_select, root, attachToRoot, component);
  }

  @NonNull
  public static DialogMyBottomStationSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMyBottomStationSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means the caller must add the returned root view to a
    // container itself.
    return ViewDataBinding.<DialogMyBottomStationSelectBinding>inflateInternal(inflater, R.layout.dialog_my_bottom_station_select, null, false, component);
  }

  public static DialogMyBottomStationSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogMyBottomStationSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from dialog_my_bottom_station_select.
    return (DialogMyBottomStationSelectBinding)bind(component, view, R.layout.dialog_my_bottom_station_select);
  }
}
