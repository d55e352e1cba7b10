/*
 * Concrete binding for the exchange-order layout. A static table maps four view ids to slots 1 to
 * 4, and mapBindings fills a five-slot array from the root. The constructor then hands those slots
 * to the base class in its parameter order. The layout declares no variables and observes no
 * fields, so a rebind only clears the dirty flag.
 */
package com.alrolix.ytdriver.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alrolix.ytdriver.R;

public class FragmentDriverExchangeOrderBindingImpl extends FragmentDriverExchangeOrderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers index the array built by mapBindings, and slot 0 is the root, so the ids
        // start at 1; the view with id exchangeRefreshLayout lands in slot 1, which becomes the
        // refreshLayout field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.exchangeRefreshLayout, 1);
        sViewsWithIds.put(R.id.linearLayout, 2);
        sViewsWithIds.put(R.id.exchangeList, 3);
        sViewsWithIds.put(R.id.orderList, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentDriverExchangeOrderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentDriverExchangeOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order matters here: slot 2 becomes linearLayout, 4 orderList, 3 exchangeList and 1
        // refreshLayout, so renumbering the table without changing these casts swaps views or
        // throws ClassCastException; the 0 is the count of observed local fields.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The root's own tag is cleared first, then setRootTag stores this binding on the root so
        // a later bind on the same view can find it.
        setRootTag(root);
        // The field initializer has already set every bit; this call narrows the flags to 0x1 and
        // schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is true from construction until executeBindings runs and resets the flags to
            // zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // this layout declares no variables; every id is reported as set
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields nothing is ever observed, so returning false means no field
        // change requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions exist to evaluate, so a rebind only marks the binding as clean.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
