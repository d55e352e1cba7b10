/*
 * Exposes the map view and title text view of a customer-map layout, plus a bindable
 * BaseViewModel. The static inflate and bind overloads all reach ViewDataBinding with one layout
 * id. The concrete subclass supplies the two views through the protected constructor and decides
 * what setData does.
 */
package com.alrolix.ytdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.amap.api.maps.MapView;
import com.alrolix.ytdriver.app.ui.BaseViewModel;

public abstract class ActivityChooseCustomerMapBinding extends ViewDataBinding {
  @NonNull
  public final MapView mapView;

  @NonNull
  public final TextView titleView;

  /**
   * The bindable data variable, null until the subclass's setData writes it. getData returns
   * whatever was stored last.
   */
  @Bindable
  protected BaseViewModel mData;

  /**
   * The base constructor runs before the final view fields are assigned. Both views come from the
   * subclass, already found in the inflated tree.
   */
  protected ActivityChooseCustomerMapBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MapView mapView, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mapView = mapView;
    this.titleView = titleView;
  }

  public abstract void setData(@Nullable BaseViewModel data);

  @Nullable
  public BaseViewModel getData() {
    return mData;
  }

  @NonNull
  public static ActivityChooseCustomerMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Takes DataBindingUtil's default component, and the deprecated four-argument overload does
    // the work.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityChooseCustomerMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChooseCustomerMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent or attachment, so the returned root has no parent until the caller
    // adds it.
    return ViewDataBinding.<ActivityChooseCustomerMapBinding>inflateInternal(inflater, 2131492914, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivityChooseCustomerMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityChooseCustomerMapBinding>inflateInternal(inflater, 2131492914, root, attachToRoot, component);
  }

  public static ActivityChooseCustomerMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChooseCustomerMapBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast depends on the view having been inflated from this same layout id.
    return (ActivityChooseCustomerMapBinding)bind(component, view, 2131492914);
  }
}
