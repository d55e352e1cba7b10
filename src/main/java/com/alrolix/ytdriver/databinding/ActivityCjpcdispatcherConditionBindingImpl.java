/*
 * Implements the dispatcher condition binding by building a 22-slot view array with mapBindings
 * and casting each slot into the inherited fields. Slots 2 through 21 are located through the id
 * table; the root and linearFooter occupy slots 0 and 1. The pending state is one long word
 * guarded by synchronized(this): invalidateAll sets it and requests a rebind, and executeBindings
 * only clears it. The model reaches mData through setVariable with id 3 or through setData.
 */
package com.alrolix.ytdriver.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolix.ytdriver.app.ui.BaseViewModel;

public class ActivityCjpcdispatcherConditionBindingImpl extends ActivityCjpcdispatcherConditionBinding {

  /**
   * No included layouts, so there are no nested bindings to build.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Routes each view id to its slot; the constructor clears the tags of the unlisted slots 0 and
   * 1.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Worked example: this id goes to slot 2, which the private constructor passes as
    // textValueFour.
    sViewsWithIds.put(2131298181, 2);
    sViewsWithIds.put(2131296489, 3);
    sViewsWithIds.put(2131297822, 4);
    sViewsWithIds.put(2131297229, 5);
    sViewsWithIds.put(2131296875, 6);
    sViewsWithIds.put(2131296726, 7);
    sViewsWithIds.put(2131297565, 8);
    sViewsWithIds.put(2131297238, 9);
    sViewsWithIds.put(2131296819, 10);
    sViewsWithIds.put(2131296697, 11);
    sViewsWithIds.put(2131297624, 12);
    sViewsWithIds.put(2131297526, 13);
    sViewsWithIds.put(2131297545, 14);
    sViewsWithIds.put(2131297900, 15);
    sViewsWithIds.put(2131296574, 16);
    sViewsWithIds.put(2131296885, 17);
    sViewsWithIds.put(2131297579, 18);
    sViewsWithIds.put(2131296798, 19);
    sViewsWithIds.put(2131297881, 20);
    sViewsWithIds.put(2131297702, 21);
  }
  /**
   * The top-level ConstraintLayout from slot 0; it is kept private and is separate from the public
   * constraintLayout field, which is slot 3.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  public ActivityCjpcdispatcherConditionBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // A size of 22 covers slots 0 through 21; adding a higher slot requires a larger count.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
  }
  private ActivityCjpcdispatcherConditionBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // The casts follow the base constructor's parameter order; for example, slot 16 becomes
    // searchInput and slot 18 becomes inputSecond. A type mismatch throws ClassCastException here.
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[3]
        , (EditText) bindings[16]
        , (ImageView) bindings[7]
        , (ImageView) bindings[11]
        , (LinearLayout) bindings[19]
        , (LinearLayout) bindings[6]
        , (LinearLayout) bindings[10]
        , (LinearLayout) bindings[17]
        , (RecyclerView) bindings[5]
        , (RecyclerView) bindings[9]
        , (TextView) bindings[21]
        , (TextView) bindings[13]
        , (TextView) bindings[14]
        , (TextView) bindings[4]
        , (TextView) bindings[8]
        , (EditText) bindings[18]
        , (TextView) bindings[20]
        , (TextView) bindings[15]
        , (TextView) bindings[12]
        , (TextView) bindings[2]
        , (LinearLayout) bindings[1]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    // The tags on the root and on linearFooter are cleared once the views have been found.
    this.rootLayout.setTag(null);
    this.linearFooter.setTag(null);
    setRootTag(root);
    // Overrides the all-ones initializer with 0x2 and requests the first binding pass.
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
      // Any non-zero word means a pass is still pending; only executeBindings resets it.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only id 3 is handled; the model is cast and stored, and any other id returns false with
    // nothing changed.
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
    // Keeps the reference only and sets no dirty bit, so no rebind is requested.
    this.mData = Data;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so no field change can ever mark this binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // No view reads from the model, so clearing the flags completes the pass.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
