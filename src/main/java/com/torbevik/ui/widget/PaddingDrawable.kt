/*
 * Wraps another drawable and draws it inset by per-side padding. setPadding stores the insets and
 * by default enlarges the current bounds. draw then recomputes the wrapped drawable's bounds on
 * every call. Alpha, opacity and color filter pass straight through to the wrapped drawable.
 */
package com.torbevik.ui.widget

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.drawable.Drawable

class PaddingDrawable(private val drawable: Drawable) : Drawable() {

    private var paddingStart = 0
    private var paddingEnd = 0
    private var paddingTop = 0
    private var paddingBottom = 0

    fun setPadding(start: Int, end: Int, top: Int, bottom: Int, addToBounds: Boolean = true) {
        paddingStart = start
        paddingEnd = end
        paddingTop = top
        paddingBottom = bottom

        // With padding 4 on each side, right and bottom each grow by 8. A 20 px wide drawable
        // therefore keeps an inner width of 28 - 4 - 4 = 20 in draw.
        if (addToBounds) {
            // Adjust bounds to include padding
            bounds.right += paddingEnd
            bounds.right += paddingStart
            bounds.bottom += paddingBottom
            bounds.bottom += paddingTop
        }
    }

    override fun draw(canvas: Canvas) {
        // Adjust drawable's bounds based on the set padding
        drawable.setBounds(
            paddingStart,
            paddingTop,
            bounds.right - paddingEnd,
            bounds.bottom - paddingBottom
        )
        drawable.draw(canvas)
    }

    override fun setAlpha(alpha: Int) {
        drawable.alpha = alpha
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int  = drawable.opacity

    override fun setColorFilter(colorFilter: ColorFilter?) {
        drawable.colorFilter = colorFilter
    }
}
