/*
 * Fills the dispatcher send-order card from a CJPCVehicleDriverBean. setBean stores the bean, sets
 * dirty bit 0x1, notifies property 2 and requests a rebind. The rebind later runs executeBindings,
 * which snapshots and clears mDirtyFlags under the instance lock and then copies six bean values
 * into six text views. invalidateAll sets bit 0x2 instead, so either path passes the 0x3 mask and
 * rewrites every bound text.
 */
package com.alrolix.ytdriver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemCjpcDispatcherSendOrderBindingImpl extends ItemCjpcDispatcherSendOrderBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Only the three views in slots 7, 8 and 9 are found by id; slots 1 to 6 are the text
        // views reached through their binding tags.
        sViewsWithIds.put(2131298168, 7);
        sViewsWithIds.put(2131297733, 8);
        sViewsWithIds.put(2131297901, 9);
    }

    public ItemCjpcDispatcherSendOrderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has ten slots: the root card at 0, six tagged text views at 1 to 6, and the
        // three id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemCjpcDispatcherSendOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order follows the superclass parameters rather than slot numbers; for example
        // driverNameText gets slot 4 and vehicleNoText gets slot 1.
        super(bindingComponent, root, 0
            , (com.alrolix.ytdriver.app.view.ShadowCardView) bindings[0]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[7]
            );
        // Clears the binding tags on the root and on the six views that executeBindings writes to,
        // once mapping is done.
        this.cardView.setTag(null);
        this.driverNameText.setTag(null);
        this.driverPhoneText.setTag(null);
        this.seatNumText.setTag(null);
        this.vehicleSelfCodeText.setTag(null);
        this.vehicleNoText.setTag(null);
        this.vehicleTypeBrandText.setTag(null);
        setRootTag(root);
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
        if (2 == variableId) {
            // The cast throws ClassCastException if the value for id 2 is not a
            // CJPCVehicleDriverBean; null passes through.
            setBean((com.alrolix.ytdriver.ralvator.bean.CJPCVehicleDriverBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBean(@Nullable com.alrolix.ytdriver.ralvator.bean.CJPCVehicleDriverBean Bean) {
        this.mBean = Bean;
        synchronized(this) {
            // ORs in bit 0x1 so that a pending 0x2 bit from invalidateAll is kept.
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id 2 that setVariable accepts for the bean.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags in one locked step means a setBean arriving during
            // the pass sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.alrolix.ytdriver.ralvator.bean.CJPCVehicleDriverBean bean = mBean;
        java.lang.String beanVehicletypebrandname = null;
        java.lang.String beanDrivername = null;
        java.lang.String beanVehicleselfcode = null;
        java.lang.String beanDriverphone = null;
        java.lang.String beanVehicleno = null;
        java.lang.String beanSeatNum = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null bean every local stays null, and the text views below are given
                // null, which leaves them empty.
                if (bean != null) {
                    // read bean.vehicletypebrandname
                    beanVehicletypebrandname = bean.vehicletypebrandname;
                    // read bean.drivername
                    beanDrivername = bean.drivername;
                    // read bean.vehicleselfcode
                    beanVehicleselfcode = bean.vehicleselfcode;
                    // read bean.driverphone
                    beanDriverphone = bean.driverphone;
                    // read bean.vehicleno
                    beanVehicleno = bean.vehicleno;
                    // read bean.getSeatNum()
                    beanSeatNum = bean.getSeatNum();
                }
        }
        // For example, flags 0x1 give 0x1 & 0x3 = 0x1, so the texts are written; a pass with flags
        // already 0 skips this block.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.driverNameText, beanDrivername);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.driverPhoneText, beanDriverphone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.seatNumText, beanSeatNum);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.vehicleSelfCodeText, beanVehicleselfcode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.vehicleNoText, beanVehicleno);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.vehicleTypeBrandText, beanVehicletypebrandname);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): null
    flag mapping end*/
}
