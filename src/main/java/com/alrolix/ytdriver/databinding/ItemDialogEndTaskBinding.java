/*
 * Base type for the end-task dialog item layout. It holds the icon, title and view42 references
 * that the implementation passes in, and every static bind and inflate overload resolves the
 * layout through R.layout.item_dialog_end_task. The overloads without a component argument supply
 * DataBindingUtil's default component and delegate to the deprecated ones, so only those reach
 * bind and inflateInternal.
 */
package com.alrolix.ytdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrolix.ytdriver.R;

public abstract class ItemDialogEndTaskBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final View view42;

  /**
   * The views arrive already resolved from the implementation's bindings array; the local field
   * count is passed to ViewDataBinding unchanged.
   */
  protected ItemDialogEndTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView title, View view42) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.title = title;
    this.view42 = view42;
  }

  public static ItemDialogEndTaskBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemDialogEndTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDialogEndTaskBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The library returns the general binding type for the layout id, so the result is cast down
    // to this type.
    return (ItemDialogEndTaskBinding)bind(bindingComponent, view, R.layout.item_dialog_end_task);
  }

  @Deprecated
  @NonNull
  public static ItemDialogEndTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // When attachToRoot is true the inflated tree is added to root; when false, root only supplies
    // layout parameters.
    return (ItemDialogEndTaskBinding)inflateInternal(inflater, R.layout.item_dialog_end_task, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemDialogEndTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDialogEndTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // There is no parent and no attachment, so the root's layout attributes are not turned into
    // parameters; the caller must add the returned root to a container itself.
    return (ItemDialogEndTaskBinding)inflateInternal(inflater, R.layout.item_dialog_end_task, null, false, bindingComponent);
  }
}
