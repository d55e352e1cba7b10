/*
 * Holds the search field, clear button, result container, RecyclerViewWithEmpty list and divider
 * of a customer-line search layout, plus a bindable BaseViewModel. Callers get an instance from an
 * inflate or bind overload, each of which passes the same layout id to ViewDataBinding. The
 * concrete subclass fills the five final fields through the protected constructor and implements
 * setData, while getData reads back mData.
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

public abstract class ActivityChooseCustomerlineSearchBinding extends ViewDataBinding {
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
   * Null until the subclass's setData stores a model. Reading it through getData does not trigger
   * any binding.
   */
  @Bindable
  protected BaseViewModel mData;

  /**
   * The base constructor runs first. The fields are final, so each binding keeps the views it was
   * built with for its whole life.
   */
  protected ActivityChooseCustomerlineSearchBinding(Object _bindingComponent, View _root,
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
  public static ActivityChooseCustomerlineSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Both convenience overloads fill in DataBindingUtil's default component and call the
    // deprecated overloads that carry it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityChooseCustomerlineSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChooseCustomerlineSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the caller must place the returned root in a hierarchy.
    return ViewDataBinding.<ActivityChooseCustomerlineSearchBinding>inflateInternal(inflater, 2131492915, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivityChooseCustomerlineSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes root and attachToRoot through unchanged to inflateInternal.
    return ViewDataBinding.<ActivityChooseCustomerlineSearchBinding>inflateInternal(inflater, 2131492915, root, attachToRoot, component);
  }

  public static ActivityChooseCustomerlineSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChooseCustomerlineSearchBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view should be the root of this layout, because the cast depends on the base class
    // producing a binding for this layout id.
    return (ActivityChooseCustomerlineSearchBinding)bind(component, view, 2131492915);
  }
}
