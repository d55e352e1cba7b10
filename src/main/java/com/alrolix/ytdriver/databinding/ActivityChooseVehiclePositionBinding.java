/*
 * Holds references to the nine views of the vehicle position layout (two lists, a search field, a
 * back button and several containers) and a BaseViewModel data variable. The static inflate and
 * bind methods are the only way to get an instance. Each passes
 * R.layout.activity_choose_vehicle_position to ViewDataBinding, and the non-deprecated forms add
 * the default component. The concrete subclass resolves the views in constructor order and
 * implements setData.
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
import com.alrolix.ytdriver.app.ui.BaseViewModel;

/**
 * Binding for activity_choose_vehicle_position.
 */
public abstract class ActivityChooseVehiclePositionBinding extends ViewDataBinding {
  /**
   * Typed as a plain View, so the layout may place any view here.
   */
  @NonNull
  public final View bottomBar;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final RecyclerView stationList;

  /**
   * The concrete binding fills this from the view with id moreStation, not from an id matching
   * this name.
   */
  @NonNull
  public final LinearLayout sortLayout;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final RecyclerView routeList;

  /**
   * The concrete binding fills this from the view with id vehicleno_lead_layout, which must be a
   * TextView.
   */
  @NonNull
  public final TextView nameText;

  @NonNull
  public final EditText searchEditText;

  /**
   * Null until setData has been called. Written only by the subclass.
   */
  @Bindable
  protected BaseViewModel mData;

  /**
   * The concrete binding passes slots 1 to 9 in exactly this order. Reordering parameters of the
   * same type, such as the two RecyclerViews, would swap which view each field holds.
   */
  protected ActivityChooseVehiclePositionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomBar,
      LinearLayout rootLayout,
      TextView statusText,
      RecyclerView stationList,
      LinearLayout sortLayout,
      ImageView backButton,
      RecyclerView routeList,
      TextView nameText,
      EditText searchEditText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBar = bottomBar;
    this.rootLayout = rootLayout;
    this.statusText = statusText;
    this.stationList = stationList;
    this.sortLayout = sortLayout;
    this.backButton = backButton;
    this.routeList = routeList;
    this.nameText = nameText;
    this.searchEditText = searchEditText;
  }

  /**
   * Abstract. The concrete binding only stores the model.
   */
  public abstract void setData(@Nullable BaseViewModel data);

  @Nullable
  public BaseViewModel getData() {
    return mData;
  }

  @NonNull
  public static ActivityChooseVehiclePositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChooseVehiclePositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates under root, attaches only when attachToRoot is true, and returns this binding type.
    return ViewDataBinding.<ActivityChooseVehiclePositionBinding>inflateInternal(inflater, R.layout.activity_choose_vehicle_position, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChooseVehiclePositionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used. See the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChooseVehiclePositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is inflated detached, with no parent layout params.
    return ViewDataBinding.<ActivityChooseVehiclePositionBinding>inflateInternal(inflater, R.layout.activity_choose_vehicle_position, null, false, component);
  }

  public static ActivityChooseVehiclePositionBinding bind(@NonNull View view) {
    // Binds an already inflated view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChooseVehiclePositionBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be this layout's root, because the result is cast to this type.
    return (ActivityChooseVehiclePositionBinding)bind(component, view, R.layout.activity_choose_vehicle_position);
  }
}
