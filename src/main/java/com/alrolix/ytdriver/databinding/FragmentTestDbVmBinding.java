/*
 * Declares the typed binding for the fragment_test_db_vm layout, with one bindable TestViewModel
 * variable, no public view fields and the usual static factories. The short factory overloads
 * supply the default component and delegate to the component-taking overloads, which inflate or
 * bind against the layout resource. A subclass implements setData.
 */
package com.alrolix.ytdriver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.alrolix.ytdriver.ui.viewmodel.TestViewModel;

public abstract class FragmentTestDbVmBinding extends ViewDataBinding {
    /**
     * The field is protected so that the subclass setter can write it; getData returns it as
     * stored, which is null until it is set.
     */
    @Bindable
    protected TestViewModel mData;
    protected FragmentTestDbVmBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        // The constructor takes no view arguments, so this binding exposes no view fields to
        // callers.
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setData(@Nullable TestViewModel Data);
    @Nullable
    public TestViewModel getData() {
        return mData;
    }
    @NonNull
    public static FragmentTestDbVmBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentTestDbVmBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentTestDbVmBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentTestDbVmBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object component) {
        // inflateInternal inflates the fixed layout resource and, when attachToRoot is true, adds
        // it to root.
        return androidx.databinding.ViewDataBinding.<FragmentTestDbVmBinding>inflateInternal(inflater, com.alrolix.ytdriver.R.layout.fragment_test_db_vm, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static FragmentTestDbVmBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable java.lang.Object component) {
        return androidx.databinding.ViewDataBinding.<FragmentTestDbVmBinding>inflateInternal(inflater, com.alrolix.ytdriver.R.layout.fragment_test_db_vm, null, false, component);
    }
    @Deprecated
    public static FragmentTestDbVmBinding bind(@NonNull android.view.View view, @Nullable java.lang.Object component) {
        // The cast throws a ClassCastException if the binding found for the view is not of this
        // type.
        return (FragmentTestDbVmBinding)bind(component, view, com.alrolix.ytdriver.R.layout.fragment_test_db_vm);
    }
}
