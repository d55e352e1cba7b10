/*
 * Exposes six views of the passenger row and stores the ShuttlePassenger last passed to setBean.
 * An inflate overload or bind returns the concrete subclass. That subclass passes the views to the
 * protected constructor and implements setBean, and getBean returns the stored passenger or null.
 */
package com.alrolix.ytdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.ralvator.bean.ShuttlePassenger;

/**
 * Row binding for a passenger of a pick/send task, with the passenger as bean.
 */
public abstract class ItemCustomerListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvCustomerPhone;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRemark;

  /**
   * Typed as a plain View, so only View methods apply without a cast.
   */
  @NonNull
  public final View rlSeat;

  /**
   * Starts as null and is marked bindable so changes can be reported under the bean id.
   */
  @Bindable
  protected ShuttlePassenger mBean;

  /**
   * Stores each view argument in the field of the same name. The argument order must stay aligned
   * with the field order.
   */
  protected ItemCustomerListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDelete,
      TextView tvAddress,
      TextView tvCustomerPhone,
      TextView tvName,
      TextView tvRemark,
      View rlSeat) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDelete = ivDelete;
    this.tvAddress = tvAddress;
    this.tvCustomerPhone = tvCustomerPhone;
    this.tvName = tvName;
    this.tvRemark = tvRemark;
    this.rlSeat = rlSeat;
  }

  /**
   * The subclass implements this, and the annotation allows null.
   */
  public abstract void setBean(@Nullable ShuttlePassenger bean);

  @Nullable
  public ShuttlePassenger getBean() {
    return mBean;
  }

  /**
   * Uses the default component. Passing a parent with attachToRoot false gives the row that
   * parent's layout params without adding it.
   */
  @NonNull
  public static ItemCustomerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCustomerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCustomerListBinding>inflateInternal(inflater, R.layout.item_customer_list, root, attachToRoot, component);
  }

  /**
   * No parent is given, so root layout attributes that need a parent are not applied.
   */
  @NonNull
  public static ItemCustomerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCustomerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCustomerListBinding>inflateInternal(inflater, R.layout.item_customer_list, null, false, component);
  }

  /**
   * Returns a binding already attached to this root if there is one; otherwise it binds the view
   * as item_customer_list.
   */
  public static ItemCustomerListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCustomerListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemCustomerListBinding)bind(component, view, R.layout.item_customer_list);
  }
}
