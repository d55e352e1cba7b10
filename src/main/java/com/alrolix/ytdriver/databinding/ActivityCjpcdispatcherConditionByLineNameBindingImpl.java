/*
 * Implements the line-name search binding using a six-slot array: slot 0 is the root
 * RelativeLayout, and slots 1 through 5 are found through the id table. Those five slots are cast
 * into the base constructor. A dirty-flag word under synchronized(this) tracks whether a pass is
 * pending, and executeBindings only resets it. The model is stored when setVariable receives id 3
 * or when setData is called.
 */
package com.alrolix.ytdriver.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrolix.ytdriver.app.ui.BaseViewModel;
import com.alrolix.ytdriver.app.view.LazySearchEditText;
import com.alrolix.ytdriver.app.view.RecyclerViewWithEmpty;

public class ActivityCjpcdispatcherConditionByLineNameBindingImpl extends ActivityCjpcdispatcherConditionByLineNameBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * All five non-root views are found by id, so the root is the only view whose tag the
   * constructor clears.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Worked example: this id goes to slot 1, which becomes the divider field.
    sViewsWithIds.put(2131298158, 1);
    sViewsWithIds.put(2131296967, 2);
    sViewsWithIds.put(2131296773, 3);
    sViewsWithIds.put(2131296593, 4);
    sViewsWithIds.put(2131297256, 5);
  }
  @NonNull
  private final RelativeLayout rootLayout;

  public ActivityCjpcdispatcherConditionByLineNameBindingImpl(
      @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // A count of 6 covers slots 0 through 5, the highest slot in the table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ActivityCjpcdispatcherConditionByLineNameBindingImpl(
      DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts must match the view types; for example, slot 4 becomes searchEditText and slot 5
    // becomes lineRecycler.
    super(bindingComponent, root, 0
        , (LazySearchEditText) bindings[4]
        , (ImageView) bindings[3]
        , (LinearLayout) bindings[2]
        , (RecyclerViewWithEmpty) bindings[5]
        , (View) bindings[1]
        );
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Replaces the all-ones initial value with 0x2 and requests the first binding pass.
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
    // Accepts only id 3; any other id leaves mData unchanged and returns false.
    if (3 == variableId) {
      setData((BaseViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setData(@Nullable BaseViewModel Data) {
    // Stores the reference only and sets no dirty bit.
    this.mData = Data;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // No view takes a value from the model, so resetting the flags is all this pass does.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
