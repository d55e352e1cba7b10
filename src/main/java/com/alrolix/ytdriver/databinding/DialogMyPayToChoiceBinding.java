/*
 * Holds the five id'd views of dialog_my_pay_to_choice: an ImageView, two LinearLayouts and two
 * TextViews. The static factories give a caller the binding either by inflating the layout or by
 * attaching to an existing view from it. Overloads that take no component look up
 * DataBindingUtil.getDefaultComponent() and delegate, so inflation always goes through
 * inflateInternal and binding through the base bind, with the same layout id.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrolix.ytdriver.R;

/**
 * Binding for dialog_my_pay_to_choice.
 */
public abstract class DialogMyPayToChoiceBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout tagsLayout;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  /**
   * tagsLayout and container share a type, so the subclass must pass them in this parameter order.
   * A swap would still compile but would expose the wrong view under each name.
   */
  protected DialogMyPayToChoiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon,
      LinearLayout tagsLayout,
      LinearLayout container,
      TextView firstText,
      TextView secondText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.tagsLayout = tagsLayout;
    this.container = container;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @NonNull
  public static DialogMyPayToChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the new tree is added to root. Otherwise root, which may be null,
    // only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMyPayToChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogMyPayToChoiceBinding>inflateInternal(inflater, R.layout.dialog_my_pay_to_choice, root, attachToRoot, component);
  }

  @NonNull
  public static DialogMyPayToChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMyPayToChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given here, so the returned root view carries no parent layout parameters.
    return ViewDataBinding.<DialogMyPayToChoiceBinding>inflateInternal(inflater, R.layout.dialog_my_pay_to_choice, null, false, component);
  }

  public static DialogMyPayToChoiceBinding bind(@NonNull View view) {
    // Falls back to the default component before delegating.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogMyPayToChoiceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from dialog_my_pay_to_choice.
    return (DialogMyPayToChoiceBinding)bind(component, view, R.layout.dialog_my_pay_to_choice);
  }
}
