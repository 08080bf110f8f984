/*
 * Paints a red strip behind a list row while it is swiped, filling exactly the part the swipe has
 * uncovered. ItemTouchHelper then moves the row itself. The constructor allows no drag directions
 * and START as the only swipe direction.
 */
package com.torbevik.ui.base

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Swipe-to-delete for list rows: a swipe towards the start uncovers a red background; the
 * subclass removes the row in onSwiped. Rows cannot be dragged.
 */
abstract class SwipeToDeleteCallback(context: Context) : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.START) {

    /**
     * One drawable is reused for every frame; only its bounds change from call to call.
     */
    private val background = ColorDrawable(Color.RED)

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = false

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        val itemView = viewHolder.itemView
        when {
            // A negative dX paints from the right edge inwards. For example, right 1080 and dX
            // -300 paint from 780 to 1080.
            dX < 0 -> background.setBounds(itemView.right + dX.toInt(), itemView.top, itemView.right, itemView.bottom)
            dX > 0 -> background.setBounds(itemView.left, itemView.top, itemView.left + dX.toInt(), itemView.bottom)
            else -> background.setBounds(0, 0, 0, 0)
        }
        background.draw(c)
        // The strip is drawn on the canvas before super applies this frame's translation to the
        // row.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }
}
