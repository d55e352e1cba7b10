/*
 * Declares handles for twelve views of one layout and a bindable slot for a
 * PickSendTaskConditionsActivity reference, plus the static inflate and bind entry points.
 * Overloads without a component fill in DataBindingUtil.getDefaultComponent() and delegate to the
 * deprecated ones, which call ViewDataBinding with the layout id. The reference is written through
 * the abstract setData, left to a subclass, and read back through getData.
 */
package com.alrolix.ytdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolix.ytdriver.ralvator.ui.PickSendTaskConditionsActivity;

public abstract class ActivityPicksendTaskconditionsBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final LinearLayout firstLinearLayout;
    @NonNull
    public final LinearLayout secondLinearLayout;
    @NonNull
    public final RelativeLayout firstRelativeLayout;
    @NonNull
    public final RelativeLayout secondRelativeLayout;
    @NonNull
    public final RecyclerView firstRecyclerView;
    @NonNull
    public final RecyclerView secondRecyclerView;
    @NonNull
    public final TextView firstTextView;
    @NonNull
    public final TextView secondTextView;
    @NonNull
    public final TextView thirdTextView;
    @NonNull
    public final TextView fourthTextView;
    @NonNull
    public final TextView fifthTextView;
    @Bindable
    protected PickSendTaskConditionsActivity mData;

    /**
     * Views arrive in a fixed order, and several share a type, so swapping two arguments of the
     * same type still compiles but assigns the wrong view.
     */
    protected ActivityPicksendTaskconditionsBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView, LinearLayout firstLinearLayout, LinearLayout secondLinearLayout, RelativeLayout firstRelativeLayout, RelativeLayout secondRelativeLayout, RecyclerView firstRecyclerView, RecyclerView secondRecyclerView, TextView firstTextView, TextView secondTextView, TextView thirdTextView, TextView fourthTextView, TextView fifthTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.firstLinearLayout = firstLinearLayout;
        this.secondLinearLayout = secondLinearLayout;
        this.firstRelativeLayout = firstRelativeLayout;
        this.secondRelativeLayout = secondRelativeLayout;
        this.firstRecyclerView = firstRecyclerView;
        this.secondRecyclerView = secondRecyclerView;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
        this.fourthTextView = fourthTextView;
        this.fifthTextView = fifthTextView;
    }

    public static ActivityPicksendTaskconditionsBinding bind(@NonNull View view) {
        // Supplies the default component before delegating to the deprecated overload below.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPicksendTaskconditionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ActivityPicksendTaskconditionsBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPicksendTaskconditionsBinding inflate(@NonNull LayoutInflater inflater) {
        return ActivityPicksendTaskconditionsBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityPicksendTaskconditionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // This layout id is shared with the other inflate overload and with bind, so all three
        // must change together.
        return ViewDataBinding.<ActivityPicksendTaskconditionsBinding>inflateInternal(inflater, 2131493001, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ActivityPicksendTaskconditionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false leaves the returned root unattached.
        return ViewDataBinding.<ActivityPicksendTaskconditionsBinding>inflateInternal(inflater, 2131493001, null, false, component);
    }

    @Deprecated
    public static ActivityPicksendTaskconditionsBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the library's binding for this layout id back to this type.
        return (ActivityPicksendTaskconditionsBinding)bind(component, view, 2131493001);
    }

    /**
     * Declared here so callers holding the abstract type can set the reference; the subclass
     * decides how it is stored.
     */
    public abstract void setData(@Nullable PickSendTaskConditionsActivity data);

    @Nullable
    public PickSendTaskConditionsActivity getData() {
        // Returns the value setData last stored, or null if nothing has been set.
        return mData;
    }
}
