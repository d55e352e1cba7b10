/*
 * Concrete binding for the modes layout. It gathers the root and six inner views into a seven-slot
 * array at construction, moves them into the parent's final fields, and then queues one rebind. A
 * single dirty long guarded by the instance lock tracks pending work. Setting the activity
 * variable stores it without touching that long, and executeBindings only clears the flag, so no
 * view is updated from the activity here.
 */
package com.alrolix.ytdriver.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alrolix.ytdriver.R;

public class ActivityPicksendModesBindingImpl extends ActivityPicksendModesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Id-to-slot table for mapBindings; slot 1, the container, has no id entry here and is
        // found through its binding tag instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dateTabs, 2);
        sViewsWithIds.put(R.id.titleText, 3);
        sViewsWithIds.put(R.id.businessTag, 4);
        sViewsWithIds.put(R.id.mapView, 5);
        sViewsWithIds.put(R.id.firstText, 6);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ActivityPicksendModesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root at 0, the container at 1, and five id-matched views at 2 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityPicksendModesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // secondText is filled from slot 3, the view with id titleText, and firstText from slot 6;
        // businessTag, mapView and dateTabs come from slots 4, 5 and 2.
        super(bindingComponent, root, 0
            , (com.alrolix.ytdriver.common.view.BusinessTagView) bindings[4]
            , (com.alrolix.ytdriver.common.view.DateSelectionTabView) bindings[2]
            , (com.amap.api.maps.MapView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            );
        // Removes the marker tag that let mapBindings find the container, leaving the view's tag
        // empty for other use.
        this.container.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flag with 0x2 and asks for the first rebind.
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
        // 1 is the only accepted variable id; for it the object is cast to PickSendModesActivity,
        // so a different type throws ClassCastException.
        if (1 == variableId) {
            setActivity((com.alrolix.ytdriver.ralvator.ui.PickSendModesActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.alrolix.ytdriver.ralvator.ui.PickSendModesActivity Activity) {
        // Stores the value without marking anything dirty or notifying observers.
        this.activity = Activity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resets the dirty flag; no view reads from any variable, so there is nothing else to
            // do.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
