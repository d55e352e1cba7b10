/*
 * Gives typed access to the search field, clear button, result container, RecyclerViewWithEmpty
 * list and divider of a customer-schedule search layout, and to a bindable BaseViewModel. Every
 * inflate and bind overload ends in ViewDataBinding with the same layout id. The base class builds
 * a concrete subclass, which sets the five final view fields through the protected constructor and
 * implements setData. getData only reads the stored model.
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

public abstract class ActivityChooseCustomerscheduleSearchBinding extends ViewDataBinding {
  @NonNull
  public final LazySearchEditText searchInput;

  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final LinearLayout resultContainer;

  @NonNull
  public final RecyclerViewWithEmpty recyclerView;

  @NonNull
  public final View divider;

  /**
   * The data variable, written by the subclass's setData and null until then.
   */
  @Bindable
  protected BaseViewModel mData;

  /**
   * Calls the base constructor first, then stores each view once; the fields are final and cannot
   * be swapped later.
   */
  protected ActivityChooseCustomerscheduleSearchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LazySearchEditText searchInput, ImageView clearButton,
      LinearLayout resultContainer, RecyclerViewWithEmpty recyclerView, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchInput = searchInput;
    this.clearButton = clearButton;
    this.resultContainer = resultContainer;
    this.recyclerView = recyclerView;
    this.divider = divider;
  }

  public abstract void setData(@Nullable BaseViewModel data);

  @Nullable
  public BaseViewModel getData() {
    return mData;
  }

  @NonNull
  public static ActivityChooseCustomerscheduleSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and moves on to the overload that carries one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityChooseCustomerscheduleSearchBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChooseCustomerscheduleSearchBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller is responsible for placing the
    // returned root.
    return ViewDataBinding.<ActivityChooseCustomerscheduleSearchBinding>inflateInternal(inflater, 2131492916, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivityChooseCustomerscheduleSearchBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Passes root and attachToRoot through, so the layout can be added to root while it is
    // inflated.
    return ViewDataBinding.<ActivityChooseCustomerscheduleSearchBinding>inflateInternal(inflater, 2131492916, root, attachToRoot, component);
  }

  public static ActivityChooseCustomerscheduleSearchBinding bind(@NonNull View view) {
    // Uses DataBindingUtil's default component and defers to the two-argument bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChooseCustomerscheduleSearchBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if the view came from this layout id.
    return (ActivityChooseCustomerscheduleSearchBinding)bind(component, view, 2131492916);
  }
}
