/*
 * Sizes blank space in a list by copying a SpacingCellModel's four margins onto the row's root
 * view.
 */
package com.torbevik.ui.widget.celladapter.common

import android.view.ViewGroup
import com.torbevik.databinding.CellSpacingBinding
import com.torbevik.ui.widget.celladapter.Cell

class SpacingCell(private val binding: CellSpacingBinding) : Cell<SpacingCellModel, CellSpacingBinding, Cell.Listener<SpacingCellModel>>(binding) {
    /**
     * Applied only to margin layout params; with no item, every side is 0.
     */
    override fun bindView() {
        (binding.root.layoutParams as? ViewGroup.MarginLayoutParams)
                ?.setMargins((item?.marginStartPx ?: 0),
                        (item?.marginTopPx ?: 0),
                        (item?.marginEndPx ?: 0),
                        (item?.marginBottomPx ?: 0))
    }
}
