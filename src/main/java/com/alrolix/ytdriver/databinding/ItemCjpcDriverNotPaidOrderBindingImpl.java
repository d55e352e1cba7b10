/*
 * Fills a driver's not-paid order row from an Orderlist bean, setting both the text and the
 * visibility of its views. setBean stores the bean, sets dirty bit 0x1, notifies property 2 and
 * requests a rebind. executeBindings then snapshots and clears mDirtyFlags under the lock, reads
 * twelve strings from the bean, derives four visibility values and one combined departure label,
 * and writes them all. The root layout is kept in a private field of this class. invalidateAll
 * sets bit 0x2, so it also passes the 0x3 mask and rewrites every view.
 */
package com.alrolix.ytdriver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alrolix.ytdriver.app.util.StringUtils;

public class ItemCjpcDriverNotPaidOrderBindingImpl extends ItemCjpcDriverNotPaidOrderBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 12 to 22 are found by id; slots 1 to 11 are the tagged views that executeBindings
        // writes to.
        sViewsWithIds.put(2131297561, 12);
        sViewsWithIds.put(2131298173, 13);
        sViewsWithIds.put(2131296740, 14);
        sViewsWithIds.put(2131298203, 15);
        sViewsWithIds.put(2131298189, 16);
        sViewsWithIds.put(2131298188, 17);
        sViewsWithIds.put(2131296857, 18);
        sViewsWithIds.put(2131296856, 19);
        sViewsWithIds.put(2131297732, 20);
        sViewsWithIds.put(2131298169, 21);
        sViewsWithIds.put(2131298094, 22);
    }
    /**
     * The root of the row, from slot 0; it is held here because it is not among the views passed
     * to the superclass constructor.
     */
    @NonNull
    private final com.noober.background.view.BLConstraintLayout rootLayout;

    public ItemCjpcDriverNotPaidOrderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has twenty-three slots: the root at 0, eleven tagged views at 1 to 11, and
        // eleven id-mapped views at 12 to 22.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ItemCjpcDriverNotPaidOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the superclass parameter at the same position, and that order does
        // not follow slot numbers.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (com.noober.background.view.BLTextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (com.noober.background.view.BLTextView) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[22]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            );
        this.rootLayout = (com.noober.background.view.BLConstraintLayout) bindings[0];
        // Clears the binding tags on the root and on the eleven views written by executeBindings,
        // once mapping is done.
        this.rootLayout.setTag(null);
        this.endAddressText.setTag(null);
        this.endStationText.setTag(null);
        this.numberText.setTag(null);
        this.pidanAmount.setTag(null);
        this.pidanType.setTag(null);
        this.pidanUse.setTag(null);
        this.startTimeText.setTag(null);
        this.statusText.setTag(null);
        this.takeAddressText.setTag(null);
        this.takeTime.setTag(null);
        this.takeTxt.setTag(null);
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
            // The cast throws ClassCastException for a value that is not an Orderlist; null is
            // accepted.
            setBean((com.alrolix.ytdriver.manage.bean.Orderlist) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBean(@Nullable com.alrolix.ytdriver.manage.bean.Orderlist Bean) {
        this.mBean = Bean;
        synchronized(this) {
            // ORs in bit 0x1 so that a pending 0x2 bit from invalidateAll is kept.
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id 2 that setVariable accepts, so observers of the bean property hear of
        // the change.
        notifyPropertyChanged(2);
        // Schedules executeBindings instead of running it now, so the views update on the next
        // binding pass.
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
            // Reading and clearing the flags in one locked step means a setBean during the pass
            // sets a new bit and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.alrolix.ytdriver.manage.bean.Orderlist bean = mBean;
        java.lang.String beanTakeaddress = null;
        java.lang.String beanOrdersource = null;
        java.lang.String beanPutaddress = null;
        java.lang.String beanContactername = null;
        java.lang.String beanIsrealnametext = null;
        java.lang.String beanContacterphone = null;
        java.lang.String beanPaystatusval = null;
        java.lang.String beanNeedpayamount = null;
        java.lang.String beanDeparttime = null;
        java.lang.String beanDepartdate = null;
        java.lang.String beanEndstationname = null;
        java.lang.String beanStartstationname = null;
        java.lang.String formatTailNumberBeanContacterphone = null;
        java.lang.String departText = null;
        int putaddressVisibility = 0;
        int ordersourceVisibility = 0;
        int contacternameVisibility = 0;
        int takeaddressVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null bean all twelve strings stay null and still flow into the
                // StringUtils checks below.
                if (bean != null) {
                    // read bean.takeaddress
                    beanTakeaddress = bean.getTakeaddress();
                    // read bean.ordersource
                    beanOrdersource = bean.getOrdersource();
                    // read bean.putaddress
                    beanPutaddress = bean.getPutaddress();
                    // read bean.contactername
                    beanContactername = bean.getContactername();
                    // read bean.isrealnametext
                    beanIsrealnametext = bean.getIsrealnametext();
                    // read bean.contacterphone
                    beanContacterphone = bean.getContacterphone();
                    // read bean.paystatusval
                    beanPaystatusval = bean.getPaystatusval();
                    // read bean.needpayamount
                    beanNeedpayamount = bean.getNeedpayamount();
                    // read bean.departtime
                    beanDeparttime = bean.getDeparttime();
                    // read bean.departdate
                    beanDepartdate = bean.getDepartdate();
                    // read bean.endstationname
                    beanEndstationname = bean.getEndstationname();
                    // read bean.startstationname
                    beanStartstationname = bean.getStartstationname();
                }

            // The validity of takeaddress and putaddress chooses between VISIBLE and GONE, while
            // contactername validity and ordersource equal to "1" choose between VISIBLE and
            // INVISIBLE.
            boolean takeaddressValid = StringUtils.isValid(beanTakeaddress);
            boolean ordersourceEqual = StringUtils.isEqual(beanOrdersource, "1");
            boolean putaddressValid = StringUtils.isValid(beanPutaddress);
            boolean contacternameValid = StringUtils.isValid(beanContactername);
            // takeTxt shows this formatted result, not the raw phone string.
            formatTailNumberBeanContacterphone = StringUtils.formatTailNumber(beanContacterphone);
            // For example, date "D" and time "T" give "D " here and "D T" plus the suffix after
            // the two appends below; with a null bean, Java concatenation writes "null" for each,
            // giving "null null" plus the suffix.
            departText = beanDepartdate + " ";
        if((dirtyFlags & 0x3L) != 0) {
            if(takeaddressValid) {
                    // These bits are set only in the local dirtyFlags copy, recording which branch
                    // was taken; mDirtyFlags itself is not touched.
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }
        if((dirtyFlags & 0x3L) != 0) {
            if(ordersourceEqual) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }
        if((dirtyFlags & 0x3L) != 0) {
            if(putaddressValid) {
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x100L;
            }
        }
        if((dirtyFlags & 0x3L) != 0) {
            if(contacternameValid) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }
        }
            putaddressVisibility = ((putaddressValid) ? (View.VISIBLE) : (View.GONE));
            takeaddressVisibility = ((takeaddressValid) ? (View.VISIBLE) : (View.GONE));
            // INVISIBLE keeps the layout slot, so numberText holds its place even when the order
            // source is not "1".
            ordersourceVisibility = ((ordersourceEqual) ? (View.VISIBLE) : (View.INVISIBLE));
            contacternameVisibility = ((contacternameValid) ? (View.VISIBLE) : (View.INVISIBLE));
            // departure date and time, followed by the departure label
            departText = departText + beanDeparttime;
            departText = departText + " 出发";
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Views are paired with values by these calls, not by their names; for example
            // endStationText gets the contact name and pidanAmount gets the end station name.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.endAddressText, departText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.endStationText, beanContactername);
            this.endStationText.setVisibility(contacternameVisibility);
            // numberText only has its visibility changed here; its text is not set.
            this.numberText.setVisibility(ordersourceVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pidanAmount, beanEndstationname);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pidanType, beanStartstationname);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pidanUse, beanIsrealnametext);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.startTimeText, beanPaystatusval);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, beanNeedpayamount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.takeAddressText, beanPutaddress);
            this.takeAddressText.setVisibility(putaddressVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.takeTime, beanTakeaddress);
            this.takeTime.setVisibility(takeaddressVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.takeTxt, formatTailNumberBeanContacterphone);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): null
    flag mapping end*/
}
