/*
 * Spaces a fixed-column grid. The first and last columns get outerSpacing on their outer side and
 * half of innerSpacing on the inner side, middle columns get half on both sides, and every row but
 * the first gets innerSpacing above. Both values are dp, converted on each call through the
 * application instance; e.g. with 3 columns and 16 px inner spacing, the middle column gets 8 px
 * per side.
 */
package com.torbevik.ui.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.braze.ui.support.convertDpToPixels
import com.torbevik.TorbeVikApplication

class GridSpacingItemDecoration(
    private val spanCount: Int, private val innerSpacing: Double, private val outerSpacing: Double
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view) // item position
        val column = position % spanCount // item column

        val innerInPixels = convertDpToPixels(TorbeVikApplication.instance, innerSpacing).toInt()
        val outerInPixels = convertDpToPixels(TorbeVikApplication.instance, outerSpacing).toInt()

        outRect.left = if (column == 0) outerInPixels else innerInPixels / 2 // Left

        outRect.right = if (column == spanCount - 1) outerInPixels else innerInPixels / 2 // Right

        if (position < spanCount) { // Top
            outRect.top = 0
        } else {
            outRect.top = innerInPixels
        }

        outRect.bottom = 0 // Bottom
    }
}
