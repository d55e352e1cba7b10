/*
 * Binding for the pick-and-send dispatch list layout. It exposes ten views: a root layout, a check
 * box, a bottom bar, a list with an empty view, a refresh layout, a title and three BLTextView
 * buttons. It also exposes two bindable variables, the dispatch view model and the owning
 * fragment. All static factories pass one shared layout constant to ViewDataBinding.bind or
 * inflateInternal, using DataBindingUtil.getDefaultComponent() when no component is given. Setting
 * either variable is left to the concrete subclass.
 */
package com.alrolix.ytdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrolix.ytdriver.app.view.RecyclerViewWithEmpty;
import com.alrolix.ytdriver.ralvator.fragment.PickSendDispatchListFragment;
import com.alrolix.ytdriver.ralvator.viewmodel.PickSendDispatchViewModel;
import com.noober.background.view.BLTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentPickSendDispatchListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final RecyclerViewWithEmpty recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final BLTextView tvConfirm;

  @NonNull
  public final BLTextView tvCancel;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final BLTextView submitButton;

  @NonNull
  public final View emptyView;

  /**
   * This is the layout's data variable; unlike the other bindings' mData it has no prefix, and it
   * is null until setData runs.
   */
  @Bindable
  protected PickSendDispatchViewModel data;

  /**
   * This second bindable variable gives the layout access to the hosting fragment; it is null
   * until setFragment is called.
   */
  @Bindable
  protected PickSendDispatchListFragment fragment;

  /**
   * The ten view arguments must be supplied in exactly this order, because several share a type
   * (three BLTextViews, two LinearLayouts) and a swap would not be caught by the compiler. Both
   * variables start as null.
   */
  protected FragmentPickSendDispatchListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout rootLayout, CheckBox checkBox, LinearLayout bottomLayout,
      RecyclerViewWithEmpty recyclerView, SmartRefreshLayout refreshLayout,
      BLTextView tvConfirm, BLTextView tvCancel, TextView titleText,
      BLTextView submitButton, View emptyView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.checkBox = checkBox;
    this.bottomLayout = bottomLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvConfirm = tvConfirm;
    this.tvCancel = tvCancel;
    this.titleText = titleText;
    this.submitButton = submitButton;
    this.emptyView = emptyView;
  }

  @Nullable
  public PickSendDispatchViewModel getData() {
    // This returns the last model passed to setData, or null.
    return data;
  }

  /**
   * Abstract, so the concrete binding decides what storing the model triggers.
   */
  public abstract void setData(@Nullable PickSendDispatchViewModel data);

  @Nullable
  public PickSendDispatchListFragment getFragment() {
    // This returns the last fragment passed to setFragment, or null.
    return fragment;
  }

  /**
   * Abstract like setData; the two variables are set independently and in either order.
   */
  public abstract void setFragment(@Nullable PickSendDispatchListFragment fragment);

  public static FragmentPickSendDispatchListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPickSendDispatchListBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The constant must match the inflate overloads' constant, because the cast assumes the view
    // comes from that layout.
    return (FragmentPickSendDispatchListBinding)bind(bindingComponent, view, 2131493151);
  }

  @NonNull
  public static FragmentPickSendDispatchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPickSendDispatchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    // With attachToParent false and a non-null parent, only layout params come from the parent.
    return (FragmentPickSendDispatchListBinding)inflateInternal(inflater, 2131493151, parent, attachToParent, bindingComponent);
  }

  @NonNull
  public static FragmentPickSendDispatchListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPickSendDispatchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent and false return a detached root that the caller must attach.
    return (FragmentPickSendDispatchListBinding)inflateInternal(inflater, 2131493151, null, false, bindingComponent);
  }
}
