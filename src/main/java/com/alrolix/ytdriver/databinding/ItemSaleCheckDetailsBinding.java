/*
 * Holds typed references to thirty-seven views of the item_sale_check_details layout and offers
 * static factories that inflate that layout or attach to a view already inflated from it. No
 * bindable variable is declared, so the class serves view lookup only: a caller inflates or binds,
 * then reads the final fields directly. Every factory reaches ViewDataBinding.inflateInternal or
 * bind with the same layout resource, and because this class is abstract the object returned is a
 * concrete subclass that locates the views.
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

import com.alrolix.ytdriver.R;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;

public abstract class ItemSaleCheckDetailsBinding extends ViewDataBinding {
  /**
   * Each final field is filled once by the constructor with whatever view the subclass passes in
   * its position; check the subclass's argument list to see which layout id lands in which field.
   */
  @NonNull
  public final BLTextView submitButton;

  @NonNull
  public final BLTextView cancelButton;

  @NonNull
  public final BLTextView confirmButton;

  @NonNull
  public final BLTextView retryButton;

  @NonNull
  public final BLTextView closeButton;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final ImageView photoIcon;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final LinearLayout detailLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView remarkText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final TextView payText;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final TextView orderText;

  @NonNull
  public final TextView serialText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final BLLinearLayout thirdLayout;

  @NonNull
  public final LinearLayout fourthLayout;

  @NonNull
  public final LinearLayout fifthLayout;

  @NonNull
  public final BLLinearLayout sixthLayout;

  @NonNull
  public final LinearLayout seventhLayout;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final LinearLayout eighthLayout;

  @NonNull
  public final LinearLayout ninthLayout;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView topIcon;

  @NonNull
  public final ImageView bottomIcon;

  /**
   * Views are assigned by position, so the parameter order here must match the argument order the
   * subclass uses; _localFieldCount goes to the base class unchanged.
   */
  protected ItemSaleCheckDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BLTextView submitButton, BLTextView cancelButton,
      BLTextView confirmButton, BLTextView retryButton, BLTextView closeButton,
      ImageView arrowIcon, ImageView photoIcon, ImageView statusIcon, LinearLayout detailLayout,
      TextView nameText, TextView priceText, TextView countText, TextView dateText,
      TextView timeText, TextView remarkText, TextView amountText, TextView totalText,
      TextView payText, TextView discountText, TextView orderText, TextView serialText,
      TextView noteText, LinearLayout firstLayout, LinearLayout secondLayout,
      BLLinearLayout thirdLayout, LinearLayout fourthLayout, LinearLayout fifthLayout,
      BLLinearLayout sixthLayout, LinearLayout seventhLayout, ConstraintLayout constraintLayout,
      LinearLayout eighthLayout, LinearLayout ninthLayout, ImageView leftIcon, ImageView rightIcon,
      View divider, ImageView topIcon, ImageView bottomIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.retryButton = retryButton;
    this.closeButton = closeButton;
    this.arrowIcon = arrowIcon;
    this.photoIcon = photoIcon;
    this.statusIcon = statusIcon;
    this.detailLayout = detailLayout;
    this.nameText = nameText;
    this.priceText = priceText;
    this.countText = countText;
    this.dateText = dateText;
    this.timeText = timeText;
    this.remarkText = remarkText;
    this.amountText = amountText;
    this.totalText = totalText;
    this.payText = payText;
    this.discountText = discountText;
    this.orderText = orderText;
    this.serialText = serialText;
    this.noteText = noteText;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.fourthLayout = fourthLayout;
    this.fifthLayout = fifthLayout;
    this.sixthLayout = sixthLayout;
    this.seventhLayout = seventhLayout;
    this.constraintLayout = constraintLayout;
    this.eighthLayout = eighthLayout;
    this.ninthLayout = ninthLayout;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.divider = divider;
    this.topIcon = topIcon;
    this.bottomIcon = bottomIcon;
  }

  /**
   * Uses the app-wide default component; with attachToRoot true the inflated view is added to
   * root, with false root only supplies layout params.
   */
  @NonNull
  public static ItemSaleCheckDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Explicit-component overload; the non-deprecated three-argument form forwards here with the
   * default component.
   */
  @Deprecated
  @NonNull
  public static ItemSaleCheckDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSaleCheckDetailsBinding>inflateInternal(inflater, R.layout.item_sale_check_details, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root has no layout params until it is placed in a container.
   */
  @NonNull
  public static ItemSaleCheckDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the parented form but with root null and attachToRoot false.
   */
  @Deprecated
  @NonNull
  public static ItemSaleCheckDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSaleCheckDetailsBinding>inflateInternal(inflater, R.layout.item_sale_check_details, null, false, component);
  }

  /**
   * Attaches to a view already inflated from item_sale_check_details; the cast in the overload
   * assumes the view came from that layout.
   */
  public static ItemSaleCheckDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSaleCheckDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemSaleCheckDetailsBinding)bind(component, view, R.layout.item_sale_check_details);
  }
}
