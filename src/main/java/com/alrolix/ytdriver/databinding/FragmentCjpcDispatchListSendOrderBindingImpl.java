/*
 * Builds the send-order list binding from a seven-slot array of views filled by mapBindings. Slots
 * 2 to 6 come from view IDs and go to the parent constructor. Slots 0 and 1 are the two tagged
 * linear layouts, which this class keeps. A synchronized long mDirtyFlags marks a pending rebind:
 * invalidateAll sets it and calls requestRebind, executeBindings resets it, and hasPendingBindings
 * tests it. Setting the view model only stores the reference, and executeBindings writes no view
 * properties.
 */
package com.alrolix.ytdriver.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alrolix.ytdriver.R;

public class FragmentCjpcDispatchListSendOrderBindingImpl extends FragmentCjpcDispatchListSendOrderBinding {

    /**
     * No include tags in this layout, so no included-layout table exists.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry puts a view ID at a fixed array slot. The constructor below reads the same
        // slot numbers, so both must change together.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.center_status_bar, 2);
        sViewsWithIds.put(R.id.refresh_layout, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
        sViewsWithIds.put(R.id.first_button, 5);
        sViewsWithIds.put(R.id.second_button, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout leftLayout;
    @NonNull
    private final android.widget.LinearLayout rightLayout;

    public FragmentCjpcDispatchListSendOrderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 7 is the largest slot, 6 for second_button, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentCjpcDispatchListSendOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is the status bar spacer, which the parent exposes as placeholderView. Slots 5
        // and 6 are the first and second buttons.
        super(bindingComponent, root, 0
            , (com.alrolix.ytdriver.app.view.RecyclerViewWithEmpty) bindings[4]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[3]
            , (com.noober.background.view.BLTextView) bindings[5]
            , (com.noober.background.view.BLTextView) bindings[6]
            , (android.view.View) bindings[2]
            );
        this.leftLayout = (android.widget.LinearLayout) bindings[0];
        // Drops the binding marker tag that located the layout during mapping, so the view's tag
        // is left empty.
        this.leftLayout.setTag(null);
        this.rightLayout = (android.widget.LinearLayout) bindings[1];
        this.rightLayout.setTag(null);
        // Records this binding on the root view so bind calls on that view can find it again.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Leaves one nonzero bit, which is enough for hasPendingBindings to answer true
                // until the next bind pass.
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
        // Any id other than 3 returns false and leaves the stored model unchanged. A wrong object
        // type for id 3 fails at the cast.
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
        // Plain assignment, with no dirty flag or change notification, so no rebind follows.
        this.data = Data;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields nothing is observed, so every change report is declined.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The bind pass only resets the flags. No view reads from the data variable.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
