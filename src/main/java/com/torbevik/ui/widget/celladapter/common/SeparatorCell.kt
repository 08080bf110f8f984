/*
 * Positions a separator row by copying a SeparatorCellModel's four margins onto its root view.
 */
package com.torbevik.ui.widget.celladapter.common

import android.view.ViewGroup
import com.torbevik.databinding.CellSeparatorBinding
import com.torbevik.ui.widget.celladapter.Cell

class SeparatorCell(private val binding: CellSeparatorBinding) : Cell<SeparatorCellModel, CellSeparatorBinding, Cell.Listener<SeparatorCellModel>>(binding) {

    /**
     * Margins apply only when the layout params are margin params; with no item, every side is 0.
     */
    override fun bindView() {
        (binding.root.layoutParams as? ViewGroup.MarginLayoutParams)
                ?.setMargins(item?.marginStartPx
                        ?: 0, item?.marginTopPx
                        ?: 0, item?.marginEndPx
                        ?: 0, item?.marginBottomPx ?: 0)
    }
}
