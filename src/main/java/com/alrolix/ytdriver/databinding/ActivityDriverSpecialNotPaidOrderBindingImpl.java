/*
 * Concrete binding for the not-paid-order layout. The constructor locates the layout's views,
 * hands three of them to the parent, keeps the two LinearLayouts and schedules a first pass. No
 * expression here reads the activity variable, so setActivity only stores it. executeBindings just
 * clears the dirty flags that hasPendingBindings checks.
 */
package com.alrolix.ytdriver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alrolix.ytdriver.BR;
import com.alrolix.ytdriver.R;

public class ActivityDriverSpecialNotPaidOrderBindingImpl extends ActivityDriverSpecialNotPaidOrderBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Views looked up by id fill slots 2 to 4 of the bindings array; slots 0 and 1 are found
    // through the layout's tags.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.toolBar, 2);
    sViewsWithIds.put(R.id.refreshLayout, 3);
    sViewsWithIds.put(R.id.recyclerView, 4);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.LinearLayout mboundView1;
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivityDriverSpecialNotPaidOrderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Size 5 covers slots 0 through 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ActivityDriverSpecialNotPaidOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observed fields, which is why onFieldChange always returns false.
    super(bindingComponent, root, 0
        , (com.alrolix.ytdriver.app.view.RecyclerViewWithEmpty) bindings[4]
        , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[3]
        , (android.view.View) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the tag that mapBindings used to find this view.
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and schedules its first executeBindings pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value keeps hasPendingBindings returning true until executeBindings sets the
        // flags to 0.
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
    if (BR.activity == variableId) {
      setActivity((com.alrolix.ytdriver.manage.ui.DriverSpecialNotPaidOrderActivity) variable);
    }
    else {
      // Unknown ids return false, so the caller learns that this layout has no such variable.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setActivity(@Nullable com.alrolix.ytdriver.manage.ui.DriverSpecialNotPaidOrderActivity Activity) {
    // Stores the reference only; no flag is set and no rebind is requested.
    this.mActivity = Activity;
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
