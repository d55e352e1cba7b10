/*
 * Gives typed access to the views of the activity_driver_carpool_task layout and holds one
 * nullable DriverCarpoolTaskViewModel variable. The static inflate and bind overloads all lead to
 * ViewDataBinding.inflateInternal or bind with this layout id. An overload without a component
 * argument fills in DataBindingUtil's default component. The subclass supplies setViewModel and
 * the lookup that produces the views passed to the constructor.
 */
package com.alrolix.ytdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.manage.viewmodel.DriverCarpoolTaskViewModel;
import com.noober.background.view.BLButton;

public abstract class ActivityDriverCarpoolTaskBinding extends ViewDataBinding {
  @NonNull
  public final BLButton actionButton;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final TextView fifthText;

  /**
   * Assigned by the subclass's setViewModel and returned by getViewModel. It is null until a model
   * is set.
   */
  @Bindable
  protected DriverCarpoolTaskViewModel viewModel;

  /**
   * Stores views the subclass has already resolved, and _localFieldCount goes to the base class.
   * The fields are final, so each view reference stays fixed for the life of the binding.
   */
  protected ActivityDriverCarpoolTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BLButton actionButton, TextView firstText, TextView secondText, TextView thirdText,
      TextView fourthText, TextView fifthText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
  }

  public abstract void setViewModel(@Nullable DriverCarpoolTaskViewModel viewModel);

  @Nullable
  public DriverCarpoolTaskViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ActivityDriverCarpoolTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument form with the default component, so callers need not supply
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDriverCarpoolTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDriverCarpoolTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDriverCarpoolTaskBinding>inflateInternal(inflater, R.layout.activity_driver_carpool_task, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityDriverCarpoolTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false for attaching, so the caller must add the returned root view to a
    // hierarchy itself.
    return ViewDataBinding.<ActivityDriverCarpoolTaskBinding>inflateInternal(inflater, R.layout.activity_driver_carpool_task, null, false, component);
  }

  public static ActivityDriverCarpoolTaskBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDriverCarpoolTaskBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast to this type only holds for a view inflated from activity_driver_carpool_task.
    return (ActivityDriverCarpoolTaskBinding)bind(component, view, R.layout.activity_driver_carpool_task);
  }
}
