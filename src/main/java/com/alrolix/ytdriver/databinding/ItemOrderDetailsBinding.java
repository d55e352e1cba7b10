/*
 * Holds typed references to the views of an order-details item, plus a BookOrder variable that
 * supplies their text. A subclass passes in views already found in the inflated tree and
 * implements setBean, which stores into mBean; getBean returns that field. The static inflate
 * overloads create a new view tree, and the bind overloads attach to an existing one. Every path
 * reaches ViewDataBinding with the same layout constant, adding DataBindingUtil's default
 * component where none is given.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrolix.ytdriver.manage.bean.BookOrder;
import com.noober.background.view.BLTextView;

public abstract class ItemOrderDetailsBinding extends ViewDataBinding {
  @NonNull
  public final TextView payStatusText;

  @NonNull
  public final View dividerRight;

  @NonNull
  public final View dividerLeft;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView labelTextTwo;

  @NonNull
  public final TextView labelTextThree;

  @NonNull
  public final TextView putAddressText;

  @NonNull
  public final TextView endStationText;

  @NonNull
  public final TextView needPayAmountText;

  @NonNull
  public final TextView createTimeText;

  @NonNull
  public final TextView startStationText;

  /**
   * realNameText is a BLTextView. The subclass casts its slot to that type and sets its text from
   * bean.isrealnametext.
   */
  @NonNull
  public final BLTextView realNameText;

  @NonNull
  public final TextView ticketNumText;

  @NonNull
  public final TextView takeAddressText;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final View dividerTop;

  /**
   * The BookOrder whose fields fill the text views. It is null until setBean runs, and in that
   * case the subclass leaves every value it would read from it as null.
   */
  @Bindable
  protected BookOrder mBean;

  /**
   * The parameters run in a different order than the fields above. The subclass passes views by
   * position, so a swap between two View or two TextView parameters compiles but binds the wrong
   * view.
   */
  protected ItemOrderDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView payStatusText, View dividerRight, View dividerLeft, ImageView avatarImage,
      View line, LinearLayout infoLayout, TextView labelText, TextView labelTextTwo,
      TextView labelTextThree, TextView putAddressText, TextView endStationText,
      TextView needPayAmountText, TextView createTimeText, TextView startStationText,
      BLTextView realNameText, TextView ticketNumText, TextView takeAddressText,
      View dividerBottom, View dividerTop) {
    // The subclass passes 0 local fields because BookOrder is read as a plain object, not
    // observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.payStatusText = payStatusText;
    this.dividerRight = dividerRight;
    this.dividerLeft = dividerLeft;
    this.avatarImage = avatarImage;
    this.line = line;
    this.infoLayout = infoLayout;
    this.labelText = labelText;
    this.labelTextTwo = labelTextTwo;
    this.labelTextThree = labelTextThree;
    this.putAddressText = putAddressText;
    this.endStationText = endStationText;
    this.needPayAmountText = needPayAmountText;
    this.createTimeText = createTimeText;
    this.startStationText = startStationText;
    this.realNameText = realNameText;
    this.ticketNumText = ticketNumText;
    this.takeAddressText = takeAddressText;
    this.dividerBottom = dividerBottom;
    this.dividerTop = dividerTop;
  }

  /**
   * Each implementation decides whether setting a bean schedules a rebind. The order-details one
   * does, by raising a dirty flag.
   */
  public abstract void setBean(@Nullable BookOrder bean);

  @Nullable
  public BookOrder getBean() {
    return mBean;
  }

  @NonNull
  public static ItemOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new tree is added to root. With false, root only supplies layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both deprecated inflate forms pass the same layout constant that bind uses. Changing one
    // without the others breaks the match between inflated and bound views.
    return ViewDataBinding.<ItemOrderDetailsBinding>inflateInternal(inflater, 2131493222, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing no parent means the root view gets no layout params from a container.
    return ViewDataBinding.<ItemOrderDetailsBinding>inflateInternal(inflater, 2131493222, null, false, component);
  }

  public static ItemOrderDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemOrderDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from this layout. The cast relies on the framework returning
    // this class's subclass for that constant.
    return (ItemOrderDetailsBinding)bind(component, view, 2131493222);
  }
}
