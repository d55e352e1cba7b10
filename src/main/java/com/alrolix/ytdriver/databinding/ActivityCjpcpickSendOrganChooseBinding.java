/*
 * Declares the binding type for a search-and-list layout that has no bindable variables. It
 * exposes five views as public final fields: a search field, a search image, a container, a list
 * that can show an empty state, and a footer view. The inflate overloads create the layout, and
 * the bind overloads wrap a view already inflated from it. The overloads without a component
 * forward DataBindingUtil's default one, and a concrete subclass maps the views and passes them to
 * the protected constructor.
 */
package com.alrolix.ytdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrolix.ytdriver.app.view.LazySearchEditText;
import com.alrolix.ytdriver.app.view.RecyclerViewWithEmpty;

public abstract class ActivityCjpcpickSendOrganChooseBinding extends ViewDataBinding {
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
   * Only assigns the views it receives. Because no variable field exists, there is no setter or
   * getter beyond these views.
   */
  protected ActivityCjpcpickSendOrganChooseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LazySearchEditText searchEditText, ImageView searchImage,
      LinearLayout container, RecyclerViewWithEmpty recyclerView, View footerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchEditText = searchEditText;
    this.searchImage = searchImage;
    this.container = container;
    this.recyclerView = recyclerView;
    this.footerView = footerView;
  }

  @NonNull
  public static ActivityCjpcpickSendOrganChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload. With attachToRoot false, root is used only for
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCjpcpickSendOrganChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned root view must be added to a container by the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  // 2131492933 is the layout resource id of this binding
  @Deprecated
  @NonNull
  public static ActivityCjpcpickSendOrganChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate overloads end here. The cast narrows the generic result of inflateInternal.
    return (ActivityCjpcpickSendOrganChooseBinding)ViewDataBinding.<ActivityCjpcpickSendOrganChooseBinding>inflateInternal(inflater, 2131492933, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityCjpcpickSendOrganChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityCjpcpickSendOrganChooseBinding)ViewDataBinding.<ActivityCjpcpickSendOrganChooseBinding>inflateInternal(inflater, 2131492933, null, false, component);
  }

  /**
   * Wraps a view tree that was inflated elsewhere instead of inflating a new one.
   */
  public static ActivityCjpcpickSendOrganChooseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCjpcpickSendOrganChooseBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityCjpcpickSendOrganChooseBinding)bind(component, view, 2131492933);
  }
}
