/*
 * A swipe-to-reveal row built on ViewDragHelper. onInterceptTouchEvent and onTouchEvent pass
 * touches to the helper, which moves only the top child and clamps it between closed (left 0) and
 * open. On release the helper settles the child to one end, and computeScroll keeps posting frames
 * while that settling lasts. settle, close and onLayout all share the isOpen flag: it decides
 * whether the listener fires and whether a new layout puts back the open offset.
 */
package com.torbevik.ui.widget.swipe

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.customview.widget.ViewDragHelper
import kotlin.math.abs

/**
 * Row whose top (last) child slides sideways to uncover the menu under it (the first child), which
 * sits at the end edge. Dragging past half of the menu opens it and tells the [SwipeMenuListener].
 */
class SwipeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var swipeMenuListener: SwipeMenuListener? = null
    /**
     * settle and close set this flag. onLayout reads it so the surface stays open after a
     * relayout, and settle reads it so onMenuOpened fires only on a change from closed to open.
     */
    private var isOpen = false

    private val surface: View? get() = if (childCount > 1) getChildAt(childCount - 1) else null
    private val menuWidth: Int get() = if (childCount > 1) getChildAt(0).width else 0
    private val isRtl: Boolean get() = layoutDirection == LAYOUT_DIRECTION_RTL

    /** Left edge of the surface when the menu is open. */
    private val openLeft: Int get() = if (isRtl) menuWidth else -menuWidth

    private val dragHelper = ViewDragHelper.create(this, 1f, object : ViewDragHelper.Callback() {
        override fun tryCaptureView(child: View, pointerId: Int) = child == surface

        override fun getViewHorizontalDragRange(child: View) = menuWidth

        // Keeps the surface within one menu width towards the menu: with a 200 px menu, LTR allows
        // left from -200 to 0 and RTL from 0 to 200.
        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int =
            if (isRtl) left.coerceIn(0, menuWidth) else left.coerceIn(-menuWidth, 0)

        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            // Opens only past half the menu: with 200 px, releasing at left -120 gives 120 > 100
            // and opens, while -90 closes. Fling speed is ignored.
            settle(abs(releasedChild.left) > menuWidth / 2)
        }
    })

    fun setSwipeMenuListener(listener: SwipeMenuListener?) {
        swipeMenuListener = listener
    }

    /**
     * Slides the surface back over the menu, animated or at once.
     */
    fun close(animate: Boolean) {
        val view = surface ?: return
        isOpen = false
        if (animate) {
            if (dragHelper.smoothSlideViewTo(view, 0, view.top)) ViewCompat.postInvalidateOnAnimation(this)
        } else {
            dragHelper.abort()
            view.offsetLeftAndRight(-view.left)
        }
    }

    private fun settle(open: Boolean) {
        val view = surface ?: return
        if (dragHelper.settleCapturedViewAt(if (open) openLeft else 0, view.top)) {
            ViewCompat.postInvalidateOnAnimation(this)
        }
        if (open && !isOpen) swipeMenuListener?.onMenuOpened()
        isOpen = open
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // super.onLayout puts the surface back at left 0, so the open offset has to be added again
        // afterwards.
        if (isOpen) surface?.offsetLeftAndRight(openLeft)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean =
        dragHelper.shouldInterceptTouchEvent(ev) || super.onInterceptTouchEvent(ev)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        dragHelper.processTouchEvent(event)
        // Returning true keeps the later events of the gesture coming here, so the drag can
        // continue.
        return true
    }

    override fun computeScroll() {
        if (dragHelper.continueSettling(true)) ViewCompat.postInvalidateOnAnimation(this)
    }
}
