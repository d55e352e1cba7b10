/*
 * Binds the fragment_check_ticket_by_quick_check layout, which exposes no view fields. It supplies
 * only the static factories for inflating that layout or attaching to a view from it. Factories
 * without a component argument delegate with DataBindingUtil.getDefaultComponent().
 */
package com.alrolix.ytdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrolix.ytdriver.R;

/**
 * Binding for fragment_check_ticket_by_quick_check.
 */
public abstract class FragmentCheckTicketByQuickCheckBinding extends ViewDataBinding {
  /**
   * Takes no views, only the parent's three arguments, because the layout names no views for the
   * binding.
   */
  protected FragmentCheckTicketByQuickCheckBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentCheckTicketByQuickCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the tree to root. False uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCheckTicketByQuickCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCheckTicketByQuickCheckBinding>inflateInternal(inflater, R.layout.fragment_check_ticket_by_quick_check, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCheckTicketByQuickCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCheckTicketByQuickCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root.
    return ViewDataBinding.<FragmentCheckTicketByQuickCheckBinding>inflateInternal(inflater, R.layout.fragment_check_ticket_by_quick_check, null, false, component);
  }

  public static FragmentCheckTicketByQuickCheckBinding bind(@NonNull View view) {
    // Delegates with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCheckTicketByQuickCheckBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from fragment_check_ticket_by_quick_check.
    return (FragmentCheckTicketByQuickCheckBinding)bind(component, view, R.layout.fragment_check_ticket_by_quick_check);
  }
}
