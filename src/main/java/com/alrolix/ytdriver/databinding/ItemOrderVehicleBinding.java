/*
 * Abstract binding for a layout with no bindable variables. It only exposes typed, non-null
 * references to ten views (a card container, eight text views and a line view) so callers can fill
 * them directly. The static inflate and bind overloads all funnel into the same layout resource
 * id, and the subclass supplies the views through the protected constructor.
 */
package com.alrolix.ytdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrolix.ytdriver.app.view.ShadowCardView;

public abstract class ItemOrderVehicleBinding extends ViewDataBinding {
  @NonNull
  public final ShadowCardView cardView;

  @NonNull
  public final TextView labelText1;

  @NonNull
  public final TextView labelText2;

  @NonNull
  public final TextView labelText3;

  @NonNull
  public final TextView labelText4;

  @NonNull
  public final TextView labelText5;

  @NonNull
  public final TextView labelText6;

  @NonNull
  public final TextView labelText7;

  @NonNull
  public final TextView labelText8;

  @NonNull
  public final View moveLine;

  /**
   * Stores each view exactly as passed. The argument order decides which view each field refers
   * to, so a subclass must pass them in this order.
   */
  protected ItemOrderVehicleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShadowCardView cardView, TextView labelText1, TextView labelText2, TextView labelText3,
      TextView labelText4, TextView labelText5, TextView labelText6, TextView labelText7,
      TextView labelText8, View moveLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.labelText1 = labelText1;
    this.labelText2 = labelText2;
    this.labelText3 = labelText3;
    this.labelText4 = labelText4;
    this.labelText5 = labelText5;
    this.labelText6 = labelText6;
    this.labelText7 = labelText7;
    this.labelText8 = labelText8;
    this.moveLine = moveLine;
  }

  @NonNull
  public static ItemOrderVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent. With attachToRoot true the inflated view is added to
    // root; with false, root only lends its layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemOrderVehicleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root carries no layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOrderVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument types the result of inflateInternal as this binding.
    return ViewDataBinding.<ItemOrderVehicleBinding>inflateInternal(inflater, 2131493230, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemOrderVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemOrderVehicleBinding>inflateInternal(inflater, 2131493230, null, false, component);
  }

  public static ItemOrderVehicleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemOrderVehicleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of this same layout.
    return (ItemOrderVehicleBinding)bind(component, view, 2131493230);
  }
}
