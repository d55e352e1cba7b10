/*
 * Builds the binding for the picture capture layout. mapBindings scans the inflated tree into an
 * eight-slot array, with slot 0 for the relative-layout root and slots 1 to 7 for the views
 * registered by id. The private constructor casts slots 1 to 7 and hands them to the base class.
 * There are no variables or expressions, so binding passes do nothing beyond clearing the pending
 * flag.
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
 * Binds the picture capture layout. It has no variables and no expressions.
 */
public class ActivityUpLoadPicBindingImpl extends ActivityUpLoadPicBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers must match the bindings indexes read in the private constructor. The ids
    // tv_capture_tip, tv_cancel and tv_confirm feed secondTextView, firstTextView and
    // thirdTextView.
    sViewsWithIds.put(R.id.maskView, 1);
    sViewsWithIds.put(R.id.myiv_border, 2);
    sViewsWithIds.put(R.id.firstImageView, 3);
    sViewsWithIds.put(R.id.tv_capture_tip, 4);
    sViewsWithIds.put(R.id.tv_cancel, 5);
    sViewsWithIds.put(R.id.secondImageView, 6);
    sViewsWithIds.put(R.id.tv_confirm, 7);
  }

  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivityUpLoadPicBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Eight slots: the root plus the seven ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ActivityUpLoadPicBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A view whose XML type differs from these casts makes construction throw ClassCastException.
    super(bindingComponent, root, 0
        , (com.alrolix.ytdriver.app.view.CameraPreviewView) bindings[1]
        , (com.alrolix.ytdriver.app.view.MyImageView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.TextView) bindings[7]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Tags the root with this binding so a later lookup from the view returns it. invalidateAll
    // then queues the first pass.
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
    // Stays true from construction until executeBindings clears the flag.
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
    // No observable fields are registered, so every change report is ignored.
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
