/*
 * Declares the binding for the filter screen. It has seven final view references, including two
 * RecyclerViews, a LinearLayout container, an icon and a submit TextView, all set once in the
 * constructor. A subclass stores a BaseViewModel through setData, and getData returns it. The
 * static inflate and bind methods create an instance for activity_pick_send_fliter or attach one
 * to an existing view.
 */
package com.alrolix.ytdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.ui.BaseViewModel;

/**
 * Binding for activity_pick_send_fliter.
 */
public abstract class ActivityPickSendFliterBinding extends ViewDataBinding {
  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final RecyclerView firstRecyclerView;

  @NonNull
  public final LinearLayout leftContainer;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final RecyclerView secondRecyclerView;

  @NonNull
  public final TextView submitButton;

  /**
   * Null until the subclass's setData stores a model.
   */
  @Bindable
  protected BaseViewModel mData;

  protected ActivityPickSendFliterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView firstTextView,
      RecyclerView firstRecyclerView,
      LinearLayout leftContainer,
      ImageView iconView,
      TextView secondTextView,
      RecyclerView secondRecyclerView,
      TextView submitButton) {
    // The base class receives the local field count, and the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    // The fields are assigned by argument position. Several arguments share a type, such as the
    // three TextViews and the two RecyclerViews. If the order here and the order of the subclass's
    // casts drift apart, views would be swapped silently, with no compile error.
    this.firstTextView = firstTextView;
    this.firstRecyclerView = firstRecyclerView;
    this.leftContainer = leftContainer;
    this.iconView = iconView;
    this.secondTextView = secondTextView;
    this.secondRecyclerView = secondRecyclerView;
    this.submitButton = submitButton;
  }

  public abstract void setData(@Nullable BaseViewModel data);

  @Nullable
  public BaseViewModel getData() {
    return mData;
  }

  @NonNull
  public static ActivityPickSendFliterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPickSendFliterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only provides layout parameters. When it is true, the new
    // view is added to root.
    return ViewDataBinding.<ActivityPickSendFliterBinding>inflateInternal(inflater, R.layout.activity_pick_send_fliter, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPickSendFliterBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation, routed through the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPickSendFliterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the view stays detached and gets no parent layout parameters.
    return ViewDataBinding.<ActivityPickSendFliterBinding>inflateInternal(inflater, R.layout.activity_pick_send_fliter, null, false, component);
  }

  public static ActivityPickSendFliterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPickSendFliterBinding bind(@NonNull View view, @Nullable Object component) {
    // Assumes the view's layout is activity_pick_send_fliter, since bind looks the binding up by
    // that layout id.
    return (ActivityPickSendFliterBinding)bind(component, view, R.layout.activity_pick_send_fliter);
  }
}
