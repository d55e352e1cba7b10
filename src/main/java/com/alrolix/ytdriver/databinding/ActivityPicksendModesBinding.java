/*
 * Exposes typed references to the views of the activity_picksend_modes layout, among them a map
 * view, a date tab view and a business tag view, plus one bindable slot for the hosting
 * PickSendModesActivity. The static inflate overloads all reach ViewDataBinding.inflateInternal
 * with this layout id, and the bind overloads reach the library's bind with the same id. The view
 * fields are final and set only in the constructor, while the activity slot changes only through
 * the abstract setActivity and may be null.
 */
package com.alrolix.ytdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.amap.api.maps.MapView;
import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.common.view.BusinessTagView;
import com.alrolix.ytdriver.common.view.DateSelectionTabView;
import com.alrolix.ytdriver.ralvator.ui.PickSendModesActivity;

public abstract class ActivityPicksendModesBinding extends ViewDataBinding {
  @NonNull
  public final BusinessTagView businessTag;

  @NonNull
  public final DateSelectionTabView dateTabs;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final LinearLayout container;

  /**
   * Layout variable for the hosting activity; getActivity returns null until a subclass stores
   * one.
   */
  @Bindable
  protected PickSendModesActivity activity;

  /**
   * The order of the parameters is the contract with the subclass, which casts each one from a
   * numbered slot of its binding array before passing it in.
   */
  protected ActivityPicksendModesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BusinessTagView businessTag, DateSelectionTabView dateTabs,
      MapView mapView, TextView firstText, TextView secondText, LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.businessTag = businessTag;
    this.dateTabs = dateTabs;
    this.mapView = mapView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.container = container;
  }

  public abstract void setActivity(@Nullable PickSendModesActivity activity);

  @Nullable
  public PickSendModesActivity getActivity() {
    return activity;
  }

  @NonNull
  public static ActivityPicksendModesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPicksendModesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPicksendModesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPicksendModesBinding>inflateInternal(inflater, R.layout.activity_picksend_modes, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivityPicksendModesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every other inflate overload ends here, with the component defaulting to
    // DataBindingUtil.getDefaultComponent().
    return ViewDataBinding.<ActivityPicksendModesBinding>inflateInternal(inflater, R.layout.activity_picksend_modes, root, attachToRoot, component);
  }

  public static ActivityPicksendModesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPicksendModesBinding bind(@NonNull View view, @Nullable Object component) {
    // For a view already inflated from this layout; reuses any binding already stored on it or
    // creates one.
    return (ActivityPicksendModesBinding)bind(component, view, R.layout.activity_picksend_modes);
  }
}
