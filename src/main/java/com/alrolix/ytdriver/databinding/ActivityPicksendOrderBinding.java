/*
 * Exposes typed references to the views of the activity_picksend_order layout, including a
 * ViewPager2 and date and business tag views, plus two bindable slots: the hosting
 * PickSendOrderActivity and a PickSendOrderListViewModel. The static inflate overloads all reach
 * ViewDataBinding.inflateInternal with this layout id, and the bind overloads reach the library's
 * bind with the same id. The view fields are set once in the constructor. The two variable slots
 * change only through the abstract setters, and subclasses decide whether a change triggers a
 * rebind.
 */
package com.alrolix.ytdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.common.view.BusinessTagView;
import com.alrolix.ytdriver.common.view.DateSelectionTabView;
import com.alrolix.ytdriver.ralvator.ui.PickSendOrderActivity;
import com.alrolix.ytdriver.ralvator.viewmodel.PickSendOrderListViewModel;

public abstract class ActivityPicksendOrderBinding extends ViewDataBinding {
  @NonNull
  public final BusinessTagView businessTag;

  @NonNull
  public final DateSelectionTabView dateTabs;

  @NonNull
  public final TextView textView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Layout variable for the hosting activity; null until setActivity stores one.
   */
  @Bindable
  protected PickSendOrderActivity activity;

  /**
   * Layout variable for the order-list view model; in the subclass a click handler reads it at
   * click time.
   */
  @Bindable
  protected PickSendOrderListViewModel vm;

  /**
   * The subclass casts each argument from its binding array before calling this, so the parameter
   * order must match its slot order.
   */
  protected ActivityPicksendOrderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BusinessTagView businessTag, DateSelectionTabView dateTabs,
      TextView textView, LinearLayout container, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.businessTag = businessTag;
    this.dateTabs = dateTabs;
    this.textView = textView;
    this.container = container;
    this.viewPager = viewPager;
  }

  public abstract void setActivity(@Nullable PickSendOrderActivity activity);

  @Nullable
  public PickSendOrderActivity getActivity() {
    return activity;
  }

  /**
   * Unlike setActivity in the subclass, this setter there also marks the binding dirty and
   * notifies property observers.
   */
  public abstract void setVm(@Nullable PickSendOrderListViewModel vm);

  @Nullable
  public PickSendOrderListViewModel getVm() {
    return vm;
  }

  @NonNull
  public static ActivityPicksendOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPicksendOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPicksendOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPicksendOrderBinding>inflateInternal(inflater, R.layout.activity_picksend_order, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivityPicksendOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPicksendOrderBinding>inflateInternal(inflater, R.layout.activity_picksend_order, root, attachToRoot, component);
  }

  public static ActivityPicksendOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPicksendOrderBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to a view already inflated from this layout and casts the library's result to this
    // type.
    return (ActivityPicksendOrderBinding)bind(component, view, R.layout.activity_picksend_order);
  }
}
