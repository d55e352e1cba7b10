/*
 * Exposes typed references to the views of one list-item layout and holds a String variable for
 * it, so callers reach views through fields instead of lookups. The constructor is reached only
 * from a subclass, which passes in views it has already found in the inflated tree. Every static
 * inflate and bind factory ends in a ViewDataBinding call with the same layout constant, and the
 * non-deprecated ones add DataBindingUtil's default component. setBean is abstract, so the
 * subclass decides how a new value reaches the views, while getBean reads the shared mBean field
 * that setBean writes.
 */
package com.alrolix.ytdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.noober.background.view.BLTextView;

public abstract class ItemMainTaskListCjpcBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout actionLayout;

  @NonNull
  public final TextView contactAddressText;

  @NonNull
  public final TextView contactNameText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final View dividerLeft;

  @NonNull
  public final View dividerMiddle;

  @NonNull
  public final View dividerRight;

  @NonNull
  public final TextView distanceText;

  @NonNull
  public final TextView endText;

  @NonNull
  public final LinearLayout listLayout;

  @NonNull
  public final TextView startText;

  /**
   * statusText is typed as BLTextView, not plain TextView. The subclass casts its slot to that
   * type, so the layout's view must stay a BLTextView or creating the binding throws a
   * ClassCastException.
   */
  @NonNull
  public final BLTextView statusText;

  @NonNull
  public final TextView switchPricingText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView titleText;

  /**
   * Written by the subclass's setBean and returned unchanged by getBean; it is null until a value
   * is set.
   */
  @Bindable
  protected String mBean;

  /**
   * The parameters run in a different order than the fields above. The subclass passes views by
   * position, so swapping two parameters of the same type still compiles but assigns the wrong
   * view.
   */
  protected ItemMainTaskListCjpcBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout contentLayout, LinearLayout listLayout, TextView contactAddressText,
      TextView endText, TextView timeText, BLTextView statusText, TextView titleText,
      TextView distanceText, TextView switchPricingText, TextView startText,
      TextView contactNameText, View dividerBottom, View dividerMiddle, View dividerLeft,
      View dividerRight, RelativeLayout actionLayout) {
    // The subclass passes 0 local fields because it watches no observable object.
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.listLayout = listLayout;
    this.contactAddressText = contactAddressText;
    this.endText = endText;
    this.timeText = timeText;
    this.statusText = statusText;
    this.titleText = titleText;
    this.distanceText = distanceText;
    this.switchPricingText = switchPricingText;
    this.startText = startText;
    this.contactNameText = contactNameText;
    this.dividerBottom = dividerBottom;
    this.dividerMiddle = dividerMiddle;
    this.dividerLeft = dividerLeft;
    this.dividerRight = dividerRight;
    this.actionLayout = actionLayout;
  }

  public abstract void setBean(@Nullable String bean);

  @Nullable
  public String getBean() {
    return mBean;
  }

  /**
   * With attachToRoot true the new tree is added to root. With false, root only supplies layout
   * params.
   */
  @NonNull
  public static ItemMainTaskListCjpcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMainTaskListCjpcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Both deprecated inflate forms pass the same layout constant to inflateInternal as bind uses.
   * That match lets a view inflated one way be bound the other way.
   */
  @NonNull
  @Deprecated
  public static ItemMainTaskListCjpcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMainTaskListCjpcBinding>inflateInternal(inflater, 2131493210, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemMainTaskListCjpcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing no parent leaves the root view unattached and without layout params from a
    // container.
    return ViewDataBinding.<ItemMainTaskListCjpcBinding>inflateInternal(inflater, 2131493210, null, false, component);
  }

  public static ItemMainTaskListCjpcBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMainTaskListCjpcBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from this layout instead of creating one. The cast relies on
    // the framework returning this class's subclass for the layout constant.
    return (ItemMainTaskListCjpcBinding)bind(component, view, 2131493210);
  }
}
