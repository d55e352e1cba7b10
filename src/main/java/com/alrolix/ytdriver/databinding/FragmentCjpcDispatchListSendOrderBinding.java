/*
 * Gives a fragment typed access to the views of the fragment_cjpc_dispatch_list_send_order layout
 * that carry IDs: a recycler list, its refresh container, two background-styled text buttons and a
 * placeholder view. It also holds one bindable view model of the same type that the other
 * dispatch-list layouts use. Callers go through the static inflate or bind methods, and every path
 * ends in ViewDataBinding with this layout's resource id. The concrete subclass supplies the views
 * and implements setData. The overloads without a component argument fill in DataBindingUtil's
 * default component.
 */
package com.alrolix.ytdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.view.RecyclerViewWithEmpty;
import com.alrolix.ytdriver.ralvator.viewmodel.CJPCDispatcherListViewModel;
import com.noober.background.view.BLTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentCjpcDispatchListSendOrderBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerViewWithEmpty recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * Both buttons are exposed so the fragment can attach click handlers, because no handler is
     * bound through the layout variable.
     */
    @NonNull
    public final BLTextView firstButton;

    @NonNull
    public final BLTextView secondButton;

    @NonNull
    public final View placeholderView;

    /**
     * null until setData is called on the concrete class. getData returns whatever was stored
     * last.
     */
    @Bindable
    protected CJPCDispatcherListViewModel data;

    /**
     * The views arrive already cast by the subclass, and this constructor only assigns them. The
     * order of the view parameters must match the order in which the subclass passes its bindings
     * slots.
     */
    protected FragmentCjpcDispatchListSendOrderBinding(
        Object _bindingComponent,
        View _root,
        int _localFieldCount,
        RecyclerViewWithEmpty recyclerView,
        SmartRefreshLayout refreshLayout,
        BLTextView firstButton,
        BLTextView secondButton,
        View placeholderView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.placeholderView = placeholderView;
    }

    /**
     * Wraps a view inflated earlier from this layout, using the default binding component.
     */
    public static FragmentCjpcDispatchListSendOrderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCjpcDispatchListSendOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Returns the stored view model, or null if setData has not run.
     */
    @Nullable
    public CJPCDispatcherListViewModel getData() {
        return data;
    }


    @Deprecated
    public static FragmentCjpcDispatchListSendOrderBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The result is cast to this type, which holds as long as ViewDataBinding maps this layout
        // id to the implementation class.
        return (FragmentCjpcDispatchListSendOrderBinding)bind(component, view, R.layout.fragment_cjpc_dispatch_list_send_order);
    }

    @Deprecated
    @NonNull
    public static FragmentCjpcDispatchListSendOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // When attachToRoot is true, the inflated view is added to root as well as returned inside
        // the binding.
        return (FragmentCjpcDispatchListSendOrderBinding)inflateInternal(inflater, R.layout.fragment_cjpc_dispatch_list_send_order, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentCjpcDispatchListSendOrderBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so attachToRoot is false and the root view's layout_ attributes are not
        // resolved against a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentCjpcDispatchListSendOrderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes null and false explicitly, matching the parentless single-argument overload.
        return (FragmentCjpcDispatchListSendOrderBinding)inflateInternal(inflater, R.layout.fragment_cjpc_dispatch_list_send_order, null, false, component);
    }

    /**
     * The subclass implements this as a plain store of the reference.
     */
    public abstract void setData(@Nullable CJPCDispatcherListViewModel data);

}
