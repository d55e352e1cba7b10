/*
 * Exposes the seven views of the picture capture layout as typed fields, with static factories
 * that inflate activity_up_load_pic or bind to a view already inflated from it. The subclass finds
 * the views by id and passes them to the protected constructor in slot order, and the constructor
 * assigns them one for one. The text-view field names do not follow the layout ids, so slot order
 * is what links each field to its view.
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
import com.alrolix.ytdriver.app.view.CameraPreviewView;
import com.alrolix.ytdriver.app.view.MyImageView;

/**
 * Binding for activity_up_load_pic.
 */
public abstract class ActivityUpLoadPicBinding extends ViewDataBinding {
  /**
   * Slot 1 is cast to CameraPreviewView, so the XML element with id maskView must be of this type.
   */
  @NonNull
  public final CameraPreviewView maskView;

  @NonNull
  public final MyImageView myivBorder;

  @NonNull
  public final ImageView firstImageView;

  /**
   * Receives the view with id tv_capture_tip, slot 4, despite its name.
   */
  @NonNull
  public final TextView secondTextView;

  /**
   * Receives the view with id tv_cancel, slot 5.
   */
  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final ImageView secondImageView;

  /**
   * Receives the view with id tv_confirm, slot 7.
   */
  @NonNull
  public final TextView thirdTextView;

  /**
   * Parameters arrive in slot order, 1 to 7. Reordering them here without matching the subclass
   * call mixes up the fields.
   */
  protected ActivityUpLoadPicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CameraPreviewView maskView,
      MyImageView myivBorder,
      ImageView firstImageView,
      TextView secondTextView,
      TextView firstTextView,
      ImageView secondImageView,
      TextView thirdTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.maskView = maskView;
    this.myivBorder = myivBorder;
    this.firstImageView = firstImageView;
    this.secondTextView = secondTextView;
    this.firstTextView = firstTextView;
    this.secondImageView = secondImageView;
    this.thirdTextView = thirdTextView;
  }

  /**
   * With attachToRoot true, the tree is added to root. With false, root only lends its layout
   * parameters.
   */
  @NonNull
  public static ActivityUpLoadPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUpLoadPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityUpLoadPicBinding>inflateInternal(inflater, R.layout.activity_up_load_pic, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUpLoadPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUpLoadPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityUpLoadPicBinding>inflateInternal(inflater, R.layout.activity_up_load_pic, null, false, component);
  }

  /**
   * The view must be inflated from activity_up_load_pic, since that layout id decides which
   * binding is created.
   */
  public static ActivityUpLoadPicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUpLoadPicBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityUpLoadPicBinding)bind(component, view, R.layout.activity_up_load_pic);
  }
}
