/*
 * Concrete binding for the order layout. It also serves as the click listener for an action text
 * view: at construction it builds one ClickListenerAdapter around itself with source id 1, and the
 * first rebind attaches that adapter to the view. A dirty long guarded by the instance lock holds
 * two bits: 0x4, set by invalidateAll, makes executeBindings attach the listener, and 0x1, set by
 * setVm, requests a rebind that writes nothing. A click looks up the current view model and
 * forwards to it only when one is present.
 */
package com.alrolix.ytdriver.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alrolix.ytdriver.R;

import callback.ClickListenerAdapter;

public class ActivityPicksendOrderBindingImpl extends ActivityPicksendOrderBinding implements ClickListenerAdapter.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The date tab view is registered under id dateTab, although the field it fills is called
        // dateTabs.
        sViewsWithIds.put(R.id.dateTab, 3);
        sViewsWithIds.put(R.id.businessTag, 4);
        sViewsWithIds.put(R.id.view_pager, 5);
        sViewsWithIds.put(R.id.textView, 6);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView actionText;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public ActivityPicksendOrderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityPicksendOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.alrolix.ytdriver.common.view.BusinessTagView) bindings[4]
            , (com.alrolix.ytdriver.common.view.DateSelectionTabView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.viewpager2.widget.ViewPager2) bindings[5]
            );
        this.container.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Slot 2 has no id entry and is found by tag; the view is kept private, so its only role
        // is to host the click listener.
        this.actionText = (android.widget.TextView) bindings[2];
        this.actionText.setTag(null);
        setRootTag(root);
        // Passes this binding as the Listener along with source id 1; _internalCallbackOnClick
        // ignores sourceId because this is the only callback.
        mCallback2 = new ClickListenerAdapter(this, 1);
        // Runs last, after mCallback2 exists, so the rebind it queues has a listener to attach.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit; it is the only bit that causes executeBindings to
                // attach the click listener.
                mDirtyFlags = 0x4L;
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
            // Two ids are handled: 10 for vm and 1 for activity; any other id returns false and
            // changes nothing.
            if (10 == variableId) {
                setVm((com.alrolix.ytdriver.ralvator.viewmodel.PickSendOrderListViewModel) variable);
        }
        else if (1 == variableId) {
            setActivity((com.alrolix.ytdriver.ralvator.ui.PickSendOrderActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.alrolix.ytdriver.ralvator.viewmodel.PickSendOrderListViewModel Vm) {
        this.vm = Vm;
        synchronized(this) {
            // Bit 0x1 marks vm as changed; it is ORed in so that a pending 0x4 is kept.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers registered for property id 10, the same id setVariable uses for vm.
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setActivity(@Nullable com.alrolix.ytdriver.ralvator.ui.PickSendOrderActivity Activity) {
        // Stores only: no dirty bit, no notification, no rebind.
        this.activity = Activity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies the flags and clears them under the lock, so a setVm arriving during this
            // pass sets a fresh bit and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With flags 0x4 after construction the listener is attached; after setVm alone the flags
        // are 0x1, the test fails, and the existing listener stays in place.
        if ((dirtyFlags & 0x4L) != 0) {
            this.actionText.setOnClickListener(mCallback2);
        }
    }
    // click callback of actionText
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        boolean vmJavaLangObjectNull = false;
        // Reads the field once into a local, so the null check and the call use the same instance
        // even if setVm runs in between.
        com.alrolix.ytdriver.ralvator.viewmodel.PickSendOrderListViewModel vm = this.vm;

        vmJavaLangObjectNull = (vm) != (null);
        // With no view model set, a click does nothing.
        if (vmJavaLangObjectNull) {
            vm.postSkipNetworkSettings();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
