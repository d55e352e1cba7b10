/*
 * Gives typed access to the single text view of a driver item layout; the binding has no data
 * variable. A subclass supplies the view it found. The static inflate and bind overloads all end
 * in ViewDataBinding with one layout constant, and the non-deprecated ones add DataBindingUtil's
 * default component.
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

public abstract class ItemOrderDriverBinding extends ViewDataBinding {
  @NonNull
  public final TextView driverText;

  protected ItemOrderDriverBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView driverText) {
    super(_bindingComponent, _root, _localFieldCount);
    // Set once from the subclass's lookup and never replaced, so it always refers to this tree's
    // view.
    this.driverText = driverText;
  }

  @NonNull
  public static ItemOrderDriverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemOrderDriverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOrderDriverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both deprecated inflate forms and bind use the same layout constant. They must stay equal
    // for inflate and bind to produce the same binding type.
    return ViewDataBinding.<ItemOrderDriverBinding>inflateInternal(inflater, 2131493224, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemOrderDriverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemOrderDriverBinding>inflateInternal(inflater, 2131493224, null, false, component);
  }

  public static ItemOrderDriverBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemOrderDriverBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches to a view already inflated from this layout instead of creating one.
    return (ItemOrderDriverBinding)bind(component, view, 2131493224);
  }
}
