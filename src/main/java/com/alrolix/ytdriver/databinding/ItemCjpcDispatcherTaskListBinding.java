/*
 * Holds the views of the dispatcher task-list row layout and offers static inflate and bind entry
 * points for it. The layout has no bindable variable here, so the type carries views only. A
 * concrete subclass finds the views and passes them to the protected constructor, which stores
 * each one in a final field. inflate builds the views from item_cjpc_dispatcher_task_list,
 * optionally under a parent, and bind attaches to a tree already inflated from that layout.
 * Overloads without a component use DataBindingUtil's default.
 */
package com.alrolix.ytdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.noober.background.view.BLTextView;

public abstract class ItemCjpcDispatcherTaskListBinding extends ViewDataBinding {

    @NonNull
    public final TextView addressText;

    @NonNull
    public final TextView amountText;

    @NonNull
    public final BLTextView badgeText;

    @NonNull
    public final View bottomDivider;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final LinearLayout leftLayout;

    @NonNull
    public final View middleDivider;

    @NonNull
    public final TextView noteText;

    @NonNull
    public final TextView remarkText;

    @NonNull
    public final LinearLayout rightLayout;

    /**
     * The root view of the row, which the subclass takes from slot 0 of its bindings array.
     */
    @NonNull
    public final com.noober.background.view.BLConstraintLayout rootLayout;

    @NonNull
    public final View spacerView;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final View topDivider;

    /**
     * The parameter order is not the field order, and the subclass must pass views in this
     * sequence, with rootLayout last.
     */
    protected ItemCjpcDispatcherTaskListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView iconImage, ConstraintLayout contentLayout, LinearLayout leftLayout
        , LinearLayout rightLayout, TextView titleText, TextView subtitleText, TextView timeText
        , TextView statusText, TextView amountText, TextView addressText, BLTextView badgeText
        , TextView remarkText, TextView noteText, View topDivider, View middleDivider, View bottomDivider
        , View spacerView, com.noober.background.view.BLConstraintLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.contentLayout = contentLayout;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.timeText = timeText;
        this.statusText = statusText;
        this.amountText = amountText;
        this.addressText = addressText;
        this.badgeText = badgeText;
        this.remarkText = remarkText;
        this.noteText = noteText;
        this.topDivider = topDivider;
        this.middleDivider = middleDivider;
        this.bottomDivider = bottomDivider;
        this.spacerView = spacerView;
        this.rootLayout = rootLayout;
    }

    @NonNull
    public static ItemCjpcDispatcherTaskListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates using the default component; attachToRoot decides whether the new row is added
        // to root or only given layout params from it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCjpcDispatcherTaskListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the row gets no parent layout params.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemCjpcDispatcherTaskListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns the binding created for it, which is
        // then cast to this type.
        return (ItemCjpcDispatcherTaskListBinding)ViewDataBinding.inflateInternal(inflater, com.alrolix.ytdriver.R.layout.item_cjpc_dispatcher_task_list, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static ItemCjpcDispatcherTaskListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ItemCjpcDispatcherTaskListBinding)ViewDataBinding.inflateInternal(inflater, com.alrolix.ytdriver.R.layout.item_cjpc_dispatcher_task_list, null, false, component);
    }
    public static ItemCjpcDispatcherTaskListBinding bind(@NonNull View view) {
        // The view must be the root of a tree inflated from this layout, since the result is cast
        // to this type.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemCjpcDispatcherTaskListBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemCjpcDispatcherTaskListBinding)bind(component, view, com.alrolix.ytdriver.R.layout.item_cjpc_dispatcher_task_list);
    }
}
