/*
 * Connects the twelve view fields of its base binding to a 13-slot array from mapBindings. A
 * static table maps view ids to slots 1 to 12, with the ConstraintLayout root in slot 0.
 * setVariable answers id 3 by routing to setData, which stores the reference in the inherited
 * mData field. A dirty-flag long, accessed under the instance lock, is set to 0x2 by invalidateAll
 * and reset to 0 by executeBindings.
 */
package com.alrolix.ytdriver.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolix.ytdriver.ralvator.ui.PickSendTaskConditionsActivity;

public class ActivityPicksendTaskconditionsBindingImpl extends ActivityPicksendTaskconditionsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Example: id 2131296880 maps to slot 10, which the constructor passes as
        // secondLinearLayout; slot numbers, not table order, decide which field receives each
        // view.
        sViewsWithIds.put(2131297822, 1);
        sViewsWithIds.put(2131297229, 2);
        sViewsWithIds.put(2131296875, 3);
        sViewsWithIds.put(2131296726, 4);
        sViewsWithIds.put(2131297236, 5);
        sViewsWithIds.put(2131297188, 6);
        sViewsWithIds.put(2131298032, 7);
        sViewsWithIds.put(2131297187, 8);
        sViewsWithIds.put(2131297733, 9);
        sViewsWithIds.put(2131296880, 10);
        sViewsWithIds.put(2131297881, 11);
        sViewsWithIds.put(2131297702, 12);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public ActivityPicksendTaskconditionsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots hold the root and the twelve ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityPicksendTaskconditionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view's real class, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (ImageView) bindings[4]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[10]
            , (RelativeLayout) bindings[8]
            , (RelativeLayout) bindings[6]
            , (RecyclerView) bindings[2]
            , (RecyclerView) bindings[5]
            , (TextView) bindings[12]
            , (TextView) bindings[9]
            , (TextView) bindings[1]
            , (TextView) bindings[11]
            , (TextView) bindings[7]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called once every field is assigned, so the rebind it schedules sees a complete binding.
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
        // 3 is the binding id of the data variable
        if (3 == variableId) {
            setData((PickSendTaskConditionsActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable PickSendTaskConditionsActivity Data) {
        // Stores the reference without touching the dirty flags or requesting a rebind.
        this.mData = Data;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Zeroing the flags makes hasPendingBindings return false until invalidateAll runs
            // again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
