/*
 * Declares the typed view handles and the bindable activity variable for the pickup order filter
 * layout. It also provides static helpers that inflate activity_picksend_pickup_conditions or
 * attach to a view already built from it. The protected constructor takes thirty-seven views in a
 * fixed order and stores each in a final field. A subclass must pass them in exactly that order,
 * because views of the same type would swap silently if reordered. The activity reference lives in
 * mActivity; a subclass writes it through setActivity, and getActivity reads it back.
 */
package com.alrolix.ytdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.ralvator.ui.PickSendPickUpConditionsActivity;

/**
 * Binding for activity_picksend_pickup_conditions: the pickup order filter form and its activity variable.
 */
public abstract class ActivityPicksendPickupConditionsBinding extends ViewDataBinding {
  /**
   * These are the contact name and phone inputs. Like every view field here, they are final and
   * set once in the constructor.
   */
  @NonNull
  public final EditText etContacterName;

  @NonNull
  public final EditText etContacterPhone;

  @NonNull
  public final ImageView ivArrowCarriage;

  @NonNull
  public final ImageView ivOrgArrow;

  @NonNull
  public final ImageView ivTakePutState;

  @NonNull
  public final LinearLayout llCarriageOrgArrow;

  @NonNull
  public final LinearLayout llNeedOrgArrow;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llTakePutState;

  /**
   * These five RecyclerViews get neither an adapter nor a layout manager from this class.
   */
  @NonNull
  public final RecyclerView rvBusinessType;

  @NonNull
  public final RecyclerView rvNeedOrg;

  @NonNull
  public final RecyclerView rvTakePutState;

  @NonNull
  public final RecyclerView rvCarriageOrg;

  @NonNull
  public final RecyclerView rvTravelType;

  /**
   * Twenty TextViews follow, in the same order as the constructor parameters; this class writes no
   * text to them.
   */
  @NonNull
  public final TextView tvBusinessTypeAll;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvContactInformation;

  @NonNull
  public final TextView tvDriverName;

  @NonNull
  public final TextView tvDriverVal;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvEndTimeVal;

  @NonNull
  public final TextView tvFeederInformation;

  @NonNull
  public final TextView tvNameVal;

  @NonNull
  public final TextView tvOrgAllCarriage;

  @NonNull
  public final TextView tvOrgAllNeed;

  @NonNull
  public final TextView tvPhoneVal;

  @NonNull
  public final TextView tvVehicleNo;

  @NonNull
  public final TextView tvPlateNOVal;

  @NonNull
  public final TextView tvPushInfo;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final TextView tvTakePutStateAll;

  @NonNull
  public final TextView tvTravelTime;

  @NonNull
  public final TextView tvTravelTimeVal;

  @NonNull
  public final TextView tvTravelType;

  /**
   * These are plain View handles with no subtype; the constructor takes them as its last three
   * arguments.
   */
  @NonNull
  public final View viewLineFeeder;

  @NonNull
  public final View viewLineInfo;

  @NonNull
  public final View viewLineTime;

  @Bindable
  protected PickSendPickUpConditionsActivity mActivity;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. The views arrive
   * already cast, and their order must match the subclass's array slots.
   */
  protected ActivityPicksendPickupConditionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etContacterName,
      EditText etContacterPhone,
      ImageView ivArrowCarriage,
      ImageView ivOrgArrow,
      ImageView ivTakePutState,
      LinearLayout llCarriageOrgArrow,
      LinearLayout llNeedOrgArrow,
      LinearLayout llBottom,
      LinearLayout llTakePutState,
      RecyclerView rvBusinessType,
      RecyclerView rvNeedOrg,
      RecyclerView rvTakePutState,
      RecyclerView rvCarriageOrg,
      RecyclerView rvTravelType,
      TextView tvBusinessTypeAll,
      TextView tvConfirm,
      TextView tvContactInformation,
      TextView tvDriverName,
      TextView tvDriverVal,
      TextView tvEndTime,
      TextView tvEndTimeVal,
      TextView tvFeederInformation,
      TextView tvNameVal,
      TextView tvOrgAllCarriage,
      TextView tvOrgAllNeed,
      TextView tvPhoneVal,
      TextView tvVehicleNo,
      TextView tvPlateNOVal,
      TextView tvPushInfo,
      TextView tvReset,
      TextView tvTakePutStateAll,
      TextView tvTravelTime,
      TextView tvTravelTimeVal,
      TextView tvTravelType,
      View viewLineFeeder,
      View viewLineInfo,
      View viewLineTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etContacterName = etContacterName;
    this.etContacterPhone = etContacterPhone;
    this.ivArrowCarriage = ivArrowCarriage;
    this.ivOrgArrow = ivOrgArrow;
    this.ivTakePutState = ivTakePutState;
    this.llCarriageOrgArrow = llCarriageOrgArrow;
    this.llNeedOrgArrow = llNeedOrgArrow;
    this.llBottom = llBottom;
    this.llTakePutState = llTakePutState;
    this.rvBusinessType = rvBusinessType;
    this.rvNeedOrg = rvNeedOrg;
    this.rvTakePutState = rvTakePutState;
    this.rvCarriageOrg = rvCarriageOrg;
    this.rvTravelType = rvTravelType;
    this.tvBusinessTypeAll = tvBusinessTypeAll;
    this.tvConfirm = tvConfirm;
    this.tvContactInformation = tvContactInformation;
    this.tvDriverName = tvDriverName;
    this.tvDriverVal = tvDriverVal;
    this.tvEndTime = tvEndTime;
    this.tvEndTimeVal = tvEndTimeVal;
    this.tvFeederInformation = tvFeederInformation;
    this.tvNameVal = tvNameVal;
    this.tvOrgAllCarriage = tvOrgAllCarriage;
    this.tvOrgAllNeed = tvOrgAllNeed;
    this.tvPhoneVal = tvPhoneVal;
    this.tvVehicleNo = tvVehicleNo;
    this.tvPlateNOVal = tvPlateNOVal;
    this.tvPushInfo = tvPushInfo;
    this.tvReset = tvReset;
    this.tvTakePutStateAll = tvTakePutStateAll;
    this.tvTravelTime = tvTravelTime;
    this.tvTravelTimeVal = tvTravelTimeVal;
    this.tvTravelType = tvTravelType;
    this.viewLineFeeder = viewLineFeeder;
    this.viewLineInfo = viewLineInfo;
    this.viewLineTime = viewLineTime;
  }

  /**
   * Declared abstract, so the implementing class decides whether storing the value also marks the
   * binding dirty or requests a rebind.
   */
  public abstract void setActivity(@Nullable PickSendPickUpConditionsActivity activity);

  @Nullable
  public PickSendPickUpConditionsActivity getActivity() {
    // Returns null until setActivity has stored an activity, and again after null has been passed
    // to it.
    return mActivity;
  }

  @NonNull
  public static ActivityPicksendPickupConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component from DataBindingUtil and delegates to the
    // four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPicksendPickupConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPicksendPickupConditionsBinding>inflateInternal(inflater, R.layout.activity_picksend_pickup_conditions, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPicksendPickupConditionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPicksendPickupConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add getRoot() to a view
    // hierarchy itself.
    return ViewDataBinding.<ActivityPicksendPickupConditionsBinding>inflateInternal(inflater, R.layout.activity_picksend_pickup_conditions, null, false, component);
  }

  public static ActivityPicksendPickupConditionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPicksendPickupConditionsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library choose the binding class for this view; the result is cast to
    // this abstract type.
    return (ActivityPicksendPickupConditionsBinding)bind(component, view, R.layout.activity_picksend_pickup_conditions);
  }
}
