/*
 * Builds the vehicle search binding. The id table sends five views to slots 1 to 5, the
 * constructor casts them and passes them to the parent, and slot 0 keeps the root RelativeLayout.
 * The view model enters through setVariable with id 3 or through setData. A lock-guarded dirty
 * word records whether a rebind is pending until executeBindings clears it.
 */
package com.alrolix.ytdriver.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrolix.ytdriver.R;

/**
 * Binds the vehicle search layout. The view model is only stored; no view expression reads it.
 */
public class ActivityPicksendVehicleSearchBindingImpl extends ActivityPicksendVehicleSearchBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.statusView, 1);
    sViewsWithIds.put(R.id.container, 2);
    sViewsWithIds.put(R.id.icon, 3);
    // The slot depends on this layout's table, not on the id. R.id.et_input is slot 4 here but
    // slot 1 in the organisation search binding.
    sViewsWithIds.put(R.id.et_input, 4);
    sViewsWithIds.put(R.id.recyclerView, 5);
  }

  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivityPicksendVehicleSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots: the root and the five ids in the table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ActivityPicksendVehicleSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.view.View) bindings[1]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (com.alrolix.ytdriver.app.view.LazySearchEditText) bindings[4]
        , (com.alrolix.ytdriver.app.view.RecyclerViewWithEmpty) bindings[5]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // A later setData adds no bits, so hasPendingBindings turns false after the first
      // executeBindings and stays false until invalidateAll runs again.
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
    // Variable id 3 is the view model. Id 1, which the activity bindings use, is refused here and
    // returns false.
    if (3 == variableId) {
      setData((com.alrolix.ytdriver.ralvator.viewmodel.PickSendCustomerTaskViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setData(@Nullable com.alrolix.ytdriver.ralvator.viewmodel.PickSendCustomerTaskViewModel Data) {
    // Only the field changes; no rebind is requested.
    this.mData = Data;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
