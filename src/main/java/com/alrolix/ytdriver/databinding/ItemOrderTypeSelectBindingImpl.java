/*
 * Shows the bean's name in the layout's text view. setBean records the value and sets dirty bit
 * 0x1, invalidateAll sets bit 0x2, and each requests a rebind. executeBindings later takes and
 * clears the bits under the object lock and copies the name into the text view when either bit is
 * set. The constructor maps both views from the inflated tree and calls invalidateAll, so the
 * first pass always runs.
 */
package com.alrolix.ytdriver.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrolix.ytdriver.common.bean.OperationButton;
import com.noober.background.view.BLTextView;

public class ItemOrderTypeSelectBindingImpl extends ItemOrderTypeSelectBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Both are null, so the two views are located through their binding tags only.
    sViewsWithIds = null;
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  private final BLTextView mboundView1;

  public ItemOrderTypeSelectBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The 2 is the number of view slots: slot 0 is the root LinearLayout and slot 1 the text view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ItemOrderTypeSelectBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clearing the tags removes the binding markers once each view has been captured in its field.
    this.mboundView0.setTag(null);
    this.mboundView1 = (BLTextView) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // This assigns rather than ORs, so the pending set becomes just 0x2, which is enough to pass
      // the 0x3 mask in executeBindings.
      mDirtyFlags = 2L;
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
    // Only id 2, the same id setBean passes to notifyPropertyChanged, is accepted. Any other id
    // returns false and leaves the binding unchanged.
    if (2 == variableId) {
      setBean((OperationButton) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setBean(@Nullable OperationButton Bean) {
    this.mBean = Bean;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking a snapshot and clearing under the lock means a setBean racing with this pass sets a
      // fresh bit and triggers another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String beanName = null;
    com.alrolix.ytdriver.common.bean.OperationButton bean = mBean;

    if ((dirtyFlags & 0x3L) != 0) {



      // A null bean leaves beanName null, and that null is passed on to the text view.
      if (bean != null) {
        // read bean.name
        beanName = bean.name;
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // Example: setBean(b) with b.name "Cargo" gives dirtyFlags 0x1. Since 0x1 & 0x3 is nonzero,
      // the text becomes "Cargo".
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, beanName);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): bean
      flag 1 (0x2L): null
    flag mapping end*/
}
