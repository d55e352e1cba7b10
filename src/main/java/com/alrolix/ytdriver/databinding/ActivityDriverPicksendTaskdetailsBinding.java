/*
 * Exposes typed references to the views of the activity_driver_picksend_taskdetails layout, along
 * with one nullable DriverPickSendTaskDetailsActivity variable. The views arrive already resolved
 * through the protected constructor and are stored in final fields. Instances come from the
 * inflate overloads or from bind on an existing view. The overloads without a component argument
 * fill in DataBindingUtil's default component and forward to the deprecated forms. Those forms
 * call ViewDataBinding with this layout id, and the concrete subclass implements setActivity.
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

import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.view.DragLayoutBottom;
import com.alrolix.ytdriver.app.view.RecyclerViewWithEmpty;
import com.alrolix.ytdriver.manage.ui.DriverPickSendTaskDetailsActivity;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLView;

public abstract class ActivityDriverPicksendTaskdetailsBinding extends ViewDataBinding {
  /**
   * Typed as the app's DragLayoutBottom, so callers can reach its own methods without a cast.
   */
  @NonNull
  public final DragLayoutBottom dragLayout;

  @NonNull
  public final RelativeLayout contentLayout;

  /**
   * BLView and BLLinearLayout come from the com.noober.background library. These fields keep those
   * types instead of plain View or LinearLayout.
   */
  @NonNull
  public final BLView panelView;

  /**
   * Plain View fields such as the dividers carry no widget-specific API; they are exposed only as
   * views.
   */
  @NonNull
  public final View topDivider;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView statusText;

  /**
   * The header is a ConstraintLayout. Any code that changes its children's positions must use
   * ConstraintLayout params.
   */
  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final BLLinearLayout cardLayout;

  @NonNull
  public final BLView cardPanelView;

  @NonNull
  public final View cardTopDivider;

  @NonNull
  public final View cardBottomDivider;

  @NonNull
  public final LinearLayout pickupLayout;

  @NonNull
  public final LinearLayout dropoffLayout;

  @NonNull
  public final LinearLayout timeLayout;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final LinearLayout extraLayout;

  /**
   * Both lists use the app's RecyclerViewWithEmpty type rather than a plain RecyclerView.
   */
  @NonNull
  public final RecyclerViewWithEmpty firstList;

  @NonNull
  public final RecyclerViewWithEmpty secondList;

  /**
   * The value texts are named by position only. Which layout slot each one holds is fixed by the
   * subclass constructor.
   */
  @NonNull
  public final TextView firstValueText;

  @NonNull
  public final TextView secondValueText;

  @NonNull
  public final TextView thirdValueText;

  @NonNull
  public final TextView fourthValueText;

  @NonNull
  public final TextView fifthValueText;

  @NonNull
  public final TextView sixthValueText;

  @NonNull
  public final TextView seventhValueText;

  @NonNull
  public final TextView eighthValueText;

  @NonNull
  public final TextView ninthValueText;

  /**
   * separatorView, like the dividers, is a plain View with no more specific type.
   */
  @NonNull
  public final View separatorView;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final TextView tenthValueText;

  @NonNull
  public final ImageView thirdIcon;

  @NonNull
  public final TextView eleventhValueText;

  @NonNull
  public final RelativeLayout footerLayout;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  /**
   * Assigned through the subclass's setActivity and read back by getActivity. It is null until
   * set.
   */
  @Bindable
  protected DriverPickSendTaskDetailsActivity activity;

  /**
   * Takes 39 views in one fixed order that the subclass must match exactly. Many parameters share
   * a type, so swapping two of them still compiles but wires the wrong view to a field.
   */
  protected ActivityDriverPicksendTaskdetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DragLayoutBottom dragLayout, RelativeLayout contentLayout,
      BLView panelView, View topDivider, View bottomDivider, LinearLayout infoLayout,
      TextView titleText, TextView subtitleText, TextView statusText,
      ConstraintLayout headerLayout, BLLinearLayout cardLayout, BLView cardPanelView,
      View cardTopDivider, View cardBottomDivider, LinearLayout pickupLayout,
      LinearLayout dropoffLayout, LinearLayout timeLayout, LinearLayout priceLayout,
      LinearLayout extraLayout, RecyclerViewWithEmpty firstList, RecyclerViewWithEmpty secondList,
      TextView firstValueText, TextView secondValueText, TextView thirdValueText,
      TextView fourthValueText, TextView fifthValueText, TextView sixthValueText,
      TextView seventhValueText, TextView eighthValueText, TextView ninthValueText,
      View separatorView, ImageView firstIcon, ImageView secondIcon, TextView tenthValueText,
      ImageView thirdIcon, TextView eleventhValueText, RelativeLayout footerLayout,
      LinearLayout buttonLayout, LinearLayout bottomLayout) {
    // _localFieldCount goes straight to the base class; the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.dragLayout = dragLayout;
    this.contentLayout = contentLayout;
    this.panelView = panelView;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.infoLayout = infoLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.statusText = statusText;
    this.headerLayout = headerLayout;
    this.cardLayout = cardLayout;
    this.cardPanelView = cardPanelView;
    this.cardTopDivider = cardTopDivider;
    this.cardBottomDivider = cardBottomDivider;
    this.pickupLayout = pickupLayout;
    this.dropoffLayout = dropoffLayout;
    this.timeLayout = timeLayout;
    this.priceLayout = priceLayout;
    this.extraLayout = extraLayout;
    this.firstList = firstList;
    this.secondList = secondList;
    this.firstValueText = firstValueText;
    this.secondValueText = secondValueText;
    this.thirdValueText = thirdValueText;
    this.fourthValueText = fourthValueText;
    this.fifthValueText = fifthValueText;
    this.sixthValueText = sixthValueText;
    this.seventhValueText = seventhValueText;
    this.eighthValueText = eighthValueText;
    this.ninthValueText = ninthValueText;
    this.separatorView = separatorView;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.tenthValueText = tenthValueText;
    this.thirdIcon = thirdIcon;
    this.eleventhValueText = eleventhValueText;
    this.footerLayout = footerLayout;
    this.buttonLayout = buttonLayout;
    this.bottomLayout = bottomLayout;
  }

  /**
   * Implemented by the subclass, which stores the reference in the activity field above.
   */
  public abstract void setActivity(@Nullable DriverPickSendTaskDetailsActivity activity);

  @Nullable
  public DriverPickSendTaskDetailsActivity getActivity() {
    return activity;
  }

  @NonNull
  public static ActivityDriverPicksendTaskdetailsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, so callers that have none can use this form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDriverPicksendTaskdetailsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent and uses the default component, so the result is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDriverPicksendTaskdetailsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // When attachToRoot is true and root is non-null, the hierarchy is added to root. In both
    // cases the binding is returned.
    return ViewDataBinding.<ActivityDriverPicksendTaskdetailsBinding>inflateInternal(inflater, R.layout.activity_driver_picksend_taskdetails, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityDriverPicksendTaskdetailsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the view stays detached and the root's layout attributes are not
    // resolved against a parent.
    return ViewDataBinding.<ActivityDriverPicksendTaskdetailsBinding>inflateInternal(inflater, R.layout.activity_driver_picksend_taskdetails, null, false, component);
  }

  public static ActivityDriverPicksendTaskdetailsBinding bind(@NonNull View view) {
    // Binds an already inflated view instead of creating a new hierarchy.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDriverPicksendTaskdetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast only holds when the view was inflated from activity_driver_picksend_taskdetails.
    return (ActivityDriverPicksendTaskdetailsBinding)bind(component, view, R.layout.activity_driver_picksend_taskdetails);
  }
}
