/*
 * Exposes the five id'd views of the dialog_my_bottom_sheet_list layout as final fields, and
 * offers static factories that either inflate that layout or attach to a view already inflated
 * from it. Each factory without a component argument fetches DataBindingUtil.getDefaultComponent()
 * and passes it to the overload that takes one. Every path therefore ends in inflateInternal or
 * the base bind, always with the same layout id.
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
import com.alrolix.ytdriver.app.view.RecyclerViewWithEmpty;

/**
 * Binding for dialog_my_bottom_sheet_list.
 */
public abstract class DialogMyBottomSheetListBinding extends ViewDataBinding {
  @NonNull
  public final TextView textView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RecyclerViewWithEmpty recyclerView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView tvConfirm;

  /**
   * Receives the views already resolved from the layout. The fields are final, so each view is
   * fixed for the life of the binding and is never looked up again.
   */
  protected DialogMyBottomSheetListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView,
      ImageView imageView,
      RecyclerViewWithEmpty recyclerView,
      View dividerView,
      TextView tvConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.dividerView = dividerView;
    this.tvConfirm = tvConfirm;
  }

  @NonNull
  public static DialogMyBottomSheetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated tree is added to root. With false, root only supplies
    // layout parameters, and root may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMyBottomSheetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogMyBottomSheetListBinding>inflateInternal(inflater, R.layout.dialog_my_bottom_sheet_list, root, attachToRoot, component);
  }

  @NonNull
  public static DialogMyBottomSheetListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMyBottomSheetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attaching, so the root gets no layout parameters until
    // some caller adds it to a parent.
    return ViewDataBinding.<DialogMyBottomSheetListBinding>inflateInternal(inflater, R.layout.dialog_my_bottom_sheet_list, null, false, component);
  }

  public static DialogMyBottomSheetListBinding bind(@NonNull View view) {
    // Uses the default component, so this overload behaves like the one below called with that
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogMyBottomSheetListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that the binding the base class returns for this view was made from
    // dialog_my_bottom_sheet_list.
    return (DialogMyBottomSheetListBinding)bind(component, view, R.layout.dialog_my_bottom_sheet_list);
  }
}
