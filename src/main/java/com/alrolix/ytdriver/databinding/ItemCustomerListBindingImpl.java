/*
 * Binds a ShuttlePassenger to a customer-list row. setBean stores the passenger and raises dirty
 * bit 0x1, requestRebind schedules a pass, and executeBindings then reads the passenger's name,
 * phone, address and ticket count into four TextViews. The dirty-flag field is the only shared
 * state: every write to it holds the lock on this instance, and executeBindings snapshots and
 * clears it before touching any view. Bit 0x1 means the passenger changed and bit 0x2 means a full
 * refresh; either one makes the pass rewrite all four views.
 */
package com.alrolix.ytdriver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.util.StringUtils;

public class ItemCustomerListBindingImpl extends ItemCustomerListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views with no expression are found by id: the driver photo goes to slot 5 and the seat
        // container to slot 6 of the array that mapBindings fills.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_driver_photo, 5);
        sViewsWithIds.put(R.id.rl_seat, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ItemCustomerListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has seven slots. Slot 0 is the root ConstraintLayout, slots 1 to 4 are the
        // text views that carry expressions, and slots 5 and 6 come from the id table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemCustomerListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[6]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // These tags are the ones mapBindings used to find the views, and they are cleared once
        // here; setRootTag then attaches this binding to the root view.
        this.rootLayout.setTag(null);
        this.tvName.setTag(null);
        this.tvCustomerPhone.setTag(null);
        this.tvAddress.setTag(null);
        this.tvRemark.setTag(null);
        setRootTag(root);
        // Starting with the full-refresh bit makes the first pass fill the views even before a
        // passenger is set; with no passenger, every field read stays null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough here, because 0x2 already makes executeBindings
                // refresh everything, which covers any pending 0x1 bit.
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
            // Id 2 is the same id that setBean passes to notifyPropertyChanged; any other id
            // returns false and leaves the passenger unchanged.
            if (2 == variableId) {
                setBean((com.alrolix.ytdriver.ralvator.bean.ShuttlePassenger) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setBean(@Nullable com.alrolix.ytdriver.ralvator.bean.ShuttlePassenger Bean) {
        // The field is written before the dirty bit is raised, so the pass that requestRebind
        // schedules reads the new passenger.
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super constructor got a local field count of 0, so no observable field is watched
        // and no field change forces a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are read and cleared in one locked step, so a setBean that arrives during
            // this pass raises a fresh bit and schedules another pass instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.String beanContactername = null;
        java.lang.String beanContacterphone = null;
        java.lang.String beanAddress = null;
        com.alrolix.ytdriver.ralvator.bean.ShuttlePassenger bean = mBean;
        java.lang.String beanNormalticketnum = null;
        java.lang.String maskedContactername = null;
        java.lang.String maskedContacterphone = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null passenger all four strings stay null; the masking helpers are still
                // called with null, and the address and ticket views receive null text.
                if (bean != null) {
                    // read bean.normalticketnum
                    beanNormalticketnum = bean.normalticketnum;
                    // read bean.address
                    beanAddress = bean.address;
                    // read bean.contactername
                    beanContactername = bean.contactername;
                    // read bean.contacterphone
                    beanContacterphone = bean.contacterphone;
                }


                // read StringUtils.maskFirstChar(bean.contactername)
                maskedContactername = StringUtils.maskFirstChar(beanContactername);
                // read StringUtils.maskPhone(bean.contacterphone)
                maskedContacterphone = StringUtils.maskPhone(beanContacterphone);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Pairing as wired: tvName shows the masked name, tvCustomerPhone the masked phone,
            // tvAddress the address, and tvRemark the ticket count.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, maskedContactername);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCustomerPhone, maskedContacterphone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAddress, beanAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRemark, beanNormalticketnum);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): null
    flag mapping end*/
}
