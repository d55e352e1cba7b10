/*
 * Declares the binding for the item_pick_send_driver_data layout. It exposes the two views that
 * layout names and holds the bindable DriverOrderBean. Its inflate and bind helpers route through
 * ViewDataBinding with that layout, and a subclass supplies setBean and the actual view updates.
 */
package com.alrolix.ytdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.ralvator.bean.DriverOrderBean;

/**
 * Instances come only from the static factories below, since the class is abstract and its
 * constructor is protected.
 */
public abstract class ItemPickSendDriverDataBinding extends ViewDataBinding {
  @NonNull
  public final TextView showInfoText;

  @NonNull
  public final View spacerView;

  @Bindable
  protected DriverOrderBean mBean;

  protected ItemPickSendDriverDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView showInfoText, View spacerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.showInfoText = showInfoText;
    this.spacerView = spacerView;
  }

  public abstract void setBean(@Nullable DriverOrderBean bean);

  @Nullable
  public DriverOrderBean getBean() {
    return mBean;
  }

  /**
   * The overloads without a component pass DataBindingUtil.getDefaultComponent() on to the
   * deprecated overloads that take one.
   */
  @NonNull
  public static ItemPickSendDriverDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPickSendDriverDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps an already inflated view, which must come from this same layout.
   */
  public static ItemPickSendDriverDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPickSendDriverDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPickSendDriverDataBinding>inflateInternal(inflater, R.layout.item_pick_send_driver_data, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemPickSendDriverDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must attach the root view
    // itself.
    return ViewDataBinding.<ItemPickSendDriverDataBinding>inflateInternal(inflater, R.layout.item_pick_send_driver_data, null, false, component);
  }

  @Deprecated
  public static ItemPickSendDriverDataBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemPickSendDriverDataBinding)bind(component, view, R.layout.item_pick_send_driver_data);
  }
}
