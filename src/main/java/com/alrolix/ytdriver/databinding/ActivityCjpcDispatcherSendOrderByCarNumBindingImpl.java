/*
 * Resolves seven views for one layout and keeps the view model reference, but writes nothing from
 * the model into the views. The constructor maps the views, clears the tags on the RelativeLayout
 * root and the inner LinearLayout, records itself on the root and calls invalidateAll.
 * executeBindings then only resets the dirty mask.
 */
package com.alrolix.ytdriver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityCjpcDispatcherSendOrderByCarNumBindingImpl extends ActivityCjpcDispatcherSendOrderByCarNumBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots 2 through 6; slots 0 and 1 are the two layouts whose tags are
        // cleared in the constructor.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131298158, 2);
        sViewsWithIds.put(2131296967, 3);
        sViewsWithIds.put(2131296773, 4);
        sViewsWithIds.put(2131296593, 5);
        sViewsWithIds.put(2131297256, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.LinearLayout contentLayout;

    public ActivityCjpcDispatcherSendOrderByCarNumBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the bindings array length, one more than the highest slot, 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityCjpcDispatcherSendOrderByCarNumBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the abstract constructor in its parameter order: 5 to searchEdit, 4 to
        // clearIcon, 3 to filterLayout, 6 to recyclerView and 2 to divider.
        super(bindingComponent, root, 0
            , (com.alrolix.ytdriver.app.view.LazySearchEditText) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.view.View) bindings[2]
            );
        // The root is cast to RelativeLayout, so the layout's outermost view must be one for this
        // cast to succeed.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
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
            // Returns true only for the id that routes to setData; other ids change nothing and
            // return false.
            if (3 == variableId) {
                setData((com.alrolix.ytdriver.manage.viewmodel.CJPCDispatcherSendOrderByCarNumViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.alrolix.ytdriver.manage.viewmodel.CJPCDispatcherSendOrderByCarNumViewModel Data) {
        // Only stores the reference for getData; it raises no dirty bit and schedules no rebind.
        this.mData = Data;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the mask is the whole pass, which leaves hasPendingBindings false until
            // invalidateAll sets the bit again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
