/*
 * Base type for an exchange-order log row. It exposes the row's nine views, keeps the LogList bean
 * in a @Bindable field, and sends every bind and inflate overload to
 * R.layout.item_driver_exchange_order_record. The implementation supplies the views through the
 * constructor and overrides setBean, which updates mBean and triggers a rebind; getBean only reads
 * that field.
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

import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.manage.bean.ExchangeOrderLogBean;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLView;

public abstract class ItemDriverExchangeOrderRecordBinding extends ViewDataBinding {
  @NonNull
  public final BLView blView13;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final BLLinearLayout outline;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvRight2;

  @NonNull
  public final TextView typeText;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Only the implementation's setBean writes this field; it is null until the first call, and
   * getBean returns whatever was last assigned.
   */
  @Bindable
  protected ExchangeOrderLogBean.LogList mBean;

  /**
   * The views come in already resolved. outline receives the implementation's slot 0, the layout
   * root, and linearLayout and the other non-text views come from its id table.
   */
  protected ItemDriverExchangeOrderRecordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BLView blView13, ImageView leftIcon, BLLinearLayout outline,
      TextView timeText, TextView title, TextView tvRight, TextView tvRight2, TextView typeText,
      LinearLayout linearLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blView13 = blView13;
    this.leftIcon = leftIcon;
    this.outline = outline;
    this.timeText = timeText;
    this.title = title;
    this.tvRight = tvRight;
    this.tvRight2 = tvRight2;
    this.typeText = typeText;
    this.linearLayout = linearLayout;
  }

  /**
   * Implementations store the bean, mark it dirty and schedule a rebind; a null bean is accepted
   * and leaves the row with empty or null-derived text.
   */
  public abstract void setBean(@Nullable ExchangeOrderLogBean.LogList bean);

  @Nullable
  public ExchangeOrderLogBean.LogList getBean() {
    return mBean;
  }

  public static ItemDriverExchangeOrderRecordBinding bind(@NonNull View view) {
    // This passes the default component, so the result matches calling the deprecated overload
    // with DataBindingUtil.getDefaultComponent().
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemDriverExchangeOrderRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDriverExchangeOrderRecordBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The library returns the general binding type for this layout id, so the result is cast to
    // this row's type.
    return (ItemDriverExchangeOrderRecordBinding)bind(bindingComponent, view, R.layout.item_driver_exchange_order_record);
  }

  @Deprecated
  @NonNull
  public static ItemDriverExchangeOrderRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ItemDriverExchangeOrderRecordBinding)inflateInternal(inflater, R.layout.item_driver_exchange_order_record, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemDriverExchangeOrderRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDriverExchangeOrderRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // There is no parent and no attachment, so the root's layout attributes are not turned into
    // parameters; the caller adds the returned view to a container.
    return (ItemDriverExchangeOrderRecordBinding)inflateInternal(inflater, R.layout.item_driver_exchange_order_record, null, false, bindingComponent);
  }
}
