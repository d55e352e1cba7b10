/*
 * Declares the binding type for a refreshable list layout. It exposes three views as public final
 * fields: a list that can show an empty state, a SmartRefreshLayout and a footer view. It holds
 * one bindable DriverSpecialNotPaidOrderActivity named activity. The inflate overloads create the
 * layout and the bind overloads wrap a view already inflated from it, with the overloads that take
 * no component forwarding DataBindingUtil's default one. A concrete subclass maps the views and
 * implements setActivity.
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
import com.alrolix.ytdriver.manage.ui.DriverSpecialNotPaidOrderActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityDriverCarpoolNotPaidOrderBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerViewWithEmpty recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final View footerView;

  /**
   * Holds the value last passed to setActivity. It stays null until set, and getActivity returns
   * it unchanged.
   */
  @Bindable
  protected DriverSpecialNotPaidOrderActivity activity;

  /**
   * Only stores the three views. The subclass must cast them from its mapped array before calling
   * this.
   */
  protected ActivityDriverCarpoolNotPaidOrderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerViewWithEmpty recyclerView, SmartRefreshLayout refreshLayout,
      View footerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.footerView = footerView;
  }

  /**
   * The implementing class decides whether a new value also triggers a rebind.
   */
  public abstract void setActivity(@Nullable DriverSpecialNotPaidOrderActivity activity);

  @Nullable
  public DriverSpecialNotPaidOrderActivity getActivity() {
    return activity;
  }

  @NonNull
  public static ActivityDriverCarpoolNotPaidOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload. With attachToRoot false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDriverCarpoolNotPaidOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must attach the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  // 2131492937 is the layout resource id of this binding
  @Deprecated
  @NonNull
  public static ActivityDriverCarpoolNotPaidOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here. The cast narrows the generic inflateInternal result to this
    // binding type.
    return (ActivityDriverCarpoolNotPaidOrderBinding)ViewDataBinding.<ActivityDriverCarpoolNotPaidOrderBinding>inflateInternal(inflater, 2131492937, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityDriverCarpoolNotPaidOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityDriverCarpoolNotPaidOrderBinding)ViewDataBinding.<ActivityDriverCarpoolNotPaidOrderBinding>inflateInternal(inflater, 2131492937, null, false, component);
  }

  /**
   * Wraps a view tree inflated elsewhere instead of inflating a new one.
   */
  public static ActivityDriverCarpoolNotPaidOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDriverCarpoolNotPaidOrderBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityDriverCarpoolNotPaidOrderBinding)bind(component, view, 2131492937);
  }
}
