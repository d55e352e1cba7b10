/*
 * Declares the binding for the customer order form. It holds seventeen final view references set
 * once by the constructor: two LinearLayouts, ten TextViews, four EditTexts and a RecyclerView. It
 * also has a model slot typed as PickSendCustomerOrderViewModel, unlike the BaseViewModel slots of
 * the other screens. A subclass stores that model through setData and getData returns it. The
 * static factories inflate activity_picksend_customerorder or attach to an existing view.
 */
package com.alrolix.ytdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.ralvator.viewmodel.PickSendCustomerOrderViewModel;

/**
 * Binding for activity_picksend_customerorder.
 */
public abstract class ActivityPicksendCustomerorderBinding extends ViewDataBinding {
  /**
   * These fields follow the order of the constructor parameters, which the subclass fills from
   * mapped slots 1 to 17.
   */
  @NonNull
  public final LinearLayout blockView;

  @NonNull
  public final LinearLayout scrollContainer;

  @NonNull
  public final TextView orgName;

  @NonNull
  public final TextView carrierorgName;

  @NonNull
  public final TextView typeName;

  @NonNull
  public final TextView stationName;

  @NonNull
  public final TextView tvDepartdateTitle;

  @NonNull
  public final TextView tvDepartdate;

  @NonNull
  public final TextView tvDeparttimeTitle;

  @NonNull
  public final TextView tvDeparttime;

  @NonNull
  public final TextView tvDepartpointTitle;

  @NonNull
  public final TextView tvDepartpoint;

  @NonNull
  public final EditText etContactername;

  @NonNull
  public final EditText etContacterphone;

  /**
   * Typed as EditText, so it takes input like the three other EditText fields, whatever its prefix
   * suggests.
   */
  @NonNull
  public final EditText tvTicketnum;

  @NonNull
  public final EditText etTravelremark;

  @NonNull
  public final RecyclerView rv;

  /**
   * Null until the subclass's setData stores a model. Because of its narrower type, the cast in
   * setVariable rejects a plain BaseViewModel.
   */
  @Bindable
  protected PickSendCustomerOrderViewModel mData;

  protected ActivityPicksendCustomerorderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout blockView,
      LinearLayout scrollContainer,
      TextView orgName,
      TextView carrierorgName,
      TextView typeName,
      TextView stationName,
      TextView tvDepartdateTitle,
      TextView tvDepartdate,
      TextView tvDeparttimeTitle,
      TextView tvDeparttime,
      TextView tvDepartpointTitle,
      TextView tvDepartpoint,
      EditText etContactername,
      EditText etContacterphone,
      EditText tvTicketnum,
      EditText etTravelremark,
      RecyclerView rv) {
    // The subclass passes 0 as the local field count, because no field is observed.
    super(_bindingComponent, _root, _localFieldCount);
    // Seventeen views are assigned purely by position. Most share the TextView type, so a
    // reordering of parameters would compile and put text into the wrong views.
    this.blockView = blockView;
    this.scrollContainer = scrollContainer;
    this.orgName = orgName;
    this.carrierorgName = carrierorgName;
    this.typeName = typeName;
    this.stationName = stationName;
    this.tvDepartdateTitle = tvDepartdateTitle;
    this.tvDepartdate = tvDepartdate;
    this.tvDeparttimeTitle = tvDeparttimeTitle;
    this.tvDeparttime = tvDeparttime;
    this.tvDepartpointTitle = tvDepartpointTitle;
    this.tvDepartpoint = tvDepartpoint;
    this.etContactername = etContactername;
    this.etContacterphone = etContacterphone;
    this.tvTicketnum = tvTicketnum;
    this.etTravelremark = etTravelremark;
    this.rv = rv;
  }

  public abstract void setData(@Nullable PickSendCustomerOrderViewModel data);

  @Nullable
  public PickSendCustomerOrderViewModel getData() {
    return mData;
  }

  @NonNull
  public static ActivityPicksendCustomerorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPicksendCustomerorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root supplies only layout parameters, and the view is not added
    // to it.
    return ViewDataBinding.<ActivityPicksendCustomerorderBinding>inflateInternal(inflater, R.layout.activity_picksend_customerorder, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPicksendCustomerorderBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation, through the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPicksendCustomerorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the form gets no parent layout parameters and stays detached.
    return ViewDataBinding.<ActivityPicksendCustomerorderBinding>inflateInternal(inflater, R.layout.activity_picksend_customerorder, null, false, component);
  }

  public static ActivityPicksendCustomerorderBinding bind(@NonNull View view) {
    // Binds to an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPicksendCustomerorderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_picksend_customerorder, the layout id
    // passed to bind.
    return (ActivityPicksendCustomerorderBinding)bind(component, view, R.layout.activity_picksend_customerorder);
  }
}
