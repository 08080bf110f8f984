package com.torbevik.ui.base

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Adds [topSpacingPx] above the first item and [bottomSpacingPx] below the last one; null adds
 * nothing on that edge.
 */
class EdgeSpacingItemDecoration(
    private val topSpacingPx: Int?,
    private val bottomSpacingPx: Int?
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        if (position == 0) topSpacingPx?.let { outRect.top = it }
        if (position == state.itemCount - 1) bottomSpacingPx?.let { outRect.bottom = it }
    }
}
