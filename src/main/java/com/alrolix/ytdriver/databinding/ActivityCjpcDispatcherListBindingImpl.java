/*
 * Resolves six views for the list layout and keeps the view model reference, but copies nothing
 * from the model into the views. The constructor maps the views, clears the tags on slots 0 and 1,
 * records itself on the root and calls invalidateAll. executeBindings then only clears the dirty
 * mask.
 */
package com.alrolix.ytdriver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityCjpcDispatcherListBindingImpl extends ActivityCjpcDispatcherListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots 2 through 5. Slots 0 and 1 are the root frame and listContainer,
        // the only views whose tags are cleared below.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131296562, 2);
        sViewsWithIds.put(2131298181, 3);
        sViewsWithIds.put(2131296634, 4);
        sViewsWithIds.put(2131298162, 5);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootFrame;

    public ActivityCjpcDispatcherListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the bindings array length, one more than the highest slot, 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityCjpcDispatcherListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots reach the abstract constructor in its parameter order: 2 to dateTabs, 4 to
        // contentFrame, 5 to submitButton, 3 to emptyText and 1 to listContainer.
        super(bindingComponent, root, 0
            , (com.alrolix.ytdriver.common.view.DateSelectionTabView) bindings[2]
            , (android.widget.FrameLayout) bindings[4]
            , (com.noober.background.view.BLTextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            );
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.listContainer.setTag(null);
        this.setRootTag(root);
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
            // Returns true only for the id that routes to setVm; other ids change nothing and
            // return false.
            if (10 == variableId) {
                setVm((com.alrolix.ytdriver.ralvator.viewmodel.CJPCDispatcherListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.alrolix.ytdriver.ralvator.viewmodel.CJPCDispatcherListViewModel Vm) {
        // Only stores the reference for getVm; it raises no dirty bit and requests no rebind.
        this.mVm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the mask is the whole pass, so hasPendingBindings stays false until
            // invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
