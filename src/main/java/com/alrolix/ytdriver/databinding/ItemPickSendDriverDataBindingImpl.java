/*
 * Writes the DriverOrderBean's show-info string into the single TextView of the driver data item.
 * setBean or invalidateAll raises bits in mDirtyFlags under the object's lock and requests a
 * rebind. executeBindings snapshots and clears those bits, and when 0x1 or 0x2 was set it copies
 * getShowInfo() into showInfoText, or null when there is no bean.
 */
package com.alrolix.ytdriver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemPickSendDriverDataBindingImpl extends ItemPickSendDriverDataBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Places the spacer view, which carries no binding expression, at slot 2 of the three-slot
        // array; the constructor passes that slot up as spacerView.
        sViewsWithIds.put(2131298168, 2);
    }
    /**
     * Bit 0x1 marks a new bean and 0x2 a full invalidation. The field starts at -1 until the
     * constructor's invalidateAll sets it to 0x2.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public ItemPickSendDriverDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemPickSendDriverDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[2]
            );
        // Slot 0 is the layout's root view; slot 1 becomes showInfoText in the base class.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.showInfoText.setTag(null);
        setRootTag(root);
        // Ensures the first pass writes showInfoText even if no bean is ever set, in which case
        // the text is set to null.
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
        // Only id 2, the id setBean reports to notifyPropertyChanged, is accepted; any other id
        // returns false.
        if (2 == variableId) {
            setBean((com.alrolix.ytdriver.ralvator.bean.DriverOrderBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBean(@Nullable com.alrolix.ytdriver.ralvator.bean.DriverOrderBean Bean) {
        // The bean is stored before bit 0x1 is raised, so the rebind that sees the bit also reads
        // the new bean.
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so changes inside the bean go unnoticed until
        // setBean is called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Stays null when the bean is null, which clears showInfoText on the write below.
        java.lang.String mboolBeanShowInfoBeanShowInfo = null;
        com.alrolix.ytdriver.ralvator.bean.DriverOrderBean bean = mBean;

        if ((dirtyFlags & 0x3L) != 0) {

                if (bean != null) {
                    // read bean.showInfo
                    mboolBeanShowInfoBeanShowInfo = bean.getShowInfo();
                }
        }
        // The text is written only when bit 0x1 or 0x2 was set; otherwise the view keeps its
        // current text.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.showInfoText, mboolBeanShowInfoBeanShowInfo);
        }
    }
}
