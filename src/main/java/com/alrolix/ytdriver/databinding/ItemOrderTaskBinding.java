/*
 * Gives typed access to seven text views of an order-task item, one of them a BLTextView, with no
 * data variable. A subclass hands in views already found in the inflated tree. The static inflate
 * overloads create a tree and the bind overloads wrap an existing one. All of them use the same
 * layout constant and, where no component is passed, DataBindingUtil's default component.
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

import com.noober.background.view.BLTextView;

public abstract class ItemOrderTaskBinding extends ViewDataBinding {
  @NonNull
  public final TextView taskText1;

  @NonNull
  public final TextView taskText2;

  @NonNull
  public final TextView taskText3;

  @NonNull
  public final TextView taskText4;

  @NonNull
  public final TextView taskText5;

  @NonNull
  public final BLTextView taskText6;

  @NonNull
  public final TextView taskText7;

  /**
   * The numbered parameters are filled by position from slots that are not in numeric order.
   * Editing this list means editing the subclass call to match.
   */
  protected ItemOrderTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView taskText1, TextView taskText2, TextView taskText3, TextView taskText4,
      TextView taskText5, BLTextView taskText6, TextView taskText7) {
    super(_bindingComponent, _root, _localFieldCount);
    this.taskText1 = taskText1;
    this.taskText2 = taskText2;
    this.taskText3 = taskText3;
    this.taskText4 = taskText4;
    this.taskText5 = taskText5;
    this.taskText6 = taskText6;
    this.taskText7 = taskText7;
  }

  @NonNull
  public static ItemOrderTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemOrderTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOrderTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Uses the same layout constant as the other factories, and bind relies on that match.
    return ViewDataBinding.<ItemOrderTaskBinding>inflateInternal(inflater, 2131493228, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemOrderTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing no parent leaves the root view unattached and without container layout params.
    return ViewDataBinding.<ItemOrderTaskBinding>inflateInternal(inflater, 2131493228, null, false, component);
  }

  public static ItemOrderTaskBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemOrderTaskBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from this layout instead of creating one.
    return (ItemOrderTaskBinding)bind(component, view, 2131493228);
  }
}
