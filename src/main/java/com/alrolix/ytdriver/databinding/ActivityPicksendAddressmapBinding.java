/*
 * Declares the binding for the address map screen. It holds three final references, set once by
 * the constructor: a map view from the com.amap.api.maps library, a LazySearchEditText and a
 * RecyclerView. No model field is declared. Instances come from the static inflate methods for
 * activity_picksend_addressmap or from bind on an existing view.
 */
package com.alrolix.ytdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.view.LazySearchEditText;
import com.amap.api.maps.MapView;

/**
 * Binding for activity_picksend_addressmap.
 */
public abstract class ActivityPicksendAddressmapBinding extends ViewDataBinding {
  /**
   * The binding only keeps this reference. Nothing here forwards lifecycle calls to the map view.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final LazySearchEditText searchEditText;

  @NonNull
  public final RecyclerView recyclerView;

  protected ActivityPicksendAddressmapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MapView mapView,
      LazySearchEditText searchEditText,
      RecyclerView recyclerView) {
    // The local field count comes from the subclass, which passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    // Each field takes the argument at its position, and the subclass fills these from mapped
    // slots 1 to 3.
    this.mapView = mapView;
    this.searchEditText = searchEditText;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ActivityPicksendAddressmapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPicksendAddressmapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root gives only layout parameters, and the new view is not added
    // to it.
    return ViewDataBinding.<ActivityPicksendAddressmapBinding>inflateInternal(inflater, R.layout.activity_picksend_addressmap, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPicksendAddressmapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPicksendAddressmapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view is detached and gets no parent layout parameters.
    return ViewDataBinding.<ActivityPicksendAddressmapBinding>inflateInternal(inflater, R.layout.activity_picksend_addressmap, null, false, component);
  }

  public static ActivityPicksendAddressmapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPicksendAddressmapBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for a view inflated from activity_picksend_addressmap, the layout id handed to
    // bind.
    return (ActivityPicksendAddressmapBinding)bind(component, view, R.layout.activity_picksend_addressmap);
  }
}
