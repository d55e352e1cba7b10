/*
 * Declares the typed binding for the fragment_pick_send_order_list layout. It exposes the recycler
 * view, the refresh layout and the empty view as public fields, together with a bindable fragment
 * variable and static factories. The short inflate and bind overloads supply the default component
 * and delegate to the component-taking overloads, which inflate or bind against the layout
 * resource. A concrete subclass fills the view fields through the protected constructor and
 * implements setFragment.
 */
package com.alrolix.ytdriver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.alrolix.ytdriver.ralvator.fragment.PickSendOrderListFragment;

public abstract class FragmentPickSendOrderListBinding extends ViewDataBinding {
    /**
     * The field is protected so that the subclass setter can write it; getFragment returns it
     * unchanged, which is null until it is set.
     */
    @Bindable
    protected PickSendOrderListFragment mFragment;
    @NonNull
    public final com.alrolix.ytdriver.app.view.RecyclerViewWithEmpty recyclerView;
    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;
    @NonNull
    public final android.view.View emptyView;
    protected FragmentPickSendOrderListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.alrolix.ytdriver.app.view.RecyclerViewWithEmpty recyclerView
        , com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout
        , android.view.View emptyView
    ) {
        // _localFieldCount tells the base class how many observable slots to reserve for this
        // binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.emptyView = emptyView;
    }
    public abstract void setFragment(@Nullable com.alrolix.ytdriver.ralvator.fragment.PickSendOrderListFragment Fragment);
    @Nullable
    public com.alrolix.ytdriver.ralvator.fragment.PickSendOrderListFragment getFragment() {
        return mFragment;
    }
    @NonNull
    public static FragmentPickSendOrderListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // This delegates to the deprecated four-argument overload, passing the default component
        // as the binding component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentPickSendOrderListBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentPickSendOrderListBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentPickSendOrderListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object component) {
        // inflateInternal inflates the fixed layout resource and returns its binding. When
        // attachToRoot is true, the view is added to root.
        return androidx.databinding.ViewDataBinding.<FragmentPickSendOrderListBinding>inflateInternal(inflater, com.alrolix.ytdriver.R.layout.fragment_pick_send_order_list, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static FragmentPickSendOrderListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable java.lang.Object component) {
        return androidx.databinding.ViewDataBinding.<FragmentPickSendOrderListBinding>inflateInternal(inflater, com.alrolix.ytdriver.R.layout.fragment_pick_send_order_list, null, false, component);
    }
    @Deprecated
    public static FragmentPickSendOrderListBinding bind(@NonNull android.view.View view, @Nullable java.lang.Object component) {
        // bind looks up the binding for this layout id, and the cast throws a ClassCastException
        // if it returns a binding of another type.
        return (FragmentPickSendOrderListBinding)bind(component, view, com.alrolix.ytdriver.R.layout.fragment_pick_send_order_list);
    }
}
