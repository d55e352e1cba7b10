/*
 * Holds typed references to the views of the activity_picksend_customertask layout. It also offers
 * static factories that either inflate that layout or attach to a view already inflated from it.
 * Every factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_picksend_customertask. The concrete subclass then fills the fourteen final
 * view fields through the constructor. The fields are set once and never reassigned, so callers
 * can read them directly after inflation or binding.
 */
package com.alrolix.ytdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolix.ytdriver.R;

/**
 * Binding for activity_picksend_customertask.
 */
public abstract class ActivityPicksendCustomertaskBinding extends ViewDataBinding {
  /**
   * The fourteen view fields are public final and assigned only in the constructor, in the same
   * order as its parameters; the subclass must pass its mapped views in exactly that order or
   * fields receive the wrong views.
   */
  @NonNull
  public final LinearLayout y;

  @NonNull
  public final LinearLayout i;

  @NonNull
  public final TextView n;

  @NonNull
  public final TextView a;

  @NonNull
  public final TextView p;

  @NonNull
  public final TextView c;

  @NonNull
  public final TextView d;

  @NonNull
  public final TextView b;

  @NonNull
  public final TextView e;

  @NonNull
  public final LinearLayout h;

  @NonNull
  public final TextView f;

  @NonNull
  public final LinearLayout j;

  @NonNull
  public final LinearLayout x;

  @NonNull
  public final RecyclerView k;

  /**
   * _localFieldCount is the number of observable fields the binding tracks; the subclass passes 0
   * because this layout observes nothing.
   */
  protected ActivityPicksendCustomertaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout y,
      LinearLayout i,
      TextView n,
      TextView a,
      TextView p,
      TextView c,
      TextView d,
      TextView b,
      TextView e,
      LinearLayout h,
      TextView f,
      LinearLayout j,
      LinearLayout x,
      RecyclerView k) {
    super(_bindingComponent, _root, _localFieldCount);
    this.y = y;
    this.i = i;
    this.n = n;
    this.a = a;
    this.p = p;
    this.c = c;
    this.d = d;
    this.b = b;
    this.e = e;
    this.h = h;
    this.f = f;
    this.j = j;
    this.x = x;
    this.k = k;
  }

  /**
   * Preferred entry point: it fills in DataBindingUtil's default component so callers need not
   * supply one; with attachToRoot true the inflated tree is added to root.
   */
  @NonNull
  public static ActivityPicksendCustomertaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPicksendCustomertaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPicksendCustomertaskBinding>inflateInternal(inflater, R.layout.activity_picksend_customertask, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPicksendCustomertaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: the overload below passes null and false, so the view comes back
    // detached and no parent layout params are applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPicksendCustomertaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPicksendCustomertaskBinding>inflateInternal(inflater, R.layout.activity_picksend_customertask, null, false, component);
  }

  public static ActivityPicksendCustomertaskBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPicksendCustomertaskBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of a tree inflated from
    // activity_picksend_customertask.
    return (ActivityPicksendCustomertaskBinding)bind(component, view, R.layout.activity_picksend_customertask);
  }
}
