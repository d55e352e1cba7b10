/*
 * Abstract binding for the activity_driver_special_not_paid_order layout. It holds the
 * RecyclerViewWithEmpty, the SmartRefreshLayout and the contentView found in that layout, plus a
 * bindable DriverSpecialNotPaidOrderActivity. The inflate methods build the view tree from that
 * layout resource, and the bind methods wrap a tree that already exists. Every route returns the
 * concrete subclass picked for the layout, which implements setActivity.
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
import com.alrolix.ytdriver.app.view.RecyclerViewWithEmpty;
import com.alrolix.ytdriver.manage.ui.DriverSpecialNotPaidOrderActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityDriverSpecialNotPaidOrderBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerViewWithEmpty recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final View contentView;

  /**
   * Set only through setActivity in the subclass; getActivity returns it as stored, and it is null
   * before any call.
   */
  @Bindable
  protected DriverSpecialNotPaidOrderActivity mActivity;

  protected ActivityDriverSpecialNotPaidOrderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerViewWithEmpty recyclerView, SmartRefreshLayout refreshLayout,
      View contentView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.contentView = contentView;
  }

  @NonNull
  public static ActivityDriverSpecialNotPaidOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component from DataBindingUtil, so any DataBindingComponent set globally
    // there is used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDriverSpecialNotPaidOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDriverSpecialNotPaidOrderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates the layout, adds it to root only when attachToRoot is true, and
    // returns the binding tied to the layout id.
    return ViewDataBinding.<ActivityDriverSpecialNotPaidOrderBinding>inflateInternal(inflater, R.layout.activity_driver_special_not_paid_order, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityDriverSpecialNotPaidOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching: the caller must place the returned root view itself.
    return ViewDataBinding.<ActivityDriverSpecialNotPaidOrderBinding>inflateInternal(inflater, R.layout.activity_driver_special_not_paid_order, null, false, component);
  }

  public static ActivityDriverSpecialNotPaidOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDriverSpecialNotPaidOrderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view was inflated from this layout; bind uses the layout id to
    // choose the binding class.
    return (ActivityDriverSpecialNotPaidOrderBinding)bind(component, view, R.layout.activity_driver_special_not_paid_order);
  }

  @Nullable
  public DriverSpecialNotPaidOrderActivity getActivity() {
    return mActivity;
  }

  public abstract void setActivity(@Nullable DriverSpecialNotPaidOrderActivity activity);
}
