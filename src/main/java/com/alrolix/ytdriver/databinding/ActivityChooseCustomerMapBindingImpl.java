/*
 * Concrete binding for the customer-map layout, with a RelativeLayout root and two id-bearing
 * views: a MapView and a TextView. Construction maps the views, passes them up, tags the root and
 * invalidates. executeBindings later only resets the dirty flags, and setData only keeps the
 * BaseViewModel reference.
 */
package com.alrolix.ytdriver.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityChooseCustomerMapBindingImpl extends ActivityChooseCustomerMapBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final RelativeLayout mboundView0;

  /**
   * Narrowed to 0x2 by the constructor's invalidateAll, and set to 0 once executeBindings runs.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    // Slot 1 becomes mapView and slot 2 becomes titleView in the private constructor. Slot 0 is
    // reserved for the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131297011, 1);
    sViewsWithIds.put(2131297798, 2);
  }

  public ActivityChooseCustomerMapBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Three slots: the root plus the two mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ActivityChooseCustomerMapBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.amap.api.maps.MapView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // The last step, so requestRebind sees a fully built binding.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Accepts only id 3 and returns false for any other, leaving mData unchanged.
    if (3 == variableId) {
      setData((com.alrolix.ytdriver.app.ui.BaseViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setData(@Nullable com.alrolix.ytdriver.app.ui.BaseViewModel Data) {
    // Stores the model without setting a flag or requesting a rebind.
    this.mData = Data;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No local fields are observed (the count is 0), so there is never a change to react to.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
