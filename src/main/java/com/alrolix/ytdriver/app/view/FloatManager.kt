package com.alrolix.ytdriver.app.view

import android.app.Activity
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import java.lang.ref.WeakReference

/**
 * 悬浮控件管理：同一时间只显示一个悬浮控件，放在其所在页面内容区的右侧中部。
 */
object FloatManager {

    private var current: WeakReference<BaseFloatView>? = null

    /**
     * A view whose context is not an Activity has no page to show on and stays hidden.
     */
    fun show(view: BaseFloatView) {
        hide()
        val activity = view.context as? Activity ?: return
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.END or Gravity.CENTER_VERTICAL
        )
        content.addView(view, params)
        current = WeakReference(view)
    }

    /**
     * Removes the view shown last, if it is still on screen.
     */
    fun hide() {
        val view = current?.get()
        (view?.parent as? ViewGroup)?.removeView(view)
        current = null
    }
}
