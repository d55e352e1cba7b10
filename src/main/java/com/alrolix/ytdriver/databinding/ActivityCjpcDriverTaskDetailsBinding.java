/*
 * Gives the task details screen typed access to its views: one final field per view, plus a
 * nullable Taskorderinfo bean. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind, and each passes the same layout
 * constant. The library then builds the concrete subclass, whose constructor hands each view
 * positionally to the protected constructor here. Callers get an instance from inflate or bind,
 * read views from the fields, and pass data in through setBean, which the subclass implements.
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

import com.alrolix.ytdriver.app.view.RecyclerViewWithEmpty;
import com.alrolix.ytdriver.app.view.ShadowCardView;
import com.alrolix.ytdriver.manage.bean.Taskorderinfo;
import com.noober.background.view.BLTextView;

/**
 * Abstract because storing the variable and rebinding belong to the Impl subclass; this class
 * fixes the field set and the ways an instance is obtained.
 */
public abstract class ActivityCjpcDriverTaskDetailsBinding extends ViewDataBinding {
  /**
   * Each view field is assigned exactly once, in the constructor, from the slot array the subclass
   * builds.
   */
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RecyclerViewWithEmpty recyclerView;

  @NonNull
  public final TextView textTop;

  @NonNull
  public final TextView textLeft;

  @NonNull
  public final TextView textRight;

  @NonNull
  public final BLTextView blTextView;

  @NonNull
  public final TextView textInfo;

  @NonNull
  public final TextView textDetail;

  @NonNull
  public final TextView textStatus;

  @NonNull
  public final TextView textTime;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final TextView textRemark;

  @NonNull
  public final ShadowCardView shadowCard;

  @NonNull
  public final View dividerMiddle;

  @NonNull
  public final View dividerLower;

  @NonNull
  public final RelativeLayout relativeContainer;

  @NonNull
  public final View dividerEnd;

  @NonNull
  public final LinearLayout linearFooter;

  /**
   * Written only by the subclass's setBean and returned by getBean, so it is null until a bean is
   * set.
   */
  @Bindable
  protected Taskorderinfo mBean;

  /**
   * Views arrive by position, so this parameter order must match the argument order in the
   * subclass's super call. Swapping two arguments of the same type, such as textLeft and
   * textRight, still compiles but wires the wrong view to each field.
   */
  protected ActivityCjpcDriverTaskDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageView, ConstraintLayout constraintLayout,
      LinearLayout linearLayout, RecyclerViewWithEmpty recyclerView, TextView textTop,
      TextView textLeft, TextView textRight, BLTextView blTextView, TextView textInfo,
      TextView textDetail, TextView textStatus, TextView textTime, View dividerTop,
      View dividerBottom, TextView textRemark, ShadowCardView shadowCard, View dividerMiddle,
      View dividerLower, RelativeLayout relativeContainer, View dividerEnd,
      LinearLayout linearFooter) {
    // The subclass passes 0 as _localFieldCount, so the base class tracks no observable fields for
    // this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.constraintLayout = constraintLayout;
    this.linearLayout = linearLayout;
    this.recyclerView = recyclerView;
    this.textTop = textTop;
    this.textLeft = textLeft;
    this.textRight = textRight;
    this.blTextView = blTextView;
    this.textInfo = textInfo;
    this.textDetail = textDetail;
    this.textStatus = textStatus;
    this.textTime = textTime;
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
    this.textRemark = textRemark;
    this.shadowCard = shadowCard;
    this.dividerMiddle = dividerMiddle;
    this.dividerLower = dividerLower;
    this.relativeContainer = relativeContainer;
    this.dividerEnd = dividerEnd;
    this.linearFooter = linearFooter;
  }

  /**
   * The concrete binding decides how a new bean is handled; the Impl keeps only the reference.
   */
  public abstract void setBean(@Nullable Taskorderinfo bean);

  /**
   * Returns the bean most recently passed to setBean, or null if none has been set yet.
   */
  @Nullable
  public Taskorderinfo getBean() {
    return mBean;
  }

  /**
   * Fills in the default binding component. As with LayoutInflater, a non-null root supplies
   * layout params for the inflated root, and attachToRoot decides whether that root is also added
   * to it.
   */
  @NonNull
  public static ActivityCjpcDriverTaskDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the caller must place the returned root in a view tree itself.
   */
  @NonNull
  public static ActivityCjpcDriverTaskDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The deprecated overloads take the component explicitly. All inflate paths end here or in the
   * next overload.
   */
  @Deprecated
  @NonNull
  public static ActivityCjpcDriverTaskDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast relies on the library returning this layout's binding class; if the constant named
    // another layout, this cast would throw ClassCastException.
    return (ActivityCjpcDriverTaskDetailsBinding)ViewDataBinding.inflateInternal(inflater, 2131492926, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityCjpcDriverTaskDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityCjpcDriverTaskDetailsBinding)ViewDataBinding.inflateInternal(inflater, 2131492926, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from this layout instead of inflating a new one.
   */
  public static ActivityCjpcDriverTaskDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCjpcDriverTaskDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Uses the same constant as inflate, so bind and inflate always refer to one layout.
    return (ActivityCjpcDriverTaskDetailsBinding)ViewDataBinding.bind(component, view, 2131492926);
  }
}
