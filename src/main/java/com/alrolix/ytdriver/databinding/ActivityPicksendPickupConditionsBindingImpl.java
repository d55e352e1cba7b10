/*
 * Maps the views of one inflated layout onto the typed fields of its base binding. A static table
 * assigns 37 view ids to slots 1 to 37 of a 38-slot array, with the ConstraintLayout root in slot
 * 0. mapBindings fills that array, and the private constructor casts each slot into the superclass
 * constructor. A single long of dirty flags, read and written under the instance lock, is set by
 * invalidateAll and cleared by executeBindings. The only variable handled is a
 * PickSendPickUpConditionsActivity, which setVariable routes to setActivity for storage.
 */
package com.alrolix.ytdriver.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolix.ytdriver.ralvator.ui.PickSendPickUpConditionsActivity;

public class ActivityPicksendPickupConditionsBindingImpl extends ActivityPicksendPickupConditionsBinding {

    /**
     * Null because all views are found through sViewsWithIds and mapBindings receives no included
     * layouts to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each key is a view id and each value its slot in the array mapBindings returns; values
        // run 1 to 37 without repeats, and a repeated key would overwrite the earlier slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297566, 1);
        sViewsWithIds.put(2131297223, 2);
        sViewsWithIds.put(2131296820, 3);
        sViewsWithIds.put(2131296698, 4);
        sViewsWithIds.put(2131297565, 5);
        sViewsWithIds.put(2131297238, 6);
        sViewsWithIds.put(2131296819, 7);
        sViewsWithIds.put(2131296697, 8);
        sViewsWithIds.put(2131297633, 9);
        sViewsWithIds.put(2131297235, 10);
        sViewsWithIds.put(2131296858, 11);
        sViewsWithIds.put(2131296720, 12);
        sViewsWithIds.put(2131297645, 13);
        sViewsWithIds.put(2131297239, 14);
        sViewsWithIds.put(2131297596, 15);
        sViewsWithIds.put(2131297644, 16);
        sViewsWithIds.put(2131297643, 17);
        sViewsWithIds.put(2131298242, 18);
        sViewsWithIds.put(2131297527, 19);
        sViewsWithIds.put(2131297526, 20);
        sViewsWithIds.put(2131297314, 21);
        sViewsWithIds.put(2131297222, 22);
        sViewsWithIds.put(2131297505, 23);
        sViewsWithIds.put(2131297553, 24);
        sViewsWithIds.put(2131296585, 25);
        sViewsWithIds.put(2131298241, 26);
        sViewsWithIds.put(2131297580, 27);
        sViewsWithIds.put(2131296586, 28);
        sViewsWithIds.put(2131297530, 29);
        sViewsWithIds.put(2131297589, 30);
        sViewsWithIds.put(2131297588, 31);
        sViewsWithIds.put(2131298240, 32);
        sViewsWithIds.put(2131297522, 33);
        sViewsWithIds.put(2131297519, 34);
        sViewsWithIds.put(2131296880, 35);
        sViewsWithIds.put(2131297604, 36);
        sViewsWithIds.put(2131297504, 37);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public ActivityPicksendPickupConditionsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 38 slots are needed: one per mapped id plus slot 0 for the root, since 37 is the highest
        // slot in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    private ActivityPicksendPickupConditionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing is observed; a view of the wrong class in a slot throws
        // ClassCastException, e.g. slot 25 must hold the first EditText.
        super(bindingComponent, root, 0
            , (EditText) bindings[25]
            , (EditText) bindings[28]
            , (ImageView) bindings[8]
            , (ImageView) bindings[4]
            , (ImageView) bindings[12]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[35]
            , (LinearLayout) bindings[11]
            , (RecyclerView) bindings[22]
            , (RecyclerView) bindings[2]
            , (RecyclerView) bindings[10]
            , (RecyclerView) bindings[6]
            , (RecyclerView) bindings[14]
            , (TextView) bindings[21]
            , (TextView) bindings[37]
            , (TextView) bindings[23]
            , (TextView) bindings[34]
            , (TextView) bindings[33]
            , (TextView) bindings[20]
            , (TextView) bindings[19]
            , (TextView) bindings[29]
            , (TextView) bindings[24]
            , (TextView) bindings[5]
            , (TextView) bindings[1]
            , (TextView) bindings[27]
            , (TextView) bindings[31]
            , (TextView) bindings[30]
            , (TextView) bindings[15]
            , (TextView) bindings[36]
            , (TextView) bindings[9]
            , (TextView) bindings[17]
            , (TextView) bindings[16]
            , (TextView) bindings[13]
            , (View) bindings[32]
            , (View) bindings[26]
            , (View) bindings[18]
            );
        // The layout's top view must be a ConstraintLayout for this cast to succeed.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's plain tag once mapping is done; setRootTag below then attaches this
        // binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after every field is assigned, and after the field initializer has set all flag
        // bits, narrowing them to one bit and scheduling the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings report true until executeBindings
                // resets the flags to 0.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The shared lock matters because a long write without synchronization may be seen
        // half-done by another thread.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Becomes false for any id other than 1, telling the caller this binding did not take the
        // variable.
        boolean variableSet = true;
        // 1 is the binding id of the activity variable
        if (1 == variableId) {
            // A null passes the cast; an object of another type throws ClassCastException.
            setActivity((PickSendPickUpConditionsActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable PickSendPickUpConditionsActivity Activity) {
        this.mActivity = Activity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, matching the zero local field count given to the superclass.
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
