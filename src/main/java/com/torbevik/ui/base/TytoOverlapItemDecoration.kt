/*
 * Converts a dp amount to pixels and sets it as the offset on one chosen side of each item. The
 * last item and items without an adapter position are left with no offset.
 */
package com.torbevik.ui.base

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Offsets every item but the last by [overlapDp] (negative to overlap the next item) on [side].
 */
class TytoOverlapItemDecoration(
    private val overlapDp: Int,
    private val side: OverlapDecorationSide
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION || position == state.itemCount - 1) return
        // Truncated toward zero: 5 dp at density 1.5 gives 7 px, and -5 dp gives -7 px.
        val offset = (overlapDp * parent.resources.displayMetrics.density).toInt()
        when (side) {
            OverlapDecorationSide.LEFT -> outRect.left = offset
            OverlapDecorationSide.TOP -> outRect.top = offset
            OverlapDecorationSide.RIGHT -> outRect.right = offset
            OverlapDecorationSide.BOTTOM -> outRect.bottom = offset
        }
    }
}
