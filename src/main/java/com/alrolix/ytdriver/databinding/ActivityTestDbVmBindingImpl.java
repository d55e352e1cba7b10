/*
 * Binds a small layout whose TextView shows the text held in the view model's observable field.
 * Three dirty bits drive rebinding: 0x1 when that field changes, 0x2 when a new view model is set,
 * and 0x4 after invalidateAll. Any of them makes executeBindings re-read the field, re-register
 * its listener and set the text, on the rebind that requestRebind schedules.
 */
package com.alrolix.ytdriver.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alrolix.ytdriver.ui.viewmodel.TestViewModel;

public class ActivityTestDbVmBindingImpl extends ActivityTestDbVmBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No views are looked up by id; mapBindings finds both bound views, the root and the
        // TextView, from their layout tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public ActivityTestDbVmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ActivityTestDbVmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observable fields watched: the view model's text field at local slot
        // 0.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The tags used to locate the views are cleared once the views are held.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (3 == variableId) {
            setData((TestViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable TestViewModel Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // 3 is BR.data, so listeners on this binding learn that the variable changed.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDataText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDataText(androidx.databinding.ObservableField<java.lang.String> DataText, int fieldId) {
        // Field id 0 is BR._all, the id a whole-object change such as ObservableField.set reports,
        // so a new text value sets bit 0x1.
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
            // Flags are read and cleared together under the lock, so a change arriving during
            // binding sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataTextGet = null;
        com.alrolix.ytdriver.ui.viewmodel.TestViewModel data = mData;
        androidx.databinding.ObservableField<java.lang.String> dataText = null;

        if ((dirtyFlags & 0x7L) != 0) {
                if (data != null) {
                    dataText = data.getBindingText();
                }
                // Re-pointing local slot 0 at the current field, or at null when there is no view
                // model, moves the change listener off any old field; after setData(b), edits to
                // b's text trigger the rebind.
                updateRegistration(0, dataText);


                if (dataText != null) {
                    dataTextGet = dataText.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // With no view model or an empty field, dataTextGet stays null and the TextView is
            // given null text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, dataTextGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
