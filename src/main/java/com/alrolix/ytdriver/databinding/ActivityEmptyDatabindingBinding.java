/*
 * Abstract binding for activity_empty_databinding, exposing its messageView TextView and a
 * bindable BaseViewModel named data. Callers create it through the inflate methods or wrap an
 * already inflated view with bind. Each route yields the layout's concrete subclass, which
 * implements setData.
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
import com.alrolix.ytdriver.app.ui.BaseViewModel;

public abstract class ActivityEmptyDatabindingBinding extends ViewDataBinding {
  @NonNull
  public final TextView messageView;

  /**
   * Holds whatever setData last stored; getData returns it unchanged, and it is null before the
   * first call.
   */
  @Bindable
  protected BaseViewModel data;

  protected ActivityEmptyDatabindingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView messageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageView = messageView;
  }

  @NonNull
  public static ActivityEmptyDatabindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityEmptyDatabindingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEmptyDatabindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The tree is added to root only when attachToRoot is true; otherwise root, if given, only
    // supplies layout parameters.
    return ViewDataBinding.<ActivityEmptyDatabindingBinding>inflateInternal(inflater, R.layout.activity_empty_databinding, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityEmptyDatabindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root is not attached and its layout parameters are not
    // resolved against a parent.
    return ViewDataBinding.<ActivityEmptyDatabindingBinding>inflateInternal(inflater, R.layout.activity_empty_databinding, null, false, component);
  }

  public static ActivityEmptyDatabindingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEmptyDatabindingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects the binding class; the cast holds only for views inflated from this
    // layout.
    return (ActivityEmptyDatabindingBinding)bind(component, view, R.layout.activity_empty_databinding);
  }

  @Nullable
  public BaseViewModel getData() {
    return data;
  }

  public abstract void setData(@Nullable BaseViewModel data);
}
