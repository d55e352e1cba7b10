/*
 * Copies six string fields of the bound order-list item into six text views, using a two-bit dirty
 * mask to decide when to rewrite them. The constructor resolves 29 views through mapBindings,
 * clears the tags that mapping relied on, and calls invalidateAll. invalidateAll sets the
 * invalidate bit and schedules a rebind. setBean stores the item, raises its own bit and schedules
 * another rebind. executeBindings later takes and clears the mask under the lock and writes the
 * text views if either bit was set.
 */
package com.alrolix.ytdriver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityCjpcDispatcherEditTackBindingImpl extends ActivityCjpcDispatcherEditTackBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots 9 through 28 of the bindings array. Slots 0 through 8 hold the
        // tagged views, which is why exactly those nine views have their tags cleared in the
        // constructor.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131298101, 9);
        sViewsWithIds.put(2131298181, 10);
        sViewsWithIds.put(2131298183, 11);
        sViewsWithIds.put(2131297887, 12);
        sViewsWithIds.put(2131297447, 13);
        sViewsWithIds.put(2131298172, 14);
        sViewsWithIds.put(2131296879, 15);
        sViewsWithIds.put(2131298203, 16);
        sViewsWithIds.put(2131298189, 17);
        sViewsWithIds.put(2131298188, 18);
        sViewsWithIds.put(2131297990, 19);
        sViewsWithIds.put(2131298170, 20);
        sViewsWithIds.put(2131296902, 21);
        sViewsWithIds.put(2131296903, 22);
        sViewsWithIds.put(2131297736, 23);
        sViewsWithIds.put(2131298182, 24);
        sViewsWithIds.put(2131296870, 25);
        sViewsWithIds.put(2131296896, 26);
        sViewsWithIds.put(2131297259, 27);
        sViewsWithIds.put(2131298152, 28);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * rootLayout (slot 0) and contentLayout (slot 8) are kept privately because the abstract class
     * has no field for them.
     */
    @NonNull
    private final android.widget.LinearLayout contentLayout;

    /**
     * 29 is the length of the bindings array and must exceed the highest slot used, 28.
     */
    public ActivityCjpcDispatcherEditTackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private ActivityCjpcDispatcherEditTackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type of the matching abstract-constructor parameter, in that
        // order; for example, slot 25 becomes orderLayout and slot 2 becomes statusText. The 0
        // local field count means no observable objects are tracked.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[22]
            , (com.alrolix.ytdriver.app.view.RecyclerViewWithEmpty) bindings[27]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (com.noober.background.view.BLTextView) bindings[2]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[28]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[24]
            , (com.alrolix.ytdriver.app.view.ShadowCardView) bindings[11]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[17]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tags that mapBindings read to find these views.
        this.rootLayout.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[8];
        this.contentLayout.setTag(null);
        this.endStationText.setTag(null);
        this.startStationText.setTag(null);
        this.codeText.setTag(null);
        this.statusText.setTag(null);
        this.departTimeText.setTag(null);
        this.vehicleNoText.setTag(null);
        this.rootInfoLayout.setTag(null);
        // Records this binding on the root view so that a later bind on the same view can return
        // it.
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask outright, including its all-ones starting value, with only the
                // invalidate bit. executeBindings tests both bits together, so this still covers
                // any pending bean change.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit set by setBean or invalidateAll counts as pending until executeBindings
            // zeroes the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only the id that routes to setBean is accepted. Any other id returns false and
            // changes nothing, telling the caller this layout has no such variable.
            if (2 == variableId) {
                setBean((com.alrolix.ytdriver.ralvator.bean.CJPCFinishOrderListData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBean(@Nullable com.alrolix.ytdriver.ralvator.bean.CJPCFinishOrderListData Bean) {
        this.mBean = Bean;
        synchronized(this) {
            // Raises the bean bit under the same lock executeBindings uses, so a change made while
            // a pass runs is kept for the next pass.
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id that setVariable accepts, then schedules the rebind.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since the zero local field count registers nothing to observe.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking the snapshot and resetting the mask happen in one locked step; bits raised after
        // this stay set for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String startStationNameBean = null;
        java.lang.String codeStringBean = null;
        java.lang.String endStationNameBean = null;
        java.lang.String statusStringBean = null;
        java.lang.String vehicleNoStringBean = null;
        java.lang.String depatureTimeStringBean = null;
        com.alrolix.ytdriver.ralvator.bean.CJPCFinishOrderListData bean = mBean;

        // 0x3 tests the bean bit and the invalidate bit together. For example, after construction
        // the mask is 0x2, and setBean makes it 0x3; either value reads the six fields. A pass
        // with the mask at 0 writes nothing.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null bean every string stays null, and null is what each of the six
                // setText calls receives.
                if (bean != null) {
                    // read bean.startstationname
                    startStationNameBean = bean.startstationname;
                    // read bean.code
                    codeStringBean = bean.code;
                    // read bean.endstationname
                    endStationNameBean = bean.endstationname;
                    // read bean.taskstatusval
                    statusStringBean = bean.taskstatusval;
                    // read bean.vehicleno
                    vehicleNoStringBean = bean.vehicleno;
                    // read bean.headdeparttime
                    depatureTimeStringBean = bean.headdeparttime;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.endStationText, endStationNameBean);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.startStationText, startStationNameBean);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.codeText, codeStringBean);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, statusStringBean);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.departTimeText, depatureTimeStringBean);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.vehicleNoText, vehicleNoStringBean);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): null
    flag mapping end*/
}
