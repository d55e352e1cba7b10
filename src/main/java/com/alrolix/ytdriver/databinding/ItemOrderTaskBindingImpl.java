/*
 * Finds the root and seven text views of the order-task item and passes them to the superclass
 * fields, with no data to bind. Seven ids map to slots 1 through 7 of the array that mapBindings
 * fills, with slot 0 holding the root. The constructor casts each slot to the type the superclass
 * parameter expects. mDirtyFlags only records that a pass is pending: invalidateAll sets it and
 * executeBindings clears it.
 */
package com.alrolix.ytdriver.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;

public class ItemOrderTaskBindingImpl extends ItemOrderTaskBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The count of 8 passed to mapBindings covers these seven slots plus the root in slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297606, 1);
        sViewsWithIds.put(2131297628, 2);
        sViewsWithIds.put(2131297640, 3);
        sViewsWithIds.put(2131297557, 4);
        sViewsWithIds.put(2131297620, 5);
        sViewsWithIds.put(2131297590, 6);
        sViewsWithIds.put(2131297519, 7);
    }

    public ItemOrderTaskBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemOrderTaskBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots do not follow the field numbering: slot 7 becomes taskText1, slot 4 becomes
        // taskText2, and slot 2, cast to BLTextView, becomes taskText6.
        super(bindingComponent, root, 0
            , (TextView) bindings[7]
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            , (TextView) bindings[1]
            , (TextView) bindings[5]
            , (BLTextView) bindings[2]
            , (TextView) bindings[3]
            );
        // The root must be a BLLinearLayout in the layout, or this cast throws when the binding is
        // created.
        this.rootLayout = (BLLinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules a first pass, so hasPendingBindings returns true until that pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones value the field starts with by 0x1, the only bit in the
                // flag mapping.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No views are updated, so resetting the flags ends the pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    @NonNull
    private final BLLinearLayout rootLayout;

}
