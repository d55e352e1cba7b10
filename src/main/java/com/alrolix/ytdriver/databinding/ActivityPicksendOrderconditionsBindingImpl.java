/*
 * Connects the order filter layout to typed view fields and to one settable activity variable. The
 * static table assigns each view id a slot in the array that mapBindings fills from the inflated
 * root. The private constructor passes slots 1 to 13 to the parent in that order and keeps slot 0,
 * the root LinearLayout, for itself. A lock-guarded dirty word records whether a rebind is due:
 * the constructor and invalidateAll set it, and executeBindings clears it without writing to any
 * view.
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
 * Binds the order filter layout. The activity is only stored; no view expression reads it.
 */
public class ActivityPicksendOrderconditionsBindingImpl extends ActivityPicksendOrderconditionsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slot numbers must match the cast order in the private constructor. For example,
    // R.id.rvOrderStatus takes slot 9, which is cast to RecyclerView and passed as the ninth view
    // argument.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvOrgAll, 1);
    sViewsWithIds.put(R.id.rvNeedOrgan, 2);
    sViewsWithIds.put(R.id.llOrgMore, 3);
    sViewsWithIds.put(R.id.ivOrgArrow, 4);
    sViewsWithIds.put(R.id.tvTwAll, 5);
    sViewsWithIds.put(R.id.rvCarriageOrgan, 6);
    sViewsWithIds.put(R.id.llTWMore, 7);
    sViewsWithIds.put(R.id.tvOrderAll, 8);
    sViewsWithIds.put(R.id.rvOrderStatus, 9);
    sViewsWithIds.put(R.id.tvTravelTime, 10);
    sViewsWithIds.put(R.id.tvEndTime, 11);
    sViewsWithIds.put(R.id.etContacterName, 12);
    sViewsWithIds.put(R.id.etContacterPhone, 13);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * Every bit starts set, so the binding counts as pending even before the constructor calls
   * invalidateAll.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivityPicksendOrderconditionsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Fourteen slots: the root at index 0 plus the thirteen ids in the table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  private ActivityPicksendOrderconditionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (androidx.recyclerview.widget.RecyclerView) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.EditText) bindings[12]
        , (android.widget.EditText) bindings[13]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // The root's tag is cleared once mapBindings has read it, and setRootTag then records this
    // binding on the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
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
    // Only variable id 1 is accepted; any other id returns false and changes nothing. A value of
    // the wrong type fails the cast with ClassCastException.
    if (1 == variableId) {
      setActivity((com.alrolix.ytdriver.ralvator.ui.PickSendOrderConditionsActivity) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setActivity(@Nullable com.alrolix.ytdriver.ralvator.ui.PickSendOrderConditionsActivity Activity) {
    // Only the field is written: no dirty bit is set and no rebind is requested.
    this.mActivity = Activity;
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
