/*
 * Exposes the twenty-four id'd views of the item_cjpc_after_sending row layout as final fields,
 * plus a bindable CJPCOrderListData bean. The views are handed in once through the constructor and
 * never change afterward. The bean is stored through the abstract setBean, which a subclass
 * implements, and read through getBean. The static factories mirror the other bindings: overloads
 * without a component delegate with DataBindingUtil.getDefaultComponent(), ending in
 * inflateInternal or the base bind with this row's layout id.
 */
package com.alrolix.ytdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.view.ShadowCardView;
import com.alrolix.ytdriver.ralvator.bean.CJPCOrderListData;
import com.noober.background.view.BLTextView;

/**
 * Row binding for an order after sending: the card and its views, with the order as bean.
 */
public abstract class ItemCjpcAfterSendingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClickAfterS;

  @NonNull
  public final ImageView ivDeliveryTime;

  @NonNull
  public final ImageView ivPhone;

  /**
   * Typed as ShadowCardView, not a plain card, so callers can reach that class's own methods
   * without casting.
   */
  @NonNull
  public final ShadowCardView cardView;

  @NonNull
  public final TextView cjpcAfterSendingTravelDate;

  @NonNull
  public final TextView tvDollarSign;

  @NonNull
  public final TextView cjpcAfterSendingUserName;

  @NonNull
  public final ImageView ivPointMore2;

  /**
   * One of two BLTextView fields, along with cjpcAfterSendingTravelType. The rest of the text
   * views are plain TextView.
   */
  @NonNull
  public final BLTextView cjpcAfterSendingTravelUseCarMode;

  @NonNull
  public final TextView cjpcAfterSendingTravelStatus;

  @NonNull
  public final TextView cjpcAfterSendingAddress2IsStation;

  @NonNull
  public final TextView cjpcAfterSendingAddress1IsStation;

  @NonNull
  public final TextView cjpcAfterSendingPayStatus;

  @NonNull
  public final TextView cjpcAfterSendingTravelPrice;

  @NonNull
  public final TextView cjpcAfterSendingAddress2;

  @NonNull
  public final TextView cjpcAfterSendingAddress1;

  @NonNull
  public final TextView cjpcAfterSendingOrderNumber;

  @NonNull
  public final BLTextView cjpcAfterSendingTravelType;

  @NonNull
  public final TextView cjpcAfterSendingTravelRemark;

  /**
   * Declared as a plain View, not a TextView, so only View methods are available on it without a
   * cast.
   */
  @NonNull
  public final View cjpcAfterSendingTravelRemarkNote;

  @NonNull
  public final View vLineUp;

  @NonNull
  public final View vPointEnd;

  @NonNull
  public final View vPointStart;

  /**
   * The only ConstraintLayout field. Code that works on it can rely on ConstraintLayout methods.
   */
  @NonNull
  public final ConstraintLayout vStations;

  @Bindable
  protected CJPCOrderListData mBean;

  /**
   * Several parameters share a type, such as the many TextViews and the four plain Views, so the
   * arguments must follow this exact order. Swapping two of the same type would still compile but
   * would expose one view under another's name.
   */
  protected ItemCjpcAfterSendingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClickAfterS,
      ImageView ivDeliveryTime,
      ImageView ivPhone,
      ShadowCardView cardView,
      TextView cjpcAfterSendingTravelDate,
      TextView tvDollarSign,
      TextView cjpcAfterSendingUserName,
      ImageView ivPointMore2,
      BLTextView cjpcAfterSendingTravelUseCarMode,
      TextView cjpcAfterSendingTravelStatus,
      TextView cjpcAfterSendingAddress2IsStation,
      TextView cjpcAfterSendingAddress1IsStation,
      TextView cjpcAfterSendingPayStatus,
      TextView cjpcAfterSendingTravelPrice,
      TextView cjpcAfterSendingAddress2,
      TextView cjpcAfterSendingAddress1,
      TextView cjpcAfterSendingOrderNumber,
      BLTextView cjpcAfterSendingTravelType,
      TextView cjpcAfterSendingTravelRemark,
      View cjpcAfterSendingTravelRemarkNote,
      View vLineUp,
      View vPointEnd,
      View vPointStart,
      ConstraintLayout vStations) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClickAfterS = ivClickAfterS;
    this.ivDeliveryTime = ivDeliveryTime;
    this.ivPhone = ivPhone;
    this.cardView = cardView;
    this.cjpcAfterSendingTravelDate = cjpcAfterSendingTravelDate;
    this.tvDollarSign = tvDollarSign;
    this.cjpcAfterSendingUserName = cjpcAfterSendingUserName;
    this.ivPointMore2 = ivPointMore2;
    this.cjpcAfterSendingTravelUseCarMode = cjpcAfterSendingTravelUseCarMode;
    this.cjpcAfterSendingTravelStatus = cjpcAfterSendingTravelStatus;
    this.cjpcAfterSendingAddress2IsStation = cjpcAfterSendingAddress2IsStation;
    this.cjpcAfterSendingAddress1IsStation = cjpcAfterSendingAddress1IsStation;
    this.cjpcAfterSendingPayStatus = cjpcAfterSendingPayStatus;
    this.cjpcAfterSendingTravelPrice = cjpcAfterSendingTravelPrice;
    this.cjpcAfterSendingAddress2 = cjpcAfterSendingAddress2;
    this.cjpcAfterSendingAddress1 = cjpcAfterSendingAddress1;
    this.cjpcAfterSendingOrderNumber = cjpcAfterSendingOrderNumber;
    this.cjpcAfterSendingTravelType = cjpcAfterSendingTravelType;
    this.cjpcAfterSendingTravelRemark = cjpcAfterSendingTravelRemark;
    this.cjpcAfterSendingTravelRemarkNote = cjpcAfterSendingTravelRemarkNote;
    this.vLineUp = vLineUp;
    this.vPointEnd = vPointEnd;
    this.vPointStart = vPointStart;
    this.vStations = vStations;
  }

  /**
   * Implemented by a subclass. The parameter is nullable, so passing null is allowed.
   */
  public abstract void setBean(@Nullable CJPCOrderListData bean);

  @Nullable
  public CJPCOrderListData getBean() {
    // Returns the reference stored in mBean, which is null if no bean has been stored.
    return mBean;
  }

  @NonNull
  public static ItemCjpcAfterSendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true makes root the row's parent. With false, root only supplies layout
    // parameters, which is the usual choice when a list adapter adds the row itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCjpcAfterSendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCjpcAfterSendingBinding>inflateInternal(inflater, R.layout.item_cjpc_after_sending, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCjpcAfterSendingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCjpcAfterSendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the row view gets no layout parameters from one until the caller attaches
    // it.
    return ViewDataBinding.<ItemCjpcAfterSendingBinding>inflateInternal(inflater, R.layout.item_cjpc_after_sending, null, false, component);
  }

  public static ItemCjpcAfterSendingBinding bind(@NonNull View view) {
    // Resolves the default component and delegates to the overload below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCjpcAfterSendingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_cjpc_after_sending. The bean still has to
    // be supplied through setBean after binding.
    return (ItemCjpcAfterSendingBinding)bind(component, view, R.layout.item_cjpc_after_sending);
  }
}
