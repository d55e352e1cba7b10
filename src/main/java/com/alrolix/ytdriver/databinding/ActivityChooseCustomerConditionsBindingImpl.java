/*
 * Concrete binding for the customer-conditions layout, which takes a
 * ChooseCustomerConditionsActivity as its data variable. The constructor has mapBindings fill
 * thirty slots: the root ConstraintLayout in slot 0 and 29 id-bearing views in slots 1 to 29. It
 * casts all 29 views into the parent constructor's parameters, tags the root and calls
 * invalidateAll. executeBindings only clears the dirty flags, so the activity reference is stored
 * but never applied to a view here.
 */
package com.alrolix.ytdriver.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.alrolix.ytdriver.R;

public class ActivityChooseCustomerConditionsBindingImpl extends ActivityChooseCustomerConditionsBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * Set to 0x2 by invalidateAll in the constructor and cleared to 0 by executeBindings.
   * hasPendingBindings reports true in between.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    // Each slot number must match the index the constructor casts for that view. For example, the
    // id put at slot 23 becomes the first EditText parameter, and slot 24 becomes the last View
    // parameter.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131297822, 1);
    sViewsWithIds.put(2131297229, 2);
    sViewsWithIds.put(2131296875, 3);
    sViewsWithIds.put(2131296726, 4);
    sViewsWithIds.put(2131297754, 5);
    sViewsWithIds.put(2131297449, 6);
    sViewsWithIds.put(2131298018, 7);
    sViewsWithIds.put(R.id.line1, 8);
    sViewsWithIds.put(2131297439, 9);
    sViewsWithIds.put(2131297742, 10);
    sViewsWithIds.put(2131296801, 11);
    sViewsWithIds.put(2131297438, 12);
    sViewsWithIds.put(2131297706, 13);
    sViewsWithIds.put(R.id.line3, 14);
    sViewsWithIds.put(2131297440, 15);
    sViewsWithIds.put(2131297755, 16);
    sViewsWithIds.put(2131296803, 17);
    sViewsWithIds.put(2131297441, 18);
    sViewsWithIds.put(2131297759, 19);
    sViewsWithIds.put(2131296804, 20);
    sViewsWithIds.put(2131297703, 21);
    sViewsWithIds.put(2131297794, 22);
    sViewsWithIds.put(2131296598, 23);
    sViewsWithIds.put(2131298255, 24);
    sViewsWithIds.put(2131297854, 25);
    sViewsWithIds.put(2131296603, 26);
    sViewsWithIds.put(2131296880, 27);
    sViewsWithIds.put(2131297881, 28);
    sViewsWithIds.put(2131297702, 29);
  }

  public ActivityChooseCustomerConditionsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 30 is the root slot plus 29 mapped slots. A new id added to the table needs this count
    // raised, or its slot falls outside the array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
  }

  private ActivityChooseCustomerConditionsBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Casts follow the parent constructor's parameter order, not slot order. The first two
    // parameters come from slots 23 and 26 and the last from slot 24, so reordering one side means
    // changing the other to match.
    super(bindingComponent, root, 0
        , (android.widget.EditText) bindings[23]
        , (android.widget.EditText) bindings[26]
        , (android.widget.ImageView) bindings[4]
        , (android.view.View) bindings[8]
        , (android.view.View) bindings[11]
        , (android.view.View) bindings[14]
        , (android.view.View) bindings[17]
        , (android.view.View) bindings[20]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.LinearLayout) bindings[27]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[29]
        , (android.widget.TextView) bindings[21]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[22]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[25]
        , (android.widget.TextView) bindings[28]
        , (android.widget.TextView) bindings[7]
        , (android.view.View) bindings[24]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the root's tag, after which setRootTag stores this binding on the root view for later
    // lookups.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Called only after every field is assigned, because it requests a rebind.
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
    // The activity itself is the variable, and a value of another type fails the cast. Other ids
    // return false without changing mData.
    if (3 == variableId) {
      setData((com.alrolix.ytdriver.ralvator.ui.ChooseCustomerConditionsActivity) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setData(@Nullable com.alrolix.ytdriver.ralvator.ui.ChooseCustomerConditionsActivity Data) {
    // Only the reference is kept; no flag is set and no rebind is requested.
    this.mData = Data;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false because the binding was built with zero local fields to observe.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Clearing the flags is the whole rebind, so pending work is marked done without touching
        // any view.
        mDirtyFlags = 0;
    }
  }
}
