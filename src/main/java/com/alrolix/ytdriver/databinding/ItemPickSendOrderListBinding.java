/*
 * Holds typed references to eight views of the item_pick_send_order_list layout plus a
 * ShuttleOrderBean slot, and offers static factories that either inflate that layout or attach to
 * a view already inflated from it. Every factory ends in ViewDataBinding.inflateInternal or bind
 * with the same layout resource. Because this class is abstract, the object returned is a concrete
 * subclass that fills the views. setBean is left to that subclass, while getBean only returns the
 * stored field.
 */
package com.alrolix.ytdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.ralvator.kt.bean.ShuttleOrderBean;
import com.noober.background.view.BLTextView;

public abstract class ItemPickSendOrderListBinding extends ViewDataBinding {
  @NonNull
  public final BLTextView statusText;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout phoneLayout;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final TextView contactPhoneText;

  @NonNull
  public final BLTextView sourceTag;

  @NonNull
  public final BLTextView travelTypeText;

  @NonNull
  public final LinearLayout bottomLayout;

  /**
   * Holds the bean that the concrete setBean stores; getBean returns it unchanged, and it stays
   * null until a bean is set.
   */
  @Bindable
  protected ShuttleOrderBean mBean;

  /**
   * Receives views the subclass has already located and keeps them in final fields;
   * _localFieldCount goes to the base class, which uses it to size its tracking of observable
   * fields.
   */
  protected ItemPickSendOrderListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BLTextView statusText, ImageView icon, LinearLayout phoneLayout,
      RelativeLayout headerLayout, TextView contactPhoneText, BLTextView sourceTag,
      BLTextView travelTypeText, LinearLayout bottomLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.statusText = statusText;
    this.icon = icon;
    this.phoneLayout = phoneLayout;
    this.headerLayout = headerLayout;
    this.contactPhoneText = contactPhoneText;
    this.sourceTag = sourceTag;
    this.travelTypeText = travelTypeText;
    this.bottomLayout = bottomLayout;
  }

  /**
   * The shown subclass stores the bean, marks its dirty bit and schedules a rebind rather than
   * updating views at once.
   */
  public abstract void setBean(@Nullable ShuttleOrderBean bean);

  @Nullable
  public ShuttleOrderBean getBean() {
    return mBean;
  }

  /**
   * Uses the app-wide default component; with attachToRoot true the inflated view is added to
   * root, with false root only supplies layout params.
   */
  @NonNull
  public static ItemPickSendOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPickSendOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPickSendOrderListBinding>inflateInternal(inflater, R.layout.item_pick_send_order_list, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no layout params until it is placed in a
   * container.
   */
  @NonNull
  public static ItemPickSendOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPickSendOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPickSendOrderListBinding>inflateInternal(inflater, R.layout.item_pick_send_order_list, null, false, component);
  }

  /**
   * Attaches to a view already inflated from item_pick_send_order_list; the cast in the overload
   * assumes the view came from that layout.
   */
  public static ItemPickSendOrderListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPickSendOrderListBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemPickSendOrderListBinding)bind(component, view, R.layout.item_pick_send_order_list);
  }
}
