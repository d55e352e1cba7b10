/*
 * Binding for the driver pick-and-send task layout: it exposes a list that has an empty-state
 * view, a smart refresh layout and that empty view, plus one bindable view-model variable. The
 * static factories all funnel into ViewDataBinding.bind or inflateInternal with one shared layout
 * constant, and the overloads without a component use DataBindingUtil.getDefaultComponent(). The
 * concrete subclass decides what setData does.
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

import com.alrolix.ytdriver.app.view.RecyclerViewWithEmpty;
import com.alrolix.ytdriver.manage.viewmodel.DriverPickSendTaskFragmentViewmodel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentDriverPickSendTaskBinding extends ViewDataBinding {
  @Bindable
  protected DriverPickSendTaskFragmentViewmodel mData;

  @NonNull
  public final RecyclerViewWithEmpty list;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final View emptyView;

  /**
   * The views are fixed at construction; the view model is not a constructor argument and starts
   * as null.
   */
  protected FragmentDriverPickSendTaskBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerViewWithEmpty list, SmartRefreshLayout refreshLayout,
      View emptyView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
    this.refreshLayout = refreshLayout;
    this.emptyView = emptyView;
  }

  /**
   * Abstract so that the concrete binding controls whether storing a new model also schedules a
   * rebind.
   */
  public abstract void setData(@Nullable DriverPickSendTaskFragmentViewmodel data);

  @Nullable
  public DriverPickSendTaskFragmentViewmodel getData() {
    // This returns whatever was last stored, or null if nothing was set.
    return mData;
  }

  public static FragmentDriverPickSendTaskBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDriverPickSendTaskBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The constant must match the one in the inflate overloads, otherwise bind and inflate would
    // refer to different layouts.
    return (FragmentDriverPickSendTaskBinding)bind(bindingComponent, view, 2131493145);
  }

  @NonNull
  public static FragmentDriverPickSendTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDriverPickSendTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    // With a non-null parent and attachToParent false, the parent only supplies layout params and
    // the root stays detached.
    return (FragmentDriverPickSendTaskBinding)inflateInternal(inflater, 2131493145, parent, attachToParent, bindingComponent);
  }

  @NonNull
  public static FragmentDriverPickSendTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDriverPickSendTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // The root is created with no parent, so the caller must attach it.
    return (FragmentDriverPickSendTaskBinding)inflateInternal(inflater, 2131493145, null, false, bindingComponent);
  }
}
