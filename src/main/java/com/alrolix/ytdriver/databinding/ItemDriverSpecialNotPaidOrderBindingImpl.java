/*
 * Fills an unpaid special-order row from a BookOrder. setBean stores the order and raises bit 0x1,
 * invalidateAll raises 0x2, and either bit makes executeBindings read eleven order fields, build a
 * departure line, a formatted phone and two visibility values, and write them to the row's views.
 * The pickup and drop-off addresses each control two views, the address layout and its text view;
 * both are shown only when StringUtils.isValid accepts the address and are set to GONE otherwise.
 * The dirty flag is the only shared state: it is updated under the lock on this instance, and it
 * is snapshotted and cleared at the start of each pass.
 */
package com.alrolix.ytdriver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.util.StringUtils;

public class ItemDriverSpecialNotPaidOrderBindingImpl extends ItemDriverSpecialNotPaidOrderBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine views without expressions are resolved by id into slots 13 to 21 of the bindings
        // array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view39, 13);
        sViewsWithIds.put(R.id.stopover_name, 14);
        sViewsWithIds.put(R.id.status_container, 15);
        sViewsWithIds.put(R.id.tv_paystatus, 16);
        sViewsWithIds.put(R.id.item_line, 17);
        sViewsWithIds.put(R.id.item_line_begin, 18);
        sViewsWithIds.put(R.id.iv_calendar, 19);
        sViewsWithIds.put(R.id.item_line_end, 20);
        sViewsWithIds.put(2131298094, 21);
    }
    // views
    @NonNull
    private final com.noober.background.view.BLConstraintLayout rootLayout;

    public ItemDriverSpecialNotPaidOrderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has twenty-two slots. Slot 0 is the BLConstraintLayout root, slots 1 to 12
        // hold the views that carry expressions, and slots 13 to 21 come from the id table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ItemDriverSpecialNotPaidOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (com.noober.background.view.BLTextView) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[21]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            );
        // These are the views that executeBindings writes. Their binding tags are cleared here,
        // before setRootTag attaches this binding to the root view.
        this.putAddressLayout.setTag(null);
        this.takeAddressLayout.setTag(null);
        this.rootLayout = (com.noober.background.view.BLConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.time.setTag(null);
        this.tvBusinessTicket.setTag(null);
        this.tvCustomerPhone.setTag(null);
        this.tvDeadline.setTag(null);
        this.tvName.setTag(null);
        this.tvPaystatus.setTag(null);
        this.tvPrice.setTag(null);
        this.tvPutAddress.setTag(null);
        this.tvTakeAddress.setTag(null);
        this.tvTel.setTag(null);
        setRootTag(root);
        // This starts a full pass. With no order set, every text is null-derived, and whether the
        // address groups show depends on what StringUtils.isValid returns for null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 forces a full refresh. Bits 0x4 and up are set only on the local snapshot
                // inside executeBindings, never on this field.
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
            // Id 2 is the property id that setBean notifies; other ids return false and change
            // nothing.
            if (2 == variableId) {
                setBean((com.alrolix.ytdriver.manage.bean.BookOrder) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setBean(@Nullable com.alrolix.ytdriver.manage.bean.BookOrder Bean) {
        // The order is stored before the bit is raised, so the scheduled pass reads it.
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field is watched and this never requests a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are taken and cleared in one locked step, so an order set during this pass
            // keeps its bit and triggers another pass.
            mDirtyFlags = 0;
        }
        java.lang.String beanTakeaddress = null;
        java.lang.String beanIsrealnametext = null;
        java.lang.String beanEndstationname = null;
        com.alrolix.ytdriver.manage.bean.BookOrder bean = mBean;
        java.lang.String beanDepartdate = null;
        java.lang.String beanDeparttime = null;
        java.lang.String beanNeedpayamount = null;
        java.lang.String beanPaystatusval = null;
        java.lang.String beanContactername = null;
        java.lang.String beanContacterphone = null;
        java.lang.String beanStartstationname = null;
        java.lang.String beanPutaddress = null;
        java.lang.String departText = null;
        java.lang.String contacterphoneText = null;
        // These defaults apply only when neither bit of 0x3 is set, and in that case no view is
        // touched.
        boolean takeaddressValid = false;
        boolean putaddressValid = false;
        int takeAddressVisibility = 0;
        int putAddressVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // The fields are read directly; a null order leaves all eleven of them null.
                if (bean != null) {
                    // read bean.takeaddress
                    beanTakeaddress = bean.takeaddress;
                    // read bean.isrealnametext
                    beanIsrealnametext = bean.isrealnametext;
                    // read bean.endstationname
                    beanEndstationname = bean.endstationname;
                    // read bean.departdate
                    beanDepartdate = bean.departdate;
                    // read bean.departtime
                    beanDeparttime = bean.departtime;
                    // read bean.needpayamount
                    beanNeedpayamount = bean.needpayamount;
                    // read bean.paystatusval
                    beanPaystatusval = bean.paystatusval;
                    // read bean.contactername
                    beanContactername = bean.contactername;
                    // read bean.contacterphone
                    beanContacterphone = bean.contacterphone;
                    // read bean.startstationname
                    beanStartstationname = bean.startstationname;
                    // read bean.putaddress
                    beanPutaddress = bean.putaddress;
                }


                // read StringUtils.isValid(bean.takeaddress)
                takeaddressValid = StringUtils.isValid(beanTakeaddress);
                // read StringUtils.isValid(bean.putaddress)
                putaddressValid = StringUtils.isValid(beanPutaddress);
                // read StringUtils.formatTailNumber(bean.contacterphone)
                contacterphoneText = StringUtils.formatTailNumber(beanContacterphone);
                // read (bean.departdate+" "+bean.departtime)+" 出发"
                departText = (beanDepartdate+" "+beanDeparttime)+" 出发";
            // Records which takeaddress branch was taken as bit 0x20 or 0x10 in the local
            // snapshot, following the flag mapping at the end of the class.
            if((dirtyFlags & 0x3L) != 0) {
                if(takeaddressValid) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // The same for putaddress: 0x8 when valid and 0x4 otherwise.
            if((dirtyFlags & 0x3L) != 0) {
                if(putaddressValid) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read StringUtils.isValid(bean.takeaddress) ? View.VISIBLE : View.GONE
                takeAddressVisibility = ((takeaddressValid) ? (View.VISIBLE) : (View.GONE));
                // read StringUtils.isValid(bean.putaddress) ? View.VISIBLE : View.GONE
                putAddressVisibility = ((putaddressValid) ? (View.VISIBLE) : (View.GONE));
        }
        // This runs under the same mask as the computation above, so every view is rewritten
        // together whenever the order changes or a full refresh is requested.
        if ((dirtyFlags & 0x3L) != 0) {

            // Each address hides both of its views. If isValid rejects putaddress,
            // putAddressLayout and tvPutAddress both become GONE, and the text is still set.
            this.putAddressLayout.setVisibility(putAddressVisibility);
            this.takeAddressLayout.setVisibility(takeAddressVisibility);
            // The departure line joins the date and time with a space and appends 出发: a date D and
            // time T give D T 出发, and a null order gives null null 出发.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.time, departText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBusinessTicket, beanContactername);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCustomerPhone, beanEndstationname);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDeadline, beanStartstationname);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, beanIsrealnametext);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPaystatus, beanPaystatusval);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPrice, beanNeedpayamount);
            // Each address text is set first and its visibility right after, using the same value
            // that was applied to its layout.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPutAddress, beanPutaddress);
            this.tvPutAddress.setVisibility(putAddressVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTakeAddress, beanTakeaddress);
            this.tvTakeAddress.setVisibility(takeAddressVisibility);
            // tvTel gets the phone after StringUtils.formatTailNumber; the other text views
            // receive the raw fields.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTel, contacterphoneText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): null
        flag 2 (0x4L): StringUtils.isValid(bean.putaddress) false
        flag 3 (0x8L): StringUtils.isValid(bean.putaddress) true
        flag 4 (0x10L): StringUtils.isValid(bean.takeaddress) false
        flag 5 (0x20L): StringUtils.isValid(bean.takeaddress) true
    flag mapping end*/
}
