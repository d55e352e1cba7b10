/*
 * Finds the driver search views by id and puts them in a nine-slot array. It hands eight of them
 * to the superclass in parameter order rather than slot order and keeps slot 0, the RelativeLayout
 * root. The constructor calls invalidateAll to mark the binding dirty and request a rebind.
 * executeBindings only clears the flags. setVariable accepts id 1 and passes it to setActivity,
 * which only stores the activity.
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
 * Binds the driver search layout. The activity is only stored; no view expression reads it.
 */
public class ActivityPickOrderSelectDriverBindingImpl extends ActivityPickOrderSelectDriverBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Each value is the slot for that id. For example, et_input goes to slot 4, which the
    // constructor passes first because of the superclass's parameter order.
    sViewsWithIds.put(R.id.v_empty, 1);
    sViewsWithIds.put(R.id.ll_search, 2);
    sViewsWithIds.put(R.id.iv_search, 3);
    sViewsWithIds.put(R.id.et_input, 4);
    sViewsWithIds.put(R.id.rv_input_check, 5);
    sViewsWithIds.put(R.id.ll_filter, 6);
    sViewsWithIds.put(R.id.tv_org_name, 7);
    sViewsWithIds.put(R.id.confirm_button, 8);
  }

  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  /**
   * All bits are set so the binding counts as pending until its first pass.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivityPickOrderSelectDriverBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 9 slots are the root plus eight mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private ActivityPickOrderSelectDriverBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slots are read as 4, 3, 2, 6, 5, 7, 8, 1. Each cast must match the view's real class,
    // and slots 6 and 8 must be the background library's BLLinearLayout and BLTextView.
    super(bindingComponent, root, 0
        , (com.alrolix.ytdriver.app.view.LazySearchEditText) bindings[4]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.LinearLayout) bindings[2]
        , (com.noober.background.view.BLLinearLayout) bindings[6]
        , (com.alrolix.ytdriver.app.view.RecyclerViewWithEmpty) bindings[5]
        , (android.widget.TextView) bindings[7]
        , (com.noober.background.view.BLTextView) bindings[8]
        , (android.view.View) bindings[1]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // Clears the root's tag before setRootTag links this binding to root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Any nonzero value keeps hasPendingBindings true.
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
    // The handled id is 1 here, not 3 as in the other bindings. Other ids return false.
    if (1 == variableId) {
      // Null passes. Any other type throws ClassCastException.
      setActivity((com.alrolix.ytdriver.ralvator.ui.PickSendOrderSelectDriverActivity) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setActivity(@Nullable com.alrolix.ytdriver.ralvator.ui.PickSendOrderSelectDriverActivity Activity) {
    // Only stores the reference in the inherited activity field. No rebind is requested.
    this.activity = Activity;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so this always returns false.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // The reset happens under the lock, so a racing invalidateAll is either cleared here or left
      // for the next pass.
      mDirtyFlags = 0;
    }
  }
}
