/*
 * Declares the binding for the vehicle and task list screen. It has seven final view references,
 * among them an EditText and a RecyclerViewWithEmpty with a separate View, all set once by the
 * constructor. Unlike the other screens here it declares no model field and no setData or getData,
 * so callers work with the views directly. The static factories inflate
 * activity_pick_vehicle_and_task or attach to an existing view.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.view.RecyclerViewWithEmpty;

/**
 * Binding for activity_pick_vehicle_and_task.
 */
public abstract class ActivityPickVehicleAndTaskBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvOrgName;

  @NonNull
  public final LinearLayout llVehicleSearch;

  @NonNull
  public final EditText etKeyword;

  @NonNull
  public final LinearLayout llTaskFilter;

  @NonNull
  public final TextView tvVehicleNo;

  @NonNull
  public final RecyclerViewWithEmpty recyclerView;

  @NonNull
  public final View emptyView;

  /**
   * Seven views arrive in a fixed order, and the subclass supplies them from slots 1 to 7 of its
   * mapped array.
   */
  protected ActivityPickVehicleAndTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvOrgName,
      LinearLayout llVehicleSearch,
      EditText etKeyword,
      LinearLayout llTaskFilter,
      TextView tvVehicleNo,
      RecyclerViewWithEmpty recyclerView,
      View emptyView) {
    // The local field count passed on by the subclass is 0, because nothing here is observed.
    super(_bindingComponent, _root, _localFieldCount);
    // Assignment is by position. The two TextViews and the two LinearLayouts could be swapped
    // without a compile error if the argument order changed.
    this.tvOrgName = tvOrgName;
    this.llVehicleSearch = llVehicleSearch;
    this.etKeyword = etKeyword;
    this.llTaskFilter = llTaskFilter;
    this.tvVehicleNo = tvVehicleNo;
    this.recyclerView = recyclerView;
    this.emptyView = emptyView;
  }

  @NonNull
  public static ActivityPickVehicleAndTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPickVehicleAndTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only lends layout parameters, and the view is not added to
    // it.
    return ViewDataBinding.<ActivityPickVehicleAndTaskBinding>inflateInternal(inflater, R.layout.activity_pick_vehicle_and_task, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPickVehicleAndTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation, through the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPickVehicleAndTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the view gets no parent layout parameters and is not attached.
    return ViewDataBinding.<ActivityPickVehicleAndTaskBinding>inflateInternal(inflater, R.layout.activity_pick_vehicle_and_task, null, false, component);
  }

  public static ActivityPickVehicleAndTaskBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPickVehicleAndTaskBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from activity_pick_vehicle_and_task, the layout id
    // passed to bind.
    return (ActivityPickVehicleAndTaskBinding)bind(component, view, R.layout.activity_pick_vehicle_and_task);
  }
}
