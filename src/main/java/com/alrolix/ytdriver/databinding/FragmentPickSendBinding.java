/*
 * Binding for the pick-and-send fragment layout: three public views and one bindable view-model
 * variable. The static bind and inflate overloads all pass a single layout constant, which is
 * different from the driver task binding's, to ViewDataBinding. The concrete subclass supplies
 * setData.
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
import com.alrolix.ytdriver.ralvator.viewmodel.PickSendFragmentViewmodel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Same shape as the driver task binding, but typed to the ralvator view model.
 */
public abstract class FragmentPickSendBinding extends ViewDataBinding {
  @Bindable
  protected PickSendFragmentViewmodel mData;

  @NonNull
  public final RecyclerViewWithEmpty list;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final View emptyView;

  /**
   * The views are resolved once and kept final, while the model is set later through setData.
   */
  protected FragmentPickSendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerViewWithEmpty list, SmartRefreshLayout refreshLayout, View emptyView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
    this.refreshLayout = refreshLayout;
    this.emptyView = emptyView;
  }

  @Nullable
  public PickSendFragmentViewmodel getData() {
    // This returns the last stored model, or null.
    return mData;
  }

  /**
   * Abstract so that the concrete binding decides how storing a model relates to rebinding.
   */
  public abstract void setData(@Nullable PickSendFragmentViewmodel data);

  public static FragmentPickSendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPickSendBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast depends on the view's hierarchy coming from the layout named by this constant, the
    // same one the inflate overloads use.
    return (FragmentPickSendBinding)bind(bindingComponent, view, 2131493150);
  }

  @NonNull
  public static FragmentPickSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPickSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    // A non-null parent with attachToParent false only supplies layout params and does not adopt
    // the root.
    return (FragmentPickSendBinding)inflateInternal(inflater, 2131493150, parent, attachToParent, bindingComponent);
  }

  @NonNull
  public static FragmentPickSendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPickSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent and false leave the root unattached for the caller to place.
    return (FragmentPickSendBinding)inflateInternal(inflater, 2131493150, null, false, bindingComponent);
  }
}
