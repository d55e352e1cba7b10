/*
 * Callbacks a scrolling view can report: scroll changes with two flags, touch down, and touch up
 * or cancel.
 */
package com.alrolix.ytdriver.app.view;

public abstract interface ObservableScrollViewCallbacks
{
  public abstract void onScrollChanged(int paramInt, boolean paramBoolean1, boolean paramBoolean2);

  public abstract void onDownMotionEvent();

  public abstract void onUpOrCancelMotionEvent(ScrollState paramScrollState);
}
