/*
 * Exposes the four id-bearing views of activity_picksend_dispatch and a PickSendDispatchViewModel
 * variable. Static factories either inflate the layout or bind to an existing view from it, always
 * through R.layout.activity_picksend_dispatch. The view fields are fixed by the constructor. The
 * vm is stored in mVm by the subclass's setVm and returned by getVm; the subclass's click handling
 * also reads mVm.
 */
package com.alrolix.ytdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.common.view.BusinessTagView;
import com.alrolix.ytdriver.common.view.DateSelectionTabView;
import com.alrolix.ytdriver.ralvator.viewmodel.PickSendDispatchViewModel;

/**
 * Binding for activity_picksend_dispatch.
 */
public abstract class ActivityPicksendDispatchBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor from the views the subclass maps; the four fields' order must
   * match the constructor parameters.
   */
  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final DateSelectionTabView dateSelectionTabView;

  @NonNull
  public final BusinessTagView businessTagView;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Marked Bindable so a change can be announced by property id; it stays null until setVm is
   * called.
   */
  @Bindable
  protected PickSendDispatchViewModel mVm;

  protected ActivityPicksendDispatchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout containerLayout,
      DateSelectionTabView dateSelectionTabView,
      BusinessTagView businessTagView,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerLayout = containerLayout;
    this.dateSelectionTabView = dateSelectionTabView;
    this.businessTagView = businessTagView;
    this.viewPager = viewPager;
  }

  /**
   * Implementations store the vm, mark it dirty and request a rebind.
   */
  public abstract void setVm(@Nullable PickSendDispatchViewModel vm);

  /**
   * Returns the last vm passed to setVm, or null if none was set or null was passed.
   */
  @Nullable
  public PickSendDispatchViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityPicksendDispatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component; with attachToRoot true the inflated tree is
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPicksendDispatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPicksendDispatchBinding>inflateInternal(inflater, R.layout.activity_picksend_dispatch, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPicksendDispatchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: the overload below passes null and false, so no parent layout params
    // apply.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPicksendDispatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPicksendDispatchBinding>inflateInternal(inflater, R.layout.activity_picksend_dispatch, null, false, component);
  }

  public static ActivityPicksendDispatchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPicksendDispatchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of a tree inflated from activity_picksend_dispatch.
    return (ActivityPicksendDispatchBinding)bind(component, view, R.layout.activity_picksend_dispatch);
  }
}
