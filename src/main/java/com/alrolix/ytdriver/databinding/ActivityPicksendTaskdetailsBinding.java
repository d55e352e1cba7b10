/*
 * Declares handles for twenty views of one layout, among them a MapView, two RecyclerViewWithEmpty
 * lists and a DragLayoutBottom. It also holds a bindable DriverPickSendTaskDetailsActivity
 * reference. The static inflate overloads create the view tree from the layout id, and the bind
 * overloads wrap an existing one. Overloads without a component fill in
 * DataBindingUtil.getDefaultComponent(). A subclass must pass the views to the constructor and
 * implement setActivity, while getActivity reads the stored field.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.amap.api.maps.MapView;
import com.alrolix.ytdriver.app.view.DragLayoutBottom;
import com.alrolix.ytdriver.app.view.RecyclerViewWithEmpty;
import com.alrolix.ytdriver.manage.ui.DriverPickSendTaskDetailsActivity;

public abstract class ActivityPicksendTaskdetailsBinding extends ViewDataBinding {
    @NonNull
    public final DragLayoutBottom dragLayout;
    @NonNull
    public final RelativeLayout relativeLayout;
    @NonNull
    public final ConstraintLayout constraintLayout;
    @NonNull
    public final LinearLayout firstLinearLayout;
    @NonNull
    public final LinearLayout secondLinearLayout;
    /**
     * Exposed like the other fields; this class calls none of its methods.
     */
    @NonNull
    public final MapView mapView;
    @NonNull
    public final RecyclerViewWithEmpty firstRecyclerView;
    @NonNull
    public final RecyclerViewWithEmpty secondRecyclerView;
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
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView firstTextViewBottom;
    @NonNull
    public final TextView secondTextViewBottom;
    @NonNull
    public final RelativeLayout bottomRelativeLayout;
    @NonNull
    public final LinearLayout firstBottomLinearLayout;
    @NonNull
    public final LinearLayout secondBottomLinearLayout;
    @Bindable
    protected DriverPickSendTaskDetailsActivity mActivity;

    /**
     * Twenty views arrive in a fixed order, and many share a type, so swapped arguments of the
     * same type compile yet assign the wrong view.
     */
    protected ActivityPicksendTaskdetailsBinding(Object _bindingComponent, View _root, int _localFieldCount, DragLayoutBottom dragLayout, RelativeLayout relativeLayout, ConstraintLayout constraintLayout, LinearLayout firstLinearLayout, LinearLayout secondLinearLayout, MapView mapView, RecyclerViewWithEmpty firstRecyclerView, RecyclerViewWithEmpty secondRecyclerView, TextView firstTextView, TextView secondTextView, TextView thirdTextView, TextView fourthTextView, TextView fifthTextView, View divider, ImageView imageView, TextView firstTextViewBottom, TextView secondTextViewBottom, RelativeLayout bottomRelativeLayout, LinearLayout firstBottomLinearLayout, LinearLayout secondBottomLinearLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dragLayout = dragLayout;
        this.relativeLayout = relativeLayout;
        this.constraintLayout = constraintLayout;
        this.firstLinearLayout = firstLinearLayout;
        this.secondLinearLayout = secondLinearLayout;
        this.mapView = mapView;
        this.firstRecyclerView = firstRecyclerView;
        this.secondRecyclerView = secondRecyclerView;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
        this.fourthTextView = fourthTextView;
        this.fifthTextView = fifthTextView;
        this.divider = divider;
        this.imageView = imageView;
        this.firstTextViewBottom = firstTextViewBottom;
        this.secondTextViewBottom = secondTextViewBottom;
        this.bottomRelativeLayout = bottomRelativeLayout;
        this.firstBottomLinearLayout = firstBottomLinearLayout;
        this.secondBottomLinearLayout = secondBottomLinearLayout;
    }

    public static ActivityPicksendTaskdetailsBinding bind(@NonNull View view) {
        // Supplies the default component before delegating to the deprecated overload.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPicksendTaskdetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the new tree is added to root, which may be null.
        return ActivityPicksendTaskdetailsBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPicksendTaskdetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return ActivityPicksendTaskdetailsBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityPicksendTaskdetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // The same layout id appears in the other inflate overload and in bind, and all must name
        // the same layout.
        return ViewDataBinding.<ActivityPicksendTaskdetailsBinding>inflateInternal(inflater, 2131493002, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ActivityPicksendTaskdetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityPicksendTaskdetailsBinding>inflateInternal(inflater, 2131493002, null, false, component);
    }

    @Deprecated
    public static ActivityPicksendTaskdetailsBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the library's binding for this layout id back to this type.
        return (ActivityPicksendTaskdetailsBinding)bind(component, view, 2131493002);
    }

    /**
     * Abstract so a caller holding this type can set the activity while the subclass decides how
     * it is stored.
     */
    public abstract void setActivity(@Nullable DriverPickSendTaskDetailsActivity activity);

    @Nullable
    public DriverPickSendTaskDetailsActivity getActivity() {
        // Returns the last stored reference, or null if none has been set.
        return mActivity;
    }
}
