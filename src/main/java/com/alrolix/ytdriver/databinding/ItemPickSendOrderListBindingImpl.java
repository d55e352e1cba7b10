/*
 * Fills the order list item from one ShuttleOrderBean. setBean records a change bit and asks for a
 * rebind, and executeBindings later reads every bean field it uses, replaces blank values with a
 * fixed placeholder string, chooses visibilities, and writes all texts and visibilities in one
 * pass. The shared state is mDirtyFlags. Bit 0x1 marks a new bean and bit 0x2 marks a full
 * invalidation, and both are read and cleared under the instance lock. Views are located once in
 * the constructor, either by their binding tag or through the id table in sViewsWithIds, and kept
 * in final fields.
 */
package com.alrolix.ytdriver.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.util.StringUtils;
import com.alrolix.ytdriver.common.bean.OperationButton;
import com.alrolix.ytdriver.ralvator.kt.bean.ShuttleOrderBean;

import java.util.List;

public class ItemPickSendOrderListBindingImpl extends ItemPickSendOrderListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1 so every bit reads as dirty until the constructor's invalidateAll replaces it
     * with 0x2.
     */
    private long mDirtyFlags = -1L;

    static {
        // The item has no included layouts, so null is passed on to mapBindings.
        sIncludes = null;
        // Views found by id rather than by binding tag; each value is the view's slot in the
        // 22-slot bindings array (0 to 21), so these occupy slots 17 to 21.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.d_tag, 17);
        sViewsWithIds.put(R.id.icon, 18);
        sViewsWithIds.put(R.id.phoneLayout, 19);
        sViewsWithIds.put(R.id.travelTypeText, 20);
        sViewsWithIds.put(R.id.bottomLayout, 21);
    }

    /**
     * Slot 0 is the root; every other mboundView field receives text or visibility in
     * executeBindings, named after its slot in the bindings array.
     */
    @NonNull
    private final com.noober.background.view.BLLinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.LinearLayout mboundView14;
    @NonNull
    private final android.widget.TextView mboundView15;
    @NonNull
    private final android.view.View mboundView16;
    @NonNull
    private final com.noober.background.view.BLTextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;

    /**
     * mapBindings walks the root's hierarchy once and fills a 22-slot array by binding tag or by
     * the id table; the private constructor then takes each view out by slot.
     */
    public ItemPickSendOrderListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    /**
     * Views are passed by position and must match the base constructor's parameter order; for
     * example slot 4 becomes statusText and slot 12 becomes contactPhoneText.
     */
    private ItemPickSendOrderListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.noober.background.view.BLTextView) bindings[4]
                , (android.widget.ImageView) bindings[18]
                , (android.widget.LinearLayout) bindings[19]
                , (android.widget.RelativeLayout) bindings[17]
                , (android.widget.TextView) bindings[12]
                , (com.noober.background.view.BLTextView) bindings[20]
                , (com.noober.background.view.BLTextView) bindings[3]
                , (android.widget.LinearLayout) bindings[21]
        );
        // Reset to all bits before the views are wired, matching the field initializer.
        this.mDirtyFlags = -1L;
        // Clears the tag that mapBindings matched on, so the view's tag is free for other code;
        // the same is done for every tagged view below.
        this.statusText.setTag(null);
        this.mboundView0 = (com.noober.background.view.BLLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.LinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.view.View) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView2 = (com.noober.background.view.BLTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.contactPhoneText.setTag(null);
        this.travelTypeText.setTag(null);
        // Stores this binding on the root view so a later bind or DataBindingUtil.getBinding call
        // on it returns this object instead of mapping again.
        setRootTag(root);
        // Schedules the first executeBindings with bit 0x2, so every view gets a value even before
        // any bean is set; with no bean, those values are derived from null fields.
        invalidateAll();
    }

    /**
     * Overwrites rather than ORs the flags: 0x2 alone falls inside the 0x3 mask that
     * executeBindings tests, which is enough to refresh every view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set, that is from a setBean or invalidateAll until the next
     * executeBindings clears the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 2 is cast to ShuttleOrderBean, so passing an object of another type throws
     * ClassCastException; any other id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the variable id of "bean"
        if (2 == variableId) {
            setBean((com.alrolix.ytdriver.ralvator.kt.bean.ShuttleOrderBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is written before the lock, then bit 0x1 is set so the next pass refreshes every
     * view; notifyPropertyChanged(2) informs listeners of the bean property, and requestRebind
     * schedules the pass instead of running it now.
     */
    @Override
    public void setBean(@Nullable com.alrolix.ytdriver.ralvator.kt.bean.ShuttleOrderBean Bean) {
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * With a local field count of 0 there are no observed fields, so false is returned and no
     * field change leads to a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a setBean that arrives during this pass
        // sets a fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local; every step below uses this snapshot even if mBean is replaced
        // meanwhile.
        ShuttleOrderBean bean = mBean;
        String beanTicketnum = null;
        String beanShuttlestationname = null;
        String beanStatusval = null;
        String beanAddress = null;
        String beanContactername = null;
        String beanTravelremark = null;
        String beanCode = null;
        String beanRoutename = null;
        String beanDeparttime = null;
        String beanOrdersourceval = null;
        boolean hasTicketnum = false;
        boolean emptyShuttlestationname = false;
        boolean hasAddress = false;
        boolean emptyContactername = false;
        boolean hasTravelremark = false;
        boolean hasCode = false;
        boolean hasRoutename = false;
        boolean hasDeparttime = false;
        String contacterphoneText = null;
        String traveltypevalText = null;
        String takeAddressLabel = null;
        String takeTimeLabel = null;
        // These start at 0, the value of View.VISIBLE, but are applied only inside the 0x3 check,
        // where they are always reassigned first.
        int travelremarkVisibility = 0;
        int traveltypevalVisibility = 0;
        int ordersourcevalVisibility = 0;
        int buttonlistVisibility = 0;
        String routenameText = null;
        String departtimeText = null;
        String shuttlestationnameText = null;
        String ticketnumText = null;
        String contacternameText = null;
        String travelremarkText = null;
        String codeText = null;
        String addressText = null;

        // Both the bean bit 0x1 and the invalidate bit 0x2 lead here, so any pending work
        // recomputes every value; there is no per-field tracking.
        if ((dirtyFlags & 0x3L) != 0) {
            List<OperationButton> beanButtonlist = null;
            String beanContacterphone = null;
            String beanTraveltypeval = null;
            String beanTakePutFlagType = null;

            // With a null bean every bean local stays null, and the emptiness checks below decide
            // the placeholders from those nulls.
            if (bean != null) {
                beanTicketnum = bean.getTicketnum();
                beanShuttlestationname = bean.getShuttlestationname();
                beanStatusval = bean.getStatusval();
                beanAddress = bean.getAddress();
                beanContactername = bean.getContactername();
                beanButtonlist = bean.getButtonlist();
                beanTravelremark = bean.getTravelremark();
                beanCode = bean.getCode();
                beanContacterphone = bean.getContacterphone();
                beanRoutename = bean.getRoutename();
                beanTraveltypeval = bean.getTraveltypeval();
                beanDeparttime = bean.getDeparttime();
                beanOrdersourceval = bean.getOrdersourceval();
                beanTakePutFlagType = bean.getTakePutFlagType();
            }

            // Each flag picks between the bean value and the placeholder below; for example, if
            // isNotEmpty(beanTicketnum) is false, ticketnumText becomes the placeholder, otherwise
            // it is the ticket number itself.
            hasTicketnum = StringUtils.isNotEmpty(beanTicketnum);
            emptyShuttlestationname = StringUtils.isEmpty(beanShuttlestationname);
            hasAddress = StringUtils.isNotEmpty(beanAddress);
            emptyContactername = StringUtils.isEmpty(beanContactername);
            hasTravelremark = StringUtils.isNotEmpty(beanTravelremark);
            hasCode = StringUtils.isNotEmpty(beanCode);
            // Phone and travel type go through nullToEmpty and get no placeholder fallback.
            contacterphoneText = StringUtils.nullToEmpty(beanContacterphone);
            hasRoutename = StringUtils.isNotEmpty(beanRoutename);
            boolean hasTraveltypeval = StringUtils.isNotEmpty(beanTraveltypeval);
            traveltypevalText = StringUtils.nullToEmpty(beanTraveltypeval);
            hasDeparttime = StringUtils.isNotEmpty(beanDeparttime);
            boolean hasOrdersourceval = StringUtils.isNotEmpty(beanOrdersourceval);

            // Plain string concatenation, so a null take/put type, including the null-bean case,
            // puts the text "null" before the fixed suffix; these two labels get no placeholder
            // fallback.
            takeAddressLabel = beanTakePutFlagType + "\u5ba2\u5730\u5740\uff1a";
            takeTimeLabel = beanTakePutFlagType + "\u5ba2\u65f6\u95f4\uff1a";

            // flag bits above 0x3 record which branch of each condition was taken
            if((dirtyFlags & 0x3L) != 0) {
                // Bits are ORed into the local dirtyFlags only; the stored mDirtyFlags, already
                // cleared above, is not touched by any of these branches.
                if(hasTicketnum) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(emptyShuttlestationname) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(hasAddress) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(emptyContactername) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(hasTravelremark) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x100000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(hasCode) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(hasRoutename) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(hasTraveltypeval) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(hasDeparttime) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(hasOrdersourceval) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            // A null button list counts as size 0, so it is handled exactly like an empty list.
            int beanButtonlistSize = (beanButtonlist != null) ? beanButtonlist.size() : 0;
            // GONE removes the remark row, the travel type view and the order source view from
            // layout entirely when their value is missing.
            travelremarkVisibility = ((hasTravelremark)?(View.VISIBLE):(View.GONE));
            traveltypevalVisibility = ((hasTraveltypeval)?(View.VISIBLE):(View.GONE));
            ordersourcevalVisibility = ((hasOrdersourceval)?(View.VISIBLE):(View.GONE));
            boolean buttonlistEmpty = ((beanButtonlistSize) == (0));
            if((dirtyFlags & 0x3L) != 0) {
                if(buttonlistEmpty) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            // INVISIBLE, unlike GONE, keeps the view's space: with zero buttons mboundView16 is
            // hidden but still sized, and with, say, two buttons it is shown.
            buttonlistVisibility = ((buttonlistEmpty)?(View.INVISIBLE):(View.VISIBLE));
        }

        // Every text that can be blank takes the fixed placeholder string when its flag says the
        // value is missing, so the row never shows an empty field for these eight values.
        if ((dirtyFlags & 0x3L) != 0) {
                routenameText = ((hasRoutename)?(beanRoutename):("\u65e0"));
                departtimeText = ((hasDeparttime)?(beanDeparttime):("\u65e0"));
                // The ternary order is reversed here and for the contact name because these flags
                // mean empty rather than present.
                shuttlestationnameText = ((emptyShuttlestationname)?("\u65e0"):(beanShuttlestationname));
                ticketnumText = ((hasTicketnum)?(beanTicketnum):("\u65e0"));
                contacternameText = ((emptyContactername)?("\u65e0"):(beanContactername));
                travelremarkText = ((hasTravelremark)?(beanTravelremark):("\u65e0"));
                codeText = ((hasCode)?(beanCode):("\u65e0"));
                addressText = ((hasAddress)?(beanAddress):("\u65e0"));
        }
        // All views are written on every pass; TextViewBindingAdapter.setText skips the update
        // when the new text has the same contents as the current one, so unchanged fields cost no
        // relayout.
        if ((dirtyFlags & 0x3L) != 0) {
            // Status text is set raw with no placeholder, so a null status leaves the view without
            // text.
            TextViewBindingAdapter.setText(this.statusText, beanStatusval);
            TextViewBindingAdapter.setText(this.mboundView1, codeText);
            TextViewBindingAdapter.setText(this.mboundView10, ticketnumText);
            TextViewBindingAdapter.setText(this.mboundView11, contacternameText);
            TextViewBindingAdapter.setText(this.mboundView13, shuttlestationnameText);
            this.mboundView14.setVisibility(travelremarkVisibility);
            TextViewBindingAdapter.setText(this.mboundView15, travelremarkText);
            this.mboundView16.setVisibility(buttonlistVisibility);
            // The order source view shows the raw value and is hidden with GONE when isNotEmpty
            // reported false.
            TextViewBindingAdapter.setText(this.mboundView2, beanOrdersourceval);
            this.mboundView2.setVisibility(ordersourcevalVisibility);
            TextViewBindingAdapter.setText(this.mboundView5, routenameText);
            TextViewBindingAdapter.setText(this.mboundView6, takeAddressLabel);
            TextViewBindingAdapter.setText(this.mboundView7, addressText);
            TextViewBindingAdapter.setText(this.mboundView8, takeTimeLabel);
            TextViewBindingAdapter.setText(this.mboundView9, departtimeText);
            TextViewBindingAdapter.setText(this.contactPhoneText, contacterphoneText);
            TextViewBindingAdapter.setText(this.travelTypeText, traveltypevalText);
            this.travelTypeText.setVisibility(traveltypevalVisibility);
        }
    }
}
