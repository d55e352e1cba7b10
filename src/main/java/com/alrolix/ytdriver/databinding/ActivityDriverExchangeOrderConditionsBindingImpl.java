/*
 * Concrete binding for activity_driver_exchange_order_conditions. It maps seven view ids to array
 * slots and passes the views to the parent constructor in its parameter order. A dirty-flag word,
 * read and written under the instance lock, tracks pending work: invalidateAll sets it and
 * requests a rebind, and executeBindings resets it. Only the activity variable is accepted through
 * setVariable.
 */
package com.alrolix.ytdriver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.alrolix.ytdriver.BR;

public class ActivityDriverExchangeOrderConditionsBindingImpl extends ActivityDriverExchangeOrderConditionsBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(2131297496, 1);
    sViewsWithIds.put(2131297223, 2);
    sViewsWithIds.put(2131296820, 3);
    sViewsWithIds.put(2131296698, 4);
    sViewsWithIds.put(2131296880, 5);
    sViewsWithIds.put(2131297604, 6);
    sViewsWithIds.put(2131297504, 7);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  /**
   * Begins as -1, so every bit is dirty until the constructor's invalidateAll sets it to 0x2.
   */
  private long mDirtyFlags = -1L;

  public ActivityDriverExchangeOrderConditionsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Eight slots: the root plus the seven mapped ids. The array then feeds the private
    // constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private ActivityDriverExchangeOrderConditionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are reordered to fit the parent's parameters. For example, slot 4 becomes backImage,
    // slot 2 conditionsList and slot 1 firstText.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[4]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.LinearLayout) bindings[5]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[6]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Runs after every field is assigned, so the first scheduled pass sees a complete binding.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the only flag ever set. Any non-zero value makes hasPendingBindings report true
        // until executeBindings runs.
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
    // Only BR.activity is accepted. A variable of another type would make the cast throw
    // ClassCastException.
    if (BR.activity == variableId) {
      setActivity((com.alrolix.ytdriver.manage.ui.DriverExchangeOrderConditionsActivity) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setActivity(@Nullable com.alrolix.ytdriver.manage.ui.DriverExchangeOrderConditionsActivity Activity) {
    this.activity = Activity;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // No view is updated here. A pass only resets the flags, so hasPendingBindings turns false.
      mDirtyFlags = 0;
    }
  }

}
