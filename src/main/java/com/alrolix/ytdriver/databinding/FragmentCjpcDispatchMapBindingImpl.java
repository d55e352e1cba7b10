/*
 * Builds the map-screen binding from a five-slot array. Slots 1 to 4 come from view IDs and go to
 * the parent constructor. Slot 0 is the tagged ConstraintLayout root, which this class keeps. A
 * synchronized long mDirtyFlags marks a pending bind: invalidateAll sets it and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reads it. setVariable accepts only the
 * fragment variable, and setting it only stores the reference.
 */
package com.alrolix.ytdriver.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alrolix.ytdriver.R;

public class FragmentCjpcDispatchMapBindingImpl extends FragmentCjpcDispatchMapBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so the value is null.
        sIncludes = null;
        // Only slot 0 is left for a tagged view, so the ID entries start at 1 instead of 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tag_view, 1);
        sViewsWithIds.put(R.id.map_view, 2);
        sViewsWithIds.put(R.id.first_button, 3);
        sViewsWithIds.put(R.id.second_button, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FragmentCjpcDispatchMapBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 5 covers slots 0 to 4. second_button at slot 4 is the highest.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentCjpcDispatchMapBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.alrolix.ytdriver.common.view.BusinessTagView) bindings[1]
            , (com.amap.api.maps.MapView) bindings[2]
            , (com.noober.background.view.BLTextView) bindings[3]
            , (com.noober.background.view.BLTextView) bindings[4]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the binding marker tag that mapBindings used to locate the root layout.
        this.rootLayout.setTag(null);
        // Links the root view to this binding for later lookups.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value keeps hasPendingBindings true until executeBindings runs.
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
        // Here the accepted id is 4, not 3. Any other id returns false, and the wrong object type
        // fails at the cast.
        boolean variableSet = true;
        // 4 is the binding variable id of "fragment"
        if (4 == variableId) {
            setFragment((com.alrolix.ytdriver.ralvator.fragment.CJPCDispatcherMapFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.alrolix.ytdriver.ralvator.fragment.CJPCDispatcherMapFragment Fragment) {
        // Only assigns the reference. No dirty bit is set and no rebind is scheduled.
        this.fragment = Fragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields are observed, so no change is ever accepted.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The bind pass only resets the flags. No view reads the fragment variable.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
