/*
 * Builds the task details binding from an inflated tree. Twenty view ids map to slots 1 to 20 of a
 * 21-slot array. The constructor casts each slot to its view type, including a map view and two
 * RecyclerViewWithEmpty lists, and passes them to the parent, keeping slot 0, the root
 * RelativeLayout. One variable, the details activity, can be set through setVariable or
 * setActivity. A lock-guarded dirty word records a pending rebind, and executeBindings clears it
 * without touching any view.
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
 * Binds the task details layout. It has no expressions; the activity is only stored.
 */
public class ActivityPicksendTaskdetailsBindingImpl extends ActivityPicksendTaskdetailsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot order here fixes the argument order in the private constructor. For example,
    // R.id.mapView takes slot 6, which is cast to com.amap.api.maps.MapView and passed as the
    // sixth view argument.
    sViewsWithIds.put(R.id.dragLayout, 1);
    sViewsWithIds.put(R.id.relativeLayout, 2);
    sViewsWithIds.put(R.id.constraintLayout, 3);
    sViewsWithIds.put(R.id.firstLinearLayout, 4);
    sViewsWithIds.put(R.id.secondLinearLayout, 5);
    sViewsWithIds.put(R.id.mapView, 6);
    sViewsWithIds.put(R.id.firstRecyclerView, 7);
    sViewsWithIds.put(R.id.secondRecyclerView, 8);
    sViewsWithIds.put(R.id.firstTextView, 9);
    sViewsWithIds.put(R.id.secondTextView, 10);
    sViewsWithIds.put(R.id.thirdTextView, 11);
    sViewsWithIds.put(R.id.fourthTextView, 12);
    sViewsWithIds.put(R.id.fifthTextView, 13);
    sViewsWithIds.put(R.id.divider, 14);
    sViewsWithIds.put(R.id.imageView, 15);
    sViewsWithIds.put(R.id.firstTextViewBottom, 16);
    sViewsWithIds.put(R.id.secondTextViewBottom, 17);
    sViewsWithIds.put(R.id.bottomRelativeLayout, 18);
    sViewsWithIds.put(R.id.firstBottomLinearLayout, 19);
    sViewsWithIds.put(R.id.secondBottomLinearLayout, 20);
  }

  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  /**
   * All 64 bits stay set until the constructor's invalidateAll narrows the word to 0x2.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivityPicksendTaskdetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 21 is the root plus the twenty ids in the table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
  }

  private ActivityPicksendTaskdetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.alrolix.ytdriver.app.view.DragLayoutBottom) bindings[1]
        , (android.widget.RelativeLayout) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.LinearLayout) bindings[5]
        , (com.amap.api.maps.MapView) bindings[6]
        , (com.alrolix.ytdriver.app.view.RecyclerViewWithEmpty) bindings[7]
        , (com.alrolix.ytdriver.app.view.RecyclerViewWithEmpty) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[13]
        , (android.view.View) bindings[14]
        , (android.widget.ImageView) bindings[15]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[17]
        , (android.widget.RelativeLayout) bindings[18]
        , (android.widget.LinearLayout) bindings[19]
        , (android.widget.LinearLayout) bindings[20]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Runs after every view field is assigned and the root tag is set, so the rebind it requests
    // finds them in place.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // The flag word is replaced, not combined with OR, so any earlier bits are dropped.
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
    // Variable id 1 maps to the activity here, as in the order filter binding; any other id
    // returns false.
    if (1 == variableId) {
      setActivity((com.alrolix.ytdriver.manage.ui.DriverPickSendTaskDetailsActivity) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setActivity(@Nullable com.alrolix.ytdriver.manage.ui.DriverPickSendTaskDetailsActivity Activity) {
    // Stores the reference only; no flag is set, so hasPendingBindings is unaffected.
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
      // The flags are copied and zeroed under the lock, which ends the pending state until
      // invalidateAll runs again.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
