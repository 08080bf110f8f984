/*
 * Spaces a horizontal list: edgeSpace before the first item and after the last, and spaceBetween
 * after every other item, with left and right swapped in RTL; dp values become pixels on each
 * call.
 */
package com.torbevik.ui.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.braze.ui.support.convertDpToPixels
import com.torbevik.TorbeVikApplication

class HorizontalSpaceItemDecoration(
    private val edgeSpace: Double,
    private val spaceBetween: Double
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val itemPosition = parent.getChildAdapterPosition(view)
        val itemCount = state.itemCount
        val rtl = parent.layoutDirection == View.LAYOUT_DIRECTION_RTL

        // Starts from all zero, so only the sides set below get space.
        outRect[0, 0, 0] = 0
        // first item
        if (itemPosition == 0) {
            if (rtl) {
                outRect.right = convertDpToPixels(TorbeVikApplication.instance,edgeSpace).toInt()
            } else {
                outRect.left = convertDpToPixels(TorbeVikApplication.instance,edgeSpace).toInt()
            }
        }
        // last item
        if (itemPosition == itemCount - 1) {
            if (rtl) {
                outRect.left = convertDpToPixels(TorbeVikApplication.instance,edgeSpace).toInt()
            } else {
                outRect.right = convertDpToPixels(TorbeVikApplication.instance,edgeSpace).toInt()
            }
            // The last item takes no between-space. With three LTR items, item 0 gets edge left
            // and between right, item 1 between right, and item 2 edge right; a single item gets
            // both edges.
            return
        }
        if (itemPosition >= 0) {
            if (rtl) {
                outRect.left = convertDpToPixels(TorbeVikApplication.instance,spaceBetween).toInt()
            } else {
                outRect.right = convertDpToPixels(TorbeVikApplication.instance,spaceBetween).toInt()
            }
        }
    }

}
