/*
 * Reports the on-screen keyboard height. On each global layout, it measures how far the content
 * view's bottom lies below the visible window frame, and calls the listener only when that value
 * changes. The last height sits in one field of this object, shared by every listener added.
 */
package app.ui

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/** 键盘隐藏状态处理 */
object SoftKeyboardObserver {

    private var keyboardHeight = 0

    // 监听键盘事件听
    interface KeyboardHeightListener {
        fun onHeightChanged(height: Int);
    }

    // 计算键盘高度
    private fun computeKeyboardHeight(activity: Activity): Int {
        // 获取包含布局视图屏幕的可视高度
        val contentView =  activity.findViewById<View>(android.R.id.content)
        val rect = Rect()
        contentView.getWindowVisibleDisplayFrame(rect)
        // For example, a content bottom of 2000 px and a visible frame bottom of 1200 px give 800.
        return contentView.bottom - rect.bottom
    }
    // 对外分发事件
    private fun dispatchKeyboardHeight(keyboardListener: KeyboardHeightListener?, activity: Activity) {
        if (keyboardListener == null) return
        val computeKeyboardHeight = computeKeyboardHeight(activity)
        if (keyboardHeight != computeKeyboardHeight) {
            keyboardListener.onHeightChanged(computeKeyboardHeight)
            keyboardHeight = computeKeyboardHeight
        }
    }

    // 添加键盘事件
    fun addKeyboardListener(activity: Activity, keyboardListener: KeyboardHeightListener?) : ViewTreeObserver.OnGlobalLayoutListener {
        val contentView = activity.findViewById<View>(android.R.id.content)
        // Seeds the stored height so the first layout pass reports nothing unless the height
        // differs.
        keyboardHeight = computeKeyboardHeight(activity)
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            dispatchKeyboardHeight(keyboardListener, activity)
        };
        contentView.viewTreeObserver.addOnGlobalLayoutListener(listener);
        // Callers keep this listener to pass to removeKeyboardListener.
        return listener;
    }

    // 移除监听
    fun removeKeyboardListener(
        activity: Activity,
        listener: ViewTreeObserver.OnGlobalLayoutListener
    ) {
        val contentView = activity.findViewById<View>(android.R.id.content)
        contentView.viewTreeObserver.removeOnGlobalLayoutListener(listener)
    }
}
