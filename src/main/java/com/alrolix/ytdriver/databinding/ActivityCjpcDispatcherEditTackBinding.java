/*
 * Holds typed references to the views of one layout, plus a single bindable order-list data item,
 * and provides the static ways to create that binding. Each inflate overload without a component
 * fetches DataBindingUtil's default component and delegates to the overload that calls
 * ViewDataBinding.inflateInternal. The bind overloads do the same for a view that is already
 * inflated. How the data item reaches the views is left to the subclass, which this class reaches
 * only through the abstract setBean.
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

import com.alrolix.ytdriver.app.view.RecyclerViewWithEmpty;
import com.alrolix.ytdriver.app.view.ShadowCardView;
import com.alrolix.ytdriver.ralvator.bean.CJPCFinishOrderListData;
import com.noober.background.view.BLTextView;

/**
 * Every view field is final and assigned once in the constructor. Adding a view means adding both
 * a field and a constructor parameter.
 */
public abstract class ActivityCjpcDispatcherEditTackBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout orderLayout;

  @NonNull
  public final ConstraintLayout contentConstraint;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final RecyclerViewWithEmpty orderList;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView endStationText;

  @NonNull
  public final TextView startStationText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView codeText;

  @NonNull
  public final BLTextView statusText;

  @NonNull
  public final TextView remarkText;

  @NonNull
  public final TextView departTimeText;

  @NonNull
  public final TextView vehicleNoText;

  @NonNull
  public final TextView extraText;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final View dividerMiddle;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ShadowCardView shadowCard;

  @NonNull
  public final View lineViewFirst;

  @NonNull
  public final View lineViewSecond;

  @NonNull
  public final RelativeLayout headerRelative;

  @NonNull
  public final LinearLayout rootInfoLayout;

  /**
   * Backing store for the bound item, assigned by the subclass inside setBean. getBean returns it
   * unchanged, so it is null before setBean runs or after setBean is given null.
   */
  @Bindable
  protected CJPCFinishOrderListData mBean;

  /**
   * Receives views the subclass has already found and cast. Many parameters share a type, such as
   * TextView or View, so a reordering would still compile but would wire the wrong view to a
   * field. Parameter order must therefore match the order in which the subclass passes its binding
   * slots.
   */
  protected ActivityCjpcDispatcherEditTackBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout orderLayout, ConstraintLayout contentConstraint,
      LinearLayout infoLayout, LinearLayout actionLayout, LinearLayout footerLayout,
      RecyclerViewWithEmpty orderList, TextView titleText, TextView labelText,
      TextView endStationText, TextView startStationText, TextView priceText, TextView codeText,
      BLTextView statusText, TextView remarkText, TextView departTimeText, TextView vehicleNoText,
      TextView extraText, View dividerTop, View dividerMiddle, View dividerBottom,
      TextView actionText, LinearLayout bottomLayout, ShadowCardView shadowCard, View lineViewFirst,
      View lineViewSecond, RelativeLayout headerRelative, LinearLayout rootInfoLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.orderLayout = orderLayout;
    this.contentConstraint = contentConstraint;
    this.infoLayout = infoLayout;
    this.actionLayout = actionLayout;
    this.footerLayout = footerLayout;
    this.orderList = orderList;
    this.titleText = titleText;
    this.labelText = labelText;
    this.endStationText = endStationText;
    this.startStationText = startStationText;
    this.priceText = priceText;
    this.codeText = codeText;
    this.statusText = statusText;
    this.remarkText = remarkText;
    this.departTimeText = departTimeText;
    this.vehicleNoText = vehicleNoText;
    this.extraText = extraText;
    this.dividerTop = dividerTop;
    this.dividerMiddle = dividerMiddle;
    this.dividerBottom = dividerBottom;
    this.actionText = actionText;
    this.bottomLayout = bottomLayout;
    this.shadowCard = shadowCard;
    this.lineViewFirst = lineViewFirst;
    this.lineViewSecond = lineViewSecond;
    this.headerRelative = headerRelative;
    this.rootInfoLayout = rootInfoLayout;
  }

  public abstract void setBean(@Nullable CJPCFinishOrderListData bean);

  @Nullable
  public CJPCFinishOrderListData getBean() {
    return mBean;
  }

  /**
   * Adds DataBindingUtil's default component. With attachToRoot true the inflated root is added to
   * root; otherwise root only supplies layout parameters, as with LayoutInflater.
   */
  @NonNull
  public static ActivityCjpcDispatcherEditTackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * itself.
   */
  @NonNull
  public static ActivityCjpcDispatcherEditTackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCjpcDispatcherEditTackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both inflate paths and the bind path pass this same integer resource id, so a change must be
    // made in all three places.
    return ViewDataBinding.<ActivityCjpcDispatcherEditTackBinding>inflateInternal(inflater, 2131492922, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityCjpcDispatcherEditTackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCjpcDispatcherEditTackBinding>inflateInternal(inflater, 2131492922, null, false, component);
  }

  public static ActivityCjpcDispatcherEditTackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCjpcDispatcherEditTackBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view already inflated from this layout and casts the library's result to this type,
    // using the same resource id as inflate.
    return (ActivityCjpcDispatcherEditTackBinding)bind(component, view, 2131492922);
  }
}
