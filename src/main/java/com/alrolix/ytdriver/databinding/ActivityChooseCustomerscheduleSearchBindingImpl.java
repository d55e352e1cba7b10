/*
 * Maps the inflated search layout onto the fields of its base binding: the root RelativeLayout
 * goes to slot 0 and five views found by resource id go to slots 1 to 5, which the private
 * constructor casts to their view types. The data variable is only stored and nothing on screen
 * reads it, so executeBindings only clears the dirty flag.
 */
package com.alrolix.ytdriver.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds the schedule search layout, laid out like the line search one, with no expressions.
 */
public class ActivityChooseCustomerscheduleSearchBindingImpl extends ActivityChooseCustomerscheduleSearchBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final RelativeLayout mboundView0;

  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Each resource id maps to its slot in the bindings array; slot 1 becomes the plain View, 2
    // the LinearLayout, 3 the ImageView, 4 the search text field and 5 the list.
    sViewsWithIds.put(2131298158, 1);
    sViewsWithIds.put(2131296967, 2);
    sViewsWithIds.put(2131296773, 3);
    sViewsWithIds.put(2131296593, 4);
    sViewsWithIds.put(2131297256, 5);
  }

  public ActivityChooseCustomerscheduleSearchBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Six slots: the root plus the five id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ActivityChooseCustomerscheduleSearchBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.alrolix.ytdriver.app.view.LazySearchEditText) bindings[4]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.LinearLayout) bindings[2]
        , (com.alrolix.ytdriver.app.view.RecyclerViewWithEmpty) bindings[5]
        , (android.view.View) bindings[1]
        );
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 is the only flag set here; it keeps hasPendingBindings true until
        // executeBindings resets the flags to 0.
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
    // 3 is BR.data; any other id returns false, so the caller learns the variable does not belong
    // to this layout.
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
    // Setting it marks nothing dirty and schedules no rebind.
    this.mData = Data;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
