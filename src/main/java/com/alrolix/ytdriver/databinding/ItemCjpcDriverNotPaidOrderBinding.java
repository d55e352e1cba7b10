/*
 * Gives typed, non-null handles to each view of the unpaid carpool order row and holds the order
 * that row shows. Callers get an instance from an inflate overload, which inflates the row layout,
 * or from bind on a root already inflated from that layout. Both routes go through the data
 * binding library, which creates the concrete subclass. That subclass passes the views it found to
 * the protected constructor, which stores each one once, and it also implements setBean. getBean
 * only returns the stored order and never reads anything from the views.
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
import com.alrolix.ytdriver.manage.bean.Orderlist;
import com.noober.background.view.BLTextView;

/**
 * Row binding for an unpaid carpool order, with the order as bean.
 */
public abstract class ItemCjpcDriverNotPaidOrderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDeliveryTime;

  @NonNull
  public final LinearLayout llSubheadingPlaceEnd;

  @NonNull
  public final LinearLayout llSubheadingPlaceStart;

  @NonNull
  public final TextView endAddressText;

  @NonNull
  public final TextView tvDollarSign;

  @NonNull
  public final TextView endStationText;

  @NonNull
  public final ImageView numberText;

  /**
   * Typed as BLTextView rather than TextView, so code that takes this field must accept that
   * class; the same holds for pidanUse.
   */
  @NonNull
  public final BLTextView tvCarpoolType;

  @NonNull
  public final TextView pidanAmount;

  @NonNull
  public final TextView pidanType;

  @NonNull
  public final BLTextView pidanUse;

  @NonNull
  public final TextView startTimeText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView takeAddressText;

  @NonNull
  public final TextView takeTime;

  @NonNull
  public final TextView takeTxt;

  @NonNull
  public final LinearLayout llBtnContainer;

  @NonNull
  public final View viewBtnLine;

  @NonNull
  public final View vLineUp;

  @NonNull
  public final View vPointEnd;

  @NonNull
  public final View vPointStart;

  @NonNull
  public final ConstraintLayout vStations;

  /**
   * Order last stored by the subclass's setBean, or null before any call. It is marked bindable so
   * that changes to it can be reported under the bean variable id.
   */
  @Bindable
  protected Orderlist mBean;

  /**
   * Only a subclass calls this, with views already located in the inflated layout. The first three
   * arguments go straight to ViewDataBinding, and each view is stored in the field of the same
   * name, so the order of the arguments must follow the order of the fields.
   */
  protected ItemCjpcDriverNotPaidOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDeliveryTime,
      LinearLayout llSubheadingPlaceEnd,
      LinearLayout llSubheadingPlaceStart,
      TextView endAddressText,
      TextView tvDollarSign,
      TextView endStationText,
      ImageView numberText,
      BLTextView tvCarpoolType,
      TextView pidanAmount,
      TextView pidanType,
      BLTextView pidanUse,
      TextView startTimeText,
      TextView statusText,
      TextView takeAddressText,
      TextView takeTime,
      TextView takeTxt,
      LinearLayout llBtnContainer,
      View viewBtnLine,
      View vLineUp,
      View vPointEnd,
      View vPointStart,
      ConstraintLayout vStations) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDeliveryTime = ivDeliveryTime;
    this.llSubheadingPlaceEnd = llSubheadingPlaceEnd;
    this.llSubheadingPlaceStart = llSubheadingPlaceStart;
    this.endAddressText = endAddressText;
    this.tvDollarSign = tvDollarSign;
    this.endStationText = endStationText;
    this.numberText = numberText;
    this.tvCarpoolType = tvCarpoolType;
    this.pidanAmount = pidanAmount;
    this.pidanType = pidanType;
    this.pidanUse = pidanUse;
    this.startTimeText = startTimeText;
    this.statusText = statusText;
    this.takeAddressText = takeAddressText;
    this.takeTime = takeTime;
    this.takeTxt = takeTxt;
    this.llBtnContainer = llBtnContainer;
    this.viewBtnLine = viewBtnLine;
    this.vLineUp = vLineUp;
    this.vPointEnd = vPointEnd;
    this.vPointStart = vPointStart;
    this.vStations = vStations;
  }

  /**
   * Left to the subclass, which decides how the order reaches the views. The annotation allows
   * null.
   */
  public abstract void setBean(@Nullable Orderlist bean);

  /**
   * Returns the stored order as it is, or null if none was set. It does not reflect any edits made
   * to the views.
   */
  @Nullable
  public Orderlist getBean() {
    return mBean;
  }

  /**
   * Inflates the row with the default binding component. For a list row, pass the parent with
   * attachToRoot false: the row gets layout params from the parent but is not added to it.
   */
  @NonNull
  public static ItemCjpcDriverNotPaidOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Hands R.layout.item_cjpc_driver_not_paid_order to inflateInternal, which inflates it and
   * returns the matching binding. The annotation allows a null component.
   */
  @NonNull
  @Deprecated
  public static ItemCjpcDriverNotPaidOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCjpcDriverNotPaidOrderBinding>inflateInternal(inflater, R.layout.item_cjpc_driver_not_paid_order, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so layout attributes on the row root that need a parent are not
   * applied.
   */
  @NonNull
  public static ItemCjpcDriverNotPaidOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCjpcDriverNotPaidOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCjpcDriverNotPaidOrderBinding>inflateInternal(inflater, R.layout.item_cjpc_driver_not_paid_order, null, false, component);
  }

  /**
   * Wraps a root view already inflated from this layout. If a binding is already attached to that
   * root, that binding is returned instead of a new one.
   */
  public static ItemCjpcDriverNotPaidOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCjpcDriverNotPaidOrderBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemCjpcDriverNotPaidOrderBinding)bind(component, view, R.layout.item_cjpc_driver_not_paid_order);
  }
}
