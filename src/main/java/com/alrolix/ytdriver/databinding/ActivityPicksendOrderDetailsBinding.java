/*
 * Exposes typed references to the views of the activity_picksend_order_details layout, namely a
 * refreshable list, a title, a divider and a container, plus one bindable
 * PickSendOrderDetailViewModel slot. The static inflate overloads all reach
 * ViewDataBinding.inflateInternal with this layout id, and the bind overloads reach the library's
 * bind with the same id. The view fields are set once in the constructor, and the view-model slot
 * changes only through the abstract setData.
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

import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.view.RecyclerViewWithEmpty;
import com.alrolix.ytdriver.manage.viewmodel.PickSendOrderDetailViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityPicksendOrderDetailsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerViewWithEmpty recyclerView;

  /**
   * SmartRefreshLayout from the scwang library; per the subclass's slot table it is the view with
   * id refreshLayout.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Typed as a plain View; the subclass fills it from the view whose id is statusView.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout container;

  /**
   * Layout variable for the details view model; getData returns null until setData stores one.
   */
  @Bindable
  protected PickSendOrderDetailViewModel data;

  /**
   * The subclass passes its binding-array slots in this order: 5, 4, 2, 3, 1.
   */
  protected ActivityPicksendOrderDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerViewWithEmpty recyclerView, SmartRefreshLayout refreshLayout,
      View divider, TextView titleText, LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.divider = divider;
    this.titleText = titleText;
    this.container = container;
  }

  public abstract void setData(@Nullable PickSendOrderDetailViewModel data);

  @Nullable
  public PickSendOrderDetailViewModel getData() {
    return data;
  }

  @NonNull
  public static ActivityPicksendOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPicksendOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPicksendOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPicksendOrderDetailsBinding>inflateInternal(inflater, R.layout.activity_picksend_order_details, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivityPicksendOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every other inflate overload ends here, with the component defaulting to
    // DataBindingUtil.getDefaultComponent().
    return ViewDataBinding.<ActivityPicksendOrderDetailsBinding>inflateInternal(inflater, R.layout.activity_picksend_order_details, root, attachToRoot, component);
  }

  public static ActivityPicksendOrderDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPicksendOrderDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // For a view already inflated from this layout; the result is cast to this type.
    return (ActivityPicksendOrderDetailsBinding)bind(component, view, R.layout.activity_picksend_order_details);
  }
}
