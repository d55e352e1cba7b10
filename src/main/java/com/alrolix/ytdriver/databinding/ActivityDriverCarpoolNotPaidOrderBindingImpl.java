/*
 * Implements the not-paid-order binding. Its static block maps three view ids to slots 2 to 4 of a
 * five-slot array that mapBindings fills. Slots 0 and 1 hold two LinearLayouts that are kept
 * privately. The constructor passes slots 2 to 4 to the parent's fields, then tags the root and
 * marks the binding dirty. mDirtyFlags, guarded by this object's lock, is set by invalidateAll,
 * read by hasPendingBindings and cleared by executeBindings.
 */
package com.alrolix.ytdriver.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityDriverCarpoolNotPaidOrderBindingImpl extends ActivityDriverCarpoolNotPaidOrderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // view ids mapped to their index in the bindings array
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots start at 2 because slots 0 and 1 are taken by the two LinearLayouts held in
        // mboundView0 and mboundView1.
        sViewsWithIds.put(2131298101, 2);
        sViewsWithIds.put(2131297329, 3);
        sViewsWithIds.put(2131297259, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ActivityDriverCarpoolNotPaidOrderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 covers slots 0 to 4: two unnamed layouts plus the three mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityDriverCarpoolNotPaidOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot trace: slot 4 becomes recyclerView, 3 refreshLayout and 2 footerView. The 0 means
        // no observable fields are tracked.
        super(bindingComponent, root, 0
            , (com.alrolix.ytdriver.app.view.RecyclerViewWithEmpty) bindings[4]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[3]
            , (android.view.View) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        // Clears the inner layout's tag after mapping, just as for the root above.
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Records the binding on the root, then sets the dirty bit and schedules the first
        // executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone, so hasPendingBindings stays true until executeBindings resets the
                // flags to 0.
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
        // 1 is the variable id of activity
        if (1 == variableId) {
            // A value of another type throws ClassCastException. Null clears the stored activity.
            setActivity((com.alrolix.ytdriver.manage.ui.DriverSpecialNotPaidOrderActivity) variable);
        }
        else {
            // Any other id returns false to signal that this binding has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.alrolix.ytdriver.manage.ui.DriverSpecialNotPaidOrderActivity Activity) {
        // Only assigns the field, with no dirty bit and no rebind request, so views are not
        // refreshed by this call.
        this.activity = Activity;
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
     * All bits set initially. invalidateAll in the constructor replaces this with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
