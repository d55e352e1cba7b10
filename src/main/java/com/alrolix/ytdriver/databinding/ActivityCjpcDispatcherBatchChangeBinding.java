/*
 * Holds references to the five views of the batch change layout: a bottom bar, a content
 * container, a title, a list that supports an empty state and a divider. It has no data variable,
 * so it binds nothing beyond these views. Instances come from the static inflate and bind methods,
 * all of which use R.layout.activity_cjpc_dispatcher_batch_change, with the non-deprecated forms
 * adding the default component.
 */
package com.alrolix.ytdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.view.RecyclerViewWithEmpty;

/**
 * Binding for activity_cjpc_dispatcher_batch_change.
 */
public abstract class ActivityCjpcDispatcherBatchChangeBinding extends ViewDataBinding {
  /**
   * Like every view field here, this is final and set once in the constructor.
   */
  @NonNull
  public final View bottomBar;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RecyclerViewWithEmpty listView;

  @NonNull
  public final View divider;

  /**
   * The concrete binding passes its slots 1 to 5 in this order, so this list and its casts must
   * change together.
   */
  protected ActivityCjpcDispatcherBatchChangeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomBar,
      LinearLayout contentLayout,
      TextView titleText,
      RecyclerViewWithEmpty listView,
      View divider) {
    // Runs before the fields are assigned. The concrete binding passes 0 as the local field count.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBar = bottomBar;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.listView = listView;
    this.divider = divider;
  }

  @NonNull
  public static ActivityCjpcDispatcherBatchChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCjpcDispatcherBatchChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates under root, attaches only when attachToRoot is true, and returns this binding type.
    return ViewDataBinding.<ActivityCjpcDispatcherBatchChangeBinding>inflateInternal(inflater, R.layout.activity_cjpc_dispatcher_batch_change, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCjpcDispatcherBatchChangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCjpcDispatcherBatchChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and no attach leave the root detached, with no parent layout params.
    return ViewDataBinding.<ActivityCjpcDispatcherBatchChangeBinding>inflateInternal(inflater, R.layout.activity_cjpc_dispatcher_batch_change, null, false, component);
  }

  public static ActivityCjpcDispatcherBatchChangeBinding bind(@NonNull View view) {
    // Binds an existing view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCjpcDispatcherBatchChangeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be this layout's root, since the result is cast to this type.
    return (ActivityCjpcDispatcherBatchChangeBinding)bind(component, view, R.layout.activity_cjpc_dispatcher_batch_change);
  }
}
