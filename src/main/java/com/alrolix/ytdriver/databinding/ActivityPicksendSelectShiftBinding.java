/*
 * Declares typed handles for five views of one layout and the static ways to obtain an instance.
 * The inflate overloads build a new view tree from the layout id, and the bind overloads wrap a
 * view already inflated from it. Each overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() to the deprecated overload that takes one. No data
 * variable is declared, so the view fields are all a caller gets.
 */
package com.alrolix.ytdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrolix.ytdriver.app.view.LazySearchEditText;
import com.alrolix.ytdriver.app.view.RecyclerViewWithEmpty;

public abstract class ActivityPicksendSelectShiftBinding extends ViewDataBinding {
    @NonNull
    public final LazySearchEditText searchEditText;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final RecyclerViewWithEmpty recyclerView;
    @NonNull
    public final View view;

    /**
     * The local field count goes straight to ViewDataBinding; each view argument is stored as a
     * final field.
     */
    protected ActivityPicksendSelectShiftBinding(Object _bindingComponent, View _root, int _localFieldCount, LazySearchEditText searchEditText, ImageView imageView, LinearLayout linearLayout, RecyclerViewWithEmpty recyclerView, View view) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchEditText = searchEditText;
        this.imageView = imageView;
        this.linearLayout = linearLayout;
        this.recyclerView = recyclerView;
        this.view = view;
    }

    @NonNull
    public static ActivityPicksendSelectShiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component, then delegates to the deprecated four-argument overload.
        return ActivityPicksendSelectShiftBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPicksendSelectShiftBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attaching, the caller must add the returned root to a hierarchy
        // itself.
        return ActivityPicksendSelectShiftBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityPicksendSelectShiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // The layout id here must match the one used by the other inflate overload and by bind.
        return ViewDataBinding.<ActivityPicksendSelectShiftBinding>inflateInternal(inflater, 2131493000, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ActivityPicksendSelectShiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityPicksendSelectShiftBinding>inflateInternal(inflater, 2131493000, null, false, component);
    }

    public static ActivityPicksendSelectShiftBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityPicksendSelectShiftBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the library's binding for this layout id back to this type.
        return (ActivityPicksendSelectShiftBinding)bind(component, view, 2131493000);
    }
}
