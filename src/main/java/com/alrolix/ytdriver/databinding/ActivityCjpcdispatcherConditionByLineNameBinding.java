/*
 * Gives the line-name search screen typed access to a search box, a clear icon, a list container,
 * a result list and a divider, plus a nullable BaseViewModel. Every factory method uses one layout
 * constant with ViewDataBinding's inflateInternal or bind. The concrete Impl returned by those
 * calls passes its five views to the protected constructor.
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

import com.alrolix.ytdriver.app.ui.BaseViewModel;
import com.alrolix.ytdriver.app.view.LazySearchEditText;
import com.alrolix.ytdriver.app.view.RecyclerViewWithEmpty;

public abstract class ActivityCjpcdispatcherConditionByLineNameBinding extends ViewDataBinding {
  /**
   * Final fields are set once, in the constructor, in the order the subclass passes its slots.
   */
  @NonNull
  public final LazySearchEditText searchEditText;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final RecyclerViewWithEmpty lineRecycler;

  @NonNull
  public final View divider;

  /**
   * Written only through the subclass's setData; getData returns it, and it is null until one is
   * set.
   */
  @Bindable
  protected BaseViewModel mData;

  /**
   * The order of the five view parameters must match the subclass's super call exactly, because
   * the views are passed by position.
   */
  protected ActivityCjpcdispatcherConditionByLineNameBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LazySearchEditText searchEditText, ImageView clearIcon,
      LinearLayout listContainer, RecyclerViewWithEmpty lineRecycler, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchEditText = searchEditText;
    this.clearIcon = clearIcon;
    this.listContainer = listContainer;
    this.lineRecycler = lineRecycler;
    this.divider = divider;
  }

  /**
   * Implemented by the subclass, which keeps only the reference.
   */
  public abstract void setData(@Nullable BaseViewModel data);

  @Nullable
  public BaseViewModel getData() {
    return mData;
  }

  /**
   * Uses the default component. A non-null root supplies layout params, and attachToRoot decides
   * whether the view is added to it.
   */
  @NonNull
  public static ActivityCjpcdispatcherConditionByLineNameBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent; the caller attaches the returned root.
   */
  @NonNull
  public static ActivityCjpcdispatcherConditionByLineNameBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The deprecated overloads take an explicit component and pass the layout constant that bind
   * also uses.
   */
  @Deprecated
  @NonNull
  public static ActivityCjpcdispatcherConditionByLineNameBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return (ActivityCjpcdispatcherConditionByLineNameBinding)ViewDataBinding.inflateInternal(inflater, 2131492928, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityCjpcdispatcherConditionByLineNameBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ActivityCjpcdispatcherConditionByLineNameBinding)ViewDataBinding.inflateInternal(inflater, 2131492928, null, false, component);
  }

  /**
   * Binds to an existing view tree inflated from this layout, without inflating again.
   */
  public static ActivityCjpcdispatcherConditionByLineNameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCjpcdispatcherConditionByLineNameBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityCjpcdispatcherConditionByLineNameBinding)ViewDataBinding.bind(component, view, 2131492928);
  }
}
