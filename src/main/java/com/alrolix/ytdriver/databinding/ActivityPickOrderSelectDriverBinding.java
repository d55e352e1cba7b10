/*
 * Abstract binding for activity_pick_order_select_driver. It exposes the search field with its
 * clear image, the header and filter containers, the driver list, the title text, a confirm
 * button, a footer view and a bindable PickSendOrderSelectDriverActivity. The static inflate and
 * bind methods create or attach the binding for that one layout resource. setActivity is left to
 * the layout's concrete subclass.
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

import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.view.LazySearchEditText;
import com.alrolix.ytdriver.app.view.RecyclerViewWithEmpty;
import com.alrolix.ytdriver.ralvator.ui.PickSendOrderSelectDriverActivity;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;

public abstract class ActivityPickOrderSelectDriverBinding extends ViewDataBinding {
  @NonNull
  public final LazySearchEditText searchEditText;

  @NonNull
  public final ImageView clearImage;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final BLLinearLayout filterLayout;

  @NonNull
  public final RecyclerViewWithEmpty driverList;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final BLTextView confirmButton;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View footerView;

  /**
   * Stored by the subclass's setActivity and returned by getActivity; null until set.
   */
  @Bindable
  protected PickSendOrderSelectDriverActivity activity;

  protected ActivityPickOrderSelectDriverBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LazySearchEditText searchEditText, ImageView clearImage,
      LinearLayout headerLayout, BLLinearLayout filterLayout, RecyclerViewWithEmpty driverList,
      TextView titleText, BLTextView confirmButton, View footerView) {
    // The views arrive already located by the subclass and sit in final fields, so the same
    // instances serve for the binding's whole life.
    super(_bindingComponent, _root, _localFieldCount);
    this.searchEditText = searchEditText;
    this.clearImage = clearImage;
    this.headerLayout = headerLayout;
    this.filterLayout = filterLayout;
    this.driverList = driverList;
    this.titleText = titleText;
    this.confirmButton = confirmButton;
    this.footerView = footerView;
  }

  @NonNull
  public static ActivityPickOrderSelectDriverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, so any DataBindingComponent set globally there
    // applies.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPickOrderSelectDriverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPickOrderSelectDriverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The tree is added to root only when attachToRoot is true; otherwise root, if given, only
    // supplies layout parameters.
    return ViewDataBinding.<ActivityPickOrderSelectDriverBinding>inflateInternal(inflater, R.layout.activity_pick_order_select_driver, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityPickOrderSelectDriverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the root is not attached and the caller must place it.
    return ViewDataBinding.<ActivityPickOrderSelectDriverBinding>inflateInternal(inflater, R.layout.activity_pick_order_select_driver, null, false, component);
  }

  public static ActivityPickOrderSelectDriverBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPickOrderSelectDriverBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects the binding class; the cast holds only for views inflated from this
    // layout.
    return (ActivityPickOrderSelectDriverBinding)bind(component, view, R.layout.activity_pick_order_select_driver);
  }

  @Nullable
  public PickSendOrderSelectDriverActivity getActivity() {
    return activity;
  }

  /**
   * The subclass decides whether storing the activity also triggers a rebind.
   */
  public abstract void setActivity(@Nullable PickSendOrderSelectDriverActivity activity);
}
