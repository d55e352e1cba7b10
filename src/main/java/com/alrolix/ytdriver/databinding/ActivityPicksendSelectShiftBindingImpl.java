/*
 * Fills the five view fields of its base binding from a six-slot array that mapBindings builds
 * from the inflated tree. A static table maps view ids to slots, with the RelativeLayout root in
 * slot 0. Its dirty flag marks a pending rebind: invalidateAll sets it to 0x1 and executeBindings
 * clears it. No variable is handled and no observable field is tracked.
 */
package com.alrolix.ytdriver.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrolix.ytdriver.app.view.LazySearchEditText;
import com.alrolix.ytdriver.app.view.RecyclerViewWithEmpty;

public class ActivityPicksendSelectShiftBindingImpl extends ActivityPicksendSelectShiftBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Example: the view with id 2131296584 lands in slot 4, which becomes searchEditText;
        // 2131298101 lands in slot 1, which becomes the plain view field.
        sViewsWithIds.put(2131298101, 1);
        sViewsWithIds.put(2131296850, 2);
        sViewsWithIds.put(2131296773, 3);
        sViewsWithIds.put(2131296584, 4);
        sViewsWithIds.put(2131297226, 5);
    }
    @NonNull
    private final RelativeLayout mboundView0;

    public ActivityPicksendSelectShiftBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots cover the root plus the five mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityPicksendSelectShiftBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LazySearchEditText) bindings[4]
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[2]
            , (RecyclerViewWithEmpty) bindings[5]
            , (View) bindings[1]
            );
        // The layout's top view must be a RelativeLayout, or this cast throws ClassCastException.
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is set, and hasPendingBindings stays true until executeBindings
                // zeros the flags.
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
        // Returns true for any id and stores nothing, since this class has no variable field.
        boolean variableSet = true;
            return variableSet;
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
