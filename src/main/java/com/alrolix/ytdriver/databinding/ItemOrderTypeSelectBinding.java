/*
 * Abstract typed binding for one layout with a single bindable OperationButton. All static inflate
 * and bind overloads resolve to the same layout resource id and return an instance whose concrete
 * setBean does the view updates.
 */
package com.alrolix.ytdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrolix.ytdriver.common.bean.OperationButton;

public abstract class ItemOrderTypeSelectBinding extends ViewDataBinding {
  /**
   * Holds the last value passed to setBean. It is null until the first call, and getBean reads it
   * back unchanged.
   */
  @Bindable
  protected OperationButton mBean;

  protected ItemOrderTypeSelectBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * In ItemOrderTypeSelectBindingImpl this stores the value, sets dirty bit 0x1, notifies
   * listeners and requests a rebind, so the views change on the next binding pass rather than
   * inside the call.
   */
  public abstract void setBean(@Nullable OperationButton bean);

  @Nullable
  public OperationButton getBean() {
    return mBean;
  }

  @NonNull
  public static ItemOrderTypeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent. With attachToRoot true the inflated view is added to
    // root; otherwise root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemOrderTypeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view has no layout parameters until it is added
    // somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOrderTypeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemOrderTypeSelectBinding>inflateInternal(inflater, 2131493229, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemOrderTypeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemOrderTypeSelectBinding>inflateInternal(inflater, 2131493229, null, false, component);
  }

  public static ItemOrderTypeSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemOrderTypeSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that was inflated elsewhere; the cast holds only if view is the root of this
    // same layout id.
    return (ItemOrderTypeSelectBinding)bind(component, view, 2131493229);
  }
}
