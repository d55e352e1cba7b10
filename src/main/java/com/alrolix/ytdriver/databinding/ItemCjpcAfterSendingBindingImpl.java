/*
 * Binds the after-sending order card layout by locating its 24 views once and handing them to the
 * superclass constructor, which keeps them as fields. The static sViewsWithIds table tells
 * mapBindings which view ids go into which array slots, and slot 0 holds the root card view. A
 * CJPCOrderListData bean can be set through setBean or setVariable, but executeBindings writes
 * nothing to the views, so a rebind pass only clears the dirty flags. mDirtyFlags is read and
 * written under the instance lock, and hasPendingBindings reports whether any bit is still set.
 */
package com.alrolix.ytdriver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemCjpcAfterSendingBindingImpl extends ItemCjpcAfterSendingBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Each entry maps a view id to its slot in the bindings array, and slots 1 to 23 are all
        // filled this way; slot 0, the root, is not in the table.
        sViewsWithIds.put(2131297811, 1);
        sViewsWithIds.put(2131297794, 2);
        sViewsWithIds.put(2131297977, 3);
        sViewsWithIds.put(2131297814, 4);
        sViewsWithIds.put(2131298017, 5);
        sViewsWithIds.put(2131296765, 6);
        sViewsWithIds.put(2131297815, 7);
        sViewsWithIds.put(2131298173, 8);
        sViewsWithIds.put(2131298203, 9);
        sViewsWithIds.put(2131296740, 10);
        sViewsWithIds.put(2131297719, 11);
        sViewsWithIds.put(2131296734, 12);
        sViewsWithIds.put(2131298189, 13);
        sViewsWithIds.put(2131298188, 14);
        sViewsWithIds.put(2131297857, 15);
        sViewsWithIds.put(2131297969, 16);
        sViewsWithIds.put(2131297856, 17);
        sViewsWithIds.put(2131297968, 18);
        sViewsWithIds.put(2131297732, 19);
        sViewsWithIds.put(2131297962, 20);
        sViewsWithIds.put(2131297953, 21);
        sViewsWithIds.put(2131298169, 22);
        sViewsWithIds.put(2131298019, 23);
    }

    public ItemCjpcAfterSendingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and returns an array of 24 slots, one for
        // each view this class keeps.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ItemCjpcAfterSendingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the superclass parameter at the same position; swapping two slots
        // would give a field the wrong view or throw ClassCastException where the types differ.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[6]
            , (com.alrolix.ytdriver.app.view.ShadowCardView) bindings[0]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (com.noober.background.view.BLTextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[3]
            , (com.noober.background.view.BLTextView) bindings[5]
            , (android.widget.TextView) bindings[23]
            , (android.view.View) bindings[22]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            );
        // Clears the binding tag on the root card after mapping, so the view's tag is free for
        // other use.
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the initial all-ones value with the single bit 0x2 and then schedules
                // a pass.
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
        if (2 == variableId) {
            // Variable id 2 is the bean; for any other id the method returns false, telling the
            // caller this layout has no such variable.
            setBean((com.alrolix.ytdriver.ralvator.bean.CJPCOrderListData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBean(@Nullable com.alrolix.ytdriver.ralvator.bean.CJPCOrderListData Bean) {
        // Only stores the reference; it sets no dirty bit and requests no rebind.
        this.mBean = Bean;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 no observable fields are registered, so there is no change
        // to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass; afterwards hasPendingBindings returns false
            // until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
