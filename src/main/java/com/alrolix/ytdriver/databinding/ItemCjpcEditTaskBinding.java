/*
 * Gives typed handles to the fourteen views of the editable task row that carry ids. Unlike the
 * order rows, this binding declares no bean and no setter, so nothing here fills the views; code
 * holding the fields must set text, images and listeners itself. An inflate overload or bind
 * returns ItemCjpcEditTaskBindingImpl. That class locates these views and passes them to the
 * protected constructor in field order.
 */
package com.alrolix.ytdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrolix.ytdriver.R;

/**
 * Binding for item_cjpc_edit_task.
 */
public abstract class ItemCjpcEditTaskBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClick;

  @NonNull
  public final ImageView ivPointMore;

  @NonNull
  public final TextView cjpcEditNumberOfPassengers;

  @NonNull
  public final TextView cjpcEditOrderNumber;

  @NonNull
  public final TextView cjpcEditTravelType;

  @NonNull
  public final TextView cjpcAfterSendingTravelUseCarMode;

  @NonNull
  public final TextView cjpcAfterSendingTravelStatus;

  @NonNull
  public final TextView cjpcEditDepartTime;

  @NonNull
  public final TextView cjpcEditAddress1;

  @NonNull
  public final TextView cjpcEditAddress2;

  @NonNull
  public final TextView cjpcEditAmount;

  @NonNull
  public final TextView cjpcEditPayStatus;

  /**
   * Typed as a plain View, so only View methods such as setVisibility can be used on it without a
   * cast.
   */
  @NonNull
  public final View cjpcEditRemarkNote;

  @NonNull
  public final TextView cjpcEditRemark;

  /**
   * The subclass supplies the views in field order and each one is stored once. If the argument
   * order drifts from the field order, views are assigned to the wrong fields.
   */
  protected ItemCjpcEditTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClick,
      ImageView ivPointMore,
      TextView cjpcEditNumberOfPassengers,
      TextView cjpcEditOrderNumber,
      TextView cjpcEditTravelType,
      TextView cjpcAfterSendingTravelUseCarMode,
      TextView cjpcAfterSendingTravelStatus,
      TextView cjpcEditDepartTime,
      TextView cjpcEditAddress1,
      TextView cjpcEditAddress2,
      TextView cjpcEditAmount,
      TextView cjpcEditPayStatus,
      View cjpcEditRemarkNote,
      TextView cjpcEditRemark) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClick = ivClick;
    this.ivPointMore = ivPointMore;
    this.cjpcEditNumberOfPassengers = cjpcEditNumberOfPassengers;
    this.cjpcEditOrderNumber = cjpcEditOrderNumber;
    this.cjpcEditTravelType = cjpcEditTravelType;
    this.cjpcAfterSendingTravelUseCarMode = cjpcAfterSendingTravelUseCarMode;
    this.cjpcAfterSendingTravelStatus = cjpcAfterSendingTravelStatus;
    this.cjpcEditDepartTime = cjpcEditDepartTime;
    this.cjpcEditAddress1 = cjpcEditAddress1;
    this.cjpcEditAddress2 = cjpcEditAddress2;
    this.cjpcEditAmount = cjpcEditAmount;
    this.cjpcEditPayStatus = cjpcEditPayStatus;
    this.cjpcEditRemarkNote = cjpcEditRemarkNote;
    this.cjpcEditRemark = cjpcEditRemark;
  }

  /**
   * Inflates with the default component. Passing a parent with attachToRoot false gives the row
   * that parent's layout params without adding it.
   */
  @NonNull
  public static ItemCjpcEditTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Hands R.layout.item_cjpc_edit_task to inflateInternal. The annotation allows a null component.
   */
  @NonNull
  @Deprecated
  public static ItemCjpcEditTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCjpcEditTaskBinding>inflateInternal(inflater, R.layout.item_cjpc_edit_task, root, attachToRoot, component);
  }

  /**
   * No parent is given, so root layout attributes that need a parent are not applied.
   */
  @NonNull
  public static ItemCjpcEditTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCjpcEditTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCjpcEditTaskBinding>inflateInternal(inflater, R.layout.item_cjpc_edit_task, null, false, component);
  }

  /**
   * Returns a binding already attached to this root if there is one. Otherwise the view is bound
   * as item_cjpc_edit_task.
   */
  public static ItemCjpcEditTaskBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCjpcEditTaskBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemCjpcEditTaskBinding)bind(component, view, R.layout.item_cjpc_edit_task);
  }
}
