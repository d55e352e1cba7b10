/*
 * Declares typed handles for the organisation search layout's three views: a LazySearchEditText, a
 * RecyclerViewWithEmpty and a plain View. It also provides static helpers that inflate the layout
 * or attach to a view already inflated from it. The non-deprecated overloads pass the library's
 * default binding component to the deprecated ones, which call into ViewDataBinding with the
 * layout resource. A subclass supplies the views through the protected constructor.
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
import com.alrolix.ytdriver.app.view.LazySearchEditText;
import com.alrolix.ytdriver.app.view.RecyclerViewWithEmpty;

/**
 * Binding for activity_picksend_organ_choose.
 */
public abstract class ActivityPicksendOrganChooseBinding extends ViewDataBinding {
  @NonNull
  public final LazySearchEditText searchView;

  @NonNull
  public final RecyclerViewWithEmpty recyclerView;

  @NonNull
  public final View emptyView;

  /**
   * The subclass passes views already cast from its mapped array. The fields are final, so each
   * stays the same object for the life of the binding.
   */
  protected ActivityPicksendOrganChooseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LazySearchEditText searchView,
      RecyclerViewWithEmpty recyclerView,
      View emptyView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchView = searchView;
    this.recyclerView = recyclerView;
    this.emptyView = emptyView;
  }

  @NonNull
  public static ActivityPicksendOrganChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPicksendOrganChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, the parent only supplies layout parameters and the new root is
    // not added to it.
    return ViewDataBinding.<ActivityPicksendOrganChooseBinding>inflateInternal(inflater, R.layout.activity_picksend_organ_choose, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPicksendOrganChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPicksendOrganChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so layout parameters declared on the root in the XML are not
    // applied until the caller adds the root to a container.
    return ViewDataBinding.<ActivityPicksendOrganChooseBinding>inflateInternal(inflater, R.layout.activity_picksend_organ_choose, null, false, component);
  }

  public static ActivityPicksendOrganChooseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPicksendOrganChooseBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding class to create for the view. The cast expects
    // that class to be this type or a subclass.
    return (ActivityPicksendOrganChooseBinding)bind(component, view, R.layout.activity_picksend_organ_choose);
  }
}
