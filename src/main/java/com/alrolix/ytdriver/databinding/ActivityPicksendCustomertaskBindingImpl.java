/*
 * Connects the activity_picksend_customertask view tree to the binding fields. The constructor
 * calls mapBindings to collect fifteen views into an array. It hands slots 1 to 14 to the
 * superclass constructor and keeps slot 0 as the root. The layout has no variables, so setVariable
 * rejects every id, onFieldChange ignores every change and executeBindings only clears the dirty
 * flags. One rebind is still requested at construction through invalidateAll.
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
 * Binds the pick/send task form. It has no variables and no expressions.
 */
public class ActivityPicksendCustomertaskBindingImpl extends ActivityPicksendCustomertaskBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps each view id to its slot in the array mapBindings fills; for example R.id.blockView
    // goes to slot 1, which the constructor passes first so it lands in field y, and
    // R.id.rv_passenger goes to slot 14 and so to field k.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.blockView, 1);
    sViewsWithIds.put(R.id.scrollContainer, 2);
    sViewsWithIds.put(R.id.tv_date_label, 3);
    sViewsWithIds.put(R.id.tv_date, 4);
    sViewsWithIds.put(R.id.tv_time_label, 5);
    sViewsWithIds.put(R.id.tv_depart, 6);
    sViewsWithIds.put(R.id.tv_vehicle, 7);
    sViewsWithIds.put(R.id.tv_driver, 8);
    sViewsWithIds.put(R.id.et_spot, 9);
    sViewsWithIds.put(R.id.ll_mainschedule, 10);
    sViewsWithIds.put(R.id.tv_mainschedule, 11);
    sViewsWithIds.put(R.id.ll_fastsearch, 12);
    sViewsWithIds.put(R.id.ll_fastsearch_content, 13);
    sViewsWithIds.put(R.id.rv_passenger, 14);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * Starts with every bit set and is narrowed to 0x1 by invalidateAll in the constructor;
   * hasPendingBindings reports true while any bit remains.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivityPicksendCustomertaskBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 15 is the array size: slot 0 for the root plus the fourteen id-mapped views in slots 1 to
    // 14.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  private ActivityPicksendCustomertaskBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match the view class the layout declares for that id, or construction throws
    // ClassCastException; the 0 means no observable fields are tracked.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.LinearLayout) bindings[12]
        , (android.widget.LinearLayout) bindings[13]
        , (androidx.recyclerview.widget.RecyclerView) bindings[14]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Drops the tag the binding layout leaves on the root once mapping is done; setRootTag then
    // records this binding on root so a later bind call can find it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // Returns false for every id because the layout declares no variables.
    boolean variableSet = false;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so no field change ever triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reads and zeroes the flags under the same lock that invalidateAll uses, so
    // hasPendingBindings turns false once this runs.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
