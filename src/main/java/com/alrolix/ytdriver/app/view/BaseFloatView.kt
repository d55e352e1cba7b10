/*
 * A floating container that adds the subclass's child view at construction and passes itself to
 * FloatManager.show. Touches reach the child until a drag moves past the touch slop. Then
 * onInterceptTouchEvent takes the gesture and onTouchEvent moves the view by the finger's raw
 * offset from the down point. On release the view animates to an edge chosen by getAdsorbType, and
 * a touch that never passed the slop counts as a click.
 */
package com.alrolix.ytdriver.app.view

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout

/**
 * 页面上的悬浮控件。构造时放入 getChildView 的内容并通过 FloatManager 显示在当前页面上；
 * getIsCanDrag 为 true 时可拖动，松手后按 getAdsorbType 吸附到边上。
 */
abstract class BaseFloatView(context: Context) : FrameLayout(context) {

    companion object {
        /** Released, the view moves to the nearer of the left and right edges. */
        val ADSORB_VERTICAL = 1

        /** Released, the view always moves to the left edge. */
        val ADSORB_FIXED_LEFT = 2

        private const val ADSORB_DURATION = 200L
    }

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downRawX = 0f
    private var downRawY = 0f
    private var downX = 0f
    private var downY = 0f
    private var dragging = false

    abstract fun getIsCanDrag(): Boolean

    abstract fun getAdsorbType(): Int

    abstract fun getChildView(): View

    /**
     * getChildView runs inside the base constructor, before subclass properties are initialised,
     * so an override must not rely on its own fields.
     */
    init {
        addView(getChildView())
        FloatManager.show(this)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> startTouch(ev)
            MotionEvent.ACTION_MOVE -> if (getIsCanDrag() && movedPastSlop(ev)) {
                dragging = true
                return true
            }
        }
        return false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!getIsCanDrag()) {
            return super.onTouchEvent(event)
        }
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> startTouch(event)
            MotionEvent.ACTION_MOVE -> {
                if (dragging || movedPastSlop(event)) {
                    dragging = true
                    // Raw screen coordinates are used because the view itself moves. For example,
                    // a down at raw 100 with the view at x 40, then a move to raw 130, puts it at
                    // 70.
                    moveTo(downX + event.rawX - downRawX, downY + event.rawY - downRawY)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (dragging) {
                    dragging = false
                    adsorb()
                } else if (event.actionMasked == MotionEvent.ACTION_UP) {
                    performClick()
                }
            }
        }
        return true
    }

    override fun performClick(): Boolean {
        return super.performClick()
    }

    private fun startTouch(event: MotionEvent) {
        downRawX = event.rawX
        downRawY = event.rawY
        downX = x
        downY = y
        dragging = false
    }

    private fun movedPastSlop(event: MotionEvent): Boolean {
        return Math.abs(event.rawX - downRawX) > touchSlop || Math.abs(event.rawY - downRawY) > touchSlop
    }

    /**
     * Keeps the view inside its parent.
     */
    private fun moveTo(newX: Float, newY: Float) {
        val parentView = parent as? View ?: return
        // The max with 0 keeps the range valid when the view is larger than its parent, because
        // coerceIn throws if the upper bound is below the lower.
        x = newX.coerceIn(0f, Math.max(0, parentView.width - width).toFloat())
        y = newY.coerceIn(0f, Math.max(0, parentView.height - height).toFloat())
    }

    private fun adsorb() {
        val parentView = parent as? View ?: return
        val right = Math.max(0, parentView.width - width).toFloat()
        // ADSORB_FIXED_LEFT always gives 0; otherwise the view's centre decides. For example, with
        // a parent 1000 wide and a view 100 wide at x 380, the centre is 430, which is below 500,
        // so the view goes left.
        val targetX = if (getAdsorbType() == ADSORB_FIXED_LEFT || x + width / 2f < parentView.width / 2f) 0f else right
        animate().x(targetX).setDuration(ADSORB_DURATION).start()
    }
}
