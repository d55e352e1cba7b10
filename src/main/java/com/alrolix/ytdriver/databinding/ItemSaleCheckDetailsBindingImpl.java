/*
 * Locates the views of the sale check details item and hands them to the abstract base class, with
 * no data to bind. All 37 views are found through the id table sViewsWithIds, which maps each
 * layout id to slot 1 to 37 of a 38-slot array, and slot 0 holds the root LinearLayout. The dirty
 * flags only serve the binding lifecycle. invalidateAll sets one bit and executeBindings clears
 * it, so a binding pass changes no view.
 */
package com.alrolix.ytdriver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrolix.ytdriver.R;

public class ItemSaleCheckDetailsBindingImpl extends ItemSaleCheckDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Starts at -1 so hasPendingBindings reports true until the first executeBindings clears it.
     */
    private  long mDirtyFlags = -1L;

    static {
        // No included layouts; null is passed through to mapBindings.
        sIncludes = null;
        // The slot numbers here are the indices the private constructor reads; changing one means
        // changing the matching cast there, or a view of another type lands in that slot and the
        // cast throws ClassCastException.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sales_name_layout, 1);
        sViewsWithIds.put(R.id.cancel_button, 2);
        sViewsWithIds.put(R.id.confirm_button, 3);
        sViewsWithIds.put(R.id.sales_price_layout, 4);
        sViewsWithIds.put(R.id.sales_price_text, 5);
        sViewsWithIds.put(R.id.sales_count_layout, 6);
        sViewsWithIds.put(R.id.sales_count_text, 7);
        sViewsWithIds.put(R.id.arrow_icon, 8);
        sViewsWithIds.put(R.id.sales_date_layout, 9);
        sViewsWithIds.put(R.id.order_date_text, 10);
        sViewsWithIds.put(R.id.order_date, 11);
        sViewsWithIds.put(R.id.order_time_text, 12);
        sViewsWithIds.put(R.id.order_time_layout, 13);
        sViewsWithIds.put(R.id.order_amount_text, 14);
        sViewsWithIds.put(R.id.order_amount_layout, 15);
        sViewsWithIds.put(R.id.order_discount_text, 16);
        sViewsWithIds.put(R.id.order_discount_layout, 17);
        sViewsWithIds.put(R.id.pay_amount_text, 18);
        sViewsWithIds.put(R.id.pay_amount_layout, 19);
        sViewsWithIds.put(R.id.order_no_text, 20);
        sViewsWithIds.put(R.id.order_no_layout, 21);
        sViewsWithIds.put(R.id.sales_no_text, 22);
        sViewsWithIds.put(R.id.sales_no_layout, 23);
        sViewsWithIds.put(R.id.bill_remark_text, 24);
        sViewsWithIds.put(R.id.bill_remark_layout, 25);
        sViewsWithIds.put(R.id.bill_photo_line, 26);
        sViewsWithIds.put(R.id.bill_photo_layout, 27);
        sViewsWithIds.put(R.id.left_icon, 28);
        sViewsWithIds.put(R.id.photo_icon, 29);
        sViewsWithIds.put(R.id.right_icon, 30);
        sViewsWithIds.put(R.id.bill_tax_rate_line, 31);
        sViewsWithIds.put(R.id.tax_fee_amount_layout, 32);
        sViewsWithIds.put(R.id.tax_fee_amount_text, 33);
        sViewsWithIds.put(R.id.bill_deduction_layout, 34);
        sViewsWithIds.put(R.id.top_icon, 35);
        sViewsWithIds.put(R.id.bottom_icon, 36);
        sViewsWithIds.put(R.id.bill_verify_status_line, 37);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * mapBindings walks the inflated hierarchy once, puts the root in slot 0 and each view whose
     * id appears in the table into its slot.
     */
    public ItemSaleCheckDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    /**
     * Arguments are positional and must line up with the base constructor's parameter order; for
     * example slot 37, the view with id bill_verify_status_line, becomes the first field,
     * submitButton.
     */
    private ItemSaleCheckDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.noober.background.view.BLTextView) bindings[37]
            , (com.noober.background.view.BLTextView) bindings[35]
            , (com.noober.background.view.BLTextView) bindings[36]
            , (com.noober.background.view.BLTextView) bindings[3]
            , (com.noober.background.view.BLTextView) bindings[2]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[9]
            , (com.noober.background.view.BLLinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (com.noober.background.view.BLLinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[28]
            , (android.view.View) bindings[30]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[25]
        );
        // Reset to all bits before wiring, then overwritten by invalidateAll below.
        this.mDirtyFlags = -1L;
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Only the root's tag is cleared here; the other views were found by id, not by tag.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so a later bind of the same view returns it without
        // mapping again.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * A single bit suffices because executeBindings does the same thing whatever bits are set.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True only between invalidateAll and the next executeBindings.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * With a local field count of 0 there are no observed fields, so false is returned and no
     * field change leads to a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only resets the flags under the lock; no view value is written, so every view keeps the
     * content it was inflated with.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
