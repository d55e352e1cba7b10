/*
 * Gives typed, non-null handles to the twenty-one views of the unpaid special-line order row, and
 * holds the BookOrder that row shows. Instances come from an inflate overload or from bind on a
 * root already inflated from this layout; both paths go through the data binding library, which
 * creates the concrete subclass. That subclass hands the views to the protected constructor and
 * implements setBean. getBean only returns what was stored.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.manage.bean.BookOrder;
import com.noober.background.view.BLTextView;

/**
 * Row binding for an unpaid special-line order, with the order as bean.
 */
public abstract class ItemDriverSpecialNotPaidOrderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPaystatus;

  @NonNull
  public final ImageView view39;

  @NonNull
  public final LinearLayout putAddressLayout;

  @NonNull
  public final LinearLayout takeAddressLayout;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView ivCalendar;

  @NonNull
  public final TextView tvBusinessTicket;

  @NonNull
  public final TextView tvCustomerPhone;

  @NonNull
  public final TextView tvDeadline;

  /**
   * Typed as BLTextView rather than TextView, so code that takes this field must accept that
   * class.
   */
  @NonNull
  public final BLTextView tvName;

  @NonNull
  public final TextView tvPaystatus;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPutAddress;

  @NonNull
  public final TextView tvTakeAddress;

  @NonNull
  public final TextView tvTel;

  @NonNull
  public final LinearLayout llBtnList;

  /**
   * llBtnListView, stopoverName, itemLineBegin and itemLine are typed as plain View, so only View
   * methods apply to them without a cast.
   */
  @NonNull
  public final View llBtnListView;

  @NonNull
  public final View stopoverName;

  @NonNull
  public final View itemLineBegin;

  @NonNull
  public final View itemLine;

  @NonNull
  public final ConstraintLayout statusContainer;

  /**
   * Starts as null and is marked bindable so changes can be reported under the bean id.
   */
  @Bindable
  protected BookOrder mBean;

  /**
   * Each view argument is stored in the field of the same name, and the three leading arguments go
   * to ViewDataBinding. The argument order must stay aligned with the field order.
   */
  protected ItemDriverSpecialNotPaidOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPaystatus,
      ImageView view39,
      LinearLayout putAddressLayout,
      LinearLayout takeAddressLayout,
      TextView time,
      TextView ivCalendar,
      TextView tvBusinessTicket,
      TextView tvCustomerPhone,
      TextView tvDeadline,
      BLTextView tvName,
      TextView tvPaystatus,
      TextView tvPrice,
      TextView tvPutAddress,
      TextView tvTakeAddress,
      TextView tvTel,
      LinearLayout llBtnList,
      View llBtnListView,
      View stopoverName,
      View itemLineBegin,
      View itemLine,
      ConstraintLayout statusContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPaystatus = ivPaystatus;
    this.view39 = view39;
    this.putAddressLayout = putAddressLayout;
    this.takeAddressLayout = takeAddressLayout;
    this.time = time;
    this.ivCalendar = ivCalendar;
    this.tvBusinessTicket = tvBusinessTicket;
    this.tvCustomerPhone = tvCustomerPhone;
    this.tvDeadline = tvDeadline;
    this.tvName = tvName;
    this.tvPaystatus = tvPaystatus;
    this.tvPrice = tvPrice;
    this.tvPutAddress = tvPutAddress;
    this.tvTakeAddress = tvTakeAddress;
    this.tvTel = tvTel;
    this.llBtnList = llBtnList;
    this.llBtnListView = llBtnListView;
    this.stopoverName = stopoverName;
    this.itemLineBegin = itemLineBegin;
    this.itemLine = itemLine;
    this.statusContainer = statusContainer;
  }

  /**
   * The subclass implements this, and the annotation allows null.
   */
  public abstract void setBean(@Nullable BookOrder bean);

  /**
   * Returns the stored order or null. It does not read anything back from the views.
   */
  @Nullable
  public BookOrder getBean() {
    return mBean;
  }

  /**
   * Uses the default component. Passing a parent with attachToRoot false gives the row that
   * parent's layout params without adding it.
   */
  @NonNull
  public static ItemDriverSpecialNotPaidOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Hands R.layout.item_driver_special_not_paid_order to inflateInternal. The annotation allows a
   * null component.
   */
  @NonNull
  @Deprecated
  public static ItemDriverSpecialNotPaidOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDriverSpecialNotPaidOrderBinding>inflateInternal(inflater, R.layout.item_driver_special_not_paid_order, root, attachToRoot, component);
  }

  /**
   * No parent is given, so root layout attributes that need a parent are not applied.
   */
  @NonNull
  public static ItemDriverSpecialNotPaidOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDriverSpecialNotPaidOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemDriverSpecialNotPaidOrderBinding>inflateInternal(inflater, R.layout.item_driver_special_not_paid_order, null, false, component);
  }

  /**
   * Returns a binding already attached to this root if there is one; otherwise it binds the view
   * as this layout.
   */
  public static ItemDriverSpecialNotPaidOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDriverSpecialNotPaidOrderBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemDriverSpecialNotPaidOrderBinding)bind(component, view, R.layout.item_driver_special_not_paid_order);
  }
}
