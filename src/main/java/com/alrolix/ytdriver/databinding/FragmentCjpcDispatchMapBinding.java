/*
 * Gives a fragment typed access to the views with IDs in the fragment_cjpc_dispatch_map layout: a
 * business tag view, a map view and two background-styled text buttons. Instead of a view model,
 * the bindable variable is the map fragment itself. Every static inflate and bind path ends in
 * ViewDataBinding with this layout's resource id. The concrete subclass casts the views and
 * implements setFragment. The overloads without a component argument pass DataBindingUtil's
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

import com.amap.api.maps.MapView;
import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.common.view.BusinessTagView;
import com.alrolix.ytdriver.ralvator.fragment.CJPCDispatcherMapFragment;
import com.noober.background.view.BLTextView;

public abstract class FragmentCjpcDispatchMapBinding extends ViewDataBinding {

    @NonNull
    public final BusinessTagView tagView;

    /**
     * Returned as a plain view reference. Its lifecycle calls must be forwarded by the code that
     * holds this binding.
     */
    @NonNull
    public final MapView mapView;

    @NonNull
    public final BLTextView firstButton;

    @NonNull
    public final BLTextView secondButton;

    /**
     * Holds the fragment reference passed to setFragment. It stays null until then.
     */
    @Bindable
    protected CJPCDispatcherMapFragment fragment;

    /**
     * Only assigns the views. Their order must match the slots the subclass passes.
     */
    protected FragmentCjpcDispatchMapBinding(
        Object _bindingComponent,
        View _root,
        int _localFieldCount,
        BusinessTagView tagView,
        MapView mapView,
        BLTextView firstButton,
        BLTextView secondButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tagView = tagView;
        this.mapView = mapView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }

    /**
     * Wraps a view already inflated from the map layout, using the default binding component.
     */
    public static FragmentCjpcDispatchMapBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCjpcDispatchMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Returns the stored fragment, or null if none has been set.
     */
    @Nullable
    public CJPCDispatcherMapFragment getFragment() {
        return fragment;
    }


    @Deprecated
    public static FragmentCjpcDispatchMapBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast depends on ViewDataBinding mapping this layout id to the implementation class.
        return (FragmentCjpcDispatchMapBinding)bind(component, view, R.layout.fragment_cjpc_dispatch_map);
    }

    @Deprecated
    @NonNull
    public static FragmentCjpcDispatchMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // With attachToRoot true, the inflated view is also added to root.
        return (FragmentCjpcDispatchMapBinding)inflateInternal(inflater, R.layout.fragment_cjpc_dispatch_map, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentCjpcDispatchMapBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root view's layout_ attributes are not resolved.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentCjpcDispatchMapBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (FragmentCjpcDispatchMapBinding)inflateInternal(inflater, R.layout.fragment_cjpc_dispatch_map, null, false, component);
    }

    /**
     * The subclass implements this by storing the reference only.
     */
    public abstract void setFragment(@Nullable CJPCDispatcherMapFragment fragment);

}
