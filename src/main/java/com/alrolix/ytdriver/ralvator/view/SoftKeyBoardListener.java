/*
 * Detects the soft keyboard from the visible height of an activity's window, checked on every
 * global layout of its decor view. The first layout sets a baseline; afterwards a drop of more
 * than MIN_KEYBOARD_HEIGHT pixels reports a show and a rise of more than that reports a hide, each
 * with the size of the change, and the new height then becomes the baseline. Callers reach it only
 * through the static setListener.
 */
package com.alrolix.ytdriver.ralvator.view;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 软键盘弹出/收起监听：比较窗口可见高度的变化
 */
public class SoftKeyBoardListener {

    /**
     * A change smaller than this is taken as a bar or a resize, not the keyboard.
     */
    private static final int MIN_KEYBOARD_HEIGHT = 200;

    private final View rootView;
    /**
     * Zero means not measured yet.
     */
    private int rootViewVisibleHeight;
    private OnSoftKeyBoardChangeListener listener;

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    private SoftKeyBoardListener(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int visibleHeight = r.height();
                // The first layout only records the height the window starts with.
                if (rootViewVisibleHeight == 0) {
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }
                // Layout passes that leave the visible height unchanged are ignored.
                if (rootViewVisibleHeight == visibleHeight) {
                    return;
                }
                // For example, baseline 1800 and visible 1000 reports keyBoardShow(800) and makes
                // 1000 the baseline; a later return to 1800 reports keyBoardHide(800).
                if (rootViewVisibleHeight - visibleHeight > MIN_KEYBOARD_HEIGHT) {
                    if (listener != null) {
                        listener.keyBoardShow(rootViewVisibleHeight - visibleHeight);
                    }
                    rootViewVisibleHeight = visibleHeight;
                } else if (visibleHeight - rootViewVisibleHeight > MIN_KEYBOARD_HEIGHT) {
                    if (listener != null) {
                        listener.keyBoardHide(visibleHeight - rootViewVisibleHeight);
                    }
                    rootViewVisibleHeight = visibleHeight;
                }
            }
        });
    }

    /**
     * The listener stays on the activity's window for as long as the window lives.
     */
    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener) {
        // Each call registers its own layout listener on the window.
        SoftKeyBoardListener softKeyBoardListener = new SoftKeyBoardListener(activity);
        softKeyBoardListener.listener = onSoftKeyBoardChangeListener;
    }
}
