/*
 * Implements the organ-choose binding. Its static block maps five view ids to slots 1 to 5 of an
 * array that mapBindings fills, and slot 0 is the root RelativeLayout. The private constructor
 * casts those slots into the parent's view fields, records the binding on the root and marks it
 * dirty. invalidateAll sets mDirtyFlags, hasPendingBindings reads it and executeBindings clears
 * it, each under the object's lock.
 */
package com.alrolix.ytdriver.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityCjpcpickSendOrganChooseBindingImpl extends ActivityCjpcpickSendOrganChooseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // view ids mapped to their index in the bindings array
    static {
        // Null, so only the ids listed below are mapped.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each value is an array slot. Slot 0 is kept for the root view.
        sViewsWithIds.put(2131298101, 1);
        sViewsWithIds.put(2131296850, 2);
        sViewsWithIds.put(2131296718, 3);
        sViewsWithIds.put(2131296584, 4);
        sViewsWithIds.put(2131297226, 5);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityCjpcpickSendOrganChooseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus five mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityCjpcpickSendOrganChooseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot trace: slot 4 becomes searchEditText, 3 searchImage, 2 container, 5 recyclerView
        // and 1 footerView. The 0 means no observed fields.
        super(bindingComponent, root, 0
            , (com.alrolix.ytdriver.app.view.LazySearchEditText) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (com.alrolix.ytdriver.app.view.RecyclerViewWithEmpty) bindings[5]
            , (android.view.View) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so that a later bind of the same view can retrieve
        // it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With no variables, 0x1 is the only flag, and hasPendingBindings stays true until
                // executeBindings sets the flags to 0.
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Every bit set at first. The constructor's invalidateAll narrows it to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
