/*
 * Reserves room for the theme's list divider below each item (vertical) or to its right
 * (horizontal), then paints the divider in that room. getItemOffsets and onDraw both use
 * hasDivider, so the reserved space and the drawn line always match. Both do nothing when the
 * theme gives no divider.
 */
package com.torbevik.ui.base

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws the theme's list divider between items, in [orientation] (RecyclerView.VERTICAL or
 * HORIZONTAL), and after the last item too when [showLastDivider] is set.
 */
class TytoDividerItemDecoration(
    context: Context,
    private val orientation: Int,
    private val showLastDivider: Boolean
) : RecyclerView.ItemDecoration() {

    /**
     * Read once, at construction. The typed array is recycled even if reading throws, and a null
     * drawable turns the decoration off.
     */
    private val divider: Drawable? = context.obtainStyledAttributes(intArrayOf(android.R.attr.listDivider)).run {
        try {
            getDrawable(0)
        } finally {
            recycle()
        }
    }

    private fun hasDivider(view: View, parent: RecyclerView, state: RecyclerView.State): Boolean {
        val position = parent.getChildAdapterPosition(view)
        // Items being removed report NO_POSITION and get no divider. The last item gets one only
        // with showLastDivider. For example, with 5 items, positions 0 to 3 always get one.
        return position != RecyclerView.NO_POSITION && (showLastDivider || position < state.itemCount - 1)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val divider = divider ?: return
        if (!hasDivider(view, parent, state)) return
        if (orientation == RecyclerView.VERTICAL) {
            // Any orientation other than VERTICAL is treated as horizontal.
            outRect.bottom = divider.intrinsicHeight
        } else {
            outRect.right = divider.intrinsicWidth
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val divider = divider ?: return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!hasDivider(child, parent, state)) continue
            val params = child.layoutParams as RecyclerView.LayoutParams
            if (orientation == RecyclerView.VERTICAL) {
                // Adding translationY keeps the divider with its row while the row animates.
                val top = child.bottom + params.bottomMargin + child.translationY.toInt()
                divider.setBounds(parent.paddingLeft, top, parent.width - parent.paddingRight, top + divider.intrinsicHeight)
            } else {
                val left = child.right + params.rightMargin + child.translationX.toInt()
                divider.setBounds(left, parent.paddingTop, left + divider.intrinsicWidth, parent.height - parent.paddingBottom)
            }
            divider.draw(canvas)
        }
    }
}
