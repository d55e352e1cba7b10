/*
 * Holds the views of the dispatcher send-order card and the vehicle-driver bean shown in it, and
 * offers static ways to obtain a binding for that layout. inflate creates the views from
 * item_cjpc_dispatcher_send_order, while bind attaches to a view tree that was already inflated
 * from it. The overloads without a component fill in DataBindingUtil's default component. A
 * concrete subclass supplies the views through the protected constructor and implements setBean.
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

import com.alrolix.ytdriver.ralvator.bean.CJPCVehicleDriverBean;

public abstract class ItemCjpcDispatcherSendOrderBinding extends ViewDataBinding {

    @NonNull
    public final com.alrolix.ytdriver.app.view.ShadowCardView cardView;

    @NonNull
    public final TextView driverLabelText;

    @NonNull
    public final TextView driverNameText;

    @NonNull
    public final TextView driverPhoneText;

    @NonNull
    public final View dividerView;

    @NonNull
    public final TextView orderTitleText;

    @NonNull
    public final TextView seatNumText;

    @NonNull
    public final TextView vehicleNoText;

    @NonNull
    public final TextView vehicleSelfCodeText;

    @NonNull
    public final TextView vehicleTypeBrandText;

    /**
     * Marked bindable so observers can be notified by property id when it changes; getBean returns
     * it as stored, possibly null.
     */
    @Bindable
    protected CJPCVehicleDriverBean mBean;

    /**
     * The parameters come in a different order from the field declarations, and subclasses must
     * pass views in this parameter order, which the assignments below follow.
     */
    protected ItemCjpcDispatcherSendOrderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.alrolix.ytdriver.app.view.ShadowCardView cardView, TextView orderTitleText, TextView driverNameText
        , TextView driverPhoneText, TextView driverLabelText, TextView seatNumText
        , TextView vehicleSelfCodeText, TextView vehicleNoText, TextView vehicleTypeBrandText
        , View dividerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.orderTitleText = orderTitleText;
        this.driverNameText = driverNameText;
        this.driverPhoneText = driverPhoneText;
        this.driverLabelText = driverLabelText;
        this.seatNumText = seatNumText;
        this.vehicleSelfCodeText = vehicleSelfCodeText;
        this.vehicleNoText = vehicleNoText;
        this.vehicleTypeBrandText = vehicleTypeBrandText;
        this.dividerView = dividerView;
    }

    /**
     * Implementations store the bean and decide whether and when the views are refreshed.
     */
    public abstract void setBean(@Nullable CJPCVehicleDriverBean Bean);

    @Nullable
    public CJPCVehicleDriverBean getBean() {
        return mBean;
    }

    @NonNull
    public static ItemCjpcDispatcherSendOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root and attachToRoot pass through unchanged; with attachToRoot false the new view is
        // returned without being added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCjpcDispatcherSendOrderBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so no parent layout params are applied to the card.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemCjpcDispatcherSendOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns the binding created for it, which is
        // then cast to this type.
        return (ItemCjpcDispatcherSendOrderBinding)ViewDataBinding.inflateInternal(inflater, com.alrolix.ytdriver.R.layout.item_cjpc_dispatcher_send_order, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static ItemCjpcDispatcherSendOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ItemCjpcDispatcherSendOrderBinding)ViewDataBinding.inflateInternal(inflater, com.alrolix.ytdriver.R.layout.item_cjpc_dispatcher_send_order, null, false, component);
    }
    public static ItemCjpcDispatcherSendOrderBinding bind(@NonNull View view) {
        // The view must be the root of a tree inflated from this layout, since the returned
        // binding is cast to this type.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemCjpcDispatcherSendOrderBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemCjpcDispatcherSendOrderBinding)bind(component, view, com.alrolix.ytdriver.R.layout.item_cjpc_dispatcher_send_order);
    }
}
