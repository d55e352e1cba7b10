/*
 * Exposes the ten views of the task detail row that carry ids as typed fields, and keeps the order
 * the row shows. An inflate overload or bind produces ItemCjpcDriverTaskDetailBindingImpl. That
 * class hands these views to the protected constructor and writes order fields into other text
 * views of the layout, which are not exposed here. Callers therefore reach only the named views,
 * such as the detail and pay buttons, through this type.
 */
package com.alrolix.ytdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.manage.bean.Orderlist;

/**
 * Binding for item_cjpc_driver_task_detail.
 */
public abstract class ItemCjpcDriverTaskDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTaskType;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPassengerCount;

  @NonNull
  public final TextView tvTaskNo;

  @NonNull
  public final TextView btnDetail;

  @NonNull
  public final TextView btnPay;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final View dividerFirst;

  @NonNull
  public final LinearLayout layoutContent;

  /**
   * Set by the subclass's setBean and read back by getBean. It starts as null.
   */
  @Bindable
  protected Orderlist mBean;

  /**
   * The view arguments arrive in the same order as the fields and are stored unchanged. The other
   * three arguments are passed to ViewDataBinding.
   */
  protected ItemCjpcDriverTaskDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTaskType,
      TextView tvPrice,
      TextView tvPassengerCount,
      TextView tvTaskNo,
      TextView btnDetail,
      TextView btnPay,
      ImageView ivArrow,
      TextView tvRemark,
      View dividerFirst,
      LinearLayout layoutContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTaskType = tvTaskType;
    this.tvPrice = tvPrice;
    this.tvPassengerCount = tvPassengerCount;
    this.tvTaskNo = tvTaskNo;
    this.btnDetail = btnDetail;
    this.btnPay = btnPay;
    this.ivArrow = ivArrow;
    this.tvRemark = tvRemark;
    this.dividerFirst = dividerFirst;
    this.layoutContent = layoutContent;
  }

  /**
   * ItemCjpcDriverTaskDetailBindingImpl stores the order, marks it dirty and schedules a rebind,
   * so the views change later, not during this call.
   */
  public abstract void setBean(@Nullable Orderlist bean);

  @Nullable
  public Orderlist getBean() {
    return mBean;
  }

  /**
   * Uses the default component. A non-null root with attachToRoot false gives the row the root's
   * layout params without adding it.
   */
  @NonNull
  public static ItemCjpcDriverTaskDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCjpcDriverTaskDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCjpcDriverTaskDetailBinding>inflateInternal(inflater, R.layout.item_cjpc_driver_task_detail, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so root layout attributes that need a parent are not applied.
   */
  @NonNull
  public static ItemCjpcDriverTaskDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCjpcDriverTaskDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCjpcDriverTaskDetailBinding>inflateInternal(inflater, R.layout.item_cjpc_driver_task_detail, null, false, component);
  }

  /**
   * Returns the binding already attached to this root if there is one; otherwise it binds the view
   * as this layout.
   */
  public static ItemCjpcDriverTaskDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCjpcDriverTaskDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemCjpcDriverTaskDetailBinding)bind(component, view, R.layout.item_cjpc_driver_task_detail);
  }
}
