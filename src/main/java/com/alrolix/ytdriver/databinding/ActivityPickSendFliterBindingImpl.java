/*
 * Concrete binding for the filter screen. It maps the root and seven views with ids into the
 * parent's fields, then requests a first rebind. setVariable with id 3 and setData both only store
 * the model. executeBindings clears the dirty flags and writes no view.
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
 * Binds the task filter layout. The view model is only stored; no view expression reads it.
 */
public class ActivityPickSendFliterBindingImpl extends ActivityPickSendFliterBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // The seven ids take slots 1 to 7 in the same order as the superclass constructor arguments.
    // The root takes slot 0, hence 8 slots in mapBindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.first_text_view, 1);
    sViewsWithIds.put(R.id.firstRecyclerView, 2);
    sViewsWithIds.put(R.id.leftContainer, 3);
    sViewsWithIds.put(R.id.icon_view, 4);
    sViewsWithIds.put(R.id.second_text_view, 5);
    sViewsWithIds.put(R.id.secondRecyclerView, 6);
    sViewsWithIds.put(R.id.submit_button, 7);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * All bits set makes the binding count as pending until executeBindings first runs.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivityPickSendFliterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ActivityPickSendFliterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (android.widget.TextView) bindings[7]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // The root's tag is cleared, and then setRootTag attaches this binding to the root view for
    // later lookup.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is the full-invalidation bit. Nothing in this class sets 0x1, and storing a model does
      // not change the flags.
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
    // Id 3 goes to setData after a cast to BaseViewModel. A wrong type throws ClassCastException.
    // Any other id returns false.
    if (3 == variableId) {
      setData((com.alrolix.ytdriver.app.ui.BaseViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setData(@Nullable com.alrolix.ytdriver.app.ui.BaseViewModel Data) {
    // Stores the reference only. No flag is raised and no rebind is requested.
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
      // Clearing the flags under the lock ends the pending state reported by hasPendingBindings.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
