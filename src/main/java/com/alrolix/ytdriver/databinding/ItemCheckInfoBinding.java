/*
 * Declares the typed binding for the item_check_info layout, exposing its icon ImageView and title
 * TextView as public fields. It has no bindable variables. The short inflate and bind overloads
 * supply the default component and delegate to the component-taking overloads, which inflate or
 * bind against the layout resource.
 */
package com.alrolix.ytdriver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemCheckInfoBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView iconView;
    @NonNull
    public final android.widget.TextView titleView;
    protected ItemCheckInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView iconView
        , android.widget.TextView titleView
    ) {
        // Only the base class sees the local field count; the two views are stored in final fields
        // for callers to use directly.
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.titleView = titleView;
    }
    @NonNull
    public static ItemCheckInfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCheckInfoBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCheckInfoBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemCheckInfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the fixed layout resource and, when attachToRoot is true, adds
        // it to root.
        return androidx.databinding.ViewDataBinding.<ItemCheckInfoBinding>inflateInternal(inflater, com.alrolix.ytdriver.R.layout.item_check_info, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static ItemCheckInfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ItemCheckInfoBinding>inflateInternal(inflater, com.alrolix.ytdriver.R.layout.item_check_info, null, false, component);
    }
    @Deprecated
    public static ItemCheckInfoBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The cast throws a ClassCastException if the binding found for the view is not of this
        // type.
        return (ItemCheckInfoBinding)bind(component, view, com.alrolix.ytdriver.R.layout.item_check_info);
    }
}
