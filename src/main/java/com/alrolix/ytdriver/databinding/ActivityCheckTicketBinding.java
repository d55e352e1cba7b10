/*
 * Gives typed access to the views of one ticket-checking layout and to a bindable
 * CheckTicketViewModel. Every static inflate and bind overload ends in the ViewDataBinding base
 * class with the same layout id. The base class then returns a concrete subclass, which fills the
 * final view fields through the protected constructor and decides what setData does. getData only
 * reads back the mData field that setData writes.
 */
package com.alrolix.ytdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.alrolix.ytdriver.handsale.viewmodel.CheckTicketViewModel;
import com.noober.background.view.BLLinearLayout;

public abstract class ActivityCheckTicketBinding extends ViewDataBinding {
  @NonNull
  public final BLLinearLayout ticketPanelA;

  @NonNull
  public final BLLinearLayout ticketPanelB;

  @NonNull
  public final BLLinearLayout ticketPanelC;

  @NonNull
  public final BLLinearLayout ticketPanelD;

  @NonNull
  public final LinearLayout ticketContainer;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView statusView;

  @NonNull
  public final TextView priceView;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final ViewPager2 ticketPager;

  /**
   * Marked Bindable so the data binding library treats it as the layout's data variable. It is
   * null until the subclass's setData stores a model, and getData returns whatever was stored
   * last.
   */
  @Bindable
  protected CheckTicketViewModel mData;

  /**
   * Receives views the subclass has already found in the inflated tree. The base constructor runs
   * first, and each view is stored once in a final field, so a binding keeps the same views for
   * its whole life.
   */
  protected ActivityCheckTicketBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BLLinearLayout ticketPanelA, BLLinearLayout ticketPanelB, BLLinearLayout ticketPanelC,
      BLLinearLayout ticketPanelD, LinearLayout ticketContainer, TextView titleView,
      TextView statusView, TextView priceView, TextView dateView, ViewPager2 ticketPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ticketPanelA = ticketPanelA;
    this.ticketPanelB = ticketPanelB;
    this.ticketPanelC = ticketPanelC;
    this.ticketPanelD = ticketPanelD;
    this.ticketContainer = ticketContainer;
    this.titleView = titleView;
    this.statusView = statusView;
    this.priceView = priceView;
    this.dateView = dateView;
    this.ticketPager = ticketPager;
  }

  public abstract void setData(@Nullable CheckTicketViewModel data);

  @Nullable
  public CheckTicketViewModel getData() {
    return mData;
  }

  @NonNull
  public static ActivityCheckTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Convenience form that fills in DataBindingUtil's default component and hands off to the
    // four-argument overload that carries it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCheckTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCheckTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached, so the returned root has no parent until the
    // caller adds it to a hierarchy.
    return ViewDataBinding.<ActivityCheckTicketBinding>inflateInternal(inflater, 2131492909, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivityCheckTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes root and attachToRoot straight through, so the layout can be added to root while it
    // is inflated.
    return ViewDataBinding.<ActivityCheckTicketBinding>inflateInternal(inflater, 2131492909, root, attachToRoot, component);
  }

  public static ActivityCheckTicketBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCheckTicketBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the base class producing a binding for this same layout id from the given
    // view.
    return (ActivityCheckTicketBinding)bind(component, view, 2131492909);
  }
}
