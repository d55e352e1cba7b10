/*
 * Gives direct references to the views of the customer conditions layout and keeps the
 * ChooseCustomerConditionsActivity passed in as its data variable, so callers never look views up
 * by id. Callers get an instance from one of the static inflate or bind methods. The
 * non-deprecated forms add the default binding component and delegate to the deprecated forms,
 * which pass R.layout.activity_choose_customer_conditions to ViewDataBinding. A concrete subclass
 * resolves every view before calling the constructor and implements setData. getData only reads
 * back what setData stored.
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
import com.alrolix.ytdriver.ralvator.ui.ChooseCustomerConditionsActivity;

/**
 * Binding for activity_choose_customer_conditions: the customer filter form and its data variable, the activity.
 */
public abstract class ActivityChooseCustomerConditionsBinding extends ViewDataBinding {
  /**
   * Like every view field below, this is final and assigned once in the constructor from the view
   * the subclass hands in, so it points at the same view for the life of the binding.
   */
  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  @NonNull
  public final View line5;

  @NonNull
  public final LinearLayout llShowAll;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final RecyclerView rvOrgList;

  @NonNull
  public final TextView textCourseName;

  @NonNull
  public final TextView textEndTime;

  @NonNull
  public final TextView textFlightNumber;

  @NonNull
  public final TextView textGetSite;

  @NonNull
  public final TextView textTravelTime;

  /**
   * Typed as a TextView, so the view placed here in the layout must be a TextView or a subclass of
   * it for the constructor call to compile and cast.
   */
  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView tvContactInformation;

  @NonNull
  public final TextView tvRoute;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvFlightInfor;

  @NonNull
  public final TextView tvSchedule;

  @NonNull
  public final TextView tvStation;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOrgAll;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final TextView tvTravelTime;

  @NonNull
  public final View viewLine;

  @Bindable
  protected ChooseCustomerConditionsActivity mData;

  /**
   * The view parameters are matched by position only. Swapping two of the same type, such as two
   * TextViews or two of the line Views, still compiles but wires each field to the other view.
   */
  protected ActivityChooseCustomerConditionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etName,
      EditText etPhone,
      ImageView ivArrow,
      View line1,
      View line2,
      View line3,
      View line4,
      View line5,
      LinearLayout llShowAll,
      LinearLayout llBottom,
      RecyclerView rvOrgList,
      TextView textCourseName,
      TextView textEndTime,
      TextView textFlightNumber,
      TextView textGetSite,
      TextView textTravelTime,
      TextView btnConfirm,
      TextView tvContactInformation,
      TextView tvRoute,
      TextView tvEndTime,
      TextView tvFlightInfor,
      TextView tvSchedule,
      TextView tvStation,
      TextView tvName,
      TextView tvOrgAll,
      TextView tvPhone,
      TextView tvReset,
      TextView tvTravelTime,
      View viewLine) {
    // Must run before the fields are set. It passes the observable field count on to
    // ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.etName = etName;
    this.etPhone = etPhone;
    this.ivArrow = ivArrow;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.line5 = line5;
    this.llShowAll = llShowAll;
    this.llBottom = llBottom;
    this.rvOrgList = rvOrgList;
    this.textCourseName = textCourseName;
    this.textEndTime = textEndTime;
    this.textFlightNumber = textFlightNumber;
    this.textGetSite = textGetSite;
    this.textTravelTime = textTravelTime;
    this.btnConfirm = btnConfirm;
    this.tvContactInformation = tvContactInformation;
    this.tvRoute = tvRoute;
    this.tvEndTime = tvEndTime;
    this.tvFlightInfor = tvFlightInfor;
    this.tvSchedule = tvSchedule;
    this.tvStation = tvStation;
    this.tvName = tvName;
    this.tvOrgAll = tvOrgAll;
    this.tvPhone = tvPhone;
    this.tvReset = tvReset;
    this.tvTravelTime = tvTravelTime;
    this.viewLine = viewLine;
  }

  /**
   * Abstract so the concrete binding decides whether storing the activity also schedules a rebind.
   */
  public abstract void setData(@Nullable ChooseCustomerConditionsActivity data);

  @Nullable
  public ChooseCustomerConditionsActivity getData() {
    // Returns null until setData has been called.
    return mData;
  }

  @NonNull
  public static ActivityChooseCustomerConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component from DataBindingUtil to the deprecated overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChooseCustomerConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under root, attaches it only when attachToRoot is true,
    // and returns the binding created for it as this type.
    return ViewDataBinding.<ActivityChooseCustomerConditionsBinding>inflateInternal(inflater, R.layout.activity_choose_customer_conditions, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChooseCustomerConditionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. See the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChooseCustomerConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the new root view is left detached and gets no
    // layout params from a parent.
    return ViewDataBinding.<ActivityChooseCustomerConditionsBinding>inflateInternal(inflater, R.layout.activity_choose_customer_conditions, null, false, component);
  }

  public static ActivityChooseCustomerConditionsBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChooseCustomerConditionsBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects view to be the root of this layout, because the result is cast to this binding type.
    return (ActivityChooseCustomerConditionsBinding)bind(component, view, R.layout.activity_choose_customer_conditions);
  }
}
