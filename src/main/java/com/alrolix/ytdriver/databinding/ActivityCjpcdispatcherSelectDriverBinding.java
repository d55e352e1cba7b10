/*
 * Declares the binding type for a driver-selection layout. It exposes five views as public final
 * fields: a search field, a search image, a container, a list that can show an empty state, and a
 * footer view. It also holds one bindable BaseViewModel named data. The static inflate overloads
 * create the layout, and the bind overloads wrap an existing view. Each overload without a
 * component argument forwards DataBindingUtil's default component, and a concrete subclass
 * supplies the views and implements setData.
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

public abstract class ActivityCjpcdispatcherSelectDriverBinding extends ViewDataBinding {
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
   * Set only through the subclass's setData and read back by getData. It stays null until a value
   * is stored.
   */
  @Bindable
  protected BaseViewModel data;

  /**
   * Stores the views in the order they are received. The subclass is responsible for casting each
   * one from the mapped array before calling this.
   */
  protected ActivityCjpcdispatcherSelectDriverBinding(Object _bindingComponent, View _root,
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
   * The implementing class decides whether storing a new value also schedules a rebind.
   */
  public abstract void setData(@Nullable BaseViewModel data);

  @Nullable
  public BaseViewModel getData() {
    return data;
  }

  @NonNull
  public static ActivityCjpcdispatcherSelectDriverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload. With attachToRoot false, root is used only for
    // layout parameters and the view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCjpcdispatcherSelectDriverBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must add the returned root view to a container
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  // 2131492930 is the layout resource id of this binding
  @Deprecated
  @NonNull
  public static ActivityCjpcdispatcherSelectDriverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here. The cast narrows the generic inflateInternal result to this
    // binding type.
    return (ActivityCjpcdispatcherSelectDriverBinding)ViewDataBinding.<ActivityCjpcdispatcherSelectDriverBinding>inflateInternal(inflater, 2131492930, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityCjpcdispatcherSelectDriverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityCjpcdispatcherSelectDriverBinding)ViewDataBinding.<ActivityCjpcdispatcherSelectDriverBinding>inflateInternal(inflater, 2131492930, null, false, component);
  }

  /**
   * Use when the view tree already exists, for example one an activity has already inflated.
   */
  public static ActivityCjpcdispatcherSelectDriverBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCjpcdispatcherSelectDriverBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityCjpcdispatcherSelectDriverBinding)bind(component, view, 2131492930);
  }
}
