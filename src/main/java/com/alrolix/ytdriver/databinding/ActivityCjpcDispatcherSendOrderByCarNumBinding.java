/*
 * Exposes five views of one layout and a single bindable view model, with static entry points for
 * inflating the layout or wrapping an existing view. Each overload without a component passes
 * DataBindingUtil's default component on to the overload that calls ViewDataBinding. Every path
 * therefore ends at the same resource id. Storing the model is left to the subclass through the
 * abstract setData.
 */
package com.alrolix.ytdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolix.ytdriver.app.view.LazySearchEditText;
import com.alrolix.ytdriver.manage.viewmodel.CJPCDispatcherSendOrderByCarNumViewModel;

public abstract class ActivityCjpcDispatcherSendOrderByCarNumBinding extends ViewDataBinding {
  @NonNull
  public final LazySearchEditText searchEdit;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final LinearLayout filterLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View divider;

  /**
   * Holds whatever setData stores; getData returns it unchanged and yields null until something is
   * set.
   */
  @Bindable
  protected CJPCDispatcherSendOrderByCarNumViewModel mData;

  /**
   * Receives views the subclass has already resolved and cast, in the order the subclass passes
   * its slots; the fields are final.
   */
  protected ActivityCjpcDispatcherSendOrderByCarNumBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LazySearchEditText searchEdit, ImageView clearIcon,
      LinearLayout filterLayout, RecyclerView recyclerView, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchEdit = searchEdit;
    this.clearIcon = clearIcon;
    this.filterLayout = filterLayout;
    this.recyclerView = recyclerView;
    this.divider = divider;
  }

  public abstract void setData(@Nullable CJPCDispatcherSendOrderByCarNumViewModel data);

  @Nullable
  public CJPCDispatcherSendOrderByCarNumViewModel getData() {
    return mData;
  }

  /**
   * Adds DataBindingUtil's default component. With attachToRoot false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static ActivityCjpcDispatcherSendOrderByCarNumBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * itself.
   */
  @NonNull
  public static ActivityCjpcDispatcherSendOrderByCarNumBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCjpcDispatcherSendOrderByCarNumBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Both inflate paths and bind use this integer resource id, so a change must be made in all of
    // them.
    return ViewDataBinding.<ActivityCjpcDispatcherSendOrderByCarNumBinding>inflateInternal(inflater, 2131492925, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityCjpcDispatcherSendOrderByCarNumBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityCjpcDispatcherSendOrderByCarNumBinding>inflateInternal(inflater, 2131492925, null, false, component);
  }

  /**
   * Wraps an already inflated view of this layout, using the default component.
   */
  public static ActivityCjpcDispatcherSendOrderByCarNumBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCjpcDispatcherSendOrderByCarNumBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityCjpcDispatcherSendOrderByCarNumBinding)bind(component, view, 2131492925);
  }
}
