/*
 * Wires the all-vehicles map layout to its binding. mapBindings walks the inflated tree once and
 * fills a seven-slot array with the root and the six id-marked views, and the private constructor
 * passes slots 1 to 6 up to the base class. The layout has no variables or expressions, so the
 * dirty-flag cycle only records that one binding pass is due and clears it when the pass runs.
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
 * Binds the all-vehicles map layout. It has no variables and no expressions.
 */
public class ActivitySeeAllVehicleMapBindingImpl extends ActivitySeeAllVehicleMapBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Each id maps to the array slot that the private constructor reads. Slot 0 holds the root, so
    // the numbers start at 1.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.layoutLocationDisabled, 1);
    sViewsWithIds.put(R.id.layoutVehicleCount, 2);
    sViewsWithIds.put(R.id.tvOnlineVehicleNum, 3);
    sViewsWithIds.put(R.id.tvTotalVehicleNum, 4);
    sViewsWithIds.put(R.id.layoutMap, 5);
    sViewsWithIds.put(R.id.mMapView, 6);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * All bits set means the binding is pending from construction, and invalidateAll then narrows
   * this to the one bit used.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivitySeeAllVehicleMapBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array size of 7 is the root plus the six ids registered above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ActivitySeeAllVehicleMapBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means no observable fields are watched, which is why onFieldChange
    // can return false.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.FrameLayout) bindings[5]
        , (com.amap.api.maps.MapView) bindings[6]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding on the root so it can be found from the view later. invalidateAll then
    // schedules the first pass.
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
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
