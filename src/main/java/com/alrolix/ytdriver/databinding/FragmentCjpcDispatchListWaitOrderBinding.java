/*
 * Gives a fragment typed access to the views with IDs in the
 * fragment_cjpc_dispatch_list_wait_order layout: a recycler list, its refresh container, a status
 * text view and a placeholder view. It also holds one bindable view model. Instances come only
 * from the static inflate or bind methods, which pass this layout's resource id to
 * ViewDataBinding. The concrete subclass supplies the views and implements setData. The overloads
 * that take no component delegate with DataBindingUtil's default component.
 */
package com.alrolix.ytdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.view.RecyclerViewWithEmpty;
import com.alrolix.ytdriver.ralvator.viewmodel.CJPCDispatcherListViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentCjpcDispatchListWaitOrderBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerViewWithEmpty recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * A plain TextView whose text nothing here sets. Any update must come from code that holds
     * this reference.
     */
    @NonNull
    public final TextView statusText;

    @NonNull
    public final View placeholderView;

    /**
     * Remains null until setData runs on the concrete class, and getData returns it as stored.
     */
    @Bindable
    protected CJPCDispatcherListViewModel data;

    /**
     * Assigns the views that the subclass cast from its mapped slots. The parameter order must
     * match the order in which the subclass passes them.
     */
    protected FragmentCjpcDispatchListWaitOrderBinding(
        Object _bindingComponent,
        View _root,
        int _localFieldCount,
        RecyclerViewWithEmpty recyclerView,
        SmartRefreshLayout refreshLayout,
        TextView statusText,
        View placeholderView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.statusText = statusText;
        this.placeholderView = placeholderView;
    }

    /**
     * Attaches a binding to a view already inflated from this layout, using the default component.
     */
    public static FragmentCjpcDispatchListWaitOrderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCjpcDispatchListWaitOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Returns the last value stored by setData, or null if it was never called.
     */
    @Nullable
    public CJPCDispatcherListViewModel getData() {
        return data;
    }


    @Deprecated
    public static FragmentCjpcDispatchListWaitOrderBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast holds only because ViewDataBinding returns the implementation class registered
        // for this layout id.
        return (FragmentCjpcDispatchListWaitOrderBinding)bind(component, view, R.layout.fragment_cjpc_dispatch_list_wait_order);
    }

    @Deprecated
    @NonNull
    public static FragmentCjpcDispatchListWaitOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // root and attachToRoot are passed straight to the inflater. With a non-null root, the
        // inflated view receives layout params from it.
        return (FragmentCjpcDispatchListWaitOrderBinding)inflateInternal(inflater, R.layout.fragment_cjpc_dispatch_list_wait_order, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentCjpcDispatchListWaitOrderBinding inflate(@NonNull LayoutInflater inflater) {
        // Parentless inflation, so attachToRoot is false and the root view's layout_ attributes
        // lack a parent to resolve against.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentCjpcDispatchListWaitOrderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Fixes root to null and attachToRoot to false, matching the parentless single-argument
        // overload.
        return (FragmentCjpcDispatchListWaitOrderBinding)inflateInternal(inflater, R.layout.fragment_cjpc_dispatch_list_wait_order, null, false, component);
    }

    /**
     * Implemented by the concrete class as a simple assignment.
     */
    public abstract void setData(@Nullable CJPCDispatcherListViewModel data);

}
