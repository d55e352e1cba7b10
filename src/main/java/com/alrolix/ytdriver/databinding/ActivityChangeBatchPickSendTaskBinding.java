/*
 * Exposes three views of the activity_change_batch_pick_send_task layout: an inner LinearLayout, a
 * RecyclerViewWithEmpty and a plain View called firstView. It offers static ways to get a binding
 * for the layout. The inflate overloads inflate the layout, either attached to a root or on its
 * own, and bind() wraps a view that is already inflated. The overloads that take no component pass
 * DataBindingUtil's default component. The concrete subclass fills the fields through the
 * protected constructor.
 */
package com.alrolix.ytdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.view.RecyclerViewWithEmpty;

/**
 * Binding for activity_change_batch_pick_send_task.
 */
public abstract class ActivityChangeBatchPickSendTaskBinding extends ViewDataBinding {
  /**
   * This is a LinearLayout inside the layout, not its root. The root is kept separately by the
   * subclass.
   */
  @NonNull
  public final LinearLayout linearLayout;

  /**
   * An app view class. The binding only keeps the reference and sets nothing on it.
   */
  @NonNull
  public final RecyclerViewWithEmpty recyclerView;

  /**
   * Typed only as View, so callers get no narrower type for it.
   */
  @NonNull
  public final View firstView;

  protected ActivityChangeBatchPickSendTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linearLayout,
      RecyclerViewWithEmpty recyclerView,
      View firstView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearLayout = linearLayout;
    this.recyclerView = recyclerView;
    this.firstView = firstView;
  }

  @NonNull
  public static ActivityChangeBatchPickSendTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChangeBatchPickSendTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_change_batch_pick_send_task and returns the binding typed as this
    // class.
    return ViewDataBinding.<ActivityChangeBatchPickSendTaskBinding>inflateInternal(inflater, R.layout.activity_change_batch_pick_send_task, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChangeBatchPickSendTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChangeBatchPickSendTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attach set to false, the view is not added to any parent.
    return ViewDataBinding.<ActivityChangeBatchPickSendTaskBinding>inflateInternal(inflater, R.layout.activity_change_batch_pick_send_task, null, false, component);
  }

  public static ActivityChangeBatchPickSendTaskBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChangeBatchPickSendTaskBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up this layout's binding on the given view and casts it to this type.
    return (ActivityChangeBatchPickSendTaskBinding)bind(component, view, R.layout.activity_change_batch_pick_send_task);
  }
}
