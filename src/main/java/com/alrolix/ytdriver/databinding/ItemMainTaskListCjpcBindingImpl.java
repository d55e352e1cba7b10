/*
 * Fills in the list-item binding by finding its views in the inflated tree and handing them to the
 * superclass fields. A static table maps view ids to slots in the array that mapBindings fills,
 * with slot 0 holding the root. The private constructor then casts each slot to the type the
 * superclass expects. mDirtyFlags ties invalidateAll, hasPendingBindings and executeBindings
 * together, but no view text is set from the bean here: executeBindings only clears the flags.
 */
package com.alrolix.ytdriver.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.noober.background.view.BLTextView;

public class ItemMainTaskListCjpcBindingImpl extends ItemMainTaskListCjpcBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Sixteen view ids map to slots 1 through 16. mapBindings is asked for 17 slots so that
        // slot 0 is left for the root, so adding a view to this table means raising that count
        // too.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297959, 1);
        sViewsWithIds.put(2131298026, 2);
        sViewsWithIds.put(2131297899, 3);
        sViewsWithIds.put(2131298172, 4);
        sViewsWithIds.put(2131296879, 5);
        sViewsWithIds.put(2131298203, 6);
        sViewsWithIds.put(2131297961, 7);
        sViewsWithIds.put(2131297857, 8);
        sViewsWithIds.put(2131297856, 9);
        sViewsWithIds.put(2131298189, 10);
        sViewsWithIds.put(2131298188, 11);
        sViewsWithIds.put(2131297990, 12);
        sViewsWithIds.put(2131297992, 13);
        sViewsWithIds.put(2131298170, 14);
        sViewsWithIds.put(2131296902, 15);
        sViewsWithIds.put(2131298040, 16);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ItemMainTaskListCjpcBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks root once through mapBindings and forwards the resulting slot array to the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ItemMainTaskListCjpcBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass's parameter order, not in slot order: for example,
        // slot 5 becomes contentLayout and slot 1 becomes statusText. Each cast must match the
        // view's type in the layout.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[5]
            , (LinearLayout) bindings[15]
            , (TextView) bindings[9]
            , (TextView) bindings[8]
            , (TextView) bindings[3]
            , (BLTextView) bindings[1]
            , (TextView) bindings[7]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            , (TextView) bindings[2]
            , (TextView) bindings[16]
            , (View) bindings[14]
            , (View) bindings[4]
            , (View) bindings[11]
            , (View) bindings[10]
            , (RelativeLayout) bindings[6]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's tag. setRootTag then stores this binding on root, where
        // DataBindingUtil.getBinding looks it up.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so executeBindings runs on a later
        // frame.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any flags, including the all-ones value the field starts with, by the
                // single bit 0x2. Any nonzero value makes hasPendingBindings return true.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flags under the same lock that invalidateAll and executeBindings use when
            // they write them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is accepted. Any other id returns false with no state changed, and a
        // non-String value fails the cast.
        if (2 == variableId) {
            setBean((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBean(@Nullable String Bean) {
        // Stores the value only. It sets no dirty flag and schedules no rebind, and
        // executeBindings reads nothing from it.
        this.mBean = Bean;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole binding pass. After it, hasPendingBindings returns
            // false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
