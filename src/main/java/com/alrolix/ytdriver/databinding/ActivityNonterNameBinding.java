/*
 * Abstract binding for activity_nonter_name. It exposes the layout's cancel and confirm buttons,
 * the select-all check box, the price, driver, point and visibility containers, the order
 * RecyclerView, the date, price and time texts and a ChoosePointView, plus a bindable
 * NonterNameViewModel. The inflate and bind factories all resolve to the layout's concrete
 * subclass. That subclass implements setData and keeps three texts and one container's visibility
 * in step with the view model.
 */
package com.alrolix.ytdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.handsale.ui.view.ChoosePointView;
import com.alrolix.ytdriver.handsale.viewmodel.NonterNameViewModel;
import com.noober.background.view.BLButton;
import com.noober.background.view.BLLinearLayout;

public abstract class ActivityNonterNameBinding extends ViewDataBinding {
  @NonNull
  public final BLButton cancelButton;

  @NonNull
  public final BLButton confirmButton;

  @NonNull
  public final CheckBox selectAllCheckBox;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final BLLinearLayout driverLayout;

  @NonNull
  public final BLLinearLayout pointLayout;

  /**
   * Its visibility is recomputed from the view model on binding passes, so a value set directly
   * can be overwritten by the next pass.
   */
  @NonNull
  public final LinearLayout visibilityLayout;

  @NonNull
  public final RecyclerView orderList;

  /**
   * dateText, priceText and timeText are written from view-model values during binding, so text
   * set on them directly lasts only until the next pass that touches them.
   */
  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final ChoosePointView choosePointView;

  /**
   * Set through setData in the subclass; getData returns it, and it is null before the first call.
   */
  @Bindable
  protected NonterNameViewModel data;

  protected ActivityNonterNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BLButton cancelButton, BLButton confirmButton, CheckBox selectAllCheckBox,
      LinearLayout priceLayout, BLLinearLayout driverLayout, BLLinearLayout pointLayout,
      LinearLayout visibilityLayout, RecyclerView orderList, TextView dateText, TextView priceText,
      TextView timeText, ChoosePointView choosePointView) {
    // _localFieldCount is how many observable sources the subclass may register; the concrete
    // subclass passes 3.
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.selectAllCheckBox = selectAllCheckBox;
    this.priceLayout = priceLayout;
    this.driverLayout = driverLayout;
    this.pointLayout = pointLayout;
    this.visibilityLayout = visibilityLayout;
    this.orderList = orderList;
    this.dateText = dateText;
    this.priceText = priceText;
    this.timeText = timeText;
    this.choosePointView = choosePointView;
  }

  @NonNull
  public static ActivityNonterNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityNonterNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNonterNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Adds the tree to root only when attachToRoot is true.
    return ViewDataBinding.<ActivityNonterNameBinding>inflateInternal(inflater, R.layout.activity_nonter_name, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityNonterNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the caller attaches the returned root itself.
    return ViewDataBinding.<ActivityNonterNameBinding>inflateInternal(inflater, R.layout.activity_nonter_name, null, false, component);
  }

  public static ActivityNonterNameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNonterNameBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from activity_nonter_name.
    return (ActivityNonterNameBinding)bind(component, view, R.layout.activity_nonter_name);
  }

  @Nullable
  public NonterNameViewModel getData() {
    return data;
  }

  public abstract void setData(@Nullable NonterNameViewModel data);
}
