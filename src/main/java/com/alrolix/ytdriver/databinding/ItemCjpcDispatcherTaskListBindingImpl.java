/*
 * Locates the task-list row's 18 views and passes them to the superclass. Nothing in the layout is
 * bound to data, so a rebind pass only clears the dirty flags. The root sits at slot 0 and every
 * other view is found through the id table, so only the root's binding tag needs clearing.
 * invalidateAll and hasPendingBindings share mDirtyFlags under the instance lock.
 */
package com.alrolix.ytdriver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemCjpcDispatcherTaskListBindingImpl extends ItemCjpcDispatcherTaskListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // All seventeen non-root views are found by id and fill slots 1 to 17.
        sViewsWithIds.put(2131297959, 1);
        sViewsWithIds.put(2131297887, 2);
        sViewsWithIds.put(2131297447, 3);
        sViewsWithIds.put(2131297899, 4);
        sViewsWithIds.put(2131298172, 5);
        sViewsWithIds.put(2131296879, 6);
        sViewsWithIds.put(2131296734, 7);
        sViewsWithIds.put(2131297992, 8);
        sViewsWithIds.put(2131297857, 9);
        sViewsWithIds.put(2131297856, 10);
        sViewsWithIds.put(2131298189, 11);
        sViewsWithIds.put(2131298188, 12);
        sViewsWithIds.put(2131298170, 13);
        sViewsWithIds.put(2131296902, 14);
        sViewsWithIds.put(2131298040, 15);
        sViewsWithIds.put(2131296903, 16);
        sViewsWithIds.put(2131297736, 17);
    }

    public ItemCjpcDispatcherTaskListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has eighteen slots: the root at 0 plus the seventeen id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ItemCjpcDispatcherTaskListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order; for example slot 7 becomes iconImage
        // and slot 1 becomes badgeText.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (com.noober.background.view.BLTextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[15]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[11]
            , (com.noober.background.view.BLConstraintLayout) bindings[0]
            );
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this layout defines.
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 no fields are observed, so no change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is written to views; clearing the flags is the whole pass, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
