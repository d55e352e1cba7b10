/*
 * Inflates activity_app_pay and looks up its single required child, fullscreen_content, keeping it
 * together with the FrameLayout root. inflate always inflates detached and attaches afterwards
 * only when asked; bind throws if the child is missing.
 */
package com.ralledor.paylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrolix.ytdriver.R;

/**
 * View binding for activity_app_pay: the full-screen view the pay page closes on.
 */
public final class ActivityAppPayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View fullscreenContent;

  private ActivityAppPayBinding(@NonNull FrameLayout rootView, @NonNull View fullscreenContent) {
    this.rootView = rootView;
    this.fullscreenContent = fullscreenContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned root is the layout itself; with attachToParent true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.activity_app_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppPayBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block returns when the child is found and otherwise breaks out to the throw,
    // which names the missing ID.
    missingId: {
      id = R.id.fullscreen_content;
      View fullscreenContent = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenContent == null) {
        break missingId;
      }
      // Assumes the layout's root is a FrameLayout; any other root fails this cast.
      return new ActivityAppPayBinding((FrameLayout) rootView, fullscreenContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
