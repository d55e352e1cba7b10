/*
 * Declares a binding type that exposes five views of one search-and-list layout as public final
 * fields and holds one bindable BaseViewModel named data. The inflate overloads create that layout
 * and the bind overloads wrap a view already inflated from it. The overloads without a component
 * argument pass DataBindingUtil's default component to the ones that take one. A concrete subclass
 * finds the views, hands them to the protected constructor and implements setData.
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

public abstract class ActivityCjpcdispatcherSelectCarBinding extends ViewDataBinding {
  @NonNull
  public final LazySearchEditText searchEditText;

  @NonNull
  public final ImageView searchImage;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RecyclerViewWithEmpty recyclerView;

  @NonNull
  public final View footerView;

  /**
   * Holds the value last passed to setData. It stays null until a subclass stores one, and getData
   * returns it as is.
   */
  @Bindable
  protected BaseViewModel data;

  /**
   * Only stores the views it receives, so each must already have been found in the inflated tree.
   * _localFieldCount goes unchanged to the base class.
   */
  protected ActivityCjpcdispatcherSelectCarBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LazySearchEditText searchEditText, ImageView searchImage,
      LinearLayout container, RecyclerViewWithEmpty recyclerView, View footerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchEditText = searchEditText;
    this.searchImage = searchImage;
    this.container = container;
    this.recyclerView = recyclerView;
    this.footerView = footerView;
  }

  /**
   * The implementing subclass decides what storing the value triggers. getData reads back whatever
   * it put into the field.
   */
  public abstract void setData(@Nullable BaseViewModel data);

  @Nullable
  public BaseViewModel getData() {
    return data;
  }

  @NonNull
  public static ActivityCjpcdispatcherSelectCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCjpcdispatcherSelectCarBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the caller must add the returned root view to a container
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  // 2131492929 is the layout resource id of this binding
  @Deprecated
  @NonNull
  public static ActivityCjpcdispatcherSelectCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here. The cast narrows the generic result of inflateInternal to
    // this binding type.
    return (ActivityCjpcdispatcherSelectCarBinding)ViewDataBinding.<ActivityCjpcdispatcherSelectCarBinding>inflateInternal(inflater, 2131492929, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityCjpcdispatcherSelectCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityCjpcdispatcherSelectCarBinding)ViewDataBinding.<ActivityCjpcdispatcherSelectCarBinding>inflateInternal(inflater, 2131492929, null, false, component);
  }

  /**
   * Wraps a view that was inflated elsewhere rather than inflating a new tree.
   */
  public static ActivityCjpcdispatcherSelectCarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCjpcdispatcherSelectCarBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityCjpcdispatcherSelectCarBinding)bind(component, view, 2131492929);
  }
}
