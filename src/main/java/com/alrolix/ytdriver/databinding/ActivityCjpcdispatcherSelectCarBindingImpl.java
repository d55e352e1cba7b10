/*
 * Implements the select binding by mapping its layout's views into an array and handing them to
 * the parent fields. The static block assigns five view ids to array slots 1 to 5. mapBindings
 * fills a six-slot array whose slot 0 is the root RelativeLayout. A dirty-bit long records whether
 * a rebind is pending: invalidateAll sets it, hasPendingBindings reads it and executeBindings
 * clears it, each under the object's lock.
 */
package com.alrolix.ytdriver.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityCjpcdispatcherSelectCarBindingImpl extends ActivityCjpcdispatcherSelectCarBinding {

    /**
     * Null, so no included layouts are mapped, only the ids listed below.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // view ids mapped to their index in the bindings array
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each value is an array slot, not a view order. Slot 0 is kept for the root, so these
        // start at 1.
        sViewsWithIds.put(2131298158, 1);
        sViewsWithIds.put(2131296967, 2);
        sViewsWithIds.put(2131296773, 3);
        sViewsWithIds.put(2131296593, 4);
        sViewsWithIds.put(2131297256, 5);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityCjpcdispatcherSelectCarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 is the array size: the root plus the five mapped ids. Any slot index of 6 or more
        // would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityCjpcdispatcherSelectCarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot-to-field trace: slot 4 becomes searchEditText, 3 searchImage, 2 container, 5
        // recyclerView and 1 footerView. The 0 means no observable fields are tracked, which
        // matches onFieldChange returning false.
        super(bindingComponent, root, 0
            , (com.alrolix.ytdriver.app.view.LazySearchEditText) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (com.alrolix.ytdriver.app.view.RecyclerViewWithEmpty) bindings[5]
            , (android.view.View) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view so that a later bind on the same view can find it.
        setRootTag(root);
        // Sets the dirty bit and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x2 alone, so hasPendingBindings stays true until executeBindings
                // resets the flags to 0.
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
        // 3 is the variable id of data
        if (3 == variableId) {
            // A value that is not a BaseViewModel throws ClassCastException here. Null passes
            // through and clears data.
            setData((com.alrolix.ytdriver.app.ui.BaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.alrolix.ytdriver.app.ui.BaseViewModel Data) {
        // Only assigns the field. It sets no dirty bit and requests no rebind, so a new value
        // alone updates no view.
        this.data = Data;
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
    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces it with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
