/*
 * Holds references to the three views of the station search layout (an input, a result list and an
 * empty-state view) and a PickSendCustomerTaskViewModel data variable. Instances come only from
 * the static inflate and bind methods. All of them name
 * R.layout.activity_choose_customerstation_search, and the non-deprecated ones supply
 * DataBindingUtil's default component. The concrete subclass resolves the views and implements
 * setData.
 */
package com.alrolix.ytdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.view.LazySearchEditText;
import com.alrolix.ytdriver.app.view.RecyclerViewWithEmpty;
import com.alrolix.ytdriver.ralvator.viewmodel.PickSendCustomerTaskViewModel;

/**
 * Binding for activity_choose_customerstation_search.
 */
public abstract class ActivityChooseCustomerstationSearchBinding extends ViewDataBinding {
  @NonNull
  public final LazySearchEditText searchInput;

  @NonNull
  public final RecyclerViewWithEmpty resultList;

  @NonNull
  public final View emptyView;

  /**
   * Written only through the subclass's setData and null before that call.
   */
  @Bindable
  protected PickSendCustomerTaskViewModel mData;

  /**
   * The three views arrive in this order. The subclass casts its slots 1, 2 and 3 into these
   * positions, so adding a view means changing both lists together.
   */
  protected ActivityChooseCustomerstationSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LazySearchEditText searchInput,
      RecyclerViewWithEmpty resultList,
      View emptyView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchInput = searchInput;
    this.resultList = resultList;
    this.emptyView = emptyView;
  }

  /**
   * Abstract. The concrete binding here only stores the model and does not schedule a rebind.
   */
  public abstract void setData(@Nullable PickSendCustomerTaskViewModel data);

  @Nullable
  public PickSendCustomerTaskViewModel getData() {
    // Null until setData has been called.
    return mData;
  }

  @NonNull
  public static ActivityChooseCustomerstationSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChooseCustomerstationSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates under root, attaches only if attachToRoot is true, and returns the binding for that
    // layout.
    return ViewDataBinding.<ActivityChooseCustomerstationSearchBinding>inflateInternal(inflater, R.layout.activity_choose_customerstation_search, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChooseCustomerstationSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given. See the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChooseCustomerstationSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and no attach leave the inflated root detached, with no parent layout params.
    return ViewDataBinding.<ActivityChooseCustomerstationSearchBinding>inflateInternal(inflater, R.layout.activity_choose_customerstation_search, null, false, component);
  }

  public static ActivityChooseCustomerstationSearchBinding bind(@NonNull View view) {
    // Binds an existing view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChooseCustomerstationSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of this layout, since the binding is cast to this type.
    return (ActivityChooseCustomerstationSearchBinding)bind(component, view, R.layout.activity_choose_customerstation_search);
  }
}
