/*
 * Concrete binding for activity_driver_carpool_task. Its constructor resolves the layout's views
 * into an array and hands them to the parent constructor in the order it expects. A dirty-flag
 * word guarded by the instance lock tracks pending work: invalidateAll sets it and requests a
 * rebind, and executeBindings clears it. setVariable accepts only the viewModel variable.
 */
package com.alrolix.ytdriver.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.alrolix.ytdriver.BR;

public class ActivityDriverCarpoolTaskBindingImpl extends ActivityDriverCarpoolTaskBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(2131297510, 1);
    sViewsWithIds.put(2131297509, 2);
    sViewsWithIds.put(2131297520, 3);
    sViewsWithIds.put(2131297647, 4);
    sViewsWithIds.put(2131297516, 5);
    sViewsWithIds.put(2131296375, 6);
  }
  // views
  @NonNull
  private final RelativeLayout mboundView0;

  /**
   * Starts at -1 so every bit reads as dirty until the constructor's invalidateAll narrows it to
   * 0x2.
   */
  private long mDirtyFlags = -1L;

  public ActivityDriverCarpoolTaskBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots: the root at 0 plus the six mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ActivityDriverCarpoolTaskBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots go in the parent's parameter order, not slot order. For example, slot 6 becomes
    // actionButton and slot 2 becomes firstText.
    super(bindingComponent, root, 0
        , (com.noober.background.view.BLButton) bindings[6]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // Clears the root's tag before setRootTag ties this binding to root. invalidateAll then
    // schedules the first pass.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The flags are written under the instance lock, matching the locked read in
    // hasPendingBindings and the reset in executeBindings.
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
    // Any other id returns false, which tells the caller the variable does not belong to this
    // layout.
    if (BR.viewModel == variableId) {
      setViewModel((com.alrolix.ytdriver.manage.viewmodel.DriverCarpoolTaskViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.alrolix.ytdriver.manage.viewmodel.DriverCarpoolTaskViewModel ViewModel) {
    this.viewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No field is observed, so a field change never triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

}
