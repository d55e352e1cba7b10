/*
 * Implements the driver-selection binding. Its static block maps five view ids to slots 1 to 5 of
 * an array that mapBindings fills, and slot 0 is the root RelativeLayout. The private constructor
 * casts slots 1 to 5 into the parent's view fields, tags the root and then calls invalidateAll.
 * mDirtyFlags is the only mutable state: it is set by invalidateAll, read by hasPendingBindings
 * and cleared by executeBindings, always while holding this object's lock.
 */
package com.alrolix.ytdriver.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityCjpcdispatcherSelectDriverBindingImpl extends ActivityCjpcdispatcherSelectDriverBinding {

    /**
     * Null, so mapBindings looks for no included layouts, only the ids listed in sViewsWithIds.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // view ids mapped to their index in the bindings array
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The second number is the array slot. Slot 0 is left free for the root view.
        sViewsWithIds.put(2131298158, 1);
        sViewsWithIds.put(2131296967, 2);
        sViewsWithIds.put(2131296773, 3);
        sViewsWithIds.put(2131296593, 4);
        sViewsWithIds.put(2131297256, 5);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityCjpcdispatcherSelectDriverBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 6 covers slot 0 for the root plus the five mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityCjpcdispatcherSelectDriverBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot trace: slot 4 becomes searchEditText, 3 searchImage, 2 container, 5 recyclerView
        // and 1 footerView. The local field count 0 means nothing is observed, so onFieldChange
        // never has work.
        super(bindingComponent, root, 0
            , (com.alrolix.ytdriver.app.view.LazySearchEditText) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (com.alrolix.ytdriver.app.view.RecyclerViewWithEmpty) bindings[5]
            , (android.view.View) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings call.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone, so hasPendingBindings reports true until executeBindings zeroes
                // the flags.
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
            setData((com.alrolix.ytdriver.app.ui.BaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.alrolix.ytdriver.app.ui.BaseViewModel Data) {
        // Only assigns the field. No flag is set and no rebind is requested, so no view is
        // refreshed by a new value.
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
     * All bits set at construction. invalidateAll in the constructor replaces this with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
