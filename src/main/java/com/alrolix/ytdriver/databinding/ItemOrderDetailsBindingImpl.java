/*
 * Connects a BookOrder to the order-details item. The constructor locates the views, and each
 * setBean or invalidateAll call raises a bit in mDirtyFlags and schedules a rebind.
 * executeBindings then takes and clears those flags under a lock, reads nine BookOrder fields,
 * builds two composed strings and writes all nine values into text views. Bit 0x1 stands for the
 * bean and bit 0x2 for a full invalidation. Either bit triggers the same full refresh, since every
 * text depends on the bean.
 */
package com.alrolix.ytdriver.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.alrolix.ytdriver.app.view.ShadowCardView;
import com.alrolix.ytdriver.manage.bean.BookOrder;
import com.alrolix.ytdriver.R;
import com.noober.background.view.BLTextView;

public class ItemOrderDetailsBindingImpl extends ItemOrderDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the ten views without bound text are found by id, in slots 10 through 19. Slots 1
        // to 9 hold the text views with expressions, which mapBindings finds through the binding
        // tags the layout gives them. Slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297691, 10);
        sViewsWithIds.put(2131297692, 11);
        sViewsWithIds.put(2131296699, 12);
        sViewsWithIds.put(2131298264, 13);
        sViewsWithIds.put(2131297445, 14);
        sViewsWithIds.put(2131296478, 15);
        sViewsWithIds.put(R.id.line, 16);
        sViewsWithIds.put(2131296477, 17);
        sViewsWithIds.put(2131298249, 18);
        sViewsWithIds.put(2131296881, 19);
    }
    // views
    @NonNull
    private final ShadowCardView mboundView0;

    public ItemOrderDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty slots cover the root plus nineteen views. The count must grow whenever the
        // highest slot index grows.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ItemOrderDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass's parameter order drives the casts: for example, slot 3 becomes
        // payStatusText and slot 1 becomes ticketNumText.
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (View) bindings[17]
            , (View) bindings[15]
            , (ImageView) bindings[12]
            , (View) bindings[16]
            , (LinearLayout) bindings[19]
            , (TextView) bindings[14]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[9]
            , (TextView) bindings[8]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            , (BLTextView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[7]
            , (View) bindings[18]
            , (View) bindings[13]
            );
        // Each bound view's binding tag is cleared once mapBindings has found the view through it.
        this.payStatusText.setTag(null);
        this.mboundView0 = (ShadowCardView) bindings[0];
        this.mboundView0.setTag(null);
        this.putAddressText.setTag(null);
        this.endStationText.setTag(null);
        this.needPayAmountText.setTag(null);
        this.createTimeText.setTag(null);
        this.startStationText.setTag(null);
        this.realNameText.setTag(null);
        this.ticketNumText.setTag(null);
        this.takeAddressText.setTag(null);
        // Stores this binding on root, where DataBindingUtil.getBinding looks it up.
        setRootTag(root);
        // Forces a first pass that writes all nine text views, even if no bean is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits, including the all-ones value the field starts with, by the
                // invalidation bit 0x2.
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
            // Id 2 is the bean variable. Any other id returns false with no state changed, and a
            // non-BookOrder value fails the cast.
            setBean((BookOrder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBean(@Nullable BookOrder Bean) {
        this.mBean = Bean;
        // Bit 0x1 is set under the lock that executeBindings uses when it takes the flags, so that
        // pass sees this change.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property-change listeners that property id 2 changed, then schedules the rebind.
        // The views update on that later pass, not inside this call.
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
            // Taking a snapshot and zeroing the flags in one locked step means a setBean arriving
            // during this pass raises a fresh flag and causes another pass, instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String beanTicketnumJavaLangObjectNullZiRen = null;
        String beanPaystatusval = null;
        String beanEndstationname = null;
        String beanTicketnum = null;
        String beanTakeaddress = null;
        String beanCreatetime = null;
        String beanCreatetimeJavaLangObjectNullXiaDanShiJianCreatetime = null;
        // Read once, so the whole pass uses one BookOrder even if setBean replaces it meanwhile.
        BookOrder bean = mBean;
        String beanPutaddress = null;
        String beanIsrealnametext = null;
        String beanNeedpayamount = null;
        String beanStartstationname = null;

        // Mask 0x3 tests both bits. After setBean the flags are 0x1, and 0x1 & 0x3 = 1. After
        // invalidateAll they are 0x2, and 0x2 & 0x3 = 2. Either way every field is reloaded.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null bean every field stays null. The two concatenations below still run,
                // and Java string conversion puts the text "null" beside the fixed suffix or
                // label.
                if (bean != null) {
                    // read bean.ticketnum
                    beanTicketnum = bean.ticketnum;
                    // read bean.takeaddress
                    beanTakeaddress = bean.takeaddress;
                    // read bean.createtime
                    beanCreatetime = bean.createtime;
                    // read bean.putaddress
                    beanPutaddress = bean.putaddress;
                    // read bean.isrealnametext
                    beanIsrealnametext = bean.isrealnametext;
                    // read bean.paystatusval
                    beanPaystatusval = bean.paystatusval;
                    // read bean.endstationname
                    beanEndstationname = bean.endstationname;
                    // read bean.needpayamount
                    beanNeedpayamount = bean.needpayamount;
                    // read bean.startstationname
                    beanStartstationname = bean.startstationname;
                }


                // read (bean.ticketnum + "人")
                beanTicketnumJavaLangObjectNullZiRen = (beanTicketnum) + ("人");
                // read ("下单时间：" + bean.createtime)
                beanCreatetimeJavaLangObjectNullXiaDanShiJianCreatetime = ("下单时间：") + (beanCreatetime);
        }
        // Uses the same mask as above, and every view is written on each pass, not only views
        // whose field changed. TextViewBindingAdapter.setText leaves a view alone when its text
        // already equals the new value.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.payStatusText, beanPaystatusval);
            TextViewBindingAdapter.setText(this.putAddressText, beanPutaddress);
            TextViewBindingAdapter.setText(this.endStationText, beanEndstationname);
            TextViewBindingAdapter.setText(this.needPayAmountText, beanNeedpayamount);
            TextViewBindingAdapter.setText(this.createTimeText, beanCreatetimeJavaLangObjectNullXiaDanShiJianCreatetime);
            TextViewBindingAdapter.setText(this.startStationText, beanStartstationname);
            TextViewBindingAdapter.setText(this.realNameText, beanIsrealnametext);
            TextViewBindingAdapter.setText(this.ticketNumText, beanTicketnumJavaLangObjectNullZiRen);
            TextViewBindingAdapter.setText(this.takeAddressText, beanTakeaddress);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): null
    flag mapping end*/
}
