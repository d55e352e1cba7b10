package com.alrolix.ytdriver.app.view;

/**
 * The scroll state handed to ObservableScrollViewCallbacks.onUpOrCancelMotionEvent.
 */
public enum ScrollState {
}
