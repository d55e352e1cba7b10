/*
 * Concrete binding for the ticket-checking layout, with a root ConstraintLayout and ten id-bearing
 * views. The constructor has mapBindings place the views in an array, passes ten of them to the
 * parent constructor, tags the root and calls invalidateAll. That request leads to
 * executeBindings, which only clears the dirty flags, so no view value is set from the model.
 * setData and setVariable only store the model reference.
 */
package com.alrolix.ytdriver.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityCheckTicketBindingImpl extends ActivityCheckTicketBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * Starts with every bit set, and the constructor's invalidateAll narrows it to 0x2. Zero means
   * no rebind is pending.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root, so
    // mapped slots start at 1, and each slot must match the cast that reads it in the private
    // constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131298259, 1);
    sViewsWithIds.put(2131297384, 2);
    sViewsWithIds.put(2131296919, 3);
    sViewsWithIds.put(2131297766, 4);
    sViewsWithIds.put(2131296965, 5);
    sViewsWithIds.put(2131297892, 6);
    sViewsWithIds.put(2131296921, 7);
    sViewsWithIds.put(2131297767, 8);
    sViewsWithIds.put(2131296910, 9);
    sViewsWithIds.put(2131297749, 10);
  }

  public ActivityCheckTicketBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 11 is the array size: the root in slot 0 plus the ten mapped slots.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private ActivityCheckTicketBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The local field count is 0, so no observable is watched. Arguments follow the parent's
    // parameter order, not slot order: ticketPanelA comes from slot 9 and ticketPager from slot 1.
    super(bindingComponent, root, 0
        , (com.noober.background.view.BLLinearLayout) bindings[9]
        , (com.noober.background.view.BLLinearLayout) bindings[3]
        , (com.noober.background.view.BLLinearLayout) bindings[7]
        , (com.noober.background.view.BLLinearLayout) bindings[5]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[6]
        , (androidx.viewpager2.widget.ViewPager2) bindings[1]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the root's tag, and setRootTag then records this binding on the root view so a later
    // lookup from that view finds it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Runs last so that the rebind it requests sees every field already assigned.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The flags are written here under the same lock that hasPendingBindings and
        // executeBindings use to read and clear them.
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
    // Only variable id 3 is accepted, and a value of the wrong type for it fails the cast. Any
    // other id returns false and leaves mData unchanged.
    if (3 == variableId) {
      setData((com.alrolix.ytdriver.handsale.viewmodel.CheckTicketViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setData(@Nullable com.alrolix.ytdriver.handsale.viewmodel.CheckTicketViewModel Data) {
    // Only stores the reference. No dirty bit is set and no rebind is requested, so a new model
    // does not refresh any view.
    this.mData = Data;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so no field change can dirty this binding.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
