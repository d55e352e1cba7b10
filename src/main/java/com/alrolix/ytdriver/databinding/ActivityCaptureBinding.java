/*
 * Exposes the views of the activity_capture layout: the camera preview, a border image, the
 * picture view, a tip text, the cancel and confirm texts, and the take-picture button. The binding
 * holds them as final fields that the subclass fills through the protected constructor. The static
 * inflate overloads inflate the layout, either attached to a root or on its own, and bind() wraps
 * a view that is already inflated. The overloads that take no component pass DataBindingUtil's
 * default component.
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
 * Binding for activity_capture.
 */
public abstract class ActivityCaptureBinding extends ViewDataBinding {
  /**
   * A view class from this app. The binding only keeps a reference to it and never calls into it.
   */
  @NonNull
  public final CameraPreviewView previewView;

  /**
   * Also an app view class, held the same way and set from slot 2.
   */
  @NonNull
  public final MyImageView myivBorder;

  @NonNull
  public final ImageView ivPicture;

  @NonNull
  public final TextView tvCaptureTip;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final ImageView ivTakePicture;

  @NonNull
  public final TextView tvConfirm;

  /**
   * The parameter order matches slots 1 to 7 of the subclass's bindings array. Changing the order
   * would put a view in the wrong field.
   */
  protected ActivityCaptureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CameraPreviewView previewView,
      MyImageView myivBorder,
      ImageView ivPicture,
      TextView tvCaptureTip,
      TextView tvCancel,
      ImageView ivTakePicture,
      TextView tvConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.previewView = previewView;
    this.myivBorder = myivBorder;
    this.ivPicture = ivPicture;
    this.tvCaptureTip = tvCaptureTip;
    this.tvCancel = tvCancel;
    this.ivTakePicture = ivTakePicture;
    this.tvConfirm = tvConfirm;
  }

  @NonNull
  public static ActivityCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_capture and returns the binding typed as this class.
    return ViewDataBinding.<ActivityCaptureBinding>inflateInternal(inflater, R.layout.activity_capture, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attach set to false, the inflated view stays detached.
    return ViewDataBinding.<ActivityCaptureBinding>inflateInternal(inflater, R.layout.activity_capture, null, false, component);
  }

  public static ActivityCaptureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCaptureBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds this layout's binding on the given view and casts it to this type.
    return (ActivityCaptureBinding)bind(component, view, R.layout.activity_capture);
  }
}
