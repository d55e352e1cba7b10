/*
 * Lets a view be dragged around inside its parent. A tap that never passed the touch slop calls
 * the overridable onClick when the finger lifts. Down stores the finger's screen position and the
 * view's own position. Each move then offsets the view by how far the finger has travelled since
 * down.
 */
package com.alrolix.ytdriver.app.view

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration

/**
 * 让一个控件可在父布局内拖动：拖动时跟随手指，未拖动的点按回调 onClick。
 */
open class FloatTouchListener(context: Context) : View.OnTouchListener {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downRawX = 0f
    private var downRawY = 0f
    private var downX = 0f
    private var downY = 0f
    private var dragging = false

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downRawX = event.rawX
                downRawY = event.rawY
                downX = v.x
                downY = v.y
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.rawX - downRawX
                val dy = event.rawY - downRawY
                // Once a drag starts it stays a drag until the next down, so the view keeps
                // following even if the finger comes back within the slop.
                if (dragging || Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) {
                    dragging = true
                    val parentView = v.parent as? View
                    if (parentView != null) {
                        // Positions are clamped so the view stays inside the parent. For example,
                        // a parent 1080 px wide and a view 200 px wide limit x to 0..880. Raw
                        // coordinates are used because the view itself is moving.
                        v.x = (downX + dx).coerceIn(0f, Math.max(0, parentView.width - v.width).toFloat())
                        v.y = (downY + dy).coerceIn(0f, Math.max(0, parentView.height - v.height).toFloat())
                    }
                }
            }
            MotionEvent.ACTION_UP -> if (!dragging) {
                onClick()
            }
        }
        // Returning true for every event, the down included, keeps the later move and up events
        // coming to this listener.
        return true
    }

    /**
     * A tap that did not drag.
     */
    open fun onClick() {
    }
}
