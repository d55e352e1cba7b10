/*
 * Implements the task details binding by finding each view once and storing it in the inherited
 * final fields. The public constructor calls mapBindings to fill a 22-slot array, with
 * sViewsWithIds routing each view id to its slot. The private constructor then casts the slots, in
 * order, into the base constructor. A single dirty-flag word, read and written under
 * synchronized(this), records whether a binding pass is pending. invalidateAll sets the word and
 * requests a rebind; executeBindings clears it without writing to any view.
 */
package com.alrolix.ytdriver.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrolix.ytdriver.app.view.RecyclerViewWithEmpty;
import com.alrolix.ytdriver.app.view.ShadowCardView;
import com.alrolix.ytdriver.manage.bean.Taskorderinfo;
import com.noober.background.view.BLTextView;

public class ActivityCjpcDriverTaskDetailsBindingImpl extends ActivityCjpcDriverTaskDetailsBinding {

  /**
   * There are no included layouts, so mapBindings creates no nested bindings.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps a view id to its slot in the bindings array. Slots 2 through 21 come from this table;
   * slots 0 and 1 are not listed, and the constructor clears the tags of those two views.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Worked example: the id on this line lands in slot 2, which the private constructor passes as
    // dividerEnd.
    sViewsWithIds.put(2131298232, 2);
    sViewsWithIds.put(2131298181, 3);
    sViewsWithIds.put(2131298183, 4);
    sViewsWithIds.put(2131297959, 5);
    sViewsWithIds.put(2131297899, 6);
    sViewsWithIds.put(2131298172, 7);
    sViewsWithIds.put(2131296879, 8);
    sViewsWithIds.put(2131298203, 9);
    sViewsWithIds.put(2131297961, 10);
    sViewsWithIds.put(2131297857, 11);
    sViewsWithIds.put(2131297856, 12);
    sViewsWithIds.put(2131298189, 13);
    sViewsWithIds.put(2131298188, 14);
    sViewsWithIds.put(2131297990, 15);
    sViewsWithIds.put(2131297992, 16);
    sViewsWithIds.put(2131296717, 17);
    sViewsWithIds.put(2131298170, 18);
    sViewsWithIds.put(2131296902, 19);
    sViewsWithIds.put(2131298040, 20);
    sViewsWithIds.put(2131297259, 21);
  }
  /**
   * The top-level LinearLayout from slot 0; no public field exposes it.
   */
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * The count 22 sizes the array for slots 0 through 21, so it must grow if a higher slot is added
   * to sViewsWithIds.
   */
  public ActivityCjpcDriverTaskDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
  }
  /**
   * Each cast must match the type of the view in that slot; for example, slot 17 becomes imageView
   * and slot 1 becomes linearFooter. A mismatch throws ClassCastException during construction.
   */
  private ActivityCjpcDriverTaskDetailsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[17]
        , (ConstraintLayout) bindings[8]
        , (LinearLayout) bindings[19]
        , (RecyclerViewWithEmpty) bindings[21]
        , (TextView) bindings[12]
        , (TextView) bindings[11]
        , (TextView) bindings[6]
        , (BLTextView) bindings[5]
        , (TextView) bindings[10]
        , (TextView) bindings[15]
        , (TextView) bindings[16]
        , (TextView) bindings[20]
        , (View) bindings[18]
        , (View) bindings[7]
        , (TextView) bindings[3]
        , (ShadowCardView) bindings[4]
        , (View) bindings[14]
        , (View) bindings[13]
        , (RelativeLayout) bindings[9]
        , (View) bindings[2]
        , (LinearLayout) bindings[1]
        );
    // Once slot 0 and slot 1 are found, their tags are cleared so those views carry no tag
    // afterwards.
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.linearFooter.setTag(null);
    // Records this binding on the root view so it can later be looked up from that view.
    setRootTag(root);
    // Java runs the field initializer before this line, setting mDirtyFlags to all ones;
    // invalidateAll then replaces that with 0x2 and schedules the first binding pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any non-zero value makes hasPendingBindings return true until executeBindings zeroes the
        // word.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Takes the same lock as invalidateAll and executeBindings, so a flag written on another
      // thread is seen here.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Only variable id 2 is accepted and routed to setBean; any other id changes nothing and
    // returns false. A value that is not a Taskorderinfo fails the cast, while null passes
    // through.
    boolean variableSet = true;
    if (2 == variableId) {
      setBean((Taskorderinfo) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setBean(@Nullable Taskorderinfo Bean) {
    // Stores the reference only; no dirty bit is set, so hasPendingBindings does not change.
    this.mBean = Bean;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count is 0, so no field is observed and no change ever marks the binding
    // dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flags is the whole binding pass, because no view here takes a value from the
      // bean.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
