/*
 * Splits the horizontal gap so that every column of a spanCount grid gets the same total side
 * inset, adds the vertical gap above every row except the first, and can centre a fixed-width tile
 * within its column.
 */
package com.torbevik.feature.night_light.uielements

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Even horizontal gaps between grid columns (spanCount columns). */
class NightLightSoundGridSpacingItemDecoration(
    private val spanCount: Int,
    private val spacingHorizontalPx: Int,
    private val spacingVerticalPx: Int,
    /** Visible tile width (`night_light_sound_option_width`); optional for centered column layout. */
    private val cellContentWidthPx: Int = 0,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val column = position % spanCount
        val row = position / spanCount

        // With spacing 30 and 3 columns: column 0 gets left 0 and right 20, column 1 gets 10 and
        // 10, column 2 gets 20 and 0.
        outRect.left = spacingHorizontalPx * column / spanCount
        outRect.right = spacingHorizontalPx - (column + 1) * spacingHorizontalPx / spanCount

        outRect.top = if (row > 0) spacingVerticalPx else 0
        outRect.bottom = 0

        if (cellContentWidthPx > 0 && parent.width > 0) {
            val contentW = parent.width - parent.paddingLeft - parent.paddingRight
            val columnWidth = contentW / spanCount
            val used = outRect.left + outRect.right
            // Example: column 120, tile 80, used 20 gives 10 more on each side; a tile wider than
            // its column gets 0.
            val extra = (columnWidth - cellContentWidthPx - used).coerceAtLeast(0) / 2
            outRect.left += extra
            outRect.right += extra
        }
    }
}
