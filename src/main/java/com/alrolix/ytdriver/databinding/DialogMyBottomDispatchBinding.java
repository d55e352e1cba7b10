/*
 * Exposes the views of the dispatch bottom sheet as typed fields, with factories that inflate
 * dialog_my_bottom_dispatch or wrap a view already inflated from it. The subclass locates four
 * views by id, and the protected constructor stores them in the order given. That argument order,
 * not the naming, ties each field to its view. Every factory passes through ViewDataBinding, and
 * the plain overloads fill in DataBindingUtil's default component.
 */
package com.alrolix.ytdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrolix.ytdriver.R;

/**
 * Binding for dialog_my_bottom_dispatch.
 */
public abstract class DialogMyBottomDispatchBinding extends ViewDataBinding {
  /**
   * Holds the view with id textView, slot 1.
   */
  @NonNull
  public final TextView textView;

  @NonNull
  public final ImageView ivDetailClose;

  @NonNull
  public final TextView vDispatchVehicle;

  @NonNull
  public final TextView vDispatchDriver;

  /**
   * _localFieldCount is the count of observable fields the subclass tracks, and the subclass
   * passes 0.
   */
  protected DialogMyBottomDispatchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView,
      ImageView ivDetailClose,
      TextView vDispatchVehicle,
      TextView vDispatchDriver) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
    this.ivDetailClose = ivDetailClose;
    this.vDispatchVehicle = vDispatchVehicle;
    this.vDispatchDriver = vDispatchDriver;
  }

  /**
   * With attachToRoot true, the sheet view is added to root. With false, root is used only for
   * layout parameters, and a null root gives none.
   */
  @NonNull
  public static DialogMyBottomDispatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMyBottomDispatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogMyBottomDispatchBinding>inflateInternal(inflater, R.layout.dialog_my_bottom_dispatch, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root's XML layout parameters are dropped until the view is
   * attached somewhere.
   */
  @NonNull
  public static DialogMyBottomDispatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMyBottomDispatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogMyBottomDispatchBinding>inflateInternal(inflater, R.layout.dialog_my_bottom_dispatch, null, false, component);
  }

  /**
   * The view should be the root of dialog_my_bottom_dispatch, since that layout id decides the
   * binding type.
   */
  public static DialogMyBottomDispatchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogMyBottomDispatchBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogMyBottomDispatchBinding)bind(component, view, R.layout.dialog_my_bottom_dispatch);
  }
}
