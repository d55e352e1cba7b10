/*
 * Concrete binding for activity_driver_picksend_taskdetails. Its constructor fills a 40-slot array
 * from the root and passes 39 views to the parent in parameter order. It then clears the tags on
 * three of them and schedules a first pass. A dirty-flag word guarded by the instance lock tracks
 * pending work. invalidateAll sets it and requests a rebind, executeBindings resets it, and
 * setVariable accepts only the activity variable.
 */
package com.alrolix.ytdriver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.alrolix.ytdriver.BR;

public class ActivityDriverPicksendTaskdetailsBindingImpl extends ActivityDriverPicksendTaskdetailsBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(2131298101, 3);
    sViewsWithIds.put(2131298181, 4);
    sViewsWithIds.put(2131296551, 5);
    sViewsWithIds.put(2131297970, 6);
    sViewsWithIds.put(2131297971, 7);
    sViewsWithIds.put(2131297868, 8);
    sViewsWithIds.put(2131297869, 9);
    sViewsWithIds.put(2131296542, 10);
    sViewsWithIds.put(2131298243, 11);
    sViewsWithIds.put(2131296557, 12);
    sViewsWithIds.put(2131296900, 13);
    sViewsWithIds.put(2131297627, 14);
    sViewsWithIds.put(2131296901, 15);
    sViewsWithIds.put(2131297731, 16);
    sViewsWithIds.put(2131296855, 17);
    sViewsWithIds.put(2131298110, 18);
    sViewsWithIds.put(2131296543, 19);
    sViewsWithIds.put(2131296547, 20);
    sViewsWithIds.put(2131296548, 21);
    sViewsWithIds.put(2131296544, 22);
    sViewsWithIds.put(2131296550, 23);
    sViewsWithIds.put(2131296546, 24);
    sViewsWithIds.put(2131296549, 25);
    sViewsWithIds.put(2131296545, 26);
    sViewsWithIds.put(2131297287, 27);
    sViewsWithIds.put(2131297250, 28);
    sViewsWithIds.put(2131298128, 29);
    sViewsWithIds.put(2131298104, 30);
    sViewsWithIds.put(2131298126, 31);
    sViewsWithIds.put(2131298123, 32);
    sViewsWithIds.put(2131296934, 33);
    sViewsWithIds.put(2131297383, 34);
    sViewsWithIds.put(2131296682, 35);
    sViewsWithIds.put(2131297386, 36);
    sViewsWithIds.put(2131296684, 37);
    sViewsWithIds.put(2131297385, 38);
    sViewsWithIds.put(2131296683, 39);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * Starts at -1 so every bit is dirty before the constructor's invalidateAll sets it to 0x2.
   */
  private long mDirtyFlags = -1L;

  public ActivityDriverPicksendTaskdetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 40 slots: the 37 mapped ids plus slots 0, 1 and 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
  }
  private ActivityDriverPicksendTaskdetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent's parameter order, not slot order. For example, slot 10 becomes
    // dragLayout, slot 2 timeLayout, slot 1 buttonLayout and slot 11 bottomLayout. Keep this list
    // and the parent constructor in step whenever a view is added.
    super(bindingComponent, root, 0
        , (com.alrolix.ytdriver.app.view.DragLayoutBottom) bindings[10]
        , (android.widget.RelativeLayout) bindings[19]
        , (com.noober.background.view.BLView) bindings[22]
        , (android.view.View) bindings[26]
        , (android.view.View) bindings[24]
        , (android.widget.LinearLayout) bindings[20]
        , (android.widget.TextView) bindings[21]
        , (android.widget.TextView) bindings[25]
        , (android.widget.TextView) bindings[23]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        , (com.noober.background.view.BLLinearLayout) bindings[12]
        , (com.noober.background.view.BLView) bindings[35]
        , (android.view.View) bindings[39]
        , (android.view.View) bindings[37]
        , (android.widget.LinearLayout) bindings[13]
        , (android.widget.LinearLayout) bindings[15]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[33]
        , (android.widget.LinearLayout) bindings[17]
        , (com.alrolix.ytdriver.app.view.RecyclerViewWithEmpty) bindings[28]
        , (com.alrolix.ytdriver.app.view.RecyclerViewWithEmpty) bindings[27]
        , (android.widget.TextView) bindings[34]
        , (android.widget.TextView) bindings[38]
        , (android.widget.TextView) bindings[36]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.view.View) bindings[3]
        , (android.widget.ImageView) bindings[30]
        , (android.widget.ImageView) bindings[18]
        , (android.widget.TextView) bindings[4]
        , (android.widget.ImageView) bindings[32]
        , (android.widget.TextView) bindings[31]
        , (android.widget.RelativeLayout) bindings[29]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[11]
        );
    // Clears the tags on the views held from slots 2, 0 and 1 before setRootTag attaches this
    // binding to root.
    this.timeLayout.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.buttonLayout.setTag(null);
    setRootTag(root);
    // Called last so every view field is assigned before a rebind is scheduled.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the only flag set. Any non-zero value keeps hasPendingBindings true until
        // executeBindings runs.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // The read takes the same lock as the writers, so it sees the latest flag value.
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
    // Only BR.activity is accepted; other ids return false. An object of another type would make
    // the cast throw ClassCastException.
    if (BR.activity == variableId) {
      setActivity((com.alrolix.ytdriver.manage.ui.DriverPickSendTaskDetailsActivity) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setActivity(@Nullable com.alrolix.ytdriver.manage.ui.DriverPickSendTaskDetailsActivity Activity) {
    this.activity = Activity;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No field is observed, so field changes never request a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    // No view is updated; a pass only resets the flags so hasPendingBindings reports false.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

}
