/*
 * Gives the dispatcher condition screen typed access to its views: labels, value texts, two input
 * fields, two lists and several row containers. It also holds a nullable BaseViewModel. The
 * inflate overloads and bind all pass the same layout constant to ViewDataBinding, which returns
 * the concrete Impl class. That class's constructor fills every final field through the protected
 * constructor. After obtaining an instance, callers read the views directly and supply the model
 * through setData.
 */
package com.alrolix.ytdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolix.ytdriver.app.ui.BaseViewModel;

/**
 * Abstract so the subclass owns variable storage and the dirty-flag state.
 */
public abstract class ActivityCjpcdispatcherConditionBinding extends ViewDataBinding {
  /**
   * Each field is final and set once, in the constructor, from the positional array the subclass
   * builds.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * Exposed so callers can read or watch the typed text; nothing in this binding writes to it.
   */
  @NonNull
  public final EditText searchInput;

  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final ImageView imageSecond;

  @NonNull
  public final LinearLayout linearFirst;

  @NonNull
  public final LinearLayout linearSecond;

  @NonNull
  public final LinearLayout linearThird;

  @NonNull
  public final LinearLayout linearFourth;

  @NonNull
  public final RecyclerView recyclerFirst;

  @NonNull
  public final RecyclerView recyclerSecond;

  @NonNull
  public final TextView textLabelOne;

  @NonNull
  public final TextView textLabelTwo;

  @NonNull
  public final TextView textLabelThree;

  @NonNull
  public final TextView textLabelFour;

  @NonNull
  public final TextView textLabelFive;

  @NonNull
  public final EditText inputSecond;

  @NonNull
  public final TextView textValueOne;

  @NonNull
  public final TextView textValueTwo;

  @NonNull
  public final TextView textValueThree;

  @NonNull
  public final TextView textValueFour;

  @NonNull
  public final LinearLayout linearFooter;

  /**
   * Set only by the subclass's setData and returned by getData; null until a model is assigned.
   */
  @Bindable
  protected BaseViewModel mData;

  /**
   * Arguments arrive by position, including five LinearLayouts and nine TextViews. Reordering
   * parameters without changing the subclass's super call in the same way still compiles but binds
   * the wrong views.
   */
  protected ActivityCjpcdispatcherConditionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout constraintLayout, EditText searchInput,
      ImageView imageFirst, ImageView imageSecond, LinearLayout linearFirst,
      LinearLayout linearSecond, LinearLayout linearThird, LinearLayout linearFourth,
      RecyclerView recyclerFirst, RecyclerView recyclerSecond, TextView textLabelOne,
      TextView textLabelTwo, TextView textLabelThree, TextView textLabelFour, TextView textLabelFive,
      EditText inputSecond, TextView textValueOne, TextView textValueTwo, TextView textValueThree,
      TextView textValueFour, LinearLayout linearFooter) {
    // The subclass passes 0, so the base class registers no observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout = constraintLayout;
    this.searchInput = searchInput;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.linearFirst = linearFirst;
    this.linearSecond = linearSecond;
    this.linearThird = linearThird;
    this.linearFourth = linearFourth;
    this.recyclerFirst = recyclerFirst;
    this.recyclerSecond = recyclerSecond;
    this.textLabelOne = textLabelOne;
    this.textLabelTwo = textLabelTwo;
    this.textLabelThree = textLabelThree;
    this.textLabelFour = textLabelFour;
    this.textLabelFive = textLabelFive;
    this.inputSecond = inputSecond;
    this.textValueOne = textValueOne;
    this.textValueTwo = textValueTwo;
    this.textValueThree = textValueThree;
    this.textValueFour = textValueFour;
    this.linearFooter = linearFooter;
  }

  /**
   * The concrete binding decides what storing a model involves; here it only keeps the reference.
   */
  public abstract void setData(@Nullable BaseViewModel data);

  /**
   * Returns the model last given to setData, or null before the first call.
   */
  @Nullable
  public BaseViewModel getData() {
    return mData;
  }

  /**
   * Supplies the default component; a non-null root supplies layout params, and attachToRoot
   * decides whether the new view is added to it.
   */
  @NonNull
  public static ActivityCjpcdispatcherConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, leaving the caller to place the returned root in a view tree.
   */
  @NonNull
  public static ActivityCjpcdispatcherConditionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Both deprecated inflate overloads use the layout constant that bind also uses, so every entry
   * point yields the same layout.
   */
  @Deprecated
  @NonNull
  public static ActivityCjpcdispatcherConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Casting succeeds only because the library builds this layout's Impl; another layout's
    // constant would throw ClassCastException here.
    return (ActivityCjpcdispatcherConditionBinding)ViewDataBinding.inflateInternal(inflater, 2131492927, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityCjpcdispatcherConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as above, with no parent and no attachment.
    return (ActivityCjpcdispatcherConditionBinding)ViewDataBinding.inflateInternal(inflater, 2131492927, null, false, component);
  }

  /**
   * For a view tree already inflated from this layout, this wraps it instead of inflating again.
   */
  public static ActivityCjpcdispatcherConditionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCjpcdispatcherConditionBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityCjpcdispatcherConditionBinding)ViewDataBinding.bind(component, view, 2131492927);
  }
}
