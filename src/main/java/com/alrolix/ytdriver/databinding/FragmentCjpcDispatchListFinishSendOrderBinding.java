/*
 * Gives a fragment typed access to the views of the fragment_cjpc_dispatch_list_finish_send_order
 * layout that carry IDs: a recycler list, its pull-to-refresh container and a placeholder view. It
 * also holds one bindable view model. Callers obtain an instance only through the static inflate
 * or bind methods, which end in ViewDataBinding's inflateInternal or bind with this layout's
 * resource id. The concrete subclass receives the views in its constructor and implements setData.
 * The shorter overloads only supply DataBindingUtil's default component and delegate.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentCjpcDispatchListFinishSendOrderBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerViewWithEmpty recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final View placeholderView;

    /**
     * Starts null and changes only when the subclass's setData stores a value; getData reads it
     * back.
     */
    @Bindable
    protected CJPCDispatcherListViewModel data;

    /**
     * Only stores the views that the subclass looked up. _localFieldCount goes to ViewDataBinding,
     * which uses it to size its tracking of observed fields.
     */
    protected FragmentCjpcDispatchListFinishSendOrderBinding(
        Object _bindingComponent,
        View _root,
        int _localFieldCount,
        RecyclerViewWithEmpty recyclerView,
        SmartRefreshLayout refreshLayout,
        View placeholderView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.placeholderView = placeholderView;
    }

    /**
     * Wraps a view already inflated from this layout, using the default binding component.
     */
    public static FragmentCjpcDispatchListFinishSendOrderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCjpcDispatchListFinishSendOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Returns the value setData last stored, or null before any call.
     */
    @Nullable
    public CJPCDispatcherListViewModel getData() {
        return data;
    }


    @Deprecated
    public static FragmentCjpcDispatchListFinishSendOrderBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast depends on ViewDataBinding.bind creating the binding class that is registered
        // for this layout id.
        return (FragmentCjpcDispatchListFinishSendOrderBinding)bind(component, view, R.layout.fragment_cjpc_dispatch_list_finish_send_order);
    }

    @Deprecated
    @NonNull
    public static FragmentCjpcDispatchListFinishSendOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // root and attachToRoot pass through unchanged, so when root is non-null its layout params
        // are applied to the inflated root view.
        return (FragmentCjpcDispatchListFinishSendOrderBinding)inflateInternal(inflater, R.layout.fragment_cjpc_dispatch_list_finish_send_order, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentCjpcDispatchListFinishSendOrderBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root view's layout_ attributes have no parent
        // LayoutParams to resolve against.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentCjpcDispatchListFinishSendOrderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (FragmentCjpcDispatchListFinishSendOrderBinding)inflateInternal(inflater, R.layout.fragment_cjpc_dispatch_list_finish_send_order, null, false, component);
    }

    /**
     * The concrete class implements this and only stores the value.
     */
    public abstract void setData(@Nullable CJPCDispatcherListViewModel data);

}
