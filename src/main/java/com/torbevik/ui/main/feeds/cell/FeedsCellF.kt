/*
 * Binds a CellEntry's title as a heading row, with no image or tap handling. It marks the text as
 * an accessibility heading and sets the row's description from the accessibility label, or clears
 * it when there is none.
 */
package com.torbevik.ui.main.feeds.cell

import com.torbevik.databinding.ViewItemTypefCellBinding
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.widget.celladapter.Cell
import com.torbevik.utils.AccessibilityUtils

class FeedsCellF(private val binding: ViewItemTypefCellBinding) :
    Cell<FeedsCellFModel, ViewItemTypefCellBinding, FeedsCellListener<FeedsCellFModel>>(binding) {

    override fun bindView() {

        item?.let { itemModel ->

            val entry = itemModel.entry
            binding.tvText.text = entry.title
            AccessibilityUtils.setAsHeadingForAccessibility(binding.tvText)

            // contentDescription comes from the accessibility label, and is cleared when none is given.
            binding.root.contentDescription = entry.cellTitleAccessibilityLabel?.let {
                getTytoString(it)
            }
        }
    }
}
