/*
 * Concrete binding for the customer order form. The constructor runs one view-tree walk that fills
 * an 18-slot array, casts slots 1 to 17 into the parent's fields in order, keeps slot 0 as the
 * root, and then requests a first rebind. setVariable with id 3 and setData only store the model.
 * executeBindings writes no view, so a rebind clears the dirty flags and does nothing more.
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
 * Binds the customer order form. The view model is only stored; the screen fills the views itself.
 */
public class ActivityPicksendCustomerorderBindingImpl extends ActivityPicksendCustomerorderBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Seventeen ids map to slots 1 to 17 in the same order as the superclass arguments. Adding a
    // view means giving it the next slot, raising the count passed to mapBindings, and adding a
    // cast in that same position.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.blockView, 1);
    sViewsWithIds.put(R.id.scrollContainer, 2);
    sViewsWithIds.put(R.id.orgName, 3);
    sViewsWithIds.put(R.id.carrierorgName, 4);
    sViewsWithIds.put(R.id.typeName, 5);
    sViewsWithIds.put(R.id.stationName, 6);
    sViewsWithIds.put(R.id.tvDepartdateTitle, 7);
    sViewsWithIds.put(R.id.tvDepartdate, 8);
    sViewsWithIds.put(R.id.tvDeparttimeTitle, 9);
    sViewsWithIds.put(R.id.tvDeparttime, 10);
    sViewsWithIds.put(R.id.tvDepartpointTitle, 11);
    sViewsWithIds.put(R.id.tvDepartpoint, 12);
    sViewsWithIds.put(R.id.etContactername, 13);
    sViewsWithIds.put(R.id.etContacterphone, 14);
    sViewsWithIds.put(R.id.tvTicketnum, 15);
    sViewsWithIds.put(R.id.etTravelremark, 16);
    sViewsWithIds.put(R.id.rv, 17);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * All bits set make the binding pending until the first executeBindings.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivityPicksendCustomerorderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 18 is 17 id slots plus slot 0 for the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }

  private ActivityPicksendCustomerorderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[12]
        , (android.widget.EditText) bindings[13]
        , (android.widget.EditText) bindings[14]
        , (android.widget.EditText) bindings[15]
        , (android.widget.EditText) bindings[16]
        , (androidx.recyclerview.widget.RecyclerView) bindings[17]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // The root's tag is cleared before setRootTag stores this binding on the root, where it can be
    // looked up later.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is the full-invalidation bit. Bit 0x1 is never set here, and setData does not touch
      // the flags.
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
    // Only id 3 is handled. The cast to PickSendCustomerOrderViewModel throws ClassCastException
    // for any other non-null type, while null is accepted and stored. Other ids return false and
    // leave mData as it was.
    if (3 == variableId) {
      setData((com.alrolix.ytdriver.ralvator.viewmodel.PickSendCustomerOrderViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setData(@Nullable com.alrolix.ytdriver.ralvator.viewmodel.PickSendCustomerOrderViewModel Data) {
    // Keeps the reference only. Since no flag changes and no rebind is requested, nothing in the
    // form is refreshed by this call.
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
      // Resetting under the lock is what lets hasPendingBindings report false after a rebind.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
