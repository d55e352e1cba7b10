/*
 * Holds typed references to the views of the activity_driver_exchange_order_conditions layout and
 * one nullable DriverExchangeOrderConditionsActivity variable. Callers get an instance from the
 * inflate overloads, or attach one to an existing view with bind. The overloads without a
 * component argument pass DataBindingUtil's default component to the deprecated forms, which call
 * ViewDataBinding with this layout id. The subclass resolves the views and implements setActivity.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.manage.ui.DriverExchangeOrderConditionsActivity;

public abstract class ActivityDriverExchangeOrderConditionsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backImage;

  @NonNull
  public final LinearLayout firstLinearLayout;

  @NonNull
  public final LinearLayout secondLinearLayout;

  @NonNull
  public final RecyclerView conditionsList;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  /**
   * Assigned through the subclass's setActivity and returned by getActivity. It is null until an
   * activity is set.
   */
  @Bindable
  protected DriverExchangeOrderConditionsActivity activity;

  /**
   * Keeps views the subclass has already looked up. Because the fields are final, the set of views
   * cannot change after construction.
   */
  protected ActivityDriverExchangeOrderConditionsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backImage, LinearLayout firstLinearLayout,
      LinearLayout secondLinearLayout, RecyclerView conditionsList, TextView firstText,
      TextView secondText, TextView thirdText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImage = backImage;
    this.firstLinearLayout = firstLinearLayout;
    this.secondLinearLayout = secondLinearLayout;
    this.conditionsList = conditionsList;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  public abstract void setActivity(@Nullable DriverExchangeOrderConditionsActivity activity);

  @Nullable
  public DriverExchangeOrderConditionsActivity getActivity() {
    return activity;
  }

  @NonNull
  public static ActivityDriverExchangeOrderConditionsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the component-taking overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDriverExchangeOrderConditionsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as above, but with no parent. The result is left detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDriverExchangeOrderConditionsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // When attachToRoot is true and root is non-null, the inflated hierarchy is added to root.
    // Either way the binding for the layout is returned.
    return ViewDataBinding.<ActivityDriverExchangeOrderConditionsBinding>inflateInternal(inflater, R.layout.activity_driver_exchange_order_conditions, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityDriverExchangeOrderConditionsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the root element's layout attributes are not resolved against a
    // parent and the view stays detached.
    return ViewDataBinding.<ActivityDriverExchangeOrderConditionsBinding>inflateInternal(inflater, R.layout.activity_driver_exchange_order_conditions, null, false, component);
  }

  public static ActivityDriverExchangeOrderConditionsBinding bind(@NonNull View view) {
    // Attaches a binding to a view that has already been inflated, rather than creating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDriverExchangeOrderConditionsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast requires the view to come from activity_driver_exchange_order_conditions.
    return (ActivityDriverExchangeOrderConditionsBinding)bind(component, view, R.layout.activity_driver_exchange_order_conditions);
  }
}
