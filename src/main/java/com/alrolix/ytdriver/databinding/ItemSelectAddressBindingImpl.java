/*
 * Concrete binding for item_select_address that maps the inflated tree into a two-slot array and
 * hands the TextView to the abstract parent. The root LinearLayout is slot 0 and address_text is
 * slot 1, as registered in sViewsWithIds. The layout declares no variables or observed fields, so
 * onFieldChange ignores changes and executeBindings does nothing but clear the dirty flag that
 * invalidateAll sets.
 */
package com.alrolix.ytdriver.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrolix.ytdriver.R;

public class ItemSelectAddressBindingImpl extends ItemSelectAddressBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 of the mapped array is address_text, which the private constructor casts to
        // TextView; slot 0 is the root.
        sViewsWithIds.put(R.id.address_text, 1);
    }
    @NonNull
    private final LinearLayout mboundView0;

    /**
     * Starts with every bit set so the binding reads as pending; invalidateAll then narrows it to
     * bit 0 and executeBindings clears it.
     */
    private long mDirtyFlags = -1L;
    public ItemSelectAddressBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemSelectAddressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            );
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Guarded by this object's lock, the same one hasPendingBindings and executeBindings take,
        // so the flag is read and written consistently.
        synchronized(this) {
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
            mDirtyFlags = 0;
        }
    }
}
