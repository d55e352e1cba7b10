/*
 * Concrete binding for the editable task row: it finds the row's views by id and hands them to the
 * base class, with no data to bind. The dirty-flag cycle still runs, but executeBindings only
 * clears the flag. As a result, hasPendingBindings turns false after the first pass and no view is
 * written here.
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
 * Binds the editable task row. It has no variables and no expressions.
 */
public class ItemCjpcEditTaskBindingImpl extends ItemCjpcEditTaskBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 14 match the constructor arguments in order, and slot 0 holds the root.
    sViewsWithIds.put(R.id.ivClick, 1);
    sViewsWithIds.put(R.id.ivPointMore, 2);
    sViewsWithIds.put(R.id.cjpcEditNumberOfPassengers, 3);
    sViewsWithIds.put(R.id.cjpcEditOrderNumber, 4);
    sViewsWithIds.put(R.id.cjpcEditTravelType, 5);
    sViewsWithIds.put(R.id.cjpcAfterSendingTravelUseCarMode, 6);
    sViewsWithIds.put(R.id.cjpcAfterSendingTravelStatus, 7);
    sViewsWithIds.put(R.id.cjpcEditDepartTime, 8);
    sViewsWithIds.put(R.id.cjpcEditAddress1, 9);
    sViewsWithIds.put(R.id.cjpcEditAddress2, 10);
    sViewsWithIds.put(R.id.cjpcEditAmount, 11);
    sViewsWithIds.put(R.id.cjpcEditPayStatus, 12);
    sViewsWithIds.put(R.id.cjpcEditRemarkNote, 13);
    sViewsWithIds.put(R.id.cjpcEditRemark, 14);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemCjpcEditTaskBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 15 slots cover indices 0 to 14.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  private ItemCjpcEditTaskBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[12]
        , (android.view.View) bindings[13]
        , (android.widget.TextView) bindings[14]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the tag the root carried for mapBindings.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x1 is the only flag. It keeps hasPendingBindings true until the first pass has run.
      mDirtyFlags = 0x1L;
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
    // Every variable id is rejected with false, because this binding declares no variables.
    boolean variableSet = false;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Clearing the flags under the lock is the whole pass, since there are no expressions to
    // evaluate.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
