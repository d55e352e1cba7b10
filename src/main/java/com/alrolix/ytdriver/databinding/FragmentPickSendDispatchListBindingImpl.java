/*
 * Binds the pick/send dispatch list layout to a fragment. It maps the inflated view tree into a
 * 14-slot array, attaches four click listeners that forward to the fragment's onClick, and shows
 * or hides the action views according to the value of the fragment's statecode LiveData. The
 * methods share mDirtyFlags: setters and the LiveData change callback set bits under the object
 * lock and request a rebind, and executeBindings later takes and clears those bits and updates
 * only the views they cover. Bit 0x1 marks a statecode value change, 0x2 a new fragment and 0x8 a
 * full rebind.
 */
package com.alrolix.ytdriver.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.ralvator.fragment.PickSendDispatchListFragment;
import com.alrolix.ytdriver.ralvator.viewmodel.PickSendDispatchViewModel;

import callback.ClickListenerAdapter;

/**
 * Implementing ClickListener lets each ClickListenerAdapter created below call back into
 * _internalCallbackOnClick with its own source id.
 */
public class FragmentPickSendDispatchListBindingImpl extends FragmentPickSendDispatchListBinding implements ClickListenerAdapter.ClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views that have an id but no binding expression get slots 8 to 13; slots 0 to 7 hold the
        // root and the views tagged in the layout, so the array size of 14 passed to mapBindings
        // must exceed the highest slot, 13.
        sViewsWithIds.put(R.id.header_layout, 8);
        sViewsWithIds.put(R.id.bottom_layout, 9);
        sViewsWithIds.put(R.id.recycler_view, 10);
        sViewsWithIds.put(R.id.check_layout, 11);
        sViewsWithIds.put(R.id.check_box, 12);
        sViewsWithIds.put(R.id.tv_pick_co, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.view.View mboundView3;
    /**
     * The digit in each callback name is the source id its adapter passes back, and it selects the
     * case in _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public FragmentPickSendDispatchListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills an array in which each view sits at its slot
        // number, so the casts below depend on those slot numbers staying in step with the layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentPickSendDispatchListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: only the statecode LiveData, at local id
        // 0, is watched. The slots are passed in the order the base constructor declares its view
        // parameters.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.CheckBox) bindings[12]
            , (android.widget.LinearLayout) bindings[3]
            , (com.alrolix.ytdriver.app.view.RecyclerViewWithEmpty) bindings[10]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[9]
            , (com.noober.background.view.BLTextView) bindings[5]
            , (com.noober.background.view.BLTextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (com.noober.background.view.BLTextView) bindings[6]
            , (android.view.View) bindings[8]
            );
        // Clearing the tag removes the marker that mapBindings used to find this view, leaving the
        // tag free for other code.
        this.bottomLayout.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        // Slot 3 has already gone to the base constructor, so the field named mboundView3 reads
        // slot 4.
        this.mboundView3 = (android.view.View) bindings[4];
        this.mboundView3.setTag(null);
        this.submitButton.setTag(null);
        this.tvCancel.setTag(null);
        this.tvConfirm.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new ClickListenerAdapter(this, 4);
        mCallback2 = new ClickListenerAdapter(this, 2);
        mCallback3 = new ClickListenerAdapter(this, 3);
        mCallback1 = new ClickListenerAdapter(this, 1);
        // This call comes last so that every view and listener field is assigned before the first
        // bind pass reads them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x8 rather than OR-ing it is enough, because 0x8 both attaches the
                // listeners and falls inside the 0xb mask that refreshes visibility.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means executeBindings has work left to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 4 is the fragment, the same id that setFragment passes to notifyPropertyChanged, and
        // id 3 is data. Any other id returns false, which tells the caller that this layout has no
        // such variable.
        if (4 == variableId) {
            setFragment((PickSendDispatchListFragment) variable);
        }
        else if (3 == variableId) {
            setData((PickSendDispatchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable PickSendDispatchListFragment Fragment) {
        this.fragment = Fragment;
        synchronized(this) {
            // Bit 0x2 makes the next pass read statecode from the new fragment and move the
            // LiveData observer to it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setData(@Nullable PickSendDispatchViewModel Data) {
        // No binding expression in executeBindings reads data, so this setter only stores the
        // model.
        this.data = Data;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the slot that executeBindings registers the statecode LiveData under.
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentStatecode((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentStatecode(androidx.lifecycle.MutableLiveData<java.lang.String> FragmentStatecode, int fieldId) {
        // Field id 0 reports a change of the whole value. Returning true tells the base class to
        // rebind, and any other field id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared together under the lock, so a change that arrives
            // while views are being updated sets fresh bits and triggers another pass instead of
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String FragmentStatecodeGetValue = null;
        int FragmentViewVISIBLEViewGONE = 0;
        com.alrolix.ytdriver.ralvator.fragment.PickSendDispatchListFragment Fragment = fragment;
        int FragmentViewVISIBLEViewGONE2 = 0;
        boolean FragmentStatecodeEqualsUnderway = false;
        androidx.lifecycle.LiveData<java.lang.String> FragmentStatecode = null;
        int FragmentViewVISIBLEViewGONE3 = 0;
        boolean FragmentStatecodeEqualsAccomplish = false;
        boolean FragmentStatecodeEqualsSetout = false;

        // 0xb is 0x1 | 0x2 | 0x8, so a statecode change, a new fragment or a full rebind all
        // recompute visibility.
        if ((dirtyFlags & 0xbL) != 0) {
            if (Fragment != null) {
                // read fragment.statecode
                FragmentStatecode = Fragment.getStatecode();
            }
            // This replaces whatever is observed at slot 0 with the current fragment's LiveData,
            // which is null when there is no fragment.
            updateLiveDataRegistration(0, FragmentStatecode);


            // The literals call equals, so a null fragment, LiveData or value makes all three
            // comparisons false.
            if (FragmentStatecode != null) {
                // read fragment.statecode.getValue()
                FragmentStatecodeGetValue = FragmentStatecode.getValue();
            }


            // read fragment.statecode.getValue() == "underway"
            FragmentStatecodeEqualsUnderway = ("underway").equals(FragmentStatecodeGetValue);
            // read fragment.statecode.getValue() == "accomplish"
            FragmentStatecodeEqualsAccomplish = ("accomplish").equals(FragmentStatecodeGetValue);
            // read fragment.statecode.getValue() == "setout"
            FragmentStatecodeEqualsSetout = ("setout").equals(FragmentStatecodeGetValue);
        if((dirtyFlags & 0xbL) != 0) {
            if(FragmentStatecodeEqualsUnderway) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }
        if((dirtyFlags & 0xbL) != 0) {
            if(FragmentStatecodeEqualsAccomplish) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }
        }
        if((dirtyFlags & 0xbL) != 0) {
            if(FragmentStatecodeEqualsSetout) {
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x100L;
            }
        }


            // read fragment.statecode.getValue() == "underway" ? View.VISIBLE : View.GONE
            FragmentViewVISIBLEViewGONE = ((FragmentStatecodeEqualsUnderway) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read fragment.statecode.getValue() == "accomplish" ? View.GONE : View.VISIBLE
            FragmentViewVISIBLEViewGONE2 = ((FragmentStatecodeEqualsAccomplish) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // read fragment.statecode.getValue() == "setout" ? View.VISIBLE : View.GONE
            FragmentViewVISIBLEViewGONE3 = ((FragmentStatecodeEqualsSetout) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Listeners are attached only on a full rebind, because they never change after
        // construction.
        if ((dirtyFlags & 0x8L) != 0) {
            this.bottomLayout.setOnClickListener(mCallback1);
            this.submitButton.setOnClickListener(mCallback2);
            this.tvCancel.setOnClickListener(mCallback4);
            this.tvConfirm.setOnClickListener(mCallback3);
        }
        // For example, with statecode "setout" the cancel view is GONE while mboundView2,
        // mboundView3, submitButton and tvConfirm are VISIBLE. With "accomplish", every one of
        // these is GONE. With "underway", only tvCancel and mboundView2 show, and with a null
        // value only mboundView2 shows.
        if ((dirtyFlags & 0xbL) != 0) {
            this.mboundView2.setVisibility(FragmentViewVISIBLEViewGONE2);
            this.mboundView3.setVisibility(FragmentViewVISIBLEViewGONE3);
            this.submitButton.setVisibility(FragmentViewVISIBLEViewGONE3);
            this.tvCancel.setVisibility(FragmentViewVISIBLEViewGONE);
            this.tvConfirm.setVisibility(FragmentViewVISIBLEViewGONE3);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Every source calls the same fragment.onClick with the clicked view, so the fragment
        // tells the buttons apart by that view. Copying fragment into a local before the null
        // check keeps a concurrent setFragment from changing it between the check and the call.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.alrolix.ytdriver.ralvator.fragment.PickSendDispatchListFragment Fragment = fragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = (Fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    Fragment.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.alrolix.ytdriver.ralvator.fragment.PickSendDispatchListFragment Fragment = fragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = (Fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    Fragment.onClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.alrolix.ytdriver.ralvator.fragment.PickSendDispatchListFragment Fragment = fragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = (Fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    Fragment.onClick(callbackArg_0);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                com.alrolix.ytdriver.ralvator.fragment.PickSendDispatchListFragment Fragment = fragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = (Fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    Fragment.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
