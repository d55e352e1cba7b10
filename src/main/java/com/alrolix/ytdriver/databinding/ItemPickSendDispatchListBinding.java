/*
 * Abstract binding for a list row that holds a DispatchOrderBean. It exposes typed references to
 * the row's views: a status text, a selection check box, an expandable section with an arrow,
 * eleven row layouts, a body, a footer, three info texts, an action text with its container, and a
 * divider. The protected constructor only stores these references, so which field a view ends up
 * in depends on the argument order a subclass uses. All static inflate and bind overloads resolve
 * to one layout id. setBean is abstract, so moving the bean's data into the views is left to the
 * concrete subclass.
 */
package com.alrolix.ytdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrolix.ytdriver.ralvator.kt.bean.ShuttleDispatchOrderListResult;
import com.alrolix.ytdriver.ralvator.view.ExpandLinearLayout;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;

public abstract class ItemPickSendDispatchListBinding extends ViewDataBinding {
  /**
   * The view fields are final and non-null: they are fixed when the binding is built and cannot be
   * swapped later.
   */
  @NonNull
  public final BLTextView statusText;

  @NonNull
  public final CheckBox selectCheckBox;

  /**
   * Its type comes from this project's own view package, not the platform.
   */
  @NonNull
  public final ExpandLinearLayout expandLayout;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final LinearLayout rowLayout1;

  @NonNull
  public final LinearLayout rowLayout2;

  @NonNull
  public final LinearLayout rowLayout3;

  @NonNull
  public final LinearLayout rowLayout4;

  @NonNull
  public final LinearLayout rowLayout5;

  @NonNull
  public final LinearLayout rowLayout6;

  @NonNull
  public final LinearLayout rowLayout7;

  @NonNull
  public final LinearLayout rowLayout8;

  @NonNull
  public final LinearLayout rowLayout9;

  @NonNull
  public final LinearLayout rowLayout10;

  @NonNull
  public final LinearLayout rowLayout11;

  /**
   * Shares the com.noober.background view package with statusText and actionText.
   */
  @NonNull
  public final BLLinearLayout bodyLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final TextView infoText1;

  @NonNull
  public final TextView infoText2;

  @NonNull
  public final TextView infoText3;

  @NonNull
  public final BLTextView actionText;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final View divider;

  @Bindable
  protected ShuttleDispatchOrderListResult.DispatchOrderBean mBean;

  protected ItemPickSendDispatchListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BLTextView statusText, CheckBox selectCheckBox,
      ExpandLinearLayout expandLayout, ImageView arrowImage, LinearLayout rowLayout1,
      LinearLayout rowLayout2, LinearLayout rowLayout3, LinearLayout rowLayout4,
      LinearLayout rowLayout5, LinearLayout rowLayout6, LinearLayout rowLayout7,
      LinearLayout rowLayout8, LinearLayout rowLayout9, LinearLayout rowLayout10,
      LinearLayout rowLayout11, BLLinearLayout bodyLayout, LinearLayout footerLayout,
      TextView infoText1, TextView infoText2, TextView infoText3, BLTextView actionText,
      LinearLayout actionLayout, View divider) {
    // The base constructor receives the observable field count before any view is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.statusText = statusText;
    this.selectCheckBox = selectCheckBox;
    this.expandLayout = expandLayout;
    this.arrowImage = arrowImage;
    this.rowLayout1 = rowLayout1;
    this.rowLayout2 = rowLayout2;
    this.rowLayout3 = rowLayout3;
    this.rowLayout4 = rowLayout4;
    this.rowLayout5 = rowLayout5;
    this.rowLayout6 = rowLayout6;
    this.rowLayout7 = rowLayout7;
    this.rowLayout8 = rowLayout8;
    this.rowLayout9 = rowLayout9;
    this.rowLayout10 = rowLayout10;
    this.rowLayout11 = rowLayout11;
    this.bodyLayout = bodyLayout;
    this.footerLayout = footerLayout;
    this.infoText1 = infoText1;
    this.infoText2 = infoText2;
    this.infoText3 = infoText3;
    this.actionText = actionText;
    this.actionLayout = actionLayout;
    this.divider = divider;
  }

  /**
   * The concrete subclass decides how the bean reaches the views and when a rebind is scheduled.
   */
  public abstract void setBean(@Nullable ShuttleDispatchOrderListResult.DispatchOrderBean bean);

  @Nullable
  public ShuttleDispatchOrderListResult.DispatchOrderBean getBean() {
    // Returns the field as it stands, so this is null if setBean has not been called.
    return mBean;
  }

  @NonNull
  public static ItemPickSendDispatchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root is used only for
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPickSendDispatchListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPickSendDispatchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPickSendDispatchListBinding>inflateInternal(inflater, 2131493237, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemPickSendDispatchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null root and attachToRoot false.
    return ViewDataBinding.<ItemPickSendDispatchListBinding>inflateInternal(inflater, 2131493237, null, false, component);
  }

  public static ItemPickSendDispatchListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPickSendDispatchListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Reuses a view inflated elsewhere; the cast holds only if the view is the root of this
    // layout.
    return (ItemPickSendDispatchListBinding)bind(component, view, 2131493237);
  }
}
