/*
 * Holds typed references to the four views of the exchange-order layout (a linear layout, two
 * recycler views and a smart refresh layout) and offers static factories that either inflate that
 * layout or attach to a view already inflated from it. Every factory ends in ViewDataBinding.bind
 * or inflateInternal with the same layout constant. The overloads that take no component argument
 * fill it from DataBindingUtil.getDefaultComponent(), so each path returns the same concrete
 * binding type for this layout.
 */
package com.alrolix.ytdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentDriverExchangeOrderBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RecyclerView orderList;

  @NonNull
  public final RecyclerView exchangeList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * The view arguments arrive already resolved from the inflated hierarchy and are stored in final
   * fields, so a binding keeps the same views for its whole life.
   */
  protected FragmentDriverExchangeOrderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout linearLayout, RecyclerView orderList,
      RecyclerView exchangeList, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearLayout = linearLayout;
    this.orderList = orderList;
    this.exchangeList = exchangeList;
    this.refreshLayout = refreshLayout;
  }

  public static FragmentDriverExchangeOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDriverExchangeOrderBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast assumes the view comes from the layout named by this constant, which is the same
    // one the inflate overloads below use; the four constants must stay equal.
    return (FragmentDriverExchangeOrderBinding)bind(bindingComponent, view, 2131493144);
  }

  @NonNull
  public static FragmentDriverExchangeOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDriverExchangeOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    // When attachToParent is true the inflated root is added to parent; when it is false, a
    // non-null parent only supplies layout params.
    return (FragmentDriverExchangeOrderBinding)inflateInternal(inflater, 2131493144, parent, attachToParent, bindingComponent);
  }

  @NonNull
  public static FragmentDriverExchangeOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDriverExchangeOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passing a null parent and false leaves the root detached and without parent layout params,
    // so the caller must add it to a container.
    return (FragmentDriverExchangeOrderBinding)inflateInternal(inflater, 2131493144, null, false, bindingComponent);
  }
}
