/*
 * Declares the binding for the station choice screen. It has three final view references, set once
 * by the constructor, and a slot for a BaseViewModel. Callers get an instance from one of the
 * static inflate or bind methods for activity_pick_send_choose_station. They then hand the model
 * to setData, which a subclass implements, and getData returns whatever that call last stored.
 */
package com.alrolix.ytdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.ui.BaseViewModel;
import com.alrolix.ytdriver.app.view.LazySearchEditText;
import com.alrolix.ytdriver.app.view.RecyclerViewWithEmpty;

/**
 * Binding for activity_pick_send_choose_station.
 */
public abstract class ActivityPickSendChooseStationBinding extends ViewDataBinding {
  @NonNull
  public final LazySearchEditText searchInput;

  @NonNull
  public final RecyclerViewWithEmpty recyclerView;

  @NonNull
  public final View divider;

  /**
   * Null until setData runs. Only the subclass writes it, and getData reads it back unchanged.
   */
  @Bindable
  protected BaseViewModel mData;

  protected ActivityPickSendChooseStationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LazySearchEditText searchInput,
      RecyclerViewWithEmpty recyclerView,
      View divider) {
    // _localFieldCount tells the base class how many observed fields to track. The subclass in
    // this document passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    // Each view is taken from the argument at the same position. Two of the three are plain View
    // or custom types, so a swapped argument order would compile but bind the wrong view.
    this.searchInput = searchInput;
    this.recyclerView = recyclerView;
    this.divider = divider;
  }

  public abstract void setData(@Nullable BaseViewModel data);

  @Nullable
  public BaseViewModel getData() {
    return mData;
  }

  @NonNull
  public static ActivityPickSendChooseStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form, supplying the default component held by
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPickSendChooseStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, and the inflated view is not
    // added to it.
    return ViewDataBinding.<ActivityPickSendChooseStationBinding>inflateInternal(inflater, R.layout.activity_pick_send_choose_station, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPickSendChooseStationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without any parent, through the two-argument form below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPickSendChooseStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false attachToRoot mean the new view gets no parent layout parameters and
    // stays detached.
    return ViewDataBinding.<ActivityPickSendChooseStationBinding>inflateInternal(inflater, R.layout.activity_pick_send_choose_station, null, false, component);
  }

  public static ActivityPickSendChooseStationBinding bind(@NonNull View view) {
    // Attaches to a view that already exists instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPickSendChooseStationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from activity_pick_send_choose_station. bind is keyed by that
    // layout id.
    return (ActivityPickSendChooseStationBinding)bind(component, view, R.layout.activity_pick_send_choose_station);
  }
}
