/*
 * Exposes five views of one layout and a single bindable view model, together with the static
 * inflate and bind entry points. Overloads without a component pass DataBindingUtil's default
 * component on to the overloads that call into ViewDataBinding, so every path ends at one resource
 * id. What happens to the view model is decided by the subclass behind the abstract setVm.
 */
package com.alrolix.ytdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrolix.ytdriver.common.view.DateSelectionTabView;
import com.alrolix.ytdriver.ralvator.viewmodel.CJPCDispatcherListViewModel;
import com.noober.background.view.BLTextView;

public abstract class ActivityCjpcDispatcherListBinding extends ViewDataBinding {
  @NonNull
  public final DateSelectionTabView dateTabs;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final BLTextView submitButton;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final LinearLayout listContainer;

  /**
   * Holds whatever setVm stores; getVm returns it unchanged and yields null until something is
   * set.
   */
  @Bindable
  protected CJPCDispatcherListViewModel mVm;

  /**
   * Stores views the subclass has already resolved and cast; the fields are final, so they are
   * fixed for the binding's lifetime.
   */
  protected ActivityCjpcDispatcherListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DateSelectionTabView dateTabs, FrameLayout contentFrame,
      BLTextView submitButton, TextView emptyText, LinearLayout listContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateTabs = dateTabs;
    this.contentFrame = contentFrame;
    this.submitButton = submitButton;
    this.emptyText = emptyText;
    this.listContainer = listContainer;
  }

  public abstract void setVm(@Nullable CJPCDispatcherListViewModel vm);

  @Nullable
  public CJPCDispatcherListViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityCjpcDispatcherListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the caller adds the returned root view
   * itself.
   */
  @NonNull
  public static ActivityCjpcDispatcherListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCjpcDispatcherListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The inflate paths and bind share this integer resource id, so a change must be made in all
    // of them.
    return ViewDataBinding.<ActivityCjpcDispatcherListBinding>inflateInternal(inflater, 2131492924, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityCjpcDispatcherListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCjpcDispatcherListBinding>inflateInternal(inflater, 2131492924, null, false, component);
  }

  /**
   * Wraps an already inflated view of this layout, using the default component.
   */
  public static ActivityCjpcDispatcherListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCjpcDispatcherListBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityCjpcDispatcherListBinding)bind(component, view, 2131492924);
  }
}
