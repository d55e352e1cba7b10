/*
 * Exposes the thirteen id-bearing views of activity_picksend_orderconditions and a
 * PickSendOrderConditionsActivity variable. Static factories inflate the layout or bind to an
 * existing view, always through R.layout.activity_picksend_orderconditions. The view fields are
 * fixed by the constructor. The activity is held in mActivity, set through the abstract
 * setActivity and read through getActivity.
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
import com.alrolix.ytdriver.ralvator.ui.PickSendOrderConditionsActivity;

/**
 * Binding for activity_picksend_orderconditions.
 */
public abstract class ActivityPicksendOrderconditionsBinding extends ViewDataBinding {
  /**
   * The fields form three groups: TextView plus RecyclerView plus LinearLayout (the first also has
   * an ImageView), then TextView plus RecyclerView plus LinearLayout, then TextView plus
   * RecyclerView. All are assigned only in the constructor.
   */
  @NonNull
  public final TextView tvOrgAllNeed;

  @NonNull
  public final RecyclerView rvNeedOrgan;

  @NonNull
  public final LinearLayout llNeedMore;

  @NonNull
  public final ImageView ivOrgArrow;

  @NonNull
  public final TextView tvOrgAllCarriage;

  @NonNull
  public final RecyclerView rvCarriageOrgan;

  @NonNull
  public final LinearLayout llCarriageMore;

  @NonNull
  public final TextView tvOrgAllStatus;

  @NonNull
  public final RecyclerView rvOrderStatus;

  /**
   * The two time TextViews and the two EditTexts close the parameter list; the subclass must pass
   * its views in this same order or fields receive the wrong views.
   */
  @NonNull
  public final TextView tvTravelTime;

  @NonNull
  public final TextView tvEndTime;

  /**
   * Declared as EditText, so the layout must use EditText or a subclass for these ids.
   */
  @NonNull
  public final EditText etContacterName;

  @NonNull
  public final EditText etContacterPhone;

  /**
   * Marked Bindable so a change can be announced by property id; it stays null until something
   * assigns it.
   */
  @Bindable
  protected PickSendOrderConditionsActivity mActivity;

  /**
   * _localFieldCount tells the superclass how many observable fields the subclass tracks.
   */
  protected ActivityPicksendOrderconditionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvOrgAllNeed,
      RecyclerView rvNeedOrgan,
      LinearLayout llNeedMore,
      ImageView ivOrgArrow,
      TextView tvOrgAllCarriage,
      RecyclerView rvCarriageOrgan,
      LinearLayout llCarriageMore,
      TextView tvOrgAllStatus,
      RecyclerView rvOrderStatus,
      TextView tvTravelTime,
      TextView tvEndTime,
      EditText etContacterName,
      EditText etContacterPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvOrgAllNeed = tvOrgAllNeed;
    this.rvNeedOrgan = rvNeedOrgan;
    this.llNeedMore = llNeedMore;
    this.ivOrgArrow = ivOrgArrow;
    this.tvOrgAllCarriage = tvOrgAllCarriage;
    this.rvCarriageOrgan = rvCarriageOrgan;
    this.llCarriageMore = llCarriageMore;
    this.tvOrgAllStatus = tvOrgAllStatus;
    this.rvOrderStatus = rvOrderStatus;
    this.tvTravelTime = tvTravelTime;
    this.tvEndTime = tvEndTime;
    this.etContacterName = etContacterName;
    this.etContacterPhone = etContacterPhone;
  }

  /**
   * Implementations decide how the new activity reaches mActivity and whether a rebind follows.
   */
  public abstract void setActivity(@Nullable PickSendOrderConditionsActivity activity);

  /**
   * Reads mActivity directly, so it returns null before any activity is stored.
   */
  @Nullable
  public PickSendOrderConditionsActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static ActivityPicksendOrderconditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component; with attachToRoot true the inflated tree is
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPicksendOrderconditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPicksendOrderconditionsBinding>inflateInternal(inflater, R.layout.activity_picksend_orderconditions, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPicksendOrderconditionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: the overload below passes null and false, so no parent layout params
    // apply.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPicksendOrderconditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPicksendOrderconditionsBinding>inflateInternal(inflater, R.layout.activity_picksend_orderconditions, null, false, component);
  }

  public static ActivityPicksendOrderconditionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPicksendOrderconditionsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of a tree inflated from
    // activity_picksend_orderconditions.
    return (ActivityPicksendOrderconditionsBinding)bind(component, view, R.layout.activity_picksend_orderconditions);
  }
}
