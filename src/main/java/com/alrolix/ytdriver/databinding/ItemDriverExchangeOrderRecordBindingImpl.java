/*
 * Fills an exchange-order log row from an ExchangeOrderLogBean.LogList. setBean stores the bean
 * and raises bit 0x1, invalidateAll raises 0x2, and either bit makes executeBindings call seven
 * bean getters and write five TextViews. The status, creation time and description pass through
 * StringUtils.nullToEmpty before display, while the two order lines are built by concatenating the
 * order and ticket counts. The dirty flag is the only shared state, and every access to it holds
 * the lock on this instance.
 */
package com.alrolix.ytdriver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.util.StringUtils;

public class ItemDriverExchangeOrderRecordBindingImpl extends ItemDriverExchangeOrderRecordBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views without expressions are resolved by id into slots 6, 7 and 8 of the bindings
        // array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.blView13, 6);
        sViewsWithIds.put(R.id.left_icon, 7);
        sViewsWithIds.put(2131298094, 8);
    }

    public ItemDriverExchangeOrderRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has nine slots. Slot 0 is the root, which the base type exposes as outline;
        // slots 1 to 5 are the text views with expressions, and slots 6 to 8 come from the id
        // table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemDriverExchangeOrderRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.noober.background.view.BLView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (com.noober.background.view.BLLinearLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[8]
            );
        // The root's tag is cleared through outline, because outline was given bindings[0], the
        // root view, and this class keeps no separate root field.
        this.outline.setTag(null);
        this.timeText.setTag(null);
        this.title.setTag(null);
        this.tvRight.setTag(null);
        this.tvRight2.setTag(null);
        this.typeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The full-refresh bit makes the next pass rewrite all five text views, whether or
                // not a bean is set.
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
            // Id 2 matches the property id that setBean notifies; any other id is rejected with
            // false and the bean is left as it is.
            if (2 == variableId) {
                setBean((com.alrolix.ytdriver.manage.bean.ExchangeOrderLogBean.LogList) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setBean(@Nullable com.alrolix.ytdriver.manage.bean.ExchangeOrderLogBean.LogList Bean) {
        // The bean is stored before the bit is raised, so the pass that requestRebind schedules
        // sees it.
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field is watched and this never asks for a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are snapshotted and cleared in one locked step, so a setBean that arrives
            // during the pass leaves its bit set for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String beanDesc = null;
        com.alrolix.ytdriver.manage.bean.ExchangeOrderLogBean.LogList bean = mBean;
        java.lang.String beanCreatetime = null;
        java.lang.String beanOtherticketnum = null;
        java.lang.String beanSelfticketnum = null;
        java.lang.String beanSelfordernum = null;
        java.lang.String beanStatusval = null;
        java.lang.String beanOtherordernum = null;
        java.lang.String otherOrderText = null;
        java.lang.String selfOrderText = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null bean, all seven values stay null.
                if (bean != null) {
                    // read bean.desc
                    beanDesc = bean.getDesc();
                    // read bean.otherticketnum
                    beanOtherticketnum = bean.getOtherticketnum();
                    // read bean.createtime
                    beanCreatetime = bean.getCreatetime();
                    // read bean.selfticketnum
                    beanSelfticketnum = bean.getSelfticketnum();
                    // read bean.statusval
                    beanStatusval = bean.getStatusval();
                    // read bean.otherordernum
                    beanOtherordernum = bean.getOtherordernum();
                    // read bean.selfordernum
                    beanSelfordernum = bean.getSelfordernum();
                }


                // Only status, creation time and description go through nullToEmpty. The four
                // counts are concatenated as they are, so a null bean gives 对方  null单/null人 for
                // tvRight, while otherordernum 2 and otherticketnum 4 give 对方  2单/4人.
                beanStatusval = StringUtils.nullToEmpty(beanStatusval);
                beanCreatetime = StringUtils.nullToEmpty(beanCreatetime);
                beanDesc = StringUtils.nullToEmpty(beanDesc);
                // "对方  " + bean.otherordernum + "单/" + bean.otherticketnum + "人"
                otherOrderText = (("对方  " + beanOtherordernum) + "单/" + beanOtherticketnum) + "人";
                // "我方  " + bean.selfordernum + "单/" + bean.selfticketnum + "人"
                selfOrderText = (("我方  " + beanSelfordernum) + "单/" + beanSelfticketnum) + "人";
        }
        // This uses the same 0x3 mask as the block above, so values are computed and written in
        // the same pass. tvRight gets the other side's line and tvRight2 this side's line.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, beanCreatetime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, beanDesc);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRight, otherOrderText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRight2, selfOrderText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.typeText, beanStatusval);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): null
    flag mapping end*/
}
