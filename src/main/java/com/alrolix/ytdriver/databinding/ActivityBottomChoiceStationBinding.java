/*
 * Exposes the dismiss TextView and the RecyclerView of the activity_bottom_choice_station layout,
 * and offers static ways to get a binding for it. The inflate overloads inflate the layout, either
 * attached to a root or on its own, and bind() wraps a view that is already inflated. The
 * overloads that take no component pass DataBindingUtil's default component. The concrete subclass
 * supplies both views through the protected constructor, in the order of its bindings array.
 */
package com.alrolix.ytdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolix.ytdriver.R;

/**
 * Binding for activity_bottom_choice_station.
 */
public abstract class ActivityBottomChoiceStationBinding extends ViewDataBinding {
  /**
   * Final and set only by the constructor, from slot 1 of the subclass's bindings array.
   */
  @NonNull
  public final TextView tvDismiss;

  /**
   * Comes from slot 2 of the same array.
   */
  @NonNull
  public final RecyclerView recyclerView;

  protected ActivityBottomChoiceStationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvDismiss,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDismiss = tvDismiss;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ActivityBottomChoiceStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBottomChoiceStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_bottom_choice_station and returns the binding typed as this
    // class.
    return ViewDataBinding.<ActivityBottomChoiceStationBinding>inflateInternal(inflater, R.layout.activity_bottom_choice_station, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBottomChoiceStationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBottomChoiceStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attach set to false, the view is not added to any parent.
    return ViewDataBinding.<ActivityBottomChoiceStationBinding>inflateInternal(inflater, R.layout.activity_bottom_choice_station, null, false, component);
  }

  public static ActivityBottomChoiceStationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBottomChoiceStationBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up this layout's binding on the given view and casts it to this type.
    return (ActivityBottomChoiceStationBinding)bind(component, view, R.layout.activity_bottom_choice_station);
  }
}
