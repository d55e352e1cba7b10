/*
 * Concrete binding for the pick-and-send fragment layout. A static table puts three ids in slots 2
 * to 4 of a five-slot array, and the constructor passes them to the base class in parameter order.
 * Two linear layouts in slots 0 and 1 are kept privately. The model variable is only stored, so a
 * rebind just clears the dirty flags.
 */
package com.alrolix.ytdriver.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alrolix.ytdriver.R;

public class FragmentPickSendBindingImpl extends FragmentPickSendBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.emptyView, 2);
        // The slot numbers here must agree with the casts in the constructor below.
        sViewsWithIds.put(R.id.refreshLayout, 3);
        sViewsWithIds.put(R.id.list, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public FragmentPickSendBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentPickSendBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 is list, slot 3 refreshLayout and slot 2 emptyView; the 0 means no local fields
        // are observed.
        super(bindingComponent, root, 0
            , (com.alrolix.ytdriver.app.view.RecyclerViewWithEmpty) bindings[4]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[3]
            , (android.view.View) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        // The tag on the inner layout in slot 1 is cleared the same way as the root's.
        this.mboundView1.setTag(null);
        setRootTag(root);
        // The flags were set to all ones by the field initializer; invalidateAll narrows them to
        // 0x2 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit this class ever sets, and only executeBindings clears it.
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
        // Id 3 is the only variable accepted; any other id returns false, and a value of the wrong
        // type throws ClassCastException on the cast.
        if (3 == variableId) {
            setData((com.alrolix.ytdriver.ralvator.viewmodel.PickSendFragmentViewmodel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.alrolix.ytdriver.ralvator.viewmodel.PickSendFragmentViewmodel Data) {
        // Storing the model neither marks the binding dirty nor calls requestRebind.
        this.mData = Data;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields nothing is observed, so returning false never schedules a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view reads mData, so resetting the flags completes the rebind.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
