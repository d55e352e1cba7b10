/*
 * Builds the wait-order list binding from a six-slot array that mapBindings fills from the layout.
 * Slots 2 to 5 come from view IDs and go to the parent constructor. Slots 0 and 1 are the two
 * tagged linear layouts, which this class keeps. A long mDirtyFlags, read and written under this
 * object's lock, marks a pending bind: invalidateAll sets it and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reports it. Setting the view model only stores
 * it, and no view property is written from it.
 */
package com.alrolix.ytdriver.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alrolix.ytdriver.R;

public class FragmentCjpcDispatchListWaitOrderBindingImpl extends FragmentCjpcDispatchListWaitOrderBinding {

    /**
     * The layout includes no other layouts, so this stays null.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Fixed ID-to-slot table that the constructor's casts depend on. Slots 0 and 1 are
        // reserved for the two tagged layouts.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.center_status_bar, 2);
        sViewsWithIds.put(R.id.refresh_layout, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
        sViewsWithIds.put(R.id.status_text, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout topLayout;
    @NonNull
    private final android.widget.LinearLayout bottomLayout;

    public FragmentCjpcDispatchListWaitOrderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 6 equals the largest slot, 5 for status_text, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentCjpcDispatchListWaitOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5 is the status text and slot 2 is the status bar spacer, which the parent stores
        // as placeholderView.
        super(bindingComponent, root, 0
            , (com.alrolix.ytdriver.app.view.RecyclerViewWithEmpty) bindings[4]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[2]
            );
        this.topLayout = (android.widget.LinearLayout) bindings[0];
        // Removes the binding marker tag left on this layout, now that mapping is done.
        this.topLayout.setTag(null);
        this.bottomLayout = (android.widget.LinearLayout) bindings[1];
        this.bottomLayout.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One set bit is enough to make hasPendingBindings return true until the next bind
                // pass.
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
        // Returns false for any id other than 3. An object of the wrong type for id 3 throws at
        // the cast.
        boolean variableSet = true;
        // 3 is the binding variable id of "data"
        if (3 == variableId) {
            setData((com.alrolix.ytdriver.ralvator.viewmodel.CJPCDispatcherListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.alrolix.ytdriver.ralvator.viewmodel.CJPCDispatcherListViewModel Data) {
        // Only stores the reference. No flag is set and no rebind is requested.
        this.data = Data;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed because the local field count is 0, so this always reports no
        // change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flags is all the bind pass does. No view is updated from data.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
